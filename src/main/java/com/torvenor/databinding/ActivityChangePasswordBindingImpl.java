/*
 * Binds a change-password screen to its view model in both directions. Three LiveData error
 * messages drive the error state of three input layouts. Plain getters fill three password fields
 * and a label, and decide whether the old-password layout shows, while text watchers push edits
 * back through the view model's setters. Every change only sets a bit in mDirtyFlags under a lock
 * and requests a rebind; executeBindings later snapshots those bits and touches only the views
 * whose inputs changed. The verify button reaches doChangePassword through mCallback7, and until
 * setViewModel runs the views get null text and no errors.
 */
package com.torvenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.torvenor.generated.callback.OnClickListener;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding implements OnClickListener.Listener {

    /**
     * Stays null, since this layout has no included bindings to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots, 9 to 18, in the array
     * mapBindings fills; the remaining slots, 0 to 8, hold the root and the expression-bound
     * views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvenor.R.id.img_back, 9);
        sViewsWithIds.put(com.torvenor.R.id.card_otp, 10);
        sViewsWithIds.put(com.torvenor.R.id.txt_label_otp, 11);
        sViewsWithIds.put(com.torvenor.R.id.txt_pass_valid_label, 12);
        sViewsWithIds.put(com.torvenor.R.id.passwordstrength_1, 13);
        sViewsWithIds.put(com.torvenor.R.id.passwordstrength_2, 14);
        sViewsWithIds.put(com.torvenor.R.id.passwordstrength_3, 15);
        sViewsWithIds.put(com.torvenor.R.id.passwordstrength_4, 16);
        sViewsWithIds.put(com.torvenor.R.id.passwordstrength_5, 17);
        sViewsWithIds.put(com.torvenor.R.id.txt_con_pass_valid_label, 18);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView7;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * Fills a 19-slot array, one slot for each index 0 to 18 read by the private constructor, then
     * delegates to it.
     */
    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, 0 to 2, which executeBindings fills through
        // updateLiveDataRegistration and onFieldChange dispatches on.
        super(bindingComponent, root, 3
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        );
        // Each bound view's tag is cleared once mapBindings has used it to place the view in the
        // array.
        this.btnVerify.setTag(null);
        this.etConfirmCp.setTag(null);
        this.etNewCp.setTag(null);
        this.etOldCp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.txtLabelSendOtpTo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and writes
        // every value; mCallback7 must already exist here because that 0x10 pass installs it on
        // the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask in executeBindings includes 0x10, so bit
            // 0x10 alone already selects every branch and earlier bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unbound bit counts as pending, including the 0x10 left by the constructor before
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted and routed to setViewModel; any other id returns false
        // and changes nothing, and a non-null object that is not a ChangePasswordViewModel makes
        // the cast throw ClassCastException.
        if (4 == variableId) {
            setViewModel((com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of the masks 0x19, 0x18, 0x1a and 0x1c, so the next pass re-reads
            // every value from the new model and moves all three LiveData observers onto its
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for conPassError, 1 for
        // oldPassError, 2 for passError; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConPassError((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelOldPassError((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelPassError((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelConPassError(androidx.lifecycle.MutableLiveData<String> ViewModelConPassError, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; any other fieldId returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOldPassError(androidx.lifecycle.MutableLiveData<String> ViewModelOldPassError, int fieldId) {
        // Same rule as above, with bit 0x2 for the old-password error.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassError(androidx.lifecycle.MutableLiveData<String> ViewModelPassError, int fieldId) {
        // Same rule again, with bit 0x4 for the new-password error.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1, 0x2 and 0x4 stand for the three error LiveData, 0x8 for a new view model and 0x10
     * for full invalidation, and each branch tests its own bit together with 0x8 and 0x10. For
     * example, a new passError value sets 0x4; dirtyFlags 0x4 then passes 0x1f and 0x1c but fails
     * 0x19, 0x18, 0x1a and 0x10, so only etNewCp's error is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the same lock the change handlers use, so a change
        // that arrives during binding sets a fresh bit and gets its own pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOldPassword = null;
        java.lang.String viewModelConPassword = null;
        boolean viewModelOldPassErrorGetValueJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassError = null;
        com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelOffsetText = null;
        java.lang.String viewModelPassErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConPassError = null;
        java.lang.Integer viewModelIsFromLogin = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOldPassError = null;
        boolean viewModelPassErrorGetValueJavaLangObjectNull = false;
        java.lang.String viewModelNewPassword = null;
        boolean viewModelConPassErrorGetValueJavaLangObjectNull = false;
        java.lang.String viewModelConPassErrorGetValue = null;
        java.lang.String viewModelOldPassErrorGetValue = null;
        boolean viewModelIsFromLoginInt0 = false;
        int viewModelIsFromLoginViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.conPassError
                    viewModelConPassError = viewModel.getConPassError();
                }
                // Runs even when the LiveData is null, so slot 0 always observes the current
                // model's LiveData and drops the old observer when there is no model.
                updateLiveDataRegistration(0, viewModelConPassError);

                if (viewModelConPassError != null) {
                    // read viewModel.conPassError.getValue()
                    viewModelConPassErrorGetValue = viewModelConPassError.getValue();
                }

                // read viewModel.conPassError.getValue() != null
                viewModelConPassErrorGetValueJavaLangObjectNull = (viewModelConPassErrorGetValue) != (null);
            }
            // These plain getters are read only when bit 0x8 or 0x10 is set, so later changes to
            // them reach the views only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOldPassword()
                    viewModelOldPassword = viewModel.getOldPassword();
                    // read viewModel.getOffsetText()
                    viewModelOffsetText = viewModel.getOffsetText();
                    // read viewModel.getConPassword()
                    viewModelConPassword = viewModel.getConPassword();
                    // read viewModel.getNewPassword()
                    viewModelNewPassword = viewModel.getNewPassword();
                    // read viewModel.isFromLogin()
                    viewModelIsFromLogin = viewModel.isFromLogin();
                }

                // read safeUnbox(viewModel.isFromLogin()) == 0
                viewModelIsFromLoginInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFromLogin) == 0;

                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelIsFromLoginInt0) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // read safeUnbox(viewModel.isFromLogin()) == 0 ? View.VISIBLE : View.GONE
                viewModelIsFromLoginViewVISIBLEViewGONE = viewModelIsFromLoginInt0 ? View.VISIBLE : View.GONE;
            }
            // Slot 1 follows the same pattern as slot 0, for the old-password error.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.oldPassError
                    viewModelOldPassError = viewModel.getOldPassError();
                }
                updateLiveDataRegistration(1, viewModelOldPassError);

                if (viewModelOldPassError != null) {
                    // read viewModel.oldPassError.getValue()
                    viewModelOldPassErrorGetValue = viewModelOldPassError.getValue();
                }

                // read viewModel.oldPassError.getValue() != null
                viewModelOldPassErrorGetValueJavaLangObjectNull = (viewModelOldPassErrorGetValue) != (null);
            }
            // Slot 2 follows the same pattern, for the new-password error.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.passError
                    viewModelPassError = viewModel.getPassError();
                }
                updateLiveDataRegistration(2, viewModelPassError);

                if (viewModelPassError != null) {
                    // read viewModel.passError.getValue()
                    viewModelPassErrorGetValue = viewModelPassError.getValue();
                }

                // read viewModel.passError.getValue() != null
                viewModelPassErrorGetValueJavaLangObjectNull = (viewModelPassErrorGetValue) != (null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A non-null message, even an empty one, switches the error on; null clears the text
            // and also disables the error.
            this.etConfirmCp.setError(viewModelConPassErrorGetValue);
            this.etConfirmCp.setErrorEnabled(viewModelConPassErrorGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.etNewCp.setError(viewModelPassErrorGetValue);
            this.etNewCp.setErrorEnabled(viewModelPassErrorGetValueJavaLangObjectNull);
        }
        // Listeners and watchers are attached only on the full-invalidation pass, which the
        // constructor guarantees once. A later view model reuses them, because they read
        // mViewModel only when an event fires.
        if ((dirtyFlags & 0x10L) != 0) {
            this.btnVerify.setOnClickListener(mCallback7);
            // Only the after-change slot is filled, with the inverse listener that forwards the
            // field's text to the matching view model setter.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtLabelSendOtpTo, null, null, null, txtLabelSendOtpToandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.etOldCp.setError(viewModelOldPassErrorGetValue);
            this.etOldCp.setErrorEnabled(viewModelOldPassErrorGetValueJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox turns a null isFromLogin into 0, so 0 or null shows the old-password
            // layout with VISIBLE; any other value, such as 1, hides it with GONE.
            this.etOldCp.setVisibility(viewModelIsFromLoginViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText leaves a field alone when its text already matches,
            // so rebinding with a value a watcher just pushed does not rewrite the field or move
            // its cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelOldPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelNewPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelConPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLabelSendOtpTo, viewModelOffsetText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        // viewModel
        com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked, since mCallback7 with id 1 is the only click callback here. The
        // model is read once into a local, so the check and the call see the same object, and a
        // click with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.doChangePassword();
        }
    }

    /**
     * Copies the first password field's text into setOldPassword without setting a dirty bit, so
     * nothing is rebound from this path; text typed while no model is set is dropped.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPassword.get()
            //         is viewModel.setOldPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setOldPassword(((java.lang.String) (callbackArg0)));
            }
        }
    };
    /**
     * Same pattern as above, feeding setNewPassword from the second password field.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            //         is viewModel.setNewPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setNewPassword(((java.lang.String) (callbackArg0)));
            }
        }
    };
    /**
     * Same pattern, feeding setConPassword from the third password field.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.conPassword.get()
            //         is viewModel.setConPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setConPassword(((java.lang.String) (callbackArg0)));
            }
        }
    };
    /**
     * Same pattern for the txtLabelSendOtpTo label, feeding setOffsetText with the label's current
     * text.
     */
    private InverseBindingListener txtLabelSendOtpToandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.offsetText.get()
            //         is viewModel.setOffsetText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtLabelSendOtpTo);
            // localize variables for thread safety
            // viewModel
            com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setOffsetText(((java.lang.String) (callbackArg0)));
            }
        }
    };
    // Listeners
    private final android.view.View.OnClickListener mCallback7;
}
