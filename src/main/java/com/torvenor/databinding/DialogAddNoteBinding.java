/*
 * Binds the views of the dialog_add_note layout to typed, final fields, so callers can reach them
 * without looking up IDs themselves. Both inflate overloads end in bind. bind finds each required
 * child under the root, wraps the in_toolbar view in a HeaderItemPreviewBinding, and builds the
 * object only when every lookup succeeds; otherwise it throws. The layout's root must be a
 * LinearLayout, because bind casts to that type.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class DialogAddNoteBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It stays private and is exposed only through getRoot; every
     * public field below is a view found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomLanguageCheckBox cbMakePrivate;

    @NonNull
    public final CustomLanguageCheckBox checkShareWithClient;

    /**
     * The included in_toolbar view is held as its own binding, produced by
     * HeaderItemPreviewBinding.bind, rather than as a raw View.
     */
    @NonNull
    public final HeaderItemPreviewBinding inToolbar;

    @NonNull
    public final LinearEditTextView letPriority;

    @NonNull
    public final LinearEditTextView letStatus;

    @NonNull
    public final LinearEditTextView letTags;

    @NonNull
    public final LinearEditTextView letTitle;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private DialogAddNoteBinding(@NonNull LinearLayout rootView,
            @NonNull CustomLanguageCheckBox cbMakePrivate,
            @NonNull CustomLanguageCheckBox checkShareWithClient,
            @NonNull HeaderItemPreviewBinding inToolbar,
            @NonNull LinearEditTextView letPriority,
            @NonNull LinearEditTextView letStatus, @NonNull LinearEditTextView letTags,
            @NonNull LinearEditTextView letTitle) {
        this.rootView = rootView;
        this.cbMakePrivate = cbMakePrivate;
        this.checkShareWithClient = checkShareWithClient;
        this.inToolbar = inToolbar;
        this.letPriority = letPriority;
        this.letStatus = letStatus;
        this.letTags = letTags;
        this.letTitle = letTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to generate layout params from, so the
        // root's layout_ attributes are not applied until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent still supplies layout
        // params, and the inflated root, not the parent, is the view passed to bind.
        View root = inflater.inflate(R.layout.dialog_add_note, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddNoteBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.cb_make_private;
            CustomLanguageCheckBox cbMakePrivate = ViewBindings.findChildViewById(rootView, id);
            if (cbMakePrivate == null) {
                break missingId;
            }

            id = R.id.checkShareWithClient;
            CustomLanguageCheckBox checkShareWithClient = ViewBindings.findChildViewById(rootView, id);
            if (checkShareWithClient == null) {
                break missingId;
            }

            id = R.id.in_toolbar;
            View inToolbar = ViewBindings.findChildViewById(rootView, id);
            if (inToolbar == null) {
                break missingId;
            }
            // The nested binding is made as soon as its view is found, before the remaining
            // lookups. If a later view is missing, this binding is discarded along with the throw.
            HeaderItemPreviewBinding binding_inToolbar = HeaderItemPreviewBinding.bind(inToolbar);

            id = R.id.let_priority;
            LinearEditTextView letPriority = ViewBindings.findChildViewById(rootView, id);
            if (letPriority == null) {
                break missingId;
            }

            id = R.id.let_status;
            LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
            if (letStatus == null) {
                break missingId;
            }

            id = R.id.let_tags;
            LinearEditTextView letTags = ViewBindings.findChildViewById(rootView, id);
            if (letTags == null) {
                break missingId;
            }

            id = R.id.let_title;
            LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
            if (letTitle == null) {
                break missingId;
            }

            // The cast takes place only after all seven lookups pass. A root of another type
            // throws ClassCastException here, not the missing-view exception.
            return new DialogAddNoteBinding((LinearLayout) rootView, cbMakePrivate,
                    checkShareWithClient, binding_inToolbar, letPriority, letStatus, letTags,
                    letTitle);
        }
        // id still holds the ID that failed, so the message names it, e.g.
        // "com.torvenor:id/let_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
