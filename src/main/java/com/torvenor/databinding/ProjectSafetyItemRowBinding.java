/*
 * Binds the project_safety_item_row layout. The root LinearLayout doubles as mainlayout, and an
 * inner LinearLayout and three CustomTextView fields are found by id. inflate creates the tree and
 * hands it to bind. bind validates each id in turn and builds the binding only when all four are
 * present, so its public fields are never null.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProjectSafetyItemRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final LinearLayout mainlayout;

    @NonNull
    public final CustomTextView txtDate;

    @NonNull
    public final CustomTextView txtId;

    @NonNull
    public final CustomTextView txtSupplayer;

    private ProjectSafetyItemRowBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llItem, @NonNull LinearLayout mainlayout,
            @NonNull CustomTextView txtDate, @NonNull CustomTextView txtId,
            @NonNull CustomTextView txtSupplayer) {
        this.rootView = rootView;
        this.llItem = llItem;
        this.mainlayout = mainlayout;
        this.txtDate = txtDate;
        this.txtId = txtId;
        this.txtSupplayer = txtSupplayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view as mainlayout.
        return rootView;
    }

    @NonNull
    public static ProjectSafetyItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectSafetyItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is not attached here. When attachToParent is true it is added below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.project_safety_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectSafetyItemRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            // The search covers descendants of the root only. A non-ViewGroup root therefore
            // yields null here and reports ll_item.
            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            // The root cast sits after the ll_item check, so a LinearLayout root is required only
            // once ll_item has been found.
            LinearLayout mainlayout = (LinearLayout) rootView;

            id = R.id.txtDate;
            CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txtId;
            CustomTextView txtId = ViewBindings.findChildViewById(rootView, id);
            if (txtId == null) {
                break missingId;
            }

            id = R.id.txtSupplayer;
            CustomTextView txtSupplayer = ViewBindings.findChildViewById(rootView, id);
            if (txtSupplayer == null) {
                break missingId;
            }

            // All four lookups passed; the root fills both rootView and mainlayout.
            return new ProjectSafetyItemRowBinding((LinearLayout) rootView, llItem, mainlayout,
                    txtDate, txtId, txtSupplayer);
        }
        // Lookups stop at the first absence. With txtDate and txtSupplayer both missing, only
        // txtDate is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
