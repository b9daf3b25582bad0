/*
 * Holds two EditAttachmentView children. The first is set to preview mode and handles adding,
 * uploading and saving files. The second shows a read-only list, and only when there are
 * attachments. Module, project id and listeners set here go to both children. After an activity
 * result, pending files are uploaded, then saved against primary_id, and the server's returned
 * list replaces what the first child shows.
 */
package com.torvenor.ui.views.attachment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.views.custom_widget.BaseLinearLayout;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;
import com.torvenor.common.RequestCodes;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class AttachmentViewPreview extends BaseLinearLayout {

    @BindView(R.id.editAttachmentView)
    EditAttachmentView editAttachmentView;

    @BindView(R.id.editAttachmentView2)
    EditAttachmentView editAttachmentView2;
    Modules menuModule;
    /**
     * saveAttachment returns early while BaseActivity.checkIdIsEmpty(primary_id) holds, so
     * primary_id must be set before a result arrives.
     */
    String project_id = "", primary_id = "";

    public AttachmentViewPreview(Context ctx) {
        super(ctx);
        init();
    }

    public AttachmentViewPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.attachment_preview_mode, this);
        ButterKnife.bind(this);
    }

    public Modules getMenuModule() {
        return menuModule;
    }

    public String getProject_id() {
        return project_id;
    }

    /**
     * Must be set before uploads, since saveAttachment reads menuModule's id and key.
     */
    public void setMenuModule(Modules menuModule) {
        editAttachmentView.setMenuModule(menuModule);
        editAttachmentView2.setMenuModule(menuModule);
        this.menuModule = menuModule;
    }

    public void setProject_id(String project_id) {
        editAttachmentView.setProject_id(project_id);
        editAttachmentView2.setProject_id(project_id);
        this.project_id = project_id;
    }

    public void setAttachments(ArrayList<AWS_FileData> attachments) {
        // Converts the server records with the application date format; only the editable child is
        // updated.
        editAttachmentView.setAttachments(BaseActivity.getAttachmentList(attachments, application.getDateFormat()));
    }

    /**
     * Read-only display hides the editable child. The second child appears only for a non-null,
     * non-empty list.
     */
    public void setReadOnlyView(ArrayList<AWS_FileData> attachments) {
        editAttachmentView.setVisibility(View.GONE);
        if (attachments != null && !attachments.isEmpty()) {
            editAttachmentView2.setVisibility(View.VISIBLE);
            editAttachmentView2.setReadOnlyView(BaseActivity.getAttachmentList(attachments));

        } else {
            editAttachmentView2.setVisibility(View.GONE);
        }
    }

    public void onAddAttachmentClick() {
        editAttachmentView.onAddAttachmentClick();
    }

    public void setPrimary_id(String primary_id) {
        this.primary_id = primary_id;
    }

    public String getPrimary_id() {
        return primary_id;
    }

    public void onActivityResultAndUpload(int requestCode, int resultCode, Intent data, CommonApisCalls.AttachmentListener attachmentListener) {

        // Results are ignored when a module is set and its can_read value counts as empty; with no
        // module they are handled.
        if (menuModule != null && BaseActivity.checkIdIsEmpty(menuModule.getCan_read())) {
            return;
        }

        // A multi-pick result uses the listener overload, and the other listed codes use the
        // callback overload. Both then start uploadFiles.
        if (requestCode == RequestCodes.OPEN_MULTIPICK) {
            editAttachmentView.onActivityResult(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
                @Override
                public void onSuccess(ArrayList<AWS_FileData> awsFileDataArrayList) {
                    uploadFiles(attachmentListener);
                }

                @Override
                public void onFailed() {

                }
            });
        } else if (requestCode == 90 || requestCode == 91 || requestCode == 12345 || requestCode == RequestCodes.OPEN_IMAGE_CROP) {
            editAttachmentView.onActivityResult(requestCode, resultCode, data, true, () -> uploadFiles(attachmentListener));
        }
    }

    private void uploadFiles(CommonApisCalls.AttachmentListener attachmentListener) {
        // Nothing happens when there is neither a pending upload nor a gallery upload. Pending
        // files are uploaded first and saved in the upload callback; gallery-only changes are
        // saved at once.
        if (editAttachmentView.isImageUpload() || editAttachmentView.isGalleryImageUpload()) {
            if (editAttachmentView.isImageUpload()) {
                editAttachmentView.uploadImages(() -> {
                    saveAttachment(attachmentListener);
                });
            } else {
                saveAttachment(attachmentListener);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Preview mode and the disabled state are applied first, and setEnableInPreview runs after
        // them.
        editAttachmentView.setIsPreviewMode(true);
        editAttachmentView.setEnabled(false);
        editAttachmentView.setEnableInPreview();
    }

    public void deleteImage(ImageSelect imageSelect) {
        editAttachmentView.deleteImage(imageSelect);
    }

    public void setOnFileActionListener(EditAttachmentView.OnFileActionListener listener) {
        editAttachmentView.setOnFileActionListener(listener);
        editAttachmentView2.setOnFileActionListener(listener);
    }

    private void saveAttachment(CommonApisCalls.AttachmentListener listener) {
        // Sends the uploaded items as JSON plus the gallery attachments. On success the returned
        // list replaces the editable child's attachments before the caller is notified.
        if (BaseActivity.checkIdIsEmpty(primary_id)) return;

        ArrayList<JsonObject> files = ConstantData.getImageJsonObject(editAttachmentView.getUploadedImageList());
        CommonApisCalls.AddFileFromPreview((Activity) getContext(), primary_id, project_id, menuModule.getModule_id(), menuModule.getModule_key(), files, editAttachmentView.getGalleryAttachImage(), new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> awsFileDataArrayList) {
                setAttachments(awsFileDataArrayList);
                if (listener != null) {
                    listener.onSuccess(awsFileDataArrayList);
                }
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed();
                }
            }

        });
    }
}
