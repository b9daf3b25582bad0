package com.torvenor.ui.activity.estimate.tab_fagments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.EditCheckListView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Attaches the estimate scope-of-work tab's summary viewer, checklist header and editor, lock
 * message and created-by text to its fragment. unbind later clears these five fields. Every lookup
 * searches the given root and throws on a missing or mistyped view, and a second unbind throws as
 * well.
 */
public class SoWsEstimateFragment_ViewBinding implements Unbinder {
  private SoWsEstimateFragment target;

  /**
   * The root passed in must contain all five ids; the lookups run immediately.
   */
  public SoWsEstimateFragment_ViewBinding(SoWsEstimateFragment target, View source) {
    this.target = target;

    // The quoted text labels the field in the exception raised when the view cannot be found or
    // cast.
    target.ch_summary = Utils.findRequiredViewAsType(source, R.id.ch_summary, "field 'ch_summary'", CustomHTMLViewer.class);
    target.tv_checklist_header = Utils.findRequiredViewAsType(source, R.id.tv_checklist_header, "field 'tv_checklist_header'", CustomTextView.class);
    target.editCheckListView = Utils.findRequiredViewAsType(source, R.id.editCheckListView, "field 'editCheckListView'", EditCheckListView.class);
    target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    SoWsEstimateFragment target = this.target;
    // Refuses to clear twice; target is null once unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ch_summary = null;
    target.tv_checklist_header = null;
    target.editCheckListView = null;
    target.tv_lock_msg = null;
    target.tv_created_by = null;
  }
}
