/*
 * Gives typed access to the views of the layout_project_newsummary layout, so callers need no
 * findViewById calls of their own. Either inflate overload inflates that layout and passes its
 * root to bind. bind looks up all 27 child views by id in a fixed order and builds the binding
 * through the private constructor only if every lookup succeeds. If any lookup returns null, bind
 * throws a NullPointerException naming the first missing id, so a finished binding never holds a
 * null field. All references are final and set once, so a binding stays tied to the single view
 * tree it was built from.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds one final reference per required view; instances come only from bind, because the
 * constructor is private.
 */
public final class LayoutProjectNewsummaryBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glVerticalline;

  @NonNull
  public final AppCompatImageView ivEqual;

  @NonNull
  public final AppCompatImageView ivPluse;

  @NonNull
  public final AppCompatImageView ivSubtraction;

  /**
   * Declared as plain View, unlike sivProjectBorder, so callers get only View methods here without
   * a cast.
   */
  @NonNull
  public final View sivChangeorderBorder;

  @NonNull
  public final View sivCustomerBorder;

  @NonNull
  public final ShapeableImageView sivProjectBorder;

  @NonNull
  public final View sivRemainingInvoiceBorder;

  @NonNull
  public final CustomTextView tvChangeOrder;

  @NonNull
  public final CustomTextView tvChangeOrderAmount;

  @NonNull
  public final CustomTextView tvCustomerPayment;

  @NonNull
  public final CustomTextView tvCustomerPaymentAmount;

  @NonNull
  public final CustomTextView tvOriginalContract;

  @NonNull
  public final CustomTextView tvOriginalContractAmount;

  @NonNull
  public final CustomTextView tvProjectSummary;

  @NonNull
  public final CustomTextView tvProjectTotal;

  @NonNull
  public final CustomTextView tvProjectTotalAmount;

  @NonNull
  public final CustomTextView tvRemainingInvoice;

  @NonNull
  public final CustomTextView tvRemainingInvoiceAmount;

  @NonNull
  public final CustomTextView tvRetentionHeld;

  @NonNull
  public final CustomTextView tvRetentionHeldAmount;

  @NonNull
  public final CustomTextView tvServiceTickets;

  @NonNull
  public final CustomTextView tvServiceTicketsAmount;

  @NonNull
  public final CustomTextView tvUnpaidInvoice;

  @NonNull
  public final CustomTextView tvUnpaidInvoiceAmount;

  @NonNull
  public final CustomTextView tvWorkOrder;

  @NonNull
  public final CustomTextView tvWorkOrderAmount;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Argument
   * order must match bind's call exactly, because many parameters share the CustomTextView type
   * and a swap would still compile.
   */
  private LayoutProjectNewsummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glVerticalline, @NonNull AppCompatImageView ivEqual,
      @NonNull AppCompatImageView ivPluse, @NonNull AppCompatImageView ivSubtraction,
      @NonNull View sivChangeorderBorder, @NonNull View sivCustomerBorder,
      @NonNull ShapeableImageView sivProjectBorder, @NonNull View sivRemainingInvoiceBorder,
      @NonNull CustomTextView tvChangeOrder, @NonNull CustomTextView tvChangeOrderAmount,
      @NonNull CustomTextView tvCustomerPayment, @NonNull CustomTextView tvCustomerPaymentAmount,
      @NonNull CustomTextView tvOriginalContract, @NonNull CustomTextView tvOriginalContractAmount,
      @NonNull CustomTextView tvProjectSummary, @NonNull CustomTextView tvProjectTotal,
      @NonNull CustomTextView tvProjectTotalAmount, @NonNull CustomTextView tvRemainingInvoice,
      @NonNull CustomTextView tvRemainingInvoiceAmount, @NonNull CustomTextView tvRetentionHeld,
      @NonNull CustomTextView tvRetentionHeldAmount, @NonNull CustomTextView tvServiceTickets,
      @NonNull CustomTextView tvServiceTicketsAmount, @NonNull CustomTextView tvUnpaidInvoice,
      @NonNull CustomTextView tvUnpaidInvoiceAmount, @NonNull CustomTextView tvWorkOrder,
      @NonNull CustomTextView tvWorkOrderAmount) {
    this.rootView = rootView;
    this.glVerticalline = glVerticalline;
    this.ivEqual = ivEqual;
    this.ivPluse = ivPluse;
    this.ivSubtraction = ivSubtraction;
    this.sivChangeorderBorder = sivChangeorderBorder;
    this.sivCustomerBorder = sivCustomerBorder;
    this.sivProjectBorder = sivProjectBorder;
    this.sivRemainingInvoiceBorder = sivRemainingInvoiceBorder;
    this.tvChangeOrder = tvChangeOrder;
    this.tvChangeOrderAmount = tvChangeOrderAmount;
    this.tvCustomerPayment = tvCustomerPayment;
    this.tvCustomerPaymentAmount = tvCustomerPaymentAmount;
    this.tvOriginalContract = tvOriginalContract;
    this.tvOriginalContractAmount = tvOriginalContractAmount;
    this.tvProjectSummary = tvProjectSummary;
    this.tvProjectTotal = tvProjectTotal;
    this.tvProjectTotalAmount = tvProjectTotalAmount;
    this.tvRemainingInvoice = tvRemainingInvoice;
    this.tvRemainingInvoiceAmount = tvRemainingInvoiceAmount;
    this.tvRetentionHeld = tvRetentionHeld;
    this.tvRetentionHeldAmount = tvRetentionHeldAmount;
    this.tvServiceTickets = tvServiceTickets;
    this.tvServiceTicketsAmount = tvServiceTicketsAmount;
    this.tvUnpaidInvoice = tvUnpaidInvoice;
    this.tvUnpaidInvoiceAmount = tvUnpaidInvoiceAmount;
    this.tvWorkOrder = tvWorkOrder;
    this.tvWorkOrderAmount = tvWorkOrderAmount;
  }

  /**
   * Returns the same root instance that bind received, so adding it to a parent or window shows
   * all the bound views.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes from XML are not applied; use the three-argument form when a container is
   * known.
   */
  @NonNull
  public static LayoutProjectNewsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag calls parent.addView
   * directly.
   */
  @NonNull
  public static LayoutProjectNewsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; parent is still passed so the inflater can
    // build layout params that suit it.
    View root = inflater.inflate(R.layout.layout_project_newsummary, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the root stays added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as that root is a ConstraintLayout and
   * contains all 27 ids; checks run in declaration order and stop at the first miss.
   */
  @NonNull
  public static LayoutProjectNewsummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The normal exit is the return at the end of this block; reaching the code after the block
    // means a break fired, with id still holding the failed lookup.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it names the view that
      // was just searched for.
      id = R.id.gl_verticalline;
      // findChildViewById takes its return type from this declaration, so a view with this id but
      // a different class fails with ClassCastException here instead of returning null.
      Guideline glVerticalline = ViewBindings.findChildViewById(rootView, id);
      if (glVerticalline == null) {
        break missingId;
      }

      // Example: if the guideline is found but iv_equal is absent, the break leaves id equal to
      // R.id.iv_equal and the exception names that id; later ids are never checked.
      id = R.id.iv_equal;
      AppCompatImageView ivEqual = ViewBindings.findChildViewById(rootView, id);
      if (ivEqual == null) {
        break missingId;
      }

      id = R.id.iv_pluse;
      AppCompatImageView ivPluse = ViewBindings.findChildViewById(rootView, id);
      if (ivPluse == null) {
        break missingId;
      }

      id = R.id.iv_subtraction;
      AppCompatImageView ivSubtraction = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtraction == null) {
        break missingId;
      }

      id = R.id.siv_changeorder_border;
      View sivChangeorderBorder = ViewBindings.findChildViewById(rootView, id);
      if (sivChangeorderBorder == null) {
        break missingId;
      }

      id = R.id.siv_customer_border;
      View sivCustomerBorder = ViewBindings.findChildViewById(rootView, id);
      if (sivCustomerBorder == null) {
        break missingId;
      }

      // The only border looked up as ShapeableImageView; the other three border ids accept any
      // View.
      id = R.id.siv_project_border;
      ShapeableImageView sivProjectBorder = ViewBindings.findChildViewById(rootView, id);
      if (sivProjectBorder == null) {
        break missingId;
      }

      id = R.id.siv_remaining_invoice_border;
      View sivRemainingInvoiceBorder = ViewBindings.findChildViewById(rootView, id);
      if (sivRemainingInvoiceBorder == null) {
        break missingId;
      }

      id = R.id.tv_change_order;
      CustomTextView tvChangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeOrder == null) {
        break missingId;
      }

      id = R.id.tv_change_order_amount;
      CustomTextView tvChangeOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_customer_payment;
      CustomTextView tvCustomerPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPayment == null) {
        break missingId;
      }

      id = R.id.tv_customer_payment_amount;
      CustomTextView tvCustomerPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_original_contract;
      CustomTextView tvOriginalContract = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalContract == null) {
        break missingId;
      }

      id = R.id.tv_original_contract_amount;
      CustomTextView tvOriginalContractAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalContractAmount == null) {
        break missingId;
      }

      id = R.id.tv_project_Summary;
      CustomTextView tvProjectSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectSummary == null) {
        break missingId;
      }

      id = R.id.tv_project_total;
      CustomTextView tvProjectTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectTotal == null) {
        break missingId;
      }

      id = R.id.tv_project_total_amount;
      CustomTextView tvProjectTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_remaining_invoice;
      CustomTextView tvRemainingInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingInvoice == null) {
        break missingId;
      }

      id = R.id.tv_remaining_invoice_amount;
      CustomTextView tvRemainingInvoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingInvoiceAmount == null) {
        break missingId;
      }

      id = R.id.tv_retention_held;
      CustomTextView tvRetentionHeld = ViewBindings.findChildViewById(rootView, id);
      if (tvRetentionHeld == null) {
        break missingId;
      }

      id = R.id.tv_retention_held_amount;
      CustomTextView tvRetentionHeldAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRetentionHeldAmount == null) {
        break missingId;
      }

      id = R.id.tv_service_tickets;
      CustomTextView tvServiceTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTickets == null) {
        break missingId;
      }

      id = R.id.tv_service_tickets_amount;
      CustomTextView tvServiceTicketsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTicketsAmount == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_invoice;
      CustomTextView tvUnpaidInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidInvoice == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_invoice_amount;
      CustomTextView tvUnpaidInvoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidInvoiceAmount == null) {
        break missingId;
      }

      id = R.id.tv_work_order;
      CustomTextView tvWorkOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOrder == null) {
        break missingId;
      }

      // Last check; past this point every local is non-null.
      id = R.id.tv_work_order_amount;
      CustomTextView tvWorkOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkOrderAmount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // 27 lookups have passed.
      return new LayoutProjectNewsummaryBinding((ConstraintLayout) rootView, glVerticalline,
          ivEqual, ivPluse, ivSubtraction, sivChangeorderBorder, sivCustomerBorder,
          sivProjectBorder, sivRemainingInvoiceBorder, tvChangeOrder, tvChangeOrderAmount,
          tvCustomerPayment, tvCustomerPaymentAmount, tvOriginalContract, tvOriginalContractAmount,
          tvProjectSummary, tvProjectTotal, tvProjectTotalAmount, tvRemainingInvoice,
          tvRemainingInvoiceAmount, tvRetentionHeld, tvRetentionHeldAmount, tvServiceTickets,
          tvServiceTicketsAmount, tvUnpaidInvoice, tvUnpaidInvoiceAmount, tvWorkOrder,
          tvWorkOrderAmount);
    }
    // Runs only after a break; turns the numeric id into its resource name, in the
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view even when several are absent, so adding one may reveal
    // the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
