/*
 * Binds the header row, the assignee field and the contractor picker views of an AddPunchListItem
 * screen using ButterKnife. Construction looks up each id under a root view and stores it on the
 * target. unbind clears those same six fields once.
 */
package com.torvenor.ui.activity.punchlist;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class AddPunchListItem_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which uses that state to reject a second call.
     */
    private AddPunchListItem target;

    /**
     * Searches the window's decor view, so setContentView must already have run. Otherwise the
     * first lookup throws IllegalStateException for the missing cancel view.
     */
    public AddPunchListItem_ViewBinding(AddPunchListItem target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws when its id is missing or holds a view of another class. Fields after the
     * failing one stay unassigned.
     */
    public AddPunchListItem_ViewBinding(AddPunchListItem target, View source) {
        this.target = target;

        target.cancel=Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle=Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn=Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.let_assigned_to=Utils.findRequiredViewAsType(source, R.id.let_assigned_to, "field 'let_assigned_to'", LinearEditTextView.class);
        target.iv_assigned_contractor=Utils.findRequiredViewAsType(source, R.id.iv_assigned_contractor, "field 'iv_assigned_contractor'", AppCompatImageView.class);
        target.rv_assigned_contractor=Utils.findRequiredViewAsType(source, R.id.rv_assigned_contractor, "field 'rv_assigned_contractor'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reading the target into a local before nulling the field keeps it reachable for the
        // clearing below. A null value means unbind already ran, and the call throws.
        AddPunchListItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the screen's view references so they are not kept after teardown. Reads after
        // this point return null.
        target.cancel=null;
        target.textTitle=null;
        target.SaveBtn=null;
        target.let_assigned_to=null;
        target.iv_assigned_contractor=null;
        target.rv_assigned_contractor=null;
    }
}
