/*
 * Implements the upload-photo binding. It takes the views found in the inflated layout and keeps a
 * bit mask of which inputs changed. On each pass it pushes only the affected values into those
 * views. The fragment, theme and view-model setters each set one bit and request a rebind, and so
 * do the change callbacks from the view model's observable fields. executeBindings then copies and
 * clears the mask under the lock, reads the needed values, moves the observable listeners onto the
 * fields it read and updates the views. Clicks on the done button go through numbered callback 1
 * to the view model. The choose-photo and skip buttons use cached listeners that forward to the
 * fragment.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class FragmentUploadPhotoBindingImpl extends FragmentUploadPhotoBinding implements com.galvotor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers the two toolbars by id so that mapBindings places them in slots 8 and 9 of the
        // array it returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.bottom_toolbar, 9);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * mboundView1 and mboundView3 show the conference and user icons, mboundView2 the title,
     * mboundView4 and mboundView5 the choose-photo and skip buttons, and mboundView7 the progress
     * bar; each comes from the bindings slot of the same number.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    // variables
    private OnClickListenerImpl mFragmentOnClickChoosePhotoAndroidViewViewOnClickListener;
    /**
     * Both listeners are created on the first pass with a non-null fragment and then reused; later
     * passes only retarget them at the current fragment.
     */
    private OnClickListenerImpl1 mFragmentOnClickSkipAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root and fills a 10-slot array: slot 0 is the root, slots 1 to 7 the
     * bound views with button2 at 6, and slots 8 and 9 the toolbars.
     */
    public FragmentUploadPhotoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUploadPhotoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching localFieldIds 0 to 6 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 7
            , (android.support.v7.widget.Toolbar) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[8]
            );
        // The views are held in fields from here on, so the tags they carried for lookup are
        // cleared.
        this.button2.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view, so a later bind call on that view returns this
        // binding instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galvotor.generated.callback.OnClickListener(this, 1);
        // Forces a full first pass so that every view gets its initial value.
        invalidateAll();
    }

    /**
     * Sets only 0x400, the full-rebind bit. Every mask tested in executeBindings includes it
     * (0x480, 0x500, 0x67f, 0x601 to 0x640 and 0x400 itself), so this one bit makes every block
     * run. Replacing the pending bits loses nothing, because a full pass covers them all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Any set bit means work is waiting; the mask is read under the same lock the setters and
     * executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by variable id: 2 goes to setFragment, 4 to setTheme and 3 to setViewModel.
     * Any other id returns false so callers can tell this layout has no such variable. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.galvotor.fragments.UploadPhotoFragment) variable);
        }
        else if (4 == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.galvotor.viewmodels.UploadPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x80, notifies observers of variable id 2 and schedules a
     * rebind. The bit is set under the lock that executeBindings holds while it copies and clears
     * the mask, so a change lands either in the current pass or the next.
     */
    public void setFragment(@Nullable com.galvotor.fragments.UploadPhotoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x100 and variable id 4; the theme only feeds the button tints.
     */
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x200 and variable id 3. Every view-model mask includes 0x200, so a
     * new view model rereads and re-registers all seven of its fields.
     */
    public void setViewModel(@Nullable com.galvotor.viewmodels.UploadPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 conference icon URL, 1 icon URL, 2
     * title, 3 done label, 4 choose-photo label, 5 progress visibility, 6 done visibility. The
     * caller rebinds only when this returns true; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDoneBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelChoosePhotoBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelDoneBtnVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the all-properties id an observable reports when its value is set, and only
     * that id counts; other property ids return false and leave the mask unchanged. Bit 0x1 is
     * read through mask 0x601.
     */
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The other six handlers follow the same rule with their own bits: 0x2 icon URL, 0x4 title,
     * 0x8 done label, 0x10 choose-photo label, 0x20 progress visibility and 0x40 done visibility.
     */
    private boolean onChangeViewModelIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelDoneBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChoosePhotoBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelChoosePhotoBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnVisibility(android.databinding.ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each input is read only when its own bit, the view-model bit 0x200 or the full bit 0x400 is
     * set. For example, a title change sets 0x4, so dirtyFlags & 0x604 is non-zero while the other
     * field masks are zero, and only mboundView2's text is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvotor.fragments.UploadPhotoFragment fragment = mFragment;
        OnClickListenerImpl setValue = null;
        OnClickListenerImpl1 setValue1 = null;
        java.lang.String viewModelConferenceIconUrlGet = null;
        int fragmentSkipBtnVisibilityInt8 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        java.lang.String viewModelIconUrlGet = null;
        java.lang.String viewModelTitleLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelIconUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        int viewModelProgressBarVisibilityInt0 = 0;
        java.lang.String viewModelDoneBtnLabelGet = null;
        android.databinding.ObservableInt viewModelDoneBtnVisibility = null;
        int viewModelDoneBtnVisibilityInt0 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelChoosePhotoBtnLabel = null;
        java.lang.String viewModelChoosePhotoBtnLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDoneBtnLabel = null;
        java.lang.String fragmentSkipBtnLabel = null;
        com.galvotor.viewmodels.UploadPhotoViewModel viewModel = mViewModel;

        // 0x480 means the fragment changed or a full pass. With a null fragment both listeners
        // stay null, the skip label is null and its visibility stays 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x480L) != 0) {



                // setValue retargets the cached listener and returns it, so no new listener object
                // is made per pass.
                if (fragment != null) {
                    // read fragment::onClickChoosePhoto
                    setValue = (((mFragmentOnClickChoosePhotoAndroidViewViewOnClickListener) == null) ? (mFragmentOnClickChoosePhotoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickChoosePhotoAndroidViewViewOnClickListener).setValue(fragment);
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibilityInt8 = fragment.skipBtnVisibility();
                    // read (fragment::onClickSkip)
                    setValue1 = (((mFragmentOnClickSkipAndroidViewViewOnClickListener) == null) ? (mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentOnClickSkipAndroidViewViewOnClickListener).setValue(fragment);
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                }
        }
        // Stays 0 when the theme is null, so the tint becomes colour 0, which is fully
        // transparent.
        int androidColorAccent = 0;
        if (((dirtyFlags & 0x500L) != 0)) {


                if (theme != null) {
                    // read theme.getAccentColor()
                    androidColorAccent = theme.getAccentColor();
                }
        }
        // 0x67f covers any of the seven field bits, the view-model bit and the full bit.
        if ((dirtyFlags & 0x67fL) != 0) {


                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getConferenceIconUrl()
                            viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                        }
                        // Moves slot 0's listener onto this observable and drops the old one; with
                        // null it only unregisters, and the image gets a null URL.
                        updateRegistration(0, viewModelConferenceIconUrl);

                        if (viewModelConferenceIconUrl != null) {
                            // read viewModel.conferenceIconUrl.get()
                            viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getIconUrl()
                            viewModelIconUrl = viewModel.getIconUrl();
                        }
                        updateRegistration(1, viewModelIconUrl);

                        if (viewModelIconUrl != null) {
                            // read viewModel.iconUrl.get()
                            viewModelIconUrlGet = viewModelIconUrl.get();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getTitleLabel()
                            viewModelTitleLabel = viewModel.getTitleLabel();
                        }
                        updateRegistration(2, viewModelTitleLabel);

                        if (viewModelTitleLabel != null) {
                            // read viewModel.titleLabel.get()
                            viewModelTitleLabelGet = viewModelTitleLabel.get();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getProgressBarVisibility()
                            viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                        }
                        updateRegistration(5, viewModelProgressBarVisibility);

                        if (viewModelProgressBarVisibility != null) {
                            // read viewModel.progressBarVisibility.get()
                            viewModelProgressBarVisibilityInt0 = viewModelProgressBarVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getChoosePhotoBtnLabel()
                            viewModelChoosePhotoBtnLabel = viewModel.getChoosePhotoBtnLabel();
                        }
                        updateRegistration(4, viewModelChoosePhotoBtnLabel);

                        if (viewModelChoosePhotoBtnLabel != null) {
                            // read viewModel.choosePhotoBtnLabel.get()
                            viewModelChoosePhotoBtnLabelGet = viewModelChoosePhotoBtnLabel.get();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDoneBtnVisibility()
                            viewModelDoneBtnVisibility = viewModel.getDoneBtnVisibility();
                        }
                        updateRegistration(6, viewModelDoneBtnVisibility);

                        if (viewModelDoneBtnVisibility != null) {
                            // read viewModel.doneBtnVisibility.get()
                            viewModelDoneBtnVisibilityInt0 = viewModelDoneBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDoneBtnLabel()
                            viewModelDoneBtnLabel = viewModel.getDoneBtnLabel();
                        }
                        updateRegistration(3, viewModelDoneBtnLabel);

                        if (viewModelDoneBtnLabel != null) {
                            // read viewModel.doneBtnLabel.get()
                            viewModelDoneBtnLabelGet = viewModelDoneBtnLabel.get();
                        }
                }
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // setBackgroundTintList exists only from API 21, so older devices keep their default
            // button tint and ignore the theme.
            if (getBuildSdkInt() >= 21) {

                this.button2.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(androidColorAccent));
                this.mboundView4.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(androidColorAccent));
            }
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Visibility is 0, or View.VISIBLE, when there is no view model or field.
            this.button2.setVisibility(viewModelDoneBtnVisibilityInt0);
        }
        // The done button's listener never changes, so it is set only on a full pass.
        if ((dirtyFlags & 0x400L) != 0) {

            this.button2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // loadImage receives the URL, which is null when there is no view model or field,
            // together with the default conference logo drawable.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(this.mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x604L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Same as the conference icon, but for the user's icon with the default user logo
            // drawable.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView3, viewModelIconUrlGet, getDrawableFromResource(this.mboundView3, R.drawable.default_user_logo));
        }
        if ((dirtyFlags & 0x610L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelChoosePhotoBtnLabelGet);
        }
        // Both fragment-driven buttons update together. A null listener from a null fragment
        // removes the handler set earlier.
        if ((dirtyFlags & 0x480L) != 0) {

            this.mboundView4.setOnClickListener(setValue);
            this.mboundView5.setOnClickListener(setValue1);
            this.mboundView5.setVisibility(fragmentSkipBtnVisibilityInt8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Hidden or shown only through the view model's progress field; nothing else in this
            // class touches it.
            this.mboundView7.setVisibility(viewModelProgressBarVisibilityInt0);
        }
    }
    /**
     * Only source id 1 exists, so sourceId goes unchecked. The click does nothing while no view
     * model is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galvotor.viewmodels.UploadPhotoViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

                viewModel.done();
        }
    }
    /**
     * Calls onClickChoosePhoto on the fragment. setValue returns this for a non-null fragment and
     * null otherwise, and executeBindings installs that result as the listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.UploadPhotoFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.UploadPhotoFragment value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChoosePhoto(arg0); 
        }
    }
    /**
     * Same as OnClickListenerImpl, but calls the fragment's onClickSkip for the skip button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.UploadPhotoFragment value;
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.UploadPhotoFragment value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSkip(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
