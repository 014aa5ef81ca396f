/*
 * Binds the fragment_privacy views to a theme, a privacy fragment and a privacy view model, and
 * records what needs redrawing in one dirty-flag word. Setters and observable-field callbacks each
 * OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears that word
 * under the lock, reads only the inputs whose bits are set, and pushes the results into the views.
 * The done button's clicks go through one shared callback to the view model's done method, while
 * the skip button gets a reusable listener that forwards to the fragment's onClickSkip. Bits 0x1
 * to 0x8 stand for the four view-model observables, 0x10, 0x20 and 0x40 for replacing the
 * fragment, theme and view model, and 0x80 for a full invalidation.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.galvotor.R;
import com.galvotor.fragments.PrivacyFragment;
import com.galvotor.ui.ThemeBinder;
import com.galvotor.viewmodels.PrivacyViewModel;

/**
 * Implementing the callback interface lets the single OnClickListener built in the constructor
 * route clicks back into _internalCallbackOnClick along with its source id.
 */
public class FragmentPrivacyBindingImpl extends FragmentPrivacyBinding implements com.galvotor.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views that have an id but no binding expression get the fixed slots 5 to 8. Slots 0 to 4
    // hold the views whose tags the constructor clears, so mapBindings is asked for 9 slots in
    // total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.privacy_webview, 6);
    sViewsWithIds.put(R.id.privacy_webview_progress, 7);
    sViewsWithIds.put(R.id.bottom_toolbar, 8);
  }
  /**
   * These are the root view and the expression-bound views that the base class does not expose
   * publicly.
   */
  @NonNull
  private final CoordinatorLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final Button mboundView2;
  @NonNull
  private final ProgressBar mboundView4;
  /**
   * Built once in the constructor with source id 1 and reused on every pass, so the done button's
   * listener object never changes.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  // View Listeners
  private OnClickListenerImpl mFragmentOnClickSkipAndroidViewViewOnClickListener;

  public FragmentPrivacyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentPrivacyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observable slots, matching local ids 0 to 3 in onFieldChange. The
    // Button in slot 3 becomes the public button2, while the other Button, in slot 2, stays
    // private as mboundView2.
    super(bindingComponent, root, 4
        , (android.support.v7.widget.Toolbar) bindings[8]
        , (android.widget.Button) bindings[3]
        , (android.webkit.WebView) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.support.v7.widget.Toolbar) bindings[5]
        );
    // Tags are cleared once each view reference is held; setRootTag then marks root as belonging
    // to this binding.
    this.button2.setTag(null);
    this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.ProgressBar) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new com.galvotor.generated.callback.OnClickListener(this, 1);
    // mCallback2 must exist before this call, because the full pass it schedules (bit 0x80) is the
    // pass that attaches mCallback2 to button2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x80 instead of OR-ing it in is enough, because 0x80 is part of every mask in
        // executeBindings, so a full pass refreshes every view anyway.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means executeBindings still has work to do, and that includes the all-ones
      // starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 selects the fragment, 4 the theme and 3 the view model; any other id changes nothing
    // and returns false.
    if (2 == variableId) {
      setFragment((PrivacyFragment) variable);
    }
    else if (4 == variableId) {
      setTheme((ThemeBinder) variable);
    }
    else if (3 == variableId) {
      setViewModel((PrivacyViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setFragment(@Nullable PrivacyFragment Fragment) {
    // Each setter follows the same order: store the value, set its bit under the lock, notify
    // observers of the property id, then ask for a rebind. Here bit 0x10 makes the next pass
    // refresh the skip button's listener, visibility and label.
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setTheme(@Nullable ThemeBinder Theme) {
    this.mTheme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable PrivacyViewModel ViewModel) {
    // Bit 0x40 is part of all four view-model masks (0xc1, 0xc2, 0xc4, 0xc8), so replacing the
    // view model re-reads and re-registers every observable against the new object.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings; any unknown slot
    // reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelDoneBtnVisibility((android.databinding.ObservableInt) object, fieldId);
      case 3 :
        return onChangeViewModelDoneBtnLabel((android.databinding.ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<String> ViewModelConferenceIconUrl, int fieldId) {
    // Only fieldId 0, a change to the observable's own value, sets the bit. Returning true tells
    // the base class that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
 private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
 private boolean onChangeViewModelDoneBtnVisibility(android.databinding.ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
 private boolean onChangeViewModelDoneBtnLabel(android.databinding.ObservableField<String> ViewModelDoneBtnLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing under the lock means a change that arrives while views are being updated
    // sets fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelConferenceIconUrlGet = null;
    int fragmentSkipBtnVisibility = 0;
    com.galvotor.ui.ThemeBinder theme = mTheme;
    com.galvotor.fragments.PrivacyFragment fragment = mFragment;
    int viewModelProgressBarVisibilityGet = 0;
    java.lang.String viewModelDoneBtnLabelGet = null;
    android.databinding.ObservableInt viewModelDoneBtnVisibility = null;
    android.databinding.ObservableField<String> viewModelDoneBtnLabel = null;
    android.databinding.ObservableField<String> viewModelConferenceIconUrl = null;
    int viewModelDoneBtnVisibilityGet = 0;
    android.databinding.ObservableInt viewModelProgressBarVisibility = null;
    OnClickListenerImpl fragmentOnClickSkipAndroidViewViewOnClickListener = null;
    com.galvotor.viewmodels.PrivacyViewModel viewModel = mViewModel;
    java.lang.String fragmentSkipBtnLabel = null;
    int themeAccentColor = 0;

    // 0x90 is the fragment bit 0x10 plus the full-invalidation bit 0x80. With a null fragment,
    // visibility stays 0, the label stays null and the skip listener stays null.
    if ((dirtyFlags & 0x90L) != 0) {

        // The skip listener is created on first use and afterwards only retargeted through
        // setValue, so repeated passes reuse one instance.
        if (fragment != null) {
          // read fragment.skipBtnVisibility()
          fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
          // read fragment::onClickSkip
          fragmentOnClickSkipAndroidViewViewOnClickListener = (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null)) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment);
          // read fragment.skipBtnLabel()
          fragmentSkipBtnLabel = fragment.skipBtnLabel();
        }
    }
    // 0xcf covers the four observable bits, the view-model bit and full invalidation, and each
    // inner block narrows it to one observable. For example, a progress change sets 0x2, which
    // passes 0xcf and 0xc2 but fails 0xc1, 0xc4 and 0xc8.
    if ((dirtyFlags & 0xcfL) != 0) {


        if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getConferenceIconUrl()
                    viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                }
                // Registration runs whether or not the observable is null, so slot 0 always
                // follows whatever the current view model returns; later changes to it come back
                // through onFieldChange as local field 0.
                updateRegistration(0, viewModelConferenceIconUrl);


                if (viewModelConferenceIconUrl != null) {
                    // read viewModel.getConferenceIconUrl().get()
                    viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProgressBarVisibility()
                    viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                }
                updateRegistration(1, viewModelProgressBarVisibility);


                if (viewModelProgressBarVisibility != null) {
                    // read viewModel.getProgressBarVisibility().get()
                    viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDoneBtnVisibility()
                    viewModelDoneBtnVisibility = viewModel.getDoneBtnVisibility();
                }
                updateRegistration(2, viewModelDoneBtnVisibility);


                if (viewModelDoneBtnVisibility != null) {
                    // read viewModel.getDoneBtnVisibility().get()
                    viewModelDoneBtnVisibilityGet = viewModelDoneBtnVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDoneBtnLabel()
                    viewModelDoneBtnLabel = viewModel.getDoneBtnLabel();
                }
                updateRegistration(3, viewModelDoneBtnLabel);


                if (viewModelDoneBtnLabel != null) {
                    // read viewModel.getDoneBtnLabel().get()
                    viewModelDoneBtnLabelGet = viewModelDoneBtnLabel.get();
                }
            }
    }
    // Without a theme the accent color stays 0.
    if ((dirtyFlags & 0xa0L) != 0) {

        if (theme != null) {
          // read theme.getAccentColor()
          themeAccentColor = theme.getAccentColor();
        }
    }



    if ((dirtyFlags & 0xa0L) != 0) {
      // background tint needs API 21
      if (getBuildSdkInt() >= 21) {

        this.button2.setBackgroundTintList(Converters.convertColorToColorStateList(themeAccentColor));
      }
    }
    if ((dirtyFlags & 0xc4L) != 0) {

      this.button2.setVisibility(viewModelDoneBtnVisibilityGet);
    }
    // Only a full pass attaches the done listener; because mCallback2 never changes, partial
    // passes leave it in place.
    if ((dirtyFlags & 0x80L) != 0) {

      this.button2.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

      // loadImage gets the current URL, which is null when there is no view model or field,
      // together with the default conference logo drawable from resources.
      com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(mboundView1, R.drawable.default_conference_logo));
    }
    // All three skip-button properties share bit 0x10, so a fragment change refreshes them
    // together.
    if ((dirtyFlags & 0x90L) != 0) {

      this.mboundView2.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
      this.mboundView2.setVisibility(fragmentSkipBtnVisibility);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fragmentSkipBtnLabel);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

      // The progress bar follows the view model's progress visibility, and falls back to 0 when no
      // observable is present.
      this.mboundView4.setVisibility(viewModelProgressBarVisibilityGet);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Reads mViewModel at click time, so a view model set after binding is the one used; when none
    // is set, the click does nothing.
    com.galvotor.viewmodels.PrivacyViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.done();
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.galvotor.fragments.PrivacyFragment value;
    /**
     * Returning null for a null fragment lets the caller install no listener in a single
     * expression, rather than a listener that has no target.
     */
    public OnClickListenerImpl setValue(com.galvotor.fragments.PrivacyFragment value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view to the fragment stored by the most recent setValue call.
      this.value.onClickSkip(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
