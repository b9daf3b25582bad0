/*
 * Binds nine views of a DetailsPunchListFragment, covering labels, input rows, an add icon, a data
 * card and a list, with ButterKnife. Unlike the activity bindings, it has no single-argument
 * constructor, so the caller always supplies the root view to search. unbind nulls the same fields
 * and marks the binding cleared.
 */
package com.torvenor.ui.activity.punchlist;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class DetailsPunchListFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. Its null state is the only guard against a repeated unbind.
     */
    private DetailsPunchListFragment target;

    /**
     * The root view passed in must already contain every id below. A fragment has no window of its
     * own, so there is no decor-view shortcut here.
     */
    public DetailsPunchListFragment_ViewBinding(DetailsPunchListFragment target, View source) {
        this.target = target;

        // On the first missing or mistyped id, findRequiredViewAsType throws IllegalStateException
        // naming the field. Any fields listed after it are left unset.
        target.tv_created_by=Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.tv_no_access_msg=Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
        target.let_project=Utils.findRequiredViewAsType(source, R.id.let_project, "field 'let_project'", LinearEditTextView.class);
        target.let_status=Utils.findRequiredViewAsType(source,R.id.let_status,"field 'let_status'",LinearEditTextView.class);
        target.let_title=Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
        target.let_punchlist_autofill=Utils.findRequiredViewAsType(source,R.id.let_punchlist_autofill,"field 'let_punchlist_autofill'",LinearEditTextView.class);
        // iv_add_punchlist binds as AppCompatImageView and cv_punchlist_data as CardView. The
        // layout must use these classes or subclasses for the cast to pass.
        target.iv_add_punchlist=Utils.findRequiredViewAsType(source,R.id.iv_add_punchlist,"field 'iv_add_punchlist'", AppCompatImageView.class);
        target.cv_punchlist_data=Utils.findRequiredViewAsType(source,R.id.cv_punchlist_data,"field 'cv_punchlist_data'", CardView.class);
        target.lv_punchlist=Utils.findRequiredViewAsType(source,R.id.lv_punchlist,"field 'lv_punchlist'",ListView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable after the field is cleared. A null target
        // means unbind was already called, so this throws.
        DetailsPunchListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all nine fields lets the fragment outlive its view hierarchy without holding
        // these views. Code touching them afterwards sees null.
        target.tv_created_by=null;
        target.tv_no_access_msg=null;
        target.let_project=null;
        target.let_status=null;
        target.let_title=null;
        target.let_punchlist_autofill=null;
        target.iv_add_punchlist=null;
        target.cv_punchlist_data=null;
        target.lv_punchlist=null;
    }
}
