/*
 * Declares the binding for the fragment_linked_account_bottom_sheet layout, with a send button, an
 * included bottom-sheet header bound as its own binding, and a RecyclerView, plus two bindable
 * variables: a LinkedAccountsViewModel and a user name. The class is abstract: it keeps the view
 * fields and variable storage, while the setters are left to a subclass that decides whether a
 * change triggers rebinding. Every inflate and bind overload funnels into ViewDataBinding with
 * this layout's id, using DataBindingUtil's default component when none is passed.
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
import com.torvenor.modules.linkedaccount.viewmodel.LinkedAccountsViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentLinkedAccountBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSend;

  /**
   * The header layout has its own binding class, so its views are reached through this field
   * rather than directly.
   */
  @NonNull
  public final LayoutBottomSheetHeaderBinding inHeader;

  @NonNull
  public final RecyclerView rvListOffAccounts;

  /**
   * Written by the subclass setters and read back by the getters, which add no logic of their own.
   */
  @Bindable
  protected LinkedAccountsViewModel mViewModel;

  @Bindable
  protected String mUserName;

  protected FragmentLinkedAccountBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSend,
      LayoutBottomSheetHeaderBinding inHeader, RecyclerView rvListOffAccounts) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.inHeader = inHeader;
    this.rvListOffAccounts = rvListOffAccounts;
  }

  public abstract void setViewModel(@Nullable LinkedAccountsViewModel viewModel);

  @Nullable
  public LinkedAccountsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  @NonNull
  public static FragmentLinkedAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinkedAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding the data-binding runtime
    // creates for that layout, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentLinkedAccountBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_linked_account_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinkedAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinkedAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached.
    return ViewDataBinding.<FragmentLinkedAccountBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_linked_account_bottom_sheet, null, false, component);
  }

  public static FragmentLinkedAccountBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinkedAccountBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind in ViewDataBinding resolves the binding class from the layout id; the cast
    // relies on that id mapping to this class or a subclass.
    return (FragmentLinkedAccountBottomSheetBinding)bind(component, view, R.layout.fragment_linked_account_bottom_sheet);
  }
}
