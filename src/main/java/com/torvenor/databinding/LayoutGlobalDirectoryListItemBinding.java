package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.globaldirectory.model.Directory;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Data-binding holder for layout_global_directory_list_item. The list row shows a favourite
 * button, a tick, an image, a progress bar and a name. Two bindable variables drive it: isSelected
 * and viewModel.
 */
public abstract class LayoutGlobalDirectoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnFav;

  @NonNull
  public final AppCompatImageView ivRightTick;

  @NonNull
  public final ShapeableImageView ivUserImage;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final AppCompatTextView txtUserName;

  /**
   * This is nullable. The implementation unboxes null as false, which gives the deselected
   * background and a hidden tick.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * This is nullable. A null row shows no name and the empty star.
   */
  @Bindable
  protected Directory mViewModel;

  protected LayoutGlobalDirectoryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull AppCompatImageButton btnFav,
      @NonNull AppCompatImageView ivRightTick, @NonNull ShapeableImageView ivUserImage,
      @NonNull ProgressBar progressIndicator, @NonNull AppCompatTextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFav = btnFav;
    this.ivRightTick = ivRightTick;
    this.ivUserImage = ivUserImage;
    this.progressIndicator = progressIndicator;
    this.txtUserName = txtUserName;
  }

  /**
   * Implementations must set the dirty bit and request a rebind, or the views keep their old
   * state.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setViewModel(@Nullable Directory viewModel);

  @Nullable
  public Directory getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutGlobalDirectoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the other deprecated ones take an explicit component. The non-deprecated
   * overloads pass the default from DataBindingUtil.
   */
  @NonNull
  @Deprecated
  public static LayoutGlobalDirectoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGlobalDirectoryListItemBinding>inflateInternal(inflater, R.layout.layout_global_directory_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGlobalDirectoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGlobalDirectoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGlobalDirectoryListItemBinding>inflateInternal(inflater, R.layout.layout_global_directory_list_item, null, false, component);
  }

  public static LayoutGlobalDirectoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGlobalDirectoryListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from layout_global_directory_list_item.
    return (LayoutGlobalDirectoryListItemBinding)bind(component, view, R.layout.layout_global_directory_list_item);
  }
}
