/*
 * Binds the project_subcontracter_row layout. The root LinearLayout is kept as mainlayout, and
 * ll_item plus four CustomTextView fields (date, id, supplier and total text) are found by id.
 * Both inflate overloads finish in bind. bind checks five ids in a fixed order, casting the root
 * after the first, and builds the binding only when none is missing.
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

public final class ProjectSubcontracterRowBinding implements ViewBinding {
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

    @NonNull
    public final CustomTextView txtTotal;

    private ProjectSubcontracterRowBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llItem, @NonNull LinearLayout mainlayout,
            @NonNull CustomTextView txtDate, @NonNull CustomTextView txtId,
            @NonNull CustomTextView txtSupplayer, @NonNull CustomTextView txtTotal) {
        this.rootView = rootView;
        this.llItem = llItem;
        this.mainlayout = mainlayout;
        this.txtDate = txtDate;
        this.txtId = txtId;
        this.txtSupplayer = txtSupplayer;
        this.txtTotal = txtTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root, the same object as mainlayout.
        return rootView;
    }

    @NonNull
    public static ProjectSubcontracterRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectSubcontracterRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the caller receives a detached root to add itself. With true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.project_subcontracter_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectSubcontracterRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            // Only descendants of the root are searched, so the root itself never satisfies this
            // id.
            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            // This cast runs once ll_item is found; a root that is not a LinearLayout throws
            // ClassCastException instead of a missing-view error.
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

            // txtTotal is the last lookup, so it is reported only when all earlier ids are
            // present.
            id = R.id.txtTotal;
            CustomTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtTotal == null) {
                break missingId;
            }

            // The arguments follow the constructor order, with the root passed twice: as rootView
            // and as mainlayout.
            return new ProjectSubcontracterRowBinding((LinearLayout) rootView, llItem, mainlayout,
                    txtDate, txtId, txtSupplayer, txtTotal);
        }
        // Only the first missing id is named. A row lacking txtId and txtTotal reports txtId, and
        // the message uses the resource name rather than the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
