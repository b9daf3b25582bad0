/*
 * Binds the views of the to-do editing layout into one object with typed fields. The inflate
 * overloads turn the layout into a view tree and pass its root to bind. bind looks up each
 * required child by id and, only when all are found, builds the binding through the private
 * constructor. Callers then use getRoot for the whole tree, or the public fields for single
 * widgets, with no further lookups.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Instances are only made by bind, so every public field refers to a view that was found under the
 * root, and none of them is null.
 */
public final class ActivityEditToDosBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkPrivate;

  @NonNull
  public final CustomLanguageCheckBox checkSaveTodo;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final LinearEditTextView letDueDate;

  @NonNull
  public final LinearEditTextView letPriority;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTags;

  @NonNull
  public final LinearEditTextView letTaskName;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCheckList;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final MultiLineEditTextView mleDetailedDesc;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final RecyclerView rvCheckList;

  @NonNull
  public final CustomTextView tvAddSection;

  @NonNull
  public final CustomTextView tvUseTemplate;

  /**
   * Only stores its arguments. All null checks happen earlier in bind, so this constructor does no
   * checking of its own.
   */
  private ActivityEditToDosBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkPrivate,
      @NonNull CustomLanguageCheckBox checkSaveTodo,
      @NonNull CustomLanguageCheckBox checkShareWithClient,
      @NonNull LinearEditTextView letAssignedTo, @NonNull LinearEditTextView letDueDate,
      @NonNull LinearEditTextView letPriority, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letStatus, @NonNull LinearEditTextView letTags,
      @NonNull LinearEditTextView letTaskName, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llCheckList, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llDetailTab, @NonNull MultiLineEditTextView mleDetailedDesc,
      @NonNull NestedScrollView nsScrollView, @NonNull RecyclerView rvCheckList,
      @NonNull CustomTextView tvAddSection, @NonNull CustomTextView tvUseTemplate) {
    this.rootView = rootView;
    this.checkPrivate = checkPrivate;
    this.checkSaveTodo = checkSaveTodo;
    this.checkShareWithClient = checkShareWithClient;
    this.letAssignedTo = letAssignedTo;
    this.letDueDate = letDueDate;
    this.letPriority = letPriority;
    this.letProject = letProject;
    this.letStatus = letStatus;
    this.letTags = letTags;
    this.letTaskName = letTaskName;
    this.llBottomView = llBottomView;
    this.llCheckList = llCheckList;
    this.llCustomTab = llCustomTab;
    this.llDetailTab = llDetailTab;
    this.mleDetailedDesc = mleDetailedDesc;
    this.nsScrollView = nsScrollView;
    this.rvCheckList = rvCheckList;
    this.tvAddSection = tvAddSection;
    this.tvUseTemplate = tvUseTemplate;
  }

  /**
   * Returns the same root view each time. An activity would pass it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the inflater has no parent
   * from which to take layout parameters for the root.
   */
  @NonNull
  public static ActivityEditToDosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced when the root
   * is added.
   */
  @NonNull
  public static ActivityEditToDosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand on the next lines still lets a non-null
    // parent supply layout parameters for the root. Because the inflater does not attach, it
    // returns the inflated root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_edit_to_dos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first required id it cannot find, instead of returning a binding with null
   * fields.
   */
  @NonNull
  public static ActivityEditToDosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. A break out of this labeled block
    // therefore leaves id naming the view that failed, and the code after the block uses it for
    // the error message.
    missingId: {
      id = R.id.checkPrivate;
      // The lookup searches under rootView by resource id. The typed local relies on the layout
      // declaring that id on a view of this class.
      CustomLanguageCheckBox checkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivate == null) {
        // This first break skips every later lookup. Only the first missing id in this order is
        // reported, even if several ids are absent.
        break missingId;
      }

      id = R.id.checkSaveTodo;
      CustomLanguageCheckBox checkSaveTodo = ViewBindings.findChildViewById(rootView, id);
      if (checkSaveTodo == null) {
        break missingId;
      }

      id = R.id.checkShareWithClient;
      CustomLanguageCheckBox checkShareWithClient = ViewBindings.findChildViewById(rootView, id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      id = R.id.let_assigned_to;
      LinearEditTextView letAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.let_due_date;
      LinearEditTextView letDueDate = ViewBindings.findChildViewById(rootView, id);
      if (letDueDate == null) {
        break missingId;
      }

      id = R.id.let_priority;
      LinearEditTextView letPriority = ViewBindings.findChildViewById(rootView, id);
      if (letPriority == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_tags;
      LinearEditTextView letTags = ViewBindings.findChildViewById(rootView, id);
      if (letTags == null) {
        break missingId;
      }

      id = R.id.let_task_name;
      LinearEditTextView letTaskName = ViewBindings.findChildViewById(rootView, id);
      if (letTaskName == null) {
        break missingId;
      }

      // The three LinearLayout fields below are matched to their ids in the same order as in the
      // constructor, because each local is passed by position in the constructor call.
      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_checkList;
      LinearLayout llCheckList = ViewBindings.findChildViewById(rootView, id);
      if (llCheckList == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (llDetailTab == null) {
        break missingId;
      }

      id = R.id.mle_detailed_desc;
      MultiLineEditTextView mleDetailedDesc = ViewBindings.findChildViewById(rootView, id);
      if (mleDetailedDesc == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rv_check_list;
      RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckList == null) {
        break missingId;
      }

      id = R.id.tv_add_section;
      CustomTextView tvAddSection = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSection == null) {
        break missingId;
      }

      id = R.id.tv_use_template;
      CustomTextView tvUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTemplate == null) {
        break missingId;
      }

      // This line is reached only after all nineteen lookups succeed. The cast requires that the
      // root of the layout is a LinearLayout. Any other view type throws ClassCastException here,
      // not the missing-view error.
      return new ActivityEditToDosBinding((LinearLayout) rootView, checkPrivate, checkSaveTodo,
          checkShareWithClient, letAssignedTo, letDueDate, letPriority, letProject, letStatus,
          letTags, letTaskName, llBottomView, llCheckList, llCustomTab, llDetailTab,
          mleDetailedDesc, nsScrollView, rvCheckList, tvAddSection, tvUseTemplate);
    }
    // Turns the numeric id into its full resource name so that the message is readable. For
    // example, if only let_due_date were missing, the lookups would stop there, id would equal
    // R.id.let_due_date, and the name would look like "com.torvenor:id/let_due_date".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch this case must
    // catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
