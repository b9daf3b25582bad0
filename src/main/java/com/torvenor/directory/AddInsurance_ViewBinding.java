/*
 * ButterKnife binding for AddInsurance. The constructor looks up each view by id under the given
 * root and stores it in the matching activity field, and unbind clears them all. The one-argument
 * constructor uses the activity window's decor view as the root, so it must run after
 * setContentView. findRequiredViewAsType fails when a view is missing or has another type, and
 * names the quoted field in its message.
 */
package com.torvenor.directory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentView;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class AddInsurance_ViewBinding implements Unbinder {
  /**
   * Set only until unbind. Null afterwards marks the bindings as cleared.
   */
  private AddInsurance target;

  public AddInsurance_ViewBinding(AddInsurance target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All seventeen views are required. Each id must exist under source and be of the class given,
   * which matches the field's declared type.
   */
  public AddInsurance_ViewBinding(AddInsurance target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_policy_type = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'tv_policy_type'", CustomTextView.class);
    target.tv_policy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tv_policy'", CustomTextView.class);
    target.tv_expire_date = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tv_expire_date'", CustomTextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", CustomTextView.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.let_policy_type = Utils.findRequiredViewAsType(source, R.id.let_policy_type, "field 'let_policy_type'", LinearEditTextView.class);
    target.let_policy = Utils.findRequiredViewAsType(source, R.id.let_policy, "field 'let_policy'", LinearEditTextView.class);
    target.let_expire_date = Utils.findRequiredViewAsType(source, R.id.let_expire_date, "field 'let_expire_date'", LinearEditTextView.class);
    target.let_limit = Utils.findRequiredViewAsType(source, R.id.let_limit, "field 'let_limit'", LinearEditTextView.class);
    target.cb_do_not_expire = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire, "field 'cb_do_not_expire'", CheckBox.class);
    target.cb_do_not_expire_pre = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire_pre, "field 'cb_do_not_expire_pre'", CheckBox.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
    target.ll_attachments = Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
  }

  /**
   * Works only once: a second call throws IllegalStateException because target is already null.
   * Setting the fields to null drops the activity's references to the views.
   */
  @Override
  public void unbind() {
    AddInsurance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.SaveBtn = null;
    target.ll_isPreview = null;
    target.tv_policy_type = null;
    target.tv_policy = null;
    target.tv_expire_date = null;
    target.tv_limit = null;
    target.ll_isEdit = null;
    target.let_policy_type = null;
    target.let_policy = null;
    target.let_expire_date = null;
    target.let_limit = null;
    target.cb_do_not_expire = null;
    target.cb_do_not_expire_pre = null;
    target.attachmentView = null;
    target.ll_attachments = null;
    target.editAttachmentView = null;
  }
}
