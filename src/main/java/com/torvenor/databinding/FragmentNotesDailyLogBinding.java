/*
 * Wraps the fragment_notes_daily_log layout in an object whose final fields hold thirteen of its
 * views plus the LinearLayout root. Callers either build the layout through one of the two inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * view by id and hands them all to the private constructor. The fields are the only state and are
 * never reassigned, so they keep pointing at the views found when bind ran.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Implementing ViewBinding lets code that knows only the interface reach the inflated hierarchy
 * through getRoot.
 */
public final class FragmentNotesDailyLogBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts
     * the root to that type before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Named exactly as its layout id, capital first letter included, since bind looks it up by
     * R.id.JobsiteInspectionsList.
     */
    @NonNull
    public final ListView JobsiteInspectionsList;

    @NonNull
    public final CardView cardJobsiteInspections;

    @NonNull
    public final CardView cardProjectNote;

    @NonNull
    public final CardView cardSm;

    @NonNull
    public final AppCompatImageView ivAddInspection;

    @NonNull
    public final AppCompatImageView ivAddProjectNote;

    @NonNull
    public final AppCompatImageView ivAddSm;

    @NonNull
    public final LanguageTextView lblSM;

    @NonNull
    public final LinearLayout llJobsiteInspections;

    @NonNull
    public final LinearLayout llProjectNote;

    @NonNull
    public final LinearLayout llSafetyMeetings;

    @NonNull
    public final ListView projectnoteList;

    @NonNull
    public final ListView safetyMeetingList;

    private FragmentNotesDailyLogBinding(@NonNull LinearLayout rootView, @NonNull ListView JobsiteInspectionsList,
            @NonNull CardView cardJobsiteInspections, @NonNull CardView cardProjectNote,
            @NonNull CardView cardSm, @NonNull AppCompatImageView ivAddInspection,
            @NonNull AppCompatImageView ivAddProjectNote, @NonNull AppCompatImageView ivAddSm,
            @NonNull LanguageTextView lblSM, @NonNull LinearLayout llJobsiteInspections,
            @NonNull LinearLayout llProjectNote, @NonNull LinearLayout llSafetyMeetings,
            @NonNull ListView projectnoteList, @NonNull ListView safetyMeetingList) {
        this.rootView = rootView;
        this.JobsiteInspectionsList = JobsiteInspectionsList;
        this.cardJobsiteInspections = cardJobsiteInspections;
        this.cardProjectNote = cardProjectNote;
        this.cardSm = cardSm;
        this.ivAddInspection = ivAddInspection;
        this.ivAddProjectNote = ivAddProjectNote;
        this.ivAddSm = ivAddSm;
        this.lblSM = lblSM;
        this.llJobsiteInspections = llJobsiteInspections;
        this.llProjectNote = llProjectNote;
        this.llSafetyMeetings = llSafetyMeetings;
        this.projectnoteList = projectnoteList;
        this.safetyMeetingList = safetyMeetingList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root that was passed to bind, so after inflate with attachToParent true
        // it is also the child now held by parent.
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent. The root stays detached, and its own layout_
     * attributes have no parent to build LayoutParams from.
     */
    @NonNull
    public static FragmentNotesDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotesDailyLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater give the root LayoutParams suited to parent
        // while still returning the root itself. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_notes_daily_log, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Searches the root's children for each required id in a fixed order and returns a binding
     * only when all thirteen are found. The root must also be a LinearLayout, or the cast before
     * construction throws ClassCastException.
     */
    @NonNull
    public static FragmentNotesDailyLogBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its id.
        int id;
        missingId: {
            // Each id is stored before its lookup so that after a break it still names the view
            // that failed. If card_sm is the first view absent, the three earlier checks pass and
            // id holds R.id.card_sm when control leaves the block.
            id = R.id.JobsiteInspectionsList;
            ListView JobsiteInspectionsList = ViewBindings.findChildViewById(rootView, id);
            if (JobsiteInspectionsList == null) {
                break missingId;
            }

            id = R.id.card_jobsite_inspections;
            CardView cardJobsiteInspections = ViewBindings.findChildViewById(rootView, id);
            if (cardJobsiteInspections == null) {
                break missingId;
            }

            id = R.id.card_project_note;
            CardView cardProjectNote = ViewBindings.findChildViewById(rootView, id);
            if (cardProjectNote == null) {
                break missingId;
            }

            id = R.id.card_sm;
            CardView cardSm = ViewBindings.findChildViewById(rootView, id);
            if (cardSm == null) {
                break missingId;
            }

            id = R.id.iv_add_inspection;
            AppCompatImageView ivAddInspection = ViewBindings.findChildViewById(rootView, id);
            if (ivAddInspection == null) {
                break missingId;
            }

            id = R.id.iv_add_project_note;
            AppCompatImageView ivAddProjectNote = ViewBindings.findChildViewById(rootView, id);
            if (ivAddProjectNote == null) {
                break missingId;
            }

            id = R.id.iv_add_sm;
            AppCompatImageView ivAddSm = ViewBindings.findChildViewById(rootView, id);
            if (ivAddSm == null) {
                break missingId;
            }

            id = R.id.lblSM;
            LanguageTextView lblSM = ViewBindings.findChildViewById(rootView, id);
            if (lblSM == null) {
                break missingId;
            }

            id = R.id.ll_jobsite_inspections;
            LinearLayout llJobsiteInspections = ViewBindings.findChildViewById(rootView, id);
            if (llJobsiteInspections == null) {
                break missingId;
            }

            id = R.id.ll_project_note;
            LinearLayout llProjectNote = ViewBindings.findChildViewById(rootView, id);
            if (llProjectNote == null) {
                break missingId;
            }

            id = R.id.llSafetyMeetings;
            LinearLayout llSafetyMeetings = ViewBindings.findChildViewById(rootView, id);
            if (llSafetyMeetings == null) {
                break missingId;
            }

            id = R.id.projectnoteList;
            ListView projectnoteList = ViewBindings.findChildViewById(rootView, id);
            if (projectnoteList == null) {
                break missingId;
            }

            id = R.id.safetyMeetingList;
            ListView safetyMeetingList = ViewBindings.findChildViewById(rootView, id);
            if (safetyMeetingList == null) {
                break missingId;
            }

            return new FragmentNotesDailyLogBinding((LinearLayout) rootView, JobsiteInspectionsList,
                    cardJobsiteInspections, cardProjectNote, cardSm, ivAddInspection, ivAddProjectNote,
                    ivAddSm, lblSM, llJobsiteInspections, llProjectNote, llSafetyMeetings,
                    projectnoteList, safetyMeetingList);
        }
        // Reached only through a break. getResourceName turns the numeric id back into its
        // package:type/entry name, so the message shows a readable id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, because the checks after it never run; fixing
        // one can expose the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
