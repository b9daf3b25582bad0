/*
 * Builds and runs the details tab of the daily log editor. It fills the tab either from a log
 * object held by the application (editing) or from defaults and intent extras (new log). It then
 * fetches weather, project reference data and custom fields through API calls, and hands results
 * back to EditDailyLogActivity. The host activity, the setup methods and the listeners share state
 * through `selectedProject`, the type lists and the delay flags. User edits set the activity's
 * `saveChanges`, and the activity reads the result through `isValidData`, `getDetailRecord` and
 * `isSaveChanges`. `onViewCreated` must run `initViews`, `setListeners`, `setStartDateTimeField`
 * and `setSpinner` in that order.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.CustomField;
import com.torvenor.model.DailyLogWeatherData;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailylogProjectRefDetailModel;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectWeatherResponce;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManager;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.incident.AddIncidentsDialogActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.DailylogAccidentAdepter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.adapter.WeatherDailyLogsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab fragment for the details of one daily log. Nearly every method dereferences
 * `editDailyLogActivity` without a check, so the fragment must be attached to an
 * EditDailyLogActivity. `isBaseOpen` is a flag shared with the dialogs opened here: each open sets
 * it and every close path clears it, so a second tap cannot stack a second dialog.
 */
public class DetailsDailyLogFragment extends BaseTabFragment {
    /**
     * Holds the arrival date as text in the application's date format. It is converted only when
     * sent in `getDetailRecord` or in the weather request.
     */
    public LinearEditTextView letDate;
    CustomTextView tvNoAccessMsg, tvCreatedBy;
    LinearEditTextView letProject, letSiteCondition, letJobStatus, letDepartureTime;
    RecyclerView listviewWeather, listviewWeather2;
    LinearLayout weatherView, weatherView2;
    LinearEditTextView letTemperature, letCondition;
    MultiLineEditTextView letWeatherNote, letJobsiteConditionNotes, mleTasksPerformed;
    YesNoToggleButton toggleWeatherDelays;
    MultiLineEditTextView mleWeatherDelays;
    LinearLayout llWeatherDelays;
    YesNoToggleButton toggleScheduleDelays;
    MultiLineEditTextView mleScheduleDelays;
    LinearLayout llScheduleDelays, llDetailTab;
    CustomEditText etTime;
    ListView incidentsandAccidentsList;
    LinearLayout layouthederAccident;
    CardView card_incidents_and_accidents;
    AppCompatImageView iv_add_incident;
    LanguageHelper languageHelper;
    private CustomDatePickerDialog datePickerDialog;
    /**
     * Lets the zip or postal code alert in the weather failure callback show once. The callback
     * clears it, and choosing a project sets it back to true.
     */
    private boolean isNewProject = true;
    /**
     * Type id of the chosen log status, written by the status spinner listener. The placeholder
     * row gives "", and `getDetailRecord` sends this value as job_status.
     */
    private String jobstatusid = "";
    /**
     * Null until a project is known. It comes from intent extras, from `mainAvtivity`, from the
     * loaded log in `updateView`, or from the project selection dialog result.
     */
    private ProjectData selectedProject;
    /**
     * Each of these three lists gets a placeholder row at index 0 in `setSpinner`, so a spinner
     * position maps straight to a list index and position 0 means nothing chosen.
     */
    private ArrayList<Types> jobConditionArray = new ArrayList<>();
    private ArrayList<Types> jobstatusArray = new ArrayList<>();
    private ArrayList<Types> weatherConditionList = new ArrayList<>();
    /**
     * Incidents shown in the accidents list. `updateIncidentModules` replaces it with a new list
     * each time.
     */
    private ArrayList<IncidentsData> accidentArray = new ArrayList<>();
    /**
     * Forecast entries for the log date. It is null until the stored JSON is parsed or a fetch
     * returns, and `getDetailRecord` serializes it back into weather_json.
     */
    private List<DailyLogWeatherData> weather_details;
    /**
     * Null for a new log and set when editing. Many branches below choose between filling from
     * this object and filling from defaults.
     */
    private DailyLogsData dailyLogsData;
    /**
     * Tri-state delay flags: "" means no answer, "0" means no and "1" means yes. They are sent as
     * any_schedule_delay and any_weather_delay, and "1" makes `isValidData` require a note.
     */
    private String anyScheduleDelay = "", anyWeather = "";
    private String seletedWeather;
    private EditDailyLogActivity editDailyLogActivity;

