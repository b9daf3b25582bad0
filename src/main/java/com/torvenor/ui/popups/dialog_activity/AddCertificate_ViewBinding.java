/*
 * Binds the views of the AddCertificate layout to that class's fields by resource id and clears
 * them again on unbind. The constructor does all lookups from one root view, either the window's
 * decor view or a supplied one, and stops with an exception at the first missing or mistyped view.
 * unbind nulls the stored target first and then each field, so a second call is rejected.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class AddCertificate_ViewBinding implements Unbinder {
  private AddCertificate target;

  /**
   * Depends on the window already holding the content layout. If called earlier, the decor view
   * has none of these ids and the first lookup, for cancel, throws.
   */
  public AddCertificate_ViewBinding(AddCertificate target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source bounds the search, so each id below must be found inside the hierarchy rooted at it.
   */
  public AddCertificate_ViewBinding(AddCertificate target, View source) {
    this.target = target;

    // A failed lookup aborts construction after the fields above it are set. For example, a
    // missing R.id.tv_expires leaves the six fields from cancel through tv_date_received assigned
    // and the rest untouched.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    // The ll_isPreview group and the ll_isEdit group further down are both required lookups done
    // unconditionally, so the layout has to contain both sets of views whichever one is in use.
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
    // The two CheckBox fields come from separate ids, cb_do_not_expire and
    // cb_do_not_expire_preview; nothing here links their checked states.
    target.cb_do_not_expire = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire, "field 'cb_do_not_expire'", CheckBox.class);
    target.cb_do_not_expire_preview = Utils.findRequiredViewAsType(source, R.id.cb_do_not_expire_preview, "field 'cb_do_not_expire_preview'", CheckBox.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
    target.ll_attachments = Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'", LinearLayout.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
  }

  /**
   * Valid once per instance: target is non-null only between construction and the first call.
   */
  @Override
  public void unbind() {
    AddCertificate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field resets so that the guard above makes any further call throw.
    this.target = null;

    // Each field set in the constructor is reset to null in the same order, so later use of them
    // through the object throws NullPointerException.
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
