/*
 * Binds the required LinearLayout rootCustomView from a source view into a CustomFieldLayout
 * target when constructed, and clears that field again on unbind.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class CustomFieldLayout_ViewBinding implements Unbinder {
    private CustomFieldLayout target;

    public CustomFieldLayout_ViewBinding(CustomFieldLayout target) {
        // The one-argument form searches the target itself for the view.
        this(target, target);
    }

    public CustomFieldLayout_ViewBinding(CustomFieldLayout target, View source) {
        this.target = target;


        target.rootCustomView = Utils.findRequiredViewAsType(source, R.id.rootCustomView, "field 'rootCustomView'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        CustomFieldLayout target = this.target;
        // A second unbind throws, because the first one set the stored target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootCustomView = null;
    }
}
