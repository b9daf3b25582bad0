package com.torvenor.form_checklist;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.FilePicker;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckEditData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Base screen for dynamic forms and checklists. It builds question views from JSON and routes
 * picker results back into the matching answers.
 */
public class BasicFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {




    /**
     * Static, so one pending signature target is shared by every instance of this screen.
     */
    public static SignatureButton signatureButton;
    public ProjectData selectedProject;
    public  HashMap<String , ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    CustomEditText txtAssignedTo, txtProject, txtEquipment;
    boolean imageUpload = false;
    public Employee selectedBillTo;
    public EquipmentLogData selectedEquipment;
    boolean canSave = false;
    /**
     * Static flag shared across instances that decides whether generated inputs can be edited.
     */
    public static boolean isEnable = false;
    ArrayList<formsAndCheckEditData>  formViewList=new ArrayList<>();
    /**
     * Produces a gray divider 3 pixels high with a 10-pixel top margin. Both values are raw
     * pixels, not dp.
     */
    public TextView seprator() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);
        TextView vw = new TextView(BasicFormActivity.this);
        vw.setHeight(3);
        vw.setLayoutParams(params);
        vw.setBackgroundColor(getResources().getColor(R.color.line_gray));
        return vw;
    }

    /**
     * Builds a single-choice question from its "values" array and registers the created views with
     * the question data in formViewList.
     */
    private void createRadioButton(LinearLayout mLinearLayout, JsonObject questionsDataObj) {
        ArrayList<View> viewList = new ArrayList<>();
        RadioGroup radioGroup = new RadioGroup(BasicFormActivity.this);
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        boolean boolselected = false;
        JsonArray jsonArr = questionsDataObj.getAsJsonArray("values").getAsJsonArray();
        // Sized one past the option count so that the last slot can hold the optional "Other"
        // button.
        RadioButton[] rb = new RadioButton[jsonArr.size() + 1];

        String otherValue = "";
        try {
            // If reading the stored answer fails, the question is treated as unanswered.
            otherValue = getValue(questionsDataObj.get("name").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
            otherValue = "";
        }
        boolean isvisible = false;
        for (int i = 0; i < jsonArr.size(); i++) {
            JsonObject valueObj = jsonArr.get(i).getAsJsonObject();
            try {
                if (valueObj.has("selected")) {
                    String selectedVal = valueObj.get("selected").getAsString();
                    if (selectedVal.equalsIgnoreCase("1") || selectedVal.equalsIgnoreCase("true")) {
                        boolselected = true;
                    } else {
                        boolselected = false;
                    }
                } else {

                    boolselected = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                boolselected = false;
            }
            rb[i] = new CustomLanguageRadioButton(BasicFormActivity.this);
            rb[i].setText(valueObj.get("label").getAsString());
            // IDs are the option index plus 100, and "Other" takes the next one. For example,
            // three options get 100 to 102 and "Other" gets 103.
            rb[i].setId(i + 100);
            // The static flag is read once at build time. Changing it later does not re-enable
            // buttons that already exist.
            rb[i].setEnabled(isEnable);
            rb[i].setTextColor(Color.BLACK);

            // Read-only buttons get the label color as their tint.
            if (!isEnable) {
                rb[i].setButtonTintList(ContextCompat.getColorStateList(this, R.color.labelcolor));
            }
            // a stored answer overrides the default selection
            if (!otherValue.equalsIgnoreCase("")) {
                if (valueObj.get("value").getAsString().equalsIgnoreCase(otherValue)) {
                    boolselected = true;
                    // Records that the stored answer matched a listed option, so the "Other" text
                    // box stays hidden.
                    isvisible = true;
                } else {
                    boolselected = false;
                }
            }
            // Only a user click marks the form as changed. The setChecked call below does not
            // trigger onClick.
            rb[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    canSave = true;
                }
            });
            // If several options arrive marked as selected, the RadioGroup keeps only the last
            // checked one it is given, because adding a checked button unchecks the previous one.
            rb[i].setChecked(boolselected);

            radioGroup.addView(rb[i]);
            viewList.add(rb[i]);


        }
        String other = "";
        try {
            other = questionsDataObj.get("other").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
            other = "";
        }
        // The "Other" option is added only when the question's "other" field is "1" or "true", in
        // any letter case.
        if (!other.equalsIgnoreCase("1") && !other.equalsIgnoreCase("true")) {
            mLinearLayout.addView(radioGroup);
        } else {
            try {
                jsonArr.get(jsonArr.size()).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                rb[jsonArr.size()] = new CustomLanguageRadioButton(BasicFormActivity.this);
                rb[jsonArr.size()].setText("Other");
                rb[jsonArr.size()].setId(jsonArr.size() + 100);
                rb[jsonArr.size()].setEnabled(isEnable);

                rb[jsonArr.size()].setTextColor(Color.BLACK);

                if (!isEnable) {
                    rb[jsonArr.size()].setButtonTintList(ContextCompat.getColorStateList(this, R.color.labelcolor));
                }

                final View customLayout = LayoutInflater.from(BasicFormActivity.this).inflate(
                        R.layout.edit_text_view, null);

                final CustomEditText mTextView = customLayout.findViewById(R.id.notes_view);
                mTextView.setVisibility(View.GONE);
                mTextView.setEnabled(isEnable);
                setMultiNoteListener(mTextView);
                // a stored answer matching none of the options is a free-text "Other" answer
                if (!otherValue.equalsIgnoreCase("") && !isvisible) {
                    mTextView.setVisibility(View.VISIBLE);
                    mTextView.setText(otherValue);

                    rb[jsonArr.size()].setChecked(true);
                }
                radioGroup.addView(rb[jsonArr.size()]);
                viewList.add(rb[jsonArr.size()]);

                mLinearLayout.addView(radioGroup);
                // This listener is attached only after the stored answer has been applied, so
                // restoring a saved "Other" answer neither marks the form as changed nor opens the
                // keyboard.
                rb[jsonArr.size()].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            canSave = true;

                            // The keyboard is forced up and focus moved to the field so the user
                            // can type the answer at once.
                            mTextView.setVisibility(View.VISIBLE);
                            mTextView.setCursorVisible(true);
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInputFromWindow(mTextView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                            mTextView.requestFocus();
                        } else {
                            // Hiding the field keeps whatever text it holds.
                            mTextView.setVisibility(View.GONE);
                        }
                    }
                });
                // The list keeps views in a fixed order: the listed option buttons, then the
                // "Other" button, then its text field last.
                viewList.add(mTextView);
                // The free-text field goes into the parent layout below the group, not inside the
                // RadioGroup.
                mLinearLayout.addView(mTextView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // An entry is recorded for every question, whether or not it has an "Other" option.
        formsAndCheckEditData formsAndCheckEditData = new formsAndCheckEditData();
        formsAndCheckEditData.setViewList(viewList);
        formsAndCheckEditData.setData(questionsDataObj);
        formViewList.add(formsAndCheckEditData);
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the directory already exists, so this log appears on
        // every call after the first. The File is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // Drawn onto a new opaque bitmap of the same size.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // JPEG has no alpha, so draw the signature on a white background
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        OutputStream stream = new FileOutputStream(photo);
        // JPEG quality is 80 on a scale of 0 to 100.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }

    /**
     * Returns false only on an IOException. Other exceptions propagate to the caller.
     */
    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = true;
        try {
            File photo = new File(getAlbumStorageDir("SignaturePad"),
                    String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    private void scanMediaFile(File photo) {
        // The broadcast asks the media scanner to index the new file so it appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(photo));
        sendBroadcast(mediaScanIntent);
    }

    public boolean addSvgSignatureToGallery(String signatureSvg) {
        boolean result = true;
        try {
            File svgFile = new File(getAlbumStorageDir("SignaturePad"),
                    String.format("Signature_%d.svg", System.currentTimeMillis()));
            OutputStream stream = new FileOutputStream(svgFile);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(signatureSvg);
            writer.close();
            stream.flush();
            stream.close();
            scanMediaFile(svgFile);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FilePicker.getInstance()
                .onActivityResult(this, requestCode, resultCode, data);
        // While a signature button is pending, it receives every result and none of the form cases
        // below run; FilePicker above still sees every result first.
        if (signatureButton != null) {
            SignatureButton.handleDataIntent(signatureButton, requestCode, resultCode, data);
        } else {

            // Any result that reaches this branch marks the form as changed, including cancelled
            // pickers and unknown request codes.
            canSave = true;
            switch (requestCode) {
                case 212:
                    if (resultCode == 10) {
                        // Takes the shared selection and puts a fresh map in its place, so the
                        // next picker starts empty. The old map is then handed to setDataHash.
                        LinkedHashMap<String, Employee> tempHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String forQuestion = "Contractor";
                        if (data != null) {
                            // The default question name is used only when no intent comes back. A
                            // returned intent without the extra yields null.
                            forQuestion = data.getStringExtra("forQuestion");
                        }
                        String values = "";
                        if (tempHashMap.size() != 0) {
                            for (String key : tempHashMap.keySet()) {
                                Employee employee = tempHashMap.get(key);
                                if (values.equalsIgnoreCase("")) {
                                    values = getName(employee);
                                } else {
                                    values = values + ", " + getName(employee);
                                }
                            }
                            // Up to two picks are shown by name and more are shown as a count. For
                            // example, two employees give "A, B" and three give "3 Selected".
                            if (tempHashMap.size() <= 2) {
                                setData(forQuestion, values);
                            } else {
                                setData(forQuestion, tempHashMap.size() + " Selected");

                            }
                        } else {
                            setData(forQuestion, "");
                        }
                        setDataHash(forQuestion, tempHashMap);
                    }
                    break;
                // Same handling as the contractor picker, with a different default question name.
                case 213:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> tempHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String forQuestion = "Projects";
                        if (data != null) {
                            forQuestion = data.getStringExtra("forQuestion");
                        }
                        String values = "";
                        if (tempHashMap.size() != 0) {
                            for (String key : tempHashMap.keySet()) {
                                Employee employee = tempHashMap.get(key);
                                if (values.equalsIgnoreCase("")) {
                                    values = getName(employee);
                                } else {
                                    values = values + ", " + getName(employee);
                                }
                            }
                            if (tempHashMap.size() <= 2) {
                                setData(forQuestion, values);
                            } else {
                                setData(forQuestion, tempHashMap.size() + " Selected");

                            }
                        } else {
                            setData(forQuestion, "");
                        }
                        setDataHash(forQuestion, tempHashMap);
                    }
                    break;
                // Same handling as the contractor picker, with a different default question name.
                case 214:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> tempHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String forQuestion = "Customers";
                        if (data != null) {
                            forQuestion = data.getStringExtra("forQuestion");
                        }
                        String values = "";
                        if (tempHashMap.size() != 0) {
                            for (String key : tempHashMap.keySet()) {
                                Employee employee = tempHashMap.get(key);
                                if (values.equalsIgnoreCase("")) {
                                    values = getName(employee);
                                } else {
                                    values = values + ", " + getName(employee);
                                }
                            }
                            if (tempHashMap.size() <= 2) {
                                setData(forQuestion, values);
                            } else {
                                setData(forQuestion, tempHashMap.size() + " Selected");

                            }
                        } else {
                            setData(forQuestion, "");
                        }
                        setDataHash(forQuestion, tempHashMap);
                    }
                    break;
                // Same handling as the contractor picker, with a different default question name.
                case 211:
                    if (resultCode == 10) {
                        LinkedHashMap<String, Employee> tempHashMap = ConstantData.seletedHashMap;
                        ConstantData.seletedHashMap = new LinkedHashMap<>();
                        String forQuestion = "Employees";
                        if (data != null) {
                            forQuestion = data.getStringExtra("forQuestion");
                        }
                        String values = "";
                        if (tempHashMap.size() != 0) {
                            for (String key : tempHashMap.keySet()) {
                                Employee employee = tempHashMap.get(key);
                                if (values.equalsIgnoreCase("")) {
                                    values = getName(employee);
                                } else {
                                    values = values + ", " + getName(employee);
                                }
                            }
                            if (tempHashMap.size() <= 2) {
                                setData(forQuestion, values);
                            } else {
                                setData(forQuestion, tempHashMap.size() + " Selected");

                            }
                        } else {
                            setData(forQuestion, "");
                        }
                        setDataHash(forQuestion, tempHashMap);
                    }
                    break;
                case 210:
                    if (resultCode == 10) {
                        try{
                            // Other screens are told to reload their form lists before this one
                            // closes.
                            EventBus.getDefault().post(new DefaultEvent("refreshFormsAndCheckLists", ""));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        finish();
                    }
                    break;
                case 6060:
                    if (resultCode == 10 && data != null) {
                        String forQuestion = "";
                        LinkedHashMap<String, EquipmentLogData> tempHashMap = new LinkedHashMap<>();
                        // The picker returns either one item in "data" or a multi-selection held
                        // on the application object, which is reset afterwards.
                        forQuestion = data.getStringExtra("forQuestion");
                        if (data.hasExtra("data")) {
                            try {
                                EquipmentLogData vehiclesData = (EquipmentLogData) data.getSerializableExtra("data");
                                // With no question name, nothing is stored, and the setters below
                                // receive an empty map.
                                if (vehiclesData != null && forQuestion != null) {
                                    tempHashMap.put(vehiclesData.getEquipment_id(), vehiclesData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tempHashMap = application.getEquotmentLogHashMap();
                            application.setEquotmentLogHashMap(new LinkedHashMap<>());
                        }
                        setMultipleEquipment(forQuestion, tempHashMap);
                        setDataEquipmentHash(forQuestion, tempHashMap);
                    }
                    break;
                case 5050:
                    if (resultCode == 10 && data != null) {
                        String forQuestion = "";
                        LinkedHashMap<String, ProjectData> tempHashMap = new LinkedHashMap<>();
                        forQuestion = data.getStringExtra("forQuestion");

                        if (data.hasExtra("data")) {
                            try {
                                ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                                String projectId = "";
                                if (projectData != null && forQuestion != null) {
                                    // A single project sets the answer text directly, while a
                                    // multi-selection goes through setMultipleProject.
                                    setData(forQuestion, projectData.getProject_name());
                                    projectId = projectData.getId();
                                }
                                // A project without an id is not stored, so the map handed on
                                // stays empty.
                                if (!projectId.isEmpty())
                                    tempHashMap.put(projectId, projectData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tempHashMap = ConstantData.seletedProjectMap;
                            ConstantData.seletedProjectMap = new LinkedHashMap<>();
                            setMultipleProject(forQuestion, tempHashMap);
                        }
                        setDataProjectHash(forQuestion, tempHashMap);
                    }
                    break;
                case 1700:
                    if (resultCode == 10) {
                        try {
                            if (ConstantData.seletedHashMap.size() != 0) {
                                for (String key : ConstantData.seletedHashMap.keySet()) {
                                    // When several entries were picked, the last one in iteration
                                    // order becomes the bill-to. If the map is empty, the previous
                                    // selection is kept.
                                    selectedBillTo = ConstantData.seletedHashMap.get(key);
                                }
                            }
                            ConstantData.seletedHashMap = new LinkedHashMap<>();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String userId;
                        try {
                            userId = selectedBillTo.getUser_id();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A missing bill-to leaves the text field unchanged.
                            userId = "";
                        }
                        if (!userId.equalsIgnoreCase("")) {
                            txtAssignedTo.setText("" + selectedBillTo.getDisplay_name());
                        }
                    }
                    break;
                case 1111:
                    if (resultCode == 10 &&  data != null && data.hasExtra("data")) {
                        // The progress dialog is started before the save call.
                        startprogressdialog();
                        saveOrUpdateViewData("1", data.getStringExtra("data"));
                    }
                    break;
                case 200:
                    if (resultCode == 10 && data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");
                        // A project with an empty id clears both the selection and its text.
                        if (selectedProject != null && !checkIdIsEmpty(selectedProject.getId())) {
                            txtProject.setText(selectedProject.getProject_name());
                        } else {
                            selectedProject = null;
                            txtProject.setText("");
                        }
                    }
                    break;
                case 98:
                    if (resultCode == 10) {
                        // The equipment picked earlier must already be held in selectedEquipment
                        // when this result arrives.
                        txtEquipment.setText("" + selectedEquipment.getName());
                    }
                    break;
                case 12345:
                    // This request uses RESULT_OK, while most others here use 10.
                    if (resultCode == RESULT_OK && data != null) {
                        try {
                            @SuppressWarnings("unchecked") ArrayList<ImageSelect> returndata = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                            if (returndata != null) {
                                String forQuestion=data.getStringExtra("nameQuestion");
                                if(forQuestion!=null&&!forQuestion.isEmpty()) {
                                    // The returned list replaces any attachments already held for
                                    // this question.
                                    attachmentMap.put(forQuestion,returndata);
                                    updateFileRecyclerView(forQuestion);
                                    imageUpload=true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 700:
                    if (resultCode == 700 && data != null) {
                        if (ConstantData.imageSelectsArrayList != null) {
                            // The shared list is copied and then cleared, so a later result cannot
                            // reuse it.
                            ArrayList<ImageSelect> temp = new ArrayList<>(ConstantData.imageSelectsArrayList);
                            ConstantData.imageSelectsArrayList = null;
                            String forQuestion=data.getStringExtra("nameQuestion");
                            // The extra key "singelSelection" must match the sender's spelling.
                            boolean singleSelection=data.getBooleanExtra("singelSelection",false);
                            if(forQuestion!=null&&!forQuestion.isEmpty()) {
                               ImageUpload(forQuestion,singleSelection,temp);
                            }
                        }
                    } else if (resultCode == 500 && data != null && ConstantData.imageSelectsArrayList != null) {
                        // keep only the images that have a URL
                        ArrayList<ImageSelect> temp = new ArrayList<>();
                        for (int i = 0; i < ConstantData.imageSelectsArrayList.size(); i++) {
                            if (!ConstantData.imageSelectsArrayList.get(i).getUrl().isEmpty()) {
                                temp.add(ConstantData.imageSelectsArrayList.get(i));
                            }
                        }
                        String forQuestion=data.getStringExtra("nameQuestion");
                        if(forQuestion!=null&&!forQuestion.isEmpty()) {
                            ImageUpload(forQuestion,data.getBooleanExtra("singelSelection",false),temp);
                        }
                    }
                    break;
                case 8080:
                    if (resultCode == 10 && data != null) {
                        String forQuestion = "";
                        LinkedHashMap<String, VehiclesData> tempHashMap = new LinkedHashMap<>();
                        forQuestion = data.getStringExtra("forQuestion");
                        // The same single-or-multiple pattern as the equipment result, applied to
                        // vehicles.
                        if (data.hasExtra("data")) {
                            try {
                                VehiclesData vehiclesData = (VehiclesData) data.getSerializableExtra("data");
                                if (vehiclesData != null && forQuestion != null) {
                                    tempHashMap.put(vehiclesData.getVehicle_id(), vehiclesData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tempHashMap = application.getVehicleLogHashMap();
                            application.setVehicleLogHashMap(new LinkedHashMap<>());
                        }
                        setMultipleVehicle(forQuestion, tempHashMap);
                        setDataVehicleHash(forQuestion, tempHashMap);
                    }
                    break;
            }
        }
    }

}
