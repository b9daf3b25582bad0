/*
 * Shows a searchable list of tag categories as a dialog screen and hands the chosen set back to
 * its caller. onCreate takes the incoming selection from the shared ConstantData map, leaves an
 * empty map there, and keeps its own copy, which also survives rebuilds through the saved state.
 * setData chooses between the cached category list and a server fetch. Every list shown, full or
 * filtered by search, passes through employeeAdapter, which also applies the timecard filter. Done
 * writes the selection back into the shared map, sets result code 11 and may post an EventBus
 * event, while Back and Cancel finish without writing it.
 */
package com.torvenor.dialog_activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.TagCategoryAdapter;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.fragment.BaseFragment;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TagCategoryResponce;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagCategorySelectDialog extends BaseActivity {
    TextView okbutton, cancelbutton, textTitle;
    TextView txtDataNotFound;
    ListView listView;
    CustomEditText editSearch;

    User loginUserData;

    boolean isApiCall;
    /**
     * Selected categories keyed by string, in insertion order. This is the map written to the
     * saved state, copied out on Done and sent with the event.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    TagCategoryAdapter customerAdapter;
    ImageView cancelBtn;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    /**
     * The unfiltered list that search filters over. Emptying the search box shows this list again.
     */
    ArrayList<TagCategoryData> tagCategoryList = new ArrayList<>();

    /**
     * Read from the "screen" extra. The value "timecard", in any case, switches to the timecard
     * request and filter.
     */
    String whichScreen = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();

        Bundle bundle = getIntent().getExtras();

        // With no extras the bundle is null and getString throws, so the catch leaves whichScreen
        // at "" and later checks take the non-timecard path. A bundle without the key gives null,
        // which every check here guards against.
        try {
            whichScreen = bundle.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        tagCategoryHashMap.putAll(ConstantData.tagCategoryHashMap);
        // A caller reading the shared map after Back or Cancel finds it empty, because within this
        // class only Done refills it.
        ConstantData.tagCategoryHashMap = new LinkedHashMap<>();
        // A screen rebuilt by the system (a rotation, say) finds the shared map emptied, so it
        // takes the selection back from its saved state.
        if (savedInstanceState != null) {
            tagCategoryHashMap.putAll((Map<String, TagCategoryData>) savedInstanceState.getSerializable("tagCategoryHashMap"));
        }

        languageHelper = new LanguageHelper(this, getClass());
        // initView must run before setData, because setData and employeeAdapter use listView and
        // txtDataNotFound.
        initView();
        setData();
    }

    public void setData() {
        // Timecard lists are fetched fresh every time. Other screens reuse
        // ConstantData.tagCategoryList once a fetch has filled it.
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

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView absListView, final int i) {

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem,
                                 final int visibleItemCount, final int totalItemCount) {
                if (((visibleItemCount == (totalItemCount - firstVisibleItem)) && !isApiCall)) {
                    isApiCall = true;
                }
            }
        });
    }

    public void getTagCategoryList() {
        startprogressdialog();
        Call<TagCategoryResponce> call;
        if (whichScreen != null && whichScreen.equalsIgnoreCase("timecard")) {
            // The timecard request adds a "timecards" argument. Its result is cached in
            // tagTCCategoryList, separate from the general list, so neither overwrites the other.
            call = mAPIService.get_tag_categories_tc("get_tag_categories", "timecards", application.getUser_id(), application.getCompany_id());
        } else {
            call = mAPIService.get_tag_categories_array("get_tag_categories", application.getUser_id(), application.getCompany_id());
        }
        call.enqueue(new Callback<TagCategoryResponce>() {
            @Override
            public void onResponse(Call<TagCategoryResponce> call, Response<TagCategoryResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only a success flag of "1", in any case, counts. Any other value shows
                        // the not-found text by passing an empty list.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (whichScreen != null && whichScreen.equalsIgnoreCase("timecard")) {
                                ConstantData.tagTCCategoryList = response.body().getData();
                                tagCategoryList = ConstantData.tagTCCategoryList;
                                employeeAdapter(tagCategoryList);
                            } else {
                                ConstantData.tagCategoryList = response.body().getData();
                                if (ConstantData.tagCategoryList == null) {
                                    employeeAdapter(new ArrayList<TagCategoryData>());
                                } else {
                                    // setData now finds the cache filled and displays it, so this
                                    // path does not loop back into another fetch.
                                    setData();
                                }
                            }
                        } else {
                            employeeAdapter(new ArrayList<TagCategoryData>());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TagCategoryResponce> call, Throwable t) {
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

        // Clearing the text fires the TextWatcher, which hides this button and restores the full
        // list. Focus and keyboard are posted so they run on a later pass of the UI thread.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
            editSearch.post(() -> {
                editSearch.requestFocus();
                BaseFragment.showKeyboard(TagCategorySelectDialog.this, editSearch);
            });

        });
        // Assigned after the listener above is set, which works because that lambda reads the
        // field only when clicked.
        editSearch = findViewById(R.id.editSearch);

        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies into whatever map the shared field holds now, normally the empty one set
                // in onCreate, so the caller receives this screen's selection.
                ConstantData.tagCategoryHashMap.putAll(tagCategoryHashMap);

                setResult(11);
                hideSoftKeyboard(TagCategorySelectDialog.this);


                // Passes the event name from the "event" extra together with the local map itself.
                if (getIntent().hasExtra("event")) {
                    EventBus.getDefault().post(new DefaultEvent(getIntent().getStringExtra("event"), tagCategoryHashMap));
                }
                finish();
            }
        });
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        //enable for search filter
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty: "  " hides the clear button and shows the
                // full list. INVISIBLE keeps the button's space in the layout.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);

                    searchResult(editSearch.getText().toString().trim());

                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(tagCategoryList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void employeeAdapter(ArrayList<TagCategoryData> tagCategoryList) {
        // Reads the "screen" extra directly, not whichScreen. If the extra is present but null,
        // requireNonNull throws a NullPointerException.
        if (getIntent().hasExtra("screen")) {
            // on the timecard screen only categories shown on timecards are listed
            if (tagCategoryList != null && Objects.requireNonNull(getIntent().getStringExtra("screen")).equalsIgnoreCase("timecard")) {
                ArrayList<TagCategoryData> tagTCCategoryList = new ArrayList<>();
                for (int i = 0; i < tagCategoryList.size(); i++) {
                    // Example: categories with show_on_timecard "1", "0", "1" leave two rows.
                    // Search results pass through here too, so the filter also applies to them.
                    if (tagCategoryList.get(i).getShow_on_timecard().equalsIgnoreCase("1")) {
                        tagTCCategoryList.add(tagCategoryList.get(i));
                    }
                }
                tagCategoryList = tagTCCategoryList;
            }
        }
        // A null or empty list, including a search with no hits, hides the list and shows the
        // not-found text. The previous adapter stays attached but hidden.
        if (tagCategoryList != null && !tagCategoryList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on every call, including each keystroke of a search.
            customerAdapter = new TagCategoryAdapter(TagCategorySelectDialog.this, tagCategoryList);
            listView.setAdapter(customerAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public void searchResult(String searchText) {
        String keword = searchText.toLowerCase();

        ArrayList<TagCategoryData> SEARCH_EMPLOYEE = new ArrayList<>();


        if (tagCategoryList != null) {
            for (int i = 0; i < tagCategoryList.size(); i++) {
                TagCategoryData value = tagCategoryList.get(i);
                // Case-insensitive substring match on the trimmed name: "lab" matches both "
                // Labor " and "Collab".
                if (value.getName().trim().toLowerCase().contains(keword)) {
                    SEARCH_EMPLOYEE.add(value);
                }
            }
        }
        employeeAdapter(SEARCH_EMPLOYEE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key. The shared map was already
        // emptied there, so this is the only copy kept across a rebuild.
        outState.putSerializable("tagCategoryHashMap", tagCategoryHashMap);
    }

    @Override
    public void onBackPressed() {
        // Finishes without setResult and without writing the shared map, so the selection made
        // here is dropped.
        hideSoftKeyboard(TagCategorySelectDialog.this);
        finish();


    }


}
