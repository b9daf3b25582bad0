/*
 * Declares the binding surface of the global directory bottom sheet: public references to its
 * views, nested header and no-data bindings, and two bindable variables, viewModel and isSearch.
 * The setters are abstract, so a concrete subclass decides what a change triggers; in
 * FragmentGlobalDirectoryBottomSheetBindingImpl only the view model leads to a rebind. The static
 * inflate and bind methods all go through ViewDataBinding, either with DataBindingUtil's default
 * component or with a caller-supplied one in the deprecated overloads.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.modules.globaldirectory.viewmodel.GlobalDirectoryViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class FragmentGlobalDirectoryBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnAddDirectory;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final MaterialCheckBox cbShowFavDirectory;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final ConstraintLayout clChooseForgotPassword;

  @NonNull
  public final LinearLayoutCompat coordinatorLayout;

  /**
   * Binding for the included header layout, built from the view found in the sheet rather than
   * held as a plain view.
   */
  @NonNull
  public final LayoutBottomSheetHeaderBinding inHeader;

  /**
   * Binding for the included no-data layout, built the same way as inHeader.
   */
  @NonNull
  public final LayoutNoDataBinding inNoData;

  @NonNull
  public final AppCompatImageView ivDivider;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final RecyclerView rvGlobalDirectoryList;

  @NonNull
  public final AppCompatTextView selectDirectoryType;

  @NonNull
  public final AppCompatTextView txtSelectedDic;

  @NonNull
  public final AppCompatTextView txtShowFavLabel;

  /**
   * Read through getViewModel; only the subclass setter writes it, so a change can be paired with
   * a rebind.
   */
  @Bindable
  protected GlobalDirectoryViewModel mViewModel;

  /**
   * Holds the isSearch variable; the shown subclass stores it but reads it nowhere in its
   * bindings.
   */
  @Bindable
  protected Boolean mIsSearch;

  protected FragmentGlobalDirectoryBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnAddDirectory, MaterialButton btnSend,
      MaterialCheckBox cbShowFavDirectory, CircularProgressIndicator circularProgressIndicator,
      ConstraintLayout clChooseForgotPassword, LinearLayoutCompat coordinatorLayout,
      LayoutBottomSheetHeaderBinding inHeader, LayoutNoDataBinding inNoData,
      AppCompatImageView ivDivider, LinearProgressIndicator linearProgress,
      RecyclerView rvGlobalDirectoryList, AppCompatTextView selectDirectoryType,
      AppCompatTextView txtSelectedDic, AppCompatTextView txtShowFavLabel) {
    // _localFieldCount is how many observable slots the subclass uses;
    // FragmentGlobalDirectoryBottomSheetBindingImpl passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddDirectory = btnAddDirectory;
    this.btnSend = btnSend;
    this.cbShowFavDirectory = cbShowFavDirectory;
    this.circularProgressIndicator = circularProgressIndicator;
    this.clChooseForgotPassword = clChooseForgotPassword;
    this.coordinatorLayout = coordinatorLayout;
    this.inHeader = inHeader;
    this.inNoData = inNoData;
    this.ivDivider = ivDivider;
    this.linearProgress = linearProgress;
    this.rvGlobalDirectoryList = rvGlobalDirectoryList;
    this.selectDirectoryType = selectDirectoryType;
    this.txtSelectedDic = txtSelectedDic;
    this.txtShowFavLabel = txtShowFavLabel;
  }

  /**
   * Implementations store the model and may schedule a rebind.
   */
  public abstract void setViewModel(@Nullable GlobalDirectoryViewModel viewModel);

  @Nullable
  public GlobalDirectoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the flag; the shown one requests no rebind.
   */
  public abstract void setIsSearch(@Nullable Boolean isSearch);

  @Nullable
  public Boolean getIsSearch() {
    return mIsSearch;
  }

  @NonNull
  public static FragmentGlobalDirectoryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlobalDirectoryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates fragment_global_directory_bottom_sheet and returns its binding cast
    // to this type.
    return ViewDataBinding.<FragmentGlobalDirectoryBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_global_directory_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGlobalDirectoryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the same default-component path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlobalDirectoryBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root with attach false, so the layout is inflated but not added anywhere.
    return ViewDataBinding.<FragmentGlobalDirectoryBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_global_directory_bottom_sheet, null, false, component);
  }

  @NonNull
  public static FragmentGlobalDirectoryBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlobalDirectoryBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_global_directory_bottom_sheet.
    return (FragmentGlobalDirectoryBottomSheetBinding)bind(component, view, R.layout.fragment_global_directory_bottom_sheet);
  }
}
