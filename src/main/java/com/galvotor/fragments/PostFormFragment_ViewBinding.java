/*
 * Connects PostFormFragment's annotated fields and click handlers to views in an inflated layout,
 * and undoes this in unbind. The subject field, image preview layout and preview image are looked
 * up as optional and may stay null. The content field and both buttons are required, so a layout
 * missing any of them throws during binding. Click listeners are debouncing wrappers that call
 * onImageDeleteBtnClick and onAddPhotoClick. The two button views are kept in fields so unbind can
 * remove those listeners.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class PostFormFragment_ViewBinding implements Unbinder {
  private PostFormFragment target;

  private View view2131296938;

  private View view2131296922;

  @UiThread
  public PostFormFragment_ViewBinding(final PostFormFragment target, View source) {
    this.target = target;

    View view;
    target.mSubjectEditText = Utils.findOptionalViewAsType(source, R.id.post_subject, "field 'mSubjectEditText'", EditText.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.post_content, "field 'mContentEditText'", EditText.class);
    target.mImagePreviewLayout = Utils.findOptionalViewAsType(source, R.id.post_image_preview_layout, "field 'mImagePreviewLayout'", RelativeLayout.class);
    target.mImagePreviewView = Utils.findOptionalViewAsType(source, R.id.post_image_preview, "field 'mImagePreviewView'", ImageView.class);
    // The same lookup supplies both the click handler's view and the mImageDeleteBtn field, cast
    // to ImageButton.
    view = Utils.findRequiredView(source, R.id.post_image_delete_btn, "method 'onImageDeleteBtnClick'");
    target.mImageDeleteBtn = Utils.castView(view, R.id.post_image_delete_btn, "field 'mImageDeleteBtn'", ImageButton.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageDeleteBtnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_add_photo_btn, "method 'onAddPhotoClick'");
    target.mAddPhotoBtn = Utils.castView(view, R.id.post_add_photo_btn, "field 'mAddPhotoBtn'", Button.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddPhotoClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFormFragment target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubjectEditText = null;
    target.mContentEditText = null;
    target.mImagePreviewLayout = null;
    target.mImagePreviewView = null;
    target.mImageDeleteBtn = null;
    target.mAddPhotoBtn = null;

    // Removing the listeners drops the button views' references to the fragment.
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
