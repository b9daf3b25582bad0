/*
 * Lets the user edit a company-wide note. The text from the "note" extra is shown in a multi-line
 * editor with the keyboard open, and Clear, Cancel and Save buttons act on it. Save disables
 * itself and posts an update_company_note request with the logged-in user's company and user ids,
 * and either callback enables it again. When the server answers with success "1", the new text is
 * broadcast locally, RESULT_OK is set and the screen closes; otherwise the server message is only
 * shown as a toast.
 */
package com.torvenor.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.LocalBroadCastHelper;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class EditCorporateNoteActivity extends BaseActivity {
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.mle_notes)
    ItemMultiLineEditTextView mle_notes;
    @BindView(R.id.tv_clear)
    CustomTextView tv_clear;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_note);
        // Binding must follow setContentView, and languageHelper must exist before initViews,
        // which uses it for the Cancel and title labels.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this,getClass());
        initViews();
        setListeners();
    }

    private void setListeners() {
        // Clearing only empties the editor; nothing is sent until Save.
        tv_clear.setOnClickListener(view -> {
            mle_notes.setText("");
        });
        cancel.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            onBackPressed();
        });
        SaveBtn.setOnClickListener(view -> {
            // isValidData returns true, so every tap goes on to saveData.
            if (isValidData())
                saveData();
        });
    }

    private boolean isValidData() {
        return true;
    }

    private void saveData() {
        hideSoftKeyboardRunnable(this);
        // The button stays disabled while the request runs, so repeated taps cannot send duplicate
        // updates.
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        saveNote(mle_notes.getText());
    }

    private void initViews() {

        SaveBtn.setVisibility(View.VISIBLE);
        cancel.setText(languageHelper.getStringFromString("Cancel"));
        textTitle.setText(languageHelper.getStringFromString("Corporate Note"));
        mle_notes.setText(getIntent().getStringExtra("note"));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mle_notes.getEt_notes().setFocusable(true);
        mle_notes.getEt_notes().setFocusableInTouchMode(true);
        // Puts the cursor after the existing text; focus is requested in a posted runnable so it
        // happens once the view is attached.
        mle_notes.getEt_notes().setSelection(mle_notes.getEt_notes().length());
        mle_notes.getEt_notes().post(() -> {
            mle_notes.getEt_notes().requestFocus();
        });
        mle_notes.getEt_notes().setCursorVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    private void saveNote(final String note) {
        try {
            startprogressdialog();
            HashMap<String, String> map = new HashMap<>();
            map.put("op", "update_company_note");
            map.put("company_id", application.getLoginUser().getCompany_id());
            map.put("company_note", note);
            map.put("user_id", application.getLoginUser().getUser_id());
            new PostRequest(this, map, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {
                    // The button is enabled again before parsing, so a response that fails to
                    // parse still leaves Save usable.
                    SaveBtn.setClickable(true);
                    SaveBtn.setEnabled(true);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The message is shown as a toast whatever the outcome; a missing
                        // "message" or "success" key throws and lands in the catch below, so the
                        // screen stays open.
                        ContractorApplication.showToast(EditCorporateNoteActivity.this, jsonObject.getString("message"), true);
                        if (jsonObject.getString("success").equalsIgnoreCase("1")) {
                            // Broadcasts the text that was sent, captured when saveNote was
                            // called, not the editor's current content.
                            LocalBroadCastHelper.updateNoteBroadCast(EditCorporateNoteActivity.this,note);
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable error) {
                    SaveBtn.setClickable(true);
                    SaveBtn.setEnabled(true);
                }
            }).execute();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }
}
