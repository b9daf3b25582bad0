/*
 * Binds the contact-addition layout, giving typed access to its image view and RecyclerView under
 * a LinearLayout root. Callers either call inflate, which builds the tree and then binds it, or
 * call bind on an existing tree. Both paths end in the same lookup, which rejects a tree lacking
 * either child.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class EditAdditionContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdditionContact;

  @NonNull
  public final RecyclerView rvAdditionContact;

  private EditAdditionContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAdditionContact, @NonNull RecyclerView rvAdditionContact) {
    this.rootView = rootView;
    this.ivAdditionContact = ivAdditionContact;
    this.rvAdditionContact = rvAdditionContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAdditionContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root keeps no container layout
    // params and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAdditionContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.edit_addition_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAdditionContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order, image first. If the image is missing, the RecyclerView
      // is never searched and the error names iv_addition_contact.
      id = R.id.iv_addition_contact;
      AppCompatImageView ivAdditionContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAdditionContact == null) {
        break missingId;
      }

      id = R.id.rv_addition_contact;
      RecyclerView rvAdditionContact = ViewBindings.findChildViewById(rootView, id);
      if (rvAdditionContact == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new EditAdditionContactBinding((LinearLayout) rootView, ivAdditionContact,
          rvAdditionContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
