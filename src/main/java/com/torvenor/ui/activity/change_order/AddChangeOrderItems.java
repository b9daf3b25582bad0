/*
 * Adds, edits or shows one change order item (or change order request item) and keeps its total
 * and markup figures current while the user types. onCreate lets initView bind the widgets and
 * listeners, then reads the intent extras; when the update flag is set, updateView fills the form
 * from the ChangeOrderItemsData passed in. Each change to quantity, unit cost, markup percent or
 * full amount reruns markUpCalculation, which writes the computed total and the markup summary.
 * AddContact turns the form into one JSON item with money in cents. For an item flagged isNew it
 * hands the item back to the caller; otherwise it posts it to the API. Results go back to the
 * caller through setResult with the item position, the key extra and the saved data.
 */
package com.torvenor.ui.activity.change_order;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.ChangeOrderItemResponse;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.Event_types;
import com.torvenor.model.Settings;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Members used here but not declared in this class, such as application, isBaseOpen,
 * currentCurrencySign, iv_arrow1, checkIdIsEmpty and getRoundedValue, are inherited through
 * BaseActivity.
 */
public class AddChangeOrderItems extends BaseActivity {

    /**
     * The money fields show whole currency units on screen. AddContact converts unit cost, total
     * and full amount to cents, and updateView divides stored cent values by 100 before showing
     * them.
     */
    CustomEditText editSubject, editQuantity, editUnit, EditUnitCost,
             editdesc, editInternalNote, editTotal, editTotalCost, editMarkup,
            txtCostCode, txtAssignedTo, txtSource;
    /**
     * Assignee picked in the directory picker or rebuilt from the loaded item in updateView. Null
     * means no assignee, and AddContact then sends empty assignee ids.
     */
    public Employee assignToContact = null;
    /**
     * Cost code sent with the item; null makes AddContact send cost_code_id 0 with an empty name
     * and code.
     */
    public CodeCostData selectedCostCode;
    TextView saveAddNewBtn, okbutton, cancelbutton, tv_delete_item, textTitle, txtMarkUpLable, txtPer, txtType;
    Spinner spinnerItemType;
    LinearLayout layoutTotalCost, layoutMarkUp, ll_source;
    /**
     * Items saved by this screen while it stays open through save-and-add. onBackPressed returns
     * them to the caller with result code 3 when the list is not empty.
     */
    public ArrayList<ChangeOrderItemsData> changeOrderItemsDataArrayList = new ArrayList<>();
    /**
     * Value of the estimate_id extra; AddContact sends it as the change_order_id request
     * parameter.
     */
    String contactId = "";
    /**
     * Id of the item being updated, sent as item_id both inside the JSON item and as a request
     * parameter on update.
     */
    String itemtId = "";
    /**
     * Caller mode from the whichScreen extra: cor changes the titles and hides the save-as-item
     * checkbox, and co adds the extra change order fields to an update.
     */
    String whichScreen = "";
    boolean isUpdate = false;
    /**
     * From the preview extra; when it is false, updateView turns the whole form read-only.
     */
    boolean isPrevie = false;
    boolean onClick = false;
    long ClickTime = 900;
    /**
     * From the isNew extra; when set, AddContact writes the edits back into contactData and
     * returns it without any API call.
     */
    boolean isNew = false;
    /**
     * Item passed in the data extra on update. It stays null for a brand-new item, and the
     * default-markup checks rely on that.
     */
    ChangeOrderItemsData contactData;
    /**
     * Item type id of the current choice, seeded from the loaded item or set by the spinner, and
     * sent as item_type.
     */
    String itemTypeId = "";
    /**
     * Reference item id returned when the server reports that the item already exists and the user
     * picks Use Existing. When it is non-empty, it takes precedence over contactData's reference
     * id.
     */
    String referenceitemid = "";
    String arrayType = "";
    /**
     * Loaded in onCreate; markUpCalculation prefixes the markup amount with its currency in
     * percentage mode.
     */
    Settings loginUserSetting;
    private APIService mAPIService;
    String projectId = "";
    ArrayAdapter<Event_types> dataAdapter;
    LanguageHelper languageHelper;
    /**
     * Item types from Utility.getItemType. Spinner positions index straight into this list, and
     * position 0 counts as no type chosen.
     */
    ArrayList<Event_types> itemTypeArray;

