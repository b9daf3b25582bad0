/*
 * Binds the activity_sc_filter_dialog layout: a close image, a title, three FilterOptionView views
 * and the binding of a nested button layout. inflate builds the tree and calls bind, which checks
 * six ids in order and builds the instance only when all are found. Otherwise bind throws a
 * NullPointerException naming the first missing id.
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

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ActivityScFilterDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding of a nested layout, obtained by passing the view found under R.id.inBtn to
     * NewFilterBtnBinding.bind; its controls are read through that binding.
     */
    @NonNull
    public final NewFilterBtnBinding inBtn;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final FilterOptionView tfDirectory;

    @NonNull
    public final FilterOptionView tfProject;

    @NonNull
    public final FilterOptionView tfRecordStatus;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private; bind is the sole caller, so every field is non-null once an instance exists.
     */
    private ActivityScFilterDialogBinding(@NonNull LinearLayout rootView,
            @NonNull NewFilterBtnBinding inBtn, @NonNull AppCompatImageView ivClose,
            @NonNull FilterOptionView tfDirectory, @NonNull FilterOptionView tfProject,
            @NonNull FilterOptionView tfRecordStatus, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.inBtn = inBtn;
        this.ivClose = ivClose;
        this.tfDirectory = tfDirectory;
        this.tfProject = tfProject;
        this.tfRecordStatus = tfRecordStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the layout's own root comes back. parent, if
        // non-null, only supplies layout params, and attaching is left to the addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_sc_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScFilterDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Same single-exit pattern: a break leaves id naming the failed lookup. If tfProject and
        // tvTitle are both absent, the message names tfProject, which is checked earlier.
        missingId: {
            id = R.id.inBtn;
            View inBtn = rootView.findViewById(id);
            if (inBtn == null) {
                break missingId;
            }
            NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

            id = R.id.ivClose;
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tfDirectory;
            FilterOptionView tfDirectory = rootView.findViewById(id);
            if (tfDirectory == null) {
                break missingId;
            }

            id = R.id.tfProject;
            FilterOptionView tfProject = rootView.findViewById(id);
            if (tfProject == null) {
                break missingId;
            }

            id = R.id.tfRecordStatus;
            FilterOptionView tfRecordStatus = rootView.findViewById(id);
            if (tfRecordStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The three FilterOptionView arguments share a type, so their order must match the
            // constructor's. The cast requires a LinearLayout root.
            return new ActivityScFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
                    ivClose, tfDirectory, tfProject, tfRecordStatus, tvTitle);
        }
        // Runs only after a break; the resource name, package:id/entry, replaces the bare integer
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
