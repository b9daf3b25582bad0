/*
 * Declares the data-binding type for the item_country_code layout. It holds a ConstraintLayout and
 * three text views, plus a bindable CountryCodeModel that a subclass pushes into the views. The
 * static inflate and bind overloads all go through ViewDataBinding and DataBindingUtil, which pick
 * the concrete binding for R.layout.item_country_code. The non-deprecated overloads pass the
 * default binding component. The model is read through getViewModel and written through the
 * abstract setViewModel.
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
import com.torvenor.modules.selectcountrycode.model.CountryCodeModel;

public abstract class ItemCountryCodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCountryMain;

  @NonNull
  public final AppCompatTextView txtCountryCode;

  @NonNull
  public final AppCompatTextView txtCountryName;

  @NonNull
  public final AppCompatTextView txtFlag;

  /**
   * Written only by setViewModel in a subclass; getViewModel returns it as is, and null until a
   * model is set.
   */
  @Bindable
  protected CountryCodeModel mViewModel;

  protected ItemCountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCountryMain, AppCompatTextView txtCountryCode,
      AppCompatTextView txtCountryName, AppCompatTextView txtFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCountryMain = clCountryMain;
    this.txtCountryCode = txtCountryCode;
    this.txtCountryName = txtCountryName;
    this.txtFlag = txtFlag;
  }

  /**
   * Implementations store the model and schedule the views to be refreshed from it.
   */
  public abstract void setViewModel(@Nullable CountryCodeModel viewModel);

  @Nullable
  public CountryCodeModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data-binding library inflates R.layout.item_country_code and returns its binding
    // instance, attached to root when attachToRoot is true.
    return ViewDataBinding.<ItemCountryCodeBinding>inflateInternal(inflater, R.layout.item_country_code, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCountryCodeBinding>inflateInternal(inflater, R.layout.item_country_code, null, false, component);
  }

  @NonNull
  public static ItemCountryCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCountryCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind checks the view against R.layout.item_country_code and returns the
    // matching binding, which is cast to this type.
    return (ItemCountryCodeBinding)bind(component, view, R.layout.item_country_code);
  }
}
