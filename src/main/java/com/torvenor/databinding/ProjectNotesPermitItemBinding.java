/*
 * Wraps a view tree inflated from the project_notes_permit_item layout in typed final fields: the
 * root LinearLayout and two CustomTextView children. Either inflate overload builds the tree and
 * always finishes in bind. bind looks up each child by id and calls the private constructor only
 * once every lookup has succeeded, so a returned binding never holds a null field.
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

public final class ProjectNotesPermitItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainlayout;

    @NonNull
    public final CustomTextView tvExpires;

    @NonNull
    public final CustomTextView tvType;

    private ProjectNotesPermitItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainlayout,
            @NonNull CustomTextView tvExpires, @NonNull CustomTextView tvType) {
        this.rootView = rootView;
        this.mainlayout = mainlayout;
        this.tvExpires = tvExpires;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProjectNotesPermitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectNotesPermitItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout parameters from the
        // parent without attaching. Attaching is done just below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.project_notes_permit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectNotesPermitItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            // The root itself serves as mainlayout. findChildViewById searches only below the
            // root, so the root is cast rather than looked up, and a root that is not a
            // LinearLayout fails here with a ClassCastException.
            LinearLayout mainlayout = (LinearLayout) rootView;

            id = R.id.tv_expires;
            CustomTextView tvExpires = ViewBindings.findChildViewById(rootView, id);
            if (tvExpires == null) {
                break missingId;
            }

            id = R.id.tv_type;
            CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new ProjectNotesPermitItemBinding((LinearLayout) rootView, mainlayout, tvExpires,
                    tvType);
        }
        // Children are checked in field order, so a tree lacking both tv_expires and tv_type names
        // only tv_expires in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
