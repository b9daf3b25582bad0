/*
 * Sets each view field of DetailsPunchListFragment from the inflated layout and clears the same
 * nine fields again. The constructor looks up every id with findRequiredViewAsType, which throws
 * when a view is missing or has another type. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.torvenor.punchlist;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class DetailsPunchListFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private DetailsPunchListFragment target;

  @UiThread
  public DetailsPunchListFragment_ViewBinding(DetailsPunchListFragment target, View source) {
    this.target = target;

    // The quoted field names appear in the exception message when a lookup fails.
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.let_project = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
    target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_punchlist_autofill = Utils.findRequiredViewAsType(source, R.id.let_punchlist_autofill, "field 'let_punchlist_autofill'", LinearEditTextView.class);
    target.iv_add_punchlist = Utils.findRequiredViewAsType(source, R.id.iv_add_punchlist, "field 'iv_add_punchlist'", AppCompatImageView.class);
    target.cv_punchlist_data = Utils.findRequiredViewAsType(source, R.id.cv_punchlist_data, "field 'cv_punchlist_data'", CardView.class);
    target.lv_punchlist = Utils.findRequiredViewAsType(source, R.id.lv_punchlist, "field 'lv_punchlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsPunchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer keeps the fragment alive.
    this.target = null;

    target.tv_created_by = null;
    target.tv_no_access_msg = null;
    target.let_project = null;
    target.let_status = null;
    target.let_title = null;
    target.let_punchlist_autofill = null;
    target.iv_add_punchlist = null;
    target.cv_punchlist_data = null;
    target.lv_punchlist = null;
  }
}
