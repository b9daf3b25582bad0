/*
 * Shows a read-only preview of one punch list held as the application's current model: header
 * fields, a list of punch list items, an open or closed status and an optional Custom tab of
 * filled custom-field values. onCreate binds views and builds the toolbar, then initViews checks
 * write access, adds the tabs, renders the cached model and, when the intent asks for detail,
 * reloads it from the server through getDetails, which renders again through setData. Toolbar
 * buttons open the edit screen, open a bottom sheet of share, PDF, archive, delete and link
 * actions, or go back. onActivityResult takes results from the edit screen, the item dialog and
 * the delete screen and then re-renders, reloads or finishes. The isBaseOpen flag keeps the edit
 * and action buttons from opening their screens twice.
 */
package com.torvenor.ui.activity.punchlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.adapter.PunchListItemAdapter;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.PunchListData;
import com.torvenor.model.PunchListItem;
import com.torvenor.model.PunchListUpdateResponce;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PunchlistPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;

    @BindView(R.id.tv_punchlistId)
    CustomTextView tv_punchlistId;
    @BindView(R.id.tv_status)
    CustomTextView tv_status;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;

    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.ContactList)
    ListView ContactList;


    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;

    /**
     * Request code for the edit screen; onActivityResult matches it alongside the literal codes
     * 101 for the item dialog and 210 for delete.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;

    /**
     * Items of the current punch list; replaced by setData and sorted in place by
     * setPunchlistItems.
     */
    ArrayList<PunchListItem> itemPunchLIst = new ArrayList<>();
    ContractorApplication contractorApplication;
    Modules menuModule;


    PunchListData punchListData;
    PunchListItemAdapter itemAdapter;
    User loginUserData;
    /**
     * True only when at least one item has sub-items and every such item reports "0" incomplete;
     * setPunchlistItems computes it and callers read it to pick Closed or Open.
     */
    boolean allListCompletedOrnot = false;
    private APIService mAPIService;

    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchlist_preview);
        ButterKnife.bind(this);

        // Created before setToolbar, which reads the screen title through it.
        languageHelper = new LanguageHelper(this, getClass());

        setToolbar();
        // initViews adds the tabs, so the intent's tab selection below has to come after it.
        initViews();

        try {
            if (getIntent().hasExtra("Tab")) {
                String customTitle = getIntent().getStringExtra("Tab");
                try {
                    // Selects the tab at the index getTabIndex finds for the given title; a null
                    // tab makes requireNonNull throw, and the exception is only logged, so the
                    // current tab stays selected.
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, customTitle))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Details shows the scrolling detail view and hides the custom-fields container;
     * onCustomTabSelect does the reverse.
     */
    private void onDetailsTabSelect() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);

    }



    private void onCustomTabSelect() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }

    private void initTabViews() {
        // Adds Details as the selected tab; the Custom tab is added or removed later by
        // setCustomValue.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selection is routed by the tab's tag, not its text: "Details" and "Custom"
                // switch views, any other tag does nothing, and a tab without a tag makes
                // requireNonNull throw.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                    onCustomTabSelect();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initViews() {
        // The screen needs the application's current model to be a PunchListData; any other model
        // finishes the activity at once.
        if (application.getModelType() instanceof PunchListData) {
            punchListData = (PunchListData) application.getModelType();
            contractorApplication = (ContractorApplication) getApplicationContext();
            loginUserData = contractorApplication.getLoginUser();
            menuModule = contractorApplication.getModule("punchlists");
            mAPIService = ConstantData.getAPIService();
            try {
                // When checkIdIsEmpty reports can_write as empty, the action button row is hidden
                // and a no-access message shown; the short message is used unless
                // has_company_access is also empty, which picks the long one.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        tv_no_access_msg.setText(application.getShort_message());
                    } else {
                        tv_no_access_msg.setText(application.getLong_message());
                    }
                    ll_action_button = findViewById(R.id.ll_action_button);
                    ll_action_button.setVisibility(View.GONE);
                    tv_no_access_msg.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            initTabViews();


            // getDetails is asynchronous, so the cached model is rendered first and replaced when
            // the response arrives.
            if (isDetail(getIntent())) {
                getDetails();
            }
            setData(punchListData);
            // Set after setData because setData clears tv_status; setPunchlistItems inside it has
            // already computed allListCompletedOrnot.
            if (allListCompletedOrnot) {
                tv_status.setText(getString(R.string.txt_closed));
            } else {
                tv_status.setText(getString(R.string.txt_open));
            }
            checkTextViewEmpty(tv_status);
        } else {
            finish();
        }

    }

    /**
     * Fills the header fields and the created-by text on both tabs from the given model, adopts
     * its item list, recomputes the status flag and rebuilds the Custom tab.
     */
    private void setData(PunchListData punchListData) {
        tv_title.setText(punchListData.getPunchlist_name());
        tv_created_by.setText(languageHelper.getCreatedBy(
                punchListData.getDate_added(),
                punchListData.getTime_added(),
                punchListData.getEmployee()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(
                punchListData.getDate_added(),
                punchListData.getTime_added(),
                punchListData.getEmployee()));
        tv_project.setText(punchListData.getProject_name());
        tv_punchlistId.setText(punchListData.getCompany_punchlist_id());

        itemPunchLIst = punchListData.getItems();
        // Cleared here; each caller writes Open or Closed after setData returns.
        tv_status.setText("");

        checkTextViewEmpty(tv_status);
        setPunchlistItems();
        setCustomValue(punchListData);

    }

    /**
     * The Custom tab is shown only when some field defined in getCustom_field_form_json_decode has
     * a non-blank value in form_array and the application allows reading custom fields. Example:
     * definitions a and b with form_array values a " " and b "x" give true through b.
     */
    private void setCustomValue(PunchListData punchListData) {
        boolean isCustomDataFill = false;
        // With no form_array the loop is skipped, so the flag stays false and the tab bar is
        // hidden.
        if (punchListData.getForm_array() != null)
            for (int i = 0; i < punchListData.getCustom_field_form_json_decode().size(); i++) {
                if (punchListData.getForm_array().has(punchListData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // A value that getAsString cannot read throws; it is logged and that field
                        // counts as empty.
                        if (!punchListData.getForm_array().get(punchListData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            isCustomDataFill = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        if (isCustomDataFill && application.isReadCustomFields()) {
            bottom_tabs.setVisibility(View.VISIBLE);
            customFieldsView.createCustomFields(punchListData.getCustom_field_form_json_decode(), punchListData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);


            // Appended at the end only when absent, so the repeated calls from setData and
            // getDetails add it once.
            if (!isTabAvailable(bottom_tabs, "Custom"))
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());

        } else {
            // Otherwise the whole tab bar is hidden and any Custom tab added earlier is removed.
            bottom_tabs.setVisibility(View.GONE);
            removeTab(bottom_tabs, "Custom");
        }

    }

    private void setToolbar() {


        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_punchlist));
        // The model is set on the application before launch; onActivityResult later reads a saved
        // model back from the same place.
        iv_action_edit.setOnClickListener(v -> {
            // Set before launching, so a second tap cannot open a second editor or action sheet.
            if (!isBaseOpen) {
                isBaseOpen = true;
                application.setModelType(punchListData);

                // 1 when the Custom tab is selected, otherwise 0
                int isTabCustom = 0;
                try {
                    // Compares the selected tab's text with "Custom"; no selected tab or a null
                    // text throws, is logged, and leaves the value at 0.
                    isTabCustom = Objects.requireNonNull(Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getText()).
                            equals("Custom") ? 1 : 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(PunchlistPreviewActivity.this, EditPunchListActivity.class);
                intent.putExtra("IsFromPreview", true);
                intent.putExtra("Tab", isTabCustom);
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);


            }
        });

        iv_action_action.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The action list is rebuilt on each open and this activity is passed as the
                // listener, so the choice arrives in onClick.
                ActionBottomDialogFragment addPhotoBottomDialogFragment =
                        new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(),
                        getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(v -> onBackPressed());

    }

    /**
     * Dispatches on the chosen action's id; an id matching none of the five branches does nothing.
     */
    @Override
    public void onClick(ActionView action) {


        if (action.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(PunchlistPreviewActivity.this, "Punchlist",
                    punchListData.getPunchlist_id(), "", punchListData.getEmail_subject());

        } else if (action.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "punchlist_all");
            intent.putExtra("selectedSpiner", "punchlist_all_email");
            intent.putExtra("id", punchListData.getPunchlist_id());
            intent.putExtra("title", menuModule.getModule_name());
            intent.putExtra("subject", punchListData.getEmail_subject());

            // A non-empty project id makes the PDF screen show the project and carries the id;
            // otherwise it gets false and an empty id.
            if (punchListData != null && !punchListData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", punchListData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (action.getId() == ActionView.ActionId.archive_this_item.getId()) {
            // is_deleted "0" marks an active record, which is archived with "1" only after the
            // user confirms; an archived record is restored with "0" without a dialog.
            if (punchListData.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(PunchlistPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });

            } else {
                ChangeActiveToAchive("0");
            }
        } else if (action.getId() == ActionView.ActionId.delete.getId()) {
            // Request code 210 is matched in onActivityResult, where result code 10 from this
            // screen means the record was deleted.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "punchlists");
                intent.putExtra("key", punchListData.getPunchlist_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);

        } else if (action.getId() == ActionView.ActionId.share_link.getId()) {
            // Builds the link from the punchlists module's key and web page plus this record's id.
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), punchListData.getPunchlist_id());

        }
    }

    /**
     * Returns every option of the punchlist action list: delete is marked invisible for non-admin
     * users rather than removed, and the archive entry is relabeled from is_deleted.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> filteredList = new ArrayList<>();
        ArrayList<ActionView> optionsList = ActionView.getActionList(ActionView.ModuleClass.punchlist);
        ActionView option;
        for (int i = 0; i < optionsList.size(); i++) {
            option = optionsList.get(i);
            if (option.getId() == ActionView.ActionId.delete.getId()) {
                // Visible only when is_main_admin_user is "1".
                option.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (option.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (punchListData.getIs_deleted().equalsIgnoreCase("0")) {
                    // The label follows is_deleted, which ChangeActiveToAchive flips, so the next
                    // menu shows the opposite action.
                    option.setActionName("Archive This Item");
                } else {
                    option.setActionName("Change Status to Active");
                }
            }

            filteredList.add(option);
        }
        return filteredList;
    }

    public void ChangeActiveToAchive(String active) {
        // The callback flips the local is_deleted flag instead of setting it from active, so it
        // stays in step only when active is the opposite of the current flag, as onClick sends it.
        CommonApisCalls.ChangeActiveToAchieve(this, punchListData.getPunchlist_id(), menuModule.getModule_key(), active, result -> {
            if (punchListData.getIs_deleted().equalsIgnoreCase("0")) {
                punchListData.setIs_deleted("1");

            } else {
                punchListData.setIs_deleted("0");
            }

            try {
                // Lets other screens holding punch lists reload after the status change.
                EventBus.getDefault().post(new DefaultEvent("refreshPunchLists", ""));

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Example: items whose incomplete counts are "0" and "0" give true; "0" then "3" gives false
     * and stops; an item with no sub-items is skipped, so a list of only such items stays false.
     */
    public void setPunchlistItems() {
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


        // An empty list hides the items section and forces the status to Open.
        if (itemPunchLIst.isEmpty()) {
            ll_items.setVisibility(View.GONE);
            allListCompletedOrnot = false;
        } else {
            ll_items.setVisibility(View.VISIBLE);
        }
        // Sorts descending by incomplete_items compared as strings, so "5", "0", "2" become "5",
        // "2", "0" and items with open work come first.
        Collections.sort(itemPunchLIst, (lhs, rhs) -> rhs.getIncomplete_items().compareTo(lhs.getIncomplete_items()));
        itemAdapter = new PunchListItemAdapter(PunchlistPreviewActivity.this, itemPunchLIst, false);
        ContactList.setAdapter(itemAdapter);

        // Called after the adapter is attached, since the list's height is taken from its rows.
        setListViewHeightBasedOnChildren(ContactList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A saved edit with a PunchListData model re-renders from that model without a
            // request; any other RESULT_OK from the editor reloads through getDetails.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof PunchListData) {
                    PunchListData punchListData = (PunchListData) application.getModelType();
                    if (punchListData != null) {
                        this.punchListData = punchListData;
                        setData(punchListData);

                        // Needed after setData, which clears the status text.
                        if (allListCompletedOrnot) {
                            tv_status.setText(getString(R.string.txt_closed));
                        } else {
                            tv_status.setText(getString(R.string.txt_open));
                        }

                        // The editor may name a tab to return to; it is selected the same way as
                        // in onCreate.
                        if (data.hasExtra("Tab")) {
                            String customTitle = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, customTitle))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else {
                    getDetails();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled result still restores the tab it names.
            if (data != null && data.hasExtra("Tab")) {
                String customTitle = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, customTitle))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Code 101 is the item dialog opened by editContact; a successful result reloads the punch
        // list.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            getDetails();
        }

        // Code 210 with result 10 comes from the delete screen: other screens are told through
        // deletePunchLists, the dashboard held in ConstantData refreshes if present, and this
        // preview closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("deletePunchLists", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null)
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            finish();
        }
    }

    /**
     * Fetches the punch list by id with the logged-in user's company and user ids. Success "1"
     * replaces the model and renders it; any other flag shows the server message and closes, as
     * does an empty body. An unsuccessful HTTP response only stops the progress dialog, and a
     * network failure shows an error message and keeps the screen open.
     */
    public void getDetails() {
        startprogressdialog();
        mAPIService.get_punchlist_detail("get_punchlist_detail", punchListData.getPunchlist_id(), loginUserData.getCompany_id(),
                loginUserData.getUser_id()).enqueue(new Callback<PunchListUpdateResponce>() {

            @Override
            public void onResponse(Call<PunchListUpdateResponce> call, Response<PunchListUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            punchListData = response.body().getData();
                            setData(punchListData);

                            if (allListCompletedOrnot) {
                                tv_status.setText(getString(R.string.txt_closed));
                            } else {
                                tv_status.setText(getString(R.string.txt_open));
                            }
                            checkTextViewEmpty(tv_status);

                            // setCustomValue runs again in the callback of ApiCallHandler's
                            // custom-field call, since the Custom tab is built from those
                            // definitions.
                            ApiCallHandler.getInstance().initCallForCustomFields(PunchlistPreviewActivity.this, true, () -> setCustomValue(punchListData));

                        } else {
                            ContractorApplication.showToast(PunchlistPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<PunchListUpdateResponce> call, Throwable t) {
                stopprogressdialog();

                ConstantData.ErrorMessage(PunchlistPreviewActivity.this, t);
            }
        });
    }

    /**
     * Opens the item dialog for one item with the punch list's user and punch ids, adding
     * project_id only when it is not empty; result code 101 leads to a reload. Does nothing while
     * no model is set.
     */
    public void editContact(PunchListItem punchListItem) {
        if (punchListData != null) {
            Intent intent = new Intent(PunchlistPreviewActivity.this, PunchlistItemsPreviewDialogActivity.class);

            if (!checkIdIsEmpty(punchListData.getProject_id())) {
                intent.putExtra("project_id", punchListData.getProject_id());
            }
            intent.putExtra("user_id", punchListData.getUser_id());
            intent.putExtra("punch_id", punchListData.getPunchlist_id());
            intent.putExtra("data", punchListItem);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(PunchlistPreviewActivity.this);
    }
}
