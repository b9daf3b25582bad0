/*
 * Lets the user pick several groups from a searchable list and returns the picks to the caller.
 * The current selection arrives as a HashMap keyed by group id in the intent extra "data".
 * GroupAdapter edits it through groupHashMap, and Done sends it back under the same key. The group
 * list is fetched from the server once and cached in the static groupsDataArrayList, so later
 * openings in the same process skip the request. Typing in the search box rebuilds the adapter
 * over a filtered copy, while the selections stay in the map.
 */
package com.torvenor.ui.activity.directory;

import android.content.Intent;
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
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.popups.dialog_activity.AddItems;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.GroupResponce;
import com.torvenor.model.GroupsData;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupMultiSelectDialog extends BaseActivity {

    ListView listView;
    ProgressBar SearchProgerss;
    CustomEditText editSearch;
    public TextView okbutton;
    public TextView cancelbutton;
    ImageView cancelBtn;
    public TextView textTitle;
    RelativeLayout relativeLayout;
    /**
     * Static, so it outlives this screen and is shared by every instance; it stays null until the
     * first successful fetch.
     */
    public static ArrayList<GroupsData> groupsDataArrayList;
    /**
     * Maps group id to group for every checked row; GroupAdapter reads and writes this map
     * directly.
     */
    public HashMap<String, GroupsData> groupHashMap = new HashMap<>();
    /**
     * Working copy of the full list; search filters against this copy, not against the static
     * cache.
     */
    ArrayList<GroupsData> groupsData = new ArrayList<>();
    GroupAdapter groupAdapter;
    AddItems activity;
    LanguageHelper languageHelper;
    CheckBox cb_select_all;
    private TextView txtDataNotFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(GroupMultiSelectDialog.this, getClass());
        initView();
        // Replaces the empty map created at the field, so the caller is expected to pass the
        // current selection; without the extra the map becomes null.
        groupHashMap = (HashMap<String, GroupsData>) getIntent().getSerializableExtra("data");
        // Uses the cached list when present and fetches it otherwise; both paths end in setData.
        if (groupsDataArrayList != null) {
            groupsData = new ArrayList<>();
            groupsData.addAll(groupsDataArrayList);
            setData();
        } else {
            getGroupCrew();
        }

        // Select all fills the map from the cached list, and unchecking swaps in a fresh empty
        // map. notifyDataSetChanged then makes each row re-read its checked state. initView hides
        // this checkbox.
        cb_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_select_all.isChecked()) {
                    for (int i = 0; i < groupsDataArrayList.size(); i++) {
                        groupHashMap.put(groupsDataArrayList.get(i).getGroup_id(), groupsDataArrayList.get(i));
                    }
                } else {
                    groupHashMap = new HashMap<>();
                }
                if (groupAdapter != null) {
                    groupAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private void getGroupCrew() {
        showLoading();
        // The request is keyed by company id and the logged-in user's id; Retrofit delivers the
        // callback on the Android main thread.
        mAPIService.getGroups("get_groups", application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<GroupResponce>() {
            @Override
            public void onResponse(Call<GroupResponce> call, Response<GroupResponce> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    // Only a success flag of "1" fills the list; any other flag or a failed HTTP
                    // status leaves the screen unchanged and shows no message.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Caches the result in the static field so the next opening skips this
                        // call.
                        groupsDataArrayList = response.body().getData();
                        groupsData = new ArrayList<>();
                        groupsData.addAll(groupsDataArrayList);
                        setData();
                    }
                }
            }

            @Override
            public void onFailure(Call<GroupResponce> call, Throwable t) {
                hideLoading();
                ConstantData.ErrorMessage(GroupMultiSelectDialog.this, t);
            }
        });

    }


    public void setData() {

        employeeAdapter(groupsData);

    }

    public void initView() {
        SearchProgerss = (ProgressBar) findViewById(R.id.SearchProgerss);
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);

        listView = (ListView) findViewById(R.id.contactList);
        cb_select_all = (CheckBox) findViewById(R.id.cb_select_all);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        txtDataNotFound.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);
        cb_select_all.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Crew"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        relativeLayout.setVisibility(View.VISIBLE);
        // The clear button empties the search, which through the text watcher restores the full
        // list, then reopens the keyboard on the next frame.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
            editSearch.post(() -> BaseTabFragment.showKeyboard(GroupMultiSelectDialog.this, editSearch));
        });
        // This is assigned after the clear-button lambda is built, which works because that lambda
        // only reads the field when tapped.
        editSearch = (CustomEditText) findViewById(R.id.editSearch);

        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the map under the same "data" key it arrived with, so the caller reads
                // it back the same way.
                setResult(RESULT_OK, new Intent().putExtra("data", groupHashMap));
                hideSoftKeyboard(GroupMultiSelectDialog.this);
                finish();
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Non-blank text filters the list and shows the clear button; blank text hides it
                // and restores the full list. The text is trimmed before matching.
                if (!(editSearch.getText().toString().trim().equalsIgnoreCase(""))) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.GONE);

                    employeeAdapter(groupsData);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a fresh adapter on each call rather than refreshing the old one, so groupAdapter
     * always points at the one select all notifies. A null or empty list shows the not-found text
     * instead.
     */
    public void employeeAdapter(ArrayList<GroupsData> employeesData) {

        if (employeesData != null && !employeesData.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            groupAdapter = new GroupAdapter(GroupMultiSelectDialog.this, employeesData);
            listView.setAdapter(groupAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        stopprogressdialog();
    }

    public void searchResult(String text) {
        // Case-insensitive substring match on the group name: for example "ops" matches "Field
        // Ops" but not "Fleet".
        text = text.toLowerCase();
        ArrayList<GroupsData> employeesData = new ArrayList<>();

        if (groupsData != null) {
            for (int i = 0; i < groupsData.size(); i++) {
                GroupsData p = groupsData.get(i);

                if (p.getGroup_name().toLowerCase().contains(text)) {
                    employeesData.add(p);
                }
            }
        }
        employeeAdapter(employeesData);

    }
}
