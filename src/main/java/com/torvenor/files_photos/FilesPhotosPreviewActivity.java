/*
 * Shows the details of one file or photo record and lets the user open it full size, jump to the
 * item it belongs to, or edit it. The record arrives as the "data" intent extra and is drawn at
 * once. It is then fetched again with a get_file_details request, and the response replaces
 * `employeeData` and is drawn a second time. The click handlers, `loadImage` and the tag lookup
 * all read that shared `employeeData` field. Results from the edit screen are passed back to this
 * activity's caller, after which it closes.
 */
package com.torvenor.files_photos;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.FileAndPhotosUpdateResponce;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.TagData;
import com.torvenor.model.TagResponce;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilesPhotosPreviewActivity extends TimerBaseActivity {

    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;

     @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
     @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
     @BindView(R.id.iv_action_action)

    AppCompatImageView iv_action_action;

     @BindView(R.id.textTitle)
    CustomTextView textTitle;

    @BindView(R.id.tv_project)
    CustomTextView tv_project;
     @BindView(R.id.tv_file_name)
    CustomTextView tv_file_name;
     @BindView(R.id.tv_tags)
    CustomTextView tv_tags;

    @BindView(R.id.ll_notes_section)
    LinearLayout ll_notes_section;
     @BindView(R.id.tv_section_notes)
    CustomTextView tv_section_notes;
     @BindView(R.id.iv_image)
    RoundedImageView iv_image;
    @BindView(R.id.progressBar_image)
    ProgressBar progressBar_image;
     @BindView(R.id.tv_file)
    CustomTextView tv_file;
     @BindView(R.id.tv_view_original)
    CustomTextView tv_view_original;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;

    @BindView(R.id.rl_image)
    FrameLayout rl_image;

     @BindView(R.id.ll_image)
    LinearLayout ll_image;


     @BindView(R.id.checkShareWithClient)
    CustomLanguageCheckBox checkShareWithClient;


    ContractorApplication contractorApplication;
    User loginUserData;

    boolean isApiCall = false;
    /**
     * Both tap handlers share this timestamp, so a tap on one also blocks the other for 1500 ms.
     */
    private long lastClickTime = 0;
    LanguageHelper languageHelper;
    Modules menuModule;
    /**
     * Request code used to start the edit screen; `onActivityResult` matches on it to tell edits
     * from other results.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    /**
     * The record on screen, first from the intent extra and later replaced by the server copy in
     * `getDetails`.
     */
    FilesAndPhotosData employeeData;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_photos_preview);
        // `setToolbar` must run before `initViews`, because `initViews` may call `performClick` on
        // the edit icon, which only works once its listener is set.
        ButterKnife.bind(this);
        setToolbar();
        initViews();
        setListener();
    }


    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);

        // `isBaseOpen` blocks a second editor from opening on repeated taps. All incoming extras
        // are copied, then "data" is overwritten with the current record, so the editor gets any
        // server refresh.
        iv_action_edit.setOnClickListener(v -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(FilesPhotosPreviewActivity.this, EditFilesPhotosActivity.class);
                    intent.putExtras(getIntent());
                    intent.putExtra("data", employeeData);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        iv_action_action.setVisibility(View.GONE);
        iv_action_black.setOnClickListener(v -> onBackPressed());
    }

    private void initViews() {
        contractorApplication = ((ContractorApplication) getApplicationContext());
        loginUserData = contractorApplication.getLoginUser();
        // Without this extra `employeeData` stays null and the activity finishes at the null check
        // below.
        if (getIntent().hasExtra("data")) {
            employeeData = (FilesAndPhotosData) getIntent().getSerializableExtra("data");
        }
         menuModule = contractorApplication.getModule("files");
        languageHelper = new LanguageHelper(FilesPhotosPreviewActivity.this, this.getClass());
        textTitle.setText(languageHelper.getStringFromString("File & Photo"));
        mAPIService = ConstantData.getAPIService();
        // With "isEdit" set, the editor opens straight away and this screen finishes. `finish()`
        // does not return early, so the setup below still runs.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            iv_action_edit.performClick();
            finish();
        }
        if (employeeData == null) {
            finish();
            return;
        }

        // The passed-in record is shown first so the screen is filled while `getDetails` waits on
        // the network.
        setData(employeeData);
        getDetails();
        try {
            // With no write id, the action buttons are hidden and a notice is shown. That notice
            // is the short message when company access is set and the long one when it is empty.
            // Any exception in this check is caught, and the layout is left as it is.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tv_no_access_msg.setText(application.getShort_message());
                } else {
                    tv_no_access_msg.setText(application.getLong_message());
                }
                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                tv_no_access_msg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts op "get_file_details" with the record's `image_id`. On success it parses the JSON into
     * `FileAndPhotosUpdateResponce`, replaces `employeeData` and renders it again. A failure is
     * ignored, so the initial extra stays on screen.
     */
    private void getDetails() {
        Map<String, String> parms = new HashMap<>();
        parms.put("op", "get_file_details");
        parms.put("image_id", employeeData.getImage_id());
        PostRequest postRequest = new PostRequest(FilesPhotosPreviewActivity.this, parms, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                FileAndPhotosUpdateResponce responce = new Gson().fromJson(result, FileAndPhotosUpdateResponce.class);
                employeeData = responce.getData();
                setData(employeeData);
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

            }
        });
        postRequest.execute();
    }


    private void setListener() {

        // Opens the item this file came from, but only when the user can read its module.
        // `setData` already hides this link when that check fails or the primary id is empty.
        tv_view_original.setOnClickListener(view -> {
            // mis-clicking prevention, using threshold of 1500 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (hasAccessRead(employeeData.getModule_key()))
                openModualItem(employeeData.getModule_id(), employeeData.getPrimary_id());
        });

        // Builds a one-item `ImageSelect` for the zoom screen. It passes it through the static
        // `ConstantData.imageSelectArrayListZoom`, which is replaced with a new list each time
        // instead of being appended to.
        ll_image.setOnClickListener(view -> {
            // mis-clicking prevention, using threshold of 1500 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (employeeData == null)
                return;
            ImageSelect imageSelect = new ImageSelect();
            AWS_FileData imageData = new AWS_FileData();
            String ext = ConstantData.getExtension(employeeData.getFile_path());
            // Any extension that `isImage` rejects is treated as a plain file, the same rule
            // `loadImage` uses.
            boolean isFiles = !ConstantData.isImage(ext);
            imageSelect.setDeleted(false);
            imageSelect.setFiles(isFiles);
            imageSelect.setUrl(employeeData.getFile_path());
            imageSelect.setNew(false);
            imageSelect.setUploaded(true);
            imageSelect.setImageName(employeeData.getFile_name());
            imageSelect.setPath(employeeData.getFile_path());
            imageSelect.setExtention(ext);
            imageData.setImage_id(employeeData.getImage_id());
            imageData.setTitle(employeeData.getTitle());
            imageSelect.setImageData(imageData);
            ConstantData.imageSelectArrayListZoom = new ArrayList<>();
            ConstantData.imageSelectArrayListZoom.add(imageSelect);

            Intent iii = new Intent(FilesPhotosPreviewActivity.this, ZoomFilesPhotoActivty.class);
            iii.putExtra("isEdit", false);
            startActivity(iii);
        });
        checkShareWithClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboardRunnable(FilesPhotosPreviewActivity.this);
            }
        });

    }


    /**
     * Fills every field from `data`. The "view original" link shows only when there is read access
     * to the module key and a non-empty primary id.
     */
    private void setData(final FilesAndPhotosData data) {
        if (!hasAccessRead(data.getModule_key()) || checkIdIsEmpty(data.getPrimary_id())) {
            tv_view_original.setVisibility(View.GONE);
        } else {
            tv_view_original.setVisibility(View.VISIBLE);

        }
        // Only the exact string "1" ticks the box; any other value leaves it unticked.
        checkShareWithClient.setChecked(data.getIs_file_shared().equals("1"));
        tv_project.setText(data.getProject_name());
        tv_file_name.setText(data.getFile_name());

        tv_file.setText(data.getFile_name());
        // The notes section is hidden entirely when the notes are empty, rather than shown blank.
        if (checkIsEmpty(data.getNotes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(data.getNotes());
        }

        tv_tags.setText(data.getTag_names());
        checkTextViewEmpty(tv_tags);

        loadImage();

        checkTextViewEmpty(tv_project);
        checkTextViewEmpty(tv_file_name);
        tv_created_by.setText(languageHelper.getUploadedBy2(data.getDate_added(), data.getTime_added(), data.getEmployee_name()));
    }

    /**
     * Sizes the image frame as a square. An image gets 95% of the screen width and a file icon
     * 50%; on a 1080 px screen that is 1026 or 540. Images load the "large/" variant by swapping
     * "thumb/" in the path, so ".../thumb/a.jpg" becomes ".../large/a.jpg".
     */
    private void loadImage() {
        String ext = ConstantData.getExtension(employeeData.getFile_path());
        boolean isFiles = !ConstantData.isImage(ext);
        double screenWidth = getScreenWidth();
        int width = (int) (screenWidth * 0.95);


        if (!isFiles) {
            GlideHelper.loadPic(this, employeeData.getFile_path().replace("thumb/", "large/"), progressBar_image, iv_image);
        } else {
            int drawableResourceId = 0;
            width = (int) (screenWidth * 0.50);
            // Nothing is downloaded for a file icon, so the progress bar is hidden at once.
            progressBar_image.setVisibility(View.GONE);
            drawableResourceId = ConstantData.fileTypeImage(employeeData.getFile_path());
            iv_image.setImageResource(drawableResourceId);
        }
        // Width and height get the same value, which keeps the frame square.
        rl_image.getLayoutParams().width = width;
        rl_image.getLayoutParams().height = width;


    }


    /**
     * Requests the company's tag categories. On a success flag of "1" it stores them in the static
     * `ConstantData.tagDataArrayList` and calls `setTags`. The progress dialog is closed in both
     * callbacks.
     */
    public void getTagList() {
        startprogressdialog();
        Call<TagResponce> call = mAPIService.get_tag_categories("get_tag_categories", loginUserData.getUser_id(),
                loginUserData.getCompany_id());
        call.enqueue(new Callback<TagResponce>() {
            @Override
            public void onResponse(@NonNull Call<TagResponce> call, @NonNull Response<TagResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.tagDataArrayList = response.body().getData();
                        setTags();
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<TagResponce> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(FilesPhotosPreviewActivity.this, t);
            }
        });
    }

    /**
     * Turns the comma-separated tag ids in `file_tags` into names by matching each id, ignoring
     * case, against the loaded tag list. Names follow the order of the ids. With tags 3→Roof and
     * 7→Deck, "3,7" becomes "Roof, Deck". If the list is null the text is left as it was.
     */
    private void setTags() {
        try {
            String[] expenseType;
            if (employeeData.getFile_tags().contains(",")) {
                expenseType = employeeData.getFile_tags().split(",");
            } else {
                expenseType = new String[]{employeeData.getFile_tags()};
            }
            StringBuilder selectedEmployeeString = new StringBuilder();
            if (ConstantData.tagDataArrayList != null) {
                for (String s : expenseType) {
                    s = s.toLowerCase();
                    for (int i = 0; i < ConstantData.tagDataArrayList.size(); i++) {
                        TagData data = ConstantData.tagDataArrayList.get(i);
                        Log.e("TAG", data.getTag_id() + ", " + data.getName());
                        if (s.equalsIgnoreCase(data.getTag_id())) {
                            // The first match starts the string and later matches are each
                            // prefixed with ", ".
                            if (selectedEmployeeString.toString().equalsIgnoreCase("")) {
                                selectedEmployeeString = new StringBuilder(data.getName());
                            } else {
                                selectedEmployeeString.append(", ");
                                selectedEmployeeString.append(data.getName());
                            }
                        }
                    }
                }
                tv_tags.setText(selectedEmployeeString.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkTextViewEmpty(tv_tags);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit passes the editor's result data up to the caller and closes this
        // screen.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_EDIT_ACTION) {
            setResult(RESULT_OK, data);
            finish();
        }
        // Result code 108 is forwarded without data, whatever request produced it.
        if (resultCode == 108) {
            setResult(108);
            finish();
        }


    }


    @Override
    public void onBackPressed() {
        // When `isApiCall` is set, Back reports `RESULT_OK` to the caller instead of doing the
        // default back handling.
        if (isApiCall) {
            isApiCall = false;
            setResult(RESULT_OK);
            finish();
        } else
            super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(FilesPhotosPreviewActivity.this);

    }

}
