package com.torvenor.ui.activity.todos;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.databinding.ActivityTodoPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CheckListSection;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.ToDataUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.model.TodoListObj;
import com.torvenor.model.Types;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.activity.opportunity.OpportunityPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.purchase_order.POSupplierItemView;
import com.torvenor.ui.adapter.CheckListSectionAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the action sheet's listener means the choice made in the sheet opened from the
 * toolbar comes back to onClick here.
 */
public class TodoPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    LanguageHelper languageHelper;
    ToDoData toDoData;
    Modules menuModule;
    private APIService mAPIService;

    /**
     * Marks the result of the edit screen in onActivityResult, apart from 210, which is used for
     * the delete screen, and from the notes request code.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    ContractorApplication contractorApplication;
    public ArrayList<CheckListSection> checkListArray = new ArrayList<>();
    public ArrayList<TodoListObj> todoListObjs = new ArrayList<>();
    /**
     * True when the module's write permission is a non-empty id. The checklist adapter receives
     * it.
     */
    private boolean hasFullAcess = false;
    ArrayList<Types> statusList = new ArrayList<>();
    ActivityTodoPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTodoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper = new LanguageHelper(TodoPreviewActivity.this, getClass());
        contractorApplication = (ContractorApplication) getApplicationContext();
        menuModule = contractorApplication.getModule("todos");
        setToolbar();
        initViews();
        // initViews has already run. On the direct path the "Custom" tab may already exist, but
        // after a detail fetch the response is still pending, so only "Details" can be selected
        // here.
        try {
            if (getIntent().hasExtra("Tab")) {
                String SelectedTab = getIntent().getStringExtra("Tab");
                try {
                    // An unknown tab name makes getTabAt return null. requireNonNull then throws,
                    // the catch logs it, and the current selection stays.
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, SelectedTab))).select();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tab bar is hidden while the keyboard is open. On close it comes back only when the
        // tag is Integer 1, which setData and getDetails set when the bar was visible, so a bar
        // hidden for lack of custom fields stays hidden.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            } else {
                if (binding.incTablayout.bottomTabs.getTag() != null && binding.incTablayout.bottomTabs.getTag().equals(1)) {
                    // Showing the bar is posted 15 ms later on the main looper instead of being
                    // done inside the keyboard callback.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    private void setToolbar() {
        binding.incHeaderToolbar.textTitle.setText(menuModule.getModule_name());
        binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
            // The flag is set before anything opens, so further taps do nothing while it stays
            // true. Neither the edit tap nor the action tap clears it in this class.
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    // The editor reads the record from the shared model slot, so the record must
                    // be stored there before the intent starts.
                    application.setModelType(toDoData);
                    int selectedTab = 0;
                    try {
                        // Sends 1 when the selected tab's tag is "Custom" and 0 otherwise. A
                        // missing tab or tag throws and leaves the value at 0.
                        selectedTab = Objects.requireNonNull(Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(binding.incTablayout.bottomTabs.getSelectedTabPosition())).getTag()).equals("Custom") ? 1 : 0;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    Intent intent = new Intent(this, EditToDosActivity.class);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("Tab", selectedTab);
                    intent.putExtra("isDetail", false);
                    // The edited record comes back through the shared model slot under
                    // REQ_CODE_EDIT_ACTION.
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.incHeaderToolbar.ivActionAction.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The sheet lists the actions built by getActionMenu, whose visibility depends on
                // the current record and user.
                ActionBottomDialogFragment dialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                dialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });

        binding.incHeaderToolbar.ivActionBlack.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        if (application.getModelType() instanceof ToDoData) {
            toDoData = (ToDoData) application.getModelType();
        } else {
            finish();
            return;
        }
        // Read once here and passed to the checklist adapter when setData builds it.
        hasFullAcess = !checkIdIsEmpty(menuModule.getCan_write());
        mAPIService = ConstantData.getAPIService(this);
        binding.incDescriptionSectionLayout.tvDescSectionHeader.setText(languageHelper.getStringFromString(getString(R.string.txt_detailed_description)));
        initTabViews();
        try {
            // Without write permission, the header actions are hidden and a no-access message is
            // shown. The message is the short one when company access is a non-empty id and the
            // long one otherwise, and attachments become read-only.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    binding.incTextviewNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    binding.incTextviewNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());
                }
                binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
                binding.incTextviewNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
                binding.attachmentViewPreview.setReadOnlyView(toDoData.getAws_files());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The detail path renders only after the server responds. The other path hides the
        // checklist and then lets setData decide its visibility again from the record's sections.
        if (isDetail(getIntent())) {
            getDetails();
        } else {
            binding.llCheckList.setVisibility(View.GONE);
            setData(toDoData);
        }
    }

    private void initTabViews() {
        // The second argument is true here. setCustomValue passes the tab count when it adds
        // "Custom".
        binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Details"), true);
        binding.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are dispatched by tag text, compared without case. A tab with no tag would
                // make requireNonNull throw inside the listener.
                if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                    onDetailsTabSelect();
                } else {
                    if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                        onCustomTabSelect();
                    }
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

    /**
     * The details scroll view and the custom panel are exclusive, so each tab handler shows one
     * and hides the other.
     */
    private void onDetailsTabSelect() {
        binding.nsScrollView.setVisibility(View.VISIBLE);
        binding.llCustomTab.setVisibility(View.GONE);
    }

    private void onCustomTabSelect() {
        binding.nsScrollView.setVisibility(View.GONE);
        binding.llCustomTab.setVisibility(View.VISIBLE);
    }

    /**
     * Renders a record into every section of the details tab. Because it runs again after edits
     * and fetches, each branch sets both the visible and the hidden state instead of relying on
     * the layout's defaults.
     */
    private void setData(ToDoData toData) {
        // The label changes only when a project id is present. When the id is empty the label
        // keeps its previous text.
        if (!checkIdIsEmpty(toData.getProject_id())) {
            if (toData.getPrj_type().equals("project")) {
                binding.tvProjectLabel.setText(languageHelper.getStringFromString("Project"));
            } else {
                binding.tvProjectLabel.setText(languageHelper.getStringFromString("Opportunity"));
            }
        }
        if (!checkIdIsEmpty(toData.getProject_name())) {
            show(binding.llProject);
            binding.tvProject.setText(toData.getProject_name());
        } else {
            hide(binding.llProject);
        }
        if (toData.getPrj_type().equals("project")) {
            // The project link is offered only with read access and an all-digit id: "482" passes,
            // while "" or "P-12" do not.
            if (hasAccessReadWithEnable("projects") && toData.getProject_id().matches("\\d+")) {
                binding.ivRedirectProject.setVisibility(View.VISIBLE);
                binding.ivRedirectProject.setOnClickListener(v -> {
                    if (!checkIdIsEmpty(toData.getProject_id())) {
                        ProjectData projectData = new ProjectData();
                        projectData.setId(toData.getProject_id());
                        // The project preview is given a ProjectData holding only the id through
                        // the shared model slot, and the id and type are also sent as extras.
                        application.setModelType(projectData);
                        Intent intent = new Intent(context, ProjectPreviewActivity.class);
                        intent.putExtra("id", toData.getProject_id());
                        intent.putExtra("type", "project");
                        startActivity(intent);
                    }
                });

            } else {
                binding.ivRedirectProject.setVisibility(View.GONE);
            }
        } else {
            // Unlike the project branch, this branch checks only read access on opportunities and
            // does not check the id's form.
            if (hasAccessReadWithEnable("opportunities")) {
                binding.ivRedirectProject.setVisibility(View.VISIBLE);
                binding.ivRedirectProject.setOnClickListener(v -> {
                    ProjectData projectData = new ProjectData();
                    projectData.setId(toData.getProject_id());
                    application.setModelType(projectData);
                    Intent intent = new Intent(context, OpportunityPreviewActivity.class);
                    intent.putExtra("id", toData.getProject_id());
                    intent.putExtra("type", "opportunity");
                    startActivity(intent);
                });
            } else {
                binding.ivRedirectProject.setVisibility(View.GONE);
            }
        }
        binding.tvTaskName.setText(toData.getTask_name());
        // Cleared first, so a record without date or time shows empty text. Date D with time T
        // shows "D (T)", and time T with no date shows "T".
        binding.tvDueDate.setText("");
        if (!toData.getDue_date().isEmpty()) {
            binding.tvDueDate.setText(toData.getDue_date());
            if (!toData.getDue_time().isEmpty()) {
                binding.tvDueDate.append(" (" + toData.getDue_time() + ")");
            }

        } else if (!toData.getDue_time().isEmpty()) {
            binding.tvDueDate.append(toData.getDue_time());
        }
        setAssignTo(toData);
        StringBuilder categoriesName = new StringBuilder(toData.getCategories_name() == null ? "" : toData.getCategories_name());
        // Comma-separated tags are trimmed and put one per line, keeping the comma: "a, b,c"
        // becomes "a,\nb,\nc". A value without commas is shown untrimmed.
        if (toData.getCategories_name() != null && !toData.getCategories_name().isEmpty() && categoriesName.toString().contains(",")) {
            String[] split = categoriesName.toString().split(",");
            categoriesName = new StringBuilder();
            for (String s : split) {
                // A leading empty piece leaves the builder empty, so the next piece starts it
                // again: ",x" gives "x".
                if (categoriesName.length() == 0) {
                    categoriesName = new StringBuilder(s.trim());
                } else {
                    categoriesName.append(",\n").append(s.trim());
                }
            }
        }
        binding.tvTags.setText(categoriesName);
        binding.tvPriority.setText(toData.getPriority_name());
        // An empty status name shows "Open". A status whose key is "complete_archived" also shows
        // its completion date in brackets when one is set.
        if (checkIsEmpty(toData.getStatus_name())) {
            binding.tvStatus.setText("Open");
        } else {
            binding.tvStatus.setText(toData.getStatus_name());
            if (toData.getStatus_key().equalsIgnoreCase("complete_archived") && !checkIsEmpty(toData.getCompleted_date())) {
                binding.tvStatus.append(" (" + toData.getCompleted_date() + ")");
            }
        }
        if (checkIsEmpty(toData.getDescription())) {
            binding.incDescriptionSectionLayout.llDescSection.setVisibility(View.GONE);
        } else {
            binding.incDescriptionSectionLayout.llDescSection.setVisibility(View.VISIBLE);
            binding.incDescriptionSectionLayout.tvDescSection.setText(toData.getDescription());
        }
        // Both checkboxes treat only "1" as set, compared without case.
        binding.checkPrivate.setChecked(toData.getIs_private_to_user().equalsIgnoreCase("1"));
        binding.checkShareWithClient.setChecked(toData.getIs_shared().equalsIgnoreCase("1"));
        // Sharing with the client is shown only when the project id, the client-access flag and
        // the access flag are all non-empty ids.
        if (checkIdIsEmpty(toData.getProject_id()) || checkIdIsEmpty(toData.getShow_client_access()) || checkIdIsEmpty(toData.getIs_access())) {
            binding.checkShareWithClient.setVisibility(View.GONE);
        } else {
            binding.checkShareWithClient.setVisibility(View.VISIBLE);
        }

        checkTextViewEmpty(binding.tvTaskName);
        checkTextViewEmpty(binding.tvDueDate);
        checkTextViewEmpty(binding.tvPriority);
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvTags);
        setCommonNotes();
        binding.attachmentViewPreview.setMenuModule(menuModule);
        binding.attachmentViewPreview.setProject_id(toData.getProject_id());
        binding.attachmentViewPreview.setPrimary_id(toData.getTodo_id());
        // With write permission the attachment view stays editable, and a null or empty list is
        // replaced by a new empty list. Without it, the list goes to the read-only view as it is.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (toData.getAws_files() != null && !toData.getAws_files().isEmpty()) {
                binding.attachmentViewPreview.setAttachments(toData.getAws_files());
            } else {
                binding.attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(toData.getAws_files());
        }
        binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(toData.getDate_added(), toData.getTime_added(), toData.getFullname()));
        // The same created-by line is written to both tabs, so it appears whichever tab is open.
        binding.incCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(toData.getDate_added(), toData.getTime_added(), toData.getFullname()));
        // The checklist is hidden when there are no sections, or when there is a single section
        // with no tasks. Two sections with no tasks still build the adapter.
        if (toData.getSections() == null || toData.getSections().size() == 0 || (toData.getSections().size() == 1 && toData.getSections().get(0).getTasks().isEmpty())) {
            binding.llCheckList.setVisibility(View.GONE);
        } else {
            checkListArray = toData.getSections();
            if (checkListArray.size() > 0) {
                try {
                    todoListObjs = new ArrayList<>();
                    for (int i = 0; i < checkListArray.size(); i++) {
                        CheckListSection section = checkListArray.get(i);
                        // An empty title is replaced on the section object itself, so the record's
                        // data keeps "Section Title" after this.
                        if (section.getTitle().isEmpty()) {
                            section.setTitle("Section Title");
                        }
                        TodoListObj todoListObj = new TodoListObj();
                        todoListObj.setItem(section);
                        todoListObjs.add(todoListObj);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // If the loop threw partway, only the sections wrapped so far are shown. None wrapped
            // hides the list.
            binding.llCheckList.setVisibility(todoListObjs.isEmpty() ? View.GONE : View.VISIBLE);
            CheckListSectionAdapter todoListAdapter = new CheckListSectionAdapter(TodoPreviewActivity.this, todoListObjs, hasFullAcess);
            // Nested scrolling is turned off because the list sits inside the details scroll view.
            binding.rvCheckList.setNestedScrollingEnabled(false);
            binding.rvCheckList.setLayoutManager(new LinearLayoutManager(this));
            binding.rvCheckList.setAdapter(todoListAdapter);
        }
        // setCustomValue can show or hide the tab bar, so it must run before the bar's visibility
        // is captured below.
        setCustomValue(toData);
        // The tag tells the keyboard listener whether to show the tab bar again once the keyboard closes
        binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /**
     * Rebuilds the assignee list from scratch. Clearing the container first keeps a repeat setData
     * from adding duplicates.
     */
    private void setAssignTo(ToDoData toData) {
        boolean hasReadDirectory = hasReadAccessDirectorywithEnable("directories");
        binding.llToName.removeAllViews();
        if (toData.getUser_contacts() != null && !toData.getUser_contacts().isEmpty()) {
            binding.llAssign.setVisibility(View.VISIBLE);
            for (int i = 0; i < toData.getUser_contacts().size(); i++) {
                // The eye icon is shown for a contact only when the user can read directories and
                // checkDirectoryAccessForEye allows that contact's directory type.
                POSupplierItemView suppliers_view = new POSupplierItemView(this, toData.getUser_contacts().get(i), hasReadDirectory && checkDirectoryAccessForEye(toData.getUser_contacts().get(i).getDir_type()));
                binding.llToName.addView(suppliers_view);
            }
        } else {
            binding.llAssign.setVisibility(View.GONE);
        }
    }


    private void setCommonNotes() {
        // With write permission the notes show in preview mode but keep the record, project and
        // module, so notes can be added from here. Without it they are set read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            binding.incEditCommonNoteLayout.editCommonNotes.setNotesPreviewMode(toDoData.getNotes_data());
            binding.incEditCommonNoteLayout.editCommonNotes.setRecordId(toDoData.getTodo_id());
            binding.incEditCommonNoteLayout.editCommonNotes.setProjectId(toDoData.getProject_id());
            binding.incEditCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
            binding.incEditCommonNoteLayout.editCommonNotes.setEnablePreviewMode(true);

        } else {
            binding.incEditCommonNoteLayout.editCommonNotes.setNotes(toDoData.getNotes_data(), false);
            binding.incEditCommonNoteLayout.editCommonNotes.setPreviewMode(true);
            binding.incEditCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
        }
    }

    /**
     * Shows the custom tab only when at least one defined field has a usable value. When custom
     * fields cannot be read, it returns at once and leaves the tab bar as it was.
     */
    private void setCustomValue(ToDoData toData) {
        boolean isCustomValue = false;
        if (!application.isReadCustomFields()) {
            return;
        }
        if (toData.getForm_array() != null) {
            for (int i = 0; i < toData.getCustom_field_form_json_decode().size(); i++) {
                // Only fields present in the form data count. A text value "abc" counts, while "",
                // "[]" and a select whose value is an empty id do not.
                if (toData.getForm_array().has(toData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // A value that cannot be read as a string throws here, and that field is
                        // skipped.
                        String value = toData.getForm_array().get(toData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
                        if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
                            if (toData.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select") && checkIdIsEmpty(value)) {
                                continue;
                            }
                            isCustomValue = true;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        if (isCustomValue) {
            binding.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
            binding.incCustomFieldsDailyLog.customFieldsView.createCustomFields(toData.getCustom_field_form_json_decode(), toData.getForm_array(), false);
            binding.incCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
            // "Custom" is added once, at the end. When no value is found it is removed again, so a
            // later render without values drops it.
            if (!isTabAvailable(binding.incTablayout.bottomTabs, "Custom")) {
                binding.incTablayout.bottomTabs.addTabLanguage(binding.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incTablayout.bottomTabs.getTabCount());
            }
        } else {
            binding.incTablayout.bottomTabs.setVisibility(View.GONE);
            removeTab(binding.incTablayout.bottomTabs, "Custom");
        }
    }

    @Override
    public void onClick(ActionView actionview) {
        if (actionview.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(this, "ToDo", toDoData.getTodo_id(), "", toDoData.getEmail_subject());
        } else if (actionview.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(this, PDFViewActivty.class);
            intent.putExtra("screen", "todo");
            intent.putExtra("id", toDoData.getTodo_id());
            intent.putExtra("title", "To-Do's Report");
            intent.putExtra("subject", toDoData.getEmail_subject());
            // The PDF screen gets the project id only when one is set. Otherwise it gets an empty
            // id and a false visibility flag.
            if (!toDoData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", toDoData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (actionview.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "todos");
                intent.putExtra("key", toDoData.getTodo_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A delete confirmed by DeleteRecordActivity returns result code 10 for request 210,
            // which onActivityResult treats as leaving the screen.
            startActivityForResult(intent, 210);
        } else if (actionview.getId() == ActionView.ActionId.send_notification.getId()) {
            // The notification is sent only when "Yes" is tapped. "No" just closes the dialog.
            AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            myAlertDialog.setTitle("Notification!");
            myAlertDialog.setMessage(R.string.inspetion_notification_alart);
            myAlertDialog.setPositiveButton("Yes", (arg0, arg1) -> {
                sendNotification(toDoData.getTodo_id());
            });

            myAlertDialog.setNegativeButton("No", (arg0, arg1) -> {
            });
            myAlertDialog.show();
        } else if (actionview.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), toDoData.getTodo_id());
        }
    }

    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> menuList = new ArrayList<>();
        ArrayList<ActionView> list = ActionView.getActionList(ActionView.ModuleClass.todo);
        for (int i = 0; i < list.size(); i++) {
            ActionView actionview = list.get(i);
            if (actionview.getId() == ActionView.ActionId.delete.getId()) {
                actionview.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
            }
            if (actionview.getId() == ActionView.ActionId.send_notification.getId()) {
                actionview.setVisible(!checkIdIsEmpty(toDoData.getAssigned_to()));
            }
            menuList.add(actionview);
        }
        return menuList;
    }

    private void getDetails() {
        startprogressdialog();

        String key = "get_todo_detail";
        mAPIService.get_todo_detail(key, toDoData.getTodo_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ToDataUpdateResponce>() {
            @Override
            public void onResponse(@NonNull Call<ToDataUpdateResponce> call, @NonNull Response<ToDataUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // A success flag of "1" replaces the whole record. Any other value shows the
                    // server message and closes the screen, as a network failure also does.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        toDoData = response.body().getData();
                        setData(toDoData);
                        // Custom field definitions are loaded again, and then the custom tab and
                        // the tab bar's tag are recomputed from the new record.
                        ApiCallHandler.getInstance().initCallForCustomFields(TodoPreviewActivity.this, true, () -> {
                            setCustomValue(toDoData);
                            binding.incTablayout.bottomTabs.setTag(binding.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
                        });
                    } else {
                        ContractorApplication.showToast(TodoPreviewActivity.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ToDataUpdateResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(TodoPreviewActivity.this, t);
                finish();
            }
        });
    }

    /**
     * A reply whose success flag is "1" shows nothing. Otherwise the server's message, or the HTTP
     * status message, is shown.
     */
    public void sendNotification(String todos_id) {
        startprogressdialog();

        String key = "send_notification_todo";
        // The progress dialog stays up until either callback runs.
        mAPIService.send_notification_todo(key, todos_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (!response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(TodoPreviewActivity.this, response.body().getMessage(), true);
                    }
                } else {
                    ContractorApplication.showToast(TodoPreviewActivity.this, response.message(), true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(TodoPreviewActivity.this, t);
            }
        });
    }

    /**
     * Saves one checklist item's status and keeps the checkbox unclickable until a reply or
     * failure arrives, so the item cannot be toggled twice while a request is open.
     */
    public void update_item_status(CheckBox cb_task, String item_id, String status) {
        startprogressdialog();
        cb_task.setClickable(false);
        String key = "update_todo_item_status";
        mAPIService.update_todo_item_status(key, item_id, status, toDoData.getTodo_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                cb_task.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(TodoPreviewActivity.this, response.body().getMessage(), true);
                        // The local copy is updated so a later render agrees with the server. The
                        // break ends only the inner loop, so each section is still searched.
                        if (toDoData.getSections() != null && toDoData.getSections().size() != 0) {
                            for (int j = 0; j < toDoData.getSections().size(); j++) {
                                for (int k = 0; k < toDoData.getSections().get(j).getTasks().size(); k++) {
                                    if (toDoData.getSections().get(j).getTasks().get(k).getItem_id().equalsIgnoreCase(item_id)) {
                                        toDoData.getSections().get(j).getTasks().get(k).setStatus(status);
                                        break;
                                    }
                                }
                            }
                        }
                        // The record's overall status and completion date come from the reply, and
                        // updateStatus turns the status id back into a name.
                        toDoData.setStatus(response.body().getStatus());
                        toDoData.setCompleted_date(response.body().getCompleted_date());
                        updateStatus();
                        // Other screens are told to refresh only when the server reports that the
                        // record's status changed.
                        if (response.body().getHas_status_updated().equalsIgnoreCase("1")) {
                            EventBus.getDefault().post(new DefaultEvent("refreshTodos", ""));
                        }
                        if (ConstantData.dashBoardFragment2 != null) {
                            ConstantData.dashBoardFragment2.startprogressdialog();
                            ConstantData.dashBoardFragment2.getDashBoardData();
                        }
                    } else {
                        ContractorApplication.showToast(TodoPreviewActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                cb_task.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(TodoPreviewActivity.this, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result first goes to the attachment view so it can handle its own pick and upload
        // requests. A successful upload replaces the record's file list.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> attachments) {
                if (toDoData != null) {
                    toDoData.setAws_files(attachments);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit is taken from the shared model and rendered directly, and its "Tab"
                // extra reselects the named tab. Any other OK result fetches the record again.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof ToDoData) {
                    ToDoData model = (ToDoData) application.getModelType();
                    if (model != null) {
                        toDoData = model;
                        setData(toDoData);
                        if (data.hasExtra("Tab")) {
                            String SelectedTab = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, SelectedTab))).select();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } else {
                    getDetails();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit changes no data and only restores the tab named in the result.
            if (data != null && data.hasExtra("Tab")) {
                String SelectedTab = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(binding.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incTablayout.bottomTabs, SelectedTab))).select();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // A confirmed delete tells list screens and the dashboard, then leaves this screen, since
        // the record no longer exists.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("deleteTodos", ""));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();
        }

        // A returned list is used directly. Without one, the notes are
        // fetched again, but only when the record has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                // The extra is read as a raw list and stored as the record's notes without
                // checking its element type.
                ArrayList list = (ArrayList) data.getSerializableExtra("data");
                if (list != null) {
                    toDoData.setNotes_data(list);
                    setCommonNotes();
                }
            } else {
                if (!BaseActivity.checkIdIsEmpty(toDoData.getTodo_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * Fetches the record's notes for this module and redraws the notes view once they arrive.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, toDoData.getTodo_id(), menuModule.getModule_key(), notes -> {
            toDoData.setNotes_data(notes);
            setCommonNotes();
        });
    }

    /**
     * Shows the name of the status type whose type_id matches the record's status, compared
     * without case. For example, a matching type with key "complete_archived" and completion date
     * C shows "Name (C)". When nothing matches, the status text is left unchanged.
     */
    private void updateStatus() {
        if (statusList.isEmpty()) {
            ArrayList<Types> list = application.getUserData().getTypes();
            for (int i = 0; i < list.size(); i++) {
                Types object = list.get(i);
                if (object.getType().equalsIgnoreCase("todo_status")) {
                    statusList.add(object);
                }
            }
        }
        for (int i = 0; i < statusList.size(); i++) {
            if (toDoData.getStatus().equalsIgnoreCase(statusList.get(i).getType_id())) {
                binding.tvStatus.setText(statusList.get(i).getName());
                if (statusList.get(i).getKey().equalsIgnoreCase("complete_archived") && !checkIsEmpty(toDoData.getCompleted_date())) {
                    binding.tvStatus.append(" (" + toDoData.getCompleted_date() + ")");
                }
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen goes to the background.
        hideSoftKeyboardRunnable(TodoPreviewActivity.this);
    }
}
