/*
 * Shows a dialog-style screen where the user ticks employee, contractor or both, then posts a
 * send_schedule_notification request naming the chosen recipients. The send handler checks the
 * boxes, builds the request map, parses the reply into a message and success flag, shows the
 * message, and closes the screen only when the reply reports success. Cancel and back both hide
 * the keyboard before leaving.
 */
package com.torvenor.utility;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.MessageModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ScheduleNotificationActivity extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.cb_employee)
    CheckBox cb_employee;
    @BindView(R.id.cb_contractor)
    CheckBox cb_contractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_schedule_notification);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Cancel goes through onBackPressed so the keyboard is hidden the same way as on a back
        // press.
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @OnClick(R.id.tv_send)
    void sendApproval() {
        // At least one recipient is required; with neither box ticked no request is sent and the
        // screen stays open.
        if (!cb_employee.isChecked() && !cb_contractor.isChecked()) {
            ContractorApplication.showToast(this, "Please select Assigned Person to send notification.", false);
            return;
        }

        Map<String, String> intentData = new HashMap<>();
        intentData.put("op", "send_schedule_notification");
        // Builds a comma-separated list: employee alone gives "employee", contractor alone gives
        // "contractor", and both give "employee,contractor".
        String notificationUser = "";
        if (cb_employee.isChecked()) {
            notificationUser = "employee";
        }
        if (cb_contractor.isChecked()) {
            if (notificationUser.isEmpty()) {
                notificationUser = "contractor";
            } else {
                notificationUser += ",contractor";
            }
        }
        intentData.put("notification_users", notificationUser);

        new PostRequest(ScheduleNotificationActivity.this, intentData, true, response -> {
            try {
                // A reply that fails to parse, or lacks a success value, lands in the catch and
                // only prints, leaving the screen open.
                MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                ContractorApplication.showToast(ScheduleNotificationActivity.this, messageModel.getMessage(), true);
                // Any value other than "1", in any letter case, keeps the screen open after the
                // toast so the user can send again.
                if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

}
