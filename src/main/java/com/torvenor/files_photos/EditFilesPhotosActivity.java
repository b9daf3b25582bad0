/*
 * Lets the user edit one stored file or photo record, or create new file records from attachments,
 * and then sends the result to the server. initViews reads the launch extras into mode flags and
 * fills the form in one of two ways: from an existing record held in employeeData, or as an empty
 * form for new attachments that come from other apps, the camera or the dashboard. Saving goes
 * through isValidData, then saveData, then an optional attachment upload, then saveRecord, which
 * posts either an add or an update request. The screen shares static state through ConstantData:
 * the tag catalogue, shared file paths, the list handed to the zoom screen, and the files fragment
 * that is refreshed after changes. A back press compares a Gson copy of the record with the
 * current form to decide whether to ask about unsaved changes.
 */
package com.torvenor.files_photos;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.AddtagView;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.FileAndPhotosUpdateResponce;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagData;
import com.torvenor.model.TagResponce;
import com.torvenor.model.User;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on members of TimerBaseActivity that are used here but not declared, such as mAPIService,
 * application, context, isBaseOpen, mainAvtivity, checkIdIsEmpty, hasAccessRead and the progress
 * dialog helpers.
 */
public class EditFilesPhotosActivity extends TimerBaseActivity {

    @BindView(R.id.SaveBtn)
    TextView SaveBtn;
    @BindView(R.id.let_project)
    LinearEditTextView let_project;
    @BindView(R.id.let_tags)
    LinearEditTextView let_tags;
    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;
    @BindView(R.id.cv_image)
    CardView cv_image;
    @BindView(R.id.let_file_name)
    LinearEditTextView let_file_name;
    @BindView(R.id.tv_view_original)
    CustomTextView tv_view_original;
    @BindView(R.id.rl_image)
    FrameLayout rl_image;
    @BindView(R.id.iv_image)
    RoundedImageView iv_image;
    @BindView(R.id.ll_image)
    RelativeLayout ll_image;
    @BindView(R.id.progressBar_image)
    ProgressBar progressBar_image;

