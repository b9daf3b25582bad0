/*
 * Lets the user pick a change order or COR template, loads that template's items, and returns a
 * chosen subset of item ids to the caller. Tapping txtChangeOrder opens a picker with request code
 * 100. onActivityResult stores the picked ChangeOrderData as that view's tag, clears the selection
 * and calls getContact, and the response fills contactDatas and rebuilds the list through
 * setContactAdapter. itemsListSelected is shared with ImportCoItemAdapter, which edits it on row
 * clicks and calls checkAllSelection back. The OK button submits through a confirmation dialog and
 * finishes with result code 10.
 */
package com.torvenor.ui.activity.change_order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.popups.dialog_activity.ChangeOrderListDialog;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderItemResponse;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImportFromCOPopupActivity extends BaseActivity {

	TextView txtChangeOrder, okbutton, txt_co_item, txt_header;
	CheckBox cb_delele_item;
	private AppCompatCheckBox cb_select_all;
	private APIService mAPIService;
	private String change_order_id = "";
	LanguageHelper languageHelper;
	private ListView chnageOrderList;
	ArrayList<ChangeOrderItemsData> contactDatas = new ArrayList<>();
	/**
	 * Selected items keyed by item id. The LinkedHashMap's insertion order sets the order of the
	 * returned id list, and the field is public so the adapter can read and write it.
	 */
	public LinkedHashMap<String, ChangeOrderItemsData> itemsListSelected = new LinkedHashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.import_from_co);
		clearFocus(this);
		mAPIService = ConstantData.getAPIService();
		languageHelper = new LanguageHelper(this, getClass());
		// The id is forwarded to the template picker; when it is absent, finish() is called.
		change_order_id = getIntent().getStringExtra("change_order_id");
		if (change_order_id == null) {
			finish();
		}
		initView();
	}

	/**
	 * Builds a fresh adapter over contactDatas on each call, so the list shows both the current
	 * items and the current selection map. With no items, the delete-existing box is disabled and
	 * the select-all box is hidden.
	 */
	public void setContactAdapter() {
		ImportCoItemAdapter countryAdapter = new ImportCoItemAdapter(ImportFromCOPopupActivity.this, contactDatas);
		chnageOrderList.setAdapter(countryAdapter);
		setListViewHeightBasedOnChildren(chnageOrderList);
		cb_delele_item.setEnabled(!contactDatas.isEmpty());
		cb_select_all.setVisibility(contactDatas.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/**
	 * Any "from" extra, whatever its value, switches the screen to COR wording and to the
	 * CorTemplate picker.
	 */
	boolean isFromCOR() {
		return getIntent().hasExtra("from");
	}

	public void initView() {
		okbutton = findViewById(R.id.SaveBtn);
		TextView cancelText = findViewById(R.id.cancel);
		txt_co_item = findViewById(R.id.txt_co_item);
		txt_header = findViewById(R.id.txt_header);
		txtChangeOrder = findViewById(R.id.txtChangeOrder);
		cb_delele_item = findViewById(R.id.cb_delele_item);
		chnageOrderList = findViewById(R.id.chnageOrderList);
		cb_select_all = findViewById(R.id.cb_select_all);
		// The OK button stays hidden until at least one item is selected; checkAllSelection and
		// the select-all handler reveal it.
		okbutton.setVisibility(View.GONE);
		setContactAdapter();

		cancelText.setOnClickListener(view -> onBackPressed());
		if (isFromCOR()) {
			txt_header.setText(languageHelper.getStringFromString("COR Template"));
			txt_co_item.setText(languageHelper.getStringFromString("COR Items"));
			cb_delele_item.setText(languageHelper.getStringFromString("Delete existing items from COR?"));
		}
		txtChangeOrder.setOnClickListener(view -> {
			Intent i1 = new Intent(ImportFromCOPopupActivity.this, ChangeOrderListDialog.class);
			i1.putExtra("project_id", "");
			i1.putExtra("change_order_id", change_order_id);
			i1.putExtra("whichScreen", "CoTemplate");
			if (isFromCOR()) {
				i1.putExtra("whichScreen", "CorTemplate");
			}
			startActivityForResult(i1, 100);
		});

		// Select-all replaces the map instead of editing it. The adapter reads this field on each
		// redraw, so it sees the new map. The containsKey check keeps the first item when an item
		// id repeats.
		cb_select_all.setOnClickListener(view -> {
			if (cb_select_all.isChecked()) {

				itemsListSelected = new LinkedHashMap<>();
				for (int i = 0; i < contactDatas.size(); i++) {
					if (!itemsListSelected.containsKey(contactDatas.get(i).getItem_id())) {
						itemsListSelected.put(contactDatas.get(i).getItem_id(), contactDatas.get(i));
					}
				}
			} else {
				itemsListSelected = new LinkedHashMap<>();
			}
			okbutton.setVisibility(itemsListSelected.isEmpty() ? View.GONE : View.VISIBLE);
			setContactAdapter();
		});

		okbutton.setOnClickListener(v -> {
				// The tag set in onActivityResult marks that a template has been chosen; a null
				// tag means none was chosen yet or the last pick was cleared.
				if (txtChangeOrder.getTag() == null) {
					if (isFromCOR()) {
						ContractorApplication.showToast(ImportFromCOPopupActivity.this, "Please Select COR Template", false);
					} else {
						ContractorApplication.showToast(ImportFromCOPopupActivity.this, "Please Select Change Order Template", false);
					}
				} else if (itemsListSelected.isEmpty()) {
					ContractorApplication.showToast(ImportFromCOPopupActivity.this, "Please select at least one item to add", false);
				} else {
					String msg = "Are you sure you want to import these items to the selected Change Order?";
					if (isFromCOR()) {
						msg = "Are you sure you want to import these items to the selected COR?";
					}
					DialogHandler.showDialog(ImportFromCOPopupActivity.this, getResources().getString(R.string.cf_app_name), msg, "Yes", "No", false, new DialogHandler.DialogClickListener() {
						@Override
						public void onPositiveButtonClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Intent intent = new Intent();
							// The result carries the template's change_order_id under
							// CoTemplateId, the selected item ids, and "1" or "0" for the
							// delete-existing box, all under result code 10.
							if (txtChangeOrder.getTag() instanceof ChangeOrderData) {
								ChangeOrderData datas = (ChangeOrderData) txtChangeOrder.getTag();
								intent.putExtra("CoTemplateId", datas.getChange_order_id());
							}
							ArrayList<String> itemList = new ArrayList<>();
							for (String key : itemsListSelected.keySet()) {
								ChangeOrderItemsData datas = itemsListSelected.get(key);
								if (datas != null) {
									itemList.add(datas.getItem_id());
								}
							}
							intent.putExtra("itemList", itemList);
							intent.putExtra("cb_delete_item", cb_delele_item.isChecked() ? "1" : "0");
							setResult(10, intent);
							finish();
						}

						@Override
						public void onNegativeButtonClick(DialogInterface dialog, int which) {
						}
					});
				}
			});
	}

	@Override
	public void onBackPressed() {
		hideSoftKeyboard();
		finish();
	}

	public void hideSoftKeyboard() {
		try {
			if (getCurrentFocus() != null) {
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is the template picker, which answers with result code 10 and the
		// chosen ChangeOrderData under "data".
		if (requestCode == 100) {
			if (resultCode == 10) {
				if (data != null && data.hasExtra("data")) {
					ChangeOrderData contactData = (ChangeOrderData) data.getSerializableExtra("data");
					// A valid pick clears the old selection before loading the new template's
					// items, so ids from a previous template are not carried over. An empty id
					// clears the label and tag and empties the list.
					if (contactData != null && !checkIdIsEmpty(contactData.getChange_order_id())) {
						txtChangeOrder.setText(("CO #" + contactData.getCompany_order_id() + " - " + contactData.getSubject()));
						if (isFromCOR()) {
							txtChangeOrder.setText(("COR #" + contactData.getCompany_order_id() + " - " + contactData.getSubject()));
						}
						txtChangeOrder.setTag(contactData);
						itemsListSelected = new LinkedHashMap<>();
						cb_select_all.setChecked(false);
						okbutton.setVisibility(View.GONE);
						getContact(contactData.getChange_order_id());
					} else {
						txtChangeOrder.setText("");
						txtChangeOrder.setTag(null);
						contactDatas = new ArrayList<>();
						setContactAdapter();
					}
				}
			}
		}
	}

	/**
	 * Fetches the items of the given template for the current company and user. A success flag of
	 * "1" replaces contactDatas; any other flag empties the list and shows the server's message.
	 * An unsuccessful HTTP response or a null body only stops the progress dialog.
	 */
	public void getContact(String changeOrderId) {
		startprogressdialog();
		mAPIService.get_change_order_items("get_change_order_items", changeOrderId, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ChangeOrderItemResponse>() {
			@Override
			public void onResponse(Call<ChangeOrderItemResponse> call, Response<ChangeOrderItemResponse> response) {
				stopprogressdialog();
				if (response.isSuccessful() && response.body() != null) {
					if (response.body().getSuccess().equalsIgnoreCase("1")) {
						contactDatas = response.body().getData();
					} else {
						contactDatas = new ArrayList<>();
						ContractorApplication.showToast(ImportFromCOPopupActivity.this, response.body().getMessage(), true);
					}
					setContactAdapter();
				}
			}

			@Override
			public void onFailure(Call<ChangeOrderItemResponse> call, Throwable t) {
				stopprogressdialog();
				ConstantData.ErrorMessage(ImportFromCOPopupActivity.this, t);
			}
		});
	}

	/**
	 * The adapter calls this after each checkbox click. Select-all is ticked only when every
	 * loaded item's id is in the map, and with no items the loop never runs, so it is ticked. OK
	 * shows whenever the map is non-empty.
	 */
	public void checkAllSelection() {
		if (!contactDatas.isEmpty()) {
			cb_select_all.setVisibility(View.VISIBLE);
		}
		boolean isAllDataSelected = true;
		for (int i = 0; i < contactDatas.size(); i++) {
			if (!itemsListSelected.containsKey(contactDatas.get(i).getItem_id())) {
				isAllDataSelected = false;
			}
		}
		cb_select_all.setChecked(isAllDataSelected);
		okbutton.setVisibility(itemsListSelected.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideSoftKeyboardRunnable(this);
	}
}
