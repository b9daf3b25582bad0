/*
 * Declares the data-binding class for the fragment_select_country_code_bottom_sheet layout. It
 * exposes its root FrameLayout, the binding of an included header layout, a RecyclerView, and a
 * bindable view-model slot. The inflate and bind overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call into
 * ViewDataBinding with this layout's id, and the library resolves that id to the concrete subclass
 * that implements setViewModel.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.modules.selectcountrycode.viewmodel.SelectCountryCodeViewModel;

public abstract class FragmentSelectCountryCodeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout coordinatorLayout;

  /**
   * A binding object for the included header layout, not a raw view. Its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutBottomSheetHeaderBinding inHeader;

  @NonNull
  public final RecyclerView rvCountryCode;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected SelectCountryCodeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for change
   * callbacks.
   */
  protected FragmentSelectCountryCodeBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout coordinatorLayout, LayoutBottomSheetHeaderBinding inHeader,
      RecyclerView rvCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.inHeader = inHeader;
    this.rvCountryCode = rvCountryCode;
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting the model schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable SelectCountryCodeViewModel viewModel);

  @Nullable
  public SelectCountryCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectCountryCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCountryCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach flag is passed through unchanged, so with true the view is added to root by the
    // library.
    return ViewDataBinding.<FragmentSelectCountryCodeBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_select_country_code_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectCountryCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCountryCodeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot to a container itself.
    return ViewDataBinding.<FragmentSelectCountryCodeBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_select_country_code_bottom_sheet, null, false, component);
  }

  @NonNull
  public static FragmentSelectCountryCodeBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCountryCodeBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the concrete binding class for this view before the
    // cast.
    return (FragmentSelectCountryCodeBottomSheetBinding)bind(component, view, R.layout.fragment_select_country_code_bottom_sheet);
  }
}
