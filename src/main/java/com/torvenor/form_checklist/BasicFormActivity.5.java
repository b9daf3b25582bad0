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

/**
 * Screen for a single form or checklist. It switches between a read-only preview and an edit
 * layout, and also presents templates that can be copied, favorited or used to start a new form.
 */
public class BasicFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    TextView txtSubmitedBy, editLastEdited, emailpdfbtn, viewPdfBtn, noAccessMsg;
    public ProjectData selectedProject;
    public Employee selectedBillTo;
    LinearLayout pdfLaout, formLaouts, layoutItemImport, projectLaouts, equtLayout, layoutFormName, layoutFormNamePriview, statusLaout;
    CustomEditText txtItem, txtProject, txtEquipment, txtGeneratedBy, txtStatus, txtAssignedTo, editTitle, editTitlePriview, editdesc, editStatus;
    public boolean isNew = false;
    boolean isEdit = false, canSave = false, isNewForm = false;
    MainActivity mainAvtivity;
    /**
     * Static, so every instance of this activity shares one edit flag. Opening an existing form
     * sets it to false for all of them.
     */
    public static boolean isEnable;
    Modules menuModule;
    TextView titleSignature, SubmitBtn, cancel, saveBtn, copybtn;
    RelativeLayout signatureViewLaout, layoutStatus, relaAssignedTo, favBtn, CompanyLaout;
    FormsAndCheckListData formsAndCheckListData;
    ImageView favImageBtn;
    Spinner spinnerStatus;
    NestedScrollView scrollview;
    ArrayList<Types> statusTypeList = new ArrayList<>();
    private SimpleDateFormat dateFormatter;
    TextView hintText;
    LinearLayout mainLayout;
    private SignaturePad mSignaturePad;
    private Button mClearButton;
    private Button mSaveButton;
    LanguageHelper languageHelper;
    User loginUserData;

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
                // The project id is passed only when it is non-empty and all digits. Anything else
                // hides the project and sends an empty id.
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
        txtAssignedTo.setOnClickListener(view -> {

            // isBaseOpen is set before the picker is launched, so a second tap returns early
            // instead of opening another one. Taps are also ignored outside edit mode.
            if (!isEnable || isBaseOpen) {
                return;
            }

            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            try {
                // A non-empty field rebuilds the selection from the form's company id and the
                // previous user id only. If selectedBillTo is null the call throws, is caught, and
                // the selection stays null. An empty field clears it.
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

                // If selectedBillTo is null, put throws and is caught, so the directory opens with
                // an empty preselection map.
                LinkedHashMap<String, Employee> initialSelectedBillToHashMap = new LinkedHashMap<>();
                try {
                    initialSelectedBillToHashMap.put(selectedBillTo.getUser_id(), selectedBillTo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The picker reads its initial selection from this shared static map rather than
                // from an extra, so it must be set before startActivityForResult.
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

                // Request code 1700 identifies this assignee pick when the result returns.
                startActivityForResult(intent, 1700);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty can_write means the user has no write access, so favorites cannot be
                // changed.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    return;
                }
                try {
                    // A company id of "0" marks a template that does not belong to the company.
                    // Its favorite goes through favToCompany, otherwise through AddTofavourite.
                    // Any is_favorite value other than "0" counts as favorited and is sent as "0".
                    // A missing field throws, is caught, and the tap does nothing.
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
        // Same toggle as favBtn. Both views must stay in step, since either one can flip the
        // state.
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

        cancel.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            // Outside edit mode, or for a new form, there is nothing to discard, so the screen
            // returns to preview at once.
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
        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkIdIsEmpty(editTitle)) {
                    ContractorApplication.showToast(BasicFormActivity.this, "Please Enter Form Name", false);
                    return;
                }
                // CheckValidation returns true when required data is missing, so the submit dialog
                // opens only on false.
                if (!CheckValidation()) {
                    dialogboxSubmit();
                } else {

                    ContractorApplication.showToast(BasicFormActivity.this, "Please Enter Required Data", false);
                }
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button is Edit/Use in preview and Save in edit mode. The first tap only
                // switches the layout to editing and relabels the buttons.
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

                    // Position 0 leaves statusId empty and is never looked up in the list. A
                    // lookup that throws also leaves it empty, and the form then takes the plain
                    // save path.
                    int position = 0;
                    try {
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
                    // Plain save path: the form name is already checked and the status is not
                    // "229". The progress dialog is started before the request is sent.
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
        // A new form hides equipment, status and assigned-to, since those only apply once the form
        // exists.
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

            // Existing forms always open in preview. Editing starts only through the Edit button.
            isEnable = false;
        }

        txtEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent intent = new Intent(BasicFormActivity.this, EquipmentDialog.class);
                intent.putExtra("screen", "formandChecklist");
                // Request code 98 identifies the equipment pick when its result returns.
                startActivityForResult(intent, 98);
            }
        });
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
        // Only entries of type "checklist_status" are kept, in their original order. Spinner
        // positions therefore index statusTypeList directly, as relied on when saving and in
        // onItemSelected.
        ArrayList<Types> statusArrayList = ConstantData.loginUserData.getData().getTypes();
        for (int i = 0; i < statusArrayList.size(); i++) {

            Types dd = statusArrayList.get(i);
            if (dd.getType().equalsIgnoreCase("checklist_status")) {
                statusTypeList.add(dd);
            }
        }

        StatusFormCheckListDialogAdapter statusDialogAdapter = new StatusFormCheckListDialogAdapter(this, statusTypeList);
        spinnerStatus.setAdapter(statusDialogAdapter);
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
                // A company id of "0" gives a read-only template that can only be copied or
                // favorited. Any other company id becomes a new form through the "Use" button.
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
                    // isNew makes the spinner's first selection event, fired after the adapter is
                    // set, leave canSave false. That event then clears isNew, so only later picks
                    // by the user count as changes.
                    isNew = true;
                    saveBtn.setText("Use");
                    cancel.setText("Back");
                    projectLaouts.setVisibility(View.GONE);
                    SubmitBtn.setVisibility(View.GONE);

                    // The generated-by field shows the logged-in user. The Employee built here is
                    // used only to compose that name.
                    Employee genratedByData = new Employee();
                    genratedByData.setFirst_name(loginUserData.getFirst_name());
                    genratedByData.setLast_name(loginUserData.getLast_name());
                    genratedByData.setCompany_id(loginUserData.getCompany_id());
                    genratedByData.setUser_id(loginUserData.getUser_id());
                    txtGeneratedBy.setText(genratedByData.getFirst_name() + " " + genratedByData.getLast_name());

                    // The project from the main screen is applied first. The "fromProject" extras
                    // then override it, so the intent wins when both are present.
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
            layoutFormName.setVisibility(View.GONE);
            layoutFormNamePriview.setVisibility(View.VISIBLE);
            try {
                int index = 0;
                // The last status whose type id matches the form's status wins. With no match the
                // index stays 0, the first entry.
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
            // These later calls override the visibility set at the top of this branch. The final
            // state shows the editable name row and hides the preview row.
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
                // Without write access, editing is hidden. The short message is shown when the
                // user has company access, the long one otherwise.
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
                // The read-only text mirrors the hidden spinner, whose positions index
                // statusTypeList.
                txtStatus.setText("" + statusTypeList.get(position).getName());

                // A status change marks the form dirty only while editing and after the initial
                // event. The cancel handler reads canSave to decide between the discard dialog and
                // a direct return to preview.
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
                // The status text field stands in for the hidden spinner and opens its dropdown.
                spinnerStatus.performClick();
            }
        });
        txtProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guard against opening the project picker twice from repeated taps.
                if (isBaseOpen) {
                    return;
                }

                isBaseOpen = true;

                hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent intent = new Intent(BasicFormActivity.this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "forms");
                // Whether completed projects are listed follows the project module's
                // forms_checklist setting.
                intent.putExtra("CompletedProjectVisible", projectsModules.getForms_checklist());
                startActivityForResult(intent, 200);
            }
        });
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                String str = "";
                // JPG is tried first. SVG is attempted only when the JPG save fails.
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
        // The save and clear listeners above read mSaveButton's pad field only when clicked, so
        // assigning the pad here, after they are registered, is enough.
        mSignaturePad = findViewById(R.id.signature_pad2);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                hintText.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                // Save and clear are enabled only while the pad holds a signature, and disabled
                // again on clear.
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
        dateFormatter= new CustomDateFormat(application.getDateFormat());
        setStartDateTimeField();
    }
}
