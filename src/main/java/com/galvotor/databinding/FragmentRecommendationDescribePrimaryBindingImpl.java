/*
 * Binds three variables (a fragment, a theme and a view model) to the views of a recommendation
 * screen layout, using one long of dirty bits so that only the views whose inputs changed are
 * updated. The setters and the observable-field callbacks each OR in a bit and ask for a rebind.
 * executeBindings later takes and clears the bits under the instance lock, reads just the values
 * whose bits are set, and pushes them into the views. The view model's six observable fields are
 * tracked as local fields 0 to 5 and re-registered on each pass that reads them. Click listeners
 * are small reusable holders that forward to the fragment.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galvotor.R;

public class FragmentRecommendationDescribePrimaryBindingImpl extends FragmentRecommendationDescribePrimaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag get fixed slots 7 to 9 in the array that
     * mapBindings fills, while the constructor reads the tagged views from slots 0 to 6. sIncludes
     * stays null because no included layouts are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tag_list, 8);
        sViewsWithIds.put(R.id.bottom_toolbar, 9);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView conferenceIcon;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button skipButton;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @Nullable
    private OnClickListenerImpl nextClickListenerOnClickNextAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 skipButtonOnClickSkipAndroidViewViewOnClickListener;
    /**
     * Bits 0x1 to 0x20 are the view model's observable fields in local-field order 0 to 5, 0x40 is
     * the fragment, 0x80 the theme, 0x100 the view model, and 0x200 a full invalidation. The
     * all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRecommendationDescribePrimaryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a 10-slot array, matching the highest index (9) used by
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendationDescribePrimaryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the local-field count, one slot per observable view-model field registered in
        // executeBindings; slots 9, 5, 8 and 7 become the base class's public bottomToolbar,
        // button2, tagList and toolbar.
        super(bindingComponent, root, 6
            , (android.support.v7.widget.Toolbar) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.ListView) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        // Each tag is cleared once mapBindings has used it to place the view, so the views carry
        // no leftover binding markers.
        this.button2.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.conferenceIcon = (android.widget.ImageView) bindings[1];
        this.conferenceIcon.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.skipButton = (android.widget.Button) bindings[4];
        this.skipButton.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        // Marking the root lets the binding be found again from its view; invalidateAll then
        // forces the first full pass, since nothing has been drawn yet.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x200. Every mask tested in executeBindings includes
                // 0x200, so the next pass recomputes every view.
                mDirtyFlags = 0x200L;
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
        // Ids 2, 3 and 4 route to the fragment, view-model and theme setters. Any other id is
        // ignored and reported as false, so the caller learns this layout has no such variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.galvotor.fragments.RecommendationDescribePrimaryFragment) variable);
        }
        else if (4 == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.galvotor.viewmodels.RecommendationDescribePrimaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.galvotor.fragments.RecommendationDescribePrimaryFragment Fragment) {
        // Bit 0x40 is read only by the 0x240 blocks in executeBindings, so a new fragment
        // refreshes the next and skip listeners and the skip button's visibility and label, and
        // nothing else.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        // Bit 0x80 matches only the 0x280 masks, so a theme change re-reads the accent colour and
        // re-tints button2 without touching any other view.
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationDescribePrimaryViewModel ViewModel) {
        // Bit 0x100 is part of every mask from 0x301 to 0x320, so a new view model re-reads and
        // re-registers all six observable fields in the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each case
        // casts back to the type registered in that slot, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNextBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNextBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelNextBtnLabel, int fieldId) {
        // Only a whole-value notification (fieldId 0) marks bit 0x1 and returns true so a rebind
        // follows; any other property id is ignored. The five handlers below follow the same
        // pattern with bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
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
    private boolean onChangeViewModelNextBtnVisibility(android.databinding.ObservableInt ViewModelNextBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelSubtitleLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are read and zeroed in one locked step, so a change that arrives while the views
        // are being updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNextBtnLabelGet = null;
        android.databinding.ObservableInt viewModelNextBtnVisibility = null;
        OnClickListenerImpl1 fragmentOnClickSkipAndroidViewViewOnClickListener = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        java.lang.String viewModelConferenceIconUrlGet = null;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        java.lang.String viewModelSubtitleLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelNextBtnLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        com.galvotor.viewmodels.RecommendationDescribePrimaryViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleLabelGet = null;
        int skipBtnVisibility = 0;
        com.galvotor.fragments.RecommendationDescribePrimaryFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickNextAndroidViewViewOnClickListener = null;
        int accentColor = 0;
        java.lang.String fragmentSkipBtnLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        int viewModelNextBtnVisibilityInt = 0;
        int viewModelProgressBarVisibilityInt = 0;

        // Runs for a new fragment or a full invalidation. With a null fragment both listeners stay
        // null, the skip visibility stays 0 (View.VISIBLE) and the label null, so both click
        // handlers are cleared.
        if ((dirtyFlags & 0x240L) != 0) {

                if (fragment != null) {
                    // read fragment.skipBtnVisibility()
                    skipBtnVisibility = fragment.skipBtnVisibility();
                    // read fragment::onClickNext
                    if (nextClickListenerOnClickNextAndroidViewViewOnClickListener == null) {
                        // Holders are created once and then reused; setValue only swaps the
                        // fragment they forward to.
                        nextClickListenerOnClickNextAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentOnClickNextAndroidViewViewOnClickListener = nextClickListenerOnClickNextAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickSkip
                    if (skipButtonOnClickSkipAndroidViewViewOnClickListener == null) {
                        skipButtonOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentOnClickSkipAndroidViewViewOnClickListener = skipButtonOnClickSkipAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                }
        }
        if ((dirtyFlags & 0x280L) != 0) {

                // A null theme leaves accentColor at 0, and that zero colour is still applied as
                // the tint below on API 21 and later.
                if (theme != null) {
                    // read theme.accentColor
                    accentColor = theme.getAccentColor();
                }
        }
        // Outer gate for the six observable reads. 0x33f is bits 0x1 to 0x20 plus the view-model
        // and full-invalidation bits, so a change to only the fragment or the theme skips this
        // whole block.
        if ((dirtyFlags & 0x33fL) != 0) {


                // Example: when the view model's nextBtnLabel field reports a change, bit 0x1 is
                // set. It passes 0x33f and 0x301, so the field is re-read and re-registered here.
                // Below, 0x1 matches no mask except 0x301, so only button2's text is updated.
                if ((dirtyFlags & 0x301L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nextBtnLabel
                            viewModelNextBtnLabel = viewModel.getNextBtnLabel();
                        }
                        // Points local field 0 at whichever field the current view model returns,
                        // or at null when there is no view model, so that later changes arrive in
                        // onFieldChange as slot 0.
                        updateRegistration(0, viewModelNextBtnLabel);


                        // A null view model or null field leaves the value null, and button2's
                        // text is then set to null below.
                        if (viewModelNextBtnLabel != null) {
                            // read viewModel.nextBtnLabel.get()
                            viewModelNextBtnLabelGet = viewModelNextBtnLabel.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.conferenceIconUrl
                            viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                        }
                        updateRegistration(1, viewModelConferenceIconUrl);


                        if (viewModelConferenceIconUrl != null) {
                            // read viewModel.conferenceIconUrl.get()
                            viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleLabel
                            viewModelTitleLabel = viewModel.getTitleLabel();
                        }
                        updateRegistration(2, viewModelTitleLabel);


                        if (viewModelTitleLabel != null) {
                            // read viewModel.titleLabel.get()
                            viewModelTitleLabelGet = viewModelTitleLabel.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nextBtnVisibility
                            viewModelNextBtnVisibility = viewModel.getNextBtnVisibility();
                        }
                        updateRegistration(3, viewModelNextBtnVisibility);


                        if (viewModelNextBtnVisibility != null) {
                            // read viewModel.nextBtnVisibility.get()
                            viewModelNextBtnVisibilityInt = viewModelNextBtnVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressBarVisibility
                            viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                        }
                        updateRegistration(4, viewModelProgressBarVisibility);


                        if (viewModelProgressBarVisibility != null) {
                            // read viewModel.progressBarVisibility.get()
                            viewModelProgressBarVisibilityInt = viewModelProgressBarVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtitleLabel
                            viewModelSubtitleLabel = viewModel.getSubtitleLabel();
                        }
                        updateRegistration(5, viewModelSubtitleLabel);


                        if (viewModelSubtitleLabel != null) {
                            // read viewModel.subtitleLabel.get()
                            viewModelSubtitleLabelGet = viewModelSubtitleLabel.get();
                        }
                }
        }

        // Background tinting needs API 21 or later; on older builds the accent colour is read but
        // never applied.
        if ((dirtyFlags & 0x280L) != 0) {

            if (getBuildSdkInt() >= 21) {
                this.button2.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(accentColor));
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.button2.setVisibility(viewModelNextBtnVisibilityInt);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // setValue returns null for a null fragment, so these calls also remove any click
            // handler set earlier.
            this.button2.setOnClickListener(fragmentOnClickNextAndroidViewViewOnClickListener);
            this.skipButton.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
            this.skipButton.setVisibility(skipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelNextBtnLabelGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // Passes the URL, which may be null, together with the default_conference_logo
            // drawable to the project's loadImage adapter.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.conferenceIcon, viewModelConferenceIconUrlGet, getDrawableFromResource(conferenceIcon, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitleLabelGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The visibility comes straight from the observable int, and stays 0 when the view
            // model or the field is null.
            this.progressBar.setVisibility(viewModelProgressBarVisibilityInt);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Fragment that receives clicks on button2. executeBindings calls setValue only with a
         * non-null fragment, and only a holder returned non-null is installed as a listener.
         */
        private com.galvotor.fragments.RecommendationDescribePrimaryFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.RecommendationDescribePrimaryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNext(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same holder pattern for the skip button, forwarding to onClickSkip.
         */
        private com.galvotor.fragments.RecommendationDescribePrimaryFragment value;
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.RecommendationDescribePrimaryFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSkip(arg0);
        }
    }
}
