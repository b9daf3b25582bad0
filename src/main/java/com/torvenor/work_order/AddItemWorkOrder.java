/*
 * Screen for adding, editing or viewing one work order item: quantity, unit cost, markup, cost
 * code, assignee and type. onCreate reads the launch extras. It then either loads the item to edit
 * from ConstantData.workOrderItem through initView and updateView, or opens an empty form in
 * percentage markup mode. Each edit to quantity, unit cost or either markup field reruns
 * markUpCalculation, which keeps the total and the markup label in step with the chosen percent or
 * currency mode. AddContact turns the form into cents-based values and either hands the edited
 * item straight back to the caller or sends it to the server. The assignee and cost code pickers
 * report back through onActivityResult and the shared ConstantData.seletedHashMap.
 */
package com.torvenor.work_order;

import android.content.Context;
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
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.Event_types;
import com.torvenor.model.Settings;
import com.torvenor.model.User;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.model.WorkOrderItemDetailitemResponce;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.Utility;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, from which it uses application, currentCurrencySign, isBaseOpen,
 * iv_arrow1, checkIdIsEmpty, getRoundedValue, the keyboard and arrow icon helpers and the progress
 * dialog calls.
 */
public class AddItemWorkOrder extends BaseActivity {
    public static Context finalcontext;
    /**
     * Unit cost as typed in whole currency units. AddContact stores it multiplied by 100, and
     * updateView divides the stored value by 100 to show it.
     */
    CustomEditText EditUnitCost;

    TextView cancelbutton;
    /**
     * Item being edited or viewed, taken from ConstantData.workOrderItem in update mode. It stays
     * null when adding, which AddContact, the cost code picker and the delete handler allow for.
     */
    WorkOrderItem contactData;
    ArrayAdapter<Event_types> dataAdapter;
    CustomEditText editInternalNote;
    CustomEditText editMarkup;
    CustomEditText editQuantity;
    CustomEditText editSubject;
    CustomEditText editTotal;
    CustomEditText editTotalCost;
    CustomEditText editUnit;
    CustomEditText editdesc;
    TextInputLayoutCustom inputLayoutTax;
    TextInputLayoutCustom inputLayoutTotal;
    ArrayList<Event_types> itemTypeArray;
    LanguageHelper languageHelper;
    LinearLayout layoutMarkUp;
    LinearLayout layoutTotalCost;
    User loginUserData;
    Settings loginUserSetting;
    private APIService mAPIService;
    TextView okbutton;
    /**
     * List position from the launch extras, default 0. It is handed back unchanged in the update
     * and delete results so the caller can find the row.
     */
    int position;
    private CustomLanguageRadioButton rbDoller;
    private CustomLanguageRadioButton rbPer;
    private RadioGroup rgMarkupToggal;
    TextView saveAddNewBtn;
    NestedScrollView scrollview;
    /**
     * Cost code chosen in the picker or rebuilt from the item in updateView. AddContact sends its
     * code id and stores its name; a null value sends empty strings.
     */
    public CodeCostData selectedCostCode;
    public EquipmentLogData selectedEquipment;
    Spinner spinnerItemType;
    TextView textTitle;
    TextView tv_delete_item;
    CustomEditText txtAssignedTo;
    CustomEditText txtCostCode;
    TextView txtMarkUpLable;
    TextView txtPer;
    TextView txtType;

