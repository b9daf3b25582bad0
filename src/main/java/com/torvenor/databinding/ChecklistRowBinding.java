/*
 * Binds the checklist_row layout. inflate builds the tree, and bind finds two
 * CustomLanguageCheckBox children and one image view by ID, then stores them with the LinearLayout
 * root in a new instance. Lookups run in the order checkbox, editCheck, imgEdit. The first one
 * that returns null ends binding with a NullPointerException naming that resource, so a returned
 * binding has no null fields.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;

public final class ChecklistRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomLanguageCheckBox checkbox;

    @NonNull
    public final CustomLanguageCheckBox editCheck;

    @NonNull
    public final AppCompatImageView imgEdit;

    /**
     * Private, so construction happens only inside bind, after the null checks.
     */
    private ChecklistRowBinding(@NonNull LinearLayout rootView,
            @NonNull CustomLanguageCheckBox checkbox, @NonNull CustomLanguageCheckBox editCheck,
            @NonNull AppCompatImageView imgEdit) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.editCheck = editCheck;
        this.imgEdit = imgEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChecklistRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attachment is left to the next step so that the
        // returned view is the row's root.
        View root = inflater.inflate(R.layout.checklist_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChecklistRowBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Breaking out of this block skips the return and keeps id at the failed lookup. For
        // example, if only imgEdit is absent, checkbox and editCheck are found and the message
        // names R.id.imgEdit.
        missingId: {
            id = R.id.checkbox;
            CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.editCheck;
            CustomLanguageCheckBox editCheck = ViewBindings.findChildViewById(rootView, id);
            if (editCheck == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            AppCompatImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            // The cast requires the row's root to be a LinearLayout, or bind throws
            // ClassCastException instead.
            return new ChecklistRowBinding((LinearLayout) rootView, checkbox, editCheck, imgEdit);
        }
        // Builds the error text from the resource name of the last ID tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
