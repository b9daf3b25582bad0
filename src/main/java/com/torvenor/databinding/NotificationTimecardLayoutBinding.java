/*
 * Binds the notification_timecard_layout view tree to typed public fields: a launcher image, the
 * image and layout ids for play, pause and stop, a countdown text and a project-name text. Both
 * inflate methods lead into bind, which resolves the nine child ids in a fixed order and either
 * returns one holder or throws. The holder keeps no other state, and its fields are set once in
 * the private constructor.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class NotificationTimecardLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reached through getRoot rather than as a field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLauncher;

    @NonNull
    public final ImageView ivPause;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivStop;

    @NonNull
    public final LinearLayout llPause;

    @NonNull
    public final LinearLayout llPlay;

    @NonNull
    public final LinearLayout llStop;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvProjectName;

    /**
     * Called only from bind, which has already checked every argument for null.
     */
    private NotificationTimecardLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivLauncher, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
            @NonNull ImageView ivStop, @NonNull LinearLayout llPause, @NonNull LinearLayout llPlay,
            @NonNull LinearLayout llStop, @NonNull TextView tvCountDown,
            @NonNull TextView tvProjectName) {
        this.rootView = rootView;
        this.ivLauncher = ivLauncher;
        this.ivPause = ivPause;
        this.ivPlay = ivPlay;
        this.ivStop = ivStop;
        this.llPause = llPause;
        this.llPlay = llPlay;
        this.llStop = llStop;
        this.tvCountDown = tvCountDown;
        this.tvProjectName = tvProjectName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationTimecardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes from XML are dropped. Whoever adds the view later supplies its
        // own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationTimecardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated layout root. With true, the
        // inflater would return parent itself, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.notification_timecard_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationTimecardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in constructor-argument order. If iv_launcher and tv_countDown were both
        // absent, id would still be R.id.iv_launcher after the first break, so only that one is
        // reported.
        missingId: {
            id = R.id.iv_launcher;
            ImageView ivLauncher = ViewBindings.findChildViewById(rootView, id);
            if (ivLauncher == null) {
                break missingId;
            }

            id = R.id.iv_pause;
            ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPause == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_stop;
            ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStop == null) {
                break missingId;
            }

            id = R.id.ll_pause;
            LinearLayout llPause = ViewBindings.findChildViewById(rootView, id);
            if (llPause == null) {
                break missingId;
            }

            id = R.id.ll_play;
            LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
            if (llPlay == null) {
                break missingId;
            }

            id = R.id.ll_stop;
            LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
            if (llStop == null) {
                break missingId;
            }

            id = R.id.tv_countDown;
            // The declared type is TextView, so a view with this id of an unrelated class fails
            // with ClassCastException at this assignment, not with the missing-view error.
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_project_name;
            TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
            if (tvProjectName == null) {
                break missingId;
            }

            return new NotificationTimecardLayoutBinding((LinearLayout) rootView, ivLauncher,
                    ivPause, ivPlay, ivStop, llPause, llPlay, llStop, tvCountDown, tvProjectName);
        }
        // This line is reached only through a break, so id names the view that was null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
