/*
 * Lets the user add or edit the items of one punch list and saves them in one request. Each item
 * has an area, due date, completion date, status, notes, checklist and attachments, and one set of
 * assignees is shared by all items. Items live in punchlist and are shown by a
 * NewPunchlistAdepter. Before any add or save, getPunchlistItems copies what the user typed from
 * the bound row views back into the item objects. Assignees are chosen in SelectDirectory and
 * passed both ways through the static ConstantData.seletedHashMap. AddContact checks the
 * checklists, builds JSON for items, uploads and gallery links, and posts them; success sets
 * result 3 and closes the screen.
 */
package com.torvenor.punchlist;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.NewPunchlistAdepter;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CheckListM;
import com.torvenor.model.Employee;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.PunchListItem;
import com.torvenor.model.PunchListItemSubItem;
import com.torvenor.model.ResponseData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is split between the row view holders and the punchlist models; the views hold the
 * latest edits until getPunchlistItems copies them back.
 */
public class AddPunchListItem extends BaseActivity {
    @BindView(R.id.iv_assigned_contractor)
    AppCompatImageView iv_assigned_contractor;
    @BindView(R.id.rv_assigned_contractor)
    RecyclerView rv_assigned_contractor;
    @BindView(R.id.let_assigned_to)
    LinearEditTextView let_assigned_to;
    /**
     * Status types of kind punchlist_item_status, kept in the order of the user's types.
     * getPunchlistItems indexes this list by the status spinner's selected position, so the
     * spinner must list the same entries in the same order.
     */
    private final ArrayList<Types> statusArray = new ArrayList<>();
    /**
     * Current rows. fillDataAdapter, the add click and AddContact each assign a freshly built list
     * here rather than changing the old one in place.
     */
    public ArrayList<PunchListItemSubItem> punchlist = new ArrayList<>();
    /**
     * Server item_ids of deleted rows, sent comma-joined as removed_items on save.
     */
    public ArrayList<String> removeItem = new ArrayList<>();
    public Modules menuModule;
    /**
     * Read from the update extra. It picks the update op and punchlistId, and it adds each row's
     * item_id to that row's JSON.
     */
    public boolean isUpdate = false;
    public String project_id = "";
    /**
     * Value of the directory_id extra; sent as punchlist_id when adding.
     */
    String contactId = "";
    /**
     * Value of the punchlistId extra; sent as punchlist_id when updating.
     */
    String punchlistId = "";
    int position = 0;
    boolean isProjectVisible = false;
    /**
     * Existing punch list from the data extra; null means a new list is being created.
     */
    PunchListItem contactData;
    boolean isApiCall = false;
    NewPunchlistAdepter newPunchlistAdepter;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    User loginUserData;
    public EditAttachmentView editAttachmentView;
    /**
     * Chosen assignees keyed by SelectDirectory.getUserId; insertion order decides the order of
     * ids in assigned_to.
     */
    private LinkedHashMap<String, Employee> employeeLinkedHashMap = new LinkedHashMap<>();
    /**
     * Built in initView from the app's date format; both pickers parse and format field text with
     * it.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * initView must run first because it reads contactData, creates dateFormatter and binds the
     * adapter the add click uses. The status list is filled after initView and before any row is
     * read back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_punchlist_item);
        ButterKnife.bind(this);
        initView();

        // Binds a new adapter to the current punchlist list.
        punchlistAdapter();
        setItemStatusSpinner();
        if (contactData != null) {
            updateView();
        } else {

            textTitle.setText(languageHelper.getStringFromString("Add Punchlist item"));
            fillDataAdapter();
            // The simulated tap on the add icon seeds one blank, expanded row, so a new list opens
            // with an item ready to fill.
            iv_assigned_contractor.performClick();
        }
    }

    /**
     * Type names are matched case-insensitively, and matches are appended to the statusArray
     * field.
     */
    private void setItemStatusSpinner() {
        ArrayList<Types> temp = application.getUserData().getTypes();
        ArrayList<Types> statusArray = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getType().equalsIgnoreCase("punchlist_item_status")) {
                this.statusArray.add(temp.get(i));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isApiCall) {
            setResult(3);
        }
        AddPunchListItem.this.hideSoftKeyboard(AddPunchListItem.this);
        finish();
    }

    /**
     * Turns each item's aws_files into attachment objects, sorts the items by status name, then
     * copies them into a new punchlist and rebuilds the adapter. With contactData null the call
     * throws before touching punchlist, and the catch leaves the rows as they are.
     */
    public void fillDataAdapter() {
        try {
            ArrayList<PunchListItemSubItem> punchListItemSubItemArrayList = contactData.getItems();
            for (int i = 0; i < punchListItemSubItemArrayList.size(); i++) {
                punchListItemSubItemArrayList.get(i).setAttachments(getAttachmentList(punchListItemSubItemArrayList.get(i).getAws_files()));
            }
            Collections.sort(punchListItemSubItemArrayList, (obj1, obj2) -> {
                String name1 = obj2.getStatus_name();
                String name2 = obj1.getStatus_name();
                return name1.compareTo(name2);
            });
            punchlist = new ArrayList<>();
            punchlist.addAll(punchListItemSubItemArrayList);
            punchlistAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Types> getStatusArray() {
        return statusArray;
    }

    /**
     * Asks for confirmation before removing the row at position. Focus is first cleared on that
     * row's checklist view and on whatever holds focus. getCurrentFocus can return null; the catch
     * absorbs that, so the dialog still appears.
     */
    public void deleteItem(int position) {
        try {
            AddPunchListItem.this.hideSoftKeyboard(AddPunchListItem.this);
            RecyclerView.ViewHolder viewHolder = rv_assigned_contractor.findViewHolderForAdapterPosition(position);
            if (viewHolder instanceof NewPunchlistAdepter.ItemViewHolder) {
                ((NewPunchlistAdepter.ItemViewHolder) viewHolder).editCheckListView.clearFocus();
            }
            getCurrentFocus().clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        DialogHandler.showDialog(AddPunchListItem.this, getString(R.string.txt_alert_delete_title),
                getString(R.string.txt_alert_delete_msg_item), getString(R.string.txt_yes), getString(R.string.txt_no),
                true, new DialogHandler.DialogClickListener() {

                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        try {
                            // Only rows already stored on the server have an item_id to report;
                            // new rows are simply dropped from the adapter.
                            if (!checkIdIsEmpty(newPunchlistAdepter.getData().get(position).getItem_id()))
                                removeItem.add(newPunchlistAdepter.getData().get(position).getItem_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // This is a separate try, so a failure while reading the id does not
                            // stop the removal.
                            newPunchlistAdepter.removeItem(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });

    }

    /**
     * Rebuilds the assignee map from contactData and copies assignee_name into display_name for
     * display. If two assignees share a user key, the map keeps one entry: the later value at the
     * earlier position.
     */
    public void updateView() {
        employeeLinkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < contactData.getAssigneeDs().size(); i++) {
            contactData.getAssigneeDs().get(i).setDisplay_name(contactData.getAssigneeDs().get(i).getAssignee_name());
            employeeLinkedHashMap.put(SelectDirectory.getUserId(contactData.getAssigneeDs().get(i)), contactData.getAssigneeDs().get(i));
        }
        fillDataAdapter();
        setAssignedTo();
    }

    /**
     * One assignee shows the name, falling back to display_name when assignee_name is empty. Three
     * assignees show 3 Selected. None clears the field, which the Save check treats as no
     * assignee.
     */
    private void setAssignedTo() {
        if (employeeLinkedHashMap == null) {
            employeeLinkedHashMap = new LinkedHashMap<>();
        }
        if (!employeeLinkedHashMap.isEmpty()) {
            if (employeeLinkedHashMap.size() == 1) {
                for (String key : employeeLinkedHashMap.keySet()) {
                    Employee employee = employeeLinkedHashMap.get(key);
                    String displayText = employee.getAssignee_name();
                    if (displayText.isEmpty()) {
                        displayText = employeeLinkedHashMap.get(key).getDisplay_name();
                    }
                    let_assigned_to.setText(displayText);
                }
            } else {
                let_assigned_to.setText(employeeLinkedHashMap.size() + " Selected");
            }
        } else {
            let_assigned_to.setText("");
        }
    }

    /**
     * Creates a new adapter over the current punchlist list each time, so newPunchlistAdepter must
     * be re-read after this call. The item animator is removed and nested scrolling is turned off.
     */
    public void punchlistAdapter() {
        rv_assigned_contractor.setLayoutManager(new LinearLayoutManager(AddPunchListItem.this));
        rv_assigned_contractor.setNestedScrollingEnabled(false);
        rv_assigned_contractor.setItemAnimator(null);
        newPunchlistAdepter = new NewPunchlistAdepter(AddPunchListItem.this, punchlist);
        rv_assigned_contractor.setAdapter(newPunchlistAdepter);

    }

    /**
     * Opens a picker preset to the date in the field, or to today when that text cannot be parsed.
     * isBaseOpen blocks a second dialog from a repeated tap. The chosen date goes both to the
     * field and to the punchlist item at positionIndex.
     */
    public void setDueDateDatePicker(LinearEditTextView editText, int positionIndex, String tag) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            String date = editText.getText();
            Date myDate = new Date();
            try {
                myDate = dateFormatter.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            if (myDate != null) {
                cal.setTime(myDate);
            }
            CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(AddPunchListItem.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    int position = positionIndex;
                    isBaseOpen = false;
                    Calendar newDate = Calendar.getInstance();
                    // monthOfYear is zero-based, as Calendar.set expects.
                    newDate.set(year, monthOfYear, dayOfMonth);
                    editText.setText(dateFormatter.format(newDate.getTime()));
                    punchlist.get(position).setDue_date(dateFormatter.format(newDate.getTime()));
                }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
            // Cancel and dismiss both reset the guard, so any way of closing the dialog lets a
            // picker open again.
            datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
            datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);

            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, AddPunchListItem.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                }
            });
            datePickerDialog.show();
        }
    }

    /**
     * Works like setDueDateDatePicker, but it is preset from the holder's completed-date field and
     * capped at today, and choosing a date also marks the item complete.
     */
    public void setCompletionDateDatePicker(NewPunchlistAdepter.ItemViewHolder holder, LinearEditTextView editText, int positionIndex, String tag) {
        if (!isBaseOpen) {
            isBaseOpen = true;

            String date = holder.let_date_completed.getText();
            Date myDate = new Date();
            try {
                myDate = dateFormatter.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            if (myDate != null) {
                cal.setTime(myDate);
            }

            CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(AddPunchListItem.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    int position = positionIndex;
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    holder.let_date_completed.setText(dateFormatter.format(newDate.getTime()));
                    editText.setText("Complete");
                    // Finds the entry whose key is punchlist_item_completed_status and uses its
                    // index as the spinner position; if it is the third entry, the spinner moves
                    // to 2. If no entry matches, the spinner stays as it was.
                    for (int i = 0; i < getStatusArray().size(); i++) {
                        if (getStatusArray().get(i).getKey().equalsIgnoreCase("punchlist_item_completed_status")) {
                            holder.let_date_completed.setTag(1);
                            holder.let_status.getSpinner().setSelection(i);
                            break;
                        }
                    }

                    // Also written to punchlist, so the model has the values even before
                    // getPunchlistItems reads the views.
                    punchlist.get(position).setCompletion_date(dateFormatter.format(newDate.getTime()));
                    punchlist.get(position).setStatus_name("Complete");
                    isBaseOpen = false;
                }
            }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
            datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, AddPunchListItem.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                }
            });
            // Completion dates later than now cannot be picked.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        }
    }

    /**
     * Reads the launch extras, wires the add, save, cancel and assignee listeners, builds
     * dateFormatter and binds an initial adapter.
     */
    public void initView() {
        menuModule = application.getModule("punchlists");
        languageHelper = new LanguageHelper(AddPunchListItem.this, AddPunchListItem.this.getClass());
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        contactId = getIntent().getStringExtra("directory_id");
        project_id = getIntent().getStringExtra("project_id");
        position = getIntent().getIntExtra("position", 0);
        punchlistId = getIntent().getStringExtra("punchlistId");
        isProjectVisible = getIntent().getBooleanExtra("isProjectVisible", false);
        isUpdate = getIntent().getBooleanExtra("update", false);

        contactData = (PunchListItem) getIntent().getSerializableExtra("data");
        // Adds a blank item at the top. The current rows are first read back from their views, so
        // text typed into them survives when refresAdapter redraws. All existing rows are
        // collapsed and only the new one is expanded.
        iv_assigned_contractor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PunchListItemSubItem newData = new PunchListItemSubItem();
                newData.setDate_added("");
                newData.setArea("");
                newData.setNotes("");
                newData.setStatus("");
                newData.setStatus_name("Incomplete");
                newData.setDue_date("");
                newData.setCompletion_date("");
                newData.setDate_added("");
                newData.setExpand(true);
                punchlist = getPunchlistItems();
                for (int i = 0; i < punchlist.size(); i++) {
                    punchlist.get(i).setExpand(false);
                }
                punchlist.add(0, newData);
                newPunchlistAdepter.refresAdapter(punchlist);
            }
        });
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPunchListItem.this.hideSoftKeyboard(AddPunchListItem.this);

                try {
                    AddPunchListItem.this.getCurrentFocus().clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<PunchListItemSubItem> subItems = getPunchlistItems();
                // The assignee label is the test here, so it must reflect employeeLinkedHashMap
                // through setAssignedTo.
                if (let_assigned_to.getText().isEmpty()) {
                    ContractorApplication.showToast(AddPunchListItem.this, "Please Select Assigned To", true);
                    return;
                }
                // The first row with a blank area or a blank due date stops the save with a toast.
                for (int i = 0; i < subItems.size(); i++) {
                    PunchListItemSubItem punchListItemSubItem = subItems.get(i);
                    if (punchListItemSubItem.getArea().trim().equalsIgnoreCase("") || punchListItemSubItem.getDue_date().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(AddPunchListItem.this, "Please Enter Required Information", true);
                        return;
                    }

                }
                // The button stays disabled until the request ends or AddContact aborts, so a
                // second tap cannot send a duplicate.
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                AddContact();
            }
        });
        cancel.setOnClickListener(view -> onBackPressed());
        // Hands the current selection to SelectDirectory through the static
        // ConstantData.seletedHashMap and waits for request 200. The project filter is on only
        // when project_id is non-empty.
        let_assigned_to.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(AddPunchListItem.this);
                ConstantData.seletedHashMap = employeeLinkedHashMap;
                Intent intent1 = new Intent(AddPunchListItem.this, SelectDirectory.class);
                intent1.putExtra("additionalContect", true);
                intent1.putExtra("isEdit", true);
                intent1.putExtra("selectedSpiner", "punchlist_item");
                if (project_id != null && !project_id.equalsIgnoreCase("")) {
                    intent1.putExtra("isProjectVisible", true);
                    intent1.putExtra("project_id", project_id);
                } else {
                    intent1.putExtra("isProjectVisible", false);
                    intent1.putExtra("project_id", "");
                }
                startActivityForResult(intent1, 200);
            }
        });

        // This must exist before any picker opens or any row is saved.
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        punchlistAdapter();
        // Posted to the main looper, so clearFocus runs after onCreate returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clearFocus(AddPunchListItem.this);
            }
        });


    }

    /**
     * Copies each row's field text, selected status type_id, checklist and attachments from its
     * view holder into the adapter's item object, and returns those items in adapter order. A row
     * is included only when findViewHolderForAdapterPosition finds its holder.
     */
    private ArrayList<PunchListItemSubItem> getPunchlistItems() {
        ArrayList<PunchListItemSubItem> temp = new ArrayList<>();

        for (int i = 0; i < newPunchlistAdepter.getItemCount(); i++) {
            PunchListItemSubItem item = newPunchlistAdepter.getData().get(i);
            RecyclerView.ViewHolder holder = rv_assigned_contractor.findViewHolderForAdapterPosition(i);
            if (holder instanceof NewPunchlistAdepter.ItemViewHolder) {
                NewPunchlistAdepter.ItemViewHolder temp1 = (NewPunchlistAdepter.ItemViewHolder) holder;
                item.setDue_date(temp1.let_due_date.getText());
                item.setArea(temp1.let_area.getText());
                item.setCompletion_date(temp1.let_date_completed.getText());
                item.setStatus_name(temp1.let_status.getText());
                item.setNotes(temp1.et_section_desc.getText().toString());
                String status = "";
                // The status is the type_id at the spinner's selected position in statusArray. An
                // empty statusArray or a position out of range leaves it as an empty string.
                for (int j = 0; j < statusArray.size(); j++) {
                    try {
                        status = statusArray.get(temp1.let_status.getSpinner().getSelectedItemPosition()).getType_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                item.setStatus(status);
                item.setChecklist(temp1.editCheckListView.getCheckListArrayList());
                item.setAttachments(temp1.editAttachmentView.getAttachmentList());
                temp.add(item);
            }
        }
        return temp;
    }

    /**
     * Keeps the attachments that still need uploading: not deleted, no id yet, a non-empty url,
     * and not picked from the app gallery. Gallery picks are sent separately by AddContact.
     */
    public ArrayList<ImageSelect> getUploadedImageListPunchlist(ArrayList<ImageSelect> copyImageselectArray) {
        ArrayList<ImageSelect> selectedImageList = new ArrayList<>();
        for (int position = 0; position < copyImageselectArray.size(); position++) {
            if (!copyImageselectArray.get(position).isDeleted() && checkIdIsEmpty(copyImageselectArray.get(position).getId())
                    && !checkIdIsEmpty(copyImageselectArray.get(position).getUrl()) && !copyImageselectArray.get(position).isAppGallery()) {
                selectedImageList.add(copyImageselectArray.get(position));
            }
        }
        return selectedImageList;
    }

    /**
     * Builds and posts the save request. Each row becomes a JSON item. New files go into
     * imageArray and gallery picks into AttachArray, both tied to the row by its one-based
     * position. The progress dialog and Save button are restored on each exit: the checklist
     * abort, a response or a failure.
     */
    public void AddContact() {
        startprogressdialog();
        String contactID = contactId;
        ArrayList<JsonObject> imageArray = new ArrayList<>();
        ArrayList<JsonObject> AttachArray = new ArrayList<>();
        ArrayList<JSONObject> itemArray = new ArrayList<>();
        ArrayList<String> imageIds = new ArrayList<>();
        try {

            punchlist = getPunchlistItems();
            for (int i = 0; i < punchlist.size(); i++) {
                PunchListItemSubItem subItem = punchlist.get(i);

                JSONObject jsonObject = new JSONObject();

                String dueDate = subItem.getDue_date().equals("") ? "" : subItem.getDue_date();
                String area = subItem.getArea().equals("") ? "" : subItem.getArea();
                String completionDate = subItem.getCompletion_date().equals("") ? "" : subItem.getCompletion_date();
                // On an update, a row without a server id is sent with item_id 0; when adding, no
                // item_id is sent.
                String item_id = "0";
                if (isUpdate) {
                    try {
                        if (!subItem.getItem_id().equals("")) {
                            item_id = subItem.getItem_id();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String status = subItem.getStatus();

                String notes = subItem.getNotes();
                notes = notes.equals("") ? "" : subItem.getNotes();


                jsonObject.put("area", area);
                jsonObject.put("status", status);
                if (isUpdate) {
                    jsonObject.put("item_id", item_id);
                }
                // Dates are converted from the app's display format to the request format by
                // convvertDateTommddyyyy.
                jsonObject.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), dueDate));
                jsonObject.put("completion_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), completionDate));
                jsonObject.put("notes", notes);

                ArrayList<String> checklistTemp = new ArrayList<>();
                Gson gson = new Gson();

                // A checked checklist entry with a blank task aborts the whole save, and an
                // unchecked blank entry is dropped. Gson serializes each remaining entry on its
                // own, so the checklist array holds JSON text strings rather than nested objects.
                for (int j = 0; j < subItem.getChecklist().size(); j++) {
                    CheckListM checkListM = new CheckListM();
                    checkListM.setItem_id(subItem.getChecklist().get(j).getItem_id().trim());
                    checkListM.setStatus(subItem.getChecklist().get(j).getStatus().trim());
                    checkListM.setTask(subItem.getChecklist().get(j).getTask().trim());
                    if (subItem.getChecklist().get(j).getStatus().trim().equalsIgnoreCase("1") && subItem.getChecklist().get(j).getTask().trim().equalsIgnoreCase("")) {
                        SaveBtn.setClickable(true);
                        SaveBtn.setEnabled(true);
                        ContractorApplication.showToast(this, "Enter a checklist text value to Save", true);
                        stopprogressdialog();
                        return;
                    } else if (!subItem.getChecklist().get(j).getStatus().equalsIgnoreCase("1") && subItem.getChecklist().get(j).getTask().trim().equalsIgnoreCase("")) {

                    } else {
                        checklistTemp.add(gson.toJson(checkListM));
                    }
                }
                jsonObject.put("checklist", new JSONArray(checklistTemp));
                itemArray.add(jsonObject);

                ArrayList<JsonObject> tempImageArrayList;
                tempImageArrayList = ConstantData.getImageJsonObject(getUploadedImageListPunchlist(subItem.getAttachments()));
                for (int j = 0; j < tempImageArrayList.size(); j++) {
                    // Rows are numbered from 1 here: the second row's files get attach_item_id 2,
                    // matching its place in itemArray.
                    tempImageArrayList.get(j).addProperty("attach_item_id", String.valueOf(i + 1));
                    imageArray.add(tempImageArrayList.get(j));
                }

                // Gallery picks are referenced by image_id with the same row number, and their ids
                // also go into attach_image.
                ArrayList<ImageSelect> galleryImageSelects = EditAttachmentView.getGalleryAttachImageList(subItem.getAttachments());
                if (!galleryImageSelects.isEmpty()) {
                    for (int j = 0; j < galleryImageSelects.size(); j++) {
                        ImageSelect imageSelect = galleryImageSelects.get(j);
                        JsonObject jsonObject1 = new JsonObject();
                        jsonObject1.addProperty("image_id", imageSelect.getId());
                        jsonObject1.addProperty("reference_item_number", String.valueOf(i + 1));
                        AttachArray.add(jsonObject1);
                        imageIds.add(imageSelect.getId());
                    }
                }

            }
        } catch (Exception e) {
            // An exception stops the building at that row, but the request is still sent with the
            // items gathered so far.
            e.printStackTrace();
        }


        HashMap<String, String> map = new HashMap<>();
        if (isUpdate) {
            map.put("punchlist_id", punchlistId);
            map.put("op", "update_punchlist_item");
        } else {
            map.put("punchlist_id", contactID);
            map.put("op", "add_punchlist_item");
        }
        // Comma-separated assignees; additional contacts are sent as user_id|contact_id
        StringBuilder builder = new StringBuilder();
        // Keys are walked in insertion order: user 12 followed by an additional contact with user
        // 7 and contact 40 gives 12,7|40.
        try {
            for (String key : employeeLinkedHashMap.keySet()) {
                Employee employee = employeeLinkedHashMap.get(key);
                if (builder.length() == 0) {
                    if (SelectDirectory.isAdditionContact(employee)) {
                        builder = new StringBuilder(employee.getUser_id() + "|" + employee.getContact_id());
                    } else {
                        builder = new StringBuilder(employee.getUser_id());
                    }
                } else {
                    if (SelectDirectory.isAdditionContact(employee)) {
                        builder.append(",").append(employee.getUser_id()).append("|").append(employee.getContact_id());
                    } else {
                        builder.append(",").append(employee.getUser_id());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        try {
            map.put("user_id", loginUserData.getUser_id());
            map.put("company_id", loginUserData.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Empty when no saved row was deleted.
            map.put("removed_items", TextUtils.join(",", removeItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("assigned_to", builder.toString());
        try {
            // Set only when editing an existing list.
            if (contactData != null) {
                map.put("item_id", contactData.getItem_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("attach_image", TextUtils.join(",", imageIds));
        // One call carries the form fields, the items, the new uploads and the gallery links.
        Call<ResponseData> call = mAPIService.add_punchlist_item(map, itemArray, imageArray, AttachArray);
        call.enqueue(new Callback<ResponseData>() {

            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                // A reply that is not successful, or one with no body, only restores the button
                // and shows no message.
                if (response.isSuccessful() && response.body() != null) {
                    // A success value of 1 closes the screen with result 3; any other value shows
                    // the server's message and keeps the form open.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(AddPunchListItem.this, response.body().getMessage(), true);
                        setResult(3);
                        AddPunchListItem.this.finish();
                    } else {
                        ContractorApplication.showToast(AddPunchListItem.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(AddPunchListItem.this, t);
            }
        });


    }

    /**
     * Attachment requests 2020, 90, 91, 12345 and 125 are forwarded to editAttachmentView when one
     * is set; request 200 carries the assignee choice from SelectDirectory.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2020 || requestCode == 90 || requestCode == 91 ||
                requestCode == 12345 || requestCode == 125) {
            if (editAttachmentView != null) {
                editAttachmentView.onActivityResult(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
                    @Override
                    public void onSuccess(ArrayList<AWS_FileData> list) {
                        // On success, these codes are forwarded again through the three-argument
                        // overload. For every code except 12345, pending images are then uploaded,
                        // and editAttachmentView is cleared once the upload callback runs.
                        if (requestCode == 90 || requestCode == 91 || requestCode == 12345
                                || requestCode == 125) {
                            editAttachmentView.onActivityResult(requestCode, resultCode, data);
                        }
                        if (requestCode != 12345) {
                            if (editAttachmentView.isImageUpload()) {
                                editAttachmentView.uploadImages(() -> editAttachmentView = null);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        }

        if (requestCode == 90 || requestCode == 91 || requestCode == 12345) {
            AddPunchListItem.this.hideSoftKeyboardRunnable(AddPunchListItem.this);
        }
        if (requestCode == 200) {
            // Result 10 means a selection was confirmed. The map is taken from the static, and the
            // static gets a fresh map, so this screen's map is no longer shared with it.
            if (resultCode == 10) {
                employeeLinkedHashMap = ConstantData.seletedHashMap;
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                setAssignedTo();
            }
        }
    }
}
