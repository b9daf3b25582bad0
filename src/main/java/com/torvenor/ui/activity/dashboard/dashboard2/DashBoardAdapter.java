/*
 * Builds and feeds the dashboard list. prepareViewHolder turns the dashboard data, the login user
 * and the module rights into an ordered list of string keys, one per row, and maps each key to a
 * delegate that creates and binds that row's view. Each row's view type is its position, so the
 * key at that position picks the delegate in both onCreateViewHolder and onBindViewHolder. Bound
 * holders are cached by position, so later changes go through the update methods, which call the
 * delegate by key, or through notifyTimeCard. prepareViewHolder replaces keys but only adds to the
 * existing delegate map, so clearCache resets keys, delegates and cached holders together.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.ButtonViewHolder;
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.CorporateNoteViewHolder;
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.DashBoardTableViewHolder;
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.HTMLTextViewHolder;
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.NewWeatherHolder;
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.ShortCutViewHolder;
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.TimeCardViewHolder;
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.ViewHolderDelegate;
import com.torvenor.model.DashBoardData;
import com.torvenor.model.ModuleData;
import com.torvenor.model.Modules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DashBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    MainActivity activity;
    private final DashBoardFragment2 context;
    LanguageHelper languageHelper;

    /**
     * Reads the activity from the fragment, so the fragment's activity must already be set. keys
     * stays empty until prepareViewHolder runs, so getItemCount is 0 until then.
     */
    public DashBoardAdapter(DashBoardFragment2 aContext) {
        context = aContext;
        activity = context.activity;
        languageHelper = new LanguageHelper(context.activity, this.getClass());
        viewHolderDelegateHashMap = new LinkedHashMap<>();
        viewHolders.clear();
    }

    /**
     * Row order is the order keys are appended: admin message, corporate note, weather, shortcuts
     * (always), time card, demo button, one table row per module in list order, customize button,
     * then request time. A module whose widget key repeats an earlier key replaces that key's
     * delegate, while the key appears twice in keys.
     */
    public void prepareViewHolder(DashBoardData dashBoardData) {
        keys = new ArrayList<>();
        if (!dashBoardData.getAdmin_message().isEmpty()) {
            keys.add(KEY_ADMIN_MSG);
        }
        Modules corporateNoteModules = activity.getModule("corporate_notes");
        // Needs the corporate_notes module to exist and both its read right and the widget flag to
        // pass checkIdIsEmpty as non-empty.
        if (corporateNoteModules != null && !BaseActivity.checkIdIsEmpty(corporateNoteModules.getCan_read()) && !BaseActivity.checkIdIsEmpty(dashBoardData.getIs_corporate_note_widget_show())) {
            keys.add(KEY_COR_NOTE);
        }
        if (!BaseActivity.checkIdIsEmpty(dashBoardData.getIs_weather_widget_show())) {
            keys.add(KEY_WEATHER_DATA);
        }
        keys.add(KEY_SHORT_CUT);
        Modules timeCardModules = activity.getModule("time_cards");
        // Needs the user's time card right to equal "1" and write access "1", ignoring case, on
        // the time_cards module.
        if (dashBoardData.getHas_my_timecard_rights().equals("1") && timeCardModules != null && timeCardModules.getCan_write().equalsIgnoreCase("1")) {
            keys.add(KEY_TIME_CARD);
        }
        // Only a logged-in main admin user with demo mode on gets the demo button, both flags
        // compared to "1" ignoring case.
        if (activity.application.getLoginUser() != null && activity.application.getLoginUser().getIs_main_admin_user().equalsIgnoreCase("1") && activity.application.getLoginUser().getDemo_mode().equalsIgnoreCase("1")) {
            keys.add(KEY_DEMO_BTN);
        }

        // A delegate is created only for a key collected above, so each map entry matches a row.
        if (keys.contains(KEY_ADMIN_MSG)) {
            viewHolderDelegateHashMap.put(KEY_ADMIN_MSG, new HTMLTextViewHolder(dashBoardData));
        }
        if (keys.contains(KEY_COR_NOTE)) {
            viewHolderDelegateHashMap.put(KEY_COR_NOTE, new CorporateNoteViewHolder(dashBoardData));
        }
        if (keys.contains(KEY_WEATHER_DATA)) {
            viewHolderDelegateHashMap.put(KEY_WEATHER_DATA, new NewWeatherHolder(dashBoardData));
        }
        viewHolderDelegateHashMap.put(KEY_SHORT_CUT, new ShortCutViewHolder(dashBoardData));
        if (keys.contains(KEY_TIME_CARD)) {
            viewHolderDelegateHashMap.put(KEY_TIME_CARD, new TimeCardViewHolder(dashBoardData));
        }
        if (keys.contains(KEY_DEMO_BTN)) {
            viewHolderDelegateHashMap.put(KEY_DEMO_BTN, new ButtonViewHolder(context, "demo", languageHelper.getStringFromString("Demo Data is Enabled")));
        }
        // Each module adds its widget key both to keys and to the map, so table rows follow the
        // module list order after the fixed widgets.
        ArrayList<ModuleData> dataList = dashBoardData.getModules();
        for (int i = 0; i < dataList.size(); i++) {
            ModuleData moduleData = dataList.get(i);
            keys.add(moduleData.getWidget_key());
            viewHolderDelegateHashMap.put(moduleData.getWidget_key(), new DashBoardTableViewHolder(context, moduleData));
        }
        viewHolderDelegateHashMap.put(KEY_CUSTOMIZE_WIDGET, new ButtonViewHolder(context, "customize_widget", languageHelper.getStringFromString("Customize Dashboard")));
        keys.add(KEY_CUSTOMIZE_WIDGET);
        // Request time is appended last, after the customize button, and only when the login
        // user's app access is "1".
        if (activity.application.getLoginUser() != null && activity.application.getLoginUser().getApp_access().equalsIgnoreCase("1")) {
            keys.add(KEY_REQUEST_TIME);
        }
        if (keys.contains(KEY_REQUEST_TIME)) {
            viewHolderDelegateHashMap.put(KEY_REQUEST_TIME, new ButtonViewHolder(context, "time_request", languageHelper.getStringFromString("Request Time Off")));
        }
        if (keys.contains(KEY_ADD_WIDGET)) {
            viewHolderDelegateHashMap.put(KEY_ADD_WIDGET, new ButtonViewHolder(context, "add_widget", ""));
        }
    }

    /**
     * After this, getItemCount returns 0 until prepareViewHolder runs again, and no old holder or
     * delegate can be reused for the new rows.
     */
    public void clearCache() {
        viewHolderDelegateHashMap = new LinkedHashMap<>();
        keys = new ArrayList<>();
        viewHolders.clear();
    }

    private final String KEY_ADMIN_MSG = "admin_msg";
    private final String KEY_COR_NOTE = "corporate_note";
    private final String KEY_WEATHER_DATA = "weather_data";
    private final String KEY_SHORT_CUT = "short_cut";
    private final String KEY_TIME_CARD = "time_card";
    private final String KEY_DEMO_BTN = "demo_btn";
    private final String KEY_ADD_WIDGET = "add_widget";
    private final String KEY_REQUEST_TIME = "request_time";
    private final String KEY_CUSTOMIZE_WIDGET = "customize_widget";
    LinkedHashMap<String, ViewHolderDelegate> viewHolderDelegateHashMap;
    ArrayList<String> keys = new ArrayList<>();
    public int selected = 1;

    /**
     * Holders already bound, keyed by position, which equals the view type. onCreateViewHolder
     * returns a cached one instead of building a view, and onBindViewHolder skips positions stored
     * here.
     */
    final LinkedHashMap<Integer, RecyclerView.ViewHolder> viewHolders = new LinkedHashMap<>();

    // Every position has its own view type, so holders are cached and reused per position
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewHolders.containsKey(viewType)) {
            return Objects.requireNonNull(viewHolders.get(viewType));
        } else if (viewHolderDelegateHashMap.get(keys.get(viewType)) != null) {
            // Because view type equals position, keys.get(viewType) picks the delegate. For
            // example, view type 3 with keys [admin_msg, corporate_note, weather_data, short_cut]
            // uses the shortcut delegate.
            return Objects.requireNonNull(viewHolderDelegateHashMap.get(keys.get(viewType))).onCreateViewHolder(parent, viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolderOld, int position) {
        // Binds a position only once, and stores the holder even when no delegate matched. Later
        // binds of that position do nothing, so content changes must come through the update
        // methods or the payload bind below.
        if (!viewHolders.containsKey(position)) {
            if (viewHolderDelegateHashMap.get(keys.get(position)) != null) {
                Objects.requireNonNull(viewHolderDelegateHashMap.get(keys.get(position))).onBindViewHolder(viewHolderOld, position);
            }
            viewHolders.put(position, viewHolderOld);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The super call reaches the two-argument bind, which skips cached positions. The
        // time_card payload then makes the delegate bind again.
        super.onBindViewHolder(holder, position, payloads);
        if (!payloads.isEmpty() && payloads.get(0).equals("time_card")) {
            if (viewHolderDelegateHashMap.get(keys.get(position)) != null) {
                Objects.requireNonNull(viewHolderDelegateHashMap.get(keys.get(position))).onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, which lets viewHolders serve
        // both lookups with one key.
        return position;
    }

    @Override
    public int getItemCount() {
        return keys != null ? keys.size() : 0;
    }

    public void updateCorporateNote(String note) {
        // These update methods cast the delegate stored under a fixed key. If that widget was not
        // added, the lookup gives null and the exception is caught and printed, so the call has no
        // effect.
        try {
            ((CorporateNoteViewHolder) Objects.requireNonNull(viewHolderDelegateHashMap.get(KEY_COR_NOTE))).updateCorporateNote(note);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateShortCut(String shortCut) {
        try {
            ((ShortCutViewHolder) viewHolderDelegateHashMap.get(KEY_SHORT_CUT)).setDashBoardDataShortCut(shortCut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTimeCardValues(Map<String, String> values_all) {
        try {
            ((TimeCardViewHolder) viewHolderDelegateHashMap.get(KEY_TIME_CARD)).setValues(values_all);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAction(String action) {
        try {
            ((TimeCardViewHolder) viewHolderDelegateHashMap.get(KEY_TIME_CARD)).setAction(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOptionVisibility(boolean visible) {
        try {
            ((CorporateNoteViewHolder) viewHolderDelegateHashMap.get(KEY_COR_NOTE)).setOptionVisibility(visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values of the offline time card sync, kept apart from the time card row's own values.
     */
    private Map<String, String> time = new HashMap<>();

    public void setTime(Map<String, String> time) {
        this.time = time;
    }

    public Map<String, String> getTime() {
        return time;
    }

    /**
     * Returns the time card delegate's values, or a new empty map when there is no time card row.
     */
    public Map<String, String> getValues() {
        try {
            return ((TimeCardViewHolder) viewHolderDelegateHashMap.get(KEY_TIME_CARD)).getValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    public void notifyTimeCard() {
        // Sends the time_card payload to the first time_card row so the three-argument bind
        // redraws it despite the cache. With no such row, nothing is notified.
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).equals("time_card")) {
                notifyItemChanged(i, "time_card");
                break;
            }
        }
    }

    /**
     * Finds the table delegate by the module's widget key. A missing key, or one mapped to another
     * delegate type, ends in a caught exception.
     */
    public void updateSpecificWidgetTable(String widget_key, ModuleData moduleData) {
        try {
            ((DashBoardTableViewHolder) Objects.requireNonNull(viewHolderDelegateHashMap.get(widget_key))).updateSpecificWidgetTable(moduleData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
