/*
 * Wraps the date_text_view layout: a RelativeLayout root with a single CustomTextView child bound
 * as notesView. Inflation creates the root detached and optionally adds it to a parent. Bind then
 * finds notes_view and either returns the binding or throws an exception naming the missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DateTextViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView notesView;

    private DateTextViewBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomTextView notesView) {
        this.rootView = rootView;
        this.notesView = notesView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only so the root's layout params match it; the root is added to parent
        // only by the step below.
        View root = inflater.inflate(R.layout.date_text_view, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateTextViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.notes_view;
            CustomTextView notesView = ViewBindings.findChildViewById(rootView, id);
            if (notesView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; notesView was found beneath
            // it.
            return new DateTextViewBinding((RelativeLayout) rootView, notesView);
        }
        // Reached only when notes_view is absent, so id is always R.id.notes_view at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
