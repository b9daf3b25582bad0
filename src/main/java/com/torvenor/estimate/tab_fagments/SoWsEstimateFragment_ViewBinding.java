/*
 * Wires the five scope-of-work views of a SoWsEstimateFragment (summary viewer, checklist header,
 * checklist editor, lock message and created-by text) from the inflated root by id. unbind nulls
 * them again. The quoted description names the field in the error raised when a view is missing.
 */
package com.torvenor.estimate.tab_fagments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.common.EditCheckListView;
import com.torvenor.custom_widget.CustomTextView;

public class SoWsEstimateFragment_ViewBinding implements Unbinder {
  private SoWsEstimateFragment target;

  @UiThread
  public SoWsEstimateFragment_ViewBinding(SoWsEstimateFragment target, View source) {
    this.target = target;

    target.ch_summary = Utils.findRequiredViewAsType(source, R.id.ch_summary, "field 'ch_summary'", CustomHTMLViewer.class);
    target.tv_checklist_header = Utils.findRequiredViewAsType(source, R.id.tv_checklist_header, "field 'tv_checklist_header'", CustomTextView.class);
    target.editCheckListView = Utils.findRequiredViewAsType(source, R.id.editCheckListView, "field 'editCheckListView'", EditCheckListView.class);
    target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoWsEstimateFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ch_summary = null;
    target.tv_checklist_header = null;
    target.editCheckListView = null;
    target.tv_lock_msg = null;
    target.tv_created_by = null;
  }
}
