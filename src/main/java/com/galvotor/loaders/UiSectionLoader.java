package com.galvotor.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.util.InterestingConfigChanges;
import com.galvotor.util.Log;

/**
 * Loads one UiSection of sectionType built from args, and caches it until reset.
 */
public class UiSectionLoader extends AsyncTaskLoader<UiSection> {

  private static final String TAG = "UiSectionLoader";
  private Config config;
  private String sectionType;
  private Bundle args;
  private UiSection section;
  
  final InterestingConfigChanges lastConfig = new InterestingConfigChanges();
  
  public UiSectionLoader(Context context, Config config, String sectionType, Bundle args) {
    super(context);
    this.config = config;
    this.sectionType = sectionType;
    this.args = args;
  }

  @Override
  public UiSection loadInBackground() {
    // A section that is already cached, or one supplied through setSection, is returned as is. It
    // is rebuilt only when the field is null.
    if(section == null) {
      Log.v(TAG, "Loading section");
      section = UiSection.getInstance(config, sectionType, args);
    } else {
      Log.v(TAG, "RE-using section");
    }
    return section;
  }
  
  public UiSection getSection() {
    return section;
  }
  
  /**
   * Replaces the cached section. The next load returns it instead of building a new one, and null
   * forces a rebuild on the next start.
   */
  public void setSection(UiSection section) {
    this.section = section;
  }
  
  @Override
  public void deliverResult(UiSection section) {
      if (isReset()) {
          // An async query came in while the loader is stopped. We
          // don't need the result.
          return;
      }
      if (isStarted()) {
          // If the Loader is in a started state, deliver the results to the
          // client. The superclass method does this for us.
          super.deliverResult(section);
      }

  }

  @Override
  protected void onStartLoading() {
    Log.v(TAG, "Args = " + args);
    Log.v(TAG, "Section == null" + (section == null));
      // Deliver any previously loaded data immediately if available.
      if (section != null) {
          deliverResult(section);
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
      if (takeContentChanged() || section == null || configChange) {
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
  public void onCanceled(UiSection apps) {
      super.onCanceled(apps);
  }

  @Override
  protected void onReset() {
      super.onReset();
      // Clearing the cache here, unlike the other loaders, makes the first start after a reset
      // build a fresh section.
      section = null;
      // Ensure the loader is stopped
      onStopLoading();
  }    
  
}
