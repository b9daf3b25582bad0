package com.torvenor.ui.activity.todos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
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
import com.torvenor.obj.UserDataManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.DianamicViewAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.ToDoCheckListView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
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
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * onDelete is the DianamicViewAdapter callback that runs after a checklist section has been
 * removed, so the fragment can mark the checklist dirty and recheck the template link.
 */
public class DetailsToDosFragment extends BaseTabFragment implements DianamicViewAdapter.OnDeleteSectionListener {

    /**
     * Set only in onAttach when the host is an EditToDosActivity; the methods below call through
     * it directly, so the fragment expects that host.
     */
    EditToDosActivity activity;
    /**
     * Null means a new to-do is being created and non-null means an existing one is being edited;
     * most methods branch on this.
     */
    ToDoData toDoData;
    CheckBox checkPrivate, checkShareWithClient, checkSaveTodo;

    EditAttachmentView editAttachmentView;

    Gson gson;

    LinearEditTextView let_task_name, let_project, let_priority, let_status, let_assigned_to, let_tags, let_due_date;
    CustomTextView tv_created_by, tv_add_section;
    public CustomTextView tv_use_template;
    MultiLineEditTextView mle_detailed_desc;

    CustomEditText etTime;
    ToDoCheckListView todoCheckListView;
    private CustomDatePickerDialog dueDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Assignees keyed by user_id. Insertion order decides the order of names on screen and of ids
     * in the assigned_to field, and a repeated user_id replaces the earlier entry.
     */
    public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Selected tags keyed by tag_id; the order is kept so the display text and the categories
     * field list tags in the same order.
     */
    public LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    /**
     * Set to true only when a time is picked in setTime.
     */
    public boolean saveChanges = false;
    ArrayList<Types> PriorityList = new ArrayList<>();
    ArrayList<Types> statusList = new ArrayList<>();
    public ProjectData selectedProject;
    /**
     * Becomes true once the directory picker returns a "data" extra; after that employeeSelected
     * labels assignees with first and last name instead of display_name.
     */
    boolean isFromDirectory = false;
    LanguageHelper languageHelper;
    EditCommonNotes editCommonNotes;
    /**
     * Set to "addNote" just before the notes view triggers a save, so the host can tell a notes
     * save from a normal one.
     */
    public String ACTION = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded, so attaching to another host leaves activity null.
        if (context instanceof EditToDosActivity) {
            activity = (EditToDosActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application.getModelType() instanceof ToDoData) {
            toDoData = (ToDoData) application.getModelType();
            // The Gson round trip builds a separate object, so form edits and the empty-id
            // clean-up in isSaveChanges change this copy and not the application's shared model.
            toDoData = new Gson().fromJson(new Gson().toJson(toDoData), ToDoData.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_to_dos, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        let_task_name = view.findViewById(R.id.let_task_name);
        let_project = view.findViewById(R.id.let_project);
        let_due_date = view.findViewById(R.id.let_due_date);
        let_priority = view.findViewById(R.id.let_priority);
        let_status = view.findViewById(R.id.let_status);
        let_assigned_to = view.findViewById(R.id.let_assigned_to);
        let_tags = view.findViewById(R.id.let_tags);
        tv_add_section = view.findViewById(R.id.tv_add_section);
        checkPrivate = view.findViewById(R.id.checkPrivate);
        checkShareWithClient = view.findViewById(R.id.checkShareWithClient);
        checkSaveTodo = view.findViewById(R.id.checkSaveTodo);
        mle_detailed_desc = view.findViewById(R.id.mle_detailed_desc);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        editCommonNotes = view.findViewById(R.id.editCommonNotes);
        tv_created_by = view.findViewById(R.id.tv_created_by);
        todoCheckListView = view.findViewById(R.id.todoCheckListView);
        etTime = view.findViewById(R.id.et_time);
        tv_use_template = view.findViewById(R.id.tv_use_template);

        // Built here, after onAttach has set activity, because initViews and later calls already
        // need it for labels.
        languageHelper = new LanguageHelper(activity, getClass());

        // Order matters: initViews sets selectedProject and the due date text. setAttachments
        // reads the project id and setDueDateTimeField reads the date text to seed its picker, so
        // both must run after it.
        initViews();
        setAttachments();
        setListeners();
        setDueDateTimeField();
        setSpinnerData();
        setCommonNotes();
    }

    /**
     * Only replaces the field; views are refreshed by the private updateData(), not by this
     * overload.
     */
    public void updateData(ToDoData toDoData) {
        this.toDoData = toDoData;

    }

    private void initViews() {
        mAPIService = ConstantData.getAPIService(getActivity());
        // Used by the date picker callback to write the chosen day in the user's configured date
        // format.
        dateFormatter = new CustomDateFormat(application.getDateFormat());

        gson = new Gson();

        if (toDoData != null) {
            let_status.setVisibility(View.VISIBLE);
            updateData();
        } else {
            let_status.setVisibility(View.VISIBLE);
            // A new to-do defaults to now. The time uses the 12-hour "hh:mm a" pattern, e.g.
            // "03:45 PM", the same form that setTime writes.
            String currentDate = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String currentTime = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());

            let_due_date.setText(currentDate);
            etTime.setText(currentTime);

            // Project extras on the launching Intent take precedence; otherwise the project
            // already selected in the main activity, if any, is used.
            if (activity.getIntent().hasExtra("project_name")) {
                String projectName = activity.getIntent().getStringExtra("project_name");
                String projectId = activity.getIntent().getStringExtra("id");
                selectedProject = new ProjectData();
                selectedProject.setId(projectId);
                selectedProject.setProject_name(projectName);
                let_project.setText(projectName);
            } else if (mainAvtivity != null && mainAvtivity.selectedProject != null) {
                selectedProject = mainAvtivity.selectedProject;
                let_project.setText(selectedProject.getProject_name());
            }
            // An employee handed over under "emp" becomes the only initial assignee. clear()
            // empties the whole intent map, not just this key, so the value is not picked up
            // again.
            if (application.getIntentMap().get("emp") instanceof Employee) {
                Employee selectedEmployee = (Employee) application.getIntentMap().get("emp");
                application.getIntentMap().clear();
                if (selectedEmployee != null) {
                    employeeHashMap.put(selectedEmployee.getUser_id(), selectedEmployee);
                }
            } else {
                // Default assignee is the logged-in user
                Employee employee1 = new Employee();
                employee1.setFirst_name(UserDataManagerKt.loginUser(this).getFirst_name());
                employee1.setLast_name(UserDataManagerKt.loginUser(this).getLast_name());
                employee1.setCompany_id(UserDataManagerKt.loginUser(this).getCompany_id());
                employee1.setCompany_name(UserDataManagerKt.loginUser(this).getCompany_name());
                employee1.setUser_id(UserDataManagerKt.loginUser(this).getUser_id());
                // Builds the label as first name, space, last name, with the company in brackets
                // when present: "Ana Lee(Site Co)" with a company, and "Ana Lee" without one.
                employee1.setDisplay_name("" + employee1.getFirst_name() + " " + (checkIsEmpty(employee1.getCompany_name()) ?
                        employee1.getLast_name() : "" + employee1.getLast_name() + "(" + employee1.getCompany_name() + ")"));
                employeeHashMap.put(employee1.getUser_id(), employee1);
            }
            employeeSelected();
            // A new to-do starts with one section holding an empty task list, so the checklist
            // view has a section to add tasks to.
            ArrayList<CheckListSection> sectionDataArrayList = new ArrayList<>();
            CheckListSection csl = new CheckListSection();
            csl.setTasks(new ArrayList<>());
            sectionDataArrayList.add(csl);
            setAdapter(sectionDataArrayList);

            if (application.isWriteCustomFields()) {
                activity.getProjectClientAccessSetting(false);
            } else {
                activity.getProjectClientAccessSetting(true);
            }

            // The eye icon that opens contact details is shown only for exactly one assignee and
            // only when the user has read access to directories; zero or several assignees hide
            // it.
            if (!checkIsEmpty(let_assigned_to) && employeeHashMap.size() <= 1) {
                if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories")) {
                    let_assigned_to.setEyeVisible(true);
                } else {
                    let_assigned_to.setEyeVisible(false);
                }
            } else {
                let_assigned_to.setEyeVisible(false);
            }
        }
    }

