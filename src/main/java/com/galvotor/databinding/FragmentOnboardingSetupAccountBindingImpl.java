/*
 * Binds the onboarding account-setup screen to an OnboardingSetupAccountViewModel and a
 * ThemeSettingsDTO, and sends button clicks and radio toggles back to the view model. Each change
 * is kept as a bit in mDirtyFlags. Bits 0x1 to 0x80000 stand for the twenty observable view-model
 * fields, 0x200000 for a new theme, 0x400000 for a new view model and 0x800000 for a full
 * invalidation. Setters and onFieldChange only set bits and request a rebind. executeBindings
 * later takes the bits, re-reads and re-subscribes only the affected values, and writes only the
 * matching views.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

/**
 * Implements the callback Listener so that each of the four click listeners built in the
 * constructor calls _internalCallbackOnClick with its own source id.
 */
public class FragmentOnboardingSetupAccountBindingImpl extends FragmentOnboardingSetupAccountBinding implements com.galvotor.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no bound expressions: the toolbar goes to slot 11 and the info
     * icon to slot 12 of the bindings array. That is why the constructor casts those two slots but
     * never clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.info_icon, 12);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Source ids of the four listeners are 4 for mCallback6, 3 for mCallback5, 2 for mCallback4
     * and 1 for mCallback3, and _internalCallbackOnClick switches on those ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener emailBtnandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs whenever emailBtn's checked state changes and copies isChecked into
        // viewModel.emailBtnCheckedState. If there is no view model or its observable is null, the
        // change is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailBtnCheckedState.get()
            //         is viewModel.emailBtnCheckedState.set((emailBtnBoolean) ? true : false)
            boolean emailBtnCheckedStateGet = emailBtn.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
            // viewModel.emailBtnCheckedState
            android.databinding.ObservableBoolean viewModelEmailBtnCheckedState = null;



            // One local flag serves both null checks: first for the view model, then reused for
            // its observable.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailBtnCheckedState = viewModel.getEmailBtnCheckedState();

                viewModelJavaLangObjectNull = (viewModelEmailBtnCheckedState) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Setting the observable notifies its listeners, so onFieldChange case 18
                    // marks bit 0x40000 and a later pass writes the same value back to emailBtn.
                    viewModelEmailBtnCheckedState.set(((emailBtnCheckedStateGet) ? (true) : (false)));
                }
            }
        }
    };
    /**
     * Counterpart of the email listener for smsBtn: the checked state goes into
     * viewModel.smsBtnCheckedState, which then marks bit 0x80000 through onFieldChange case 19.
     */
    private android.databinding.InverseBindingListener smsBtnandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.smsBtnCheckedState.get()
            //         is viewModel.smsBtnCheckedState.set((smsBtnBoolean) ? true : false)
            boolean smsBtnCheckedStateGet = smsBtn.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
            // viewModel.smsBtnCheckedState
            android.databinding.ObservableBoolean viewModelSmsBtnCheckedState = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSmsBtnCheckedState = viewModel.getSmsBtnCheckedState();

                viewModelJavaLangObjectNull = (viewModelSmsBtnCheckedState) != (null);
                if (viewModelJavaLangObjectNull) {




                    // mViewModel is read when the event fires, so after a view-model swap the
                    // value lands in the new view model's observable even before the next binding
                    // pass.
                    viewModelSmsBtnCheckedState.set(((smsBtnCheckedStateGet) ? (true) : (false)));
                }
            }
        }
    };

    /**
     * mapBindings collects 13 views, slots 0 through 12, from the layout's binding tags and the id
     * table above, and passes the array to the private constructor.
     */
    public FragmentOnboardingSetupAccountBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingSetupAccountBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 passed to the superclass is the number of observable slots, matching the
        // localFieldId values 0 to 19 used by onFieldChange and updateRegistration. Each cast
        // expects the layout to place that view type in that slot, and a mismatch throws
        // ClassCastException.
        super(bindingComponent, root, 20
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.Toolbar) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, so the
        // view no longer carries that tag.
        this.bottomButtonsLayout.setTag(null);
        this.emailBtn.setTag(null);
        this.iKnowMyPasswordBtn.setTag(null);
        this.iKnowMyPasswordLargeBtn.setTag(null);
        // Slot 0 is the root CoordinatorLayout. It is kept here rather than handed to the
        // superclass, and its tag is cleared like the others.
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resendLinkBtn.setTag(null);
        this.sendLinkBtn.setTag(null);
        this.smsBtn.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.verifyWith.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.galvotor.generated.callback.OnClickListener(this, 4);
        // Source ids 1 to 4 must match the cases in _internalCallbackOnClick. The listeners are
        // only created here and are attached to buttons when executeBindings sees bit 0x800000.
        mCallback5 = new com.galvotor.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.galvotor.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.galvotor.generated.callback.OnClickListener(this, 1);
        // Runs the first pass: every value is read, every observable registered and every listener
        // attached.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x800000 rather than adding to them, since every mask tested
     * in executeBindings contains 0x800000. That one bit therefore forces every read and write
     * block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        // requestRebind schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and field handlers use. Any set bit,
        // including the constructor's not-yet-run invalidation, means a pass is due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps variable ids to setters: 2 is the fragment, 5 the theme settings and 3 the view model.
     * Unknown ids return false and change nothing. A value of the wrong type for a known id fails
     * its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.galvotor.fragments.OnboardingSetupAccountFragment) variable);
        }
        else if (5 == variableId) {
            setThemeSettings((com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.galvotor.viewmodels.OnboardingSetupAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.galvotor.fragments.OnboardingSetupAccountFragment Fragment) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mFragment = Fragment;
    }

    @Override
    public void setThemeSettings(@Nullable com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO themeSettings) {
        this.mThemeSettings = themeSettings;
        synchronized(this) {
            // Bit 0x200000 matches only the 0xa00000 masks, so a new theme re-reads
            // body.primaryColor and recolors three buttons, leaving every view-model value alone.
            mDirtyFlags |= 0x200000L;
        }
        // Reports the change under variable id 5 to anyone observing this binding object.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.OnboardingSetupAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400000 is in every 0xc0xxxx mask, so a new view model re-reads and
            // re-registers all twenty observables. For example, after setViewModel(null) every
            // read is skipped, giving null texts, visibility 0 (View.VISIBLE) and false checks,
            // and updateRegistration detaches the old observables.
            mDirtyFlags |= 0x400000L;
        }
        // Reports the change under variable id 3 before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings. The
        // casts hold as long as each slot here names the same observable type registered there.
        // Ids outside 0 to 19 return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerifyWith((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIKnowMyPasswordBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEmailBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIKnowMyPasswordLargeBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSendLinkBtnTextColor((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelIKnowMyPasswordBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelResendLinkBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSmsBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelBottomButtonsLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelTitleVisibility((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelEmailBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelSmsBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelSendLinkBtnEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelResendLinkBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeViewModelSendLinkBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelIKnowMyPasswordLargeBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelEmailBtnCheckedState((android.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewModelSmsBtnCheckedState((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, verifyWith. Field id 0 is the whole-value change an observable reports when set; it
     * marks bit 0x1 (one shifted left by the slot number) and returns true so the superclass
     * requests a rebind. Any other field id is ignored.
     */
    private boolean onChangeViewModelVerifyWith(android.databinding.ObservableField<java.lang.String> ViewModelVerifyWith, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 marks 0x2, which refreshes iKnowMyPasswordBtn's visibility.
     */
    private boolean onChangeViewModelIKnowMyPasswordBtnVisibility(android.databinding.ObservableInt ViewModelIKnowMyPasswordBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 marks 0x4, which refreshes emailBtn's visibility.
     */
    private boolean onChangeViewModelEmailBtnVisibility(android.databinding.ObservableInt ViewModelEmailBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 marks 0x8, which refreshes the title text.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 marks 0x10, which refreshes iKnowMyPasswordLargeBtn's label.
     */
    private boolean onChangeViewModelIKnowMyPasswordLargeBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelIKnowMyPasswordLargeBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 marks 0x20, which refreshes sendLinkBtn's text color.
     */
    private boolean onChangeViewModelSendLinkBtnTextColor(android.databinding.ObservableInt ViewModelSendLinkBtnTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 marks 0x40, which refreshes iKnowMyPasswordBtn's label.
     */
    private boolean onChangeViewModelIKnowMyPasswordBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelIKnowMyPasswordBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 marks 0x80, which refreshes resendLinkBtn's label.
     */
    private boolean onChangeViewModelResendLinkBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelResendLinkBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 marks 0x100, which refreshes smsBtn's visibility.
     */
    private boolean onChangeViewModelSmsBtnVisibility(android.databinding.ObservableInt ViewModelSmsBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 marks 0x200, which refreshes bottomButtonsLayout's visibility.
     */
    private boolean onChangeViewModelBottomButtonsLayoutVisibility(android.databinding.ObservableInt ViewModelBottomButtonsLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 marks 0x400, which refreshes the title's visibility.
     */
    private boolean onChangeViewModelTitleVisibility(android.databinding.ObservableInt ViewModelTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 marks 0x800, which refreshes emailBtn's label.
     */
    private boolean onChangeViewModelEmailBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelEmailBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 marks 0x1000, which refreshes smsBtn's label.
     */
    private boolean onChangeViewModelSmsBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelSmsBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 marks 0x2000, which refreshes whether sendLinkBtn is enabled.
     */
    private boolean onChangeViewModelSendLinkBtnEnabled(android.databinding.ObservableBoolean ViewModelSendLinkBtnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 marks 0x4000, which refreshes resendLinkBtn's visibility.
     */
    private boolean onChangeViewModelResendLinkBtnVisibility(android.databinding.ObservableInt ViewModelResendLinkBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 marks 0x8000, which refreshes sendLinkBtn's label.
     */
    private boolean onChangeViewModelSendLinkBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelSendLinkBtnLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 marks 0x10000, which refreshes iKnowMyPasswordLargeBtn's visibility.
     */
    private boolean onChangeViewModelIKnowMyPasswordLargeBtnVisibility(android.databinding.ObservableInt ViewModelIKnowMyPasswordLargeBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 marks 0x20000, which refreshes the subtitle text.
     */
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 marks 0x40000, which re-applies emailBtn's checked state. That includes the
     * write-back after the inverse listener sets this observable.
     */
    private boolean onChangeViewModelEmailBtnCheckedState(android.databinding.ObservableBoolean ViewModelEmailBtnCheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 marks 0x80000, which re-applies smsBtn's checked state, including after
     * smsBtnandroidCheckedAttrChanged sets it.
     */
    private boolean onChangeViewModelSmsBtnCheckedState(android.databinding.ObservableBoolean ViewModelSmsBtnCheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first read every value whose mask matches the dirty bits, then write
     * only the views whose mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change arriving mid-pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are copied once so every block in this pass sees the same theme and view
        // model, even if a setter runs meanwhile.
        com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO themeSettings = mThemeSettings;
        // These defaults stay whenever a read is skipped or finds null: null for text, 0 for ints
        // and false for booleans.
        android.databinding.ObservableField<java.lang.String> viewModelVerifyWith = null;
        java.lang.String viewModelVerifyWithGet = null;
        android.databinding.ObservableInt viewModelIKnowMyPasswordBtnVisibility = null;
        int viewModelIKnowMyPasswordBtnVisibilityGet = 0;
        android.databinding.ObservableInt viewModelEmailBtnVisibility = null;
        int viewModelEmailBtnVisibilityGet = 0;
        com.galvotor.api.dto.ThemeDTO.ThemeSettingsDTO.BodyDTO themeSettingsBody = null;
        java.lang.String themeSettingsBodyPrimaryColor = null;
        com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelIKnowMyPasswordLargeBtnLabel = null;
        java.lang.String viewModelIKnowMyPasswordLargeBtnLabelGet = null;
        android.databinding.ObservableInt viewModelSendLinkBtnTextColor = null;
        int viewModelSendLinkBtnTextColorGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelIKnowMyPasswordBtnLabel = null;
        java.lang.String viewModelIKnowMyPasswordBtnLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelResendLinkBtnLabel = null;
        java.lang.String viewModelResendLinkBtnLabelGet = null;
        android.databinding.ObservableInt viewModelSmsBtnVisibility = null;
        int viewModelSmsBtnVisibilityGet = 0;
        android.databinding.ObservableInt viewModelBottomButtonsLayoutVisibility = null;
        int viewModelBottomButtonsLayoutVisibilityGet = 0;
        android.databinding.ObservableInt viewModelTitleVisibility = null;
        int viewModelTitleVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelEmailBtnLabel = null;
        java.lang.String viewModelEmailBtnLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSmsBtnLabel = null;
        java.lang.String viewModelSmsBtnLabelGet = null;
        android.databinding.ObservableBoolean viewModelSendLinkBtnEnabled = null;
        boolean viewModelSendLinkBtnEnabledGet = false;
        android.databinding.ObservableInt viewModelResendLinkBtnVisibility = null;
        int viewModelResendLinkBtnVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSendLinkBtnLabel = null;
        java.lang.String viewModelSendLinkBtnLabelGet = null;
        android.databinding.ObservableInt viewModelIKnowMyPasswordLargeBtnVisibility = null;
        int viewModelIKnowMyPasswordLargeBtnVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGet = null;
        android.databinding.ObservableBoolean viewModelEmailBtnCheckedState = null;
        boolean viewModelEmailBtnCheckedStateGet = false;
        android.databinding.ObservableBoolean viewModelSmsBtnCheckedState = null;
        boolean viewModelSmsBtnCheckedStateGet = false;



        // Mask 0xa00000 means a full invalidation or a new theme. A null theme or null body leaves
        // the color null, and that null is still passed on below.
        if ((dirtyFlags & 0xa00000L) != 0) {
                if (themeSettings != null) {
                    // read themeSettings.body
                    themeSettingsBody = themeSettings.body;
                }


                if (themeSettingsBody != null) {
                    // read themeSettings.body.primaryColor
                    themeSettingsBodyPrimaryColor = themeSettingsBody.primaryColor;
                }
        }
        // Each read block pairs its field bit with 0xc00000, a full invalidation or a new view
        // model. updateRegistration runs even when the observable is null, so after a swap the old
        // observable in this slot is detached and the new one attached.
        if ((dirtyFlags & 0xc00001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verifyWith
                    viewModelVerifyWith = viewModel.getVerifyWith();
                }
                updateRegistration(0, viewModelVerifyWith);


                if (viewModelVerifyWith != null) {
                    // read viewModel.verifyWith.get()
                    viewModelVerifyWithGet = viewModelVerifyWith.get();
                }
        }
        if ((dirtyFlags & 0xc00002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iKnowMyPasswordBtnVisibility
                    viewModelIKnowMyPasswordBtnVisibility = viewModel.getIKnowMyPasswordBtnVisibility();
                }
                // Example: if only 0x2 is dirty, 0x2 & 0xc00002 is nonzero while every other
                // block's mask misses it, so only this value is re-read and only
                // iKnowMyPasswordBtn's visibility is rewritten.
                updateRegistration(1, viewModelIKnowMyPasswordBtnVisibility);


                if (viewModelIKnowMyPasswordBtnVisibility != null) {
                    // read viewModel.iKnowMyPasswordBtnVisibility.get()
                    viewModelIKnowMyPasswordBtnVisibilityGet = viewModelIKnowMyPasswordBtnVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc00004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailBtnVisibility
                    viewModelEmailBtnVisibility = viewModel.getEmailBtnVisibility();
                }
                updateRegistration(2, viewModelEmailBtnVisibility);


                if (viewModelEmailBtnVisibility != null) {
                    // read viewModel.emailBtnVisibility.get()
                    viewModelEmailBtnVisibilityGet = viewModelEmailBtnVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc00008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Registration comes before get(), so a later set on this observable reaches
                // onFieldChange slot 3.
                updateRegistration(3, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0xc00010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iKnowMyPasswordLargeBtnLabel
                    viewModelIKnowMyPasswordLargeBtnLabel = viewModel.getIKnowMyPasswordLargeBtnLabel();
                }
                updateRegistration(4, viewModelIKnowMyPasswordLargeBtnLabel);


                if (viewModelIKnowMyPasswordLargeBtnLabel != null) {
                    // read viewModel.iKnowMyPasswordLargeBtnLabel.get()
                    viewModelIKnowMyPasswordLargeBtnLabelGet = viewModelIKnowMyPasswordLargeBtnLabel.get();
                }
        }
        // The int read here is passed straight to TextView.setTextColor, so it is used as a color
        // value rather than a resource id.
        if ((dirtyFlags & 0xc00020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendLinkBtnTextColor
                    viewModelSendLinkBtnTextColor = viewModel.getSendLinkBtnTextColor();
                }
                updateRegistration(5, viewModelSendLinkBtnTextColor);


                if (viewModelSendLinkBtnTextColor != null) {
                    // read viewModel.sendLinkBtnTextColor.get()
                    viewModelSendLinkBtnTextColorGet = viewModelSendLinkBtnTextColor.get();
                }
        }
        if ((dirtyFlags & 0xc00040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iKnowMyPasswordBtnLabel
                    viewModelIKnowMyPasswordBtnLabel = viewModel.getIKnowMyPasswordBtnLabel();
                }
                updateRegistration(6, viewModelIKnowMyPasswordBtnLabel);


                if (viewModelIKnowMyPasswordBtnLabel != null) {
                    // read viewModel.iKnowMyPasswordBtnLabel.get()
                    viewModelIKnowMyPasswordBtnLabelGet = viewModelIKnowMyPasswordBtnLabel.get();
                }
        }
        if ((dirtyFlags & 0xc00080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resendLinkBtnLabel
                    viewModelResendLinkBtnLabel = viewModel.getResendLinkBtnLabel();
                }
                updateRegistration(7, viewModelResendLinkBtnLabel);


                if (viewModelResendLinkBtnLabel != null) {
                    // read viewModel.resendLinkBtnLabel.get()
                    viewModelResendLinkBtnLabelGet = viewModelResendLinkBtnLabel.get();
                }
        }
        if ((dirtyFlags & 0xc00100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smsBtnVisibility
                    viewModelSmsBtnVisibility = viewModel.getSmsBtnVisibility();
                }
                updateRegistration(8, viewModelSmsBtnVisibility);


                if (viewModelSmsBtnVisibility != null) {
                    // read viewModel.smsBtnVisibility.get()
                    viewModelSmsBtnVisibilityGet = viewModelSmsBtnVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc00200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bottomButtonsLayoutVisibility
                    viewModelBottomButtonsLayoutVisibility = viewModel.getBottomButtonsLayoutVisibility();
                }
                // The visibility read here controls the whole bottomButtonsLayout container, not
                // just a single button.
                updateRegistration(9, viewModelBottomButtonsLayoutVisibility);


                if (viewModelBottomButtonsLayoutVisibility != null) {
                    // read viewModel.bottomButtonsLayoutVisibility.get()
                    viewModelBottomButtonsLayoutVisibilityGet = viewModelBottomButtonsLayoutVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc00400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleVisibility
                    viewModelTitleVisibility = viewModel.getTitleVisibility();
                }
                updateRegistration(10, viewModelTitleVisibility);


                if (viewModelTitleVisibility != null) {
                    // read viewModel.titleVisibility.get()
                    viewModelTitleVisibilityGet = viewModelTitleVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc00800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailBtnLabel
                    viewModelEmailBtnLabel = viewModel.getEmailBtnLabel();
                }
                updateRegistration(11, viewModelEmailBtnLabel);


                if (viewModelEmailBtnLabel != null) {
                    // read viewModel.emailBtnLabel.get()
                    viewModelEmailBtnLabelGet = viewModelEmailBtnLabel.get();
                }
        }
        if ((dirtyFlags & 0xc01000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smsBtnLabel
                    viewModelSmsBtnLabel = viewModel.getSmsBtnLabel();
                }
                updateRegistration(12, viewModelSmsBtnLabel);


                if (viewModelSmsBtnLabel != null) {
                    // read viewModel.smsBtnLabel.get()
                    viewModelSmsBtnLabelGet = viewModelSmsBtnLabel.get();
                }
        }
        // With no view model or a null observable the flag stays false, so sendLinkBtn is
        // disabled.
        if ((dirtyFlags & 0xc02000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendLinkBtnEnabled
                    viewModelSendLinkBtnEnabled = viewModel.getSendLinkBtnEnabled();
                }
                updateRegistration(13, viewModelSendLinkBtnEnabled);


                if (viewModelSendLinkBtnEnabled != null) {
                    // read viewModel.sendLinkBtnEnabled.get()
                    viewModelSendLinkBtnEnabledGet = viewModelSendLinkBtnEnabled.get();
                }
        }
        if ((dirtyFlags & 0xc04000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resendLinkBtnVisibility
                    viewModelResendLinkBtnVisibility = viewModel.getResendLinkBtnVisibility();
                }
                updateRegistration(14, viewModelResendLinkBtnVisibility);


                if (viewModelResendLinkBtnVisibility != null) {
                    // read viewModel.resendLinkBtnVisibility.get()
                    viewModelResendLinkBtnVisibilityGet = viewModelResendLinkBtnVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc08000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sendLinkBtnLabel
                    viewModelSendLinkBtnLabel = viewModel.getSendLinkBtnLabel();
                }
                updateRegistration(15, viewModelSendLinkBtnLabel);


                if (viewModelSendLinkBtnLabel != null) {
                    // read viewModel.sendLinkBtnLabel.get()
                    viewModelSendLinkBtnLabelGet = viewModelSendLinkBtnLabel.get();
                }
        }
        if ((dirtyFlags & 0xc10000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.iKnowMyPasswordLargeBtnVisibility
                    viewModelIKnowMyPasswordLargeBtnVisibility = viewModel.getIKnowMyPasswordLargeBtnVisibility();
                }
                updateRegistration(16, viewModelIKnowMyPasswordLargeBtnVisibility);


                if (viewModelIKnowMyPasswordLargeBtnVisibility != null) {
                    // read viewModel.iKnowMyPasswordLargeBtnVisibility.get()
                    viewModelIKnowMyPasswordLargeBtnVisibilityGet = viewModelIKnowMyPasswordLargeBtnVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc20000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateRegistration(17, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
        }
        // The checked reads here feed setChecked below, while the inverse listeners carry changes
        // the other way.
        if ((dirtyFlags & 0xc40000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailBtnCheckedState
                    viewModelEmailBtnCheckedState = viewModel.getEmailBtnCheckedState();
                }
                updateRegistration(18, viewModelEmailBtnCheckedState);


                if (viewModelEmailBtnCheckedState != null) {
                    // read viewModel.emailBtnCheckedState.get()
                    viewModelEmailBtnCheckedStateGet = viewModelEmailBtnCheckedState.get();
                }
        }
        if ((dirtyFlags & 0xc80000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smsBtnCheckedState
                    viewModelSmsBtnCheckedState = viewModel.getSmsBtnCheckedState();
                }
                updateRegistration(19, viewModelSmsBtnCheckedState);


                if (viewModelSmsBtnCheckedState != null) {
                    // read viewModel.smsBtnCheckedState.get()
                    viewModelSmsBtnCheckedStateGet = viewModelSmsBtnCheckedState.get();
                }
        }
        // Writes start here, and each one tests the same mask as the read that produced its value.
        // So a view is never written with a default left by a skipped read.
        if ((dirtyFlags & 0xc00200L) != 0) {

            this.bottomButtonsLayout.setVisibility(viewModelBottomButtonsLayoutVisibilityGet);
        }
        // Visibility ints go directly to setVisibility. 0 is View.VISIBLE, so with no view model
        // the button is shown.
        if ((dirtyFlags & 0xc00004L) != 0) {

            this.emailBtn.setVisibility(viewModelEmailBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailBtn, viewModelEmailBtnLabelGet);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emailBtn, viewModelEmailBtnCheckedStateGet);
        }
        // Only a full invalidation (0x800000) attaches listeners, so this runs on the first pass
        // and after any invalidateAll, but not on a view-model swap. The listeners read mViewModel
        // when they fire and need no re-attaching.
        if ((dirtyFlags & 0x800000L) != 0) {

            // No plain checked-change listener is passed; only the inverse listener is installed.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.emailBtn, (android.widget.CompoundButton.OnCheckedChangeListener)null, emailBtnandroidCheckedAttrChanged);
            // The four click listeners are attached here, paired by source id: iKnowMyPasswordBtn
            // gets 4, iKnowMyPasswordLargeBtn 2, resendLinkBtn 3 and sendLinkBtn 1.
            this.iKnowMyPasswordBtn.setOnClickListener(mCallback6);
            this.iKnowMyPasswordLargeBtn.setOnClickListener(mCallback4);
            this.resendLinkBtn.setOnClickListener(mCallback5);
            this.sendLinkBtn.setOnClickListener(mCallback3);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smsBtn, (android.widget.CompoundButton.OnCheckedChangeListener)null, smsBtnandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {

            this.iKnowMyPasswordBtn.setVisibility(viewModelIKnowMyPasswordBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.iKnowMyPasswordBtn, viewModelIKnowMyPasswordBtnLabelGet);
        }
        // The theme's primary color goes to three buttons through BindingAdaptersKt.setTextColor,
        // while sendLinkBtn takes its color from the view model further down.
        if ((dirtyFlags & 0xa00000L) != 0) {

            com.galvotor.ui.BindingAdaptersKt.setTextColor(this.iKnowMyPasswordBtn, themeSettingsBodyPrimaryColor);
            com.galvotor.ui.BindingAdaptersKt.setTextColor(this.iKnowMyPasswordLargeBtn, themeSettingsBodyPrimaryColor);
            com.galvotor.ui.BindingAdaptersKt.setTextColor(this.resendLinkBtn, themeSettingsBodyPrimaryColor);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.iKnowMyPasswordLargeBtn, viewModelIKnowMyPasswordLargeBtnLabelGet);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {

            this.iKnowMyPasswordLargeBtn.setVisibility(viewModelIKnowMyPasswordLargeBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {

            this.resendLinkBtn.setVisibility(viewModelResendLinkBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.resendLinkBtn, viewModelResendLinkBtnLabelGet);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendLinkBtn, viewModelSendLinkBtnLabelGet);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {

            // sendLinkBtn is enabled or disabled here, separately from its label and color.
            this.sendLinkBtn.setEnabled(viewModelSendLinkBtnEnabledGet);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {

            this.sendLinkBtn.setTextColor(viewModelSendLinkBtnTextColorGet);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {

            this.smsBtn.setVisibility(viewModelSmsBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.smsBtn, viewModelSmsBtnLabelGet);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {

            // Sets smsBtn's checked state from the value read under the same 0xc80000 mask.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smsBtn, viewModelSmsBtnCheckedStateGet);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {

            this.title.setVisibility(viewModelTitleVisibilityGet);
        }
        // verifyWith is the last write. Its value comes from slot 0 and is refreshed by bit 0x1 or
        // either of the 0xc00000 bits.
        if ((dirtyFlags & 0xc00001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.verifyWith, viewModelVerifyWithGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.galvotor.viewmodels.OnboardingSetupAccountViewModel viewModel = mViewModel;

        // sourceId is the id given to each listener in the constructor. Ids 1 (sendLinkBtn) and 3
        // (resendLinkBtn) both call sendLink, and ids 2 (iKnowMyPasswordLargeBtn) and 4
        // (iKnowMyPasswordBtn) both call iKnowMyPassword. Without a view model a click does
        // nothing, and other ids match no case.
        switch(sourceId) {
            // The send button runs the same view-model action as the resend button in case 3.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendLink();
                }
                break;
            }
            // The large password button runs the same action as the small one in case 4.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.iKnowMyPassword();
                }
                break;
            }
            // Resend calls sendLink again; any guard against repeat sends would have to live in
            // the view model.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.sendLink();
                }
                break;
            }
            // The small password button in the bottom area calls iKnowMyPassword, as the large
            // button in case 2 does.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.iKnowMyPassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
