/*
 * Shows calendar events in a scrollable WeekView grid that can switch between a seven-day week and
 * a single day. The grid asks for each month through onMonthChange, and getMonthlyEvent turns
 * entries of the shared ConstantData.calenderEventFullArrayList into orange WeekViewEvents whose
 * identifiers are the events' ids. Tapping an event maps that id back to its entry and opens
 * ViewEventDialog or NewCalendarEvent. Tapping empty space or toggling the arc menu opens
 * NewCalendarEvent for a new entry. Each screen is launched with request code 71, and a result of
 * 71 makes GetCalEvent refetch the list, redraw the grid and jump to the edited event's start.
 */
package com.torvenor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.TextColorPicker;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.adapter.StatusDialogAdapter;
import com.torvenor.calender.NewCalendarEvent;
import com.torvenor.calender.ViewEventDialog;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.databinding.WeekviewActivityBinding;
import com.torvenor.fragment.Calendarfragment;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.CalenderEventResponce;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ldf.calendar.model.CalendarDate;
import com.sa90.materialarcmenu.StateChangeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeekVIewActivity extends BaseActivity implements WeekView.EventClickListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, WeekView.EmptyViewClickListener, WeekView.AddEventClickListener, WeekView.DropListener {

    /**
     * getMonthlyEvent points this at the same list object as
     * ConstantData.calenderEventFullArrayList, so end-date rewrites made through it change the
     * shared entries; onEventClick searches it by id.
     */
    public static ArrayList<CalenderEvent> eventArrayAll = new ArrayList<>();

    /**
     * Only the initial value of mWeekViewType uses the three-day constant; the spinner listener
     * replaces it with the week or day constant.
     */
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 3;
    WeekviewActivityBinding weekviewActivityBinding;
    ViewEventDialog viewEventDialog;
    /**
     * Created in onCreate; only its year is read, as an argument to the event request in
     * GetCalEvent.
     */
    private CalendarDate currentDate;
    private final List<WeekViewEvent> events = new ArrayList<>();
    private APIService mAPIService;
    ArrayList<Types> viewType = new ArrayList<>();
    private int mWeekViewType = TYPE_THREE_DAY_VIEW;
    /**
     * Stays null until an edit screen returns; GetCalEvent passes it to goToDate after a
     * successful reload.
     */
    Calendar date;
    /**
     * Filled in onCreate; GetCalEvent dereferences it without a null check, so it must be set
     * before a reload runs.
     */
    User loginUserData = null;

    public WeekVIewActivity() {
    }

    /**
     * Builds two spinner entries in order, Week at position 0 and Day at position 1; the listener
     * below branches on that position, so reordering the entries swaps the modes.
     */
    public void setView() {
        Types types = new Types();
        types.setName("Week");
        types.setType_id("2");
        viewType.add(types);
        types = new Types();
        types.setName("Day");
        types.setType_id("1");
        viewType.add(types);
        StatusDialogAdapter adapter = new StatusDialogAdapter(this, viewType);
        weekviewActivityBinding.spinnerview.setAdapter(adapter);
        weekviewActivityBinding.spinnerview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Week shows 7 columns with a 2 dp gap and 10 sp text, while Day shows 1 column
                // with an 8 dp gap and 12 sp text; applyDimension converts to pixels and the int
                // cast truncates, and both modes scroll to 7 o'clock.
                if (position == 0) {
                    weekviewActivityBinding.txtview.setText("Week");
                    mWeekViewType = TYPE_WEEK_VIEW;
                    weekviewActivityBinding.weekView.setNumberOfVisibleDays(7);
                    weekviewActivityBinding.weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                    weekviewActivityBinding.weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                    weekviewActivityBinding.weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                    weekviewActivityBinding.weekView.goToHour(7);
                } else {
                    weekviewActivityBinding.txtview.setText("Day");
                    mWeekViewType = TYPE_DAY_VIEW;
                    weekviewActivityBinding.weekView.setNumberOfVisibleDays(1);
                    weekviewActivityBinding.weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                    weekviewActivityBinding.weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    weekviewActivityBinding.weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    weekviewActivityBinding.weekView.goToHour(7);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * WeekView calls this for each month it needs to draw; the result is a new list filled from
     * getMonthlyEvent.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        List<WeekViewEvent> matchedEvents = new ArrayList<>();
        matchedEvents.addAll(getMonthlyEvent(newYear, newMonth));
        return matchedEvents;
    }

    // For showing monthly events in weekview.
    public List<WeekViewEvent> getMonthlyEvent(int newYear, int newMonth) {
        // Stays empty when the shared list is null, so the grid shows no events until GetCalEvent
        // has stored data.
        List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
        if (ConstantData.calenderEventFullArrayList != null) {
            eventArrayAll = ConstantData.calenderEventFullArrayList;
            for (int i = 0; i < eventArrayAll.size(); i++) {
                int month = ConstantData.getMonthinDate(eventArrayAll.get(i).getStart_date_only(), application.getDateFormat());
                int year = ConstantData.getYearinDate(eventArrayAll.get(i).getStart_date_only(), application.getDateFormat());

                // An end date holding "9999" gets the start year plus one, written back into the
                // shared entry, so later passes no longer see the marker; e.g. a start year Y
                // gives an end year Y+1.
                if (eventArrayAll.get(i).getEnd_date().contains("9999")) {
                    try {
                        // Assumes the start date begins with the year before the first "-"; if
                        // parsing fails the exception is only logged and the end date is left as
                        // it was.
                        int y = Integer.parseInt(eventArrayAll.get(i).getStart_date().split("-")[0]);
                        int newY = y + 1;
                        String end_date = eventArrayAll.get(i).getEnd_date().replace("9999", newY + "");
                        eventArrayAll.get(i).setEnd_date(end_date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only events whose start date falls in the requested month and year are added, so
                // an event spanning months is handed to the grid only with its start month.
                if (month == newMonth && year == newYear) {
                    String dateStrForCal = ConstantData.getDateinStringDate(eventArrayAll.get(i).getStart_date_only(), application.getDateFormat());

                    // Start and end date strings must match this 12-hour pattern with an AM/PM
                    // marker, and getTimeAddMin uses the same pattern.
                    SimpleDateFormat dfDate = new CustomDateFormat("yyyy-MM-dd hh:mm a");

                    // These default to the current time, so a string that fails to parse places
                    // that edge of the event at now.
                    Date startTimeDate = new Date();
                    Date endTimeDate = new Date();

                    // An event with an id whose start and end times are equal would have no height
                    // in the grid. Its end is pushed 30 minutes later in a local copy only.
                    // getTimeAddMin returns "" on failure, and the parse below then
                    // keeps the default end time.
                    String endDateLocal = eventArrayAll.get(i).getEnd_date();
                    if (!checkIsEmpty(eventArrayAll.get(i).getEvent_id()) && !checkIsEmpty(eventArrayAll.get(i).getStart_time_only()) &&
                            eventArrayAll.get(i).getStart_time_only().equalsIgnoreCase(eventArrayAll.get(i).getEnd_time_only())) {
                        endDateLocal = getTimeAddMin(endDateLocal, 30);
                    }
                    try {
                        startTimeDate = dfDate.parse(eventArrayAll.get(i).getStart_date());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        String end_date = endDateLocal;
                        // Only this local string is changed here: a remaining "9999" becomes the
                        // start year itself, not the year after.
                        if (end_date.contains("9999")) {
                            try {
                                String s = eventArrayAll.get(i).getStart_date().split("-")[0];
                                end_date = end_date.replace("9999", s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        endTimeDate = dfDate.parse(end_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Each Calendar is cloned from Calendar.getInstance() and then set to the
                    // parsed millis, so it carries the device's default time zone and locale.
                    Calendar startTime = Calendar.getInstance();
                    Calendar startTime1 = (Calendar) startTime.clone();
                    startTime1.setTimeInMillis(startTimeDate.getTime());

                    Calendar endStartTime = (Calendar) startTime1.clone();
                    endStartTime.setTimeInMillis(endTimeDate.getTime());

                    Calendar startSe = (Calendar) startTime.clone();
                    startSe.setTimeInMillis(endTimeDate.getTime());
                    WeekViewEvent event = new WeekViewEvent();
                    // The identifier is the CalenderEvent id, which onEventClick compares to map a
                    // tapped block back to its entry.
                    event.setIdentifier(eventArrayAll.get(i).getId());
                    // Module "60" entries are always titled with the assignee title; others use
                    // their text, falling back to the assignee title when the text is blank after
                    // trimming.
                    if (!eventArrayAll.get(i).getModule_id().equalsIgnoreCase("60")) {
                        event.setName(eventArrayAll.get(i).getText().trim().isEmpty() ? eventArrayAll.get(i).getAssignee_title() : eventArrayAll.get(i).getText());
                    } else {
                        event.setName(eventArrayAll.get(i).getAssignee_title());
                    }
                    // Milliseconds from start to end; exactly 86400000 (24 hours), e.g. 12:00 AM
                    // to 12:00 AM the next day, marks the event all-day even when full_day is not
                    // "1".
                    long diff = endTimeDate.getTime() - startTimeDate.getTime();

                    event.setAllDay(eventArrayAll.get(i).getFull_day().equalsIgnoreCase("1"));
                    if (86400000 == diff) {
                        event.setAllDay(true);
                    }
                    event.setStartTime(startTime1);
                    event.setEndTime(endStartTime);
                    // Every event gets the same orange color, so the text color picker set in
                    // onCreate always sees this value.
                    int color = Color.parseColor("#FFA800");
                    event.setColor(color);
                    matchedEvents.add(event);
                }
            }
        }
        return matchedEvents;
    }//.getMonthlyEvent

    // For adding minutes in the date.
    private String getTimeAddMin(String dateTimeStr, int muinte) {
        String time = "";
        String pattern = "yyyy-MM-dd hh:mm a";
        SimpleDateFormat dfDate = new CustomDateFormat(pattern);
        try {
            Date d = dfDate.parse(dateTimeStr);
            Calendar cal = Calendar.getInstance();
            if (d != null) {
                cal.setTime(d);
            }
            cal.add(Calendar.MINUTE, muinte);
            time = dfDate.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }//.getTimeAddMin

    /**
     * Sets how WeekView labels column headers and the hour axis; onCreate passes false, so headers
     * use the full uppercase weekday name rather than its first letter, followed by the " M/d"
     * month and day.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        weekviewActivityBinding.weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new CustomDateFormat("EEE");
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new CustomDateFormat(" M/d");

                return shortDate
                        ? String.valueOf(weekday.charAt(0)).toUpperCase() + format.format(date.getTime())
                        : weekday.toUpperCase() + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour, int minutes) {
                // Minutes are zero-padded to two digits; hours 13 to 23 drop by 12 to PM, hour 12
                // stays 12 PM and hour 0 becomes 12 AM, so 13 and 5 give "1:05 PM".
                String minute_ = String.format("%02d", minutes);
                if (hour > 11) {
                    hour = hour - 12;
                    return hour != 0 ? hour + ":" + minute_ + " PM" : 12 + ":" + minute_ + " PM";
                } else if (hour == 0) {
                    hour = 12;
                    return hour + ":" + minute_ + " AM";
                } else {
                    return hour + ":" + minute_ + " AM";
                }
            }
        });
    }//.setupDateTimeInterpreter

    protected String getEventTitle(Calendar time) {
        // Uses the 24-hour field, and adds one to the month because Calendar.MONTH counts from
        // zero.
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // Linear search with case-insensitive id comparison; the first match is opened, and when
        // no entry matches nothing happens.
        for (int i = 0; i < eventArrayAll.size(); i++) {
            if (eventArrayAll.get(i).getId().equalsIgnoreCase(event.getIdentifier())) {
                EditEvent(eventArrayAll.get(i));
                break;
            }
        }

    }//.onEventClick

    /**
     * Looks the event up in the shared list with indexOf, so it relies on CalenderEvent's equals;
     * a missing entry gives index -1, get throws, the exception is logged and the passed event is
     * used.
     */
    public void EditEvent(CalenderEvent calenderEvent) {
        CalenderEvent calenderEvent_edit = calenderEvent;
        try {
            calenderEvent_edit = ConstantData.calenderEventFullArrayList.get(ConstantData.calenderEventFullArrayList.indexOf(calenderEvent_edit));
            if (calenderEvent_edit != null) {
                calenderEvent_edit.setId(calenderEvent.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (calenderEvent_edit == null) {
            calenderEvent_edit = calenderEvent;
        }

        // Non-"60" modules only open ViewEventDialog; module "60" entries are stored in
        // ConstantData.calenderEvent, which onActivityResult reads later, and open
        // NewCalendarEvent in edit mode.
        if (!calenderEvent_edit.getModule_id().equalsIgnoreCase("60")) {
            ViewEventDailog(calenderEvent_edit);
            isBaseOpen = true;
        } else {
            ConstantData.calenderEvent = calenderEvent_edit;
            if (!calenderEvent_edit.getRec_pattern().equals("") && (!calenderEvent_edit.getEvent_pid().equals("") || !calenderEvent_edit.getEvent_pid().equals("0"))) {
                // Among events with a recurrence pattern, an empty or "0" parent id opens the
                // whole series (occurrence false); any other parent id opens it with occurrence
                // true.
                if (calenderEvent_edit.getEvent_pid().equals("") || calenderEvent_edit.getEvent_pid().equals("0")) {
                    Intent intent = new Intent(this, NewCalendarEvent.class);
                    intent.putExtra("isEdit", true);
                    try {
                        // The edit id is primary_id when set, else the part of the id before the
                        // first "_", else the whole id; e.g. "42_3" sends "42".
                        if (!calenderEvent_edit.getPrimary_id().isEmpty()) {
                            intent.putExtra("event_id", calenderEvent_edit.getPrimary_id());
                        } else {
                            if (calenderEvent_edit.getId().contains("_")) {
                                String id = calenderEvent_edit.getId().split("_")[0].trim();
                                intent.putExtra("event_id", id);
                            } else {
                                intent.putExtra("event_id", calenderEvent_edit.getId());
                            }
                        }
                        intent.putExtra("series", true);
                        intent.putExtra("occurrence", false);
                        intent.putExtra("date", calenderEvent_edit.getStart_date_only());
                        try {
                            String start_date_only = calenderEvent_edit.getOrg_start_date_only();
                            // start_date combines the original start date with the start time and
                            // is reformatted with the app's date format; if this fails, these two
                            // extras are left out but the screen still opens.
                            String date = ConstantData.getStartEndDateFormationg(start_date_only + " " + calenderEvent_edit.getStart_time_only(), application.getDateFormat());
                            intent.putExtra("start_date", date);
                            intent.putExtra("start_date_only", start_date_only);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("fromPush", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Request code 71 is shared by every launch here, and onActivityResult only
                    // reacts to that code paired with result 71.
                    startActivityForResult(intent, 71);
                } else {
                    Intent intent = new Intent(this, NewCalendarEvent.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("series", true);
                    intent.putExtra("occurrence", true);
                    intent.putExtra("fromPush", true);
                    // The later puts inside the try overwrite these same keys, because a later
                    // putExtra replaces an earlier value; if the try throws early, these first
                    // values are the ones sent.
                    intent.putExtra("event_id", calenderEvent_edit.getId());
                    intent.putExtra("date", calenderEvent_edit.getStart_date_only());
                    try {
                        if (!calenderEvent_edit.getPrimary_id().isEmpty()) {
                            intent.putExtra("event_id", calenderEvent_edit.getPrimary_id());
                        } else {
                            if (calenderEvent_edit.getId().contains("_")) {
                                String id = calenderEvent_edit.getId().split("_")[0].trim();
                                intent.putExtra("event_id", id);
                            } else {
                                intent.putExtra("event_id", calenderEvent_edit.getId());
                            }
                        }
                        intent.putExtra("series", true);
                        intent.putExtra("occurrence", true);
                        intent.putExtra("date", calenderEvent_edit.getStart_date_only());
                        try {
                            String start_date_only = calenderEvent_edit.getOrg_start_date_only();
                            String date = ConstantData.getStartEndDateFormationg(start_date_only + " " + calenderEvent_edit.getStart_time_only(), application.getDateFormat());
                            intent.putExtra("start_date", date);
                            intent.putExtra("start_date_only", start_date_only);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("fromPush", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 71);
                }
            } else {
                try {
                    // Without a recurrence pattern, a set parent id opens the event as an
                    // occurrence of a series; otherwise it is opened with series false.
                    if (!calenderEvent_edit.getEvent_pid().equals("") && !calenderEvent_edit.getEvent_pid().equals("0")) {
                        Intent intent = new Intent(this, NewCalendarEvent.class);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("series", true);
                        intent.putExtra("occurrence", true);
                        intent.putExtra("date", calenderEvent_edit.getStart_date_only());
                        if (!calenderEvent_edit.getPrimary_id().isEmpty()) {
                            intent.putExtra("event_id", calenderEvent_edit.getPrimary_id());
                        } else {
                            if (calenderEvent_edit.getId().contains("_")) {
                                String id = calenderEvent_edit.getId().split("_")[0].trim();
                                intent.putExtra("event_id", id);
                            } else {
                                intent.putExtra("event_id", calenderEvent_edit.getId());
                            }
                        }
                        startActivityForResult(intent, 71);

                    } else {
                        Intent intent = new Intent(this, NewCalendarEvent.class);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("series", false);
                        intent.putExtra("date", calenderEvent_edit.getStart_date_only());
                        if (!calenderEvent_edit.getPrimary_id().isEmpty()) {
                            intent.putExtra("event_id", calenderEvent_edit.getPrimary_id());
                        } else {
                            if (calenderEvent_edit.getId().contains("_")) {
                                String id = calenderEvent_edit.getId().split("_")[0].trim();
                                intent.putExtra("event_id", id);
                            } else {
                                intent.putExtra("event_id", calenderEvent_edit.getId());
                            }
                        }
                        startActivityForResult(intent, 71);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure no screen starts and only isBaseOpen is set.
                    isBaseOpen = true;
                }
            }
        }
    }

    private void ViewEventDailog(CalenderEvent calenderEvent) {
        viewEventDialog = new ViewEventDialog(WeekVIewActivity.this, null, calenderEvent);
        viewEventDialog.show();
    }//.ViewEventDailog

    public WeekView getWeekView() {
        return weekviewActivityBinding.weekView;
    }

    /**
     * The tapped time is formatted with the application's date format and passed as the new
     * event's date; if formatting throws, an empty string is sent.
     */
    @Override
    public void onEmptyViewClicked(Calendar time) {
        String selectedDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new CustomDateFormat(application.getDateFormat());
            selectedDate = simpleDateFormat.format(time.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, NewCalendarEvent.class);
        intent.putExtra("date", selectedDate);
        startActivityForResult(intent, 71);
    }//onEmptyViewClicked

    /**
     * Long presses, the add-event callback and drops are accepted but do nothing; onCreate
     * registers no drop listener.
     */
    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {}

    @Override
    public void onEmptyViewLongPress(Calendar time) {}

    @Override
    public void onAddEventClicked(Calendar startTime, Calendar endTime) {}

    @Override
    public void onDrop(View view, Calendar date) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (viewEventDialog != null && viewEventDialog.isShowing()) {
            viewEventDialog.dismiss();
        }
    }//.onDestroy

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weekviewActivityBinding = WeekviewActivityBinding.inflate(getLayoutInflater());
        setContentView(weekviewActivityBinding.getRoot());
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mAPIService = ConstantData.getAPIService();
        try {
            loginUserData = application.getLoginUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The inherited progressbarfull dialog is built with a transparent background, no title,
        // no dimming and no cancel on back.
        progressbarfull = new Dialog(this);
        progressbarfull.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(R.layout.full_process_dialog);

        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressbarfull.setCancelable(false);
        currentDate = new CalendarDate();
        ProgressBar progressBar = (ProgressBar) progressbarfull.findViewById(R.id.progressBar);
        try {
            // Tints the spinner drawable with the primary dark color; any failure is only logged
            // and the default tint stays.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Registering the month change listener is what makes WeekView call onMonthChange to load
        // events.
        weekviewActivityBinding.weekView.setOnEventClickListener(this);
        weekviewActivityBinding.weekView.setMonthChangeListener(this);
        weekviewActivityBinding.weekView.setEventLongPressListener(this);
        weekviewActivityBinding.weekView.setEmptyViewLongPressListener(this);
        weekviewActivityBinding.weekView.setEmptyViewClickListener(this);
        weekviewActivityBinding.weekView.setAddEventClickListener(this);

        // The hour row starts at height 100 and may vary between 100 and 250.
        weekviewActivityBinding.weekView.setMinHourHeight(100);
        weekviewActivityBinding.weekView.setHourHeight(100);
        weekviewActivityBinding.weekView.setMaxHourHeight(250);
        weekviewActivityBinding.weekView.setTextColorPicker(new TextColorPicker() {
            @Override
            public int getTextColor(WeekViewEvent event) {
                int color = event.getColor();
                // Darkness is one minus the weighted luminance; for the orange #FFA800 the
                // luminance is (76.245 + 98.616 + 0) / 255 ≈ 0.686, so darkness ≈ 0.314 is at
                // least 0.2 and the text is white.
                double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
                if (darkness < 0.2)
                    return Color.BLACK; // It's a light color
                else
                    return Color.WHITE; // It's a dark color
            }
        });
        // Both this row and the label below open the spinner dropdown, so either can switch the
        // mode.
        weekviewActivityBinding.relativeProjectId1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                weekviewActivityBinding.spinnerview.performClick();
            }

        });

        weekviewActivityBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        weekviewActivityBinding.txtview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                weekviewActivityBinding.spinnerview.performClick();
            }
        });
        date = null;
        // A Spinner normally reports its initial selection after layout, which applies the Week
        // settings from position 0 on first display.
        setView();
        setupDateTimeInterpreter(false);

        // Opening and closing the menu both call openNewEvent, and its isBaseOpen guard keeps a
        // second toggle from starting another screen while the flag stays true.
        weekviewActivityBinding.arcmenuAndroidExampleLayout.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                openNewEvent();

            }

            @Override
            public void onMenuClosed() {
                openNewEvent();
            }
        });


    }//.onCreate

    /**
     * Runs only while isBaseOpen is false and sets it before launching, and the new event's date
     * is today's date in the app format.
     */
    private void openNewEvent() {
        if (!isBaseOpen) {
            isBaseOpen = true;
            String selectedDate = "";
            try {
                SimpleDateFormat simpleDateFormat = new CustomDateFormat(application.getDateFormat());
                selectedDate = simpleDateFormat.format(new Date());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, NewCalendarEvent.class);
            intent.putExtra("date", selectedDate);
            startActivityForResult(intent, 71);
        }
    }//.openNewEvent

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a screen launched with code 71 that returns result 71 triggers the reload.
        if (requestCode == 71 && resultCode == 71) {

            try {
                // Reads the event saved by EditEvent; when getCalanderObject returns null the jump
                // target is not changed but the events are still fetched.
                Calendar endtime = ConstantData.getCalanderObject(ConstantData.calenderEvent.getStart_date());
                if (endtime != null) {
                    long timeinmiles = 0;
                    String pattern = "yyyy-MM-dd hh:mm a";
                    SimpleDateFormat simpleDateFormat = new CustomDateFormat(pattern);

                    try {
                        // The start date is parsed with the 12-hour pattern and its time becomes
                        // the date the grid moves to after reloading.
                        Date date = simpleDateFormat.parse(ConstantData.calenderEvent.getStart_date());
                        timeinmiles = date.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timeinmiles);
                        Calendar curDate = calendar;
                        date = curDate;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("calendarEvent", "Exception");
                    }
                }

                GetCalEvent();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }//.onActivityResult

    // API to get calendar events.
    public void GetCalEvent() {
        startprogressdialog();
        HashMap<String, String> params = new HashMap<String, String>();
        String user_id = loginUserData.getUser_id().trim();
        String company_id = loginUserData.getCompany_id().trim();
        // Both filter values come from static fields of Calendarfragment, so the reload uses
        // whatever that screen last set.
        String un_assigned = Calendarfragment.unAssignedEvent;
        String is_pro_member = Calendarfragment.project_employees;

        params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("company_id", company_id);
        Call<JsonObject> call = mAPIService.get_cal_eventt(user_id, company_id, 1, currentDate.getYear(), un_assigned, is_pro_member);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The progress dialog is stopped before parsing, so a parse failure below still
                // leaves it closed.
                stopprogressdialog();

                try {
                    Gson gson = new Gson();
                    CalenderEventResponce challengeResonse = gson.fromJson(response.body().toString(), CalenderEventResponce.class);
                    if (response.isSuccessful()) {

                        // Success is the string "1"; any other value shows the server's message in
                        // a toast and leaves the grid unchanged.
                        if (challengeResonse.getSuccess().equalsIgnoreCase("1")) {
                            // The shared list is replaced before notifyDatasetChanged, so
                            // WeekView's reload through onMonthChange reads the new entries.
                            ConstantData.calenderEventFullArrayList = challengeResonse.getData();
                            getWeekView().notifyDatasetChanged();
                            weekviewActivityBinding.weekView.goToDate(date);

                        } else {
                            ContractorApplication.showToast(WeekVIewActivity.this, challengeResonse.getMessage(), true);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    WeekVIewActivity.this.stopprogressdialog();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure the progress dialog is closed and nothing else changes.
                WeekVIewActivity.this.stopprogressdialog();

            }
        });
    }//.GetCalEvent

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard through the base class helper whenever the activity loses focus.
        hideSoftKeyboardRunnable(this);
    }//.onPause
}
