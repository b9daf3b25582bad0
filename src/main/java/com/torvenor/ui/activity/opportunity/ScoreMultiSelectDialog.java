/*
 * Shows a searchable, full-screen list of opportunity scores from 5 down to 1, where several
 * scores can be picked. The selection map starts from the application's intent map when the caller
 * passes the lead_oppo_quality extra. Done writes that map back under the same key, returns result
 * code 10 and finishes. Typing filters names by case-insensitive substring and rebuilds the
 * adapter; clearing the text restores the full list.
 */
package com.torvenor.ui.activity.opportunity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class ScoreMultiSelectDialog extends BaseActivity {

    private TextView txtDataNotFound;
    /**
     * The map keeps insertion order and holds the current selections. Done stores this same
     * instance in the intent map, so the caller reads it there rather than from the result intent.
     */
    public LinkedHashMap<String, Types> opportunitieScoreHashMap = new LinkedHashMap<>();
    ProgressBar SearchProgerss;
    ImageView cancelBtn;
    ArrayList<Types> scopeListopportunities = new ArrayList<>();
    LanguageHelper languageHelper;
    CustomEditText editSearch;
    ListView listView;
    TextView okbutton, cancelbutton, textTitle;
    CheckBox cb_select_all;
    OpportunityScoreMultiSelectAdapter opportunityScoreMultiSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        languageHelper=new LanguageHelper(this,getClass());
        initView();
        setData();
    }

    public void setData() {
        scopeListopportunities = new ArrayList<>();

        Types scope = new Types();
        scope.setType_id("1");
        scope.setName("1 (Not Likely to Purchase)");
        scopeListopportunities.add(scope);

        scope = new Types();
        scope.setType_id("2");
        scope.setName("2");
        scopeListopportunities.add(scope);

        scope = new Types();
        scope.setType_id("3");
        scope.setName("3");
        scopeListopportunities.add(scope);

        scope = new Types();
        scope.setType_id("4");
        scope.setName("4");
        scopeListopportunities.add(scope);

        scope = new Types();
        scope.setType_id("5");
        scope.setName("5 (Likely to Purchase)");
        scopeListopportunities.add(scope);


        // Reversed so the list shows 5 (Likely to Purchase) first and 1 last.
        Collections.reverse(scopeListopportunities);

        if (getIntent().hasExtra("lead_oppo_quality")) {
            // Unchecked cast: the caller must have put a LinkedHashMap of the same types under
            // this key, for example from a previous Done.
            opportunitieScoreHashMap.putAll((LinkedHashMap<String, Types>) application.getIntentMap().get("lead_oppo_quality"));
        }

        employeeAdapter(scopeListopportunities);
    }

    public void initView() {
        SearchProgerss = (ProgressBar) findViewById(R.id.SearchProgerss);
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        listView = (ListView) findViewById(R.id.contactList);
        cb_select_all = (CheckBox) findViewById(R.id.cb_select_all);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);

        txtDataNotFound.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        okbutton.setVisibility(View.VISIBLE);

        textTitle.setText(languageHelper.getStringFromString("Select Score"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        // The lambda reads editSearch when it is clicked, and by then the field has been assigned
        // below.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));

        editSearch = (CustomEditText) findViewById(R.id.editSearch);

        okbutton.setOnClickListener(v -> {
            application.getIntentMap().put("lead_oppo_quality", opportunitieScoreHashMap);
            // No data intent is sent; 10 is the only signal that selections were confirmed.
            setResult(10);
            hideSoftKeyboard(ScoreMultiSelectDialog.this);
            finish();
        });

        cancelbutton.setOnClickListener(v -> onBackPressed());

        editSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-blank text is treated as a search; blank text restores the full list
                // and hides the clear button.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    searchResult(editSearch.getText().toString().trim());
                    cancelBtn.setVisibility(View.VISIBLE);

                } else {
                    employeeAdapter(scopeListopportunities);
                    cancelBtn.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void employeeAdapter(ArrayList<Types> scopeListSearch) {
        // A null or empty list shows the "not found" view instead of the list. A new adapter is
        // built on each call, and the progress bar is stopped in both cases.
        if (scopeListSearch == null || scopeListSearch.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            opportunityScoreMultiSelectAdapter = new OpportunityScoreMultiSelectAdapter(this, scopeListSearch);
            listView.setAdapter(opportunityScoreMultiSelectAdapter);
        }
        stopprogressdialog();
    }

    public void searchResult(String searchtext) {
         // Matching ignores case on both sides. For example, "likely" matches both "1 (Not Likely
         // to Purchase)" and "5 (Likely to Purchase)", while "5" matches only the last.
         String searchtextlower = searchtext.toLowerCase();
        ArrayList<Types> scopeListSearch = new ArrayList<>();

        if (scopeListopportunities != null) {
            for (int i = 0; i < scopeListopportunities.size(); i++) {
                if (scopeListopportunities.get(i).getName().toLowerCase().contains(searchtextlower)) {
                    scopeListSearch.add(scopeListopportunities.get(i));
                }
            }
        }
        employeeAdapter(scopeListSearch);
    }

    @Override
    public void onBackPressed() {
        // Leaves without writing the selections to the intent map or setting a result, so the
        // caller sees the default cancelled result.
        hideSoftKeyboard(ScoreMultiSelectDialog.this);
        finish();
    }
}
