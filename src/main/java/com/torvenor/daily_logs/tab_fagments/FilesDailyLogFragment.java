/*
 * Keeps the attachment list of a daily log being edited and shows it as a grid, with a read-only
 * section for reference files taken from the log's modules. Attachments come from the log's stored
 * server files, the file picker, the camera, the in-app gallery and other screens that hand back a
 * whole list, and every change ends by calling setAdepter to rebuild the grid. Screens are started
 * for results with request codes, and onActivityResult sends each one to its own branch. Some
 * results travel through shared static fields on ConstantData or through the application's intent
 * map rather than through intent extras. The public query methods let the host activity read which
 * items still need uploading or linking.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.adapter.ImageSliderDailyLogsAdapter;
import com.torvenor.attachment.AttachmentView;
import com.torvenor.attachment.FilePicker;
import com.torvenor.common.AppGalleryActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.HandleImageCaptureActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.TaskRunner;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.EditDailyLogActivity;
import com.torvenor.dialog_activity.ImageEditNoteDailog;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.DailyLogmodules;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.FileProvider;
import com.torvenor.utility.PermissionHelper;

import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs to be attached to an EditDailyLogActivity, because the view setup, the grid column count
 * and several launches go through that activity reference.
 */
public class FilesDailyLogFragment extends BaseTabFragment {

