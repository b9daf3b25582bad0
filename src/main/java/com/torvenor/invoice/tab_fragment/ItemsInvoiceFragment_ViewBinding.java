/*
 * Binds the views of an invoice items layout to fields of an ItemsInvoiceFragment and releases
 * them on unbind. For several kinds of line item, the layout holds a ListView paired with a total
 * text view and a container layout, plus retainage and tax fields, a card view and two
 * RecyclerViews. The constructor resolves each view by resource id from the root and stores it on
 * the target. unbind can be called once; it drops the target and nulls every one of those fields.
 */
package com.torvenor.invoice.tab_fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

/**
 * Holds no state beyond the target, so one instance serves exactly one bind and unbind cycle.
 */
public class ItemsInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; whether it is null is the only record that the bindings were cleared.
   */
  private ItemsInvoiceFragment target;

  /**
   * A lookup throws, with the quoted field name in its message, if its id is missing from source
   * or its view is of a different class. The layout must therefore contain every one of these ids
   * with these widget types.
   */
  public ItemsInvoiceFragment_ViewBinding(ItemsInvoiceFragment target, View source) {
    this.target = target;

    target.RetainageList = Utils.findRequiredViewAsType(source, R.id.RetainageList, "field 'RetainageList'", ListView.class);
    target.letRetainage = Utils.findRequiredViewAsType(source, R.id.let_retainage, "field 'letRetainage'", LinearEditTextView.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", CustomTextView.class);
    target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
    target.LampItemList = Utils.findRequiredViewAsType(source, R.id.LampItemList, "field 'LampItemList'", ListView.class);
    // divider is looked up with findRequiredView instead of the typed variant, so it is kept as a
    // plain View with no class check; any view with this id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.lumpTotal = Utils.findRequiredViewAsType(source, R.id.lumpTotal, "field 'lumpTotal'", CustomTextView.class);
    target.layoutLumpTabel = Utils.findRequiredViewAsType(source, R.id.layoutLumpTabel, "field 'layoutLumpTabel'", LinearLayout.class);
    target.ContactList = Utils.findRequiredViewAsType(source, R.id.ContactList, "field 'ContactList'", ListView.class);
    target.estimateTotal = Utils.findRequiredViewAsType(source, R.id.estimateTotal, "field 'estimateTotal'", CustomTextView.class);
    target.layoutEstimatesTabel = Utils.findRequiredViewAsType(source, R.id.layoutEstimatesTabel, "field 'layoutEstimatesTabel'", LinearLayout.class);
    // Field and id names here, spellings included, must match the fragment's field declarations
    // and the generated R.id constants exactly, or the class will not compile.
    target.chnageOrderList = Utils.findRequiredViewAsType(source, R.id.chnageOrderList, "field 'chnageOrderList'", ListView.class);
    target.changeOrderTotal = Utils.findRequiredViewAsType(source, R.id.changeOrderTotal, "field 'changeOrderTotal'", CustomTextView.class);
    target.checkboxHoldRetain = Utils.findRequiredViewAsType(source, R.id.checkboxHoldRetain, "field 'checkboxHoldRetain'", CheckBox.class);
    target.changeOrderRetainage = Utils.findRequiredViewAsType(source, R.id.changeOrderRetainage, "field 'changeOrderRetainage'", CustomTextView.class);
    target.layoutChangerOrdersTabel = Utils.findRequiredViewAsType(source, R.id.layoutChangerOrdersTabel, "field 'layoutChangerOrdersTabel'", LinearLayout.class);
    target.workOrderList = Utils.findRequiredViewAsType(source, R.id.workOrderList, "field 'workOrderList'", ListView.class);
    target.workOrderTotal = Utils.findRequiredViewAsType(source, R.id.workOrderTotal, "field 'workOrderTotal'", CustomTextView.class);
    target.layoutWorkOrdersTabel = Utils.findRequiredViewAsType(source, R.id.layoutWorkOrdersTabel, "field 'layoutWorkOrdersTabel'", LinearLayout.class);
    target.PurchaseOrdersList = Utils.findRequiredViewAsType(source, R.id.PurchaseOrdersList, "field 'PurchaseOrdersList'", ListView.class);
    target.PurchaseOrdersTotal = Utils.findRequiredViewAsType(source, R.id.PurchaseOrdersTotal, "field 'PurchaseOrdersTotal'", CustomTextView.class);
    target.layoutPurchaseOrdersTabel = Utils.findRequiredViewAsType(source, R.id.layoutPurchaseOrdersTabel, "field 'layoutPurchaseOrdersTabel'", LinearLayout.class);
    target.ExpensesList = Utils.findRequiredViewAsType(source, R.id.ExpensesList, "field 'ExpensesList'", ListView.class);
    target.ExpensesTotal = Utils.findRequiredViewAsType(source, R.id.ExpensesTotal, "field 'ExpensesTotal'", CustomTextView.class);
    target.layoutExpensesTabel = Utils.findRequiredViewAsType(source, R.id.layoutExpensesTabel, "field 'layoutExpensesTabel'", LinearLayout.class);
    target.TimeCardList = Utils.findRequiredViewAsType(source, R.id.TimeCardList, "field 'TimeCardList'", ListView.class);
    target.TimeCardTotal = Utils.findRequiredViewAsType(source, R.id.TimeCardTotal, "field 'TimeCardTotal'", CustomTextView.class);
    target.layoutTimeCardTabel = Utils.findRequiredViewAsType(source, R.id.layoutTimeCardTabel, "field 'layoutTimeCardTabel'", LinearLayout.class);
    target.BillList = Utils.findRequiredViewAsType(source, R.id.BillList, "field 'BillList'", ListView.class);
    target.BillTotal = Utils.findRequiredViewAsType(source, R.id.BillTotal, "field 'BillTotal'", CustomTextView.class);
    target.layoutBill = Utils.findRequiredViewAsType(source, R.id.layoutBill, "field 'layoutBill'", LinearLayout.class);
    target.cvWoItem = Utils.findRequiredViewAsType(source, R.id.cv_wo_item, "field 'cvWoItem'", CardView.class);
    target.letTaxRate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'letTaxRate'", LinearEditTextView.class);
    target.letTaxAmount = Utils.findRequiredViewAsType(source, R.id.let_tax_amount, "field 'letTaxAmount'", LinearEditTextView.class);
    target.tv_tax_detail = Utils.findRequiredViewAsType(source, R.id.tv_tax_detail, "field 'tv_tax_detail'", CustomTextView.class);
    // The two RecyclerViews are only located here; the fragment itself has to give them a layout
    // manager and adapter before they show anything.
    target.rv_sov_section = Utils.findRequiredViewAsType(source, R.id.rv_sov_section, "field 'rv_sov_section'", RecyclerView.class);
    target.rv_estimate_section = Utils.findRequiredViewAsType(source, R.id.rv_estimate_section, "field 'rv_estimate_section'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemsInvoiceFragment target = this.target;
    // Throws on a second call because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the fragment no longer holds
    // views from a destroyed layout. Adding a binding above without a matching line here would
    // keep that view referenced.
    target.RetainageList = null;
    target.letRetainage = null;
    target.tvCreatedBy = null;
    target.tvTotal = null;
    target.llAddItem = null;
    target.LampItemList = null;
    target.divider = null;
    target.lumpTotal = null;
    target.layoutLumpTabel = null;
    target.ContactList = null;
    target.estimateTotal = null;
    target.layoutEstimatesTabel = null;
    target.chnageOrderList = null;
    target.changeOrderTotal = null;
    target.checkboxHoldRetain = null;
    target.changeOrderRetainage = null;
    target.layoutChangerOrdersTabel = null;
    target.workOrderList = null;
    target.workOrderTotal = null;
    target.layoutWorkOrdersTabel = null;
    target.PurchaseOrdersList = null;
    target.PurchaseOrdersTotal = null;
    target.layoutPurchaseOrdersTabel = null;
    target.ExpensesList = null;
    target.ExpensesTotal = null;
    target.layoutExpensesTabel = null;
    target.TimeCardList = null;
    target.TimeCardTotal = null;
    target.layoutTimeCardTabel = null;
    target.BillList = null;
    target.BillTotal = null;
    target.layoutBill = null;
    target.cvWoItem = null;
    target.letTaxRate = null;
    target.letTaxAmount = null;
    target.tv_tax_detail = null;
    target.rv_sov_section = null;
    target.rv_estimate_section = null;
  }
}
