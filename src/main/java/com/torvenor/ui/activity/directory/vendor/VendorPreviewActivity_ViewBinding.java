/*
 * Connects a VendorPreviewActivity to the views in its layout and later releases them. The
 * constructor resolves each layout id from a root view into a typed view and stores it directly in
 * a field of the activity, so the activity can use those fields once construction returns. The
 * unbind method then clears the same fields and the stored target. The activity reference is the
 * object's only state, and the expected order is one construction followed by at most one unbind,
 * because a second unbind throws. Every lookup is required, so the layout must contain every
 * listed id with a compatible view type.
 */
package com.torvenor.ui.activity.directory.vendor;

import android.view.View;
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
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomRatingBar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so a caller can hold this object as a plain Unbinder and
 * release the bindings without knowing the activity type.
 */
public class VendorPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Unbind sets it to null and later reads that null
   * to detect that it has already run.
   */
  private VendorPreviewActivity target;

  /**
   * Searches from the window's decor view, which covers the whole activity hierarchy. The content
   * view must already be set, or the first required lookup finds nothing and throws.
   */
  public VendorPreviewActivity_ViewBinding(VendorPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned one after another. If a lookup throws partway, the fields assigned before
   * it stay set on the target, and no binding object is returned that could clear them.
   */
  public VendorPreviewActivity_ViewBinding(VendorPreviewActivity target, View view) {
    this.target = target;

    // Each findRequiredViewAsType call looks up the id under view. It throws IllegalStateException
    // naming the quoted field when the id is missing, and also when the found view cannot be cast
    // to the given class. The quoted text is used only in that error message, so it should match
    // the field it describes.
    target.customFieldsView = Utils.findRequiredViewAsType(view, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(view, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(view, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(view, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(view, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.rl_profile_pic = Utils.findRequiredViewAsType(view, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    target.profilePic = Utils.findRequiredViewAsType(view, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_company_name = Utils.findRequiredViewAsType(view, R.id.tv_company_name, "field 'tv_company_name'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.tv_ext = Utils.findRequiredViewAsType(view, R.id.tv_ext, "field 'tv_ext'", CustomTextView.class);
    target.tv_cell = Utils.findRequiredViewAsType(view, R.id.tv_cell, "field 'tv_cell'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_fax = Utils.findRequiredViewAsType(view, R.id.tv_fax, "field 'tv_fax'", CustomTextView.class);
    target.ll_email = Utils.findRequiredViewAsType(view, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(view, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(view, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(view, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_name_on_check = Utils.findRequiredViewAsType(view, R.id.tv_name_on_check, "field 'tv_name_on_check'", CustomTextView.class);
    target.ll_website = Utils.findRequiredViewAsType(view, R.id.ll_website, "field 'll_website'", LinearLayout.class);
    target.tv_website = Utils.findRequiredViewAsType(view, R.id.tv_website, "field 'tv_website'", CustomTextView.class);
    target.iv_website = Utils.findRequiredViewAsType(view, R.id.iv_website, "field 'iv_website'", AppCompatImageView.class);
    target.tv_bill_rate = Utils.findRequiredViewAsType(view, R.id.tv_bill_rate, "field 'tv_bill_rate'", CustomTextView.class);
    target.tv_payment_terms = Utils.findRequiredViewAsType(view, R.id.tv_payment_terms, "field 'tv_payment_terms'", CustomTextView.class);
    target.tv_opening_balance = Utils.findRequiredViewAsType(view, R.id.tv_opening_balance, "field 'tv_opening_balance'", CustomTextView.class);
    target.tv_account = Utils.findRequiredViewAsType(view, R.id.tv_account, "field 'tv_account'", CustomTextView.class);
    target.tv_tax_id = Utils.findRequiredViewAsType(view, R.id.tv_tax_id, "field 'tv_tax_id'", CustomTextView.class);
    target.tv_scope_of_service = Utils.findRequiredViewAsType(view, R.id.tv_scope_of_service, "field 'tv_scope_of_service'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(view, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(view, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    // The quoted description repeats the field name exactly as declared, capital letter included.
    // Renaming the field means updating both the assignment and this text.
    target.PhoneBtn = Utils.findRequiredViewAsType(view, R.id.PhoneBtn, "field 'PhoneBtn'", AppCompatImageView.class);
    target.cellBtn = Utils.findRequiredViewAsType(view, R.id.cellBtn, "field 'cellBtn'", AppCompatImageView.class);
    target.mapBtn = Utils.findRequiredViewAsType(view, R.id.mapBtn, "field 'mapBtn'", AppCompatImageView.class);
    target.emailBtn = Utils.findRequiredViewAsType(view, R.id.emailBtn, "field 'emailBtn'", AppCompatImageView.class);
    target.textBtn = Utils.findRequiredViewAsType(view, R.id.textBtn, "field 'textBtn'", AppCompatImageView.class);
    target.ll_bottom_button = Utils.findRequiredViewAsType(view, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
    target.ll_additional_contact = Utils.findRequiredViewAsType(view, R.id.ll_additional_contact, "field 'll_additional_contact'", LinearLayout.class);
    target.editAdditionContactView = Utils.findRequiredViewAsType(view, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(view, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
    target.cb_favorite = Utils.findRequiredViewAsType(view, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
    target.tv_expenses = Utils.findRequiredViewAsType(view, R.id.tv_expenses, "field 'tv_expenses'", CustomTextView.class);
    target.tv_bill = Utils.findRequiredViewAsType(view, R.id.tv_bill, "field 'tv_bill'", CustomTextView.class);
    target.tv_purchase_order = Utils.findRequiredViewAsType(view, R.id.tv_purchase_order, "field 'tv_purchase_order'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(view, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(view, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(view, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(view, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(view, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(view, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(view, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_created_by_history = Utils.findRequiredViewAsType(view, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
    target.ll_history_tab = Utils.findRequiredViewAsType(view, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
    // This and the insurance and licenses lists below are bound only as RecyclerView instances.
    // Nothing in this binding gives them an adapter or a layout manager.
    target.rv_history_table_data = Utils.findRequiredViewAsType(view, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
    target.iv_add_insurance = Utils.findRequiredViewAsType(view, R.id.iv_add_insurance, "field 'iv_add_insurance'", AppCompatImageView.class);
    target.ll_insurance = Utils.findRequiredViewAsType(view, R.id.ll_insurance, "field 'll_insurance'", LinearLayout.class);
    // The card containers for insurance and licenses must be androidx CardView elements in the
    // layout. A framework or other card class at these ids would fail the type check.
    target.cv_insurance_data = Utils.findRequiredViewAsType(view, R.id.cv_insurance_data, "field 'cv_insurance_data'", CardView.class);
    target.rv_insurance = Utils.findRequiredViewAsType(view, R.id.rv_insurance, "field 'rv_insurance'", RecyclerView.class);
    target.iv_add_licenses = Utils.findRequiredViewAsType(view, R.id.iv_add_licenses, "field 'iv_add_licenses'", AppCompatImageView.class);
    target.ll_licenses = Utils.findRequiredViewAsType(view, R.id.ll_licenses, "field 'll_licenses'", LinearLayout.class);
    target.cv_licenses_data = Utils.findRequiredViewAsType(view, R.id.cv_licenses_data, "field 'cv_licenses_data'", CardView.class);
    target.rv_licenses = Utils.findRequiredViewAsType(view, R.id.rv_licenses, "field 'rv_licenses'", RecyclerView.class);
  }

  /**
   * Drops the activity's references to its bound views so they are no longer reachable through
   * those fields. It is meant to be called once, when the views are no longer needed.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the activity's fields can
    // still be nulled through the local after this binding forgets it.
    VendorPreviewActivity target = this.target;
    // Guards against a repeated call. For example, a first unbind sets target to null, and a
    // second unbind then reads null here and throws "Bindings already cleared." instead of running
    // the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding stops holding the activity even if a later
    // step fails.
    this.target = null;

    // Nulls the same fields the constructor assigned, in the same order. A field added to the
    // constructor must also be added here, or the activity keeps a reference to that view after
    // unbind.
    target.customFieldsView = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.rl_profile_pic = null;
    target.profilePic = null;
    target.progressBar = null;
    target.tv_company_name = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_ext = null;
    target.tv_cell = null;
    target.tv_title = null;
    target.tv_fax = null;
    target.ll_email = null;
    target.tv_email = null;
    target.iv_email = null;
    target.tv_hard_bounce = null;
    target.tv_address = null;
    target.tv_name_on_check = null;
    target.ll_website = null;
    target.tv_website = null;
    target.iv_website = null;
    target.tv_bill_rate = null;
    target.tv_payment_terms = null;
    target.tv_opening_balance = null;
    target.tv_account = null;
    target.tv_tax_id = null;
    target.tv_scope_of_service = null;
    target.tv_tags = null;
    target.editCommonNotes = null;
    target.PhoneBtn = null;
    target.cellBtn = null;
    target.mapBtn = null;
    target.emailBtn = null;
    target.textBtn = null;
    target.ll_bottom_button = null;
    target.ll_additional_contact = null;
    target.editAdditionContactView = null;
    target.simpleRatingBar = null;
    target.cb_favorite = null;
    target.tv_expenses = null;
    target.tv_bill = null;
    target.tv_purchase_order = null;
    target.tv_created_by = null;
    target.tv_no_access_msg = null;
    target.attachmentViewPreview = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
    target.tv_created_by_history = null;
    target.ll_history_tab = null;
    target.rv_history_table_data = null;
    target.iv_add_insurance = null;
    target.ll_insurance = null;
    target.cv_insurance_data = null;
    target.rv_insurance = null;
    target.iv_add_licenses = null;
    target.ll_licenses = null;
    target.cv_licenses_data = null;
    // Last field cleared. After this line the activity holds none of the views listed above, and
    // code that reads any of these fields afterward gets null.
    target.rv_licenses = null;
  }
}
