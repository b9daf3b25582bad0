/*
 * Binds the project_punchlist_row layout. Its root LinearLayout is exposed as mainlayout,
 * alongside an inner LinearLayout (llItem) and four CustomTextView fields. inflate produces the
 * tree and passes it to bind. bind searches the root's descendants for each id, casts the root in
 * between, and constructs the binding only once nothing is missing; otherwise it throws with the
 * first missing id.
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

public final class ProjectPunchlistRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final LinearLayout mainlayout;

    @NonNull
    public final CustomTextView txtTital;

    @NonNull
    public final CustomTextView txtofComplete;

    @NonNull
    public final CustomTextView txtoffItem;

    @NonNull
    public final CustomTextView txtofincomplete;

    private ProjectPunchlistRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
            @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtTital,
            @NonNull CustomTextView txtofComplete, @NonNull CustomTextView txtoffItem,
            @NonNull CustomTextView txtofincomplete) {
        this.rootView = rootView;
        this.llItem = llItem;
        this.mainlayout = mainlayout;
        this.txtTital = txtTital;
        this.txtofComplete = txtofComplete;
        this.txtoffItem = txtoffItem;
        this.txtofincomplete = txtofincomplete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as the public mainlayout field.
        return rootView;
    }

    @NonNull
    public static ProjectPunchlistRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectPunchlistRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from parent even when nothing is attached. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.project_punchlist_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectPunchlistRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            // ll_item is looked up before the root cast, so a tree whose root is not a ViewGroup
            // stops here with ll_item reported instead of reaching the cast.
            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            // Once ll_item is found, the root must also be a LinearLayout, or this cast throws
            // ClassCastException rather than the missing-view exception.
            LinearLayout mainlayout = (LinearLayout) rootView;

            id = R.id.txtTital;
            CustomTextView txtTital = ViewBindings.findChildViewById(rootView, id);
            if (txtTital == null) {
                break missingId;
            }

            id = R.id.txtofComplete;
            CustomTextView txtofComplete = ViewBindings.findChildViewById(rootView, id);
            if (txtofComplete == null) {
                break missingId;
            }

            id = R.id.txtoffItem;
            CustomTextView txtoffItem = ViewBindings.findChildViewById(rootView, id);
            if (txtoffItem == null) {
                break missingId;
            }

            id = R.id.txtofincomplete;
            CustomTextView txtofincomplete = ViewBindings.findChildViewById(rootView, id);
            if (txtofincomplete == null) {
                break missingId;
            }

            // The root is passed twice, once as the private rootView and once as mainlayout, so
            // both refer to one object.
            return new ProjectPunchlistRowBinding((LinearLayout) rootView, llItem, mainlayout,
                    txtTital, txtofComplete, txtoffItem, txtofincomplete);
        }
        // The reported id follows check order: ll_item, txtTital, txtofComplete, txtoffItem,
        // txtofincomplete. A row lacking only txtofincomplete passes the first four checks and
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
