package com.torvenor.form_checklist;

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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.DialogHandler;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.dialog_activity.SampleSignature;
import com.torvenor.model.Employee;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.LoginUserData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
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

// This file is an excerpt of the AdvancedFormActivity class. It holds the form screen's
// saving to gallery, favourite handling, view switching and submit dialog logic.
// Members used here but declared in other parts:
//   private void setToolBar()
//   private void createView()
//   public void saveOrUpdateViewData(String isLock, String s1)
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Static, so it holds the mode of whichever instance switched last.
     */
    public static boolean isEnable;
    LinearLayout pdfLaout;
    LinearLayout layoutItemImport;
    LinearLayout layoutFormNamePriview;
    LinearLayout layoutFormName;
    RelativeLayout favBtn, relaAssignedTo, layoutStatus, signatureViewLaout;
    LinearLayout equtLayout, mainLayout;
    ImageView favImageBtn;
    TextView SubmitBtn;
    TextView saveBtn, cancel;
    CustomEditText editTitlePriview, txtAssignedTo;
    CustomEditText editTitle, txtEquipment;
    CustomEditText editStatus, txtProject, txtStatus, txtGeneratedBy;
    Spinner spinnerStatus;
    public static Context context;
    boolean canSave = false;
    public Employee selectedBillTo;
    public ProjectData selectedProject;
    private APIService mAPIService;

    FormsAndCheckListData formsAndCheckListData;
    User loginUserData;
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    boolean isNewForm = false;
    ArrayList<Types> statusTypeList = new ArrayList<>();
    ArrayList<Types> fileTypeList = new ArrayList<>();
    boolean isApiCall = false;
    private SignaturePad mSignaturePad;
    Modules menuModule;

    /**
     * Returns true only when the file was written and the scan was requested. IO errors are logged
     * and reported as false.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // The file name depends only on the current millisecond. Two saves within the same
            // millisecond would write to the same file.
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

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

    private void setToPreview() {
        // A new form has no stored record to fall back to, so discarding changes closes the
        // screen.
        if (isNewForm) {
            finish();
        } else if (application.getModelType() instanceof FormsAndCheckListData) {
            int pos = 0;
            formsAndCheckListData = (FormsAndCheckListData) application.getModelType();
            txtProject.setText(formsAndCheckListData.getProject_name());
            txtEquipment.setText(formsAndCheckListData.getEquipment_name());
            txtGeneratedBy.setText(formsAndCheckListData.getEmployee());
            editTitle.setText(formsAndCheckListData.getForm_name());
            editTitle.setContentDescription(formsAndCheckListData.getForm_name());
            editTitlePriview.setText(formsAndCheckListData.getForm_name());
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
                    selectedProject = new ProjectData();
                    selectedProject.setId(formsAndCheckListData.getProject_id());
                    selectedProject.setProject_name(formsAndCheckListData.getProject_name());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If several statuses match, the last one wins. If none match, pos stays 0 and the
                // first status is selected.
                for (int i = 0; i < statusTypeList.size(); i++) {
                    if (statusTypeList.get(i).getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                        pos = i;
                    }
                }
                spinnerStatus.setSelection(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fields are rebuilt from the stored record before editing is switched off.
            createView();
            disableView();

        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboardRunnable(this);
        if (isNewForm) {
            iv_action_black.performClick();
        } else {
            if (formsAndCheckListData == null) {
                iv_action_black.performClick();
            } else if (isEditMode) {
                cancel.performClick();
            } else {
                iv_action_black.performClick();
            }

        }
    }

    public void onBackpressedWithExit() {
        // Result 71 is set only after a favourite change succeeded on this screen. Otherwise the
        // caller gets the default result.
        if (isApiCall) {
            setResult(71);
        }
        finish();
    }

    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // JPEG has no alpha channel, so the signature is first drawn over a white canvas. Without
        // this, transparent pad pixels would come out black in the saved file.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        // Quality 80 on the 0–100 JPEG scale. Only the white-backed copy is written; the caller's
        // bitmap is left untouched.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * Asks the media scanner to index the new file so it appears in gallery apps without a rescan.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs() also returns false when the folder already exists, so this log line appears on
        // every save after the first. The File is returned either way; a real failure shows up
        // later as an IOException when the file is opened.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public boolean addSvgSignatureToGallery(String signatureSvg) {
        boolean result = false;
        try {
            File svgFile = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.svg", System.currentTimeMillis()));
            OutputStream stream = new FileOutputStream(svgFile);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(signatureSvg);
            // Closing the writer flushes its buffered text into the underlying stream. The text is
            // encoded in the platform default charset.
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

    public void AddTofavourite(String isFavorite) {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "add_form_to_favorite");
        // A failure to read user or company id is logged, and the request is still sent without
        // them.
        try {
            hashMap.put("user_id", application.getUser_id());
            hashMap.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashMap.put("form_id", formsAndCheckListData.getForm_id());
        hashMap.put("is_favorite", isFavorite);
        mAPIService.add_form_to_favorite(hashMap).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListUpdateFormResponse> call, Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                // A non-2xx reply or an empty body only stops the progress dialog; no message is
                // shown.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        FormsAndCheckListFormData data = response.body().getData();
                        formsAndCheckListData.setCompany_id(data.getCompany_id());
                        formsAndCheckListData.setIs_favorite(data.getIs_favorite());
                        ContractorApplication.showToast(context, response.body().getMessage(), true);
                        favButton();
                        // The favourite state is updated from the server reply before the icon is
                        // refreshed, so favButton() reads the new values.
                        isApiCall = true;
                    } else {
                        ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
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

    /**
     * Unlike disableView(), this only locks the header fields. It neither rebuilds the form body
     * nor relabels the save button.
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

    public void projectSpiner() {
        ConstantData.getData(this);
        Gson gson = new Gson();
        try {
            ConstantData.loginUserData = gson.fromJson(ConstantData.LOGIN_PREF_DATA.data, LoginUserData.class);
            loginUserData = ConstantData.loginUserData.getData().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Types> list = ConstantData.loginUserData.getData().getTypes();
        fileTypeList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Types types = list.get(i);
            // Only types of kind "form_usage" are kept. editStatus shows the name of the one whose
            // type id equals the form's status.
            if (types.getType().equalsIgnoreCase("form_usage")) {
                fileTypeList.add(types);
            }
        }
        try {
            for (int i = 0; i < fileTypeList.size(); i++) {
                if (fileTypeList.get(i).getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                    editStatus.setText(fileTypeList.get(i).getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The download runs on a new thread because network access on the main thread throws. The pad
     * is only touched back on the UI thread. If decoding fails or the request throws, the bitmap
     * stays null and the pad keeps its current content.
     */
    public void getBitmapFromURL(final String src) {
        new Thread(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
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
                        if (finalBitmap != null) {
                            mSignaturePad.setSignatureBitmap(finalBitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The form list and container are cleared before createView(). Without this, the fields would
     * be added a second time.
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
        // isEditMode is cleared before setToolBar() so the toolbar is built for preview mode.
        isEditMode = false;
        setToolBar();
        pdfLaout.setVisibility(View.GONE);
        layoutItemImport.setVisibility(View.GONE);
        mSignaturePad.setEnabled(false);
        formViewList = new ArrayList<>();
        isEnable = false;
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
     * As in disableView(), the list and container are reset before createView() so the body is
     * rebuilt in editable form.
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
        // isEnable is set before createView() and favButton(), since favButton() reads it to
        // enable the favourite button.
        isEnable = true;
        createView();
        showArrowIcon();
        favButton();
    }

    /**
     * The dialog cannot be dismissed by tapping outside. Only Ok or Cancel close it.
     */
    public void dialogboxSubmit() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
        alertDialog.setMessage("After submitting this form, you will not be able to edit it. Click SAVE if you want to save and resume editing later.");
        alertDialog.setCancelable(false);
        alertDialog.setButton("Ok", (dialog, i) -> {
            if (formsAndCheckListData != null) {
                // When a signature is required, the status whose type id is "229" is selected (or
                // the first if none match), and the signature screen opens with request code 1111.
                // No save is made at this point.
                if (formsAndCheckListData.getRequire_signature().equalsIgnoreCase("1")) {
                    int pos = 0;
                    for (int j = 0; j < statusTypeList.size(); j++) {
                        if (statusTypeList.get(j).getType_id().equalsIgnoreCase("229")) {
                            pos = j;
                        }
                    }
                    spinnerStatus.setSelection(pos);
                    dialog.dismiss();
                    Intent intent = new Intent(context, SampleSignature.class);
                    intent.putExtra("moduleKey", menuModule.getModule_key());
                    startActivityForResult(intent, 1111);
                } else {
                    startprogressdialog();
                    // Saves with "1" as the isLock argument.
                    saveOrUpdateViewData("1", "");
                }
            } else {
                startprogressdialog();
                saveOrUpdateViewData("1", "");
            }
        });
        alertDialog.setButton2("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialog.show();

    }

    public void favButton() {
        try {
            favBtn.setBackgroundColor(this.getResources().getColor(R.color.transparent));
            // An empty favourite flag shows the unfavourite icon.
            if (checkIdIsEmpty(formsAndCheckListData.getIs_favorite())) {
                favImageBtn.setImageResource(R.drawable.un_fav);
            } else {
                favImageBtn.setImageResource(R.drawable.fav);
            }
            // The button is enabled while editing, or when the form has no company id. Otherwise
            // it is disabled.
            if (checkIdIsEmpty(formsAndCheckListData.getCompany_id()) || isEnable) {
                favBtn.setEnabled(true);
                favImageBtn.setEnabled(true);
            } else {
                favBtn.setEnabled(false);
                favImageBtn.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void singnatureView(String url) {
        if (url != null) {
            try {
                if (!url.equalsIgnoreCase("")) {
                    signatureViewLaout.setVisibility(View.VISIBLE);
                    // The first "thumb/" is swapped for "large/" to load the full-size image, e.g.
                    // ".../thumb/s.png" becomes ".../large/s.png". A null url changes nothing,
                    // including the layout's visibility.
                    String surl = url.replace("thumb/", "large/");
                    getBitmapFromURL(surl);
                } else {
                    signatureViewLaout.setVisibility(View.GONE);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
