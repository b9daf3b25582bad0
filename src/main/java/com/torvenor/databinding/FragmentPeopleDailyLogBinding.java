/*
 * Binds the fragment_people_daily_log layout to twelve typed views under a LinearLayout root. The
 * views mix framework lists and layouts, a RecyclerView and the app's own edit-text and toggle
 * widgets. Both inflate overloads build the hierarchy and funnel into bind, which resolves every
 * id and calls the private constructor only when none is missing. The final fields are the
 * binding's only state, so it reflects the hierarchy as found at bind time.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class FragmentPeopleDailyLogBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the root to LinearLayout, so a layout with any
     * other root type fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardSubsOnJobsite;

    @NonNull
    public final ListView corTimeCardList;

    @NonNull
    public final AppCompatImageView ivAddSubOnJobsite;

    @NonNull
    public final LinearEditTextView letEmpOnSite;

    @NonNull
    public final LinearLayout llConTimeCard;

    @NonNull
    public final LinearLayout llEmpClockedIn;

    @NonNull
    public final LinearLayout llVisitorOnsite;

    @NonNull
    public final MultiLineEditTextView mleEmployeeWorkNotes;

    @NonNull
    public final MultiLineEditTextView mleVisitorOnsite;

    /**
     * Only the reference is stored and no adapter is attached here, so whatever shows in it comes
     * from the caller.
     */
    @NonNull
    public final RecyclerView rvSubOnSite;

    @NonNull
    public final ListView timeCardList;

    @NonNull
    public final YesNoToggleButton toggleVisitorOnsite;

    /**
     * Reached only from bind, once all twelve lookups have succeeded.
     */
    private FragmentPeopleDailyLogBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardSubsOnJobsite, @NonNull ListView corTimeCardList,
            @NonNull AppCompatImageView ivAddSubOnJobsite, @NonNull LinearEditTextView letEmpOnSite,
            @NonNull LinearLayout llConTimeCard, @NonNull LinearLayout llEmpClockedIn,
            @NonNull LinearLayout llVisitorOnsite, @NonNull MultiLineEditTextView mleEmployeeWorkNotes,
            @NonNull MultiLineEditTextView mleVisitorOnsite, @NonNull RecyclerView rvSubOnSite,
            @NonNull ListView timeCardList, @NonNull YesNoToggleButton toggleVisitorOnsite) {
        this.rootView = rootView;
        this.cardSubsOnJobsite = cardSubsOnJobsite;
        this.corTimeCardList = corTimeCardList;
        this.ivAddSubOnJobsite = ivAddSubOnJobsite;
        this.letEmpOnSite = letEmpOnSite;
        this.llConTimeCard = llConTimeCard;
        this.llEmpClockedIn = llEmpClockedIn;
        this.llVisitorOnsite = llVisitorOnsite;
        this.mleEmployeeWorkNotes = mleEmployeeWorkNotes;
        this.mleVisitorOnsite = mleVisitorOnsite;
        this.rvSubOnSite = rvSubOnSite;
        this.timeCardList = timeCardList;
        this.toggleVisitorOnsite = toggleVisitorOnsite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPeopleDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and inflated without a parent, so its layout_ attributes are
        // not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPeopleDailyLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build the root's LayoutParams for it.
        // Attaching is decided separately below.
        View root = inflater.inflate(R.layout.fragment_people_daily_log, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks twelve ids in a fixed order and stops at the first one not found under the root. id
     * always holds the id being checked, so the code after the block knows which one failed.
     */
    @NonNull
    public static FragmentPeopleDailyLogBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its id.
        int id;
        missingId: {
            // The id is spelled card_subs_on_Jobsite with a capital J, and the lookup must use
            // that exact name, as resource names are case-sensitive.
            id = R.id.card_subs_on_Jobsite;
            CardView cardSubsOnJobsite = ViewBindings.findChildViewById(rootView, id);
            if (cardSubsOnJobsite == null) {
                break missingId;
            }

            id = R.id.corTimeCardList;
            ListView corTimeCardList = ViewBindings.findChildViewById(rootView, id);
            if (corTimeCardList == null) {
                break missingId;
            }

            id = R.id.iv_add_sub_on_jobsite;
            AppCompatImageView ivAddSubOnJobsite = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSubOnJobsite == null) {
                break missingId;
            }

            id = R.id.let_emp_on_site;
            LinearEditTextView letEmpOnSite = ViewBindings.findChildViewById(rootView, id);
            if (letEmpOnSite == null) {
                break missingId;
            }

            id = R.id.ll_con_time_card;
            LinearLayout llConTimeCard = ViewBindings.findChildViewById(rootView, id);
            if (llConTimeCard == null) {
                break missingId;
            }

            id = R.id.ll_emp_clocked_in;
            LinearLayout llEmpClockedIn = ViewBindings.findChildViewById(rootView, id);
            if (llEmpClockedIn == null) {
                break missingId;
            }

            id = R.id.ll_visitor_onsite;
            LinearLayout llVisitorOnsite = ViewBindings.findChildViewById(rootView, id);
            if (llVisitorOnsite == null) {
                break missingId;
            }

            id = R.id.mle_employee_work_notes;
            MultiLineEditTextView mleEmployeeWorkNotes = ViewBindings.findChildViewById(rootView, id);
            if (mleEmployeeWorkNotes == null) {
                break missingId;
            }

            id = R.id.mle_visitor_onsite;
            MultiLineEditTextView mleVisitorOnsite = ViewBindings.findChildViewById(rootView, id);
            if (mleVisitorOnsite == null) {
                break missingId;
            }

            id = R.id.rv_sub_on_site;
            RecyclerView rvSubOnSite = ViewBindings.findChildViewById(rootView, id);
            if (rvSubOnSite == null) {
                break missingId;
            }

            id = R.id.timeCardList;
            ListView timeCardList = ViewBindings.findChildViewById(rootView, id);
            if (timeCardList == null) {
                break missingId;
            }

            // Last check. Passing it means all twelve views exist, so the return below is reached.
            id = R.id.toggle_visitor_onsite;
            YesNoToggleButton toggleVisitorOnsite = ViewBindings.findChildViewById(rootView, id);
            if (toggleVisitorOnsite == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; another root type throws
            // ClassCastException here even though every child was found.
            return new FragmentPeopleDailyLogBinding((LinearLayout) rootView, cardSubsOnJobsite,
                    corTimeCardList, ivAddSubOnJobsite, letEmpOnSite, llConTimeCard, llEmpClockedIn,
                    llVisitorOnsite, mleEmployeeWorkNotes, mleVisitorOnsite, rvSubOnSite, timeCardList,
                    toggleVisitorOnsite);
        }
        // For example, if mle_visitor_onsite is absent, the first eight checks pass and id holds
        // R.id.mle_visitor_onsite. The message then ends with id/mle_visitor_onsite.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, keeping the @NonNull
        // contract on bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
