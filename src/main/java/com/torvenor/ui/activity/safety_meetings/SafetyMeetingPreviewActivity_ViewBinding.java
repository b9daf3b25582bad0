/*
 * Wires a SafetyMeetingPreviewActivity to the views in its layout and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by id in
 * the source hierarchy, checks that it has the declared type and stores it in the matching
 * activity field. It then attaches a debounced click handler that forwards taps on the
 * view-signature control to the activity's viewSignature method. unbind undoes this: it nulls
 * every field the constructor set, detaches that click listener and drops its own references.
 * Binding must run after the layout is in place, and unbind works only once per instance.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SafetyMeetingPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields it must clear; unbind sets it to null, and a null value is
   * how a repeated unbind is detected.
   */
  private SafetyMeetingPreviewActivity target;

  /**
   * Held only so unbind can remove the listener installed on it, since this view is not stored in
   * any activity field.
   */
  private View tvViewSignature;

  /**
   * Binds against the window's decor view, so the whole content hierarchy is searched; the
   * activity's content view must already be set, or the required lookups below throw.
   */
  public SafetyMeetingPreviewActivity_ViewBinding(SafetyMeetingPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyMeetingPreviewActivity_ViewBinding(final SafetyMeetingPreviewActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when the id is absent or the view is not of the given
    // class, and the quoted description names the field in that error; one missing id therefore
    // aborts the whole binding.
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", CustomTextView.class);
    target.tv_meeting_leader = Utils.findRequiredViewAsType(source, R.id.tv_meeting_leader, "field 'tv_meeting_leader'", CustomTextView.class);
    target.tv_mark_complete = Utils.findRequiredViewAsType(source, R.id.tv_mark_complete, "field 'tv_mark_complete'", CustomTextView.class);
    target.ll_attendees = Utils.findRequiredViewAsType(source, R.id.ll_attendees, "field 'll_attendees'", LinearLayout.class);
    target.ll_attendees_name = Utils.findRequiredViewAsType(source, R.id.ll_attendees_name, "field 'll_attendees_name'", LinearLayout.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    target.tv_topic_name = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tv_topic_name'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ch_topic_text = Utils.findRequiredViewAsType(source, R.id.ch_topic_text, "field 'ch_topic_text'", CustomPreviewHTMLViewer.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tvAttendeesLabel = Utils.findRequiredViewAsType(source, R.id.tvAttendeesLabel, "field 'tvAttendeesLabel'", CustomTextView.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cbTerms, "field 'cbTerms'", CheckBox.class);
    // Fetched as a plain View because only its click matters here; the description names the bound
    // method for the error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_view_signature, "method 'viewSignature'");
    tvViewSignature = view;
    // ButterKnife's debouncing listener ignores taps that arrive before it re-enables clicks, so a
    // quick double tap should run viewSignature only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, which the anonymous class captures, rather than
        // the field that unbind clears.
        target.viewSignature();
      }
    });
  }

  @Override
  public void unbind() {
    SafetyMeetingPreviewActivity target = this.target;
    // A second unbind throws here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so this binding no longer refers to the activity
    // even though the local copy is still used below.
    this.target = null;

    target.customFieldsView = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_date = null;
    target.tv_location = null;
    target.tv_meeting_leader = null;
    target.tv_mark_complete = null;
    target.ll_attendees = null;
    target.ll_attendees_name = null;
    target.ll_location = null;
    target.ivRedirectProject = null;
    target.tv_topic_name = null;
    target.editCommonNotes = null;
    target.ch_topic_text = null;
    target.tv_created_by = null;
    target.tv_no_access_msg = null;
    target.attachmentViewPreview = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
    target.tvAttendeesLabel = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.cbTerms = null;

    // Removing the listener drops the anonymous handler, which holds the activity, so the view no
    // longer keeps the activity reachable.
    tvViewSignature.setOnClickListener(null);
    tvViewSignature = null;
  }
}
