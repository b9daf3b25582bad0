/*
 * Confirms an employee clock-out and collects the answers that go with it, returning them to the
 * caller as intent extras. onCreate reads the show flag, and initViews then chooses between a
 * time-verification step and the direct clock-out view. It also shows the injury, daily-log,
 * service-ticket and custom-field questions according to user settings, module access and the
 * TimeCardData held by the application, and starts a clock that ticks every second. setListener
 * wires the tooltip, the verification step and the toggles that reveal dependent questions.
 * sendApproval checks each visible question, may send a customer notification, stores the
 * custom-field values in the application's intent map, and finishes with RESULT_OK, while
 * tv_cancel finishes with result code 103.
 */
package com.torvenor.ui.activity.time_card;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.TimeCardData;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.AutoSchedulePopup;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClockOutEmployeeTimeCardActivity extends BaseActivity {
    CustomTextView cancel;
    TimeCardData timeCardData;
    LinearLayout ll_injury;
    YesNoToggleButton toggle_injury;
    AppCompatImageView imgToolTip1;
    LinearLayout ll_service_ticket, ll_create_daily_log, ll_notify_custome;
    YesNoToggleButton toggle_service_ticket, toggle_daily_log, toggle_notify_customer;
    ItemMultiLineEditTextView mle_injury, mle_task_note;
    LanguageEditText mle_verify_text;
    /**
     * When true, the screen first asks whether the recorded time is correct and demands an
     * explanation; the value is also sent back as need_revise_time.
     */
    boolean show;
    LanguageTextView ll_title, ll_tax_daily_log, ll_ClockIn, ll_ClockOut, tv_Clockout;
    LinearLayout ll_verify_time, Clock_view;
    /**
     * Reposts itself every second to refresh the shown clock-out time; it is removed in onDestroy.
     */
    private Runnable updateTimeRunnable;
    private Handler handler = new Handler();
    LanguageTextView tv_back;
    AppCompatImageView tv_cancel;
    CustomFieldLayout customFieldsViewClockedOut;
    LinearLayoutCompat llClockedOut;
    private SimpleDateFormat dateFormatter;
    ServiceTicketsData serviceTicketsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clock_out_emp_time_card);
        cancel = findViewById(R.id.cancel);
        ll_injury = findViewById(R.id.ll_injury);
        toggle_injury = findViewById(R.id.toggle_injury);
        imgToolTip1 = findViewById(R.id.imgToolTip1);
        mle_injury = findViewById(R.id.mle_injury);
        ll_verify_time = findViewById(R.id.ll_verify_time);
        Clock_view = findViewById(R.id.Clock_view);
        mle_verify_text = findViewById(R.id.mle_verify_text);
        ll_create_daily_log = findViewById(R.id.ll_create_daily_log);
        toggle_daily_log = findViewById(R.id.toggle_daily_log);
        ll_service_ticket = findViewById(R.id.ll_service_ticket);
        toggle_service_ticket = findViewById(R.id.toggle_service_ticket);
        ll_notify_custome = findViewById(R.id.ll_notify_custome);
        toggle_notify_customer = findViewById(R.id.toggle_notify_customer);
        mle_task_note = findViewById(R.id.mle_task_note);
        llClockedOut = findViewById(R.id.llClockedOut);
        customFieldsViewClockedOut = findViewById(R.id.customFieldsViewClockedOut);

        ll_tax_daily_log = findViewById(R.id.ll_tax_daily_log);
        ll_title = findViewById(R.id.ll_title);
        ll_ClockIn = findViewById(R.id.ll_ClockIn);
        ll_ClockOut = findViewById(R.id.ll_ClockOut);
        tv_Clockout = findViewById(R.id.tv_Clockout);
        tv_back = findViewById(R.id.tv_back);
        tv_cancel = findViewById(R.id.tv_cancel);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApproval();
            }
        });


        // Read before initViews because it decides which view and which cancel behaviour are set
        // up.
        show = getIntent().getBooleanExtra("show", false);

        initViews();
        setListener();
    }

    private void initViews() {

        if (show) {
            // In verification mode, cancel returns to the verification step instead of leaving;
            // from there tv_back is what closes the screen.
            cancel.setOnClickListener((view) -> {
                ll_verify_time.setVisibility(View.VISIBLE);
                Clock_view.setVisibility(View.GONE);
                ll_title.setText("Is your time correct?");
                tv_back.setOnClickListener((v) -> {
                    onBackPressed();
                });
                tv_cancel.setVisibility(View.VISIBLE);
            });
            // Result code 103 without extras lets the caller tell this cancel apart from a plain
            // back press.
            tv_cancel.setOnClickListener((view) -> {
                setResult(103);
                finish();
            });
        } else {
            tv_cancel.setVisibility(View.GONE);
            cancel.setOnClickListener((view) ->

                    onBackPressed()

            );
        }

        if (show) {
            ll_verify_time.setVisibility(View.VISIBLE);
            Clock_view.setVisibility(View.GONE);
            ll_title.setText("Is your time correct?");
            tv_back.setOnClickListener((view) -> {
                onBackPressed();
            });
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            ll_verify_time.setVisibility(View.GONE);
            Clock_view.setVisibility(View.VISIBLE);
            ll_title.setText("Are you sure you want to Clock-Out?");
            tv_cancel.setVisibility(View.GONE);
        }

        // The injury question appears only when the user setting is "1"; its required star follows
        // a separate setting.
        if (SettingsManagerKt.userSettings(this).getShow_injury().equalsIgnoreCase("1")) {
            ll_injury.setVisibility(View.VISIBLE);
        } else
            ll_injury.setVisibility(View.GONE);

        if (SettingsManagerKt.userSettings(this).getRequire_injury().equalsIgnoreCase("1")) {
            findViewById(R.id.required_star_injury).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.required_star_injury).setVisibility(View.GONE);
        }

        // menuModule is kept here so sendApproval can pass its module id when saving custom
        // fields.
        menuModule = application.getModule("time_cards");

        Modules daily_logModule = application.getModule("daily_logs");
        // The daily-log question needs a non-empty write permission, enabled access and a
        // non-empty prompt flag. The question text uses the module's display name even when the
        // row is hidden.
        if (!BaseActivity.checkIdIsEmpty(daily_logModule.getCan_write()) && hasAccessWithEnable("daily_logs")) {
            if (!BaseActivity.checkIdIsEmpty(daily_logModule.getPrompt_generate_daily_log())) {
                ll_create_daily_log.setVisibility(View.VISIBLE);
            } else {
                ll_create_daily_log.setVisibility(View.GONE);
            }
        } else
            ll_create_daily_log.setVisibility(View.GONE);
        ll_tax_daily_log.setText("Do you want to Create a " + daily_logModule.getModule_name() + " now?");
        ll_service_ticket.setVisibility(View.GONE);
        // The card is taken only when the application's current model is a TimeCardData. The
        // service-ticket question appears only if that card has a ticket id.
        if (application.getModelType()instanceof TimeCardData) {
            timeCardData = (TimeCardData) application.getModelType();
            if (!checkIdIsEmpty(timeCardData.getService_ticket_id())) {
                ll_service_ticket.setVisibility(View.VISIBLE);
            }
            llClockedOut.setVisibility(View.GONE);
            // Clock-out custom fields are shown only when custom-field writing is allowed and the
            // card's decoded form has a non-empty clockout list.
            if (application.isWriteCustomFields() && timeCardData.getCustom_field_form_json_decode() != null && !timeCardData.getCustom_field_form_json_decode().getClockout().isEmpty()) {
                llClockedOut.setVisibility(View.VISIBLE);
                customFieldsViewClockedOut.createCustomFields(timeCardData.getCustom_field_form_json_decode().getClockout(), timeCardData.getForm_array(), true);
            }
        }

        if (timeCardData != null) {
            ll_ClockIn.setText(timeCardData.getClock_in_time());
            updateTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    // The shown clock-out time runs 3000 ms ahead of the device clock and is
                    // redrawn every 1000 ms. For example, at 14:15:07 the screen shows "02:15:10
                    // PM".
                    long currentTimeMillis = System.currentTimeMillis() + 3000;


                    String formattedTime = new CustomDateFormat("hh:mm:ss a").format(new Date(currentTimeMillis));
                    ll_ClockOut.setText(formattedTime);
                    handler.postDelayed(this, 1000);
                }
            };
            handler.post(updateTimeRunnable);
        }

        // Without a time card, nothing above was populated and the clock was never started, so the
        // screen closes.
        if (timeCardData == null) {
            finish();
        }

    }

    private void setListener() {
        imgToolTip1.setOnClickListener(view -> {
            PopupWindow mypopupWindow = new PopupWindow(context);
            mypopupWindow.setElevation(25.0f);
            mypopupWindow.setFocusable(true);
            // The tooltip is 60% of the screen width; a 1080 px wide screen gives 648 px.
            mypopupWindow.setWidth((int) (((BaseActivity) context).getScreenWidth() * .6));
            mypopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tooltip_textview, null);
            tv.setText("These are fields that may be optional or required for the user to provide a response to before clocking out. (Example: List any supplies that need to be replaced.)");
            mypopupWindow.setContentView(tv);
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(Color.WHITE);
            mypopupWindow.setBackgroundDrawable(colorDrawable);
            mypopupWindow.showAsDropDown(view);
        });
        tv_Clockout.setOnClickListener(view->{
            // The verification step cannot be passed until the explanation holds non-blank text.
            if (mle_verify_text.getText().toString().trim().isEmpty()) {
                ContractorApplication.showToast(this, "Please provide details to proceed.", false);
                return;
            }
            hideSoftKeyboard(this, mle_verify_text);
            ll_verify_time.setVisibility(View.GONE);
            Clock_view.setVisibility(View.VISIBLE);
            ll_title.setText("Are you sure you want to Clock-Out?");
            tv_cancel.setVisibility(View.GONE);
        });
        toggle_injury.setOnToggleChangeListener((integer, s) -> {
            // Index 0 reveals the injury notes field. Showing the keyboard is posted so it runs
            // after the newly visible field has been laid out.
            if (integer == 0) {
                mle_injury.setVisibility(View.VISIBLE);
                mle_injury.getEt_notes().requestFocus();
                mle_injury.getEt_notes().post(() -> {
                    BaseTabFragment.showKeyboard(this, mle_injury.getEt_notes());
                    mle_injury.getEt_notes().setCursorVisible(true);
                });
            } else {
                mle_injury.setVisibility(View.GONE);
                hideSoftKeyboard(this, mle_injury.getEt_notes());
            }
        });

        toggle_daily_log.setOnToggleChangeListener((integer, s) -> {
            hideSoftKeyboardRunnable(this);
        });
        toggle_service_ticket.setOnToggleChangeListener((integer, s) -> {
            // Index 0 reveals the notify-customer question. Any other index hides it, which also
            // skips its check in sendApproval and drops its answer from the result.
            if (integer == 0) {
                ll_notify_custome.setVisibility(View.VISIBLE);
            } else {
                ll_notify_custome.setVisibility(View.GONE);
            }
            hideSoftKeyboardRunnable(this);
        });
        toggle_notify_customer.setOnToggleChangeListener((integer, s) -> {
            hideSoftKeyboardRunnable(this);
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    /**
     * Asks the server to send the service-ticket completion mail for this card's ticket. On
     * success it shows the server's message and may offer auto-scheduling. A response that fails
     * to parse is printed and otherwise ignored.
     */
    public void sendCompleteStatusReminder() {
        Map<String, String> data = new HashMap<>();
        data.put("op", "send_complete_status_mail");
        data.put("service_ticket_id", timeCardData.getService_ticket_id());
        new PostRequest(this, data, true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ContractorApplication.showToast(ClockOutEmployeeTimeCardActivity.this, jsonObject.getString("message"), true);
                    showAutoScheduleDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    private void showAutoScheduleDialog() {
        // The auto-schedule popup is offered only when the global auto_schedule_appointment flag
        // is "1".
        if (!ConstantData.auto_schedule_appointment.equalsIgnoreCase("1")) {
            return;
        }
        AutoSchedulePopup autoSchedulePopup = new AutoSchedulePopup(this, dateFormatter, serviceTicketsData);
        autoSchedulePopup.show();
    }

    /**
     * Checks run in order and the first failing one shows a toast and returns, so nothing is sent
     * back until every visible question is answered and the custom fields are valid.
     */
    void sendApproval() {


        // An empty injury answer blocks only when the row is visible and the settings mark it
        // required.
        if (ll_injury.getVisibility() == View.VISIBLE && SettingsManagerKt.userSettings(this).getRequire_injury().equalsIgnoreCase("1") && toggle_injury.getSelection().equalsIgnoreCase("")) {
            ContractorApplication.showToast(this, "Please select if any injury?", false);
            return;
        }
        // An answer of "1" needs a non-blank description before clock-out can proceed.
        if (toggle_injury.getSelection().equalsIgnoreCase("1") && mle_injury.getText().trim().isEmpty()) {
            ContractorApplication.showToast(this, "Please describe your injury", false);
            return;
        }
        // Hidden rows are skipped, so their unanswered toggles never block.
        if (ll_service_ticket.getVisibility() == View.VISIBLE && toggle_service_ticket.getSelection().equalsIgnoreCase("")) {
            ContractorApplication.showToast(this, "Please choose if you want to close the service ticket.", false);
            return;
        }
        if (ll_notify_custome.getVisibility() == View.VISIBLE && toggle_notify_customer.getSelection().equalsIgnoreCase("")) {
            ContractorApplication.showToast(this, "Please choose if you want to notify customer for completed work on service ticket.", false);
            return;
        }
        if (ll_create_daily_log.getVisibility() == View.VISIBLE && toggle_daily_log.getSelection().equalsIgnoreCase("")) {
            ContractorApplication.showToast(this, "Please select Daily log action", false);
            return;
        }
        if (!customFieldsViewClockedOut.isValidData()) {
            ContractorApplication.showToast(this, "Please Enter Required Data.", false);
            return;
        }
        // The notification request is started only when that question is visible and answered "1";
        // it runs while the result below is returned and the screen closes.
        if (ll_notify_custome.getVisibility() == View.VISIBLE && toggle_notify_customer.getSelection().equalsIgnoreCase("1")) {
            sendCompleteStatusReminder();
        }

        hideSoftKeyboard(ClockOutEmployeeTimeCardActivity.this);
        Intent intent = new Intent();
        intent.putExtra("any_injuries", toggle_injury.getSelection());
        if (toggle_injury.getSelection().equalsIgnoreCase("1")) {
            intent.putExtra("injury_notes", mle_injury.getText());
        } else {
            intent.putExtra("injury_notes", "");
        }

        // In verification mode the caller receives need_revise_time "1" with the user's
        // explanation; otherwise "0" and an empty text.
        if (show) {
            intent.putExtra("need_revise_time", "1");
            intent.putExtra("verify_time_confirm_text", mle_verify_text.getText().toString());
        } else {
            intent.putExtra("need_revise_time", "0");
            intent.putExtra("verify_time_confirm_text", "");
        }
        intent.putExtra("project_id", timeCardData.getProject_id());
        intent.putExtra("cost_code_id", timeCardData.getCost_code_id());
        intent.putExtra("service_ticket_id", timeCardData.getService_ticket_id());
        intent.putExtra("close_service_ticket", toggle_service_ticket.getSelection());
        intent.putExtra("task_note", mle_task_note.getText());
        intent.putExtra("create_daily_log", toggle_daily_log.getSelection());
        // When the notify question is hidden, an empty string is sent instead of any earlier
        // selection.
        intent.putExtra("toggle_notify_customer", ll_notify_custome.getVisibility() == View.VISIBLE ? toggle_notify_customer.getSelection() : "");

        // Custom-field values are gathered into a map tied to this card, the time_cards module,
        // the user and the company.
        Map<String, Object> list = CommonApisCalls.saveCustomField2(ClockOutEmployeeTimeCardActivity.this, customFieldsViewClockedOut, timeCardData == null ? "" : timeCardData.getCustom_field_id(), timeCardData == null ? "" : timeCardData.getTimecard_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());


        // The map travels through the application's intent map under the time card id rather than
        // in the result intent, so the caller must look it up by that id.
        application.getIntentMap().put(timeCardData.getTimecard_id(), list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating clock so the handler no longer reposts it after the activity is
        // gone.
        handler.removeCallbacks(updateTimeRunnable);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so pickers launched by custom fields can deliver their values to
        // the fields view.
        customFieldsViewClockedOut.onActivityResult(requestCode,resultCode,data);
    }
}
