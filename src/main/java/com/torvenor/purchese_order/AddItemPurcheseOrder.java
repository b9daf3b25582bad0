/*
 * Runs a form screen for adding or editing a single purchase order item, reading its mode flags
 * and ids from the launching intent. It fills the form from a shared item object in edit mode, and
 * recalculates the cost total and markup on every keystroke in quantity, unit cost, markup or
 * entered total. Saving converts money to cents, rounding up. In the isNew mode the item object is
 * updated in place and handed back; otherwise one JSON item is posted through the API service and
 * the server's copy is returned. State is shared with other screens through static ConstantData
 * fields: the item being edited, the selected-contact map used by the directory picker, and import
 * lists cleared after items are saved to the database.
 */
package com.torvenor.purchese_order;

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
import android.widget.ImageView;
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
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.Event_types;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.PurchaseOrderItemResponse;
import com.torvenor.model.Settings;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inherited members such as application, isQBUser, isBaseOpen and currentCurrencySign are used
 * here as shared flags and settings. isBaseOpen is set true before a picker or delete flow starts,
 * so a second tap cannot launch another one while that flag stays set.
 */
public class AddItemPurcheseOrder extends BaseActivity {
    TextView  saveAddNewBtn;
    CustomEditText editTotalCost,txtCostCode,EditUnitCost,editQuantity,editUnit,txtAssignedTo,editSubject,editSku,editdesc,editInternalNote,editMarkup,editTotal;
    /**
     * Collects the items returned by each successful server save. It is passed back under "data"
     * with result code 10, both by onBackPressed and after a plain add, so several items saved
     * with "save and add new" all reach the caller together.
     */
    private final ArrayList<ProjectEstimateItemsData> projectEstimateItems = new ArrayList<>();
    Spinner spinnerItemType;
    TextInputLayoutCustom  inputLayoutTax, inputLayoutTotal;

    TextView txtType,cancelbutton, okbutton;
    private APIService mAPIService;
    CheckBox txtCheckBoxTax, CheckSaveAsItems;
    public CodeCostData selectedCostCode;
    public EquipmentLogData selectedEquipment;
    TextView textTitle,tv_delete_item;
    public Employee assignToContact = null;
    LanguageHelper languageHelper;
    /**
     * contactId holds the "estimate_id" extra but is sent to the server as purchase_order_id.
     * itemtId is sent as item_id only when updating.
     */
    String contactId = "",itemtId="", project_id = "";
    NestedScrollView scrollview;
    /**
     * The item being edited, taken from ConstantData.purcheseOrderItem in update mode and left
     * null otherwise. The isNew save path writes the form values straight into this object.
     */
    ProjectEstimateItemsData contactData;
    boolean isUpdate = false, isPrevie = false;
    LinearLayout layoutMarkUp, layoutTotalCost;
    Settings loginUserSetting;
    ArrayList<Event_types> itemTypeArray;
    ArrayAdapter<Event_types> dataAdapter;
    /**
     * Row index from the caller, echoed back in the update, isNew and delete results so the caller
     * can replace or remove the matching row.
     */
    int position;
    /**
     * Item type id sent as item_type. It is set from the loaded item in updateView and replaced
     * whenever the spinner reports a selection. It also chooses which ConstantData import list is
     * cleared after a database save.
     */
    String itemTypeId = "";
    /**
     * Reset to false whenever the scroll view scrolls.
     */
    boolean onClick = false;
    long ClickTime = 300;
    boolean isNew = false;
    private RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer,rbDoller;
    private ImageView iv_arrow1;
    TextView txtPer;
    /**
     * Set to true after a save succeeds on the server.
     */
    boolean isApiCall=false;
    @Override
    protected  void onCreate(final Bundle savedInstanceState) {
        // Each extra is read in its own try, so a null extras bundle only leaves that field at its
        // default instead of stopping the screen. Bundle.getString returns null for an absent key,
        // so contactId, project_id and itemtId can end up null rather than empty.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_item_purcheseorder);
        mAPIService = ConstantData.getAPIService();
        languageHelper=new LanguageHelper(this,getClass());

        Bundle bundle = getIntent().getExtras();
        try {
            contactId = bundle.getString("estimate_id");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            project_id = bundle.getString("project_id");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            itemtId = bundle.getString("item_id");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            isPrevie = bundle.getBoolean("preview");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            isUpdate = bundle.getBoolean("update");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            isNew = bundle.getBoolean("isNew");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            position = bundle.getInt("position",0);
        }catch (Exception e){
            e.printStackTrace();
        }
        findViewsArrow();
        showArrowIcon();
        // initView has to run before updateView because updateView writes into the views and looks
        // up item type names in itemTypeArray, which initView builds.
        if (isUpdate) {
            contactData = ConstantData.purcheseOrderItem;
            initView();
            updateView();
            textTitle.setText(languageHelper.getStringFromString("Item Details"));
            // Only in edit mode does a touch outside the window close the screen.
            setFinishOnTouchOutside(true);
        } else {

            // In add mode the unit cost filter does not allow a minus sign. Edit mode picks the
            // filter from the item's discount flag inside updateView.
            initView();
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
            textTitle.setText(languageHelper.getStringFromString("Add Purchase Order Item"));
            CheckSaveAsItems.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Copies contactData into the form and sets the mode toggle, filters and button visibility.
     * Money fields arrive in cents and are divided by 100 for display. A markup of "0" is shown as
     * an empty field.
     */
    public void updateView() {
        if (contactData == null) { return;  }

        editSubject.setText(contactData.getSubject());
        editSku.setText(contactData.getSku());
        editUnit.setText(contactData.getUnit());
        editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());

        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());

        // Rebuilds an Employee from the stored assignee fields, so the picker preselection and the
        // save path treat it the same way as a contact picked in the directory.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
            txtAssignedTo.setText(assignToContact.getDisplay_name());
        }

