/*
 * Holds typed references to the views of the activity_daily_logs_preview layout, so callers can
 * reach them without their own findViewById calls. Control enters through one of the two inflate
 * overloads, which build the view tree from the layout resource, or through bind when a tree
 * already exists; both paths end in bind. bind resolves each ID under the root, wraps the included
 * sub-layouts in their own binding objects, and passes everything to the private constructor. An
 * instance therefore exists only after all lookups have succeeded. Its references are final and
 * stay fixed for the life of the binding, and getRoot hands back the top-level LinearLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot.
 * Each public field is a final reference into one inflated tree. Two bindings made from separate
 * inflations share no views, while two bind calls on the same root point at the same view objects.
 */
public final class ActivityDailyLogsPreviewBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root to that class. Callers
   * reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field starts with a capital letter because it takes the ID name
   * R.id.JobsiteInspectionsList unchanged. Most other fields turn snake_case IDs into camelCase,
   * such as bottom_tabs into bottomTabs. Renaming the ID in the layout renames this field and
   * breaks every caller.
   */
  @NonNull
  public final ListView JobsiteInspectionsList;

  @NonNull
  public final AttachmentView associatedAttachmentView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final CustomLanguageTabLayout bottomTabs;

  /**
   * The checkbox fields are the layout's custom checkbox class, so any state or listener set on
   * them acts on the live views inside the root. The spelling of cbJobsiteInspenction follows the
   * ID cb_jobsite_inspenction and must match it.
   */
  @NonNull
  public final CustomLanguageCheckBox cbAssociatedAttachment;

  @NonNull
  public final CustomLanguageCheckBox cbDispEmpOnsitePdf;

  @NonNull
  public final CustomLanguageCheckBox cbEmployeesClockedIn;

  @NonNull
  public final CustomLanguageCheckBox cbJobsiteInspenction;

  @NonNull
  public final CustomLanguageCheckBox cbProjectNotes;

  @NonNull
  public final CustomLanguageCheckBox cbSubOnSite;

  /**
   * The ListView fields hold adapter-driven lists. This binding sets no adapter, so each one shows
   * nothing until a caller attaches one.
   */
  @NonNull
  public final ListView corTimeCardList;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * The inc-prefixed fields and incidentSectionLayout are not views but nested binding objects for
   * included layouts. Their own fields are reached through them, for example incHeaderToolbar
   * followed by that binding's members. Each nested binding's root is the view found under the
   * matching include ID.
   */
  @NonNull
  public final EditCommonNoteLayoutBinding incCommonNoteLayout;

  @NonNull
  public final CreatedByTextviewBinding incCreateByTextview;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final NotesSectionLayoutBinding incNotesSectionLayout;

  @NonNull
  public final NotesSectionLayout2Binding incNotesSectionLayout2;

  @NonNull
  public final ItemIncidentSectionLayoutBinding incidentSectionLayout;

  /**
   * The ImageView is typed as the AppCompat class, so bind's lookup depends on the layout
   * declaring that class or a subclass for this ID. Any other class would fail at the assignment.
   */
  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LanguageTextView lblSM;

  /**
   * The ll-prefixed LinearLayout fields are containers grouping rows and sections of the preview.
   * A caller can change the visibility of a whole section through one of these without touching
   * its children.
   */
  @NonNull
  public final LinearLayout llAnyAccidentYesNo;

  @NonNull
  public final LinearLayout llAssociatedAttachments;

  @NonNull
  public final LinearLayout llConTimeCard;

  @NonNull
  public final LinearLayout llDlCustomTab;

  @NonNull
  public final LinearLayout llDlDetailsTab;

  @NonNull
  public final LinearLayout llDlEquipTab;

  @NonNull
  public final LinearLayout llDlMtlTab;

  @NonNull
  public final LinearLayout llDlNotesTab;

  @NonNull
  public final LinearLayout llDlPeopleTab;

  @NonNull
  public final LinearLayout llEmpOnSite;

  @NonNull
  public final LinearLayout llEmpTimeCard;

  @NonNull
  public final LinearLayout llEquipItemDelivered;

  @NonNull
  public final LinearLayout llEquipItemUsed;

  @NonNull
  public final LinearLayout llEquipNotes;

  @NonNull
  public final LinearLayout llEquipmentLogs;

  @NonNull
  public final LinearLayout llJobsiteInspection;

  @NonNull
  public final LinearLayout llMaterialItemDelivered;

  @NonNull
  public final LinearLayout llMaterialItemUsed;

  @NonNull
  public final LinearLayout llMaterialNotes;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llProjectNotes;

  @NonNull
  public final LinearLayout llSafetyMeetings;

  @NonNull
  public final LinearLayout llScheduleDelayYesNo;

  @NonNull
  public final LinearLayout llSubsOnJobsite;

  @NonNull
  public final LinearLayout llVisitorOnsiteYesNo;

  @NonNull
  public final LinearLayout llWeatherDelayYesNo;

  @NonNull
  public final LinearLayout llWeatherView;

  @NonNull
  public final LinearLayout llWeatherView2;

  @NonNull
  public final LinearLayout llWorkNote;

  /**
   * The scroll container sits somewhere below the root. Scrolling it, for example to bring a
   * section into view, goes through this reference.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final ListView projectnoteList;

  /**
   * The RecyclerView fields, like the ListViews, come with no adapter or layout manager from this
   * binding. Both must be set by the caller before any rows appear.
   */
  @NonNull
  public final RecyclerView rvEquipItemDelivered;

  @NonNull
  public final RecyclerView rvEquipItemUsed;

  @NonNull
  public final RecyclerView rvEquipmentLogs;

  @NonNull
  public final RecyclerView rvMaterialItemDelivered;

  @NonNull
  public final RecyclerView rvMaterialItemUsed;

  @NonNull
  public final RecyclerView rvSubOnSite;

  @NonNull
  public final RecyclerView rvWeather;

  @NonNull
  public final RecyclerView rvWeather2;

  @NonNull
  public final ListView safetyMeetingList;

  @NonNull
  public final ListView timeCardList;

  /**
   * The tv-prefixed fields are mostly the custom text view class. tvLabel, headerText and lblSM
   * use the language-aware text view class instead, so their declared types differ even though the
   * names look alike.
   */
  @NonNull
  public final CustomTextView tvAccidentYesNo;

  @NonNull
  public final CustomTextView tvAnyVisitorsYesNo;

  @NonNull
  public final CustomTextView tvArrivalDate;

  @NonNull
  public final CustomTextView tvArrivalTime;

  @NonNull
  public final CustomTextView tvDepartureDate;

  @NonNull
  public final CustomTextView tvEmpOnSite;

  @NonNull
  public final CustomTextView tvEquipNotes;

  @NonNull
  public final CustomTextView tvJobSiteCondition;

  @NonNull
  public final CustomTextView tvJobStatus;

  @NonNull
  public final LanguageTextView tvLabel;

  @NonNull
  public final CustomTextView tvMaterialNotes;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvScheduleDelayYesNo;

  @NonNull
  public final CustomTextView tvWeatherCondition;

  @NonNull
  public final CustomTextView tvWeatherCondition2;

  @NonNull
  public final CustomTextView tvWeatherDelayYesNo;

  @NonNull
  public final CustomTextView tvWeatherNote;

  @NonNull
  public final CustomTextView tvWeatherNote2;

  @NonNull
  public final CustomTextView tvWorkNotes;

  /**
   * Private so that bind is the only way to build an instance. That way no field can hold a view
   * that failed lookup. The parameter order must match the argument order in bind one for one:
   * every parameter of a given class is interchangeable to the compiler, so swapping two adjacent
   * LinearLayout arguments would compile and silently bind the wrong views.
   */
  private ActivityDailyLogsPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView JobsiteInspectionsList, @NonNull AttachmentView associatedAttachmentView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageTabLayout bottomTabs,
      @NonNull CustomLanguageCheckBox cbAssociatedAttachment,
      @NonNull CustomLanguageCheckBox cbDispEmpOnsitePdf,
      @NonNull CustomLanguageCheckBox cbEmployeesClockedIn,
      @NonNull CustomLanguageCheckBox cbJobsiteInspenction,
      @NonNull CustomLanguageCheckBox cbProjectNotes, @NonNull CustomLanguageCheckBox cbSubOnSite,
      @NonNull ListView corTimeCardList, @NonNull LanguageTextView headerText,
      @NonNull EditCommonNoteLayoutBinding incCommonNoteLayout,
      @NonNull CreatedByTextviewBinding incCreateByTextview,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull NotesSectionLayoutBinding incNotesSectionLayout,
      @NonNull NotesSectionLayout2Binding incNotesSectionLayout2,
      @NonNull ItemIncidentSectionLayoutBinding incidentSectionLayout,
      @NonNull AppCompatImageView ivRedirectProject, @NonNull LanguageTextView lblSM,
      @NonNull LinearLayout llAnyAccidentYesNo, @NonNull LinearLayout llAssociatedAttachments,
      @NonNull LinearLayout llConTimeCard, @NonNull LinearLayout llDlCustomTab,
      @NonNull LinearLayout llDlDetailsTab, @NonNull LinearLayout llDlEquipTab,
      @NonNull LinearLayout llDlMtlTab, @NonNull LinearLayout llDlNotesTab,
      @NonNull LinearLayout llDlPeopleTab, @NonNull LinearLayout llEmpOnSite,
      @NonNull LinearLayout llEmpTimeCard, @NonNull LinearLayout llEquipItemDelivered,
      @NonNull LinearLayout llEquipItemUsed, @NonNull LinearLayout llEquipNotes,
      @NonNull LinearLayout llEquipmentLogs, @NonNull LinearLayout llJobsiteInspection,
      @NonNull LinearLayout llMaterialItemDelivered, @NonNull LinearLayout llMaterialItemUsed,
      @NonNull LinearLayout llMaterialNotes, @NonNull LinearLayout llProject,
      @NonNull LinearLayout llProjectNotes, @NonNull LinearLayout llSafetyMeetings,
      @NonNull LinearLayout llScheduleDelayYesNo, @NonNull LinearLayout llSubsOnJobsite,
      @NonNull LinearLayout llVisitorOnsiteYesNo, @NonNull LinearLayout llWeatherDelayYesNo,
      @NonNull LinearLayout llWeatherView, @NonNull LinearLayout llWeatherView2,
      @NonNull LinearLayout llWorkNote,
      @NonNull NestedScrollView nsScrollView, @NonNull ListView projectnoteList,
      @NonNull RecyclerView rvEquipItemDelivered, @NonNull RecyclerView rvEquipItemUsed,
      @NonNull RecyclerView rvEquipmentLogs, @NonNull RecyclerView rvMaterialItemDelivered,
      @NonNull RecyclerView rvMaterialItemUsed, @NonNull RecyclerView rvSubOnSite,
      @NonNull RecyclerView rvWeather, @NonNull RecyclerView rvWeather2,
      @NonNull ListView safetyMeetingList,
      @NonNull ListView timeCardList,
      @NonNull CustomTextView tvAccidentYesNo, @NonNull CustomTextView tvAnyVisitorsYesNo,
      @NonNull CustomTextView tvArrivalDate, @NonNull CustomTextView tvArrivalTime,
      @NonNull CustomTextView tvDepartureDate, @NonNull CustomTextView tvEmpOnSite,
      @NonNull CustomTextView tvEquipNotes, @NonNull CustomTextView tvJobSiteCondition,
      @NonNull CustomTextView tvJobStatus, @NonNull LanguageTextView tvLabel,
      @NonNull CustomTextView tvMaterialNotes,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvScheduleDelayYesNo,
      @NonNull CustomTextView tvWeatherCondition, @NonNull CustomTextView tvWeatherCondition2,
      @NonNull CustomTextView tvWeatherDelayYesNo,
      @NonNull CustomTextView tvWeatherNote, @NonNull CustomTextView tvWeatherNote2,
      @NonNull CustomTextView tvWorkNotes) {
    // Plain assignments with no checks. The non-null guarantee comes from bind, which returns
    // before reaching this constructor if any lookup yields null.
    this.rootView = rootView;
    this.JobsiteInspectionsList = JobsiteInspectionsList;
    this.associatedAttachmentView = associatedAttachmentView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.bottomTabs = bottomTabs;
    this.cbAssociatedAttachment = cbAssociatedAttachment;
    this.cbDispEmpOnsitePdf = cbDispEmpOnsitePdf;
    this.cbEmployeesClockedIn = cbEmployeesClockedIn;
    this.cbJobsiteInspenction = cbJobsiteInspenction;
    this.cbProjectNotes = cbProjectNotes;
    this.cbSubOnSite = cbSubOnSite;
    this.corTimeCardList = corTimeCardList;
    this.headerText = headerText;
    this.incCommonNoteLayout = incCommonNoteLayout;
    this.incCreateByTextview = incCreateByTextview;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incNotesSectionLayout = incNotesSectionLayout;
    this.incNotesSectionLayout2 = incNotesSectionLayout2;
    this.incidentSectionLayout = incidentSectionLayout;
    this.ivRedirectProject = ivRedirectProject;
    this.lblSM = lblSM;
    this.llAnyAccidentYesNo = llAnyAccidentYesNo;
    this.llAssociatedAttachments = llAssociatedAttachments;
    this.llConTimeCard = llConTimeCard;
    this.llDlCustomTab = llDlCustomTab;
    this.llDlDetailsTab = llDlDetailsTab;
    this.llDlEquipTab = llDlEquipTab;
    this.llDlMtlTab = llDlMtlTab;
    this.llDlNotesTab = llDlNotesTab;
    this.llDlPeopleTab = llDlPeopleTab;
    this.llEmpOnSite = llEmpOnSite;
    this.llEmpTimeCard = llEmpTimeCard;
    this.llEquipItemDelivered = llEquipItemDelivered;
    this.llEquipItemUsed = llEquipItemUsed;
    this.llEquipNotes = llEquipNotes;
    this.llEquipmentLogs = llEquipmentLogs;
    this.llJobsiteInspection = llJobsiteInspection;
    this.llMaterialItemDelivered = llMaterialItemDelivered;
    this.llMaterialItemUsed = llMaterialItemUsed;
    this.llMaterialNotes = llMaterialNotes;
    this.llProject = llProject;
    this.llProjectNotes = llProjectNotes;
    this.llSafetyMeetings = llSafetyMeetings;
    this.llScheduleDelayYesNo = llScheduleDelayYesNo;
    this.llSubsOnJobsite = llSubsOnJobsite;
    this.llVisitorOnsiteYesNo = llVisitorOnsiteYesNo;
    this.llWeatherDelayYesNo = llWeatherDelayYesNo;
    this.llWeatherView = llWeatherView;
    this.llWeatherView2 = llWeatherView2;
    this.llWorkNote = llWorkNote;
    this.nsScrollView = nsScrollView;
    this.projectnoteList = projectnoteList;
    this.rvEquipItemDelivered = rvEquipItemDelivered;
    this.rvEquipItemUsed = rvEquipItemUsed;
    this.rvEquipmentLogs = rvEquipmentLogs;
    this.rvMaterialItemDelivered = rvMaterialItemDelivered;
    this.rvMaterialItemUsed = rvMaterialItemUsed;
    this.rvSubOnSite = rvSubOnSite;
    this.rvWeather = rvWeather;
    this.rvWeather2 = rvWeather2;
    this.safetyMeetingList = safetyMeetingList;
    this.timeCardList = timeCardList;
    this.tvAccidentYesNo = tvAccidentYesNo;
    this.tvAnyVisitorsYesNo = tvAnyVisitorsYesNo;
    this.tvArrivalDate = tvArrivalDate;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDepartureDate = tvDepartureDate;
    this.tvEmpOnSite = tvEmpOnSite;
    this.tvEquipNotes = tvEquipNotes;
    this.tvJobSiteCondition = tvJobSiteCondition;
    this.tvJobStatus = tvJobStatus;
    this.tvLabel = tvLabel;
    this.tvMaterialNotes = tvMaterialNotes;
    this.tvProject = tvProject;
    this.tvScheduleDelayYesNo = tvScheduleDelayYesNo;
    this.tvWeatherCondition = tvWeatherCondition;
    this.tvWeatherCondition2 = tvWeatherCondition2;
    this.tvWeatherDelayYesNo = tvWeatherDelayYesNo;
    this.tvWeatherNote = tvWeatherNote;
    this.tvWeatherNote2 = tvWeatherNote2;
    this.tvWorkNotes = tvWorkNotes;
  }

  /**
   * Returns the same LinearLayout passed to bind, narrowed from the interface's View return type.
   * Callers therefore get LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout parameters are then left for
   * whoever later adds the view to a container.
   */
  @NonNull
  public static ActivityDailyLogsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent given, inflation can use it to build the root's layout parameters even when the
   * view is not attached. Passing attachToParent as true also requires a non-null parent, because
   * the view is added to it directly afterwards.
   */
  @NonNull
  public static ActivityDailyLogsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here and the view is added on the next lines instead.
    // LayoutInflater returns the parent rather than the inflated view when it attaches itself, and
    // bind needs the layout's own root. For example, inflating into a FrameLayout with attach set
    // to true would hand bind the FrameLayout, and the cast to LinearLayout would fail.
    View root = inflater.inflate(R.layout.activity_daily_logs_preview, parent, false);
    // Adding the view here, before bind, means a failed lookup still leaves the new view inside
    // the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so inflate and bind enforce the same rules and report missing
    // views the same way.
    return bind(root);
  }

  /**
   * Accepts any root, for example a view inflated elsewhere from the same layout. The root must be
   * a LinearLayout, because the constructor call casts it. A non-LinearLayout root with all IDs
   * present ends in a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityDailyLogsPreviewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw after
    // the block. The id variable then still holds the ID that failed. Lookups run in the order
    // written, so when two views are missing only the earlier one in this sequence is named.
    missingId: {
      // The ID is assigned to the shared variable before each lookup, not after. The throw must
      // see the ID of the lookup that just failed.
      id = R.id.JobsiteInspectionsList;
      // findViewById searches the root and all its descendants and returns the first match. If the
      // layout reuses an ID in two places, this field gets whichever view comes first in the tree.
      ListView JobsiteInspectionsList = rootView.findViewById(id);
      // A null result means the ID is absent from this tree. That happens when the root was
      // inflated from a different layout or a layout variant leaves the view out.
      if (JobsiteInspectionsList == null) {
        break missingId;
      }

      id = R.id.associated_attachmentView;
      AttachmentView associatedAttachmentView = rootView.findViewById(id);
      if (associatedAttachmentView == null) {
        break missingId;
      }

      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.bottom_tabs;
      CustomLanguageTabLayout bottomTabs = rootView.findViewById(id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.cb_associated_attachment;
      CustomLanguageCheckBox cbAssociatedAttachment = rootView.findViewById(id);
      if (cbAssociatedAttachment == null) {
        break missingId;
      }

      id = R.id.cb_disp_emp_onsite_pdf;
      CustomLanguageCheckBox cbDispEmpOnsitePdf = rootView.findViewById(id);
      if (cbDispEmpOnsitePdf == null) {
        break missingId;
      }

      id = R.id.cb_employees_clocked_in;
      CustomLanguageCheckBox cbEmployeesClockedIn = rootView.findViewById(id);
      if (cbEmployeesClockedIn == null) {
        break missingId;
      }

      id = R.id.cb_jobsite_inspenction;
      CustomLanguageCheckBox cbJobsiteInspenction = rootView.findViewById(id);
      if (cbJobsiteInspenction == null) {
        break missingId;
      }

      id = R.id.cb_project_notes;
      CustomLanguageCheckBox cbProjectNotes = rootView.findViewById(id);
      if (cbProjectNotes == null) {
        break missingId;
      }

      id = R.id.cb_sub_on_site;
      CustomLanguageCheckBox cbSubOnSite = rootView.findViewById(id);
      if (cbSubOnSite == null) {
        break missingId;
      }

      id = R.id.corTimeCardList;
      ListView corTimeCardList = rootView.findViewById(id);
      if (corTimeCardList == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_common_note_layout;
      // Views under include IDs are fetched as plain View, since their class depends on the
      // included layout's root element. Typing them is left to the nested binding.
      View incCommonNoteLayout = rootView.findViewById(id);
      if (incCommonNoteLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups against the included view. If one of those is
      // missing, it throws from inside that call, and this method's missingId path never runs for
      // it.
      EditCommonNoteLayoutBinding binding_incCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incCommonNoteLayout);

      id = R.id.inc_create_by_textview;
      View incCreateByTextview = rootView.findViewById(id);
      if (incCreateByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateByTextview = CreatedByTextviewBinding.bind(incCreateByTextview);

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

      id = R.id.inc_notes_section_layout;
      View incNotesSectionLayout = rootView.findViewById(id);
      if (incNotesSectionLayout == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNotesSectionLayout = NotesSectionLayoutBinding.bind(incNotesSectionLayout);

      id = R.id.inc_notes_section_layout2;
      View incNotesSectionLayout2 = rootView.findViewById(id);
      if (incNotesSectionLayout2 == null) {
        break missingId;
      }
      NotesSectionLayout2Binding binding_incNotesSectionLayout2 = NotesSectionLayout2Binding.bind(incNotesSectionLayout2);

      id = R.id.incident_section_layout;
      View incidentSectionLayout = rootView.findViewById(id);
      if (incidentSectionLayout == null) {
        break missingId;
      }
      // Same pattern as the other includes. The incident section is stored only as its binding, so
      // the raw included view is reachable only through that binding's root.
      ItemIncidentSectionLayoutBinding binding_incidentSectionLayout = ItemIncidentSectionLayoutBinding.bind(incidentSectionLayout);

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.lblSM;
      LanguageTextView lblSM = rootView.findViewById(id);
      if (lblSM == null) {
        break missingId;
      }

      id = R.id.ll_any_accident_yes_no;
      LinearLayout llAnyAccidentYesNo = rootView.findViewById(id);
      if (llAnyAccidentYesNo == null) {
        break missingId;
      }

      id = R.id.ll_associated_attachments;
      LinearLayout llAssociatedAttachments = rootView.findViewById(id);
      if (llAssociatedAttachments == null) {
        break missingId;
      }

      id = R.id.ll_con_time_card;
      LinearLayout llConTimeCard = rootView.findViewById(id);
      if (llConTimeCard == null) {
        break missingId;
      }

      id = R.id.ll_dl_custom_tab;
      LinearLayout llDlCustomTab = rootView.findViewById(id);
      if (llDlCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_dl_details_tab;
      LinearLayout llDlDetailsTab = rootView.findViewById(id);
      if (llDlDetailsTab == null) {
        break missingId;
      }

      id = R.id.ll_dl_equip_tab;
      LinearLayout llDlEquipTab = rootView.findViewById(id);
      if (llDlEquipTab == null) {
        break missingId;
      }

      id = R.id.ll_dl_mtl_tab;
      LinearLayout llDlMtlTab = rootView.findViewById(id);
      if (llDlMtlTab == null) {
        break missingId;
      }

      id = R.id.ll_dl_notes_tab;
      LinearLayout llDlNotesTab = rootView.findViewById(id);
      if (llDlNotesTab == null) {
        break missingId;
      }

      id = R.id.ll_dl_people_tab;
      LinearLayout llDlPeopleTab = rootView.findViewById(id);
      if (llDlPeopleTab == null) {
        break missingId;
      }

      id = R.id.ll_emp_on_site;
      LinearLayout llEmpOnSite = rootView.findViewById(id);
      if (llEmpOnSite == null) {
        break missingId;
      }

      id = R.id.ll_emp_time_card;
      LinearLayout llEmpTimeCard = rootView.findViewById(id);
      if (llEmpTimeCard == null) {
        break missingId;
      }

      id = R.id.ll_equip_item_delivered;
      LinearLayout llEquipItemDelivered = rootView.findViewById(id);
      if (llEquipItemDelivered == null) {
        break missingId;
      }

      id = R.id.ll_equip_item_used;
      LinearLayout llEquipItemUsed = rootView.findViewById(id);
      if (llEquipItemUsed == null) {
        break missingId;
      }

      id = R.id.ll_equip_notes;
      LinearLayout llEquipNotes = rootView.findViewById(id);
      if (llEquipNotes == null) {
        break missingId;
      }

      id = R.id.ll_equipment_logs;
      LinearLayout llEquipmentLogs = rootView.findViewById(id);
      if (llEquipmentLogs == null) {
        break missingId;
      }

      id = R.id.ll_jobsite_inspection;
      LinearLayout llJobsiteInspection = rootView.findViewById(id);
      if (llJobsiteInspection == null) {
        break missingId;
      }

      id = R.id.ll_material_item_delivered;
      LinearLayout llMaterialItemDelivered = rootView.findViewById(id);
      if (llMaterialItemDelivered == null) {
        break missingId;
      }

      id = R.id.ll_material_item_used;
      LinearLayout llMaterialItemUsed = rootView.findViewById(id);
      if (llMaterialItemUsed == null) {
        break missingId;
      }

      id = R.id.ll_material_notes;
      LinearLayout llMaterialNotes = rootView.findViewById(id);
      if (llMaterialNotes == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_project_notes;
      LinearLayout llProjectNotes = rootView.findViewById(id);
      if (llProjectNotes == null) {
        break missingId;
      }

      id = R.id.llSafetyMeetings;
      LinearLayout llSafetyMeetings = rootView.findViewById(id);
      if (llSafetyMeetings == null) {
        break missingId;
      }

      id = R.id.ll_schedule_delay_yes_no;
      LinearLayout llScheduleDelayYesNo = rootView.findViewById(id);
      if (llScheduleDelayYesNo == null) {
        break missingId;
      }

      id = R.id.ll_subs_on_jobsite;
      LinearLayout llSubsOnJobsite = rootView.findViewById(id);
      if (llSubsOnJobsite == null) {
        break missingId;
      }

      id = R.id.ll_visitor_onsite_yes_no;
      LinearLayout llVisitorOnsiteYesNo = rootView.findViewById(id);
      if (llVisitorOnsiteYesNo == null) {
        break missingId;
      }

      id = R.id.ll_weather_delay_yes_no;
      LinearLayout llWeatherDelayYesNo = rootView.findViewById(id);
      if (llWeatherDelayYesNo == null) {
        break missingId;
      }

      id = R.id.ll_weatherView;
      LinearLayout llWeatherView = rootView.findViewById(id);
      if (llWeatherView == null) {
        break missingId;
      }

      id = R.id.ll_weatherView2;
      LinearLayout llWeatherView2 = rootView.findViewById(id);
      if (llWeatherView2 == null) {
        break missingId;
      }

      id = R.id.ll_work_note;
      LinearLayout llWorkNote = rootView.findViewById(id);
      if (llWorkNote == null) {
        break missingId;
      }

      // The NestedScrollView is found like any other descendant. Views inside it are still matched
      // by the same root-wide search, so nesting depth does not affect lookup.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.projectnoteList;
      ListView projectnoteList = rootView.findViewById(id);
      if (projectnoteList == null) {
        break missingId;
      }

      id = R.id.rv_equip_item_delivered;
      RecyclerView rvEquipItemDelivered = rootView.findViewById(id);
      if (rvEquipItemDelivered == null) {
        break missingId;
      }

      id = R.id.rv_equip_item_used;
      RecyclerView rvEquipItemUsed = rootView.findViewById(id);
      if (rvEquipItemUsed == null) {
        break missingId;
      }

      id = R.id.rv_equipment_logs;
      RecyclerView rvEquipmentLogs = rootView.findViewById(id);
      if (rvEquipmentLogs == null) {
        break missingId;
      }

      id = R.id.rv_material_item_delivered;
      RecyclerView rvMaterialItemDelivered = rootView.findViewById(id);
      if (rvMaterialItemDelivered == null) {
        break missingId;
      }

      id = R.id.rv_material_item_used;
      RecyclerView rvMaterialItemUsed = rootView.findViewById(id);
      if (rvMaterialItemUsed == null) {
        break missingId;
      }

      id = R.id.rv_sub_on_site;
      RecyclerView rvSubOnSite = rootView.findViewById(id);
      if (rvSubOnSite == null) {
        break missingId;
      }

      id = R.id.rv_weather;
      RecyclerView rvWeather = rootView.findViewById(id);
      if (rvWeather == null) {
        break missingId;
      }

      id = R.id.rv_weather2;
      RecyclerView rvWeather2 = rootView.findViewById(id);
      if (rvWeather2 == null) {
        break missingId;
      }

      id = R.id.safetyMeetingList;
      ListView safetyMeetingList = rootView.findViewById(id);
      if (safetyMeetingList == null) {
        break missingId;
      }

      id = R.id.timeCardList;
      ListView timeCardList = rootView.findViewById(id);
      if (timeCardList == null) {
        break missingId;
      }

      id = R.id.tv_accident_yes_no;
      CustomTextView tvAccidentYesNo = rootView.findViewById(id);
      if (tvAccidentYesNo == null) {
        break missingId;
      }

      id = R.id.tv_any_visitors_yes_no;
      CustomTextView tvAnyVisitorsYesNo = rootView.findViewById(id);
      if (tvAnyVisitorsYesNo == null) {
        break missingId;
      }

      id = R.id.tv_arrival_date;
      CustomTextView tvArrivalDate = rootView.findViewById(id);
      if (tvArrivalDate == null) {
        break missingId;
      }

      id = R.id.tv_arrival_time;
      CustomTextView tvArrivalTime = rootView.findViewById(id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_departure_date;
      CustomTextView tvDepartureDate = rootView.findViewById(id);
      if (tvDepartureDate == null) {
        break missingId;
      }

      id = R.id.tv_emp_on_site;
      CustomTextView tvEmpOnSite = rootView.findViewById(id);
      if (tvEmpOnSite == null) {
        break missingId;
      }

      id = R.id.tv_equip_notes;
      CustomTextView tvEquipNotes = rootView.findViewById(id);
      if (tvEquipNotes == null) {
        break missingId;
      }

      id = R.id.tv_job_site_condition;
      CustomTextView tvJobSiteCondition = rootView.findViewById(id);
      if (tvJobSiteCondition == null) {
        break missingId;
      }

      id = R.id.tv_job_status;
      CustomTextView tvJobStatus = rootView.findViewById(id);
      if (tvJobStatus == null) {
        break missingId;
      }

      id = R.id.tv_label;
      LanguageTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_material_notes;
      CustomTextView tvMaterialNotes = rootView.findViewById(id);
      if (tvMaterialNotes == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_schedule_delay_yes_no;
      CustomTextView tvScheduleDelayYesNo = rootView.findViewById(id);
      if (tvScheduleDelayYesNo == null) {
        break missingId;
      }

      id = R.id.tv_weather_condition;
      CustomTextView tvWeatherCondition = rootView.findViewById(id);
      if (tvWeatherCondition == null) {
        break missingId;
      }

      id = R.id.tv_weather_condition2;
      CustomTextView tvWeatherCondition2 = rootView.findViewById(id);
      if (tvWeatherCondition2 == null) {
        break missingId;
      }

      id = R.id.tv_weather_delay_yes_no;
      CustomTextView tvWeatherDelayYesNo = rootView.findViewById(id);
      if (tvWeatherDelayYesNo == null) {
        break missingId;
      }

      id = R.id.tv_weather_note;
      CustomTextView tvWeatherNote = rootView.findViewById(id);
      if (tvWeatherNote == null) {
        break missingId;
      }

      id = R.id.tv_weather_note2;
      CustomTextView tvWeatherNote2 = rootView.findViewById(id);
      if (tvWeatherNote2 == null) {
        break missingId;
      }

      // This is the last lookup in the sequence. Reaching the return after it means every earlier
      // lookup and nested bind has succeeded.
      id = R.id.tv_work_notes;
      CustomTextView tvWorkNotes = rootView.findViewById(id);
      if (tvWorkNotes == null) {
        break missingId;
      }

      // Locals named binding_ are passed in place of the raw included views, which is why the
      // constructor takes binding types for those positions. The cast of the root happens here, so
      // it only runs after all IDs were found.
      return new ActivityDailyLogsPreviewBinding((LinearLayout) rootView, JobsiteInspectionsList,
          associatedAttachmentView, attachmentViewPreview, bottomTabs, cbAssociatedAttachment,
          cbDispEmpOnsitePdf, cbEmployeesClockedIn, cbJobsiteInspenction, cbProjectNotes,
          cbSubOnSite, corTimeCardList, headerText, binding_incCommonNoteLayout,
          binding_incCreateByTextview, binding_incFragmentCustomFieldsDailyLog,
          binding_incHeaderToolbar, binding_incNoAccessMessage, binding_incNotesSectionLayout,
          binding_incNotesSectionLayout2, binding_incidentSectionLayout, ivRedirectProject, lblSM,
          llAnyAccidentYesNo, llAssociatedAttachments,
          llConTimeCard, llDlCustomTab, llDlDetailsTab, llDlEquipTab, llDlMtlTab, llDlNotesTab,
          llDlPeopleTab, llEmpOnSite, llEmpTimeCard, llEquipItemDelivered, llEquipItemUsed,
          llEquipNotes, llEquipmentLogs, llJobsiteInspection, llMaterialItemDelivered,
          llMaterialItemUsed, llMaterialNotes, llProject, llProjectNotes, llSafetyMeetings,
          llScheduleDelayYesNo,
          llSubsOnJobsite, llVisitorOnsiteYesNo, llWeatherDelayYesNo, llWeatherView,
          llWeatherView2, llWorkNote,
          nsScrollView, projectnoteList, rvEquipItemDelivered, rvEquipItemUsed, rvEquipmentLogs,
          rvMaterialItemDelivered, rvMaterialItemUsed, rvSubOnSite, rvWeather, rvWeather2,
          safetyMeetingList,
          timeCardList,
          tvAccidentYesNo, tvAnyVisitorsYesNo, tvArrivalDate, tvArrivalTime, tvDepartureDate,
          tvEmpOnSite, tvEquipNotes, tvJobSiteCondition, tvJobStatus, tvLabel, tvMaterialNotes,
          tvProject,
          tvScheduleDelayYesNo, tvWeatherCondition, tvWeatherCondition2, tvWeatherDelayYesNo,
          tvWeatherNote, tvWeatherNote2,
          tvWorkNotes);
    }
    // getResourceName returns the full "package:type/entry" form. A missing tv_work_notes, for
    // example, would be reported as "com.torvenor:id/tv_work_notes". The id always comes
    // from R.id, so it resolves to a name here.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the failure carries the resource name rather than a bare
    // number. Nothing is returned after a partial lookup, and callers see either a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
