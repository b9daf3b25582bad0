/*
 * ButterKnife view binding for SearchDashboardAdapter.ViewHolder: the constructor finds four row
 * views by ID and assigns them to the holder's fields, and unbind clears them.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SearchDashboardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchDashboardAdapter.ViewHolder target;

    public SearchDashboardAdapter$ViewHolder_ViewBinding(SearchDashboardAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in its message.
        target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", CustomTextView.class);
        target.viewButton = Utils.findRequiredViewAsType(source, R.id.viewButton, "field 'viewButton'", CustomTextView.class);
        target.ivViewAll = Utils.findRequiredViewAsType(source, R.id.ivViewAll, "field 'ivViewAll'", AppCompatImageView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchDashboardAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerText = null;
        target.viewButton = null;
        target.ivViewAll = null;
        target.listview = null;
    }
}
