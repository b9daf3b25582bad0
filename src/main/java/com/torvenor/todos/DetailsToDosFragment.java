package com.torvenor.todos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.dialog_activity.TagCategorySelectDialog;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.CheckList;
import com.torvenor.model.CheckListM;
import com.torvenor.model.CheckListSection;
import com.torvenor.model.CheckListType;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.ToDataUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.model.Types;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements the section-delete callback so the checklist view can report a removed section, which
 * marks the checklist as changed and refreshes the template link.
 */
public class DetailsToDosFragment extends BaseTabFragment implements DianamicViewAdapter.OnDeleteSectionListener {
    @BindView(R.id.let_assigned_to)
    LinearEditTextView let_assigned_to;
    @BindView(R.id.let_due_date)
    LinearEditTextView let_due_date;
    @BindView(R.id.let_priority)
    LinearEditTextView let_priority;
    @BindView(R.id.let_status)
    LinearEditTextView let_status;
    @BindView(R.id.let_project)
    LinearEditTextView let_project;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.let_task_name)
    LinearEditTextView let_task_name;
    @BindView(R.id.mle_detailed_desc)
    MultiLineEditTextView mle_detailed_desc;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.todoCheckListView)
    ToDoCheckListView todoCheckListView;
    @BindView(R.id.checkPrivate)
    CheckBox checkPrivate;
    @BindView(R.id.checkSaveTodo)
    CheckBox checkSaveTodo;
    @BindView(R.id.checkShareWithClient)
    CheckBox checkShareWithClient;
    @BindView(R.id.tv_use_template)
    CustomTextView tv_use_template;
    @BindView(R.id.tv_add_section)
    CustomTextView tv_add_section;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;

    @BindView(R.id.let_tags)
    LinearEditTextView let_tags;
    Gson gson;
    /**
     * Keyed by user id, so picking the same person twice keeps one entry; insertion order decides
     * both the displayed names and the order of ids sent as assigned_to.
     */
    public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Keyed by tag id in insertion order; getSaveDataCall joins these keys' tag ids into the
     * categories field.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * Null means no project is chosen; in that case attachments and the save request use an empty
     * project id.
     */
    public ProjectData selectedProject;
    ArrayList<Types> PriorityList = new ArrayList<>();
    ArrayList<Types> statusList = new ArrayList<>();
    private CustomDatePickerDialog dueDatePickerDialog;
    /**
     * Assigned only when the host is EditToDosActivity; almost every other method dereferences it,
     * so the fragment depends on that host.
     */
    EditToDosActivity activity;

    /**
     * Null for a new to-do and set for an existing one; this decides defaults versus loaded
     * values, the picker's minimum date, and add_todo_list versus update_todo_list.
     */
    ToDoData toDoData;
    private SimpleDateFormat dateFormatter;
    LanguageHelper languageHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditToDosActivity){
            activity = (EditToDosActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Serialising the shared model to JSON and back builds a separate object graph, so later
        // edits here, such as isSaveChanges blanking empty ids, never reach the model held by the
        // application.
        if (application.getModelType() instanceof ToDoData)
        {
            ToDoData modelType = (ToDoData) application.getModelType();
            Gson gson = new Gson();
            String json = gson.toJson(modelType);
            toDoData = gson.fromJson(json,ToDoData.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_to_dos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first because every following setup step touches the bound views.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(activity, getClass());
        // The order matters: initViews sets selectedProject and fills let_due_date, which
        // setAttachments, setDueDateTimeField and setCommonNotes then read.
        initViews();
        setAttachments();
        setListeners();
        setDueDateTimeField();
        setSpinnerData();
        setCommonNotes();
    }

    private void initViews() {
        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        gson = new Gson();
        // For an existing to-do the fields are filled from the record; otherwise project, assignee
        // and checklist get defaults.
        if (toDoData != null){
            let_status.setVisibility(View.VISIBLE);
            updateData();
        }else {
            let_status.setVisibility(View.VISIBLE);
            new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            // The project comes from the launching intent's extras first, and falls back to the
            // main activity's current selection only when those extras are absent.
            if (activity.getIntent().hasExtra("project_name")) {
                String project_name = activity.getIntent().getStringExtra("project_name");
                String project_id = activity.getIntent().getStringExtra("id");
                selectedProject = new ProjectData();
                selectedProject.setId(project_id);
                selectedProject.setProject_name(project_name);
                let_project.setText(project_name);
            }else if (mainAvtivity != null && mainAvtivity.selectedProject!= null){
                selectedProject = mainAvtivity.selectedProject;
                let_project.setText(selectedProject.getProject_name());
            }


            // A preselected employee is handed over through the application's intent map; the
            // whole map is cleared after reading so a later screen does not pick it up again.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee employee = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                if (employee != null){
                    employeeHashMap.put(employee.getUser_id(),employee);
                }
            }else{
                Employee employee = new Employee();
                employee.setFirst_name(loginUserData.getFirst_name());
                employee.setLast_name(loginUserData.getLast_name());
                employee.setCompany_id(loginUserData.getCompany_id());
                employee.setUser_id(loginUserData.getUser_id());
                employee.setDisplay_name(employee.getFirst_name() + " " +employee.getLast_name());
                employeeHashMap.put(employee.getUser_id(),employee);
            }
            employeeSelected();

            // A new to-do starts with one empty section holding no tasks.
            ArrayList<CheckListSection> sectionDatas = new ArrayList<>();
            CheckListSection section = new CheckListSection();
            section.setTasks(new ArrayList<>());
            sectionDatas.add(section);
            setAdapter(sectionDatas);
            // The flag passed to the activity is the inverse of application.isWriteCustomFields().
            if (application.isWriteCustomFields()){
                activity.getProjectClientAccessSetting(false);
            }else{
                activity.getProjectClientAccessSetting(true);
            }
        }
    }

    /**
     * Attachments are tied to the selected project id, or to an empty string when no project is
     * chosen.
     */
    private void setAttachments() {
        editAttachmentView.setMenuModule(activity.menuModule);
        if (selectedProject != null ){
            editAttachmentView.setProject_id(selectedProject.getId());
        }else{
            editAttachmentView.setProject_id("");
        }
        if (toDoData != null ){
            editAttachmentView.setAttachments(getAttachmentList(toDoData.getAws_files()));
        }
    }

    private void updateData() {
        let_task_name.setText(toDoData.getTask_name());
        mle_detailed_desc.setText(toDoData.getDescription());
        let_due_date.setText(toDoData.getDue_date());
        // selectedProject is rebuilt only when the record has a project id; the field label reads
        // Project or Opportunity depending on whether prj_type is "project".
        if (!checkIdIsEmpty(toDoData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(toDoData.getProject_id());
            selectedProject.setProject_name(toDoData.getProject_name());
            let_project.setText(toDoData.getProject_name());
            if (toDoData.getPrj_type().equals("project")) {
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
            } else {
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
            }
        }else {
            let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
        }
        // The record stores these flags as text, and a box is checked only when the value is "1",
        // compared case-insensitively.
        checkPrivate.setChecked(toDoData.getIs_private_to_user().equalsIgnoreCase("1"));
        checkShareWithClient.setChecked(toDoData.getIs_shared().equalsIgnoreCase("1"));
        checkSaveTodo.setChecked(toDoData.getIs_template().equalsIgnoreCase("1"));
        // The share-with-client box is shown only when the record has a project id,
        // show_client_access and is_access that are all non-empty according to checkIdIsEmpty.
        if (!checkIdIsEmpty(toDoData.getProject_id()) && !checkIdIsEmpty(toDoData.getShow_client_access())
                && !checkIdIsEmpty(toDoData.getIs_access())){
            checkShareWithClient.setVisibility(View.VISIBLE);
        }else {
            checkShareWithClient.setVisibility(View.GONE);
        }
        setAssignTo();
        setTags();

        // With no saved sections, the list gets one section header and one blank checklist row
        // through setDatas instead of setAdapter.
        if (toDoData.getSections().isEmpty()) {
            ArrayList<CheckListType> sectionDatas = new ArrayList<>();
            sectionDatas.add(new CheckListSection());
            sectionDatas.add(new CheckList());
            todoCheckListView.setDatas(sectionDatas);
        }else{
            setAdapter(toDoData.getSections());
        }
        // The template link is offered only while the checklist has at most one section; the same
        // rule is applied again after a delete, an added section and a template result.
        if(todoCheckListView.getSectionCount() > 1){
            tv_use_template.setVisibility(View.GONE);
        }else {
            tv_use_template.setVisibility(View.VISIBLE);
        }

        tv_created_by.setText(languageHelper.getCreatedBy(toDoData.getDate_added(), toDoData.getTime_added(), toDoData.getFullname()));
    }

    private void setCommonNotes() {
        editCommonNotes.setMenuModule(activity.menuModule);
        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())){
            editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (toDoData!= null){
            editCommonNotes.setRecordId(toDoData.getTodo_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNotes(toDoData.getNotes_data());
        }else{
            editCommonNotes.setNew(true);
        }
    }

    /**
     * Rebuilds the tag map from two parallel comma-separated strings. For example, categories
     * "3,7" with categories_name "Roof,Paint" gives {3: Roof, 7: Paint}.
     */
    private void setTags() {
        tagCategoryHashMap = new LinkedHashMap<>();
        if (!toDoData.getCategories().isEmpty()) {
            String[] keyArray = null;
            if (toDoData.getCategories().contains(",")) {
                keyArray = toDoData.getCategories().split(",");
            } else {
                keyArray = new String[]{toDoData.getCategories()};
            }
            String[] valueArray = null;
            if (toDoData.getCategories_name().contains(",")) {
                valueArray = toDoData.getCategories_name().split(",");
            } else {
                valueArray = new String[]{toDoData.getCategories_name()};
            }

            for (int i = 0; i < keyArray.length; i++) {
                TagCategoryData tagCategoryData = new TagCategoryData();
                tagCategoryData.setTag_id(keyArray[i]);
                String value = "";
                try {
                    // When there are fewer names than ids, the out-of-range index is caught here
                    // and that tag keeps an empty name.
                    value = valueArray[i];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tagCategoryData.setName(value);
                tagCategoryHashMap.put(tagCategoryData.getTag_id(), tagCategoryData);
            }
        }
        tagCategorySelected();
    }

    /**
     * Up to two tags are shown as names joined by ", "; three or more are shown as a count, for
     * example "3 Selected"; an empty map clears the field.
     */
    public void tagCategorySelected() {
        if (tagCategoryHashMap.size() != 0) {

            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder keyBuilder = new StringBuilder();
                Iterator iterator = tagCategoryHashMap.keySet().iterator();
                while (iterator.hasNext()) {

                    String key = (String) iterator.next();
                    TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                    if (tagCategoryData != null) {

                        // An empty builder means this is the first name, so it starts the text
                        // with no separator in front.
                        if (keyBuilder.toString().equalsIgnoreCase("")) {

                            keyBuilder = new StringBuilder(tagCategoryData.getName());

                        } else {
                            keyBuilder.append(", ");
                            keyBuilder.append(tagCategoryData.getName());
                        }
                    }
                }

                let_tags.setText(keyBuilder.toString());

            } else {
                let_tags.setText(tagCategoryHashMap.size() + " " + "Selected");
            }
        } else {
            let_tags.setText("");
        }
    }
    /**
     * Merges the record's user_contacts into the assignee map by user id, then refreshes the field
     * text.
     */
    private void setAssignTo() {
        if(toDoData != null) {
            for (int j = 0;  j < toDoData.getUser_contacts().size(); j++) {
                Employee employee = toDoData.getUser_contacts().get(j);
                employeeHashMap.put(employee.getUser_id(),employee);
            }
            employeeSelected();
        }
    }
    /**
     * A single assignee is shown by display name; two or more are shown as a count such as "2
     * Selected". The joined names are built either way but used only in the single-assignee case.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            StringBuilder keyBuilder = new StringBuilder();
            Iterator iterator = employeeHashMap.keySet().iterator();
            while (iterator.hasNext()) {

                String key = (String) iterator.next();
                Employee employee = employeeHashMap.get(key);
                if (employee != null) {

                    if (keyBuilder.toString().equalsIgnoreCase("")) {
                        keyBuilder = new StringBuilder(employee.getDisplay_name());
                    } else {
                        keyBuilder.append(", ");
                        keyBuilder.append(employee.getDisplay_name());
                    }
                }
            }
            if (employeeHashMap.size() > 1) {
                let_assigned_to.setText(employeeHashMap.size() + " " + "Selected");
            } else {
                let_assigned_to.setText(keyBuilder.toString());
            }
        } else {
            let_assigned_to.setText("");
        }
    }
    public void setAdapter(ArrayList<CheckListSection> sectionDatas) {
        todoCheckListView.setAdapter(sectionDatas);
    }
    /**
     * The picker opens on the current due date when one is set, parsed with the app date format;
     * otherwise it opens on today.
     */
    private void setDueDateTimeField() {
        final Calendar newCalendar = Calendar.getInstance();
        if (!checkIsEmpty(let_due_date.getText())){
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), let_due_date.getText()));
        }
        dueDatePickerDialog = new CustomDatePickerDialog(activity, (dialog, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            // isBaseOpen stops a second picker or dialog from opening on a double tap, so every
            // exit path (pick, cancel, dismiss, negative button) resets it.
            isBaseOpen = false;
            // The chosen date is written back in the app date format; getSaveDataCall later
            // converts it with convvertDateTommddyyyy.
            let_due_date.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        dueDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        dueDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        dueDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // New to-dos cannot be due before today, and existing ones cannot be due before their
        // date_added, parsed with the app date format.
        if (toDoData == null) {
            dueDatePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        }else{
            long currentDate = ConstantData.getDateToMillis(application.getDateFormat(), toDoData.getDate_added());
            dueDatePickerDialog.getDatePicker().setMinDate(currentDate);
        }

    }

    @Override
    public void onDelete(CheckListSection section, int position) {
        // Setting this flag makes isSaveChanges report a change even when the compared JSON fields
        // match.
        activity.isChangeChecklist = true;
        if(todoCheckListView.getSectionCount() > 1){
            tv_use_template.setVisibility(View.GONE);
        }else {
            tv_use_template.setVisibility(View.VISIBLE);
        }
        // Only the template link and the change flag are updated here; the section itself is
        // removed by the checklist view before this callback.
        ContractorApplication.showToast(activity,"Section deleted successfully",true);
    }

    private void setListeners() {
        // Private and shared-with-client exclude each other: checking either box unchecks the
        // other.
        checkPrivate.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // Checkbox, tag and assignee changes are not part of the JSON comparison in
            // isSaveChanges, so each one raises isChangeChecklist instead.
            activity.isChangeChecklist = true;
            if (checkPrivate.isChecked()){
                checkShareWithClient.setChecked(false);
            }
        });
        checkShareWithClient.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            activity.isChangeChecklist = true;
            if (checkShareWithClient.isChecked()){
                checkPrivate.setChecked(false);
            }
        });
        checkSaveTodo.setOnClickListener(view -> {
            activity.isChangeChecklist = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
        });
        let_due_date.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                dueDatePickerDialog.show();
            }
        });
        tv_add_section.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (todoCheckListView != null) {
                // The new section is added first so that getSectionCount already includes it when
                // the template link is shown or hidden.
                todoCheckListView.addNewSection();
                if(todoCheckListView.getSectionCount() > 1){
                    tv_use_template.setVisibility(View.GONE);
                }else {
                    tv_use_template.setVisibility(View.VISIBLE);
                }
            }
            activity.isChangeChecklist = true;
        });
        tv_use_template.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // Opens the template screen with request code 107; a result of 1 loads the
                // sections from ConstantData.sectionDataTodoTempleteArrayList in onActivityResult.
                Intent in = new Intent(activity, AddTodoInTemplete.class);
                in.putExtra("taskName", let_task_name.getText());
                if (toDoData != null) {
                    in.putExtra("todo_id", toDoData.getTodo_id());
                }
                startActivityForResult(in, 107);
            }
        });

        let_tags.setOnClickListener(view->{
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // The current tags are passed through a static field; TagCategorySelectDialog
                // returns result code 11 with the chosen tags in that same field.
                ConstantData.tagCategoryHashMap = tagCategoryHashMap;
                Intent intent = new Intent(activity, TagCategorySelectDialog.class);
                intent.putExtra("screen", "todo");
                startActivityForResult(intent, 900);
            }
        });
        let_assigned_to.setOnClickListener(view-> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                if (employeeHashMap != null) {
                    // The assignee map is passed through a static field, and result code 10 for
                    // request 100 reads the new selection back from it.
                    ConstantData.seletedHashMap = employeeHashMap;
                }
                Intent SelectContactApp = new Intent(activity, SelectDirectory.class);
                try {
                    // Project extras are set only when a project with an id is chosen, so the
                    // contact picker can limit itself to that project.
                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                        SelectContactApp.putExtra("isProjectVisible", true);
                        SelectContactApp.putExtra("project_id", selectedProject.getId());
                    } else {
                        SelectContactApp.putExtra("isProjectVisible", false);
                        SelectContactApp.putExtra("project_id", "");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                SelectContactApp.putExtra("isEdit", true);
                SelectContactApp.putExtra("selectedSpiner", "todo_assigned");
                startActivityForResult(SelectContactApp, 100);
            }
        });
        let_priority.setOnClickListener(view->{
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // Tapping the field opens its spinner, whose callback set in setSpinnerData writes the
            // chosen name back into the field.
            let_priority.getSpinner().performClick();
        });
        let_status.setOnClickListener(view->{
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_status.getSpinner().performClick();
        });

        let_project.setOnClickListener(view->{
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                // Request code 200 returns the picked project through the application's intent map
                // under "project_data", not through intent extras.
                Intent projectIntent = new Intent(activity, ProjectSelectionDialog.class);
                projectIntent.putExtra("whichScreen", "todo");
                try {
                    // These extras sit inside try so that a failure while reading them still lets
                    // the project picker open.
                    projectIntent.putExtra("CompletedProjectVisible", projectsModules.getTodos());
                    if (selectedProject != null) {
                        projectIntent.putExtra("projectId", selectedProject.getId());
                        projectIntent.putExtra("projectName", selectedProject.getProject_name());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                startActivityForResult(projectIntent,200);
            }
        });
    }

    private void setSpinnerData() {
        PriorityList = new ArrayList<>();
        statusList = new ArrayList<>();
        ArrayList<Types> generalTypes = application.getUserData().getTypes();
        for (int i=0; i<generalTypes.size(); i++){
            if (generalTypes.get(i).getType().equalsIgnoreCase("todo_priority")){
                PriorityList.add(generalTypes.get(i));
            }
            if (generalTypes.get(i).getType().equalsIgnoreCase("todo_status")){
                statusList.add(generalTypes.get(i));
            }
        }
        let_priority.getSpinner().setItems(PriorityList);
        let_priority.getSpinner().setShowHeader(false);
        let_priority.getSpinner().setUseKey(false);
        let_priority.getSpinner().build(selected -> let_priority.setText(selected.getName()));

        let_status.getSpinner().setItems(statusList);
        let_status.getSpinner().setShowHeader(false);
        let_status.getSpinner().setUseKey(false);
        let_status.getSpinner().build(selected -> let_status.setText(selected.getName()));

        if (toDoData!=null) {
            let_priority.getSpinner().setSelectedValue(toDoData.getPriority());
            let_status.getSpinner().setSelectedValue(toDoData.getStatus());
        } else {
            // New to-dos default to priority "medium" and status "open_active".
            let_priority.getSpinner().setSelectedValue("medium");
            let_status.getSpinner().setSelectedValue("open_active");
        }
    }

    public boolean isSaveChanges() {
        try {
            boolean isChanged = false;
            if (toDoData != null) {
                String project_id = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }
                // Empty stored ids are blanked to "" so they match the "" that an absent project
                // or priority produces on the copy; without this, an unchanged record could
                // compare as changed.
                if (checkIdIsEmpty(toDoData.getProject_id())) {
                    toDoData.setProject_id("");
                }
                if (checkIdIsEmpty(toDoData.getPriority())) {
                    toDoData.setPriority("");
                }
                ToDoData toDoData2 = gson.fromJson(gson.toJson(toDoData), ToDoData.class);

                try {
                    toDoData2.setTask_name(let_task_name.getText());
                    toDoData2.setDescription(getText(mle_detailed_desc));
                    toDoData2.setProject_id(project_id);
                    toDoData2.setPriority(let_priority.getSpinner().getSelectedValue());
                    toDoData2.setStatus(let_status.getSpinner().getSelectedValue());
                    toDoData2.setDue_date(let_due_date.getText());
                    // The comparison is case-insensitive. Matching JSON with no checklist flag
                    // still counts as changed when new camera or gallery images are waiting to
                    // upload.
                    if (gson.toJson(toDoData).equalsIgnoreCase(gson.toJson(toDoData2)) && !activity.isChangeChecklist) {
                        isChanged = false;
                        if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) {
                            isChanged = true;
                        }
                    } else {
                        isChanged = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while reading the views counts as changed, so the user is asked
                    // about saving rather than losing edits.
                    isChanged = true;
                }
            }
            return isChanged;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Reached only when the Gson copy fails; that case is also treated as changed.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Every result goes to the attachment and notes views first so they can handle their
            // own request codes, whatever the code turns out to be.
            editAttachmentView.onActivityResult(requestCode, resultCode, data);
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
            e.printStackTrace();
        }
        switch (requestCode) {
            case 900:
                // Each request code has its own success code: 900 expects 11, 100 and 200 expect
                // 10, and 107 expects 1; any other result leaves the fields unchanged.
                if (resultCode == 11) {
                    activity.isChangeChecklist = true;
                    tagCategoryHashMap = ConstantData.tagCategoryHashMap;
                    tagCategorySelected();
                }
                break;
            case 100:
                if (resultCode == 10) {
                    activity.isChangeChecklist = true;
                    try {
                        employeeHashMap = ConstantData.seletedHashMap;
                        // The static map is replaced after the selection is taken, so the fragment
                        // now owns the returned map and the static field no longer refers to it.
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeeSelected();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            case 200:
                try {
                    if (resultCode == 10) {
                        if (data != null) {
                            Intent intent = data;
                            if (intent.hasExtra("ProjectSelection")) {
                                if (application.getIntentMap().containsKey("project_data")) {
                                    selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                                    // The project is removed from the intent map after reading, so
                                    // a later screen does not reuse it.
                                    application.getIntentMap().remove("project_data");
                                    // A picked project without an id clears the field, resets the
                                    // label to Project, and detaches attachments from any project.
                                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                        let_project.setText(selectedProject.getProject_name());
                                        editAttachmentView.setProject_id(selectedProject.getId());
                                        if (selectedProject.getPrj_record_type().equals("project")){
                                            let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                        }else {
                                            let_project.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
                                        }
                                    }else{
                                        let_project.setText("");
                                        let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                        editAttachmentView.setProject_id("");
                                    }
                                    // The client access setting is refreshed after every accepted
                                    // project pick, including a cleared one.
                                    activity.getProjectClientAccessSetting(true);
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 107:
                if (resultCode == 1) {
                    activity.isChangeChecklist = true;
                    try {
                        // The template's sections replace the whole checklist; the template link
                        // is then shown or hidden from the new section count.
                        setAdapter(ConstantData.sectionDataTodoTempleteArrayList);
                        if(todoCheckListView.getSectionCount() > 1){
                            tv_use_template.setVisibility(View.GONE);
                        }else {
                            tv_use_template.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Checks run in order and the first failure returns false after a toast or alert. The order
     * is: task name, checked tasks with empty text, and then the rule for the chosen status.
     */
    public boolean isValidData(){
        try{
            // Scrolling is stopped first so the checklist data read below is the list's current
            // state.
            todoCheckListView.stopScroll();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The name field is null when the views are not bound, and validation then fails.
        if(let_task_name == null){ return false; }
        if(let_task_name.getText().isEmpty()){
            ContractorApplication.showToast(activity, "Please Enter Task Name" , true);
            // Switches to the first tab so the user can see the empty task name field.
            activity.selectTab(activity.bottom_tabs, 0);
            return false;
        }

        ArrayList<CheckListSection> items = getTodoListObjs();
        for (int i=0; i<items.size(); i++){
            CheckListSection section = items.get(i);
            for (int j=0; j<section.getTasks().size(); j++){
                // A task status of "1" means checked; a checked task with blank text blocks
                // saving.
                if (section.getTasks().get(j).getStatus().equalsIgnoreCase("1")){
                    if (section.getTasks().get(j).getTask().trim().equalsIgnoreCase("")){
                        ContractorApplication.showToast(activity, "Enter a checklist text value to Save", true);
                        stopprogressdialog();
                        return false;
                    }
                }
            }
        }
        // Status ids are resolved through activity.getTypeId. The open status allows no checked
        // task that has text.
        if (let_status.getSpinner().getSelectedValue().equalsIgnoreCase(activity.getTypeId("open_active"))){
            boolean isValidForOpenStatus = true;
            for (int i=0; i<items.size(); i++){
                CheckListSection section = items.get(i);
                for (int j=0; j<section.getTasks().size(); j++){
                    if (section.getTasks().get(j).getStatus().equalsIgnoreCase("1")){
                        if (!section.getTasks().get(j).getTask().trim().equalsIgnoreCase("")){
                            isValidForOpenStatus = false;
                        }
                    }
                }
            }
            if (!isValidForOpenStatus){
                activity.AlartMsgWithTitle("You should uncheck all the task if you want to set Status as Open");
                stopprogressdialog();
                return false;
            }
        }
        // The incomplete status needs at least one checked task with text and at least one task
        // whose status checkIdIsEmpty treats as empty; the first rule is checked and reported
        // first.
        if (let_status.getSpinner().getSelectedValue().equalsIgnoreCase(activity.getTypeId("incomplete_active"))){
            boolean isValidForInCompleteStatus = false;
            boolean isValidForInCompleteStatus2 = false;
            for (int i=0; i<items.size(); i++){
                CheckListSection section = items.get(i);
                for (int j=0; j<section.getTasks().size(); j++){
                    if (section.getTasks().get(j).getStatus().equalsIgnoreCase("1")){
                        if (!section.getTasks().get(j).getTask().trim().equalsIgnoreCase("")) {
                            isValidForInCompleteStatus = true;
                        }
                    }
                    if (checkIdIsEmpty(section.getTasks().get(j).getStatus())){
                        isValidForInCompleteStatus2 = true;
                    }
                }
            }
            if (!isValidForInCompleteStatus){
                activity.AlartMsgWithTitle("At least One or more tasks should be marked as checked if you want to set Status as Incomplete.");
                stopprogressdialog();
                return false;
            }else if (!isValidForInCompleteStatus2){
                activity.AlartMsgWithTitle("At least One task should be marked as unchecked if you want to set Status as Incomplete.");
                stopprogressdialog();
                return false;
            }
        }
        // The complete status fails as soon as any task with status "0" has non-blank text.
        if (let_status.getSpinner().getSelectedValue().equalsIgnoreCase(activity.getTypeId("complete_archived"))){
            for (int i=0; i<items.size(); i++){
                CheckListSection section = items.get(i);
                for (int j=0; j<section.getTasks().size(); j++){
                    if (section.getTasks().get(j).getStatus().equalsIgnoreCase("0")){
                        if (!section.getTasks().get(j).getTask().trim().equalsIgnoreCase("")){
                            activity.AlartMsgWithTitle("One or more tasks are not marked as completed. Tasks must be checked off before the To Do can be saved as Completed.");
                            stopprogressdialog();
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private ArrayList<CheckListSection> getTodoListObjs() {
        return todoCheckListView.getTodoListObjs();
    }

    /**
     * Builds the add or update request from the screen. It returns a Call without sending it, so
     * the caller decides when to run it.
     */
    public Call<ToDataUpdateResponce> getSaveDataCall() {
        ArrayList<JSONObject> arrayList = new ArrayList<>();
        try {
            ArrayList<CheckListSection> datas = getTodoListObjs();
            for (int a = 0; a < datas.size(); a++) {
                CheckListSection section = datas.get(a);
                JSONObject jsonObject = new JSONObject();
                String section_title = section.getTitle();
                // Sections without a stored id are sent with section_id "0".
                String section_id = "0";
                try {
                    if (!checkIdIsEmpty(section.getSection_id())) {
                        section_id = section.getSection_id();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                ArrayList<String> itemArray = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < section.getTasks().size(); i++) {
                    CheckListM obj = new CheckListM();
                    // Item id, status and text are trimmed; each item is turned into its own JSON
                    // text, so the checklist array carries JSON strings rather than nested
                    // objects.
                    obj.setItem_id(section.getTasks().get(i).getItem_id().trim());
                    obj.setStatus(section.getTasks().get(i).getStatus().trim());
                    obj.setTask(section.getTasks().get(i).getTask().trim());
                    itemArray.add(gson.toJson(obj));
                }
                // A section is sent when it has tasks or a non-empty title. For example, an
                // untitled section with no tasks is dropped, while a titled one with no tasks is
                // sent with an empty checklist.
                if (!itemArray.isEmpty()) {
                    jsonObject.put("title", section_title);
                    jsonObject.put("section_id",section_id);
                    jsonObject.put("checklist", new JSONArray(itemArray));
                    arrayList.add(jsonObject);
                }else{
                    if (!section_title.isEmpty()) {
                        jsonObject.put("title", section_title);
                        jsonObject.put("section_id", section_id);
                        jsonObject.put("checklist", new JSONArray(itemArray));
                        arrayList.add(jsonObject);
                    }
                }
            }
        }catch (Exception e){
            // A failure here stops collecting sections but keeps the ones already added, and the
            // request is still built.
            e.printStackTrace();
        }
        // Tag ids are joined with commas and no spaces in map order, for example "3,7", or sent as
        // an empty string when there are no tags.
        StringBuilder keyBuilder = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            Iterator iterator = tagCategoryHashMap.keySet().iterator();
            while (iterator.hasNext()) {

                String key = (String) iterator.next();
                TagCategoryData tagCategoryData = tagCategoryHashMap.get(key);
                if (tagCategoryData != null) {
                    if (keyBuilder.toString().equalsIgnoreCase("")) {
                        keyBuilder = new StringBuilder(tagCategoryData.getTag_id());
                    } else {
                        keyBuilder.append(",");
                        keyBuilder.append(tagCategoryData.getTag_id());
                    }
                }
            }
        }
        // Checkbox states are sent as the text "1" or "0".
        String is_private = "0";
        if (checkPrivate.isChecked()){
            is_private = "1";
        }
        String is_shared = "0";
        if (checkShareWithClient.isChecked()){
            is_shared = "1";
        }
        String is_template = "0";
        if (checkSaveTodo.isChecked()){
            is_template = "1";
        }
        // Assignee user ids are joined with commas in selection order, matching the tag format.
        StringBuilder empKeyBuilder = new StringBuilder();
        Iterator iterator = employeeHashMap.keySet().iterator();
        while (iterator.hasNext()){
            String key = (String)iterator.next();
            Employee employeeData= employeeHashMap.get(key);
            if (employeeData != null) {
                if (empKeyBuilder.toString().equalsIgnoreCase("")) {
                    empKeyBuilder = new StringBuilder(employeeData.getUser_id());
                } else {
                    empKeyBuilder.append(",");
                    empKeyBuilder.append(employeeData.getUser_id());
                }
            }
        }
        String projectId ="";
        if (selectedProject != null){
            projectId = selectedProject.getId();
        }

        String op,todo_id="", todo_date="";
        HashMap<String, String> stringHashMap = new HashMap<>();
        if (toDoData == null){
            op = "add_todo_list";
            CustomDateFormat dateFormatter = new CustomDateFormat(application.getDateFormat());
            String date = dateFormatter.format(Calendar.getInstance().getTime());
            date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), date);
            stringHashMap.put("todo_date",date);
        }else{
            op = "update_todo_list";
            todo_id = toDoData.getTodo_id();
            todo_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), toDoData.getTodo_date());
            stringHashMap.put("todo_id",todo_id);
            stringHashMap.put("todo_date",todo_date);
        }
        stringHashMap.put("is_private_to_user",is_private);
        stringHashMap.put("is_shared",is_shared);
        stringHashMap.put("is_template",is_template);
        stringHashMap.put("company_id",application.getLoginUser().getCompany_id());
        stringHashMap.put("project_id",projectId);
        stringHashMap.put("task_name",let_task_name.getText());
        stringHashMap.put("description",getText(mle_detailed_desc));
        String notes = "";
        // Notes come only from the loaded record; a new to-do sends an empty notes value.
        if (toDoData != null){
            notes = toDoData.getNotes();
        }
        stringHashMap.put("notes",notes);
        stringHashMap.put("status",let_status.getSpinner().getSelectedValue());
        stringHashMap.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_due_date.getText()));
        stringHashMap.put("assigned_to",empKeyBuilder.toString());
        stringHashMap.put("categories",keyBuilder.toString());
        stringHashMap.put("priority",let_priority.getSpinner().getSelectedValue());
        stringHashMap.put("user_id", application.getLoginUser().getUser_id());
        stringHashMap.put("prepared_by", application.getLoginUser().getUser_id());
        stringHashMap.put("attach_image", editAttachmentView.getGalleryAttachImage());
        stringHashMap.put("op",op);
        // Both the gallery image value and the uploaded image list come from the attachment view;
        // the list is converted to JSON objects and passed separately from the form map.
        ArrayList<JsonObject> imageObject = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        return mAPIService.update_todo_list(stringHashMap, arrayList,imageObject);
    }
}
