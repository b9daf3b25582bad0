/*
 * Lets the user add or edit the rows of one punch list item, pick who it is assigned to, and send
 * everything to the server in one request. onCreate binds the views, and initView reads the intent
 * extras and wires the listeners. If a serialized item came in, updateView loads its assignees and
 * rows; otherwise one blank row is inserted. Row data lives in `punchlist` and
 * NewPunchlistAdepter, but the latest typed values are only in the bound view holders, so
 * getPunchlistItems copies them back before adding a row or saving. The assignee map is passed to
 * and from SelectDirectory through the static ConstantData.seletedHashMap. The shared isBaseOpen
 * flag stops a second picker from opening while one is showing.
 */
package com.torvenor.ui.activity.punchlist;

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

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.CheckListM;
import com.torvenor.model.Employee;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.PunchListItem;
import com.torvenor.model.PunchListItemSubItem;
import com.torvenor.model.ResponseData;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.NewPunchlistAdepter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.common.RequestCodes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPunchListItem extends BaseActivity {
    /**
     * Only the types whose type is "punchlist_item_status", in the order the user data lists them.
     * The code uses an index into this list as a status spinner position (setSelection(i) and
     * getSelectedItemPosition), so the spinner must list statuses in the same order.
     */
    private final ArrayList<Types> statusArray = new ArrayList<>();
    /**
     * Rows shown by the adapter. This reference is replaced by fresh lists when data loads, when a
     * row is added and when saving, so code that indexes it by adapter position relies on it
     * matching the adapter's current data.
     */
    public ArrayList<PunchListItemSubItem> punchlist = new ArrayList<>();
    /**
     * Server item ids of rows the user deleted. They are sent comma-joined as "removed_items" so
     * the server can drop them; rows that were never saved are not recorded here.
     */
    public ArrayList<String> removeItem = new ArrayList<>();

    CustomTextView cancel;

    CustomTextView textTitle;

    CustomTextView SaveBtn;

    LinearEditTextView let_assigned_to;


    AppCompatImageView iv_assigned_contractor;

    RecyclerView rv_assigned_contractor;


    /**
     * Attachment view that onActivityResult routes attachment results to; it is set back to null
     * once its pending images finish uploading.
     */
    public EditAttachmentView editAttachmentView;
    public Modules menuModule;
    NewPunchlistAdepter newPunchlistAdepter;
    PunchListItem contactData;
    LanguageHelper languageHelper;
    private APIService mAPIService;
    public boolean isUpdate = false;
    public String project_id="";
    String contactId ="";
    String punchlistId="";
    int position=0;
    boolean isProjectVisible=false;
    boolean isApiCall=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_punchlist_item);
        cancel = (CustomTextView) findViewById(R.id.cancel);
        textTitle = (CustomTextView) findViewById(R.id.textTitle);
        SaveBtn = (CustomTextView) findViewById(R.id.SaveBtn);
        let_assigned_to = (LinearEditTextView) findViewById(R.id.let_assigned_to);
        iv_assigned_contractor = (AppCompatImageView) findViewById(R.id.iv_assigned_contractor);
        rv_assigned_contractor = (RecyclerView) findViewById(R.id.rv_assigned_contractor);
        initView();
        punchlistAdapter();
        // Must run before updateView, because loading rows and the completion date picker look up
        // statuses in statusArray.
        setItemStatusSpinner();
        if (contactData != null) {
            updateView();
        } else {
            textTitle.setText(languageHelper.getStringFromString("Add "+menuModule.getModule_name()+" Item"));
            fillDataAdapter();
            // Clicking the add icon in code runs its listener, so a new item opens with one blank,
            // expanded row.
            iv_assigned_contractor.performClick();
        }

    }


    /**
     * Appends to statusArray without clearing it, so it is meant to run once; a second call would
     * list every status twice.
     */
    private void setItemStatusSpinner() {
        ArrayList<Types> status = application.getUserData().getTypes();
        ArrayList<String> stringArraySupervisor = new ArrayList<>();
        for (int i = 0; i < status.size(); i++) {
            if (status.get(i).getType().equalsIgnoreCase("punchlist_item_status")) {
                statusArray.add(status.get(i));
            }
        }

    }


    /**
     * Result code 3 is the same code a successful save returns to the caller.
     */
    public void onBackPressed() {
        if(isApiCall){
            setResult(3);
        }
        hideSoftKeyboard(AddPunchListItem.this);
        finish();
    }


    /**
     * Turns each row's aws files into an attachment list, sorts the rows, copies them into a new
     * `punchlist` and rebuilds the adapter. Any exception, such as from a null contactData or a
     * null status name, is logged and leaves the current rows as they were.
     */
    public void fillDataAdapter() {
        try {

            ArrayList<PunchListItemSubItem> checkLists=contactData.getItems();
            for (int i = 0; i < checkLists.size(); i++) {
                checkLists.get(i).setAttachments(BaseActivity.getAttachmentList(checkLists.get(i).getAws_files()));
            }
            // The comparison is reversed, so status names sort in descending order: "Incomplete"
            // comes before "Complete" because 'I' sorts after 'C'.
            Collections.sort(checkLists, (s1, s2) -> s2.getStatus_name().compareTo(s1.getStatus_name()));
            punchlist = new ArrayList<>();
            punchlist.addAll(checkLists);
            punchlistAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ArrayList<Types> getStatusArray() {
        return statusArray;
    }

    /**
     * Focus is cleared before the confirm dialog opens. If there is no focused view,
     * getCurrentFocus returns null and the exception is logged. On "yes", a row that has a server
     * id has that id recorded in removeItem before the adapter drops the row; a row with an empty
     * id is only removed locally.
     */
    public void deleteItem(int Possition) {
        try {
            hideSoftKeyboard(AddPunchListItem.this);
            RecyclerView.ViewHolder viewHolder = rv_assigned_contractor.findViewHolderForAdapterPosition(Possition);
            if (viewHolder instanceof NewPunchlistAdepter.ItemViewHolder) {
                NewPunchlistAdepter.ItemViewHolder itemholder = (NewPunchlistAdepter.ItemViewHolder) viewHolder;
                itemholder.editCheckListView.clearFocus();
            }
            this.getCurrentFocus().clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogHandler.showDialog(AddPunchListItem.this, getString(R.string.txt_alert_delete_title), getString(R.string.txt_alert_delete_msg_item), getString(R.string.txt_yes), getString(R.string.txt_no), true, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                try {
                    try {
                        if (BaseActivity.checkIdIsEmpty(newPunchlistAdepter.getData().get(Possition).getItem_id())) {

                        } else {
                            removeItem.add(newPunchlistAdepter.getData().get(Possition).getItem_id());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newPunchlistAdepter.removeItem(Possition);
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
     * Chosen assignees, keyed by SelectDirectory.getUserId and kept in insertion order. This order
     * is the order of the ids in "assigned_to".
     */
    private LinkedHashMap<String, Employee> employeeLinkedHashMap = new LinkedHashMap<>();


    /**
     * Copies each assignee's assignee_name into display_name so SelectDirectory and setAssignedTo
     * have a name to show. It then loads the rows and fills the assigned-to field.
     */
    public void updateView() {
        employeeLinkedHashMap=new LinkedHashMap<>();
        for (int i = 0; i < contactData.getAssigneeDs().size(); i++) {
            contactData.getAssigneeDs().get(i).setDisplay_name(contactData.getAssigneeDs().get(i).getAssignee_name());
            employeeLinkedHashMap.put(SelectDirectory.getUserId(contactData.getAssigneeDs().get(i)), contactData.getAssigneeDs().get(i));
        }

        fillDataAdapter();
        setAssignedTo();
    }

    /**
     * Shows nothing for no assignees, a name for one, and a count for more; for example, three
     * entries show "3 Selected". Save checks that this text is not empty, so this field is what
     * requires at least one assignee.
     */
    private void setAssignedTo() {
        if (employeeLinkedHashMap == null) {
            employeeLinkedHashMap = new LinkedHashMap<>();
        }
        if (employeeLinkedHashMap.isEmpty()) {
            let_assigned_to.setText("");
        } else if (employeeLinkedHashMap.size() == 1) {
            Set<String> keys = employeeLinkedHashMap.keySet();
            for (String key : keys) {
                Employee employee = employeeLinkedHashMap.get(key);
                String empdisplay = "";
                // For a single assignee, assignee_name is preferred and display_name is used when
                // it is empty.
                if (employee.getAssignee_name().isEmpty()) {
                    empdisplay = employee.getDisplay_name();
                } else {
                    empdisplay = employee.getAssignee_name();
                }
                let_assigned_to.setText(empdisplay);
            }
        } else {
            let_assigned_to.setText(employeeLinkedHashMap.size() + " Selected");
        }
    }

    /**
     * Creates a new adapter over the current `punchlist` each time it is called. The item animator
     * is removed, so refreshed or inserted rows are not animated.
     */
    public void punchlistAdapter() {
        rv_assigned_contractor.setLayoutManager(new LinearLayoutManager(this));
        rv_assigned_contractor.setNestedScrollingEnabled(false);
        rv_assigned_contractor.setItemAnimator(null);
        newPunchlistAdepter = new NewPunchlistAdepter(this, punchlist);
        rv_assigned_contractor.setAdapter(newPunchlistAdepter);
    }

    /**
     * Built in initView from the app's date format. Both date pickers parse and format with it, so
     * neither can run before initView.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * isBaseOpen blocks a second dialog from rapid taps and is cleared on set, cancel, dismiss and
     * the cancel button. The field's text is parsed to start the picker; if parsing throws,
     * utilDate stays at the current time, so the picker opens on today. A chosen date is written
     * to the field and to the row at `position` in the same format.
     */
    public void setDueDateDatePicker(LinearEditTextView due_date, int position, String Date) {
        if (isBaseOpen) return;
        isBaseOpen = true;
        String text = due_date.getText();
        Date utilDate = new Date();
        try {
            utilDate = dateFormatter.parse(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = CustomCalendar.getInstance();
        if (utilDate != null)
            calendar.setTime(utilDate);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this,
                (view, year, monthOfYear, dayOfMonth) -> {
                    this.isBaseOpen = false;
                    Calendar c = CustomCalendar.getInstance();
                    c.set(year, monthOfYear, dayOfMonth);
                    due_date.setText(dateFormatter.format(c.getTime()));
                    punchlist.get(position).setDue_date(dateFormatter.format(c.getTime()));
                }, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
        datePickerDialog.show();
    }

    /**
     * Works like setDueDateDatePicker, but reads the completion field and does not allow dates
     * after today. Picking a date also marks the row completed: "Complete" is written into the
     * view passed as due_date, and the status spinner is moved to the status keyed
     * "punchlist_item_completed_status".
     */
    public void setCompletionDateDatePicker(NewPunchlistAdepter.ItemViewHolder holder, LinearEditTextView due_date, int position, String Date) {
        if (isBaseOpen) return;
        isBaseOpen = true;
        String text = holder.let_date_completed.getText();
        Date utilDate = new Date();
        try {
            utilDate = dateFormatter.parse(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = CustomCalendar.getInstance();
        if (utilDate != null)
            calendar.setTime(utilDate);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        Calendar c = CustomCalendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);
                        holder.let_date_completed.setText(dateFormatter.format(c.getTime()));
                        due_date.setText("Complete");
                        for (int i = 0; i < getStatusArray().size(); i++) {
                            if (getStatusArray().get(i).getKey().equalsIgnoreCase("punchlist_item_completed_status")) {
                                // The tag 1 is set on the completion field only when a completed
                                // status exists in statusArray.
                                holder.let_date_completed.setTag(1);
                                holder.let_status.getSpinner().setSelection(i);
                                break;
                            }
                        }
                        // The model is updated as well as the views, so the row keeps the date and
                        // status if it is read before the view holder is read back.
                        punchlist.get(position).setCompletion_date(dateFormatter.format(c.getTime()));
                        punchlist.get(position).setStatus_name("Complete");
                        isBaseOpen = false;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        datePickerDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                    isBaseOpen = false;
                }
            }
        });
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }




    /**
     * The intent decides the mode. "data" holds the existing item, and its presence picks edit or
     * add in onCreate. "update" picks the update operation and sends item ids. "directory_id" is
     * the punchlist id used when adding, and "punchlistId" is the one used when updating.
     */
    public void initView() {
        menuModule=application.getModule("punchlists");
        languageHelper = new LanguageHelper(AddPunchListItem.this, getClass());
        mAPIService = ConstantData.getAPIService(AddPunchListItem.this);

        contactId = getIntent().getStringExtra("directory_id");
        project_id = getIntent().getStringExtra("project_id");
        position=getIntent().getIntExtra("position",0);
        punchlistId = getIntent().getStringExtra("punchlistId");
        isProjectVisible = getIntent().getBooleanExtra("isProjectVisible",false);
        isUpdate = getIntent().getBooleanExtra("update", false);
        contactData = (PunchListItem) getIntent().getSerializableExtra("data");

        // Reads the typed values back from the view holders first, so text entered in existing
        // rows is kept when the adapter is refreshed. It then collapses every row and inserts a
        // blank, expanded row at the top.
        iv_assigned_contractor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PunchListItemSubItem newMasterCheckList = new PunchListItemSubItem();
                newMasterCheckList.setDate_added("");
                newMasterCheckList.setArea("");
                newMasterCheckList.setNotes("");
                newMasterCheckList.setStatus("");
                newMasterCheckList.setStatus_name("Incomplete");
                newMasterCheckList.setDue_date("");
                newMasterCheckList.setCompletion_date("");
                newMasterCheckList.setDate_added("");
                newMasterCheckList.setExpand(true);
                punchlist = getPunchlistItems();
                for(int i=0; i<punchlist.size();i++){
                    punchlist.get(i).setExpand(false);
                }
                punchlist.add(0, newMasterCheckList);
                newPunchlistAdepter.refresAdapter(punchlist);
            }
        });
        SaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(AddPunchListItem.this);
                try {
                    getCurrentFocus().clearFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ArrayList<PunchListItemSubItem> items = getPunchlistItems();
                // Checks run in order and stop at the first failure: the assigned-to text, then
                // each row's area and due date.
                if (let_assigned_to.getText().isEmpty()) {
                    ContractorApplication.showToast(AddPunchListItem.this, "Please Select Assigned To", true);
                    return;
                }
                for (int i = 0; i < items.size(); i++) {
                    PunchListItemSubItem masterCheckList = items.get(i);
                    if (masterCheckList.getArea().trim().equalsIgnoreCase("") || masterCheckList.getDue_date().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(AddPunchListItem.this, "Please Enter Required Information", true);
                        return;
                    }
                }
                // Disabled so a second tap cannot send a duplicate request. Every failure path in
                // AddContact and both network callbacks enable it again.
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                AddContact();
            }
        });

        cancel.setOnClickListener(v -> onBackPressed());

        let_assigned_to.setOnClickListener(v -> {
            if (isBaseOpen) return;
            isBaseOpen = true;
            hideSoftKeyboardRunnable(AddPunchListItem.this);
            // The current selection is handed to SelectDirectory through a static field. The
            // picker's result comes back in onActivityResult under request code 200.
            ConstantData.seletedHashMap = employeeLinkedHashMap;
            Intent intent = new Intent(AddPunchListItem.this, SelectDirectory.class);
            intent.putExtra("additionalContect", true);
            intent.putExtra("isEdit", true);
            intent.putExtra("selectedSpiner", "punchlist_item");
            // With no project id, the picker is told to hide the project and gets an empty project
            // id.
            if(project_id==null || project_id.equalsIgnoreCase("")){
                intent.putExtra("isProjectVisible", false);
                intent.putExtra("project_id", "");
            }else{
                intent.putExtra("isProjectVisible", true);
                intent.putExtra("project_id", project_id);
            }
            startActivityForResult(intent, 200);
        });
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        punchlistAdapter();
        // Posted to the main looper so the focus is cleared after the work already queued on the
        // main thread, which includes the rest of onCreate.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
               clearFocus(AddPunchListItem.this);
            }
        });

    }
    /**
     * Walks the adapter in order and returns only rows that have a bound ItemViewHolder. Each
     * returned item is the adapter's own object, updated in place with the current field values,
     * checklist and attachments.
     */
    private ArrayList<PunchListItemSubItem> getPunchlistItems(){
        ArrayList<PunchListItemSubItem> punchlist = new ArrayList<>();
        for (int i = 0; i < newPunchlistAdepter.getItemCount(); i++) {
            PunchListItemSubItem masterCheckList = newPunchlistAdepter.getData().get(i);
            RecyclerView.ViewHolder viewHolder = rv_assigned_contractor.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof NewPunchlistAdepter.ItemViewHolder) {
                NewPunchlistAdepter.ItemViewHolder itemholder = (NewPunchlistAdepter.ItemViewHolder) viewHolder;
                masterCheckList.setDue_date(itemholder.let_due_date.getText());
                masterCheckList.setArea(itemholder.let_area.getText());
                masterCheckList.setCompletion_date(itemholder.let_date_completed.getText());
                masterCheckList.setStatus_name(itemholder.let_status.getText());
                masterCheckList.setNotes(Objects.requireNonNull(itemholder.et_section_desc.getText()).toString());
                // The status id comes from the spinner's selected position used as an index into
                // statusArray. If the list is empty or the index is out of range, the id stays "".
                String status_id = "";
                for (int r = 0; r < getStatusArray().size(); r++) {
                    try {
                        status_id = getStatusArray().get(itemholder.let_status.getSpinner().getSelectedItemPosition()).getType_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                masterCheckList.setStatus(status_id);
                masterCheckList.setChecklist(itemholder.editCheckListView.getCheckListArrayList());
                masterCheckList.setAttachments(itemholder.editAttachmentView.getAttachmentList());
                punchlist.add(masterCheckList);
            }
        }
        return  punchlist;
    }

    /**
     * Keeps only attachments that are not deleted, have no server id, have a non-empty url and are
     * not from the app gallery, which means new files to upload. Gallery attachments are sent
     * separately as image ids in AddContact.
     */
    public ArrayList<ImageSelect> getUploadedImageListPunchlist(ArrayList<ImageSelect> imageSelectArrayList) {
        ArrayList<ImageSelect> imageSelects = new ArrayList<>();
        for (int i = 0; i < imageSelectArrayList.size(); i++) {
            if (imageSelectArrayList.get(i).isDeleted()) {
                continue;
            } else if (BaseActivity.checkIdIsEmpty(imageSelectArrayList.get(i).getId())) {
                if (BaseActivity.checkIdIsEmpty(imageSelectArrayList.get(i).getUrl())) {

                } else {
                    if (!imageSelectArrayList.get(i).isAppGallery()) {
                        imageSelects.add(imageSelectArrayList.get(i));

                    }

                }
            }
        }
        return imageSelects;
    }

    /**
     * Builds one JSON object per row and collects two kinds of image entries. New uploads are
     * tagged "attach_item_id", and gallery images are tagged "reference_item_number". Both tags
     * hold the 1-based row number, so images from the second row get "2". All of this is then sent
     * in a single add or update request.
     */
    public void AddContact() {
        startprogressdialog();
        String method_name = contactId;
        ArrayList<JsonObject> image = new ArrayList<>();
        ArrayList<JsonObject> image_id = new ArrayList<>();
        ArrayList<JSONObject> checkListsJsonList = new ArrayList<>();
        ArrayList<String> punchlist_item_attach_image = new ArrayList<>();
        // If anything in this block throws, the save is stopped and no request is sent.
        try {

            punchlist = getPunchlistItems();

            for (int itemCount = 0; itemCount < punchlist.size(); itemCount++) {
                PunchListItemSubItem punchlistItemJson = punchlist.get(itemCount);
                JSONObject checkListJsonObject = new JSONObject();
                // "0" is the item_id sent in update mode for a row that has no server id yet.
                String duedate = "", area = "", completiondate = "", checklistItemId = "0";
                if (!punchlistItemJson.getDue_date().equals("")) {
                    duedate = punchlistItemJson.getDue_date();
                }
                if (!punchlistItemJson.getArea().equals("")) {
                    area = punchlistItemJson.getArea();
                }
                if (!punchlistItemJson.getCompletion_date().equals("")) {
                    completiondate = punchlistItemJson.getCompletion_date();
                }

                String notesJson = "";

                try {
                    // The exception is caught so a row with a null item id still gets "0".
                    if (isUpdate && !punchlistItemJson.getItem_id().equals("")) {
                        checklistItemId = punchlistItemJson.getItem_id();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String statusJson = punchlistItemJson.getStatus();

                if (!Objects.requireNonNull(punchlistItemJson.getNotes()).equals("")) {
                    notesJson = punchlistItemJson.getNotes();
                }

                checkListJsonObject.put("area", area);
                checkListJsonObject.put("status", statusJson);
                // item_id is sent only when updating; add requests leave it out.
                if (isUpdate) {
                    checkListJsonObject.put("item_id", checklistItemId);
                }
                // Dates are converted from the app's display format by
                // ConstantData.convvertDateTommddyyyy before sending; empty dates are passed
                // through the same call.
                checkListJsonObject.put("due_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), duedate));
                checkListJsonObject.put("completion_date", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), completiondate));
                checkListJsonObject.put("notes", notesJson);
                ArrayList<String> checkList = new ArrayList<>();
                Gson gson = new Gson();
                for (int checkcount = 0; checkcount < punchlistItemJson.getChecklist().size(); checkcount++) {
                    CheckListM checklist = new CheckListM();
                    checklist.setItem_id(punchlistItemJson.getChecklist().get(checkcount).getItem_id().trim());
                    checklist.setStatus(punchlistItemJson.getChecklist().get(checkcount).getStatus().trim());
                    checklist.setTask(punchlistItemJson.getChecklist().get(checkcount).getTask().trim());
                    // A checklist entry with status "1" and an empty task stops the whole save:
                    // the button is enabled again and nothing is sent.
                    if (punchlistItemJson.getChecklist().get(checkcount).getStatus().trim().equalsIgnoreCase("1") &&
                            punchlistItemJson.getChecklist().get(checkcount).getTask().trim().equalsIgnoreCase("")) {
                        SaveBtn.setClickable(true);
                        SaveBtn.setEnabled(true);
                        ContractorApplication.showToast(AddPunchListItem.this, "Enter a checklist text value to Save", true);
                        stopprogressdialog();
                        return;
                    }
                    // Other entries are sent when their status is "1" or their task is not empty.
                    // So an entry with status "0" and no text is dropped silently, while a blank
                    // entry with status "1" is the error case above.
                    if(punchlistItemJson.getChecklist().get(checkcount).getStatus().equalsIgnoreCase("1")){
                        checkList.add(gson.toJson(checklist));
                    }else if(!punchlistItemJson.getChecklist().get(checkcount).getTask().trim().equalsIgnoreCase("")){
                        checkList.add(gson.toJson(checklist));
                    }
                }
                checkListJsonObject.put("checklist", new JSONArray(checkList));
                checkListsJsonList.add(checkListJsonObject);

                //////////add image/////////
                ArrayList<JsonObject> imageJsons = ConstantData.getImageJsonObject(getUploadedImageListPunchlist(punchlistItemJson.getAttachments()));
                for (int imagecount = 0; imagecount < imageJsons.size(); imagecount++) {
                    imageJsons.get(imagecount).addProperty("attach_item_id", String.valueOf(itemCount + 1));
                    image.add(imageJsons.get(imagecount));
                }
                //////////add image end/////////
                ArrayList<ImageSelect> ImageSelectList = EditAttachmentView.getGalleryAttachImageList(punchlistItemJson.getAttachments());
                if (!ImageSelectList.isEmpty()) {
                    for (int m = 0; m < ImageSelectList.size(); m++) {
                        ImageSelect imageSelect = ImageSelectList.get(m);
                        JsonObject imagejsonObject=new JsonObject();
                        imagejsonObject.addProperty("image_id", imageSelect.getId());
                        imagejsonObject.addProperty("reference_item_number", String.valueOf(itemCount+1));
                        image_id.add(imagejsonObject);
                        punchlist_item_attach_image.add(imageSelect.getId());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            ContractorApplication.showToast(AddPunchListItem.this, "Please Enter Required Information", true);
            stopprogressdialog();
            return;
        }

        // Update requests use the punchlistId extra; add requests use the directory_id extra as
        // the punchlist id.
        HashMap<String, String> params1 = new HashMap<>();
        if (isUpdate) {
            params1.put("punchlist_id", punchlistId);
            params1.put("op", "update_punchlist_item");
        } else {
            params1.put("punchlist_id", method_name);
            params1.put("op", "add_punchlist_item");
        }

        // Builds a comma-separated list in map order. Additional contacts are sent as
        // user_id|contact_id and other assignees as user_id alone, so a plain user u1 followed by
        // an additional contact u2 with contact c2 gives "u1,u2|c2".
        StringBuilder stringBuilder=new StringBuilder();
        try {
            Set<String> keys = employeeLinkedHashMap.keySet();
            for (String key : keys) {
                Employee employee = employeeLinkedHashMap.get(key);
                if (stringBuilder.length() == 0) {
                    if (SelectDirectory.isAdditionContact(employee)) {
                        stringBuilder = new StringBuilder(employee.getUser_id() + "|" + employee.getContact_id());
                    } else {
                        stringBuilder = new StringBuilder(employee.getUser_id());
                    }
                } else {
                    if (SelectDirectory.isAdditionContact(employee)) {
                        stringBuilder.append(",").append(employee.getUser_id()).append("|").append(employee.getContact_id());
                    } else {
                        stringBuilder.append(",").append(employee.getUser_id());
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        params1.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        try {
            params1.put("user_id", application.getUser_id());
            params1.put("company_id", application.getCompany_id());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            params1.put("removed_items", TextUtils.join(",", removeItem));
        }catch (Exception e){
            e.printStackTrace();
        }
        params1.put("assigned_to", stringBuilder.toString());
        try {
            // Sent only when editing an existing item; a new item has no item id.
            if (contactData != null) {
                params1.put("item_id", contactData.getItem_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        params1.put("attach_image", TextUtils.join(",", punchlist_item_attach_image));
        // On a success of "1" the screen returns result 3 and closes. Any other success value
        // shows the server message. A failed HTTP status or an empty body only closes the progress
        // dialog and enables the button again. A network failure shows an error toast.
        mAPIService.add_punchlist_item(params1, checkListsJsonList, image, image_id).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            setResult(3);
                            finish();
                        } else {
                            ContractorApplication.showToast(AddPunchListItem.this, response.body().getMessage(), true);
                        }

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



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Attachment request codes go to editAttachmentView when one is set. On success, every
        // code except OPEN_MULTIPICK is also forwarded through the three-argument overload. Every
        // code except 12345 then starts any pending image upload, and editAttachmentView is
        // cleared once that upload finishes.
        if (requestCode == RequestCodes.OPEN_MULTIPICK || requestCode == 90 || requestCode == 91 || requestCode == 12345 || requestCode == RequestCodes.OPEN_IMAGE_CROP) {
            if (editAttachmentView != null) {
                editAttachmentView.onActivityResult(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
                    @Override
                    public void onSuccess(ArrayList<AWS_FileData> aws_fileData) {
                        if (requestCode == 90 || requestCode == 91 || requestCode == 12345 || requestCode == RequestCodes.OPEN_IMAGE_CROP) {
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
        // Codes 90, 91 and 12345 only hide the keyboard and return after the attachment handling.
        if (requestCode == 90 || requestCode == 91) {
            hideSoftKeyboardRunnable(this);
            return;
        }
        if (requestCode == 200) {
            // Result code 10 from SelectDirectory means a selection was made. The updated map is
            // taken from the static holder, and the holder is reset to a new empty map so this
            // screen's map is no longer shared through the static field.
            if (resultCode == 10) {
                employeeLinkedHashMap = ConstantData.seletedHashMap;
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                setAssignedTo();
            }
        } else if (requestCode == 12345) {
            hideSoftKeyboardRunnable(this);
            return;
        }
    }
}
