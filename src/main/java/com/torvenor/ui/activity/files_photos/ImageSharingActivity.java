/*
 * Lets the user attach one or more files or photos to a new record, or view and then edit an
 * existing record, and saves the record through the add_file API. Picked, captured or shared items
 * collect in imageSelectArrayList and show in a horizontal list. On save, uploadFIleToserver
 * counts the pending uploads and imageUpload puts each one to S3 on its own thread. Each finished
 * thread bumps fileUploade on the main thread, and when it reaches totalUploadSize the form and
 * imageUploadList go to AddNewEmployee or editEmployee. Edit mode starts from the static
 * filesAndPhotosData, which updateView consumes, and keeps the form locked until the save button
 * is pressed once. Lists pass to and from other screens through static fields of ConstantData and
 * request codes handled in onActivityResult.
 */
package com.torvenor.ui.activity.files_photos;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeData;
import com.torvenor.model.FileAndPhotosUpdateResponce;
import com.torvenor.model.FileUpload;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.GroupsData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectResponce;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TagData;
import com.torvenor.model.TagResponce;
import com.torvenor.model.Types;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.adapter.FileUploadAdapter;
import com.torvenor.ui.adapter.ImageSliderImageSharingActivityAdapter;
import com.torvenor.ui.adapter.StatusDialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AddtagView;
import com.torvenor.ui.views.attachment.FilePicker;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.ProgressDlg;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageSharingActivity extends BaseActivity {

    /**
     * Request code for the storage permission asked in checkPermissionsAndOpenFilePicker;
     * onRequestPermissionsResult matches it to load shared files once access is granted.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 0;
    /**
     * Static hand-off of the record to show in edit mode. It has to be set before the activity
     * starts; updateView copies it into employeeData and then sets it to null, so a later launch
     * never sees the old record.
     */
    public static FilesAndPhotosData filesAndPhotosData;
    /**
     * Points at the latest created instance; onCreate sets it and nothing here clears it.
     */
    public static Context finalContax;
    /**
     * Stays false in edit mode until the first press of the save button unlocks the form; the zoom
     * screen receives it as its "isEdit" extra.
     */
    public boolean canSave = false;
    /**
     * Decides whether setEnable shows the close button. updateView sets it false, and the save
     * button sets it true again only when the record's primary id is empty or "0".
     */
    public boolean canDelete = true;
    public HashMap<String, GroupsData> groupHashMap = new HashMap<>();
    /**
     * Selected tag categories keyed by id; tagCategorySelected turns its size and names into the
     * tags field text.
     */
    public HashMap<String, TagCategoryData> tagCategoryHashMap = new HashMap<>();
    /**
     * Items whose upload has finished, sent as JSON with the record. updateView adds the stored
     * file here, and uploadFIleToserver replaces the list whenever a new upload round starts.
     */
    public ArrayList<ImageSelect> imageUploadList = new ArrayList<>();
    /**
     * Working list of everything the user picked. Entries flagged deleted stay in it but are
     * skipped by imageAdapter, uploadSize and the upload loop.
     */
    public ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
    public Employee selectedCustomer;
    public ProjectData selectedProject;
    TextView addImageBtn;
    TextView add_newFile;
    TextView cancel;
    ImageView close;
    CustomEditText edituploadUrl;
    CustomEditText editdesc;
    CustomEditText editFilename;
    TextView textTitle;
    CustomEditText txtTags;
    ImageSliderImageSharingActivityAdapter horizontalListAdapter;
    FileUploadAdapter fileadapter;
    LanguageHelper languageHelper;
    CustomEditText txtProject;
    CustomEditText txtFileType;
    ProgressBar progressBarImage;
    AmazonS3 s3;
    /**
     * isEdit, OthereApp, position and take_photo are read from intent extras in onCreate; each
     * stays false or 0 when its extra is absent.
     */
    boolean isEdit = false;
    boolean OthereApp = false;
    boolean take_photo;
    String imageUrl = "";
    ImageView profilePic;
    TextView imageName;
    int position = 0;
    boolean isDirectory = false;
    /**
     * Armed by a touch on a picker field and cleared by scrolling. A posted check after ClickTime
     * milliseconds acts only if it is still set, so a drag that starts on a field opens nothing.
     */
    boolean onClick = false;
    /**
     * Delay in milliseconds before a touched field opens its picker. Example: touch down on the
     * tags field, then scroll within 300 ms; the scroll clears onClick and the delayed check does
     * nothing.
     */
    long ClickTime = 300;
    /**
     * Set once a save response has been applied on this screen; onBackPressed then returns result
     * 71 to the caller.
     */
    boolean isApiCall = false;
    boolean istagApiCall = false;
    RecyclerView recycleListView;
    ArrayList<Types> fileTypeList = new ArrayList<>();
    RelativeLayout groutLayout, statusLayout;
    RelativeLayout submitButton;
    TextView noAccessMsg;
    ListView list_item;
    TextView submitUlrButton;
    ArrayList<FileUpload> uploadFilesList = new ArrayList<>();
    Modules menuModule;
    ArrayList<ProjectData> newProject = new ArrayList<>();
    ArrayList<ProjectData> allProjects = new ArrayList<>();
    ArrayList<Employee> allEmployee = new ArrayList<>();
    /**
     * fileUploade counts upload threads that have ended in the current round; totalUploadSize is
     * the count expected, as set by uploadSize.
     */
    int fileUploade = 0;
    int totalUploadSize = 0;
    /**
     * True only while a save is waiting on an upload round; the thread that completes the round
     * clears it so the save runs once.
     */
    boolean uploadeAndSave = false;
    /**
     * Set by any upload thread whose put throws; it is checked when the round ends to cancel the
     * save.
     */
    boolean uploadFailed = false;
    /**
     * Non-image items set aside while the camera screen runs; in add mode they become the base of
     * the list when that screen returns.
     */
    ArrayList<ImageSelect> fileType = new ArrayList<>();
    RelativeLayout imageViewLayout;
    /**
     * Target URLs already uploaded or claimed in this round. imageUpload skips a URL found here,
     * so the same object is not put twice. It is cleared when a round fails.
     */
    HashMap<String, String> imageCheck = new HashMap<>();
    /**
     * The record shown and edited in edit mode; it stays null in add mode, where code that reads
     * it throws and lands in the surrounding catch.
     */
    FilesAndPhotosData employeeData;
    NestedScrollView scrolviewNote;
    Spinner spinnerFileType;
    TextView saveBtn;
    CustomEditText editTitle;
    CustomEditText editDate, editTime;
    boolean isProjectApiCall;
    TextView uploadBtn;
    NestedScrollView scrollview;
    private APIService mAPIService;

    /**
     * Reports whether every listed permission is granted. It returns true below Android M, when
     * context or permissions is null, or when a check throws, and false at the first permission
     * not granted. onRequestPermissionsResult uses it for request code 71.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
                for (String permission : permissions) {
                    if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Created in initView with pattern MM/dd/yyyy; both the default date in add mode and the date
     * picker format through it, so initView creates it before either runs.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Built by setStartDateTimeField with today's date; its listener writes the picked date into
     * editDate.
     */
    private CustomDatePickerDialog startDatePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_sharing_activity);
        // The helper is given this activity and its class.
        languageHelper = new LanguageHelper(this, getClass());
        try {
            // getSupportActionBar can return null, so the hide call sits in a try and any
            // exception is only logged.
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One API service instance serves every request this screen sends.
        mAPIService = ConstantData.getAPIService();


        ImageSharingActivity.finalContax = this;
        // setToolBar reads this module's name for the title right away, so the user's module list
        // is expected to hold one with key "files"; getModule returns null when it does not.
        menuModule = getModule("files");

        // Each extra is read in its own try, so a null extras bundle throws at each read and
        // leaves the defaults. A key that is absent already yields false or 0 from Bundle.
        Bundle bundle = getIntent().getExtras();

        try {
            isEdit = bundle.getBoolean("isEdit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            OthereApp = bundle.getBoolean("OthereApp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isDirectory = bundle.getBoolean("isDirectory");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            position = bundle.getInt("position");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            take_photo = bundle.getBoolean("take_photo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setToolBar runs before initView because initView, in edit mode, changes the toolbar
        // buttons and then calls updateView, which needs every view bound.
        setToolBar();
        initView();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the first press only unlocks the form: labels become "Cancel" and
                // "Save", canSave turns true and setEnable enables the fields. Nothing is sent.
                // The next press takes the save branch below.
                if (isEdit && !canSave) {
                    canSave = true;
                    cancel.setText("Cancel");
                    saveBtn.setText("Save");
                    // Only records whose primary id is empty or "0" let the user delete the file
                    // from the edit form.
                    if (employeeData.getPrimary_id().equalsIgnoreCase("") || employeeData.getPrimary_id().equalsIgnoreCase("0")) {
                        canDelete = true;
                        try {
                            horizontalListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    setEnable();
                } else {
                    // Adding needs at least one item, but editing may save metadata alone; the
                    // emptiness check counts entries flagged deleted too.
                    if (imageSelectArrayList.size() == 0 && !isEdit) {
                        ContractorApplication.showToast(ImageSharingActivity.this, "Please select one or more file", false);
                    } else {
                        if (isEdit) {
                            // The progress dialog is shown first and the upload starts 300 ms
                            // later on the main looper. uploadFIleToserver decodes and scales
                            // bitmaps on the main thread before its upload threads start, so the
                            // delay gives the dialog time to draw.
                            if (imageSelectArrayList.size() != 0) {
                                ProgressDlg.showProcess(ImageSharingActivity.this, "Uploading...");
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    public void run() {
                                        uploadFIleToserver();
                                    }
                                }, 300);
                            } else {
                                // With no items, editing skips the upload round and posts the form
                                // straight away with imageUploadList as it stands.
                                startprogressdialog();
                                editEmployee("");
                            }
                        } else {
                            if (imageSelectArrayList.size() != 0) {
                                ProgressDlg.showProcess(ImageSharingActivity.this, "Uploading...");
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    public void run() {
                                        uploadFIleToserver();
                                    }
                                }, 300);
                            } else {
                                // Adding with an empty list only happens when the check above lets
                                // it through, which in add mode it does not; this branch posts the
                                // form without files.
                                startprogressdialog();
                                AddNewEmployee("");
                            }
                        }
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the screen without a result code.
                finish();
            }
        });
    }

    /**
     * Asks whether to keep unsaved changes: yes presses the save button, with the effects that
     * button has in the current state, and no goes through onBackPressed.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(ImageSharingActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                saveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });
    }

    /**
     * Hides the keyboard for the focused view. getCurrentFocus may return null; the resulting
     * exception is caught, so the call does nothing when no view has focus.
     */
    public void hideSoftKeyboard() {
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the user's modules for a key that matches case-insensitively. With duplicate keys the
     * last match wins. It returns null when no key matches or when the user data lookup throws.
     */
    public Modules getModule(String module) {
        Modules module1 = null;
        try {
            ArrayList<Modules> modules = application.getUserData().getModules();
            for (int i = 0; i < modules.size(); i++) {
                Modules modules1 = modules.get(i);
                String module_key = modules1.getModule_key();
                if (module.equalsIgnoreCase(module_key)) {
                    module1 = modules1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return module1;
    }

    /**
     * Turns the screen into a read-only view of one stored record. It takes the record, fills the
     * fields, builds one entry for the stored file, loads its preview, wires the zoom and delete
     * actions and disables every input. AddResponseOnLocalData calls it again after a save.
     */
    public void updateView() {
        isEdit = true;
        canSave = false;
        canDelete = false;

        // The static hand-off is copied and then cleared; if neither it nor an earlier
        // employeeData is present, the screen closes since there is nothing to show.
        if (filesAndPhotosData != null) {
            employeeData = filesAndPhotosData;
        }

        addImageBtn.setBackgroundColor(getResources().getColor(R.color.line_gray));
        addImageBtn.setEnabled(false);
        addImageBtn.setVisibility(View.GONE);
        scrolviewNote.setEnabled(false);
        filesAndPhotosData = null;
        // The add-image button has already been hidden above, so a screen that finishes here never
        // shows it.
        if (employeeData == null) {
            finish();
            return;
        }

        try {
            horizontalListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        add_newFile.setVisibility(View.GONE);

        boolean isFile = false;

        try {
            editTitle.setText(employeeData.getTitle());
            editFilename.setText(employeeData.getFile_name());
            editdesc.setText(employeeData.getNotes());
            editDate.setText(employeeData.getDate_added());
            editTime.setText(employeeData.getTime_added());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tag ids stored on the record are turned into names; if the tag cache is empty this
        // starts a fetch that calls back into getTagSeleted.
        getTagSeleted();

        // Entry for the stored file, marked not new and already uploaded, so uploadSize counts
        // nothing for it and no upload round starts just for it.
        ImageSelect imageSelect = new ImageSelect();
        AWS_FileData aws_fileData = new AWS_FileData();
        try {
            imageSelectArrayList = new ArrayList<>();
            String extension = ConstantData.getExtension(employeeData.getFile_path());
            boolean isFiles;
            // Any extension that isImage rejects is treated as a document: it gets an icon instead
            // of a thumbnail and a single "file" upload instead of thumb and large.
            isFiles = !ConstantData.isImage(extension);

            imageSelect.setDeleted(false);
            imageSelect.setFiles(isFiles);
            imageSelect.setUrl(employeeData.getFile_path());
            imageSelect.setNew(false);
            imageSelect.setUploaded(true);
            imageSelect.setPath(employeeData.getFile_path());
            imageSelect.setImageName(employeeData.getFile_name());
            aws_fileData.setImage_id(employeeData.getImage_id());
            aws_fileData.setTitle(employeeData.getTitle());
            imageSelect.setImageData(aws_fileData);
            imageSelect.setExtention(extension);
            imageSelectArrayList.add(imageSelect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building the entry threw, imageSelect keeps its defaults, and the branch below
        // follows whatever isFiles then returns.
        isFile = imageSelect.isFiles();
        if (!isFile) {
            // The stored entry is not new and its url is the file path, so an image with a
            // non-empty path loads its thumbnail from that url; the progress bar hides on either
            // outcome.
            if (!imageSelect.isNew() && !imageSelect.getUrl().equalsIgnoreCase("")) {
                progressBarImage.setVisibility(View.VISIBLE);
                GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, imageSelect.getUrl(), profilePic, new GlideHelper.GlideImageLoadListener() {
                    @Override
                    public void onSuccessLoaded() {
                        progressBarImage.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        progressBarImage.setVisibility(View.GONE);
                    }
                });
            } else {
                if (!imageSelect.isDefault()) {
                    progressBarImage.setVisibility(View.VISIBLE);
                    GlideHelper.getInstance().load(context, GlideHelper.Type.image_thumb2, imageSelect.getPath(), profilePic, new GlideHelper.GlideImageLoadListener() {
                        @Override
                        public void onSuccessLoaded() {
                            progressBarImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadFailed() {
                            progressBarImage.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else {
            // Documents show an icon chosen from the file path, with no network load.
            int filetypeimage = ConstantData.fileTypeImage(imageSelect.getPath());
            profilePic.setImageResource(filetypeimage);
        }

        // Second copy of the stored file, marked new and uploaded, kept in imageUploadList so a
        // metadata-only save still sends the current file in its JSON. Once the user picks a
        // replacement, uploadFIleToserver replaces imageUploadList and this entry is no longer
        // sent.
        ImageSelect imageSelect1 = new ImageSelect();
        AWS_FileData aws_fileData1 = new AWS_FileData();
        String extension = ConstantData.getExtension(employeeData.getFile_path());
        isFile = !ConstantData.isImage(extension);
        imageSelect1.setDeleted(false);
        imageSelect1.setFiles(isFile);
        imageSelect1.setUrl(employeeData.getFile_path());
        imageSelect1.setNew(true);
        imageSelect1.setUploaded(true);
        imageSelect1.setPath(employeeData.getFile_path());
        // The name is the part after the last slash; a path with no slash gives the whole path,
        // since lastIndexOf returns -1 and the substring starts at 0.
        imageSelect1.setImageName(employeeData.getFile_path().substring(employeeData.getFile_path().lastIndexOf("/") + 1));
        aws_fileData1.setImage_id(employeeData.getImage_id());
        aws_fileData1.setTitle(employeeData.getTitle());
        imageSelect1.setImageData(aws_fileData1);
        imageSelect1.setNew(true);
        imageSelect.setExtention(extension);
        imageUploadList.add(imageSelect1);
        // Opens the zoom screen on the same list through ConstantData, with request code 90.
        // isBaseOpen blocks a second launch while a screen from this base is open; result 102
        // brings an edited list back.
        profilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ConstantData.imageSelectArrayListZoom = imageSelectArrayList;
                    Intent i = new Intent(ImageSharingActivity.this, ZoomFilesPhotoActivty.class);
                    i.putExtra("position", position);
                    i.putExtra("isEdit", canSave);
                    i.putExtra("handleList", true);
                    startActivityForResult(i, 90);
                }
            }
        });
        imageName.setText(ConstantData.getfileName(imageSelect.getImageName()));
        // Removing the stored file deletes the whole record on the server. deleteContact sends
        // employeeData's image id and closes the screen on success, and the local item is dropped
        // from the list right away.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageSelect.getImageData() != null) {
                    deleteContact(imageSelect.getImageData().getImage_id());
                }
                imageSelectArrayList.remove(imageSelect);
                imageAdapter();
            }
        });

        imageAdapter();

        // Every input is locked until the save button unlocks it through setEnable; editDate and
        // editTime stay locked even then.
        txtProject.setEnabled(false);
        groutLayout.setEnabled(false);
        statusLayout.setEnabled(false);
        editTitle.setEnabled(false);
        editdesc.setEnabled(false);
        submitUlrButton.setEnabled(false);
        uploadBtn.setEnabled(false);
        editDate.setEnabled(false);
        editTime.setEnabled(false);
        editFilename.setEnabled(false);
        txtFileType.setEnabled(false);
        txtTags.setEnabled(false);
        edituploadUrl.setEnabled(false);
        // Needs employeeData, which is set at this point, to find the record's project.
        selectProject();
    }

    /**
     * Finds the record's project in the cached project list by id, where the last match wins, and
     * shows its name. If nothing is cached it fetches the list, and getAllProjectList calls back
     * in here once the cache is filled.
     */
    public void selectProject() {
        if (ConstantData.projectAllList != null) {
            for (int i = 0; i < ConstantData.projectAllList.size(); i++) {
                ProjectData projectData = ConstantData.projectAllList.get(i);
                if (employeeData.getProject_id().equalsIgnoreCase(projectData.getId())) {
                    selectedProject = projectData;
                }
            }
            if (selectedProject != null) {
                txtProject.setText(selectedProject.getProject_name());
            }
        } else {
            getAllProjectList();
        }
    }

    /**
     * Unlocks the form for editing. The close button follows canDelete, while the date and time
     * fields stay disabled.
     */
    public void setEnable() {
        if (canDelete) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }
        addImageBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        addImageBtn.setEnabled(true);
        addImageBtn.setVisibility(View.VISIBLE);
        scrolviewNote.setEnabled(true);
        groutLayout.setEnabled(true);
        statusLayout.setEnabled(true);
        editTitle.setEnabled(true);
        editdesc.setEnabled(true);
        txtProject.setEnabled(true);
        submitUlrButton.setEnabled(true);
        uploadBtn.setEnabled(true);
        editDate.setEnabled(false);
        editTime.setEnabled(false);
        txtFileType.setEnabled(true);
        txtTags.setEnabled(true);
        editFilename.setEnabled(true);
        edituploadUrl.setEnabled(true);
    }

    /**
     * Binds the toolbar views, which are declared in the base class, and picks the buttons. A
     * stored record in view mode shows the action icons; otherwise Save and Cancel show. It runs
     * again whenever isEditMode changes and sets its listeners anew each time.
     */
    private void setToolBar() {
        textTitle = findViewById(R.id.textTitle);
        saveBtn = findViewById(R.id.SaveBtn);
        cancel = findViewById(R.id.cancel);
        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);
        ll_action_button = findViewById(R.id.ll_action_button);

        // Throws if menuModule is null, since getModule found no "files" module.
        textTitle.setText(menuModule.getModule_name());

        if (!isEditMode && isEdit) {
            saveBtn.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            ll_action_button.setVisibility(View.VISIBLE);
            iv_action_black.setVisibility(View.VISIBLE);
        } else {
            ll_action_button.setVisibility(View.GONE);
            iv_action_black.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
        }

        // Switching to edit mode redraws the toolbar first and then presses the save button, which
        // on its first press in edit mode unlocks the form.
        iv_action_edit.setOnClickListener(view -> {
            isEditMode = true;
            setToolBar();
            saveBtn.performClick();
        });

        iv_action_action.setVisibility(View.GONE);

        iv_action_black.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    public void initView() {
        scrollview = findViewById(R.id.scrollview);
        // Any scroll clears onClick, cancelling a picker that a touch had armed.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                onClick = false;
            }
        });
        recycleListView = findViewById(R.id.listview);
        // The selected items scroll horizontally; nested scrolling is turned off so the outer
        // scroll view takes vertical drags.
        recycleListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleListView.setNestedScrollingEnabled(false);
        txtProject = findViewById(R.id.txtProject);
        editDate = findViewById(R.id.editDate);
        editTime = findViewById(R.id.editTime);
        editdesc = findViewById(R.id.editdesc);
        editFilename = findViewById(R.id.editFilename);
        groutLayout = findViewById(R.id.groutLayout);
        statusLayout = findViewById(R.id.statusLayout);
        submitButton = findViewById(R.id.submitButton);
        saveBtn = findViewById(R.id.SaveBtn);
        editTitle = findViewById(R.id.editTitle);
        addImageBtn = findViewById(R.id.addImageBtn);
        spinnerFileType = findViewById(R.id.spinnerFileType);
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        add_newFile = findViewById(R.id.add_newFile);
        edituploadUrl = findViewById(R.id.edituploadUrl);
        txtTags = findViewById(R.id.txtTags);
        txtFileType = findViewById(R.id.txtFileType);
        submitUlrButton = findViewById(R.id.submitUlrButton);
        uploadBtn = findViewById(R.id.uploadBtn);
        list_item = findViewById(R.id.list_item);
        imageViewLayout = findViewById(R.id.imageViewLayout);
        profilePic = findViewById(R.id.profilePic);
        close = findViewById(R.id.close);
        progressBarImage = findViewById(R.id.progressBar);
        imageName = findViewById(R.id.imageName);
        scrolviewNote = findViewById(R.id.scrolviewNote);
        // The upload button loads files shared from another app; checkPermissionsAndOpenFilePicker
        // asks for storage access first on older Android versions.
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionsAndOpenFilePicker();
            }
        });

        dateFormatter = new CustomDateFormat("MM/dd/yyyy");
        // Mirrors the chosen spinner item into the read-only text field. Position 0 is the "Select
        // File Type" placeholder that projectSpiner adds.
        spinnerFileType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                txtFileType.setText("" + fileTypeList.get(position).getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        addImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker dialog opens only after storage and camera access are granted; a
                // denial does nothing.
                PermissionHelper.getInstance().checkStorageWithCameraPermission(context, addImageBtn, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        openFilePickerDialog();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            }
        });

        noAccessMsg = findViewById(R.id.noAccessMsg);
        // In edit mode the toolbar is redrawn in view mode, the single-file preview replaces the
        // list, and updateView fills the form.
        if (isEdit) {
            saveBtn.setText("Edit");
            cancel.setText("Back");
            isEditMode = false;
            setToolBar();
            try {
                // When checkIdIsEmpty reports the module's write flag as empty, the user cannot
                // edit. Save and the action icons hide and a notice shows, long when company
                // access is "0", short otherwise.
                if (checkIdIsEmpty(menuModule.getCan_write())) {
                    if (menuModule.getHas_company_access().equalsIgnoreCase("0")) {
                        noAccessMsg.setText(application.getLong_message());
                    } else {
                        noAccessMsg.setText(application.getShort_message());
                    }

                    saveBtn.setVisibility(View.GONE);
                    ll_action_button.setVisibility(View.GONE);
                    noAccessMsg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            add_newFile.setVisibility(View.GONE);
            imageViewLayout.setVisibility(View.VISIBLE);
            recycleListView.setVisibility(View.GONE);
            updateView();
        } else {
            recycleListView.setVisibility(View.VISIBLE);
            imageViewLayout.setVisibility(View.GONE);
            add_newFile.setVisibility(View.GONE);
            addImageBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            addImageBtn.setEnabled(true);
            addImageBtn.setVisibility(View.VISIBLE);
            getIntent().getExtras();
            Calendar newCalendar = CustomCalendar.getInstance();
            Calendar newDate = CustomCalendar.getInstance();
            newCalendar.set(newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DAY_OF_MONTH));
            // New records default to today's date, formatted MM/dd/yyyy.
            editDate.setText(dateFormatter.format(newDate.getTime()));
            Calendar rightNow = CustomCalendar.getInstance();
            int hour = rightNow.get(Calendar.HOUR_OF_DAY);
            int minutes = rightNow.get(Calendar.MINUTE);
            // Converts the 24-hour clock to a two-digit 12-hour time. Examples: 14:05 gives "02:05
            // PM", 0:30 gives "12:30 AM", 12:00 gives "12:00 PM" and 9:07 gives "09:07 AM".
            String AM_PM = "PM";
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour += 12;
                AM_PM = "AM";
            } else if (hour == 12) {
                AM_PM = "PM";
            } else {
                AM_PM = "AM";
            }
            String min = (minutes < 10) ? "0" + minutes : String.valueOf(minutes);
            String strHrsToShow = (hour < 10) ? "0" + hour : String.valueOf(hour);
            editTime.setText(strHrsToShow + ":" + min + " " + AM_PM);
            // The logged-in user becomes selectedCustomer; if a lookup throws, the Employee keeps
            // whatever fields were set before the failure.
            Employee dataaa = new Employee();
            try {
                dataaa.setFirst_name(UserDataManagerKt.loginUser(ImageSharingActivity.this).getFirst_name());
                dataaa.setLast_name(UserDataManagerKt.loginUser(ImageSharingActivity.this).getLast_name());
                dataaa.setCompany_id(application.getCompany_id());
                dataaa.setUser_id(application.getUser_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectedCustomer = dataaa;
            // When the screen was opened by sharing from another app, the shared files are loaded
            // at once.
            if (OthereApp) {
                checkPermissionsAndOpenFilePicker();
            }
        }
        // A tap on the tags field opens the tag editor with the current text and request code 100,
        // after the ClickTime delay and only if no scroll came between. Returning false lets the
        // view still handle the event.
        txtTags.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    onClick = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClick) {
                                onClick = false;
                                Intent newIntent = new Intent(ImageSharingActivity.this, AddtagView.class);
                                newIntent.putExtra("tags", txtTags.getText().toString());
                                newIntent.putExtra("isEdit", isEdit);
                                startActivityForResult(newIntent, 100);
                            }
                        }
                    }, ClickTime);
                }
                return false;
            }
        });

        // For the time field the touch only arms and clears onClick; it opens nothing.
        editTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    onClick = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClick) {
                                onClick = false;
                            }
                        }
                    }, ClickTime);
                }
                return false;
            }
        });

        // A tap on the file-type text opens the hidden spinner, after the same delayed check.
        txtFileType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    onClick = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClick) {
                                onClick = false;
                                spinnerFileType.performClick();

                            }
                        }
                    }, ClickTime);
                }
                return false;
            }
        });
        // In edit mode updateView has already set employeeData, which projectSpiner reads to
        // preselect the record's file type.
        projectSpiner();
        // Opens project selection with request code 200 and the record's current project. In add
        // mode employeeData is null, so the extras throw and are skipped, and the dialog opens
        // with no preselection.
        txtProject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    onClick = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (onClick) {
                                onClick = false;
                                Intent p = new Intent(ImageSharingActivity.this, ProjectSelectionDialog.class);
                                p.putExtra("whichScreen", "shareFile");
                                try {
                                    p.putExtra("projectId", employeeData.getProject_id());
                                    p.putExtra("projectName", employeeData.getProject_name());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                startActivityForResult(p, 200);
                            }
                        }
                    }, ClickTime);
                }
                return false;
            }
        });

        // Unlike the other fields, the date field arms onClick on every motion event, not only on
        // ACTION_DOWN.
        editDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                onClick = true;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (onClick) {
                            onClick = false;

                        }
                    }
                }, ClickTime);
                return false;
            }
        });

        setStartDateTimeField();
    }

    /**
     * Builds the date picker starting at today; a picked date is written to editDate in MM/dd/yyyy
     * form.
     */
    private void setStartDateTimeField() {
        Calendar newCalendar = CustomCalendar.getInstance();
        startDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = CustomCalendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                editDate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Posts a new record with op "add_files" from the form fields and imageUploadList. The string
     * argument is not read here. On success the record closes the screen; on a failure message it
     * stays open.
     */
    public void AddNewEmployee(String aws_image) {

        startprogressdialog();

        String title = editTitle.getText().toString().trim();
        String desc = editdesc.getText().toString().trim();
        String filename = editFilename.getText().toString().trim();
        String company_id = application.getCompany_id();
        String Project_id_id = "";
        if (selectedProject != null) {
            Project_id_id = selectedProject.getId();
        }
        try {
            // An empty or "0" project id is sent as empty. If getId returned null, the comparison
            // throws and the catch also sends empty.
            if (Project_id_id.equalsIgnoreCase("0") || Project_id_id.equalsIgnoreCase("")) {
                Project_id_id = "";
            }
        } catch (Exception e) {
            Project_id_id = "";
            e.printStackTrace();
        }

        String fileTypeId = "";
        // Position 0 is the placeholder entry, so an untouched spinner sends an empty file type.
        int pos = spinnerFileType.getSelectedItemPosition();
        if (pos != 0) {
            fileTypeId = fileTypeList.get(pos).getType_id();
        }

        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("op", "add_files");
        optionsMap.put("notes", desc);
        optionsMap.put("title", title);
        optionsMap.put("project_id", Project_id_id);
        optionsMap.put("file_name", filename);
        optionsMap.put("company_id", company_id);
        optionsMap.put("user_id", application.getUser_id());
        optionsMap.put("file_type", fileTypeId);
        // The date shown in the user's date format is converted before sending; the time is sent
        // as shown, for example "02:05 PM".
        optionsMap.put("date_added", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), editDate.getText().toString().trim()));
        optionsMap.put("time_added", editTime.getText().toString());
        optionsMap.put("file_tags", txtTags.getText().toString());
        optionsMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());


        ArrayList<JsonObject> jsonObjects = ConstantData.getImageJsonObject(imageUploadList);


        // A success of "1" merges the returned tags into the shared tag cache, creating it when
        // null, refreshes the files list if it is open and closes the screen. Any other success
        // value shows the server message. A non-2xx response only closes the progress dialog, and
        // a network failure shows an error.
        mAPIService.add_file(optionsMap, jsonObjects).enqueue(new Callback<FileAndPhotosUpdateResponce>() {
            @Override
            public void onResponse(Call<FileAndPhotosUpdateResponce> call, Response<FileAndPhotosUpdateResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (ConstantData.tagDataArrayList != null) {
                            ConstantData.tagDataArrayList.addAll(response.body().getTags());
                        } else {
                            ConstantData.tagDataArrayList = new ArrayList<>();
                            ConstantData.tagDataArrayList.addAll(response.body().getTags());
                        }
                        if (ConstantData.fileAndphotosFragment != null) {
                            ConstantData.fileAndphotosFragment.refreshView();
                        }
                        finish();
                    } else {
                        ContractorApplication.showToast(ImageSharingActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<FileAndPhotosUpdateResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ImageSharingActivity.this, t);
            }
        });
    }

    /**
     * Opens a 12-hour time picker starting at the current time and writes the pick to editTime
     * with the same conversion used in initView; for example 23:45 gives "11:45 PM".
     */
    public void setEditIncidentTime() {
        Calendar now = CustomCalendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minuts = now.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker;
        mTimePicker = new CustomTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                isBaseOpen = false;
                String AM_PM = "PM";
                if (selectedHour > 12) {
                    selectedHour -= 12;
                } else if (selectedHour == 0) {
                    selectedHour += 12;
                    AM_PM = "AM";
                } else if (selectedHour == 12) {
                    AM_PM = "PM";
                } else {
                    AM_PM = "AM";
                }
                String min = (selectedMinute < 10) ? "0" + selectedMinute : String.valueOf(selectedMinute);
                String strHrsToShow = (selectedHour < 10) ? "0" + selectedHour : String.valueOf(selectedHour);

                editTime.setText(strHrsToShow + ":" + min + " " + AM_PM); //Hour:Minute
            }
        }, hour, minuts, false);

        // Cancel, dismiss and the negative button all clear isBaseOpen, so the picker or another
        // screen can open again.
        mTimePicker.setOnCancelListener(d -> isBaseOpen = false);
        mTimePicker.setOnDismissListener(d -> isBaseOpen = false);

        mTimePicker.setTitle("Select Time");


        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.cancel();
                        isBaseOpen = false;
                        break;
                }
            }
        });
        // The picker shows only when no other screen from this base is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            mTimePicker.show();
        }

    }

    @Override
    public void onBackPressed() {
        // Once a save response has been applied here, the caller gets result 71 in either mode;
        // otherwise the result is left unset.
        if (isApiCall) {
            try {
                if (isEdit) {
                    setResult(71);
                } else {
                    setResult(71);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hideSoftKeyboard();
        finish();
    }

    /**
     * Switches the screen to view mode on the record just saved. The record is placed in the
     * static hand-off, the toolbar is redrawn, and updateView consumes the hand-off. The files
     * list is refreshed if open. The boolean argument is not read.
     */
    public void AddResponseOnLocalData(FilesAndPhotosData data, boolean isUpdate) {
        isApiCall = true;
        filesAndPhotosData = data;
        saveBtn.setText("Edit");
        cancel.setText("Back");
        isEditMode = false;
        setToolBar();
        updateView();
        if (ConstantData.fileAndphotosFragment != null) {

            ConstantData.fileAndphotosFragment.refreshView();
        }
    }

    /**
     * Fetches the tag list into the shared cache and maps the record's tag ids again. istagApiCall
     * is cleared on a response but not on a failure.
     */
    public void getTagList() {
        istagApiCall = true;
        mAPIService.get_tag_categories("get_tag_categories", application.getUser_id(), application.getCompany_id()).enqueue(new Callback<TagResponce>() {
            @Override
            public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
                istagApiCall = false;
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ConstantData.tagDataArrayList = response.body().getData();
                    getTagSeleted();
                }
            }

            @Override
            public void onFailure(Call<TagResponce> call, Throwable t) {
                ConstantData.ErrorMessage(ImageSharingActivity.this, t);
            }
        });
    }

    /**
     * Posts changes to the stored record with op "update_file", its file id and its shared flag,
     * along with the form fields and imageUploadList. On a failure message it shows an alert
     * instead of a toast.
     */
    public void editEmployee(String aws_image) {

        startprogressdialog();
        String title = editTitle.getText().toString().trim();
        String filename = editFilename.getText().toString().trim();
        String desc = editdesc.getText().toString().trim();
        String company_id = application.getCompany_id();
        String Project_id_id = "";
        if (selectedProject != null) {
            Project_id_id = selectedProject.getId();
        }
        // When no project was chosen or found, the record's own project id is kept, then
        // normalized like in AddNewEmployee: "0" or empty becomes empty.
        if (Project_id_id.equalsIgnoreCase("")) {
            Project_id_id = employeeData.getProject_id();
        }
        try {
            if (Project_id_id.equalsIgnoreCase("0") || Project_id_id.equalsIgnoreCase("")) {
                Project_id_id = "";
            }
        } catch (Exception e) {
            Project_id_id = "";
            e.printStackTrace();
        }

        String fileTypeId = "";
        int pos = spinnerFileType.getSelectedItemPosition();
        if (pos != 0) {
            fileTypeId = fileTypeList.get(pos).getType_id();
        }

        HashMap<String, String> optionsMap = new HashMap<>();
        optionsMap.put("op", "update_file");
        optionsMap.put("notes", desc);
        optionsMap.put("title", title);
        optionsMap.put("file_name", filename);
        optionsMap.put("project_id", Project_id_id);
        optionsMap.put("company_id", company_id);
        optionsMap.put("user_id", application.getUser_id());
        optionsMap.put("file_id", employeeData.getImage_id());
        optionsMap.put("is_file_shared", employeeData.getIs_file_shared());
        optionsMap.put("file_type", fileTypeId);
        optionsMap.put("date_added", ConstantData.convvertDateTommddyyyy(application.getDateFormat(), editDate.getText().toString()));
        optionsMap.put("time_added", editTime.getText().toString());
        optionsMap.put("file_tags", txtTags.getText().toString());
        optionsMap.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        if (aws_image.equalsIgnoreCase("")) {
            employeeData.getFile_path();
        }

        ArrayList<JsonObject> jsonObjects = ConstantData.getImageJsonObject(imageUploadList);


        // Both saves go to the same endpoint; the op value in the map tells them apart.
        mAPIService.add_file(optionsMap, jsonObjects).enqueue(new Callback<FileAndPhotosUpdateResponce>() {
            @Override
            public void onResponse(Call<FileAndPhotosUpdateResponce> call, Response<FileAndPhotosUpdateResponce> response) {
                stopprogressdialog();

                // The save button is made clickable again on any response, success or not.
                saveBtn.setClickable(true);
                saveBtn.setEnabled(true);

                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (ConstantData.tagDataArrayList != null) {
                            ConstantData.tagDataArrayList.addAll(response.body().getTags());
                        } else {
                            ConstantData.tagDataArrayList = new ArrayList<>();
                            ConstantData.tagDataArrayList.addAll(response.body().getTags());
                        }
                        if (ConstantData.fileAndphotosFragment != null) {
                            ConstantData.fileAndphotosFragment.refreshView();
                        }


                        finish();
                    } else {
                        ConstantData.alertMessageDisplay(ImageSharingActivity.this, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FileAndPhotosUpdateResponce> call, Throwable t) {

                stopprogressdialog();
                ConstantData.ErrorMessage(ImageSharingActivity.this, t);

            }
        });
    }

    /**
     * Fills the file-type spinner with a "Select File Type" placeholder at position 0 followed by
     * the user's types whose type is "file_types". Null entries are skipped. It does nothing when
     * user data is absent.
     */
    public void projectSpiner() {
        if (application.getUserData() == null) {
            return;
        }
        ArrayList<Types> types = application.getUserData().getTypes();
        fileTypeList = new ArrayList<>();
        Types newType = new Types();
        newType.setName("Select File Type");
        fileTypeList.add(newType);
        if (types != null) {
            for (int i = 0; i < types.size(); i++) {
                Types type = types.get(i);
                if (type != null && type.getType().equalsIgnoreCase("file_types")) {
                    fileTypeList.add(type);
                }
            }
        }
        StatusDialogAdapter metric = new StatusDialogAdapter(this, fileTypeList);
        spinnerFileType.setAdapter(metric);
        // In edit mode it selects the type whose id matches the record's, where the last match
        // wins, falling back to the placeholder at 0 when none matches.
        if (isEdit) {
            int pos = 0;
            for (int i = 0; i < fileTypeList.size(); i++) {
                if (fileTypeList.get(i).getType_id().equalsIgnoreCase(employeeData.getFile_type())) {
                    pos = i;
                }
            }
            spinnerFileType.setSelection(pos);
        }
    }

    /**
     * Below Android 11 without write access it only requests the permission and the result
     * callback continues. Otherwise it adds the files held in the shared list, if any.
     */
    private void checkPermissionsAndOpenFilePicker() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        } else {
            try {
                if (ConstantData.shareImageList != null) {
                    GetFileFromOtherApp(ConstantData.shareImageList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showError() {
        ContractorApplication.showToast(ImageSharingActivity.this, "Allow external storage reading", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Request code 0: on grant the shared files are added, and the shared list is then set to
        // a new empty list; a denial shows a toast.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ConstantData.shareImageList != null) {
                        GetFileFromOtherApp(ConstantData.shareImageList);
                    }
                    ConstantData.shareImageList = new ArrayList<>();
                } else {
                    showError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 71) {
            if (!hasPermissions(ImageSharingActivity.this, permissions)) {
                ConstantData.alertPermission(ImageSharingActivity.this);
            } else {
                try {
                    if (ConstantData.shareImageList != null) {
                        GetFileFromOtherApp(ConstantData.shareImageList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns the record's comma-separated tag ids into tag names from the shared cache, in id
     * order. Example: "3,7" with cache entries 3 "Roof" and 7 "Site" gives "Roof,Site". Ids not in
     * the cache are dropped. In add mode employeeData is null, the exception is caught and the
     * field is left alone.
     */
    public void getTagSeleted() {
        try {
            String testList = employeeData.getFile_tags();
            String[] tagdatas = testList.split(",");
            if (ConstantData.tagDataArrayList != null) {
                String tags = "";
                for (int i = 0; i < tagdatas.length; i++) {
                    String data = tagdatas[i].toLowerCase();
                    for (int i1 = 0; i1 < ConstantData.tagDataArrayList.size(); i1++) {
                        TagData tagData = ConstantData.tagDataArrayList.get(i1);
                        if (data.equalsIgnoreCase(tagData.getTag_id())) {
                            if (tags.equalsIgnoreCase("")) {
                                tags = tagData.getName();
                            } else {
                                tags = tags + "," + tagData.getName();
                            }
                        }
                    }
                }
                txtTags.setText(tags);
            } else {
                // With no cache, getTagList fetches one and calls back here.
                getTagList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows selected tag categories: none gives "No Tag Category Selected", one or two are joined
     * with ", ", and more give a count such as "3 Selected". The order of two names follows
     * HashMap iteration, which is not defined.
     */
    public void tagCategorySelected() {
        if (tagCategoryHashMap.size() != 0) {
            if (tagCategoryHashMap.size() <= 2) {
                String categaryName = "";
                for (String key : tagCategoryHashMap.keySet()) {
                    TagCategoryData data = tagCategoryHashMap.get(key);
                    if (categaryName.equalsIgnoreCase("")) {
                        categaryName = data.getName();
                    } else {
                        categaryName = categaryName + ", " + data.getName();
                    }
                }
                txtTags.setText(categaryName);
            } else {
                txtTags.setText("" + tagCategoryHashMap.size() + " Selected");
            }
        } else {
            txtTags.setText("No Tag Category Selected");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file picker sees every result first and handles the ones it started; the codes below
        // come from screens this activity opened.
        FilePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
        // A project chosen in the selection dialog, code 200 with result 10, becomes
        // selectedProject and its name is shown.
        if (requestCode == 200) {
            if (resultCode == 10) {
                if (data.hasExtra("data")) {
                    ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                    selectedProject = projectData;
                    if (selectedProject != null) {
                        txtProject.setText(selectedProject.getProject_name());
                    }
                }
            }
        } else if (requestCode == 90) {
            if (resultCode == 102) {
                imageSelectArrayList = ConstantData.imageSelectArrayListZoom;
                ConstantData.imageSelectArrayListZoom = null;
                imageAdapter();
            }
        } else if (requestCode == 100) {
            // The tag editor, code 100 with result 10, returns the new tags text.
            if (resultCode == 10) {
                String result = data.getStringExtra("tags");

                txtTags.setText(result);

            }
        } else if (requestCode == 700) {
            if (resultCode == 700) {
                if (ConstantData.imageSelectsArrayList != null) {
                    imageSelectArrayList = new ArrayList<>();
                    imageSelectArrayList = fileType;
                    try {
                        if (isEdit) {
                            imageSelectArrayList = new ArrayList<>();
                            // The index size minus 1 throws on an empty camera list; the catch
                            // leaves the list as the new empty list.
                            imageSelectArrayList.add(ConstantData.imageSelectsArrayList.get(ConstantData.imageSelectsArrayList.size() - 1));
                        } else {
                            imageSelectArrayList.addAll(ConstantData.imageSelectsArrayList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ConstantData.imageSelectsArrayList = null;
                    imageAdapter();
                }

            } else if (resultCode == 900) {
                setResult(10);
                finish();
            }
        }
    }


    /**
     * Fetches the projects with fixed arguments into the shared cache and reruns selectProject,
     * which now finds the cache. isProjectApiCall is cleared on a response but not on a failure.
     */
    public void getAllProjectList() {
        isProjectApiCall = true;
        mAPIService.get_Allprojects("get_projects", application.getCompany_id(), application.getUser_id(), "1", "300", ConstantData.getDefaultProjectFilter()).enqueue(new Callback<ProjectResponce>() {
            @Override
            public void onResponse(Call<ProjectResponce> call, Response<ProjectResponce> response) {
                isProjectApiCall = false;
                if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ConstantData.projectAllList = response.body().getData();
                    allProjects = ConstantData.projectAllList;
                    selectProject();
                }
            }

            @Override
            public void onFailure(Call<ProjectResponce> call, Throwable t) {
                ConstantData.ErrorMessage(ImageSharingActivity.this, t);
            }
        });
    }

    /**
     * Fetches directory entries of type "2", with empty group and service filters and status "0",
     * into the shared list and allEmployee.
     */
    public void getEmployeeList() {
        ArrayList<String> types = new ArrayList<>();
        types.add("2");
        ArrayList<JsonObject> array = new ArrayList<>();
        JsonObject object = new JsonObject();
        object.addProperty("group", "");
        object.addProperty("service", "");
        object.addProperty("status", "0");
        array.add(object);
        mAPIService.getAlldirectories("get_directories", types, array, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<EmployeeData>() {
            @Override
            public void onResponse(Call<EmployeeData> call, Response<EmployeeData> response) {
                if (response.isSuccessful() && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ConstantData.employeesAllList = response.body().getData();
                    allEmployee = response.body().getData();


                }
            }

            @Override
            public void onFailure(Call<EmployeeData> call, Throwable t) {
                ConstantData.ErrorMessage(ImageSharingActivity.this, t);
            }
        });
    }

    /**
     * Uploads one variant of one item to S3 under user id, module key and variant folder: "thumb"
     * is a scaled JPEG written to the cache, "file" is the original, and "large" is the original
     * or a scaled copy depending on the image resolution setting. Preparing the file runs on the
     * caller's thread; the put runs on a new thread.
     */
    public void imageUpload(ImageSelect imageSelect, int pos, String type, final String imagePath) {
        String url = "";
        try {
            url = "https://" + sharedPreferenceHelper.getAWSBucketName() + ".s3.amazonaws.com/" + MyBuildConfig.AWSBucketFolder + application.getUser_id() + "/" + menuModule.getModule_key() + "/" + type + "/" + imagePath;
        } catch (Exception e) {
            url = "";
            e.printStackTrace();
        }
        // A URL already in imageCheck is skipped; in that case no thread starts and fileUploade is
        // not incremented for it.
        if (!imageCheck.containsKey(url)) {
            File file = null;

            if (type.equalsIgnoreCase("thumb")) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageSelect.getPath());
                Bitmap aspectAwareScaledBitmap = ConstantData.saveThumbBitmap(bitmap, imageSelect.getPath(), ImageSharingActivity.this);
                file = savePreviewBitmap(aspectAwareScaledBitmap);
            } else if (type.equalsIgnoreCase("file")) {
                file = new File(imageSelect.getPath());
            } else {
                if (SettingsManagerKt.userSettings(this).getImage_resolution().equals("full")) {
                    file = new File(imageSelect.getPath());
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageSelect.getPath());
                    Bitmap aspectAwareScaledBitmap = ConstantData.saveLargeBitmap(bitmap, imageSelect.getPath(), ImageSharingActivity.this);
                    file = ConstantData.savePreviewBitmap(aspectAwareScaledBitmap, this);
                }
            }
            // Each call builds a new S3 client from the stored key and secret for region US_WEST_2
            // and stores it in the shared s3 field, which the thread reads when it puts.
            BasicAWSCredentials credentials = new BasicAWSCredentials(sharedPreferenceHelper.getAWSKey(), sharedPreferenceHelper.getAWSSecret());
            s3 = new AmazonS3Client(credentials);
            s3.setRegion(Region.getRegion(Regions.US_WEST_2));

            File finalFile = file;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When the prepared file is null no request is sent and uploadFailed stays
                        // false, but the thread still counts as finished below.
                        if (finalFile != null) {

                            PutObjectRequest por = new PutObjectRequest(sharedPreferenceHelper.getAWSBucketName(), MyBuildConfig.AWSBucketFolder + application.getUser_id() + "/" + menuModule.getModule_key() + "/" + type + "/" + imagePath, finalFile);
                            // The object is public-read and downloads as an attachment under the
                            // item's name; images are labeled image/png.
                            por.setCannedAcl(CannedAccessControlList.PublicRead);
                            ObjectMetadata om = new ObjectMetadata();
                            om.setContentDisposition("attachment; filename=" + imageSelect.getImageName());
                            if (!imageSelect.isFiles()) {
                                om.setContentType("image/png");
                            }

                            por.setMetadata(om);
                            s3.putObject(por);

                            String imageUrl = "https://" + sharedPreferenceHelper.getAWSBucketName() + ".s3.amazonaws.com/" + MyBuildConfig.AWSBucketFolder + application.getUser_id() + "/" + menuModule.getModule_key() + "/" + type + "/" + imagePath;
                            // Upload threads run at once, so adding to imageCheck and
                            // imageUploadList is done under the activity's lock. Only the thumb
                            // and file variants add the item to imageUploadList, so an image is
                            // listed once even though thumb and large are both uploaded.
                            synchronized (ImageSharingActivity.this) {
                                if (!imageCheck.containsKey(imageUrl)) {
                                    imageCheck.put(imageUrl, imageUrl);
                                    if (type.equalsIgnoreCase("thumb")) {
                                        imageSelect.setUrl(imageUrl);
                                        imageSelect.setUploaded(true);
                                        imageUploadList.add(imageSelect);
                                    } else if (type.equalsIgnoreCase("file")) {
                                        imageSelect.setUrl(imageUrl);
                                        imageSelect.setUploaded(true);
                                        imageUploadList.add(imageSelect);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadFailed = true;
                    }
                    // Every thread, failed or not, reports on the main thread. Example: one image
                    // and one PDF give a total of 3, and the third report starts the save.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fileUploade++;
                            if (totalUploadSize == fileUploade && uploadeAndSave) {
                                uploadeAndSave = false;
                                ProgressDlg.closeprocess(ImageSharingActivity.this);
                                if (uploadFailed) {
                                    // Nothing is saved; the next save sends every file of this round again.
                                    for (ImageSelect sent : imageUploadList) {
                                        sent.setUploaded(false);
                                    }
                                    imageCheck.clear();
                                    ContractorApplication.showToast(ImageSharingActivity.this, "Upload failed, please try again", true);
                                    return;
                                }
                                // The record goes to the server only when every put of the round
                                // succeeded, through editEmployee or AddNewEmployee according to
                                // the mode.
                                startprogressdialog();
                                if (isEdit) {
                                    editEmployee(ConstantData.arraylistToArray(imageUploadList));
                                } else {
                                    AddNewEmployee(ConstantData.arraylistToArray(imageUploadList));
                                }
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a fixed subfolder of the external cache,
     * named img plus the current milliseconds. It returns the file, or null when writing throws,
     * including on a null bitmap. The bitmap is recycled afterwards, so callers must not use it
     * again.
     */
    public File savePreviewBitmap(Bitmap bmp) {
        String bitmap_Path = getExternalCacheDir().toString();
        File file = new File(bitmap_Path + "/Contractor Foreman/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        File myImageFile = new File(file, "img" + System.currentTimeMillis() + ".jpg");
        try {
            // A name already taken in the same millisecond is deleted and a new timestamp taken,
            // which can still repeat within that millisecond.
            if (myImageFile.exists()) {
                myImageFile.delete();
                myImageFile = new File(file, "img" + System.currentTimeMillis() + ".jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try (OutputStream out = new FileOutputStream(myImageFile)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (bmp != null) {
            try {
                bmp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return myImageFile;
    }

    /**
     * Counts the uploads still pending and stores the count in totalUploadSize: one for a document
     * and two for an image, for thumb and large, skipping deleted and already uploaded items.
     * Example: two new images and one new PDF give 5.
     */
    public int uploadSize() {
        totalUploadSize = 0;
        ArrayList<ImageSelect> tempList = new ArrayList<>();
        for (int i = 0; i < imageSelectArrayList.size(); i++) {
            if (!imageSelectArrayList.get(i).isDeleted()) {
                tempList.add(imageSelectArrayList.get(i));
                if (!imageSelectArrayList.get(i).isUploaded()) {
                    if (imageSelectArrayList.get(i).isFiles()) {
                        totalUploadSize += 1;
                    } else {
                        totalUploadSize += 2;
                    }
                }
            }
        }
        return totalUploadSize;
    }


    /**
     * With nothing pending the upload dialog closes and the record is saved at once with the
     * current imageUploadList. Otherwise a new round starts with fresh counters and every pending
     * item is uploaded.
     */
    public void uploadFIleToserver() {
        if (uploadSize() == 0) {
            ProgressDlg.closeprocess(this);
            startprogressdialog();
            if (isEdit) {
                editEmployee(ConstantData.arraylistToArray(imageUploadList));
            } else {
                AddNewEmployee(ConstantData.arraylistToArray(imageUploadList));
            }
        } else {
            imageUploadList = new ArrayList<>();
            fileUploade = 0;
            uploadFailed = false;
            // totalUploadSize and uploadeAndSave are set before any upload starts. Completion
            // reports are posted to this same main thread, so none can run until this loop has
            // returned.
            uploadSize();
            uploadeAndSave = true;
            ArrayList<ImageSelect> tempList = new ArrayList<>();
            for (int i = 0; i < imageSelectArrayList.size(); i++) {
                if (!imageSelectArrayList.get(i).isDeleted()) {
                    tempList.add(imageSelectArrayList.get(i));
                    if (!imageSelectArrayList.get(i).isUploaded()) {
                        if (imageSelectArrayList.get(i).isFiles()) {
                            // A document is stored under a name built from its file name by
                            // getFileName; an image uses its item name for both variants, so its
                            // two URLs differ only in the folder.
                            String imagePath = new File(imageSelectArrayList.get(i).getPath()).getName();
                            String fileName = ConstantData.getFileName(true, imagePath);
                            imageUpload(imageSelectArrayList.get(i), i, "file", fileName);
                        } else {
                            String imagePath = imageSelectArrayList.get(i).getImageName();
                            imageUpload(imageSelectArrayList.get(i), i, "thumb", imagePath);
                            imageUpload(imageSelectArrayList.get(i), i, "large", imagePath);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the stored record, sending employeeData's image id whatever id is passed in. On
     * success the files list refreshes and the screen closes; a failure message shows as a toast.
     */
    public void deleteContact(String contactId) {
        startprogressdialog();
        mAPIService.delete_image_photo("delete_file", employeeData.getImage_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ContactResponce>() {
            @Override
            public void onResponse(Call<ContactResponce> call, Response<ContactResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (ConstantData.fileAndphotosFragment != null) {
                            ConstantData.fileAndphotosFragment.refreshView();
                        }
                        finish();
                    } else {
                        ContractorApplication.showToast(ImageSharingActivity.this, response.body().getMessage(), true);
                    }

                }
            }

            @Override
            public void onFailure(Call<ContactResponce> call, Throwable t) {

                stopprogressdialog();
                ConstantData.ErrorMessage(ImageSharingActivity.this, t);

            }
        });
    }

    /**
     * Adds a path as a new, not uploaded item named after its last path segment, then redraws the
     * list. The files flag and extension are left at their defaults.
     */
    public void addNewImage(String path) {
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setUrl("");
        imageSelect.setNew(true);
        imageSelect.setPath(path);
        imageSelect.setImageName(path.substring(path.lastIndexOf("/") + 1));
        imageSelectArrayList.add(imageSelect);
        imageAdapter();
    }

    /**
     * Rebuilds the list adapter from the non-deleted items and hides the list when none remain.
     * Example: three items with one flagged deleted show two. Any exception is logged and the old
     * adapter stays.
     */
    public void imageAdapter() {
        try {
            ArrayList<ImageSelect> tempList = new ArrayList<>();
            for (int i = 0; i < imageSelectArrayList.size(); i++) {
                if (!imageSelectArrayList.get(i).isDeleted()) {
                    tempList.add(imageSelectArrayList.get(i));
                }
            }
            if (tempList.size() > 0) {
                recycleListView.setVisibility(View.VISIBLE);
            } else {
                recycleListView.setVisibility(View.GONE);
            }
            horizontalListAdapter = new ImageSliderImageSharingActivityAdapter(ImageSharingActivity.this, tempList);
            recycleListView.setLayoutManager(new LinearLayoutManager(ImageSharingActivity.this, LinearLayoutManager.HORIZONTAL, false));
            recycleListView.setAdapter(horizontalListAdapter);
            recycleListView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the file picker dialog: chosen paths become items, and the camera option hands the
     * images to the capture screen.
     */
    private void openFilePickerDialog() {
        FilePicker.getInstance().showDialog(this, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                for (int i = 0; i < files.length; i++) {
                    String path = files[i];
                    // Empty paths, files that do not exist and zero-length files are skipped.
                    // Images keep their absolute path, other files the path as given. Position is
                    // 1-based, one past the current list size.
                    if (!path.isEmpty()) {
                        File file = new File(path);
                        if (file.exists()) {
                            final long filesSize = file.length();
                            if (filesSize > 0) {
                                String extension = ConstantData.getExtension(path);
                                boolean isFiles = !ConstantData.isImage(extension);
                                if (!isFiles) {
                                    path = file.getAbsolutePath();
                                }
                                ImageSelect imageSelect = new ImageSelect();
                                imageSelect.setDeleted(false);
                                imageSelect.setUrl("");
                                imageSelect.setFiles(isFiles);
                                imageSelect.setNew(true);
                                imageSelect.setPosition(imageSelectArrayList.size() + 1);
                                imageSelect.setGallary(true);
                                imageSelect.setPath(path);
                                imageSelect.setExtention(extension);
                                imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                                imageSelectArrayList.add(imageSelect);
                            }
                        }
                    }
                }
                imageAdapter();
            }

            @Override
            public void onCameraClick() {
                // Documents are held aside in fileType and only images go to the capture screen
                // through ConstantData. The result for code 700 puts the two groups back together.
                fileType = new ArrayList<>();
                ArrayList<ImageSelect> imageSelectArrayList1 = new ArrayList<>();
                for (int i = 0; i < imageSelectArrayList.size(); i++) {
                    boolean isFiles = !ConstantData.isImage(ConstantData.getExtension(imageSelectArrayList.get(i).getPath()));
                    if (isFiles) {
                        fileType.add(imageSelectArrayList.get(i));
                    } else {
                        imageSelectArrayList1.add(imageSelectArrayList.get(i));
                    }
                }
                ConstantData.imageSelectsArrayList = imageSelectArrayList1;
                Intent newIntent = new Intent(ImageSharingActivity.this, ImageCaptureActivity.class);
                startActivityForResult(newIntent, 700);
            }

            @Override
            public void onAppGalleryClick() {
            }
        });
    }

    /**
     * Adds files shared from another app. A path whose file does not exist is replaced by the
     * intent's "Path" extra when present. Images are resized unless full resolution is set. The
     * list is redrawn and the shared list cleared at the end.
     */
    public void GetFileFromOtherApp(ArrayList<String> filearray) {
        try {
            for (String path : filearray) {
                // A null or empty entry returns at once, so later entries are not added and
                // neither the redraw nor the clearing of the shared list runs.
                if (path != null && !path.isEmpty()) {
                    File file = new File(path);
                    if (!file.exists()) {
                        if (getIntent().hasExtra("Path")) {
                            path = getIntent().getStringExtra("Path");
                        }
                    }

                    String extension = ConstantData.getExtension(path);
                    boolean isFiles = !ConstantData.isImage(extension);
                    if (!isFiles) {
                        ContractorApplication applicationPath = (ContractorApplication) context.getApplicationContext();
                        if (!SettingsManagerKt.userSettings(this).getImage_resolution().equals("full")) {
                            // The resized copy replaces the path only when resizeBitmap returns a
                            // file; otherwise the original path is uploaded.
                            File resize = ConstantData.resizeBitmap(path);
                            if (resize != null) {
                                path = resize.getAbsolutePath();
                            }
                        }
                    }

                    ImageSelect select = new ImageSelect();
                    select.setDeleted(false);
                    select.setUrl("");
                    select.setFiles(isFiles);
                    select.setNew(true);
                    select.setPosition(imageSelectArrayList.size() + 1);
                    select.setGallary(true);
                    select.setPath(path);
                    select.setExtention(extension);
                    select.setImageName(ConstantData.getFileName(isFiles, path.substring(path.lastIndexOf("/") + 1)));
                    imageSelectArrayList.add(select);

                } else {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imageAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ConstantData.shareImageList = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same upload as imageUpload, but without lock, completion count or failure flag; an error is
     * only logged. The last URL put is kept in the imageUrl field.
     */
    public void imageUploadBackground(ImageSelect imageSelect, String type, final String imagePath) {
        String url = "";
        try {
            url = "https://" + sharedPreferenceHelper.getAWSBucketName() + ".s3.amazonaws.com/" + MyBuildConfig.AWSBucketFolder + application.getUser_id() + "/" + menuModule.getModule_key() + "/" + type + "/" + imagePath;
        } catch (Exception e) {
            url = "";
            e.printStackTrace();
        }
        if (!imageCheck.containsKey(url)) {
            File file = null;
            if (type.equalsIgnoreCase("thumb")) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageSelect.getPath());
                Bitmap aspectAwareScaledBitmap = ConstantData.saveThumbBitmap(bitmap, imageSelect.getPath(), ImageSharingActivity.this);
                file = savePreviewBitmap(aspectAwareScaledBitmap);
            } else if (type.equalsIgnoreCase("file")) {
                file = new File(imageSelect.getPath());
            } else {
                if (SettingsManagerKt.userSettings(this).getImage_resolution().equals("full")) {
                    file = new File(imageSelect.getPath());
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageSelect.getPath());
                    Bitmap aspectAwareScaledBitmap = ConstantData.saveLargeBitmap(bitmap, imageSelect.getPath(), ImageSharingActivity.this);
                    file = ConstantData.savePreviewBitmap(aspectAwareScaledBitmap, this);
                }
            }
            BasicAWSCredentials credentials = new BasicAWSCredentials(sharedPreferenceHelper.getAWSKey(), sharedPreferenceHelper.getAWSSecret());
            s3 = new AmazonS3Client(credentials);
            s3.setRegion(Region.getRegion(Regions.US_WEST_2));

            File finalFile = file;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (finalFile != null) {

                            PutObjectRequest por = new PutObjectRequest(sharedPreferenceHelper.getAWSBucketName(), MyBuildConfig.AWSBucketFolder + application.getUser_id() + "/" + menuModule.getModule_key() + "/" + type + "/" + imagePath, finalFile);
                            por.setCannedAcl(CannedAccessControlList.PublicRead);
                            ObjectMetadata om = new ObjectMetadata();
                            om.setContentDisposition("attachment; filename=" + imageSelect.getImageName());
                            if (!imageSelect.isFiles()) {
                                om.setContentType("image/png");
                            }

                            por.setMetadata(om);
                            s3.putObject(por);

                            imageUrl = "https://" + sharedPreferenceHelper.getAWSBucketName() + ".s3.amazonaws.com/" + MyBuildConfig.AWSBucketFolder + application.getUser_id() + "/" + menuModule.getModule_key() + "/" + type + "/" + imagePath;
                            if (!imageCheck.containsKey(imageUrl)) {
                                imageCheck.put(imageUrl, imageUrl);
                                if (type.equalsIgnoreCase("thumb")) {
                                    imageSelect.setUrl(imageUrl);
                                    imageSelect.setUploaded(true);

                                    imageUploadList.add(imageSelect);
                                } else if (type.equalsIgnoreCase("file")) {
                                    imageSelect.setUrl(imageUrl);
                                    imageSelect.setUploaded(true);
                                    imageUploadList.add(imageSelect);

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, through the base class helper.
        hideSoftKeyboardRunnable(this);
    }
}
