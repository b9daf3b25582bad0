/*
 * Wraps the dashboard_table_view_column layout, whose only bound view is its LinearLayout root.
 * Inflate builds that root and passes it to bind, which checks it and wraps it without looking up
 * any children.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;

public final class DashboardTableViewColumnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DashboardTableViewColumnBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardTableViewColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardTableViewColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so that the root's layout params match it. Attachment happens in
        // the next step, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dashboard_table_view_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardTableViewColumnBinding bind(@NonNull View rootView) {
        // Null is rejected here explicitly because no child lookup follows that would otherwise
        // fail; a root that is not a LinearLayout fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DashboardTableViewColumnBinding((LinearLayout) rootView);
    }
}
