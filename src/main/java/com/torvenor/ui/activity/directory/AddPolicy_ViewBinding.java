/*
 * Binds the policy screen's views by resource id from a root view into an AddPolicy instance:
 * read-only text views, editable inputs, two do-not-expire checkboxes and attachment widgets. The
 * constructor performs every lookup. unbind later nulls the same fields and the stored target,
 * after which this binding cannot be reused.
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

public class AddPolicy_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  private AddPolicy target;

  /**
   * Convenience path that searches the whole window from its decor view, so it must run after the
   * activity's content view is set.
   */
  public AddPolicy_ViewBinding(AddPolicy target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or bound to a view of another class, makes findRequiredViewAsType
   * throw an IllegalStateException naming the field. Construction then stops at the first bad
   * view, and the fields assigned before it stay set.
   */
  public AddPolicy_ViewBinding(AddPolicy target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    // The preview and edit containers are both looked up here, so each must be present in the
    // inflated layout.
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_policy_type = Utils.findRequiredViewAsType(source, R.id.tv_policy_type, "field 'tv_policy_type'", CustomTextView.class);
    target.tv_policy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tv_policy'", CustomTextView.class);
    target.tv_expire_date = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tv_expire_date'", CustomTextView.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.let_policy_type = Utils.findRequiredViewAsType(source, R.id.let_policy_type, "field 'let_policy_type'", LinearEditTextView.class);
    target.let_policy = Utils.findRequiredViewAsType(source, R.id.let_policy, "field 'let_policy'", LinearEditTextView.class);
    target.let_expire_date = Utils.findRequiredViewAsType(source, R.id.let_expire_date, "field 'let_expire_date'", LinearEditTextView.class);
    target.cb_do_not_expire = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire, "field 'cb_do_not_expire'", CheckBox.class);
    target.cb_do_not_expire_pre = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire_pre, "field 'cb_do_not_expire_pre'", CheckBox.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
    target.ll_attachments = Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling this.target first makes a repeated unbind throw rather than
    // act on an already released screen.
    AddPolicy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.SaveBtn = null;
    target.ll_isPreview = null;
    target.tv_policy_type = null;
    target.tv_policy = null;
    target.tv_expire_date = null;
    target.ll_isEdit = null;
    target.let_policy_type = null;
    target.let_policy = null;
    target.let_expire_date = null;
    target.cb_do_not_expire = null;
    target.cb_do_not_expire_pre = null;
    target.attachmentView = null;
    target.ll_attachments = null;
    target.editAttachmentView = null;
  }
}
