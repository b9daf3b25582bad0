/*
 * Finds the insurance screen's widgets by resource id under a root view and assigns them into an
 * AddInsurance instance. It covers plain text views, editable inputs, the ll_isPreview and
 * ll_isEdit containers, two checkboxes and the attachment views. All fields are set in the
 * constructor and released together by unbind, which may run only once.
 */
package com.torvenor.ui.activity.directory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class AddInsurance_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that as its
   * already-cleared marker.
   */
  private AddInsurance target;

  /**
   * Roots the lookups at the decor view, which requires the activity's layout to be inflated
   * first.
   */
  public AddInsurance_ViewBinding(AddInsurance target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id here must exist under source with the stated class, or findRequiredViewAsType throws
   * an IllegalStateException whose message includes the quoted field name. A layout change that
   * drops or retypes one of these views therefore fails at bind time rather than later.
   */
  public AddInsurance_ViewBinding(AddInsurance target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    // ll_isPreview and ll_isEdit are both resolved here, so the layout must hold both containers
    // even if only one is visible at a time.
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
    // Two distinct CheckBox ids are bound here, each as its own widget, and nothing in this class
    // links their states.
    target.cb_do_not_expire = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire, "field 'cb_do_not_expire'", CheckBox.class);
    target.cb_do_not_expire_pre = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire_pre, "field 'cb_do_not_expire_pre'", CheckBox.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
    target.ll_attachments = Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
  }

  @Override
  public void unbind() {
    // Copies and then nulls the field before clearing the views, so calling unbind twice throws
    // instead of silently repeating.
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
