/*
 * Binds the menu_row_user_setting layout to typed fields: a CustomLanguageCheckBox, two image
 * views and the LinearLayout root. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by ID and throws on the first one that is absent, so a
 * returned instance holds only non-null references.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;

public final class MenuRowUserSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomLanguageCheckBox checkbox;

    @NonNull
    public final AppCompatImageView imgEdit;

    @NonNull
    public final AppCompatImageView imgToolTip;

    /**
     * Not looked up by ID: bind fills it with the root view itself, so this field and getRoot()
     * return the same LinearLayout object.
     */
    @NonNull
    public final LinearLayout mainlayout;

    private MenuRowUserSettingBinding(@NonNull LinearLayout rootView,
            @NonNull CustomLanguageCheckBox checkbox, @NonNull AppCompatImageView imgEdit,
            @NonNull AppCompatImageView imgToolTip, @NonNull LinearLayout mainlayout) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.imgEdit = imgEdit;
        this.imgToolTip = imgToolTip;
        this.mainlayout = mainlayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuRowUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuRowUserSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflated root gets layout params suited to it.
        // Attaching always waits for the addView below, so attachToParent true with a null parent
        // fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.menu_row_user_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuRowUserSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its search, so a break leaves id naming the view that was not
        // found. Lookups stop at the first gap.
        missingId: {
            id = R.id.checkbox;
            CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            AppCompatImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.imgToolTip;
            AppCompatImageView imgToolTip = ViewBindings.findChildViewById(rootView, id);
            if (imgToolTip == null) {
                break missingId;
            }

            LinearLayout mainlayout = (LinearLayout) rootView;

            return new MenuRowUserSettingBinding((LinearLayout) rootView, checkbox, imgEdit,
                    imgToolTip, mainlayout);
        }
        // For example, if imgToolTip is missing, checkbox and imgEdit are found, id still holds
        // R.id.imgToolTip, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
