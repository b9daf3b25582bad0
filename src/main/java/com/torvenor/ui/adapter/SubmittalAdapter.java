/*
 * Lists a submittal's items in swipe-to-reveal rows for a DetailsSubmittalsFragment, which it
 * calls to decide whether a row may swipe and to edit, delete or copy items. Each doRefresh
 * replaces the list, recomputes whether any item has the status key "resubmit_submittal", redraws
 * and closes open swipes. That flag controls copy icon visibility on every row and on the
 * fragment's own copy icon, so copying is offered only for items with that key.
 */
package com.torvenor.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.common.BaseRvSwipeAdapter;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.databinding.SubmittalItemRowBinding;
import com.torvenor.model.SubmittalItemDetail;
import com.torvenor.ui.activity.submittals.DetailsSubmittalsFragment;
import com.torvenor.ui.activity.submittals.EditSubmittalsActivity;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class SubmittalAdapter extends BaseRvSwipeAdapter<SubmittalAdapter.ViewHolder> {

    /**
     * The constructor casts the context, so it must be an EditSubmittalsActivity or a
     * ClassCastException is thrown.
     */
    private final EditSubmittalsActivity activity;
    /**
     * Held by reference, not copied; null until the first doRefresh, and getItemCount reports 0 in
     * that case.
     */
    private ArrayList<SubmittalItemDetail> data;
    boolean isContainResubmit = false;
    DetailsSubmittalsFragment submittalsFragment;

    public SubmittalAdapter(Context context, DetailsSubmittalsFragment submittalsFragment) {
        this.activity = (EditSubmittalsActivity) context;
        this.submittalsFragment = submittalsFragment;
    }

    public void doRefresh(ArrayList<SubmittalItemDetail> items) {
        data = items;

        // Must run before notifyDataSetChanged, because binding reads the flag.
        checkResubmitStatus();

        notifyDataSetChanged();
        // Closes any row left swiped open, since its position may now hold a different item.
        closeAllItems();
    }

    /**
     * The flag is true if any item has the status key "resubmit_submittal". An item with a null
     * key does not match. A null list stops the scan, and the exception is caught, so the flag
     * stays false.
     */
    public void checkResubmitStatus() {
        // Reset first, so a refreshed list without such items clears the flag.
        isContainResubmit = false;
        try {
            for (int i = 0; i < data.size(); i++) {
                if ("resubmit_submittal".equalsIgnoreCase(data.get(i).getSubmittal_status_key())) {
                    isContainResubmit = true;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public SubmittalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubmittalItemRowBinding binding = SubmittalItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SubmittalAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SubmittalAdapter.ViewHolder viewHolder, int position) {
        viewHolder.setDataToItem(data.get(position));
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SubmittalItemRowBinding binding;

        ViewHolder(SubmittalItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        void setDataToItem(SubmittalItemDetail detail) {
            // Rows are reused, so the swipe setup is redone on each bind; the view tagged
            // "right_side_view" is revealed by dragging from the right edge.
            binding.rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true);
            binding.rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            binding.rowTabHomePlansSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, binding.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view"));
            // The fragment decides per item whether the row can swipe and so reach delete; the
            // item is read at the holder's current adapter position.
            binding.rowTabHomePlansSwipeLayout.setSwipeEnabled(submittalsFragment.isItemEditable(data.get(getAdapterPosition())));
            binding.delete.setOnClickListener(view -> {
                // Closes the row before confirming. The position is read again when Yes is tapped,
                // and -1 (the row has left the adapter) skips the delete.
                closeItem(getBindingAdapterPosition());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyAlertDialogStyle);
                builder.setTitle("Delete?");
                builder.setMessage("Are you sure you want to delete this Submittal Item?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                    if (getBindingAdapterPosition() != -1) {
                        submittalsFragment.deleteContact(data.get(getBindingAdapterPosition()).getItem_id(), getBindingAdapterPosition());
                    }
                });
                builder.show();
            });


            binding.txtitems.setText(detail.getItem_number());
            binding.txtname.setText(detail.getItem_name());
            binding.txtstaus.setText(detail.getSubmittal_status_name());
            // Tapping the number, name or status edits the item captured at bind time, together
            // with its current position.
            binding.txtitems.setOnClickListener(view -> submittalsFragment.editContact(detail, getAdapterPosition()));
            binding.txtname.setOnClickListener(view -> submittalsFragment.editContact(detail, getAdapterPosition()));
            binding.txtstaus.setOnClickListener(view -> submittalsFragment.editContact(detail, getAdapterPosition()));

            // If any item has the resubmit key, every row's icon becomes INVISIBLE, keeping its
            // space, and only rows with that key show it; otherwise icons are GONE. For example,
            // keys [other, "resubmit_submittal"] show the icon on the second row only.
            if (isContainResubmit) {
                binding.ivCopy.setVisibility(View.INVISIBLE);
                submittalsFragment.binding.ivCopy.setVisibility(View.INVISIBLE);
                if ("resubmit_submittal".equalsIgnoreCase(detail.getSubmittal_status_key())) {
                    binding.ivCopy.setVisibility(View.VISIBLE);
                }
            } else {
                binding.ivCopy.setVisibility(View.GONE);
                submittalsFragment.binding.ivCopy.setVisibility(View.GONE);
            }
            binding.ivCopy.setOnClickListener(view -> {
                // Acts only while the icon is visible, then asks for confirmation before the
                // fragment copies the item.
                if (binding.ivCopy.getVisibility() == View.VISIBLE) {
                    DialogHandler.showDialog(itemView.getContext(), "Copy Item", "Are you sure you want to copy this item?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            submittalsFragment.copyItem(detail);
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            });
        }
    }

    @Override
    protected int getSwipeLayoutRId(int position) {
        // Every row uses the same swipe layout id, whatever the position.
        return R.id.row_tab_home_plans_swipe_layout;
    }

}
