/*
 * Binds the corporate note layout to typed fields. inflate builds the view tree, then bind finds
 * the notes editor and the clear text view by id and wraps them with the root LinearLayout. If
 * either view is absent, bind throws a NullPointerException naming the missing resource.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityCorporateNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ItemMultiLineEditTextView mleNotes;

    @NonNull
    public final LanguageTextView tvClear;

    private ActivityCorporateNoteBinding(@NonNull LinearLayout rootView,
            @NonNull ItemMultiLineEditTextView mleNotes, @NonNull LanguageTextView tvClear) {
        this.rootView = rootView;
        this.mleNotes = mleNotes;
        this.tvClear = tvClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCorporateNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCorporateNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it supply layout params while the root stays unattached; attaching
        // happens only below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_corporate_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCorporateNoteBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.mle_notes;
            ItemMultiLineEditTextView mleNotes = (ItemMultiLineEditTextView) rootView.findViewById(id);
            if (mleNotes == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            LanguageTextView tvClear = (LanguageTextView) rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityCorporateNoteBinding((LinearLayout) rootView, mleNotes, tvClear);
        }
        // id still holds the lookup that returned null, and getResourceName turns it into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
