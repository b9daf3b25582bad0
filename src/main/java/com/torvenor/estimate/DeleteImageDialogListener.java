/*
 * Links a delete-confirmation dialog to the estimate preview activity: the positive button asks
 * the activity to delete the image captured at construction, and the negative button does nothing.
 */
package com.torvenor.estimate;

import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import android.content.DialogInterface;

import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.model.ImageSelect;

class DeleteImageDialogListener implements DialogHandler.DialogClickListener {
    final EstimatePreviewActivity activity;
    final ImageSelect imageSelect;
    final boolean isAssociated;

    DeleteImageDialogListener(EstimatePreviewActivity activity, ImageSelect imageSelect, boolean isAssociated) {
        this.activity = activity;
        this.imageSelect = imageSelect;
        this.isAssociated = isAssociated;
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialog, int which) {
        // The association flag captured at construction is passed along unchanged with the image.
        activity.deleteImage(imageSelect, isAssociated);
    }

    @Override
    public void onNegativeButtonClick(DialogInterface dialog, int which) {
        // Nothing to do
    }
}
