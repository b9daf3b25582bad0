package com.torvenor.ui.activity.form_checklist;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.Employee;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.StatusFormCheckListDialogAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.dialog_activity.EquipmentDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.williamww.silkysignature.views.SignaturePad;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    private SignaturePad mSignaturePad;
    private Button mSaveButton;
    private Button mClearButton;
    private SimpleDateFormat dateFormatter;
    public boolean isNew = false;
    public boolean isOpen = false;
    boolean isEdit = false;
    MainActivity mainAvtivity;
    LanguageHelper languageHelper;
    NestedScrollView scrollview;
    Spinner spinnerStatus;
    ImageView favImageBtn;
    AppCompatImageView iveyeAssignedTo;
    AppCompatImageView iveyeproject;
    /**
     * Static, so the flag is shared by every instance of this screen. For an existing form
     * initViews resets it to false, which makes all instances read-only.
     */
    public static boolean isEnable;
    boolean canSave = false;
    TextView SubmitBtn;
    LinearLayout mainLayout;
    public ProjectData selectedProject;
    RelativeLayout signatureViewLaout;
    boolean isNewForm = false;
    ArrayList<Types> statusTypeList = new ArrayList<>();
    CustomEditText editTitle, editTitlePriview, editdesc, editStatus, txtProject, txtEquipment,
            txtGeneratedBy, txtStatus, txtItem, txtAssignedTo;
    TextView saveBtn, cancel;
    public Employee selectedBillTo;
    Modules menuModule;
    TextView noAccessMsg;
    LinearLayout projectLaouts, equtLayout, formLaouts, pdfLaout, statusLaout, layoutItemImport,
            layoutFormName, layoutFormNamePriview;
    RelativeLayout layoutStatus, relaAssignedTo, favBtn, CompanyLaout;
    TextView txtSubmitedBy, editLastEdited, hintText, viewPdfBtn, emailpdfbtn, copybtn;
    FormsAndCheckListData formsAndCheckListData;
    boolean isSubmitted = false;

    /**
     * Wires every view and listener and sets the preview or edit layout. The fields cancel,
     * saveBtn, formsAndCheckListData, menuModule, languageHelper, isNewForm, isEdit and
     * isSubmitted are read here but not set here, so they must be assigned before this runs.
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
                // A project is attached to the PDF only when its id is non-empty and all digits.
                // Any other value hides the project and sends an empty id.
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
                if (isEnable) {
                    // Set before launching so a second tap cannot open another picker. It is not
                    // cleared in this method.
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        try {
                            // The assignee is rebuilt with only company id and user id before it
                            // goes to the picker. If selectedBillTo is null while the text is
                            // filled, the lookup throws, the error is swallowed, and
                            // selectedBillTo stays null.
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
                            LinkedHashMap<String, Employee> selectedBillToList = new LinkedHashMap<String, Employee>();
                            try {
                                // With a null assignee this put throws and is swallowed, so the
                                // picker receives an empty selection map.
                                selectedBillToList.put(selectedBillTo.getUser_id(), selectedBillTo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The current selection goes to SelectDirectory through this static
                            // map, not the intent. The result comes back under request code 1700.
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
                // An empty write permission makes the tap do nothing. There is no message.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    return;
                }
                try {
                    // Company id "0" marks a form that goes through favToCompany. All others use
                    // AddTofavourite. In both cases is_favorite "0" sends "1", and any other value
                    // sends "0".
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
        favImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as favBtn. Keep the two handlers in step.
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
        cancel.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // Read-only and new forms go back to preview with no prompt. An edited form asks for
            // confirmation only when canSave shows a status change was made.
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
        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckValidation returning false means required data is present. True blocks the
                // submit and shows the toast.
                if (checkIdIsEmpty(editTitle)) {
                    ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Form Name", false);
                } else if (!CheckValidation()) {
                    dialogboxSubmit();
                } else {
                    ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Required Data", false);
                }

            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the view is read-only this button switches it to edit mode instead of
                // saving. The same button then reads "Save".
                if (isEnable) {
                    int pos = 0;
                    try {
                        pos = spinnerStatus.getSelectedItemPosition();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String typeid = "";
                    // Position 0 is never looked up, so the first status entry always counts as a
                    // plain save.
                    if (pos != 0) {
                        try {
                            typeid = statusTypeList.get(pos).getType_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Status type id "229" takes the same path as the Submit button, through the
                    // submit dialog. Any other id, including the empty id from position 0, goes
                    // straight to saveOrUpdateViewData.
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
                            startprogressdialog();
                            saveOrUpdateViewData("0", null);
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, "Please Enter Required Data", false);
                        }
                    }
                } else {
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
        if (isNewForm) {
            SimpleDateFormat dateFormat = new CustomDateFormat(application.getDateFormat());
            dateFormat.format(CustomCalendar.getInstance().getTime());
            SimpleDateFormat timeFormat = new CustomDateFormat("hh:mm a");
            timeFormat.format(CustomCalendar.getInstance().getTime());
            equtLayout.setVisibility(View.GONE);
            layoutStatus.setVisibility(View.GONE);
            relaAssignedTo.setVisibility(View.GONE);
        } else {
            try {
                editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(), formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Existing forms always open read-only, whatever isEnable held before.
            isEnable = false;
        }
        txtEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdvancedFormActivity.this, EquipmentDialog.class);
                intent.putExtra("screen", "formandChecklist");
                // The equipment choice returns under request code 98.
                startActivityForResult(intent, 98);
            }
        });
        // Only types whose type is "checklist_status" are kept, in their original order. Spinner
        // positions index straight into statusTypeList.
        ArrayList<Types> typeArrayList = application.getUserData().getTypes();
        for (int i = 0; i < typeArrayList.size(); i++) {
            Types types = typeArrayList.get(i);
            if (types.getType().equalsIgnoreCase("checklist_status")) {
                statusTypeList.add(types);
            }
        }
        StatusFormCheckListDialogAdapter statusAdapter = new StatusFormCheckListDialogAdapter(AdvancedFormActivity.this, statusTypeList);
        spinnerStatus.setAdapter(statusAdapter);
        // Without edit, the screen shows a form template. Company id "0" templates get copy and
        // favourite but no save. Others get Use and Back, plus save only when can_write is "1".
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
                // The status section shows only for templates whose company id is not "0".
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
                    // Setting isNew here makes the next onItemSelected call skip marking the form
                    // changed. That callback then clears isNew.
                    isNew = true;
                    saveBtn.setText("Use");
                    cancel.setText("Back");
                    SubmitBtn.setVisibility(View.GONE);
                    projectLaouts.setVisibility(View.GONE);
                    Employee employee = new Employee();
                    // "Generated by" is always the logged-in user, not the form's author.
                    employee.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
                    employee.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
                    employee.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
                    employee.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
                    txtGeneratedBy.setText(employee.getFirst_name() + " " + employee.getLast_name());
                    // The project from the main screen is the default. A "fromProject" extra below
                    // overrides it with the id and name from the intent.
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
                int pos = 0;
                // The last matching status wins. If none matches, position 0 is selected.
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
            // The edit branch starts in view mode. Fields are disabled below until Edit is tapped.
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
                // An empty write permission hides save and the action bar and shows a notice. The
                // short message is used when company access is set, the long one otherwise.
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
                // The spinner reports its first selection after the adapter is set, without user
                // input. The isNew guard keeps that call from turning on canSave.
                txtStatus.setText("" + statusTypeList.get(i).getName());
                if ((isEnable) && (!isNew)) {
                    canSave = true;
                }
                // Cleared on every selection, so only the first callback after isNew is set is
                // ignored.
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
        txtProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for the project picker, which returns under request code 200. isOpen
                // is not reset here.
                if (!isOpen) {
                    isOpen = true;
                    Intent intent = new Intent(AdvancedFormActivity.this, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "forms");
                    intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getForms_checklist());
                    intent.putExtra("project_key", txtProject.getText());
                    // The project id is sent only when the field shows text and a project object
                    // exists. An empty field opens the picker with no preselection.
                    if (!txtProject.getText().toString().isEmpty() && selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                    }
                    startActivityForResult(intent, 200);
                }
            }
        });
        // mSignaturePad is assigned only further down. The handler reads the field at tap time, so
        // it is set by the first click.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                String tempMsg;
                // JPG export is tried first, and SVG is tried only if it fails. The toast reports
                // which one worked.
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

            // Clearing the pad shows the hint again and disables save and clear until the next
            // signature.
            @Override
            public void onClear() {
                hintText.setVisibility(View.VISIBLE);
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        });
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        // Runs last so that submitted forms lose save, submit and edit whatever earlier branches
        // set.
        if (isSubmitted) {
            saveBtn.setVisibility(View.GONE);
            SubmitBtn.setVisibility(View.GONE);
            iv_action_edit.setVisibility(View.GONE);
        } else {
            iv_action_edit.setVisibility(View.VISIBLE);
        }

    }

}
