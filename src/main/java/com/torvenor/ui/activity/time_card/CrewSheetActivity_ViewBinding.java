/*
 * Finds every view of the crew sheet screen by resource id under one root and assigns each one to
 * the matching activity field; unbind sets all of them back to null. The preview group (ns_preview
 * and its read-only views) and the edit group (ns_edit_view and its editable fields) are bound
 * together. The layout must therefore contain every one of these ids, whichever mode the screen
 * shows. No click handling is wired here, so the activity must attach any listeners itself after
 * binding.
 */
package com.torvenor.ui.activity.time_card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class CrewSheetActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private CrewSheetActivity target;

  /**
   * The lookup root is the window's decor view, so this constructor must run after the activity's
   * content view is set.
   */
  public CrewSheetActivity_ViewBinding(CrewSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If any id is missing or has the wrong view class, an
   * IllegalStateException naming that field aborts the constructor, and earlier fields stay
   * assigned.
   */
  public CrewSheetActivity_ViewBinding(CrewSheetActivity target, View source) {
    this.target = target;

    // The assignments do not depend on each other, so adding a bound view means one lookup line
    // here and one clearing line in unbind.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.ll_action_button = Utils.findRequiredViewAsType(source, R.id.ll_action_button, "field 'll_action_button'", LinearLayout.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.ns_preview = Utils.findRequiredViewAsType(source, R.id.ns_preview, "field 'ns_preview'", NestedScrollView.class);
    target.tv_work_date = Utils.findRequiredViewAsType(source, R.id.tv_work_date, "field 'tv_work_date'", CustomTextView.class);
    target.tv_supervisor = Utils.findRequiredViewAsType(source, R.id.tv_supervisor, "field 'tv_supervisor'", CustomTextView.class);
    target.iv_eye_supervisor = Utils.findRequiredViewAsType(source, R.id.iv_eye_supervisor, "field 'iv_eye_supervisor'", AppCompatImageView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    // rv_employees_preview and rv_employees are two distinct RecyclerViews, one per mode, and
    // neither gets an adapter or layout manager here.
    target.rv_employees_preview = Utils.findRequiredViewAsType(source, R.id.rv_employees_preview, "field 'rv_employees_preview'", RecyclerView.class);
    // editCommonNotesPreview and editCommonNotes are separate EditCommonNotes instances, so text
    // shown in one is not automatically present in the other.
    target.editCommonNotesPreview = Utils.findRequiredViewAsType(source, R.id.editCommonNotesPreview, "field 'editCommonNotesPreview'", EditCommonNotes.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.ns_edit_view = Utils.findRequiredViewAsType(source, R.id.ns_edit_view, "field 'ns_edit_view'", NestedScrollView.class);
    target.let_work_date = Utils.findRequiredViewAsType(source, R.id.let_work_date, "field 'let_work_date'", LinearEditTextView.class);
    target.let_supervisor = Utils.findRequiredViewAsType(source, R.id.let_supervisor, "field 'let_supervisor'", LinearEditTextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.rv_employees = Utils.findRequiredViewAsType(source, R.id.rv_employees, "field 'rv_employees'", RecyclerView.class);
    target.tv_add_me = Utils.findRequiredViewAsType(source, R.id.tv_add_me, "field 'tv_add_me'", CustomTextView.class);
    target.tv_add_new_entry = Utils.findRequiredViewAsType(source, R.id.tv_add_new_entry, "field 'tv_add_new_entry'", CustomTextView.class);
    target.textLastEditBy = Utils.findRequiredViewAsType(source, R.id.textLastEditBy, "field 'textLastEditBy'", CustomTextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field first makes a repeated unbind throw instead of
    // running twice.
    CrewSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The clearing list mirrors the constructor's lookups. A field bound above but left out here
    // would keep its view referenced after unbind.
    target.textTitle = null;
    target.SaveBtn = null;
    target.cancel = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.ll_action_button = null;
    target.tv_no_access_msg = null;
    target.ns_preview = null;
    target.tv_work_date = null;
    target.tv_supervisor = null;
    target.iv_eye_supervisor = null;
    target.tv_project = null;
    target.rv_employees_preview = null;
    target.editCommonNotesPreview = null;
    target.tv_created_by = null;
    target.ns_edit_view = null;
    target.let_work_date = null;
    target.let_supervisor = null;
    target.let_project = null;
    target.rv_employees = null;
    target.tv_add_me = null;
    target.tv_add_new_entry = null;
    target.textLastEditBy = null;
    target.tvCopy = null;
    target.editCommonNotes = null;
  }
}
