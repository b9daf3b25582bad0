/*
 * Looks up eight views of the material daily-log layout in a root view and stores them in the
 * fields of a MaterialDailyLogFragment, then sets those same fields back to null on unbind. The
 * constructor needs the layout already inflated into source, since every lookup is required.
 * unbind may run only once per binding, because it drops its reference to the fragment and a
 * second call throws.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;

public class MaterialDailyLogFragment_ViewBinding implements Unbinder {
    private MaterialDailyLogFragment target;

    public MaterialDailyLogFragment_ViewBinding(MaterialDailyLogFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception whose message names the field when the id is missing
        // from source or the view found is not of the given class. A layout change that drops or
        // retypes one of these views therefore fails here, at bind time, rather than later when
        // the field is used.
        target.mleMaterialNotes = Utils.findRequiredViewAsType(source, R.id.mle_material_notes, "field 'mleMaterialNotes'", MultiLineEditTextView.class);
        target.addMaterialEquipmentBtn = Utils.findRequiredViewAsType(source, R.id.addMaterialEquipmentBtn, "field 'addMaterialEquipmentBtn'", AppCompatImageView.class);
        target.matirialListview = Utils.findRequiredViewAsType(source, R.id.matirialListview, "field 'matirialListview'", RecyclerView.class);
        target.addMaterialImportBtn = Utils.findRequiredViewAsType(source, R.id.addMaterialImportBtn, "field 'addMaterialImportBtn'", AppCompatImageView.class);
        target.matirialUsedListview = Utils.findRequiredViewAsType(source, R.id.matirialUsedListview, "field 'matirialUsedListview'", ListView.class);
        target.cardDeliveredMaterialItem = Utils.findRequiredViewAsType(source, R.id.card_delivered_material_item, "field 'cardDeliveredMaterialItem'", CardView.class);
        target.cardUsedMaterialItem = Utils.findRequiredViewAsType(source, R.id.card_used_material_item, "field 'cardUsedMaterialItem'", CardView.class);
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the views are nulled, so a
        // repeat call sees null and throws.
        MaterialDailyLogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mleMaterialNotes = null;
        target.addMaterialEquipmentBtn = null;
        target.matirialListview = null;
        target.addMaterialImportBtn = null;
        target.matirialUsedListview = null;
        target.cardDeliveredMaterialItem = null;
        target.cardUsedMaterialItem = null;
        target.tvCreatedBy = null;
    }
}
