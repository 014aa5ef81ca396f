package com.galvotor.loaders;

import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.db.models.Creative;
import com.galvotor.util.InterestingConfigChanges;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the single creative of the given type and caches it for later starts. A null result means
 * none was found, and it triggers a reload on every start.
 */
public class CreativeLoader extends AsyncTaskLoader<Creative> {

    private Creative creative = null;
    private Config config;
    private String type;
    final InterestingConfigChanges lastConfig = new InterestingConfigChanges();

    public CreativeLoader(Config config, String type) {
        super(config.getContext());
        this.config = config;
        this.type = type;
    }

    @Override
    public Creative loadInBackground() {
        // A cached creative skips the query; a null one is queried again.
        if (creative == null) {
            Map<String, Object> conditions = new HashMap<>();
            conditions.put("type", type);
            Creative mCreative = Creative.findByParams(config.getDbHelper(), conditions);
            if (mCreative != null) {
                // Assets are loaded here, on the loader thread, before the creative is cached.
                mCreative.loadAssets(config.getDbHelper());
            }
            creative = mCreative;
        }
        return creative;
    }

    @Override
    public void deliverResult(Creative creative) {
        if (isReset()) {
            // An async query came in while the loader is stopped.  We
            // don't need the result.
            return;
        }
        if (isStarted()) {
            super.deliverResult(creative);
        }
    }

    @Override
    protected void onStartLoading() {
        if (creative != null) {
            deliverResult(creative);
        }

        boolean configChange = lastConfig.applyNewConfig(getContext().getResources());

        // Has something interesting in the configuration changed since we
        // last loaded?
        if (takeContentChanged() || creative == null || configChange) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Creative creative) {
        super.onCanceled(creative);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }
}
