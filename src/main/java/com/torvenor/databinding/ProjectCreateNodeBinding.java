/*
 * Binds the project create node layout: one editable text field, two image views, two nested
 * LinearLayouts and a text view, each held in a final field. Callers obtain the binding through
 * inflate, which inflates the layout and delegates to bind, or call bind on a root they already
 * have. bind checks the six children in declaration order, and the first one it cannot find aborts
 * the whole binding with an exception naming that id.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProjectCreateNodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etCreateFolder;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final LinearLayout llCreateView;

  @NonNull
  public final LinearLayout llEtCreateView;

  @NonNull
  public final CustomTextView tvNewFolder;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ProjectCreateNodeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etCreateFolder, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView ivPlus, @NonNull LinearLayout llCreateView,
      @NonNull LinearLayout llEtCreateView, @NonNull CustomTextView tvNewFolder) {
    this.rootView = rootView;
    this.etCreateFolder = etCreateFolder;
    this.imgClose = imgClose;
    this.ivPlus = ivPlus;
    this.llCreateView = llCreateView;
    this.llEtCreateView = llEtCreateView;
    this.tvNewFolder = tvNewFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectCreateNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectCreateNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, because inflating with
    // attach set to true would return the parent, not this layout's root.
    View root = inflater.inflate(R.layout.project_create_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectCreateNodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.et_create_folder;
      CustomEditText etCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (etCreateFolder == null) {
        break missingId;
      }

      id = R.id.imgClose;
      // findChildViewById returns a generic type, so the declared type drives an unchecked cast; a
      // view of another class under imgClose throws ClassCastException on this assignment instead
      // of returning null.
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ll_createView;
      LinearLayout llCreateView = ViewBindings.findChildViewById(rootView, id);
      if (llCreateView == null) {
        break missingId;
      }

      id = R.id.ll_et_createView;
      LinearLayout llEtCreateView = ViewBindings.findChildViewById(rootView, id);
      if (llEtCreateView == null) {
        break missingId;
      }

      id = R.id.tv_new_folder;
      CustomTextView tvNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFolder == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a LinearLayout; otherwise
      // ClassCastException is thrown even though all six children were found.
      return new ProjectCreateNodeBinding((LinearLayout) rootView, etCreateFolder, imgClose, ivPlus,
          llCreateView, llEtCreateView, tvNewFolder);
    }
    // Reached only through a break, with id holding the first id not found; if iv_plus is missing,
    // the message ends in id/iv_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
