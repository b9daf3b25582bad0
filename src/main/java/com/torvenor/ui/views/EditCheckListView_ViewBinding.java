/*
 * Binds the checklist view's RecyclerView field by looking it up by id, in the view itself when
 * only the target is given. unbind() sets the field to null again.
 */
package com.torvenor.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class EditCheckListView_ViewBinding implements Unbinder {
  private EditCheckListView target;

  @UiThread
  public EditCheckListView_ViewBinding(EditCheckListView target) {
    this(target, target);
  }

  @UiThread
  public EditCheckListView_ViewBinding(EditCheckListView target, View source) {
    this.target = target;

    target.rv_check_list = Utils.findRequiredViewAsType(source, R.id.rv_check_list, "field 'rv_check_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCheckListView target = this.target;
    // The first call drops the target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_check_list = null;
  }
}
