/*
 * Shows one file or photo record taken from the launching intent's "data" extra, fills the screen
 * from it, then requests fresh details from the server and repaints from the reply. The edit
 * action opens an editor for a result; an OK result, or result code 108 from any child screen, is
 * passed back to the caller and this screen closes. Tapping the preview puts the record into a
 * shared static list and opens the zoom screen, and "view original" opens the record's source
 * item. Write access on the files module and on the referencing module decides whether the action
 * buttons or a no-access message appear.
 */
package com.torvenor.ui.activity.files_photos;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.FileAndPhotosUpdateResponce;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagData;
import com.torvenor.model.TagResponce;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilesPhotosPreviewActivity extends TimerBaseActivity {
    /**
     * Request code for the editor, checked in onActivityResult so that only the editor's OK result
     * closes this screen with its data.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    LinearLayout ll_image, ll_notes_section, ll_project;
    RoundedImageView iv_image;
    ProgressBar progressBar_image;
    CustomTextView tv_created_by, tv_file, tv_file_name, tv_view_original, tv_section_notes, tv_project, tv_tags, tv_no_access_msg;
    AppCompatImageView ivRedirectProject, iv_action_black, iv_action_edit, iv_action_action;
    CustomTextView textTitle;
    ContractorApplication contractorApplication;
    /**
     * The record on screen. It starts as the intent's copy and getDetails may replace it with the
     * server reply. Click handlers read it when tapped, so they see the latest version.
     */
    FilesAndPhotosData employeeData;
    /**
     * menuModule is always the "files" module. refrenceModule comes from the "from_module_key"
     * extra if present, and otherwise from the record's own module key.
     */
    Modules menuModule, refrenceModule;
    FrameLayout rl_image;
    LanguageHelper languageHelper;
    CustomLanguageCheckBox checkShareWithClient;
    /**
     * Shared by both tap handlers in setListener, so a tap on either one blocks the other for 1500
     * ms too.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_photos_preview);
        tv_no_access_msg = findViewById(R.id.tv_no_access_msg);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        textTitle = findViewById(R.id.textTitle);
        tv_project = findViewById(R.id.tv_project);
        tv_file_name = findViewById(R.id.tv_file_name);
        ivRedirectProject = findViewById(R.id.ivRedirectProject);
        tv_tags = findViewById(R.id.tv_tags);
        ll_notes_section = findViewById(R.id.ll_notes_section);
        ll_project = findViewById(R.id.ll_project);
        tv_section_notes = findViewById(R.id.tv_section_notes);
        iv_image = findViewById(R.id.iv_image);
        progressBar_image = findViewById(R.id.progressBar_image);
        tv_file = findViewById(R.id.tv_file);
        tv_view_original = findViewById(R.id.tv_view_original);
        tv_created_by = findViewById(R.id.tv_created_by);
        rl_image = findViewById(R.id.rl_image);
        ll_image = findViewById(R.id.ll_image);
        checkShareWithClient = findViewById(R.id.checkShareWithClient);
        // The order matters. The views must be found before initViews, because setData writes into
        // them during that call.
        setToolbar();
        initViews();
        setListener();
    }


    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        // isBaseOpen is set before launching, so further taps start no second editor while the
        // flag stays true.
        iv_action_edit.setOnClickListener(view -> {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(FilesPhotosPreviewActivity.this, EditFilesPhotosActivity.class);
                    // Copies every extra of this intent, then overwrites "data" with the current
                    // record, which may already be the server-refreshed version.
                    intent.putExtras(getIntent());
                    intent.putExtra("data", employeeData);
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        iv_action_action.setVisibility(View.GONE);
        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    private void initViews() {
        contractorApplication = (ContractorApplication) getApplicationContext();
        // If the extra is missing, employeeData stays null and the null check below finishes the
        // activity.
        if (getIntent().hasExtra("data"))
            employeeData = (FilesAndPhotosData) getIntent().getSerializableExtra("data");
        menuModule = contractorApplication.getModule("files");
        languageHelper = new LanguageHelper(FilesPhotosPreviewActivity.this, getClass());
        textTitle.setText(menuModule.getPlural_name());
        mAPIService = ConstantData.getAPIService(this);
        // With "isEdit" set, the editor is launched at once with the intent's record by simulating
        // the edit tap, and this screen is finished. Execution still continues into the checks
        // below.
        if (getIntent().getBooleanExtra("isEdit", false)) {
            iv_action_edit.performClick();
            finish();
        }

        if (employeeData == null) {
            finish();
            return;
        }
        // Picks the module whose write flag is checked below.
        if (getIntent().hasExtra("from_module_key"))
            refrenceModule = contractorApplication.getModule(getIntent().getStringExtra("from_module_key"));
        else
            refrenceModule = contractorApplication.getModule(employeeData.getModule_key());

        setData(employeeData);
        getDetails();
        try {
            ll_action_button = findViewById(R.id.ll_action_button);
            if (getIntent().hasExtra("from_module_key")) {
                // When opened from another module, only that module's write flag counts. The
                // buttons are hidden without any message.
                if (checkIdIsEmpty(refrenceModule.getCan_write())) {
                    ll_action_button.setVisibility(View.GONE);
                }
            } else {
                // Traced through both branches: if files lacks write, the buttons hide and a
                // message shows. If files has write but the referencing module lacks it, the check
                // at the end restores the buttons. So the buttons stay hidden only when the files
                // module lacks write.
                if (checkIdIsEmpty(menuModule.getCan_write()) || checkIdIsEmpty(refrenceModule.getCan_write())) {
                    // The short message is used when the files module has company access, and the
                    // long one when it does not.
                    if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                        tv_no_access_msg.setText(application.getShort_message());
                    } else {
                        tv_no_access_msg.setText(application.getLong_message());
                    }
                    ll_action_button.setVisibility(View.GONE);
                    tv_no_access_msg.setVisibility(View.VISIBLE);
                    if (!checkIdIsEmpty(menuModule.getCan_write()) && checkIdIsEmpty(refrenceModule.getCan_write())) {
                        tv_no_access_msg.setVisibility(View.GONE);
                        ll_action_button.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts op "get_file_details" with the record's image_id. A successful reply is parsed into
     * FileAndPhotosUpdateResponce and shown again through setData.
     */
    private void getDetails() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "get_file_details");
        hashMap.put("image_id", employeeData.getImage_id());
        new PostRequest(FilesPhotosPreviewActivity.this, hashMap, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String responceNew) {
                FileAndPhotosUpdateResponce responce = new Gson().fromJson(responceNew, FileAndPhotosUpdateResponce.class);
                if (responce != null) {
                    if (responce.getData() != null) {
                        // The module key is copied onto the current record first. It only persists
                        // in the branch that keeps the current record.
                        employeeData.setModule_key(responce.getData().getModule_key());
                        FilesAndPhotosData employeeDataNew = (FilesAndPhotosData) getIntent().getSerializableExtra("data");
                        // A reply that has a project name replaces the whole record. Otherwise the
                        // current record is kept and its project name is restored from the
                        // intent's copy.
                        if (!checkIdIsEmpty(responce.getData().getProject_name())) {
                            employeeData = responce.getData();
                        } else if (employeeDataNew != null) {
                            // keep the project name passed in when the details carry none
                            String project_name = employeeDataNew.getProject_name();
                            if (project_name != null) {
                                employeeData.setProject_name(project_name);
                            }
                        }
                    } else {
                        // Without reply data, the screen falls back to the intent's original
                        // record.
                        employeeData = (FilesAndPhotosData) getIntent().getSerializableExtra("data");
                    }
                } else {
                    employeeData = (FilesAndPhotosData) getIntent().getSerializableExtra("data");
                }
                if (employeeData != null)
                    setData(employeeData);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }

    private void setListener() {
        tv_view_original.setOnClickListener(view -> {
            // Ignores taps that come within 1500 ms of the last accepted tap on either control.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (employeeData != null) {
                if (hasAccessRead(employeeData.getModule_key())) {
                    // If this screen was opened from the very item it would open, finishing
                    // returns to that item instead of stacking a duplicate.
                    if (getIntent().hasExtra("primary_id_open") && Objects.equals(getIntent().getStringExtra("primary_id_open"), employeeData.getPrimary_id())) {
                        finish();
                    } else {
                        openModualItem(employeeData.getModule_id(), employeeData.getPrimary_id());
                    }
                }
            }
        });

        ll_image.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                return;
            }

            lastClickTime = SystemClock.elapsedRealtime();
            if (employeeData == null) {
                return;
            }
            ImageSelect imageSelect = new ImageSelect();
            AWS_FileData image_data = new AWS_FileData();
            String fileExt = employeeData.getFile_ext();
            boolean isFile = !ConstantData.isImage(fileExt);
            imageSelect.setDeleted(false);
            imageSelect.setFiles(isFile);
            // The display URL prefers the thumbnail and uses the large file when the thumbnail
            // path is empty. The path is always the large file.
            if (employeeData.getThumb_file_path().isEmpty()) {
                imageSelect.setUrl(employeeData.getLarge_file_path());
            } else {
                imageSelect.setUrl(employeeData.getThumb_file_path());
            }
            imageSelect.setNew(false);
            imageSelect.setUploaded(true);
            imageSelect.setImageName(employeeData.getFile_name());
            imageSelect.setPath(employeeData.getLarge_file_path());
            imageSelect.setExtention(fileExt);
            image_data.setImage_id(employeeData.getImage_id());
            image_data.setTitle(employeeData.getTitle());
            imageSelect.setImageData(image_data);
            // The static list is replaced with a new one-item list before the zoom screen starts,
            // so earlier entries are dropped.
            ConstantData.imageSelectArrayListZoom = new ArrayList<>();
            ConstantData.imageSelectArrayListZoom.add(imageSelect);
            Intent intent = new Intent(FilesPhotosPreviewActivity.this, ZoomFilesPhotoActivty.class);
            // The zoom screen is opened for viewing only, with "isEdit" false.
            intent.putExtra("isEdit", false);
            startActivity(intent);
        });

        checkShareWithClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(FilesPhotosPreviewActivity.this);
            }
        });
    }

    /**
     * The parameter shadows the field, so the project click listener below captures the record
     * passed to this call.
     */
    private void setData(FilesAndPhotosData employeeData) {
        // "View original" appears only with read-and-enable access on the record's module, a
        // non-empty primary id, and a module key other than "files" (compared ignoring case).
        if (hasAccessReadWithEnable(employeeData.getModule_key()) && !checkIdIsEmpty(employeeData.getPrimary_id())) {
            if (!(employeeData.getModule_key().equalsIgnoreCase("files"))) {
                tv_view_original.setVisibility(View.VISIBLE);
            } else {
                tv_view_original.setVisibility(View.GONE);
            }
        } else {
            tv_view_original.setVisibility(View.GONE);
        }

        // The box is checked only when the flag is exactly "1". Any other value leaves it
        // unchecked.
        checkShareWithClient.setChecked(employeeData.getIs_file_shared().equals("1"));

        if (!checkIdIsEmpty(employeeData.getProject_name())) {
            show(ll_project);
            tv_project.setText(employeeData.getProject_name());
        } else {
            hide(ll_project);
        }
        // The project link needs projects access and an all-digit project id. For example, "42"
        // shows it, while "" or "abc" hides it, because "\\d+" requires at least one digit.
        if (hasAccessReadWithEnable("projects") && employeeData.getProject_id().matches("\\d+")) {
            ivRedirectProject.setVisibility(View.VISIBLE);
            ivRedirectProject.setOnClickListener(v -> {
                if (!checkIdIsEmpty(employeeData.getProject_id())) {
                    ProjectData projectDatalist = new ProjectData();
                    projectDatalist.setId(employeeData.getProject_id());
                    // Stores a ProjectData holding only the id on the application before opening
                    // the project preview.
                    application.setModelType(projectDatalist);
                    Intent intent = new Intent(context, ProjectPreviewActivity.class);
                    intent.putExtra("id", employeeData.getProject_id());
                    intent.putExtra("type", "project");
                    startActivity(intent);
                }
            });
        } else {
            ivRedirectProject.setVisibility(View.GONE);
        }
        tv_file_name.setText(employeeData.getFile_name());
        tv_file.setText(employeeData.getFile_name());
        if (checkIsEmpty(employeeData.getNotes())) {
            ll_notes_section.setVisibility(View.GONE);
        } else {
            ll_notes_section.setVisibility(View.VISIBLE);
            tv_section_notes.setText(employeeData.getNotes());
        }
        // Shows the record's tag names as sent. setTags can later replace them with names looked
        // up by id.
        tv_tags.setText(employeeData.getTag_names());
        checkTextViewEmpty(tv_tags);
        loadImage();
        checkTextViewEmpty(tv_file_name);
        tv_created_by.setText(languageHelper.getUploadedBy2(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getEmployee_name()));
    }

    /**
     * Sizes the square container from the screen width. Images use 95% and are loaded remotely;
     * files use 50% and a type icon. For example, a width of 1080 gives 1026 or 540.
     */
    private void loadImage() {
        boolean isFile = !ConstantData.isImage(employeeData.getFile_ext());
        double mScreenWidth = getScreenWidth();
        int size = (int) (mScreenWidth * 0.95);
        if (!isFile) {
            GlideHelper.loadPic(this, employeeData.getLarge_file_path(), progressBar_image, iv_image);
        } else {
            size = (int) (mScreenWidth * 0.50);
            // File icons are set at once, so the spinner is hidden here. For images, it is passed
            // to GlideHelper along with the view.
            progressBar_image.setVisibility(View.GONE);
            int res = ConstantData.fileTypeImage(employeeData.getFile_ext());
            iv_image.setImageResource(res);
        }
        rl_image.getLayoutParams().width = size;
        rl_image.getLayoutParams().height = size;
    }

    /**
     * Fetches tag categories for the current user and company. It stores them in the static tag
     * list only when the body's success field equals "1", then resolves this record's tags.
     */
    public void getTagList() {
        startprogressdialog();
        mAPIService.get_tag_categories("get_tag_categories", application.getUser_id(), application.getCompany_id()).enqueue(new Callback<TagResponce>() {
            @Override
            public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
                // The dialog is closed on both success and failure.
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.tagDataArrayList = response.body().getData();
                            setTags();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TagResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(FilesPhotosPreviewActivity.this, t);
            }
        });
    }

    private void setTags() {
        try {
            String[] array;
            // File tags are comma-separated ids, and a value without a comma is treated as one id.
            // For example, "3,7" looks up 3 and then 7, and the matched names are joined as
            // "Name3, Name7" in id order.
            if (employeeData.getFile_tags().contains(",")) {
                array = employeeData.getFile_tags().split(",");
            } else {
                array = new String[1];
                array[0] = employeeData.getFile_tags();
            }
            StringBuilder tagname = new StringBuilder();
            if (ConstantData.tagDataArrayList != null) {
                for (String s : array) {
                    String tagId = s.toLowerCase();
                    for (int j = 0; j < ConstantData.tagDataArrayList.size(); j++) {
                        TagData tagData1 = ConstantData.tagDataArrayList.get(j);
                        Log.e("TAG", tagData1.getTag_id() + ", " + tagData1.getName());
                        if (tagId.equalsIgnoreCase(tagData1.getTag_id())) {
                            // The first match starts the text, and each later match is appended
                            // after ", ".
                            if (tagname.toString().equalsIgnoreCase("")) {
                                tagname = new StringBuilder(tagData1.getName());
                            } else {
                                tagname.append(", ").append(tagData1.getName());
                            }
                        }
                    }
                }
                // Runs only when the static list is non-null. Otherwise tv_tags keeps the names
                // set earlier.
                tv_tags.setText(tagname.toString());
            }
        } catch (Exception ex) {
            // Errors are swallowed so that the empty check below still runs.
            ex.printStackTrace();
        }
        checkTextViewEmpty(tv_tags);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the editor is passed up with its data, and this screen closes.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE_EDIT_ACTION) {
            setResult(RESULT_OK, data);
            finish();
        }
        // Code 108 is forwarded for any request code and closes this screen.
        if (resultCode == 108) {
            setResult(108);
            finish();
        }
    }

    boolean isApiCall = false;

    @Override
    public void onBackPressed() {
        // When the flag is set, going back resets it and reports RESULT_OK instead of the default
        // back behaviour.
        if (isApiCall) {
            isApiCall = false;
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus.
        hideSoftKeyboardRunnable(this);
    }
}
