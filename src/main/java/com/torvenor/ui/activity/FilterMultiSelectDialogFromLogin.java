/*
 * Shows a searchable multi-select list of status, priority or optional-column choices taken from
 * user data or from ConstantData. The ticked set is kept in the application's shared intent map
 * under the dialog key. onCreate reads the key and an optional filter and wires the views. setData
 * then builds the list and seeds tempHash2 from the selection already stored under that key. Ticks
 * update tempHash2 through onCheckChange; Done writes it back with result code 10, while Cancel
 * and Back close without writing.
 */
package com.torvenor.ui.activity;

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
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public class FilterMultiSelectDialogFromLogin extends BaseActivity implements FilterMultiSelectAdapter.OnCheckedChange {

    ProgressBar SearchProgerss;
    CheckBox cb_select_all;
    ArrayList<Types> TypeList = new ArrayList<>();
    LinkedHashMap<String, Types> temp = new LinkedHashMap<>();
    /**
     * Working selection keyed by type_id, stored under key on Done.
     */
    LinkedHashMap<String, Types> tempHash2 = new LinkedHashMap<>();
    TextView okbutton, cancelbutton, textTitle;
    ListView listView;
    RelativeLayout relativeLayout;
    BaseAdapter baseAdapter;
    ImageView cancelBtn;
    CustomEditText editSearch;
    ArrayList<Types> projectList = new ArrayList<>();

    /**
     * The key is both the Types.getType value the list matches and the intent map entry the result
     * goes to.
     */
    String key = "";
    LanguageHelper languageHelper;
    private TextView txtDataNotFound;
    String filter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, this.getClass());
        key = getIntent().getStringExtra("status_key");
        // With no filter extra, every matching type is listed.
        if (getIntent().hasExtra("filter")) {
            filter = getIntent().getStringExtra("filter");
        }
        initView();
        setData();
    }

    public void setData() {
        // Without a key there is no list to build, so the dialog closes at once.
        if (key == null || key.isEmpty()) {
            finish();
            return;
        }


        // Sets only the title; a key not listed here keeps the layout's title.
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

        } else if (key.equalsIgnoreCase("service_ticket_job_status")) {
            textTitle.setText(languageHelper.getStringFromString("Select Status"));
        } else if (key.equalsIgnoreCase("service_ticket_priority")) {
            textTitle.setText(languageHelper.getStringFromString("Select Priority"));
        }

        try {
            // Optional columns come from ConstantData and not from user data.
            if (key.equalsIgnoreCase("time_card_optional_column")) {
                TypeList = ConstantData.getOptionalColumn();
            } else {

                if (projectList.isEmpty()) {
                    projectList = application.getUserData().getTypes();
                }
                // Only the list is copied; the Types objects are the ones in user data. The
                // suffixed change order statuses below are copies, so the shared names stay.
                ArrayList<Types> list = new ArrayList<>(application.getUserData().getTypes());
                for (int i = 0; i < list.size(); i++) {
                    Types modelType = list.get(i);
                    // With a "from" extra, change order statuses are listed together with COR
                    // statuses, and the filter extra is not applied on this path.
                    if (getIntent().hasExtra("from") && key.equalsIgnoreCase("change_order_status")) {
                        if (modelType.getType().equalsIgnoreCase(key)) {

                            TypeList.add(suffixed(modelType, " (CO)"));

                        } else if (modelType.getType().equalsIgnoreCase("cor_status")) {

                            TypeList.add(suffixed(modelType, " (COR)"));

                        }
                    } else {
                        // Keeps the types whose type equals key, except the five invoice keys
                        // named here.
                        if (modelType.getType().equalsIgnoreCase(key) && !modelType.getKey().equalsIgnoreCase("invoice_charge") &&
                                !modelType.getKey().equalsIgnoreCase("invoice_due_1_30") && !modelType.getKey().equalsIgnoreCase("invoice_due_31_60")
                                && !modelType.getKey().equalsIgnoreCase("invoice_due_61_90") && !modelType.getKey().equalsIgnoreCase("invoice_due_90_or_more")) {

                            // Example: with filter "3,14", a type_id "4" does not match inside
                            // "14", but "14" does, since each side needs a non-alphanumeric
                            // character or an end of the text.
                            if (!filter.isEmpty()) {
                                // Here filter is matched against type_id, as a whole id, unlike
                                // the key match in FilterMultiSelectDialog.
                                if (Pattern.compile("(^|[^0-9A-Za-z])" + Pattern.quote(modelType.getType_id()) + "($|[^0-9A-Za-z])").matcher(filter).find()) {
                                    TypeList.add(modelType);
                                }
                            } else {
                                TypeList.add(modelType);
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The adapter is built before tempHash2 is filled below.
        employeeAdapter(TypeList);

        // The stored value is cast to the LinkedHashMap that Done puts under the same key.
        if (application.getIntentMap().containsKey(key)) {
            temp.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get(key));
        }

        tempHash2.putAll(temp);

    }

    public void initView() {

        SearchProgerss = findViewById(R.id.SearchProgerss);
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);

        cb_select_all = findViewById(R.id.cb_select_all);

        relativeLayout = findViewById(R.id.relativeLayout);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        relativeLayout.setVisibility(View.VISIBLE);
        txtDataNotFound.setVisibility(View.GONE);
        cb_select_all.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);


        // editSearch is read only on click, after it is assigned below.
        cancelBtn.setOnClickListener(v -> {
            editSearch.setText("");
        });

        editSearch = findViewById(R.id.editSearch);
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));
        okbutton.setOnClickListener(view -> {
            // Stores tempHash2 itself under key and returns result code 10.
            application.getIntentMap().put(key, tempHash2);
            setResult(10);
            hideSoftKeyboard(FilterMultiSelectDialogFromLogin.this);
            finish();

        });
        // Closes through onBackPressed without writing, so ticks made here are dropped.
        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });
        editSearch.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Blank or whitespace-only text restores the full TypeList. Any other text filters
                // it by name.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(TypeList);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            public void afterTextChanged(Editable s) {
            }

        });

    }

    /**
     * Builds a new adapter sharing tempHash2 and this listener, so ticks made during a search
     * still land in the selection. A null or empty list shows the not-found text.
     */
    public void employeeAdapter(ArrayList<Types> ContractorList) {
        if (ContractorList != null) {
            if (!ContractorList.isEmpty()) {
                txtDataNotFound.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                this.baseAdapter = new FilterMultiSelectAdapter(this, ContractorList, tempHash2, this);
                listView.setAdapter(baseAdapter);
            } else {
                txtDataNotFound.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // Runs on every path, including when no progress dialog was started.
        stopprogressdialog();
    }

    /**
     * Case-insensitive substring match on name: "pen" keeps both "Pending" and "Open".
     */
    public void searchResult(String strSearch) {
        String searchName = strSearch.toLowerCase();
        ArrayList<Types> contactList = new ArrayList<>();
        if (this.TypeList != null) {
            for (int i = 0; i < this.TypeList.size(); i++) {
                String ProjectName = this.TypeList.get(i).getName().toLowerCase();
                if (ProjectName.contains(searchName)) {
                    contactList.add(TypeList.get(i));
                }
            }
        }
        employeeAdapter(contactList);
    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(FilterMultiSelectDialogFromLogin.this);
        finish();
    }

    /**
     * A copy of the shared status named with the suffix, added once: the status in the user data
     * keeps its own name for the other screens.
     */
    private static Types suffixed(Types types, String suffix) {
        // Example: "Approved" with " (CO)" gives "Approved (CO)", and a name that already contains
        // "(CO)" is kept. type and type_id are copied over, so the selection still keys on the
        // shared type_id.
        Types copy = new Types(types.getKey(), types.getName().contains(suffix.trim()) ? types.getName() : types.getName() + suffix);
        copy.setType(types.getType());
        copy.setType_id(types.getType_id());
        return copy;
    }

    @Override
    public void onCheckChange(Types type, boolean isCheck) {


        // Ticking puts by type_id, and unticking removes by type_id alone.
        if (isCheck) {
            tempHash2.put(type.getType_id(), type);
        } else {
            tempHash2.remove(type.getType_id());

        }
    }
}
