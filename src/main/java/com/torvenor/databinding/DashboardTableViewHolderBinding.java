/*
 * Wraps the dashboard_table_view_holder layout: a LinearLayout root containing one
 * DashBoardTableView child with id tableView. Both inflate overloads funnel into bind, which finds
 * that child and throws if it is absent, so a returned binding always holds a non-null tableView.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.activity.dashboard.dashboard2.DashBoardTableView;

public final class DashboardTableViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DashBoardTableView tableView;

    private DashboardTableViewHolderBinding(@NonNull LinearLayout rootView,
            @NonNull DashBoardTableView tableView) {
        this.rootView = rootView;
        this.tableView = tableView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardTableViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardTableViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root's layout params match its type; the view stays
        // detached until the optional addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dashboard_table_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardTableViewHolderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left by break only when the lookup fails. On success, the return
        // inside it exits the method, so the code after the block runs only for a missing view.
        missingId: {
            id = R.id.tableView;
            DashBoardTableView tableView = ViewBindings.findChildViewById(rootView, id);
            if (tableView == null) {
                break missingId;
            }

            return new DashboardTableViewHolderBinding((LinearLayout) rootView, tableView);
        }
        // getResourceName turns the numeric id into its package:type/entry name so that the
        // exception names the view, here one ending in id/tableView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
