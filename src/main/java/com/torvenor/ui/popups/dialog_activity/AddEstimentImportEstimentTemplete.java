/*
 * Lets the user pick an estimate or template, choose which text portions and sections to import
 * from it, and returns those choices to the calling screen as an activity result. onCreate reads
 * the intent extras, then findViews sets up one of two modes. With a "from" extra, the source is
 * fixed to estimate_id and its sections load at once. Otherwise the option checkboxes stay
 * disabled until EstimateListDialog returns a choice through onActivityResult. In both modes
 * getContact fetches the source's sections for setContactAdapter to show, and the save button
 * validates the options, asks for confirmation and finishes with result code 1.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateTempleteResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.SectionData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.estimate.EstimateListDialog;
import com.torvenor.ui.adapter.EstimentSeationTempleteAdepter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's OnShareClickedListener so the section list can report selection changes
 * back to the select-all checkbox through ShareClicked.
 */
public class AddEstimentImportEstimentTemplete extends BaseActivity implements EstimentSeationTempleteAdepter.OnShareClickedListener {
    TextView saveBtn1; int estiment_item_no;
    private CheckBox cb_scope_of_work, cb_inclusions, cb_exclusions, cb_terms, cb_cover_sheet, cb_import_qty, cb_attachment;
    private CheckBox checkbox_delete_sections, cb_select_all;
    RecyclerView seactionRecycle;
    EstimentSeationTempleteAdepter contactAdapter;
    TextView textTitle; TextView tv_header_txt;
    RelativeLayout rl_estimate;
    /**
     * Static, so the confirmed section map stays reachable after this activity finishes; it is
     * assigned only when the user confirms the import.
     */
    public static LinkedHashMap<String, SectionData> selectedSectionArraysHashmap = new LinkedHashMap<>();

