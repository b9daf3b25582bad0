/*
 * Lets the user pick a project's estimate items for a sub-contract. onCreate reads project_id,
 * module_id and submodualvisible from the intent extras, binds the views, then requests the
 * estimate items from the server. A successful reply goes to setContactAdapter, which groups the
 * items into sectionItems, repricing percentage-markup items whose type has a default markup, and
 * hands the map to the selection adapter. Import asks for confirmation only when itemsListSelected
 * is not empty. It then stores estimentrderItemSelected in ConstantData.estimateItemsListSelected,
 * returns result code 3 and closes the screen.
 */
package com.torvenor.ui.activity.subconractor;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ProjectEstimateItemResponce;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.SubContractEstimateItemSelectionAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubContractEstimentItem extends BaseActivity {

    public EstimateData selectedEstimate = null;
    TextView lableOrignalScope;
    TextView okbutton, textTitle, tv_title_estimate, txtHeader, cancelbutton;
    /**
     * Keys are section_id____section_name for items of a real section, or item_id____section_name
     * for items without one. LinkedHashMap keeps the order in which groups were first seen, and
     * the adapter receives the groups in that order.
     */
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItems = new LinkedHashMap<>();
    /**
     * Replaced in initView by a copy of ConstantData.estimateItemsListSelected, and written back
     * to ConstantData only when the import is confirmed.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> estimentrderItemSelected = new LinkedHashMap<>();
    /**
     * This class only reads this map, to test it for emptiness and to choose the singular or
     * plural confirmation text.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected = new LinkedHashMap<>();
    public LinkedHashMap<String, ProjectEstimateItemsData> tempEstimentOrderSectionItemSelected = new LinkedHashMap<>();
    RecyclerView rv_section_estimate_items;
    CheckBox checkAll;
    private APIService mAPIService;
    /**
     * Stay empty only when the extras bundle itself is missing, because the NullPointerException
     * is caught; a missing key makes Bundle.getString return null instead.
     */
    String project_id = "", moduleId = "";
    LanguageHelper languageHelper;
    boolean submodualvisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_subcontracter_item_new);
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService(this);
        Bundle extra = getIntent().getExtras();
        try {
            project_id = extra.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Bundle.getBoolean gives false when the key is absent.
            submodualvisible = extra.getBoolean("submodualvisible");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            moduleId = extra.getString("module_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run first: setContactAdapter, reached from the request, uses
        // rv_section_estimate_items.
        initView();
        getProjectEstimateItems();

    }


    /**
     * Each group in the reply is walked in order. The key it falls under depends on
     * checkIdIsEmpty, and the same default-markup repricing is applied in all three branches
     * before each item is added to its list. The filled map is shown through a new adapter, and
     * then the progress dialog is closed.
     */
    public void setContactAdapter(ArrayList<SectionSCData> scSectionInvoiceData) {


        try {
            for (int i = 0; i < scSectionInvoiceData.size(); i++) {
                SectionSCData sectionInvoiceData = scSectionInvoiceData.get(i);
                if (!checkIdIsEmpty(sectionInvoiceData.getSection_id())) {
                    // items of a real section are grouped under the section header key
                    String sectionHeadeKey = sectionInvoiceData.getSection_id() + "____" + sectionInvoiceData.getSection_name();
                    // If the reply holds the same section key twice, this put replaces the earlier
                    // list, so only the later section's items stay under that key.
                    sectionItems.put(sectionHeadeKey, new ArrayList<>());

                    for (int k = 0; k < sectionInvoiceData.getItems().size(); k++) {
                        ProjectEstimateItemsData itemsData = sectionInvoiceData.getItems().get(k);
                        // The parent section's id and name are stamped onto each item before it is
                        // stored.
                        itemsData.setSection_id(sectionInvoiceData.getSection_id());
                        itemsData.setSection_name(sectionInvoiceData.getSection_name());
                        // Repricing happens only when the item is flagged as percentage markup and
                        // the project has a default markup for its item type; otherwise total and
                        // markup keep the values the server sent.
                        if (isMarkupPercentage(itemsData.getIs_markup_percentage()) && checkDefaultMarkup(itemsData.getItem_type(), project_id)) {
                            String markup = getDefaultMarkUp(itemsData.getItem_type(), project_id);
                            double quantity = 0, unitcost = 0, ammount = 0;
                            try {
                                // A null or non-numeric quantity or unit cost becomes 0, which
                                // makes the total 0.
                                quantity = Double.parseDouble(itemsData.getQuantity().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                                quantity = 0;
                            }

                            try {
                                unitcost = Double.parseDouble(itemsData.getUnit_cost().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                                unitcost = 0;
                            }
                            try {
                                ammount = quantity * unitcost;
                            } catch (Exception e) {
                                e.printStackTrace();
                                ammount = 0;
                            }
                            double markupDoube = 0;
                            try {
                                // A markup that does not parse becomes 0, so the total equals
                                // quantity times unit cost.
                                markupDoube = Double.parseDouble(markup);
                            } catch (Exception e) {
                                e.printStackTrace();
                                markupDoube = 0;
                            }
                            // For example, quantity 4, unit cost 25 and markup "10" give amount
                            // 100 and total 100 + 100 * 10 / 100 = 110. That total then goes
                            // through getRoundedValue and sriteZeros before it is stored.
                            double TotalCost = ammount + ((ammount * markupDoube) / 100);

                            itemsData.setTotal(sriteZeros(getRoundedValue(TotalCost)));
                            itemsData.setMarkup(markup);


                        }
                        // The key was put just above, so this lookup cannot return null.
                        Objects.requireNonNull(sectionItems.get(sectionHeadeKey)).add(itemsData);
                    }

                } else {
                    // items without a section get their own key each
                    for (int k = 0; k < sectionInvoiceData.getItems().size(); k++) {
                        // Items in a section-less group are keyed per item, so an item id seen
                        // again under the same section name joins the existing list.
                        String itemKey = sectionInvoiceData.getItems().get(k).getItem_id() + "____" + sectionInvoiceData.getItems().get(k).getSection_name();
                        // On the first occurrence of the key, a new one-item list is created.
                        if (!sectionItems.containsKey(itemKey)) {
                            ArrayList<ProjectEstimateItemsData> itemsArrayList = new ArrayList<>();
                            ProjectEstimateItemsData itemsData = sectionInvoiceData.getItems().get(k);
                            if (isMarkupPercentage(itemsData.getIs_markup_percentage()) && checkDefaultMarkup(itemsData.getItem_type(), project_id)) {
                                String markup = getDefaultMarkUp(itemsData.getItem_type(), project_id);
                                double quantity = 0, unitcost = 0, ammount = 0;
                                try {
                                    quantity = Double.parseDouble(itemsData.getQuantity().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    quantity = 0;
                                }

                                try {
                                    unitcost = Double.parseDouble(itemsData.getUnit_cost().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    unitcost = 0;
                                }
                                try {
                                    ammount = quantity * unitcost;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ammount = 0;
                                }
                                double markupDoube = 0;
                                try {
                                    markupDoube = Double.parseDouble(markup);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    markupDoube = 0;
                                }
                                double TotalCost = ammount + ((ammount * markupDoube) / 100);

                                itemsData.setTotal(sriteZeros(getRoundedValue(TotalCost)));
                                itemsData.setMarkup(markup);
                            }
                            itemsArrayList.add(itemsData);
                            sectionItems.put(itemKey, itemsArrayList);
                        } else {
                            // On a repeated key, the repriced item is appended to the list already
                            // stored.
                            ProjectEstimateItemsData itemsData = sectionInvoiceData.getItems().get(k);
                            if (isMarkupPercentage(itemsData.getIs_markup_percentage()) && checkDefaultMarkup(itemsData.getItem_type(), project_id)) {
                                String markup = getDefaultMarkUp(itemsData.getItem_type(), project_id);
                                double quantity = 0, unitcost = 0, ammount = 0;
                                try {
                                    quantity = Double.parseDouble(itemsData.getQuantity().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    quantity = 0;
                                }

                                try {
                                    unitcost = Double.parseDouble(itemsData.getUnit_cost().toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    unitcost = 0;
                                }
                                try {
                                    ammount = quantity * unitcost;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ammount = 0;
                                }
                                double markupDoube = 0;
                                try {
                                    markupDoube = Double.parseDouble(markup);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    markupDoube = 0;
                                }
                                double TotalCost = ammount + ((ammount * markupDoube) / 100);

                                itemsData.setTotal(sriteZeros(getRoundedValue(TotalCost)));
                                itemsData.setMarkup(markup);
                            }
                            Objects.requireNonNull(sectionItems.get(itemKey)).add(itemsData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception inside the loop, such as a null item list, stops grouping there;
            // groups built so far are still shown below.
            e.printStackTrace();
        }


        SubContractEstimateItemSelectionAdapter estimateItmSelectionAdapter = new SubContractEstimateItemSelectionAdapter(this, null);
        rv_section_estimate_items.setLayoutManager(new LinearLayoutManager(this));
        rv_section_estimate_items.setAdapter(estimateItmSelectionAdapter);
        // sectionItems is the field itself, so a second call would add to the groups already
        // present.
        estimateItmSelectionAdapter.doRefresh(sectionItems, false);

        // Closes the dialog opened in getProjectEstimateItems.
        stopprogressdialog();
    }


    public void initView() {
        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);
        lableOrignalScope = (TextView) findViewById(R.id.lableOrignalScope);
        textTitle = (TextView) findViewById(R.id.textTitle);
        tv_title_estimate = (TextView) findViewById(R.id.tv_title_estimate);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        rv_section_estimate_items = (RecyclerView) findViewById(R.id.rv_section_estimate_items);
        checkAll = (CheckBox) findViewById(R.id.checkAll);
        // The select-all checkbox is never shown on this screen.
        checkAll.setVisibility(View.GONE);
        // Title is the module name returned for "estimates" followed by " Items".
        tv_title_estimate.setText(getModule_Name("estimates") + " Items");
        // A copy of the shared map: changes made through estimentrderItemSelected reach
        // ConstantData only when the import is confirmed.
        estimentrderItemSelected = new LinkedHashMap<>(ConstantData.estimateItemsListSelected);
        okbutton.setText(languageHelper.getStringFromString("Import"));

        okbutton.setOnClickListener(v -> {
            // With nothing selected, only a toast is shown and the screen stays open.
            if (itemsListSelected.isEmpty()) {
                ContractorApplication.showToast(this, "No items were selected.", false);
            } else {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                alertDialogBuilder.setTitle(getResources().getString(R.string.cf_app_name));
                // Exactly one selected entry gets the singular wording; more get the plural.
                if (itemsListSelected.size() == 1) {
                    alertDialogBuilder.setMessage("Are you sure you want to add this item to the selected Sub-Contract?");
                } else {
                    alertDialogBuilder.setMessage("Are you sure you want to add these items to the selected Sub-Contract?");
                }

                // A null listener only dismisses the dialog, so nothing is stored.
                alertDialogBuilder.setNegativeButton("No", null);
                alertDialogBuilder.setPositiveButton("Yes", (dialog, which) -> {
                    // The map reference itself is stored, not a copy. Result code 3 tells the
                    // calling screen to read the new selection from ConstantData.
                    ConstantData.estimateItemsListSelected = estimentrderItemSelected;
                    setResult(3);
                    finish();
                });
                alertDialogBuilder.show();
            }

        });

        // Cancel goes through onBackPressed, so it closes without storing the selection or setting
        // a result.
        cancelbutton.setOnClickListener(view -> onBackPressed());
    }

    /**
     * super is not called; the keyboard is hidden first, and no result is set, which leaves
     * Android's default cancelled result.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }


    public void getProjectEstimateItems() {
        // The dialog is closed in setContactAdapter, on an HTTP error or empty body, or in onFailure.
        startprogressdialog();
        try {
            // The request carries the action name, the project and module ids, the literal "1",
            // and the company and user ids taken from the application.
            mAPIService.get_project_budget_items("get_estimate_items", project_id, moduleId, "1", application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ProjectEstimateItemResponce>() {
                @Override
                public void onResponse(Call<ProjectEstimateItemResponce> call, Response<ProjectEstimateItemResponce> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // Only a success value equal to "1", ignoring case, fills the list.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            setContactAdapter(response.body().getSections());
                        } else {
                            // Any other success value shows the server's message and closes the
                            // screen without a result.
                            ContractorApplication.showToast(AddSubContractEstimentItem.this, response.body().getMessage(), true);
                            finish();
                        }
                    } else {
                        stopprogressdialog();
                    }
                }

                @Override
                public void onFailure(Call<ProjectEstimateItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(AddSubContractEstimentItem.this, t);
                }
            });
        } catch (Exception ex) {
            // An exception while building or queuing the call is only printed.
            ex.printStackTrace();
        }
    }

}
