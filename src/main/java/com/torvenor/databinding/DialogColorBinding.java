/*
 * Binds the dialog_color layout, whose root is a RelativeLayout, to four typed child views.
 * inflate builds the tree without attaching it, optionally adds it to a parent, and hands the root
 * to bind. bind looks up the cancel button, the ColorPickerView, the linear layout and the OK
 * button in that order. It throws a NullPointerException that names the first id it cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ColorPickerView;

public final class DialogColorBinding implements ViewBinding {
    /**
     * The inflated root, returned unchanged by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomTextView cancelBtn;

    @NonNull
    public final ColorPickerView colorPickerView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final CustomTextView okBtn;

    private DialogColorBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView cancelBtn,
            @NonNull ColorPickerView colorPickerView, @NonNull LinearLayout linearLayout,
            @NonNull CustomTextView okBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.colorPickerView = colorPickerView;
        this.linearLayout = linearLayout;
        this.okBtn = okBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at parent.addView.
     */
    @NonNull
    public static DialogColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach off returns the layout root itself, which is what bind expects to
        // receive.
        View root = inflater.inflate(R.layout.dialog_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All four lookups run before the RelativeLayout cast, so a root of another type fails with
     * ClassCastException only once every child is present.
     */
    @NonNull
    public static DialogColorBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Each step records its id before searching. If cancelBtn and colorPickerView are
            // found but linearLayout is absent, id is left at R.id.linearLayout.
            id = R.id.cancelBtn;
            CustomTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.colorPickerView;
            ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
            if (colorPickerView == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.okBtn;
            CustomTextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            return new DialogColorBinding((RelativeLayout) rootView, cancelBtn, colorPickerView, linearLayout, okBtn);
        }
        // Converts the recorded numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
