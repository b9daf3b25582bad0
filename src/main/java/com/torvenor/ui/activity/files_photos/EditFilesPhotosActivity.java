/*
 * Provides the screen for adding a new file or photo record, or editing an existing one, and then
 * sends it to the server. initViews reads the launch intent. A "data" extra switches to edit mode,
 * unless the screen was opened from the dashboard; updateView then fills the form and builds a
 * one-item imageSelectArrayList. In add mode, attachments are gathered through editAttachmentView
 * from shared files or the camera. Saving runs isValidData, then saveData, which uploads pending
 * attachments before saveRecord posts either "update_file" or "add_files". The project, tag and
 * zoom child screens report back through onActivityResult under request codes 200, 100 and 999,
 * while the tag catalogue and the shared and zoom image lists live in static ConstantData fields.
 */
package com.torvenor.ui.activity.files_photos;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.FileAndPhotosUpdateResponce;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagData;
import com.torvenor.model.TagResponce;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AddtagView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form views plus mode flags that are set once from the intent; whether employeeData is
 * null is what most branches use to choose between edit and add behaviour.
 */
public class EditFilesPhotosActivity extends TimerBaseActivity {

    /**
     * The record being edited, or null in add mode; getDetails replaces it when the server returns
     * the full record.
     */
    FilesAndPhotosData employeeData;
    CustomTextView textTitle;
    Modules menuModule;
    TextView SaveBtn;
    LinearEditTextView let_project,let_file_name,let_tags;
    MultiLineEditTextView mle_notes;
    CustomTextView tv_file,tv_view_original,tv_created_by,tv_new_file;
    CardView cv_image;
    AppCompatImageView iv_close;
    RelativeLayout ll_image;
    FrameLayout rl_image;
    EditAttachmentView editAttachmentView;
    /**
     * In edit mode this holds the single attachment built by updateView and is replaced by the
     * shared zoom list after a zoom result; in add mode setFiles appends shared files to it.
     */
    public ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();

    RoundedImageView iv_image;
    ProgressBar progressBar_image;

    /**
     * isNewAdd and isImageUpload are set together only when the zoom screen returns a new image,
     * and that routes an existing record to "add_files". The from-style flags come from the "from"
     * extra and decide how success is reported.
     */
    boolean OthereApp = false,isNewAdd = false,isImageUpload = false,isFromDashboard = false,isGetResult = false,isFromProject = false,isFromProject2 = false,isFromAddProject2 = false;

    /**
     * Elapsed-realtime timestamp of the last accepted view-original tap, used to drop repeat taps
     * that come within 1500 ms.
     */
    private long lastClickTime = 0;

    LanguageHelper languageHelper;

    public ProjectData selectedProject;

    ContractorApplication contractorApplication;

    String date,time;
    CustomTextView cancel;
    /**
     * Optional intent extras used only when adding: folder_id and module_id are sent when present,
     * and a module_key of "static" sets static_folder to "1".
     */
    String module_id = null,folder_id = null,module_key = null;
    String module_tag = null;
    /**
     * Set by the share checkbox and by a returned tag choice. onBackPressed treats it as an
     * unsaved change because neither the share flag nor the tags take part in its JSON comparison.
     */
    private boolean isTagChange = false;
    CustomLanguageCheckBox checkShareWithClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById; initViews and setListener both rely on
        // every view field being bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_files_photos_activity);

        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        SaveBtn = findViewById(R.id.SaveBtn);
        let_project = findViewById(R.id.let_project);
        let_file_name = findViewById(R.id.let_file_name);
        let_tags = findViewById(R.id.let_tags);
        mle_notes = findViewById(R.id.mle_notes);
        editAttachmentView = findViewById(R.id.editAttachmentView);
        iv_image = findViewById(R.id.iv_image);
        progressBar_image = findViewById(R.id.progressBar_image);
        tv_file = findViewById(R.id.tv_file);
        tv_view_original = findViewById(R.id.tv_view_original);
        iv_close = findViewById(R.id.iv_close);
        tv_created_by = findViewById(R.id.tv_created_by);
        tv_new_file = findViewById(R.id.tv_new_file);
        rl_image = findViewById(R.id.rl_image);
        ll_image = findViewById(R.id.ll_image);
        cv_image = findViewById(R.id.cv_image);
        checkShareWithClient = findViewById(R.id.checkShareWithClient);


