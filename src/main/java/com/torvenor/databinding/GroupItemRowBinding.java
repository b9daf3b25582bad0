/*
 * Binds group_item_row, whose root is a SwipeLayout, to typed fields for a delete text and text
 * views for cost, name and type. The inflate overloads build the tree and call bind, which
 * resolves the children in a fixed order and throws on the first one absent. The root object is
 * exposed twice, through getRoot and through rowTabHomePlansSwipeLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class GroupItemRowBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final CustomTextView delete;

    /**
     * Same object as the one getRoot returns; bind takes it from the root, not from a child
     * lookup.
     */
    @NonNull
    public final SwipeLayout rowTabHomePlansSwipeLayout;

    @NonNull
    public final AppCompatTextView tvCost;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvType;

    private GroupItemRowBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
                                @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull AppCompatTextView tvCost,
                                @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvType) {
        this.rootView = rootView;
        this.delete = delete;
        this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
        this.tvCost = tvCost;
        this.tvName = tvName;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupItemRowBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only supplies layout params; the row is added by hand
        // when attachToParent is true, and a null parent in that case fails at addView.
        View root = inflater.inflate(R.layout.group_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupItemRowBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception.
        int id;
        // Lookups run in the order delete, tvCost, tvName, tvType, and id is set before each one.
        // If delete and tvCost are found but tvName is absent, the break leaves id at tvName, the
        // exception names it, and tvType is not searched.
        missingId: {
            id = R.id.delete;
            CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            // No lookup happens here, so this step cannot break out of the block; a root that is
            // not a SwipeLayout throws ClassCastException.
            SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

            id = R.id.tvCost;
            AppCompatTextView tvCost = ViewBindings.findChildViewById(rootView, id);
            if (tvCost == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvType;
            AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new GroupItemRowBinding((SwipeLayout) rootView, delete, rowTabHomePlansSwipeLayout, tvCost,
                    tvName, tvType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
