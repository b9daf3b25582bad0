/*
 * Shows a searchable list of safety meeting topics, loaded from the server into the shared
 * ConstantData.topicNameList cache and filtered locally as the user types. Each keystroke
 * schedules a one-second debounced filter through searchCall, and the filter hands its matches to
 * setAdapter, which creates the adapter once and refreshes it afterwards. getTopicDetails, given a
 * row's ViewHolder, fetches one topic, stores it as selectedTopicData and lets selectFilter swap
 * the add button for the OK button. OK opens a dialog offering group, individual or scheduled
 * meeting screens, gated by module write permissions and by the module_setting JSON extra, while
 * isBaseOpen keeps a second screen or dialog from opening.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceData;
import com.torvenor.model.TopicDetails;
import com.torvenor.model.TopicNameData;
import com.torvenor.model.TopicNameResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.ViewSafetyMettingTopicsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskRunner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Permissions come from the application's module table; creating a meeting needs safety_meetings
 * writable plus at least one of the group or individual modules.
 */
public class ViewSafetyTopics extends TimerBaseActivity {
	RecyclerView listview_group;
	ProgressBar SearchProgerss;
	CustomEditText editSearch;
	ImageView cancelBtn, filterBtn;
	TextView okbutton, cancelbutton, txtDataNotFound, expireText;
	ViewSafetyMettingTopicsAdapter adapterGroup;
	public FloatingActionButton arcMenuAndroid;
	Modules menuModule, menuModuleGroup, menuModuleIndividual, menuModuleFuture;
	public TopicNameData selectedTopicData;

	public HashMap<String, Employee> seletedHashMap = new HashMap<String, Employee>();
	public HashMap<String, ServiceData> serviceHashMap = new HashMap<String, ServiceData>();

	ArrayList<String> LanguageArray = new ArrayList<>();
	ArrayList<String> statusArray = new ArrayList<>();

	/**
	 * Bound to the main looper so the debounced search is posted and cancelled on the UI thread;
	 * onDestroy removes any pending post.
	 */
	Handler searchCall = new Handler(Looper.getMainLooper());

	LanguageHelper languageHelper;

