/*
 * Wraps one purchase-order row layout, exposing its item container, the root layout and four text
 * views as typed fields. Inflating goes through bind, which looks the children up by id and builds
 * the object only when all of them exist; otherwise it throws naming the first missing id. The
 * row's root view serves both as getRoot and as mainlayout.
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

public final class ProjectPurchaseOrderRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llItem;

    /**
     * Same object as the root view; bind assigns it by casting rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout mainlayout;

    @NonNull
    public final CustomTextView txtDate;

    @NonNull
    public final CustomTextView txtId;

    @NonNull
    public final CustomTextView txtSubject;

    @NonNull
    public final CustomTextView txtSupplayer;

    private ProjectPurchaseOrderRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
            @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtDate, @NonNull CustomTextView txtId,
            @NonNull CustomTextView txtSubject, @NonNull CustomTextView txtSupplayer) {
        this.rootView = rootView;
        this.llItem = llItem;
        this.mainlayout = mainlayout;
        this.txtDate = txtDate;
        this.txtId = txtId;
        this.txtSubject = txtSubject;
        this.txtSupplayer = txtSupplayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProjectPurchaseOrderRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_* attributes are not applied, which matters when rows
        // are later added to a list container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectPurchaseOrderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only to build the root's layout params; attaching happens separately so
        // the inflated row, not the parent, is bound.
        View root = inflater.inflate(R.layout.project_purchase_order_row, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectPurchaseOrderRowBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is missing.
        int id;
        // id is updated before every search so a break leaves it set to the view that was not
        // found.
        missingId: {
            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            // No lookup is needed for the root, so no id is recorded; a root that is not a
            // LinearLayout fails here with ClassCastException before the text views are searched.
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

            id = R.id.txtSubject;
            CustomTextView txtSubject = ViewBindings.findChildViewById(rootView, id);
            if (txtSubject == null) {
                break missingId;
            }

            id = R.id.txtSupplayer;
            CustomTextView txtSupplayer = ViewBindings.findChildViewById(rootView, id);
            if (txtSupplayer == null) {
                break missingId;
            }

            // The root is passed twice, once as the binding root and once as mainlayout.
            return new ProjectPurchaseOrderRowBinding((LinearLayout) rootView, llItem, mainlayout, txtDate, txtId,
                    txtSubject, txtSupplayer);
        }
        // For example a row without txtSubject ends up here with id set to R.id.txtSubject, and
        // the message gives its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
