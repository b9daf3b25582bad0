/*
 * Shows a form for adding, editing or viewing one service ticket item, and either saves it through
 * the API or hands it back to the caller. onCreate reads the launch extras and binds the views in
 * initView. For an update it also fills them from the shared item in ConstantData through
 * updateView. Every edit to quantity, unit cost, markup or total amount reruns markUpCalculation,
 * which keeps the Total field and the markup label in step with the selected percent or amount
 * mode. AddContact turns the form into a JSON item, with money scaled to hundredths, then either
 * patches the shared item locally or posts it, and reports the outcome through setResult. The
 * assignee and cost code pickers return their choice through onActivityResult; the assignee comes
 * back through the shared selected map.
 */
package com.torvenor.dialog_activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;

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
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.Event_types;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.ServiceTicketsAddItemResponce;
import com.torvenor.model.Settings;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity and uses inherited members such as application, isBaseOpen,
 * currentCurrencySign and the rounding, id check and keyboard helpers throughout.
 */
public class AddItemServiceTicket extends BaseActivity {
    Spinner spinnerItemType;
    User loginUserData;
    Settings loginUserSetting;
    private APIService mAPIService;
    CustomEditText editSubject, editQuantity, editMarkup, editInternalNote;
    TextView txtType, tv_delete_item, textTitle, txtMarkUpLable;
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;

