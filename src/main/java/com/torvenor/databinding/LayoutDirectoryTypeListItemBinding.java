/*
 * Declares the data-binding contract for a directory-type list row: three views, a selection flag
 * and a DirectoryTypes model. The abstract setters are implemented by
 * LayoutDirectoryTypeListItemBindingImpl, which records what changed and refreshes the views. The
 * getters here only return the stored values. The static inflate and bind overloads go through
 * ViewDataBinding with DataBindingUtil's default component, and the deprecated overloads take an
 * explicit component instead.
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
import com.torvenor.modules.globaldirectory.model.DirectoryTypes;

public abstract class LayoutDirectoryTypeListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRightTick;

  @NonNull
  public final AppCompatImageView ivTypeImage;

  @NonNull
  public final AppCompatTextView txtDirectoryType;

  /**
   * Holds the last value passed to setIsSelected. It is null until set, and the implementation
   * treats null as false.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * Last model passed to setViewModel, null until set; its type name feeds the label.
   */
  @Bindable
  protected DirectoryTypes mViewModel;

  protected LayoutDirectoryTypeListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull AppCompatImageView ivRightTick,
      @NonNull AppCompatImageView ivTypeImage, @NonNull AppCompatTextView txtDirectoryType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightTick = ivRightTick;
    this.ivTypeImage = ivTypeImage;
    this.txtDirectoryType = txtDirectoryType;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than touching
   * views directly.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setViewModel(@Nullable DirectoryTypes viewModel);

  @Nullable
  public DirectoryTypes getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutDirectoryTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDirectoryTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_directory_type_list_item and returns the binding for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutDirectoryTypeListItemBinding>inflateInternal(inflater, R.layout.layout_directory_type_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDirectoryTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDirectoryTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDirectoryTypeListItemBinding>inflateInternal(inflater, R.layout.layout_directory_type_list_item, null, false, component);
  }

  public static LayoutDirectoryTypeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDirectoryTypeListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind creates the binding registered for this layout id on view; the cast
    // expects view to come from layout_directory_type_list_item.
    return (LayoutDirectoryTypeListItemBinding)bind(component, view, R.layout.layout_directory_type_list_item);
  }
}
