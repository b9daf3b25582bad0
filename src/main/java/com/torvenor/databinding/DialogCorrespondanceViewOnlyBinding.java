/*
 * Binds the dialog_correspondance_view_only layout, whose root is a RelativeLayout, to its three
 * LanguageTextView buttons. inflate creates the tree unattached, adds it to a parent only on
 * request, and passes the root to bind. bind finds all forms, favorite and templates in that
 * order. Only when all three exist does it call the private constructor; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class DialogCorrespondanceViewOnlyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LanguageTextView allFormsButton;

    @NonNull
    public final LanguageTextView favoriteButton;

    @NonNull
    public final LanguageTextView templatesButton;

    /**
     * Private, so instances come only from bind with views that are already checked.
     */
    private DialogCorrespondanceViewOnlyBinding(@NonNull RelativeLayout rootView,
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
    public static DialogCorrespondanceViewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it without a
     * check.
     */
    @NonNull
    public static DialogCorrespondanceViewOnlyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the layout root, not the parent, so bind gets
        // the right view.
        View root = inflater.inflate(R.layout.dialog_correspondance_view_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCorrespondanceViewOnlyBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Lookups stop at the first miss. With allFormsButton present and favoriteButton
            // absent, id stays at R.id.favoriteButton and templatesButton is never searched.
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

            // Reached only after all three lookups succeed. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new DialogCorrespondanceViewOnlyBinding((RelativeLayout) rootView, allFormsButton, favoriteButton,
                    templatesButton);
        }
        // Resolves the last assigned id to its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
