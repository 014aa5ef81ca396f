/*
 * Binds a fragment screen's views to three variables (a fragment, a theme and a view model) and
 * keeps them current through a bit mask of dirty flags. The constructor takes ten views from the
 * root and schedules a full first pass. Each setter and each observable callback sets its own bit
 * and asks for a rebind. executeBindings later takes and clears the mask under the object lock,
 * reads only the values whose bits are set, and then writes them to the views. Two small listener
 * classes forward clicks on the next and skip buttons to the current fragment.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

public class FragmentRecommendationDesiresSecondaryBindingImpl extends FragmentRecommendationDesiresSecondaryBinding  {

    /**
     * Null because the layout embeds no other binding layouts, so hasPendingBindings needs to
     * check only this object's own flags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; only slots 7 to 9 are listed
     * here, and slots 0 to 6 are the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tag_list, 8);
        sViewsWithIds.put(R.id.bottom_toolbar, 9);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView6;
    // listeners
    private OnClickListenerImpl mFragmentOnClickNextAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnClickSkipAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRecommendationDesiresSecondaryBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array (indices 0 to 9) from the root's view tree, and the
        // private constructor then takes its views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendationDesiresSecondaryBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, matching cases 0 to 5 in onFieldChange; slot
        // 5 is the next button (button2), slots 7 and 9 are toolbars and slot 8 is the list.
        super(bindingComponent, root, 6
            , (android.support.v7.widget.Toolbar) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.ListView) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[7]
            );
        this.button2.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root view to this binding so that a later lookup on the same root finds this
        // object.
        setRootTag(root);
        // Sets only bit 0x200, which every mask in executeBindings includes, so the first pass
        // reads and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR is enough, because 0x200 already covers
                // every individual bit.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 = fragment, 4 = theme, 3 = viewModel
        if (2 == variableId) {
            setFragment((com.galvotor.fragments.RecommendationDesiresSecondaryFragment) variable);
        }
        else if (4 == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel) variable);
        }
        else {
            // Returns false for an id this layout does not declare, so the caller can tell the
            // variable was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.galvotor.fragments.RecommendationDesiresSecondaryFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x40 makes the next pass reread the skip button's visibility and label and
            // repoint both click listeners.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding under variable id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x80 makes the next pass recompute the next button's background tint from the
            // theme's accent color.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of all six view-model masks (0x301 to 0x320), so replacing the
            // view model rereads and re-registers every observable.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0 is the
        // next label (0x1), 1 the icon URL (0x2), 2 the title (0x4), 3 the next visibility (0x8),
        // 4 the progress visibility (0x10) and 5 the subtitle (0x20). Returning true asks for a
        // rebind.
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
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelNextBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelNextBtnLabel, int fieldId) {
        // Any other fieldId returns false and leaves the mask unchanged; the same rule holds in
        // the five handlers below.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables to locals so that the whole pass works from one consistent set,
        // even if a setter runs meanwhile.
        com.galvotor.fragments.RecommendationDesiresSecondaryFragment fragment = mFragment;
        com.galvotor.ui.ThemeBinder theme = mTheme;
        com.galvotor.viewmodels.RecommendationDesiresSecondaryViewModel viewModel = mViewModel;
        // When a source is null these defaults reach the views unchanged: 0 for ints
        // (View.VISIBLE) and null for strings and listeners.
        int fragmentSkipBtnVisibility = 0;
        OnClickListenerImpl fragmentOnClickNextAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentOnClickSkipAndroidViewViewOnClickListener = null;
        java.lang.String fragmentSkipBtnLabel = null;
        int themeAccentColor = 0;
        android.databinding.ObservableField<java.lang.String> viewModelNextBtnLabel = null;
        java.lang.String viewModelNextBtnLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        java.lang.String viewModelConferenceIconUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        java.lang.String viewModelTitleLabelGet = null;
        android.databinding.ObservableInt viewModelNextBtnVisibility = null;
        int viewModelNextBtnVisibilityGet = 0;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        int viewModelProgressBarVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleLabel = null;
        java.lang.String viewModelSubtitleLabelGet = null;

        // 0x240 is the fragment bit 0x40 together with the full-rebind bit 0x200.
        if ((dirtyFlags & 0x240L) != 0) {

                if (fragment != null) {
                    // read fragment.skipBtnVisibility()
                    fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
                    // read fragment::onClickNext
                    if (mFragmentOnClickNextAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickNextAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The fragment is non-null here, so setValue returns the reused listener
                    // itself.
                    fragmentOnClickNextAndroidViewViewOnClickListener = mFragmentOnClickNextAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment::onClickSkip
                    if (mFragmentOnClickSkipAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentOnClickSkipAndroidViewViewOnClickListener = mFragmentOnClickSkipAndroidViewViewOnClickListener.setValue(fragment);
                    // read fragment.skipBtnLabel()
                    fragmentSkipBtnLabel = fragment.skipBtnLabel();
                }
        }
        // 0x280 is the theme bit 0x80 together with 0x200; a null theme leaves the accent color at
        // 0.
        if ((dirtyFlags & 0x280L) != 0) {

                if (theme != null) {
                    // read theme.accentColor
                    themeAccentColor = theme.getAccentColor();
                }
        }
        // 0x33f is the union of the six masks below; for example, 0x301 = 0x200 | 0x100 | 0x1.
        if ((dirtyFlags & 0x33fL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextBtnLabel
                        viewModelNextBtnLabel = viewModel.getNextBtnLabel();
                    }
                    // Moves the slot 0 listener to the current observable; with no view model it
                    // registers null, which drops the previous registration.
                    updateRegistration(0, viewModelNextBtnLabel);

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
                        viewModelNextBtnVisibilityGet = viewModelNextBtnVisibility.get();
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
                        viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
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
        // batch finished

        if ((dirtyFlags & 0x280L) != 0) {

                // setBackgroundTintList exists only from API 21, so on older devices the tint is
                // not applied.
                if (getBuildSdkInt() >= 21) {

                    // api target 21

                    this.button2.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(themeAccentColor));
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {

                // Writes the ObservableInt value straight through as the view visibility; with no
                // view model it is 0, which keeps the button visible.
                this.button2.setVisibility(viewModelNextBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x240L) != 0) {

                // All four fragment-derived writes share one mask; with a null fragment the null
                // listeners and label and the zero visibility are written.
                this.button2.setOnClickListener(fragmentOnClickNextAndroidViewViewOnClickListener);
                this.mboundView4.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener);
                this.mboundView4.setVisibility(fragmentSkipBtnVisibility);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                // button2 receives its visibility, tint, click listener and text from three
                // different sources, each guarded by its own mask.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelNextBtnLabelGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                // Passes the URL, which is null when there is no view model, and the
                // default_conference_logo drawable resolved through mboundView1 to loadImage.
                com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(this.mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x304L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitleLabelGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                // The progress bar's visibility follows the view model's ObservableInt and is 0
                // when there is no view model.
                this.mboundView6.setVisibility(viewModelProgressBarVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks go to; each pass that sees a changed fragment replaces it.
         */
        private com.galvotor.fragments.RecommendationDesiresSecondaryFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.RecommendationDesiresSecondaryFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the caller assigns a null listener and the
            // button gets no click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's onClickNext.
            this.value.onClickNext(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.RecommendationDesiresSecondaryFragment value;
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.RecommendationDesiresSecondaryFragment value) {
            this.value = value;
            // Same rule as OnClickListenerImpl.setValue: a null fragment yields a null listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's onClickSkip.
            this.value.onClickSkip(arg0); 
        }
    }
}
