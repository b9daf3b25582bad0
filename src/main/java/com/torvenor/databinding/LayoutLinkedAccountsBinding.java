/*
 * Declares the data-binding holder for the layout_linked_accounts layout: five child views as
 * final fields, plus two bindable inputs, an AccountsData view model and a selection flag. The
 * setters are abstract and the getters only read the protected fields, so a subclass must both
 * store the value and schedule the view update. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_linked_accounts,
 * and each returns the result typed as this class.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.forgotpassword.model.AccountsData;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class LayoutLinkedAccountsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final ShapeableImageView ivUserImage;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final AppCompatTextView txtLoginType;

  @NonNull
  public final AppCompatTextView txtLoginTypeValue;

  /**
   * Null until setViewModel runs; getViewModel returns whatever the subclass stored here.
   */
  @Bindable
  protected AccountsData mViewModel;

  /**
   * Starts false, the Java default, until setIsSelected is called.
   */
  @Bindable
  protected boolean mIsSelected;

  /**
   * The view references arrive already resolved and are only stored here, while _localFieldCount
   * is handed to ViewDataBinding unchanged.
   */
  protected LayoutLinkedAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCheck, ShapeableImageView ivUserImage, ProgressBar progressIndicator,
      AppCompatTextView txtLoginType, AppCompatTextView txtLoginTypeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivUserImage = ivUserImage;
    this.progressIndicator = progressIndicator;
    this.txtLoginType = txtLoginType;
    this.txtLoginTypeValue = txtLoginTypeValue;
  }

  /**
   * An implementation has to assign mViewModel, since getViewModel reads only that field.
   */
  public abstract void setViewModel(@Nullable AccountsData viewModel);

  @Nullable
  public AccountsData getViewModel() {
    return mViewModel;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static LayoutLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null, and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_linked_accounts, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root and binds it in one step, passing attachToRoot through as
    // given.
    return ViewDataBinding.<LayoutLinkedAccountsBinding>inflateInternal(inflater, R.layout.layout_linked_accounts, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_linked_accounts, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<LayoutLinkedAccountsBinding>inflateInternal(inflater, R.layout.layout_linked_accounts, null, false, component);
  }

  public static LayoutLinkedAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutLinkedAccountsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view by the layout id, and the cast requires the binding
    // made for that layout to extend this class.
    return (LayoutLinkedAccountsBinding)bind(component, view, R.layout.layout_linked_accounts);
  }
}