        // The label is "name (code)" when a code exists and just the name when it is empty. For
        // example, name "Concrete" with code "03" shows "Concrete (03)".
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
        editQuantity.setText(contactData.getQuantity());

        //ToSetItemType
        String item_type = contactData.getItem_type();
        itemTypeId = item_type;
        txtType.setText(getItemTypeName(itemTypeArray, item_type));

        // The save-to-database check box label is built from a format string that embeds the
        // chosen type name.
        if (!checkIsEmpty(txtType)) {
            String checkBoxChangeText = String.format(getString(R.string.formatter_add_purchase_order), getText(txtType));
            CheckSaveAsItems.setText(languageHelper.getStringFromString(checkBoxChangeText));
        }
        // Maps the item type ids 161 to 165 onto spinner positions 1 to 5; any other value selects
        // position 0, the blank entry. For example, "163" gives subtypez 2 and selects position 3.
        // A null item type throws inside the string switch and is caught. When the spinner reports
        // the selection, onItemSelected replaces itemTypeId with that entry's id, so these
        // positions must match the order returned by getItemType.
        try {
            int subtypez = -1;
            switch (contactData.getItem_type()) {
                case "161":
                    subtypez = 0;
                    break;
                case "162":
                    subtypez = 1;
                    break;
                case "163":
                    subtypez = 2;
                    break;
                case "164":
                    subtypez = 3;
                    break;
                case "165":
                    subtypez = 4;
                    break;
            }
            switch (subtypez) {
                case 0:
                    spinnerItemType.setSelection(1);
                    break;
                case 1:
                    spinnerItemType.setSelection(2);
                    break;
                case 2:
                    spinnerItemType.setSelection(3);
                    break;
                case 3:
                    spinnerItemType.setSelection(4);
                    break;
                case 4:
                    spinnerItemType.setSelection(5);
                    break;

                default:
                    spinnerItemType.setSelection(0);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The radio button is checked before the fields are filled because the group's change
        // listener clears the markup, total and label fields. Writing the values afterwards keeps
        // them from being wiped.
        if(contactData.getIs_makrup_percentage().equalsIgnoreCase("1")){
            rbPer.setChecked(true);
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        }else{
            rbDoller.setChecked(true);
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // In amount mode the stored markup is the total in cents. For example, 12500 becomes
            // 125.0 and shows as "125" because whole numbers drop their decimals. 12550 becomes
            // 125.5 and is formatted through getRoundedValue. An unparsable value falls back to 0.
            double total_cost = 0.0d;
            try {
                total_cost = Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
            double cost = total_cost/100;
            String cost2 ="0";
            try {
                cost2 = (cost % 1 == 0) ? (int)cost +"" : getRoundedValue(cost);
            }catch (Exception e){
                e.printStackTrace();
            }
            editTotalCost.setText(cost2);

        }
        // Discount items may have a negative unit cost, so they get the filter that accepts a
        // minus sign.
        if (contactData.getIs_discount_item().equalsIgnoreCase("1")){
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        }else{
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        }
        // Unit cost is stored in cents. For example, "1999" becomes 19.99 before rounding for
        // display, and an unparsable value shows as 0.
        double total = 0.0d;
        try {
            total = Double.parseDouble(contactData.getUnit_cost());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }
        double total2 = total/100;
        String totalDollar ="0.00";
        try {
            totalDollar = getRoundedValue(total2);
        }catch (Exception e){
            e.printStackTrace();
        }
        EditUnitCost.setText(totalDollar+"");
        
        txtCheckBoxTax.setChecked(contactData.getApply_global_tax().equalsIgnoreCase("1"));
        // Runs after every field is filled so the cost total and calculated markup match the
        // loaded values.
        markUpCalculation();

        // "Save and add new" is offered only when isUpdate is false, and delete only when it is
        // true.
        if (!isUpdate) {
            saveAddNewBtn.setVisibility(View.VISIBLE);
            tv_delete_item.setVisibility(View.GONE);
        } else {
            saveAddNewBtn.setVisibility(View.GONE);
            tv_delete_item.setVisibility(View.VISIBLE);
        }
        // A reference item id other than "" or "0" locks the type picker and hides its arrow, so a
        // linked item keeps its type.
        if (getIntent().hasExtra("update")) {
            if (contactData != null) {
                if (!contactData.getReference_item_id().equalsIgnoreCase("")
                        && !contactData.getReference_item_id().equalsIgnoreCase("0")) {
                    txtType.setEnabled(false);
                    if (iv_arrow1 != null)
                        iv_arrow1.setVisibility(View.GONE);
                }
            }
        }
        // Unlinked items always show the database check box. Linked items show it only when they
        // are already on the database, and then it is checked and disabled.
        if (contactData != null) {
            if (checkIdIsEmpty(contactData.getReference_item_id())) {
                CheckSaveAsItems.setVisibility(View.VISIBLE);
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                }
            } else {
                CheckSaveAsItems.setVisibility(View.GONE);
                if (contactData.getItem_on_database().equalsIgnoreCase("1")) {
                    CheckSaveAsItems.setChecked(true);
                    CheckSaveAsItems.setEnabled(false);
                    CheckSaveAsItems.setVisibility(View.VISIBLE);
                }
            }
        }

       }

    /**
     * Looks up every view, applies input filters and installs all listeners. It also builds the
     * item type adapter that updateView and the spinner listener depend on, so it must run before
     * either of them.
     */
    public void initView() {
        try {
            loginUserSetting = application.getUserSetting();
        }catch (Exception e){
            e.printStackTrace();
        }
        inputLayoutTotal = (TextInputLayoutCustom)findViewById( R.id.inputLayoutTotal);
        okbutton = (TextView)findViewById( R.id.SaveBtn );
        inputLayoutTax = (TextInputLayoutCustom)findViewById( R.id.inputLayoutTax );
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        cancelbutton = (TextView)findViewById( R.id.cancel );
        textTitle = (TextView)findViewById( R.id.textTitle );
        editMarkup = (CustomEditText)findViewById( R.id.editMarkup );
        editTotalCost = (CustomEditText)findViewById( R.id.editTotalCost );
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtType = (TextView)findViewById( R.id.txtType );
        txtAssignedTo = (CustomEditText)findViewById( R.id.txtAssignedTo );
        CheckSaveAsItems =  findViewById( R.id.CheckSaveAsItems );
        // The database check box can be toggled only when isDatabaseItemAccess() returns true.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        editSubject = (CustomEditText)findViewById( R.id.editSubject );
        editSku = (CustomEditText)findViewById( R.id.editSku );
        editQuantity = (CustomEditText)findViewById( R.id.editQuantity );

        editUnit = (CustomEditText)findViewById( R.id.editUnit );


        EditUnitCost = (CustomEditText)findViewById( R.id.EditUnitCost );
        editdesc = (CustomEditText)findViewById( R.id.editdesc );
        editInternalNote = (CustomEditText)findViewById( R.id.editInternalNote );
        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);
        spinnerItemType =  findViewById( R.id.spinnerItemType );
        editTotal = (CustomEditText)findViewById( R.id.editTotal );
        txtCostCode = (CustomEditText)findViewById( R.id.txtCostCode );
        layoutMarkUp = (LinearLayout)findViewById( R.id.layoutMarkUp );
        layoutTotalCost = (LinearLayout)findViewById( R.id.layoutTotalCost );
        txtCheckBoxTax =  findViewById( R.id.txtCheckBoxTax );
        iv_arrow1 = findViewById( R.id.iv_arrow1 );
        rgMarkupToggal = (RadioGroup)findViewById( R.id.rgMarkupToggal );
        rbPer = (CustomLanguageRadioButton) findViewById( R.id.rbPer );
        rbDoller = (CustomLanguageRadioButton) findViewById( R.id.rbDoller );
        txtPer = (TextView) findViewById( R.id.txtPer );
        tv_delete_item = (TextView) findViewById( R.id.tv_delete_item );

        // The global tax check box is hidden for QuickBooks users.
        if(!isQBUser) {
            txtCheckBoxTax.setVisibility(View.VISIBLE);
        }else{
            txtCheckBoxTax.setVisibility(View.GONE);
        }
        saveAddNewBtn = (TextView) findViewById( R.id.saveAddNewBtn );
        // Quantity accepts a leading minus, which is why AddContact rejects a lone "-".
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2_minus});
        txtCheckBoxTax.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemPurcheseOrder.this);
         });
        // Requires an item name, then saves and keeps the screen open with a cleared form for the
        // next item.
        saveAddNewBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemPurcheseOrder.this);
            if (editSubject.getText().toString().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddItemPurcheseOrder.this, "Please Enter Item Name", false);
            } else {
                AddContact(true);
            }
        });
        // Opens the directory picker with the current assignee preselected. The picker reads the
        // selection from the static ConstantData.seletedHashMap, and onActivityResult reads the
        // result back from that same map. The key is the contact id, or the user id when the
        // contact id is empty.
        txtAssignedTo.setOnClickListener(view -> {
            if(!isBaseOpen){
                isBaseOpen=true;
                hideSoftKeyboardRunnable(AddItemPurcheseOrder.this);
                LinkedHashMap<String, Employee> selectedEmployee = new LinkedHashMap<>();
                if (assignToContact != null) {
                    selectedEmployee.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                }
                ConstantData.seletedHashMap = selectedEmployee;
                Intent intent =new Intent(AddItemPurcheseOrder.this, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "billdTo");
                intent.putExtra("isEdit", true);
                // With a project id the picker is asked to show that project. Otherwise an empty
                // project id is passed with project visibility off.
                if (project_id != null && !project_id.isEmpty()) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", project_id);
                }else{
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent,251);
            }
        });

        scrollview = (NestedScrollView)findViewById( R.id.scrollview );
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i2, i3, i4) -> AddItemPurcheseOrder.this.onClick = false);
        txtType.setOnClickListener(view -> spinnerItemType.performClick());
        // Switching between percent and amount clears both markup inputs and the label, so a
        // percentage is never read as an amount or the other way round. It then recalculates and
        // recolours the two buttons so the selected one shows white text.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, i) -> {
            hideSoftKeyboardRunnable(AddItemPurcheseOrder.this);
            editTotalCost.setText("");
            editMarkup.setText("");
            txtPer.setText("");
            markUpCalculation();
            if(rbPer.isChecked()){
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
            }else{
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
            }
        });
        // Each of the four watchers below recalculates on every text change, so the total and
        // markup label follow typing without a separate button.
        editQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                AddItemPurcheseOrder.this.markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        EditUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                AddItemPurcheseOrder.this.markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        editTotalCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                AddItemPurcheseOrder.this.markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        editMarkup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                AddItemPurcheseOrder.this.markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The adapter overrides both views to show each Event_types value, so the collapsed
        // spinner and its drop-down list display the type names.
        itemTypeArray = new Utility().getItemType(this);
        dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView benefitName = (TextView) v;
                benefitName.setText(itemTypeArray.get(position).getValue());
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView benefitName = (TextView) v;
                benefitName.setText(itemTypeArray.get(position).getValue());
                benefitName.setTypeface(null, Typeface.NORMAL);
                return v;
            }
        };
        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Position 0 is the blank entry. Choosing it clears the type label and hides the
                // database check box. The isEnabled checks leave the check box alone when the type
                // picker is locked for a referenced item.
                itemTypeId = itemTypeArray.get(i).getId();

                    if (i != 0) {
                        txtType.setText(itemTypeArray.get(i).getValue());
                        if (txtType.isEnabled()) {
                            CheckSaveAsItems.setVisibility(View.VISIBLE);
                        }
                        String checkBoxChangeText = String.format(getString(R.string.formatter_add_purchase_order), itemTypeArray.get(i).getValue());
                        CheckSaveAsItems.setText(languageHelper.getStringFromString(checkBoxChangeText));
                    } else {
                        txtType.setText("");
                        if (txtType.isEnabled()) {
                            CheckSaveAsItems.setVisibility(View.GONE);

                        }
                    }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Opens the cost code dialog with request code 300. When no cost code is selected, the
        // getCode_id call throws and is caught, so the "prepareId" extra is simply left out.
        txtCostCode.setOnClickListener(view -> {
            if(!isBaseOpen){
                isBaseOpen=true;
                hideSoftKeyboardRunnable(AddItemPurcheseOrder.this);
                Intent intent = new Intent(AddItemPurcheseOrder.this, CostCodeDialog.class);
                try {
                    intent.putExtra("prepareId", selectedCostCode.getCode_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    intent.putExtra("project_id", project_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("whichScreen", "purcheshOrder");
                startActivityForResult(intent, 300);
            }
        });

        okbutton.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemPurcheseOrder.this);
            if (editSubject.getText().toString().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddItemPurcheseOrder.this, "Please Enter Item Name", false);
            } else {
                AddContact(false);
            }
        });
        // Cancel goes through onBackPressed, so items already saved in this session are still
        // returned.
        cancelbutton.setOnClickListener(view -> onBackPressed());

        // Uses the app currency sign for the amount toggle and the total hint, falling back to "$"
        // and a plain "Total" hint when the sign is empty.
        try {
            if (!currentCurrencySign.equalsIgnoreCase("")) {
                rbDoller.setText(currentCurrencySign);
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total")+" ("+currentCurrencySign+")");
            }else {
                rbDoller.setText("$");
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Delete goes through ItemDeleteHandler, and its callback returns
        // ResultCodes.DELETED_SUCCESS with the row position before closing.
        tv_delete_item.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddItemPurcheseOrder.this);
            if(!isBaseOpen){
                if (contactData!=null){
                    isBaseOpen=true;
                    ItemDeleteHandler.deletePurchaseOrderItem(
                            AddItemPurcheseOrder.this,
                            contactData,
                            isSuccess -> {
                                setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtra("position", position));
                                finish();
                            });
                }
            }
        });
    }



    /**
     * Recomputes the cost total shown in editTotal, which is quantity × unit cost without markup,
     * and the markup label txtPer. In amount mode the label shows the implied percentage of the
     * entered total; in percent mode it shows the markup as a currency amount. Unparsable numbers
     * count as 0.
     */
    public void markUpCalculation() {
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // An empty or "0" entered total skips the percentage path and only the plain cost is
            // shown.
            if (!editTotalCost.getText().toString().equalsIgnoreCase("") &&!editTotalCost.getText().toString().equalsIgnoreCase("0")) {
                double quantity = 0.0d;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                double unit_cost = 0.0d;
                try {
                    unit_cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                double total_cost = quantity * unit_cost;
                double cal = 0.0d;

                double dollar_amount_markup = 0.0d;
                try {
                    dollar_amount_markup = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // A zero cost would divide by zero, so the percentage label is cleared instead.
                // For example, quantity 2 and unit cost 50 give a cost of 100; an entered total of
                // 125 gives (125 − 100) × 100 / 100 = 25.
                if (total_cost != 0.0) {
                    cal = (dollar_amount_markup - total_cost) * 100 / total_cost;
                    String strCal ="0.00";
                    try {
                        strCal = getRoundedValue(cal);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // Trailing zeros and then a bare point are stripped, so "25.00" becomes "25"
                    // and "12.50" becomes "12.5". The contains(".") guard stops a whole number
                    // like "100" from losing its zeros.
                    if (strCal.contains(".")) {
                        strCal = strCal.replaceAll("0*$", "");
                        strCal = strCal.replaceAll("\\.$", "");
                    }
                    if (!strCal.isEmpty()) {
                        txtPer.setText(strCal + "%");
                    } else {
                        txtPer.setText("");
                    }
                } else {
                    txtPer.setText("");
                }
                String t ="0.00";
                try {
                    t = getRoundedValue(total_cost);
                }catch (Exception e){
                    e.printStackTrace();
                }
                editTotal.setText(t+"");
            }else if(!editQuantity.getText().toString().trim().equalsIgnoreCase("")&&!EditUnitCost.getText().toString().trim().equalsIgnoreCase("")){
                double quantity = 0.0d;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                double unit_cost = 0.0d;
                try {
                    unit_cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                double total_cost = quantity * unit_cost;
                String t ="0.00";
                try {
                    t = getRoundedValue(total_cost);
                }catch (Exception e){
                    e.printStackTrace();
                }
                editTotal.setText(t+"");
                txtPer.setText("");

            } else {
                editTotal.setText("");
                txtPer.setText("");
            }
        } else {
            // Percent mode computes the markup amount as unit cost × markup × quantity / 100 and
            // prefixes the user's currency. For example, quantity 2, unit cost 50 and markup 10
            // give 10, which is shown with trailing zeros removed.
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("")&&!EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                double quantity = 0.0d;
                try {
                    quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                double unit_cost = 0.0d;
                try {
                    unit_cost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                double total_cost = quantity * unit_cost;
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    double markup = 0.0d;
                    try {
                        markup =  Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String muu ="0.00";
                    try {
                        muu = getRoundedValue((unit_cost*markup*quantity)/100);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if (muu.contains(".")) {
                        muu = muu.replaceAll("0*$", "");
                        muu = muu.replaceAll("\\.$", "");
                    }
                    txtPer.setText(loginUserSetting.getCurrency()+muu + "");
                } else {
                    txtPer.setText("");
                }
                String t ="0.00";
                try {
                    t = getRoundedValue(total_cost);
                }catch (Exception e){
                    e.printStackTrace();
                }
                editTotal.setText(t+"");
            } else {
                // When quantity or unit cost is empty, percent mode shows "0.00", while amount
                // mode shows an empty total.
                editTotal.setText("0.00");
                txtPer.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (251):
                if (resultCode == 10) {
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String key : ConstantData.seletedHashMap.keySet()) {
                            assignToContact = ConstantData.seletedHashMap.get(key);
                            break;
                        }
                    } else {
                        assignToContact = null;
                    }
                    if (assignToContact != null) {
                        txtAssignedTo.setText(assignToContact.getDisplay_name());
                    } else {
                        txtAssignedTo.setText("");
                    }
                }
                break;

            case 300:
                if (resultCode == 10) {
                    if (data != null) {
                        selectedCostCode = (CodeCostData) data.getSerializableExtra(("data"));
                        if (selectedCostCode != null && !checkIdIsEmpty(selectedCostCode.getCode_id())) {
                            // An empty CSI code shows only the name; otherwise the code is
                            // appended in parentheses.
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
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", projectEstimateItems);
        setResult(10, returnIntent);
        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Validates the form, converts money to cents and builds the single JSON item. It then either
     * updates contactData locally (isNew) or sends an add or update request. Both buttons are
     * disabled first to block double submits, and are re-enabled on a validation failure or once
     * the server replies.
     */
    public void AddContact(final boolean isAddNew) {
        saveAddNewBtn.setClickable(false);
        saveAddNewBtn.setEnabled(false);
        okbutton.setClickable(false);
        okbutton.setEnabled(false);
        String quantityText = editQuantity.getText().toString().trim();
        String unitText = editUnit.getText().toString().trim();
        String scope_text = contactId;
        String description = editdesc.getText().toString().trim();
        String internal_notes_text = editInternalNote.getText().toString().trim();
        String subjectText = editSubject.getText().toString().trim();
        String skuText = editSku.getText().toString().trim();
        String unitCostText = EditUnitCost.getText().toString().trim();
        String markUpText = editMarkup.getText().toString().trim();
        String totalText = editTotalCost.getText().toString().trim();

        // A lone "-" in quantity or a lone "." in unit cost gets past the input filters but is not
        // a number, so it is rejected here with the buttons re-enabled.
        if (quantityText.trim().equalsIgnoreCase("-")) {
            ContractorApplication.showToast(AddItemPurcheseOrder.this, "Please enter valid Quantity", false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }
        if (unitCostText.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddItemPurcheseOrder.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }
        final String add_item_to_database = CheckSaveAsItems.isChecked() ? "1" : "0";
        String apply_global_tax;
        if (txtCheckBoxTax.isChecked())
            apply_global_tax = "1";
        else
            apply_global_tax = "0";

        // Converts to cents and rounds up. For example, "12.5" becomes 1250 and "19.991" becomes
        // 1999.1, which rounds to 2000. Empty or invalid text throws and is caught, leaving the
        // value empty.
        String cost_unit_cost = "";
        try {
            BigDecimal bdUnitCost = new BigDecimal(unitCostText).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(bdUnitCost.toString()))
                cost_unit_cost = bdUnitCost.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
           String cost_total = "";
        try {
            // The total sent is the displayed cost without markup, in cents and rounded up the
            // same way.
            BigDecimal bdTotal = new BigDecimal(editTotal.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(bdTotal.toString()))
                cost_total = bdTotal.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String cost_code = "";

        String cost_code_name = "";
        String costCodeNumber = "";
        if (selectedCostCode != null) {
            cost_code = selectedCostCode.getCode_id();
            cost_code_name = selectedCostCode.getCsi_name();
            costCodeNumber = selectedCostCode.getCsi_code();
        }

        String assignedTo = "", assignedToContactId = "", assigneeName = "";
        try {
            if (assignToContact != null) {
                assignedTo = assignToContact.getUser_id();
                assigneeName = assignToContact.getDisplay_name();
                assignedToContactId = assignToContact.getContact_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // in amount mode the markup is sent as the entered total cost in cents
        if (rbDoller.isChecked()){
            try {
                // If totalText cannot be parsed, markUpText keeps the markup field's text.
                BigDecimal bdMarkup = new BigDecimal(totalText).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(bdMarkup.toString())) {
                    markUpText = bdMarkup.toString();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        ArrayList<JsonObject> newArray = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();


        JsonObject gsonObject = new JsonObject();
        // New items are sent with item_id "0"; updates use the id passed in the intent.
        // reference_item_id is sent empty in both cases.
        if(isUpdate) {
            gsonObject.addProperty("item_id", itemtId);
        }else{
            gsonObject.addProperty("item_id", "0");
        }
        gsonObject.addProperty("apply_global_tax", apply_global_tax);
        gsonObject.addProperty("subject", subjectText);
        gsonObject.addProperty("quantity", "" + quantityText);
        gsonObject.addProperty("unit", unitText);
        gsonObject.addProperty("unit_cost", cost_unit_cost + "");
        gsonObject.addProperty("cost_code_id", cost_code);
        gsonObject.addProperty("markup", markUpText);
        gsonObject.addProperty("total", cost_total);
        gsonObject.addProperty("description", description);
        gsonObject.addProperty("internal_notes", internal_notes_text);
        gsonObject.addProperty("item_type", itemTypeId);
        gsonObject.addProperty("assigned_to", assignedTo);
        gsonObject.addProperty("assigned_to_contact_id", assignedToContactId);
        gsonObject.addProperty("reference_item_id", "");
        gsonObject.addProperty("add_item_to_database", add_item_to_database);
        gsonObject.addProperty("sku", skuText);

        // Fields the form does not show are copied from the loaded item, so an update sends them
        // back unchanged.
        if (contactData != null) {
            gsonObject.addProperty("purchase_order_item_no",contactData.getPurchase_order_item_no());
            gsonObject.addProperty("hidden_markup", contactData.getHidden_markup());
            gsonObject.addProperty("variation_id", contactData.getVariation_id());
        }
        if (rbDoller.isChecked()){
            gsonObject.addProperty("is_markup_percentage", "0");
        }else{
            gsonObject.addProperty("is_markup_percentage", "1");
        }
        newArray.add(gsonObject);
        // In isNew mode nothing is sent to the server. The shared contactData object is
        // overwritten with the form values and returned with result code 3 and the row position.
        // setTotalcost receives the entered amount as typed, while unit cost, total and
        // amount-mode markup are stored in cents.
        if(isNew){
            contactData.setNew(true);
            contactData.setSubject(subjectText);
            contactData.setQuantity("" + quantityText);
            contactData.setUnit(unitText);
            contactData.setUnit_cost("" + cost_unit_cost);
            contactData.setCost_code_id(cost_code);
            contactData.setMarkup(markUpText);
            contactData.setDescription(description);
            contactData.setInternal_notes(internal_notes_text);
            contactData.setNo_mu_total("");
            contactData.setCost_code_name(cost_code_name);
            contactData.setCost_code(costCodeNumber);
            contactData.setItem_type(itemTypeId);
            contactData.setAssigned_to(assignedTo);
            contactData.setAssigned_to_contact_id(assignedToContactId);
            contactData.setAssignee_name(assigneeName);
            contactData.setItem_on_database(add_item_to_database);
            contactData.setTotalcost(totalText);
            contactData.setApply_global_tax(apply_global_tax);
            contactData.setSku(skuText);
            if (rbDoller.isChecked()){
                contactData.setIs_makrup_percentage("0");
            }else{
                contactData.setIs_makrup_percentage("1");
            }
            contactData.setTotal(cost_total+"");
            
            hideSoftKeyboard(this);
            Intent returnIntent1 = new Intent();
            returnIntent1.putExtra("position", position);
            returnIntent1.putExtra("data", contactData);
            setResult(3,  returnIntent1);
            finish();
        }else {
            // Update and add use different op values. Both send contactId as purchase_order_id and
            // mark the request as a single item.
            if (isUpdate) {
                map.put("item_id", itemtId);
                map.put("purchase_order_id", contactId);
                map.put("op", "update_purchase_order_item");
            } else {
                map.put("purchase_order_id", contactId);
                map.put("op", "add_purchase_order_item");
            }
            map.put("is_single_item","1");
            map.put("user_id", application.getUser_id());
            map.put("company_id", application.getCompany_id());
            startprogressdialog();
            // Sends the parameter map together with the one-element item list. The progress dialog
            // started just before is stopped in both callbacks.
            mAPIService.add_po_single_item(map, newArray).enqueue(new Callback<PurchaseOrderItemResponse>() {
                @Override
                public void onResponse(Call<PurchaseOrderItemResponse> call, Response<PurchaseOrderItemResponse> response) {
                    // The buttons are re-enabled before the body is checked, so every reply, even
                    // an unsuccessful HTTP status or a null body, frees the form for another try.
                    AddItemPurcheseOrder.this.saveAddNewBtn.setClickable(true);
                    AddItemPurcheseOrder.this.saveAddNewBtn.setEnabled(true);
                    AddItemPurcheseOrder.this.okbutton.setClickable(true);
                    AddItemPurcheseOrder.this.okbutton.setEnabled(true);
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        // A save counts only when success is "1" and at least one item comes back.
                        // Otherwise the server's message is shown and the screen stays open.
                        if (response.body().getSuccess().equalsIgnoreCase("1") && !response.body().getData().isEmpty()) {
                                isApiCall = true;
                                projectEstimateItems.addAll(response.body().getData());
                                ContractorApplication.showToast(AddItemPurcheseOrder.this, response.body().getMessage(), true);
                                // "Save and add new" clears every field, the cost code, the
                                // assignee and both check boxes, and resets the spinner to the
                                // blank entry. The saved item stays in projectEstimateItems for
                                // onBackPressed.
                                if (isAddNew) {
                                    EditUnitCost.setText("");
                                    txtType.setText("");
                                    editMarkup.setText("");
                                    editSubject.setText("");
                                    editSku.setText("");
                                    editQuantity.setText("");
                                    editUnit.setText("");
                                    editMarkup.setText("");
                                    EditUnitCost.setText("");
                                    editdesc.setText("");
                                    editInternalNote.setText("");
                                    txtCostCode.setText("");
                                    editTotalCost.setText("");
                                    editTotal.setText("");
                                    selectedCostCode = null;
                                    CheckSaveAsItems.setChecked(false);
                                    txtCheckBoxTax.setChecked(false);
                                    txtPer.setText("");
                                    spinnerItemType.setSelection(0);
                                    txtAssignedTo.setText("");
                                    assignToContact = null;
                                } else {
                                    // An update returns the first returned item with code 3 and
                                    // the row position. A plain add returns every item saved in
                                    // this visit with code 10.
                                    if (isUpdate) {
                                        Intent returnIntent1 = new Intent();
                                        returnIntent1.putExtra("position", position);
                                        returnIntent1.putExtra("data", (Serializable) response.body().getData().get(0));
                                        setResult(3,  returnIntent1);
                                    }else{
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("data", projectEstimateItems);
                                        setResult(10, returnIntent);
                                    }
                                    finish();
                                }
                                // finish() does not end this method, so this still runs after the
                                // screen is closed. For items added to the database, the
                                // ConstantData import list paired with the type id is cleared, and
                                // an exception from that list is caught.
                                if (add_item_to_database.equals("1")) {
                                    switch (itemTypeId) {
                                        case "161":
                                            try {
                                                ConstantData.ImportmeterialArrayList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case "162":
                                            try {
                                                ConstantData.ImportequipmentLogList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case "163":
                                            try {
                                                ConstantData.ImportlaberList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case "164":
                                            try {
                                                ConstantData.ImportsubContracterArrayList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case "165":
                                            try {
                                                ConstantData.ImportotherItemList.clear();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                    }
                                }

                        } else {
                            ContractorApplication.showToast(AddItemPurcheseOrder.this, response.body().getMessage(), true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PurchaseOrderItemResponse> call, Throwable t) {
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setClickable(true);
                    okbutton.setEnabled(true);
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddItemPurcheseOrder.this, t);
                }

            });

        }
    }
}
