/*
 * Shows a searchable list of incidents and returns the one the user picks. When whichScreen is
 * "employeWritup", it always fetches incidents filtered by the "emp_involved" extra and keeps them
 * only in DataList. Otherwise it uses the static incidentsAllArray cache, which is shared by every
 * instance, and fetches all incidents only while that cache is null. Typing filters DataList
 * case-insensitively, and clickData returns the chosen item in the "data" extra with result code
 * 10.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.IncidentDialogAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.IncidentsResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncidentListDialog extends BaseActivity  {
	TextView okbutton, cancelbutton, textTitle, txtDataNotFound;

	ListView listView;
	boolean isApiCall;
	IncidentDialogAdapter customerAdapter;
	CustomEditText editSearch;
	int searchIndex = 0;
	ArrayList<CodeCostData> SEARCH_EMPLOYEE;
	/**
	 * Stays filled after the activity closes, so later openings outside the writeup screen skip
	 * the network call.
	 */
	public static ArrayList<IncidentsData> incidentsAllArray;

	ImageView cancelBtn;
	LanguageHelper languageHelper;
	User loginUserData;
	private APIService mAPIService;
	/**
	 * The base list that search filters and that a cleared search restores. In the cached path it
	 * refers to the same list object as incidentsAllArray.
	 */
	ArrayList<IncidentsData> DataList = new ArrayList<>();
	String whichScreen = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_dialog);
		try {
			loginUserData = application.getLoginUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mAPIService = ConstantData.getAPIService();

		Bundle b = getIntent().getExtras();
		try{
			whichScreen = b.getString("whichScreen");
		} catch (Exception e) {
			e.printStackTrace();
		}
		languageHelper = new LanguageHelper(this, getClass());
		initView();
		setData();
	}

	public void setData() {
		// Writeup results depend on the involved employee, so they are fetched every time and
		// never stored in the shared cache.
		if (whichScreen != null && whichScreen.equalsIgnoreCase("employeWritup")) {
			getIncidentList();
		} else {
			if (incidentsAllArray != null) {
				DataList = incidentsAllArray;
				employeeAdapter(incidentsAllArray);
			} else {
				getIncidentList();
			}
		}

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True when the last row is on screen: with 100 rows and the first visible row at
				// index 90, 10 visible rows makes 10 == 100 - 90.
				if (visibleItemCount == totalItemCount - firstVisibleItem) {
					if (!isApiCall) {
						isApiCall = true;
					}
				}
			}

		});

	}



	/**
	 * Hides the keyboard before finishing, so it does not stay open over the calling screen.
	 */
	public void clickData(IncidentsData incidentsData) {
		Intent i = new Intent();
		i.putExtra("data", incidentsData);
		setResult(10, i);
		hideSoftKeyboard();
		IncidentListDialog.this.finish();
	}



	public void initView() {
		okbutton = findViewById(R.id.SaveBtn);
		cancelbutton = findViewById(R.id.cancel);
		textTitle = findViewById(R.id.textTitle);
		txtDataNotFound = findViewById(R.id.txtDataNotFound);
		cancelBtn = findViewById(R.id.cancelBtn);
		listView = findViewById(R.id.contactList);
		okbutton.setVisibility(View.GONE);
		textTitle.setText(languageHelper.getStringFromString("Select Incident"));
		cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
		okbutton.setText(languageHelper.getStringFromString("Done"));

		// The lambda reads editSearch when it is clicked, so assigning the field on the next line
		// is early enough.
		cancelBtn.setOnClickListener(view -> editSearch.setText(""));
		editSearch = findViewById(R.id.editSearch);

		cancelbutton.setOnClickListener(v -> onBackPressed());
		editSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
					cancelBtn.setVisibility(View.VISIBLE);
					searchResult(editSearch.getText().toString().trim());
				} else {
					cancelBtn.setVisibility(View.INVISIBLE);
					employeeAdapter(DataList);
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
	 * A fresh adapter is built on every call. A null or empty list swaps the list view for the
	 * not-found text.
	 */
	public void employeeAdapter(ArrayList<IncidentsData> incidentsDataArrayList) {
		if (incidentsDataArrayList != null && !incidentsDataArrayList.isEmpty()) {
			txtDataNotFound.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			customerAdapter = new IncidentDialogAdapter(this, incidentsDataArrayList);
			listView.setAdapter(customerAdapter);
		} else {
			txtDataNotFound.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

	}

	// Search Logic Perfomed on getting filter text
	public void searchResult(String filter) {
		// The filter is lowercased once and each trimmed field is lowercased before matching. For
		// example, "ROOF" matches the project name "Roof repair", the incident type name, or the
		// company incident id.
		filter = filter.toLowerCase();
		ArrayList<IncidentsData> SEARCH_EMPLOYEE = new ArrayList<>();
		if (DataList != null) {
			for (int i = 0; i < DataList.size(); i++) {
				IncidentsData projectAttachmentData = DataList.get(i);
				String text = projectAttachmentData.getProject_name().trim();
				String text1 = projectAttachmentData.getIncident_type_name().trim();
				String text2 = projectAttachmentData.getCompany_incident_id().trim();

				if (text.toLowerCase().contains(filter) ||
						text2.toLowerCase().contains(filter)
						|| text1.toLowerCase().contains(filter)) {
					SEARCH_EMPLOYEE.add(projectAttachmentData);
				}
			}
		}
		employeeAdapter(SEARCH_EMPLOYEE);
	}

	public void getIncidentList(){
		if(whichScreen != null && whichScreen.equalsIgnoreCase("employeWritup")){
			String employeeInvolved = "";
			// An empty string is sent when the extra is missing, so the request always carries the
			// emp_involved key.
			if (getIntent().getStringExtra("emp_involved") != null) {
				employeeInvolved = getIntent().getStringExtra("emp_involved");
			}

			startprogressdialog();
			// The filter is sent as a list holding a single JSON object.
			ArrayList<JsonObject> jsonArray = new ArrayList<>();
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("emp_involved", employeeInvolved);
			jsonArray.add(jsonObject);

			mAPIService.get_incidents_all_with_filter("get_incidents", jsonArray, application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<IncidentsResponce>() {
				@Override
				public void onResponse(Call<IncidentsResponce> call, Response<IncidentsResponce> response) {
					stopprogressdialog();
					if (response.isSuccessful() && response.body() != null) {
						String success = response.body().getSuccess();
						if (success.equalsIgnoreCase("1")) {
							// Replaces the search base, so later filtering runs over the filtered
							// server result.
							DataList = response.body().getData();
							employeeAdapter(DataList);
						}
					}
				}

				@Override
				public void onFailure(Call<IncidentsResponce> call, Throwable t) {
					stopprogressdialog();
					ConstantData.ErrorMessage(IncidentListDialog.this, t);
				}
			});
		}else{
			startprogressdialog();
			mAPIService.get_incidents_all("get_incidents", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<IncidentsResponce>() {
				@Override
				public void onResponse(Call<IncidentsResponce> call, Response<IncidentsResponce> response) {
					stopprogressdialog();
					if (response.isSuccessful() && response.body() != null) {
						String success = response.body().getSuccess();
						if (success.equalsIgnoreCase("1")) {
							// setData runs again after the cache is filled. Because
							// incidentsAllArray is no longer null, it shows the cache instead of
							// fetching again. Null data shows the not-found text, and a reply
							// other than "1" leaves the list as it was.
							incidentsAllArray = response.body().getData();
							if (incidentsAllArray != null) {
								setData();
							} else {
								employeeAdapter(null);
							}
						}
					}
				}

				@Override
				public void onFailure(Call<IncidentsResponce> call, Throwable t) {
					stopprogressdialog();
					ConstantData.ErrorMessage(IncidentListDialog.this, t);
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		hideSoftKeyboard();
		finish();
	}
	public void hideSoftKeyboard() {
		try {
			// Skips the work when nothing has focus. The outer try also catches any failure in the
			// focus lookup itself.
			if (getCurrentFocus() != null) {
				InputMethodManager inputMethodManager = null;
				try {
					inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