    /**
     * Packs the log as a Serializable argument under the key "data". The tab itself reads its log
     * in `onCreate` from the application's model type.
     */
    public static DetailsDailyLogFragment newInstance(DailyLogsData dailyLogsData) {
        DetailsDailyLogFragment fragment = new DetailsDailyLogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dailyLogsData);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Sizes the list to the total height of its rows so it can sit inside a scrolling parent
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Uses the list's current width with UNSPECIFIED mode, and each row is measured with an
        // unspecified height, so every row reports its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous row view back in as convertView, so the adapter may reuse one
            // view object while the rows are measured in turn.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            }

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, three rows of 100 px with a 2
        // px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // `editDailyLogActivity` is only set when the host is an EditDailyLogActivity; with any
        // other host the field stays null.
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The `instanceof` test is also false for null, so `dailyLogsData` stays null when the
        // application holds no log or holds another model type. That null is what marks a new log.
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_details_daily_log, container, false);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        letDate = view.findViewById(R.id.let_date);
        tvNoAccessMsg = view.findViewById(R.id.tv_no_access_msg);
        letProject = view.findViewById(R.id.let_project);
        letSiteCondition = view.findViewById(R.id.let_site_condition);
        letJobsiteConditionNotes = view.findViewById(R.id.let_jobsite_condition_notes);
        letJobStatus = view.findViewById(R.id.let_job_status);
        letDepartureTime = view.findViewById(R.id.let_departure_time);
        listviewWeather = view.findViewById(R.id.listviewWeather);
        weatherView = view.findViewById(R.id.weatherView);
        listviewWeather2 = view.findViewById(R.id.listviewWeather2);
        weatherView2 = view.findViewById(R.id.weatherView2);
        letTemperature = view.findViewById(R.id.let_temperature);
        letCondition = view.findViewById(R.id.let_condition);
        letWeatherNote = view.findViewById(R.id.let_weather_note);
        toggleWeatherDelays = view.findViewById(R.id.toggle_weather_delays);
        mleWeatherDelays = view.findViewById(R.id.mle_weather_delays);
        llWeatherDelays = view.findViewById(R.id.ll_weather_delays);
        toggleScheduleDelays = view.findViewById(R.id.toggle_schedule_delays);
        mleScheduleDelays = view.findViewById(R.id.mle_schedule_delays);
        llScheduleDelays = view.findViewById(R.id.ll_schedule_delays);
        mleTasksPerformed = view.findViewById(R.id.mle_tasks_performed);
        incidentsandAccidentsList = view.findViewById(R.id.incidentsandAccidentsList);
        llDetailTab = view.findViewById(R.id.ll_detail_tab);
        layouthederAccident = view.findViewById(R.id.layouthederAccident);
        card_incidents_and_accidents = view.findViewById(R.id.card_incidents_and_accidents);
        iv_add_incident = view.findViewById(R.id.iv_add_incident);
        etTime = view.findViewById(R.id.et_time);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        // Created before `initViews`, because `initViews` builds the temperature label and the
        // created-by line through this helper.
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        // Order matters here. `initViews` sets `application`, `mAPIService` and `dateFormatter`,
        // and fills `letDate`. `setStartDateTimeField` then seeds the picker from that date.
        // `setSpinner` needs `application` and `dailyLogsData` to restore the saved selections.
        initViews();
        setListeners();
        setStartDateTimeField();
        setSpinner();
        // When the custom fields call finishes, the activity is asked to refresh its custom field
        // views.
        ApiCallHandler.getInstance().initCallForCustomFields(editDailyLogActivity, true, () -> {
            editDailyLogActivity.refreshCustomFields();
        });
    }

    private void initViews() {
        // Reassigns `application` from the activity's application context and builds the API
        // service and the date formatter. The date picker callback and the weather requests later
        // use these.
        application = (ContractorApplication) editDailyLogActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService(getActivity());
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Every typed or pasted temperature passes through `weatherFilter` before it reaches the
        // field.
        letTemperature.addFilter(weatherFilter);
        String ftemp = "°F";
        // The edit branch fills fields from the stored log. The else branch sets defaults for a
        // new log: the current date and time, and the project from intent extras or
        // `mainAvtivity`.
        if (dailyLogsData != null) {

            // Label unit follows the stored temperature, or the user's scale setting when none is stored
            String temp = TimerBaseActivity.removeAllNumberSpeChar(dailyLogsData.getWeather_temp());
            if (dailyLogsData.getWeather_temp().isEmpty()) {
                String finalTemp = "°C";
                // A temperature scale setting of "1" selects Fahrenheit; any other value keeps
                // Celsius.
                if (SettingsManagerKt.userSettings(this).getTemperature_scale().equalsIgnoreCase("1")) {
                    finalTemp = ftemp;
                }
                letTemperature.setConvertedLabelName(languageHelper.getStringFromString("Temperature") + " (" + finalTemp + ")");
            } else {
                // When the stored temperature is not empty, its text decides the unit: a value
                // whose cleaned text contains "F" gets a °F label and everything else gets °C.
                if (temp.contains("F")) {
                    letTemperature.setConvertedLabelName(languageHelper.getStringFromString("Temperature") + " (" + ftemp + ")");
                } else {
                    letTemperature.setConvertedLabelName(languageHelper.getStringFromString("Temperature") + " (" + "°C" + ")");
                }
            }


            // Fills all fields, toggles and the incident list from the log before the created-by
            // line is set.
            updateView();
            tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
            // On the first view creation `setListeners` has not yet parsed the stored JSON, so
            // `weather_details` is still null and a fetch runs. Here error alerts are shown only
            // when the intent carries the isCopy extra.
            if (weather_details == null) {
                get_weatherDetails(editDailyLogActivity.getIntent().hasExtra("isCopy"));
            }

        } else {

            // Without user settings the label is shown with no unit.
            if (SettingsManagerKt.userSettings(this) != null) {
                String finalTemp = "°C";
                if (SettingsManagerKt.userSettings(this).getTemperature_scale().equalsIgnoreCase("1")) {
                    finalTemp = ftemp;
                }
                letTemperature.setConvertedLabelName(languageHelper.getStringFromString("Temperature") + " (" + finalTemp + ")");
            } else {
                letTemperature.setConvertedLabelName(languageHelper.getStringFromString("Temperature"));
            }

            // A caller can preselect the project with the "id" and "project_name" extras. The
            // project's reference details and the module custom fields then load, the latter
            // without a loader.
            if (editDailyLogActivity.getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();
                selectedProject.setId(editDailyLogActivity.getIntent().getStringExtra("id"));
                selectedProject.setProject_name(editDailyLogActivity.getIntent().getStringExtra("project_name"));
                letProject.setText(selectedProject.getProject_name());
                getProjectRefDetails(selectedProject.getId());
                getModuleSetting(false);
            } else {
                // With no preselected project this falls back to `mainAvtivity`'s
                // `selectedProject`. When neither exists, only the module settings load, and this
                // time with a loader.
                if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    letProject.setText(selectedProject.getProject_name());
                    getProjectRefDetails(selectedProject.getId());
                    getModuleSetting(false);
                } else {
                    getModuleSetting(true);
                }
            }
            // Runs with the still empty incident list. For a new log that hides the incidents
            // section, or hides it for lack of access.
            accidentsAdepter(accidentArray);
            CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat(), application);
            // Defaults the arrival date and time to now, using the application's date format and a
            // 12-hour "hh:mm a" format.
            String date = customDateFormat.format(CustomCalendar.getInstance(application).getTime());
            CustomDateFormat customDateFormat2 = new CustomDateFormat("hh:mm a", application);
            String time = customDateFormat2.format(CustomCalendar.getInstance(application).getTime());
            // Normalizes locale-specific markers such as "p.m." to "PM", so the field matches the
            // "hh:mm AM" text the time pickers write.
            time = time.replace("p.m.", "PM").replace("a.m.", "AM");
            letDate.setText(date);
            etTime.setText(time);
            // `dailyLogsData` is always null in this branch, so the fetch always runs here with
            // alerts enabled. It still returns early when no project id is known.
            if (dailyLogsData == null || weather_details == null) {
                get_weatherDetails(true);
            }
        }

    }

    private void setListeners() {

        // An incident needs both a project and an arrival date. The date and time are passed
        // along, and the result comes back to `onActivityResult` under
        // `RequestCodes.ADD_INCIDENT`.
        iv_add_incident.setOnClickListener(view -> {
            if (selectedProject == null) {
                ContractorApplication.showToast(editDailyLogActivity, "Please select project first", false);
                return;
            }
            if (letDate.getText().isEmpty()) {
                ContractorApplication.showToast(editDailyLogActivity, "Please select Arrival Date", false);
                return;
            }
            Intent intent = new Intent(editDailyLogActivity, AddIncidentsDialogActivity.class);
            intent.putExtra("project_id", selectedProject.getId());
            intent.putExtra("date", getSelectedArrivalDate());
            intent.putExtra("time", getSelectedTime());
            startActivityForResult(intent, RequestCodes.ADD_INCIDENT);
        });
        letTemperature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only typing while the field has focus marks the log as changed. Text set in
                // code, such as a fetched temperature, does not.
                if (letTemperature.hasEditTextFocused())
                    editDailyLogActivity.saveChanges = true;

            }
        });
        letProject.setOnClickListener(view -> {
            // The `isBaseOpen` guard stops a double tap from opening two selection dialogs.
            // `onActivityResult` clears it again.
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
                Intent intent = new Intent(getActivity(),
                        ProjectSelectionDialog.class);
                // Sends the current project text as project_key, and the id only when both text
                // and a selected project exist. The extra "whichScreen" tells the dialog it was
                // opened for daily logs.
                intent.putExtra("project_key", letProject.getText());
                if (!letProject.getText().isEmpty() && selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                intent.putExtra("whichScreen", "dailyLogs");
                if (!letProject.getText().isEmpty() && selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                // The module lookup is wrapped so that an exception there still lets the dialog
                // open, just without the CompletedProjectVisible extra.
                try {
                    intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getDaily_logs());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 100 is matched in `onActivityResult` together with result code 10.
                startActivityForResult(intent, 100);
            }
        });
        letDate.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
                datePickerDialog.show();
            }
        });

        // The content description holds the loaded note, so only real edits mark the log as changed
        mleWeatherDelays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null description means no note was loaded (`updateView` never ran), so on a
                // new log edits here never set `saveChanges`.
                if (mleWeatherDelays.getContentDescription() == null) {
                    return;
                }
                // Marks a change only while the text differs from the note loaded into the content
                // description. Typing a change and then undoing it still leaves `saveChanges`
                // true.
                if (!mleWeatherDelays.getContentDescription().equals(mleWeatherDelays.getText())) {
                    try {
                        editDailyLogActivity.saveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Works like the weather delay watcher above, with `mleScheduleDelays` and its own loaded
        // note as the baseline.
        mleScheduleDelays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mleScheduleDelays.getContentDescription() == null) {
                    return;
                }
                if (!mleScheduleDelays.getContentDescription().equals(mleScheduleDelays.getText())) {
                    try {
                        editDailyLogActivity.saveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The time field opens the arrival time picker instead of the keyboard.
        etTime.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            setTime();
        });
        // Tapping any of these rows opens the hidden spinner's dropdown. The selection listener
        // set in `setSpinner` then writes the chosen name back into the row.
        letCondition.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            letCondition.getSpinner().performClick();
        });
        letSiteCondition.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            letSiteCondition.getSpinner().performClick();

        });
        letJobStatus.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            letJobStatus.getSpinner().performClick();

        });
        letDepartureTime.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            setDepartureTime();
        });
        // Any toggle change marks the log changed. Only tag 1 together with value 0 counts as yes,
        // which stores "1" and shows the note box; every other combination stores "0" and hides
        // it. After any toggle the flag can no longer be "".
        toggleScheduleDelays.setOnToggleChangeListener((value, isClick) -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            editDailyLogActivity.saveChanges = true;
            if (toggleScheduleDelays.getTag().equals(1) && value == 0) {
                anyScheduleDelay = "1";
                llScheduleDelays.setVisibility(View.VISIBLE);
            } else {
                anyScheduleDelay = "0";
                llScheduleDelays.setVisibility(View.GONE);
            }
        });
        toggleWeatherDelays.setOnToggleChangeListener((value, isClick) -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            editDailyLogActivity.saveChanges = true;
            if (toggleWeatherDelays.getTag().equals(1) && value == 0) {
                anyWeather = "1";
                llWeatherDelays.setVisibility(View.VISIBLE);
            } else {
                anyWeather = "0";
                llWeatherDelays.setVisibility(View.GONE);
            }
        });
        // Parses the stored forecast JSON into `weather_details`. For a new log, or when the JSON
        // cannot be turned into an array, the exception is caught before the assignment and
        // `weather_details` keeps its previous value.
        try {
            weather_details = Arrays.asList(new GsonBuilder().create().fromJson(dailyLogsData.getWeather_json(), DailyLogWeatherData[].class));
            whetherData(weather_details);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setStartDateTimeField() {
        Calendar calendar = CustomCalendar.getInstance();
        // Opens the picker on the date already in `letDate`, parsed with the application's date
        // format, or on today when the field is empty.
        if (!checkIsEmpty(letDate)) {
            calendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), letDate.getText()));
        }
        datePickerDialog = new CustomDatePickerDialog(editDailyLogActivity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar cc = CustomCalendar.getInstance();
            // The picker reports a zero-based month, which `Calendar.set` also expects, so no
            // offset is applied.
            cc.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            editDailyLogActivity.saveChanges = true;
            String lastDate = letDate.getText();
            letDate.setText(dateFormatter.format(
                    cc.getTime()));
            // Resets the weather condition to its placeholder, then refetches the forecast only
            // when the formatted date actually changed. Picking the same day again keeps the
            // current forecast.
            letCondition.getSpinner().setSelection(0);
            if (!lastDate.equalsIgnoreCase(letDate.getText())) {
                get_weatherDetails(true);
            }
        }, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        // Every way of closing the dialog clears `isBaseOpen`, so the date row can be tapped
        // again.
        datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // Caps the date at the current moment, so no future arrival date can be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

    }

    public void setSpinner() {
        // Without user data, no adapters are set and the lists stay as they are.
        if (application.getUserData() == null) {
            return;
        }
        ArrayList<Types> typesArray = application.getUserData().getTypes();
        jobConditionArray = new ArrayList<>();
        weatherConditionList = new ArrayList<>();
        jobstatusArray = new ArrayList<>();
        // Placeholder rows go in first, so the real types start at index 1. The site and status
        // placeholders carry an empty type id.
        Types typesData = new Types();
        typesData.setName("Select Condition");
        weatherConditionList.add(typesData);

        Types typesSelectSite = new Types();
        typesSelectSite.setName("Select Site Condition");
        typesSelectSite.setType_id("");
        jobConditionArray.add(typesSelectSite);

        Types typesselectLog = new Types();
        typesselectLog.setName("Select Log Status");
        typesselectLog.setType_id("");
        jobstatusArray.add(typesselectLog);

        // Sorts each type into a list by its type string, compared without regard to case. A type
        // matching none of the three strings is ignored.
        for (int i = 0, sizeTye = typesArray.size(); i < sizeTye; i++) {
            Types types = typesArray.get(i);
            if (types.getType().equalsIgnoreCase("daily_log_weather")) {
                weatherConditionList.add(types);

            }
            if (types.getType().equalsIgnoreCase("daily_log_jobsite_condition")) {
                jobConditionArray.add(types);

            }
            if (types.getType().equalsIgnoreCase("daily_log_job_status")) {
                jobstatusArray.add(types);

            }


        }
        StatusDialogAdapter Categoryadapter = new StatusDialogAdapter(getActivity(), weatherConditionList);

        letCondition.getSpinner().setAdapter(Categoryadapter);
        letCondition.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder, so it clears the row text instead of showing
                // "Select Condition".
                if (position != 0) {
                    letCondition.setText("" + weatherConditionList.get(position).getName());
                } else {
                    letCondition.setText("");
                }
                // When editing, a change is flagged only if the chosen type id differs from the
                // stored one. Restoring the stored selection later in this method therefore does
                // not flag a change.
                if (dailyLogsData != null) {
                    if (!dailyLogsData.getWeather_condition().equalsIgnoreCase(weatherConditionList.get(position).getType_id())) {
                        editDailyLogActivity.saveChanges = true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // `getView` is overridden to show each type's name, so the adapter does not fall back to
        // `Types.toString()`.
        ArrayAdapter<Types> Categoryadapter1 = new ArrayAdapter<Types>(getActivity(),
                R.layout.category_spinner_textview, jobConditionArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                ((TextView) v).setText(jobConditionArray.get(position).getName());
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(jobConditionArray.get(position).getName());
                ((TextView) v).setTypeface(null, Typeface.NORMAL);
                return v;
            }
        };
        Categoryadapter1.setDropDownViewResource(R.layout.category_spinner_textview);
        letSiteCondition.getSpinner().setAdapter(Categoryadapter1);
        letSiteCondition.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    letSiteCondition.setText("" + jobConditionArray.get(position).getName());
                } else {
                    letSiteCondition.setText("");
                }
                if (dailyLogsData != null) {
                    if (!dailyLogsData.getJobsite_condition().equalsIgnoreCase(jobConditionArray.get(position).getType_id())) {
                        editDailyLogActivity.saveChanges = true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<Types> Categoryadapter2 = new ArrayAdapter<Types>(getActivity(),
                R.layout.category_spinner_textview, jobstatusArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                ((TextView) v).setText(jobstatusArray.get(position).getName());
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(jobstatusArray.get(position).getName());
                ((TextView) v).setTypeface(null, Typeface.NORMAL);
                return v;
            }
        };
        Categoryadapter2.setDropDownViewResource(R.layout.category_spinner_textview);
        letJobStatus.getSpinner().setAdapter(Categoryadapter2);
        letJobStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the text is set, so choosing the placeholder makes `jobstatusid`
                // "" and sends an empty job status.
                jobstatusid = jobstatusArray.get(position).getType_id();
                if (position != 0) {

                    letJobStatus.setText("" + jobstatusArray.get(position).getName());
                } else {
                    letJobStatus.setText("");
                }
                if (dailyLogsData != null) {
                    if (!dailyLogsData.getJob_status().equalsIgnoreCase(jobstatusArray.get(position).getType_id())) {
                        editDailyLogActivity.saveChanges = true;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Restores the saved selections by a linear search for each stored type id, ignoring case.
        // When ids repeat, the last match wins, and with no match the placeholder at 0 stays
        // selected.
        if (dailyLogsData != null) {
            int weatherConditioPos = 0;
            try {
                for (int i = 0; i < weatherConditionList.size(); i++) {
                    if (weatherConditionList.get(i).getType_id().equalsIgnoreCase(dailyLogsData.getWeather_condition())) {
                        weatherConditioPos = i;
                    }
                }
                // When `checkIdIsEmpty` holds for the stored condition id, the log's value is set
                // to "". The listener comparisons then run against that normalized value.
                if (checkIdIsEmpty(dailyLogsData.getWeather_condition())) {
                    dailyLogsData.setWeather_condition("");
                }
                letCondition.getSpinner().setSelection(weatherConditioPos);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reuses the same position variable for the job status and then the site condition
            // lookups. It is reset to 0 before each search.
            weatherConditioPos = 0;
            try {
                for (int i = 0; i < jobstatusArray.size(); i++) {
                    if (jobstatusArray.get(i).getType_id().equalsIgnoreCase(dailyLogsData.getJob_status())) {
                        weatherConditioPos = i;
                    }
                }
                if (checkIdIsEmpty(dailyLogsData.getJob_status())) {
                    dailyLogsData.setJob_status("");
                }
                letJobStatus.getSpinner().setSelection(weatherConditioPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            weatherConditioPos = 0;
            try {
                for (int i = 0; i < jobConditionArray.size(); i++) {
                    if (jobConditionArray.get(i).getType_id().equalsIgnoreCase(dailyLogsData.getJobsite_condition())) {
                        weatherConditioPos = i;
                    }
                }
                if (checkIdIsEmpty(dailyLogsData.getJobsite_condition())) {
                    dailyLogsData.setJobsite_condition("");
                }
                letSiteCondition.getSpinner().setSelection(weatherConditioPos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateView() {
        // The log's permission fields decide editing: `can_update_project` controls whether the
        // project can be changed, and `has_admin_role` controls whether the date can be changed.
        boolean canUpdateProject = !checkIdIsEmpty(dailyLogsData.getCan_update_project());
        boolean has_admin_role = !checkIdIsEmpty(dailyLogsData.getHas_admin_role());
        letProject.setEnabled(canUpdateProject);
        letProject.setArrowVisible(canUpdateProject);
        letDate.setEnabled(has_admin_role);
        try {
            letWeatherNote.setText(dailyLogsData.getWeather_notes());
            letDate.setText(dailyLogsData.getArrival_date());
            // Stored times get the same marker normalization as new times, so a stored "p.m."
            // shows as "PM".
            String time = dailyLogsData.getArrival_time();
            time = time.replace("p.m.", "PM").replace("a.m.", "AM");
            etTime.setText(time);
            time = dailyLogsData.getDeparture_time();
            time = time.replace("p.m.", "PM").replace("a.m.", "AM");
            letDepartureTime.setText(time);
            // An empty project id or "0" means the log has no project, so the project stays unset.
            // Otherwise a ProjectData is built from the stored id and name, and the activity is
            // notified.
            if (!checkIsEmpty(dailyLogsData.getProject_id()) && !dailyLogsData.getProject_id().equalsIgnoreCase("0")) {
                ProjectData projectData = new ProjectData();
                projectData.setId(dailyLogsData.getProject_id());
                projectData.setProject_name(dailyLogsData.getProject_name());
                selectedProject = projectData;
                letProject.setText(selectedProject.getProject_name());
                editDailyLogActivity.updateProjectSet();
            }

            mleTasksPerformed.setText(dailyLogsData.getTask_performed());
            letTemperature.setText(TimerBaseActivity.removeAllChar(dailyLogsData.getWeather_temp()));
            letCondition.setText(dailyLogsData.getWeather_condition_name());
            letJobsiteConditionNotes.setText(dailyLogsData.getJobsite_notes());
            mleWeatherDelays.setText(dailyLogsData.getWeather_delay_notes());
            // The loaded note is kept in the content description as the baseline the delay note
            // watchers compare against.
            mleWeatherDelays.setContentDescription(dailyLogsData.getWeather_delay_notes());
            mleScheduleDelays.setText(dailyLogsData.getSchedule_delay_notes());
            mleScheduleDelays.setContentDescription(dailyLogsData.getSchedule_delay_notes());
            // Maps the stored flag to a toggle state: "" becomes 0, "0" becomes 1 and "1" becomes
            // 2. Any other value leaves the toggle and its flag unchanged.
            if (dailyLogsData.getAny_schedule_delay().equalsIgnoreCase("")) {
                buttonScheduleNote(0);
            } else if (dailyLogsData.getAny_schedule_delay().equalsIgnoreCase("0")) {
                buttonScheduleNote(1);
            } else if (dailyLogsData.getAny_schedule_delay().equalsIgnoreCase("1")) {
                buttonScheduleNote(2);
            }
            if (dailyLogsData.getAny_weather_delay().equalsIgnoreCase("")) {
                buttonWeather(0);
            } else if (dailyLogsData.getAny_weather_delay().equalsIgnoreCase("0")) {
                buttonWeather(1);
            } else if (dailyLogsData.getAny_weather_delay().equalsIgnoreCase("1")) {
                buttonWeather(2);
            }
            if (dailyLogsData.getModules() != null) {
                updateIncidentModules(dailyLogsData.getModules().getIncidents());
            } else {
                updateIncidentModules(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateIncidentModules(ArrayList<IncidentsData> incidents) {
        // Copies the incidents into a new list before rebinding the adapter, so the caller's list
        // is not held. A null argument makes `addAll` throw.
        accidentArray = new ArrayList<>();
        accidentArray.addAll(incidents);
        accidentsAdepter(accidentArray);
    }

    // 0 = no answer, 1 = no, 2 = yes
    private void buttonWeather(int pos) {
        // Sets the toggle, the note box visibility and `anyWeather` together, so `isValidData` and
        // `getDetailRecord` see the same state as the screen.
        if (pos == 1) {
            toggleWeatherDelays.setSelection("0");
            llWeatherDelays.setVisibility(View.GONE);
            anyWeather = "0";
        } else if (pos == 2) {
            toggleWeatherDelays.setSelection("1");
            anyWeather = "1";
            llWeatherDelays.setVisibility(View.VISIBLE);
        } else {
            toggleWeatherDelays.setSelection("");
            llWeatherDelays.setVisibility(View.GONE);
            anyWeather = "";
        }
    }

    // 0 = no answer, 1 = no, 2 = yes
    private void buttonScheduleNote(int pos) {
        // Keeps the schedule toggle, its note box and `anyScheduleDelay` in step, with the same
        // 0/1/2 codes as `buttonWeather`.
        if (pos == 1) {
            toggleScheduleDelays.setSelection("0");
            llScheduleDelays.setVisibility(View.GONE);
            anyScheduleDelay = "0";
        } else if (pos == 2) {
            toggleScheduleDelays.setSelection("1");
            anyScheduleDelay = "1";
            llScheduleDelays.setVisibility(View.VISIBLE);
        } else {
            toggleScheduleDelays.setSelection("");
            llScheduleDelays.setVisibility(View.GONE);
            anyScheduleDelay = "";
        }
    }

    public void setTime() {
        Calendar c = CustomCalendar.getInstance();
        // Seeds the picker from the time already shown, parsed by `ConstantData.getTimeToDate`, or
        // from now when the field is empty.
        if (!checkIsEmpty(etTime)) {
            c.setTime(ConstantData.getTimeToDate(Objects.requireNonNull(etTime.getText()).toString()));
        }
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        CustomTimePickerDialog timepickerdialog = new CustomTimePickerDialog(getActivity(),
                (view, hourOfDay, minute) -> {
                    isBaseOpen = false;
                    String AM_PM;
                    // Converts the 24-hour result to 12-hour text. For example, 0:05 becomes
                    // "12:05 AM", 9:30 becomes "09:30 AM", 12:00 becomes "12:00 PM" and 15:45
                    // becomes "03:45 PM".
                    if (hourOfDay <= 12) {
                        if (hourOfDay == 0) {
                            hourOfDay += 12;
                            AM_PM = "AM";
                        } else if (hourOfDay == 12) {
                            AM_PM = "PM";
                        } else {
                            AM_PM = "AM";
                        }
                    } else {
                        hourOfDay -= 12;
                        AM_PM = "PM";
                    }

                    editDailyLogActivity.saveChanges = true;
                    // `Locale.ENGLISH` keeps the digits and the AM/PM text in ASCII whatever the
                    // device locale is.
                    String time = String.format(Locale.ENGLISH, "%02d:%02d %s", hourOfDay, minute, AM_PM);
                    time = time.replace("p.m.", "PM").replace("a.m.", "AM");
                    etTime.setText(time);
                }, mHour, mMinute, false);
        timepickerdialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        timepickerdialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        timepickerdialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timepickerdialog.setTitle("Select Time");

        // The dialog is built and set up every time, but shown only when no other dialog holds
        // `isBaseOpen`.
        if (!isBaseOpen) {
            isBaseOpen = true;
            timepickerdialog.show();
        }

    }

    private void setDepartureTime() {
        Calendar c = CustomCalendar.getInstance();
        // Seeds the departure picker from the departure field, or from now when it is empty.
        if (!checkIsEmpty(letDepartureTime)) {
            c.setTime(ConstantData.getTimeToDate(letDepartureTime.getText()));
        }
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        CustomTimePickerDialog timepickerdialog = new CustomTimePickerDialog(getActivity(),
                (view, hourOfDay, minute) -> {
                    isBaseOpen = false;
                    String AM_PM;
                    // Uses the same 24- to 12-hour conversion as `setTime`; for example, 18:20
                    // becomes "06:20 PM".
                    if (hourOfDay <= 12) {
                        if (hourOfDay == 0) {
                            hourOfDay += 12;
                            AM_PM = "AM";
                        } else if (hourOfDay == 12) {
                            AM_PM = "PM";
                        } else {
                            AM_PM = "AM";
                        }
                    } else {
                        hourOfDay -= 12;
                        AM_PM = "PM";
                    }

                    editDailyLogActivity.saveChanges = true;
                    String time = String.format(Locale.ENGLISH, "%02d:%02d %s", hourOfDay, minute, AM_PM);
                    letDepartureTime.setText(time.replace("p.m.", "PM").replace("a.m.", "AM"));

                }, mHour, mMinute, false);
        timepickerdialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        timepickerdialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timepickerdialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DatePickerDialog.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        timepickerdialog.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        timepickerdialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timepickerdialog.setTitle("Select Time");

        if (!isBaseOpen) {
            isBaseOpen = true;
            timepickerdialog.show();
        }

    }

    // Strips disallowed characters from typed temperature input; a lone "." is rejected
    private final InputFilter weatherFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder sb = new StringBuilder(dest);
        sb.replace(dstart, dend, source.subSequence(start, end).toString());

        // Cleans only the newly inserted characters with `TimerBaseActivity.removeAllChar`. The
        // returned text replaces what was typed.
        String value = source.toString();
        value = TimerBaseActivity.removeAllChar(value);

        // A typed "." alone is dropped, and input that cleans down to nothing is dropped too.
        // Returning "" discards the insertion.
        if (source.equals(".")) {
            return "";
        } else if (value.isEmpty()) {
            return "";
        } else {
            return value;
        }
    };

    public ProjectData getProject() {
        return selectedProject;
    }

    /**
     * Returns the date exactly as shown, in the application's date format; only `getDetailRecord`
     * and the weather call convert it.
     */
    public String getSelectedArrivalDate() {
        return letDate.getText();
    }

    /**
     * Returns the arrival time text through the base class `getText` helper.
     */
    public String getSelectedTime() {
        return getText(etTime);
    }

    /**
     * Collects every detail field into a map keyed by server field names for the activity to send.
     * Spinner positions become type ids, the date is converted, and times get marker
     * normalization.
     */
    public HashMap<String, String> getDetailRecord() {
        String weather_json;
        HashMap<String, String> detailRec = new HashMap<>();
        String projectid = "";
        String jobsite_condition = "";
        String weather_condition = "";
        if (selectedProject != null) {
            projectid = selectedProject.getId();
        }
        // Position 0 is the placeholder, so the site and weather condition ids stay "" unless a
        // real type is chosen.
        int Pos = letSiteCondition.getSpinner().getSelectedItemPosition();
        if (Pos != 0) {
            jobsite_condition = jobConditionArray.get(Pos).getType_id();
        }
        Pos = letCondition.getSpinner().getSelectedItemPosition();
        if (Pos != 0) {
            weather_condition = weatherConditionList.get(Pos).getType_id();
        }
        Gson gson = new Gson();
        try {
            // A null `weather_details` throws inside the try and, like an empty list, gives
            // weather_json = "".
            if (weather_details.size() != 0) {

                weather_json = gson.toJson(weather_details);
            } else weather_json = "";
        } catch (Exception e) {
            weather_json = "";
            e.printStackTrace();
        }
        detailRec.put("weather_json", weather_json);
        detailRec.put("any_schedule_delay", anyScheduleDelay);
        detailRec.put("schedule_delay_notes", mleScheduleDelays.getText());
        detailRec.put("any_weather_delay", anyWeather);
        // When `checkIdIsEmpty` holds for the weather flag, the weather delay note is sent as ""
        // even if text remains in the box.
        if (checkIdIsEmpty(anyWeather)) {
            detailRec.put("weather_delay_notes", "");
        } else {
            detailRec.put("weather_delay_notes", mleWeatherDelays.getText());
        }
        // The date is converted from the application's date format by
        // `ConstantData.convvertDateTommddyyyy` before it is sent.
        detailRec.put("arrival_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText()));
        String time = Objects.requireNonNull(etTime.getText()).toString();
        time = time.replace("p.m.", "PM").replace("a.m.", "AM");
        detailRec.put("arrival_time", time);
        time = letDepartureTime.getText();
        time = time.replace("p.m.", "PM").replace("a.m.", "AM");
        detailRec.put("departure_time", time);
        detailRec.put("project_id", projectid);
        detailRec.put("jobsite_condition", jobsite_condition);
        detailRec.put("jobsite_notes", letJobsiteConditionNotes.getText());
        // The job status comes from `jobstatusid`, which the listener stores, instead of being
        // read from the spinner position like the other two ids.
        detailRec.put("job_status", jobstatusid);
        detailRec.put("weather_condition", weather_condition);
        detailRec.put("weather_notes", letWeatherNote.getText());
        detailRec.put("weather_temp", letTemperature.getText());
        detailRec.put("task_performed", mleTasksPerformed.getText());
        return detailRec;
    }

    private void accidentsAdepter(ArrayList<IncidentsData> incidentsData) {
        // Returns quietly when the views are not bound yet.
        if (layouthederAccident == null) {
            return;
        }
        // The section needs incidents read access. A new log with no incidents hides it; an
        // existing log shows it even when the list is empty.
        if (incidentsData != null && editDailyLogActivity.hasAccessReadWithEnable("incidents")) {
            if (dailyLogsData == null && incidentsData.isEmpty()) {
                layouthederAccident.setVisibility(View.GONE);
                card_incidents_and_accidents.setVisibility(View.GONE);

            } else {


                layouthederAccident.setVisibility(View.VISIBLE);
                card_incidents_and_accidents.setVisibility(View.VISIBLE);
            }
            DailylogAccidentAdepter adepter = new DailylogAccidentAdepter(editDailyLogActivity, incidentsData);
            incidentsandAccidentsList.setAdapter(adepter);
            // Fixes the list height so the whole incident list shows inside the tab's scrolling
            // layout.
            setListViewHeightBasedOnChildren(incidentsandAccidentsList);
        } else {
            layouthederAccident.setVisibility(View.GONE);
            card_incidents_and_accidents.setVisibility(View.GONE);
        }
        try {
            // The add icon is shown only for an existing log whose activity has a project id and
            // when incident access allows it. This method never hides it again.
            if (dailyLogsData != null && editDailyLogActivity.getProject() != null && !checkIdIsEmpty(editDailyLogActivity.getProject().getId()) && hasAccessWithEnable("incidents")) {
                iv_add_incident.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an incident is added, the activity reloads the incidents module list. The method
        // returns before clearing `isBaseOpen`, since the incident screen never set it.
        if (requestCode == RequestCodes.ADD_INCIDENT && resultCode == Activity.RESULT_OK) {
            editDailyLogActivity.getModuleRefList("incidents");
            return;
        }
        isBaseOpen = false;
        // The project dialog answers with result code 10 and the chosen project under "data".
        if (requestCode == 100 && resultCode == 10) {
            if (data.hasExtra("data")) {
                selectedProject = (ProjectData) data.getSerializableExtra("data");
                if (selectedProject != null) {
                    letProject.setText(selectedProject.getProject_name());
                    // Picking a project re-arms the one-time zip alert, marks the log changed,
                    // resets the weather condition and refetches the forecast for the new project.
                    isNewProject = true;
                    editDailyLogActivity.saveChanges = true;
                    letCondition.getSpinner().setSelection(0);
                    get_weatherDetails(true);
                    // Reference details (delivered equipment) load only for a new log.
                    if (dailyLogsData == null) {
                        getProjectRefDetails(selectedProject.getId());
                    }
                }
            }
        }
    }


    private void updateWeather(ProjectWeatherResponce response) {
        startprogressdialog();

        String weather_json = "";
        String temp = "";
        if (response.getData() != null && response.getData().getWeather_details().size() == 3) {
            try {
                weather_json = new Gson().toJson(response.getData().getWeather_details());
            } catch (Exception e) {
                weather_json = "";
                e.printStackTrace();
            }
        }

        try {
            temp = response.getTemp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mAPIService.update_daily_log_weather("update_daily_log_weather", dailyLogsData.getLog_id(), application.getCompany_id(), application.getUser_id(),
                    weather_json, temp).enqueue(new Callback<ProjectWeatherResponce>() {
                @Override
                public void onResponse(Call<ProjectWeatherResponce> call, Response<ProjectWeatherResponce> response) {
                    stopprogressdialog();
                    response.isSuccessful();
                }

                @Override
                public void onFailure(Call<ProjectWeatherResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(getActivity(), t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Up to three forecast entries go to the first list, more go to the second one
    private void whetherData(@Nullable List<DailyLogWeatherData> dailyLogWeatherList) {
        // Null counts as an empty list, so callers can pass an absent forecast directly.
        if (dailyLogWeatherList == null) {
            dailyLogWeatherList = new ArrayList<>();
        }
        weather_details = dailyLogWeatherList;
        // An empty forecast also clears the log's stored weather_json, so the old forecast is not
        // kept on the log.
        if (weather_details.isEmpty() && dailyLogsData != null) {
            dailyLogsData.setWeather_json("");
        }

        try {
            if (weather_details.size() == 0) {

                weatherView.setVisibility(View.GONE);
                weatherView2.setVisibility(View.GONE);
                weatherView2.setVisibility(View.GONE);
                // With no forecast both weather views hide and the temperature can be typed by
                // hand.
                letTemperature.setEnabled(true);
            } else {
                // Both views are hidden first, then exactly one is shown. Up to three entries use
                // the first horizontal list, and four or more use the second.
                weatherView.setVisibility(View.GONE);
                weatherView2.setVisibility(View.GONE);
                if (weather_details.size() <= 3) {
                    weatherView.setVisibility(View.VISIBLE);
                    WeatherDailyLogsAdapter attachmentadapter = new WeatherDailyLogsAdapter(getActivity(), dailyLogWeatherList);

                    listviewWeather.setLayoutManager(new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.HORIZONTAL, false));
                    listviewWeather.setAdapter(attachmentadapter);
                    // Nested scrolling is turned off so the horizontal list does not take vertical
                    // scrolls from the tab's parent.
                    listviewWeather.setNestedScrollingEnabled(false);

                } else {
                    weatherView2.setVisibility(View.VISIBLE);
                    WeatherDailyLogsAdapter attachmentadapter = new WeatherDailyLogsAdapter(getActivity(), dailyLogWeatherList);

                    listviewWeather2.setLayoutManager(new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.HORIZONTAL, false));
                    listviewWeather2.setAdapter(attachmentadapter);
                    listviewWeather2.setNestedScrollingEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When binding fails, both weather views hide and the temperature field is disabled.
            weatherView.setVisibility(View.GONE);
            weatherView2.setVisibility(View.GONE);
            letTemperature.setEnabled(false);
        }
    }

    /**
     * Checks run in order: project, date, weather delay note and schedule delay note. The first
     * failure switches the activity to tab 0, shows a toast and returns false. For example, a
     * weather flag of "1" with a note of only spaces fails because of the trim. An unexpected
     * exception falls through to true.
     */
    public boolean isValidData() {
        try {
            if (selectedProject == null) {
                if (editDailyLogActivity != null && editDailyLogActivity.bottomTabs != null) {
                    editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
                }
                ContractorApplication.showToast(getActivity(), "Please Select Project", false);
                return false;
            }
            if (letDate != null && letDate.getText().equalsIgnoreCase("")) {
                if (editDailyLogActivity != null && editDailyLogActivity.bottomTabs != null) {
                    editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
                }
                ContractorApplication.showToast(getActivity(), "Please Select Date.", false);
                return false;
            }

            if (anyWeather != null && anyWeather.equalsIgnoreCase("1")) {

                if (mleWeatherDelays.getText().trim().equalsIgnoreCase("")) {
                    if (editDailyLogActivity != null && editDailyLogActivity.bottomTabs != null) {
                        editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
                    }
                    ContractorApplication.showToast(getActivity(), "Please Enter Weather Delay Note.", false);
                    return false;
                }
            }
            if (anyScheduleDelay != null && anyScheduleDelay.equalsIgnoreCase("1")) {
                if (mleScheduleDelays.getText().trim().equalsIgnoreCase("")) {
                    if (editDailyLogActivity != null && editDailyLogActivity.bottomTabs != null) {
                        editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
                    }
                    ContractorApplication.showToast(getActivity(), "Please Enter Schedule Delay Note.", false);
                    return false;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Joins the trimmed date and project name with " - " into one note text.
     */
    public String getFileNote() {
        return letDate.getText().trim() + " - " + letProject.getText().trim();
    }

    private void get_weatherDetails(boolean showError) {
        String projectid = "";
        // Uses the selected project's id, or else the log's project id. With neither, the
        // NullPointerException is caught, `projectid` stays "" and the method returns before any
        // request.
        try {
            if (selectedProject != null) {
                projectid = selectedProject.getId();
            } else {
                projectid = dailyLogsData.getProject_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (projectid.isEmpty()) {
            return;
        }
        startprogressdialog();
        // Sends the date converted from the application's date format, so the forecast matches the
        // shown arrival date.
        mAPIService.get_project_weather_detail("get_project_weather_detail", projectid, application.getCompany_id(), application.getUser_id(),
                ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText()),
                "1").enqueue(new Callback<ProjectWeatherResponce>() {
            @Override
            public void onResponse(@NonNull Call<ProjectWeatherResponce> call, @NonNull Response<ProjectWeatherResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Success "1" fills the temperature when the response carries one and replaces
                    // the forecast with the returned details. Each step is guarded, so a bad
                    // details list still leaves the temperature set.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body() != null && response.body().getData() != null && !response.body().getData().getTemp().isEmpty()) {
                            letTemperature.setText(TimerBaseActivity.removeAllChar(response.body().getData().getTemp()));
                        }
                        List<DailyLogWeatherData> weatherArray = new ArrayList<>();
                        try {
                            weatherArray = response.body().getData().getWeather_details();
                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        } try {
                            whetherData(weatherArray);
                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.body().getSuccess().equalsIgnoreCase("2") && showError) {
                        editDailyLogActivity.AlartMsgWithTitle(response.body().getMessage());
                        whetherData(new ArrayList<>());
                        letTemperature.setText("");
                        seletedWeather = "";
                    }
                    // Module arrays in the body go to the activity for every success code, as long
                    // as the response was successful.
                    if (response.body().getModules() != null) {
                        editDailyLogActivity.updateModuleArrays(response.body().getModules());
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<ProjectWeatherResponce> call, @NonNull Throwable t) {
                // On network failure the zip or postal code alert shows at most once per project
                // choice, worded by `SettingsManager.isPotalZip`. The generic error message always
                // follows.
                if (isNewProject) {
                    isNewProject = false;
                    if (SettingsManager.INSTANCE.isPotalZip()) {
                        editDailyLogActivity.AlartMsgWithTitle("Add a Postal Code to the Project details to retrieve weather information.");
                    } else {
                        editDailyLogActivity.AlartMsgWithTitle("Add a Zip Code to the Project details to retrieve weather information.");
                    }
                    whetherData(new ArrayList<>());

                }

                stopprogressdialog();
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });

    }

    private void getProjectRefDetails(String project_id) {
        // An empty project id skips the request and leaves the activity's equipment items
        // unchanged.
        if (project_id.isEmpty()) {
            return;
        }
        startprogressdialog();
        mAPIService.get_daily_project_reference_detail("get_daily_project_reference_detail", project_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<DailylogProjectRefDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<DailylogProjectRefDetailModel> call, @NonNull Response<DailylogProjectRefDetailModel> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Only the delivered equipment items from the reference detail are used;
                        // they go to the activity.
                        editDailyLogActivity.updateEquipmentItems(response.body().getData().getEquipment_delivered_items());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DailylogProjectRefDetailModel> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    // Compares the loaded log with a copy carrying the current note fields
    public boolean isSaveChanges() {
        if (dailyLogsData != null) {
            // Builds a deep copy through a Gson round trip, then puts the three free-text fields
            // from the screen into the copy. Other edited fields are not compared here.
            DailyLogsData originalObject = new Gson().fromJson(new Gson().toJson(dailyLogsData), DailyLogsData.class);
            originalObject.setJobsite_notes(letJobsiteConditionNotes.getText());
            originalObject.setWeather_notes(letWeatherNote.getText());
            originalObject.setTask_performed(mleTasksPerformed.getText());

            String origionalData = new Gson().toJson(dailyLogsData);
            String currentData = new Gson().toJson(originalObject);
            // Any difference in the serialized JSON counts as unsaved work; for example, editing
            // the tasks text gives true. Because the comparison ignores case, a change only in
            // letter case compares equal.
            return !origionalData.equalsIgnoreCase(currentData);
        }
        // A new log never reports changes here.
        return false;
    }

    private void getModuleSetting(boolean showLoader) {
        // Asks for the dashboard of the activity's menu module, with `showLoader` deciding whether
        // `PostRequest` shows a loader.
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", editDailyLogActivity.menuModule.getModule_id());
        new PostRequest(editDailyLogActivity, params, showLoader, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The custom field definitions arrive as a JSON string inside module_setting.
                    // They are decoded into CustomField objects and handed to the activity. Any
                    // parse error is caught and printed, and the activity's fields stay as they
                    // were.
                    String custom_field_form_json_decode = jsonObject.getJSONObject("module_setting").getString("custom_field_form_json_decode");
                    ArrayList<CustomField> customFieldArrayList = new Gson().fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                    }.getType());
                    editDailyLogActivity.setCustomFields(customFieldArrayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }
}
