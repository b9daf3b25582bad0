/*
 * Binds the safety_meeting_row layout, whose root is a LinearLayout, to six typed child views: one
 * LinearLayout and five CustomTextViews. inflate creates the view tree and passes its root to
 * bind, and bind can also be called directly on a view inflated elsewhere. Each child is found
 * once by id, and the object is built only when all six were found, so callers can use its fields
 * without null checks.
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

public final class SafetyMeetingRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by id as a descendant of the root, so it is a separate view from rootView even though
     * both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout clickArea;

    @NonNull
    public final CustomTextView location;

    @NonNull
    public final CustomTextView projectName;

    @NonNull
    public final CustomTextView subjectName;

    @NonNull
    public final CustomTextView textPreparedBy;

    @NonNull
    public final CustomTextView textdate;

    private SafetyMeetingRowBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout clickArea, @NonNull CustomTextView location,
            @NonNull CustomTextView projectName, @NonNull CustomTextView subjectName,
            @NonNull CustomTextView textPreparedBy, @NonNull CustomTextView textdate) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.location = location;
        this.projectName = projectName;
        this.subjectName = subjectName;
        this.textPreparedBy = textPreparedBy;
        this.textdate = textdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyMeetingRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes have no
        // container to be applied against until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyMeetingRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is non-null it only supplies LayoutParams here. Attaching, if asked for,
        // happens in the next step.
        View root = inflater.inflate(R.layout.safety_meeting_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SafetyMeetingRowBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // The six lookups run in field order and stop at the first miss, and the id assigned
            // last is the one the exception reports. For example, a layout without textPreparedBy
            // leaves id at R.id.textPreparedBy, and textdate is not searched.
            id = R.id.clickArea;
            LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
            if (clickArea == null) {
                break missingId;
            }

            id = R.id.location;
            CustomTextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.projectName;
            CustomTextView projectName = ViewBindings.findChildViewById(rootView, id);
            if (projectName == null) {
                break missingId;
            }

            id = R.id.subjectName;
            CustomTextView subjectName = ViewBindings.findChildViewById(rootView, id);
            if (subjectName == null) {
                break missingId;
            }

            id = R.id.textPreparedBy;
            CustomTextView textPreparedBy = ViewBindings.findChildViewById(rootView, id);
            if (textPreparedBy == null) {
                break missingId;
            }

            id = R.id.textdate;
            CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
            if (textdate == null) {
                break missingId;
            }

            return new SafetyMeetingRowBinding((LinearLayout) rootView, clickArea, location,
                    projectName, subjectName, textPreparedBy, textdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException carrying the resource name, so a mismatch between
        // layout and binding surfaces at bind time rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
