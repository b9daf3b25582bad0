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
import com.torvenor.ui.views.CorrespondenceTableView;
import com.torvenor.ui.views.DailyLogsTableView;
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.FormsTableView;
import com.torvenor.ui.views.IncidentsTableView;
import com.torvenor.ui.views.InspectionTableView;
import com.torvenor.ui.views.NotesTableView;
import com.torvenor.ui.views.PermitTableView;
import com.torvenor.ui.views.PunchListTableView;
import com.torvenor.ui.views.STTableView;
import com.torvenor.ui.views.SafetyTableView;
import com.torvenor.ui.views.SubmittalsTableView;
import com.torvenor.ui.views.TodosTableView;

public final class ProjectNotesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CorrespondenceTableView vCorr;

  @NonNull
  public final DailyLogsTableView vDailyLogs;

  @NonNull
  public final DocumentWriterTableView vDocument;

  @NonNull
  public final FormsTableView vForm;

  @NonNull
  public final IncidentsTableView vIncident;

  @NonNull
  public final InspectionTableView vInspections;

  @NonNull
  public final NotesTableView vNotes;

  @NonNull
  public final PermitTableView vPermits;

  @NonNull
  public final PunchListTableView vPunchList;

  @NonNull
  public final SafetyTableView vSafety;

  @NonNull
  public final STTableView vServiceTicket;

  @NonNull
  public final SubmittalsTableView vSubmittal;

  @NonNull
  public final TodosTableView vTodo;

  /**
   * Private, so every instance comes from bind after all thirteen lookups have returned non-null
   * views.
   */
  private ProjectNotesItemBinding(@NonNull LinearLayout rootView,
      @NonNull CorrespondenceTableView vCorr, @NonNull DailyLogsTableView vDailyLogs,
      @NonNull DocumentWriterTableView vDocument, @NonNull FormsTableView vForm,
      @NonNull IncidentsTableView vIncident, @NonNull InspectionTableView vInspections,
      @NonNull NotesTableView vNotes, @NonNull PermitTableView vPermits,
      @NonNull PunchListTableView vPunchList, @NonNull SafetyTableView vSafety,
      @NonNull STTableView vServiceTicket, @NonNull SubmittalsTableView vSubmittal,
      @NonNull TodosTableView vTodo) {
    this.rootView = rootView;
    this.vCorr = vCorr;
    this.vDailyLogs = vDailyLogs;
    this.vDocument = vDocument;
    this.vForm = vForm;
    this.vIncident = vIncident;
    this.vInspections = vInspections;
    this.vNotes = vNotes;
    this.vPermits = vPermits;
    this.vPunchList = vPunchList;
    this.vSafety = vSafety;
    this.vServiceTicket = vServiceTicket;
    this.vSubmittal = vSubmittal;
    this.vTodo = vTodo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that contains all thirteen table views; this is the view to add to
    // a container or return from a fragment.
    return rootView;
  }

  @NonNull
  public static ProjectNotesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved and the result is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectNotesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve layout parameters; inflation never attaches here, and
    // addView below does so by hand, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.project_notes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectNotesItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.v_corr;
      // findChildViewById is generic, so if the view with this id is not of the declared table
      // class, the assignment throws ClassCastException rather than yielding null.
      CorrespondenceTableView vCorr = ViewBindings.findChildViewById(rootView, id);
      if (vCorr == null) {
        break missingId;
      }

      // Each step first stores the id it is about to try, so when a lookup returns null the id
      // left behind is exactly the missing one.
      id = R.id.v_daily_logs;
      DailyLogsTableView vDailyLogs = ViewBindings.findChildViewById(rootView, id);
      if (vDailyLogs == null) {
        break missingId;
      }

      id = R.id.v_document;
      DocumentWriterTableView vDocument = ViewBindings.findChildViewById(rootView, id);
      if (vDocument == null) {
        break missingId;
      }

      id = R.id.v_form;
      FormsTableView vForm = ViewBindings.findChildViewById(rootView, id);
      if (vForm == null) {
        break missingId;
      }

      id = R.id.v_incident;
      IncidentsTableView vIncident = ViewBindings.findChildViewById(rootView, id);
      if (vIncident == null) {
        break missingId;
      }

      id = R.id.v_inspections;
      InspectionTableView vInspections = ViewBindings.findChildViewById(rootView, id);
      if (vInspections == null) {
        break missingId;
      }

      id = R.id.v_notes;
      NotesTableView vNotes = ViewBindings.findChildViewById(rootView, id);
      if (vNotes == null) {
        break missingId;
      }

      id = R.id.v_permits;
      PermitTableView vPermits = ViewBindings.findChildViewById(rootView, id);
      if (vPermits == null) {
        break missingId;
      }

      id = R.id.v_punch_list;
      PunchListTableView vPunchList = ViewBindings.findChildViewById(rootView, id);
      if (vPunchList == null) {
        break missingId;
      }

      id = R.id.v_safety;
      SafetyTableView vSafety = ViewBindings.findChildViewById(rootView, id);
      if (vSafety == null) {
        break missingId;
      }

      // The field name vServiceTicket is bound to the layout id v_service_ticket and the
      // STTableView class.
      id = R.id.v_service_ticket;
      STTableView vServiceTicket = ViewBindings.findChildViewById(rootView, id);
      if (vServiceTicket == null) {
        break missingId;
      }

      id = R.id.v_submittal;
      SubmittalsTableView vSubmittal = ViewBindings.findChildViewById(rootView, id);
      if (vSubmittal == null) {
        break missingId;
      }

      id = R.id.v_todo;
      TodosTableView vTodo = ViewBindings.findChildViewById(rootView, id);
      if (vTodo == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast throws ClassCastException
      // if the bound view is not a LinearLayout.
      return new ProjectNotesItemBinding((LinearLayout) rootView, vCorr, vDailyLogs, vDocument,
          vForm, vIncident, vInspections, vNotes, vPermits, vPunchList, vSafety, vServiceTicket,
          vSubmittal, vTodo);
    }
    // Converts the failing int id to its resource name; with v_form and v_todo both absent, the
    // lookups stop at v_form, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
