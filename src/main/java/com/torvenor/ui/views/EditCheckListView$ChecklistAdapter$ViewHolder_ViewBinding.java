/*
 * Connects a checklist row holder to its row layout. The constructor looks up the checkbox, task
 * field and drag handle by id in the given row view, stores them in the holder, and fails if any
 * is missing or of the wrong type. unbind() sets those three fields to null again.
 */
package com.torvenor.ui.views;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageEditText;

public class EditCheckListView$ChecklistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditCheckListView.ChecklistAdapter.ViewHolder target;

  @UiThread
  public EditCheckListView$ChecklistAdapter$ViewHolder_ViewBinding(EditCheckListView.ChecklistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.et_task = Utils.findRequiredViewAsType(source, R.id.et_task, "field 'et_task'", LanguageEditText.class);
    target.iv_drag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'iv_drag'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCheckListView.ChecklistAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.et_task = null;
    target.iv_drag = null;
  }
}
