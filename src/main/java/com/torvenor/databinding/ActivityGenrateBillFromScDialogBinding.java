/*
 * Binds the views of a dialog layout rooted in a CardView to typed final fields, so callers reach
 * each child without repeated lookups. Callers either inflate the layout through one of the two
 * inflate overloads, which pass the new view to bind, or call bind on a view they have already
 * inflated. bind looks up each required child in turn and stops at the first one that is absent,
 * throwing a NullPointerException that names its id. The included toolbar is wrapped in its own
 * HeaderItemPreviewBinding rather than kept as a plain view. Once built, the object only holds
 * these references, and getRoot returns the card.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ActivityGenrateBillFromScDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CustomTextView cancel;

    @NonNull
    public final HeaderItemPreviewBinding inToolbar;

    @NonNull
    public final LinearLayout llItems;

    @NonNull
    public final CustomLanguageRadioButton rbFixed;

    @NonNull
    public final CustomLanguageRadioButton rbLeaveBlank;

    @NonNull
    public final CustomLanguageRadioButton rbMaximum;

    @NonNull
    public final RadioGroup rgOption;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final RecyclerView rvItemsMax;

    @NonNull
    public final CustomTextView tvGenerate;

    @NonNull
    public final CustomEditText tvQty;

    private ActivityGenrateBillFromScDialogBinding(@NonNull CardView rootView, @NonNull CustomTextView cancel,
            @NonNull HeaderItemPreviewBinding inToolbar, @NonNull LinearLayout llItems,
            @NonNull CustomLanguageRadioButton rbFixed, @NonNull CustomLanguageRadioButton rbLeaveBlank,
            @NonNull CustomLanguageRadioButton rbMaximum, @NonNull RadioGroup rgOption,
            @NonNull RecyclerView rvItems, @NonNull RecyclerView rvItemsMax, @NonNull CustomTextView tvGenerate,
            @NonNull CustomEditText tvQty) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.inToolbar = inToolbar;
        this.llItems = llItems;
        this.rbFixed = rbFixed;
        this.rbLeaveBlank = rbLeaveBlank;
        this.rbMaximum = rbMaximum;
        this.rgOption = rgOption;
        this.rvItems = rvItems;
        this.rvItemsMax = rvItemsMax;
        this.tvGenerate = tvGenerate;
        this.tvQty = tvQty;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenrateBillFromScDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent with attach false returns a detached root that has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenrateBillFromScDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With attach true it would return the parent
        // instead of the layout's root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_genrate_bill_from_sc_dialog, parent, false);
        if (attachToParent) {
            // The parent is @Nullable but is dereferenced here, so passing attachToParent true
            // requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGenrateBillFromScDialogBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below and skips the
        // constructor. A full run returns from inside the block.
        missingId: {
            id = R.id.cancel;
            CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.in_toolbar;
            View inToolbar = ViewBindings.findChildViewById(rootView, id);
            if (inToolbar == null) {
                break missingId;
            }
            // The included header is bound through its own binding class before the remaining
            // lookups run.
            HeaderItemPreviewBinding binding_inToolbar = HeaderItemPreviewBinding.bind(inToolbar);

            id = R.id.llItems;
            LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
            if (llItems == null) {
                break missingId;
            }

            id = R.id.rbFixed;
            CustomLanguageRadioButton rbFixed = ViewBindings.findChildViewById(rootView, id);
            if (rbFixed == null) {
                break missingId;
            }

            id = R.id.rbLeaveBlank;
            CustomLanguageRadioButton rbLeaveBlank = ViewBindings.findChildViewById(rootView, id);
            if (rbLeaveBlank == null) {
                break missingId;
            }

            id = R.id.rbMaximum;
            CustomLanguageRadioButton rbMaximum = ViewBindings.findChildViewById(rootView, id);
            if (rbMaximum == null) {
                break missingId;
            }

            id = R.id.rgOption;
            RadioGroup rgOption = ViewBindings.findChildViewById(rootView, id);
            if (rgOption == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.rv_items_max;
            RecyclerView rvItemsMax = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsMax == null) {
                break missingId;
            }

            id = R.id.tv_generate;
            CustomTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerate == null) {
                break missingId;
            }

            id = R.id.tv_qty;
            CustomEditText tvQty = ViewBindings.findChildViewById(rootView, id);
            if (tvQty == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a CardView; any other root type fails here
            // with a ClassCastException.
            return new ActivityGenrateBillFromScDialogBinding((CardView) rootView, cancel,
                    binding_inToolbar, llItems, rbFixed, rbLeaveBlank, rbMaximum, rgOption, rvItems,
                    rvItemsMax, tvGenerate, tvQty);
        }
        // id still holds the last value assigned, which is the lookup that came back null. For
        // example, if rv_items is absent, the message carries the resource name for R.id.rv_items.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