    @BindView(R.id.checkShareWithClient)
    CustomLanguageCheckBox checkShareWithClient;
    @BindView(R.id.iv_close)
    AppCompatImageView iv_close;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.mle_notes)
    MultiLineEditTextView mle_notes;
    @BindView(R.id.tv_file)
    CustomTextView tv_file;
    @BindView(R.id.tv_new_file)
    CustomTextView tv_new_file;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    /**
     * The record being edited. Null means the screen is creating new files, and most branches
     * below choose between the edit and create paths by this null check.
     */
    FilesAndPhotosData employeeData;
    /**
     * The project sent as project_id on save. Null is sent as an empty string, which saves the
     * record with no project.
     */
    public ProjectData selectedProject;
    /**
     * For an existing record this holds the single entry built by updateView. Shared files are
     * appended to it, and a result from the zoom screen replaces it.
     */
    public ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
    ContractorApplication contractorApplication;
    LanguageHelper languageHelper;
    /**
     * When true, initViews imports the paths waiting in ConstantData.shareImageList.
     */
    boolean OthereApp = false;
    String module_id = null;
    String folder_id = null;
    String module_key = null;
    String module_tag = null;
    /**
     * Set together with isImageUpload when the zoom screen returns a new image. It sends an
     * existing record through the add_files path instead of update_file.
     */
    boolean isNewAdd = false;
    boolean isImageUpload = false;
    /**
     * These flags all compare the same "from" extra with different strings, so at most one of them
     * is set. They decide where the screen goes after a save.
     */
    boolean isFromDashboard = false;
    boolean isGetResult = false;
    boolean isFromProject = false;
    boolean isFromProject2 = false;
    User loginUserData;
    Modules menuModule;
    /**
     * Date and time are captured when the screen opens and become date_added and time_added for
     * new records.
     */
    String date;
    String time;
    /**
     * Time of the last accepted tap on "view original", compared with SystemClock.elapsedRealtime
     * to drop repeated taps.
     */
    private long lastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_files_photos_activity);
        // Views must be bound before initViews runs, because it writes into them at once.
        ButterKnife.bind(this);
        initViews();
        setListener();
    }

    private void initViews() {
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equalsIgnoreCase("isFromDashboard")) {
            isFromDashboard = true;
        }
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equalsIgnoreCase("project")) {
            isFromProject = true;
        }
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equalsIgnoreCase("project2")) {
            isFromProject2 = true;
        }
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equalsIgnoreCase("isGetResult")) {
            isGetResult = true;
        }
        contractorApplication = (ContractorApplication) getApplicationContext();
        languageHelper = new LanguageHelper(EditFilesPhotosActivity.this, getClass());
        menuModule = contractorApplication.getModule("files");
        textTitle.setText(languageHelper.getStringFromString("File & Photo"));
        loginUserData = contractorApplication.getLoginUser();
        OthereApp = getIntent().getBooleanExtra("OthereApp", false);
        folder_id = getIntent().getStringExtra("folder_id");
        module_id = getIntent().getStringExtra("module_id");
        module_key = getIntent().getStringExtra("module_key");
        module_tag = getIntent().getStringExtra("module_tag");

        // When launched from the dashboard, the "data" extra holds a list of attachments rather
        // than a record. It is skipped here and handed to the attachment view further down.
        if (getIntent().hasExtra("data") && !isFromDashboard)
            employeeData = (FilesAndPhotosData) getIntent().getSerializableExtra("data");
        // Must run after mAPIService is set up? No: this only passes the files module to the
        // attachment view; the API service is assigned on the next line, before any request is
        // made.
        editAttachmentView.setMenuModule(menuModule);
        mAPIService = ConstantData.getAPIService();
        // Formats the date with the application's configured date format and the time with the
        // pattern hh:mm a.
        CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat());
        date = customDateFormat.format(Calendar.getInstance()
                .getTime());
        customDateFormat = new CustomDateFormat("hh:mm a");
        time = customDateFormat.format(Calendar.getInstance()
                .getTime());
        // Edit path: the form is filled at once from the intent data, and the new-file label is
        // hidden.
        if (employeeData != null) {
            if (getIntent().getBooleanExtra("isDetail", false)) {
                // getDetails works asynchronously. The form is drawn now from the intent data and
                // drawn again when the server reply arrives.
                getDetails();
            }
            updateView();
            tv_new_file.setVisibility(View.GONE);
        } else {
            // Create path: the form starts from tags, project and attachments supplied by the
            // caller.
            Bundle bundle = getIntent().getExtras();
            if (getIntent().hasExtra("module_name")) {
                setFormattedTags(getIntent().getStringExtra("module_name"));
            }
            String pname = "";
            String pid = "";
            // The project name and id are read in separate try blocks, so a failed read leaves
            // that value as an empty string while the other is still used.
            if (bundle != null && bundle.containsKey("project_name")) {
                try {
                    pname = bundle.getString("project_name");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    pid = bundle.getString("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                selectedProject = new ProjectData();
                selectedProject.setId(pid);
                selectedProject.setProject_name(pname);
                let_project.setText(selectedProject.getProject_name());
            }else if (mainAvtivity!=null&&mainAvtivity.selectedProject!=null){
                selectedProject = mainAvtivity.selectedProject;
                let_project.setText(selectedProject.getProject_name());
            }

            // Shared files are imported once. GetFileFromOtherApp clears the static list
            // afterwards, so they are not added again on a later launch.
            if (OthereApp && ConstantData.shareImageList != null) {
                GetFileFromOtherApp(ConstantData.shareImageList);
            }

            // The "take_photo" extra opens the camera as soon as the storage and camera
            // permissions are granted. If they are denied, the form is left as it is.
            if (getIntent().hasExtra("take_photo")) {
                PermissionHelper.getInstance().checkStorageWithCameraPermission(this, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        editAttachmentView.cameraClick();
                    }

                    @Override
                    public void onPermissionDenied(List<String> denied) {
                    }
                });
            }
            // New records show their attachments through editAttachmentView, so the single-image
            // preview and its controls are hidden.
            cv_image.setVisibility(View.GONE);
            tv_view_original.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
            if (isFromDashboard) {
                editAttachmentView.setAttachments((ArrayList<ImageSelect>) getIntent().getSerializableExtra("data"));
            }
            // The view tag holds the raw tag value that is later sent as file_tags. The text holds
            // what the user sees.
            let_tags.setText(module_tag);
            let_tags.setTag(module_tag);
        }

        // When launched from a project, the project field is locked to the project set above.
        if (isFromProject){
            let_project.setEnabled(false);
            let_project.setArrowVisible(false);
            let_project.setGrayColor();
        }

        // The tag catalogue is cached in ConstantData. It is fetched only when the cache is null
        // or empty; otherwise the cached copy is applied right away.
        if (ConstantData.tagDataArrayList == null || ConstantData.tagDataArrayList.isEmpty()) {
            getTagList();
        } else {
            setTags();
        }
    }

    /**
     * Requests get_file_details for the record's image_id and replaces employeeData with the
     * reply, then redraws the form and the tag label. On failure nothing changes, and the form
     * keeps the intent data.
     */
    private void getDetails() {
        Map<String, String> pramas = new HashMap<>();
        pramas.put("op", "get_file_details");
        pramas.put("image_id", employeeData.getImage_id());

        new PostRequest(this, pramas, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                FileAndPhotosUpdateResponce addFileModel = new Gson().fromJson(result, FileAndPhotosUpdateResponce.class);
                employeeData = addFileModel.getData();
                updateView();
                setTags();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();
    }

    private void setListener() {
        // For an existing record with an image, the user is asked to confirm and the first entry,
        // which is the only one updateView builds, is deleted. Otherwise the button just closes
        // the screen.
        iv_close.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditFilesPhotosActivity.this);
            if (employeeData != null && !imageSelectArrayList.isEmpty()) {
                DialogHandler.showFileAttachDeleteDialog(context, imageSelectArrayList.get(0).isFiles(), new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        deleteImage(imageSelectArrayList.get(0));
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            } else {
                finish();
            }
        });
        let_project.setOnClickListener(view -> {
            // The isBaseOpen flag is set before launching, so a second tap cannot start a second
            // picker while the flag is set.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditFilesPhotosActivity.this);
                Intent i = new Intent(EditFilesPhotosActivity.this, ProjectSelectionDialog.class);
                i.putExtra("whichScreen", "file_photos");
                // For a new record employeeData is null. The exception is caught, so the picker
                // opens with nothing preselected.
                try {
                    i.putExtra("projectId", employeeData.getProject_id());
                    i.putExtra("projectName", employeeData.getProject_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 200 is handled in onActivityResult, where a project id is read
                // back.
                startActivityForResult(i, 200);
            }
        });

        let_tags.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditFilesPhotosActivity.this);
                Intent intent = new Intent(EditFilesPhotosActivity.this, AddtagView.class);
                // The raw tag string is passed so AddtagView can preselect the current tags. Its
                // result comes back under request code 100.
                if (let_tags.getTag() != null) {
                    intent.putExtra("tags", let_tags.getTag().toString());
                }
                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 100);
            }
        });

        tv_view_original.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditFilesPhotosActivity.this);

            // When the record's primary_id matches the RECORD_ID extra, the screen just finishes
            // instead of opening that item. Otherwise the linked module item is opened, after the
            // double-tap check and a read-access check.
            if (!employeeData.getPrimary_id().equals(getIntent().getStringExtra("RECORD_ID"))) {
                // A second tap within 1500 ms is ignored. For example, a tap at 10000 ms followed
                // by one at 11200 ms gives a gap of 1200, which is less than 1500, so the second
                // tap returns.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (hasAccessRead(employeeData.getModule_key())) {
                    openModualItem(employeeData.getModule_id(), employeeData.getPrimary_id());
                }
            } else {
                finish();
            }
        });

        //on layout click
        ll_image.setOnClickListener(view -> {

            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditFilesPhotosActivity.this);
                // The list goes to the zoom screen through a static field. It is the same list
                // object, because the new ArrayList is replaced right away. Result 102 reads the
                // list back.
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom = imageSelectArrayList;
                Intent createFile = new Intent(EditFilesPhotosActivity.this, ZoomFilesPhotoActivty.class);
                // The zoom screen is told it may edit only when the record has no primary_id.
                createFile.putExtra("isEdit", checkIdIsEmpty(employeeData.getPrimary_id()));
                createFile.putExtra("handleList", true);
                startActivityForResult(createFile, 999);
            }
        });

        checkShareWithClient.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditFilesPhotosActivity.this);
            // Sharing is not part of the back-press JSON comparison, so a toggle is recorded in
            // isTagChange to force the unsaved-changes prompt.
            isTagChange = true;
        });

        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(EditFilesPhotosActivity.this);
            if (isValidData()) {
                saveData();
            }
        });
        // Cancel goes through onBackPressed, so it gets the same unsaved-changes check as the
        // system back button.
        cancel.setOnClickListener(view -> onBackPressed());
    }

    private void updateView() {
        // With no primary_id there is no module item to open, so the delete control is shown
        // instead of "view original".
        if (checkIdIsEmpty(employeeData.getPrimary_id())) {
            tv_view_original.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
        } else {
            tv_view_original.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
        }
        // Without read access to the record's module, "view original" stays hidden whatever the
        // primary_id is.
        if (!hasAccessRead(employeeData.getModule_key())) {
            tv_view_original.setVisibility(View.GONE);
        }

        // Only the value "1" checks the share box. Any other value leaves it unchecked.
        checkShareWithClient.setChecked(employeeData.getIs_file_shared().equals("1"));

        // image
        ImageSelect imageSelect = new ImageSelect();
        AWS_FileData awsii = new AWS_FileData();
        String ext = ConstantData.getExtension(employeeData.getFile_path());
        boolean isFile = !ConstantData.isImage(ext);
        imageSelect.setDeleted(false);
        imageSelect.setFiles(isFile);
        imageSelect.setUrl(employeeData.getFile_path());
        imageSelect.setNew(false);
        imageSelect.setUploaded(true);
        imageSelect.setImageName(employeeData.getFile_name());
        imageSelect.setPath(employeeData.getFile_path());
        awsii.setTitle(employeeData.getTitle());
        awsii.setImage_id(employeeData.getImage_id());
        imageSelect.setImageData(awsii);
        imageSelect.setExtention(ext);
        imageSelectArrayList = new ArrayList<>();
        imageSelectArrayList.add(imageSelect);

        cv_image.setVisibility(View.VISIBLE);
        let_file_name.setVisibility(View.VISIBLE);
        editAttachmentView.setVisibility(View.GONE);

        let_file_name.setText(employeeData.getFile_name());
        tv_file.setText(employeeData.getFile_name());
        mle_notes.setText(employeeData.getNotes());


        // Thumbnail paths are switched to the large version. For example, a path with the segment
        // "thumb/a.jpg" becomes "large/a.jpg". String.replace changes every occurrence.
        loadImage(employeeData.getFile_path().replace("thumb/", "large/"));

        // The project is taken from the record only when its id is not empty. Otherwise
        // selectedProject keeps its current value.
        if (!checkIdIsEmpty(employeeData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(employeeData.getProject_id());
            selectedProject.setProject_name(employeeData.getProject_name());
            let_project.setText(employeeData.getProject_name());
        }

        //uploaded by
        tv_created_by.setText(languageHelper.getUploadedBy2(employeeData.getDate_added(), employeeData.getTime_added(), employeeData.getEmployee_name()));
    }

    /**
     * Images load through GlideHelper into a square container 95% of the screen width. Other files
     * show a type icon in a square half as wide, with the spinner hidden. For example, a screen
     * 1080 px wide gives 1026 px for an image and 540 px for a file.
     */
    private void loadImage(String url) {
        int size;
        boolean isFile = !ConstantData.isImage(ConstantData.getExtension(url));
        int swidth = (int) (getScreenWidth() * 0.95);
        if (!isFile) {
            GlideHelper.loadPic(this, url, progressBar_image, iv_image);
        } else {
            swidth = (int) (getScreenWidth() * 0.5);
            progressBar_image.setVisibility(View.GONE);
            // The icon is chosen from the url argument.
            size = ConstantData.fileTypeImage(url);
            iv_image.setImageResource(size);
        }
        // The square size is set after both branches, so the container always matches the chosen
        // width.
        rl_image.getLayoutParams().width = swidth;
        rl_image.getLayoutParams().height = swidth;
    }

    /**
     * Fetches tag categories for the logged-in user's company behind a progress dialog. Only a
     * success value of "1" fills the cache and applies the tags. Any other reply leaves the cache
     * empty, so the fetch is tried again the next time the screen opens.
     */
    public void getTagList() {
        startprogressdialog();
        mAPIService.get_tag_categories("get_tag_categories", loginUserData.getUser_id(), loginUserData.getCompany_id()).enqueue(new Callback<TagResponce>() {
            @Override
            public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    TagResponce tresp = response.body();
                    if (tresp.getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.tagDataArrayList = tresp.getData();
                        setTags();
                    }
                }
            }

            @Override
            public void onFailure(Call<TagResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(EditFilesPhotosActivity.this, t);
            }
        });
    }

    // adds files shared from other apps as new attachments
    public void GetFileFromOtherApp(ArrayList<String> shareImageList) {
        // Each path becomes a new gallery attachment with an empty url. Images are resized unless
        // the user's image_resolution setting is "full", and the original path is kept when
        // resizing returns null.
        for (String imagepath : shareImageList) {
            String extension = ConstantData.getExtension(imagepath);
            boolean isFile = !ConstantData.isImage(extension);
            if (!isFile && !((ContractorApplication) context.getApplicationContext()).getUserSetting().
                    getImage_resolution().equals("full")) {
                File file = ConstantData.resizeBitmap(imagepath);
                if (file != null)
                    imagepath = file.getAbsolutePath();
            }
            ImageSelect imageSelect = new ImageSelect();
            imageSelect.setDeleted(false);
            imageSelect.setUrl("");
            imageSelect.setFiles(isFile);
            imageSelect.setNew(true);
            // Positions count from 1 after the current list size. For example, three files added
            // to an empty list get positions 1, 2 and 3.
            imageSelect.setPosition(imageSelectArrayList.size() + 1);
            imageSelect.setGallary(true);
            imageSelect.setPath(imagepath);
            imageSelect.setExtention(extension);
            // The name is built from the part after the last slash. For example,
            // "/sdcard/DCIM/a.jpg" gives "a.jpg" before ConstantData.getFileName is applied.
            imageSelect.setImageName(ConstantData.getFileName(isFile, imagepath.substring(imagepath.lastIndexOf("/") + 1)));
            imageSelectArrayList.add(imageSelect);
        }

        // The whole list is handed over, including any entries that were already in it.
        editAttachmentView.setAttachments(imageSelectArrayList);
        try {
            ConstantData.shareImageList = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setTags() {
        // For a new record nothing happens here, so the module_tag value set in initViews stays in
        // place.
        if (employeeData != null) {
            try {
                String[] file_tags;
                if (employeeData.getFile_tags().contains(",")) {
                    file_tags = employeeData.getFile_tags().split(",");
                } else {
                    file_tags = new String[]{employeeData.getFile_tags()};
                }
                String tags = "";
                if (ConstantData.tagDataArrayList != null) {
                    for (String file : file_tags) {
                        String id = file.toLowerCase();
                        for (int i = 0; i < ConstantData.tagDataArrayList.size(); i++) {
                            TagData tagData = (TagData) ConstantData.tagDataArrayList.get(i);
                            if (id.equalsIgnoreCase(tagData.getTag_id())) {
                                if (tags.equalsIgnoreCase("")) {
                                    tags = tagData.getName();
                                } else {
                                    tags += ", " + tagData.getName();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The label and the raw tag value both come from the record's tag_names.
            setFormattedTags(employeeData.getTag_names());
        }
    }

    /**
     * Stores the raw string in the view tag, which is later sent as file_tags and passed to
     * AddtagView, and shows a short label. With more than two comma-separated parts the label
     * becomes a count. For example, "a,b,c" shows "3 Selected", while "a,b" is shown as it is.
     */
    public void setFormattedTags(String tags) {
        let_tags.setTag(tags);
        if (tags.contains(",")) {
            String[] tagsArr = tags.split(",");
            if (tagsArr.length > 2) {
                let_tags.setText(tagsArr.length + " Selected");
            } else {
                let_tags.setText(tags);
            }
        } else {
            let_tags.setText(tags);
        }
    }

    /**
     * Set when the tag picker returns or the share box is toggled. Neither of these is part of the
     * JSON comparison in onBackPressed, so this flag alone makes the prompt appear for them.
     */
    private boolean isTagChange = false;

    @Override
    public void onBackPressed() {

        // Only an existing record can have unsaved edits to compare. A new record exits straight
        // away, even if attachments were picked.
        if (employeeData != null) {
            Gson gson = new Gson();
            String pID = selectedProject != null ? selectedProject.getId() : "";
            // An empty-looking project id on the record is written as "" before copying. This
            // matches the "" used for pID when no project is selected, so an untouched record
            // without a project compares as equal.
            if (checkIdIsEmpty(employeeData.getProject_id())) {
                employeeData.setProject_id("");
            }
            // A Gson round trip makes a separate copy. Notes, file name and project are then taken
            // from the form, and the two JSON strings are compared.
            FilesAndPhotosData employeeData2 = gson.fromJson(gson.toJson(employeeData), FilesAndPhotosData.class);
            try {
                employeeData2.setNotes(mle_notes.getText());
                employeeData2.setFile_name(let_file_name.getText());
                employeeData2.setProject_id(pID);

                if (!gson.toJson(employeeData).equalsIgnoreCase(gson.toJson(employeeData2)) || isTagChange) {
                    changesDialog();
                } else if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) {
                    changesDialog();
                } else {
                    onBackWithExit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onBackWithExit();
            }
        } else {
            onBackWithExit();
        }
    }

    /**
     * Choosing save goes through the normal save button path, including validation. Choosing
     * discard exits without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(EditFilesPhotosActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    /**
     * Returns RESULT_OK when the caller passed a "module" extra, and result code 71 otherwise.
     */
    private void onBackWithExit() {
        if (getIntent().hasExtra("module")) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(71);
        }
        hideSoftKeyboard(EditFilesPhotosActivity.this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the attachment view first, so its camera and gallery picks
        // are handled no matter which request code is used.
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Tag picker result. Only result code 10 with data is used. A null "tags" extra keeps
            // the current label but still marks a change.
            case 100:
                if (resultCode == 10) {
                    if (data != null) {
                        String tags = data.getStringExtra("tags");
                        if (tags != null) {
                            setFormattedTags(tags);
                        }
                        isTagChange = true;
                    }
                }

                break;
            // Project picker result. An empty id clears the project, so the next save sends an
            // empty project_id.
            case 200:
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            selectedProject = (ProjectData) data.getSerializableExtra("data");
                            if (selectedProject != null) {
                                if (!checkIdIsEmpty(selectedProject.getId())) {
                                    let_project.setText(selectedProject.getProject_name());
                                } else {
                                    selectedProject = null;
                                    let_project.setText("");
                                }
                            }
                        }
                    }
                }
                break;
            // Zoom screen result 102. The static list is read back and cleared. If its last entry
            // is new, the preview switches to it and both upload flags are set, so the next save
            // takes the add_files path. An empty or null list throws, and the exception is caught,
            // so the screen stays unchanged.
            case 999:
                if (resultCode == 102) {
                    try {
                        imageSelectArrayList = ConstantData.imageSelectArrayListZoom;
                        ConstantData.imageSelectArrayListZoom = null;
                        ImageSelect imageSelect = imageSelectArrayList.get(imageSelectArrayList.size() - 1);
                        if (imageSelect.isNew()) {
                            isImageUpload = true;
                            isNewAdd = true;
                            loadImage(imageSelect.getPath());
                            editAttachmentView.setAttachments(imageSelectArrayList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * A new record needs at least one attachment, and an existing record needs a file name. Each
     * check applies only to its own case.
     */
    private boolean isValidData() {
        if (employeeData == null && editAttachmentView.getCount() == 0) {
            ContractorApplication.showToast(this, "Attachment Must be Added First", false);
            return false;
        }

        if (employeeData != null && checkIsEmpty(let_file_name)) {
            ContractorApplication.showToast(this, "Please Enter File Name.", false);
            return false;
        }
        return true;
    }

    /**
     * The button stays disabled until a request callback enables it again, which blocks double
     * submission.
     */
    private void saveData() {
        SaveBtn.setClickable(false);
        SaveBtn.setEnabled(false);

        // Attachments are uploaded first only when the attachment view has uploads waiting.
        // saveRecord then runs from the upload callback, so the request includes the uploaded
        // files.
        if (employeeData == null || isNewAdd || isImageUpload) {
            if (editAttachmentView.isImageUpload()) {
                editAttachmentView.uploadImages(() -> {
                    saveRecord();
                });
            } else {
                saveRecord();
            }
        } else {
            saveRecord();
        }
    }

    /**
     * Builds the parameters shared by add and update. static_folder is "1" only when module_key
     * equals "static", ignoring case, and "0" otherwise.
     */
    private void saveRecord() {
        String filename = let_file_name.getText();
        String notes = mle_notes.getText();
        String company_id = loginUserData.getCompany_id();
        String pID = selectedProject != null ? selectedProject.getId() : "";
        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("notes", notes);
        pramas.put("file_name", filename);
        pramas.put("project_id", pID);
        pramas.put("company_id", company_id);
        pramas.put("user_id", loginUserData.getUser_id());
        pramas.put("file_tags", let_tags.getTag() != null ? let_tags.getTag().toString() : "");
        pramas.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        pramas.put("is_file_shared", checkShareWithClient.isChecked() ? "1" : "0");
        pramas.put("static_folder", "0");
        if (module_key != null && module_key.equalsIgnoreCase("static")) {
            pramas.put("static_folder", "1");
        }
        // The add path is used for a new record, and also for an existing record whose image was
        // replaced through the zoom screen.
        if (employeeData == null || isNewAdd) {
            pramas.put("op", "add_files");
            pramas.put("title", "");
            pramas.put("date_added", date);
            pramas.put("time_added", time);
            if (folder_id != null) {
                pramas.put("folder_id", folder_id);
            }
            if (module_id != null && !checkIdIsEmpty(module_id)) {
                pramas.put("upload_file_module_id", module_id);
            }

            // The notes are copied onto every uploaded attachment before they are converted to
            // JSON, so each file carries them.
            for (int i = 0; i < editAttachmentView.getUploadedImageList().size(); i++) {
                ImageSelect imageSelect = (ImageSelect) editAttachmentView.getUploadedImageList().get(i);
                imageSelect.setNotes(notes);
            }

            // When an image replaces an existing record, its original date and time are kept
            // instead of the values captured when the screen opened.
            if (isNewAdd){
                if (employeeData!=null) {
                    pramas.put("date_added", employeeData.getDate_added());
                    pramas.put("time_added", employeeData.getTime_added());
                }
            }

            addFiles(pramas, ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList()));
        } else {

            // The update path identifies the file by image_id and resends its stored title and
            // dates unchanged.
            pramas.put("op", "update_file");
            pramas.put("title", employeeData.getTitle());
            pramas.put("file_id", employeeData.getImage_id());
            pramas.put("date_added", employeeData.getDate_added());
            pramas.put("time_added", employeeData.getTime_added());
            if (isImageUpload) {
                imageSelectArrayList = editAttachmentView.getUploadedImageList();
            }

            // Each entry gets the current notes and is marked new. getUploadedImageList then keeps
            // only the entries that are not deleted and have a url.
            if (imageSelectArrayList != null) {
                for (int i = 0; i < imageSelectArrayList.size(); i++) {
                    ImageSelect imageSelect = imageSelectArrayList.get(i);
                    imageSelect.setNotes(notes);
                    imageSelect.setNew(true);
                }
            }

            ArrayList<JsonObject> uploadImages = ConstantData.getImageJsonObject(getUploadedImageList());
            startprogressdialog();
            updateFile(pramas, uploadImages);
        }
    }

    /**
     * Posts add_files with the attachment JSON. The returned message is always shown. Only a
     * success value of "1" reports an "Added" event through the application, refreshes the files
     * fragment and closes the screen. Other replies leave the form open with the button enabled
     * again.
     */
    private void addFiles(HashMap<String, String> pramas, ArrayList<JsonObject> uploadImages) {
        new PostRequest(this, pramas, uploadImages, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    ContractorApplication.showToast(EditFilesPhotosActivity.this, messageModel.getMessage(), true);
                    if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                        application.cleverTapEventTracking(menuModule, "Added");
                        if (ConstantData.fileAndphotosFragment != null)
                            ConstantData.fileAndphotosFragment.refreshPhotos();
                        // A dashboard launch switches the main screen to files and photos. A
                        // project launch returns RESULT_OK to its caller.
                        if (isFromDashboard) {
                            MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                            if (mainActivity != null) {
                                mainActivity.openFileAndPhotos();
                            }
                        } else if (isFromProject || isFromProject2) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(EditFilesPhotosActivity.this, t);
            }
        }).execute();
    }

    /**
     * Sends the update through the add_file endpoint of the API service. On success "1", the tags
     * in the reply are appended to the cached catalogue, which is created if it is null, and
     * openPreview decides where to go next. Other success values only show the message.
     */
    private void updateFile(HashMap<String, String> pramas, ArrayList<JsonObject> uploadImages) {
        mAPIService.add_file(pramas, uploadImages).enqueue(new Callback<FileAndPhotosUpdateResponce>() {
            @Override
            public void onResponse(Call<FileAndPhotosUpdateResponce> call, Response<FileAndPhotosUpdateResponce> response) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.cleverTapEventTracking(menuModule, "Updated");
                        if (ConstantData.tagDataArrayList != null) {
                            ConstantData.tagDataArrayList.addAll(response.body().getTags());
                        } else {
                            ConstantData.tagDataArrayList = new ArrayList<>();
                            ConstantData.tagDataArrayList.addAll(response.body().getTags());
                        }
                        ContractorApplication.showToast(EditFilesPhotosActivity.this, response.body().getMessage(), true);
                        openPreview(response.body());
                    } else {
                        ContractorApplication.showToast(EditFilesPhotosActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<FileAndPhotosUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(EditFilesPhotosActivity.this, t);
            }
        });
    }


    /**
     * Keeps the entries that are not deleted and have a non-empty url. For example, from [an
     * uploaded entry with a url, a deleted entry, a new entry with url ""] only the first is kept.
     */
    public ArrayList<ImageSelect> getUploadedImageList() {
        ArrayList<ImageSelect> uploadImagesList = new ArrayList<>();
        for (int i = 0; i < imageSelectArrayList.size(); i++) {
            if (!imageSelectArrayList.get(i).isDeleted() && !imageSelectArrayList.get(i).getUrl().isEmpty()) {
                uploadImagesList.add(imageSelectArrayList.get(i));
            }
        }

        return uploadImagesList;
    }

    /**
     * Refreshes the files fragment and then routes by how the screen was opened. Project and
     * get-result callers receive the original extras plus the saved record under "data".
     */
    private void openPreview(FileAndPhotosUpdateResponce addFileModel) {
        if (ConstantData.fileAndphotosFragment != null)
            ConstantData.fileAndphotosFragment.refreshPhotos();
        if (isFromDashboard) {
            MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
            if (mainActivity != null)
                mainActivity.openFileAndPhotos();
            finish();
        } else if (isFromProject || isFromProject2 || isGetResult) {
            Intent intent = new Intent();
            intent.putExtras(getIntent());
            intent.putExtra("data", addFileModel.getData());

            // When the saved record has no date_added_files, it is built from the part of
            // date_added before the first space. That part is read as yyyy-MM-dd and formatted
            // with the application's date format. Parse errors are caught, and the field is then
            // left empty.
            if (isGetResult) {
                FilesAndPhotosData filesAndPhotosData = addFileModel.getData();
                if (filesAndPhotosData.getDate_added_files().isEmpty()) {
                    try {
                        String dd = filesAndPhotosData.getDate_added().split(" ")[0].trim();
                        if (!dd.trim().isEmpty()) {
                            filesAndPhotosData.setDate_added_files(ConstantData.getFormattedDate(application.getDateFormat(), "yyyy-MM-dd", dd));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("data", filesAndPhotosData);
                }
            }

            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * With no record or no image id there is nothing on the server to remove, so the screen
     * refreshes the fragment and finishes with result 108 right away. Otherwise delete_file is
     * sent, and only a reply of "1" finishes with 108. A failure or any other reply keeps the
     * screen open.
     */
    public void deleteImage(final ImageSelect imageSelect) {
        if (employeeData == null || imageSelect.getImageData() == null || imageSelect.getImageData().getImage_id().isEmpty()) {
            if (ConstantData.fileAndphotosFragment != null)
                ConstantData.fileAndphotosFragment.refreshPhotos();
            setResult(108);
            finish();
        } else {
            Map<String, String> pramas = new HashMap<>();
            pramas.put("op", "delete_file");
            pramas.put("image_id", imageSelect.getImageData().getImage_id());

            new PostRequest(context, pramas, true, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String result) {
                    MessageModel mainModel = new Gson().fromJson(result, MessageModel.class);
                    if (mainModel != null) {
                        if (mainModel.getSuccess().equalsIgnoreCase("1")) {

                            ContractorApplication.showToast(context, mainModel.getMessage(), true);
                            if (ConstantData.fileAndphotosFragment != null)
                                ConstantData.fileAndphotosFragment.refreshPhotos();
                            setResult(108);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            }).execute();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when it opens a
        // picker.
        hideSoftKeyboardRunnable(EditFilesPhotosActivity.this);
    }

}
