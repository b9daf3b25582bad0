/*
 * Wraps the changeprofilepic_dialog layout, whose root is a RelativeLayout, and exposes its four
 * buttons, a divider view, a title text and the root as public fields. inflate creates the view
 * tree and hands it to bind. bind resolves the children by ID in declaration order and only then
 * builds the instance through the private constructor. A missing child ends binding with a
 * NullPointerException that names its resource. The root also serves as the rlBg field, so rlBg
 * and getRoot() return the same object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

@SuppressWarnings("unused")
public final class ChangeprofilepicDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonFiles;

    @NonNull
    public final Button buttoncamera;

    @NonNull
    public final Button buttoncancel;

    @NonNull
    public final Button buttongallery;

    @NonNull
    public final View horizontalLine;

    /**
     * Same object as rootView: bind assigns both from the root rather than looking this one up
     * among the children.
     */
    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final CustomTextView toptitleis;

    /**
     * Private, so every instance comes from bind with all arguments already checked for null.
     */
    private ChangeprofilepicDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Button buttonFiles, @NonNull Button buttoncamera, @NonNull Button buttoncancel,
            @NonNull Button buttongallery, @NonNull View horizontalLine,
            @NonNull RelativeLayout rlBg, @NonNull CustomTextView toptitleis) {
        this.rootView = rootView;
        this.buttonFiles = buttonFiles;
        this.buttoncamera = buttoncamera;
        this.buttoncancel = buttoncancel;
        this.buttongallery = buttongallery;
        this.horizontalLine = horizontalLine;
        this.rlBg = rlBg;
        this.toptitleis = toptitleis;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeprofilepicDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeprofilepicDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params but not attached, so the layout's own root
        // reaches bind.
        View root = inflater.inflate(R.layout.changeprofilepic_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeprofilepicDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each failed lookup breaks out of this block with id set to the ID being searched. For
        // example, a missing horizontalLine leaves id equal to R.id.horizontalLine.
        missingId: {
            id = R.id.buttonFiles;
            Button buttonFiles = ViewBindings.findChildViewById(rootView, id);
            if (buttonFiles == null) {
                break missingId;
            }

            id = R.id.buttoncamera;
            Button buttoncamera = ViewBindings.findChildViewById(rootView, id);
            if (buttoncamera == null) {
                break missingId;
            }

            id = R.id.buttoncancel;
            Button buttoncancel = ViewBindings.findChildViewById(rootView, id);
            if (buttoncancel == null) {
                break missingId;
            }

            id = R.id.buttongallery;
            Button buttongallery = ViewBindings.findChildViewById(rootView, id);
            if (buttongallery == null) {
                break missingId;
            }

            id = R.id.horizontalLine;
            View horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            // The root is itself this view, so it is taken by cast instead of a child lookup; it
            // cannot be missing, which is why id is not updated here. A root that is not a
            // RelativeLayout makes the cast throw ClassCastException.
            RelativeLayout rlBg = (RelativeLayout) rootView;

            id = R.id.toptitleis;
            CustomTextView toptitleis = ViewBindings.findChildViewById(rootView, id);
            if (toptitleis == null) {
                break missingId;
            }

            // rootView and rlBg are passed as the same object.
            return new ChangeprofilepicDialogBinding((RelativeLayout) rootView, buttonFiles,
                    buttoncamera, buttoncancel, buttongallery, horizontalLine, rlBg, toptitleis);
        }
        // Converts the ID left by the failed step into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
