/*
 * Wires MiscPreviewActivity's fields to views in its layout by id and clears them again, under
 * Butter Knife's Unbinder contract. Construction resolves each id inside a source view, checks it
 * against the field's class and writes it into the activity directly. The single-argument form
 * takes the window's decor view as the source. unbind() may run once: it drops the activity
 * reference, nulls each bound field, and throws if called again.
 */
package com.torvenor.ui.activity.directory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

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
 * Keeps the activity only from construction until unbind(); a null target means the bindings are
 * already cleared.
 */
public class MiscPreviewActivity_ViewBinding implements Unbinder {
  private MiscPreviewActivity target;

  /**
   * The decor view holds the layout only after the content view is set, so bind after
   * setContentView or the first lookup throws.
   */
  public MiscPreviewActivity_ViewBinding(MiscPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException on a missing id or a wrong view class, and lookups
   * run in order. If ll_email were missing, for example, the fields above it would hold views and
   * ll_email and all later fields would stay as they were.
   */
  public MiscPreviewActivity_ViewBinding(MiscPreviewActivity target, View source) {
    // Set before the lookups so unbind() has the activity to clear once construction returns.
    this.target = target;

    // The quoted text only names the field in failure messages and has no effect on the lookup.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    // The view with this id must be a CircleImageView or a subclass of it, or binding fails here
    // rather than at first use.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.tv_ext = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tv_ext'", CustomTextView.class);
    target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_fax = Utils.findRequiredViewAsType(source, R.id.tv_fax, "field 'tv_fax'", CustomTextView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    // These three ids are required, so this activity's layout must contain each of them even when
    // the views are not shown.
    target.ll_notes_section2 = Utils.findRequiredViewAsType(source, R.id.ll_notes_section2, "field 'll_notes_section2'", LinearLayout.class);
    target.tv_section_notes2 = Utils.findRequiredViewAsType(source, R.id.tv_section_notes2, "field 'tv_section_notes2'", CustomTextView.class);
    target.tv_section_header2 = Utils.findRequiredViewAsType(source, R.id.tv_section_header2, "field 'tv_section_header2'", CustomTextView.class);
    target.PhoneBtn = Utils.findRequiredViewAsType(source, R.id.PhoneBtn, "field 'PhoneBtn'", AppCompatImageView.class);
    target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", AppCompatImageView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", AppCompatImageView.class);
    target.emailBtn = Utils.findRequiredViewAsType(source, R.id.emailBtn, "field 'emailBtn'", AppCompatImageView.class);
    target.textBtn = Utils.findRequiredViewAsType(source, R.id.textBtn, "field 'textBtn'", AppCompatImageView.class);
    target.ll_bottom_button = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
    target.ll_additional_contact = Utils.findRequiredViewAsType(source, R.id.ll_additional_contact, "field 'll_additional_contact'", LinearLayout.class);
    // Requested as EditAdditionContactView, so the layout must declare that class or a subclass
    // for this id.
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
    target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    // Last lookup: a non-null value here means every earlier binding succeeded.
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
  }

  /**
   * Nulls every field the constructor set so the activity stops holding these views; activity code
   * that reads them afterwards gets null.
   */
  @Override
  public void unbind() {
    // Read into a local so the member can be cleared first, which makes a repeated call stop at
    // the check below.
    MiscPreviewActivity target = this.target;
    // A second call finds target null and fails fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Matches the constructor's fields; a field bound there but not cleared here would keep its
    // view reachable after unbind.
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
    target.tv_tags = null;
    target.editCommonNotes = null;
    target.ll_notes_section2 = null;
    target.tv_section_notes2 = null;
    target.tv_section_header2 = null;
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
    target.tv_created_by = null;
    target.tv_no_access_msg = null;
    target.attachmentViewPreview = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    // After this final clear, the activity references none of the views that this binding set.
    target.tv_created_by_custom = null;
  }
}
