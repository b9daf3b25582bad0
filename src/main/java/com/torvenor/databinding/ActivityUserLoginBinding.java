/*
 * Holds the views of the activity_user_login layout as public final fields, plus the
 * LoginViewModel the layout reads, on top of ViewDataBinding's view tracking. Callers get an
 * instance from one of the static inflate or bind methods. Each of these ends in ViewDataBinding's
 * inflateInternal or bind with this layout id. Callers then hand the binding a view model through
 * setViewModel, which a concrete subclass implements. The overloads without a component argument
 * fill in DataBindingUtil's default component.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.login.viewmodel.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of activity_user_login, in the form the data binding compiler generates: the views with ids as
 * fields, and the view model variable, which ActivityUserLoginBindingImpl sets.
 */
public abstract class ActivityUserLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCreateAccount;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ConstraintLayout clBottomWidgets;

  @NonNull
  public final Group clGroupLoginVia;

  @NonNull
  public final TextInputLayout etPassword;

  @NonNull
  public final TextInputLayout etUsername;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final Spinner qaTeamSpinner;

  @NonNull
  public final AppCompatTextView txtCode;

  @NonNull
  public final AppCompatTextView txtEmail;

  @NonNull
  public final AppCompatTextView txtForgotPassword;

  @NonNull
  public final AppCompatTextView txtLabelLoginOr;

  @NonNull
  public final AppCompatTextView txtLabelLoginVia;

  @NonNull
  public final AppCompatTextView txtPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtTitleCfSite;

  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityUserLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCreateAccount,
      MaterialButton btnLogin,
      ConstraintLayout clBottomWidgets,
      Group clGroupLoginVia,
      TextInputLayout etPassword,
      TextInputLayout etUsername,
      AppCompatImageView imgLogo,
      Spinner qaTeamSpinner,
      AppCompatTextView txtCode,
      AppCompatTextView txtEmail,
      AppCompatTextView txtForgotPassword,
      AppCompatTextView txtLabelLoginOr,
      AppCompatTextView txtLabelLoginVia,
      AppCompatTextView txtPrivacyPolicy,
      AppCompatTextView txtTitleCfSite) {
    // The component, root view and count of observed local fields go to ViewDataBinding before any
    // view field is set; the view arguments are then stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateAccount = btnCreateAccount;
    this.btnLogin = btnLogin;
    this.clBottomWidgets = clBottomWidgets;
    this.clGroupLoginVia = clGroupLoginVia;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.imgLogo = imgLogo;
    this.qaTeamSpinner = qaTeamSpinner;
    this.txtCode = txtCode;
    this.txtEmail = txtEmail;
    this.txtForgotPassword = txtForgotPassword;
    this.txtLabelLoginOr = txtLabelLoginOr;
    this.txtLabelLoginVia = txtLabelLoginVia;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTitleCfSite = txtTitleCfSite;
  }

  /**
   * Abstract: the concrete binding decides how the model is stored and when the layout is
   * re-evaluated; null is allowed.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, unattached, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends either here or in the two-argument variant below, and both pass
    // R.layout.activity_user_login to inflateInternal.
    return ViewDataBinding.<ActivityUserLoginBinding>inflateInternal(inflater, R.layout.activity_user_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above with a null root and attachToRoot false, so the returned root is not added to
    // any parent.
    return ViewDataBinding.<ActivityUserLoginBinding>inflateInternal(inflater, R.layout.activity_user_login, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static ActivityUserLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind is given this layout id, and its result is cast to this type.
    return (ActivityUserLoginBinding)bind(component, view, R.layout.activity_user_login);
  }
}
