/*
 * Butter Knife binding for CheckListSectionAdapter.ViewHolder: the constructor finds the title
 * field, its layout and the nested list by id and assigns them, and unbind nulls them.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;

public class CheckListSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckListSectionAdapter.ViewHolder target;

  public CheckListSectionAdapter$ViewHolder_ViewBinding(CheckListSectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type, and names
    // the field in that error.
    target.editSectionTitle = Utils.findRequiredViewAsType(source, R.id.editSectionTitle, "field 'editSectionTitle'", CustomEditText.class);
    target.projectiIdLayout = Utils.findRequiredViewAsType(source, R.id.projectiIdLayout, "field 'projectiIdLayout'", LinearLayout.class);
    target.checkList = Utils.findRequiredViewAsType(source, R.id.checkList, "field 'checkList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckListSectionAdapter.ViewHolder target = this.target;
    // Clearing target on the first call makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSectionTitle = null;
    target.projectiIdLayout = null;
    target.checkList = null;
  }
}
