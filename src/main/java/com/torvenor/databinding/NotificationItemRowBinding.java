/*
 * Binds the notification_item_row layout to typed references. inflate turns the layout into a view
 * tree, may add it to a parent, and passes the root to bind, which looks up three text views by id
 * and wraps them with the root in one holder. A missing view stops binding with a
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

public final class NotificationItemRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView tvMessage;

    @NonNull
    public final CustomTextView tvTime;

    @NonNull
    public final CustomTextView tvTitle;

    private NotificationItemRowBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView tvMessage, @NonNull CustomTextView tvTime,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent build layout params for the root while
        // leaving attachment to the next step. If attachToParent is true, parent must be non-null,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.notification_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationItemRowBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it runs, so a break out of this labeled block leaves the
        // first missing id for the error, and the later lookups are skipped.
        missingId: {
            id = R.id.tv_message;
            CustomTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_time;
            CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new NotificationItemRowBinding((LinearLayout) rootView, tvMessage, tvTime,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name, such as
        // "com.torvenor:id/tv_time".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
