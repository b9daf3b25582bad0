/*
 * Gives code typed, direct references to twenty-seven views of the activity_rif_preview layout and
 * to its root, so it never has to call findViewById itself. Both inflate methods build the view
 * tree and pass its root to bind. bind searches for each id in a fixed order, wraps each nested
 * layout's root in that layout's own binding class, and calls the private constructor only after
 * every lookup has found its view. The first lookup that returns null ends the search, and bind
 * throws a NullPointerException naming that id, so it never returns a partly filled instance. An
 * instance holds only these final references and changes no view on its own.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityRifPreviewBinding implements ViewBinding {
    /**
     * Outermost view of the layout. It is kept private and exposed only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AttachmentViewPreview attachmentViewPreview;

    @NonNull
    public final LanguageTextView headerText;

    /**
     * This field and the other inc-prefixed ones down to incTxtNoAccessMSG hold bindings of nested
     * layouts, not views. bind finds each nested root by id and passes it to that layout's bind,
     * so the nested views are read through the nested binding's own fields.
     */
    @NonNull
    public final CreatedByTextviewBinding incCreateBYTxt;

    @NonNull
    public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

    @NonNull
    public final DescriptionSectionLayoutBinding incDescriSection;

    @NonNull
    public final HeaderToolbarBinding incEditHeaderToolbar;

    @NonNull
    public final NotesSectionLayoutBinding incNoteSection;

    @NonNull
    public final NotesSectionLayout2Binding incNoteSection2;

    @NonNull
    public final TablayoutBinding incTablayout;

    @NonNull
    public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

    @NonNull
    public final LinearLayout llCc;

    @NonNull
    public final LinearLayout llCcName;

    @NonNull
    public final LinearLayout llCustomTab;

    @NonNull
    public final LinearLayout llTo;

    @NonNull
    public final LinearLayout llToName;

    @NonNull
    public final NestedScrollView nsScrollView;

    @NonNull
    public final CustomTextView tvChangeOrder;

    @NonNull
    public final CustomTextView tvDate;

    @NonNull
    public final CustomTextView tvFrom;

    @NonNull
    public final CustomTextView tvItemId;

    @NonNull
    public final CustomTextView tvPlanSheetNumber;

    @NonNull
    public final CustomTextView tvProject;

    @NonNull
    public final LanguageTextView tvProjectLabel;

    @NonNull
    public final CustomTextView tvResponseNeededBy;

    @NonNull
    public final CustomTextView tvResponseReceived;

    @NonNull
    public final CustomTextView tvStatus;

    @NonNull
    public final CustomTextView tvTime;

    private ActivityRifPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull AttachmentViewPreview attachmentViewPreview,
            @NonNull LanguageTextView headerText,
            @NonNull CreatedByTextviewBinding incCreateBYTxt,
            @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
            @NonNull DescriptionSectionLayoutBinding incDescriSection,
            @NonNull HeaderToolbarBinding incEditHeaderToolbar,
            @NonNull NotesSectionLayoutBinding incNoteSection,
            @NonNull NotesSectionLayout2Binding incNoteSection2,
            @NonNull TablayoutBinding incTablayout,
            @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
            @NonNull LinearLayout llCc, @NonNull LinearLayout llCcName,
            @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llTo,
            @NonNull LinearLayout llToName, @NonNull NestedScrollView nsScrollView,
            @NonNull CustomTextView tvChangeOrder, @NonNull CustomTextView tvDate,
            @NonNull CustomTextView tvFrom, @NonNull CustomTextView tvItemId,
            @NonNull CustomTextView tvPlanSheetNumber, @NonNull CustomTextView tvProject,
            @NonNull LanguageTextView tvProjectLabel, @NonNull CustomTextView tvResponseNeededBy,
            @NonNull CustomTextView tvResponseReceived, @NonNull CustomTextView tvStatus,
            @NonNull CustomTextView tvTime) {
        this.rootView = rootView;
        this.attachmentViewPreview = attachmentViewPreview;
        this.headerText = headerText;
        this.incCreateBYTxt = incCreateBYTxt;
        this.incCustomFieldDailylog = incCustomFieldDailylog;
        this.incDescriSection = incDescriSection;
        this.incEditHeaderToolbar = incEditHeaderToolbar;
        this.incNoteSection = incNoteSection;
        this.incNoteSection2 = incNoteSection2;
        this.incTablayout = incTablayout;
        this.incTxtNoAccessMSG = incTxtNoAccessMSG;
        this.llCc = llCc;
        this.llCcName = llCcName;
        this.llCustomTab = llCustomTab;
        this.llTo = llTo;
        this.llToName = llToName;
        this.nsScrollView = nsScrollView;
        this.tvChangeOrder = tvChangeOrder;
        this.tvDate = tvDate;
        this.tvFrom = tvFrom;
        this.tvItemId = tvItemId;
        this.tvPlanSheetNumber = tvPlanSheetNumber;
        this.tvProject = tvProject;
        this.tvProjectLabel = tvProjectLabel;
        this.tvResponseNeededBy = tvResponseNeededBy;
        this.tvResponseReceived = tvResponseReceived;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view on every call, the one bind received. It is never null because
        // bind's parameter is non-null and is stored unchanged.
        return rootView;
    }

    /**
     * With a null parent the inflater has no container from which to build layout params, so the
     * root comes back without any until it is added somewhere.
     */
    @NonNull
    public static ActivityRifPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRifPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. The parent, if
        // given, only supplies layout params, and with false the inflater returns the layout's own
        // root instead of the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_rif_preview, parent, false);
        // attachToParent true requires a non-null parent; with a null parent the addView call
        // throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only the inflated root's subtree, so its result is the same whether or not
        // the root was just added to parent.
        return bind(root);
    }

    /**
     * The search covers rootView itself and all its descendants. Each typed lookup also requires
     * the found view to be of the declared type. A view with the right id but another type raises
     * ClassCastException at that lookup, not the missing-view exception.
     */
    @NonNull
    public static ActivityRifPreviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The labeled block gives every failure one exit. A break leaves it with id still holding
        // the id that failed, and the success path returns from inside it, so the code after the
        // block runs only when a view is missing.
        missingId: {
            // Lookups run in a fixed order and the first null decides the message. If both tv_date
            // and tv_time were absent, tv_date is reached first, so the exception names tv_date.
            id = R.id.attachmentViewPreview;
            AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
            if (attachmentViewPreview == null) {
                break missingId;
            }

            id = R.id.headerText;
            LanguageTextView headerText = rootView.findViewById(id);
            if (headerText == null) {
                break missingId;
            }

            // A nested layout's root is found as a plain View and handed to
            // CreatedByTextviewBinding.bind. Nothing here catches what that call throws, so any
            // exception from it passes straight out of this method; the same holds for each nested
            // binding below.
            id = R.id.inc_createBYTxt;
            View incCreateBYTxt = rootView.findViewById(id);
            if (incCreateBYTxt == null) {
                break missingId;
            }
            CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

            id = R.id.inc_customFieldDailylog;
            View incCustomFieldDailylog = rootView.findViewById(id);
            if (incCustomFieldDailylog == null) {
                break missingId;
            }
            FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

            id = R.id.inc_descriSection;
            View incDescriSection = rootView.findViewById(id);
            if (incDescriSection == null) {
                break missingId;
            }
            DescriptionSectionLayoutBinding binding_incDescriSection = DescriptionSectionLayoutBinding.bind(incDescriSection);

            id = R.id.inc_editHeaderToolbar;
            View incEditHeaderToolbar = rootView.findViewById(id);
            if (incEditHeaderToolbar == null) {
                break missingId;
            }
            HeaderToolbarBinding binding_incEditHeaderToolbar = HeaderToolbarBinding.bind(incEditHeaderToolbar);

            id = R.id.inc_noteSection;
            View incNoteSection = rootView.findViewById(id);
            if (incNoteSection == null) {
                break missingId;
            }
            NotesSectionLayoutBinding binding_incNoteSection = NotesSectionLayoutBinding.bind(incNoteSection);

            id = R.id.inc_noteSection2;
            View incNoteSection2 = rootView.findViewById(id);
            if (incNoteSection2 == null) {
                break missingId;
            }
            NotesSectionLayout2Binding binding_incNoteSection2 = NotesSectionLayout2Binding.bind(incNoteSection2);

            id = R.id.inc_Tablayout;
            View incTablayout = rootView.findViewById(id);
            if (incTablayout == null) {
                break missingId;
            }
            TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

            id = R.id.inc_txtNoAccessMSG;
            View incTxtNoAccessMSG = rootView.findViewById(id);
            if (incTxtNoAccessMSG == null) {
                break missingId;
            }
            TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

            id = R.id.ll_cc;
            LinearLayout llCc = rootView.findViewById(id);
            if (llCc == null) {
                break missingId;
            }

            id = R.id.ll_cc_name;
            LinearLayout llCcName = rootView.findViewById(id);
            if (llCcName == null) {
                break missingId;
            }

            id = R.id.ll_custom_tab;
            LinearLayout llCustomTab = rootView.findViewById(id);
            if (llCustomTab == null) {
                break missingId;
            }

            id = R.id.ll_to;
            LinearLayout llTo = rootView.findViewById(id);
            if (llTo == null) {
                break missingId;
            }

            id = R.id.ll_to_name;
            LinearLayout llToName = rootView.findViewById(id);
            if (llToName == null) {
                break missingId;
            }

            id = R.id.ns_scrollView;
            NestedScrollView nsScrollView = rootView.findViewById(id);
            if (nsScrollView == null) {
                break missingId;
            }

            id = R.id.tv_change_order;
            CustomTextView tvChangeOrder = rootView.findViewById(id);
            if (tvChangeOrder == null) {
                break missingId;
            }

            id = R.id.tv_date;
            CustomTextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_from;
            CustomTextView tvFrom = rootView.findViewById(id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tv_item_id;
            CustomTextView tvItemId = rootView.findViewById(id);
            if (tvItemId == null) {
                break missingId;
            }

            id = R.id.tv_plan_sheet_number;
            CustomTextView tvPlanSheetNumber = rootView.findViewById(id);
            if (tvPlanSheetNumber == null) {
                break missingId;
            }

            id = R.id.tv_project;
            CustomTextView tvProject = rootView.findViewById(id);
            if (tvProject == null) {
                break missingId;
            }

            id = R.id.tvProjectLabel;
            LanguageTextView tvProjectLabel = rootView.findViewById(id);
            if (tvProjectLabel == null) {
                break missingId;
            }

            id = R.id.tv_response_needed_by;
            CustomTextView tvResponseNeededBy = rootView.findViewById(id);
            if (tvResponseNeededBy == null) {
                break missingId;
            }

            id = R.id.tv_response_received;
            CustomTextView tvResponseReceived = rootView.findViewById(id);
            if (tvResponseReceived == null) {
                break missingId;
            }

            id = R.id.tv_status;
            CustomTextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            CustomTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all twenty-seven locals are non-null. The cast requires the
            // layout's outermost element to be a LinearLayout; any other root type throws
            // ClassCastException here even though every lookup passed.
            return new ActivityRifPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
                    headerText, binding_incCreateBYTxt, binding_incCustomFieldDailylog,
                    binding_incDescriSection, binding_incEditHeaderToolbar, binding_incNoteSection,
                    binding_incNoteSection2, binding_incTablayout, binding_incTxtNoAccessMSG,
                    llCc, llCcName, llCustomTab, llTo, llToName, nsScrollView, tvChangeOrder,
                    tvDate, tvFrom, tvItemId, tvPlanSheetNumber, tvProject, tvProjectLabel,
                    tvResponseNeededBy, tvResponseReceived, tvStatus, tvTime);
        }
        // Reached only through a break. getResourceName turns the numeric id into a string of the
        // form package:id/entry, so the message names, for example, id/tv_date instead of a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor inflate has to declare it.
        // Callers see the failure at the point of binding rather than at a later use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
