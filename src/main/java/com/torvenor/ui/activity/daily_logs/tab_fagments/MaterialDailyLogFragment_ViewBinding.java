/*
 * Binds eight views of a MaterialDailyLogFragment from a given root view and clears them in
 * unbind(). It pairs a delivered-material RecyclerView with an add button and card, and a
 * used-material ListView with an import button and card, alongside a notes field and the
 * created-by label.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public class MaterialDailyLogFragment_ViewBinding implements Unbinder {
    private MaterialDailyLogFragment target;

    /**
     * Every lookup is required, so the layout must hold all eight ids with the listed types, or
     * construction throws.
     */
    public MaterialDailyLogFragment_ViewBinding(MaterialDailyLogFragment target, View source) {
        this.target = target;

        target.mleMaterialNotes = Utils.findRequiredViewAsType(source, R.id.mle_material_notes, "field 'mleMaterialNotes'", MultiLineEditTextView.class);
        // The delivered-material add button is bound to the field addMaterialEquipmentBtn; the
        // name is used as it stands.
        target.addMaterialEquipmentBtn = Utils.findRequiredViewAsType(source, R.id.addMaterialEquipmentBtn, "field 'addMaterialEquipmentBtn'", AppCompatImageView.class);
        target.matirialListview = Utils.findRequiredViewAsType(source, R.id.matirialListview, "field 'matirialListview'", RecyclerView.class);
        target.addMaterialImportBtn = Utils.findRequiredViewAsType(source, R.id.addMaterialImportBtn, "field 'addMaterialImportBtn'", AppCompatImageView.class);
        // The used-material list is a ListView while the delivered one is a RecyclerView, matching
        // the equipment fragment's layout pattern.
        target.matirialUsedListview = Utils.findRequiredViewAsType(source, R.id.matirialUsedListview, "field 'matirialUsedListview'", ListView.class);
        target.cardDeliveredMaterialItem = Utils.findRequiredViewAsType(source, R.id.card_delivered_material_item, "field 'cardDeliveredMaterialItem'", CardView.class);
        target.cardUsedMaterialItem = Utils.findRequiredViewAsType(source, R.id.card_used_material_item, "field 'cardUsedMaterialItem'", CardView.class);
        // Resolves tv_created_by only within this fragment's view, so the same id in other
        // fragments does not clash.
        target.tvCreatedBy = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tvCreatedBy'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        MaterialDailyLogFragment target = this.target;
        // A repeated unbind() throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all eight bound fields; after this the fragment's view fields must not be used.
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
