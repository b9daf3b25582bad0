/*
 * Gives typed access to the views of the activity_files_filter_dialog layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and pass its root to bind. bind checks
 * eleven required views in a fixed order and builds the binding for the included inBtn layout
 * along the way. Only a fully resolved tree produces an instance; otherwise bind throws, naming
 * the first missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ActivityFilesFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbAllFile;

  /**
   * Binding of an included layout, built from the view found under the inBtn id, so its children
   * are resolved within that subtree only.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The four FilterOptionView fields share one type, so bind tells them apart only by their ids.
   */
  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfExtension;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfTags;

  @NonNull
  public final LinearLayout tfsearch;

  @NonNull
  public final CustomEditText tvSearch;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityFilesFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbAllFile, @NonNull NewFilterBtnBinding inBtn,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon,
      @NonNull FilterOptionView tfDirectory, @NonNull FilterOptionView tfExtension,
      @NonNull FilterOptionView tfProject, @NonNull FilterOptionView tfTags,
      @NonNull LinearLayout tfsearch, @NonNull CustomEditText tvSearch,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.cbAllFile = cbAllFile;
    this.inBtn = inBtn;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tfDirectory = tfDirectory;
    this.tfExtension = tfExtension;
    this.tfProject = tfProject;
    this.tfTags = tfTags;
    this.tfsearch = tfsearch;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilesFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the parent. It
    // also still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_files_filter_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesFilterDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, with the included inBtn bound as soon as its view is found. A
    // later failure therefore still throws after that nested bind has run.
    missingId: {
      id = R.id.cb_all_file;
      CustomLanguageCheckBox cbAllFile = ViewBindings.findChildViewById(rootView, id);
      if (cbAllFile == null) {
        break missingId;
      }

      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      FilterOptionView tfDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfExtension;
      FilterOptionView tfExtension = ViewBindings.findChildViewById(rootView, id);
      if (tfExtension == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfTags;
      FilterOptionView tfTags = ViewBindings.findChildViewById(rootView, id);
      if (tfTags == null) {
        break missingId;
      }

      id = R.id.tfsearch;
      LinearLayout tfsearch = ViewBindings.findChildViewById(rootView, id);
      if (tfsearch == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      CustomEditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the layout's top element
      // to be a LinearLayout.
      return new ActivityFilesFilterDialogBinding((LinearLayout) rootView, cbAllFile,
          binding_inBtn, ivClose, ivIcon, tfDirectory, tfExtension, tfProject, tfTags, tfsearch,
          tvSearch, tvTitle);
    }
    // Example: with cbAllFile and inBtn present but ivClose absent, the break leaves id at
    // R.id.ivClose, so the exception text names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
