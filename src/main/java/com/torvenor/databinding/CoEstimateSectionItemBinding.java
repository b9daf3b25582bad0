/*
 * Binds the co_estimate_section_item layout: a LinearLayout root with an image view, a
 * RecyclerView and two CustomTextView children. Callers obtain it through inflate, which defers to
 * bind, or through bind on an existing tree. bind resolves deleteItem, itemList, tv_section_name
 * and tv_sub_total in that order and throws NullPointerException naming the first one absent. If
 * all four are present, it builds an instance with every field non-null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CoEstimateSectionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView deleteItem;

    /**
     * Found by ID only. No adapter or layout manager is set here, so the caller must configure it
     * before it shows items.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final CustomTextView tvSectionName;

    @NonNull
    public final CustomTextView tvSubTotal;

    /**
     * Private; instances come only from bind.
     */
    private CoEstimateSectionItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView deleteItem, @NonNull RecyclerView itemList,
            @NonNull CustomTextView tvSectionName, @NonNull CustomTextView tvSubTotal) {
        this.rootView = rootView;
        this.deleteItem = deleteItem;
        this.itemList = itemList;
        this.tvSectionName = tvSectionName;
        this.tvSubTotal = tvSubTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoEstimateSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoEstimateSectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params, but attachment is left to the next lines so
        // that bind gets the layout's own root.
        View root = inflater.inflate(R.layout.co_estimate_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoEstimateSectionItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // A failed lookup breaks to the throw with id unchanged. For example, if tv_sub_total
        // alone is missing, the other three are found and the message names R.id.tv_sub_total.
        missingId: {
            id = R.id.deleteItem;
            AppCompatImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
            if (deleteItem == null) {
                break missingId;
            }

            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.tv_section_name;
            CustomTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionName == null) {
                break missingId;
            }

            id = R.id.tv_sub_total;
            CustomTextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTotal == null) {
                break missingId;
            }

            // All lookups succeeded; the root must be a LinearLayout for this cast.
            return new CoEstimateSectionItemBinding((LinearLayout) rootView, deleteItem, itemList,
                    tvSectionName, tvSubTotal);
        }
        // Uses the last ID tried, converted to its resource name, in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
