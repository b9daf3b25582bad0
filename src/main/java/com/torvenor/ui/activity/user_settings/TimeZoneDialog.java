/*
 * Shows a searchable list of time zones on a dialog-style screen and hands the chosen one back to
 * the caller. onCreate sets the layout, builds the language helper, wires the views in initView
 * and only then starts the request, because the request's callback calls showList, which needs
 * listView and txtDataNotFound. The field timeZones keeps the full loaded list: the search watcher
 * filters it into a new list on each change, and showList builds a fresh adapter for whichever
 * list it gets.
 */
package com.torvenor.ui.activity.user_settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.databinding.DialogRowBinding;
import com.torvenor.model.TimeZoneModel;
import com.torvenor.model.TimeZoneResponse;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Time zone picker shown as a dialog, like SelectLanguageDialog: it loads the time zones from the
 * server (op get_timezone), filters them by the search text (case-insensitive, anywhere in the
 * name) and returns the tapped one as the "data" extra with result code 10.
 */
public class TimeZoneDialog extends BaseActivity {

    private ListView listView;
    private TextView txtDataNotFound;
    private CustomEditText editSearch;
    private ImageView cancelBtn;
    private LanguageHelper languageHelper;
    /**
     * Starts empty rather than null, so a search typed before the server answers shows the
     * not-found text instead of failing.
     */
    private ArrayList<TimeZoneModel> timeZones = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_dialog);
        // Built before initView, which reads the title and the Cancel text through it.
        languageHelper = new LanguageHelper(this, getClass());
        initView();
        getTimeZones();
    }

    private void initView() {
        TextView okbutton = findViewById(R.id.SaveBtn);
        TextView cancelbutton = findViewById(R.id.cancel);
        TextView textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        cancelBtn = findViewById(R.id.cancelBtn);
        listView = findViewById(R.id.contactList);
        editSearch = findViewById(R.id.editSearch);
        // The shared layout has a save button this picker does not use; a tap on a row returns the
        // choice at once.
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Select Time Zone"));
        cancelbutton.setText(languageHelper.getStringFromString("Cancel"));
        cancelbutton.setOnClickListener(v -> onBackPressed());
        // Clearing the text fires onTextChanged, which hides this button and shows the full list
        // again.
        cancelBtn.setOnClickListener(v -> editSearch.setText(""));
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s and trims it, so a query of only spaces counts as
                // empty and shows every time zone.
                String text = editSearch.getText() == null ? "" : editSearch.getText().toString().trim();
                cancelBtn.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                // Each change builds a new adapter; typing "pac" keeps only the zones whose full
                // text contains "pac" in any letter case.
                showList(text.isEmpty() ? timeZones : search(text));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getTimeZones() {
        startprogressdialog();
        // The last argument is passed as null; the company and user ids come from the inherited
        // application field.
        ConstantData.getAPIService().getTimeZone("get_timezone", application.getCompany_id(), application.getUser_id(), null)
                .enqueue(new Callback<TimeZoneResponse>() {
                    @Override
                    public void onResponse(Call<TimeZoneResponse> call, Response<TimeZoneResponse> response) {
                        stopprogressdialog();
                        // A failed status, a missing body, a success flag other than "1" or null
                        // data all leave timeZones empty, so the not-found text shows.
                        if (response.isSuccessful() && response.body() != null
                                && "1".equalsIgnoreCase(response.body().getSuccess()) && response.body().getData() != null) {
                            timeZones = response.body().getData();
                        }
                        // Shows the full list without applying any search text typed while the
                        // request was running.
                        showList(timeZones);
                    }

                    @Override
                    public void onFailure(Call<TimeZoneResponse> call, Throwable t) {
                        stopprogressdialog();
                        ContractorApplication.showErrorToast(TimeZoneDialog.this, t);
                        // On a failed request the screen closes without setting a result.
                        finish();
                    }
                });
    }

    private ArrayList<TimeZoneModel> search(String text) {
        String query = text.toLowerCase();
        ArrayList<TimeZoneModel> found = new ArrayList<>();
        for (TimeZoneModel timeZone : timeZones) {
            // Entries whose full text is null never match a search.
            if (timeZone.getTimezone_full_text() != null && timeZone.getTimezone_full_text().toLowerCase().contains(query)) {
                found.add(timeZone);
            }
        }
        return found;
    }

    private void showList(ArrayList<TimeZoneModel> list) {
        // Null and empty both show the not-found text; the previous adapter stays attached to the
        // hidden list.
        if (list == null || list.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        txtDataNotFound.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a new row on every call and ignores convertView, so rows are never
                // recycled.
                DialogRowBinding row = DialogRowBinding.inflate(LayoutInflater.from(TimeZoneDialog.this), parent, false);
                TimeZoneModel timeZone = list.get(position);
                row.txtname.setText(timeZone.getTimezone_full_text());
                row.getRoot().setOnClickListener(v -> {
                    hideSoftKeyboard(TimeZoneDialog.this);
                    // The whole model goes in as an extra, which compiles only because
                    // TimeZoneModel is Serializable or Parcelable.
                    setResult(10, new Intent().putExtra("data", timeZone));
                    finish();
                });
                return row.getRoot();
            }
        });
    }
}
