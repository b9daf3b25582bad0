/*
 * Binds the invoice_estimate_item_preview layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up ten required children by id and passes them, with
 * the root LinearLayout, to the private constructor. Every field is final and assigned once, so a
 * binding always points at one fixed tree. If a required child is missing, bind throws instead of
 * returning a partial binding, naming the first absent id in lookup order.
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

public final class InvoiceEstimateItemPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView editBilled;

  @NonNull
  public final CustomTextView editRemain;

  @NonNull
  public final CustomTextView editToBill;

  @NonNull
  public final CustomTextView editTotal;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final CustomTextView tvBilledLabel;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvRemainLabel;

  @NonNull
  public final CustomTextView tvToBillLabel;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBoxTax;

  /**
   * Private so that bind, after checking each view for null, is the only way to build an instance.
   * The arguments arrive in the order bind looked them up.
   */
  private InvoiceEstimateItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView editBilled, @NonNull CustomTextView editRemain,
      @NonNull CustomTextView editToBill, @NonNull CustomTextView editTotal,
      @NonNull LinearLayout llDetail, @NonNull CustomTextView tvBilledLabel,
      @NonNull CustomTextView tvItemName, @NonNull CustomTextView tvRemainLabel,
      @NonNull CustomTextView tvToBillLabel, @NonNull CustomLanguageCheckBox txtCheckBoxTax) {
    this.rootView = rootView;
    this.editBilled = editBilled;
    this.editRemain = editRemain;
    this.editToBill = editToBill;
    this.editTotal = editTotal;
    this.llDetail = llDetail;
    this.tvBilledLabel = tvBilledLabel;
    this.tvItemName = tvItemName;
    this.tvRemainLabel = tvRemainLabel;
    this.tvToBillLabel = tvToBillLabel;
    this.txtCheckBoxTax = txtCheckBoxTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceEstimateItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceEstimateItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it. Attaching is
    // always false, so LayoutInflater returns the inflated root rather than the parent, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.invoice_estimate_item_preview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static InvoiceEstimateItemPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break below skips the constructor call and falls to the error path, with id still
    // holding the failing lookup. If tv_item_name and tv_remain_label were both absent,
    // tv_item_name is reported because it is checked first.
    missingId: {
      id = R.id.editBilled;
      CustomTextView editBilled = ViewBindings.findChildViewById(rootView, id);
      if (editBilled == null) {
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

      id = R.id.tv_billed_label;
      CustomTextView tvBilledLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledLabel == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_remain_label;
      CustomTextView tvRemainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainLabel == null) {
        break missingId;
      }

      id = R.id.tv_to_bill_label;
      CustomTextView tvToBillLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToBillLabel == null) {
        break missingId;
      }

      id = R.id.txtCheckBoxTax;
      CustomLanguageCheckBox txtCheckBoxTax = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBoxTax == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new InvoiceEstimateItemPreviewBinding((LinearLayout) rootView, editBilled, editRemain,
          editToBill, editTotal, llDetail, tvBilledLabel, tvItemName, tvRemainLabel, tvToBillLabel,
          txtCheckBoxTax);
    }
    // Converts the numeric id back to its resource name so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
