/*
 * Exposes the views of layout_select_login_type as four final fields, plus one bindable
 * AuthenticationModel variable. Subclasses receive the views through the constructor and must
 * implement setViewModel, which stores mViewModel; getViewModel only reads it back. The static
 * inflate and bind methods create instances through ViewDataBinding. The shorter overloads pass
 * DataBindingUtil's default component on to the deprecated overloads that take a component.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.sendverification.model.AuthenticationModel;

public abstract class LayoutSelectLoginTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCircleImage;

  @NonNull
  public final AppCompatTextView txtLoginType;

  @NonNull
  public final AppCompatTextView txtLoginTypeValue;

  /**
   * Null until setViewModel runs; the subclass writes it and getViewModel returns it unchanged.
   */
  @Bindable
  protected AuthenticationModel mViewModel;

  /**
   * The caller finds the views before this runs, so each field is set once and never reassigned.
   */
  protected LayoutSelectLoginTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheck, AppCompatImageView ivCircleImage,
      AppCompatTextView txtLoginType, AppCompatTextView txtLoginTypeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivCircleImage = ivCircleImage;
    this.txtLoginType = txtLoginType;
    this.txtLoginTypeValue = txtLoginTypeValue;
  }

  /**
   * Implementations store the model in mViewModel and schedule the views to be refreshed from it.
   */
  public abstract void setViewModel(@Nullable AuthenticationModel viewModel);

  @Nullable
  public AuthenticationModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutSelectLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_select_login_type, adds it to root only when attachToRoot is
    // true, and returns the binding for the new hierarchy.
    return ViewDataBinding.<LayoutSelectLoginTypeBinding>inflateInternal(inflater, R.layout.layout_select_login_type, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is not attached and no parent supplies layout
    // parameters for the root.
    return ViewDataBinding.<LayoutSelectLoginTypeBinding>inflateInternal(inflater, R.layout.layout_select_login_type, null, false, component);
  }

  public static LayoutSelectLoginTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectLoginTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout_select_login_type hierarchy.
    return (LayoutSelectLoginTypeBinding)bind(component, view, R.layout.layout_select_login_type);
  }
}
