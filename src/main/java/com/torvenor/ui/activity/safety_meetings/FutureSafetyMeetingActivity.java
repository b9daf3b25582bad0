/*
 * Screen for scheduling a future safety meeting. All input is handled by a fragment that is
 * already part of the layout. Save validates through that fragment and asks for confirmation
 * before calling its saveData. openPreview then announces the change and closes the screen. Back
 * always closes immediately, without any unsaved-changes prompt.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import org.greenrobot.eventbus.EventBus;

public class FutureSafetyMeetingActivity extends TimerBaseActivity {
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    public CustomTextView SaveBtn;
    public Modules menuModule;
    FutureSafetyMeetingFragment futureSafetyMeetingFragment;

    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_future_safety_meeting);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
    }

    private void initViews() {

        // Title and cancel text are passed through the language helper by their English string,
        // not by resource id.
        textTitle.setText(languageHelper.getStringFromString("Schedule Future Meeting"));
        cancel.setText(languageHelper.getStringFromString("Cancel"));
        mAPIService = ConstantData.getAPIService();

        menuModule = application.getModule("scheduled_future_meeting");
        initFragTab();


    }

    private void initFragTab() {
        // The fragment is looked up in the layout's fragment container rather than created here. A
        // cast failure would throw, and a missing fragment leaves the field null, which the other
        // methods guard against except the dialog's Ok handler.
        futureSafetyMeetingFragment = (FutureSafetyMeetingFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private void setListeners() {
        cancel.setOnClickListener(v -> onBackPressed());
        SaveBtn.setVisibility(View.VISIBLE);
        // The Save button is made visible here because the shared toolbar layout may hide it.
        SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
                alertDialog.setTitle(getString(R.string.cf_app_name));
                alertDialog.setMessage("After clicking Save, all changes will need to be made to the individual meeting details.  Click Cancel to stay on this page and make changes or OK to save and continue. ");
                alertDialog.setNegativeButton("Cancel", null);
                // Cancel only closes the dialog. Ok starts the fragment's save, whose completion
                // path is expected to call openPreview.
                alertDialog.setPositiveButton("Ok", (w, which) -> futureSafetyMeetingFragment.saveData());
                alertDialog.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Results are forwarded to the fragment, since it owns the screen's inputs.
        if (futureSafetyMeetingFragment != null) {
            futureSafetyMeetingFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onBackWithExit() {
        hideSoftKeyboard(this);
        finish();
    }


    @Override
    public void onBackPressed() {
        onBackWithExit();
    }

    /**
     * When the fragment check fails, the Save button is re-enabled so the user can fix the input
     * and retry. With no fragment, validation passes.
     */
    private boolean isValidData() {
        if (futureSafetyMeetingFragment != null) {
            if (!futureSafetyMeetingFragment.isValidData()) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                return false;
            }
        }
        return true;
    }

    public void openPreview() {

        try {
            // Posts the same refresh event as the edit screen so meeting lists reload. A failure
            // to post is logged and the screen still finishes.
            EventBus.getDefault().post(new DefaultEvent("refreshSafetyMettings", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }
}
