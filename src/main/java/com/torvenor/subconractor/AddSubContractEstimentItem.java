/*
 * Lets the user pick project estimate items to import into a sub-contract. onCreate reads the
 * project and module ids from the launching intent and builds the views. getProjectEstimateItems
 * then requests the items, and a successful reply goes to setContactAdapter, which groups them
 * into sectionItems and hands them to the list adapter. The Import button goes ahead only when
 * itemsListSelected holds at least one entry; on confirmation it writes estimentrderItemSelected
 * back to the shared ConstantData.estimateItemsListSelected and closes with result code 3. The
 * progress dialog opened before the request is closed on each reply and failure path.
 */
package com.torvenor.subconractor;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ProjectEstimateItemResponce;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubContractEstimentItem extends BaseActivity {

    TextView textTitle, txtHeader, lableOrignalScope;
    TextView okbutton, cancelbutton;
    RecyclerView rv_section_estimate_items;
    CheckBox checkAll;
    User loginUserData;
    private APIService mAPIService;
    public EstimateData selectedEstimate = null;
    /**
     * Rows for the list, keyed by "<section id>____<section name>", or by "<item id>____<section
     * name>" for items whose section id is empty; being a LinkedHashMap, it keeps the order in
     * which the server sent them.
     */
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> sectionItems = new LinkedHashMap<>();
    /**
     * After initView this field and ConstantData.estimateItemsListSelected refer to the same map
     * object.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> estimentrderItemSelected = new LinkedHashMap<>();
    /**
     * Its size decides whether Import proceeds and whether the confirmation uses the singular or
     * the plural wording.
     */
    public LinkedHashMap<String, ProjectEstimateItemsData> itemsListSelected = new LinkedHashMap<>();
    LinkedHashMap<String, ProjectEstimateItemsData> tempEstimentOrderSectionItemSelected = new LinkedHashMap<>();

    String project_id = "";
    String moduleId = "";
    boolean submodualvisible = false;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_subcontracter_item_new);
        loginUserData = application.getLoginUser();
        languageHelper = new LanguageHelper(this, getClass());
        mAPIService = ConstantData.getAPIService();
        // getExtras() can return null, so each read below is wrapped and a missing bundle leaves
        // the field at its default instead of crashing; a missing key gives null for the strings
        // and false for the boolean.
        Bundle bundle = getIntent().getExtras();
        try {
            project_id = bundle.getString("project_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            submodualvisible = bundle.getBoolean("submodualvisible");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            moduleId = bundle.getString("module_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The views must exist before the request starts, because the reply fills
        // rv_section_estimate_items.
        initView();
        getProjectEstimateItems();
    }


    /**
     * Groups the server's sections into sectionItems and shows them. A section whose id is not
     * empty becomes one entry (id 12, name Framing gives the key 12____Framing), and each of its
     * items is stamped with that section id and name. Items of a section with an empty id are
     * keyed by their own item id plus section name, so items that share both end up in one list.
     */
    public void setContactAdapter(ArrayList<SectionSCData> data) {
        try {
            for (int i = 0; i < data.size(); i++) {
                SectionSCData sectionSCData = data.get(i);
                if (!checkIdIsEmpty(sectionSCData.getSection_id())) {
                    String id = sectionSCData.getSection_id() + "____" + sectionSCData.getSection_name();
                    sectionItems.put(id, new ArrayList<>());
                    for (int j = 0; j < sectionSCData.getItems().size(); j++) {
                        ProjectEstimateItemsData projectEstimateItemsData = (ProjectEstimateItemsData) sectionSCData.getItems().get(j);
                        projectEstimateItemsData.setSection_id(sectionSCData.getSection_id());
                        projectEstimateItemsData.setSection_name(sectionSCData.getSection_name());
                        // The key was put just above, so this get cannot return null; Java only
                        // evaluates asserts when they are enabled.
                        assert sectionItems.get(id) != null;
                        sectionItems.get(id).add(projectEstimateItemsData);
                    }

                } else {
                    for (int j = 0; j < sectionSCData.getItems().size(); j++) {
                        String id = ((ProjectEstimateItemsData) sectionSCData.getItems().get(j)).getItem_id() + "____" + ((ProjectEstimateItemsData) sectionSCData.getItems().get(j)).getSection_name();
                        if (!sectionItems.containsKey(id)) {
                            ArrayList<ProjectEstimateItemsData> projectEstimateItemsData = new ArrayList<>();
                            projectEstimateItemsData.add((ProjectEstimateItemsData) sectionSCData.getItems().get(j));
                            sectionItems.put(id, projectEstimateItemsData);
                        } else {
                            ProjectEstimateItemsData projectEstimateItemsData = (ProjectEstimateItemsData) sectionSCData.getItems().get(j);
                            assert sectionItems.get(id) != null;
                            sectionItems.get(id).add(projectEstimateItemsData);
                        }
                    }

                }

            }
        } catch (Exception e) {
            // Any exception stops the grouping early, but the sections already added are still
            // shown below and the dialog is still closed.
            e.printStackTrace();
        }
        // A new adapter is built on each call and given the whole map; stopprogressdialog closes
        // the dialog opened in getProjectEstimateItems.
        SubContractEstimateItemSelectionAdapter subContractEstimateItemSelectionAdapter = new SubContractEstimateItemSelectionAdapter(this, null);
        rv_section_estimate_items.setLayoutManager(new LinearLayoutManager(this));
        rv_section_estimate_items.setAdapter(subContractEstimateItemSelectionAdapter);
        subContractEstimateItemSelectionAdapter.doRefresh(sectionItems, false);
        stopprogressdialog();


    }


    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        lableOrignalScope = findViewById(R.id.lableOrignalScope);
        textTitle = findViewById(R.id.textTitle);
        txtHeader = findViewById(R.id.txtHeader);
        rv_section_estimate_items = findViewById(R.id.rv_section_estimate_items);
        checkAll = findViewById(R.id.checkAll);
        checkAll.setVisibility(View.GONE);
        // From here on both names point to one map, so the Yes handler stores back the same object
        // it read.
        estimentrderItemSelected = ConstantData.estimateItemsListSelected;


        okbutton.setText(languageHelper.getStringFromString("Import"));
        okbutton.setOnClickListener(v -> {
            // Import is blocked with a toast when nothing has been selected; exactly one selection
            // gets the singular wording, and more than one gets the plural.
            if (itemsListSelected.isEmpty()) {
                ContractorApplication.showToast(this, "No items were selected.", false);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                if (itemsListSelected.size() == 1) {
                    builder.setMessage("Are you sure you want to add this item to the selected Sub-Contract?");
                } else {
                    builder.setMessage("Are you sure you want to add these items to the selected Sub-Contract?");
                }
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    // The shared field is assigned before setResult(3) and finish(), so it holds
                    // the selection by the time the caller regains control.
                    ConstantData.estimateItemsListSelected = estimentrderItemSelected;
                    setResult(3);
                    finish();

                });
                builder.show();
            }

        });

        cancelbutton.setOnClickListener(v -> onBackPressed());


    }


    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }


    /**
     * Opens the progress dialog and sends the request asynchronously; Retrofit delivers the
     * callback on the Android main thread, so it can update views directly.
     */
    public void getProjectEstimateItems() {
        startprogressdialog();
        try {
            Call<ProjectEstimateItemResponce> call = mAPIService.get_project_budget_items("get_estimate_items", project_id, moduleId, "1", loginUserData.getCompany_id(), loginUserData.getUser_id());
            call.enqueue(new Callback<ProjectEstimateItemResponce>() {
                @Override
                public void onResponse(@NonNull Call<ProjectEstimateItemResponce> call, @NonNull Response<ProjectEstimateItemResponce> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // A success flag of "1" fills the list; any other value shows the
                            // server's message and closes the screen.
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                setContactAdapter(response.body().getSections());
                            } else {
                                stopprogressdialog();
                                ContractorApplication.showToast(AddSubContractEstimentItem.this, response.body().getMessage(), true);
                                finish();
                            }

                        } else {
                            // A successful HTTP reply with no body, like an unsuccessful reply,
                            // only closes the dialog and leaves the list empty.
                            stopprogressdialog();
                        }
                    } else {
                        stopprogressdialog();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProjectEstimateItemResponce> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    // Network and parse failures are reported through ConstantData.ErrorMessage,
                    // and the screen stays open.
                    ConstantData.ErrorMessage(AddSubContractEstimentItem.this, t);

                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building the call are only logged.
            e.printStackTrace();
        }


    }
}
