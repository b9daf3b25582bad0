/*
 * Abstract data binding for the email-login bottom sheet. It exposes the sheet's ConstraintLayout,
 * the TextInputLayout and the included header's binding as final fields, and it holds the
 * LoginViaEmailViewModel that a subclass binds into those views. The inflate overloads create the
 * fragment_login_via_email_bottom_sheet layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that is already inflated. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent().
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.loginviaemail.viewmodel.LoginViaEmailViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentLoginViaEmailBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChooseLoginTypeEmail;

  @NonNull
  public final TextInputLayout edtEmail;

  @NonNull
  public final LayoutBottomSheetHeaderBinding inHeader;

  /**
   * Assigned by the subclass's setViewModel; getViewModel returns it as stored, so it is null
   * until a model is set.
   */
  @Bindable
  protected LoginViaEmailViewModel mViewModel;

  protected FragmentLoginViaEmailBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clChooseLoginTypeEmail, TextInputLayout edtEmail,
      LayoutBottomSheetHeaderBinding inHeader) {
    // _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.clChooseLoginTypeEmail = clChooseLoginTypeEmail;
    this.edtEmail = edtEmail;
    this.inHeader = inHeader;
  }

  public abstract void setViewModel(@Nullable LoginViaEmailViewModel viewModel);

  @Nullable
  public LoginViaEmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginViaEmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginViaEmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag decides whether the inflated layout is added to root or only uses root
    // for its layout params.
    return ViewDataBinding.<FragmentLoginViaEmailBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_login_via_email_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginViaEmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginViaEmailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned detached, and layout params
    // from the XML root have no parent to be resolved against.
    return ViewDataBinding.<FragmentLoginViaEmailBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_login_via_email_bottom_sheet, null, false, component);
  }

  public static FragmentLoginViaEmailBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginViaEmailBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout id.
    return (FragmentLoginViaEmailBottomSheetBinding)bind(component, view, R.layout.fragment_login_via_email_bottom_sheet);
  }
}
