/*
 * Shows a picker of directory entries of type "2" and hands the chosen Employee back to the
 * launching screen. onCreate reads the "screen", "prepareId" and "addedBy" extras, then clears the
 * shared ConstantData.employeesAllList, so the first setData call starts getDirectoryList. The
 * response stores the list in that shared field and calls setData again, which binds the list to
 * the adapter. Typing in the search box narrows the shown rows by name; clearing it restores the
 * full list. clickData returns the chosen Employee with result code 10.
 */
package com.torvenor.ui.activity.projects;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.EmployeeNotesDialogAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class PreparedByDialog extends BaseActivity {
	ListView listView;
	TextView okbutton;
	TextView cancelbutton;
	EmployeeNotesDialogAdapter customerAdapter;
	CustomEditText editSearch;
	User loginUserData;
	boolean isApiCall;

	/**
	 * Picks the title in initView and, for "subContracte", adds an Unassigned row; stays "" when
	 * the intent has no extras, because the getString call then throws inside its try.
	 */
	String whichScreen = "";
	ImageView cancelBtn;
	ArrayList<Employee> employeeList = new ArrayList<>();
	private APIService mAPIService;
	TextView textTitle;
	TextView txtDataNotFound;
	String userId = "";

	boolean flag = false;
	LanguageHelper languageHelper;
	String addedName = "";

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
		languageHelper = new LanguageHelper(PreparedByDialog.this, getClass());
		Bundle bundle = this.getIntent().getExtras();
		// Each extra is read in its own try, so with no extras at all (bundle null) every field
		// keeps its default instead of the screen failing.
		try {
			whichScreen = bundle.getString("screen");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			userId = bundle.getString("prepareId");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			addedName = bundle.getString("addedBy");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Clearing the shared list makes setData fall through to getDirectoryList, so every
		// opening fetches the directory afresh.
		ConstantData.employeesAllList = null;
		// initView must run before setData, since setData ends in employeeAdapter, which needs
		// listView and txtDataNotFound.
		initView();

		setData();

	}

	public void setData() {
		// Runs twice in a normal flow: from onCreate with the cache cleared, which starts the
		// request, and from the response callback once the cache holds data.
		if (ConstantData.employeesAllList != null) {
			// employeeList now refers to the same object as ConstantData.employeesAllList, so the
			// Unassigned row inserted below also goes into the shared list.
			employeeList = ConstantData.employeesAllList;

			if (whichScreen.equalsIgnoreCase("subContracte")) {
				Employee mEmployee = new Employee();
				mEmployee.setFirst_name("Unassigned");
				mEmployee.setUser_id("0");
				// Index 0 puts the placeholder with user id "0" at the top.
				employeeList.add(0, mEmployee);
			}
			employeeAdapter(employeeList);
		} else
			getDirectoryList();
	}

	public void getDirectoryList() {
		// Without a logged-in user no request is made and neither the list nor the not-found text
		// is set.
		if (application.getLoginUser() == null)
			return;
		startprogressdialog();

		ArrayList<String> mType = new ArrayList<>();
		mType.add("2");
		ArrayList<JsonObject> filterVal = new ArrayList<>();
		JsonObject object = new JsonObject();
		object.addProperty("group", "");
		object.addProperty("service", "");
		object.addProperty("status", "0");
		filterVal.add(object);

		Call<EmployeeData> call = mAPIService.getAlldirectories("get_directories", mType, filterVal,
				application.getCompany_id(), application.getLoginUser().getUser_id());
		call.enqueue(new Callback<EmployeeData>() {
			@Override
			public void onResponse(Call<EmployeeData> call, retrofit2.Response<EmployeeData> response) {
				stopprogressdialog();

				// Only a successful HTTP response whose body reports success "1" updates the list;
				// any other response just closes the progress dialog.
				if (response.isSuccessful()) {
					if (response.body() != null) {
						if (response.body().getSuccess().equalsIgnoreCase("1")) {
							ConstantData.employeesAllList = response.body().getData();
							setData();
						}
					}
				}
			}

			@Override
			public void onFailure(Call<EmployeeData> call, Throwable t) {
				stopprogressdialog();
				ContractorApplication.showErrorToast(PreparedByDialog.this, t);
			}
		});

	}

	public void clickData(Employee mEmployee) {

		// The caller receives the chosen Employee under "data" with result code 10; Cancel and
		// back finish without setResult, which Android reports as RESULT_CANCELED.
		Intent intent = new Intent().putExtra("data", mEmployee);
		setResult(10, intent);
		hideSoftKeyboard(PreparedByDialog.this);
		finish();

	}

	public void initView() {
		okbutton = findViewById(R.id.SaveBtn);
		cancelbutton = findViewById(R.id.cancel);
		textTitle = findViewById(R.id.textTitle);

		txtDataNotFound = findViewById(R.id.txtDataNotFound);

		cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
		listView = findViewById(R.id.contactList);

		okbutton.setVisibility(View.GONE);

		if (whichScreen.equalsIgnoreCase("crew_sheet") || whichScreen.equalsIgnoreCase("subContracte")) {
			textTitle.setText(languageHelper.getStringFromString("Select Employee"));
		} else if (whichScreen.equalsIgnoreCase("workOrder")) {
			textTitle.setText(languageHelper.getStringFromString("Select Issued By Person"));
		} else if (whichScreen.equalsIgnoreCase("scheduleNotice") || whichScreen.equalsIgnoreCase("complianceNotice")) {
			textTitle.setText(languageHelper.getStringFromString("Select Contact"));
		} else {
			textTitle.setText(languageHelper.getStringFromString("Select Employee"));
		}

		cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
		okbutton.setText(languageHelper.getStringFromString("Done"));
		// The lambda reads editSearch only when clicked, so assigning that field two lines later
		// is fine.
		cancelBtn.setOnClickListener(v -> editSearch.setText(""));

		editSearch = (CustomEditText) findViewById(R.id.editSearch);

		cancelbutton.setOnClickListener((v) -> onBackPressed());

		editSearch.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Runs on each text change: non-blank text filters and shows the clear icon, blank
			// text restores the full list; INVISIBLE keeps the icon's space in the layout.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
					cancelBtn.setVisibility(View.VISIBLE);

					searchResult(editSearch.getText().toString().trim());
				} else {
					cancelBtn.setVisibility(View.INVISIBLE);
					employeeAdapter(employeeList);
				}
			}
		});
	}

	public void employeeAdapter(ArrayList<Employee> ary) {

		// A new adapter is built on every call; a null or empty list shows the not-found text
		// instead.
		if (ary != null && !ary.isEmpty()) {
			txtDataNotFound.setVisibility(View.GONE);

			listView.setVisibility(View.VISIBLE);
			customerAdapter = new EmployeeNotesDialogAdapter(PreparedByDialog.this, ary);
			listView.setAdapter(customerAdapter);
		} else {
			txtDataNotFound.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	public void searchResult(String pname) {
		// Case-insensitive substring match on first, last and display name, so "an" matches a
		// first name "Daniel"; employees whose user id checkIdIsEmpty flags never appear in
		// results.
		pname = pname.toLowerCase();

		pname = pname.trim();
		ArrayList<Employee> SEARCH_EMPLOYEE = new ArrayList<>();
		if (employeeList != null && !employeeList.isEmpty()) {

			for (int i = 0; i < employeeList.size(); i++) {
				Employee arr = employeeList.get(i);
				if (!checkIdIsEmpty(arr.getUser_id())) {

					String first_name = arr.getFirst_name().toLowerCase().trim();
					String last_name = arr.getLast_name().toLowerCase().trim();
					String displayName = arr.getDisplay_name().toLowerCase().trim();

					if (first_name.contains(pname) || last_name.contains(pname) || displayName.contains(pname))
						SEARCH_EMPLOYEE.add(arr);
				}
			}
		}
		employeeAdapter(SEARCH_EMPLOYEE);
	}

	@Override
	public void onBackPressed() {
		hideSoftKeyboard(PreparedByDialog.this);
		finish();
	}

}
