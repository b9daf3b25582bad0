/*
 * Base type for the data binding of the activity_otp_verify layout. It exposes the layout's views
 * as public fields and holds the bindable OtpVerificationViewModel. The static inflate and bind
 * methods hand the layout id and a binding component to ViewDataBinding's helpers, which create
 * the generated subclass. That subclass fills these fields through the constructor and implements
 * setViewModel.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.otpverification.viewmodel.OtpVerificationViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.otpview.OTPTextView;

public abstract class ActivityOtpVerifyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final NestedScrollView cardOtp;

  @NonNull
  public final MaterialCardView cardTwoFactor;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final OTPTextView otpView;

  @NonNull
  public final MaterialRadioButton rbAskMeOne;

  @NonNull
  public final MaterialRadioButton rbAskMeThree;

  @NonNull
  public final MaterialRadioButton rbAskMeTwo;

  @NonNull
  public final RadioGroup rgTwoFactor;

  @NonNull
  public final AppCompatTextView txtCodeExpire;

  @NonNull
  public final AppCompatTextView txtCodeExpired;

  @NonNull
  public final AppCompatTextView txtCodeNotSendLabel;

  @NonNull
  public final AppCompatTextView txtLabelOtp;

  @NonNull
  public final AppCompatTextView txtLabelSendOtpTo;

  @NonNull
  public final AppCompatTextView txtLabelTwoFactor;

  @NonNull
  public final AppCompatTextView txtResendCode;

  @NonNull
  public final AppCompatTextView txtResendCodeCounter;

  @NonNull
  public final AppCompatTextView txtSendOtpToValue;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until a model is
   * set, and setting null is allowed.
   */
  @Bindable
  protected OtpVerificationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks for this binding; the
   * generated subclass passes 1 and supplies the views from its mapped bindings array.
   */
  protected ActivityOtpVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnVerify, NestedScrollView cardOtp, MaterialCardView cardTwoFactor,
      AppCompatImageView imgBack, OTPTextView otpView, MaterialRadioButton rbAskMeOne,
      MaterialRadioButton rbAskMeThree, MaterialRadioButton rbAskMeTwo, RadioGroup rgTwoFactor,
      AppCompatTextView txtCodeExpire, AppCompatTextView txtCodeExpired,
      AppCompatTextView txtCodeNotSendLabel, AppCompatTextView txtLabelOtp,
      AppCompatTextView txtLabelSendOtpTo, AppCompatTextView txtLabelTwoFactor,
      AppCompatTextView txtResendCode, AppCompatTextView txtResendCodeCounter,
      AppCompatTextView txtSendOtpToValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.cardOtp = cardOtp;
    this.cardTwoFactor = cardTwoFactor;
    this.imgBack = imgBack;
    this.otpView = otpView;
    this.rbAskMeOne = rbAskMeOne;
    this.rbAskMeThree = rbAskMeThree;
    this.rbAskMeTwo = rbAskMeTwo;
    this.rgTwoFactor = rgTwoFactor;
    this.txtCodeExpire = txtCodeExpire;
    this.txtCodeExpired = txtCodeExpired;
    this.txtCodeNotSendLabel = txtCodeNotSendLabel;
    this.txtLabelOtp = txtLabelOtp;
    this.txtLabelSendOtpTo = txtLabelSendOtpTo;
    this.txtLabelTwoFactor = txtLabelTwoFactor;
    this.txtResendCode = txtResendCode;
    this.txtResendCodeCounter = txtResendCodeCounter;
    this.txtSendOtpToValue = txtSendOtpToValue;
  }

  /**
   * The shown implementation stores the model, marks it dirty and requests a rebind, so views
   * update on the next binding pass rather than inside this call.
   */
  public abstract void setViewModel(@Nullable OtpVerificationViewModel viewModel);

  @Nullable
  public OtpVerificationViewModel getViewModel() {
    // Returns the last value given to setViewModel, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, so the result is
    // the generated subclass typed as this base class.
    return ViewDataBinding.<ActivityOtpVerifyBinding>inflateInternal(inflater, R.layout.activity_otp_verify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the root is created detached with no parent layout
    // params.
    return ViewDataBinding.<ActivityOtpVerifyBinding>inflateInternal(inflater, R.layout.activity_otp_verify, null, false, component);
  }

  @NonNull
  public static ActivityOtpVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtpVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind helper picks the binding class from the layout id; the cast assumes
    // the view was inflated from activity_otp_verify.
    return (ActivityOtpVerifyBinding)bind(component, view, R.layout.activity_otp_verify);
  }
}
