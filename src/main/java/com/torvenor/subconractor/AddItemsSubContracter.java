/*
 * Runs the screen that adds, edits or views a single sub-contract line item. onCreate reads the
 * launch extras and binds views and listeners in initView. In edit mode it first takes the item
 * held in ConstantData, then fills the form through updateView. Every change to quantity, unit
 * cost, markup or total cost reruns markUpCalculation, which derives the item total and the markup
 * text shown beside it. Saving goes through AddContact, which converts money to integer
 * hundredths, then either updates the item in memory or sends it to the server. The outcome goes
 * back to the caller as an activity result.
 */
package com.torvenor.subconractor;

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
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.Event_types;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.PurchaseOrderItemResponse;
import com.torvenor.model.Settings;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.Utility;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Members used here but not declared here come from BaseActivity or its parents: application,
 * currentCurrencySign, isBaseOpen, the keyboard and progress-dialog helpers, the arrow-icon
 * helpers, checkIdIsEmpty, checkIsEmpty, getRoundedValue and setMultiNoteListener.
 */
public class AddItemsSubContracter extends BaseActivity {

	// region variable
	CustomEditText txtCostCode, editQuantity, editUnit, EditUnitCost, editMarkup, editTotal, editdesc, editTotalCost;
	RelativeLayout layoutlaberNote;
	CustomEditText editInternalNote, editSubject, txtAssignedTo;
	CustomEditText editSectionName;
	TextInputLayoutCustom inputLayoutTax;
	TextView cancelbutton, okbutton;
	User loginUserData;
	Settings loginUserSetting;
	private APIService mAPIService;
	Spinner spinnerItemType;
	ArrayAdapter<Event_types> dataAdapter;
	ArrayList<Event_types> itemTypeArray;
	/**
	 * The item being edited, set from ConstantData.subContracterItem only when update is true; in
	 * add mode it stays null, so code reachable there either checks for null or catches the
	 * exception.
	 */
	ProjectEstimateItemsData contactData;
	/**
	 * Current assignee, rebuilt from the item in updateView or taken from the directory picker
	 * result, and read by AddContact when building the request.
	 */
	public Employee assignToContact = null;
	NestedScrollView scrollview;
	TextView textTitle, saveAddNewBtn;
	// endregion
	String contactId = "", project_id = "", itemtId = "";
	/**
	 * isAPICall turns true after a successful server save and is sent back in the results.
	 */
	boolean isUpdate = false, isNew = false, isAPICall = false;
	/**
	 * Cost code chosen in the dialog or rebuilt from the item; null means AddContact sends
	 * cost_code_id "0".
	 */
	public CodeCostData selectedCostCode;
	/**
	 * When false, updateView turns the form read-only and hides the save buttons; when true the
	 * form stays editable.
	 */
	boolean isPrevie = false;
	/**
	 * Cleared by the scroll listener whenever the scroll view moves.
	 */
	boolean onClick = false;
	long ClickTime = 300;
	LinearLayout layoutMarkUp, layoutTotalCost, ll_section_name;
	private CustomLanguageRadioButton rbDoller, rbPer;
	private RadioGroup rgMarkupToggal;
	public EquipmentLogData selectedEquipment;
	LanguageHelper languageHelper;
	/**
	 * Id of the spinner's selected entry, sent as item_type; it is set for every selection,
	 * including entry 0.
	 */
	String itemTypeId = "";
	TextView txtPer, tv_delete_item, txtType;
	TextInputLayoutCustom inputLayoutTotal;
	/**
	 * Index supplied by the caller and echoed back in the update, delete and in-memory results.
	 */
	int position;
	/**
	 * Passed back unchanged with the delete result.
	 */
	String adeptername = "";
	/**
	 * Items returned by the server from save-and-new saves and from a plain add; they are handed
	 * back on close or after the final save.
	 */
	ArrayList<ProjectEstimateItemsData> projectEstimateItemsDatas = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_item_subcontracter);

		loginUserData = application.getLoginUser();
		loginUserSetting = application.getUserSetting();
		mAPIService = ConstantData.getAPIService();
		languageHelper = new LanguageHelper(this, getClass());
		// Each extra is read in its own try block, so a null bundle only prints the exception and
		// each field keeps its default; getBoolean also yields false for an absent key.
		Bundle bu = getIntent().getExtras();
		try {
			contactId = bu.getString("subContracterid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			adeptername = bu.getString("adepterNmae");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			project_id = bu.getString("project_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			itemtId = bu.getString("item_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			isPrevie = bu.getBoolean("preview");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			isUpdate = bu.getBoolean("update");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			isNew = bu.getBoolean("isNew");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			position = bu.getInt("position", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Order matters: the arrow helpers run first, the item is loaded before views are bound,
		// and updateView runs last because it writes into the views that initView binds.
		findViewsArrow();
		showArrowIcon();
		if (isUpdate) {
			contactData = ConstantData.subContracterItem;
			initView();
			updateView();
		} else {
			initView();

			textTitle.setText(languageHelper.getStringFromString("Add Sub-Contract Item"));
		}
	}

	/**
	 * Fills the form from contactData and converts stored hundredths back to currency units. It
	 * selects the spinner entry, recomputes the derived fields and, unless isPrevie is true, locks
	 * everything read-only.
	 */
	public void updateView() {
		try {
			editSubject.setText(contactData.getSubject());
			editUnit.setText(contactData.getUnit());
			if (!contactData.getMarkup().equalsIgnoreCase("0"))
				editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());
			editdesc.setText(contactData.getDescription());
			editInternalNote.setText(contactData.getInternal_notes());

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The section name row is shown only when the item has an estimate id and a non-empty
		// section name.
		if (!checkIdIsEmpty(contactData.getEstimate_id()) && !checkIsEmpty(contactData.getSection_name())) {
			ll_section_name.setVisibility(View.VISIBLE);
			editSectionName.setText(contactData.getSection_name());
		} else {
			ll_section_name.setVisibility(View.GONE);
		}
		// A minimal Employee is rebuilt from the item's assignee fields so the picker and
		// AddContact can use it like one chosen from the directory.
		if (!checkIdIsEmpty(contactData.getAssigned_to())) {
			assignToContact = new Employee();
			assignToContact.setUser_id(contactData.getAssigned_to());
			assignToContact.setCompany_name(contactData.getAssigned_to_company_name());
			assignToContact.setDisplay_name(contactData.getAssignee_name());
			assignToContact.setContact_id(contactData.getAssigned_to_contact_id());
			txtAssignedTo.setText(assignToContact.getDisplay_name());

		}
		try {
			// Maps the stored item_type code to a fixed spinner position; any code not listed
			// selects entry 0.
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

		// In percent mode the markup field holds the percentage itself. Otherwise AddContact
		// stored the flat total cost there in hundredths, so it is divided by 100: 12500 becomes
		// 125 and goes into editTotalCost.
		if (contactData.getIs_makrup_percentage().equalsIgnoreCase("1")) {
			rbPer.setChecked(true);
			layoutMarkUp.setVisibility(View.VISIBLE);
			layoutTotalCost.setVisibility(View.GONE);

			if (!contactData.getMarkup().equalsIgnoreCase("0"))
				editMarkup.setText(contactData.getMarkup().equalsIgnoreCase("0") ? "" : contactData.getMarkup());

		} else {
			rbDoller.setChecked(true);
			layoutMarkUp.setVisibility(View.GONE);
			layoutTotalCost.setVisibility(View.VISIBLE);
			double markup = 0.00;
			try {
				markup = Double.parseDouble(contactData.getMarkup());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			float f_markup = (float) markup;
			float flatrate = (f_markup / 100);
			String total = "";
			// A zero or unparsable stored value leaves the total cost box empty instead of showing
			// a zero.
			if (flatrate != 0.0) {
				try {
					total = getRoundedValue(markup / 100);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			editTotalCost.setText(total);
		}

		// unit_cost is stored in hundredths as well, so 4999 becomes 49.99; an unparsable value
		// falls back to 0.
		double unitCost = 0.00;
		try {
			unitCost = Double.parseDouble(contactData.getUnit_cost());

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		float flatunitCost = (float) unitCost;
		unitCost = flatunitCost / 100;
		String per = "0.00";
		try {
			per = getRoundedValue(unitCost);
		} catch (Exception e) {
			e.printStackTrace();
		}
		EditUnitCost.setText(per);

		if (contactData.getQuantity().equalsIgnoreCase("")) {
			editQuantity.setText("");
		} else {
			editQuantity.setText("" + contactData.getQuantity());
		}
		// The text watchers already fired during each setText with partly filled inputs; this
		// final call makes the total and markup text match the complete item.
		markUpCalculation();
		// A stored cost code id is turned back into a selection, so saving again keeps it without
		// reopening the dialog.
		if (!checkIdIsEmpty(contactData.getCost_code_id())) {
			selectedCostCode = new CodeCostData();
			selectedCostCode.setCode_id(contactData.getCost_code_id());
			selectedCostCode.setCsi_name(contactData.getCost_code_name());
			txtCostCode.setText(contactData.getCost_code_name());
		}
		// Read-only view: all inputs and the toggle are disabled and the save buttons are hidden.
		// Cancel becomes Close, a tap outside dismisses the screen, and the toggle gets grey
		// backgrounds.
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
			// The type field stays editable only when reference_item_id is "0", and its arrow icon
			// follows that state. An update offers delete instead of save-and-new.
			txtType.setEnabled(contactData.getReference_item_id().equalsIgnoreCase("0"));

			if (!isUpdate) {
				saveAddNewBtn.setVisibility(View.VISIBLE);
				tv_delete_item.setVisibility(View.GONE);
			} else {
				saveAddNewBtn.setVisibility(View.GONE);
				tv_delete_item.setVisibility(View.VISIBLE);
			}
			findViewById(R.id.iv_arrow1).setVisibility(txtType.isEnabled() ? View.VISIBLE : View.GONE);

		}
	}

	/**
	 * Derives editTotal and the markup text in txtPer from the current inputs. It runs on every
	 * change to the four money fields and after the toggle changes. In every branch editTotal
	 * holds quantity times unit cost without markup, or is blank or 0.00 when inputs are missing;
	 * only txtPer reflects the markup.
	 */
	public void markUpCalculation() {

		String totalMu = "0.00";
		if (rbDoller.isChecked()) {
			inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));

			layoutMarkUp.setVisibility(View.GONE);
			layoutTotalCost.setVisibility(View.VISIBLE);
			// Currency mode with a total cost entered; any unparsable field counts as 0. Example:
			// quantity 2 and unit cost 50 give ItemTotal 100, and a total cost of 125 gives (125 -
			// 100) * 100 / 100 = 25, shown as a percentage.
			if (!editTotalCost.getText().toString().equalsIgnoreCase("") && !editTotalCost.getText().toString().equalsIgnoreCase("0")) {
				double getQuantity = 0.0, getUnitCost = 0.0;
				try {
					getQuantity = Double.parseDouble(editQuantity.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					getUnitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}

				double ItemTotal = getQuantity * getUnitCost;
				double totalPrice = 0.0;

				try {
					totalPrice = Double.parseDouble(editTotalCost.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A zero item total skips the division, which would otherwise give infinity or
				// NaN, and blanks the percentage.
				if (ItemTotal != 0.0) {
					String CalculatedMu;

					try {
						CalculatedMu = getRoundedValue(((totalPrice - ItemTotal) * 100) / ItemTotal);
					} catch (Exception e) {
						CalculatedMu = "0.00";
						e.printStackTrace();
					}

					// Trailing zeros and then a bare dot are stripped only when a dot exists,
					// since "100" without that check would lose its zeros and become "1". "25.50"
					// becomes "25.5"; the value is then rounded again and a final ".00" is dropped
					// so whole percentages show without decimals.
					if (CalculatedMu.contains(".")) {
						CalculatedMu = CalculatedMu.replaceAll("0*$", "").replaceAll("\\.$", "");
					}
					try {
						String per_total = getRoundedValue(Double.parseDouble(CalculatedMu));
						txtPer.setText(per_total.replace(".00", "") + "%");
					} catch (Exception e) {
						e.printStackTrace();

						txtPer.setText(!CalculatedMu.isEmpty() ? CalculatedMu + "%" : "");

					}

				} else {
					txtPer.setText("");

				}
				try {
					totalMu = getRoundedValue(ItemTotal);
				} catch (Exception e) {
					e.printStackTrace();

				}

				editTotal.setText(totalMu);
			} else {

				// Currency mode without a total cost: only the item total is computed and no
				// percentage is shown.
				if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {

					double getQuantity = 0.0, getUnitCost = 0.0;
					try {
						getQuantity = Double.parseDouble(editQuantity.getText().toString().trim());
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						getUnitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
					} catch (Exception e) {
						e.printStackTrace();
					}

					double ItemTotal = getQuantity * getUnitCost;
					try {
						totalMu = getRoundedValue(ItemTotal);
					} catch (Exception e) {
						e.printStackTrace();

					}
					editTotal.setText(totalMu);
					txtPer.setText("");

				} else {
					// Blank when both inputs are empty, 0.00 when only one is filled.
					if (editQuantity.getText().toString().trim().equalsIgnoreCase("") && EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
						editTotal.setText("");
					} else {
						editTotal.setText("0.00");
					}

					txtPer.setText("");
				}
			}
		} else {
			// Percent mode: the markup amount is unit cost * markup * quantity / 100. For example,
			// unit cost 50, markup 10 and quantity 2 give 10, shown after the user's currency from
			// the settings.
			inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
			layoutMarkUp.setVisibility(View.VISIBLE);
			layoutTotalCost.setVisibility(View.GONE);
			if (!editQuantity.getText().toString().trim().equalsIgnoreCase("") && !EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
				double getQuantity = 0.0, getUnitCost = 0.0;
				try {
					getQuantity = Double.parseDouble(editQuantity.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					getUnitCost = Double.parseDouble(EditUnitCost.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}

				double ItemTotal = getQuantity * getUnitCost;
				if (!editMarkup.getText().toString().equalsIgnoreCase("")) {
					double getMarkup = 0.0;
					try {
						getMarkup = Double.parseDouble(editMarkup.getText().toString().trim());
					} catch (Exception e) {
						e.printStackTrace();
					}
					double perPrice = ((getUnitCost * getMarkup) * getQuantity) / 100;

					String per;

					try {
						per = getRoundedValue(perPrice);
					} catch (Exception e) {
						per = "0.00";
						e.printStackTrace();
					}
					// Same strip-then-round step as in currency mode; on a reparse failure the
					// stripped text is shown after the currency.
					if (per.contains(".")) {
						per = per.replaceAll("0*$", "").replaceAll("\\.$", "");
					}

					try {
						String per_total = getRoundedValue(Double.parseDouble(per));
						txtPer.setText(loginUserSetting.getCurrency() + per_total);

					} catch (Exception e) {
						e.printStackTrace();
						txtPer.setText(loginUserSetting.getCurrency() + per);

					}

				} else {
					txtPer.setText("");
				}

				try {
					totalMu = getRoundedValue(ItemTotal);
				} catch (Exception e) {
					e.printStackTrace();

				}

				editTotal.setText(totalMu);
			} else {

				if (editQuantity.getText().toString().trim().equalsIgnoreCase("") && EditUnitCost.getText().toString().trim().equalsIgnoreCase("")) {
					editTotal.setText("");
				} else {
					editTotal.setText("0.00");
				}

				txtPer.setText("");
			}
		}

	}

	/**
	 * Binds every view and installs all listeners; it must run before updateView or
	 * markUpCalculation, which read these fields.
	 */
	public void initView() {
		okbutton = findViewById(R.id.SaveBtn);
		textTitle = findViewById(R.id.textTitle);
		layoutMarkUp = findViewById(R.id.layoutMarkUp);
		layoutTotalCost = findViewById(R.id.layoutTotalCost);
		ll_section_name = findViewById(R.id.ll_section_name);
		cancelbutton = findViewById(R.id.cancel);

		txtAssignedTo = findViewById(R.id.txtAssignedTo);

		layoutlaberNote = findViewById(R.id.layoutlaberNote);

		editSubject = findViewById(R.id.editSubject);

		editQuantity = findViewById(R.id.editQuantity);
		spinnerItemType = findViewById(R.id.spinnerItemType);
		editUnit = findViewById(R.id.editUnit);
		EditUnitCost = findViewById(R.id.EditUnitCost);
		editMarkup = findViewById(R.id.editMarkup);
		editdesc = findViewById(R.id.editdesc);
		editInternalNote = findViewById(R.id.editInternalNote);
		inputLayoutTax = findViewById(R.id.inputLayoutTax);
		inputLayoutTax.setHint(languageHelper.getStringFromString("Calculated MU"));
		editTotal = findViewById(R.id.editTotal);
		txtCostCode = findViewById(R.id.txtCostCode);

		rgMarkupToggal = findViewById(R.id.rgMarkupToggal);
		rbPer = findViewById(R.id.rbPer);
		rbDoller = findViewById(R.id.rbDoller);
		editSectionName = findViewById(R.id.editSectionName);
		editTotalCost = findViewById(R.id.editTotalCost);
		// setFilters replaces any filters set on the view, so filter_8_2 becomes the only one on
		// both money inputs.
		editTotalCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
		txtPer = findViewById(R.id.txtPer);
		tv_delete_item = findViewById(R.id.tv_delete_item);
		saveAddNewBtn = findViewById(R.id.saveAddNewBtn);
		txtType = findViewById(R.id.txtType);

		inputLayoutTotal = findViewById(R.id.inputLayoutTotal);

		EditUnitCost.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
		setMultiNoteListener(editdesc);
		setMultiNoteListener(editInternalNote);
		try {
			// An empty currency sign falls back to "$" on the toggle and a plain "Total" hint; the
			// try also absorbs a null sign.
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

		// The button is disabled before the request so repeated taps cannot send duplicate items;
		// both AddContact callbacks re-enable it.
		saveAddNewBtn.setOnClickListener(v -> {
			hideSoftKeyboardRunnable(AddItemsSubContracter.this);
			if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
				ContractorApplication.showToast(AddItemsSubContracter.this, "Please Enter Item Name", false);
			} else {

				saveAddNewBtn.setEnabled(false);
				saveAddNewBtn.setClickable(false);
				AddContact(true);
			}
		});

		// The visible type field stands in for the spinner and opens its list on tap.
		txtType.setOnClickListener(v -> {
			hideSoftKeyboardRunnable(AddItemsSubContracter.this);
			spinnerItemType.performClick();
		});
		scrollview = findViewById(R.id.scrollview);
		scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onClick = false);
		// isBaseOpen stops a second picker from opening. The current assignee is placed in the
		// shared ConstantData.seletedHashMap, keyed by contact id or, when that is empty, by user
		// id. onActivityResult reads the same map for request 251.
		txtAssignedTo.setOnClickListener(v -> {
			if (!isBaseOpen) {
				isBaseOpen = true;
				hideSoftKeyboardRunnable(AddItemsSubContracter.this);

				LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();

				try {
					if (assignToContact != null)
						hashMap.put(checkIdIsEmpty(assignToContact.getContact_id()) ? assignToContact.getUser_id() : assignToContact.getContact_id(), assignToContact);
				} catch (Exception e) {
					e.printStackTrace();
				}
				ConstantData.seletedHashMap = hashMap;
				Intent intent = new Intent(AddItemsSubContracter.this, SelectDirectory.class);
				intent.putExtra("additionalContect", true);
				intent.putExtra("selectedSpiner", "billdTo");
				intent.putExtra("isEdit", true);

				// The picker is given the project only when project_id is non-empty.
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

		// Switching mode clears both total cost and markup, because AddContact writes either a
		// percentage or a hundredths total into the same markup field. It then recomputes and
		// swaps the text colours of the two options.
		rgMarkupToggal.setOnCheckedChangeListener((radioGroup, checkId) -> {
			hideSoftKeyboardRunnable(AddItemsSubContracter.this);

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

		// Quantity uses the minus-allowing filter, so negative quantities can reach the
		// calculation.
		editQuantity.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2_minus});
		// Each watcher reruns markUpCalculation on every change, including setText calls from
		// updateView and the save-and-new reset.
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
		EditUnitCost.addTextChangedListener(new TextWatcher() {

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
		editTotalCost.addTextChangedListener(new TextWatcher() {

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
		editMarkup.addTextChangedListener(new TextWatcher() {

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

		// In add mode contactData is null, so the first try catches the exception and the dialog
		// opens without the item's cost code as preselection.
		txtCostCode.setOnClickListener(view -> {
			if (!isBaseOpen) {
				isBaseOpen = true;
				hideSoftKeyboardRunnable(AddItemsSubContracter.this);
				Intent intent = new Intent(AddItemsSubContracter.this, CostCodeDialog.class);
				try {
					intent.putExtra("prepareId", contactData.getCost_code_id());
					intent.putExtra("addedBy", contactData.getCost_code_name());

				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					intent.putExtra("project_id", project_id);

				} catch (Exception e) {
					e.printStackTrace();
				}
				intent.putExtra("whichScreen", "additemSubcontracter");
				startActivityForResult(intent, 300);

			}
		});

		// Same empty-subject check as save-and-new, but a successful save closes the screen.
		okbutton.setOnClickListener(v -> {
			hideSoftKeyboardRunnable(AddItemsSubContracter.this);
			if (editSubject.getText().toString().trim().equalsIgnoreCase("")) {
				ContractorApplication.showToast(AddItemsSubContracter.this, "Please Enter Item Name", false);
			} else {
				okbutton.setEnabled(false);
				okbutton.setClickable(false);

				AddContact(false);
			}
		});

		// Cancel goes through onBackPressed so items saved with save-and-new are still handed
		// back.
		cancelbutton.setOnClickListener(v -> onBackPressed());

		// The adapter overrides both views to show each entry's getValue text instead of its
		// toString.
		itemTypeArray = new Utility().getItemType(AddItemsSubContracter.this);

		dataAdapter = new ArrayAdapter<Event_types>(this, R.layout.itemtype_spinner_textview, itemTypeArray) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				((TextView) view).setText(itemTypeArray.get(position).getValue());
				return view;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				TextView tv = (TextView) view;
				tv.setText(itemTypeArray.get(position).getValue());
				tv.setTypeface(null, Typeface.NORMAL);
				return view;
			}

		};
		dataAdapter.setDropDownViewResource(R.layout.itemtype_spinner_textview);
		spinnerItemType.setAdapter(dataAdapter);

		// Entry 0 leaves txtType blank, yet itemTypeId still takes entry 0's id.
		spinnerItemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				itemTypeId = itemTypeArray.get(arg2).getId();
				if (arg2 != 0)
					txtType.setText(itemTypeArray.get(arg2).getValue());
				else
					txtType.setText("");

				if (itemTypeId.equalsIgnoreCase("163")) { // labour
					layoutlaberNote.setVisibility(View.GONE);
				} else {
					layoutlaberNote.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Needs contactData, so delete works only on an existing item. After ItemDeleteHandler
		// calls back, the screen returns DELETED_SUCCESS with position, isAPICall and the adapter
		// name, and forwards key when the caller sent one.
		tv_delete_item.setOnClickListener(view -> {
			hideSoftKeyboardRunnable(AddItemsSubContracter.this);
			if (!isBaseOpen && contactData != null) {
				isBaseOpen = true;

				ItemDeleteHandler.deleteSubContractItem(AddItemsSubContracter.this, contactData, confirmed -> {
					Intent intent = new Intent().putExtra("position", position).putExtra("isAPICall", true).putExtra("adepterNmae", adeptername);
					if (getIntent().hasExtra("key"))
						intent.putExtra("key", getIntent().getStringExtra("key"));
					setResult(ResultCodes.DELETED_SUCCESS, intent);
					finish();
				});
			}
		});
	}

	/**
	 * Handles the directory picker (251) and the cost code dialog (300); only result code 10 is
	 * acted on, so any other result leaves the fields as they were.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 251:
				if (resultCode == 10) {
					// An empty map clears the assignee and its text.
					if (ConstantData.seletedHashMap.size() != 0) {
						// only the first selected contact is used
						Iterator<String> iterator = ConstantData.seletedHashMap.keySet().iterator();
						if (iterator.hasNext()) {
							String id = iterator.next();
							assignToContact = ConstantData.seletedHashMap.get(id);
						}
					} else
						assignToContact = null;
					if (assignToContact != null) {
						txtAssignedTo.setText(assignToContact.getDisplay_name());
					} else
						txtAssignedTo.setText("");

				}

				break;

			case 300:
				if (resultCode == 10) {
					// A result whose cost code has no id clears both the text and the selection;
					// otherwise the code is shown as name followed by the code in brackets.
					if (data != null) {
						selectedCostCode = (CodeCostData) data
								.getSerializableExtra("data");
						if (selectedCostCode != null
								&& !checkIdIsEmpty(selectedCostCode
								.getCode_id())) {
							txtCostCode.setText(selectedCostCode.getCsi_name()
									+ " (" + selectedCostCode.getCsi_code()
									+ ")");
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

	/**
	 * Returns code 50 with the collected items only when saves added some; otherwise no result is
	 * set and the caller gets the activity's default of RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		if (projectEstimateItemsDatas != null && !projectEstimateItemsDatas.isEmpty()) {
			setResult(50, new Intent().putExtra("data", projectEstimateItemsDatas).putExtra("isAPICall", isAPICall));
		}
		hideSoftKeyboard(this);
		finish();
	}

	/**
	 * Collects the form values, converts money to integer hundredths, and either updates the
	 * in-memory item (isNew) or posts one item to the server. isAddNew decides whether a
	 * successful save clears the form for another item or closes the screen.
	 */
	public void AddContact(boolean isAddNew) {

		String quantity = editQuantity.getText().toString().trim();
		String unit = editUnit.getText().toString().trim();
		String description = editdesc.getText().toString().trim();

		String internalNote = editInternalNote.getText().toString().trim();
		String subject = editSubject.getText().toString().trim();

		String unit_cost = EditUnitCost.getText().toString().trim();
		String markup = editMarkup.getText().toString().trim();
		String totalcst = editTotalCost.getText().toString().trim();

		String priceconv = "";
		// Money is sent as whole hundredths rounded up: 12.345 becomes 1234.5 and then 1235. Empty
		// or non-numeric text makes the BigDecimal constructor throw, which leaves priceconv
		// empty.
		try {
			BigDecimal bName = new BigDecimal(unit_cost);
			bName = bName.multiply(new BigDecimal(100));
			bName = bName.setScale(0, RoundingMode.CEILING);
			if (!checkIdIsEmpty(bName.toString())) {
				priceconv = bName.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The displayed total, which carries no markup, is converted the same way; empty text
		// leaves totalConv empty.
		String total = editTotal.getText().toString().trim();
		String totalConv = "";
		try {
			BigDecimal bName = new BigDecimal(total);
			bName = bName.multiply(new BigDecimal(100));
			bName = bName.setScale(0, RoundingMode.CEILING);
			if (!checkIdIsEmpty(bName.toString())) {
				totalConv = bName.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Without a selected cost code the id "0" and an empty name are used.
		String cost_code_id = "0";
		String cost_code_name = "";
		if (selectedCostCode != null) {
			cost_code_id = selectedCostCode.getCode_id();
			cost_code_name = selectedCostCode.getCsi_name();
		}

		// In currency mode the markup sent is the total cost in hundredths, so 125 becomes 12500.
		// If the total cost is empty or invalid, markup keeps the text from editMarkup.
		if (rbDoller.isChecked()) {

			try {
				BigDecimal bName = new BigDecimal(totalcst);
				bName = bName.multiply(new BigDecimal(100));
				bName = bName.setScale(0, RoundingMode.CEILING);
				if (!checkIdIsEmpty(bName.toString())) {
					markup = bName.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String assigned_to = "", assigned_to_name = "", assigned_to_contact_id = "";
		try {

			if (assignToContact != null) {
				assigned_to = assignToContact.getUser_id();
				assigned_to_name = assignToContact.getDisplay_name();
				assigned_to_contact_id = assignToContact.getContact_id();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The endpoint takes a list; here it always holds this one item, flagged by
		// is_single_item.
		ArrayList<JsonObject> itemArryList = new ArrayList<>();
		HashMap<String, String> headerMap = new HashMap<>();
		JsonObject jsonobj = new JsonObject();

		// item_id "0" marks a new item; updates send the id received in the extras.
		if (isUpdate) {
			jsonobj.addProperty("item_id", itemtId);
		} else {
			jsonobj.addProperty("item_id", "0");
		}
		jsonobj.addProperty("subject", subject);
		jsonobj.addProperty("quantity", "" + quantity);
		jsonobj.addProperty("unit", unit);
		jsonobj.addProperty("unit_cost", "" + priceconv);
		jsonobj.addProperty("cost_code_id", cost_code_id);
		jsonobj.addProperty("markup", markup);
		jsonobj.addProperty("total", totalConv);
		jsonobj.addProperty("description", description);
		jsonobj.addProperty("internal_notes", internalNote);
		jsonobj.addProperty("item_type", itemTypeId);
		jsonobj.addProperty("assigned_to", assigned_to);
		jsonobj.addProperty("assigned_to_contact_id", assigned_to_contact_id);

		// Fields the form does not edit are copied from the existing item so an update keeps them.
		if (contactData != null) {
			jsonobj.addProperty("reference_item_id", contactData.getReference_item_id());
			jsonobj.addProperty("sub_contract_item_no", contactData.getSub_contract_item_no());
			jsonobj.addProperty("hidden_markup", contactData.getHidden_markup());
			jsonobj.addProperty("variation_id", contactData.getVariation_id());
		}

		if (rbDoller.isChecked()) {
			jsonobj.addProperty("is_markup_percentage", "0");
		} else {
			jsonobj.addProperty("is_markup_percentage", "1");
		}

		itemArryList.add(jsonobj);

		// An item flagged isNew is changed in memory only. The form values are written back into
		// contactData and returned with result code 3 and the position, with no server call. total
		// and no_mu_total both receive the same hundredths value.
		if (isNew && contactData != null) {
			contactData.setNew(true);
			contactData.setSubject(subject);
			contactData.setQuantity("" + quantity);
			contactData.setUnit(unit);
			contactData.setUnit_cost("" + priceconv);
			contactData.setCost_code_id(cost_code_id);
			contactData.setMarkup(markup);
			contactData.setDescription(description);
			contactData.setInternal_notes(internalNote);
			contactData.setCost_code_name(cost_code_name);
			contactData.setItem_type(itemTypeId);
			contactData.setAssigned_to(assigned_to);
			contactData.setAssigned_to_contact_id(assigned_to_contact_id);
			contactData.setAssignee_name(assigned_to_name);
			contactData.setTotal(String.valueOf(totalConv));
			contactData.setNo_mu_total(String.valueOf(totalConv));
			contactData.setTotalcost(totalcst);
			if (rbDoller.isChecked()) {
				contactData.setIs_makrup_percentage("0");
			} else {
				contactData.setIs_makrup_percentage("1");
			}
			hideSoftKeyboard(AddItemsSubContracter.this);
			Intent intent = new Intent().putExtra("position", position).putExtra("data", contactData);
			if (getIntent().hasExtra("key"))
				intent.putExtra("key", getIntent().getStringExtra("key"));
			setResult(3, intent);
			finish();
			return;
		}

		// The op header selects add or update; update also identifies the item by item_id.
		if (isUpdate) {
			headerMap.put("item_id", itemtId);
			headerMap.put("sub_contract_id", contactId);
			headerMap.put("op", "update_sub_contract_item");
		} else {
			headerMap.put("sub_contract_id", contactId);
			headerMap.put("op", "add_sub_contract_item");
		}
		headerMap.put("user_id", loginUserData.getUser_id());
		headerMap.put("directory_id", loginUserData.getUser_id());
		headerMap.put("company_id", loginUserData.getCompany_id());
		headerMap.put("is_single_item", "1");

		// Stopped in both callbacks below.
		startprogressdialog();

		mAPIService.add_SC_items(headerMap, itemArryList).enqueue(new Callback<PurchaseOrderItemResponse>() {

			@Override
			public void onResponse(Call<PurchaseOrderItemResponse> call, Response<PurchaseOrderItemResponse> response) {
				saveAddNewBtn.setEnabled(true);
				saveAddNewBtn.setClickable(true);
				okbutton.setEnabled(true);
				okbutton.setClickable(true);
				stopprogressdialog();
				if (response.isSuccessful() && response.body() != null) {
					ContractorApplication.showToast(AddItemsSubContracter.this, response.body().getMessage(), true);

					if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
						isAPICall = true;
						// Save-and-new clears the form for the next item and keeps the returned
						// items for the result. Switching back to percent fires the toggle
						// listener, which clears and recomputes again.
						if (isAddNew) {
							editSubject.setText("");
							editQuantity.setText("");
							editUnit.setText("");
							EditUnitCost.setText("");
							editMarkup.setText("");
							editTotalCost.setText("");
							editdesc.setText("");
							editInternalNote.setText("");
							txtCostCode.setText("");
							txtAssignedTo.setText("");
							editTotal.setText("");
							txtPer.setText("");
							assignToContact = null;
							rbPer.setChecked(true);

							spinnerItemType.setSelection(0);
							selectedCostCode = null;
							projectEstimateItemsDatas.addAll(response.body().getData());
							return;
						}
						Intent intent = new Intent();
						// An update returns the first returned item with its position; an add
						// returns every item collected so far, including earlier save-and-new
						// saves.
						if (isUpdate) {

							intent.putExtra("position", position).putExtra("isAPICall", true);


							try {
								intent.putExtra("data", (Serializable) response.body().getData().get(0));
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							projectEstimateItemsDatas.addAll(response.body().getData());
							intent.putExtra("data", projectEstimateItemsDatas).putExtra("isAPICall", true);
						}
						if (getIntent().hasExtra("key"))
							intent.putExtra("key", getIntent().getStringExtra("key"));
						// Both the update and the add path finish with result code 50, forwarding
						// key when the caller sent one.
						setResult(50, intent);

						finish();
					}
				}

			}

			@Override
			public void onFailure(Call<PurchaseOrderItemResponse> call, Throwable t) {
				saveAddNewBtn.setEnabled(true);
				saveAddNewBtn.setClickable(true);
				okbutton.setEnabled(true);
				okbutton.setClickable(true);
				stopprogressdialog();
				ConstantData.ErrorMessage(AddItemsSubContracter.this, t);

			}
		});
	}

}
