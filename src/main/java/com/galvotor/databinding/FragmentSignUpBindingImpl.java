/*
 * Keeps the sign-up screen's views in step with a SignUpViewModel and a SignUpFragment, in both
 * directions. The setters and the observable-field callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits under the object lock, re-reads
 * only the values whose bits are set, moves its observers onto the current observables, and writes
 * the values into the views. Four inverse listeners carry user edits back: each one reads its text
 * field and stores the text in the matching view-model ObservableField, whose change notice sets a
 * dirty bit again. The fragment supplies the submit button's click handler.
 */
package com.galvotor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

/**
 * Views sit in slots 0 to 12 of the bindings array. Slots 10 (submit button) and 12 (toolbar) are
 * handed to the superclass, and the other slots are kept in the mboundView fields below.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the toolbar's resource id to slot 12 of the 13-slot array that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView11;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView3;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView4;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView5;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView6;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView7;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Cached click listener, created on first use and pointed at the current fragment whenever the
     * fragment is rebound.
     */
    private OnClickListenerImpl mFragmentOnClickSubmitAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstNameInput.get()
            //         is viewModel.firstNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel.firstNameInput
            android.databinding.ObservableField<java.lang.String> viewModelFirstNameInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstNameInput = viewModel.getFirstNameInput();

                boolean viewModelFirstNameInputJavaLangObjectNull = false;

                viewModelFirstNameInputJavaLangObjectNull = (viewModelFirstNameInput) != (null);
                if (viewModelFirstNameInputJavaLangObjectNull) {




                    viewModelFirstNameInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the first-name listener, for the last-name field and its dirty bit 0x4.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastNameInput.get()
            //         is viewModel.lastNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel.lastNameInput
            android.databinding.ObservableField<java.lang.String> viewModelLastNameInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastNameInput = viewModel.getLastNameInput();

                boolean viewModelLastNameInputJavaLangObjectNull = false;

                viewModelLastNameInputJavaLangObjectNull = (viewModelLastNameInput) != (null);
                if (viewModelLastNameInputJavaLangObjectNull) {




                    viewModelLastNameInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the email field; the write comes back as dirty bit 0x20.
     */
    private android.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            //         is viewModel.emailInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // viewModel
            com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;
            // viewModel.emailInput
            android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailInput = viewModel.getEmailInput();

                boolean viewModelEmailInputJavaLangObjectNull = false;

                viewModelEmailInputJavaLangObjectNull = (viewModelEmailInput) != (null);
                if (viewModelEmailInputJavaLangObjectNull) {




                    viewModelEmailInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the password field; the write comes back as dirty bit 0x1.
     */
    private android.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordInput.get()
            //         is viewModel.passwordInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;
            // viewModel.passwordInput
            android.databinding.ObservableField<java.lang.String> viewModelPasswordInput = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordInput = viewModel.getPasswordInput();

                boolean viewModelPasswordInputJavaLangObjectNull = false;

                viewModelPasswordInputJavaLangObjectNull = (viewModelPasswordInput) != (null);
                if (viewModelPasswordInputJavaLangObjectNull) {




                    viewModelPasswordInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentSignUpBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 13-element array indexed by
        // binding slot. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observables this binding watches, which matches local field ids 0 to
        // 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[10]
            , (android.support.v7.widget.Toolbar) bindings[12]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.design.widget.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.design.widget.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.design.widget.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.design.widget.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.design.widget.TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.submitBtn.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks a full refresh, so the first executeBindings sets the labels, attaches the text
        // watchers and reads every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x200 is part of every mask tested in
                // executeBindings, so any bits set earlier add nothing.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the fragment and 3 is the view model. Any other id is left alone and
        // reported as not set by returning false. An object of the wrong type fails at the cast.
        if (2 == variableId) {
            setFragment((com.galvotor.fragments.SignUpFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.galvotor.viewmodels.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.SignUpFragment Fragment) {
        // The field is written before the dirty bit, so the next executeBindings reads whatever
        // mFragment holds when it runs.
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x80 is tested only by mask 0x280, which rebuilds the click listener.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every view-model mask (0x301 through 0x340, plus 0x37f). A new view
            // model therefore causes all seven observables to be re-read and re-registered.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration in executeBindings. Each slot
        // has one dirty bit: 0 is password (0x1), 1 is first name (0x2), 2 is last name (0x4), 3
        // is email enabled (0x8), 4 is submit visibility (0x10), 5 is email text (0x20) and 6 is
        // progress visibility (0x40). Returning true requests a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLastNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEmailEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSubmitBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelEmailInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordInput(android.databinding.ObservableField<java.lang.String> ViewModelPasswordInput, int fieldId) {
        // Only a notice with field id 0 sets the bit. Any other id returns false and schedules
        // nothing; the six handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameInput(android.databinding.ObservableField<java.lang.String> ViewModelFirstNameInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameInput(android.databinding.ObservableField<java.lang.String> ViewModelLastNameInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailEnabled(android.databinding.ObservableBoolean ViewModelEmailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitBtnVisibility(android.databinding.ObservableInt ViewModelSubmitBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailInput(android.databinding.ObservableField<java.lang.String> ViewModelEmailInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change that arrives during
            // this pass sets new bits and gets its own later pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordInputGet = null;
        // mViewModel and mFragment are read once, so every block in this pass uses the same
        // objects even if a setter runs at the same time.
        com.galvotor.viewmodels.SignUpViewModel viewModel = mViewModel;
        // Defaults used when the view model or an observable is null: null text, false for
        // enabled, and 0 for visibility, which equals View.VISIBLE.
        int viewModelProgressBarVisibilityGet = 0;
        java.lang.String viewModelFirstNameInputGet = null;
        int viewModelSubmitBtnVisibilityGet = 0;
        com.galvotor.fragments.SignUpFragment fragment = mFragment;
        android.databinding.ObservableField<java.lang.String> viewModelPasswordInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelFirstNameInput = null;
        android.databinding.ObservableBoolean viewModelEmailEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmailInput = null;
        java.lang.String viewModelLastNameInputGet = null;
        boolean viewModelEmailEnabledGet = false;
        java.lang.String viewModelEmailInputGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastNameInput = null;
        android.databinding.ObservableInt viewModelSubmitBtnVisibility = null;
        OnClickListenerImpl fragmentOnClickSubmitAndroidViewViewOnClickListener = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;

        // Mask 0x280 covers a fragment change or a full refresh. If the fragment is null, the
        // local listener stays null and the button's listener is cleared further down.
        if ((dirtyFlags & 0x280L) != 0) {

                if (fragment != null) {
                    // read fragment::onClickSubmit, reusing the cached listener
                    if (mFragmentOnClickSubmitAndroidViewViewOnClickListener == null) {
                        mFragmentOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same cached instance, now pointing at this fragment, so
                    // no new listener is allocated.
                    fragmentOnClickSubmitAndroidViewViewOnClickListener = mFragmentOnClickSubmitAndroidViewViewOnClickListener.setValue(fragment);
                }
        }
        // 0x37f is every bit except the fragment bit 0x80, so a change to the fragment alone skips
        // every view-model read.
        if ((dirtyFlags & 0x37fL) != 0) {

            // Each inner mask is that observable's own bit plus 0x100 (new view model) plus 0x200
            // (full refresh).
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordInput
                    viewModelPasswordInput = viewModel.getPasswordInput();
                }
                // Moves the slot-0 observer onto the current ObservableField, or removes it when
                // that is null, so later changes arrive in onFieldChange case 0.
                updateRegistration(0, viewModelPasswordInput);


                if (viewModelPasswordInput != null) {
                    // read viewModel.passwordInput.get()
                    viewModelPasswordInputGet = viewModelPasswordInput.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressBarVisibility
                    viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                }
                // Slot 6 now follows the current progress-bar observable, so its changes set bit
                // 0x40.
                updateRegistration(6, viewModelProgressBarVisibility);


                if (viewModelProgressBarVisibility != null) {
                    // read viewModel.progressBarVisibility.get()
                    viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                }
            }
            // Example: only the first name changes, so the flags are 0x2. 0x2 & 0x301 is 0 and the
            // password block is skipped. 0x2 & 0x302 is non-zero, so only the first name is read
            // here, and only mboundView2 gets new text below.
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.firstNameInput
                    viewModelFirstNameInput = viewModel.getFirstNameInput();
                }
                updateRegistration(1, viewModelFirstNameInput);


                if (viewModelFirstNameInput != null) {
                    // read viewModel.firstNameInput.get()
                    viewModelFirstNameInputGet = viewModelFirstNameInput.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitBtnVisibility
                    viewModelSubmitBtnVisibility = viewModel.getSubmitBtnVisibility();
                }
                // Slot 4 follows the submit-button visibility observable and sets bit 0x10.
                updateRegistration(4, viewModelSubmitBtnVisibility);


                if (viewModelSubmitBtnVisibility != null) {
                    // read viewModel.submitBtnVisibility.get()
                    viewModelSubmitBtnVisibilityGet = viewModelSubmitBtnVisibility.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.emailEnabled
                        viewModelEmailEnabled = viewModel.getEmailEnabled();
                    }
                    // Slot 3 follows the email-enabled flag. It is kept apart from the email text
                    // so that either one can change without refreshing the other.
                    updateRegistration(3, viewModelEmailEnabled);


                    if (viewModelEmailEnabled != null) {
                        // read viewModel.emailEnabled.get()
                        viewModelEmailEnabledGet = viewModelEmailEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailInput
                    viewModelEmailInput = viewModel.getEmailInput();
                }
                // Slot 5 follows the email text observable and sets bit 0x20.
                updateRegistration(5, viewModelEmailInput);


                if (viewModelEmailInput != null) {
                    // read viewModel.emailInput.get()
                    viewModelEmailInputGet = viewModelEmailInput.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lastNameInput
                    viewModelLastNameInput = viewModel.getLastNameInput();
                }
                // Slot 2 follows the last-name observable and sets bit 0x4.
                updateRegistration(2, viewModelLastNameInput);


                if (viewModelLastNameInput != null) {
                    // read viewModel.lastNameInput.get()
                    viewModelLastNameInputGet = viewModelLastNameInput.get();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x200L) != 0) {

            // Runs only on a full refresh (from the constructor or invalidateAll). It sets the
            // labels from fixed keys through setI18nValue and attaches each inverse listener as a
            // text watcher, which needs doing only once per view.
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView1, "user.first_name");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView3, "user.last_name");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView5, "mapbuzz_auth.email");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView7, "mapbuzz_auth.password");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView9, "resources.onboarding.password_hint");
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.submitBtn, "actions.submit");
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // The int is passed unchanged to setVisibility. With no view model it is 0, so the bar
            // is shown.
            this.mboundView11.setVisibility(viewModelProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The library's setText skips the write when the text has not changed, so the value
            // echoed back by the inverse listener does not overwrite the field while the user is
            // typing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFirstNameInputGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLastNameInputGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Enabled state and text for the email field come from separate bits, 0x8 and 0x20.
            this.mboundView6.setEnabled(viewModelEmailEnabledGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPasswordInputGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // With no view model this is 0, so the submit button is shown.
            this.submitBtn.setVisibility(viewModelSubmitBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // A null listener here clears any click handler set earlier.
            this.submitBtn.setOnClickListener(fragmentOnClickSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            /**
             * Fragment that receives clicks; it is replaced on each setValue.
             */
            private com.galvotor.fragments.SignUpFragment value;
            /**
             * Returns null for a null fragment. executeBindings then passes that null to
             * setOnClickListener, which leaves the button with no handler.
             */
            public OnClickListenerImpl setValue(com.galvotor.fragments.SignUpFragment value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Passes the clicked view to the fragment stored by the last setValue.
                this.value.onClickSubmit(arg0);
            }
        }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
