/*
 * ButterKnife binding for the checklist section view. It assigns the view's RecyclerView field
 * from the inflated layout and nulls it on unbind, and a second unbind throws because target is
 * cleared first.
 */
package com.torvenor.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;

public class CheckListSectionView_ViewBinding implements Unbinder {
  private CheckListSectionView target;

  public CheckListSectionView_ViewBinding(CheckListSectionView target) {
    // Uses the view itself as the lookup root, since its layout is inflated into it.
    this(target, target);
  }

  public CheckListSectionView_ViewBinding(CheckListSectionView target, View source) {
    this.target = target;

    target.rv_check_list = Utils.findRequiredViewAsType(source, R.id.rv_check_list, "field 'rv_check_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckListSectionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_check_list = null;
  }
}
