/*
 * Runs the files tab of the estimate editor inside EditEstimateActivity: it lists the estimate's
 * attachments, lets the user act on each file, and holds the show-files-on-PDF checkbox. The
 * estimate comes from the fragment arguments, or from the application's current model when that is
 * an EstimateData. updateView and setAttachments push the files, the creator line and the checkbox
 * state into the views. Tapping a file opens a bottom-sheet menu that getActionMenu filters and
 * openFileAction dispatches. Edit screens return through onActivityResult, which writes the
 * changed file back at its original position. getFilesHashMap and getImageUrlListArray return the
 * checkbox flag and the uploaded images as request data.
 */
package com.torvenor.ui.activity.estimate.tab_fagments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.EstimateData;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.ui.activity.WebViewActivity;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.files_photos.EditFilesPhotosActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.attachment.FileAdaptor;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.TaskExecutor;
import com.torvenor.utility.common.TaskRunner;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FilesEstimateFragment extends BaseTabFragment {
    EditAttachmentView editAttachmentView;
    CheckBox showOnPDF;

    CustomTextView tv_created_by, tv_lock_msg;
    /**
     * Set only in onAttach, and only when the host is an EditEstimateActivity. Most methods here
     * dereference it without a check, so they expect that host.
     */
    private EditEstimateActivity editEstimateActivity;
    private EstimateData estimateData;
    LanguageHelper languageHelper;

    /**
     * A null estimate leaves out the "data" key. onCreate then keeps estimateData null unless the
     * application model supplies one.
     */
    public static FilesEstimateFragment newInstance(EstimateData estimateData) {
        FilesEstimateFragment fragment = new FilesEstimateFragment();
        Bundle args = new Bundle();
        if (estimateData != null) {
            args.putSerializable("data", estimateData);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls updateView at once, and updateView reads the views, languageHelper and this estimate.
     * So this must be called after onViewCreated and with a non-null estimate.
     */
    public void setEstimateData(EstimateData estimateData) {
        this.estimateData = estimateData;
        updateView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditEstimateActivity) {
            editEstimateActivity = (EditEstimateActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {
            estimateData = (EstimateData) getArguments().getSerializable("data");
        }
        // This check runs after the argument is read, so an EstimateData held by the application
        // replaces the one passed in newInstance.
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_files_estimate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editAttachmentView = view.findViewById(R.id.editAttachmentView);
        showOnPDF = view.findViewById(R.id.showOnPDF);
        tv_lock_msg = view.findViewById(R.id.tv_lock_msg);
        tv_created_by = view.findViewById(R.id.tv_created_by);
        // languageHelper must exist before initViews, because updateView uses it to build the
        // created-by text.
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        initViews();
        setListeners();
        setAttachments();
    }

    private void initViews() {
        // The checkbox is always hidden here, but updateView still sets its checked state, and
        // getFilesHashMap reads that state.
        showOnPDF.setVisibility(View.GONE);
        if (estimateData != null) {
            updateView();
        } else {
            CustomDateFormat dateFormat = new CustomDateFormat(application.getDateFormat(), application);
            dateFormat.format(CustomCalendar.getInstance(application).getTime());
            new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
        }
    }

    private void updateView() {
        setAttachments();
        // Only the value "1", in any letter case, checks the box. Any other string unchecks it.
        showOnPDF.setChecked(estimateData.getShow_files_on_pdf().equalsIgnoreCase("1"));
        if (estimateData.getShow_coversheet_in_pdf() != null) {
            // Writes to shared preferences only when the estimate has a value, so an earlier
            // stored value survives when it is null.
            new SharedPreferenceHelper(editEstimateActivity).putString("show_coversheet_in_pdf", estimateData.getShow_coversheet_in_pdf());
        }
        tv_created_by.setText(languageHelper.getCreatedBy(estimateData.getDate_added(), estimateData.getTime_added(), estimateData.getEmployee()));
        tv_lock_msg.setVisibility(View.GONE);
    }

    public void updateState() {
        // Skips the checkbox's state animation, so its current checked state shows at once. The
        // null check lets this run before the view exists.
        if (showOnPDF != null) showOnPDF.jumpDrawablesToCurrentState();
    }

    private void setListeners() {
        showOnPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any click marks the host as having unsaved changes, whether the box ends up
                // checked or unchecked.
                editEstimateActivity.saveChanges = true;
            }
        });
    }

    private void setAttachments() {
        // Every file tap from the attachment view opens the action menu with isAssociated set to
        // false.
        editAttachmentView.setOnFileActionListener((imageSelect, position) -> {
            openFileAction(imageSelect, position, false);
        });
        editAttachmentView.setMenuModule(editEstimateActivity.menuModule);
        if (editEstimateActivity.getProject() != null) {
            editAttachmentView.setProject_id(editEstimateActivity.getProject().getId());
        }
        if (estimateData != null) {
            // Rebuilds the attachment list from the estimate's stored files, formatted with the
            // application's date format.
            editAttachmentView.setAttachments(BaseActivity.getAttachmentList(estimateData.getAws_files(), application.getDateFormat()));
        }

    }

    public EditAttachmentView getEditAttachmentView() {
        return editAttachmentView;
    }

    /**
     * Returns a single key, "show_files_on_pdf", set to "1" when the box is checked and "0"
     * otherwise.
     */
    public HashMap<String, Object> getFilesHashMap() {
        HashMap<String, Object> params = new HashMap<>();
        if (showOnPDF.isChecked()) {
            params.put("show_files_on_pdf", "1");
        } else {
            params.put("show_files_on_pdf", "0");
        }
        return params;
    }

    public ArrayList<JsonObject> getImageUrlListArray() {
        return ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
    }

    /**
     * Toggles client sharing for one file. A current flag of "1" sends "0", and any other value
     * sends "1". The image view stays disabled until either callback runs, which blocks repeat
     * taps while the request is in flight.
     */
    public void shareWithClient(ImageView imageView, ImageSelect currentData, FileAdaptor fileAdaptor, int position) {
        imageView.setClickable(false);
        imageView.setEnabled(false);
        startprogressdialog();
        String is_file_shared = currentData.getIs_file_shared().equalsIgnoreCase("1") ? "0" : "1";
        CommonApisCalls.shareFileWithClient(editEstimateActivity, currentData.getId(), is_file_shared, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();
                imageView.setClickable(true);
                imageView.setEnabled(true);
                try {
                    MessageModel objmodel = new Gson().fromJson(response, MessageModel.class);
                    // The adapter row and its image data change only when the server reports
                    // success "1". The toast shows the server message whatever the result.
                    if (objmodel.getSuccess().equalsIgnoreCase("1")) {
                        try {
                            // Uses the position captured when the call was made. If the list
                            // changed in the meantime, the inner catch absorbs an index error and
                            // leaves the row as it was.
                            fileAdaptor.getFiles().get(position).setIs_file_shared(is_file_shared);
                            if (fileAdaptor.getFiles().get(position).getImageData() != null) {
                                fileAdaptor.getFiles().get(position).getImageData().setIs_file_shared(is_file_shared);
                            }
                            fileAdaptor.notifyChangedItem(position);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    ContractorApplication.showToast(editEstimateActivity, objmodel.getMessage(), true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request only re-enables the view. The sharing flag is left unchanged
                // and no message is shown.
                stopprogressdialog();
                imageView.setClickable(true);
                imageView.setEnabled(true);
            }
        });
    }

    /**
     * Builds the filtered menu and dispatches on the tapped entry's id. Delete asks for
     * confirmation first, and the negative button does nothing.
     */
    public void openFileAction(ImageSelect imageSelect, int position, boolean isAssociated) {
        new ActionBottomDialogFragment(getActionMenu(imageSelect, isAssociated), view -> {
            if (view.getId() == ActionView.ActionId.details.getId()) {
                clickForEdit(imageSelect, position, isAssociated);
            } else if (view.getId() == ActionView.ActionId.markup.getId()) {
                clickForEditMarkUp(imageSelect, position);
            } else if (view.getId() == ActionView.ActionId.download.getId()) {
                downloadFile(imageSelect);
            } else if (view.getId() == ActionView.ActionId.delete.getId()) {
                DialogHandler.showDeleteImageDialog(editEstimateActivity, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {

                        deleteImage(imageSelect, isAssociated);
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            }
        }).show(editEstimateActivity.getSupportFragmentManager(), getClass().getName());
    }

    /**
     * Photos go to the image editor with request code 102. The selected item travels through the
     * static ConstantData.imageSelectData as well as the intent extras. Other files go to the
     * web-based markup screen.
     */
    public void clickForEditMarkUp(ImageSelect s, int pos) {
        if (!s.isFiles()) {
            ConstantData.imageSelectData = s;
            Intent intent = new Intent(editEstimateActivity, EditImageActivity.class);
            intent.putExtra("path", s.getPath());
            intent.putExtra("position", pos);
            intent.putExtra("isEdit", true);
            intent.putExtra("from", "ProjectPhoto");
            startActivityForResult(intent, 102);
        } else {
            openAnnotationMarkup(s);
        }
    }

    public void openAnnotationMarkup(ImageSelect data) {
        try {
            // A file without image data throws here. The catch swallows it, and no screen opens.
            String url = ConstantsKey.getMarkupAnnotationURL(application, data.getPath(), data.getImageData().getImage_id());
            Intent intent = new Intent(editEstimateActivity, WebViewActivity.class);
            intent.putExtra("doc", url);
            intent.putExtra("title", "Markup");
            if (ImageSelect.isExcelEditFile(data.getPath())) {
                // Overwrites the "Markup" title set just above for files that
                // ImageSelect.isExcelEditFile accepts.
                intent.putExtra("title", "Edit");
            }
            // onActivityResult has no branch for request code 222, so this screen's result is
            // ignored.
            startActivityForResult(intent, 222);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image editor reports a change with the custom result code 10, not RESULT_OK. A
        // missing position defaults to -1 and leaves the list untouched.
        if (requestCode == 102 && resultCode == 10 && data != null) {
            try {
                ImageSelect imageSelect = (ImageSelect) data.getSerializableExtra("data");
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    editAttachmentView.updateFile(imageSelect, position);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // The details editor returns a FilesAndPhotosData, which is converted to an
                // ImageSelect before it replaces the file at its old position.
                ImageSelect imageSelect = BaseActivity.getImageSelect((FilesAndPhotosData) data.getSerializableExtra("data"));
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    editAttachmentView.updateFile(imageSelect, position);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void deleteImage(ImageSelect imageSelect, boolean isAssociaetd) {
        editAttachmentView.deleteImage(imageSelect);
    }

    private void clickForEdit(ImageSelect data, int position, boolean isAssociated) {
        try {
            // Files with no image data, such as local picks not yet uploaded, have no details to
            // edit. getActionMenu also hides the details entry for these files.
            if (data == null || data.getImageData() == null) {
                return;
            }
            // A Gson round trip builds a new FilesAndPhotosData from the image data's matching
            // JSON fields, so the editor works on a separate object, not the listed item.
            FilesAndPhotosData mulitPartData = new Gson().fromJson(new Gson().toJson(data.getImageData()), FilesAndPhotosData.class);
            Intent intent = new Intent(activity, EditFilesPhotosActivity.class);
            intent.putExtra("isEdit", true);
            intent.putExtra("position", position);
            intent.putExtra("isAssociated", isAssociated);
            if (estimateData != null) {
                intent.putExtra("RECORD_ID", estimateData.getEstimate_id());
            }
            intent.putExtra("from", "project");
            intent.putExtra("data", mulitPartData);
            intent.putExtra("isDetail", true);
            startActivityForResult(intent, 101);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void downloadFile(ImageSelect imageSelect) {
        // Downloads start only after storage and camera permissions are granted. A denial does
        // nothing.
        PermissionHelper.getInstance().checkStorageWithCameraPermission(editEstimateActivity, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(imageSelect);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermission) {
            }
        });
    }

    private void executeFileDownload(ImageSelect imageSelect) {
        // Files with image data download from their large file path, named file_name plus "." plus
        // file_ext; for example "plan" and "pdf" give "plan.pdf". Files without image data are
        // decoded and saved on the device instead.
        if (imageSelect.getImageData() != null) {
            String fileName = imageSelect.getImageData().getFile_name() + "." + imageSelect.getImageData().getFile_ext();
            ContractorApplication.startDownload(editEstimateActivity, imageSelect.getImageData().getLarge_file_path(), fileName);
        } else {
            downloadLocallyFinal(imageSelect);
        }
    }

    private void downloadLocallyFinal(ImageSelect imageSelect) {
        new TaskRunner().executeAsync(new TaskExecutor() {
            @Override
            public void onPreExecute() {
                startprogressdialog();
            }

            @Override
            public Object call() {
                Bitmap bitmap = ZoomFilesPhotoActivty.getBitmap("file:///" + imageSelect.getPath());
                File file = null;
                if (bitmap != null) {
                    file = ConstantData.downloadImage(editEstimateActivity, bitmap);
                } else {
                    bitmap = ZoomFilesPhotoActivty.getBitmap(imageSelect.getPath());
                    if (bitmap != null) {
                        file = ConstantData.downloadImage(editEstimateActivity, bitmap);
                    }
                }
                return file;
            }

            @Override
            public void onPostExecute(Object result) {
                stopprogressdialog();
                // The media scan runs only when a file was written, so it shows up in galleries.
                // The toast is shown only when a file was written.
                if (result instanceof File) {
                    MediaScannerConnection.scanFile(editEstimateActivity, new String[]{((File) result).getAbsolutePath()}, null, (path, uri) -> {
                    });
                }

                if (result != null) {
                    ContractorApplication.showToast(editEstimateActivity, "Successfully Downloaded", false);
                }
            }
        });
    }

    /**
     * Walks the file context menu list and sets each entry's visibility. Every entry is added to
     * the result, including hidden ones.
     */
    private ArrayList<ActionView> getActionMenu(ImageSelect fileData, boolean isAssociated) {
        ArrayList<ActionView> actionMenu = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);
        for (int a = 0; a < actionList.size(); a++) {
            ActionView actionView = actionList.get(a);
            if (actionView.getId() == ActionView.ActionId.details.getId()) {
                if (fileData.getImageData() == null) {
                    actionView.setVisible(false);
                } else {
                    actionView.setVisible(true);
                }

            }
            if (actionView.getId() == ActionView.ActionId.download.getId()) {
                // Download is shown only when the file has a non-empty URL.
                actionView.setVisible(!fileData.getUrl().isEmpty());
            }

            if (actionView.getId() == ActionView.ActionId.markup.getId()) {
                // Markup needs write permission on the menu module; without it the entry is
                // hidden. Photos (isFiles false) always show it when write is allowed. Files show
                // it only when their extension contains one of the listed substrings. For example,
                // "xlsx" contains "xls", so markup shows, while "zip" hides it. On the basic and
                // standard plans, markup is hidden for all files.
                if (!checkIdIsEmpty(editEstimateActivity.menuModule.getCan_write())) {
                    String extension = ConstantData.getExtension(fileData.getPath());
                    if (fileData.isFiles() && !extension.contains("pdf") && !extension.contains("xls") && !extension.contains("txt") && !extension.contains("rtf")
                            && !extension.contains("xlx") && !extension.contains("doc") && !extension.contains("docx")) {
                        actionView.setVisible(false);
                    } else {
                        actionView.setVisible(true);
                        if (fileData.isFiles() && (editEstimateActivity.isBasicPlan() || editEstimateActivity.isStandardPlan())) {
                            actionView.setVisible(false);
                        }
                    }
                    if (ImageSelect.isExcelEditFile(fileData.getPath())) {
                        // Files that ImageSelect.isExcelEditFile accepts show the entry as "Edit"
                        // instead of its default name.
                        actionView.setActionName("Edit");
                    }
                } else {
                    actionView.setVisible(false);
                }

            }
            if (actionView.getId() == ActionView.ActionId.send_email.getId()) {
                // Send email is always hidden in this menu.
                actionView.setVisible(false);
            }
            actionMenu.add(actionView);
        }
        return actionMenu;
    }
}
