/*
 * Ties the add_retainage layout to five typed view fields and its LinearLayout root. inflate
 * builds the tree, adds it to a parent when asked, and passes the root to bind; bind can also be
 * called on an existing tree. Each id is looked up in turn, and an absent view stops the lookups
 * with a NullPointerException, so a returned binding always has all five.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddRetainageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView Cancelbutton;

  @NonNull
  public final CustomEditText editDiscountAmt;

  @NonNull
  public final LanguageTextView messageTitleIs;

  @NonNull
  public final LanguageTextView okbutton;

  @NonNull
  public final RelativeLayout titlTroll;

  /**
   * Private; only bind constructs instances, after all five lookups have produced views.
   */
  private AddRetainageBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView Cancelbutton, @NonNull CustomEditText editDiscountAmt,
      @NonNull LanguageTextView messageTitleIs, @NonNull LanguageTextView okbutton,
      @NonNull RelativeLayout titlTroll) {
    this.rootView = rootView;
    this.Cancelbutton = Cancelbutton;
    this.editDiscountAmt = editDiscountAmt;
    this.messageTitleIs = messageTitleIs;
    this.okbutton = okbutton;
    this.titlTroll = titlTroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type of ViewBinding to the LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static AddRetainageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRetainageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so bind gets the layout root, not parent; attaching happens
    // in the next step.
    View root = inflater.inflate(R.layout.add_retainage, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRetainageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.Cancelbutton;
      LanguageTextView Cancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (Cancelbutton == null) {
        break missingId;
      }

      id = R.id.editDiscountAmt;
      // The variable's type fixes the generic result of findChildViewById; a view with this id
      // that is not a CustomEditText makes the assignment throw ClassCastException.
      CustomEditText editDiscountAmt = ViewBindings.findChildViewById(rootView, id);
      if (editDiscountAmt == null) {
        break missingId;
      }

      id = R.id.message_title_is;
      LanguageTextView messageTitleIs = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleIs == null) {
        break missingId;
      }

      id = R.id.okbutton;
      LanguageTextView okbutton = ViewBindings.findChildViewById(rootView, id);
      if (okbutton == null) {
        break missingId;
      }

      id = R.id.titlTroll;
      RelativeLayout titlTroll = ViewBindings.findChildViewById(rootView, id);
      if (titlTroll == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException.
      return new AddRetainageBinding((LinearLayout) rootView, Cancelbutton, editDiscountAmt,
          messageTitleIs, okbutton, titlTroll);
    }
    // Reports one id only, for example "com.torvenor:id/editDiscountAmt", even when later
    // views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
