/*
 * Collects one line item of an estimate section (name, quantity, unit, unit cost, markup, type,
 * cost code, assignee, variation, tax and option flags), shows a running total, and then either
 * sends the item to the server or hands it back to the caller. onCreate reads the launch extras,
 * initView binds the widgets and installs their listeners, and for an existing item updateView
 * fills the form from the passed EstimateItemsData. Each change to quantity, unit cost, markup or
 * total cost reruns markUpCalculation, which puts the displayed total in editTotal's text and,
 * depending on isAddMarkup, the value to save in its tag. AddContact turns the form into a JSON
 * item with money in cents. It either returns an item the caller holds only locally or posts it,
 * and server-saved items build up in estimateItemsDatas for the activity result. Cost code,
 * assignee and variation are picked in other activities and come back through onActivityResult by
 * request code.
 */
package com.torvenor.dialog_activity;

import android.app.Activity;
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
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.TextInputLayoutCustom;
import com.torvenor.estimate.ItemVariationListDialog;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.model.EstimateSeactionItemResponce;
import com.torvenor.model.Event_types;
import com.torvenor.model.Settings;
import com.torvenor.model.User;
import com.torvenor.model.VariationItem;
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

public class AddItems extends BaseActivity {
    TextView tv_delete_item;
    RelativeLayout rl_variation,layoutSid;
    /**
     * Cost code chosen for the item, set from the edited item in updateView or from the
     * CostCodeDialog result, and cleared when that result has no code id; AddContact sends its
     * code id, or "0" while it is null.
     */
    public CodeCostData selectedCostCode;
    /**
     * Variation picked through ItemVariationListDialog or rebuilt from the edited item; while it
     * is null AddContact sends an empty variation id and name.
     */
    VariationItem selectedVariation;
    /**
     * Assignee from SelectDirectory or from the edited item; null means unassigned, which
     * AddContact sends as empty strings, and it survives a save-and-new so the next item keeps the
     * same assignee.
     */
    public Employee assignToContact = null;
    CustomEditText editSubject, txtVariation, editQuantity, editUnit, EditUnitCost, editMarkup, editTotalCost, editdesc, editInternalNote, editSid, editTotal, txtAssignedTo, txtType, txtCostCode;
    CheckBox checkMakeItemOption, txtCheckBoxTax, CheckSaveAsItems;
    CustomTextView textTitle, saveAddNewBtn, okbutton, cancelbutton;
    User loginUserData;
    Settings loginUserSetting;
    /**
     * contactId holds the estimate_id extra. Bundle.getString returns null for an absent key, so
     * after onCreate these can be null rather than empty.
     */
    String contactId = "", projectId = "", section_id = "", itemtId = "";
    /**
     * isUpdate selects the edit path in onCreate and the single-item result after a save; when
     * isPrevie is false, updateView disables every input and shows a read-only item.
     */
    boolean isUpdate = false, isNew = false, isPrevie = false, onClick = false;
    /**
     * Item passed in as the data extra when editing, null when adding. An instance whose item id
     * is empty exists only in the caller's list, so AddContact writes the form back into it
     * instead of calling the server.
     */
    EstimateItemsData contactData;
    Spinner spinnerItemType;
    ArrayAdapter<Event_types> dataAdapter;
    ArrayList<Event_types> itemTypeArray;
    /**
     * Id of the selected spinner entry, for example "163" for the labor type checked below; sent
     * as item_type.
     */
    String itemTypeId = "";
    private APIService mAPIService;
    LanguageHelper languageHelper;
    LinearLayout ll_internal_notes, layoutToggleSwitch, layoutCost, layoutMarkUp, layoutTotalCost;
    RelativeLayout layoutlaberNote;
    /**
     * estiment_item_no seeds the item number field; position is echoed back in every result so the
     * caller can find the edited row.
     */
    int estiment_item_no, position;
    NestedScrollView scrollview;
    /**
     * Items returned by successful server saves during this screen's life. They build up across
     * save-and-new so that both a final save and onBackPressed can return all of them.
     */
    ArrayList<EstimateItemsData> estimateItemsDatas = new ArrayList<>();
    /**
     * Chooses where the marked-up total lives: when true, editTotal's text shows it and AddContact
     * reads the text; when false, the text shows quantity times unit cost and the marked-up total
     * is kept in editTotal's tag for AddContact.
     */
    private boolean isAddMarkup;
    private RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer, rbDoller;
    TextView txtMarkUpLable, txtPer;
    TextInputLayoutCustom inputLayoutTax,inputLayoutTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewsArrow and initView look up views.
        setContentView(R.layout.add_item_estiment);
        try {
            // Login data may be missing, and each lookup is wrapped so that a missing part leaves
            // the field null instead of stopping the screen.
            loginUserData = ConstantData.loginUserData.getData().getUser();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            loginUserSetting = ConstantData.loginUserData.getData().getSettings();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        mAPIService = ConstantData.getAPIService();
        // extras is null when the activity is started without any. Each read below has its own
        // try, so one failure leaves only that field at its default and the rest are still read.
        Bundle extras = getIntent().getExtras();
        try {
            contactId = extras.getString("estimate_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            section_id = extras.getString("section_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            projectId = extras.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            itemtId = extras.getString("item_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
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
            isAddMarkup = extras.getBoolean("isAddMarkup");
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
        // languageHelper must exist before initView, which uses it for hints, and before the title
        // is set.
        languageHelper = new LanguageHelper(AddItems.this, getClass());
        findViewsArrow();
        showArrowIcon();
        if (isUpdate) {
            // contactData must be set before initView, because the spinner listener and the cost
            // code and variation handlers read it; updateView then needs the views that initView
            // bound.
            contactData = (EstimateItemsData) getIntent().getSerializableExtra("data");
            initView();
            updateView();
        } else {
            initView();

            // Checking rbPer can fire the group listener set in initView, which clears the markup
            // fields and recomputes in percent mode, the default for a new item.
            rbPer.setChecked(true);
            // The title follows the user's estimate label setting; any label other than quote,
            // estimate or proposal leaves the layout's title unchanged.
            if (ConstantData.loginUserData.getData().getSettings().getEstimate_selected_label().equalsIgnoreCase("quote")) {
                textTitle.setText(languageHelper.getStringFromString("Add Quote Item"));
            } else if (ConstantData.loginUserData.getData().getSettings().getEstimate_selected_label().equalsIgnoreCase("estimate")) {
                textTitle.setText(languageHelper.getStringFromString("Add Estimate Item"));
            } else if (ConstantData.loginUserData.getData().getSettings().getEstimate_selected_label().equalsIgnoreCase("proposal")) {
                textTitle.setText(languageHelper.getStringFromString("Add Proposal Item"));
            }

        }
    }

    /**
     * Fills the form from contactData, turning cent amounts back into currency, then locks or
     * unlocks inputs. Writing field text fires the TextWatchers from initView, so totals are
     * recomputed while filling, and markUpCalculation is also called directly once the unit cost
     * is in place.
     */
    public void updateView() {

      if (contactData != null) {
        editSubject.setText(contactData.getSubject());
        editSid.setText(contactData.getEstimate_item_no());
        editUnit.setText(contactData.getUnit());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());
        // Flags arrive as strings, and only "1" counts as checked.
        boolean checked = contactData.getIs_optional_item().equalsIgnoreCase("1");
        checkMakeItemOption.setChecked(checked);
        editQuantity.setText(contactData.getQuantity());

          // Variation and assignee are rebuilt holding just the fields that AddContact later
          // sends, so saving without changes keeps the same ids.
          if (!checkIdIsEmpty(contactData.getVariation_id())) {
              selectedVariation = new VariationItem();
              selectedVariation.setName(contactData.getVariation_name());
              selectedVariation.setVariation_id(contactData.getVariation_id());
              txtVariation.setText(contactData.getVariation_name());
          }
        if (!checkIdIsEmpty(contactData.getAssigned_to())) {
          assignToContact = new Employee();
          assignToContact.setUser_id(contactData.getAssigned_to());
          assignToContact.setDisplay_name(contactData.getAssignee_name());
          assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
          assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
          txtAssignedTo.setText(assignToContact.getDisplay_name());
        }

        // Item type ids 161-165 map to spinner positions 1-5
        try {
            // A null item type makes the switch throw; the catch then leaves the spinner at its
            // current position.
            String itemType = contactData.getItem_type();
            switch (itemType) {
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

        String roundedValue;
            // A flag of "1" or an empty flag means percent mode; anything else means currency
            // mode. The radio is checked before the text is written because the group's listener
            // clears editMarkup and editTotalCost, so writing first would wipe the loaded value.
            if (contactData.getIs_makrup_percentage().equalsIgnoreCase("1")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                // A stored markup of "0" is shown as an empty field.
                editMarkup.setText(!contactData.getMarkup().equalsIgnoreCase("0") ? contactData.getMarkup() : "");
            } else if (contactData.getIs_makrup_percentage().equalsIgnoreCase("")) {
                rbPer.setChecked(true);
                layoutMarkUp.setVisibility(View.VISIBLE);
                layoutTotalCost.setVisibility(View.GONE);
                editMarkup.setText(!contactData.getMarkup().equalsIgnoreCase("0") ? contactData.getMarkup() : "");
            }else {
                rbDoller.setChecked(true);
                layoutMarkUp.setVisibility(View.GONE);
                layoutTotalCost.setVisibility(View.VISIBLE);
                double doubleData = 0;
                try {
                    // If the markup cannot be parsed it falls back to 0, which is then shown
                    // rounded.
                    doubleData = Double.parseDouble(contactData.getMarkup());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
               String value = "0";
                try {
                    // In dollar mode the stored markup is in cents. Dividing by 100 gives currency
                    // units with their fraction, so 12550 becomes "125.50".
                    value = getRoundedValue((float) doubleData / 100f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotalCost.setText(value);
            }
        double doubleData = 0;
        // The unit cost is parsed the same way, and unparsable text becomes 0 before the cents
        // conversion below.
        try {
            doubleData = Double.parseDouble(contactData.getUnit_cost());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Unit cost is stored in cents
        try {
            roundedValue = getRoundedValue((float) doubleData / 100f);
        } catch (Exception e) {
            e.printStackTrace();
            roundedValue = "0.00";
        }
        EditUnitCost.setText(roundedValue);
        // Global tax is ticked only for "1"; this runs after the values are filled, so the
        // spinner's default-tax rule does not apply to saved items.
        boolean checkedn = contactData.getApply_global_tax().equalsIgnoreCase("1");
        txtCheckBoxTax.setChecked(checkedn);
        markUpCalculation();
        // The cost code label is "name (code)", or just the name when the code is empty, the same
        // format onActivityResult uses for a new pick.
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

            // When isPrevie is false the item is read-only: inputs are disabled, both save buttons
            // are hidden, cancel becomes Close and touching outside finishes the activity.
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
                txtCheckBoxTax.setEnabled(false);
                editdesc.setEnabled(false);
                editInternalNote.setEnabled(false);
                okbutton.setVisibility(View.GONE);
                txtCostCode.setEnabled(false);
                saveAddNewBtn.setVisibility(View.GONE);
                cancelbutton.setText(languageHelper.getStringFromString("Close"));
                hideArrowIcon();

                setFinishOnTouchOutside(true);
            } else {
                // An item with a reference id keeps its type locked and shows the variation row.
                // An item without one can change type, and the variation row is hidden.
                try {
                    boolean referenceItemId = checkIdIsEmpty(contactData.getReference_item_id());
                    if (referenceItemId) {
                        txtType.setEnabled(true);
                        iv_arrow1.setVisibility(View.VISIBLE);
                        rl_variation.setVisibility(View.GONE);
                    } else {
                        txtType.setEnabled(false);
                        iv_arrow1.setVisibility(View.GONE);
                        rl_variation.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // updateView is called only from onCreate's isUpdate branch, so here the delete
                // link is shown and save-and-new is hidden.
                if (!isUpdate) {
                    saveAddNewBtn.setVisibility(View.VISIBLE);
                    tv_delete_item.setVisibility(View.GONE);
                } else {
                    saveAddNewBtn.setVisibility(View.GONE);
                    tv_delete_item.setVisibility(View.VISIBLE);
                }
            }

            // For a referenced item the save-as-item box appears only when the item is already in
            // the database, and then it is locked and checked. An unreferenced item always shows
            // the box, pre-checked when already saved.
            if (contactData != null) {
                boolean referenceItemId = checkIdIsEmpty(contactData.getReference_item_id());
                if (!referenceItemId) {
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
    }

    /**
     * Binds every view and installs the listeners. The watchers on quantity, unit cost, markup and
     * total cost all lead to markUpCalculation, so the displayed total follows each keystroke.
     */
    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        textTitle = findViewById(R.id.textTitle);
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        layoutToggleSwitch = findViewById(R.id.layoutToggleSwitch);
        layoutCost = findViewById(R.id.layoutCost);
        rl_variation = findViewById(R.id.rl_variation);
        layoutlaberNote = findViewById(R.id.layoutlaberNote);
        layoutSid = findViewById(R.id.layoutSid);
        // The item number row is hidden, but editSid still holds the number that AddContact sends
        // and that save-and-new increments.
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
        txtVariation = findViewById(R.id.txtVariation);
        editTotalCost = findViewById(R.id.editTotalCost);
        // Both money fields share one filter from EditTextInputFilters; setFilters replaces any
        // filters the layout declared.
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        layoutMarkUp = findViewById(R.id.layoutMarkUp);
        layoutTotalCost = findViewById(R.id.layoutTotalCost);
        ll_internal_notes = findViewById(R.id.ll_internal_notes);
        ll_internal_notes.setVisibility(View.VISIBLE);
        editdesc = findViewById(R.id.editdesc);
        setMultiNoteListener(editdesc);
        editInternalNote = findViewById(R.id.editInternalNote);
        setMultiNoteListener(editInternalNote);
        editTotal = findViewById(R.id.editTotal);
        txtCostCode = findViewById(R.id.txtCostCode);
        CheckSaveAsItems = findViewById(R.id.CheckSaveAsItems);
        // The save-as-item box can be toggled only when isDatabaseItemAccess allows it.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        txtType = findViewById(R.id.txtType);
        txtCheckBoxTax.setVisibility(View.VISIBLE);
        txtMarkUpLable = findViewById(R.id.txtMarkUpLable);
        inputLayoutTax = findViewById(R.id.inputLayoutTax);
        inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
        inputLayoutTotal= findViewById(R.id.inputLayoutTotal);

        rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
        rbPer = findViewById(R.id.rbPer);
        rbDoller = findViewById(R.id.rbDoller);

        // editUnit's tag is 1 only while its text is the "Hrs" filled in automatically for labor
        // items, and 0 otherwise; the spinner listener uses it to decide whether to remove that
        // unit.
        editUnit.setTag(0);
        txtPer.setText("");

        try {
            // With no currency sign set, the currency toggle shows "$" and the total hint has no
            // sign.
            if (!currentCurrencySign.isEmpty()) {
                rbDoller.setText("" + currentCurrencySign);
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
            } else {
                rbDoller.setText("$");
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Save-and-new needs a non-blank name, then calls AddContact(true), which keeps the screen
        // open for another item after a successful save.
        saveAddNewBtn.setOnClickListener(arg0 -> {

            if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddItems.this, "Please Enter Item Name", false);
            } else {
                AddContact(true);
            }
        });

        // Tapping the visible type field opens the spinner's dropdown.
        txtType.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            spinnerItemType.performClick();
        });

        scrollview = findViewById(R.id.scrollview);
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onClick = false);

        txtCheckBoxTax.setOnClickListener(v -> hideSoftKeyboardRunnable(this));
        CheckSaveAsItems.setOnClickListener(v -> hideSoftKeyboardRunnable(this));
        checkMakeItemOption.setOnClickListener(v -> hideSoftKeyboardRunnable(this));
        txtAssignedTo.setOnClickListener(view -> {
            // isBaseOpen stops a second launch while a picker is opening. The current assignee is
            // handed over in ConstantData.seletedHashMap, keyed by contact id or by user id when
            // the contact id is empty, and the choice comes back through the same map under
            // request 251.
            if (!isBaseOpen ) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
                if (assignToContact != null) {
                    seletedHashMap.put(BaseActivity.checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                }
                ConstantData.seletedHashMap = seletedHashMap;
                Intent intent = new Intent(AddItems.this, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "billdTo");
                intent.putExtra("isEdit", true);
                // The directory is limited to the project only when a project id was passed.
                if (projectId != null && !projectId.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", projectId);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                startActivityForResult(intent, 251);
            }
        });
        try {
            // For an update this value is later replaced by updateView with the stored item
            // number.
            editSid.setText(estiment_item_no + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2_minus});
        // Every quantity change recalculates the totals.
        editQuantity.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                markUpCalculation();

            }
        });

        // Any unit text change, including the automatic "Hrs", resets the tag to 0. That is why
        // the spinner listener sets the tag to 1 only after its setText, and why a user edit keeps
        // the unit when the type changes.
        editUnit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                editUnit.setTag(0);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });

        // Switching between percent and currency markup clears both markup inputs and the computed
        // markup label, because a value entered in one mode does not carry over to the other. It
        // then recomputes and swaps the toggle text colours.
        rgMarkupToggal.setOnCheckedChangeListener((radioGroup, i) -> {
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

        EditUnitCost.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                markUpCalculation();

            }
        });

        editMarkup.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                markUpCalculation();
            }
        });
        editTotalCost.addTextChangedListener(new TextWatcher() {

          @Override
          public void afterTextChanged(Editable arg0) {

          }

          @Override
          public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                        int arg3) {
          }

          @Override
          public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                    int arg3) {
              markUpCalculation();
          }
        });

        txtCostCode.setOnClickListener(arg0 -> {
            hideSoftKeyboardRunnable(AddItems.this);
            // The edited item's current cost code is passed to the dialog. When adding,
            // contactData is null and the catch skips those extras. The result comes back under
            // request 300.
            Intent intent = new Intent(AddItems.this, CostCodeDialog.class);

            try {
                intent.putExtra("prepareId", contactData.getCost_code_id());
                intent.putExtra("addedBy", contactData.getCost_code_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("whichScreen", "items");
            startActivityForResult(intent, 300);

        });

        // Save applies the same name check, then calls AddContact(false), which closes the screen
        // after a successful save.
        okbutton.setOnClickListener(arg0 -> {

            if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddItems.this, "Please Enter Item Name", false);
            } else {
                AddContact(false);
            }
        });

        // Cancel goes through onBackPressed, so items already saved with save-and-new are still
        // returned.
        cancelbutton.setOnClickListener(arg0 -> onBackPressed());

        // Position 0 of the item type list means no type: the spinner listener clears the type
        // text for it and counts positions 1 and up as real types.
        itemTypeArray = new Utility().getItemType(AddItems.this);
        // Both the closed spinner and its dropdown rows show Event_types.getValue instead of the
        // item's toString, and dropdown rows are reset to a normal typeface.
        dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                String strViewData = itemTypeArray.get(position).getValue();
                ((TextView) v).setText(strViewData);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setText(itemTypeArray.get(position).getValue());

                TextView textView = ((TextView) v);
                textView.setTypeface(null, Typeface.NORMAL);
                return v;
            }
        };

        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

                // itemTypeId is taken for every position, including position 0, so it always
                // matches the spinner.
                itemTypeId = itemTypeArray.get(position).getId();
                if (position != 0) {
                    txtType.setText(itemTypeArray.get(position).getValue());
                    // The save-as-item box follows the type only while the type is editable; for a
                    // locked type its visibility stays as updateView left it.
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    }
                    CheckSaveAsItems.setText(String.format(getString(R.string.formatter_add_purchase_order), itemTypeArray.get(position).getValue()));
                } else {
                    txtType.setText("");
                    if (txtType.isEnabled()) {
                        CheckSaveAsItems.setVisibility(View.GONE);
                    }
                }
                // Labor type 163: on a new item an empty unit becomes "Hrs", tagged after the
                // setText because the unit watcher resets the tag, and the labor note row is
                // shown. Leaving labor removes "Hrs" only if it was filled in automatically and is
                // still unchanged.
                if (itemTypeId.equalsIgnoreCase("163")) {
                    if (!isUpdate) {
                        if (editUnit.getText().toString().trim().equalsIgnoreCase("")) {
                            editUnit.setText("Hrs");
                            editUnit.setTag(1);
                        }
                    }
                    layoutlaberNote.setVisibility(View.VISIBLE);
                } else {
                    layoutlaberNote.setVisibility(View.GONE);
                    if (editUnit.getTag().equals(1)) {

                        if (editUnit.getText().toString().trim().equalsIgnoreCase("Hrs")) {
                            editUnit.setText("");
                        }
                    }
                    editUnit.setTag(0);
                }
                // Default tax applies only to items not yet saved on the server (no contactData or
                // an empty item id) that have a type chosen; each type checks its own taxable
                // setting. The box is only ever ticked here, so changing type never unticks it.
                if (!checkIsEmpty(txtType) && (contactData==null || checkIdIsEmpty(contactData.getItem_id()))) {

                    if (itemTypeId.equalsIgnoreCase("161")) {

                        if (application.getUserSetting().getIs_taxable_material_items().equalsIgnoreCase("1")) {
                            txtCheckBoxTax.setChecked(true);
                        }
                    } else if (itemTypeId.equalsIgnoreCase("162")) {

                        if (application.getUserSetting().getIs_taxable_equipment_items().equalsIgnoreCase("1")) {
                            txtCheckBoxTax.setChecked(true);
                        }
                    } else if (itemTypeId.equalsIgnoreCase("163")) {

                        if (application.getUserSetting().getIs_taxable_labor_items().equalsIgnoreCase("1")) {
                            txtCheckBoxTax.setChecked(true);
                        }
                    } else if (itemTypeId.equalsIgnoreCase("164")) {

                        if (application.getUserSetting().getIs_taxable_subcontractor_items().equalsIgnoreCase("1")) {
                            txtCheckBoxTax.setChecked(true);
                        }
                    } else if (itemTypeId.equalsIgnoreCase("165")) {
                        if (application.getUserSetting().getIs_taxable_other_items().equalsIgnoreCase("1")) {
                            txtCheckBoxTax.setChecked(true);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        txtVariation.setOnClickListener(v -> {
            // Only items loaded from the caller can pick a variation, listed by the item's
            // reference id and type under request 111; isBaseOpen blocks repeat launches.
            if (contactData != null && !isBaseOpen ) {
                isBaseOpen = true;
                Intent intent = new Intent(this, ItemVariationListDialog.class);
                intent.putExtra("item_id", contactData.getReference_item_id());
                intent.putExtra("item_type", contactData.getItem_type());
                startActivityForResult(intent, 111);
            }
        });
    }

    /**
     * Recomputes the line total from quantity, unit cost and markup in the current mode. It writes
     * editTotal (text for display, tag for what AddContact saves when isAddMarkup is false) and
     * the computed markup label txtPer. Unparsable numbers count as 0.
     */
    public void markUpCalculation(){
        double sum, totalCostSum;
        // In currency mode the user types the full amount to charge in editTotalCost, and the
        // markup percentage is worked out from it.
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));

            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            // A blank total, or exactly "0", goes to the base-cost branch below.
            if (!editTotalCost.getText().toString().equalsIgnoreCase("") && !editTotalCost.getText().toString().equalsIgnoreCase("0")) {
                double valueBefore, markUpAmount;

                try {
                    valueBefore = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    valueBefore = 0;
                }

                try {
                    markUpAmount = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    markUpAmount = 0;
                }

                // sum is the cost before markup, quantity times unit cost.
                sum = valueBefore * markUpAmount;


                try {
                    markUpAmount = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    markUpAmount = 0;
                }

                totalCostSum = markUpAmount;

                // The percentage is (charge - cost) * 100 / cost; for example quantity 2 at 50
                // with a total of 130 gives (130 - 100) * 100 / 100 = 30. A zero cost would divide
                // by zero, so the label is cleared instead.
                if (sum != 0) {
                    String p;
                    try {
                        p = getRoundedValue((totalCostSum - sum) * 100 / sum);
                    } catch (Exception e) {
                        e.printStackTrace();
                        p = "0.00";
                    }
                    // trimmed drops trailing zeros and a trailing dot and only decides whether the
                    // label is left blank; the label itself shows p.
                    String trimmed = p.contains(".") ? p.replaceAll("0*$", "").replaceAll("\\.$", "") : p;

                    txtPer.setText(trimmed.isEmpty() ? "" : p + "%");

                } else {
                    txtPer.setText("");
                }

                // editTotal first shows the cost before markup. If a charge was typed, with
                // isAddMarkup the charge replaces the text; otherwise it goes only into the tag,
                // for example tag "130" while the text shows 100.
                String total = "0.00";
                try {
                    total = getRoundedValue(sum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(total);
                editTotal.setTag(total);

                if (!editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {

                    if (isAddMarkup) {
                        editTotal.setText(editTotalCost.getText().toString().trim());
                    } else {
                        editTotal.setTag(editTotalCost.getText().toString());
                    }
                }

            } else {

                // With no total typed, currency mode shows just quantity times unit cost, or
                // nothing if either field is blank.
                if (editQuantity.getText().toString().trim().equalsIgnoreCase("") || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {

                    editTotal.setText("");
                    txtPer.setText("");
                } else {
                    double valueBefore, markUpAmount;

                    try {
                        valueBefore = Double.parseDouble(editQuantity.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        valueBefore = 0;
                    }

                    try {
                        markUpAmount = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        markUpAmount = 0;
                    }

                    String total = "0.00";
                    try {
                        total = BaseActivity.getRoundedValue(valueBefore * markUpAmount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTotal.setText(total);
                    editTotal.setTag(total);
                    txtPer.setText("");
                }
            }

        } else {
            // Percent mode: the markup field is shown and the total is derived from the
            // percentage.
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));

            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);

            if (editQuantity.getText().toString().trim().equalsIgnoreCase("") || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                editTotal.setText("");
            } else {
                double valueBefore, unitCostValue, markUpAmount;

                try {
                    valueBefore = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    valueBefore = 0;
                }

                try {
                    unitCostValue = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    unitCostValue = 0;
                }

                // For example quantity 2, unit cost 50 and markup 10 give sum 100, a marked-up
                // total of 100 + 10 * 100 / 100 = 110, and a markup amount of 50 * 10 * 2 / 100 =
                // 10 shown after the currency setting.
                sum = valueBefore * unitCostValue;
                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    try {
                        markUpAmount = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        markUpAmount = 0;
                    }

                    // With isAddMarkup the displayed total includes the markup (110 in the
                    // example). Otherwise the display keeps 100 and the tag holds 110 for saving.
                    if (isAddMarkup) {
                        sum = sum + markUpAmount * sum / 100;
                    } else {
                        String totalWithMarkup;
                        try {
                            totalWithMarkup = getRoundedValue(sum + markUpAmount * sum / 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                            totalWithMarkup = "0.00";
                        }
                        editTotal.setTag(totalWithMarkup);
                    }

                    String markUpValue;
                    try {
                        markUpValue = getRoundedValue(unitCostValue * markUpAmount * valueBefore / 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                        markUpValue = "0.00";
                    }
                    if (markUpValue.contains(".")) {
                        markUpValue.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(loginUserSetting.getCurrency() + markUpValue);
                } else {
                    txtPer.setText("");
                }

                String total = "0.00";
                try {
                    total = getRoundedValue(sum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                editTotal.setText(total);
                // Without markup the tag is set to the plain total, so AddContact still finds a
                // value to save.
                if (editMarkup.getText().toString().equalsIgnoreCase("")) {
                    editTotal.setTag(total);
                }

            }
        }

        // The delete listener is set again on every recalculation, and updateView's direct
        // markUpCalculation call puts it in place for a loaded item. It acts only for a loaded
        // item while no other screen is opening. When ItemDeleteHandler calls back, the caller
        // gets DELETED_SUCCESS with the row position and the screen closes.
        tv_delete_item.setOnClickListener((t) -> {
            if (!isBaseOpen && contactData!=null) {
                isBaseOpen = true;
                ItemDeleteHandler.deleteEstimateItem(this, contactData, isItemDeleted -> {
                    setResult(ResultCodes.DELETED_SUCCESS,new Intent().putExtra("position", position));
                    finish();
                });
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive by request code: 300 for the cost code, 251 for the assignee, 111 for the
        // variation. The first two signal success with result code 10 and the variation list with
        // RESULT_OK; any other code leaves the current selection untouched.
        switch (requestCode) {
            case 300:
                if (resultCode == 10 && data != null) {
                    if (data.hasExtra("data")) {

                        selectedCostCode = (CodeCostData) data.getSerializableExtra("data");

                        // A returned cost code without an id clears both the selection and its
                        // label.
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
            case 251:
                if (resultCode == 10) {
                    try {
                        // Only the first entry of the shared map is used, and an empty map means
                        // the assignee was removed. The map is then replaced with a fresh one so
                        // the next picker starts empty.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                assignToContact = ConstantData.seletedHashMap.get(key);
                                break;
                            }

                        } else {
                            assignToContact = null;
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (assignToContact != null) {
                        txtAssignedTo.setText(assignToContact.getDisplay_name());
                    } else {
                        txtAssignedTo.setText("");
                    }
                }
                break;
            case 111:

                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.hasExtra("data")) {

                        selectedVariation = (VariationItem) data.getSerializableExtra("data");

                        // A returned variation without an id clears the selection, so AddContact
                        // sends empty variation fields.
                        if (selectedVariation != null && !checkIdIsEmpty(selectedVariation.getVariation_id())) {
                            txtVariation.setText(selectedVariation.getName());
                        } else {
                            selectedVariation = null;
                            txtVariation.setText("");
                        }
                    }
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Closing without saving still reports items saved earlier with save-and-new, so the
        // caller can refresh the section; when none were saved, no result is set.
        if (!estimateItemsDatas.isEmpty()) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("sectionId", section_id).putExtra("data", estimateItemsDatas));
        }

        hideSoftKeyboard(this);
        finish();
    }

    /**
     * Builds the JSON for one item from the form and the stored selections, with money converted
     * to cents. isAddNew keeps the screen open after a successful server save. An item the caller
     * holds only locally is updated in place and returned without a request.
     */
    public void AddContact(boolean isAddNew) {
        ArrayList<JsonObject> jsonObjects;
        HashMap<String, String> parameter;

        String quantity, unit, Estimate_id, itemType, description, internalNotes, subject, unitCost, markUp, code_id = "0", code_name = "", code_code = "", estimate_item_no,
                assignto = "", assignToName = "", assignToContactId = "", variationId, variationName, apply_globle_tax;
        quantity = editQuantity.getText().toString().trim();
        unit = editUnit.getText().toString().trim();
        Estimate_id = contactId;
        description = editdesc.getText().toString().trim();
        internalNotes = editInternalNote.getText().toString().trim();
        subject = editSubject.getText().toString().trim();
        unitCost = EditUnitCost.getText().toString().trim();
        markUp = editMarkup.getText().toString().trim();
        double costcents, totalcents, totalCost;
        String totalcost = editTotalCost.getText().toString().trim();


        estimate_item_no = editSid.getText().toString().trim();


        // A lone "-" quantity or "." unit cost is rejected before any parsing. The progress dialog
        // is stopped and both save buttons are re-enabled so the user can correct the field and
        // retry.
        if (quantity.trim().equalsIgnoreCase("-")) {
            ContractorApplication.showToast(AddItems.this, "Please Enter Valid Quantity", false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        } else if (unitCost.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddItems.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), true);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }

        // Amounts are sent in cents
        try {
            // For example a unit cost of 12.5 becomes 1250.0; blank or unparsable text gives 0.
            costcents = (Double.parseDouble(unitCost) * 100);
        } catch (Exception e) {
            e.printStackTrace();
            costcents = 0;
        }

        try {
            // The total to save comes from editTotal's text when isAddMarkup is set and from its
            // tag otherwise, matching where markUpCalculation put the marked-up total; a blank tag
            // gives 0.
            totalCost = isAddMarkup ? Double.parseDouble(editTotal.getText().toString().trim()) : Double.parseDouble(editTotal.getTag().toString());
        } catch (Exception e) {
            e.printStackTrace();
            totalCost = 0;
        }

        // The total in cents, for example 110 becomes 11000.0.
        totalcents = (totalCost * 100);
        if (selectedCostCode != null) {
            code_id = selectedCostCode.getCode_id();
            code_name = selectedCostCode.getCsi_name();
            code_code = selectedCostCode.getCsi_code();
        }

        try {
            if (assignToContact == null) {
                assignto = "";
                assignToName = "";
                assignToContactId = "";
            } else {
                assignto = assignToContact.getUser_id();
                assignToName = assignToContact.getDisplay_name();
                assignToContactId = assignToContact.getContact_id();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        variationId = "";
        variationName = "";
        try {
            if (selectedVariation != null) {
                variationName = selectedVariation.getName();
                variationId = selectedVariation.getVariation_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        itemType = itemTypeId;
        apply_globle_tax = (txtCheckBoxTax.isChecked()) ? "1" : "0";
        jsonObjects = new ArrayList<>();
        parameter = new HashMap<>();


        JsonObject JsonObject = new JsonObject();
        // Item id "0" marks a new item in the JSON; an update sends the item_id extra.
        if (isUpdate) {
            JsonObject.addProperty("item_id", itemtId);
        } else {
            JsonObject.addProperty("item_id", "0");
        }
        String addItemToDbValue = CheckSaveAsItems.isChecked()?"1":"0";
        // In currency mode the markup sent is the full charge in cents, for example a typed total
        // of 130 becomes "13000.0". In percent mode it stays the percentage text as typed.
        if (rbDoller.isChecked()) {
            double markAmount;
            try {
                markAmount = Double.parseDouble(totalcost);
            } catch (Exception e) {
                e.printStackTrace();
                markAmount = 0;
            }
            double dollarMod = markAmount * 100;
            markUp = String.valueOf(dollarMod);
        }
        JsonObject.addProperty("subject", subject);
        JsonObject.addProperty("quantity", quantity+"");
        JsonObject.addProperty("unit", unit);
        JsonObject.addProperty("unit_cost", costcents + "");
        JsonObject.addProperty("cost_code_id", code_id);
        JsonObject.addProperty("markup", markUp);
        // total is added as a JSON number, while unit_cost is sent as the string form of its cent
        // value.
        JsonObject.addProperty("total", totalcents);
        JsonObject.addProperty("description", description);
        JsonObject.addProperty("internal_notes", internalNotes);
        JsonObject.addProperty("item_type", itemType);
        JsonObject.addProperty("assigned_to", assignto);
        JsonObject.addProperty("assigned_to_contact_id", assignToContactId);
        JsonObject.addProperty("section_id", section_id);
        JsonObject.addProperty("apply_global_tax", apply_globle_tax);
        JsonObject.addProperty("estimate_item_no", estimate_item_no);
        // reference_item_id is always sent empty from this screen.
        JsonObject.addProperty("reference_item_id", "");
        JsonObject.addProperty("variation_id", variationId);
        // The mode flag matches the one updateView reads back: "0" for currency and "1" for
        // percent.
        if (rbDoller.isChecked()) {
            JsonObject.addProperty("is_markup_percentage", "0");
        } else {
            JsonObject.addProperty("is_markup_percentage", "1");
        }
        JsonObject.addProperty("is_optional_item", (checkMakeItemOption.isChecked()) ? "1" : "0");
        JsonObject.addProperty("add_item_to_database", addItemToDbValue);


        jsonObjects.add(JsonObject);
        // An item without a server id lives only in the caller's list, so the form is written back
        // into it and it is marked new. It is returned with its position, no request is made and
        // the screen closes.
        if (contactData != null && checkIdIsEmpty(contactData.getItem_id())) {
            contactData.setNew(true);
            contactData.setSubject(subject);
            contactData.setQuantity(quantity+"");
            contactData.setUnit(unit);
            contactData.setUnit_cost(costcents + "");
            contactData.setCost_code_id(code_id);
            contactData.setCost_code_name(code_name);
            contactData.setCost_code(code_code);
            contactData.setMarkup(markUp);
            contactData.setDescription(description);
            contactData.setInternal_notes(internalNotes);
            contactData.setEstimate_item_no(estimate_item_no);
            contactData.setItem_type(itemType);
            contactData.setApply_global_tax(apply_globle_tax);
            contactData.setAssigned_to(assignto);
            contactData.setAssigned_to_contact_id(assignToContactId);
            contactData.setAssignee_name(assignToName);
            contactData.setAdd_item_to_database(addItemToDbValue);
            contactData.setTotal(totalcents + "");
            contactData.setVariation_id(variationId);
            contactData.setVariation_name(variationName);
            if (rbDoller.isChecked()) {
                contactData.setIs_makrup_percentage("0");
            } else {
                contactData.setIs_makrup_percentage("1");
            }

            if (checkMakeItemOption.isChecked()) {
                contactData.setIs_optional_item("1");
            } else {
                contactData.setIs_optional_item("0");
            }
            // The typed currency-mode charge is also kept as text on the local item.
            contactData.setTotalcost(totalcost);

            hideSoftKeyboard(this);
            setResult(Activity.RESULT_OK, new Intent().putExtra("data", contactData).putExtra("position", position));
            finish();
            return;

        } else {

            if (contactData != null) {
                // An edited item's hidden_markup is passed through unchanged.
                JsonObject.addProperty("hidden_markup", contactData.getHidden_markup());
            }
            // An existing server id selects the update operation; otherwise the item is added.
            // Both go to the same endpoint.
            if (contactData != null && !checkIdIsEmpty(contactData.getItem_id())) {
                parameter.put("item_id", contactData.getItem_id());
                parameter.put("op", "update_estimate_item");
            } else {
                parameter.put("op", "add_estimate_item");
            }

            parameter.put("estimate_id", Estimate_id);
            parameter.put("section_id", section_id);
            // A single item is sent, and user_id and directory_id both carry the logged-in user's
            // id.
            parameter.put("is_single_item", "1");
            parameter.put("user_id", loginUserData.getUser_id());
            parameter.put("directory_id", loginUserData.getUser_id());
            parameter.put("company_id", loginUserData.getCompany_id());
        }

        // The progress dialog stays up until one of the callbacks below stops it.
        startprogressdialog();
        mAPIService.add_estimate_seaction_items(parameter, jsonObjects).enqueue(new Callback<EstimateSeactionItemResponce>() {
            @Override
            public void onResponse(Call<EstimateSeactionItemResponce> call, Response<EstimateSeactionItemResponce> response) {
                stopprogressdialog();
                // The server message is shown for any response body, but only success "1" changes
                // state; every other outcome keeps the form as typed for another try.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        ContractorApplication.showToast(AddItems.this, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            // Returned items are appended before the branch, so both save-and-new
                            // and a final save include them in the result.
                            estimateItemsDatas.addAll(response.body().getData());
                            if (isAddNew) {

                                // Save-and-new increments the item number, for example 4 becomes
                                // 5; a non-numeric number gives 0. It then clears the form but
                                // keeps the assignee.
                                int idData = 0;
                                try {
                                    idData = Integer.parseInt(estimate_item_no) + 1;
                                } catch (NumberFormatException e1) {
                                    e1.printStackTrace();
                                }

                                editSid.setText(idData + "");
                                editSubject.setText("");
                                editQuantity.setText("");
                                editUnit.setText("");
                                EditUnitCost.setText("");
                                editMarkup.setText("");
                                txtPer.setText("");
                                editdesc.setText("");
                                editInternalNote.setText("");
                                txtCostCode.setText("");
                                editTotal.setText("");
                                editTotal.setTag("");
                                editTotalCost.setText("");
                                txtAssignedTo.setText(assignToContact != null ? assignToContact.getDisplay_name() : "");
                                CheckSaveAsItems.setChecked(false);
                                txtCheckBoxTax.setChecked(false);
                                checkMakeItemOption.setChecked(false);
                                spinnerItemType.setSelection(0);
                                selectedCostCode = null;
                                itemTypeId = "";
                                txtType.setText("");
                            } else {
                                // An update returns the first returned item with the row position.
                                // A new item returns everything saved during this screen's life,
                                // with the section id.
                                if (isUpdate) {
                                    if (!response.body().getData().isEmpty()) {
                                        setResult(Activity.RESULT_OK, new Intent().putExtra("data", (Serializable) response.body().getData().get(0)).putExtra("position", position));
                                    }
                                } else {
                                    if (!estimateItemsDatas.isEmpty()) {
                                        setResult(Activity.RESULT_OK, new Intent().putExtra("sectionId", section_id).putExtra("data", estimateItemsDatas));
                                    }
                                }

                                hideSoftKeyboard(AddItems.this);
                                finish();
                            }
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<EstimateSeactionItemResponce> call, Throwable t) {
                // On a network failure the form stays as typed and the error is shown as a toast.
                stopprogressdialog();
                ContractorApplication.showErrorToast(AddItems.this, t);
            }
        });
    }
}
