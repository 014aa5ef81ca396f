/*
 * Wires PostStatusFormFragment's layout into its fields and its click handler, adding to the
 * bindings made by the PostFormFragment binding. The constructor finds the sharing container, the
 * three provider rows and the three checkboxes; any required view that is missing makes the lookup
 * fail. It then routes clicks on each checkbox to onCheckboxClick. unbind reverses this: it clears
 * the fragment's fields and the click listeners, then lets the superclass unbind.
 */
package com.galvotor.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class PostStatusFormFragment_ViewBinding extends PostFormFragment_ViewBinding {
  private PostStatusFormFragment target;

  /**
   * Kept so that unbind can detach the facebook checkbox's click listener; the next two fields do
   * the same for twitter and linkedin.
   */
  private View view2131296936;

  private View view2131296951;

  private View view2131296943;

  @UiThread
  public PostStatusFormFragment_ViewBinding(final PostStatusFormFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sharingOptionsContainer = Utils.findRequiredViewAsType(source, R.id.post_sharing_option_container, "field 'sharingOptionsContainer'", LinearLayout.class);
    // Each checkbox is looked up twice: once here for its click listener and once below for
    // sharingCheckBoxes.
    view = Utils.findRequiredView(source, R.id.post_facebook_check, "method 'onCheckboxClick'");
    view2131296936 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches onCheckboxClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckboxClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_twitter_check, "method 'onCheckboxClick'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckboxClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_linkedin_check, "method 'onCheckboxClick'");
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckboxClick(clicked);
      }
    });
    // This list must keep the same provider order as sharingCheckBoxes, because the fragment pairs
    // the two lists by index.
    target.sharingViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.post_facebook, "field 'sharingViews'"), 
        Utils.findRequiredView(source, R.id.post_twitter, "field 'sharingViews'"), 
        Utils.findRequiredView(source, R.id.post_linkedin, "field 'sharingViews'"));
    target.sharingCheckBoxes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.post_facebook_check, "field 'sharingCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.post_twitter_check, "field 'sharingCheckBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.post_linkedin_check, "field 'sharingCheckBoxes'", CheckBox.class));
  }

  @Override
  public void unbind() {
    PostStatusFormFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharingOptionsContainer = null;
    target.sharingViews = null;
    target.sharingCheckBoxes = null;

    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;

    super.unbind();
  }
}
