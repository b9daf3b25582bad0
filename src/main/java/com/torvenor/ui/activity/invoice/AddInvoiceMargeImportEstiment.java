/*
 * Lets the user pick an estimate, loads that estimate's items from the server grouped by section,
 * and returns the chosen items to the calling screen. onCreate takes a private copy of the shared
 * selection map and reads the extras. Tapping the estimate field opens EstimateListDialog with
 * request code 100, and a result code of 10 triggers the fetch in getContact. setContactAdapter
 * groups the response into sectionItems for EstimateItemSelectionAdapter. Save asks for
 * confirmation, then AddContact returns selectedItems with result code 108. The static
 * finalcontext exposes the live instance while it exists.
 */
package com.torvenor.ui.activity.invoice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.activity.estimate.EstimateListDialog;
import com.torvenor.model.EstimateData;
import com.torvenor.model.EstimateInvoiceItemResponce;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInvoiceMargeImportEstiment extends BaseActivity {

    /**
     * Static handle to the running instance. It is cleared in onDestroy only while it still points
     * at this activity, so an older instance being destroyed cannot wipe a newer one's reference.
     */
    public static Context finalcontext;
    /**
     * This class reads this field but never assigns it, so the chosen estimate has to be stored
     * here before result code 10 arrives; onActivityResult and AddContact both dereference it.
     */
    public EstimateData selectedEstimate = null;
    /**
     * Starts as a copy of the shared ConstantData map. A non-empty map on its own is enough to let
     * Save open the confirmation dialog.
     */
    public LinkedHashMap<String, InvoiceItemData> estimentSectionOrderSelected = new LinkedHashMap<>();
    LanguageHelper languageHelper;
    User loginUserData;
    RecyclerView rv_section_estimate_items;
    EstimateItemSelectionAdapter contactAdapter;
    CheckBox checkAll;
    /**
     * Cleared each time an estimate's items load; its non-null values become the returned items,
     * in insertion order.
     */
    public LinkedHashMap<String, InvoiceItemData> selectedItems = new LinkedHashMap<>();
    String project_id = "", estimate_id = "", customer_id = "", module_id = "";
    /**
     * Keys have the form "id____name" and keep insertion order, so groups appear in the order the
     * server sent them.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    private TextView cancel, SaveBtn;
    private TextView textTitle;
    private APIService mAPIService;
    private CustomEditText txtEstimate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_estiment_import_estiment);
        clearFocus(AddInvoiceMargeImportEstiment.this);
        languageHelper = new LanguageHelper(AddInvoiceMargeImportEstiment.this, getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();

        finalcontext = this;

        // Copying and then nulling the shared map gives this screen its own map and stops a later
        // launch from inheriting this selection.
        if (ConstantData.estimentSectionOrderSelected != null)
            estimentSectionOrderSelected = new LinkedHashMap<>(ConstantData.estimentSectionOrderSelected);
        ConstantData.estimentSectionOrderSelected = null;


        final Bundle bundle = getIntent().getExtras();


        // With no extras, bundle is null and getString throws; the catch leaves the field at "". A
        // missing key instead sets the field to null.
        try {
            project_id = bundle.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            module_id = bundle.getString("module_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            estimate_id = bundle.getString("estimate_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            customer_id = bundle.getString("customer_id");
        } catch (Exception e) {
            e.printStackTrace();
        }


        findViews();

    }

    private void findViews() {
        cancel = findViewById(R.id.cancel);
        SaveBtn = findViewById(R.id.SaveBtn);
        textTitle = findViewById(R.id.textTitle);
        txtEstimate = findViewById(R.id.txtEstimate);

        rv_section_estimate_items = findViewById(R.id.rv_section_estimate_items);

        checkAll = findViewById(R.id.checkAll);
        checkAll.setVisibility(View.GONE);

        // Request code 100 is the only one onActivityResult handles.
        txtEstimate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(AddInvoiceMargeImportEstiment.this, EstimateListDialog.class);
                i.putExtra("whichScreen", "ImportEstimateInvoiceMarge");
                i.putExtra("project_id", project_id);
                i.putExtra("customer_id", customer_id);
                startActivityForResult(i, 100);

            }
        });

        SaveBtn.setOnClickListener(view -> {
            // A blank label means no estimate has been chosen yet, because the label is only
            // filled after a successful pick.
            if (txtEstimate.getText().toString().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddInvoiceMargeImportEstiment.this, "Please Select Estimate", false);
            } else if (!(selectedItems.isEmpty()) || !(estimentSectionOrderSelected == null) && !(estimentSectionOrderSelected.isEmpty())) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(AddInvoiceMargeImportEstiment.this, R.style.MyAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                // The singular text appears only for exactly one item. When only the section map
                // has entries, the size is 0 and the plural text is shown.
                if (selectedItems.size() == 1) {
                    builder.setMessage("Are you sure you want to add this item to the selected Invoice? ");
                } else {
                    builder.setMessage("Are you sure you want to add these items to the selected Invoice? ");
                }


                // A null listener just closes the dialog, so answering No leaves the selection
                // untouched.
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        AddContact();

                    }
                });
                builder.show();


            } else {
                ContractorApplication.showToast(AddInvoiceMargeImportEstiment.this, "No items were selected.", false);
            }
        });

        cancel.setOnClickListener(view -> onBackPressed());


        textTitle.setText(languageHelper.getStringFromString("Import Items"));


    }


    /**
     * Walks selectedItems in insertion order and skips null values. Each item is flagged as new,
     * stamped with the chosen estimate's id, and its item id is copied into the reference id. The
     * list goes back under "data" with result code 108, and the screen finishes. selectedEstimate
     * must be non-null here.
     */
    public void AddContact() {
        ArrayList<InvoiceItemData> list = new ArrayList<>();
        for (String string : selectedItems.keySet()) {
            InvoiceItemData data = selectedItems.get(string);
            if (data != null) {
                data.setNew(true);
                data.setInvoiceEstimentId(selectedEstimate.getEstimate_id());
                data.setReference_module_item_id(data.getItem_id());
                list.add(data);
            }
        }
        hideSoftKeyboard(AddInvoiceMargeImportEstiment.this);
        setResult(108, new Intent().putExtra("data", list));
        finish();
    }

    public void checkUnCheck() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 10 is handled, so a cancelled pick leaves the label
        // and the list unchanged.
        if (requestCode == 100) {
            if (resultCode == 10) {
                try {
                    // The project name is shown only when the customer name is non-empty. For
                    // example, id 12, customer "A" and project "" give "Est. #12 - A".
                    if (!selectedEstimate.getCustomer_name().equalsIgnoreCase("")) {
                        if (!selectedEstimate.getProject_name().equalsIgnoreCase("")) {
                            txtEstimate.setText("Est. #" + selectedEstimate.getCompany_estimate_id() + " - " + selectedEstimate.getCustomer_name() + " - " + selectedEstimate.getProject_name());
                        } else {
                            txtEstimate.setText("Est. #" + selectedEstimate.getCompany_estimate_id() + " - " + selectedEstimate.getCustomer_name());
                        }
                    } else {
                        txtEstimate.setText("Est. #" + selectedEstimate.getCompany_estimate_id());
                    }
                    // A null estimate or null name throws before this line; the catch then
                    // swallows it and no fetch happens.
                    getContact(selectedEstimate.getEstimate_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(AddInvoiceMargeImportEstiment.this);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (finalcontext == this) finalcontext = null;
        super.onDestroy();
    }

    /**
     * The workOrderID parameter carries the estimate id here. The progress dialog started below is
     * stopped in both callbacks.
     */
    public void getContact(String workOrderID) {
        startprogressdialog();
        mAPIService.get_estimate_items_invoice("get_estimate_items", workOrderID, module_id, loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<EstimateInvoiceItemResponce>() {
            @Override
            public void onResponse(Call<EstimateInvoiceItemResponce> call, Response<EstimateInvoiceItemResponce> response) {
                stopprogressdialog();

                // An unsuccessful HTTP response or an empty body only closes the dialog; no
                // message is shown.
                if (response.isSuccessful() && response.body() != null) {
                    // The server reports success with the string "1"; any other value shows the
                    // server's message instead.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        setContactAdapter(response.body().getSections());
                    } else {
                        ContractorApplication.showToast(AddInvoiceMargeImportEstiment.this, response.body().getMessage(), true);
                    }
                }

            }

            @Override
            public void onFailure(Call<EstimateInvoiceItemResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(AddInvoiceMargeImportEstiment.this, t);

            }
        });
    }


    public void setContactAdapter(final ArrayList<SectionInvoiceData> data) {
        // Clearing selectedItems drops picks made for a previously loaded estimate, so items from
        // two estimates never mix.
        sectionItems.clear();
        selectedItems.clear();


        try {

            for (int i = 0; i < data.size(); i++) {
                SectionInvoiceData sectionInvoiceData = data.get(i);

                // Items in a real section are gathered into one list per section, and each item
                // gets a copy of that section's id and name.
                if (!checkIdIsEmpty(sectionInvoiceData.getSection_id())) {
                    String section_id = sectionInvoiceData.getSection_id() + "____" + sectionInvoiceData.getSection_name();
                    sectionItems.put(section_id, new ArrayList<>());
                    for (int j = 0; j < data.get(i).getItems().size(); j++) {
                        InvoiceItemData itemData = data.get(i).getItems().get(j);
                        itemData.setReference_module_item_id(itemData.getItem_id());
                        itemData.setSection_id(data.get(i).getSection_id());
                        itemData.setSection_name(data.get(i).getSection_name());

                        Objects.requireNonNull(sectionItems.get(section_id)).add(itemData);
                    }

                } else {

                    // Items without a section are grouped by their own item id
                    for (int j = 0; j < data.get(i).getItems().size(); j++) {

                        // The key pairs the item id with the item's own section name. If two items
                        // produce the same key, the second is appended to the existing group; for
                        // example, item "9" with section name "" gives "9____".
                        String section_id = data.get(i).getItems().get(j).getItem_id() + "____" + data.get(i).getItems().get(j).getSection_name();
                        if (!sectionItems.containsKey(section_id)) {
                            ArrayList<InvoiceItemData> data1 = new ArrayList<>();
                            InvoiceItemData itemData = data.get(i).getItems().get(j);
                            itemData.setReference_module_item_id(itemData.getItem_id());
                            data1.add(itemData);
                            sectionItems.put(section_id, data1);
                        } else {
                            InvoiceItemData itemData = data.get(i).getItems().get(j);
                            itemData.setReference_module_item_id(itemData.getItem_id());
                            Objects.requireNonNull(sectionItems.get(section_id)).add(itemData);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // An exception stops the loop early, but the groups built so far are still displayed
            // below.
            e.printStackTrace();
        }


        // A fresh adapter is built on each load with a null second argument; the grouped data
        // reaches it only through doRefresh.
        contactAdapter = new EstimateItemSelectionAdapter(AddInvoiceMargeImportEstiment.this, null);
        rv_section_estimate_items.setLayoutManager(new LinearLayoutManager(AddInvoiceMargeImportEstiment.this));
        rv_section_estimate_items.setAdapter(contactAdapter);

        contactAdapter.doRefresh(sectionItems);
    }

}
