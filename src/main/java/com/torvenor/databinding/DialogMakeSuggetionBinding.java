/*
 * Binds the dialog_make_suggetion layout, whose root is a LinearLayout, to three CustomTextView
 * children: btnRight, titlemain and tvTitleText. inflate builds the root unattached, adds it to a
 * parent if asked, and passes it to bind. bind checks the three ids in that order and builds the
 * binding only when each one is found. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class DialogMakeSuggetionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView btnRight;

    @NonNull
    public final CustomTextView titlemain;

    @NonNull
    public final CustomTextView tvTitleText;

    /**
     * Private, so every instance comes from bind with non-null views.
     */
    private DialogMakeSuggetionBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnRight,
            @NonNull CustomTextView titlemain, @NonNull CustomTextView tvTitleText) {
        this.rootView = rootView;
        this.btnRight = btnRight;
        this.titlemain = titlemain;
        this.tvTitleText = tvTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMakeSuggetionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling with attachToParent true and a null parent fails at parent.addView.
     */
    @NonNull
    public static DialogMakeSuggetionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach off returns the layout's own root, which bind then searches.
        View root = inflater.inflate(R.layout.dialog_make_suggetion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMakeSuggetionBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // The current id is stored before each search. With btnRight and titlemain found but
            // tvTitleText absent, id ends as R.id.tvTitleText.
            id = R.id.btnRight;
            CustomTextView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.titlemain;
            CustomTextView titlemain = ViewBindings.findChildViewById(rootView, id);
            if (titlemain == null) {
                break missingId;
            }

            id = R.id.tvTitleText;
            CustomTextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleText == null) {
                break missingId;
            }

            // Reached only after all three lookups pass. The LinearLayout cast throws
            // ClassCastException for a root of another type.
            return new DialogMakeSuggetionBinding((LinearLayout) rootView, btnRight, titlemain, tvTitleText);
        }
        // Gives the package:type/name string of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
