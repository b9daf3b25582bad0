/*
 * Presents a form for adding, editing or viewing one invoice line item, then either sends it to
 * the server or hands it back to the calling screen. Intent extras read in initView decide the
 * mode; in update mode the item comes from the shared ConstantData.invoiceItemData and updateView
 * copies it into the fields. Each edit to quantity, unit cost, markup or the full-amount field
 * reruns markUpCalculation, which derives the shown total and markup text in percent or
 * fixed-amount mode. AddContact converts money to whole hundredths, builds one JSON item and
 * either updates the local item or posts it through APIService, returning results with code 3.
 */
package com.torvenor.invoice;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.ItemDeleteHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.ResultCodes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.TextInputLayoutCustom;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.Event_types;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, from which it uses application, currentCurrencySign, isBaseOpen, the
 * progress dialog and keyboard helpers, and the checkIsEmpty, checkIdIsEmpty and getRoundedValue
 * helpers.
 */
public class AddInvoiceItems extends BaseActivity {

	private APIService mAPIService;
	TextView okbutton, cancelbutton, tv_delete_item, saveAddNewBtn,
			txtPer, txtType;
	private TextView textTitle;
	CustomEditText txtCostCode;
	/**
	 * Cost code picked in CostCodeDialog or rebuilt from the item in updateView; while it is null
	 * AddContact sends cost_code_id "0".
	 */
	public  CodeCostData selectedCostCode;
	/**
	 * Contact or user chosen in SelectDirectory; null means unassigned, and AddContact then sends
	 * empty assigned_to values.
	 */
	public  Employee assignToContact = null;
	CustomEditText editSubject, editQuantity, editUnit, 
			EditUnitCost, editMarkup, editdesc,
			editInternalNote, editTotal, editTotalCost;
	LinearLayout layoutMarkUp, layoutTotalCost;
	/**
	 * Holds the invoice_id extra, not a contact id; it is sent as invoice_id on both add and
	 * update.
	 */
	String contactId = "";
	Spinner spinnerItemType;
	ArrayList<Event_types> itemTypeArray;
	ArrayAdapter<Event_types> dataAdapter;
	CustomEditText txtAssignedTo;
	CheckBox txtCheckBoxTax;
	NestedScrollView scrollview;
	boolean onClick = false;
	ImageView imageView4, imageView5;
	long ClickTime = 300;
	TextView txtMarkUpLable;
	private RadioGroup rgMarkupToggal;
	private AppCompatRadioButton rbPer, rbDoller;
	/**
	 * Server id of the item being edited, sent as item_id only when isUpdate is true; new items
	 * are sent with "0".
	 */
	String itemtId = "";
	/**
	 * isUpdate loads the shared item and selects the update operation, isNew keeps edits local to
	 * the caller, and position is echoed back so the caller can find its row.
	 */
	boolean isUpdate = false,isNew =false; int position;
	/**
	 * Items returned by successful saves in this session; onBackPressed and the non-update save
	 * path hand the whole list back, so items added with save-and-add-new reach the caller.
	 */
	ArrayList<InvoiceItemData> invoiceItemDataArrayList = new ArrayList<>();
	/**
	 * Read from the preview extra; in updateView a false value makes the form read-only.
	 */
	boolean isPrevie=false;
	/**
	 * Id of the selected spinner entry, written by the selection listener and sent as item_type.
	 */
	String itemTypeId="";
	String project_id="";
	LanguageHelper languageHelper;
	TextInputLayoutCustom inputLayoutTax,inputLayoutTotal;
	/**
	 * Item being edited, taken from ConstantData.invoiceItemData only in update mode and null
	 * otherwise; several checks use its null state to tell adding from editing.
	 */
	InvoiceItemData contactData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be found before initView, because initView attaches listeners, filters and
		// the adapter to them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_invoice_item);
		languageHelper = new LanguageHelper(this, getClass());
		findViews();
		initView();
	}

	private void findViews() {
		// findViewsArrow comes from BaseActivity; the views it finds are later toggled by
		// showArrowIcon and hideArrowIcon.
		findViewsArrow();
		txtAssignedTo = findViewById(R.id.txtAssignedTo);
		imageView4 = findViewById(R.id.imageView4);
		imageView5 = findViewById(R.id.imageView5);
		txtMarkUpLable = findViewById(R.id.txtMarkUpLable);

		editSubject = findViewById(R.id.editSubject);
		editQuantity = findViewById(R.id.editQuantity);
		
		spinnerItemType = findViewById(R.id.spinnerItemType);
		editUnit = findViewById(R.id.editUnit);
		
		EditUnitCost = findViewById(R.id.EditUnitCost);
		txtCheckBoxTax = findViewById(R.id.txtCheckBoxTax);
		editMarkup = findViewById(R.id.editMarkup);
		editdesc = findViewById(R.id.editdesc);
		editInternalNote = findViewById(R.id.editInternalNote);
		editTotal = findViewById(R.id.editTotal);
		txtCostCode = findViewById(R.id.txtCostCode);
		layoutMarkUp = findViewById(R.id.layoutMarkUp);
		layoutTotalCost = findViewById(R.id.layoutTotalCost);
		rgMarkupToggal =  findViewById(R.id.rgMarkupToggal);
		rbPer =  findViewById(R.id.rbPer);
		rbDoller =  findViewById(R.id.rbDoller);
		editTotalCost =  findViewById(R.id.editTotalCost);
		// The full-amount field gets filter_8_2 here, while unit cost gets its filter in initView
		// or updateView depending on the item.
		editTotalCost.setFilters(new InputFilter[]{ EditTextInputFilters.filter_8_2});

		txtPer =  findViewById(R.id.txtPer);
		tv_delete_item =  findViewById(R.id.tv_delete_item);
		
		saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
		txtType =  findViewById(R.id.txtType);
		inputLayoutTotal =  findViewById(R.id.inputLayoutTotal);
		okbutton =  findViewById(R.id.SaveBtn);
		cancelbutton =  findViewById(R.id.cancel);
		textTitle =  findViewById(R.id.textTitle);
		inputLayoutTax =  findViewById(R.id.inputLayoutTax);
		scrollview =  findViewById(R.id.scrollview);

	}

	/**
	 * Reads the mode extras, wires listeners, fills the form in update mode, then builds the
	 * item-type spinner and the currency labels.
	 */
	public void initView() {
		mAPIService = ConstantData.getAPIService();
		contactId = getIntent().getStringExtra("invoice_id");
		project_id= getIntent().getStringExtra("project_id");
		itemtId= getIntent().getStringExtra("item_id");
		isPrevie= getIntent().getBooleanExtra("preview",false);
		isUpdate= getIntent().getBooleanExtra("update",false);
		isNew= getIntent().getBooleanExtra("isNew",false);
		position= getIntent().getIntExtra("position",0);
		setMultiNoteListener(editdesc);
		setMultiNoteListener(editInternalNote);
		 
		showArrowIcon();
		// Listeners are attached before updateView, so the text it sets triggers markUpCalculation
		// through the watchers just as typing does.
		setListener();

		if (isUpdate) {
			contactData= ConstantData.invoiceItemData;
			updateView();
		} else {
			// New items start in percent markup mode with filter_8_2 on unit cost; only discount
			// items in updateView get the minus variant.
			rbPer.setChecked(true);
			EditUnitCost.setFilters(new InputFilter[]{ EditTextInputFilters.filter_8_2});

		}
		inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));

		// Quantity uses filter_6_2_minus; AddContact separately rejects an entry that is only "-".
		editQuantity.setFilters(new InputFilter[]{ EditTextInputFilters.filter_6_2_minus});
		Utility utility = new Utility();
		itemTypeArray = utility.getItemType(this);
		// Both overrides set the row text from getValue(), so the display does not depend on
		// Event_types.toString(), which ArrayAdapter would otherwise use.
		dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {
			@Override
			public View getView(int pos, View convertView, ViewGroup parent) { //Used to populate original View of spinner
				convertView = super.getView(pos, convertView, parent);
				((TextView) convertView).setText(itemTypeArray.get(pos).getValue());
				return convertView;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) { //Used to populate dropdownlist
				convertView = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) convertView;
				tv.setText(itemTypeArray.get(position).getValue());
				// Resets the typeface on drop-down rows, which share the layout used for the
				// closed spinner.
				tv.setTypeface(null,Typeface.NORMAL);
				return convertView;
			}
		};
		dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
		spinnerItemType.setAdapter(dataAdapter);
		spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Entry 0 counts as no selection: txtType is blanked so the tax defaults below are
				// skipped, though itemTypeId still takes entry 0's id.
				itemTypeId = itemTypeArray.get(position).getId();
				txtType.setText(itemTypeArray.get(position).getValue());
				if (position == 0) {
					txtType.setText("");
				}
				if (!BaseActivity.checkIsEmpty(txtType)) {
					// Tax defaults apply only to items not yet saved (no contactData or an empty
					// item id), so an existing item's stored tax choice is kept. Each of the five
					// type ids reads its own taxable flag from the user setting; a flag of "1"
					// checks the box, and nothing here unchecks it.
					if (contactData == null || BaseActivity.checkIdIsEmpty(contactData.getItem_id())) {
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

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// The item type is selected again after the adapter is set, this time matching by id
		// rather than by fixed position.
		if (contactData != null) {
			for (int i = 0; i < itemTypeArray.size(); i++) {
				if (itemTypeArray.get(i).getId().equalsIgnoreCase(contactData.getItem_type())) {
					spinnerItemType.setSelection(i);
					break;
				}
			}
		}

		// Uses the current currency sign for the fixed-amount radio button and the total hint,
		// falling back to "$"; the catch also covers a null currentCurrencySign, whose
		// equalsIgnoreCase call would throw.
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
		// In update mode the title is set by updateView instead.
		if (contactData == null) {
			textTitle.setText(languageHelper.getStringFromString("Add Invoice Item"));
		}
	}

	private void setListener() {
		// Save-and-add-new: AddContact(true) keeps the screen open and clears the form after a
		// successful save.
		saveAddNewBtn.setOnClickListener(v -> {
			hideSoftKeyboardRunnable(AddInvoiceItems.this);
			if (editSubject.getText().toString().equalsIgnoreCase("")) {
				ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Item Name", true);
				} else {
				AddContact(true);
				}
		});
		// Switching between percent and fixed-amount markup discards both markup inputs because
		// their meanings differ; focus moves to whichever field is now visible and the total is
		// recomputed.
		rgMarkupToggal.setOnCheckedChangeListener((group, checkedId) -> {
			hideSoftKeyboardRunnable(AddInvoiceItems.this);
			editTotalCost.setText("");
			editMarkup.setText("");
			txtPer.setText("");
			if (rbPer.isChecked()) {
				rbPer.setTextColor(Color.WHITE);
				rbDoller.setTextColor(Color.BLACK);
			} else {
				rbPer.setTextColor(Color.BLACK);
				rbDoller.setTextColor(Color.WHITE);
			}
			if (rbDoller.isChecked()) {
				editTotalCost.requestFocus();
			} else {
				editMarkup.requestFocus();
			}
			markUpCalculation();
		});
		txtType.setOnClickListener(v -> {
			hideSoftKeyboardRunnable(AddInvoiceItems.this);
			spinnerItemType.performClick();
		});
		scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			onClick=false;
		});
		txtAssignedTo.setOnClickListener(v -> {
			// isBaseOpen is set before launching so repeated taps start only one picker while it
			// stays true.
			if(!isBaseOpen) {
				isBaseOpen=true;
				hideSoftKeyboardRunnable(AddInvoiceItems.this);
				// The current assignee reaches SelectDirectory through the shared
				// ConstantData.seletedHashMap, keyed by contact id or, when that is empty, by user
				// id; the choice comes back the same way in onActivityResult.
				LinkedHashMap<String, Employee> map = new LinkedHashMap<>();
				try {
					if (assignToContact!=null) {
						String key = checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id();
						map.put(key, assignToContact);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				ConstantData.seletedHashMap=map;
				Intent intent = new Intent(AddInvoiceItems.this, SelectDirectory.class);
				intent.putExtra("additionalContect", true);
				intent.putExtra("selectedSpiner", "billdTo");
				intent.putExtra("isEdit", true);
				// The project id is forwarded only when one was passed in; otherwise the project
				// flag is false and the id empty.
				if (project_id != null && !project_id.isEmpty()) {
					intent.putExtra("isProjectVisible", true);
					intent.putExtra("project_id", project_id);
				} else {
					intent.putExtra("isProjectVisible", false);
					intent.putExtra("project_id", "");
				}
				startActivityForResult(intent, 251);
			}

		});

		// Each of the four numeric fields reruns markUpCalculation on every change, so the total
		// and markup text follow the current input.
		editQuantity.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				markUpCalculation();

			}
		});

		EditUnitCost.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				markUpCalculation();
			}
		});
		editMarkup.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				markUpCalculation();
			}
		});
		editTotalCost.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start,
									  int before, int count) {
				markUpCalculation();

			}
		});
		txtCostCode.setOnClickListener(v -> {
			if(!isBaseOpen) {
				isBaseOpen=true;
				hideSoftKeyboardRunnable(AddInvoiceItems.this);
				Intent intent = new Intent(AddInvoiceItems.this, CostCodeDialog.class);
				// Preselection extras come from the item being edited; when contactData is null
				// the getter call throws, the catch skips them and the dialog still opens.
				try {
					intent.putExtra("prepareId", contactData.getCost_code_id());
					intent.putExtra("addedBy", contactData.getCost_code_name());
				}catch (Exception e){
					e.printStackTrace();
				}
				try {
					intent.putExtra("project_id", project_id);
				}catch (Exception e){
					e.printStackTrace();
				}

				intent.putExtra("whichScreen", "invoiceitems");
				startActivityForResult(intent, 300);
			}
		});
		// Plain save: AddContact(false) returns the result to the caller and finishes after a
		// successful save.
		okbutton.setOnClickListener(v -> {
			hideSoftKeyboardRunnable(AddInvoiceItems.this);
				if (editSubject.getText().toString().equalsIgnoreCase("")) {
					ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Item Name", true);
				}else {

					AddContact(false);
				}

		});

		cancelbutton.setOnClickListener(v -> onBackPressed());
		tv_delete_item.setOnClickListener(v -> {
			// Delete acts only on an existing item; on success the original extras are echoed back
			// with DELETED_SUCCESS so the caller can locate the removed row.
			if(!isBaseOpen) {
				if (contactData != null) {
					isBaseOpen=true;

					ItemDeleteHandler.deleteInvoiceItem(
							AddInvoiceItems.this,
							contactData,
							s -> {
								setResult(ResultCodes.DELETED_SUCCESS, new Intent().putExtras(getIntent()));
								finish();
							});
				}
			}
		});
		txtCheckBoxTax.setOnClickListener(v -> hideSoftKeyboardRunnable(AddInvoiceItems.this));
	}


	/**
	 * Copies the shared item into the form. Money values arrive in hundredths and are shown
	 * divided by 100, so a unit_cost of "1250" is passed to getRoundedValue as 12.5.
	 */
	public void updateView() {
		if (contactData != null) {
			editSubject.setText(contactData.getSubject());
			editdesc.setText(contactData.getDescription());
			// Prefers notes and falls back to internal_notes when notes is empty; AddContact
			// writes the same text to both.
			editInternalNote.setText(contactData.getNotes().isEmpty() ? contactData.getInternal_notes() : contactData.getNotes());
			editUnit.setText(contactData.getUnit());

			// A stored markup of "0" is shown as an empty field.
			editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
			txtCostCode.setText(contactData.getCost_code_name());
			
			if (!checkIdIsEmpty(contactData.getAssigned_to())) {
				assignToContact = new Employee();
				assignToContact.setUser_id(contactData.getAssigned_to());
				assignToContact.setDisplay_name(contactData.getAssignee_name());
				assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
				assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
				txtAssignedTo.setText(contactData.getAssignee_name());
			}

			try {
				String item_type = contactData.getItem_type();
				// These fixed positions rely on Utility.getItemType listing the five ids in slots
				// 1 to 5 after a placeholder at 0.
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

			// is_markup_percentage "1" or empty means percent mode; any other value is
			// fixed-amount mode, where markup holds the full charged amount in hundredths and is
			// shown divided by 100, so "3000" becomes 30.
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
				double per = 0;
				try {
					per = Double.parseDouble(contactData.getMarkup());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				String peramount = "0";
				try {
					peramount = BaseActivity.getRoundedValue(per / 100);
				} catch (Exception e) {
					e.printStackTrace();
				}
				editTotalCost.setText(peramount);
			}
			double amount = 0.0;
			try {
				amount = Double.parseDouble(contactData.getUnit_cost());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The filter is set before the text because setText runs input filters, so the stored
			// value must fit the filter chosen for this item.
			if (contactData!=null && contactData.getIs_discount_item().equalsIgnoreCase("1")){
				EditUnitCost.setFilters(new InputFilter[]{ EditTextInputFilters.filter_8_2_minus});
			}else {
				EditUnitCost.setFilters(new InputFilter[]{ EditTextInputFilters.filter_8_2});

			}

			String cost = "0.00";
			try {
				cost = BaseActivity.getRoundedValue(amount / 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An empty stored unit cost stays empty instead of showing the zero left by the failed
			// parse.
			if (contactData != null && !contactData.getUnit_cost().isEmpty()){
				EditUnitCost.setText(cost);
			}else {
				EditUnitCost.setText("");
			}

			editQuantity.setText(contactData.getQuantity());
			txtCheckBoxTax.setChecked(contactData != null && contactData.getApply_global_tax().equalsIgnoreCase("1"));
			// Rebuilds selectedCostCode so saving without reopening the picker keeps the item's
			// cost code; the label adds the CSI code in parentheses only when there is one.
			if (!checkIdIsEmpty(contactData.getCost_code_id())) {
				selectedCostCode=new CodeCostData();
				selectedCostCode.setCode_id(contactData.getCost_code_id());
				selectedCostCode.setCsi_name(contactData.getCost_code_name());
				selectedCostCode.setCsi_code(contactData.getCsi_code());
				if (BaseActivity.checkIsEmpty(selectedCostCode.getCsi_code())) {
					txtCostCode.setText(selectedCostCode.getCsi_name());
				}else {
					txtCostCode.setText(selectedCostCode.getCsi_name()+" ("+selectedCostCode.getCsi_code()+")");
				}
			}
			// Recomputes once every field is filled, since the watchers fired while fields were
			// still being set one by one.
			markUpCalculation();

			// With the preview extra false, the inputs and markup toggle are disabled, save
			// buttons hidden, Cancel becomes Close and touching outside finishes the screen.
			if (!isPrevie) {
				editSubject.setEnabled(false);
				txtAssignedTo.setEnabled(false);
				editQuantity.setEnabled(false);
				editUnit.setEnabled(false);

				spinnerItemType.setEnabled(false);
				txtType.setEnabled(false);
				EditUnitCost.setEnabled(false);
				editMarkup.setEnabled(false);
				txtCheckBoxTax.setEnabled(false);
				editdesc.setEnabled(false);
				editInternalNote.setEnabled(false);
				okbutton.setVisibility(View.GONE);
				imageView4.setVisibility(View.GONE);
				imageView5.setVisibility(View.GONE);
				txtCostCode.setEnabled(false);
				saveAddNewBtn.setVisibility(View.GONE);
				cancelbutton.setText(languageHelper.getStringFromString("Close"));
				textTitle.setText(languageHelper.getStringFromString("Item Details"));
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
				// The type can be changed only when reference_item_id is "0".
				if (contactData != null && contactData.getReference_item_id().equalsIgnoreCase("0")) {
					txtType.setEnabled(true);
					imageView5.setVisibility(View.VISIBLE);
				} else {
					txtType.setEnabled(false);
					imageView5.setVisibility(View.GONE);
				}
				// From initView this runs only with isUpdate set, so Delete is shown and
				// save-and-add-new hidden.
				if (!isUpdate) {
					saveAddNewBtn.setVisibility(View.VISIBLE);
					tv_delete_item.setVisibility(View.GONE);
					textTitle.setText(languageHelper.getStringFromId(R.string.txt_add_invoice_item));

				} else {
					saveAddNewBtn.setVisibility(View.GONE);
					tv_delete_item.setVisibility(View.VISIBLE);
					textTitle.setText(languageHelper.getStringFromString("Item Details"));

				}
			}
		}
		// Posted to the main looper so clearFocus runs after the current message finishes instead
		// of in the middle of setup.
		new Handler(Looper.getMainLooper())
				.post(new Runnable() {

					@Override
					public void run() {
						clearFocus(AddInvoiceItems.this);

					}
				});
	}

	/**
	 * Derives editTotal and the markup text in txtPer from the current fields without changing any
	 * input. Unparsable numbers count as 0, and an empty quantity or unit cost leaves the total
	 * empty in most branches.
	 */
	public void markUpCalculation() {
		// Fixed-amount mode: the user types the full amount to charge, and the markup is shown as
		// a percentage of quantity times unit cost.
		if (rbDoller.isChecked()) {
			txtMarkUpLable.setText(languageHelper.getStringFromString("Markup (The FULL amount you want to charge)"));
			inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
			layoutMarkUp.setVisibility(View.GONE);
			layoutTotalCost.setVisibility(View.VISIBLE);
			// Example: quantity 2, unit cost 10 and amount 30 give a base of 20 and (30 - 20) *
			// 100 / 20 = 50, shown as "50%", while editTotal shows 30.
			if (!editTotalCost.getText().toString().equalsIgnoreCase("") && !editTotalCost.getText().toString().equalsIgnoreCase("0")) {
				double qunty = 0.0;
				try {
					qunty = Double.parseDouble(editQuantity.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				double unitcost = 0.0;
				try {
					unitcost = Double.parseDouble(EditUnitCost.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				double total = qunty * unitcost;
				double newTotal=0;
				try {
					newTotal= Double.parseDouble(editTotalCost.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A zero base would divide by zero, so no percentage is shown.
				if (total!=0){
					double per = (newTotal-total )*100/total;
					String tax_per = "0.00";
					try {
						tax_per = BaseActivity.getRoundedValue(per);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Trailing zeros and then a bare point are removed, so "50.00" shows as "50"
					// and "12.50" as "12.5".
					if (tax_per.contains(".")){
						tax_per = tax_per.replaceAll("0*$", "").replaceAll("\\.$","");
					}
					txtPer.setText(tax_per.isEmpty()?"":tax_per+""+"%");
				}else {
					txtPer.setText("");
				}
				if (editTotalCost.getText().toString().trim().
						equalsIgnoreCase("")){
					if(Objects.requireNonNull(editQuantity.getText()).toString().trim().equalsIgnoreCase("") ||
							Objects.requireNonNull(EditUnitCost.getText()).toString().trim().equalsIgnoreCase("")){
						editTotal.setText("");
					}else {
						String result = "0.00";
						try {
							result = BaseActivity.getRoundedValue(total);
						} catch (Exception e) {
							e.printStackTrace();
						}
						editTotal.setText(result);
					}

				}else {
					editTotal.setText(editTotalCost.getText().toString().trim());
				}
			} else {
				// Without a full amount, the total is just quantity times unit cost and no markup
				// text is shown.
				if(!Objects.requireNonNull(editQuantity.getText()).toString().trim().equalsIgnoreCase("") && !Objects.requireNonNull
						(EditUnitCost.getText()).toString().trim().equalsIgnoreCase("")) {
					double qunty = 0.0;
					try {
						qunty = Double.parseDouble(editQuantity.getText().toString().trim());
					} catch (Exception e) {
						e.printStackTrace();
					}
					double unitcost = 0.0;
					try {
						unitcost = Double.parseDouble(EditUnitCost.getText().toString().trim());
					} catch (Exception e) {
						e.printStackTrace();
					}
					String subTotal = "0.00";
					try {
						subTotal = BaseActivity.getRoundedValue(qunty * unitcost);
					} catch (Exception e) {
						e.printStackTrace();
					}
					editTotal.setText(subTotal);
					txtPer.setText("");

				} else {
					editTotal.setText("");
					txtPer.setText("");
				}
			}
		} else {
			// Percent mode: the total is quantity times unit cost raised by the markup percent,
			// and txtPer shows the markup in currency. Example: quantity 2, unit cost 10 and
			// markup 15 give 20 + 3 = 23 as the total and the currency sign followed by "3".
			txtMarkUpLable.setText(languageHelper.getStringFromString("Markup"));
			layoutMarkUp.setVisibility(View.VISIBLE);
			layoutTotalCost.setVisibility(View.GONE);
			inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
			if (editQuantity.getText().toString().trim().equalsIgnoreCase("") || EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
				editTotal.setText("");
			} else {
				double qunty = 0.0;
				try {
					qunty = Double.parseDouble(editQuantity.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				double unitcost = 0.0;
				try {
					unitcost = Double.parseDouble(EditUnitCost.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				double total = qunty * unitcost;
				if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
					String tax_per="0.00";
					double percentage = 0.0;
					try {
						percentage = Double.parseDouble(editMarkup.getText().toString().trim());
					} catch (Exception e) {
						e.printStackTrace();
					}
					total += (total * percentage / 100);
					// xx equals the amount just added to total, computed separately for display.
					double xx =   (unitcost *  percentage * qunty )/100;


					try {
						tax_per = BaseActivity.getRoundedValue(xx);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (tax_per.contains(".")){
						tax_per = tax_per.replaceAll("0*$", "").replaceAll("\\.$","");
					}
					txtPer.setText(currentCurrencySign+CustomNumberFormat.formatValue(tax_per));
				} else {
					txtPer.setText("");
				}

				String result = "0.00";
				try {
					result = BaseActivity.getRoundedValue(total);
				} catch (Exception e) {
					e.printStackTrace();
				}
				editTotal.setText(result);

			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both pickers report success with result code 10; other codes leave the current choice
		// unchanged.
		switch (requestCode) {
			case 251:
				if (resultCode == 10) {
					// The picker returns its choice in the shared map; only the first key in
					// insertion order is used, and an empty map clears the assignee.
					if (ConstantData.seletedHashMap.size() != 0) {
						Iterator<String> it = ConstantData.seletedHashMap.keySet().iterator();
						if (it.hasNext()) {
							String key = it.next();
							assignToContact = ConstantData.seletedHashMap.get(key);
						}
					} else {
						assignToContact = null;
					}
					if (assignToContact!=null){
						txtAssignedTo.setText(assignToContact.getDisplay_name());
					}else {
						txtAssignedTo.setText("");
					}
				}
				break;
			case 300:
				if (resultCode == 10) {
					if (data.hasExtra("data")) {
						selectedCostCode = (CodeCostData) data.getSerializableExtra("data");
						// A returned cost code with an empty id clears the selection, so
						// AddContact falls back to id "0".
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
		}
	}

	@Override
	public void onBackPressed() {
		// Closing without saving still returns the items saved during this session under result
		// code 3; when none were saved no result is set.
		if (!invoiceItemDataArrayList.isEmpty()){
			Intent intent = new Intent();
			intent.putExtra("data", invoiceItemDataArrayList);
			setResult(3, intent);
		}
		hideSoftKeyboard(AddInvoiceItems.this);
		finish();
	}

	/**
	 * Validates input, converts money to hundredths, builds a single-item JSON body and either
	 * updates the local item (isNew) or posts it. isAddnew matters only on the server path, where
	 * it decides whether the form is cleared or the screen finishes.
	 */
	public void AddContact(boolean isAddnew) {

		String quantity="",unit="",unit_cost="",markup="",subtotal="",total="",
				cost_code_id = "0",cost_code_name = "",csi_code = "",
				applay_global_tax="",nameSubject="",description="",internal_notes="",
				assigned_to="",assignee_full_name="",assigned_to_contact_id="";

		  quantity = editQuantity.getText().toString().trim();
		  unit = editUnit.getText().toString().trim();
		  description = editdesc.getText().toString().trim();
		  internal_notes = editInternalNote.getText().toString().trim();
		  nameSubject = editSubject.getText().toString().trim();
		  unit_cost = EditUnitCost.getText().toString().trim();
		  markup = editMarkup.getText().toString().trim();
		  subtotal = editTotalCost.getText().toString().trim(); 
		
		
		
		// A lone "-" quantity or "." unit cost would not parse as a number, so the save stops here
		// with a toast and the save buttons are re-enabled.
		if (quantity.trim().equalsIgnoreCase("-")) {
			ContractorApplication.showToast(AddInvoiceItems.this, "Please Enter Valid Quantity", true);
			stopprogressdialog();
			saveAddNewBtn.setClickable(true);
			saveAddNewBtn.setEnabled(true);
			okbutton.setClickable(true);
			okbutton.setEnabled(true);
		} else if (unit_cost.trim().equalsIgnoreCase(".")) {
			ContractorApplication.showToast(AddInvoiceItems.this, getString(R.string.err_msg_txt_enter_valid_unit_cost), true);
			stopprogressdialog();
			saveAddNewBtn.setClickable(true);
			saveAddNewBtn.setEnabled(true);
			okbutton.setClickable(true);
			okbutton.setEnabled(true);
		} else {
			// the quantity is only validated here and is sent unscaled
			try {
				new BigDecimal(quantity).multiply(new BigDecimal("100")).setScale(0,RoundingMode.CEILING);
			}catch (Exception e){
				e.printStackTrace();
			}

			try {
				// Unit cost is sent in hundredths, rounded up: "12.345" becomes 1234.5 and then
				// 1235; an empty or unparsable value is sent as an empty string.
				BigDecimal unit_costValue= new BigDecimal(unit_cost).multiply(new BigDecimal("100")).setScale(0,RoundingMode.CEILING);
				if (!checkIdIsEmpty(unit_costValue.toString())){
					unit_cost = (unit_costValue).toString();
				}else {
					unit_cost = "";
				}
			}catch (Exception e){
				unit_cost="";
				e.printStackTrace();
			}

			try {
				// The total is taken from the computed editTotal and converted to hundredths the
				// same way.
				BigDecimal totalValue= new BigDecimal(editTotal.getText().toString().trim()).multiply(new BigDecimal("100")).setScale(0,RoundingMode.CEILING);
				if (!checkIdIsEmpty(totalValue.toString())){
					total = totalValue.toString();
				}else {
					total = "";
				}
			}catch (Exception e){
				total="";
				e.printStackTrace();
			}

			if (selectedCostCode != null) {
				cost_code_id = selectedCostCode.getCode_id();
				cost_code_name = selectedCostCode.getCsi_name();
				csi_code = selectedCostCode.getCsi_code();
			}

			if (txtCheckBoxTax.isChecked()) {
				applay_global_tax = "1";
			} else {
				applay_global_tax = "0";
			}
			// In fixed-amount mode the markup sent is the full amount from editTotalCost in
			// hundredths, replacing the markup field's text; in percent mode the typed percentage
			// is sent as entered.
			if (rbDoller.isChecked()){
				try {
					BigDecimal markupValue= new BigDecimal(subtotal).multiply(new BigDecimal("100")).setScale(0,RoundingMode.CEILING);
					if (!checkIdIsEmpty(markupValue.toString())){
						markup = markupValue.toString();
					}
				}catch (Exception e){
					e.printStackTrace();
				}

			}
			try {
				if (assignToContact == null) {
					assigned_to = assigned_to_contact_id =  "";
				} else {
					assigned_to =assignToContact.getUser_id();
					assignee_full_name =assignToContact.getDisplay_name();
					assigned_to_contact_id = assignToContact.getContact_id();
				}
				
			}catch (Exception e){
				e.printStackTrace();
			}

			ArrayList<JsonObject> jsonArray = new ArrayList<>();
			HashMap<String, String> paramsMap = new HashMap<>();

			JsonObject objValue = new JsonObject();
			if (isUpdate) {
				objValue.addProperty("item_id", itemtId);
			} else {
				objValue.addProperty("item_id", "0");
			}
			objValue.addProperty("subject", nameSubject + "");
			objValue.addProperty("quantity", quantity + "");
			objValue.addProperty("unit", unit + "");
			objValue.addProperty("unit_cost", unit_cost + "");
			objValue.addProperty("cost_code_id", cost_code_id);
			objValue.addProperty("markup", markup + "");
			objValue.addProperty("total", total + "");
			objValue.addProperty("apply_global_tax", applay_global_tax + "");
			objValue.addProperty("description", description + "");
			objValue.addProperty("internal_notes", internal_notes + "");
			objValue.addProperty("notes", internal_notes + "");
			objValue.addProperty("item_type", itemTypeId  );
			objValue.addProperty("assigned_to", assigned_to );
			objValue.addProperty("assigned_to_contact_id", assigned_to_contact_id );
			objValue.addProperty("is_single_item", "1");
			// Numbering, reference and hidden markup are carried over from the existing item so a
			// save keeps them.
			if (contactData!=null) {
				objValue.addProperty("invoice_item_no", contactData.getInvoice_item_no());
				objValue.addProperty("reference_item_id", contactData.getReference_item_id());
				objValue.addProperty("hidden_markup", contactData.getHidden_markup());

			}

			if (rbDoller.isChecked()){
				objValue.addProperty("is_markup_percentage", "0");

			}else {
				objValue.addProperty("is_markup_percentage", "1");

			}
			jsonArray.add(objValue);
			// In isNew mode the edited values are written into the shared item and returned with
			// its position, and nothing is sent to the server; with no item to update the screen
			// just closes.
			if (isNew){
				if (contactData == null) {
					finish();
					return;
				}
				contactData.setNew(true);
				contactData.setEdited(true);
				contactData.setSubject(nameSubject  );
				contactData.setQuantity(quantity + "");
				contactData.setUnit(unit  );
				contactData.setUnit_cost(unit_cost);
				contactData.setCost_code_id(cost_code_id);
				contactData.setCost_code_name(cost_code_name );
				contactData.setCsi_code(csi_code );
				contactData.setMarkup(markup );
				contactData.setApply_global_tax(applay_global_tax );
				contactData.setItem_type(itemTypeId);

				contactData.setTotal(total);
				contactData.setAssigned_to(assigned_to );
				contactData.setAssigned_to_contact_id(assigned_to_contact_id);
				contactData.setAssignee_name(assignee_full_name  );
				contactData.setDescription(description  );
				contactData.setNotes(internal_notes);
				contactData.setInternal_notes(internal_notes);
				if (rbDoller.isChecked()){
					contactData.setIs_markup_percentage("0");
				}else {
					contactData.setIs_markup_percentage("1");
				}
				// totalcost keeps the raw full-amount text, not the hundredths value placed in
				// markup.
				contactData.setTotalcost(subtotal);
				hideSoftKeyboard(AddInvoiceItems.this);
				Intent intent = new Intent();
				intent.putExtra("position", position);
				intent.putExtra("data", contactData);
				setResult(3, intent);
				finish();

			}else {
				// The op parameter selects add or update on the same endpoint; user, directory and
				// company ids all come from the logged-in user.
				if (isUpdate) {
					paramsMap.put("item_id", itemtId);
					paramsMap.put("invoice_id", contactId);
					paramsMap.put("op", "update_invoice_item");
				} else {

					paramsMap.put("invoice_id", contactId);
					paramsMap.put("op", "add_invoice_item");
				}
				paramsMap.put("user_id", application.getLoginUser().getUser_id());
				paramsMap.put("directory_id", application.getLoginUser().getUser_id());
				paramsMap.put("company_id", application.getLoginUser().getCompany_id());
				paramsMap.put("is_single_item", "1");

				// The progress dialog is closed again in both callbacks.
				startprogressdialog();
				mAPIService.add_invoice_items(paramsMap, jsonArray).enqueue(new Callback<InvoiceItemResponce>() {
					@Override
					public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
						stopprogressdialog();
						if (response.isSuccessful() && response.body() != null) {
							ContractorApplication.showToast(AddInvoiceItems.this, response.body().getMessage(), true);
							// The server message is shown whatever the outcome; only success "1"
							// with at least one returned item changes any state.
							if (response.body().getSuccess().equalsIgnoreCase("1")) {
								if(!response.body().getData().isEmpty()){
									invoiceItemDataArrayList.add(response.body().getData().get(0));
									// Save-and-add-new clears the inputs, spinner, assignee, cost
									// code and tax box so the next item starts blank, while the
									// saved item stays in the session list.
									if (isAddnew) {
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
										txtPer.setText("");
										spinnerItemType.setSelection(0);
										assignToContact=null;
										txtAssignedTo.setText("");
										selectedCostCode=null;
										txtCheckBoxTax.setChecked(false);
									} else {
										// An update returns just the saved item with its row
										// position; an add returns every item saved this session.
										if (isUpdate) {
											Intent intent = new Intent();
											intent.putExtras(getIntent());
											intent.putExtra("position", position);
											intent.putExtra("data", response.body().getData().get(0));
											setResult(3, intent);
											finish();
										} else {
											Intent intent = new Intent();
											intent.putExtras(getIntent());
											intent.putExtra("data", invoiceItemDataArrayList);
											setResult(3, intent);
											finish();
										}
									}
								}
							}
						} else {
							// An unsuccessful response or empty body shows a generic message and
							// leaves the form as it is for another try.
							ContractorApplication.showToast(AddInvoiceItems.this, "Something went wrong. Please try again.", true);
						}
					}

					@Override
					public void onFailure(Call<InvoiceItemResponce> call, Throwable t) {
						stopprogressdialog();
						ContractorApplication.showErrorToast(AddInvoiceItems.this,t);
					}
				});
			}
		}
	}
}
