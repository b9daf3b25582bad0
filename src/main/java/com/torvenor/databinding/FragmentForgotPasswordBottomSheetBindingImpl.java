/*
 * Binds a forgot-password bottom sheet layout to a ForgotPasswordViewModel. Text typed into the
 * user-name field flows back through an inverse listener into setUserName. The view model's
 * forgotError LiveData drives the error shown on edForgot, and a click on btnSend calls onForgot.
 * Changes are recorded as bits in mDirtyFlags: 0x1 for a forgotError update, 0x2 for a new view
 * model and 0x4 for a full invalidate. executeBindings takes and clears those bits under the lock,
 * then applies only the parts they select.
 */
package com.torvenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.R;

public class FragmentForgotPasswordBottomSheetBindingImpl extends FragmentForgotPasswordBottomSheetBinding implements com.torvenor.generated.callback.OnClickListener.Listener {

    /**
     * No included-layout table is kept; the header include is found through sViewsWithIds and
     * bound by hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view ids to slots 5 to 7 of the bindings array, which the constructor casts
        // and reads by position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.in_header, 5);
        sViewsWithIds.put(R.id.cl_choose_forgot_password, 6);
        sViewsWithIds.put(R.id.txt_forgot_password, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Routes clicks to _internalCallbackOnClick with source id 1; it is attached to btnSend only
     * during a full (0x4) bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    /**
     * Runs when the user edits mboundView3: it reads the current text and pushes it into
     * setUserName, doing nothing while no view model is set.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getUserName()
            //         is viewModel.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvenor.modules.forgotpassword.viewmodel.ForgotPasswordViewModel viewModel = mViewModel;



            // The local copy means the null check and the setUserName call see the same view model
            // even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setUserName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Starting with all bits set makes hasPendingBindings report true before the first bind; the
     * constructor then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentForgotPasswordBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7, which the private constructor
        // indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; only slot 0, the forgotError LiveData, is
        // used.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , bindings[5] != null ? LayoutBottomSheetHeaderBinding.bind((android.view.View) bindings[5]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the tags the bound views carried in the layout once mapBindings has located them.
        this.btnSend.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.edForgot.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.torvenor.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which is the only place the click listener and text
        // watcher are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because every mask tested in
                // executeBindings (0x7, 0x6, 0x4) includes 0x4.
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
        boolean variableSet = true;
        // 4 is the id of the viewModel variable; any other id returns false so the caller knows it
        // was not handled here.
        if (4 == variableId) {
            setViewModel((com.torvenor.modules.forgotpassword.viewmodel.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenor.modules.forgotpassword.viewmodel.ForgotPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 re-reads forgotError and userName but does not re-attach listeners, which needs
            // 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the forgotError LiveData registered in executeBindings; any other slot
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelForgotError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelForgotError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelForgotError, int fieldId) {
        // Only fieldId 0 marks the error dirty (0x1); returning true tells the caller a rebind is
        // needed.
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
        // Taking and zeroing the flags under the lock means a change that arrives mid-bind sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelForgotError = null;
        java.lang.String viewModelForgotErrorGetValue = null;
        java.lang.String viewModelUserName = null;
        com.torvenor.modules.forgotpassword.viewmodel.ForgotPasswordViewModel viewModel = mViewModel;
        boolean viewModelForgotErrorGetValueJavaLangObjectNull = false;

        // Any of the three bits re-reads forgotError, since a new view model or full bind may
        // point at a different LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.forgotError
                    viewModelForgotError = viewModel.getForgotError();
                }
                // Moves the observer in slot 0 to the current LiveData, or drops it when the view
                // model or LiveData is null.
                updateLiveDataRegistration(0, viewModelForgotError);


                if (viewModelForgotError != null) {
                    // read viewModel.forgotError.getValue()
                    viewModelForgotErrorGetValue = viewModelForgotError.getValue();
                }


                // read (viewModel.forgotError.getValue()) != (null)
                viewModelForgotErrorGetValueJavaLangObjectNull = (viewModelForgotErrorGetValue) != (null);
            // userName is read only for bits 0x2 or 0x4, so an error-only change (flags 0x1, and
            // 0x1 & 0x6 = 0) leaves the typed text alone.
            if((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
            }
        }
        // Listener wiring happens once per full invalidate, not on every data change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnSend.setOnClickListener(mCallback6);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null error value passes null here and disables the error display; a non-null
            // message shows it with errorEnabled true.
            this.edForgot.setError(viewModelForgotErrorGetValue);
            this.edForgot.setErrorEnabled(viewModelForgotErrorGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Pushes the view model's userName into the field; the inverse listener above carries
            // edits in the other direction.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUserName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.torvenor.modules.forgotpassword.viewmodel.ForgotPasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The source id is not checked; with a single callback every click lands here, and a null
        // view model makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onForgot();
        }
    }
}
