/*
 * Builds a typed holder for the views of the `fragment_items_invoice` layout, so callers get
 * fields instead of repeated `findViewById` calls. Callers use `inflate` when they need the layout
 * created, or `bind` when it already exists. Both paths end in `bind`, which looks up every child
 * ID in a fixed order and stops at the first one that is absent. If one is missing, it throws a
 * `NullPointerException` naming the resource, so a half-built instance is never returned. One
 * entry is a nested binding for an included layout, created as soon as its host view is found.
 * Callers reach the layout through `getRoot`.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * A view binding class for the layout resource `fragment_items_invoice.xml`.
 */
public final class FragmentItemsInvoiceBinding implements ViewBinding {
  /**
   * This is the view given to `bind`, cast to `LinearLayout`. It is private, so callers reach it
   * only through `getRoot`; adding it to a parent is done by `inflate` or by the caller.
   */
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant that `bind` found under the matching `R.id` entry. The
   * fields are final and non-null because `bind` builds an instance only after every lookup has
   * succeeded. The type of each field must match the view class declared in the layout, or the
   * assignment in `bind` fails with `ClassCastException`.
   */
  @NonNull
  public final ListView BillList;

  @NonNull
  public final CustomTextView BillTotal;

  @NonNull
  public final ListView ContactList;

  @NonNull
  public final ListView EquipmentLogList;

  @NonNull
  public final CustomTextView EquipmentLogTotal;

  @NonNull
  public final ListView ExpensesList;

  @NonNull
  public final CustomTextView ExpensesTotal;

  @NonNull
  public final ListView LampItemList;

  @NonNull
  public final ListView PurchaseOrdersList;

  @NonNull
  public final CustomTextView PurchaseOrdersTotal;

  @NonNull
  public final ListView RetainageList;

  @NonNull
  public final ListView TimeCardList;

  @NonNull
  public final CustomTextView TimeCardTotal;

  @NonNull
  public final CustomTextView changeOrderRetainageSov;

  @NonNull
  public final CustomLanguageCheckBox checkboxHoldRetainSov;

  @NonNull
  public final CardView cvWoItem;

  @NonNull
  public final CustomTextView estimateTotal;

  /**
   * This field holds a nested binding rather than a view. Its own children are reached through
   * this object, not through fields here. It is built in `bind` from the view found at
   * `R.id.in_time_card_by_group`.
   */
  @NonNull
  public final ItemTimeCardByGroupBinding inTimeCardByGroup;

  @NonNull
  public final LinearLayout layoutBill;

  @NonNull
  public final LinearLayout layoutEquipmentLogTabel;

  @NonNull
  public final LinearLayout layoutEstimatesTabel;

  @NonNull
  public final LinearLayout layoutExpensesTabel;

  @NonNull
  public final LinearLayout layoutLumpTabel;

  @NonNull
  public final LinearLayout layoutPurchaseOrdersTabel;

  @NonNull
  public final LinearLayout layoutTimeCardTabel;

  @NonNull
  public final LinearLayout layoutWorkOrdersTabel;

  @NonNull
  public final LinearEditTextView letRetainage;

  @NonNull
  public final LinearEditTextView letTaxAmount;

  @NonNull
  public final LinearEditTextView letTaxRate;

  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llBillGroup;

  @NonNull
  public final LinearLayout llCoGroup;

  @NonNull
  public final LinearLayout llCoSov;

  @NonNull
  public final LinearLayout llHoldRetainageSov;

  @NonNull
  public final LinearLayout llPoGroup;

  @NonNull
  public final LinearLayout llTimecardGroup;

  @NonNull
  public final CustomTextView lumpTotal;

  @NonNull
  public final RecyclerView rvBillGroup;

  @NonNull
  public final RecyclerView rvCoGroup;

  @NonNull
  public final RecyclerView rvCoSov;

  @NonNull
  public final RecyclerView rvEstimateSection;

