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

/**
 * Screen for one form or checklist record, taken from the application's current model. It shows
 * the record read-only or editable, depending on the toolbar mode and the lock state.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    private SimpleDateFormat dateFormatter;
    public static boolean isEnable = false;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    AppCompatImageView iveyeAssignedTo, iveyeproject;
    RelativeLayout CompanyLaout, relaAssignedTo, favBtn;
    TextView textTitle, txtSubmitedBy, cancel, noAccessMsg, SubmitBtn, hintText, viewPdfBtn, emailpdfbtn, saveBtn, editLastEdited, copybtn;
    ImageView favImageBtn;
    public static Context context = null;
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
    public static SignatureButton signatureButton;
    Modules menuModule;
    public boolean isOpen = false;
    public boolean imageUpload = false;
    boolean isEdit = false, isXmlChange = false;
    boolean canSave = false;
    int position = 0;
    MainActivity mainAvtivity;

    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    FormsAndCheckListData formsAndCheckListData;
    boolean isNewForm = false;
    ArrayList<Types> statusTypeList = new ArrayList<>();
    ArrayList<Types> fileTypeList = new ArrayList<>();
    HashMap<String, String> formSubmittedData = new HashMap<>();
    boolean isSubmitted = false;
    boolean isFileValidation = false;
    int maxSize = 0;
    int imageHeight = 0;
    int imageWidth = 0;
    boolean isApiCall = false;


    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        languageHelper = new LanguageHelper(this, getClass());
        // If the intent has no extras, getBoolean throws on the null bundle. The exception is
        // caught and the flag stays false, and the same holds for the later extras.
        try {
            isXmlChange = extras.getBoolean("isXmlChange");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout must be chosen before any view is looked up, because the two layouts are
        // inflated from different resources.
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
        // A missing or false "isEdit" extra means the record is treated as a new form.
        isNewForm = !isEdit;
        try {
            position = extras.getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // finalContex may be null or not a MainActivity. A failed cast is caught and
            // menuModule stays null.
            mainAvtivity = (MainActivity) MainActivity.finalContex;
            if (mainAvtivity != null)
                menuModule = mainAvtivity.getModule("forms_checklist");
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (application.getModelType() instanceof FormsAndCheckListData) {
            formsAndCheckListData = (FormsAndCheckListData) application.getModelType();
            if (formsAndCheckListData == null) {
                finish();
                return;
            }
            // The form counts as submitted only when is_locked equals "1", ignoring case.
            if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")) {
                isSubmitted = true;
            }

            // setToolBar reads isEdit and formsAndCheckListData, so both must be set before this
            // call.
            setToolBar();

            initViews();

            if (isSubmitted) {

                txtSubmitedBy.setVisibility(View.VISIBLE);
                txtSubmitedBy.setText(languageHelper.getStringFromString("Submitted") + ": " + formsAndCheckListData.getLocked_date() + " " + languageHelper.getStringFromString("by") + " " + formsAndCheckListData.getLocked_username());
            } else {
                txtSubmitedBy.setVisibility(View.GONE);
            }

            if (isNewForm) {
                formViewList = new ArrayList<>();
                createView();

            } else {
                // When the callback runs, it clears mainLayout and resets formViewList before
                // rebuilding, so the fields are not added twice.
                ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
                    mainLayout.removeAllViews();
                    formViewList = new ArrayList<>();
                    createView();
                });

                // The view is also built here, independently of the callback.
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
                        // The assignee is kept as an Employee that holds only the user id. The
                        // visible name comes from assignee_name.
                        Employee employee = new Employee();
                        employee.setUser_id(formsAndCheckListData.getAssigned_to());
                        selectedBillTo = employee;
                        txtAssignedTo.setText(formsAndCheckListData.getAssignee_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A project is selected only when the record carries a non-empty project
                        // id. Otherwise selectedProject keeps its previous value.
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
                    // Only this branch fills editdesc from the notes. The edit branch leaves it
                    // untouched.
                    editTitle.setText(formsAndCheckListData.getForm_name());
                    editTitle.setContentDescription(formsAndCheckListData.getForm_name());
                    editTitlePriview.setText(formsAndCheckListData.getForm_name());
                    editdesc.setText(formsAndCheckListData.getNotes());
                    previeweye();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The lambda's isOpen shadows the field of the same name. Submit stays hidden while
            // the keyboard is open. Once it closes, Submit reappears only for an unlocked form
            // while the static isEnable is true. Any exception leaves it hidden.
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


            editTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {


                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The content description holds the form name as loaded, so a title that
                    // differs from it marks the form as changed. This watcher only ever sets
                    // canSave to true, never back.
                    if (editTitle.getContentDescription() != null) {
                        if (!(editTitle.getContentDescription()).equals(editTitle.getText())) {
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
     * Disables the group and, recursively, every nested group and leaf view under it.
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
     * This can run more than once, for example after the edit action. Each run rebinds the views
     * and replaces the click listeners, so it leaves no stale handlers behind.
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

        // An existing record opened outside edit mode gets the action buttons instead of Save and
        // Cancel.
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
            // Outside edit mode with an empty company id, Cancel is replaced by the back action.
            if (!isEditMode && formsAndCheckListData != null && BaseActivity.checkIdIsEmpty(formsAndCheckListData.getCompany_id())) {
                cancel.setVisibility(View.GONE);
                iv_action_black.setVisibility(View.VISIBLE);
            }
        }

        // The mode is switched first so that the rebuilt toolbar shows Save, and then Save is
        // triggered programmatically.
        iv_action_edit.setOnClickListener(view -> {
            isEditMode = true;
            setToolBar();
            saveBtn.performClick();
        });

        iv_action_action.setOnClickListener(view -> {
            // The isBaseOpen flag keeps repeated taps from stacking several action sheets.
            if (!isBaseOpen) {
                isBaseOpen = true;
                new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(view -> onBackpressedWithExit());
    }

}
