/*
 * Holds typed references to the views of a vehicle log filter dialog whose root is a LinearLayout.
 * It is built either by inflating that layout or by binding an already inflated view. bind looks
 * up each required child by id in a fixed order and binds the nested button layout through
 * NewFilterBtnBinding. It throws a NullPointerException naming the first id it cannot find.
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
 * Instances are created only through bind, so every field is non-null once constructed.
 */
public final class ActivityVehicleLogFilterDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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
    public final FilterOptionView tfVehicle;

    @NonNull
    public final CustomTextView tvTitle;

    private ActivityVehicleLogFilterDialogBinding(@NonNull LinearLayout rootView,
            @NonNull NewFilterBtnBinding inBtn, @NonNull AppCompatImageView ivClose,
            @NonNull FilterOptionView tfDirectory, @NonNull FilterOptionView tfProject,
            @NonNull FilterOptionView tfRecordStatus, @NonNull FilterOptionView tfVehicle,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.inBtn = inBtn;
        this.ivClose = ivClose;
        this.tfDirectory = tfDirectory;
        this.tfProject = tfProject;
        this.tfRecordStatus = tfRecordStatus;
        this.tfVehicle = tfVehicle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is created without a container to resolve its layout params
     * against.
     */
    @NonNull
    public static ActivityVehicleLogFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehicleLogFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root itself afterwards. attachToParent true
        // therefore needs a non-null parent, and the binding returned is for the new root, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_vehicle_log_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVehicleLogFilterDialogBinding bind(@NonNull View rootView) {
        int id;
        // When a lookup fails, control leaves this labeled block with id holding the id that
        // failed, and the code after it builds the message. Example: if tfProject is absent, id is
        // R.id.tfProject when control exits.
        missingId: {
            id = R.id.inBtn;
            View inBtn = ViewBindings.findChildViewById(rootView, id);
            // A missing inBtn skips the whole block, and id still holds R.id.inBtn for the
            // message.
            if (inBtn != null) {
                // The included layout is bound here, so its own required views are checked first
                // and may throw before the remaining lookups run.
                NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);
                id = R.id.ivClose;
                AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                if (ivClose == null) {
                    break missingId;
                }

                id = R.id.tfDirectory;
                FilterOptionView tfDirectory = ViewBindings.findChildViewById(rootView, id);
                if (tfDirectory == null) {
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

                id = R.id.tfVehicle;
                FilterOptionView tfVehicle = ViewBindings.findChildViewById(rootView, id);
                if (tfVehicle == null) {
                    break missingId;
                }

                id = R.id.tv_title;
                CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle == null) {
                    break missingId;
                }

                // The cast requires the view passed in to be a LinearLayout. Any other root type
                // throws ClassCastException even when every child is found.
                return new ActivityVehicleLogFilterDialogBinding((LinearLayout) rootView,
                        binding_inBtn, ivClose, tfDirectory, tfProject, tfRecordStatus, tfVehicle,
                        tvTitle);
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
