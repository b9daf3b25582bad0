/*
 * Inflates the change_password_full layout, or wraps a tree that is already inflated, and exposes
 * its views as typed public fields. Callers go through inflate, which passes the new root to bind,
 * or they call bind directly on an existing root. bind looks up nine child views by ID in a fixed
 * order and only then calls the private constructor, so a returned binding never holds a null
 * field. If a lookup fails, bind throws NullPointerException naming that resource, and no binding
 * is created. The root must be a LinearLayout because bind casts it to one.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ChangePasswordFullBinding implements ViewBinding {
    /**
     * Outermost view of the layout, kept private and reached through getRoot(), which narrows the
     * return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivActionBlack;

    @NonNull
    public final LinearEditTextView letConPassword;

    @NonNull
    public final LinearEditTextView letNewPassword;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final LanguageTextView textTitle;

    @NonNull
    public final CustomTextView timeCard;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LanguageTextView tvLabel;

    @NonNull
    public final CustomTextView tvPasswordStrength;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private ChangePasswordFullBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivActionBlack, @NonNull LinearEditTextView letConPassword,
            @NonNull LinearEditTextView letNewPassword, @NonNull LinearLayout llSave,
            @NonNull LanguageTextView textTitle, @NonNull CustomTextView timeCard,
            @NonNull RelativeLayout topLayout, @NonNull LanguageTextView tvLabel,
            @NonNull CustomTextView tvPasswordStrength) {
        this.rootView = rootView;
        this.ivActionBlack = ivActionBlack;
        this.letConPassword = letConPassword;
        this.letNewPassword = letNewPassword;
        this.llSave = llSave;
        this.textTitle = textTitle;
        this.timeCard = timeCard;
        this.topLayout = topLayout;
        this.tvLabel = tvLabel;
        this.tvPasswordStrength = tvPasswordStrength;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePasswordFullBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is not attached and gets no layout params built for a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePasswordFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are made for it. Attachment is forced
        // to false so that inflate returns the layout's own root rather than the parent, and bind
        // needs that root to search its children.
        View root = inflater.inflate(R.layout.change_password_full, parent, false);
        // Attaching is done by hand here, so a caller passing attachToParent true must also supply
        // a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePasswordFullBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // The labeled block lets any failed lookup break straight to the throw below while id
        // still holds the ID that failed. For example, if let_new_password is absent, the first
        // two lookups succeed and id equals R.id.let_new_password at the break.
        missingId: {
            id = R.id.iv_action_black;
            AppCompatImageView ivActionBlack = ViewBindings.findChildViewById(rootView, id);
            if (ivActionBlack == null) {
                break missingId;
            }

            id = R.id.let_con_password;
            LinearEditTextView letConPassword = ViewBindings.findChildViewById(rootView, id);
            if (letConPassword == null) {
                break missingId;
            }

            id = R.id.let_new_password;
            LinearEditTextView letNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (letNewPassword == null) {
                break missingId;
            }

            id = R.id.llSave;
            LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
            if (llSave == null) {
                break missingId;
            }

            id = R.id.textTitle;
            LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.timeCard;
            CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
            if (timeCard == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            LanguageTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvPasswordStrength;
            CustomTextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordStrength == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null. The cast requires the root to
            // be a LinearLayout, or a ClassCastException is thrown.
            return new ChangePasswordFullBinding((LinearLayout) rootView, ivActionBlack,
                    letConPassword, letNewPassword, llSave, textTitle, timeCard, topLayout, tvLabel,
                    tvPasswordStrength);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the missing view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
