/*
 * Wraps the dashbord_main2 layout, a RelativeLayout root that also serves as activityMain. It
 * holds a chat FrameLayout, an AnimatedRecyclerView, a SwipeRefresh, a shimmer layout and a bubble
 * text. Inflate creates the root detached from any parent, attaches it only on request, and hands
 * it to bind. Bind casts the root first, then resolves the five children in a fixed order and
 * returns a binding only when each is found; otherwise it throws a NullPointerException that names
 * the first missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.SwipeRefresh;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

public final class DashbordMain2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityMain;

    @NonNull
    public final FrameLayout imgCompanyChat;

    @NonNull
    public final AnimatedRecyclerView recyclerview;

    @NonNull
    public final SwipeRefresh refreshEmployee;

    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout;

    @NonNull
    public final CustomTextView tvBubble;

    private DashbordMain2Binding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityMain, @NonNull FrameLayout imgCompanyChat,
            @NonNull AnimatedRecyclerView recyclerview, @NonNull SwipeRefresh refreshEmployee,
            @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull CustomTextView tvBubble) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.imgCompanyChat = imgCompanyChat;
        this.recyclerview = recyclerview;
        this.refreshEmployee = refreshEmployee;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.tvBubble = tvBubble;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashbordMain2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's XML layout params are not resolved, and the view is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashbordMain2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only to build layout params of its type; false keeps the root detached
        // until the optional addView.
        View root = inflater.inflate(R.layout.dashbord_main2, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashbordMain2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // activityMain is the root itself, so it and getRoot() return the same RelativeLayout.
            // The cast runs before any lookup, so a root of another type fails with a
            // ClassCastException rather than a missing-id error.
            RelativeLayout activityMain = (RelativeLayout) rootView;

            id = R.id.imgCompanyChat;
            FrameLayout imgCompanyChat = ViewBindings.findChildViewById(rootView, id);
            if (imgCompanyChat == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            AnimatedRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.refreshEmployee;
            SwipeRefresh refreshEmployee = ViewBindings.findChildViewById(rootView, id);
            if (refreshEmployee == null) {
                break missingId;
            }

            id = R.id.shimmerFrameLayout;
            ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayout == null) {
                break missingId;
            }

            id = R.id.tv_bubble;
            CustomTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            // rootView is cast again for the root field; it is the same object as activityMain.
            return new DashbordMain2Binding((RelativeLayout) rootView, activityMain, imgCompanyChat,
                    recyclerview, refreshEmployee, shimmerFrameLayout, tvBubble);
        }
        // Example: if imgCompanyChat and recyclerview are found but refreshEmployee is not, id
        // holds R.id.refreshEmployee. shimmerFrameLayout and tv_bubble are never looked up, and
        // the message names refreshEmployee.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