    TextView okbutton, cancelbutton, saveAddNewBtn;
    CustomEditText txtAssignedTo, editUnit, EditUnitCost, editdesc, editTotal, txtCostCode;
    LinearLayout layoutMarkUp, layoutTotalCost;
    TextView txtPer;
    /**
     * Chosen assignee. Null means unassigned, and AddContact then sends empty assignee fields.
     * updateView rebuilds it from the loaded item, and the directory picker result replaces it.
     */
    public Employee assignToContact = null;
    /**
     * Index of the item in the caller's list. It is echoed back in results so the caller can
     * replace or remove that row, and it defaults to 0.
     */
    int position;
    /**
     * contactId holds the service ticket id from the extras, and itemtId holds the item id sent
     * when updating. Either becomes null if its key is absent from a present bundle.
     */
    String contactId = "", itemtId = "";
    /**
     * isUpdate loads the shared item for editing. isNew makes AddContact patch that item locally
     * instead of calling the API.
     */
    boolean isUpdate = false, isNew = false;
    /**
     * Item being edited, taken from ConstantData only when the update flag is set. It is null when
     * adding, and several handlers branch on that.
     */
    ServiceTicketItemData contactData;
    CheckBox txtCheckBoxTax;
    /**
     * Cost code sent as cost_code_id. updateView seeds it with only the stored id, and the cost
     * code picker replaces or clears it.
     */
    public CodeCostData selectedCostCode;
    CustomEditText editTotalCost;
    /**
     * Items saved with save-and-new collect here. onBackPressed returns them, and a plain add
     * returns them together with the new item.
     */
    ArrayList<ServiceTicketItemData> serviceTicketItemData = new ArrayList<>();
    /**
     * When false on an update, updateView makes the whole form read-only; when true the form stays
     * editable.
     */
    boolean isPrevie = false;
    String project_id = "";
    boolean onClick = false;
    NestedScrollView scrollview;
    /**
     * Id of the selected spinner entry, set in onItemSelected and sent as item_type. It is reset
     * to empty after a save-and-new.
     */
    String itemTypeId = "";
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item);
        loginUserData = application.getLoginUser();
        loginUserSetting = application.getUserSetting();
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(this, this.getClass());
        // Each extra is read in its own try, so a null bundle only leaves that field at its
        // default instead of skipping the remaining reads.
        Bundle extras = getIntent().getExtras();
        try {
            contactId = extras.getString("serviceticket_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            project_id = extras.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            itemtId = extras.getString("item_id");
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
            position = extras.getInt("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // findViewsArrow and showArrowIcon run before the form is bound. updateView can later call
        // hideArrowIcon for a read-only item.
        findViewsArrow();
        showArrowIcon();
        // initView must run before updateView, because updateView writes into the bound views and
        // relies on the listeners initView installs. The item must already be in
        // ConstantData.serviceTicketItemData when update is true.
        if (isUpdate) {
            contactData = ConstantData.serviceTicketItemData;
            initView();
            updateView();
        } else {
            initView();
            textTitle.setText(languageHelper.getStringFromString("Add Service Ticket Item"));
        }

    }

    /**
     * Fills the form from contactData, restores the markup mode and converts stored hundredths
     * back to display amounts. It then recalculates totals and applies the read-only or editable
     * state. A stored markup of "0" shows as an empty field.
     */
    public void updateView() {
        editSubject.setText(contactData.getSubject());
        editUnit.setText(contactData.getUnit());
        editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());
        txtCostCode.setText(contactData.getCost_code_name());
        // Rebuilds a minimal Employee from the item's assignee fields so AddContact and the picker
        // preselection can reuse it. This is skipped when the assignee id is empty.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
            txtAssignedTo.setText(contactData.getAssignee_name());
        }


        try {

            // Maps the stored item type codes 161 to 165 onto spinner positions 1 to 5, and any
            // other value onto position 0. The selection listener then sets itemTypeId and the
            // type label. A null item type throws inside the switch and is caught, leaving the
            // spinner unchanged.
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
        // A flag of "1" or an empty flag selects percent mode; any other value selects amount
        // mode. Markup is written again after the button is checked because a change of the
        // checked button runs the group listener, which clears the markup and total fields.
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
            // Amount mode. The total amount field is filled only after the button is checked, for
            // the same reason as in percent mode.
            rbDoller.setChecked(true);
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // An unparsable markup leaves mark at 0, which passes the whole-number test and shows
            // as "0".
            double mark = 0.0;
            try {
                mark = Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String total = "0";
            try {
                // In amount mode the stored markup is the full amount in hundredths, so it is
                // divided by 100. Whole amounts show without decimals, for example "12500" shows
                // as "125", while "12550" keeps its cents.
                total = mark % 100 == 0 ? String.valueOf((long) (mark / 100)) : getRoundedValue(mark / 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editTotalCost.setText(total);
        }
        // Unit cost is stored in hundredths as a whole number, so "1250" shows as 12.5 after
        // rounding. A stored value with a decimal point fails parseLong and falls back to a cost
        // of 0.
        long cost = 0;
        try {
            cost = Long.parseLong(contactData.getUnit_cost());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String unit_cost = "0.00";
        try {
            unit_cost = getRoundedValue((double) ((float) cost / 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty stored unit cost keeps the field blank instead of showing a rounded zero.
        if (checkIsEmpty(contactData.getUnit_cost())) {
            EditUnitCost.setText("");
        } else {
            EditUnitCost.setText(unit_cost);
        }
        editQuantity.setText(contactData.getQuantity());

        // Only the id is carried over. A picker result in onActivityResult replaces this with a
        // full record.
        CodeCostData costCodeDialog = new CodeCostData();
        costCodeDialog.setCode_id(contactData.getCost_code_id());
        selectedCostCode = costCodeDialog;
        // Runs once more now that every field is restored, so the Total and the markup label match
        // the loaded item.
        markUpCalculation();
        // With the preview flag false the item is shown read-only. Inputs are disabled, both save
        // buttons are hidden and cancel reads Close. The markup switch turns gray, and a tap
        // outside closes the screen.
        if (!isPrevie) {

            editSubject.setEnabled(false);
            txtAssignedTo.setEnabled(false);
            editQuantity.setEnabled(false);
            editUnit.setEnabled(false);
            spinnerItemType.setEnabled(false);
            txtType.setEnabled(false);
            EditUnitCost.setEnabled(false);
            editMarkup.setEnabled(false);
            editdesc.setEnabled(false);
            editInternalNote.setEnabled(false);
            okbutton.setVisibility(View.GONE);
            txtCostCode.setEnabled(false);
            saveAddNewBtn.setVisibility(View.GONE);
            cancelbutton.setText("Close");
            hideArrowIcon();
            rgMarkupToggal.setEnabled(false);

            rbPer.setEnabled(false);
            rbDoller.setEnabled(false);
            editTotalCost.setEnabled(false);
            setFinishOnTouchOutside(true);
            rgMarkupToggal.setBackground(getResources().getDrawable(R.drawable.control_switch_background_border_gry));
            rbPer.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_middle_gry));
            rbDoller.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_gry));
        } else {
            // The type can be changed only when the item has no reference item, meaning its
            // reference id is empty or "0".
            txtType.setEnabled(!contactData.getReference_item_id().equalsIgnoreCase("") && !contactData.getReference_item_id().equalsIgnoreCase("0") ? false : true);
            // onCreate calls updateView only with isUpdate true, so this branch shows the delete
            // link and hides save-and-new.
            if (!isUpdate) {
                saveAddNewBtn.setVisibility(View.VISIBLE);
                tv_delete_item.setVisibility(View.GONE);
            } else {
                saveAddNewBtn.setVisibility(View.GONE);
                tv_delete_item.setVisibility(View.VISIBLE);
            }

        }
        // The type arrow follows the enabled state of the type label, so a locked type shows no
        // arrow.
        if (iv_arrow1 != null)
            iv_arrow1.setVisibility(txtType.isEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds every view, installs the click, text and selection listeners, fills the item type
     * spinner and sets the currency labels. It must run before updateView or markUpCalculation,
     * which both use the bound views.
     */
    public void initView() {

        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        txtAssignedTo = (CustomEditText) findViewById(R.id.txtAssignedTo);
        txtCheckBoxTax = (CheckBox) findViewById(R.id.txtCheckBoxTax);
        txtCheckBoxTax.setVisibility(View.GONE);
        editSubject = (CustomEditText) findViewById(R.id.editSubject);
        editQuantity = (CustomEditText) findViewById(R.id.editQuantity);
        spinnerItemType = (Spinner) findViewById(R.id.spinnerItemType);

        editUnit = (CustomEditText) findViewById(R.id.editUnit);
        EditUnitCost = (CustomEditText) findViewById(R.id.EditUnitCost);
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        editMarkup = (CustomEditText) findViewById(R.id.editMarkup);
        editdesc = (CustomEditText) findViewById(R.id.editdesc);
        editInternalNote = (CustomEditText) findViewById(R.id.editInternalNote);
        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);
        editTotal = (CustomEditText) findViewById(R.id.editTotal);
        txtCostCode = (CustomEditText) findViewById(R.id.txtCostCode);
        inputLayoutTax = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        layoutMarkUp = (LinearLayout) findViewById(R.id.layoutMarkUp);
        layoutTotalCost = (LinearLayout) findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = (RadioGroup) findViewById(R.id.rgMarkupToggal);
        rbPer = (CustomLanguageRadioButton) findViewById(R.id.rbPer);
        rbDoller = (CustomLanguageRadioButton) findViewById(R.id.rbDoller);
        editTotalCost = (CustomEditText) findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = (TextView) findViewById(R.id.txtPer);

        tv_delete_item = (TextView) findViewById(R.id.tv_delete_item);
        txtMarkUpLable = (TextView) findViewById(R.id.txtMarkUpLable);
        saveAddNewBtn = (TextView) findViewById(R.id.saveAddNewBtn);
        txtType = (TextView) findViewById(R.id.txtType);
        inputLayoutTotal = (TextInputLayoutCustom) findViewById(R.id.inputLayoutTotal);

        // Save-and-new requires an item name and disables both save buttons to block a second
        // submit. It then calls AddContact(true), which clears the form on success instead of
        // closing. The API callbacks enable the buttons again.
        saveAddNewBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddItemServiceTicket.this, "Please Enter Item Name", false);
            } else {
                saveAddNewBtn.setClickable(false);
                saveAddNewBtn.setEnabled(false);
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                AddContact(true);
            }
        });

        // The label acts as the visible face of the spinner, and a tap opens its drop-down.
        txtType.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            spinnerItemType.performClick();
        });
        scrollview = findViewById(R.id.scrollview);
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onClick = false);
        // Opens the directory picker with the current assignee preselected through the shared
        // ConstantData map. The key is the contact id, or the user id when the contact id is
        // empty. isBaseOpen is set first, so a second tap returns early while it is true. Project
        // extras are added only when project_id is non-empty.
        txtAssignedTo.setOnClickListener(v -> {

            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            LinkedHashMap<String, Employee> seletedhashmap = new LinkedHashMap<>();
            try {
                if (assignToContact != null) {
                    seletedhashmap.put(BaseActivity.checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ConstantData.seletedHashMap = seletedhashmap;
            Intent intent = new Intent(AddItemServiceTicket.this, SelectDirectory.class);
            intent.putExtra("additionalContect", true);
            intent.putExtra("selectedSpiner", "billdTo");
            intent.putExtra("isEdit", true);
            if (project_id != null && !project_id.isEmpty()) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", project_id);
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            // The result is handled under request code 500 in onActivityResult.
            startActivityForResult(intent, 500);

        });

        // Switching mode clears the total amount, the markup and the label, because a value
        // entered for one mode means something else in the other. Each cleared field also fires
        // its own watcher. The selected button gets white text and the other gets black.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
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


        // Each watcher below reruns markUpCalculation on every text change, including changes made
        // by code such as updateView or the mode switch.
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2_minus});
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
        // Opens the cost code picker, with the result handled under request code 300. When adding,
        // contactData is null, so the first lookup throws and no current code is passed. The
        // project and screen extras are still sent.
        txtCostCode.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            Intent intent = new Intent(AddItemServiceTicket.this, CostCodeDialog.class);
            try {
                intent.putExtra("cost_code_name", contactData.getCost_code_name());
                intent.putExtra("cost_code_id", contactData.getCost_code_id());
                intent.putExtra("cost_code", contactData.getCost_code());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                intent.putExtra("project_id", project_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("whichScreen", "itemsServiceTicket");

            startActivityForResult(intent, 300);

        });

        // Plain save uses the same name check and button lock as save-and-new, but
        // AddContact(false) closes the screen on success.
        okbutton.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddItemServiceTicket.this, "Please Enter Item Name", false);
            } else {
                saveAddNewBtn.setClickable(false);
                saveAddNewBtn.setEnabled(false);
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                AddContact(false);
            }

        });

        // Cancel goes through onBackPressed, so items already saved with save-and-new are still
        // returned to the caller.
        cancelbutton.setOnClickListener(v -> onBackPressed());
        // Spinner entries come from Utility. Both the closed view and the drop-down rows show each
        // entry's value text, with drop-down rows in normal type.
        itemTypeArray = new Utility().getItemType(AddItemServiceTicket.this);
        dataAdapter = new ArrayAdapter<Event_types>(AddItemServiceTicket.this,
                R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());
                ((TextView) v).setTypeface(null, Typeface.NORMAL);
                return v;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);
        // Every selection, position 0 included, sets itemTypeId. Only positions above 0 write the
        // label, so choosing position 0 keeps the previous label text.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int position, long id) {
                itemTypeId = itemTypeArray.get(position).getId();
                if (position != 0) {
                    txtType.setText(itemTypeArray.get(position).getValue());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        try {
            // Use the user's currency sign when one is set, otherwise fall back to "$"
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


        // Delete is offered only for an existing item. The callback passed to ItemDeleteHandler
        // returns DELETED_SUCCESS with the row position and then closes the screen.
        tv_delete_item.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddItemServiceTicket.this);
            if (isBaseOpen) return;
            if (contactData != null) {
                isBaseOpen = true;
                ItemDeleteHandler.deleteServiceTicketItem(AddItemServiceTicket.this, contactData, s -> {
                    setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                    finish();
                });
            }
        });
    }

    /**
     * Markup mode switch, where rbPer is percent mode and rbDoller is amount mode.
     * markUpCalculation and AddContact pick the mode by reading rbDoller.isChecked().
     */
    RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer, rbDoller;

    /**
     * Recomputes the Total field and the calculated markup label txtPer from quantity, unit cost
     * and the markup input of the active mode, and shows the matching markup layout. Any
     * unparsable number counts as 0. It runs from the text watchers, the mode switch and
     * updateView.
     */
    public void markUpCalculation() {
        // Amount mode: the user types the full amount to charge, and the markup percent is derived
        // from it.
        if (rbDoller.isChecked()) {

            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);

            // A total amount other than empty or "0" drives this result.
            if (!editTotalCost.getText().toString().equalsIgnoreCase("") && !editTotalCost.getText().toString().equalsIgnoreCase("0")) {
                double quantity = 0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double cost = 0;
                try {
                    cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cost = (quantity * cost);
                double totalcost = 0;
                try {
                    totalcost = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (quantity != 0) {
                    // Markup percent is (amount − base) × 100 / base, where base is quantity ×
                    // unit cost. For quantity 2, unit cost 50 and amount 120, base is 100 and the
                    // label shows 20%. A zero base gives 0, and a zero result shows no label.
                    double calcuation = cost != 0 ? ((totalcost - cost) * 100) / cost : 0;

                    String markup_cost = "";
                    if (calcuation != 0) {
                        try {
                            markup_cost = BaseActivity.getRoundedValue(calcuation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // With these two replacements, "20.50" becomes "20.5" and "20.00" becomes
                    // "20".
                    if (markup_cost.contains(".")) {
                        markup_cost = markup_cost.replaceAll("0*$", ""); // strips trailing 0's
                        markup_cost = markup_cost.replaceAll("\\.$", ""); // strips the last point if no decimals
                    }
                    txtPer.setText(markup_cost.isEmpty() ? "" : markup_cost + "%");
                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                        String total = "0.00";
                        try {
                            total = getRoundedValue(cost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        editTotal.setText(total);
                    } else {
                        // Total mirrors the typed amount, because in this mode the amount is the
                        // full charge.
                        editTotal.setText(editTotalCost.getText().toString().trim());
                    }
                } else {
                    // A quantity of 0, or an unparsable one, leaves no base to compare against, so
                    // the label clears and Total shows 0.00.
                    txtPer.setText("");
                    editTotal.setText("0.00");
                }
            } else if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {

                double quantity = 0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double cost = 0;
                try {
                    cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String total = "0.00";
                try {
                    total = getRoundedValue(quantity * cost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(total);
                txtPer.setText("");

            } else {
                // When only one of quantity and unit cost is filled, Total shows 0.00; when both
                // are empty it stays blank.
                editTotal.setText("");
                txtPer.setText("");
                if (editQuantity.getText().toString().trim().equalsIgnoreCase("") && EditUnitCost.getText().toString().trim().equalsIgnoreCase(""))
                    return;
                editTotal.setText("0.00");

            }


        } else {
            // Percent mode: the markup is a percentage added on top of quantity × unit cost.
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));


            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {

                double quantity = 0;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double cost = 0;
                try {
                    cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double total = (quantity * cost);
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    double markup = 0;
                    try {
                        markup = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Total becomes base × (1 + markup / 100), and the label shows the markup as
                    // an amount with the user's currency prefix. For quantity 2, unit cost 50 and
                    // markup 10, the base of 100 gives a total of 110 and a label of the currency
                    // followed by 10.
                    total = (total + ((total * markup) / 100));
                    double unitCostmarkup = (cost * markup * quantity / 100);
                    String markup_cost = "";
                    if (unitCostmarkup != 0) {
                        try {
                            markup_cost = getRoundedValue(unitCostmarkup);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (markup_cost.contains(".")) {
                        markup_cost = markup_cost.replaceAll("0*$", ""); // strips trailing 0's
                        markup_cost = markup_cost.replaceAll("\\.$", ""); // strips the last point if no decimals
                    }
                    txtPer.setText(markup_cost.isEmpty() ? "" : loginUserSetting.getCurrency() + markup_cost);

                } else {
                    txtPer.setText("");
                }
                String totals = "0.00";
                try {
                    totals = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(totals);


            } else {
                // Missing quantity or unit cost gives the same blank or 0.00 rule as in amount
                // mode.
                editTotal.setText("");
                if (editQuantity.getText().toString().trim().equalsIgnoreCase("") && EditUnitCost.getText().toString().trim().equalsIgnoreCase(""))
                    return;
                editTotal.setText("0.00");
            }
        }

    }

    ArrayList<Event_types> itemTypeArray;
    ArrayAdapter<Event_types> dataAdapter;

    /**
     * Result code 10 counts as a confirmed choice for each request code. Any other result leaves
     * the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 500:
                if (resultCode == 10) {
                    // Takes the first entry of the shared selected map, which a LinkedHashMap
                    // returns in insertion order. An empty map clears both the assignee and its
                    // label.
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            assignToContact = ConstantData.seletedHashMap
                                    .get(key);
                            break;
                        }
                    } else
                        assignToContact = null;

                    if (assignToContact != null)
                        txtAssignedTo
                                .setText(assignToContact.getDisplay_name());
                    else
                        txtAssignedTo.setText("");

                }

                break;

            case 300:
                if (resultCode == 10) {
                    // A cost code with an empty id clears the label and selectedCostCode, so
                    // AddContact then sends cost_code_id "0". Otherwise the label shows the name,
                    // with the code in parentheses when one is set.
                    if (data != null && data.hasExtra("data")) {
                        selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                        if (selectedCostCode != null && !checkIdIsEmpty(selectedCostCode.getCode_id())) {
                            if (selectedCostCode.getCsi_code().isEmpty()) {
                                txtCostCode.setText(selectedCostCode.getCsi_name());
                            } else {
                                txtCostCode.setText(selectedCostCode.getCsi_name() + " ("
                                        + selectedCostCode.getCsi_code() + ")");
                            }
                        } else {
                            txtCostCode.setText("");
                            selectedCostCode = null;
                        }
                    }
                }

                break;


            // Rebuilds the assignee label as first and last name plus company. A null assignee
            // throws inside the try and leaves the label unchanged.
            case 251:
                if (resultCode == 10) {
                    try {
                        txtAssignedTo.setText(assignToContact.getFirst_name() + " "
                                + assignToContact.getLast_name() + ", "
                                + assignToContact.getCompany_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }

    }


    /**
     * Always returns result code 10 with the items saved through save-and-new. That list is empty
     * if none were saved.
     */
    @Override
    public void onBackPressed() {
        setResult(10, new Intent().putExtra("data", serviceTicketItemData));
        hideSoftKeyboard(AddItemServiceTicket.this);
        finish();
    }

    /**
     * Builds one JSON item from the form, scaling money to hundredths. It then either updates the
     * shared item locally when isNew is set, or sends the item to the API as an add or an update.
     * isAddNew only changes what happens after a successful API save. Callers disable the save
     * buttons first, and the API callbacks enable them again.
     */
    public void AddContact(boolean isAddNew) {

        String quantity = editQuantity.getText().toString().trim();
        String unit = editUnit.getText().toString().trim();
        String service_ticket_id = contactId;
        String description = editdesc.getText().toString().trim();
        String internal_note = editInternalNote.getText().toString().trim();
        String subject = editSubject.getText().toString().trim();
        String unit_cost = EditUnitCost.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String totalcost = editTotalCost.getText().toString().trim();
        double unitcost = 0.0;
        try {
            unitcost = Double.parseDouble(unit_cost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unit cost is sent in hundredths as a rounded long. For example, 12.5 becomes 1250.
        // updateView divides by 100 when reading it back.
        long cost = Math.round(unitcost * 100);
        double total = 0.0;
        try {
            total = Double.parseDouble(editTotal.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Total is also sent in hundredths, as a double, so a Total of 110 is sent as 11000.0.
        total = (total * 100);
        // Without a cost code, the id "0" and an empty name are used.
        String cost_code_id = "0", cost_code_name = "";

        if (selectedCostCode != null) {

            cost_code_id = selectedCostCode.getCode_id();
            cost_code_name = selectedCostCode.getCsi_name();
        }

        // In amount mode the markup sent is the full amount in hundredths as a double string. An
        // amount of 120 sends "12000.0", which updateView parses back to 120. In percent mode the
        // typed percent is sent unchanged.
        if (rbDoller.isChecked()) {
            double markup_total = 0.0;
            try {
                markup_total = Double.parseDouble(totalcost);
            } catch (Exception e) {
                e.printStackTrace();
            }
            markup = String.valueOf(markup_total * 100);
        }

        String assign_to = "";
        String assign_email = "";
        String assigned_to_contact_id = "";
        try {

            // assign_email carries the display name, which the local patch stores as the assignee
            // name.
            if (assignToContact == null) {
                assign_to = "";
                assign_email = "";
                assigned_to_contact_id = "";
            } else {
                assign_to = assignToContact.getUser_id();
                assign_email = assignToContact.getDisplay_name();
                assigned_to_contact_id = assignToContact.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        ArrayList<JsonObject> arrayList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        final JsonObject jsonObject = new JsonObject();

        // item_id "0" marks a new item, and an update sends the id from the extras.
        if (isUpdate)
            jsonObject.addProperty("item_id", itemtId);
        else
            jsonObject.addProperty("item_id", "0");
        jsonObject.addProperty("assigned_to", assign_to);
        jsonObject.addProperty("assigned_to_contact_id", assigned_to_contact_id);
        jsonObject.addProperty("subject", subject);
        jsonObject.addProperty("quantity", "" + quantity);
        jsonObject.addProperty("unit", unit);
        jsonObject.addProperty("unit_cost", "" + cost);
        jsonObject.addProperty("cost_code_id", cost_code_id);
        jsonObject.addProperty("markup", markup);
        jsonObject.addProperty("total", total);
        jsonObject.addProperty("description", description);
        jsonObject.addProperty("internal_notes", internal_note);
        jsonObject.addProperty("item_type", itemTypeId);
        jsonObject.addProperty("assigned_to", assign_to);
        jsonObject.addProperty("reference_item_id", "");

        // Item number and hidden markup are carried over only when an existing item is loaded.
        if (contactData != null) {
            jsonObject.addProperty("service_ticket_item_no", contactData.getService_ticket_item_no());
            jsonObject.addProperty("hidden_markup", contactData.getHidden_markup());
        }
        if (rbDoller.isChecked())
            jsonObject.addProperty("is_markup_percentage", "0");
        else
            jsonObject.addProperty("is_markup_percentage", "1");

        arrayList.add(jsonObject);
        // isNew makes no API call. The shared item is overwritten with the form values, flagged
        // new with item id "0", and returned with result code 3 and its position. Without a loaded
        // item the screen closes without setting a result.
        if (isNew) {

            if (contactData == null) {
                finish();
                return;
            }
            contactData.setNew(true);
            contactData.setSubject(subject);
            contactData.setItem_id("0");
            contactData.setQuantity("" + quantity);
            contactData.setUnit(unit);
            contactData.setUnit_cost("" + cost);
            contactData.setCost_code_id(cost_code_id);
            contactData.setMarkup(markup);
            contactData.setDescription(description);
            contactData.setInternal_notes(internal_note);
            contactData.setCost_code_name(cost_code_name);
            contactData.setItem_type(itemTypeId);
            contactData.setAssigned_to(assign_to);
            contactData.setAssigned_to_contact_id(assigned_to_contact_id);
            contactData.setAssignee_name(assign_email);
            contactData.setTotal(String.valueOf(total));
            if (rbDoller.isChecked())
                contactData.setIs_markup_percentage("0");
            else
                contactData.setIs_markup_percentage("1");

            contactData.setTotalcost(totalcost);
            setResult(3, new Intent().putExtra("position", position).putExtra("data", contactData));
            hideSoftKeyboard(AddItemServiceTicket.this);
            finish();
        } else {

            // Update and add differ only in the op value and in whether item_id goes into the
            // request map. The user, directory and company ids come from the logged-in user, and
            // is_single_item is "1".
            if (isUpdate) {
                map.put("item_id", itemtId);
                map.put("service_ticket_id", service_ticket_id);
                map.put("op", "update_service_ticket_item");
            } else {
                map.put("service_ticket_id", service_ticket_id);
                map.put("op", "add_service_ticket_item");
            }
            map.put("user_id", loginUserData.getUser_id());
            map.put("directory_id", loginUserData.getUser_id());
            map.put("company_id", loginUserData.getCompany_id());
            map.put("is_single_item", "1");
            startprogressdialog();
            // The request map and the one-item JSON list go to add_mannual_item_st, and the
            // outcome is handled in the callback.
            mAPIService.add_mannual_item_st(map, arrayList).enqueue(new Callback<ServiceTicketsAddItemResponce>() {

                @Override
                public void onResponse(Call<ServiceTicketsAddItemResponce> call,
                                       Response<ServiceTicketsAddItemResponce> response) {
                    // Buttons are enabled again before any branch runs, so a save that fails can
                    // be retried.
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    stopprogressdialog();

                    // A non-successful response or an empty body ends here, with only the buttons
                    // enabled again and no message shown.
                    if (response.isSuccessful() && response.body() != null) {
                        // Success needs a success value of "1" and a non-empty item list, and the
                        // first returned item is taken as the saved one. Otherwise the server
                        // message is shown and the screen stays open.
                        if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getItems() != null && !response.body().getItems().isEmpty()) {
                            // Save-and-new resets every input and selection, keeps the returned
                            // item in serviceTicketItemData and leaves the screen open for the
                            // next item.
                            if (isAddNew) {

                                editSubject.setText("");
                                editQuantity.setText("");
                                editUnit.setText("");
                                EditUnitCost.setText("");
                                editMarkup.setText("");
                                editdesc.setText("");
                                editInternalNote.setText("");
                                txtCostCode.setText("");
                                editTotalCost.setText("");
                                editTotal.setText("");
                                EditUnitCost.setText("");
                                editMarkup.setText("");
                                txtPer.setText("");
                                txtAssignedTo.setText("");
                                txtType.setText("");
                                assignToContact = null;
                                selectedCostCode = null;
                                itemTypeId = "";
                                spinnerItemType.setSelection(0);
                                serviceTicketItemData.add(response.body().getItems().get(0));
                            } else {
                                ContractorApplication.showToast(AddItemServiceTicket.this, response.body().getMessage(), true);
                                // An update returns the single saved item with its position. An
                                // add returns the whole list, including items saved earlier with
                                // save-and-new. Both use result code 3.
                                if (isUpdate) {
                                    setResult(3, new Intent().putExtra("position", position).putExtra("data", response.body().getItems().get(0)));
                                    hideSoftKeyboard(AddItemServiceTicket.this);
                                    finish();
                                } else {
                                    serviceTicketItemData.add(response.body().getItems().get(0));
                                    setResult(3, new Intent().putExtra("data", serviceTicketItemData));
                                    hideSoftKeyboard(AddItemServiceTicket.this);
                                    finish();
                                }
                            }
                        } else {
                            ContractorApplication.showToast(AddItemServiceTicket.this, response.body().getMessage(), true);
                        }


                    }
                }

                @Override
                public void onFailure(Call<ServiceTicketsAddItemResponce> call, Throwable t) {
                    // On failure the buttons come back, and ConstantData.ErrorMessage reports the
                    // throwable.
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddItemServiceTicket.this, t);

                }
            });

        }

    }

}
