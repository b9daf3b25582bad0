/*
 * Wires a NvRvListAdapter.ViewHolder to its row view. The constructor finds R.id.txtType as a
 * TextView and R.id.checkBox as a CheckBox, throwing if either is missing or of the wrong type,
 * and unbind nulls both fields. A second unbind throws IllegalStateException because the first
 * clears target.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class NvRvListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NvRvListAdapter.ViewHolder target;

    public NvRvListAdapter$ViewHolder_ViewBinding(NvRvListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
        target.txtname = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'txtname'", CheckBox.class);
    }

    @Override
    public void unbind() {
        NvRvListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtType = null;
        target.txtname = null;
    }
}
