/*
 * Runs a dialog-style form that adds a single project budget item, or shows an existing one
 * read-only or for editing, and saves it to the server. onCreate reads the launch extras and calls
 * initView to bind views and listeners; in update mode updateView then fills the form from
 * ConstantData.projectEstimateItemsData. Every edit to quantity, unit cost, markup or total cost
 * reruns markUpCalculation, which refreshes the computed total and markup label. Assignee and cost
 * code come back from child screens through request codes 251 and 300, the assignee travelling in
 * the static ConstantData.seletedHashMap. Save posts one JSON item through add_project_sov_items
 * and returns the first item in the response to the caller.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.Event_types;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.ProjectSOVItemResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers pass the item, section, project and estimate ids plus the update, preview, isNew,
 * isNewEntery and position flags as extras. It returns RESULT_OK with the saved item,
 * DELETED_SUCCESS with the list position after a delete, or result code 1 on back when
 * isRecordAdded is set.
 */
public class AddProjectEstimate extends BaseActivity {
    /**
     * Static handle to the most recently created instance; set in onCreate and cleared in
     * onDestroy only while it still points at that instance.
     */
    public static Context finalcontext;
    CheckBox CheckSaveAsItems;
    TextView cancelbutton, okbutton;
    CheckBox checkMakeItemOption;
    /**
     * Item being viewed or edited; stays null for a new item, and several listeners branch on that
     * null to tell the two modes apart.
     */
    ProjectEstimateItemsData contactData;
    ArrayAdapter<Event_types> dataAdapter;
    CustomEditText EditUnitCost;
    /**
     * Shown in editSid when the form is built; defaults to 0 when the extra is absent.
     */
    int estiment_item_no;
    CustomEditText editMarkup;
    CustomEditText editTotal;
    CustomEditText editTotalCost;
    LinearLayout layoutMarkUp;
    LinearLayout layoutTotalCost;
    RelativeLayout layoutlaberNote;
    LanguageHelper languageHelper;
    Spinner spinnerItemType;
    Spinner spinnerTaxRate;
    CustomEditText txtCostCode;
    CustomEditText editSubject;
    CustomEditText editSid;
    CustomEditText editQuantity;
    CustomEditText txtAssignedTo;
    TextView textTitle, txtPer, tv_delete_item;
    CustomEditText editUnit;
    CustomEditText editdesc;
    CustomEditText editInternalNote;
    /**
     * Currently chosen assignee; its user id goes into both assigned_to and item_assigned_to on
     * save, or an empty string when null.
     */
    public Employee assignToContact = null;
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    RelativeLayout layoutSid;
    TextView saveAddNewBtn;
    CustomEditText txtTaxRate;
    LinearLayout layoutToggleSwitch;
    LinearLayout layoutCost;
    NestedScrollView scrollview;
    String contactId = "";
    CustomLanguageRadioButton rbPer, rbDoller;
    String section_id = "";
    String itemtId = "";
    String project_id = "";
    /**
     * isUpdate picks between filling from an existing item and starting blank, and also decides
     * the item_id sent on save and whether delete or save-and-add is shown.
     */
    boolean isUpdate = false;
    boolean isNew = false;
    boolean isNewEntery = false;
    /**
     * When false, updateView disables every input and hides the save buttons; when true, the
     * loaded item stays editable.
     */
    boolean isPrevie = false;
    boolean onClick = false;
    long ClickTime = 300;
    /**
     * Selected cost code; its code id is sent as cost_code_id. updateView may fill it with an
     * object that carries only a code id, so name and code can be unset.
     */
    public CodeCostData selectedCostCode;
    ArrayList<Event_types> itemTypeArray;
    /**
     * Id of the item type chosen in spinnerItemType; set on every selection, including position 0,
     * and sent as item_type.
     */
    String itemTypeId = "";
    CheckBox txtCheckBoxTax;
    TextView txtType;
    /**
     * List position passed in by the caller and handed back unchanged after a delete so the caller
     * can drop that row.
     */
    int position;
    /**
     * Only read in onBackPressed, where true makes the activity report result code 1.
     */
    boolean isRecordAdded = false;
    private RadioGroup rgMarkupToggal;
    TextView txtMarkUpLable;
    private APIService mAPIService;
    private RelativeLayout rl_source;
    private CustomEditText et_source;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.add_item_estiment);
        mAPIService = ConstantData.getAPIService(this);
        finalcontext = this;
        languageHelper = new LanguageHelper(this, getClass());
        // Each extra is read in its own try block. A missing string key yields null and a missing
        // boolean yields false; a null bundle throws, is caught, and leaves that field at its
        // initial value while the other reads go on.
        Bundle extras = getIntent().getExtras();
        try {
            contactId = extras.getString("estimate_id");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            section_id = extras.getString("section_id");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            itemtId = extras.getString("item_id");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            project_id = extras.getString("project_id");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Missing number or position extras fall back to 0.
        try {
            estiment_item_no = extras.getInt("estiment_item_no", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isPrevie = extras.getBoolean("preview");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isUpdate = extras.getBoolean("update");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isNew = extras.getBoolean("isNew");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isNewEntery = extras.getBoolean("isNewEntery");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            position = extras.getInt("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewsArrow();
        showArrowIcon();
        // In update mode the form is built first and then filled; new items start empty with
        // percentage markup selected.
        if (isUpdate) {

            // The item comes from a static in ConstantData rather than the intent, so the caller
            // must set it before starting this screen.
            contactData = ConstantData.projectEstimateItemsData;
            // initView must run before updateView because updateView writes into the views and the
            // spinner adapter that initView sets up.
            initView();
            updateView();
            textTitle.setText("Budget Item");


        } else {
            initView();
            // Checking rbPer fires the radio group listener, which clears the markup fields and
            // reruns markUpCalculation in percentage mode.
            rbPer.setChecked(true);
            // The title follows the account's estimate label setting: quote, estimate or proposal,
            // case-insensitive. If the user data is null or the label matches none of these, the
            // layout's own title text stays.
            if (ConstantData.loginUserData.getData() != null && ConstantData.loginUserData.getData().getSettings().getEstimate_selected_label().equalsIgnoreCase("quote")) {
                textTitle.setText(languageHelper.getStringFromString("Add Quote Item"));
            } else if (ConstantData.loginUserData.getData() != null && ConstantData.loginUserData.getData().getSettings().getEstimate_selected_label().equalsIgnoreCase("estimate")) {
                textTitle.setText("Add " + getModule_Name("estimates")+" Item");
            } else if (ConstantData.loginUserData.getData() != null && ConstantData.loginUserData.getData().getSettings().getEstimate_selected_label().equalsIgnoreCase("proposal")) {
                textTitle.setText(languageHelper.getStringFromString("Add Proposal Item"));
            }
        }
        // The make-item option is hidden in every mode, after either branch has run.
        checkMakeItemOption.setVisibility(View.GONE);
    }


    /**
     * Copies contactData into the form, rebuilds the assignee and cost code objects, selects item
     * type and markup mode, converts stored hundredths back to display amounts, then locks or
     * unlocks fields depending on isPrevie. Does nothing to the fields when contactData is null,
     * but still queues the focus clear.
     */
    public void updateView() {
        if (contactData != null) {

            editSubject.setText(contactData.getSubject());
            editSid.setText(contactData.getEstimate_item_no());
            editUnit.setText(contactData.getUnit());
            editdesc.setText(contactData.getDescription());
            editInternalNote.setText(contactData.getInternal_notes());

            // A cost code object is rebuilt only when the item has a non-empty code id; the label
            // is "name (code)", or just the name when the code is empty.
            if (!checkIdIsEmpty(contactData.getCost_code_id())) {
                selectedCostCode = new CodeCostData();
                selectedCostCode.setCode_id(contactData.getCost_code_id());
                selectedCostCode.setCsi_name(contactData.getCost_code_name());
                selectedCostCode.setCsi_code(contactData.getCost_code());
                if (checkIsEmpty(selectedCostCode.getCsi_code())) {
                    txtCostCode.setText(selectedCostCode.getCsi_name());
                } else {
                    txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                }
            }

            // If no cost code was rebuilt above, selectedCostCode still gets an object holding the
            // raw id, so save sends that same id back.
            CodeCostData codeCostData = new CodeCostData();
            codeCostData.setCode_id(contactData.getCost_code_id());
            if (selectedCostCode == null) {
                selectedCostCode = codeCostData;
            }

            // Quantity is written before the markup fields, and its watcher reruns
            // markUpCalculation with whatever else is filled so far; the final call below settles
            // the totals.
            editQuantity.setText("" + contactData.getQuantity());
            // The assignee is rebuilt from id and display name only when the item has a non-empty
            // assignee id.
            if (!checkIdIsEmpty(contactData.getItem_assigned_to())) {
                assignToContact = new Employee();
                assignToContact.setUser_id(contactData.getItem_assigned_to());
                assignToContact.setDisplay_name(contactData.getAssignee_name());
                txtAssignedTo.setText(contactData.getAssignee_name());
            }
            try {
                // Maps stored type ids to spinner positions 1 to 5, with any other value going to
                // 0; these positions must line up with the order of itemTypeArray built in
                // initView. A null type throws in the switch, is caught, and leaves the selection
                // unchanged.
                String item_type = contactData.getItem_type();
                switch (item_type) {
                    case "161":
                        spinnerItemType.setSelection(1);
                        break;
                    case "162":
                        spinnerItemType.setSelection(2);
                        break;
                    case "163":
                        spinnerItemType.setSelection(3);
                        break;
                    case "164":
                        spinnerItemType.setSelection(4);
                        break;
                    case "165":
                        spinnerItemType.setSelection(5);
                        break;
                    default:
                        spinnerItemType.setSelection(0);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A markup flag of "1" or an empty string loads as percentage markup; any other value
            // loads as a fixed total amount.
            if (contactData.getIs_makrup_percentage().equalsIgnoreCase("1")) {

                // The radio button is checked before the markup text is set, because the group
                // listener clears editMarkup and editTotalCost when the selection changes.
                rbPer.setChecked(true);

                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);

                // A stored markup of "0" is shown as an empty field so the percentage hint stays
                // visible.
                editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
            } else if (contactData.getIs_makrup_percentage().equalsIgnoreCase("")) {
                rbPer.setChecked(true);

                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);

                editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
            } else {
                rbDoller.setChecked(true);
                layoutMarkUp.setVisibility(View.GONE);
                layoutTotalCost.setVisibility(View.VISIBLE);
                double parseDouble = 0;
                try {
                    parseDouble = Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Amounts from the server are scaled by 100
                double v = parseDouble / 100.0;
                String value = "0";
                if (v != 0) {
                    try {
                        value = getRoundedValue(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                editTotalCost.setText(value);
            }

            // Unit cost is stored in hundredths, for example "1250" becomes 12.5 before rounding.
            // Unparseable input counts as 0, and getRoundedValue(0.0) is still applied.
            String value = "0.00";
            double parseDouble2 = 0;
            try {
                parseDouble2 = Double.parseDouble(contactData.getUnit_cost());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            double v = parseDouble2 / 100.0;
            try {
                value = getRoundedValue(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EditUnitCost.setText(value);

            // Only the exact value "1", ignoring case, checks the global tax box.
            txtCheckBoxTax.setChecked(contactData.getApply_global_tax().equalsIgnoreCase("1"));

            // Recalculated explicitly once every field is filled, so the totals reflect the full
            // loaded item.
            markUpCalculation();

            // The source row is hidden while its field still receives the item's source name.
            rl_source.setVisibility(View.GONE);
            et_source.setText(contactData.getSource_name());
            // Read-only view: every input is disabled, both save buttons are hidden, Cancel reads
            // Close, the arrow icons are hidden and a tap outside the dialog finishes it.
            if (!isPrevie) {
                editSid.setEnabled(false);
                editSubject.setEnabled(false);
                rgMarkupToggal.setEnabled(false);
                rbPer.setEnabled(false);
                rbDoller.setEnabled(false);
                layoutToggleSwitch.setClickable(true);

                txtAssignedTo.setEnabled(false);

                editQuantity.setEnabled(false);
                editUnit.setEnabled(false);
                spinnerItemType.setEnabled(false);
                txtType.setEnabled(false);
                EditUnitCost.setEnabled(false);
                editMarkup.setEnabled(false);

                editTotalCost.setEnabled(false);
                txtTaxRate.setEnabled(false);
                txtCheckBoxTax.setEnabled(false);
                editdesc.setEnabled(false);
                editInternalNote.setEnabled(false);
                okbutton.setVisibility(View.GONE);

                txtCostCode.setEnabled(false);
                saveAddNewBtn.setVisibility(View.GONE);

                cancelbutton.setText("Close");
                hideArrowIcon();
                setFinishOnTouchOutside(true);
            } else {

                // The type picker and its arrow stay usable when the item has no reference item
                // id, meaning empty or "0". An item that has a reference id and a non-empty type
                // keeps its type locked; one that has a reference id but no type may still pick
                // one.
                if (contactData != null && (contactData.getReference_item_id().equalsIgnoreCase("") || contactData.getReference_item_id().equalsIgnoreCase("0"))) {
                    txtType.setEnabled(true);
                    iv_arrow1.setVisibility(View.VISIBLE);

                } else {
                    if (contactData != null && !contactData.getItem_type().isEmpty()) {
                        txtType.setEnabled(false);
                        iv_arrow1.setVisibility(View.GONE);
                    } else {
                        txtType.setEnabled(true);
                        iv_arrow1.setVisibility(View.VISIBLE);
                    }
                }

                // Existing items offer delete instead of save-and-add.
                if (!isUpdate) {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                    tv_delete_item.setVisibility(View.GONE);
                } else {
                    saveAddNewBtn.setVisibility(View.GONE);
                    tv_delete_item.setVisibility(View.VISIBLE);
                }


            }
        }
        // The focus clear is posted to the main looper so it runs after the current work finishes,
        // not in the middle of the field updates above.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> clearFocus(AddProjectEstimate.this));
    }

    /**
     * Binds every view and installs all listeners: picker launches for assignee and cost code,
     * text watchers that drive markUpCalculation, the markup mode toggle, the item type spinner,
     * and the save and delete actions. Must run before updateView or any other code that reads
     * these views.
     */
    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        spinnerTaxRate = (Spinner) findViewById(R.id.spinnerTaxRate);

        et_source = findViewById(R.id.et_source);
        rl_source = findViewById(R.id.rl_source);

        txtAssignedTo = (CustomEditText) findViewById(R.id.txtAssignedTo);
        textTitle = (TextView) findViewById(R.id.textTitle);
        txtPer = (TextView) findViewById(R.id.txtPer);
        tv_delete_item = (TextView) findViewById(R.id.tv_delete_item);

        layoutToggleSwitch = (LinearLayout) findViewById(R.id.layoutToggleSwitch);
        layoutCost = (LinearLayout) findViewById(R.id.layoutCost);
        layoutlaberNote = (RelativeLayout) findViewById(R.id.layoutlaberNote);

        layoutSid = (RelativeLayout) findViewById(R.id.layoutSid);
        // The estimate number row is always hidden here, though editSid is still filled below.
        layoutSid.setVisibility(View.GONE);
        editSubject = (CustomEditText) findViewById(R.id.editSubject);
        editSid = (CustomEditText) findViewById(R.id.editSid);
        editQuantity = (CustomEditText) findViewById(R.id.editQuantity);

        txtCheckBoxTax = (CheckBox) findViewById(R.id.txtCheckBoxTax);
        checkMakeItemOption = (CheckBox) findViewById(R.id.checkMakeItemOption);
        spinnerItemType = (Spinner) findViewById(R.id.spinnerItemType);
        editUnit = (CustomEditText) findViewById(R.id.editUnit);
        EditUnitCost = (CustomEditText) findViewById(R.id.EditUnitCost);
        editMarkup = (CustomEditText) findViewById(R.id.editMarkup);
        editTotalCost = (CustomEditText) findViewById(R.id.editTotalCost);
        // Total cost input is limited by EditTextInputFilters.filter_8_2.
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        layoutMarkUp = (LinearLayout) findViewById(R.id.layoutMarkUp);
        layoutTotalCost = (LinearLayout) findViewById(R.id.layoutTotalCost);

        editdesc = (CustomEditText) findViewById(R.id.editdesc);
        editInternalNote = (CustomEditText) findViewById(R.id.editInternalNote);
        txtTaxRate = (CustomEditText) findViewById(R.id.txtTaxRate);

        editTotal = (CustomEditText) findViewById(R.id.editTotal);
        txtCostCode = (CustomEditText) findViewById(R.id.txtCostCode);
        CheckSaveAsItems = (CheckBox) findViewById(R.id.CheckSaveAsItems);
        // Saving to the item database is allowed only when isDatabaseItemAccess grants it; the box
        // is disabled, not hidden, otherwise.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        saveAddNewBtn = (TextView) findViewById(R.id.saveAddNewBtn);
        txtType = (TextView) findViewById(R.id.txtType);
        txtCheckBoxTax.setVisibility(View.VISIBLE);

        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        inputLayoutTax = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTax);
        // Same hint that markUpCalculation sets again on every run, in both modes.
        inputLayoutTax.setHint("Calculated MU");
        inputLayoutTotal = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTotal);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);
        txtCheckBoxTax.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddProjectEstimate.this);
        });
        CheckSaveAsItems.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddProjectEstimate.this);
        });

        // The fixed-amount toggle and total hint use the current currency sign, with "$" and a
        // bare "Total " as the fallback when the sign is empty.
        try {
            if (!currentCurrencySign.equalsIgnoreCase("")) {
                rbDoller.setText(currentCurrencySign);
                inputLayoutTotal.setHint("Total (" + currentCurrencySign + ")");
            } else {
                rbDoller.setText("$");
                inputLayoutTotal.setHint("Total ");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // txtType acts as the visible face of the spinner; a tap opens the spinner's own dropdown.
        txtType.setOnClickListener(v -> spinnerItemType.performClick());
        scrollview = (NestedScrollView) findViewById(R.id.scrollview);
        // Any scroll resets the onClick flag to false.
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onClick = false);


        // Opens the directory picker with the current assignee preloaded into the shared
        // ConstantData.seletedHashMap; the choice comes back in onActivityResult under request
        // code 251.
        txtAssignedTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(AddProjectEstimate.this);
                // isBaseOpen is set before the launch so further taps do nothing while it stays
                // true.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    try {
                        LinkedHashMap<String, Employee> selectedAssignTo = new LinkedHashMap<>();
                        if (assignToContact != null) {
                            selectedAssignTo.put(assignToContact.getUser_id(), assignToContact);
                        }
                        // The map holds at most one entry keyed by user id; it is empty when no
                        // one is assigned.
                        ConstantData.seletedHashMap = selectedAssignTo;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(AddProjectEstimate.this, SelectDirectory.class);
                    intent.putExtra("selectedSpiner", "billdTo");
                    intent.putExtra("isEdit", true);
                    if (project_id != null && !project_id.isEmpty()) {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", project_id);
                    } else {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    }

                    // 251 must match the check in onActivityResult.
                    startActivityForResult(intent, 251);
                }

            }
        });

        try {
            // Displays the passed item number; updateView later overwrites it with the stored item
            // number.
            editSid.setText(estiment_item_no + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The quantity, unit cost, markup and total cost fields all recompute the totals on every
        // keystroke, so the totals never lag behind the inputs.
        editQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Switching mode clears both markup inputs and the markup label and recomputes; the clears
        // also fire those fields' watchers. The selected button gets white text and the other
        // black.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            editTotalCost.setText("");
            editMarkup.setText("");
            txtPer.setText("");
            markUpCalculation();
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
                editTotalCost.setText("");
            } else {
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
                editMarkup.setText("");
            }
        });
        EditUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editMarkup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editTotalCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Opens the cost code picker with the current selection preloaded; the result arrives
        // under request code 300.
        txtCostCode.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddProjectEstimate.this);
            Intent intent = new Intent(AddProjectEstimate.this, CostCodeDialog.class);
            if (selectedCostCode != null) {
                intent.putExtra("cost_code_id", selectedCostCode.getCode_id());
                intent.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
                intent.putExtra("cost_code", selectedCostCode.getCsi_code());
                intent.putExtra("cost_code_name", selectedCostCode.getCsi_name());
            }

            // project_id is put before contactData is touched, so it is still sent for a new item
            // when contactData is null and the next line throws into the catch.
            try {
                intent.putExtra("project_id", project_id);
                intent.putExtra("prepareId", contactData.getCost_code_id());
                intent.putExtra("addedBy", contactData.getCost_code_name());
            } catch (Exception e) {
                e.printStackTrace();
            }

            intent.putExtra("whichScreen", "items");
            startActivityForResult(intent, 300);
        });
        txtTaxRate.setOnClickListener(view -> spinnerTaxRate.performClick());
        cancelbutton.setOnClickListener(view -> onBackPressed());
        // The spinner's items come from Utility.getItemType; positions here are the ones
        // updateView selects by type id.
        itemTypeArray = new Utility().getItemType(AddProjectEstimate.this);
        // Both views are given the item's getValue text, so the spinner shows that text and not
        // whatever toString gives; dropdown rows also use a normal typeface.
        dataAdapter = new ArrayAdapter<Event_types>(AddProjectEstimate.this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setText(itemTypeArray.get(position).getValue());
                tv.setTypeface(null, Typeface.NORMAL);
                return v;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);
        // Android fires this for the initial selection too, so itemTypeId always holds the id at
        // the current position.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position2, long id) {
                hideSoftKeyboardRunnable(AddProjectEstimate.this);
                itemTypeId = itemTypeArray.get(position2).getId();

                // Position 0 leaves txtType unchanged, so the type field only gets text once the
                // user picks a real type.
                if (position2 != 0)
                    txtType.setText(itemTypeArray.get(position2).getValue());


                // For type id 163 on a new item, an empty unit is prefilled with "Hrs"; the labor
                // note row is hidden for every type.
                if (itemTypeId.equalsIgnoreCase("163")) {
                    if (!isUpdate) {
                        if (editUnit.getText().toString().trim().equalsIgnoreCase("")) {
                            editUnit.setText("Hrs");
                        }
                    }
                    layoutlaberNote.setVisibility(View.GONE);
                } else {

                    layoutlaberNote.setVisibility(View.GONE);
                }
                // For a new item, the save-to-database box appears only once a real type is
                // picked.
                if (contactData == null) {
                    if (position2 != 0) {
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    } else {
                        CheckSaveAsItems.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Validates that the item name has text and that txtType is filled before saving; each
        // failure shows a message and stops.
        okbutton.setOnClickListener(view -> {

            if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                AlartMsg("Item Name Required");
                return;
            } else if (checkIsEmpty(txtType)) {
                AlartMsg("Please Enter Item Type");
                return;
            }
            AddContact();
        });

        // Delete is offered for existing items only. An unparseable paid amount counts as 0; any
        // amount above 0 blocks the delete with a message.
        tv_delete_item.setOnClickListener(v -> {
            if (!isBaseOpen && contactData != null) {
                isBaseOpen = true;
                double bill_paid;
                try {
                    bill_paid = Double.parseDouble(contactData.getBill_paid());
                } catch (Exception e) {
                    e.printStackTrace();
                    bill_paid = 0.0;
                }
                if (bill_paid > 0) {
                    AlartMsgWithTitle(getString(R.string.cf_app_name), getString(R.string.txt_sov_item_del));
                } else {
                    ItemDeleteHandler.deleteProjectSOVItem(AddProjectEstimate.this, contactData, s -> {
                        // After a successful delete the caller receives the list position so it
                        // can remove that row.
                        setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                        finish();
                    });
                }
            }
        });
    }

    /**
     * Reads the form, converts amounts to hundredths, builds one JSON item and a query map, and
     * posts them. The activity finishes only when the server reports success with at least one
     * item in its data.
     */
    private void AddContact() {

        String quantity = editQuantity.getText().toString().trim();
        String unit = editUnit.getText().toString().trim();
        String description = editdesc.getText().toString().trim();
        String notes = editInternalNote.getText().toString().trim();
        String item = editSubject.getText().toString().trim();

        String mark_up = EditUnitCost.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String total_cost = editTotalCost.getText().toString().trim();

        double mark_up_ = 0;
        try {
            mark_up_ = Double.valueOf(mark_up.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unit cost goes out in hundredths; for example 12.5 becomes 1250.0. Blank or unparseable
        // input sends 0.0.
        mark_up_ = mark_up_ * 100;
        double total_ = 0;
        try {
            total_ = Double.valueOf(editTotal.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The total is taken from the computed editTotal field, not recomputed here, and also sent
        // in hundredths: 110 becomes 11000.0.
        total_ = total_ * 100;
        String taxrateid = "";
        // The selected cost code's id is what goes out as cost_code_id; an empty string is sent
        // when nothing is selected.
        if (selectedCostCode != null)
            taxrateid = selectedCostCode.getCode_id();

        String itemAsignId = "";
        try {
            if (assignToContact != null) {
                itemAsignId = assignToContact.getUser_id();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        String applay_global_tax = "0";
        if (txtCheckBoxTax.isChecked()) {
            applay_global_tax = "1";
        }

        ArrayList<JsonObject> obj = new ArrayList<>();
        HashMap<String, String> requestMap = new HashMap<>();

        JsonObject jsonObject = new JsonObject();
        // A new item is sent with item_id "0"; an update sends the id from the launch extras.
        if (isUpdate) {
            jsonObject.addProperty("item_id", itemtId);
        } else {
            jsonObject.addProperty("item_id", "0");
        }
        String add_item_to_database = "0";
        if (CheckSaveAsItems.isChecked()) {
            add_item_to_database = "1";
        }
        // In fixed-amount mode the markup becomes the total cost in hundredths, for example 120
        // gives "12000.0". In percentage mode the typed markup text is sent as is.
        if (rbDoller.isChecked()) {
            double mark_up_1 = 0;
            try {
                mark_up_1 = Double.valueOf(total_cost.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            markup = String.valueOf(mark_up_1 * 100);
        }
        jsonObject.addProperty("directory_id", application.getUser_id());
        jsonObject.addProperty("subject", item);
        jsonObject.addProperty("quantity", "" + quantity);
        jsonObject.addProperty("unit", unit);
        jsonObject.addProperty("unit_cost", "" + mark_up_);
        jsonObject.addProperty("cost_code_id", taxrateid);
        jsonObject.addProperty("tax_id", "");
        jsonObject.addProperty("markup", markup);
        jsonObject.addProperty("total", total_);
        jsonObject.addProperty("description", description);
        jsonObject.addProperty("internal_notes", notes);
        jsonObject.addProperty("item_type", itemTypeId);
        jsonObject.addProperty("assigned_to", itemAsignId);
        jsonObject.addProperty("item_assigned_to", itemAsignId);
        jsonObject.addProperty("apply_global_tax", applay_global_tax);
        // A new item sends reference_item_id "0"; an existing one keeps its own reference id.
        jsonObject.addProperty("reference_item_id", contactData != null ? contactData.getReference_item_id() : "0");
        jsonObject.addProperty("is_single_item", "1");

        jsonObject.addProperty("company_id", application.getCompany_id());

        // The flag mirrors the toggle: "0" for a fixed amount and "1" for a percentage, matching
        // how updateView reads it back.
        if (rbDoller.isChecked()) {
            jsonObject.addProperty("is_markup_percentage", "0");
        } else {
            jsonObject.addProperty("is_markup_percentage", "1");
        }

        jsonObject.addProperty("add_item_to_database", add_item_to_database);


        obj.add(jsonObject);
        // The query map repeats the item id and user details and names the operation; project_id
        // is read straight from the intent again.
        requestMap.put("item_id", itemtId);
        requestMap.put("op", "update_project_budget_item");
        requestMap.put("project_id", getIntent().getStringExtra("project_id"));
        requestMap.put("is_single_item", "1");
        requestMap.put("directory_id", application.getUser_id());
        requestMap.put("user_id", application.getUser_id());
        requestMap.put("company_id", application.getCompany_id());


        // The progress dialog is stopped in both callbacks, so it never stays up after the call
        // ends.
        startprogressdialog();
        mAPIService.add_project_sov_items(requestMap, obj).enqueue(new Callback<ProjectSOVItemResponce>() {
            @Override
            public void onResponse(Call<ProjectSOVItemResponce> call, Response<ProjectSOVItemResponce> response) {
                stopprogressdialog();
                // An unsuccessful HTTP status or an empty body only stops the progress dialog;
                // nothing else is shown.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && !response.body().getData().isEmpty()) {
                        ContractorApplication.showToast(AddProjectEstimate.this, response.body().getMessage(), true);
                        // The caller gets back its own extras plus the first returned item under
                        // "data".
                        setResult(RESULT_OK, new Intent()
                                .putExtras(getIntent())
                                .putExtra("data", (Serializable) response.body().getData().get(0)));
                        finish();
                    } else {
                        // A reply without success, or with an empty data list, only shows the
                        // server message and keeps the form open.
                        ContractorApplication.showToast(AddProjectEstimate.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectSOVItemResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AddProjectEstimate.this, t);
            }
        });
    }

    /**
     * Keeps the mode-dependent layout, the markup label txtPer and the computed editTotal in step
     * with the inputs. Unparseable numbers count as 0 throughout. Called from every amount
     * watcher, the mode toggle and updateView.
     */
    public void markUpCalculation() {
        // Fixed-amount mode: the user types the full charge, and the markup percentage is derived
        // from it.
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint("Calculated MU");

            txtMarkUpLable.setText("Markup (The FULL amount you want to charge)");
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // With no total cost typed, the total is quantity times unit cost, for example 2 × 50
            // gives getRoundedValue(100.0). It is "0.00" when either input is blank.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                    String total = "0.00";
                    double value2 = 0;
                    try {
                        value2 = Double.parseDouble(editQuantity.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double value1 = 0;
                    try {
                        value1 = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        total = getRoundedValue(value1 * value2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(total);
                    txtPer.setText("");
                } else {
                    editTotal.setText("0.00");
                    txtPer.setText("");
                }
            } else {
                // With a total cost typed, the markup percent is (total cost − base) × 100 / base.
                // For example quantity 2, unit cost 50 and total cost 120 give base 100 and 20%.
                double value2 = 0;
                try {
                    value2 = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double value1 = 0;
                try {
                    value1 = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double total1 = value1 * value2;
                double value3 = 0;
                try {
                    value3 = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A zero base, from a zero or blank quantity or unit cost, skips the division and
                // shows no percentage with a total of "0.00".
                if (total1 != 0) {
                    double total = (value3 - total1) * 100 / total1;
                    String totalm = "0.00";
                    try {
                        totalm = sriteZeros(getRoundedValue(total));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String priceMarkup = totalm;
                    // Trailing zeros and then a bare trailing dot are stripped, so "20.50" shows
                    // as "20.5%" and "20.00" as "20%".
                    if (priceMarkup.contains(".")) {
                        priceMarkup = priceMarkup.replaceAll("0*$", "");
                        priceMarkup = priceMarkup.replaceAll("\\.$", "");
                    }
                    if (priceMarkup.isEmpty()) {
                        txtPer.setText("");
                    } else {
                        txtPer.setText(priceMarkup + "%");
                    }

                    String value = "0.00";
                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                        try {
                            value = getRoundedValue(total1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        editTotal.setText(value);
                    } else {
                        // The total shown is the typed total cost text itself.
                        editTotal.setText(editTotalCost.getText().toString().trim());
                    }
                } else {
                    txtPer.setText("");
                    editTotal.setText("0.00");
                }
            }

        } else {
            // Percentage mode: the total is the base plus markup percent of the base, and txtPer
            // shows the markup as a currency amount.
            inputLayoutTax.setHint("Calculated MU");
            txtMarkUpLable.setText("Markup");
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                double value2 = 0;
                try {
                    value2 = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double value1 = 0;
                try {
                    value1 = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double total1 = value1 * value2;
                // Markup text is checked before parsing; an empty markup leaves the total at the
                // base and clears the label.
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    double value3 = 0;
                    try {
                        value3 = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With quantity 2, unit cost 50 and markup 10, the base 100 grows to 110.
                    total1 = total1 + ((value3 * total1) / 100);

                    // Markup amount for the label is unit cost × markup × quantity / 100, which
                    // gives 10 for the same numbers.
                    double total = (value1 * value3 * value2) / 100;
                    String totalm = "0.00";

                    try {
                        totalm = getRoundedValue(total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Trailing zeros and a bare dot are stripped before the value is rounded again
                    // through the String form of getRoundedValue and prefixed with the currency
                    // sign.
                    if (totalm.contains(".")) {
                        totalm = totalm.replaceAll("0*$", "");
                        totalm = totalm.replaceAll("\\.$", "");
                    }
                    totalm = getRoundedValue(totalm);
                    String priceMarkup = currentCurrencySign + totalm;

                    txtPer.setText(priceMarkup);
                } else {
                    txtPer.setText("");
                }
                String mm = "0.00";
                try {
                    mm = getRoundedValue(total1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The total is the rounded base plus markup.
                editTotal.setText(mm);
            } else {
                // When quantity or unit cost is blank the total reads "0" and txtPer is left as it
                // was.
                editTotal.setText("0");
            }
        }
    }

    /**
     * Applies picker results. Request 251 is the assignee and request 300 the cost code; each is
     * applied only when the result code is 10.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 251) {
            if (resultCode == 10) {
                if (ConstantData.seletedHashMap.size() != 0) {
                    // The assignee is the first entry of the shared map; an empty map clears the
                    // assignee and the field.
                    for (String key : ConstantData.seletedHashMap.keySet()) {
                        assignToContact = ConstantData.seletedHashMap.get(key);
                        break;
                    }
                } else {
                    assignToContact = null;
                }
                if (assignToContact != null)
                    txtAssignedTo.setText(assignToContact.getDisplay_name());
                else
                    txtAssignedTo.setText("");
            }
        }
        if (requestCode == 300) {
            if (resultCode == 10) {

                // The picker returns a CodeCostData under "data". A null object or an empty code
                // id clears both the selection and the field; an empty code shows only the name.
                if (data.hasExtra("data")) {
                    selectedCostCode = (CodeCostData) data.getSerializableExtra("data");

                    if (selectedCostCode != null && !checkIdIsEmpty(selectedCostCode.getCode_id())) {

                        if (selectedCostCode.getCsi_code().isEmpty()) {
                            txtCostCode.setText(selectedCostCode.getCsi_name());
                        } else {
                            txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                        }
                    } else {
                        txtCostCode.setText("");
                        selectedCostCode = null;
                    }
                }
            }
        }
    }

    /**
     * Reports result code 1 only when isRecordAdded is set; otherwise the result stays as before,
     * which Android delivers as RESULT_CANCELED unless something else set it. Hides the keyboard
     * before finishing.
     */
    @Override
    public void onBackPressed() {
        if (isRecordAdded) {
            setResult(1);
        }
        hideSoftKeyboard(AddProjectEstimate.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The static handle is cleared only if it still points at this instance, so a newer
        // instance that already replaced it is not wiped.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }
}
