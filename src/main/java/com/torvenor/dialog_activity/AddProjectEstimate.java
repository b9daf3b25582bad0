/*
 * Hosts a form that adds or edits one project schedule-of-values item, keeps the item's total
 * price in step with what is typed, and saves the item to the server. onCreate reads the intent
 * extras, then initView binds the views and wires their listeners; on the "update" path updateView
 * then fills the form from ConstantData.projectEstimateItemsData, so initView has to run first.
 * Each change to quantity, unit cost, markup or total cost reruns markUpCalculation, which
 * rewrites editTotal and the markup readout in txtPer. Saving sends one JSON item with money
 * amounts multiplied by 100 and returns the server's first item as the "data" extra. The assignee
 * picker (request 251) and the cost code picker (request 300) report back through
 * onActivityResult, and the assignee selection travels both ways through the static
 * ConstantData.seletedHashMap.
 */
package com.torvenor.dialog_activity;

import android.annotation.SuppressLint;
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
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.ProjectSOVItemResponce;
import com.torvenor.model.Settings;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog-style activity for one item; money fields show plain amounts while the saved and loaded
 * values are those amounts scaled by 100.
 */
public class AddProjectEstimate extends BaseActivity
{
    TextView   cancelbutton, okbutton,textTitle, tv_delete_item;
    TextView   txtMarkUpLable,saveAddNewBtn, txtType;
    LinearLayout layoutCost, layoutMarkUp, layoutTotalCost,layoutToggleSwitch;
    RelativeLayout layoutSid, layoutlaberNote;
    TextInputLayoutCustom inputLayoutTax, inputLayoutTotal;
    Spinner spinnerItemType, spinnerTaxRate;
    ArrayAdapter<Event_types> dataAdapter;


    /**
     * Form inputs; editTotal is written by markUpCalculation, and AddContact sends its value as
     * the item total.
     */
    CustomEditText editSubject, editdesc, editInternalNote, txtTaxRate, editUnit, editSid, editQuantity, EditUnitCost, editTotalCost, editMarkup, editTotal, txtCostCode, txtAssignedTo;

    /**
     * Holds the cost code whose id AddContact sends as cost_code_id; null means no cost code is
     * sent.
     */
    public CodeCostData     selectedCostCode;
    /**
     * Current assignee; its user id is sent as both assigned_to and item_assigned_to, and it seeds
     * the picker's shared selection map.
     */
    public Employee         assignToContact = null;
    /**
     * Filled from the "estimate_id" extra.
     */
    String                  contactId       = "";
    String                  section_id      = "";
    /**
     * Item id from the "item_id" extra; an update sends it in the JSON item, and it is always sent
     * as the item_id request parameter.
     */
    String                  itemtId         = "";
    String                  project_id      = "";
    /**
     * True when the "update" extra asks to edit an existing item instead of creating one.
     */
    boolean                 isUpdate        = false;
    boolean                 isNew           = false;
    boolean                 isNewEntery     = false;
    /**
     * On the update path, a false value turns the form into a read-only view with a Close button.
     */
    boolean                 isPrevie        = false;
    /**
     * Item being edited, taken from ConstantData; it stays null while creating, and several
     * listeners branch on that.
     */
    ProjectEstimateItemsData contactData;
    /**
     * Static handle to the latest instance; onDestroy clears it only if it still points to this
     * instance.
     */
    public static Context finalcontext;
    int estiment_item_no;
    /**
     * List position from the caller, handed back with ResultCodes.DELETED_SUCCESS after a delete.
     */
    int                     position        = 0;
    CheckBox                txtCheckBoxTax, CheckSaveAsItems,checkMakeItemOption;
    /**
     * Reset to false whenever the scroll view scrolls.
     */
    boolean onClick = false;
    long ClickTime = 300;
    LanguageHelper languageHelper;
    /**
     * Item types shown by spinnerItemType; a spinner index is an index into this list.
     */
    ArrayList<Event_types> itemTypeArray;
    /**
     * Id of the chosen item type, set by the spinner listener and sent as item_type.
     */
    String itemTypeId = "";
    User loginUserData;
    Settings loginUserSetting;
    /**
     * When true, onBackPressed sets result code 1 before finishing.
     */
    boolean isRecordAdded = false;
    private APIService mAPIService;
    private RelativeLayout rl_source;
    private RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer;
    private CustomLanguageRadioButton rbDoller;
    TextView txtPer;
    private CustomEditText et_source;
    NestedScrollView scrollview;

