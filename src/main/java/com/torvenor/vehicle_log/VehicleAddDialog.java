/*
 * Shows a searchable single-choice list of vehicles fetched from the API and hands the tapped
 * vehicle back to the caller as an activity result. onCreate reads the screen name and the current
 * vehicle id and name from the intent, builds the views, then starts the request. The response
 * fills customerList, which setData pads with extra rows before display. The search box filters
 * that same list in memory, and clearing the box shows it whole again, so customerList is the list
 * every display path draws from.
 */
package com.torvenor.vehicle_log;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.User;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.VehiclesResponce;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleAddDialog extends BaseActivity {

	ListView listView;
	ImageView cancelBtn;
	TextView textTitle, okbutton, cancelbutton, txtDataNotFound;
	CustomEditText editSearch;
	VehiclesDialogAdapter customerAdapter;
	ArrayList<Employee> SEARCH_EMPLOYEE;
	LanguageHelper languageHelper;
	User loginUserData;
	private APIService mAPIService;
	boolean isApiCall;
	int searchIndex = 0;
	ArrayList<VehiclesData> customerList = new ArrayList<>();
	String whichScreen = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_dialog);
		languageHelper = new LanguageHelper(this, getClass());
		loginUserData = application.getLoginUser();
		mAPIService = ConstantData.getAPIService();

		Bundle bundle = getIntent().getExtras();

		// A missing bundle throws here and is caught, so the field keeps its default. A bundle
		// without the key returns null instead, which is why later checks on whichScreen test for
		// null.
		try {
			whichScreen = bundle.getString("screen");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			vehicleId = bundle.getString("vehicleId");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			vehicleName = bundle.getString("vehicleName");
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();
		getVehicleList();
	}

	public void getVehicleList() {
		startprogressdialog();
		try {
			// This is the default request. The screen names below replace it before enqueue, so
			// only one call is ever sent.
			Call<VehiclesResponce> getCall = mAPIService.get_vehicles("get_vehicles", application.getCompany_id(),
					application.getUser_id(),"0");

			// custom fields and checklist screens use the forms variant of the vehicle list
			if (whichScreen != null && (whichScreen.equalsIgnoreCase("custom_fields") ||
					whichScreen.equalsIgnoreCase("formandChecklist") || whichScreen.equalsIgnoreCase("formandChecklist_Controller")
					|| whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller"))) {
				getCall = mAPIService.get_vehicles("get_vehicles_forms", application.getCompany_id(),
						application.getUser_id(),"0");
			}

			getCall.enqueue(new Callback<VehiclesResponce>() {

				@Override
				public void onResponse(Call<VehiclesResponce> call, Response<VehiclesResponce> response) {
					stopprogressdialog();
					// A failed or non-success response only stops the progress dialog, leaving the
					// list as it was and the activity open.
					if (response.isSuccessful() && response.body() != null) {
						VehiclesResponce data = response.body();
						if (data.getSuccess().equalsIgnoreCase("1")) {

							// For these three screens the list is also stored on the application
							// object through setVehicleListForms. Other screens, formandChecklist
							// included, use it only locally.
							if (whichScreen != null && (whichScreen.equalsIgnoreCase("custom_fields") || whichScreen.equalsIgnoreCase("formandChecklist_Controller")
									|| whichScreen.equalsIgnoreCase("ad-formandChecklist_Controller"))) {
								application.setVehicleListForms(data.getData());
								customerList = data.getData();
							} else {
								customerList = data.getData();
							}
							setData();
						}
					}
				}

				@Override
				public void onFailure(Call<VehiclesResponce> call, Throwable t) {
					// A network failure closes the picker after the error toast, and no result is
					// set for the caller.
					stopprogressdialog();
					ContractorApplication.showErrorToast(VehicleAddDialog.this, t);
					finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Pads the fetched list before display. Example: fetched ids 5 and 7 with vehicleId "9" and
	 * name "Van" gives 5, 7, "Van (Archived)". Then, unless the screen is "vehicle", "Unassigned"
	 * with an empty id is put first, giving four rows.
	 */
	public void setData() {
		boolean isFound = false;
		// The comparison ignores case and keeps scanning after a hit. It only decides whether the
		// archived row has to be added.
		for (int i = 0; i < customerList.size(); i++) {
			if (customerList.get(i).getVehicle_id().equalsIgnoreCase(vehicleId)) {
				isFound = true;
			}
		}
		// keep the currently selected vehicle listed even if it is no longer returned
		if (!isFound && vehicleName != null && !vehicleName.isEmpty() && vehicleId != null && !vehicleId.isEmpty()) {
			VehiclesData data = new VehiclesData();
			data.setName(vehicleName + " (Archived)");
			data.setVehicle_id(vehicleId);
			customerList.add(data);
		}


		if (whichScreen == null || !whichScreen.equalsIgnoreCase("vehicle")) {
			VehiclesData data = new VehiclesData();
			data.setName("Unassigned");
			data.setVehicle_id("");
			customerList.add(0, data);
		}

		employeeAdapter(customerList);
	}


	/**
	 * Copies the launching intent's extras into the result so the caller gets back what it sent.
	 * It adds the chosen vehicle under "data" and returns result code 10 before closing.
	 */
	public void clickData(VehiclesData contactData) {
		Intent returnIntent = new Intent();
		returnIntent.putExtras(getIntent());
		returnIntent.putExtra("data", contactData);
		setResult(10, returnIntent);
		hideSoftKeyboard();
		finish();
	}

	public void initView() {
		okbutton = (TextView) findViewById(R.id.SaveBtn);
		cancelbutton = (TextView) findViewById(R.id.cancel);
		textTitle = (TextView) findViewById(R.id.textTitle);
		txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
		cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
		listView = (ListView) findViewById(R.id.contactList);

		okbutton.setVisibility(View.GONE);
		textTitle.setText(languageHelper.getStringFromString("Select Vehicle"));
		cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
		okbutton.setText(languageHelper.getStringFromString("Done"));


		// The lambda reads editSearch only when clicked, so assigning the field two lines later is
		// enough. Clearing the text fires the watcher below, which hides this button and restores
		// the full list.
		cancelBtn.setOnClickListener(v -> editSearch.setText(""));

		editSearch = (CustomEditText) findViewById(R.id.editSearch);
		okbutton.setOnClickListener(v -> {
		});

		cancelbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		editSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Input made only of whitespace counts as empty, so it shows the full list rather
				// than filtering.
				if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
					cancelBtn.setVisibility(View.VISIBLE);
					searchResult(editSearch.getText().toString().trim());
				} else {
					cancelBtn.setVisibility(View.INVISIBLE);
					employeeAdapter(customerList);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}


	/**
	 * Builds a fresh adapter on every call. A null or empty list hides the ListView and shows the
	 * not-found text instead.
	 */
	public void employeeAdapter(ArrayList<VehiclesData> customerList) {
		if (customerList != null && !customerList.isEmpty()) {
			txtDataNotFound.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			customerAdapter = new VehiclesDialogAdapter(VehicleAddDialog.this, customerList);
			listView.setAdapter(customerAdapter);
		} else {
			txtDataNotFound.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps entries whose trimmed name contains the query, ignoring case. For example, query "TR"
	 * keeps "Truck 2" and "Dump truck". Entries whose id checkIdIsEmpty flags are never included
	 * in the results.
	 */
	public void searchResult(String qry) {
		qry = qry.toLowerCase();
		ArrayList<VehiclesData> updatedList = new ArrayList<VehiclesData>();
		if (customerList != null) {
			for (int i = 0; i < customerList.size(); i++) {
				VehiclesData wp = customerList.get(i);
				if (!checkIdIsEmpty(wp.getVehicle_id())) {
					if (wp.getName().trim().toLowerCase().contains(qry)) {
						updatedList.add(wp);
					}
				}
			}
		}
		employeeAdapter(updatedList);
	}


	String vehicleId = "", vehicleName = "";

	/**
	 * Closes without setting a result, so the caller receives no vehicle data.
	 */
	@Override
	public void onBackPressed() {
		hideSoftKeyboard();
		finish();
	}

	/**
	 * Acts only when a view has focus, because that view's window token is what the keyboard is
	 * hidden from. Any failure is printed and ignored.
	 */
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
}
