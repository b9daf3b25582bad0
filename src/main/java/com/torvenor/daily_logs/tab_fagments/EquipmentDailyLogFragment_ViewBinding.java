/*
 * Fills eleven view fields of the fragment from its inflated layout by resource id and clears the
 * same eleven again on unbind. The constructor must run after the layout exists and unbind runs
 * once when that view is torn down; a second unbind throws.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public class EquipmentDailyLogFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind sets it to null.
     */
    private EquipmentDailyLogFragment target;

    /**
     * source is the layout root that every id below is searched under.
     */
    public EquipmentDailyLogFragment_ViewBinding(EquipmentDailyLogFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field from the quoted text, when
        // the id is missing or the view has a different class.
        target.mleEquipmentNotes = Utils.findRequiredViewAsType(source, R.id.mle_equipment_notes, "field 'mleEquipmentNotes'", MultiLineEditTextView.class);
        target.addDeliveredEquipmentBtn = Utils.findRequiredViewAsType(source, R.id.addDeliveredEquipmentBtn, "field 'addDeliveredEquipmentBtn'", AppCompatImageView.class);
        // equipmentListview is bound as a RecyclerView and equipmentUsedListview below as a
        // ListView; each class argument must match the layout's view and the field type.
        target.equipmentListview = Utils.findRequiredViewAsType(source, R.id.equipmentListview, "field 'equipmentListview'", RecyclerView.class);
        target.addEquipmentImportBtn = Utils.findRequiredViewAsType(source, R.id.addEquipmentImportBtn, "field 'addEquipmentImportBtn'", AppCompatImageView.class);
        target.equipmentUsedListview = Utils.findRequiredViewAsType(source, R.id.equipmentUsedListview, "field 'equipmentUsedListview'", ListView.class);
        target.cardUserEqtItem = Utils.findRequiredViewAsType(source, R.id.card_user_eqt_item, "field 'cardUserEqtItem'", CardView.class);
        target.cardDeliveredEquipment = Utils.findRequiredViewAsType(source, R.id.card_delivered_equipment, "field 'cardDeliveredEquipment'", CardView.class);
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
        target.rv_equipment_logs = Utils.findRequiredViewAsType(source, R.id.rv_equipment_logs, "field 'rv_equipment_logs'", RecyclerView.class);
        target.ll_equipment_logs = Utils.findRequiredViewAsType(source, R.id.ll_equipment_logs, "field 'll_equipment_logs'", LinearLayout.class);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", LanguageTextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the fields can still be cleared after the member is nulled.
        EquipmentDailyLogFragment target = this.target;
        // Makes a repeated unbind an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor so no views outlive their layout through the
        // fragment.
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
        target.tv_label = null;
    }
}
