/*
 * Binds the item_invoice_timecard_title layout: a ConstraintLayout root with a delete image, two
 * plain TextViews and a LanguageTextView title. inflate builds the tree and hands it to bind. bind
 * looks up the four children in declaration order and returns a binding only when all of them
 * exist; otherwise it throws, naming the first missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ItemInvoiceTimecardTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeletePoCoBill;

  @NonNull
  public final TextView txtInvoiceTimecardHead;

  @NonNull
  public final TextView txtInvoiceTimecardHeadPopup;

  @NonNull
  public final LanguageTextView txtInvoiceTimecardTitle;

  /**
   * Private constructor; bind is the only path that creates a binding, and it passes only
   * references it has already checked for null.
   */
  private ItemInvoiceTimecardTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeletePoCoBill, @NonNull TextView txtInvoiceTimecardHead,
      @NonNull TextView txtInvoiceTimecardHeadPopup,
      @NonNull LanguageTextView txtInvoiceTimecardTitle) {
    this.rootView = rootView;
    this.ivDeletePoCoBill = ivDeletePoCoBill;
    this.txtInvoiceTimecardHead = txtInvoiceTimecardHead;
    this.txtInvoiceTimecardHeadPopup = txtInvoiceTimecardHeadPopup;
    this.txtInvoiceTimecardTitle = txtInvoiceTimecardTitle;
  }

  /**
   * The return type is ConstraintLayout, narrower than the View that ViewBinding declares, so
   * callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceTimecardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceTimecardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters; attachment happens separately below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invoice_timecard_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceTimecardTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if both iv_delete_po_co_bill and txt_invoice_timecard_title are missing, the
      // break happens here and the exception names iv_delete_po_co_bill only.
      AppCompatImageView ivDeletePoCoBill = ViewBindings.findChildViewById(rootView, R.id.iv_delete_po_co_bill);
      if (ivDeletePoCoBill == null) {
        id = R.id.iv_delete_po_co_bill;
        break missingId;
      }

      // The two TextView lookups accept any TextView subclass that carries these ids, because the
      // assignment casts only to TextView.
      TextView txtInvoiceTimecardHead = ViewBindings.findChildViewById(rootView, R.id.txt_invoice_timecard_head);
      if (txtInvoiceTimecardHead == null) {
        id = R.id.txt_invoice_timecard_head;
        break missingId;
      }

      TextView txtInvoiceTimecardHeadPopup = ViewBindings.findChildViewById(rootView, R.id.txt_invoice_timecard_head_popup);
      if (txtInvoiceTimecardHeadPopup == null) {
        id = R.id.txt_invoice_timecard_head_popup;
        break missingId;
      }

      LanguageTextView txtInvoiceTimecardTitle = ViewBindings.findChildViewById(rootView, R.id.txt_invoice_timecard_title);
      if (txtInvoiceTimecardTitle == null) {
        id = R.id.txt_invoice_timecard_title;
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new ItemInvoiceTimecardTitleBinding((ConstraintLayout) rootView, ivDeletePoCoBill,
          txtInvoiceTimecardHead, txtInvoiceTimecardHeadPopup, txtInvoiceTimecardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
