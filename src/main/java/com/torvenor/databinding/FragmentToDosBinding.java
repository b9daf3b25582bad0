/*
 * Inflates the fragment_to_dos layout and holds typed references to its LinearLayout root and
 * seventeen descendant views, so callers reach them as final fields instead of repeating ID
 * lookups. Construction runs one way. Either inflate method builds the view tree and hands it to
 * bind. bind looks up every required ID in a fixed order, then either builds the object in one
 * step through the private constructor or throws. Once built, the fields never change, so the
 * binding stays tied to that one inflated tree.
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
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.ToDoCheckListView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Instances come only from inflate or bind, because the constructor is private, and each one wraps
 * exactly one inflated tree.
 */
@SuppressWarnings("all")
public final class FragmentToDosBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout; it is the
   * same object bind received, after the cast.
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
  public final CustomEditText etTime;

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
  public final LinearLayout llDetailTab;

  @NonNull
  public final MultiLineEditTextView mleDetailedDesc;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final ToDoCheckListView todoCheckListView;

  @NonNull
  public final LanguageTextView tvAddSection;

  @NonNull
  public final LanguageTextView tvUseTemplate;

  /**
   * Stores the resolved views without checking them; bind is the only caller and passes views it
   * has already confirmed are non-null.
   */
  private FragmentToDosBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkPrivate, @NonNull CustomLanguageCheckBox checkSaveTodo,
      @NonNull CustomLanguageCheckBox checkShareWithClient, @NonNull CustomEditText etTime,
      @NonNull LinearEditTextView letAssignedTo, @NonNull LinearEditTextView letDueDate,
      @NonNull LinearEditTextView letPriority, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letStatus, @NonNull LinearEditTextView letTags,
      @NonNull LinearEditTextView letTaskName, @NonNull LinearLayout llDetailTab,
      @NonNull MultiLineEditTextView mleDetailedDesc, @NonNull NestedScrollView nsScrollView,
      @NonNull ToDoCheckListView todoCheckListView, @NonNull LanguageTextView tvAddSection,
      @NonNull LanguageTextView tvUseTemplate) {
    this.rootView = rootView;
    this.checkPrivate = checkPrivate;
    this.checkSaveTodo = checkSaveTodo;
    this.checkShareWithClient = checkShareWithClient;
    this.etTime = etTime;
    this.letAssignedTo = letAssignedTo;
    this.letDueDate = letDueDate;
    this.letPriority = letPriority;
    this.letProject = letProject;
    this.letStatus = letStatus;
    this.letTags = letTags;
    this.letTaskName = letTaskName;
    this.llDetailTab = llDetailTab;
    this.mleDetailedDesc = mleDetailedDesc;
    this.nsScrollView = nsScrollView;
    this.todoCheckListView = todoCheckListView;
    this.tvAddSection = tvAddSection;
    this.tvUseTemplate = tvUseTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false, so the
   * root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static FragmentToDosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root receives layout params generated for it,
   * and attachment is done separately with addView. A true attachToParent therefore needs a
   * non-null parent, since parent.addView is called on it.
   */
  @NonNull
  public static FragmentToDosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // what bind's LinearLayout cast needs.
    View root = inflater.inflate(R.layout.fragment_to_dos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so an attached root is already in the parent's hierarchy when it is
    // searched; either way the search covers only root's own subtree.
    return bind(root);
  }

  /**
   * Resolves each required ID among the descendants of rootView, in field order, and throws
   * NullPointerException naming the first one not found. For example, with checkPrivate present
   * but checkSaveTodo absent, id is R.id.checkSaveTodo when the block exits, and later IDs are
   * never looked up. rootView must be a LinearLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentToDosBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.checkPrivate;
      CustomLanguageCheckBox checkPrivate = ViewBindings.findChildViewById(rootView, id);
      if (checkPrivate == null) {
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

      id = R.id.et_time;
      CustomEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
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

      id = R.id.todoCheckListView;
      ToDoCheckListView todoCheckListView = ViewBindings.findChildViewById(rootView, id);
      if (todoCheckListView == null) {
        break missingId;
      }

      id = R.id.tv_add_section;
      LanguageTextView tvAddSection = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSection == null) {
        break missingId;
      }

      id = R.id.tv_use_template;
      LanguageTextView tvUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTemplate == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast expects the layout's root to
      // be a LinearLayout, matching the rootView field type.
      return new FragmentToDosBinding((LinearLayout) rootView, checkPrivate, checkSaveTodo,
          checkShareWithClient, etTime, letAssignedTo, letDueDate, letPriority, letProject,
          letStatus, letTags, letTaskName, llDetailTab, mleDetailedDesc, nsScrollView,
          todoCheckListView, tvAddSection, tvUseTemplate);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the message
    // names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
