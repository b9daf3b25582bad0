/*
 * Lets the user pick several safety topics from a searchable list and passes the selection back
 * through the application's shared intent map, not through the result intent. The current
 * selection is copied from that map under "topic_names" into topicNameHashMap when the screen
 * opens, and Done writes the map back under the same key before returning result code 10. Topic
 * loading follows the same path as the single-choice dialog: use the static ConstantData cache if
 * it is filled, or else fetch it, store it and rerun setData. Search text filters titles by
 * case-insensitive substring and rebuilds the adapter.
 */
package com.torvenor.ui.popups.dialog_activity;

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
import com.torvenor.ui.adapter.SafetyMeetingMultiSelectAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.TopicNameData;
import com.torvenor.model.TopicNameResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicNameMultiSelectDialog extends BaseActivity {

	TextView textTitle;
	ListView listView;
	ImageView cancelBtn;

	boolean isApiCall;
	CustomEditText editSearch;
	TextView cancelbutton, okbutton, txtDataNotFound;
	SafetyMeetingMultiSelectAdapter customerAdapter;
	User loginUserData;
	private APIService mAPIService;
	/**
	 * Keeps insertion order. putAll copies entries into this separate map, so edits reach the
	 * shared intent map only when Done stores this object.
	 */
	public LinkedHashMap<String, TopicNameData> topicNameHashMap = new LinkedHashMap<>();
	ArrayList<TopicNameData> topicNameList = new ArrayList<>();
	String whichScreen = "";
	LanguageHelper languageHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_dialog);
		loginUserData = application.getLoginUser();
		mAPIService = ConstantData.getAPIService();
		languageHelper = new LanguageHelper(TopicNameMultiSelectDialog.this, getClass());
		Bundle bundle = getIntent().getExtras();
		try {
			whichScreen = bundle.getString("screen");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The stored value must be a LinkedHashMap of String to TopicNameData; the unchecked cast
		// fails at runtime for any other type.
		if (application.getIntentMap().containsKey("topic_names")) {
			topicNameHashMap.putAll((LinkedHashMap<String, TopicNameData>) application.getIntentMap().get("topic_names"));
		}

		initView();
		setData();

	}

	/**
	 * On a cache miss the callback fills the cache and calls this again, which then takes the
	 * cached branch. Each call sets a new scroll listener in place of the old one.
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

				// True when the last rows are on screen, e.g. 30 rows with 10 visible at
				// firstVisibleItem 20.
				if ((firstVisibleItem == totalItemCount - visibleItemCount) && !isApiCall) {
					isApiCall = true;
				}
			}
		});

	}

	public void initView() {
		okbutton = (TextView) findViewById(R.id.SaveBtn);
		cancelbutton = (TextView) findViewById(R.id.cancel);
		textTitle = (TextView) findViewById(R.id.textTitle);
		txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
		cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
		listView = (ListView) findViewById(R.id.contactList);
		// Unlike the single-choice dialog, Done is shown because a tap on a row does not end the
		// screen here.
		okbutton.setVisibility(View.VISIBLE);

		textTitle.setText(languageHelper.getStringFromString("Select Safety Topic"));
		cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
		okbutton.setText(languageHelper.getStringFromString("Done"));

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text leads onTextChanged to hide this button and restore the full
				// list.
				editSearch.setText("");
			}
		});
		editSearch = (CustomEditText) findViewById(R.id.editSearch);

		okbutton.setOnClickListener(v -> {
			// The caller receives only result code 10 and must read the selection from the intent
			// map.
			application.getIntentMap().put("topic_names", topicNameHashMap);
			setResult(10);
			hideSoftKeyboard(this);
			finish();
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
				// Whitespace-only input is treated as empty.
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
	 * Null or empty input shows the not-found text and hides the list; otherwise a new adapter
	 * replaces the old one.
	 */
	public void employeeAdapter(ArrayList<TopicNameData> tempList) {
		if (tempList != null && !tempList.isEmpty()) {

			customerAdapter = new SafetyMeetingMultiSelectAdapter(TopicNameMultiSelectDialog.this, tempList);

			listView.setAdapter(customerAdapter);

			txtDataNotFound.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			txtDataNotFound.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	public void searchResult(String text) {
		// Trimming here also covers callers that pass text with spaces at either end.
		String tempSearch = text.toLowerCase().trim();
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
				// A non-successful response leaves the cache and the list as they were.
				if (response.isSuccessful()) {

					// The cache is cleared first, so a response without a body leaves it null. In
					// that case, the not-found text is shown.
					ConstantData.topicNameList = null;

					if (response.body() != null) {
						ConstantData.topicNameList = response.body().getData();
					}
					if (ConstantData.topicNameList != null) {
						// The cache now holds data, so setData shows it directly.
						setData();
					} else {
						employeeAdapter(null);
					}
				}

			}

			@Override
			public void onFailure(Call<TopicNameResponce> call, Throwable t) {
				stopprogressdialog();
				// The cache is not changed on failure, so the next open requests it again.
				ConstantData.ErrorMessage(TopicNameMultiSelectDialog.this, t);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back and Cancel close without touching the intent map, so the earlier selection stays in
		// place.
		hideSoftKeyboard(this);

		finish();
	}

}
