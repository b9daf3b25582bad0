/*
 * Looks up each widget of the lead-editing screen by its layout id, checks it against the expected
 * widget class, and stores it in the matching field of an EditLeadActivity. The constructor does
 * all the lookups at once, and unbind() clears the same fields again, so each binding object
 * covers one bind followed by at most one unbind. The fields fall into a few groups: the header
 * and save controls, then the contact, sales, file and custom-field sections, plus the bottom tabs
 * and scroll view that frame them. Any lookup whose id is missing or whose widget is of another
 * class fails at once, with the quoted field description in the message.
 */
package com.torvenor.directory;

import android.view.View;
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
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomRatingBar;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearEmailEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.utility.CircleImageView;

/**
 * Holds the activity it filled so that unbind() can reach the same instance later. Implementing
 * butterknife.Unbinder lets the caller keep this object only as a plain Unbinder.
 */
public class EditLeadActivity_ViewBinding implements Unbinder {
  /**
   * Set only in the two-argument constructor and cleared in unbind(). A null value here is how
   * unbind() detects a second call.
   */
  private EditLeadActivity target;

  /**
   * Searches the activity's own window, from its decor view down. The content view must therefore
   * already be set, or every required lookup finds nothing and the first one throws.
   */
  public EditLeadActivity_ViewBinding(EditLeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields from the views under source. This assumes that one layout holds
   * every id listed below, including those of the sales, file and custom-field sections.
   */
  public EditLeadActivity_ViewBinding(EditLeadActivity target, View source) {
    // The target is stored before any lookup. If a later lookup throws, the fields assigned so far
    // stay set on the activity.
    this.target = target;

    // Each call below finds the view with the given id under source and returns it as the
    // requested class. If the view is absent or of another class, the call throws, and the quoted
    // text names the field in the error. Because every lookup is required, removing an id from the
    // layout turns into an exception here rather than a null field.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // This is the only header control fetched as a plain TextView; the neighbouring cancel and
    // title views use CustomTextView. Whatever type the activity declares for SaveBtn has to
    // accept a TextView.
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.tv_import_from_phone = Utils.findRequiredViewAsType(source, R.id.tv_import_from_phone, "field 'tv_import_from_phone'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    target.iv_profile_plus = Utils.findRequiredViewAsType(source, R.id.iv_profile_plus, "field 'iv_profile_plus'", AppCompatImageView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The lookups from ll_contact_tab through tv_hard_bounce are the contact section: names, phone
    // numbers, email, address, notes, extra contacts, rating, favourite flag and tags.
    target.ll_contact_tab = Utils.findRequiredViewAsType(source, R.id.ll_contact_tab, "field 'll_contact_tab'", LinearLayout.class);
    target.let_company_name = Utils.findRequiredViewAsType(source, R.id.let_company_name, "field 'let_company_name'", LinearEditTextView.class);
    target.let_opportunity_name = Utils.findRequiredViewAsType(source, R.id.let_opportunity_name, "field 'let_opportunity_name'", LinearEditTextView.class);
    target.let_first_name = Utils.findRequiredViewAsType(source, R.id.let_first_name, "field 'let_first_name'", LinearEditTextView.class);
    target.let_last_name = Utils.findRequiredViewAsType(source, R.id.let_last_name, "field 'let_last_name'", LinearEditTextView.class);
    target.let_phone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'let_phone'", LinearMaskEditTextView.class);
    // The phone extension is a separate CustomEditText that sits beside the masked let_phone field
    // rather than being part of it.
    target.editPhoneExt = Utils.findRequiredViewAsType(source, R.id.editPhoneExt, "field 'editPhoneExt'", CustomEditText.class);
    target.let_cell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'let_cell'", LinearMaskEditTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_fax = Utils.findRequiredViewAsType(source, R.id.let_fax, "field 'let_fax'", LinearMaskEditTextView.class);
    target.let_email = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'let_email'", LinearEmailEditTextView.class);
    target.let_street = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'let_street'", LinearAddressEditTextView.class);
    target.let_street2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'let_street2'", LinearEditTextView.class);
    target.let_city = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'let_city'", LinearEditTextView.class);
    target.let_state = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'let_state'", LinearEditTextView.class);
    target.let_zip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'let_zip'", LinearEditTextView.class);
    target.let_reffered_by = Utils.findRequiredViewAsType(source, R.id.let_reffered_by, "field 'let_reffered_by'", LinearEditTextView.class);
    target.let_access_code = Utils.findRequiredViewAsType(source, R.id.let_access_code, "field 'let_access_code'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
    target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
    target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    // The lookups from ll_sales_tab through cv_sale_activity are the sales section. This section
    // has its own street, city, state and zip fields, separate from the contact address fields
    // above.
    target.ll_sales_tab = Utils.findRequiredViewAsType(source, R.id.ll_sales_tab, "field 'll_sales_tab'", LinearLayout.class);
    target.let_pro_type = Utils.findRequiredViewAsType(source, R.id.let_pro_type, "field 'let_pro_type'", LinearEditTextView.class);
    target.let_estimated_sales_date = Utils.findRequiredViewAsType(source, R.id.let_estimated_sales_date, "field 'let_estimated_sales_date'", LinearEditTextView.class);
    target.let_quality = Utils.findRequiredViewAsType(source, R.id.let_quality, "field 'let_quality'", LinearEditTextView.class);
    target.let_stage = Utils.findRequiredViewAsType(source, R.id.let_stage, "field 'let_stage'", LinearEditTextView.class);
    target.let_lead_value = Utils.findRequiredViewAsType(source, R.id.let_lead_value, "field 'let_lead_value'", LinearEditTextView.class);
    target.let_referral_source = Utils.findRequiredViewAsType(source, R.id.let_referral_source, "field 'let_referral_source'", LinearEditTextView.class);
    target.let_assigned_to = Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
    target.let_last_contacted = Utils.findRequiredViewAsType(source, R.id.let_last_contacted, "field 'let_last_contacted'", LinearEditTextView.class);
    // The control for copying the contact address is bound next to the sales address fields that
    // follow it.
    target.tv_copy_from_contact_add = Utils.findRequiredViewAsType(source, R.id.tv_copy_from_contact_add, "field 'tv_copy_from_contact_add'", CustomTextView.class);
    target.let_street_sales = Utils.findRequiredViewAsType(source, R.id.let_street_sales, "field 'let_street_sales'", LinearAddressEditTextView.class);
    target.let_street2_sales = Utils.findRequiredViewAsType(source, R.id.let_street2_sales, "field 'let_street2_sales'", LinearEditTextView.class);
    target.let_city_sales = Utils.findRequiredViewAsType(source, R.id.let_city_sales, "field 'let_city_sales'", LinearEditTextView.class);
    target.let_state_sales = Utils.findRequiredViewAsType(source, R.id.let_state_sales, "field 'let_state_sales'", LinearEditTextView.class);
    target.let_zip_sales = Utils.findRequiredViewAsType(source, R.id.let_zip_sales, "field 'let_zip_sales'", LinearEditTextView.class);
    target.iv_add_new_act = Utils.findRequiredViewAsType(source, R.id.iv_add_new_act, "field 'iv_add_new_act'", AppCompatImageView.class);
    // The list of sales activities is a RecyclerView. Only the view itself is bound here; its
    // adapter and layout manager are set elsewhere.
    target.rv_sales_avt = Utils.findRequiredViewAsType(source, R.id.rv_sales_avt, "field 'rv_sales_avt'", RecyclerView.class);
    target.cv_sale_activity = Utils.findRequiredViewAsType(source, R.id.cv_sale_activity, "field 'cv_sale_activity'", CardView.class);
    // The file section holds only its container and the attachment view.
    target.ll_file_tab = Utils.findRequiredViewAsType(source, R.id.ll_file_tab, "field 'll_file_tab'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    // The field switcher, bottom bar and scroll view are bound between the file section and the
    // custom-field section.
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    // The lookups from ll_custom_tab through tv_no_cutom_field are the custom-field section. It
    // has its own created-by label and views for the case where there is no data.
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
    target.tvActivityTitleLabel = Utils.findRequiredViewAsType(source, R.id.tvActivityTitleLabel, "field 'tvActivityTitleLabel'", CustomTextView.class);
  }

  /**
   * Clears every field the constructor filled, in the same order. After this, the activity keeps
   * no references to these views.
   */
  @Override
  public void unbind() {
    EditLeadActivity target = this.target;
    // A second unbind, or an unbind on a binding whose target was never set, throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its target before clearing the fields, so a repeated call reaches the
    // check above even if a field assignment below fails.
    this.target = null;

    // Every field assigned in the constructor has a matching null assignment here. A field added
    // above without a line here would keep pointing at its view after unbind.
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
    target.let_opportunity_name = null;
    target.let_first_name = null;
    target.let_last_name = null;
    target.let_phone = null;
    target.editPhoneExt = null;
    target.let_cell = null;
    target.let_title = null;
    target.let_fax = null;
    target.let_email = null;
    target.let_street = null;
    target.let_street2 = null;
    target.let_city = null;
    target.let_state = null;
    target.let_zip = null;
    target.let_reffered_by = null;
    target.let_access_code = null;
    target.editCommonNotes = null;
    target.editAdditionContactView = null;
    target.simpleRatingBar = null;
    target.cb_favorite = null;
    target.let_tags = null;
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
    target.let_last_contacted = null;
    target.tv_copy_from_contact_add = null;
    target.let_street_sales = null;
    target.let_street2_sales = null;
    target.let_city_sales = null;
    target.let_state_sales = null;
    target.let_zip_sales = null;
    target.iv_add_new_act = null;
    target.rv_sales_avt = null;
    target.cv_sale_activity = null;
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
    // This is the last field cleared; it matches the last lookup in the constructor.
    target.tvActivityTitleLabel = null;
  }
}