    RelativeLayout rlItemType;
    /**
     * Cost codes returned by getCostCode. They are used only to check whether the item's saved
     * cost code is still in the returned list.
     */
    ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
    private RadioGroup rgMarkupToggal;
    private CustomLanguageRadioButton rbPer, rbDoller;
    /**
     * Index of the item in the caller's list, echoed back in update, delete and isNew results so
     * the caller can replace or remove that row.
     */
    int position;
    /**
     * CheckSaveAsItems carries a tag: initView sets it to 0, and onCreate sets it to 1 in cor
     * mode, where the visibility logic leaves the box hidden.
     */
    private CheckBox txtCheckBoxTax, CheckSaveAsItems;
    TextInputLayoutCustom inputLayoutTotal, inputLayoutTax;
    NestedScrollView scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_item_order);
        mAPIService = ConstantData.getAPIService(this);
        languageHelper = new LanguageHelper(this, getClass());
        try {
            loginUserSetting = SettingsManagerKt.userSettings(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Views and listeners must exist before the extras are read, because the cor branch below
        // already writes to textTitle and CheckSaveAsItems.
        findViewsArrow();
        initView();
        showArrowIcon();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each extra is read in its own try, so one failing read is logged and leaves the
            // remaining extras to be read as usual.
            try {
                contactId = extras.getString("estimate_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                itemtId = extras.getString("item_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                projectId = extras.getString("project_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                whichScreen = extras.getString("whichScreen");
                // In cor mode the save-as-item box is hidden and tagged 1. The tag-0 checks in
                // updateView and the spinner listener therefore never show it again.
                if (whichScreen != null && whichScreen.equalsIgnoreCase("cor")) {
                    textTitle.setText("Add " + getModule_Name("change_orders") + " Request Item");
                    CheckSaveAsItems.setTag(1);
                    CheckSaveAsItems.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isPrevie = extras.getBoolean("preview");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                isUpdate = extras.getBoolean("update");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                isNew = extras.getBoolean("isNew");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // Defaults to 0 when the caller passes no position.
                position = extras.getInt("position", 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                arrayType = extras.getString("arrayType");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Percentage markup is the default mode; updateView may switch to amount mode for an item
        // stored that way.
        rbPer.setChecked(true);


        // Update path: read the item, fill the form, then set a title without the Add prefix.
        if (isUpdate) {
            if (getIntent().hasExtra("data")) {
                // contactData is read only here, after initView has run. Setup code inside
                // initView therefore always sees it as null.
                contactData = (ChangeOrderItemsData) getIntent().getSerializableExtra("data");
            }
            updateView();
            if (whichScreen != null && whichScreen.equalsIgnoreCase("cor")) {
                textTitle.setText(getModule_Name("change_orders") + " Request Item");
            } else
                textTitle.setText(getModule_Name("change_orders") + " Item");
        } else {
            if (whichScreen != null && whichScreen.equalsIgnoreCase("cor")) {
                textTitle.setText("Add " + getModule_Name("change_orders") + " Request Item");
            } else
                textTitle.setText("Add " + getModule_Name("change_orders") + " Item");
            // When the user setting getIs_cidb_auto_save is 1, a new item starts with the
            // save-as-item box checked.
            if (SettingsManagerKt.userSettings(this).getIs_cidb_auto_save().equalsIgnoreCase("1"))
                CheckSaveAsItems.setChecked(true);
            else
                CheckSaveAsItems.setChecked(false);
            // A new item gets filter_10_2 on unit cost. The filter_10_2_minus variant is applied
            // only in updateView, for discount items.
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});
        }
    }

    /**
     * Copies the stored item into the form, then decides which controls the user may change. Money
     * arrives in cents and is divided by 100 for display, and a stored markup of 0 shows as an
     * empty field.
     */
    public void updateView() {
        editSubject.setText(contactData.getSubject());
        editUnit.setText(contactData.getUnit());
        editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
        editdesc.setText(contactData.getDescription());
        editInternalNote.setText(contactData.getInternal_notes());
        // Discount items hide the item type row; later in this method they also get a different
        // unit cost filter.
        if (contactData.getIs_discount_item().equalsIgnoreCase("1")) {
            rlItemType.setVisibility(View.GONE);
        } else
            rlItemType.setVisibility(View.VISIBLE);

        // Starts the asynchronous cost code lookup. The cost code text is filled in when the
        // response arrives, after the rest of this method has run.
        getCostCode();
        // The assignee is rebuilt from the stored ids and name so the directory picker can
        // preselect it and AddContact resends it unchanged.
        if (!BaseActivity.checkIdIsEmpty(contactData.getAssigned_to())) {
            assignToContact = new Employee();
            assignToContact.setUser_id(contactData.getAssigned_to());
            assignToContact.setDisplay_name(contactData.getAssignee_name());
            assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
            txtAssignedTo.setText(contactData.getAssignee_name());
        }
        // The source row shows only for items whose source is cor and that are either new or
        // linked to a non-zero cor_item_id. New items are labelled with the company order id and
        // order item number, saved ones with the cor change order id and cor item id.
        if (contactData != null && contactData.getSource().equalsIgnoreCase("cor") && (contactData.isNew() ||
                (!contactData.getCor_item_id().isEmpty() && !contactData.getCor_item_id().equalsIgnoreCase("0")))) {
            ll_source.setVisibility(View.VISIBLE);
            if (contactData.isNew()) {
                txtSource.setText("COR #" + contactData.getCompany_order_id() + " Item # " + contactData.getOrder_item_no());
            } else
                txtSource.setText("COR #" + contactData.getCor_change_order_id() + ": Item # " + contactData.getCor_i_id());
        } else {
            ll_source.setVisibility(View.GONE);
        }
        editQuantity.setText(contactData.getQuantity());
        // itemTypeId is seeded from the item, so the same type is sent back unless the user picks
        // another one.
        itemTypeId = contactData.getItem_type();
        txtType.setText(getItemTypeName(itemTypeArray, itemTypeId));
        // The save-as-item label names the current type, formatted through
        // formatter_add_purchase_order and run through the language helper.
        if (!checkIsEmpty(txtType)) {
            String text = String.format(getString(R.string.formatter_add_purchase_order), getText(txtType));
            CheckSaveAsItems.setText(languageHelper.getStringFromString(text));
        }
        try {
            // Maps the stored item type id to its spinner position; an id not listed here falls
            // back to position 0, the empty choice.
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

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Markup mode: a flag of 1 or an empty flag means percentage, and the markup field holds a
        // percent. Any other value means amount mode, where the stored markup is the full amount
        // in cents.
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
            String totalCost;
            double tempx;
            // Amount mode example: a stored markup of 12550 parses to 12550.0 and formats as
            // 125.50. Unparsable text counts as 0.
            try {
                tempx = Double.parseDouble(contactData.getMarkup());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tempx = 0;
            }
            try {
                totalCost = String.format(Locale.US, "%.2f", (tempx / 100));
            } catch (Exception ex) {
                ex.printStackTrace();
                totalCost = "0";
            }
            // A stored markup that is empty or 0 leaves the full amount field blank rather than
            // showing 0.00.
            if (!contactData.getMarkup().isEmpty() && !contactData.getMarkup().equalsIgnoreCase("0")) {
                editTotalCost.setText(totalCost);
            }
        }
        // Discount items get filter_10_2_minus on unit cost; all other items keep filter_10_2, the
        // same filter initView applies.
        if (contactData.getIs_discount_item().equalsIgnoreCase("1")) {
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2_minus});
        } else
            EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});

        double temp;
        // Unit cost is stored in cents, so 1999 is divided to 19.99 before getRoundedValue formats
        // it. Unparsable text counts as 0, and a formatting failure shows 0.00.
        try {
            temp = Double.parseDouble(contactData.getUnit_cost());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            temp = 0;
        }
        String unit_price;
        try {
            unit_price = BaseActivity.getRoundedValue(temp / 100);
        } catch (Exception ex) {
            ex.printStackTrace();
            unit_price = "0.00";
        }
        EditUnitCost.setText(unit_price);
        // The tax box is ticked only when apply_global_tax is exactly 1, ignoring case.
        txtCheckBoxTax.setChecked(contactData.getApply_global_tax().equalsIgnoreCase("1"));

        // Runs once more after every field is loaded, so the total and markup summary match the
        // final values.
        markUpCalculation();

        // Read-only view, used when preview is false. Every input is disabled, both save buttons
        // are hidden, cancel reads Close, the markup toggle gets grey drawables, and a tap outside
        // the window finishes the activity.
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
            // Editable view: whether the type can change depends on the reference and estimate
            // ids. With no reference and no estimate id the type is editable. With no reference
            // but an estimate id it is editable unless the item is new. With a reference id and a
            // non-empty item type it is locked and the arrow is hidden.
            try {
                if (checkIdIsEmpty(contactData.getReference_item_id())) {
                    if (checkIdIsEmpty(contactData.getEstimate_id())) {
                        txtType.setEnabled(true);
                        iv_arrow1.setVisibility(View.VISIBLE);
                    } else {
                        if (!contactData.isNew()) {
                            txtType.setEnabled(true);
                            iv_arrow1.setVisibility(View.VISIBLE);
                        } else {
                            txtType.setEnabled(false);
                            iv_arrow1.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (contactData != null && !contactData.getItem_type().isEmpty()) {
                        txtType.setEnabled(false);
                        iv_arrow1.setVisibility(View.GONE);
                    } else {
                        txtType.setEnabled(true);
                        iv_arrow1.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // isUpdate chooses between offering save-and-add for a new entry and delete for an
            // existing one.
            if (!isUpdate) {
                saveAddNewBtn.setVisibility(View.VISIBLE);
                tv_delete_item.setVisibility(View.GONE);
            } else {
                saveAddNewBtn.setVisibility(View.GONE);
                tv_delete_item.setVisibility(View.VISIBLE);
            }
        }
        // Save-as-item handling outside cor mode (tag 0). For an item that references a database
        // item the box is hidden, unless item_on_database is 1; then it shows checked and
        // disabled. Without a reference the box is shown and pre-checked when the item is already
        // on the database.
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

    /**
     * Loads the company's cost codes and uses them only to label the item's saved cost code,
     * adding Archived when that code is not in the returned list. The text is updated only on a
     * success flag of 1 with non-empty data; other responses leave it unchanged, and a network
     * failure shows an error message.
     */
    public void getCostCode() {
        if (projectId == null)
            projectId = "";
        try {
            mAPIService.get_cost_codes_no_moduleid("get_cost_codes", "", application.getCompany_id(), application.getUser_id(), "0", "1", "").enqueue(new Callback<CostCodeResponse>() {
                @Override
                public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            CodeCostDataList.clear();
                            if (!response.body().getData().isEmpty()) {
                                CodeCostDataList = response.body().getData();
                                CodeCostData codeCostData = new CodeCostData();
                                // A saved code id of null, 0 or empty means no cost code, and
                                // selectedCostCode keeps its current value.
                                if (contactData.getCost_code_id() != null && !contactData.getCost_code_id().equalsIgnoreCase("0") && !contactData.getCost_code_id().equalsIgnoreCase("")) {
                                    codeCostData.setCode_id(contactData.getCost_code_id());
                                    codeCostData.setCsi_name(contactData.getCost_code_name());
                                    codeCostData.setCsi_code(contactData.getCost_code());
                                    // a cost code missing from the active list is shown as archived
                                    if (!CodeCostDataList.contains(codeCostData))
                                        codeCostData.setIs_deleted("1");
                                    // selectedCostCode is set from the item even when the code is
                                    // archived, so saving without reopening the picker keeps the
                                    // same cost code id.
                                    selectedCostCode = codeCostData;
                                }
                                // Label rules: an empty code shows the name, an empty name shows
                                // the code, and both present show name (code). An archived code
                                // shows the name or code followed by (Archived), without the
                                // bracketed code.
                                if (contactData.getCost_code().equalsIgnoreCase("")) {
                                    if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtCostCode.setText(contactData.getCost_code_name());
                                        txtCostCode.append(" (Archived)");
                                    } else
                                        txtCostCode.setText(contactData.getCost_code_name());
                                } else if (contactData.getCost_code_name().equalsIgnoreCase("")) {
                                    if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtCostCode.setText(contactData.getCost_code());
                                        txtCostCode.append(" (Archived)");
                                    } else
                                        txtCostCode.setText(contactData.getCost_code());

                                } else {
                                    if (codeCostData.getIs_deleted().equalsIgnoreCase("1")) {
                                        txtCostCode.setText(contactData.getCost_code_name());
                                        txtCostCode.append(" (Archived)");
                                    } else {
                                        txtCostCode.setText(contactData.getCost_code_name() + " (" + contactData.getCost_code() + ")");
                                    }
                                }
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<CostCodeResponse> call, Throwable t) {
                    ConstantData.ErrorMessage(AddChangeOrderItems.this, t);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Binds every view, installs input filters and listeners, and builds the item type spinner. It
     * runs before onCreate reads the extras, so any checks that run here during setup see
     * contactData as null and projectId as empty. The listeners read these fields later, when they
     * fire.
     */
    public void initView() {
        txtAssignedTo = findViewById(R.id.txtAssignedTo);
        okbutton = findViewById(R.id.SaveBtn);
        textTitle = findViewById(R.id.textTitle);
        cancelbutton = findViewById(R.id.cancel);
        saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
        ll_source = findViewById(R.id.ll_source);
        txtSource = findViewById(R.id.txtSource);
        rlItemType = findViewById(R.id.rlItemType);
        txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
        CheckSaveAsItems = findViewById(R.id.CheckSaveAsItems);
        // The save-as-item box is enabled only with database item access, and AddContact sends
        // add_item_to_database only while the box is enabled.
        CheckSaveAsItems.setEnabled(isDatabaseItemAccess());
        // Tag 0 marks normal mode; onCreate changes it to 1 for cor.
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
        // The full-amount field uses filter_8_2; quantity below uses filter_8_2_minus, and unit
        // cost uses filter_10_2.
        editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        txtPer = findViewById(R.id.txtPer);
        tv_delete_item = findViewById(R.id.tv_delete_item);
        scrollview = findViewById(R.id.scrollview);
        // Quantity accepts a leading minus through its filter, but AddContact rejects a quantity
        // that is only a minus sign.
        editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2_minus});
        EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_10_2});

        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onClick = false;
        });

        setMultiNoteListener(editdesc);
        setMultiNoteListener(editInternalNote);

        // Switching mode clears the other mode's field, so AddContact finds at most one of the
        // markup percent or the full amount filled. The total is then recomputed for the new mode.
        rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            if (rbPer.isChecked()) {
                rbPer.setTextColor(Color.WHITE);
                rbDoller.setTextColor(Color.BLACK);
                editTotalCost.setText("");
            } else {
                rbPer.setTextColor(Color.BLACK);
                rbDoller.setTextColor(Color.WHITE);
                editMarkup.setText("");
            }
            markUpCalculation();
        });
        // Opens the directory picker with the current assignee preselected. The assignee travels
        // through the shared ConstantData.seletedHashMap, keyed by contact id, or by user id when
        // the contact id is empty. isBaseOpen stops a quick second tap from starting another
        // picker.
        txtAssignedTo.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddChangeOrderItems.this);
                LinkedHashMap<String, Employee> linkedHashMap = new LinkedHashMap<>();
                if (assignToContact != null) {
                    linkedHashMap.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
                }
                ConstantData.seletedHashMap = linkedHashMap;
                Intent intent = new Intent(AddChangeOrderItems.this, SelectDirectory.class);
                intent.putExtra("additionalContect", true);
                intent.putExtra("selectedSpiner", "billdTo");
                intent.putExtra("isEdit", true);
                // With a project id the picker gets isProjectVisible true and that id; otherwise
                // it gets false and an empty id.
                if (projectId != null && !projectId.equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", projectId);
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                // Request code 251 is handled in onActivityResult.
                startActivityForResult(intent, 251);
            }
        });

        // txtType shows the chosen type. Tapping it opens the spinner's dropdown, whose listener
        // then updates txtType and itemTypeId.
        txtType.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            spinnerItemType.performClick();
        });


        saveAddNewBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            // An item type is required only while txtType is enabled, because a locked item keeps
            // its stored type. An item name is always required.
            if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                ContractorApplication.showToast(AddChangeOrderItems.this, "Please Select Item Type", false);
            } else if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(AddChangeOrderItems.this, "Please Enter Item Name", false);
            } else {
                // Both save buttons are disabled before submitting so a second tap cannot send
                // twice. AddContact's validation returns and both API callbacks enable them again.
                saveAddNewBtn.setClickable(false);
                saveAddNewBtn.setEnabled(false);
                okbutton.setEnabled(false);
                okbutton.setClickable(false);
                AddContact(true);
            }

        });
        txtCheckBoxTax.setOnClickListener(view -> hideSoftKeyboardRunnable(AddChangeOrderItems.this));
        CheckSaveAsItems.setOnClickListener(view -> hideSoftKeyboardRunnable(AddChangeOrderItems.this));
        // The markup percent input is bounded by InputFilterMinMax2 with limits 0.0 and 999.0.
        editMarkup.setFilters(new InputFilter[]{new InputFilterMinMax2(0.0, 999.0)});
        // Quantity, unit cost, markup percent and full amount each rerun markUpCalculation on
        // every text change, so the total always follows the current input.
        editQuantity.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                markUpCalculation();
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        });

        EditUnitCost.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        editMarkup.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        editTotalCost.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                markUpCalculation();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Opens the cost code picker with the current cost code preselected; request code 300
        // brings the choice back to onActivityResult.
        txtCostCode.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddChangeOrderItems.this);
                Intent i = new Intent(AddChangeOrderItems.this, CostCodeDialog.class);
                if (selectedCostCode != null) {
                    i.putExtra("cost_code_id", selectedCostCode.getCode_id());
                    i.putExtra("cost_code_id_checked", selectedCostCode.getCode_id());
                    i.putExtra("cost_code", selectedCostCode.getCsi_code());
                    i.putExtra("cost_code_name", selectedCostCode.getCsi_name());
                }
                // prepareId and addedBy come from contactData. For a new item contactData is null,
                // so the call throws and the catch leaves both extras out.
                try {
                    i.putExtra("prepareId", contactData.getCost_code_id());
                    i.putExtra("addedBy", contactData.getCost_code_name());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                i.putExtra("whichScreen", "changeOrderItems");
                startActivityForResult(i, 300);
            }
        });
        itemTypeArray = new Utility().getItemType(AddChangeOrderItems.this);
        // The adapter shows each Event_types value as the row text in both the closed spinner and
        // the dropdown, instead of the adapter's default text.
        dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Cast the view as a TextView
                final View view = super.getView(position, convertView, parent);
                TextView tv = ((TextView) view);
                tv.setText(itemTypeArray.get(position).getValue());
                return view;
            }

            @Override
            public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
                final View overriden = super.getDropDownView(position, convertView, parent);
                ((TextView) overriden).setText(itemTypeArray.get(position).getValue());
                ((TextView) overriden).setTypeface(null, Typeface.NORMAL);
                return overriden;
            }
        };

        dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
        spinnerItemType.setAdapter(dataAdapter);

        // Seeds the project's default markup for no item type. contactData is always null at this
        // point, so an existing item's markup is overwritten afterwards by updateView.
        if (contactData == null && rbPer.isChecked()) {
            editMarkup.setText(getDefaultMarkUp("", projectId));
        }
        spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private boolean isInitialtype = true;

            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // skip the selection event fired when the adapter is first attached
                if (isInitialtype) {
                    isInitialtype = false;
                    return;
                }
                // The chosen position indexes itemTypeArray directly; position 0 clears txtType,
                // which validation then treats as no type.
                itemTypeId = itemTypeArray.get(position).getId();
                if (position == 0) {
                    txtType.setText("");
                } else {
                    txtType.setText(itemTypeArray.get(position).getValue());
                }
                if (position != 0) {
                    txtType.setText(itemTypeArray.get(position).getValue());
                    // The save-as-item box appears only when the type is editable and the screen
                    // is in normal mode (tag 0). Choosing position 0 hides it again while the type
                    // is editable.
                    if (txtType.isEnabled() && CheckSaveAsItems.getTag().equals(0))
                        CheckSaveAsItems.setVisibility(View.VISIBLE);
                    String text = String.format(getString(R.string.formatter_add_purchase_order), itemTypeArray.get(position).getValue());
                    CheckSaveAsItems.setText(text);
                } else {
                    txtType.setText("");
                    if (txtType.isEnabled())
                        CheckSaveAsItems.setVisibility(View.GONE);
                }

                // For a new item in percentage mode, the default markup follows the chosen item
                // type, and position 0 falls back to the default for no type. An item loaded from
                // the caller keeps its markup.
                if (contactData == null && rbPer.isChecked()) {
                    if (position != 0) {
                        editMarkup.setText(getDefaultMarkUp(itemTypeArray.get(position).getId(), projectId));
                    } else
                        editMarkup.setText(getDefaultMarkUp("", projectId));
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        okbutton.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            if (txtType.isEnabled() && checkIsEmpty(txtType)) {
                ContractorApplication.showToast(AddChangeOrderItems.this, "Please Select Item Type", false);
            } else if (checkIsEmpty(editSubject)) {
                ContractorApplication.showToast(AddChangeOrderItems.this, "Please Enter Item Name", false);
            } else {
                saveAddNewBtn.setClickable(false);
                saveAddNewBtn.setEnabled(false);
                okbutton.setEnabled(false);
                okbutton.setClickable(false);
                AddContact(false);
            }
        });
        // Cancel goes through onBackPressed, so items already saved with save-and-add are still
        // returned.
        cancelbutton.setOnClickListener(v -> onBackPressed());

        // The amount toggle and the total hint use the current currency sign. With an empty sign
        // the toggle shows $ and the hint is just Total.
        try {
            if (!currentCurrencySign.equalsIgnoreCase("")) {
                rbDoller.setText(currentCurrencySign);
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total") + " (" + currentCurrencySign + ")");
            } else {
                rbDoller.setText("$");
                inputLayoutTotal.setHint(languageHelper.getStringFromString("Total"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Delete needs a loaded item. On success the caller gets the position, isAPICall true and
        // the key extra with result DELETED_SUCCESS, and the screen closes.
        tv_delete_item.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(AddChangeOrderItems.this);
            if (!isBaseOpen) {
                if (contactData != null) {
                    isBaseOpen = true;
                    ItemDeleteHandler.deleteChangeOrderItem(this, contactData, response -> {
                        Intent intent = new Intent().putExtra("position", position).putExtra("isAPICall", true);
                        if (getIntent().hasExtra("key")) {
                            intent.putExtra("key", getIntent().getStringExtra("key"));
                        }
                        setResult(ResultCodes.DELETED_SUCCESS, intent);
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
                if (resultCode == 10) {
                    try {
                        // Only the first entry in the shared map becomes the assignee, and an
                        // empty map clears it. The map is then replaced with a new empty one so
                        // the next picker starts fresh.
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                assignToContact = ConstantData.seletedHashMap.get(key);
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
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case 300:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
                            // A returned cost code with an empty id clears the selection, so
                            // AddContact sends cost_code_id 0. A code with no csi code shows only
                            // its name.
                            if (selectedCostCode != null && !checkIdIsEmpty(selectedCostCode.getCode_id())) {
                                if (selectedCostCode.getCsi_code().isEmpty()) {
                                    txtCostCode.setText(selectedCostCode.getCsi_name());
                                } else
                                    txtCostCode.setText(selectedCostCode.getCsi_name() + " (" + selectedCostCode.getCsi_code() + ")");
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

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        if (changeOrderItemsDataArrayList.isEmpty()) {
            finish();
        } else {
            Intent intent = new Intent().putExtra("data", changeOrderItemsDataArrayList);
            setResult(3, intent);
            finish();
        }
    }

    /**
     * Hides the keyboard only when some view has focus, because the window token comes from that
     * view; any failure is logged and ignored.
     */
    public void hideSoftKeyboard() {
        try {
            if (AddChangeOrderItems.this.getCurrentFocus() != null) {
                InputMethodManager inputManager = null;
                try {
                    inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    inputManager.hideSoftInputFromWindow(AddChangeOrderItems.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recomputes editTotal and the markup summary in txtPer from quantity, unit cost and the
     * active markup mode, and shows only that mode's input row. Unparsable numbers count as 0.
     */
    public void markUpCalculation() {
        if (rbDoller.isChecked()) {
            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
            layoutMarkUp.setVisibility(View.GONE);
            layoutTotalCost.setVisibility(View.VISIBLE);
            double totalCost = 0;
            // Amount mode with no full amount: the total is quantity times unit cost, for example
            // 3 times 12.50 gives 37.50, and no percent is shown. If either field is blank the
            // total is blank too.
            if (editTotalCost.getText().toString().equalsIgnoreCase("")) {
                if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                    double quentity;
                    try {
                        quentity = Double.parseDouble(editQuantity.getText().toString().trim());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        quentity = 0;
                    }
                    try {

                        totalCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String totalPrice;
                    try {
                        totalPrice = BaseActivity.getRoundedValue(quentity * totalCost);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        totalPrice = "0.00";
                    }
                    editTotal.setText(totalPrice);
                    txtPer.setText("");
                } else {
                    editTotal.setText("");
                    txtPer.setText("");
                }
            } else {
                double quentity = 0;

                try {
                    quentity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                double unitCost = 0;
                try {
                    unitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                double quentityunitCost = quentity * unitCost;
                double totalCost2 = 0;
                try {
                    totalCost2 = Double.parseDouble(editTotalCost.getText().toString().trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Amount mode with a full amount: the implied percent is (full amount minus cost)
                // times 100 divided by cost. For example, quantity 2, unit cost 50 and full amount
                // 120 give a cost of 100 and (120 - 100) times 100 / 100 = 20, shown as 20%. A
                // zero quantity or unit cost skips the division and shows a total of 0.00.
                if (quentity != 0 && unitCost != 0) {

                    // markup percentage implied by the entered full amount
                    String per;
                    try {
                        per = sriteZeros(BaseActivity.getRoundedValue(((totalCost2 - quentityunitCost) * 100) / (quentityunitCost)));
                    } catch (Exception ex) {
                        per = "0.00";
                        ex.printStackTrace();
                    }
                    // Trailing zeros and then a bare dot are stripped only when a dot is present,
                    // so 12.50 becomes 12.5 and 20.00 becomes 20. A value like 100 is left alone,
                    // because stripping it would leave 1.
                    if (per.contains(".")) {
                        per = per.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }

                    if (!per.isEmpty()) {
                        per = per + "%";
                    }
                    txtPer.setText(per);
                    if (editTotalCost.getText().toString().trim().equalsIgnoreCase("")) {
                        String totalPrice;
                        try {
                            totalPrice = BaseActivity.getRoundedValue(quentityunitCost);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            totalPrice = "0.00";
                        }
                        editTotal.setText(totalPrice);
                    } else if (!editTotalCost.getText().toString().trim().isEmpty()) {
                        // The displayed total is the entered full amount through getRoundedValue,
                        // not cost plus markup.
                        editTotal.setText(BaseActivity.getRoundedValue(editTotalCost.getText().toString().trim()));
                    }
                } else {
                    txtPer.setText("");
                    editTotal.setText("0.00");
                }
            }
        } else {

            inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
            txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
            layoutMarkUp.setVisibility(View.VISIBLE);
            layoutTotalCost.setVisibility(View.GONE);
            // Percentage mode: the total is cost plus cost times markup / 100, and txtPer shows
            // the markup amount with the user's currency. For example, quantity 2, unit cost 50
            // and markup 10 give a cost of 100, a markup amount of 10 and a total of 110. With an
            // empty markup the total is just the cost and txtPer is cleared.
            if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
                double quentity;
                try {
                    quentity = Double.parseDouble(editQuantity.getText().toString().trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    quentity = 0;
                }
                double totalCost;
                try {
                    totalCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    totalCost = 0;
                }
                double totalPrice = quentity * totalCost;

                if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
                    double markup = 0;
                    try {
                        markup = Double.parseDouble(editMarkup.getText().toString().trim());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    totalPrice = totalPrice + ((totalPrice * markup) / 100);

                    // Works out the same amount that was just added to totalPrice, computed
                    // separately so it can be shown on its own.
                    double amunt = (totalCost * markup) * quentity / 100;
                    String strhy = "";
                    try {
                        strhy = BaseActivity.getRoundedValue(amunt);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        strhy = "0.00";

                    }
                    // Same trailing-zero stripping as in amount mode, so 12.50 shows as 12.5
                    // before the currency prefix is added.
                    if (strhy.contains(".")) {
                        strhy = strhy.replaceAll("0*$", "").replaceAll("\\.$", "");
                    }
                    txtPer.setText(loginUserSetting.getCurrency() + getRoundedValue(strhy));

                } else
                    txtPer.setText("");
                String str = "0.00";
                try {
                    str = BaseActivity.getRoundedValue(totalPrice);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                editTotal.setText(str);

            } else {
                editTotal.setText("");
                txtPer.setText("");
            }
        }
    }

    /**
     * Builds one item as JSON from the form and saves it. With isAddNew true, a successful add
     * clears the form and keeps the screen open; with false, the result is returned and the screen
     * closes. Items flagged isNew never reach the API; their edits are written into contactData
     * and handed back.
     */
    public void AddContact(final boolean isAddNew) {
        hideSoftKeyboardRunnable(AddChangeOrderItems.this);
        String quantity_text = editQuantity.getText().toString().trim();
        String unit_text = editUnit.getText().toString().trim();
        String estimate_id = contactId;
        String description = editdesc.getText().toString().trim();
        String internal_notes = editInternalNote.getText().toString().trim();
        String item_name = editSubject.getText().toString().trim();
        String unit_price = EditUnitCost.getText().toString().trim();
        String markup = editMarkup.getText().toString().trim();
        String totalcost = editTotalCost.getText().toString().trim();

        // A quantity that is only a minus sign cannot be a number, so it is rejected. The buttons
        // disabled by the click handler are enabled again.
        if (quantity_text.trim().equalsIgnoreCase("-")) {
            ContractorApplication.showToast(AddChangeOrderItems.this, "Please enter valid Quantity", false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }

        // A unit cost that is only a dot is rejected the same way before any conversion.
        if (unit_price.trim().equalsIgnoreCase(".")) {
            ContractorApplication.showToast(AddChangeOrderItems.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), false);
            stopprogressdialog();
            saveAddNewBtn.setClickable(true);
            saveAddNewBtn.setEnabled(true);
            okbutton.setClickable(true);
            okbutton.setEnabled(true);
            return;
        }
        // amounts are sent in cents
        String unitPrice1 = "";
        // Unit cost goes to cents rounded toward positive infinity: 12.34 gives 1234, 12.345 gives
        // 1234.5 and then 1235, and -1.005 gives -100.5 and then -100. Empty or unparsable text
        // throws inside the try and leaves unitPrice1 empty.
        try {
            BigDecimal unitPrice = new BigDecimal(unit_price).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(unitPrice.toString())) {
                unitPrice1 = unitPrice.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String Total = "";
        try {
            // The total sent is whatever markUpCalculation last wrote to editTotal, converted to
            // cents the same way; an empty total leaves Total empty.
            BigDecimal unitPrice = new BigDecimal(editTotal.getText().toString().trim()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
            if (!checkIdIsEmpty(unitPrice.toString())) {
                Total = unitPrice.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Without a cost code the id stays 0 and the name and code stay empty.
        String costcodeId = "0";
        String costcodeName = "";
        String costcode = "";
        if (selectedCostCode != null) {
            costcodeId = selectedCostCode.getCode_id();
            costcodeName = selectedCostCode.getCsi_name();
            costcode = selectedCostCode.getCsi_code();
        }

        String assignId = "";
        String assignName = "";
        String assignContactId = "";
        try {
            if (assignToContact != null) {
                assignId = assignToContact.getUser_id();
                assignName = assignToContact.getDisplay_name();
                assignContactId = assignToContact.getContact_id();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The flag follows the checkbox, but it is added to the JSON only while the checkbox is
        // enabled.
        String add_item_to_database = CheckSaveAsItems.isChecked() ? "1" : "0";
        // In amount mode the markup sent is the full amount in cents (125.50 gives 12550),
        // replacing the percent field that the toggle cleared. In percentage mode the markup is
        // the percent text as typed.
        if (rbDoller.isChecked()) {
            try {
                BigDecimal unitPrice = new BigDecimal(totalcost).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(unitPrice.toString())) {
                    markup = unitPrice.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ArrayList<JsonObject> jsarray = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        JsonObject contact_obj = new JsonObject();
        if (isUpdate) {
            // item_id 0 requests a new item; an update carries the id from the item_id extra.
            contact_obj.addProperty("item_id", itemtId);
        } else {
            contact_obj.addProperty("item_id", "0");
        }
        String applyTax = txtCheckBoxTax.isChecked() ? "1" : "0";
        contact_obj.addProperty("subject", item_name);
        contact_obj.addProperty("quantity", quantity_text + "");
        contact_obj.addProperty("unit", unit_text);
        contact_obj.addProperty("unit_cost", unitPrice1 + "");
        contact_obj.addProperty("cost_code_id", costcodeId);
        contact_obj.addProperty("markup", markup);
        contact_obj.addProperty("total", Total);
        contact_obj.addProperty("description", description);
        contact_obj.addProperty("internal_notes", internal_notes);
        contact_obj.addProperty("item_type", itemTypeId);
        contact_obj.addProperty("assigned_to", assignId);
        contact_obj.addProperty("assigned_to_contact_id", assignContactId);
        // reference_item_id precedence: the id chosen through Use Existing first, then the loaded
        // item's reference id, then empty.
        if (referenceitemid.isEmpty()) {
            if (contactData != null) {
                contact_obj.addProperty("reference_item_id", contactData.getReference_item_id());
            } else
                contact_obj.addProperty("reference_item_id", referenceitemid);
        } else
            contact_obj.addProperty("reference_item_id", referenceitemid);
        contact_obj.addProperty("apply_global_tax", applyTax);
        if (CheckSaveAsItems.isEnabled()) {
            contact_obj.addProperty("add_item_to_database", add_item_to_database);
        }
        if (rbDoller.isChecked()) {
            // is_markup_percentage 0 marks amount mode, which is how updateView reads it back.
            contact_obj.addProperty("is_markup_percentage", "0");
        } else {
            contact_obj.addProperty("is_markup_percentage", "1");
        }
        // An update from the co screen also sends the loaded item's change order, identity and
        // type fields, with markup_amount and source sent empty.
        if (isUpdate && whichScreen.equalsIgnoreCase("co")) {
            contact_obj.addProperty("change_order_id", contactData.getChange_order_id());
            if (referenceitemid.isEmpty()) {
                if (contactData != null) {
                    contact_obj.addProperty("reference_item_id", contactData.getReference_item_id());
                } else
                    contact_obj.addProperty("reference_item_id", referenceitemid);
            } else
                contact_obj.addProperty("reference_item_id", referenceitemid);
            contact_obj.addProperty("markup_amount", "");
            contact_obj.addProperty("is_discount_item", contactData.getIs_discount_item());
            contact_obj.addProperty("source", "");
            contact_obj.addProperty("cor_item_id", contactData.getCor_item_id());
            contact_obj.addProperty("item_type_display_name", contactData.getItem_type_display_name());
            contact_obj.addProperty("item_type_key", contactData.getItem_type_key());
            contact_obj.addProperty("item_type_name", contactData.getItem_type_name());
            contact_obj.addProperty("order_item_no", contactData.getOrder_item_no());
            contact_obj.addProperty("parent_item_id", contactData.getParent_item_id());
            contact_obj.addProperty("order_item_no", contactData.getOrder_item_no());
        }
        try {
            // Contractor ids are copied from the loaded item; when there is none, the call throws
            // and the catch leaves both out.
            contact_obj.addProperty("contractor_contact_id", contactData.getContractor_contact_id());
            contact_obj.addProperty("contractor_id", contactData.getContractor_id());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        jsarray.add(contact_obj);
        // An isNew item lives only in the caller. Without contactData nothing is returned;
        // otherwise the form values, with unit cost and total in cents, are written into
        // contactData and returned with result 3, the position and the key extra.
        if (isNew) {
            if (contactData == null) {
                finish();
                return;
            }
            contactData.setNew(true);
            contactData.setSubject(item_name);
            contactData.setQuantity(quantity_text + "");
            contactData.setUnit(unit_text);
            contactData.setUnit_cost(unitPrice1 + "");
            contactData.setCost_code_id(costcodeId);
            contactData.setMarkup(markup);
            contactData.setApply_global_tax(applyTax);
            contactData.setDescription(description);
            contactData.setInternal_notes(internal_notes);
            contactData.setCost_code_name(costcodeName);
            contactData.setCost_code(costcode);
            contactData.setAssigned_to(assignId);
            contactData.setAssigned_to_contact_id(assignContactId);
            contactData.setAssignee_name(assignName);
            contactData.setItem_on_database(add_item_to_database);
            contactData.setItem_type(itemTypeId);
            contactData.setTotal(Total + "");
            if (isUpdate && whichScreen.equalsIgnoreCase("co"))
                contactData.setMarkup_amount("");
            if (rbDoller.isChecked()) {
                contactData.setIs_markup_percentage("0");
            } else {
                contactData.setIs_markup_percentage("1");
            }
            // totalcost keeps the full amount as typed, not in cents, alongside the cents value
            // stored in markup.
            contactData.setTotalcost(totalcost);

            hideSoftKeyboard();
            Intent intent = new Intent().putExtra("position", position).putExtra("data", contactData);
            if (getIntent().hasExtra("key")) {
                intent.putExtra("key", getIntent().getStringExtra("key"));
            }
            setResult(3, intent);
            finish();
        } else {
            // hidden_markup is carried over unchanged from the loaded item.
            if (contactData != null)
                contact_obj.addProperty("hidden_markup", contactData.getHidden_markup());
            // The op parameter selects update or add; both send is_single_item 1 with the company
            // and user ids.
            if (isUpdate) {
                params.put("item_id", itemtId);
                params.put("change_order_id", estimate_id);
                params.put("op", "update_change_order_item");
            } else {
                params.put("change_order_id", estimate_id);
                params.put("op", "add_change_order_item");
            }
            params.put("company_id", application.getCompany_id());
            params.put("user_id", application.getUser_id());
            params.put("is_single_item", "1");
            startprogressdialog();
            mAPIService.add_discount_cor(params, jsarray).enqueue(new Callback<ChangeOrderItemResponse>() {
                @Override
                public void onResponse(Call<ChangeOrderItemResponse> call, Response<ChangeOrderItemResponse> response) {
                    // Buttons and the progress dialog are restored before the body is inspected,
                    // so every outcome leaves the form usable again.
                    saveAddNewBtn.setClickable(true);
                    saveAddNewBtn.setEnabled(true);
                    okbutton.setEnabled(true);
                    okbutton.setClickable(true);
                    stopprogressdialog();
                    if (!response.isSuccessful() || response.body() == null) {
                        ContractorApplication.showToast(AddChangeOrderItems.this, "Something went wrong. Please try again.", false);
                    } else {
                        if (response.body() != null) {
                            // Success needs a flag of 1 and at least one returned item. Any other
                            // body is treated as a duplicate item and opens the dialog below with
                            // the server's message.
                            if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null && !response.body().getData().isEmpty()) {
                                if (isAddNew) {
                                    // Save-and-add: the returned items are kept for onBackPressed,
                                    // and the form resets to a blank entry in percentage mode with
                                    // no assignee, cost code or type.
                                    rbPer.setChecked(true);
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
                                    Intent intent = new Intent();
                                    // An update returns the first returned item for the caller's
                                    // position. An add returns the whole accumulated list,
                                    // including items from earlier save-and-add rounds.
                                    if (isUpdate) {
                                        intent.putExtra("position", position);
                                        intent.putExtra("isAPICall", true);
                                        try {
                                            intent.putExtra("data", response.body().getData().get(0));
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        changeOrderItemsDataArrayList.add(response.body().getData().get(0));
                                        intent.putExtra("data", changeOrderItemsDataArrayList).putExtra("isAPICall", true);
                                    }
                                    if (getIntent().hasExtra("key")) {
                                        intent.putExtra("key", getIntent().getStringExtra("key"));
                                    }
                                    setResult(3, intent);
                                    finish();
                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(AddChangeOrderItems.this, R.style.MyAlertDialogStyle);
                                builder.setTitle("This Item Already Exists");
                                builder.setMessage(response.body().getMessage());
                                // Rename only closes the dialog so the name can be edited. Use
                                // Existing stores the server's reference item id and resubmits as
                                // a final save, so the item links to the existing one and the
                                // screen closes on success.
                                builder.setNegativeButton("Rename", (dialog, which) -> dialog.dismiss());
                                builder.setPositiveButton("Use Existing", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (!response.body().getReference_item_id().isEmpty()) {
                                            referenceitemid = response.body().getReference_item_id();
                                            if (!referenceitemid.isEmpty() && !referenceitemid.equalsIgnoreCase(""))
                                                AddContact(false);
                                        }
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChangeOrderItemResponse> call, Throwable t) {
                    // On a network failure the buttons and progress dialog are restored and the
                    // error is shown, leaving the form as filled.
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
