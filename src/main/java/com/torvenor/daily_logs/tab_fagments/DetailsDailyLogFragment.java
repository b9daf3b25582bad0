/*
 * Drives the details tab of the daily log editor hosted by EditDailyLogActivity, either editing
 * the log placed in the application's shared model or starting a new one for a project passed in
 * the intent or taken from the main activity. onViewCreated binds the views, then runs initViews,
 * setListeners, setStartDateTimeField and setSpinner in that order, so values are loaded before
 * listeners and spinner selections are restored. Weather for the chosen project and date is
 * fetched from the server, shown in a horizontal list and later serialized by getDetailRecord
 * together with every other field into the map the activity posts. User edits set the activity's
 * saveChanges flag, and the inherited isBaseOpen flag keeps a second picker or dialog from opening
 * while one is showing.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.adapter.WeatherDailyLogsAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.YesNoToggleButton;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.daily_logs.DailylogAccidentAdepter;
import com.torvenor.daily_logs.EditDailyLogActivity;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.incident.AddIncidentsDialogActivity;
import com.torvenor.model.CustomField;
import com.torvenor.model.DailyLogWeatherData;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailylogProjectRefDetailModel;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectWeatherResponce;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailsDailyLogFragment extends BaseTabFragment {

    /**
     * ButterKnife fills these fields in onViewCreated, so they are null before that call;
     * accidentsAdepter checks one of them for exactly that reason.
     */
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tvNoAccessMsg;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.let_date)
    public LinearEditTextView letDate;
    @BindView(R.id.let_project)
    LinearEditTextView letProject;
    @BindView(R.id.et_time)
    CustomEditText etTime;
    @BindView(R.id.let_departure_time)
    LinearEditTextView letDepartureTime;
    @BindView(R.id.let_temperature)
    LinearEditTextView letTemperature;
    @BindView(R.id.ll_weather_delays)
    LinearLayout llWeatherDelays;
    @BindView(R.id.let_weather_note)
    MultiLineEditTextView letWeatherNote;
    @BindView(R.id.mle_weather_delays)
    MultiLineEditTextView mleWeatherDelays;
    @BindView(R.id.toggle_weather_delays)
    YesNoToggleButton toggleWeatherDelays;
    @BindView(R.id.let_jobsite_condition_notes)
    MultiLineEditTextView letJobsiteConditionNotes;
    @BindView(R.id.toggle_schedule_delays)
    YesNoToggleButton toggleScheduleDelays;
    @BindView(R.id.mle_schedule_delays)
    MultiLineEditTextView mleScheduleDelays;
    @BindView(R.id.mle_tasks_performed)
    MultiLineEditTextView mleTasksPerformed;
    @BindView(R.id.ll_schedule_delays)
    LinearLayout llScheduleDelays;
    @BindView(R.id.ll_detail_tab)
    LinearLayout llDetailTab;
    @BindView(R.id.listviewWeather)
    RecyclerView listviewWeather;
    @BindView(R.id.weatherView)
    LinearLayout weatherView;
    @BindView(R.id.iv_add_incident)
    AppCompatImageView iv_add_incident;
    @BindView(R.id.incidentsandAccidentsList)
    ListView incidentsandAccidentsList;
    @BindView(R.id.layouthederAccident)
    LinearLayout layouthederAccident;
    @BindView(R.id.card_incidents_and_accidents)
    CardView card_incidents_and_accidents;
    @BindView(R.id.let_condition)
    LinearEditTextView letCondition;
    @BindView(R.id.let_site_condition)
    LinearEditTextView letSiteCondition;
    @BindView(R.id.let_job_status)
    LinearEditTextView letJobStatus;
    /**
     * Set only in onAttach when the host is an EditDailyLogActivity; nearly every method
     * dereferences it without a null check, so this fragment relies on that host.
     */
    private EditDailyLogActivity editDailyLogActivity;
    private User loginUserData;
    private CustomDatePickerDialog datePickerDialog;
    /**
     * Replaces whatever is typed into the temperature field with what
     * TimerBaseActivity.removeAllChar leaves of it. A lone "." or input that strips down to
     * nothing is turned into "", which drops that insertion, while deletions, whose source is
     * already empty, still go through.
     */
    private final InputFilter weatherFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder builder = new StringBuilder(dest);
        builder.replace(dstart, dend, source.subSequence(start, end).toString());
        String removeString = TimerBaseActivity.removeAllChar(source.toString());
        if (source.equals(".") || removeString.isEmpty())
            return "";
        return removeString;
    };
    private ProjectData selectedProject;
    /**
     * Type id of the chosen log status, written by the status spinner listener and posted as
     * job_status; the placeholder at position 0 has type id "", so no choice posts "".
     */
    private String jobstatusid = "";
    private ArrayList<Types> jobConditionArray = new ArrayList<>();
    private ArrayList<Types> jobstatusArray = new ArrayList<>();
    /**
     * Holds "" while unanswered, "0" for no and "1" for yes. It is posted as any_schedule_delay,
     * and isValidData requires a note when it is "1".
     */
    private String anyScheduleDelay = "";
    /**
     * Same three-state code as anyScheduleDelay, but for weather delays; getDetailRecord also
     * blanks the weather delay note when this counts as empty.
     */
    private String anyWeather = "";
    private String seletedWeather;
    /**
     * Set when a project is picked; the weather request's failure handler shows the postal or zip
     * code prompt only while this is true and then clears it, so the prompt appears once per
     * project choice.
     */
    private boolean isNewProject = true;
    private ArrayList<Types> weatherConditionList = new ArrayList<>();
    private ArrayList<IncidentsData> accidentArray = new ArrayList<>();
    /**
     * The log being edited, or null for a new log; many branches below switch between edit and
     * create behaviour on this alone.
     */
    private DailyLogsData dailyLogsData;
    LanguageHelper languageHelper;
    /**
     * Latest weather rows, filled from the stored weather_json or from the server; getDetailRecord
     * serializes them only when there are exactly three.
     */
    private List<DailyLogWeatherData> weather_details;

    /**
     * Puts the log into the arguments under "data"; onCreate in this class reads the log from
     * application.getModelType() rather than from these arguments.
     */
    public static DetailsDailyLogFragment newInstance(DailyLogsData data) {
        DetailsDailyLogFragment fragment = new DetailsDailyLogFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("data", data);
        fragment.setArguments(arg);
        return fragment;
    }
    /**
     * Makes a ListView that sits inside a scrolling parent tall enough to show every row by
     * summing the measured row heights plus the dividers between them. For example, three rows of
     * 120 px with a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there are no rows to measure, so the current height is left as it is.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // Carries the list's current width in UNSPECIFIED mode, so each row is measured without a
        // hard width limit.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing the previous row view back in as convertView lets the adapter reuse one view
            // for the measuring instead of inflating a new one per row.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                // Gives the row layout params before its first measure, since a freshly inflated
                // row passed no parent may have none.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count − 1 of them.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves editDailyLogActivity null.
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The log to edit comes from the application's shared model; if that model holds any other
        // type, the fragment stays in new-log mode.
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_daily_log, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the calls below, because each of them touches bound views.
        ButterKnife.bind(this, view);

        languageHelper = new LanguageHelper(requireActivity(), getClass());
        initViews();
        setListeners();
        // Runs after initViews so the date picker opens on the date initViews just put into
        // letDate.
        setStartDateTimeField();
        setSpinner();

        // Only a new log with no weather yet asks the server; an existing log shows the
        // weather_json parsed in setListeners. get_weatherDetails itself returns early while no
        // project id is known.
        if (dailyLogsData == null && weather_details == null) {
            get_weatherDetails(false);
        }

        // Loads the module's custom fields and asks the activity to redraw them once they arrive.
        ApiCallHandler.getInstance().
                initCallForCustomFields(editDailyLogActivity, true, () ->
                        editDailyLogActivity.refreshCustomFields());

    }

    private void initViews() {
        // Refreshes the inherited application, API service and date formatter from the host
        // activity; setSpinner and the date picker depend on these values.
        application = (ContractorApplication) editDailyLogActivity.getApplicationContext();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        letTemperature.addFilter(weatherFilter);

        if (dailyLogsData != null) {

            // The unit is judged from what removeAllNumberSpeChar leaves of the stored
            // temperature: an upper-case "F" gives a °F label and anything else gives °C. An empty
            // stored temperature falls back to the user's scale setting instead.
            String temp = TimerBaseActivity.removeAllNumberSpeChar(dailyLogsData.getWeather_temp());
            if (!dailyLogsData.getWeather_temp().isEmpty()) {

                if (temp.contains("F")) {
                    letTemperature.setConvertedLabelName(languageHelper.getStringFromString("Temperature") + " (°F)");
                } else {
                    letTemperature.setConvertedLabelName(languageHelper.getStringFromString("Temperature") + " (°C)");
                }

            } else {
                // A temperature_scale of "1" selects Fahrenheit; any other value selects Celsius.
                String unit = application.getUserSetting().getTemperature_scale().equalsIgnoreCase("1") ? "°F" : "°C";
                letTemperature.setConvertedLabelName(languageHelper.getStringFromString("Temperature") + " (" + unit + ")");
            }

            // Copies the stored log into the views before the created-by line is set.
            updateView();
            tvCreatedBy.setText(languageHelper.getCreatedBy(
                    dailyLogsData.getDate_added(),
                    dailyLogsData.getTime_added(),
                    dailyLogsData.getEmployee()));
        } else {

            String unit = application.getUserSetting().getTemperature_scale().equalsIgnoreCase("1") ? "°F" : "°C";
            letTemperature.setConvertedLabelName(languageHelper.getStringFromString("Temperature") + " (" + unit + ")");

            // A caller that names a project in the intent extras opens the new log already tied to
            // it, using the "id" extra as the project id.
            if (editDailyLogActivity.getIntent().hasExtra("project_name")) {
                selectedProject = new ProjectData();
                selectedProject.setId(editDailyLogActivity.getIntent().getStringExtra("id"));
                selectedProject.setProject_name(editDailyLogActivity.getIntent().getStringExtra("project_name"));
                letProject.setText(selectedProject.getProject_name());
                getProjectRefDetails(selectedProject.getId());
                // No progress indicator is requested here because getProjectRefDetails, started
                // just above, runs its own progress dialog; only the branch without a project asks
                // for one.
                getModuleSetting(false);
            } else {
                if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                    selectedProject = mainAvtivity.selectedProject;
                    letProject.setText(selectedProject.getProject_name());
                    getProjectRefDetails(selectedProject.getId());
                    getModuleSetting(false);
                } else {
                    getModuleSetting(true);
                }
            }

            // With dailyLogsData null this hides the incidents header and card, because incidents
            // can only be attached to a saved log.
            accidentsAdepter(accidentArray);

            String currentDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            // Locales that print "a.m."/"p.m." are rewritten to AM/PM, the same form the time
            // pickers and updateView write, so every time string the fragment holds and posts has
            // one shape.
            String currentTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime()).replace("p.m.", "PM").replace("a.m.", "AM");

            letDate.setText(currentDate);
            etTime.setText(currentTime);
        }

    }

    private void setListeners() {
        iv_add_incident.setOnClickListener(view -> {
            // An incident needs both a project and an arrival date. Request code 121 is matched in
            // onActivityResult to reload the incident list.
            if (selectedProject == null) {
                ContractorApplication.showToast(editDailyLogActivity, "Please select project first", false);
            } else if (letDate.getText().isEmpty()) {
                ContractorApplication.showToast(editDailyLogActivity, "Please select Arrival Date", false);
            } else {
                Intent intent = new Intent(editDailyLogActivity, AddIncidentsDialogActivity.class);
                intent.putExtra("project_id", selectedProject.getId());
                intent.putExtra("date", getSelectedArrivalDate());
                intent.putExtra("time", getSelectedTime());
                startActivityForResult(intent, 121);
            }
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
                // Only edits made while the field has focus count as changes, so temperatures
                // written by code, such as the server weather response, do not set the
                // unsaved-changes flag.
                if (letTemperature.hasEditTextFocused()) {
                    editDailyLogActivity.saveChanges = true;
                }
            }
        });

        letProject.setOnClickListener(v -> {
            // Stops a double tap from opening two project dialogs; the flag is cleared again in
            // onActivityResult.
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
                Intent intent = new Intent(getActivity(), ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "dailyLogs");
                try {
                    // If reading the completed-project visibility fails, the exception is
                    // swallowed and the dialog opens without that extra.
                    intent.putExtra("CompletedProjectVisible", projectsModules.getDaily_logs());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 100);
            }
        });

        letDate.setOnClickListener(v -> {
            // The picker's dismiss, cancel and negative-button handlers in setStartDateTimeField
            // clear this flag again.
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
                datePickerDialog.show();
            }

        });

        mleWeatherDelays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // updateView stores the loaded note as the content description, so only text that
                // differs from that baseline marks the log as changed; for a new log the
                // description is null and nothing is flagged.
                if (mleWeatherDelays.getContentDescription() != null &&
                        !mleWeatherDelays.getContentDescription().equals(mleWeatherDelays.getText())) {
                    try {
                        editDailyLogActivity.saveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mleScheduleDelays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mleScheduleDelays.getContentDescription() != null &&
                        !mleScheduleDelays.getContentDescription().equals(mleScheduleDelays.getText())) {
                    try {
                        editDailyLogActivity.saveChanges = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The isBaseOpen guard for this picker lives inside setTime itself.
        etTime.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            setTime();
        });

        letCondition.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            // Tapping the row forwards the click to the embedded spinner so its dropdown opens.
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

        letDepartureTime.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            setDepartureTime();
        });

        toggleScheduleDelays.setOnToggleChangeListener((position, name) -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            editDailyLogActivity.saveChanges = true;
            // Only the pairing of an Integer tag of 1 with position 0 counts as yes; any other
            // toggle event sets "0" and hides the notes. Once the user taps, the "" unanswered
            // state cannot come back this way.
            if (toggleScheduleDelays.getTag().equals(1) && position == 0) {
                anyScheduleDelay = "1";
                llScheduleDelays.setVisibility(View.VISIBLE);
            } else {
                anyScheduleDelay = "0";
                llScheduleDelays.setVisibility(View.GONE);
            }
        });

        toggleWeatherDelays.setOnToggleChangeListener((position, name) -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            editDailyLogActivity.saveChanges = true;
            if (toggleWeatherDelays.getTag().equals(1) && position == 0) {
                anyWeather = "1";
                llWeatherDelays.setVisibility(View.VISIBLE);
            } else {
                anyWeather = "0";
                llWeatherDelays.setVisibility(View.GONE);
            }
        });

        // Parses the saved weather rows of an existing log. For a new log dailyLogsData is null
        // and the call throws; the exception is caught and the list is left for get_weatherDetails
        // to fill.
        try {
            Gson gson = new GsonBuilder().create();
            weather_details = Arrays.asList(gson.fromJson(dailyLogsData.getWeather_json(), DailyLogWeatherData[].class));
            whetherData(weather_details);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the picker with the date already in letDate, parsed with the app's date format, or
     * with today when the field is empty.
     */
    private void setStartDateTimeField() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(letDate)) {
            long millis = ConstantData.getDateToMillis(application.getDateFormat(), letDate.getText());
            calendar.setTimeInMillis(millis);
        }
        // After a pick, the previous text is compared with the newly formatted date and weather is
        // fetched again only when the day really changed; picking the day already shown changes
        // nothing but still sets saveChanges.
        datePickerDialog = new CustomDatePickerDialog(editDailyLogActivity, (view, year, month, dayOfMonth) -> {
            Calendar newCalendar = Calendar.getInstance();
            newCalendar.set(year, month, dayOfMonth);
            isBaseOpen = false;
            editDailyLogActivity.saveChanges = true;
            String ld = letDate.getText();
            letDate.setText(dateFormatter.format(newCalendar.getTime()));
            if (!ld.equalsIgnoreCase(letDate.getText())) {
                get_weatherDetails(true);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // All three ways of closing the picker clear isBaseOpen, so the date field can open it
        // again afterwards.
        datePickerDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialogInterface, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialogInterface.cancel();
                isBaseOpen = false;
            }
        });
    }

    /**
     * Builds the weather condition, site condition and log status spinners from the user's types,
     * then restores the stored selections for an existing log. Without user data it returns before
     * any adapter is set.
     */
    public void setSpinner() {
        if (application.getUserData() == null) {
            return;
        }

        ArrayList<Types> types = application.getUserData().getTypes();

        jobConditionArray = new ArrayList<>();
        weatherConditionList = new ArrayList<>();
        jobstatusArray = new ArrayList<>();

        // Each list starts with a placeholder at index 0, and every listener and getDetailRecord
        // read position 0 as "nothing chosen".
        Types choose_weather = new Types();
        choose_weather.setName("Select Condition");
        weatherConditionList.add(choose_weather);

        Types choose_jobsite = new Types();
        choose_jobsite.setName("Select Site Condition");
        choose_jobsite.setType_id("");
        jobConditionArray.add(choose_jobsite);
        Types choose_job = new Types();
        choose_job.setName("Select Log Status");
        choose_job.setType_id("");
        jobstatusArray.add(choose_job);
        // Each type is routed by its type string, compared without regard to case, into the list
        // it belongs to; types of any other kind are ignored.
        for (int i = 0; i < types.size(); i++) {

            Types typesobj = types.get(i);
            if (typesobj.getType().equalsIgnoreCase("daily_log_weather")) {
                weatherConditionList.add(typesobj);
            }
            if (typesobj.getType().equalsIgnoreCase("daily_log_jobsite_condition")) {
                jobConditionArray.add(typesobj);
            }
            if (typesobj.getType().equalsIgnoreCase("daily_log_job_status")) {
                jobstatusArray.add(typesobj);
            }
        }

        StatusDialogAdapter weatherAdapter = new StatusDialogAdapter(getActivity(), weatherConditionList);
        letCondition.getSpinner().setAdapter(weatherAdapter);
        letCondition.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position != 0) {
                    letCondition.setText("" + weatherConditionList.get(position).getName());
                } else {
                    letCondition.setText("");
                }
                // Only an existing log can be flagged, and only when the chosen type id differs
                // from the stored one; the restoring setSelection calls below pick the stored id,
                // so they do not set the flag.
                if (dailyLogsData != null &&
                        !dailyLogsData.getWeather_condition().equalsIgnoreCase(weatherConditionList.get(position).getType_id())) {
                    editDailyLogActivity.saveChanges = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Overrides both views to show getName() instead of the adapter's default toString() text.
        ArrayAdapter<Types> adapterField = new ArrayAdapter<Types>(getActivity(), R.layout.category_spinner_textview, jobConditionArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textview = (TextView) super.getView(position, convertView, parent);
                textview.setText(jobConditionArray.get(position).getName());
                return textview;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setText(jobConditionArray.get(position).getName());
                // Forces a normal typeface on dropdown rows whatever the row layout specifies.
                mTextView.setTypeface(null, Typeface.NORMAL);


                return mView;

            }
        };

        adapterField.setDropDownViewResource(R.layout.category_spinner_textview);
        letSiteCondition.getSpinner().setAdapter(adapterField);

        letSiteCondition.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (arg2 != 0) {
                    letSiteCondition.setText("" + jobConditionArray.get(arg2).getName());
                } else {
                    letSiteCondition.setText("");
                }
                if (dailyLogsData != null &&
                        !dailyLogsData.getJobsite_condition().equalsIgnoreCase(jobConditionArray.get(arg2).getType_id())) {
                    editDailyLogActivity.saveChanges = true;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        ArrayAdapter<Types> adapterJob = new ArrayAdapter<Types>(getActivity(), R.layout.category_spinner_textview, jobstatusArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textview = (TextView) super.getView(position, convertView, parent);
                textview.setText(jobstatusArray.get(position).getName());
                return textview;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setText(jobstatusArray.get(position).getName());
                mTextView.setTypeface(null, Typeface.NORMAL);
                return mView;
            }
        };

        adapterJob.setDropDownViewResource(R.layout.category_spinner_textview);
        letJobStatus.getSpinner().setAdapter(adapterJob);
        letJobStatus.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Captured before the placeholder check, so position 0 stores the placeholder's ""
                // type id.
                jobstatusid = jobstatusArray.get(arg2).getType_id();
                if (arg2 != 0) {
                    letJobStatus.setText("" + jobstatusArray.get(arg2).getName());
                } else {
                    letJobStatus.setText("");
                }
                if (dailyLogsData != null &&
                        !dailyLogsData.getJob_status().equalsIgnoreCase(jobstatusArray.get(arg2).getType_id())) {
                    editDailyLogActivity.saveChanges = true;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });
        // Finds the index whose type id equals the stored id, ignoring case; the last match wins
        // and position 0 is kept when none match. For example, a stored id found at index 3
        // selects index 3, which fires the listener and fills the text field.
        if (dailyLogsData != null) {
            int selected = 0;
            try {
                for (int i = 0; i < weatherConditionList.size(); i++) {
                    if (weatherConditionList.get(i).getType_id().equalsIgnoreCase(dailyLogsData.getWeather_condition())) {
                        selected = i;
                    }
                }
                // A stored id that checkIdIsEmpty counts as empty is normalized to "", so the
                // listener's comparison against the placeholder's "" type id does not report a
                // change.
                if (checkIdIsEmpty(dailyLogsData.getWeather_condition())) {
                    dailyLogsData.setWeather_condition("");
                }

                letCondition.getSpinner().setSelection(selected);
            } catch (Exception e) {
                e.printStackTrace();
            }


            int selectedJob = 0;
            try {
                for (int i = 0; i < jobstatusArray.size(); i++) {
                    if (jobstatusArray.get(i).getType_id().equalsIgnoreCase(dailyLogsData.getJob_status())) {
                        selectedJob = i;
                    }
                }
                if (checkIdIsEmpty(dailyLogsData.getJob_status())) {
                    dailyLogsData.setJob_status("");
                }
                letJobStatus.getSpinner().setSelection(selectedJob);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int selectedJobsite = 0;
            try {
                for (int i = 0; i < jobConditionArray.size(); i++) {
                    if (jobConditionArray.get(i).getType_id().equalsIgnoreCase(dailyLogsData.getJobsite_condition())) {
                        selectedJobsite = i;
                    }
                }
                if (checkIdIsEmpty(dailyLogsData.getJobsite_condition())) {
                    dailyLogsData.setJobsite_condition("");
                }
                letSiteCondition.getSpinner().setSelection(selectedJobsite);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateView() {
        // The local is true when the log's can_update_project value counts as empty to
        // checkIdIsEmpty, and in that case the project field is disabled and its arrow hidden.
        boolean can_update_project = checkIdIsEmpty(dailyLogsData.getCan_update_project());

        letProject.setEnabled(!can_update_project);
        letProject.setArrowVisible(!can_update_project);

        boolean has_admin_role = !checkIdIsEmpty(dailyLogsData.getHas_admin_role());
        // Only a log whose has_admin_role is non-empty keeps the arrival date editable.
        letDate.setEnabled(has_admin_role);
        try {
            letWeatherNote.setText(dailyLogsData.getWeather_notes());
            letDate.setText(dailyLogsData.getArrival_date());

            etTime.setText(dailyLogsData.getArrival_time().replace("p.m.", "PM").replace("a.m.", "AM"));

            letDepartureTime.setText(dailyLogsData.getDeparture_time().replace("p.m.", "PM").replace("a.m.", "AM"));
            // A project id of "" or "0" means the log has no project, so selectedProject stays
            // unset and isValidData will stop the save.
            if (!checkIsEmpty(dailyLogsData.getProject_id()) && !dailyLogsData.getProject_id().equalsIgnoreCase("0")) {
                ProjectData projectItem = new ProjectData();
                projectItem.setId(dailyLogsData.getProject_id());
                projectItem.setProject_name(dailyLogsData.getProject_name());
                selectedProject = projectItem;
                letProject.setText(selectedProject.getProject_name());
                // Lets the activity react to the project being set for this log.
                editDailyLogActivity.updateProjectSet();
            }
            mleTasksPerformed.setText(dailyLogsData.getTask_performed());
            letTemperature.setText(TimerBaseActivity.removeAllChar(dailyLogsData.getWeather_temp()));
            letCondition.setText(dailyLogsData.getWeather_condition_name());
            letJobsiteConditionNotes.setText(dailyLogsData.getJobsite_notes());
            mleWeatherDelays.setText(dailyLogsData.getWeather_delay_notes());
            // The content description keeps the loaded text as the baseline the delay-note
            // watchers compare against.
            mleWeatherDelays.setContentDescription(dailyLogsData.getWeather_delay_notes());
            mleScheduleDelays.setText(dailyLogsData.getSchedule_delay_notes());
            mleScheduleDelays.setContentDescription(dailyLogsData.getSchedule_delay_notes());

            // The stored code "" maps to 0 (unanswered), "0" to 1 (no) and "1" to 2 (yes); any
            // other value leaves the toggle as the layout set it.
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
            // Logs without a modules block get an empty incident list, which still shows the card
            // for an existing log.
            if (dailyLogsData.getModules() != null) {
                updateIncidentModules(dailyLogsData.getModules().getIncidents());
            } else {
                updateIncidentModules(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the given incidents into a fresh list before rebuilding the adapter, so the caller's
     * list is not the one held here.
     */
    public void updateIncidentModules(ArrayList<IncidentsData> incidents) {
        accidentArray = new ArrayList<>();
        accidentArray.addAll(incidents);
        accidentsAdepter(accidentArray);

    }

    /**
     * Takes the 0/1/2 code chosen in updateView and sets the toggle, the notes panel and
     * anyWeather to match; any code other than 1 or 2 means unanswered.
     */
    private void buttonWeather(int select) {
        if (select == 1) {
            toggleWeatherDelays.setSelection("0");
            llWeatherDelays.setVisibility(View.GONE);
            anyWeather = "0";
        } else if (select == 2) {
            toggleWeatherDelays.setSelection("1");
            anyWeather = "1";
            llWeatherDelays.setVisibility(View.VISIBLE);
        } else {
            toggleWeatherDelays.setSelection("");
            llWeatherDelays.setVisibility(View.GONE);
            anyWeather = "";
        }
    }

    private void buttonScheduleNote(int select) {
        if (select == 1) {
            toggleScheduleDelays.setSelection("0");
            llScheduleDelays.setVisibility(View.GONE);
            anyScheduleDelay = "0";
        } else if (select == 2) {
            toggleScheduleDelays.setSelection("1");
            anyScheduleDelay = "1";
            llScheduleDelays.setVisibility(View.VISIBLE);
        } else {
            toggleScheduleDelays.setSelection("");
            llScheduleDelays.setVisibility(View.GONE);
            anyScheduleDelay = "";
        }
    }

    /**
     * Opens a 12-hour time picker seeded from the arrival time already shown, or from the current
     * time when the field is empty.
     */
    public void setTime() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(etTime)) {
            calendar.setTime(ConstantData.getTimeToDate(etTime.getText().toString()));
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen = false;
            String aMpM = "AM";
            // Converts the picker's 24-hour value: 13 becomes 01 PM, 0 becomes 12 AM, 12 stays 12
            // PM, and 9 with minute 5 formats as "09:05 AM".
            if (selectedHour > 12) {
                selectedHour -= 12;
                aMpM = "PM";
            } else if (selectedHour == 0) {
                selectedHour += 12;
                aMpM = "AM";
            } else if (selectedHour == 12) {
                aMpM = "PM";
            }
            editDailyLogActivity.saveChanges = true;
            String tm = String.format("%02d:%02d %s", selectedHour, selectedMinute, aMpM).replace("p.m.", "PM").replace("a.m.", "AM");
            etTime.setText(tm);
        }, hour, minute, false);

        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        timePickerDialog.setTitle("Select Time");
        // The dialog is built every time but shown only while no other picker or dialog is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }

    }

    /**
     * Same flow as setTime, but for the departure time field.
     */
    private void setDepartureTime() {
        Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(letDepartureTime)) {
            calendar.setTime(ConstantData.getTimeToDate(letDepartureTime.getText()));
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), (timePicker, selectedHour, selectedMinute) -> {
            isBaseOpen = false;
            String aMpM = "AM";
            if (selectedHour > 12) {
                selectedHour -= 12;
                aMpM = "PM";
            } else if (selectedHour == 0) {
                selectedHour += 12;
                aMpM = "AM";
            } else if (selectedHour == 12) {
                aMpM = "PM";
            }
            editDailyLogActivity.saveChanges = true;
            String tm = String.format("%02d:%02d %s", selectedHour, selectedMinute, aMpM);
            letDepartureTime.setText(tm.replace("p.m.", "PM").replace("a.m.", "AM"));
        }, hour, minute, false);
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, i) -> {
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        timePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        timePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

        timePickerDialog.setTitle("Select Time");
        if (!isBaseOpen) {
            isBaseOpen = true;
            timePickerDialog.show();
        }
    }

    public ProjectData getProject() {
        return selectedProject;
    }

    /**
     * Returns the date exactly as shown, still in the app's date format.
     */
    public String getSelectedArrivalDate() {
        return letDate.getText();
    }

    public String getSelectedTime() {
        return getText(etTime);
    }

    /**
     * Builds the POST map for the details tab from the current view state. Spinner ids are read by
     * position, with position 0 meaning none.
     */
    public HashMap<String, String> getDetailRecord() {
        HashMap<String, String> postData = new HashMap<>();
        String prNO = "";
        if (selectedProject != null) {
            prNO = selectedProject.getId();
        }

        int siteCondition = letSiteCondition.getSpinner().getSelectedItemPosition();
        String siteId = "";
        if (siteCondition != 0) {
            siteId = jobConditionArray.get(siteCondition).getType_id();
        }

        int condition = letCondition.getSpinner().getSelectedItemPosition();
        String conditionId = "";
        if (condition != 0) {
            conditionId = weatherConditionList.get(condition).getType_id();
        }
        try {
            // When no weather condition is chosen, the stored condition is kept; for a new log
            // dailyLogsData is null, the exception is caught and "" is posted.
            if (conditionId.equalsIgnoreCase("")) {
                conditionId = dailyLogsData.getWeather_condition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        String js = "";
        try {
            // Only a list of exactly three weather rows is sent; any other size, or a null list
            // whose exception is caught, posts an empty weather_json.
            if (weather_details.size() == 3) {
                js = gson.toJson(weather_details);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        postData.put("weather_json", js);
        postData.put("any_schedule_delay", anyScheduleDelay);
        postData.put("schedule_delay_notes", mleScheduleDelays.getText());
        postData.put("any_weather_delay", anyWeather);
        // A weather-delay answer that counts as empty posts no delay note, whatever text is left
        // in the field.
        if (checkIdIsEmpty(anyWeather)) {
            postData.put("weather_delay_notes", "");
        } else {
            postData.put("weather_delay_notes", mleWeatherDelays.getText());
        }
        // The displayed date is converted from the app's date format by convvertDateTommddyyyy
        // before posting.
        postData.put("arrival_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText()));
        postData.put("arrival_time", etTime.getText().toString().replace("p.m.", "PM").replace("a.m.", "AM"));
        postData.put("departure_time", letDepartureTime.getText().replace("p.m.", "PM").replace("a.m.", "AM"));
        postData.put("project_id", prNO);
        postData.put("jobsite_condition", siteId);
        postData.put("jobsite_notes", letJobsiteConditionNotes.getText());
        postData.put("job_status", jobstatusid);
        postData.put("weather_condition", conditionId);
        postData.put("weather_notes", letWeatherNote.getText());
        postData.put("weather_temp", letTemperature.getText());
        postData.put("task_performed", mleTasksPerformed.getText());
        return postData;
    }

    /**
     * Shows the incident rows and sizes the list to its content. It returns at once when the views
     * are not bound yet.
     */
    private void accidentsAdepter(ArrayList<IncidentsData> listData) {
        if (layouthederAccident == null) {
            return;
        }
        if (listData != null) {

            // New logs never show the incidents section, even though an empty list is still set on
            // the view.
            if (dailyLogsData == null) {
                layouthederAccident.setVisibility(View.GONE);
                card_incidents_and_accidents.setVisibility(View.GONE);
            } else {
                layouthederAccident.setVisibility(View.VISIBLE);
                card_incidents_and_accidents.setVisibility(View.VISIBLE);
            }

            DailylogAccidentAdepter daAdepter = new DailylogAccidentAdepter(editDailyLogActivity, listData);
            incidentsandAccidentsList.setAdapter(daAdepter);
            setListViewHeightBasedOnChildren(incidentsandAccidentsList);
        } else {
            layouthederAccident.setVisibility(View.GONE);
            card_incidents_and_accidents.setVisibility(View.GONE);
        }
        try {
            if (dailyLogsData != null) {
                // The add button is revealed only for an existing log whose activity project has
                // an id and when hasAccessWithEnable grants incidents; nothing here hides it
                // again.
                if (editDailyLogActivity.getProject() != null && !checkIdIsEmpty(editDailyLogActivity.getProject().getId()) && hasAccessWithEnable("incidents")) {
                    iv_add_incident.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successfully added incident makes the activity reload the incident references instead
        // of inserting the row here.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            editDailyLogActivity.getModuleRefList("incidents");
        } else {
            // Any other result clears the guard set when the project dialog was opened.
            isBaseOpen = false;
            if (requestCode == 100) {
                // ProjectSelectionDialog reports a pick with result code 10 and the chosen project
                // in the "data" extra.
                if (resultCode == 10) {
                    if (data.hasExtra("data")) {
                        ProjectData item = (ProjectData) data.getSerializableExtra("data");
                        selectedProject = item;
                        if (selectedProject != null) {
                            letProject.setText(item.getProject_name());
                            isNewProject = true;
                            editDailyLogActivity.saveChanges = true;
                            // A new project means new weather and resets isNewProject so a missing
                            // postal code is reported again; the project's equipment items are
                            // loaded only when creating a log.
                            get_weatherDetails(false);
                            if (dailyLogsData == null) {
                                getProjectRefDetails(selectedProject.getId());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the weather rows and temperature for the saved log to the server. As in
     * getDetailRecord, the rows are included only when there are exactly three.
     */
    private void updateWeather(ProjectWeatherResponce data) {

        startprogressdialog();
        String weatherjsonString = "";
        if (data.getData() != null) {
            if (data.getData().getWeather_details().size() == 3) {
                try {
                    Gson gson = new Gson();
                    weatherjsonString = gson.toJson(data.getData().getWeather_details());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String temp = "";
        try {
            temp = data.getTemp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mAPIService.update_daily_log_weather("update_daily_log_weather", dailyLogsData.getLog_id(),
                    application.getCompany_id(), application.getUser_id(), weatherjsonString, temp).enqueue(new Callback<ProjectWeatherResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectWeatherResponce> call, @NonNull Response<ProjectWeatherResponce> response) {
                    stopprogressdialog();
                    // Apart from hiding the progress dialog, the response has no effect.
                    response.isSuccessful();
                }

                @Override
                public void onFailure(@NonNull Call<ProjectWeatherResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(getActivity(), t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Makes the given rows the current weather and redraws the horizontal list. A null list is
     * treated as empty.
     */
    private void whetherData(List<DailyLogWeatherData> listData) {

        if (listData == null) {
            listData = new ArrayList<>();
        }
        weather_details = listData;
        // An existing log that now has no weather also loses its stored weather_json.
        if (listData.isEmpty() && dailyLogsData != null) {
            dailyLogsData.setWeather_json("");
        }
        try {
            if (listData.size() == 0) {
                // Without rows the weather strip is hidden and the temperature field is enabled,
                // so the value can be typed by hand.
                weatherView.setVisibility(View.GONE);
                letTemperature.setEnabled(true);
            } else {
                weatherView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            weatherView.setVisibility(View.GONE);
            letTemperature.setEnabled(false);
        }
        WeatherDailyLogsAdapter daAdepter = new WeatherDailyLogsAdapter(getActivity(), listData);
        listviewWeather.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        listviewWeather.setAdapter(daAdepter);
        // Nested scrolling is turned off so the inner list does not take scroll gestures from the
        // page that contains it.
        listviewWeather.setNestedScrollingEnabled(false);

    }

    /**
     * Checks, in this order, the project, the date, the weather-delay note and the schedule-delay
     * note. The first failure switches to tab 0, shows a toast and returns false.
     */
    public boolean isValidData() {
        if (selectedProject == null) {
            editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
            ContractorApplication.showToast(getActivity(), "Please Select Project", false);
            return false;
        } else if (letDate.getText().equalsIgnoreCase("")) {
            editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
            ContractorApplication.showToast(getActivity(), "Please Select Date.", false);
            return false;
        } else if (anyWeather.equalsIgnoreCase("1") && mleWeatherDelays.getText().trim().equalsIgnoreCase("")) {
            editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
            ContractorApplication.showToast(getActivity(), "Please Enter Weather Delay Note.", false);
            return false;
        } else if (anyScheduleDelay.equalsIgnoreCase("1") && mleScheduleDelays.getText().trim().equalsIgnoreCase("")) {
            editDailyLogActivity.selectTab(editDailyLogActivity.bottomTabs, 0);
            ContractorApplication.showToast(getActivity(), "Please Enter Schedule Delay Note.", false);
            return false;
        }
        return true;
    }

    /**
     * Joins the trimmed date and project name as "<date> - <project>".
     */
    public String getFileNote() {
        return letDate.getText().trim() + " - " + letProject.getText().trim();
    }

    /**
     * Fetches weather for the selected project, or the stored project of the log, on the date in
     * letDate.
     */
    private void get_weatherDetails(boolean noAlert) {
        String projectId = "";
        try {
            if (selectedProject != null) {
                projectId = selectedProject.getId();
            } else {
                // With no selected project and no log this throws; the exception is caught and the
                // empty id ends the call just below.
                projectId = dailyLogsData.getProject_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (projectId.isEmpty()) {
            return;
        }
        startprogressdialog();
        mAPIService.get_project_weather_detail("get_project_weather_detail",
                projectId, loginUserData.getCompany_id(), loginUserData.getUser_id(),
                ConstantData.convvertDateTommddyyyy(application.getDateFormat(), letDate.getText()), "1").enqueue(new Callback<ProjectWeatherResponce>() {
            @Override
            public void onResponse(@NonNull Call<ProjectWeatherResponce> call, @NonNull Response<ProjectWeatherResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Success code "1" fills the temperature and the weather rows; if the body has
                    // no data block, the empty list is used instead.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        seletedWeather = response.body().getTemp();
                        letTemperature.setText(TimerBaseActivity.removeAllChar(response.body().getTemp()));
                        List<DailyLogWeatherData> list = new ArrayList<>();
                        try {
                            list = response.body().getData().getWeather_details();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            whetherData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.body().getSuccess().equalsIgnoreCase("2")) {
                        editDailyLogActivity.AlartMsgWithTitle(response.body().getMessage());
                        whetherData(new ArrayList<>());
                        if (dailyLogsData != null) {
                            if (checkIsEmpty(dailyLogsData.getWeather_temp())) {
                                letTemperature.setText("");
                            } else {
                                letTemperature.setText(TimerBaseActivity.removeAllChar(dailyLogsData.getWeather_temp()));
                            }
                        } else {
                            letTemperature.setText("");
                        }
                        seletedWeather = "";
                    }
                    // Module arrays are forwarded whatever the success code.
                    if (response.body().getModules() != null) {
                        editDailyLogActivity.updateModuleArrays(response.body().getModules());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProjectWeatherResponce> call, @NonNull Throwable t) {
                // Only the first failure after a project is picked prompts for a postal or zip
                // code, depending on isPotalZip, and clears the rows; the error message is shown
                // every time.
                if (isNewProject) {
                    isNewProject = false;
                    if (isPotalZip()) {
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

    /**
     * Loads the project's reference details and passes its delivered equipment items to the
     * activity. An empty id returns before any request.
     */
    private void getProjectRefDetails(String projectId) {
        if (projectId.isEmpty()) {
            return;
        }
        startprogressdialog();


        Call<DailylogProjectRefDetailModel> call = mAPIService.get_daily_project_reference_detail("get_daily_project_reference_detail",
                projectId, loginUserData.getCompany_id(), loginUserData.getUser_id());
        call.enqueue(new Callback<DailylogProjectRefDetailModel>() {
            @Override
            public void onResponse(@NonNull Call<DailylogProjectRefDetailModel> call, @NonNull Response<DailylogProjectRefDetailModel> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Only success code "1" updates the equipment; other codes are dropped without
                    // a message.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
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

    /**
     * Deep-copies the stored log through a Gson round trip, writes the three free-text fields from
     * the views into the copy and compares the two JSON forms, so only those three fields can
     * report a change here. A new log always returns false.
     */
    public boolean isSaveChanges() {
        if (dailyLogsData != null) {
            DailyLogsData data = new Gson().fromJson(new Gson().toJson(dailyLogsData), DailyLogsData.class);
            data.setJobsite_notes(letJobsiteConditionNotes.getText());
            data.setWeather_notes(letWeatherNote.getText());
            data.setTask_performed(mleTasksPerformed.getText());

            return !new Gson().toJson(dailyLogsData).equalsIgnoreCase(new Gson().toJson(data));
        } else {
            return false;
        }
    }

    /**
     * Requests the module dashboard settings and hands the parsed custom field list to the
     * activity; isShowProgress decides whether PostRequest shows progress.
     */
    private void getModuleSetting(boolean isShowProgress) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", editDailyLogActivity.menuModule.getModule_id());
        new PostRequest(editDailyLogActivity, params, isShowProgress, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The custom fields arrive as a JSON string inside module_setting, which is
                    // then parsed a second time into the list.
                    String custom_fields = object.getJSONObject("module_setting").
                            getString("custom_field_form_json_decode");
                    ArrayList<CustomField> customFields =
                            new Gson().fromJson(custom_fields, new TypeToken<ArrayList<CustomField>>() {
                            }.getType());
                    editDailyLogActivity.setCustomFields(customFields);
                } catch (Exception e) {
                    // Parse errors are printed and leave the activity's custom fields unchanged,
                    // as do request failures.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        }).execute();

    }

}
