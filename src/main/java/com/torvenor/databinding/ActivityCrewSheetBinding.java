/*
 * Binds the activity_crew_sheet layout: each required child view is found by id once and held in a
 * final field for callers. inflate builds the layout, optionally attaches it to a parent, and then
 * calls bind. bind looks up the views in a fixed order and throws a NullPointerException naming
 * the first one that is missing. The layout's two scroll views and two lists are all required, so
 * a tree lacking either one cannot be bound.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Immutable view holder. Its references are fixed at construction and belong to a single inflated
 * tree.
 */
public final class ActivityCrewSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvData;

  @NonNull
  public final EditCommonNotes editCommonNotesPreview;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letSupervisor;

  @NonNull
  public final LinearEditTextView letWorkDate;

  @NonNull
  public final NestedScrollView nsEditView;

  @NonNull
  public final NestedScrollView nsPreview;

  @NonNull
  public final RecyclerView rvEmployees;

  @NonNull
  public final RecyclerView rvEmployeesPreview;

  @NonNull
  public final CustomTextView textLastEditBy;

  @NonNull
  public final LanguageTextView tvAddMe;

  @NonNull
  public final LanguageTextView tvAddNewEntry;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvSupervisor;

  @NonNull
  public final CustomTextView tvWorkDate;

  /**
   * Private and without checks, because bind calls it only after confirming every view is present.
   */
  private ActivityCrewSheetBinding(@NonNull LinearLayout rootView, @NonNull CardView cvData,
      @NonNull EditCommonNotes editCommonNotesPreview, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letSupervisor, @NonNull LinearEditTextView letWorkDate,
      @NonNull NestedScrollView nsEditView, @NonNull NestedScrollView nsPreview,
      @NonNull RecyclerView rvEmployees, @NonNull RecyclerView rvEmployeesPreview,
      @NonNull CustomTextView textLastEditBy, @NonNull LanguageTextView tvAddMe,
      @NonNull LanguageTextView tvAddNewEntry, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvSupervisor, @NonNull CustomTextView tvWorkDate) {
    this.rootView = rootView;
    this.cvData = cvData;
    this.editCommonNotesPreview = editCommonNotesPreview;
    this.letProject = letProject;
    this.letSupervisor = letSupervisor;
    this.letWorkDate = letWorkDate;
    this.nsEditView = nsEditView;
    this.nsPreview = nsPreview;
    this.rvEmployees = rvEmployees;
    this.rvEmployeesPreview = rvEmployeesPreview;
    this.textLastEditBy = textLastEditBy;
    this.tvAddMe = tvAddMe;
    this.tvAddNewEntry = tvAddNewEntry;
    this.tvProject = tvProject;
    this.tvSupervisor = tvSupervisor;
    this.tvWorkDate = tvWorkDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root's layout_* attributes are then not resolved
   * against any container.
   */
  @NonNull
  public static ActivityCrewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since it receives addView.
   */
  @NonNull
  public static ActivityCrewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root itself. Attaching is done
    // by hand afterwards, so bind always receives the LinearLayout root and never the parent.
    View root = inflater.inflate(R.layout.activity_crew_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required children of rootView, which must be a LinearLayout, or throws a
   * NullPointerException naming the first absent id. It works on any tree with the needed ids, not
   * only one created by inflate.
   */
  @NonNull
  public static ActivityCrewSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. For example,
    // if only rv_employees is absent, the earlier lookups succeed and the error names
    // rv_employees.
    missingId: {
      id = R.id.cv_data;
      CardView cvData = rootView.findViewById(id);
      if (cvData == null) {
        break missingId;
      }

      id = R.id.editCommonNotesPreview;
      EditCommonNotes editCommonNotesPreview = rootView.findViewById(id);
      if (editCommonNotesPreview == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_supervisor;
      LinearEditTextView letSupervisor = rootView.findViewById(id);
      if (letSupervisor == null) {
        break missingId;
      }

      id = R.id.let_work_date;
      LinearEditTextView letWorkDate = rootView.findViewById(id);
      if (letWorkDate == null) {
        break missingId;
      }

      id = R.id.ns_edit_view;
      NestedScrollView nsEditView = rootView.findViewById(id);
      if (nsEditView == null) {
        break missingId;
      }

      id = R.id.ns_preview;
      NestedScrollView nsPreview = rootView.findViewById(id);
      if (nsPreview == null) {
        break missingId;
      }

      id = R.id.rv_employees;
      RecyclerView rvEmployees = rootView.findViewById(id);
      if (rvEmployees == null) {
        break missingId;
      }

      id = R.id.rv_employees_preview;
      RecyclerView rvEmployeesPreview = rootView.findViewById(id);
      if (rvEmployeesPreview == null) {
        break missingId;
      }

      id = R.id.textLastEditBy;
      CustomTextView textLastEditBy = rootView.findViewById(id);
      if (textLastEditBy == null) {
        break missingId;
      }

      id = R.id.tv_add_me;
      LanguageTextView tvAddMe = rootView.findViewById(id);
      if (tvAddMe == null) {
        break missingId;
      }

      id = R.id.tv_add_new_entry;
      LanguageTextView tvAddNewEntry = rootView.findViewById(id);
      if (tvAddNewEntry == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_supervisor;
      CustomTextView tvSupervisor = rootView.findViewById(id);
      if (tvSupervisor == null) {
        break missingId;
      }

      id = R.id.tv_work_date;
      CustomTextView tvWorkDate = rootView.findViewById(id);
      if (tvWorkDate == null) {
        break missingId;
      }

      // Only reached when every lookup found a view. The cast fails with ClassCastException if the
      // root is another view type.
      return new ActivityCrewSheetBinding((LinearLayout) rootView, cvData, editCommonNotesPreview,
          letProject, letSupervisor, letWorkDate, nsEditView, nsPreview, rvEmployees,
          rvEmployeesPreview, textLastEditBy, tvAddMe, tvAddNewEntry, tvProject, tvSupervisor,
          tvWorkDate);
    }
    // getResourceName gives the package:type/entry form of the missing id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
