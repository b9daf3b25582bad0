/*
 * Builds a checklist of calendar event sources from the shared ConstantData.defaultSettingData,
 * lets the user tick or untick rows and narrow the list by name, then posts the ticked module keys
 * to the server. onCreate loads the settings and calls objectToAryConvert, which fills
 * calenderFiltersArray and hands it to setAdepter. Updateview applies a check change by key to
 * that same list. The Done button runs updateModule. Row 0 is always the "all" row, and both
 * objectToAryConvert and Updateview keep its check equal to whether every other row is checked. A
 * save that succeeds closes with result code 20, and onBackPressed closes with 50.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CalenderFilter;
import com.torvenor.model.DefaultSettingData;
import com.torvenor.model.DefaultSettingSetResponce;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.CalenderFilterAdepter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalenderFilterDailog extends BaseActivity {

    /**
     * Retrofit service from ConstantData.getAPIService, set in findViews and used only by
     * updateModule.
     */
    private APIService mAPIService;

    private TextView cancel, SaveBtn, txtDataNotFound, textTitle;
    private RelativeLayout relativeLayout;
    private CustomEditText editSearch;
    private ImageView cancelBtn;
    private ListView contactList;
    /**
     * Settings of the corporate_calendar module; its allow_view_all_activities flag decides
     * whether the "All Sales Activity" row is shown.
     */
    private Modules modules;

    /**
     * Master list of rows, with the "all" row first; searchResult builds subsets holding these
     * same objects, so a check changed while the list is filtered is also seen here and sent by
     * updateModule.
     */
    ArrayList<CalenderFilter> calenderFiltersArray = new ArrayList<>();
    /**
     * Module keys sent to the server; rebuilt from scratch on each updateModule call.
     */
    ArrayList<String> selectedval = new ArrayList<>();
    /**
     * Adapter last created by setAdepter, which may be showing a filtered subset rather than the
     * master list.
     */
    CalenderFilterAdepter calenderFilterAdepter;
    /**
     * Refers to the same object as ConstantData.defaultSettingData; only read here, never written
     * back.
     */
    DefaultSettingData defaultSettingData;

    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);

        // Fetched before objectToAryConvert, which reads modules when deciding on the sales
        // activity row.
        modules = application.getModule("corporate_calendar");

        // Created before findViews because findViews already uses it for the button labels.
        languageHelper = new LanguageHelper(this, getClass());

        findViews();
        textTitle.setText(languageHelper.getStringFromString("Select Module"));

        // Without saved settings there is nothing to list, so the screen closes with result 50;
        // finish only schedules the close, so the listeners below are still attached as onCreate
        // runs on.
        if (ConstantData.defaultSettingData != null) {
            defaultSettingData = ConstantData.defaultSettingData;
            objectToAryConvert();
        } else {
            onBackPressed();
        }
        // Cancel goes through the same path as the back key, so it also returns result 50.
        cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        SaveBtn.setOnClickListener(v -> {
            updateModule();
        });

        // Only onTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first, so typing only spaces counts as empty: the clear icon
                // hides and the full master list comes back.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    setAdepter(calenderFiltersArray);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Case-insensitive substring match on each row's trimmed name; for "BIL" the key becomes "bil"
     * and a row named "Bills" is kept. Matching rows keep their master order, and an empty result
     * makes setAdepter show the not found text. The "Select All" row is dropped unless its own
     * label also matches.
     */
    public void searchResult(String searchKey) {
        searchKey = searchKey.toLowerCase();
        ArrayList<CalenderFilter> newarray = new ArrayList<>();
        newarray.clear();
        for (int m = 0; m < calenderFiltersArray.size(); m++) {
            CalenderFilter calenderFilter = calenderFiltersArray.get(m);
            if (calenderFilter.getModuleName().trim().toLowerCase().contains(searchKey)) {
                newarray.add(calenderFilter);
            }
        }
        setAdepter(newarray);
    }

    /**
     * Rebuilds calenderFiltersArray from defaultSettingData. Most rows are added only when
     * hasAccessRead allows their module, each with its check taken from the matching setting, and
     * any row added unchecked clears flag_all_selected. The order of the blocks below is the order
     * shown on screen.
     */
    public void objectToAryConvert() {
        calenderFiltersArray.clear();
        // "Select All" ends up checked only when every other entry is checked
        boolean flag_all_selected = true;
        try {
            CalenderFilter calenderFilter;
            // Both branches add the "all" row at index 0; the check taken from isSelectAll is
            // overwritten after the try block by flag_all_selected, so the stored flag does not
            // decide what is shown.
            if (defaultSettingData.isSelectAll()) {
                calenderFilter = new CalenderFilter();
                calenderFilter.setCheck(true);
                calenderFilter.setModuleKey("all");
                calenderFilter.setModuleName(languageHelper.getStringFromString("Select All"));
                calenderFiltersArray.add(calenderFilter);
            } else {
                calenderFilter = new CalenderFilter();
                calenderFilter.setCheck(false);
                calenderFilter.setModuleKey("all");
                calenderFilter.setModuleName(languageHelper.getStringFromString("Select All"));
                calenderFiltersArray.add(calenderFilter);
            }

            // Settings values are strings compared with "1" ignoring case, so only "1" turns a row
            // on; "0", "true" or an empty string leave it unchecked.
            if (defaultSettingData.getShow_unassigned().equalsIgnoreCase("1")) {
                calenderFilter = new CalenderFilter();
                calenderFilter.setCheck(true);
                calenderFilter.setModuleKey("show_unassigned");
                calenderFilter.setModuleName(languageHelper.getStringFromString("Unassigned Events"));
                calenderFiltersArray.add(calenderFilter);
            } else {
                calenderFilter = new CalenderFilter();
                calenderFilter.setCheck(false);
                flag_all_selected = false;
                calenderFilter.setModuleKey("show_unassigned");
                calenderFilter.setModuleName(languageHelper.getStringFromString("Unassigned Events"));
                calenderFiltersArray.add(calenderFilter);
            }

            // Unlike the other rows, the Weekends check comes from checkIdIsEmpty on the
            // hide_weekends value rather than from a comparison with "1".
            if (checkIdIsEmpty(defaultSettingData.getHide_weekends())) {
                calenderFilter = new CalenderFilter();
                calenderFilter.setCheck(true);
                calenderFilter.setModuleKey("hide_weekends");
                calenderFilter.setModuleName(languageHelper.getStringFromString("Weekends"));
                calenderFiltersArray.add(calenderFilter);
            } else {
                calenderFilter = new CalenderFilter();
                calenderFilter.setCheck(false);
                flag_all_selected = false;
                calenderFilter.setModuleKey("hide_weekends");
                calenderFilter.setModuleName(languageHelper.getStringFromString("Weekends"));
                calenderFiltersArray.add(calenderFilter);
            }

            // Shown only when read access to directories and the module's
            // allow_view_all_activities equal to "1" both hold; when the row is left out it has no
            // effect on flag_all_selected.
            if (hasAccessRead("directories") && modules.getAllow_view_all_activities().equalsIgnoreCase("1")) {
                if (defaultSettingData.getSales_activity().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("sales_activity");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("All Sales Activity"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("sales_activity");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("All Sales Activity"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }


            // Rows from here on take their label either from getPlural_name for the module or from
            // a fixed phrase passed through languageHelper.
            if (hasAccessRead("bills")) {
                if (defaultSettingData.getBills().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("bills");
                    calenderFilter.setModuleName(getPlural_name("bills"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("bills");
                    calenderFilter.setModuleName(getPlural_name("bills"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            // Read access to correspondences gates two rows: this one and "Request for
            // Information" further down.
            if (hasAccessRead("correspondences")) {
                if (defaultSettingData.getCompliance_notice().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("compliance_notice");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Compliance Notice"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("compliance_notice");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Compliance Notice"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            // This row is keyed crew_schedule_all while its access check and label use
            // crew_schedule; a second row keyed crew_schedule, labelled "My Work Schedule",
            // follows under the same access check.
            if (hasAccessRead("crew_schedule")) {
                if (defaultSettingData.getCrew_schedule_all().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("crew_schedule_all");
                    calenderFilter.setModuleName(getPlural_name("crew_schedule"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("crew_schedule_all");
                    calenderFilter.setModuleName(getPlural_name("crew_schedule"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            // Read access to directories gates four rows in all: "All Sales Activity" above, this
            // one, and "My Sales Activity" and "Renewals" below.
            if (hasAccessRead("directories")) {
                if (defaultSettingData.getEmployee_activity().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("employee_activity");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Employee Time Off"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("employee_activity");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Employee Time Off"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("estimates")) {
                if (defaultSettingData.getEstimates().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("estimates");
                    calenderFilter.setModuleName(getPlural_name("estimates"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("estimates");
                    calenderFilter.setModuleName(getPlural_name("estimates"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("inspections")) {
                if (defaultSettingData.getInspections().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("inspections");
                    calenderFilter.setModuleName(getPlural_name("inspections"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("inspections");
                    calenderFilter.setModuleName(getPlural_name("inspections"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            // The key sent to the server is invoices, while the access check and label use
            // invoice_merge.
            if (hasAccessRead("invoice_merge")) {
                if (defaultSettingData.getInvoices().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("invoices");
                    calenderFilter.setModuleName(getPlural_name("invoice_merge"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("invoices");
                    calenderFilter.setModuleName(getPlural_name("invoice_merge"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("directories")) {
                if (defaultSettingData.getMy_sales_activity().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("my_sales_activity");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("My Sales Activity"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("my_sales_activity");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("My Sales Activity"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("crew_schedule")) {
                if (defaultSettingData.getCrew_schedule().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("crew_schedule");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("My Work Schedule"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("crew_schedule");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("My Work Schedule"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            // The key sent is permits, while access is checked on project_permits.
            if (hasAccessRead("project_permits")) {
                if (defaultSettingData.getPermits().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("permits");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Permits"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("permits");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Permits"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("projects")) {
                if (defaultSettingData.getProjects().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("projects");
                    calenderFilter.setModuleName(getPlural_name("projects"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("projects");
                    calenderFilter.setModuleName(getPlural_name("projects"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("punchlists")) {
                if (defaultSettingData.getPunchlists().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("punchlists");
                    calenderFilter.setModuleName(getPlural_name("punchlists"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("punchlists");
                    calenderFilter.setModuleName(getPlural_name("punchlists"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("purchase_orders")) {
                if (defaultSettingData.getPurchase_orders().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("purchase_orders");
                    calenderFilter.setModuleName(getPlural_name("purchase_orders"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("purchase_orders");
                    calenderFilter.setModuleName(getPlural_name("purchase_orders"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("directories")) {
                if (defaultSettingData.getRenewals().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("renewals");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Renewals"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("renewals");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Renewals"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("correspondences")) {
                if (defaultSettingData.getRfi().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("rfi");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Request for Information"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("rfi");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Request for Information"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("safety_meetings")) {
                if (defaultSettingData.getSafety_meetings().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("safety_meetings");
                    calenderFilter.setModuleName(getPlural_name("safety_meetings"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("safety_meetings");
                    calenderFilter.setModuleName(getPlural_name("safety_meetings"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            // The key sent is schedule, while access is checked on gantt_chart.
            if (hasAccessRead("gantt_chart")) {
                if (defaultSettingData.getSchedule().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("schedule");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Schedule"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("schedule");
                    calenderFilter.setModuleName(languageHelper.getStringFromString("Schedule"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("service_tickets")) {
                if (defaultSettingData.getService_tickets().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("service_tickets");
                    calenderFilter.setModuleName(getPlural_name("service_tickets"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("service_tickets");
                    calenderFilter.setModuleName(getPlural_name("service_tickets"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("submittals")) {
                if (defaultSettingData.getSubmittals().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("submittals");
                    calenderFilter.setModuleName(getPlural_name("submittals"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("submittals");
                    calenderFilter.setModuleName(getPlural_name("submittals"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("todos")) {
                if (defaultSettingData.getTodos().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("todos");
                    calenderFilter.setModuleName(getPlural_name("todos"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("todos");
                    calenderFilter.setModuleName(getPlural_name("todos"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }

            if (hasAccessRead("work_orders")) {
                if (defaultSettingData.getWork_orders().equalsIgnoreCase("1")) {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(true);
                    calenderFilter.setModuleKey("work_orders");
                    calenderFilter.setModuleName(getPlural_name("work_orders"));
                    calenderFiltersArray.add(calenderFilter);
                } else {
                    calenderFilter = new CalenderFilter();
                    calenderFilter.setCheck(false);
                    flag_all_selected = false;
                    calenderFilter.setModuleKey("work_orders");
                    calenderFilter.setModuleName(getPlural_name("work_orders"));
                    calenderFiltersArray.add(calenderFilter);
                }
            }


            // The unassigned and weekends rows are added without any access check, so a size of
            // one arises only when an exception stopped the build right after the "all" row; that
            // lone row is then cleared so the not found text shows instead of a bare "Select All".
            if (calenderFiltersArray.size() == 1) {
                if (calenderFiltersArray.get(0).getModuleKey().equalsIgnoreCase("all")) {
                    calenderFiltersArray.clear();
                }
            }
        } catch (Exception e) {
            // Any exception thrown while building ends the build early; rows added before it are
            // kept and shown.
            e.printStackTrace();
        }
        // Guarded because the list may have just been cleared. Otherwise the "all" row gets the
        // final flag, e.g. show_unassigned "1" with weekends unchecked gives false.
        if (!calenderFiltersArray.isEmpty()) {
            calenderFiltersArray.get(0).setCheck(flag_all_selected);
        }

        setAdepter(calenderFiltersArray);
    }

    /**
     * Makes a new adapter over the given list on each call, so the adapter field matches what is
     * on screen; a null or empty list hides the list, shows txtDataNotFound and leaves the adapter
     * field as it was.
     */
    public void setAdepter(ArrayList<CalenderFilter> calenderFiltersArray) {
        if (calenderFiltersArray != null && !calenderFiltersArray.isEmpty()) {
            calenderFilterAdepter = new CalenderFilterAdepter(this, calenderFiltersArray);
            contactList.setAdapter(calenderFilterAdepter);
            txtDataNotFound.setVisibility(View.GONE);
            contactList.setVisibility(View.VISIBLE);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            contactList.setVisibility(View.GONE);
        }
    }

    public void Updateview(String Key, boolean flag_check) {
        if (Key.equalsIgnoreCase("all")) {
            for (int i = 0; i < calenderFiltersArray.size(); i++) {
                calenderFiltersArray.get(i).setCheck(flag_check);
            }
        } else {
            for (int i = 0; i < calenderFiltersArray.size(); i++) {
                if (calenderFiltersArray.get(i).getModuleKey().equalsIgnoreCase(Key)) {
                    calenderFiltersArray.get(i).setCheck(flag_check);
                }
            }
            boolean flag_all_selected = false;
            if (!flag_check) {//if false
                // Relies on the "all" row sitting at index 0, as objectToAryConvert places it, and
                // on the master list not being empty.
                calenderFiltersArray.get(0).setCheck(false);
            } else {
                flag_all_selected = true;
                for (int m = 0; m < calenderFiltersArray.size(); m++) {
                    // The "all" row is skipped so its own earlier state does not count against the
                    // result.
                    if (!calenderFiltersArray.get(m).isCheck() && !calenderFiltersArray.get(m).getModuleKey().equalsIgnoreCase("all")) {
                        flag_all_selected = false;
                    }
                }
                calenderFiltersArray.get(0).setCheck(flag_all_selected);
            }
        }
        // Refreshes whichever adapter setAdepter made last; since filtered rows are the same
        // objects, a filtered view also shows the new checks. Needs setAdepter to have created an
        // adapter at least once.
        calenderFilterAdepter.notifyDataSetChanged();
    }

    private void findViews() {
        // The service is fetched here together with the view lookups, so updateModule depends on
        // findViews having run.
        mAPIService = ConstantData.getAPIService(this);
        cancel = findViewById(R.id.cancel);
        SaveBtn = findViewById(R.id.SaveBtn);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        textTitle = findViewById(R.id.textTitle);
        relativeLayout = findViewById(R.id.relativeLayout);
        editSearch = findViewById(R.id.editSearch);
        cancelBtn = findViewById(R.id.cancelBtn);
        contactList = findViewById(R.id.contactList);
        relativeLayout.setVisibility(View.GONE);
        cancel.setText(languageHelper.getStringFromString("Cancel"));
        // Labels go through languageHelper, which onCreate creates before calling this method.
        SaveBtn.setText(languageHelper.getStringFromString("Done"));
    }

    public void updateModule() {
        // Every checked row is sent in list order, including the key "all" when that row is
        // checked; unchecked rows are simply omitted. Example: [all=false, show_unassigned=true,
        // bills=false] sends only show_unassigned.
        selectedval = new ArrayList<>();
        for (int i = 0; i < calenderFiltersArray.size(); i++) {
            if (calenderFiltersArray.get(i).isCheck()) {
                selectedval.add(calenderFiltersArray.get(i).getModuleKey());
            }
        }
        String userId = application.getUser_id().trim();
        String companyId = application.getCompany_id().trim();
        // The op, user_id and company_id go in the map, while the selected keys are passed to
        // set_defualSetting as a separate argument.
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "update_calendar_settings");
        map.put("user_id", userId);
        map.put("company_id", companyId);
        // The progress dialog opened here is stopped first thing in both callbacks.
        startprogressdialog();
        mAPIService.set_defualSetting(map, selectedval).enqueue(new Callback<DefaultSettingSetResponce>() {
            @Override
            public void onResponse(Call<DefaultSettingSetResponce> call, Response<DefaultSettingSetResponce> response) {
                stopprogressdialog();
                // Only a successful HTTP status closes the screen. Any other status just hides the
                // dialog and leaves the screen open with no message. When a body is present, its
                // message is shown as a toast.
                if (response.isSuccessful()) {
                    try {
                        if (response.body() != null) {
                            ContractorApplication.showToast(CalenderFilterDailog.this, response.body().getMessage(), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Result code 20 tells the caller the settings were saved, as opposed to the
                    // 50 from onBackPressed.
                    setResult(20);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<DefaultSettingSetResponce> call, Throwable t) {
                stopprogressdialog();
                // Network or conversion failures are reported through ConstantData.ErrorMessage,
                // and the screen stays open with its checks unchanged.
                ConstantData.ErrorMessage(getApplicationContext(), t);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The Cancel button and the missing-settings case also come here. super is not called, and
        // result 50 marks a close without saving.
        setResult(50);
        finish();
    }
}
