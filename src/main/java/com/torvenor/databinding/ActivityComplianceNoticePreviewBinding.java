/*
 * Looks up every view that the compliance notice preview screen's code touches, under a
 * LinearLayout root, and holds them as typed, final fields. inflate builds the layout from
 * R.layout.activity_compliance_notice_preview and hands its root to bind. bind finds each view by
 * id and wraps included sub-layouts in their own binding objects. It then passes everything to the
 * private constructor. If any id is absent, bind builds no object and throws, naming the first
 * missing id, so a binding that exists always has every field set.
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

/**
 * Every public field is assigned once in the constructor and never changes, so callers can keep
 * the binding and read views from it for as long as the inflated hierarchy lives.
 */
public final class ActivityComplianceNoticePreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Each inc field is a nested binding for an included layout, built by that layout's own bind on
   * the included root view, so its children are reached through it rather than directly.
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
  public final TablayoutBinding incTablayout;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llTo;

  @NonNull
  public final LinearLayout llToName;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CustomTextView tvComplianceType;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvFrom;

  @NonNull
  public final CustomTextView tvItemId;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvResolutionDate;

  @NonNull
  public final CustomTextView tvResolutionDeadline;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTime;

  private ActivityComplianceNoticePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull DescriptionSectionLayoutBinding incDescriSection,
      @NonNull HeaderToolbarBinding incEditHeaderToolbar,
      @NonNull NotesSectionLayoutBinding incNoteSection, @NonNull TablayoutBinding incTablayout,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llTo, @NonNull LinearLayout llToName,
      @NonNull NestedScrollView nsScrollView, @NonNull CustomTextView tvComplianceType,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvFrom,
      @NonNull CustomTextView tvItemId, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvResolutionDate, @NonNull CustomTextView tvResolutionDeadline,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incDescriSection = incDescriSection;
    this.incEditHeaderToolbar = incEditHeaderToolbar;
    this.incNoteSection = incNoteSection;
    this.incTablayout = incTablayout;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.llCustomTab = llCustomTab;
    this.llTo = llTo;
    this.llToName = llToName;
    this.nsScrollView = nsScrollView;
    this.tvComplianceType = tvComplianceType;
    this.tvDate = tvDate;
    this.tvFrom = tvFrom;
    this.tvItemId = tvItemId;
    this.tvProject = tvProject;
    this.tvResolutionDate = tvResolutionDate;
    this.tvResolutionDeadline = tvResolutionDeadline;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * suited to an activity's setContentView.
   */
  @NonNull
  public static ActivityComplianceNoticePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplianceNoticePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, even when the caller asked to
    // attach. With true the inflater would return the parent, not the layout's own root, and bind
    // would then search and cast the wrong view. The parent is still passed so the root receives
    // layout params suited to it.
    View root = inflater.inflate(R.layout.activity_compliance_notice_preview, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and a null parent, addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed order, and the first one that findViewById cannot find ends the
   * search. For example, if tv_status is absent, every earlier lookup succeeds, id holds
   * R.id.tv_status, and tv_time is never looked up.
   */
  @NonNull
  public static ActivityComplianceNoticePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The labeled block has no loop; break missingId jumps straight past the return to the throw
    // below, carrying the failing id in the shared variable.
    missingId: {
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

      // Included layouts are found as plain View and then bound. The nested bind runs only after
      // the null check, so it never receives null, but it may throw for its own missing children.
      id = R.id.inc_createBYTxt;
      View inc_createBYTxt = rootView.findViewById(id);
      if (inc_createBYTxt == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(inc_createBYTxt);

      id = R.id.inc_customFieldDailylog;
      View inc_customFieldDailylog = rootView.findViewById(id);
      if (inc_customFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(inc_customFieldDailylog);

      id = R.id.inc_descriSection;
      View inc_descriSection = rootView.findViewById(id);
      if (inc_descriSection == null) {
        break missingId;
      }
      DescriptionSectionLayoutBinding binding_incDescriSection = DescriptionSectionLayoutBinding.bind(inc_descriSection);

      id = R.id.inc_editHeaderToolbar;
      View inc_editHeaderToolbar = rootView.findViewById(id);
      if (inc_editHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incEditHeaderToolbar = HeaderToolbarBinding.bind(inc_editHeaderToolbar);

      id = R.id.inc_noteSection;
      View inc_noteSection = rootView.findViewById(id);
      if (inc_noteSection == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNoteSection = NotesSectionLayoutBinding.bind(inc_noteSection);

      id = R.id.inc_Tablayout;
      View inc_Tablayout = rootView.findViewById(id);
      if (inc_Tablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(inc_Tablayout);

      id = R.id.inc_txtNoAccessMSG;
      View inc_txtNoAccessMSG = rootView.findViewById(id);
      if (inc_txtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(inc_txtNoAccessMSG);

      // From here on, the views are used directly without wrapping, so each null check is the only
      // guard before the view reaches the constructor.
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

      id = R.id.tv_compliance_type;
      CustomTextView tvComplianceType = rootView.findViewById(id);
      if (tvComplianceType == null) {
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

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_resolution_date;
      CustomTextView tvResolutionDate = rootView.findViewById(id);
      if (tvResolutionDate == null) {
        break missingId;
      }

      id = R.id.tv_resolution_deadline;
      CustomTextView tvResolutionDeadline = rootView.findViewById(id);
      if (tvResolutionDeadline == null) {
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

      // Reached only when all twenty-two lookups succeed. The cast of rootView throws
      // ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityComplianceNoticePreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText, binding_incCreateBYTxt, binding_incCustomFieldDailylog, binding_incDescriSection,
          binding_incEditHeaderToolbar, binding_incNoteSection, binding_incTablayout,
          binding_incTxtNoAccessMSG, llCustomTab, llTo, llToName, nsScrollView, tvComplianceType,
          tvDate, tvFrom, tvItemId, tvProject, tvResolutionDate, tvResolutionDeadline, tvStatus,
          tvTime);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception, not a null return, so callers never have to
    // check the result of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
