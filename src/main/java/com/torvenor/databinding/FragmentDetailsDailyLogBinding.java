/*
 * Gives typed access to the views of the daily-log details layout, so each view is looked up by ID
 * once instead of on every use. Both inflate overloads parse the layout and pass its root to bind.
 * Bind looks up all 26 child views in a fixed order and calls the private constructor only when
 * every lookup succeeded, so a binding never holds a null view. The first lookup that fails ends
 * the search, and a NullPointerException naming that view's resource is thrown. Every field is
 * final, so the references stay fixed for the life of the binding.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Instances can only be obtained through inflate or bind, because the constructor is private and
 * is reached only after every view has been checked for null.
 */
public final class FragmentDetailsDailyLogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the ViewBinding contract; it is the
   * same view object that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardIncidentsAndAccidents;

  @NonNull
  public final CustomEditText etTime;

  @NonNull
  public final ListView incidentsandAccidentsList;

  @NonNull
  public final AppCompatImageView ivAddIncident;

  @NonNull
  public final LinearLayout layouthederAccident;

  @NonNull
  public final LinearEditTextView letCondition;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letDepartureTime;

  @NonNull
  public final LinearEditTextView letJobStatus;

  @NonNull
  public final MultiLineEditTextView letJobsiteConditionNotes;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letSiteCondition;

  @NonNull
  public final LinearEditTextView letTemperature;

  @NonNull
  public final MultiLineEditTextView letWeatherNote;

  /**
   * Two RecyclerViews are held under separate IDs, and each is looked up and checked on its own in
   * bind.
   */
  @NonNull
  public final RecyclerView listviewWeather;

  @NonNull
  public final RecyclerView listviewWeather2;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llScheduleDelays;

  @NonNull
  public final LinearLayout llWeatherDelays;

  @NonNull
  public final MultiLineEditTextView mleScheduleDelays;

  @NonNull
  public final MultiLineEditTextView mleTasksPerformed;

  @NonNull
  public final MultiLineEditTextView mleWeatherDelays;

  @NonNull
  public final YesNoToggleButton toggleScheduleDelays;

  @NonNull
  public final YesNoToggleButton toggleWeatherDelays;

  @NonNull
  public final LinearLayout weatherView;

  @NonNull
  public final LinearLayout weatherView2;

  /**
   * Stores the references exactly as passed and checks nothing itself; bind is the only caller and
   * has already rejected every null before reaching this point.
   */
  private FragmentDetailsDailyLogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardIncidentsAndAccidents, @NonNull CustomEditText etTime,
      @NonNull ListView incidentsandAccidentsList, @NonNull AppCompatImageView ivAddIncident,
      @NonNull LinearLayout layouthederAccident, @NonNull LinearEditTextView letCondition,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letDepartureTime,
      @NonNull LinearEditTextView letJobStatus,
      @NonNull MultiLineEditTextView letJobsiteConditionNotes,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letSiteCondition,
      @NonNull LinearEditTextView letTemperature, @NonNull MultiLineEditTextView letWeatherNote,
      @NonNull RecyclerView listviewWeather, @NonNull RecyclerView listviewWeather2,
      @NonNull LinearLayout llDetailTab, @NonNull LinearLayout llScheduleDelays,
      @NonNull LinearLayout llWeatherDelays, @NonNull MultiLineEditTextView mleScheduleDelays,
      @NonNull MultiLineEditTextView mleTasksPerformed,
      @NonNull MultiLineEditTextView mleWeatherDelays,
      @NonNull YesNoToggleButton toggleScheduleDelays,
      @NonNull YesNoToggleButton toggleWeatherDelays, @NonNull LinearLayout weatherView,
      @NonNull LinearLayout weatherView2) {
    this.rootView = rootView;
    this.cardIncidentsAndAccidents = cardIncidentsAndAccidents;
    this.etTime = etTime;
    this.incidentsandAccidentsList = incidentsandAccidentsList;
    this.ivAddIncident = ivAddIncident;
    this.layouthederAccident = layouthederAccident;
    this.letCondition = letCondition;
    this.letDate = letDate;
    this.letDepartureTime = letDepartureTime;
    this.letJobStatus = letJobStatus;
    this.letJobsiteConditionNotes = letJobsiteConditionNotes;
    this.letProject = letProject;
    this.letSiteCondition = letSiteCondition;
    this.letTemperature = letTemperature;
    this.letWeatherNote = letWeatherNote;
    this.listviewWeather = listviewWeather;
    this.listviewWeather2 = listviewWeather2;
    this.llDetailTab = llDetailTab;
    this.llScheduleDelays = llScheduleDelays;
    this.llWeatherDelays = llWeatherDelays;
    this.mleScheduleDelays = mleScheduleDelays;
    this.mleTasksPerformed = mleTasksPerformed;
    this.mleWeatherDelays = mleWeatherDelays;
    this.toggleScheduleDelays = toggleScheduleDelays;
    this.toggleWeatherDelays = toggleWeatherDelays;
    this.weatherView = weatherView;
    this.weatherView2 = weatherView2;
  }

  /**
   * Returns the root captured at construction, so repeated calls give the same view instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no parent and the caller
   * must add it to a container before it is shown.
   */
  @NonNull
  public static FragmentDetailsDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentDetailsDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching is requested. Giving the parent here
    // still lets the inflater build layout params suited to it, and attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.fragment_details_daily_log, parent, false);
    if (attachToParent) {
      // Adds the root only after inflation has finished and before the views are bound, so the
      // binding is returned already attached when that was requested.
      parent.addView(root);
    }
    // Binding runs after any attach step, so a missing view still throws, but only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, because it is cast to one when the binding is built;
   * any other root type fails with a ClassCastException there, after all child lookups have
   * passed.
   */
  @NonNull
  public static FragmentDetailsDailyLogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found and the error message can report it.
    int id;
    // A labeled block lets any failed lookup jump straight past the return to the error at the end
    // with a single break, instead of nesting 26 if statements.
    missingId: {
      id = R.id.card_incidents_and_accidents;
      // Each lookup searches inside rootView for the ID and returns null when no view has it; the
      // generic return type takes the variable's declared type.
      CardView cardIncidentsAndAccidents = ViewBindings.findChildViewById(rootView, id);
      if (cardIncidentsAndAccidents == null) {
        break missingId;
      }

      // Lookups run in the order shown, so only the first missing view is ever reported. For
      // example, if the card is found but et_time is absent, id holds R.id.et_time when the break
      // runs, and the lookups after it never run.
      id = R.id.et_time;
      CustomEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.incidentsandAccidentsList;
      ListView incidentsandAccidentsList = ViewBindings.findChildViewById(rootView, id);
      if (incidentsandAccidentsList == null) {
        break missingId;
      }

      id = R.id.iv_add_incident;
      AppCompatImageView ivAddIncident = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIncident == null) {
        break missingId;
      }

      id = R.id.layouthederAccident;
      LinearLayout layouthederAccident = ViewBindings.findChildViewById(rootView, id);
      if (layouthederAccident == null) {
        break missingId;
      }

      id = R.id.let_condition;
      LinearEditTextView letCondition = ViewBindings.findChildViewById(rootView, id);
      if (letCondition == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_departure_time;
      LinearEditTextView letDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (letDepartureTime == null) {
        break missingId;
      }

      id = R.id.let_job_status;
      LinearEditTextView letJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (letJobStatus == null) {
        break missingId;
      }

      id = R.id.let_jobsite_condition_notes;
      MultiLineEditTextView letJobsiteConditionNotes = ViewBindings.findChildViewById(rootView, id);
      if (letJobsiteConditionNotes == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_site_condition;
      LinearEditTextView letSiteCondition = ViewBindings.findChildViewById(rootView, id);
      if (letSiteCondition == null) {
        break missingId;
      }

      id = R.id.let_temperature;
      LinearEditTextView letTemperature = ViewBindings.findChildViewById(rootView, id);
      if (letTemperature == null) {
        break missingId;
      }

      id = R.id.let_weather_note;
      MultiLineEditTextView letWeatherNote = ViewBindings.findChildViewById(rootView, id);
      if (letWeatherNote == null) {
        break missingId;
      }

      id = R.id.listviewWeather;
      RecyclerView listviewWeather = ViewBindings.findChildViewById(rootView, id);
      if (listviewWeather == null) {
        break missingId;
      }

      id = R.id.listviewWeather2;
      RecyclerView listviewWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (listviewWeather2 == null) {
        break missingId;
      }

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (llDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_schedule_delays;
      LinearLayout llScheduleDelays = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleDelays == null) {
        break missingId;
      }

      id = R.id.ll_weather_delays;
      LinearLayout llWeatherDelays = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherDelays == null) {
        break missingId;
      }

      id = R.id.mle_schedule_delays;
      MultiLineEditTextView mleScheduleDelays = ViewBindings.findChildViewById(rootView, id);
      if (mleScheduleDelays == null) {
        break missingId;
      }

      id = R.id.mle_tasks_performed;
      MultiLineEditTextView mleTasksPerformed = ViewBindings.findChildViewById(rootView, id);
      if (mleTasksPerformed == null) {
        break missingId;
      }

      id = R.id.mle_weather_delays;
      MultiLineEditTextView mleWeatherDelays = ViewBindings.findChildViewById(rootView, id);
      if (mleWeatherDelays == null) {
        break missingId;
      }

      id = R.id.toggle_schedule_delays;
      YesNoToggleButton toggleScheduleDelays = ViewBindings.findChildViewById(rootView, id);
      if (toggleScheduleDelays == null) {
        break missingId;
      }

      id = R.id.toggle_weather_delays;
      YesNoToggleButton toggleWeatherDelays = ViewBindings.findChildViewById(rootView, id);
      if (toggleWeatherDelays == null) {
        break missingId;
      }

      // weatherView and weatherView2 are checked last, so they are reported only when every
      // earlier ID was found.
      id = R.id.weatherView;
      LinearLayout weatherView = ViewBindings.findChildViewById(rootView, id);
      if (weatherView == null) {
        break missingId;
      }

      id = R.id.weatherView2;
      LinearLayout weatherView2 = ViewBindings.findChildViewById(rootView, id);
      if (weatherView2 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null views, which keeps the constructor's
      // @NonNull promises true.
      return new FragmentDetailsDailyLogBinding((LinearLayout) rootView, cardIncidentsAndAccidents,
          etTime, incidentsandAccidentsList, ivAddIncident, layouthederAccident, letCondition,
          letDate, letDepartureTime, letJobStatus, letJobsiteConditionNotes, letProject,
          letSiteCondition, letTemperature, letWeatherNote, listviewWeather, listviewWeather2,
          llDetailTab, llScheduleDelays, llWeatherDelays, mleScheduleDelays, mleTasksPerformed,
          mleWeatherDelays, toggleScheduleDelays, toggleWeatherDelays, weatherView, weatherView2);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the message
    // can say which view is missing. For et_time that is the package name followed by
    // ":id/et_time".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly rather than returning a partial binding; callers get either every view or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
