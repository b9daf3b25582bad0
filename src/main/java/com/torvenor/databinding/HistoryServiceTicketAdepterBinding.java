/*
 * Binds one row of the history_service_ticket_adepter layout: a LinearLayout root, a nested
 * divider binding and five CustomTextViews for date and time, note, technician, summary and time
 * of job. Both inflate overloads end in bind, which is the only caller of the private constructor.
 * The divider is found as a plain view and wrapped with DividerBinding.bind before the text views
 * are looked up. mainview is the root object itself. Any missing view stops bind with an exception
 * that names its ID.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class HistoryServiceTicketAdepterBinding implements ViewBinding {
  /**
   * Same object as mainview; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with ID ll_divider, not the view itself.
   */
  @NonNull
  public final DividerBinding llDivider;

  @NonNull
  public final LinearLayout mainview;

  @NonNull
  public final CustomTextView txtDateTime;

  @NonNull
  public final CustomTextView txtNote;

  @NonNull
  public final CustomTextView txtServiceTechnician;

  @NonNull
  public final CustomTextView txtSummary;

  @NonNull
  public final CustomTextView txtTimeOfJob;

  /**
   * Private; bind supplies every argument after checking it.
   */
  private HistoryServiceTicketAdepterBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding llDivider, @NonNull LinearLayout mainview,
      @NonNull CustomTextView txtDateTime, @NonNull CustomTextView txtNote,
      @NonNull CustomTextView txtServiceTechnician, @NonNull CustomTextView txtSummary,
      @NonNull CustomTextView txtTimeOfJob) {
    this.rootView = rootView;
    this.llDivider = llDivider;
    this.mainview = mainview;
    this.txtDateTime = txtDateTime;
    this.txtNote = txtNote;
    this.txtServiceTechnician = txtServiceTechnician;
    this.txtSummary = txtSummary;
    this.txtTimeOfJob = txtTimeOfJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryServiceTicketAdepterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and added to parent only when attachToParent is true.
   * With a null parent, that add throws a NullPointerException.
   */
  @NonNull
  public static HistoryServiceTicketAdepterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_service_ticket_adepter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryServiceTicketAdepterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it holding the missing view's ID. For
    // example, if the divider and txtDateTime are found but txtNote is not, the message names
    // txtNote.
    missingId: {
      id = R.id.ll_divider;
      View llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }
      // The divider view is handed to DividerBinding.bind, which builds the nested binding from
      // it.
      DividerBinding binding_llDivider = DividerBinding.bind(llDivider);

      // mainview is the root itself and needs no lookup. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout mainview = (LinearLayout) rootView;

      id = R.id.txtDateTime;
      CustomTextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txtNote;
      CustomTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtServiceTechnician;
      CustomTextView txtServiceTechnician = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceTechnician == null) {
        break missingId;
      }

      id = R.id.txtSummary;
      CustomTextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.txtTimeOfJob;
      CustomTextView txtTimeOfJob = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeOfJob == null) {
        break missingId;
      }

      return new HistoryServiceTicketAdepterBinding((LinearLayout) rootView, binding_llDivider,
          mainview, txtDateTime, txtNote, txtServiceTechnician, txtSummary, txtTimeOfJob);
    }
    // Reached only by a break. The last ID tried is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
