/*
 * Shows a searchable list of safety topic titles and hands the one the user picks back to the
 * activity that opened it. Topics come from the static ConstantData.topicNameList cache when it is
 * filled; otherwise getListSearch fetches them, stores them in that cache and calls setData again,
 * so later opens skip the request. Each change to the search text either filters the full list or
 * restores it, and employeeAdapter rebuilds the list view from the result. clickData returns the
 * chosen topic with result code 10 and closes the screen.
 */
package com.torvenor.ui.popups.dialog_activity;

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
import com.torvenor.ui.adapter.TopicNameDialogAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.TopicNameData;
import com.torvenor.model.TopicNameResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicNameDialog extends BaseActivity {

	TextView textTitle;
	ListView listView;
	ImageView cancelBtn;
	ArrayList<Employee> SEARCH_EMPLOYEE;
	int searchIndex = 0;
	boolean isApiCall;
	CustomEditText editSearch;
	TextView cancelbutton, okbutton, txtDataNotFound;
	TopicNameDialogAdapter customerAdapter;
	User loginUserData;
	private APIService mAPIService;
	ArrayList<TopicNameData> topicNameList = new ArrayList<>();
	String whichScreen = "";
	LanguageHelper languageHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_dialog);
		loginUserData = application.getLoginUser();
		mAPIService = ConstantData.getAPIService();

		// getExtras returns null when the intent carries no extras; the catch then absorbs the
		// NullPointerException and whichScreen stays "".
		Bundle bundle = getIntent().getExtras();
		try {
			whichScreen = bundle.getString("screen");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// languageHelper must exist before initView, which reads it for the labels, and initView
		// must run before setData, which uses listView.
		languageHelper = new LanguageHelper(TopicNameDialog.this, getClass());
		initView();
		setData();

	}

	/**
	 * On a cache miss the network callback fills the cache and calls this again, so the second
	 * pass takes the cached branch. Each call attaches a fresh scroll listener that replaces the
	 * previous one.
	 */
	public void setData() {
		if (ConstantData.topicNameList != null) {
			topicNameList = ConstantData.topicNameList;
			employeeAdapter(topicNameList);
		} else {
			getListSearch();
		}

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// True once the list sits at its end: with 20 rows and 8 visible, firstVisibleItem
				// reaches 12.
				if ((firstVisibleItem == totalItemCount - visibleItemCount) && !isApiCall) {
					isApiCall = true;
				}
			}
		});

	}

	public void clickData(TopicNameData data) {
		// The caller gets the topic under the "data" extra; the keyboard is hidden before finish
		// so it does not stay over the caller.
		setResult(10, new Intent().putExtra("data", data));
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

		textTitle.setText(languageHelper.getStringFromString("Select Topic Name"));
		cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
		okbutton.setText(languageHelper.getStringFromString("Done"));

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty string, which hides this
				// button and shows the full list again.
				editSearch.setText("");
			}
		});
		// editSearch is assigned after the clear listener above, which is fine because that
		// listener only reads it when clicked.
		editSearch = (CustomEditText) findViewById(R.id.editSearch);

		okbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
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
				// Trimming makes whitespace-only input count as empty.
				if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
					cancelBtn.setVisibility(View.VISIBLE);

					searchResult(editSearch.getText().toString().trim());
				} else {
					cancelBtn.setVisibility(View.INVISIBLE);

					employeeAdapter(topicNameList);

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
	 * A new adapter is built on every call; a null or empty list hides the list view and shows the
	 * not-found text instead.
	 */
	public void employeeAdapter(ArrayList<TopicNameData> tempList) {
		if (tempList != null && !tempList.isEmpty()) {

			customerAdapter = new TopicNameDialogAdapter(TopicNameDialog.this, tempList);

			listView.setAdapter(customerAdapter);

			txtDataNotFound.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			txtDataNotFound.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	public void searchResult(String text) {
		// The query is lower-cased and compared with each trimmed, lower-cased title, so "fire"
		// matches "Fire Safety"; matches keep the full list's order.
		String tempSearch = text.toLowerCase();
		ArrayList<TopicNameData> tempList = new ArrayList<>();

		if (topicNameList != null) {
			for (int i = 0; i < topicNameList.size(); i++) {
				TopicNameData customer = topicNameList.get(i);
				String notes = customer.getTitle();

				if (notes.trim().toLowerCase().contains(tempSearch)) {
					tempList.add(customer);
				}

			}
		}

		employeeAdapter(tempList);
	}

	public void getListSearch() {

		startprogressdialog();

		mAPIService.get_safety_topics("get_safety_topics", application.getCompany_id(), application.getUser_id(), "1").enqueue(new Callback<TopicNameResponce>() {
			@Override
			public void onResponse(Call<TopicNameResponce> call, Response<TopicNameResponce> response) {


				isApiCall = false;
				stopprogressdialog();
				// When the body or its data is null, the cache stays null and the list is left as
				// it was.
				if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {

					ConstantData.topicNameList = response.body().getData();
					setData();
				}

			}

			@Override
			public void onFailure(Call<TopicNameResponce> call, Throwable t) {
				stopprogressdialog();
				// On failure the cache is untouched, so the next open tries the request again.
				ConstantData.ErrorMessage(TopicNameDialog.this, t);
			}
		});
	}

	@Override
	public void onBackPressed() {
		hideSoftKeyboard();

		finish();
	}

	/**
	 * Acts only when some view has focus; any exception is printed, never thrown.
	 */
	public void hideSoftKeyboard() {
		try {
			if (getCurrentFocus() != null) {
				InputMethodManager inputMethodManager = null;
				try {
					inputMethodManager = (InputMethodManager) getSystemService(
							INPUT_METHOD_SERVICE);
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