	private APIService mAPIService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_safety_topic);
		languageHelper = new LanguageHelper(this, this.getClass());
		mAPIService = ConstantData.getAPIService(this);
		// These four lookups must run before initView and the permission checks, since both read
		// these fields.
		menuModule = application.getModule("safety_meetings");
		menuModuleGroup = application.getModule("safety_meetings_group");
		menuModuleIndividual = application.getModule("safety_meetings_individual");
		menuModuleFuture = application.getModule("scheduled_future_meeting");
		initView();

		// A null module or null can_write throws here and is only logged, so the add button keeps
		// its layout default visibility.
		try {

			// The add button shows only when safety_meetings has can_write "1" and group or
			// individual also has "1"; e.g. group "0" with individual "1" still shows it.
			if (menuModule.getCan_write().equalsIgnoreCase("1")) {
				if (menuModuleGroup.getCan_write().equalsIgnoreCase("1")
						|| menuModuleIndividual.getCan_write().equalsIgnoreCase("1")) {
					arcMenuAndroid.setVisibility(View.VISIBLE);
				} else {
					arcMenuAndroid.setVisibility(View.GONE);
				}

			} else {
				arcMenuAndroid.setVisibility(View.GONE);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		expireText.setVisibility(View.GONE);

	}

	// Debounced search task, posted from searchResult()
	Runnable serachApiCall = this::search;

	/**
	 * Switches between the add button and the OK button: with no topic selected only the add
	 * button shows, and once one is selected OK replaces it. It runs whenever can_write is
	 * non-null and not empty per checkIdIsEmpty, so unlike onCreate it does not require the value
	 * "1".
	 */
	public void selectFilter() {

		try {

			if (menuModule.getCan_write() != null && !BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
				if (selectedTopicData == null) {
					okbutton.setVisibility(View.GONE);
					arcMenuAndroid.setVisibility(View.VISIBLE);
				} else {
					okbutton.setVisibility(View.VISIBLE);
					arcMenuAndroid.setVisibility(View.GONE);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void initView() {

		statusArray.add("All");
		statusArray.add("Active");
		statusArray.add("Archived");

		LanguageArray.add("Select Language");
		LanguageArray.add("English + Spanish");
		LanguageArray.add("English");
		LanguageArray.add("Spanish");

		arcMenuAndroid = findViewById(R.id.btn_arc_add_view_safety_topic);
		ConstantData.convertDpToPixel(190.0F, this);
		okbutton = findViewById(R.id.SaveBtn);

		cancelbutton = findViewById(R.id.cancel);
		txtDataNotFound = findViewById(R.id.txtDataNotFound);
		editSearch = findViewById(R.id.editSearch);
		listview_group = findViewById(R.id.listview_group);
		filterBtn = findViewById(R.id.filterBtn);
		expireText = findViewById(R.id.expireText);

		cancelbutton.setText(languageHelper.getStringFromString("Back"));

		arcMenuAndroid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				openNew();
			}
		});

		// isBaseOpen stays true while the dialog is up; each denial path resets it so the button
		// can be tapped again.
		okbutton.setOnClickListener(v -> {
			if (!isBaseOpen) {
				isBaseOpen = true;
				application.setModelType(null);
				if (menuModule.getCan_write().equalsIgnoreCase("1")) {
					if (menuModuleGroup.getCan_write().equalsIgnoreCase("1")
							|| menuModuleIndividual.getCan_write().equalsIgnoreCase("1")) {
						buttons_Dialog(ViewSafetyTopics.this);
					} else {
						isBaseOpen = false;
						ContractorApplication.showToast(ViewSafetyTopics.this,
								"You don't have access to create Safety Meeting", false);
					}
				} else {
					isBaseOpen = false;
					ContractorApplication.showToast(ViewSafetyTopics.this,
							"You don't have access to create Safety Meeting", false);
				}
			}
		});

		cancelbutton.setOnClickListener(v -> onBackPressed());

		// The cached list is reused across visits; a fetch happens here only when nothing has been
		// cached yet.
		if (ConstantData.topicNameList == null) {
			getListSearch();
		} else {
			setAdapter(ConstantData.topicNameList);
		}

		cancelBtn = findViewById(R.id.cancelBtn);
		SearchProgerss = findViewById(R.id.SearchProgerss);

		editSearch = findViewById(R.id.editSearch);
		editSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Non-blank text schedules the debounced filter; blank text restores the full
				// cached list, refetching when the cache is null or empty. Either way the
				// selection is dropped, so any edit to the search hides the OK button again.
				if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
					cancelBtn.setVisibility(View.VISIBLE);
					searchResult();
				} else {
					cancelBtn.setVisibility(View.GONE);
					if (ConstantData.topicNameList == null || ConstantData.topicNameList.isEmpty()) {
						getListSearch();
					} else {
						setAdapter(ConstantData.topicNameList);
					}
				}
				selectedTopicData = null;
				selectFilter();

			}
		});

		// Clearing the field fires afterTextChanged, which restores the full list.
		cancelBtn.setOnClickListener(v -> editSearch.setText(""));

		editSearch.setOnEditorActionListener((v, actionId, event) -> {
			// Done only hides the keyboard and marks the action handled; filtering still comes
			// from the text watcher.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				hideSoftKeyboard(ViewSafetyTopics.this);

				return true;
			}
			return false;
		});

	}

	/**
	 * Builds a full-width chooser. Each option shows only when its module has can_write "1" and
	 * the module_setting extra holds the matching key set to "1"; a missing or unparsable extra
	 * leaves an empty JSONObject, which hides all three.
	 */
	public void buttons_Dialog(final Context context) {
		try {
			final Dialog dialog = new Dialog(context);
			dialog.setCancelable(true);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.dialog_change_order);

			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				int width = wm.getDefaultDisplay().getWidth();
				Window window = dialog.getWindow();
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				layoutParams.copyFrom(window.getAttributes());
				layoutParams.width = width;
				window.setAttributes(layoutParams);
			}

			JSONObject alertObject = new JSONObject();
			try {
				String module_setting = getIntent().getStringExtra("module_setting");
				alertObject = new JSONObject(module_setting);

			} catch (Exception e) {
				e.printStackTrace();
			}

			final TextView btnCOR = dialog.findViewById(R.id.btnCOR);
			final TextView btnCO = dialog.findViewById(R.id.btnCO);
			final TextView btn3 = dialog.findViewById(R.id.btn3);
			final LinearLayout llOpt3 = dialog.findViewById(R.id.llOpt3);
			llOpt3.setVisibility(View.VISIBLE);

			Modules menuModule = application.getModule("safety_meetings");
			btnCO.setText(languageHelper.getStringFromString("Group") + " " + menuModule.getModule_name());
			btnCOR.setText(
					languageHelper.getStringFromString("Individual (Self)") + " " + menuModule.getModule_name());

			btn3.setText(languageHelper.getStringFromString("Schedule Future Meeting"));
			if (menuModuleGroup.getCan_write().equalsIgnoreCase("1")) {
				if (alertObject.has("group_safety_meeting") && alertObject.getString("group_safety_meeting").equals("1")) {
					btnCO.setVisibility(View.VISIBLE);
				} else {
					btnCO.setVisibility(View.GONE);
				}
			} else {
				btnCO.setVisibility(View.GONE);
			}

			if (menuModuleIndividual.getCan_write().equalsIgnoreCase("1")) {
				if (alertObject.has("individual_safety_meeting")
						&& alertObject.getString("individual_safety_meeting").equals("1")) {
					btnCOR.setVisibility(View.VISIBLE);
				} else {
					btnCOR.setVisibility(View.GONE);
				}
			} else {
				btnCOR.setVisibility(View.GONE);
			}

			if (menuModuleFuture.getCan_write().equalsIgnoreCase("1")) {
				if (alertObject.has("scheduled_safety_meeting")
						&& alertObject.getString("scheduled_safety_meeting").equals("1")) {
					llOpt3.setVisibility(View.VISIBLE);
				} else {
					llOpt3.setVisibility(View.GONE);
				}
			} else {
				llOpt3.setVisibility(View.GONE);
			}

			// All three options pass selectedTopicData through the application object rather than
			// the intent and use request code 1010, so onActivityResult can close this list when
			// the meeting screen returns.
			btnCO.setOnClickListener(v -> {
				application.setModelType(null);
				application.setSelectedTopicData(selectedTopicData);
				Intent i = new Intent(ViewSafetyTopics.this, EditSafetyMeetingActivity.class);
				i.putExtra("title", languageHelper.getStringFromString("Group") + " " + menuModule.getModule_name());
				i.putExtra("topic_data", true);
				startActivityForResult(i, 1010);
				dialog.dismiss();

			});

			// Same as the group option except for the isIndividual extra and title.
			btnCOR.setOnClickListener(v -> {
				application.setModelType(null);
				application.setSelectedTopicData(selectedTopicData);
				Intent i = new Intent(ViewSafetyTopics.this, EditSafetyMeetingActivity.class);
				i.putExtra("isIndividual", true);
				i.putExtra("title", languageHelper.getStringFromString("Individual ") + " " + menuModule.getModule_name());
				i.putExtra("topic_data", true);
				startActivityForResult(i, 1010);
				dialog.dismiss();

			});

			btn3.setOnClickListener(v -> {
				application.setModelType(null);
				application.setSelectedTopicData(selectedTopicData);
				Intent i = new Intent(ViewSafetyTopics.this, FutureSafetyMeetingActivity.class);
				i.putExtra("title", languageHelper.getStringFromString("Schedule Future Meeting"));
				i.putExtra("topic_data", true);
				startActivityForResult(i, 1010);
				dialog.dismiss();

			});

			// Both cancel and dismiss reset isBaseOpen, and each option dismisses explicitly, so
			// the flag clears however the dialog closes.
			dialog.setOnCancelListener(dialog1 -> isBaseOpen = false);
			dialog.setOnDismissListener(dialog12 -> isBaseOpen = false);
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Request code 71 pairs with onActivityResult, which refetches topics when the add screen
	 * returns result code 10.
	 */
	private void openNew() {
		if (isBaseOpen)
			return;
		isBaseOpen = true;
		Intent intent = new Intent(ViewSafetyTopics.this, AddSafetyTopicsActivity.class);
		startActivityForResult(intent, 71);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 10 refetches; any other result leaves the cached list as it is.
		if (requestCode == 71 && resultCode == 10) {
			getListSearch();
		}

		// Any result but RESULT_CANCELED from a meeting screen closes this list too.
		if (requestCode == 1010 && resultCode != RESULT_CANCELED) {
			finish();
		}
	}

	public void setAdapter(ArrayList<TopicNameData> data) {

		// The adapter is created once with the first list, and later calls hand the new list to
		// refresAdapter. An empty list, e.g. a search with no match, swaps the RecyclerView for
		// the not-found message.
		if (adapterGroup == null) {
			adapterGroup = new ViewSafetyMettingTopicsAdapter(ViewSafetyTopics.this, data);
			listview_group.setLayoutManager(new LinearLayoutManager(this));
			listview_group.setAdapter(adapterGroup);
		} else {
			adapterGroup.refresAdapter(data);
		}

		if (data.isEmpty()) {
			txtDataNotFound.setVisibility(View.VISIBLE);
			listview_group.setVisibility(View.GONE);
		} else {
			txtDataNotFound.setVisibility(View.GONE);
			listview_group.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Replaces the shared cache with the server list, then reapplies any search text through the
	 * debounced filter instead of showing the full list. An unsuccessful or empty-body response
	 * only stops the progress dialog.
	 */
	public void getListSearch() {

		startprogressdialog();

		mAPIService.get_safety_topics("get_safety_topics", application.getCompany_id(),
				application.getUser_id(), "1").enqueue(new Callback<TopicNameResponce>() {
			@Override
			public void onResponse(Call<TopicNameResponce> call, Response<TopicNameResponce> response) {
				stopprogressdialog();
				if (response.isSuccessful()) {
					if (response.body() != null) {

						ConstantData.topicNameList = response.body().getData();

						if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
							searchResult();
						} else {
							setAdapter(ConstantData.topicNameList);
						}

					}
				}
			}

			@Override
			public void onFailure(Call<TopicNameResponce> call, Throwable t) {
				stopprogressdialog();
				ConstantData.ErrorMessage(ViewSafetyTopics.this, t);
			}
		});

	}

	/**
	 * Only a response whose success is "1" changes anything: the row is expanded in place and its
	 * checkbox hidden, and the fetched topic becomes selectedTopicData.
	 */
	public void getTopicDetails(String topic_id, final int postiotn, final ViewSafetyMettingTopicsAdapter.ViewHolder holder) {
		startprogressdialog();

		mAPIService.get_safety_topic_detail("get_safety_topic_detail", application.getCompany_id(),
				application.getUser_id(), topic_id).enqueue(new Callback<TopicDetails>() {
			@Override
			public void onResponse(Call<TopicDetails> call, Response<TopicDetails> response) {
				stopprogressdialog();
				if (response.isSuccessful()) {
					if (response.body() != null) {

						if (response.body().getSuccess().equalsIgnoreCase("1")) {
							holder.checkbox.setChecked(true);
							holder.description.setVisibility(View.VISIBLE);
							holder.indicatArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bullet_down));
							holder.checkbox.setVisibility(View.GONE);
							selectedTopicData = response.body().getData();
							selectedTopicData.setExpanded(true);
							// Posting to the view's queue sets the HTML after the visibility
							// change above has been handled.
							holder.description.post(() -> holder.description.setHTML(response.body().getData().getNote()));

							// Writing the expanded topic back at its position lets the adapter
							// keep the row open when it rebinds.
							if (adapterGroup != null) {
								adapterGroup.setData(postiotn, selectedTopicData);
							}

							// With selectedTopicData now set, this shows the OK button in place of
							// the add button.
							selectFilter();

						}
					}
				}
			}

			@Override
			public void onFailure(Call<TopicDetails> call, Throwable t) {
				stopprogressdialog();
				ConstantData.ErrorMessage(ViewSafetyTopics.this, t);
			}
		});

	}

	/**
	 * Each call cancels the pending search and reschedules it 1000 ms out, so typing "fire"
	 * quickly runs one filter about a second after the last key.
	 */
	public void searchResult() {
		searchCall.removeCallbacks(serachApiCall);
		searchCall.postDelayed(serachApiCall, 1000);
	}

	/**
	 * TaskRunner drives onPreExecute, call and onPostExecute in turn; call does the filtering and
	 * its result reaches setAdapter only if it is an ArrayList.
	 */
	private void search() {
		new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
			@Override
			public void onPostExecute(Object result) {

				try {
					// A null result from a failed filter fails this check, leaving the list as it
					// was.
					if (result instanceof ArrayList) {
						setAdapter((ArrayList<TopicNameData>) result);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Hiding the spinner through a post runs it after the adapter update above.
				listview_group.post(() -> SearchProgerss.setVisibility(View.GONE));

			}

			@Override
			public void onPreExecute() {
				SearchProgerss.setVisibility(View.VISIBLE);
			}

			@Override
			public Object call() {

				try {
					// The text is read when the task runs, not when it was scheduled, so the
					// filter always uses the latest input.
					String searchString = Objects.requireNonNull(editSearch.getText()).toString().trim()
							.toLowerCase();

					ArrayList<TopicNameData> selectList = new ArrayList<>();

					// A null cache yields an empty list, which shows the not-found message.
					if (ConstantData.topicNameList != null) {
						for (int i = 0; i < ConstantData.topicNameList.size(); i++) {

							TopicNameData object = ConstantData.topicNameList.get(i);

							// Matching is a case-insensitive substring test on the trimmed title;
							// e.g. the search "add" matches a topic titled "Ladder Safety".
							if (object.getTitle().trim().toLowerCase().contains(searchString)) {
								selectList.add(object);
							}

						}
					}
					return selectList;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}

			}
		});
	}

	@Override
	public void onBackPressed() {
		hideSoftKeyboard(this);

		finish();
	}

	@Override
	protected void onDestroy() {
		// Drops any pending debounced search so it cannot touch this activity's views after it is
		// destroyed.
		searchCall.removeCallbacks(serachApiCall);
		super.onDestroy();
	}
}
