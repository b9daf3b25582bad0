/*
 * Binds the project_file_node layout: the root LinearLayout, two AppCompatImageViews (imgDelete
 * and imgInfo) and the tvFileName CustomTextView. Both inflate overloads produce a detached root,
 * attach it to the parent only on request, and pass it to bind. bind fails with a
 * NullPointerException naming the first child id it cannot find.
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

public final class ProjectFileNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final CustomTextView tvFileName;

  private ProjectFileNodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgDelete, @NonNull AppCompatImageView imgInfo,
      @NonNull CustomTextView tvFileName) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgInfo = imgInfo;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectFileNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the node unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectFileNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the node root instead of the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.project_file_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectFileNodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run imgDelete, imgInfo, tv_file_name. id is updated before each one, so a break
    // leaves it at the failing id, and only the first absent view is named.
    missingId: {
      id = R.id.imgDelete;
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      CustomTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The root is cast, not searched, so its type is checked only here: a non-LinearLayout root
      // throws ClassCastException.
      return new ProjectFileNodeBinding((LinearLayout) rootView, imgDelete, imgInfo, tvFileName);
    }
    // getResourceName gives the package:type/name form, for example com.torvenor:id/tv_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
