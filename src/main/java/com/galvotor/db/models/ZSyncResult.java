/*
 * Records one sync run as a row in sync_results and reports which last updated record time was
 * stored for a given sync type. The three-argument constructor captures the database helper, the
 * session's exhibitor id and the sync arguments, serialising the arguments to JSON. save then
 * inserts the row, appending the exhibitor id to the sync type. The static lookups build the same
 * exhibitor-suffixed key from a job class name, read the most recent stored time and fall back to
 * DEFAULT_LAST_UPDATED_TIME when none is found or the query fails.
 */
package com.galvotor.db.models;

import com.google.gson.Gson;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.DbRowSet;
import com.galvotor.db.models.gen.BaseZSyncResult;

import java.util.HashMap;
import java.util.Map;

public class ZSyncResult extends BaseZSyncResult
{
    public final static String DEFAULT_LAST_UPDATED_TIME = "2002-01-01T00:00:00.000000Z";
    public final static String FIRST_SYNC_UPDATED_TIME = "2001-01-01T00:00:00.000000Z";

    private long mId;
    private String mSyncType;
    private String mArgsJson;
    private int mDownloadCount;
    private String mStart;
    private String mFinish;
    private String mLastUpdatedRecordTime;
    private String mException;
    /**
     * Set only by the three-argument constructor. save dereferences it, so an instance made with
     * the empty constructor cannot be saved.
     */
    private DbHelper dbHelper;
    private HashMap<String, String> mArgs;

    @Override
    public long getId()
    {
        return mId;
    }

    @Override
    public void setId(long id)
    {
        mId = id;
    }

    @Override
    public String getSyncType()
    {
        return mSyncType;
    }

    @Override
    public void setSyncType(String syncType)
    {
        mSyncType = syncType;
    }

    @Override
    public String getArgsJson()
    {
        return mArgsJson;
    }

    @Override
    public void setArgsJson(String argsJson)
    {
        mArgsJson = argsJson;
    }

    @Override
    public int getDownloadCount()
    {
        return mDownloadCount;
    }

    @Override
    public void setDownloadCount(int downloadCount)
    {
        mDownloadCount = downloadCount;
    }

    @Override
    public String getStart()
    {
        return mStart;
    }

    @Override
    public void setStart(String start)
    {
        mStart = start;
    }

    @Override
    public String getFinish()
    {
        return mFinish;
    }

    @Override
    public void setFinish(String finish)
    {
        mFinish = finish;
    }

    @Override
    public String getLastUpdatedRecordTime()
    {
        return mLastUpdatedRecordTime;
    }

    @Override
    public void setLastUpdatedRecordTime(String lastUpdatedRecordTime)
    {
        mLastUpdatedRecordTime = lastUpdatedRecordTime;
    }    

    @Override
    public String getException()
    {
        return mException;
    }

    @Override
    public void setException(String exception)
    {
        mException = exception;
    }

    public HashMap<String, String> getArgs()
    {
        return mArgs;
    }

    /**
     * Replaces only the map. The args_json column that save writes comes from mArgsJson, which
     * this setter leaves unchanged.
     */
    public void setArgs(HashMap<String, String> args)
    {
        mArgs = args;
    }

    private Long exhibitorId;

    public Long getExhibitorId()
    {
        return exhibitorId;
    }

    public void setExhibitorId(Long exhibitorId)
    {
        this.exhibitorId = exhibitorId;
    }

    public ZSyncResult() {

    }

    public ZSyncResult(AppConfig config, String syncType, HashMap<String, String> syncArgs)
    {
        dbHelper = config.getDbHelper();
        exhibitorId = config.getSession().getExhibitorId();
        mArgs = syncArgs;
        setSyncType(syncType);
        setArgsJson(new Gson().toJson(syncArgs));
    }

    public void save() throws Exception
    {
        ColumnValues cv = dbHelper.newColumnValues();

        // The suffix makes the stored key match the one the AppConfig lookup builds, for example
        // SyncMapsJob_42 for exhibitor 42. The field itself is changed, so getSyncType returns the
        // suffixed value afterwards.
        if (null != exhibitorId && !StringUtils.isEmpty(mSyncType))
            mSyncType += "_" + exhibitorId;

        cv.put("sync_type", mSyncType);
        cv.put("args_json", mArgsJson);
        cv.put("download_count", mDownloadCount);
        cv.put("start", mStart);
        cv.put("finish", mFinish);
        cv.put("exception", mException);
        // An empty time is stored as SQL NULL rather than an empty string, so the lookup treats it
        // as missing and falls back to the default.
        if (StringUtils.isEmpty(getLastUpdatedRecordTime())) {
        	cv.putNull("last_updated_record_time");
        } else {
            cv.put("last_updated_record_time", getLastUpdatedRecordTime());
        }

        DbOperation operation = DbOperation.newInsert("sync_results");
        operation.setColumnValues(cv);
        processOperation(dbHelper, operation);
    }

    /**
     * Sends sync_type and a most_recent flag as query parameters. If several rows come back, the
     * loop keeps the value from the last one.
     */
    public static String getLastUpdatedRecordTime(DbHelper dbHelper, String syncType)
    {
        String lastUpdatedRecordTime = null;

        String[] projection = new String[] { "last_updated_record_time" };
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sync_type", syncType);
        params.put("most_recent", "true");

        try
        {
            DbRowSet dbRowSet = dbHelper.query("sync_results", projection, params);
            if (dbRowSet != null)
            {
                if (dbRowSet.getCount() > 0)
                {
                    dbRowSet.moveToFirst();
                    while (!dbRowSet.isAfterLast())
                    {
                        lastUpdatedRecordTime = dbRowSet.getString("last_updated_record_time");
                        dbRowSet.moveToNext();
                    }
                }
                dbRowSet.cleanup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isEmpty(lastUpdatedRecordTime)) {
            lastUpdatedRecordTime = ZSyncResult.DEFAULT_LAST_UPDATED_TIME;
        }

        return lastUpdatedRecordTime;
    }

    /**
     * With no exhibitor in the session the key is just the class simple name, such as
     * SyncMenuItemsJob.
     */
    public static String getLastUpdatedRecordTime(AppConfig config, Class jobClass)
    {
        Long exhibitorId = config.getSession().getExhibitorId();

        String what = jobClass.getSimpleName();
        if (null != exhibitorId)
            what += "_" + exhibitorId;

        return getLastUpdatedRecordTime(config.getDbHelper(), what);
    }
}