    @BindView(R.id.addImageBtn)
    CustomTextView addImageBtn;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.lable_attachments)
    CustomTextView lableAttachments;
    @BindView(R.id.cv_attachment)
    CardView cvAttachment;
    @BindView(R.id.ll_associated_attachments)
    LinearLayout ll_associated_attachments;
    @BindView(R.id.associated_attachmentView)
    AttachmentView associated_attachmentView;

    /**
     * Set to true only after a server delete succeeds, and read through isApiCall().
     */
    boolean isApiCall = false;
    private DailyLogsData dailyLogsData;
    /**
     * The working list of every attachment, deleted-flagged ones included. Several result branches
     * replace it with a new list instead of editing it in place.
     */
    public ArrayList<ImageSelect> attachments = new ArrayList<>();
    /**
     * Reference files from the log's modules, shown read-only in the associated attachments view
     * and rebuilt on each updateReferenceFiles call.
     */
    private ArrayList<ImageSelect> refimageSelectArrayList = new ArrayList<>();
    private EditDailyLogActivity editDailyLogActivity;
    /**
     * Holds the camera output file between starting the system camera and handling its result.
     * openCropImage clears it once the crop screen is launched.
     */
    String currentPhotoPath = "";
    /**
     * Snapshot of the in-app gallery items taken just before the gallery opens. Request 91
     * compares the returned selection against it.
     */
    ArrayList<ImageSelect> tempImage = new ArrayList<>();
    LanguageHelper languageHelper;

    /**
     * Puts the log under "data" in the arguments. onCreate, however, takes the log from the
     * application's model type.
     */
    public static FilesDailyLogFragment newInstance(DailyLogsData dailyLogsData) {
        FilesDailyLogFragment fragment = new FilesDailyLogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dailyLogsData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity reference stays null under any other host.
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no DailyLogsData in the application, dailyLogsData stays null and initViews takes
        // the new-log branch, which loads no stored files.
        if (application.getModelType() instanceof DailyLogsData) {
            this.dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_files_daily_log, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound and languageHelper created before initViews, because setAdepter and
        // the created-by text use both.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
    }

    private void initViews() {
        // Replaces the application and API service references from the host activity, so the later
        // delete call uses these.
        application = (ContractorApplication) editDailyLogActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService();
        if (dailyLogsData != null) {
            updateReferenceFiles(dailyLogsData.getModules());
            try {
                // Each stored server file becomes an ImageSelect marked uploaded, not new and not
                // deleted. An exception part way through keeps the items already added, and the
                // grid is still built below.
                for (int i1 = 0; i1 < dailyLogsData.getAws_files().size(); i1++) {
                    AWS_FileData awsFileData = (AWS_FileData) dailyLogsData.getAws_files().get(i1);
                    String extention = ConstantData.getExtension(awsFileData.getFile_path());
                    // isFile is the negation of ConstantData.isImage on the extension. It decides
                    // sort order and how the adapter treats the item.
                    boolean isFile = !ConstantData.isImage(extention);
                    ImageSelect imageSelect = new ImageSelect();
                    imageSelect.setDeleted(false);
                    imageSelect.setFiles(isFile);
                    imageSelect.setUrl(awsFileData.getFile_path());
                    imageSelect.setNew(false);
                    imageSelect.setUploaded(true);
                    imageSelect.setImageName(awsFileData.getFile_name());
                    imageSelect.setRefrence_img_id(awsFileData.getRefrence_img_id());
                    imageSelect.setPath(awsFileData.getFile_path());
                    imageSelect.setImageData(awsFileData);
                    imageSelect.setExtention(extention);
                    attachments.add(imageSelect);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The grid is built after both the reference list and the stored files are loaded, so
            // the first render shows both.
            setAdepter();
            tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        } else {
            CustomDateFormat sdf = new CustomDateFormat(application.getDateFormat());
            String date = sdf.format(Calendar.getInstance().getTime());
            CustomDateFormat sdf1 = new CustomDateFormat("hh:mm a");
            String time = sdf1.format(Calendar.getInstance().getTime());
        }
    }

    /**
     * Public so the host can push new module data. A null module leaves the list empty, and
     * setAdepter then hides the associated section.
     */
    public void updateReferenceFiles(DailyLogmodules referenceModule) {
        refimageSelectArrayList = new ArrayList<>();
        if (referenceModule != null) {
            for (int i1 = 0; i1 < referenceModule.getReference_files().size(); i1++) {
                AWS_FileData awsFileData = (AWS_FileData) referenceModule.getReference_files().get(i1);
                String extention = ConstantData.getExtension(awsFileData.getFile_path());
                boolean isFile = !ConstantData.isImage(extention);
                ImageSelect imageSelect = new ImageSelect();
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isFile);
                imageSelect.setUrl(awsFileData.getFile_path());
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(awsFileData.getFile_name());
                imageSelect.setRefrence_img_id(awsFileData.getRefrence_img_id());
                imageSelect.setPath(awsFileData.getFile_path());
                imageSelect.setImageData(awsFileData);
                imageSelect.setExtention(extention);
                refimageSelectArrayList.add(imageSelect);
            }
        }
        // setAdepter returns early when the views are not bound yet, so calling this before
        // onViewCreated only stores the list.
        try {
            setAdepter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {

        addImageBtn.setOnClickListener(view -> {
            // The picker opens only once storage and camera permissions are granted. A denial does
            // nothing.
            PermissionHelper.getInstance().checkStorageWithCameraPermission(getActivity(), view, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    openFilePickerDialog();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                }
            });
        });


    }

    /**
     * True when any attachment has an empty URL. Locally picked or captured items get an empty
     * URL, while stored files carry their file path. Null attachments is reset to an empty list
     * first.
     */
    public boolean isImageUpload() {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        for (int i1 = 0; i1 < attachments.size(); i1++) {
            if (attachments.get(i1).getUrl().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns items that are not deleted, have a non-empty URL and are not app-gallery links.
     */
    public ArrayList<ImageSelect> getUploadedImageList() {
        ArrayList<ImageSelect> attachmentList = new ArrayList<>();
        for (int i1 = 0; i1 < attachments.size(); i1++) {
            if (!attachments.get(i1).isDeleted()) {
                if (!attachments.get(i1).getUrl().isEmpty() && !attachments.get(i1).isAppGallery()) {
                    attachmentList.add(attachments.get(i1));
                }
            }
        }
        return attachmentList;
    }

    /**
     * Like getUploadedImageList but without the URL check, so local items waiting for upload are
     * included.
     */
    public ArrayList<ImageSelect> getAttachments() {
        ArrayList<ImageSelect> attachmentList = new ArrayList<>();
        for (int i1 = 0; i1 < attachments.size(); i1++) {
            if (!attachments.get(i1).isDeleted()) {
                if (!attachments.get(i1).isAppGallery()) {
                    attachmentList.add(attachments.get(i1));
                }
            }
        }
        return attachmentList;
    }

    /**
     * True when any app-gallery item still has a refrence_img_id for which checkIdIsEmpty holds.
     */
    public boolean isGalleryImageUpload() {
        for (int i1 = 0; i1 < attachments.size(); i1++) {
            if (attachments.get(i1).isAppGallery() && checkIdIsEmpty(attachments.get(i1).getRefrence_img_id()))
                return true;
        }
        return false;
    }

    /**
     * Joins the ids of qualifying app-gallery items with commas. For example, ids 12 and 15 give
     * "12,15". With no match it returns "", never null. The inner if/else belongs to the unbraced
     * outer if.
     */
    public String getGalleryAttachImage() {
        StringBuilder photo_album_ids = null;
        for (int i1 = 0; i1 < attachments.size(); i1++) {
            ImageSelect imageSelect = attachments.get(i1);
            if (imageSelect.isAppGallery() && !BaseActivity.checkIdIsEmpty(imageSelect.getId()) && checkIdIsEmpty(imageSelect.getRefrence_img_id()))
                if (photo_album_ids == null) {
                    photo_album_ids = new StringBuilder(imageSelect.getId());
                } else {
                    photo_album_ids.append(",").append(imageSelect.getId());
                }
        }
        if (photo_album_ids != null) {
            return photo_album_ids.toString();
        }
        return "";
    }

    // Set the adepter in the image list
    private void setAdepter() {
        // Guards calls that arrive before ButterKnife has bound the views, such as
        // updateReferenceFiles or a result delivered early.
        if (cvAttachment == null) {
            return;
        }
        final ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
        try {
            for (int i1 = 0; i1 < attachments.size(); i1++) {
                if (!attachments.get(i1).isDeleted()) {
                    imageSelectArrayList.add(attachments.get(i1));
                }
                // Any item with a refrence_img_id is flagged as an app-gallery item, even when it
                // came from the server. Otherwise an item with an empty id and no tags gets the
                // default tag "Daily log".
                if (!BaseActivity.checkIdIsEmpty(attachments.get(i1).getRefrence_img_id())) {
                    attachments.get(i1).setAppGallery(true);
                } else if (checkIdIsEmpty(attachments.get(i1).getId()) && attachments.get(i1).getFile_tags().isEmpty()) {
                    attachments.get(i1).setFile_tags("Daily log");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Puts files before images. With an image o1 and a file o2, Boolean.compare(true, false)
        // is 1, so the image sorts after the file. Collections.sort is stable, so order inside
        // each kind is kept. attachments gets the same comparator so its order by kind matches the
        // shown list.
        Collections.sort(attachments, (o1, o2) -> Boolean.compare(o2.isFiles(), o1.isFiles()));
        Collections.sort(imageSelectArrayList, (o1, o2) -> Boolean.compare(o2.isFiles(), o1.isFiles()));
        // The card and its label are hidden when every item is deleted or the list is empty.
        if (imageSelectArrayList.size() > 0) {
            cvAttachment.setVisibility(View.VISIBLE);
            lableAttachments.setVisibility(View.VISIBLE);
        } else {
            cvAttachment.setVisibility(View.GONE);
            lableAttachments.setVisibility(View.GONE);
        }
        ImageSliderDailyLogsAdapter imageSliderAdapter = new ImageSliderDailyLogsAdapter(getActivity(), imageSelectArrayList, new ImageSliderDailyLogsAdapter.OnDailyLogSiteClickListener() {
            @Override
            public void onDailyLogItemClick(ImageSelect imageSelect, int position) {
                // Picks the id for the note editor: the server image id when file data exists,
                // else the gallery id for gallery links, else the literal "New". The adapter
                // position goes along so request 220 can find the item again.
                if (imageSelect.getImageData() != null) {
                    imageEditDailog(imageSelect.getImageData().getImage_id(), position, imageSelect.getImageData().getNotes(), imageSelect.getImageData().getTags_name(), imageSelect.getImageData().getFile_tags());
                } else {
                    if (imageSelect.isAppGallery() && !BaseActivity.checkIdIsEmpty(imageSelect.getId())) {
                        imageEditDailog(imageSelect.getId(), position, imageSelect.getNotes(), imageSelect.getTags_name(), imageSelect.getFile_tags());
                    } else {
                        imageEditDailog("New", position, imageSelect.getNotes(), imageSelect.getTags_name(), imageSelect.getFile_tags());
                    }
                }
            }

            @Override
            public void onDailyLogDeleteClick(ImageSelect imageSelect) {
                // Only items with a server image id go through the API. Local and gallery-only
                // items are removed from attachments at once and the grid is rebuilt.
                if (imageSelect.getImageData() != null && !checkIdIsEmpty(imageSelect.getImageData().getImage_id())) {
                    deleteImage(imageSelect);
                } else {
                    attachments.remove(imageSelect);
                    setAdepter();
                }
            }

            @Override
            public void onDailyLogProfilePicClick(ArrayList<ImageSelect> imageSelectArrayListZoom, int position) {
                // The zoom screen reads this list from a static field rather than the intent. Its
                // result arrives as request 90 with a "handleList" extra.
                ConstantData.imageSelectArrayListZoom = imageSelectArrayListZoom;
                Intent i1 = new Intent(getActivity(), ZoomFilesPhotoActivty.class);
                i1.putExtra("position", position);
                i1.putExtra("isEdit", true);
                i1.putExtra("handleList", true);
                startActivityForResult(i1, 90);
            }
        });
        // Columns are about 100dp wide, from calculateNoOfColumns.
        GridLayoutManager grid = new GridLayoutManager(getActivity(), calculateNoOfColumns(editDailyLogActivity, 100), RecyclerView.VERTICAL, false);
        listview.setLayoutManager(grid);
        listview.setAdapter(imageSliderAdapter);
        listview.setNestedScrollingEnabled(false);

        // The associated view is put in disabled preview mode, so reference files can be viewed
        // but not edited.
        if (refimageSelectArrayList != null && !refimageSelectArrayList.isEmpty()) {
            ll_associated_attachments.setVisibility(View.VISIBLE);
            associated_attachmentView.setMenuModule(editDailyLogActivity.menuModule);
            associated_attachmentView.setEnabled(false);
            associated_attachmentView.setIsPreviewMode(true);
            associated_attachmentView.setAttachments(refimageSelectArrayList);
        } else {
            ll_associated_attachments.setVisibility(View.GONE);
        }
    }

    // Open the note and tag editor for an attachment
    private void imageEditDailog(String id, int position, String note, String tags, String file_tags) {
        // isBaseOpen stops a second editor opening from a quick double tap until onActivityResult
        // clears it. A failure while filling extras still launches the editor.
        if (!isBaseOpen) {
            Intent intent = new Intent(getActivity(), ImageEditNoteDailog.class);
            try {
                intent.putExtra("headermsg", "Daily Log: " + editDailyLogActivity.getFileNoteString());
                intent.putExtra("id", id);
                intent.putExtra("position", position);
                intent.putExtra("msg", note);
                intent.putExtra("tags", tags);
                intent.putExtra("file_tags", file_tags);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isBaseOpen = true;
            startActivityForResult(intent, 220);
        }
    }

    // Delete image
    public void deleteImage(final ImageSelect imageSelect) {

        startprogressdialog();
        // Sends the server image id with the company and user ids. The progress dialog stays up
        // until one of the callbacks runs.
        Call<ResponseData> callback = mAPIService.delete_file("delete_file",
                imageSelect.getImageData().getImage_id(),
                application.getCompany_id(),
                application.getLoginUser().getUser_id());

        callback.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {

                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only a success value of "1" removes the item. Other successful responses
                        // just close the dialog and leave the list unchanged.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            isApiCall = true;
                            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                            attachments.remove(imageSelect);
                            setAdepter();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {

                // On a network failure the item stays in the list, and an error toast is built
                // from the throwable.
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    final void openFilePickerDialog() {
        // The picker result arrives through onSelectedFilePaths, because onActivityResult passes
        // every result to FilePicker first.
        FilePicker.getInstance().showDialog(editDailyLogActivity, true, new FilePicker.FilePickerListeners() {
            @Override
            public void onSelectedFilePaths(String[] files) {

                for (int i1 = 0; i1 < files.length; i1++) {
                    String files1 = files[i1];
                    if (!files1.isEmpty()) {
                        File file = new File(files1);
                        // Skips empty paths, files that do not exist and zero-length files, so
                        // broken picks never enter the list.
                        if (file.exists() && file.length() > 0) {
                            String extention = ConstantData.getExtension(files1);
                            boolean isFile = !ConstantData.isImage(extention);
                            String file_path = files1;
                            // Images are stored with the absolute path. Other files keep the path
                            // exactly as the picker gave it.
                            if (!isFile) {
                                file_path = file.getAbsolutePath();
                            }
                            ImageSelect imageSelect = new ImageSelect();
                            imageSelect.setDeleted(false);
                            // An empty URL marks the item as not uploaded yet, which isImageUpload
                            // and getUploadedImageList rely on.
                            imageSelect.setUrl("");
                            imageSelect.setFiles(isFile);
                            imageSelect.setNew(true);
                            // Position is one-based: with three attachments, the new item gets 4.
                            imageSelect.setPosition(attachments.size() + 1);
                            imageSelect.setGallary(true);
                            imageSelect.setPath(file_path);
                            imageSelect.setExtention(extention);
                            // The name is the text after the last slash, so
                            // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg".
                            imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
                            attachments.add(imageSelect);

                        }
                    }
                }
                setAdepter();
            }

            @Override
            public void onCameraClick() {
                // One branch uses the system camera writing to a FileProvider URI. The other hands
                // the list to ImageCaptureActivity, which returns a whole list.
                if (ContractorApplication.isAndroid11()) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            File photoFile = null;
                            try {
                                // If the temp file cannot be created, photoFile stays null and no
                                // camera is launched. No message is shown.
                                photoFile = DialogHandler.createImageFile(getContext());
                            } catch (IOException ex) {
                            }
                            if (photoFile != null) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                                        getContext().getPackageName() + ".provider", photoFile));
                                // On platform versions up to Lollipop the write grant for the
                                // output URI is added as an explicit flag.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }
                                // Saved so the request 90 result knows which file the camera
                                // wrote.
                                currentPhotoPath = photoFile.getAbsolutePath();
                                startActivityForResult(takePictureIntent, 90);
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // The capture screen reads the current list from this static field. It returns
                    // the updated list under "data" on request 90.
                    ConstantData.imageSelectsArrayList = attachments;
                    Intent intent = new Intent(getActivity(), ImageCaptureActivity.class);
                    startActivityForResult(intent, 90);
                }
            }

            @Override
            public void onAppGalleryClick() {
                // Launched from the host activity with request 91. The current gallery links go
                // along, and getImageDataList snapshots them into tempImage for the diff on
                // return.
                Intent intent = new Intent(editDailyLogActivity, AppGalleryActivity.class);
                intent.putExtra("data", getImageDataList());
                intent.putExtra("from", "daily_logs");
                intent.putExtra("project_id", editDailyLogActivity.getProject() == null ? "" : editDailyLogActivity.getProject().getId());
                editDailyLogActivity.startActivityForResult(intent, 91);
            }
        });
    }

    /**
     * Rounds screen width in dp over column width. For example, 1080 px at density 2.625 is about
     * 411.4 dp, 411.4 / 100 + 0.5 = 4.61, which becomes 4 columns. 340 dp gives 3.9, which becomes
     * 3.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return (int) ((screenWidthDp / columnWidthDp) + 0.5); // +0.5 for correct rounding to int.
    }

    /**
     * Resets tempImage to the same app-gallery items it returns, so request 91 can tell which ones
     * the user kept.
     */
    private ArrayList<ImageSelect> getImageDataList() {
        tempImage = new ArrayList<>();
        ArrayList<ImageSelect> arrayList = new ArrayList<>();
        for (int i1 = 0; i1 < attachments.size(); i1++) {
            if (attachments.get(i1).isAppGallery()) {
                arrayList.add(attachments.get(i1));
                tempImage.add(attachments.get(i1));
            }
        }
        return arrayList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FilePicker sees every result first, so its own request codes are handled there before
        // the branches below.
        FilePicker.getInstance().onActivityResult(editDailyLogActivity, requestCode, resultCode, data);
        // Cleared for any result so the note editor can open again.
        isBaseOpen = false;
        // The cropped image path from HandleImageCaptureActivity is added as a new local
        // attachment.
        if (requestCode == 125 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("path") && data.getStringExtra("path") != null) {
                    addImageFile(data.getStringExtra("path"));
                }
            }
        }
        if (requestCode == 90) {
            // System camera result, when the zoom screen's "handleList" marker is absent.
            // RESULT_OK with a known path goes to cropping. Otherwise the thumbnail fallback below
            // is tried.
            if (ContractorApplication.isAndroid11() && !(data != null && data.hasExtra("handleList"))) {
                if (resultCode == Activity.RESULT_OK && currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
                    addFile();
                } else {
                    try {
                        // Some camera apps return only a small bitmap under "data". It is saved to
                        // a file before cropping. A null data intent ends in the surrounding
                        // catch.
                        if (data.getExtras() != null && data.getExtras().containsKey("data")) {
                            startprogressdialog();
                            new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
                                @Override
                                public void onPreExecute() {
                                }

                                @Override
                                public Object call() throws Exception {
                                    // Runs on TaskRunner's background path, so the bitmap is
                                    // written off the UI thread. A save error returns null, and
                                    // nothing is added.
                                    try {
                                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                                        return ConstantData.savePreviewBitmap(getContext(), bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                public void onPostExecute(Object obj) {
                                    stopprogressdialog();
                                    if (obj instanceof File) {
                                        File file = (File) obj;
                                        // The saved file takes the place of the camera path so
                                        // addFile can hand it to the crop screen.
                                        currentPhotoPath = file.getAbsolutePath();
                                        addFile();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // ImageCaptureActivity returns the full list, which replaces attachments outright.
                if (data != null && data.hasExtra("data")) {
                    try {
                        ArrayList<ImageSelect> temp = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                        if (temp != null) {
                            attachments = temp;
                            setAdepter();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data != null && data.hasExtra("handleList")) {
                    try {
                        ArrayList<ImageSelect> temp = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments2");
                        if (temp != null) {
                            attachments = temp;
                            setAdepter();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (requestCode == 91) {
            // Merges the gallery selection with the snapshot. A null returned list counts as
            // nothing selected, so every previous gallery link is removed.
            if (data != null && data.hasExtra("data")) {
                try {
                    ArrayList<ImageSelect> temp = (ArrayList<ImageSelect>) data.getSerializableExtra("data");

                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    if (attachments == null) {
                        attachments = new ArrayList<>();
                    }

                    for (int i1 = 0; i1 < temp.size(); i1++) {
                        ImageSelect imageSelect = temp.get(i1);
                        // Matching uses equals through indexOf. For example, snapshot [A,B] and
                        // returned [B,C]: B is found and dropped from tempImage, C is new and
                        // added, and A is left in tempImage.
                        int position = tempImage.indexOf(imageSelect);
                        tempImage.remove(imageSelect);
                        if (position == -1) {
                            attachments.add(imageSelect);
                        }
                    }
                    // Whatever is left in tempImage was deselected, so it is removed. In the
                    // example, A leaves attachments.
                    attachments.removeAll(tempImage);
                    setAdepter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Result code 10 means the note editor saved. Its values come back through ConstantData
        // statics rather than the intent.
        if (requestCode == 220 && resultCode == 10) {

            editDailyLogActivity.isApiCall = true;
            // image_position indexes attachments directly. Notes and tags go to the server file
            // data when it exists, else onto the ImageSelect itself.
            if (attachments.get(ConstantData.image_position).getImageData() != null) {
                attachments.get(ConstantData.image_position).getImageData().setNotes(ConstantData.image_note);
                attachments.get(ConstantData.image_position).getImageData().setFile_tags(ConstantData.image_tag);
                attachments.get(ConstantData.image_position).getImageData().setTags_name(ConstantData.image_tag);
                setAdepter();
            } else {
                attachments.get(ConstantData.image_position).setNotes(ConstantData.image_note);
                attachments.get(ConstantData.image_position).setFile_tags(ConstantData.image_tag);
                attachments.get(ConstantData.image_position).setTags_name(ConstantData.image_tag);
                setAdepter();
            }
        }
        // Replaces the list from the "data" extra, or, when that is null, from the intent map key
        // "attachments". A null data intent ends in the catch.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            try {
                ArrayList<ImageSelect> temp = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                if (temp != null) {
                    attachments = temp;
                    setAdepter();
                } else {
                    ArrayList<ImageSelect> imageSelects = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                    if (imageSelects != null) {
                        attachments = imageSelects;
                        setAdepter();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lets the host know a server delete went through while this tab was open.
     */
    public boolean isApiCall() {
        return isApiCall;
    }

    /**
     * Every captured photo passes through the crop screen before it is added.
     */
    void addFile() {
        openCropImage();
    }

    private void openCropImage() {
        if (currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
            Intent intent = new Intent(getContext(), HandleImageCaptureActivity.class);
            intent.putExtra("path", currentPhotoPath);
            // Launched from the host activity with request 125. Its result comes back as the path
            // branch of onActivityResult.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).startActivityForResult(intent, 125);
            }
            // Cleared after launching so a later request 90 result cannot crop the same photo
            // twice.
            currentPhotoPath = "";
        }
    }

    /**
     * Same item shape as the picker path, except the path is stored exactly as given. An empty
     * path returns before anything is added.
     */
    void addImageFile(String imagePath) {
        if (imagePath.isEmpty()) {
            return;
        }
        try {
            if (attachments == null) {
                attachments = new ArrayList<>();
            }
            String extention = ConstantData.getExtension(imagePath);
            boolean isFile = !ConstantData.isImage(extention);
            File file = new File(imagePath);
            ImageSelect imageSelect = new ImageSelect();
            imageSelect.setDeleted(false);
            imageSelect.setUrl("");
            imageSelect.setFiles(isFile);
            imageSelect.setNew(true);
            // One-based position taken from the list size before adding.
            imageSelect.setPosition(attachments.size() + 1);
            imageSelect.setGallary(true);
            imageSelect.setPath(imagePath);
            imageSelect.setExtention(extention);
            imageSelect.setImageName(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1));
            attachments.add(imageSelect);

        } catch (Exception e) {
            e.printStackTrace();
        }
        setAdepter();
    }


}
