/*
 * Renders a form-and-checklist record as an editable Android screen and saves it back to the
 * server. The record comes from application.getModelType() as a FormsAndCheckListData. createView
 * flattens the pages of its form_json into one element list, reads stored answers from form_data
 * into formSubmittedData, and builds one widget group per element inside mainLayout. Each input is
 * also registered in formViewList; CheckValidation and saveOrUpdateViewData walk that list. The
 * static isEnable flag decides whether newly built widgets are editable, so enableView and
 * disableView set it first and then rebuild every field. Pickers, uploads and the signature screen
 * return through onActivityResult, which updates the matching field by its tag.
 */
package com.torvenor.ui.activity.form_checklist;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.adapter.ImageSliderFormaAndCheckListAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.SignatureButton;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.williamww.silkysignature.views.SignaturePad;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.AdapterView;
import com.torvenor.ContractorApplication;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.StatusFormCheckListDialogAdapter;
import com.torvenor.ui.popups.dialog_activity.EquipmentDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.utility.common.CustomDateFormat;
import java.util.LinkedHashMap;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import com.torvenor.common.Log;
import com.torvenor.common.RequestCodes;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SampleSignature;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.text.Html;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.torvenor.ui.views.CheckBoxGroup;
import com.torvenor.ui.views.CustomDropDown;
import com.torvenor.ui.views.CustomRadioGroup;
import com.torvenor.ui.views.CustomRatingGroup;
import com.torvenor.ui.views.ImagePicker;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.torvenor.ui.activity.vehicle_log.VehicleAddDialog;
import android.widget.CompoundButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.adapter.SelectAdapter;
import com.torvenor.ui.views.attachment.FilePicker;
import com.torvenor.utility.PermissionHelper;
import com.gun0912.tedpermission.PermissionListener;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import android.view.Gravity;
import android.view.MotionEvent;
import com.torvenor.model.ValueTextModel;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.MultiChoiceTableMatrixView;
import com.torvenor.ui.views.SingleChoiceTableMatrixView;
import androidx.annotation.NonNull;
import com.torvenor.AnalyticsTrackEvent;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.formsAndCheckUpdateResponse;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.DefaultEvent;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import java.util.Set;

