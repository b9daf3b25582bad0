/*
 * Wires the sixteen views of the estimate's first header row onto an
 * EstimateItemAdapter.SectionViewHolderFirstView and clears them on unbind. The layout pairs a
 * section header (name, total, edit icon, arrow, column header and swipe layout) with
 * estimate-wide controls. Those controls are the totals, a lock message, the item and add rows,
 * and the markup radio group with its two buttons. Construction comes first and unbind second, and
 * unbind can succeed only once per instance.
 */
package com.torvenor.estimate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public class EstimateItemAdapter$SectionViewHolderFirstView_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  private EstimateItemAdapter.SectionViewHolderFirstView target;

  /**
   * Lookups run in field order and stop at the first id that is missing or has an unexpected view
   * type, throwing IllegalStateException with the quoted field description; fields assigned before
   * that point stay set.
   */
  public EstimateItemAdapter$SectionViewHolderFirstView_ViewBinding(
      EstimateItemAdapter.SectionViewHolderFirstView target, View source) {
    this.target = target;

    target.tv_lock_msg = Utils.findRequiredViewAsType(source, R.id.tv_lock_msg, "field 'tv_lock_msg'", CustomTextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", CustomTextView.class);
    target.txtTotalMU = Utils.findRequiredViewAsType(source, R.id.txtTotalMU, "field 'txtTotalMU'", CustomTextView.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.ll_add_item = Utils.findRequiredViewAsType(source, R.id.ll_add_item, "field 'll_add_item'", LinearLayout.class);
    target.tv_add_estimate_item = Utils.findRequiredViewAsType(source, R.id.tv_add_estimate_item, "field 'tv_add_estimate_item'", CustomTextView.class);
    target.txtSeationName = Utils.findRequiredViewAsType(source, R.id.txtSeationName, "field 'txtSeationName'", CustomTextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", CustomTextView.class);
    target.imgEditOption = Utils.findRequiredViewAsType(source, R.id.imgEditOption, "field 'imgEditOption'", AppCompatImageView.class);
    target.layoutTableHeader = Utils.findRequiredViewAsType(source, R.id.layoutTableHeader, "field 'layoutTableHeader'", LinearLayout.class);
    target.row_tab_home_plans_swipe_layout = Utils.findRequiredViewAsType(source, R.id.row_tab_home_plans_swipe_layout, "field 'row_tab_home_plans_swipe_layout'", SwipeLayout.class);
    // The radio group and both buttons are bound separately, so the holder can read and set each
    // button directly.
    target.rg_markup = Utils.findRequiredViewAsType(source, R.id.rg_markup, "field 'rg_markup'", RadioGroup.class);
    target.rb_show = Utils.findRequiredViewAsType(source, R.id.rb_show, "field 'rb_show'", CustomLanguageRadioButton.class);
    target.rb_hide = Utils.findRequiredViewAsType(source, R.id.rb_hide, "field 'rb_hide'", CustomLanguageRadioButton.class);
    target.cv_section_view = Utils.findRequiredViewAsType(source, R.id.cv_section_view, "field 'cv_section_view'", CardView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the clears below still reach the
    // holder; a second call finds null and throws.
    EstimateItemAdapter.SectionViewHolderFirstView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_lock_msg = null;
    target.tv_total = null;
    target.txtTotalMU = null;
    target.ll_items = null;
    target.ll_add_item = null;
    target.tv_add_estimate_item = null;
    target.txtSeationName = null;
    target.txtTotal = null;
    target.imgEditOption = null;
    target.layoutTableHeader = null;
    target.row_tab_home_plans_swipe_layout = null;
    target.rg_markup = null;
    target.rb_show = null;
    target.rb_hide = null;
    target.cv_section_view = null;
    target.ivArrow = null;
  }
}
