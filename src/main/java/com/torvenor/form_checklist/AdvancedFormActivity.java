/*
 * Shows one form-and-checklist record built from a JSON schema, lets the user fill it in, and
 * saves or locks its answers on the server. onCreate takes the shared model from the application
 * and picks a layout. setToolBar and initViews wire the header, then createView turns each schema
 * element into views in mainLayout and records each one in formViewList. Saved answers are first
 * flattened into formSubmittedData so every builder can prefill its control, and the static
 * isEnable, read at build time, decides whether the controls are editable; switching modes
 * therefore clears mainLayout and rebuilds it. CheckValidation and saveOrUpdateViewData both walk
 * formViewList in build order. Picker screens for contacts, projects, equipment, vehicles, files
 * and signatures return through onActivityResult by request code, often through static fields on
 * ConstantData.
 */
package com.torvenor.form_checklist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.SelectAdapter;
import com.torvenor.adapter.StatusFormCheckListDialogAdapter;
import com.torvenor.attachment.FilePicker;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.FileUploadHelperActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.EquipmentDialog;
import com.torvenor.dialog_activity.SampleSignature;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LoginUserData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.model.ValueTextModel;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.model.formsAndCheckUpdateResponse;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.vehicle_log.VehicleAddDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.williamww.silkysignature.views.SignaturePad;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;



