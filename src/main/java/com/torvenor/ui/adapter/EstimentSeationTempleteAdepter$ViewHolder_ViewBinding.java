/*
 * Looks up a section row's checkbox and its nested list view by id when a holder is built,
 * requiring each to exist as the stated widget type. On unbind() it nulls both again, and unbind()
 * may run only once.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public final class EstimentSeationTempleteAdepter$ViewHolder_ViewBinding implements Unbinder {
    private EstimentSeationTempleteAdepter.ViewHolder target;

    public EstimentSeationTempleteAdepter$ViewHolder_ViewBinding(EstimentSeationTempleteAdepter.ViewHolder target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        EstimentSeationTempleteAdepter.ViewHolder target = this.target;
        // Throws on a second unbind(), since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.listview = null;
    }
}