  @NonNull
  public final RecyclerView rvPoGroup;

  @NonNull
  public final RecyclerView rvSovSection;

  @NonNull
  public final RecyclerView rvTimeCards;

  /**
   * This field is a `LanguageTextView` with ID `tv_bill_header`. `tvBillsHeader` below is a plain
   * `TextView` with ID `tv_bills_header`. The names differ by one letter, so check which one is
   * meant before changing either.
   */
  @NonNull
  public final LanguageTextView tvBillHeader;

  @NonNull
  public final TextView tvBillsHeader;

  @NonNull
  public final TextView tvCoHeader;

  @NonNull
  public final LanguageTextView tvLabelBillItem;

  @NonNull
  public final LanguageTextView tvLabelEquipmentlogItem;

  @NonNull
  public final LanguageTextView tvLabelExpenseItem;

  @NonNull
  public final LanguageTextView tvLabelPurchaseOrderItem;

  @NonNull
  public final LanguageTextView tvLabelTimecardItem;

  @NonNull
  public final LanguageTextView tvLabelWorkOrdersItem;

  @NonNull
  public final TextView tvPoHeader;

  @NonNull
  public final LanguageTextView tvTaxDetail;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final ListView workOrderList;

  @NonNull
  public final CustomTextView workOrderTotal;

