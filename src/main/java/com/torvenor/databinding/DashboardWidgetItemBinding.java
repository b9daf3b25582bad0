/*
 * Wraps the dashboard_widget_item layout, exposing an icon image and a name text, plus llMain,
 * which is the LinearLayout root itself rather than a child. Bind looks up the two children by id,
 * with the root cast in between, and throws an exception naming the first one it cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DashboardWidgetItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final CustomTextView txtname;

    private DashboardWidgetItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llMain,
            @NonNull CustomTextView txtname) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llMain = llMain;
        this.txtname = txtname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is supplied only so the root gets matching layout params; attachment is left to
        // the conditional addView below.
        View root = inflater.inflate(R.layout.dashboard_widget_item, parent, false);
        // attachToParent true requires a non-null parent here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardWidgetItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // llMain is the root view itself, so llMain and getRoot() return the same object and
            // no lookup is needed. A root that is not a LinearLayout fails here with a
            // ClassCastException before txtname is searched.
            LinearLayout llMain = (LinearLayout) rootView;

            id = R.id.txtname;
            CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
            if (txtname == null) {
                break missingId;
            }

            return new DashboardWidgetItemBinding((LinearLayout) rootView, ivIcon, llMain, txtname);
        }
        // id is R.id.iv_icon or R.id.txtname here, whichever lookup failed first, since the root
        // cast never breaks out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
