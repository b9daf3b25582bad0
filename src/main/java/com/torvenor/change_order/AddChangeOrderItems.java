/*
 * Runs an Android screen that adds or edits a single change order item, computes its total and
 * markup as the user types, and sends the item back to the caller or saves it through the API.
 * onCreate reads the launch extras and builds the views in initView. When editing, it fills the
 * form from the passed ChangeOrderItemsData in updateView. The text watchers and the markup toggle
 * call markUpCalculation on each change. The save buttons call AddContact, which builds one JSON
 * item with money in cents and then either returns the edited object directly (isNew) or posts it
 * and returns the server's rows with result code 3.
 */
package com.torvenor.change_order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.ItemDeleteHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.TextInputLayoutCustom;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.ChangeOrderItemResponse;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.Event_types;
import com.torvenor.model.Settings;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddChangeOrderItems extends BaseActivity {
    /**
     * Chosen assignee: filled from the edited item in updateView or from the directory picker's
     * shared map, cleared after a "save and add new", and read by AddContact.
     */
    public Employee assignToContact = null;
    /**
     * Chosen cost code, or null when none is picked; AddContact sends "0" as cost_code_id when it
     * is null.
     */
    public CodeCostData selectedCostCode;
    /**
     * Items the server returned for earlier saves made with "save and add new"; onBackPressed and
     * a final add both hand the whole list back to the caller.
     */
    public ArrayList<ChangeOrderItemsData> changeOrderItemsDataArrayList = new ArrayList<>();
    Settings loginUserSetting;
    /**
     * contactId holds the "estimate_id" extra and is sent as change_order_id; itemtId holds the
     * "item_id" extra and is used only for updates.
     */
    String contactId = "", itemtId = "", whichScreen = "";
    boolean isUpdate = false;
    /**
     * Set from the "preview" extra; in updateView a false value makes the form read-only with a
     * Close button, and a true value leaves it editable.
     */
    boolean isPrevie = false;
    User loginUserData;
    Spinner spinnerItemType;
    ArrayAdapter<Event_types> dataAdapter;
    LinearLayout layoutMarkUp, layoutTotalCost, ll_source;
    TextView txtMarkUpLable, textTitle, txtType, cancelbutton, okbutton, saveAddNewBtn, txtPer, tv_delete_item;
    CustomEditText editSubject, editQuantity, editUnit, EditUnitCost, editMarkup, editdesc, editInternalNote, editTotalCost, txtCostCode, editTotal, txtAssignedTo, txtSource;
    ArrayList<Event_types> itemTypeArray;
    LanguageHelper languageHelper;
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer;
    private CustomLanguageRadioButton rbDoller;
    private CheckBox txtCheckBoxTax, CheckSaveAsItems;
    /**
     * Item being edited, passed as the "data" extra; null when adding, so every use outside
     * updateView is guarded or wrapped in try.
     */
    ChangeOrderItemsData contactData;
    NestedScrollView scrollview;
    boolean onClick = false;
    long ClickTime = 900;
    /**
     * When true, AddContact writes the edits into contactData and returns it without calling the
     * API.
     */
    boolean isNew = false;
    /**
     * Id of the selected item type from the spinner, sent as item_type.
     */
    String itemTypeId = "";
    String project_id = "";
    String arrayType = "";

    private APIService mAPIService;
    String projectId = "";
    /**
     * Row index in the caller's list, echoed back in every result so the caller can replace or
     * remove that row.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each extra below is read in its own try, so one failure does not stop the others from
        // being read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_order);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(this, getClass());
        try {
            // A failure here leaves loginUserSetting null, and the percent-mode markup label in
            // markUpCalculation reads its currency.
            loginUserSetting = application.getUserSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The arrow icon views must exist before initView and updateView change their visibility.
        findViewsArrow();
        // initView sets the save-as-item checkbox tag to 0, and the "cor" branch below overwrites
        // it with 1, so this call must come before the extras are read.
        initView();
        showArrowIcon();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                contactId = bundle.getString("estimate_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                itemtId = bundle.getString("item_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                projectId = bundle.getString("project_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                whichScreen = bundle.getString("whichScreen");
                // In the change order request flow, tag 1 hides the save-as-item checkbox for good
                // and stops AddContact from sending add_item_to_database.
                if (whichScreen != null && whichScreen.equalsIgnoreCase("cor")) {
                    textTitle.setText(languageHelper.getStringFromString("Add Change Order Request Item"));
                    CheckSaveAsItems.setTag(1);
                    CheckSaveAsItems.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                isPrevie = bundle.getBoolean("preview");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isUpdate = bundle.getBoolean("update");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isNew = bundle.getBoolean("isNew");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                position = bundle.getInt("position", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                project_id = bundle.getString("project_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                arrayType = bundle.getString("arrayType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The toggle is set to percent before updateView runs. Its change listener clears the
        // markup fields, so this must happen before any values are filled in.
        rbPer.setChecked(true);
        if (isUpdate) {
            if (getIntent().hasExtra("data")) {
                // updateView reads contactData without a null check, so an update launch is
                // expected to carry the "data" extra.
                contactData = (ChangeOrderItemsData) getIntent().getSerializableExtra("data");
            }
            updateView();
            textTitle.setText(languageHelper.getStringFromId(R.string.txt_item_details));
        } else {
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateView() {
        editSubject.setText(contactData.getSubject());
        editUnit.setText(contactData.getUnit());
        // The stored markup "0" is shown as an empty field, so the user sees a blank instead of a
        // zero.
        editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());

        // Rebuilds a CodeCostData from the item's flat cost code fields, so that saving without
        // opening the picker keeps the same code. The label is "name (code)", or only the name
        // when the code is empty.
        if (!checkIdIsEmpty(contactData.getCost_code_id())) {
            selectedCostCode = new CodeCostData();
            selectedCostCode.setCode_id(contactData.getCost_code_id());
            selectedCostCode.setCsi_name(contactData.getCost_code_name());
            selectedCostCode.setCsi_code(contactData.getCost_code());
            if (checkIsEmpty(contactData.getCost_code())) {
                txtCostCode.setText(contactData.getCost_code_name());
            } else {
                txtCostCode.setText(contactData.getCost_code_name() + " (" + contactData.getCost_code() + ")");
            }
        }
        // Rebuilds the assignee the same way, so the directory picker opens with this person
        // preselected and AddContact sends the same ids.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
            txtAssignedTo.setText(contactData.getAssignee_name());
        }
        // The source line appears only for items that came from a change order request: new ones
        // show the company order id and line number, and saved ones show the linked request and
        // item ids.
        if (contactData != null && contactData.getSource().equalsIgnoreCase("cor") && (contactData.isNew() || (!contactData.getCor_item_id().isEmpty() && !contactData.getCor_item_id().equalsIgnoreCase("0")))) {
            ll_source.setVisibility(View.VISIBLE);
            if (contactData.isNew()) {
                txtSource.setText("COR #" + contactData.getCompany_order_id() + " Item # " + contactData.getOrder_item_no());
            } else {
                txtSource.setText("COR #" + contactData.getCor_change_order_id() + ": Item # " + contactData.getCor_i_id());
            }
        } else {
            ll_source.setVisibility(View.GONE);
        }

        editQuantity.setText(contactData.getQuantity());
        try {
            // Maps the stored item type id to a fixed spinner position; any other value, including
            // an empty one, selects position 0, which the spinner listener treats as no type.
            switch (contactData.getItem_type()) {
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
        // A flag of "1" or empty means percent markup. Any other value switches to the currency
        // mode, where the stored markup is the full charged amount in cents. For example, 15000
        // becomes 150 and is shown as "150" without decimals, and 1234 becomes 12.34 and is shown
        // through getRoundedValue.
        if (contactData.getIs_markup_percentage().equalsIgnoreCase("1")) {
            rbPer.setChecked(true);
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        } else if (contactData.getIs_markup_percentage().equalsIgnoreCase("")) {
            rbPer.setChecked(true);
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        } else {
            // rbDoller is checked before editTotalCost is filled because the toggle listener
            // clears editTotalCost; the reverse order would wipe the loaded value.
            rbDoller.setChecked(true);
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            double markupDouble = 0;
            try {
                markupDouble = Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String price = "0";
            try {
                markupDouble = markupDouble / 100;
                price = markupDouble == (int) markupDouble ? String.valueOf((int) markupDouble) : getRoundedValue(markupDouble);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            editTotalCost.setText(price);
        }
        // Discount items may have a negative unit cost, so they get the filter variant that allows
        // a minus sign.
        if (contactData.getIs_discount_item().equalsIgnoreCase("1")) {
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        } else {
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        }
        // The unit cost is stored in cents and shown in currency units, so 1250 is shown as 12.50.
        // An unparsable value stays 0 and is shown that way.
        double unit_cost = 0;
        try {
            unit_cost = Double.parseDouble(contactData.getUnit_cost());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String amount = "0.00";
        try {
            unit_cost = (float) unit_cost / 100;
            amount = getRoundedValue(unit_cost);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        EditUnitCost.setText(amount);

        txtCheckBoxTax.setChecked(contactData.getApply_global_tax().equalsIgnoreCase("1"));
        // Recomputes the total and markup display once all inputs are loaded, because the watchers
        // fired while the fields were only partly filled.
        markUpCalculation();
        // A false preview flag locks every input, hides both save buttons, lets a touch outside
        // close the screen, and swaps the toggle drawables to their grey variants.
        if (!isPrevie) {
            editSubject.setEnabled(false);
            editQuantity.setEnabled(false);
            editUnit.setEnabled(false);
            spinnerItemType.setEnabled(false);
            txtType.setEnabled(false);
            txtAssignedTo.setEnabled(false);
            EditUnitCost.setEnabled(false);
            editMarkup.setEnabled(false);
            editdesc.setEnabled(false);
            editInternalNote.setEnabled(false);
            okbutton.setVisibility(View.GONE);
            txtCostCode.setEnabled(false);
            saveAddNewBtn.setVisibility(View.GONE);
            cancelbutton.setText(getString(R.string.txt_close));
            rgMarkupToggal.setEnabled(false);
            rbPer.setEnabled(false);
            rbDoller.setEnabled(false);
            editTotalCost.setEnabled(false);
            txtCheckBoxTax.setEnabled(false);
            hideArrowIcon();
            setFinishOnTouchOutside(true);
            rgMarkupToggal.setBackground(getResources().getDrawable(R.drawable.control_switch_background_border_gry));
            rbPer.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_middle_gry));
            rbDoller.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_gry));
        } else {

            try {
                // Items linked to a reference item keep their type fixed, so the type picker and
                // its arrow are turned off for them.
                if (checkIdIsEmpty(contactData.getReference_item_id())) {
                    txtType.setEnabled(true);
                    iv_arrow1.setVisibility(View.VISIBLE);
                } else {
                    txtType.setEnabled(false);
                    iv_arrow1.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isUpdate) {
                saveAddNewBtn.setVisibility(View.VISIBLE);
                tv_delete_item.setVisibility(View.GONE);
            } else {
                saveAddNewBtn.setVisibility(View.GONE);
                tv_delete_item.setVisibility(View.VISIBLE);
            }
        }

        // Only when the checkbox is still active (tag 0): a linked item that is already on the
        // database shows the box checked and locked, other linked items hide it, and unlinked
        // items show it with the stored flag.
        if (contactData != null && CheckSaveAsItems.getTag().equals(0)) {
            if (!checkIdIsEmpty(contactData.getReference_item_id())) {
                CheckSaveAsItems.setVisibility(View.GONE);
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                    CheckSaveAsItems.setEnabled(false);
                    CheckSaveAsItems.setVisibility(View.VISIBLE);
                }
            } else {
                CheckSaveAsItems.setVisibility(View.VISIBLE);
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        okbutton = findViewById(R.id.SaveBtn);
        textTitle = findViewById(R.id.textTitle);
        cancelbutton = findViewById(R.id.cancel);
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        ll_source = findViewById(R.id.ll_source);
        txtSource = findViewById(R.id.txtSource);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        CheckSaveAsItems = findViewById(R.id.CheckSaveAsItems);
        // The save-as-item box can only be toggled when isDatabaseItemAccess allows it, and tag 0
        // marks it as active for the later checks.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        CheckSaveAsItems.setTag(0);
        txtCheckBoxTax.setVisibility(View.VISIBLE);
        txtType = findViewById(R.id.txtType);
        editSubject = findViewById(R.id.editSubject);
        editQuantity = findViewById(R.id.editQuantity);
        editUnit = findViewById(R.id.editUnit);
        EditUnitCost = findViewById(R.id.EditUnitCost);
        editMarkup = findViewById(R.id.editMarkup);
        editdesc = findViewById(R.id.editdesc);
        editInternalNote = findViewById(R.id.editInternalNote);
        spinnerItemType = findViewById(R.id.spinnerItemType);
        editTotal = findViewById(R.id.editTotal);
        txtCostCode = findViewById(R.id.txtCostCode);
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);

        editTotalCost = findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        scrollview = findViewById(R.id.scrollview);
        // Quantity accepts a minus sign and two decimals; unit cost and total cost use the filters
        // without a minus until updateView picks one for discount items.
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2_minus});
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});

        // Scrolling clears the onClick flag.
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onClick = false;
        });
        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);

        // Switching between percent and currency markup clears all three markup fields, so a value
        // entered in one mode is never read in the other. It then recomputes and swaps the text
        // colours so the selected side shows white.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, i) -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            editTotalCost.setText("");
            editMarkup.setText("");
            txtPer.setText("");
            markUpCalculation();
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
            } else {
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
            }
        });

        txtAssignedTo.setOnClickListener(v -> {
            // isBaseOpen stops a second picker from opening on a double tap while one is already
            // starting.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                if (assignToContact != null) {
                    // The current assignee is keyed by contact id, or by user id when the contact
                    // id is empty. It is passed through the static ConstantData map, which
                    // onActivityResult reads back under request code 251.
                    seletedHashMap.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                }
                ConstantData.seletedHashMap = seletedHashMap;
                Intent i1 = new Intent(AddChangeOrderItems.this, SelectDirectory.class);
                i1.putExtra("additionalContect", true);
                i1.putExtra("selectedSpiner", "billdTo");
                i1.putExtra("isEdit", true);

                // The project id narrows the directory to that project; without one the project
                // filter is hidden.
                if (projectId != null && !projectId.equalsIgnoreCase("")) {
                    i1.putExtra("isProjectVisible", true);
                    i1.putExtra("project_id", projectId);
                } else {
                    i1.putExtra("isProjectVisible", false);
                    i1.putExtra("project_id", "");
                }
                startActivityForResult(i1, 251);
            }
        });
        txtType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            spinnerItemType.performClick();
        });

        // Both save buttons are disabled before the request so a second tap cannot post a
        // duplicate item. AddContact or its callbacks turn them back on.
        saveAddNewBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            if (editSubject.getText().toString().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddChangeOrderItems.this, "Please Enter Item Name", false);
            } else {
                saveAddNewBtn.setClickable(false);
                saveAddNewBtn.setEnabled(false);
                okbutton.setEnabled(false);
                okbutton.setClickable(false);
                AddContact(true);
            }
        });
        txtCheckBoxTax.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
        });
        CheckSaveAsItems.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
        });
        // Bounds the typed markup percentage with InputFilterMinMax2 set to 0 and 100.
        editMarkup.setFilters(new InputFilter[]{new InputFilterMinMax2(0, 100)});

        // Quantity, unit cost, markup and total cost each recompute on every keystroke, so the
        // Total field always follows the current inputs.
        editQuantity.addTextChangedListener(new TextWatcher() {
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

        txtCostCode.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddChangeOrderItems.this);
                Intent intent = new Intent(AddChangeOrderItems.this, CostCodeDialog.class);
                intent.putExtra("whichScreen", "changeOrderItems");
                try {
                    // Passes the edited item's cost code to the dialog; when adding, contactData
                    // is null and the try skips these extras.
                    intent.putExtra("prepareId", contactData.getCost_code_id());
                    intent.putExtra("addedBy", contactData.getCost_code_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(intent, 300);
            }
        });

        // The adapter overrides both views to show each Event_types value as the label, and drops
        // the bold style from the drop-down rows.
        itemTypeArray = new Utility().getItemType(AddChangeOrderItems.this);

        dataAdapter = new ArrayAdapter<Event_types>(AddChangeOrderItems.this,
                R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());
                ((TextView) v).setTypeface(null, Typeface.NORMAL);
                return v;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);

        spinnerItemType.setAdapter(dataAdapter);

        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Position 0 is the empty choice and clears the label. Any other position names
                // the type and retitles the save-as-item box with the type's name. The box is
                // shown only while the type is editable and the box is active, and hidden again on
                // position 0 when the type is editable.
                itemTypeId = itemTypeArray.get(position).getId();
                if (position == 0) {
                    txtType.setText("");
                } else {
                    txtType.setText(itemTypeArray.get(position).getValue());
                }
                if (position != 0) {
                    txtType.setText(itemTypeArray.get(position).getValue());
                    if (txtType.isEnabled() && CheckSaveAsItems.getTag().equals(0)) {
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    }
                    CheckSaveAsItems.setText(String.format(getString(R.string.formatter_add_purchase_order), itemTypeArray.get(position).getValue()));
                } else {
                    txtType.setText("");
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        okbutton.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            if (editSubject.getText().toString().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddChangeOrderItems.this, "Please Enter Item Name", false);
            } else {
                saveAddNewBtn.setClickable(false);
                saveAddNewBtn.setEnabled(false);
                okbutton.setEnabled(false);
                okbutton.setClickable(false);
                AddContact(false);
            }
        });

        cancelbutton.setOnClickListener(v -> {
            onBackPressed();
        });
        // Uses the account currency sign on the toggle and the Total hint, and falls back to "$"
        // and a plain "Total" when the sign is empty.
        try {
            if (!currentCurrencySign.equalsIgnoreCase("")) {
                rbDoller.setText(currentCurrencySign);
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
            } else {
                rbDoller.setText("$");
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deletion goes through ItemDeleteHandler; its callback returns the row position with
        // DELETED_SUCCESS so the caller can remove that row, keeping the caller's "key" if one was
        // given.
        tv_delete_item.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            if (!isBaseOpen) {
                if (contactData != null) {
                    isBaseOpen = true;
                    ItemDeleteHandler.deleteChangeOrderItem(this, contactData, response -> {
                        Intent intent1 = new Intent().putExtra("position", position).putExtra("isAPICall", true);
                        if (getIntent().hasExtra("key")) {
                            intent1.putExtra("key", getIntent().getStringExtra("key"));
                        }
                        setResult(ResultCodes.DELETED_SUCCESS, intent1);
                        finish();
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 251:
                // The directory returns its choice through ConstantData.seletedHashMap rather than
                // the intent. Only the first entry is used, an empty map clears the assignee, and
                // the map is reset afterwards so no selection carries over to another screen.
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String obj : ConstantData.seletedHashMap.keySet()) {
                                assignToContact = ConstantData.seletedHashMap.get(obj);
                                break;
                            }
                        } else {
                            assignToContact = null;
                            txtAssignedTo.setText("");
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        if (assignToContact != null) {
                            txtAssignedTo.setText(assignToContact.getDisplay_name());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 300:
                if (resultCode == 10) {
                    // The cost code dialog returns the chosen CodeCostData in "data"; a result
                    // with no code id clears the field and the selection.
                    if (data != null && data.hasExtra("data")) {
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
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        // Items already saved with "save and add new" are returned with code 3 even when the user
        // leaves, so the caller still shows them.
        if (changeOrderItemsDataArrayList.isEmpty()) {
            finish();
        } else {
            Intent intent1 = new Intent();
            intent1.putExtra("data", changeOrderItemsDataArrayList);
            setResult(3, intent1);
            finish();
        }
    }

    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                // Each step has its own try, so a missing input manager only logs instead of
                // reaching the outer handler.
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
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

    @SuppressLint("SetTextI18n")
    public void markUpCalculation() {
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // Currency mode with a charged total: the percent is derived as (total minus qty times
            // unit cost) times 100, divided by qty times unit cost. For example, qty 2, unit cost
            // 50 and total 150 give (150 minus 100) times 100 divided by 100, which is 50, shown
            // as "50%".
            if (!editTotalCost.getText().toString().equalsIgnoreCase("") && !editTotalCost.getText().toString().equalsIgnoreCase("0")) {
                double qty = 0, amount = 0, totalCostValue = 0;
                //total Cost
                try {
                    qty = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    amount = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                amount = amount * qty;
                //markup %
                try {
                    totalCostValue = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String perValue = "0.00";
                // With a zero quantity no percent is derived; the label is cleared and the total
                // shows 0.00.
                if (qty != 0) {
                    try {
                        perValue = getRoundedValue((((totalCostValue - amount) * 100) / amount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Trailing zeros are trimmed and then a bare trailing dot, so "50.00" becomes
                    // "50" and "12.50" becomes "12.5".
                    if (perValue.contains(".")) {
                        perValue = perValue.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(perValue.isEmpty() ? "" : perValue + "%");
                    //total
                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                        String totalPrice = "0.00";
                        try {
                            totalPrice = getRoundedValue(amount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        editTotal.setText(totalPrice);
                    } else {
                        editTotal.setText(editTotalCost.getText().toString().trim());
                    }
                } else {
                    txtPer.setText("");
                    editTotal.setText("0.00");
                }
            } else {
                // With no charged total yet, Total is just quantity times unit cost, and it stays
                // blank until both are entered.
                if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                    double qty = 0, amount = 0;
                    //total Cost
                    try {
                        qty = Double.parseDouble(editQuantity.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        amount = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    amount = qty * amount;
                    String totalPrice = "0.00";
                    try {
                        totalPrice = getRoundedValue(amount);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    editTotal.setText(totalPrice);
                    txtPer.setText("");
                } else {
                    editTotal.setText("");
                    txtPer.setText("");
                }
            }
        } else {
            // Percent mode: Total is qty times unit cost times (1 plus markup divided by 100), and
            // the label shows the markup amount alone. For example, qty 2, unit cost 50 and markup
            // 10 give a total of 110 and a markup of 10. The label is prefixed with the currency
            // from loginUserSetting.
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                double qty = 0, unitCost = 0;

                try {
                    qty = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double amount = qty * unitCost;

                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    double markPer = 0, markValue = 0;
                    try {
                        markPer = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    amount = amount + (amount * markPer) / 100;

                    markValue = (unitCost * markPer * qty) / 100;

                    String perValue = "0.00";
                    try {
                        perValue = getRoundedValue(markValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (perValue.contains(".")) {
                        perValue = perValue.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(loginUserSetting.getCurrency() + perValue);
                } else {
                    txtPer.setText("");
                }
                String totalPrice = "0.00";
                try {
                    totalPrice = getRoundedValue(amount);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                editTotal.setText(totalPrice);
            } else {
                editTotal.setText("");
            }
        }
    }

    /**
     * Builds the item payload from the form, with unit cost, total and currency-mode markup
     * converted to whole cents. A new local item (isNew) is written into contactData and returned
     * at once. Any other item is posted as a single-item add or update, and the buttons are
     * re-enabled on every path that does not close the screen.
     */
    public void AddContact(boolean isAdd_new) {
        hideSoftKeyboardRunnable(AddChangeOrderItems.this);
        String txtqty = editQuantity.getText().toString().trim();
        String txtUnit = editUnit.getText().toString().trim();
        String change_order_id = contactId;
        String txtdesc = editdesc.getText().toString().trim();
        String txtIn_Note = editInternalNote.getText().toString().trim();
        String txtSubject = editSubject.getText().toString().trim();
        String txtUnitCost = EditUnitCost.getText().toString().trim();
        String txtMarkup = editMarkup.getText().toString().trim();
        String txtMarktotal = editTotalCost.getText().toString().trim();
        String total = "";
        // A lone "-" passes the quantity filter but is not a number, so it is rejected here; a
        // lone "." unit cost is rejected the same way.
        if (txtqty.trim().equalsIgnoreCase("-")) {
            ContractorApplication.showToast(AddChangeOrderItems.this, "Please enter valid Quantity", false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }
        if (txtUnitCost.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddChangeOrderItems.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }
        // Converts to cents, rounding toward positive infinity: "12.345" becomes 1234.5 and then
        // 1235, and "12.50" becomes 1250. An empty or unparsable field throws and sends an empty
        // unit_cost.
        try {
            String unit_cost_value = txtUnitCost;
            BigDecimal res = new BigDecimal(unit_cost_value).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            String total_price2 = "";
            if (!checkIdIsEmpty(res.toString())) {
                total_price2 = res.toString();
            }
            txtUnitCost = total_price2;
        } catch (Exception ex) {
            ex.printStackTrace();
            txtUnitCost = "";
        }

        // Total comes from the computed Total field, not from the inputs, and goes through the
        // same cent conversion. When that field is blank, total stays an empty string.
        try {
            String unit_cost_value = editTotal.getText().toString().trim();
            BigDecimal res = new BigDecimal(unit_cost_value).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            String total_price2 = "";
            if (!checkIdIsEmpty(res.toString())) {
                total_price2 = res.toString();
            }
            total = total_price2;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String costCodeId = "0";
        String costCodeName = "";
        if (selectedCostCode != null) {
            costCodeId = selectedCostCode.getCode_id();
            costCodeName = selectedCostCode.getCsi_name();
        }

        String assignedTo = "", assignee_name = "", assigned_to_contact_id = "";

        try {
            if (assignToContact != null) {
                assignedTo = assignToContact.getUser_id();
                assignee_name = assignToContact.getDisplay_name();
                assigned_to_contact_id = assignToContact.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String addItemToDatabase = "0";
        if (CheckSaveAsItems.isChecked()) {
            addItemToDatabase = "1";
        } else {
            addItemToDatabase = "0";
        }

        // In currency mode the markup sent is the full charged amount in cents, so 150 becomes
        // 15000. If that field is blank the conversion throws and the markup text, cleared by the
        // toggle, is sent instead.
        if (rbDoller.isChecked()) {
            try {
                String total_field_val = txtMarktotal;
                BigDecimal res = new BigDecimal(total_field_val).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                String total_price5 = txtMarkup;
                if (!checkIdIsEmpty(res.toString())) {
                    total_price5 = res.toString();
                }
                txtMarkup = total_price5;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        ArrayList<JsonObject> jsonObjectArrayList = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        JsonObject obj = new JsonObject();
        if (isUpdate) {
            obj.addProperty("item_id", itemtId);
        } else {
            obj.addProperty("item_id", "0");
        }
        String apply_global_tax = "0";
        if (txtCheckBoxTax.isChecked()) {
            apply_global_tax = "1";
        }
        obj.addProperty("subject", txtSubject);
        obj.addProperty("quantity", "" + txtqty);
        obj.addProperty("unit", txtUnit);
        obj.addProperty("unit_cost", "" + txtUnitCost);
        obj.addProperty("cost_code_id", costCodeId);
        obj.addProperty("markup", txtMarkup);
        obj.addProperty("total", total);
        obj.addProperty("description", txtdesc);
        obj.addProperty("internal_notes", txtIn_Note);
        obj.addProperty("item_type", itemTypeId);
        obj.addProperty("assigned_to", assignedTo);
        obj.addProperty("assigned_to_contact_id", assigned_to_contact_id);
        obj.addProperty("reference_item_id", "");
        obj.addProperty("apply_global_tax", apply_global_tax);

        // add_item_to_database is sent only while the checkbox is active (tag 0); on the change
        // order request screen it is left out.
        if (CheckSaveAsItems.getTag().equals(0)) {
            obj.addProperty("add_item_to_database", addItemToDatabase);
        }
        if (rbDoller.isChecked()) {
            obj.addProperty("is_markup_percentage", "0");
        } else {
            obj.addProperty("is_markup_percentage", "1");
        }

        // When updating from the "co" screen, fields the form does not edit are copied from the
        // loaded item, so the update keeps its link, discount flag and type metadata.
        if (isUpdate && whichScreen.equalsIgnoreCase("co")) {
            obj.addProperty("change_order_id", contactData.getChange_order_id());
            obj.addProperty("reference_item_id", contactData.getReference_item_id());
            obj.addProperty("markup_amount", "");
            obj.addProperty("is_discount_item", contactData.getIs_discount_item());
            obj.addProperty("source", "");
            obj.addProperty("cor_item_id", contactData.getCor_item_id());
            obj.addProperty("item_type_display_name", contactData.getItem_type_display_name());
            obj.addProperty("item_type_key", contactData.getItem_type_key());
            obj.addProperty("item_type_name", contactData.getItem_type_name());
            obj.addProperty("order_item_no", contactData.getOrder_item_no());
            obj.addProperty("parent_item_id", contactData.getParent_item_id());
            obj.addProperty("order_item_no", contactData.getOrder_item_no());
        }
        // contactData is null when adding, so these two properties are then skipped through the
        // caught exception.
        try {
            obj.addProperty("contractor_contact_id", contactData.getContractor_contact_id());
            obj.addProperty("contractor_id", contactData.getContractor_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonObjectArrayList.add(obj);

        // Items that are not yet saved are edited in place and returned with their position for
        // the caller to store. A missing contactData just closes the screen.
        if (isNew) {
            if (contactData == null) {
                finish();
                return;
            }
            contactData.setReference_item_id(contactData.getReference_item_id());
            contactData.setNew(true);
            contactData.setSubject(txtSubject);
            contactData.setQuantity("" + txtqty);
            contactData.setUnit(txtUnit);
            contactData.setUnit_cost("" + txtUnitCost);
            contactData.setCost_code_id(costCodeId);
            contactData.setMarkup(txtMarkup);
            contactData.setApply_global_tax(apply_global_tax);
            contactData.setDescription(txtdesc);
            contactData.setInternal_notes(txtIn_Note);
            contactData.setCost_code_name(costCodeName);
            contactData.setAssigned_to(assignedTo);
            contactData.setAssigned_to_contact_id(assigned_to_contact_id);
            contactData.setAssignee_name(assignee_name);
            contactData.setItem_id(contactData.getItem_id());
            if (CheckSaveAsItems.getTag().equals(0)) {
                contactData.setItem_on_database(addItemToDatabase);
            }
            contactData.setItem_type(itemTypeId);
            contactData.setTotal("" + total);

            if (isUpdate && whichScreen.equalsIgnoreCase("co")) {
                contactData.setSource("");
                contactData.setMarkup_amount("");
            }
            if (rbDoller.isChecked()) {
                contactData.setIs_markup_percentage("0");
            } else {
                contactData.setIs_markup_percentage("1");
            }
            // Keeps the raw charged total text next to the cent value in markup so the item can be
            // shown again without converting back.
            contactData.setTotalcost(txtMarktotal);
            hideSoftKeyboard();
            Intent intent1 = new Intent()
                    .putExtra("position", position)
                    .putExtra("data", contactData);
            if (getIntent().hasExtra("key")) {
                intent1.putExtra("key", getIntent().getStringExtra("key"));
            }
            setResult(3, intent1);
            finish();
        } else {
            if (contactData != null) {
                obj.addProperty("hidden_markup", contactData.getHidden_markup());
            }
            // The op field picks add or update, and is_single_item marks the JSON list as holding
            // one item.
            if (isUpdate) {
                params.put("item_id", itemtId);
                params.put("change_order_id", change_order_id);
                params.put("op", "update_change_order_item");
            } else {
                params.put("change_order_id", change_order_id);
                params.put("op", "add_change_order_item");
            }
            params.put("company_id", loginUserData.getCompany_id());
            params.put("user_id", loginUserData.getUser_id());
            params.put("is_single_item", "1");
            startprogressdialog();
            mAPIService.add_discount_cor(params, jsonObjectArrayList).enqueue(new Callback<ChangeOrderItemResponse>() {
                @Override
                public void onResponse(@NonNull Call<ChangeOrderItemResponse> call, @NonNull Response<ChangeOrderItemResponse> response) {
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setEnabled(true);
                    okbutton.setClickable(true);
                    stopprogressdialog();
                    // A non-success response or empty data only re-enables the buttons and keeps
                    // the form, with no message.
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")
                                && response.body().getData() != null && !response.body().getData().isEmpty()) {
                            ContractorApplication.showToast(AddChangeOrderItems.this, response.body().getMessage(), true);
                            // "Save and add new" stores the returned rows and clears every input,
                            // selection and checkbox for the next entry while the screen stays
                            // open.
                            if (isAdd_new) {
                                changeOrderItemsDataArrayList.addAll(response.body().getData());
                                editSubject.setText("");
                                editQuantity.setText("");
                                editUnit.setText("");
                                EditUnitCost.setText("");
                                editMarkup.setText("");
                                editdesc.setText("");
                                editInternalNote.setText("");
                                txtCostCode.setText("");
                                editTotal.setText("");
                                EditUnitCost.setText("");
                                txtPer.setText("");
                                txtAssignedTo.setText("");
                                editTotalCost.setText("");
                                spinnerItemType.setSelection(0);
                                assignToContact = null;
                                selectedCostCode = null;
                                CheckSaveAsItems.setChecked(false);
                                txtCheckBoxTax.setChecked(false);
                            } else {
                                Intent intent1 = new Intent();
                                // A plain update returns only the first returned row with its
                                // position; a plain add appends that row to any earlier ones and
                                // returns the whole list.
                                if (isUpdate) {
                                    intent1.putExtra("position", position);
                                    intent1.putExtra("isAPICall", true);
                                    try {
                                        intent1.putExtra("data", response.body().getData().get(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    changeOrderItemsDataArrayList.add(response.body().getData().get(0));
                                    intent1.putExtra("data", changeOrderItemsDataArrayList).putExtra("isAPICall", true);
                                }
                                if (getIntent().hasExtra("key")) {
                                    intent1.putExtra("key", getIntent().getStringExtra("key"));
                                }
                                setResult(3, intent1);
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChangeOrderItemResponse> call, @NonNull Throwable t) {
                    // Network failure re-enables the buttons and shows the error, so the user can
                    // retry with the form unchanged.
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setEnabled(true);
                    okbutton.setClickable(true);
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(AddChangeOrderItems.this, t);
                }
            });
        }
    }
}
