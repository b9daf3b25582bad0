/*
 * Shows and edits the details tab of a punch list: its title, project, open or closed status, and
 * its item groups. onCreate makes its own copy of the punch list held by the application; when
 * there is one, the views are filled from it, and when there is none the screen starts a new
 * record, taking the project from intent extras or the host's selection. saveRecord posts an add
 * or an update; on success it keeps the returned record and either opens the host's preview or,
 * when the add-item button started the save, opens the item screen. Item adds, edits and deletes
 * run through other screens or API calls, and their results come back into itemPunchLIst, which
 * itemList turns into the list and the status.
 */
package com.torvenor.ui.activity.punchlist;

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

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest2;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.PunchListData;
import com.torvenor.model.PunchListItem;
import com.torvenor.model.PunchListItemResponce;
import com.torvenor.model.PunchListUpdateResponce;
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.PunchListItemAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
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
 * Most view fields are bound in onViewCreated and used only after it; activity is set in onAttach
 * only when the host is an EditPunchListActivity, and nearly every method here dereferences it.
 */
public class DetailsPunchListFragment extends BaseTabFragment {
    /**
     * Shows the company's punch list number; initViews always disables and grays it, and a record
     * that is not yet saved shows "Save to View" in it instead.
     */
    LinearEditTextView let_punchlist_autofill;
    CustomTextView tv_created_by, tv_no_access_msg;
    LinearEditTextView let_title, let_project, let_status;
    /**
     * Recomputed by itemList on each rebuild, and it alone picks the "Closed" or "Open" text for
     * let_status.
     */
    boolean allListCompletedOrnot = false;
    /**
     * Holds "AddMannual" only while a save started from the add-item button is in flight; the save
     * callbacks clear it in every outcome.
     */
    String ACTION = "";
    CardView cv_punchlist_data;
    AppCompatImageView iv_add_punchlist;
    /**
     * Null means a record that has not been saved yet; after a successful save the server's
     * returned record replaces it.
     */
    PunchListData punchListData;
    public ProjectData selectedProject;
    public Employee selectedCustomer;
    ListView lv_punchlist;
    PunchListItemAdapter itemAdapter;
    /**
     * Replaced as a whole by the record's items or the server's list, then sorted in place by
     * itemList.
     */
    ArrayList<PunchListItem> itemPunchLIst = new ArrayList<>();
    Gson gson;
    LanguageHelper languageHelper;
    public EditPunchListActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditPunchListActivity) {
            activity = (EditPunchListActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application holds no PunchListData, punchListData stays null and the screen
        // runs in new-record mode.
        if (application.getModelType() instanceof PunchListData) {
            PunchListData data = (PunchListData) application.getModelType();
            // deep copy so edits can be compared against the original
            punchListData = new Gson().fromJson(new Gson().toJson(data), PunchListData.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_punch_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_created_by = view.findViewById(R.id.tv_created_by);
        tv_no_access_msg = view.findViewById(R.id.tv_no_access_msg);
        let_project = view.findViewById(R.id.let_project);
        let_status = view.findViewById(R.id.let_status);
        let_title = view.findViewById(R.id.let_title);
        let_punchlist_autofill = view.findViewById(R.id.let_punchlist_autofill);
        iv_add_punchlist = view.findViewById(R.id.iv_add_punchlist);
        cv_punchlist_data = view.findViewById(R.id.cv_punchlist_data);
        lv_punchlist = view.findViewById(R.id.lv_punchlist);

        // Must exist before initViews, because updateData uses it for the created-by text.
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
    }

    private void initViews() {
        // The API service is assigned here, before either listener can trigger a call.
        mAPIService = ConstantData.getAPIService(getActivity());
        gson = new Gson();
        let_punchlist_autofill.setEnabled(false);
        let_punchlist_autofill.setGrayColor();

        // Edit mode fills the views from the record; new-record mode hides the status and presets
        // the project and the creator.
        if (punchListData != null) {
            let_status.setVisibility(View.VISIBLE);
            updateData();
        } else {
            let_punchlist_autofill.setText("Save to View");
            let_status.setVisibility(View.GONE);

            if (activity.getIntent().hasExtra("from") && Objects.requireNonNull(activity.getIntent().getStringExtra("from")).equalsIgnoreCase("projects")) {
                Bundle extras = activity.getIntent().getExtras();
                if (extras != null) {
                    String id = extras.getString("id", null);
                    String project_name = extras.getString("project_name", null);
                    if (id != null) {
                        ProjectData projectData = new ProjectData();
                        projectData.setId(id);
                        projectData.setProject_name(project_name);
                        selectedProject = projectData;
                        let_project.setText(projectData.getProject_name());
                    }
                }
            } else {
                // The host's selected project applies first, and the "fromProject" extras below
                // overwrite it when they are present.
                if (mainAvtivity != null) {
                    if (mainAvtivity.selectedProject != null) {
                        selectedProject = mainAvtivity.selectedProject;
                        let_project.setText(selectedProject.getProject_name());
                    }
                }
                if (requireActivity().getIntent().hasExtra("fromProject")) {
                    selectedProject = new ProjectData();
                    selectedProject.setId(requireActivity().getIntent().getStringExtra("project_id"));
                    selectedProject.setProject_name(requireActivity().getIntent().getStringExtra("project_name"));
                    let_project.setText(selectedProject.getProject_name());
                }
            }
            // A new record is attributed to the logged-in user by copying the name, company and
            // user ids into a fresh Employee.
            Employee empModel = new Employee();
            empModel.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
            empModel.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
            empModel.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
            empModel.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
            selectedCustomer = empModel;
            new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
        }
    }

    /**
     * Stops a second item screen from opening while one is already up; onActivityResult resets it
     * for every result.
     */
    public boolean isOpen = false;


    private void setListeners() {
        // Items need a saved punch list id. Without one, this click saves first; saveRecord's
        // success callback then clicks this button again, and by then punchListData is set.
        iv_add_punchlist.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (punchListData != null) {
                if (!isOpen) {
                    isOpen = true;
                    Intent intent = new Intent(activity, AddPunchListItem.class);
                    intent.putExtra("directory_id", punchListData.getPunchlist_id());
                    intent.putExtra("preview", true);
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                    } else
                        intent.putExtra("project_id", "");
                    // Request 3 is shared with editContact; onActivityResult reloads the items
                    // when the result code is also 3.
                    startActivityForResult(intent, 3);
                }
            } else {
                // save first, then open the item screen once the record exists
                ACTION = "AddMannual";
                activity.SaveBtn.performClick();
            }
        });
        let_project.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen", "punchlist");
                intent.putExtra("project_key", let_project.getText());
                if (!let_project.getText().isEmpty() && selectedProject != null) {
                    intent.putExtra("project_id", selectedProject.getId());
                }
                intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getPunchlists());

                // For a new record punchListData is null, so the call throws and is caught, and
                // the two extras are left out.
                try {
                    intent.putExtra("projectId", punchListData.getProject_id());
                    intent.putExtra("projectName", punchListData.getProject_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The picked project comes back under request 200 with result code 10 and a "data"
                // extra.
                startActivityForResult(intent, 200);
            }
        });
    }

    /**
     * Fills the views from punchListData, rebuilds the item list and sets selectedProject from the
     * record, so the method needs a non-null record.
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

    public void itemList() {
        // Closed needs at least one group with sub-items and every such group reporting "0"
        // incomplete; groups with no sub-items are skipped. For example, counts "0", "0" and an
        // empty group give true, while "0" then "2" sets false and breaks.
        allListCompletedOrnot = false;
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
        // The project can be changed only while there are no items; once items exist it is locked
        // and grayed, and an empty list is always shown as Open.
        if (itemPunchLIst.size() == 0) {
            if (punchListData != null) {
                let_status.setVisibility(View.VISIBLE);
            } else
                let_status.setVisibility(View.GONE);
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
        // The status is derived from the items, so the user can never edit it.
        let_status.setEnabled(false);
        let_status.setGrayColor();

        // Compares incomplete_items as strings, in descending order: "2" sorts before "0", so
        // groups with outstanding items come first.
        Collections.sort(itemPunchLIst, new Comparator<PunchListItem>() {
            @Override
            public int compare(PunchListItem s1, PunchListItem s2) {
                return s2.getIncomplete_items().compareTo(s1.getIncomplete_items());
            }
        });
        // The adapter is built on the sorted list, so list positions match indexes into
        // itemPunchLIst.
        itemAdapter = new PunchListItemAdapter(activity, this,
                itemPunchLIst, true);
        lv_punchlist.setAdapter(itemAdapter);
        setListViewHeightBasedOnChildren(lv_punchlist);
        if (allListCompletedOrnot) {
            let_status.setText("Closed");
        } else {
            let_status.setText("Open");
        }
    }

    public void selectProject() {

        // A project id of "" or "0" means no project; in that case selectedProject keeps whatever
        // value it already had.
        if (!punchListData.getProject_id().equalsIgnoreCase("") && !punchListData.getProject_id().equalsIgnoreCase("0")) {
            selectedProject = new ProjectData();
            selectedProject.setId(punchListData.getProject_id());
            selectedProject.setProject_name(punchListData.getProject_name());
            let_project.setText(selectedProject.getProject_name());
        }
    }

    public void getItemPunchList() {
        // An unsaved record has no id to load items for.
        if (punchListData == null) return;
        startprogressdialog();
        mAPIService.get_punchlist_items("get_punchlist_items", punchListData.getPunchlist_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<PunchListItemResponce>() {
            @Override
            public void onResponse(@NonNull Call<PunchListItemResponce> call, @NonNull Response<PunchListItemResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    // Only a body whose success flag is "1" replaces the items; on any other
                    // answer the current list stays.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        itemPunchLIst = response.body().getData();
                        itemList();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PunchListItemResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before any check, so the add button works again even when the item screen was
        // cancelled.
        isOpen = false;
        switch (requestCode) {
            case 3:
                if (resultCode == 3) {
                    getItemPunchList();
                    // Tells the host activity that item data changed on the server.
                    activity.isApiCall = true;
                }
                break;
            case 200:
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                    selectedProject = projectData;
                    if (projectData != null) {
                        let_project.setText(projectData.getProject_name());
                    }
                }
                break;
        }
    }

    /**
     * Reports unsaved edits by copying the stored record, applying the current title and project
     * id to the copy, and comparing the JSON of both. For example, a stored title "Roof" with
     * "Roof " typed trims to "Roof", so nothing changed. A new record always gives false, and any
     * exception counts as changed.
     */
    public boolean isSaveChanges() {
        if (punchListData != null) {
            String title = let_title.getText().trim();
            String project_id = "";
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
            // No selection, or a selected project with an empty id, falls back to the stored id,
            // so it cannot count as a change.
            if (project_id.equalsIgnoreCase(""))
                project_id = punchListData.getProject_id();
            // This local copy shadows the field; this.punchListData below is the stored version.
            PunchListData punchListData = gson.fromJson(gson.toJson(this.punchListData), PunchListData.class);
            try {
                if (!project_id.equalsIgnoreCase("")) punchListData.setProject_id(project_id);
                punchListData.setPunchlist_name(title);
                String json1 = gson.toJson(this.punchListData);
                String json2 = gson.toJson(punchListData);
                if (!json1.equals(json2)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Checks run in order, and every failure moves the host to its first tab; when both the
     * project and the title are missing, one generic required-fields message is shown instead of
     * two.
     */
    public boolean isValidData() {
        if (let_title == null) return false;
        if (selectedProject == null && checkIsEmpty(let_title.getText())) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        } else if (selectedProject == null) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Select Project", false);
            return false;
        } else if (checkIsEmpty(let_title.getText())) {
            activity.selectTab(activity.bottom_tabs, 0);
            ContractorApplication.showToast(activity, "Please Enter Title", false);
            return false;
        }
        return true;
    }

    /**
     * Sends add_punchlist for a new record or update_punchlist for an existing one, with the
     * trimmed title and project id. The update branch dereferences selectedProject, so it must be
     * set, which isValidData enforces.
     */
    public void saveRecord() {
        String title = let_title.getText().trim();
        HashMap<String, Object> map = new HashMap<>();
        String project_id = "";
        if (punchListData != null) {
            map.put("op", "update_punchlist");
            map.put("punchlist_id", punchListData.getPunchlist_id());
            // The update sends the record's is_deleted value as its status; a new record always
            // sends "0".
            map.put("status", punchListData.getIs_deleted());
            project_id = selectedProject.getId();
        } else {
            map.put("op", "add_punchlist");
            map.put("status", "0");
            if (selectedProject != null) {
                project_id = selectedProject.getId();
            }
        }
        map.put("punchlist_name", title);
        map.put("project_id", project_id);
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        // Custom fields are merged last, so a custom key with the same name as a key above
        // overwrites it.
        map.putAll(activity.getCustomFields(punchListData));
        new PostRequest2(activity, map, true, new PostRequest2.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                // The save button is enabled again in both callbacks, whatever the outcome.
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
                PunchListUpdateResponce responce = new Gson().fromJson(response, PunchListUpdateResponce.class);
                if (responce != null && responce.getSuccess().equalsIgnoreCase("1") && responce.getData() != null) {
                    // A null record here means this save was an add, so the "Added" tracking event
                    // and the ADDEDpunchlists event fire only for a first save.
                    if (punchListData == null) {
                        application.cleverTapEventTracking(activity.menuModule, "Added");
                        EventBus.getDefault().post(new DefaultEvent("ADDEDpunchlists", ""));
                    }
                    punchListData = responce.getData();
                    EventBus.getDefault().post(new DefaultEvent("refreshPunchLists", ""));
                    // A normal save hands the record to the host's preview. A save started from
                    // the add button clears ACTION first, then clicks the button again; since
                    // punchListData is now set, that click opens the item screen instead of saving
                    // again.
                    if (ACTION.isEmpty()) {
                        application.setModelType(punchListData);
                        activity.openPreview(punchListData, responce.getMessage());
                    } else {
                        ACTION = "";
                        iv_add_punchlist.performClick();
                        updateData();
                    }
                } else {
                    // Clearing ACTION on a failed response makes the next save open the preview.
                    ACTION = "";
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                ACTION = "";
                activity.SaveBtn.setEnabled(true);
                activity.SaveBtn.setClickable(true);
            }
        }).execute();
    }

    /**
     * Opens the item screen for one existing item; it does nothing for an unsaved record or while
     * isBaseOpen is set.
     */
    public void editContact(PunchListItem contactData) {
        BaseActivity.hideSoftKeyboardRunnable(activity);

        if (!isBaseOpen) {
            isBaseOpen = true;

            if (punchListData != null) {
                // The static field below keeps the item being edited, which stays visible outside
                // this instance.
                punchListItemData = contactData;
                Intent intent = new Intent(activity, AddPunchListItem.class);
                try {
                    intent.putExtra("directory_id", contactData.getItem_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The project is passed only when a project with a non-empty id is selected;
                // otherwise an empty id is sent and the project is hidden.
                if (selectedProject != null && !selectedProject.getId().equalsIgnoreCase("")) {
                    intent.putExtra("isProjectVisible", true);
                    intent.putExtra("project_id", selectedProject.getId());
                } else {
                    intent.putExtra("isProjectVisible", false);
                    intent.putExtra("project_id", "");
                }
                intent.putExtra("update", true);
                intent.putExtra("preview", true);
                intent.putExtra("punchlistId", punchListData.getPunchlist_id());
                intent.putExtra("data", contactData);
                // Uses the same request code 3 as adding, so a result of 3 reloads all items.
                startActivityForResult(intent, 3);
            }

        }
    }

    /**
     * Static, so it is shared by every instance and holds the item most recently opened through
     * editContact.
     */
    public static PunchListItem punchListItemData;

    /**
     * lvClientNotes is a position in itemPunchLIst in the order itemList sorted it. After the
     * server confirms, that entry is removed locally and the list rebuilt, with no reload; the
     * server request itself needs a saved punchListData.
     */
    public void deleteContact(String contectId, final int lvClientNotes) {

        startprogressdialog();
        mAPIService.delete_punchlist_item("delete_punchlist_item", punchListData.getPunchlist_id(), contectId, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(@NonNull Call<ContactResponce> call, @NonNull Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        activity.isApiCall = true;
                        itemPunchLIst.remove(lvClientNotes);
                        itemList();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContactResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(activity, t);
            }
        });

    }
}
