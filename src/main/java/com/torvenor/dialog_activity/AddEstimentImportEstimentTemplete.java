/*
 * Lets the user choose which parts of an estimate or template to import, then hands the choices
 * back to the calling screen in a result intent. When the launching intent carries a "from" extra,
 * the source estimate comes from the intent's estimate_id, every option starts checked and the
 * picker row is hidden. Otherwise the options stay disabled until an estimate is picked through a
 * request-code-100 child screen. In both cases getContact loads that estimate's sections from the
 * API into the RecyclerView. The Save button validates the choices and asks for confirmation; on
 * Yes it publishes the chosen section ids through ConstantData and a static map, then finishes
 * with RESULT_FIRST_USER.
 */
package com.torvenor.dialog_activity;

import android.app.Activity;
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.estimate.EstimateListDialog;
import com.torvenor.estimate.EstimentSeationTempleteAdepter;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateTempleteResponce;
import com.torvenor.model.SectionData;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEstimentImportEstimentTemplete extends BaseActivity {
    /**
     * Static reference to the most recently created instance of this screen, assigned in onCreate.
     */
    public static Context finalcontext;
    /**
     * Source estimate for the import; Save refuses to proceed while it is null. In "from" mode
     * findViews builds it holding only the estimate id.
     */
    public EstimateData selectedEstimate = null;


    private CustomEditText txtEstimate;
    /**
     * On Yes this is pointed at the same map object as selectedSectionIdsHashmap rather than
     * receiving a copy, so later changes to either are seen through both.
     */
    public static LinkedHashMap<String, SectionData> selectedSectionArraysHashmap = new LinkedHashMap<>();
    /**
     * Selected sections keyed by section id; on Save its keys, in insertion order, become the
     * selectedSectionIds list. Nothing in this class adds entries to it.
     */
    public LinkedHashMap<String, SectionData> selectedSectionIdsHashmap = new LinkedHashMap<>();
    TextView textTitle, tv_header_txt;
    TextView saveBtn1;
    RecyclerView seactionRecycle;
    int estiment_item_no;

    String estimate_id = "", module_id = "";
    ArrayList<SectionData> sectionDataArrayList = new ArrayList<SectionData>();
    ArrayList<String> selectedSectionIds = new ArrayList<String>();
    EstimentSeationTempleteAdepter contactAdapter;
    LanguageHelper languageHelper;
    private CheckBox cb_scope_of_work, cb_inclusions, cb_exclusions, cb_terms, cb_cover_sheet, cb_import_qty, cb_attachment, checkbox_delete_sections;
    RelativeLayout rl_estimate;
    /**
     * Holds the source estimate id while at least one option is checked; checkboxCheck resets it
     * to an empty string when none are.
     */
    String selected_estimet_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_estiment_import_estiment_templete);
        mAPIService = ConstantData.getAPIService();
        languageHelper = new LanguageHelper(AddEstimentImportEstimentTemplete.this, AddEstimentImportEstimentTemplete.this.getClass());
        finalcontext = AddEstimentImportEstimentTemplete.this;
        Bundle bundle_estiment_item_no = getIntent().getExtras();

        // Each extra is read in its own try so that one failure leaves the other fields untouched.
        // If getExtras() returns null, every read throws and is caught, leaving estiment_item_no
        // at 0 and both ids empty; a key missing from a present bundle makes getString return null
        // instead.
        try {
            estiment_item_no = bundle_estiment_item_no.getInt("estiment_item_no", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            estimate_id = bundle_estiment_item_no.getString("estimate_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            module_id = bundle_estiment_item_no.getString("module_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views are bound only after estimate_id and module_id are read, because findViews may
        // call getContact with them straight away.
        findViews();
    }


    private void findViews() {
        TextView canceBtn;
        canceBtn = findViewById(R.id.cancel);
        saveBtn1 = findViewById(R.id.SaveBtn);

        textTitle = findViewById(R.id.textTitle);
        tv_header_txt = findViewById(R.id.tv_header_txt);
        txtEstimate = findViewById(R.id.txtEstimate);
        checkbox_delete_sections = findViewById(R.id.checkbox_delete_sections);
        rl_estimate = findViewById(R.id.rl_estimate);
        cb_scope_of_work = findViewById(R.id.cb_scope_of_work);
        cb_inclusions = findViewById(R.id.cb_inclusions);
        cb_exclusions = findViewById(R.id.cb_exclusions);
        cb_terms = findViewById(R.id.cb_terms);
        cb_cover_sheet = findViewById(R.id.cb_cover_sheet);
        cb_import_qty = findViewById(R.id.cb_import_qty);
        cb_attachment = findViewById(R.id.cb_attachment);
    // The attachment option is hidden and disabled unless the caller passed isNew=true. The "from"
    // branch below re-shows and re-enables it regardless of that flag.
    if(!getIntent().getBooleanExtra("isNew",false)){
        cb_attachment.setVisibility(View.INVISIBLE);
        cb_attachment.setEnabled(false);
        }
        seactionRecycle = findViewById(R.id.seactionRecycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddEstimentImportEstimentTemplete.this, LinearLayoutManager.VERTICAL, false);
        seactionRecycle.setLayoutManager(linearLayoutManager);
        seactionRecycle.setNestedScrollingEnabled(false);

        // "from" mode imports into a new estimate. The source is fixed to the passed estimate_id,
        // so the picker row and the delete-existing option are hidden and the sections are fetched
        // at once.
        if (getIntent().hasExtra("from")) {
            rl_estimate.setVisibility(View.GONE);
            checkbox_delete_sections.setVisibility(View.GONE);
            cb_attachment.setVisibility(View.VISIBLE);
            cb_attachment.setEnabled(true);
            selectedEstimate = new EstimateData();
            selectedEstimate.setEstimate_id(estimate_id);

            selected_estimet_id = estimate_id;
            getContact(selectedEstimate.getEstimate_id());

            // All options are checked here, before the change listeners are attached further down,
            // so these calls do not run checkboxCheck.
            cb_scope_of_work.setChecked(true);
            cb_inclusions.setChecked(true);
            checkbox_delete_sections.setChecked(true);
            cb_exclusions.setChecked(true);
            cb_terms.setChecked(true);
            cb_cover_sheet.setChecked(true);
            cb_import_qty.setChecked(true);
            cb_attachment.setChecked(true);
            setEnbaleCheckbox();

            textTitle.setText(languageHelper.getStringFromString("Import Estimate"));
            tv_header_txt.setText(languageHelper.getStringFromString("Import the following portions of text and items from Estimate."));
            cb_import_qty.setText(languageHelper.getStringFromString("Import QTY values from Estimate"));
        } else {
            tv_header_txt.setText(languageHelper.getStringFromString("Import the following portions of text and delete any existing text."));
            // With no source estimate every option stays disabled; onActivityResult enables them
            // once a pick fills txtEstimate.
            setDisableCheckbox();
        }

        // The BaseActivity flag isBaseOpen is set before the launch, so further taps while it
        // stays true do not start a second picker.
        txtEstimate.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(AddEstimentImportEstimentTemplete.this, EstimateListDialog.class);
                intent.putExtra("whichScreen", "fromImportEstimateTemplete");
                intent.putExtra("estimate_id", estimate_id);
                startActivityForResult(intent, 100);
            }
        });

        saveBtn1.setOnClickListener(v -> {
            if (selectedEstimate != null) {
                // The id list is rebuilt from the map keys on every tap, so deselected sections
                // drop out, and LinkedHashMap keeps them in the order they were added.
                selectedSectionIds.clear();
                if (selectedSectionIdsHashmap.size() != 0)
                    selectedSectionIds.addAll(selectedSectionIdsHashmap.keySet());

                AlertDialog.Builder dialog = new AlertDialog.Builder(AddEstimentImportEstimentTemplete.this, R.style.MyAlertDialogStyle);
                dialog.setTitle(getResources().getString(R.string.cf_app_name));

                // Outside "from" mode a section or the cover sheet is required. No sections with
                // Cover Sheet checked gives the cover-sheet prompt, any selected section gives the
                // items prompt, and neither one shows a toast without opening the dialog.
                if (!getIntent().hasExtra("from")) {
                    if (selectedSectionIds.size() == 0 && !cb_cover_sheet.isChecked()) {
                        ContractorApplication.showToast(AddEstimentImportEstimentTemplete.this, "Please select at least one section to add.", false);
                        return;
                    }
                    if (selectedSectionIds.size() == 0 && cb_cover_sheet.isChecked()) {
                        dialog.setMessage("Are you sure you want to import Cover Sheet to the selected Estimate?");
                    } else
                        dialog.setMessage("Are you sure you want to import these items to the selected Estimate?");
                } else {
                    // In "from" mode sections are optional, but one of these six options must be
                    // checked; Import QTY alone does not count.
                    if (!cb_scope_of_work.isChecked() && !cb_inclusions.isChecked()
                            && !cb_exclusions.isChecked()
                            && !cb_terms.isChecked() && !cb_cover_sheet.isChecked() && !cb_attachment.isChecked()) {

                        ContractorApplication.showToast(AddEstimentImportEstimentTemplete.this, "Please select at least one option to copy.", false);
                        return;
                    }
                    dialog.setMessage("Are you sure you want to import these items to the new Estimate?");
                }

                dialog.setTitle(getResources().getString(R.string.cf_app_name));

                dialog.setNegativeButton("No", (dialog1, which) -> {
                });
                dialog.setPositiveButton("Yes", (dialog1, which) -> {
                    try {
                        // Besides the result extras, the selection is left in
                        // ConstantData.selectedSectionIds and the static map, which share the same
                        // list and map objects as this activity.
                        ConstantData.selectedSectionIds = selectedSectionIds;

                        selectedSectionArraysHashmap = selectedSectionIdsHashmap;
                        hideSoftKeyboard();
                        Intent intent = new Intent();
                        // Each option travels as the string "1" or "0", not a boolean. The caller
                        // receives RESULT_FIRST_USER with these extras plus the section id list
                        // and the source estimate id.
                        intent.putExtra("delete_existing_section", checkbox_delete_sections.isChecked() ? "1" : "0");
                        intent.putExtra("cb_scope_of_work", cb_scope_of_work.isChecked() ? "1" : "0");
                        intent.putExtra("cb_inclusions", cb_inclusions.isChecked() ? "1" : "0");
                        intent.putExtra("cb_exclusions", cb_exclusions.isChecked() ? "1" : "0");
                        intent.putExtra("cb_terms", cb_terms.isChecked() ? "1" : "0");
                        intent.putExtra("import_coversheet", cb_cover_sheet.isChecked() ? "1" : "0");
                        intent.putExtra("import_quantity", cb_import_qty.isChecked() ? "1" : "0");
                        intent.putExtra("import_attachments", cb_attachment.isChecked()?"1":"0");
                        intent.putStringArrayListExtra("selectedSectionIds", selectedSectionIds);
                        intent.putExtra("estimateId", selectedEstimate.getEstimate_id());
                        setResult(Activity.RESULT_FIRST_USER, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                dialog.show();
            } else {
                ContractorApplication.showToast(AddEstimentImportEstimentTemplete.this, "Please Select Estimate/Template", false);
            }
        });


        canceBtn.setOnClickListener(view -> onBackPressed());

        cb_scope_of_work.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        cb_inclusions.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        cb_exclusions.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        cb_terms.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        cb_cover_sheet.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());
        // cb_attachment and checkbox_delete_sections get no listener, so toggling either of them
        // alone does not rerun checkboxCheck.
        cb_import_qty.setOnCheckedChangeListener((buttonView, isChecked) -> checkboxCheck());


    }

    /**
     * Clears the selected estimate id when no import option is checked.
     */
    public void checkboxCheck() {
        // The attachment box is still read here, so its state counts whenever another box triggers
        // the check. For example, with only attachment checked, ticking and then unticking Terms
        // leaves selected_estimet_id set.
        if (cb_scope_of_work.isChecked() || cb_inclusions.isChecked() || cb_exclusions.isChecked() || cb_terms.isChecked() || cb_cover_sheet.isChecked() || cb_import_qty.isChecked() || cb_attachment.isChecked()) {
            if (selectedEstimate != null) {
                selected_estimet_id = selectedEstimate.getEstimate_id();
            }
        } else {
            selected_estimet_id = "";
        }

    }


    /**
     * Enables all eight option boxes, including delete-sections and attachment, which overrides
     * the isNew rule applied in findViews.
     */
    public void setEnbaleCheckbox() {
        cb_scope_of_work.setEnabled(true);
        cb_inclusions.setEnabled(true);
        checkbox_delete_sections.setEnabled(true);
        cb_exclusions.setEnabled(true);
        cb_terms.setEnabled(true);
        cb_cover_sheet.setEnabled(true);
        cb_import_qty.setEnabled(true);
        cb_attachment.setEnabled(true);
    }

    /**
     * Disables the same eight boxes without changing their checked state.
     */
    public void setDisableCheckbox() {
        cb_scope_of_work.setEnabled(false);
        cb_inclusions.setEnabled(false);
        checkbox_delete_sections.setEnabled(false);
        cb_exclusions.setEnabled(false);
        cb_terms.setEnabled(false);
        cb_cover_sheet.setEnabled(false);
        cb_import_qty.setEnabled(false);
        cb_attachment.setEnabled(false);
    }

    /**
     * Back and the Cancel button both close the screen without setting a result, after hiding the
     * keyboard.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard();
        finish();
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. With no focused view it
     * does nothing, and any failure is only printed.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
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
        // Only request code 100 with result code 10 is handled; any other result leaves the screen
        // unchanged.
        if (requestCode == 100) {
            if (resultCode == 10) {
                // The label is built from the activity's current selectedEstimate, not from the
                // returned intent. An is_template value other than "0" adds the prefix, so title
                // Roof and id E-12 gives "Template: Roof (E-12)".
                final EstimateData data1 = selectedEstimate;
                if (!data1.getIs_template().equalsIgnoreCase("0")) {
                    try {
                        txtEstimate.setText(("Template: "+data1.getTitle()+" ("+ data1.getCompany_estimate_id() +")"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        txtEstimate.setText((data1.getTitle()+" ("+ data1.getCompany_estimate_id() +")"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // The options become usable only when BaseActivity.checkIsEmpty judges the label
                // non-empty; otherwise they are disabled again.
                if (!checkIsEmpty(txtEstimate)) {
                    setEnbaleCheckbox();
                } else {
                    setDisableCheckbox();
                }
                // Sections are reloaded for the selected estimate, replacing any list shown
                // before.
                getContact(selectedEstimate.getEstimate_id());
            }
        }
    }


    /**
     * Shows the progress dialog, then asks the API for get_estimate_items of the given estimate id
     * in this module, company and user. Each callback stops the dialog first.
     */
    public void getContact(String id) {
        startprogressdialog();
        mAPIService.get_estimate_items_templete("get_estimate_items", id,module_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<EstimateTempleteResponce>() {
            @Override
            public void onResponse(Call<EstimateTempleteResponce> call, Response<EstimateTempleteResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A success flag of "1" replaces the section list with a new one and
                        // rebuilds the adapter, and any other flag shows the server message. An
                        // unsuccessful HTTP status or an empty body only stops the progress
                        // dialog.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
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

    /**
     * A fresh adapter is created on every load and receives this activity along with the list.
     */
    public void setContactAdapter() {
        contactAdapter = new EstimentSeationTempleteAdepter(sectionDataArrayList, AddEstimentImportEstimentTemplete.this);
        seactionRecycle.setAdapter(contactAdapter);

    }

    /**
     * API client taken from ConstantData in onCreate; getContact relies on it being set first.
     */
    private APIService mAPIService;


}
