/*
 * Binds the dialog_loader layout, whose root is a ConstraintLayout, to its ProgressBar and its
 * title text view. inflate creates the root without attaching it, adds it to a parent on request,
 * and passes it to bind. bind looks up progressBar and then txt_loader_title. It throws a
 * NullPointerException naming the first id it does not find, so a built binding has both views.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class DialogLoaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Looked up by the layout id txt_loader_title, the name shown if it is missing.
     */
    @NonNull
    public final AppCompatTextView txtLoaderTitle;

    private DialogLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView txtLoaderTitle) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.txtLoaderTitle = txtLoaderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it without a
     * check.
     */
    @NonNull
    public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the ConstraintLayout root, not parent.
        View root = inflater.inflate(R.layout.dialog_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoaderBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // progressBar is searched first, so when both views are absent the message names
            // progressBar.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.txt_loader_title;
            AppCompatTextView txtLoaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLoaderTitle == null) {
                break missingId;
            }

            // The cast is done after both lookups, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new DialogLoaderBinding((ConstraintLayout) rootView, progressBar, txtLoaderTitle);
        }
        // Resolves the id left by the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
