/*
 * Shows each InspectionData as a checkbox row in a list inside InspectionMultiSelectListDialog.
 * Checked state is read from, and written straight into, the dialog's public
 * inspectionDataLinkedHashMap, keyed by inspection id. Because the selection lives in the dialog
 * and not here, a fresh adapter built after a search still shows earlier ticks.
 */
package com.torvenor.ui.activity.permit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.databinding.PermitInsListRowBinding;
import com.torvenor.model.InspectionData;

import java.util.ArrayList;

public class InspectionListDialogAdapter extends BaseAdapter {
    private final InspectionMultiSelectListDialog mContext;

    ArrayList<InspectionData> data;
    String screen;

    public InspectionListDialogAdapter(InspectionMultiSelectListDialog mContext, ArrayList<InspectionData> data, String screen) {
        this.mContext = mContext;
        this.data = data;
        this.screen = screen;
    }

    /**
     * Swaps in the given list reference as it is and redraws every row.
     */
    public void refresAdapter(ArrayList<InspectionData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int i) {
        return data.get(i);
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so each row gets
        // its own binding and its own click listener for this item.
        PermitInsListRowBinding binding = PermitInsListRowBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        InspectionData requestData = data.get(i);
        // An empty inspection id gets the fixed label "Unassigned" instead of the reference text
        // built by BaseActivity.
        if (requestData.getInspection_id().equalsIgnoreCase("")) {
            binding.checkBox.setText("Unassigned");
        } else {
            binding.checkBox.setText(BaseActivity.getRefInspection(requestData));
        }
        // The tick is rebuilt from the dialog's map, so a row redrawn after filtering keeps an
        // earlier choice.
        binding.checkBox.setChecked(mContext.inspectionDataLinkedHashMap.containsKey(requestData.getInspection_id()));
        binding.divider.setVisibility(View.INVISIBLE);
        binding.txtType.setVisibility(View.GONE);
        binding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick runs after the box has toggled, so isChecked is the new state: ticking
                // adds the item under its id, and unticking removes that id.
                if (binding.checkBox.isChecked()) {
                    mContext.inspectionDataLinkedHashMap.put(requestData.getInspection_id(), requestData);
                } else {
                    mContext.inspectionDataLinkedHashMap.remove(requestData.getInspection_id());
                }
            }
        });
        return binding.getRoot();
    }
}
