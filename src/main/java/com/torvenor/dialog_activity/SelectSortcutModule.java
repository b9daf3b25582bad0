/*
 * Lets the user pick one module to put into a comma-separated shortcut list and reports the new
 * list. onCreate reads the current list (key) and the slot to change (position), then findViews
 * builds the static candidate list from the user's modules and shows it in a grid. Typing filters
 * that list by name. selectedModule writes the choice into the list, broadcasts the new list
 * through LocalBroadCastHelper.setUpdateWidget, and finishes with result code 10.
 */
package com.torvenor.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LocalBroadCastHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.dashboard.SelectModulAdepter;
import com.torvenor.model.Modules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectSortcutModule extends BaseActivity {
    /**
     * Static, so the last chosen module stays readable after this screen closes. modualArray is
     * shared by all instances and is rebuilt from scratch in findViews.
     */
    public static Modules modules = null;
    public static ArrayList<Modules> modualArray = new ArrayList<>();
    private TextView cancel, SaveBtn, txtDataNotFound;
    private CustomEditText editSearch;
    private ImageView cancelBtn;
    private RecyclerView contactList;
    SelectModulAdepter selectModulAdepter;
    /**
     * key holds module keys joined by commas. position is the slot to replace, and -1 means append
     * a new one.
     */
    String key = "";
    int position = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modual_dialog);
        try {
            // getStringExtra gives null when the extra is absent. It is turned into "" because
            // findViews and selectedModule split it.
            key = getIntent().getStringExtra("key");
            if (key == null) {
                key = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // -1 is the default when no position is passed, and it selects the append path in
            // selectedModule.
            position = getIntent().getIntExtra("position", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must follow the reads above, because findViews filters the candidates by key.
        findViews();
        cancel.setOnClickListener(view -> finish());
        // There is no save step; choosing a module through selectedModule returns at once.
        SaveBtn.setVisibility(View.GONE);
    }

    private void findViews() {
        cancel = (TextView) findViewById(R.id.cancel);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        contactList = (RecyclerView) findViewById(R.id.contactList);

        int mNoOfColumns = BaseActivity.calculateNoOfColumns(context, 120);
        contactList.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        // Cleared first, because the static list would otherwise keep entries from an earlier
        // screen.
        modualArray.clear();
        // For example, key "tasks,notes" gives ["tasks", "notes"]. Those modules are then left out
        // of the candidates, so a module cannot be added twice.
        String[] nameList = key.split(",");
        List<String> listString = new ArrayList<>(Arrays.asList(nameList));

        for (int i = 0; i < application.getUserData().getModules().size(); i++) {

            Modules modul = application.getUserData().getModules().get(i);
            // A module is a candidate only if it is app-visible and readable ("1" for both), has
            // an empty header, is none of the five listed keys, and is not already in key.
            if (modul.getVisible_app().equalsIgnoreCase("1") && modul.getCan_read().equalsIgnoreCase("1") && modul.getHeader().equalsIgnoreCase("") && !modul.getModule_key().equalsIgnoreCase("reports") && !modul.getModule_key().equalsIgnoreCase("make_suggestion") && !modul.getModule_key().equalsIgnoreCase("gantt_chart2") && !modul.getModule_key().equalsIgnoreCase("support") && !modul.getModule_key().equalsIgnoreCase("whats_new") && !listString.contains(modul.getModule_key())) {
                // The module must also pass isModuleEnabled before it is offered.
                if (isModuleEnabled(modul.getModule_key())) {
                    modualArray.add(modul);
                }

            }
            if (modul.getModule_key().equalsIgnoreCase("user_setting")) {
                modul.getCan_read().equalsIgnoreCase("1");
            }
        }
        employeeAdapter(modualArray);
        // Non-blank trimmed text shows the clear button and filters. Blank text hides the button
        // and restores the full list.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(modualArray);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clearing the text fires the watcher above, which restores the full candidate list.
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
    }

    /**
     * Always filters the full modualArray, not the previous result. A module matches when its
     * trimmed, lower-cased name contains the lower-cased input, so "inv" matches "Invoices".
     */
    public void searchResult(String searchStr) {
        String userInput = searchStr.toLowerCase();
        ArrayList<Modules> newList = new ArrayList<>();
        if (modualArray != null) {
            for (int i = 0; i < modualArray.size(); i++) {
                Modules modules = modualArray.get(i);
                if (modules.getModule_name().trim().toLowerCase().contains(userInput)) {
                    newList.add(modules);
                }
            }
        }

        employeeAdapter(newList);
    }

    /**
     * A new adapter is built on every call. A null or empty list hides the grid and shows the
     * no-data text instead.
     */
    public void employeeAdapter(ArrayList<Modules> modual) {
        if (modual != null && !modual.isEmpty()) {
            selectModulAdepter = new SelectModulAdepter(this, modual);
            contactList.setAdapter(selectModulAdepter);
            txtDataNotFound.setVisibility(View.GONE);
            contactList.setVisibility(View.VISIBLE);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            contactList.setVisibility(View.GONE);
        }
    }

    /**
     * The module is stored in the static field before any intent is built, so it is set even when
     * the replace below fails.
     */
    public void selectedModule(Modules modules) {
        SelectSortcutModule.modules = modules;
        Intent returnIntent = new Intent();
        if (position != -1) {
            try {
                // Replace example: key "tasks,notes,add_new" with position 1 and module "files"
                // gives "tasks,files,add_new".
                String[] nameList = key.split(",");
                nameList[position] = modules.getModule_key();
                String abc = TextUtils.join(",", nameList);

                returnIntent.putExtra("data", abc);
                LocalBroadCastHelper.setUpdateWidget(SelectSortcutModule.this, abc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Append example: key "tasks" gives "tasks,files,add_new", and an empty key gives
            // "files,add_new". Only the broadcast carries this value; the result intent gets no
            // "data" extra.
            if (key != null && !key.isEmpty()) {
                key = key + "," + modules.getModule_key() + ",add_new";
            } else {
                key = modules.getModule_key() + ",add_new";
            }
            LocalBroadCastHelper.setUpdateWidget(SelectSortcutModule.this, key);
        }
        // Result code 10 is returned on both paths, including when the replace failed.
        setResult(10, returnIntent);
        finish();
    }

}
