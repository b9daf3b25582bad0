/*
 * Gives the change-password screen typed references to fifteen views of its layout and holds the
 * bound ChangePasswordViewModel. The static inflate and bind methods all reach ViewDataBinding,
 * which builds the binding for R.layout.activity_change_password; setViewModel is then called on
 * the result to connect the view model.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.changepassword.viewmodel.ChangePasswordViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of activity_change_password, in the form the data binding compiler generates: the views with ids as
 * fields, and the view model variable, which ActivityChangePasswordBindingImpl sets.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor; none of them changes after
   * binding.
   */
  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final NestedScrollView cardOtp;

  @NonNull
  public final TextInputLayout etConfirmCp;

  @NonNull
  public final TextInputLayout etNewCp;

  @NonNull
  public final TextInputLayout etOldCp;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * The five strength images are separate fields, passwordstrength1 to passwordstrength5, not a
   * list.
   */
  @NonNull
  public final ShapeableImageView passwordstrength1;

  @NonNull
  public final ShapeableImageView passwordstrength2;

  @NonNull
  public final ShapeableImageView passwordstrength3;

  @NonNull
  public final ShapeableImageView passwordstrength4;

  @NonNull
  public final ShapeableImageView passwordstrength5;

  @NonNull
  public final AppCompatTextView txtConPassValidLabel;

  @NonNull
  public final AppCompatTextView txtLabelOtp;

  @NonNull
  public final AppCompatTextView txtLabelSendOtpTo;

  @NonNull
  public final AppCompatTextView txtPassValidLabel;

  @Bindable
  protected ChangePasswordViewModel mViewModel;

  /**
   * Protected: instances come from the subclass, reached through inflate or bind.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnVerify,
      NestedScrollView cardOtp,
      TextInputLayout etConfirmCp,
      TextInputLayout etNewCp,
      TextInputLayout etOldCp,
      AppCompatImageView imgBack,
      ShapeableImageView passwordstrength1,
      ShapeableImageView passwordstrength2,
      ShapeableImageView passwordstrength3,
      ShapeableImageView passwordstrength4,
      ShapeableImageView passwordstrength5,
      AppCompatTextView txtConPassValidLabel,
      AppCompatTextView txtLabelOtp,
      AppCompatTextView txtLabelSendOtpTo,
      AppCompatTextView txtPassValidLabel) {
    // _localFieldCount is the number of observable fields the binding watches; ViewDataBinding
    // sizes its listener array from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.cardOtp = cardOtp;
    this.etConfirmCp = etConfirmCp;
    this.etNewCp = etNewCp;
    this.etOldCp = etOldCp;
    this.imgBack = imgBack;
    this.passwordstrength1 = passwordstrength1;
    this.passwordstrength2 = passwordstrength2;
    this.passwordstrength3 = passwordstrength3;
    this.passwordstrength4 = passwordstrength4;
    this.passwordstrength5 = passwordstrength5;
    this.txtConPassValidLabel = txtConPassValidLabel;
    this.txtLabelOtp = txtLabelOtp;
    this.txtLabelSendOtpTo = txtLabelSendOtpTo;
    this.txtPassValidLabel = txtPassValidLabel;
  }

  /**
   * Abstract here; implemented by the concrete binding class.
   */
  public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);

  @Nullable
  public ChangePasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent() returns the component set with setDefaultComponent, or
    // null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component; the others pass the default one.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root's layout_ attributes are not applied to any parent, and the view is not
    // attached.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    // For a view already inflated from activity_change_password, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this type; the layout id tells ViewDataBinding which binding to build for the view.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
