/*
 * Binds the activity's twelve view fields to their views in the layout by resource id, and clears
 * them again on unbind. Each lookup uses ButterKnife's required-view helper, which throws if a
 * view is missing or has a different type, and the description string names the field in that
 * error. unbind may run only once per binding, because the target reference is cleared on the
 * first call.
 */
package com.torvenor.common;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LanguageTextView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public class AppGalleryActivity_ViewBinding implements Unbinder {
    private AppGalleryActivity target;

    @UiThread
    public AppGalleryActivity_ViewBinding(AppGalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppGalleryActivity_ViewBinding(AppGalleryActivity target, View source) {
        // The target is kept only so unbind can null its fields later.
        this.target = target;

        // Each field must match its layout type exactly; for example, SaveBtn must be a
        // LanguageTextView and refreshEmployee a CustomSwipeRefreshLayout.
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
    @CallSuper
    public void unbind() {
        AppGalleryActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because the target reference
        // is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views after unbinding.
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
