/*
 * Fills a ListView with a contractor's activities and routes row actions back to whichever of two
 * host screens created it. The constructor checks the context's type once: from the preview screen
 * only taps are wired, from the edit screen taps and swipe-to-delete both are, and from any other
 * context neither does anything. The adapter keeps the list it is given, so after the host changes
 * that list it has to call notifyDataSetChanged for the rows to follow.
 */
package com.torvenor.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.torvenor.R;
import com.torvenor.databinding.ActivityLeadsRowBinding;
import com.torvenor.model.LeadsActivity;
import com.torvenor.ui.activity.directory.ContractorPreviewActivity;
import com.torvenor.ui.activity.directory.EditContractorActivity;

import java.util.ArrayList;

/**
 * A contractor's activity rows (title, date and time, type), as ActivityAdapterEmployee does for
 * employees. A tap opens the activity in the host screen; on the edit screen a row also slides
 * open to delete the activity after a confirmation.
 */
public class ActivityAdapterContracor extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<LeadsActivity> data;
    /**
     * At most one of these two is set, chosen by the type of the context.
     */
    private ContractorPreviewActivity contractorPreviewActivity;
    private EditContractorActivity editContractorActivity;

    public ActivityAdapterContracor(Context context, ArrayList<LeadsActivity> data) {
        this.mContext = context;
        this.data = data;
        if (context instanceof ContractorPreviewActivity) {
            contractorPreviewActivity = (ContractorPreviewActivity) context;
        } else if (context instanceof EditContractorActivity) {
            editContractorActivity = (EditContractorActivity) context;
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows; getItem and getView assume a non-null list whenever the
        // count is positive.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityLeadsRowBinding binding;
        if (convertView == null) {
            binding = ActivityLeadsRowBinding.inflate(LayoutInflater.from(mContext), parent, false);
            // The binding rides in the root's tag so a recycled convertView can reuse it without
            // inflating again.
            binding.getRoot().setTag(binding);
        } else {
            binding = (ActivityLeadsRowBinding) convertView.getTag();
        }
        LeadsActivity activity = data.get(position);
        binding.textTitle.setText(activity.getTitle());
        binding.textDatetime.setText(activity.getConvert_date() + " " + activity.getConvert_time());
        binding.textstatus.setText(activity.getType_displayname());

        SwipeLayout swipeLayout = binding.rowTabHomePlansSwipeLayout;
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        // Deleting is only offered on the edit screen.
        swipeLayout.setSwipeEnabled(editContractorActivity != null);
        binding.delete.setOnClickListener(v -> {
            if (editContractorActivity == null) {
                return;
            }
            // Closes the row first so it is not left open behind the dialog, whichever button is
            // then pressed.
            swipeLayout.close(false);
            // The position captured at this bind reaches deleteActivity together with the activity
            // id.
            new AlertDialog.Builder(editContractorActivity, R.style.MyAlertDialogStyle)
                    .setTitle("Delete?")
                    .setMessage("Are you sure you want to delete this activity?")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Yes", (dialog, which) ->
                            editContractorActivity.deleteActivity(activity.getLeads_activity_id(), position))
                    .show();
        });

        // The preview host is checked first, though the constructor sets only one of them.
        binding.llMain.setOnClickListener(v -> {
            if (contractorPreviewActivity != null) {
                contractorPreviewActivity.editActivity(activity);
            } else if (editContractorActivity != null) {
                editContractorActivity.editActivity(activity);
            }
        });
        return binding.getRoot();
    }
}
