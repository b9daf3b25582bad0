/*
 * Connects the edit-opportunity activity's view fields to the widgets in its window, and later
 * disconnects them. One of the two constructors looks up each required view by resource id under a
 * root view and stores the typed result in a field of the target activity. unbind() reverses this
 * by setting all those fields to null, and it may run only once per binding. The fields are
 * written directly on the activity, so they must not be private there, and a renamed field or
 * layout id has to change here too.
 */
package com.torvenor.ui.activity.opportunity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and call unbind() when
 * it tears down its views.
 */
public class EditOpportunityActivity_ViewBinding implements Unbinder {
  /**
   * The only state this binding holds: it is non-null from construction until unbind(), and
   * unbind() uses it to detect a second call.
   */
  private EditOpportunityActivity target;

  /**
   * Searches the whole window by starting at the decor view, so the activity's content view must
   * be set first; otherwise the first lookup finds nothing and throws.
   */
  public EditOpportunityActivity_ViewBinding(EditOpportunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order; if one view is missing or has the wrong class, an exception stops the
   * constructor, and the fields after it stay unassigned even though target is already stored.
   */
  public EditOpportunityActivity_ViewBinding(EditOpportunityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent under source or the view is not of the
    // given class, and the quoted field name is used in its error message.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_detail_tab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'll_detail_tab'", LinearLayout.class);
    target.ll_file_tab = Utils.findRequiredViewAsType(source, R.id.ll_file_tab, "field 'll_file_tab'", LinearLayout.class);
    // The let_ fields from here through let_select_score all ask for LinearEditTextView, so
    // swapping one of them in the layout for another widget class fails here at bind time, not
    // later at use.
    target.let_opportunity_id = Utils.findRequiredViewAsType(source, R.id.let_opportunity_id, "field 'let_opportunity_id'", LinearEditTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_pro_type = Utils.findRequiredViewAsType(source, R.id.let_pro_type, "field 'let_pro_type'", LinearEditTextView.class);
    target.let_stage = Utils.findRequiredViewAsType(source, R.id.let_stage, "field 'let_stage'", LinearEditTextView.class);
    target.let_contact = Utils.findRequiredViewAsType(source, R.id.let_contact, "field 'let_contact'", LinearEditTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.let_referral_source = Utils.findRequiredViewAsType(source, R.id.let_referral_source, "field 'let_referral_source'", LinearEditTextView.class);
    target.let_estimated_sales_date = Utils.findRequiredViewAsType(source, R.id.let_estimated_sales_date, "field 'let_estimated_sales_date'", LinearEditTextView.class);
    target.let_bid_date = Utils.findRequiredViewAsType(source, R.id.let_bid_date, "field 'let_bid_date'", LinearEditTextView.class);
    target.let_expected_start_date = Utils.findRequiredViewAsType(source, R.id.let_expected_start_date, "field 'let_expected_start_date'", LinearEditTextView.class);
    target.let_expected_end_date = Utils.findRequiredViewAsType(source, R.id.let_expected_end_date, "field 'let_expected_end_date'", LinearEditTextView.class);
    target.let_estimated_value = Utils.findRequiredViewAsType(source, R.id.let_estimated_value, "field 'let_estimated_value'", LinearEditTextView.class);
    target.let_select_score = Utils.findRequiredViewAsType(source, R.id.let_select_score, "field 'let_select_score'", LinearEditTextView.class);
    target.mle_project_desc = Utils.findRequiredViewAsType(source, R.id.mle_project_desc, "field 'mle_project_desc'", MultiLineEditTextView.class);
    // let_street alone asks for LinearAddressEditTextView, while the street2, city, state and zip
    // fields below it use the plain LinearEditTextView.
    target.let_street = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'let_street'", LinearAddressEditTextView.class);
    target.let_street2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'let_street2'", LinearEditTextView.class);
    target.let_city = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'let_city'", LinearEditTextView.class);
    target.let_state = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'let_state'", LinearEditTextView.class);
    target.let_zip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'let_zip'", LinearEditTextView.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.let_ass_estimate = Utils.findRequiredViewAsType(source, R.id.let_ass_estimate, "field 'let_ass_estimate'", LinearEditTextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
  }

  /**
   * Must run at most once per binding object, after which the activity's bound fields read as
   * null.
   */
  @Override
  public void unbind() {
    // Copies the field into a local first, so the null check and the clearing below both act on
    // the same reference.
    EditOpportunityActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so that the binding stops referencing the activity even as
    // it empties the activity's fields.
    this.target = null;

    // The fields are cleared in the same order as they were bound; any code that reads them after
    // this point gets null.
    target.customFieldsView = null;
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.ll_detail_tab = null;
    target.ll_file_tab = null;
    target.let_opportunity_id = null;
    target.let_title = null;
    target.let_pro_type = null;
    target.let_stage = null;
    target.let_contact = null;
    target.let_assigned_to = null;
    target.let_referral_source = null;
    target.let_estimated_sales_date = null;
    target.let_bid_date = null;
    target.let_expected_start_date = null;
    target.let_expected_end_date = null;
    target.let_estimated_value = null;
    target.let_select_score = null;
    target.mle_project_desc = null;
    target.let_street = null;
    target.let_street2 = null;
    target.let_city = null;
    target.let_state = null;
    target.let_zip = null;
    target.editAttachmentView = null;
    target.tv_field_swicher = null;
    target.ll_bottom_view = null;
    target.tv_created_by_custom = null;
    target.tv_created_by = null;
    target.editCommonNotes = null;
    target.let_ass_estimate = null;
    target.ll_no_data = null;
    target.ns_scrollView = null;
    target.ll_custom_tab = null;
    target.tv_no_cutom_field = null;
  }
}
