/*
 * Connects an ItemViewHolder to the checkbox, task text field and drag handle found by id in its
 * row view, and releases them again. The constructor fills the holder's fields, and unbind nulls
 * them and clears its own target, so a second unbind throws IllegalStateException.
 */
package com.torvenor.ui.views;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;

public class ToDoCheckListView$ToDoCheckListAdaptor$ItemViewHolder_ViewBinding implements Unbinder {
  private ToDoCheckListView.ToDoCheckListAdaptor.ItemViewHolder target;

  public ToDoCheckListView$ToDoCheckListAdaptor$ItemViewHolder_ViewBinding(
      ToDoCheckListView.ToDoCheckListAdaptor.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view type under it.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.et_task = Utils.findRequiredViewAsType(source, R.id.et_task, "field 'et_task'", CustomEditText.class);
    target.iv_drag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'iv_drag'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ToDoCheckListView.ToDoCheckListAdaptor.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.et_task = null;
    target.iv_drag = null;
  }
}
