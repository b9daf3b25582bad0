/*
 * Click listener that holds the time-card activity, two CustomEditText fields, two History records
 * and a LinearLayout, all fixed at construction. On each click it passes them, with the clicked
 * View, to CrewTimeCardActivity.handleModifyHistoryClick; it keeps no state of its own and does no
 * work beyond that call.
 */
package com.torvenor.ui.activity.time_card;

import android.view.View;
import android.widget.LinearLayout;

import com.torvenor.model.History;
import com.torvenor.ui.views.custom_widget.CustomEditText;

public final class ModifyHistoryClickListener implements View.OnClickListener {
    public final CrewTimeCardActivity activity;
    public final CustomEditText text;
    public final History history;
    public final History otherHistory;
    public final LinearLayout layout;
    public final CustomEditText otherText;

    public ModifyHistoryClickListener(CrewTimeCardActivity activity, CustomEditText text, History history, History otherHistory, LinearLayout layout, CustomEditText otherText) {
        this.activity = activity;
        this.text = text;
        this.history = history;
        this.otherHistory = otherHistory;
        this.layout = layout;
        this.otherText = otherText;
    }

    @Override
    public final void onClick(View view) {
        activity.handleModifyHistoryClick(text, history, otherHistory, layout, otherText, view);
    }
}
