/*
 * Fills a variation row holder's name view from the row view, throwing IllegalStateException if
 * that id is missing or is not a CustomTextView. On unbind() it clears the view again.
 */
package com.torvenor.ui.activity.estimate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ItemVariationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ItemVariationAdapter.ViewHolder target;

    public ItemVariationAdapter$ViewHolder_ViewBinding(ItemVariationAdapter.ViewHolder target, View source) {
        this.target = target;

        target.variationName = Utils.findRequiredViewAsType(source, R.id.variationName, "field 'variationName'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        ItemVariationAdapter.ViewHolder target = this.target;
        // A second unbind() throws, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.variationName = null;
    }
}
