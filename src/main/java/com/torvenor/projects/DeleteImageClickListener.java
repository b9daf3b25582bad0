/*
 * Dialog button handler that, on the positive button, asks the preview activity to delete the
 * given image with the association flag captured at construction. The negative button does
 * nothing.
 */
package com.torvenor.projects;

import android.content.DialogInterface;

import com.torvenor.common.DialogHandler;
import com.torvenor.model.ImageSelect;

class DeleteImageClickListener implements DialogHandler.DialogClickListener {
    /**
     * These are fixed when the dialog is built, so the click acts on the image chosen at that
     * moment.
     */
    final ProjectPreviewActivity activity;
    final ImageSelect imageSelect;
    final boolean isAssociated;

    DeleteImageClickListener(ProjectPreviewActivity projectPreviewActivity, ImageSelect imageSelect, boolean isAssociated) {
        this.activity = projectPreviewActivity;
        this.imageSelect = imageSelect;
        this.isAssociated = isAssociated;
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialog, int which) {
        activity.deleteImage(imageSelect, isAssociated);
    }

    @Override
    public void onNegativeButtonClick(DialogInterface dialog, int which) {

    }
}
