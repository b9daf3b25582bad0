/*
 * Connects an EditContractorActivity to the views of its layout. The constructors look up each
 * view by its resource id and store it in the activity field with the same name, and unbind later
 * sets every one of those fields back to null. Between those two steps the binding keeps the
 * activity in its own target field, and a null target is what marks the bindings as cleared.
 * Lookups go through ButterKnife's Utils.findRequiredViewAsType, so every bound view is required
 * and must have the declared type. Any field added to the activity for binding needs both a lookup
 * in the constructor and a null assignment in unbind.
 */
package com.torvenor.ui.activity.directory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomRatingBar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Implementing Unbinder lets the code that creates this object hold it as a plain Unbinder and
 * release all of the activity's view references with one unbind call.
 */
public class EditContractorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and cleared by unbind. A null value means unbind has
   * already run, and a further unbind call then throws.
   */
  private EditContractorActivity target;

  /**
   * Searches from the window's decor view, which contains the views added by setContentView. The
   * activity's content must therefore be set before this constructor runs; otherwise the first
   * lookup finds nothing and throws.
   */
  public EditContractorActivity_ViewBinding(EditContractorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source, so a view outside its subtree cannot be bound. Fields are
   * assigned in order, one per lookup. If a lookup throws, the fields before it already hold
   * views, the later ones stay unassigned, and no binding object is returned.
   */
  public EditContractorActivity_ViewBinding(EditContractorActivity target, View source) {
    // Stored before the lookups so that unbind knows which activity to clear.
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class. If
    // the id is missing or the view has another type, it throws IllegalStateException with a
    // message that includes the quoted description, so the string names the field to fix. For
    // example, if the layout lacked R.id.cancel, binding would stop here and no activity field
    // would be set.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    // The declared classes must match the views in the layout. The name fields are
    // LinearEditTextView, while phone, cell and fax are LinearMaskEditTextView. Changing a view's
    // type in the layout therefore means changing both the class here and the field type in the
    // activity.
    target.let_company_name = Utils.findRequiredViewAsType(source, R.id.let_company_name, "field 'let_company_name'", LinearEditTextView.class);
    target.let_first_name = Utils.findRequiredViewAsType(source, R.id.let_first_name, "field 'let_first_name'", LinearEditTextView.class);
    target.let_last_name = Utils.findRequiredViewAsType(source, R.id.let_last_name, "field 'let_last_name'", LinearEditTextView.class);
    target.let_phone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'let_phone'", LinearMaskEditTextView.class);
    // The phone extension is bound as a bare CustomEditText, a view separate from let_phone.
    target.editPhoneExt = Utils.findRequiredViewAsType(source, R.id.editPhoneExt, "field 'editPhoneExt'", CustomEditText.class);
    target.let_cell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'let_cell'", LinearMaskEditTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_fax = Utils.findRequiredViewAsType(source, R.id.let_fax, "field 'let_fax'", LinearMaskEditTextView.class);
    // Email is bound as LinearEmailEditTextView, a type distinct from the plain text fields around
    // it.
    target.let_email = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'let_email'", LinearEmailEditTextView.class);
    target.let_website = Utils.findRequiredViewAsType(source, R.id.let_website, "field 'let_website'", LinearEditTextView.class);
    target.let_txt_id = Utils.findRequiredViewAsType(source, R.id.let_txt_id, "field 'let_txt_id'", LinearEditTextView.class);
    target.let_scope_of_work = Utils.findRequiredViewAsType(source, R.id.let_scope_of_work, "field 'let_scope_of_work'", LinearEditTextView.class);
    target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
    // Only the first street line is a LinearAddressEditTextView; the second street line, city,
    // state and zip are plain LinearEditTextView fields.
    target.let_street = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'let_street'", LinearAddressEditTextView.class);
    target.let_street2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'let_street2'", LinearEditTextView.class);
    target.let_city = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'let_city'", LinearEditTextView.class);
    target.let_state = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'let_state'", LinearEditTextView.class);
    target.let_zip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'let_zip'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    // The email container and the hard-bounce label are bound separately from let_email, so the
    // activity can reach the surrounding layout and the label as distinct views.
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
    target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    // The insurance and licenses sections use the same four views: an add icon, a LinearLayout
    // container, a CardView and a RecyclerView. A change to one section's bindings usually has a
    // matching change in the other.
    target.iv_add_insurance = Utils.findRequiredViewAsType(source, R.id.iv_add_insurance, "field 'iv_add_insurance'", AppCompatImageView.class);
    target.ll_insurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'll_insurance'", LinearLayout.class);
    target.cv_insurance_data = Utils.findRequiredViewAsType(source, R.id.cv_insurance_data, "field 'cv_insurance_data'", CardView.class);
    target.rv_insurance = Utils.findRequiredViewAsType(source, R.id.rv_insurance, "field 'rv_insurance'", RecyclerView.class);
    target.iv_add_licenses = Utils.findRequiredViewAsType(source, R.id.iv_add_licenses, "field 'iv_add_licenses'", AppCompatImageView.class);
    target.ll_licenses = Utils.findRequiredViewAsType(source, R.id.ll_licenses, "field 'll_licenses'", LinearLayout.class);
    target.cv_licenses_data = Utils.findRequiredViewAsType(source, R.id.cv_licenses_data, "field 'cv_licenses_data'", CardView.class);
    target.rv_licenses = Utils.findRequiredViewAsType(source, R.id.rv_licenses, "field 'rv_licenses'", RecyclerView.class);
    // The profile picture area is bound as three views: the RelativeLayout holder, the
    // CircleImageView itself and a separate plus icon.
    target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.iv_profile_plus = Utils.findRequiredViewAsType(source, R.id.iv_profile_plus, "field 'iv_profile_plus'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_import_from_phone = Utils.findRequiredViewAsType(source, R.id.tv_import_from_phone, "field 'tv_import_from_phone'", CustomTextView.class);
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    // Tab and scroll containers follow the bottom tabs. ll_history_tab, bound further down, is
    // declared here as a NestedScrollView despite its ll_ prefix, so its field in the activity
    // must have that type.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ns_access_tab = Utils.findRequiredViewAsType(source, R.id.ns_access_tab, "field 'ns_access_tab'", NestedScrollView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // Four created-by labels are bound: tv_created_by, plus one each for the custom, access and
    // history tabs. Each is a separate view holding its own text.
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_created_by_access = Utils.findRequiredViewAsType(source, R.id.tv_created_by_access, "field 'tv_created_by_access'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    // These are platform CheckBox fields, unlike cb_favorite above, which must be a
    // CustomLanguageCheckBox in the layout.
    target.cb_show_in_crew_schedule = Utils.findRequiredViewAsType(source, R.id.cb_show_in_crew_schedule, "field 'cb_show_in_crew_schedule'", CheckBox.class);
    target.cb_tpar = Utils.findRequiredViewAsType(source, R.id.cb_tpar, "field 'cb_tpar'", CheckBox.class);
    target.cbVendor1099 = Utils.findRequiredViewAsType(source, R.id.cbVendor1099, "field 'cbVendor1099'", CheckBox.class);
    target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
    target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
    // The access group is two check boxes followed by the user name, password, role, company role
    // and assigned projects fields, all bound as LinearEditTextView.
    target.cb_app_access = Utils.findRequiredViewAsType(source, R.id.cb_app_access, "field 'cb_app_access'", CheckBox.class);
    target.cb_directly_time_card = Utils.findRequiredViewAsType(source, R.id.cb_directly_time_card, "field 'cb_directly_time_card'", CheckBox.class);
    target.let_user_name = Utils.findRequiredViewAsType(source, R.id.let_user_name, "field 'let_user_name'", LinearEditTextView.class);
    target.let_password = Utils.findRequiredViewAsType(source, R.id.let_password, "field 'let_password'", LinearEditTextView.class);
    target.let_role = Utils.findRequiredViewAsType(source, R.id.let_role, "field 'let_role'", LinearEditTextView.class);
    target.let_company_role = Utils.findRequiredViewAsType(source, R.id.let_company_role, "field 'let_company_role'", LinearEditTextView.class);
    target.let_assigned_projects = Utils.findRequiredViewAsType(source, R.id.let_assigned_projects, "field 'let_assigned_projects'", LinearEditTextView.class);
    target.ll_last_login = Utils.findRequiredViewAsType(source, R.id.ll_last_login, "field 'll_last_login'", LinearLayout.class);
    target.let_cost_code = Utils.findRequiredViewAsType(source, R.id.let_cost_code, "field 'let_cost_code'", LinearEditTextView.class);
    target.cb_costCode = Utils.findRequiredViewAsType(source, R.id.cb_costCode, "field 'cb_costCode'", CheckBox.class);
    target.tv_last_login = Utils.findRequiredViewAsType(source, R.id.tv_last_login, "field 'tv_last_login'", CustomTextView.class);
    target.ll_disable_view = Utils.findRequiredViewAsType(source, R.id.ll_disable_view, "field 'll_disable_view'", LinearLayout.class);
    target.ll_disable_content = Utils.findRequiredViewAsType(source, R.id.ll_disable_content, "field 'll_disable_content'", LinearLayout.class);
    target.imgToolTip1 = Utils.findRequiredViewAsType(source, R.id.imgToolTip1, "field 'imgToolTip1'", AppCompatImageView.class);
    target.imgToolTipCostCode = Utils.findRequiredViewAsType(source, R.id.imgToolTipCostCode, "field 'imgToolTipCostCode'", AppCompatImageView.class);
    // Every field from let_name_on_check through let_acount is a LinearEditTextView. The field
    // name let_acount must match both its R.id and the quoted description exactly as spelled.
    target.let_name_on_check = Utils.findRequiredViewAsType(source, R.id.let_name_on_check, "field 'let_name_on_check'", LinearEditTextView.class);
    target.let_billing_rate = Utils.findRequiredViewAsType(source, R.id.let_billing_rate, "field 'let_billing_rate'", LinearEditTextView.class);
    target.let_payment_terms = Utils.findRequiredViewAsType(source, R.id.let_payment_terms, "field 'let_payment_terms'", LinearEditTextView.class);
    target.let_opening_bal = Utils.findRequiredViewAsType(source, R.id.let_opening_bal, "field 'let_opening_bal'", LinearEditTextView.class);
    target.let_acount = Utils.findRequiredViewAsType(source, R.id.let_acount, "field 'let_acount'", LinearEditTextView.class);
    // The associated-projects row binds its container, check box and icon as three separate
    // required views, and it ends the lookup list, so a binding added after it is assigned last.
    target.ll_associated_projects = Utils.findRequiredViewAsType(source, R.id.ll_associated_projects, "field 'll_associated_projects'", LinearLayout.class);
    target.cb_associated_projects = Utils.findRequiredViewAsType(source, R.id.cb_associated_projects, "field 'cb_associated_projects'", CheckBox.class);
    target.imgaAssociatedProjects = Utils.findRequiredViewAsType(source, R.id.imgaAssociatedProjects, "field 'imgaAssociatedProjects'", AppCompatImageView.class);
  }

  /**
   * Can succeed only once per binding object.
   */
  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared before the activity's own fields are
    // reset.
    EditContractorActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing, which
    // makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binding object no longer keeps the activity reachable.
    this.target = null;

    // Every field set by the constructor is reset here, in the same order. After this, any
    // activity code that reads one of these fields gets null.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.let_company_name = null;
    target.let_first_name = null;
    target.let_last_name = null;
    target.let_phone = null;
    target.editPhoneExt = null;
    target.let_cell = null;
    target.let_title = null;
    target.let_fax = null;
    target.let_email = null;
    target.let_website = null;
    target.let_txt_id = null;
    target.let_scope_of_work = null;
    target.let_tags = null;
    target.let_street = null;
    target.let_street2 = null;
    target.let_city = null;
    target.let_state = null;
    target.let_zip = null;
    target.editCommonNotes = null;
    target.ll_email = null;
    target.tv_hard_bounce = null;
    target.simpleRatingBar = null;
    target.cb_favorite = null;
    target.editAttachmentView = null;
    target.editAdditionContactView = null;
    target.iv_add_insurance = null;
    target.ll_insurance = null;
    target.cv_insurance_data = null;
    target.rv_insurance = null;
    target.iv_add_licenses = null;
    target.ll_licenses = null;
    target.cv_licenses_data = null;
    target.rv_licenses = null;
    target.rl_profile_pic = null;
    target.profilePic = null;
    target.iv_profile_plus = null;
    target.progressBar = null;
    target.tv_import_from_phone = null;
    target.tv_field_swicher = null;
    target.tv_created_by = null;
    target.bottom_tabs = null;
    target.ns_scrollView = null;
    target.ns_access_tab = null;
    target.ll_custom_tab = null;
    target.customFieldsView = null;
    target.ll_no_data = null;
    target.tv_created_by_custom = null;
    target.tv_created_by_access = null;
    target.tv_created_by_history = null;
    target.tv_no_cutom_field = null;
    target.ll_bottom_view = null;
    target.cb_show_in_crew_schedule = null;
    target.cb_tpar = null;
    target.cbVendor1099 = null;
    target.ll_history_tab = null;
    target.rv_history_table_data = null;
    target.cb_app_access = null;
    target.cb_directly_time_card = null;
    target.let_user_name = null;
    target.let_password = null;
    target.let_role = null;
    target.let_company_role = null;
    target.let_assigned_projects = null;
    target.ll_last_login = null;
    target.let_cost_code = null;
    target.cb_costCode = null;
    target.tv_last_login = null;
    target.ll_disable_view = null;
    target.ll_disable_content = null;
    target.imgToolTip1 = null;
    target.imgToolTipCostCode = null;
    target.let_name_on_check = null;
    target.let_billing_rate = null;
    target.let_payment_terms = null;
    target.let_opening_bal = null;
    target.let_acount = null;
    target.ll_associated_projects = null;
    target.cb_associated_projects = null;
    // This is the last field cleared. A field left out of this list would keep its view reachable
    // from the activity after unbind.
    target.imgaAssociatedProjects = null;
  }
}
