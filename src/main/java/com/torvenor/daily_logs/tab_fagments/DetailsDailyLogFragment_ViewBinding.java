/*
 * Connects the fragment's view fields to the views in its inflated layout and later releases them.
 * The constructor looks up each view by resource id under the given root view and stores it, cast
 * to the field's type, in the matching fragment field; unbind reverses this by setting each of
 * those fields to null. The calls must come in that order, once each: construct after the layout
 * is inflated, and unbind when the fragment's view is torn down, since a second unbind throws.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.YesNoToggleButton;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;

public class DetailsDailyLogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private DetailsDailyLogFragment target;

  /**
   * source must be the root of the inflated layout that holds every id used below, because each
   * lookup searches only under it.
   */
  public DetailsDailyLogFragment_ViewBinding(DetailsDailyLogFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException if the id is not found
    // under source or the view is not of the given class, and the quoted text names the field in
    // that message, so a layout lacking any of these ids fails here at construction instead of
    // leaving a null field.
    target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
    target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
    target.letProject = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'letProject'", LinearEditTextView.class);
    target.letSiteCondition = Utils.findRequiredViewAsType(source, R.id.let_site_condition, "field 'letSiteCondition'", LinearEditTextView.class);
    target.letJobsiteConditionNotes = Utils.findRequiredViewAsType(source, R.id.let_jobsite_condition_notes, "field 'letJobsiteConditionNotes'", MultiLineEditTextView.class);
    target.letJobStatus = Utils.findRequiredViewAsType(source, R.id.let_job_status, "field 'letJobStatus'", LinearEditTextView.class);
    target.letDepartureTime = Utils.findRequiredViewAsType(source, R.id.let_departure_time, "field 'letDepartureTime'", LinearEditTextView.class);
    // The class argument has to match both the view in the layout and the field's declared type,
    // so changing a widget in the layout means changing it here too.
    target.listviewWeather = Utils.findRequiredViewAsType(source, R.id.listviewWeather, "field 'listviewWeather'", RecyclerView.class);
    target.weatherView = Utils.findRequiredViewAsType(source, R.id.weatherView, "field 'weatherView'", LinearLayout.class);
    target.letTemperature = Utils.findRequiredViewAsType(source, R.id.let_temperature, "field 'letTemperature'", LinearEditTextView.class);
    target.letCondition = Utils.findRequiredViewAsType(source, R.id.let_condition, "field 'letCondition'", LinearEditTextView.class);
    target.letWeatherNote = Utils.findRequiredViewAsType(source, R.id.let_weather_note, "field 'letWeatherNote'", MultiLineEditTextView.class);
    target.toggleWeatherDelays = Utils.findRequiredViewAsType(source, R.id.toggle_weather_delays, "field 'toggleWeatherDelays'", YesNoToggleButton.class);
    target.mleWeatherDelays = Utils.findRequiredViewAsType(source, R.id.mle_weather_delays, "field 'mleWeatherDelays'", MultiLineEditTextView.class);
    target.llWeatherDelays = Utils.findRequiredViewAsType(source, R.id.ll_weather_delays, "field 'llWeatherDelays'", LinearLayout.class);
    target.toggleScheduleDelays = Utils.findRequiredViewAsType(source, R.id.toggle_schedule_delays, "field 'toggleScheduleDelays'", YesNoToggleButton.class);
    target.mleScheduleDelays = Utils.findRequiredViewAsType(source, R.id.mle_schedule_delays, "field 'mleScheduleDelays'", MultiLineEditTextView.class);
    target.llScheduleDelays = Utils.findRequiredViewAsType(source, R.id.ll_schedule_delays, "field 'llScheduleDelays'", LinearLayout.class);
    target.mleTasksPerformed = Utils.findRequiredViewAsType(source, R.id.mle_tasks_performed, "field 'mleTasksPerformed'", MultiLineEditTextView.class);
    target.incidentsandAccidentsList = Utils.findRequiredViewAsType(source, R.id.incidentsandAccidentsList, "field 'incidentsandAccidentsList'", ListView.class);
    target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
    target.layouthederAccident = Utils.findRequiredViewAsType(source, R.id.layouthederAccident, "field 'layouthederAccident'", LinearLayout.class);
    target.card_incidents_and_accidents = Utils.findRequiredViewAsType(source, R.id.card_incidents_and_accidents, "field 'card_incidents_and_accidents'", CardView.class);
    target.iv_add_incident = Utils.findRequiredViewAsType(source, R.id.iv_add_incident, "field 'iv_add_incident'", AppCompatImageView.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", CustomEditText.class);
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the nulling below can still reach the
    // fragment.
    DetailsDailyLogFragment target = this.target;
    // After the first unbind this.target is null, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so this binding stops holding the fragment.
    this.target = null;

    // Nulls exactly the 26 fields set in the constructor so the fragment keeps no references to
    // the views of a destroyed layout; a field added to the constructor must also be cleared here.
    target.letDate = null;
    target.tvNoAccessMsg = null;
    target.letProject = null;
    target.letSiteCondition = null;
    target.letJobsiteConditionNotes = null;
    target.letJobStatus = null;
    target.letDepartureTime = null;
    target.listviewWeather = null;
    target.weatherView = null;
    target.letTemperature = null;
    target.letCondition = null;
    target.letWeatherNote = null;
    target.toggleWeatherDelays = null;
    target.mleWeatherDelays = null;
    target.llWeatherDelays = null;
    target.toggleScheduleDelays = null;
    target.mleScheduleDelays = null;
    target.llScheduleDelays = null;
    target.mleTasksPerformed = null;
    target.incidentsandAccidentsList = null;
    target.llDetailTab = null;
    target.layouthederAccident = null;
    target.card_incidents_and_accidents = null;
    target.iv_add_incident = null;
    target.etTime = null;
    target.tvCreatedBy = null;
  }
}