    /**
     * Attachments need the menu module and a project id, "" when no project is set. Existing files
     * are loaded only when editing.
     */
    public void setAttachments() {
        editAttachmentView.setMenuModule(activity.menuModule);
        if (selectedProject != null) {
            this.editAttachmentView.setProject_id(selectedProject.getId());
        } else {
            this.editAttachmentView.setProject_id("");
        }

        if (toDoData != null) {
            this.editAttachmentView.setAttachments((getAttachmentList(toDoData.getAws_files())));
        }
    }

    private void updateData() {
        let_task_name.setText(this.toDoData.getTask_name());
        mle_detailed_desc.setText(this.toDoData.getDescription());
        let_due_date.setText(this.toDoData.getDue_date());
        // Stored times may use "p.m."/"a.m."; e.g. "03:45 p.m." becomes "03:45 PM", matching the
        // form setTime writes and that getSaveDataCall sends.
        etTime.setText(this.toDoData.getDue_time().replace("p.m.", "PM").replace("a.m.", "AM"));
        // With a project linked, the label reads "Project" when prj_type is "project" and
        // "Opportunity" otherwise; with none it stays "Project".
        if (!checkIdIsEmpty(toDoData.getProject_id())) {
            this.selectedProject = new ProjectData();
            selectedProject.setId(this.toDoData.getProject_id());
            selectedProject.setProject_name(this.toDoData.getProject_name());
            let_project.setText(selectedProject.getProject_name());
            if (toDoData.getPrj_type().equals("project")) {
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
            } else {
                let_project.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
            }
        } else {
            let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
        }

        // The server sends these flags as strings, "1" for set and anything else for cleared.
        checkPrivate.setChecked(this.toDoData.getIs_private_to_user().equalsIgnoreCase("1"));
        checkShareWithClient.setChecked(this.toDoData.getIs_shared().equalsIgnoreCase("1"));
        checkSaveTodo.setChecked(this.toDoData.getIs_template().equalsIgnoreCase("1"));

        // Share-with-client is offered only when the project id, show_client_access and is_access
        // are all non-empty according to checkIdIsEmpty; a missing one hides it.
        if (checkIdIsEmpty(toDoData.getProject_id()) || checkIdIsEmpty(toDoData.getShow_client_access()) ||
                checkIdIsEmpty(toDoData.getIs_access())) {
            checkShareWithClient.setVisibility(View.GONE);
        } else {
            checkShareWithClient.setVisibility(View.VISIBLE);
        }

        setAssignTo();
        setTags();
        // A record without sections gets a section header followed by one checklist item through
        // setDatas, unlike setAdapter, which takes only sections.
        if (this.toDoData.getSections().isEmpty()) {
            ArrayList<CheckListType> sectionDataArrayList = new ArrayList<>();
            sectionDataArrayList.add(new CheckListSection());
            sectionDataArrayList.add(new CheckList());
            todoCheckListView.setDatas(sectionDataArrayList);
        } else {
            setAdapter(this.toDoData.getSections());

        }
        // "Use template" is offered only while there is at most one section. The same check runs
        // after a section is added or deleted and after a template is applied, so the link stays
        // in step with the list.
        if (todoCheckListView.getSectionCount() > 1) {
            tv_use_template.setVisibility(View.GONE);
        } else {
            tv_use_template.setVisibility(View.VISIBLE);
        }

        if (!checkIsEmpty(let_assigned_to) && employeeHashMap.size() <= 1) {
            if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories")) {
                let_assigned_to.setEyeVisible(true);
            } else {
                let_assigned_to.setEyeVisible(false);
            }
        } else {
            let_assigned_to.setEyeVisible(false);
        }

