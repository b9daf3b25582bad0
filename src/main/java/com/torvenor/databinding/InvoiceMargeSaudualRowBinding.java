/*
 * Binds layout invoice_marge_saudual_row, whose root is a SwipeLayout, to typed fields. inflate
 * passes the inflated root to bind, which looks up five child views by id and reuses the root
 * itself for rowTabHomePlansSwipeLayout. It then builds the binding, or throws naming the first
 * missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class InvoiceMargeSaudualRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final CustomTextView delete;

  /**
   * The same object as rootView, reachable both through this field and through getRoot.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textcost;

  @NonNull
  public final CustomTextView texttotal;

  private InvoiceMargeSaudualRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull CustomTextView delete,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView textcost, @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.delete = delete;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textcost = textcost;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceMargeSaudualRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceMargeSaudualRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, attachToParent true needs a non-null parent because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.invoice_marge_saudual_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceMargeSaudualRowBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.checkbox;
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The root is taken by casting rather than by lookup, because findChildViewById searches
      // only the root's descendants and would not find the root's own id. A root that is not a
      // SwipeLayout throws ClassCastException here, before the remaining three lookups run.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textcost;
      CustomTextView textcost = ViewBindings.findChildViewById(rootView, id);
      if (textcost == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as rowTabHomePlansSwipeLayout.
      return new InvoiceMargeSaudualRowBinding((SwipeLayout) rootView, checkbox, delete,
          rowTabHomePlansSwipeLayout, textFLname, textcost, texttotal);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
