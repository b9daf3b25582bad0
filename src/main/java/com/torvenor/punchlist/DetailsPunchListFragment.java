/*
 * Shows and edits one punch list: its title, project, open or closed status and the groups of
 * items under it. On creation the fragment copies the model held by the application into
 * punchListData. When that copy exists, the fields are filled from it. When it is null, the screen
 * is in add mode and the project comes from the launching intent or the host activity. Item
 * screens open through AddPunchListItem and report back through onActivityResult, which reloads
 * the items and rebuilds the list through itemList. saveRecord posts the list, then either opens
 * the preview or, when ACTION is set by the add button, goes straight on to the item screen.
 */
package com.torvenor.punchlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.PunchListItemAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.PunchListData;
import com.torvenor.model.PunchListItem;
import com.torvenor.model.PunchListItemResponce;
import com.torvenor.model.PunchListUpdateResponce;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * application, mAPIService, loginUserData, mainAvtivity, isBaseOpen, projectsModules and the
 * progress dialog helpers are not declared here and are inherited.
 */
public class DetailsPunchListFragment extends BaseTabFragment {
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;

    @BindView(R.id.let_project)
    LinearEditTextView let_project;
    @BindView(R.id.let_status)
    LinearEditTextView let_status;
    @BindView(R.id.let_title)
    LinearEditTextView let_title;
    @BindView(R.id.let_punchlist_autofill)
    LinearEditTextView let_punchlist_autofill;

    @BindView(R.id.iv_add_punchlist)
    AppCompatImageView iv_add_punchlist;

