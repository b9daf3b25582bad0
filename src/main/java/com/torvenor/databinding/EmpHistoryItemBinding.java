/*
 * Binds the emp_history_item layout, a LinearLayout root holding eight table views, each of a
 * different custom type. The inflate overloads only create the root view and hand it to bind. bind
 * looks up the eight views in a fixed order and builds the binding only when every lookup returns
 * a view. Otherwise it throws, naming the first id it could not find. The public final fields give
 * holders direct access to each table with no further lookups.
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
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.EmailsTableView;
import com.torvenor.ui.views.EmployeeTimeCardsTableView;
import com.torvenor.ui.views.FormsTableView;
import com.torvenor.ui.views.IncidentsTableView;
import com.torvenor.ui.views.ProjectTableView;
import com.torvenor.ui.views.SafetyMeetingTableView;
import com.torvenor.ui.views.WriteUpsTableView;

public final class EmpHistoryItemBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout, and returned by getRoot so the caller can
   * place the whole item in a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DocumentWriterTableView vDocument;

  @NonNull
  public final EmailsTableView vEmail;

  @NonNull
  public final FormsTableView vForms;

  @NonNull
  public final IncidentsTableView vIncident;

  @NonNull
  public final ProjectTableView vProject;

  @NonNull
  public final SafetyMeetingTableView vSafety;

  @NonNull
  public final EmployeeTimeCardsTableView vTimecard;

  @NonNull
  public final WriteUpsTableView vWriteUps;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private EmpHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull DocumentWriterTableView vDocument, @NonNull EmailsTableView vEmail,
      @NonNull FormsTableView vForms, @NonNull IncidentsTableView vIncident,
      @NonNull ProjectTableView vProject, @NonNull SafetyMeetingTableView vSafety,
      @NonNull EmployeeTimeCardsTableView vTimecard, @NonNull WriteUpsTableView vWriteUps) {
    this.rootView = rootView;
    this.vDocument = vDocument;
    this.vEmail = vEmail;
    this.vForms = vForms;
    this.vIncident = vIncident;
    this.vProject = vProject;
    this.vSafety = vSafety;
    this.vTimecard = vTimecard;
    this.vWriteUps = vWriteUps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-derived layout parameters, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView runs only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.emp_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpHistoryItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Each step sets id first and breaks out on a null result. The success path returns inside the
    // block, so the code after it runs only after a break. Java accepts reading id there because
    // every break follows an assignment.
    missingId: {
      id = R.id.v_document;
      DocumentWriterTableView vDocument = ViewBindings.findChildViewById(rootView, id);
      if (vDocument == null) {
        break missingId;
      }

      id = R.id.v_email;
      EmailsTableView vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.id.v_forms;
      FormsTableView vForms = ViewBindings.findChildViewById(rootView, id);
      if (vForms == null) {
        break missingId;
      }

      id = R.id.v_incident;
      IncidentsTableView vIncident = ViewBindings.findChildViewById(rootView, id);
      if (vIncident == null) {
        break missingId;
      }

      id = R.id.v_project;
      ProjectTableView vProject = ViewBindings.findChildViewById(rootView, id);
      if (vProject == null) {
        break missingId;
      }

      id = R.id.v_safety;
      SafetyMeetingTableView vSafety = ViewBindings.findChildViewById(rootView, id);
      if (vSafety == null) {
        break missingId;
      }

      id = R.id.v_timecard;
      EmployeeTimeCardsTableView vTimecard = ViewBindings.findChildViewById(rootView, id);
      if (vTimecard == null) {
        break missingId;
      }

      id = R.id.v_write_ups;
      WriteUpsTableView vWriteUps = ViewBindings.findChildViewById(rootView, id);
      if (vWriteUps == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new EmpHistoryItemBinding((LinearLayout) rootView, vDocument, vEmail, vForms,
          vIncident, vProject, vSafety, vTimecard, vWriteUps);
    }
    // For example, if the first four views are found but v_project is not, id holds R.id.v_project
    // and the message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
