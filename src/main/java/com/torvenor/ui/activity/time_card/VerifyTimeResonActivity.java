/*
 * Shows a dialog-style screen that collects a free-text reason and returns it to the caller as the
 * "data" extra with RESULT_OK. Cancel closes the screen without a result.
 */
package com.torvenor.ui.activity.time_card;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class VerifyTimeResonActivity extends BaseActivity {

    @BindView(R.id.cb_message)
    CustomEditText cb_message;

    @BindView(R.id.cancel)
    CustomTextView cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_time_reason);
        ButterKnife.bind(VerifyTimeResonActivity.this);
        initViews();
    }

    private void initViews() {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        cancel.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // This does not call super, so the back key only hides the keyboard and leaves the screen
        // open. Only OK or cancel close it.
        hideSoftKeyboard(VerifyTimeResonActivity.this);
    }

    @OnClick(R.id.okbtn)
    void sendApproval() {
        hideSoftKeyboard(VerifyTimeResonActivity.this);
        // Any text is returned, including an empty string.
        String strdoubleClk = getText(cb_message);
        submitApproval(strdoubleClk);
    }

    private void submitApproval(String data) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", data);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(VerifyTimeResonActivity.this);
    }
}