    @BindView(R.id.cv_punchlist_data)
    CardView cv_punchlist_data;
    @BindView(R.id.lv_punchlist)
    ListView lv_punchlist;
    /**
     * Set only in onAttach, and only when the host is an EditPunchListActivity; the rest of the
     * class dereferences it without a null check.
     */
    public EditPunchListActivity activity;
    Gson gson;
    /**
     * Null means add mode and non-null means an existing list is being edited; after a successful
     * save it is replaced by the list the server returns.
     */
    PunchListData punchListData;
    /**
     * Often built from intent extras or stored ids with only the id and the name set.
     */
    public ProjectData selectedProject;
    PunchListItemAdapter itemAdapter;
    /**
     * Replaced wholesale by updateData, by a reload, or edited in place by a delete; itemList
     * sorts it in place.
     */
    ArrayList<PunchListItem> itemPunchLIst = new ArrayList<>();
    /**
     * True only when every group that has items reports "0" incomplete items; itemList turns it
     * into the Closed or Open status.
     */
    boolean allListCompletedOrnot = false;
    /**
     * In add mode, an Employee built from the logged-in user's name, company id and user id.
     */
    public Employee selectedCustomer;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditPunchListActivity) {
            activity = (EditPunchListActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object obj = application.getModelType();
        if (obj instanceof PunchListData) {
            PunchListData myDataObject = (PunchListData) obj;
            // Serializing to JSON and parsing back gives a new object graph, so the fragment's
            // copy shares no references with the model held by the application.
            Gson gson = new Gson();
            String jsonString = gson.toJson(myDataObject);
            punchListData = gson.fromJson(jsonString, PunchListData.class);

        }


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_punch_list, container, false);
    }

    LanguageHelper languageHelper;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews and setListeners, since both touch the bound views.
        ButterKnife.bind(this, view);
        // updateData, reached from initViews, needs this helper, so it is created first.
        languageHelper = new LanguageHelper(requireContext(), getClass());

        initViews();
        setListeners();
    }

    private void initViews() {
        mAPIService = ConstantData.getAPIService();
        gson = new Gson();
        // The list number is read-only in both modes; in add mode it only shows a placeholder.
        let_punchlist_autofill.setEnabled(false);
        let_punchlist_autofill.setGrayColor();
        if (punchListData != null) {
            let_status.setVisibility(View.VISIBLE);
            updateData();
        } else {
            let_punchlist_autofill.setText("Save to View");
            let_status.setVisibility(View.GONE);
            // A launch from projects passes the id and project_name in the extras. requireNonNull
            // throws if "from" is present with a null value.
            if (activity.getIntent().hasExtra("from") && Objects.requireNonNull(activity.getIntent().getStringExtra("from")).equalsIgnoreCase("projects")) {
                Bundle bundle = activity.getIntent().getExtras();
                if (bundle != null) {
                    String id = bundle.getString("id", null);
                    String project_name = bundle.getString("project_name", null);
                    if (id != null) {
                        ProjectData projectData = new ProjectData();
                        projectData.setId(id);
                        projectData.setProject_name(project_name);
                        selectedProject = projectData;
                        let_project.setText(selectedProject.getProject_name());
                    }


                }
            } else {
                // Otherwise the host's current project is the default. The fromProject extras
                // below run later, so they override it.
                if (mainAvtivity != null) {
                    if (mainAvtivity.selectedProject != null) {
                        selectedProject = mainAvtivity.selectedProject;
                        let_project.setText(selectedProject.getProject_name());
                    }
                }

                if (requireActivity().getIntent().hasExtra("fromProject")) {
                    ProjectData data = new ProjectData();
                    data.setId(requireActivity().getIntent().getStringExtra("project_id"));
                    data.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                    selectedProject = data;
                    let_project.setText(selectedProject.getProject_name());
                }
            }
            loginUserData = application.getLoginUser();
            // Without a logged-in user the default customer is skipped, and selectedCustomer stays
            // null.
            if (loginUserData == null) {
                return;
            }
            Employee emp = new Employee();
            emp.setFirst_name(loginUserData.getFirst_name());
            emp.setLast_name(loginUserData.getLast_name());
            emp.setCompany_id(loginUserData.getCompany_id());
            emp.setUser_id(loginUserData.getUser_id());
            selectedCustomer = emp;
            CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat());
            String strSelectedDate = customDateFormat.format(Calendar.getInstance().getTime());
            customDateFormat = new CustomDateFormat("hh:mm a");
            String strSelectedTime = customDateFormat.format(Calendar.getInstance().getTime());

        }

    }

    private void setListeners() {
        // In edit mode this opens the item screen with request code 3, and isOpen blocks a second
        // launch until onActivityResult clears it. In add mode the list must exist first, so
        // ACTION is set and save is clicked. saveRecord's success path then clicks this button
        // again, now in edit mode.
        iv_add_punchlist.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (punchListData != null) {
                if (!isOpen) {
                    isOpen = true;
                    Intent ii = new Intent(activity, AddPunchListItem.class);
                    ii.putExtra("directory_id", punchListData.getPunchlist_id());
                    ii.putExtra("preview", true);
                    if (selectedProject != null) {
                        ii.putExtra("project_id", selectedProject.getId());
                    } else {
                        ii.putExtra("project_id", "");
                    }
                    startActivityForResult(ii, 3);
                }

            } else {
                ACTION = "AddMannual";
                activity.SaveBtn.performClick();
            }
        });
        // Opens the project picker with request code 200; isBaseOpen keeps a double tap from
        // opening it twice.
        let_project.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent ii = new Intent(activity, ProjectSelectionDialog.class);
                ii.putExtra("whichScreen", "punchlist");
                ii.putExtra("CompletedProjectVisible", projectsModules.getPunchlists());
                // In add mode punchListData is null, so the getters throw; the catch lets the
                // picker open with no preselected project.
                try {
                    ii.putExtra("projectId", punchListData.getProject_id());
                    ii.putExtra("projectName", punchListData.getProject_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(ii, 200);
            }
        });


    }

    /**
     * Fills the form from punchListData and rebuilds the item list. selectProject then turns the
     * stored project id into selectedProject.
     */
    private void updateData() {
        let_title.setText(punchListData.getPunchlist_name());
        tv_created_by.setText(languageHelper.getCreatedBy(punchListData.getDate_added(), punchListData.getTime_added(), punchListData.getEmployee()));
        let_project.setText(punchListData.getProject_name());
        let_punchlist_autofill.setText(punchListData.getCompany_punchlist_id());
        itemPunchLIst = punchListData.getItems();
        itemList();
        selectProject();
    }

    /**
     * Recomputes the status and locks the project once items exist. It then sorts the groups and
     * binds a new adapter to the list view.
     */
    public void itemList() {
        allListCompletedOrnot = false;
        // Groups with empty items are skipped. Example: incomplete counts "0", "0" give true,
        // while "0", "2" give false and stop at the second group. A list of only empty groups
        // leaves false.
        for (int i = 0; i < itemPunchLIst.size(); i++) {
            if (!itemPunchLIst.get(i).getItems().isEmpty()) {
                if (itemPunchLIst.get(i).getIncomplete_items().equalsIgnoreCase("0")) {
                    allListCompletedOrnot = true;
                } else {
                    allListCompletedOrnot = false;
                    break;
                }
            }
        }
        // With no groups the project can still be changed. The status row shows only for an
        // existing list, which is never Closed.
        if (itemPunchLIst.size() == 0) {
            if (punchListData != null) {
                let_status.setVisibility(View.VISIBLE);
            } else {
                let_status.setVisibility(View.GONE);
            }
            let_project.setEnabled(true);
            let_project.setArrowVisible(true);
            let_project.removeGrayColor();
            allListCompletedOrnot = false;
        } else {
            let_status.setVisibility(View.VISIBLE);
            let_project.setEnabled(false);
            let_project.setArrowVisible(false);
            let_project.setGrayColor();
        }
        let_status.setEnabled(false);
        let_status.setGrayColor();
        // Sorts by incomplete count as strings, in descending order and by character. Example:
        // "2", "10", "0" sort to "2", "10", "0", because '2' > '1' > '0'.
        Collections.sort(itemPunchLIst, new Comparator<PunchListItem>() {
            @Override
            public int compare(PunchListItem obj1, PunchListItem obj2) {
                return obj2.getIncomplete_items().compareTo(obj1.getIncomplete_items());
            }
        });

        // The adapter gets this fragment, which it can use to call editContact and deleteContact.
        itemAdapter = new PunchListItemAdapter(activity, this, itemPunchLIst, true);
        lv_punchlist.setAdapter(itemAdapter);
        setListViewHeightBasedOnChildren(lv_punchlist);
        if (allListCompletedOrnot) {
            let_status.setText("Closed");
        } else {
            let_status.setText("Open");

        }
    }

    public void selectProject() {
        // An id of "" or "0" means no project, and selectedProject is then left unchanged.
        // getProject_id must not be null here.
        if (!punchListData.getProject_id().equalsIgnoreCase("") && !punchListData.getProject_id().equalsIgnoreCase("0")) {
            ProjectData projectData = new ProjectData();
            projectData.setId(punchListData.getProject_id());
            projectData.setProject_name(punchListData.getProject_name());
            selectedProject = projectData;
            let_project.setText(selectedProject.getProject_name());

        }
    }

    /**
     * Reloads the groups for the current list. On a failed or unsuccessful response the list shown
     * stays as it was.
     */
    public void getItemPunchList() {
        if (punchListData == null) {
            return;
        }
        startprogressdialog();
        mAPIService.get_punchlist_items("get_punchlist_items", punchListData.getPunchlist_id(), application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<PunchListItemResponce>() {
            @Override
            public void onResponse(Call<PunchListItemResponce> call, Response<PunchListItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    itemPunchLIst = response.body().getData();
                    itemList();
                }
            }

            @Override
            public void onFailure(Call<PunchListItemResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, so the add button works again even if the item screen was
        // cancelled.
        isOpen = false;
        switch (requestCode) {
            case 3:
                // Result code 3 from the item screen means items changed. The host's isApiCall
                // flag is also set.
                if (resultCode == 3) {
                    getItemPunchList();
                    activity.isApiCall = true;
                }
                break;

            case 200:
                // Result code 10 from the picker carries the chosen ProjectData as a Serializable
                // "data" extra.
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            ProjectData object = (ProjectData) data.getSerializableExtra("data");
                            selectedProject = object;
                            if (selectedProject != null) {
                                let_project.setText(selectedProject.getProject_name());
                            }
                        }
                    }
                }
                break;
        }
    }

    public boolean isOpen = false;
    /**
     * Static, so it is shared by all instances. editContact sets it to the tapped item before the
     * item screen starts.
     */
    public static PunchListItem punchListItemData;
    /**
     * An empty value means a plain save that opens the preview. "AddMannual" means save the new
     * list and then open the item screen.
     */
    String ACTION = "";

    /**
     * In edit mode this applies the on-screen title and project to a copy of punchListData and
     * compares the two as JSON. Add mode always returns false, and a thrown exception counts as a
     * change. Example: a stored "Roof" with "Roof " on screen is trimmed and reports no change.
     */
    public boolean isSaveChanges() {
        if (punchListData != null) {
            String title = let_title.getText().trim();
            // A blank selection falls back to the stored project id, so clearing the selection
            // alone is not a change.
            String projectId = selectedProject != null ? selectedProject.getId() : "";
            if (projectId.equalsIgnoreCase("")) {
                projectId = punchListData.getProject_id();
            }
            Gson gson = this.gson;
            String json = gson.toJson(punchListData);
            // This local shadows the field; the return line below tells them apart with this.
            PunchListData punchListData = gson.fromJson(json, PunchListData.class);
            try {
                if (!projectId.equalsIgnoreCase("")) {
                    punchListData.setProject_id(projectId);
                }
                punchListData.setPunchlist_name(title);
                // The comparison is case-sensitive, so changing only letter case ("Roof" to "roof")
                // reports a change.
                return !this.gson.toJson(this.punchListData).equals(this.gson.toJson(punchListData));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }


    }

    /**
     * Returns false before the views are bound. Each failure switches to the first tab, and a
     * missing project and title together get the generic message.
     */
    public boolean isValidData() {
        if (let_title == null) {
            return false;
        }
        if (selectedProject == null && checkIsEmpty(let_title.getText())) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
        if (selectedProject == null) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Select Project", false);
            return false;
        }
        if (checkIsEmpty(let_title.getText())) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Enter Title", false);
            return false;
        }

        return true;
    }

    /**
     * The "op" value depends on mode. An update sends the selected project, or the stored project
     * id if none is selected.
     * An add sends the selected project, or "" if none.
     */
    public void saveRecord() {
        String title = let_title.getText().trim();
        String projectId = "";

        HashMap<String, String> params = new HashMap<>();
        if (punchListData != null) {
            params.put("op", "update_punchlist");
            params.put("punchlist_id", punchListData.getPunchlist_id());
            // An update resends the stored is_deleted value as status, while an add always sends
            // "0".
            params.put("status", punchListData.getIs_deleted());
            projectId = punchListData.getProject_id();
            if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                projectId = selectedProject.getId();
            }

        } else {
            params.put("op", "add_punchlist");
            params.put("status", "0");
            if (selectedProject != null) {
                projectId = selectedProject.getId();
            }
        }
        params.put("punchlist_name", title);
        params.put("project_id", projectId);

        params.put("user_id", loginUserData.getUser_id());
        params.put("company_id", loginUserData.getCompany_id());
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());


        new PostRequest(activity, params, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                // The save button is re-enabled in both callbacks, whatever the response holds.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);

                Gson gson = new Gson();
                PunchListUpdateResponce data = gson.fromJson(result, PunchListUpdateResponce.class);
                if (data != null) {
                    if (data.getSuccess().equalsIgnoreCase("1")) {
                        if (data.getData() != null) {
                            // This is checked before punchListData is overwritten, because that is
                            // the only way to tell an add from an update here.
                            if (punchListData == null) {
                                application.cleverTapEventTracking(activity.menuModule, "Added");
                            } else {
                                application.cleverTapEventTracking(activity.menuModule, "Updated");
                            }
                            punchListData = data.getData();
                            try {
                                EventBus.getDefault().post(new DefaultEvent("refreshPunchLists", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A plain save stores the new list in the application before it opens
                            // the preview.
                            if (ACTION.isEmpty()) {
                                activity.saveCustomFields(punchListData, response -> {
                                    application.setModelType(punchListData);
                                    activity.openPreview(punchListData, data.getMessage(), response);
                                });
                            } else {
                                // Custom-field data from the response is copied onto the list.
                                // ACTION is cleared before the click so that saveRecord does not
                                // come back here, and with punchListData now set the click opens
                                // the item screen.
                                activity.saveCustomFields(punchListData, response -> {
                                    if (response != null) {
                                        punchListData.setCustom_field_form_json_decode(response.getCustom_field_form_json_decode());
                                        punchListData.setForm_array(response.getForm_array());
                                        punchListData.setCustom_field_id(response.getCustom_field_id());
                                    }
                                    ACTION = "";
                                    iv_add_punchlist.performClick();
                                    updateData();
                                    ContractorApplication.showToast(activity, data.getMessage(), true);
                                });
                            }
                        }

                    }
                }

            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
            }
        }).execute();

    }

    /**
     * Opens the item screen for an existing item with request code 3, so onActivityResult handles
     * it like an add. It does nothing in add mode or while isBaseOpen is set.
     */
    public void editContact(PunchListItem data) {
        BaseActivity.hideSoftKeyboardRunnable(activity);
        if (!isBaseOpen) {
            isBaseOpen = true;
            if (punchListData != null) {
                punchListItemData = data;
                Intent ii = new Intent(activity, AddPunchListItem.class);
                try {
                    ii.putExtra("directory_id", data.getItem_id());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A blank project id counts as no project and hides the project on the item
                // screen.
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    ii.putExtra("isProjectVisible", true);
                    ii.putExtra("project_id", selectedProject.getId());
                } else {
                    ii.putExtra("isProjectVisible", false);
                    ii.putExtra("project_id", "");
                }
                ii.putExtra("update", true);
                ii.putExtra("preview", true);
                ii.putExtra("punchlistId", punchListData.getPunchlist_id());
                ii.putExtra("data", data);

                startActivityForResult(ii, 3);
            }
        }

    }

    /**
     * The toast shows the server message whatever the success value. The row is removed by
     * position only on success "1", so position must still match the index in the sorted
     * itemPunchLIst.
     */
    public void deleteContact(String item_id, int position) {
        startprogressdialog();
        mAPIService.delete_punchlist_item("delete_punchlist_item", punchListData.getPunchlist_id(), item_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        activity.isApiCall = true;
                        itemPunchLIst.remove(position);
                        itemList();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);
            }
        });
    }


}
