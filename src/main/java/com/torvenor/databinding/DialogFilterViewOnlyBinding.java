/*
 * Binds the dialog_filter_view_only layout, whose root is a RelativeLayout, to three
 * LanguageTextView buttons: all forms, favorite and templates. inflate produces the root
 * unattached, optionally adds it to a parent, and then calls bind. bind searches the three ids in
 * order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException with the name of the first missing id.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class DialogFilterViewOnlyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LanguageTextView allFormsButton;

    @NonNull
    public final LanguageTextView favoriteButton;

    @NonNull
    public final LanguageTextView templatesButton;

    /**
     * Only bind calls this private constructor, and it does so after every view has passed its
     * null check.
     */
    private DialogFilterViewOnlyBinding(@NonNull RelativeLayout rootView,
            @NonNull LanguageTextView allFormsButton, @NonNull LanguageTextView favoriteButton,
            @NonNull LanguageTextView templatesButton) {
        this.rootView = rootView;
        this.allFormsButton = allFormsButton;
        this.favoriteButton = favoriteButton;
        this.templatesButton = templatesButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFilterViewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent fails at parent.addView.
     */
    @NonNull
    public static DialogFilterViewOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag keeps the return value as the layout root rather than parent, so bind
        // receives the view it expects.
        View root = inflater.inflate(R.layout.dialog_filter_view_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFilterViewOnlyBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // id is updated before each search. If none of the three views exists, the report
            // names allFormsButton, because the lookups stop at the first miss.
            id = R.id.allFormsButton;
            LanguageTextView allFormsButton = ViewBindings.findChildViewById(rootView, id);
            if (allFormsButton == null) {
                break missingId;
            }

            id = R.id.favoriteButton;
            LanguageTextView favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.templatesButton;
            LanguageTextView templatesButton = ViewBindings.findChildViewById(rootView, id);
            if (templatesButton == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, and only after
            // all three views were found.
            return new DialogFilterViewOnlyBinding((RelativeLayout) rootView, allFormsButton, favoriteButton,
                    templatesButton);
        }
        // Turns the numeric id left by the failed step into its package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
