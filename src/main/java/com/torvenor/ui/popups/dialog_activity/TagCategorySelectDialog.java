/*
 * Shows a screen that lists tag categories, narrows them by typed name and hands a selection map
 * back. The map arrives in the shared application intent map under "tagCategoryHashMap" and is
 * removed on start. On Done it is put back under that key, and it is also posted on EventBus when
 * an "event" extra names the event. onCreate reads extras, restores the selection, builds the
 * views and calls setData, which picks a data source; every list shown then passes through
 * employeeAdapter for the timecard filter and the empty state.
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

import androidx.lifecycle.ViewModelProvider;

import com.torvenor.R;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TagCategoryResponce;
import com.torvenor.modules.tagcategories.viewmodel.TagCategoriesViewModel;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.TagCategoryAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagCategorySelectDialog extends BaseActivity {
    /**
     * Selection handed back on Done, in the order entries were added; it is filled from the intent
     * map entry and from saved state before the views exist.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    TextView okbutton, textTitle, cancelbutton, txtDataNotFound;
    CustomEditText editSearch;
    ImageView cancelBtn;
    ListView listView;
    TagCategoryAdapter customerAdapter;
    LanguageHelper languageHelper;
    boolean isApiCall;
    ArrayList<TagCategoryData> tagCategoryList = new ArrayList<>();
    private APIService mAPIService;
    /**
     * Holds the "screen" extra; "timecard" in any case picks the timecard endpoint and always
     * refetches. It becomes null when the key is missing and stays empty when there are no extras
     * at all, and both take the non-timecard path.
     */
    String whichScreen = "";
    boolean isForOffline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        mAPIService = ConstantData.getAPIService(TagCategorySelectDialog.this);
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras; the catch then leaves the
        // field's default in place, and the same holds for isForOffline below.
        try {
            whichScreen = extras.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isForOffline = extras.getBoolean("isForOffline", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The entry is removed once copied, so it acts as a one-time hand-off and a later opening
        // starts from whatever the caller puts there next.
        if (application.getIntentMap().containsKey("tagCategoryHashMap")) {
            tagCategoryHashMap.putAll((LinkedHashMap<String, TagCategoryData>) application.getIntentMap().get("tagCategoryHashMap"));
            application.getIntentMap().remove("tagCategoryHashMap");

        }
        // A screen rebuilt by the system (a rotation, say) finds the entry gone, so it takes the
        // selection back from its saved state.
        if (savedInstanceState != null) {
            tagCategoryHashMap.putAll((Map<String, TagCategoryData>) savedInstanceState.getSerializable("tagCategoryHashMap"));
        }
        languageHelper = new LanguageHelper(TagCategorySelectDialog.this, getClass());
        initView();
        setData();
    }

    public void setData() {
        // Offline reads through TagCategoriesViewModel and fills the timecard cache. Online, the
        // timecard screen always calls the API, and other screens use ConstantData.tagCategoryList
        // when it is non-null.
        if (isForOffline){
            TagCategoriesViewModel tagsViewModel = new ViewModelProvider(this).get(TagCategoriesViewModel.class);
            tagsViewModel.getTags(tagTCCategoryList -> {
                ConstantData.tagTCCategoryList = tagTCCategoryList;
                tagCategoryList = ConstantData.tagTCCategoryList;
                employeeAdapter(tagCategoryList);
                return null;
            });
        }else {
            if (whichScreen != null && whichScreen.equalsIgnoreCase("timecard")) {
                getTagCategoryList();
            } else {
                if (ConstantData.tagCategoryList != null) {
                    tagCategoryList = ConstantData.tagCategoryList;
                    employeeAdapter(tagCategoryList);
                } else {
                    getTagCategoryList();
                }
            }
        }
        // The test holds when the last row is on screen, e.g. 20 rows with row 12 first and 8
        // visible gives 8 == 20 - 12, and isApiCall is then set.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (visibleItemCount == (totalItemCount - firstVisibleItem)) {
                    if (!isApiCall) {
                        isApiCall = true;
                    }
                }
            }
        });
    }

    public void getTagCategoryList() {
        startprogressdialog();
        Call<TagCategoryResponce> call;
        // The timecard screen asks for categories scoped to "timecards"; other screens use the
        // general array endpoint. Both send the user and company ids from application.
        if (whichScreen != null && whichScreen.equalsIgnoreCase("timecard")) {
            call = mAPIService.get_tag_categories_tc("get_tag_categories", "timecards", application.getUser_id(), application.getCompany_id());
        } else {
            call = mAPIService.get_tag_categories_array("get_tag_categories", application.getUser_id(), application.getCompany_id());
        }
        call.enqueue(new Callback<TagCategoryResponce>() {

            @Override
            public void onResponse(Call<TagCategoryResponce> call, Response<TagCategoryResponce> response) {
                stopprogressdialog();
                // An HTTP error or an empty body leaves the screen as it was, with only the
                // progress dialog closed; a body whose success flag is not "1" shows the empty
                // state.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (whichScreen != null && whichScreen.equalsIgnoreCase("timecard")) {
                                ConstantData.tagTCCategoryList = response.body().getData();
                                tagCategoryList = ConstantData.tagTCCategoryList;
                                employeeAdapter(tagCategoryList);
                            } else {
                                ConstantData.tagCategoryList = response.body().getData();
                                // A null list is shown as empty here rather than through setData,
                                // because setData would see the null cache and call the API again;
                                // with data, setData finds the cache and renders it.
                                if (ConstantData.tagCategoryList == null) {
                                    employeeAdapter(new ArrayList<>());
                                } else {
                                    setData();
                                }
                            }
                        } else {
                            employeeAdapter(new ArrayList<>());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TagCategoryResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(TagCategorySelectDialog.this, t);
            }
        });
    }

    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        textTitle.setText(languageHelper.getStringFromString("Select Tags"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        // Clearing the text makes the text watcher restore the full list; post defers focusing and
        // opening the keyboard until after that change is handled.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                BaseFragment.showKeyboard(this,editSearch);
            });
        });
        editSearch = findViewById(R.id.editSearch);
        okbutton.setOnClickListener(view -> {
            // Sets result code 11 and stores the map before finish, so the intent map entry is in
            // place by the time the caller gets control back; the EventBus post carries the same
            // map object.
            setResult(11);
            hideSoftKeyboard(this);
            application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
            if (getIntent().hasExtra("event")) {
                EventBus.getDefault().post(new DefaultEvent(getIntent().getStringExtra("event"), tagCategoryHashMap));
            }
            finish();
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(tagCategoryList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void employeeAdapter(ArrayList<TagCategoryData> tagCategoryList) {
        // On the timecard screen only categories whose show_on_timecard is "1" are kept; e.g.
        // flags "1", "0", "1" leave two. The parameter shadows the field, so filtering never
        // changes tagCategoryList, and search results get filtered too.
        if (tagCategoryList != null && getIntent().hasExtra("screen") && Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("timecard")) {
            ArrayList<TagCategoryData> arrayList = new ArrayList<>();
            for (int i = 0; i < tagCategoryList.size(); i++) {
                if (tagCategoryList.get(i).getShow_on_timecard().equalsIgnoreCase("1")) {
                    arrayList.add(tagCategoryList.get(i));
                }
            }
            tagCategoryList = arrayList;
        }
        // Null or empty input shows the not-found text and hides the list; otherwise a new
        // TagCategoryAdapter replaces the previous one on each call.
        if (tagCategoryList == null || tagCategoryList.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            customerAdapter = new TagCategoryAdapter(TagCategorySelectDialog.this, tagCategoryList);
            listView.setAdapter(customerAdapter);
        }
    }

    public void searchResult(String search) {
        // Case-insensitive substring match on the trimmed name, in the default locale; e.g. "lab"
        // matches "  Labor ". No matches give an empty list and so the not-found text.
        search = search.toLowerCase();
        ArrayList<TagCategoryData> newList = new ArrayList<>();
        if (tagCategoryList != null) {
            for (int i = 0; i < tagCategoryList.size(); i++) {
                TagCategoryData object = tagCategoryList.get(i);
                if (object.getName().trim().toLowerCase().contains(search)) {
                    newList.add(tagCategoryList.get(i));
                }
            }
        }
        employeeAdapter(newList);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selection so a rebuilt screen gets it back in onCreate, since the intent map
        // entry was removed on first start.
        outState.putSerializable("tagCategoryHashMap", tagCategoryHashMap);
    }

    @Override
    public void onBackPressed() {
        // Back closes without storing the map or posting the event, and with no setResult call the
        // caller gets RESULT_CANCELED.
        hideSoftKeyboard(this);
        finish();
    }

}
