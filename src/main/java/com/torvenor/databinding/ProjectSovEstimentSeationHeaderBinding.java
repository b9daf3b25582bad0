/*
 * Binds the project_sov_estiment_seation_header layout. Two inner LinearLayouts, a RecyclerView
 * and a CustomTextView are found by id, and the root LinearLayout is exposed as
 * rowTabHomePlansSwipeLayout. inflate builds the tree and passes it to bind. bind performs four
 * lookups with the root cast between the second and third, and constructs the binding only when
 * all succeed. The RecyclerView is only located here; any adapter or layout manager for it is set
 * by the caller.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProjectSovEstimentSeationHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llSection;

    @NonNull
    public final LinearLayout rowTabHomePlansSwipeLayout;

    @NonNull
    public final RecyclerView rvSovEstimateItems;

    @NonNull
    public final CustomTextView txtSeationName;

    private ProjectSovEstimentSeationHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llHeader, @NonNull LinearLayout llSection,
            @NonNull LinearLayout rowTabHomePlansSwipeLayout,
            @NonNull RecyclerView rvSovEstimateItems, @NonNull CustomTextView txtSeationName) {
        this.rootView = rootView;
        this.llHeader = llHeader;
        this.llSection = llSection;
        this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
        this.rvSovEstimateItems = rvSovEstimateItems;
        this.txtSeationName = txtSeationName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as rowTabHomePlansSwipeLayout.
        return rootView;
    }

    @NonNull
    public static ProjectSovEstimentSeationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectSovEstimentSeationHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout parameters but is not attached to here. A true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.project_sov_estiment_seation_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectSovEstimentSeationHeaderBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            // ll_header is checked first, so a root that is not a ViewGroup makes this lookup
            // return null and ll_header becomes the reported id.
            id = R.id.ll_header;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.ll_section;
            LinearLayout llSection = ViewBindings.findChildViewById(rootView, id);
            if (llSection == null) {
                break missingId;
            }

            // This cast runs after ll_header and ll_section are found. A root of another type
            // holding those ids fails here with ClassCastException, before the RecyclerView
            // lookup.
            LinearLayout rowTabHomePlansSwipeLayout = (LinearLayout) rootView;

            id = R.id.rv_sov_estimate_items;
            // findChildViewById is generic over the view type, so the result is cast to
            // RecyclerView on assignment. A view with this id but of a different class throws
            // ClassCastException rather than being reported as missing.
            RecyclerView rvSovEstimateItems = ViewBindings.findChildViewById(rootView, id);
            if (rvSovEstimateItems == null) {
                break missingId;
            }

            id = R.id.txtSeationName;
            CustomTextView txtSeationName = ViewBindings.findChildViewById(rootView, id);
            if (txtSeationName == null) {
                break missingId;
            }

            // The root fills both rootView and rowTabHomePlansSwipeLayout, so the two refer to one
            // object.
            return new ProjectSovEstimentSeationHeaderBinding((LinearLayout) rootView, llHeader,
                    llSection, rowTabHomePlansSwipeLayout, rvSovEstimateItems, txtSeationName);
        }
        // The message names the resource, such as "com.torvenor:id/ll_section", rather
        // than the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
