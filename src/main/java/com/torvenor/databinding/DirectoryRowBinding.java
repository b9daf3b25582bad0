/*
 * Wraps an inflated directory_row layout, whose root is a LinearLayout, and holds typed references
 * to its ten child views so callers need not look them up again. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up every child by id in a fixed order and
 * either constructs the holder or throws an exception naming the first id it could not find. bind
 * can also be called directly on a view tree inflated elsewhere, and the references never change
 * once built.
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

public final class DirectoryRowBinding implements ViewBinding {
  /**
   * This is the same view bind received, cast to LinearLayout; getRoot returns it, so callers add
   * this object, not any child, to their own hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView callBtn;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CustomTextView companyName;

  @NonNull
  public final AppCompatImageView emailBtn;

  @NonNull
  public final AppCompatImageView phoneBtn;

  @NonNull
  public final CustomTextView roleName;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView textType;

  @NonNull
  public final CustomTextView txtId;

  @NonNull
  public final CustomTextView userName;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is present; no field is null after construction.
   */
  private DirectoryRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView callBtn,
      @NonNull LinearLayout clickArea, @NonNull CustomTextView companyName,
      @NonNull AppCompatImageView emailBtn, @NonNull AppCompatImageView phoneBtn,
      @NonNull CustomTextView roleName, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView textType, @NonNull CustomTextView txtId,
      @NonNull CustomTextView userName) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.clickArea = clickArea;
    this.companyName = companyName;
    this.emailBtn = emailBtn;
    this.phoneBtn = phoneBtn;
    this.roleName = roleName;
    this.textPhone = textPhone;
    this.textType = textType;
    this.txtId = txtId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML get no parent LayoutParams; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because passing true would make inflate return the parent
    // instead of the new row, and bind would then search the wrong tree. When given, the parent
    // only supplies LayoutParams, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.directory_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoryRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first sets id and then searches rootView's descendants. A null result breaks out
    // of the block with id still naming the view that was not found. For example, if callBtn is
    // found but clickArea is not, id equals R.id.clickArea and the remaining eight lookups are
    // skipped.
    missingId: {
      id = R.id.callBtn;
      // Assigning to a typed local casts the found view, so a view with this id but of another
      // class throws ClassCastException here instead of taking the missing-id path.
      AppCompatImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.companyName;
      CustomTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.emailBtn;
      AppCompatImageView emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.phoneBtn;
      AppCompatImageView phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.roleName;
      CustomTextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textType;
      CustomTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.txtId;
      CustomTextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.userName;
      CustomTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeeded; the cast assumes the layout root
      // is a LinearLayout.
      return new DirectoryRowBinding((LinearLayout) rootView, callBtn, clickArea, companyName,
          emailBtn, phoneBtn, roleName, textPhone, textType, txtId, userName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/clickArea".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
