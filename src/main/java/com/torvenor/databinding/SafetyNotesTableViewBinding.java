/*
 * Maps the safety_notes_table_view layout to typed fields under a LinearLayout root: two
 * AppCompatImageViews, a LinearLayout, a RecyclerView and two LanguageTextViews. The inflate
 * overloads build the view tree and hand its root to bind, which looks up the six children by id
 * in a fixed order and only then calls the private constructor. A missing child stops the lookups
 * and raises a NullPointerException whose message holds that child's resource name.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class SafetyNotesTableViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivNew;

    @NonNull
    public final LinearLayout llData;

    /**
     * The RecyclerView as found in the layout. This class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvTableData;

    @NonNull
    public final LanguageTextView tvLabel;

    @NonNull
    public final LanguageTextView txtNoData;

    /**
     * Stores the references as given, since every null check has already happened in bind.
     */
    private SafetyNotesTableViewBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivNew,
            @NonNull LinearLayout llData, @NonNull RecyclerView rvTableData,
            @NonNull LanguageTextView tvLabel, @NonNull LanguageTextView txtNoData) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivNew = ivNew;
        this.llData = llData;
        this.rvTableData = rvTableData;
        this.tvLabel = tvLabel;
        this.txtNoData = txtNoData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyNotesTableViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root stays detached and gets no
        // LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyNotesTableViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here whatever attachToParent is, so the inflater never attaches. The
        // manual addView below is the only way the root gets attached, and it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.safety_notes_table_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SafetyNotesTableViewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // Lookup order follows field order. For example, if iv_arrow and ivNew exist but
            // ll_data is absent, id is R.id.ll_data when the break happens, and rv_table_data,
            // tv_label and txtNoData are never searched.
            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivNew;
            AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.ll_data;
            LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
            if (llData == null) {
                break missingId;
            }

            id = R.id.rv_table_data;
            RecyclerView rvTableData = ViewBindings.findChildViewById(rootView, id);
            if (rvTableData == null) {
                break missingId;
            }

            id = R.id.tv_label;
            LanguageTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.txtNoData;
            LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
            if (txtNoData == null) {
                break missingId;
            }

            // The lookups do not check the root's type: a root that is not a LinearLayout throws
            // ClassCastException here even though all six children were found.
            return new SafetyNotesTableViewBinding((LinearLayout) rootView, ivArrow, ivNew, llData,
                    rvTableData, tvLabel, txtNoData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
