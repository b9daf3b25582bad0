/*
 * Gives typed access to the get-started video layout: its root ConstraintLayout and four child
 * views looked up by id. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, then hands off to bind. bind looks up each id in turn and throws on the first
 * one it cannot find, so a returned instance has all four views.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class FragmentGetStartedVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvContainer;

    @NonNull
    public final CardView cvPLayVideo;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final AppCompatImageView vvStartedVideo;

    /**
     * Private, so instances come only from bind after all four lookups succeeded.
     */
    private FragmentGetStartedVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvContainer, @NonNull CardView cvPLayVideo,
            @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView vvStartedVideo) {
        this.rootView = rootView;
        this.cvContainer = cvContainer;
        this.cvPLayVideo = cvPLayVideo;
        this.ivPlay = ivPlay;
        this.vvStartedVideo = vvStartedVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGetStartedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGetStartedVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_get_started_video, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGetStartedVideoBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup so the error below can name the view that was missing.
        int id;
        missingId: {
            id = R.id.cv_container;
            CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvContainer == null) {
                break missingId;
            }

            id = R.id.cvPLayVideo;
            CardView cvPLayVideo = ViewBindings.findChildViewById(rootView, id);
            if (cvPLayVideo == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.vvStartedVideo;
            AppCompatImageView vvStartedVideo = ViewBindings.findChildViewById(rootView, id);
            if (vvStartedVideo == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new FragmentGetStartedVideoBinding((ConstraintLayout) rootView, cvContainer,
                    cvPLayVideo, ivPlay, vvStartedVideo);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
