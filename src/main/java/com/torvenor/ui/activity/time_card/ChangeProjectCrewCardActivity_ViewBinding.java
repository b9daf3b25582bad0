/*
 * Binds five view fields of ChangeProjectCrewCardActivity and routes taps on the tv_modify view to
 * the activity's modify method. The constructor stores the looked-up views in the target and keeps
 * its own handle on the clickable view. unbind uses that handle to remove the listener before
 * clearing everything.
 */
package com.torvenor.ui.activity.time_card;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ChangeProjectCrewCardActivity_ViewBinding implements Unbinder {

    private ChangeProjectCrewCardActivity target;

    /**
     * Kept only so unbind can detach the click listener; it is never written into the activity.
     */
    private View tvModify;

    public ChangeProjectCrewCardActivity_ViewBinding(ChangeProjectCrewCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listener below captures it.
     */
    public ChangeProjectCrewCardActivity_ViewBinding(final ChangeProjectCrewCardActivity target, View source) {
        this.target = target;
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.et_project = Utils.findRequiredViewAsType(source, R.id.et_project, "field 'et_project'", CustomEditText.class);
        target.et_code_cost = Utils.findRequiredViewAsType(source, R.id.et_code_cost, "field 'et_code_cost'", CustomEditText.class);
        target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
        target.ll_code_cost = Utils.findRequiredViewAsType(source, R.id.ll_code_cost, "field 'll_code_cost'", LinearLayout.class);
        View view;
        // Plain findRequiredView, since this view is never cast and only needs to exist; the
        // message names the method it feeds.
        view = Utils.findRequiredView(source, R.id.tv_modify, "method 'modify'");
        tvModify = view;
        // DebouncingOnClickListener ignores further taps until it re-arms on the main thread, so a
        // quick double tap calls modify once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modify();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeProjectCrewCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancel = null;
        target.et_project = null;
        target.et_code_cost = null;
        target.ll_project = null;
        target.ll_code_cost = null;

        // The listener captures the activity, so leaving it on the view would keep the activity
        // reachable after unbind.
        tvModify.setOnClickListener(null);
        tvModify = null;
    }
}
