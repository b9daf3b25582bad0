/*
 * Binds the project_folder_item layout: the root LinearLayout, two AppCompatImageViews (ivDelete
 * and ivFolder) and two CustomTextViews (tvFolderName and tvItem). inflate always inflates
 * detached, attaches to the parent only when asked, and then calls bind. bind looks up the four
 * children in order and, on the first absent one, throws a NullPointerException with that view's
 * resource name. A binding exists only if all four were found.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProjectFolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivFolder;

  @NonNull
  public final CustomTextView tvFolderName;

  @NonNull
  public final CustomTextView tvItem;

  private ProjectFolderItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivFolder,
      @NonNull CustomTextView tvFolderName, @NonNull CustomTextView tvItem) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivFolder = ivFolder;
    this.tvFolderName = tvFolderName;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attached nor given parent layout params. The caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root instead of the parent. Manual
    // attaching follows, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.project_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectFolderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Search order is iv_delete, iv_folder, tv_folder_name, tv_item. Because id is set before each
    // search, a break carries the failing id out of the block. If both iv_folder and tv_item were
    // absent, only iv_folder is reported.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      AppCompatImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      CustomTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_item;
      CustomTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root is cast here without any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      return new ProjectFolderItemBinding((LinearLayout) rootView, ivDelete, ivFolder,
          tvFolderName, tvItem);
    }
    // getResourceName gives package:type/name form, for example com.torvenor:id/tv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
