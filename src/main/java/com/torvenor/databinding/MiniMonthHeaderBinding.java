/*
 * Binds the mini_month_header layout: a LinearLayout root holding eight CustomTextView children,
 * d0Label through d6Label and wkLabel. The inflate overloads create the tree and pass it to bind.
 * bind fetches all eight by ID in a fixed order and throws on the first that is absent, so every
 * public field of a returned instance is non-null.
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

public final class MiniMonthHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The resource IDs use underscores (d0_label through d6_label, and wk_label) while the fields
     * use camel case, so search the layout file by the underscore form.
     */
    @NonNull
    public final CustomTextView d0Label;

    @NonNull
    public final CustomTextView d1Label;

    @NonNull
    public final CustomTextView d2Label;

    @NonNull
    public final CustomTextView d3Label;

    @NonNull
    public final CustomTextView d4Label;

    @NonNull
    public final CustomTextView d5Label;

    @NonNull
    public final CustomTextView d6Label;

    @NonNull
    public final CustomTextView wkLabel;

    /**
     * Only bind calls this, and only after every lookup has succeeded. The fields are final and
     * set once here.
     */
    private MiniMonthHeaderBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView d0Label,
            @NonNull CustomTextView d1Label, @NonNull CustomTextView d2Label,
            @NonNull CustomTextView d3Label, @NonNull CustomTextView d4Label,
            @NonNull CustomTextView d5Label, @NonNull CustomTextView d6Label,
            @NonNull CustomTextView wkLabel) {
        this.rootView = rootView;
        this.d0Label = d0Label;
        this.d1Label = d1Label;
        this.d2Label = d2Label;
        this.d3Label = d3Label;
        this.d4Label = d4Label;
        this.d5Label = d5Label;
        this.d6Label = d6Label;
        this.wkLabel = wkLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MiniMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiniMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but attaching waits for addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mini_month_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiniMonthHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so breaking out of this labelled block leaves it
        // holding the ID that was not found.
        missingId: {
            id = R.id.d0_label;
            // findChildViewById searches the views below the root. Its generic result is cast to
            // CustomTextView at this assignment, so a view of another class carrying this ID
            // raises ClassCastException instead of the missing-view error.
            CustomTextView d0Label = ViewBindings.findChildViewById(rootView, id);
            if (d0Label == null) {
                break missingId;
            }

            id = R.id.d1_label;
            CustomTextView d1Label = ViewBindings.findChildViewById(rootView, id);
            if (d1Label == null) {
                break missingId;
            }

            id = R.id.d2_label;
            CustomTextView d2Label = ViewBindings.findChildViewById(rootView, id);
            if (d2Label == null) {
                break missingId;
            }

            id = R.id.d3_label;
            CustomTextView d3Label = ViewBindings.findChildViewById(rootView, id);
            if (d3Label == null) {
                break missingId;
            }

            id = R.id.d4_label;
            CustomTextView d4Label = ViewBindings.findChildViewById(rootView, id);
            if (d4Label == null) {
                break missingId;
            }

            id = R.id.d5_label;
            CustomTextView d5Label = ViewBindings.findChildViewById(rootView, id);
            if (d5Label == null) {
                break missingId;
            }

            id = R.id.d6_label;
            CustomTextView d6Label = ViewBindings.findChildViewById(rootView, id);
            if (d6Label == null) {
                break missingId;
            }

            id = R.id.wk_label;
            CustomTextView wkLabel = ViewBindings.findChildViewById(rootView, id);
            if (wkLabel == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The root cast requires the
            // layout's top view to be a LinearLayout.
            return new MiniMonthHeaderBinding((LinearLayout) rootView, d0Label, d1Label, d2Label,
                    d3Label, d4Label, d5Label, d6Label, wkLabel);
        }
        // For example, a layout lacking wk_label passes the first seven checks and breaks with id
        // equal to R.id.wk_label. getResourceName turns that ID into its package:type/entry name,
        // which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
