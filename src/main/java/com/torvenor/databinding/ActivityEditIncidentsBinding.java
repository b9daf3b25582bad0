/*
 * Binds the activity_edit_incidents layout, giving typed access to its widgets: two CustomEditText
 * time inputs, LinearEditTextView and MultiLineEditTextView entries, YesNoToggleButton toggles, a
 * RecyclerView, three LinearLayouts and a CustomTextView. inflate creates the view tree from the
 * layout and hands the root to bind. bind resolves twenty-seven children by id in declaration
 * order and passes them to the private constructor. Instances exist only through bind, so every
 * public field of a returned binding is non-null and belongs to the tree that getRoot returns. The
 * first id not found ends the lookups with a NullPointerException.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Final with a private constructor, so bind is the sole factory. Adding a view means adding a
 * field, a constructor parameter and a lookup in bind, with the constructor arguments kept in the
 * parameter order.
 */
public final class ActivityEditIncidentsBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, narrowing the View type that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.cv_osha_log. Field names are camel-case forms of the snake-case ids, and every
   * id below maps to its field the same way.
   */
  @NonNull
  public final LinearLayout cvOshaLog;

  /**
   * The two time inputs are CustomEditText, while letDate and letNotifiedDate are
   * LinearEditTextView, so callers read time and date values through different widget classes.
   */
  @NonNull
  public final CustomEditText etNotifiedTime;

  @NonNull
  public final CustomEditText etTime;

  /**
   * There are eight LinearEditTextView fields, from letDate to letWitnesses, and bind checks them
   * in this same order.
   */
  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letIncident;

  @NonNull
  public final LinearEditTextView letIncidentType;

  @NonNull
  public final LinearEditTextView letNotifiedDate;

  @NonNull
  public final LinearEditTextView letPeopleInvolved;

  @NonNull
  public final LinearEditTextView letPeopleNotified;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letWitnesses;

  /**
   * llInjury and llNoteSection are plain LinearLayouts, so they are exposed as containers rather
   * than as inputs.
   */
  @NonNull
  public final LinearLayout llInjury;

  @NonNull
  public final LinearLayout llNoteSection;

  /**
   * There are seven MultiLineEditTextView fields. mleTToH is bound from R.id.mle_t_to_h, where
   * each single letter becomes its own capitalized segment.
   */
  @NonNull
  public final MultiLineEditTextView mleAcceptedTreatment;

  @NonNull
  public final MultiLineEditTextView mleIncidentDescription;

  @NonNull
  public final MultiLineEditTextView mleInjury;

  @NonNull
  public final MultiLineEditTextView mleOshaViolation;

  @NonNull
  public final MultiLineEditTextView mleReturnedToWork;

  @NonNull
  public final MultiLineEditTextView mleStepTaken;

  @NonNull
  public final MultiLineEditTextView mleTToH;

  /**
   * The binding locates rvOshaLog but sets no adapter or layout manager on it; a caller has to
   * supply both before it shows any items.
   */
  @NonNull
  public final RecyclerView rvOshaLog;

  /**
   * There are five YesNoToggleButton fields, from toggleAccTreatment to toggleTToH. Each is taken
   * directly from the layout, and this class sets no initial state on them.
   */
  @NonNull
  public final YesNoToggleButton toggleAccTreatment;

  @NonNull
  public final YesNoToggleButton toggleInjury;

  @NonNull
  public final YesNoToggleButton toggleOshaViolation;

  @NonNull
  public final YesNoToggleButton toggleReturnedToWork;

  @NonNull
  public final YesNoToggleButton toggleTToH;

  @NonNull
  public final CustomTextView tvAddOsha;

  /**
   * Assigns twenty-eight references without any checks, because bind has already rejected nulls
   * before calling it.
   */
  private ActivityEditIncidentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvOshaLog, @NonNull CustomEditText etNotifiedTime,
      @NonNull CustomEditText etTime, @NonNull LinearEditTextView letDate,
      @NonNull LinearEditTextView letIncident, @NonNull LinearEditTextView letIncidentType,
      @NonNull LinearEditTextView letNotifiedDate, @NonNull LinearEditTextView letPeopleInvolved,
      @NonNull LinearEditTextView letPeopleNotified, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letWitnesses, @NonNull LinearLayout llInjury,
      @NonNull LinearLayout llNoteSection, @NonNull MultiLineEditTextView mleAcceptedTreatment,
      @NonNull MultiLineEditTextView mleIncidentDescription, @NonNull MultiLineEditTextView mleInjury,
      @NonNull MultiLineEditTextView mleOshaViolation,
      @NonNull MultiLineEditTextView mleReturnedToWork, @NonNull MultiLineEditTextView mleStepTaken,
      @NonNull MultiLineEditTextView mleTToH, @NonNull RecyclerView rvOshaLog,
      @NonNull YesNoToggleButton toggleAccTreatment, @NonNull YesNoToggleButton toggleInjury,
      @NonNull YesNoToggleButton toggleOshaViolation,
      @NonNull YesNoToggleButton toggleReturnedToWork, @NonNull YesNoToggleButton toggleTToH,
      @NonNull CustomTextView tvAddOsha) {
    this.rootView = rootView;
    this.cvOshaLog = cvOshaLog;
    this.etNotifiedTime = etNotifiedTime;
    this.etTime = etTime;
    this.letDate = letDate;
    this.letIncident = letIncident;
    this.letIncidentType = letIncidentType;
    this.letNotifiedDate = letNotifiedDate;
    this.letPeopleInvolved = letPeopleInvolved;
    this.letPeopleNotified = letPeopleNotified;
    this.letProject = letProject;
    this.letWitnesses = letWitnesses;
    this.llInjury = llInjury;
    this.llNoteSection = llNoteSection;
    this.mleAcceptedTreatment = mleAcceptedTreatment;
    this.mleIncidentDescription = mleIncidentDescription;
    this.mleInjury = mleInjury;
    this.mleOshaViolation = mleOshaViolation;
    this.mleReturnedToWork = mleReturnedToWork;
    this.mleStepTaken = mleStepTaken;
    this.mleTToH = mleTToH;
    this.rvOshaLog = rvOshaLog;
    this.toggleAccTreatment = toggleAccTreatment;
    this.toggleInjury = toggleInjury;
    this.toggleOshaViolation = toggleOshaViolation;
    this.toggleReturnedToWork = toggleReturnedToWork;
    this.toggleTToH = toggleTToH;
    this.tvAddOsha = tvAddOsha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no LayoutParams from
    // a parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditIncidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root, which bind
    // casts to LinearLayout. When attachToParent is true, the root is then added to parent, which
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_incidents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditIncidentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup set id and jump past construction with break.
    // Control never falls off the end, because every path inside either breaks or returns.
    missingId: {
      // The order here fixes which view is reported: if both cv_osha_log and tv_add_osha are
      // missing, the message names only cv_osha_log, and the later lookups are never attempted.
      LinearLayout cvOshaLog = ViewBindings.findChildViewById(rootView, R.id.cv_osha_log);
      if (cvOshaLog == null) {
        id = R.id.cv_osha_log;
        break missingId;
      }

      CustomEditText etNotifiedTime = ViewBindings.findChildViewById(rootView, R.id.et_notified_time);
      if (etNotifiedTime == null) {
        id = R.id.et_notified_time;
        break missingId;
      }

      CustomEditText etTime = ViewBindings.findChildViewById(rootView, R.id.et_time);
      if (etTime == null) {
        id = R.id.et_time;
        break missingId;
      }

      LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, R.id.let_date);
      if (letDate == null) {
        id = R.id.let_date;
        break missingId;
      }

      LinearEditTextView letIncident = ViewBindings.findChildViewById(rootView, R.id.let_incident);
      if (letIncident == null) {
        id = R.id.let_incident;
        break missingId;
      }

      LinearEditTextView letIncidentType = ViewBindings.findChildViewById(rootView, R.id.let_incident_type);
      if (letIncidentType == null) {
        id = R.id.let_incident_type;
        break missingId;
      }

      LinearEditTextView letNotifiedDate = ViewBindings.findChildViewById(rootView, R.id.let_notified_date);
      if (letNotifiedDate == null) {
        id = R.id.let_notified_date;
        break missingId;
      }

      LinearEditTextView letPeopleInvolved = ViewBindings.findChildViewById(rootView, R.id.let_people_involved);
      if (letPeopleInvolved == null) {
        id = R.id.let_people_involved;
        break missingId;
      }

      LinearEditTextView letPeopleNotified = ViewBindings.findChildViewById(rootView, R.id.let_people_notified);
      if (letPeopleNotified == null) {
        id = R.id.let_people_notified;
        break missingId;
      }

      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, R.id.let_project);
      if (letProject == null) {
        id = R.id.let_project;
        break missingId;
      }

      LinearEditTextView letWitnesses = ViewBindings.findChildViewById(rootView, R.id.let_witnesses);
      if (letWitnesses == null) {
        id = R.id.let_witnesses;
        break missingId;
      }

      LinearLayout llInjury = ViewBindings.findChildViewById(rootView, R.id.ll_injury);
      if (llInjury == null) {
        id = R.id.ll_injury;
        break missingId;
      }

      LinearLayout llNoteSection = ViewBindings.findChildViewById(rootView, R.id.ll_note_section);
      if (llNoteSection == null) {
        id = R.id.ll_note_section;
        break missingId;
      }

      // A wrong widget type in the layout, say a plain EditText under R.id.mle_accepted_treatment,
      // passes the null check but fails the assignment's implicit cast with ClassCastException.
      MultiLineEditTextView mleAcceptedTreatment = ViewBindings.findChildViewById(rootView, R.id.mle_accepted_treatment);
      if (mleAcceptedTreatment == null) {
        id = R.id.mle_accepted_treatment;
        break missingId;
      }

      MultiLineEditTextView mleIncidentDescription = ViewBindings.findChildViewById(rootView, R.id.mle_incident_description);
      if (mleIncidentDescription == null) {
        id = R.id.mle_incident_description;
        break missingId;
      }

      MultiLineEditTextView mleInjury = ViewBindings.findChildViewById(rootView, R.id.mle_injury);
      if (mleInjury == null) {
        id = R.id.mle_injury;
        break missingId;
      }

      MultiLineEditTextView mleOshaViolation = ViewBindings.findChildViewById(rootView, R.id.mle_osha_violation);
      if (mleOshaViolation == null) {
        id = R.id.mle_osha_violation;
        break missingId;
      }

      MultiLineEditTextView mleReturnedToWork = ViewBindings.findChildViewById(rootView, R.id.mle_returned_to_work);
      if (mleReturnedToWork == null) {
        id = R.id.mle_returned_to_work;
        break missingId;
      }

      MultiLineEditTextView mleStepTaken = ViewBindings.findChildViewById(rootView, R.id.mle_step_taken);
      if (mleStepTaken == null) {
        id = R.id.mle_step_taken;
        break missingId;
      }

      MultiLineEditTextView mleTToH = ViewBindings.findChildViewById(rootView, R.id.mle_t_to_h);
      if (mleTToH == null) {
        id = R.id.mle_t_to_h;
        break missingId;
      }

      // findChildViewById searches rootView's descendants, so rv_osha_log may sit at any depth
      // inside the layout, not only as a direct child.
      RecyclerView rvOshaLog = ViewBindings.findChildViewById(rootView, R.id.rv_osha_log);
      if (rvOshaLog == null) {
        id = R.id.rv_osha_log;
        break missingId;
      }

      YesNoToggleButton toggleAccTreatment = ViewBindings.findChildViewById(rootView, R.id.toggle_acc_treatment);
      if (toggleAccTreatment == null) {
        id = R.id.toggle_acc_treatment;
        break missingId;
      }

      YesNoToggleButton toggleInjury = ViewBindings.findChildViewById(rootView, R.id.toggle_injury);
      if (toggleInjury == null) {
        id = R.id.toggle_injury;
        break missingId;
      }

      YesNoToggleButton toggleOshaViolation = ViewBindings.findChildViewById(rootView, R.id.toggle_osha_violation);
      if (toggleOshaViolation == null) {
        id = R.id.toggle_osha_violation;
        break missingId;
      }

      YesNoToggleButton toggleReturnedToWork = ViewBindings.findChildViewById(rootView, R.id.toggle_returned_to_work);
      if (toggleReturnedToWork == null) {
        id = R.id.toggle_returned_to_work;
        break missingId;
      }

      YesNoToggleButton toggleTToH = ViewBindings.findChildViewById(rootView, R.id.toggle_t_to_h);
      if (toggleTToH == null) {
        id = R.id.toggle_t_to_h;
        break missingId;
      }

      CustomTextView tvAddOsha = ViewBindings.findChildViewById(rootView, R.id.tv_add_osha);
      if (tvAddOsha == null) {
        id = R.id.tv_add_osha;
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many arguments share a
      // type, such as the eight LinearEditTextView values, so swapping two of them would still
      // compile and would assign views to the wrong fields.
      return new ActivityEditIncidentsBinding((LinearLayout) rootView, cvOshaLog, etNotifiedTime,
          etTime, letDate, letIncident, letIncidentType, letNotifiedDate, letPeopleInvolved,
          letPeopleNotified, letProject, letWitnesses, llInjury, llNoteSection, mleAcceptedTreatment,
          mleIncidentDescription, mleInjury, mleOshaViolation, mleReturnedToWork, mleStepTaken,
          mleTToH, rvOshaLog, toggleAccTreatment, toggleInjury, toggleOshaViolation,
          toggleReturnedToWork, toggleTToH, tvAddOsha);
    }
    // getResourceName yields package, type and entry, e.g. com.torvenor:id/tv_add_osha,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout mismatch surfaces here at bind time, rather than later when a field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
