/*
 * Holds typed references to the views of the contact_row_project1 layout: a SwipeLayout root
 * holding a delete view, an item area and a row of call, email and phone image buttons. inflate
 * creates the view tree and hands it to bind, and bind can also be called on a view inflated
 * elsewhere. bind checks nine children in a fixed order and either returns an instance with all
 * fields set or throws a NullPointerException that names the first missing id. Each instance is
 * immutable after construction.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ContactRowProject1Binding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final AppCompatImageView cellBtn;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final AppCompatImageView emailBtn;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final AppCompatImageView phoneBtn;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  private ContactRowProject1Binding(@NonNull SwipeLayout rootView,
      @NonNull AppCompatImageView cellBtn, @NonNull CustomTextView delete,
      @NonNull AppCompatImageView emailBtn, @NonNull LinearLayout icons,
      @NonNull AppCompatImageView phoneBtn, @NonNull RelativeLayout rlItem,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView textPhone) {
    this.rootView = rootView;
    this.cellBtn = cellBtn;
    this.delete = delete;
    this.emailBtn = emailBtn;
    this.icons = icons;
    this.phoneBtn = phoneBtn;
    this.rlItem = rlItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRowProject1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the row is detached and has no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRowProject1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root while still letting a non-null parent
    // supply layout params. With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.contact_row_project1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRowProject1Binding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the failure path below can report it.
    int id;
    missingId: {
      id = R.id.cellBtn;
      // Returns null when no view below rootView has this id. A view of another class under this
      // id makes the assignment throw ClassCastException.
      AppCompatImageView cellBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellBtn == null) {
        break missingId;
      }

      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.emailBtn;
      AppCompatImageView emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.phoneBtn;
      AppCompatImageView phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
      if (rlItem == null) {
        break missingId;
      }

      // No lookup here: the root is reused as this field, and the cast fails with
      // ClassCastException if the layout root is not a SwipeLayout.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      // Reached only when all eight looked-up views were found.
      return new ContactRowProject1Binding((SwipeLayout) rootView, cellBtn, delete, emailBtn,
          icons, phoneBtn, rlItem, rowTabHomePlansSwipeLayout, textFLname, textPhone);
    }
    // Example: with cellBtn, delete and emailBtn present but icons absent, the block exits at the
    // icons check, id is R.id.icons, and the exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
