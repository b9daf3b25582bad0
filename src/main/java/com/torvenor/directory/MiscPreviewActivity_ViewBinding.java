/*
 * Finds the views of the miscellaneous-contact preview screen by resource id, stores them in the
 * matching fields of a MiscPreviewActivity, and nulls those same fields on unbind. The
 * two-argument constructor does every lookup through Utils.findRequiredViewAsType, which throws if
 * an id is missing or has the wrong view class. After a successful construction every listed field
 * is non-null. The target reference is the only state shared with unbind, which clears it before
 * nulling the fields, so unbind may run only once.
 */
package com.torvenor.directory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.EditAdditionContactView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomRatingBar;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.utility.CircleImageView;

/**
 * Implements ButterKnife's Unbinder so the activity can drop all of these view references with one
 * call.
 */
public class MiscPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the binding as already
   * released.
   */
  private MiscPreviewActivity target;

  /**
   * Binds against the activity window's root view, so the activity's layout must already be set
   * when this runs, or the first lookup throws.
   */
  public MiscPreviewActivity_ViewBinding(MiscPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any view containing the screen's layout; every id below must be present
   * under it.
   */
  public MiscPreviewActivity_ViewBinding(MiscPreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view isn't of the stated class, and otherwise assigns the cast view.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
    // The type check means the layout must declare CircleImageView or a subclass of it here.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.tv_ext = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tv_ext'", CustomTextView.class);
    target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", CustomTextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
    target.tv_fax = Utils.findRequiredViewAsType(source, R.id.tv_fax, "field 'tv_fax'", CustomTextView.class);
    // The email row is bound as its container, text and icon, so each can be changed separately.
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    // The second notes section is bound as three views: its container, body text and header text.
    // The layout must contain all three ids.
    target.ll_notes_section2 = Utils.findRequiredViewAsType(source, R.id.ll_notes_section2, "field 'll_notes_section2'", LinearLayout.class);
    target.tv_section_notes2 = Utils.findRequiredViewAsType(source, R.id.tv_section_notes2, "field 'tv_section_notes2'", CustomTextView.class);
    target.tv_section_header2 = Utils.findRequiredViewAsType(source, R.id.tv_section_header2, "field 'tv_section_header2'", CustomTextView.class);
    // Contact action buttons are plain image views; this class attaches no click listeners to
    // them.
    target.PhoneBtn = Utils.findRequiredViewAsType(source, R.id.PhoneBtn, "field 'PhoneBtn'", AppCompatImageView.class);
    target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", AppCompatImageView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", AppCompatImageView.class);
    target.emailBtn = Utils.findRequiredViewAsType(source, R.id.emailBtn, "field 'emailBtn'", AppCompatImageView.class);
    target.textBtn = Utils.findRequiredViewAsType(source, R.id.textBtn, "field 'textBtn'", AppCompatImageView.class);
    target.ll_bottom_button = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
    target.ll_additional_contact = Utils.findRequiredViewAsType(source, R.id.ll_additional_contact, "field 'll_additional_contact'", LinearLayout.class);
    target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", EditAdditionContactView.class);
    // The rating bar and favourite checkbox must use the app's custom widget classes or
    // subclasses, or the type check throws.
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
    target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    // The tab layout must be a CustomLanguageTabLayout. It is bound next to the custom-field tab
    // container and the scroll view.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    // Last lookup. If several ids are missing, only the first one reached is reported, because
    // that failure stops the constructor.
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
  }

  /**
   * Releases the activity's view references; the binding can't be used again after this.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared first while the fields stay reachable.
    MiscPreviewActivity target = this.target;
    // Throws on a repeated call, so the owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is nulled here. A field added to the constructor needs a
    // matching line below, or the activity keeps that view after unbind.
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
    target.tv_created_by_custom = null;
  }
}
