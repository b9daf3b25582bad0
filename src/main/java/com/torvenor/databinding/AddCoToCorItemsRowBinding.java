/*
 * Binds the add_co_to_cor_items_row layout, whose root is a SwipeLayout from the
 * com.daimajia.swipe library, into an object with typed fields for its children. Inflation goes
 * through bind, which finds each child by id under the root, throws on the first missing one, and
 * otherwise builds the instance. Unlike the other child fields, rowTabHomePlansSwipeLayout is not
 * looked up but taken from the root itself, so it is the same object getRoot returns.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class AddCoToCorItemsRowBinding implements ViewBinding {
  /**
   * After bind, both this field and rowTabHomePlansSwipeLayout refer to the root view.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView texttotal;

  private AddCoToCorItemsRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull CustomTextView delete,
      @NonNull LinearLayout llItem, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textFLname, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.delete = delete;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCoToCorItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null; the root is added before bind runs, so a
   * bind failure leaves it attached.
   */
  @NonNull
  public static AddCoToCorItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_co_to_cor_items_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCoToCorItemsRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is checkbox, delete, ll_item, then textFLname, textPhone, texttotal; the first null
    // lookup ends the block and decides the id in the message.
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

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // No id lookup here: findChildViewById searches the root's children, not the root, so the
      // root is cast directly and this step can never break out of the block.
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

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new AddCoToCorItemsRowBinding((SwipeLayout) rootView, checkbox, delete, llItem,
          rowTabHomePlansSwipeLayout, textFLname, textPhone, texttotal);
    }
    // Reached only through a break, so id names the one child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