  /**
   * The constructor is private, so `bind` is the only way to create an instance, and that keeps
   * the non-null promise on every field. It stores the arguments without checking them. Any new
   * view must be added in the same position in the field list, this parameter list, the
   * assignments, the lookup sequence in `bind` and the final constructor call.
   */
  private FragmentItemsInvoiceBinding(@NonNull LinearLayout rootView, @NonNull ListView BillList,
      @NonNull CustomTextView BillTotal, @NonNull ListView ContactList,
      @NonNull ListView EquipmentLogList, @NonNull CustomTextView EquipmentLogTotal,
      @NonNull ListView ExpensesList, @NonNull CustomTextView ExpensesTotal,
      @NonNull ListView LampItemList, @NonNull ListView PurchaseOrdersList,
      @NonNull CustomTextView PurchaseOrdersTotal, @NonNull ListView RetainageList,
      @NonNull ListView TimeCardList, @NonNull CustomTextView TimeCardTotal,
      @NonNull CustomTextView changeOrderRetainageSov,
      @NonNull CustomLanguageCheckBox checkboxHoldRetainSov, @NonNull CardView cvWoItem,
      @NonNull CustomTextView estimateTotal,
      @NonNull ItemTimeCardByGroupBinding inTimeCardByGroup, @NonNull LinearLayout layoutBill,
      @NonNull LinearLayout layoutEquipmentLogTabel, @NonNull LinearLayout layoutEstimatesTabel,
      @NonNull LinearLayout layoutExpensesTabel, @NonNull LinearLayout layoutLumpTabel,
      @NonNull LinearLayout layoutPurchaseOrdersTabel, @NonNull LinearLayout layoutTimeCardTabel,
      @NonNull LinearLayout layoutWorkOrdersTabel, @NonNull LinearEditTextView letRetainage,
      @NonNull LinearEditTextView letTaxAmount, @NonNull LinearEditTextView letTaxRate,
      @NonNull LinearLayout llAddItem, @NonNull LinearLayout llBillGroup,
      @NonNull LinearLayout llCoGroup, @NonNull LinearLayout llCoSov,
      @NonNull LinearLayout llHoldRetainageSov, @NonNull LinearLayout llPoGroup,
      @NonNull LinearLayout llTimecardGroup, @NonNull CustomTextView lumpTotal,
      @NonNull RecyclerView rvBillGroup, @NonNull RecyclerView rvCoGroup,
      @NonNull RecyclerView rvCoSov, @NonNull RecyclerView rvEstimateSection,
      @NonNull RecyclerView rvPoGroup, @NonNull RecyclerView rvSovSection,
      @NonNull RecyclerView rvTimeCards, @NonNull LanguageTextView tvBillHeader,
      @NonNull TextView tvBillsHeader, @NonNull TextView tvCoHeader,
      @NonNull LanguageTextView tvLabelBillItem, @NonNull LanguageTextView tvLabelEquipmentlogItem,
      @NonNull LanguageTextView tvLabelExpenseItem,
      @NonNull LanguageTextView tvLabelPurchaseOrderItem,
      @NonNull LanguageTextView tvLabelTimecardItem,
      @NonNull LanguageTextView tvLabelWorkOrdersItem, @NonNull TextView tvPoHeader,
      @NonNull LanguageTextView tvTaxDetail, @NonNull CustomTextView tvTotal,
      @NonNull ListView workOrderList, @NonNull CustomTextView workOrderTotal) {
    // These are plain reference copies with no validation; null checks were already done by
    // `bind`. The order of assignment has no effect, but keeping it aligned with the parameters
    // makes a missed assignment easy to spot.
    this.rootView = rootView;
    this.BillList = BillList;
    this.BillTotal = BillTotal;
    this.ContactList = ContactList;
    this.EquipmentLogList = EquipmentLogList;
    this.EquipmentLogTotal = EquipmentLogTotal;
    this.ExpensesList = ExpensesList;
    this.ExpensesTotal = ExpensesTotal;
    this.LampItemList = LampItemList;
    this.PurchaseOrdersList = PurchaseOrdersList;
    this.PurchaseOrdersTotal = PurchaseOrdersTotal;
    this.RetainageList = RetainageList;
    this.TimeCardList = TimeCardList;
    this.TimeCardTotal = TimeCardTotal;
    this.changeOrderRetainageSov = changeOrderRetainageSov;
    this.checkboxHoldRetainSov = checkboxHoldRetainSov;
    this.cvWoItem = cvWoItem;
    this.estimateTotal = estimateTotal;
    this.inTimeCardByGroup = inTimeCardByGroup;
    this.layoutBill = layoutBill;
    this.layoutEquipmentLogTabel = layoutEquipmentLogTabel;
    this.layoutEstimatesTabel = layoutEstimatesTabel;
    this.layoutExpensesTabel = layoutExpensesTabel;
    this.layoutLumpTabel = layoutLumpTabel;
    this.layoutPurchaseOrdersTabel = layoutPurchaseOrdersTabel;
    this.layoutTimeCardTabel = layoutTimeCardTabel;
    this.layoutWorkOrdersTabel = layoutWorkOrdersTabel;
    this.letRetainage = letRetainage;
    this.letTaxAmount = letTaxAmount;
    this.letTaxRate = letTaxRate;
    this.llAddItem = llAddItem;
    this.llBillGroup = llBillGroup;
    this.llCoGroup = llCoGroup;
    this.llCoSov = llCoSov;
    this.llHoldRetainageSov = llHoldRetainageSov;
    this.llPoGroup = llPoGroup;
    this.llTimecardGroup = llTimecardGroup;
    this.lumpTotal = lumpTotal;
    this.rvBillGroup = rvBillGroup;
    this.rvCoGroup = rvCoGroup;
    this.rvCoSov = rvCoSov;
    this.rvEstimateSection = rvEstimateSection;
    this.rvPoGroup = rvPoGroup;
    this.rvSovSection = rvSovSection;
    this.rvTimeCards = rvTimeCards;
    this.tvBillHeader = tvBillHeader;
    this.tvBillsHeader = tvBillsHeader;
    this.tvCoHeader = tvCoHeader;
    this.tvLabelBillItem = tvLabelBillItem;
    this.tvLabelEquipmentlogItem = tvLabelEquipmentlogItem;
    this.tvLabelExpenseItem = tvLabelExpenseItem;
    this.tvLabelPurchaseOrderItem = tvLabelPurchaseOrderItem;
    this.tvLabelTimecardItem = tvLabelTimecardItem;
    this.tvLabelWorkOrdersItem = tvLabelWorkOrdersItem;
    this.tvPoHeader = tvPoHeader;
    this.tvTaxDetail = tvTaxDetail;
    this.tvTotal = tvTotal;
    this.workOrderList = workOrderList;
    this.workOrderTotal = workOrderTotal;
  }

