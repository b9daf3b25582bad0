/*
 * Screen for adding a new note or editing an existing one, with optional attachments, that returns
 * the result to its caller through setResult. onCreate reads the intent extras in initViews, wires
 * the buttons, then fills the attachment view; setAttachments depends on fields that initViews
 * sets, so that order matters. Saving first uploads any pending images. It then either sends the
 * note to the server when a recordId is present, or edits the passed-in notes list locally and
 * returns the whole list. Back navigation compares the current text with the loaded note and asks
 * before leaving when something changed.
 */
package com.torvenor.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class AddEditNoteActivity extends BaseActivity {
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.et_title)
    CustomEditText et_title;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.mle_notes)
    ItemMultiLineEditTextView mle_notes;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.tv_add_title)
    CustomTextView tv_add_title;
    @BindView(R.id.tv_clear)
    CustomTextView tv_clear;

    /**
     * Note being edited; null means add mode, which decides the screen title, keyboard handling
     * and how save and back behave.
     */
    CommonNotesModel.Data noteData;
    String projectId;
    /**
     * List received from the caller and never null after initViews. In local mode a new note is
     * inserted at index 0 or an edited note replaces its slot, and the list is returned as the
     * "data" extra.
     */
    ArrayList<CommonNotesModel.Data> notes;
    Modules modules;
    /**
     * A non-empty value sends saves to the server and loads attachments from the note's stored
     * files; null or empty keeps everything local.
     */
    String recordId;
LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_note);
        ButterKnife.bind(this);

        // Created before initViews, which uses it to translate the cancel and screen title texts.
        languageHelper=new LanguageHelper(AddEditNoteActivity.this,getClass());
        initViews();

        setListeners();


        setAttachments();
    }

    private void setListeners() {
        tv_add_title.setOnClickListener(v -> ll_title.setVisibility(View.VISIBLE));
        tv_clear.setOnClickListener(v -> {
            et_title.setText("");
            mle_notes.setText("");
        });
        cancel.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            onBackPressed();
        });

        SaveBtn.setOnClickListener(v -> {
            if (isValidData()) {
                saveData();
            }
        });
    }

    /**
     * Disables the save button so repeated taps cannot start a second upload or save while one is
     * running. When images are waiting, saveNote runs only as the upload callback.
     */
    private void saveData() {
        hideSoftKeyboardRunnable(this);
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        if (editAttachmentView.isImageUpload()) {
            editAttachmentView.uploadImages(this::saveNote);
        } else {
            saveNote();
        }
    }

    private void setAttachments() {
        editAttachmentView.setMenuModule(modules);
        editAttachmentView.setProject_id(projectId);


        // With a recordId, attachments come from the note's stored files converted by
        // getAttachmentList; otherwise they come from the image list kept on the local note. In
        // add mode nothing is preloaded.
        if (noteData != null) {
            if (recordId != null && !recordId.isEmpty()) {
                editAttachmentView.setAttachments(getAttachmentList(noteData.getAws_files()));
            } else {
                editAttachmentView.setAttachments(noteData.getImageSelectList());
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only add mode opens the keyboard, once creation has finished.
        if (noteData == null)
            mle_notes.openKeyboard();
    }


    private void initViews() {
        if (getIntent().hasExtra("data")) {
            noteData = (CommonNotesModel.Data) getIntent().getSerializableExtra("data");
        }
        if (getIntent().hasExtra("Items")) {
            notes = (ArrayList<CommonNotesModel.Data>) getIntent().getSerializableExtra("Items");
        }

        // Guarantees a list to add to, so a new local note can be saved even when the caller sent
        // no items.
        if (notes == null) {
            notes = new ArrayList<>();
        }
        SaveBtn.setVisibility(View.VISIBLE);
        cancel.setText(languageHelper.getStringFromString("Cancel"));
   modules = (Modules) getIntent().getSerializableExtra("module");
        projectId = getIntent().getStringExtra("project_id");
        recordId = getIntent().getStringExtra("recordId");
        // An empty string replaces a missing project id, so that value reaches the attachment view
        // and the save paths.
        if (projectId == null) {
            projectId = "";
        }
        et_title.setSingleLine(true);
        if (noteData != null) {
            textTitle.setText(languageHelper.getStringFromString("Update Note"));
            updateData();
        } else {

            // Add mode forces the keyboard up and posts the focus request to the notes field. The
            // title row stays hidden until the add-title link is tapped.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            mle_notes.getEt_notes().setFocusable(true);
            mle_notes.getEt_notes().setFocusableInTouchMode(true);
            mle_notes.getEt_notes().post(() -> mle_notes.getEt_notes().requestFocus());

            textTitle.setText(languageHelper.getStringFromString("Add Note"));
            ll_title.setVisibility(View.GONE);
        }
    }

    private void updateData() {
        et_title.setText(noteData.getTitle());
        mle_notes.setText(noteData.getDescription());
        // The cursor goes to the end of the description when there is no title, otherwise to the
        // end of the title. Posting defers this until after the text has been set.
        if (checkIsEmpty(et_title)) {
            mle_notes.getEt_notes().post(() -> mle_notes.getEt_notes().setSelection(mle_notes.getEt_notes().length()));
        } else {
            et_title.post(() -> et_title.setSelection(et_title.length()));
        }
        // The title row is shown only when the loaded note has a title; an empty title keeps it
        // hidden.
        if (checkIsEmpty(et_title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            ll_title.setVisibility(View.VISIBLE);
        }
        // Clearing focus is posted to the main looper, so it runs after the current setup pass
        // instead of during it.
        new Handler(Looper.getMainLooper()).post(() -> clearFocus(AddEditNoteActivity.this));

    }

    private boolean isValidData() {
        // Saving fails only when both fields are empty; a note with just a description such as
        // "Check roof" and no title is accepted.
        if (checkIsEmpty(et_title) && checkIsEmpty(mle_notes)) {
            ContractorApplication.showToast(AddEditNoteActivity.this, "Please Enter Title/ Description", false);

            return false;
        }
        return true;
    }


    private void saveNote() {

        // Without a module nothing is saved and the screen closes with no result set.
        if (modules == null) {
            finish();
            return;
        }
        // Server mode: the note id is "0" for a new note, otherwise the loaded note's id, and the
        // list the server returns becomes the result.
        if (recordId != null && !recordId.isEmpty()) {
            CommonApisCalls.saveNote(context, getText(et_title), mle_notes.getText(), editAttachmentView.getGalleryAttachImage(), ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList())
                    , noteData == null ? "0" : noteData.getNote_id(), projectId, recordId, modules.getModule_key(), new CommonApisCalls.ResponseListener() {
                        @Override
                        public void onSuccess(ArrayList<CommonNotesModel.Data> data) {
                            hideSoftKeyboard(AddEditNoteActivity.this);
                            setResult(RESULT_OK, new Intent().putExtra("data", data));
                            finish();

                        }
                    });

        } else {
            if (noteData == null) {

                // Local add: the new note is stamped with the user's full name, today's date in
                // the app's date format and a 12-hour time such as "03:45 PM", then placed first
                // in the list.
                CommonNotesModel.Data data = new CommonNotesModel.Data();
                data.setTitle(getText(et_title));
                data.setDescription(mle_notes.getText());
                data.setImageSelectList(editAttachmentView.getUploadedAllImageList());

                data.setModule_key(modules.getModule_key());
                data.setProject_id(projectId);
                data.setAdded_by(loginUserData.getFirst_name() + " " + loginUserData.getLast_name());
                String dateFormat = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
                String timeFormat = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
                data.setDate_added(dateFormat);
                data.setTime_added(timeFormat);
                notes.add(0, data);
            } else {
                try {
                    // position defaults to -1, in which case the edited note is not written back
                    // into the list. Exceptions here are printed and the result is still returned.
                    int position = getIntent().getIntExtra("position", -1);
                    noteData.setTitle(getText(et_title));
                    noteData.setDescription(mle_notes.getText());
                    noteData.setImageSelectList(editAttachmentView.getUploadedAllImageList());
                    noteData.setProject_id(projectId);
                    if (position != -1) {
                        notes.set(position, noteData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            hideSoftKeyboard(this);
            setResult(RESULT_OK, new Intent().putExtra("data", notes));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results so the attachment view can add the chosen files.
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (noteData != null) {
            // The Gson round trip gives a separate copy, so setting the current text on it leaves
            // noteData untouched; matching JSON means the title and description are unchanged.
            CommonNotesModel.Data tempData = new Gson().fromJson(new Gson().toJson(noteData), CommonNotesModel.Data.class);
            tempData.setTitle(getText(et_title));
            tempData.setDescription(mle_notes.getText());
            if (new Gson().toJson(noteData).equalsIgnoreCase(new Gson().toJson(tempData))) {
                // Even when the text is unchanged, pending attachment uploads count as changes and
                // bring up the save prompt.
                if (!editAttachmentView.isImageUpload() && !editAttachmentView.isGalleryImageUpload()) {
                    onBackWithExit();
                } else {
                    changesDialog();
                }
            } else {
                changesDialog();
            }
        } else {
            // Add mode leaves without a prompt, so any typed text is dropped.
            onBackWithExit();
        }
        hideSoftKeyboard(this);
    }


    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Goes through the save button, so validation and the upload-then-save path run
                // exactly as for a direct tap.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    private void onBackWithExit() {
        // When the attachment view reports an API call, RESULT_OK is set. In local mode the
        // current text and attachments are also written into the list and returned, even when
        // leaving without saving.
        if (editAttachmentView.isApiCall()) {
            setResult(RESULT_OK);

            if (recordId == null || recordId.isEmpty()) {
                try {
                    int position = getIntent().getIntExtra("position", -1);
                    noteData.setTitle(getText(et_title));
                    noteData.setDescription(mle_notes.getText());
                    noteData.setImageSelectList(editAttachmentView.getUploadedAllImageList());
                    noteData.setProject_id(projectId);
                    if (position != -1) {
                        notes.set(position, noteData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setResult(RESULT_OK, new Intent().putExtra("data", notes));

            }
        }
        hideSoftKeyboard(this);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
