/*
 * Fills the view fields of an EventDataBinder.ViewHolder from a row's view tree and clears them
 * again. The constructor looks up each ID under source and assigns the result to the matching
 * holder field. unbind drops the held target and sets every one of those fields back to null, so
 * each binding instance can be cleared once. ButterKnife.bind in the ViewHolder constructor finds
 * this class by its name and runs that constructor.
 */
package com.galvotor.binders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class EventDataBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; null once unbind has run, which marks the binding as
   * cleared.
   */
  private EventDataBinder.ViewHolder target;

  @UiThread
  public EventDataBinder$ViewHolder_ViewBinding(EventDataBinder.ViewHolder target, View source) {
    this.target = target;

    // Required lookups throw an IllegalStateException that includes the quoted field text when the
    // ID is missing from source or the view has another type, so a layout without one of these
    // views fails at bind time.
    target.logo = Utils.findRequiredViewAsType(source, R.id.event_logo, "field 'logo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'title'", TextView.class);
    target.track = Utils.findRequiredViewAsType(source, R.id.event_track_value, "field 'track'", TextView.class);
    target.trackColor = Utils.findRequiredView(source, R.id.event_track_color, "field 'trackColor'");
    target.time = Utils.findRequiredViewAsType(source, R.id.event_time_value, "field 'time'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.event_location_value, "field 'location'", TextView.class);
    // The three speaker views are optional: when the layout lacks them the fields stay null, and
    // EventDataBinder checks speakersLayout for null before it touches speaker views.
    target.speakers = Utils.findOptionalViewAsType(source, R.id.event_speakers_value, "field 'speakers'", TextView.class);
    target.speakersIcon = Utils.findOptionalViewAsType(source, R.id.event_speakers_icon, "field 'speakersIcon'", TextView.class);
    target.speakersLayout = Utils.findOptionalViewAsType(source, R.id.event_speakers_layout, "field 'speakersLayout'", LinearLayout.class);
    target.expander = Utils.findRequiredView(source, R.id.expander, "field 'expander'");
    target.collateralIndicator = Utils.findRequiredViewAsType(source, R.id.collateral_indicator, "field 'collateralIndicator'", ImageView.class);
    target.mineIndicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mineIndicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDataBinder.ViewHolder target = this.target;
    // A second unbind on the same instance throws, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.track = null;
    target.trackColor = null;
    target.time = null;
    target.location = null;
    target.speakers = null;
    target.speakersIcon = null;
    target.speakersLayout = null;
    target.expander = null;
    target.collateralIndicator = null;
    target.mineIndicator = null;
  }
}
