package com.torvenor.ui.activity.service_ticket;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.EditServiceTickrtActivityBinding;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.TimeCardSpinnerAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditServiceTicketActivity extends TimerBaseActivity {
    EditServiceTickrtActivityBinding binding;
    public Employee selectedCustomer = null;
    public ProjectData selectedProject;
    public Employee selectedBillTo;
    public LanguageHelper languageHelper;
    boolean pressClockInBtn = false;
    ServiceTicketsData serviceTicketsData;
    boolean isChangenote = true;
    Modules menuModule;
    private APIService mAPIService;

    /**
     * Sums the profit of every item and shows it with its percentage of cost, or hides the label
     * when the sum is zero.
     */
    public void calculateProfit(double totalRate, ArrayList<ServiceTicketItemData> itemsData) {
        double total_profit_amount = 0;
        if (itemsData != null && !itemsData.isEmpty()) {
            for (int i = 0; i < itemsData.size(); i++) {
                ServiceTicketItemData itemData = itemsData.get(i);
                double unit_cost = 0;
                double profitAmount = 0;
                try {
                    // Unit cost arrives in cents, so it is divided by 100, e.g. "1250" gives
                    // 12.50. An unparsable value leaves the cost at 0.
                    unit_cost = (itemData.getUnit_cost().contains(".") ? Double.parseDouble(itemData.getUnit_cost()) : Long.parseLong(itemData.getUnit_cost())) / 100;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty flag is treated the same as "1", so the markup counts as a percentage.
                if (itemData.getIs_markup_percentage().equalsIgnoreCase("1") || itemData.getIs_markup_percentage().equalsIgnoreCase("")) {
                    if (!itemData.getMarkup().equalsIgnoreCase("0") && !itemData.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0, markUpPer = 0;
                        try {
                            qty = Double.parseDouble(itemData.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Only whole-number percentages parse here; anything else leaves the
                            // markup at 0.
                            markUpPer = Long.parseLong(itemData.getMarkup());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Percentage profit is the rounded cost times the markup. For example, qty
                        // 2 at 12.50 gives 25.00, and a markup of 10 gives 2.50.
                        double totalProfit = qty * unit_cost;

                        try {
                            totalProfit = BaseActivity.getRoundedValueDouble(totalProfit);
                        } catch (Exception exce2) {
                            exce2.printStackTrace();
                        }
                        totalProfit = totalProfit * markUpPer / 100;
                        profitAmount = totalProfit;
                    }
                } else {
                    // Flat markup: profit is the markup amount less the item cost
                    if (!itemData.getMarkup().equalsIgnoreCase("0") && !itemData.getMarkup().equalsIgnoreCase("")) {
                        double qty = 0, markUp = 0;
                        try {
                            // A flat markup is also stored in cents, so it is divided by 100
                            // below.
                            markUp = Double.parseDouble(itemData.getMarkup());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            qty = Double.parseDouble(itemData.getQuantity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Profit is counted only when both quantity and unit cost are non-zero;
                        // otherwise this item adds nothing.
                        if (qty != 0 && unit_cost != 0) {
                            double totalCost = qty * unit_cost;
                            try {
                                totalCost = BaseActivity.getRoundedValueDouble(totalCost);
                            } catch (Exception exce2) {
                                exce2.printStackTrace();
                            }

                            // For example, markup "3000" gives 30.00, and qty 2 at 12.50 costs
                            // 25.00, so the profit is 5.00.
                            profitAmount = markUp / 100 - totalCost;
                        }
                    }
                }
                total_profit_amount += profitAmount;
            }
        }
        try {
            if (total_profit_amount != 0) {
                binding.tvProfit.setVisibility(View.VISIBLE);
                // The text is set without the percentage first, so the amount still shows if the
                // percentage step throws.
                binding.tvProfit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total_profit_amount)));
                // The percentage is profit over cost, where cost is totalRate less profit. With
                // totalRate 27.50 and profit 2.50, that is 250 / 25 = 10%. If totalRate equals the
                // profit, the division is not finite, the BigDecimal constructor throws, and the
                // catch leaves the text without the percentage.
                BigDecimal percentage = new BigDecimal((100 * total_profit_amount) / (totalRate - total_profit_amount)).setScale(0, RoundingMode.HALF_UP);

                binding.tvProfit.setText("Profit: " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(total_profit_amount)) + " (" + percentage.toPlainString() + "%)");
            } else {
                binding.tvProfit.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Loads the customer and resolves the bill-to. When fromUpdate is true, the progress dialog
     * and the form refill are skipped and only the bill-to is recomputed.
     */
    public void getCustomerFullDetail(String userId, String additionalContact, boolean fromUpdate, boolean customerSelect) {
        if (!fromUpdate) {
            startprogressdialog();
        }
        Call<EmployeeDetails> call = mAPIService.get_customer_detail("get_directory_detail", userId, application.getCompany_id(), application.getUser_id());
        call.enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                if (!fromUpdate) {
                    stopprogressdialog();
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // With an additional contact id, the matching contact becomes the
                        // customer. It is converted through Gson into an Employee and given the
                        // company-level fields below. If no contact matches, the previous
                        // selectedCustomer stays.
                        if (!checkIdIsEmpty(additionalContact)) {
                            Employee emloyeedata = response.body().getData();
                            for (int i = 0; i < emloyeedata.getContacts().size(); i++) {
                                ContactData contactData = (ContactData) emloyeedata.getContacts().get(i);
                                if (contactData.getContact_id().equalsIgnoreCase(additionalContact)) {
                                    String contactJson = new Gson().toJson(emloyeedata.getContacts().get(i));
                                    selectedCustomer = new Gson().fromJson(contactJson, Employee.class);
                                    selectedCustomer.setCompany_name(emloyeedata.getCompany_name());
                                    selectedCustomer.setCompany(emloyeedata.getCompany());
                                    selectedCustomer.setAccess_code(emloyeedata.getAccess_code());
                                    selectedCustomer.setFax(emloyeedata.getFax());
                                    selectedCustomer.setAddress1(emloyeedata.getAddress1());
                                    selectedCustomer.setAddress2(emloyeedata.getAddress2());
                                    selectedCustomer.setCity(emloyeedata.getCity());
                                    selectedCustomer.setState(emloyeedata.getState());
                                    selectedCustomer.setZip(emloyeedata.getZip());
                                    selectedCustomer.setTitle(emloyeedata.getTitle());
                                    selectedCustomer.setService_duration(emloyeedata.getService_duration());
                                }
                            }
                        } else {
                            selectedCustomer = response.body().getData();
                        }
                        // The form is filled only for a fresh selection. The project address is
                        // refilled after the customer, so it is the one left shown.
                        if (!fromUpdate) {
                            if (customerSelect) {
                                binding.rbCustomer.setChecked(true);
                            }
                            fillDetails(selectedCustomer, isChangenote);
                            fillDetailsProjectAddresh(selectedProject);
                        }
                        // On a new ticket, the customer's bill-to is applied only when the project
                        // has none. A project bill-to is left as already set.
                        if (serviceTicketsData == null) {
                            if (!checkIdIsEmpty(selectedCustomer.getBilled_to()) && (selectedProject == null || checkIdIsEmpty(selectedProject.getBilled_to()))) {

                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                                selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                                selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());
                                binding.letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                                binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                            } else if (selectedProject == null || checkIdIsEmpty(selectedProject.getBilled_to())) {
                                binding.letBilledTo.setText("");
                                binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                                selectedBillTo = null;
                            }

                        } else {
                            // On an existing ticket, the project's bill-to wins, then the
                            // customer's; with neither, the field is cleared.
                            if (selectedProject != null && !checkIdIsEmpty(selectedProject.getBilled_to())) {
                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedProject.getBilled_to());
                                selectedBillTo.setDisplay_name(selectedProject.getBilled_to_name());
                                selectedBillTo.setContact_id(selectedProject.getBilled_to_contact());

                                binding.letBilledTo.setText(selectedProject.getBilled_to_name());
                            } else if (selectedCustomer != null && !checkIdIsEmpty(selectedCustomer.getBilled_to())) {
                                selectedBillTo = new Employee();
                                selectedBillTo.setUser_id(selectedCustomer.getBilled_to());
                                selectedBillTo.setContact_id(selectedCustomer.getBilled_to_contact());
                                selectedBillTo.setDisplay_name(selectedCustomer.getBilled_to_display_name());

                                binding.letBilledTo.setText(selectedCustomer.getBilled_to_display_name());
                                // The contract field is cleared whenever the bill-to comes from
                                // the customer.
                                binding.letContract.setText("");
                            } else {
                                binding.letBilledTo.setText("");
                                selectedBillTo = null;
                            }
                            binding.letBilledTo.setEyeVisible(!checkIsEmpty(binding.letBilledTo));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                if (!fromUpdate) {
                    stopprogressdialog();
                }
            }
        });
    }

    /**
     * The strip shows only when the setting is "1" and at least one employee is clocked on the
     * ticket. Up to two avatars are drawn, and the rest are counted.
     */
    public void setMainHours() {
        ArrayList timecardEmployees = serviceTicketsData.getTimecard_employees();
        if (SettingsManagerKt.userSettings(this).getAllow_service_ticket_in_timecard().equalsIgnoreCase("1") && !timecardEmployees.isEmpty()) {
            binding.llMainHours.setVisibility(View.VISIBLE);
            String totalHours;
            // An ongoing timecard changes the label from total man hours to checked in.
            if (!checkIdIsEmpty(serviceTicketsData.getOngoing_timecard())) {
                totalHours = languageHelper.getStringFromString("Checked In") + ": " + serviceTicketsData.getTimecard_hours();
            } else {
                totalHours = languageHelper.getStringFromString("Total Man Hours") + ": " + serviceTicketsData.getTimecard_hours();
            }
            binding.incStTimecardMainHours.tvTotalMainHours.setText(totalHours);
            binding.incStTimecardMainHours.userImage2.setVisibility(View.GONE);
            try {
                String image = ((JsonObject) timecardEmployees.get(0)).get("image").getAsString();
                // An image path containing "user_avtar" gets the local placeholder drawable
                // instead of being loaded through Glide.
                if (image.contains("user_avtar")) {
                    binding.incStTimecardMainHours.userImage1.setImageResource(R.drawable.user_with_bg);
                } else {
                    GlideHelper.loadProfilePic(this, image, null, binding.incStTimecardMainHours.userImage1);
                }
                binding.incStTimecardMainHours.userImage1.setOnClickListener(v -> {
                    // Tooltip width is capped at 70% of the screen width.
                    float textViewSize = (float) (getScreenWidth() * 0.7);
                    TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                    SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                            .contentView(textView)
                            .anchorView(v)
                            .text(((JsonObject) timecardEmployees.get(0)).get("employee_name").getAsString())
                            .gravity(Gravity.BOTTOM)
                            .animated(true)
                            .arrowColor(getResources().getColor(R.color.labelcolor))
                            .textColor(Color.WHITE)
                            .maxWidth(textViewSize)
                            .transparentOverlay(true)
                            .build();
                    tooltip.show();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The second avatar is shown only when there are two or more employees.
            if (timecardEmployees.size() > 1) {
                binding.incStTimecardMainHours.userImage2.setVisibility(View.VISIBLE);
                try {
                    String image = ((JsonObject) timecardEmployees.get(1)).get("image").getAsString();
                    if (image.contains("user_avtar")) {
                        binding.incStTimecardMainHours.userImage2.setImageResource(R.drawable.user_with_bg);
                    } else {
                        GlideHelper.loadProfilePic(this, image, null, binding.incStTimecardMainHours.userImage2);
                    }
                    binding.incStTimecardMainHours.userImage2.setOnClickListener(v -> {
                        float textViewSize = (float) (getScreenWidth() * 0.7);
                        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
                        SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                                .contentView(textView)
                                .anchorView(v)
                                .text(((JsonObject) timecardEmployees.get(1)).get("employee_name").getAsString())
                                .gravity(Gravity.BOTTOM)
                                .animated(true)
                                .arrowColor(getResources().getColor(R.color.labelcolor))
                                .textColor(Color.WHITE)
                                .maxWidth(textViewSize)
                                .transparentOverlay(true)
                                .build();
                        tooltip.show();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.incStTimecardMainHours.userImage2.setVisibility(View.GONE);
            }
            if (timecardEmployees.size() > 2) {
                binding.incStTimecardMainHours.tvMoreUser.setVisibility(View.VISIBLE);
                // This counts employees beyond the two avatars, e.g. 5 employees show "+ 3".
                // Tapping it opens the spinner, which lists every employee.
                binding.incStTimecardMainHours.tvMoreUser.setText("+ " + (timecardEmployees.size() - 2));
                TimeCardSpinnerAdapter adapter = new TimeCardSpinnerAdapter(EditServiceTicketActivity.this, timecardEmployees);
                binding.incStTimecardMainHours.tcUser.setAdapter(adapter);
                binding.incStTimecardMainHours.tvMoreUser.setOnClickListener(v -> {
                    binding.incStTimecardMainHours.tcUser.performClick();
                });
            } else {
                binding.incStTimecardMainHours.tvMoreUser.setVisibility(View.GONE);
            }
        } else {
            binding.llMainHours.setVisibility(View.GONE);
        }
    }

    /**
     * The fetched project is handed over exactly like a project picked from the selector. It is
     * stored under "project_data", and onActivityResult is called with request 201, result 10 and
     * ProjectSelection, so those values must match that handler.
     */
    public void getFullProjectDetails(String project_id) {
        startprogressdialog();

        try {
            Call<ProjectAddResponce> call = mAPIService.get_project_detail("get_project_detail", application.getCompany_id(), project_id, application.getUser_id(), "project");
            call.enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.getIntentMap().put("project_data", response.body().getData());
                            onActivityResult(201, 10, new Intent().putExtra("ProjectSelection", true));
                        } else {
                            ContractorApplication.showToast(EditServiceTicketActivity.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EditServiceTicketActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getModuleDashboard() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", menuModule.getModule_id());
        new PostRequest(this, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The value is kept in a static field shared with other screens. On any parse
                    // error or failed request, the previous value stays.
                    ConstantData.auto_schedule_appointment = jsonObject.getJSONObject("module_setting").getString("auto_schedule_appointment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        }).execute();
    }

    /**
     * The list refresh event is posted first. The ticket is stored as the application's model
     * before either path leaves, so the next screen can read it.
     */
    private void openPreview() {
        try {
            EventBus.getDefault().post(new DefaultEvent("refreshServiceTickets", ""));
        } catch (Exception exce) {
            exce.printStackTrace();
        }
        application.setModelType(serviceTicketsData);
        String tab = null;
        // When opened from the preview, the preview is not restarted. This screen returns
        // IsSaveData and the current tab, then finishes.
        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("service_ticketsUPDATED", serviceTicketsData));
            Intent intent = new Intent();
            intent.putExtra("IsSaveData", true);
            try {
                // If the selected tab cannot be read, "Tab" is passed as null.
                tab = (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag();
            } catch (Exception exce) {
                exce.printStackTrace();
            }
            intent.putExtra("Tab", tab);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            EventBus.getDefault().post(new DefaultEvent("service_ticketsADDED", serviceTicketsData));

            Intent intent = new Intent(this, ServiceTicketPreviewActivity.class);
            intent.putExtra("isNew", true);
            intent.putExtra("isDetail", false);
            try {
                tab = (String) Objects.requireNonNull(binding.bottomTabs.getTabAt(binding.bottomTabs.getSelectedTabPosition())).getTag();
            } catch (Exception exce) {
                exce.printStackTrace();
            }
            intent.putExtra("Tab", tab);
            startActivity(intent);
            // RESULT_OK is returned only when launched from a project and the ticket still belongs
            // to that project id; otherwise result 71 is returned.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(serviceTicketsData.getProject_id())) {
                setResult(RESULT_OK);
            } else {
                setResult(71);
            }
            finish();
        }
    }

    /**
     * Returns true only when the form may be saved. Checks run in this order, and only the first
     * failing one shows its message and, where applicable, moves to its tab.
     */
    private boolean isValidData() {
        // If none of ticket # (while editable), title, email or customer has a value, only the
        // generic required-fields message is shown.
        if ((binding.letTicketHash.isEnabled() && !checkIdIsEmpty(binding.letTicketHash.getText())) || !binding.letTitle.getText().equalsIgnoreCase("") || !binding.letEmail.getText().equalsIgnoreCase("") || !checkIsEmpty(binding.letCustomer)) {
            if (checkIdIsEmpty(binding.letTicketHash.getText())) {
                ContractorApplication.showToast(this, "Please Enter Ticket #.", false);
                moveToTab(0);
                return false;
            } else if (binding.letTitle.getText().equalsIgnoreCase("")) {
                // The clock-in flag is cleared only on title and email failures.
                pressClockInBtn = false;
                ContractorApplication.showToast(this, "Please Enter a Title.", false);
                moveToTab(0);
                return false;
            } else if (!binding.letEmail.getText().trim().equalsIgnoreCase("") && !ConstantData.isEmailValid(binding.letEmail.getText())) {
                pressClockInBtn = false;
                ContractorApplication.showToast(this, "Please Enter Valid Email", false);
                moveToTab(0);
                return false;
            } else if (checkIsEmpty(binding.letCustomer)) {
                ContractorApplication.showToast(this, "Please Select Customer", false);
                moveToTab(0);
                return false;
            } else if (isShawSTCustomTab() && !binding.incFragmentCustomFieldsDailyLog.customFieldsView.isValidData()) {
                try {
                    binding.bottomTabs.getTabAt(getTabIndex(binding.bottomTabs, "custom")).select();
                } catch (Exception exce) {
                    exce.printStackTrace();
                }
                ContractorApplication.showToast(this, "Please Enter Required Data.", false);
                return false;
            } else if (!binding.etEndTime.getText().toString().isEmpty() && binding.etTime.getText().toString().isEmpty()) {
                ContractorApplication.showToast(context, "Please select start time", false);
                return false;
            } else if (!binding.etEndTime.getText().toString().isEmpty() && !binding.etTime.getText().toString().isEmpty()) {
                Calendar startTime = parseTime(binding.etTime.getText().toString());
                Calendar endtime = parseTime(binding.etEndTime.getText().toString());
                // The end time must be strictly after the start time; equal times are rejected.
                if (endtime.getTimeInMillis() <= startTime.getTimeInMillis()) {
                    ContractorApplication.showToast(context, "End Time should be greater than Start Time", false);
                    return false;
                }

            }
            return true;
        } else {
            selectTab(binding.bottomTabs, 0);
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
    }
}
