/*
 * Wraps the db_button_view layout, exposing an add-widget LinearLayout, a button text and a spacer
 * View under a LinearLayout root. Both inflate overloads end in bind, which resolves the three
 * children by id in the order linearAddNewWidget, tv_button, v_space. A binding is built only when
 * all three exist; the first absent one produces a NullPointerException naming its id.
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

public final class DbButtonViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearAddNewWidget;

    @NonNull
    public final CustomTextView tvButton;

    @NonNull
    public final View vSpace;

    private DbButtonViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout linearAddNewWidget, @NonNull CustomTextView tvButton,
            @NonNull View vSpace) {
        this.rootView = rootView;
        this.linearAddNewWidget = linearAddNewWidget;
        this.tvButton = tvButton;
        this.vSpace = vSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DbButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied and the view stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DbButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes the layout params; false leaves attachment to the conditional addView
        // below.
        View root = inflater.inflate(R.layout.db_button_view, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DbButtonViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.linearAddNewWidget;
            LinearLayout linearAddNewWidget = ViewBindings.findChildViewById(rootView, id);
            if (linearAddNewWidget == null) {
                break missingId;
            }

            id = R.id.tv_button;
            CustomTextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.v_space;
            // vSpace is typed as a plain View, so any view class with id v_space satisfies this
            // lookup.
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            return new DbButtonViewBinding((LinearLayout) rootView, linearAddNewWidget, tvButton,
                    vSpace);
        }
        // For instance, a layout lacking tv_button stops at that lookup and leaves id as
        // R.id.tv_button; v_space is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
