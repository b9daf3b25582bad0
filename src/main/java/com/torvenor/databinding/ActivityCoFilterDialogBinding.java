/*
 * Creates and holds the views of a filter dialog layout. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, and hands the root to bind. bind finds each
 * required child by id and wraps the included button and start/end date layouts in their own
 * bindings. The result is a binding whose fields all point to views that were found, and it fails
 * with the name of the first view it cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * A view binding class for the layout file {@code R.layout.activity_co_filter_dialog}. This class
 * implements the {@link androidx.viewbinding.ViewBinding} interface and it can be used to get easy
 * access to the views of the given layout.
 */
@SuppressWarnings("PMD")
public final class ActivityCoFilterDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NewFilterBtnBinding inBtn;

    @NonNull
    public final NewFilterStartEndDateBinding inDate;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final FilterOptionView tfProject;

    @NonNull
    public final FilterOptionView tfRecordStatus;

    @NonNull
    public final FilterOptionView tfStatus;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private ActivityCoFilterDialogBinding(@NonNull LinearLayout rootView,
            @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
            @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfProject,
            @NonNull FilterOptionView tfRecordStatus, @NonNull FilterOptionView tfStatus,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.inBtn = inBtn;
        this.inDate = inDate;
        this.ivClose = ivClose;
        this.tfProject = tfProject;
        this.tfRecordStatus = tfRecordStatus;
        this.tfStatus = tfStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root's layout parameters are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCoFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view itself, so bind receives the
        // layout's own root rather than the parent. Passing attachToParent true with a null parent
        // throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_co_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCoFilterDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the first view missing
        // in this order; later views are not checked.
        missingId: {
            id = R.id.inBtn;
            View inBtn = ViewBindings.findChildViewById(rootView, id);
            if (inBtn == null) {
                break missingId;
            }
            // The nested bind runs its own checks and can throw for a view missing inside the
            // included layout before the ids after it here are checked.
            NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

            id = R.id.inDate;
            View inDate = ViewBindings.findChildViewById(rootView, id);
            if (inDate == null) {
                break missingId;
            }
            NewFilterStartEndDateBinding binding_inDate = NewFilterStartEndDateBinding.bind(inDate);

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tfProject;
            FilterOptionView tfProject = ViewBindings.findChildViewById(rootView, id);
            if (tfProject == null) {
                break missingId;
            }

            id = R.id.tfRecordStatus;
            FilterOptionView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
            if (tfRecordStatus == null) {
                break missingId;
            }

            id = R.id.tfStatus;
            FilterOptionView tfStatus = ViewBindings.findChildViewById(rootView, id);
            if (tfStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; a different root type
            // throws ClassCastException.
            return new ActivityCoFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
                    binding_inDate, ivClose, tfProject, tfRecordStatus, tfStatus, tvTitle);
        }
        // getResourceName gives the full "package:id/name" form, for example
        // com.torvenor:id/tv_title when the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