    /**
     * Null until a source is known. The save button refuses to continue while it is null, and
     * onActivityResult reads it with no null check.
     */
    public EstimateData selectedEstimate = null;
    public Modules menuModule;
    /**
     * Keyed by section id. On save its keys become selectedSectionIds, so the LinkedHashMap
     * insertion order is the order of the returned ids.
     */
    public LinkedHashMap<String, SectionData> selectedSectionIdsHashmap = new LinkedHashMap<>();
    String estimate_id = "", module_id= "";
    ArrayList<SectionData> sectionDataArrayList = new ArrayList<>();
    ArrayList<String> selectedSectionIds = new ArrayList<>();
    private CustomEditText txtEstimate;
    /**
     * Empty when all seven option checkboxes are unchecked, otherwise the source estimate id;
     * checkboxCheck keeps it current.
     */
    String selected_estimet_id = "";
    private boolean isProgrammaticChange = false;
    LanguageHelper languageHelper;
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy only if it
     * still points at that instance.
     */
    public static Context finalcontext;
    TextInputLayoutCustom textinputLayoutEstiment;
    private APIService mAPIService;
    /**
     * Set whenever an "isCopy" extra exists, whatever its value. It shortens the title and keeps
     * the delete-sections checkbox hidden.
     */
    boolean isCopy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_estiment_import_estiment_templete);
        mAPIService = ConstantData.getAPIService(AddEstimentImportEstimentTemplete.this);
        languageHelper = new LanguageHelper(this, getClass());
        finalcontext = AddEstimentImportEstimentTemplete.this;
        Bundle extras = getIntent().getExtras();
        menuModule = application.getModule("estimates");
        // If the intent has no extras bundle, each read throws and the field keeps its
        // initializer. A bundle lacking a string key yields null instead.
        try {
            estiment_item_no = extras.getInt("estiment_item_no", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            estimate_id = extras.getString("estimate_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            module_id = extras.getString("module_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent=getIntent();
        // Only the presence of the key matters here, so an "isCopy" extra set to false still turns
        // copy mode on.
        if(intent!=null&&intent.hasExtra("isCopy")){
            isCopy=true;
        }
        findViews();
    }

    private void findViews() {
        TextView cancel = findViewById(R.id.cancel);
        saveBtn1 = findViewById(R.id.SaveBtn);
        textTitle = findViewById(R.id.textTitle);
        tv_header_txt = findViewById(R.id.tv_header_txt);
        txtEstimate = findViewById(R.id.txtEstimate);
        checkbox_delete_sections = findViewById(R.id.checkbox_delete_sections);
        cb_select_all = findViewById(R.id.checkbox_select_all);
        rl_estimate = findViewById(R.id.rl_estimate);
        textinputLayoutEstiment = findViewById(R.id.textinputLayoutEstiment);
        cb_scope_of_work = findViewById(R.id.cb_scope_of_work);
        cb_inclusions = findViewById(R.id.cb_inclusions);
        cb_exclusions = findViewById(R.id.cb_exclusions);
        cb_terms = findViewById(R.id.cb_terms);
        cb_cover_sheet = findViewById(R.id.cb_cover_sheet);
        cb_import_qty = findViewById(R.id.cb_import_qty);
        cb_attachment = findViewById(R.id.cb_attachment);

        // The attachment option is hidden and disabled unless "isNew" is true. Fixed-source mode
        // below makes it visible and enabled again regardless.
        if (!(this.getIntent().getBooleanExtra("isNew", false))) {
            cb_attachment.setVisibility(View.INVISIBLE);
            cb_attachment.setEnabled(false);
        }

        seactionRecycle = findViewById(R.id.seactionRecycle);
        seactionRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        seactionRecycle.setNestedScrollingEnabled(false);
        // Both are hidden here and shown only by setEnbaleCheckbox, once a source estimate exists.
        checkbox_delete_sections.setVisibility(View.GONE);
        cb_select_all.setVisibility(View.GONE);
        if(isCopy) {
            textTitle.setText(languageHelper.getStringFromString("Import " + menuModule.getModule_name()));
        }else {
            textTitle.setText(languageHelper.getStringFromString("Import " + menuModule.getModule_name() + " / Template"));
        }

        // Fixed-source mode: the picker row is hidden, the estimate comes from the estimate_id
        // extra, and every option starts checked.
        if (getIntent().hasExtra("from")) {
            rl_estimate.setVisibility(View.GONE);
            cb_select_all.setVisibility(View.GONE);
            cb_attachment.setVisibility(View.VISIBLE);
            cb_attachment.setEnabled(true);
            selectedEstimate = new EstimateData();
            selectedEstimate.setEstimate_id(estimate_id);
            selected_estimet_id = estimate_id;
            getContact(selectedEstimate.getEstimate_id());
            // The checked-change listeners are attached further down, so these setChecked calls do
            // not run checkboxCheck. selected_estimet_id is therefore assigned directly above.
            cb_scope_of_work.setChecked(true);
            cb_inclusions.setChecked(true);
            cb_select_all.setChecked(false);
            cb_exclusions.setChecked(true);
            cb_terms.setChecked(true);
            cb_cover_sheet.setChecked(true);
            cb_import_qty.setChecked(true);
            cb_attachment.setChecked(true);
            setEnbaleCheckbox();
            tv_header_txt.setText(languageHelper.getStringFromString("Import the following portions of text and items from Estimate"));
            cb_import_qty.setText(languageHelper.getStringFromString("Import QTY values from Estimate"));
        } else {
            tv_header_txt.setText(languageHelper.getStringFromString("Import the following portions of text and delete any existing text"));
            setDisableCheckbox();
        }
        textinputLayoutEstiment.setHint(menuModule.getModule_name() + " / Templete");
        txtEstimate.setOnClickListener(v -> {
            // isBaseOpen is set before launching, so a second tap does not start another picker
            // while one is open; the picker result arrives with request code 100.
            if(!isBaseOpen) {
                isBaseOpen = true;
                Intent intent=new Intent(AddEstimentImportEstimentTemplete.this, EstimateListDialog.class);
                intent.putExtra("whichScreen","fromImportEstimateTemplete");
                intent.putExtra("estimate_id",estimate_id);
                startActivityForResult(intent,100);
            }
        });
        saveBtn1.setOnClickListener(v -> {
            // Without a chosen estimate only a toast is shown, and nothing is validated or
            // returned.
            if (selectedEstimate!=null) {
                selectedSectionIds.clear();
                // The id list is rebuilt from the map on every press, so toggling sections between
                // presses never leaves stale ids.
                if (selectedSectionIdsHashmap.size() != 0) {
                    selectedSectionIds.addAll(selectedSectionIdsHashmap.keySet());
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(AddEstimentImportEstimentTemplete.this, R.style.MyAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                if (this.getIntent().hasExtra("from")) {
                    // The quantity option is not counted here. For example, with only
                    // cb_import_qty checked, this mode still shows the "select at least one
                    // option" toast and returns.
                    if (cb_scope_of_work.isChecked() || cb_inclusions.isChecked() || cb_exclusions.isChecked() || cb_terms.isChecked() || cb_cover_sheet.isChecked() || cb_attachment.isChecked()) {
                        builder.setMessage("Are you sure you want to import these items to the new Estimate?");
                    }else{
                        ContractorApplication.showToast(AddEstimentImportEstimentTemplete.this,"Please select at least one option to copy.",false);
                        return;
                    }

                }else {
                    boolean isOnlyCoverSheet = false;
                    // Only the four text options and the cover sheet are tested, so attachment and
                    // quantity boxes do not affect this. For example, cover sheet alone with no
                    // sections passes, but scope of work with no sections is rejected.
                    if (!cb_scope_of_work.isChecked() && !cb_inclusions.isChecked() && !cb_exclusions.isChecked() && !cb_terms.isChecked() && cb_cover_sheet.isChecked()) {
                        isOnlyCoverSheet = true;
                    }
                    if (selectedSectionIds.size() <= 0 && !isOnlyCoverSheet) {
                        ContractorApplication.showToast(AddEstimentImportEstimentTemplete.this, "Please select at least one section to add.", false);
                        return;
                    }
                    builder.setMessage("Are you sure you want to import these items to the selected Estimate?");
                    if (isOnlyCoverSheet) {
                        builder.setMessage("Are you sure you want to import Cover Sheet to the selected Estimate?");
                    }
                }
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setNegativeButton("No", (dialog, which) -> {

                });
                // Nothing is returned until the user confirms. The No button just dismisses the
                // dialog.
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    try {
                        ConstantData.selectedSectionIds=selectedSectionIds;
                        // The same map object is assigned, not a copy, so the static field refers
                        // to this instance's selection map.
                        selectedSectionArraysHashmap = selectedSectionIdsHashmap;
                        hideSoftKeyboard();
                        final Intent intent = new Intent();
                        // Every option travels as the string "1" or "0" rather than a boolean.
                        intent.putExtra("delete_existing_section", checkbox_delete_sections.isChecked() ? "1" : "0");
                        intent.putExtra("cb_scope_of_work", cb_scope_of_work.isChecked() ? "1" : "0");
                        intent.putExtra("cb_inclusions", cb_inclusions.isChecked() ? "1" : "0");
                        intent.putExtra("cb_exclusions", cb_exclusions.isChecked() ? "1" : "0");
                        intent.putExtra("cb_terms", cb_terms.isChecked() ? "1" : "0");
                        intent.putExtra("import_coversheet", cb_cover_sheet.isChecked() ? "1" : "0");
                        intent.putExtra("import_quantity", cb_import_qty.isChecked() ? "1" : "0");
                        intent.putExtra("import_attachments", cb_attachment.isChecked() ? "1" : "0");
                        intent.putStringArrayListExtra("selectedSectionIds", selectedSectionIds);
                        intent.putExtra("estimateId",selectedEstimate.getEstimate_id());
                        // Result code 1 marks a confirmed import for the caller; cancel and back
                        // finish without setting a result.
                        setResult(1, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                builder.show();
            } else {
                ContractorApplication.showToast(AddEstimentImportEstimentTemplete.this, "Please Select Estimate/Template", false);
            }
        });
        cancel.setOnClickListener(view -> onBackPressed());
        cb_scope_of_work.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        cb_inclusions.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        cb_exclusions.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        cb_terms.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        cb_cover_sheet.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        cb_import_qty.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        // A click listener is used rather than a checked-change listener because setChecked from
        // ShareClicked does not fire click listeners, so mirroring the adapter's state cannot loop
        // back into selectAll.
        cb_select_all.setOnClickListener(v -> {
            if (contactAdapter != null) {
                contactAdapter.selectAll(cb_select_all.isChecked());
            }
        });
    }

    /**
     * Attachment is included in the test although it has no listener of its own, so its state
     * counts the next time another option changes.
     */
    public void checkboxCheck() {
        if (!cb_scope_of_work.isChecked() && !cb_inclusions.isChecked() && !cb_exclusions.isChecked() && !cb_terms.isChecked() && !cb_cover_sheet.isChecked()&& !cb_import_qty.isChecked()&&!cb_attachment.isChecked()) {
            selected_estimet_id = "";
        } else {
            if (selectedEstimate != null)
                selected_estimet_id = selectedEstimate.getEstimate_id();
        }
    }

    /**
     * Enables every option; delete-sections becomes visible only outside copy mode, and select-all
     * is always made visible.
     */
    public void setEnbaleCheckbox() {
        cb_scope_of_work.setEnabled(true);
        cb_inclusions.setEnabled(true);
        checkbox_delete_sections.setEnabled(true);
        cb_select_all.setEnabled(true);
        cb_exclusions.setEnabled(true);
        cb_terms.setEnabled(true);
        cb_cover_sheet.setEnabled(true);
        cb_import_qty.setEnabled(true);
        cb_attachment.setEnabled(true);
        if(isCopy){
            checkbox_delete_sections.setVisibility(View.GONE);
        }else{
            checkbox_delete_sections.setVisibility(View.VISIBLE);
        }
        cb_select_all.setVisibility(View.VISIBLE);
    }

    /**
     * Disables every option and hides delete-sections and select-all, the state used until a
     * source estimate has been chosen.
     */
    public void setDisableCheckbox() {
        cb_scope_of_work.setEnabled(false);
        cb_inclusions.setEnabled(false);
        checkbox_delete_sections.setEnabled(false);
        cb_select_all.setEnabled(false);
        cb_exclusions.setEnabled(false);
        cb_terms.setEnabled(false);
        cb_cover_sheet.setEnabled(false);
        cb_import_qty.setEnabled(false);
        cb_attachment.setEnabled(false);

        checkbox_delete_sections.setVisibility(View.GONE);
        cb_select_all.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static reference, so it is cleared only
        // if it still points here.
        if (finalcontext == this) {
            finalcontext = null;
        }
        super.onDestroy();
    }

    /**
     * Runs only when a view has focus, because the window token comes from the focused view. Each
     * failure is caught, so hiding the keyboard never interrupts finishing.
     */
    public void hideSoftKeyboard() {
        try {
            if (AddEstimentImportEstimentTemplete.this.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) AddEstimentImportEstimentTemplete.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(AddEstimentImportEstimentTemplete.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 from the picker launched with request 100 is handled, and any other
        // result leaves the screen unchanged.
        if (requestCode == 100 && resultCode == 10) {
            EstimateData estimateData = selectedEstimate;
            // The chosen estimate is read from the selectedEstimate field, not from data. An
            // is_template value other than "0" (case-insensitive) labels it as a template.
            if (!estimateData.getIs_template().equalsIgnoreCase("0")) {
                try {
                    txtEstimate.setText("Template: " + estimateData.getTitle() + " " + "(" + estimateData.getCompany_estimate_id() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    txtEstimate.setText("Estimate: " + estimateData.getTitle() + " " + "(" + estimateData.getCompany_estimate_id() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(!checkIsEmpty(txtEstimate)) {
                setEnbaleCheckbox();
            }else{
                setDisableCheckbox();
            }
            // Earlier section choices are dropped before the new source's sections load, so ids
            // from a previous estimate cannot be returned.
            clearSelection();
            getContact(selectedEstimate.getEstimate_id());
        }
    }

    private void clearSelection() {
        cb_select_all.setChecked(false);
        checkbox_delete_sections.setChecked(false);
        selectedSectionIdsHashmap.clear();

    }

    /**
     * Shows progress, then asks the API for the "get_estimate_items" sections of the given
     * estimate within module_id for the current company and user. The progress dialog is stopped
     * in both callbacks.
     */
    public void getContact(String getEstimate_id) {
        startprogressdialog();
        mAPIService.get_estimate_items_templete("get_estimate_items", getEstimate_id,module_id, application.getCompany_id(),application.getUser_id()).enqueue(new Callback<EstimateTempleteResponce>() {
            @Override
            public void onResponse(Call<EstimateTempleteResponce> call, Response<EstimateTempleteResponce> response) {
                stopprogressdialog();
                // If the response is unsuccessful or has no body, only the progress dialog is
                // dismissed and the current list stays.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // A fresh list replaces the old one rather than being appended to, so
                            // reloading never duplicates sections.
                            sectionDataArrayList = new ArrayList<>();
                            sectionDataArrayList.addAll(response.body().getSections());
                            setContactAdapter();
                        } else {
                            ContractorApplication.showToast(AddEstimentImportEstimentTemplete.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EstimateTempleteResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AddEstimentImportEstimentTemplete.this, t);
            }
        });
    }

    public void setContactAdapter() {
        // A new adapter is built on every load, so selection state held by a previous adapter does
        // not survive a reload.
        contactAdapter = new EstimentSeationTempleteAdepter(sectionDataArrayList, AddEstimentImportEstimentTemplete.this, AddEstimentImportEstimentTemplete.this);
        seactionRecycle.setAdapter(contactAdapter);
    }

    @Override
    public void ShareClicked(boolean isSelected) {
        cb_select_all.setChecked(isSelected);
        isProgrammaticChange = true;
    }

}
