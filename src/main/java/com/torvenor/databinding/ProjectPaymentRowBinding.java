/*
 * Binds the project_payment_row layout, exposing an inner LinearLayout (llItem) and four
 * CustomTextView fields for dates, priority and task name. Unlike the notes bindings, the root is
 * kept only in the private rootView and reached through getRoot. inflate creates the tree and
 * defers to bind. bind checks all five ids before constructing, so a binding exists only for a
 * complete tree.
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

public final class ProjectPaymentRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final CustomTextView txtAddedDate;

    @NonNull
    public final CustomTextView txtDueDate;

    @NonNull
    public final CustomTextView txtPriority;

    @NonNull
    public final CustomTextView txtTaskName;

    private ProjectPaymentRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
            @NonNull CustomTextView txtAddedDate, @NonNull CustomTextView txtDueDate,
            @NonNull CustomTextView txtPriority, @NonNull CustomTextView txtTaskName) {
        this.rootView = rootView;
        this.llItem = llItem;
        this.txtAddedDate = txtAddedDate;
        this.txtDueDate = txtDueDate;
        this.txtPriority = txtPriority;
        this.txtTaskName = txtTaskName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the only access to the root, since no public field aliases it in this binding.
        return rootView;
    }

    @NonNull
    public static ProjectPaymentRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectPaymentRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws at addView. With false, the returned root
        // is detached and the caller adds it.
        View root = inflater.inflate(R.layout.project_payment_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectPaymentRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            // ll_item is searched among the descendants of the root, not matched against the root
            // itself. If the root is not a ViewGroup, this first lookup returns null and ll_item
            // is the id reported.
            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.txtAddedDate;
            CustomTextView txtAddedDate = ViewBindings.findChildViewById(rootView, id);
            if (txtAddedDate == null) {
                break missingId;
            }

            id = R.id.txtDueDate;
            CustomTextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDueDate == null) {
                break missingId;
            }

            id = R.id.txtPriority;
            CustomTextView txtPriority = ViewBindings.findChildViewById(rootView, id);
            if (txtPriority == null) {
                break missingId;
            }

            id = R.id.txtTaskName;
            CustomTextView txtTaskName = ViewBindings.findChildViewById(rootView, id);
            if (txtTaskName == null) {
                break missingId;
            }

            // This line is reached only after all five lookups succeed. The root cast happens only
            // here, so a root holding every id but not being a LinearLayout still fails, with a
            // ClassCastException.
            return new ProjectPaymentRowBinding((LinearLayout) rootView, llItem, txtAddedDate,
                    txtDueDate, txtPriority, txtTaskName);
        }
        // The reported id is the first missing one in the order ll_item, txtAddedDate, txtDueDate,
        // txtPriority, txtTaskName. For example, a layout missing both txtPriority and txtTaskName
        // reports txtPriority.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
