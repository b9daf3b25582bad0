/*
 * Looks up the five child views of the notes panel by id, assigns them to its fields, and clears
 * them again on unbind.
 */
package com.torvenor.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class EditCommonNotes_ViewBinding implements Unbinder {
    private EditCommonNotes target;

    /**
     * The panel is both the target and the search root, because its layout is inflated directly
     * into it.
     */
    public EditCommonNotes_ViewBinding(EditCommonNotes target) {
        this(target, target);
    }

    public EditCommonNotes_ViewBinding(EditCommonNotes target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name in its message if the id is missing or
        // belongs to a different view class.
        target.rv_notes = Utils.findRequiredViewAsType(source, R.id.rv_notes, "field 'rv_notes'", RecyclerView.class);
        target.cv_notes = Utils.findRequiredViewAsType(source, R.id.cv_notes, "field 'cv_notes'", CardView.class);
        target.iv_add_note = Utils.findRequiredViewAsType(source, R.id.iv_add_note, "field 'iv_add_note'", AppCompatImageView.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        EditCommonNotes target = this.target;
        // Unbinding twice fails here, since the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_notes = null;
        target.cv_notes = null;
        target.iv_add_note = null;
        target.ll_header = null;
        target.tv_header = null;
    }
}
