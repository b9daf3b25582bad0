/*
 * Declares the data-binding type for the forgot-password bottom sheet: typed fields for its views,
 * a nested header binding and a bindable ForgotPasswordViewModel slot. Every inflate overload
 * leads to ViewDataBinding.inflateInternal with this layout's ID. Both bind overloads lead to
 * ViewDataBinding.bind, using DataBindingUtil's default component unless a component is passed.
 * The class is abstract and setViewModel has no body here, so a concrete subclass decides how the
 * model is stored and applied.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.forgotpassword.viewmodel.ForgotPasswordViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentForgotPasswordBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final ConstraintLayout clChooseForgotPassword;

  @NonNull
  public final FrameLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout edForgot;

  @NonNull
  public final LayoutBottomSheetHeaderBinding inHeader;

  @NonNull
  public final AppCompatTextView txtForgotPassword;

  @Bindable
  protected ForgotPasswordViewModel mViewModel;

  protected FragmentForgotPasswordBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSend, ConstraintLayout clChooseForgotPassword,
      FrameLayout coordinatorLayout, TextInputLayout edForgot,
      LayoutBottomSheetHeaderBinding inHeader, AppCompatTextView txtForgotPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.clChooseForgotPassword = clChooseForgotPassword;
    this.coordinatorLayout = coordinatorLayout;
    this.edForgot = edForgot;
    this.inHeader = inHeader;
    this.txtForgotPassword = txtForgotPassword;
  }

  public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

  /**
   * Returns mViewModel as it stands, which is null until something assigns it.
   */
  @Nullable
  public ForgotPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForgotPasswordBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This delegates to the two-argument overload, which passes a null root and false, so the
    // result is not attached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentForgotPasswordBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates by layout ID and returns the binding created for it, using the
    // given component.
    return ViewDataBinding.<FragmentForgotPasswordBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_forgot_password_bottom_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_forgot_password_bottom_sheet, null, false, component);
  }

  public static FragmentForgotPasswordBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID lets data binding pick the binding for this view, and the cast assumes the
    // view was inflated from fragment_forgot_password_bottom_sheet.
    return (FragmentForgotPasswordBottomSheetBinding)bind(component, view, R.layout.fragment_forgot_password_bottom_sheet);
  }
}
