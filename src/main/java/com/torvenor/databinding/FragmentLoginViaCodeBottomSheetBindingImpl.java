/*
 * Implements the login-via-code binding as a two-way link between the code field and
 * LoginViaCodeViewModel. executeBindings pushes the view model's code into the TextInputEditText
 * and its codeError LiveData into the TextInputLayout error, while a text watcher pushes each edit
 * back through setCode, and the login button calls onCodeValid. Three dirty bits guarded by the
 * instance lock record what changed: the observed codeError value, the view model itself, and a
 * full invalidation. Each view update runs only when its bits are set.
 */
package com.torvenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.R;

public class FragmentLoginViaCodeBottomSheetBindingImpl extends FragmentLoginViaCodeBottomSheetBinding implements com.torvenor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding expression are mapped by id into indices 5 to 7 of the bindings
        // array; the root, the inner ConstraintLayout, the TextInputLayout, the edit text and the
        // login button take indices 0 to 4.
        sViewsWithIds.put(R.id.in_header, 5);
        sViewsWithIds.put(R.id.cl_choose_login_type_code, 6);
        sViewsWithIds.put(R.id.cl_code_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each text change of the code field, reads the current text and writes it to the
        // view model; nothing is written while no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.code is viewModel.setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            com.torvenor.modules.loginviacode.viewmodel.LoginViaCodeViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setCode(((java.lang.String) callbackArg_0));
            }
        }
    };

    public FragmentLoginViaCodeBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root plus seven child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLoginViaCodeBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is reserved for observing viewModel.codeError. The header
        // binding is created only when its view exists, otherwise inHeader is null.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (bindings[5] != null) ? com.torvenor.databinding.LayoutBottomSheetHeaderBinding.bind((android.view.View) bindings[5]) : null
            );
        this.btnLogin.setTag(null);
        this.edtCode.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.torvenor.generated.callback.OnClickListener(this, 1);
        // Sets only the full-invalidation bit, replacing the all-ones start value; 0x4 falls
        // within both the 0x7 and 0x6 masks, so the first bind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 4 is accepted; any other id returns false.
        boolean variableSet = true;
        // 4: viewModel
        if (4 == variableId) {
            setViewModel((com.torvenor.modules.loginviacode.viewmodel.LoginViaCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenor.modules.loginviacode.viewmodel.LoginViaCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in both the 0x7 and 0x6 masks, so both the error and the code text are
            // refreshed, because a new view model may hold different values for each.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the codeError LiveData registered in executeBindings, and no other slot is
        // used.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCodeError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCodeError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCodeError, int fieldId) {
        // 0: any property of the observed value changed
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
        java.lang.String viewModelCodeErrorLiveDataValue = null;
        java.lang.String viewModelCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCodeError = null;
        boolean viewModelCodeErrorBoolean = false;
        // Taking and clearing the bits under the lock keeps any bit set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenor.modules.loginviacode.viewmodel.LoginViaCodeViewModel viewModel = mViewModel;

        // The error block runs for any bit. The LiveData registration is refreshed each time, so
        // after a view model swap slot 0 observes the new view model's codeError; a null view
        // model or LiveData registers null and leaves the value null.
        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.codeError
                viewModelCodeError = (viewModel) != (null) ? viewModel.getCodeError() : null;

                updateLiveDataRegistration(0, viewModelCodeError);

                if (viewModelCodeError != null) {
                    // read viewModel.codeError.getValue()
                    viewModelCodeErrorLiveDataValue = viewModelCodeError.getValue();
                }

                // read viewModel.codeError.getValue() != null
                viewModelCodeErrorBoolean = (viewModelCodeErrorLiveDataValue) != (null);
            // The code text is read only for bits 0x2 or 0x4, so an error change alone does not
            // read it.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener and the text watcher are installed once per full invalidation;
            // only the inverse listener is passed, and the other watcher hooks are null.
            this.btnLogin.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Error text and its enabled state come from the same value: codeError holding a
            // message shows it with the error enabled, and a null value clears the text and
            // disables the error.
            this.edtCode.setError(viewModelCodeErrorLiveDataValue);
            this.edtCode.setErrorEnabled(viewModelCodeErrorBoolean);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Worked case: when codeError posts a new value, onChangeViewModelCodeError sets 0x1.
            // Since 0x1 & 0x7 is non-zero the error updates, but 0x1 & 0x6 is zero, so the text
            // the user typed is not overwritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCode);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torvenor.modules.loginviacode.viewmodel.LoginViaCodeViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Reads mViewModel at click time; with none set the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCodeValid();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.codeError
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
