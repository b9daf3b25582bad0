/*
 * Binds the dialog_edit_service_time layout, whose root is a LinearLayout, to a cancel button, a
 * MaskedEditText for total hours and an OK button. inflate builds the tree, attaches it only when
 * asked, and calls bind on the root. bind looks up the three ids in order and throws a
 * NullPointerException naming the first id not found. Otherwise it returns a binding whose fields
 * are all non-null.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.github.lorrilin.maskededittext.MaskedEditText;

public final class DialogEditServiceTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView Cancelbutton;

    /**
     * Found under the layout id et_total_hour, which is the name a missing-view message shows.
     */
    @NonNull
    public final MaskedEditText etTotalHour;

    @NonNull
    public final CustomTextView okbutton;

    private DialogEditServiceTimeBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView Cancelbutton,
            @NonNull MaskedEditText etTotalHour, @NonNull CustomTextView okbutton) {
        this.rootView = rootView;
        this.Cancelbutton = Cancelbutton;
        this.etTotalHour = etTotalHour;
        this.okbutton = okbutton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditServiceTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static DialogEditServiceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached makes inflate return the layout root itself, which bind needs.
        View root = inflater.inflate(R.layout.dialog_edit_service_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditServiceTimeBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Checked in the order Cancelbutton, et_total_hour, okbutton. id holds the current
            // one, so if only okbutton is absent, id ends as R.id.okbutton.
            id = R.id.Cancelbutton;
            CustomTextView Cancelbutton = ViewBindings.findChildViewById(rootView, id);
            if (Cancelbutton == null) {
                break missingId;
            }

            id = R.id.et_total_hour;
            MaskedEditText etTotalHour = ViewBindings.findChildViewById(rootView, id);
            if (etTotalHour == null) {
                break missingId;
            }

            id = R.id.okbutton;
            CustomTextView okbutton = ViewBindings.findChildViewById(rootView, id);
            if (okbutton == null) {
                break missingId;
            }

            // Casts the root to LinearLayout only after every lookup has passed.
            return new DialogEditServiceTimeBinding((LinearLayout) rootView, Cancelbutton, etTotalHour, okbutton);
        }
        // The message uses the resource entry name, such as et_total_hour, not the field name
        // etTotalHour.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
