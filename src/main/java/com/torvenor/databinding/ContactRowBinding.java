/*
 * Holds typed references to the views of the contact_row layout, whose root is a SwipeLayout. Both
 * inflate overloads end in bind, and callers that already have the inflated view can call bind
 * directly. bind looks up each required child by id and either builds an instance with every field
 * set or throws a NullPointerException naming the first id it cannot find. Fields are final, so an
 * instance always points at the views it was bound to.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ContactRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final AppCompatImageView phoneBtn;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  private ContactRowBinding(@NonNull SwipeLayout rootView, @NonNull LanguageTextView delete,
      @NonNull LinearLayout llRow, @NonNull AppCompatImageView phoneBtn,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView textPhone) {
    this.rootView = rootView;
    this.delete = delete;
    this.llRow = llRow;
    this.phoneBtn = phoneBtn;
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
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params for the root without
    // adding it. Attaching is done separately below, and attachToParent true with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.contact_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the first id that was not found.
    int id;
    missingId: {
      id = R.id.delete;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. A match of another class throws ClassCastException at this assignment.
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_row;
      LinearLayout llRow = ViewBindings.findChildViewById(rootView, id);
      if (llRow == null) {
        break missingId;
      }

      id = R.id.phoneBtn;
      AppCompatImageView phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      // The root itself is this field, and the cast throws ClassCastException if rootView is not a
      // SwipeLayout.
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

      return new ContactRowBinding((SwipeLayout) rootView, delete, llRow, phoneBtn,
          rowTabHomePlansSwipeLayout, textFLname, textPhone);
    }
    // Example: if delete and ll_row are found but phoneBtn is not, id equals R.id.phoneBtn here
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
