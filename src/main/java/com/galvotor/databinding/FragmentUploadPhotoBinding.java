/*
 * Declares the typed binding for the fragment_upload_photo layout. It holds the three views it
 * exposes by id (a bottom toolbar, a button and a top toolbar) and three bindable inputs: a theme,
 * the fragment and its view model. A subclass supplies the setters for those inputs. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Overloads that take no component pass
 * DataBindingUtil's default component. Each getter returns the last value given to its setter, or
 * null before any call.
 */
package com.galvotor.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galvotor.fragments.UploadPhotoFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.UploadPhotoViewModel;

public abstract class FragmentUploadPhotoBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar bottomToolbar;

  @NonNull
  public final Button button2;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ThemeBinder mTheme;

  @Bindable
  protected UploadPhotoFragment mFragment;

  @Bindable
  protected UploadPhotoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass can watch; the three views
   * arrive already located in the inflated tree.
   */
  protected FragmentUploadPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar bottomToolbar, Button button2, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomToolbar = bottomToolbar;
    this.button2 = button2;
    this.toolbar = toolbar;
  }

  @Nullable
  public ThemeBinder getTheme() {
    return mTheme;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so views change on the
   * next binding pass rather than during this call.
   */
  public abstract void setTheme(@Nullable ThemeBinder theme);

  @Nullable
  public UploadPhotoFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable UploadPhotoFragment fragment);

  @Nullable
  public UploadPhotoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable UploadPhotoViewModel viewModel);

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned binding's root
   * view is not yet added to it.
   */
  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentUploadPhotoBinding)ViewDataBinding.<FragmentUploadPhotoBinding>inflateInternal(inflater, com.galvotor.R.layout.fragment_upload_photo, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent, so the inflated root gets no layout parameters from a container.
    return (FragmentUploadPhotoBinding)ViewDataBinding.<FragmentUploadPhotoBinding>inflateInternal(inflater, com.galvotor.R.layout.fragment_upload_photo, null, false, bindingComponent);
  }

  public static FragmentUploadPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadPhotoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind looks up the binding for view against this layout id; the view must have been
    // inflated from fragment_upload_photo for the cast to succeed.
    return (FragmentUploadPhotoBinding)bind(bindingComponent, view, com.galvotor.R.layout.fragment_upload_photo);
  }
}
