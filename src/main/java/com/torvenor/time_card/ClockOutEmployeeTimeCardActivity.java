/*
 * Runs a clock-out form that collects injury, time verification, daily-log and service-ticket
 * answers and returns them to its caller as an activity result. onCreate binds the views, then
 * initViews shows or hides each section from user settings, module permissions and the time card
 * held by the application, and setListener wires the toggles that open note fields. sendApproval
 * checks the answers in a fixed order, stops at the first missing one with a toast, and otherwise
 * packs the selections and the card's ids into a RESULT_OK intent. The time card read in initViews
 * is the state that sendApproval depends on.
 */
package com.torvenor.time_card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.YesNoToggleButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.Modules;
import com.torvenor.model.TimeCardData;

public class ClockOutEmployeeTimeCardActivity extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.toggle_injury)
    YesNoToggleButton toggle_injury;
    @BindView(R.id.mle_injury)
    ItemMultiLineEditTextView mle_injury;
    @BindView(R.id.toggle_verify)
    YesNoToggleButton toggle_verify;
    @BindView(R.id.mle_verify_text)
    ItemMultiLineEditTextView mle_verify_text;
    @BindView(R.id.ll_injury)
    LinearLayout ll_injury;
    @BindView(R.id.ll_verify_time)
    LinearLayout ll_verify_time;

    @BindView(R.id.ll_create_daily_log)
    LinearLayout ll_create_daily_log;
    @BindView(R.id.toggle_daily_log)
    YesNoToggleButton toggle_daily_log;

    @BindView(R.id.ll_service_ticket)
    LinearLayout ll_service_ticket;
    @BindView(R.id.toggle_service_ticket)
    YesNoToggleButton toggle_service_ticket;
    @BindView(R.id.mle_task_note)
    ItemMultiLineEditTextView mle_task_note;

    /**
     * Set only when the application's current model object is a TimeCardData. sendApproval reads
     * its ids without a null check.
     */
    TimeCardData timeCardData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clock_out_emp_time_card);
        // Binding has to happen before initViews and setListener, because both touch the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
        setListener();
    }

    private void initViews() {
        loginUserData = application.getLoginUser();
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
        // Each section's visibility decides whether sendApproval validates it, because those
        // checks test getVisibility().
        if (application.getUserSetting().getShow_injury().equalsIgnoreCase("1")) {
            ll_injury.setVisibility(View.VISIBLE);
        } else {
            ll_injury.setVisibility(View.GONE);
        }
        if (application.getUserSetting().getVerify_time_by_employee().equalsIgnoreCase("1")) {
            ll_verify_time.setVisibility(View.VISIBLE);
        } else {
            ll_verify_time.setVisibility(View.GONE);
        }

        Modules modules = application.getModule("daily_logs");
        // The daily-log prompt appears only when checkIdIsEmpty is false for both the write
        // permission and the prompt setting of the "daily_logs" module.
        if (checkIdIsEmpty(modules.getCan_write()) || checkIdIsEmpty(modules.getPrompt_generate_daily_log())) {
            ll_create_daily_log.setVisibility(View.GONE);
        } else {
            ll_create_daily_log.setVisibility(View.VISIBLE);
        }

        // Hidden by default and shown again only when the time card carries a service ticket id,
        // so a missing card leaves it hidden.
        ll_service_ticket.setVisibility(View.GONE);
        if (application.getModelType() instanceof TimeCardData) {
            timeCardData = (TimeCardData) application.getModelType();

            if (!checkIdIsEmpty(timeCardData.getService_ticket_id())) {
                ll_service_ticket.setVisibility(View.VISIBLE);
            }
        }
        // Without a time card the screen closes. finish() does not end onCreate, so setListener
        // still runs afterwards.
        if (timeCardData == null)
            finish();
    }

    private void setListener() {
        // The injury note is opened when the toggle reports previousSelection 0. sendApproval
        // decides whether a note is required from getSelection() being "1", not from this
        // visibility.
        toggle_injury.setOnToggleChangeListener((previousSelection, currentSelection) -> {
            if (previousSelection == 0) {
                mle_injury.setVisibility(View.VISIBLE);
                mle_injury.getEt_notes().requestFocus();
                // Posting defers the keyboard request until after the field has been made visible
                // and focused.
                mle_injury.getEt_notes().post(() -> {
                    BaseTabFragment.showKeyboard(this, mle_injury.getEt_notes());
                    mle_injury.getEt_notes().setCursorVisible(true);
                });

            } else {
                mle_injury.setVisibility(View.GONE);

                hideSoftKeyboard(this,mle_injury.getEt_notes());
            }
        });
        // The verify note opens on previousSelection 1. sendApproval demands its text only when
        // getSelection() is "0".
        toggle_verify.setOnToggleChangeListener((previousSelection, currentSelection) -> {
            if (previousSelection == 1) {
                mle_verify_text.setVisibility(View.VISIBLE);
                mle_verify_text.getEt_notes().requestFocus();
                mle_verify_text.getEt_notes().post(() -> {
                    BaseTabFragment.showKeyboard(this, mle_verify_text.getEt_notes());
                    mle_verify_text.getEt_notes().setCursorVisible(true);
                });
            } else {
                mle_verify_text.setVisibility(View.GONE);

                hideSoftKeyboard(this,mle_verify_text.getEt_notes());
            }
        });


        toggle_daily_log.setOnToggleChangeListener((previousSelection, currentSelection) -> {
            // These two toggles have no note field, so they only dismiss any open keyboard.
            hideSoftKeyboardRunnable(this);
        });
        toggle_service_ticket.setOnToggleChangeListener((previousSelection, currentSelection) -> {
            hideSoftKeyboardRunnable(this);
        });
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the screen is closed by the cancel button or the back key.
        hideSoftKeyboard(this);

        super.onBackPressed();
    }

    @OnClick(R.id.tv_send)
    void sendApproval() {

        // An empty injury answer is rejected only if the row is visible and the require_injury
        // setting is "1". With the row hidden, the answer may stay "".
        if (ll_injury.getVisibility() == View.VISIBLE
                && application.getUserSetting().getRequire_injury().equalsIgnoreCase("1")) {

            if (toggle_injury.getSelection().equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please select if any injury?", false);
                return;
            }
        }
        // Runs even when the row is hidden, so a "1" selection with a blank or whitespace-only
        // note always stops the send.
        if (toggle_injury.getSelection().equalsIgnoreCase("1")) {

            if (mle_injury.getText().trim().isEmpty()) {
                ContractorApplication.showToast(this, "Please describe your injury", false);
                return;
            }
        }

        if (ll_verify_time.getVisibility() == View.VISIBLE) {

            if (toggle_verify.getSelection().equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please select if time is correct?", false);
                return;
            }
        }

        // "0" means the time is wrong, so the employee must describe the change before sending.
        if (toggle_verify.getSelection().equalsIgnoreCase("0")) {

            if (mle_verify_text.getText().trim().isEmpty()) {
                ContractorApplication.showToast(this, "Please describe what need to change", false);
                return;
            }
        }

        // The service-ticket and daily-log answers are required only while their rows are shown.
        // Otherwise the empty selection is passed through unchanged.
        if (ll_service_ticket.getVisibility() == View.VISIBLE && toggle_service_ticket.getSelection().equalsIgnoreCase("")) {
            ContractorApplication.showToast(this, "Please select Service Ticket action", false);
            return;
        }
        if (ll_create_daily_log.getVisibility() == View.VISIBLE && toggle_daily_log.getSelection().equalsIgnoreCase("")) {
            ContractorApplication.showToast(this, "Please select Daily log action", false);
            return;
        }

        hideSoftKeyboard(this);
        Intent intent = new Intent();

        // Sends the raw selection. The injury note goes only with "1", so hidden or "0" answers
        // send an empty note.
        intent.putExtra("any_injuries", toggle_injury.getSelection());
        if (toggle_injury.getSelection().equalsIgnoreCase("1")) {
            intent.putExtra("injury_notes", mle_injury.getText());
        } else {
            intent.putExtra("injury_notes", "");
        }

        // The verify answer is inverted for the caller. For example, a selection of "0" sends
        // need_revise_time "1" with the typed text, while "1" or "" sends "0" and an empty text.
        if (toggle_verify.getSelection().equalsIgnoreCase("0")) {
            intent.putExtra("need_revise_time", "1");
            intent.putExtra("verify_time_confirm_text", mle_verify_text.getText());
        } else {
            intent.putExtra("need_revise_time", "0");
            intent.putExtra("verify_time_confirm_text", "");
        }

        // These ids come unchanged from the time card found in initViews. The toggle and task-note
        // values below are sent as read, even when their rows were hidden.
        intent.putExtra("project_id", timeCardData.getProject_id());
        intent.putExtra("cost_code_id", timeCardData.getCost_code_id());
        intent.putExtra("service_ticket_id", timeCardData.getService_ticket_id());
        intent.putExtra("close_service_ticket", toggle_service_ticket.getSelection());
        intent.putExtra("task_note", mle_task_note.getText());
        intent.putExtra("create_daily_log", toggle_daily_log.getSelection());

        // The caller receives RESULT_OK with these extras. Backing out through cancel sends none
        // of them.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the keyboard whenever the screen loses the foreground, not only when it is
        // closed.
        hideSoftKeyboardRunnable(this);
    }
}