    @SuppressLint("WrongConstant")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_estiment);
        // Each read is wrapped on its own so that a failure leaves that field null and does not
        // stop the screen from opening.
        try {
            loginUserData = application.getLoginUser();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            loginUserSetting = application.getUserSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAPIService = ConstantData.getAPIService();
        finalcontext = this;

         languageHelper=new LanguageHelper(this,this.getClass());

        // Extras may be null, in which case every read below throws, is caught, and its default
        // stays. A missing string key makes getString return null, which replaces the empty
        // default, so project_id is checked for null before use.
        Bundle extras = getIntent().getExtras();

        try
        {
            contactId = extras.getString("estimate_id");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            section_id = extras.getString("section_id");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            itemtId = extras.getString("item_id");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            project_id = extras.getString("project_id");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // A missing key yields 0; initView puts this number into editSid.
            estiment_item_no = extras.getInt("estiment_item_no",0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            isPrevie = extras.getBoolean("preview");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            isUpdate = extras.getBoolean("update");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            isNew = extras.getBoolean("isNew");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            isNewEntery = extras.getBoolean("isNewEntery");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            // Sent back with the delete result so the caller can find which row was removed.
            position = extras.getInt("position",0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        findViewsArrow();
        showArrowIcon();

        // initView must run before updateView because updateView writes into the views that
        // initView looks up.
        if (isUpdate)
        {
            // The item to edit comes through a static field, so the caller has to set
            // ConstantData.projectEstimateItemsData before starting this screen.
            contactData = ConstantData.projectEstimateItemsData;
            initView();
            updateView();
        }
        else
        {
            initView();
            // Percentage markup is the default for a new item; checking the button fires the group
            // listener if the button was not already checked, and that listener clears the markup
            // inputs and recomputes the total.
            rbPer.setChecked(true);
            // The title follows the user's estimate label setting; if it matches none of the three
            // labels, the layout's own title stays.
            if (ConstantData.loginUserData.getData().getSettings().getEstimate_selected_label().equalsIgnoreCase("quote"))
            {
                textTitle.setText(languageHelper.getStringFromString("Add Quote Item"));
            }
            else if (ConstantData.loginUserData.getData().getSettings().getEstimate_selected_label().equalsIgnoreCase("estimate"))
            {
                textTitle.setText(languageHelper.getStringFromString("Add Estimate Item"));
            }
            else if (ConstantData.loginUserData.getData().getSettings().getEstimate_selected_label().equalsIgnoreCase("proposal"))
            {
                textTitle.setText(languageHelper.getStringFromString("Add Proposal Item"));
            }
        }
        // Hidden on both the add and the edit paths.
        checkMakeItemOption.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void updateView() {
        // With a null item the form stays blank, but the focus clearing below still runs.
        if (contactData != null) {
            editSubject.setText(contactData.getSubject());
            editSid.setText(contactData.getEstimate_item_no());
            editUnit.setText(contactData.getUnit());
            editdesc.setText(contactData.getDescription());
            editInternalNote.setText(contactData.getInternal_notes());

            // The cost code shows as "name (code)", for example "Framing (06)", or as the name
            // alone when the code is empty.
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
            // Whatever was built above, selectedCostCode ends up as an object that holds only the
            // item's cost code id, which is all AddContact reads from it.
            CodeCostData costData = new CodeCostData();
            costData.setCode_id(contactData.getCost_code_id());
            selectedCostCode = costData;
            editQuantity.setText(contactData.getQuantity()+"");

            // Assignee details are restored only when the item carries an assignee id, so the
            // picker later opens with that person preselected.
            if (!checkIdIsEmpty(contactData.getItem_assigned_to()))
            {
                assignToContact = new Employee();
                assignToContact.setUser_id(contactData.getItem_assigned_to());
                assignToContact.setDisplay_name(contactData.getAssignee_name());
                txtAssignedTo.setText(contactData.getAssignee_name());

            }

            // Each listed item type code maps to a fixed spinner index from 1 to 5, and any other
            // code maps to index 0. The spinner's listener then sets itemTypeId and the text of
            // txtType.
            try {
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

            // A flag of "1" or an empty flag means the markup is a percentage and is shown as
            // typed; "0" is shown as an empty field so the hint shows instead.
            if (contactData.getIs_makrup_percentage().equalsIgnoreCase("1"))
            {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                editMarkup.setText(!contactData.getMarkup().equalsIgnoreCase("0") ? contactData.getMarkup() : "");

            }
            else if (contactData.getIs_makrup_percentage().equalsIgnoreCase(""))
            {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                editMarkup.setText(!contactData.getMarkup().equalsIgnoreCase("0") ? contactData.getMarkup() : "");

            }
            else
            {
                // In amount mode the stored markup is the full amount scaled by 100. For example,
                // a stored "150000" is divided down to 1500 before it is put into editTotalCost.
                rbDoller.setChecked(true);
                layoutMarkUp.setVisibility(View.GONE);
                layoutTotalCost.setVisibility(View.VISIBLE);

                double totalCost = 0.0;
                try {
                    totalCost = Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String tempTotal = "0";
                try {
                    tempTotal = getRoundedValue((float) totalCost / 100.0F);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotalCost.setText(tempTotal);
            }
            // The stored unit cost is also scaled by 100, so a stored "1250" shows as 12.50; a
            // value that cannot be parsed shows as 0.
            double unitCost = 0.0;
            try {
                unitCost = Double.parseDouble(contactData.getUnit_cost());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String tempUnitcost = "0.00";
            try {
                tempUnitcost = getRoundedValue((float) unitCost / 100.0F);
            } catch (Exception e) {
                e.printStackTrace();
            }
            EditUnitCost.setText(tempUnitcost);
            txtCheckBoxTax.setChecked(contactData.getApply_global_tax().equalsIgnoreCase("1"));
            // Run once all inputs are filled so that editTotal and txtPer match the loaded item.
            markUpCalculation();
            // The source row is hidden, though its text is still filled from the item.
            rl_source.setVisibility(View.GONE);
            et_source.setText(contactData.getSource_name());

            // Without the preview flag, every input is disabled, the save buttons are hidden,
            // Cancel becomes Close, and a touch outside the dialog finishes it.
            if (!isPrevie)
            {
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
            }
            else
            {
                // The item type can be changed only when reference_item_id is "0".
                txtType.setEnabled(contactData.getReference_item_id().equalsIgnoreCase("0")?true:false);
            	if(!isUpdate)
            	{
            	    saveAddNewBtn.setVisibility(View.VISIBLE);
                    tv_delete_item.setVisibility(View.GONE);
            	}else{
                    saveAddNewBtn.setVisibility(View.GONE);
                    tv_delete_item.setVisibility(View.VISIBLE);
                }

            }
        }

        // Posted to the main looper so that focus is cleared after the pending setText and layout
        // work has run.
        new Handler(Looper.getMainLooper()).post(() -> clearFocus(this));
    }

    @SuppressLint("SetTextI18n")
    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        spinnerTaxRate = findViewById(R.id.spinnerTaxRate);
        et_source = findViewById(R.id.et_source);
        rl_source = findViewById(R.id.rl_source);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        textTitle = findViewById(R.id.textTitle);
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        layoutToggleSwitch = findViewById(R.id.layoutToggleSwitch);
        layoutCost = findViewById(R.id.layoutCost);
        layoutlaberNote = findViewById(R.id.layoutlaberNote);
        layoutSid = findViewById(R.id.layoutSid);
        // The item number row is always hidden, even though editSid is still filled.
        layoutSid.setVisibility(View.GONE);
        editSubject = findViewById(R.id.editSubject);
        editSid = findViewById(R.id.editSid);
        editQuantity = findViewById(R.id.editQuantity);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        checkMakeItemOption = findViewById(R.id.checkMakeItemOption);
        spinnerItemType = findViewById(R.id.spinnerItemType);
        editUnit = findViewById(R.id.editUnit);
        EditUnitCost = findViewById(R.id.EditUnitCost);
        editMarkup = findViewById(R.id.editMarkup);
        editTotalCost = findViewById(R.id.editTotalCost);
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        editdesc = findViewById(R.id.editdesc);
        editInternalNote = findViewById(R.id.editInternalNote);
        txtTaxRate = findViewById(R.id.txtTaxRate);
        editTotal = findViewById(R.id.editTotal);
        txtCostCode = findViewById(R.id.txtCostCode);
        CheckSaveAsItems = findViewById(R.id.CheckSaveAsItems);
        // Saving the item to the database is possible only when isDatabaseItemAccess allows it.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        txtType = findViewById(R.id.txtType);
        txtCheckBoxTax.setVisibility(View.VISIBLE);
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint("Calculated MU");
        inputLayoutTotal = findViewById(R.id.inputLayoutTotal);
        rgMarkupToggal = (RadioGroup) findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);
        txtCheckBoxTax.setOnClickListener(view -> hideSoftKeyboardRunnable(AddProjectEstimate.this));
        CheckSaveAsItems.setOnClickListener(view -> hideSoftKeyboardRunnable(AddProjectEstimate.this));
        try {
            // The amount toggle and the total hint show the current currency sign and fall back to
            // "$" and a bare "Total " when it is empty. If the sign is null, the exception is
            // caught and the layout's texts stay.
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

        // The text field is a front for the hidden spinner, and a tap opens the spinner's list.
        txtType.setOnClickListener(view -> spinnerItemType.performClick());

       scrollview = findViewById(R.id.scrollview);
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onClick = false;
        });
        // isBaseOpen stops a second picker from opening while one is already starting. The current
        // assignee is put into the shared map so the picker opens with it selected.
        txtAssignedTo.setOnClickListener(new View.OnClickListener() {
	   @Override
	   public void onClick(View view)
	   {
	       if (!isBaseOpen)
	       {
              isBaseOpen=true;
              try {
                  LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();
                  if (assignToContact != null)
                      hashMap.put(assignToContact.getUser_id(), assignToContact);

                  ConstantData.seletedHashMap = hashMap;
              } catch (Exception e) {
                  e.printStackTrace();
              }

              Intent intent = new Intent(AddProjectEstimate.this, SelectDirectory.class);
              intent.putExtra("selectedSpiner", "billdTo");
              intent.putExtra("isEdit", true);
              // The picker gets the project id only when there is one; otherwise it is told not to
              // show project scope.
              if (project_id != null && !project_id.isEmpty()) {
                  intent.putExtra("isProjectVisible", true);
                  intent.putExtra("project_id", project_id);
              }else{
                  intent.putExtra("isProjectVisible", false);
                  intent.putExtra("project_id", "");
              }
              // The result comes back in onActivityResult under request 251.
              startActivityForResult(intent, 251);

          }
	    }
        });
        try {
            // On the update path, updateView later replaces this with the item's own number.
            editSid.setText(estiment_item_no+"");
        }catch (Exception e){e.printStackTrace();}

        // Every keystroke in quantity, unit cost, markup or total cost reruns markUpCalculation,
        // so editTotal always follows the inputs.
        editQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                markUpCalculation();
            }
        });

        // Switching between percentage and amount mode clears both markup inputs and the readout,
        // so a value typed in one mode is never read as the other. The selected button's text
        // turns white.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            editTotalCost.setText("");
            editMarkup.setText("");
            txtPer.setText("");
            markUpCalculation();
            if (rbPer.isChecked())
            {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
            }
            else
            {
                rbDoller.setTextColor(Color.WHITE);
                rbPer.setTextColor(Color.BLACK);
            }
        });

        EditUnitCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                markUpCalculation();
            }
        });
        
        editMarkup.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                markUpCalculation();
            }
        });

        editTotalCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                markUpCalculation();
            }
        });

        // When creating, contactData is null and the two item extras throw; the exception is
        // caught, so the cost code screen opens with only the project id. The chosen code comes
        // back under request 300.
        txtCostCode.setOnClickListener(view -> {
            Intent gotoTaxRate = new Intent(this, CostCodeDialog.class);
            try {
                gotoTaxRate.putExtra("project_id",project_id);
                gotoTaxRate.putExtra("prepareId", contactData.getCost_code_id());
                gotoTaxRate.putExtra("addedBy", contactData.getCost_code_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            gotoTaxRate.putExtra("whichScreen", "items");
            startActivityForResult(gotoTaxRate, 300);
        });

       txtTaxRate.setOnClickListener(view -> spinnerTaxRate.performClick());

        cancelbutton.setOnClickListener(view -> onBackPressed());

        // The adapter overrides both views so that each row shows the type's getValue text.
        itemTypeArray = new Utility().getItemType(this);
        dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @SuppressLint("RestrictedApi")
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView txt = (TextView) view;
                txt.setText(itemTypeArray.get(position).getValue());
                return view;
            }

            @SuppressLint("RestrictedApi")
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView txt = (TextView) view;
                txt.setText(itemTypeArray.get(position).getValue());
                txt.setTypeface(null, Typeface.NORMAL);
                return view;
            }
        };

        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);
        // Picking index 0 leaves txtType unchanged. Type "163" fills the unit with "Hrs" only when
        // creating and the unit is blank.
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                itemTypeId = itemTypeArray.get(i).getId();

                if (i != 0)
                    txtType.setText(itemTypeArray.get(i).getValue());

                if (itemTypeId.equalsIgnoreCase("163")) {
                    if (!isUpdate && editUnit.getText().toString().trim().equalsIgnoreCase(""))
                        editUnit.setText("Hrs");
                    layoutlaberNote.setVisibility(View.GONE);
                } else
                    layoutlaberNote.setVisibility(View.GONE);

                // When creating, the save-as-item checkbox is shown only after a type other than
                // index 0 is chosen.
                if(contactData == null)
                {
                    if (i != 0) {
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    } else {
                        CheckSaveAsItems.setVisibility(View.GONE);
                    }
                }
            }

            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Saving requires a non-blank item name.
        okbutton.setOnClickListener(view -> {
            if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                AlartMsg("Item Name Required");
            } else
                AddContact();
        });
        // The delete is refused with a message when the item's bill_paid value is above zero; a
        // value that cannot be parsed counts as 0. After a delete, the caller gets
        // ResultCodes.DELETED_SUCCESS and the row position.
        tv_delete_item.setOnClickListener(view -> {
            if(!isBaseOpen)
            {
                if(contactData!=null)
                {
                    isBaseOpen=true;
                    double paidBill=0;
                    try{paidBill=Double.parseDouble(contactData.getBill_paid());}catch (Exception e){e.printStackTrace();}
                    if(paidBill>0)
                        AlartMsgWithTitle(getString(R.string.cf_app_name),getString(R.string.txt_sov_item_del));
                    else
                        ItemDeleteHandler.deleteProjectSOVItem(this, contactData, isExecuted -> {
                            setResult(ResultCodes.DELETED_SUCCESS,new Intent().putExtra("position",position));
                            finish();
                        });
                }
            }
        });
    }

    //Add Contact
    private void AddContact() {
        // Reads every input as text; markUpCalculation is not rerun here, so the total sent is
        // whatever editTotal already shows.
        String temp_quantity = editQuantity.getText().toString().trim();
        String temp_unit = editUnit.getText().toString().trim();
        String temp_discription = editdesc.getText().toString().trim();
        String temp_internal = editInternalNote.getText().toString().trim();
        String temp_subject = editSubject.getText().toString().trim();
        String temp_uniteCost = EditUnitCost.getText().toString().trim();
        String markupRate = editMarkup.getText().toString().trim();
        String total_cost = editTotalCost.getText().toString().trim();
        Double unite_cost = Double.parseDouble("0");

        // A blank or invalid unit cost becomes 0. The amount is multiplied by 100 before sending,
        // so "12.5" is sent as "1250.0".
        try {
            unite_cost = Double.parseDouble(temp_uniteCost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unite_cost *= 100;
        Double total = Double.parseDouble("0");
        Double temptotal = 0.00;
        try {
            // The computed total is scaled the same way, so "1150.00" is sent as 115000.0.
            temptotal = Double.parseDouble(editTotal.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        temptotal *= 100;
        total = temptotal;
        String tax_id = "";
        String cost_code = "";
        String assigned_to = "";

        // cost_code_id is sent as an empty string when no cost code is selected.
        if (selectedCostCode != null) {
            cost_code = selectedCostCode.getCode_id();
        }

        try {
            if (assignToContact != null) {
                assigned_to = assignToContact.getUser_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String apply_global_tax = "0";

        if (txtCheckBoxTax.isChecked()) {
            apply_global_tax = "1";
        }

        ArrayList<JsonObject> estimateItems = new ArrayList<JsonObject>();

        HashMap<String, String> params = new HashMap<String, String>();

        JsonObject jsonObject = new JsonObject();

        // A new item is sent with item_id "0".
        if (isUpdate)
        {
            jsonObject.addProperty("item_id", itemtId);
        }
        else
        {
            jsonObject.addProperty("item_id", "0");
        }
        String CheckSaveAsItems_status = "0";
        if (CheckSaveAsItems.isChecked())
        {
            CheckSaveAsItems_status="1";
        }


        // In amount mode the markup field carries the full amount scaled by 100, so "1500" becomes
        // "150000.0". In percentage mode the typed percentage is sent as it is.
        if (rbDoller.isChecked())
        {
            Double dollerS = Double.parseDouble("0");
            try
            {
                dollerS = Double.parseDouble(total_cost);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            dollerS = dollerS * 100;

            markupRate = dollerS + "";
        }

        // The logged-in user supplies directory_id, user_id and company_id for both the item and
        // the request.
        jsonObject.addProperty("directory_id",loginUserData.getUser_id());
        jsonObject.addProperty("subject", temp_subject);
        jsonObject.addProperty("quantity", temp_quantity + "");
        jsonObject.addProperty("unit", temp_unit);
        jsonObject.addProperty("unit_cost", unite_cost + "");
        jsonObject.addProperty("cost_code_id", cost_code);
        jsonObject.addProperty("tax_id", tax_id);
        jsonObject.addProperty("markup", markupRate);
        jsonObject.addProperty("total", total);
        jsonObject.addProperty("description", temp_discription);
        jsonObject.addProperty("internal_notes", temp_internal);
        jsonObject.addProperty("item_type", itemTypeId);
        jsonObject.addProperty("assigned_to", assigned_to);
        jsonObject.addProperty("item_assigned_to", assigned_to);
        jsonObject.addProperty("apply_global_tax", apply_global_tax);
        // reference_item_id is sent only when editing an existing item.
        if (contactData != null)
            jsonObject.addProperty("reference_item_id", contactData.getReference_item_id());
        // is_markup_percentage is "0" in amount mode and "1" otherwise, which is the flag
        // updateView reads back.
        if (rbDoller.isChecked())
        {
            jsonObject.addProperty("is_markup_percentage", "0");
        }
        else
        {
            jsonObject.addProperty("is_markup_percentage", "1");
        }
        jsonObject.addProperty("add_item_to_database",CheckSaveAsItems_status);

    

        // The endpoint takes a list, but this screen always sends one item, marked by
        // is_single_item "1".
        estimateItems.add(jsonObject);


        // For a new item this parameter holds the value of the "item_id" extra, which may be empty
        // or null.
        params.put("item_id", itemtId);
		
		params.put("op", "update_project_budget_item");
		// project_id is read again from the intent, not from the field set in onCreate.
		params.put("project_id", getIntent().getStringExtra("project_id"));
        params.put("is_single_item", "1");

	    params.put("directory_id", loginUserData.getUser_id());
        params.put("user_id", loginUserData.getUser_id());
        params.put("company_id", loginUserData.getCompany_id());

        // The progress dialog is stopped in both callbacks, whether the request succeeds or fails.
        startprogressdialog();
        Call<ProjectSOVItemResponce> call = mAPIService.add_project_sov_items(params, estimateItems);
        call.enqueue(new Callback<ProjectSOVItemResponce>() {
                    @Override
                    public void onResponse(Call<ProjectSOVItemResponce> call, Response<ProjectSOVItemResponce> response) {
                        stopprogressdialog();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {

                                // Success needs a "1" flag and at least one returned item. The
                                // caller gets RESULT_OK with its original extras plus the first
                                // returned item as "data". Any other reply only shows the server's
                                // message and keeps the form open.
                                if (response.body().getSuccess().equalsIgnoreCase("1") && !response.body().getData().isEmpty()) {
                                    ContractorApplication.showToast(AddProjectEstimate.this, response.body().getMessage(), true);
                                    Intent returnIntent = new Intent();
                                    setResult(RESULT_OK, returnIntent.putExtras(getIntent()).putExtra("data", (Serializable) response.body().getData().get(0)));
                                    finish();
                                } else {
                                    ContractorApplication.showToast(AddProjectEstimate.this, response.body().getMessage(), true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProjectSOVItemResponce> call, Throwable t) {
                        stopprogressdialog();
                        // A network or parsing failure is reported through
                        // ConstantData.ErrorMessage, and the screen stays open so the user can try
                        // again.
                        ConstantData.ErrorMessage(AddProjectEstimate.this, t);
                    }
                });
    }

    /**
     * Recomputes editTotal and txtPer from the inputs, and also shows the markup row that fits the
     * selected mode. Invalid numbers count as 0.
     */
    public void markUpCalculation()
    {
        // Amount mode: the user enters the full price, and the percentage is derived from it.
        if (rbDoller.isChecked())
        {
            inputLayoutTax.setHint("Calculated MU");
            txtMarkUpLable.setText("Markup (The FULL amount you want to charge)");
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // With a price entered: quantity 10 at unit cost 100 gives a base of 1000, and a price
            // of 1200 gives (1200 − 1000) × 100 / 1000 = 20, shown as "20%". editTotal takes the
            // entered price.
            if (!editTotalCost.getText().toString().equalsIgnoreCase("") && !editTotalCost.getText().toString().equalsIgnoreCase("0"))
            {
                double qty = 0;
                try {
                    qty = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double unitCost = 0;
                try {
                    unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                double baseCost = qty * unitCost;
                double Markup = 0;
                try {
                    Markup = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A zero base cost would mean dividing by zero, so the readout is cleared and the
                // total shows 0.00 instead.
                if (baseCost!=0) {
                    double markupPrecentage = (Markup - baseCost) * 100 / baseCost;
                    String temp = "0.00";
                    try {
                        temp = getRoundedValue(markupPrecentage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Trailing zeros and then a trailing dot are stripped, so 20.50 becomes 20.5
                    // and 20.00 becomes 20. The check for a dot keeps whole numbers such as 100
                    // from losing their zeros.
                    if (temp.contains(".")) {
                        temp = temp.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(temp.isEmpty() ? "" : temp + "%");
                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                        String tempTotal = "0.00";
                        try {
                            tempTotal = getRoundedValue(baseCost);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        editTotal.setText( tempTotal);
                    } else {
                        editTotal.setText(editTotalCost.getText().toString().trim());
                    }
                }else{
                    txtPer.setText("");
                    editTotal.setText("0.00");
                }
            }
            else
            {
                if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase(""))
                {
                    double qty = 0;
                    try {
                        qty = Double.parseDouble(editQuantity.getText().toString().trim());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    double unitCost = 0;
                    try
                    {
                        unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    String tempTotal = "0.00";
                    try {
                        tempTotal = getRoundedValue(qty * unitCost);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(tempTotal);
                    txtPer.setText("");
                }
                else
                {
                    editTotal.setText("0.00");
                    txtPer.setText("");
                }
            }
        }
        else
        {
            inputLayoutTax.setHint("Calculated MU");
            txtMarkUpLable.setText("Markup");
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase(""))
            {
                double qty = 0;
                try {
                    qty = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                double unitCost = 0;
                try
                {
                    unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                double baseCost = qty * unitCost;

                // With an empty markup, the readout is cleared and the total equals the base cost.
                if (!editMarkup.getText().toString().equalsIgnoreCase(""))
                {
                    double Markup = 0;
                    try
                    {
                        Markup = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    baseCost = baseCost + Markup * baseCost / 100;
                    double mup  = (unitCost * Markup * qty) / 100;
                    String temp = "0.00";

                    try
                    {
                        temp = getRoundedValue(mup);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    if (temp.contains("."))
                    {
                        temp = temp.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }

                    txtPer.setText(loginUserSetting.getCurrency() + temp);
                }
                else
                {
                    txtPer.setText("");
                }

                String tempTotal = "0.00";
                try
                {
                    tempTotal = getRoundedValue(baseCost);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                editTotal.setText(tempTotal);
            }
            else
            {
                // Shows "0" here, while the other branches show "0.00".
                editTotal.setText("0");
            }
        }
    }
    @Override
    protected void   onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // The picker signals a choice with result code 10 and leaves the choice in the shared
            // map. Only the first entry is used, and an empty map clears the assignee.
            case 251:

                if (resultCode == 10)
                {
                    if (ConstantData.seletedHashMap.size() != 0) {
                        for (String id : ConstantData.seletedHashMap.keySet()) {
                            assignToContact = ConstantData.seletedHashMap.get(id);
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

            // Result code 10 with a "data" extra carries the chosen cost code. A missing or empty
            // id clears the field and selectedCostCode, and a blank code shows only the name.
            case 300:
                if (resultCode == 10 && data.hasExtra("data")) {
                    selectedCostCode = (CodeCostData) data.getSerializableExtra("data");

                    if (selectedCostCode == null || checkIdIsEmpty(selectedCostCode.getCode_id())) {
                        txtCostCode.setText("");
                        selectedCostCode = null;
                    } else {
                        if (selectedCostCode.getCsi_code().isEmpty()) {
                            txtCostCode.setText(selectedCostCode.getCsi_name());
                        } else {
                            txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
                        }
                    }
                }
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed()
    {
        // The keyboard is hidden before finishing so it does not stay on screen over the caller.
        if(isRecordAdded)
            setResult(1);
        hideSoftKeyboard(AddProjectEstimate.this);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // Another instance may have replaced the static handle, so it is cleared only when it
        // still points here.
        if (finalcontext == this)
            finalcontext = null;
        super.onDestroy();
    }
}
