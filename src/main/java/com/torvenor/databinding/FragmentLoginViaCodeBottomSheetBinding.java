/*
 * Declares the binding for the fragment_login_via_code_bottom_sheet layout: a login button, a
 * ConstraintLayout and a text view for choosing the login type, a TextInputLayout for the code,
 * and an included bottom-sheet header with its own binding, plus one bindable
 * LoginViaCodeViewModel. The abstract setViewModel is left to a subclass that ties the variable to
 * the views, while this class only stores it and returns it through getViewModel. All inflate and
 * bind overloads end in ViewDataBinding with this layout id, taking the component from
 * DataBindingUtil by default.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.loginviacode.viewmodel.LoginViaCodeViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentLoginViaCodeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ConstraintLayout clChooseLoginTypeCode;

  /**
   * The view under this id is an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView clCodeLayout;

  /**
   * This is the TextInputLayout wrapper that shows the error; the editable field inside it is held
   * only by the subclass.
   */
  @NonNull
  public final TextInputLayout edtCode;

  @NonNull
  public final LayoutBottomSheetHeaderBinding inHeader;

  @Bindable
  protected LoginViaCodeViewModel mViewModel;

  protected FragmentLoginViaCodeBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnLogin, ConstraintLayout clChooseLoginTypeCode,
      AppCompatTextView clCodeLayout, TextInputLayout edtCode, LayoutBottomSheetHeaderBinding inHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.clChooseLoginTypeCode = clChooseLoginTypeCode;
    this.clCodeLayout = clCodeLayout;
    this.edtCode = edtCode;
    this.inHeader = inHeader;
  }

  public abstract void setViewModel(@Nullable LoginViaCodeViewModel viewModel);

  @Nullable
  public LoginViaCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginViaCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component and then inflates by layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginViaCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginViaCodeBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_login_via_code_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginViaCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginViaCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached.
    return ViewDataBinding.<FragmentLoginViaCodeBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_login_via_code_bottom_sheet, null, false, component);
  }

  public static FragmentLoginViaCodeBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginViaCodeBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime picks the binding class for the layout id, and the result is cast to this
    // abstract type.
    return (FragmentLoginViaCodeBottomSheetBinding)bind(component, view, R.layout.fragment_login_via_code_bottom_sheet);
  }
}
