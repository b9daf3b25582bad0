/*
 * Binds the addition_contact layout, a LinearLayout root holding a RecyclerView and a
 * CustomTextView, to typed fields. The inflate methods build the tree and call bind. bind requires
 * both children and throws a NullPointerException that names the first one it cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class AdditionContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAdditionContact;

  @NonNull
  public final CustomTextView tvAdditionContact;

  /**
   * The constructor is private, so every instance comes from bind with both children already
   * confirmed.
   */
  private AdditionContactBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAdditionContact, @NonNull CustomTextView tvAdditionContact) {
    this.rootView = rootView;
    this.rvAdditionContact = rvAdditionContact;
    this.tvAdditionContact = tvAdditionContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent by hand, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.addition_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The RecyclerView is checked first. If both children are missing, the error names
      // rv_addition_contact.
      id = R.id.rv_addition_contact;
      RecyclerView rvAdditionContact = ViewBindings.findChildViewById(rootView, id);
      if (rvAdditionContact == null) {
        break missingId;
      }

      id = R.id.tv_addition_contact;
      CustomTextView tvAdditionContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionContact == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout. Any other type throws
      // ClassCastException.
      return new AdditionContactBinding((LinearLayout) rootView, rvAdditionContact,
          tvAdditionContact);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
