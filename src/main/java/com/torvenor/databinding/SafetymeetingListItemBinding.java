/*
 * Binds safetymeeting_list_item, a LinearLayout root with three CustomTextView children. Unlike
 * the other fields, mainlayout is the root view itself rather than a looked-up child, so bind
 * searches for only three ids. Inflation also goes through bind, and a missing child ends in a
 * NullPointerException naming its id.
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

public final class SafetymeetingListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView: bind assigns it from the cast root, not from a lookup.
     */
    @NonNull
    public final LinearLayout mainlayout;

    @NonNull
    public final CustomTextView tvId;

    @NonNull
    public final CustomTextView tvStatus;

    @NonNull
    public final CustomTextView tvType;

    private SafetymeetingListItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mainlayout, @NonNull CustomTextView tvId,
            @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvType) {
        this.rootView = rootView;
        this.mainlayout = mainlayout;
        this.tvId = tvId;
        this.tvStatus = tvStatus;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetymeetingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetymeetingListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. When attachToParent is true, parent must be non-null for the
        // addView that follows.
        View root = inflater.inflate(R.layout.safetymeeting_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SafetymeetingListItemBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // The root needs no lookup, so it can never be the missing view. A root that is not a
            // LinearLayout throws ClassCastException here, before any child is searched.
            LinearLayout mainlayout = (LinearLayout) rootView;

            // Only these three ids can lead to the exception below. For example, a layout lacking
            // tv_status reports tv_status after tv_id was found, and tv_type is skipped.
            id = R.id.tv_id;
            CustomTextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_status;
            CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_type;
            CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new SafetymeetingListItemBinding((LinearLayout) rootView, mainlayout, tvId,
                    tvStatus, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
