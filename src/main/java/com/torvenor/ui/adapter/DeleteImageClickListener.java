/*
 * Dialog callback that sends a confirmed image deletion to the daily-logs adapter's listener,
 * using the ImageSelect captured when the close icon was tapped; the negative button does nothing.
 */
package com.torvenor.ui.adapter;

import android.content.DialogInterface;

import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.model.ImageSelect;

class DeleteImageClickListener implements DialogHandler.DialogClickListener {
    final ImageSliderDailyLogsAdapter dailyLogsAdapter;
    final ImageSelect imageSelect;

    DeleteImageClickListener(ImageSliderDailyLogsAdapter imageSliderDailyLogsAdapter, ImageSelect singleItem) {
        this.dailyLogsAdapter = imageSliderDailyLogsAdapter;
        this.imageSelect = singleItem;
    }

    @Override
    public void onPositiveButtonClick(DialogInterface dialog, int which) {
        // The adapter's listener is optional, so a confirmation is dropped when none was supplied.
        if (dailyLogsAdapter.onDailyLogSiteClickListener != null) {
            dailyLogsAdapter.onDailyLogSiteClickListener.onDailyLogDeleteClick(imageSelect);
        }
    }

    @Override
    public void onNegativeButtonClick(DialogInterface dialog, int which) {

    }
}
