/*
 * Base for jobs that download one kind of data from the API and store it locally. execute builds a
 * ZSyncResult, skips the work when the network is down, times the subclass's sync call, records
 * any error, and saves the result. run wraps execute and only prints exceptions. Subclasses fill
 * in the download count and last-updated time on mSyncResult, which exists only once
 * initSyncResult has run.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.utils.DateUtils;
import com.galvotor.db1.util.ErrorUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.ZSyncResult;

import java.util.HashMap;
import java.util.Set;

public abstract class SyncJob implements Runnable {
    private static final String TAG = "SyncJob";

    private AppConfig mConfig;
    private boolean mIsSyncCanceled = false;
    /**
     * Created lazily by initSyncResult. Subclass sync methods dereference it, so sync must not be
     * called before execute or initSyncResult.
     */
    protected ZSyncResult mSyncResult;
    private HashMap<String, String> mParams;
    /**
     * Stays true when the job is built with the one-argument constructor or the constructor that
     * takes only params.
     */
    private boolean mIsPeriodicSync = true;

    public SyncJob(AppConfig config) {
        mConfig = config;
    }

    public SyncJob(AppConfig config, HashMap<String, String> params,
                   Set<String> allowedPeriodicSyncParams) {
        this(config);
        mParams = params;
        for (String param : params.keySet()) {
            // A single key outside the allowed set turns periodic sync off; for example, keys
            // {page, query} with only page allowed give false.
            if (!allowedPeriodicSyncParams.contains(param)) {
                mIsPeriodicSync = false;
                break;
            }
        }
    }

    public SyncJob(AppConfig config, HashMap<String, String> params) {
        this(config);
        mParams = params;
    }

    public boolean isPeriodicSync() {
        return mIsPeriodicSync;
    }

    public Galvotor getClient() {
        return Galvotor.getInstance(getConfig().getApiConfig());
    }

    public GalvotorService getService() {
        return getClient().getService();
    }

    public AppConfig getConfig() {
        return mConfig;
    }

    public abstract void sync() throws Exception;

    public void initSyncResult() {
        if (this.mSyncResult == null) {
                this.mSyncResult = new ZSyncResult(getConfig(), getClass().getSimpleName(),
                        getParams());
            }
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void execute() throws Exception {
        initSyncResult();

        // The cancel happens before setStart and before the try, so nothing is timed or saved.
        // mIsSyncCanceled is never reset, so a later execute on the same object skips the save in
        // finally.
        if (!getConfig().getNetworkManager().isNetworkActive()) {
            mIsSyncCanceled = true;
            return;
        }

        this.mSyncResult.setStart(DateUtils.getCurrentTime());
        try {
            this.sync();
        } catch (GalvotorError e) {
            System.out.println(e.toString());
            System.out.println(e.getErrorBody());
            e.printStackTrace();
            // Anonymous users keep their token even on an unauthorized error.
            if (!getConfig().getSession().isAnonymousUser() && e.isUnauthorizedError()) {
                getConfig().getTokenHandler().clearToken();
            }
            this.mSyncResult.setException(e.getErrorBody());
            throw e;
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            this.mSyncResult.setException(e.toString() + "\n" +
                    ErrorUtils.stackTraceString(e));
            throw e;
        } finally {
            // Runs on success and on failure, so a failed sync still saves its error together with
            // the finish time.
            if (!isSyncCanceled()) {
                this.mSyncResult.setFinish(DateUtils.getCurrentTime());
                this.mSyncResult.save();
            }
        }
    }

    public boolean isSyncCanceled() {
        return this.mIsSyncCanceled;
    }

    public HashMap<String, String> getParams() {
        return this.mParams;
    }

    public int getDownloadCount() {
        if (this.mSyncResult != null) {
            return this.mSyncResult.getDownloadCount();
        }
        // -1 means no result has been created yet.
        return -1;
    }

    public final String getLogTag() {
        return this.getClass().getCanonicalName();
    }

    public ZSyncResult getSyncResult() {
        return this.mSyncResult;
    }

}
