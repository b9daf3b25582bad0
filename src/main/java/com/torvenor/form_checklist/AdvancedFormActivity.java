package com.torvenor.form_checklist;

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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LoginUserData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.williamww.silkysignature.views.SignaturePad;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Static fields shared by all instances. context holds the most recently created one.
     */
    public static Context context;
    public static boolean isEnable;
    public static RecyclerView recycleListView;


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
    FormsAndCheckListData formsAndCheckListData;
    TextView hintText;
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
    public Employee selectedBillTo;
    public EquipmentLogData selectedEquipment;
    public EquipmentLogData selectedEquipmentController;
    public ProjectData selectedProject;
    public ProjectData selectedProjectController;
    CustomEditText selectedText;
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

    public boolean isNew = false;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();

    public boolean isOpen = false;


    public boolean imageUpload = false;
    boolean isEdit = false;

    boolean isXmlChange = false;
    boolean canSave = false;
    int position = 0;


    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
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
        // Hides the soft keyboard so it does not stay open after the screen loses focus.
        hideSoftKeyboardRunnable(this);
    }

    @Override 
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        languageHelper = new LanguageHelper(this, getClass());
        try {
            // The layout depends on this flag, so it must be read before setContentView. With no
            // extras the call throws, the exception is caught and the default layout is used.
            isXmlChange = extras.getBoolean("isXmlChange");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isXmlChange) {
            setContentView(R.layout.activity_html_form_update_view);
        } else {
            setContentView(R.layout.activity_html_form);
        }
        ConstantData.getData(this);
        Gson gson = new Gson();
        try {
            // If the stored login data cannot be parsed, loginUserData stays null.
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
        // A new form is any launch not marked as an edit, including a launch with no extras at
        // all.
        this.isNewForm = !this.isEdit;
        try {
            this.position = extras.getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // finalContex may be null. If it is not a MainActivity the cast throws, the exception
            // is caught and menuModule stays null.
            MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
            this.mainAvtivity = mainActivity;
            if (mainActivity != null) {
                this.menuModule = mainActivity.getModule("forms_checklist");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This screen needs a FormsAndCheckListData as the current model. Any other type, or null,
        // closes the activity.
        if (application.getModelType() instanceof FormsAndCheckListData) {
            FormsAndCheckListData formData = (FormsAndCheckListData) application.getModelType();
            this.formsAndCheckListData = formData;
            if (formData != null) {
                // An is_locked value of "1" marks the form as submitted.
                if (formData.getIs_locked().equalsIgnoreCase("1")) {
                    this.isSubmitted = true;
                }
                // setToolBar and initViews look up the views used below, such as txtSubmitedBy, so
                // they must run first.
                setToolBar();
                initViews();
                if (this.isSubmitted) {
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    this.txtSubmitedBy.setVisibility(0);
                    this.txtSubmitedBy.setText(this.languageHelper.getStringFromString("Submitted") + ": " + this.formsAndCheckListData.getLocked_date() + " " + this.languageHelper.getStringFromString("by") + " " + this.formsAndCheckListData.getLocked_username());
                } else {
                    this.txtSubmitedBy.setVisibility(8);
                }
                if (this.isNewForm) {
                    this.formViewList = new ArrayList<>();
                    createView();
                } else {
                    // Rebuild the form once the custom fields have been loaded
                    ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
                        mainLayout.removeAllViews();
                        formViewList = new ArrayList<>();
                        createView();
                    });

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
                            Employee employee = new Employee();
                            // Only the user id is set on this Employee, which is enough to mark
                            // who the form is assigned to.
                            employee.setUser_id(this.formsAndCheckListData.getAssigned_to());
                            this.selectedBillTo = employee;
                            this.txtAssignedTo.setText(this.formsAndCheckListData.getAssignee_name());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // A project is preselected only when the form has a non-empty project
                            // id. Otherwise selectedProject stays null.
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
                        this.editTitle.setText(this.formsAndCheckListData.getForm_name());
                        this.editTitle.setContentDescription(this.formsAndCheckListData.getForm_name());
                        this.editTitlePriview.setText(this.formsAndCheckListData.getForm_name());
                        this.editdesc.setText(this.formsAndCheckListData.getNotes());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Submit stays hidden while the keyboard is open. When the keyboard closes, Submit
                // shows only if the form is not locked and isEnable is set. Any error leaves it
                // hidden.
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
                this.editTitle.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The content description holds the title as loaded, so canSave is set
                        // only when the text moves away from it. Nothing here sets canSave back to
                        // false.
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
                // Returning here skips the finish() calls below, which are reached only when there
                // is no usable form data.
                return;
            }
            finish();
            return;
        }
        finish();
    }



    /**
     * Disables the group itself and every view nested under it, at any depth.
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
        // A new form, or one in edit mode, shows Save and Cancel. An existing form being viewed
        // shows the action buttons instead.
        if (isEditMode || !isEdit) {
            ll_action_button.setVisibility(View.GONE);
            iv_action_black.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            if (!isEditMode) {
                // When not in edit mode and the form has no company id, the back arrow replaces
                // Cancel.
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
        // The edit icon turns on edit mode and redraws the toolbar so Save and Cancel appear. It
        // then fires whatever click handler saveBtn has.
        iv_action_edit.setOnClickListener(view -> {
            isEditMode = true;
            setToolBar();
            saveBtn.performClick();
        });

        iv_action_action.setOnClickListener(v -> {
            // isBaseOpen is set before the sheet is shown, so a quick second tap does not open
            // another sheet.
            if (!isBaseOpen) {
                isBaseOpen =true;
                new ActionBottomDialogFragment(getActionMenu(), AdvancedFormActivity.this).show(getSupportFragmentManager(),getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> onBackpressedWithExit());

    }

}
