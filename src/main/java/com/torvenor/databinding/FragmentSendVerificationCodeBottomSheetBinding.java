/*
 * Declares the data-binding class for the fragment_send_verification_code_bottom_sheet layout. It
 * exposes the included header's binding, a RecyclerView, and a bindable view-model slot. Unlike
 * the country-code sheet, it has no public root field. The parameterless-component overloads pass
 * DataBindingUtil's default component to the deprecated ones. Those call ViewDataBinding with this
 * layout's id so the library can create the concrete subclass that implements setViewModel.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.modules.sendverification.viewmodel.SendVerificationViewModel;

public abstract class FragmentSendVerificationCodeBottomSheetBinding extends ViewDataBinding {
  /**
   * Binding of the included header layout. Its views are reached through this object, not
   * directly.
   */
  @NonNull
  public final LayoutBottomSheetHeaderBinding inHeader;

  @NonNull
  public final RecyclerView rvSelectLoginType;

  /**
   * Set by the subclass's setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  protected SendVerificationViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected FragmentSendVerificationCodeBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutBottomSheetHeaderBinding inHeader,
      RecyclerView rvSelectLoginType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inHeader = inHeader;
    this.rvSelectLoginType = rvSelectLoginType;
  }

  public abstract void setViewModel(@Nullable SendVerificationViewModel viewModel);

  @Nullable
  public SendVerificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSendVerificationCodeBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSendVerificationCodeBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the library adds the new view to root.
    return ViewDataBinding.<FragmentSendVerificationCodeBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_send_verification_code_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSendVerificationCodeBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSendVerificationCodeBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller adds getRoot to its container.
    return ViewDataBinding.<FragmentSendVerificationCodeBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_send_verification_code_bottom_sheet, null, false, component);
  }

  @NonNull
  public static FragmentSendVerificationCodeBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSendVerificationCodeBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the library can choose the right concrete binding for the view
    // before the cast.
    return (FragmentSendVerificationCodeBottomSheetBinding)bind(component, view, R.layout.fragment_send_verification_code_bottom_sheet);
  }
}
