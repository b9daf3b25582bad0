/*
 * Ties the project dialog layout to typed view fields. Either inflate call builds the tree from
 * the add_project_dialog_activity layout and passes its root to bind, and a caller that already
 * has a built tree can call bind directly. bind looks up five LinearEditTextView children by id,
 * one after another, and creates an instance holding them and the root only when all five are
 * found. Every field is final and set once in the private constructor, so a binding never changes
 * after bind returns.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class AddProjectDialogActivityBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearEditTextView letCustomer;

  @NonNull
  public final LinearEditTextView letProjectId;

  @NonNull
  public final LinearEditTextView letProjectName;

  @NonNull
  public final LinearEditTextView letProjectStatus;

  @NonNull
  public final LinearEditTextView letProjectType;

  /**
   * Reached only from bind after every lookup has succeeded, which is what lets each field carry
   * NonNull.
   */
  private AddProjectDialogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearEditTextView letCustomer, @NonNull LinearEditTextView letProjectId,
      @NonNull LinearEditTextView letProjectName, @NonNull LinearEditTextView letProjectStatus,
      @NonNull LinearEditTextView letProjectType) {
    this.rootView = rootView;
    this.letCustomer = letCustomer;
    this.letProjectId = letProjectId;
    this.letProjectName = letProjectName;
    this.letProjectStatus = letProjectStatus;
    this.letProjectType = letProjectType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddProjectDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is built without layout params from a
    // container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddProjectDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.add_project_dialog_activity, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must supply a parent, since a null parent fails here
      // with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddProjectDialogActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.let_customer;
      LinearEditTextView letCustomer = ViewBindings.findChildViewById(rootView, id);
      if (letCustomer == null) {
        break missingId;
      }

      id = R.id.let_Project_id;
      LinearEditTextView letProjectId = ViewBindings.findChildViewById(rootView, id);
      if (letProjectId == null) {
        break missingId;
      }

      id = R.id.let_project_name;
      LinearEditTextView letProjectName = ViewBindings.findChildViewById(rootView, id);
      if (letProjectName == null) {
        break missingId;
      }

      id = R.id.let_project_status;
      LinearEditTextView letProjectStatus = ViewBindings.findChildViewById(rootView, id);
      if (letProjectStatus == null) {
        break missingId;
      }

      id = R.id.let_project_type;
      LinearEditTextView letProjectType = ViewBindings.findChildViewById(rootView, id);
      if (letProjectType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AddProjectDialogActivityBinding((LinearLayout) rootView, letCustomer, letProjectId,
          letProjectName, letProjectStatus, letProjectType);
    }
    // Only the first missing view is reported. For example, if the customer field is absent, the
    // message ends in "com.torvenor:id/let_customer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
