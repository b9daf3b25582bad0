/*
 * Attaches the six views of a later section header row to an EstimateItemAdapter.SectionViewHolder
 * by id and type, and detaches them on unbind, which may run only once.
 */
package com.torvenor.estimate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class EstimateItemAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private EstimateItemAdapter.SectionViewHolder target;

  /**
   * The swipe layout is looked up first; a missing id or wrong type throws IllegalStateException
   * naming that field, leaving the holder partly filled.
   */
  public EstimateItemAdapter$SectionViewHolder_ViewBinding(
      EstimateItemAdapter.SectionViewHolder target, View source) {
    this.target = target;

    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
    target.txtSeationName = Utils.findRequiredViewAsType(source, R.id.txtSeationName, "field 'txtSeationName'", CustomTextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", CustomTextView.class);
    target.imgEditOption = Utils.findRequiredViewAsType(source, R.id.imgEditOption, "field 'imgEditOption'", AppCompatImageView.class);
    target.layoutTableHeader = Utils.findRequiredViewAsType(source, R.id.layoutTableHeader, "field 'layoutTableHeader'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", AppCompatImageView.class);
  }

  /**
   * Clearing target first makes a repeated unbind fail fast with IllegalStateException instead of
   * nulling the fields twice; the six holder fields are then set back to null.
   */
  @Override
  public void unbind() {
    EstimateItemAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row_tab_home_plans_swipe_layout = null;
    target.txtSeationName = null;
    target.txtTotal = null;
    target.imgEditOption = null;
    target.layoutTableHeader = null;
    target.ivArrow = null;
  }
}
