/*
 * Connects an EditVendorActivity to the views of its layout and later cuts that link. The
 * constructor looks up each view by its resource id under a root view, casts it to the declared
 * widget type and stores it in a field of the activity. unbind sets every one of those fields back
 * to null. The only shared state is the target reference, which is set once in the constructor and
 * cleared on the first unbind, so the expected order is one construction after the layout is in
 * place, then a single unbind.
 */
package com.torvenor.ui.activity.directory.vendor;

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

public class EditVendorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is non-null from construction until unbind clears
   * it, and its null value is what marks the bindings as already released.
   */
  private EditVendorActivity target;

  /**
   * Convenience form that uses the window's decor view as the search root, so the activity's
   * content view must already be set or every lookup below fails. It delegates to the two-argument
   * constructor.
   */
  public EditVendorActivity_ViewBinding(EditVendorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in one pass, each lookup searching the subtree of source by id. A failed
   * lookup throws out of the constructor, leaving the fields before it assigned and the rest
   * untouched, so a partly bound activity should not be used.
   */
  public EditVendorActivity_ViewBinding(EditVendorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when no view with that id exists under
    // source, putting the quoted description in the message, and also when the view found is not
    // of the requested class. Renaming an id or changing a widget class in the layout therefore
    // needs a matching edit here.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.let_company_name = Utils.findRequiredViewAsType(source, R.id.let_company_name, "field 'let_company_name'", LinearEditTextView.class);
    target.let_first_name = Utils.findRequiredViewAsType(source, R.id.let_first_name, "field 'let_first_name'", LinearEditTextView.class);
    target.let_last_name = Utils.findRequiredViewAsType(source, R.id.let_last_name, "field 'let_last_name'", LinearEditTextView.class);
    // Phone, cell and fax are all bound as LinearMaskEditTextView, while the phone extension is a
    // separate plain CustomEditText. The layout must use exactly these classes for each id.
    target.let_phone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'let_phone'", LinearMaskEditTextView.class);
    target.editPhoneExt = Utils.findRequiredViewAsType(source, R.id.editPhoneExt, "field 'editPhoneExt'", CustomEditText.class);
    target.let_cell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'let_cell'", LinearMaskEditTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_fax = Utils.findRequiredViewAsType(source, R.id.let_fax, "field 'let_fax'", LinearMaskEditTextView.class);
    target.let_email = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'let_email'", LinearEmailEditTextView.class);
    target.let_name_on_check = Utils.findRequiredViewAsType(source, R.id.let_name_on_check, "field 'let_name_on_check'", LinearEditTextView.class);
    target.let_website = Utils.findRequiredViewAsType(source, R.id.let_website, "field 'let_website'", LinearEditTextView.class);
    target.let_billing_rate = Utils.findRequiredViewAsType(source, R.id.let_billing_rate, "field 'let_billing_rate'", LinearEditTextView.class);
    target.let_payment_terms = Utils.findRequiredViewAsType(source, R.id.let_payment_terms, "field 'let_payment_terms'", LinearEditTextView.class);
    target.let_opening_bal = Utils.findRequiredViewAsType(source, R.id.let_opening_bal, "field 'let_opening_bal'", LinearEditTextView.class);
    target.let_acount = Utils.findRequiredViewAsType(source, R.id.let_acount, "field 'let_acount'", LinearEditTextView.class);
    target.let_txt_id = Utils.findRequiredViewAsType(source, R.id.let_txt_id, "field 'let_txt_id'", LinearEditTextView.class);
    target.let_scope_of_service = Utils.findRequiredViewAsType(source, R.id.let_scope_of_service, "field 'let_scope_of_service'", LinearEditTextView.class);
    target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
    // Only the first street line is requested as LinearAddressEditTextView; street2, city, state
    // and zip are plain LinearEditTextView, so anything specific to the address widget is
    // reachable only through let_street.
    target.let_street = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'let_street'", LinearAddressEditTextView.class);
    target.let_street2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'let_street2'", LinearEditTextView.class);
    target.let_city = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'let_city'", LinearEditTextView.class);
    target.let_state = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'let_state'", LinearEditTextView.class);
    target.let_zip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'let_zip'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
    target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    target.iv_profile_plus = Utils.findRequiredViewAsType(source, R.id.iv_profile_plus, "field 'iv_profile_plus'", AppCompatImageView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_import_from_phone = Utils.findRequiredViewAsType(source, R.id.tv_import_from_phone, "field 'tv_import_from_phone'", CustomTextView.class);
    target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
    target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    // Insurance and licenses each bind the same four kinds of view: an add icon, a LinearLayout
    // container, a CardView and a RecyclerView. No listeners, adapters or visibility are set here;
    // this class only stores references.
    target.iv_add_insurance = Utils.findRequiredViewAsType(source, R.id.iv_add_insurance, "field 'iv_add_insurance'", AppCompatImageView.class);
    target.ll_insurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'll_insurance'", LinearLayout.class);
    target.cv_insurance_data = Utils.findRequiredViewAsType(source, R.id.cv_insurance_data, "field 'cv_insurance_data'", CardView.class);
    target.rv_insurance = Utils.findRequiredViewAsType(source, R.id.rv_insurance, "field 'rv_insurance'", RecyclerView.class);
    target.iv_add_licenses = Utils.findRequiredViewAsType(source, R.id.iv_add_licenses, "field 'iv_add_licenses'", AppCompatImageView.class);
    target.ll_licenses = Utils.findRequiredViewAsType(source, R.id.ll_licenses, "field 'll_licenses'", LinearLayout.class);
    target.cv_licenses_data = Utils.findRequiredViewAsType(source, R.id.cv_licenses_data, "field 'cv_licenses_data'", CardView.class);
    target.rv_licenses = Utils.findRequiredViewAsType(source, R.id.rv_licenses, "field 'rv_licenses'", RecyclerView.class);
    // ll_history_tab is requested as a NestedScrollView despite its prefix, so the activity field
    // must have a type a NestedScrollView can be assigned to.
    target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
    target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
    // These last two are plain CheckBox widgets, unlike cb_favorite, which is bound as
    // CustomLanguageCheckBox.
    target.cb_tpar = Utils.findRequiredViewAsType(source, R.id.cb_tpar, "field 'cb_tpar'", CheckBox.class);
    target.cbVendor1099 = Utils.findRequiredViewAsType(source, R.id.cbVendor1099, "field 'cbVendor1099'", CheckBox.class);
  }

  /**
   * Releases the view references so the activity stops holding them once its views are discarded.
   * It is meant to be called exactly once per binding.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the field itself can be cleared before the per-view nulling
    // while the local still reaches the activity.
    EditVendorActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing, so a caller
    // that releases twice fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the nulling below means that even if later steps were interrupted, a
    // repeat call would still be rejected by the check above.
    this.target = null;

    // Each field assigned in the constructor is set to null here, one for one. When a binding is
    // added or removed above, the matching line here must change too, or the activity keeps a
    // reference to that view after unbind.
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
    target.let_name_on_check = null;
    target.let_website = null;
    target.let_billing_rate = null;
    target.let_payment_terms = null;
    target.let_opening_bal = null;
    target.let_acount = null;
    target.let_txt_id = null;
    target.let_scope_of_service = null;
    target.let_tags = null;
    target.let_street = null;
    target.let_street2 = null;
    target.let_city = null;
    target.let_state = null;
    target.let_zip = null;
    target.editCommonNotes = null;
    target.simpleRatingBar = null;
    target.cb_favorite = null;
    target.editAttachmentView = null;
    target.editAdditionContactView = null;
    target.rl_profile_pic = null;
    target.iv_profile_plus = null;
    target.profilePic = null;
    target.progressBar = null;
    target.tv_import_from_phone = null;
    target.tv_field_swicher = null;
    target.tv_created_by = null;
    target.tv_created_by_history = null;
    target.ll_email = null;
    target.tv_hard_bounce = null;
    target.bottom_tabs = null;
    target.ns_scrollView = null;
    target.ll_custom_tab = null;
    target.customFieldsView = null;
    target.ll_no_data = null;
    target.tv_created_by_custom = null;
    target.tv_no_cutom_field = null;
    target.ll_bottom_view = null;
    target.iv_add_insurance = null;
    target.ll_insurance = null;
    target.cv_insurance_data = null;
    target.rv_insurance = null;
    target.iv_add_licenses = null;
    target.ll_licenses = null;
    target.cv_licenses_data = null;
    target.rv_licenses = null;
    target.ll_history_tab = null;
    target.rv_history_table_data = null;
    target.cb_tpar = null;
    // Last of the releases. From here on every bound field of the activity is null, so calling a
    // method on any of them throws NullPointerException until a new binding is made.
    target.cbVendor1099 = null;
  }
}
