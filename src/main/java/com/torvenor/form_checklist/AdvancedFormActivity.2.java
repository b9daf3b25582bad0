package com.torvenor.form_checklist;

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

import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.adapter.StatusFormCheckListDialogAdapter;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.EquipmentDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.LoginUserData;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.williamww.silkysignature.views.SignaturePad;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    LinearLayout layoutFormName, layoutFormNamePriview, layoutItemImport, statusLaout;
    CustomEditText editTitle, editTitlePriview, editdesc, editStatus;
    LinearLayout pdfLaout, projectLaouts, equtLayout, formLaouts;
    TextView SubmitBtn, saveBtn, emailpdfbtn, viewPdfBtn, editLastEdited, txtSubmitedBy;
    MainActivity mainAvtivity;
    LinearLayout mainLayout;
    private Button mClearButton, mSaveButton;
    private SignaturePad mSignaturePad;
    CustomEditText txtItem, txtProject, txtEquipment, txtGeneratedBy, txtStatus, txtAssignedTo;
    public ProjectData selectedProject;
    public Employee selectedBillTo;
    Spinner spinnerStatus;
    RelativeLayout CompanyLaout, favBtn, layoutStatus, signatureViewLaout, relaAssignedTo;
    ImageView favImageBtn;
    TextView copybtn, hintText, cancel;
    public boolean isNew = false;
    public boolean isOpen = false;
    TextView noAccessMsg;
    Modules menuModule;
    NestedScrollView scrollview;
    boolean isEdit = false, canSave = false, isNewForm = false;
    public static boolean isEnable = false;
    LanguageHelper languageHelper;
    private SimpleDateFormat dateFormatter;
    FormsAndCheckListData formsAndCheckListData;
    User loginUserData;
    ArrayList<Types> statusTypeList = new ArrayList<>();
    boolean isSubmitted = false;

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

        viewPdfBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvancedFormActivity.this, PDFViewActivty.class);
                intent.putExtra("screen", "form_checklist");
                intent.putExtra("id", formsAndCheckListData.getChecklist_id());
                intent.putExtra("title", "Forms & Checklist Report");
                intent.putExtra("subject", formsAndCheckListData.getEmail_subject());

                // The project is offered in the PDF view only when the id is non-empty and all
                // digits. Otherwise an empty project_id is sent with visibility off.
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
        txtAssignedTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isBaseOpen is raised before the directory opens, so repeated taps start only one
                // picker.
                if (isEnable && !isBaseOpen) {
                    isBaseOpen = true;
                    try {
                        // Rebuilds the current assignee with just the form's company id and the
                        // user id. If text is present but selectedBillTo is still null, the lookup
                        // throws and is caught, and selectedBillTo stays null.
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
                            // With no assignee, the put throws and is caught, so the picker opens
                            // with an empty preselection.
                            linkedHashMap.put(selectedBillTo.getUser_id(), selectedBillTo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // SelectDirectory gets the current choice through this shared static map,
                        // keyed by user id, not through the intent.
                        ConstantData.seletedHashMap = linkedHashMap;
                        Intent intent = new Intent(AdvancedFormActivity.this, SelectDirectory.class);
                        intent.putExtra("additionalContect", true);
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
                        // The chosen assignee comes back through onActivityResult with request
                        // code 1700.
                        startActivityForResult(intent,1700);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without write permission the favourite toggle does nothing and shows no message.
                if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write()))
                    return;
                try {
                    // Company id "0" marks a form that goes through favToCompany; any other id
                    // uses AddTofavourite. The value passed flips the flag: "0" becomes "1", and
                    // anything else becomes "0".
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

        // This repeats the favBtn logic for the image inside it, so changes to one handler must be
        // made in the other as well.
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

        copybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToCompany();
            }
        });

         favButton();

        projectSpiner();
        scrollview = findViewById(R.id.scrollview);


        cancel.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            // Only an existing form being edited with unsaved changes asks for confirmation. New
            // forms and read-only views return to preview directly.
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
                    // An unreadable selection falls back to position 0, which is treated as no
                    // specific status.
                    if (spinnerPosition != 0) {
                        try {
                            typeStrId = statusTypeList.get(spinnerPosition).getType_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Status type id "229" sends Save through the same submit dialog as the Submit
                    // button instead of a plain save. Position 0 leaves typeStrId empty, so the
                    // first spinner entry never takes this path.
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
                            // The progress dialog is started before the save request, so a save
                            // that gets no response leaves it showing.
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


        // These start hidden. The branches below show the layouts and buttons that fit the current
        // mode.
        formLaouts.setVisibility(View.GONE);
        projectLaouts.setVisibility(View.GONE);

        copybtn.setVisibility(View.GONE);
        favBtn.setVisibility(View.GONE);
        if (isNewForm) {
            new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            equtLayout.setVisibility(View.GONE);
            layoutStatus.setVisibility(View.GONE);
            relaAssignedTo.setVisibility(View.GONE);
        } else {
            try {
                editLastEdited.setText(languageHelper.getCreatedBy(formsAndCheckListData.getDate_added(),
                        formsAndCheckListData.getTime_added(), formsAndCheckListData.getEmployee()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // isEnable is static, so opening an existing form resets editability for every
            // instance of this activity, not just this one.
            isEnable = false;
        }


        txtEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvancedFormActivity.this, EquipmentDialog.class);
                intent.putExtra("screen", "formandChecklist");
                // The chosen equipment comes back through onActivityResult with request code 98.
                startActivityForResult(intent, 98);
            }
        });

        ConstantData.getData(this);
        Gson gson = new Gson();
        try {
            // If the stored login data cannot be parsed, the exception is logged and loginUserData
            // keeps its previous value.
            ConstantData.loginUserData = gson.fromJson(ConstantData.LOGIN_PREF_DATA.data, LoginUserData.class);
            loginUserData = ConstantData.loginUserData.getData().getUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Types> alltypes = ConstantData.loginUserData.getData().getTypes();


        // Only types tagged "checklist_status" go into statusTypeList, kept in the order the login
        // data gives them. Spinner positions index this list directly.
        for (int i = 0; i < alltypes.size(); i++) {
            Types type = alltypes.get(i);
            if (type.getType().equalsIgnoreCase("checklist_status")) {
                statusTypeList.add(type);
            }
        }

        StatusFormCheckListDialogAdapter adapter1 = new StatusFormCheckListDialogAdapter(this, statusTypeList);
        spinnerStatus.setAdapter(adapter1);
        // Preview branch. Company id "0" gets Copy and favourite but no Save. Any other company id
        // turns Save into "Use", so the form can be started as a new one.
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
                    // isNew swallows exactly one status selection: the next onItemSelected call
                    // clears it without setting canSave, so the spinner's first callback after the
                    // adapter is attached does not count as an edit.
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
                    // The project selected in the main activity is the default. An intent opened
                    // from a project overrides it below.
                    if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                        selectedProject = mainAvtivity.selectedProject;
                        txtProject.setText(selectedProject.getProject_name());
                    }

                    // The project id and name come from the intent extras as given, with nothing
                    // else loaded.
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
            layoutFormName.setVisibility(View.GONE);
            layoutFormNamePriview.setVisibility(View.VISIBLE);
            int selectedSpnId = 0;
            try {
                // If several types match, the last one is selected. If none match, the first entry
                // stays selected.
                for (int i = 0; i < statusTypeList.size(); i++) {
                    if (statusTypeList.get(i).getType_id().equalsIgnoreCase(formsAndCheckListData.getStatus())) {
                        selectedSpnId = i;
                    }
                }
                // Selecting the status here triggers onItemSelected, which fills txtStatus from
                // the list.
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

            try {
                // Without write permission, Save and the action buttons are hidden and a notice is
                // shown. The short message is used when the user has company access, the long one
                // otherwise.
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

        spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // txtStatus only mirrors the spinner. Tapping it opens the spinner instead of
                // accepting typed text.
                txtStatus.setText("" + statusTypeList.get(i).getName());
                // Only a selection made while the form is editable, and not the one swallowed by
                // isNew, marks the form as changed. The cancel button reads canSave to decide
                // whether to ask about unsaved changes.
                if (isEnable && !isNew) {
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
            public void onClick(View v) {
                hideSoftKeyboardRunnable(AdvancedFormActivity.this);
                spinnerStatus.performClick();
            }
        });


        txtProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isOpen blocks a second project picker while one is open. The result comes back
                // with request code 200.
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
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                String s = "";
                // JPG is tried first. SVG is attempted only if the bitmap could not be stored, and
                // the toast reports which one succeeded.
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
                hintText.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                // Save and Clear are enabled only while the pad holds a signature and are disabled
                // again when it is cleared.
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

        // This runs last, so a submitted form loses Save, Submit and the edit action no matter
        // what the branches above showed.
        if (isSubmitted) {
            saveBtn.setVisibility(View.GONE);
            SubmitBtn.setVisibility(View.GONE);
            iv_action_edit.setVisibility(View.GONE);
        } else {
            iv_action_edit.setVisibility(View.VISIBLE);
        }


    }
}
