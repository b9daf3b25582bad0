/*
 * Looks up each widget of the change-order edit screen by its resource id in a root view and
 * stores it directly into the matching field of an EditChangeOrderActivity, then sets those same
 * fields back to null when unbind is called. The one-argument constructor uses the activity's
 * window decor view as the root, so it works only once the activity's content view is set. The
 * two-argument form takes any root that contains these ids. Every lookup is required, so a layout
 * that lacks one of the ids, or holds it on a view of another type, stops construction with an
 * exception. The binding keeps its own reference to the activity until unbind, which may run only
 * once.
 */
package com.torvenor.ui.activity.change_order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;

public class EditChangeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the activity whose fields are filled. It is set at construction and set back to
   * null by unbind, which is how a second unbind call is detected.
   */
  private EditChangeOrderActivity target;

  /**
   * Delegates with the decor view, the top of the window's view tree, so every id in the content
   * layout is reachable from it. If this runs before setContentView, the tree does not yet hold
   * these ids and the first required lookup throws.
   */
  public EditChangeOrderActivity_ViewBinding(EditChangeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in the order written and stops at the first failure, so fields above a
   * missing id are already assigned while those below stay null. The fields are written directly,
   * so each must stay visible to this class within the package, and a rename in the activity has
   * to be made here too.
   */
  public EditChangeOrderActivity_ViewBinding(EditChangeOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result to the given class.
    // When the id is absent or the view has another type, it throws an exception whose message
    // includes the quoted field text. That text serves only the message, so it need not match the
    // resource name: tvNoAccessMsg is found under tv_no_access_msg.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
    target.letChangeOrderHash = Utils.findRequiredViewAsType(source, R.id.let_change_order_hash, "field 'letChangeOrderHash'", LinearEditTextView.class);
    target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
    target.letSubject = Utils.findRequiredViewAsType(source, R.id.let_subject, "field 'letSubject'", LinearEditTextView.class);
    target.letProject = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'letProject'", LinearEditTextView.class);
    target.letOriginalEstimate = Utils.findRequiredViewAsType(source, R.id.let_original_estimate, "field 'letOriginalEstimate'", LinearEditTextView.class);
    target.letCustomer = Utils.findRequiredViewAsType(source, R.id.let_customer, "field 'letCustomer'", LinearEditTextView.class);
    target.letCustomerCoHash = Utils.findRequiredViewAsType(source, R.id.let_customer_co_hash, "field 'letCustomerCoHash'", LinearEditTextView.class);
    target.letTimeDelay = Utils.findRequiredViewAsType(source, R.id.let_time_delay, "field 'letTimeDelay'", LinearEditTextView.class);
    target.letBillingStatus = Utils.findRequiredViewAsType(source, R.id.let_billing_status, "field 'letBillingStatus'", LinearEditTextView.class);
    target.letRequestedBy = Utils.findRequiredViewAsType(source, R.id.let_requested_by, "field 'letRequestedBy'", LinearEditTextView.class);
    target.letApprovedBy = Utils.findRequiredViewAsType(source, R.id.let_approved_by, "field 'letApprovedBy'", LinearEditTextView.class);
    target.letBilledTo = Utils.findRequiredViewAsType(source, R.id.let_billed_to, "field 'letBilledTo'", LinearEditTextView.class);
    target.mle_desc = Utils.findRequiredViewAsType(source, R.id.mle_desc, "field 'mle_desc'", MultiLineEditTextView.class);
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", CustomTextView.class);
    target.mainSubTotal = Utils.findRequiredViewAsType(source, R.id.mainSubTotal, "field 'mainSubTotal'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
    target.cvWoItem = Utils.findRequiredViewAsType(source, R.id.cv_wo_item, "field 'cvWoItem'", CardView.class);
    // Both list views are bound as plain RecyclerView instances. This class sets no adapter or
    // layout manager on them; it only stores the references.
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    target.let_tax_rate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'let_tax_rate'", LinearEditTextView.class);
    target.tv_tax_detail = Utils.findRequiredViewAsType(source, R.id.tv_tax_detail, "field 'tv_tax_detail'", CustomTextView.class);
    target.let_amount = Utils.findRequiredViewAsType(source, R.id.let_amount, "field 'let_amount'", LinearEditTextView.class);
    target.llItemTab = Utils.findRequiredViewAsType(source, R.id.ll_item_tab, "field 'llItemTab'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.llFileTab = Utils.findRequiredViewAsType(source, R.id.ll_file_tab, "field 'llFileTab'", LinearLayout.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", CustomLanguageTabLayout.class);
    target.letDaysDelayed = Utils.findRequiredViewAsType(source, R.id.let_days_delayed, "field 'letDaysDelayed'", LinearEditTextView.class);
    target.llOnlineApproval = Utils.findRequiredViewAsType(source, R.id.ll_online_approval, "field 'llOnlineApproval'", LinearLayout.class);
    target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", CustomTextView.class);
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.tvIP, "field 'tvIP'", CustomTextView.class);
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    target.cb_count_con_amount = Utils.findRequiredViewAsType(source, R.id.cb_count_con_amount, "field 'cb_count_con_amount'", CheckBox.class);
    target.cb_save_as_template = Utils.findRequiredViewAsType(source, R.id.cb_save_as_template, "field 'cb_save_as_template'", CheckBox.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
    target.rv_estimate_section = Utils.findRequiredViewAsType(source, R.id.rv_estimate_section, "field 'rv_estimate_section'", RecyclerView.class);
  }

  /**
   * Implements the ButterKnife Unbinder call, which detaches the activity from these views so the
   * activity no longer keeps them reachable through its fields.
   */
  @Override
  public void unbind() {
    EditChangeOrderActivity target = this.target;
    // A second call throws instead of silently doing nothing, so repeated unbinding shows up at
    // the call site.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields so the guard above fails for any later
    // call. The local copy is what the lines below use to reach the fields.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, in the same order. A field
    // added to the constructor must also be added to this list, or the activity keeps that view
    // after unbinding.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.tvNoAccessMsg = null;
    target.letChangeOrderHash = null;
    target.letDate = null;
    target.letSubject = null;
    target.letProject = null;
    target.letOriginalEstimate = null;
    target.letCustomer = null;
    target.letCustomerCoHash = null;
    target.letTimeDelay = null;
    target.letBillingStatus = null;
    target.letRequestedBy = null;
    target.letApprovedBy = null;
    target.letBilledTo = null;
    target.mle_desc = null;
    target.editSignatureView = null;
    target.llDetailTab = null;
    target.tvTotal = null;
    target.mainSubTotal = null;
    target.tv_profit = null;
    target.llAddItem = null;
    target.cvWoItem = null;
    target.rv_items = null;
    target.let_tax_rate = null;
    target.tv_tax_detail = null;
    target.let_amount = null;
    target.llItemTab = null;
    target.editAttachmentView = null;
    target.llFileTab = null;
    target.tvCreatedBy = null;
    target.bottomTabs = null;
    target.letDaysDelayed = null;
    target.llOnlineApproval = null;
    target.tvAccept = null;
    target.tvIP = null;
    target.tv_field_swicher = null;
    target.ll_bottom_view = null;
    target.cb_count_con_amount = null;
    target.cb_save_as_template = null;
    target.ns_scrollView = null;
    target.ll_custom_tab = null;
    target.customFieldsView = null;
    target.ll_no_data = null;
    target.tv_created_by_custom = null;
    target.tv_no_cutom_field = null;
    // Last field cleared. After this line the activity holds none of the views bound above, so
    // code that touches them afterwards gets a NullPointerException rather than a stale view.
    target.rv_estimate_section = null;
  }
}
