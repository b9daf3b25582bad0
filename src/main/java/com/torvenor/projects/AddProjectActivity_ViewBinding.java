/*
 * Binds eight views of the activity's layout to the activity's fields by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each view in the given root and casts it to the field's type. unbind may
 * run only once, because the cleared target reference is what marks the bindings as released.
 */
package com.torvenor.projects;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;
import com.torvenor.custom_widget.FieldChangeButton;
import com.google.android.material.appbar.AppBarLayout;

public class AddProjectActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private AddProjectActivity target;

    @UiThread
    public AddProjectActivity_ViewBinding(AddProjectActivity target) {
        // Uses the whole window's decor view as the search root, so the layout must already be set
        // with setContentView before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddProjectActivity_ViewBinding(AddProjectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found or the view has another type; the quoted text
        // names the field in that error.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
        target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", CustomLanguageTabLayout.class);
        target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
        target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddProjectActivity target = this.target;
        // A second call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its reference to the activity before the activity's fields are nulled.
        this.target = null;

        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.topLayout = null;
        target.viewPager = null;
        target.bottomTabs = null;
        target.tv_field_swicher = null;
        target.ll_bottom_view = null;
    }
}
