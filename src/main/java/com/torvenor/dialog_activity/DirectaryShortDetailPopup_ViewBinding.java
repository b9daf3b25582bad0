/*
 * Connects DirectaryShortDetailPopup's annotated fields to the views in its layout. The
 * constructor looks up each id in the given root view, casts the view to the field's declared type
 * and assigns it. unbind clears those same sixteen fields and may run once per binding.
 */
package com.torvenor.dialog_activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;

public class DirectaryShortDetailPopup_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null so that a second unbind call
   * is detected.
   */
  private DirectaryShortDetailPopup target;

  public DirectaryShortDetailPopup_ViewBinding(DirectaryShortDetailPopup target) {
    // Defaults the search root to the activity window's decor view, which holds the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DirectaryShortDetailPopup_ViewBinding(DirectaryShortDetailPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // missing from the layout or the view is not of the given class.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", CustomTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
    target.ll_cell = Utils.findRequiredViewAsType(source, R.id.ll_cell, "field 'll_cell'", LinearLayout.class);
    target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", CustomTextView.class);
    target.iv_cell = Utils.findRequiredViewAsType(source, R.id.iv_cell, "field 'iv_cell'", AppCompatImageView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", AppCompatImageView.class);
    target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
    target.iv_address = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'iv_address'", AppCompatImageView.class);
    target.tv_view_full_details = Utils.findRequiredViewAsType(source, R.id.tv_view_full_details, "field 'tv_view_full_details'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DirectaryShortDetailPopup target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so even a single unbind cannot repeat the
    // work.
    this.target = null;

    target.cancel = null;
    target.tv_company_name = null;
    target.tv_name = null;
    target.ll_cell = null;
    target.tv_cell = null;
    target.iv_cell = null;
    target.ll_phone = null;
    target.tv_phone = null;
    target.iv_phone = null;
    target.ll_email = null;
    target.tv_email = null;
    target.iv_email = null;
    target.ll_address = null;
    target.tv_address = null;
    target.iv_address = null;
    target.tv_view_full_details = null;
  }
}
