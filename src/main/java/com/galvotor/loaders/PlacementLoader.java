package com.galvotor.loaders;

import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.db.models.Placement;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.InterestingConfigChanges;

import java.util.List;

/**
 * Loads the placements for one UI section and caches the list for later loads.
 */
public class PlacementLoader extends AsyncTaskLoader<List<Placement>> { 

    private Config config;
    private UiSection uiSection;
    private boolean supportsMultiple;
    
    private List<Placement> placements = null;
    
    final InterestingConfigChanges lastConfig = new InterestingConfigChanges();
    
    public PlacementLoader(Config config, UiSection uiSection, boolean supportsMultiple) {
        super(config.getContext());
        this.config = config;
        this.uiSection = uiSection;
        this.supportsMultiple = supportsMultiple;
    }

    @Override
    public List<Placement> loadInBackground() {
        // Once loaded, the list is reused. A forceLoad after a content or config change returns
        // the same list.
        if(placements == null) {            
          // The flag is inverted here: supportsMultiple false passes 1, and true passes 0.
          placements = Placement.placements(config.getAppConfig(), uiSection, !supportsMultiple ? 1 : 0);
        }        
        return placements;
    }
    
    @Override
    public void deliverResult(List<Placement> placements) {
        if (isReset()) {
            // An async query came in while the loader is stopped. We
            // don't need the result.
            return;
        }        
        // A result that arrives while the loader is stopped is dropped, not queued. It is still
        // held in the field, so onStartLoading delivers it later.
        if (isStarted()) {
            // If the Loader is in a started state, deliver the results to the
            // client. The superclass method does this for us.
            super.deliverResult(placements);
        }        

    }
    
    @Override
    protected void onStartLoading() {
        // Deliver any previously loaded data immediately if available.
        if (placements != null) {
            deliverResult(placements);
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
        if (takeContentChanged() || placements == null || configChange) {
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
    public void onCanceled(List<Placement> apps) {
        super.onCanceled(apps);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }    
    
}
