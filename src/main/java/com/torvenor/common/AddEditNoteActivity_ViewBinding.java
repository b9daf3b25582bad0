/*
 * Binds AddEditNoteActivity's annotated view fields to views found by id in the layout, and clears
 * them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the
 * id is missing or the view has the wrong type. The layout must therefore contain all nine views
 * with these types.
 */
package com.torvenor.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.ItemMultiLineEditTextView;

public class AddEditNoteActivity_ViewBinding implements Unbinder {
    private AddEditNoteActivity target;

    public AddEditNoteActivity_ViewBinding(AddEditNoteActivity target) {
        // Uses the window's decor view as the root, so it must be called after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public AddEditNoteActivity_ViewBinding(AddEditNoteActivity target, View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", CustomEditText.class);
        target.mle_notes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mle_notes'", ItemMultiLineEditTextView.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", CustomTextView.class);
        target.tv_add_title = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tv_add_title'", CustomTextView.class);
        target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    }

    @Override
    public void unbind() {
        AddEditNoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than pass silently. The fields
        // are then nulled so the activity no longer references the views.
        this.target = null;

        target.textTitle = null;
        target.SaveBtn = null;
        target.cancel = null;
        target.ll_title = null;
        target.et_title = null;
        target.mle_notes = null;
        target.tv_clear = null;
        target.tv_add_title = null;
        target.editAttachmentView = null;
    }
}
