/*
 * Shows one form or checklist built at run time from its form JSON, lets the user fill it in, and
 * saves, submits or favourites it through the service API. onCreate takes the record from
 * application.getModelType(). initView, setToolBar and createView then build the header and one
 * set of views per question, recording each answering view in formViewList together with its
 * question object. Picker results come back through onActivityResult and through shared maps in
 * ConstantData and the application, keyed by question name. saveOrUpdateViewData and
 * CheckValidation walk formViewList, and the static isEnable flag decides whether new views are
 * editable.
 */
package com.torvenor.ui.activity.form_checklist;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.ui.adapter.ImageSliderFormaAndCheckListAdapter;
import com.torvenor.ui.views.SignatureButton;
import com.williamww.silkysignature.views.SignaturePad;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import com.torvenor.ui.activity.daily_logs.EquipmentMultiselectDialogAll;
import com.torvenor.ui.activity.daily_logs.VehicleMultiselectDialogAll;
import com.torvenor.ui.popups.dialog_activity.EquipmentDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.VehiclesData;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.activity.vehicle_log.VehicleAddDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.views.attachment.FilePicker;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.formsAndCheckListImagesResponse;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RingToneStoragePermissionCallback;
import java.io.File;
import java.util.Calendar;
import java.util.Map;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import com.torvenor.ui.views.ActionView;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import android.widget.AdapterView;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.adapter.StatusFormCheckListDialogAdapter;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.model.LoginUserData;
import com.google.gson.Gson;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.core.content.ContextCompat;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.model.formsAndCheckUpdateResponse;
import android.app.AlertDialog;
import com.torvenor.ui.adapter.SelectAdapter;
import com.torvenor.ui.popups.dialog_activity.SampleSignature;

