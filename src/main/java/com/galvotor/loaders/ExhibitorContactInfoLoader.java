package com.galvotor.loaders;

import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.db.models.Address;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Phone;
import com.galvotor.util.InterestingConfigChanges;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one exhibitor's addresses and phones for zId. The result is cached in the loader, and
 * every later load returns the same object.
 */
public class ExhibitorContactInfoLoader extends AsyncTaskLoader<Exhibitor> {

    private Config config;
    private long zId;
    
    private Exhibitor exhibitor;
    
    final InterestingConfigChanges lastConfig = new InterestingConfigChanges();
    
    public ExhibitorContactInfoLoader(Config config, long zId) {
        super(config.getContext());
        this.config = config;
        this.zId = zId;
    }

    @Override
    public Exhibitor loadInBackground() {
        // The exhibitor field is only set here. Once it is built, a forced load after a content or
        // config change returns it without querying again.
        if(exhibitor == null) {
            exhibitor = new Exhibitor();
            // Only the id is set on the exhibitor. It carries nothing but the address and phone
            // found below.
            exhibitor.setId(zId);
            
            // addresses
            Map<String, Object> queryParams = new HashMap<String, Object>();
            // Both lookups key on the same z_id and z_type_id pair. Keep the two in step if either
            // one changes.
            queryParams.put("z_id", zId);
            queryParams.put("z_type_id", 3);
            exhibitor.setAddress(Address.findByParams(config.getDbHelper(), queryParams));
            
            // phones
            queryParams = new HashMap<String, Object>();
            queryParams.put("z_id", zId);
            queryParams.put("z_type_id", 3);
            exhibitor.setPhone(Phone.findByParams(config.getDbHelper(), queryParams));
        }
        
        return exhibitor;
    }
    
    @Override
    public void deliverResult(Exhibitor exhibitor) {
        if (isReset()) {
            // An async query came in while the loader is stopped. We
            // don't need the result.
            return;
        }
        if (isStarted()) {
            // If the Loader is in a started state, deliver the results to the
            // client. The superclass method does this for us.
            super.deliverResult(exhibitor);
        }

    }
    
    @Override
    protected void onStartLoading() {
        // Deliver any previously loaded data immediately if available.
        if (exhibitor != null) {
            // The cached result is sent first so the client has data at once. forceLoad below may
            // still run and deliver a second time.
            deliverResult(exhibitor);
        }
        
        // This is evaluated before the if so that it runs on every start. Moved into the || test,
        // it could be skipped by short-circuiting, and the stored config would go stale.
        final boolean configChange = lastConfig.applyNewConfig(getContext().getResources());

        // Take care of starting the Loader.
        // If something has changed, force a load.
        // If the underlying content has changed, and we haven't previously
        // loaded the data,
        // do our load.
        // If the config has changed (such fonts) we need to make sure to
        // reload the data since some of the rendering properties may have
        // changed
        if (takeContentChanged() || exhibitor == null || configChange) {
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
    public void onCanceled(Exhibitor apps) {
        super.onCanceled(apps);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }    
    
}
