/*
 * Gives typed access to the six child views of the rvitem_dailylog_subs_on_site layout and to its
 * root LinearLayout. Both inflate methods end in bind, which finds each child by id before the
 * constructor runs, so a built object holds only non-null views. If the layout lacks any of the
 * six ids, bind fails with an exception naming the first missing id, rather than leaving a null
 * field to fail later.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMultiLineEditTextView;

public final class RvitemDailylogSubsOnSiteBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. bind casts the given view to LinearLayout, so a
     * root of another type throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView deleteItem;

    @NonNull
    public final LinearEditTextView letEmpId;

    @NonNull
    public final LinearMaskEditTextView letHourOnSite;

    @NonNull
    public final LinearEditTextView letTotalHour;

    @NonNull
    public final LinearMultiLineEditTextView letWorkNotes;

    @NonNull
    public final CustomTextView tvEmpName;

    /**
     * Private, so bind is the only way to build one, and every argument has passed its null check
     * by then.
     */
    private RvitemDailylogSubsOnSiteBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView deleteItem, @NonNull LinearEditTextView letEmpId,
            @NonNull LinearMaskEditTextView letHourOnSite,
            @NonNull LinearEditTextView letTotalHour,
            @NonNull LinearMultiLineEditTextView letWorkNotes, @NonNull CustomTextView tvEmpName) {
        this.rootView = rootView;
        this.deleteItem = deleteItem;
        this.letEmpId = letEmpId;
        this.letHourOnSite = letHourOnSite;
        this.letTotalHour = letTotalHour;
        this.letWorkNotes = letWorkNotes;
        this.tvEmpName = tvEmpName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvitemDailylogSubsOnSiteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvitemDailylogSubsOnSiteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false. parent still supplies
        // LayoutParams for the root, and the add is done by hand below, so the returned view is
        // the root rather than parent. A true attachToParent needs a non-null parent, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.rvitem_dailylog_subs_on_site, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvitemDailylogSubsOnSiteBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup so that a break carries the first missing id.
            // For example, if deleteItem and let_emp_id resolve but let_hour_on_site does not, the
            // remaining three are never searched and the message names let_hour_on_site.
            id = R.id.deleteItem;
            AppCompatImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
            if (deleteItem == null) {
                break missingId;
            }

            id = R.id.let_emp_id;
            LinearEditTextView letEmpId = ViewBindings.findChildViewById(rootView, id);
            if (letEmpId == null) {
                break missingId;
            }

            id = R.id.let_hour_on_site;
            LinearMaskEditTextView letHourOnSite = ViewBindings.findChildViewById(rootView, id);
            if (letHourOnSite == null) {
                break missingId;
            }

            id = R.id.let_total_hour;
            LinearEditTextView letTotalHour = ViewBindings.findChildViewById(rootView, id);
            if (letTotalHour == null) {
                break missingId;
            }

            id = R.id.let_work_notes;
            LinearMultiLineEditTextView letWorkNotes = ViewBindings.findChildViewById(rootView, id);
            if (letWorkNotes == null) {
                break missingId;
            }

            id = R.id.tv_emp_name;
            CustomTextView tvEmpName = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpName == null) {
                break missingId;
            }

            return new RvitemDailylogSubsOnSiteBinding((LinearLayout) rootView, deleteItem,
                    letEmpId, letHourOnSite, letTotalHour, letWorkNotes, tvEmpName);
        }
        // getResourceName expands the numeric id into its package:id/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
