/*
 * Generated data binding that keeps the OTP screen's views in step with an
 * OtpVerificationViewModel. Changes are recorded as bits in mDirtyFlags: 0x1 for receiver, 0x2 for
 * a new view model and 0x4 for one-time setup. requestRebind leads to executeBindings, which reads
 * and clears the bits and then updates only the views they cover. It shows the receiver text,
 * toggles two views from is_via_code and is_show_spam, and installs listeners on the first pass.
 * Edits to the receiver text are written back to the receiver LiveData. A tap on btnVerify calls
 * doVerify, and a radio check passes the checked id to onRadioButtonSelected.
 */
package com.torvenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.BR;
import com.torvenor.R;

public class ActivityOtpVerifyBindingImpl extends ActivityOtpVerifyBinding implements com.torvenor.generated.callback.OnCheckedChangeListener.Listener, com.torvenor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views without binding expressions to slots in the bindings array; slots 0 to
        // 5 are taken by tagged views that do have expressions (root, txtSendOtpToValue,
        // txtCodeNotSendLabel, mboundView3, rgTwoFactor, btnVerify).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 6);
        sViewsWithIds.put(R.id.card_otp, 7);
        sViewsWithIds.put(R.id.txt_label_otp, 8);
        sViewsWithIds.put(R.id.txt_label_send_otp_to, 9);
        sViewsWithIds.put(R.id.txt_code_expired, 10);
        sViewsWithIds.put(R.id.txt_code_expire, 11);
        sViewsWithIds.put(R.id.otp_view, 12);
        sViewsWithIds.put(R.id.card_two_factor, 13);
        sViewsWithIds.put(R.id.txt_label_two_factor, 14);
        sViewsWithIds.put(R.id.rb_ask_me_one, 15);
        sViewsWithIds.put(R.id.rb_ask_me_two, 16);
        sViewsWithIds.put(R.id.rb_ask_me_three, 17);
        sViewsWithIds.put(R.id.txt_resend_code, 18);
        sViewsWithIds.put(R.id.txt_resend_code_counter, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container whose visibility follows is_via_code: GONE when it returns true, VISIBLE
     * otherwise.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // variables
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback4;
    /**
     * Both listeners are built in the constructor with source ids 1 and 2 and forward to the
     * _internalCallback methods below, which ignore the id because each kind has one source.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener txtSendOtpToValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.receiver
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtSendOtpToValue);
            // The field is read once into a local so a concurrent setViewModel cannot change it
            // between the null check and the use.
            com.torvenor.modules.otpverification.viewmodel.OtpVerificationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReceiver = viewModel.getReceiver();
                if (viewModelReceiver != null) {
                    viewModelReceiver.setValue(callbackArg_0);
                }
            }
        }
    };

    public ActivityOtpVerifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills 20 slots: tagged views by their tag index, and
        // views with ids through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityOtpVerifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the receiver LiveData, registered in slot 0 by executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.otpview.OTPTextView) bindings[12]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[15]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[17]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the binding tags that mapBindings read, which leaves the views' tags free for
        // other use.
        this.btnVerify.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rgTwoFactor.setTag(null);
        this.txtCodeNotSendLabel.setTag(null);
        this.txtSendOtpToValue.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.torvenor.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback5 = new com.torvenor.generated.callback.OnClickListener(this, 2);
        // Queues the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough for a full pass, because
                // executeBindings tests 0x4 on its own and also inside the 0x6 and 0x7 masks.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that setters and listener callbacks use to write the flags.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenor.modules.otpverification.viewmodel.OtpVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenor.modules.otpverification.viewmodel.OtpVerificationViewModel ViewModel) {
        // Assigned before the flag is set, so the pass that requestRebind schedules sees the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 re-reads the visibility flags and receiver but does not set 0x4, so the
            // listeners are not installed again.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's @Bindable viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the receiver LiveData registered by updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReceiver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReceiver(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReceiver, int fieldId) {
        // LiveData changes are reported with BR._all; returning true marks 0x1, and the base class
        // then requests a rebind.
        if (fieldId == BR._all) {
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
            // Snapshot and clear under the lock, so a change made during this pass sets flags for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsShowSpamViewVISIBLEViewGONE = 0;
        int viewModelIsViaCodeViewGONEViewVISIBLE = 0;
        java.lang.String viewModelReceiverGetValue = null;
        boolean viewModelIsShowSpam = false;
        boolean viewModelIsViaCode = false;
        com.torvenor.modules.otpverification.viewmodel.OtpVerificationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelReceiver = null;

        // Any of receiver, viewModel or setup changed.
        if ((dirtyFlags & 0x7L) != 0) {


            // A receiver-only change (0x1) skips the is_show_spam and is_via_code reads, so the
            // visibilities are left as they are.
            if ((dirtyFlags & 0x6L) != 0) {

                // With no view model both booleans stay false, so below the spam label becomes
                // GONE and mboundView3 VISIBLE.
                if (viewModel != null) {
                    // read viewModel.is_show_spam()
                    viewModelIsShowSpam = viewModel.is_show_spam();
                    // read viewModel.is_via_code()
                    viewModelIsViaCode = viewModel.is_via_code();
                }


                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIsShowSpam) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIsViaCode) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.is_show_spam() ? View.VISIBLE : View.GONE
                    viewModelIsShowSpamViewVISIBLEViewGONE = ((viewModelIsShowSpam) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.is_via_code() ? View.GONE : View.VISIBLE
                    viewModelIsViaCodeViewGONEViewVISIBLE = ((viewModelIsViaCode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // Read on every 0x7 pass; with a null model viewModelReceiver stays null.
                if (viewModel != null) {
                    // read viewModel.receiver
                    viewModelReceiver = viewModel.getReceiver();
                }
            // Moves slot 0 to the current receiver: the old LiveData stops being observed and the
            // new one, if not null, starts; LiveData updates reach the binding only once a
            // lifecycle owner is set on it.
            updateLiveDataRegistration(0, viewModelReceiver);


            // A null receiver or a null value leaves the text null, which shows as empty text.
            if (viewModelReceiver != null) {
                // read viewModel.receiver.getValue()
                viewModelReceiverGetValue = viewModelReceiver.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnVerify.setOnClickListener(mCallback5);
            // The null inverse listener means the checked id goes only to mCallback4 and is not
            // written back to the model.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.rgTwoFactor, mCallback4, (androidx.databinding.InverseBindingListener)null);
            // Only the inverse listener is installed, so each text change calls
            // txtSendOtpToValueandroidTextAttrChanged.onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtSendOtpToValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtSendOtpToValueandroidTextAttrChanged);
        }
        // Example: is_via_code true and is_show_spam false give mboundView3 GONE and
        // txtCodeNotSendLabel GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView3.setVisibility(viewModelIsViaCodeViewGONEViewVISIBLE);
            this.txtCodeNotSendLabel.setVisibility(viewModelIsShowSpamViewVISIBLEViewGONE);
        }
        // Runs on any change, including a new view model; the write-back from onChange sets 0x1
        // and returns here, and the adapter's setText leaves the view alone when the text is
        // unchanged.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSendOtpToValue, viewModelReceiverGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.torvenor.modules.otpverification.viewmodel.OtpVerificationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A check change with no view model set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // callbackArg_1 is the RadioGroup's checked view id, or -1 when the selection is
            // cleared; matching it to a button is left to the view model.
            viewModel.onRadioButtonSelected(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.torvenor.modules.otpverification.viewmodel.OtpVerificationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model set does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.doVerify();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.receiver
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.is_show_spam() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.is_show_spam() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.is_via_code() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.is_via_code() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
