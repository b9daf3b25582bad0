/*
 * Binds a login screen to a LoginViewModel. It observes six LiveData values on the view model,
 * pushes their current values into the views, and writes typed username and password text back
 * into the view model. Changes are recorded only as bits in mDirtyFlags: setViewModel,
 * invalidateAll and the LiveData change callbacks set bits and request a rebind. executeBindings
 * later takes and clears those bits under the instance lock and updates only the views whose bits
 * were set. A click on the login button comes back through a callback object into
 * _internalCallbackOnClick, which forwards it to the view model.
 */
package com.torvenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.R;

/**
 * Implements the callback listener interface so that the OnClickListener built in the constructor
 * with source id 1 can call _internalCallbackOnClick on this object.
 */
public class ActivityUserLoginBindingImpl extends ActivityUserLoginBinding implements com.torvenor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views that carry no expressions fixed slots 8 to 17 in the bindings array. Slots 0
        // to 7 hold the views that the constructor reads directly and then un-tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_logo, 8);
        sViewsWithIds.put(R.id.txt_forgot_password, 9);
        sViewsWithIds.put(R.id.txt_label_login_via, 10);
        sViewsWithIds.put(R.id.txt_email, 11);
        sViewsWithIds.put(R.id.txt_label_login_or, 12);
        sViewsWithIds.put(R.id.txt_code, 13);
        sViewsWithIds.put(R.id.cl_bottom_widgets, 14);
        sViewsWithIds.put(R.id.btnCreateAccount, 15);
        sViewsWithIds.put(R.id.txt_title_cf_site, 16);
        sViewsWithIds.put(R.id.txt_privacy_policy, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;
    /**
     * Slot 2 view. Its text feeds usernameTextAttrChanged and receives viewModel.username.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText usernameInputView;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText passwordInputView;
    // variables
    @Nullable
    private final android.view.View.OnClickListener loginClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener usernameTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on every text change through the watcher that executeBindings installs. If there is
        // no view model or its username LiveData is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // writes the typed text back into viewModel.username
            java.lang.String usernameText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(usernameInputView);
            // Reads mViewModel once into a local, so the null check and the later call see the
            // same object even if setViewModel runs in between.
            com.torvenor.modules.login.viewmodel.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = viewModel.getUsername();
                if (viewModelUsername != null) {
                    // Setting the value also notifies this binding's own observer in slot 1. That
                    // sets bit 0x2 and schedules a rebind that writes the text back into the
                    // field.
                    viewModelUsername.setValue(usernameText);
                }
            }
        }
    };
    /**
     * Mirrors the username listener for the slot 4 field and viewModel.password. When either the
     * model or that LiveData is null, the text is dropped.
     */
    private androidx.databinding.InverseBindingListener passwordTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the typed text back into viewModel.password
            java.lang.String passwordText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInputView);
            com.torvenor.modules.login.viewmodel.LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(passwordText);
                }
            }
        }
    };

    /**
     * mapBindings walks the root and fills an 18-slot array (indices 0 to 17), using the id table
     * above for slots 8 to 17, before delegating.
     */
    public ActivityUserLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to super is the number of observed LiveData slots, matching local field ids 0
     * to 5 in updateLiveDataRegistration and onFieldChange. Each array index here must match the
     * layout, or the casts throw ClassCastException.
     */
    private ActivityUserLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.Spinner) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        this.btnLogin.setTag(null);
        this.clGroupLoginVia.setTag(null);
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.usernameInputView = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.usernameInputView.setTag(null);
        this.passwordInputView = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.passwordInputView.setTag(null);
        this.qaTeamSpinner.setTag(null);
        // Tags the root with this binding so it can be looked up again from the view.
        setRootTag(root);
        // listeners
        loginClickListener = new com.torvenor.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initializer with 0x80. Every mask in executeBindings
        // includes 0x80, so the first pass reads all six LiveData values and also installs the
        // click listener and text watchers.
        invalidateAll();
    }

    /**
     * Assigns instead of OR-ing: any bits already pending are covered because 0x80 appears in
     * every mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. executeBindings clears all of them at its start.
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
     * Only variable id 4 is recognised; it returns true after setViewModel. Any other id returns
     * false and changes nothing. A non-null object of the wrong type throws ClassCastException at
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.torvenor.modules.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40, which is in every LiveData mask (0xc1 to 0xe0), so the next pass re-reads all
     * six values from the new model and moves the observers. Example with null: every LiveData
     * becomes null and safeUnbox yields false, so the login-via group goes INVISIBLE, the spinner
     * goes GONE, and both errors are disabled.
     */
    @Override
    public void setViewModel(@Nullable com.torvenor.modules.login.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Uses the same id 4 as setVariable, so observers of this binding's viewModel property
        // hear about the replacement.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
     * emailError, 1 username, 2 showQATeam, 3 passwordError, 4 showLoginVia, 5 password. Returning
     * true asks for a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUsername((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowQATeam((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowLoginVia((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0 and ORs in its single bit. Here 0x1 is picked up by
     * mask 0xc1, which refreshes the username layout's error.
     */
    private boolean onChangeViewModelEmailError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is selected by mask 0xc2, which re-reads username and resets usernameInputView's
     * text.
     */
    private boolean onChangeViewModelUsername(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is selected by mask 0xc4, which recomputes the spinner's visibility.
     */
    private boolean onChangeViewModelShowQATeam(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowQATeam, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is selected by mask 0xd0, which recomputes the login-via group's visibility.
     */
    private boolean onChangeViewModelShowLoginVia(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowLoginVia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step. A change that arrives while views are being
     * updated sets fresh bits for the next pass instead of being wiped by this one. All values are
     * read first, then the views are written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailErrorGetValue = null;
        java.lang.String viewModelUsernameGetValue = null;
        int viewModelShowQATeamViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowLoginVia = null;
        boolean viewModelEmailErrorGetValueJavaLangStringNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowQATeam = null;
        com.torvenor.modules.login.viewmodel.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailError = null;
        java.lang.String viewModelPasswordErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUsername = null;
        int safeUnboxViewModelShowLoginViewModelShowLoginViaVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        boolean viewModelPasswordErrorGetValueJavaLangStringNull = false;
        java.lang.String viewModelPasswordGetValue = null;

        // Covers bits 0 to 7, so the whole read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is 0x80 | 0x40 | 0x1: emailError is re-read when it changed, when the view
            // model was replaced, or on full invalidation. Example: after a password edit alone
            // (0x20), only the 0xe0 block runs.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.emailError
                        viewModelEmailError = viewModel.getEmailError();
                    }
                    // The registration is replaced even with null, so a LiveData that belonged to
                    // an earlier view model stops being observed.
                    updateLiveDataRegistration(0, viewModelEmailError);


                    // A null LiveData leaves the value null, which later clears the error text and
                    // disables the error.
                    if (viewModelEmailError != null) {
                        // read ViewModel.emailError.getValue()
                        viewModelEmailErrorGetValue = viewModelEmailError.getValue();
                    }


                    // read ViewModel.emailError.getValue() != null
                    viewModelEmailErrorGetValueJavaLangStringNull = (viewModelEmailErrorGetValue) != (null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.username
                        viewModelUsername = viewModel.getUsername();
                    }
                    // Slot 1 ties later username changes to onChangeViewModelUsername.
                    updateLiveDataRegistration(1, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read ViewModel.username.getValue()
                        viewModelUsernameGetValue = viewModelUsername.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showQATeam
                        viewModelShowQATeam = viewModel.getShowQATeam();
                    }
                    updateLiveDataRegistration(2, viewModelShowQATeam);


                if((dirtyFlags & 0xc4L) != 0) {
                    // safeUnbox turns a null Boolean, or a missing LiveData, into false. The
                    // spinner is therefore GONE unless showQATeam holds true.
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowQATeam != null ? viewModelShowQATeam.getValue() : null)) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showQATeam.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowQATeamViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowQATeam != null ? viewModelShowQATeam.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps as emailError, but for the password layout, using slot 3 and mask 0xc8.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.passwordError
                        viewModelPasswordError = viewModel.getPasswordError();
                    }
                    updateLiveDataRegistration(3, viewModelPasswordError);


                    if (viewModelPasswordError != null) {
                        // read ViewModel.passwordError.getValue()
                        viewModelPasswordErrorGetValue = viewModelPasswordError.getValue();
                    }


                    // read ViewModel.passwordError.getValue() != null
                    viewModelPasswordErrorGetValueJavaLangStringNull = (viewModelPasswordErrorGetValue) != (null);
            }
            // Uses INVISIBLE rather than GONE: the hidden group still takes up layout space,
            // whereas the hidden spinner does not.
            if ((dirtyFlags & 0xd0L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.showLoginVia
                        viewModelShowLoginVia = viewModel.getShowLoginVia();
                    }
                    updateLiveDataRegistration(4, viewModelShowLoginVia);


                if((dirtyFlags & 0xd0L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoginVia != null ? viewModelShowLoginVia.getValue() : null)) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showLoginVia.getValue()) ? View.VISIBLE : View.INVISIBLE
                    safeUnboxViewModelShowLoginViewModelShowLoginViaVISIBLEViewINVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowLoginVia != null ? viewModelShowLoginVia.getValue() : null)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Slot 5 connects password changes to onChangeViewModelPassword.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(5, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read ViewModel.password.getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
        }
        // Runs only on full invalidation, not on setViewModel. The listener and watchers read
        // mViewModel when they fire, so they follow a replaced view model without being installed
        // again.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnLogin.setOnClickListener(loginClickListener);
            // Only the inverse listener is given, so every edit of the field calls
            // usernameTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameInputView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInputView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.clGroupLoginVia.setVisibility(safeUnboxViewModelShowLoginViewModelShowLoginViaVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.etPassword.setError(viewModelPasswordErrorGetValue);
            // The error is enabled exactly when its text is non-null. For example, a non-null
            // passwordError shows its text, while null clears the text and disables the error.
            this.etPassword.setErrorEnabled(viewModelPasswordErrorGetValueJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The username layout shows emailError, using the same non-null rule.
            this.etUsername.setError(viewModelEmailErrorGetValue);
            this.etUsername.setErrorEnabled(viewModelEmailErrorGetValueJavaLangStringNull);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Pushes the model's username into the field. When the LiveData or its value is null,
            // the field receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInputView, viewModelUsernameGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInputView, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Applies the VISIBLE or GONE value computed from showQATeam.
            this.qaTeamSpinner.setVisibility(viewModelShowQATeamViewVISIBLEViewGONE);
        }
    }
    /**
     * sourceId is not checked; the only callback created uses id 1. The click does nothing while
     * no view model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvenor.modules.login.viewmodel.LoginViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // The view model decides what a login attempt does; this binding only forwards the
            // click.
            viewModel.onLoginClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emailError
        flag 1 (0x2L): viewModel.username
        flag 2 (0x4L): viewModel.showQATeam
        flag 3 (0x8L): viewModel.passwordError
        flag 4 (0x10L): viewModel.showLoginVia
        flag 5 (0x20L): viewModel.password
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLoginVia.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLoginVia.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showQATeam.getValue()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showQATeam.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
