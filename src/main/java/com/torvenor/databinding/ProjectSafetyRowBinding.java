/*
 * Binds the project_safety_row layout and exposes the same set of fields as the safety item row,
 * but for a different layout resource. The root LinearLayout is aliased as mainlayout, and ll_item
 * plus three CustomTextView children are found by id. inflate always ends in bind, which throws
 * rather than returning a partial binding when an id is absent.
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

public final class ProjectSafetyRowBinding implements ViewBinding {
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

    private ProjectSafetyRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
            @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtDate,
            @NonNull CustomTextView txtId, @NonNull CustomTextView txtSupplayer) {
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
        // Returns the root, which is also the object held in mainlayout.
        return rootView;
    }

    @NonNull
    public static ProjectSafetyRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectSafetyRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the parent's layout parameters.
        // Attachment is a separate addView step that needs parent to be non-null.
        View root = inflater.inflate(R.layout.project_safety_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectSafetyRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            // ll_item must lie below the root; a root whose own id is ll_item does not satisfy
            // this lookup.
            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            // The cast is reached only after ll_item is found, and throws ClassCastException if
            // the root is another view type.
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

            // All checks passed, so every argument is non-null, matching the @NonNull fields.
            return new ProjectSafetyRowBinding((LinearLayout) rootView, llItem, mainlayout, txtDate,
                    txtId, txtSupplayer);
        }
        // The reported id is the first failing lookup in the order ll_item, txtDate, txtId,
        // txtSupplayer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
