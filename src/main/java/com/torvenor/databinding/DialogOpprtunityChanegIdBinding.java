/*
 * Binds the dialog_opprtunity_chaneg_id layout, whose root is a CardView, to an opportunity id
 * edit field and the close and submit text views. inflate creates the root unattached, adds it to
 * a parent only on request, and then calls bind. bind looks up et_opportunity_id, tv_close and
 * tv_submit in that order. It throws a NullPointerException naming the first id it cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DialogOpprtunityChanegIdBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CustomEditText etOpportunityId;

    @NonNull
    public final CustomTextView tvClose;

    @NonNull
    public final CustomTextView tvSubmit;

    /**
     * Private, so bind is the only caller, after each view has been checked for null.
     */
    private DialogOpprtunityChanegIdBinding(@NonNull CardView rootView,
            @NonNull CustomEditText etOpportunityId, @NonNull CustomTextView tvClose,
            @NonNull CustomTextView tvSubmit) {
        this.rootView = rootView;
        this.etOpportunityId = etOpportunityId;
        this.tvClose = tvClose;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpprtunityChanegIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static DialogOpprtunityChanegIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the CardView root itself rather than parent.
        View root = inflater.inflate(R.layout.dialog_opprtunity_chaneg_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpprtunityChanegIdBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Each step sets id first. If tv_close is absent, the message names tv_close and
            // tv_submit is never searched.
            id = R.id.et_opportunity_id;
            CustomEditText etOpportunityId = ViewBindings.findChildViewById(rootView, id);
            if (etOpportunityId == null) {
                break missingId;
            }

            id = R.id.tv_close;
            CustomTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            CustomTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The CardView cast follows all lookups, so a root of another type throws
            // ClassCastException only when every child exists.
            return new DialogOpprtunityChanegIdBinding((CardView) rootView, etOpportunityId, tvClose, tvSubmit);
        }
        // The message shows resource names such as et_opportunity_id, not field names such as
        // etOpportunityId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
