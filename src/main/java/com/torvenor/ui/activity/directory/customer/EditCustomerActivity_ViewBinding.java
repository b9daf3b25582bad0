/*
 * Connects an EditCustomerActivity to the views of its layout by looking each one up by resource
 * id and storing it in a matching field on the activity. The constructor runs the lookups one
 * after another against a root view, and unbind later sets those same fields back to null. The
 * binding object holds the activity between the two calls. Construction must happen once the
 * layout is in place, and unbind may be called only once.
 */
package com.torvenor.ui.activity.directory.customer;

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
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Implements Butter Knife's Unbinder so the activity can keep this object and release its view
 * references through the single unbind method.
 */
public class EditCustomerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept only so unbind knows whose fields to clear; it becomes null once
   * unbind has run.
   */
  private EditCustomerActivity target;

  /**
   * Binds against the activity's own window, so the content view must already be set; otherwise
   * the lookups below find nothing and construction fails.
   */
  public EditCustomerActivity_ViewBinding(EditCustomerActivity target) {
    // The decor view is the top of the window's view tree, so ids anywhere in the inflated content
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches only within source, so any other root passed here must contain every id listed below,
   * or construction throws.
   */
  public EditCustomerActivity_ViewBinding(EditCustomerActivity target, View source) {
    // Stored before any lookup, so a failed lookup still leaves this field set even though the
    // constructor never returns.
    this.target = target;

    // Each findRequiredViewAsType call looks up the id under source and casts the result to the
    // given class. A missing id or a view of another type raises IllegalStateException, and the
    // quoted field text names the field in that message. Lookups run top to bottom, so if
    // R.id.let_url were absent, the fields assigned on the earlier lines would already be set and
    // the later ones left untouched.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // Declared as a plain TextView, so any TextView subclass in the layout passes the cast here.
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.tv_import_from_phone = Utils.findRequiredViewAsType(source, R.id.tv_import_from_phone, "field 'tv_import_from_phone'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    target.iv_profile_plus = Utils.findRequiredViewAsType(source, R.id.iv_profile_plus, "field 'iv_profile_plus'", AppCompatImageView.class);
    // The layout element for this id must be a CircleImageView or a subclass of it; a standard
    // ImageView would fail the cast.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ll_contact_tab = Utils.findRequiredViewAsType(source, R.id.ll_contact_tab, "field 'll_contact_tab'", LinearLayout.class);
    target.let_company_name = Utils.findRequiredViewAsType(source, R.id.let_company_name, "field 'let_company_name'", LinearEditTextView.class);
    target.let_first_name = Utils.findRequiredViewAsType(source, R.id.let_first_name, "field 'let_first_name'", LinearEditTextView.class);
    target.let_last_name = Utils.findRequiredViewAsType(source, R.id.let_last_name, "field 'let_last_name'", LinearEditTextView.class);
    // Phone, cell and fax use the mask variant of the edit view, while the other single-line
    // inputs here use LinearEditTextView.
    target.let_phone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'let_phone'", LinearMaskEditTextView.class);
    // The extension box is a CustomEditText bound on its own, not part of the phone view above.
    target.editPhoneExt = Utils.findRequiredViewAsType(source, R.id.editPhoneExt, "field 'editPhoneExt'", CustomEditText.class);
    target.let_cell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'let_cell'", LinearMaskEditTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_fax = Utils.findRequiredViewAsType(source, R.id.let_fax, "field 'let_fax'", LinearMaskEditTextView.class);
    target.let_payment_terms = Utils.findRequiredViewAsType(source, R.id.let_payment_terms, "field 'let_payment_terms'", LinearEditTextView.class);
    target.let_billed_to = Utils.findRequiredViewAsType(source, R.id.let_billed_to, "field 'let_billed_to'", LinearEditTextView.class);
    target.let_email = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'let_email'", LinearEmailEditTextView.class);
    // The first street line is the address variant, while street2, city, state and zip below are
    // plain LinearEditTextView; the sales address block repeats this split.
    target.let_street = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'let_street'", LinearAddressEditTextView.class);
    target.let_street2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'let_street2'", LinearEditTextView.class);
    target.let_city = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'let_city'", LinearEditTextView.class);
    target.let_state = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'let_state'", LinearEditTextView.class);
    target.let_zip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'let_zip'", LinearEditTextView.class);
    target.let_reffered_by = Utils.findRequiredViewAsType(source, R.id.let_reffered_by, "field 'let_reffered_by'", LinearEditTextView.class);
    target.let_access_code = Utils.findRequiredViewAsType(source, R.id.let_access_code, "field 'let_access_code'", LinearEditTextView.class);
    // Compound views such as this one and editCommonNotes are bound as single views; their inner
    // children are not looked up here.
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
    target.let_tax_rate = Utils.findRequiredViewAsType(source, R.id.let_tax_rate, "field 'let_tax_rate'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    // Container for the sales inputs that follow, down to the sales activity card.
    target.ll_sales_tab = Utils.findRequiredViewAsType(source, R.id.ll_sales_tab, "field 'll_sales_tab'", LinearLayout.class);
    target.let_pro_type = Utils.findRequiredViewAsType(source, R.id.let_pro_type, "field 'let_pro_type'", LinearEditTextView.class);
    target.let_estimated_sales_date = Utils.findRequiredViewAsType(source, R.id.let_estimated_sales_date, "field 'let_estimated_sales_date'", LinearEditTextView.class);
    target.let_quality = Utils.findRequiredViewAsType(source, R.id.let_quality, "field 'let_quality'", LinearEditTextView.class);
    target.let_stage = Utils.findRequiredViewAsType(source, R.id.let_stage, "field 'let_stage'", LinearEditTextView.class);
    target.let_lead_value = Utils.findRequiredViewAsType(source, R.id.let_lead_value, "field 'let_lead_value'", LinearEditTextView.class);
    target.let_referral_source = Utils.findRequiredViewAsType(source, R.id.let_referral_source, "field 'let_referral_source'", LinearEditTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.tv_copy_from_contact_add = Utils.findRequiredViewAsType(source, R.id.tv_copy_from_contact_add, "field 'tv_copy_from_contact_add'", CustomTextView.class);
    // A second address set with a _sales suffix, distinct from the contact address ids above; both
    // sets must exist in the same layout.
    target.let_street_sales = Utils.findRequiredViewAsType(source, R.id.let_street_sales, "field 'let_street_sales'", LinearAddressEditTextView.class);
    target.let_street2_sales = Utils.findRequiredViewAsType(source, R.id.let_street2_sales, "field 'let_street2_sales'", LinearEditTextView.class);
    target.let_city_sales = Utils.findRequiredViewAsType(source, R.id.let_city_sales, "field 'let_city_sales'", LinearEditTextView.class);
    target.let_state_sales = Utils.findRequiredViewAsType(source, R.id.let_state_sales, "field 'let_state_sales'", LinearEditTextView.class);
    target.let_zip_sales = Utils.findRequiredViewAsType(source, R.id.let_zip_sales, "field 'let_zip_sales'", LinearEditTextView.class);
    target.iv_add_new_act = Utils.findRequiredViewAsType(source, R.id.iv_add_new_act, "field 'iv_add_new_act'", AppCompatImageView.class);
    // Only the RecyclerView is bound here; its adapter and layout manager are not set in this
    // class.
    target.rv_sales_avt = Utils.findRequiredViewAsType(source, R.id.rv_sales_avt, "field 'rv_sales_avt'", RecyclerView.class);
    target.cv_sale_activity = Utils.findRequiredViewAsType(source, R.id.cv_sale_activity, "field 'cv_sale_activity'", CardView.class);
    // A CheckBox, unlike the text-based inputs around it, so its state is read as checked or
    // unchecked rather than as text.
    target.cb_tax_exempt = Utils.findRequiredViewAsType(source, R.id.cb_tax_exempt, "field 'cb_tax_exempt'", CheckBox.class);
    target.ll_file_tab = Utils.findRequiredViewAsType(source, R.id.ll_file_tab, "field 'll_file_tab'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.let_url = Utils.findRequiredViewAsType(source, R.id.let_url, "field 'let_url'", LinearEditTextView.class);
    // Bound as FieldChangeButton, so the element for this id must be that class or a subclass.
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    // The custom field container sits under ll_custom_tab, alongside the empty-state views
    // ll_no_data and tv_no_cutom_field.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
    // Although its id starts like the LinearLayout containers, this one is cast to
    // NestedScrollView, so the element behind it must be of that type.
    target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    // Last lookup; the constructor returns only if every id above was found with a compatible
    // type.
    target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
  }

  /**
   * Releases the view references stored on the activity so they are no longer held through its
   * fields.
   */
  @Override
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the activity's fields are
    // reset.
    EditCustomerActivity target = this.target;
    // A second unbind call finds this field already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step failed, another call would still see the bindings as
    // released.
    this.target = null;

    // Every field assigned in the constructor is set back to null here. Any activity code that
    // touches one of these fields after unbind will therefore hit a NullPointerException.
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
    target.let_tax_rate = null;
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
    target.let_url = null;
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
    // The list must stay in step with the constructor; a field added there but not here keeps its
    // view reference after unbind.
    target.rv_history_table_data = null;
  }
}