public class BasicFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Holds the attachment strip most recently built by createFileRecycelView. Each file question
     * overwrites it, so with several file questions it points only at the last one.
     */
    public static RecyclerView recycleListView;
    /**
     * Static copy of this activity, set in onCreate and used by listeners and picker intents. It
     * refers to whichever instance was created last.
     */
    public static Context context;
    /**
     * While non-null, onActivityResult hands every result to SignatureButton.handleDataIntent and
     * skips its own switch, so no other picker result is applied during that time.
     */
    public static SignatureButton signatureButton;
    /**
     * Taken from the application in onCreate, then replaced in initView by the user parsed from
     * the stored login payload.
     */
    User loginUserData;


    MainActivity mainAvtivity;
    /**
     * Static edit flag that every view factory reads when it creates a view. Views made while it
     * is false stay disabled until createView runs again with it set.
     */
    public static boolean isEnable;
    LinearLayout mainLayout, layoutItemImport, formLaouts, projectLaouts, equtLayout, pdfLaout;


    CustomEditText editTitle, editTitlePriview, editdesc;
    CustomEditText txtProject, txtEquipment, txtItem;
    CustomEditText txtStatus, txtGeneratedBy, txtAssignedTo;
    TextView txtSubmitedBy;
    ImageView favImageBtn;
    TextView titleSignature, hintText, textTitle, copybtn, editLastEdited, emailpdfbtn, viewPdfBtn;

    CustomEditText editStatus;
    RelativeLayout relaAssignedTo, layoutStatus;
    TextView SubmitBtn, saveBtn, cancel;
    RelativeLayout favBtn, CompanyLaout, signatureViewLaout;
    /**
     * The assignee. It is rebuilt from the record's assigned_to or taken from the picker result,
     * so only user_id can be relied on to be set.
     */
    public Employee selectedBillTo;
    NestedScrollView scrollview;
    /**
     * The header project, also passed to the directory pickers as project_id. Null means no
     * project is chosen.
     */
    public ProjectData selectedProject;
    public EquipmentLogData selectedEquipment;
    /**
     * The date field that the shared date picker writes into. It is set just before the picker
     * opens.
     */
    CustomEditText selectedText;

    /**
     * formsAndCheckListData is the record being shown and edited, and each successful save
     * replaces it with the server's copy. tempFormData keeps the object that onCreate read.
     */
    FormsAndCheckListData formsAndCheckListData, tempFormData;
    Spinner spinnerStatus;
    LanguageHelper languageHelper;
    /**
     * Attachments per file question name. createFileButtan resets a question's list to empty and
     * createFileRecycelView refills it, so every redraw of the form rebuilds this map.
     */
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();

    TextView noAccessMsg;
    /**
     * Set while a company form is offered for first use. The status spinner's next selection
     * callback clears it without marking the form as changed.
     */
    public boolean isNew = false;
    /**
     * isEdit means the record exists on the server, so saves send update_checklist_form.
     * imageUpload means attachments changed since the last save, so the next successful save
     * fetches files again. canSave means something changed, so Cancel asks before it drops edits.
     */
    boolean isEdit = false, imageUpload = false, isXmlChange = false, OpenEditMode = false, canSave = false;

    private APIService mAPIService;
    private SignaturePad mSignaturePad;
    private Button mClearButton, mSaveButton;
    public ImageSliderFormaAndCheckListAdapter horizontalListAdapter;
    int position = 0;
    /**
     * One entry per answering question, in screen order, pairing the question JSON with its views.
     * It is cleared before every rebuild so that views from an earlier build are not saved.
     */
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    LinearLayout statusLaout;

    Modules menuModule;
    /**
     * Starts as the opposite of isEdit and turns false after the first successful save.
     */
    boolean isNewForm = false;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog startDatePickerDialog;


    /**
     * The checklist_status types, in the order the status spinner shows them; a spinner position
     * indexes straight into this list.
     */
    ArrayList<Types> statusTypeList = new ArrayList<>();
    LinearLayout layoutFormName, layoutFormNamePriview;

    /**
     * Every stored file of the checklist, as fetched by getImages. File questions pick their
     * entries from it by image id.
     */
    ArrayList<ImageSelect> imageSelectList = new ArrayList<>();
    /**
     * Saved answers by question name, kept as text. getValue reads from it and returns "" for
     * questions that have no answer.
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();
    /**
     * Set after a favourite or copy call succeeds, so that onBackpressedWithExit returns result 71
     * to the caller.
     */
    boolean isApiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        languageHelper = new LanguageHelper(BasicFormActivity.this, getClass());
        // Extras may be missing. Each read below is wrapped, so a null bundle throws, is logged,
        // and leaves the field at its default.
        Bundle bundle = getIntent().getExtras();

        try {
            isXmlChange = bundle.getBoolean("isXmlChange");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            OpenEditMode = bundle.getBoolean("OpenEditMode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both layouts are read in initView through the same view ids.
        if (isXmlChange) {
            setContentView(R.layout.activity_html_form_update_view);
        } else {
            setContentView(R.layout.activity_html_form);
        }

        // The API service and the static context must be set before any of the calls below use
        // them.
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        context = BasicFormActivity.this;

        try {
            isEdit = bundle.getBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A screen opened without isEdit starts a new filled form from a template.
        isNewForm = !isEdit;

        try {
            position = bundle.getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // MainActivity.finalContex can supply a preselected project for new forms. When it is
            // not a MainActivity, the cast throws and mainAvtivity stays null.
            mainAvtivity = (MainActivity) MainActivity.finalContex;
        } catch (Exception e) {
            e.printStackTrace();
        }

        menuModule = application.getModule("forms_checklist");
        // Without a FormsAndCheckListData model there is nothing to show, so the activity finishes
        // at once.
        if (application.getModelType() instanceof FormsAndCheckListData) {

            formsAndCheckListData = (FormsAndCheckListData) application.getModelType();
            tempFormData = (FormsAndCheckListData) application.getModelType();
            // The header, toolbar and status views must be bound before createView, which writes
            // into them.
            findViewsArrow();
            setToolBar();
            initView();

            // A new form has no saved answers or files yet, so its questions are built straight
            // away.
            if (isNewForm) {
                createView();
            } else {
                // Once initCallForCustomFields calls back, the whole form is rebuilt. Old views
                // are removed and formViewList is replaced, so select fields can resolve stored
                // ids against the lists then loaded and no stale entries stay behind.
                ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
                    mainLayout.removeAllViews();
                    formViewList = new ArrayList<>();
                    createView();
                });


                try {
                    // An empty form_json builds at once. A form with a file question needs its
                    // stored files first, so getImages builds it when they arrive; other forms
                    // build now.
                    if (formsAndCheckListData.getForm_json().toString().equals("[]")) {
                        createView();
                    } else if (getFileCheck(formsAndCheckListData.getForm_json(), "type")) {
                        getImages(formsAndCheckListData.getChecklist_id(), "");
                    } else {
                        createView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            try {
                // A stored record fills the header from its saved values. It also seeds
                // selectedBillTo and selectedProject, so a save without changes keeps the same
                // assignee and project.
                if (isEdit) {
                    txtProject.setText(formsAndCheckListData.getProject_name());
                    txtEquipment.setText(formsAndCheckListData.getEquipment_name());
                    txtGeneratedBy.setText(formsAndCheckListData.getEmployee());
                    editTitle.setText(formsAndCheckListData.getForm_name());
                    // The content description keeps the name as loaded, and the title watcher
                    // compares the edited text against it.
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
                        // Only a project id that checkIdIsEmpty accepts becomes selectedProject;
                        // otherwise selectedProject stays null.
                        if (!checkIdIsEmpty(formsAndCheckListData.getProject_id())) {
                            selectedProject = new ProjectData();
                            selectedProject.setId(formsAndCheckListData.getProject_id());
                            selectedProject.setProject_name(formsAndCheckListData.getProject_name());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    editTitle.setText(formsAndCheckListData.getForm_name());
                    editTitle.setContentDescription(formsAndCheckListData.getForm_name());
                    editTitlePriview.setText(formsAndCheckListData.getForm_name());
                    editdesc.setText(formsAndCheckListData.getNotes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // OpenEditMode opens straight into editing. After one second saveBtn is clicked, and
            // its preview branch switches to edit mode. A record whose status is 229 is left in
            // preview.
            if (OpenEditMode) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!formsAndCheckListData.getStatus().equalsIgnoreCase("229")) {
                            saveBtn.performClick();
                        }
                    }
                }, 1000);
            }

            // The submit button is hidden while the keyboard is up. When the keyboard closes, it
            // comes back only for an unlocked form in edit mode.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {

                if (isOpen) {
                    SubmitBtn.setVisibility(View.GONE);
                } else {
                    try {
                        // A missing lock flag throws here, and the catch below hides the button.
                        if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")) {
                            SubmitBtn.setVisibility(View.GONE);
                        } else if (isEnable) {
                            showBottomView(SubmitBtn);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SubmitBtn.setVisibility(View.GONE);
                    }
                }


            });


            // Typing a name that differs from the one held in the content description marks the
            // form as changed.
            editTitle.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (editTitle.getContentDescription() != null) {
                        if (!editTitle.getContentDescription().equals(editTitle.getText())) {
                            canSave = true;
                        }
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });


        } else {
            BasicFormActivity.this.finish();
        }
    }


    /**
     * Shown when Cancel is pressed with unsaved changes. Saving runs the save button's own path,
     * and discarding returns to the saved preview through setToPreview.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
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


    /**
     * Removes one attachment, first from the local lists and then on the server. id is the stored
     * image id, mainId the file question name and position the index in that question's list. The
     * local lists are changed before the call is made, so they stay changed if the server call
     * fails.
     */
    public void deleteImage(String id, String mainId, int position) {

        if (imageSelectList != null) {
            for (int i = 0; i < imageSelectList.size(); i++) {

                if (imageSelectList.get(i).getImageData() != null) {
                    // Only the first entry with this image id is removed. Entries without image
                    // data are files picked in this session and are skipped.
                    if (imageSelectList.get(i).getImageData().getImage_id().equalsIgnoreCase(id)) {
                        imageSelectList.remove(i);
                        break;
                    }
                }
            }
        }


        // position must come from the same attachmentMap list; an index from another list removes
        // a different attachment.
        try {
            if (attachmentMap.get(mainId) != null) {
                attachmentMap.get(mainId).remove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        startprogressdialog();

        mAPIService.delete_file("delete_file", id, application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();

                // A reply that is not a success is ignored without a message; only a success shows
                // the server's text.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(BasicFormActivity.context, response.body().getMessage(), true);
                        try {
                            // Screens listening for refreshFormsAndCheckLists reload their lists.
                            EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);
            }
        });
    }


    /**
     * Switches to edit mode. isEnable is set before createView because every question view reads
     * it when created. Old views and formViewList entries are dropped, so only the new, enabled
     * views are saved.
     */
    public void enableView() {
        txtProject.setEnabled(true);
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
        isEnable = true;
        mainLayout.removeAllViews();
        mainLayout.requestLayout();
        equtLayout.setVisibility(View.GONE);
        layoutStatus.setVisibility(View.VISIBLE);
        relaAssignedTo.setVisibility(View.VISIBLE);
        // A new form also shows the favourite button and the editable name field instead of the
        // preview title.
        if (isNewForm) {
            favBtn.setVisibility(View.VISIBLE);
            layoutFormName.setVisibility(View.VISIBLE);
            layoutFormNamePriview.setVisibility(View.GONE);
        }
        createView();
        // The arrow icons and the favourite state are redrawn after the rebuild, so they match the
        // now-editable form.
        showArrowIcon();
        favButton();
    }

    /**
     * Leaves edit mode. It clears canSave, rebuilds every question view disabled, and redraws the
     * toolbar for preview. The save button reads Edit, so a later click goes back to enableView.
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
        editTitlePriview.setEnabled(false);
        saveBtn.setText("Edit");
        pdfLaout.setVisibility(View.GONE);
        layoutItemImport.setVisibility(View.GONE);
        mSignaturePad.setEnabled(false);
        formViewList = new ArrayList<>();
        isEnable = false;
        mainLayout.removeAllViews();
        mainLayout.requestLayout();
        createView();
        // The toolbar is redrawn only after isEditMode is false, so it shows the preview buttons.
        isEditMode = false;
        setToolBar();
        hideArrowIcon();
    }

    /**
     * Locks the header of a company form offered for first use, without rebuilding the questions.
     */
    public void disableView_NewForm() {
        SubmitBtn.setVisibility(View.GONE);
        txtProject.setEnabled(false);
        txtAssignedTo.setEnabled(false);
        txtEquipment.setEnabled(false);
        txtStatus.setEnabled(false);
        editTitlePriview.setEnabled(false);
        editTitle.setEnabled(false);
        editTitlePriview.setEnabled(false);
        pdfLaout.setVisibility(View.GONE);
        layoutItemImport.setVisibility(View.GONE);
        isEnable = false;
    }

    /**
     * Shows the record's status name in editStatus by looking it up among the form_usage types by
     * type id. If several types match, the last one wins; if none match, editStatus keeps its
     * text.
     */
    public void projectSpiner() {

        ArrayList<Types> typeList = application.getUserData().getTypes();
        ArrayList<Types> stateList = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            Types items = typeList.get(i);
            if (items.getType().equalsIgnoreCase("form_usage"))
                stateList.add(items);
        }

        try {
            for (int i = 0; i < stateList.size(); i++) {
                if (stateList.get(i).getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                    editStatus.setText(stateList.get(i).getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Downloads the stored signature image on a background thread, then sets it on the signature
     * pad on the UI thread. A failed download leaves the pad unchanged.
     */
    public void getBitmapFromURL(final String src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap datasignature = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(src);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // The stream is closed by try-with-resources, and the connection is closed in
                    // finally, whether or not decoding succeeds.
                    try (InputStream input = connection.getInputStream()) {
                        datasignature = BitmapFactory.decodeStream(input);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                final Bitmap finalDatasignature = datasignature;
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (finalDatasignature != null)
                            mSignaturePad.setSignatureBitmap(finalDatasignature);
                    }
                });
            }
        }).start();

    }

    // Builds the form screen: applies the locked state, reads the saved answers and
    // creates the views for each question of the form JSON.
    public void createView() {
        // Every build starts from an empty mainLayout, so calling this again does not duplicate
        // questions.
        try {
            mainLayout.removeAllViews();

            if (formsAndCheckListData != null) {
                // A locked, submitted form loses its editing controls and shows who submitted it
                // and when. The signature area is shown only when a signature URL is stored.
                if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")) {
                    saveBtn.setVisibility(View.GONE);
                    SubmitBtn.setVisibility(View.GONE);
                    iv_action_edit.setVisibility(View.GONE);
                    pdfLaout.setVisibility(View.GONE);
                    layoutItemImport.setVisibility(View.GONE);
                    txtSubmitedBy.setVisibility(View.VISIBLE);
                    txtSubmitedBy.setText(languageHelper.getStringFromString("Submitted") + ": " + formsAndCheckListData.getLocked_date() + " " + languageHelper.getStringFromString("by") + " " + formsAndCheckListData.getLocked_username());
                    if (formsAndCheckListData.getSignature().equalsIgnoreCase("")) {
                        signatureViewLaout.setVisibility(View.GONE);
                    } else {
                        signatureViewLaout.setVisibility(View.VISIBLE);
                    }
                    // Replaces "thumb/" with "large/" in the stored URL before loading, e.g.
                    // .../thumb/sig.png becomes .../large/sig.png.
                    getBitmapFromURL(formsAndCheckListData.getSignature().replace("thumb/", "large/"));
                    mSignaturePad.setEnabled(false);
                } else
                    iv_action_edit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonParser jsonParser = new JsonParser();
        JsonArray jsonArray = null;
        try {
            // The questions are the first element of form_json, which is itself an array of
            // question objects. Any other shape leaves jsonArray null, and no question views are
            // built.
            jsonArray = formsAndCheckListData.getForm_json().getAsJsonArray().get(0).getAsJsonArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Saved answers by question name; empty arrays and objects are dropped
        if (formsAndCheckListData != null && formsAndCheckListData.getForm_data() != null && formsAndCheckListData.getForm_data().size() > 0) {
            // form_data is an array of objects mapping question names to answers. A malformed
            // entry stops the parse, and answers read before it are kept.
            try {
                String s = formsAndCheckListData.getForm_data().getAsJsonArray().toString();
                JSONArray jsonArray1 = new JSONArray(s);
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
                        String keyName = it.next();
                        Log.e("TAG", "createView: " + keyName);
                        String valueStr = jsonObject.get(keyName).toString();
                        // Each value is kept as text. An array stored as a quoted string loses the
                        // quote next to each bracket, so text like "[3,7]" wrapped in quotes
                        // becomes [3,7] and parses as an array below.
                        valueStr = valueStr.replace("\"[", "[");
                        valueStr = valueStr.replace("]\"", "]");
                        formSubmittedData.put(keyName, valueStr);
                        // Empty answers such as [] or {} are removed again, so getValue returns ""
                        // for them.
                        if (valueStr.startsWith("[")) {
                            JSONArray jsonArray2 = new JSONArray(valueStr);
                            if (jsonArray2.length() == 0) {
                                formSubmittedData.remove(keyName);
                            }
                        } else if (valueStr.startsWith("{")) {
                            JSONObject jsonObjectInner = new JSONObject(valueStr);
                            if (jsonObjectInner.length() == 0) {
                                formSubmittedData.remove(keyName);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                // The build returns at the first entry that is not an object, so questions after
                // it get no views.
                if (!jsonArray.get(i).isJsonObject()) return;
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                // dataName ends up as the question's name if present, otherwise its label,
                // otherwise its type. Picker results find their field again through this value,
                // which is kept as the ContactDataHandler tag.
                String dataName = jsonObject.get("type").getAsString();
                if (jsonObject.has("label")) {
                    dataName = jsonObject.get("label").getAsString();
                }

                if (jsonObject.has("name")) {
                    dataName = jsonObject.get("name").getAsString();
                }

                if (jsonObject.get("type") != null) {
                    if (jsonObject.get("type").getAsString().equalsIgnoreCase("header")) {
                        // Headers are display-only and never enter formViewList, so they are
                        // neither saved nor validated.
                        TextView mTextView = createHeader(jsonObject);
                        mainLayout.addView(mTextView);
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("text")) {
                        TextView mTextView = createTextlable(jsonObject);

                        CustomEditText selectedEdt = createEditText(jsonObject);
                        LinearLayout.LayoutParams rprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Negative top and bottom margins pull the edit text closer to its label
                        // and separator.
                        rprms.setMargins(0, -25, 0, -25);

                        try {
                            selectedEdt.setHint(Html.fromHtml(jsonObject.get("placeholder").getAsString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        selectedEdt.setLayoutParams(rprms);
                        selectedEdt.setHintTextColor(getResources().getColor(R.color.gray));
                        selectedEdt.setTextSize(15);
                        String value = "";
                        try {
                            value = getValue(jsonObject.get("name").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The loaded answer is captured for comparison. setText below also fires
                        // the watcher, but then the text equals finalValue, so loading alone does
                        // not mark a change.
                        String finalValue = value;
                        selectedEdt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!getText(selectedEdt).equalsIgnoreCase(finalValue))
                                    canSave = true;
                            }
                        });
                        selectedEdt.setText(value);
                        // Registering the view with its question is how saveOrUpdateViewData and
                        // CheckValidation find the answer later; a question missing from
                        // formViewList is never saved.
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(selectedEdt);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                        mainLayout.addView(mTextView);
                        mainLayout.addView(selectedEdt);
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("radio-group")) {
                        // A radio question is its label, then the group built by
                        // createRadioButton, which registers its own formViewList entry.
                        mainLayout.addView(createTextlable(jsonObject));
                        createRadioButton(mainLayout, jsonObject);
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("number")) {

                        mainLayout.addView(createTextlable(jsonObject));
                        // Number questions use the edit_text layout. The hint falls back to "0"
                        // when the question has no placeholder.
                        View mEditView = this.getLayoutInflater().inflate(R.layout.edit_text, null);
                        CustomEditText selectedEdt = mEditView.findViewById(R.id.holo_text);
                        selectedEdt.setEnabled(isEnable);
                        selectedEdt.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                        selectedEdt.setHintTextColor(getResources().getColor(R.color.gray));
                        selectedEdt.setTextColor(getResources().getColor(R.color.black));
                        try {
                            selectedEdt.setHint(Html.fromHtml(jsonObject.get("placeholder").getAsString()));
                        } catch (Exception e) {
                            selectedEdt.setHint("0");
                            e.printStackTrace();
                        }

                        String value = "";
                        try {
                            value = getValue(jsonObject.get("name").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // With no saved answer, the question's own default value is shown.
                        try {
                            if (value.isEmpty()) {
                                value = jsonObject.get("value").getAsString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An empty value leaves the field blank so the hint stays visible.
                        if (!value.isEmpty()) {
                            selectedEdt.setText(value);
                        }
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(selectedEdt);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                        mainLayout.addView(selectedEdt);
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("checkbox-group")) {
                        // createCheckboxGroup adds the boxes itself and registers its own
                        // formViewList entry.
                        mainLayout.addView(createTextlable(jsonObject));
                        createCheckboxGroup(jsonObject);
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("select")) {
                        // Select questions are routed by their label, ignoring case. The
                        // recognised labels are Vehicle(s), Customer(s), Customer &amp; Lead,
                        // Employee(s), Contractor(s), Project(s) and Equipment. Any other label
                        // becomes a plain spinner.
                        if (jsonObject.get("label").getAsString().equalsIgnoreCase("Vehicle") || jsonObject.get("label").getAsString().equalsIgnoreCase("Vehicles")) {
                            // Vehicle questions open a vehicle picker and answer under
                            // RequestCodes.VEHICLE_SELECTOR.
                            TextView mTextView = createTextlable(jsonObject);
                            // The field cannot be typed into; a tap opens the picker instead.
                            final CustomEditText selectedEdt = createViewEdittext();
                            selectedEdt.setTextColor(getResources().getColor(R.color.black));
                            // The handler rides on the field's tag. It carries the question, its
                            // name, whether several items may be picked, and the current
                            // selection. Pickers get the name as forQuestion, and results find the
                            // field again by it.
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            // Only "1" allows several items; any other value or a missing key
                            // keeps single selection.
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setTextColor(getResources().getColor(R.color.black));
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    ContactDataHandler contactDataHandler = (ContactDataHandler) v.getTag();

                                    // Multi-select passes the current selection through the
                                    // application's vehicle map; the single picker is given none.
                                    // Both pickers answer under the same request code.
                                    if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                        application.setVehicleLogHashMap(contactDataHandler.getVehicleHashMap());
                                        Intent mIntent = new Intent(context, VehicleMultiselectDialogAll.class);
                                        mIntent.putExtra("screen", "formandChecklist_Controller");
                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        startActivityForResult(mIntent, RequestCodes.VEHICLE_SELECTOR);
                                    } else {
                                        Intent mIntent = new Intent(context, VehicleAddDialog.class);
                                        mIntent.putExtra("screen", "formandChecklist_Controller");
                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        startActivityForResult(mIntent, RequestCodes.VEHICLE_SELECTOR);
                                    }

                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            // The saved answer is turned back into vehicles: a JSON array of ids
                            // for multi-select, or a single id otherwise. Ids not found in the
                            // application's vehicle list are dropped from the selection.
                            LinkedHashMap<String, VehiclesData> customersHashMap = new LinkedHashMap<String, VehiclesData>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        VehiclesData vehicleDisplayName = getVehicleDisplayName(jsonArray2.getString(x));
                                        if (vehicleDisplayName != null)
                                            customersHashMap.put(vehicleDisplayName.getVehicle_id(), vehicleDisplayName);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    VehiclesData vehicleDisplayName = getVehicleDisplayName(value, dataName);
                                    if (vehicleDisplayName != null) {
                                        customersHashMap = new LinkedHashMap<String, VehiclesData>();
                                        customersHashMap.put(vehicleDisplayName.getVehicle_id(), vehicleDisplayName);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setVehicleHashMap(customersHashMap);

                            // The tag is set and the field added before setMultipleVehicle runs,
                            // because that call finds the field among mainLayout's children by
                            // this tag.
                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            setMultipleVehicle(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Customers") || jsonObject.get("label").getAsString().equalsIgnoreCase("Customer")) {
                            // Customer questions open SelectDirectory. The selection travels both
                            // ways through ConstantData.seletedHashMap, and the result returns
                            // under request code 214.
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            selectedEdt.setTextColor(getResources().getColor(R.color.black));
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setTextColor(getResources().getColor(R.color.black));
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    // The shared map is reset first, so a failed tag read below
                                    // does not hand over another question's selection.
                                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                                    Intent mIntent = new Intent(BasicFormActivity.this, SelectDirectory.class);
                                    ContactDataHandler contactDataHandler = null;

                                    try {
                                        contactDataHandler = (ContactDataHandler) v.getTag();

                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            // The selectedSpiner value tells SelectDirectory which
                                            // list to show and whether several contacts may be
                                            // picked.
                                            mIntent.putExtra("selectedSpiner", "form_customer_multi");
                                        } else {
                                            mIntent.putExtra("selectedSpiner", "form_customer");
                                        }

                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        ConstantData.seletedHashMap = contactDataHandler.getCustomersHashMap();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    mIntent.putExtra("isEdit", true);

                                    // With a header project chosen, its id is passed along and
                                    // isProjectVisible is set; otherwise isProjectVisible is
                                    // false.
                                    try {
                                        if (selectedProject != null) {
                                            mIntent.putExtra("project_id", selectedProject.getId());
                                            mIntent.putExtra("isProjectVisible", true);
                                        } else {
                                            mIntent.putExtra("isProjectVisible", false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    startActivityForResult(mIntent, 214);
                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            // Saved contacts are resolved against
                            // application.getDirectoryListForms(). An id not found in that list is
                            // dropped from the selection.
                            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<String, Employee>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        Employee aUserData = getUserDisplayName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Employee aUserData = getUserDisplayName(getValue(jsonObject.get("name").getAsString()), dataName);
                                    if (aUserData != null) {
                                        customersHashMap = new LinkedHashMap<String, Employee>();
                                        customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setCustomersHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            // Sets the field text: names for up to two contacts, otherwise a
                            // count.
                            setMultipleContact(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Customer &amp; Lead")) {
                            // Customer & Lead questions use the estimentsLead+Cust lists and
                            // answer under request code 213.
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                                    Intent mIntent = new Intent(BasicFormActivity.this, SelectDirectory.class);
                                    ContactDataHandler contactDataHandler = null;

                                    try {
                                        contactDataHandler = (ContactDataHandler) v.getTag();

                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            mIntent.putExtra("selectedSpiner", "estimentsLead+Cust+multi");
                                        } else {
                                            mIntent.putExtra("selectedSpiner", "estimentsLead+Cust");
                                        }

                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        // The picker starts from this question's current selection
                                        // and returns its result in the same shared map.
                                        ConstantData.seletedHashMap = contactDataHandler.getCustomersHashMap();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    mIntent.putExtra("isEdit", true);

                                    try {
                                        if (selectedProject != null) {
                                            mIntent.putExtra("project_id", selectedProject.getId());
                                            mIntent.putExtra("isProjectVisible", true);
                                        } else {
                                            mIntent.putExtra("isProjectVisible", false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    startActivityForResult(mIntent, 213);
                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            // Saved answers are restored the same way as customer questions.
                            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<String, Employee>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        Employee aUserData = getUserDisplayName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Employee aUserData = getUserDisplayName(getValue(jsonObject.get("name").getAsString()), dataName);
                                    if (aUserData != null) {
                                        customersHashMap = new LinkedHashMap<String, Employee>();
                                        customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setCustomersHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            setMultipleContact(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Employees") || jsonObject.get("label").getAsString().equalsIgnoreCase("Employee")) {
                            // Employee questions use the empWritup lists and answer under request
                            // code 211.
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                                    Intent mIntent = new Intent(BasicFormActivity.this, SelectDirectory.class);
                                    ContactDataHandler contactDataHandler = null;

                                    try {
                                        contactDataHandler = (ContactDataHandler) v.getTag();

                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            mIntent.putExtra("selectedSpiner", "empWritup_multi");
                                        } else {
                                            mIntent.putExtra("selectedSpiner", "empWritup");
                                        }

                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        ConstantData.seletedHashMap = contactDataHandler.getCustomersHashMap();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }


                                    mIntent.putExtra("isEdit", true);

                                    try {
                                        if (selectedProject != null) {
                                            mIntent.putExtra("project_id", selectedProject.getId());
                                            mIntent.putExtra("isProjectVisible", true);
                                        } else {
                                            mIntent.putExtra("isProjectVisible", false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    startActivityForResult(mIntent, 211);
                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            // Saved employees are resolved against the same directory list;
                            // unknown ids are dropped.
                            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<String, Employee>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        Employee aUserData = getUserDisplayName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Employee aUserData = getUserDisplayName(getValue(jsonObject.get("name").getAsString()), dataName);
                                    if (aUserData != null) {
                                        customersHashMap = new LinkedHashMap<String, Employee>();
                                        customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setCustomersHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            setMultipleContact(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Contractors") || jsonObject.get("label").getAsString().equalsIgnoreCase("Contractor")) {
                            // Contractor questions use the cont_vend_misc lists and answer under
                            // request code 212.
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setTag(dataName);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }
                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                                    Intent mIntent = new Intent(BasicFormActivity.this, SelectDirectory.class);
                                    ContactDataHandler contactDataHandler = null;

                                    try {
                                        contactDataHandler = (ContactDataHandler) v.getTag();

                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            mIntent.putExtra("selectedSpiner", "cont_vend_misc_multi");
                                        } else {
                                            mIntent.putExtra("selectedSpiner", "cont_vend_misc");
                                        }

                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        ConstantData.seletedHashMap = contactDataHandler.getCustomersHashMap();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    mIntent.putExtra("isEdit", true);

                                    try {
                                        if (selectedProject != null) {
                                            mIntent.putExtra("project_id", selectedProject.getId());
                                            mIntent.putExtra("isProjectVisible", true);
                                        } else {
                                            mIntent.putExtra("isProjectVisible", false);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    startActivityForResult(mIntent, 212);
                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);
                            // Saved contractors are resolved the same way; unknown ids are
                            // dropped.
                            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<String, Employee>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        Employee aUserData = getUserDisplayName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Employee aUserData = getUserDisplayName(getValue(jsonObject.get("name").getAsString()), dataName);
                                    if (aUserData != null) {
                                        customersHashMap = new LinkedHashMap<String, Employee>();
                                        customersHashMap.put(aUserData.getUser_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setCustomersHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            setMultipleContact(dataName, customersHashMap);
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Projects") || jsonObject.get("label").getAsString().equalsIgnoreCase("Project")) {
                            // Project questions open the project pickers and answer under
                            // RequestCodes.PROJECT_SELECTOR. Multi-select shares its current
                            // selection through ConstantData.seletedProjectMap.
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setTag(dataName);
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }

                            selectedEdt.setOnClickListener(v -> {
                                hideSoftKeyboardRunnable(BasicFormActivity.this);
                                ContactDataHandler contactDataHandler = (ContactDataHandler) v.getTag();

                                if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    ConstantData.seletedProjectMap = contactDataHandler.getProjectAndTypeLinkedHashMap();
                                    Intent mIntent = new Intent(context, ProjectMultiSelectDialog.class);
                                    mIntent.putExtra("whichScreen", "basic_form");
                                    mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                    mIntent.putExtra("CompletedProjectVisible", projectsModules.getForms_checklist());
                                    startActivityForResult(mIntent, RequestCodes.PROJECT_SELECTOR);

                                } else {
                                    Intent mIntent = new Intent(context, ProjectSelectionDialog.class);
                                    mIntent.putExtra("whichScreen", "basic_form");
                                    mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                    mIntent.putExtra("CompletedProjectVisible", projectsModules.getForms_checklist());
                                    startActivityForResult(mIntent, RequestCodes.PROJECT_SELECTOR);
                                }

                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);

                            // Saved project ids are resolved against
                            // application.getProjectAllListAdvanced(); unknown ids are dropped.
                            LinkedHashMap<String, ProjectData> customersHashMap = new LinkedHashMap<String, ProjectData>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        ProjectData aUserData = getProjectName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getId(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    // A single-select answer that holds several ids keeps only the
                                    // first, e.g. "12,15" gives "12".
                                    if (value.contains(",")) {
                                        value = value.substring(0, value.indexOf(","));
                                    }
                                    ProjectData aUserData = getProjectName(value, dataName);
                                    if (aUserData != null) {
                                        customersHashMap.put(aUserData.getId(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setProjectAndTypeLinkedHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            // The field is filled after it is added to mainLayout, since the
                            // lookup goes through mainLayout's children.
                            setMultipleProject(aDataHandler.getTag(), aDataHandler.getProjectAndTypeLinkedHashMap());
                        } else if (jsonObject.get("label").getAsString().equalsIgnoreCase("Equipment")) {
                            // Equipment questions answer under RequestCodes.EQUIPMENT_SELECTOR.
                            // Multi-select shares its selection through the application's
                            // equipment log map.
                            TextView mTextView = createTextlable(jsonObject);
                            final CustomEditText selectedEdt = createViewEdittext();
                            ContactDataHandler aDataHandler = new ContactDataHandler();
                            aDataHandler.setTag(dataName);
                            aDataHandler.setJsonObject(jsonObject);
                            aDataHandler.setMultiple("0");
                            if (jsonObject.has("multiple")) {
                                if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1")) {
                                    aDataHandler.setMultiple("1");
                                }
                            }

                            selectedEdt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSoftKeyboardRunnable(BasicFormActivity.this);
                                    ContactDataHandler contactDataHandler = (ContactDataHandler) v.getTag();
                                    if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                        application.setEquotmentLogHashMap(contactDataHandler.getEquipmentLogDataLinkedHashMap());
                                        Intent mIntent = new Intent(context, EquipmentMultiselectDialogAll.class);
                                        mIntent.putExtra("screen", "formandChecklist_Controller");
                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        startActivityForResult(mIntent, RequestCodes.EQUIPMENT_SELECTOR);
                                    } else {
                                        Intent mIntent = new Intent(context, EquipmentDialog.class);
                                        mIntent.putExtra("screen", "formandChecklist_Controller");
                                        mIntent.putExtra("forQuestion", contactDataHandler.getTag());
                                        startActivityForResult(mIntent, RequestCodes.EQUIPMENT_SELECTOR);
                                    }

                                }
                            });
                            formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                            ArrayList<View> viewArrayList = new ArrayList<>();
                            viewArrayList.add(selectedEdt);
                            basicFormEdtData.setViewList(viewArrayList);
                            basicFormEdtData.setData(jsonObject);

                            formViewList.add(basicFormEdtData);

                            LinkedHashMap<String, EquipmentLogData> customersHashMap = new LinkedHashMap<String, EquipmentLogData>();
                            if (aDataHandler.getMultiple().equals("1")) {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    JSONArray jsonArray2 = new JSONArray(value);
                                    for (int x = 0; x < jsonArray2.length(); x++) {
                                        EquipmentLogData aUserData = getEquipmentName(jsonArray2.getString(x));
                                        if (aUserData != null)
                                            customersHashMap.put(aUserData.getEquipment_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    String value = getValue(jsonObject.get("name").getAsString());
                                    // As with projects, a single-select answer keeps only the
                                    // first id before a comma.
                                    if (value.contains(",")) {
                                        value = value.substring(0, value.indexOf(","));
                                    }
                                    EquipmentLogData aUserData = getEquipmentName(value, dataName);
                                    if (aUserData != null) {
                                        customersHashMap.put(aUserData.getEquipment_id(), aUserData);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            aDataHandler.setEquipmentLogDataLinkedHashMap(customersHashMap);

                            selectedEdt.setTag(aDataHandler);
                            mainLayout.addView(mTextView);
                            mainLayout.addView(selectedEdt);

                            // The display text follows the same rule as the other pickers: names
                            // for up to two items, a count above that.
                            setMultipleEquipment(aDataHandler.getTag(), aDataHandler.getEquipmentLogDataLinkedHashMap());
                        } else {
                            // Any other select label becomes a spinner over the question's values;
                            // createSpinner registers it.
                            mainLayout.addView(createTextlable(jsonObject));

                            createSpinner(jsonObject);
                            mainLayout.addView(seprator());
                        }

                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("textarea")) {
                        // A textarea shows the question's HTML default value, replaced by the
                        // saved answer when there is one.
                        TextView mTextView = createTextlable(jsonObject);
                        View mEditView = LayoutInflater.from(this).inflate(R.layout.edit_text_view, null);
                        final CustomEditText selectedEdt = mEditView.findViewById(R.id.notes_view);
                        selectedEdt.setEnabled(isEnable);

                        try {
                            selectedEdt.setHint(Html.fromHtml(jsonObject.get("placeholder").getAsString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            selectedEdt.setText(Html.fromHtml(jsonObject.get("value").getAsString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setMultiNoteListener(selectedEdt);
                        String value = "";
                        try {
                            value = getValue(jsonObject.get("name").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A null or empty saved answer keeps the default text set above.
                        if (!(value == null || value.equalsIgnoreCase(""))) {
                            selectedEdt.setText(value);
                        }

                        // The text after loading is the base for change detection, so only user
                        // edits mark the form changed.
                        String finalValue = value;
                        selectedEdt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!getText(selectedEdt).equalsIgnoreCase(finalValue))
                                    canSave = true;
                            }
                        });
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(selectedEdt);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                        mainLayout.addView(mTextView);
                        mainLayout.addView(selectedEdt);

                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("date")) {
                        // Date fields take no typing. A tap stores the field in selectedText and
                        // opens the shared date picker, which writes back into that field.
                        TextView mTextView = createTextlable(jsonObject);
                        final CustomEditText selectedEdt = createEditText(jsonObject);
                        selectedEdt.setInputType(InputType.TYPE_NULL);
                        selectedEdt.setTextIsSelectable(true);
                        selectedEdt.setTextSize(15);
                        selectedEdt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedText = selectedEdt;
                                startDatePickerDialog.show();
                            }
                        });
                        selectedEdt.setSingleLine(true);

                        String value = "";

                        try {
                            value = getValue(jsonObject.get("name").getAsString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!value.equals("")) {
                            // Saved dates are yyyy-MM-dd and are shown in the user's date format;
                            // saveOrUpdateViewData converts them back before sending.
                            selectedEdt.setText(ConstantData.dateModifiy(value, "yyyy-MM-dd", application.getDateFormat(), 0));
                        }
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(selectedEdt);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                        mainLayout.addView(mTextView);
                        mainLayout.addView(selectedEdt);
                        mainLayout.addView(seprator());

                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("paragraph")) {
                        // Paragraphs are display-only text and never enter formViewList.
                        mainLayout.addView(createText(jsonObject));
                        mainLayout.addView(seprator());
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("button")) {
                        // Signature questions are SignatureButtons carrying the stored signature
                        // URL, enabled only while isEnable is true.
                        SignatureButton mButton = createButtan(jsonObject);
                        mButton.setEnabled(isEnable);
                        mainLayout.addView(mButton);
                        mainLayout.addView(seprator());

                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        viewArrayList.add(mButton);
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                    } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("file")) {
                        // A file question shows its label, an add button and a horizontal strip of
                        // attachments. The add button must be created before the strip, because it
                        // resets the question's attachmentMap list, which the strip then fills.
                        mainLayout.addView(createTextlable(jsonObject));
                        mainLayout.addView(createFileButtan(jsonObject));
                        mainLayout.addView(createFileRecycelView(jsonObject));
                        mainLayout.addView(seprator());

                        // The entry holds no views; the answer is read from attachmentMap by
                        // question name.
                        formsAndCheckEditData basicFormEdtData = new formsAndCheckEditData();
                        ArrayList<View> viewArrayList = new ArrayList<>();
                        basicFormEdtData.setViewList(viewArrayList);
                        basicFormEdtData.setData(jsonObject);

                        formViewList.add(basicFormEdtData);
                    }
                }
            }
        }
    }

    /**
     * Writes the display text of a vehicle selection into the question's field: names joined by ",
     * " for one or two vehicles, a count for more, e.g. three vehicles show "3 Selected". An empty
     * map clears the field.
     */
    public void setMultipleVehicle(String question, HashMap<String, VehiclesData> hash_Map) {
        if (hash_Map.size() != 0) {
            String names = "";
            Iterator<String> it = hash_Map.keySet().iterator();

            while (it.hasNext()) {
                VehiclesData data = hash_Map.get(it.next());

                if (names.equalsIgnoreCase("")) {
                    names = data.getName();
                } else {
                    names += ", " + data.getName();
                }
                // A whitespace-only result is replaced by the current name, so a blank name does
                // not lead the list.
                if (names.trim().isEmpty()) {
                    names = data.getName();
                }
            }
            if (hash_Map.size() <= 2) {
                setData(question, names);
            } else {
                setData(question, hash_Map.size() + " Selected");
            }
        } else {
            setData(question, "");
        }
    }

    /**
     * Same display rule for contacts using their display names: up to two joined by ", ", more
     * shown as a count, none clears the field.
     */
    public void setMultipleContact(String question, HashMap<String, Employee> hash_Map) {
        if (hash_Map.size() != 0) {
            String names = "";
            Iterator<String> it = hash_Map.keySet().iterator();

            while (it.hasNext()) {
                Employee data = hash_Map.get(it.next());

                if (names.equalsIgnoreCase("")) {
                    names = data.getDisplay_name();
                } else {
                    names += ", " + data.getDisplay_name();
                }
                if (names.trim().isEmpty()) {
                    names = data.getDisplay_name();
                }
            }
            if (hash_Map.size() <= 2) {
                setData(question, names);
            } else {
                setData(question, hash_Map.size() + " Selected");
            }
        } else {
            setData(question, "");
        }
    }

    /**
     * Same display rule for projects. Map entries without ProjectData are skipped in the names but
     * still counted in the size.
     */
    public void setMultipleProject(String question, HashMap<String, ProjectData> hash_Map) {
        if (hash_Map.size() != 0) {
            StringBuilder names = new StringBuilder();
            Iterator<String> it = hash_Map.keySet().iterator();

            while (it.hasNext()) {
                ProjectData data = hash_Map.get(it.next());
                if (names.toString().equalsIgnoreCase("")) {
                    if (data != null) {

                        names = new StringBuilder(data.getProject_name());
                    }
                } else {
                    if (data != null) {
                        names.append(", ").append(data.getProject_name());
                    }
                }
            }
            if (hash_Map.size() <= 2) {
                setData(question, names.toString());
            } else {
                setData(question, hash_Map.size() + " Selected");
            }
        } else {
            setData(question, "");
        }
    }

    /**
     * Same display rule for equipment. Null entries are skipped in the names, and a
     * whitespace-only result restarts from the current name.
     */
    public void setMultipleEquipment(String question, HashMap<String, EquipmentLogData> hash_Map) {
        if (hash_Map.size() != 0) {
            StringBuilder names = new StringBuilder();
            Iterator<String> it = hash_Map.keySet().iterator();

            while (it.hasNext()) {
                EquipmentLogData data = hash_Map.get(it.next());

                if (names.toString().equalsIgnoreCase("")) {
                    if (data != null) {
                        names = new StringBuilder(data.getName());
                    }
                } else {
                    if (data != null) {
                        names.append(", ").append(data.getName());
                    }
                }
                if (names.toString().trim().isEmpty()) {
                    if (data != null) {
                        names = new StringBuilder(data.getName());
                    }
                }
            }
            if (hash_Map.size() <= 2) {
                setData(question, names.toString());
            } else {
                setData(question, hash_Map.size() + " Selected");
            }
        } else {
            setData(question, "");
        }
    }

    /**
     * True when any question in the first inner array has the given field equal to "file",
     * ignoring case. onCreate and the save reply call it with "type" to decide whether stored
     * files must be fetched. A null array gives false.
     */
    public boolean getFileCheck(JsonArray fieldArray,String field) {
        if (fieldArray != null) {
            for (int i = 0; i < fieldArray.get(0).getAsJsonArray().size(); i++) {
                JsonObject jsonObject = fieldArray.get(0).getAsJsonArray().get(i).getAsJsonObject();
                if (jsonObject.has(field)) {
                    try {
                        if (jsonObject.get(field).getAsString().equalsIgnoreCase("file")){
                            return true;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

        }
        return false;

    }

    /**
     * Fetches the checklist's stored files and rebuilds imageSelectList from them. The project_id
     * parameter is sent as checklist_id, and both callers pass the checklist id. meg is the
     * message shown when this call follows a save.
     */
    public void getImages(String project_id, String meg) {

        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        map.put("op", "get_checklist_images");
        map.put("user_id", loginUserData.getUser_id());
        map.put("checklist_id", project_id);
        try {
            map.put("company_id", application.getCompany_id());
        }catch (Exception e){
            e.printStackTrace();

        }

        mAPIService.get_checklist_images(map).enqueue(new Callback<formsAndCheckListImagesResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListImagesResponse> call, @NonNull retrofit2.Response<formsAndCheckListImagesResponse> response) {
                stopprogressdialog();
                // A failed or unsuccessful reply leaves the old list and the current views in
                // place.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The list is replaced, not merged, so it holds exactly what the
                            // server returned.
                            imageSelectList = new ArrayList<>();
                            for (int j = 0; j < response.body().getData().size(); j++) {
                                AWS_FileData fileData = response.body().getData().get(j);
                                String extension = ConstantData.getExtension(fileData.getFile_path());
                                boolean file=true;
                                // files is true when ConstantData.isImage rejects the extension.
                                file = !ConstantData.isImage(extension);
                                ImageSelect imageSelectData1 = new ImageSelect();
                                imageSelectData1.setDeleted(false);
                                imageSelectData1.setFiles(file);
                                imageSelectData1.setUrl(fileData.getFile_path());
                                imageSelectData1.setNew(false);
                                // Fetched entries are marked uploaded and not new, unlike the
                                // entries built in openFilePickerDialog.
                                imageSelectData1.setUploaded(true);
                                imageSelectData1.setImageName(fileData.getFile_name());
                                imageSelectData1.setPath(fileData.getFile_path());
                                imageSelectData1.setExtention(extension);
                                imageSelectData1.setImageData(fileData);
                                imageSelectList.add(imageSelectData1);
                            }

                        // After a save that changed attachments, the form returns to preview with
                        // the save message; otherwise the questions are rebuilt now that the files
                        // are known.
                        if (imageUpload) {
                            imageUpload = false;
                            ContractorApplication.showToast(BasicFormActivity.this, meg, true);
                            disableView();
                        } else {
                            mainLayout.removeAllViews();
                            mainLayout.requestLayout();
                            createView();
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListImagesResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);


            }
        });

    }

    /**
     * Sets the favourite flag of a company form to status, "1" or "0". On success it copies the
     * returned company_id and is_favorite into the record and redraws the star.
     */
    public void AddTofavourite(String status) {

        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "add_form_to_favorite");

        try {
            map.put("user_id", application.getUser_id());
            map.put("company_id", application.getCompany_id());
        }catch (Exception e){
            e.printStackTrace();

        }
        map.put("form_id", formsAndCheckListData.getForm_id());
        map.put("is_favorite", status);


        mAPIService.add_form_to_favorite(map).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull retrofit2.Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            FormsAndCheckListFormData dataFormsAndCheckList = response.body().getData();
                            formsAndCheckListData.setCompany_id(dataFormsAndCheckList.getCompany_id());
                            formsAndCheckListData.setIs_favorite(dataFormsAndCheckList.getIs_favorite());
                            ContractorApplication.showToast(context, response.body().getMessage(), true);
                            favButton();
                            // Makes onBackpressedWithExit return result 71.
                            isApiCall=true;
                        } else {
                            ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                        }

                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);


            }
        });

    }

    /**
     * Copies a template into the company with op copy_form_template, sent through the same
     * add_form_to_favorite endpoint as favourites; the request differs from AddTofavourite in its
     * op. On success the screen closes with result 71.
     */
    public void copyToCompany() {

        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        map.put("op", "copy_form_template");
        map.put("user_id", loginUserData.getUser_id());

        try {
            map.put("company_id", application.getCompany_id());
        }catch (Exception e){
            e.printStackTrace();

        }
        map.put("form_id", formsAndCheckListData.getForm_id());
        map.put("is_favorite", formsAndCheckListData.getIs_favorite());


        mAPIService.add_form_to_favorite(map).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull retrofit2.Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null ) {
                        ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            setResult(71);
                            finish();

                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);


            }
        });

    }

    /**
     * Favouriting a template (company_id "0") goes through copy_form_template with the new status.
     * On success the record takes the returned company_id and flag, and the screen closes through
     * onBackpressedWithExit, which returns 71 since isApiCall is now set.
     */
    public void favToCompany(String status) {

        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        map.put("op", "copy_form_template");
        map.put("user_id", loginUserData.getUser_id());

        try {
            map.put("company_id", application.getCompany_id());
        }catch (Exception e){
            e.printStackTrace();

        }
        map.put("form_id", formsAndCheckListData.getForm_id());
        map.put("is_favorite", status);


        mAPIService.add_form_to_favorite(map).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull retrofit2.Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null ) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            FormsAndCheckListFormData dataFormsAndCheckList = response.body().getData();
                            formsAndCheckListData.setCompany_id(dataFormsAndCheckList.getCompany_id());
                            formsAndCheckListData.setIs_favorite(dataFormsAndCheckList.getIs_favorite());
                            ContractorApplication.showToast(context, response.body().getMessage(), true);
                            favButton();
                            isApiCall=true;
                            onBackpressedWithExit();

                        }else {
                            ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);

            }
        });

    }

    public void favButton() {
        // The star image follows checkIdIsEmpty on is_favorite: empty shows un_fav, anything else
        // fav.
        try {
            if (checkIdIsEmpty(formsAndCheckListData.getIs_favorite())){
            favImageBtn.setImageResource(R.drawable.un_fav);
        }else {
            favImageBtn.setImageResource(R.drawable.fav);
        }
            // A company-owned form can only be toggled while the form is editable
            if (checkIdIsEmpty(formsAndCheckListData.getCompany_id())|| isEnable){

                favBtn.setEnabled(true);
                favImageBtn.setEnabled(true);
            }else {
                favBtn.setEnabled(false);
                favImageBtn.setEnabled(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the one date picker shared by all date questions, opening on today. The chosen date
     * is written into selectedText in the user's date format and marks the form changed.
     */
    private void setStartDateTimeField() {
        final Calendar calendar = Calendar.getInstance();

        startDatePickerDialog = new CustomDatePickerDialog(BasicFormActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                selectedText.setText(dateFormatter.format(newDate.getTime()));
                canSave = true;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Header label rendered as HTML at text size 20 with a 10-pixel top margin.
     */
    public TextView createHeader(JsonObject jsonObject) {
        TextView textView;
        TextView newText = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);
        textView = new TextView(this);
        String question = jsonObject.get("label").getAsString();

        textView.setText(Html.fromHtml(question));

        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setLayoutParams(params);
        textView.setTextSize(20);
        newText = textView;
        return newText;
    }

    /**
     * Picker field: not focusable, no cursor, and TYPE_NULL input, so no keyboard opens. It is
     * enabled only while isEnable is true, so in preview its click does not open a picker.
     */
    public CustomEditText createViewEdittext() {
        CustomEditText edt_text = getLayoutInflater().inflate(R.layout.edit_text_down_arrow, null).findViewById(R.id.holo_text);
        edt_text.setEnabled(isEnable);
        edt_text.setFocusable(false);
        edt_text.setCursorVisible(false);

        edt_text.setInputType(InputType.TYPE_NULL);
        edt_text.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        edt_text.setHintTextColor(getResources().getColor(R.color.black));
        edt_text.setTextColor(getResources().getColor(R.color.black));
        return edt_text;
    }

    /**
     * Paragraph text rendered as HTML; a question without a label gives an empty view.
     */
    public TextView createText(JsonObject jsonObject) {
        TextView textView;
        TextView newText = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 13);
        textView = new TextView(this);
        try {
            String question = jsonObject.get("label").getAsString();

            textView.setText(Html.fromHtml(question));
        }catch (Exception e){
            e.printStackTrace();
        }

        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setLayoutParams(params);
        newText = textView;
        return newText;
    }

    /**
     * Signature question: the button is built from the question JSON and given the saved signature
     * URL, "" when none. On a locked form it is marked as submitted.
     */
    public SignatureButton createButtan(JsonObject jsonObject) {
        SignatureButton newButton = new SignatureButton(this);
        newButton.createButton(jsonObject);

        String signatureUrl = "";
        try {
            String tag = jsonObject.get("name").getAsString();
            signatureUrl = getValue(tag);
            if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")){
                newButton.setFormSubmitted();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        newButton.setSignatureUrl(signatureUrl);

        return newButton;
    }

    /**
     * Builds the Add Attachments button of a file question. A content description of "1" marks
     * multiple files, and the tag holds the question name, which the click reads back. The button
     * is styled as disabled in preview.
     */
    public TextView createFileButtan(JsonObject jsonObject) {
        Button newButton = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 112);
        params.setMargins(10, 10, 10, 10);
        newButton = new Button(this);
        newButton.setText("Add Attachments");
        newButton.setAllCaps(false);
        newButton.setTextColor(getResources().getColor(R.color.white));
        if (isEnable) {
            newButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            newButton.setEnabled(true);
        } else {
            newButton.setBackgroundColor(getResources().getColor(R.color.line_gray));
            newButton.setEnabled(false);
        }
        newButton.setPadding(5, 0, 5, 0);
        newButton.setLayoutParams(params);
        newButton.setLines(1);

        try {
            if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1") || jsonObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                newButton.setContentDescription("1");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Resets the question's attachment list to empty; createFileRecycelView refills it
        // afterwards, so this call must come first.
        attachmentMap.put(jsonObject.get("name").getAsString(), new ArrayList<>());
        newButton.setTag(jsonObject.get("name").getAsString());
        Button finalNewButton = newButton;
        // Storage and camera permission is checked before the picker opens.
        newButton.setOnClickListener(view -> PermissionHelper.getInstance().checkStorageWithCameraPermission(context, view, new RingToneStoragePermissionCallback() {
            @Override
            public void onPermissionSuccess(View view) {
                openFilePickerDialog(finalNewButton.getTag().toString(), "1".equals(String.valueOf(finalNewButton.getContentDescription())));

            }
        }));
        return newButton;

    }

    /**
     * Offers files or the camera for one file question. Picked files go to ImageUpload, which
     * reports back under request code 12345; the camera screen reports under 700.
     */
    final void openFilePickerDialog(final String nameQuestion, boolean multiSelection) {
        FilePicker.getInstance().showDialog(context, multiSelection, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                ArrayList<ImageSelect> selectedFile = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    String filePath = files[i];

                    if (!filePath.isEmpty()) {
                        File file = new File(filePath);

                        // Missing or zero-length files are skipped without a message.
                        if (file.exists() && file.length()>0) {
                            String extension = ConstantData.getExtension(filePath);
                            boolean file1=true;
                            file1 = !ConstantData.isImage(extension);
                            if (!file1)
                                filePath = file.getAbsolutePath();
                            ImageSelect imageSelectData1 = new ImageSelect();
                            imageSelectData1.setDeleted(false);
                            imageSelectData1.setUrl("");
                            imageSelectData1.setFiles(file1);
                            imageSelectData1.setNew(true);
                            // Positions count from 1 among the accepted files, so the first kept
                            // file is 1 even if an earlier path was skipped.
                            imageSelectData1.setPosition(selectedFile.size() + 1);
                            imageSelectData1.setGallary(true);
                            imageSelectData1.setPath(filePath);
                            imageSelectData1.setExtention(extension);
                            // The display name is the text after the last "/", e.g.
                            // /sdcard/Download/plan.pdf gives plan.pdf.
                            imageSelectData1.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));

                            selectedFile.add(imageSelectData1);
                        }
                    }
                }

                // The upload is called with single selection as the inverse of multiSelection.
                ImageUpload(nameQuestion, !multiSelection, selectedFile);
            }

            @Override
            public void onCameraClick() {
                // The camera screen starts from the question's current attachments, passed through
                // ConstantData.imageSelectsArrayList.
                ConstantData.imageSelectsArrayList = new ArrayList<>();

                try {

                    if (attachmentMap.containsKey(nameQuestion)) {
                        ArrayList<ImageSelect> imageSelectData = attachmentMap.get(nameQuestion);
                        ConstantData.imageSelectsArrayList.addAll(imageSelectData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseActivity.hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent in = new Intent(BasicFormActivity.this, ImageCaptureActivity.class);
                in.putExtra("singelSelection", !multiSelection);
                in.putExtra("nameQuestion", nameQuestion);
                startActivityForResult(in, 700);

            }

            @Override
            public void onAppGalleryClick() {

            }
        });
    }

    /**
     * Builds the attachment strip of a file question. The saved answer is a comma list of image
     * ids, e.g. "41,57". Each stored file whose id matches is tagged with the question name and
     * added both to the strip and to the question's attachmentMap list.
     */
    public RecyclerView createFileRecycelView(JsonObject jsonObject) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        String id = "";
        try {
            String tag = jsonObject.get("name").getAsString();
            id = getValue(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] idArray=id.split(",");
        ArrayList<ImageSelect> selectedFile = new ArrayList<>();
        for (int j = 0; j < imageSelectList.size(); j++) {
            ImageSelect imageSelectData=imageSelectList.get(j);
            for (int i = 0; i < idArray.length; i++) {
                String imageId=idArray[i];
                if (imageSelectData.getImageData().getImage_id().equalsIgnoreCase(imageId)) {
                    imageSelectData.setTag(jsonObject.get("name").getAsString());
                    selectedFile.add(imageSelectData);

                }
            }
        }
        try {
            attachmentMap.get(jsonObject.get("name").getAsString()).addAll(selectedFile);
        }catch (Exception e){
            e.printStackTrace();

        }
        recycleListView = new RecyclerView(this);
        recycleListView.setPadding(5, 5, 5, 5);
        recycleListView.setLayoutParams(layoutParams);
        horizontalListAdapter = new ImageSliderFormaAndCheckListAdapter(BasicFormActivity.this, selectedFile, jsonObject.get("name").getAsString());
        // The tag holds the saved id list, and the content description holds the question name
        // that updateFileRecyclerView matches on.
        recycleListView.setTag(id);
        recycleListView.setContentDescription(jsonObject.get("name").getAsString());
        recycleListView.setLayoutManager(new LinearLayoutManager(BasicFormActivity.this, RecyclerView.HORIZONTAL, false));
        recycleListView.setNestedScrollingEnabled(false);
        recycleListView.setAdapter(horizontalListAdapter);
        return recycleListView;
    }






    /**
     * Question label rendered as HTML. A label whose required is "1" or "true" gets a red asterisk
     * in front.
     */
    public TextView createTextlable(JsonObject singleData) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, 0, 0, 0);


        TextView myTextView = new TextView(this);

        myTextView.setTextColor(getResources().getColor(R.color.demo));
        try {
            if (singleData.has("required")) {
                if(singleData.get("required").getAsString().equalsIgnoreCase("1") || singleData.get("required").getAsString().equalsIgnoreCase("true")){
                    myTextView.setText(Html.fromHtml("<font color=#d32f2f>* </font> <font color=#9F5C5C5C>"+singleData.get("label").getAsString()+"</font>"));
                }else{
                    myTextView.setText(Html.fromHtml(singleData.get("label").getAsString()));
                }
            }else{
                myTextView.setText(Html.fromHtml(singleData.get("label").getAsString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        myTextView.setLayoutParams(params);

        return myTextView;
    }

    /**
     * Plain transparent edit text, enabled according to isEnable; singleData is not read.
     */
    public CustomEditText createEditText(JsonObject singleData) {

        CustomEditText editText = new CustomEditText(this);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setBackgroundColor(getResources().getColor(R.color.transperent));
        editText.setEnabled(isEnable);


        return editText;
    }

    public CustomEditText createEditTextNumber(JsonObject singleData) {

        CustomEditText editText = new CustomEditText(this);
        editText.setHint(Html.fromHtml(singleData.get("min").getAsString()));
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setBackgroundColor(getResources().getColor(R.color.transperent));
        editText.setEnabled(isEnable);


        return editText;
    }



    /**
     * Builds one checkbox per option and, when other is "1" or "true", an Other box with a text
     * field. Saved values are matched against the option values, and whatever is left becomes the
     * Other text. The views are registered as the options, then the Other box, then its field, an
     * order that saving and validation rely on.
     */
    public void createCheckboxGroup(JsonObject singleData) {
        final com.torvenor.model.formsAndCheckEditData clss = new com.torvenor.model.formsAndCheckEditData();


        JsonArray values = singleData.getAsJsonArray("values").getAsJsonArray();
        ArrayList<View> viewGroups = new ArrayList<>();
        String whichValyes = "";
        try {
            whichValyes = getValue(singleData.get("name").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String rawValue = whichValyes;
        // Quotes and brackets are stripped and the rest is split on commas, e.g. ["Red","Blue"]
        // gives Red and Blue.
        whichValyes = whichValyes.replace("\"", "").replace("[", "").replace("]", "");
        ArrayList<String> stringArrayList = new ArrayList<>();
        // Without a comma the whole text is one value, even when it is empty.
        if (whichValyes.indexOf(",") != -1) {
            String str[] = whichValyes.split(",");
            for (int i = 0; i < str.length; i++) {
                stringArrayList.add(str[i].trim());
            }
        } else {
            stringArrayList.add(whichValyes);
        }
        JsonParser jsonParser = new JsonParser();


        for (int t = 0; t < values.size(); t++) {
            JsonObject jsonObject = values.get(t).getAsJsonObject();
            CheckBox myCheckBox = new CheckBox(this);
            myCheckBox.setText(Html.fromHtml(jsonObject.get("label").getAsString()));
            myCheckBox.setTextColor(Color.BLACK);


            myCheckBox.setGravity(Gravity.CENTER_VERTICAL);

            whichValyes = whichValyes.replace("\"", "").replace("[", "").replace("]", "");
            boolean ischechehed = false;
            JsonArray jsonElement=null;
            try {
                jsonElement = (JsonArray) jsonParser.parse(rawValue);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The option's own selected flag sets the default; a saved match below can only
                // turn a box on.
                String isselcted = jsonObject.get("selected").getAsString();
                if (isselcted.equalsIgnoreCase("true") || isselcted.equalsIgnoreCase("1")) {
                    ischechehed = true;
                } else {
                    ischechehed = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                ischechehed = false;
            }

            // a box is checked when its value is among the saved values; matched values
            // are taken out so that what is left belongs to the "Other" field
            try {
                if (!whichValyes.equalsIgnoreCase("")) {


                    String mm[]=whichValyes.split(",");

                    for (int i = 0; i < mm.length; i++) {
                        // Matching ignores case and spaces at the ends. For example, saved "Red,
                        // Custom" with options Red and Blue checks Red and leaves Custom for the
                        // Other field.
                        if (jsonObject.get("value").getAsString().trim().equalsIgnoreCase(mm[i].trim())) {
                            ischechehed = true;

                            stringArrayList.remove(mm[i].trim());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            myCheckBox.setEnabled(isEnable);
            myCheckBox.setChecked(ischechehed);
            boolean finalIschechehed = ischechehed;

            myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The form counts as changed only when a box differs from how it was loaded.
                    if (b != finalIschechehed) {
                        canSave = true;
                    }
                }
            });

            mainLayout.addView(myCheckBox);
            viewGroups.add(myCheckBox);


        }


        String isALink = "";
        try {
            isALink = singleData.get("other").getAsString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ischechehed = false;
        // The Other text field is hidden until its box is checked.
        if (isALink.equalsIgnoreCase("1") || isALink.equalsIgnoreCase("true")) {
            try {
                CheckBox myCheckBox = new CheckBox(this);
                myCheckBox.setText("Other");
                myCheckBox.setTextColor(getResources().getColor(R.color.labelcolor));
                whichValyes = whichValyes.replace("\"", "").replace("[", "").replace("]", "");
                CustomEditText editText = new CustomEditText(this);
                editText.setTextColor(getResources().getColor(R.color.labelcolor));
                editText.setBackgroundColor(getResources().getColor(R.color.transperent));
                Drawable myIcon = getResources().getDrawable(R.drawable.sqaure_button_gray);
                editText.setBackgroundDrawable(myIcon);
                editText.setPadding(10, 10, 10, 10);
                editText.setEnabled(isEnable);

                editText.setVisibility(View.GONE);

                myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            editText.setVisibility(View.VISIBLE);

                        } else {
                            editText.setVisibility(View.GONE);

                        }
                    }
                });

                ischechehed = false;

                // Only the first leftover value is shown in the Other field. With no leftover, the
                // box stays unchecked and the field hidden.
                if (stringArrayList.size() != 0) {
                    if (!stringArrayList.get(0).equalsIgnoreCase("")) {
                        editText.setVisibility(View.VISIBLE);
                        ischechehed = true;
                        editText.setText(stringArrayList.get(0));
                    }


                }


                myCheckBox.setEnabled(isEnable);
                myCheckBox.setChecked(ischechehed);

                mainLayout.addView(myCheckBox);
                mainLayout.addView(editText);
                viewGroups.add(myCheckBox);
                viewGroups.add(editText);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        clss.setViewList(viewGroups);
        clss.setData(singleData);
        formViewList.add(clss);


    }




    /**
     * Action dialog for a record: share the PDF, view the PDF, and delete for the main admin user
     * only. The status and e-mail entries are hidden.
     */
    public void SelectImportItem() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.select_action);

        TextView viewpdf = dialog.findViewById(R.id.txtviewpdf);
        TextView emailpdf = dialog.findViewById(R.id.txtemailpdf);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);

        TextView txtChangeStatus = dialog.findViewById(R.id.txtChangeStatus);
        View viewChnagestatus = dialog.findViewById(R.id.viewChnagestatus);


        txtChangeStatus.setVisibility(View.GONE);
        viewChnagestatus.setVisibility(View.GONE);

        TextView txtShareImage = dialog.findViewById(R.id.txtShareImage);

        TextView txtDeleteItem = dialog.findViewById(R.id.txtDeleteItem);
        txtDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent intent = new Intent(BasicFormActivity.this, DeleteRecordActivity.class);
                try {
                    intent.putExtra("modualkey", "forms_checklist");
                    intent.putExtra("key", formsAndCheckListData.getChecklist_id());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // DeleteRecordActivity answers under request code 210, and a result of 10 closes
                // this screen.
                startActivityForResult(intent, 210);
                dialog.cancel();
            }
        });

        if (loginUserData.getIs_main_admin_user().equalsIgnoreCase("1")) {
            txtDeleteItem.setVisibility(View.VISIBLE);
        } else {
            txtDeleteItem.setVisibility(View.GONE);
        }


        txtShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Shares the record's PDF using its email subject.
                getpdfUrl(BasicFormActivity.this, "FormChecklist", formsAndCheckListData.getChecklist_id(), "", formsAndCheckListData.getEmail_subject());

                dialog.cancel();
            }
        });

        viewpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the header PDF button so both paths open the same viewer.
                viewPdfBtn.performClick();
                dialog.cancel();
            }
        });
        emailpdf.setVisibility(View.GONE);
        emailpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailpdfbtn.performClick();
                dialog.cancel();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();


    }


    /**
     * Handles the bottom sheet actions: share the PDF, view it, delete the record under request
     * code 210, or create a share link for this module's web page.
     */
    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(BasicFormActivity.this, "FormChecklist",
                    formsAndCheckListData.getChecklist_id(), "",
                    formsAndCheckListData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            viewPdfBtn.performClick();
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(BasicFormActivity.this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "forms_checklist");
                intent.putExtra("key", formsAndCheckListData.getChecklist_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(BasicFormActivity.this, menuModule.getModule_key(), menuModule.getWeb_page(), formsAndCheckListData.getChecklist_id());
        }
    }

    /**
     * Takes the basic_form action list and hides delete for users other than the main admin.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> arrayList = ActionView.getActionList(ActionView.ModuleClass.basic_form);
        for (int i = 0; i < arrayList.size(); i++) {
            ActionView view = arrayList.get(i);

            if (view.getId() == ActionView.ActionId.delete.getId()) {
                view.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            list.add(view);
        }
        return list;
    }

    /**
     * Binds the toolbar and sets its mode. Editing, or a new form, shows Save and Cancel; a
     * template outside edit mode swaps Cancel for the back arrow. A stored record in preview shows
     * the action buttons instead. The listeners are set again on every call.
     */
    private void setToolBar() {
        textTitle = findViewById(R.id.textTitle);
        saveBtn = findViewById(R.id.SaveBtn);
        cancel = findViewById(R.id.cancel);
        iv_action_black = (ImageView) findViewById(R.id.iv_action_black);
        iv_action_edit = (ImageView) findViewById(R.id.iv_action_edit);
        iv_action_action = (ImageView) findViewById(R.id.iv_action_action);
        ll_action_button = (LinearLayout) findViewById(R.id.ll_action_button);

        if (isEdit) {
            textTitle.setText(languageHelper.getStringFromString("Form & Checklist"));
        } else {
            textTitle.setText(languageHelper.getStringFromString("Form & Checklist"));
        }

        if (isEditMode || !isEdit) {
            ll_action_button.setVisibility(View.GONE);
            iv_action_black.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);

            if (!isEditMode) {
                if (formsAndCheckListData != null) {
                    // Here checkIdIsEmpty on company_id decides whether the form counts as a
                    // template.
                    if (BaseActivity.checkIdIsEmpty(formsAndCheckListData.getCompany_id())) {
                        cancel.setVisibility(View.GONE);
                        iv_action_black.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            saveBtn.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            ll_action_button.setVisibility(View.VISIBLE);
            iv_action_black.setVisibility(View.VISIBLE);
        }

        // Pencil: enter edit mode, redraw the toolbar, then click save, whose preview branch calls
        // enableView.
        iv_action_edit.setOnClickListener(view -> {
            isEditMode = true;
            setToolBar();
            saveBtn.performClick();
        });

        iv_action_action.setOnClickListener(view -> {
            // isBaseOpen stops a second sheet from opening while one is already shown.
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), BasicFormActivity.this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), BasicFormActivity.this.getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(view -> {
            onBackpressedWithExit();
        });

    }

    /**
     * Binds the header, buttons and signature pad, wires their listeners, loads the status list
     * and sets the screen up for a new or stored form. It runs before createView, which relies on
     * these views.
     */
    public void initView() {
        titleSignature = findViewById(R.id.titleSignature);
        mainLayout = findViewById(R.id.rootView);
        mClearButton = findViewById(R.id.clear_button);
        mSaveButton = findViewById(R.id.save_button);
        hintText = findViewById(R.id.hintText);

        txtProject = findViewById(R.id.txtProject);
        txtEquipment = findViewById(R.id.txtEquipment);
        txtGeneratedBy = findViewById(R.id.txtGeneratedBy);
        txtStatus = findViewById(R.id.txtStatus);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);

        SubmitBtn = findViewById(R.id.SubmitBtn);
        signatureViewLaout = findViewById(R.id.signatureViewLaout);
        favBtn = findViewById(R.id.favBtn);
        favImageBtn = findViewById(R.id.favImageBtn);
        copybtn = findViewById(R.id.copybtn);
        CompanyLaout = findViewById(R.id.CompanyLaout);
        editTitle = findViewById(R.id.editTitle);
        editTitlePriview = findViewById(R.id.editTitlePriview);
        editdesc = findViewById(R.id.editdesc);
        editStatus = findViewById(R.id.editStatus);
        projectLaouts = findViewById(R.id.projectLaouts);
        equtLayout = findViewById(R.id.equtLayout);
        layoutStatus = findViewById(R.id.layoutStatus);
        relaAssignedTo = findViewById(R.id.relaAssignedTo);
        formLaouts = findViewById(R.id.formLaouts);
        pdfLaout = findViewById(R.id.pdfLaout);
        layoutFormName = findViewById(R.id.layoutFormName);
        layoutFormNamePriview = findViewById(R.id.layoutFormNamePriview);
        statusLaout = findViewById(R.id.statusLaout);
        viewPdfBtn = findViewById(R.id.viewPdfBtn);
        emailpdfbtn = findViewById(R.id.emailpdfbtn);
        txtSubmitedBy = findViewById(R.id.txtSubmitedBy);
        editLastEdited = findViewById(R.id.editLastEdited);
        spinnerStatus = findViewById(R.id.spinnerStatus);
        layoutItemImport = findViewById(R.id.layoutItemImport);
        txtItem = findViewById(R.id.txtItem);

        txtItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        titleSignature.setTextColor(getResources().getColor(R.color.demo));
        viewPdfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent intent = new Intent(BasicFormActivity.this, PDFViewActivty.class);
                intent.putExtra("screen", "form_checklist");
                intent.putExtra("id", formsAndCheckListData.getChecklist_id());
                intent.putExtra("title", "Forms & Checklist Report");
                intent.putExtra("subject", formsAndCheckListData.getEmail_subject());
                // Only an all-digit project id reaches the PDF view; for example "58" is passed,
                // while "" or "abc" sends no project.
                if (!checkIdIsEmpty(formsAndCheckListData.getProject_id()) && formsAndCheckListData.getProject_id().matches("[0-9]+")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", formsAndCheckListData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivity(intent);
            }
        });
        emailpdfbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent intent = new Intent(BasicFormActivity.this, SelectDirectory.class);
                intent.putExtra("screen", "form_checklist");
                intent.putExtra("id", formsAndCheckListData.getChecklist_id());
                intent.putExtra("subject", formsAndCheckListData.getEmail_subject());
                intent.putExtra("isEdit", true);
                intent.putExtra("ForEmail", true);
                startActivity(intent);
            }
        });
        // Opens the directory to choose the assignee. It does nothing in preview or while another
        // picker is open.
        txtAssignedTo.setOnClickListener(view -> {

            if (!isEnable || isBaseOpen) {
                return;
            }

            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            try {
                // An assignee shown in the field is rebuilt from its user id; an empty field
                // clears the assignee.
                if (txtAssignedTo.getText().length() > 0) {
                    Employee data = new Employee();
                    data.setCompany_id(formsAndCheckListData.getCompany_id());
                    data.setUser_id(selectedBillTo.getUser_id());
                    selectedBillTo = data;
                } else {
                    selectedBillTo = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // The current assignee seeds the directory's selection, and the result comes back
                // under request code 1700.
                LinkedHashMap<String, Employee> initialSelectedBillToHashMap = new LinkedHashMap<>();
                try {
                    initialSelectedBillToHashMap.put(selectedBillTo.getUser_id(), selectedBillTo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConstantData.seletedHashMap = initialSelectedBillToHashMap;
                Intent intent = new Intent(this, SelectDirectory.class);
                intent.putExtra("additionalContect", false);
                intent.putExtra("isEdit", isEnable);
                intent.putExtra("selectedSpiner", "formandCheckListAssing");
                try {
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                        intent.putExtra("isProjectVisible", true);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivityForResult(intent, 1700);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Toggles the favourite when the module grants write access. A form with company_id "0"
        // goes through favToCompany, any other through AddTofavourite. An is_favorite of "0" asks
        // for "1"; anything else asks for "0".
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    return;
                }
                try {
                    if (!formsAndCheckListData.getCompany_id().equalsIgnoreCase("0")) {

                        if (formsAndCheckListData.getIs_favorite().equalsIgnoreCase("0")) {
                            AddTofavourite("1");

                        } else {
                            AddTofavourite("0");
                        }
                    } else {

                        if (formsAndCheckListData.getIs_favorite().equalsIgnoreCase("0")) {
                            favToCompany("1");

                        } else {
                            favToCompany("0");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Same handling as favBtn, for taps on the star image itself.
        favImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    return;
                }
                try {
                    if (!formsAndCheckListData.getCompany_id().equalsIgnoreCase("0")) {

                        if (formsAndCheckListData.getIs_favorite().equalsIgnoreCase("0")) {
                            AddTofavourite("1");

                        } else {
                            AddTofavourite("0");
                        }
                    } else {

                        if (formsAndCheckListData.getIs_favorite().equalsIgnoreCase("0")) {
                            favToCompany("1");

                        } else {
                            favToCompany("0");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        copybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToCompany();

            }

        });
        favButton();
        projectSpiner();
        scrollview = findViewById(R.id.scrollview);

        // Outside edit mode, or on a new form, Cancel goes straight to setToPreview, which closes
        // a new form. In edit mode it asks first when canSave is set.
        cancel.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (!isEnable || isNewForm) {
                setToPreview();
                return;
            }
            if (canSave) {
                changesDialog();
            } else {
                setToPreview();
            }

        });
        // Submitting needs a form name and every required answer. CheckValidation returns true
        // when an answer is missing, hence the negation.
        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkIdIsEmpty(editTitle)) {
                    ContractorApplication.showToast(BasicFormActivity.this, "Please Enter Form Name", false);
                    return;
                }
                if (!CheckValidation()) {
                    dialogboxSubmit();
                } else {

                    ContractorApplication.showToast(BasicFormActivity.this, "Please Enter Required Data", false);
                }
            }
        });
        // Two roles: in preview it enters edit mode and relabels the buttons; in edit mode it
        // saves.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEnable) {
                    formLaouts.setVisibility(View.GONE);
                    projectLaouts.setVisibility(View.VISIBLE);
                    statusLaout.setVisibility(View.GONE);
                    layoutFormNamePriview.setVisibility(View.GONE);
                    layoutFormName.setVisibility(View.VISIBLE);
                    enableView();
                    saveBtn.setText("Save");
                    cancel.setText("Cancel");
                    cancel.setVisibility(View.VISIBLE);
                    iv_action_black.setVisibility(View.GONE);
                } else {

                    int position = 0;
                    try {
                        // The status comes from the spinner position. Position 0 leaves statusId
                        // empty, so the first status in the list never takes the submit path.
                        position = spinnerStatus.getSelectedItemPosition();

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    String statusId = "";
                    if (position != 0) {

                        try {
                            statusId = statusTypeList.get(position).getType_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // status "229" goes through the submit dialog instead of a plain save
                    if (statusId.equalsIgnoreCase("229")) {
                        if (checkIdIsEmpty(editTitle)) {
                            ContractorApplication.showToast(BasicFormActivity.this, "Please Enter Form Name", false);
                            return;
                        }
                        if (!CheckValidation()) {
                            dialogboxSubmit();
                        } else {

                            ContractorApplication.showToast(BasicFormActivity.this, "Please Enter false Data", true);
                        }
                        return;
                    } else if (checkIdIsEmpty(editTitle)) {
                        ContractorApplication.showToast(BasicFormActivity.this, "Please Enter Form Name", false);
                        return;
                    }
                    // A plain save sends is_locked "0", and the form stays open for more editing.
                    if (!CheckValidation()) {
                        startprogressdialog();
                        saveOrUpdateViewData("0", null);
                    } else {

                        ContractorApplication.showToast(BasicFormActivity.this, "Please Enter Required Data", false);
                    }
                }
            }
        });
        noAccessMsg = findViewById(R.id.noAccessMsg);
        formLaouts.setVisibility(View.GONE);
        projectLaouts.setVisibility(View.GONE);
        copybtn.setVisibility(View.GONE);
        favBtn.setVisibility(View.GONE);
        // New forms hide equipment, status and assignee. Stored ones show who created them and
        // start in preview.
        if (isNewForm) {
            String date = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            String time = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            equtLayout.setVisibility(View.GONE);
            layoutStatus.setVisibility(View.GONE);
            relaAssignedTo.setVisibility(View.GONE);
        } else {
            try {
                editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(), formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            isEnable = false;
        }

        txtEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent intent = new Intent(BasicFormActivity.this, EquipmentDialog.class);
                intent.putExtra("screen", "formandChecklist");
                startActivityForResult(intent, 98);
            }
        });
        // ConstantData.getData runs first, then the stored login payload is parsed, and
        // loginUserData and the status list are read from it.
        ConstantData.getData(BasicFormActivity.this);
        Gson gson = new Gson();
        try {
            ConstantData.loginUserData = gson.fromJson(
                    ConstantData.LOGIN_PREF_DATA.data,
                    LoginUserData.class);
            loginUserData = ConstantData.loginUserData.getData().getUser();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only checklist_status types go to the status spinner, in payload order.
        ArrayList<Types> statusArrayList = ConstantData.loginUserData.getData().getTypes();
        for (int i = 0; i < statusArrayList.size(); i++) {

            Types dd = statusArrayList.get(i);
            if (dd.getType().equalsIgnoreCase("checklist_status")) {
                statusTypeList.add(dd);
            }
        }

        StatusFormCheckListDialogAdapter statusDialogAdapter = new StatusFormCheckListDialogAdapter(this, statusTypeList);
        spinnerStatus.setAdapter(statusDialogAdapter);
        // Not isEdit: the form is a template or company form opened to fill in.
        if (!isEdit) {
            pdfLaout.setVisibility(View.GONE);
            layoutItemImport.setVisibility(View.GONE);

            txtProject.setEnabled(false);
            txtEquipment.setEnabled(false);
            editTitle.setEnabled(false);
            editTitlePriview.setEnabled(false);
            txtStatus.setEnabled(false);
            projectLaouts.setVisibility(View.GONE);
            formLaouts.setVisibility(View.VISIBLE);
            txtAssignedTo.setEnabled(false);
            layoutFormNamePriview.setVisibility(View.VISIBLE);
            layoutFormName.setVisibility(View.GONE);
            SubmitBtn.setVisibility(View.GONE);
            try {
                if (!formsAndCheckListData.getCompany_id().equalsIgnoreCase("0")) {
                    statusLaout.setVisibility(View.VISIBLE);
                }
                // company_id "0" marks a template that can only be copied or favourited. Any other
                // company form is offered for use with Use and Back labels, and the current user
                // is shown as the creator.
                if (formsAndCheckListData.getCompany_id().equalsIgnoreCase("0")) {
                    saveBtn.setVisibility(View.GONE);
                    copybtn.setVisibility(View.VISIBLE);
                    favBtn.setVisibility(View.VISIBLE);
                } else {
                    copybtn.setVisibility(View.GONE);
                    favBtn.setVisibility(View.VISIBLE);
                    isNew = true;
                    saveBtn.setText("Use");
                    cancel.setText("Back");
                    projectLaouts.setVisibility(View.GONE);
                    SubmitBtn.setVisibility(View.GONE);

                    Employee genratedByData = new Employee();
                    genratedByData.setFirst_name(loginUserData.getFirst_name());
                    genratedByData.setLast_name(loginUserData.getLast_name());
                    genratedByData.setCompany_id(loginUserData.getCompany_id());
                    genratedByData.setUser_id(loginUserData.getUser_id());
                    txtGeneratedBy.setText(genratedByData.getFirst_name() + " " + genratedByData.getLast_name());

                    // The project comes from MainActivity's selection, and an explicit fromProject
                    // extra overrides it.
                    if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                        selectedProject = mainAvtivity.selectedProject;
                        txtProject.setText(selectedProject.getProject_name());
                    }

                    if (getIntent().hasExtra("fromProject")) {
                        selectedProject = new ProjectData();
                        selectedProject.setId(getIntent().getStringExtra("project_id"));
                        selectedProject.setProject_name(getIntent().getStringExtra("project_name"));
                        txtProject.setText(selectedProject.getProject_name());
                    }

                    disableView_NewForm();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Stored record: select its status, show the editable title layout and start in
            // preview.
            layoutFormName.setVisibility(View.GONE);
            layoutFormNamePriview.setVisibility(View.VISIBLE);
            try {
                // A status with no match leaves the spinner at position 0.
                int index = 0;
                for (int i = 0; i < statusTypeList.size(); i++) {
                    Types dd = statusTypeList.get(i);
                    if (dd.getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                        index = i;
                    }
                }
                spinnerStatus.setSelection(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pdfLaout.setVisibility(View.GONE);
            layoutItemImport.setVisibility(View.GONE);
            statusLaout.setVisibility(View.GONE);
            layoutFormNamePriview.setVisibility(View.GONE);
            layoutFormName.setVisibility(View.VISIBLE);
            projectLaouts.setVisibility(View.VISIBLE);
            saveBtn.setText("Edit");
            txtProject.setEnabled(false);
            txtEquipment.setEnabled(false);
            editTitle.setEnabled(false);
            editTitlePriview.setEnabled(false);
            txtStatus.setEnabled(false);
            isEditMode = false;
            setToolBar();
            hideArrowIcon();
            try {
                // Without write access, the save and action buttons are hidden and a message is
                // shown: the short one when the company has module access, the long one otherwise.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        noAccessMsg.setText(application.getShort_message());

                    } else {
                        noAccessMsg.setText(application.getLong_message());
                    }

                    saveBtn.setVisibility(View.GONE);
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    noAccessMsg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // While isNew is set, the next selection clears it without marking a change; later
                // selections in edit mode mark the form changed.
                txtStatus.setText("" + statusTypeList.get(position).getName());

                if (isEnable && !isNew) {
                    canSave = true;
                }
                isNew = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        txtStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(BasicFormActivity.this);
                spinnerStatus.performClick();
            }
        });
        txtProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isBaseOpen keeps a second picker from opening. The header project returns under
                // request code 200.
                if (isBaseOpen) {
                    return;
                }

                isBaseOpen = true;

                hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent intent = new Intent(BasicFormActivity.this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "forms");
                intent.putExtra("CompletedProjectVisible", projectsModules.getForms_checklist());
                startActivityForResult(intent, 200);
            }
        });
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the pad's drawing to the gallery as a JPG and falls back to SVG; the toast
                // reports which format worked.
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                String str = "";
                if (addJpgSignatureToGallery(signatureBitmap))
                    str = "Signature saved into the Gallery";
                else {
                    if (addSvgSignatureToGallery(mSignaturePad.getSignatureSvg()))
                        str = "SVG Signature saved into the Gallery";
                    else
                        str = "Unable to store the signature";
                }
                ContractorApplication.showToast(BasicFormActivity.this, str, true);
            }
        });

        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSignaturePad.clear();
            }
        });
        // The pad is looked up after the button listeners are set, which is enough because they
        // read it only when clicked.
        mSignaturePad = findViewById(R.id.signature_pad2);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                hintText.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                hintText.setVisibility(View.VISIBLE);

                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });
        // Date fields use the user's date format, and the one shared picker is built here.
        dateFormatter= new CustomDateFormat(application.getDateFormat());
        setStartDateTimeField();
    }
    /**
     * A 3-pixel grey line placed between questions.
     */
    public TextView seprator() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);
        TextView vw = new TextView(BasicFormActivity.this);
        vw.setHeight(3);
        vw.setLayoutParams(params);
        vw.setBackgroundColor(getResources().getColor(R.color.line_gray));
        return vw;
    }

    /**
     * Builds the radio group of a radio question and, when other is "1" or "true", an Other option
     * with a text field. The view list holds the option buttons, then Other, then its field. With
     * options A, B and C the Other button is at index 3 of 5, size minus 2, which is where saving
     * and validation look.
     */
    private void createRadioButton(LinearLayout mLinearLayout, JsonObject questionsDataObj) {
        ArrayList<View> viewList = new ArrayList<>();
        RadioGroup radioGroup = new RadioGroup(BasicFormActivity.this);
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        boolean boolselected = false;
        // rb has one extra slot for the Other button.
        JsonArray jsonArr = questionsDataObj.getAsJsonArray("values").getAsJsonArray();
        RadioButton[] rb = new RadioButton[jsonArr.size() + 1];

        String otherValue = "";
        try {
            otherValue = getValue(questionsDataObj.get("name").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
            otherValue = "";
        }
        boolean isvisible = false;
        for (int i = 0; i < jsonArr.size(); i++) {
            JsonObject valueObj = jsonArr.get(i).getAsJsonObject();
            try {
                if (valueObj.has("selected")) {
                    String selectedVal = valueObj.get("selected").getAsString();
                    if (selectedVal.equalsIgnoreCase("1") || selectedVal.equalsIgnoreCase("true")) {
                        boolselected = true;
                    } else {
                        boolselected = false;
                    }
                } else {

                    boolselected = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                boolselected = false;
            }
            rb[i] = new CustomLanguageRadioButton(BasicFormActivity.this);
            rb[i].setText(valueObj.get("label").getAsString());
            // Ids start at 100 so each button in the group has its own id; saving uses positions
            // in the view list, not these ids.
            rb[i].setId(i + 100);
            rb[i].setEnabled(isEnable);
            rb[i].setTextColor(Color.BLACK);

            if (!isEnable) {
                rb[i].setButtonTintList(ContextCompat.getColorStateList(this, R.color.labelcolor));
            }
            // a stored answer overrides the default selection
            if (!otherValue.equalsIgnoreCase("")) {
                // A stored answer that matches an option selects only that option and marks the
                // answer as found.
                if (valueObj.get("value").getAsString().equalsIgnoreCase(otherValue)) {
                    boolselected = true;
                    isvisible = true;
                } else {
                    boolselected = false;
                }
            }
            // Any tap marks the form changed, even on the button that was already selected.
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    canSave = true;
                }
            });
            rb[i].setChecked(boolselected);

            radioGroup.addView(rb[i]);
            viewList.add(rb[i]);


        }
        String other = "";
        try {
            other = questionsDataObj.get("other").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
            other = "";
        }
        if (!other.equalsIgnoreCase("1") && !other.equalsIgnoreCase("true")) {
            mLinearLayout.addView(radioGroup);
        } else {
            try {
                jsonArr.get(jsonArr.size()).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                rb[jsonArr.size()] = new CustomLanguageRadioButton(BasicFormActivity.this);
                rb[jsonArr.size()].setText("Other");
                rb[jsonArr.size()].setId(jsonArr.size() + 100);
                rb[jsonArr.size()].setEnabled(isEnable);

                rb[jsonArr.size()].setTextColor(Color.BLACK);

                if (!isEnable) {
                    rb[jsonArr.size()].setButtonTintList(ContextCompat.getColorStateList(this, R.color.labelcolor));
                }

                final View customLayout = LayoutInflater.from(BasicFormActivity.this).inflate(
                        R.layout.edit_text_view, null);

                final CustomEditText mTextView = customLayout.findViewById(R.id.notes_view);
                mTextView.setVisibility(View.GONE);
                mTextView.setEnabled(isEnable);
                setMultiNoteListener(mTextView);
                // a stored answer matching none of the options is a free-text "Other" answer
                if (!otherValue.equalsIgnoreCase("") && !isvisible) {
                    mTextView.setVisibility(View.VISIBLE);
                    mTextView.setText(otherValue);

                    rb[jsonArr.size()].setChecked(true);
                }
                radioGroup.addView(rb[jsonArr.size()]);
                viewList.add(rb[jsonArr.size()]);

                mLinearLayout.addView(radioGroup);
                rb[jsonArr.size()].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            canSave = true;

                            mTextView.setVisibility(View.VISIBLE);
                            mTextView.setCursorVisible(true);
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            // Forces the keyboard open on the Other field so the answer can be
                            // typed at once.
                            imm.toggleSoftInputFromWindow(mTextView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                            mTextView.requestFocus();
                        } else {
                            mTextView.setVisibility(View.GONE);
                        }
                    }
                });
                viewList.add(mTextView);
                mLinearLayout.addView(mTextView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        formsAndCheckEditData.setViewList(viewList);
        formsAndCheckEditData.setData(questionsDataObj);
        formViewList.add(formsAndCheckEditData);
    }

    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Pictures/albumName on external storage. mkdirs also returns false when the folder
     * already exists, so the log line alone does not mean a failure.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Writes the signature as JPEG at quality 80 into photo.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // JPEG has no alpha, so draw the signature on a white background
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * Names the file Signature_ followed by the current time in milliseconds and .jpg, then asks
     * the media scanner to index it. Returns false if writing fails.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = true;
        try {
            File photo = new File(getAlbumStorageDir("SignaturePad"),
                    String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Broadcasts the new file to the media scanner so it appears in the gallery.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(photo));
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Writes the pad's SVG text to Signature_ plus milliseconds plus .svg and indexes it. Returns
     * false if writing fails.
     */
    public boolean addSvgSignatureToGallery(String signatureSvg) {
        boolean result = true;
        try {
            File svgFile = new File(getAlbumStorageDir("SignaturePad"),
                    String.format("Signature_%d.svg", System.currentTimeMillis()));
            try (OutputStream stream = new FileOutputStream(svgFile);
                 OutputStreamWriter writer = new OutputStreamWriter(stream)) {
                writer.write(signatureSvg);
                writer.close();
                stream.flush();
                stream.close();
            }
            scanMediaFile(svgFile);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Routes picker and upload results back to their questions. FilePicker sees every result
     * first. While signatureButton is set, results go to it instead of the switch below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FilePicker.getInstance()
                .onActivityResult(this, requestCode, resultCode, data);
        if (signatureButton != null) {
            SignatureButton.handleDataIntent(signatureButton, requestCode, resultCode, data);
        } else {

            // Any result that reaches the switch marks the form changed, even one from a cancelled
            // picker.
            canSave = true;
            switch (requestCode) {
                case 212:
                    if (resultCode == 10) {
                        // Contractor picks come back in the shared map, which is taken and reset.
                        // forQuestion names the field; the names (up to two, else a count) are
                        // shown and the map is stored on the field's handler.
                        LinkedHashMap<String, Employee> tempHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String forQuestion = "Contractor";
                        if (data != null) {
                            forQuestion = data.getStringExtra("forQuestion");
                        }
                        String values = "";
                        if (tempHashMap.size() != 0) {
                            for (String key : tempHashMap.keySet()) {
                                Employee employee = tempHashMap.get(key);
                                if (values.equalsIgnoreCase("")) {
                                    values = getName(employee);
                                } else {
                                    values = values + ", " + getName(employee);
                                }
                            }
                            if (tempHashMap.size() <= 2) {
                                setData(forQuestion, values);
                            } else {
                                setData(forQuestion, tempHashMap.size() + " Selected");

                            }
                        } else {
                            setData(forQuestion, "");
                        }
                        setDataHash(forQuestion, tempHashMap);
                    }
                    break;
                // Customer & Lead picks are handled the same way as contractor picks.
                case 213:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> tempHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String forQuestion = "Projects";
                        if (data != null) {
                            forQuestion = data.getStringExtra("forQuestion");
                        }
                        String values = "";
                        if (tempHashMap.size() != 0) {
                            for (String key : tempHashMap.keySet()) {
                                Employee employee = tempHashMap.get(key);
                                if (values.equalsIgnoreCase("")) {
                                    values = getName(employee);
                                } else {
                                    values = values + ", " + getName(employee);
                                }
                            }
                            if (tempHashMap.size() <= 2) {
                                setData(forQuestion, values);
                            } else {
                                setData(forQuestion, tempHashMap.size() + " Selected");

                            }
                        } else {
                            setData(forQuestion, "");
                        }
                        setDataHash(forQuestion, tempHashMap);
                    }
                    break;
                // Customer picks are handled the same way as contractor picks.
                case 214:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> tempHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String forQuestion = "Customers";
                        if (data != null) {
                            forQuestion = data.getStringExtra("forQuestion");
                        }
                        String values = "";
                        if (tempHashMap.size() != 0) {
                            for (String key : tempHashMap.keySet()) {
                                Employee employee = tempHashMap.get(key);
                                if (values.equalsIgnoreCase("")) {
                                    values = getName(employee);
                                } else {
                                    values = values + ", " + getName(employee);
                                }
                            }
                            if (tempHashMap.size() <= 2) {
                                setData(forQuestion, values);
                            } else {
                                setData(forQuestion, tempHashMap.size() + " Selected");

                            }
                        } else {
                            setData(forQuestion, "");
                        }
                        setDataHash(forQuestion, tempHashMap);
                    }
                    break;
                // Employee picks are handled the same way as contractor picks.
                case 211:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> tempHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String forQuestion = "Employees";
                        if (data != null) {
                            forQuestion = data.getStringExtra("forQuestion");
                        }
                        String values = "";
                        if (tempHashMap.size() != 0) {
                            for (String key : tempHashMap.keySet()) {
                                Employee employee = tempHashMap.get(key);
                                if (values.equalsIgnoreCase("")) {
                                    values = getName(employee);
                                } else {
                                    values = values + ", " + getName(employee);
                                }
                            }
                            if (tempHashMap.size() <= 2) {
                                setData(forQuestion, values);
                            } else {
                                setData(forQuestion, tempHashMap.size() + " Selected");

                            }
                        } else {
                            setData(forQuestion, "");
                        }
                        setDataHash(forQuestion, tempHashMap);
                    }
                    break;
                // A confirmed delete refreshes the lists elsewhere and closes this screen.
                case 210:
                    if (resultCode == 10) {
                        try{
                            EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        finish();
                    }
                    break;
                // A single pick arrives in the data extra; a multi pick comes through the
                // application's equipment map, which is then cleared.
                case RequestCodes.EQUIPMENT_SELECTOR:
                    if (resultCode == 10 && data != null) {
                        String forQuestion = "";
                        LinkedHashMap<String, EquipmentLogData> tempHashMap = new LinkedHashMap<>();
                        forQuestion = data.getStringExtra("forQuestion");
                        if (data.hasExtra("data")) {
                            try {
                                EquipmentLogData vehiclesData = (EquipmentLogData) data.getSerializableExtra("data");
                                if (vehiclesData != null && forQuestion != null) {
                                    tempHashMap.put(vehiclesData.getEquipment_id(), vehiclesData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tempHashMap = application.getEquotmentLogHashMap();
                            application.setEquotmentLogHashMap(new LinkedHashMap<>());
                        }
                        setMultipleEquipment(forQuestion, tempHashMap);
                        setDataEquipmentHash(forQuestion, tempHashMap);
                    }
                    break;
                // Projects are handled the same way; a multi pick comes through
                // ConstantData.seletedProjectMap, which is then reset.
                case RequestCodes.PROJECT_SELECTOR:
                    if (resultCode == 10 && data != null) {
                        String forQuestion = "";
                        LinkedHashMap<String, ProjectData> tempHashMap = new LinkedHashMap<>();
                        forQuestion = data.getStringExtra("forQuestion");

                        if (data.hasExtra("data")) {
                            try {
                                ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                                String projectId = "";
                                if (projectData != null && forQuestion != null) {
                                    setData(forQuestion, projectData.getProject_name());
                                    projectId = projectData.getId();
                                }
                                if (!projectId.isEmpty())
                                    tempHashMap.put(projectId, projectData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tempHashMap = ConstantData.seletedProjectMap;
                            ConstantData.seletedProjectMap = new LinkedHashMap<>();
                            setMultipleProject(forQuestion, tempHashMap);
                        }
                        setDataProjectHash(forQuestion, tempHashMap);
                    }
                    break;
                // Of the returned assignees only the last in map order is kept, and it is shown
                // only when it has a user id.
                case 1700:
                    if (resultCode == 10) {
                        try {
                            if (ConstantData.seletedHashMap.size() != 0) {
                                for (String key : ConstantData.seletedHashMap.keySet()) {
                                    selectedBillTo = ConstantData.seletedHashMap.get(key);
                                }
                            }
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String userId;
                        try {
                            userId = selectedBillTo.getUser_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                            userId = "";
                        }
                        if (!userId.equalsIgnoreCase("")) {
                            txtAssignedTo.setText("" + selectedBillTo.getDisplay_name());
                        }
                    }
                    break;
                // The signature screen returns the signature URL, and the form is then saved
                // locked with it.
                case RequestCodes.UPLOAD_SIGNATURE:
                    if (resultCode == 10 &&  data != null && data.hasExtra("data")) {
                        startprogressdialog();
                        saveOrUpdateViewData("1", data.getStringExtra("data"));
                    }
                    break;
                // Header project; a result without a valid id clears the project.
                case 200:
                    if (resultCode == 10 && data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                            txtProject.setText(selectedProject.getProject_name());
                        } else {
                            selectedProject = null;
                            txtProject.setText("");
                        }
                    }
                    break;
                case 98:
                    if (resultCode == 10) {
                        txtEquipment.setText("" + selectedEquipment.getName());
                    }
                    break;
                // FileUploadHelperActivity leaves the uploaded list in the application's intent
                // map under attachments. It replaces the question's list, and imageUpload makes
                // the next save fetch stored files again.
                case 12345:
                    if (resultCode == RESULT_OK && data != null) {
                        try {
                            @SuppressWarnings("unchecked") ArrayList<ImageSelect> returndata = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                            if (returndata != null) {
                                String forQuestion=data.getStringExtra("nameQuestion");
                                if(forQuestion!=null&&!forQuestion.isEmpty()) {
                                    attachmentMap.put(forQuestion,returndata);
                                    updateFileRecyclerView(forQuestion);
                                    imageUpload=true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Camera result 700 uploads every captured image. Result 500 keeps only images
                // that already have a URL; the existing comment covers that filter.
                case 700:
                    if (resultCode == 700 && data != null) {
                        if (ConstantData.imageSelectsArrayList != null) {
                            ArrayList<ImageSelect> temp = new ArrayList<>(ConstantData.imageSelectsArrayList);
                            ConstantData.imageSelectsArrayList = null;
                            String forQuestion=data.getStringExtra("nameQuestion");
                            boolean singleSelection=data.getBooleanExtra("singelSelection",false);
                            if(forQuestion!=null&&!forQuestion.isEmpty()) {
                               ImageUpload(forQuestion,singleSelection,temp);
                            }
                        }
                    } else if (resultCode == 500 && data != null && ConstantData.imageSelectsArrayList != null) {
                        // keep only the images that have a URL
                        ArrayList<ImageSelect> temp = new ArrayList<>();
                        for (int i = 0; i < ConstantData.imageSelectsArrayList.size(); i++) {
                            if (!ConstantData.imageSelectsArrayList.get(i).getUrl().isEmpty()) {
                                temp.add(ConstantData.imageSelectsArrayList.get(i));
                            }
                        }
                        String forQuestion=data.getStringExtra("nameQuestion");
                        if(forQuestion!=null&&!forQuestion.isEmpty()) {
                            ImageUpload(forQuestion,data.getBooleanExtra("singelSelection",false),temp);
                        }
                    }
                    break;
                // Vehicles are handled like equipment, with the application's vehicle map for
                // multi picks.
                case RequestCodes.VEHICLE_SELECTOR:
                    if (resultCode == 10 && data != null) {
                        String forQuestion = "";
                        LinkedHashMap<String, VehiclesData> tempHashMap = new LinkedHashMap<>();
                        forQuestion = data.getStringExtra("forQuestion");
                        if (data.hasExtra("data")) {
                            try {
                                VehiclesData vehiclesData = (VehiclesData) data.getSerializableExtra("data");
                                if (vehiclesData != null && forQuestion != null) {
                                    tempHashMap.put(vehiclesData.getVehicle_id(), vehiclesData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tempHashMap = application.getVehicleLogHashMap();
                            application.setVehicleLogHashMap(new LinkedHashMap<>());
                        }
                        setMultipleVehicle(forQuestion, tempHashMap);
                        setDataVehicleHash(forQuestion, tempHashMap);
                    }
                    break;
            }
        }
    }

    /**
     * Hands picked files to FileUploadHelperActivity through the application's intent map, with
     * the question name so the result (request code 12345) returns to that question. An empty list
     * does nothing.
     */
    public void ImageUpload(String question, boolean singelSelection, ArrayList<ImageSelect> imageList) {
        if (imageList.isEmpty()) {
            return;
        }
        application.getIntentMap().put("attachments", imageList);
        Intent intent = new Intent(context, FileUploadHelperActivity.class);
        intent.putExtra("nameQuestion", question);
        intent.putExtra("singelSelection", singelSelection);
        intent.putExtra("moduleKey", menuModule.getModule_key());
        startActivityForResult(intent, 12345);

    }

    /**
     * Finds the question's attachment strip among mainLayout's direct children by content
     * description and gives it a new adapter over attachmentMap's list.
     */
    public void updateFileRecyclerView(String name) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view instanceof RecyclerView && view.getContentDescription() != null && view.getContentDescription().equals(name)) {
                try {
                    ArrayList<ImageSelect> imageList = attachmentMap.get(name);
                    ((RecyclerView) view).setAdapter(new ImageSliderFormaAndCheckListAdapter(BasicFormActivity.this, imageList, name));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins the user ids with commas in map order, e.g. users 7 and 9 give "7,9"; an empty map
     * gives "".
     */
    public String getDirectaryId(HashMap<String, Employee> directaryListHashMap) {
        int size = directaryListHashMap.size();
        String directaryId = "";
        if (size != 0) {
            for (String key : directaryListHashMap.keySet()) {
                Employee directaryData = directaryListHashMap.get(key);
                if (directaryId.equalsIgnoreCase("")) {
                    directaryId = directaryData.getUser_id();
                } else {
                    directaryId = directaryId + "," + directaryData.getUser_id();
                }
            }
        }
        return directaryId;
    }

    /**
     * Same ids as a list, skipping null entries, for multi-select answers.
     */
    public ArrayList<String> getDirectaryIds(HashMap<String, Employee> directaryListHashMap) {
        ArrayList<String> ids = new ArrayList<>();
        if (directaryListHashMap.size() != 0) {
            for (String key : directaryListHashMap.keySet()) {
                Employee directaryData = directaryListHashMap.get(key);
                if (directaryData != null)
                    ids.add(directaryData.getUser_id());
            }
        }
        return ids;
    }

    /**
     * Builds and sends the add or update request. Single answers go into dataObjectHashMap and
     * list answers into dataArrayHashMap, each under the question name. is_locked "1" submits the
     * form and sends signatureUrl with it. The caller starts the progress dialog, and the reply
     * stops it.
     */
    public void saveOrUpdateViewData(String is_locked, String signatureUrl) {
        if (formsAndCheckListData == null) {
            return;
        }
        hideSoftKeyboardRunnable(BasicFormActivity.this);
        HashMap<String, Object> dataObjectHashMap = new HashMap<>();
        HashMap<String, ArrayList<String>> dataArrayHashMap = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        dataObjectHashMap.put("user_id", application.getLoginUser().getUser_id());
        try {
            dataObjectHashMap.put("company_id", application.getLoginUser().getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataObjectHashMap.put("is_locked", is_locked);

        // A stored record is updated by checklist_id; otherwise a new filled form is added from
        // form_id.
        if (isEdit && !checkIdIsEmpty(formsAndCheckListData.getChecklist_id())) {
            dataObjectHashMap.put("checklist_id", formsAndCheckListData.getChecklist_id());
            dataObjectHashMap.put("op", "update_checklist_form");
        } else {
            dataObjectHashMap.put("op", "add_checklist_form");
            dataObjectHashMap.put("form_id", formsAndCheckListData.getForm_id());
        }

        String projectId = selectedProject != null ? selectedProject.getId() : "";
        String equipmentId = selectedEquipment != null ? selectedEquipment.getEquipment_id() : "";
        String status = "";
        int selectedIndex = 0;
        // Unlike the save button's own check, the status here takes spinner position 0 too.
        try {
            selectedIndex = spinnerStatus.getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            status = statusTypeList.get(selectedIndex).getType_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When editing, a project or equipment not picked in this session falls back to the
        // record's stored id.
        if (isEdit) {
            if (projectId.equalsIgnoreCase("")) {
                projectId = formsAndCheckListData.getProject_id();
            }
            if (equipmentId.equalsIgnoreCase("")) {
                equipmentId = formsAndCheckListData.getEquipment_id();
            }
        }
        String assigned_to = selectedBillTo != null ? selectedBillTo.getUser_id() : "";
        if (is_locked.equalsIgnoreCase("1")) {
            dataObjectHashMap.put("signature", signatureUrl);
        }

        dataObjectHashMap.put("project_id", projectId);
        dataObjectHashMap.put("assigned_to", assigned_to);
        dataObjectHashMap.put("equipment_id", equipmentId);
        // user_id is put twice, and this second value, application.getUser_id(), is the one sent.
        dataObjectHashMap.put("user_id", application.getUser_id());
        dataObjectHashMap.put("status", status);
        dataObjectHashMap.put("form_name", editTitle.getText().toString());
        dataObjectHashMap.put("notes", editdesc.getText().toString());
        for (int j = 0; j < formViewList.size(); j++) {
            formsAndCheckEditData viewData = formViewList.get(j);
            JsonObject mainObject = viewData.getData();
            // Headers carry no answer; every other question is read from its registered views.
            if (!mainObject.get("type").getAsString().equalsIgnoreCase("header")) {
                if (mainObject.get("type").getAsString().equalsIgnoreCase("text")) {
                    CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                    String textData = editText.getText().toString();
                    dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("radio-group")) {
                    JsonArray valueArray = mainObject.getAsJsonArray("values");
                    // selectedValue is the index of the checked view in the view list. selectedKey
                    // stays empty when nothing is checked, and then no answer is sent for the
                    // question.
                    int selectedValue = 0;
                    String selectedKey = "";
                    for (int i = 0; i < viewData.getViewList().size(); i++) {
                        try {
                            CustomLanguageRadioButton button = (CustomLanguageRadioButton) viewData.getViewList().get(i);
                            if (button.isChecked()) {
                                selectedValue = i;
                                selectedKey = selectedValue + "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        String other = "";
                        try {
                            other = mainObject.get("other").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String valueUpdate;
                        // With an "other" option, the last view holds its free text
                        if (other.equalsIgnoreCase("1") || other.equalsIgnoreCase("true")) {
                            // With an Other option, the Other button sits at size minus 2, e.g.
                            // index 3 of 5 views for three options; choosing it sends the typed
                            // text.
                            if (selectedValue == viewData.getViewList().size() - 2) {
                                CustomEditText editText = (CustomEditText) viewData.getViewList().get(viewData.getViewList().size() - 1);
                                valueUpdate = editText.getText().toString();
                            } else {
                                valueUpdate = valueArray.get(selectedValue).getAsJsonObject().get("value").getAsString();
                            }
                        } else
                            valueUpdate = valueArray.get(selectedValue).getAsJsonObject().get("value").getAsString();
                        if (!selectedKey.equalsIgnoreCase(""))
                            dataObjectHashMap.put(mainObject.get("name").getAsString(), valueUpdate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("checkbox-group")) {
                    JsonArray valueArray = mainObject.getAsJsonArray("values");
                    ArrayList<String> selectedIndexList = new ArrayList<>();
                    try {
                        String other = "";
                        try {
                            other = mainObject.get("other").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (other.equalsIgnoreCase("1") || other.equalsIgnoreCase("true")) {
                            // The last two views are the Other box and its text field. The field
                            // fails the CheckBox cast and is skipped by the catch, while a checked
                            // Other box sends the typed text.
                            for (int i = 0; i < viewData.getViewList().size(); i++) {
                                if (i >= viewData.getViewList().size() - 2) {
                                    try {
                                        CheckBox checkBox = (CheckBox) viewData.getViewList().get(i);
                                        if (checkBox.isChecked()) {
                                            CustomEditText editText = (CustomEditText) viewData.getViewList().get(viewData.getViewList().size() - 1);
                                            String textData = editText.getText().toString();
                                            selectedIndexList.add(textData);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    CheckBox checkBox = (CheckBox) viewData.getViewList().get(i);
                                    if (checkBox.isChecked()) {
                                        // Option boxes line up with the question's values by
                                        // index.
                                        String key = valueArray.get(i).getAsJsonObject().get("value").getAsString();
                                        selectedIndexList.add(key);
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < viewData.getViewList().size(); i++) {
                                CheckBox checkBox = (CheckBox) viewData.getViewList().get(i);
                                if (checkBox.isChecked()) {
                                    String key = valueArray.get(i).getAsJsonObject().get("value").getAsString();
                                    selectedIndexList.add(key);
                                }
                            }
                        }
                        dataArrayHashMap.put(mainObject.get("name").getAsString(), selectedIndexList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("select")) {
                    // Matched on the label text exactly as the form stores it, including the
                    // HTML-escaped "&amp;".
                    if (mainObject.get("label").getAsString().equalsIgnoreCase("Customers") || mainObject.get("label").getAsString().equalsIgnoreCase("Customer") || mainObject.get("label").getAsString().equalsIgnoreCase("Employees") || mainObject.get("label").getAsString().equalsIgnoreCase("Employee") || mainObject.get("label").getAsString().equalsIgnoreCase("Contractors") || mainObject.get("label").getAsString().equalsIgnoreCase("Contractor") || mainObject.get("label").getAsString().equalsIgnoreCase("Customer &amp; Lead")) {
                        try {
                            CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                            if (editText.getTag() != null) {
                                ContactDataHandler dataHandler = (ContactDataHandler) editText.getTag();
                                if (dataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    // Multi-select contacts are sent as a list of ids and single
                                    // ones as a comma-joined string, both in dataObjectHashMap.
                                    dataObjectHashMap.put(mainObject.get("name").getAsString(), getDirectaryIds(dataHandler.getCustomersHashMap()));
                                } else {
                                    dataObjectHashMap.put(mainObject.get("name").getAsString(), getDirectaryId(dataHandler.getCustomersHashMap()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure while reading the field sends an empty answer.
                            dataObjectHashMap.put(mainObject.get("name").getAsString(), "");
                        }
                    } else if (mainObject.get("label").getAsString().equalsIgnoreCase("Projects") || mainObject.get("label").getAsString().equalsIgnoreCase("Project")) {
                        try {
                            CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                            if (editText != null) {
                                ContactDataHandler dataHandler = (ContactDataHandler) editText.getTag();
                                if (dataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    // Multi-select projects are sent as a list in
                                    // dataArrayHashMap; single-select sends its one key.
                                    ArrayList<String> projectArray = new ArrayList<>(dataHandler.getProjectAndTypeLinkedHashMap().keySet());
                                    dataArrayHashMap.put(mainObject.get("name").getAsString(), projectArray);
                                } else {
                                    for (String key : dataHandler.getProjectAndTypeLinkedHashMap().keySet()) {
                                        dataObjectHashMap.put(mainObject.get("name").getAsString(), key);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mainObject.get("label").getAsString().equalsIgnoreCase("Equipment")) {
                        try {
                            TextView infoView = (TextView) viewData.getViewList().get(0);
                            if (infoView != null) {
                                ContactDataHandler dataHandler = (ContactDataHandler) infoView.getTag();
                                if (dataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    ArrayList<String> equipArray = new ArrayList<>(dataHandler.getEquipmentLogDataLinkedHashMap().keySet());
                                    dataArrayHashMap.put(mainObject.get("name").getAsString(), equipArray);
                                } else {
                                    for (String key : dataHandler.getEquipmentLogDataLinkedHashMap().keySet()) {
                                        dataObjectHashMap.put(mainObject.get("name").getAsString(), key);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mainObject.get("label").getAsString().equalsIgnoreCase("Vehicle") || mainObject.get("label").getAsString().equalsIgnoreCase("Vehicles")) {
                        try {
                            TextView infoView = (TextView) viewData.getViewList().get(0);
                            if (infoView != null) {
                                ContactDataHandler dataHandler = (ContactDataHandler) infoView.getTag();
                                if (dataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    ArrayList<String> vehicleArray = new ArrayList<>(dataHandler.getVehicleHashMap().keySet());
                                    dataArrayHashMap.put(mainObject.get("name").getAsString(), vehicleArray);
                                } else {
                                    for (String key : dataHandler.getVehicleHashMap().keySet()) {
                                        dataObjectHashMap.put(mainObject.get("name").getAsString(), key);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Plain selects send the value of the spinner's selected option.
                            if (viewData.getViewList().get(0) instanceof Spinner) {

                                Spinner spinner = (Spinner) viewData.getViewList().get(0);
                                int selectedPosition = spinner.getSelectedItemPosition();
                                String val = mainObject.getAsJsonArray("values").get(selectedPosition).getAsJsonObject().get("value").getAsString();
                                dataObjectHashMap.put(mainObject.get("name").getAsString(), val);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("textarea")) {

                    CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                    String textData = editText.getText().toString();
                    dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);

                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("date")) {
                    try {
                        CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                        String textData = editText.getText().toString();
                        if (!textData.equals("")) {
                            // Dates are converted from the user's format back to yyyy-MM-dd; an
                            // empty field sends "".
                            textData = ConstantData.convvertDateToyyyymmdd(application.getDateFormat(), textData);
                            dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);
                        } else {
                            dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("number")) {

                    CustomEditText editText = (CustomEditText) viewData.getViewList().get(0);
                    String textData = editText.getText().toString();
                    dataObjectHashMap.put(mainObject.get("name").getAsString(), textData);

                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("file")) {
                    ArrayList<ImageSelect> imageList = new ArrayList<>();
                    try {
                        imageList = attachmentMap.get(mainObject.get("name").getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // File answers are built from the question's attachments by
                    // ConstantData.getImageSingelJsonObject.
                    ArrayList<String> selectedImage = ConstantData.getImageSingelJsonObject(imageList);
                    dataArrayHashMap.put(mainObject.get("name").getAsString(), selectedImage);
                } else if (mainObject.get("type").getAsString().equalsIgnoreCase("button")) {
                    try {
                        SignatureButton editText = (SignatureButton) viewData.getViewList().get(0);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("key", mainObject.get("name").getAsString());
                        jsonObject.put("value", editText.getSignatureUrl());
                        // Every signature question adds a key and URL pair to one shared array,
                        // sent as multiple_signature.
                        jsonArray.put(jsonObject);
                        dataObjectHashMap.put("multiple_signature", jsonArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Log.d("DataObject", dataObjectHashMap.toString());
        mAPIService.add_checklist_form(dataObjectHashMap, (Map) dataArrayHashMap).enqueue(new Callback<formsAndCheckUpdateResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckUpdateResponse> call, Response<formsAndCheckUpdateResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The first successful save of a new form reloads the custom field data
                        // and leaves new-form mode.
                        if (isNewForm) {
                            isNewForm = false;
                            ApiCallHandler.getInstance().initCallForCustomFields(BasicFormActivity.this, true, () -> {

                            });
                        }

                        // The reply becomes the current record and the application's model, so
                        // Cancel and a reopened screen start from it.
                        formsAndCheckListData = response.body().getData();

                        application.setModelType(formsAndCheckListData);
                        try {
                            editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(), formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isEdit)
                            application.cleverTapEventTracking(menuModule, "Updated");
                        else
                            application.cleverTapEventTracking(menuModule, "Added");
                        // Later saves update this record instead of adding another.
                        isEdit = true;
                        // When attachments changed, getImages fetches files again and calls
                        // disableView itself with the reply message.
                        if (imageUpload && getFileCheck(formsAndCheckListData.getForm_json(), "type")) {
                            getImages(formsAndCheckListData.getChecklist_id(), response.body().getMessage());
                        } else {
                            imageUpload = false;
                            ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                            disableView();
                        }


                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When opened from a project while the company forms list is open, the
                        // result goes to that list and this method stops before the locked-form
                        // check.
                        if (getIntent().hasExtra("fromProject") && AddCompanyFormsListActivity.activity != null) {
                            AddCompanyFormsListActivity.activity.sendResult();
                            return;
                        }
                        // A submitted form closes with result 712.
                        if (is_locked.equalsIgnoreCase("1")) {
                            setResult(712);
                            finish();
                        }
                    } else {
                        ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckUpdateResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);
            }
        });
    }

    /**
     * Returns true as soon as a required question has no answer, and false when all required ones
     * are answered; callers save only on false. A question is required when required is "1" or
     * "true".
     */
    public boolean CheckValidation() {
        // Index of the checked radio view for the current question; it is reset after each
        // question.
        int count = 0;
        for (int i = 0; i < formViewList.size(); i++) {
            formsAndCheckEditData formsAndCheckEditData = formViewList.get(i);
            JsonObject object = formsAndCheckEditData.getData();
            if (!object.get("type").getAsString().equalsIgnoreCase("header")) {
                if (object.get("type").getAsString().equalsIgnoreCase("text")) {
                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);
                    String txt_entered = customEditText.getText().toString();
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                if (txt_entered.equalsIgnoreCase("")) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("signaturepad") || object.get("type").getAsString().equalsIgnoreCase("button")) {
                    // Signature questions need a non-empty signature URL.
                    try {
                        SignatureButton formEditTextView = (SignatureButton) formsAndCheckEditData.getViewList().get(0);
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                if (formEditTextView.getSignatureUrl().equalsIgnoreCase("")) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("radio-group")) {
                    JsonArray jsonArray = object.getAsJsonArray("values");
                    String value = "";
                    try {
                        for (int j = 0; j < formsAndCheckEditData.getViewList().size(); j++) {
                            try {
                                if (((CustomLanguageRadioButton) formsAndCheckEditData.getViewList().get(j)).isChecked()) {
                                    value = j + "";
                                    count = j;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        String other = "";
                        try {
                            other = object.get("other").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String resultValue;
                        if (other.equalsIgnoreCase("1") || other.equalsIgnoreCase("true")) {
                            if (count == (formsAndCheckEditData.getViewList().size() - 2)) {
                                // the "other" option takes its value from the trailing text field
                                CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(formsAndCheckEditData.getViewList().size() - 1);
                                resultValue = customEditText.getText().toString();
                            } else {
                                resultValue = jsonArray.get(count).getAsJsonObject().get("value").getAsString();
                            }
                        } else {
                            resultValue = jsonArray.get(count).getAsJsonObject().get("value").getAsString();
                        }
                        try {
                            // No checked button, or Other chosen with empty text, counts as
                            // missing.
                            if (value.equalsIgnoreCase("") || resultValue.equalsIgnoreCase("")) {
                                try {
                                    if (object.has("required")) {
                                        if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                            return true;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (object.get("type").getAsString().equalsIgnoreCase("checkbox-group")) {
                    JsonArray jsonArray = object.getAsJsonArray("values");
                    ArrayList<String> arrayList = new ArrayList<>();
                    String resultValue = "";
                    try {
                        String other = "";
                        try {
                            other = object.get("other").getAsString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (other.equalsIgnoreCase("1") || other.equalsIgnoreCase("true")) {
                            for (int j = 0; j < formsAndCheckEditData.getViewList().size(); j++) {
                                if (j >= (formsAndCheckEditData.getViewList().size() - 2)) {
                                    try {
                                        if (((CheckBox) formsAndCheckEditData.getViewList().get(j)).isChecked()) {
                                            CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(formsAndCheckEditData.getViewList().size() - 1);
                                            resultValue = customEditText.getText().toString();
                                            arrayList.add(resultValue);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (((CheckBox) formsAndCheckEditData.getViewList().get(j)).isChecked()) {
                                        resultValue = jsonArray.get(j).getAsJsonObject().get("value").getAsString();
                                        arrayList.add(resultValue);
                                    }
                                }
                            }
                        } else {
                            for (int j = 0; j < formsAndCheckEditData.getViewList().size(); j++) {
                                if (((CheckBox) formsAndCheckEditData.getViewList().get(j)).isChecked()) {
                                    resultValue = jsonArray.get(j).getAsJsonObject().get("value").getAsString();
                                    arrayList.add(resultValue);
                                }
                            }
                        }
                        try {
                            if (object.has("required")) {
                                if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                    // resultValue ends as the last checked value. It is empty when
                                    // nothing is checked, or when Other is checked with no text,
                                    // even if options are checked too.
                                    if (resultValue.equalsIgnoreCase("")) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (object.get("type").getAsString().equalsIgnoreCase("select")) {
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                // Contact questions need at least one selected contact.
                                if (object.get("label").getAsString().equalsIgnoreCase("Customers") || object.get("label").getAsString().equalsIgnoreCase("Customer") || object.get("label").getAsString().equalsIgnoreCase("Employees") || object.get("label").getAsString().equalsIgnoreCase("Employee") || object.get("label").getAsString().equalsIgnoreCase("Contractor") || object.get("label").getAsString().equalsIgnoreCase("Contractors") || object.get("label").getAsString().equalsIgnoreCase("Customer &amp; Lead")) {
                                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);

                                    ContactDataHandler contactDataHandler = (ContactDataHandler) customEditText.getTag();
                                    if (contactDataHandler.getCustomersHashMap().isEmpty()) {
                                        return true;
                                    }
                                } else if (object.get("label").getAsString().equalsIgnoreCase("Projects") || object.get("label").getAsString().equalsIgnoreCase("Project")) {
                                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);

                                    ContactDataHandler contactDataHandler = (ContactDataHandler) customEditText.getTag();

                                    if (contactDataHandler.getProjectAndTypeLinkedHashMap().isEmpty()) {
                                        return true;
                                    }



                                } else if (object.get("label").getAsString().equalsIgnoreCase("Equipment")) {
                                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);

                                    ContactDataHandler contactDataHandler = (ContactDataHandler) customEditText.getTag();

                                    if (contactDataHandler.getEquipmentLogDataLinkedHashMap().isEmpty()) {
                                        return true;
                                    }

                                } else if (object.get("label").getAsString().equalsIgnoreCase("Vehicle") || object.get("label").getAsString().equalsIgnoreCase("Vehicles")) {
                                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);

                                    ContactDataHandler contactDataHandler = (ContactDataHandler) customEditText.getTag();

                                    if (contactDataHandler.getVehicleHashMap().isEmpty()) {
                                        return true;
                                    }


                                } else {
                                    // Plain selects count as missing when the selected option's
                                    // value is empty.
                                    Spinner spinner = (Spinner) formsAndCheckEditData.getViewList().get(0);
                                    JsonArray jsonArray = object.getAsJsonArray("values");
                                    String resultValue;
                                    resultValue = jsonArray.get(spinner.getSelectedItemPosition())
                                            .getAsJsonObject().get("value").getAsString();
                                    try {
                                        if (object.has("required")) {
                                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                                if (resultValue.equalsIgnoreCase("")) {
                                                    return true;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("textarea")) {

                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);
                    String txt_entered = customEditText.getText().toString();
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                if (txt_entered.equalsIgnoreCase("")) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("date")) {
                    try {
                        CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);
                        String txt_entered = customEditText.getText().toString();

                        try {
                            if (object.has("required")) {
                                if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                    if (txt_entered.equalsIgnoreCase("")) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (object.get("type").getAsString().equalsIgnoreCase("number")) {

                    CustomEditText customEditText = (CustomEditText) formsAndCheckEditData.getViewList().get(0);
                    String txt_entered = customEditText.getText().toString();
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                if (txt_entered.equalsIgnoreCase("")) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (object.get("type").getAsString().equalsIgnoreCase("file")) {
                    try {
                        if (object.has("required")) {
                            if (object.get("required").getAsString().equalsIgnoreCase("1") || object.get("required").getAsString().equalsIgnoreCase("true") || object.get("required").getAsString().equalsIgnoreCase("true")) {
                                // File questions need at least one attachment in attachmentMap.
                                if (attachmentMap.get(object.get("name").getAsString()).isEmpty()) {
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            count = 0;
        }
        return false;
    }

    /**
     * Warns that a submitted form cannot be edited. On OK, a form needing a signature sets the
     * status spinner to 229 and opens SampleSignature (result UPLOAD_SIGNATURE), which leads to a
     * locked save. Other forms are saved locked at once with an empty signature.
     */
    public void dialogboxSubmit() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
        alertDialog.setMessage("After submitting this form, you will not be able to edit it. Click SAVE if you want to save and resume editing later.");
        alertDialog.setCancelable(false);
        alertDialog.setButton("Ok", (dialog, which) -> {
            if (formsAndCheckListData != null && formsAndCheckListData.getRequire_signature().equalsIgnoreCase("1")) {
                int j = 0;
                // The last status with id 229 is selected; with none, position 0.
                for (int i = 0; i < statusTypeList.size(); i++) {
                    if (statusTypeList.get(i).getType_id().equalsIgnoreCase("229")) {
                        j = i;
                    }
                }
                spinnerStatus.setSelection(j);
                dialog.dismiss();
                hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent intent = new Intent(context, SampleSignature.class);
                intent.putExtra("moduleKey", menuModule.getModule_key());
                startActivityForResult(intent, RequestCodes.UPLOAD_SIGNATURE);
            } else {
                startprogressdialog();

                saveOrUpdateViewData("1", "");
            }
        });

        alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds the spinner of a plain select. The selected position is the last option flagged
     * selected or matching the saved value, otherwise the first option.
     */
    public void createSpinner(JsonObject jsonObject) {
        JsonArray jsonArray = jsonObject.getAsJsonArray("values").getAsJsonArray();

        int position = 0;
        Spinner spinner = new Spinner(BasicFormActivity.this);
        spinner.setEnabled(isEnable);
        SelectAdapter statusAdapter = new SelectAdapter(BasicFormActivity.this, jsonArray);
        spinner.setAdapter(statusAdapter);

        String selectedValue = "";
        try {
            selectedValue = getValue(jsonObject.get("name").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int j = 0; j < jsonArray.size(); j++) {
            JsonObject innerObject = jsonArray.get(j).getAsJsonObject();
            boolean isSelected = false;
            try {
                // A missing selected key throws and counts as not selected. Text is parsed as a
                // boolean, so "1" counts as false.
                isSelected = innerObject.get("selected").getAsBoolean();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!selectedValue.equalsIgnoreCase("")) {
                innerObject.get("value").getAsString();
                if (innerObject.get("value").getAsString().equalsIgnoreCase(selectedValue)) {
                    isSelected = true;
                }
            }

            if (isSelected) {
                position = j;
            }
        }

        spinner.setSelection(position);
        mainLayout.addView(spinner);
        formsAndCheckEditData tempformsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(spinner);
        tempformsAndCheckEditData.setViewList(arrayList);
        tempformsAndCheckEditData.setData(jsonObject);
        formViewList.add(tempformsAndCheckEditData);
    }

    /**
     * Writes str into the first direct child of mainLayout that is a CustomEditText tagged for
     * this question, either through a ContactDataHandler with that name or through the tag itself.
     * A null or empty str clears it. Deeper views are not searched.
     */
    public void setData(String tag, String str) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (str != null && !str.isEmpty()) {
                                    ((CustomEditText) views).setText(str);
                                } else {
                                    ((CustomEditText) views).setText("");
                                }
                                return;
                            }
                        } else {
                            if (views.getTag().equals(tag)) {
                                if (str != null && !str.isEmpty()) {
                                    ((CustomEditText) views).setText(str);
                                } else {
                                    ((CustomEditText) views).setText("");
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores a contact selection on the handler of the question's field; a null map leaves the
     * handler unchanged.
     */
    public void setDataHash(String tag, LinkedHashMap<String, Employee> employeeLinkedHashMap) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (employeeLinkedHashMap != null) {
                                    contactDataHandler.setCustomersHashMap(employeeLinkedHashMap);
                                    views.setTag(contactDataHandler);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Stores a project selection on the question's handler; a null map leaves it unchanged.
     */
    public void setDataProjectHash(String tag, LinkedHashMap<String, ProjectData> employeeLinkedHashMap) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (employeeLinkedHashMap != null) {
                                    contactDataHandler.setProjectAndTypeLinkedHashMap(employeeLinkedHashMap);
                                    views.setTag(contactDataHandler);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores a vehicle selection on the question's handler; a null map leaves it unchanged.
     */
    public void setDataVehicleHash(String tag, LinkedHashMap<String, VehiclesData> employeeLinkedHashMap) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (employeeLinkedHashMap != null) {
                                    contactDataHandler.setVehicleHashMap(employeeLinkedHashMap);
                                    views.setTag(contactDataHandler);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores an equipment selection on the question's handler; a null map leaves it unchanged.
     */
    public void setDataEquipmentHash(String tag, LinkedHashMap<String, EquipmentLogData> employeeLinkedHashMap) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View views = mainLayout.getChildAt(i);
            if (views != null) {
                if (views instanceof CustomEditText) {
                    if (views.getTag() != null) {
                        if (views.getTag() instanceof ContactDataHandler) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) views.getTag();
                            if (contactDataHandler.getTag().equals(tag)) {
                                if (employeeLinkedHashMap != null) {
                                    contactDataHandler.setEquipmentLogDataLinkedHashMap(employeeLinkedHashMap);
                                    views.setTag(contactDataHandler);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the saved answer text for a question name, or "" when there is none.
     */
    public String getValue(String key) {
        try {
            if (formSubmittedData.containsKey(key) && formSubmittedData.get(key) != null) {
                return formSubmittedData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Looks up a contact by user id, ignoring case, in the application's directory list, and
     * writes its display name into the question's field. Returns null when not found.
     */
    public Employee getUserDisplayName(String id, String tag) {
        for (int j = 0; j < application.getDirectoryListForms().size(); j++) {
            Employee employee = application.getDirectoryListForms().get(j);
            if (employee.getUser_id().equalsIgnoreCase(id)) {
                setData(tag, employee.getDisplay_name());
                return employee;
            }
        }
        return null;
    }

    /**
     * Vehicle lookup by id that also writes the vehicle name into the question's field; null when
     * not found.
     */
    public VehiclesData getVehicleDisplayName(String id, String tag) {
        for (int j = 0; j < application.getVehicleListForms().size(); j++) {
            VehiclesData employee = application.getVehicleListForms().get(j);
            if (employee.getVehicle_id().equalsIgnoreCase(id)) {
                setData(tag, employee.getName());
                return employee;
            }
        }
        return null;
    }

    /**
     * Vehicle lookup by id, ignoring case, without touching any field.
     */
    public VehiclesData getVehicleDisplayName(String id) {
        for (int j = 0; j < application.getVehicleListForms().size(); j++) {
            VehiclesData employee = application.getVehicleListForms().get(j);
            if (id.equalsIgnoreCase(employee.getVehicle_id())) {
                return employee;
            }
        }
        return null;
    }

    /**
     * Contact lookup by user id, ignoring case, without touching any field.
     */
    public Employee getUserDisplayName(String id) {
        for (int j = 0; j < application.getDirectoryListForms().size(); j++) {
            Employee employee = application.getDirectoryListForms().get(j);
            if (id.equalsIgnoreCase(employee.getUser_id())) {
                return employee;
            }
        }
        return null;
    }

    /**
     * Project lookup by id that also writes the project name into the question's field; null when
     * not found.
     */
    public ProjectData getProjectName(String id, String tag) {
        for (int j = 0; j < application.getProjectAllListAdvanced().size(); j++) {
            ProjectData employee = application.getProjectAllListAdvanced().get(j);
            if (employee.getId().equalsIgnoreCase(id)) {
                setData(tag, employee.getProject_name());
                return employee;
            }
        }
        return null;
    }
    /**
     * Project lookup by id, ignoring case, without touching any field.
     */
    public ProjectData getProjectName(String projectId){
        for (int i = 0; i < application.getProjectAllListAdvanced().size(); i++) {
            ProjectData connectProjectSmallTable = application.getProjectAllListAdvanced().get(i);
            if(connectProjectSmallTable.getId().equalsIgnoreCase(projectId)){
                return  connectProjectSmallTable;
            }
        }
        return  null;
    }
    /**
     * Equipment lookup by id that also writes the name into the question's field; null when not
     * found.
     */
    public EquipmentLogData getEquipmentName(String equipmentLogId,String fieldName){
        for (int i = 0; i < application.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData equipmentLogData = application.getEquipmentLogListForms().get(i);
            if(equipmentLogData.getEquipment_id().equalsIgnoreCase(equipmentLogId)){
                setData(fieldName, equipmentLogData.getName());
                return  equipmentLogData;
            }
        }
        return  null;
    }
    /**
     * Equipment lookup by id, ignoring case, without touching any field.
     */
    public EquipmentLogData getEquipmentName(String equipmentLogId){
        for (int i = 0; i < application.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData equipmentLogData = application.getEquipmentLogListForms().get(i);
            if(equipmentLogData.getEquipment_id().equalsIgnoreCase(equipmentLogId)){
                return  equipmentLogData;
            }
        }
        return  null;
    }
    @Override
    public void onBackPressed() {
        hideSoftKeyboardRunnable(BasicFormActivity.this);
        // New forms, or a screen without a record, exit through the back arrow. In edit mode Back
        // acts as Cancel; in preview it exits.
        if (isNewForm){
            iv_action_black.performClick();
        }else {
            if(formsAndCheckListData == null){
                iv_action_black.performClick();

            }else {
                if (isEditMode) {
                    cancel.performClick();
                } else {
                    iv_action_black.performClick();

                }
            }
        }
    }
    /**
     * Drops edits. A new form closes. A stored one reloads the last saved record from the
     * application model, resets the header and status, and rebuilds the questions disabled.
     * Without a model the screen closes.
     */
    private void setToPreview() {
        if (isNewForm){
            finish();
        }else {
            canSave = false;
            isApiCall = false;
            if (application.getModelType() instanceof FormsAndCheckListData)   {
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
                    int position = 0;
                    for (int i = 0; i < statusTypeList.size(); i++) {
                        Types types = statusTypeList.get(i);
                        if (types.getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                            position = i;
                        }
                    }
                    spinnerStatus.setSelection(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // disableView rebuilds the questions again, now with isEnable false.
                createView();
                disableView();
            }else {
                finish();
            }
        }
    }

    /**
     * Closes the screen, returning result 71 only after a favourite or copy call has succeeded.
     */
    public void onBackpressedWithExit(){
        if (isApiCall){
            setResult(71);
        }
        finish();
    }
}
