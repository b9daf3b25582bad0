package com.torvenor.ui.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class ToDoCheckListView_ViewBinding implements Unbinder {
    private ToDoCheckListView target;

    /**
     * The view itself is the search root, so its child layout must be inflated before this runs or
     * the required lookup throws.
     */
    public ToDoCheckListView_ViewBinding(ToDoCheckListView target) {
        this(target, target);
    }

    public ToDoCheckListView_ViewBinding(ToDoCheckListView target, View source) {
        this.target = target;

        target.rv_todo_checklist = Utils.findRequiredViewAsType(source, R.id.rv_todo_checklist, "field 'rv_todo_checklist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ToDoCheckListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_todo_checklist = null;
    }
}
