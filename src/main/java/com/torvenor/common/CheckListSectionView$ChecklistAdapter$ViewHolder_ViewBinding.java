/*
 * ButterKnife binding for one checklist row holder. The constructor finds the row's checkbox, task
 * field and drag handle in the inflated row view and assigns them to the holder's fields. A
 * required id that is missing makes the lookup fail, and unbind nulls all three fields again.
 */
package com.torvenor.common;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;

public class CheckListSectionView$ChecklistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckListSectionView.ChecklistAdapter.ViewHolder target;

  public CheckListSectionView$ChecklistAdapter$ViewHolder_ViewBinding(
      CheckListSectionView.ChecklistAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.et_task = Utils.findRequiredViewAsType(source, R.id.et_task, "field 'et_task'", CustomEditText.class);
    target.iv_drag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'iv_drag'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CheckListSectionView.ChecklistAdapter.ViewHolder target = this.target;
    // Unbinding works only once: target is nulled just below, so a second call reaches this throw
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.et_task = null;
    target.iv_drag = null;
  }
}