    /**
     * Current assignee, rebuilt from the item in updateView or taken from the SelectDirectory
     * result. Null means nobody is assigned, and AddContact then sends empty ids.
     */
    public Employee assignToContact = null;
    /**
     * Items saved with save-and-add-new during this visit. onBackPressed returns them to the
     * caller.
     */
    public ArrayList<WorkOrderItem> workOrderItems = new ArrayList<>();
    /**
     * Holds the "estimate_id" launch extra, which AddContact sends as work_order_id.
     */
    String contactId = "";
    String itemtId = "";
    boolean isUpdate = false;
    /**
     * From the "preview" extra. In updateView a false value turns the form read-only, leaving only
     * a Close button.
     */
    boolean isPrevie = false;
    /**
     * Id of the spinner's current entry, set in onItemSelected and sent as item_type.
     */
    String itemTypeId = "";
    boolean onClick = false;
    /**
     * From the "isNew" extra. When true, AddContact returns the edited item to the caller without
     * a server request.
     */
    boolean isNew = false;
    String project_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_workorder);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        // A static reference to this activity, replaced each time the screen is created and
        // cleared when it is destroyed.
        finalcontext = this;
        languageHelper = new LanguageHelper(this, getClass());

        // A failure reading the user settings is only logged and leaves loginUserSetting null.
        try {
            loginUserSetting = application.getUserSetting();
        } catch (Exception inner) {
            inner.printStackTrace();

        }
        // Each extra is read in its own try block. If the activity was started with no extras, b
        // is null, so each read throws, is caught and leaves the field default. A missing key
        // gives null for strings, false for booleans and 0 for the position.
        Bundle b = getIntent().getExtras();
        try {
            contactId = b.getString("estimate_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            itemtId = b.getString("item_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isPrevie = b.getBoolean("preview");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            project_id = b.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            isUpdate = b.getBoolean("update");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isNew = b.getBoolean("isNew");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            position = b.getInt("position", 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arrow icons are located and shown before the form is built; updateView may hide them
        // again for a read-only item.
        findViewsArrow();
        showArrowIcon();
        // Update mode needs the caller to have placed the item in ConstantData.workOrderItem;
        // without it the screen closes at once.
        if (isUpdate) {
            contactData = ConstantData.workOrderItem;
            if (contactData == null) {
                finish();
            } else {
                initView();
                updateView();
            }
        } else {
            initView();
            textTitle.setText(languageHelper.getStringFromString("Add Work Order Item"));
            // Checking rbPer goes through the radio group listener set in initView. That listener
            // clears the markup inputs and runs markUpCalculation, so the new form starts in
            // percentage mode with nothing filled in.
            rbPer.setChecked(true);
        }
    }

    /**
     * Fills the form from contactData, then decides what can be edited. It must run after
     * initView, which binds the views, attaches the watchers and fills the type spinner. Each
     * setText on quantity, unit cost or markup fires a watcher that reruns markUpCalculation.
     */
    public void updateView() {
        editSubject.setText(contactData.getSubject());
        editUnit.setText(contactData.getUnit());
        // A stored markup of "0" is shown as an empty field, so the percentage label stays blank.
        editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());
        txtCostCode.setText(contactData.getCost_code_name());
        // An assignee is rebuilt from the item's ids and name, so the picker can preselect it and
        // AddContact can send it back unchanged.
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
            txtAssignedTo.setText(assignToContact.getDisplay_name());
        }
        editQuantity.setText(contactData.getQuantity());
        try {
            // Known type codes map to fixed spinner positions 1 to 5, and anything else maps to
            // the first entry. A null type throws in the switch and is caught, leaving the
            // selection as it was.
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

        // A flag of "1" or an empty flag means percentage mode; any other value means the markup
        // holds a full charged amount. Checking a radio button can run the group listener, which
        // empties editMarkup and editTotalCost. That is why the markup values are written again
        // after the check.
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
            rbDoller.setChecked(true);
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // An unparsable markup leaves value at 0, which then displays as "0".
            double value = 0.0;
            try {
                value = Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String txt_per = "";
            try {
                // In dollar mode the stored markup is the full charged amount in cents. Dividing
                // by 100 keeps the cents, so "12550" is shown as "125.5".
                txt_per = BigDecimal.valueOf(value).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            editTotalCost.setText(txt_per);
        }

        try {
            // Unit cost is stored in cents and rounded up to two places, so "1235" shows as
            // "12.35". An empty or non-numeric value throws, and the field is left blank.
            BigDecimal bd_unit_cost = new BigDecimal(contactData.getUnit_cost()).divide(new BigDecimal(100)).setScale(2, RoundingMode.CEILING);
            EditUnitCost.setText(bd_unit_cost.toString());
        } catch (Exception inner) {
            inner.printStackTrace();
            EditUnitCost.setText("");
        }

        // Recalculates once more now that every input is filled, because the watchers ran while
        // the fields were still only partly set.
        markUpCalculation();
        // Rebuilt from the item so that saving without reopening the picker keeps the existing
        // cost code.
        CodeCostData codeCostData = new CodeCostData();
        codeCostData.setCode_id(contactData.getCost_code_id());
        codeCostData.setCsi_code(contactData.getCost_code());
        codeCostData.setCsi_name(contactData.getCost_code_name());
        selectedCostCode = codeCostData;
        // When the "preview" extra is false, every input, the markup toggle and both save buttons
        // are disabled and the toggle gets grey backgrounds. The result is a view-only screen that
        // closes on an outside touch.
        if (!isPrevie) {
            editSubject.setEnabled(false);
            editQuantity.setEnabled(false);
            editUnit.setEnabled(false);
            txtType.setEnabled(false);
            spinnerItemType.setEnabled(false);
            txtAssignedTo.setEnabled(false);
            editMarkup.setEnabled(false);
            EditUnitCost.setEnabled(false);
            editdesc.setEnabled(false);
            editInternalNote.setEnabled(false);
            okbutton.setVisibility(View.GONE);
            txtCostCode.setEnabled(false);
            saveAddNewBtn.setVisibility(View.GONE);
            cancelbutton.setText(languageHelper.getStringFromString("Close"));

            rgMarkupToggal.setEnabled(false);
            rbPer.setEnabled(false);
            rbDoller.setEnabled(false);
            editTotalCost.setEnabled(false);
            hideArrowIcon();
            setFinishOnTouchOutside(true);
            rgMarkupToggal.setBackground(getResources().getDrawable(R.drawable.control_switch_background_border_gry));
            rbPer.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_middle_gry));
            rbDoller.setBackground(getResources().getDrawable(R.drawable.control_switch_background_selector_gry));
        } else {
            // The type can be changed, and its arrow shown, only when checkIdIsEmpty is true for
            // the item's reference_item_id.
            boolean isEnable = checkIdIsEmpty(contactData.getReference_item_id());
            txtType.setEnabled(isEnable);



            // A failure to reach the arrow icon is only logged.
            try {
                iv_arrow1.setVisibility(isEnable ? View.VISIBLE : View.GONE);
            }catch (Exception e){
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
    }

    /**
     * Computes a percentage-mode total into editTotal: quantity × unit cost, plus the markup
     * percentage of that amount. With quantity 2, unit cost 10 and markup 25 this is 20 + 5 = 25,
     * rounded by getRoundedValue. Unparsable numbers count as 0, and an empty quantity or unit
     * cost shows "0.00".
     */
    public void texRateSelectedBy() {
        String valuse;

        if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
            double dou_quantity = 0;
            try {
                dou_quantity = Double.parseDouble(editQuantity.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            double dou_with_out_mark_up = 0;
            try {
                dou_with_out_mark_up = Double.parseDouble(EditUnitCost.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }

            double double_calculate = (dou_quantity * dou_with_out_mark_up);

            if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                double markup = 0;
                try {
                    markup = Double.parseDouble(editMarkup.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double_calculate = double_calculate + ((markup * double_calculate) / 100);
            }

            try {
                valuse = BaseActivity.getRoundedValue(double_calculate);
            } catch (Exception e) {
                e.printStackTrace();
                valuse = "0.00";
            }

            editTotal.setText(valuse);

        } else {
            editTotal.setText("0.00");
        }

    }

    /**
     * Binds every view, installs the input filters and listeners, and builds the item type
     * spinner. It must run before updateView or any markUpCalculation call, since both read the
     * bound views.
     */
    public void initView() {


        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        editMarkup = findViewById(R.id.editMarkup);
        txtType = findViewById(R.id.txtType);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        editSubject = findViewById(R.id.editSubject);
        editQuantity = findViewById(R.id.editQuantity);
        editUnit = findViewById(R.id.editUnit);
        EditUnitCost = findViewById(R.id.EditUnitCost);
        editdesc = findViewById(R.id.editdesc);
        editInternalNote = findViewById(R.id.editInternalNote);
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);
        editTotalCost = findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        textTitle = findViewById(R.id.textTitle);
        spinnerItemType = findViewById(R.id.spinnerItemType);
        editTotal = findViewById(R.id.editTotal);
        txtCostCode = findViewById(R.id.txtCostCode);
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2_minus});
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));

        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);
        // Switching between percent and currency markup empties both markup inputs and the derived
        // label, because one mode reads a percentage and the other a full amount. It then
        // recalculates and swaps the text colours of the two buttons.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(this);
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
        textTitle.setOnClickListener(v -> {

        });
        // The name check reads the untrimmed text. AddContact(true) keeps the screen open for
        // another item after a successful save.
        saveAddNewBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (editSubject.getText().toString().equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please Enter Item Name", false);
            } else {
                AddContact(true);
            }
        });
        // Passes the current assignee to SelectDirectory through the static
        // ConstantData.seletedHashMap. The key is the contact id, or the user id when the contact
        // id is empty. With no assignee the access throws, is caught, and an empty map is passed.
        // The answer comes back as request 109.
        txtAssignedTo.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            final LinkedHashMap<String, Employee> hmAssignTo = new LinkedHashMap<>();

            try {
                hmAssignTo.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);

            } catch (Exception e) {
                e.printStackTrace();
            }

            ConstantData.seletedHashMap = hmAssignTo;
            Intent intent = new Intent(this, SelectDirectory.class);
            intent.putExtra("additionalContect", true);
            intent.putExtra("selectedSpiner", "billdTo");
            intent.putExtra("isEdit", true);
            // The project extras let the picker show the project only when this item has a
            // non-empty project_id.
            if (project_id == null || project_id.equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            } else {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", project_id);
            }
            startActivityForResult(intent, 109);
        });

        scrollview = findViewById(R.id.scrollview);
        // Any scroll clears the onClick flag.
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onClick = false;
        });

        // Tapping the type text opens the spinner's dropdown; onItemSelected writes the choice
        // back to txtType.
        txtType.setOnClickListener(
                v -> spinnerItemType.performClick()
        );
        // Quantity, unit cost and both markup fields recalculate on each keystroke, so editTotal
        // and the markup label follow the inputs as they are typed.
        editQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        EditUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Type entries come from Utility.getItemType; the spinner positions set in updateView
        // index into this list.
        itemTypeArray = new Utility().getItemType(this);

        // Both the closed view and the dropdown rows show each entry's getValue text rather than
        // the adapter's default text. Dropdown rows are forced to a normal typeface.
        dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(itemTypeArray.get(position).getValue());
                return view;
            }

            @Override
            public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
                TextView view = (TextView) super.getDropDownView(position, cnvtView, prnt);


                view.setText(itemTypeArray.get(position).getValue());
                view.setTypeface(null, Typeface.NORMAL);
                return view;

            }
        };

        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);

        spinnerItemType.setAdapter(dataAdapter);
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The id is taken for every position, including 0. For position 0 txtType is
                // cleared, so the first entry shows as no choice.
                itemTypeId = itemTypeArray.get(position).getId();
                if (position != 0) {
                    txtType.setText(itemTypeArray.get(position).getValue());
                } else {
                    txtType.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        editMarkup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editTotalCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                markUpCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // isBaseOpen stops a second picker from opening on a double tap. In add mode contactData
        // is null, so the preselection extras throw and are skipped. The picker answers as request
        // 300.
        txtCostCode.setOnClickListener(v -> {
            if (isBaseOpen)
                return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(this);
            Intent in = new Intent(this, CostCodeDialog.class);
            try {
                in.putExtra("prepareId", contactData.getCost_code_id());
                in.putExtra("addedBy", contactData.getCost_code_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                in.putExtra("project_id", project_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            in.putExtra("whichScreen", "WorkOrderitem");
            startActivityForResult(in, 300);
        });

        // Saves and closes on success, after the same name check as the save-and-add-new button.
        okbutton.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (editSubject.getText().toString().equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please Enter Item Name", true);
            } else {
                AddContact(false);
            }
        });

        // Cancel runs the back handling, so items already saved with save-and-add-new are still
        // returned.
        cancelbutton.setOnClickListener(v -> onBackPressed());
        // The currency sign labels the currency toggle and the total hint. Without a sign they
        // fall back to "$" and a plain hint; a null sign throws and leaves the layout's own text.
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
        // Deletion is blocked by isBaseOpen and needs an existing item. ItemDeleteHandler calls
        // back on success, and the result carries the position so the caller can drop that row.
        tv_delete_item.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isBaseOpen ||contactData == null)
                return;
            isBaseOpen = true;
            ItemDeleteHandler.deleteWorkOrderItem(AddItemWorkOrder.this,contactData,status -> {
                setResult(ResultCodes.DELETED_SUCCESS,new Intent().putExtra("position", position));
                finish();
            });
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 109:
                if (resultCode == 10) {
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            // only the first selected contact is used
                            for (Object o : ConstantData.seletedHashMap.keySet()) {
                                assignToContact = ConstantData.seletedHashMap.get(o);
                                break;
                            }
                        } else {
                            assignToContact = null;
                        }
                        // The shared map is reset so that a later opening of the picker does not
                        // see this selection.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (assignToContact != null)
                        txtAssignedTo.setText(assignToContact.getDisplay_name());
                    else
                        txtAssignedTo.setText("");
                }
                break;
            case 300:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            // An empty code id from the picker clears the cost code. Otherwise the
                            // label is "name (code)", or just the name when the code is empty.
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
                break;
        }
    }


    /**
     * Recomputes editTotal and the markup label txtPer from the current inputs and shows the
     * layout for the selected mode. In currency mode editTotalCost holds the full charged amount
     * and the label shows the implied percentage. In percent mode editMarkup holds a percentage
     * and the label shows the markup amount after the currency sign. Unparsable numbers count as
     * 0.
     */
    public void markUpCalculation() {
        String doller_value;
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // A full amount of "" or "0" falls through to the plain quantity × unit cost total
            // below.
            if (!editTotalCost.getText().toString().equalsIgnoreCase("") && !editTotalCost.getText().toString().equalsIgnoreCase("0")) {
                double dou_with_out_mark_up = 0;

                double dou_quantity = 0;
                try {
                    dou_quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    dou_with_out_mark_up = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double dou_with_out_mark_up_with_quantity = dou_with_out_mark_up * dou_quantity;

                double total_cost_mark_up_dou = 0;
                try {
                    total_cost_mark_up_dou = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double total_mark_up;
                if (dou_quantity != 0) {
                    // Dollar mode derives the percentage from the full charged amount. For
                    // quantity 2, unit cost 10 and total cost 25 this gives (25 - 20) * 100 / 20 =
                    // 25, shown as "25%". With a zero unit cost the percentage label is left empty.
                    total_mark_up = (total_cost_mark_up_dou - dou_with_out_mark_up_with_quantity) * 100 / dou_with_out_mark_up_with_quantity;
                    try {
                        doller_value = BaseActivity.getRoundedValue(total_mark_up);
                    } catch (Exception e) {
                        e.printStackTrace();
                        doller_value = "0.00";
                    }
                    // Trailing zeros and a bare point are stripped, so "25.00" becomes "25" and
                    // "12.50" becomes "12.5".
                    if (doller_value.contains(".")) {
                        doller_value = doller_value.replaceAll("0*$", "");//removes trailing zeros
                        doller_value = doller_value.replaceAll("\\.$", "");
                    }
                    txtPer.setText(doller_value.isEmpty() || dou_with_out_mark_up_with_quantity == 0 ? "" : doller_value + "%");
                    // The full amount is shown as the total exactly as typed, since in this mode
                    // it is the charged amount itself.
                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase(""))
                        try {
                            doller_value = BaseActivity.getRoundedValue(dou_with_out_mark_up_with_quantity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            doller_value = "0.00";
                        }
                    else {
                        doller_value = editTotalCost.getText().toString().trim();
                    }
                    editTotal.setText(doller_value);
                } else {
                    // With quantity 0 no percentage can be derived, so the label is blank and the
                    // total is "0.00".
                    txtPer.setText("");
                    editTotal.setText("0.00");
                }
            } else if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                double dou_quantity = 0;
                try {
                    dou_quantity = Double.parseDouble(editQuantity.getText().toString().trim());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                double dou_with_out_mark_up = 0;
                try {
                    dou_with_out_mark_up = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double double_estimate_cost;
                String valuse = "0.00";
                try {
                    double_estimate_cost = (dou_with_out_mark_up * dou_quantity);
                    valuse = BaseActivity.getRoundedValue(double_estimate_cost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(valuse);
                txtPer.setText("");
            } else {
                editTotal.setText("");
                txtPer.setText("");
            }
        } else {
            // Percent mode shows the percentage input and hides the full-amount input.
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                double markup_dou;
                double dou_quantity = 0;
                try {
                    dou_quantity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double dou_with_out_mark_up = 0;
                try {
                    dou_with_out_mark_up = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double double_estimate_cost = (dou_with_out_mark_up * dou_quantity);

                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {

                    markup_dou = 0;

                    try {
                        markup_dou = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For quantity 2, unit cost 10 and markup 15, the total becomes 20 + 3 = 23,
                    // and the label shows the currency sign followed by "3".
                    double_estimate_cost += ((markup_dou * double_estimate_cost) / 100);
                    markup_dou = (dou_with_out_mark_up * markup_dou * dou_quantity) / 100;
                    try {
                        doller_value = BaseActivity.getRoundedValue(markup_dou);
                    }catch (Exception e){
                        e.printStackTrace();
                        doller_value = "";
                    }
                    if (doller_value.contains(".")) {
                        doller_value = doller_value.replaceAll("0*$", "");
                        doller_value = doller_value.replaceAll("\\.$", "");
                    }
                    txtPer.setText(currentCurrencySign + doller_value);
                } else {
                    txtPer.setText("");
                }
                String valuse = "";
                try {
                    valuse = BaseActivity.getRoundedValue(double_estimate_cost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(valuse);
            } else {
                // Both fields empty leave the total blank; only one empty shows "0.00".
                if (editQuantity.getText().toString().trim().equalsIgnoreCase("") && EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                    editTotal.setText("");
                } else {
                    editTotal.setText("0.00");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance that was
        // created first keeps its own.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        // Items saved with save-and-add-new are returned as a list under "data" with result code
        // 3. With none, the screen closes without setting a result.
        if (workOrderItems.isEmpty()) {
            finish();
        } else {
            setResult(3, new Intent().putExtra("data", workOrderItems));
            finish();
        }

    }

    @SuppressWarnings("unchecked")
    public void AddContact(final boolean isAddNew) {
        final String quantity = editQuantity.getText().toString().trim();
        final String unit = editUnit.getText().toString().trim();
        // The work order id sent to the server is the "estimate_id" launch extra.
        final String json_info = contactId;
        final String description = editdesc.getText().toString().trim();
        final String title = editInternalNote.getText().toString().trim();
        final String mi = editSubject.getText().toString().trim();
        final String accounting_method_str = EditUnitCost.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        final String totalcost = editTotalCost.getText().toString().trim();
        String unit_cost = "";
        String csi_code = "";
        String cost_code_value = "";
        String total_cost_str = "";
        String assigned_contact_name = "";
        String assigned_contact_id = "";
        String assigned_user_id = "";

        // A lone minus sign as quantity, or a lone decimal point as unit cost, is rejected. The
        // buttons are re-enabled and any progress dialog stopped so the user can correct the value
        // and retry.
        if (quantity.trim().equalsIgnoreCase("-")) {
            ContractorApplication.showToast(this, "Please enter valid Quantity", true);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);

        } else if (accounting_method_str.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(this, getString(R.string.err_msg_txt_enter_valid_unit_cost), true);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);

        } else {
            BigDecimal unit_cost_bigdecimal;
            try {

                // Unit cost goes to cents, rounding up: "12.5" becomes 1250 and "12.345" would
                // become 1235. An empty field throws and is caught, so unit_cost stays empty.
                final BigDecimal bg = new BigDecimal(accounting_method_str);
                unit_cost_bigdecimal = bg.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(unit_cost_bigdecimal.toString())) {
                    unit_cost = unit_cost_bigdecimal.toString();
                } else {
                    unit_cost = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The total is taken from the computed editTotal and converted to cents the same
                // way. A blank total throws, leaving total_cost_str empty.
                final Editable text2 = editTotal.getText();
                Objects.requireNonNull(text2);
                final BigDecimal bg = new BigDecimal(text2.toString().trim());
                final BigDecimal total_cost_bigdecimal = bg.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(total_cost_bigdecimal.toString())) {
                    total_cost_str = total_cost_bigdecimal.toString();
                } else {
                    total_cost_str = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // csi_code holds the cost code's name, which is later stored as cost_code_name on the
            // item.
            if (selectedCostCode != null) {
                cost_code_value = selectedCostCode.getCode_id();
                csi_code = selectedCostCode.getCsi_name();
            } else {
                cost_code_value = "";
                csi_code = "";
            }
            try {
                if (assignToContact == null) {
                    assigned_contact_name = "";
                    assigned_contact_id = "";
                    assigned_user_id = "";
                } else {
                    assigned_user_id = assignToContact.getUser_id();
                    assigned_contact_name = assignToContact.getDisplay_name();
                    assigned_contact_id = assignToContact.getContact_id();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // In currency mode the markup sent is the full charged amount in cents, so "125.5"
            // becomes "12550", which updateView divides by 100 again. In percent mode it is the
            // typed percentage. A blank amount throws and keeps the value read from editMarkup.
            if (rbDoller.isChecked()) {
                try {

                    final BigDecimal bg = new BigDecimal(totalcost);
                    final BigDecimal total_cost_bigdecimal = bg.multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (!checkIdIsEmpty(total_cost_bigdecimal.toString())) {
                        markup = total_cost_bigdecimal.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The request carries a one-element array of items. item_id is "0" when adding and the
            // "item_id" extra when updating.
            final ArrayList<JsonObject> arrayList = new ArrayList<>();
            HashMap<String, String> hashMap = new HashMap<>();
            JsonObject jsonObject = new JsonObject();
            if (isUpdate) {
                jsonObject.addProperty("item_id", itemtId);
            } else {
                jsonObject.addProperty("item_id", "0");
            }
            jsonObject.addProperty("subject", mi);
            jsonObject.addProperty("quantity", "" + quantity);
            jsonObject.addProperty("unit", unit);
            jsonObject.addProperty("unit_cost", "" + unit_cost);
            jsonObject.addProperty("cost_code_id", cost_code_value);
            jsonObject.addProperty("markup", markup);
            jsonObject.addProperty("total", "" + total_cost_str);
            jsonObject.addProperty("description", description);
            jsonObject.addProperty("internal_notes", title);
            jsonObject.addProperty("item_type", itemTypeId);
            jsonObject.addProperty("assigned_to", assigned_user_id);
            jsonObject.addProperty("assigned_to_contact_id", assigned_contact_id);
            // Reference ids, estimate id, order number, hidden markup and contractor ids are
            // copied through from an existing item; an added item sends none of them.
            if (contactData != null) {
                try {
                    jsonObject.addProperty("reference_module_item_id", contactData.getReference_module_item_id());
                    jsonObject.addProperty("reference_item_id", contactData.getReference_item_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                jsonObject.addProperty("estimate_id", contactData.getEstimate_id());
                jsonObject.addProperty("order_item_no", contactData.getOrder_item_no());
                jsonObject.addProperty("hidden_markup", contactData.getHidden_markup());
            }
            // "1" marks percent mode and "0" currency mode, matching how updateView reads the flag
            // back.
            if (rbDoller.isChecked()) {
                jsonObject.addProperty("is_markup_percentage", "0");
            } else {
                jsonObject.addProperty("is_markup_percentage", "1");
            }
            if (contactData != null) {
                jsonObject.addProperty("contractor_contact_id", contactData.getContractor_contact_id());
                jsonObject.addProperty("contractor_id", contactData.getContractor_id());
            }
            arrayList.add(jsonObject);

            // With isNew no request is made. contactData is updated in place with the cents values
            // and returned with its position under result code 3. Without an item the screen just
            // closes.
            if (isNew) {
                if (contactData == null) {
                    finish();
                } else {
                    contactData.setNew(true);
                    contactData.setSubject(mi);
                    contactData.setQuantity("" + quantity);
                    contactData.setUnit(unit);
                    contactData.setUnit_cost("" + unit_cost);
                    contactData.setCost_code_id(cost_code_value);
                    contactData.setMarkup(markup);
                    contactData.setDescription(description);
                    contactData.setInternal_notes(title);
                    contactData.setCost_code_name(csi_code);
                    contactData.setItem_type(itemTypeId);
                    contactData.setAssigned_to(assigned_user_id);
                    contactData.setAssigned_to_contact_id(assigned_contact_id);
                    contactData.setAssignee_name(assigned_contact_name);
                    contactData.setTotal("" + total_cost_str);

                    if (rbDoller.isChecked()) {
                        contactData.setIs_markup_percentage("0");

                    } else {
                        contactData.setIs_markup_percentage("1");
                    }
                    // totalcost keeps the full amount as typed, unlike markup, which holds it in
                    // cents in currency mode.
                    contactData.setTotalcost(totalcost);
                    hideSoftKeyboard(this);

                    setResult(3, new Intent().putExtra("position", position).putExtra("data", contactData));
                    finish();
                }

            } else {
                // Update sends item_id with op update_work_order_item; add sends op
                // add_work_order_item without an item id.
                if (isUpdate) {
                    hashMap.put("item_id", itemtId);
                    hashMap.put("work_order_id", json_info);
                    hashMap.put("op", "update_work_order_item");
                } else {
                    hashMap.put("work_order_id", json_info);
                    hashMap.put("op", "add_work_order_item");
                }
                hashMap.put("is_single_item", "1");
                // user_id and company_id come from the login user read in onCreate.
                hashMap.put("user_id", loginUserData.getUser_id());
                hashMap.put("company_id", loginUserData.getCompany_id());
                // The progress dialog is stopped in both callbacks.
                startprogressdialog();
                mAPIService.add_Item_work_order_item_add(hashMap, arrayList).enqueue(new Callback<WorkOrderItemDetailitemResponce>() {
                    @Override
                    public void onResponse(@NonNull Call<WorkOrderItemDetailitemResponce> call, @NonNull Response<WorkOrderItemDetailitemResponce> response) {
                        stopprogressdialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Success needs success "1" and at least one returned item. Other
                                // replies show the server message; an unsuccessful HTTP response
                                // or an empty body only stops the dialog.
                                if (response.body().getSuccess().equalsIgnoreCase("1")
                                        && response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    ContractorApplication.showToast(AddItemWorkOrder.this, response.body().getMessage(), true);
                                    // Posts a refreshWorkOrders DefaultEvent on the default
                                    // EventBus.
                                    EventBus.getDefault().post(new DefaultEvent("refreshWorkOrders", ""));
                                    // Save-and-add-new clears every input for the next item and
                                    // keeps the returned items in workOrderItems, which
                                    // onBackPressed later hands back. Clearing fires the watchers,
                                    // which recompute an empty total.
                                    if (isAddNew) {
                                        editSubject.setText("");
                                        editQuantity.setText("");
                                        editUnit.setText("");
                                        editMarkup.setText("");
                                        EditUnitCost.setText("");
                                        editdesc.setText("");
                                        editInternalNote.setText("");
                                        txtCostCode.setText("");
                                        editTotal.setText("");
                                        selectedCostCode = null;
                                        editMarkup.setText("");
                                        txtPer.setText("");
                                        spinnerItemType.setSelection(0);
                                        assignToContact = null;
                                        txtAssignedTo.setText("");
                                        editTotalCost.setText("");
                                        workOrderItems.addAll(response.body().getData());
                                    } else {
                                        // An update returns the first returned item with its
                                        // position. An add appends that item to workOrderItems and
                                        // returns the whole list, including items saved earlier
                                        // with save-and-add-new.
                                        if (isUpdate) {
                                            setResult(3, new Intent().putExtra("position", position).putExtra("data", (Serializable) response.body().getData().get(0)));
                                        } else {
                                            workOrderItems.add((WorkOrderItem) response.body().getData().get(0));
                                            setResult(3, new Intent().putExtra("data", workOrderItems));
                                        }

                                        AddItemWorkOrder.this.finish();
                                    }
                                } else {
                                    ContractorApplication.showToast(AddItemWorkOrder.this, response.body().getMessage(), true);

                                }
                            }
                        }


                    }

                    @Override
                    public void onFailure(@NonNull Call<WorkOrderItemDetailitemResponce> call, @NonNull Throwable t) {
                        stopprogressdialog();
                        // Network failures are reported through ConstantData.ErrorMessage, and the
                        // form keeps its input for another try.
                        ConstantData.ErrorMessage(AddItemWorkOrder.this, t);
                    }
                });

            }

        }
    }

}
