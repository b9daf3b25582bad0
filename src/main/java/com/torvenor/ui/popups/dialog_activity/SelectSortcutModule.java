/*
 * Lets the user pick a module to place in a shortcut slot. The current shortcuts arrive as a
 * comma-separated key string, and modules already in it are left out of the grid. The candidate
 * list is built once in findViews into a static list, and the search box filters that list by
 * name. The adapter calls selectedModule with the choice. It either replaces the slot at the given
 * position or swaps in the choice for the "add_new" placeholder, broadcasts the new key string and
 * returns result code 10.
 */
package com.torvenor.ui.popups.dialog_activity;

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
import com.torvenor.model.Modules;
import com.torvenor.ui.adapter.SelectModulAdepter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.common.LocalBroadCastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectSortcutModule extends BaseActivity {
    private RecyclerView contactList;
    private TextView cancel;
    private TextView SaveBtn;
    private TextView txtDataNotFound;
    private CustomEditText editSearch;
    private ImageView cancelBtn;
    /**
     * Comma-separated module keys of the current shortcuts; both findViews and selectedModule
     * split it.
     */
    String key = "";
    /**
     * -1 when the extra is absent, which makes selectedModule replace the "add_new" placeholder
     * instead of a slot by index.
     */
    int position = 0;
    /**
     * Static, so it is shared across instances. It is cleared and refilled each time findViews
     * runs; the static modules field holds the last selection.
     */
    public static ArrayList<Modules> modualArray = new ArrayList<>();
    public static Modules modules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modual_dialog);

        try {
            key = getIntent().getStringExtra("key");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            position = getIntent().getIntExtra("position", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViews();
        cancel.setOnClickListener(view -> finish());
        SaveBtn.setVisibility(View.GONE);
    }

    private void findViews() {
        cancel = (TextView) findViewById(R.id.cancel);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        txtDataNotFound = (TextView) findViewById(R.id.txtDataNotFound);
        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        contactList = (RecyclerView) findViewById(R.id.contactList);
        GridLayoutManager mLayoutManager;
        // The grid's column count comes from BaseActivity.calculateNoOfColumns called with 120.
        int first = BaseActivity.calculateNoOfColumns(context, 120);
        mLayoutManager = new GridLayoutManager(this, first);
        contactList.setLayoutManager(mLayoutManager);

        modualArray.clear();
        // The split keys are used with contains to leave out modules already present. With key
        // "projects,add_new", the "projects" module is not offered.
        String[] array = key.split(",");
        List<String> str = new ArrayList<>(Arrays.asList(array));
        for (int i = 0; i < application.getUserData().getModules().size(); i++) {
            Modules mad = application.getUserData().getModules().get(i);
            // A module is offered only when it is visible in the app, readable, has an empty
            // header, is not one of the five excluded keys, is not already a shortcut and passes
            // isModuleEnabled.
            if (mad.getVisible_app().equalsIgnoreCase("1") && mad.getCan_read().equalsIgnoreCase("1") && mad.getHeader().equalsIgnoreCase("") && !mad.getModule_key().equalsIgnoreCase("reports") && !mad.getModule_key().equalsIgnoreCase("make_suggestion")
                    && !mad.getModule_key().equalsIgnoreCase("gantt_chart2")
                    && !mad.getModule_key().equalsIgnoreCase("support") && !mad.getModule_key().equalsIgnoreCase("whats_new") && !str.contains(mad.getModule_key()) && isModuleEnabled(mad.getModule_key())) {
                modualArray.add(mad);
            }
            if (mad.getModule_key().equalsIgnoreCase("user_setting")) {
                if (mad.getCan_read().equalsIgnoreCase("1")) {
                }
            }
        }
        employeeAdapter(modualArray);
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank or whitespace-only query restores the full candidate list and hides the
                // clear button; any other text filters the list.
                if (editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.INVISIBLE);
                    employeeAdapter(modualArray);
                } else {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                }
            }
        });
        cancelBtn.setOnClickListener(view -> editSearch.setText(""));
    }

    /**
     * Case-insensitive substring match on the trimmed module name; for example "pro" matches
     * "Projects". The static list itself is never changed.
     */
    public void searchResult(String query) {
        query = query.toLowerCase();
        ArrayList<Modules> filteredModelList = new ArrayList<>();
        if (modualArray != null) {
            for (int i = 0; i < modualArray.size(); i++) {
                final Modules model = modualArray.get(i);
                if (model.getModule_name().trim().toLowerCase().contains(query)) {
                    filteredModelList.add(model);
                }
            }
        }
        employeeAdapter(filteredModelList);
    }

    SelectModulAdepter selectModulAdepter;

    /**
     * A null or empty list shows the not-found text in place of the grid; otherwise a new adapter
     * is created on every call.
     */
    public void employeeAdapter(ArrayList<Modules> modualArray2) {
        if (modualArray2 == null || modualArray2.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            contactList.setVisibility(View.GONE);
        } else {
            selectModulAdepter = new SelectModulAdepter(this, modualArray2);
            contactList.setAdapter(selectModulAdepter);
            txtDataNotFound.setVisibility(View.GONE);
            contactList.setVisibility(View.VISIBLE);
        }
    }

    public void selectedModule(Modules modules) {
        SelectSortcutModule.modules = modules;
        Intent intent = new Intent();
        // Replaces one slot by index. With key "a,b,c", position 1 and chosen "d", the result is
        // "a,d,c". An index outside the array is caught here, and the result is then returned
        // without a data extra.
        if (position != -1) {
            try {
                String[] array = key.split(",");
                array[position] = modules.getModule_key();
                String joined = TextUtils.join(",", array);
                intent.putExtra("data", joined);
                LocalBroadCastHelper.setUpdateWidget(this, joined);
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            // String.replace swaps every "add_new" occurrence. In this branch the new key is only
            // broadcast and is not put into the result intent.
            key = key.replace("add_new", modules.getModule_key());
            LocalBroadCastHelper.setUpdateWidget(this, key);
        }
        // Result code 10 is set on both paths; only the position path attaches the "data" extra.
        setResult(10, intent);
        finish();
    }

}
