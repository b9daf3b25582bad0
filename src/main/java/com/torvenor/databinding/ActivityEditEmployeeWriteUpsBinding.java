/*
 * Wraps the activity_edit_employee_write_ups screen, whose root is a LinearLayout, and exposes six
 * LinearEditTextView fields looked up by ID. inflate builds the tree and passes it to bind. bind
 * checks the six IDs in order, builds the binding only when all are present, and otherwise throws
 * an exception naming the first missing ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ActivityEditEmployeeWriteUpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearEditTextView letAssociatedIncident;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letDisciplineType;

  @NonNull
  public final LinearEditTextView letEmployee;

  @NonNull
  public final LinearEditTextView letOccurrence;

  @NonNull
  public final LinearEditTextView letWitnesses;

  /**
   * Every parameter after rootView has the same type, so only the argument order in bind ties each
   * field to the view found under its own ID.
   */
  private ActivityEditEmployeeWriteUpsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearEditTextView letAssociatedIncident, @NonNull LinearEditTextView letDate,
      @NonNull LinearEditTextView letDisciplineType, @NonNull LinearEditTextView letEmployee,
      @NonNull LinearEditTextView letOccurrence, @NonNull LinearEditTextView letWitnesses) {
    this.rootView = rootView;
    this.letAssociatedIncident = letAssociatedIncident;
    this.letDate = letDate;
    this.letDisciplineType = letDisciplineType;
    this.letEmployee = letEmployee;
    this.letOccurrence = letOccurrence;
    this.letWitnesses = letWitnesses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditEmployeeWriteUpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, inflate returns the layout's root instead of parent. Attaching
   * happens afterward and needs a non-null parent.
   */
  @NonNull
  public static ActivityEditEmployeeWriteUpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_employee_write_ups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditEmployeeWriteUpsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // A break from this labeled block skips the constructor and falls through to the exception.
    missingId: {
      id = R.id.let_associated_incident;
      LinearEditTextView letAssociatedIncident = ViewBindings.findChildViewById(rootView, id);
      if (letAssociatedIncident == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_discipline_type;
      LinearEditTextView letDisciplineType = ViewBindings.findChildViewById(rootView, id);
      if (letDisciplineType == null) {
        break missingId;
      }

      id = R.id.let_employee;
      LinearEditTextView letEmployee = ViewBindings.findChildViewById(rootView, id);
      if (letEmployee == null) {
        break missingId;
      }

      id = R.id.let_occurrence;
      LinearEditTextView letOccurrence = ViewBindings.findChildViewById(rootView, id);
      if (letOccurrence == null) {
        break missingId;
      }

      id = R.id.let_witnesses;
      LinearEditTextView letWitnesses = ViewBindings.findChildViewById(rootView, id);
      if (letWitnesses == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The cast requires the root to be a
      // LinearLayout.
      return new ActivityEditEmployeeWriteUpsBinding((LinearLayout) rootView,
          letAssociatedIncident, letDate, letDisciplineType, letEmployee, letOccurrence,
          letWitnesses);
    }
    // Converts the numeric ID into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
