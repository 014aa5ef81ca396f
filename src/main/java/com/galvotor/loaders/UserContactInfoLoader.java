package com.galvotor.loaders;

import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.db.models.Address;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.util.InterestingConfigChanges;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one user by id together with their address, and caches the user after the first load.
 */
public class UserContactInfoLoader extends AsyncTaskLoader<User> {

    private Config config;
    private long zId;
    
    private User user;
    
    final InterestingConfigChanges lastConfig = new InterestingConfigChanges();
    
    public UserContactInfoLoader(Config config, long zId) {
        super(config.getContext());
        this.config = config;
        this.zId = zId;
    }

    @Override
    public User loadInBackground() {
        // The user field is only set here. A forced load returns the cached user without querying
        // again.
        if(user == null) {
            Map<String, Object> queryParams = new HashMap<String, Object>();
            // The user row is matched on "id", while the address lookup below matches on "z_id".
            // Both use zId.
            queryParams.put("id", zId);
            queryParams.put("query_type", 8);
            user = User.findByParams(config.getDbHelper(), UserQueryBuilder.LEAD_LIST_PROJECTION, queryParams);
            
            // addresses
            Map<String, Object> queryParams2 = new HashMap<String, Object>();
            queryParams2.put("z_id", zId);
            // ExhibitorContactInfoLoader uses z_type_id 3 for its address lookup. This loader uses
            // 2, the same value RecommendationUserSectionsLoader gives user sections.
            queryParams2.put("z_type_id", 2);
            user.setAddress(Address.findByParams(config.getDbHelper(), queryParams2));
        }
        return user;
    }
    
    @Override
    public void deliverResult(User user) {
        if (isReset()) {
            // An async query came in while the loader is stopped. We
            // don't need the result.
            return;
        }
        if (isStarted()) {
            // If the Loader is in a started state, deliver the results to the
            // client. The superclass method does this for us.
            super.deliverResult(user);
        }

    }
    
    @Override
    protected void onStartLoading() {
        // Deliver any previously loaded data immediately if available.
        if (user != null) {
            deliverResult(user);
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
        if (takeContentChanged() || user == null || configChange) {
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
    public void onCanceled(User user) {
        super.onCanceled(user);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }    
    
}
