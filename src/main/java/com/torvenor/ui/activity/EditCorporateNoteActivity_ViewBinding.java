/*
 * Binds an EditCorporateNoteActivity's five view fields to views of its layout through
 * Butterknife, and clears them again in unbind, which can succeed only once.
 */
package com.torvenor.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;

public class EditCorporateNoteActivity_ViewBinding implements Unbinder {
    private EditCorporateNoteActivity target;

    /**
     * Looks up views under the window's decor view, so it must be called after the content view is
     * set.
     */
    public EditCorporateNoteActivity_ViewBinding(EditCorporateNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an IllegalStateException naming its field if the id is missing or the
     * view type does not match; fields assigned before the failure keep their values.
     */
    public EditCorporateNoteActivity_ViewBinding(EditCorporateNoteActivity target, View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.mle_notes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mle_notes'", ItemMultiLineEditTextView.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw rather than clear the fields twice.
        EditCorporateNoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.SaveBtn = null;
        target.cancel = null;
        target.mle_notes = null;
        target.tv_clear = null;
    }
}
