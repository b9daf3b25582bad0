/*
 * Connects an AppGalleryActivity's view fields to the views of its layout through Butterknife, and
 * later disconnects them. The constructor finds each required view by id under a source view,
 * checks its type and assigns it straight into the activity's field. unbind clears the same twelve
 * fields and drops the activity, and it can succeed only once.
 */
package com.torvenor.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public class AppGalleryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; null afterwards marks the bindings as
     * cleared.
     */
    private AppGalleryActivity target;

    /**
     * Uses the window's decor view as the source, so it must run after the activity's content view
     * is set or the lookups fail.
     */
    public AppGalleryActivity_ViewBinding(AppGalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType throws an IllegalStateException naming the field from its
     * description string when the id is missing or the view has another type. Assignments run top
     * to bottom, so fields set before a failing one stay set.
     */
    public AppGalleryActivity_ViewBinding(AppGalleryActivity target, View source) {
        this.target = target;

        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", LanguageTextView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", CustomEditText.class);
        target.SearchProgerss = Utils.findRequiredViewAsType(source, R.id.SearchProgerss, "field 'SearchProgerss'", ProgressBar.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", AppCompatImageView.class);
        target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filterBtn, "field 'filterBtn'", AppCompatImageView.class);
        target.tv_bubble = Utils.findRequiredViewAsType(source, R.id.tv_bubble, "field 'tv_bubble'", CustomTextView.class);
        target.cb_project_file = Utils.findRequiredViewAsType(source, R.id.cb_project_file, "field 'cb_project_file'", CustomLanguageCheckBox.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtDataNotFound = Utils.findRequiredViewAsType(source, R.id.txtDataNotFound, "field 'txtDataNotFound'", CustomTextView.class);
        target.refreshEmployee = Utils.findRequiredViewAsType(source, R.id.refreshEmployee, "field 'refreshEmployee'", CustomSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local and nulls it before clearing views, so a second call finds
        // null and throws instead of repeating the work.
        AppGalleryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor set, so the activity holds no views once
        // unbound; any field added to the binding must be cleared here too.
        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.editSearch = null;
        target.SearchProgerss = null;
        target.cancelBtn = null;
        target.filterBtn = null;
        target.tv_bubble = null;
        target.cb_project_file = null;
        target.recyclerView = null;
        target.txtDataNotFound = null;
        target.refreshEmployee = null;
    }
}
