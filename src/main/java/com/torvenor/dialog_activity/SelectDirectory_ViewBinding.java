/*
 * Binds the views of a SelectDirectory screen to that screen's fields by id and clears them again.
 * The activity constructor passes the window's decor view as the root, and the second constructor
 * looks up each required view under that root and casts it to the field's type. unbind() must be
 * called at most once; it releases the target and sets every bound field to null.
 */
package com.torvenor.dialog_activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LanguageTextView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public class SelectDirectory_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private SelectDirectory target;

  /**
   * For an activity the whole window is searched: the decor view is the root of everything shown,
   * so every id below must be inflated before this runs.
   */
  public SelectDirectory_ViewBinding(SelectDirectory target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is assigned directly, so the target's fields must be visible from this class in the
   * same package.
   */
  public SelectDirectory_ViewBinding(SelectDirectory target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field in its description string
    // when the id is missing under source or the view is of another type. Binding stops at the
    // first such view.
    target.txtDataNotFound = Utils.findRequiredViewAsType(source, R.id.txtDataNotFound, "field 'txtDataNotFound'", CustomTextView.class);
    target.ContactList = Utils.findRequiredViewAsType(source, R.id.ContactList, "field 'ContactList'", ListView.class);
    target.cb_show_fav = Utils.findRequiredViewAsType(source, R.id.cb_show_fav, "field 'cb_show_fav'", CustomLanguageCheckBox.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", CustomTextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", CustomTextView.class);
    target.tv_selected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tv_selected'", CustomTextView.class);
    target.txtSpinner = Utils.findRequiredViewAsType(source, R.id.txtSpinner, "field 'txtSpinner'", LanguageTextView.class);
    target.tv_remove_from_list = Utils.findRequiredViewAsType(source, R.id.tv_remove_from_list, "field 'tv_remove_from_list'", CustomTextView.class);
    target.rv_add_email = Utils.findRequiredViewAsType(source, R.id.rv_add_email, "field 'rv_add_email'", RelativeLayout.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", CustomEditText.class);
    target.tv_add_email = Utils.findRequiredViewAsType(source, R.id.tv_add_email, "field 'tv_add_email'", CustomTextView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", AppCompatImageView.class);
    target.iv_search_cancel = Utils.findRequiredViewAsType(source, R.id.iv_search_cancel, "field 'iv_search_cancel'", AppCompatImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", CustomEditText.class);
    target.exp_group_listview = Utils.findRequiredViewAsType(source, R.id.exp_group_listview, "field 'exp_group_listview'", ExpandableListView.class);
    target.exp_service_listview = Utils.findRequiredViewAsType(source, R.id.exp_service_listview, "field 'exp_service_listview'", ExpandableListView.class);
    target.selectedContactList = Utils.findRequiredViewAsType(source, R.id.selectedContactList, "field 'selectedContactList'", ListView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.refreshEmployee = Utils.findRequiredViewAsType(source, R.id.refreshEmployee, "field 'refreshEmployee'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and this.target cleared before the fields are nulled, so any
    // later unbind() reaches the exception instead of running again.
    SelectDirectory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the screen's views be released while the screen object itself stays
    // alive.
    target.txtDataNotFound = null;
    target.ContactList = null;
    target.cb_show_fav = null;
    target.tv_cancel = null;
    target.tv_save = null;
    target.tv_selected = null;
    target.txtSpinner = null;
    target.tv_remove_from_list = null;
    target.rv_add_email = null;
    target.et_email = null;
    target.tv_add_email = null;
    target.iv_add = null;
    target.iv_search_cancel = null;
    target.et_search = null;
    target.exp_group_listview = null;
    target.exp_service_listview = null;
    target.selectedContactList = null;
    target.searchLayout = null;
    target.refreshEmployee = null;
  }
}
