/*
 * Binds the sample_signature layout, a LinearLayout root holding two Buttons, an
 * AppCompatImageView, two LanguageTextViews, two RelativeLayouts and a SignaturePad from the
 * silkysignature library. Both inflate overloads end in bind, which finds the eight children by id
 * in field order and constructs the object only after every lookup succeeds. A layout lacking one
 * of the eight ids raises a NullPointerException naming the first such id, so no field is left
 * null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.williamww.silkysignature.views.SignaturePad;

public final class SampleSignatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button clearButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final LanguageTextView hintText;

    @NonNull
    public final Button saveButton;

    /**
     * The SignaturePad view as laid out. This class neither reads nor clears its strokes.
     */
    @NonNull
    public final SignaturePad signaturePad2;

    @NonNull
    public final RelativeLayout signatureView;

    @NonNull
    public final LanguageTextView textTitle;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Parameter order must match the call in bind. clearButton and saveButton share the Button
     * type, as do the two RelativeLayouts and the two LanguageTextViews, so a swapped argument
     * would compile and bind the wrong view.
     */
    private SampleSignatureBinding(@NonNull LinearLayout rootView, @NonNull Button clearButton,
            @NonNull AppCompatImageView closeButton, @NonNull LanguageTextView hintText,
            @NonNull Button saveButton, @NonNull SignaturePad signaturePad2,
            @NonNull RelativeLayout signatureView, @NonNull LanguageTextView textTitle,
            @NonNull RelativeLayout topLayout) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.closeButton = closeButton;
        this.hintText = hintText;
        this.saveButton = saveButton;
        this.signaturePad2 = signaturePad2;
        this.signatureView = signatureView;
        this.textTitle = textTitle;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SampleSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SampleSignatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, and parent only shapes the LayoutParams. The
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sample_signature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SampleSignatureBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Each id must match the layout's id exactly as declared in R.id. For example, if
            // signature_pad2 is absent, id is R.id.signature_pad2 at the break, and signatureView,
            // textTitle and topLayout are not searched.
            id = R.id.clear_button;
            Button clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.hintText;
            LanguageTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.save_button;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.signature_pad2;
            SignaturePad signaturePad2 = ViewBindings.findChildViewById(rootView, id);
            if (signaturePad2 == null) {
                break missingId;
            }

            id = R.id.signatureView;
            RelativeLayout signatureView = ViewBindings.findChildViewById(rootView, id);
            if (signatureView == null) {
                break missingId;
            }

            id = R.id.textTitle;
            LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // Runs only once all eight lookups succeed. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new SampleSignatureBinding((LinearLayout) rootView, clearButton, closeButton,
                    hintText, saveButton, signaturePad2, signatureView, textTitle, topLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the name from getResourceName, which ends in id/signature_pad2 in
        // the case above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
