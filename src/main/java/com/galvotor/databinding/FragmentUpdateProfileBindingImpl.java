/*
 * Binds an update-profile layout to three variables (a fragment, a theme and a view model) and
 * keeps the views and the view model's observable fields in step in both directions. The setters
 * and the observable callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the instance lock, reads only the values whose bits are
 * set, re-registers the observables it read, and pushes the results into the views. Typed text
 * flows back through five InverseBindingListener instances, each writing into its ObservableField,
 * which in turn marks that field's bit dirty. Clicks on button2 reach viewModel.done() through
 * _internalCallbackOnClick, and mboundView14 is wired to the fragment through OnClickListenerImpl.
 */
package com.galvotor.databinding;

import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvotor.R;

/**
 * Implementing the click Listener interface lets mCallback7 be built with this instance as its
 * target, so a click on button2 comes back into _internalCallbackOnClick.
 */
public class FragmentUpdateProfileBindingImpl extends FragmentUpdateProfileBinding implements com.galvotor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to build.
        sIncludes = null;
        // These two views carry ids but no binding expressions; they go into slots 17 and 18 of
        // the bindings array, and the private constructor hands both slots to the base class as
        // toolbars.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.bottom_toolbar, 18);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    /**
     * Each mboundViewN holds slot N of the array filled by mapBindings, so these field numbers
     * must stay in step with the casts in the private constructor.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView10;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView11;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView12;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView13;
    /**
     * Its click listener, visibility and text all come from the fragment, not the view model, so
     * only fragment changes or invalidateAll refresh it.
     */
    @NonNull
    private final android.widget.Button mboundView14;
    /**
     * Its visibility comes from viewModel.progressBarVisibility, which is applied as a raw View
     * visibility int.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows viewModel.titleLabel; this view has no inverse listener, so the binding only writes to
     * it and never reads it back.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView4;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView5;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView6;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView7;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView8;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Created lazily on the first pass with a non-null fragment, then kept and reused; later
     * passes only swap the fragment it points at through setValue.
     */
    private OnClickListenerImpl mFragmentOnClickSkipAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView11androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.companyInput.get()
            //         is viewModel.companyInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // viewModel.companyInput != null
            boolean viewModelCompanyInputJavaLangObjectNull = false;
            // viewModel.companyInput
            android.databinding.ObservableField<java.lang.String> viewModelCompanyInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;



            // The view model is read once into a local. If it or its companyInput is null, the
            // typed text is simply dropped and nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCompanyInput = viewModel.getCompanyInput();

                viewModelCompanyInputJavaLangObjectNull = (viewModelCompanyInput) != (null);
                if (viewModelCompanyInputJavaLangObjectNull) {




                    // Setting the observable notifies this binding under local field id 6, which
                    // sets bit 0x40, so the next executeBindings writes the same string back into
                    // mboundView11.
                    viewModelCompanyInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the company listener, for mboundView13 and viewModel.bioInput; a successful
     * set leads back here through field id 9 and bit 0x200.
     */
    private android.databinding.InverseBindingListener mboundView13androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bioInput.get()
            //         is viewModel.bioInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // viewModel.bioInput
            android.databinding.ObservableField<java.lang.String> viewModelBioInput = null;
            // viewModel.bioInput != null
            boolean viewModelBioInputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBioInput = viewModel.getBioInput();

                viewModelBioInputJavaLangObjectNull = (viewModelBioInput) != (null);
                if (viewModelBioInputJavaLangObjectNull) {




                    // Reached only when both viewModel and bioInput are non-null; otherwise the
                    // edit is not recorded anywhere.
                    viewModelBioInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries first-name edits from mboundView5 into viewModel.firstNameInput. For example, typing
     * "Ann" calls firstNameInput.set("Ann"), then onFieldChange(2) sets 0x4, and the 0x6004 block
     * later re-applies "Ann" to mboundView5.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstNameInput.get()
            //         is viewModel.firstNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel.firstNameInput != null
            boolean viewModelFirstNameInputJavaLangObjectNull = false;
            // viewModel.firstNameInput
            android.databinding.ObservableField<java.lang.String> viewModelFirstNameInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstNameInput = viewModel.getFirstNameInput();

                viewModelFirstNameInputJavaLangObjectNull = (viewModelFirstNameInput) != (null);
                if (viewModelFirstNameInputJavaLangObjectNull) {




                    viewModelFirstNameInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries last-name edits from mboundView7 into viewModel.lastNameInput; the resulting change
     * returns as field id 3 and dirty bit 0x8.
     */
    private android.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastNameInput.get()
            //         is viewModel.lastNameInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lastNameInput != null
            boolean viewModelLastNameInputJavaLangObjectNull = false;
            // viewModel.lastNameInput
            android.databinding.ObservableField<java.lang.String> viewModelLastNameInput = null;
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLastNameInput = viewModel.getLastNameInput();

                viewModelLastNameInputJavaLangObjectNull = (viewModelLastNameInput) != (null);
                if (viewModelLastNameInputJavaLangObjectNull) {




                    viewModelLastNameInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Carries position edits from mboundView9 into viewModel.positionInput; the resulting change
     * returns as field id 5 and dirty bit 0x20.
     */
    private android.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.positionInput.get()
            //         is viewModel.positionInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // viewModel.positionInput != null
            boolean viewModelPositionInputJavaLangObjectNull = false;
            // viewModel
            com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;
            // viewModel.positionInput
            android.databinding.ObservableField<java.lang.String> viewModelPositionInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPositionInput = viewModel.getPositionInput();

                viewModelPositionInputJavaLangObjectNull = (viewModelPositionInput) != (null);
                if (viewModelPositionInputJavaLangObjectNull) {




                    viewModelPositionInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 19-slot array (slots 0 to 18), using the
     * views' binding tags plus sViewsWithIds for the two toolbar slots, then hands that array to
     * the private constructor.
     */
    public FragmentUpdateProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots this binding tracks, matching field ids 0 to 10
        // in onFieldChange. Slots 18, 15 and 17 go to the base class, which exposes slot 15 as
        // button2.
        super(bindingComponent, root, 11
            , (android.support.v7.widget.Toolbar) bindings[18]
            , (android.widget.Button) bindings[15]
            , (android.support.v7.widget.Toolbar) bindings[17]
            );
        // Clearing each tag after the view is taken out of the array drops the marker that
        // mapBindings used to find it, leaving the view's tag free.
        this.button2.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.support.design.widget.TextInputLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.support.design.widget.TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.support.design.widget.TextInputLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.support.design.widget.TextInputEditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.ProgressBar) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.design.widget.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.design.widget.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.design.widget.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.design.widget.TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.design.widget.TextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.support.design.widget.TextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        // Links this binding to the root view so that the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback7 = new com.galvotor.generated.callback.OnClickListener(this, 1);
        // This must run after every view field and mCallback7 are assigned, because the rebind it
        // requests reads all of them.
        invalidateAll();
    }

    /**
     * Assigns 0x4000 rather than ORing it, which replaces the all-ones initial value. Because
     * every mask in executeBindings contains 0x4000, every block runs, and 0x4000 alone also gates
     * the one-time setup of listeners, labels and text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own dirty bits. Any nonzero value, including bits left by a pass
     * that has not run yet, means a rebind is still owed.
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
     * Routes a variable by its numeric id to the typed setter. An unknown id returns false and
     * leaves the state unchanged, so a caller can tell that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: fragment, 4: theme, 3: viewModel
        if (2 == variableId) {
            setFragment((com.galvotor.fragments.UpdateProfileFragment) variable);
        }
        else if (4 == variableId) {
            setTheme((com.galvotor.ui.ThemeBinder) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.galvotor.viewmodels.UpdateProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x800 so only the 0x4800 blocks re-run, notifies observers of
     * property 2, and schedules a rebind. Writes to mFragment are not locked; only the flag update
     * is.
     */
    @Override
    public void setFragment(@Nullable com.galvotor.fragments.UpdateProfileFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 falls only under mask 0x5000, so a new theme re-reads accentColor and re-tints
     * button2 without touching any view-model-driven view.
     */
    @Override
    public void setTheme(@Nullable com.galvotor.ui.ThemeBinder Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 appears in every viewModel mask (0x6001 to 0x6400). Swapping the view model
     * therefore re-reads and re-registers all eleven observables, so the binding tracks the new
     * model's fields rather than the old ones.
     */
    @Override
    public void setViewModel(@Nullable com.galvotor.viewmodels.UpdateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot that was passed to
     * updateRegistration in executeBindings, and each slot N maps to dirty bit 1<<N (slot 7 to
     * 0x80, for example). An unknown slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConferenceIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIconUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFirstNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLastNameInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitleLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPositionInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCompanyInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelDoneBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelBioInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelDoneBtnLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelConferenceIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelConferenceIconUrl, int fieldId) {
        // Only a whole-value change counts. Setting bit 0x1 and returning true signals the base
        // class that a rebind is needed, while other property ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIconUrl(android.databinding.ObservableField<java.lang.String> ViewModelIconUrl, int fieldId) {
        // Slot 1, bit 0x2; this drives the image loaded into mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstNameInput(android.databinding.ObservableField<java.lang.String> ViewModelFirstNameInput, int fieldId) {
        // Slot 2, bit 0x4; the first-name text in mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameInput(android.databinding.ObservableField<java.lang.String> ViewModelLastNameInput, int fieldId) {
        // Slot 3, bit 0x8; the last-name text in mboundView7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLabel(android.databinding.ObservableField<java.lang.String> ViewModelTitleLabel, int fieldId) {
        // Slot 4, bit 0x10; the label in mboundView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPositionInput(android.databinding.ObservableField<java.lang.String> ViewModelPositionInput, int fieldId) {
        // Slot 5, bit 0x20; the position text in mboundView9.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyInput(android.databinding.ObservableField<java.lang.String> ViewModelCompanyInput, int fieldId) {
        // Slot 6, bit 0x40; the company text in mboundView11.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressBarVisibility(android.databinding.ObservableInt ViewModelProgressBarVisibility, int fieldId) {
        // Slot 7, bit 0x80; the visibility of mboundView16.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnVisibility(android.databinding.ObservableInt ViewModelDoneBtnVisibility, int fieldId) {
        // Slot 8, bit 0x100; the visibility of button2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBioInput(android.databinding.ObservableField<java.lang.String> ViewModelBioInput, int fieldId) {
        // Slot 9, bit 0x200; the bio text in mboundView13.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoneBtnLabel(android.databinding.ObservableField<java.lang.String> ViewModelDoneBtnLabel, int fieldId) {
        // Slot 10, bit 0x400; the text on button2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads every value whose dirty bits are set, then it applies
     * those values to the views under the same masks, so each view is written only when one of its
     * inputs changed. Bits 0x1 to 0x400 are the eleven observables, 0x800 is fragment, 0x1000 is
     * theme, 0x2000 is viewModel and 0x4000 is the full refresh.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits and triggers another pass, instead of being wiped out when this pass
        // finishes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelConferenceIconUrlGet = null;
        java.lang.String viewModelIconUrlGet = null;
        java.lang.String viewModelFirstNameInputGet = null;
        java.lang.String viewModelLastNameInputGet = null;
        // theme, viewModel and fragment are each read once into locals, so a setter called during
        // the pass cannot make one block see a different object than another.
        com.galvotor.ui.ThemeBinder theme = mTheme;
        android.databinding.ObservableField<java.lang.String> viewModelPositionInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelCompanyInput = null;
        android.databinding.ObservableInt viewModelProgressBarVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelIconUrl = null;
        java.lang.String viewModelCompanyInputGet = null;
        android.databinding.ObservableInt viewModelDoneBtnVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleLabel = null;
        android.databinding.ObservableField<java.lang.String> viewModelDoneBtnLabel = null;
        java.lang.String viewModelTitleLabelGet = null;
        java.lang.String viewModelDoneBtnLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelConferenceIconUrl = null;
        java.lang.String viewModelBioInputGet = null;
        int viewModelProgressBarVisibilityGet = 0;
        int accentColor = 0;
        com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelPositionInputGet = null;
        int viewModelDoneBtnVisibilityGet = 0;
        com.galvotor.fragments.UpdateProfileFragment fragment = mFragment;
        android.databinding.ObservableField<java.lang.String> viewModelFirstNameInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastNameInput = null;
        android.databinding.ObservableField<java.lang.String> viewModelBioInput = null;
        java.lang.String fragmentSkipBtnLabel = null;
        int fragmentSkipBtnVisibility = 0;
        OnClickListenerImpl fragmentOnClickSkipAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl fragmentOnClickSkipAndroidViewViewOnClickListener = null;

        // Example: after setTheme alone the flags are 0x1000, and 0x1000 & 0x5000 is nonzero, so
        // accentColor is read. 0x1000 & 0x6040 is zero, so the company block is skipped.
        if ((dirtyFlags & 0x5000L) != 0) {



                // With a null theme, accentColor stays 0, and that 0 is what gets turned into the
                // tint below.
                if (theme != null) {
                    // read theme.accentColor
                    accentColor = theme.getAccentColor();
                }
        }
        // Runs when companyInput itself changed (0x40), when a new view model arrived (0x2000), or
        // on a full refresh (0x4000).
        if ((dirtyFlags & 0x6040L) != 0) {


                if (viewModel != null) {
                    // read viewModel.companyInput
                    viewModelCompanyInput = viewModel.getCompanyInput();
                }

                // Re-registering slot 6 ties it to whichever observable is current, possibly null
                // when viewModel is null, so later set calls on it arrive as onFieldChange(6).
                updateRegistration(6, viewModelCompanyInput);


                if (viewModelCompanyInput != null) {
                    // read viewModel.companyInput.get()
                    viewModelCompanyInputGet = viewModelCompanyInput.get();
                }
        }
        // Same read-then-register pattern for slot 7. A missing view model or field leaves the
        // visibility at 0.
        if ((dirtyFlags & 0x6080L) != 0) {


                if (viewModel != null) {
                    // read viewModel.progressBarVisibility
                    viewModelProgressBarVisibility = viewModel.getProgressBarVisibility();
                }

                updateRegistration(7, viewModelProgressBarVisibility);


                if (viewModelProgressBarVisibility != null) {
                    // read viewModel.progressBarVisibility.get()
                    viewModelProgressBarVisibilityGet = viewModelProgressBarVisibility.get();
                }
        }
        // Slot 8 works like slot 7 but feeds button2's visibility.
        if ((dirtyFlags & 0x6100L) != 0) {


                if (viewModel != null) {
                    // read viewModel.doneBtnVisibility
                    viewModelDoneBtnVisibility = viewModel.getDoneBtnVisibility();
                }

                updateRegistration(8, viewModelDoneBtnVisibility);


                if (viewModelDoneBtnVisibility != null) {
                    // read viewModel.doneBtnVisibility.get()
                    viewModelDoneBtnVisibilityGet = viewModelDoneBtnVisibility.get();
                }
        }
        // Slot 10 supplies button2's text; a null model leaves the text null.
        if ((dirtyFlags & 0x6400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.doneBtnLabel
                    viewModelDoneBtnLabel = viewModel.getDoneBtnLabel();
                }

                updateRegistration(10, viewModelDoneBtnLabel);


                if (viewModelDoneBtnLabel != null) {
                    // read viewModel.doneBtnLabel.get()
                    viewModelDoneBtnLabelGet = viewModelDoneBtnLabel.get();
                }
        }
        // Fragment values are plain method calls rather than observables, so they refresh only
        // when setFragment or invalidateAll sets 0x800 or 0x4000.
        if ((dirtyFlags & 0x4800L) != 0) {



            // When the fragment is null, the listener, label and visibility locals stay null, null
            // and 0, and that 0 is the same value as View.VISIBLE.
            if (fragment != null) {
                // read fragment.onClickSkip(View)
                fragmentOnClickSkipAndroidViewViewOnClickListener = mFragmentOnClickSkipAndroidViewViewOnClickListener;
                if (fragmentOnClickSkipAndroidViewViewOnClickListener == null) {
                    fragmentOnClickSkipAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    mFragmentOnClickSkipAndroidViewViewOnClickListener = fragmentOnClickSkipAndroidViewViewOnClickListener;
                }
                // setValue returns the shared instance here, because the fragment was just checked
                // to be non-null.
                fragmentOnClickSkipAndroidViewViewOnClickListener1 = fragmentOnClickSkipAndroidViewViewOnClickListener.setValue(fragment);
                // read fragment.skipBtnLabel()
                fragmentSkipBtnLabel = fragment.skipBtnLabel();
                // read fragment.skipBtnVisibility()
                fragmentSkipBtnVisibility = fragment.skipBtnVisibility();
            }
        }
        // From here on the blocks repeat the read-then-register pattern for slots 2, 4, 3, 5, 9, 1
        // and 0. Registration order does not matter, since each slot is independent.
        if ((dirtyFlags & 0x6004L) != 0) {


                if (viewModel != null) {
                    // read viewModel.firstNameInput
                    viewModelFirstNameInput = viewModel.getFirstNameInput();
                }

                updateRegistration(2, viewModelFirstNameInput);


                if (viewModelFirstNameInput != null) {
                    // read viewModel.firstNameInput.get()
                    viewModelFirstNameInputGet = viewModelFirstNameInput.get();
                }
        }
        if ((dirtyFlags & 0x6010L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleLabel
                    viewModelTitleLabel = viewModel.getTitleLabel();
                }

                updateRegistration(4, viewModelTitleLabel);


                if (viewModelTitleLabel != null) {
                    // read viewModel.titleLabel.get()
                    viewModelTitleLabelGet = viewModelTitleLabel.get();
                }
        }
        if ((dirtyFlags & 0x6008L) != 0) {


                if (viewModel != null) {
                    // read viewModel.lastNameInput
                    viewModelLastNameInput = viewModel.getLastNameInput();
                }

                updateRegistration(3, viewModelLastNameInput);


                if (viewModelLastNameInput != null) {
                    // read viewModel.lastNameInput.get()
                    viewModelLastNameInputGet = viewModelLastNameInput.get();
                }
        }
        if ((dirtyFlags & 0x6020L) != 0) {


                if (viewModel != null) {
                    // read viewModel.positionInput
                    viewModelPositionInput = viewModel.getPositionInput();
                }

                updateRegistration(5, viewModelPositionInput);


                if (viewModelPositionInput != null) {
                    // read viewModel.positionInput.get()
                    viewModelPositionInputGet = viewModelPositionInput.get();
                }
        }
        if ((dirtyFlags & 0x6200L) != 0) {


                if (viewModel != null) {
                    // read viewModel.bioInput
                    viewModelBioInput = viewModel.getBioInput();
                }

                updateRegistration(9, viewModelBioInput);


                if (viewModelBioInput != null) {
                    // read viewModel.bioInput.get()
                    viewModelBioInputGet = viewModelBioInput.get();
                }
        }
        if ((dirtyFlags & 0x6002L) != 0) {


                if (viewModel != null) {
                    // read viewModel.iconUrl
                    viewModelIconUrl = viewModel.getIconUrl();
                }

                updateRegistration(1, viewModelIconUrl);


                if (viewModelIconUrl != null) {
                    // read viewModel.iconUrl.get()
                    viewModelIconUrlGet = viewModelIconUrl.get();
                }
        }
        // Slot 0 feeds mboundView1's image. The string read here may be null and is passed on
        // unchanged to loadImage.
        if ((dirtyFlags & 0x6001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.conferenceIconUrl
                    viewModelConferenceIconUrl = viewModel.getConferenceIconUrl();
                }

                updateRegistration(0, viewModelConferenceIconUrl);


                if (viewModelConferenceIconUrl != null) {
                    // read viewModel.conferenceIconUrl.get()
                    viewModelConferenceIconUrlGet = viewModelConferenceIconUrl.get();
                }
        }
        // background tint needs API 21
        if ((dirtyFlags & 0x5000L) != 0 && getBuildSdkInt() >= 21) {

            // The single accentColor int is wrapped into a ColorStateList, so button2 shows the
            // same tint in every state.
            this.button2.setBackgroundTintList(Converters.convertColorToColorStateList(accentColor));
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // The int from doneBtnVisibility is passed straight to setVisibility, so the view
            // model must supply View visibility constants.
            this.button2.setVisibility(viewModelDoneBtnVisibilityGet);
        }
        // This block runs only on a full refresh. It attaches the click callback, sets the
        // localized hints by key, and hooks each edit text's change notifications to its inverse
        // listener; ordinary field changes never re-run it.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.button2.setOnClickListener(mCallback7);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView10, "user.company");
            // Only the attr-changed listener is supplied, so the watcher's job is just to report
            // edits back into companyInput through mboundView11androidTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView12, "resources.user.editor.bio");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView13androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView4, "user.first_name");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView6, "user.last_name");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            com.galvotor.ui.BindingAdaptersKt.setI18nValue(this.mboundView8, "user.position");
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.button2, viewModelDoneBtnLabelGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // The bundled default drawable is handed to loadImage alongside the URL, so loadImage
            // has an image to fall back on when the URL is null.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView1, viewModelConferenceIconUrlGet, getDrawableFromResource(mboundView1, R.drawable.default_conference_logo));
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // Writes the model's company text into the field; this is the forward half of the loop
            // completed by mboundView11androidTextAttrChanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelCompanyInputGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelBioInputGet);
        }
        if ((dirtyFlags & 0x4800L) != 0) {

            // All three properties come from the same fragment read, so with a null fragment the
            // listener is cleared, the text becomes null and the view is set visible.
            this.mboundView14.setOnClickListener(fragmentOnClickSkipAndroidViewViewOnClickListener1);
            this.mboundView14.setVisibility(fragmentSkipBtnVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, fragmentSkipBtnLabel);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            // A null model or field leaves this at 0, so the progress bar is then shown.
            this.mboundView16.setVisibility(viewModelProgressBarVisibilityGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            // Same pattern as mboundView1, with the default user drawable as the fallback image.
            com.galvotor.ui.BindingAdaptersKt.loadImage(this.mboundView2, viewModelIconUrlGet, getDrawableFromResource(mboundView2, R.drawable.default_user_logo));
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // Along with the 0x6008 and 0x6020 blocks below, this pushes model text into the last
            // three edit texts; each one echoes back through its own inverse listener when the
            // user types.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelFirstNameInputGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelLastNameInputGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPositionInputGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galvotor.viewmodels.UpdateProfileViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId and the clicked view are not used. mCallback7 is the only callback built with
        // this listener, so every click ends up here, and with a null view model the click does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.done();
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment this listener forwards to. It is replaced on each pass where the fragment
         * bits are set, never cleared.
         */
        private com.galvotor.fragments.UpdateProfileFragment value;
        /**
         * Returning null for a null fragment lets a caller pass the result straight to
         * setOnClickListener and end up with no listener, instead of one that has no fragment to
         * call.
         */
        public OnClickListenerImpl setValue(com.galvotor.fragments.UpdateProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the fragment stored by the latest setValue.
            this.value.onClickSkip(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
