package com.torvenor.form_checklist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.FilePicker;
import com.torvenor.common.FileUploadHelperActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Form screen that takes the results of pickers, signature capture and file uploads and writes
 * them into the matching question field. Selections come back through shared static state
 * (ConstantData) and the application intent map, not only through the result Intent.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    LinearLayout mainLayout;
    public Employee selectedBillTo;
    public EquipmentLogData selectedEquipment;
    public EquipmentLogData selectedEquipmentController;
    public ProjectData selectedProject;
    public ProjectData selectedProjectController;
    public VehiclesData selectedVehiclesDataController;
    CustomEditText txtEquipment;
    CustomEditText txtAssignedTo;
    CustomEditText txtProject;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    /**
     * Static, so it is shared by every instance. While it is non-null, every activity result goes
     * to it and the request-code switch below is skipped.
     */
    public static SignatureButton signatureButton;
    public boolean isOpen=false;
    public boolean imageUpload=false;
    Modules menuModule;


    public static Context context;
    boolean canSave = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The file picker sees every result first, whatever the request code.
        FilePicker.getInstance().onActivityResult(AdvancedFormActivity.this, requestCode, resultCode, data);
        // These flags are set for every returned result, including cancelled ones.
        isOpen = false;
        canSave = true;
        // Only one of the two paths runs. An attachment result that arrives while a signature
        // button is pending never reaches the 12345 or 700 branches.
        if (signatureButton != null) {
            SignatureButton.handleDataIntent(signatureButton, requestCode, resultCode, data);
        } else {

            switch (requestCode) {
                case 12345:
                    if (resultCode == RESULT_OK && data != null) {
                        try {
                            // This list was stored under "attachments" by ImageUpload before
                            // FileUploadHelperActivity was started. That activity's result comes
                            // back here as request 12345.
                            ArrayList<ImageSelect> attachments = (ArrayList<ImageSelect>) application
                                    .getIntentMap().get("attachments");
                            if (attachments != null) {
                                String nameQuestion = data.getStringExtra("nameQuestion");
                                if (nameQuestion != null && !nameQuestion.isEmpty()) {
                                    // This replaces any earlier list for the same question rather
                                    // than appending to it.
                                    attachmentMap.put(nameQuestion, attachments);
                                    updateFileRecyclerView(nameQuestion);
                                    imageUpload=true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 77:
                    // Picker screens report success with result code 10, not RESULT_OK.
                    if (resultCode == 10 && data != null) {
                        String nameQuestion = data.getStringExtra("forQuestion");
                        if (data.hasExtra("data")) {
                            selectedVehiclesDataController = (VehiclesData) data.getSerializableExtra("data");
                        }
                        // If the result has no "data" extra, the previously selected vehicle is
                        // written again.
                        if (selectedVehiclesDataController != null) {
                            setData(nameQuestion, selectedVehiclesDataController.getName());
                        }
                    }
                    break;

                case 250:
                    if (resultCode == 10) {
                        String nameQuestion = "Projects";
                        if (data != null) {
                            nameQuestion = data.getStringExtra("forQuestion");
                        }
                        // selectedProjectController must be set before request 250 is started,
                        // because this branch reads it without a check.
                        setData(nameQuestion, selectedProjectController.getProject_name());
                    }
                    break;
                case 200:
                    if (resultCode == 10) {
                        if (data != null) {
                            if (data.hasExtra("data")) {
                                selectedProject = (ProjectData) data.getSerializableExtra("data");
                                // A project with an empty id counts as no selection and clears the
                                // field.
                                if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                                    txtProject.setText(selectedProject.getProject_name());
                                } else {
                                    selectedProject = null;
                                    txtProject.setText("");
                                }

                            }
                        }
                    }
                    break;
                case 1111:
                    if (resultCode == 10) {
                        if (data != null) {
                            if (data.hasExtra("data")) {
                                // The progress dialog is shown before the save call starts.
                                startprogressdialog();
                                saveOrUpdateViewData("1", data.getStringExtra("data"));
                            }
                        }
                    }
                    break;
                case 1700:
                    if (resultCode == 10) {
                        try {
                            // Entries are read in insertion order, so the last entry wins. If the
                            // map is empty, selectedBillTo keeps its earlier value.
                            if (ConstantData.seletedHashMap.size() != 0) {
                                Set<String> keyVal = ConstantData.seletedHashMap.keySet();
                                for (String s : keyVal) {
                                    selectedBillTo = ConstantData.seletedHashMap.get(s);
                                }
                            }
                            // The shared map is reset so the next picker starts with no
                            // preselection.
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If no employee is selected, employeeId stays "" and the field is left
                        // unchanged.
                        String employeeId = "";
                        try {
                            employeeId = selectedBillTo.getUser_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!employeeId.equalsIgnoreCase("")) {
                            txtAssignedTo.setText(selectedBillTo.getDisplay_name() + "");
                        }
                    }
                    break;
                case 211:
                    if (resultCode == 10) {
                        // The selection is taken and the shared map reset before use, so a later
                        // picker does not see these entries. Cases 211 to 214 differ only in their
                        // default key.
                        LinkedHashMap<String, Employee> employeeLinkedHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String key = "Employees";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        String title = "";
                        // Names are joined with ", ". Two employees give "A, B", and three give "3
                        // Selected".
                        if (employeeLinkedHashMap.size() != 0) {
                            Set<String> keys = employeeLinkedHashMap.keySet();
                            for (String k : keys) {
                                Employee employee = employeeLinkedHashMap.get(k);
                                if (title.equalsIgnoreCase("")) {
                                    title = getName(employee);
                                } else {
                                    title = title + ", " + getName(employee);
                                }
                            }
                            if (employeeLinkedHashMap.size() <= 2) {
                                setData(key, title);
                            } else {
                                setData(key, employeeLinkedHashMap.size() + " Selected");
                            }
                        } else {
                            // An empty selection clears the field. setDataHash still records the
                            // empty map.
                            setData(key, "");
                        }
                        setDataHash(key, employeeLinkedHashMap);
                    }
                    break;
                case 212:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> employeeLinkedHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String key = "Contractor";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        String title = "";
                        if (employeeLinkedHashMap.size() != 0) {
                            Set<String> keys = employeeLinkedHashMap.keySet();
                            for (String k : keys) {
                                Employee employee = employeeLinkedHashMap.get(k);
                                if (title.equalsIgnoreCase("")) {
                                    title = getName(employee);
                                } else {
                                    title = title + ", " + getName(employee);
                                }
                            }
                            if (employeeLinkedHashMap.size() <= 2) {
                                setData(key, title);
                            } else {
                                setData(key, employeeLinkedHashMap.size() + " Selected");
                            }
                        } else {
                            setData(key, "");
                        }
                        setDataHash(key, employeeLinkedHashMap);
                    }
                    break;
                case 213:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> employeeLinkedHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String key = "Projects";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        String title = "";
                        if (employeeLinkedHashMap.size() != 0) {
                            Set<String> keys = employeeLinkedHashMap.keySet();
                            for (String k : keys) {
                                Employee employee = employeeLinkedHashMap.get(k);
                                if (title.equalsIgnoreCase("")) {
                                    title = getName(employee);
                                } else {
                                    title = title + ", " + getName(employee);
                                }
                            }
                            if (employeeLinkedHashMap.size() <= 2) {
                                setData(key, title);
                            } else {
                                setData(key, employeeLinkedHashMap.size() + " Selected");
                            }
                        } else {
                            setData(key, "");
                        }
                        setDataHash(key, employeeLinkedHashMap);
                    }
                    break;
                case 214:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> employeeLinkedHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String key = "Customers";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        String title = "";
                        if (employeeLinkedHashMap.size() != 0) {
                            Set<String> keys = employeeLinkedHashMap.keySet();
                            for (String k : keys) {
                                Employee employee = employeeLinkedHashMap.get(k);
                                if (title.equalsIgnoreCase("")) {
                                    title = getName(employee);
                                } else {
                                    title = title + ", " + getName(employee);
                                }
                            }
                            if (employeeLinkedHashMap.size() <= 2) {
                                setData(key, title);
                            } else {
                                setData(key, employeeLinkedHashMap.size() + " Selected");
                            }
                        } else {
                            setData(key, "");
                        }
                        setDataHash(key, employeeLinkedHashMap);
                    }
                    break;

                case 99:
                    if (resultCode == 10) {
                        String key = "Equipment";
                        if (data != null) {
                            key = data.getStringExtra("forQuestion");
                        }
                        // selectedEquipmentController must be set before request 99 is started.
                        setData(key, selectedEquipmentController.getName());
                    }
                    break;
                case 98:
                    if (resultCode == 10) {
                        // Request 98 relies on selectedEquipment already being set.
                        txtEquipment.setText(selectedEquipment.getName());
                    }
                    break;
                case 210:
                    if (resultCode == 10) {
                        try {
                            // The refresh event is posted before finish() so that list screens
                            // reload. A failure to post does not stop the finish.
                            EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }
                    break;
                case 700:
                    // 700 means the whole shared list is used. 500 means only entries that have a
                    // URL are used.
                    if (resultCode == 700) {
                        if (data != null) {
                            if (ConstantData.imageSelectsArrayList != null) {
                                // The list is copied and the shared reference is cleared, so a
                                // later result cannot pick up the same files again.
                                ArrayList<ImageSelect> attachments = new ArrayList<>(ConstantData.imageSelectsArrayList);
                                ConstantData.imageSelectsArrayList = null;
                                String nameQuestion = data.getStringExtra("nameQuestion");
                                boolean singelSelection = data.getBooleanExtra("singelSelection", false);
                                if (nameQuestion != null && !nameQuestion.isEmpty()) {
                                    ImageUpload(nameQuestion, singelSelection, attachments);
                                }
                            }
                        }
                    } else if (resultCode == 500) {
                        if (data != null) {
                            // Unlike the 700 branch, this branch leaves the shared list in place.
                            if (ConstantData.imageSelectsArrayList != null) {
                                // only attachments that have a URL are uploaded
                                ArrayList<ImageSelect> attachments = new ArrayList<>();
                                for (int k = 0; k < ConstantData.imageSelectsArrayList.size(); k++) {
                                    // Every entry must have a non-null URL, or this call throws.
                                    if (!ConstantData.imageSelectsArrayList.get(k).getUrl().isEmpty()) {
                                        attachments.add(ConstantData.imageSelectsArrayList.get(k));
                                    }
                                }
                                String nameQuestion = data.getStringExtra("nameQuestion");
                                boolean singelSelection = data.getBooleanExtra("singelSelection", false);
                                if (nameQuestion != null && !nameQuestion.isEmpty()) {
                                    ImageUpload(nameQuestion, singelSelection, attachments);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    public void ImageUpload(String nameQuestion, boolean singelSelection, ArrayList<ImageSelect> attachmentArrayList) {
        // With an empty list, no upload screen is started and request 12345 never returns.
        if (attachmentArrayList.isEmpty()) {
            return;
        }
        // The list is handed over through the application map, not as an Intent extra. The 12345
        // branch reads it back under the same key.
        application
                .getIntentMap().put("attachments", attachmentArrayList);
        Intent intent = new Intent(context, FileUploadHelperActivity.class);
        intent.putExtra("nameQuestion", nameQuestion);
        intent.putExtra("singelSelection", singelSelection);
        // menuModule must be set before an upload is started.
        intent.putExtra("moduleKey", menuModule.getModule_key());


        startActivityForResult(intent, 12345);
    }

    /**
     * Rebinds a fresh adapter on every direct child RecyclerView whose content description equals
     * the question name. Nested views are not searched.
     */
    public void updateFileRecyclerView(String nameQuestion) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View child = mainLayout.getChildAt(i);
            if (child instanceof RecyclerView && child.getContentDescription() != null && child.getContentDescription().equals(nameQuestion)) {
                RecyclerView fileRecyclerView = (RecyclerView) child;
                try {
                    ArrayList<ImageSelect> attachments = attachmentMap.get(nameQuestion);
                    ImageSliderFormaAndCheckListAdapter adapter = new ImageSliderFormaAndCheckListAdapter(this, attachments, nameQuestion);
                    fileRecyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On any failure, such as a null cursor or a missing DATA column, this falls back to the Uri's
     * own path. The cursor from managedQuery is left to the activity to manage.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;
        try {
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        } catch (Exception e) {
            result = contentUri.getPath();
        }
        return result;
    }

    /**
     * Returns the ORIENTATION column value for the image. It returns -1 when the query gives no
     * cursor or not exactly one row.
     */
    public int getOrientation(Uri photoUri) {
        Cursor cursor = getContentResolver().query(photoUri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        if (cursor == null) {
            return -1;
        }

        // The cursor is closed on every path once it is non-null.
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }

        cursor.moveToFirst();
        int index = cursor.getInt(0);
        cursor.close();

        return index;
    }

}
