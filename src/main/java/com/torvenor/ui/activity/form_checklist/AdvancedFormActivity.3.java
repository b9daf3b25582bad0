package com.torvenor.ui.activity.form_checklist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.model.Employee;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SampleSignature;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.williamww.silkysignature.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    Modules menuModule;
    boolean isEdit = false;
    /**
     * Static, so the value is shared by every instance and outlives this activity.
     */
    public static boolean isEnable;
    public static Context context;
    boolean canSave = false;
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    public ProjectData selectedProject;
    FormsAndCheckListData formsAndCheckListData;
    private APIService mAPIService;
    LinearLayout mainLayout;
    boolean isApiCall = false;

    AppCompatImageView iveyeproject,  iveyeAssignedTo;
    TextView cancel;
    public Employee selectedBillTo;
    boolean isNewForm = false;

    /**
     * New forms, screens without loaded data, and forms in read-only mode leave through
     * iv_action_black. Only an existing form in edit mode goes through cancel, which can discard
     * the edits first.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboardRunnable(this);
        if (isNewForm) {
            iv_action_black.performClick();
        } else {
            if (formsAndCheckListData == null) {
                iv_action_black.performClick();
            } else {
                if (isEditMode) {
                    cancel.performClick();
                } else {
                    iv_action_black.performClick();
                }
            }
        }
    }

    ArrayList<Types> statusTypeList = new ArrayList<>();
    /**
     * Eye icons are set up only when the screen is not in full edit mode. An empty project or
     * assignee field leaves its icon untouched.
     */
    private void previeweye() {
        if (!isEditMode || !isEdit) {
            if (!checkIsEmpty(txtProject)) {
                // matches("\\d+") needs the whole id to be digits, so an empty id or one like
                // "12a" hides the project eye even when read access is granted.
                if (hasAccessReadWithEnable("projects") && formsAndCheckListData.getProject_id().matches("\\d+")) {
                    iveyeproject.setVisibility(View.VISIBLE);
                    iveyeproject.setOnClickListener(view -> {
                        if (!checkIdIsEmpty(formsAndCheckListData.getProject_id())) {
                            ProjectData data = new ProjectData();
                            data.setId(formsAndCheckListData.getProject_id());
                            application.setModelType(data);
                            Intent intent = new Intent(context, ProjectPreviewActivity.class);
                            intent.putExtra("id", formsAndCheckListData.getProject_id());
                            intent.putExtra("type", "project");
                            startActivity(intent);
                        }
                    });
                } else {
                    iveyeproject.setVisibility(View.GONE);
                }
            }
            if (!checkIsEmpty(txtAssignedTo)) {
                if (hasAccessReadWithEnable("directories")) {
                    iveyeAssignedTo.setVisibility(View.VISIBLE);
                    iveyeAssignedTo.setOnClickListener(view -> {
                        // isBaseOpen is set before the popup starts. While it stays true, further
                        // taps are ignored, so a double tap cannot open two contact popups.
                        if (!isBaseOpen) {
                            isBaseOpen = true;
                            Intent intent = new Intent(AdvancedFormActivity.this, ContactDetailPopup.class);
                            intent.putExtra("id", formsAndCheckListData.getAssigned_to());
                            intent.putExtra("isEdit", false);
                            startActivityForResult(intent, 888);
                        }
                    });
                }
            }


        }
    }


    /**
     * Returns an existing form to read-only preview by reloading it from the application's model.
     * A new form, or a model of another type, closes the screen instead.
     */
    private void setToPreview() {
        if (isNewForm) {
            finish();
        } else {
            if (application.getModelType() instanceof FormsAndCheckListData) {

                formsAndCheckListData = (FormsAndCheckListData) application.getModelType();
                txtProject.setText(formsAndCheckListData.getProject_name());
                txtEquipment.setText(formsAndCheckListData.getEquipment_name());
                txtGeneratedBy.setText(formsAndCheckListData.getEmployee());
                editTitle.setText(formsAndCheckListData.getForm_name());
                editTitle.setContentDescription(formsAndCheckListData.getForm_name());
                editTitlePriview.setText(formsAndCheckListData.getForm_name());

                // Only the user id is filled in on this Employee; other fields stay unset.
                try {
                    Employee employee = new Employee();
                    employee.setUser_id(formsAndCheckListData.getAssigned_to());
                    selectedBillTo = employee;
                    txtAssignedTo.setText(formsAndCheckListData.getAssignee_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (!checkIdIsEmpty(formsAndCheckListData.getProject_id())) {
                        ProjectData data = new ProjectData();
                        selectedProject = data;
                        data.setId(formsAndCheckListData.getProject_id());
                        data.setProject_name(formsAndCheckListData.getProject_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // If several status types match, the last one wins. If none match, the spinner
                    // falls back to index 0.
                    int selection = 0;
                    for (int i = 0; i < statusTypeList.size(); i++) {
                        if (statusTypeList.get(i).getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                            selection = i;
                        }
                    }
                    spinnerStatus.setSelection(selection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // createView builds the fields before disableView locks the screen and rebuilds
                // them. previeweye runs last so the eye icons match the read-only state.
                createView();
                disableView();
                previeweye();

            } else {
                finish();
            }
        }
    }

    /**
     * Result code 71 is returned only after a favourite request has succeeded, so the caller can
     * tell this screen changed data.
     */
    public void onBackpressedWithExit() {
        if (isApiCall) {
            setResult(71);
        }
        finish();
    }

    /**
     * Save triggers the normal save button. Discard reloads the stored model through setToPreview,
     * so unsaved edits are dropped.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(AdvancedFormActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                saveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                setToPreview();
            }
        });
    }

    ArrayList<Types> fileTypeList = new ArrayList<>();

    /**
     * Rebuilds fileTypeList from the user's types with type "form_usage", then shows the name of
     * the one matching the form's status. Any exception, for example from null form data, is only
     * logged.
     */
    public void projectSpiner() {
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        fileTypeList = new ArrayList<>();
        for (int i = 0; i < typesArrayList.size(); i++) {
            Types types = typesArrayList.get(i);
            if (types.getType().equalsIgnoreCase("form_usage")) {
                fileTypeList.add(types);
            }
        }
        try {
            for (int i = 0; i < fileTypeList.size(); i++) {
                if (fileTypeList.get(i).getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                    editStatus.setText(fileTypeList.get(i).getName());
                    // A status whose key is "form_no_use" hides the save button. It stays hidden
                    // until some other code shows it again.
                    if (fileTypeList.get(i).getKey().equalsIgnoreCase("form_no_use")) {
                        saveBtn.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RelativeLayout signatureViewLaout, favBtn;
    Spinner spinnerStatus;
    private SignaturePad mSignaturePad;

    /**
     * Returns true only when the file was written and the media scan broadcast was sent. An
     * IOException gives false.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // The current time in milliseconds keeps file names distinct between saves.
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * JPEG has no alpha channel, so the signature is drawn onto an opaque white canvas first.
     * Otherwise transparent pixels would not come out as a white background. Quality is 80 of 100.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs() also returns false when the directory already exists, so this log line appears
        // on every save after the first and does not by itself mean the write will fail.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Writes the SVG text with the platform default charset. Returns false on an IOException.
     */
    public boolean addSvgSignatureToGallery(String signatureSvg) {
        boolean result = false;
        try {
            File svgFile = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.svg", System.currentTimeMillis()));
            OutputStream stream = new FileOutputStream(svgFile);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(signatureSvg);
            writer.close();
            stream.flush();
            stream.close();
            scanMediaFile(svgFile);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The download runs on a separate thread because Android forbids network access on the main
     * thread. Only the finished bitmap is handed to the UI thread. On an IOException or
     * undecodable data the bitmap stays null and the pad is left unchanged.
     */
    public void getBitmapFromURL(final String src) {
        new Thread(new Runnable() {
            Bitmap bitmap = null;

            @Override
            public void run() {
                try {
                    URL url = new URL(src);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(input);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap finalBitmap = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Populate widgets on the UI thread
                        if (finalBitmap != null) {
                            mSignaturePad.setSignatureBitmap(finalBitmap);
                        }

                    }
                });
            }
        }).start();

    }

    ImageView favImageBtn;

    /**
     * On success, only company_id and is_favorite are copied into the current form data, the star
     * is redrawn, and isApiCall is set so leaving the screen reports a change.
     */
    public void AddTofavourite(String is_favorite) {
        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "add_form_to_favorite");
        try {
            map.put("user_id", application.getUser_id());
            map.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("form_id", formsAndCheckListData.getForm_id());
        map.put("is_favorite", is_favorite);
        mAPIService.add_form_to_favorite(map).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListUpdateFormResponse> call, Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            FormsAndCheckListFormData formsAndCheckListData = response.body().getData();
                            AdvancedFormActivity.this.formsAndCheckListData.setCompany_id(formsAndCheckListData.getCompany_id());
                            AdvancedFormActivity.this.formsAndCheckListData.setIs_favorite(formsAndCheckListData.getIs_favorite());
                            ContractorApplication.showToast(context, response.body().getMessage(), true);
                            favButton();
                            isApiCall = true;
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckListUpdateFormResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });

    }

    CustomEditText txtProject,
            txtEquipment,
            txtGeneratedBy,
            txtAssignedTo;
    TextView SubmitBtn, saveBtn;

    /**
     * Locks the fields of a new form without changing the save button, the signature pad, or the
     * rebuilt field views.
     */
    public void disableView_NewForm() {
        SubmitBtn.setVisibility(View.GONE);
        txtProject.setEnabled(false);
        txtAssignedTo.setEnabled(false);
        txtEquipment.setEnabled(false);
        txtStatus.setEnabled(false);
        editTitlePriview.setEnabled(false);
        editTitle.setEnabled(false);
        pdfLaout.setVisibility(View.GONE);
        layoutItemImport.setVisibility(View.GONE);
        isEnable = false;
    }

    LinearLayout layoutItemImport, pdfLaout;

    /**
     * Switches to read-only mode: canSave and isEditMode are cleared, the save button becomes
     * "Edit", and the field list and layout are emptied before createView rebuilds them.
     */
    public void disableView() {
        canSave = false;
        SubmitBtn.setVisibility(View.GONE);
        txtProject.setEnabled(false);
        txtAssignedTo.setEnabled(false);
        txtEquipment.setEnabled(false);
        txtStatus.setEnabled(false);
        editTitle.setEnabled(false);
        editTitlePriview.setEnabled(false);
        saveBtn.setText("Edit");
        isEditMode = false;
        setToolBar();
        pdfLaout.setVisibility(View.GONE);
        layoutItemImport.setVisibility(View.GONE);

        mSignaturePad.setEnabled(false);
        formViewList = new ArrayList<>();
        isEnable = false;

        previeweye();
        mainLayout.removeAllViews();
        mainLayout.requestLayout();
        formViewList = new ArrayList<>();


        if (!editTitlePriview.isEnabled()) {
            editTitlePriview.setTextColor(getResources().getColor(R.color.black));
        } else {
            editTitlePriview.setTextColor(getResources().getColor(R.color.black));
        }
        mainLayout.removeAllViews();
        createView();
        hideArrowIcon();
    }

    /**
     * Switches to edit mode. Equipment is hidden while status and assignee are shown. A new form
     * also shows the favourite button and the editable name field in place of the preview title.
     */
    public void enableView() {
        txtProject.setEnabled(true);
        txtAssignedTo.setEnabled(true);
        txtEquipment.setEnabled(true);
        txtStatus.setEnabled(true);
        editTitle.setEnabled(true);
        editTitlePriview.setEnabled(true);
        pdfLaout.setVisibility(View.GONE);
        layoutItemImport.setVisibility(View.GONE);
        SubmitBtn.setVisibility(View.VISIBLE);

        mSignaturePad.setEnabled(true);
        txtAssignedTo.setEnabled(true);
        formViewList = new ArrayList<>();
        mainLayout.removeAllViews();
        mainLayout.requestLayout();

        equtLayout.setVisibility(View.GONE);
        layoutStatus.setVisibility(View.VISIBLE);
        relaAssignedTo.setVisibility(View.VISIBLE);

        if (isNewForm) {
            favBtn.setVisibility(View.VISIBLE);
            layoutFormName.setVisibility(View.VISIBLE);
            layoutFormNamePriview.setVisibility(View.GONE);
        }


        formViewList = new ArrayList<>();
        isEnable = true;
        createView();
        showArrowIcon();
        favButton();
    }

    CustomEditText editTitle,
            editTitlePriview, editStatus, txtStatus;


    public void dialogboxSubmit() {
        AlertDialog dialog = new AlertDialog.Builder(AdvancedFormActivity.this).create();
        dialog.setTitle(getResources().getString(R.string.cf_app_name));
        dialog.setMessage("After submitting this form, you will not be able to edit it. Click SAVE if you want to save and resume editing later.");
        dialog.setCancelable(false);
        dialog.setButton("Ok", (dialog1, which) -> {

            // When a signature is required, the status spinner is moved to the entry with type id
            // "229", or index 0 if none has it. The form is then sent on through the signature
            // screen under request code 1111 instead of being saved here.
            if (formsAndCheckListData != null && formsAndCheckListData.getRequire_signature().equalsIgnoreCase("1")) {
                int selection = 0;
                for (int i = 0; i < statusTypeList.size(); i++) {
                    if (statusTypeList.get(i).getType_id().equalsIgnoreCase("229")) {
                        selection = i;
                    }
                }
                spinnerStatus.setSelection(selection);

                dialog1.dismiss();
                final Intent intent = new Intent(context, SampleSignature.class);

                intent.putExtra("moduleKey", menuModule.getModule_key());
                startActivityForResult(intent, 1111);
            } else {
                // Without a required signature, the form is submitted directly with the first
                // argument "1" and an empty second argument.
                startprogressdialog();
                saveOrUpdateViewData("1", "");
            }
        });
        dialog.setButton2("Cancel", (dialog1, which) -> dialog1.dismiss());
        dialog.show();

    }

    LinearLayout equtLayout, layoutFormName, layoutFormNamePriview;
    RelativeLayout layoutStatus, relaAssignedTo;

    /**
     * An empty is_favorite shows the unfilled star. The button is locked only when company_id is
     * set and the screen is not editable.
     */
    public void favButton() {
        try {
            favBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (checkIdIsEmpty(formsAndCheckListData.getIs_favorite())) {
                favImageBtn.setImageResource(R.drawable.un_fav);
            } else {
                favImageBtn.setImageResource(R.drawable.fav);
            }
            if (!checkIdIsEmpty(formsAndCheckListData.getCompany_id()) && !isEnable) {
                favBtn.setEnabled(false);
                favImageBtn.setEnabled(false);

            } else {
                favBtn.setEnabled(true);
                favImageBtn.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null url does nothing. An empty url hides the signature area. Any other url shows it and
     * loads the image asynchronously.
     */
    public void singnatureView(String url) {
        if (url != null) {
            try {
                if (!url.equalsIgnoreCase("")) {
                    signatureViewLaout.setVisibility(View.VISIBLE);
                    getBitmapFromURL(url);
                } else {
                    signatureViewLaout.setVisibility(View.GONE);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }


}
