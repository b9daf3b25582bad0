/*
 * Binds ten views of an EquipmentDailyLogFragment from the given root view and nulls them in
 * unbind(). It covers equipment notes, a delivered-equipment RecyclerView with its add button and
 * card, a used-equipment ListView with its import button and card, the created-by label, and an
 * equipment-log RecyclerView with its container. Any missing or mistyped id makes construction
 * throw.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public class EquipmentDailyLogFragment_ViewBinding implements Unbinder {
  private EquipmentDailyLogFragment target;

  public EquipmentDailyLogFragment_ViewBinding(EquipmentDailyLogFragment target, View source) {
    this.target = target;

    // Lookups run in field order, so a failure here leaves every later field of the fragment
    // unassigned.
    target.mleEquipmentNotes = Utils.findRequiredViewAsType(source, R.id.mle_equipment_notes, "field 'mleEquipmentNotes'", MultiLineEditTextView.class);
    target.addDeliveredEquipmentBtn = Utils.findRequiredViewAsType(source, R.id.addDeliveredEquipmentBtn, "field 'addDeliveredEquipmentBtn'", AppCompatImageView.class);
    // Delivered equipment uses a RecyclerView, while used equipment at equipmentUsedListview is a
    // ListView. The layout's view types must match each choice.
    target.equipmentListview = Utils.findRequiredViewAsType(source, R.id.equipmentListview, "field 'equipmentListview'", RecyclerView.class);
    target.addEquipmentImportBtn = Utils.findRequiredViewAsType(source, R.id.addEquipmentImportBtn, "field 'addEquipmentImportBtn'", AppCompatImageView.class);
    target.equipmentUsedListview = Utils.findRequiredViewAsType(source, R.id.equipmentUsedListview, "field 'equipmentUsedListview'", ListView.class);
    target.cardUserEqtItem = Utils.findRequiredViewAsType(source, R.id.card_user_eqt_item, "field 'cardUserEqtItem'", CardView.class);
    target.cardDeliveredEquipment = Utils.findRequiredViewAsType(source, R.id.card_delivered_equipment, "field 'cardDeliveredEquipment'", CardView.class);
    // Uses the shared tv_created_by id, which resolves only inside this fragment's source view.
    target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    // The equipment-log list and its LinearLayout container are bound as a pair.
    target.rv_equipment_logs = Utils.findRequiredViewAsType(source, R.id.rv_equipment_logs, "field 'rv_equipment_logs'", RecyclerView.class);
    target.ll_equipment_logs = Utils.findRequiredViewAsType(source, R.id.ll_equipment_logs, "field 'll_equipment_logs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EquipmentDailyLogFragment target = this.target;
    // Throws on a second unbind(), since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all ten fields set in the constructor; the list must stay in step with the
    // constructor.
    target.mleEquipmentNotes = null;
    target.addDeliveredEquipmentBtn = null;
    target.equipmentListview = null;
    target.addEquipmentImportBtn = null;
    target.equipmentUsedListview = null;
    target.cardUserEqtItem = null;
    target.cardDeliveredEquipment = null;
    target.tvCreatedBy = null;
    target.rv_equipment_logs = null;
    target.ll_equipment_logs = null;
  }
}
