/*
 * Wraps the activity_safety_meeting_preview layout in one object whose fields point straight at
 * its views, including a checkbox, an HTML preview viewer and two image views, along with the
 * bindings of seven nested layouts. Either inflate method creates the view tree and then calls
 * bind on its root. bind looks up each id in a set order, turns each nested layout's root into its
 * own binding, and builds the instance at the end. A missing id stops bind at that point with a
 * NullPointerException carrying the id's resource name. The object keeps no mutable state; every
 * reference is final and set once in the constructor.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Binding for activity_safety_meeting_preview. Every public field is non-null because only bind()
 * constructs it, and only after all twenty-seven lookups succeed.
 */
public final class ActivitySafetyMeetingPreviewBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast to LinearLayout by bind; only getRoot exposes it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AttachmentViewPreview attachmentViewPreview;

    /**
     * A framework CheckBox; bind only finds it and neither reads nor sets its checked state.
     */
    @NonNull
    public final CheckBox cbTerms;

    /**
     * Typed as CustomPreviewHTMLViewer, so the view under ch_topic_text must be that class or a
     * subclass, or its lookup throws ClassCastException.
     */
    @NonNull
    public final CustomPreviewHTMLViewer chTopicText;

    @NonNull
    public final LanguageTextView headerText;

    /**
     * Holds the binding of a nested layout. This and the six inc-prefixed fields after it give
     * access to views inside their nested layouts through those bindings' fields rather than
     * through this class.
     */
    @NonNull
    public final CreatedByTextviewBinding incCreatedByTextview;

    @NonNull
    public final EditCommonNoteLayoutBinding incEditCommonNoteLayout;

    @NonNull
    public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

    @NonNull
    public final HeaderToolbarBinding incHeaderToolbar;

    @NonNull
    public final TextviewNoAccessMessageBinding incNoAccessMessage;

    @NonNull
    public final PreviewSignatureBinding incPreviewSignature;

    @NonNull
    public final TablayoutBinding incTablayout;

    /**
     * Two image views; bind attaches no listeners to them, so any click handling is set up by code
     * holding this binding.
     */
    @NonNull
    public final AppCompatImageView ivRedirectMeetingLeader;

    @NonNull
    public final AppCompatImageView ivRedirectProject;

    @NonNull
    public final LinearLayout llAttendees;

    @NonNull
    public final LinearLayout llAttendeesName;

    @NonNull
    public final LinearLayout llCustomTab;

    @NonNull
    public final LinearLayout llLocation;

    @NonNull
    public final LinearLayout llTerm;

    @NonNull
    public final NestedScrollView nsScrollView;

    @NonNull
    public final LanguageTextView tvAttendeesLabel;

    @NonNull
    public final CustomTextView tvDate;

    @NonNull
    public final CustomTextView tvLocation;

    @NonNull
    public final CustomTextView tvMarkComplete;

    @NonNull
    public final CustomTextView tvMeetingLeader;

    @NonNull
    public final CustomTextView tvTime;

    @NonNull
    public final CustomTextView tvTopicName;

    @NonNull
    public final LanguageTextView tvViewSignature;

    /**
     * Only bind calls this constructor, so its parameter order must match the argument order in
     * bind's final return. Each parameter is stored as is.
     */
    private ActivitySafetyMeetingPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull CheckBox cbTerms,
            @NonNull CustomPreviewHTMLViewer chTopicText, @NonNull LanguageTextView headerText,
            @NonNull CreatedByTextviewBinding incCreatedByTextview,
            @NonNull EditCommonNoteLayoutBinding incEditCommonNoteLayout,
            @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
            @NonNull HeaderToolbarBinding incHeaderToolbar,
            @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
            @NonNull PreviewSignatureBinding incPreviewSignature,
            @NonNull TablayoutBinding incTablayout,
            @NonNull AppCompatImageView ivRedirectMeetingLeader,
            @NonNull AppCompatImageView ivRedirectProject, @NonNull LinearLayout llAttendees,
            @NonNull LinearLayout llAttendeesName, @NonNull LinearLayout llCustomTab,
            @NonNull LinearLayout llLocation, @NonNull LinearLayout llTerm,
            @NonNull NestedScrollView nsScrollView, @NonNull LanguageTextView tvAttendeesLabel,
            @NonNull CustomTextView tvDate, @NonNull CustomTextView tvLocation,
            @NonNull CustomTextView tvMarkComplete, @NonNull CustomTextView tvMeetingLeader,
            @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTopicName,
            @NonNull LanguageTextView tvViewSignature) {
        this.rootView = rootView;
        this.attachmentViewPreview = attachmentViewPreview;
        this.cbTerms = cbTerms;
        this.chTopicText = chTopicText;
        this.headerText = headerText;
        this.incCreatedByTextview = incCreatedByTextview;
        this.incEditCommonNoteLayout = incEditCommonNoteLayout;
        this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
        this.incHeaderToolbar = incHeaderToolbar;
        this.incNoAccessMessage = incNoAccessMessage;
        this.incPreviewSignature = incPreviewSignature;
        this.incTablayout = incTablayout;
        this.ivRedirectMeetingLeader = ivRedirectMeetingLeader;
        this.ivRedirectProject = ivRedirectProject;
        this.llAttendees = llAttendees;
        this.llAttendeesName = llAttendeesName;
        this.llCustomTab = llCustomTab;
        this.llLocation = llLocation;
        this.llTerm = llTerm;
        this.nsScrollView = nsScrollView;
        this.tvAttendeesLabel = tvAttendeesLabel;
        this.tvDate = tvDate;
        this.tvLocation = tvLocation;
        this.tvMarkComplete = tvMarkComplete;
        this.tvMeetingLeader = tvMeetingLeader;
        this.tvTime = tvTime;
        this.tvTopicName = tvTopicName;
        this.tvViewSignature = tvViewSignature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root on every call; it is the same object that was passed to bind.
        return rootView;
    }

    /**
     * Form with no parent: no layout params come from a container, and nothing is attached.
     */
    @NonNull
    public static ActivitySafetyMeetingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafetyMeetingPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so it returns the layout's root rather than
        // parent; parent, when given, only lends layout params. Attaching happens in the next step
        // when requested.
        View root = inflater.inflate(R.layout.activity_safety_meeting_preview, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException, so
        // callers passing true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind looks only inside root, so attaching it first does not change which views it finds.
        return bind(root);
    }

    /**
     * Works on any view, not only one made by inflate, as long as it and its descendants hold
     * every id below. A view found under a correct id but of another type fails with
     * ClassCastException at that lookup.
     */
    @NonNull
    public static ActivitySafetyMeetingPreviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The label marks the block that the breaks jump out of. After a break, id holds the id of
        // the view just found missing, and the lines after the block turn it into the exception.
        // The success path returns from inside the block and never reaches them.
        missingId: {
            // Order matters only for reporting: when several views are missing, the exception
            // names the earliest in this sequence, for example attachmentViewPreview before
            // cbTerms.
            id = R.id.attachmentViewPreview;
            AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
            if (attachmentViewPreview == null) {
                break missingId;
            }

            id = R.id.cbTerms;
            CheckBox cbTerms = rootView.findViewById(id);
            if (cbTerms == null) {
                break missingId;
            }

            id = R.id.ch_topic_text;
            CustomPreviewHTMLViewer chTopicText = rootView.findViewById(id);
            if (chTopicText == null) {
                break missingId;
            }

            id = R.id.headerText;
            LanguageTextView headerText = rootView.findViewById(id);
            if (headerText == null) {
                break missingId;
            }

            // The nested layout's root is found as a plain View and passed to
            // CreatedByTextviewBinding.bind. An exception from that call is not caught here and
            // leaves this method as is, and the same holds for the six nested lookups that follow.
            id = R.id.inc_created_by_textview;
            View incCreatedByTextview = rootView.findViewById(id);
            if (incCreatedByTextview == null) {
                break missingId;
            }
            CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

            id = R.id.inc_edit_common_note_layout;
            View incEditCommonNoteLayout = rootView.findViewById(id);
            if (incEditCommonNoteLayout == null) {
                break missingId;
            }
            EditCommonNoteLayoutBinding binding_incEditCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incEditCommonNoteLayout);

            id = R.id.inc_fragment_custom_fields_daily_log;
            View incFragmentCustomFieldsDailyLog = rootView.findViewById(id);
            if (incFragmentCustomFieldsDailyLog == null) {
                break missingId;
            }
            FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

            id = R.id.inc_HeaderToolbar;
            View incHeaderToolbar = rootView.findViewById(id);
            if (incHeaderToolbar == null) {
                break missingId;
            }
            HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

            id = R.id.inc_no_access_message;
            View incNoAccessMessage = rootView.findViewById(id);
            if (incNoAccessMessage == null) {
                break missingId;
            }
            TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

            id = R.id.inc_preview_signature;
            View incPreviewSignature = rootView.findViewById(id);
            if (incPreviewSignature == null) {
                break missingId;
            }
            PreviewSignatureBinding binding_incPreviewSignature = PreviewSignatureBinding.bind(incPreviewSignature);

            id = R.id.inc_Tablayout;
            View incTablayout = rootView.findViewById(id);
            if (incTablayout == null) {
                break missingId;
            }
            TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

            // Ids mix snake_case and camelCase, as in iv_redirect_meeting_leader and
            // ivRedirectProject; each must be referenced exactly as the layout declares it.
            id = R.id.iv_redirect_meeting_leader;
            AppCompatImageView ivRedirectMeetingLeader = rootView.findViewById(id);
            if (ivRedirectMeetingLeader == null) {
                break missingId;
            }

            id = R.id.ivRedirectProject;
            AppCompatImageView ivRedirectProject = rootView.findViewById(id);
            if (ivRedirectProject == null) {
                break missingId;
            }

            id = R.id.ll_attendees;
            LinearLayout llAttendees = rootView.findViewById(id);
            if (llAttendees == null) {
                break missingId;
            }

            id = R.id.ll_attendees_name;
            LinearLayout llAttendeesName = rootView.findViewById(id);
            if (llAttendeesName == null) {
                break missingId;
            }

            id = R.id.ll_custom_tab;
            LinearLayout llCustomTab = rootView.findViewById(id);
            if (llCustomTab == null) {
                break missingId;
            }

            id = R.id.llLocation;
            LinearLayout llLocation = rootView.findViewById(id);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.llTerm;
            LinearLayout llTerm = rootView.findViewById(id);
            if (llTerm == null) {
                break missingId;
            }

            id = R.id.ns_scrollView;
            NestedScrollView nsScrollView = rootView.findViewById(id);
            if (nsScrollView == null) {
                break missingId;
            }

            id = R.id.tvAttendeesLabel;
            LanguageTextView tvAttendeesLabel = rootView.findViewById(id);
            if (tvAttendeesLabel == null) {
                break missingId;
            }

            id = R.id.tv_date;
            CustomTextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_location;
            CustomTextView tvLocation = rootView.findViewById(id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_mark_complete;
            CustomTextView tvMarkComplete = rootView.findViewById(id);
            if (tvMarkComplete == null) {
                break missingId;
            }

            id = R.id.tv_meeting_leader;
            CustomTextView tvMeetingLeader = rootView.findViewById(id);
            if (tvMeetingLeader == null) {
                break missingId;
            }

            id = R.id.tv_time;
            CustomTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_topic_name;
            CustomTextView tvTopicName = rootView.findViewById(id);
            if (tvTopicName == null) {
                break missingId;
            }

            id = R.id.tv_view_signature;
            LanguageTextView tvViewSignature = rootView.findViewById(id);
            if (tvViewSignature == null) {
                break missingId;
            }

            // Argument order here must match the constructor's parameter order. Several neighbours
            // share a type, such as the CustomTextView fields, so a swap would still compile but
            // put views in the wrong fields. The cast assumes a LinearLayout root and throws
            // ClassCastException otherwise.
            return new ActivitySafetyMeetingPreviewBinding((LinearLayout) rootView,
                    attachmentViewPreview, cbTerms, chTopicText, headerText,
                    binding_incCreatedByTextview, binding_incEditCommonNoteLayout,
                    binding_incFragmentCustomFieldsDailyLog, binding_incHeaderToolbar,
                    binding_incNoAccessMessage, binding_incPreviewSignature, binding_incTablayout,
                    ivRedirectMeetingLeader, ivRedirectProject, llAttendees, llAttendeesName,
                    llCustomTab, llLocation, llTerm, nsScrollView, tvAttendeesLabel, tvDate,
                    tvLocation, tvMarkComplete, tvMeetingLeader, tvTime, tvTopicName,
                    tvViewSignature);
        }
        // Only a break reaches here. getResourceName gives the full name, package:id/entry, so for
        // a missing tv_topic_name the message ends with id/tv_topic_name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as the unchecked NullPointerException, so a layout lacking an id fails at bind
        // time instead of through a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
