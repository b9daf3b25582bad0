/*
 * A list screen, run as an activity, for picking file extensions with multi-select, search and
 * select-all. It reuses the extension list cached in ConstantData.extentionList, or loads it from
 * the API and caches it when that list is null or empty. The current selection is a LinkedHashMap
 * read from the application intent map under "ex_data" and written back there when Done is
 * pressed, with result code 10. Search text filters the shown list by case-insensitive substring
 * and hides select-all while a filter is active. Select-all always works on the full list.
 */
package com.torvenor.ui.activity.files_photos;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.StatusMultiSelectFileExtentionAdapter;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.FileExtentionResponce;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileExtensionsMultiSelectDialog extends BaseActivity {

	ListView listView;
	TextView okbutton, cancelbutton, textTitle;
	/**
	 * After setData this refers to the same list object as the ConstantData cache, not a copy.
	 */
	public ArrayList<String> extestions = new ArrayList<>();
	ProgressBar SearchProgerss;

	RelativeLayout relativeLayout;

	ImageView cancelBtn;
	/**
	 * Recreated every time employeeAdapter shows a non-empty list, so it always reflects the most
	 * recently shown (possibly filtered) list.
	 */
	StatusMultiSelectFileExtentionAdapter tatusAdapter;
	private TextView txtDataNotFound;

	CustomEditText editSearch;
	CheckBox cb_select_all;
	LanguageHelper languageHelper;

	/**
	 * Selected extensions, with each extension used as both key and value. LinkedHashMap keeps
	 * them in the order they were selected.
	 */
	public LinkedHashMap<String, String> extentionTypeHashMap = new LinkedHashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_dialog);

		languageHelper = new LanguageHelper(this, getClass());

		initView();

		// Only an empty or missing cache triggers a network call. Otherwise the cached list is
		// shown at once.
		if (ConstantData.extentionList == null || ConstantData.extentionList.isEmpty()) {
			getExtensionList();
		} else {
			setData();
		}
	}

	/*
	 * set the cached extension list and the previously selected extensions
	 */

	public void setData() {
		extestions = ConstantData.extentionList;
		if (extestions.size() != 0) {
			cb_select_all.setVisibility(View.VISIBLE);
		}
		extentionTypeHashMap = new LinkedHashMap<>();
		// Requires the caller to have placed a LinkedHashMap under "ex_data" before starting this
		// screen. It is copied into a new map, so edits stay local until Done writes them back.
		LinkedHashMap<String, String> extentionTypeHashMaptemp = (LinkedHashMap<String, String>) application
				.getIntentMap().get("ex_data");
		extentionTypeHashMap.putAll(extentionTypeHashMaptemp);
		employeeAdapter(extestions);
		// Runs after the adapter is built so the select-all state reflects the restored selection.
		setSelectedAllButton();
	}

	public void initView() {
		relativeLayout = findViewById(R.id.relativeLayout);
		SearchProgerss = findViewById(R.id.SearchProgerss);
		okbutton = findViewById(R.id.SaveBtn);
		cancelbutton = findViewById(R.id.cancel);
		textTitle = findViewById(R.id.textTitle);
		cancelBtn = findViewById(R.id.cancelBtn);
		listView = findViewById(R.id.contactList);
		cb_select_all = findViewById(R.id.cb_select_all);
		txtDataNotFound = findViewById(R.id.txtDataNotFound);
		txtDataNotFound.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		relativeLayout.setVisibility(View.GONE);
		okbutton.setVisibility(View.VISIBLE);
		textTitle.setText(languageHelper.getStringFromString("Select Extension"));
		cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
		okbutton.setText(languageHelper.getStringFromString("Done"));

		// Clearing the text fires the watcher below, which restores the full list and shows
		// select-all again.
		cancelBtn.setOnClickListener(v -> editSearch.setText(""));

		editSearch = findViewById(R.id.editSearch);
		// Returns the edited selection through the shared intent map, not through an Intent extra.
		// The caller reads it back under the same key when it sees result code 10.
		okbutton.setOnClickListener(v -> {
			application.getIntentMap().put("ex_data", extentionTypeHashMap);
			setResult(10);
			hideSoftKeyboard(FileExtensionsMultiSelectDialog.this);
			finish();
		});

		cancelbutton.setOnClickListener(v -> onBackPressed());

		editSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Whitespace-only input counts as empty, so it shows the full list rather than a
				// filtered one.
				if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
					cancelBtn.setVisibility(View.VISIBLE);
					searchResult(editSearch.getText().toString().trim());
					cb_select_all.setVisibility(View.GONE);
				} else {
					cancelBtn.setVisibility(View.GONE);
					employeeAdapter(extestions);
					cb_select_all.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Acts on the full list even if a search were active. Checking puts every extension into
		// the map, unchecking empties it, and the adapter is then refreshed with the full list.
		cb_select_all.setOnClickListener(v -> {
			if (cb_select_all.isChecked()) {
				extentionTypeHashMap.clear();
				for (int i = 0; i < extestions.size(); i++) {
					extentionTypeHashMap.put(extestions.get(i), extestions.get(i));
				}
			} else {
				extentionTypeHashMap.clear();
			}
			tatusAdapter.refresAdapter(extestions);
		});
	}

	/*
	 * set adapter on extension list
	 */
	public void employeeAdapter(ArrayList<String> extentionsList) {

		// A null or empty list, such as a search with no matches, shows the not-found text and
		// leaves the previous adapter in place.
		if (extentionsList == null || extentionsList.isEmpty()) {
			txtDataNotFound.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			txtDataNotFound.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			tatusAdapter = new StatusMultiSelectFileExtentionAdapter(FileExtensionsMultiSelectDialog.this, extentionsList,
							(v, position) -> {
								// The value set here is immediately replaced by
								// setSelectedAllButton, so the final check state always follows
								// the size comparison.
								cb_select_all.setChecked(!tatusAdapter.isCheckAll());
								setSelectedAllButton();
							});
			listView.setAdapter(tatusAdapter);
		}
		// Called on every list update, including updates where no progress indicator was started.
		stopprogressdialog();
	}

	public void searchResult(String seqTerm) {

		// Both sides are lowercased, so "PDF" matches the term "pd", and list order is kept in the
		// result.
		seqTerm = seqTerm.toLowerCase();
		final ArrayList<String> employeeCustomerArrayList1 = new ArrayList<>();
		if (extestions != null) {
			for (int i = 0; i < extestions.size(); i++) {
				final String text = extestions.get(i).toLowerCase();
				if (text.contains(seqTerm)) {
					employeeCustomerArrayList1.add(extestions.get(i));
				}
			}
		}
		employeeAdapter(employeeCustomerArrayList1);

	}

	public void setSelectedAllButton() {
		// Compares counts only. For example, 4 cached extensions and 4 selected entries marks
		// select-all as checked, and 3 of 4 leaves it unchecked.
		if (extestions.size() == extentionTypeHashMap.size()) {
			cb_select_all.setChecked(true);
		} else {
			cb_select_all.setChecked(false);
		}
	}

	@Override
	public void onBackPressed() {
		hideSoftKeyboard(FileExtensionsMultiSelectDialog.this);
		finish();
	}

	/**
	 * Asks the API for the company's file extension list, using the company and user ids. Only a
	 * successful body whose success flag is "1" fills the cache and shows the data. Any other
	 * response just stops the progress indicator.
	 */
	public void getExtensionList() {
		try {
			startprogressdialog();
			Call<FileExtentionResponce> call = mAPIService.get_Extention("get_company_files_extension_list",
					application.getCompany_id(), application.getUser_id());
			call.enqueue(new Callback<FileExtentionResponce>() {
				@Override
				public void onResponse(Call<FileExtentionResponce> call,
						Response<FileExtentionResponce> response) {
					stopprogressdialog();
					if (response.isSuccessful() && response.body() != null) {
						FileExtentionResponce customerlst = response.body();

						if (customerlst.getSuccess().equalsIgnoreCase("1")) {
							ConstantData.extentionList = customerlst.getData();
							setData();
						}
					}
				}

				@Override
				public void onFailure(Call<FileExtentionResponce> call, Throwable t) {
					stopprogressdialog();
					// A network or conversion failure is reported through the shared error helper,
					// and the list stays empty.
					ConstantData.ErrorMessage(FileExtensionsMultiSelectDialog.this, t);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