/**
 * Activity that shows and edits one form record and also receives bottom-sheet action clicks
 * through onClick(ActionView). Fields used here but not declared here, such as application,
 * isEditMode, isBaseOpen, projectsModules and the iv_action_* views, are inherited from the
 * superclass chain, so their values can change outside this class.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Static reference to the most recently created instance, set in onCreate. createCommentView,
     * the file picker and the upload launcher use it as their Context, so it points at whichever
     * instance ran onCreate last.
     */
    public static Context context;
    /**
     * Whether question views built from now on are editable. Each builder reads it once when it
     * creates a control, so changing it does not affect views already on screen; that is why
     * enableView and disableView set it and then rebuild mainLayout. Being static, it is shared by
     * every instance of this activity.
     */
    public static boolean isEnable;
    /**
     * The recycler created for the most recent file question. Each file question overwrites it, so
     * updateFileRecyclerView finds a question's list by content description rather than through
     * this field.
     */
    public static RecyclerView recycleListView;


    /**
     * Static signature button hook. When it is non-null, onActivityResult passes every result to
     * SignatureButton.handleDataIntent and skips the whole request-code switch, including upload,
     * picker and delete results.
     */
    public static SignatureButton signatureButton;
    RelativeLayout CompanyLaout;
    TextView SubmitBtn;
    TextView cancel;
    TextView copybtn;
    private SimpleDateFormat dateFormatter;
    TextView editLastEdited;
    CustomEditText editStatus;
    CustomEditText editTitle;
    CustomEditText editTitlePriview;
    CustomEditText editdesc;
    TextView emailpdfbtn;
    LinearLayout equtLayout;
    RelativeLayout favBtn;
    ImageView favImageBtn;
    LinearLayout formLaouts;
    /**
     * The record on screen. It is taken from application.getModelType() in onCreate and
     * setToPreview, and replaced by the server copy after each successful save, so the header and
     * questions are rebuilt from the latest response.
     */
    FormsAndCheckListData formsAndCheckListData;
    TextView hintText;
    /**
     * Adapter of the most recently built file list. Like recycleListView, each file question
     * overwrites it.
     */
    public ImageSliderFormaAndCheckListAdapter horizontalListAdapter;
    LanguageHelper languageHelper;
    LinearLayout layoutFormName;
    LinearLayout layoutFormNamePriview;
    LinearLayout layoutItemImport;
    RelativeLayout layoutStatus;
    User loginUserData;
    private APIService mAPIService;
    private Button mClearButton;
    private Button mSaveButton;
    private SignaturePad mSignaturePad;
    MainActivity mainAvtivity;
    LinearLayout mainLayout;
    Modules menuModule;
    TextView noAccessMsg;
    LinearLayout pdfLaout;
    LinearLayout projectLaouts;
    RelativeLayout relaAssignedTo;
    TextView saveBtn;
    NestedScrollView scrollview;
    /**
     * Employee shown in the assigned-to field. Only its user id is read on save, so in edit mode
     * onCreate builds an Employee holding just the stored assignee id.
     */
    public Employee selectedBillTo;
    /**
     * Record-level equipment, filled from the equipment picker (request 98). On save an empty
     * value falls back to the record's stored equipment id while editing.
     */
    public EquipmentLogData selectedEquipment;
    /**
     * Equipment chosen for a schema dropdown captioned 'Select a Equipment'. There is one field
     * for all such questions, so with two equipment questions the later build or pick sets the
     * value that both validate and save.
     */
    public EquipmentLogData selectedEquipmentController;
    /**
     * Record-level project, from the header picker, the main screen, the fromProject extras or the
     * stored record. Contact pickers also send its id so they can filter by project.
     */
    public ProjectData selectedProject;
    /**
     * Project chosen for a schema dropdown captioned 'Select a Project'. Like the other Controller
     * fields it is a single value shared by every question of that kind.
     */
    public ProjectData selectedProjectController;
    CustomEditText selectedText;
    /**
     * Vehicle chosen for a schema dropdown captioned 'Select a Vehicle'. It is set when the form
     * is built from the saved answer and again from the vehicle picker result (request 77).
     */
    public VehiclesData selectedVehiclesDataController;
    RelativeLayout signatureViewLaout;
    Spinner spinnerStatus;
    LinearLayout statusLaout;
    TextView textTitle;
    CustomEditText txtAssignedTo;
    CustomEditText txtEquipment;
    CustomEditText txtGeneratedBy;
    CustomEditText txtItem;
    CustomEditText txtProject;
    CustomEditText txtStatus;
    TextView txtSubmitedBy;
    TextView viewPdfBtn;

    /**
     * True when a company form is opened ready to use. The first spinner selection event clears it
     * without setting canSave, so the initial callback from the adapter is not counted as a user
     * change.
     */
    public boolean isNew = false;
    /**
     * Attachments per file question name. createFileButtan starts each list empty,
     * createFileRecycelView adds the saved files, upload results replace the list, and
     * CheckValidation and the save read it by question name.
     */
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();

    /**
     * Guards the header project picker against a second launch from a double tap. It is cleared in
     * onResume and in onActivityResult.
     */
    public boolean isOpen = false;


    /**
     * Set once an upload result has been stored in attachmentMap.
     */
    public boolean imageUpload = false;
    /**
     * True when the screen was opened for an existing record through the 'isEdit' extra. A
     * successful save also sets it, so later saves send update_checklist_form with the new
     * checklist id.
     */
    boolean isEdit = false;

    /**
     * Chooses between the two layouts in onCreate. It comes from the 'isXmlChange' extra and stays
     * false when the extra or the bundle is missing.
     */
    boolean isXmlChange = false;
    /**
     * Dirty flag. Text watchers, control listeners and every activity result set it, and
     * disableView clears it. Cancel shows the save-changes dialog only while it is set.
     */
    boolean canSave = false;
    int position = 0;


    /**
     * One entry per question built, in schema order, pairing the schema object with the views that
     * hold its answer. Validation and save read only this list, so a question that is not added
     * here is neither checked nor posted.
     */
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    /**
     * True until the first successful save of a form opened from a template. While true, cancel
     * and back finish the screen instead of returning to the preview.
     */
    boolean isNewForm = false;
    /**
     * Status types whose type is 'checklist_status', in the order the login data lists them.
     * Spinner positions index straight into this list, so it must match the adapter built from it.
     */
    ArrayList<Types> statusTypeList = new ArrayList<>();
    /**
     * Types whose type is 'form_usage'. projectSpiner uses them only to show a name for the
     * record's status in editStatus.
     */
    ArrayList<Types> fileTypeList = new ArrayList<>();
    /**
     * Flat map from question name, and from name plus '-Comment', to the saved answer as a string;
     * arrays and objects are kept as their JSON text. createView adds entries and removes only
     * empty arrays and objects, so a rebuild keeps keys from earlier builds.
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();
    /**
     * True when the record is locked (is_locked '1'). It hides all editing controls, shows who
     * submitted it, and is passed to the matrix views as their locked state.
     */
    boolean isSubmitted = false;
    /**
     * File limits read from the schema. A later file question that declares maxSize, imageHeight
     * or imageWidth overwrites the value set by an earlier one.
     */
    boolean isFileValidation = false;
    int maxSize = 0;
    int imageHeight = 0;
    int imageWidth = 0;
    /**
     * Set after a favourite change succeeds. onBackpressedWithExit then returns result code 71 so
     * the opening screen can refresh.
     */
    boolean isApiCall = false;

    /**
     * Hides the soft keyboard whenever the activity leaves the foreground, so it does not stay up
     * over the next screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Builds the screen from the FormsAndCheckListData held by the application and finishes at
     * once when the model is of another type or null. Order matters: setToolBar and initViews must
     * run before createView because the builders need mainLayout, signatureViewLaout and the
     * isEnable value set there, and the header fields are filled after the questions are built.
     */
    @Override 
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        languageHelper = new LanguageHelper(this, getClass());
        // A missing extras bundle throws here and is only logged, leaving the flag false, so the
        // default layout is used.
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
        // Reloads the stored preference data so the login JSON parsed below is current.
        ConstantData.getData(this);
        Gson gson = new Gson();
        try {
            // Parses the stored login response to get the current user. A parse failure is only
            // logged, leaving loginUserData at its previous value.
            ConstantData.loginUserData = gson.fromJson(ConstantData.LOGIN_PREF_DATA.data, LoginUserData.class);
            loginUserData = ConstantData.loginUserData.getData().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mAPIService = ConstantData.getAPIService();
        context = this;
        try {
            this.isEdit = extras.getBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Anything not opened as an edit is treated as a new form created from a template.
        this.isNewForm = !this.isEdit;
        try {
            this.position = extras.getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The main screen, if its static context is set, supplies the forms_checklist module
            // whose can_write, has_company_access and module key drive permissions and requests
            // here.
            MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
            this.mainAvtivity = mainActivity;
            if (mainActivity != null) {
                this.menuModule = mainActivity.getModule("forms_checklist");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // instanceof is false for null, so a missing model also falls through to the finish() at
        // the end of the method.
        if (application.getModelType() instanceof FormsAndCheckListData) {
            FormsAndCheckListData formData = (FormsAndCheckListData) application.getModelType();
            this.formsAndCheckListData = formData;
            if (formData != null) {
                // A lock flag of '1' marks the record as submitted, which later hides all save,
                // submit and edit controls.
                if (formData.getIs_locked().equalsIgnoreCase("1")) {
                    this.isSubmitted = true;
                }
                setToolBar();
                initViews();
                if (this.isSubmitted) {
                    this.txtSubmitedBy.setVisibility(0);
                    // Shows a line built from the lock date and the name of the user who locked
                    // the record.
                    this.txtSubmitedBy.setText(this.languageHelper.getStringFromString("Submitted") + ": " + this.formsAndCheckListData.getLocked_date() + " " + this.languageHelper.getStringFromString("by") + " " + this.formsAndCheckListData.getLocked_username());
                } else {
                    this.txtSubmitedBy.setVisibility(8);
                }
                // A new form is built once. An existing one is built now and again once the custom
                // fields have loaded.
                if (this.isNewForm) {
                    this.formViewList = new ArrayList<>();
                    createView();
                } else {
                    // Rebuild the form once the custom fields have been loaded
                    ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
                        // Runs after the custom fields are loaded. formViewList must be reset
                        // together with mainLayout, because createView only appends; keeping the
                        // old list would make validation and save see entries for views that are
                        // gone.
                        mainLayout.removeAllViews();
                        formViewList = new ArrayList<>();
                        createView();
                    });

                    // This first build shows the form before the callback above runs; the callback
                    // then replaces it.
                    this.formViewList = new ArrayList<>();
                    createView();
                }
                try {
                    if (this.isEdit) {
                        this.txtProject.setText(this.formsAndCheckListData.getProject_name());
                        this.txtEquipment.setText(this.formsAndCheckListData.getEquipment_name());
                        this.txtGeneratedBy.setText(this.formsAndCheckListData.getEmployee());
                        this.editTitle.setText(this.formsAndCheckListData.getForm_name());
                        this.editTitle.setContentDescription(this.formsAndCheckListData.getForm_name());
                        this.editTitlePriview.setText(this.formsAndCheckListData.getForm_name());
                        try {
                            // Only the assignee's id is known here. The name shown comes from
                            // getAssignee_name, and the Employee is what the save reads for
                            // assigned_to.
                            Employee employee = new Employee();
                            employee.setUser_id(this.formsAndCheckListData.getAssigned_to());
                            this.selectedBillTo = employee;
                            this.txtAssignedTo.setText(this.formsAndCheckListData.getAssignee_name());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // selectedProject is filled only when the record has a project id, so
                            // the save sends the stored project and the contact pickers can filter
                            // by it.
                            if (!BaseActivity.checkIdIsEmpty(this.formsAndCheckListData.getProject_id())) {
                                ProjectData projectData = new ProjectData();
                                this.selectedProject = projectData;
                                projectData.setId(this.formsAndCheckListData.getProject_id());
                                this.selectedProject.setProject_name(this.formsAndCheckListData.getProject_name());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A new form shows the template's name and notes. Project, equipment and
                        // assignee stay empty until the user picks them.
                        this.editTitle.setText(this.formsAndCheckListData.getForm_name());
                        this.editTitle.setContentDescription(this.formsAndCheckListData.getForm_name());
                        this.editTitlePriview.setText(this.formsAndCheckListData.getForm_name());
                        this.editdesc.setText(this.formsAndCheckListData.getNotes());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hides the Submit button while the soft keyboard is open. When the keyboard
                // closes, it is shown again only for an unlocked record that is in edit mode; any
                // exception hides it.
                KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                    if (isOpen) {
                        AdvancedFormActivity.this.SubmitBtn.setVisibility(View.GONE);
                    } else {
                        try {
                            if (AdvancedFormActivity.this.formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")) {
                                AdvancedFormActivity.this.SubmitBtn.setVisibility(View.GONE);
                            } else if (AdvancedFormActivity.isEnable) {
                                showBottomView(AdvancedFormActivity.this.SubmitBtn);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AdvancedFormActivity.this.SubmitBtn.setVisibility(View.GONE);
                        }
                    }
                });
                // A change to the title marks the form dirty once a content description has been
                // set. The content description holds the title as it was loaded.
                this.editTitle.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (AdvancedFormActivity.this.editTitle.getContentDescription() != null && !AdvancedFormActivity.this.editTitle.getContentDescription().equals(AdvancedFormActivity.this.editTitle.getText())) {
                            AdvancedFormActivity.this.canSave = true;
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }
                });
                // Returning here skips the finish() calls below, which handle a null or
                // wrong-typed model.
                return;
            }
            finish();
            return;
        }
        finish();
    }



    /**
     * Recursively disables a view group and every view below it. createView uses it so the
     * signature preview cannot be touched.
     */
    private void disable(ViewGroup viewGroup) {
        viewGroup.setEnabled(false);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                disable((ViewGroup) childAt);
            } else {
                childAt.setEnabled(false);
            }
        }
    }

    /**
     * Chooses the toolbar buttons from isEditMode and isEdit. While editing or creating, Save and
     * Cancel show; when viewing an existing record, the edit and action buttons and the back arrow
     * show. It runs again after every mode change and binds its listeners again each time.
     */
    private void setToolBar() {
        this. textTitle = findViewById(R.id.textTitle);
        this. saveBtn = findViewById(R.id.SaveBtn);
        this. cancel = findViewById(R.id.cancel);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        ll_action_button = findViewById(R.id.ll_action_button);
        if (isEdit) {
            textTitle.setText(languageHelper.getStringFromString("Form & Checklist"));
        } else {
            textTitle.setText( languageHelper.getStringFromString("Form & Checklist"));
        }
        // Both editing an existing record and showing a template use the Save/Cancel pair; only
        // the view mode of an existing record gets the edit and action icons.
        if (isEditMode || !isEdit) {
            ll_action_button.setVisibility(View.GONE);
            iv_action_black.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            if (!isEditMode) {
                // A template whose company id checkIdIsEmpty reports as empty shows the back arrow
                // in place of Cancel.
                if (formsAndCheckListData != null
                        && BaseActivity.checkIdIsEmpty(formsAndCheckListData.getCompany_id())) {
                    cancel.setVisibility(View.GONE);
                    iv_action_black.setVisibility(View.VISIBLE);
                }
            }

        } else {
            saveBtn.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            ll_action_button.setVisibility(View.VISIBLE);
            iv_action_black.setVisibility(View.VISIBLE);
        }
        // Switches to edit mode, redraws the toolbar, then clicks Save. Because isEnable is still
        // false at that moment, the Save handler takes its else branch, which makes the form
        // editable instead of saving.
        iv_action_edit.setOnClickListener(view -> {
            isEditMode = true;
            setToolBar();
            saveBtn.performClick();
        });

        // isBaseOpen stops a second tap from opening another action sheet while one is already
        // showing.
        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen =true;
                new ActionBottomDialogFragment(getActionMenu(), AdvancedFormActivity.this).show(getSupportFragmentManager(),getClass().getName());
            }
        });
        // The back arrow leaves the screen and reports result 71 if a favourite change succeeded.
        iv_action_black.setOnClickListener(v -> onBackpressedWithExit());

    }

    /**
     * Binds every header view and wires its listeners, then sets the first visibility by mode. A
     * template (not isEdit) opens as a preview with Use/Back or Copy/Favourite buttons; an
     * existing record opens read-only with an Edit action. It also fills statusTypeList and the
     * spinner, so it must finish before createView and before any save reads the status.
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

        txtItem = (CustomEditText) findViewById(R.id.txtItem);
        txtItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens the PDF report for this checklist. Project extras are sent only when the stored
        // project id is all digits.
        viewPdfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvancedFormActivity.this, PDFViewActivty.class);
                intent.putExtra("screen", "form_checklist");
                intent.putExtra("id", formsAndCheckListData.getChecklist_id());
                intent.putExtra("title", "Forms & Checklist Report");
                intent.putExtra("subject", formsAndCheckListData.getEmail_subject());

                // For example, a project id of '42' sends isProjectVisible true with project_id
                // '42', while an empty id, or one containing letters, sends false and an empty
                // project_id.
                if (!BaseActivity.checkIdIsEmpty(formsAndCheckListData.getProject_id()) && formsAndCheckListData.getProject_id().matches("[0-9]+")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", formsAndCheckListData.getProject_id());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }

                startActivity(intent);
            }
        });

        // Opens the directory screen in email mode for the report, passing the checklist id and
        // the email subject.
        emailpdfbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                intent.putExtra("screen", "form_checklist");
                intent.putExtra("id", formsAndCheckListData.getChecklist_id());
                intent.putExtra("subject", formsAndCheckListData.getEmail_subject());
                intent.putExtra("isEdit", true);
                intent.putExtra("ForEmail", true);
                startActivity(intent);
            }

        });
        // Opens the directory picker with the current assignee preselected, only while editing and
        // only when no other sheet is open. The choice comes back as request 1700 through
        // ConstantData.seletedHashMap.
        txtAssignedTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnable && !isBaseOpen) {
                    isBaseOpen = true;
                    try {
                        // The previous assignee is rebuilt with the form's company id and the same
                        // user id. An empty field clears the selection so the picker opens with
                        // nothing chosen.
                        if (txtAssignedTo.getText().length() > 0) {
                            Employee newEmpTemp = new Employee();
                            newEmpTemp.setCompany_id(formsAndCheckListData.getCompany_id());
                            newEmpTemp.setUser_id(selectedBillTo.getUser_id());
                            selectedBillTo = newEmpTemp;
                        } else {
                            selectedBillTo = null;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                        try {
                            // With no assignee this put throws and the exception is caught, so the
                            // picker receives an empty map, meaning nothing is preselected.
                            linkedHashMap.put(selectedBillTo.getUser_id(), selectedBillTo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ConstantData.seletedHashMap = linkedHashMap;
                        Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                        intent.putExtra("additionalContect", true);
                        intent.putExtra("isEdit", isEnable);
                        intent.putExtra("selectedSpiner", "formandCheckListAssing");
                        try {
                            // Passing the project id lets the picker show contacts scoped to the
                            // form's project.
                            if (selectedProject != null) {
                                intent.putExtra("project_id", selectedProject.getId());
                                intent.putExtra("isProjectVisible", true);
                            } else {
                                intent.putExtra("isProjectVisible", false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startActivityForResult(intent,1700);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Without write permission the tap does nothing. A record whose company id is not '0'
        // toggles its own favourite flag through AddTofavourite; company id '0' goes through
        // favToCompany, which sends the copy_form_template operation.
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write()))
                    return;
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

        // The same favourite toggle as favBtn, reached from the star image.
        favImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write()))
                    return;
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

        // Copies the template into the current company and closes the screen on success.
        copybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToCompany();
            }
        });

         // Draws the star for the current favourite flag and sets whether it can be tapped.
         favButton();

        // Fills fileTypeList and shows the record status name in editStatus.
        projectSpiner();
        scrollview = findViewById(R.id.scrollview);


        // While an existing record is being edited, unsaved changes bring up the save-changes
        // dialog. In every other case the screen returns to the preview, which finishes the screen
        // for a new form.
        cancel.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isEnable && !isNewForm) {
                if (canSave) {
                    changesDialog();
                } else {
                    setToPreview();
                }

            } else {
                setToPreview();
            }
        });
        // Submitting needs a form name and CheckValidation returning false, because false means
        // every required answer is present; only then does the lock confirmation open.
        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.checkIdIsEmpty(editTitle)) {
                    ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Form Name", false);
                } else if (!CheckValidation()) {
                    dialogboxSubmit();
                } else {
                    ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Required Data", false);
                }
            }
        });
        // The button has two roles. With isEnable true it validates and saves; with isEnable false
        // it switches the screen into edit mode.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnable) {
                    int spinnerPosition = 0;
                    try {
                        spinnerPosition = spinnerStatus.getSelectedItemPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String typeStrId = "";
                    // A selection at position 0 leaves typeStrId empty, so the first status in the
                    // list takes the plain-save branch.
                    if (spinnerPosition != 0) {
                        try {
                            typeStrId = statusTypeList.get(spinnerPosition).getType_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // When the chosen status has type id 229 the save goes through the same lock
                    // confirmation as Submit. Any other status saves with is_locked '0', keeping
                    // the record editable.
                    if (typeStrId.equalsIgnoreCase("229")) {
                        if (BaseActivity.checkIdIsEmpty(editTitle)) {
                            ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Form Name", false);
                        } else if (!CheckValidation()) {
                            dialogboxSubmit();
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Required Data", false);
                        }
                    } else {
                        if (BaseActivity.checkIdIsEmpty(editTitle)) {
                            ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Form Name", false);
                        } else if (!CheckValidation()) {
                            // The progress dialog is started here; saveOrUpdateViewData stops it
                            // in both of its callbacks.
                            startprogressdialog();
                            saveOrUpdateViewData("0", null);
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Required Data", false);
                        }
                    }
                } else {
                    // Switches to the edit layout: project fields and the editable name show, the
                    // preview name and status block hide, then enableView rebuilds the questions
                    // as editable.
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


        formLaouts.setVisibility(View.GONE);
        projectLaouts.setVisibility(View.GONE);

        copybtn.setVisibility(View.GONE);
        favBtn.setVisibility(View.GONE);
        // The two formatted values are not kept. isEnable starts false in both branches, so the
        // first build is read-only.
        if (isNewForm) {
            new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            isEnable = false;
            equtLayout.setVisibility(View.GONE);
            layoutStatus.setVisibility(View.GONE);
            relaAssignedTo.setVisibility(View.GONE);
        } else {
            try {
                // Shows who created the record and when, as formatted by LanguageHelper.
                editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(),
                        formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            isEnable = false;
        }


        txtEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvancedFormActivity.this, EquipmentDialog.class);
                intent.putExtra("screen", "formandChecklist");
                startActivityForResult(intent, 98);
            }
        });

        // The login data is parsed again here because the status types below are read from it.
        ConstantData.getData(this);
        Gson gson = new Gson();
        try {
            ConstantData.loginUserData = gson.fromJson(ConstantData.LOGIN_PREF_DATA.data, LoginUserData.class);
            loginUserData = ConstantData.loginUserData.getData().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Types> alltypes = ConstantData.loginUserData.getData().getTypes();


        // Keeps only types whose type string is 'checklist_status' (ignoring case), in their
        // original order.
        for (int i = 0; i < alltypes.size(); i++) {
            Types type = alltypes.get(i);
            if (type.getType().equalsIgnoreCase("checklist_status")) {
                statusTypeList.add(type);
            }
        }

        StatusFormCheckListDialogAdapter adapter1 = new StatusFormCheckListDialogAdapter(this, statusTypeList);
        spinnerStatus.setAdapter(adapter1);
        // Template preview: every header field is disabled and the form shows its name only,
        // without the project, equipment and assignee rows.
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
                // Company id '0' marks a template that is not yet in the company: it can be copied
                // or favourited but not used. Any other company id can be used at once: Save
                // becomes Use, Cancel becomes Back, and the generated-by and project fields are
                // prefilled.
                if (!formsAndCheckListData.getCompany_id().equalsIgnoreCase("0")) {
                    statusLaout.setVisibility(View.VISIBLE);
                }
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
                    SubmitBtn.setVisibility(View.GONE);
                    projectLaouts.setVisibility(View.GONE);
                    Employee emp = new Employee();
                    emp.setFirst_name(loginUserData.getFirst_name());
                    emp.setLast_name(loginUserData.getLast_name());
                    emp.setCompany_id(loginUserData.getCompany_id());
                    emp.setUser_id(loginUserData.getUser_id());
                    txtGeneratedBy.setText(emp.getFirst_name() + " " + emp.getLast_name());
                    // The project currently selected on the main screen becomes the form's default
                    // project.
                    if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                        selectedProject = mainAvtivity.selectedProject;
                        txtProject.setText(selectedProject.getProject_name());
                    }

                    // Opening from a project overrides the main screen's project with the one
                    // passed in the extras.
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
            // An existing record starts read-only: its status is selected in the spinner, and the
            // toolbar is redrawn with the Edit action.
            layoutFormName.setVisibility(View.GONE);
            layoutFormNamePriview.setVisibility(View.VISIBLE);
            int selectedSpnId = 0;
            try {
                // The last status whose type id matches the record's status wins; no match leaves
                // position 0 selected.
                for (int i = 0; i < statusTypeList.size(); i++) {
                    if (statusTypeList.get(i).getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                        selectedSpnId = i;
                    }
                }
                spinnerStatus.setSelection(selectedSpnId);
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
            hideArrowIcon();

            // Without write permission, Save and the action menu are hidden and a short or long
            // message is shown, depending on whether the module has company access.
            try {
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!BaseActivity.checkIdIsEmpty(menuModule.getHas_company_access())) {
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

        // Copies the chosen status name into txtStatus. The first callback after isNew was set is
        // ignored for the dirty flag; later ones mark the form dirty only while editing.
        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                txtStatus.setText("" + statusTypeList.get(i).getName());
                if (isEnable && !isNew) {
                    canSave = true;
                }
                isNew = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // The text field acts as the visible face of the hidden spinner: a tap hides the keyboard
        // and opens the spinner's dropdown.
        txtStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(AdvancedFormActivity.this);
                spinnerStatus.performClick();
            }
        });


        // Opens the project picker (request 200). isOpen keeps a second tap from launching another
        // picker before onResume or onActivityResult clears it.
        txtProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOpen) {
                    isOpen = true;
                    Intent projectSelectionDialog = new Intent(AdvancedFormActivity.this, ProjectSelectionDialog.class);
                    projectSelectionDialog.putExtra("whichScreen", "forms");
                    projectSelectionDialog.putExtra("CompletedProjectVisible", projectsModules.getForms_checklist());
                    startActivityForResult(projectSelectionDialog, 200);
                }
            }
        });

        // Saves the signature as jpg, falling back to svg
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The JPEG copy is tried first. The SVG copy is written only when writing the JPEG
                // throws an IOException.
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                String s = "";
                if (addJpgSignatureToGallery(signatureBitmap)) {
                    s = "Signature saved into the Gallery";
                } else if (addSvgSignatureToGallery(mSignaturePad.getSignatureSvg())) {
                    s = "SVG Signature saved into the Gallery";
                } else {
                    s = "Unable to store the signature";
                }
                ContractorApplication.showToast(AdvancedFormActivity.this, s, true);
            }
        });

        // Clears the signature
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSignaturePad.clear();
            }
        });



        // Called when signing, or clearing signature on the pad
        mSignaturePad = findViewById(R.id.signature_pad2);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // The hint hides as soon as a stroke starts. onClear brings it back and disables
                // both buttons until the pad is signed again.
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
        // Date formatter built from the application's configured date format.
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        // A locked record hides every save, submit and edit control, whatever the mode set above.
        if (isSubmitted) {
            saveBtn.setVisibility(View.GONE);
            SubmitBtn.setVisibility(View.GONE);
            iv_action_edit.setVisibility(View.GONE);
        } else {
            iv_action_edit.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Writes the bitmap as a timestamped JPEG in the public Pictures/SignaturePad folder and asks
     * the media scanner to index it. It returns false only when an IOException is thrown.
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
     * The positive button saves by replaying the Save click; the negative button discards the
     * edits by restoring the preview from the model.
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
     * Discards edits by reloading the header fields and the status from
     * application.getModelType(), then rebuilds the questions read-only. A new form has no saved
     * state to return to, so it finishes.
     */
    private void setToPreview() {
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
                for (int i = 0; i < statusTypeList.size(); i++) {
                    // The last status whose type id matches wins; with no match the spinner goes
                    // to position 0.
                    if (statusTypeList.get(i).getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                        pos = i;
                    }
                }
                spinnerStatus.setSelection(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // disableView clears mainLayout and formViewList and builds again with isEnable false,
            // so its read-only build is the one left on screen.
            createView();
            disableView();

        } else {
            finish();
        }
    }

    /**
     * In edit mode, back acts as Cancel, including the unsaved-changes check. In every other state
     * it leaves through the back arrow handler.
     */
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

    /**
     * Returns result 71 when a favourite change succeeded, so the opening screen knows to refresh,
     * then closes.
     */
    public void onBackpressedWithExit() {
        if (isApiCall) {
            setResult(71);
        }
        finish();
    }

    /**
     * The signature bitmap can have transparent areas and JPEG has no alpha, so it is drawn over a
     * white ARGB_8888 canvas before compressing at quality 80; the transparent areas come out
     * white.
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
     * Broadcasts a media-scan request for the file so gallery apps can list it.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * File.mkdirs returns false when the folder already exists as well as on failure, so the log
     * line also appears on every call after the first. The File is returned either way.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Writes the SVG text next to the JPEG copies and indexes it. It returns false only when an
     * IOException is thrown.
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
     * Posts add_form_to_favorite with '1' to add or '0' to remove. On success the record's company
     * id and favourite flag are replaced from the response, the star is redrawn, and isApiCall
     * makes the exit report result 71; a server failure shows the server's message.
     */
    public void AddTofavourite(String isFavorite) {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "add_form_to_favorite");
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
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        FormsAndCheckListFormData data = response.body().getData();
                        formsAndCheckListData.setCompany_id(data.getCompany_id());
                        formsAndCheckListData.setIs_favorite(data.getIs_favorite());
                        ContractorApplication.showToast(context, response.body().getMessage(), true);
                        favButton();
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
     * Locks the header of a company form opened for use, until Use switches the screen to edit
     * mode. isEnable false keeps the questions read-only.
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
     * Parses the login data again, keeps only 'form_usage' types, and shows the name of the one
     * whose type id matches the record status. With no match editStatus keeps its text.
     */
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
     * Downloads the image on a new thread because Android does not allow network I/O on the main
     * thread, then sets it on the signature pad from the UI thread. A failed download leaves the
     * pad unchanged.
     */
    public void getBitmapFromURL(final String src) {
        new Thread(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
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
                        if (finalBitmap != null) {
                            mSignaturePad.setSignatureBitmap(finalBitmap);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns to the read-only view: clears canSave and isEnable, redraws the toolbar, then
     * empties mainLayout and formViewList and rebuilds them. isEnable must be false before
     * createView runs, because each builder reads it to set its control's enabled state.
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
     * Makes the header editable and rebuilds every question with isEnable true, so the new
     * controls accept input. The old views and their formViewList entries are discarded first, so
     * only the new views are validated and saved.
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
        // A new form also shows its favourite button and the editable name row in place of the
        // preview name.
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
     * Asks for confirmation before locking. When the record requires a signature, the spinner
     * moves to the status with type id 229 and the signature screen opens (request 1111), whose
     * result performs the locked save. Otherwise the locked save starts at once with an empty
     * signature.
     */
    public void dialogboxSubmit() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.cf_app_name));
        alertDialog.setMessage("After submitting this form, you will not be able to edit it. Click SAVE if you want to save and resume editing later.");
        alertDialog.setCancelable(false);
        alertDialog.setButton("Ok", (dialog, i) -> {
            if (formsAndCheckListData != null) {
                if (formsAndCheckListData.getRequire_signature().equalsIgnoreCase("1")) {
                    int pos = 0;
                    // The last status with type id 229 wins; if none exists, position 0 is
                    // selected.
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

    /**
     * Shows the unfavourite star when checkIdIsEmpty reports the favourite flag as empty, and the
     * favourite star otherwise. The button can be tapped when the company id is reported empty, or
     * while editing.
     */
    public void favButton() {
        try {
            favBtn.setBackgroundColor(this.getResources().getColor(R.color.transparent));
            if (checkIdIsEmpty(formsAndCheckListData.getIs_favorite())) {
                favImageBtn.setImageResource(R.drawable.un_fav);
            } else {
                favImageBtn.setImageResource(R.drawable.fav);
            }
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

    /**
     * Swaps 'thumb/' for 'large/' before loading, so a URL ending in /thumb/sig.png loads
     * /large/sig.png instead. A null URL does nothing and an empty one hides the signature row.
     */
    public void singnatureView(String url) {
        if (url != null) {
            try {
                if (!url.equalsIgnoreCase("")) {
                    signatureViewLaout.setVisibility(View.VISIBLE);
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

    /**
     * Flattens the schema's pages into one element list, loads the saved answers into
     * formSubmittedData, then appends one block of views per element in schema order. Unknown
     * types add nothing. Most builders run in their own try block, so one bad element does not
     * stop the rest from being built.
     */
    private void createView() {
        if (formsAndCheckListData != null) {
            // The read-only signature preview is disabled before it may be shown, so it cannot be
            // signed over.
            disable(signatureViewLaout);
            // The stored signature is shown only for a locked record that has a non-empty
            // signature URL.
            if (isSubmitted&&!formsAndCheckListData.getSignature().equalsIgnoreCase("")) {
                signatureViewLaout.setVisibility(View.VISIBLE);
                singnatureView(formsAndCheckListData.getSignature());
            } else {
                signatureViewLaout.setVisibility(View.GONE);
            }

            JsonArray data_list = new JsonArray();
            try {
                if (formsAndCheckListData.getForm_json() != null) {
                    // Only the first entry of form_json is read. Its pages are concatenated in
                    // order, so pages [{elements:[a,b]}, {elements:[c]}] give the list a, b, c.
                    JsonArray data = formsAndCheckListData.getForm_json().getAsJsonArray();
                    JsonArray jsonArray = data.get(0).getAsJsonObject().get("pages").getAsJsonArray();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                        JsonArray Pages_Data = jsonObject.getAsJsonArray("elements");
                        for (int trx = 0; trx < Pages_Data.size(); trx++) {
                            data_list.add(Pages_Data.get(trx));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (formsAndCheckListData.getForm_data() != null && formsAndCheckListData.getForm_data().size() > 0) {

                // form_data[0] is an object whose values are themselves JSON objects; each inner
                // key becomes a key of formSubmittedData, holding its value's string form.
                String json = formsAndCheckListData.getForm_data().get(0).getAsJsonObject().toString();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Log.e("TAG", "createView: "+key );
                        String temp_string = jsonObject.get(key).toString();
                        // Removes the quotes around arrays written as quoted strings, so the text
                        // "[...]" parses as an array value rather than as a string.
                        temp_string = temp_string.replace("\"[", "[");
                        temp_string = temp_string.replace("]\"", "]");
                        JSONObject jsonObject_temp = new JSONObject(temp_string);
                        Iterator<String> keys_temp = jsonObject_temp.keys();
                        while (keys_temp.hasNext()) {
                            String key_temp = keys_temp.next();
                            formSubmittedData.put(key_temp, jsonObject_temp.get(key_temp).toString());
                            String json_to_check = jsonObject_temp.get(key_temp).toString();
                            // Empty arrays and objects count as no answer
                            if (json_to_check.startsWith("[")) {
                                JSONArray tempArray = new JSONArray(json_to_check);
                                if (tempArray.length() == 0) {
                                    formSubmittedData.remove(key_temp);
                                }
                            } else if (json_to_check.startsWith("{")) {
                                JSONObject tempJson = new JSONObject(json_to_check);
                                if (tempJson.length() == 0) {
                                    formSubmittedData.remove(key_temp);
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < data_list.size(); i++) {
                JsonObject item = data_list.get(i).getAsJsonObject();

                // Each type string is compared without case. Types with no branch, such as a
                // matrix, add no views and no formViewList entry.
                if (item.get("type").getAsString().equalsIgnoreCase("text")) {
                    try {
                        addTextItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                    try {
                        addCheckBoxItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                    try {
                        addRadioItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                    // A dropdown with an optionsCaption is treated as an entity picker and built
                    // by handleOtherControl. A plain dropdown uses the choice list of
                    // addDropDownItem.
                    if (item.has("optionsCaption")) {
                        handleOtherControl(item);
                    } else {
                        try {
                            addDropDownItem(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


                else if (item.get("type").getAsString().equalsIgnoreCase("tagbox")) {

                    // A tagbox without optionsCaption adds nothing to the screen.
                    if (item.has("optionsCaption")) {
                        handleOtherControl(item);
                    }

                }


                else if (item.get("type").getAsString().equalsIgnoreCase("comment")) {

                    try {

                        addCommentItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }



                else if (item.get("type").getAsString().equalsIgnoreCase("rating")) {

                    try {

                        addRatingItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                else if (item.get("type").getAsString().equalsIgnoreCase("imagepicker")) {

                    try {

                        addImagePickerItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("boolean")) {
                    try {
                        addBooleanItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (item.get("type").getAsString().equalsIgnoreCase("html")) {
                    try {
                        addHtmlItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (item.get("type").getAsString().equalsIgnoreCase("expression")) {
                    try {
                        addExpressionItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("file")) {
                    try {
                        addFileItem(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                else if (item.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                    try {
                        addSignaturePad(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Adds the title, the signature button and a separator. addSaveList then registers the button
     * so validation and save can read its URL.
     */
    private void addSignaturePad(JsonObject item) {
        mainLayout.addView(createHeaderTextView(item));
        SignatureButton layout = createButtan(item);
        layout.setEnabled(isEnable);
        mainLayout.addView(layout);
        mainLayout.addView(separator());
        try {
            addSaveList(item, layout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a signature button prefilled with the saved URL for this question's name, and marks
     * it submitted when the record is locked. With no saved answer the map returns null, and that
     * null is what reaches setSignatureUrl.
     */
    public SignatureButton createButtan(JsonObject item) {
        SignatureButton layout = new SignatureButton(this);
        layout.createButton(item);
        String url = "";
        try {
            String name = item.get("name").getAsString();
            url = formSubmittedData.get(name);
            if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1"))
                layout.setFormSubmitted();
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout.setSignatureUrl(url);
        return layout;
    }


    /**
     * Returns true when some required answer is missing and false when the form passes, so callers
     * go ahead only on false. It stops at the first failing question in build order. Most types
     * treat isRequired values '1' or 'true' (ignoring case) as required.
     */
    public boolean CheckValidation() {
        for (int i = 0; i < formViewList.size(); i++) {


            formsAndCheckEditData editData = formViewList.get(i);
            JsonObject data = editData.getData();

            if (data.get("type").getAsString().equalsIgnoreCase("text")) {
                // A required text or comment question fails only when its field is empty;
                // whitespace counts as an answer.
                if (!editData.getViewList().isEmpty() && editData.getViewList().get(0) instanceof EditText) {
                    String text = ((CustomEditText) editData.getViewList().get(0)).getText().toString();
                    try {
                        if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                            if (text.equalsIgnoreCase("")) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                try {
                    if (!editData.getViewList().isEmpty()) {
                        View view = (View) editData.getViewList().get(0);
                        // Radio, checkbox, rating, image picker and plain dropdown controls each
                        // decide their own validity through isNotValid, using the required flag
                        // they received when built.
                        if (view instanceof CustomRadioGroup) {
                            if (((CustomRadioGroup) view).isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                try {
                    // A signature fails when its button's URL is the empty string.
                    SignatureButton text = (SignatureButton) editData.getViewList().get(0);
                    if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                        if (text.getSignatureUrl().equalsIgnoreCase("")) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                try {
                    if (!editData.getViewList().isEmpty()) {
                        View view = (View) editData.getViewList().get(0);
                        if (view instanceof CheckBoxGroup) {
                            if (((CheckBoxGroup) view).isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("tagbox")) {
                // For contact tagboxes the presence of isRequired is enough and its value is not
                // read; the question fails when its ContactDataHandler holds no selected contact.
                if (data.has("isRequired")) {
                    if (data.has("optionsCaption")) {
                        if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s)") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select Employee(s)") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select Contractor(s)") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s) or Lead(s)")) {
                            ContactDataHandler text = (ContactDataHandler) ((CustomEditText) editData.getViewList().get(0)).getTag();
                            if (text.getCustomersHashMap().isEmpty()) {
                                return true;
                            }

                        }
                    }
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                if (data.has("isRequired")) {
                    if (data.has("optionsCaption")) {
                        if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Employee") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Contractor") || data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer or Lead")) {
                            ContactDataHandler text = (ContactDataHandler) ((CustomEditText) editData.getViewList().get(0)).getTag();

                            if (text.getCustomersHashMap().isEmpty()) {
                                return true;
                            }
                        } else if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Project")) {
                            // Project, equipment and vehicle questions are checked through the
                            // shared Controller fields, not through their own views.
                            if (selectedProjectController == null) {
                                return true;
                            }
                        } else if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Equipment")) {
                            if (selectedEquipmentController == null) {
                                return true;
                            }
                        } else if (data.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Vehicle")) {
                            if (selectedVehiclesDataController == null) {
                                return true;
                            }
                        }
                    } else {
                        try {
                            if (!editData.getViewList().isEmpty()) {
                                View view = (View) editData.getViewList().get(0);
                                if (view instanceof CustomDropDown) {
                                    if (((CustomDropDown) view).isNotValid()) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("comment")) {
                if (!editData.getViewList().isEmpty() && editData.getViewList().get(0) instanceof EditText) {
                    String text = ((CustomEditText) editData.getViewList().get(0)).getText().toString();
                    try {
                        if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                            if (text.equalsIgnoreCase("")) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("rating")) {
                try {
                    if (!editData.getViewList().isEmpty()) {
                        View view = (View) editData.getViewList().get(0);
                        if (view instanceof CustomRatingGroup) {
                            if (((CustomRatingGroup) view).isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("imagepicker")) {
                try {
                    if (!editData.getViewList().isEmpty()) {
                        View view = (View) editData.getViewList().get(0);
                        if (view instanceof ImagePicker) {
                            if (((ImagePicker) view).isNotValid()) {
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("file")) {
                try {
                    if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                        // A required file question fails when its attachment list in attachmentMap
                        // is empty.
                        if (attachmentMap.get(data.get("name").getAsString()).isEmpty()) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (data.get("type").getAsString().equalsIgnoreCase("boolean")) {
                try {
                    if (data.has("isRequired") && (data.get("isRequired").getAsString().equalsIgnoreCase("1") || data.get("isRequired").getAsString().equalsIgnoreCase("true") || data.get("isRequired").getAsString().equalsIgnoreCase("true"))) {
                        try {
                            if (!editData.getViewList().isEmpty()) {
                                View view = (View) editData.getViewList().get(0);
                                if (view instanceof CustomLanguageCheckBox) {
                                    // A checkbox tag of -1 means its listener has not run since it
                                    // was built, so a required yes/no question counts as
                                    // unanswered.
                                    if (view.getTag().equals(-1)) {
                                        return true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return false;
    }

    //region createTextlable
    public View createTextlable(JsonObject item) {
        LinearLayout.LayoutParams textview_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textview_LayoutParams.setMargins(0, 0, 0, 0);
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.demo));
        if (!item.has("label") && item.has("title")) {
            item.addProperty("label", item.get("title").getAsString());
        }
        try {
            if (item.has("isRequire")) {
                if (item.get("required").getAsString().equalsIgnoreCase("1") || item.get("required").getAsString().equalsIgnoreCase("true")) {
                    textView.setText(Html.fromHtml("<font color=#d32f2f>* </font> <font color=#9F5C5C5C>" + item.get("label").getAsString() + "</font>"));
                } else {
                    textView.setText(Html.fromHtml(item.get("label").getAsString()));
                }
            } else {
                textView.setText(Html.fromHtml(item.get("label").getAsString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setLayoutParams(textview_LayoutParams);
        return createHeaderTextView(item);
    }
    //endregion


    //region createViewEdittext
    public CustomEditText createViewEdittext() {
        LayoutInflater inflater = getLayoutInflater();
        View baseLayout = inflater.inflate(R.layout.edit_text_down_arrow, null);
        CustomEditText mSelection;
        mSelection = (CustomEditText) baseLayout.findViewById(R.id.holo_text);
        mSelection.setEnabled(isEnable);
        mSelection.setFocusable(false);
        mSelection.setCursorVisible(false);
        mSelection.setInputType(InputType.TYPE_NULL);
        mSelection.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        mSelection.setHintTextColor(getResources().getColor(R.color.black));
        mSelection.setTextColor(getResources().getColor(R.color.black));

        return mSelection;
    }

    //endregion


    public Employee getUserDisplayName(String userId, String fKeyName) {
        for (int i = 0; i < application.getDirectoryListForms().size(); i++) {
            Employee userData = (Employee) application.getDirectoryListForms().get(i);
            if (userData.getUser_id().equalsIgnoreCase(userId)) {
                setData(fKeyName, userData.getDisplay_name());
                return userData;
            }
        }

        return null;
    }

    /**
     * The same directory lookup without touching any view. Multi-select pickers use it and let
     * setMultipleContact write the joined text afterwards.
     */
    public Employee getUserDisplayName(String userId) {
        for (int i = 0; i < application.getDirectoryListForms().size(); i++) {
            Employee userData = (Employee) application.getDirectoryListForms().get(i);
            if (userId.equalsIgnoreCase(userData.getUser_id())) {

                return userData;
            }
        }

        return null;
    }


    /**
     * Finds the project with this id in the application's project list, writes its name into the
     * field tagged fKeyName, and returns it, or null when none matches.
     */
    public ProjectData getProjectName(String projectId, String fKeyName) {
        for (int i = 0; i < application.getProjectAllListAdvanced().size(); i++) {
            ProjectData userData = (ProjectData) application.getProjectAllListAdvanced().get(i);
            if (userData.getId().equalsIgnoreCase(projectId)) {
                setData(fKeyName, userData.getProject_name());
                return userData;
            }
        }
        return null;
    }

    /**
     * Finds equipment by id, writes its name into the tagged field, and returns it, or null when
     * none matches.
     */
    public EquipmentLogData getEquipmentName(String equipmentId, String fKeyName) {
        for (int i = 0; i < application.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData equipmentData = (EquipmentLogData) application.getEquipmentLogListForms().get(i);
            if (equipmentData.getEquipment_id().equalsIgnoreCase(equipmentId)) {
                setData(fKeyName, equipmentData.getName());
                return equipmentData;
            }
        }
        return null;
    }

    /**
     * Finds a vehicle by id, writes its name into the tagged field, and returns it, or null when
     * none matches.
     */
    public VehiclesData getVehiclesName(String vehiclesId, String fKeyName) {
        for (int i = 0; i < application.getVehicleListForms().size(); i++) {
            VehiclesData vehiclesData = (VehiclesData) application.getVehicleListForms().get(i);
            if (vehiclesData.getVehicle_id().equalsIgnoreCase(vehiclesId)) {
                setData(fKeyName, vehiclesData.getName());
                return vehiclesData;
            }
        }
        return null;
    }

    /**
     * Sets the text of the first direct child of mainLayout that is a CustomEditText whose tag, or
     * whose ContactDataHandler's tag, equals fKeyName; a null name clears the field. Fields not
     * yet added to mainLayout are not found.
     */
    public void setData(String fKeyName, String name) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view != null && view instanceof CustomEditText && view.getTag() != null) {
                if (view.getTag() instanceof ContactDataHandler) {
                    if (((ContactDataHandler) view.getTag()).getTag().equals(fKeyName)) {
                        if (name != null) {
                            ((CustomEditText) view).setText(name);
                        } else {
                            ((CustomEditText) view).setText("");
                        }
                        break;
                    }
                } else {
                    if (view.getTag().equals(fKeyName)) {
                        if (name != null) {
                            ((CustomEditText) view).setText(name);
                        } else {
                            ((CustomEditText) view).setText("");
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Stores a picker's selection in the ContactDataHandler of the field tagged with this question
     * name, so validation and save see the new contacts. A null map leaves the old selection in
     * place.
     */
    public void setDataHash(String tag, LinkedHashMap<String, Employee> customersHashMap) {
        for (int k = 0; k < mainLayout.getChildCount(); k++) {
            View v1 = mainLayout.getChildAt(k);
            if (v1 != null && v1 instanceof CustomEditText && v1.getTag() != null && v1.getTag() instanceof ContactDataHandler) {
                ContactDataHandler customersHashMap2 = (ContactDataHandler) v1.getTag();
                if (customersHashMap2.getTag().equals(tag)) {
                    if (customersHashMap != null) {

                        customersHashMap2.setCustomersHashMap(customersHashMap);
                        ((CustomEditText) v1).setTag(customersHashMap2);

                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds a tap-to-pick field for entity dropdowns and tagboxes chosen by optionsCaption. Each
     * kind opens its own picker with its own request code: employees 211, contractors 212,
     * customers or leads 213, customers 214, projects 250, equipment 99, vehicles 77. Contact
     * kinds keep their selection in a ContactDataHandler tag; project, equipment and vehicle kinds
     * keep theirs in the shared Controller fields. An unknown caption falls back to an ordinary
     * dropdown.
     */
    private void handleOtherControl(JsonObject asJsonObject) {
        String dropDownProperty = asJsonObject.get("optionsCaption").getAsString();
        String Question_name = asJsonObject.get("name").getAsString();

        if (dropDownProperty.equalsIgnoreCase("Select a Customer") || dropDownProperty.equalsIgnoreCase("Select Customer(s)")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();

            ContactDataHandler getCurrentData_c = new ContactDataHandler();
            getCurrentData_c.setJsonObject(asJsonObject);
            getCurrentData_c.setTag(Question_name);
            // A caption with '(s)' marks a multi-select picker ('1'); the singular caption marks a
            // single pick ('0').
            getCurrentData_c.setMultiple(dropDownProperty.equalsIgnoreCase("Select Customer(s)") ? "1" : "0");


            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The picker reads and writes its selection through the static
                    // ConstantData.seletedHashMap, seeded here with this question's current
                    // contacts so they start selected.
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                    try {
                        ContactDataHandler tag = (ContactDataHandler) view.getTag();
                        if (tag.getMultiple().equalsIgnoreCase("1")) {
                            intent.putExtra("selectedSpiner", "form_customer_multi");
                        } else {
                            intent.putExtra("selectedSpiner", "form_customer");
                        }
                        intent.putExtra("forQuestion", tag.getTag());
                        ConstantData.seletedHashMap = tag.getCustomersHashMap();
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
                }
            });


            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();

            // A multi-select answer is saved as a JSON array of ids, for example ["12","15"]; ids
            // not found in the directory are dropped.
            if (getCurrentData_c.getMultiple().equals("1")) {
                // formSubmittedData.get( Question_name ) can be Json Array
                try {
                    String name = asJsonObject.get("name").getAsString();
                    String jsonData = formSubmittedData.get(name);
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customersHashMap.put(employee.getUser_id(), employee);
                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A single answer is one id. Its lookup also calls setData, but that finds nothing
                // because the field is not in mainLayout yet; setMultipleContact below writes the
                // name.
                try {
                    String name = asJsonObject.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(name), Question_name);
                    if (employee != null) {
                        customersHashMap = new LinkedHashMap<>();

                        customersHashMap.put(employee.getUser_id(), employee);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            getCurrentData_c.setCustomersHashMap(customersHashMap);
            mainLayoutEdit.setTag(getCurrentData_c);
            // The field must be in mainLayout before setMultipleContact runs, because setData
            // searches only mainLayout's children.
            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            setMultipleContact(Question_name, customersHashMap);
        } else if (dropDownProperty.equalsIgnoreCase("Select a Project")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();
            // Project, equipment and vehicle fields are tagged with the plain question name, which
            // setData matches directly.
            mainLayoutEdit.setTag(Question_name);

            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AdvancedFormActivity.this, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "ad-forms");
                    intent.putExtra("CompletedProjectVisible", projectsModules.getForms_checklist());
                    intent.putExtra("forQuestion", Question_name);
                    startActivityForResult(intent, 250);

                }
            });


            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            // getProjectName writes the name into the field added just above and returns the
            // matching project, or null; the result replaces the shared selectedProjectController.
            try {
                String name = asJsonObject.get("name").getAsString();
                selectedProjectController = getProjectName(formSubmittedData.get(name), Question_name);


            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (dropDownProperty.equalsIgnoreCase("Select a Contractor") || dropDownProperty.equalsIgnoreCase("Select Contractor(s)")) {
            // Contractor pickers follow the same pattern as customers, with their own picker mode
            // and request code 212.
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();



            ContactDataHandler getCurrentData_c = new ContactDataHandler();
            getCurrentData_c.setJsonObject(asJsonObject);
            getCurrentData_c.setTag(Question_name);

            getCurrentData_c.setMultiple(dropDownProperty.equalsIgnoreCase("Select Contractor(s)") ? "1" : "0");


            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                    try {
                        ContactDataHandler tag = (ContactDataHandler) view.getTag();
                        if (tag.getMultiple().equalsIgnoreCase("1")) {
                            intent.putExtra("selectedSpiner", "cont_vend_misc_multi");
                        } else {
                            intent.putExtra("selectedSpiner", "cont_vend_misc");
                        }
                        intent.putExtra("forQuestion", tag.getTag());
                        ConstantData.seletedHashMap = tag.getCustomersHashMap();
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
                }
            });


            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();

            if (getCurrentData_c.getMultiple().equals("1")) {
                // formSubmittedData.get( Question_name ) can be Json Array
                try {
                    String name = asJsonObject.get("name").getAsString();
                    String jsonData = formSubmittedData.get(name);
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customersHashMap.put(employee.getUser_id(), employee);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    String name = asJsonObject.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(name), Question_name);
                    if (employee != null) {
                        customersHashMap = new LinkedHashMap<>();

                        customersHashMap.put(employee.getUser_id(), employee);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            getCurrentData_c.setCustomersHashMap(customersHashMap);
            mainLayoutEdit.setTag(getCurrentData_c);
            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            setMultipleContact(Question_name, customersHashMap);
        } else if (dropDownProperty.equalsIgnoreCase("Select a Customer or Lead") || dropDownProperty.equalsIgnoreCase("Select Customer(s) or Lead(s)")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();


            ContactDataHandler getCurrentData_c = new ContactDataHandler();
            getCurrentData_c.setJsonObject(asJsonObject);
            getCurrentData_c.setTag(Question_name);
            getCurrentData_c.setMultiple(dropDownProperty.equalsIgnoreCase("Select Customer(s) or Lead(s)") ? "1" : "0");


            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                    try {
                        ContactDataHandler tag = (ContactDataHandler) view.getTag();
                        if (tag.getMultiple().equalsIgnoreCase("1")) {
                            intent.putExtra("selectedSpiner", "estimentsLead+Cust+multi");
                        } else {
                            intent.putExtra("selectedSpiner", "estimentsLead+Cust");
                        }
                        intent.putExtra("forQuestion", tag.getTag());
                        ConstantData.seletedHashMap = tag.getCustomersHashMap();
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
                }
            });


            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();

            if (getCurrentData_c.getMultiple().equals("1")) {
                // formSubmittedData.get( Question_name ) can be Json Array
                try {
                    String name = asJsonObject.get("name").getAsString();
                    String jsonData = formSubmittedData.get(name);
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customersHashMap.put(employee.getUser_id(), employee);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    String name = asJsonObject.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(name), Question_name);
                    if (employee != null) {
                        customersHashMap = new LinkedHashMap<>();

                        customersHashMap.put(employee.getUser_id(), employee);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            getCurrentData_c.setCustomersHashMap(customersHashMap);
            mainLayoutEdit.setTag(getCurrentData_c);
            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            setMultipleContact(Question_name, customersHashMap);

        } else if (dropDownProperty.equalsIgnoreCase("Select a Equipment")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();
            mainLayoutEdit.setTag(Question_name);

            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(AdvancedFormActivity.this, EquipmentDialog.class);
                    intent.putExtra("screen", "ad-formandChecklist_Controller");
                    intent.putExtra("forQuestion", Question_name);
                    startActivityForResult(intent, 99);
                }
            });


            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);
            try {
                String name = asJsonObject.get("name").getAsString();
                selectedEquipmentController = getEquipmentName(formSubmittedData.get(name), Question_name);


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (dropDownProperty.equalsIgnoreCase("Select a Vehicle")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();
            mainLayoutEdit.setTag(Question_name);

            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(AdvancedFormActivity.this, VehicleAddDialog.class);
                    intent.putExtra("screen", "ad-formandChecklist_Controller");
                    intent.putExtra("forQuestion", Question_name);
                    startActivityForResult(intent, 77);
                }
            });


            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);
            try {
                String name = asJsonObject.get("name").getAsString();
                selectedVehiclesDataController = getVehiclesName(formSubmittedData.get(name), Question_name);


            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (dropDownProperty.equalsIgnoreCase("Select a Employee") || dropDownProperty.equalsIgnoreCase("Select Employee(s)")) {
            View label = createTextlable(asJsonObject);
            CustomEditText mainLayoutEdit = createViewEdittext();
            mainLayoutEdit.setTag(Question_name);


            ContactDataHandler getCurrentData_c = new ContactDataHandler();
            getCurrentData_c.setJsonObject(asJsonObject);
            getCurrentData_c.setTag(Question_name);
            getCurrentData_c.setMultiple(dropDownProperty.equalsIgnoreCase("Select Employee(s)") ? "1" : "0");


            mainLayoutEdit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                    try {
                        ContactDataHandler tag = (ContactDataHandler) view.getTag();
                        if (tag.getMultiple().equalsIgnoreCase("1")) {
                            intent.putExtra("selectedSpiner", "empWritup_multi");
                        } else {
                            intent.putExtra("selectedSpiner", "empWritup");
                        }
                        intent.putExtra("forQuestion", tag.getTag());
                        ConstantData.seletedHashMap = tag.getCustomersHashMap();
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
                }
            });


            formsAndCheckEditData formsAndCheck = new formsAndCheckEditData();
            ArrayList<View> viewList = new ArrayList<>();
            viewList.add(mainLayoutEdit);
            formsAndCheck.setViewList(viewList);
            formsAndCheck.setData(asJsonObject);
            formViewList.add(formsAndCheck);

            LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();

            if (getCurrentData_c.getMultiple().equals("1")) {
                // formSubmittedData.get( Question_name ) can be Json Array
                try {
                    String name = asJsonObject.get("name").getAsString();
                    String jsonData = formSubmittedData.get(name);
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Employee employee = getUserDisplayName(jsonArray.getString(i));
                        if (employee != null) {
                            customersHashMap.put(employee.getUser_id(), employee);
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    String name = asJsonObject.get("name").getAsString();
                    Employee employee = getUserDisplayName(formSubmittedData.get(name), Question_name);
                    if (employee != null) {
                        customersHashMap = new LinkedHashMap<>();

                        customersHashMap.put(employee.getUser_id(), employee);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            getCurrentData_c.setCustomersHashMap(customersHashMap);
            mainLayoutEdit.setTag(getCurrentData_c);
            mainLayout.addView(label);
            mainLayout.addView(mainLayoutEdit);
            setMultipleContact(Question_name, customersHashMap);
        } else {
            try {
                mainLayout.addView(createTextlable(asJsonObject));

                mainLayout.addView(createDropDown(asJsonObject));

                mainLayout.addView(separator());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins display names with ', ' and shows them when at most two are chosen; three or more show
     * a count, so three contacts show '3 Selected'. An empty map clears the field.
     */
    public void setMultipleContact(String tag, HashMap<String, Employee> customersHashMap) {
        if (customersHashMap.size() != 0) {
            String selectedValue = "";
            for (String key : customersHashMap.keySet()) {
                Employee employee = customersHashMap.get(key);
                if (selectedValue.equalsIgnoreCase("")) {
                    selectedValue = employee.getDisplay_name();
                } else {
                    selectedValue = selectedValue + ", " + employee.getDisplay_name();
                }
                if (selectedValue.trim().isEmpty()) {
                    selectedValue = employee.getDisplay_name();
                }

            }
            if (customersHashMap.size() <= 2) {
                setData(tag, selectedValue);
            } else {
                setData(tag, customersHashMap.size() + " Selected");
            }
        } else {
            setData(tag, "");
        }

    }

    /*
     *  create spinner (Select)
     *  */
    public void createSpinner(JsonObject jsonObject) {
        JsonArray values = jsonObject.getAsJsonArray("values").getAsJsonArray();
        Spinner spinner = new Spinner(AdvancedFormActivity.this);
        spinner.setEnabled(isEnable);
        SelectAdapter selectAdapter = new SelectAdapter(AdvancedFormActivity.this, values);
        spinner.setAdapter(selectAdapter);
        int selectedInt = 0;
        String selectedValue ="";
        try {
            selectedValue = formSubmittedData.get(jsonObject.get("name").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < values.size(); i++) {
            JsonObject object = values.get(i).getAsJsonObject();
            boolean isSelected = false;
            try {
                isSelected = object.get("selected").getAsBoolean();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(selectedValue !=null && !selectedValue.equalsIgnoreCase("")){
                object.get("value").getAsString();
                if(object.get("value").getAsString().equalsIgnoreCase(selectedValue)){
                    isSelected=true;
                }
            }
            if (isSelected) {
                selectedInt = i;
            }
        }
        spinner.setSelection(selectedInt);
        mainLayout.addView(spinner);
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(spinner);
        formsAndCheckEditData.setViewList(viewArrayList);
        formsAndCheckEditData.setData(jsonObject);
        formViewList.add(formsAndCheckEditData);

    }



    /*
     *  add file item
     *  */
    private void addFileItem(JsonObject jsonObject) {
        if (jsonObject.has("maxSize")) {
            isFileValidation = true;
            maxSize = jsonObject.get("maxSize").getAsInt();
        }
        if (jsonObject.has("imageHeight")) {
            isFileValidation = true;
            imageHeight = jsonObject.get("imageHeight").getAsInt();
        }
        if (jsonObject.has("imageWidth")) {
            isFileValidation = true;
            imageWidth = jsonObject.get("imageWidth").getAsInt();
        }
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        mainLayout.addView(createFileButtan(jsonObject));
        mainLayout.addView(createFileRecycelView(jsonObject));
        mainLayout.addView(separator());
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewArrayList = new ArrayList<>();
        formsAndCheckEditData.setViewList(viewArrayList);
        formsAndCheckEditData.setData(jsonObject);
        formViewList.add(formsAndCheckEditData);
    }
    
    /*
     * File recycler for added files
     * */
    
    public RecyclerView createFileRecycelView(JsonObject jsonObject) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(10, 10, 10, 10);
        ArrayList<ImageSelect> arrayList = new ArrayList<>();

        try {
            JSONArray jSONArray = new JSONArray(formSubmittedData.get(jsonObject.get("name").getAsString()));
            for (int i = 0; i < jSONArray.length(); i++) {

                ImageSelect imageSelect = new ImageSelect();
                JSONObject row = (JSONObject) jSONArray.get(i);
                imageSelect.setTag(jsonObject.get("name").getAsString() + "-" + i);
                imageSelect.setFiles(!ConstantData.isImage(ConstantData.getExtension(row.getString("content"))));
                imageSelect.setUrl(row.getString("content"));
                imageSelect.setImageName(row.getString("name"));
                arrayList.add(imageSelect);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Adds the saved files to the list that createFileButtan just reset, so the
            // attachments shown and the ones saved start out the same.
            attachmentMap.get(jsonObject.get("name").getAsString()).addAll(arrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycleListView = new RecyclerView(AdvancedFormActivity.this);
        recycleListView.setPadding(5, 5, 5, 5);
        recycleListView.setLayoutParams(params);
        horizontalListAdapter = new ImageSliderFormaAndCheckListAdapter(AdvancedFormActivity.this, arrayList, jsonObject.get("name").getAsString());
        recycleListView.setTag(jsonObject.get("name").getAsString());
        // The content description carries the question name so updateFileRecyclerView can find
        // this list after an upload.
        recycleListView.setContentDescription(jsonObject.get("name").getAsString());
        recycleListView.setNestedScrollingEnabled(false);
        recycleListView.setLayoutManager(new LinearLayoutManager(AdvancedFormActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recycleListView.setAdapter(horizontalListAdapter);
        return recycleListView;

    }

    /*
     *  Add button to add files
     *  */
    private View createFileButtan(JsonObject jsonObject) {
        final int MATCH_PARENT = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = 112;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, height);
        params.setMargins(10, 10, 10, 10);
        Button editText = new Button(this);
        editText.setText("Add Attachments");
        editText.setAllCaps(false);
        editText.setTextColor(getResources().getColor(R.color.white));
        if (isEnable) {
            editText.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            editText.setEnabled(true);
        } else {
            editText.setBackgroundColor(getResources().getColor(R.color.line_gray));
            editText.setEnabled(false);
        }
        editText.setPadding(5, 0, 5, 0);
        editText.setLayoutParams(params);
        editText.setLines(1);
        // the button id marks whether multiple files are allowed (1) or not (0)
        try {
            if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1") || jsonObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                editText.setId(1);
            } else {
                editText.setId(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            editText.setId(0);
        }
        try {
            if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1") || jsonObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                editText.setContentDescription("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets this question's attachment list on every build, so a rebuild starts again from
        // the saved answer and drops uploads that were not saved.
        attachmentMap.put(jsonObject.get("name").getAsString(), new ArrayList<>());
        editText.setTag(jsonObject.get("name").getAsString());
        // Opens the picker only after the storage and camera permissions are granted.
        editText.setOnClickListener(v -> PermissionHelper.getInstance().checkStorageWithCameraPermission(context, v, new PermissionHelper.OnPermissionGrantListener() {
            @Override
            public void onPermissionGrant() {
                openFilePickerDialog(editText.getTag().toString(), editText.getId() == 1);
            }
        }));
        return editText;
    }



    /**
     * Offers camera or file selection. The camera path seeds ConstantData.imageSelectsArrayList
     * with the question's current files and returns as request 700; selected files are filtered
     * and sent straight to upload.
     */
    final void openFilePickerDialog(String question, boolean isMultipleAllowed) {
        FilePicker.getInstance().showDialog(context, isMultipleAllowed, new FilePicker.FilePickerListeners() {
            @Override
            public void onCameraClick() {
                ConstantData.imageSelectsArrayList = new ArrayList<>();
                try {
                    if (attachmentMap.containsKey(question)) {
                        ArrayList<ImageSelect> list = attachmentMap.get(question);
                        ConstantData.imageSelectsArrayList.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideSoftKeyboardRunnable(AdvancedFormActivity.this);
                Intent intent = new Intent(AdvancedFormActivity.this, ImageCaptureActivity.class);
                intent.putExtra("singelSelection", !isMultipleAllowed);
                intent.putExtra("nameQuestion", question);
                startActivityForResult(intent, 700);
            }

            @Override
            public void onSelectedFilePaths(String[] files) {
                ArrayList<ImageSelect> arrayList = new ArrayList<>();
                // Empty paths, files that do not exist and zero-byte files are skipped.
                for (int i = 0; i < files.length; i++) {
                    String filepath = files[i];
                    if (!filepath.isEmpty()) {
                        File file = new File(filepath);
                        if (file.exists()) {
                            long size = file.length();
                            if (size > 0) {
                                String extension = ConstantData.getExtension(filepath);
                                boolean isFile = !ConstantData.isImage(extension);
                                if (!isFile)
                                    filepath = file.getAbsolutePath();
                                ImageSelect imageSelect = new ImageSelect();
                                imageSelect.setDeleted(false);
                                imageSelect.setUrl("");
                                imageSelect.setFiles(isFile);
                                imageSelect.setNew(true);
                                // Positions count from 1 among the files kept in this pick.
                                imageSelect.setPosition(arrayList.size() + 1);
                                imageSelect.setGallary(true);
                                imageSelect.setPath(filepath);
                                imageSelect.setExtention(extension);
                                // The name is the part after the last '/', so
                                // /storage/docs/report.pdf becomes report.pdf.
                                imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                                arrayList.add(imageSelect);
                            }
                        }
                    }

                }
                // When only one file is allowed, the upload is told to run as a single selection.
                ImageUpload(question, !isMultipleAllowed, arrayList);
            }

            @Override
            public void onAppGalleryClick() {

            }
        });
    }


    /**
     * Returns the value of key from the last object in the array that has it, or an empty string
     * when none does or the array is null. A value that cannot be read as a string is skipped.
     */
    public String getValue(JsonArray jsonArray, String key) {
        String selectedValue = "";
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject object = jsonArray.get(i).getAsJsonObject();
                if (object.has(key)) {
                    try {
                        selectedValue = object.get(key).getAsString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return selectedValue;
    }

    /**
     * Looks only inside the array held in the first element and returns true as soon as some
     * object's key equals 'file' (ignoring case).
     */
    public boolean getFileCheck(JsonArray jsonArray, String key) {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.get(0).getAsJsonArray().size(); i++) {
                JsonObject object = jsonArray.get(0).getAsJsonArray().get(i).getAsJsonObject();

                if (object.has(key)) {
                    try {
                        String type = object.get(key).getAsString();
                        if (type.equalsIgnoreCase("file"))
                            return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Removes one attachment by index from the question's list. A null list or an index out of
     * range does nothing.
     */
    public void deleteImage(String text, int deletImage) {
        try {
            if (attachmentMap.get(text) != null) {
                attachmentMap.get(text).remove(deletImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expression and HTML elements show their html text read-only; the expression block adds no
     * separator after it.
     */
    private void addExpressionItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        View htmlView = createHtmlView(jsonObject);
        mainLayout.addView(htmlView);
    }

    private void addHtmlItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        View htmlView = createHtmlView(jsonObject);
        mainLayout.addView(htmlView);
        mainLayout.addView(separator());
    }

    /**
     * A yes/no question: label, a single checkbox, then a separator.
     */
    private void addBooleanItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        View booleanView = createBooleanView(jsonObject);
        mainLayout.addView(booleanView);
        mainLayout.addView(separator());
    }

    private void addImagePickerItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        View imagePickerView = createImagePicker(jsonObject);
        mainLayout.addView(imagePickerView);
        mainLayout.addView(separator());
    }

    private void addRatingItem(JsonObject jsonObject) {
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);

        View ratingView = createRattingView(jsonObject);
        mainLayout.addView(ratingView);
        mainLayout.addView(separator());
    }

    private void addCommentItem(JsonObject jsonObject) {
        View mainView = createHeaderTextView(jsonObject);
        mainLayout.addView(mainView);

        View commentView = createCommentView(jsonObject);
        mainLayout.addView(commentView);
        mainLayout.addView(separator());
    }

    private void addDropDownItem(JsonObject jsonObject) {
        View mainView = createHeaderTextView(jsonObject);
        mainLayout.addView(mainView);

        View dropDown = createDropDown(jsonObject);
        mainLayout.addView(dropDown);
        mainLayout.addView(separator());
    }

    private void addRadioItem(JsonObject jsonObject) {
        View mainView = createHeaderTextView(jsonObject);
        mainLayout.addView(mainView);
        View dropDown = createRadioGroup(jsonObject);
        mainLayout.addView(dropDown);
        mainLayout.addView(separator());
    }

    /**
     * A checkbox question whose saved answer cannot be parsed as a JSON array leaves only its
     * label, because createCheckboxGroup throws before returning.
     */
    private void addCheckBoxItem(JsonObject jsonObject) {
        View mainView = createHeaderTextView(jsonObject);
        mainLayout.addView(mainView);
        View checkboxGroup = null;
        try {
            checkboxGroup = createCheckboxGroup(jsonObject);
            mainLayout.addView(checkboxGroup);
            mainLayout.addView(separator());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers a question's views in formViewList. Every view's tag is overwritten with the
     * element's type when present, otherwise its name, so a text question named q1 gets the tag
     * 'text'. A caller that needs its own tag must set it again afterwards, as createBooleanView
     * does.
     */
    private void addSaveList(JsonObject jsonObject, View... args) {
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        ArrayList<View> viewArrayList = new ArrayList<>(Arrays.asList(args));
        String name = "";
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
        }
        if (jsonObject.has("type")) {
            name = jsonObject.get("type").getAsString();
        }
        for (int i = 0; i < viewArrayList.size(); i++) {
            viewArrayList.get(i).setTag(name);
        }
        formsAndCheckEditData.setType("");
        formsAndCheckEditData.setName(name);
        formsAndCheckEditData.setViewList(viewArrayList);
        formsAndCheckEditData.setData(jsonObject);
        formViewList.add(formsAndCheckEditData);
    }

    /**
     * Renders the element's html through Html.fromHtml into a plain TextView, so the markup
     * becomes styled text.
     */
    private View createHtmlView(JsonObject jsonObject) {
        String html = "";
        if (jsonObject.has("html")) {
            html = jsonObject.get("html").getAsString();
        }
        TextView editText = new TextView(this);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setPadding(10, 10, 10, 10);
        editText.setText(Html.fromHtml(html));
        editText.setEnabled(isEnable);
        try {
            addSaveList(jsonObject, editText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editText;
    }

    /**
     * Builds a yes/no checkbox whose label falls back from label to title to name. Its tag records
     * the answer: -1 until the listener runs, then 1 for checked and 0 for unchecked.
     */
    private View createBooleanView(JsonObject jsonObject) {
        String label = "";
        if (jsonObject.has("label")) {
            label = jsonObject.get("label").getAsString();
        }
        String title = "";
        if (jsonObject.has("title")) {
            title = jsonObject.get("title").getAsString();
        }
        String name = "";
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
        }
        if (label.isEmpty()) {
            label = title;
            if (title.isEmpty()) {
                label = name;
            }
        }
        if (jsonObject.has("isRequired")) {
            jsonObject.get("isRequired").getAsInt();
        }
        String finalName = name;

        CustomLanguageCheckBox checkBox = new CustomLanguageCheckBox(this);
        checkBox.setPadding(0, (int) getResources().getDimension(R.dimen._10sdp), 0, (int) getResources().getDimension(R.dimen._10sdp));
        checkBox.setTag(-1);
        checkBox.setText(label);
        checkBox.setEnabled(isEnable);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // The saved answer is read with Boolean.parseBoolean, so only 'true' (ignoring
                    // case) counts as checked, and a missing answer counts as unchecked.
                    boolean isEqual = isChecked == Boolean.parseBoolean(formSubmittedData.get(finalName));
                    if (!isEqual) {
                        canSave = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkBox.setTag(isChecked ? 1 : 0);
            }

        });

        // The saved state is set after the listener is attached, so a saved true answer also puts
        // 1 in the tag without marking the form dirty.
        if (formSubmittedData.containsKey(name)) {
            try {
                checkBox.setChecked(Boolean.parseBoolean(formSubmittedData.get(name)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // addSaveList sets the field's name or type string as the tag, so the answer tag is kept
        // here and put back afterwards.
        Object answerTag = checkBox.getTag();
        try {
            // addSaveList sets the field's name or type string as the tag, so the answer tag (-1,
            // 1 or 0) is put back afterwards.
            addSaveList(jsonObject, checkBox);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkBox.setTag(answerTag);
        return checkBox;
    }


    /**
     * Adds a one-line text question prefilled from the saved answer. A watcher marks the form
     * dirty when the text differs from the saved answer, ignoring case.
     */
    private void addTextItem(JsonObject jsonObject) {
        CustomEditText editText = createEditText(jsonObject);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The negative top and bottom margins pull the field closer to its label and separator.
        params.setMargins(0, -25, 0, -25);
        editText.setLayoutParams(params);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setHintTextColor(getResources().getColor(R.color.gray));
        String name = null;
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
            if (formSubmittedData.containsKey(name)) {
                editText.setText(formSubmittedData.get(name));
                editText.setSelection(editText.getText().length());
            }
            editText.setTag(jsonObject.get("name").getAsString());
        }
        String finalName = name;

         editText.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void afterTextChanged(Editable s) {
                 try {
                     boolean isEqual = BaseActivity.getText(editText).equalsIgnoreCase(formSubmittedData.get(finalName));
                     if (!isEqual) {
                         canSave = true;
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }             }
         });
        editText.clearFocus();
        editText.setEnabled(isEnable);
        if (!isEnable) {
            editText.setTextColor(getResources().getColor(R.color.black));
        }
        View labelView = createHeaderTextView(jsonObject);
        mainLayout.addView(labelView);
        mainLayout.addView(editText);
        mainLayout.addView(separator());
        addSaveList(jsonObject, editText);

    }

    /**
     * Builds an image choice grid. A choice is marked selected when the saved answer's text
     * contains its value, so a saved ["cat","dog"] selects the choices 'cat' and 'dog'. Change
     * callbacks overwrite canSave with the control's own flag.
     */
    private View createImagePicker(JsonObject jsonObject) {
        String name = "";
        ArrayList<ValueTextModel> images = new ArrayList<>();
        String choicesOrder = jsonObject.has("choicesOrder") ? jsonObject.get("choicesOrder").getAsString() : "";
        int colCount = jsonObject.has("colCount") ? jsonObject.get("colCount").getAsInt() : 0;
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
        }
        JsonArray choices = jsonObject.getAsJsonArray("choices");
        for (int i = 0; i < choices.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choices.get(i).isJsonObject()) {
                valueTextModel.text = choices.get(i).getAsJsonObject().get("value").getAsString();
                if (choices.get(i).getAsJsonObject().has("text")) {
                    valueTextModel.text = choices.get(i).getAsJsonObject().get("text").getAsString();
                }
                if (choices.get(i).getAsJsonObject().has("imageLink")) {
                    valueTextModel.imageLink = choices.get(i).getAsJsonObject().get("imageLink").getAsString();
                }
                valueTextModel.value = choices.get(i).getAsJsonObject().get("value").getAsString();


            } else {
                valueTextModel.text = choices.get(i).getAsString();
                valueTextModel.value = choices.get(i).getAsString();
            }
            if (formSubmittedData.containsKey(name) && formSubmittedData.get(name).contains(valueTextModel.value)) {
                valueTextModel.isSelected = true;
            }
            images.add(valueTextModel);
        }
        View imagePickerView = new ImagePicker(this).setChoices(images)
                .setArrangeOrder(ImagePicker.getArrangeOrder(choicesOrder))
                .setColumCount(colCount)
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
            addSaveList(jsonObject, imagePickerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePickerView;
    }

    /**
     * Builds a rating row, with a default maximum of 5 and a step of 1. With rateValues, a value
     * contained in the saved answer is marked selected; without them, the saved answer is parsed
     * as an integer, so '4' selects 4 and text that is not a number leaves 0.
     */
    private View createRattingView(JsonObject jsonObject) {
        int rateMax = jsonObject.has("rateMax") ? jsonObject.get("rateMax").getAsInt() : 5;
        int rateStep = jsonObject.has("rateStep") ? jsonObject.get("rateStep").getAsInt() : 1;
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        String rateMinTitle = jsonObject.has("minRateDescription") ? jsonObject.get("minRateDescription").getAsString() : "";
        String rateMaxTitle = jsonObject.has("maxRateDescription") ? jsonObject.get("maxRateDescription").getAsString() : "";
        String name = jsonObject.has("name") ? jsonObject.get("name").getAsString() : "";

        ArrayList<ValueTextModel> choices = new ArrayList<>();
        int selectedOption = 0;
        if (jsonObject.has("rateValues")) {
            JsonArray rateValuesArray = jsonObject.getAsJsonArray("rateValues");

            for (int i = 0; i < rateValuesArray.size(); i++) {
                ValueTextModel valueTextModel = new ValueTextModel();
                if (rateValuesArray.get(i).isJsonObject()) {
                    valueTextModel.text = rateValuesArray.get(i).getAsJsonObject().get("text").getAsString();
                    valueTextModel.value = rateValuesArray.get(i).getAsJsonObject().get("value").getAsString();
                } else {
                    valueTextModel.text = rateValuesArray.get(i).getAsString();
                    valueTextModel.value = rateValuesArray.get(i).getAsString();
                }

                if (formSubmittedData.containsKey(name)) {
                    if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value)) {
                        valueTextModel.isSelected = true;
                    }
                }
                choices.add(valueTextModel);
            }
        } else {
            if (formSubmittedData.containsKey(name)) {
                try {
                    if (formSubmittedData.get(name) != null && !Objects.requireNonNull(formSubmittedData.get(name)).isEmpty()) {
                        selectedOption = Integer.parseInt(formSubmittedData.get(name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        CustomRatingGroup customRatingGroup = new CustomRatingGroup(this)
                .setChoices(choices)
                .setButtonHeight((int) getResources().getDimension(R.dimen._25sdp))
                .setButtonWidth((int) getResources().getDimension(R.dimen._25sdp))
                .setIsRequired(isRequired)
                .setRateMax(rateMax)
                .setRateStep(rateStep)
                .setChoice(selectedOption)
                .setEnable(isEnable)
                .setMinRateDescription(rateMinTitle)
                .setMaxRateDescription(rateMaxTitle)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean canSave) {
                        AdvancedFormActivity.this.canSave = canSave;
                    }
                })
                .build();

        try {
            addSaveList(jsonObject, customRatingGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return customRatingGroup;
    }

    /**
     * Builds a multi-line comment field, 4 rows unless the schema sets rows, prefilled from the
     * saved answer; a change that differs from it marks the form dirty.
     */
    private View createCommentView(JsonObject jsonObject) {
        String placeholder = jsonObject.has("placeHolder") ? jsonObject.get("placeHolder").getAsString() : "";
        int rows = jsonObject.has("rows") ? jsonObject.get("rows").getAsInt() : 4;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.setMargins(0, (int) getResources().getDimension(R.dimen._3sdp), 0, 0);

        CustomEditText editText = new CustomEditText(AdvancedFormActivity.context);
        editText.setBackgroundResource(R.drawable.searchback);
        editText.setLayoutParams(params);
        editText.setHint(placeholder);
        editText.setLines(rows);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        editText.setGravity(Gravity.TOP);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setHintTextColor(getResources().getColor(R.color.gray));
        editText.setPadding(10, 0, 10, 0);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Asks the grandparent, and the views above it, not to intercept touches so the
                // field can scroll its own text; on ACTION_UP the request is lifted again through
                // the parent.
                view.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        String name = null;
        if (jsonObject.has("name")) {
            name = jsonObject.get("name").getAsString();
            if (formSubmittedData.containsKey(name)) {
                editText.setText(formSubmittedData.get(name));
                editText.setSelection(Objects.requireNonNull(editText.getText()).length());
            }
        }

        String finalName = name;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String submittedText = formSubmittedData.get(finalName);
                    if (!BaseActivity.getText(editText).equalsIgnoreCase(submittedText)) {
                        canSave = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        editText.clearFocus();
        editText.setEnabled(isEnable);
        if (!isEnable) {
            editText.setTextColor(getResources().getColor(R.color.black));
        }

        try {
            addSaveList(jsonObject, editText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return editText;
    }

    /**
     * Builds a choice dropdown from 'choices', where each entry is either a plain string used as
     * both text and value or a {text, value} object. The saved answer becomes the selected item,
     * and 'Other' is the default label for the other option.
     */
    private View createDropDown(JsonObject jsonObject) {
        ArrayList<ValueTextModel> choices = new ArrayList<>();
        JsonArray choicesArray = jsonObject.getAsJsonArray("choices");
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        int hasOther = jsonObject.has("hasOther") ? jsonObject.get("hasOther").getAsInt() : 0;
        String arrangeOrder = jsonObject.has("choicesOrder") ? jsonObject.get("choicesOrder").getAsString() : "";
        String otherText = jsonObject.has("otherText") ? jsonObject.get("otherText").getAsString() : "Other";

        for (int i = 0; i < choicesArray.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choicesArray.get(i).isJsonObject()) {
                valueTextModel.text = choicesArray.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choicesArray.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choicesArray.get(i).getAsString();
                valueTextModel.value = choicesArray.get(i).getAsString();
            }
            choices.add(valueTextModel);
        }

        String selectedItem = "";
        if (jsonObject.has("name")) {
            String name = jsonObject.get("name").getAsString();
            if (formSubmittedData.containsKey(name)) {
                selectedItem = formSubmittedData.get(name);
            }
        }

        CustomDropDown customDropDown = new CustomDropDown(this)
                .setArrangeOrder(CustomDropDown.getArrangeOrder(arrangeOrder))
                .setChoices(choices)
                .setHasOther(hasOther)
                .setOtherText(otherText)
                .setSelectedItem(selectedItem)
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean canSave) {
                        AdvancedFormActivity.this.canSave = canSave;
                    }
                })
                .build();
        try {
            addSaveList(jsonObject, customDropDown);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return customDropDown;
    }

    /**
     * Builds a radio group. A choice is selected when the saved answer contains its value, and
     * when the answer mentions 'other', 'Other' or the schema's otherText, the saved name-Comment
     * entry becomes the other comment.
     */
    private View createRadioGroup(JsonObject jsonObject) {
        ArrayList<ValueTextModel> choices = new ArrayList<>();
        JsonArray choicesArray = jsonObject.getAsJsonArray("choices");
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        int hasOther = jsonObject.has("hasOther") ? jsonObject.get("hasOther").getAsInt() : 0;
        String arrangeOrder = jsonObject.has("choicesOrder") ? jsonObject.get("choicesOrder").getAsString() : "";
        String otherText = jsonObject.has("otherText") ? jsonObject.get("otherText").getAsString() : "Other";
        String name = jsonObject.has("name") ? jsonObject.get("name").getAsString() : "";
        boolean isOtherSelected = false;
        String comment = "";
        for (int i = 0; i < choicesArray.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choicesArray.get(i).isJsonObject()) {
                valueTextModel.text = choicesArray.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choicesArray.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choicesArray.get(i).getAsString();
                valueTextModel.value = choicesArray.get(i).getAsString();
            }
            if (formSubmittedData.containsKey(name)) {
                if (Objects.requireNonNull(formSubmittedData.get(name)).contains(valueTextModel.value)) {
                    valueTextModel.isSelected = true;
                }
                // The check repeats for every choice, but the comment is taken only while it is
                // still empty; a missing name-Comment entry makes it null, which stops further
                // checks.
                if (comment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other")
                        || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText))) {
                    if (comment.isEmpty()) {
                        comment = formSubmittedData.get(name + "-Comment");
                        isOtherSelected = true;
                    }
                }
            }

            choices.add(valueTextModel);
        }
        CustomRadioGroup customRadioGroup = new CustomRadioGroup(this)
                .setArrangeOrder(CustomRadioGroup.getArrangeOrder(arrangeOrder))
                .setChoices(choices)
                .setHasOther(hasOther)
                .setOtherSelected(isOtherSelected)
                .setOtherText(otherText)
                .setOtherComment(comment)
                .setIsRequired(isRequired)
                .setEnable(isEnable)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean canSave) {
                        AdvancedFormActivity.this.canSave = canSave;
                    }
                })
                .build();

        try {
            addSaveList(jsonObject, customRadioGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return customRadioGroup;
    }

    /**
     * Builds a checkbox group. The saved answer must be JSON array text; anything else throws
     * JSONException to the caller. Each saved entry selects the choice whose value it equals
     * exactly.
     */
    private View createCheckboxGroup(JsonObject jsonObject) throws JSONException {
        ArrayList<ValueTextModel> choices = new ArrayList<>();
        JsonArray choicesArray = jsonObject.getAsJsonArray("choices");
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : 0;
        int hasOther = jsonObject.has("hasOther") ? jsonObject.get("hasOther").getAsInt() : 0;
        int hasNone = jsonObject.has("hasNone") ? jsonObject.get("hasNone").getAsInt() : 0;
        int hasSelectAll = jsonObject.has("hasSelectAll") ? jsonObject.get("hasSelectAll").getAsInt() : 0;
        String arrangeOrder = jsonObject.has("choicesOrder") ? jsonObject.get("choicesOrder").getAsString() : "";
        String selectAllText = jsonObject.has("selectAllText") ? jsonObject.get("selectAllText").getAsString() : "Select All";
        String name = jsonObject.has("name") ? jsonObject.get("name").getAsString() : "";
        String otherText = jsonObject.has("otherText") ? jsonObject.get("otherText").getAsString() : "Other";
        String noneText = jsonObject.has("noneText") ? jsonObject.get("noneText").getAsString() : "None";
        JSONArray jsonArraySelectedValues = new JSONArray();
        if (formSubmittedData.get(name) != null) {
            jsonArraySelectedValues = new JSONArray(formSubmittedData.get(name));
        }
        boolean isNone = false;
        String comment = "";

        for (int i = 0; i < choicesArray.size(); i++) {
            ValueTextModel valueTextModel = new ValueTextModel();
            if (choicesArray.get(i).isJsonObject()) {
                valueTextModel.text = choicesArray.get(i).getAsJsonObject().get("text").getAsString();
                valueTextModel.value = choicesArray.get(i).getAsJsonObject().get("value").getAsString();
            } else {
                valueTextModel.text = choicesArray.get(i).getAsString();
                valueTextModel.value = choicesArray.get(i).getAsString();
            }

            if (jsonArraySelectedValues.length() > 0) {
                for (int j = 0; j < jsonArraySelectedValues.length(); j++) {
                    if (jsonArraySelectedValues.get(j).equals(valueTextModel.value)) {
                        valueTextModel.isSelected = true;
                        if (comment != null && (Objects.requireNonNull(formSubmittedData.get(name)).contains("other") || Objects.requireNonNull(formSubmittedData.get(name)).contains("Other")
                                || Objects.requireNonNull(formSubmittedData.get(name)).contains(otherText))) {
                            if (comment.isEmpty()) {
                                comment = formSubmittedData.get(name + "-Comment");
                            }
                        }

                        // isNone is set when a saved answer contains 'none', which tells the group
                        // that its none option was chosen.
                        if (!isNone && Objects.requireNonNull(formSubmittedData.get(name)).contains("none")) {
                            isNone = true;
                        }
                    }
                }
            }
            choices.add(valueTextModel);
        }
        CheckBoxGroup checkBoxGroup = new CheckBoxGroup(this)
                .setArrangeOrder(CheckBoxGroup.getArrangeOrder(arrangeOrder))
                .setChoices(choices)
                .setHasOther(hasOther)
                .setHasSelectAll(hasSelectAll)
                .setOtherText(otherText)
                .setNone(isNone)
                .setOtherComment(comment)
                .setSelectAllText(selectAllText)
                .setNoneText(noneText)
                .setHasNone(hasNone)
                .setDataChangeListener(new DataChangeListener() {
                    @Override
                    public void onDataChange(boolean canSave) {
                        AdvancedFormActivity.this.canSave = canSave;
                    }
                })
                .setEnable(isEnable)
                .setIsRequired(isRequired)
                .build();

        try {
            addSaveList(jsonObject, checkBoxGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return checkBoxGroup;
    }

    /**
     * Plain text field for text questions, placeholder from placeHolder, editable only when
     * isEnable is true at build time.
     */
    public CustomEditText createEditText(JsonObject jsonObject) {
        String placeholder = jsonObject.has("placeHolder") ? jsonObject.get("placeHolder").getAsString() : "";

        CustomEditText editText = new CustomEditText(this);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setBackgroundColor(getResources().getColor(R.color.transperent));
        editText.setHint(placeholder);
        editText.setEnabled(isEnable);
        return editText;
    }

    /**
     * Builds a single-choice matrix. The row header width is the longest row text capped at 5
     * characters times _15sdp, and each column is the longest column text capped at 12 times
     * _12sdp; a longest row of 8 characters gives 5 × _15sdp. The saved answer, a JSON object from
     * row to column, becomes the default choices.
     */
    private void setSingleChoiceItem(JsonObject jsonObject) throws Exception {
        JsonArray columns = jsonObject.getAsJsonArray("columns");
        JsonArray rows = jsonObject.getAsJsonArray("rows");
        String title = jsonObject.has("title") ? jsonObject.get("title").getAsString() : "";
        String name = jsonObject.has("name") ? jsonObject.get("name").getAsString() : "";
        String description = jsonObject.has("description") ? jsonObject.get("description").getAsString() : "";
        int isRequired = jsonObject.has("isRequired") ? jsonObject.get("isRequired").getAsInt() : -1;
        int isAllRowRequired = jsonObject.has("isAllRowRequired") ? jsonObject.get("isAllRowRequired").getAsInt() : -1;

        ArrayList<String> columnTextList = new ArrayList<>();
        ArrayList<String> rowTextList = new ArrayList<>();

        HashMap<String, String> columnValueTextList = new HashMap<>();
        HashMap<String, String> rowValueTextList = new HashMap<>();

        for (int j = 0; j < rows.size(); j++) {
            if (rows.get(j).isJsonObject()) {
                rowTextList.add(rows.get(j).getAsJsonObject().get("text").getAsString());
                rowValueTextList.put(rows.get(j).getAsJsonObject().get("value").getAsString(), rows.get(j).getAsJsonObject().get("text").getAsString());
            } else {
                rowTextList.add(rows.get(j).getAsString());
                rowValueTextList.put(rows.get(j).getAsString(), rows.get(j).getAsString());
            }
        }

        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).isJsonObject()) {
                columnTextList.add(columns.get(i).getAsJsonObject().get("text").getAsString());
                columnValueTextList.put(columns.get(i).getAsJsonObject().get("value").getAsString(), columns.get(i).getAsJsonObject().get("text").getAsString());
            } else {
                columnTextList.add(columns.get(i).getAsString());
                columnValueTextList.put(columns.get(i).getAsString(), columns.get(i).getAsString());
            }
        }

        int maxRowText = 0;
        for (int i = 0; i < rowTextList.size(); i++) {
            if (maxRowText < rowTextList.get(i).length()) {
                maxRowText = rowTextList.get(i).length();
            }
        }
        maxRowText = (int) (Math.min(maxRowText, 5) * getResources().getDimension(R.dimen._15sdp));

        int maxColumnText = 0;
        for (int i = 0; i < columnTextList.size(); i++) {
            if (maxColumnText < columnTextList.get(i).length()) {
                maxColumnText = columnTextList.get(i).length();
            }
        }
        maxColumnText = (int) (Math.min(maxColumnText, 12) * getResources().getDimension(R.dimen._12sdp));

        HashMap<String, String> defaultSelectedChoice = new HashMap<>();
        if (formSubmittedData.containsKey(name)) {
            try {
                JSONObject jsonObject1 = new JSONObject(formSubmittedData.get(name));
                Iterator<String> jsonObjectIterator = jsonObject1.keys();
                while (jsonObjectIterator.hasNext()) {
                    String key = jsonObjectIterator.next();
                    defaultSelectedChoice.put(key, jsonObject1.get(key).toString());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SingleChoiceTableMatrixView choiceTableMatrixView = new SingleChoiceTableMatrixView(this).setTitle(title.isEmpty() ? name : title).setQuestion(name).setDescription(description)
                .setIsRequired(isRequired).setAllRowRequired(isAllRowRequired).setColumnTableData(columnTextList).setRowTableData(rowTextList).setColumnWidth(maxColumnText).setFirstColumnWidth(maxRowText)
                .setLocked(isSubmitted).setDefaultChoiceMap(defaultSelectedChoice).setCellHeight((int) getResources().getDimension(R.dimen._32sdp))
                .setHeaderHeight((int) getResources().getDimension(R.dimen._28sdp)).setHeaderBackgroundColor(getResources().getColor(R.color.seprator)).setTableBackgroundColor(Color.WHITE)
                .setTextSize((int) getResources().getDimension(R.dimen._4ssp)).setRowValueTextMap(rowValueTextList).setColumnValueTextMap(columnValueTextList).build();

        mainLayout.addView(choiceTableMatrixView);
    }

    /**
     * Builds a multi-choice matrix with a cell type per column, falling back to the element's own
     * cellType, which is dropdown by default. Each column's width is worked out from its cell type
     * before the view is built.
     */
    private void setMultiChoiceItem(JsonObject objFromElement) throws Exception {

        JsonArray statsObject = objFromElement.getAsJsonArray("columns");
        JsonArray statsObjectRows = objFromElement.getAsJsonArray("rows");
        JsonArray statsObjectChoices = objFromElement.getAsJsonArray("choices");
        MultiChoiceColumn.CellType cellType = MultiChoiceColumn.CellType.dropdown;

        String title = "";
        if (objFromElement.has("title")) {
            title = objFromElement.get("title").getAsString();
        }

        String question = "";
        if (objFromElement.has("name")) {
            question = objFromElement.get("name").getAsString();
        }

        String description = "";
        if (objFromElement.has("description")) {
            description = objFromElement.get("description").getAsString();
        }

        int is_required = -1;
        if (objFromElement.has("isRequired")) {
            is_required = objFromElement.get("isRequired").getAsInt();
        }

        int isAllRowRequired = -1;
        if (objFromElement.has("isAllRowRequired")) {
            isAllRowRequired = objFromElement.get("isAllRowRequired").getAsInt();
        }


        if (objFromElement.has("cellType")) {
            cellType = getCellType(objFromElement.get("cellType").getAsString());
        }


        ArrayList<MultiChoiceColumn> columnList = new ArrayList<>();
        ArrayList<ValueTextModel> rowList = new ArrayList<>();
        ArrayList<ValueTextModel> choicesList = new ArrayList<>();

        for (int i = 0; i < statsObject.size(); i++) {

            MultiChoiceColumn statsElement = new MultiChoiceColumn();
            if (statsObject.get(i).isJsonObject()) {
                JsonObject obj = statsObject.get(i).getAsJsonObject();

                if (obj.has("name")) {
                    statsElement.name = obj.get("name").getAsString();
                }
                if (obj.has("cellType")) {
                    statsElement.cellType = getCellType(obj.get("cellType").getAsString());
                }else
                {
                    statsElement.cellType = cellType;
                }
                if (obj.has("isRequired")) {
                    statsElement.isRequired = obj.get("isRequired").getAsInt();
                }
                if (obj.has("title")) {
                    statsElement.title = obj.get("title").getAsString();
                }

            } else {
                statsElement.name = statsObject.get(i).getAsString();
            }
            columnList.add(statsElement);
        }

        for (int i = 0; i < statsObjectRows.size(); i++) {

            ValueTextModel statsElement = new ValueTextModel();
            if (statsObjectRows.get(i).isJsonObject()) {
                JsonObject obj = statsObjectRows.get(i).getAsJsonObject();

                if (obj.has("value")) {
                    statsElement.value = obj.get("value").getAsString();
                }
                if (obj.has("text")) {
                    statsElement.text = obj.get("text").getAsString();
                }
            } else {
                statsElement.value = statsObjectRows.get(i).getAsString();
            }

            rowList.add(statsElement);
        }

        for (int i = 0; i < statsObjectChoices.size(); i++) {

            ValueTextModel statsElement = new ValueTextModel();
            if (statsObjectChoices.get(i).isJsonObject()) {
                JsonObject obj = statsObjectChoices.get(i).getAsJsonObject();

                if (obj.has("value")) {
                    statsElement.value = obj.get("value").getAsString();
                }
                if (obj.has("text")) {
                    statsElement.text = obj.get("text").getAsString();
                }
            } else {
                statsElement.value = statsObjectChoices.get(i).getAsString();
            }

            choicesList.add(statsElement);

        }


        // The row header width is the longest row text (or value) capped at 5 characters times
        // _15sdp, raised to at least _70sdp; a longest row of 3 characters gives 3 × _15sdp unless
        // that is below _70sdp.
        int rowWidth =0;
        for (int i=0;i<rowList.size();i++)
        {
            int textLenth =  rowList.get(i).text.isEmpty() ? rowList.get(i).value.length() : rowList.get(i).text.length();
            if (rowWidth <textLenth)
            {
                rowWidth = textLenth;
            }
        }
        if (rowWidth>5)
        {
            rowWidth = 5;
        }
        rowWidth = (int) (rowWidth * getResources().getDimension(R.dimen._15sdp));
        if (rowWidth < getResources().getDimension(R.dimen._70sdp))
        {
            rowWidth = (int)getResources().getDimension(R.dimen._70sdp);
        }

        ArrayList<Integer> cellWidth = new ArrayList<>();
        int txtWidth = 0;

        int textLength = 0;
        for (int i=0;i<columnList.size();i++) {
            MultiChoiceColumn column = columnList.get(i);
            MultiChoiceColumn.CellType cell_type = column.cellType != MultiChoiceColumn.CellType.none ? column.cellType : cellType;

            // Checkbox and radio columns size to the longest choice text capped at 10, times
            // _12sdp and doubled, with a floor of _85sdp, or 2 × _75sdp when there is more than
            // one choice.
            if(cell_type  == MultiChoiceColumn.CellType.checkbox || cell_type == MultiChoiceColumn.CellType.radiogroup) {


                for (int j=0;j<choicesList.size();j++)
                {
                    int length = choicesList.get(j).text.isEmpty() ? choicesList.get(j).value.length() : choicesList.get(j).text.length();
                    if (txtWidth < length) {
                        txtWidth = length;
                    }
                }

                if (txtWidth > 10) {
                    txtWidth = 10;
                }
                txtWidth = (int) (txtWidth * getResources().getDimension(R.dimen._12sdp)) * 2;

                int width = (int) getResources().getDimension(R.dimen._85sdp);
                if (choicesList.size() > 1) {
                    width = (int) (getResources().getDimension(R.dimen._75sdp))*2;
                }
                if(txtWidth < width) {
                    txtWidth = width;
                }

                cellWidth.add(txtWidth);
            }

            else if (cell_type ==  MultiChoiceColumn.CellType.text){




                // Text and comment columns size to their title (or name) capped at 12 characters
                // times _14sdp, with a floor of _250sdp.
                textLength = column.title.isEmpty() ? column.name.length() : column.title.length() ;


                if (textLength <= 12) {
                    txtWidth = (int) (textLength * getResources().getDimension(R.dimen._14sdp));
                } else {
                    txtWidth = (int) (12 * getResources().getDimension(R.dimen._14sdp));
                }
                int width = (int)getResources().getDimension(R.dimen._250sdp);
                if(txtWidth < width) {
                    txtWidth = width;
                }
                cellWidth.add(txtWidth);
            }
            else if (cell_type == MultiChoiceColumn.CellType.comment){




                textLength = column.title.isEmpty() ? column.name.length() : column.title.length() ;


                if (textLength <= 12) {
                    txtWidth = (int) (textLength * getResources().getDimension(R.dimen._14sdp));
                } else {
                    txtWidth = (int) (12 * getResources().getDimension(R.dimen._14sdp));
                }
                int width = (int)getResources().getDimension(R.dimen._250sdp);
                if(txtWidth < width) {
                    txtWidth = width;
                }
                cellWidth.add(txtWidth);
            }
            else {



                // Other column types use _12sdp per character, capped at 12 characters, with a
                // floor of _90sdp.
                textLength = column.title.isEmpty() ? column.name.length() : column.title.length() ;


                if (textLength <= 12) {
                    txtWidth = (int) (textLength * getResources().getDimension(R.dimen._12sdp));
                } else {
                    txtWidth = (int) (12 * getResources().getDimension(R.dimen._12sdp));
                }
                if(txtWidth < getResources().getDimension(R.dimen._90sdp)) {
                    txtWidth = (int)getResources().getDimension(R.dimen._90sdp);
                }
                cellWidth.add(txtWidth);
            }
        }



        MultiChoiceTableMatrixView matrixView = new MultiChoiceTableMatrixView(AdvancedFormActivity.this)
                .setTitle(title.isEmpty() ? question : title)
                .setQuestion(question)
                .setDescription(description)
                 .setIsRequired(is_required)
                .setAllRowRequired(isAllRowRequired)
                .setColumnTableData(columnList)
                .setChoiceList(choicesList)
                .setRowTableData(rowList)
                .setColumnWidth(cellWidth)
                .setFirstColumnWidth(rowWidth)
                .setCellHeight((int) getResources().getDimension(R.dimen._32sdp))
                .setLocked(isSubmitted)
                .setHeaderHeight((int) getResources().getDimension(R.dimen._28sdp))
                .setHeaderBackgroundColor(getResources().getColor(R.color.seprator))
                .setTableBackgroundColor(Color.WHITE)
                .setTextSize((int) getResources().getDimension(R.dimen._4ssp))
                .build();
        mainLayout.addView(matrixView);
    }

   

    /**
     * Maps a schema cell type string to the enum, ignoring case; 'boolean' maps to bool and any
     * unknown string falls back to dropdown.
     */
    private MultiChoiceColumn.CellType getCellType(String type) {

        if (type.equalsIgnoreCase("dropdown")) {
            return MultiChoiceColumn.CellType.dropdown;
        } else if (type.equalsIgnoreCase("checkbox")) {
            return MultiChoiceColumn.CellType.checkbox;
        } else if (type.equalsIgnoreCase("radiogroup")) {
            return MultiChoiceColumn.CellType.radiogroup;
        } else if (type.equalsIgnoreCase("text")) {
            return MultiChoiceColumn.CellType.text;
        } else if (type.equalsIgnoreCase("comment")) {
            return MultiChoiceColumn.CellType.comment;
        } else if (type.equalsIgnoreCase("boolean")) {
            return MultiChoiceColumn.CellType.bool;
        } else if (type.equalsIgnoreCase("expression")) {
            return MultiChoiceColumn.CellType.expression;
        }
        else {
            return MultiChoiceColumn.CellType.dropdown;
        }
    }

  
    
    
    /**
     * Builds a question's header from its title, or its name when the title is empty. A required
     * question gets a red asterisk and the description goes on the next line, so a required 'Site'
     * with description 'Check daily' shows '* Site' above 'Check daily'. The text is put into HTML
     * without escaping, so markup in titles is rendered.
     */
    public View createHeaderTextView(JsonObject objFromElement) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String name = "";
        if (objFromElement.has("title")) {
            name = objFromElement.get("title").getAsString();
        }

        if (name.isEmpty() && objFromElement.has("name"))
        {
            name = objFromElement.get("name").getAsString();
        }
        layoutParams.setMargins(0, (int)getResources().getDimension(R.dimen._7sdp), 0, 0);
        TextView lblname = new TextView(AdvancedFormActivity.this);
        lblname.setTextColor(getResources().getColor(R.color.demo));

        try {
            if (objFromElement.has("isRequired")) {
                if (objFromElement.get("isRequired").getAsString().equalsIgnoreCase("1") || objFromElement.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                    name = "<font color=#d32f2f>* </font> <font color=#9F5C5C5C>"+name+"</font>";
                    //======  here   #d32f2f is color code of red  =======
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String description = "";
        if (objFromElement.has("description")) {
            description = objFromElement.get("description").getAsString();
        }

        if (!description.isEmpty())
        {
            name = name +"<br>" +description;
        }


        lblname.setText(Html.fromHtml(name));
        lblname.setLayoutParams(layoutParams);
        
        return lblname;
    }

    /**
     * A 3-pixel gray line with a 10-pixel top margin, placed between questions.
     */
    public TextView separator() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 0, 0);
        TextView tvSeperatr = new TextView(AdvancedFormActivity.this);
        tvSeperatr.setHeight(3);
        tvSeperatr.setLayoutParams(layoutParams);
        tvSeperatr.setBackgroundColor(getResources().getColor(R.color.line_gray));
        return tvSeperatr;
    }

    

    /**
     * Shows an older action dialog with view-PDF, share and delete actions. Delete shows only for
     * the main admin user, the email action stays hidden, and a delete opens the confirmation
     * screen as request 210.
     */
    public void SelectImportItem()
    {
        final Dialog dialog = new Dialog(AdvancedFormActivity.this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_action);

        final TextView pdf =
                (TextView) dialog.findViewById(R.id.txtviewpdf);
        final TextView email =
                (TextView) dialog.findViewById(R.id.txtemailpdf);
        final TextView cancel =
                (TextView) dialog.findViewById(R.id.btnCancle);

        TextView txtChangeStatus = (TextView) dialog.findViewById(R.id.txtChangeStatus);
        View view_Change = dialog.findViewById(R.id.viewChnagestatus);
        txtChangeStatus.setVisibility(View.GONE);
        view_Change.setVisibility(View.GONE);


        TextView txtShareImage = (TextView) dialog.findViewById(R.id.txtShareImage);
        TextView txtDeleteItem = (TextView) dialog.findViewById(R.id.txtDeleteItem);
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
            public void onClick(View v) {
                getpdfUrl(AdvancedFormActivity.this,"FormChecklist",formsAndCheckListData.getChecklist_id(),"",  formsAndCheckListData.getEmail_subject());
                dialog.cancel();
            }
        });

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPdfBtn.performClick();
                dialog.cancel();
            }
        });

        email.setVisibility(View.GONE);

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emailpdfbtn.performClick();
                dialog.cancel();
            }
        });

        
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Sends the copy_form_template operation with the requested favourite flag. On success the
     * record's company id and favourite flag are updated from the response and the screen closes
     * with result 71.
     */
    public void favToCompany(String is_fav)
    {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        hashMap.put("op", "copy_form_template");
        hashMap.put("user_id", loginUserData.getUser_id());
        try {

            hashMap.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        hashMap.put("form_id", formsAndCheckListData.getForm_id());
        hashMap.put("is_favorite",is_fav);

        mAPIService.add_form_to_favorite(hashMap).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListUpdateFormResponse> call, Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            FormsAndCheckListFormData formsAndCheckListFormData = response.body().getData();
                            formsAndCheckListData.setCompany_id(formsAndCheckListFormData.getCompany_id());
                            formsAndCheckListData.setIs_favorite(formsAndCheckListFormData.getIs_favorite());
                            ContractorApplication.showToast(context, response.body().getMessage(), true);
                            favButton();
                            isApiCall =true;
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
     * Handles the action sheet: share the PDF, view the PDF, delete through the confirmation
     * screen (request 210), or create a share link for this checklist.
     */
    @Override
    public void onClick(ActionView item) {
        if (item.getId() == ActionView.ActionId.share_file.getId()) {
           getpdfUrl(AdvancedFormActivity.this,"FormChecklist",formsAndCheckListData.getChecklist_id(),"",
                   formsAndCheckListData.getEmail_subject());
        }
        else if (item.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            viewPdfBtn.performClick();
        }
        else if (item.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(AdvancedFormActivity.this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "forms_checklist");
                intent.putExtra("key", formsAndCheckListData.getChecklist_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (item.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(AdvancedFormActivity.this,menuModule.getModule_key(),menuModule.getWeb_page(),formsAndCheckListData.getChecklist_id());
        }

    }

    /**
     * Takes the action list for advanced forms and makes delete visible only for the main admin
     * user; the other actions keep their default visibility.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.advanced_form);
        for (int i = 0; i < actionList.size(); i++) {
            ActionView item = actionList.get(i);
            if (item.getId() == ActionView.ActionId.delete.getId()) {
                item.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));

            }

            list.add(item);
        }
        return list;
    }

    /**
     * Copies the template into the current company with its current favourite flag. On success the
     * screen closes with result 71; on a server failure it stays open and shows the message.
     */
    public void copyToCompany()
    {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        hashMap.put("op", "copy_form_template");
        hashMap.put("user_id", loginUserData.getUser_id());
        try {

            hashMap.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashMap.put("form_id", formsAndCheckListData.getForm_id());
        hashMap.put("is_favorite",formsAndCheckListData.getIs_favorite());

        mAPIService.add_form_to_favorite(hashMap).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListUpdateFormResponse> call, Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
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
            public void onFailure(Call<formsAndCheckListUpdateFormResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });
    }

    /**
     * Builds the request in two parts: map holds record-level fields sent as parameters, and
     * mapPostObj collects one answer per question, keyed by question name, sent as a JSON object.
     * isLock '1' locks the record and carries the signature. A new form posts add_checklist_form
     * with form_id, an existing one posts update_checklist_form with checklist_id. The caller must
     * start the progress dialog; both callbacks stop it.
     */
    public void saveOrUpdateViewData(final String isLock, String signature) {

        hideSoftKeyboardRunnable(AdvancedFormActivity.this);

        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> mapPostObj = new HashMap<>();
        map.put("user_id", loginUserData.getUser_id());
        try {
            map.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("is_locked", isLock);

        if (isEdit && !checkIdIsEmpty(formsAndCheckListData.getChecklist_id())) {
            map.put("checklist_id", formsAndCheckListData.getChecklist_id());
            map.put("op", "update_checklist_form");
        } else {
            map.put("op", "add_checklist_form");
            map.put("form_id", formsAndCheckListData.getForm_id());
        }
        // While editing, an empty project or equipment selection falls back to the record's stored
        // id, so leaving a field untouched keeps its value.
        String projectId = selectedProject != null ? selectedProject.getId() : "";
        String equipment_id = selectedEquipment != null ? selectedEquipment.getEquipment_id() : "";
        int selectedStatusItem = 0;
        try {
            selectedStatusItem = spinnerStatus.getSelectedItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String statusId = "";
        try {
            // The status id is read by spinner position from statusTypeList; an out-of-range
            // position is caught and leaves it empty.
            statusId = statusTypeList.get(selectedStatusItem).getType_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isEdit) {
            if (projectId.equalsIgnoreCase("")) {
                projectId = formsAndCheckListData.getProject_id();
            }
            if (equipment_id.equalsIgnoreCase("")) {
                equipment_id = formsAndCheckListData.getEquipment_id();
            }
        }
        String assigned_to = selectedBillTo != null ? selectedBillTo.getUser_id() : "";
        if (isLock.equalsIgnoreCase("1")) {
            map.put("signature", signature);
        }
        map.put("project_id", projectId);
        map.put("assigned_to", assigned_to);
        map.put("equipment_id", equipment_id);
        map.put("user_id", application.getUser_id());
        map.put("status", statusId);
        map.put("form_name", editTitle.getText().toString());
        map.put("notes", editdesc.getText().toString());

        for (int k = 0; k < formViewList.size(); k++) {
            // This loop variable shadows the field of the same name; inside the loop it is the
            // question entry, not the record.
            formsAndCheckEditData formsAndCheckListData = formViewList.get(k);
            JsonObject questionObj = formsAndCheckListData.getData();
            if (questionObj.get("type").getAsString().equalsIgnoreCase("text")) {
                if (!formsAndCheckListData.getViewList().isEmpty()) {
                    if (formsAndCheckListData.getViewList().get(0) instanceof EditText) {
                        String editText = ((CustomEditText) formsAndCheckListData.getViewList().get(0)).getText().toString();
                        mapPostObj.put(questionObj.get("name").getAsString(), editText);
                    }
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("radiogroup")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof CustomRadioGroup) {
                            mapPostObj.put(questionObj.get("name").getAsString(), ((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem());
                            // When the selected radio item mentions 'Other' or 'other', or the
                            // other option is selected, the comment is saved under name-Comment,
                            // the key createRadioGroup reads back.
                            if (((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem().contains("Other") ||
                                    ((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem().contains("other") ||
                                    ((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).isOtherSelected()) {
                                mapPostObj.put(questionObj.get("name").getAsString() + "-Comment", ((CustomRadioGroup) formsAndCheckListData.getViewList().get(0)).getOtherComment());

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("checkbox")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof CheckBoxGroup) {
                            // Checkbox answers are posted as the group's selected-item value; a
                            // mention of other adds the name-Comment entry in the same way as
                            // radio groups.
                            mapPostObj.put(questionObj.get("name").getAsString(), ((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem());
                            if (((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem().toString().contains("Other") ||
                                    ((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem().toString().contains("other") ||
                                    ((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).isOtherSelected()) {
                                mapPostObj.put(questionObj.get("name").getAsString() + "-Comment", ((CheckBoxGroup) formsAndCheckListData.getViewList().get(0)).getOtherComment());

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("tagbox")) {
                if (questionObj.has("optionsCaption")) {
                    if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s)") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Employee(s)") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Contractor(s)") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select Customer(s) or Lead(s)")) {
                        try {
                            CustomEditText editText = (CustomEditText) formsAndCheckListData.getViewList().get(0);
                            if (editText.getTag() != null) {
                                ContactDataHandler contactDataHandler = ((ContactDataHandler) editText.getTag());

                                if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    // A multi-select contact is posted as a list of ids and a
                                    // single one as a comma-joined string, so contacts 12 and 15
                                    // become ["12","15"] or "12,15".
                                    mapPostObj.put(questionObj.get("name").getAsString(), getDirectaryIds(contactDataHandler.getCustomersHashMap()));
                                } else {
                                    mapPostObj.put(questionObj.get("name").getAsString(), getDirectaryId(contactDataHandler.getCustomersHashMap()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            map.put(questionObj.get("name").getAsString(), "");

                        }
                    }
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("dropdown")) {
                if (questionObj.has("optionsCaption")) {
                    if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Employee") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Contractor") ||
                            questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Customer or Lead")) {
                        try {
                            CustomEditText editText = (CustomEditText) formsAndCheckListData.getViewList().get(0);
                            if (editText.getTag() != null) {
                                ContactDataHandler contactDataHandler = ((ContactDataHandler) editText.getTag());
                                if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                    mapPostObj.put(questionObj.get("name").getAsString(), getDirectaryIds(contactDataHandler.getCustomersHashMap()));
                                } else {
                                    mapPostObj.put(questionObj.get("name").getAsString(), getDirectaryId(contactDataHandler.getCustomersHashMap()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            map.put(questionObj.get("name").getAsString(), "");
                        }
                    } else if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Project")) {
                        try {
                            String projectId1 = selectedProjectController != null ? selectedProjectController.getId() : "";
                            // A project answer is posted only when a project is chosen; an empty
                            // id leaves the key out of the answer object.
                            if (!projectId1.isEmpty()) {
                                mapPostObj.put(questionObj.get("name").getAsString(), projectId1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Equipment")) {
                        if (selectedEquipmentController != null) {
                            mapPostObj.put(questionObj.get("name").getAsString(), selectedEquipmentController.getEquipment_id());
                        }
                    } else if (questionObj.get("optionsCaption").getAsString().equalsIgnoreCase("Select a Vehicle")) {
                        if (selectedVehiclesDataController != null) {
                            mapPostObj.put(questionObj.get("name").getAsString(), selectedVehiclesDataController.getVehicle_id());
                        }
                    }
                } else {
                    try {
                        if (!formsAndCheckListData.getViewList().isEmpty()) {
                            if (formsAndCheckListData.getViewList().get(0) instanceof CustomDropDown) {
                                // A plain dropdown with no selection is left out of the answers.
                                if (!((CustomDropDown) formsAndCheckListData.getViewList().get(0)).getSelectedItem().isEmpty()) {
                                    mapPostObj.put(questionObj.get("name").getAsString(), ((CustomDropDown) formsAndCheckListData.getViewList().get(0)).getSelectedItem());
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("comment")) {
                if (!formsAndCheckListData.getViewList().isEmpty()) {
                    if (formsAndCheckListData.getViewList().get(0) instanceof EditText) {
                        String editText = ((CustomEditText) formsAndCheckListData.getViewList().get(0)).getText().toString();
                        mapPostObj.put(questionObj.get("name").getAsString(), editText);
                    }
                }

            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("rating")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof CustomRatingGroup) {
                            String selectedItem = ((CustomRatingGroup) formsAndCheckListData.getViewList().get(0)).getSelectedItem();
                            if (!selectedItem.isEmpty()) {
                                mapPostObj.put(questionObj.get("name").getAsString(), selectedItem);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("imagepicker")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof ImagePicker) {
                            mapPostObj.put(questionObj.get("name").getAsString(), ((ImagePicker) formsAndCheckListData.getViewList().get(0)).getSelectedItem());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("file")) {
                // Each attachment is posted as {name, type, content}, where type is 'file' or
                // 'image/jpeg' and content is the file's URL. A question without files posts an
                // empty array, which clears its saved files.
                ArrayList<ImageSelect> list = new ArrayList<>();
                try {
                    list = attachmentMap.get(questionObj.get("name").getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray filesJsonArray = new JSONArray();
                if (list != null && !list.isEmpty()) {
                    try {
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject filesObj = new JSONObject();
                            filesObj.put("name", list.get(i).getImageName());
                            filesObj.put("type", list.get(i).isFiles() ? "file" : "image/jpeg");
                            filesObj.put("content", list.get(i).getUrl());
                            filesJsonArray.put(filesObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                mapPostObj.put(questionObj.get("name").getAsString(), filesJsonArray);
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("boolean")) {
                try {
                    if (!formsAndCheckListData.getViewList().isEmpty()) {
                        if (formsAndCheckListData.getViewList().get(0) instanceof CustomLanguageCheckBox) {
                            Object tag = ((View) formsAndCheckListData.getViewList().get(0)).getTag();
                            // Only a checked box is posted, as 'true'; unchecked and untouched
                            // boxes leave the key out.
                            if (!tag.equals(-1)) {
                                if (tag.equals(1)) {
                                    mapPostObj.put(questionObj.get("name").getAsString(), tag.equals(1) + "");
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (questionObj.get("type").getAsString().equalsIgnoreCase("signaturepad")) {
                try {
                    SignatureButton signatureButton = (SignatureButton) formsAndCheckListData.getViewList().get(0);
                    mapPostObj.put(questionObj.get("name").getAsString(), signatureButton.getSignatureUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Marks the payload as coming from this form editor.
        map.put("editor_type", "2");

        // The answer map becomes one JSON object; list values such as multi-select ids become JSON
        // arrays.
        JSONObject jsonObj = new JSONObject(mapPostObj);
        mAPIService.add_checklist_form(map, jsonObj).enqueue(new Callback<formsAndCheckUpdateResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckUpdateResponse> call, Response<formsAndCheckUpdateResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // The server's copy replaces both the local record and the application's
                        // model, so setToPreview and later saves use the saved state.
                        formsAndCheckListData = response.body().getData();
                        application.setModelType(formsAndCheckListData);
                        isNewForm = false;
                        try {
                            editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(), formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isEdit) {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Added");
                        }
                        // After the first save, later saves update this record instead of adding a
                        // new one.
                        isEdit = true;
                        ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                        // Goes back to the read-only view and rebuilds the questions from the new
                        // record.
                        disableView();

                        try {
                            // Tells any open list screen to reload forms and checklists.
                            EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When opened from a project, the project's form list screen is told about
                        // the result. Otherwise only a locked save closes the screen, returning
                        // result 712.
                        if (getIntent().hasExtra("fromProject") && AddCompanyFormsListActivity.activity != null) {
                            AddCompanyFormsListActivity.activity.sendResult();
                        } else {
                            if (isLock.equalsIgnoreCase("1")) {
                                setResult(712);
                                finish();
                            }
                        }
                    } else {
                        ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckUpdateResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });
    }

    /**
     * Returns the user ids of the non-null entries, in map order; entries 12 and 15 give
     * ["12","15"].
     */
    public ArrayList<String> getDirectaryIds(HashMap<String, Employee> customersHashMap) {
        ArrayList<String> stringBuilder = new ArrayList<>();
        if (customersHashMap.size() != 0) {
            for (String id : customersHashMap.keySet()) {
                Employee employee = customersHashMap.get(id);
                if (employee != null) {
                    stringBuilder.add(employee.getUser_id());
                }
            }
        }
        return stringBuilder;
    }

    /**
     * Joins the user ids with commas in map order; an empty map gives an empty string.
     */
    public String getDirectaryId(HashMap<String, Employee> customersHashMap) {
        String stringBuilder = "";
        if (customersHashMap.size() != 0) {
            for (String id : customersHashMap.keySet()) {
                Employee employee = customersHashMap.get(id);
                if (stringBuilder.equalsIgnoreCase("")) {
                    stringBuilder = employee.getUser_id();
                } else {
                    stringBuilder = stringBuilder + "," + employee.getUser_id();
                }
            }
        }
        return stringBuilder;
    }

    /**
     * Coming back to the screen allows the header project picker to open again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isOpen = false;
    }

    /**
     * Every result, whatever its request code or outcome, first goes to FilePicker, clears isOpen
     * and marks the form dirty. While a SignatureButton is set in the static field the switch
     * below is skipped. Most pickers report success with result code 10 rather than RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FilePicker.getInstance().onActivityResult(AdvancedFormActivity.this, requestCode, resultCode, data);
        isOpen = false;
        canSave = true;
        if (signatureButton != null) {
            SignatureButton.handleDataIntent(signatureButton, requestCode, resultCode, data);
        } else {

            switch (requestCode) {
                // The uploaded list is read back from the application's intent map under
                // 'attachments', where ImageUpload put it, replaces the question's attachments,
                // and its recycler gets a new adapter.
                case 12345:
                    if (resultCode == RESULT_OK && data != null) {
                        try {
                            ArrayList<ImageSelect> attachments = (ArrayList<ImageSelect>) application
                                    .getIntentMap().get("attachments");
                            if (attachments != null) {
                                String nameQuestion = data.getStringExtra("nameQuestion");
                                if (nameQuestion != null && !nameQuestion.isEmpty()) {
                                    attachmentMap.put(nameQuestion, attachments);
                                    updateFileRecyclerView(nameQuestion);
                                    imageUpload=true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // The vehicle picker's choice becomes the shared vehicle for the question named in
                // forQuestion, and its name is shown.
                case 77:
                    if (resultCode == 10 && data != null) {
                        String nameQuestion = data.getStringExtra("forQuestion");
                        if (data.hasExtra("data")) {
                            selectedVehiclesDataController = (VehiclesData) data.getSerializableExtra("data");
                        }
                        if (selectedVehiclesDataController != null) {
                            setData(nameQuestion, selectedVehiclesDataController.getName());
                        }
                    }
                    break;

                // This branch does not read a project from data; it redraws the named field from
                // the current selectedProjectController. 'Projects' is used as the field key only
                // when data is null.
                case 250:
                    if (resultCode == 10) {
                        String nameQuestion = "Projects";
                        if (data != null) {
                            nameQuestion = data.getStringExtra("forQuestion");
                        }
                        setData(nameQuestion, selectedProjectController.getProject_name());
                    }
                    break;
                // The header project is replaced by the chosen one; a choice with an empty id
                // clears both the selection and the field.
                case 200:
                    if (resultCode == 10) {
                        if (data != null) {
                            if (data.hasExtra("data")) {
                                selectedProject = (ProjectData) data.getSerializableExtra("data");
                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                    txtProject.setText(selectedProject.getProject_name());
                                } else {
                                    selectedProject = null;
                                    txtProject.setText("");
                                }

                            }
                        }
                    }
                    break;
                // The signature screen returns the signature value in 'data', which starts the
                // locked save.
                case 1111:
                    if (resultCode == 10) {
                        if (data != null) {
                            if (data.hasExtra("data")) {
                                startprogressdialog();
                                saveOrUpdateViewData("1", data.getStringExtra("data"));
                            }
                        }
                    }
                    break;
                // The last entry in the picker's map becomes the assignee, and the shared map is
                // reset so the next picker starts empty.
                case 1700:
                    if (resultCode == 10) {
                        try {
                            if (ConstantData.seletedHashMap.size() != 0) {
                                Set<String> keyVal = ConstantData.seletedHashMap.keySet();
                                for (String s : keyVal) {
                                    selectedBillTo = ConstantData.seletedHashMap.get(s);
                                }
                            }
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String employeeId = "";
                        try {
                            employeeId = selectedBillTo.getUser_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!employeeId.equalsIgnoreCase("")) {
                            txtAssignedTo.setText(selectedBillTo.getDisplay_name() + "");
                        }
                    }
                    break;
                // Takes the picker's selection from the shared map and resets the map, shows up to
                // two names or a count, then stores the selection in the field's
                // ContactDataHandler so validation and save see it. 'Employees' is used as the key
                // only when data is null.
                case 211:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> employeeLinkedHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String key = "Employees";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        String title = "";
                        if (employeeLinkedHashMap.size() != 0) {
                            Set<String> keys = employeeLinkedHashMap.keySet();
                            for (String k : keys) {
                                Employee employee = employeeLinkedHashMap.get(k);
                                if (title.equalsIgnoreCase("")) {
                                    title = getName(employee);
                                } else {
                                    title = title + ", " + getName(employee);
                                }
                            }
                            if (employeeLinkedHashMap.size() <= 2) {
                                setData(key, title);
                            } else {
                                setData(key, employeeLinkedHashMap.size() + " Selected");
                            }
                        } else {
                            setData(key, "");
                        }
                        setDataHash(key, employeeLinkedHashMap);
                    }
                    break;
                // Contractor results, handled the same way as employees.
                case 212:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> employeeLinkedHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String key = "Contractor";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        String title = "";
                        if (employeeLinkedHashMap.size() != 0) {
                            Set<String> keys = employeeLinkedHashMap.keySet();
                            for (String k : keys) {
                                Employee employee = employeeLinkedHashMap.get(k);
                                if (title.equalsIgnoreCase("")) {
                                    title = getName(employee);
                                } else {
                                    title = title + ", " + getName(employee);
                                }
                            }
                            if (employeeLinkedHashMap.size() <= 2) {
                                setData(key, title);
                            } else {
                                setData(key, employeeLinkedHashMap.size() + " Selected");
                            }
                        } else {
                            setData(key, "");
                        }
                        setDataHash(key, employeeLinkedHashMap);
                    }
                    break;
                // Customer-or-lead results, handled the same way; the fallback key is used only
                // when data is null.
                case 213:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> employeeLinkedHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String key = "Projects";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        String title = "";
                        if (employeeLinkedHashMap.size() != 0) {
                            Set<String> keys = employeeLinkedHashMap.keySet();
                            for (String k : keys) {
                                Employee employee = employeeLinkedHashMap.get(k);
                                if (title.equalsIgnoreCase("")) {
                                    title = getName(employee);
                                } else {
                                    title = title + ", " + getName(employee);
                                }
                            }
                            if (employeeLinkedHashMap.size() <= 2) {
                                setData(key, title);
                            } else {
                                setData(key, employeeLinkedHashMap.size() + " Selected");
                            }
                        } else {
                            setData(key, "");
                        }
                        setDataHash(key, employeeLinkedHashMap);
                    }
                    break;
                // Customer results, handled the same way as the other contact pickers.
                case 214:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> employeeLinkedHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String key = "Customers";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        String title = "";
                        if (employeeLinkedHashMap.size() != 0) {
                            Set<String> keys = employeeLinkedHashMap.keySet();
                            for (String k : keys) {
                                Employee employee = employeeLinkedHashMap.get(k);
                                if (title.equalsIgnoreCase("")) {
                                    title = getName(employee);
                                } else {
                                    title = title + ", " + getName(employee);
                                }
                            }
                            if (employeeLinkedHashMap.size() <= 2) {
                                setData(key, title);
                            } else {
                                setData(key, employeeLinkedHashMap.size() + " Selected");
                            }
                        } else {
                            setData(key, "");
                        }
                        setDataHash(key, employeeLinkedHashMap);
                    }
                    break;

                // Shows the name of the shared selectedEquipmentController in the field named by
                // forQuestion; this branch does not read equipment from data.
                case 99:
                    if (resultCode == 10) {
                        String key = "Equipment";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        setData(key, selectedEquipmentController.getName());
                    }
                    break;
                // Shows the header equipment's name from selectedEquipment; this branch does not
                // read equipment from data.
                case 98:
                    if (resultCode == 10) {
                        txtEquipment.setText(selectedEquipment.getName());
                    }
                    break;
                // After a confirmed delete, list screens are told to refresh and this screen
                // closes.
                case 210:
                    if (resultCode == 10) {
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                    break;
                // Camera results: code 700 uploads every item in the shared list, while code 500
                // uploads only the items that already have a URL. The question name and the
                // single-selection flag come back in the result intent.
                case 700:
                    if (resultCode == 700) {
                        if (data != null) {
                            if (ConstantData.imageSelectsArrayList != null) {
                                ArrayList<ImageSelect> attachments = new ArrayList<>(ConstantData.imageSelectsArrayList);
                                ConstantData.imageSelectsArrayList = null;
                                String nameQuestion = data.getStringExtra("nameQuestion");
                                boolean singelSelection = data.getBooleanExtra("singelSelection", false);
                                if (nameQuestion != null && !nameQuestion.isEmpty()) {
                                    ImageUpload(nameQuestion, singelSelection, attachments);
                                }
                            }
                        }
                    } else if (resultCode == 500) {
                        if (data != null) {
                            if (ConstantData.imageSelectsArrayList != null) {
                                // only attachments that have a URL are uploaded
                                ArrayList<ImageSelect> attachments = new ArrayList<>();
                                for (int k = 0; k < ConstantData.imageSelectsArrayList.size(); k++) {
                                    if (!ConstantData.imageSelectsArrayList.get(k).getUrl().isEmpty()) {
                                        attachments.add(ConstantData.imageSelectsArrayList.get(k));
                                    }
                                }
                                String nameQuestion = data.getStringExtra("nameQuestion");
                                boolean singelSelection = data.getBooleanExtra("singelSelection", false);
                                if (nameQuestion != null && !nameQuestion.isEmpty()) {
                                    ImageUpload(nameQuestion, singelSelection, attachments);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Does nothing for an empty list. Otherwise it hands the list over through the application's
     * intent map, because the list travels in that map rather than in the intent, and starts the
     * upload screen as request 12345.
     */
    public void ImageUpload(String nameQuestion, boolean singelSelection, ArrayList<ImageSelect> attachmentArrayList) {
        if (attachmentArrayList.isEmpty()) {
            return;
        }
        application
                .getIntentMap().put("attachments", attachmentArrayList);
        Intent intent = new Intent(context, FileUploadHelperActivity.class);
        intent.putExtra("nameQuestion", nameQuestion);
        intent.putExtra("singelSelection", singelSelection);
        intent.putExtra("moduleKey", menuModule.getModule_key());


        startActivityForResult(intent, 12345);
    }

    /**
     * Finds the question's file list among mainLayout's direct children by content description and
     * gives it a new adapter over the current attachments.
     */
    public void updateFileRecyclerView(String nameQuestion) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View child = mainLayout.getChildAt(i);
            if (child instanceof RecyclerView && child.getContentDescription() != null && child.getContentDescription().equals(nameQuestion)) {
                RecyclerView fileRecyclerView = (RecyclerView) child;
                try {
                    ArrayList<ImageSelect> attachments = attachmentMap.get(nameQuestion);
                    ImageSliderFormaAndCheckListAdapter adapter = new ImageSliderFormaAndCheckListAdapter(this, attachments, nameQuestion);
                    fileRecyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks up the file path of a media URI through its DATA column; if the query or the column
     * fails, the URI's own path is returned.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;
        try {
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        } catch (Exception e) {
            result = contentUri.getPath();
        }
        return result;
    }

    /**
     * Returns the ORIENTATION column of a single image row, or -1 when there is no cursor or the
     * query does not return exactly one row.
     */
    public int getOrientation(Uri photoUri) {
        Cursor cursor = getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        if (cursor == null) {
            return -1;
        }

        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }

        cursor.moveToFirst();
        int index = cursor.getInt(0);
        cursor.close();

        return index;
    }

}
