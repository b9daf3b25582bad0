/*
 * Shows the shared calendar event list in a WeekView timeline, which the user switches between a
 * seven-day week and a single day through a spinner. The view pulls events month by month through
 * onMonthChange. That method filters the static ConstantData list by start month and year and
 * turns each match into a WeekViewEvent with parsed start and end times. Tapping an event looks it
 * up by id and either shows a ViewEventDialog or opens NewCalendarEvent for editing; tapping an
 * empty slot or the add layout opens NewCalendarEvent for a new event. Every editor launch uses
 * request code 71, and a matching result refetches the year's events, refreshes the view and jumps
 * to the start of the event held in ConstantData.calenderEvent.
 */
package com.torvenor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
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
import com.torvenor.common.Log;
import com.torvenor.databinding.WeekviewActivityBinding;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.CalenderEventResponce;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.calender.NewCalendarEvent;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.Calendarfragment;
import com.torvenor.ui.popups.ViewEventDialog;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ldf.calendar.model.CalendarDate;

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

/**
 * Each WeekView callback it implements is answered here. The long-press, add-event and drop
 * callbacks have empty bodies, so those gestures do nothing.
 */
public class WeekVIewActivity extends BaseActivity implements WeekView.EventClickListener, MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener, WeekView.EmptyViewClickListener, WeekView.AddEventClickListener, WeekView.DropListener {
    /**
     * View mode constants: the spinner sets mWeekViewType to TYPE_WEEK_VIEW or TYPE_DAY_VIEW.
     */
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 3;

    ViewEventDialog viewEventDialog;
    private final List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
    private int mWeekViewType = TYPE_THREE_DAY_VIEW;
    private CalendarDate currentDate;


