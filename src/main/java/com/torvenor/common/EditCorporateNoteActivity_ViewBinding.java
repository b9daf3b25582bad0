/*
 * Looks up the five views of the corporate note screen by id, stores them in the activity's
 * fields, and clears those fields again on unbind.
 */
package com.torvenor.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.ItemMultiLineEditTextView;

public class EditCorporateNoteActivity_ViewBinding implements Unbinder {
    private EditCorporateNoteActivity target;

    /**
     * Uses the window's decor view as the search root, so the ids are looked up across all the
     * content the activity has set.
     */
    public EditCorporateNoteActivity_ViewBinding(EditCorporateNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditCorporateNoteActivity_ViewBinding(EditCorporateNoteActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name in its message if the id is missing or the
        // view is not of the given class.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.mle_notes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mle_notes'", ItemMultiLineEditTextView.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        EditCorporateNoteActivity target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.SaveBtn = null;
        target.cancel = null;
        target.mle_notes = null;
        target.tv_clear = null;
    }
}
