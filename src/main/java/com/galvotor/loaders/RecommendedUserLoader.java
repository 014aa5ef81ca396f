package com.galvotor.loaders;

import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.util.InterestingConfigChanges;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads up to 10 recommended users, each with its tag names, and caches the list after the first
 * load.
 */
public class RecommendedUserLoader extends AsyncTaskLoader<List<User>> {


        private Config config;
        
        private List<User> users = null;
        
        final InterestingConfigChanges lastConfig = new InterestingConfigChanges();
        
        public RecommendedUserLoader(Config config) {
            super(config.getContext());
            this.config = config;
        }

        @Override
        public List<User> loadInBackground() {
            if(users == null) {
                Map<String, Object> queryParams = new HashMap<String, Object>();
                // These are the same query_type and limit that RecommendationUserSectionsLoader
                // uses.
                queryParams.put("query_type", 9);
                queryParams.put("limit", 10);
                List<User> loadedUsers = User.findAllByParams(config.getDbHelper(), UserQueryBuilder.RECOMMENDATION_PROJECTION, queryParams);
                if(loadedUsers != null) {
                    for(User user : loadedUsers) {
                        // This runs one extra lookup per user, kept on the background thread.
                        user.loadTagNames(config.getDbHelper());
                    }
                }
                // The field is assigned only after all tag names are loaded, so the cached list is
                // never partly filled.
                users = loadedUsers;
            }
            return users;
        }
        
        @Override
        public void deliverResult(List<User> users) {
            if (isReset()) {
                // An async query came in while the loader is stopped. We
                // don't need the result.
                return;
            }
            if (isStarted()) {
                // If the Loader is in a started state, deliver the results to the
                // client. The superclass method does this for us.
                super.deliverResult(users);
            }

        }

        @Override
        protected void onStartLoading() {
            // Deliver any previously loaded data immediately if available.
            if (users != null) {
                deliverResult(users);
            }
            
            // This is evaluated before the if so that the stored config is updated on every start,
            // not skipped by short-circuiting.
            final boolean configChange = lastConfig.applyNewConfig(getContext().getResources());

            // Take care of starting the Loader.
            // If something has changed, force a load.
            // If the underlying content has changed, and we haven't previously
            // loaded the data,
            // do our load.
            // If the config has changed (such fonts) we need to make sure to
            // reload the data since some of the rendering properties may have
            // changed
            if (takeContentChanged() || users == null || configChange) {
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
        public void onCanceled(List<User> users) {
            super.onCanceled(users);
        }

        @Override
        protected void onReset() {
            super.onReset();

            // Ensure the loader is stopped
            onStopLoading();
        }    
        
    }
