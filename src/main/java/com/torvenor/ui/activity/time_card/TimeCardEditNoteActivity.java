/*
 * Lets the user edit the notes of one time card history entry and save them to the server.
 * onCreate takes the History object from the application's intent map, fills the editor, and opens
 * the keyboard with the cursor at the end. Save checks for empty text, starts a progress dialog,
 * and sends the entry's existing times, project, cost code and ticket with the new notes. On
 * success it updates the History object in place and returns RESULT_OK with the launching intent's
 * extras.
 */
package com.torvenor.ui.activity.time_card;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.History;
import com.torvenor.utility.ConstantData;

import org.json.JSONObject;

public class TimeCardEditNoteActivity extends BaseActivity {

    @BindView(R.id.editNote)
    CustomEditText editNote;
    History history;
    /**
     * Key under which the caller must place a History object in the application's intent map
     * before starting this screen.
     */
    public static final String HISTORY_NOTE = "HistoryNote";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_card_edit_note);
        ButterKnife.bind(this);
        setMultiNoteListener(editNote);
        // Without a History entry there is nothing to edit, so the screen closes at once.
        if (application.getIntentMap().containsKey(HISTORY_NOTE)) {
            history = (History) application.getIntentMap().get(HISTORY_NOTE);
            editNote.setText(history.getNotes());
            editNote.requestFocus();

            // Posting runs this after onCreate has returned, once the view is attached, so the
            // keyboard can be shown; the cursor is then moved to the end, for example to index 3
            // for the note "abc".
            editNote.post(() -> {
                BaseTabFragment.showKeyboard(TimeCardEditNoteActivity.this, editNote);
                editNote.setSelection(editNote.getText().length());
            });

        } else finish();

    }


    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @OnClick(R.id.tv_save)
    void onSaveClick() {
        hideSoftKeyboardRunnable(this);

        // Empty text is rejected before the progress dialog starts, so no dialog is left open for
        // a request that is never sent.
        if (checkIsEmpty(editNote)) {
            ContractorApplication.showToast(this, "Please Enter Note", false);
            return;
        }
        startprogressdialog();
        saveNote();

    }

    private void saveNote() {
        String timecard_id = getIntent().getStringExtra("time_card_id");
        // The save is sent only when the launching intent has both a position (the -1 default
        // means it is absent) and a non-empty time_card_id; otherwise the screen closes without
        // setting a result.
        if (getIntent().getIntExtra("position", -1) != -1
                && timecard_id != null && !timecard_id.isEmpty()) {
            String clock_out_time = history.getClock_out_time();
            // Both dates go through ConstantData.convvertDateTommddyyyy with the application's
            // date format before sending, while the clock times are sent as stored.
            String clock_out_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), history.getClock_out_date());
            String clock_in_time = history.getClock_in_time();
            String clock_in_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), history.getClock_in_date());


            String notes = getText(editNote);
            // The existing clock in and out times, project, cost code and service ticket are sent
            // unchanged. Only the notes differ.
            CommonApisCalls.modifyTimeCardHistory(this, true, timecard_id, history.getDetail_id(), clock_in_time, clock_out_time, clock_in_date,
                    clock_out_date, history.getProject_id(), history.getCost_code_id(), notes, history.getService_ticket_id(), history.getService_ticket_id(), "1", new CommonApisCalls.DefaultErrorResponseListener() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                ContractorApplication.showToast(TimeCardEditNoteActivity.this, jsonObject.getString("message"), true);
                                // The History object is the one held in the intent map, so
                                // changing its notes here is seen by anything else that holds the
                                // same reference.
                                history.setNotes(notes);
                                Intent intent = new Intent();
                                // The result carries the original extras, including time_card_id
                                // and position, so the caller can find the row that changed.
                                intent.putExtras(getIntent());
                                setResult(RESULT_OK, intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(String response) {

                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground, not only on save or
        // cancel.
        hideSoftKeyboardRunnable(this);

    }
}
