/*
 * Binds the header texts, the bottom tab layout and the view pager of an EditPunchListActivity,
 * and clears them on unbind. The lookups take place under the window's decor view unless a root
 * view is passed in.
 */
package com.torvenor.ui.activity.punchlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public class EditPunchListActivity_ViewBinding implements Unbinder {
    private EditPunchListActivity target;

    /**
     * Depends on the activity's content view already being set. Before that, the decor view has
     * none of these ids and binding throws.
     */
    public EditPunchListActivity_ViewBinding(EditPunchListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditPunchListActivity_ViewBinding(EditPunchListActivity target, View source) {
        this.target = target;

        target.cancel=Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle=Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn=Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
        // bottom_tabs and view_pager bind to the custom tab layout and custom pager classes. A
        // plain TabLayout or ViewPager in the resource fails the type check.
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        EditPunchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears the tab layout and pager references along with the header, so none of the five
        // views are held after teardown.
        target.cancel=null;
        target.textTitle=null;
        target.SaveBtn=null;
        target.bottom_tabs=null;
        target.view_pager=null;
    }
}
