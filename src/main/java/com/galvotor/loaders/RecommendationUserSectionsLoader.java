package com.galvotor.loaders;

import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.InterestingConfigChanges;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one RecommendationUser UI section per recommended user. The query limit caps this at 10
 * sections.
 */
public class RecommendationUserSectionsLoader extends AsyncTaskLoader<List<UiSection>> {

    private Config config;
    private List<UiSection> uiSections = null;
    
    final InterestingConfigChanges lastConfig = new InterestingConfigChanges();
    
    public RecommendationUserSectionsLoader(Config config) {
        super(config.getContext());
        this.config = config;
    }

    @Override
    public List<UiSection> loadInBackground() {
        if(uiSections == null) {
            Map<String, Object> queryParams = new HashMap<String, Object>();
            queryParams.put("query_type", 9);
            queryParams.put("limit", 10);
          // The list is filled locally and assigned to the field only after the loop. If the loop
          // throws, the cache stays null and the next start retries.
          List<UiSection> newUiSections = new ArrayList<UiSection>();
            List<User> users = User.findAllByParams(config.getDbHelper(), UserQueryBuilder.RECOMMENDATION_PROJECTION, queryParams);
            // A null result from the query becomes an empty list. It is cached like any other
            // result, so it does not cause repeated reloads.
            if(users != null) {
                int i = 0;
                for(User user : users) {
                    Bundle args = new Bundle();
                    // Each section is keyed by its user's id with z_type_id 2.
                    args.putLong("z_id", user.id);
                    args.putInt("z_type_id", 2);
                    UiSection uiSection = UiSection.getInstance(config, "UiSections::RecommendationUser", args);   
                    uiSection.setShowItemsAsCards(false);
                    uiSection.setAboutItem(user);
                    // only the first two sections start loading their data right away
                    if(i++ < 2) {
                        uiSection.initDataLoading();
                    }
                    newUiSections.add(uiSection);
                }
            }
            uiSections = newUiSections;
        }
        return uiSections;
    }
    
    @Override
    public void deliverResult(List<UiSection> uiSections) {
        if (isReset()) {
            // An async query came in while the loader is stopped. We
            // don't need the result.
            return;
        }
        if (isStarted()) {
            // If the Loader is in a started state, deliver the results to the
            // client. The superclass method does this for us.
            super.deliverResult(uiSections);
        }

    }

    @Override
    protected void onStartLoading() {
        // Deliver any previously loaded data immediately if available.
        if (uiSections != null) {
            deliverResult(uiSections);
        }
        
        // This is evaluated before the if so that the stored config is updated on every start, not
        // skipped by short-circuiting.
        final boolean configChange = lastConfig.applyNewConfig(getContext().getResources());

        // Take care of starting the Loader.
        // If something has changed, force a load.
        // If the underlying content has changed, and we haven't previously
        // loaded the data,
        // do our load.
        // If the config has changed (such fonts) we need to make sure to
        // reload the data since some of the rendering properties may have
        // changed
        if (takeContentChanged() || uiSections == null || configChange) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void onCanceled(List<UiSection> uiSections) {
        super.onCanceled(uiSections);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }    
    
}
