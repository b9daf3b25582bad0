/*
 * Shows a searchable list of cost codes fetched from the server and hands the one the user taps
 * back to the screen that opened it. The incoming "whichScreen" extra drives every step: which
 * request flags are sent, whether an "Unassigned" row is added or the list is trimmed to top-level
 * codes, and where the choice is delivered. The fetched list is kept in CodeCostDataList and also
 * in the shared ConstantData.costCodeArrayList, and typed search text filters the kept list. A
 * pick is returned as an activity result, through the intent map, optionally as an EventBus event,
 * and for some screens as a field on a static activity reference.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.CostCodeDialogAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CostCodeResponse;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.time_card.NewCrewEmployeeTimeCard;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.ui.activity.work_order.AddItemWorkOrder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CostCodeDialog extends BaseActivity {
	
	CustomEditText editSearch;
	ImageView cancelBtn;
	TextView okbutton,cancelbutton,textTitle,txtDataNotFound;
	private APIService mAPIService;
	boolean flag = false;
	int searchIndex = 0;
	String whichScreen = "";
	String project_id = "";
	ListView listView;
	CostCodeDialogAdapter customerAdapter;
	/**
	 * Full list for the current screen; the search box filters it, and clearing the box shows it
	 * again.
	 */
	ArrayList<CodeCostData> CodeCostDataList = new ArrayList<>();
	ArrayList<CodeCostData> SEARCH_EMPLOYEE;
	/**
	 * Holds the pick when opened from "dashbord_timeCard", since that branch writes no other
	 * screen's field.
	 */
	public static CodeCostData codeCostData;
	User loginUserData;
	String has_parent_code = "";
	boolean isApiCall;
	LanguageHelper languageHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_dialog);
		
		try {
			loginUserData = application.getLoginUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Bundle e = getIntent().getExtras();
		try {
			whichScreen = e.getString("whichScreen");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			project_id = e.getString("project_id");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// These two screens request parent codes and drop any cached list, so a list fetched
		// without that flag is not reused.
		if (whichScreen.equalsIgnoreCase("items") || whichScreen.equalsIgnoreCase("estimentSeation")){
			has_parent_code = "1";
			
			ConstantData.costCodeArrayList = null;
		}
		// Must be created before initView, which reads its translated labels.
		languageHelper = new LanguageHelper(CostCodeDialog.this, getClass());
		initView();
		setData();
	}

	public void setData() {
		getCostCode();
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True once the last row is on screen, e.g. 20 rows with row 12 first and 8
				// visible gives 8 == 20 - 12.
				if (visibleItemCount == (totalItemCount - firstVisibleItem)) {
					if (!isApiCall) {
						isApiCall = true;
					}
				}
			}
		});
	}
	
	/**
	 * Delivers the tapped code to the caller and closes the dialog.
	 */
	public void clickData(CodeCostData code_cost_data) {
		try {
			if (whichScreen.equalsIgnoreCase("dashbord_timeCard")) {
				try {
					codeCostData = code_cost_data;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The cast to the caller's static context can fail if that screen is not the one
				// open; the outer catch absorbs it, so the result below is still delivered.
				if (whichScreen.equalsIgnoreCase("project_items")) {
					AddProjectEstimate addProjectEstimate = (AddProjectEstimate) AddProjectEstimate.finalcontext;
					addProjectEstimate.selectedCostCode = code_cost_data;
				} else if (whichScreen.equalsIgnoreCase("crewtimeCard")) {
					((NewCrewEmployeeTimeCard) NewCrewEmployeeTimeCard.finalContax).selectedCostCode = code_cost_data;
				} else if (whichScreen.equalsIgnoreCase("WorkOrderitem")) {
					((AddItemWorkOrder) AddItemWorkOrder.finalcontext).selectedCostCode= code_cost_data;
				} else if (whichScreen.equalsIgnoreCase("AddDtabaseItem")) {
					((AddNewItemDatabase) AddNewItemDatabase.finalcontext).selectedCostCode= code_cost_data;
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Delivery continues here whatever branch ran: intent map, result code 10 with extra
		// "data", and an EventBus event only when an "event" name was passed in.
		application.getIntentMap().put("cost_code_data", code_cost_data);
		setResult(10, new Intent().putExtra("data", code_cost_data));
		if(getIntent().hasExtra("event"))
			EventBus.getDefault().post(new DefaultEvent(getIntent().getStringExtra("event"), code_cost_data));
		hideSoftKeyboard(this);
		finish();
	}
	
	public void initView() {
		mAPIService = ConstantData.getAPIService();
		okbutton = findViewById(R.id.SaveBtn);
		cancelbutton = findViewById(R.id.cancel);
		textTitle = findViewById(R.id.textTitle);
		cancelBtn = findViewById(R.id.cancelBtn);
		listView = findViewById(R.id.contactList);
		txtDataNotFound = findViewById(R.id.txtDataNotFound);
		okbutton.setVisibility(View.GONE);
		txtDataNotFound.setVisibility(View.GONE);
		textTitle.setText(languageHelper.getStringFromString("Select Cost Code"));
		cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
		okbutton.setText(languageHelper.getStringFromString("Done"));
		
		// The lambda reads editSearch when clicked, so it is already assigned by then even though
		// it is set on the next line.
		cancelBtn.setOnClickListener(view -> editSearch.setText(""));
		editSearch = findViewById(R.id.editSearch);
		cancelbutton.setOnClickListener(view-> onBackPressed());
		editSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Blank or whitespace-only text restores the full list instead of matching every
				// entry.
				if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
					cancelBtn.setVisibility(View.VISIBLE);
					searchResult(editSearch.getText().toString().trim());
				} else {
					cancelBtn.setVisibility(View.INVISIBLE);
					employeeAdapter(CodeCostDataList);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
		});
	}

	/**
	 * Builds a new adapter on each call; a null or empty list hides the ListView and shows the
	 * not-found text.
	 */
	public void employeeAdapter(ArrayList<CodeCostData> cus_list) {
		customerAdapter = new CostCodeDialogAdapter(CostCodeDialog.this, cus_list);
		listView.setAdapter(customerAdapter);
		if (cus_list != null && !cus_list.isEmpty()) {
			listView.setVisibility(View.VISIBLE);
			txtDataNotFound.setVisibility(View.GONE);
		} else {
			txtDataNotFound.setVisibility(View.VISIBLE);
			listView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Case-insensitive substring match on name first, then code, so an entry matching both is
	 * added only once; entries that checkIdIsEmpty flags are skipped.
	 */
	public void searchResult(String search) {
		search = search.toLowerCase();
		ArrayList<CodeCostData> searchList = new ArrayList<CodeCostData>();
		if (CodeCostDataList != null) {
			for (int i = 0; i < CodeCostDataList.size(); i++) {
				CodeCostData customerData = CodeCostDataList.get(i);
				if (checkIdIsEmpty(customerData.getCode_id())) {
					continue;
				}
				String customerName = customerData.getCsi_name().trim();
				String custcode = customerData.getCsi_code().trim();
				if (customerName.toLowerCase().contains(search)) {
					searchList.add(customerData);
				} else if (custcode.toLowerCase().contains(search)) {
					searchList.add(customerData);
				}
			}
		}
		employeeAdapter(searchList);
	}
	
	/**
	 * Fetches codes for the current screen; the progress dialog is stopped in both callbacks.
	 */
	public void getCostCode() {
		startprogressdialog();
		if(project_id==null)
		{
			project_id="";
		}
		String project_based = "0";
		// Time-card screens ask for project-based codes, and the project filter is sent only when
		// the company has project-based or labor time-card cost codes turned on.
		if (whichScreen.equalsIgnoreCase("dashbord_timeCard") || whichScreen.equalsIgnoreCase("timeCard_modify")
				|| whichScreen.equalsIgnoreCase("timeCard_modify2") || whichScreen.equalsIgnoreCase("timeCard") || whichScreen.equalsIgnoreCase("timeCardEmp")
				|| whichScreen.equalsIgnoreCase("crewtimeCard") || whichScreen.equalsIgnoreCase("CrewSheet")) {
			project_based = "1";
			if (!application.getUserSetting().getHas_project_based_cost_codes().equalsIgnoreCase("1")
					&&!application.getUserSetting().getHas_labor_tc_cost_codes().equalsIgnoreCase("1") ) {
				project_id="";
			}
		}
		String is_bill="0";
		if (whichScreen.equalsIgnoreCase("bill")){
			is_bill="1";
			
		}
		try {
			mAPIService.get_cost_codes_no_moduleid("get_cost_codes", has_parent_code, application.getCompany_id(), application.getUser_id(), project_based,is_bill,
					project_id).enqueue(new Callback<CostCodeResponse>() {
				@Override
				public void onFailure(Call<CostCodeResponse> call, Throwable t) {
					stopprogressdialog();
					// Set to -1 only on network failure; a non-success response leaves it
					// unchanged.
					searchIndex = -1;
					ConstantData.ErrorMessage(CostCodeDialog.this, t);
				}
				@Override
				public void onResponse(Call<CostCodeResponse> call, Response<CostCodeResponse> response) {
					isApiCall=false;
					stopprogressdialog();
					if (response.isSuccessful() && response.body() != null) {
						// Any success flag other than "1" leaves the list and views as they were.
						if (response.body().getSuccess().equalsIgnoreCase("1")) {
							CodeCostDataList.clear();
							// The fetched list is shared through ConstantData so other code can
							// read the latest result.
							ConstantData.costCodeArrayList = response.body().getData();
							if (!response.body().getData().isEmpty()) {
								// Screens outside this exclusion list get special handling; those
								// in it fall to the else branch, which prepends "Unassigned"
								// (except for "timeCardEmp") and appends all data.
								if (!whichScreen.equalsIgnoreCase("dashbord_timeCard")
										&& !whichScreen.equalsIgnoreCase("timeCard_modify") && !whichScreen.equalsIgnoreCase("timeCard_modify2") && !whichScreen.equalsIgnoreCase("timeCard")
										&& !whichScreen.equalsIgnoreCase("timeCardEmp") && !whichScreen.equalsIgnoreCase("additemSubcontracter") && !whichScreen.equalsIgnoreCase("itemsServiceTicket")
										&& !whichScreen.equalsIgnoreCase("invoiceitems") && !whichScreen.equalsIgnoreCase("purcheshOrder") && !whichScreen.equalsIgnoreCase("items")
										&& !whichScreen.equalsIgnoreCase("expense")	&& !whichScreen.equalsIgnoreCase("WorkOrderitem") && !whichScreen.equalsIgnoreCase("AddDtabaseItem")
										&& !whichScreen.equalsIgnoreCase("changeOrderItems")&& !whichScreen.equalsIgnoreCase("costItemDatabase")
										 && !whichScreen.equalsIgnoreCase("CrewSheet")) {
									if (whichScreen.equalsIgnoreCase("crewtimeCard")) {
										CodeCostData data1 = new CodeCostData();
										data1.setCsi_name("Unassigned");
										data1.setCode_id("0");
										CodeCostDataList.add(data1);
										for (int i = 0; i < ConstantData.costCodeArrayList.size(); i++) {
											CodeCostData codeCostData = ConstantData.costCodeArrayList.get(i);
											CodeCostDataList.add(codeCostData);
										}
									} else if (whichScreen.equalsIgnoreCase("estimentSeation")){
										
										for (int i = 0; i < ConstantData.costCodeArrayList.size(); i++) {
											CodeCostData codeCostData = ConstantData.costCodeArrayList.get(i);
											// Keeps only top-level codes, those whose parent id is
											// "0" or empty.
											if (codeCostData.getParent_id().equalsIgnoreCase("0") || codeCostData.getParent_id().equalsIgnoreCase("")){
												CodeCostDataList.add(codeCostData);
											}
										}
									}else {
										// Assigns the same list object as the shared ConstantData
										// list, so a later clear() on CodeCostDataList also
										// empties the shared list.
										CodeCostDataList = ConstantData.costCodeArrayList;
									}
								} else {
									if (!whichScreen.equalsIgnoreCase("timeCardEmp")) {
										CodeCostData data1 = new CodeCostData();
										data1.setCsi_name("Unassigned");
										data1.setCode_id("0");
										CodeCostDataList.add(data1);
									}
									CodeCostDataList.addAll(response.body().getData());
								}
								// Makes sure the caller's current code stays selectable even if
								// the server no longer returns it. The check uses
								// CodeCostData.equals; a missing entry is added and marked
								// is_deleted "1". The "cost_code_name" extra goes to the code
								// field and "cost_code" to the name.
								if (getIntent().hasExtra("cost_code_id")) {
									CodeCostData data11 = new CodeCostData();
									data11.setCode_id(getIntent().getStringExtra("cost_code_id"));
									data11.setCsi_code(getIntent().getStringExtra("cost_code_name"));
									data11.setCsi_name(getIntent().getStringExtra("cost_code"));
									if (!CodeCostDataList.contains(data11)) {
										data11.setIs_deleted("1");
										CodeCostDataList.add(data11);
									}
								}
							}
							// Also runs for an empty success response, which shows the not-found
							// text.
							employeeAdapter(CodeCostDataList);
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		// Closes without setResult, so the caller receives the default cancelled result and none
		// of the delivery paths in clickData run.
		hideSoftKeyboard(this);
		finish();
	}
}
