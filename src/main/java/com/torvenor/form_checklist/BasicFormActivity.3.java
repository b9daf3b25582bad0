package com.torvenor.form_checklist;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.attachment.FilePicker;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ProjectData;
import com.torvenor.model.User;
import com.torvenor.model.VehiclesData;
import com.torvenor.model.formsAndCheckListImagesResponse;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RingToneStoragePermissionCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class BasicFormActivity extends TimerBaseActivity implements
        ActionBottomDialogFragment.OnItemClickListener {
    FormsAndCheckListData formsAndCheckListData;
    LinearLayout mainLayout;
    RelativeLayout favBtn;
    ImageView favImageBtn;
    private APIService mAPIService;
    public static RecyclerView recycleListView;
    public ImageSliderFormaAndCheckListAdapter horizontalListAdapter;
    public static boolean isEnable;
    public static Context context;
    CustomEditText selectedText;
    private SimpleDateFormat dateFormatter;
    private CustomDatePickerDialog startDatePickerDialog;
    User loginUserData;
    public HashMap<String, ArrayList<ImageSelect>> attachmentMap = new HashMap<>();
    boolean imageUpload = false;
    boolean canSave = false;

    ArrayList<ImageSelect> imageSelectList = new ArrayList<>();
    boolean isApiCall = false;

    public void setMultipleVehicle(String question, HashMap<String, VehiclesData> hash_Map) {
        if (hash_Map.size() != 0) {
            String names = "";
            Iterator<String> it = hash_Map.keySet().iterator();

            while (it.hasNext()) {
                VehiclesData data = hash_Map.get(it.next());

                if (names.equalsIgnoreCase("")) {
                    names = data.getName();
                } else {
                    names += ", " + data.getName();
                }
                if (names.trim().isEmpty()) {
                    names = data.getName();
                }
            }
            if (hash_Map.size() <= 2) {
                setData(question, names);
            } else {
                setData(question, hash_Map.size() + " Selected");
            }
        } else {
            setData(question, "");
        }
    }

    public void setMultipleContact(String question, HashMap<String, Employee> hash_Map) {
        if (hash_Map.size() != 0) {
            String names = "";
            Iterator<String> it = hash_Map.keySet().iterator();

            while (it.hasNext()) {
                Employee data = hash_Map.get(it.next());

                if (names.equalsIgnoreCase("")) {
                    names = data.getDisplay_name();
                } else {
                    names += ", " + data.getDisplay_name();
                }
                if (names.trim().isEmpty()) {
                    names = data.getDisplay_name();
                }
            }
            if (hash_Map.size() <= 2) {
                setData(question, names);
            } else {
                setData(question, hash_Map.size() + " Selected");
            }
        } else {
            setData(question, "");
        }
    }

    public void setMultipleProject(String question, HashMap<String, ProjectData> hash_Map) {
        if (hash_Map.size() != 0) {
            StringBuilder names = new StringBuilder();
            Iterator<String> it = hash_Map.keySet().iterator();

            while (it.hasNext()) {
                ProjectData data = hash_Map.get(it.next());
                if (names.toString().equalsIgnoreCase("")) {
                    if (data != null) {

                        names = new StringBuilder(data.getProject_name());
                    }
                } else {
                    if (data != null) {
                        names.append(", ").append(data.getProject_name());
                    }
                }
            }
            if (hash_Map.size() <= 2) {
                setData(question, names.toString());
            } else {
                setData(question, hash_Map.size() + " Selected");
            }
        } else {
            setData(question, "");
        }
    }

    public void setMultipleEquipment(String question, HashMap<String, EquipmentLogData> hash_Map) {
        if (hash_Map.size() != 0) {
            StringBuilder names = new StringBuilder();
            Iterator<String> it = hash_Map.keySet().iterator();

            while (it.hasNext()) {
                EquipmentLogData data = hash_Map.get(it.next());

                if (names.toString().equalsIgnoreCase("")) {
                    if (data != null) {
                        names = new StringBuilder(data.getName());
                    }
                } else {
                    if (data != null) {
                        names.append(", ").append(data.getName());
                    }
                }
                if (names.toString().trim().isEmpty()) {
                    if (data != null) {
                        names = new StringBuilder(data.getName());
                    }
                }
            }
            if (hash_Map.size() <= 2) {
                setData(question, names.toString());
            } else {
                setData(question, hash_Map.size() + " Selected");
            }
        } else {
            setData(question, "");
        }
    }

    public boolean getFileCheck(JsonArray fieldArray,String field) {
        if (fieldArray != null) {
            // Only the first element of fieldArray is read, and it must itself be a JSON array of
            // field objects. A null array gives false.
            for (int i = 0; i < fieldArray.get(0).getAsJsonArray().size(); i++) {
                JsonObject jsonObject = fieldArray.get(0).getAsJsonArray().get(i).getAsJsonObject();
                if (jsonObject.has(field)) {
                    try {
                        // True as soon as any object's field value is "file", in any case. A value
                        // that is not a string throws, is logged, and the scan moves on.
                        if (jsonObject.get(field).getAsString().equalsIgnoreCase("file")){
                            return true;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

        }
        return false;

    }

    public void getImages(String project_id, String meg) {

        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        map.put("op", "get_checklist_images");
        map.put("user_id", loginUserData.getUser_id());
        map.put("checklist_id", project_id);
        try {
            // If the company id cannot be read, the request is sent without it, not aborted.
            map.put("company_id", application.getCompany_id());
        }catch (Exception e){
            e.printStackTrace();

        }

        // The list must be rebuilt before createView runs, because createFileRecycelView matches
        // its stored image ids against imageSelectList.
        mAPIService.get_checklist_images(map).enqueue(new Callback<formsAndCheckListImagesResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListImagesResponse> call, @NonNull retrofit2.Response<formsAndCheckListImagesResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    // Only a success value of "1" changes anything. Any other answer leaves the
                    // list and layout as they were, with just the progress dialog closed.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            imageSelectList = new ArrayList<>();
                            for (int j = 0; j < response.body().getData().size(); j++) {
                                AWS_FileData fileData = response.body().getData().get(j);
                                String extension = ConstantData.getExtension(fileData.getFile_path());
                                boolean file=true;
                                // Any extension that ConstantData.isImage rejects is shown as a
                                // generic file, not an image.
                                file = !ConstantData.isImage(extension);
                                ImageSelect imageSelectData1 = new ImageSelect();
                                imageSelectData1.setDeleted(false);
                                imageSelectData1.setFiles(file);
                                imageSelectData1.setUrl(fileData.getFile_path());
                                imageSelectData1.setNew(false);
                                imageSelectData1.setUploaded(true);
                                imageSelectData1.setImageName(fileData.getFile_name());
                                imageSelectData1.setPath(fileData.getFile_path());
                                imageSelectData1.setExtention(extension);
                                imageSelectData1.setImageData(fileData);
                                imageSelectList.add(imageSelectData1);
                            }

                        // After an upload, the screen shows the message and locks, and the flag is
                        // cleared. Otherwise the whole form is rebuilt from scratch so the new
                        // image list is picked up.
                        if (imageUpload) {
                            imageUpload = false;
                            ContractorApplication.showToast(BasicFormActivity.this, meg, true);
                            disableView();
                        } else {
                            // removeAllViews must come first, or createView would add a second
                            // copy of every field.
                            mainLayout.removeAllViews();
                            mainLayout.requestLayout();
                            createView();
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListImagesResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);


            }
        });

    }

    public void AddTofavourite(String status) {

        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "add_form_to_favorite");

        try {
            map.put("user_id", application.getUser_id());
            map.put("company_id", application.getCompany_id());
        }catch (Exception e){
            e.printStackTrace();

        }
        map.put("form_id", formsAndCheckListData.getForm_id());
        map.put("is_favorite", status);


        mAPIService.add_form_to_favorite(map).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull retrofit2.Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The local favourite and company values are overwritten from the server
                        // reply before favButton reads them to redraw the icon.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            FormsAndCheckListFormData dataFormsAndCheckList = response.body().getData();
                            formsAndCheckListData.setCompany_id(dataFormsAndCheckList.getCompany_id());
                            formsAndCheckListData.setIs_favorite(dataFormsAndCheckList.getIs_favorite());
                            ContractorApplication.showToast(context, response.body().getMessage(), true);
                            favButton();
                            // Marks that the form's favourite state changed during this screen.
                            isApiCall=true;
                        } else {
                            ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                        }

                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);


            }
        });

    }

    public void copyToCompany() {

        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        map.put("op", "copy_form_template");
        map.put("user_id", loginUserData.getUser_id());

        try {
            map.put("company_id", application.getCompany_id());
        }catch (Exception e){
            e.printStackTrace();

        }
        map.put("form_id", formsAndCheckListData.getForm_id());
        map.put("is_favorite", formsAndCheckListData.getIs_favorite());


        // This uses the favourite endpoint with op "copy_form_template". On success the activity
        // returns result code 71 and closes.
        mAPIService.add_form_to_favorite(map).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull retrofit2.Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null ) {
                        // The server message is shown whether or not the copy succeeded.
                        ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            setResult(71);
                            finish();

                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);


            }
        });

    }

    public void favToCompany(String status) {

        startprogressdialog();
        HashMap<String, String> map = new HashMap<>();
        Map<String, File> fileMap = new HashMap<>();
        map.put("op", "copy_form_template");
        map.put("user_id", loginUserData.getUser_id());

        try {
            map.put("company_id", application.getCompany_id());
        }catch (Exception e){
            e.printStackTrace();

        }
        map.put("form_id", formsAndCheckListData.getForm_id());
        // Same copy op as copyToCompany, but with the caller's favourite status. On success it
        // updates local state and leaves the screen.
        map.put("is_favorite", status);


        mAPIService.add_form_to_favorite(map).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull retrofit2.Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null ) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            FormsAndCheckListFormData dataFormsAndCheckList = response.body().getData();
                            formsAndCheckListData.setCompany_id(dataFormsAndCheckList.getCompany_id());
                            formsAndCheckListData.setIs_favorite(dataFormsAndCheckList.getIs_favorite());
                            ContractorApplication.showToast(context, response.body().getMessage(), true);
                            favButton();
                            isApiCall=true;
                            onBackpressedWithExit();

                        }else {
                            ContractorApplication.showToast(BasicFormActivity.this, response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<formsAndCheckListUpdateFormResponse> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(BasicFormActivity.this, t);

            }
        });

    }

    public void favButton() {
        try {
            // An empty is_favorite shows the un-favourite icon. Any other value shows the
            // favourite icon.
            if (checkIdIsEmpty(formsAndCheckListData.getIs_favorite())){
            favImageBtn.setImageResource(R.drawable.un_fav);
        }else {
            favImageBtn.setImageResource(R.drawable.fav);
        }
            // A company-owned form can only be toggled while the form is editable
            if (checkIdIsEmpty(formsAndCheckListData.getCompany_id())|| isEnable){

                favBtn.setEnabled(true);
                favImageBtn.setEnabled(true);
            }else {
                favBtn.setEnabled(false);
                favImageBtn.setEnabled(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setStartDateTimeField() {
        final Calendar calendar = Calendar.getInstance();

        // The picker opens on today's date. selectedText must point at the target field before the
        // dialog is shown, because the chosen date is written there.
        startDatePickerDialog = new CustomDatePickerDialog(BasicFormActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so it is passed through
                // unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                selectedText.setText(dateFormatter.format(newDate.getTime()));
                // Picking a date counts as an edit that allows saving.
                canSave = true;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public TextView createHeader(JsonObject jsonObject) {
        TextView textView;
        TextView newText = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);
        textView = new TextView(this);
        // Unlike createText, a missing "label" throws out of this method.
        String question = jsonObject.get("label").getAsString();

        // Labels may contain HTML markup, so they are rendered rather than shown as raw text.
        textView.setText(Html.fromHtml(question));

        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setLayoutParams(params);
        textView.setTextSize(20);
        newText = textView;
        return newText;
    }

    public CustomEditText createViewEdittext() {
        CustomEditText edt_text = getLayoutInflater().inflate(R.layout.edit_text_down_arrow, null).findViewById(R.id.holo_text);
        // The enabled state is fixed from isEnable at creation time. A later change to isEnable
        // does not affect fields that already exist.
        edt_text.setEnabled(isEnable);
        // The field is not focusable and has input type TYPE_NULL, so no keyboard opens. Its value
        // can only be set from code, such as a picker.
        edt_text.setFocusable(false);
        edt_text.setCursorVisible(false);

        edt_text.setInputType(InputType.TYPE_NULL);
        edt_text.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        edt_text.setHintTextColor(getResources().getColor(R.color.black));
        edt_text.setTextColor(getResources().getColor(R.color.black));
        return edt_text;
    }

    public TextView createText(JsonObject jsonObject) {
        TextView textView;
        TextView newText = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 13);
        textView = new TextView(this);
        try {
            String question = jsonObject.get("label").getAsString();

            textView.setText(Html.fromHtml(question));
        }catch (Exception e){
            e.printStackTrace();
        }

        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setLayoutParams(params);
        newText = textView;
        return newText;
    }

    public SignatureButton createButtan(JsonObject jsonObject) {
        SignatureButton newButton = new SignatureButton(this);
        newButton.createButton(jsonObject);

        String signatureUrl = "";
        try {
            // The stored value under the field's "name" is the signature URL. If any step throws,
            // the button is still returned with an empty URL.
            String tag = jsonObject.get("name").getAsString();
            signatureUrl = getValue(tag);
            // A form locked with "1" shows the signature as already submitted.
            if (formsAndCheckListData.getIs_locked().equalsIgnoreCase("1")){
                newButton.setFormSubmitted();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        newButton.setSignatureUrl(signatureUrl);

        return newButton;
    }

    public TextView createFileButtan(JsonObject jsonObject) {
        Button newButton = null;
        // The height of 112 is in pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 112);
        params.setMargins(10, 10, 10, 10);
        newButton = new Button(this);
        newButton.setText("Add Attachments");
        newButton.setAllCaps(false);
        newButton.setTextColor(getResources().getColor(R.color.white));
        if (isEnable) {
            newButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            newButton.setEnabled(true);
        } else {
            newButton.setBackgroundColor(getResources().getColor(R.color.line_gray));
            newButton.setEnabled(false);
        }
        newButton.setPadding(5, 0, 5, 0);
        newButton.setLayoutParams(params);
        newButton.setLines(1);

        try {
            // A "multiple" flag of "1" or "true" is recorded as a content description of "1" on
            // the button. A missing flag just leaves it unset.
            if (jsonObject.get("multiple").getAsString().equalsIgnoreCase("1") || jsonObject.get("multiple").getAsString().equalsIgnoreCase("true")) {
                newButton.setContentDescription("1");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // This resets the attachment list for this field name. createFileRecycelView adds the
        // saved files into this same entry, so it has to run after this for that field.
        attachmentMap.put(jsonObject.get("name").getAsString(), new ArrayList<>());
        // The tag carries the field name so the click handler knows which field it belongs to.
        newButton.setTag(jsonObject.get("name").getAsString());
        Button finalNewButton = newButton;
        // Storage and camera permission must be granted before the picker opens.
        newButton.setOnClickListener(view -> PermissionHelper.getInstance().checkStorageWithCameraPermission(context, view, new RingToneStoragePermissionCallback() {
            @Override
            public void onPermissionSuccess(View view) {
                openFilePickerDialog(finalNewButton.getTag().toString(),false);

            }
        }));
        return newButton;

    }

    final void openFilePickerDialog(final String nameQuestion, boolean multiSelection) {
        FilePicker.getInstance().showDialog(context, multiSelection, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                ArrayList<ImageSelect> selectedFile = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    String filePath = files[i];

                    // Empty paths, missing files and zero-length files are skipped silently. An
                    // empty selection still reaches ImageUpload with an empty list.
                    if (!filePath.isEmpty()) {
                        File file = new File(filePath);

                        if (file.exists() && file.length()>0) {
                            String extension = ConstantData.getExtension(filePath);
                            boolean file1=true;
                            file1 = !ConstantData.isImage(extension);
                            if (!file1)
                                filePath = file.getAbsolutePath();
                            ImageSelect imageSelectData1 = new ImageSelect();
                            imageSelectData1.setDeleted(false);
                            imageSelectData1.setUrl("");
                            imageSelectData1.setFiles(file1);
                            imageSelectData1.setNew(true);
                            // Positions are 1-based within this one selection. For example, the
                            // third accepted file gets position 3.
                            imageSelectData1.setPosition(selectedFile.size() + 1);
                            imageSelectData1.setGallary(true);
                            imageSelectData1.setPath(filePath);
                            imageSelectData1.setExtention(extension);
                            // The display name is the text after the last "/". For example,
                            // "/a/b/pic.jpg" becomes "pic.jpg".
                            imageSelectData1.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));

                            selectedFile.add(imageSelectData1);
                        }
                    }
                }

                // ImageUpload takes the opposite of multiSelection, as a single-selection flag.
                ImageUpload(nameQuestion, !multiSelection, selectedFile);
            }

            @Override
            public void onCameraClick() {
                // The shared capture list is seeded with this field's current attachments, so the
                // capture screen starts from what is already attached.
                ConstantData.imageSelectsArrayList = new ArrayList<>();

                try {

                    if (attachmentMap.containsKey(nameQuestion)) {
                        ArrayList<ImageSelect> imageSelectData = attachmentMap.get(nameQuestion);
                        ConstantData.imageSelectsArrayList.addAll(imageSelectData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseActivity.hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent in = new Intent(BasicFormActivity.this, ImageCaptureActivity.class);
                in.putExtra("singelSelection", !multiSelection);
                in.putExtra("nameQuestion", nameQuestion);
                // Request code 700 marks this result as coming from the camera capture screen.
                startActivityForResult(in, 700);

            }

            @Override
            public void onAppGalleryClick() {

            }
        });
    }

    public RecyclerView createFileRecycelView(JsonObject jsonObject) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        String id = "";
        try {
            String tag = jsonObject.get("name").getAsString();
            id = getValue(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored value is a comma-separated list of image ids. For example, "12,15" selects
        // the loaded images whose ids are 12 and 15. An empty value splits to a single "" entry.
        String[] idArray=id.split(",");
        ArrayList<ImageSelect> selectedFile = new ArrayList<>();
        for (int j = 0; j < imageSelectList.size(); j++) {
            ImageSelect imageSelectData=imageSelectList.get(j);
            // An id listed twice adds the same image twice.
            for (int i = 0; i < idArray.length; i++) {
                String imageId=idArray[i];
                if (imageSelectData.getImageData().getImage_id().equalsIgnoreCase(imageId)) {
                    // Each matched image is tagged with its field name, so it stays tied to this
                    // field.
                    imageSelectData.setTag(jsonObject.get("name").getAsString());
                    selectedFile.add(imageSelectData);

                }
            }
        }
        try {
            // If createFileButtan has not registered this name, the lookup returns null. The
            // exception is logged and the files are not tracked in attachmentMap.
            attachmentMap.get(jsonObject.get("name").getAsString()).addAll(selectedFile);
        }catch (Exception e){
            e.printStackTrace();

        }
        // recycleListView is static and replaced on every call, so it always refers to the last
        // file list built.
        recycleListView = new RecyclerView(this);
        recycleListView.setPadding(5, 5, 5, 5);
        recycleListView.setLayoutParams(layoutParams);
        horizontalListAdapter = new ImageSliderFormaAndCheckListAdapter(BasicFormActivity.this, selectedFile, jsonObject.get("name").getAsString());
        // The tag keeps the raw id string, and the content description keeps the field name, so
        // the view can be matched back to its field.
        recycleListView.setTag(id);
        recycleListView.setContentDescription(jsonObject.get("name").getAsString());
        recycleListView.setLayoutManager(new LinearLayoutManager(BasicFormActivity.this, RecyclerView.HORIZONTAL, false));
        recycleListView.setNestedScrollingEnabled(false);
        recycleListView.setAdapter(horizontalListAdapter);
        return recycleListView;
    }

}
