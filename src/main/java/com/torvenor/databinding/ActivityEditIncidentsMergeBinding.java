/*
 * Binds the views of the activity_edit_incidents_merge layout to typed fields, so callers reach
 * them without their own findViewById calls. inflate builds the view tree with a LayoutInflater,
 * optionally adds it to a parent, and hands the root to bind. bind can also be called on its own
 * with a tree inflated elsewhere. bind looks up 47 child views by id in a fixed order and throws
 * at the first one that is absent, naming that id; otherwise it passes all of them, with the root,
 * to the private constructor. The result never changes after that: every field is final and
 * getRoot returns the root.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class ActivityEditIncidentsMergeBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. It is the same object that bind received,
   * cast to NestedScrollView.
   */
  @NonNull private final NestedScrollView rootView;

  /**
   * Every public view field is final, set once in the constructor, and non-null, because bind
   * throws before constructing if any lookup returns null. Each field matches the id in bind whose
   * name is the field name in snake case, e.g. cvOshaLog with R.id.cv_osha_log and mleTToH with
   * R.id.mle_t_to_h.
   */
  @NonNull public final LinearLayout cvOshaLog;

  /**
   * Two of the time fields are LanguageEditText and two are CustomEditText. The declared type
   * decides what bind casts each lookup result to, so a different widget class under the same id
   * in the layout fails with a ClassCastException inside bind.
   */
  @NonNull public final LanguageEditText etNotifiedTime;

  @NonNull public final LanguageEditText etTime;

  @NonNull public final CustomEditText etWriteUpTime;

  @NonNull public final CustomEditText etWuNotifiedTime;

  /**
   * From here through letWuWitnesses, every field has the same type, LinearEditTextView. The
   * compiler therefore cannot catch two of them being swapped in the constructor call.
   */
  @NonNull public final LinearEditTextView letCostCode;

  @NonNull public final LinearEditTextView letDate;

  @NonNull public final LinearEditTextView letDisciplineType;

  @NonNull public final LinearEditTextView letEmployee;

  @NonNull public final LinearEditTextView letIncident;

  @NonNull public final LinearEditTextView letIncidentType;

  @NonNull public final LinearEditTextView letNotifiedDate;

  @NonNull public final LinearEditTextView letOccurrence;

  @NonNull public final LinearEditTextView letPeopleInvolved;

  @NonNull public final LinearEditTextView letPeopleNotified;

  @NonNull public final LinearEditTextView letProject;

  @NonNull public final LinearEditTextView letType;

  @NonNull public final LinearEditTextView letTypeWriteUp;

  @NonNull public final LinearEditTextView letWitnesses;

  @NonNull public final LinearEditTextView letWriteUpDate;

  @NonNull public final LinearEditTextView letWuNotifiedDate;

  @NonNull public final LinearEditTextView letWuPeopleNotified;

  @NonNull public final LinearEditTextView letWuProject;

  @NonNull public final LinearEditTextView letWuWitnesses;

  /**
   * These four LinearLayout fields, together with cvOshaLog, are the only plain LinearLayout views
   * this binding holds.
   */
  @NonNull public final LinearLayout llEditIncident;

  @NonNull public final LinearLayout llEditWriteUps;

  @NonNull public final LinearLayout llInjury;

  @NonNull public final LinearLayout llNoteSection;

  /**
   * The eight MultiLineEditTextView fields are declared in the same order in which bind looks them
   * up and passes them on.
   */
  @NonNull public final MultiLineEditTextView mleAcceptedTreatment;

  @NonNull public final MultiLineEditTextView mleIncidentDescription;

  @NonNull public final MultiLineEditTextView mleInjury;

  @NonNull public final MultiLineEditTextView mleOshaViolation;

  @NonNull public final MultiLineEditTextView mleReturnedToWork;

  @NonNull public final MultiLineEditTextView mleStepTaken;

  @NonNull public final MultiLineEditTextView mleTToH;

  @NonNull public final MultiLineEditTextView mleWuDescription;

  @NonNull public final CustomLanguageRadioButton rbEmp;

  @NonNull public final CustomLanguageRadioButton rbIncident;

  /**
   * The group and the two radio buttons above it are stored as independent fields, and the binding
   * does not relate them itself.
   */
  @NonNull public final RadioGroup rgRadioBtn;

  /**
   * Bound as a bare RecyclerView. Nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull public final RecyclerView rvOshaLog;

  /**
   * Five YesNoToggleButton fields follow, each found under its own id in bind.
   */
  @NonNull public final YesNoToggleButton toggleAccTreatment;

  @NonNull public final YesNoToggleButton toggleInjury;

  @NonNull public final YesNoToggleButton toggleOshaViolation;

  @NonNull public final YesNoToggleButton toggleReturnedToWork;

  @NonNull public final YesNoToggleButton toggleTToH;

  @NonNull public final LanguageTextView tvAddOsha;

  /**
   * Declared last and looked up last in bind.
   */
  @NonNull public final LinearEditTextView writeupId;

  /**
   * Private, so bind is the only way to create an instance. The parameters are positional, and
   * many share a type. The order in bind's call must therefore match this list exactly: swapping
   * letDate and letProject there would still compile but leave each field holding the other view.
   */
  private ActivityEditIncidentsMergeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cvOshaLog, @NonNull LanguageEditText etNotifiedTime,
      @NonNull LanguageEditText etTime, @NonNull CustomEditText etWriteUpTime,
      @NonNull CustomEditText etWuNotifiedTime, @NonNull LinearEditTextView letCostCode,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letDisciplineType,
      @NonNull LinearEditTextView letEmployee, @NonNull LinearEditTextView letIncident,
      @NonNull LinearEditTextView letIncidentType, @NonNull LinearEditTextView letNotifiedDate,
      @NonNull LinearEditTextView letOccurrence, @NonNull LinearEditTextView letPeopleInvolved,
      @NonNull LinearEditTextView letPeopleNotified, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letType, @NonNull LinearEditTextView letTypeWriteUp,
      @NonNull LinearEditTextView letWitnesses, @NonNull LinearEditTextView letWriteUpDate,
      @NonNull LinearEditTextView letWuNotifiedDate,
      @NonNull LinearEditTextView letWuPeopleNotified, @NonNull LinearEditTextView letWuProject,
      @NonNull LinearEditTextView letWuWitnesses, @NonNull LinearLayout llEditIncident,
      @NonNull LinearLayout llEditWriteUps, @NonNull LinearLayout llInjury,
      @NonNull LinearLayout llNoteSection,
      @NonNull MultiLineEditTextView mleAcceptedTreatment,
      @NonNull MultiLineEditTextView mleIncidentDescription,
      @NonNull MultiLineEditTextView mleInjury,
      @NonNull MultiLineEditTextView mleOshaViolation,
      @NonNull MultiLineEditTextView mleReturnedToWork,
      @NonNull MultiLineEditTextView mleStepTaken, @NonNull MultiLineEditTextView mleTToH,
      @NonNull MultiLineEditTextView mleWuDescription,
      @NonNull CustomLanguageRadioButton rbEmp,
      @NonNull CustomLanguageRadioButton rbIncident, @NonNull RadioGroup rgRadioBtn,
      @NonNull RecyclerView rvOshaLog, @NonNull YesNoToggleButton toggleAccTreatment,
      @NonNull YesNoToggleButton toggleInjury, @NonNull YesNoToggleButton toggleOshaViolation,
      @NonNull YesNoToggleButton toggleReturnedToWork, @NonNull YesNoToggleButton toggleTToH,
      @NonNull LanguageTextView tvAddOsha, @NonNull LinearEditTextView writeupId) {
    // Plain stores with no checks. Non-null is guaranteed only because bind returns early (by
    // throwing) on any missing view.
    this.rootView = rootView;
    this.cvOshaLog = cvOshaLog;
    this.etNotifiedTime = etNotifiedTime;
    this.etTime = etTime;
    this.etWriteUpTime = etWriteUpTime;
    this.etWuNotifiedTime = etWuNotifiedTime;
    this.letCostCode = letCostCode;
    this.letDate = letDate;
    this.letDisciplineType = letDisciplineType;
    this.letEmployee = letEmployee;
    this.letIncident = letIncident;
    this.letIncidentType = letIncidentType;
    this.letNotifiedDate = letNotifiedDate;
    this.letOccurrence = letOccurrence;
    this.letPeopleInvolved = letPeopleInvolved;
    this.letPeopleNotified = letPeopleNotified;
    this.letProject = letProject;
    this.letType = letType;
    this.letTypeWriteUp = letTypeWriteUp;
    this.letWitnesses = letWitnesses;
    this.letWriteUpDate = letWriteUpDate;
    this.letWuNotifiedDate = letWuNotifiedDate;
    this.letWuPeopleNotified = letWuPeopleNotified;
    this.letWuProject = letWuProject;
    this.letWuWitnesses = letWuWitnesses;
    this.llEditIncident = llEditIncident;
    this.llEditWriteUps = llEditWriteUps;
    this.llInjury = llInjury;
    this.llNoteSection = llNoteSection;
    this.mleAcceptedTreatment = mleAcceptedTreatment;
    this.mleIncidentDescription = mleIncidentDescription;
    this.mleInjury = mleInjury;
    this.mleOshaViolation = mleOshaViolation;
    this.mleReturnedToWork = mleReturnedToWork;
    this.mleStepTaken = mleStepTaken;
    this.mleTToH = mleTToH;
    this.mleWuDescription = mleWuDescription;
    this.rbEmp = rbEmp;
    this.rbIncident = rbIncident;
    this.rgRadioBtn = rgRadioBtn;
    this.rvOshaLog = rvOshaLog;
    this.toggleAccTreatment = toggleAccTreatment;
    this.toggleInjury = toggleInjury;
    this.toggleOshaViolation = toggleOshaViolation;
    this.toggleReturnedToWork = toggleReturnedToWork;
    this.toggleTToH = toggleTToH;
    this.tvAddOsha = tvAddOsha;
    this.writeupId = writeupId;
  }

  /**
   * Returns the root passed to bind. The declared return type is narrowed from View to
   * NestedScrollView, which is valid because bind cast it before constructing.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityEditIncidentsMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static ActivityEditIncidentsMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params suited to it. attachToRoot is
    // always false, so inflate returns the layout's own root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_edit_incidents_merge, parent, false);
    // Attaching is done here by hand instead of by the inflater, so that root stays the inflated
    // view either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the view was attached, the binding is built from the freshly inflated root.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, a NestedScrollView with all 47 ids
   * somewhere beneath it. A missing id throws NullPointerException, and a root of another class
   * throws ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityEditIncidentsMergeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with a single
    // break. Because lookups run in source order, the order decides which id is reported when
    // several are missing. For example, if both et_time and rv_osha_log are absent, et_time is
    // reported, because its check comes first and the block is left before rv_osha_log is tried.
    missingId: {
      // id is assigned before the lookup, not after, so that a break leaves it set to the id that
      // just failed.
      id = R.id.cv_osha_log;
      // findChildViewById is generic, and the result type is inferred from the variable. A view of
      // an unrelated class under this id fails with a ClassCastException here rather than
      // producing null.
      LinearLayout cvOshaLog = ViewBindings.findChildViewById(rootView, id);
      if (cvOshaLog == null) {
        break missingId;
      }

      id = R.id.et_notified_time;
      LanguageEditText etNotifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (etNotifiedTime == null) {
        break missingId;
      }

      id = R.id.et_time;
      LanguageEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.et_write_up_time;
      CustomEditText etWriteUpTime = ViewBindings.findChildViewById(rootView, id);
      if (etWriteUpTime == null) {
        break missingId;
      }

      id = R.id.et_wu_notified_time;
      CustomEditText etWuNotifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (etWuNotifiedTime == null) {
        break missingId;
      }

      id = R.id.let_cost_code;
      LinearEditTextView letCostCode = ViewBindings.findChildViewById(rootView, id);
      if (letCostCode == null) {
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

      id = R.id.let_incident;
      LinearEditTextView letIncident = ViewBindings.findChildViewById(rootView, id);
      if (letIncident == null) {
        break missingId;
      }

      id = R.id.let_incident_type;
      LinearEditTextView letIncidentType = ViewBindings.findChildViewById(rootView, id);
      if (letIncidentType == null) {
        break missingId;
      }

      id = R.id.let_notified_date;
      LinearEditTextView letNotifiedDate = ViewBindings.findChildViewById(rootView, id);
      if (letNotifiedDate == null) {
        break missingId;
      }

      id = R.id.let_occurrence;
      LinearEditTextView letOccurrence = ViewBindings.findChildViewById(rootView, id);
      if (letOccurrence == null) {
        break missingId;
      }

      id = R.id.let_people_involved;
      LinearEditTextView letPeopleInvolved = ViewBindings.findChildViewById(rootView, id);
      if (letPeopleInvolved == null) {
        break missingId;
      }

      id = R.id.let_people_notified;
      LinearEditTextView letPeopleNotified = ViewBindings.findChildViewById(rootView, id);
      if (letPeopleNotified == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinearEditTextView letType = ViewBindings.findChildViewById(rootView, id);
      if (letType == null) {
        break missingId;
      }

      id = R.id.let_type_write_up;
      LinearEditTextView letTypeWriteUp = ViewBindings.findChildViewById(rootView, id);
      if (letTypeWriteUp == null) {
        break missingId;
      }

      id = R.id.let_witnesses;
      LinearEditTextView letWitnesses = ViewBindings.findChildViewById(rootView, id);
      if (letWitnesses == null) {
        break missingId;
      }

      id = R.id.let_write_up_date;
      LinearEditTextView letWriteUpDate = ViewBindings.findChildViewById(rootView, id);
      if (letWriteUpDate == null) {
        break missingId;
      }

      id = R.id.let_wu_notified_date;
      LinearEditTextView letWuNotifiedDate = ViewBindings.findChildViewById(rootView, id);
      if (letWuNotifiedDate == null) {
        break missingId;
      }

      id = R.id.let_wu_people_notified;
      LinearEditTextView letWuPeopleNotified = ViewBindings.findChildViewById(rootView, id);
      if (letWuPeopleNotified == null) {
        break missingId;
      }

      id = R.id.let_wu_project;
      LinearEditTextView letWuProject = ViewBindings.findChildViewById(rootView, id);
      if (letWuProject == null) {
        break missingId;
      }

      id = R.id.let_wu_witnesses;
      LinearEditTextView letWuWitnesses = ViewBindings.findChildViewById(rootView, id);
      if (letWuWitnesses == null) {
        break missingId;
      }

      // The four container LinearLayouts are checked only after every LinearEditTextView, so a
      // layout missing both ll_edit_incident and, say, let_project reports let_project.
      id = R.id.ll_edit_incident;
      LinearLayout llEditIncident = ViewBindings.findChildViewById(rootView, id);
      if (llEditIncident == null) {
        break missingId;
      }

      id = R.id.ll_edit_write_ups;
      LinearLayout llEditWriteUps = ViewBindings.findChildViewById(rootView, id);
      if (llEditWriteUps == null) {
        break missingId;
      }

      id = R.id.ll_injury;
      LinearLayout llInjury = ViewBindings.findChildViewById(rootView, id);
      if (llInjury == null) {
        break missingId;
      }

      id = R.id.ll_note_section;
      LinearLayout llNoteSection = ViewBindings.findChildViewById(rootView, id);
      if (llNoteSection == null) {
        break missingId;
      }

      // The multi-line fields are checked as a run. The first absent one in this sequence is
      // reported, even if a later one in the run is also gone.
      id = R.id.mle_accepted_treatment;
      MultiLineEditTextView mleAcceptedTreatment = ViewBindings.findChildViewById(rootView, id);
      if (mleAcceptedTreatment == null) {
        break missingId;
      }

      id = R.id.mle_incident_description;
      MultiLineEditTextView mleIncidentDescription = ViewBindings.findChildViewById(rootView, id);
      if (mleIncidentDescription == null) {
        break missingId;
      }

      id = R.id.mle_injury;
      MultiLineEditTextView mleInjury = ViewBindings.findChildViewById(rootView, id);
      if (mleInjury == null) {
        break missingId;
      }

      id = R.id.mle_osha_violation;
      MultiLineEditTextView mleOshaViolation = ViewBindings.findChildViewById(rootView, id);
      if (mleOshaViolation == null) {
        break missingId;
      }

      id = R.id.mle_returned_to_work;
      MultiLineEditTextView mleReturnedToWork = ViewBindings.findChildViewById(rootView, id);
      if (mleReturnedToWork == null) {
        break missingId;
      }

      id = R.id.mle_step_taken;
      MultiLineEditTextView mleStepTaken = ViewBindings.findChildViewById(rootView, id);
      if (mleStepTaken == null) {
        break missingId;
      }

      id = R.id.mle_t_to_h;
      MultiLineEditTextView mleTToH = ViewBindings.findChildViewById(rootView, id);
      if (mleTToH == null) {
        break missingId;
      }

      id = R.id.mle_wu_description;
      MultiLineEditTextView mleWuDescription = ViewBindings.findChildViewById(rootView, id);
      if (mleWuDescription == null) {
        break missingId;
      }

      // rb_emp and rb_incident are looked up before rg_radio_btn. A layout missing a button and
      // the group therefore reports the button's id.
      id = R.id.rb_emp;
      CustomLanguageRadioButton rbEmp = ViewBindings.findChildViewById(rootView, id);
      if (rbEmp == null) {
        break missingId;
      }

      id = R.id.rb_incident;
      CustomLanguageRadioButton rbIncident = ViewBindings.findChildViewById(rootView, id);
      if (rbIncident == null) {
        break missingId;
      }

      id = R.id.rg_radio_btn;
      RadioGroup rgRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (rgRadioBtn == null) {
        break missingId;
      }

      // Found like any other child. Nothing is configured on it here, so its contents depend on
      // code outside this binding.
      id = R.id.rv_osha_log;
      RecyclerView rvOshaLog = ViewBindings.findChildViewById(rootView, id);
      if (rvOshaLog == null) {
        break missingId;
      }

      id = R.id.toggle_acc_treatment;
      YesNoToggleButton toggleAccTreatment = ViewBindings.findChildViewById(rootView, id);
      if (toggleAccTreatment == null) {
        break missingId;
      }

      id = R.id.toggle_injury;
      YesNoToggleButton toggleInjury = ViewBindings.findChildViewById(rootView, id);
      if (toggleInjury == null) {
        break missingId;
      }

      id = R.id.toggle_osha_violation;
      YesNoToggleButton toggleOshaViolation = ViewBindings.findChildViewById(rootView, id);
      if (toggleOshaViolation == null) {
        break missingId;
      }

      id = R.id.toggle_returned_to_work;
      YesNoToggleButton toggleReturnedToWork = ViewBindings.findChildViewById(rootView, id);
      if (toggleReturnedToWork == null) {
        break missingId;
      }

      id = R.id.toggle_t_to_h;
      YesNoToggleButton toggleTToH = ViewBindings.findChildViewById(rootView, id);
      if (toggleTToH == null) {
        break missingId;
      }

      id = R.id.tv_add_osha;
      LanguageTextView tvAddOsha = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOsha == null) {
        break missingId;
      }

      // The final lookup. writeup_id is reported as missing only when all 46 earlier ids were
      // found.
      id = R.id.writeup_id;
      LinearEditTextView writeupId = ViewBindings.findChildViewById(rootView, id);
      if (writeupId == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView happens here, after
      // the child checks, so a root of the wrong class with missing children reports the missing
      // id rather than the cast failure.
      return new ActivityEditIncidentsMergeBinding((NestedScrollView) rootView, cvOshaLog,
          etNotifiedTime, etTime, etWriteUpTime, etWuNotifiedTime, letCostCode, letDate,
          letDisciplineType, letEmployee, letIncident, letIncidentType, letNotifiedDate,
          letOccurrence, letPeopleInvolved, letPeopleNotified, letProject, letType, letTypeWriteUp,
          letWitnesses, letWriteUpDate, letWuNotifiedDate, letWuPeopleNotified, letWuProject,
          letWuWitnesses, llEditIncident, llEditWriteUps, llInjury, llNoteSection,
          mleAcceptedTreatment, mleIncidentDescription, mleInjury, mleOshaViolation,
          mleReturnedToWork, mleStepTaken, mleTToH, mleWuDescription, rbEmp, rbIncident, rgRadioBtn,
          rvOshaLog, toggleAccTreatment, toggleInjury, toggleOshaViolation, toggleReturnedToWork,
          toggleTToH, tvAddOsha, writeupId);
    }
    // This is reached only through a break above, so id holds the first required view that was not
    // found. getResourceName returns the full "package:type/entry" form, e.g.
    // "com.torvenor:id/et_time" for a missing et_time.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
