/*
 * Keeps the views of the galvotor onboarding welcome layout in step with an
 * OnboardingWelcomeGalvotorFragment and an OnboardingWelcomeViewModel, and copies typed email text
 * back into the view model. Setters and observable callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and updates only
 * the affected views. Bits 0x1, 0x2 and 0x4 track emailInput, continueBtnVisibility and
 * progressBarVisibility; 0x8 and 0x10 track the fragment and view model; 0x20 asks for a full
 * refresh. The fragment drives two click listeners, continue and skip, and both are rebuilt under
 * the same bit.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentOnboardingWelcomeGalvotorBindingImpl extends FragmentOnboardingWelcomeGalvotorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All seven views are found through binding tags, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    // listeners
    private OnClickListenerImpl mFragmentOnClickContinueAndroidViewViewOnClickListener;
    /**
     * A separate listener type lets the skip button call onClickSkip while the continue button
     * calls onClickContinue.
     */
    private OnClickListenerImpl1 mFragmentOnClickSkipAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the email edit text changes, after executeBindings installed it as the text
        // watcher callback. It copies the current text into viewModel.emailInput.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            //         is viewModel.emailInput.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            com.galvotor.viewmodels.OnboardingWelcomeViewModel viewModel = mViewModel;
            // viewModel.emailInput != null
            boolean viewModelEmailInputJavaLangObjectNull = false;
            // viewModel.emailInput
            android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;



            // With no view model, or a null emailInput, the typed text is dropped.
            viewModelEmailInputJavaLangObjectNull = (viewModel) != (null);
            if (viewModelEmailInputJavaLangObjectNull) {


                viewModelEmailInput = viewModel.getEmailInput();

                viewModelEmailInputJavaLangObjectNull = (viewModelEmailInput) != (null);
                if (viewModelEmailInputJavaLangObjectNull) {




                    // Setting the registered field notifies slot 0, which marks bit 0x1, so the
                    // next pass writes the value back into the edit text.
                    viewModelEmailInput.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public FragmentOnboardingWelcomeGalvotorBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 tagged views into the array that the private constructor unpacks
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingWelcomeGalvotorBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, ids 0 to 2. bindings[4] is the continue button and bindings[6]
        // the skip button.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.continueBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        // Clears the tag mapBindings used to find the skip button, as for every other view above.
        this.skipBtn.setTag(null);
        // Records this binding on the root view; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x37, 0x32, 0x31, 0x34, 0x28, 0x20) contains
                // 0x20, so this single bit makes the next pass redo everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views do not yet show the current state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 2 and 3 are accepted. Any other id, including the 4 used for a theme elsewhere,
        // returns false. A value of the wrong type makes the cast throw.
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.galvotor.fragments.OnboardingWelcomeGalvotorFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.galvotor.viewmodels.OnboardingWelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.OnboardingWelcomeGalvotorFragment Fragment) {
        // Bit 0x8 rebuilds both click listeners on the next pass.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.OnboardingWelcomeViewModel ViewModel) {
        // Bit 0x10 lies in masks 0x32, 0x31 and 0x34, so all three observables are re-read and
        // re-registered from the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match updateRegistration: 0 for emailInput, 1 for continueBtnVisibility, 2 for
        // progressBarVisibility. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContinueBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailInput(android.databinding.ObservableField<java.lang.String> ViewModelEmailInput, int fieldId) {
        // Only the whole-object notification, field id 0, marks the email bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinueBtnVisibility(android.databinding.ObservableInt ViewModelContinueBtnVisibility, int fieldId) {
        // Same rule for the continue button's visibility, bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        // Same rule for the progress bar's visibility, bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets changes made during this pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.galvotor.viewmodels.OnboardingWelcomeViewModel viewModel = mViewModel;
        // viewModel.continueBtnVisibility.get()
        int viewModelContinueBtnVisibilityGet = 0;
        // viewModel.emailInput.get()
        java.lang.String viewModelEmailInputGet = null;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // viewModel.progressBarVisibility.get()
        int viewModelProgressBarVisibilityGet = 0;
        // fragment
        com.galvotor.fragments.OnboardingWelcomeGalvotorFragment fragment = mFragment;
        OnClickListenerImpl1 fragmentOnClickSkipAndroidViewView = null;
        // viewModel.progressBarVisibility
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        OnClickListenerImpl fragmentOnClickContinueAndroidViewView = null;
        // viewModel.continueBtnVisibility
        android.databinding.ObservableInt viewModelContinueBtnVisibility = null;
        // viewModel.emailInput
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;

        // Example: setFragment(null) alone gives 0x8. 0x37 & 0x8 is 0, so no view-model reads
        // happen, and only the 0x28 blocks run, clearing both click listeners.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.continueBtnVisibility
                    viewModelContinueBtnVisibility = viewModel.getContinueBtnVisibility();
                }
                // Registering a null observable here stops the slot from following the old view
                // model's field; the visibility then stays 0.
                updateRegistration(1, viewModelContinueBtnVisibility);

                if (viewModelContinueBtnVisibility != null) {
                    // read viewModel.continueBtnVisibility.get()
                    viewModelContinueBtnVisibilityGet = viewModelContinueBtnVisibility.get();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailInput
                    viewModelEmailInput = viewModel.getEmailInput();
                }
                // Slot 0 feeds onChangeViewModelEmailInput, so later sets on this field mark bit
                // 0x1.
                updateRegistration(0, viewModelEmailInput);

                if (viewModelEmailInput != null) {
                    // read viewModel.emailInput.get()
                    viewModelEmailInputGet = viewModelEmailInput.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressBarVisibility
                    viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                }
                // Slot 2 feeds onChangeViewModelProgressBarVisibility, bit 0x4.
                updateRegistration(2, viewModelProgressBarVisibility);

                if (viewModelProgressBarVisibility != null) {
                    // read viewModel.progressBarVisibility.get()
                    viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // read fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
            // Both listeners are built only for a non-null fragment; otherwise both locals stay
            // null.
            if (fragmentJavaLangObjectNull) {




                    if (mFragmentOnClickContinueAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickContinueAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentOnClickContinueAndroidViewView = mFragmentOnClickContinueAndroidViewViewOnClickListener.setValue(fragment);


                    // The skip listener is created once and reused, like the continue listener.
                    if (mFragmentOnClickSkipAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentOnClickSkipAndroidViewView = mFragmentOnClickSkipAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // 0 (View.VISIBLE) when the view model or its observable is null.
            this.continueBtn.setVisibility(viewModelContinueBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Both buttons change together under the fragment bit; null locals remove their click
            // handlers.
            this.continueBtn.setOnClickListener(fragmentOnClickContinueAndroidViewView);
            this.skipBtn.setOnClickListener(fragmentOnClickSkipAndroidViewView);
        }
        // Constant texts and the inverse text listener are applied only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.continueBtn, "actions.continue");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView1, "resources.onboarding.find_conference");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView2, "mapbuzz_auth.email");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.skipBtn, "actions.skip");
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs on the email, view model or full-refresh bits; the text is null when no field
            // is available.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Progress bar visibility follows the same null rule as the continue button.
            this.mboundView5.setVisibility(viewModelProgressBarVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvotor.fragments.OnboardingWelcomeGalvotorFragment value;
        public OnClickListenerImpl1 setValue(com.galvotor.fragments.OnboardingWelcomeGalvotorFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the skip button gets no click handler rather
            // than a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's skip handler.
            this.value.onClickSkip(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvotor.fragments.OnboardingWelcomeGalvotorFragment value;
        public OnClickListenerImpl setValue(com.galvotor.fragments.OnboardingWelcomeGalvotorFragment value) {
            this.value = value;
            // Returns null for a null fragment so the continue button's handler is cleared.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's continue handler.
            this.value.onClickContinue(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
