/*
 * Assigns each view field of AddCertificate, looking it up by layout id in the activity's decor
 * view or in a given root view, and clears the fields again on unbind. Butter Knife finds this
 * class through the target's name, and each lookup names its field so a missing or wrongly typed
 * view fails with a readable message.
 */
package com.torvenor.dialog_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentView;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

/**
 * Holds the bound activity until unbind, which uses this reference to tell a first call from a
 * repeat.
 */
public class AddCertificate_ViewBinding implements Unbinder {
  private AddCertificate target;

  /**
   * Looks views up under the window's decor view, which holds the whole content set by
   * setContentView, so it must run after setContentView.
   */
  public AddCertificate_ViewBinding(AddCertificate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the id to exist and to be of the stated class; otherwise it throws,
   * naming the field, so layout and fields must change together.
   */
  public AddCertificate_ViewBinding(AddCertificate target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.ll_isPreview = Utils.findRequiredViewAsType(source, R.id.ll_isPreview, "field 'll_isPreview'", LinearLayout.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", CustomTextView.class);
    target.tv_date_received = Utils.findRequiredViewAsType(source, R.id.tv_date_received, "field 'tv_date_received'", CustomTextView.class);
    target.tv_expires = Utils.findRequiredViewAsType(source, R.id.tv_expires, "field 'tv_expires'", CustomTextView.class);
    target.tv_certificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tv_certificate'", CustomTextView.class);
    target.ll_desc_section = Utils.findRequiredViewAsType(source, R.id.ll_desc_section, "field 'll_desc_section'", LinearLayout.class);
    target.tv_desc_section = Utils.findRequiredViewAsType(source, R.id.tv_desc_section, "field 'tv_desc_section'", CustomTextView.class);
    target.tv_desc_section_header = Utils.findRequiredViewAsType(source, R.id.tv_desc_section_header, "field 'tv_desc_section_header'", CustomTextView.class);
    target.ll_isEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'll_isEdit'", LinearLayout.class);
    target.let_subject = Utils.findRequiredViewAsType(source, R.id.let_subject, "field 'let_subject'", LinearEditTextView.class);
    target.let_date_received = Utils.findRequiredViewAsType(source, R.id.let_date_received, "field 'let_date_received'", LinearEditTextView.class);
    target.let_expires = Utils.findRequiredViewAsType(source, R.id.let_expires, "field 'let_expires'", LinearEditTextView.class);
    target.let_certificate = Utils.findRequiredViewAsType(source, R.id.let_certificate, "field 'let_certificate'", LinearEditTextView.class);
    target.et_section_notes = Utils.findRequiredViewAsType(source, R.id.et_section_notes, "field 'et_section_notes'", CustomEditText.class);
    target.cb_do_not_expire = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire, "field 'cb_do_not_expire'", CheckBox.class);
    target.cb_do_not_expire_preview = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire_preview, "field 'cb_do_not_expire_preview'", CheckBox.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
    target.ll_attachments = Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
  }

  /**
   * Clears the target reference before clearing its fields, so a second call sees null and throws
   * instead of running twice.
   */
  @Override
  public void unbind() {
    AddCertificate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected; any listener touching them after this would
    // hit null.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.ll_isPreview = null;
    target.tv_subject = null;
    target.tv_date_received = null;
    target.tv_expires = null;
    target.tv_certificate = null;
    target.ll_desc_section = null;
    target.tv_desc_section = null;
    target.tv_desc_section_header = null;
    target.ll_isEdit = null;
    target.let_subject = null;
    target.let_date_received = null;
    target.let_expires = null;
    target.let_certificate = null;
    target.et_section_notes = null;
    target.cb_do_not_expire = null;
    target.cb_do_not_expire_preview = null;
    target.attachmentView = null;
    target.ll_attachments = null;
    target.editAttachmentView = null;
  }
}
