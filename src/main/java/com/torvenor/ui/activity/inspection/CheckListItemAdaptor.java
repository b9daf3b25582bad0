/*
 * Shows checklist rows in which only the checkbox can change: the task text is trimmed and
 * disabled, the edit icon is hidden, and the box is ticked when status is "1". When the host
 * context is InspectionPreviewActivity, the box is disabled if the module's can_write id counts as
 * empty, and every tap sends the item id and new state to that activity's update_item_status. Any
 * other host context only toggles the box on screen.
 */
package com.torvenor.ui.activity.inspection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.databinding.PunchlistChecklistRowBinding;
import com.torvenor.model.CheckList;

import java.util.ArrayList;

public class CheckListItemAdaptor extends RecyclerView.Adapter<CheckListItemAdaptor.ViewHolder> {
    private ArrayList<CheckList> checkLists = new ArrayList<>();
    Context context;

    public CheckListItemAdaptor(Context context, ArrayList<CheckList> checkLists) {
        this.context = context;
        // The given list replaces the empty initializer and is kept by reference.
        this.checkLists = checkLists;
    }

    @Override
    public CheckListItemAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PunchlistChecklistRowBinding taskItemRowBinding = PunchlistChecklistRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(taskItemRowBinding);
    }

    @Override
    public void onBindViewHolder(CheckListItemAdaptor.ViewHolder holder, int position) {
        holder.setDataToItem(checkLists.get(position));
    }

    @Override
    public int getItemCount() {
        return checkLists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        PunchlistChecklistRowBinding binding;

        ViewHolder(PunchlistChecklistRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void setDataToItem(CheckList checkList) {

            binding.imgEdit.setVisibility(View.GONE);
            binding.editCheck.setText(checkList.getTask().trim());
            binding.editCheck.setEnabled(false);
            binding.checkbox.setChecked(checkList.getStatus().equalsIgnoreCase("1"));
            try {
                if (context instanceof InspectionPreviewActivity) {
                    InspectionPreviewActivity inspectionPreviewActivity = ((InspectionPreviewActivity) context);
                    // The catch covers hosts whose menuModule or can_write is not yet available,
                    // leaving the checkbox enabled.
                    if (BaseActivity.checkIdIsEmpty(inspectionPreviewActivity.menuModule.getCan_write())) {
                        binding.checkbox.setEnabled(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener is reassigned on every bind, so a recycled row always refers to its
            // current item; isChecked already reflects the toggle, so unticking sends "0".
            binding.checkbox.setOnClickListener(v -> {
                if (context instanceof InspectionPreviewActivity) {

                    InspectionPreviewActivity inspectionPreviewActivity = ((InspectionPreviewActivity) context);
                    inspectionPreviewActivity.update_item_status(binding.checkbox, checkList.getItem_id(), binding.checkbox.isChecked() ? "1" : "0");
                }
            });

        }
    }
}
