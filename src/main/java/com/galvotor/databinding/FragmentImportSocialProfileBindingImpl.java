/*
 * Binds the import-social-profile screen to three variables, a fragment, a view model and a theme,
 * and keeps its views in step with them. Setters and observable-field callbacks set bits in
 * mDirtyFlags, following the flag mapping at the end of the class, and then request a rebind.
 * executeBindings takes those bits, reads only the values the set bits cover, moves observable
 * registrations to the current view model's fields, and writes to the affected views. Click
 * listeners are cached per binding and point at the current fragment, so clicks on the two buttons
 * go to that fragment's onClickImport and onClickSkip.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class FragmentImportSocialProfileBindingImpl extends FragmentImportSocialProfileBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids that no expression touches get fixed binding slots; the toolbar goes in
        // slot 6 and the bottom toolbar in slot 7, and both slots are handed to the base
        // constructor.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.bottom_toolbar, 7);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // cached click listeners
    private OnClickListenerImpl mFragmentOnClickSkipAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnClickImportAndroidViewViewOnClickListener;

    public FragmentImportSocialProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: 0 to 5 for the bound views and 6 and 7 for the toolbars
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentImportSocialProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable registration slots, one for each id from 0 to 4
        // handled in onFieldChange.
        super(bindingComponent, root, 5
            , (android.support.v7.widget.Toolbar) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Each found view's tag is cleared once the view has been placed in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial value of mDirtyFlags with 0x100, so the first pass
        // refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is present in every mask that executeBindings tests, so setting it
                // alone forces a full refresh.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.galvotor.fragments.ImportSocialProfileFragment) variable);
        }
        else if (4 == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.galvotor.viewmodels.ImportSocialProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.ImportSocialProfileFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x20 covers only the skip button and the two click listeners, because those are
            // the only views that read the fragment.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.ImportSocialProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 appears in all five view-model masks, so a new view model rebuilds every
            // view-model value and re-registers all of its observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateRegistration in executeBindings, so slot 2
        // means the progress bar visibility. An unknown slot returns false and leaves the flags
        // untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelImportBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelImportBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
        // Only fieldId 0 marks the bit and returns true. Any other fieldId returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImportBtnVisibility(android.databinding.ObservableInt ViewModelImportBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImportBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelImportBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelImportBtnVisibilityInt = 0;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        int fragmentSkipBtnVisibility = 0;
        com.galvotor.fragments.ImportSocialProfileFragment fragment = mFragment;
        java.lang.String fragmentSkipBtnLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelImportBtnLabel = null;
        com.galvotor.viewmodels.ImportSocialProfileViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        android.databinding.ObservableInt viewModelImportBtnVisibility = null;
        int viewModelProgressBarVisibilityInt = 0;
        int themeAccentColor = 0;
        OnClickListenerImpl fragmentOnClickSkipAndroidViewViewOnClickListener = null;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        OnClickListenerImpl1 fragmentOnClickImportAndroidViewViewOnClickListener = null;
        java.lang.String viewModelConferenceIconUrlGet = null;
        java.lang.String viewModelImportBtnLabelGet = null;
        java.lang.String viewModelTitleLabelGet = null;

        // This runs when the fragment changed (0x20) or on a full refresh (0x100). With a null
        // fragment the listeners stay null, the skip label stays null and the visibility stays 0,
        // which is View.VISIBLE.
        if ((dirtyFlags & 0x120L) != 0) {

                if (fragment != null) {
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
                    // read fragment::onClickSkip
                    fragmentOnClickSkipAndroidViewViewOnClickListener = (((mFragmentOnClickSkipAndroidViewViewOnClickListener == null) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                    // read fragment::onClickImport
                    fragmentOnClickImportAndroidViewViewOnClickListener = (((mFragmentOnClickImportAndroidViewViewOnClickListener == null) ? (mFragmentOnClickImportAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickImportAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        // The mask 0x19f is the union of the five view-model masks below. For example, a
        // progress-bar change sets only 0x4, and only the 0x184 block matches.
        if ((dirtyFlags & 0x19fL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.conferenceIconUrl
                        viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                    }
                    // This runs even when the observable is null, so switching to a null view
                    // model drops the old registration and stops its callbacks from reaching this
                    // binding.
                    updateRegistration(0, viewModelConferenceIconUrl);

                    if (viewModelConferenceIconUrl != null) {
                        // read viewModel.conferenceIconUrl.get()
                        viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.importBtnVisibility
                        viewModelImportBtnVisibility = viewModel.getImportBtnVisibility();
                    }
                    updateRegistration(1, viewModelImportBtnVisibility);

                    if (viewModelImportBtnVisibility != null) {
                        // read viewModel.importBtnVisibility.get()
                        viewModelImportBtnVisibilityInt = viewModelImportBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBarVisibility
                        viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                    }
                    updateRegistration(2, viewModelProgressBarVisibility);

                    if (viewModelProgressBarVisibility != null) {
                        // read viewModel.progressBarVisibility.get()
                        viewModelProgressBarVisibilityInt = viewModelProgressBarVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLabel
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
                    updateRegistration(3, viewModelTitleLabel);

                    if (viewModelTitleLabel != null) {
                        // read viewModel.titleLabel.get()
                        viewModelTitleLabelGet = viewModelTitleLabel.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.importBtnLabel
                        viewModelImportBtnLabel = viewModel.getImportBtnLabel();
                    }
                    updateRegistration(4, viewModelImportBtnLabel);

                    if (viewModelImportBtnLabel != null) {
                        // read viewModel.importBtnLabel.get()
                        viewModelImportBtnLabelGet = viewModelImportBtnLabel.get();
                    }
            }
        }
        // A theme change sets 0x40. A null theme leaves the accent colour at 0.
        if ((dirtyFlags & 0x140L) != 0) {

                if (theme != null) {
                    // read theme.getAccentColor()
                    themeAccentColor = theme.getAccentColor();
                }
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The icon gets the current URL, which may be null, together with the
            // default_conference_logo drawable.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(this.mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // setBackgroundTintList exists only from API 21, so on older builds the import button
            // keeps its own background.
            if(getBuildSdkInt() >= 21) {
                this.mboundView3.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView3.setVisibility(viewModelImportBtnVisibilityInt);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Button 3 is the import button and button 5 is the skip button. A null listener
            // clears any earlier click handler.
            this.mboundView3.setOnClickListener(fragmentOnClickImportAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
            this.mboundView5.setVisibility(fragmentSkipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelImportBtnLabelGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // A change that sets only 0x4 ends here after updating just the progress bar, and no
            // other view is touched.
            this.mboundView4.setVisibility(viewModelProgressBarVisibilityInt);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The listener is reused across passes and only its target fragment changes.
         */
        private com.galvotor.fragments.ImportSocialProfileFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.ImportSocialProfileFragment value) {
            this.value = value;
            // Returning null when there is no fragment means the button gets no listener, which is
            // safer than a listener whose target is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The fragment is read at click time, so a click always goes to the fragment set by
            // the latest pass.
            this.value.onClickSkip(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.ImportSocialProfileFragment value;
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.ImportSocialProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickImport(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.conferenceIconUrl
        flag 1 (0x2L): viewModel.importBtnVisibility
        flag 2 (0x4L): viewModel.progressBarVisibility
        flag 3 (0x8L): viewModel.titleLabel
        flag 4 (0x10L): viewModel.importBtnLabel
        flag 5 (0x20L): fragment
        flag 6 (0x40L): theme
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
