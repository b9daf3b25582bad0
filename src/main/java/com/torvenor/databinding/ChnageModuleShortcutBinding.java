/*
 * Holds typed references into the chnage_module_shortcut layout: three CustomTextView children, a
 * plain View and the LinearLayout root. Callers obtain it through inflate, which inflates without
 * attaching and then calls bind, or through bind on an existing tree. bind checks txtChnagetarget,
 * txtClose, txtRemoveShortcut and viewremoveShortCut in that order. It throws NullPointerException
 * with the resource name of the first one missing; otherwise it returns an instance whose fields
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

@SuppressWarnings("unused")
public final class ChnageModuleShortcutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView txtChnagetarget;

    @NonNull
    public final CustomTextView txtClose;

    @NonNull
    public final CustomTextView txtRemoveShortcut;

    /**
     * Typed as View, so any view class carrying this ID satisfies bind.
     */
    @NonNull
    public final View viewremoveShortCut;

    /**
     * Private; bind is the only place that calls it.
     */
    private ChnageModuleShortcutBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView txtChnagetarget, @NonNull CustomTextView txtClose,
            @NonNull CustomTextView txtRemoveShortcut, @NonNull View viewremoveShortCut) {
        this.rootView = rootView;
        this.txtChnagetarget = txtChnagetarget;
        this.txtClose = txtClose;
        this.txtRemoveShortcut = txtRemoveShortcut;
        this.viewremoveShortCut = viewremoveShortCut;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChnageModuleShortcutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChnageModuleShortcutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the layout's root as the return value; attachment, when requested,
        // happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.chnage_module_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChnageModuleShortcutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // A null result from any lookup breaks here with id still naming it. For example, a
        // missing txtClose stops binding after txtChnagetarget succeeds, and id equals
        // R.id.txtClose.
        missingId: {
            id = R.id.txtChnagetarget;
            CustomTextView txtChnagetarget = ViewBindings.findChildViewById(rootView, id);
            if (txtChnagetarget == null) {
                break missingId;
            }

            id = R.id.txtClose;
            CustomTextView txtClose = ViewBindings.findChildViewById(rootView, id);
            if (txtClose == null) {
                break missingId;
            }

            id = R.id.txtRemoveShortcut;
            CustomTextView txtRemoveShortcut = ViewBindings.findChildViewById(rootView, id);
            if (txtRemoveShortcut == null) {
                break missingId;
            }

            id = R.id.viewremoveShortCut;
            View viewremoveShortCut = ViewBindings.findChildViewById(rootView, id);
            if (viewremoveShortCut == null) {
                break missingId;
            }

            // All four children were found; the root must be a LinearLayout for this cast to
            // succeed.
            return new ChnageModuleShortcutBinding((LinearLayout) rootView, txtChnagetarget,
                    txtClose, txtRemoveShortcut, viewremoveShortCut);
        }
        // Turns the failed ID into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