        // initViews runs before setListener, so the mode flags and employeeData are in place
        // before any click handler can read them.
        initViews();
        setListener();
    }

    private void initViews() {
        // At most one of these flags becomes true, because each test compares the same "from"
        // extra with a different value; requireNonNull throws if the extra is present but holds
        // null.
        if(getIntent().hasExtra("from") && Objects.requireNonNull(getIntent().getStringExtra("from")).equalsIgnoreCase("isFromDashboard")){
            isFromDashboard = true;
        }
        if(getIntent().hasExtra("from") && Objects.requireNonNull(getIntent().getStringExtra("from")).equalsIgnoreCase("project")){
            isFromProject = true;
        }
        if(getIntent().hasExtra("from") && Objects.requireNonNull(getIntent().getStringExtra("from")).equalsIgnoreCase("project2")){
            isFromProject2 = true;
        }
        if(getIntent().hasExtra("from") && Objects.requireNonNull(getIntent().getStringExtra("from")).equalsIgnoreCase("add_project2")){
            isFromAddProject2 = true;
        }
        if(getIntent().hasExtra("from") && Objects.requireNonNull(getIntent().getStringExtra("from")).equalsIgnoreCase("isGetResult")){
            isGetResult = true;
        }

        // The application context is cast to ContractorApplication, so the module lookup below
        // depends on it being that class.
        contractorApplication = (ContractorApplication) getApplicationContext();
        languageHelper = new LanguageHelper(this, getClass());

        menuModule = contractorApplication.getModule("files");

        textTitle.setText(menuModule.getPlural_name());

        OthereApp = getIntent().getBooleanExtra("OthereApp",false);

        folder_id = getIntent().getStringExtra("folder_id");
        module_id = getIntent().getStringExtra("module_id");
        module_key = getIntent().getStringExtra("module_key");
        module_tag = getIntent().getStringExtra("module_tag");

        // From the dashboard, the "data" extra carries an ArrayList of ImageSelect rather than a
        // record, so it is skipped here and read as attachments further down.
        if(getIntent().hasExtra("data") && !isFromDashboard){
            employeeData = (FilesAndPhotosData) getIntent().getSerializableExtra("data");
        }

        editAttachmentView.setMenuModule(menuModule);

        // Assigned before any request is made; getTagList and updateFile both call through this
        // service.
        mAPIService = ConstantData.getAPIService(this);

        // The date and time are captured once at launch and sent as date_added and time_added for
        // a new record, unless an existing record's values replace them. The "hh:mm a" pattern
        // gives text such as "03:07 PM".
        date = new CustomDateFormat(application.getDateFormat()).format(CustomCalendar.getInstance().getTime());
        time = new CustomDateFormat("hh:mm a").format(CustomCalendar.getInstance().getTime());

        // Edit mode fills the form from the intent record at once; if isDetail is set, getDetails
        // later refreshes it from the server and calls updateView again.
        if(employeeData!=null) {
            if (getIntent().getBooleanExtra("isDetail", false)) {
                getDetails();
            }
            updateView();

            tv_new_file.setVisibility(View.GONE);
        }else{

            // Add mode takes the project from the "project_name" and "id" extras when present,
            // otherwise from the main activity's selected project, and otherwise leaves it empty.
            Bundle bundle = getIntent().getExtras();

            if(getIntent().hasExtra("module_name")){
                setFormattedTags(getIntent().getStringExtra("module_name"));
            }

            if(bundle != null && bundle.containsKey("project_name")){
                String name = "";
                String id = "";

                // Each read is wrapped so that a failure keeps the empty-string default instead of
                // stopping setup.
                try {
                    name = bundle.getString("project_name");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    id = bundle.getString("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ProjectData projectData = new ProjectData();
                projectData.setId(id);
                projectData.setProject_name(name);

                selectedProject = projectData;
                let_project.setText(projectData.getProject_name());
            }else if(mainAvtivity!=null && mainAvtivity.selectedProject!=null){
                selectedProject = mainAvtivity.selectedProject;
                let_project.setText(selectedProject.getProject_name());
            }

            // Files shared in from another app arrive through the static
            // ConstantData.shareImageList. They are loaded only after storage permission is
            // granted; a denial leaves the attachment list empty.
            if(OthereApp){
                PermissionHelper.getInstance().checkStoragePermission(EditFilesPhotosActivity.this, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (ConstantData.shareImageList != null) {
                            ArrayList<String> list = ConstantData.shareImageList;
                            GetFileFromOtherApp(list);
                        }
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            }

            // The take_photo extra opens the camera straight away once camera and storage
            // permission are granted.
            if (getIntent().hasExtra("take_photo")) {
                PermissionHelper.getInstance().checkStorageWithCameraPermission(EditFilesPhotosActivity.this, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        editAttachmentView.cameraClick();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            }



            // The preview card and its controls belong to edit mode; in add mode, attachments are
            // shown by editAttachmentView instead.
            cv_image.setVisibility(View.GONE);
            tv_view_original.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);

            if(isFromDashboard){
                editAttachmentView.setAttachments(((ArrayList<ImageSelect>) getIntent().getSerializableExtra("data")));
            }
        }

        // When launched from a project screen the project is fixed, so the picker is disabled and
        // greyed out.
        if(isFromProject || isFromAddProject2){
            let_project.setEnabled(false);
            let_project.setArrowVisible(false);
            let_project.setGrayColor();
        }

        // The tag catalogue is cached in a static list and fetched from the server only when it is
        // null or empty; both paths end in setTags.
        if(ConstantData.tagDataArrayList != null && !ConstantData.tagDataArrayList.isEmpty()){
            setTags();
        } else{
            getTagList();
        }
    }


    /**
     * Fetches the full record by image_id with op "get_file_details". On success it replaces
     * employeeData and redraws the form and tag label; a failure is ignored, so the form keeps the
     * intent's data.
     */
    private void getDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_file_details");
        map.put("image_id", employeeData.getImage_id());
        new PostRequest(EditFilesPhotosActivity.this, map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                FileAndPhotosUpdateResponce filesPhotosResponce = new Gson().fromJson(response, FileAndPhotosUpdateResponce.class);
                employeeData = filesPhotosResponce.getData();
                updateView();
                setTags();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }
        }).execute();
    }


    private void setListener() {
        // In edit mode with an attachment, this asks for confirmation and then deletes the first
        // attachment; in every other case it simply closes the screen.
        iv_close.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);

            if(employeeData != null && !imageSelectArrayList.isEmpty()){
                DialogHandler.showFileAttachDeleteDialog(context,imageSelectArrayList.get(0).isFiles(), new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        deleteImage(imageSelectArrayList.get(0));
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            }else{
                finish();
            }
        });

        let_project.setOnClickListener(v -> {
            // isBaseOpen is set before launching, so a quick second tap does not open the picker
            // twice.
            if(!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, ProjectSelectionDialog.class);
                intent.putExtra("whichScreen","file_photos");

                // In add mode employeeData is null, so only the record's project extras are
                // skipped. The catch lets the project picker open anyway if a read fails.
                try {
                    if (employeeData != null) {
                        intent.putExtra("projectId", employeeData.getProject_id());
                        intent.putExtra("projectName", employeeData.getProject_name());
                    }
                    intent.putExtra("project_key", let_project.getText());
                    if(!let_project.getText().isEmpty())
                    if (selectedProject != null) {
                        intent.putExtra("project_id", selectedProject.getId());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Request code 200 routes the picker's reply to the project case in
                // onActivityResult.
                startActivityForResult(intent, 200);
            }
        });

        let_tags.setOnClickListener(view -> {
            if(!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                Intent intent = new Intent(this, AddtagView.class);

                // The view's tag holds the raw comma-separated tag string stored by
                // setFormattedTags; it is passed on so the tag screen can preselect those tags.
                if(let_tags.getTag()!=null){
                    intent.putExtra("tags", let_tags.getTag().toString());
                }

                intent.putExtra("isEdit",true);
                // Request code 100 routes the chosen tags back to onActivityResult.
                startActivityForResult(intent, 100);
            }
        });

        tv_view_original.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);

            // If the caller passed the same primary id that this record links to, the screen
            // returns RESULT_OK and finishes, so the linked record is not opened a second time.
            if ((getIntent().hasExtra("primary_id_open") && Objects.equals(getIntent().getStringExtra("primary_id_open"), employeeData.getPrimary_id()))) {
                setResult(RESULT_OK);
                finish();
                return;
            }

            // When RECORD_ID matches the linked record, closing is enough. Any other record is
            // opened through openModualItem, subject to read access and the 1500 ms tap guard.
            if(getIntent().hasExtra("RECORD_ID")){

                if(employeeData.getPrimary_id().equals(getIntent().getStringExtra("RECORD_ID"))){
                    finish();
                }else{
                    // Example: taps at 10 000 ms and 10 900 ms of elapsed time differ by 900,
                    // which is under 1500, so the second tap returns early and lastClickTime stays
                    // at 10 000.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                        return;
                    }

                    lastClickTime = SystemClock.elapsedRealtime();

                    if(hasAccessRead(employeeData.getModule_key()))
                    openModualItem(employeeData.getModule_id(),employeeData.getPrimary_id());
                }
            }else{
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                if(hasAccessRead(employeeData.getModule_key()))
                openModualItem(employeeData.getModule_id(),employeeData.getPrimary_id());
            }
        });

        // Opens the zoom screen on the current attachments. The list travels through the static
        // imageSelectArrayListZoom rather than the intent, and the result comes back under request
        // code 999.
        ll_image.setOnClickListener(view -> {
            if(!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom = imageSelectArrayList;

                Intent intent = new Intent(this, ZoomFilesPhotoActivty.class);
                // isEdit carries the same checkIdIsEmpty test on the primary id that updateView
                // uses to decide whether the view-original link is shown.
                intent.putExtra("isEdit", checkIdIsEmpty(employeeData.getPrimary_id()));
                intent.putExtra("handleList",true);
                startActivityForResult(intent, 999);
            }
        });

        // The share flag is not part of the back-press comparison, so any tap on it counts as a
        // change.
        checkShareWithClient.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            isTagChange = true;
        });

        // Saving starts only once isValidData passes; saveData then disables the button until a
        // response arrives.
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                saveData();
            }
        });

        // Cancel goes through onBackPressed, so unsaved edits still raise the save-changes prompt.
        cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Fills the form from employeeData and rebuilds imageSelectArrayList as one uploaded, not-new
     * item. A record linked to another module, meaning a non-empty primary id and a module key
     * other than "files", shows a view-original link instead of the close button, and that link is
     * hidden again when read access is missing.
     */
    private void updateView() {
        if(!checkIdIsEmpty(employeeData.getPrimary_id()) && !employeeData.getModule_key().equalsIgnoreCase("files")) {
            tv_view_original.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.GONE);
        }else {
            tv_view_original.setVisibility(View.GONE);
            iv_close.setVisibility(View.VISIBLE);
        }
        if (!hasAccessReadWithEnable(employeeData.getModule_key())) {
            tv_view_original.setVisibility(View.GONE);
        }

        // Only the exact string "1" counts as shared; any other value, including an empty one,
        // leaves the box unchecked.
        checkShareWithClient.setChecked(employeeData.getIs_file_shared().equals("1"));

        ImageSelect imageSelect = new ImageSelect();
        AWS_FileData image_data = new AWS_FileData();

        String extension = employeeData.getFile_ext();
        // The extension decides between file and image; a non-image extension makes the preview a
        // file-type icon instead of a loaded picture.
        boolean isFiles = !ConstantData.isImage(extension);

        imageSelect.setDeleted(false);
        imageSelect.setFiles(isFiles);

        // The thumbnail is preferred as the item's url, and an empty thumbnail falls back to the
        // large file; path holds the large file either way.
        if(employeeData.getThumb_file_path().isEmpty()){
            imageSelect.setUrl(employeeData.getLarge_file_path());
        }else{
            imageSelect.setUrl(employeeData.getThumb_file_path());
        }

        imageSelect.setNew(false);
        imageSelect.setUploaded(true);
        imageSelect.setImageName(employeeData.getFile_name());
        imageSelect.setPath(employeeData.getLarge_file_path());

        image_data.setTitle(employeeData.getTitle());
        image_data.setImage_id(employeeData.getImage_id());

        imageSelect.setImageData(image_data);
        imageSelect.setExtention(extension);

        // A fresh list replaces the previous one, so repeated calls, such as the second call after
        // getDetails, leave exactly one item.
        imageSelectArrayList = new ArrayList<>();
        imageSelectArrayList.add(imageSelect);

        cv_image.setVisibility(View.VISIBLE);
        let_file_name.setVisibility(View.VISIBLE);
        editAttachmentView.setVisibility(View.GONE);
        let_file_name.setText(employeeData.getFile_name());
        tv_file.setText(employeeData.getFile_name());
        mle_notes.setText(employeeData.getNotes());

        loadImage(employeeData.getLarge_file_path());

        // A record without a project id keeps whatever project was selected before.
        if(!checkIdIsEmpty(employeeData.getProject_id())) {
            selectedProject = new ProjectData();
            selectedProject.setId(employeeData.getProject_id());
            selectedProject.setProject_name(employeeData.getProject_name());
            let_project.setText(employeeData.getProject_name());
        }

        tv_created_by.setText(languageHelper.getUploadedBy2(employeeData.getDate_added(), employeeData.getTime_added(),employeeData.getEmployee_name()));
    }

    /**
     * Sizes the square preview frame from the screen width. Images get 95% and load through
     * GlideHelper, and other files get 50% and a fixed type icon. Example: on a 1080-pixel-wide
     * screen an image frame is (int)(1080*0.95) = 1026 pixels square and a file frame is 540.
     */
    private void loadImage(String url){
        boolean isFiles = !ConstantData.isImage(ConstantData.getExtension(url));

        int scaleSize = (int) (getScreenWidth() * 0.95);

        if(!isFiles) {
            GlideHelper.loadPic(this,url,progressBar_image,iv_image);
        }else{
            scaleSize = (int) (getScreenWidth() * 0.50);
            progressBar_image.setVisibility(View.GONE);
            int resId = ConstantData.fileTypeImage(url);
            iv_image.setImageResource(resId);
        }

        rl_image.getLayoutParams().width = scaleSize;
        rl_image.getLayoutParams().height = scaleSize;
    }
    /**
     * Loads the company's tag catalogue into the static ConstantData.tagDataArrayList and applies
     * it with setTags. A reply whose success is not "1" leaves the cache as it was without a
     * message, and a network failure shows an error toast.
     */
    public void getTagList() {
        startprogressdialog();
        mAPIService.get_tag_categories("get_tag_categories", application.getUser_id(), application.getCompany_id())
                .enqueue(new Callback<TagResponce>() {
                    @Override
                    public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
                        stopprogressdialog();
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.tagDataArrayList = response.body().getData();
                            setTags();
                        }
                    }

                    @Override
                    public void onFailure(Call<TagResponce> call, Throwable t) {
                        stopprogressdialog();
                        ContractorApplication.showErrorToast(EditFilesPhotosActivity.this,t);
                    }
                });
    }

    /**
     * When isAndroid10OrUp returns true, the shared strings are parsed as URIs and copied into app
     * storage off the main thread, and setFiles receives the copied paths. Otherwise the strings
     * go straight to setFiles as file paths, and an entry that fails to parse is skipped.
     */
    public void GetFileFromOtherApp( ArrayList<String> filearray) {
         if(ContractorApplication.isAndroid10OrUp()){
             ArrayList<Uri> filesUriList = new ArrayList<>();
             for(int i=0;i< filearray.size();i++){
                 try {
                     filesUriList.add(Uri.parse(filearray.get(i)));
                 }catch (Exception e)
                 {
                     e.printStackTrace();
                 }
             }

            copyFilesToMyFiles(filesUriList, this::setFiles);
        }else {
             setFiles(filearray);
        }
    }

    /**
     * Turns each path into a new gallery ImageSelect, appends it to imageSelectArrayList and hands
     * the whole list to editAttachmentView. Images are downscaled with resizeBitmap unless the
     * user's image_resolution setting is "full"; if resizing returns null, the original path is
     * kept.
     */
    public void setFiles(ArrayList<String> filearray) {
        for (String file : filearray) {
            String ext = ConstantData.getExtension(file);
            boolean isFiles = !ConstantData.isImage(ext);

            if(!isFiles){
                ContractorApplication cAapplication = (ContractorApplication) context.getApplicationContext();
                String s = SettingsManagerKt.userSettings(EditFilesPhotosActivity.this).getImage_resolution();
                if (!s.equals("full")) {
                    File n = ConstantData.resizeBitmap(file);
                    if (n != null) file = n.getAbsolutePath();
                }
            }

            ImageSelect imageSelect = new ImageSelect();
            imageSelect.setDeleted(false);
            imageSelect.setUrl("");
            imageSelect.setFiles(isFiles);
            imageSelect.setNew(true);
            // The position is one-based and taken from the size before adding: with two items
            // already present, the next item gets position 3.
            imageSelect.setPosition(imageSelectArrayList.size()+1);
            imageSelect.setGallary(true);
            imageSelect.setPath(file);
            imageSelect.setExtention(ext);
            // The name comes from the text after the last slash, so "/tmp/a/report.pdf" gives
            // "report.pdf", which is then passed to getFileName together with the file flag.
            imageSelect.setImageName(ConstantData.getFileName(isFiles,file.substring(file.lastIndexOf("/") + 1)));
            imageSelectArrayList.add(imageSelect);
        }
        editAttachmentView.setAttachments(imageSelectArrayList);
        try {
            // Clearing the static shared list stops a later launch of this screen from adding the
            // same shared files again.
            ConstantData.shareImageList = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Copies shared content URIs into the app's temp directory on a background thread
    private void copyFilesToMyFiles(ArrayList<Uri> filesUriList, CopyFileLister copyFileLister){
        // The progress dialog is shown on the calling thread before the worker starts and
        // dismissed through runOnUiThread when the worker ends, so it stays up for the whole copy.
        startprogressdialog();

        Thread thread = new Thread(() -> {
            ArrayList<String> temporaryFile = new ArrayList<>();

            // Each URI is handled on its own, and a failed query or copy for one item is printed
            // and skipped, so the callback receives paths only for the copies that completed.
            for (int i = 0; i< filesUriList.size(); i++) {
                String displayName = "";

                // The display name comes from the first row of the provider's query. A null or
                // empty cursor leaves the name empty, and such an item is skipped because nothing
                // below runs without a name.
                try (Cursor cursor = context.getContentResolver().query(filesUriList.get(i), null, null, null, null)) {

                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keep only the last path segment so a provider cannot write outside the temp directory
                if (displayName != null && !displayName.isEmpty()) {
                    displayName = new File(displayName).getName();
                }

                if (displayName != null && !displayName.isEmpty()) {
                    // A name ending in .heic or .HEIC has its last five characters replaced with
                    // ".png", so "IMG_1.heic" becomes "IMG_1.png".
                    if(displayName.endsWith(".heic") || displayName.endsWith(".HEIC")){
                        displayName = displayName.substring(0, displayName.length() - 5) + ".png";
                    }
                    try (InputStream inputStream = context.getContentResolver().openInputStream(filesUriList.get(i))) {
                        String outputPath = ContractorApplication.getTempDirectory(context);

                        if (inputStream != null && outputPath != null) {
                            // A second shared file with the same display name gets the item index
                            // as a prefix, so it does not overwrite the earlier copy.
                            File outputFile = new File(outputPath + "/" + displayName);
                            // Example: two items both named "a.jpg" at indices 0 and 3 are written
                            // as "a.jpg" and "3_a.jpg".
                            if (temporaryFile.contains(outputFile.getAbsolutePath()))
                                outputFile = new File(outputPath + "/" + i + "_" + displayName);
                            try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                                 BufferedOutputStream out = new BufferedOutputStream(fileOutputStream)) {
                                BufferedInputStream inputBuffer = new BufferedInputStream(inputStream);
                                // Copies in 2048-byte chunks; read returns -1 at the end of the
                                // stream, which ends the loop.
                                byte[] data = new byte[2048];
                                int x;
                                while ((x = inputBuffer.read(data)) > 0) {
                                    out.write(data, 0, x);
                                    out.flush();
                                }
                                out.close();
                                fileOutputStream.close();

                                // A path is recorded only after its whole stream was written, and
                                // this list is also what the duplicate-name check above compares
                                // against.
                                temporaryFile.add(outputFile.getAbsolutePath());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The callback runs on the UI thread because setFiles updates views.
            runOnUiThread(() -> {
                stopprogressdialog();
                if(copyFileLister!=null){
                    copyFileLister.onSuccess(temporaryFile);
                }
            });
        });
        thread.start();
    }

    /**
     * Shows the record's tags by passing its tag_names to setFormattedTags; in add mode nothing
     * happens.
     */
    private void setTags() {
        if(employeeData != null) {
            try {

                String[] arrayList;

                if (employeeData.getFile_tags().contains(",")) {
                    arrayList = employeeData.getFile_tags().split(",");
                } else {
                    arrayList = new String[]{employeeData.getFile_tags()};
                }

                StringBuilder strTags = new StringBuilder();

                if (ConstantData.tagDataArrayList != null) {
                    for (String item : arrayList) {
                        item = item.toLowerCase();

                        for (int k = 0; k < ConstantData.tagDataArrayList.size(); k++) {
                            TagData tagData = ConstantData.tagDataArrayList.get(k);

                            if (item.equalsIgnoreCase(tagData.getTag_id())) {
                                if (strTags.toString().equalsIgnoreCase("")) {
                                    strTags = new StringBuilder(tagData.getName());
                                } else {
                                    strTags.append(", ").append(tagData.getName());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            setFormattedTags(employeeData.getTag_names());
        }
    }


    /**
     * Stores the raw comma-separated string as the view's tag, which saveRecord sends as
     * file_tags, and shows it as text, collapsing more than two entries into a count. Example:
     * "a,b,c" shows "3 Selected", while "a,b" is shown as is.
     */
    public void setFormattedTags(String strTag){
        let_tags.setTag(strTag);

        if(strTag.contains(",")) {
            String[] arrListTemp = strTag.split(",");

            if (arrListTemp.length > 2) {
                let_tags.setText(arrListTemp.length + " Selected");
            } else {
                let_tags.setText(strTag);
            }
        }else{
            let_tags.setText(strTag);
        }
    }

    /**
     * Detects unsaved edits by copying employeeData through Gson, overwriting notes, file name and
     * project id with the form values, and comparing the JSON of both. A difference, a tag or
     * share change, or a pending upload in editAttachmentView opens the save-changes dialog;
     * otherwise, and always in add mode, the screen exits directly.
     */
    @Override
    public void onBackPressed() {
        if(employeeData != null){
            Gson gson = new Gson();

            String id = "";

            if(selectedProject != null) {
                id = selectedProject.getId();
            }

            // Normalising an empty project id to "" first makes it match the "" the copy receives
            // when no project is selected, so an untouched record compares as equal.
            if(checkIdIsEmpty(employeeData.getProject_id())){
                employeeData.setProject_id("");
            }

            // The JSON round trip gives a separate object, so the setters below change data1 and
            // not employeeData.
            FilesAndPhotosData data1 = gson.fromJson(gson.toJson(employeeData), FilesAndPhotosData.class);

            try {
                data1.setNotes(mle_notes.getText());
                data1.setFile_name(let_file_name.getText());
                data1.setProject_id(id);

                if (gson.toJson(employeeData).equals(gson.toJson(data1)) && !isTagChange) {
                    if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) {
                        changesDialog();
                    } else {
                        onBackWithExit();
                    }
                } else {
                    changesDialog();
                }
            }catch (Exception e) {
                // If building or comparing the copy throws, the screen exits without prompting.
                e.printStackTrace();
                onBackWithExit();
            }
        }else{
            onBackWithExit();
        }
    }

    /**
     * The positive choice saves through the Save button, so validation still applies; the negative
     * choice discards the edits and exits.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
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
     * Callers that passed a "module" extra get RESULT_OK; all other callers get result code 71.
     */
    private void onBackWithExit() {
        if (getIntent().hasExtra("module")) {
            setResult(RESULT_OK);
        } else {
            setResult(71);
        }
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        editAttachmentView.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("data")) {
                        selectedProject = (ProjectData) data.getSerializableExtra("data");

                        if (selectedProject != null) {
                            // A returned project with an empty id clears both the selection and
                            // the field.
                            if (!checkIdIsEmpty(selectedProject.getId())) {
                                let_project.setText(selectedProject.getProject_name());
                            } else {
                                selectedProject = null;
                                let_project.setText("");
                            }
                        }
                    }
                }

                break;

            case 100:
                if (resultCode == 10) {
                    if (data != null) {
                        String strTagMain = data.getStringExtra("tags");
                        if(strTagMain!=null) {
                            setFormattedTags(strTagMain);
                        }
                        isTagChange = true;
                    }
                }
                break;

            case 999:
                if (resultCode == 102) {
                    try {
                        // The zoom screen returns its edited list through the static field, which
                        // is cleared after reading. Only a new last item counts as a replacement;
                        // it sets both upload flags, so saveData uploads it and saveRecord posts
                        // "add_files".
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

            default:
                break;
        }
    }


    /**
     * Checks run in order: add mode needs at least one attachment, edit mode needs a file name,
     * and any name must avoid \ / : * ? " ' < > |. The first failing check shows its toast and
     * returns false; for example, "plan:v2" fails the third check.
     */
    private boolean isValidData() {
        if (employeeData == null && editAttachmentView.getCount() == 0) {
            ContractorApplication.showToast(EditFilesPhotosActivity.this, "Attachment Must be Added First", false);
            return false;
        }

        if (employeeData != null && checkIsEmpty(let_file_name)) {
            ContractorApplication.showToast(EditFilesPhotosActivity.this, "Please Enter File Name.", false);
            return false;
        }

        if (let_file_name != null && let_file_name.getText().toString().trim().matches(".*[\\\\/:*?\"'<>|].*")) {
            ContractorApplication.showToast(EditFilesPhotosActivity.this, "A filename cannot contain any of the following characters: / \\ : * ? \" \' < > |", false);
            return false;
        }

        return true;
    }

    /**
     * Save is disabled before any network work, and the response handlers re-enable it. Pending
     * attachments are uploaded first, with saveRecord as the upload callback; otherwise saveRecord
     * runs straight away.
     */
    private void saveData() {
        SaveBtn.setClickable(false);
        SaveBtn.setEnabled(false);
        if (employeeData == null || isNewAdd || isImageUpload) {
            if (editAttachmentView.isImageUpload()) {
                editAttachmentView.uploadImages(this::saveRecord);
            } else saveRecord();
        } else saveRecord();
    }

    /**
     * Builds the common form fields and then chooses the request. An existing record with no
     * replaced image is sent as "update_file" with its original title, id and timestamps. Anything
     * else is sent as "add_files" with the launch date and time, the optional folder and module
     * ids, and the uploaded attachments.
     */
    private void saveRecord() {
        String fileName = let_file_name.getText();
        String notes = mle_notes.getText();
        String company_id = application.getCompany_id();
        String projectId = "";

        if (selectedProject != null) projectId = selectedProject.getId();

        HashMap<String, String> map = new HashMap<>();
        map.put("notes", notes);
        map.put("file_name", fileName);
        map.put("project_id", projectId);
        map.put("company_id", company_id);
        map.put("user_id", application.getUser_id());
        map.put("file_tags", let_tags.getTag() != null ? let_tags.getTag().toString() : "");
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        map.put("is_file_shared", checkShareWithClient.isChecked() ? "1" : "0");
        map.put("static_folder","0");

        // static_folder defaults to "0" and becomes "1" only when module_key is "static", compared
        // without regard to case.
        if(module_key != null && module_key.equalsIgnoreCase("static")){
            map.put("static_folder","1");
        }


        if (employeeData != null && !isNewAdd) {
            map.put("op", "update_file");
            map.put("title", employeeData.getTitle());
            map.put("file_id", employeeData.getImage_id());
            map.put("date_added", employeeData.getDate_added());
            map.put("time_added", employeeData.getTime_added());

            if (isImageUpload) {
                imageSelectArrayList = editAttachmentView.getUploadedImageList();
            }

            // Each item receives the current notes and is marked new before it is turned into
            // JSON.
            if (imageSelectArrayList != null) {
                for (int j = 0; j < imageSelectArrayList.size(); j++) {
                    ImageSelect select = imageSelectArrayList.get(j);
                    select.setNotes(notes);
                    select.setNew(true);
                }
            }


            // getUploadedImageList drops deleted items and items with an empty url before the JSON
            // conversion.
            ArrayList<JsonObject> imageUploadObj = ConstantData.getImageJsonObject(getUploadedImageList());

            startprogressdialog();
            updateFile(map, imageUploadObj);

        } else {
            map.put("op", "add_files");
            map.put("title", "");
            map.put("date_added", date);
            map.put("time_added", time);

            if (folder_id != null) {
                map.put("folder_id", folder_id);
            }

            if (module_id != null && !checkIdIsEmpty(module_id)) {
                map.put("upload_file_module_id", module_id);
            }

            for (int k = 0; k < editAttachmentView.getUploadedImageList().size(); k++) {
                ImageSelect select = editAttachmentView.getUploadedImageList().get(k);
                select.setNotes(notes);
            }

            // When a replaced image turns an existing record into an add, the record keeps its
            // original date and time instead of the launch values.
            if (isNewAdd && employeeData != null) {
                map.put("date_added", employeeData.getDate_added());
                map.put("time_added", employeeData.getTime_added());
            }

            ArrayList<JsonObject> imageUploadObj = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());

            addFiles(map, imageUploadObj);

        }
    }

    /**
     * Posts the add request with the attachment JSON. On success "1" it refreshes the registered
     * files list, then either opens the dashboard's files screen or returns RESULT_OK to project
     * callers, and finishes. A reply other than "1" only re-enables Save and keeps the screen
     * open.
     */
    private void addFiles(HashMap<String, String> map, ArrayList<JsonObject> imageUploadObj) {
        new PostRequest(EditFilesPhotosActivity.this, map, imageUploadObj, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                MessageModel responce = new Gson().fromJson(response, MessageModel.class);
                if (responce != null && responce.getSuccess().equalsIgnoreCase("1")) {
                    application.cleverTapEventTracking(menuModule,"Added");

                    if(ConstantData.fileAndphotosFragment!=null){
                        ConstantData.fileAndphotosFragment.refreshPhotos();
                    }

                    if(isFromDashboard){
                        MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                        if(mainActivity!=null){
                            mainActivity.openFileAndPhotos();
                        }
                    }else if(isFromProject || isFromProject2 || isFromAddProject2){
                        setResult(RESULT_OK);
                    }

                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(EditFilesPhotosActivity.this,t);
            }
        }).execute();
    }

    /**
     * Sends the update through the Retrofit service. On success "1", the tags in the reply are
     * appended to the cached catalogue, which is created first if it is null, before openPreview
     * reports the result; a reply other than "1" shows the server's message.
     */
    private void updateFile(HashMap<String, String> map, ArrayList<JsonObject> imageUploadObj) {
        mAPIService.add_file(map, imageUploadObj).enqueue(new Callback<FileAndPhotosUpdateResponce>() {
            @Override
            public void onResponse(Call<FileAndPhotosUpdateResponce> call, Response<FileAndPhotosUpdateResponce> response) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if(ConstantData.tagDataArrayList != null) {
                            ConstantData.tagDataArrayList.addAll(response.body().getTags());
                        }else{
                            ConstantData.tagDataArrayList = new ArrayList<>();
                            ConstantData.tagDataArrayList.addAll(response.body().getTags());
                        }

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
                ContractorApplication.showErrorToast(EditFilesPhotosActivity.this,t);
            }
        });
    }

    /**
     * Returns a new list of the items that are neither deleted nor missing a url. The items
     * themselves are the same objects held in the field, so a change to one shows in both lists.
     */
    public ArrayList<ImageSelect> getUploadedImageList() {
        ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();

        for (int i = 0; i < this.imageSelectArrayList.size(); i++) {
            if (!this.imageSelectArrayList.get(i).isDeleted() && !this.imageSelectArrayList.get(i).getUrl().isEmpty()) {
                imageSelectArrayList.add(this.imageSelectArrayList.get(i));
            }
        }

        return imageSelectArrayList;
    }

    /**
     * Reports a saved update. Dashboard launches switch the main screen to files. Project and
     * isGetResult callers receive the launch extras plus the updated record, both as the RESULT_OK
     * intent and as a "filesUPDATED" event; any other caller gets a bare RESULT_OK.
     */
    private void openPreview(FileAndPhotosUpdateResponce data) {
        if (ConstantData.fileAndphotosFragment != null) {
            ConstantData.fileAndphotosFragment.refreshPhotos();
        }

        if (isFromDashboard) {
            MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
            if (mainActivity != null) {
                mainActivity.openFileAndPhotos();
            }
            finish();

        } else {

            if (isFromProject || isFromProject2 || isGetResult || isFromAddProject2) {
                Intent intent = new Intent();
                intent.putExtras(getIntent());
                intent.putExtra("data", data.getData());

                if (isGetResult) {
                    FilesAndPhotosData filesAndPhotosData = data.getData();

                    // For isGetResult callers whose record has no date_added_files, this value is
                    // derived from date_added: the text before the first space is read as
                    // yyyy-MM-dd and reformatted into the user's date format.
                    if (filesAndPhotosData.getDate_added_files().isEmpty()) {
                        try {
                            String[] arrListTemp = filesAndPhotosData.getDate_added().split(" ");
                            String date = arrListTemp[0].trim();
                            if (!date.trim().isEmpty())
                                filesAndPhotosData.setDate_added_files(ConstantData.getFormattedDate(application.getDateFormat(), "yyyy-MM-dd", date));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The rebuilt record replaces the "data" extra that was put above.
                        intent.putExtra("data", filesAndPhotosData);
                    }
                }

                EventBus.getDefault().post(new DefaultEvent("filesUPDATED", intent));
                setResult(RESULT_OK, intent);
            } else {

                setResult(RESULT_OK);
            }

            finish();
        }
    }


    public void deleteImage(ImageSelect image) {
        // A record not saved yet, or a file without a server image id,
        // just closes the screen. Otherwise the server delete must report success "1" before the
        // screen closes. Both paths return result 108.
        if (employeeData == null || image.getImageData() == null || image.getImageData().getImage_id().isEmpty()) {

            if (ConstantData.fileAndphotosFragment != null) {
                ConstantData.fileAndphotosFragment.refreshPhotos();
            }

            setResult(108);
            finish();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("op", "delete_file");
            map.put("image_id", image.getImageData().getImage_id());

            new PostRequest(context, map, true, response -> {
                MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);

                if (messageModel != null && messageModel.getSuccess().equalsIgnoreCase("1")) {
                    if (ConstantData.fileAndphotosFragment != null) {
                        ConstantData.fileAndphotosFragment.refreshPhotos();
                    }

                    setResult(108);
                    finish();
                }
            }).execute();
        }
    }

    /**
     * Receives the absolute paths of the copied files; copyFilesToMyFiles calls it on the UI
     * thread.
     */
    public interface CopyFileLister {
        void onSuccess(ArrayList<String> temporaryFile);
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground, for example when a child
     * screen opens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
