/*
 * Attaches the safety meeting preview activity's view fields to the views in its layout, and wires
 * one tap handler, using ButterKnife helpers. The constructor fills each field on the activity,
 * and the signature link calls the activity's viewSignature method when tapped. unbind reverses
 * this: it nulls the same fields and removes the listener. A binding can be cleared only once, and
 * a second unbind throws.
 */
package com.torvenor.safety_meetings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.CustomPreviewHTMLViewer;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;

public class SafetyMeetingPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SafetyMeetingPreviewActivity target;

  /**
   * Kept only so unbind can remove the click listener it set; no field on the activity holds this
   * view.
   */
  private View tvViewSignature;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set, or every required lookup fails.
   */
  public SafetyMeetingPreviewActivity_ViewBinding(SafetyMeetingPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same activity fields can be bound from a view other than the
   * window.
   */
  public SafetyMeetingPreviewActivity_ViewBinding(final SafetyMeetingPreviewActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is not found under source or the view is not of
    // the given class; the quoted text names the field in that error message.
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
    // The lookup message names the method, not a field, because this view is only wanted for its
    // tap handler.
    View view = Utils.findRequiredView(source, R.id.tv_view_signature, "method 'viewSignature'");
    tvViewSignature = view;
    // The debouncing listener drops a further tap that arrives in quick succession, so
    // viewSignature does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewSignature();
      }
    });
  }

  @Override
  public void unbind() {
    SafetyMeetingPreviewActivity target = this.target;
    // Stops a second unbind, since the fields and listener were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding reads as spent even though the activity's fields
    // are nulled after it.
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

    // The anonymous listener refers to the activity, so it is removed here to drop that reference
    // from the view.
    tvViewSignature.setOnClickListener(null);
    tvViewSignature = null;
  }
}
