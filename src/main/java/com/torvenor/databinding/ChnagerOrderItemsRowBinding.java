/*
 * Binds the chnager_order_items_row layout, whose root is a SwipeLayout. bind resolves the
 * children delete, ll_items, textFLname, textPhone and texttotal by ID, reuses the root for
 * rowTabHomePlansSwipeLayout, and then calls the private constructor. The first child lookup that
 * returns null aborts binding with a NullPointerException naming that resource. rootView and
 * rowTabHomePlansSwipeLayout therefore refer to one object, reachable through getRoot() or through
 * the public field.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ChnagerOrderItemsRowBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final LanguageTextView delete;

    @NonNull
    public final LinearLayout llItems;

    /**
     * The row's root itself, not a child; bind fills it by casting rootView.
     */
    @NonNull
    public final SwipeLayout rowTabHomePlansSwipeLayout;

    @NonNull
    public final CustomTextView textFLname;

    @NonNull
    public final CustomTextView textPhone;

    @NonNull
    public final CustomTextView texttotal;

    /**
     * Private, so only bind creates instances, after the five child lookups succeed.
     */
    private ChnagerOrderItemsRowBinding(@NonNull SwipeLayout rootView,
            @NonNull LanguageTextView delete, @NonNull LinearLayout llItems,
            @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textFLname,
            @NonNull CustomTextView textPhone, @NonNull CustomTextView texttotal) {
        this.rootView = rootView;
        this.delete = delete;
        this.llItems = llItems;
        this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
        this.textFLname = textFLname;
        this.textPhone = textPhone;
        this.texttotal = texttotal;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChnagerOrderItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChnagerOrderItemsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so bind receives the SwipeLayout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.chnager_order_items_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChnagerOrderItemsRowBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Every failed lookup jumps past the return with id set to the view being sought. For
        // example, if ll_items is missing, delete is found first and the message names
        // R.id.ll_items.
        missingId: {
            id = R.id.delete;
            LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.ll_items;
            LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
            if (llItems == null) {
                break missingId;
            }

            // The root carries this view, so no lookup or null check is needed. A root that is not
            // a SwipeLayout throws ClassCastException here.
            SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

            id = R.id.textFLname;
            CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
            if (textFLname == null) {
                break missingId;
            }

            id = R.id.textPhone;
            CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.texttotal;
            CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
            if (texttotal == null) {
                break missingId;
            }

            // The same root object fills both the rootView and rowTabHomePlansSwipeLayout
            // arguments.
            return new ChnagerOrderItemsRowBinding((SwipeLayout) rootView, delete, llItems,
                    rowTabHomePlansSwipeLayout, textFLname, textPhone, texttotal);
        }
        // Reports the resource name of the ID left by the failed step.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
