/*
 * Binds 28 views of a DetailsDailyLogFragment from a supplied root view and nulls the same 28
 * fields in unbind(). The views cover date, project, site and job status, departure time, two
 * weather lists with their containers, temperature and condition, two yes/no delay toggles with
 * note fields and containers, tasks, and an incidents list with its header, card and add button.
 * Every lookup is required, so the fragment's layout must define all 28 ids with matching view
 * types. The fields are usable only between construction and unbind().
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public class DetailsDailyLogFragment_ViewBinding implements Unbinder {
    private DetailsDailyLogFragment target;

    /**
     * The source is the fragment's own view, so ids shared with other fragments, such as
     * tv_created_by, resolve only within this tree.
     */
    public DetailsDailyLogFragment_ViewBinding(DetailsDailyLogFragment target, View source) {
        this.target = target;

        // If any single id is missing or has the wrong type, the constructor throws at that line
        // and leaves later fields unassigned.
        target.letDate = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'letDate'", LinearEditTextView.class);
        target.tvNoAccessMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tvNoAccessMsg'", CustomTextView.class);
        target.letProject = Utils.findRequiredViewAsType(source, R.id.let_project, "field 'letProject'", LinearEditTextView.class);
        target.letSiteCondition = Utils.findRequiredViewAsType(source, R.id.let_site_condition, "field 'letSiteCondition'", LinearEditTextView.class);
        target.letJobsiteConditionNotes = Utils.findRequiredViewAsType(source, R.id.let_jobsite_condition_notes, "field 'letJobsiteConditionNotes'", MultiLineEditTextView.class);
        target.letJobStatus = Utils.findRequiredViewAsType(source, R.id.let_job_status, "field 'letJobStatus'", LinearEditTextView.class);
        target.letDepartureTime = Utils.findRequiredViewAsType(source, R.id.let_departure_time, "field 'letDepartureTime'", LinearEditTextView.class);
        // The two weather lists are RecyclerViews, and each is bound next to its own LinearLayout
        // container: weatherView for the first and weatherView2 for the second.
        target.listviewWeather = Utils.findRequiredViewAsType(source, R.id.listviewWeather, "field 'listviewWeather'", RecyclerView.class);
        target.weatherView = Utils.findRequiredViewAsType(source, R.id.weatherView, "field 'weatherView'", LinearLayout.class);
        target.listviewWeather2 = Utils.findRequiredViewAsType(source, R.id.listviewWeather2, "field 'listviewWeather2'", RecyclerView.class);
        target.weatherView2 = Utils.findRequiredViewAsType(source, R.id.weatherView2, "field 'weatherView2'", LinearLayout.class);
        target.letTemperature = Utils.findRequiredViewAsType(source, R.id.let_temperature, "field 'letTemperature'", LinearEditTextView.class);
        target.letCondition = Utils.findRequiredViewAsType(source, R.id.let_condition, "field 'letCondition'", LinearEditTextView.class);
        target.letWeatherNote = Utils.findRequiredViewAsType(source, R.id.let_weather_note, "field 'letWeatherNote'", MultiLineEditTextView.class);
        // Each delay section is bound as a triple: a YesNoToggleButton, a multi-line note, and the
        // LinearLayout that holds them. The schedule-delay fields below follow the same pattern.
        target.toggleWeatherDelays = Utils.findRequiredViewAsType(source, R.id.toggle_weather_delays, "field 'toggleWeatherDelays'", YesNoToggleButton.class);
        target.mleWeatherDelays = Utils.findRequiredViewAsType(source, R.id.mle_weather_delays, "field 'mleWeatherDelays'", MultiLineEditTextView.class);
        target.llWeatherDelays = Utils.findRequiredViewAsType(source, R.id.ll_weather_delays, "field 'llWeatherDelays'", LinearLayout.class);
        target.toggleScheduleDelays = Utils.findRequiredViewAsType(source, R.id.toggle_schedule_delays, "field 'toggleScheduleDelays'", YesNoToggleButton.class);
        target.mleScheduleDelays = Utils.findRequiredViewAsType(source, R.id.mle_schedule_delays, "field 'mleScheduleDelays'", MultiLineEditTextView.class);
        target.llScheduleDelays = Utils.findRequiredViewAsType(source, R.id.ll_schedule_delays, "field 'llScheduleDelays'", LinearLayout.class);
        target.mleTasksPerformed = Utils.findRequiredViewAsType(source, R.id.mle_tasks_performed, "field 'mleTasksPerformed'", MultiLineEditTextView.class);
        // The incidents list is a plain ListView, unlike the RecyclerViews used for weather.
        target.incidentsandAccidentsList = Utils.findRequiredViewAsType(source, R.id.incidentsandAccidentsList, "field 'incidentsandAccidentsList'", ListView.class);
        target.llDetailTab = Utils.findRequiredViewAsType(source, R.id.ll_detail_tab, "field 'llDetailTab'", LinearLayout.class);
        target.layouthederAccident = Utils.findRequiredViewAsType(source, R.id.layouthederAccident, "field 'layouthederAccident'", LinearLayout.class);
        target.card_incidents_and_accidents = Utils.findRequiredViewAsType(source, R.id.card_incidents_and_accidents, "field 'card_incidents_and_accidents'", CardView.class);
        target.iv_add_incident = Utils.findRequiredViewAsType(source, R.id.iv_add_incident, "field 'iv_add_incident'", AppCompatImageView.class);
        // etTime is bound as a CustomEditText, not a LinearEditTextView like the other time and
        // date fields.
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", CustomEditText.class);
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        // The activity reference is copied to a local and the member is cleared before any fields
        // are touched, so a repeated call fails at the guard.
        DetailsDailyLogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 28 fields bound above are reset here. A view field added to the constructor must
        // also be added to this list, or the fragment keeps that reference after unbind().
        target.letDate = null;
        target.tvNoAccessMsg = null;
        target.letProject = null;
        target.letSiteCondition = null;
        target.letJobsiteConditionNotes = null;
        target.letJobStatus = null;
        target.letDepartureTime = null;
        target.listviewWeather = null;
        target.weatherView = null;
        target.listviewWeather2 = null;
        target.weatherView2 = null;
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