    /**
     * After the first getMonthlyEvent pass with a non-null shared list, this points at that same
     * list object. So onEventClick searches exactly the events the view was built from, and
     * changes made through it change ConstantData's list too.
     */
    public static ArrayList<CalenderEvent> eventArrayAll = new ArrayList<CalenderEvent>();
    private APIService mAPIService;
    /**
     * Spinner items, with Week at position 0 and Day at position 1; onItemSelected's index test
     * relies on this order.
     */
    ArrayList<Types> viewType = new ArrayList<>();
    WeekviewActivityBinding weekviewActivityBinding;
    /**
     * Must run after the binding is inflated, since it fills the spinner through
     * weekviewActivityBinding. Calling it a second time would append both items again.
     */
    public void setView() {

        Types type1 =new Types();
        type1.setName("Week");
        type1.setType_id("2");
        viewType.add(type1);

        Types type3 =new Types();
        type3.setName("Day");
        type3.setType_id("1");
        viewType.add(type3);

        StatusDialogAdapter statusDialogAdapter=new StatusDialogAdapter(this,viewType);
        weekviewActivityBinding.spinnerview.setAdapter(statusDialogAdapter);
        weekviewActivityBinding.spinnerview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the Week entry added first above; any other position, here only
                // Day, takes the else branch. Pixel sizes come from applyDimension, truncated by
                // the int cast: for example, 2dp at density 2.0 gives a 4 px column gap. Both
                // branches scroll to 7 AM after the change.
                if (i==0){
                    weekviewActivityBinding.txtview.setText("Week");
                    mWeekViewType = TYPE_WEEK_VIEW;
                    weekviewActivityBinding.weekView.setNumberOfVisibleDays(7);
                    weekviewActivityBinding.weekView.setColumnGap( (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                    weekviewActivityBinding.weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                    weekviewActivityBinding.weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                    weekviewActivityBinding.weekView.goToHour(7);

                }else{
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
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * WeekView calls this for each month it needs to display. newMonth is compared directly with
     * the value ConstantData.getMonthinDate returns, so both must use the same month numbering.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        List<WeekViewEvent> events = new ArrayList<>();
        events.addAll(getMonthlyEvent(newYear, newMonth));
        return events;
    }


    /**
     * Returns an empty list when the shared list is null. Each event whose start month and year
     * equal the request becomes one WeekViewEvent. Events in other months are skipped, but their
     * 9999 end year is still rewritten below.
     */
    public List<WeekViewEvent> getMonthlyEvent(int newYear, int newMonth) {

        List<WeekViewEvent> events = new ArrayList<>();

        if (ConstantData.calenderEventFullArrayList != null) {
            eventArrayAll = ConstantData.calenderEventFullArrayList;
            for (int i = 0; i < eventArrayAll.size(); i++) {

                // Month and year come from the date-only start string, read with the user's date
                // format from application. The times below are parsed from the full start and end
                // strings instead.
                int month = ConstantData.getMonthinDate(eventArrayAll.get(i).getStart_date_only(), application.getDateFormat());
                int year = ConstantData.getYearinDate(eventArrayAll.get(i).getStart_date_only(), application.getDateFormat());


                String end_date_only = "";
                // An open-ended end year (9999) is replaced by the year after the start year
                if (eventArrayAll.get(i).getEnd_date().contains("9999")) {
                    try {
                        // Example: a start of "2024-03-05 09:00 AM" splits to "2024", which
                        // becomes 2025, so an end of "9999-12-31 11:59 PM" becomes "2025-12-31
                        // 11:59 PM". The new value is set on the shared event object, so later
                        // passes no longer find 9999 in it. A start string that does not begin
                        // with a number throws, and the end is left as it was.
                        String start_year_date = eventArrayAll.get(i).getStart_date().split("-")[0];
                        int int_start_year_date = Integer.parseInt(start_year_date);
                        int_start_year_date = int_start_year_date + 1;


                        String end_year_date = String.valueOf(int_start_year_date);
                        end_date_only = eventArrayAll.get(i).getEnd_date().replace("9999", end_year_date);
                        eventArrayAll.get(i).setEnd_date(end_date_only);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                if (month == newMonth && year == newYear) {
                    ConstantData.getDateinStringDate(eventArrayAll.get(i).getStart_date_only(), application.getDateFormat());
                    // Strings look like "2024-03-05 09:00 AM". Both dates default to the current
                    // moment, and that value remains if parsing below fails.
                    SimpleDateFormat spf = new CustomDateFormat("yyyy-MM-dd hh:mm a");
                    Date newDateStart = new Date();
                    Date newDateEnd = new Date();
                    // Events with identical start and end time get a 30 minute duration, in a local
                    // copy only, so the shared event keeps its own end
                    String end_date = eventArrayAll.get(i).getEnd_date();
                    // Applies only when the event id and start time pass checkIsEmpty and the
                    // start and end times match ignoring case. For example, "2024-03-05 09:00 AM"
                    // becomes "2024-03-05 09:30 AM". If the end cannot be parsed, getTimeAddMin
                    // returns an empty string, whose parse below fails and leaves the end at the
                    // current moment.
                    if (!checkIsEmpty(eventArrayAll.get(i).getEvent_id()) && !checkIsEmpty(eventArrayAll.get(i).getStart_time_only()) && eventArrayAll.get(i).getStart_time_only().equalsIgnoreCase(eventArrayAll.get(i).getEnd_time_only())) {
                        end_date = getTimeAddMin(end_date, 30);
                    }
                    try {

                        newDateStart = spf.parse(eventArrayAll.get(i).getStart_date());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        // This second rewrite uses the start year itself, not the next year. It
                        // only matters when the end still holds 9999 after the rewrite above, for
                        // example because that step threw.
                        if (end_date.contains("9999")) {
                            try {
                                String start_year_date = eventArrayAll.get(i).getStart_date().split("-")[0];
                                end_date_only = end_date.replace("9999", start_year_date);

                            } catch (Exception e) {
                                e.printStackTrace();
                                end_date_only = end_date;
                            }

                        } else {
                            end_date_only = end_date;
                        }
                        newDateEnd = spf.parse(end_date_only);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Each Calendar starts from a CustomCalendar instance, so it keeps that
                    // factory's settings, and only its instant is replaced with the parsed time.
                    // startTime and endTime are the copies handed to the event.
                    Calendar startCal = CustomCalendar.getInstance();
                    Calendar Tempstart = (Calendar) startCal.clone();
                    Tempstart.setTimeInMillis(newDateStart.getTime());
                    Calendar startTime = (Calendar) Tempstart.clone();
                    startTime.setTimeInMillis(newDateStart.getTime());

                    Calendar endCal = CustomCalendar.getInstance();
                    Calendar TempEnd = (Calendar) endCal.clone();
                    TempEnd.setTimeInMillis(newDateEnd.getTime());
                    Calendar endTime = (Calendar) TempEnd.clone();
                    endTime.setTimeInMillis(newDateEnd.getTime());

                    WeekViewEvent newEvent = new WeekViewEvent();
                    // The identifier is the CalenderEvent id, which onEventClick later matches
                    // case-insensitively to find the source event.
                    newEvent.setIdentifier(eventArrayAll.get(i).getId());
                    // For module "60" the title is always the assignee title. For other modules
                    // the event text is used, unless it is blank after trimming, in which case the
                    // assignee title is used.
                    if (!eventArrayAll.get(i).getModule_id().equalsIgnoreCase("60")) {
                        String title = eventArrayAll.get(i).getText().trim().isEmpty() ? eventArrayAll.get(i).getAssignee_title() : eventArrayAll.get(i).getText() ;
                        newEvent.setName(title);
                    } else {
                        newEvent.setName(eventArrayAll.get(i).getAssignee_title());
                    }
                    // An event counts as all-day when its full_day flag is "1" or when end minus
                    // start is exactly one day, 86,400,000 ms. For example, 2024-03-05 12:00 AM to
                    // 2024-03-06 12:00 AM qualifies, but a span of 23 or 25 hours does not.
                    long diff = newDateEnd.getTime() - newDateStart.getTime();

                    boolean isFullday = eventArrayAll.get(i).getFull_day().equalsIgnoreCase("1") ? true : false;
                    newEvent.setAllDay(isFullday);
                    if (DateUtils.DAY_IN_MILLIS == diff) {
                        newEvent.setAllDay(true);
                    }
                    newEvent.setStartTime(startTime);
                    newEvent.setEndTime(endTime);

                    // Every event gets the same orange; the text colour picker set in onCreate
                    // derives black or white text from it.
                    int color = Color.parseColor("#FFA800");
                    newEvent.setColor(color);
                    events.add(newEvent);
                }
            }
        }
        return events;
    }

    /**
     * Parses myTime with the same pattern getMonthlyEvent uses and adds minAdd minutes through
     * Calendar, so day, month and year roll over. For example, "2024-03-05 11:45 PM" plus 30 gives
     * "2024-03-06 12:15 AM". A string that cannot be parsed yields an empty string.
     */
    private String getTimeAddMin(String myTime, int minAdd) {
        Date d = null;
        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd hh:mm a");
        String newTime = "";
        try {
            d = sdf.parse(myTime);
            Calendar cal = CustomCalendar.getInstance();
            if (d != null) {
                cal.setTime(d);
            }
            cal.add(Calendar.MINUTE, minAdd);
            newTime = sdf.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return newTime;
    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
    }


    /**
     * Set up a date time interpreter which shows short or long week day names.
     *
     * @param shortDate True if the date values should be short.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        // The interpreter supplies the day header labels and the hour labels that WeekView draws.
        weekviewActivityBinding.weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                // For Tuesday 5 March this returns "TUE 3/5", or "T 3/5" when shortDate is true.
                // The leading space in " M/d" separates the two parts.
                SimpleDateFormat weekdayNameFormat = new CustomDateFormat("EEE");
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new CustomDateFormat(" M/d");

                // All android api level do not have a standard way of getting the first letter of
                // the week day name. Hence we get the first char programmatically.
                if (shortDate)
                    weekday = String.valueOf(weekday.charAt(0));
                return weekday.toUpperCase() + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour, int minutes) {
                // Converts the 24-hour hour to a 12-hour label, with the minutes padded to two
                // digits. Hour 0 gives "12:00 AM", 9 gives "9:00 AM", 12 gives "12:00 PM" and 13
                // gives "1:00 PM".
                String h = String.format("%02d", minutes);
                if (hour > 11) {
                    if (hour > 12) {
                        return (hour - 12) + ":" + h + " PM";
                    } else {
                        return (hour) + ":" + h + " PM";
                    }
                } else {
                    return hour == 0 ? "12:" + h + " AM" : hour + ":" + h + " AM";
                }

            }
        });
    }

    @Override
    public void onAddEventClicked(Calendar startTime, Calendar endTime) {
    }


    protected String getEventTitle(Calendar time) {
        // Example: 09:05 on 5 March formats as "Event of 09:05 3/5". Calendar months start at 0,
        // hence the added 1.
        return String.format("Event of %02d:%02d %s/%d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {

        // Scans the shared list in order; the first id equal to the tapped identifier, ignoring
        // case, wins. Nothing happens if no id matches.
        for (int i = 0; i < eventArrayAll.size(); i++) {

            if (eventArrayAll.get(i).getId().equalsIgnoreCase(event.getIdentifier())) {
                EditEvent(eventArrayAll.get(i));
                break;
            }
        }
    }

    /**
     * Finds the list entry equal to the given event through indexOf, works on that entry and
     * copies the given id onto it. If indexOf returns -1, get throws, and the handler keeps the
     * given event. Module "60" events open the editor; all others open the view dialog.
     */
    public void EditEvent(CalenderEvent calenderEvent) {
        try {
            CalenderEvent event = ConstantData.calenderEventFullArrayList.get(ConstantData.calenderEventFullArrayList.indexOf(calenderEvent));
            if (event != null) {
                String id = calenderEvent.getId();
                calenderEvent = event;
                calenderEvent.setId(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!calenderEvent.getModule_id().equalsIgnoreCase("60")) {
            ViewEventDailog(calenderEvent);
            // isBaseOpen is the flag openNewEvent checks; while it is set, the add layout does not
            // launch another editor.
            isBaseOpen = true;
        } else {

            // Stored so onActivityResult can read this event's start date when the editor returns
            // result code 71.
            ConstantData.calenderEvent = calenderEvent;
            if (!calenderEvent.getRec_pattern().equals("") && (!calenderEvent.getEvent_pid().equals("") || !calenderEvent.getEvent_pid().equals("0"))) {
                // A parent id other than empty or "0" opens the editor for one occurrence of the
                // series. Otherwise the editor opens for the series as a whole, with occurrence
                // false.
                if (!calenderEvent.getEvent_pid().equals("") && !calenderEvent.getEvent_pid().equals("0")) {
                    Intent intent = new Intent(WeekVIewActivity.this, NewCalendarEvent.class);
                    intent.putExtra("isEdit", true);
                    intent.putExtra("series", true);
                    intent.putExtra("occurrence", true);
                    intent.putExtra("fromPush", true);
                    intent.putExtra("event_id", calenderEvent.getId());
                    intent.putExtra("date", calenderEvent.getStart_date_only());
                    try {

                        // The id sent is the primary id when set. Otherwise it is the part of the
                        // id before the first underscore, trimmed, so "123_20240305" sends "123";
                        // an id without an underscore is sent unchanged. If this throws, the
                        // handler catches it and the editor still starts with the extras set so
                        // far.
                        if (!calenderEvent.getPrimary_id().isEmpty()) {
                            intent.putExtra("event_id", calenderEvent.getPrimary_id());
                        } else {
                            if (calenderEvent.getId().contains("_")) {
                                intent.putExtra("event_id", calenderEvent.getId().split("_")[0].trim());
                            } else {
                                intent.putExtra("event_id", calenderEvent.getId());
                            }
                        }
                        // A later putExtra with the same key replaces the earlier value. For this
                        // intent, "event_id" ends as the value resolved just above.
                        intent.putExtra("series", true);
                        intent.putExtra("occurrence", true);
                        intent.putExtra("date", calenderEvent.getStart_date_only());
                        try {
                            String start_date_only = calenderEvent.getOrg_start_date_only();
                            // start_date is built from the original start date plus the start
                            // time, formatted by ConstantData in the user's date format. If that
                            // throws, neither start_date nor start_date_only is added.
                            intent.putExtra("start_date", ConstantData.getStartEndDateFormationg(start_date_only + " " + calenderEvent.getStart_time_only(), application.getDateFormat()));
                            intent.putExtra("start_date_only", start_date_only);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("fromPush", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Request code 71 is the one onActivityResult checks before refreshing.
                    startActivityForResult(intent, 71);
                } else {
                    Intent intent = new Intent(WeekVIewActivity.this, NewCalendarEvent.class);
                    intent.putExtra("isEdit", true);
                    try {

                        if (!calenderEvent.getPrimary_id().isEmpty()) {
                            intent.putExtra("event_id", calenderEvent.getPrimary_id());
                        } else {
                            if (calenderEvent.getId().contains("_")) {
                                intent.putExtra("event_id", calenderEvent.getId().split("_")[0].trim());
                            } else {
                                intent.putExtra("event_id", calenderEvent.getId());
                            }
                        }
                        intent.putExtra("series", true);
                        intent.putExtra("occurrence", false);
                        intent.putExtra("date", calenderEvent.getStart_date_only());
                        try {
                            String start_date_only = calenderEvent.getOrg_start_date_only();
                            intent.putExtra("start_date", ConstantData.getStartEndDateFormationg(start_date_only + " " + calenderEvent.getStart_time_only(), application.getDateFormat()));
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
                    // Reached when the recurrence pattern is empty. A parent id other than empty
                    // or "0" still opens the editor as an occurrence; otherwise it opens as a
                    // non-series event. These intents carry no start_date or fromPush extras.
                    if (!calenderEvent.getEvent_pid().equals("") && !calenderEvent.getEvent_pid().equals("0")) {
                        Intent intent = new Intent(WeekVIewActivity.this, NewCalendarEvent.class);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("series", true);
                        intent.putExtra("occurrence", true);
                        intent.putExtra("date", calenderEvent.getStart_date_only());
                        // Same event_id choice as in the recurring branch: the primary id first,
                        // otherwise the part of the id before the first underscore.
                        if (!calenderEvent.getPrimary_id().isEmpty()) {
                            intent.putExtra("event_id", calenderEvent.getPrimary_id());
                        } else {
                            if (calenderEvent.getId().contains("_")) {
                                intent.putExtra("event_id", calenderEvent.getId().split("_")[0].trim());
                            } else {
                                intent.putExtra("event_id", calenderEvent.getId());
                            }
                        }
                        startActivityForResult(intent, 71);
                    } else {
                        Intent intent = new Intent(WeekVIewActivity.this, NewCalendarEvent.class);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("series", false);
                        intent.putExtra("date", calenderEvent.getStart_date_only());
                        if (!calenderEvent.getPrimary_id().isEmpty()) {
                            intent.putExtra("event_id", calenderEvent.getPrimary_id());
                        } else {
                            if (calenderEvent.getId().contains("_")) {
                                intent.putExtra("event_id", calenderEvent.getId().split("_")[0].trim());
                            } else {
                                intent.putExtra("event_id", calenderEvent.getId());
                            }
                        }
                        startActivityForResult(intent, 71);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isBaseOpen = true;
                }
            }
        }

    }

    /**
     * The dialog is kept in a field so onDestroy can dismiss it if it is still showing.
     */
    private void ViewEventDailog(CalenderEvent calenderEvent) {
        viewEventDialog = new ViewEventDialog(this, null, calenderEvent);
        viewEventDialog.show();
    }

    @Override
    public void onDrop(View view, Calendar date) {

    }

    /**
     * Used by GetCalEvent's response handler to notify the view after the shared list is replaced.
     */
    public WeekView getWeekView() {
        return weekviewActivityBinding.weekView;
    }

    @Override
    public void onEmptyViewClicked(Calendar time) {

        // A tap on an empty slot opens a new event dated on the tapped day, in the user's date
        // format.
        if (hasAccessWithEnable("corporate_calendar")) {
            String start_date_only = "";
            try {
                // If formatting with the user's date format throws, the editor opens with an empty
                // date.
                SimpleDateFormat format = new CustomDateFormat(application.getDateFormat());
                start_date_only = format.format(time.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(WeekVIewActivity.this, NewCalendarEvent.class);
            intent.putExtra("date", start_date_only);
            startActivityForResult(intent, 71);
        }
    }


    protected void onDestroy() {
        super.onDestroy();
        // A dialog still on screen when the activity is destroyed would outlive its window, which
        // Android reports as a leaked window.
        if (viewEventDialog != null) {
            if (viewEventDialog.isShowing()) {
                viewEventDialog.dismiss();
            }

        }

    }

    /**
     * Target for the next refresh: onActivityResult sets it from the edited event's start, and
     * GetCalEvent's success handler scrolls to it. onCreate resets it to null.
     */
    Calendar date = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weekviewActivityBinding = WeekviewActivityBinding.inflate(getLayoutInflater());
        setContentView(weekviewActivityBinding.getRoot());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mAPIService = ConstantData.getAPIService(this);

        // A transparent, undimmed progress dialog that the back button cannot dismiss.
        progressbarfull = new Dialog(this);
        progressbarfull.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView on the dialog, or Android throws.
        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(R.layout.full_process_dialog);
        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressbarfull.setCancelable(false);
        // Created once here; GetCalEvent sends its year to the server.
        currentDate = new CalendarDate();
        ProgressBar progressBar = (ProgressBar) progressbarfull.findViewById(R.id.progressBar);
        try {
            // A tint failure is only logged, which leaves the default progress colour.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress_bar), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // These registrations make WeekView call back into this activity. The month change
        // listener is what feeds events in through onMonthChange.
        weekviewActivityBinding.weekView.setOnEventClickListener(this);
        weekviewActivityBinding.weekView.setMonthChangeListener(this);
        weekviewActivityBinding.weekView.setEventLongPressListener(this);
        weekviewActivityBinding.weekView.setEmptyViewLongPressListener(this);
        weekviewActivityBinding.weekView.setEmptyViewClickListener(this);
        weekviewActivityBinding.weekView.setAddEventClickListener(this);
        // Hour rows start at height 100, and zooming keeps them between 100 and 250.
        weekviewActivityBinding.weekView.setMinHourHeight(100);
        weekviewActivityBinding.weekView.setHourHeight(100);
        weekviewActivityBinding.weekView.setMaxHourHeight(250);
        // Set the TextPaint color for the week view
        weekviewActivityBinding.weekView.setTextColorPicker(new TextColorPicker() {
            @Override
            public int getTextColor(WeekViewEvent event) {

                int HexColor = event.getColor();
                // Darkness is one minus the weighted luminance. For the event orange #FFA800,
                // (0.299·255 + 0.587·168 + 0.114·0)/255 ≈ 0.686, so darkness ≈ 0.314; that is at
                // least 0.2, so the text is white. Only colours with luminance above 0.8 get black
                // text.
                double darkness = 1 - (0.299 * Color.red(HexColor) + 0.587 * Color.green(HexColor) + 0.114 * Color.blue(HexColor)) / 255;
                if (darkness < 0.2) { // It's a light color
                    return Color.BLACK;
                } else { // It's a dark color
                    return Color.WHITE;
                }
            }
        });
        // Tapping the layout or the label opens the spinner dropdown as if the spinner itself had
        // been tapped.
        weekviewActivityBinding.relativeProjectId1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            @Override
            public void onClick(View view) {
                weekviewActivityBinding.spinnerview.performClick();
            }
        });

        date = null;

        setView();
        setupDateTimeInterpreter(false);
        // The add layout is shown only with corporate_calendar access, and its click handler
        // checks that access again before opening the editor.
        if (hasAccessWithEnable("corporate_calendar")) {
            weekviewActivityBinding.arcmenuAndroidExampleLayout.setVisibility(View.VISIBLE);
        } else {
            weekviewActivityBinding.arcmenuAndroidExampleLayout.setVisibility(View.GONE);
        }
        weekviewActivityBinding.arcmenuAndroidExampleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasAccessWithEnable("corporate_calendar")) {
                    openNewEvent();
                }
            }
        });
    }

    /**
     * Once isBaseOpen is set, further calls do nothing, so repeated taps launch one editor. The
     * new event is dated today in the user's date format, or has an empty date if formatting
     * throws.
     */
    private void openNewEvent() {
        if (!isBaseOpen) {
            isBaseOpen = true;

            String start_date_only = "";
            try {
                SimpleDateFormat format = new CustomDateFormat(application.getDateFormat());
                start_date_only = format.format(new Date());
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(WeekVIewActivity.this, NewCalendarEvent.class);
            intent.putExtra("date", start_date_only);
            startActivityForResult(intent, 71);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 71 from the editor triggers a refresh. If parsing the start fails,
        // millitime stays 0 and date becomes the Unix epoch. If getCalanderObject returns null,
        // date keeps its previous value. If ConstantData.calenderEvent is null, the outer handler
        // catches the exception and GetCalEvent is skipped.
        if (requestCode == 71 && resultCode == 71) {
            try {
                Calendar objCal = ConstantData.getCalanderObject(ConstantData.calenderEvent.getStart_date());
                if (objCal != null) {
                    SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd hh:mm a");
                    long millitime = 0;
                    try {
                        Date mDate = sdf.parse(ConstantData.calenderEvent.getStart_date());
                        millitime = mDate.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Calendar calendar = CustomCalendar.getInstance();
                        calendar.setTimeInMillis(millitime);
                        date = calendar;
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
    }

    /**
     * Requests a whole year of events: fulldate 1, the year of currentDate, and the unassigned and
     * employee filters held in Calendarfragment's static fields. The progress dialog started here
     * is stopped in every callback path.
     */
    public void GetCalEvent() {

        startprogressdialog();

        String user_id = application.getUser_id().trim();
        String company_id = application.getCompany_id().trim();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", user_id);
        hashMap.put("company_id", company_id);
        int fulldate = 1;
        int y = currentDate.getYear();
        Call<JsonObject> call = mAPIService.get_cal_eventt(user_id, company_id, fulldate, y, Calendarfragment.unAssignedEvent, Calendarfragment.project_employees);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                stopprogressdialog();
                try {

                    // The body is parsed before isSuccessful is checked, so a null body throws
                    // here and the catch only logs it. On success flag "1" the shared list is
                    // replaced, notifyDatasetChanged lets the view reload its events through
                    // onMonthChange, and the view jumps to date.
                    CalenderEventResponce calenderEventResponce = new Gson().fromJson(response.body().toString(), CalenderEventResponce.class);

                    if (response.isSuccessful()) {
                        if (calenderEventResponce.getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.calenderEventFullArrayList = calenderEventResponce.getData();
                            getWeekView().notifyDatasetChanged();
                            weekviewActivityBinding.weekView.goToDate(date);
                        } else {
                            // With any other success flag, the server message is shown as a toast
                            // and the events stay as they were.
                            ContractorApplication.showToast(WeekVIewActivity.this, calenderEventResponce.getMessage(), true);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    stopprogressdialog();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                stopprogressdialog();

            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any open soft keyboard through the inherited helper when the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}
