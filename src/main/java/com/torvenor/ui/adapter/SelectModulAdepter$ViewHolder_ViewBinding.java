/*
 * ButterKnife view binding for SelectModulAdepter.ViewHolder: finds the name, icon and container
 * views by ID and assigns them, and unbind clears them. A missing view or one of another type
 * throws during lookup.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SelectModulAdepter$ViewHolder_ViewBinding implements Unbinder {
    private SelectModulAdepter.ViewHolder target;

    public SelectModulAdepter$ViewHolder_ViewBinding(SelectModulAdepter.ViewHolder target, View source) {
        this.target = target;

        target.txtname = Utils.findRequiredViewAsType(source, R.id.txtname, "field 'txtname'", CustomTextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", AppCompatImageView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectModulAdepter.ViewHolder target = this.target;
        // Unbinding twice throws, since the target was cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtname = null;
        target.iv_icon = null;
        target.ll_main = null;
    }
}
