/*
 * Concrete binding that keeps the email form in step with LoginViaEmailViewModel. executeBindings
 * copies the model's email into the edit text and its emailError LiveData into the
 * TextInputLayout's error, an InverseBindingListener writes typed text back through setEmail, and
 * the button's click calls onEmailValid. Pending work is kept in mDirtyFlags under
 * synchronized(this): 0x1 means emailError changed, 0x2 means a new model was set, and 0x4 means a
 * full rebind. setViewModel, invalidateAll and the LiveData observer set bits and request a
 * rebind. executeBindings then takes and clears the bits in one locked step and updates only the
 * views those bits cover.
 */
package com.torvenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvenor.R;
import com.torvenor.modules.loginviaemail.viewmodel.LoginViaEmailViewModel;

public class FragmentLoginViaEmailBottomSheetBindingImpl extends FragmentLoginViaEmailBottomSheetBinding implements com.torvenor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are mapped to slots 5 and 6 of the array mapBindings
        // fills; slots 0 to 4 hold the views that do carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.in_header, 5);
        sViewsWithIds.put(R.id.cl_choose_login_type_email, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;
    // pushes the edited text back into viewModel.email
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edit text's current content as a String.
            String email = TextViewBindingAdapter.getTextString(mboundView3);
            LoginViaEmailViewModel viewModel = mViewModel;
            // The model is read at edit time, so typing while no model is set changes only the
            // view.
            if (viewModel != null) {
                viewModel.setEmail(email);
            }
        }
    };

    public FragmentLoginViaEmailBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views, slots 0 to 6, into the array the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentLoginViaEmailBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the emailError LiveData, registered as field 0 in
        // executeBindings; inHeader is bound from slot 5 and is null when that view was not found.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (bindings[5] != null) ? com.torvenor.databinding.LayoutBottomSheetHeaderBinding.bind((android.view.View) bindings[5]) : null
            );
        // Clears the tag each view carried so that mapBindings could locate it.
        this.edtEmail.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so that a later lookup of the binding for that view can
        // return it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.torvenor.generated.callback.OnClickListener(this, 1);
        // Ensures the first executeBindings runs every branch, including the one-time listener
        // setup gated by 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing: 0x4 alone passes both the 0x7 and
                // 0x6 checks, so every view is rebound anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; only executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.torvenor.modules.loginviaemail.viewmodel.LoginViaEmailViewModel) variable);
        }
        else {
            // Any other id reports false so the caller knows this binding has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.torvenor.modules.loginviaemail.viewmodel.LoginViaEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read email (0x6 check) and re-read and re-register
            // emailError (0x7 check).
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's own @Bindable viewModel property (id 4).
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is whatever LiveData updateLiveDataRegistration(0, ...) last registered;
        // other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailError, int fieldId) {
        // Only fieldId 0 marks 0x1; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change that arrives during the bind
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailErrorGetValue = null;
        java.lang.String viewModelEmail = null;
        com.torvenor.modules.loginviaemail.viewmodel.LoginViaEmailViewModel viewModel = mViewModel;
        boolean viewModelEmailErrorGetValueEdtEmailAndroidErrorEmailErrorGetValueNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailError = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Example: when only emailError changed (dirty 0x1), 0x1 & 0x6 is 0, so email is
                // not read and the setText branch below is skipped as well.
                if ((dirtyFlags & 0x6L) != 0) {
                        // read viewModel != null ? viewModel.email : null
                        viewModelEmail = ((viewModel) != null) ? viewModel.getEmail() : null;
                }
                if (viewModel != null) {
                        // read viewModel.emailError
                        viewModelEmailError = viewModel.getEmailError();
                }

                // Moves the observer to the current model's LiveData; a null model or null
                // LiveData leaves field 0 unobserved.
                updateLiveDataRegistration(0, viewModelEmailError);


                if (viewModelEmailError != null) {
                        // read viewModel.emailError.getValue()
                        viewModelEmailErrorGetValue = viewModelEmailError.getValue();
                }

                // read (viewModel.emailError.getValue()) != null
                viewModelEmailErrorGetValueEdtEmailAndroidErrorEmailErrorGetValueNull = (viewModelEmailErrorGetValue) != null;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.edtEmail.setError(viewModelEmailErrorGetValue);
            this.edtEmail.setErrorEnabled(viewModelEmailErrorGetValueEdtEmailAndroidErrorEmailErrorGetValueNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEmail);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, that is after invalidateAll; it installs the watcher that
            // feeds the inverse listener and attaches the click callback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The model is read at click time; a click while it is null does nothing.
        com.torvenor.modules.loginviaemail.viewmodel.LoginViaEmailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != null;
        if (viewModelJavaLangObjectNull) {




            // The sourceId is not checked because mCallback1 is the only callback created here.
            viewModel.onEmailValid();
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
