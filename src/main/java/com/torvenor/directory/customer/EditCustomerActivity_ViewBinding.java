/*
 * Binds the views of the customer edit screen to fields on EditCustomerActivity and later releases
 * them, through ButterKnife's Unbinder interface. The two-argument constructor looks up each view
 * by resource id under a root view and writes it straight into a field of the activity. Every
 * lookup is a required one, so an absent id, or a view of another type, stops the binding at
 * construction. unbind() sets the same fields back to null and drops this object's hold on the
 * activity, and it works only once per binding. The activity's fields are assigned directly from
 * this package, so they cannot be private.
 */
package com.torvenor.directory.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.EditAdditionContactView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearEmailEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.utility.CircleImageView;

/**
 * One instance serves one activity for one bind/unbind cycle; the activity must keep the returned
 * Unbinder to call unbind() later.
 */
public class EditCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which nulls it; that null is what marks the binding
   * as spent.
   */
  private EditCustomerActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; before that the ids are not in the tree and the first required lookup throws.
   */
  public EditCustomerActivity_ViewBinding(EditCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom and stop at the first failure, leaving the fields before it set and
   * those after it untouched. The quoted "field '...'" text only feeds ButterKnife's error message
   * and names the field that could not be bound.
   */
  public EditCustomerActivity_ViewBinding(EditCustomerActivity target, View source) {
    this.target = target;

    // Header row: cancel, title and save controls, then the language tab bar that the ll_*_tab
    // containers below sit under.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // Bound as a plain TextView, not CustomTextView, so the layout may use any TextView subclass
    // here.
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.tv_import_from_phone = Utils.findRequiredViewAsType(source, R.id.tv_import_from_phone, "field 'tv_import_from_phone'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    // Profile picture group: the container, the plus icon, the circular image and a progress bar,
    // all looked up under the same root.
    target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    target.iv_profile_plus = Utils.findRequiredViewAsType(source, R.id.iv_profile_plus, "field 'iv_profile_plus'", AppCompatImageView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ll_contact_tab = Utils.findRequiredViewAsType(source, R.id.ll_contact_tab, "field 'll_contact_tab'", LinearLayout.class);
    // Start of the contact tab's inputs. The Linear*EditTextView types fix what the layout must
    // declare: a mask variant for phone, cell and fax, an email variant and an address variant for
    // the first street line.
    target.let_company_name = Utils.findRequiredViewAsType(source, R.id.let_company_name, "field 'let_company_name'", LinearEditTextView.class);
    target.let_first_name = Utils.findRequiredViewAsType(source, R.id.let_first_name, "field 'let_first_name'", LinearEditTextView.class);
    target.let_last_name = Utils.findRequiredViewAsType(source, R.id.let_last_name, "field 'let_last_name'", LinearEditTextView.class);
    target.let_phone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'let_phone'", LinearMaskEditTextView.class);
    // The phone extension is a bare CustomEditText rather than a Linear* wrapper, so it is read
    // through a different widget type from its neighbouring phone field.
    target.editPhoneExt = Utils.findRequiredViewAsType(source, R.id.editPhoneExt, "field 'editPhoneExt'", CustomEditText.class);
    target.let_cell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'let_cell'", LinearMaskEditTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_fax = Utils.findRequiredViewAsType(source, R.id.let_fax, "field 'let_fax'", LinearMaskEditTextView.class);
    target.let_payment_terms = Utils.findRequiredViewAsType(source, R.id.let_payment_terms, "field 'let_payment_terms'", LinearEditTextView.class);
    target.let_billed_to = Utils.findRequiredViewAsType(source, R.id.let_billed_to, "field 'let_billed_to'", LinearEditTextView.class);
    target.let_email = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'let_email'", LinearEmailEditTextView.class);
    // Only the first street line uses LinearAddressEditTextView; street2, city, state and zip are
    // plain LinearEditTextView fields.
    target.let_street = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'let_street'", LinearAddressEditTextView.class);
    target.let_street2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'let_street2'", LinearEditTextView.class);
    target.let_city = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'let_city'", LinearEditTextView.class);
    target.let_state = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'let_state'", LinearEditTextView.class);
    target.let_zip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'let_zip'", LinearEditTextView.class);
    target.let_reffered_by = Utils.findRequiredViewAsType(source, R.id.let_reffered_by, "field 'let_reffered_by'", LinearEditTextView.class);
    target.let_access_code = Utils.findRequiredViewAsType(source, R.id.let_access_code, "field 'let_access_code'", LinearEditTextView.class);
    // Composite views for extra contacts and notes are bound as single fields; their inner views
    // are not reached through this class.
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    // The email row container and the hard-bounce label are bound apart from let_email, so the
    // activity can show or hide them on their own.
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    // Sales tab: the container followed by its lead fields, in the same order as the layout.
    target.ll_sales_tab = Utils.findRequiredViewAsType(source, R.id.ll_sales_tab, "field 'll_sales_tab'", LinearLayout.class);
    target.let_pro_type = Utils.findRequiredViewAsType(source, R.id.let_pro_type, "field 'let_pro_type'", LinearEditTextView.class);
    target.let_estimated_sales_date = Utils.findRequiredViewAsType(source, R.id.let_estimated_sales_date, "field 'let_estimated_sales_date'", LinearEditTextView.class);
    target.let_quality = Utils.findRequiredViewAsType(source, R.id.let_quality, "field 'let_quality'", LinearEditTextView.class);
    target.let_stage = Utils.findRequiredViewAsType(source, R.id.let_stage, "field 'let_stage'", LinearEditTextView.class);
    target.let_lead_value = Utils.findRequiredViewAsType(source, R.id.let_lead_value, "field 'let_lead_value'", LinearEditTextView.class);
    target.let_referral_source = Utils.findRequiredViewAsType(source, R.id.let_referral_source, "field 'let_referral_source'", LinearEditTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    // The copy label sits just above the sales address fields, which repeat the contact address
    // set with a _sales suffix.
    target.tv_copy_from_contact_add = Utils.findRequiredViewAsType(source, R.id.tv_copy_from_contact_add, "field 'tv_copy_from_contact_add'", CustomTextView.class);
    target.let_street_sales = Utils.findRequiredViewAsType(source, R.id.let_street_sales, "field 'let_street_sales'", LinearAddressEditTextView.class);
    target.let_street2_sales = Utils.findRequiredViewAsType(source, R.id.let_street2_sales, "field 'let_street2_sales'", LinearEditTextView.class);
    target.let_city_sales = Utils.findRequiredViewAsType(source, R.id.let_city_sales, "field 'let_city_sales'", LinearEditTextView.class);
    target.let_state_sales = Utils.findRequiredViewAsType(source, R.id.let_state_sales, "field 'let_state_sales'", LinearEditTextView.class);
    target.let_zip_sales = Utils.findRequiredViewAsType(source, R.id.let_zip_sales, "field 'let_zip_sales'", LinearEditTextView.class);
    // Sales activity block: an add icon, the list and its enclosing card. The list gets no adapter
    // or layout manager here; the activity must supply both before it shows anything.
    target.iv_add_new_act = Utils.findRequiredViewAsType(source, R.id.iv_add_new_act, "field 'iv_add_new_act'", AppCompatImageView.class);
    target.rv_sales_avt = Utils.findRequiredViewAsType(source, R.id.rv_sales_avt, "field 'rv_sales_avt'", RecyclerView.class);
    target.cv_sale_activity = Utils.findRequiredViewAsType(source, R.id.cv_sale_activity, "field 'cv_sale_activity'", CardView.class);
    // The single CheckBox in this layout, bound with no listener; any reaction to its state lies
    // in the activity.
    target.cb_tax_exempt = Utils.findRequiredViewAsType(source, R.id.cb_tax_exempt, "field 'cb_tax_exempt'", CheckBox.class);
    // File tab container and its attachment composite view.
    target.ll_file_tab = Utils.findRequiredViewAsType(source, R.id.ll_file_tab, "field 'll_file_tab'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    // Bottom controls, then the NestedScrollView that the activity can use to scroll the tab
    // content.
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    // Custom-fields tab: the container, the custom field layout, an empty-state container and its
    // labels.
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
    // Despite the ll_ prefix this container is bound as a NestedScrollView, so the layout must
    // declare it as one or as a subclass of it.
    target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
  }

  /**
   * Clears every field the constructor set, one line per field in the same order, so after this
   * call the activity sees null in each.
   */
  @Override
  public void unbind() {
    // Reads the target into a local first, because the field is nulled before the views are
    // cleared.
    EditCustomerActivity target = this.target;
    // A second call finds null here and throws rather than passing silently, so each binding can
    // be unbound once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the activity even if a later
    // line were to fail.
    this.target = null;

    // From here on any activity code that still uses these views gets null, so it must not run
    // after unbind().
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.bottom_tabs = null;
    target.tv_import_from_phone = null;
    target.tv_created_by = null;
    target.rl_profile_pic = null;
    target.iv_profile_plus = null;
    target.profilePic = null;
    target.progressBar = null;
    target.ll_contact_tab = null;
    target.let_company_name = null;
    target.let_first_name = null;
    target.let_last_name = null;
    target.let_phone = null;
    target.editPhoneExt = null;
    target.let_cell = null;
    target.let_title = null;
    target.let_fax = null;
    target.let_payment_terms = null;
    target.let_billed_to = null;
    target.let_email = null;
    target.let_street = null;
    target.let_street2 = null;
    target.let_city = null;
    target.let_state = null;
    target.let_zip = null;
    target.let_reffered_by = null;
    target.let_access_code = null;
    target.editAdditionContactView = null;
    target.let_tags = null;
    target.editCommonNotes = null;
    target.ll_email = null;
    target.tv_hard_bounce = null;
    target.ll_sales_tab = null;
    target.let_pro_type = null;
    target.let_estimated_sales_date = null;
    target.let_quality = null;
    target.let_stage = null;
    target.let_lead_value = null;
    target.let_referral_source = null;
    target.let_assigned_to = null;
    target.tv_copy_from_contact_add = null;
    target.let_street_sales = null;
    target.let_street2_sales = null;
    target.let_city_sales = null;
    target.let_state_sales = null;
    target.let_zip_sales = null;
    target.iv_add_new_act = null;
    target.rv_sales_avt = null;
    target.cv_sale_activity = null;
    target.cb_tax_exempt = null;
    target.ll_file_tab = null;
    target.editAttachmentView = null;
    target.tv_field_swicher = null;
    target.ll_bottom_view = null;
    target.ns_scrollView = null;
    target.ll_custom_tab = null;
    target.customFieldsView = null;
    target.ll_no_data = null;
    target.tv_created_by_custom = null;
    target.tv_no_cutom_field = null;
    target.ll_history_tab = null;
    target.tv_created_by_history = null;
    // The last field cleared matches the last one bound, which keeps the two lists in step when a
    // view is added or removed.
    target.rv_history_table_data = null;
  }
}
