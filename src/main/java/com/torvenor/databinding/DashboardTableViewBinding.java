/*
 * Wraps the dashboard_table_view layout and exposes its five children as final fields: a header
 * text, a view-all image, a RecyclerView for table rows, a no-data text and a view button, all
 * under a LinearLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which resolves every
 * child by id and builds the binding only when all five are present. The fields are set once in
 * the private constructor and never change afterwards.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class DashboardTableViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LanguageTextView headerText;

    @NonNull
    public final AppCompatImageView ivViewAll;

    @NonNull
    public final RecyclerView rvTableData;

    @NonNull
    public final LanguageTextView tvNoData;

    @NonNull
    public final LanguageTextView viewButton;

    private DashboardTableViewBinding(@NonNull LinearLayout rootView,
            @NonNull LanguageTextView headerText, @NonNull AppCompatImageView ivViewAll,
            @NonNull RecyclerView rvTableData, @NonNull LanguageTextView tvNoData,
            @NonNull LanguageTextView viewButton) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.ivViewAll = ivViewAll;
        this.rvTableData = rvTableData;
        this.tvNoData = tvNoData;
        this.viewButton = viewButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardTableViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the root's layout params from the XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardTableViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that match the parent's type, while
        // false keeps the view detached so that attachment happens only in the next step.
        View root = inflater.inflate(R.layout.dashboard_table_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardTableViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, and a miss breaks out of this block with id
        // still naming the missing view. So only the first absent view in this order is reported.
        missingId: {
            id = R.id.headerText;
            LanguageTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.ivViewAll;
            AppCompatImageView ivViewAll = ViewBindings.findChildViewById(rootView, id);
            if (ivViewAll == null) {
                break missingId;
            }

            id = R.id.rv_table_data;
            RecyclerView rvTableData = ViewBindings.findChildViewById(rootView, id);
            if (rvTableData == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            LanguageTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.viewButton;
            LanguageTextView viewButton = ViewBindings.findChildViewById(rootView, id);
            if (viewButton == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new DashboardTableViewBinding((LinearLayout) rootView, headerText, ivViewAll,
                    rvTableData, tvNoData, viewButton);
        }
        // Example: if every view up to rv_table_data is found but tv_no_data is not, id holds
        // R.id.tv_no_data. The message then ends with that id's resource name in
        // package:type/entry form, ending in id/tv_no_data.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
