/*
 * Ties the views of the schedule notice preview layout to typed fields, so callers can read them
 * without searching the tree. A caller either inflates the layout through inflate, which always
 * ends in bind, or passes an already inflated root straight to bind. bind looks up twenty views in
 * a fixed order and wraps the seven included sections in their own binding objects. It builds the
 * instance only when every lookup succeeds; otherwise it throws and names the first absent ID. All
 * fields are final, so an instance keeps pointing at the same view tree it was bound to.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityScheduleNoticePreviewBinding implements ViewBinding {
  /**
   * Root of the whole inflated layout. It is private and exposed through getRoot, and every public
   * field refers to a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Holds a child binding rather than a plain view. bind found the included section's top view and
   * passed it to that section's own bind, so the inner views are reached through this object.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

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
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvFrom;

  @NonNull
  public final CustomTextView tvItemId;

  @NonNull
  public final CustomTextView tvNoticeType;

  @NonNull
  public final CustomTextView tvOfDaysDelayed;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * It stores references and does no lookup.
   */
  private ActivityScheduleNoticePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView headerText, @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull HeaderToolbarBinding incHeaderToolbar, @NonNull NotesSectionLayoutBinding incNoteSection,
      @NonNull TablayoutBinding incTablayout, @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llTo,
      @NonNull LinearLayout llToName, @NonNull NestedScrollView nsScrollView,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvFrom,
      @NonNull CustomTextView tvItemId, @NonNull CustomTextView tvNoticeType,
      @NonNull CustomTextView tvOfDaysDelayed, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incEditCommonNote = incEditCommonNote;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoteSection = incNoteSection;
    this.incTablayout = incTablayout;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.llCustomTab = llCustomTab;
    this.llTo = llTo;
    this.llToName = llToName;
    this.nsScrollView = nsScrollView;
    this.tvDate = tvDate;
    this.tvFrom = tvFrom;
    this.tvItemId = tvItemId;
    this.tvNoticeType = tvNoticeType;
    this.tvOfDaysDelayed = tvOfDaysDelayed;
    this.tvProject = tvProject;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * Returns the same LinearLayout that bind received, which is what a screen passes to
   * setContentView or adds to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   * Use the three-argument form when a parent is available.
   */
  @NonNull
  public static ActivityScheduleNoticePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleNoticePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the view is added by hand below, after
    // inflation. The parent, when given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_schedule_notice_preview, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen in bind, so a layout missing any required ID fails here, possibly after
    // the view has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleNoticePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found. A pass in which every lookup succeeds returns from inside the block and never
    // reaches the code after it.
    missingId: {
      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      View incCreateBYTxt = rootView.findViewById(id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // For an included section, the found view is passed to that section's own bind, and the
      // wrapper, not the raw view, is what the constructor stores.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_customFieldDailylog;
      View incCustomFieldDailylog = rootView.findViewById(id);
      if (incCustomFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = rootView.findViewById(id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_noteSection;
      View incNoteSection = rootView.findViewById(id);
      if (incNoteSection == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNoteSection = NotesSectionLayoutBinding.bind(incNoteSection);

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

      id = R.id.tv_notice_type;
      CustomTextView tvNoticeType = rootView.findViewById(id);
      if (tvNoticeType == null) {
        break missingId;
      }

      id = R.id.tv_of_days_delayed;
      CustomTextView tvOfDaysDelayed = rootView.findViewById(id);
      if (tvOfDaysDelayed == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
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

      // Reached only when all twenty lookups succeed. The cast requires the root passed in to be a
      // LinearLayout; otherwise a ClassCastException is thrown here even though every child was
      // found.
      return new ActivityScheduleNoticePreviewBinding((LinearLayout) rootView, headerText,
          binding_incCreateBYTxt, binding_incCustomFieldDailylog, binding_incEditCommonNote,
          binding_incHeaderToolbar, binding_incNoteSection, binding_incTablayout,
          binding_incTxtNoAccessMSG, llCustomTab, llTo, llToName, nsScrollView, tvDate, tvFrom,
          tvItemId, tvNoticeType, tvOfDaysDelayed, tvProject, tvStatus, tvTime);
    }
    // Turns the numeric ID into its resource name for the message. For example, if tv_date is
    // absent, the lookups stop there, the later tv_ lookups are skipped, and the message reads
    // "Missing required view with ID: " followed by a name of the form package:id/tv_date. Only
    // the first absent view is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
