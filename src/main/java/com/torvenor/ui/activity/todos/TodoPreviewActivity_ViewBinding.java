package com.torvenor.ui.activity.todos;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class TodoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private TodoPreviewActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window
   * can be found by id.
   */
  public TodoPreviewActivity_ViewBinding(TodoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if the id is not found under source, or the view is not of the stated
   * class, ButterKnife throws an exception whose message names the field from the quoted string,
   * so a layout missing any of these ids makes the whole binding fail at construction.
   */
  public TodoPreviewActivity_ViewBinding(TodoPreviewActivity target, View source) {
    this.target = target;

    // Fields are assigned one by one in this order; a failure partway leaves the earlier fields
    // set and the later ones untouched.
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_task_name = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tv_task_name'", CustomTextView.class);
    target.tv_due_date = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tv_due_date'", CustomTextView.class);
    target.ll_assign_to = Utils.findRequiredViewAsType(source, R.id.ll_assign_to, "field 'll_assign_to'", LinearLayout.class);
    target.ll_assign = Utils.findRequiredViewAsType(source, R.id.ll_assign, "field 'll_assign'", LinearLayout.class);
    target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", CustomTextView.class);
    target.tv_priority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tv_priority'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.checkPrivate = Utils.findRequiredViewAsType(source, R.id.checkPrivate, "field 'checkPrivate'", CheckBox.class);
    target.ll_checkList = Utils.findRequiredViewAsType(source, R.id.ll_checkList, "field 'll_checkList'", LinearLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    // This binding stores the RecyclerView but sets no adapter or layout manager on it.
    target.rv_check_list = Utils.findRequiredViewAsType(source, R.id.rv_check_list, "field 'rv_check_list'", RecyclerView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tvProjectLabel = Utils.findRequiredViewAsType(source, R.id.tvProjectLabel, "field 'tvProjectLabel'", CustomTextView.class);
    // Last of thirty-one lookups; any field added to the activity needs both a lookup here and a
    // matching null in unbind.
    target.checkShareWithClient = Utils.findRequiredViewAsType(source, R.id.checkShareWithClient, "field 'checkShareWithClient'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local first so the field can be cleared before the views are
    // released.
    TodoPreviewActivity target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree, so the views can
    // be garbage-collected once nothing else holds them; the views themselves are not changed or
    // detached.
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_project = null;
    target.tv_task_name = null;
    target.tv_due_date = null;
    target.ll_assign_to = null;
    target.ll_assign = null;
    target.tv_tags = null;
    target.tv_status = null;
    target.tv_priority = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.checkPrivate = null;
    target.ll_checkList = null;
    target.ll_project = null;
    target.rv_check_list = null;
    target.tv_created_by = null;
    target.tv_no_access_msg = null;
    target.attachmentViewPreview = null;
    target.editCommonNotes = null;
    target.ivRedirectProject = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.customFieldsView = null;
    target.tv_created_by_custom = null;
    target.tvProjectLabel = null;
    target.checkShareWithClient = null;
  }
}
