/*
 * Binds the project_notes_st_item layout, keeping its root LinearLayout both as the private root
 * and as mainlayout and finding three CustomTextView children by id. The inflate overloads create
 * the tree and delegate to bind. bind can also wrap a tree inflated elsewhere, provided it has the
 * same ids. Construction goes only through bind, so every public field is set to a found view.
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

public final class ProjectNotesStItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainlayout;

    @NonNull
    public final CustomTextView tvDate;

    @NonNull
    public final CustomTextView tvStatus;

    @NonNull
    public final CustomTextView tvTitle;

    private ProjectNotesStItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainlayout,
            @NonNull CustomTextView tvDate, @NonNull CustomTextView tvStatus,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.mainlayout = mainlayout;
        this.tvDate = tvDate;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as mainlayout, typed as LinearLayout, which narrows the View
        // return type declared by ViewBinding.
        return rootView;
    }

    @NonNull
    public static ProjectNotesStItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProjectNotesStItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. With attachToParent false the caller
        // must add getRoot() to a container itself, and with true a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.project_notes_st_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProjectNotesStItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is then reported.
        int id;
        missingId: {
            // mainlayout needs no lookup because it is the root. The cast makes the root's type a
            // precondition that is checked before any child is searched.
            LinearLayout mainlayout = (LinearLayout) rootView;

            // Lookups run in the order date, status, title, and the first absent one ends the
            // block, so a tree lacking both tv_date and tv_title reports tv_date.
            id = R.id.tv_date;
            CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_status;
            CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ProjectNotesStItemBinding((LinearLayout) rootView, mainlayout, tvDate,
                    tvStatus, tvTitle);
        }
        // Failure is an exception, never a null binding. The message carries the full resource
        // name, such as "com.torvenor:id/tv_status".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
