/*
 * Wraps the db_cor_note_view layout: a LinearLayout root, also exposed as llNotesMain, holding
 * edit-note, more and promote image buttons, an option LinearLayout and a note text. Bind resolves
 * the five children by id in a fixed order, with the root cast between the second and third
 * lookups, and returns a binding only when each one is found. Inflation goes through the same bind
 * after creating the root detached and optionally adding it to parent.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class DbCorNoteViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView editNoteBtn;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final LinearLayout llNotesMain;

    @NonNull
    public final LinearLayout llOption;

    @NonNull
    public final AppCompatImageView promoteBtn;

    @NonNull
    public final AppCompatTextView tvNote;

    private DbCorNoteViewBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView editNoteBtn, @NonNull AppCompatImageView ivMore,
            @NonNull LinearLayout llNotesMain, @NonNull LinearLayout llOption,
            @NonNull AppCompatImageView promoteBtn, @NonNull AppCompatTextView tvNote) {
        this.rootView = rootView;
        this.editNoteBtn = editNoteBtn;
        this.ivMore = ivMore;
        this.llNotesMain = llNotesMain;
        this.llOption = llOption;
        this.promoteBtn = promoteBtn;
        this.tvNote = tvNote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DbCorNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are not resolved and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DbCorNoteViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so layout params match its type; false keeps the root detached
        // until the optional addView.
        View root = inflater.inflate(R.layout.db_cor_note_view, parent, false);
        // When attachToParent is true, parent must be non-null for this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DbCorNoteViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing child. The
        // order editNoteBtn, ivMore, llOption, promoteBtn, tv_note decides which one is reported
        // when several are absent.
        missingId: {
            id = R.id.editNoteBtn;
            AppCompatImageView editNoteBtn = ViewBindings.findChildViewById(rootView, id);
            if (editNoteBtn == null) {
                break missingId;
            }

            id = R.id.ivMore;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // llNotesMain is the root itself, not a child, so it is the same object getRoot()
            // returns. A root that is not a LinearLayout fails here with a ClassCastException,
            // after editNoteBtn and ivMore were already found.
            LinearLayout llNotesMain = (LinearLayout) rootView;

            id = R.id.llOption;
            LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
            if (llOption == null) {
                break missingId;
            }

            id = R.id.promoteBtn;
            AppCompatImageView promoteBtn = ViewBindings.findChildViewById(rootView, id);
            if (promoteBtn == null) {
                break missingId;
            }

            id = R.id.tv_note;
            AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            return new DbCorNoteViewBinding((LinearLayout) rootView, editNoteBtn, ivMore,
                    llNotesMain, llOption, promoteBtn, tvNote);
        }
        // Example: with editNoteBtn, ivMore and llOption present but promoteBtn absent, id is
        // R.id.promoteBtn, and the exception names it without tv_note being checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
