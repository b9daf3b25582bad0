/*
 * Binds the dialog_row layout, whose root is a LinearLayout, to a check image and to layoutmain,
 * txt2 and txtname. inflate produces the root unattached, optionally adds it to a parent, and
 * hands it to bind. bind searches the four ids in a fixed order and constructs the binding only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing one.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DialogRowBinding implements ViewBinding {
    /**
     * The root given to bind; getRoot returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView checkBtn;

    /**
     * Found by the layout id layoutmain, a separate lookup from the root view.
     */
    @NonNull
    public final LinearLayout layoutmain;

    @NonNull
    public final CustomTextView txt2;

    @NonNull
    public final CustomTextView txtname;

    /**
     * Private, so instances exist only through bind with all four views already checked.
     */
    private DialogRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView checkBtn,
            @NonNull LinearLayout layoutmain, @NonNull CustomTextView txt2,
            @NonNull CustomTextView txtname) {
        this.rootView = rootView;
        this.checkBtn = checkBtn;
        this.layoutmain = layoutmain;
        this.txt2 = txt2;
        this.txtname = txtname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, a null parent fails at parent.addView.
     */
    @NonNull
    public static DialogRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached returns the layout root, which bind expects, rather than parent.
        View root = inflater.inflate(R.layout.dialog_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRowBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // The order is checkBtn, layoutmain, txt2, txtname. If only txt2 is absent, id ends as
            // R.id.txt2 and txtname is never searched.
            id = R.id.checkBtn;
            AppCompatImageView checkBtn = ViewBindings.findChildViewById(rootView, id);
            if (checkBtn == null) {
                break missingId;
            }

            id = R.id.layoutmain;
            LinearLayout layoutmain = ViewBindings.findChildViewById(rootView, id);
            if (layoutmain == null) {
                break missingId;
            }

            id = R.id.txt2;
            CustomTextView txt2 = ViewBindings.findChildViewById(rootView, id);
            if (txt2 == null) {
                break missingId;
            }

            id = R.id.txtname;
            CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
            if (txtname == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all four lookups, so a root of another type
            // throws ClassCastException here.
            return new DialogRowBinding((LinearLayout) rootView, checkBtn, layoutmain, txt2, txtname);
        }
        // Converts the id left by the failed step into its package:type/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
