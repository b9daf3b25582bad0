/*
 * Binds the invoice_workorder_item_preview layout, a LinearLayout root with five CustomTextViews,
 * a nested LinearLayout and a CustomLanguageCheckBox. Inflation and binding are split: the inflate
 * overloads build the tree and delegate to bind. bind searches below the root for each id in turn
 * and stores the matches in final fields. A single missing id aborts the whole binding with a
 * NullPointerException naming that id, so partial bindings are never returned.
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

public final class InvoiceWorkorderItemPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView editBilled;

  @NonNull
  public final CustomTextView editItem;

  @NonNull
  public final CustomTextView editRemain;

  @NonNull
  public final CustomTextView editToBill;

  @NonNull
  public final CustomTextView editTotal;

  /**
   * Found by id below the root, unlike rootView, so it is a distinct inner layout and not the root
   * itself.
   */
  @NonNull
  public final LinearLayout llDetail;

  /**
   * Holds a CustomLanguageCheckBox even though the name starts with txt. A view of another type
   * under this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  private InvoiceWorkorderItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView editBilled, @NonNull CustomTextView editItem,
      @NonNull CustomTextView editRemain, @NonNull CustomTextView editToBill,
      @NonNull CustomTextView editTotal, @NonNull LinearLayout llDetail,
      @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.editBilled = editBilled;
    this.editItem = editItem;
    this.editRemain = editRemain;
    this.editToBill = editToBill;
    this.editTotal = editTotal;
    this.llDetail = llDetail;
    this.txtCheckBoxTax = txtCheckBoxTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceWorkorderItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides later where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceWorkorderItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes layout params, and
    // addView below does the attaching, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.invoice_workorder_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceWorkorderItemPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks go editBilled, editItem, editRemain, editToBill, editTotal, ll_detail,
      // txtCheckBoxTax. For example, a layout lacking editRemain and ll_detail reports only
      // editRemain, because the block is left before ll_detail is searched.
      id = R.id.editBilled;
      CustomTextView editBilled = ViewBindings.findChildViewById(rootView, id);
      if (editBilled == null) {
        break missingId;
      }

      id = R.id.editItem;
      CustomTextView editItem = ViewBindings.findChildViewById(rootView, id);
      if (editItem == null) {
        break missingId;
      }

      id = R.id.editRemain;
      CustomTextView editRemain = ViewBindings.findChildViewById(rootView, id);
      if (editRemain == null) {
        break missingId;
      }

      id = R.id.editToBill;
      CustomTextView editToBill = ViewBindings.findChildViewById(rootView, id);
      if (editToBill == null) {
        break missingId;
      }

      id = R.id.editTotal;
      CustomTextView editTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTotal == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      // All seven children were found non-null here. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new InvoiceWorkorderItemPreviewBinding((LinearLayout) rootView, editBilled, editItem,
          editRemain, editToBill, editTotal, llDetail, txtCheckBoxTax);
    }
    // Each step assigns id before its search, so id identifies the failed lookup. getResourceName
    // gives its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
