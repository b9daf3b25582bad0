/*
 * Binds the view fields of EditWorkOrderActivity to views in its layout and later clears them. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any given root. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType,
 * which throws IllegalStateException if the id is not found under the root or the view has the
 * wrong type. The binding must therefore be created after the layout is inflated into that root.
 * unbind nulls every bound field and may run only once per instance.
 */
package com.torvenor.work_order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.signature.EditSignatureView;

public class EditWorkOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; it is set to null by unbind, and that null marks the
   * binding as cleared.
   */
  private EditWorkOrderActivity target;

  /**
   * Delegates with the decor view as root, so every id must be present in the activity's content
   * view at the time this runs.
   */
  @UiThread
  public EditWorkOrderActivity_ViewBinding(EditWorkOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignments run in order and stop at the first missing or mistyped view, which leaves the
   * earlier fields set and the later ones unset. The quoted text after each id names the field in
   * the exception message.
   */
  @UiThread
  public EditWorkOrderActivity_ViewBinding(EditWorkOrderActivity target, View source) {
    this.target = target;

    // Header views: the cancel text, the title and the save button. SaveBtn is looked up as a
    // plain TextView, while the other two must be CustomTextView.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
    // Tab strip; the tab containers bound below (detail, item, terms, file and custom) are
    // separate LinearLayouts in the same hierarchy.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_detail_tab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'll_detail_tab'", LinearLayout.class);
    // Detail-tab input rows, each of which must be a LinearEditTextView; changing a row's type in
    // the layout makes this cast fail at bind time.
    target.let_wo_id = Utils.findRequiredViewAsType(source, R.id.let_wo_id, "field 'let_wo_id'", LinearEditTextView.class);
    target.let_service_date = Utils.findRequiredViewAsType(source, R.id.let_service_date, "field 'let_service_date'", LinearEditTextView.class);
    target.let_end_date = Utils.findRequiredViewAsType(source, R.id.let_end_date, "field 'let_end_date'", LinearEditTextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.let_subject = Utils.findRequiredViewAsType(source, R.id.let_subject, "field 'let_subject'", LinearEditTextView.class);
    target.let_location = Utils.findRequiredViewAsType(source, R.id.let_location, "field 'let_location'", LinearEditTextView.class);
    target.let_type = Utils.findRequiredViewAsType(source, R.id.let_type, "field 'let_type'", LinearEditTextView.class);
    target.let_drawing = Utils.findRequiredViewAsType(source, R.id.let_drawing, "field 'let_drawing'", LinearEditTextView.class);
    target.let_contract = Utils.findRequiredViewAsType(source, R.id.let_contract, "field 'let_contract'", LinearEditTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
    target.let_response = Utils.findRequiredViewAsType(source, R.id.let_response, "field 'let_response'", LinearEditTextView.class);
    target.let_issue_by = Utils.findRequiredViewAsType(source, R.id.let_issue_by, "field 'let_issue_by'", LinearEditTextView.class);
    target.let_approved_by = Utils.findRequiredViewAsType(source, R.id.let_approved_by, "field 'let_approved_by'", LinearEditTextView.class);
    target.let_billed_to = Utils.findRequiredViewAsType(source, R.id.let_billed_to, "field 'let_billed_to'", LinearEditTextView.class);
    target.let_online_approval = Utils.findRequiredViewAsType(source, R.id.let_online_approval, "field 'let_online_approval'", LinearEditTextView.class);
    target.mle_work_description = Utils.findRequiredViewAsType(source, R.id.mle_work_description, "field 'mle_work_description'", MultiLineEditTextView.class);
    // The signature widget must be an EditSignatureView, or the bind throws.
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
    // Total, subtotal and profit labels for the item tab.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.mainSubTotal = Utils.findRequiredViewAsType(source, R.id.mainSubTotal, "field 'mainSubTotal'", CustomTextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", CustomTextView.class);
    target.ll_item_tab = Utils.findRequiredViewAsType(source, R.id.ll_item_tab, "field 'll_item_tab'", LinearLayout.class);
    target.cv_wo_item = Utils.findRequiredViewAsType(source, R.id.cv_wo_item, "field 'cv_wo_item'", CardView.class);
    target.ll_add_item = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'll_add_item'", LinearLayout.class);
    // Item list container; only the RecyclerView is bound here, and its adapter is set elsewhere.
    target.rv_workOrderItems = Utils.findRequiredViewAsType(source, R.id.rv_workOrderItems, "field 'rv_workOrderItems'", RecyclerView.class);
    target.ll_terms_tab = Utils.findRequiredViewAsType(source, R.id.ll_terms_tab, "field 'll_terms_tab'", LinearLayout.class);
    // The sort radio group and its three buttons are bound separately, so each button id must also
    // resolve under the same root.
    target.rgSortMethod = Utils.findRequiredViewAsType(source, R.id.rgSortMethod, "field 'rgSortMethod'", RadioGroup.class);
    target.rbDefault = Utils.findRequiredViewAsType(source, R.id.rbDefault, "field 'rbDefault'", CustomLanguageRadioButton.class);
    target.rbCustom = Utils.findRequiredViewAsType(source, R.id.rbCustom, "field 'rbCustom'", CustomLanguageRadioButton.class);
    target.rbBoth = Utils.findRequiredViewAsType(source, R.id.rbBoth, "field 'rbBoth'", CustomLanguageRadioButton.class);
    // The two HTML viewers for the default and custom terms.
    target.ch_default_terms = Utils.findRequiredViewAsType(source, R.id.ch_default_terms, "field 'ch_default_terms'", CustomHTMLViewer.class);
    target.ch_custom_terms = Utils.findRequiredViewAsType(source, R.id.ch_custom_terms, "field 'ch_custom_terms'", CustomHTMLViewer.class);
    // File tab and its attachment editor.
    target.ll_file_tab = Utils.findRequiredViewAsType(source, R.id.ll_file_tab, "field 'll_file_tab'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    // Bottom area with the field switcher, the created-by label and the notes editor.
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    // Custom-field tab views, including the empty-state container and label.
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
  }

  /**
   * Clears the target first and then each field, so a second call fails on the null check instead
   * of silently clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditWorkOrderActivity target = this.target;
    // Thrown when unbind has already run, or when target was null for any other reason.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to these views; the activity must
    // not use any of them after this point.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.ll_detail_tab = null;
    target.let_wo_id = null;
    target.let_service_date = null;
    target.let_end_date = null;
    target.let_project = null;
    target.let_subject = null;
    target.let_location = null;
    target.let_type = null;
    target.let_drawing = null;
    target.let_contract = null;
    target.let_assigned_to = null;
    target.let_status = null;
    target.let_response = null;
    target.let_issue_by = null;
    target.let_approved_by = null;
    target.let_billed_to = null;
    target.let_online_approval = null;
    target.mle_work_description = null;
    target.editSignatureView = null;
    target.tv_total = null;
    target.mainSubTotal = null;
    target.tv_profit = null;
    target.ll_item_tab = null;
    target.cv_wo_item = null;
    target.ll_add_item = null;
    target.rv_workOrderItems = null;
    target.ll_terms_tab = null;
    target.rgSortMethod = null;
    target.rbDefault = null;
    target.rbCustom = null;
    target.rbBoth = null;
    target.ch_default_terms = null;
    target.ch_custom_terms = null;
    target.ll_file_tab = null;
    target.editAttachmentView = null;
    target.ll_bottom_view = null;
    target.tv_field_swicher = null;
    target.tv_created_by = null;
    target.editCommonNotes = null;
    target.ns_scrollView = null;
    target.ll_custom_tab = null;
    target.customFieldsView = null;
    target.ll_no_data = null;
    target.tv_created_by_custom = null;
    // Last field; every field assigned in the constructor is nulled here in the same order, so the
    // two lists must be kept in step when a field is added.
    target.tv_no_cutom_field = null;
  }
}
