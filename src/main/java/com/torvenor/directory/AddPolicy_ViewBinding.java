/*
 * Connects each annotated view field of AddPolicy to its view in the layout and releases the
 * fields again. The one-argument constructor looks the views up under the activity's window decor
 * view, so it must be called after setContentView has inflated the layout. Each lookup fails with
 * an error naming the field when the id is absent or the view has the wrong type. unbind clears
 * the stored target and then nulls every bound field, and a second call throws
 * IllegalStateException.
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

public class AddPolicy_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs. A null value marks the bindings as already cleared.
     */
    private AddPolicy target;

    public AddPolicy_ViewBinding(AddPolicy target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddPolicy_ViewBinding(AddPolicy target, View source) {
        this.target = target;

        // The quoted text is used only to name the field in the error raised when the lookup
        // fails.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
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
        AddPolicy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a repeated unbind call fails at
        // the null check above.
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
