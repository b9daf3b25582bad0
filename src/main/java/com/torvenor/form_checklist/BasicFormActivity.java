package com.torvenor.form_checklist;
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
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.dashboard.MainActivity;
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
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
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

/**
 * Screen for viewing and editing one form or checklist. It is built from the FormsAndCheckListData
 * held by the application and closes itself when no such model is present.
 */
public class BasicFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    public static RecyclerView recycleListView;
    /**
     * Static, so other classes can reach the current form. Each onCreate overwrites it with the
     * newest instance.
     */
    public static Context context;
    public static SignatureButton signatureButton;
    User loginUserData;


    MainActivity mainAvtivity;
    /**
     * Static, so its value is shared by every instance. The keyboard listener reads it to decide
     * whether Submit may reappear.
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
    public Employee selectedBillTo;
    NestedScrollView scrollview;
    public ProjectData selectedProject;
    public EquipmentLogData selectedEquipment;
    CustomEditText selectedText;

    FormsAndCheckListData formsAndCheckListData, tempFormData;
    Spinner spinnerStatus;
    LanguageHelper languageHelper;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();

    TextView noAccessMsg;
    public boolean isNew = false;
    boolean isEdit = false, imageUpload = false, isXmlChange = false, OpenEditMode = false, canSave = false;

    private APIService mAPIService;
    private SignaturePad mSignaturePad;
    private Button mClearButton, mSaveButton;
    public ImageSliderFormaAndCheckListAdapter horizontalListAdapter;
    int position = 0;
    ArrayList<formsAndCheckEditData> formViewList = new ArrayList<>();
    LinearLayout statusLaout;

    Modules menuModule;
    boolean isNewForm = false;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog startDatePickerDialog;


    ArrayList<Types> statusTypeList = new ArrayList<>();
    LinearLayout layoutFormName, layoutFormNamePriview;

    ArrayList<ImageSelect> imageSelectList = new ArrayList<>();
    HashMap<String, String> formSubmittedData = new HashMap<>();
    boolean isApiCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        languageHelper = new LanguageHelper(BasicFormActivity.this, getClass());
        Bundle bundle = getIntent().getExtras();

        // Each extra is read in its own try block. If the bundle is null, the read throws, the
        // flag keeps its default of false, and the remaining reads still run.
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

        // The layout has to be chosen here, before findViewsArrow and initView look up views
        // inside it.
        if (isXmlChange) {
            setContentView(R.layout.activity_html_form_update_view);
        } else {
            setContentView(R.layout.activity_html_form);
        }

        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        context = BasicFormActivity.this;

        try {
            isEdit = bundle.getBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Anything not opened for editing is treated as a new form.
        isNewForm = !isEdit;

        try {
            position = bundle.getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mainAvtivity = (MainActivity) MainActivity.finalContex;
        } catch (Exception e) {
            e.printStackTrace();
        }

        menuModule = application.getModule("forms_checklist");
        // Every view setup below depends on this model type. Any other model, or none, ends the
        // activity at once.
        if (application.getModelType() instanceof FormsAndCheckListData) {

            formsAndCheckListData = (FormsAndCheckListData) application.getModelType();
            tempFormData = (FormsAndCheckListData) application.getModelType();
            findViewsArrow();
            setToolBar();
            initView();

            if (isNewForm) {
                createView();
            } else {
                // This callback may fire after a form was already built. Clearing mainLayout and
                // formViewList first makes the rebuild replace the old fields instead of adding a
                // second set.
                ApiCallHandler.getInstance().initCallForCustomFields(this, true, () -> {
                    mainLayout.removeAllViews();
                    formViewList = new ArrayList<>();
                    createView();
                });


                try {
                    // A form_json of "[]" means there are no fields, so the view is built right
                    // away. When getFileCheck matches on "type", getImages is called first instead
                    // of building here.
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
                if (isEdit) {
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
                        // A project is preselected only when the stored id passes checkIdIsEmpty.
                        // Otherwise selectedProject stays null.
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

            // The one-second delay lets the views above finish setting up before the simulated tap
            // on Save. Forms whose status equals "229" are left as they are.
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

            // Submit is always hidden while the keyboard is open. Once it closes, Submit stays
            // hidden for locked forms ("1"), and is shown again only when isEnable is set. If the
            // lock check throws, Submit is hidden.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {

                if (isOpen) {
                    SubmitBtn.setVisibility(View.GONE);
                } else {
                    try {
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


            // The content description holds the loaded form name. A title that differs from it
            // marks the form as savable. Only disableView clears canSave again.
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
     * Choosing yes reuses the Save button's click handling. Choosing no drops back to preview
     * without saving.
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
     * The image is removed from both local lists before the delete request is sent. Only the first
     * entry whose id matches, ignoring case, is removed from imageSelectList. An index outside the
     * attachment list is caught and ignored.
     */
    public void deleteImage(String id, String mainId, int position) {

        if (imageSelectList != null) {
            for (int i = 0; i < imageSelectList.size(); i++) {

                if (imageSelectList.get(i).getImageData() != null) {
                    if (imageSelectList.get(i).getImageData().getImage_id().equalsIgnoreCase(id)) {
                        imageSelectList.remove(i);
                        break;
                    }
                }
            }
        }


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

                if (response.isSuccessful() && response.body() != null) {
                    // A success flag of "1" shows the server message and posts an event so form
                    // lists refresh. Any other reply is not reported to the user.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(BasicFormActivity.context, response.body().getMessage(), true);
                        try {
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
     * Clearing formViewList and mainLayout before createView makes all fields rebuild in the
     * editable state set by isEnable.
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
        // Only new forms get the favourite button and the editable name row. Existing forms keep
        // the preview name.
        if (isNewForm) {
            favBtn.setVisibility(View.VISIBLE);
            layoutFormName.setVisibility(View.VISIBLE);
            layoutFormNamePriview.setVisibility(View.GONE);
        }
        createView();
        showArrowIcon();
        favButton();
    }

    /**
     * Puts the screen back to read-only and rebuilds the fields with isEnable false. It also
     * resets canSave, so no unsaved-change state survives.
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
        isEditMode = false;
        setToolBar();
        hideArrowIcon();
    }

    /**
     * Unlike disableView, this only disables widgets and sets isEnable. The form fields are not
     * rebuilt.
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
     * Shows the name of the "form_usage" type whose id matches the form status. If several match,
     * the last one wins. If none match, editStatus keeps its current text.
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
        // Hides the soft keyboard so it does not stay open after the screen loses focus.
        hideSoftKeyboardRunnable(this);
    }

    /**
     * The download runs on a new thread because Android does not allow network calls on the main
     * thread. The pad can only be changed on the UI thread.
     */
    public void getBitmapFromURL(final String src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap datasignature = null;
                try {
                    URL url = new URL(src);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    datasignature = BitmapFactory.decodeStream(input);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                final Bitmap finalDatasignature = datasignature;
                runOnUiThread(new Runnable() {
                    public void run() {
                        // If the download or decode fails, the bitmap stays null and the signature
                        // pad is left unchanged.
                        if (finalDatasignature != null)
                            mSignaturePad.setSignatureBitmap(finalDatasignature);
                    }
                });
            }
        }).start();

    }
}
