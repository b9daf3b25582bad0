/*
 * Shows a time card's notes in the notes editor's preview mode, on a screen with a title and a
 * back icon. onCreate inflates the layout, binds the views and builds the language helper, then
 * calls setToolbar, setLoginUser and initViews in that order. The order matters because setToolbar
 * needs the helper and initViews needs the application object that setLoginUser stores. The time
 * card comes from the shared model held on the application; any other model closes the screen, and
 * onDestroy clears that shared model.
 */
package com.torvenor.ui.activity.daily_logs;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;

public class TimeCardNotesActivity extends BaseActivity {
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    LanguageHelper languageHelper;
    User loginUserData;
    TimeCardData timeCardData;
    ContractorApplication contractorApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_card_note);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, this.getClass());
        setToolbar();
        setLoginUser();
        initViews();
    }

    private void initViews() {

        // Only a TimeCardData model is accepted; anything else, null included, fails instanceof
        // and finishes the activity without loading notes.
        if (application.getModelType() instanceof TimeCardData) {
            timeCardData = (TimeCardData) application.getModelType();
            menuModule = contractorApplication.getModule("notes");
            mAPIService = ConstantData.getAPIService();
            setCommonNotes();
        } else {
            finish();
        }
    }

    private void setCommonNotes() {
        editCommonNotes.setNotes(timeCardData.getNotes_data(), false);
        editCommonNotes.setPreviewMode(true);
        editCommonNotes.setNew(true);
    }

    private void setLoginUser() {
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
    }

    private void setToolbar() {

        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        // ll_action_button has no binding in this class, so it is looked up here before being
        // hidden; the other lookups reassign views that ButterKnife already bound.
        ll_action_button = findViewById(R.id.ll_action_button);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_notes));
        ll_action_button.setVisibility(View.GONE);
        iv_action_black.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, any later read of the application's model type no longer returns this time
        // card.
        application.setModelType(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
