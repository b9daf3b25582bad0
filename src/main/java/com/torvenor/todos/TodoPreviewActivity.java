package com.torvenor.todos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CheckListSectionAdapter;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CheckListSection;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ResponseData;
import com.torvenor.model.ToDataUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.model.TodoListObj;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom sheet's item listener, so each action the user picks in the sheet opened
 * from the toolbar arrives in onClick. Fields such as isBaseOpen, application, context and
 * ll_action_button are not declared here, so they come from the base class.
 */
public class TodoPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    @BindView(R.id.tv_task_name)
    CustomTextView tv_task_name;
    /**
     * The record being shown. It starts as the application's model object, is replaced by the
     * server copy in getDetails or the edited copy returned from the edit screen, and is changed
     * in place by status, notes and attachment updates.
     */
    ToDoData toDoData;
    @BindView(R.id.tv_project)
    CustomTextView tv_project;

    @BindView(R.id.tvProjectLabel)
    CustomTextView tvProjectLabel;

    @BindView(R.id.tv_due_date)
    CustomTextView tv_due_date;

    @BindView(R.id.tv_priority)
    CustomTextView tv_priority;

    @BindView(R.id.tv_status)
    CustomTextView tv_status;
    @BindView(R.id.tv_tags)
    CustomTextView tv_tags;
    @BindView(R.id.checkPrivate)
    CheckBox checkPrivate;
    @BindView(R.id.checkShareWithClient)
    CheckBox checkShareWithClient;

    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;

    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;

    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;

    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.ll_checkList)
    LinearLayout ll_checkList;
    @BindView(R.id.rv_check_list)
    RecyclerView rv_check_list;
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;

    LanguageHelper languageHelper;

    /**
     * onActivityResult matches this code to know that the edit screen returned. The delete screen
     * (210) and the notes result (5555) use literal codes instead.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    public ArrayList<CheckListSection> checkListArray = new ArrayList<>();
    public ArrayList<TodoListObj> todoListObjs = new ArrayList<>();
    ContractorApplication contractorApplication;
    Modules menuModule;
    User loginUserData;
    /**
     * True when the module's write id is non-empty. setData passes it to the checklist adapter.
     */
    private boolean hasFullAcess = false;
    /**
     * Assigned in initViews and null before that, so no network method may run before initViews
     * has completed.
     */
    private APIService mAPIService;

    @BindView(R.id.ll_assign_to)
    LinearLayout ll_assign_to;
    @BindView(R.id.ll_assign)
    LinearLayout ll_assign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_preview);
        // Binding must come before setToolbar and initViews, because both touch the bound views.
        // languageHelper must also exist before setToolbar, which uses it for the title.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();

        try {
            // The optional "Tab" extra is a tab tag string, for example "Custom". getTabIndex
            // turns it into a position, and requireNonNull throws when no tab matches, which the
            // inner catch absorbs so the current tab stays selected.
            if (getIntent().hasExtra("Tab")) {
                String tabTag = getIntent().getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabTag))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the bottom tabs while the soft keyboard is open. On close they come back only when
        // setData stored tag 1, meaning they were visible. The tag is a boxed Integer, so
        // equals(1) matches, but a String "1" would not. The restore is posted 15 ms later on the
        // main looper rather than at once.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);

                }
            }
        });
    }

    private void setToolbar() {
        // These lookups use the same ids ButterKnife has already bound, so the fields end up
        // pointing at the same views.
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_todo));
        iv_action_edit.setOnClickListener(v -> {
            // isBaseOpen is set before the edit screen starts, so a second tap during the launch
            // does nothing. The same guard protects the action sheet below.
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    // The edit screen receives the record through the application's model slot
                    // rather than through intent extras, and onActivityResult reads the edited
                    // copy back from the same slot.
                    application.setModelType(toDoData);
                    int tabPosition = 0;
                    try {
                        // Sends Tab 1 when the selected tab's tag is "Custom" and 0 otherwise. A
                        // tab with no tag throws here, and the catch then leaves tabPosition at 0.
                        tabPosition = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition()).getTag().equals("Custom") ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(this, EditToDosActivity.class);
                    intent.putExtra("IsFromPreview", true);
                    intent.putExtra("Tab", tabPosition);
                    intent.putExtra("isDetail", false);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_action_action.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The sheet is built from getActionMenu, so its visibility rules apply, and this
                // activity is the listener that receives the choice.
                new ActionBottomDialogFragment(getActionMenu(), TodoPreviewActivity.this)
                        .show(getSupportFragmentManager(), getClass().getName());
            }
        });
        iv_action_black.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        // The record must already be in the application's model slot. Anything else closes the
        // screen and skips all further setup.
        if (application.getModelType() instanceof ToDoData) {
            toDoData = (ToDoData) application.getModelType();
        } else {
            finish();
            return;
        }
        contractorApplication = (ContractorApplication) getApplicationContext();
        loginUserData = contractorApplication.getLoginUser();
        menuModule = contractorApplication.getModule("todos");
        // checkIdIsEmpty on the write id is true when the user lacks write rights, so hasFullAcess
        // is its negation.
        hasFullAcess = !checkIdIsEmpty(menuModule.getCan_write());
        mAPIService = ConstantData.getAPIService();


        tv_desc_section_header.setText(languageHelper.getStringFromString(getString(R.string.txt_detailed_description)));

        // The Details tab is created before any data is rendered, so setCustomValue can later
        // append or remove a Custom tab after it.
        initTabViews();

        try {
            // Read-only users see a notice instead of the action buttons. Users with a non-empty
            // company access id get the short message, and all others get the long one.
            // Attachments are also switched to read-only here, before any data arrives.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tv_no_access_msg.setText(application.getShort_message());
                } else {
                    tv_no_access_msg.setText(application.getLong_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                tv_no_access_msg.setVisibility(View.VISIBLE);
                attachmentViewPreview.setReadOnlyView(toDoData.getAws_files());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In detail mode the screen waits for the server copy. getDetails calls setData when the
        // response arrives, so returning here avoids drawing the stale local copy first.
        if (isDetail(getIntent())) {
            getDetails();
            return;
        }
        // Starts with the checklist hidden. setData shows it again only when at least one section
        // has tasks.
        ll_checkList.setVisibility(View.GONE);
        setData(toDoData);

    }

    private void initTabViews() {
        // The Details tab goes in first and is always present.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dispatches on the tab's tag, not its displayed text. A tab without a tag throws
                // NullPointerException inside this callback.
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

    /**
     * Details shows the scrolling detail page and hides the custom-field container.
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

    /**
     * Fills every detail view from the given record. It runs on first load, after a server refresh
     * and after an edit, so each part either clears or overwrites what the previous run set.
     */
    private void setData(ToDoData toDoData) {
        // The label changes only when the record has a project id. prj_type "project" gives
        // Project, and any other value gives Opportunity. Without a project id the label keeps
        // whatever text it already had.
        if(!checkIdIsEmpty(toDoData.getProject_id())){
            if (toDoData.getPrj_type().equals("project")) {
                tvProjectLabel.setText(languageHelper.getStringFromString("Project"));
            } else {
                tvProjectLabel.setText(languageHelper.getStringFromString("Opportunity"));
            }
        }
        tv_project.setText(toDoData.getProject_name());
        tv_task_name.setText(toDoData.getTask_name());
        tv_due_date.setText(toDoData.getDue_date());
        // Clears the assignee rows first. Without this, every repeated setData call would append a
        // second copy of the names.
        ll_assign_to.removeAllViews();

        if (toDoData.getUser_contacts() != null && !toDoData.getUser_contacts().isEmpty()) {
            ll_assign.setVisibility(View.VISIBLE);

            // Inflates one row per contact and adds a comma to every name except the last. For
            // example, contacts A, B and C show as "A,", "B," and "C".
            for (int i = 0; i < toDoData.getUser_contacts().size(); i++) {
                Employee employee = toDoData.getUser_contacts().get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.preview_text_view, null);
                CustomTextView textview = view.findViewById(R.id.textview);

                textview.setText(employee.getDisplay_name().trim());

                ll_assign_to.addView(view);
                if (i != (toDoData.getUser_contacts().size() - 1)) {
                    textview.setText(textview.getText() + ",");
                }
            }
        } else ll_assign.setVisibility(View.GONE);


        // Puts each tag on its own line. "Roof, Paint ,Tile" is split on commas, each piece is
        // trimmed, and the pieces are rejoined as "Roof,\nPaint,\nTile". A null name becomes empty
        // text, and a name without a comma is shown untouched. Because split drops trailing empty
        // pieces, "a,b," gives "a,\nb".
        StringBuilder build = new StringBuilder(toDoData.getCategories_name() == null ? "" : toDoData.getCategories_name());
        if (toDoData.getCategories_name() != null && !toDoData.getCategories_name().isEmpty() && build.toString().contains(",")) {
            String[] array = build.toString().split(",");
            build = new StringBuilder();
            for (String s : array) {
                if (build.length() == 0) {
                    build = new StringBuilder(s.trim());
                } else {
                    build.append(",\n").append(s.trim());
                }
            }
        }

        tv_tags.setText(build);

        tv_priority.setText(toDoData.getPriority_name());
        // An empty status name shows "Open". The completion date is appended in brackets only when
        // the status key is complete_archived and the date is non-empty.
        if (checkIsEmpty(toDoData.getStatus_name())) {
            tv_status.setText("Open");
        } else {
            tv_status.setText(toDoData.getStatus_name());
            if (toDoData.getStatus_key().equalsIgnoreCase("complete_archived")
                    && !checkIsEmpty(toDoData.getCompleted_date())) {
                tv_status.append(" (" + toDoData.getCompleted_date() + ")");
            }
        }
        if (checkIsEmpty(toDoData.getDescription())) {
            ll_desc_section.setVisibility(View.GONE);
        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(toDoData.getDescription());
        }

        // Both flags arrive as strings where "1" means true. Any other value leaves the box
        // unchecked, and a null value would throw.
        if (toDoData.getIs_private_to_user().equalsIgnoreCase("1")) {
            checkPrivate.setChecked(true);
        } else {
            checkPrivate.setChecked(false);
        }

        checkShareWithClient.setChecked(toDoData.getIs_shared().equalsIgnoreCase("1"));

        // The client-share box is shown only when the project id, show_client_access and is_access
        // are all non-empty. If any one is empty it is hidden.
        if (!checkIdIsEmpty(toDoData.getProject_id())
                && !checkIdIsEmpty(toDoData.getShow_client_access())
                && !checkIdIsEmpty(toDoData.getIs_access())) {
            checkShareWithClient.setVisibility(View.VISIBLE);
        } else {
            checkShareWithClient.setVisibility(View.GONE);
        }

        // These checks run after all texts are set, so they see the final values of this pass.
        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_task_name);
        checkTextViewEmpty(tv_due_date);
        checkTextViewEmpty(tv_priority);
        checkTextViewEmpty(tv_status);
        checkTextViewEmpty(tv_tags);


        setCommonNotes();

        // Module, project and record id are set before the attachments. Read-only users get a
        // read-only list. Writers get an editable list, which is an empty list instead of null
        // when the record has no files.
        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setProject_id(toDoData.getProject_id());
        attachmentViewPreview.setPrimary_id(toDoData.getTodo_id());
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            attachmentViewPreview.setReadOnlyView(toDoData.getAws_files());
        } else {
            if (toDoData.getAws_files() != null && !toDoData.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(toDoData.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        }

        // The same created-by line appears on both the Details page and the Custom page.
        tv_created_by.setText(languageHelper.getCreatedBy(toDoData.getDate_added(), toDoData.getTime_added()
                , toDoData.getFullname()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(toDoData.getDate_added(), toDoData.getTime_added()
                , toDoData.getFullname()));

        // The checklist shows only when there is at least one section and it is not the single
        // case of one section with no tasks. Sections without tasks are then skipped. For example,
        // sections [empty, two tasks] produce one list entry and the block is shown, while a
        // single empty section hides it without building an adapter.
        if (toDoData.getSections() != null && toDoData.getSections().size() != 0) {
            if (!(toDoData.getSections().size() == 1
                    && toDoData.getSections().get(0).getTasks().isEmpty())) {

                checkListArray = toDoData.getSections();
                if (checkListArray.size() > 0) {
                    try {
                        todoListObjs = new ArrayList<>();
                        for (int i = 0; i < checkListArray.size(); i++) {
                            CheckListSection checkListSection = checkListArray.get(i);
                            if (!checkListSection.getTasks().isEmpty()) {
                                TodoListObj todoListObj = new TodoListObj();
                                todoListObj.setItem(checkListSection);
                                todoListObjs.add(todoListObj);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!todoListObjs.isEmpty()) {
                    ll_checkList.setVisibility(View.VISIBLE);
                } else {
                    ll_checkList.setVisibility(View.GONE);
                }

                CheckListSectionAdapter adapter = new CheckListSectionAdapter(TodoPreviewActivity.this, todoListObjs, hasFullAcess);
                rv_check_list.setNestedScrollingEnabled(false);
                rv_check_list.setLayoutManager(new LinearLayoutManager(TodoPreviewActivity.this));
                rv_check_list.setAdapter(adapter);
            } else {
                ll_checkList.setVisibility(View.GONE);
            }
        } else {
            ll_checkList.setVisibility(View.GONE);
        }
        // setCustomValue may show or hide bottom_tabs, so it must run before the tag below is
        // recorded.
        setCustomValue(toDoData);

        // Remember whether the tabs are shown so the keyboard listener can restore them
        bottom_tabs.setTag(bottom_tabs.getVisibility()==View.VISIBLE?1:0);
    }

    /**
     * Read-only users get the notes with a false flag and fixed preview mode. Writers also hand
     * over the record id, project id and module, with preview mode enabled.
     */
    private void setCommonNotes() {
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotes(toDoData.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        } else {
            editCommonNotes.setNotesPreviewMode(toDoData.getNotes_data());
            editCommonNotes.setRecordId(toDoData.getTodo_id());
            editCommonNotes.setProjectId(toDoData.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        }
    }

    private void setCustomValue(ToDoData toDoData) {
        // When the application reports that custom fields are not readable, nothing changes, and
        // the tabs keep whatever state they already had.
        if (!application.isReadCustomFields()) return;

        // Set when at least one field defined in the decoded form has a non-blank value in
        // form_array. For example, fields [a, b] with values {a: "", b: " x "} give true. A value
        // that cannot be read as a string throws, and the catch skips that field.
        boolean isValueAvailable = false;
        if (toDoData.getForm_array() != null) {
            for (int i = 0; i < toDoData.getCustom_field_form_json_decode().size(); i++) {
                CustomField customField = toDoData.getCustom_field_form_json_decode().get(i);
                if (toDoData.getForm_array().has(customField.getName())) {
                    try {
                        if (!toDoData.getForm_array().get(customField.getName()).getAsString().trim().isEmpty())
                            isValueAvailable = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // With a value present, the tabs are shown, the fields are built, and the Custom tab is
        // appended at the end, but only once across repeated calls. Otherwise the tabs are hidden
        // and any existing Custom tab is removed, so a refresh that empties all values also drops
        // the tab.
        if (isValueAvailable) {
            bottom_tabs.setVisibility(View.VISIBLE);

            customFieldsView.createCustomFields(toDoData.getCustom_field_form_json_decode(), toDoData.getForm_array(), false);
            customFieldsView.setVisibility(View.VISIBLE);
            if (!isTabAvailable(bottom_tabs, "Custom"))
                bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        } else {
            bottom_tabs.setVisibility(View.GONE);
            removeTab(bottom_tabs, "Custom");
        }
    }

    /**
     * Receives the bottom-sheet choice and branches on the action id. An id that matches none of
     * the branches does nothing.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (actionView.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(TodoPreviewActivity.this, "ToDo", toDoData.getTodo_id(), "", toDoData.getEmail_subject());
        } else if (actionView.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            Intent intent = new Intent(TodoPreviewActivity.this, PDFViewActivty.class);
            intent.putExtra("screen", "todo");
            intent.putExtra("id", toDoData.getTodo_id());
            intent.putExtra("title", "To-Do's Report");
            intent.putExtra("subject", toDoData.getEmail_subject());
            // An empty project id hides the project in the PDF screen and sends an empty
            // project_id. A null project id would throw here.
            if (!toDoData.getProject_id().equalsIgnoreCase("")) {
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", toDoData.getProject_id());
            } else {
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }
            startActivity(intent);
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {

            // The delete screen is opened with request code 210. onActivityResult treats result
            // code 10 from it as a completed delete.
            Intent intent = new Intent(TodoPreviewActivity.this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "todos");
                intent.putExtra("key", toDoData.getTodo_id());

            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.send_notification.getId()) {
            // Sending a notification needs confirmation. Only "Yes" calls the server, and "No"
            // just closes the dialog.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alertDialogBuilder.setTitle("Notification!");
            alertDialogBuilder.setMessage(R.string.inspetion_notification_alart);
            alertDialogBuilder.setPositiveButton("Yes",
                    (arg0, arg1) -> {
                        sendNotification(toDoData.getTodo_id());
                    });
            alertDialogBuilder.setNegativeButton("No", (dialog, which) -> {
            });
            alertDialogBuilder.show();

        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(),
                    menuModule.getWeb_page(), toDoData.getTodo_id());
        }
    }

    /**
     * Builds the sheet from the to-do module's action list, changing only two entries. Delete is
     * visible only for a main admin (flag "1"), and send-notification only when the record has an
     * assigned_to id. All other actions keep their own visibility.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.todo);
        for (int i = 0; i < actionList.size(); i++) {
            ActionView actionView = actionList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.send_notification.getId()) {
                actionView.setVisible(!checkIdIsEmpty(toDoData.getAssigned_to()));
            }
            list.add(actionView);
        }
        return list;
    }

    /**
     * Loads the full record from the server and renders it. A success flag other than "1" and a
     * network failure both show a message and close the screen. An unsuccessful HTTP status or an
     * empty body only stops the progress dialog.
     */
    private void getDetails() {
        startprogressdialog();

        mAPIService.get_todo_detail("get_todo_detail", toDoData.getTodo_id(), loginUserData.getCompany_id(), loginUserData.getUser_id()).enqueue(new Callback<ToDataUpdateResponce>() {
            @Override
            public void onResponse(Call<ToDataUpdateResponce> call, Response<ToDataUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            toDoData = response.body().getData();
                            setData(toDoData);

                            // setData has already run setCustomValue once. This callback runs it
                            // again with whatever record the field holds at that point, after the
                            // custom-field call completes.
                            ApiCallHandler.getInstance().initCallForCustomFields(TodoPreviewActivity.this, true, () -> setCustomValue(toDoData));
                        } else {
                            ContractorApplication.showToast(TodoPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ToDataUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(TodoPreviewActivity.this, t);
                finish();
            }
        });
    }


    /**
     * Asks the server to notify the assignees of the given record and only shows the server's
     * message. No local state changes.
     */
    public void sendNotification(String item_id) {
        startprogressdialog();

        mAPIService.send_notification_todo("send_notification_todo", item_id, application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(TodoPreviewActivity.this, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(TodoPreviewActivity.this, t);
            }
        });
    }


    /**
     * Sends one checklist item's new status. The checkbox stays unclickable until a response or
     * failure arrives, which blocks repeated taps while the request is pending.
     */
    public void update_item_status(CheckBox cb_task, String item_id, String status) {
        startprogressdialog();
        cb_task.setClickable(false);
        mAPIService.update_todo_item_status("update_todo_item_status", item_id, status,
                toDoData.getTodo_id(), application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                cb_task.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(TodoPreviewActivity.this, response.body().getMessage(), true);

                        // Updates the matching item in the local sections. The break leaves only
                        // the inner loop, so the first match in each section is updated.
                        if (toDoData.getSections() != null && toDoData.getSections().size() != 0) {
                            for (int i = 0; i < toDoData.getSections().size(); i++) {
                                for (int j = 0; j < toDoData.getSections().get(i).getTasks().size(); j++) {
                                    if (toDoData.getSections().get(i).getTasks().get(j).getItem_id().equalsIgnoreCase(item_id)) {
                                        toDoData.getSections().get(i).getTasks().get(j).setStatus(status);
                                        break;
                                    }
                                }
                            }
                        }

                        // The server returns the record's overall status and completion date.
                        // updateStatus turns the status id into a label and uses the same date
                        // suffix rule as setData.
                        toDoData.setStatus(response.body().getStatus());
                        toDoData.setCompleted_date(response.body().getCompleted_date());
                        updateStatus();
                        // The refreshTodos event is posted only when the server reports that the
                        // overall status changed. The dashboard reload runs after every successful
                        // item update while the static reference is set.
                        if(response.body().getHas_status_updated().equalsIgnoreCase("1")){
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
            public void onFailure(Call<ResponseData> call, Throwable t) {
                cb_task.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(TodoPreviewActivity.this, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment view first so it can handle its own picker results.
        // A successful upload stores the new file list on the record.
        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> arrayList) {
                if (toDoData != null) {
                    toDoData.setAws_files(arrayList);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        if (resultCode == Activity.RESULT_OK) {

            // After a save, the edited record is taken from the model slot and shown without a
            // network call. If the save flag or the model object is missing, the record is
            // reloaded from the server instead.
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                if (data != null && data.getBooleanExtra("IsSaveData", false)
                        && application.getModelType() instanceof ToDoData) {
                    ToDoData toDoDataTemp = (ToDoData) application.getModelType();

                    if (toDoDataTemp != null) {
                        toDoData = toDoDataTemp;
                        setData(toDoData);
                        if (data.hasExtra("Tab")) {
                            String tabTag = data.getStringExtra("Tab");
                            try {
                                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabTag))).select();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else getDetails();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled edit only restores the tab the edit screen reports, without reloading
            // anything.
            if (data != null && data.hasExtra("Tab")) {
                String tabTag = data.getStringExtra("Tab");
                try {
                    Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tabTag))).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Result 10 from the delete screen means the record is gone. Lists are told through
        // deleteTodos, the dashboard is refreshed if present, and the preview closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("deleteTodos", ""));
            } catch (Exception e) {

                e.printStackTrace();
            }

            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            onBackPressed();

        }

        // For code 5555, a returned "data" list replaces the notes directly. Without that extra,
        // the notes are fetched again, but only when the record has an id.
        if (requestCode == 5555 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notes = (ArrayList) data.getSerializableExtra("data");
                if (notes != null) {
                    toDoData.setNotes_data(notes);
                    setCommonNotes();
                }
            } else if(!checkIdIsEmpty(toDoData.getTodo_id())) {
                getCommonNotes();
            }
        }
    }

    /**
     * Fetches the notes by record id and module key, then redraws the notes view with the new
     * list.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, toDoData.getTodo_id(), menuModule.getModule_key(), list -> {
            toDoData.setNotes_data(list);
            setCommonNotes();
        });
    }

    ArrayList<Types> statusList = new ArrayList<>();

    /**
     * Finds the type whose type_id equals the record's status and shows its name. For example,
     * status "3" matching type "3" with key complete_archived and a non-empty date shows "<name>
     * (<completed date>)". With no match, the label keeps its previous text.
     */
    private void updateStatus() {
        if (statusList.isEmpty()) {
            ArrayList<Types> types = application.getUserData().getTypes();

            for (int i = 0; i < types.size(); i++) {
                Types types1 = types.get(i);
                if (types1.getType().equalsIgnoreCase("todo_status")) {
                    statusList.add(types1);
                }
            }
        }

        for (int i = 0; i < statusList.size(); i++) {
            if (toDoData.getStatus().equalsIgnoreCase(statusList.get(i).getType_id())) {
                tv_status.setText(statusList.get(i).getName());
                if (statusList.get(i).getKey().equalsIgnoreCase("complete_archived")
                        && !checkIsEmpty(toDoData.getCompleted_date())) {
                    tv_status.append(" (" + toDoData.getCompleted_date() + ")");
                }
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen leaves the foreground.
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }


}
