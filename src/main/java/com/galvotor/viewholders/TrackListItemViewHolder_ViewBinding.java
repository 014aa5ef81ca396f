/*
 * Fills a TrackListItemViewHolder's two text view fields from a row view by their ids and empties
 * them again on unbind.
 */
package com.galvotor.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotor.R;

public class TrackListItemViewHolder_ViewBinding implements Unbinder {
  private TrackListItemViewHolder target;

  @UiThread
  public TrackListItemViewHolder_ViewBinding(TrackListItemViewHolder target, View source) {
    this.target = target;

    target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
    target.trackLabel = Utils.findRequiredViewAsType(source, R.id.track_label, "field 'trackLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackListItemViewHolder target = this.target;
    // unbind clears this.target before the fields, so a second call finds null and throws rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackName = null;
    target.trackLabel = null;
  }
}
