/*
 * Fills a list row holder's seven view fields from the row's root view and clears them on unbind.
 * Construction must happen before unbind, and unbind may run only once.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class GroupSignaterAdepter$ViewHolder_ViewBinding implements Unbinder {
  private GroupSignaterAdepter.ViewHolder target;

  /**
   * Butter Knife's required lookups throw IllegalStateException if the row layout lacks an id or
   * the view has a different class.
   */
  public GroupSignaterAdepter$ViewHolder_ViewBinding(GroupSignaterAdepter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", CustomTextView.class);
    target.txtSign = Utils.findRequiredViewAsType(source, R.id.txtSign, "field 'txtSign'", CustomTextView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txtSave, "field 'txtSave'", CustomTextView.class);
    target.txtClear = Utils.findRequiredViewAsType(source, R.id.txtClear, "field 'txtClear'", CustomTextView.class);
    target.ivSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'ivSignature'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutSingLayout = Utils.findRequiredViewAsType(source, R.id.layoutSingLayout, "field 'layoutSingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupSignaterAdepter.ViewHolder target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtSign = null;
    target.txtSave = null;
    target.txtClear = null;
    target.ivSignature = null;
    target.progressBar = null;
    target.layoutSingLayout = null;
  }
}
