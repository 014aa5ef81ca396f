/*
 * Connects the login screen's views to a LoginFragment and a LoginViewModel. Setters and
 * observable callbacks only set bits in a dirty mask and request a rebind. executeBindings later
 * reads the mask once and pushes only the affected values into the views. The email and password
 * fields flow both ways: text watchers on the two input views write typed text back into the same
 * ObservableFields that executeBindings reads. The fragment receives the login and help clicks
 * through two cached listener objects, and every read or write of the mask happens under the
 * binding's own lock.
 */
package com.galvotor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.ui.BindingAdaptersKt;
import com.galvotor.viewmodels.LoginViewModel;

/**
 * Tracks three observable slots: 0 for the password field, 1 for the email field and 2 for the
 * email-enabled flag. That count is why the constructor passes 3 to the superclass, and those
 * numbers are what onFieldChange switches on.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag go into fixed slots of the bindings array:
        // the toolbar in slot 8 and the login form in slot 9, after the eight tagged views in
        // slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.login_form, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextInputLayout emailLayout;
    @NonNull
    private final TextInputEditText emailField;
    @NonNull
    private final TextInputLayout passwordLayout;
    @NonNull
    private final TextInputEditText passwordField;
    @NonNull
    private final Button loginButton;
    @NonNull
    private final TextView needHelpText;
    // listeners
    private OnClickListenerImpl1 loginClickListener;
    private OnClickListenerImpl needHelpClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailFieldTextChanged = new InverseBindingListener() {
        // Runs when the email field's text changes. It reads the current text and stores it in the
        // view model's emailInput, whose change callback then sets bit 0x2 so the next rebind
        // writes it back to the field. Nothing is stored when the view model or its field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailInput.get()
            //         is viewModel.emailInput.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailField);
            // localize variables for thread safety
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelEmailInput = viewModel.getEmailInput();
                if (viewModelEmailInput != null) {
                    viewModelEmailInput.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same as the email listener, but for the password field and passwordInput, whose change sets
     * bit 0x1.
     */
    private InverseBindingListener passwordFieldTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordInput.get()
            //         is viewModel.passwordInput.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordField);
            // localize variables for thread safety
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPasswordInput = viewModel.getPasswordInput();
                if (viewModelPasswordInput != null) {
                    viewModelPasswordInput.set(callbackArg_0);
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's hierarchy and collects 10 views into an array indexed by slot,
     * which the private constructor then unpacks.
     */
    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots; the login form and toolbar go to the superclass
        // from their id slots.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[9]
            , (Toolbar) bindings[8]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Each tagged view's tag is cleared once the view is captured, so the tags used to locate
        // views do not stay on them.
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.emailLayout = (TextInputLayout) bindings[2];
        this.emailLayout.setTag(null);
        this.emailField = (TextInputEditText) bindings[3];
        this.emailField.setTag(null);
        this.passwordLayout = (TextInputLayout) bindings[4];
        this.passwordLayout.setTag(null);
        this.passwordField = (TextInputEditText) bindings[5];
        this.passwordField.setTag(null);
        this.loginButton = (Button) bindings[6];
        this.loginButton.setTag(null);
        this.needHelpText = (TextView) bindings[7];
        this.needHelpText.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so the views get their texts,
        // watchers and values even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 instead of OR-ing it in. That bit is part of every mask
                // executeBindings tests, so it alone forces every block to run, including the
                // one-time text and watcher setup.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, since the mask starts as all ones, until executeBindings clears
        // it. It becomes true again after any setter call or observable change.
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
        // Ids 2 and 3 stand for fragment and viewModel, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type fails
        // the cast with ClassCastException.
        if (2 == variableId) {
            setFragment((LoginFragment) variable);
        }
        else if (3 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable LoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is tested only by the click-listener blocks, so a new fragment does not
            // re-read the text fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the masks of all three observable blocks but not the click block. A
            // new view model therefore re-reads and re-registers passwordInput, emailInput and
            // emailEnabled while the listeners stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under with updateRegistration.
        // Each handler returns true only for fieldId 0, the whole-value change that
        // ObservableField and ObservableBoolean report on set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordInput((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailInput((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordInput(ObservableField<String> ViewModelPasswordInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is matched only by the password masks 0x31 and 0x37.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailInput(ObservableField<String> ViewModelEmailInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is matched by the email-text masks 0x32 and 0x37.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailEnabled(ObservableBoolean ViewModelEmailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is matched by the email-enabled masks 0x34 and 0x37.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits: 0x1 password value, 0x2 email value, 0x4 email-enabled value, 0x8 fragment, 0x10
     * view model, 0x20 full refresh. Each block tests a mask of the bits that affect it. Example:
     * setViewModel alone leaves 0x10, so 0x10 & 0x28 is 0 and the listeners are kept, while 0x31,
     * 0x32 and 0x34 all match and all three observables are re-read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.passwordInput.get()
        String viewModelPasswordInputGet = null;
        // fragment::onClickLogin
        OnClickListenerImpl1 fragmentOnClickLoginAndroidViewViewOnClickListener = null;
        // fragment::onClickNeedHelp
        OnClickListenerImpl fragmentOnClickNeedHelpAndroidViewViewOnClickListener = null;
        // viewModel.emailInput.get()
        String viewModelEmailInputGet = null;
        // fragment
        LoginFragment fragment = mFragment;
        // viewModel.emailEnabled.get()
        boolean viewModelEmailEnabledGet = false;
        // viewModel
        LoginViewModel viewModel = mViewModel;

        // 0x28 is the fragment bit plus the full-refresh bit. With a null fragment both listener
        // locals stay null, and the last block then clears both click handlers.
        if ((dirtyFlags & 0x28L) != 0) {

                if (fragment != null) {
                        // the listener objects are cached and only rebound to the current fragment
                        if (needHelpClickListener == null) {
                            needHelpClickListener = new OnClickListenerImpl();
                        }
                        fragmentOnClickNeedHelpAndroidViewViewOnClickListener = needHelpClickListener.setValue(fragment);
                        if (loginClickListener == null) {
                            loginClickListener = new OnClickListenerImpl1();
                        }
                        fragmentOnClickLoginAndroidViewViewOnClickListener = loginClickListener.setValue(fragment);
                    }
        }
        // 0x37 joins the three observable bits with the view-model and full-refresh bits, so this
        // outer check skips all three reads when only the fragment changed.
        if ((dirtyFlags & 0x37L) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<String> viewModelPasswordInput = null;
                    if (viewModel != null) {
                        // read viewModel.passwordInput
                        viewModelPasswordInput = viewModel.getPasswordInput();
                    }
                    // Registration runs even for a null field. It moves the slot-0 listener to the
                    // current observable, or detaches it when there is none, so a replaced view
                    // model stops reporting changes here.
                    updateRegistration(0, viewModelPasswordInput);
                    if (viewModelPasswordInput != null) {
                        // read viewModel.passwordInput.get()
                        viewModelPasswordInputGet = viewModelPasswordInput.get();
                    }
                }

                if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField<String> viewModelEmailInput = null;
                    if (viewModel != null) {
                        // read viewModel.emailInput
                        viewModelEmailInput = viewModel.getEmailInput();
                    }
                    updateRegistration(1, viewModelEmailInput);
                    if (viewModelEmailInput != null) {
                        // read viewModel.emailInput.get()
                        viewModelEmailInputGet = viewModelEmailInput.get();
                    }
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    ObservableBoolean viewModelEmailEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.emailEnabled
                        viewModelEmailEnabled = viewModel.getEmailEnabled();
                    }
                    updateRegistration(2, viewModelEmailEnabled);
                    if (viewModelEmailEnabled != null) {
                        // read viewModel.emailEnabled.get()
                        viewModelEmailEnabledGet = viewModelEmailEnabled.get();
                    }
                }
        }
        // Only the full-refresh bit reaches this block, as after the constructor's invalidateAll.
        // It passes fixed keys to setI18nValue for the static texts and installs two text watchers
        // whose only callback is the inverse listener.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdaptersKt.setI18nValue(this.titleText, "resources.login.title");
            BindingAdaptersKt.setI18nValue(this.emailLayout, "mapbuzz_auth.email");
            TextViewBindingAdapter.setTextWatcher(this.emailField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailFieldTextChanged);
            BindingAdaptersKt.setI18nValue(this.passwordLayout, "mapbuzz_auth.password");
            TextViewBindingAdapter.setTextWatcher(this.passwordField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordFieldTextChanged);
            BindingAdaptersKt.setI18nValue(this.loginButton, "actions.user.login");
            BindingAdaptersKt.setI18nValue(this.needHelpText, "actions.user.login_help");
        }
        // Each value is written only when its own bit, the view-model bit or the full-refresh bit
        // is set. When the view model or a field is null the defaults apply, so the email field is
        // disabled and both texts are set to null.
        if ((dirtyFlags & 0x34L) != 0) {
            this.emailField.setEnabled(viewModelEmailEnabledGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, viewModelEmailInputGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.passwordField, viewModelPasswordInputGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.loginButton.setOnClickListener(fragmentOnClickLoginAndroidViewViewOnClickListener);
            this.needHelpText.setOnClickListener(fragmentOnClickNeedHelpAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private LoginFragment value;
        /**
         * Points the listener at the fragment and returns null for a null fragment, so
         * setOnClickListener then gets null and the view loses its handler.
         */
        public OnClickListenerImpl setValue(LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the fragment given to setValue; executeBindings installs this
            // listener only after setting a non-null fragment.
            this.value.onClickNeedHelp(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private LoginFragment value;
        /**
         * Same pattern as OnClickListenerImpl, but the click is forwarded to onClickLogin.
         */
        public OnClickListenerImpl1 setValue(LoginFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickLogin(arg0); 
        }
    }
}