  /**
   * This narrows the `View` return type of `ViewBinding.getRoot` to `LinearLayout`, which is safe
   * because `bind` cast the root to that type when building the instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so layout parameters declared on the XML root are not turned
   * into `LayoutParams`. The root must be added to a container later by whoever uses it.
   */
  @NonNull
  public static FragmentItemsInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * `parent` is nullable only when `attachToParent` is false. Passing true with a null parent
   * throws `NullPointerException` at `parent.addView`, after inflation has already happened.
   */
  @NonNull
  public static FragmentItemsInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with `attachToRoot` false. This way the returned view is the
    // inflated layout itself rather than `parent`, which would be returned if attaching happened
    // here. `parent` then serves only to generate matching `LayoutParams`.
    View root = inflater.inflate(R.layout.fragment_items_invoice, parent, false);
    if (attachToParent) {
      // `addView` without an index appends the root as the last child of `parent`. The attach
      // happens before `bind`, so if a lookup then fails and throws, the root stays in `parent`.
      parent.addView(root);
    }
    // The binding instance comes entirely from `bind`, so `inflate` and direct `bind` calls give
    // identically checked results.
    return bind(root);
  }

  /**
   * `rootView` must be a `LinearLayout` whose descendants include every ID below. A missing child
   * throws `NullPointerException`. A root of another type passes all lookups and then fails with
   * `ClassCastException` at the final constructor call.
   */
  @NonNull
  public static FragmentItemsInvoiceBinding bind(@NonNull View rootView) {
    // `id` always holds the ID of the most recent lookup. When a `break` leaves the block, that is
    // the ID of the view that was not found, and the code after the block uses it for the error
    // message.
    int id;
    // This is a labeled block: a successful run returns from inside it, and each `break missingId`
    // skips straight to the throw below. The label and the later `String missingId` do not clash,
    // because Java keeps labels in a separate namespace from variables.
    missingId: {
      id = R.id.BillList;
      // `ViewBindings.findChildViewById` returns null when no view with the ID is found. Its
      // generic return type lets the result be assigned without a written cast, so a view of the
      // wrong class shows up as `ClassCastException` on this line rather than as a null. For
      // example, if `BillList` is found and `BillTotal` is absent, the break at the next check
      // leaves `id` equal to `R.id.BillTotal`.
      ListView BillList = ViewBindings.findChildViewById(rootView, id);
      if (BillList == null) {
        break missingId;
      }

      id = R.id.BillTotal;
      CustomTextView BillTotal = ViewBindings.findChildViewById(rootView, id);
      if (BillTotal == null) {
        break missingId;
      }

      id = R.id.ContactList;
      ListView ContactList = ViewBindings.findChildViewById(rootView, id);
      if (ContactList == null) {
        break missingId;
      }

      id = R.id.EquipmentLogList;
      ListView EquipmentLogList = ViewBindings.findChildViewById(rootView, id);
      if (EquipmentLogList == null) {
        break missingId;
      }

      id = R.id.EquipmentLogTotal;
      CustomTextView EquipmentLogTotal = ViewBindings.findChildViewById(rootView, id);
      if (EquipmentLogTotal == null) {
        break missingId;
      }

      id = R.id.ExpensesList;
      ListView ExpensesList = ViewBindings.findChildViewById(rootView, id);
      if (ExpensesList == null) {
        break missingId;
      }

      id = R.id.ExpensesTotal;
      CustomTextView ExpensesTotal = ViewBindings.findChildViewById(rootView, id);
      if (ExpensesTotal == null) {
        break missingId;
      }

      id = R.id.LampItemList;
      ListView LampItemList = ViewBindings.findChildViewById(rootView, id);
      if (LampItemList == null) {
        break missingId;
      }

      id = R.id.PurchaseOrdersList;
      ListView PurchaseOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (PurchaseOrdersList == null) {
        break missingId;
      }

      id = R.id.PurchaseOrdersTotal;
      CustomTextView PurchaseOrdersTotal = ViewBindings.findChildViewById(rootView, id);
      if (PurchaseOrdersTotal == null) {
        break missingId;
      }

      id = R.id.RetainageList;
      ListView RetainageList = ViewBindings.findChildViewById(rootView, id);
      if (RetainageList == null) {
        break missingId;
      }

      id = R.id.TimeCardList;
      ListView TimeCardList = ViewBindings.findChildViewById(rootView, id);
      if (TimeCardList == null) {
        break missingId;
      }

      id = R.id.TimeCardTotal;
      CustomTextView TimeCardTotal = ViewBindings.findChildViewById(rootView, id);
      if (TimeCardTotal == null) {
        break missingId;
      }

      // Resource IDs and field names differ here: `changeOrderRetainage_sov` becomes
      // `changeOrderRetainageSov`, and `cv_wo_item` becomes `cvWoItem`. Underscore segments are
      // joined in camel case. Searching the layout for a field name will therefore miss IDs
      // written with underscores.
      id = R.id.changeOrderRetainage_sov;
      CustomTextView changeOrderRetainageSov = ViewBindings.findChildViewById(rootView, id);
      if (changeOrderRetainageSov == null) {
        break missingId;
      }

      id = R.id.checkboxHoldRetain_sov;
      CustomLanguageCheckBox checkboxHoldRetainSov = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHoldRetainSov == null) {
        break missingId;
      }

      id = R.id.cv_wo_item;
      CardView cvWoItem = ViewBindings.findChildViewById(rootView, id);
      if (cvWoItem == null) {
        break missingId;
      }

      id = R.id.estimateTotal;
      CustomTextView estimateTotal = ViewBindings.findChildViewById(rootView, id);
      if (estimateTotal == null) {
        break missingId;
      }

      // This included layout is fetched as a plain `View`, because the typed access comes from the
      // nested binding built on the next step rather than from a view class.
      id = R.id.in_time_card_by_group;
      View inTimeCardByGroup = ViewBindings.findChildViewById(rootView, id);
      if (inTimeCardByGroup == null) {
        break missingId;
      }
      // The nested binding is created right away, before the remaining lookups. Anything it throws
      // propagates out of `bind` immediately, and none of the later IDs are checked. The
      // `binding_` prefix keeps this variable apart from the `View` variable of the same base
      // name.
      ItemTimeCardByGroupBinding binding_inTimeCardByGroup = ItemTimeCardByGroupBinding.bind(inTimeCardByGroup);

      id = R.id.layoutBill;
      LinearLayout layoutBill = ViewBindings.findChildViewById(rootView, id);
      if (layoutBill == null) {
        break missingId;
      }

      id = R.id.layoutEquipmentLogTabel;
      LinearLayout layoutEquipmentLogTabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutEquipmentLogTabel == null) {
        break missingId;
      }

      id = R.id.layoutEstimatesTabel;
      LinearLayout layoutEstimatesTabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutEstimatesTabel == null) {
        break missingId;
      }

      id = R.id.layoutExpensesTabel;
      LinearLayout layoutExpensesTabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpensesTabel == null) {
        break missingId;
      }

      id = R.id.layoutLumpTabel;
      LinearLayout layoutLumpTabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLumpTabel == null) {
        break missingId;
      }

      id = R.id.layoutPurchaseOrdersTabel;
      LinearLayout layoutPurchaseOrdersTabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseOrdersTabel == null) {
        break missingId;
      }

      id = R.id.layoutTimeCardTabel;
      LinearLayout layoutTimeCardTabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeCardTabel == null) {
        break missingId;
      }

      id = R.id.layoutWorkOrdersTabel;
      LinearLayout layoutWorkOrdersTabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkOrdersTabel == null) {
        break missingId;
      }

      // The three `let_` IDs resolve to the project's `LinearEditTextView` widget. The layout must
      // declare that exact class for the implicit cast to succeed.
      id = R.id.let_retainage;
      LinearEditTextView letRetainage = ViewBindings.findChildViewById(rootView, id);
      if (letRetainage == null) {
        break missingId;
      }

      id = R.id.let_tax_amount;
      LinearEditTextView letTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (letTaxAmount == null) {
        break missingId;
      }

      id = R.id.let_tax_rate;
      LinearEditTextView letTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (letTaxRate == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = ViewBindings.findChildViewById(rootView, id);
      if (llAddItem == null) {
        break missingId;
      }

      id = R.id.ll_bill_group;
      LinearLayout llBillGroup = ViewBindings.findChildViewById(rootView, id);
      if (llBillGroup == null) {
        break missingId;
      }

      id = R.id.ll_co_group;
      LinearLayout llCoGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCoGroup == null) {
        break missingId;
      }

      id = R.id.ll_co_sov;
      LinearLayout llCoSov = ViewBindings.findChildViewById(rootView, id);
      if (llCoSov == null) {
        break missingId;
      }

      id = R.id.ll_hold_retainage_sov;
      LinearLayout llHoldRetainageSov = ViewBindings.findChildViewById(rootView, id);
      if (llHoldRetainageSov == null) {
        break missingId;
      }

      id = R.id.ll_po_group;
      LinearLayout llPoGroup = ViewBindings.findChildViewById(rootView, id);
      if (llPoGroup == null) {
        break missingId;
      }

      id = R.id.ll_timecard_group;
      LinearLayout llTimecardGroup = ViewBindings.findChildViewById(rootView, id);
      if (llTimecardGroup == null) {
        break missingId;
      }

      id = R.id.lumpTotal;
      CustomTextView lumpTotal = ViewBindings.findChildViewById(rootView, id);
      if (lumpTotal == null) {
        break missingId;
      }

      // The `rv_` lookups return `RecyclerView` instances. Nothing here attaches an adapter or
      // sets other configuration; the binding only hands over the references.
      id = R.id.rv_bill_group;
      RecyclerView rvBillGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvBillGroup == null) {
        break missingId;
      }

      id = R.id.rv_co_group;
      RecyclerView rvCoGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvCoGroup == null) {
        break missingId;
      }

      id = R.id.rv_co_sov;
      RecyclerView rvCoSov = ViewBindings.findChildViewById(rootView, id);
      if (rvCoSov == null) {
        break missingId;
      }

      id = R.id.rv_estimate_section;
      RecyclerView rvEstimateSection = ViewBindings.findChildViewById(rootView, id);
      if (rvEstimateSection == null) {
        break missingId;
      }

      id = R.id.rv_po_group;
      RecyclerView rvPoGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvPoGroup == null) {
        break missingId;
      }

      id = R.id.rv_sov_section;
      RecyclerView rvSovSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSovSection == null) {
        break missingId;
      }

      id = R.id.rv_time_cards;
      RecyclerView rvTimeCards = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeCards == null) {
        break missingId;
      }

      id = R.id.tv_bill_header;
      LanguageTextView tvBillHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBillHeader == null) {
        break missingId;
      }

      // This lookup is typed as a plain `TextView`, unlike its neighbour `tv_bill_header`, which
      // is a `LanguageTextView`. Changing the class in the layout means changing the type here and
      // on the field.
      id = R.id.tv_bills_header;
      TextView tvBillsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBillsHeader == null) {
        break missingId;
      }

      id = R.id.tv_co_header;
      TextView tvCoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCoHeader == null) {
        break missingId;
      }

      id = R.id.tv_label_bill_item;
      LanguageTextView tvLabelBillItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBillItem == null) {
        break missingId;
      }

      id = R.id.tv_label_equipmentlog_item;
      LanguageTextView tvLabelEquipmentlogItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEquipmentlogItem == null) {
        break missingId;
      }

      id = R.id.tv_label_expense_item;
      LanguageTextView tvLabelExpenseItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelExpenseItem == null) {
        break missingId;
      }

      id = R.id.tv_label_purchase_order_item;
      LanguageTextView tvLabelPurchaseOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPurchaseOrderItem == null) {
        break missingId;
      }

      id = R.id.tv_label_timecard_item;
      LanguageTextView tvLabelTimecardItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTimecardItem == null) {
        break missingId;
      }

      id = R.id.tv_label_work_orders_item;
      LanguageTextView tvLabelWorkOrdersItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWorkOrdersItem == null) {
        break missingId;
      }

      id = R.id.tv_po_header;
      TextView tvPoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPoHeader == null) {
        break missingId;
      }

      id = R.id.tv_tax_detail;
      LanguageTextView tvTaxDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxDetail == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Field names copy ID spelling and capitalisation exactly. That is why `workOrderList`
      // starts lowercase while `BillList` and `TimeCardList` start uppercase, and why
      // `LampItemList` is spelled as it is.
      id = R.id.workOrderList;
      ListView workOrderList = ViewBindings.findChildViewById(rootView, id);
      if (workOrderList == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every ID in the sequence was
      // found and, where nested, bound.
      id = R.id.workOrderTotal;
      CustomTextView workOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (workOrderTotal == null) {
        break missingId;
      }

      // Arguments are positional and several neighbours share a type, such as the many `ListView`,
      // `LinearLayout` and `RecyclerView` values. Swapping two of them still compiles but wires
      // fields to the wrong views, so keep this list in step with the constructor. The cast of
      // `rootView` is the only check that the root itself is a `LinearLayout`.
      return new FragmentItemsInvoiceBinding((LinearLayout) rootView, BillList, BillTotal,
          ContactList, EquipmentLogList, EquipmentLogTotal, ExpensesList, ExpensesTotal,
          LampItemList, PurchaseOrdersList, PurchaseOrdersTotal, RetainageList, TimeCardList,
          TimeCardTotal, changeOrderRetainageSov, checkboxHoldRetainSov, cvWoItem, estimateTotal,
          binding_inTimeCardByGroup, layoutBill, layoutEquipmentLogTabel, layoutEstimatesTabel,
          layoutExpensesTabel, layoutLumpTabel, layoutPurchaseOrdersTabel, layoutTimeCardTabel,
          layoutWorkOrdersTabel, letRetainage, letTaxAmount, letTaxRate, llAddItem, llBillGroup,
          llCoGroup, llCoSov, llHoldRetainageSov, llPoGroup, llTimecardGroup, lumpTotal,
          rvBillGroup, rvCoGroup, rvCoSov, rvEstimateSection, rvPoGroup, rvSovSection, rvTimeCards,
          tvBillHeader, tvBillsHeader, tvCoHeader, tvLabelBillItem, tvLabelEquipmentlogItem,
          tvLabelExpenseItem, tvLabelPurchaseOrderItem, tvLabelTimecardItem, tvLabelWorkOrdersItem,
          tvPoHeader, tvTaxDetail, tvTotal, workOrderList, workOrderTotal);
    }
    // `getResourceName` turns the numeric ID left by the failed lookup into its
    // `package:type/entry` name, such as an entry of `id/BillTotal`. The message then names the
    // view by resource instead of by number. It throws `Resources.NotFoundException` if the ID is
    // not a known resource in `rootView`'s resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes through `inflate` to the caller unchanged. The
    // message prefix is a fixed literal, and `concat` only appends the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
