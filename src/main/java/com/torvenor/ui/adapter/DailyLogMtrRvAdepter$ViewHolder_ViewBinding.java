/*
 * Looks up every annotated child view of a DailyLogMtrRvAdepter.ViewHolder inside its row view and
 * writes each into the holder's matching field, then clears them all on unbind.
 * Utils.findRequiredViewAsType fails with the quoted field name when a view is absent or has
 * another type, so a layout missing any of these ids cannot be bound. Unbind may run only once: it
 * drops the target reference first and then nulls every field, so a second call throws.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMultiLineEditTextView;

public class DailyLogMtrRvAdepter$ViewHolder_ViewBinding implements Unbinder {
  private DailyLogMtrRvAdepter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind(this, view) in the ViewHolder constructor; every lookup is
   * independent of the others, so their order does not matter.
   */
  public DailyLogMtrRvAdepter$ViewHolder_ViewBinding(DailyLogMtrRvAdepter.ViewHolder target, View source) {
    this.target = target;

    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.deleteItem, "field 'deleteItem'", AppCompatImageView.class);
    target.checkboxAddEquitment = Utils.findRequiredViewAsType(source, R.id.checkboxAddEquitment, "field 'checkboxAddEquitment'", CustomLanguageCheckBox.class);
    target.EditItemName = Utils.findRequiredViewAsType(source, R.id.EditItemName, "field 'EditItemName'", LinearEditTextView.class);
    target.EditDeliveredBy = Utils.findRequiredViewAsType(source, R.id.EditDeliveredBy, "field 'EditDeliveredBy'", LinearEditTextView.class);
    target.editTime = Utils.findRequiredViewAsType(source, R.id.editTime, "field 'editTime'", LinearEditTextView.class);
    target.editQuantity = Utils.findRequiredViewAsType(source, R.id.editQuantity, "field 'editQuantity'", LinearEditTextView.class);
    target.editBack = Utils.findRequiredViewAsType(source, R.id.editBack, "field 'editBack'", LinearEditTextView.class);
    target.editQtyUsed = Utils.findRequiredViewAsType(source, R.id.editQtyUsed, "field 'editQtyUsed'", LinearEditTextView.class);
    target.editUnitPrice = Utils.findRequiredViewAsType(source, R.id.editUnitPrice, "field 'editUnitPrice'", LinearEditTextView.class);
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.editUnit, "field 'editUnit'", CustomEditText.class);
    target.layoutQuntity = Utils.findRequiredViewAsType(source, R.id.layoutQuntity, "field 'layoutQuntity'", FrameLayout.class);
    target.let_notes = Utils.findRequiredViewAsType(source, R.id.let_notes, "field 'let_notes'", LinearMultiLineEditTextView.class);
    // Field name and id differ here: the layout id card_used_material_item fills
    // cardUsedMaterialItem.
    target.cardUsedMaterialItem = Utils.findRequiredViewAsType(source, R.id.card_used_material_item, "field 'cardUsedMaterialItem'", CardView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DailyLogMtrRvAdepter.ViewHolder target = this.target;
    // A null target means unbind has already run; a second clear is reported as an error rather
    // than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so the holder must not be used to touch its
    // views again.
    target.deleteItem = null;
    target.checkboxAddEquitment = null;
    target.EditItemName = null;
    target.EditDeliveredBy = null;
    target.editTime = null;
    target.editQuantity = null;
    target.editBack = null;
    target.editQtyUsed = null;
    target.editUnitPrice = null;
    target.editUnit = null;
    target.layoutQuntity = null;
    target.let_notes = null;
    target.cardUsedMaterialItem = null;
    target.mainlayout = null;
  }
}