/**
 * The activity is also the bottom-sheet listener: the action menu opened from iv_action_action
 * calls back into onClick(ActionView) below.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    private SimpleDateFormat dateFormatter;
    /**
     * This flag is static, so it is shared by every instance of the screen. Each create* builder
     * reads it when it makes a widget, so it must be set before createView runs for the widgets to
     * come out editable or locked as intended.
     */
    public static boolean isEnable = false;
    /**
     * Maps a file question's name to its current attachments. createFileButtan puts an empty list
     * here, createFileRecycelView adds the stored files, upload results replace the whole list,
     * and saveOrUpdateViewData turns it into the JSON answer.
     */
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    AppCompatImageView iveyeAssignedTo, iveyeproject;
    RelativeLayout CompanyLaout, relaAssignedTo, favBtn;
    TextView textTitle, txtSubmitedBy, cancel, noAccessMsg, SubmitBtn, hintText, viewPdfBtn, emailpdfbtn, saveBtn, editLastEdited, copybtn;
    ImageView favImageBtn;
    /**
     * Static handle to the live screen. Dialogs and intents built in callbacks use it; onDestroy
     * clears it only if it still points to this instance.
     */
    public static Context context = null;
    /**
     * Static field that holds only the most recently built attachment list; updateFileRecyclerView
     * finds lists through mainLayout instead.
     */
    public static RecyclerView recycleListView = null;
    LinearLayout pdfLaout, formLaouts, layoutItemImport, layoutFormName, layoutFormNamePriview, equtLayout;
    RelativeLayout layoutStatus, signatureViewLaout;
    private Button mClearButton;
    public boolean isNew = false;
    private Button mSaveButton;
    private SignaturePad mSignaturePad;
    private APIService mAPIService;

    Spinner spinnerStatus;

    CustomEditText selectedText;
    LanguageHelper languageHelper;
    public Employee selectedBillTo;
    public ProjectData selectedProject, selectedProjectController;
    public EquipmentLogData selectedEquipment, selectedEquipmentController;
    public VehiclesData selectedVehiclesDataController;
    public ImageSliderFormaAndCheckListAdapter horizontalListAdapter;
    CustomEditText txtItem, txtProject, txtEquipment, txtStatus, txtAssignedTo, txtGeneratedBy,
            editTitle, editTitlePriview, editdesc, editStatus;
    LinearLayout mainLayout, projectLaouts, statusLaout;
    NestedScrollView scrollview;
    /**
     * Static field. While it is non-null, onActivityResult hands every result to it and skips the
     * switch on request codes.
     */
    public static SignatureButton signatureButton;
    Modules menuModule;
    /**
     * Guards the project picker against a second open from repeated taps; onResume and
     * onActivityResult set it back to false.
     */
    public boolean isOpen = false;
    public boolean imageUpload = false;
    /**
     * isEdit comes from the intent and means an existing record is being shown; isXmlChange only
     * chooses which layout onCreate inflates.
     */
    boolean isEdit = false, isXmlChange = false;
    /**
     * Dirty flag for unsaved edits. Text watchers and picker results set it, and the cancel button
     * shows changesDialog only when it is true. Within this class disableView is the only method
     * that sets it back to false outright.
     */
    boolean canSave = false;
    int position = 0;
    MainActivity mainAvtivity;

    /**
     * One entry per input field, in the order createView built them. Each entry pairs the
     * element's JSON with its widget list, and validation and saving read the widgets through it.
     * It is replaced with a new list before every rebuild so fields are not counted twice.
     */
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    FormsAndCheckListData formsAndCheckListData;
    boolean isNewForm = false;
    ArrayList<Types> statusTypeList = new ArrayList<>();
    ArrayList<Types> fileTypeList = new ArrayList<>();
    /**
     * Maps an element name to its stored answer as text, filled by createView from form_data.
     * Builders use it to preset widgets and the watchers compare against it to detect changes.
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();
    boolean isSubmitted = false;
    boolean isFileValidation = false;
    /**
     * Limits read from the file elements' maxSize, imageHeight and imageWidth. They are shared
     * fields, so when several file questions exist the last one built sets them.
     */
    int maxSize = 0;
    int imageHeight = 0;
    int imageWidth = 0;
    /**
     * Set after a favourite or copy call succeeds; onBackpressedWithExit then returns result code
     * 71 to the caller.
     */
    boolean isApiCall = false;


    /**
     * Hides the soft keyboard so it does not stay open over the next screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // Another instance may have replaced the static context already; clearing it only when it
        // is this one keeps that newer screen's handle.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        languageHelper = new LanguageHelper(this, getClass());
        // When the intent has no extras, getBoolean is called on a null Bundle and throws; the
        // catch leaves isXmlChange false and the standard layout is used.
        try {
            isXmlChange = extras.getBoolean("isXmlChange");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isXmlChange) {
            setContentView(R.layout.activity_html_form_update_view);
        } else {
            setContentView(R.layout.activity_html_form);
        }
        mAPIService = ConstantData.getAPIService(AdvancedFormActivity.this);
        context = this;
        try {
            isEdit = extras.getBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A screen that is not editing a saved record is treated as a new form from a template.
        isNewForm = !isEdit;
        try {
            position = extras.getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Reads the dashboard through its static finalContex; when it is absent menuModule
            // stays null and the permission checks that use it later fail inside their try blocks
            // or throw.
            mainAvtivity = (MainActivity) MainActivity.finalContex;
            if (mainAvtivity != null)
                menuModule = mainAvtivity.getModule("forms_checklist");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only a FormsAndCheckListData model can be shown; any other model type, or none, closes
        // the screen at once.
        if (application.getModelType() instanceof FormsAndCheckListData) {
            formsAndCheckListData = (FormsAndCheckListData) application.getModelType();
            if (formsAndCheckListData == null) {
                finish();
                return;
            }
            // A locked record has been submitted: the submitted-by line is shown and editing
            // controls are hidden later in initViews.
            if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")) {
                isSubmitted = true;
            }

            // setToolBar and initViews look up the views and wire their listeners, so they must
            // run before any text is written to those views below.
            setToolBar();

            initViews();

            if (isSubmitted) {

                txtSubmitedBy.setVisibility(View.VISIBLE);
                txtSubmitedBy.setText(languageHelper.getStringFromString("Submitted") + ": " + formsAndCheckListData.getLocked_date() + " " + languageHelper.getStringFromString("by") + " " + formsAndCheckListData.getLocked_username());
            } else {
                txtSubmitedBy.setVisibility(View.GONE);
            }

            // A new form builds its fields once from the template.
            if (isNewForm) {
                formViewList = new ArrayList<>();
                createView();

            } else {
                // For a saved record the fields are built now and again when the custom-field call
                // reports back; the callback clears mainLayout and formViewList first so the
                // second build replaces the first instead of adding to it.
                ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
                    mainLayout.removeAllViews();
                    formViewList = new ArrayList<>();
                    createView();
                });

                formViewList = new ArrayList<>();
                createView();

            }
            try {
                if (isEdit) {
                    txtProject.setText(formsAndCheckListData.getProject_name());
                    txtEquipment.setText(formsAndCheckListData.getEquipment_name());
                    txtGeneratedBy.setText(formsAndCheckListData.getEmployee());
                    editTitle.setText(formsAndCheckListData.getForm_name());
                    editTitle.setContentDescription(formsAndCheckListData.getForm_name());
                    editTitlePriview.setText(formsAndCheckListData.getForm_name());
                    try {
                        // Only the user id is known here, which is what saveOrUpdateViewData sends
                        // as assigned_to; the display name goes straight into txtAssignedTo.
                        Employee employee = new Employee();
                        employee.setUser_id(formsAndCheckListData.getAssigned_to());
                        selectedBillTo = employee;
                        txtAssignedTo.setText(formsAndCheckListData.getAssignee_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Rebuilds selectedProject from the stored id so a later save resends the
                        // same project even when the user never opens the picker.
                        if (!checkIdIsEmpty(formsAndCheckListData.getProject_id())) {
                            selectedProject = new ProjectData();
                            selectedProject.setId(formsAndCheckListData.getProject_id());
                            selectedProject.setProject_name(formsAndCheckListData.getProject_name());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    previeweye();
                } else {
                    editTitle.setText(formsAndCheckListData.getForm_name());
                    editTitle.setContentDescription(formsAndCheckListData.getForm_name());
                    editTitlePriview.setText(formsAndCheckListData.getForm_name());
                    editdesc.setText(formsAndCheckListData.getNotes());
                    previeweye();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The lambda parameter isOpen is the keyboard state and hides the field of the same
            // name. Submit is hidden while the keyboard is up; when it closes, Submit returns only
            // for an unlocked record in edit state, and a failed lock check hides it.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                if (isOpen) {
                    SubmitBtn.setVisibility(View.GONE);
                } else {
                    try {
                        if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")) {
                            SubmitBtn.setVisibility(View.GONE);
                        } else {
                            if (isEnable) showBottomView(SubmitBtn);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        SubmitBtn.setVisibility(View.GONE);
                    }

                }

            });


            // The title's contentDescription holds the name as loaded, so canSave is set only when
            // the typed text differs from it; typing back the original name does not clear the
            // flag.
            editTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {


                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editTitle.getContentDescription() != null) {
                        if (!(editTitle.getContentDescription()).toString().equals(editTitle.getText().toString())) {
                            canSave = true;
                        }
                    }
                }
            });

        } else {
            finish();
            return;
        }

    }

    /**
     * Walks the whole subtree and disables every view and group. Example: a layout holding a row
     * that holds two buttons disables the layout, the row and both buttons.
     */
    private void disable(ViewGroup layout) {
        layout.setEnabled(false);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disable((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }


    /**
     * Can run many times; each call looks the toolbar views up again, sets their visibility from
     * isEditMode and isEdit, and attaches fresh listeners.
     */
    private void setToolBar() {
        textTitle = findViewById(R.id.textTitle);
        saveBtn = findViewById(R.id.SaveBtn);
        cancel = findViewById(R.id.cancel);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        ll_action_button = findViewById(R.id.ll_action_button);

        if (isEdit) {
            textTitle.setText(languageHelper.getStringFromString("Form & Checklist"));
        } else {
            textTitle.setText(languageHelper.getStringFromString("Form & Checklist"));
        }

        // A saved record that is not in edit mode shows the back arrow and action buttons; every
        // other state shows Save and Cancel.
        if (!isEditMode && isEdit) {
            saveBtn.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            ll_action_button.setVisibility(View.VISIBLE);
            iv_action_black.setVisibility(View.VISIBLE);
        } else {
            ll_action_button.setVisibility(View.GONE);
            iv_action_black.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            // For a template whose company id checkIdIsEmpty reports as empty, Cancel gives way to
            // the back arrow even outside edit mode.
            if (!isEditMode && formsAndCheckListData != null && BaseActivity.checkIdIsEmpty(formsAndCheckListData.getCompany_id())) {
                cancel.setVisibility(View.GONE);
                iv_action_black.setVisibility(View.VISIBLE);
            }
        }

        // Switches to edit mode, redraws the toolbar, then clicks Save; with isEnable still false
        // that click moves the layout into edit state through enableView.
        iv_action_edit.setOnClickListener(view -> {
            isEditMode = true;
            setToolBar();
            saveBtn.performClick();
        });

        iv_action_action.setOnClickListener(view -> {
            // isBaseOpen stops a quick second tap from opening a second action sheet.
            if (!isBaseOpen) {
                isBaseOpen = true;
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(view -> onBackpressedWithExit());
    }

    /**
     * Looks up every view of the layout and wires their listeners, then sets the starting
     * visibility for the three cases: new from a company template, new from a shared template
     * (company id "0"), and an existing record.
     */
    private void initViews() {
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
        iveyeproject = findViewById(R.id.iv_eye_project);
        iveyeAssignedTo = findViewById(R.id.iv_eye_AssignedTo);
        txtItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        viewPdfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdvancedFormActivity.this, PDFViewActivty.class);
                intent.putExtra("screen", "form_checklist");
                intent.putExtra("id", formsAndCheckListData.getChecklist_id());
                intent.putExtra("title", "Forms & Checklist Report");
                intent.putExtra("subject", formsAndCheckListData.getEmail_subject());
                // Only an all-digit project id is passed on with the project shown; anything else
                // sends an empty project id and hides the project.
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
                Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                intent.putExtra("screen", "form_checklist");
                intent.putExtra("id", formsAndCheckListData.getChecklist_id());
                intent.putExtra("subject", formsAndCheckListData.getEmail_subject());
                intent.putExtra("isEdit", true);
                intent.putExtra("ForEmail", true);
                startActivity(intent);
            }
        });
        txtAssignedTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The assignee picker opens only in edit state, and isBaseOpen keeps it from
                // opening twice.
                if (isEnable) {
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        try {
                            // Rebuilds selectedBillTo with the form's company id and the current
                            // user id so the picker can show it as chosen; an empty assignee field
                            // clears the selection.
                            if (txtAssignedTo.getText().length() > 0) {
                                Employee employee = new Employee();
                                employee.setCompany_id(formsAndCheckListData.getCompany_id());
                                employee.setUser_id(selectedBillTo.getUser_id());
                                selectedBillTo = employee;
                            } else {
                                selectedBillTo = null;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // The directory picker reads the chosen entries from the static
                            // ConstantData.seletedHashMap, so the current assignee is placed there
                            // first; the result comes back under request code 1700.
                            LinkedHashMap<String, Employee> selectedBillToList = new LinkedHashMap<String, Employee>();
                            try {
                                selectedBillToList.put(selectedBillTo.getUser_id(), selectedBillTo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ConstantData.seletedHashMap = selectedBillToList;
                            Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                            intent.putExtra("additionalContect", true);
                            intent.putExtra("isEdit", isEnable);
                            intent.putExtra("selectedSpiner", "formandCheckListAssing");
                            if (selectedProject != null) {
                                intent.putExtra("project_id", selectedProject.getId());
                                intent.putExtra("isProjectVisible", true);
                            } else {
                                intent.putExtra("isProjectVisible", false);
                            }
                            startActivityForResult(intent, 1700);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing favourites needs write permission on the module; without it the tap
                // does nothing.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    return;
                }
                try {
                    // Shared templates (company id "0") go through favToCompany, which copies the
                    // template; company forms go through AddTofavourite. The flag sent is the
                    // opposite of the current one, so "0" sends "1" and anything else sends "0".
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
        // The star icon inside the button repeats the button's logic so a tap on either toggles
        // the favourite.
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
        // favButton and projectSpiner read formsAndCheckListData, which onCreate has already set
        // before calling initViews.
        favButton();
        projectSpiner();
        scrollview = findViewById(R.id.scrollview);
        // A read-only screen or a new form goes straight back to preview; an edit with unsaved
        // changes asks first through changesDialog.
        cancel.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (!(isEnable) || (isNewForm)) {
                setToPreview();
            } else {
                if (canSave) {
                    changesDialog();
                } else {
                    setToPreview();
                }
            }
        });
        // CheckValidation returns true when a required field is empty, so submission opens the
        // confirm dialog only when it returns false.
        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkIdIsEmpty(editTitle)) {
                    ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Form Name", false);
                } else if (!CheckValidation()) {
                    dialogboxSubmit();
                } else {
                    ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Required Data", false);
                }

            }
        });
        // Save has two roles: while editing it validates and saves, and while read-only it
        // switches the screen into edit state.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEnable) {
                    int pos = 0;
                    try {
                        pos = spinnerStatus.getSelectedItemPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String typeid = "";
                    // Position 0 is not looked up, so typeid stays empty there and the plain save
                    // path runs.
                    if (pos != 0) {
                        try {
                            typeid = statusTypeList.get(pos).getType_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // When the chosen status has type id "229" the save takes the submit path,
                    // confirming and locking the record, instead of a plain save.
                    if (typeid.equalsIgnoreCase("229")) {
                        if (checkIdIsEmpty(editTitle)) {
                            ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Form Name", false);
                        } else if (!CheckValidation()) {
                            dialogboxSubmit();
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Required Data", false);
                        }
                    } else {
                        if (checkIdIsEmpty(editTitle)) {
                            ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Form Name", false);
                        } else if (!CheckValidation()) {
                            // Plain save with is_locked "0"; the request callback in
                            // saveOrUpdateViewData stops the progress dialog.
                            startprogressdialog();
                            saveOrUpdateViewData("0", null);
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Required Data", false);
                        }
                    }
                } else {
                    // Read-only to edit: shows the project and title editors, hides the preview
                    // rows, and rebuilds every field as editable through enableView.
                    formLaouts.setVisibility(View.GONE);
                    projectLaouts.setVisibility(View.VISIBLE);
                    statusLaout.setVisibility(View.GONE);
                    layoutFormNamePriview.setVisibility(View.GONE);
                    layoutFormName.setVisibility(View.VISIBLE);
                    enableView();
                    saveBtn.setText("Save");
                    cancel.setText("Cancel");
                }
            }
        });
        noAccessMsg = findViewById(R.id.noAccessMsg);
        // Starting visibility before the new-or-existing branches below show what each case needs.
        formLaouts.setVisibility(View.GONE);
        projectLaouts.setVisibility(View.GONE);
        copybtn.setVisibility(View.GONE);
        favBtn.setVisibility(View.GONE);
        if (isNewForm) {
            SimpleDateFormat dateFormat = new CustomDateFormat(application.getDateFormat());
            dateFormat.format(CustomCalendar.getInstance().getTime());
            SimpleDateFormat timeFormat = new CustomDateFormat("hh:mm a");
            timeFormat.format(CustomCalendar.getInstance().getTime());
            // isEnable is static, so a new form starts read-only whatever an earlier screen left.
            isEnable = false;
            equtLayout.setVisibility(View.GONE);
            layoutStatus.setVisibility(View.GONE);
            relaAssignedTo.setVisibility(View.GONE);
        } else {
            try {
                editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(), formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Existing records also open read-only; the Edit button or icon turns editing on.
            isEnable = false;
        }
        // Opens the equipment picker; its result arrives under request code 98.
        txtEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdvancedFormActivity.this, EquipmentDialog.class);
                intent.putExtra("screen", "formandChecklist");
                startActivityForResult(intent, 98);
            }
        });
        // Collects the "checklist_status" types in the order the user data lists them; spinner
        // positions index this list, and saveOrUpdateViewData reads the status id back by
        // position.
        ArrayList<Types> typeArrayList = application.getUserData().getTypes();
        for (int i = 0; i < typeArrayList.size(); i++) {
            Types types = typeArrayList.get(i);
            if (types.getType().equalsIgnoreCase("checklist_status")) {
                statusTypeList.add(types);
            }
        }
        StatusFormCheckListDialogAdapter statusAdapter = new StatusFormCheckListDialogAdapter(AdvancedFormActivity.this, statusTypeList);
        spinnerStatus.setAdapter(statusAdapter);
        // A screen that is not editing a saved record shows the template preview: every header
        // field is disabled and only the form body is visible.
        if (!isEdit) {
            pdfLaout.setVisibility(View.GONE);
            layoutItemImport.setVisibility(View.GONE);
            txtProject.setEnabled(false);
            txtEquipment.setEnabled(false);
            editTitle.setEnabled(false);
            txtStatus.setEnabled(false);
            projectLaouts.setVisibility(View.GONE);
            formLaouts.setVisibility(View.VISIBLE);
            txtAssignedTo.setEnabled(false);
            layoutFormNamePriview.setVisibility(View.VISIBLE);
            layoutFormName.setVisibility(View.GONE);
            SubmitBtn.setVisibility(View.GONE);
            try {
                // Shared templates (company id "0") show Copy and Favourite without Save; company
                // templates offer "Use" when the user has write access.
                if (!formsAndCheckListData.getCompany_id().equalsIgnoreCase("0")) {
                    statusLaout.setVisibility(View.VISIBLE);
                }
                if (formsAndCheckListData.getCompany_id().equalsIgnoreCase("0")) {
                    saveBtn.setVisibility(View.GONE);
                    copybtn.setVisibility(View.VISIBLE);
                    favBtn.setVisibility(View.VISIBLE);
                } else {
                    if (menuModule.getCan_write().equalsIgnoreCase("1")) {
                        saveBtn.setVisibility(View.VISIBLE);
                        projectSpiner();
                    } else {
                        saveBtn.setVisibility(View.GONE);
                    }
                    copybtn.setVisibility(View.GONE);
                    favBtn.setVisibility(View.VISIBLE);
                    // setting isNew makes the spinner's first selection callback, which fires when
                    // the adapter is set, leave canSave false; the callback then clears isNew.
                    isNew = true;
                    saveBtn.setText("Use");
                    cancel.setText("Back");
                    SubmitBtn.setVisibility(View.GONE);
                    projectLaouts.setVisibility(View.GONE);
                    Employee employee = new Employee();
                    // A form started from a template is shown as generated by the signed-in user.
                    employee.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
                    employee.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
                    employee.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
                    employee.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
                    txtGeneratedBy.setText(employee.getFirst_name() + " " + employee.getLast_name());
                    // The dashboard's selected project is used first, and a "fromProject" intent
                    // then overrides it with the project passed in.
                    if (mainAvtivity != null) {
                        if (mainAvtivity.selectedProject != null) {
                            selectedProject = mainAvtivity.selectedProject;
                            txtProject.setText(selectedProject.getProject_name());
                        }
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
            previeweye();
        } else {
            layoutFormName.setVisibility(View.GONE);
            layoutFormNamePriview.setVisibility(View.VISIBLE);
            try {
                // Selects the record's stored status; when several entries match, the last one
                // wins, and with no match position 0 is used.
                int pos = 0;
                for (int i = 0; i < statusTypeList.size(); i++) {
                    if (statusTypeList.get(i).getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                        pos = i;
                    }
                }
                spinnerStatus.setSelection(pos);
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
            isEditMode = false;
            setToolBar();
            txtProject.setEnabled(false);
            txtEquipment.setEnabled(false);
            editTitle.setEnabled(false);
            txtStatus.setEnabled(false);
            txtAssignedTo.setEnabled(false);
            findViewsArrow();
            hideArrowIcon();
            try {
                // Without write access Save and the action buttons are hidden and a message
                // appears: the short message when company access is set, the long one otherwise.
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtStatus.setText("" + statusTypeList.get(i).getName());
                // Changing the status marks the form dirty only in edit state and not for the
                // first automatic callback flagged by isNew.
                if ((isEnable) && (!isNew)) {
                    canSave = true;
                }
                isNew = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        txtStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(AdvancedFormActivity.this);
                spinnerStatus.performClick();
            }
        });
        // isOpen keeps a double tap from opening two pickers; the current project id goes along so
        // it can be shown as chosen, and the result returns under request code 200.
        txtProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOpen) {
                    isOpen = true;
                    Intent intent = new Intent(AdvancedFormActivity.this, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "forms");
                    intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getForms_checklist());
                    intent.putExtra("project_key", txtProject.getText());
                    if (!txtProject.getText().toString().isEmpty() && selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                    }
                    startActivityForResult(intent, 200);
                }
            }
        });
        // Tries a JPEG copy first and falls back to SVG only when the JPEG write throws
        // IOException.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                String tempMsg;
                if (addJpgSignatureToGallery(signatureBitmap)) {
                    tempMsg = "Signature saved into the Gallery";
                } else if (addSvgSignatureToGallery(mSignaturePad.getSignatureSvg())) {
                    tempMsg = "SVG Signature saved into the Gallery";
                } else {
                    tempMsg = "Unable to store the signature";
                }
                ContractorApplication.showToast(AdvancedFormActivity.this, tempMsg, true);
            }
        });
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignaturePad.clear();
            }
        });

        // The pad is looked up after the click listeners above, which read mSignaturePad only when
        // tapped, so they see this value.
        mSignaturePad = findViewById(R.id.signature_pad2);
        // Starting a stroke hides the hint; signing enables Save and Clear, and clearing shows the
        // hint again and disables both.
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
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // A submitted record cannot be edited, so Save, Submit and the edit icon are hidden.
        if (isSubmitted) {
            saveBtn.setVisibility(View.GONE);
            SubmitBtn.setVisibility(View.GONE);
            iv_action_edit.setVisibility(View.GONE);
        } else {
            iv_action_edit.setVisibility(View.VISIBLE);
        }

    }

    /**
     * New forms and a missing model leave the screen; a saved record in edit mode goes through
     * Cancel, so unsaved changes still raise changesDialog.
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
    /**
     * Shows the "view" eye icons next to project and assignee, only in preview or template mode
     * and only for filled fields.
     */
    private void previeweye() {
        if (!isEditMode || !isEdit) {
            if (!checkIsEmpty(txtProject)) {
                // The project eye needs project read access and an all-digit project id; otherwise
                // it is hidden.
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
            // Unlike the project icon, the assignee icon is never hidden here once shown; it opens
            // the contact popup under request code 888.
            if (!checkIsEmpty(txtAssignedTo)) {
                if (hasAccessReadWithEnable("directories")) {
                    iveyeAssignedTo.setVisibility(View.VISIBLE);
                    iveyeAssignedTo.setOnClickListener(view -> {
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
     * Leaves edit mode by rereading the model from the application, which saveOrUpdateViewData
     * updates after a successful save, so local edits are discarded. A new form has nothing to go
     * back to and closes.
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
                    // The last status entry whose id matches the stored status is selected, or
                    // position 0 when none matches.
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
                // disableView clears mainLayout and builds the fields again with isEnable false,
                // so this createView result is replaced right away by the read-only one.
                createView();
                disableView();
                previeweye();

            } else {
                finish();
            }
        }
    }

    /**
     * Result code 71 is sent only after a favourite or copy call has succeeded; otherwise the
     * screen just closes.
     */
    public void onBackpressedWithExit() {
        if (isApiCall) {
            setResult(71);
        }
        finish();
    }

    /**
     * Save runs the same path as the Save button, including validation; discarding returns to
     * preview through setToPreview.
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

    /**
     * Collects the "form_usage" types and shows the one whose id equals the record's status; when
     * that type's key is "form_no_use" the Save button is hidden.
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
                    if (fileTypeList.get(i).getKey().equalsIgnoreCase("form_no_use")) {
                        saveBtn.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes Signature_<milliseconds>.jpg into the SignaturePad picture folder and asks the media
     * scanner to index it; an IOException leaves the result false.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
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
     * JPEG has no alpha channel, so the signature is drawn over a white canvas first; its
     * transparent background becomes white in the file. The image is compressed at quality 80.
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

    /**
     * Broadcasting the scan intent makes the saved file appear in gallery apps.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * mkdirs also returns false when the folder already exists, so the log line by itself does not
     * mean the folder is missing.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Same flow as the JPEG path, writing the pad's SVG text into Signature_<milliseconds>.svg.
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
     * Downloads and decodes the image on a worker thread, then sets it on the pad on the UI
     * thread; when the download or decode fails the bitmap stays null and the pad is left
     * unchanged.
     */
    public void getBitmapFromURL(final String src) {
        new Thread(new Runnable() {
            Bitmap bitmap = null;

            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(src);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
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

    /**
     * Sends add_form_to_favorite for this form with the requested flag; on success the model takes
     * the company id and favourite flag from the response, the star is redrawn, and isApiCall is
     * set so the caller is told on exit.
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
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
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

    /**
     * Locks the header fields of a template preview and clears isEnable so any fields built later
     * are read-only.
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

    /**
     * Returns to read-only preview: clears the dirty flag, locks the header, sets isEnable false,
     * and rebuilds the whole form body so every widget is created disabled.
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
     * Enters edit state: unlocks the header, shows status and assignee, sets isEnable true, and
     * rebuilds the form body so every widget is created editable.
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


    /**
     * Warns that a submitted form cannot be edited again; Ok submits and Cancel only closes the
     * dialog.
     */
    public void dialogboxSubmit() {
        AlertDialog dialog = new AlertDialog.Builder(AdvancedFormActivity.this).create();
        dialog.setTitle(getResources().getString(R.string.cf_app_name));
        dialog.setMessage("After submitting this form, you will not be able to edit it. Click SAVE if you want to save and resume editing later.");
        dialog.setCancelable(false);
        dialog.setButton("Ok", (dialog1, which) -> {

            // For forms that need a signature, the status with type id "229" is selected (the last
            // match, or position 0 when none matches) and the signature screen opens; its result
            // saves with is_locked "1" in onActivityResult.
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
                startActivityForResult(intent, RequestCodes.UPLOAD_SIGNATURE);
            } else {
                // Without a required signature the form is saved locked at once with an empty
                // signature.
                startprogressdialog();
                saveOrUpdateViewData("1", "");
            }
        });
        dialog.setButton2("Cancel", (dialog1, which) -> dialog1.dismiss());
        dialog.show();

    }

    /**
     * The star shows un_fav when checkIdIsEmpty reports the flag as empty; the button is disabled
     * for a form with a company id while the screen is read-only.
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
     * A null URL changes nothing; an empty one hides the signature area, and any other value shows
     * it and starts the download.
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

    /**
     * Rebuilds the form body from the model, adding widgets to mainLayout and entries to
     * formViewList; callers clear both first when they rebuild. Nothing is built when the model is
     * null.
     */
    private void createView() {
        if (formsAndCheckListData != null) {
            // The record-level signature area is shown only as a picture, so its whole subtree is
            // disabled.
            disable(signatureViewLaout);
            if (isSubmitted && !formsAndCheckListData.getSignature().equalsIgnoreCase("")) {
                signatureViewLaout.setVisibility(View.VISIBLE);
                singnatureView(formsAndCheckListData.getSignature());
            } else {
                signatureViewLaout.setVisibility(View.GONE);
            }

            // Collect the elements of all pages into one flat list
            JsonArray mainArray = new JsonArray();
            try {
                if (formsAndCheckListData.getForm_json() != null) {
                    // form_json is an array whose first object holds "pages", each page holding an
                    // "elements" array; a missing key throws and leaves mainArray with what was
                    // collected so far.
                    JsonObject rootObj = formsAndCheckListData.getForm_json().getAsJsonArray().get(0).getAsJsonObject();
                    JsonArray pages = rootObj.get("pages").getAsJsonArray();
                    for (int i = 0; i < pages.size(); i++) {
                        JsonArray elements = pages.get(i).getAsJsonObject().getAsJsonArray("elements");
                        for (int j = 0; j < elements.size(); j++) {
                            mainArray.add(elements.get(j));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first form_data object maps each page name to an object of element name to
            // answer; formSubmittedData is not cleared here, so a rebuild overwrites entries with
            // the same name.
            if (formsAndCheckListData.getForm_data() != null && formsAndCheckListData.getForm_data().size() > 0) {
                String obj = formsAndCheckListData.getForm_data().get(0).getAsJsonObject().toString();
                try {
                    JSONObject forms = new JSONObject(obj);
                    Iterator<String> keys = forms.keys();
                    while (keys.hasNext()) {
                        String pageName = keys.next();
                        Log.e("TAG", "createView: " + pageName);
                        // The page text is parsed as it is. An array stored as a quoted string,
                        // like {"q1":"[1,2]"}, reads back as the same text "[1,2]" as a real array.
                        String elementsValues = forms.get(pageName).toString();
                        JSONObject elementsValue = new JSONObject(elementsValues);
                        Iterator<String> elementKeys = elementsValue.keys();
                        while (elementKeys.hasNext()) {
                            String elementName = elementKeys.next();
                            formSubmittedData.put(elementName, elementsValue.get(elementName).toString());
                            String elementValue = elementsValue.get(elementName).toString();
                            // Empty arrays and objects count as no submitted value
                            try {
                                if (elementValue.startsWith("[")) {
                                    if (new JSONArray(elementValue).length() == 0) {
                                        formSubmittedData.remove(elementName);
                                    }
                                } else if (elementValue.startsWith("{")) {
                                    if (new JSONObject(elementValue).length() == 0) {
                                        formSubmittedData.remove(elementName);
                                    }
                                }
                            } catch (JSONException ignored) {
                                // A text answer that only looks like JSON is kept as it is.
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Element types are matched case-insensitively; unknown types add nothing, and each
            // builder runs in its own try so one broken element does not stop the rest.
            for (int k = 0; k < mainArray.size(); k++) {
                JsonObject mainObj = mainArray.get(k).getAsJsonObject();
                String type = "";
                if (mainObj.get("type") != null) {
                    type = mainObj.get("type").getAsString();
                }
                if (type.equalsIgnoreCase("text")) {
                    try {
                        addTextItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("checkbox")) {
                    try {
                        addCheckBoxItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("radiogroup")) {
                    try {
                        addRadioItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("dropdown")) {
                    // A dropdown with optionsCaption picks a record such as a customer, project or
                    // vehicle, so it gets a picker field instead of a plain choice list.
                    if (mainObj.has("optionsCaption")) {
                        handleOtherControl(mainObj);
                    } else {
                        try {
                            addDropDownItem(mainObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else if (type.equalsIgnoreCase("tagbox")) {
                    // A tagbox without optionsCaption adds no widget.
                    if (mainObj.has("optionsCaption")) {
                        handleOtherControl(mainObj);
                    }
                } else if (type.equalsIgnoreCase("comment")) {
                    try {
                        addCommentItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("rating")) {
                    try {
                        addRatingItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("imagepicker")) {
                    try {
                        addImagePickerItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("boolean")) {
                    try {
                        addBooleanItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("html")) {
                    try {
                        addHtmlItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("expression")) {
                    try {
                        addExpressionItem(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("file")) {
                    try {
                        addFileItem(mainObj);
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                } else if (type.equalsIgnoreCase("signaturepad")) {
                    try {
                        addSignaturePad(mainObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The signature button is added with its header and registered in formViewList through
     * addSaveList, which also replaces its tag with the element type.
     */
    private void addSignaturePad(JsonObject mainObj) {
        mainLayout.addView(createHeaderTextView(mainObj));
        SignatureButton signatureButton = createButtan(mainObj);
        signatureButton.setEnabled(isEnable);
        mainLayout.addView(signatureButton);
        mainLayout.addView(separator());
        try {
            addSaveList(mainObj, signatureButton);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Presets the button with the stored signature URL for this element, or null when nothing is
     * stored, and marks it submitted when the record is locked.
     */
    public SignatureButton createButtan(JsonObject mainObj) {
        SignatureButton obj = new SignatureButton(this);
        obj.createButton(mainObj);
        String url = "";
        try {
            String name = mainObj.get("name").getAsString();
            url = formSubmittedData.get(name);
            if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")) {
                obj.setFormSubmitted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        obj.setSignatureUrl(url);
        return obj;
    }

    /**
     * Returns true when a required form field has no value.
     */
    public boolean CheckValidation() {
        // Checks the fields in build order and returns true at the first required field that is
        // empty; fields whose check throws are skipped.
        for (int i = 0; i < formViewList.size(); i++) {
            formsAndCheckEditData formsAndCheckEdit = formViewList.get(i);
            JsonObject dataObj = formsAndCheckEdit.getData();
            String type = dataObj.get("type").getAsString();
            if (type.equalsIgnoreCase("text")) {
                if (!formsAndCheckEdit.getViewList().isEmpty()) {
                    if (formsAndCheckEdit.getViewList().get(0) instanceof EditText) {
                        CustomEditText editText = (CustomEditText) formsAndCheckEdit.getViewList().get(0);
                        String value = editText.getText().toString();
                        try {
                            if (dataObj.has("isRequired")) {
                                // A text field fails when isRequired is "1" or "true" and its text
                                // is exactly empty.
                                if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                                    if (value.equalsIgnoreCase("")) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                try {
                    if (!formsAndCheckEdit.getViewList().isEmpty()) {
                        Object valueObj = formsAndCheckEdit.getViewList().get(0);
                        // Radio, checkbox, rating and image-picker fields judge their own state
                        // through isNotValid, which was given the required flag when the widget
                        // was built.
                        if (valueObj instanceof CustomRadioGroup) {
                            CustomRadioGroup dropDown = (CustomRadioGroup) valueObj;
                            if (dropDown.isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                try {
                    // A required signature fails when the button's URL is an empty string; a null
                    // URL throws here and the catch lets the field pass.
                    SignatureButton signatureButton = (SignatureButton) formsAndCheckEdit.getViewList().get(0);
                    if (dataObj.has("isRequired")) {
                        if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                            if (signatureButton.getSignatureUrl().equalsIgnoreCase("")) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                try {
                    if (!formsAndCheckEdit.getViewList().isEmpty()) {
                        Object valueObj = formsAndCheckEdit.getViewList().get(0);
                        if (valueObj instanceof CheckBoxGroup) {
                            CheckBoxGroup dropDown = (CheckBoxGroup) valueObj;
                            if (dropDown.isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("tagbox")) {
                // A contact tagbox fails when isRequired is present, whatever its value, and the
                // handler on its field holds no chosen contacts.
                if (dataObj.has("isRequired")) {
                    if (dataObj.has("optionsCaption") && (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s)") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Employee(s)") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Contractor(s)") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s) or Lead(s)"))) {
                        ContactDataHandler obj = (ContactDataHandler) ((CustomEditText) formsAndCheckEdit.getViewList().get(0)).getTag();
                        if (obj.getCustomersHashMap().isEmpty()) {
                            return true;
                        }
                    }
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                if (dataObj.has("isRequired")) {
                    if (dataObj.has("optionsCaption")) {
                        if (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Employee") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Contractor") || dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer or Lead")) {
                            ContactDataHandler obj = (ContactDataHandler) ((CustomEditText) formsAndCheckEdit.getViewList().get(0)).getTag();
                            if (obj.getCustomersHashMap().isEmpty()) {
                                return true;
                            }
                        } else if (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Project")) {
                            // Project, equipment and vehicle pickers keep their choice in the
                            // *Controller fields, so a required one fails while that field is
                            // null.
                            if (selectedProjectController == null) {
                                return true;
                            }
                        } else if (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Equipment")) {
                            if (selectedEquipmentController == null) {
                                return true;
                            }
                        } else if (dataObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Vehicle")) {
                            if (selectedVehiclesDataController == null) {
                                return true;
                            }
                        }
                    } else {
                        try {
                            if (!formsAndCheckEdit.getViewList().isEmpty()) {
                                Object valueObj = formsAndCheckEdit.getViewList().get(0);
                                if (valueObj instanceof CustomDropDown) {
                                    CustomDropDown dropDown = (CustomDropDown) valueObj;
                                    if (dropDown.isNotValid()) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("comment")) {
                if (!formsAndCheckEdit.getViewList().isEmpty()) {
                    if (formsAndCheckEdit.getViewList().get(0) instanceof EditText) {
                        CustomEditText editText = (CustomEditText) formsAndCheckEdit.getViewList().get(0);
                        String value = editText.getText().toString();
                        try {
                            if (dataObj.has("isRequired")) {
                                if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                                    if (value.equalsIgnoreCase("")) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("rating")) {
                try {
                    if (!formsAndCheckEdit.getViewList().isEmpty()) {
                        Object valueObj = formsAndCheckEdit.getViewList().get(0);
                        if (valueObj instanceof CustomRatingGroup) {
                            CustomRatingGroup dropDown = (CustomRatingGroup) valueObj;
                            if (dropDown.isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("imagepicker")) {
                try {
                    if (!formsAndCheckEdit.getViewList().isEmpty()) {
                        Object valueObj = formsAndCheckEdit.getViewList().get(0);
                        if (valueObj instanceof ImagePicker) {
                            ImagePicker dropDown = (ImagePicker) valueObj;
                            if (dropDown.isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("file")) {
                try {
                    if (dataObj.has("isRequired")) {
                        if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                            // A required file question fails when its attachment list is empty; a
                            // missing list throws inside the try and the field passes.
                            ArrayList<ImageSelect> fileslist = attachmentMap.get(dataObj.get("name").getAsString());
                            if (fileslist.isEmpty()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (dataObj.get("type").getAsString().equalsIgnoreCase("boolean")) {
                try {
                    if (dataObj.has("isRequired")) {
                        if (dataObj.get("isRequired").getAsString().equalsIgnoreCase("1") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true") || dataObj.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                            try {
                                if (!formsAndCheckEdit.getViewList().isEmpty()) {
                                    Object valueObj = formsAndCheckEdit.getViewList().get(0);
                                    if (valueObj instanceof CustomLanguageCheckBox) {
                                        CustomLanguageCheckBox dropDown = (CustomLanguageCheckBox) valueObj;
                                        // -1 is the tag of a yes/no box that was never answered,
                                        // so a required one fails until it is toggled.
                                        if (dropDown.getTag().equals(-1)) {
                                            return true;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * As a side effect, a missing "label" is copied from "title" into the shared element JSON; the
     * view returned comes from createHeaderTextView.
     */
    public View createTextlable(JsonObject mainObj) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        TextView view = new TextView(this);
        view.setTextColor(getResources().getColor(R.color.demo));
        if (!mainObj.has("label")) {
            if (mainObj.has("title")) {
                mainObj.addProperty("label", mainObj.get("title").getAsString());
            }
        }

        try {
            if (mainObj.has("isRequire")) {
                if (mainObj.get("required").getAsString().equalsIgnoreCase("1") || mainObj.get("required").getAsString().equalsIgnoreCase("true")) {
                    view.setText(Html.fromHtml("<font color=#d32f2f>* </font> <font color=#9F5C5C5C>" + mainObj.get("label").getAsString() + "</font>"));
                } else {
                    view.setText(Html.fromHtml(mainObj.get("label").getAsString()));
                }
            } else {
                view.setText(Html.fromHtml(mainObj.get("label").getAsString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.setLayoutParams(layoutParams);
        return createHeaderTextView(mainObj);
    }

    /**
     * Inflates a picker-style field: not focusable, no cursor and input type TYPE_NULL, so a tap
     * only fires its click listener and no keyboard opens.
     */
    public CustomEditText createViewEdittext() {
        CustomEditText countryCodePicker = getLayoutInflater().inflate(R.layout.edit_text_down_arrow, null).findViewById(R.id.holo_text);
        countryCodePicker.setEnabled(isEnable);
        countryCodePicker.setFocusable(false);
        countryCodePicker.setCursorVisible(false);
        countryCodePicker.setInputType(InputType.TYPE_NULL);
        countryCodePicker.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        countryCodePicker.setHintTextColor(getResources().getColor(R.color.black));
        countryCodePicker.setTextColor(getResources().getColor(R.color.black));
        return countryCodePicker;
    }

    /**
     * Finds a directory entry by user id and writes its display name into the field tagged with
     * tag; a null selectId matches nothing and returns null.
     */
    public Employee getUserDisplayName(String selectId, String tag) {
        for (int i = 0; i < application.getDirectoryListForms().size(); i++) {
            Employee directoryData = application.getDirectoryListForms().get(i);
            if (directoryData.getUser_id().equalsIgnoreCase(selectId)) {
                setData(tag, directoryData.getDisplay_name());
                return directoryData;
            }
        }
        return null;
    }

    /**
     * Lookup only, with no field update; a null selectId throws NullPointerException here, which
     * the callers catch.
     */
    public Employee getUserDisplayName(String selectId) {
        for (int i = 0; i < application.getDirectoryListForms().size(); i++) {
            Employee directoryData = application.getDirectoryListForms().get(i);
            if (selectId.equalsIgnoreCase(directoryData.getUser_id())) {
                return directoryData;
            }
        }
        return null;
    }

    /**
     * Same pattern over the project list: on a match the project's name is written into the tagged
     * field and the project is returned.
     */
    public ProjectData getProjectName(String selectId, String tag) {
        for (int i = 0; i < application.getProjectAllListAdvanced().size(); i++) {
            ProjectData directoryData = application.getProjectAllListAdvanced().get(i);
            if (directoryData.getId().equalsIgnoreCase(selectId)) {
                setData(tag, directoryData.getProject_name());
                return directoryData;
            }
        }
        return null;
    }

    public EquipmentLogData getEquipmentName(String selectId, String tag) {
        for (int i = 0; i < application.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData directoryData = application.getEquipmentLogListForms().get(i);
            if (directoryData.getEquipment_id().equalsIgnoreCase(selectId)) {
                setData(tag, directoryData.getName());
                return directoryData;
            }
        }
        return null;
    }

    public VehiclesData getVehiclesName(String selectId, String tag) {
        for (int i = 0; i < application.getVehicleListForms().size(); i++) {
            VehiclesData directoryData = application.getVehicleListForms().get(i);
            if (directoryData.getVehicle_id().equalsIgnoreCase(selectId)) {
                setData(tag, directoryData.getName());
                return directoryData;
            }
        }
        return null;
    }


    /**
     * Scans only the direct children of mainLayout and updates the first CustomEditText whose tag,
     * or whose handler's tag, equals tag; a null response clears the text. Fields not yet added to
     * mainLayout are not found.
     */
    public void setData(String tag, String response) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view != null) {
                if (view instanceof CustomEditText && view.getTag() != null) {
                    if (view.getTag() instanceof ContactDataHandler) {
                        ContactDataHandler mTage = (ContactDataHandler) view.getTag();
                        if (mTage.getTag().equals(tag)) {
                            if (response != null) {
                                ((CustomEditText) view).setText(response);
                            } else {
                                ((CustomEditText) view).setText("");
                            }
                            return;
                        }
                    } else {
                        if (view.getTag().equals(tag)) {
                            if (response != null) {
                                ((CustomEditText) view).setText(response);
                            } else {
                                ((CustomEditText) view).setText("");
                            }
                            return;
                        }
                    }

                }
            }
        }
    }

    /**
     * Stores the picked contacts in the handler of the first field whose handler tag matches; a
     * null map leaves the handler as it was.
     */
    public void setDataHash(String tag, LinkedHashMap<String, Employee> response) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view != null && view instanceof CustomEditText && view.getTag() != null
                    && view.getTag() instanceof ContactDataHandler) {
                ContactDataHandler mTage = (ContactDataHandler) view.getTag();
                if (mTage.getTag().equals(tag)) {
                    if (response != null) {
                        mTage.setCustomersHashMap(response);
                        ((CustomEditText) view).setTag(mTage);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Builds the comma list of display names from the map. Example: one pick "Ana" shows "Ana",
     * two show "Ana, Raj", three show "3 Selected"; an empty map clears the field.
     */
    public void setMultipleContact(String tag, HashMap<String, Employee> customersHashMap) {
        if (customersHashMap.size() != 0) {
            String oldstring = "";
            for (String key : customersHashMap.keySet()) {
                Employee contact = customersHashMap.get(key);
                if (oldstring.equalsIgnoreCase("")) {
                    oldstring = contact.getDisplay_name();
                } else {
                    oldstring = oldstring + ", " + contact.getDisplay_name();
                }

                // When the names so far are blank, the current contact's name replaces them
                // instead of leaving a leading comma.
                if (oldstring.trim().isEmpty()) {
                    oldstring = contact.getDisplay_name();
                }
            }

            // Up to two names are shown in full, more are summarised as a count
            if (customersHashMap.size() <= 2) {
                setData(tag, oldstring);
            } else {
                setData(tag, customersHashMap.size() + " Selected");
            }
        } else {
            setData(tag, "");
        }
    }

    /**
     * Picks the widget for a dropdown or tagbox from its optionsCaption text: contact pickers,
     * project, equipment or vehicle pickers, and a plain dropdown for any other caption.
     */
    private void handleOtherControl(JsonObject formJson) {
        String caption = formJson.get("optionsCaption").getAsString();
        String name = formJson.get("name").getAsString();
        if (caption.equalsIgnoreCase("Select a Customer") || caption.equalsIgnoreCase("Select Customer(s)")) {
            View v = createTextlable(formJson);
            final CustomEditText contactEdittext = createViewEdittext();
            ContactDataHandler dataHandler = new ContactDataHandler();
            dataHandler.setJsonObject(formJson);
            dataHandler.setTag(name);
            // Captions ending in "(s)" allow several picks, marked "1" in the handler; the others
            // allow one.
            dataHandler.setMultiple(caption.equalsIgnoreCase("Select Customer(s)") ? "1" : "0");
            contactEdittext.setOnClickListener(view -> {
                // The picker reads its starting selection from the static map, so the field's
                // current picks are placed there; the result returns under request code 214.
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                final Intent intent = new Intent(this, SelectDirectory.class);
                try {
                    ContactDataHandler dataHandler1 = (ContactDataHandler) view.getTag();
                    if (dataHandler1.getMultiple().equalsIgnoreCase("1")) {
                        intent.putExtra("selectedSpiner", "form_customer_multi");
                    } else {
                        intent.putExtra("selectedSpiner", "form_customer");
                    }

                    intent.putExtra("forQuestion", dataHandler1.getTag());
                    ConstantData.seletedHashMap = dataHandler1.getCustomersHashMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("isEdit", true);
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
                startActivityForResult(intent, 214);
            });


            // The field is registered before it is added to the layout so validation and saving
            // read it through its handler tag.
            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(contactEdittext);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);


            LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();
            // Several picks are stored as a JSON array of user ids, e.g. ["12","40"]; ids not
            // found in the directory list are dropped, and a missing value makes JSONArray throw
            // and leaves the map empty.
            if (dataHandler.getMultiple().equals("1")) {
                try {
                    String key = formJson.get("name").getAsString();
                    String value = formSubmittedData.get(key);
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customerHashMap.put(employee.getUser_id(), employee);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String key = formJson.get("name").getAsString();
                    // One pick is stored as a single user id looked up directly.
                    Employee employee = getUserDisplayName(formSubmittedData.get(key), name);
                    if (employee != null) {
                        customerHashMap = new LinkedHashMap<>();
                        customerHashMap.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            dataHandler.setCustomersHashMap(customerHashMap);

            // The handler becomes the field's tag; the click listener, setData, setDataHash and
            // the save code all reach the picks through it.
            contactEdittext.setTag(dataHandler);
            mainLayout.addView(v);
            mainLayout.addView(contactEdittext);
            // Runs after the field is added because setData finds fields only among mainLayout's
            // children.
            setMultipleContact(name, customerHashMap);

        } else if (caption.equalsIgnoreCase("Select a Customer or Lead") || caption.equalsIgnoreCase("Select Customer(s) or Lead(s)")) {

            View v = createTextlable(formJson);


            final CustomEditText contactEdittext = createViewEdittext();
            ContactDataHandler dataHandler = new ContactDataHandler();
            dataHandler.setJsonObject(formJson);
            dataHandler.setTag(name);
            // Customer-or-lead fields use the same handler flow with a different picker mode,
            // returning under request code 213.
            dataHandler.setMultiple(caption.equalsIgnoreCase("Select Customer(s) or Lead(s)") ? "1" : "0");
            contactEdittext.setOnClickListener(view -> {
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                final Intent intent = new Intent(this, SelectDirectory.class);
                try {
                    ContactDataHandler dataHandler1 = (ContactDataHandler) view.getTag();
                    if (dataHandler1.getMultiple().equalsIgnoreCase("1")) {
                        intent.putExtra("selectedSpiner", "estimentsLead+Cust+multi");
                    } else {
                        intent.putExtra("selectedSpiner", "estimentsLead+Cust");
                    }

                    intent.putExtra("forQuestion", dataHandler1.getTag());
                    ConstantData.seletedHashMap = dataHandler1.getCustomersHashMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("isEdit", true);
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
                startActivityForResult(intent, 213);
            });


            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(contactEdittext);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);


            LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();
            if (dataHandler.getMultiple().equals("1")) {
                try {
                    String key = formJson.get("name").getAsString();
                    String value = formSubmittedData.get(key);
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customerHashMap.put(employee.getUser_id(), employee);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String key = formJson.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(key), name);
                    if (employee != null) {
                        customerHashMap = new LinkedHashMap<>();
                        customerHashMap.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            dataHandler.setCustomersHashMap(customerHashMap);

            contactEdittext.setTag(dataHandler);
            mainLayout.addView(v);
            mainLayout.addView(contactEdittext);
            setMultipleContact(name, customerHashMap);

        } else if (caption.equalsIgnoreCase("Select a Project")) {
            View v = createTextlable(formJson);
            CustomEditText editView = createViewEdittext();
            // Project fields are tagged with the element name, and the choice lives in
            // selectedProjectController rather than in a handler.
            editView.setTag(name);

            editView.setOnClickListener(v1 -> {
                Intent intent = new Intent(this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "ad-forms");
                intent.putExtra("project_key", txtProject.getText());
                if (!txtProject.getText().toString().isEmpty()) {
                    if (selectedProject != null)
                        intent.putExtra("project_id", selectedProject.getId());

                }
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getForms_checklist());
                intent.putExtra("forQuestion", name);
                // Returns under request code 250, where the chosen project's name is written into
                // the field.
                startActivityForResult(intent, 250);
            });
            mainLayout.addView(v);
            mainLayout.addView(editView);
            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(editView);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);
            try {
                String key = formJson.get("name").getAsString();
                // Runs after the field is added, so getProjectName's setData can fill in the
                // stored project's name.
                selectedProjectController = getProjectName(formSubmittedData.get(key), name);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (caption.equalsIgnoreCase("Select a Contractor") || caption.equalsIgnoreCase("Select Contractor(s)")) {


            View v = createTextlable(formJson);
            final CustomEditText contactEdittext = createViewEdittext();
            ContactDataHandler dataHandler = new ContactDataHandler();
            dataHandler.setJsonObject(formJson);
            dataHandler.setTag(name);
            // Contractor fields use the handler flow with request code 212.
            dataHandler.setMultiple(caption.equalsIgnoreCase("Select Contractor(s)") ? "1" : "0");
            contactEdittext.setOnClickListener(view -> {
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                final Intent intent = new Intent(this, SelectDirectory.class);
                try {
                    ContactDataHandler dataHandler1 = (ContactDataHandler) view.getTag();
                    if (dataHandler1.getMultiple().equalsIgnoreCase("1")) {
                        intent.putExtra("selectedSpiner", "cont_vend_misc_multi");
                    } else {
                        intent.putExtra("selectedSpiner", "cont_vend_misc");
                    }

                    intent.putExtra("forQuestion", dataHandler1.getTag());
                    ConstantData.seletedHashMap = dataHandler1.getCustomersHashMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("isEdit", true);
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
                startActivityForResult(intent, 212);
            });

            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(contactEdittext);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);

            LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();
            if (dataHandler.getMultiple().equals("1")) {
                try {
                    String key = formJson.get("name").getAsString();
                    String value = formSubmittedData.get(key);
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customerHashMap.put(employee.getUser_id(), employee);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String key = formJson.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(key), name);
                    if (employee != null) {
                        customerHashMap = new LinkedHashMap<>();
                        customerHashMap.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            dataHandler.setCustomersHashMap(customerHashMap);

            contactEdittext.setTag(dataHandler);
            mainLayout.addView(v);
            mainLayout.addView(contactEdittext);
            setMultipleContact(name, customerHashMap);

        } else if (caption.equalsIgnoreCase("Select a Equipment")) {
            View v = createTextlable(formJson);
            CustomEditText editView = createViewEdittext();
            editView.setTag(name);
            // Equipment fields open the equipment dialog with the element name, returning under
            // request code 99.
            editView.setOnClickListener(v1 -> {
                Intent intent = new Intent(AdvancedFormActivity.this, EquipmentDialog.class);
                intent.putExtra("screen", "ad-formandChecklist_Controller");
                intent.putExtra("forQuestion", name);
                startActivityForResult(intent, 99);
            });
            mainLayout.addView(v);
            mainLayout.addView(editView);
            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(editView);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);
            try {
                String key = formJson.get("name").getAsString();
                // Finds the stored equipment by id and shows its name, keeping it in
                // selectedEquipmentController.
                selectedEquipmentController = getEquipmentName(formSubmittedData.get(key), name);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (caption.equalsIgnoreCase("Select a Vehicle")) {

            View v = createTextlable(formJson);
            CustomEditText editView = createViewEdittext();
            editView.setTag(name);
            // Vehicle fields return under request code 77 with the chosen vehicle in the "data"
            // extra.
            editView.setOnClickListener(v1 -> {
                Intent intent = new Intent(AdvancedFormActivity.this, VehicleAddDialog.class);
                intent.putExtra("screen", "ad-formandChecklist_Controller");
                intent.putExtra("forQuestion", name);
                startActivityForResult(intent, 77);
            });
            mainLayout.addView(v);
            mainLayout.addView(editView);
            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(editView);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);
            try {
                String key = formJson.get("name").getAsString();
                selectedVehiclesDataController = getVehiclesName(formSubmittedData.get(key), name);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (caption.equalsIgnoreCase("Select a Employee") || caption.equalsIgnoreCase("Select Employee(s)")) {

            View v = createTextlable(formJson);


            final CustomEditText contactEdittext = createViewEdittext();
            // The name tag set here is replaced by the handler further down, which is what setData
            // matches for employee fields.
            contactEdittext.setTag(name);
            ContactDataHandler dataHandler = new ContactDataHandler();
            dataHandler.setJsonObject(formJson);
            dataHandler.setTag(name);
            // Employee fields use the handler flow with request code 211.
            dataHandler.setMultiple(caption.equalsIgnoreCase("Select Employee(s)") ? "1" : "0");
            contactEdittext.setOnClickListener(view -> {
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                final Intent intent = new Intent(this, SelectDirectory.class);
                try {
                    ContactDataHandler dataHandler1 = (ContactDataHandler) view.getTag();
                    if (dataHandler1.getMultiple().equalsIgnoreCase("1")) {
                        intent.putExtra("selectedSpiner", "empWritup_multi");
                    } else {
                        intent.putExtra("selectedSpiner", "empWritup");
                    }

                    intent.putExtra("forQuestion", dataHandler1.getTag());
                    ConstantData.seletedHashMap = dataHandler1.getCustomersHashMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("isEdit", true);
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
                startActivityForResult(intent, 211);
            });


            formsAndCheckEditData edData = new formsAndCheckEditData();
            ArrayList<View> viewArrayList = new ArrayList<>();
            viewArrayList.add(contactEdittext);
            edData.setViewList(viewArrayList);
            edData.setData(formJson);
            formViewList.add(edData);


            LinkedHashMap<String, Employee> customerHashMap = new LinkedHashMap<>();
            if (dataHandler.getMultiple().equals("1")) {
                try {
                    String key = formJson.get("name").getAsString();
                    String value = formSubmittedData.get(key);
                    JSONArray jsonArray = new JSONArray(value);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customerHashMap.put(employee.getUser_id(), employee);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String key = formJson.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(key), name);
                    if (employee != null) {
                        customerHashMap = new LinkedHashMap<>();
                        customerHashMap.put(employee.getUser_id(), employee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            dataHandler.setCustomersHashMap(customerHashMap);

            contactEdittext.setTag(dataHandler);
            mainLayout.addView(v);
            mainLayout.addView(contactEdittext);
            setMultipleContact(name, customerHashMap);

        } else {

            try {
                // Any other caption becomes a plain choice list built from the element's choices.
                mainLayout.addView(createTextlable(formJson));
                mainLayout.addView(createDropDown(formJson));
                mainLayout.addView(separator());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a plain Spinner for the element's values and selects the stored value. Example:
     * values a, b, c with "b" stored selects index 1; with nothing stored, the last item whose
     * "selected" is true wins, or index 0.
     */
    public void createSpinner(JsonObject viewObject) {
        JsonArray values = viewObject.getAsJsonArray("values").getAsJsonArray();
        Spinner spinner = new Spinner(this);
        spinner.setEnabled(isEnable);
        SelectAdapter selectAdapter = new SelectAdapter(this, values);
        spinner.setAdapter(selectAdapter);

        String selectedValue = "";
        int selectedIndex = 0;

        try {
            String fieldName = viewObject.get("name").getAsString();
            selectedValue = formSubmittedData.get(fieldName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < values.size(); i++) {
            JsonObject item = values.get(i).getAsJsonObject();
            boolean isSelected = false;

            try {
                isSelected = item.get("selected").getAsBoolean();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectedValue != null && !selectedValue.equalsIgnoreCase("")) {

                String value = item.get("value").getAsString();

                if (item.get("value").getAsString().equalsIgnoreCase(selectedValue)) {
                    isSelected = true;
                }
            }


            if (isSelected) {
                selectedIndex = i;
            }
        }

        spinner.setSelection(selectedIndex);


        mainLayout.addView(spinner);
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(spinner);
        formsAndCheckEditData.setViewList(viewList);
        formsAndCheckEditData.setData(viewObject);
        formViewList.add(formsAndCheckEditData);
    }

    /**
     * Also records the element's size and image limits in the shared fields; it registers an empty
     * view list because file answers are read from attachmentMap.
     */
    private void addFileItem(JsonObject viewObject) {
        if (viewObject.has("maxSize")) {
            isFileValidation = true;
            maxSize = viewObject.get("maxSize").getAsInt();
        }
        if (viewObject.has("imageHeight")) {
            isFileValidation = true;
            imageHeight = viewObject.get("imageHeight").getAsInt();
        }
        if (viewObject.has("imageWidth")) {
            isFileValidation = true;
            imageWidth = viewObject.get("imageWidth").getAsInt();
        }

        mainLayout.addView(createHeaderTextView(viewObject));
        // The button must be built before the list: createFileButtan puts the empty attachmentMap
        // entry that createFileRecycelView then fills with the stored files.
        mainLayout.addView(createFileButtan(viewObject));
        mainLayout.addView(createFileRecycelView(viewObject));
        mainLayout.addView(separator());
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        formsAndCheckEditData.setViewList(new ArrayList<>());
        formsAndCheckEditData.setData(viewObject);
        formViewList.add(formsAndCheckEditData);
    }

    /**
     * Parses the stored answer, a JSON array of {name, content} objects, into attachments for a
     * horizontal list; a missing or malformed answer shows an empty list.
     */
    public RecyclerView createFileRecycelView(JsonObject viewObject) {
        LinearLayout.LayoutParams layoutParamsF;
        layoutParamsF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = 10;
        layoutParamsF.setMargins(margin, margin, margin, margin);
        ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();

        try {
            String value = formSubmittedData.get(viewObject.get("name").getAsString());

            String jobImages = value;
            JSONArray array = new JSONArray(jobImages);
            for (int i = 0; i < array.length(); i++) {
                ImageSelect selectedImages = new ImageSelect();
                JSONObject jsonObject = (JSONObject) array.get(i);
                // Each stored file is tagged with the question name and its index, e.g. "q1-0" and
                // "q1-1" for a question named q1.
                selectedImages.setTag(viewObject.get("name").getAsString() + "-" + i);
                // An extension that ConstantData.isImage rejects marks the entry as a plain file
                // rather than an image.
                selectedImages.setFiles(!ConstantData.isImage(ConstantData.getExtension(jsonObject.getString("content"))));
                selectedImages.setUrl(jsonObject.getString("content"));
                selectedImages.setPath(jsonObject.getString("content"));
                selectedImages.setImageName(jsonObject.getString("name"));
                imageSelectArrayList.add(selectedImages);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Adds the stored files to the list createFileButtan just put in attachmentMap; a
            // missing entry throws and is only logged.
            attachmentMap.get(viewObject.get("name").getAsString()).addAll(imageSelectArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recycleListView = new RecyclerView(this);
        recycleListView.setPadding(5, 5, 5, 5);
        recycleListView.setLayoutParams(layoutParamsF);
        horizontalListAdapter = new ImageSliderFormaAndCheckListAdapter(this, imageSelectArrayList, viewObject.get("name").getAsString());
        // The question name goes into the tag and the content description; updateFileRecyclerView
        // matches on the content description.
        recycleListView.setTag(viewObject.get("name").getAsString());
        recycleListView.setContentDescription(viewObject.get("name").getAsString());
        recycleListView.setNestedScrollingEnabled(false);
        recycleListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleListView.setAdapter(horizontalListAdapter);
        return recycleListView;
    }


    private View createFileButtan(JsonObject viewObject) {

        LinearLayout.LayoutParams layoutParamsF;
        // The button is 112 pixels high with 10-pixel margins on every side.
        layoutParamsF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 112);
        int margin = 10;
        layoutParamsF.setMargins(margin, margin, margin, margin);
        Button mTextView = new Button(this);
        mTextView.setText("Add Attachments");
        mTextView.setAllCaps(false);
        mTextView.setTextColor(getResources().getColor(R.color.white));
        if (isEnable) {
            mTextView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            mTextView.setEnabled(true);
        } else {
            mTextView.setBackgroundColor(getResources().getColor(R.color.line_gray));
            mTextView.setEnabled(false);
        }
        mTextView.setPadding(5, 0, 5, 0);
        mTextView.setLayoutParams(layoutParamsF);
        mTextView.setLines(1);
        try {
            // A "multiple" value of "1" or "true" gives view id 1; any other value or a missing
            // key gives 0.
            if (viewObject.get("multiple").getAsString().equalsIgnoreCase("1") || viewObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                mTextView.setId(1);
            } else {
                mTextView.setId(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTextView.setId(0);
        }
        try {
            if (viewObject.get("multiple").getAsString().equalsIgnoreCase("1") || viewObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                // The click listener reads this content description to decide whether the picker
                // allows several files.
                mTextView.setContentDescription("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each rebuild resets the question's attachments to an empty list before the stored files
        // are added back.
        attachmentMap.put(viewObject.get("name").getAsString(), new ArrayList<>());
        mTextView.setTag(viewObject.get("name").getAsString());
        mTextView.setOnClickListener(view -> {
            // The picker opens only after storage and camera permission are granted; a denial does
            // nothing.
            PermissionHelper.getInstance().checkStorageWithCameraPermission(context, view, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    boolean multi = mTextView.getContentDescription() != null && mTextView.getContentDescription().equals("1");
                    openFilePickerDialog(mTextView.getTag().toString(), multi);

                }

                @Override
                public void onPermissionDenied(List<String> list) {

                }
            });
        });
        return mTextView;


    }

    /**
     * Lets the user add files for one question from files or the camera; chosen files go to upload
     * with the existing attachments kept.
     */
    private void openFilePickerDialog(final String question, final boolean isMultiSelection) {
        FilePicker.getInstance().showDialog(context, isMultiSelection, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                // Starts from the question's current attachments so new picks are added to them
                // rather than replacing them.
                ArrayList<ImageSelect> filesForUpload = new ArrayList<>();
                if (attachmentMap.get(question) != null) {
                    filesForUpload.addAll(Objects.requireNonNull(attachmentMap.get(question)));
                }
                for (int i = 0; i < files.length; i++) {
                    String file = files[i];
                    if (file.isEmpty())
                        continue;

                    File fileToChk = new File(file);
                    // Empty paths, missing files and zero-length files are skipped.
                    if (fileToChk.exists() && fileToChk.length() > 0) {
                        String ext = ConstantData.getExtension(file);
                        boolean isFile = !ConstantData.isImage(ext);

                        if (!isFile)
                            file = fileToChk.getAbsolutePath();

                        ImageSelect imageSelect = new ImageSelect();
                        imageSelect.setDeleted(false);
                        imageSelect.setUrl("");
                        imageSelect.setFiles(isFile);
                        imageSelect.setNew(true);
                        // Positions count from 1 after the existing entries, e.g. two existing
                        // files give the next pick position 3.
                        imageSelect.setPosition(filesForUpload.size() + 1);
                        imageSelect.setGallary(true);
                        imageSelect.setPath(file);
                        imageSelect.setExtention(ext);
                        // The shown name is the part after the last slash, e.g.
                        // "/storage/docs/plan.pdf" gives "plan.pdf".
                        imageSelect.setImageName(fileToChk.getAbsolutePath().substring(fileToChk.getAbsolutePath().lastIndexOf("/") + 1));
                        filesForUpload.add(imageSelect);
                    }
                }
                // The upload helper takes a single-selection flag, the inverse of the multi flag
                // used here.
                ImageUpload(question, !isMultiSelection, filesForUpload);
            }

            @Override
            public void onCameraClick() {
                // The capture screen gets the current attachments through the static list and
                // returns its result under request code 700.
                ConstantData.imageSelectsArrayList = new ArrayList<>();
                try {
                    if (attachmentMap.containsKey(question)){
                        ArrayList<ImageSelect> images = attachmentMap.get(question);
                        ConstantData.imageSelectsArrayList.addAll(images);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                BaseActivity.hideSoftKeyboardRunnable(AdvancedFormActivity.this);
                Intent intent = new Intent(AdvancedFormActivity.this, ImageCaptureActivity.class);
                intent.putExtra("singelSelection", !isMultiSelection);
                intent.putExtra("nameQuestion", question);
                startActivityForResult(intent, 700);
            }

            @Override
            public void onAppGalleryClick() {

            }
        });
    }


    /**
     * Returns the text of the key from the last object in values that has it, or "" when none has
     * it or values is null.
     */
    public String getValue(JsonArray values, String value) {
        String returnvalue = "";
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                JsonObject jsonObject = values.get(i).getAsJsonObject();

                if (jsonObject.has(value)) {
                    try {
                        String s = jsonObject.get(value).getAsString();
                        returnvalue = s;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return returnvalue;
    }


    /**
     * Looks only at the first element of values, read as an array, and returns true when any
     * object there has the key set to "file".
     */
    public boolean getFileCheck(JsonArray values, String value) {
        if (values != null) {
            for (int i = 0; i < values.get(0).getAsJsonArray().size(); i++) {
                JsonObject jsonObject = values.get(0).getAsJsonArray().get(i).getAsJsonObject();

                if (jsonObject.has(value)) {
                    try {
                        String s = jsonObject.get(value).getAsString();
                        if (s.equalsIgnoreCase("file")) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return false;
    }


    /**
     * Removes the attachment at that index; an index out of range throws and is only logged, and a
     * missing question does nothing.
     */
    public void deleteImage(String question, int postion) {

        try {
            if (attachmentMap.get(question) != null) {
                attachmentMap.get(question).remove(postion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Expression elements are shown the same way as html elements, as a read-only text block built
     * from the element's "html" text.
     */
    private void addExpressionItem(JsonObject viewObject) {

        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createHtmlView(viewObject));
        mainLayout.addView(separator());
    }

    private void addHtmlItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createHtmlView(viewObject));
        mainLayout.addView(separator());

    }

    private void addBooleanItem(JsonObject viewObject) {

        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createBooleanView(viewObject));
        mainLayout.addView(separator());
    }

    private void addImagePickerItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createImagePicker(viewObject));
        mainLayout.addView(separator());

    }

    private void addRatingItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createRattingView(viewObject));
        mainLayout.addView(separator());

    }

    private void addCommentItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        View commentView = createCommentView(viewObject);
        mainLayout.addView(commentView);
        mainLayout.addView(separator());

    }

    private void addDropDownItem(JsonObject viewObject) {

        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createDropDown(viewObject));
        mainLayout.addView(separator());

    }


    private void addRadioItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(createRadioGroup(viewObject));
        mainLayout.addView(separator());
    }

    private void addCheckBoxItem(JsonObject viewObject) {
        mainLayout.addView(createHeaderTextView(viewObject));
        try {
            View viewGroup = createCheckboxGroup(viewObject);
            mainLayout.addView(viewGroup);
            mainLayout.addView(separator());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Registers views in formViewList under one entry and tags each view with the element type, or
     * with the name when there is no type; this replaces any tag the caller set before.
     */
    private void addSaveList(JsonObject viewObject, View... views) {
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewList = new ArrayList<>(Arrays.asList(views));
        String s = "";
        if (viewObject.has("name")) {
            s = viewObject.get("name").getAsString();
        }
        // the type, when present, replaces the name as the views' tag
        if (viewObject.has("type")) {
            s = viewObject.get("type").getAsString();
        }
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setTag(s);
        }
        formsAndCheckEditData.setType("");
        formsAndCheckEditData.setName(s);
        formsAndCheckEditData.setViewList(viewList);
        formsAndCheckEditData.setData(viewObject);
        formViewList.add(formsAndCheckEditData);
    }

    /**
     * Renders the element's "html" text with Html.fromHtml; a missing key shows an empty block.
     */
    private View createHtmlView(JsonObject viewObject) {
        String html = "";

        if (viewObject.has("html")) {
            html = viewObject.get("html").getAsString();
        }
        TextView mTextView = new TextView(this);
        mTextView.setTextColor(getResources().getColor(R.color.black));
        mTextView.setPadding(10, 10, 10, 10);
        mTextView.setText(Html.fromHtml(html));
        mTextView.setEnabled(isEnable);
        try {
            addSaveList(viewObject, mTextView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mTextView;
    }

    /**
     * Builds a yes/no checkbox whose tag records the answer: -1 unanswered, 1 checked, 0
     * unchecked.
     */
    private View createBooleanView(JsonObject viewObject) {
        String label = "";
        String name = "";
        String title = "";
        if (viewObject.has("label")) {
            label = viewObject.get("label").getAsString();
        }
        if (viewObject.has("title")) {
            title = viewObject.get("title").getAsString();
        }

        if (viewObject.has("name")) {
            name = viewObject.get("name").getAsString();
        }
        // The box text falls back from label to title to name, e.g. with no label and title
        // "Safe?" the box reads "Safe?".
        if (label.isEmpty()) {
            if (title.isEmpty())
                label = name;
            else
                label = title;
        }

        if (viewObject.has("isRequired")) {
            viewObject.get("isRequired").getAsString();
        }


        CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(this);
        checkBox.setPadding(0, (int) getResources().getDimension(R.dimen._10sdp), 0, (int) getResources().getDimension(R.dimen._10sdp));
        // -1 marks a question never answered; a toggle sets 1 or 0.
        checkBox.setTag(-1);
        checkBox.setText(label);

        checkBox.setEnabled(isEnable);
        String finalName = name;
        // The listener is set before the stored state is applied, so restoring "true" fires it:
        // the tag becomes 1 and canSave stays false because the value equals the stored one.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                try {
                    boolean s = Boolean.parseBoolean(formSubmittedData.get(finalName));
                    if (isChecked != s) {
                        canSave = true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkBox.setTag(isChecked ? 1 : 0);
            }
        });


        // Restoring "false" calls setChecked(false) on an unchecked box, which fires no change, so
        // the tag stays -1 as if unanswered.
        if (formSubmittedData.containsKey(name)) {
            try {
                boolean s = Boolean.parseBoolean(formSubmittedData.get(name));
                checkBox.setChecked(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // addSaveList sets the field's name or type as the tag, so the answer tag (-1, 1 or 0) is
        // put back afterwards.
        Object answerTag = checkBox.getTag();
        try {
            addSaveList(viewObject, checkBox);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkBox.setTag(answerTag);
        return checkBox;
    }

    /**
     * Builds a one-line text field preset with the stored answer and marks the form dirty on
     * edits.
     */
    private void addTextItem(JsonObject viewObject) {
        String nameQuestion = null;
        CustomEditText mEditTextView = createEditText(viewObject);
        LinearLayout.LayoutParams layoutParamsCal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Negative top and bottom margins of 25 pull the field up against its header and the
        // separator below.
        layoutParamsCal.setMargins(0, -25, 0, -25);
        mEditTextView.setLayoutParams(layoutParamsCal);
        mEditTextView.setSingleLine(true);
        mEditTextView.setMaxLines(1);
        mEditTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditTextView.setHintTextColor(getResources().getColor(R.color.gray));
        if (viewObject.has("name")) {
            nameQuestion = viewObject.get("name").getAsString();

            if (formSubmittedData.containsKey(nameQuestion)) {
                mEditTextView.setText(formSubmittedData.get(nameQuestion));
                mEditTextView.setSelection(mEditTextView.getText().length());
            }
            mEditTextView.setTag(viewObject.get("name").getAsString());
        }
        String finalNameQuestion = nameQuestion;
        mEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Any edit whose text differs from the stored answer, ignoring case, sets
                    // canSave; with no stored answer every edit does.
                    if (!BaseActivity.getText(mEditTextView).equalsIgnoreCase(formSubmittedData.get(finalNameQuestion))) {
                        canSave = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mEditTextView.clearFocus();
        mEditTextView.setEnabled(isEnable);
        if (!isEnable)
            mEditTextView.setTextColor(getResources().getColor(R.color.black));
        mainLayout.addView(createHeaderTextView(viewObject));
        mainLayout.addView(mEditTextView);
        mainLayout.addView(separator());

        addSaveList(viewObject, mEditTextView);
    }


    /**
     * Builds an image-choice widget; object choices show "text" when present, otherwise "value",
     * and may carry an imageLink.
     */
    private View createImagePicker(JsonObject data) {
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        String arrangeOrder = "", name = "";
        if (data.has("choicesOrder"))
            arrangeOrder = data.get("choicesOrder").getAsString();
        int colCount = 0;
        if (data.has("colCount"))
            colCount = data.get("colCount").getAsInt();
        int isRequired = 0;
        if (data.has("isRequired"))
            isRequired = getIsRequired(data);
        if (data.has("name"))
            name = data.get("name").getAsString();
        JsonArray choices = data.getAsJsonArray("choices");
        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                valueTextModel.text = choices.get(i).getAsJsonObject().get("value").getAsString();
                if (choices.get(i).getAsJsonObject().has("text"))
                    valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                if (choices.get(i).getAsJsonObject().has("imageLink"))
                    valueTextModel.imageLink = choices.get(i).getAsJsonObject().get("imageLink").getAsString();
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }

            // A choice is marked when the stored answer text contains its value, e.g. stored
            // ["b","c"] marks b and c.
            if (formSubmittedData.containsKey(name)) {
                if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value))
                    valueTextModel.isSelected = true;
            }
            valueTextList.add(valueTextModel);
        }
        ImagePicker imagePicker = new ImagePicker(AdvancedFormActivity.this)
                .setChoices(valueTextList)
                .setArrangeOrder(ImagePicker.getArrangeOrder(arrangeOrder))
                .setColumCount(colCount)
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        // Unlike the text watchers, this listener can set canSave back to false
                        // when the widget reports no change.
                        canSave = isChange;
                    }
                })
                .build();
        try {
            addSaveList(data, imagePicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePicker;

    }

    /**
     * Builds a rating widget; rateMax defaults to 5 and rateStep to 1.
     */
    private View createRattingView(JsonObject data) {

        int rateMax = 5, rateStep = 1, choice = 0, isRequired = 0;
        if (data.has("rateMax"))
            rateMax = data.get("rateMax").getAsInt();
        if (data.has("rateStep"))
            rateStep = data.get("rateStep").getAsInt();
        if (data.has("isRequired"))
            isRequired = getIsRequired(data);
        String minRateDescription = "";
        if (data.has("minRateDescription"))
            minRateDescription = data.get("minRateDescription").getAsString();
        String maxRateDescription = "";
        if (data.has("maxRateDescription"))
            maxRateDescription = data.get("maxRateDescription").getAsString();
        String name = "";
        if (data.has("name"))
            name = data.get("name").getAsString();
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        // With rateValues the stored answer marks the choices whose values it contains; without
        // them a stored number such as "4" becomes the choice, and text that does not parse leaves
        // it at 0.
        if (data.has("rateValues")) {
            JsonArray choices = data.getAsJsonArray("rateValues");
            for (int i = 0; i < choices.size(); i++) {
                ValueTextModel valueTextModel = new ValueTextModel();
                if (choices.get(i).isJsonObject()) {
                    valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                    valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
                } else {
                    valueTextModel.text = choices.get(i).getAsString();
                    valueTextModel.value = choices.get(i).getAsString();
                }
                if (formSubmittedData.containsKey(name)) {
                    if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value))
                        valueTextModel.isSelected = true;
                }
                valueTextList.add(valueTextModel);
            }
        } else {
            if (formSubmittedData.containsKey(name)) {
                try {
                    if (formSubmittedData.get(name) != null && !formSubmittedData.get(name).isEmpty())
                        choice = Integer.parseInt(formSubmittedData.get(name));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        CustomRatingGroup customRatingGroup = new CustomRatingGroup(AdvancedFormActivity.this)
                .setChoices(valueTextList)
                .setButtonHeight((int) getResources().getDimension(R.dimen._25sdp))
                .setButtonWidth((int) getResources().getDimension(R.dimen._25sdp))
                .setIsRequired(isRequired)
                .setRateMax(rateMax)
                .setRateStep(rateStep)
                .setChoice(choice)
                .setEnable(isEnable)
                .setMinRateDescription(minRateDescription)
                .setMaxRateDescription(maxRateDescription)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        canSave = isChange;
                    }
                }).build();
        try {
            addSaveList(data, customRatingGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customRatingGroup;
    }

    /**
     * Builds a multi-line comment field, four lines unless "rows" is given, preset with the stored
     * answer.
     */
    private View createCommentView(JsonObject data) {

        String placeHolder = "";
        if (data.has("placeHolder"))
            placeHolder = data.get("placeHolder").getAsString();
        int tows = 4;
        if (data.has("rows"))
            tows = data.get("rows").getAsInt();

        LinearLayout.LayoutParams params_memo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_memo.gravity = Gravity.START | Gravity.TOP;
        params_memo.setMargins(0, (int) getResources().getDimension(R.dimen._3sdp), 0, 0);
        CustomEditText etComment = new CustomEditText(context);
        etComment.setBackgroundResource(R.drawable.searchback);
        etComment.setLayoutParams(params_memo);
        etComment.setHint(placeHolder);
        etComment.setLines(tows);
        etComment.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        etComment.setGravity(Gravity.TOP);
        etComment.setTextColor(getResources().getColor(R.color.black));
        etComment.setHintTextColor(getResources().getColor(R.color.gray));
        etComment.setPadding(10, 0, 10, 0);
        // Keep the scrolling parent from stealing touches while the field is being scrolled
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                // Every touch asks the grandparent, the scrolling container, not to take the
                // gesture; on ACTION_UP the direct parent is told it may intercept again.
                // Returning false lets the field handle the touch itself.
                v.getParent()
                        .getParent()
                        .requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                return false;
            }
        });
        String name = null;
        if (data.has("name")) {
            name = data.get("name").getAsString();
            if (formSubmittedData.containsKey(name)) {
                etComment.setText(formSubmittedData.get(name));
                etComment.setSelection(Objects.requireNonNull(etComment.getText()).length());
            }
        }
        String finalName = name;
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String text = BaseActivity.getText(etComment);
                    // As with text fields, any edit that differs from the stored answer, ignoring
                    // case, sets canSave.
                    if (!text.equalsIgnoreCase(formSubmittedData.get(finalName))) {
                        canSave = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etComment.clearFocus();
        etComment.setEnabled(isEnable);
        if (!isEnable)
            etComment.setTextColor(getResources().getColor(R.color.black));
        try {
            addSaveList(data, etComment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return etComment;
    }

    /**
     * Maps "true" to 1 and "false" to 0 and reads any other value as an int, e.g. "1" gives 1;
     * text such as "yes" throws NumberFormatException to the caller.
     */
    private int getIsRequired(JsonObject data) {
        if (!data.has("isRequired"))
            return 0;
        String value = data.get("isRequired").getAsString();
        if (value.equalsIgnoreCase("true"))
            return 1;
        if (value.equalsIgnoreCase("false"))
            return 0;
        return data.get("isRequired").getAsInt();
    }

    /**
     * Builds a choice dropdown; hasOther must be numeric, otherText defaults to "Other", and the
     * stored answer is passed through as the selected item.
     */
    private View createDropDown(JsonObject data) {
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        JsonArray choices = data.getAsJsonArray("choices");
        int isRequired = getIsRequired(data);
        int hasOther = data.has("hasOther") ? data.get("hasOther").getAsInt() : 0;
        String arrangeOrder = data.has("choicesOrder") ? data.get("choicesOrder").getAsString() : "";
        String otherText = data.has("otherText") ? data.get("otherText").getAsString() : "Other";
        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }
            valueTextList.add(valueTextModel);
        }
        String selectedItem = "";
        if (data.has("name")) {
            String name = data.get("name").getAsString();
            if (formSubmittedData.containsKey(name))
                selectedItem = formSubmittedData.get(name);
        }
        CustomDropDown customDropDown = new CustomDropDown(AdvancedFormActivity.this)
                .setArrangeOrder(CustomDropDown.getArrangeOrder(arrangeOrder))
                .setChoices(valueTextList)
                .setHasOther(hasOther)
                .setOtherText(otherText)
                .setSelectedItem(selectedItem)
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        canSave = isChange;
                    }
                })
                .build();
        try {
            addSaveList(data, customDropDown);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customDropDown;
    }

    /**
     * Builds a radio group and restores the selected choice and any "other" comment from the
     * stored answers.
     */
    private View createRadioGroup(JsonObject data) {
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        JsonArray choices = data.getAsJsonArray("choices");
        int isRequired = getIsRequired(data);
        int hasOther = data.has("hasOther") ? data.get("hasOther").getAsInt() : 0;
        String arrangeOrder = data.has("choicesOrder") ? data.get("choicesOrder").getAsString() : "";
        String otherText = data.has("otherText") ? data.get("otherText").getAsString() : "Other";
        boolean otherSelected = false;
        String otherComment = "";
        String name = data.has("name") ? data.get("name").getAsString() : "";

        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }
            if (formSubmittedData.containsKey(name)) {
                if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value))
                    valueTextModel.isSelected = true;
                // When the stored answer mentions other, Other or otherText, the comment is read
                // from "<name>-Comment", e.g. "q5-Comment"; this happens once, and a missing
                // comment leaves null, which stops later lookups.
                if (otherComment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other") || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText)) && otherComment.isEmpty()) {
                    otherComment = formSubmittedData.get(name + "-Comment");
                    otherSelected = true;
                }
            }
            valueTextList.add(valueTextModel);
        }

        CustomRadioGroup radioGroup = new CustomRadioGroup(this)
                .setArrangeOrder(CustomRadioGroup.getArrangeOrder(arrangeOrder))
                .setChoices(valueTextList)
                .setHasOther(hasOther)
                .setOtherSelected(otherSelected)
                .setOtherText(otherText)
                .setOtherComment(otherComment)
                .setIsRequired(isRequired)
                .setEnable(isEnable)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        canSave = isChange;
                    }
                })
                .build();
        try {
            addSaveList(data, radioGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return radioGroup;
    }

    /**
     * Builds a checkbox group from the stored JSON array of values; a stored value that is not a
     * JSON array throws JSONException, and addCheckBoxItem then adds only the header.
     */
    private View createCheckboxGroup(JsonObject data) throws JSONException {
        ArrayList<ValueTextModel> valueTextList = new ArrayList<>();
        JsonArray choices = data.getAsJsonArray("choices");
        int isRequired = getIsRequired(data);
        int hasOther = data.has("hasOther") ? data.get("hasOther").getAsInt() : 0;
        int hasNone = data.has("hasNone") ? data.get("hasNone").getAsInt() : 0;
        int hasSelectAll = data.has("hasSelectAll") ? data.get("hasSelectAll").getAsInt() : 0;
        String arrangeOrder = data.has("choicesOrder") ? data.get("choicesOrder").getAsString() : "";
        String selectAllText = data.has("selectAllText") ? data.get("selectAllText").getAsString() : "Select All";
        String name = data.has("name") ? data.get("name").getAsString() : "";

        String otherText = data.has("otherText") ? data.get("otherText").getAsString() : "other";
        String noneText = data.has("noneText") ? data.get("noneText").getAsString() : "None";
        JSONArray check = new JSONArray();
        // No stored answer leaves check empty, so no choice is marked.
        if (formSubmittedData.get(name) != null) {
            check = new JSONArray(formSubmittedData.get(name));
        }
        boolean noneSelected = false;
        String otherComment = "";
        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }

            if (check.length() > 0) {
                for (int j = 0; j < check.length(); j++) {
                    // The "other" comment is read from "<name>-Comment" at the first matching
                    // entry; its default otherText here is lowercase "other".
                    if ((check.get(j).equals("other") || check.get(j).equals("Other")) && otherComment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other") || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText)) && otherComment.isEmpty()) {
                        otherComment = formSubmittedData.get(name + "-Comment");
                    }

                    if (check.get(j).equals(valueTextModel.value)) {
                        valueTextModel.isSelected = true;
                        if (otherComment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other") || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText)) && otherComment.isEmpty()) {
                            otherComment = formSubmittedData.get(name + "-Comment");
                        }
                        if (!noneSelected) {
                            // noneSelected becomes true once a matched answer's stored text
                            // contains "none".
                            noneSelected = Objects.requireNonNull(formSubmittedData.get(name)).contains("none");
                        }
                    }
                }
            }
            valueTextList.add(valueTextModel);
        }

        CheckBoxGroup checkBoxGroup = new CheckBoxGroup(this)
                .setArrangeOrder(CheckBoxGroup.getArrangeOrder(arrangeOrder))
                .setChoices(valueTextList)
                .setHasOther(hasOther)
                .setHasSelectAll(hasSelectAll)
                .setOtherText(otherText)
                .setNone(noneSelected)
                .setOtherComment(otherComment)
                .setSelectAllText(selectAllText)
                .setNoneText(noneText)
                .setHasNone(hasNone)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean isChange) {
                        canSave = isChange;
                    }
                })
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .build();
        try {
            addSaveList(data, checkBoxGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkBoxGroup;
    }

    /**
     * Plain text input with a transparent background whose hint comes from placeHolder.
     */
    public CustomEditText createEditText(JsonObject headerData) {
        String placeHolder = "";
        if (headerData.has("placeHolder"))
            placeHolder = headerData.get("placeHolder").getAsString();
        CustomEditText editText = new CustomEditText(this);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setBackgroundColor(getResources().getColor(R.color.transperent));
        editText.setHint(placeHolder);
        editText.setEnabled(isEnable);
        return editText;
    }

    // this method we will use to set single choice field
    private void setSingleChoiceItem(JsonObject viewModel) throws Exception {

        // Builds a one-answer-per-row table: rows and columns keep their display text in order,
        // and the value-to-text maps let stored values be shown as labels.
        JsonArray columnsArr = viewModel.getAsJsonArray("columns");
        JsonArray rowsArr = viewModel.getAsJsonArray("rows");

        final String tag = viewModel.has("title") ? viewModel.get("title").getAsString() : "";
        final String tagValue = viewModel.has("name") ? viewModel.get("name").getAsString() : "";
        final String description = viewModel.has("description") ? viewModel.get("description").getAsString() : "";
        // -1 marks "not given", kept apart from an explicit 0; "true" and "false" read as 1 and 0.
        final int isRequired = viewModel.has("isRequired") ? getIsRequired(viewModel) : -1;
        final int isAllRowRequired = viewModel.has("isAllRowRequired") ? viewModel.get("isAllRowRequired").getAsInt() : -1;

        // fetch columns of table and set value to 'columns'
        ArrayList<String> columns = new ArrayList<>();
        ArrayList<String> rows = new ArrayList<>();
        HashMap<String, String> columnValueMap = new HashMap<>();
        HashMap<String, String> rowValueMap = new HashMap<>();

        for (int i=0; i<rowsArr.size(); i++){
            if (rowsArr.get(i).isJsonObject()){
                rows.add(rowsArr.get(i).getAsJsonObject().get("text").getAsString());

                rowValueMap.put(rowsArr.get(i).getAsJsonObject().get("value").getAsString(), rowsArr.get(i).getAsJsonObject().get("text").getAsString());
            }
            else {
                rows.add(rowsArr.get(i).getAsString());
                rowValueMap.put(rowsArr.get(i).getAsString(), rowsArr.get(i).getAsString());
            }
        }

        for (int i=0; i<columnsArr.size(); i++){
            if (columnsArr.get(i).isJsonObject()){
                columns.add(columnsArr.get(i).getAsJsonObject().get("text").getAsString());

                columnValueMap.put(columnsArr.get(i).getAsJsonObject().get("value").getAsString(), columnsArr.get(i).getAsJsonObject().get("text").getAsString());
            }
            else {
                columns.add(columnsArr.get(i).getAsString());
                columnValueMap.put(columnsArr.get(i).getAsString(), columnsArr.get(i).getAsString());
            }
        }

        //--get rows text max length--
        int maxTextLength = 0;
        // The first column is sized from the longest row label, capped at 5 characters. Example:
        // rows "Row 1" and "Quality" give 7, capped to 5, so the width is 5 times _15sdp.
        for (int i=0; i<rows.size(); i++){
            int length = rows.get(i).length();
            if(maxTextLength < length){
                maxTextLength = length;
            }
        }
        if (maxTextLength>5){
            maxTextLength = 5;
        }

        int firstColumnWidth = (int) (maxTextLength * getResources().getDimension(R.dimen._15sdp));

        //--get columns text max length--
        maxTextLength = 0;
        for (int i=0; i<columns.size(); i++){
            int length = columns.get(i).length();
            if(maxTextLength < length){
                maxTextLength = length;
            }
        }
        // Data columns use the longest column label capped at 12 characters, times _12sdp.
        if (maxTextLength>12){
            maxTextLength = 12;
        }

        int columnWidth = (int) (maxTextLength * getResources().getDimension(R.dimen._12sdp));

        // The stored answer is a JSON object of row value to column value, e.g. {"r1":"c2"}; text
        // that is not JSON leaves the map empty.
        HashMap<String, String> defaultChoiceMap = new HashMap<>();
        if(formSubmittedData.containsKey(tagValue)){
            try {
                JSONObject object = new JSONObject(formSubmittedData.get(tagValue));
                Iterator<String> keys = object.keys();

                while( keys.hasNext() ) {
                    final String key = keys.next();
                    defaultChoiceMap.put(key, object.get(key).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SingleChoiceTableMatrixView singlechoicetablematrixview = new SingleChoiceTableMatrixView(this).
                setTitle(tag.isEmpty() ? tagValue : tag).
                setQuestion(tagValue).
                setDescription(description).
                setIsRequired(isRequired).
                setAllRowRequired(isAllRowRequired).
                setColumnTableData(columns).
                setRowTableData(rows).
                setColumnWidth(columnWidth).
                setFirstColumnWidth(firstColumnWidth).
                setLocked(isSubmitted).
                setDefaultChoiceMap(defaultChoiceMap).
                setCellHeight((int) getResources().getDimension(R.dimen._32sdp)).
                setHeaderHeight((int) getResources().getDimension(R.dimen._28sdp)).
                setHeaderBackgroundColor(getResources().getColor(R.color.seprator)).
                setTableBackgroundColor(Color.WHITE).
                setTextSize((int) getResources().getDimension(R.dimen._4ssp)).
                setRowValueTextMap(rowValueMap).
                setColumnValueTextMap(columnValueMap).
                build();

        mainLayout.addView(singlechoicetablematrixview);
    }
    /**
     * Builds a table whose cells can be dropdowns, checkboxes, radios, text, comments, booleans or
     * expressions; the table-wide cellType defaults to dropdown.
     */
    private void setMultiChoiceItem(JsonObject viewModel) throws Exception {

        JsonArray columnsArr = viewModel.getAsJsonArray("columns");
        JsonArray rowsArr = viewModel.getAsJsonArray("rows");
        JsonArray choicesArr = viewModel.getAsJsonArray("choices");

        MultiChoiceColumn.CellType cellType = MultiChoiceColumn.CellType.dropdown;

        final String tag = viewModel.has("title") ? viewModel.get("title").getAsString() : "";
        final String tagValue = viewModel.has("name") ? viewModel.get("name").getAsString() : "";
        final String description = viewModel.has("description") ? viewModel.get("description").getAsString() : "";
        final int isRequired = viewModel.has("isRequired") ? getIsRequired(viewModel) : -1;
        final int isAllRowRequired = viewModel.has("isAllRowRequired") ? viewModel.get("isAllRowRequired").getAsInt() : -1;
        if (viewModel.has("cellType")) {
            cellType = getCellType(viewModel.get("cellType").getAsString());
        }

        // fetch columns of table and set value to 'columns'
        ArrayList<MultiChoiceColumn> columns = new ArrayList<>();
        ArrayList<ValueTextModel> rows = new ArrayList<>();
        ArrayList<ValueTextModel> choicesList = new ArrayList<>();

        // Object columns may set their own cellType, required flag and title; plain string columns
        // only set a name.
        for (int i=0; i<columnsArr.size(); i++){
            MultiChoiceColumn model = new MultiChoiceColumn();
            if (columnsArr.get(i).isJsonObject()){

                JsonObject jsonObject = columnsArr.get(i).getAsJsonObject();

                if (jsonObject.has("name")){
                    model.name = jsonObject.get("name").getAsString();
                }
                if (jsonObject.has("cellType")){
                    model.cellType = getCellType(jsonObject.get("cellType").getAsString());
                }else {
                    model.cellType = cellType;
                }
                if (jsonObject.has("isRequired")){
                    model.isRequired = getIsRequired(jsonObject);
                }
                if (jsonObject.has("title")){
                    model.title = jsonObject.get("title").getAsString();
                }
            } else {
                model.name = columnsArr.get(i).getAsString();
            }

            columns.add(model);
        }

        for (int i=0; i<rowsArr.size(); i++){
            ValueTextModel valueTextModel = new ValueTextModel();
            if (rowsArr.get(i).isJsonObject()){
                JsonObject jsonObject = rowsArr.get(i).getAsJsonObject();
                if (jsonObject.has("value")){
                    valueTextModel.value = jsonObject.get("value").getAsString();
                }
                if (jsonObject.has("text")){
                    valueTextModel.text = jsonObject.get("text").getAsString();
                }
            }
            else {
                valueTextModel.value = rowsArr.get(i).getAsString();
            }
            rows.add(valueTextModel);
        }

        for (int i=0; i<choicesArr.size(); i++){
            ValueTextModel model = new ValueTextModel();
            if (choicesArr.get(i).isJsonObject()){
                JsonObject jsonObject = choicesArr.get(i).getAsJsonObject();
                if (jsonObject.has("value")){
                    model.value = jsonObject.get("value").getAsString();
                }
                if (jsonObject.has("text")){
                    model.text = jsonObject.get("text").getAsString();
                }
            } else {
                model.value = choicesArr.get(i).getAsString();
            }

            choicesList.add(model);
        }

        //--get rows text max length--
        int maxTextLength = 0;
        // Row labels fall back to their value when text is empty; the first column is the longest
        // label, capped at 5, times _15sdp, and at least _70sdp wide.
        for (int i=0; i<rows.size(); i++){
            String text = rows.get(i).text.isEmpty() ? rows.get(i).value : rows.get(i).text;

            int length = text.length();
            if(maxTextLength < length){
                maxTextLength = length;
            }
        }
        if (maxTextLength>5){
            maxTextLength = 5;
        }

        int firstColumnWidth = (int) (maxTextLength * getResources().getDimension(R.dimen._15sdp));
        if (firstColumnWidth<getResources().getDimension(R.dimen._70sdp)){
            firstColumnWidth = (int) getResources().getDimension(R.dimen._70sdp);
        }

        //--get columns text max length--
        int columnWidth = 0;
        ArrayList<Integer> columnWidthList = new ArrayList<>();
        for (int i=0; i<columns.size(); i++){
            MultiChoiceColumn multiChoiceColumn = columns.get(i);

            // A column whose cellType is none uses the table-wide cellType.
            MultiChoiceColumn.CellType cellTypeTemp = multiChoiceColumn.cellType == MultiChoiceColumn.CellType.none ? cellType : multiChoiceColumn.cellType;

            // Checkbox and radio columns are sized from the longest choice label, capped at 10,
            // times _12sdp, doubled. Example, counting each _Nsdp as N units: choices "Yes", "No",
            // "Maybe" give 5 × 12 × 2 = 120, below the 150 minimum for more than one choice, so
            // 150 is used.
            if (cellTypeTemp == MultiChoiceColumn.CellType.checkbox || cellTypeTemp == MultiChoiceColumn.CellType.radiogroup){
                int columnMaxTextLength = 0;
                for (int j=0; j<choicesList.size(); j++){
                    String text = choicesList.get(j).text.isEmpty() ? choicesList.get(j).value : choicesList.get(j).text;

                    int length = text.length();
                    if(columnMaxTextLength < length){
                        columnMaxTextLength = length;
                    }
                }
                if (columnMaxTextLength>10){
                    columnMaxTextLength = 10;
                }
                columnWidth = (int) (columnMaxTextLength * getResources().getDimension(R.dimen._12sdp)) * 2;
                final int minWidth = choicesList.size()>1 ? (int) getResources().getDimension(R.dimen._75sdp) * 2 : (int) getResources().getDimension(R.dimen._85sdp);
                if (columnWidth < minWidth){
                    columnWidth = minWidth;
                }

                columnWidthList.add(columnWidth);
            }

            else if (cellTypeTemp == MultiChoiceColumn.CellType.text){
                // Text and comment columns use the title, or the name when the title is empty,
                // capped at 12 characters times _14sdp, with _250sdp as the minimum width.
                String columnName = multiChoiceColumn.title.isEmpty() ? multiChoiceColumn.name : multiChoiceColumn.title;

                int length = columnName.length();
                if (length>12){
                    length = 12;
                }
                columnWidth = (int) (length * getResources().getDimension(R.dimen._14sdp));

                int minWidth = (int) getResources().getDimension(R.dimen._250sdp);

                if (columnWidth < minWidth){
                    columnWidth = minWidth;
                }
                columnWidthList.add(columnWidth);
            }

            else if (cellTypeTemp == MultiChoiceColumn.CellType.comment){
                String columnName = multiChoiceColumn.title.isEmpty() ? multiChoiceColumn.name : multiChoiceColumn.title;

                int length = columnName.length();
                if (length>12){
                    length = 12;
                }
                columnWidth = (int) (length * getResources().getDimension(R.dimen._14sdp));

                int minWidth = (int) getResources().getDimension(R.dimen._250sdp);
                if (columnWidth < minWidth){
                    columnWidth = minWidth;
                }

                columnWidthList.add(columnWidth);
            }

            else {
                // Any other cell type uses the label capped at 12 characters times _12sdp, with
                // _90sdp as the minimum width.
                String columnName = multiChoiceColumn.title.isEmpty() ? multiChoiceColumn.name : multiChoiceColumn.title;

                int length = columnName.length();
                if (length>12){
                    length = 12;
                }
                columnWidth = (int) (length * getResources().getDimension(R.dimen._12sdp));

                if (columnWidth<getResources().getDimension(R.dimen._90sdp)){
                    columnWidth = (int) getResources().getDimension(R.dimen._90sdp);
                }
                columnWidthList.add(columnWidth);

            }

        }

        MultiChoiceTableMatrixView multichoicetablematrixview = new MultiChoiceTableMatrixView(this).
                setTitle(tag.isEmpty() ? tagValue : tag).
                setQuestion(tagValue).
                setDescription(description).
                setIsRequired(isRequired).
                setAllRowRequired(isAllRowRequired).
                setColumnTableData(columns).
                setChoiceList(choicesList).
                setRowTableData(rows).
                setColumnWidth(columnWidthList).
                setFirstColumnWidth(firstColumnWidth).
                setCellHeight((int) getResources().getDimension(R.dimen._32sdp)).
                setLocked(isSubmitted).
                setHeaderHeight((int) getResources().getDimension(R.dimen._28sdp)).
                setHeaderBackgroundColor(getResources().getColor(R.color.seprator)).
                setTableBackgroundColor(Color.WHITE).
                setTextSize((int) getResources().getDimension(R.dimen._4ssp)).
                build();

        mainLayout.addView(multichoicetablematrixview);
    }
    /**
     * Unknown cell-type names fall back to dropdown, and "boolean" maps to bool.
     */
    private MultiChoiceColumn.CellType getCellType(String cellType){
        if (cellType.equalsIgnoreCase("dropdown")){
            return MultiChoiceColumn.CellType.dropdown;
        } else if (cellType.equalsIgnoreCase("checkbox")){
            return MultiChoiceColumn.CellType.checkbox;
        } else if (cellType.equalsIgnoreCase("radiogroup")){
            return MultiChoiceColumn.CellType.radiogroup;
        } else if (cellType.equalsIgnoreCase("text")){
            return MultiChoiceColumn.CellType.text;
        } else if (cellType.equalsIgnoreCase("comment")){
            return MultiChoiceColumn.CellType.comment;
        } else if (cellType.equalsIgnoreCase("boolean")){
            return MultiChoiceColumn.CellType.bool;
        } else if (cellType.equalsIgnoreCase("expression")){
            return MultiChoiceColumn.CellType.expression;
        } else {
            return MultiChoiceColumn.CellType.dropdown;
        }
    }

    /**
     * The header shows the title, or the name when the title is empty, with a red star when
     * isRequired is "1" or "true" and the description on a second line when present.
     */
    public View createHeaderTextView(JsonObject viewModel) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String label = viewModel.has("title") ? viewModel.get("title").getAsString() : "";
        if(label.isEmpty() && viewModel.has("name")){
            label = viewModel.get("name").getAsString();
        }

        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen._7sdp), 0, 0);
        TextView tt = new TextView(this);
        tt.setTextColor(getResources().getColor(R.color.demo));

        try {
            if (viewModel.has("isRequired") && (viewModel.get("isRequired").getAsString().equalsIgnoreCase("1") || viewModel.get("isRequired").getAsString().equalsIgnoreCase("true"))){
                label = "<font color=#d32f2f>* </font> <font color=#9F5C5C5C>" + label + "</font>";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String des = viewModel.has("description") ? viewModel.get("description").getAsString() : "";
        tt.setText(Html.fromHtml(des.isEmpty() ? label : label + "<br>" + des));

        tt.setLayoutParams(layoutParams);
        return tt;
    }
    /**
     * A 3-pixel gray line with a 10-pixel top margin that closes each field group.
     */
    public TextView separator()
    {
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.setMargins(0, 10, 0, 0);
        TextView tt = new TextView(this);
        tt.setHeight(3);
        tt.setLayoutParams(parms);
        tt.setBackgroundColor(getResources().getColor(R.color.line_gray));
        return tt;
    }

    /**
     * Shows a dialog with view PDF, share and delete actions; delete is shown only when the user's
     * allow-delete flag is "1", and the email and change-status entries are hidden.
     */
    public void SelectImportItem() {
        final Dialog dialog = new Dialog(AdvancedFormActivity.this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_action);

        final TextView txtviewpdf = dialog.findViewById(R.id.txtviewpdf);
        final TextView txtemailpdf = dialog.findViewById(R.id.txtemailpdf);
        final TextView txtcancle = dialog.findViewById(R.id.btnCancle);
        final TextView txtChangeStatus = dialog.findViewById(R.id.txtChangeStatus);
        final View viewChnagestatus = dialog.findViewById(R.id.viewChnagestatus);
        txtChangeStatus.setVisibility(View.GONE);
        viewChnagestatus.setVisibility(View.GONE);
        final TextView txtShareImage = dialog.findViewById(R.id.txtShareImage);
        final TextView txtDeleteItem = dialog.findViewById(R.id.txtDeleteItem);

        txtDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdvancedFormActivity.this, DeleteRecordActivity.class);
                try {
                    intent.putExtra("modualkey", "forms_checklist");
                    intent.putExtra("key", formsAndCheckListData.getChecklist_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The delete screen returns under request code 210, where result code 10 refreshes
                // the lists and closes this screen.
                startActivityForResult(intent, 210);
                dialog.cancel();
            }
        });

        if (UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1")) {
            txtDeleteItem.setVisibility(View.VISIBLE);
        } else {
            txtDeleteItem.setVisibility(View.GONE);
        }

        txtShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpdfUrl(AdvancedFormActivity.this,"FormChecklist", formsAndCheckListData.getChecklist_id(), "", formsAndCheckListData.getEmail_subject());
                dialog.cancel();
            }
        });

        txtviewpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPdfBtn.performClick();
                dialog.cancel();
            }
        });

        txtcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        txtemailpdf.setVisibility(View.GONE);

        txtemailpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailpdfbtn.performClick();
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Sends copy_form_template with the requested favourite flag; on success the model is updated
     * and the screen closes with result code 71.
     */
    public void favToCompany(String isFav){

        startprogressdialog();
        HashMap<String, String> addFavMap = new HashMap<>();
        HashMap<String, String> partMap = new HashMap<>();
        addFavMap.put("op", "copy_form_template");
        addFavMap.put("user_id", application.getUser_id());
        try {
            addFavMap.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        addFavMap.put("form_id", formsAndCheckListData.getForm_id());
        addFavMap.put("is_favorite", isFav);

        mAPIService.add_form_to_favorite(addFavMap).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListUpdateFormResponse> call, Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            application.cleverTapEventTracking(null,"Copied Company Form");

                            FormsAndCheckListFormData data = response.body().getData();
                            formsAndCheckListData.setCompany_id(data.getCompany_id());
                            formsAndCheckListData.setIs_favorite(data.getIs_favorite());

                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                            favButton();
                            isApiCall = true;
                            onBackpressedWithExit();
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


    /**
     * Copies the template into the company with its current favourite flag; on success it returns
     * result code 71 and closes.
     */
    public void copyToCompany() {
        startprogressdialog();
        HashMap<String, String> mapData = new HashMap<>();
        HashMap<String, Object> listHashMap = new HashMap<>();
        mapData.put("op", "copy_form_template");
        mapData.put("user_id", application.getUser_id());
        try {
            mapData.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapData.put("form_id", formsAndCheckListData.getForm_id());
        mapData.put("is_favorite", formsAndCheckListData.getIs_favorite());
        mAPIService.add_form_to_favorite(mapData).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Response<formsAndCheckListUpdateFormResponse> response) {

                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(null, "Copied Company Form");
                            setResult(71);
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                            finish();
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Throwable t) {

                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });
    }


    /**
     * Collects the header values and every field's answer, then sends one add-or-update request;
     * isLock "1" submits and locks the record, and signaturePlaceHolder is sent only then.
     */
    public void saveOrUpdateViewData(final String isLock, String signaturePlaceHolder) {
        hideSoftKeyboardRunnable(this);
        HashMap<String, String> mapData = new HashMap<>();
        HashMap<String, Object> listHashMap = new HashMap<>();
        mapData.put("user_id", application.getUser_id());
        try {
            mapData.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapData.put("is_locked", isLock);
        // A saved record with a checklist id is updated by that id; otherwise a new record is
        // added from the template's form id.
        if (isEdit && !checkIdIsEmpty(formsAndCheckListData.getChecklist_id())) {
            mapData.put("checklist_id", formsAndCheckListData.getChecklist_id());
            mapData.put("op", "update_checklist_form");
        } else {
            mapData.put("op", "add_checklist_form");
            mapData.put("form_id", formsAndCheckListData.getForm_id());
        }
        String projectId = "", equipmentId = "", statusType = "";
        if (selectedProject != null) {
            projectId = selectedProject.getId();
        }
        if (selectedEquipment != null) {
            equipmentId = selectedEquipment.getEquipment_id();
        }
        int pos = 0;
        try {
            pos = spinnerStatus.getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The status is read by spinner position from statusTypeList; an empty list throws and
            // sends an empty status.
            statusType = statusTypeList.get(pos).getType_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When editing and no new project or equipment was picked, the stored ids are sent again
        // so they are not cleared.
        if (isEdit) {
            if (projectId.equalsIgnoreCase("")) {
                projectId = formsAndCheckListData.getProject_id();
            }
            if (equipmentId.equalsIgnoreCase("")) {
                equipmentId = formsAndCheckListData.getEquipment_id();
            }
        }
        String assignedId = "";
        if (selectedBillTo != null) {
            assignedId = selectedBillTo.getUser_id();
        }

        if (isLock.equalsIgnoreCase("1")) {
            mapData.put("signature", signaturePlaceHolder);
        }
        mapData.put("project_id", projectId);
        mapData.put("assigned_to", assignedId);
        mapData.put("equipment_id", equipmentId);
        mapData.put("user_id", application.getUser_id());
        mapData.put("status", statusType);
        mapData.put("form_name", editTitle.getText().toString().trim());
        mapData.put("notes", editdesc.getText().toString().trim());
        // Builds the answer object keyed by element name, one branch per element type; keys of
        // types not handled here are not sent.
        for (int n = 0; n < formViewList.size(); n++) {
            formsAndCheckEditData data = formViewList.get(n);
            JsonObject obj = data.getData();
            if (obj.get("type").getAsString().equalsIgnoreCase("text")) {
                if (!data.getViewList().isEmpty() && data.getViewList().get(0) instanceof EditText) {
                    String value = ((CustomEditText) data.getViewList().get(0)).getText().toString();
                    listHashMap.put(obj.get("name").getAsString(), value.trim());
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = data.getViewList().get(0);
                        if (views instanceof CustomRadioGroup) {
                            listHashMap.put(obj.get("name").getAsString(), ((CustomRadioGroup) views).getSelectedItem());
                            // A selected item containing Other or other, or an other flag on the
                            // widget, also sends the free text under "<name>-Comment".
                            if (((CustomRadioGroup) views).getSelectedItem().contains("Other") || ((CustomRadioGroup) views).getSelectedItem().contains("other") || ((CustomRadioGroup) views).isOtherSelected()) {
                                listHashMap.put(obj.get("name").getAsString() + "-Comment", ((CustomRadioGroup) views).getOtherComment());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = data.getViewList().get(0);
                        if (views instanceof CheckBoxGroup) {
                            listHashMap.put(obj.get("name").getAsString(), ((CheckBoxGroup) views).getSelectedItem());
                            if (((CheckBoxGroup) views).getSelectedItem().toString().contains("Other") || ((CheckBoxGroup) views).getSelectedItem().toString().contains("other") || ((CheckBoxGroup) views).isOtherSelected()) {
                                listHashMap.put(obj.get("name").getAsString() + "-Comment", ((CheckBoxGroup) views).getOtherComment());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("tagbox")) {
                // Contact tagboxes send a list of user ids; single-pick handlers send the ids
                // joined by commas.
                if (obj.has("optionsCaption") && (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s)") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Employee(s)") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Contractor(s)") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s) or Lead(s)"))) {
                    try {
                        CustomEditText editText = (CustomEditText) data.getViewList().get(0);
                        if (editText.getTag() != null) {
                            ContactDataHandler contactDataHandler = (ContactDataHandler) editText.getTag();
                            if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                listHashMap.put(obj.get("name").getAsString(), getDirectaryIds(contactDataHandler.getCustomersHashMap()));
                            } else {
                                listHashMap.put(obj.get("name").getAsString(), getDirectaryId(contactDataHandler.getCustomersHashMap()));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // When reading the contact field fails, an empty value under the field
                        // name goes into the request map rather than into the answer object.
                        mapData.put(obj.get("name").getAsString(), "");
                    }
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                if (obj.has("optionsCaption")) {
                    if (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Employee") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Contractor") || obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer or Lead")) {
                        try {
                            CustomEditText editText = (CustomEditText) data.getViewList().get(0);
                            if (editText.getTag() != null) {
                                ContactDataHandler contactDataHandler = (ContactDataHandler) editText.getTag();
                                if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    listHashMap.put(obj.get("name").getAsString(), getDirectaryIds(contactDataHandler.getCustomersHashMap()));
                                } else {
                                    listHashMap.put(obj.get("name").getAsString(), getDirectaryId(contactDataHandler.getCustomersHashMap()));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mapData.put(obj.get("name").getAsString(), "");
                        }
                    } else if (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Project")) {
                        try {
                            String projectIdController = "";
                            if (selectedProjectController != null) {
                                projectIdController = selectedProjectController.getId();
                            }
                            if (!projectIdController.isEmpty()) {
                                listHashMap.put(obj.get("name").getAsString(), projectIdController.trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Equipment")) {
                        if (selectedEquipmentController != null) {
                            listHashMap.put(obj.get("name").getAsString(), selectedEquipmentController.getEquipment_id());
                        }
                    } else if (obj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Vehicle")) {
                        if (selectedVehiclesDataController != null) {
                            listHashMap.put(obj.get("name").getAsString(), selectedVehiclesDataController.getVehicle_id());
                        }
                    }
                } else {
                    try {
                        if (!data.getViewList().isEmpty()) {
                            View views = data.getViewList().get(0);
                            if (views instanceof CustomDropDown) {
                                // An empty dropdown selection is not sent at all.
                                if (!((CustomDropDown) views).getSelectedItem().isEmpty()) {
                                    listHashMap.put(obj.get("name").getAsString(), ((CustomDropDown) views).getSelectedItem());
                                }


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("comment")) {
                if (!data.getViewList().isEmpty() && data.getViewList().get(0) instanceof EditText) {
                    String value = ((CustomEditText) data.getViewList().get(0)).getText().toString();
                    listHashMap.put(obj.get("name").getAsString(), value.trim());
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("rating")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = data.getViewList().get(0);
                        if (views instanceof CustomRatingGroup) {
                            String selectValue = ((CustomRatingGroup) views).getSelectedItem();
                            if (!selectValue.isEmpty()) {
                                listHashMap.put(obj.get("name").getAsString(), selectValue.trim());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("imagepicker")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = data.getViewList().get(0);
                        if (views instanceof ImagePicker) {
                            listHashMap.put(obj.get("name").getAsString(), ((ImagePicker) views).getSelectedItem());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("file")) {
                ArrayList<ImageSelect> imageSelects = new ArrayList<>();
                try {
                    // A file question's attachments become [{name, type, content}] with type
                    // "file" or "image/jpeg" and content holding the uploaded URL; with no
                    // attachments an empty array is sent.
                    imageSelects = attachmentMap.get(obj.get("name").getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray jsonArrayImage = new JSONArray();
                if (imageSelects != null && !imageSelects.isEmpty()) {
                    try {
                        for (int i = 0; i < imageSelects.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", imageSelects.get(i).getImageName());
                            jsonObject.put("type", imageSelects.get(i).isFiles() ? "file" : "image/jpeg");
                            jsonObject.put("content", imageSelects.get(i).getUrl());
                            jsonArrayImage.put(jsonObject);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                listHashMap.put(obj.get("name").getAsString(), jsonArrayImage);

            } else if (obj.get("type").getAsString().equalsIgnoreCase("boolean")) {
                try {
                    if (!data.getViewList().isEmpty()) {
                        View views = data.getViewList().get(0);
                        if (views instanceof CustomLanguageCheckBox) {
                            // tag -1 means the value was never set
                            if (!views.getTag().equals(-1)) {
                                // Only a checked box is sent, as "true"; an unchecked or
                                // unanswered box leaves the key out.
                                if (views.getTag().equals(1)) {
                                    listHashMap.put(obj.get("name").getAsString(), String.valueOf(views.getTag().equals(1)));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (obj.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                try {
                    SignatureButton signatureButton = (SignatureButton) data.getViewList().get(0);
                    listHashMap.put(obj.get("name").getAsString(), signatureButton.getSignatureUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mapData.put("editor_type", "2");
        // The answer map becomes one JSON object; org.json wraps the list values as JSON arrays.
        // editor_type "2" is sent with every request.
        JSONObject obj = new JSONObject(listHashMap);
        mAPIService.add_checklist_form(mapData, obj).enqueue(new Callback<formsAndCheckUpdateResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckUpdateResponse> call, @NonNull Response<formsAndCheckUpdateResponse> response) {

                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The response replaces the model, so the require_signature flag from
                            // the old model is copied onto it before it is stored back in the
                            // application.
                            String requireSignature = formsAndCheckListData.getRequire_signature();
                            formsAndCheckListData = response.body().getData();
                            formsAndCheckListData.setRequire_signature(requireSignature);
                            application.setModelType(formsAndCheckListData);
                            isNewForm = false;
                            try {
                                editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(), formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!isEdit) {
                                application.churnTapEventTracking(AnalyticsTrackEvent.FORM.getEventName(), "Added");
                            }
                            // From here the record counts as saved, so the next save uses
                            // update_checklist_form, and the screen returns to read-only preview.
                            isEdit = true;
                            disableView();
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // When opened from a project, the form list screen is told through its
                            // static activity; otherwise a submit closes with result code 712 and
                            // a plain save stays on screen.
                            if (getIntent().hasExtra("fromProject") && AddCompanyFormsListActivity.activity != null) {
                                AddCompanyFormsListActivity.activity.sendResult();
                            } else if (isLock.equalsIgnoreCase("1")) {
                                setResult(712);
                                finish();
                            }
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                        }
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckUpdateResponse> call, @NonNull Throwable t) {

                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });

    }

    /**
     * Handles the action-sheet choices: share the PDF, view it, delete the record under request
     * code 210, or create a share link.
     */
    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "FormChecklist", formsAndCheckListData.getChecklist_id(), "", formsAndCheckListData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            viewPdfBtn.performClick();
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "forms_checklist");
                intent.putExtra("key", formsAndCheckListData.getChecklist_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), formsAndCheckListData.getChecklist_id());

        }
    }

    /**
     * Returns every action of the advanced-form menu, with delete visible only when the user's
     * allow-delete flag is "1".
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionViewArrayList = new ArrayList<>();
        ArrayList<ActionView> allItems = ActionView.getActionList(ActionView.ModuleClass.advanced_form);
        for (int i = 0; i < allItems.size(); i++) {
            ActionView actionView = allItems.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            actionViewArrayList.add(actionView);
        }
        return actionViewArrayList;
    }

    /**
     * Collects the user ids in map order, skipping null entries; an empty map gives an empty list.
     */
    public ArrayList<String> getDirectaryIds(HashMap<String, Employee> seletedHashMap) {
        ArrayList<String> ids = new ArrayList<>();
        if (seletedHashMap.size() != 0) {
            for (String key : seletedHashMap.keySet()) {
                Employee employee = seletedHashMap.get(key);
                if (employee != null) {
                    ids.add(employee.getUser_id());
                }
            }
        }
        return ids;
    }

    /**
     * Joins the user ids with commas, e.g. two entries with ids 5 and 9 give "5,9"; an empty map
     * gives "".
     */
    public String getDirectaryId(HashMap<String, Employee> seletedHashMap) {
        String ids = "";
        if (seletedHashMap.size() != 0) {
            for (String key : seletedHashMap.keySet()) {
                Employee employee = seletedHashMap.get(key);
                if (ids.equalsIgnoreCase("")) {
                    ids = employee.getUser_id();
                } else {
                    ids += "," + employee.getUser_id();
                }
            }
        }
        return ids;
    }

    /**
     * Lets the project picker open again when the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isOpen = false;
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the file picker first, which acts on its own request codes.
        FilePicker.getInstance().onActivityResult(AdvancedFormActivity.this, requestCode, resultCode, data);
        isOpen = false;

        // While the static signature button is set, the result is handed to it, the form is marked
        // dirty, and the switch below is skipped.
        if (signatureButton != null) {
            canSave = true;
            SignatureButton.handleDataIntent(signatureButton, requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            // Upload results: the uploaded list from the application's intent map replaces the
            // question's attachments and its list view is refreshed.
            case 12345:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    canSave = true;
                    try {
                        ArrayList<ImageSelect> attachmentArrayList = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");

                        if (attachmentArrayList != null) {
                            String questionName = data.getStringExtra("nameQuestion");
                            if (questionName != null && !questionName.isEmpty()) {

                                attachmentMap.put(questionName, attachmentArrayList);
                                updateFileRecyclerView(questionName);
                                imageUpload = true;
                            }


                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }


                break;
            case 700:
                // Result code 700 uploads a copy of the captured images and clears the static
                // list; result code 500 uploads only the entries whose URL is not empty.
                if (resultCode == 700) {
                    if (data != null) {
                        canSave = true;
                        if (ConstantData.imageSelectsArrayList != null) {
                            ArrayList<ImageSelect> imageTemppath = new ArrayList<>(ConstantData.imageSelectsArrayList);
                            ConstantData.imageSelectsArrayList = null;
                            String questionName = data.getStringExtra("nameQuestion");
                            boolean singleSelectio = data.getBooleanExtra("singelSelection", false);
                            if (questionName != null && !questionName.isEmpty()) {
                                ImageUpload(questionName, singleSelectio, imageTemppath);

                            }
                        }
                    }


                } else if (resultCode == 500) {
                    if (data != null && ConstantData.imageSelectsArrayList != null) {
                        ArrayList<ImageSelect> imageTemppath = new ArrayList<>();
                        for (int i = 0; i < ConstantData.imageSelectsArrayList.size(); i++) {
                            if (!ConstantData.imageSelectsArrayList.get(i).getUrl().isEmpty())
                                imageTemppath.add(ConstantData.imageSelectsArrayList.get(i));
                        }

                        String questionName = data.getStringExtra("nameQuestion");
                        boolean singleSelectio = data.getBooleanExtra("singelSelection", false);
                        if (questionName != null && !questionName.isEmpty()) {
                            ImageUpload(questionName, singleSelectio, imageTemppath);

                        }
                    }
                }


                break;
            // Shows the chosen equipment's name from selectedEquipment.
            case 98:
                if (resultCode == 10) {
                    canSave = true;

                    txtEquipment.setText(selectedEquipment.getName());
                }
                break;
            // After the delete screen, result code 10 refreshes the form lists and closes this
            // screen.
            case 210:
                canSave = true;
                if (resultCode == 10) {
                    try {
                        EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
                break;
            // Takes the picks from the static map, resets it, and shows them on the field named in
            // "forQuestion": up to two names in full, more as a count, e.g. three picks show "3
            // Selected". The handler then stores the picks.
            case 211:
                if (resultCode == 10) {
                    canSave = true;
                    LinkedHashMap<String, Employee> dataTempHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    String classs = "Employees";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    if (dataTempHashMap.size() != 0) {
                        String ids = "";
                        for (String key : dataTempHashMap.keySet()) {

                            Employee employee = dataTempHashMap.get(key);
                            if (ids.equalsIgnoreCase("")) {
                                ids = getName(employee);
                            } else {
                                ids = ids + ", " + getName(employee);
                            }

                        }
                        if (dataTempHashMap.size() <= 2) {
                            setData(classs, ids);
                        } else {
                            setData(classs, dataTempHashMap.size() + " Selected");
                        }
                    } else {
                        setData(classs, "");
                    }
                    setDataHash(classs, dataTempHashMap);
                }
                break;
            // Same handling as request code 211, for contractor fields.
            case 212:
                if (resultCode == 10) {
                    canSave = true;
                    LinkedHashMap<String, Employee> dataTempHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    String classs = "Contractor";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    if (dataTempHashMap.size() != 0) {
                        String ids = "";
                        for (String key : dataTempHashMap.keySet()) {
                            Employee employee = dataTempHashMap.get(key);
                            if (ids.equalsIgnoreCase("")) {
                                ids = getName(employee);
                            } else {
                                ids = ids + ", " + getName(employee);
                            }

                        }
                        if (dataTempHashMap.size() <= 2) {
                            setData(classs, ids);
                        } else {
                            setData(classs, dataTempHashMap.size() + " Selected");
                        }
                    } else {
                        setData(classs, "");
                    }
                    setDataHash(classs, dataTempHashMap);

                }
                break;
            // Same handling as request code 211, for customer-or-lead fields.
            case 213:
                if (resultCode == 10) {
                    canSave = true;
                    LinkedHashMap<String, Employee> dataTempHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    String classs = "Projects";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    if (dataTempHashMap.size() != 0) {
                        String ids = "";
                        for (String key : dataTempHashMap.keySet()) {

                            Employee employee = dataTempHashMap.get(key);
                            if (ids.equalsIgnoreCase("")) {
                                ids = getName(employee);
                            } else {
                                ids = ids + ", " + getName(employee);
                            }

                        }
                        if (dataTempHashMap.size() <= 2) {
                            setData(classs, ids);
                        } else {
                            setData(classs, dataTempHashMap.size() + " Selected");
                        }
                    } else {
                        setData(classs, "");
                    }
                    setDataHash(classs, dataTempHashMap);

                }
                break;
            // Same handling as request code 211, for customer fields.
            case 214:
                if (resultCode == 10) {
                    canSave = true;
                    LinkedHashMap<String, Employee> dataTempHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    String classs = "Customers";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    if (dataTempHashMap.size() != 0) {
                        String ids = "";
                        for (String key : dataTempHashMap.keySet()) {
                            Employee employee = dataTempHashMap.get(key);
                            if (ids.equalsIgnoreCase("")) {
                                ids = getName(employee);
                            } else {
                                ids = ids + ", " + getName(employee);
                            }

                        }
                        if (dataTempHashMap.size() <= 2) {
                            setData(classs, ids);
                        } else {
                            setData(classs, dataTempHashMap.size() + " Selected");
                        }
                    } else {
                        setData(classs, "");
                    }

                    setDataHash(classs, dataTempHashMap);

                }
                break;


            // Result code 102 moves the "attachments2" list to "attachments" and starts the upload
            // helper, whose result comes back under request code 12345.
            case 90:
                if (resultCode == 102) {
                    if (data != null) {
                        canSave = true;
                        ArrayList<ImageSelect> imageSelectsListTemp = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments2");
                        if (!imageSelectsListTemp.isEmpty()) {
                            application.getIntentMap().put("attachments", imageSelectsListTemp);

                            Intent uploadIntent = new Intent(context, FileUploadHelperActivity.class);
                            Bundle extras = data.getExtras();
                            if (extras != null)
                                uploadIntent.putExtras(extras);
                            uploadIntent.putExtra("moduleKey", menuModule.getModule_key());
                            startActivityForResult(uploadIntent, 12345);
                        }

                    }
                }
                break;
            // Writes the chosen project's name into the field named in "forQuestion" from
            // selectedProjectController.
            case 250:

                if (resultCode == 10) {
                    canSave = true;
                    String classs = "Projects";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    setData(classs, selectedProjectController.getProject_name());
                }
                break;
            // The chosen vehicle arrives in the "data" extra, replaces the stored one, and its
            // name fills the question's field.
            case 77:
                if (resultCode == 10) {
                    if (data != null) {
                        canSave = true;
                        String classs = data.getStringExtra("forQuestion");
                        if (data.hasExtra("data"))
                            selectedVehiclesDataController = (VehiclesData) data.getSerializableExtra("data");
                        if (selectedVehiclesDataController != null)
                            setData(classs, selectedVehiclesDataController.getName());
                    }

                }
                break;


            // A chosen project with an id fills the header project field; a choice without an id
            // clears both the project and the field.
            case 200:
                if (resultCode == 10) {
                    canSave = true;
                    if (data != null && data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                            txtProject.setText(selectedProject.getProject_name());
                        } else {
                            selectedProject = null;
                            txtProject.setText("");
                        }
                    }
                }
                break;
            // The last entry of the static map becomes the assignee, the map is reset, and the
            // assignee's name is shown when it has an id.
            case 1700:
                if (resultCode == 10) {
                    canSave = true;
                    String custName = "";
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                selectedBillTo = ConstantData.seletedHashMap.get(key);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String selectedId = "";
                    try {
                        selectedId = selectedBillTo.getUser_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!selectedId.equalsIgnoreCase("")) {
                        custName = selectedBillTo.getDisplay_name();
                        txtAssignedTo.setText("" + custName);

                    }
                }
                break;
            // The signature screen returns its data, and the form is then saved locked with that
            // signature.
            case RequestCodes.UPLOAD_SIGNATURE:
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    canSave = true;
                    startprogressdialog();
                    saveOrUpdateViewData("1", data.getStringExtra("data"));
                }
                break;
            // Writes the chosen equipment's name into the field named in "forQuestion" from
            // selectedEquipmentController.
            case 99:
                if (resultCode == 10) {
                    canSave = true;
                    String classs = "Equipment";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    setData(classs, selectedEquipmentController.getName());
                }
                break;
        }
    }

    /**
     * Passes the list to the upload helper through the application's intent map; the helper's
     * result returns under request code 12345, and an empty list starts nothing.
     */
    public void ImageUpload(String questionName, boolean singleSelectio, ArrayList<ImageSelect> imageSelectsListTemp) {
        if (imageSelectsListTemp.isEmpty())
            return;
        application.getIntentMap().put("attachments", imageSelectsListTemp);
        Intent uploadIntent = new Intent(context, FileUploadHelperActivity.class);
        uploadIntent.putExtra("nameQuestion", questionName);
        uploadIntent.putExtra("singelSelection", singleSelectio);
        uploadIntent.putExtra("moduleKey", menuModule.getModule_key());
        startActivityForResult(uploadIntent, 12345);
    }

    /**
     * Finds the list view whose content description equals the question name and gives it a fresh
     * adapter over the question's current attachments.
     */
    public void updateFileRecyclerView(String nameQuestion) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view instanceof RecyclerView) {
                if (view.getContentDescription() != null && view.getContentDescription().equals(nameQuestion)) {

                    try {

                        ArrayList<ImageSelect> list = attachmentMap.get(nameQuestion);
                        ImageSliderFormaAndCheckListAdapter formaAndCheckListAdapter = new ImageSliderFormaAndCheckListAdapter(this, list, nameQuestion);
                        ((RecyclerView) view).setAdapter(formaAndCheckListAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }


    /**
     * Reads the file path from the media DATA column; when the query fails the URI's own path is
     * returned instead.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        try {
            cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            res = contentUri.getPath();
        }
        return res;

    }


    /**
     * Returns the image's stored orientation in degrees, or -1 when the query gives no cursor or
     * not exactly one row.
     */
    public int getOrientation(Uri selectedImage) {
        int orientation = -1;
        Cursor cursor = getContentResolver().query(selectedImage,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor == null) {
            return orientation;
        }
        if (cursor.getCount() != 1) {
            return -1;
        }
        cursor.moveToFirst();
        orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }
}
