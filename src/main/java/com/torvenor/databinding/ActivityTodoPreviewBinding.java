/*
 * Turns the inflated activity_todo_preview layout into one object whose final fields point at its
 * views, so callers reach each view without their own findViewById calls. inflate builds the view
 * tree from the layout resource, may add it to a parent, and hands the root to bind. bind can also
 * be called alone on a tree inflated elsewhere. bind looks up every id in a fixed order, wraps
 * each included layout in its own binding class as it goes, and calls the private constructor only
 * after all lookups succeed. The first id that finds nothing ends the lookups and becomes a
 * NullPointerException naming that resource.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds activity_todo_preview's root and twenty-seven views, all non-null after bind. They may sit at
 * any depth under the root, because findViewById searches the whole subtree, including inside
 * nsScrollView.
 */
public final class ActivityTodoPreviewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as ViewBinding requires. bind fills it by casting
   * the view it was given, so the layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final CustomLanguageCheckBox checkPrivate;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Each inc field holds the result of that binding class's own bind, called on the view found
   * under the include id, rather than the view itself.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog;

  @NonNull
  public final DescriptionSectionLayoutBinding incDescriptionSectionLayout;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNoteLayout;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final TextviewNoAccessMessageBinding incTextviewNoAccessMessage;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout llAssign;

  @NonNull
  public final LinearLayout llAssignTo;

  @NonNull
  public final LinearLayout llCheckList;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llToName;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final RecyclerView rvCheckList;

  @NonNull
  public final CustomTextView tvDueDate;

  @NonNull
  public final CustomTextView tvPriority;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final LanguageTextView tvProjectLabel;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvTaskName;

  /**
   * Private, so bind is the only way to get an instance and every field comes from a successful
   * lookup. Parameters arrive in the same order as the fields are declared.
   */
  private ActivityTodoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox checkPrivate,
      @NonNull CustomLanguageCheckBox checkShareWithClient, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding incCreatedByTextview,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog,
      @NonNull DescriptionSectionLayoutBinding incDescriptionSectionLayout,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNoteLayout,
      @NonNull HeaderToolbarBinding incHeaderToolbar, @NonNull TablayoutBinding incTablayout,
      @NonNull TextviewNoAccessMessageBinding incTextviewNoAccessMessage,
      @NonNull AppCompatImageView ivRedirectProject, @NonNull LinearLayout llAssign,
      @NonNull LinearLayout llAssignTo, @NonNull LinearLayout llCheckList,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llProject,
      @NonNull LinearLayout llToName, @NonNull NestedScrollView nsScrollView,
      @NonNull RecyclerView rvCheckList, @NonNull CustomTextView tvDueDate,
      @NonNull CustomTextView tvPriority, @NonNull CustomTextView tvProject,
      @NonNull LanguageTextView tvProjectLabel, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvTags, @NonNull CustomTextView tvTaskName) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.checkPrivate = checkPrivate;
    this.checkShareWithClient = checkShareWithClient;
    this.headerText = headerText;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incCustomFieldsDailyLog = incCustomFieldsDailyLog;
    this.incDescriptionSectionLayout = incDescriptionSectionLayout;
    this.incEditCommonNoteLayout = incEditCommonNoteLayout;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incTablayout = incTablayout;
    this.incTextviewNoAccessMessage = incTextviewNoAccessMessage;
    this.ivRedirectProject = ivRedirectProject;
    this.llAssign = llAssign;
    this.llAssignTo = llAssignTo;
    this.llCheckList = llCheckList;
    this.llCustomTab = llCustomTab;
    this.llProject = llProject;
    this.llToName = llToName;
    this.nsScrollView = nsScrollView;
    this.rvCheckList = rvCheckList;
    this.tvDueDate = tvDueDate;
    this.tvPriority = tvPriority;
    this.tvProject = tvProject;
    this.tvProjectLabel = tvProjectLabel;
    this.tvStatus = tvStatus;
    this.tvTags = tvTags;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received. After inflate(inflater, parent, true) it
    // is the child added to parent, not parent itself.
    return rootView;
  }

  @NonNull
  public static ActivityTodoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root, so the code that
    // later attaches the root decides how it is laid out.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityTodoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // from parent while still returning the inflated root. With attachToRoot true it would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_todo_preview, parent, false);
    if (attachToParent) {
      // Adding the root here gives the same placement that attachToRoot true would, using the
      // LayoutParams set during inflation.
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception comes after the
    // root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTodoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before calling findViewById, so a break leaves id naming the
    // view just tried, and later ids are never looked up. For example, if tv_priority is absent
    // but tv_due_date and everything before it exist, the block exits with id equal to
    // R.id.tv_priority. In that case tv_project through tv_task_name are skipped.
    missingId: {
      id = R.id.attachmentViewPreview;
      // findViewById checks rootView and then its descendants and returns the first match. The
      // result is assigned without checking its class, so a view of another class under this id
      // throws ClassCastException here rather than reaching the missing-id path.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.checkPrivate;
      CustomLanguageCheckBox checkPrivate = rootView.findViewById(id);
      if (checkPrivate == null) {
        break missingId;
      }

      id = R.id.checkShareWithClient;
      CustomLanguageCheckBox checkShareWithClient = rootView.findViewById(id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_created_by_textview;
      View incCreatedByTextview = rootView.findViewById(id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      // The nested bind runs as soon as its include is found, before any later id is checked. This
      // method has no try block, so anything that bind throws, including its own missing-view
      // error, leaves here unchanged.
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_custom_fields_daily_log;
      View incCustomFieldsDailyLog = rootView.findViewById(id);
      if (incCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldsDailyLog);

      id = R.id.inc_description_section_layout;
      View incDescriptionSectionLayout = rootView.findViewById(id);
      if (incDescriptionSectionLayout == null) {
        break missingId;
      }
      DescriptionSectionLayoutBinding binding_incDescriptionSectionLayout = DescriptionSectionLayoutBinding.bind(incDescriptionSectionLayout);

      id = R.id.inc_edit_common_note_layout;
      View incEditCommonNoteLayout = rootView.findViewById(id);
      if (incEditCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incEditCommonNoteLayout);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_Tablayout;
      View incTablayout = rootView.findViewById(id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      id = R.id.inc_textview_no_access_message;
      View incTextviewNoAccessMessage = rootView.findViewById(id);
      if (incTextviewNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTextviewNoAccessMessage = TextviewNoAccessMessageBinding.bind(incTextviewNoAccessMessage);

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.ll_assign;
      LinearLayout llAssign = rootView.findViewById(id);
      if (llAssign == null) {
        break missingId;
      }

      id = R.id.ll_assign_to;
      LinearLayout llAssignTo = rootView.findViewById(id);
      if (llAssignTo == null) {
        break missingId;
      }

      id = R.id.ll_checkList;
      LinearLayout llCheckList = rootView.findViewById(id);
      if (llCheckList == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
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

      id = R.id.rv_check_list;
      RecyclerView rvCheckList = rootView.findViewById(id);
      if (rvCheckList == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      CustomTextView tvDueDate = rootView.findViewById(id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      CustomTextView tvPriority = rootView.findViewById(id);
      if (tvPriority == null) {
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

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      CustomTextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast assumes the root is a
      // LinearLayout, so any other root class throws ClassCastException here, after all lookups
      // have passed.
      return new ActivityTodoPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          checkPrivate, checkShareWithClient, headerText, binding_incCreatedByTextview,
          binding_incCustomFieldsDailyLog, binding_incDescriptionSectionLayout,
          binding_incEditCommonNoteLayout, binding_incHeaderToolbar, binding_incTablayout,
          binding_incTextviewNoAccessMessage, ivRedirectProject, llAssign, llAssignTo, llCheckList,
          llCustomTab, llProject, llToName, nsScrollView, rvCheckList, tvDueDate, tvPriority,
          tvProject, tvProjectLabel, tvStatus, tvTags, tvTaskName);
    }
    // getResourceName yields the full package:type/entry form, for example
    // com.torvenor:id/tv_tags, and that string is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull promise: callers either get a
    // binding with every field filled or an exception naming the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
