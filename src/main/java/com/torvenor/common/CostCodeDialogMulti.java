/*
 * Shows a searchable checklist of Types records for the category named by the "status_key" extra
 * and hands the ticked set back through the application's intent map. onCreate reads the extras,
 * initView wires the views and listeners, and setData builds TypeList, fills the list and loads
 * any earlier selection stored under the same key. Ticks arrive through onCheckChange and edit
 * tempHash2 by type_id. Done stores tempHash2 under the key and returns result 10, while Cancel or
 * Back only close the screen. Search never changes TypeList; it rebuilds the adapter from a
 * filtered copy.
 */
package com.torvenor.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CostCodeDialogMulti extends BaseActivity implements FilterMultiSelectAdapter.OnCheckedChange {

    /**
     * Full candidate list for the key; search results are built from it, and clearing the search
     * shows it again.
     */
    ArrayList<Types> TypeList = new ArrayList<>();
    /**
     * Selection stored in the intent map under key before this screen opened, copied in by
     * setData.
     */
    LinkedHashMap<String, Types> temp = new LinkedHashMap<>();
    /**
     * Working selection keyed by type_id. Ticks change it and Done stores this map, so leaving by
     * Cancel keeps the stored selection as it was.
     */
    LinkedHashMap<String, Types> tempHash2 = new LinkedHashMap<>();
    CustomEditText editSearch;
    ArrayList<Types> projectList = new ArrayList<>();
    ImageView cancelBtn;
    /**
     * Category key from the "status_key" extra; a null or empty key closes the screen in setData.
     */
    String key = "";
    /**
     * Optional text of type ids; when it is not empty, only types whose type_id appears inside it
     * are listed.
     */
    String filter = "";
    ProgressBar SearchProgerss;
    TextView okbutton;
    TextView cancelbutton;
    ListView listView;
    TextView textTitle;
    CheckBox cb_select_all;
    BaseAdapter baseAdapter;
    private TextView txtDataNotFound;
    RelativeLayout relativeLayout;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(CostCodeDialogMulti.this, getClass());
        key = getIntent().getStringExtra("status_key");
        if (getIntent().hasExtra("filter")) {
            filter = getIntent().getStringExtra("filter");
        }
        initView();
        setData();
    }

    /**
     * Keys without a matching branch keep the title set by the layout.
     */
    public void setData() {
        if (key != null && !key.isEmpty()) {
            if (key.equalsIgnoreCase("time_card_optional_column")) {
                textTitle.setText(languageHelper.getStringFromString("Select Optional Columns"));
            } else if (key.equalsIgnoreCase("work_order_status")) {
                textTitle.setText(languageHelper.getStringFromString("Select Status"));
            } else if (key.equalsIgnoreCase("change_order_status")) {
                textTitle.setText(languageHelper.getStringFromString("Select Status"));
            } else if (key.equalsIgnoreCase("todo_status")) {
                textTitle.setText(languageHelper.getStringFromString("Select Status"));
            } else if (key.equalsIgnoreCase("purchase_order_billing_status")) {
                textTitle.setText(languageHelper.getStringFromString("Select Status"));
            } else if (key.equalsIgnoreCase("invoice_approval_type")) {
                textTitle.setText(languageHelper.getStringFromString("Select Status"));
            }else if (key.equalsIgnoreCase("service_ticket_job_status")) {
                textTitle.setText(languageHelper.getStringFromString("Select Status"));
            }
            else if (key.equalsIgnoreCase("service_ticket_priority")) {
                textTitle.setText(languageHelper.getStringFromString("Select Priority"));
            }

            // The optional-column key takes its list from ConstantData; every other key picks from
            // the user's stored types by their type field.
            try {
                if (key.equalsIgnoreCase("time_card_optional_column")) {
                    TypeList = ConstantData.getOptionalColumn();
                } else {
                    if (projectList.isEmpty()) {
                        projectList = application.getUserData().getTypes();
                    }
                    // This local copy shadows the field above. It copies references only, so the
                    // Types objects are shared with the user data; the suffixed ones below are
                    // copies, which leave the shared names as they are.
                    ArrayList<Types> projectList = new ArrayList<>(application.getUserData().getTypes());
                    for (int i = 0; i < projectList.size(); i++) {

                        Types types = projectList.get(i);
                        // With a "from" extra, the change order list merges two categories,
                        // change_order_status and cor_status, and tags each copy with " (CO)" or "
                        // (COR)" so entries from the two can be told apart.
                        if (getIntent().hasExtra("from") && key.equalsIgnoreCase("change_order_status")) {
                            if (types.getType().equalsIgnoreCase(key)) {
                                TypeList.add(suffixed(types, " (CO)"));
                            } else if (types.getType().equalsIgnoreCase("cor_status")) {
                                TypeList.add(suffixed(types, " (COR)"));
                            }
                        } else {
                            // In this branch, entries whose key is "invoice_charge" are left out
                            // of every category.
                            if (types.getType().equalsIgnoreCase(key) && !types.getKey().equalsIgnoreCase("invoice_charge")) {
                                if (!filter.isEmpty()) {
                                    // Example: filter "4,9" lists the types with type_id "4" or
                                    // "9".
                                    if (filter.contains(types.getType_id())) {
                                        TypeList.add(types);
                                    }
                                } else {
                                    TypeList.add(types);
                                }
                            }
                        }

                    }
                }
            } catch (Exception e) {
                // A failure while building leaves TypeList holding whatever was added before it,
                // and that partial list is still shown.
                e.printStackTrace();
            }

            // The adapter is built before the saved selection is copied into tempHash2 below, and
            // it is handed tempHash2 itself rather than a copy.
            employeeAdapter(TypeList);
            if (application.getIntentMap().containsKey(key)) {
                // The stored value must be the LinkedHashMap that Done puts there, or the cast
                // fails.
                temp.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get(key));
            }
            tempHash2.putAll(temp);

        } else {
            // Without a key there is nothing to list, so the screen closes at once.
            finish();
        }
    }

    /**
     * Must run before setData, which sets the title and the list on the views found here.
     */
    public void initView() {
        SearchProgerss =  findViewById(R.id.SearchProgerss);
        okbutton =  findViewById(R.id.SaveBtn);
        cancelbutton =  findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        cb_select_all = findViewById(R.id.cb_select_all);
        relativeLayout =  findViewById(R.id.relativeLayout);
        txtDataNotFound =  findViewById(R.id.txtDataNotFound);
        relativeLayout.setVisibility(View.VISIBLE);
        txtDataNotFound.setVisibility(View.GONE);

        cb_select_all.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);

        // The lambda reads editSearch only when clicked, after it is assigned below. Setting empty
        // text fires the watcher, which hides this button and restores the full list.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
        });
        editSearch =  findViewById(R.id.editSearch);
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        okbutton.setOnClickListener(v -> {
            // The selection is handed over through the intent map rather than the result intent;
            // result code 10 marks a Done.
            application.getIntentMap().put(key, tempHash2);
            setResult(10);
            hideSoftKeyboard(CostCodeDialogMulti.this);
            finish();

        });
        cancelbutton.setOnClickListener(v -> {
            onBackPressed();
        });


        editSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The query is trimmed, so a query of only spaces counts as empty and shows the
                // whole list.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(TypeList);
                }

            }
        });

    }

    /**
     * Builds a fresh adapter for each list, and filtered and full lists get the same tempHash2, so
     * ticks are kept between searches. A null or empty list shows the not-found text and hides the
     * list, leaving the old adapter in place.
     */
    public void employeeAdapter(ArrayList<Types> list) {
        if (list != null && !list.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            baseAdapter = new FilterMultiSelectAdapter(CostCodeDialogMulti.this, list, tempHash2,this);
            listView.setAdapter(baseAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        stopprogressdialog();
    }

    /**
     * Case-insensitive substring match on the name: "pen" matches both "Pending" and "Open".
     */
    public void searchResult(String search) {

        search = search.toLowerCase();
        ArrayList<Types> data = new ArrayList<>();
        if (TypeList != null) {
            for (int i = 0; i < TypeList.size(); i++) {
                if (TypeList.get(i).getName().toLowerCase().contains(search)) {
                    data.add(TypeList.get(i));
                }
            }
        }
        employeeAdapter(data);

    }

    /**
     * Closes without writing tempHash2 back, so the intent map keeps the selection it held before.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(CostCodeDialogMulti.this);
        finish();
    }

    /**
     * A copy of the shared status named with the suffix, added once: the status in the user data
     * keeps its own name for the other screens.
     */
    private static Types suffixed(Types types, String suffix) {
        // Example: "Approved" with " (CO)" becomes "Approved (CO)", while a name that already
        // holds "(CO)" is kept as it is.
        Types copy = new Types(types.getKey(), types.getName().contains(suffix.trim()) ? types.getName() : types.getName() + suffix);
        copy.setType(types.getType());
        copy.setType_id(types.getType_id());
        return copy;
    }

    @Override
    public void onCheckChange(Types types, boolean isChecked) {
        if (isChecked) {
            tempHash2.put(types.getType_id(), types);
        } else {
            tempHash2.remove(types.getType_id());
        }
    }
}
