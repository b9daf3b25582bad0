/*
 * Turns the add_picture_dialog layout, whose root is a RelativeLayout, into typed references for
 * four buttons and a title text. inflate builds the tree and passes its root to bind. bind looks
 * up the five children in turn and throws, naming the first absent id, so an instance always holds
 * all five.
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

public final class AddPictureDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonFromAppGallery;

    @NonNull
    public final Button buttoncancel;

    @NonNull
    public final Button buttonfromgllery;

    @NonNull
    public final Button buttonwithcamera;

    @NonNull
    public final CustomTextView titleText;

    /**
     * Private; bind calls it only after each of the five views has been found non-null.
     */
    private AddPictureDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull Button buttonFromAppGallery, @NonNull Button buttoncancel,
            @NonNull Button buttonfromgllery, @NonNull Button buttonwithcamera,
            @NonNull CustomTextView titleText) {
        this.rootView = rootView;
        this.buttonFromAppGallery = buttonFromAppGallery;
        this.buttoncancel = buttoncancel;
        this.buttonfromgllery = buttonfromgllery;
        this.buttonwithcamera = buttonwithcamera;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddPictureDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPictureDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root comes back rather than parent; attaching
        // happens below only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.add_picture_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPictureDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id keeps the last id looked up, and that is the one reported if the block is left
        // through break.
        missingId: {
            // Lookups follow the field order, so if two buttons are missing, the one checked
            // earlier here is the one named in the exception.
            id = R.id.buttonFromAppGallery;
            Button buttonFromAppGallery = ViewBindings.findChildViewById(rootView, id);
            if (buttonFromAppGallery == null) {
                break missingId;
            }

            id = R.id.buttoncancel;
            Button buttoncancel = ViewBindings.findChildViewById(rootView, id);
            if (buttoncancel == null) {
                break missingId;
            }

            id = R.id.buttonfromgllery;
            Button buttonfromgllery = ViewBindings.findChildViewById(rootView, id);
            if (buttonfromgllery == null) {
                break missingId;
            }

            id = R.id.buttonwithcamera;
            Button buttonwithcamera = ViewBindings.findChildViewById(rootView, id);
            if (buttonwithcamera == null) {
                break missingId;
            }

            id = R.id.titleText;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // lookups have passed.
            return new AddPictureDialogBinding((RelativeLayout) rootView, buttonFromAppGallery,
                    buttoncancel, buttonfromgllery, buttonwithcamera, titleText);
        }
        // Builds a readable resource name for the message, such as one ending in id/buttoncancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
