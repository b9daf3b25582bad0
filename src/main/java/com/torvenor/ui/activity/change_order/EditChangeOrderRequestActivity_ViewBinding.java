/*
 * Binds the widgets of the change-order request edit screen by resource id from a root view into
 * the fields of an EditChangeOrderRequestActivity, and clears them again in unbind. Construction
 * needs a view tree that already holds every listed id with the listed type, or it throws at the
 * first one that is missing or mismatched. Many ids overlap with the change-order edit binding,
 * but some are looked up only here and others only there, so the layout handed in must carry this
 * class's own ids. The expected call order is: construct after the content view is in place, then
 * unbind once, after which the fields are null.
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

public class EditChangeOrderRequestActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the single permitted unbind; a null value marks the binding
   * as used up.
   */
  private EditChangeOrderRequestActivity target;

  /**
   * Binding from the decor view reaches every view placed with setContentView. Building this
   * object before that point fails at the first required id.
   */
  public EditChangeOrderRequestActivity_ViewBinding(EditChangeOrderRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root that contains these ids. target is stored before any lookup, but if a lookup
   * throws, the constructor never completes and no binding object exists to be unbound later.
   */
  public EditChangeOrderRequestActivity_ViewBinding(EditChangeOrderRequestActivity target,
      View source) {
    this.target = target;

    // Each call throws, with the quoted field text in its message, when source lacks the id or the
    // view found there cannot be cast to the given class. Layout and field types must therefore be
    // changed together.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
    target.letChangeOrderHash = Utils.findRequiredViewAsType(source, R.id.let_change_order_hash, "field 'letChangeOrderHash'", LinearEditTextView.class);
    target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
    target.letSubject = Utils.findRequiredViewAsType(source, R.id.let_subject, "field 'letSubject'", LinearEditTextView.class);
    target.letProject = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'letProject'", LinearEditTextView.class);
    // From here the field set departs from the change-order edit binding. Entries such as this one
    // and letStatus are looked up only by this class, while ids such as let_original_estimate are
    // not looked up here at all.
    target.letAssociatedRif = Utils.findRequiredViewAsType(source, R.id.let_associated_rif, "field 'letAssociatedRif'", LinearEditTextView.class);
    target.letCustomer = Utils.findRequiredViewAsType(source, R.id.let_customer, "field 'letCustomer'", LinearEditTextView.class);
    target.letTimeDelay = Utils.findRequiredViewAsType(source, R.id.let_time_delay, "field 'letTimeDelay'", LinearEditTextView.class);
    target.letDaysDelayed = Utils.findRequiredViewAsType(source, R.id.let_days_delayed, "field 'letDaysDelayed'", LinearEditTextView.class);
    target.letStatus = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'letStatus'", LinearEditTextView.class);
    target.letRequestedBy = Utils.findRequiredViewAsType(source, R.id.let_requested_by, "field 'letRequestedBy'", LinearEditTextView.class);
    target.letApprovedBy = Utils.findRequiredViewAsType(source, R.id.let_approved_by, "field 'letApprovedBy'", LinearEditTextView.class);
    target.mle_desc = Utils.findRequiredViewAsType(source, R.id.mle_desc, "field 'mle_desc'", MultiLineEditTextView.class);
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", CustomTextView.class);
    target.mainSubTotal = Utils.findRequiredViewAsType(source, R.id.mainSubTotal, "field 'mainSubTotal'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.llAddItem = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'llAddItem'", LinearLayout.class);
    // This list is found under the id ContactList. As with every entry here, nothing beyond
    // storing the reference is done to it.
    target.ContactList = Utils.findRequiredViewAsType(source, R.id.ContactList, "field 'ContactList'", RecyclerView.class);
    target.cvWoItem = Utils.findRequiredViewAsType(source, R.id.cv_wo_item, "field 'cvWoItem'", CardView.class);
    target.let_tax_rate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'let_tax_rate'", LinearEditTextView.class);
    target.tv_tax_detail = Utils.findRequiredViewAsType(source, R.id.tv_tax_detail, "field 'tv_tax_detail'", CustomTextView.class);
    target.let_amount = Utils.findRequiredViewAsType(source, R.id.let_amount, "field 'let_amount'", LinearEditTextView.class);
    target.llItemTab = Utils.findRequiredViewAsType(source, R.id.ll_item_tab, "field 'llItemTab'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.llFileTab = Utils.findRequiredViewAsType(source, R.id.ll_file_tab, "field 'llFileTab'", LinearLayout.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", CustomLanguageTabLayout.class);
    target.letOwnertCoHash = Utils.findRequiredViewAsType(source, R.id.let_ownert_co_hash, "field 'letOwnertCoHash'", LinearEditTextView.class);
    // Online approval and IP address are bound here as LinearEditTextView entries under their own
    // ids. The change-order edit binding instead binds text views, tvAccept and tvIP, for the
    // matching spots.
    target.letOnlineApproval = Utils.findRequiredViewAsType(source, R.id.let_online_approval, "field 'letOnlineApproval'", LinearEditTextView.class);
    target.letIpAddress = Utils.findRequiredViewAsType(source, R.id.let_ip_address, "field 'letIpAddress'", LinearEditTextView.class);
    target.llOnlineApproval = Utils.findRequiredViewAsType(source, R.id.ll_online_approval, "field 'llOnlineApproval'", LinearLayout.class);
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    target.cb_save_as_template = Utils.findRequiredViewAsType(source, R.id.cb_save_as_template, "field 'cb_save_as_template'", CheckBox.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    // Last lookup. A layout missing this id fails only after all forty-four earlier fields have
    // been set.
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
  }

  /**
   * Implements the ButterKnife Unbinder call that detaches the activity from these views; it is
   * meant to run exactly once.
   */
  @Override
  public void unbind() {
    EditChangeOrderRequestActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a second
    // pass over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first means any further call hits the check above, while the
    // local copy still lets the lines below reach the fields.
    this.target = null;

    // Mirrors the constructor field for field and in the same order. Keep the two lists in step
    // when adding or removing a widget, or a view stays referenced after unbinding.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.tvNoAccessMsg = null;
    target.letChangeOrderHash = null;
    target.letDate = null;
    target.letSubject = null;
    target.letProject = null;
    target.letAssociatedRif = null;
    target.letCustomer = null;
    target.letTimeDelay = null;
    target.letDaysDelayed = null;
    target.letStatus = null;
    target.letRequestedBy = null;
    target.letApprovedBy = null;
    target.mle_desc = null;
    target.editSignatureView = null;
    target.llDetailTab = null;
    target.tvTotal = null;
    target.mainSubTotal = null;
    target.tv_profit = null;
    target.llAddItem = null;
    target.ContactList = null;
    target.cvWoItem = null;
    target.let_tax_rate = null;
    target.tv_tax_detail = null;
    target.let_amount = null;
    target.llItemTab = null;
    target.editAttachmentView = null;
    target.llFileTab = null;
    target.tvCreatedBy = null;
    target.bottomTabs = null;
    target.letOwnertCoHash = null;
    target.letOnlineApproval = null;
    target.letIpAddress = null;
    target.llOnlineApproval = null;
    target.tv_field_swicher = null;
    target.ll_bottom_view = null;
    target.cb_save_as_template = null;
    target.ns_scrollView = null;
    target.ll_custom_tab = null;
    target.customFieldsView = null;
    target.ll_no_data = null;
    target.tv_created_by_custom = null;
    // After this, reading any of these fields in the activity yields null, so work that runs after
    // unbind must not touch them.
    target.tv_no_cutom_field = null;
  }
}
