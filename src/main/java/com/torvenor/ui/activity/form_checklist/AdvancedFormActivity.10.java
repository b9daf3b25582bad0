package com.torvenor.ui.activity.form_checklist;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.ui.adapter.ImageSliderFormaAndCheckListAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.SignatureButton;
import com.torvenor.ui.views.attachment.FilePicker;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Form screen that routes picker, upload and signature results back into its question views.
 * Picked data is handed between screens through static fields and the application intent map.
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
    public static Context context;
    public static SignatureButton signatureButton;
    Modules menuModule;
    CustomEditText txtProject;
    CustomEditText txtAssignedTo;
    CustomEditText txtEquipment;
    public ProjectData selectedProject;
    public ProjectData selectedProjectController;
    public EquipmentLogData selectedEquipmentController;
    LinearLayout mainLayout;
    public EquipmentLogData selectedEquipment;
    public Employee selectedBillTo;
    public VehiclesData selectedVehiclesDataController;

    /**
     * Keyed by question name. Each value is the last uploaded list for that question.
     */
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();

    public boolean isOpen = false;
    public boolean imageUpload = false;
    /**
     * Set true whenever a handled picker or upload result comes back.
     */
    boolean canSave = false;

    /**
     * Returns user ids in the map's iteration order and skips null entries. An empty map gives an
     * empty list.
     */
    public ArrayList<String> getDirectaryIds(HashMap<String, Employee> seletedHashMap) {
        ArrayList<String> ids = new ArrayList<>();
        if (seletedHashMap.size() != 0) {
            for (String key : seletedHashMap.keySet()) {
                Employee employee = seletedHashMap.get(key);
                if (employee != null) {
                    ids.add(employee.getUser_id());
                }
            }
        }
        return ids;
    }

    /**
     * Joins user ids with "," and no spaces, for example "12,34". An empty map gives "".
     */
    public String getDirectaryId(HashMap<String, Employee> seletedHashMap) {
        String ids = "";
        if (seletedHashMap.size() != 0) {
            for (String key : seletedHashMap.keySet()) {
                Employee employee = seletedHashMap.get(key);
                if (ids.equalsIgnoreCase("")) {
                    ids = employee.getUser_id();
                } else {
                    ids += "," + employee.getUser_id();
                }
            }
        }
        return ids;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen always clears isOpen, as does any activity result.
        isOpen = false;
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The file picker sees every result before any request-code handling here, whatever the
        // request code.
        FilePicker.getInstance().onActivityResult(AdvancedFormActivity.this, requestCode, resultCode, data);
        isOpen = false;

        // When a signature button is pending, every result goes to the signature handler and the
        // switch below is skipped for that result. The field is static, so it is shared by all
        // instances of this activity.
        if (signatureButton != null) {
            canSave = true;
            SignatureButton.handleDataIntent(signatureButton, requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case 12345:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    canSave = true;
                    try {
                        // The uploaded list is read back from the application intent map, not from
                        // the result intent. It replaces any earlier list stored for the same
                        // question.
                        ArrayList<ImageSelect> attachmentArrayList = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");

                        if (attachmentArrayList != null) {
                            String questionName = data.getStringExtra("nameQuestion");
                            if (questionName != null && !questionName.isEmpty()) {

                                attachmentMap.put(questionName, attachmentArrayList);
                                updateFileRecyclerView(questionName);
                                imageUpload = true;
                            }


                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }


                break;
            case 700:
                if (resultCode == 700) {
                    if (data != null) {
                        canSave = true;
                        if (ConstantData.imageSelectsArrayList != null) {
                            // Copies the shared static list and then nulls it, so a later result
                            // on this request code cannot pick up the same images again.
                            ArrayList<ImageSelect> imageTemppath = new ArrayList<>(ConstantData.imageSelectsArrayList);
                            ConstantData.imageSelectsArrayList = null;
                            String questionName = data.getStringExtra("nameQuestion");
                            boolean singleSelectio = data.getBooleanExtra("singelSelection", false);
                            if (questionName != null && !questionName.isEmpty()) {
                                ImageUpload(questionName, singleSelectio, imageTemppath);

                            }
                        }
                    }


                } else if (resultCode == 500) {
                    if (data != null && ConstantData.imageSelectsArrayList != null) {
                        ArrayList<ImageSelect> imageTemppath = new ArrayList<>();
                        // On result code 500 only entries with a non-empty URL are passed on to
                        // the upload.
                        for (int i = 0; i < ConstantData.imageSelectsArrayList.size(); i++) {
                            if (!ConstantData.imageSelectsArrayList.get(i).getUrl().isEmpty())
                                imageTemppath.add(ConstantData.imageSelectsArrayList.get(i));
                        }

                        String questionName = data.getStringExtra("nameQuestion");
                        boolean singleSelectio = data.getBooleanExtra("singelSelection", false);
                        if (questionName != null && !questionName.isEmpty()) {
                            ImageUpload(questionName, singleSelectio, imageTemppath);

                        }
                    }
                }


                break;
            case 98:
                if (resultCode == 10) {
                    canSave = true;

                    // Depends on selectedEquipment having been set before this result returns.
                    txtEquipment.setText(selectedEquipment.getName());
                }
                break;
            case 210:
                // canSave is set whatever the result code. Only result 10 posts the refresh event
                // and closes this screen.
                canSave = true;
                if (resultCode == 10) {
                    try {
                        EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
                break;
            case 211:
                if (resultCode == 10) {
                    canSave = true;
                    // Takes the selection and gives the shared map a fresh empty instance, so the
                    // next picker starts blank. The captured map is still used below.
                    LinkedHashMap<String, Employee> dataTempHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    // Used only when no intent comes back. getStringExtra returns null when the
                    // extra is absent, so classs can be null if the intent lacks "forQuestion".
                    String classs = "Employees";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    if (dataTempHashMap.size() != 0) {
                        String ids = "";
                        for (String key : dataTempHashMap.keySet()) {

                            Employee employee = dataTempHashMap.get(key);
                            if (ids.equalsIgnoreCase("")) {
                                ids = getName(employee);
                            } else {
                                ids = ids + ", " + getName(employee);
                            }

                        }
                        // Up to two selections show as names joined by ", ", for example "A, B".
                        // With five selections the field shows "5 Selected".
                        if (dataTempHashMap.size() <= 2) {
                            setData(classs, ids);
                        } else {
                            setData(classs, dataTempHashMap.size() + " Selected");
                        }
                    } else {
                        // An empty selection clears the field text, but setDataHash still stores
                        // the empty map for the question.
                        setData(classs, "");
                    }
                    // The map is stored even when empty, so it replaces any earlier selection for
                    // this question.
                    setDataHash(classs, dataTempHashMap);
                }
                break;
            case 212:
                if (resultCode == 10) {
                    canSave = true;
                    LinkedHashMap<String, Employee> dataTempHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    String classs = "Contractor";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    if (dataTempHashMap.size() != 0) {
                        String ids = "";
                        for (String key : dataTempHashMap.keySet()) {
                            Employee employee = dataTempHashMap.get(key);
                            if (ids.equalsIgnoreCase("")) {
                                ids = getName(employee);
                            } else {
                                ids = ids + ", " + getName(employee);
                            }

                        }
                        if (dataTempHashMap.size() <= 2) {
                            setData(classs, ids);
                        } else {
                            setData(classs, dataTempHashMap.size() + " Selected");
                        }
                    } else {
                        setData(classs, "");
                    }
                    setDataHash(classs, dataTempHashMap);

                }
                break;
            case 213:
                if (resultCode == 10) {
                    canSave = true;
                    LinkedHashMap<String, Employee> dataTempHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    String classs = "Projects";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    if (dataTempHashMap.size() != 0) {
                        String ids = "";
                        for (String key : dataTempHashMap.keySet()) {

                            Employee employee = dataTempHashMap.get(key);
                            if (ids.equalsIgnoreCase("")) {
                                ids = getName(employee);
                            } else {
                                ids = ids + ", " + getName(employee);
                            }

                        }
                        if (dataTempHashMap.size() <= 2) {
                            setData(classs, ids);
                        } else {
                            setData(classs, dataTempHashMap.size() + " Selected");
                        }
                    } else {
                        setData(classs, "");
                    }
                    setDataHash(classs, dataTempHashMap);

                }
                break;
            case 214:
                if (resultCode == 10) {
                    canSave = true;
                    LinkedHashMap<String, Employee> dataTempHashMap = ConstantData.seletedHashMap;
                    ConstantData.seletedHashMap = new LinkedHashMap<>();
                    String classs = "Customers";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    if (dataTempHashMap.size() != 0) {
                        String ids = "";
                        for (String key : dataTempHashMap.keySet()) {
                            Employee employee = dataTempHashMap.get(key);
                            if (ids.equalsIgnoreCase("")) {
                                ids = getName(employee);
                            } else {
                                ids = ids + ", " + getName(employee);
                            }

                        }
                        if (dataTempHashMap.size() <= 2) {
                            setData(classs, ids);
                        } else {
                            setData(classs, dataTempHashMap.size() + " Selected");
                        }
                    } else {
                        setData(classs, "");
                    }

                    setDataHash(classs, dataTempHashMap);

                }
                break;


            // Copies the picked list from the "attachments2" slot into the "attachments" slot,
            // where the upload helper reads it. The helper's result comes back under request
            // 12345.
            case 90:
                if (resultCode == 102) {
                    if (data != null) {
                        canSave = true;
                        ArrayList<ImageSelect> imageSelectsListTemp = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments2");
                        if (!imageSelectsListTemp.isEmpty()) {
                            application.getIntentMap().put("attachments", imageSelectsListTemp);

                            Intent uploadIntent = new Intent(context, FileUploadHelperActivity.class);
                            // Forwards every extra from the picker result, so the upload helper
                            // gets the same question details.
                            Bundle extras = data.getExtras();
                            if (extras != null)
                                uploadIntent.putExtras(extras);
                            uploadIntent.putExtra("moduleKey", menuModule.getModule_key());
                            startActivityForResult(uploadIntent, 12345);
                        }

                    }
                }
                break;
            case 250:

                if (resultCode == 10) {
                    canSave = true;
                    String classs = "Projects";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    // Depends on selectedProjectController having been set before this result
                    // returns.
                    setData(classs, selectedProjectController.getProject_name());
                }
                break;
            case 77:
                if (resultCode == 10) {
                    if (data != null) {
                        canSave = true;
                        String classs = data.getStringExtra("forQuestion");
                        // If the result has no "data" extra, the previously selected vehicle is
                        // shown again.
                        if (data.hasExtra("data"))
                            selectedVehiclesDataController = (VehiclesData) data.getSerializableExtra("data");
                        if (selectedVehiclesDataController != null)
                            setData(classs, selectedVehiclesDataController.getName());
                    }

                }
                break;


            case 200:
                if (resultCode == 10) {
                    canSave = true;
                    if (data != null && data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        // A returned project with an empty id counts as no selection. Both the
                        // field and selectedProject are cleared.
                        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                            txtProject.setText(selectedProject.getProject_name());
                        } else {
                            selectedProject = null;
                            txtProject.setText("");
                        }
                    }
                }
                break;
            case 1700:
                if (resultCode == 10) {
                    canSave = true;
                    String custName = "";
                    try {
                        if (ConstantData.seletedHashMap.size() != 0) {
                            for (String key : ConstantData.seletedHashMap.keySet()) {
                                // The loop leaves selectedBillTo as the last entry in the map's
                                // iteration order. With a LinkedHashMap that is the last one
                                // inserted.
                                selectedBillTo = ConstantData.seletedHashMap.get(key);
                            }
                        }
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String selectedId = "";
                    // If nothing was selected and selectedBillTo is null, the call throws and is
                    // caught. selectedId then stays "" and the field is left unchanged.
                    try {
                        selectedId = selectedBillTo.getUser_id();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!selectedId.equalsIgnoreCase("")) {
                        custName = selectedBillTo.getDisplay_name();
                        txtAssignedTo.setText("" + custName);

                    }
                }
                break;
            case 1111:
                if (resultCode == 10 && data != null && data.hasExtra("data")) {
                    canSave = true;
                    // The progress dialog is started before the save begins.
                    startprogressdialog();
                    saveOrUpdateViewData("1", data.getStringExtra("data"));
                }
                break;
            case 99:
                if (resultCode == 10) {
                    canSave = true;
                    String classs = "Equipment";
                    if (data != null) {
                        classs = data.getStringExtra("forQuestion");
                    }
                    // Depends on selectedEquipmentController having been set before this result
                    // returns.
                    setData(classs, selectedEquipmentController.getName());
                }
                break;
        }
    }

    /**
     * An empty list returns without starting the upload. The list travels through the application
     * intent map under "attachments", which the 12345 case reads back.
     */
    public void ImageUpload(String questionName, boolean singleSelectio, ArrayList<ImageSelect> imageSelectsListTemp) {
        if (imageSelectsListTemp.isEmpty())
            return;
        application.getIntentMap().put("attachments", imageSelectsListTemp);
        Intent uploadIntent = new Intent(context, FileUploadHelperActivity.class);
        uploadIntent.putExtra("nameQuestion", questionName);
        uploadIntent.putExtra("singelSelection", singleSelectio);
        uploadIntent.putExtra("moduleKey", menuModule.getModule_key());
        startActivityForResult(uploadIntent, 12345);
    }

    /**
     * Searches only the direct children of mainLayout. It matches a RecyclerView whose content
     * description equals the question name and gives it a new adapter built from attachmentMap.
     */
    public void updateFileRecyclerView(String nameQuestion) {
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            View view = mainLayout.getChildAt(i);
            if (view instanceof RecyclerView) {
                if (view.getContentDescription() != null && view.getContentDescription().equals(nameQuestion)) {

                    try {

                        ArrayList<ImageSelect> list = attachmentMap.get(nameQuestion);
                        ImageSliderFormaAndCheckListAdapter formaAndCheckListAdapter = new ImageSliderFormaAndCheckListAdapter(this, list, nameQuestion);
                        ((RecyclerView) view).setAdapter(formaAndCheckListAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }


    /**
     * Any failure, including a null cursor, falls back to the URI's own path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor;
        try {
            cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            res = contentUri.getPath();
        }
        return res;

    }


    /**
     * Returns -1 when the query gives no cursor or does not return exactly one row.
     */
    public int getOrientation(Uri selectedImage) {
        int orientation = -1;
        Cursor cursor = getContentResolver().query(selectedImage,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor == null) {
            return orientation;
        }
        if (cursor.getCount() != 1) {
            return -1;
        }
        cursor.moveToFirst();
        orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }



}
