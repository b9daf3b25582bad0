/*
 * Runs the attachments tab of the daily log edit screen. It keeps one list of ImageSelect entries,
 * built from the log's stored files and grown by picker, camera, crop and in-app gallery results.
 * setAdepter redraws the grid from that list after every change. It also shows the module's
 * reference files in a read-only view. Server calls delete a file or toggle its client sharing.
 * The host activity reads the upload state back through isImageUpload, getUploadedImageList,
 * getAttachments, isGalleryImageUpload and getGalleryAttachImage. Most screens return their
 * results through onActivityResult by request code, and several exchange data through static
 * fields in ConstantData or the application's intent map.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.DailyLogmodules;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseData;
import com.torvenor.ui.activity.AppGalleryActivity;
import com.torvenor.ui.activity.HandleImageCaptureActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.adapter.ImageSliderDailyLogsAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.ImageEditNoteDailog;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.attachment.FilePicker;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.FileProvider;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.common.RequestCodes;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilesDailyLogFragment extends BaseTabFragment {
    /**
     * Set to true only after a server delete succeeds, so the host can tell through isApiCall()
     * that stored files changed.
     */
    boolean isApiCall = false;
    /**
     * The full working list, including entries flagged deleted and app-gallery picks; the getters
     * and setAdepter filter it. onActivityResult can replace the whole list, so other code should
     * not keep its own reference to it.
     */
    public ArrayList<ImageSelect> attachments = new ArrayList<>();
    CustomTextView addImageBtn;
    RecyclerView listview;
    CardView cvAttachment;
    CustomTextView tvCreatedBy;
    private DailyLogsData dailyLogsData;
    private EditDailyLogActivity editDailyLogActivity;
    CustomTextView lableAttachments;
    LanguageHelper languageHelper;
    AttachmentView associated_attachmentView;
    LinearLayout ll_associated_attachments; //Reference attachments view
    /**
     * Reference files from the log's modules, rebuilt by updateReferenceFiles and shown only in
     * preview mode, never mixed into attachments.
     */
    private ArrayList<ImageSelect> refimageSelectArrayList = new ArrayList<>();
    /**
     * File the camera writes to on Android 11 and up; openCropImage clears it once the crop screen
     * is launched.
     */
    String currentPhotoPath = "";
    /**
     * Snapshot of the app-gallery entries sent to AppGalleryActivity; request code 91 uses it to
     * tell kept picks from removed ones.
     */
    ArrayList<ImageSelect> tempImage=new ArrayList<>();
    /**
     * Stores the log under the "data" argument key; onCreate takes the log from the application's
     * model type instead.
     */
    public static FilesDailyLogFragment newInstance(DailyLogsData dailyLogsData) {

        FilesDailyLogFragment f = new FilesDailyLogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", dailyLogsData);
        f.setArguments(args);

        return f;
    }

    /**
     * editDailyLogActivity is set only when the host is EditDailyLogActivity, and initViews,
     * setAdepter and the picker all use it without a null check, so this fragment needs that host.
     */
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }

    /**
     * A null dailyLogsData means a log that is not yet saved, and initViews then loads no stored
     * files.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_files_daily_log, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addImageBtn = view.findViewById(R.id.addImageBtn);
        listview = view.findViewById(R.id.listview);
        cvAttachment = view.findViewById(R.id.cv_attachment);
        lableAttachments = view.findViewById(R.id.lable_attachments);
        tvCreatedBy = view.findViewById(R.id.tv_created_by);
        associated_attachmentView = view.findViewById(R.id.associated_attachmentView);
        ll_associated_attachments = view.findViewById(R.id.ll_associated_attachments);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
    }

    /**
     * Runs from onViewCreated, so all views are bound before setAdepter draws. Each stored file
     * becomes an ImageSelect marked uploaded and not new, with a non-empty url unless both server
     * paths are empty.
     */
    private void initViews() {
        application = (ContractorApplication) editDailyLogActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService(getActivity());
        if (dailyLogsData != null) {
            updateReferenceFiles(dailyLogsData.getModules());
            // The try covers the whole loop, so one bad file entry stops the rest from loading,
            // but the grid is still drawn below.
            try {
                for (int i = 0; i < dailyLogsData.getAws_files().size(); i++) {
                    AWS_FileData fileServer = dailyLogsData.getAws_files().get(i);
                    String ext = fileServer.getFile_ext();
                    boolean isFile = !ConstantData.isImage(ext);
                    ImageSelect imageSelect = new ImageSelect();
                    imageSelect.setDeleted(false);
                    imageSelect.setFiles(isFile);
                    // The grid shows the thumbnail when there is one and falls back to the large
                    // file, while path always keeps the large file for viewing.
                    if (fileServer.getThumb_file_path().isEmpty()) {
                        imageSelect.setUrl(fileServer.getLarge_file_path());
                    } else {
                        imageSelect.setUrl(fileServer.getThumb_file_path());
                    }
                    imageSelect.setNew(false);
                    imageSelect.setUploaded(true);
                    imageSelect.setImageName(fileServer.getFile_name());
                    imageSelect.setRefrence_img_id(fileServer.getRefrence_img_id());
                    imageSelect.setPath(fileServer.getLarge_file_path());
                    imageSelect.setImageData(fileServer);
                    imageSelect.setExtention(ext);
                    imageSelect.setIs_file_shared(fileServer.getIs_file_shared());

                    attachments.add(imageSelect);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setAdepter();
            tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        } else {
            CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat(), application);
            customDateFormat.format(CustomCalendar.getInstance(application).getTime());
            customDateFormat = new CustomDateFormat("hh:mm a", application);
            customDateFormat.format(CustomCalendar.getInstance(application).getTime());
        }
    }
    /**
     * Public so the host can push new module data later. It rebuilds the reference list from
     * scratch each call, so a null argument empties it and hides the reference section. Calls made
     * before the views exist only store the list, because setAdepter returns early.
     */
    public void updateReferenceFiles(DailyLogmodules dailyLogmodules){
        refimageSelectArrayList = new ArrayList<>();
        if(dailyLogmodules!=null) {
            for (int i = 0; i < dailyLogmodules.getReference_files().size(); i++) {
                AWS_FileData fileServer = dailyLogmodules.getReference_files().get(i);
                String ext = fileServer.getFile_ext();
                boolean isFile = !ConstantData.isImage(ext);
                ImageSelect imageSelect = new ImageSelect();
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isFile);
                if (fileServer.getThumb_file_path().isEmpty()) {
                    imageSelect.setUrl(fileServer.getLarge_file_path());
                } else {
                    imageSelect.setUrl(fileServer.getThumb_file_path());
                }
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(fileServer.getFile_name());
                imageSelect.setRefrence_img_id(fileServer.getRefrence_img_id());
                imageSelect.setPath(fileServer.getLarge_file_path());
                imageSelect.setImageData(fileServer);
                imageSelect.setExtention(ext);
                imageSelect.setIs_file_shared(fileServer.getIs_file_shared());
                refimageSelectArrayList.add(imageSelect);
            }
        }
        try {
            setAdepter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Storage and camera permission must be granted before the picker opens. A denial is ignored,
     * so the button simply does nothing.
     */
    private void setListeners() {
        addImageBtn.setOnClickListener(v -> {
            PermissionHelper.getInstance(). checkStorageWithCameraPermission(getActivity(), v, new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    openFilePickerDialog();
                }

                @Override
                public void onPermissionDenied(List<String> list) {

                }
            });

        });
    }

    /**
     * Newly added entries are created with an empty url, so any such entry means a local file
     * still waits for upload. Entries flagged deleted are checked too.
     */
    public boolean isImageUpload() {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).getUrl().isEmpty() ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns live entries that already have a server url and are not app-gallery picks, i.e.
     * files that are stored and kept.
     */
    public ArrayList<ImageSelect> getUploadedImageList() {
        ArrayList<ImageSelect> imageSelect = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            if (!attachments.get(i).isDeleted()) {
                if (!attachments.get(i).getUrl().isEmpty() && !attachments.get(i).isAppGallery()) {
                    imageSelect.add((attachments.get(i)));
                }
            }
        }
        return imageSelect;
    }

    /**
     * Returns every live, non-app-gallery entry, both uploaded and still local, unlike
     * getUploadedImageList, which drops the local ones.
     */
    public ArrayList<ImageSelect> getAttachments() {
        ArrayList<ImageSelect> imageSelect = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            if (!attachments.get(i).isDeleted()) {
                if (!attachments.get(i).isAppGallery() ) {
                    imageSelect.add((attachments.get(i)));
                }
            }
        }
        return imageSelect;
    }

    /**
     * True when some app-gallery pick has a reference image id that checkIdIsEmpty treats as
     * empty, i.e. a gallery image not yet linked to this log.
     */
    public boolean isGalleryImageUpload() {

        for (int i = 0; i < attachments.size(); i++) {

            if (attachments.get(i).isAppGallery() && checkIdIsEmpty(attachments.get(i).getRefrence_img_id())) {

                return true;
            }
        }
        return false;
    }

    /**
     * Joins the ids of unlinked app-gallery picks with commas. Picks with ids 12 and 15 give
     * "12,15", and no match gives "" rather than null.
     */
    public String getGalleryAttachImage() {
        StringBuilder imageId = null;
        for (int i = 0; i < attachments.size(); i++) {
            ImageSelect image = attachments.get(i);
            if (image.isAppGallery() && !BaseActivity.checkIdIsEmpty(image.getId()) && checkIdIsEmpty(image.getRefrence_img_id())) {

                if (imageId == null) {
                    imageId = new StringBuilder(image.getId());
                } else {
                    imageId.append(",").append(image.getId());
                }

            }
        }
        if (imageId != null) {
            return imageId.toString();
        } else {
            return "";
        }
    }

    /**
     * Rebuilds the grid from attachments each time it is called. It also normalises the entries:
     * items with a reference image id become app-gallery items, and items with no id get the
     * default file tag. Returning while cvAttachment is null lets callers invoke it before the
     * view exists.
     */
    private void setAdepter() {
        if (cvAttachment == null) {
            return;
        }
        // The adapter gets this filtered copy, so adapter positions count only entries that are
        // not deleted.
        ArrayList<ImageSelect> imageSelectArrayList_Temp = new ArrayList<>();
        try {
            for (int i = 0; i < attachments.size(); i++) {
                if (!attachments.get(i).isDeleted()) {
                    imageSelectArrayList_Temp.add(attachments.get(i));
                }
                // Both flags are applied to deleted entries as well, because the loop walks the
                // full list.
                if (!BaseActivity.checkIdIsEmpty(attachments.get(i).getRefrence_img_id())) {
                    attachments.get(i).setAppGallery(true);
                } else if (checkIdIsEmpty(attachments.get(i).getId())) {
                    if (attachments.get(i).getFile_tags().isEmpty()) {
                        attachments.get(i).setFile_tags("Daily log");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Boolean.compare with the arguments swapped puts true first, so documents sort ahead of
        // images. For [image, doc, image] the result is [doc, image, image]; the sort is stable,
        // so each group keeps its order.
        Collections.sort(attachments, (o1, o2) -> Boolean.compare(o2.isFiles(), o1.isFiles()));
        Collections.sort(imageSelectArrayList_Temp, (o1, o2) -> Boolean.compare(o2.isFiles(), o1.isFiles()));

        // The card and its label hide together when nothing visible remains, even if deleted
        // entries are still in the list.
        if (imageSelectArrayList_Temp.size() > 0) {
            cvAttachment.setVisibility(View.VISIBLE);
            lableAttachments.setVisibility(View.VISIBLE);
        } else {
            cvAttachment.setVisibility(View.GONE);
            lableAttachments.setVisibility(View.GONE);
        }
        ImageSliderDailyLogsAdapter gridAppImgAdapter = new ImageSliderDailyLogsAdapter(getActivity(), imageSelectArrayList_Temp, new ImageSliderDailyLogsAdapter.OnDailyLogSiteClickListener() {

            // Picks the id sent to the note editor: the server image id when file data exists,
            // else the gallery id for an app-gallery pick, else the literal "New" for a local
            // file.
            @Override
            public void onDailyLogItemClick(ImageSelect fileServer, int pos) {
                if (fileServer.getImageData() != null) {
                    imageEditDailog(fileServer.getImageData().getImage_id(), pos, fileServer.getImageData().getNotes(), fileServer.getImageData().getTags_name(), fileServer.getImageData().getFile_tags());
                } else {
                    if (fileServer.isAppGallery() && !BaseActivity.checkIdIsEmpty(fileServer.getId())) {
                        imageEditDailog(fileServer.getId(), pos, fileServer.getNotes(), fileServer.getTags_name(), fileServer.getFile_tags());
                    } else {
                        imageEditDailog("New", pos, fileServer.getNotes(), fileServer.getTags_name(), fileServer.getFile_tags());
                    }
                }
            }

            // Only files with a server image id need a delete call; local or unlinked entries are
            // dropped from the list at once.
            @Override
            public void onDailyLogDeleteClick(ImageSelect fileServer) {
                if (fileServer.getImageData() != null && !checkIdIsEmpty(fileServer.getImageData().getImage_id())) {
                    deleteImage(fileServer);
                } else {
                    attachments.remove(fileServer);
                    setAdepter();
                }

            }

            // The zoom screen gets its list through a static field and returns under code 90 with
            // the handleList flag, which onActivityResult handles by reading "attachments2" from
            // the intent map.
            @Override
            public void onDailyLogProfilePicClick(ArrayList<ImageSelect> imageSelect, int pos) {
                ConstantData.imageSelectArrayListZoom = imageSelect;
                Intent intent = new Intent(getActivity(), ZoomFilesPhotoActivty.class);
                intent.putExtra("position", pos);
                intent.putExtra("isEdit", true);
                intent.putExtra("handleList", true);
                startActivityForResult(intent, 90);
            }

            // pos is the adapter position and is passed on to shareWithClient, which writes the
            // entry back at that index in attachments.
            @Override
            public void onShareFileItemClick(ImageSelect filesAndPhotosData, int pos) {
                shareWithClient(filesAndPhotosData, pos);
            }
        });
        RecyclerView.LayoutManager layoutManager;
        // Column count assumes 100 dp cells; see calculateNoOfColumns.
        layoutManager = new GridLayoutManager(getActivity(), calculateNoOfColumns(editDailyLogActivity, 100),  // You can change the span count as needed
                RecyclerView.VERTICAL, false);
        listview.setLayoutManager(layoutManager);
        listview.setAdapter(gridAppImgAdapter);
        listview.setNestedScrollingEnabled(false);

        // The reference view is disabled and in preview mode, so users can view these files but
        // not change them.
        if(refimageSelectArrayList!=null && !refimageSelectArrayList.isEmpty()){
            ll_associated_attachments.setVisibility(View.VISIBLE);
            associated_attachmentView.setMenuModule(editDailyLogActivity.menuModule);
            associated_attachmentView.setEnabled(false);
            associated_attachmentView.setIsPreviewMode(true);
            associated_attachmentView.setAttachments(refimageSelectArrayList);
        }else{
            ll_associated_attachments.setVisibility(View.GONE);
        }

    }

    /**
     * Toggles client sharing: a current value of "1" sends "0", and any other value sends "1". The
     * local flag changes only after the server reports success, so a failed call leaves the icon
     * as it was.
     */
    public void shareWithClient(final ImageSelect filesAndPhotosData, int pos) {

        startprogressdialog();
        String is_file_shared = "1";
        if (filesAndPhotosData.getIs_file_shared().equalsIgnoreCase("1")) {
            is_file_shared = "0";

        }
        // The progress dialog opens before this check, so it must be closed here as well.
        if (filesAndPhotosData.getImageData() == null || filesAndPhotosData.getImageData().getImage_id() == null) {
            stopprogressdialog();
            return;
        }
        final String finalIs_file_shared = is_file_shared;
        CommonApisCalls.shareFileWithClient(activity, filesAndPhotosData.getImageData().getImage_id(), is_file_shared, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                filesAndPhotosData.setIs_file_shared(finalIs_file_shared);
                attachments.set(pos, filesAndPhotosData);
                setAdepter();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
            }
        });

    }

    /**
     * isBaseOpen blocks a second note editor opened by a quick double tap; onActivityResult resets
     * it for every result code. Results return under code 220.
     */
    private void imageEditDailog(String id, int position, String notes, String tagsName, String tagsId) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(getActivity(), ImageEditNoteDailog.class);
            try {
                intent.putExtra("headermsg", "Daily Log: " + editDailyLogActivity.getFileNoteString());
                intent.putExtra("id", id);//Image Id
                intent.putExtra("position", position);//Image position
                intent.putExtra("msg", notes);
                intent.putExtra("tags", tagsName);
                intent.putExtra("file_tags", tagsId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 220);

        }
    }


    /**
     * On success the entry leaves the list and isApiCall is set. A reply other than "1" shows the
     * server message, a network failure shows the error toast, and an unsuccessful HTTP reply only
     * closes the dialog.
     */
    public void deleteImage(final ImageSelect fileServer) {
        startprogressdialog();
        mAPIService.delete_file("delete_file", fileServer.getImageData().getImage_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        isApiCall = true;
                        attachments.remove(fileServer);
                        setAdepter();
                    } else {
                        if (!response.body().getSuccess().equalsIgnoreCase("1")) {
                            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    /**
     * Opens the source chooser on the host activity. Each callback feeds attachments in its own
     * way: picked paths are added at once, the camera goes through cropping, and the in-app
     * gallery is reconciled under code 91.
     */
    private void openFilePickerDialog() {
        FilePicker.getInstance().showDialog(editDailyLogActivity, true, new FilePicker.FilePickerListeners() {

            @Override
            public void onSelectedFilePaths(String[] selectedImage) {
                for (int i = 0; i < selectedImage.length; i++) {
                    String imagePath = selectedImage[i];
                    // Empty paths, missing files and zero-byte files are skipped without notice,
                    // so a picker result can add fewer items than were chosen.
                    if (!imagePath.isEmpty()) {
                        File f = new File(imagePath);
                        if (f.exists()) {
                            if (f.length() > 0) {
                                String ext = ConstantData.getExtension(imagePath);
                                boolean isFile = !ConstantData.isImage(ext);
                                if (!isFile) {
                                    imagePath = f.getAbsolutePath();
                                }
                                ImageSelect imageSelect = new ImageSelect();
                                imageSelect.setDeleted(false);
                                // An empty url marks the entry as waiting for upload;
                                // isImageUpload and getUploadedImageList depend on this.
                                imageSelect.setUrl("");
                                imageSelect.setFiles(isFile);
                                imageSelect.setNew(true);
                                // Position is one-based: with three entries already present, the
                                // new one gets 4.
                                imageSelect.setPosition(attachments.size() + 1);
                                imageSelect.setGallary(true);
                                imageSelect.setPath(imagePath);
                                imageSelect.setExtention(ext);
                                // The name is the text after the last "/":
                                // "/storage/emulated/0/DCIM/IMG_1.jpg" gives "IMG_1.jpg".
                                imageSelect.setImageName(f.getAbsolutePath().substring(f.getAbsolutePath().lastIndexOf("/") + 1));
                                attachments.add(imageSelect);
                            }
                        }
                    }
                }
                setAdepter();
            }

            @Override
            public void onCameraClick() {
                // On Android 11 and up the camera writes into a file exposed through the app's
                // "provider" FileProvider authority. Its path is kept in currentPhotoPath for the
                // code 90 result. If the file cannot be created or no camera app resolves, nothing
                // starts.
                if (ContractorApplication.isAndroid11()) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = null;
                            try {
                                photoFile = DialogHandler.createImageFile(getContext());
                            } catch (IOException ex) {
                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                Uri photoURI = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", photoFile);
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                currentPhotoPath = photoFile.getAbsolutePath();
                                startActivityForResult(takePictureIntent, 90);
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // The capture screen gets the live attachments list through a static field
                    // rather than a copy; its code 90 result replaces the list with the one it
                    // returns.
                    ConstantData.imageSelectsArrayList = attachments;
                    Intent intent = new Intent(getActivity(), ImageCaptureActivity.class);
                    startActivityForResult(intent, 90);
                }
            }

            @Override
            public void onAppGalleryClick() {
                // getImageDataList also fills tempImage, which the code 91 branch compares the
                // returned picks against.
                Intent intent = new Intent(editDailyLogActivity, AppGalleryActivity.class);
                intent.putExtra("data", getImageDataList());
                intent.putExtra("from", "daily_logs");
                intent.putExtra("project_id", editDailyLogActivity.getProject() == null ? "" : editDailyLogActivity.getProject().getId());
                // The gallery is started on the host activity, not on this fragment, with request
                // code 91.
                editDailyLogActivity.startActivityForResult(intent, 91);
            }
        });
    }

    /**
     * Converts the screen width to dp and rounds to the nearest whole column count. At 1080 px and
     * density 2.625 the width is about 411 dp, 4.11 + 0.5 gives 4 columns. Widths under 50 dp give
     * 0.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        int noOfColumns = (int) (screenWidthDp / columnWidthDp + 0.5); // +0.5 for correct rounding to int.
        return noOfColumns;
    }

    /**
     * Returns the current app-gallery entries and copies the same entries into tempImage; both
     * lists hold the same objects.
     */
    private ArrayList<ImageSelect> getImageDataList() {
        tempImage = new ArrayList<>();
        ArrayList<ImageSelect> imageSelect = new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).isAppGallery()) {
                imageSelect.add(attachments.get(i));
                tempImage.add(attachments.get(i));
            }
        }
        return imageSelect;
    }
    /**
     * Every request code passes through here, and several blocks below can run for one call
     * because the code checks are separate if statements.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FilePicker gets every result first so it can finish picks it started itself.
        FilePicker.getInstance().onActivityResult(editDailyLogActivity,requestCode,resultCode,data);
        isBaseOpen = false;
        // HandleImageCaptureActivity is started on the host activity.
        // Its "path" extra is the image to add.
        if (requestCode == RequestCodes.OPEN_IMAGE_CROP) {
            if (resultCode == Activity.RESULT_OK ) {
                if(data != null && data.hasExtra("path") && data.getStringExtra("path")!=null) {
                    addImageFile(data.getStringExtra("path"));
                }
            }
        }
        // Code 90 is shared by the Android 11 camera, the older capture screen and the zoom
        // screen, so the branches tell them apart by the extras present.
        if (requestCode == 90) {

            // On Android 11 and up, RESULT_OK with a non-empty currentPhotoPath means the camera
            // wrote the full image to that file, so it goes to cropping. openCropImage clears the
            // path after one use; a cancelled camera leaves it set, and other code 90 results, such
            // as the zoom screen's, reach the branches below.
            if (ContractorApplication.isAndroid11()) {

                if (resultCode == Activity.RESULT_OK && currentPhotoPath!=null && !currentPhotoPath.isEmpty()) {
                    addFile();
                }else if (data != null && data.getExtras() != null && data.getExtras().containsKey("data")) {
                    // A camera that returns only a thumbnail bitmap in "data" is saved to a file
                    // off the main thread, and then goes to cropping like a full photo.
                    try {
                        startprogressdialog();
                        new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {
                            @Override
                            public void onPreExecute() {

                            }

                            @Override
                            public Object call() throws Exception {

                                try {
                                    Bitmap photo = (Bitmap) data.getExtras().get("data");

                                   return ConstantData.savePreviewBitmap(getContext(), photo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }

                            @Override
                            public void onPostExecute(Object result) {
                                stopprogressdialog();
                                if (result instanceof File) {
                                    File file = (File) result;
                                    currentPhotoPath = file.getAbsolutePath();
                                    addFile();
                                }
                            }

                        });

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else if (data != null && data.hasExtra("handleList")) {
                    // A handleList result carries no list in the intent; the updated list comes
                    // from the application intent map under "attachments2".
                    try {
                        ArrayList<ImageSelect> arrayList = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments2");

                        if (arrayList != null) {
                            attachments = arrayList;
                            setAdepter();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // The older capture screen returns the whole list in "data", and that list
                // replaces attachments outright.
                if (data != null && data.hasExtra("data")) {
                    try {

                        ArrayList<ImageSelect> arrayList = (ArrayList<ImageSelect>) data.getSerializableExtra("data");
                        if (arrayList != null) {
                            attachments = arrayList;
                            setAdepter();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (data != null && data.hasExtra("handleList")) {
                    try {
                        ArrayList<ImageSelect> arrayList = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments2");

                        if (arrayList != null) {
                            attachments = arrayList;
                            setAdepter();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reconciles the gallery result with the tempImage snapshot. A returned pick found in
        // tempImage is kept and removed from the snapshot; one not found is added. Whatever stays
        // in the snapshot was deselected and is removed from attachments. With A and B before and
        // B and C returned, C is added, A is removed and B stays.
        if (requestCode == 91) {
            if (data != null && data.hasExtra("data")) {

                try {
                    ArrayList<ImageSelect> tempImageSelect = (ArrayList<ImageSelect>) data.getSerializableExtra("data");

                    if(tempImageSelect == null ){
                        tempImageSelect = new ArrayList<>();
                    }
                    if (attachments == null) {
                        attachments = new ArrayList<>();
                    }
                    int index;
                    for (int i = 0; i < tempImageSelect.size(); i++) {
                        ImageSelect imageSelect = tempImageSelect.get(i);
                        // Matching uses ImageSelect.equals through indexOf and remove.
                        index = tempImage.indexOf(imageSelect);
                        tempImage.remove(imageSelect);
                        if(index == -1) {
                            attachments.add(imageSelect);
                        }
                    }
                    attachments.removeAll(tempImage);

                    setAdepter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Result code 10 means the note editor saved. Note, tag and position come from static
        // fields in ConstantData, not from the intent.
        if (requestCode == 220) {
            if (resultCode == 10) {
                editDailyLogActivity.isApiCall = true;
                // Edits go to the server file data when it exists, else onto the local entry.
                // image_tag is stored as both file_tags and tags_name.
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
        }
        // Replaces attachments with the returned list, or else with the list stored in the
        // application intent map under "attachments"; if both are null the list stays as it was.
        if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    ArrayList<ImageSelect> arrayList = (ArrayList<ImageSelect>) data.getSerializableExtra("data");

                    if (arrayList != null) {
                        attachments = arrayList;
                        setAdepter();
                    } else {
                        arrayList = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");

                        if (arrayList != null) {
                            attachments = arrayList;
                            setAdepter();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Reports server deletes only; note edits set the flag on the host activity instead.
     */
    public boolean isApiCall() {
        return this.isApiCall;
    }
    void addFile() {
        openCropImage();
    }

    /**
     * currentPhotoPath is cleared even when the context is not an Activity and nothing starts, so
     * each photo path is used at most once.
     */
    private void openCropImage() {
        if (currentPhotoPath!=null && !currentPhotoPath.isEmpty()) {
            Intent intent = new Intent(getContext(), HandleImageCaptureActivity.class);
            intent.putExtra("path", currentPhotoPath);
            // The crop screen is started on the host activity with OPEN_IMAGE_CROP, so its result
            // comes back under that code.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).startActivityForResult(intent, RequestCodes.OPEN_IMAGE_CROP);
            }
            currentPhotoPath = "";
        }
    }

    /**
     * Adds a cropped image as a new entry waiting for upload, like a picker result but without the
     * checks for a missing or zero-byte file.
     */
    void addImageFile(String imagePath) {
        // An empty path returns before the grid is redrawn; any other path redraws it even if
        // building the entry threw.
        if (imagePath.isEmpty()) {
            return;
        }
        try {
            if (attachments == null) {
                attachments = new ArrayList<>();
            }
            String ext = ConstantData.getExtension(imagePath);
            boolean isFile = !ConstantData.isImage(ext);
            File f = new File(imagePath);

            ImageSelect imageSelect = new ImageSelect();
            imageSelect.setDeleted(false);
            imageSelect.setUrl("");
            imageSelect.setFiles(isFile);
            imageSelect.setNew(true);
            imageSelect.setPosition(attachments.size() + 1);
            imageSelect.setGallary(true);
            imageSelect.setPath(imagePath);
            imageSelect.setExtention(ext);
            imageSelect.setImageName(f.getAbsolutePath().substring(f.getAbsolutePath().lastIndexOf("/") + 1));
            attachments.add(imageSelect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setAdepter();

    }
}
