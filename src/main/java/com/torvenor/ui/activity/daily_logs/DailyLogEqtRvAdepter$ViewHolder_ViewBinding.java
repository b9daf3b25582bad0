/*
 * Connects each view field of an equipment-row holder to the view with the matching id in the
 * row's inflated layout, and later lets those views go. The constructor must run before any holder
 * field is read. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, which fails
 * at bind time if the id is absent or the view has another type. unbind reverses the work once,
 * nulling the same thirteen fields so the holder no longer points at the row's views.
 */
package com.torvenor.ui.activity.daily_logs;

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

public class DailyLogEqtRvAdepter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind call is detected.
   */
  private DailyLogEqtRvAdepter.ViewHolder target;

  /**
   * Runs the lookups against source, the row's root view. Any lookup that fails stops
   * construction, so later fields stay unassigned.
   */
  public DailyLogEqtRvAdepter$ViewHolder_ViewBinding(DailyLogEqtRvAdepter.ViewHolder target, View source) {
    this.target = target;

    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.deleteItem, "field 'deleteItem'", AppCompatImageView.class);
    target.checkboxAddEquitment = Utils.findRequiredViewAsType(source, R.id.checkboxAddEquitment, "field 'checkboxAddEquitment'", CustomLanguageCheckBox.class);
    target.checkboxUntilReturned = Utils.findRequiredViewAsType(source, R.id.checkboxUntilReturned, "field 'checkboxUntilReturned'", CustomLanguageCheckBox.class);
    target.checkboxReturned = Utils.findRequiredViewAsType(source, R.id.checkboxReturned, "field 'checkboxReturned'", CustomLanguageCheckBox.class);
    target.EditItemName = Utils.findRequiredViewAsType(source, R.id.EditItemName, "field 'EditItemName'", LinearEditTextView.class);
    target.editTime = Utils.findRequiredViewAsType(source, R.id.editTime, "field 'editTime'", LinearEditTextView.class);
    target.EditDeliveredBy = Utils.findRequiredViewAsType(source, R.id.EditDeliveredBy, "field 'EditDeliveredBy'", LinearEditTextView.class);
    target.editUnitPrice = Utils.findRequiredViewAsType(source, R.id.editUnitPrice, "field 'editUnitPrice'", LinearEditTextView.class);
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.editUnit, "field 'editUnit'", CustomEditText.class);
    target.layoutQuntity = Utils.findRequiredViewAsType(source, R.id.layoutQuntity, "field 'layoutQuntity'", FrameLayout.class);
    target.let_notes = Utils.findRequiredViewAsType(source, R.id.let_notes, "field 'let_notes'", LinearMultiLineEditTextView.class);
    // The layout id card_used_material_item differs from the field name cardUsedMaterialItem. The
    // quoted string only names the field in the lookup's error message.
    target.cardUsedMaterialItem = Utils.findRequiredViewAsType(source, R.id.card_used_material_item, "field 'cardUsedMaterialItem'", CardView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DailyLogEqtRvAdepter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the local copy is the only path
    // to the holder from here on.
    this.target = null;

    target.deleteItem = null;
    target.checkboxAddEquitment = null;
    target.checkboxUntilReturned = null;
    target.checkboxReturned = null;
    target.EditItemName = null;
    target.editTime = null;
    target.EditDeliveredBy = null;
    target.editUnitPrice = null;
    target.editUnit = null;
    target.layoutQuntity = null;
    target.let_notes = null;
    target.cardUsedMaterialItem = null;
    target.mainlayout = null;
  }
}
