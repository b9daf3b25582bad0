/*
 * Lets the user reorder dashboard widgets and saves that order to the server. onCreate inflates
 * the layout, and initViews creates both adapters before it starts the fetch. The fetch splits the
 * server's module list into a draggable list (menuArray) and a fixed list (menuStaticArray), then
 * hands each list to its own adapter. Dragging a row in the draggable list reorders menuArray in
 * place and sets isSaveChanges. Save posts every checked widget, fixed list first, with
 * consecutive sort orders. On success it broadcasts a dashboard refresh event and closes.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.ActivityCustomizeWidgetBinding;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.Modules;
import com.torvenor.model.UserMenuSortResponce;
import com.torvenor.ui.adapter.UserSettingDashWidgetAdepter;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomizeDashboardTableActivity extends BaseActivity {

    ActivityCustomizeWidgetBinding binding;
    ArrayList<Modules> menuArray = new ArrayList<>();
    ArrayList<Modules> menuStaticArray = new ArrayList<>();

    UserSettingDashWidgetAdepter menuItemRecycle;
    UserSettingDashWidgetAdepter menuStaticItemRecycle;

    LanguageHelper languageHelper;

    /**
     * Public flag read by the Save handler: while false, Save just closes the screen without a
     * request. The drag callback sets it to true.
     */
    public boolean isSaveChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCustomizeWidgetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        languageHelper = new LanguageHelper(this, this.getClass());

        initViews();
        setListeners();
    }

    private void initViews() {


        binding.inToolbar.SaveBtn.setTextValue("Save");


        binding.inToolbar.SaveBtn.setVisibility(View.VISIBLE);
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Dashboard Widgets"));
        binding.inToolbar.cancel.setText(languageHelper.getStringFromString("Cancel"));

        // The adapters are created before the fetch starts, so the response callback always has
        // adapters to refresh.
        setDashboardWidgetAdapter();
        getDashboardWidget();
    }

    private void setListeners() {


        binding.inToolbar.cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        // Save closes at once when nothing was marked changed; otherwise it goes through
        // isValidData and submitBug.
        binding.inToolbar.SaveBtn.setOnClickListener(v -> {

            hideSoftKeyboardRunnable(CustomizeDashboardTableActivity.this);
            if (!isSaveChanges) {
                CustomizeDashboardTableActivity.this.finish();
            } else {
                if (isValidData()) {
                    submitBug();
                }
            }
        });
    }

    /**
     * Save is disabled here and re-enabled in both saveData callbacks, so a second tap cannot send
     * a duplicate request while one is in flight.
     */
    private void submitBug() {
        binding.inToolbar.SaveBtn.setClickable(false);
        binding.inToolbar.SaveBtn.setEnabled(false);
        saveData();
    }

    private void setDashboardWidgetAdapter() {
        menuItemRecycle = new UserSettingDashWidgetAdepter(this, true);
        menuStaticItemRecycle = new UserSettingDashWidgetAdepter(this, false);
        menuItemRecycle.setEnable(true);
        menuStaticItemRecycle.setEnable(true);
        binding.menuListView.setLayoutManager(new LinearLayoutManager(this));
        binding.menuListView.setNestedScrollingEnabled(false);
        binding.menuListView.setAdapter(menuItemRecycle);
        binding.menuListViewStatic.setLayoutManager(new LinearLayoutManager(this));
        binding.menuListViewStatic.setNestedScrollingEnabled(false);
        binding.menuListViewStatic.setAdapter(menuStaticItemRecycle);

        // Allows vertical drags only and turns off both swipe and long-press drag. The helper is
        // handed to menuItemRecycle so that adapter can start drags itself.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                try {
                    // Removes the item at the source index and reinserts it at the target index.
                    // For example, [A,B,C] with source 0 and target 2 becomes [B,C] and then
                    // [B,C,A]. Any exception is only printed, and the list is left as it was.
                    menuArray.add(target.getBindingAdapterPosition(), menuArray.remove(source.getBindingAdapterPosition()));
                    menuItemRecycle.notifyItemMoved(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                    isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        // Only the draggable list gets the helper, so rows in the static list cannot be moved.
        mItemTouchHelper.attachToRecyclerView(binding.menuListView);
        menuItemRecycle.setTouchHelper(mItemTouchHelper);

    }

    /**
     * Loads the user's widget order. The progress dialog started here is stopped first in both
     * callbacks. An unsuccessful HTTP status or a null body leaves the screen open with whatever
     * lists it already had.
     */
    public void getDashboardWidget() {
        startprogressdialog();
        Call<UserMenuSortResponce> call = mAPIService.get_menu("get_dashboard_module_orders", loginUserData.getUser_id(), loginUserData.getCompany_id());
        call.enqueue(new Callback<UserMenuSortResponce>() {
            @Override
            public void onResponse(@NonNull Call<UserMenuSortResponce> call, @NonNull Response<UserMenuSortResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            // New lists replace the old ones. The drag callback reads the
                            // menuArray field on each move, so it works on the fresh list.
                            menuArray = new ArrayList<>();
                            menuStaticArray = new ArrayList<>();

                            for (int i = 0; i < response.body().getData().size(); i++) {
                                Modules modules = response.body().getData().get(i);
                                // Modules whose can_change_sort_order checkIdIsEmpty reports as
                                // not empty become draggable. All others go to the fixed list
                                // unless their key is excluded below.
                                if (!checkIdIsEmpty(modules.getCan_change_sort_order())) {
                                    menuArray.add(modules);
                                } else {

                                    // Widgets with any of these keys are dropped entirely, so they
                                    // are neither shown here nor included in the saved order.
                                    if (!modules.getWidget_key().equalsIgnoreCase("whose_clock_in") &&
                                            !modules.getWidget_key().equalsIgnoreCase("training_support") &&
                                            !modules.getWidget_key().equalsIgnoreCase("upgrade_features") &&
                                            !modules.getWidget_key().equalsIgnoreCase("calender-widget") &&
                                            !modules.getWidget_key().equalsIgnoreCase("leads_by_month_source") &&
                                            !modules.getWidget_key().equalsIgnoreCase("leads_by_stage") &&
                                            !modules.getWidget_key().equalsIgnoreCase("project_tasks_schedule") &&
                                            !modules.getWidget_key().equalsIgnoreCase("project_schedule_calendar") &&
                                            !modules.getWidget_key().equalsIgnoreCase("recent_photos")) {
                                        // Corporate note always goes to the front, and weather
                                        // goes to index 1 once the list has an item. For example,
                                        // arrival order [X, weather, corporate-note] gives [X],
                                        // then [X, weather], then [corporate-note, X, weather].
                                        if (modules.getWidget_key().equalsIgnoreCase("corporate-note-widget")) {
                                            menuStaticArray.add(0, modules);
                                        } else if (modules.getWidget_key().equalsIgnoreCase("weather-widget")) {
                                            if (!menuStaticArray.isEmpty())
                                                menuStaticArray.add(1, modules);
                                            else
                                                menuStaticArray.add(modules);
                                        } else {
                                            menuStaticArray.add(modules);
                                        }
                                    }
                                }
                            }

                            // The fixed list is hidden when no module landed in it.
                            if (menuStaticArray.isEmpty()) {
                                binding.menuListViewStatic.setVisibility(View.GONE);
                            } else {
                                binding.menuListViewStatic.setVisibility(View.VISIBLE);
                            }
                            // Puts checked modules ("1") before unchecked ones ("0") by comparing
                            // in reverse. Collections.sort is stable, so server order is kept
                            // inside each group.
                            Collections.sort(menuArray, (bug1, bug2) -> {
                                String module_checked1 = checkIdIsEmpty(bug1.getModule_checked()) ? "0" : "1";
                                String module_checked2 = checkIdIsEmpty(bug2.getModule_checked()) ? "0" : "1";

                                return module_checked2.compareTo(module_checked1);
                            });
                            menuItemRecycle.doRefresh(menuArray);
                            menuStaticItemRecycle.doRefresh(menuStaticArray);

                        } else {
                            // A server-side failure shows the server's message and closes the
                            // screen.
                            ContractorApplication.showToast(CustomizeDashboardTableActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserMenuSortResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                // A network failure also closes the screen after showing the error.
                ConstantData.ErrorMessage(CustomizeDashboardTableActivity.this, t);
                finish();
            }
        });
    }

    /**
     * Builds the widget_id/sort_order list: fixed widgets first, then draggable ones, skipping any
     * whose module_checked is "0". sort_order is the list size plus one, so numbering runs on
     * across both lists without gaps. For example, fixed [A checked, B "0"] and draggable [C
     * checked] give A=1 and C=2.
     */
    private void saveData() {
        HashMap<String, String> jsonParam = new HashMap<>();
        jsonParam.put("op", "update_dashboard_widget_order");
        jsonParam.put("user_id", application.getUser_id());
        jsonParam.put("company_id", application.getCompany_id());
        jsonParam.put("section_name", "dashboad_widgets");
        ArrayList<JsonObject> arrayLists = new ArrayList<>();
        // Each loop has its own try. A module with a null module_checked throws on
        // equalsIgnoreCase, which stops that loop but keeps the entries already added.
        try {
            for (int j = 0; j < menuStaticArray.size(); j++) {
                if (!menuStaticArray.get(j).getModule_checked().equalsIgnoreCase("0")) {
                    JsonObject ji = new JsonObject();
                    ji.addProperty("widget_id", menuStaticArray.get(j).getWidget_id());
                    ji.addProperty("sort_order", "" + (arrayLists.size() + 1));
                    arrayLists.add(ji);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {


            for (int j = 0; j < menuArray.size(); j++) {
                if (!menuArray.get(j).getModule_checked().equalsIgnoreCase("0")) {
                    JsonObject ji = new JsonObject();
                    ji.addProperty("widget_id", menuArray.get(j).getWidget_id());
                    ji.addProperty("sort_order", "" + (arrayLists.size() + 1));
                    arrayLists.add(ji);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startprogressdialog();
        Call<EmployeeDetails> call = mAPIService.update_directory_menu(jsonParam, arrayLists);
        call.enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {
                // Save is re-enabled on every response, so a failed save can be retried.
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The server's message is shown whether or not it succeeded. Only success
                        // "1" broadcasts the refresh and closes the screen.
                        ContractorApplication.showToast(CustomizeDashboardTableActivity.this, response.body().getMessage(), true);

                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // Subscribers to the default EventBus receive REFRESH_DASHBOARD so
                            // they can reload the dashboard with the new order.
                            EventBus.getDefault().post(new DefaultEvent("REFRESH_DASHBOARD", ""));
                            CustomizeDashboardTableActivity.this.finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {
                binding.inToolbar.SaveBtn.setClickable(true);
                binding.inToolbar.SaveBtn.setEnabled(true);
                stopprogressdialog();
                // On a network failure the screen stays open with the user's order intact.
                ConstantData.ErrorMessage(CustomizeDashboardTableActivity.this, t);
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(CustomizeDashboardTableActivity.this);
    }

    /**
     * Always returns true, so every Save with changes reaches submitBug.
     */
    private boolean isValidData() {
        return true;
    }

}