        // Shows the creation date, time and creator's full name as formatted by languageHelper.
        tv_created_by.setText(languageHelper.getCreatedBy(this.toDoData.getDate_added(), this.toDoData.getTime_added(), this.toDoData.getFullname()));
    }

    /**
     * For a new to-do the notes view is flagged new and needing save. For an existing one it gets
     * the record id and the stored notes, and starts clean.
     */
    public void setCommonNotes() {
        editCommonNotes.setMenuModule(activity.menuModule);
        if (this.selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
            editCommonNotes.setProjectId(selectedProject.getId());
        }
        if (toDoData != null) {
            editCommonNotes.setRecordId(this.toDoData.getTodo_id());
            editCommonNotes.setNew(false);
            editCommonNotes.setNeedToSave(false);
            editCommonNotes.setNotes(this.toDoData.getNotes_data());
        } else {
            editCommonNotes.setNew(true);
            editCommonNotes.setNeedToSave(true);
        }

        // Saving a note goes through the host's normal Save button, so the to-do is saved together
        // with the note.
        editCommonNotes.setCallSaveListener(() -> {
            ACTION = "addNote";
            activity.SaveBtn.performClick();
        });
    }

    /**
     * Rebuilding the map first ensures a reload does not keep tags from an earlier call.
     */
    private void setTags() {
        tagCategoryHashMap = new LinkedHashMap<>();
        if (!toDoData.getCategories().isEmpty()) {
            // Ids and names arrive as parallel comma-separated strings paired by index, e.g. "4,9"
            // and "Red,Blue" give {4: Red, 9: Blue}.
            String[] categoryIds;
            if (toDoData.getCategories().contains(","))
                categoryIds = toDoData.getCategories().split(",");
            else
                categoryIds = new String[]{toDoData.getCategories()};
            String[] categoryNames;
            if (toDoData.getCategories_name().contains(","))
                categoryNames = toDoData.getCategories_name().split(",");
            else
                categoryNames = new String[]{toDoData.getCategories_name()};

            for (int i = 0; i < categoryIds.length; i++) {
                TagCategoryData tagCategoryData = new TagCategoryData();
                tagCategoryData.setTag_id(categoryIds[i]);
                // When there are fewer names than ids, the missing index throws and that tag gets
                // an empty name instead of failing the whole load.
                try {
                    tagCategoryData.setName(categoryNames[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                    tagCategoryData.setName("");
                }
                tagCategoryHashMap.put(tagCategoryData.getTag_id(), tagCategoryData);
            }
        }
        tagCategorySelected();
    }

    /**
     * Up to two tags are listed by name, e.g. "Red, Blue". Three or more show a count such as "3
     * Selected". An empty map clears the field.
     */
    public void tagCategorySelected() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                StringBuilder categoryName = new StringBuilder();
                Iterator iterator = tagCategoryHashMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    TagCategoryData obj = tagCategoryHashMap.get(key);
                    if (obj != null) {
                        if (categoryName.toString().equalsIgnoreCase("")) {
                            categoryName = new StringBuilder(obj.getName());
                        } else {
                            categoryName.append(", ").append(obj.getName());
                        }
                    }
                }
                let_tags.setText(categoryName.toString());
            } else {
                let_tags.setText(tagCategoryHashMap.size()+" Selected");
            }
        } else {
            let_tags.setText("");
        }
    }

    /**
     * Merges the stored contacts into employeeHashMap by user_id, so any assignee already in the
     * map (e.g. passed in) is kept unless the same id replaces it.
     */
    private void setAssignTo() {
        if (toDoData != null) {
            int dirSize = toDoData.getUser_contacts().size();
            for (int i = 0; i < dirSize; i++) {
                Employee employee1 = toDoData.getUser_contacts().get(i);
                employeeHashMap.put(employee1.getUser_id(), employee1);
            }
            employeeSelected();

            if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories")) {
                let_assigned_to.setEyeVisible(true);
            } else {
                let_assigned_to.setEyeVisible(false);
            }
        }
    }

    /**
     * The comma-joined names are built for any size but shown only for zero or one assignee. Two
     * or more are shown as a count, e.g. "2 Selected". The name source depends on isFromDirectory.
     */
    public void employeeSelected() {
        if (employeeHashMap.size() != 0) {
            StringBuilder show = new StringBuilder();
            Iterator iterator = employeeHashMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Employee obj = employeeHashMap.get(key);
                if (obj != null) {
                    if (show.toString().equalsIgnoreCase("")) {
                        if (isFromDirectory) {
                            show = new StringBuilder(obj.getFirst_name() + " " + obj.getLast_name());
                        } else {
                            show = new StringBuilder(obj.getDisplay_name());
                        }
                    } else {
                        if (isFromDirectory) {
                            show.append(", ").append(obj.getFirst_name() + " " + obj.getLast_name());
                        } else {
                            show.append(", ").append(obj.getDisplay_name());
                        }
                    }
                }
            }
            if (employeeHashMap.size() <= 1) {
                let_assigned_to.setText(show.toString());
                if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories")) {
                    let_assigned_to.setEyeVisible(true);
                } else {
                    let_assigned_to.setEyeVisible(false);
                }
            } else {
                let_assigned_to.setText(employeeHashMap.size()+" Selected");
            }
        } else {
            let_assigned_to.setText("");
            let_assigned_to.setEyeVisible(false);
        }
    }

    public void setAdapter(ArrayList<CheckListSection> sectionDataArrayList) {
        todoCheckListView.setAdapter(sectionDataArrayList);
    }

    /**
     * The picker is built once, so it opens on whatever date let_due_date held when this ran, or
     * today if that was empty.
     */
    private void setDueDateTimeField() {
        final Calendar newCalendar = CustomCalendar.getInstance();
        if (!checkIsEmpty(this.let_due_date.getText())) {
            newCalendar.setTimeInMillis(ConstantData.getDateToMillis(application.getDateFormat(), this.let_due_date.getText()));
        }
        // The callback formats the picked day with dateFormatter and clears isBaseOpen so the
        // field can be tapped again.
        dueDatePickerDialog = new CustomDatePickerDialog(activity, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar newDate = CustomCalendar.getInstance();
            newDate.set(year, monthOfYear, dayOfMonth);
            isBaseOpen = false;
            let_due_date.setText(dateFormatter.format(newDate.getTime()));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        // Cancel, dismiss and the negative button (-2, DialogInterface.BUTTON_NEGATIVE) all clear
        // isBaseOpen, so any way of closing leaves the field usable.
        dueDatePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        dueDatePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        dueDatePickerDialog.setButton(-2, getString(R.string.cancel), (dialog, which) -> {

            if (which == -2) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // A new to-do cannot be due before today; an existing one cannot be due before its
        // date_added.
        if (toDoData == null) {
            dueDatePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        } else {
            long min_date = ConstantData.getDateToMillis(application.getDateFormat(), toDoData.getDate_added());
            dueDatePickerDialog.getDatePicker().setMinDate(min_date);
        }

    }

    @Override
    public void onDelete(CheckListSection checkListSection, int position) {
        // Marks the checklist as changed so isSaveChanges reports unsaved edits even when the
        // other fields are untouched.
        activity.isChangeChecklist = true;
        if (todoCheckListView.getSectionCount() > 1) {
            tv_use_template.setVisibility(View.GONE);
        } else {
            tv_use_template.setVisibility(View.VISIBLE);
        }
        ContractorApplication.showToast(activity,"Section deleted successfully", true);
    }

    /**
     * Opens a 12-hour time picker seeded from etTime's current text, or from now when it is empty.
     */
    public void setTime() {
        Calendar c = CustomCalendar.getInstance();
        if (!checkIsEmpty(etTime)) {
            c.setTime(ConstantData.getTimeToDate(Objects.requireNonNull(etTime.getText()).toString()));
        }
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        CustomTimePickerDialog mTimePicker = new CustomTimePickerDialog(getActivity(), (view, hourOfDay, minute1) -> {
            isBaseOpen = false;
            String am_pm = "";
            // Converts the picker's 24-hour value: 0 becomes 12 AM, 1–11 stay AM, 12 is PM and
            // 13–23 lose 12 and are PM. For example 14:05 gives "02:05 PM" and 0:30 gives "12:30
            // AM".
            if (hourOfDay <= 12) {
                if (hourOfDay == 0) {
                    hourOfDay = hourOfDay + 12;
                    am_pm = "AM";
                } else if (hourOfDay == 12) {
                    am_pm = "PM";
                } else {
                    am_pm = "AM";
                }
            } else {
                hourOfDay = hourOfDay - 12;
                am_pm = "PM";
            }
            saveChanges = true;
            // Locale.ENGLISH keeps the digits in ASCII, whatever the device language.
            String timeToPick = String.format(Locale.ENGLISH ,"%02d:%02d %s", hourOfDay, minute1, am_pm);
            timeToPick = timeToPick.replace("p.m.", "PM").replace("a.m.", "AM");
            etTime.setText(timeToPick);
        }, hour, minute, false);

        mTimePicker.setButton(-2, getString(R.string.cancel), (dialog, which) -> {

            if (which == -2) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        mTimePicker.setOnCancelListener(dialog -> isBaseOpen = false);
        mTimePicker.setOnDismissListener(dialog -> isBaseOpen = false);
        mTimePicker.setTitle("Select Time");
        // The dialog is shown only if no other dialog or picker is open, and the flag is set
        // before showing it.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }
    }

    private void setListeners() {

        etTime.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            setTime();
        });

        // Private and share-with-client exclude each other: checking one clears the other. Both
        // also mark the record as changed.
        checkPrivate.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            activity.isChangeChecklist = true;
            if (checkPrivate.isChecked()) {
                checkShareWithClient.setChecked(false);
            }
        });

        checkShareWithClient.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            activity.isChangeChecklist = true;
            if (checkShareWithClient.isChecked()) {
                checkPrivate.setChecked(false);
            }
        });

        checkSaveTodo.setOnClickListener(v -> {
            activity.isChangeChecklist = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
        });

        // The prebuilt date picker is shown only when nothing else is open.
        let_due_date.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                dueDatePickerDialog.show();
            }
        });

        tv_add_section.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            if (todoCheckListView != null) {
                todoCheckListView.addNewSection();
                if (todoCheckListView.getSectionCount() > 1) {
                    tv_use_template.setVisibility(View.GONE);
                } else {
                    tv_use_template.setVisibility(View.VISIBLE);
                }
            }
            activity.isChangeChecklist = true;
        });

        tv_use_template.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, AddTodoInTemplete.class);
                intent.putExtra("taskName", let_task_name.getText());
                if (toDoData != null) {
                    intent.putExtra("todo_id", toDoData.getTodo_id());
                }
                startActivityForResult(intent, 107);
            }
        });

        // The current tags go to the tag screen through the application intent map, and the result
        // (request 900, code 11) is read back from the same key.
        let_tags.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
                Intent stage = new Intent(activity, TagCategorySelectDialog.class);
                stage.putExtra("screen", "todo");
                startActivityForResult(stage, 900);
            }
        });

        // Opens contact details for the first assignee in insertion order. The eye icon is shown
        // only when there is exactly one assignee, and any failure is only logged.
        let_assigned_to.setOnEyeClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                try {
                    Employee currEmp = null;
                    Iterator iterator = employeeHashMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        currEmp = employeeHashMap.get(key);
                        break;
                    }
                    BaseActivity.hideSoftKeyboardRunnable(activity);
                    Intent intent = new Intent(activity, ContactDetailPopup.class);
                    intent.putExtra("id", currEmp.getUser_id());
                    intent.putExtra("contact_id", currEmp.getContact_id());
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 202);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The current assignees are handed to the directory picker through the static
        // ConstantData.seletedHashMap, and onActivityResult reads the new selection back from that
        // field.
        let_assigned_to.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                if (employeeHashMap != null)
                    ConstantData.seletedHashMap = employeeHashMap;
                Intent catSelect = new Intent(activity, SelectDirectory.class);
                try {
                    // With a project selected, the directory screen is told to show it and gets
                    // its id; otherwise the project is hidden and the id is "".
                    if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                        catSelect.putExtra("isProjectVisible", true);
                        catSelect.putExtra("project_id", selectedProject.getId());
                    } else {
                        catSelect.putExtra("isProjectVisible", false);
                        catSelect.putExtra("project_id", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                catSelect.putExtra("isEdit", true);
                catSelect.putExtra("selectedSpiner", "todo_assigned");
                startActivityForResult(catSelect, 100);
            }
        });

        // Priority and status labels forward taps to their hidden spinners.
        let_priority.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_priority.getSpinner().performClick();
        });

        let_status.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            let_status.getSpinner().performClick();
        });

        let_project.setOnClickListener(v -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent stage = new Intent(activity, ProjectSelectionDialog.class);
                stage.putExtra("project_key", let_project.getText());
                if (!let_project.getText().isEmpty() && selectedProject != null) {
                    stage.putExtra("project_id", selectedProject.getId());
                }
                stage.putExtra("whichScreen", "todo");
                try {
                    stage.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTodos());
                    stage.putExtra("projectId", toDoData.getProject_id());
                    stage.putExtra("projectName", toDoData.getProject_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivityForResult(stage, 200);
            }
        });
    }

    /**
     * Splits the user's type list into priority and status options by their type key. Both lists
     * are rebuilt from scratch on each call.
     */
    private void setSpinnerData() {
        PriorityList = new ArrayList<>();
        statusList = new ArrayList<>();
        ArrayList<Types> typesArrayList = application.getUserData().getTypes();
        for (int i = 0; i < typesArrayList.size(); i++) {
            Types types = typesArrayList.get(i);
            if (types.getType().equalsIgnoreCase("todo_priority")) {
                PriorityList.add(types);
            }
            if (types.getType().equalsIgnoreCase("todo_status")) {
                statusList.add(types);
            }
        }

        // Keep an archived priority/status selectable when it is no longer in the type list
        if (toDoData != null && !this.toDoData.getPriority_key().isEmpty()
                && !this.toDoData.getPriority_name().isEmpty()) {
            Types type = new Types();
            type.setKey(this.toDoData.getPriority_key());
            type.setType_id(this.toDoData.getPriority());
            if (!PriorityList.contains(type)) {
                PriorityList.add(new Types(this.toDoData.getPriority_key(), (this.toDoData.getPriority_name() + " (Archived)")));
            }
        }
        let_priority.getSpinner().setItems(PriorityList);
        let_priority.getSpinner().setShowHeader(false);
        let_priority.getSpinner().setUseKey(false);
        // Choosing an item copies its name into the label.
        let_priority.getSpinner().build(obj -> let_priority.setText(obj.getName()));

        if (toDoData != null && !this.toDoData.getStatus_key().isEmpty()
                && !this.toDoData.getStatus_name().isEmpty()) {
            Types type = new Types();
            type.setKey(this.toDoData.getStatus_key());
            type.setType_id(this.toDoData.getStatus());
            if (!statusList.contains(type)) {
                statusList.add(new Types(this.toDoData.getStatus_key(), (this.toDoData.getStatus_name() + " (Archived)")));
            }
        }
        let_status.getSpinner().setItems(statusList);
        let_status.getSpinner().setShowHeader(false);
        let_status.getSpinner().setUseKey(false);
        let_status.getSpinner().build(obj -> let_status.setText(obj.getName()));
        // Existing to-dos preselect their stored values; new ones default to the "medium" priority
        // and "open_active" status.
        if (toDoData != null) {
            let_priority.getSpinner().setSelectedValue(toDoData.getPriority());
            let_status.getSpinner().setSelectedValue(toDoData.getStatus());
        } else {
            let_priority.getSpinner().setSelectedValue("medium");
            let_status.getSpinner().setSelectedValue("open_active");
        }
    }

    /**
     * Reports whether the form holds unsaved edits. A new to-do always reports false. Any
     * exception makes it report true, so an error never hides changes.
     */
    public boolean isSaveChanges() {
        try {
            if (toDoData != null) {
                String project_id = "";
                if (selectedProject != null) {
                    project_id = selectedProject.getId();
                }
                // Empty project and priority ids are stored as "" so they serialize the same way
                // as the "" the form writes back, and an untouched form compares equal.
                if (BaseActivity.checkIdIsEmpty(toDoData.getProject_id())) {
                    toDoData.setProject_id("");
                }
                if (BaseActivity.checkIdIsEmpty(toDoData.getPriority())) {
                    toDoData.setPriority("");
                }

                // Copies the record, overwrites the fields the form edits, and compares the two
                // JSON strings. For example, changing only the task name makes them differ and
                // returns true.
                ToDoData updateToDoData = gson.fromJson(gson.toJson(toDoData), ToDoData.class);
                try {
                    updateToDoData.setTask_name(let_task_name.getText());
                    updateToDoData.setDescription(getText(mle_detailed_desc));
                    updateToDoData.setProject_id(project_id);
                    updateToDoData.setPriority(let_priority.getSpinner().getSelectedValue());
                    updateToDoData.setStatus(let_status.getSpinner().getSelectedValue());
                    updateToDoData.setDue_date(let_due_date.getText());
                    updateToDoData.setDue_time(etTime.getText().toString());

                    // With equal JSON and no checklist, tag, flag or assignee change recorded in
                    // isChangeChecklist, only a pending camera or gallery upload still counts as a
                    // change.
                    if (gson.toJson(toDoData).equals(gson.toJson(updateToDoData)) && !activity.isChangeChecklist) {
                        if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload())
                            return true;
                        else
                            return false;
                    } else {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            } else {
                return false;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Every result goes to the attachment and notes views first, so their own request
            // codes are handled there before the switch below.
            editAttachmentView.onActivityResult(requestCode, resultCode, data);
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (requestCode) {
            case 100:
                // Result code 10 means assignees were chosen. The static map is replaced
                // afterwards so the next picker session does not start from this selection by
                // mistake.
                if (resultCode == 10) {
                    activity.isChangeChecklist = true;
                    try {
                        if (data != null && data.hasExtra("data"))
                            isFromDirectory = true;
                        employeeHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        employeeSelected();
                        if (employeeHashMap.size() == 1 && activity.hasReadAccessDirectorywithEnable("directories")) {
                            let_assigned_to.setEyeVisible(true);
                        } else {
                            let_assigned_to.setEyeVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 107:
                // Result code 1 means a template was applied. Its tasks are reset to status "0" so
                // they start unchecked, then its sections replace the checklist.
                if (resultCode == 1) {
                    activity.isChangeChecklist = true;
                    try {
                        // Tasks taken from a template start unchecked
                        for (int i1 = 0; i1 < ConstantData.sectionDataTodoTempleteArrayList.size(); i1++) {
                            for (int j = 0; j < ConstantData.sectionDataTodoTempleteArrayList.get(i1).getTasks().size(); j++) {
                                ConstantData.sectionDataTodoTempleteArrayList.get(i1).getTasks().get(j).setStatus("0");
                            }
                        }
                        setAdapter(ConstantData.sectionDataTodoTempleteArrayList);

                        if (todoCheckListView.getSectionCount() > 1) {
                            tv_use_template.setVisibility(View.GONE);
                        } else {
                            tv_use_template.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 200:
                try {
                    // A project picked in the dialog arrives under "project_data" in the intent
                    // map and is removed after reading. A missing or empty id clears the project,
                    // the label and the attachment project.
                    if (resultCode == 10) {
                        if (data != null && data.hasExtra("ProjectSelection")) {
                            if (application.getIntentMap().containsKey("project_data")) {
                                selectedProject = (ProjectData) application.getIntentMap().get("project_data");
                                application.getIntentMap().remove("project_data");
                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                    let_project.setText(selectedProject.getProject_name());
                                    this.editAttachmentView.setProject_id(selectedProject.getId());
                                    if (selectedProject.getPrj_record_type().equals("project")) {
                                        let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                    } else {
                                        let_project.setConvertedLabelName(languageHelper.getStringFromString("Opportunity"));
                                    }
                                } else {
                                    let_project.setText("");
                                    let_project.setConvertedLabelName(languageHelper.getStringFromString("Project"));
                                    this.editAttachmentView.setProject_id("");
                                }
                                // Runs after any project change, so the client-access state is
                                // refreshed for the new project.
                                activity.getProjectClientAccessSetting(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 900:
                // Result code 11 means the tag selection changed; the map returned under
                // "tagCategoryHashMap" replaces the current one.
                if (resultCode == 11) {
                    activity.isChangeChecklist = true;
                    tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) application.getIntentMap().get("tagCategoryHashMap");
                    application.getIntentMap().remove("tagCategoryHashMap");
                    tagCategorySelected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form before saving and shows a message on the first failing rule. Status rules
     * compare the spinner value with activity.getTypeId for each status key.
     */
    public boolean isValidData() {
        try {
            todoCheckListView.stopScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (let_task_name == null) {
            return false;
        }

        // An empty task name switches back to the first tab so the user sees the field.
        if (let_task_name.getText().isEmpty()) {
            ContractorApplication.showToast(activity,"Please Enter Task Name", true);
            activity.selectTab(activity.bottom_tabs, 0);
            return false;
        }
        ArrayList<CheckListSection> listViewDatas = getTodoListObjs();
        // A checked task whose text is blank is rejected in every status.
        for (int j = 0; j < listViewDatas.size(); j++) {
            CheckListSection sectionDataObj = listViewDatas.get(j);
            for (int i = 0; i < sectionDataObj.getTasks().size(); i++) {
                if (sectionDataObj.getTasks().get(i).getStatus().equalsIgnoreCase("1") &&
                        sectionDataObj.getTasks().get(i).getTask().trim().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(activity,"Enter a checklist text value to Save", true);
                    stopprogressdialog();
                    return false;
                }
            }
        }

        // For Open, save is refused unless one of these holds: there are no sections, some section
        // has no tasks, a checked task is blank, or a task status is empty per checkIdIsEmpty.
        if (let_status.getSpinner().getSelectedValue().equalsIgnoreCase(activity.getTypeId("open_active"))) {
            boolean changeStatus = true;
            if (listViewDatas.size() == 0 || listViewDatas.isEmpty()) {
                changeStatus = false;
            }
            for (int j = 0; j < listViewDatas.size(); j++) {
                CheckListSection sectionDataObj = listViewDatas.get(j);
                if (sectionDataObj.getTasks().isEmpty()) {
                    changeStatus = false;
                }
                for (int i = 0; i < sectionDataObj.getTasks().size(); i++) {
                    if (sectionDataObj.getTasks().get(i).getStatus().equalsIgnoreCase("1") &&
                            sectionDataObj.getTasks().get(i).getTask().trim().equalsIgnoreCase("")) {
                        changeStatus = false;
                    }
                    if (checkIdIsEmpty(sectionDataObj.getTasks().get(i).getStatus())) {
                        changeStatus = false;
                    }
                }
            }
            if (changeStatus) {
                activity.AlartMsgWithTitle("You should uncheck all the task if you want to set Status as Open.");
                stopprogressdialog();
                return false;
            }
        }

        // For Incomplete, at least one checked task with text is required, and at least one task
        // status must be empty per checkIdIsEmpty.
        if (let_status.getSpinner().getSelectedValue().equalsIgnoreCase(activity.getTypeId("incomplete_active"))) {
            boolean doChecked = false;
            boolean ifUnChecked = true;
            for (int j = 0; j < listViewDatas.size(); j++) {
                CheckListSection sectionDataObj = listViewDatas.get(j);
                for (int i = 0; i < sectionDataObj.getTasks().size(); i++) {
                    if (sectionDataObj.getTasks().get(i).getStatus().equalsIgnoreCase("1") &&
                            !sectionDataObj.getTasks().get(i).getTask().trim().equalsIgnoreCase("")) {
                        doChecked = true;
                    }
                    if (checkIdIsEmpty(sectionDataObj.getTasks().get(i).getStatus())) {
                        ifUnChecked = false;
                    }
                }
            }
            if (!doChecked) {
                activity.AlartMsgWithTitle("At least One or more tasks should be marked as checked if you want to set Status as Incomplete.");
                stopprogressdialog();
                return false;
            }

            if (ifUnChecked) {
                activity.AlartMsgWithTitle("At least One task should be marked as unchecked if you want to set Status as Incomplete.");
                stopprogressdialog();
                return false;
            }
        }

        // For Completed, any task with text whose status is "0" blocks the save.
        if (let_status.getSpinner().getSelectedValue().equalsIgnoreCase(activity.getTypeId("complete_archived"))) {
            for (int j = 0; j < listViewDatas.size(); j++) {
                CheckListSection sectionDataObj = listViewDatas.get(j);
                for (int i = 0; i < sectionDataObj.getTasks().size(); i++) {
                    if (sectionDataObj.getTasks().get(i).getStatus().equalsIgnoreCase("0") &&
                            !sectionDataObj.getTasks().get(i).getTask().trim().equalsIgnoreCase("")) {
                        activity.AlartMsgWithTitle("One or more tasks are not marked as completed. Tasks must be checked off before the To-Do can be saved as Completed.");
                        stopprogressdialog();
                        return false;
                    }
                }
            }
        }

        return true;
    }

    private ArrayList<CheckListSection> getTodoListObjs() {
        return todoCheckListView.getTodoListObjs();
    }

    public String getSelectedTime() {
        return getText(etTime);
    }

    /**
     * Builds the add or update request from the form. Entries in map are applied last with putAll,
     * so the caller's values replace any key set here.
     */
    public Call<ToDataUpdateResponce> getSaveDataCall(Map<String, Object> map) {
        ArrayList<JSONObject> sectionObject = new ArrayList<>();

        try {
            ArrayList<CheckListSection> listViewDatas = getTodoListObjs();
            for (int j = 0; j < listViewDatas.size(); j++) {
                CheckListSection sectionDataObj = listViewDatas.get(j);
                JSONObject object = new JSONObject();
                String title = sectionDataObj.getTitle();
                String section_id;
                try {
                    // Sections without an id are sent with section_id "0".
                    if (!checkIdIsEmpty(sectionDataObj.getSection_id())) {
                        section_id = sectionDataObj.getSection_id();
                    } else {
                        section_id = "0";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    section_id = "0";
                }
                ArrayList<String> todoObject = new ArrayList<>();
                Gson gson = new Gson();
                CheckListM todoObjj;
                // Item id, status and text of each task are trimmed and serialized one by one as
                // JSON strings into the section's checklist array.
                for (int i = 0; i < sectionDataObj.getTasks().size(); i++) {
                    todoObjj = new CheckListM();
                    todoObjj.setItem_id(sectionDataObj.getTasks().get(i).getItem_id().trim());
                    todoObjj.setStatus(sectionDataObj.getTasks().get(i).getStatus().trim());
                    todoObjj.setTask(sectionDataObj.getTasks().get(i).getTask().trim());
                    todoObject.add(gson.toJson(todoObjj));
                }
                // Sections are sent when they have tasks or a title
                if (!todoObject.isEmpty()) {
                    object.put("title", title);
                    object.put("section_id", section_id);
                    object.put("checklist", new JSONArray(todoObject));
                    sectionObject.add(object);
                } else if (!title.isEmpty()) {
                    object.put("title", title);
                    object.put("section_id", section_id);
                    object.put("checklist", new JSONArray(todoObject));
                    sectionObject.add(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tag ids are joined with commas in selection order, e.g. "4,9"; no tags gives "".
        StringBuilder tags = new StringBuilder();
        if (tagCategoryHashMap.size() != 0) {
            Iterator iterator = tagCategoryHashMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                TagCategoryData obj = tagCategoryHashMap.get(key);
                if (obj != null) {
                    if (tags.toString().equalsIgnoreCase("")) {
                        tags = new StringBuilder(obj.getTag_id());
                    } else {
                        tags.append(",").append(obj.getTag_id());
                    }
                }
            }
        }

        String private_todo = "0";
        if (checkPrivate.isChecked()) {
            private_todo = "1";
        }
        String shareWithClient = "0";
        if (checkShareWithClient.isChecked()) {
            shareWithClient = "1";
        }
        String saveToDoTemplate = "0";
        if (checkSaveTodo.isChecked()) {
            saveToDoTemplate = "1";
        }
        // Assignee user ids are joined the same way, e.g. "12,30", giving "" when nobody is
        // assigned.
        StringBuilder empId = new StringBuilder();
        Iterator iterator = employeeHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Employee obj = employeeHashMap.get(key);
            if (obj != null) {
                if (empId.toString().equalsIgnoreCase("")) {
                    empId = new StringBuilder(obj.getUser_id());
                } else {
                    empId.append(",").append(obj.getUser_id());
                }
            }
        }
        String project_id = "";
        if (selectedProject != null) {
            project_id = selectedProject.getId();
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        if (toDoData == null) {
            String currentDate = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            hashMap.put("todo_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), currentDate));
            hashMap.put("op", "add_todo_list");
        } else {
            hashMap.put("op", "update_todo_list");
            hashMap.put("todo_id", toDoData.getTodo_id());
            hashMap.put("todo_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), toDoData.getTodo_date()));
        }
        hashMap.put("is_private_to_user", private_todo);
        hashMap.put("is_shared", shareWithClient);
        hashMap.put("is_template", saveToDoTemplate);
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("project_id", project_id);
        hashMap.put("task_name", let_task_name.getText());
        hashMap.put("description", getText(mle_detailed_desc));
        // Notes already stored on the record are sent back unchanged, and a new to-do sends "".
        hashMap.put("notes", toDoData != null ? toDoData.getNotes() : "");
        hashMap.put("status", let_status.getSpinner().getSelectedValue());
        // The time is sent in the "AM"/"PM" form, with any "a.m."/"p.m." spelling replaced.
        hashMap.put("due_time", Objects.requireNonNull(etTime.getText()).toString().replace("p.m.", "PM").replace("a.m.", "AM"));
        hashMap.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), let_due_date.getText()));
        hashMap.put("assigned_to", empId.toString());
        hashMap.put("categories", tags.toString());
        hashMap.put("priority", let_priority.getSpinner().getSelectedValue());
        hashMap.put("user_id", application.getUser_id());
        hashMap.put("prepared_by", application.getUser_id());
        hashMap.put("attach_image", editAttachmentView.getGalleryAttachImage());
        hashMap.putAll(map);
        // Already uploaded images go as a separate JSON list next to the field map and the
        // sections.
        ArrayList<JsonObject> jsonObjectArrayList = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        return mAPIService.update_todo_list(hashMap, sectionObject, jsonObjectArrayList);
    }
}
