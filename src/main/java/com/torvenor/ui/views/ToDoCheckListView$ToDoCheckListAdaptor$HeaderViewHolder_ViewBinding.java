/*
 * Connects a HeaderViewHolder to the section title field and delete icon in its row view, and
 * detaches them again. The constructor looks each view up by id and assigns it to the holder, and
 * unbind nulls those fields. A second unbind throws IllegalStateException.
 */
package com.torvenor.ui.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;

public class ToDoCheckListView$ToDoCheckListAdaptor$HeaderViewHolder_ViewBinding implements Unbinder {
  private ToDoCheckListView.ToDoCheckListAdaptor.HeaderViewHolder target;

  public ToDoCheckListView$ToDoCheckListAdaptor$HeaderViewHolder_ViewBinding(
      ToDoCheckListView.ToDoCheckListAdaptor.HeaderViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view there has another
    // type; the quoted field name goes into that error message.
    target.editSectionTitle = Utils.findRequiredViewAsType(source, R.id.editSectionTitle, "field 'editSectionTitle'", CustomEditText.class);
    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.deleteItem, "field 'deleteItem'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ToDoCheckListView.ToDoCheckListAdaptor.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSectionTitle = null;
    target.deleteItem = null;
  }
}
