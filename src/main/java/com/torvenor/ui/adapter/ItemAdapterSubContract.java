/*
 * Binds project estimate items to swipeable rows for a subcontract, hosted by either the edit
 * activity or the preview activity. The constructor picks the host by context type. tableName is
 * passed through to the host callbacks and also chooses the label style. With the edit host,
 * swipe-to-delete follows isEnable and delete goes through ItemDeleteHandler. With the preview
 * host, swiping is off. Totals and unit costs are divided by 100 before rounding and formatting.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.ui.activity.subconractor.EditSubContractActivity;
import com.torvenor.ui.activity.subconractor.SubContractsPreviewActivity;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ItemAdapterSubContract extends BaseAdapter {

    private final Context mContext;
    ArrayList<ProjectEstimateItemsData> data;
    /**
     * The constructor sets exactly one of these two fields. Any context that is not an
     * EditSubContractActivity is cast to SubContractsPreviewActivity, and the cast fails for any
     * other type.
     */
    private EditSubContractActivity editSubContractActivity;
    private SubContractsPreviewActivity subContractsPreviewActivity;
    private boolean isEnable = true;
    /**
     * Passed unchanged to deleteItem and editContactItem. The values "ChnageOrder" and
     * "WorkOrder", in any case, select the "#"-prefixed labels.
     */
    private String tableName = "";

    public ItemAdapterSubContract(Context context, ArrayList<ProjectEstimateItemsData> data, String tableName) {
        this.mContext = context;
        this.data = data;
        if (mContext instanceof EditSubContractActivity)
            editSubContractActivity = (EditSubContractActivity) context;
        else
            subContractsPreviewActivity = (SubContractsPreviewActivity) context;
        this.tableName = tableName;
    }

    /**
     * Keeps the caller's list itself and leaves isEnable unchanged.
     */
    public void refresAdapter(ArrayList<ProjectEstimateItemsData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Updates the swipe flag and the list together, then triggers a single rebind.
     */
    public void refresAdapter(ArrayList<ProjectEstimateItemsData> data, boolean isEnable) {
        this.isEnable = isEnable;
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Changes only the swipe flag and rebinds, so the new value reaches the visible rows.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.subcontracter_row, null);
            holder = new ViewHolder();
            holder.txtname = convertView.findViewById(R.id.textFLname);
            holder.textPhone = convertView.findViewById(R.id.textPhone);
            holder.texttotal = convertView.findViewById(R.id.texttotal);
            holder.textcost = convertView.findViewById(R.id.textcost);
            holder.txtTitle = convertView.findViewById(R.id.txtTitle);
            holder.layoutMain = convertView.findViewById(R.id.layoutMain);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final SwipeLayout swipeLayout = convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        TextView btnDelete = convertView.findViewById(R.id.delete);

        // Swiping is possible only with the edit host, and then only while isEnable is true.
        if (editSubContractActivity != null)
            swipeLayout.setSwipeEnabled(isEnable);
        else
            swipeLayout.setSwipeEnabled(false);

        // Delete only acts with the edit host. When ItemDeleteHandler invokes the callback, the
        // host removes the item at the bind-time position and then refreshes preview mode, in that
        // order.
        btnDelete.setOnClickListener(v -> {
            swipeLayout.close(false);
            if (editSubContractActivity != null) {
                ItemDeleteHandler.deleteSubContractItem(editSubContractActivity, data.get(position), value -> {
                    editSubContractActivity.deleteItem(position, tableName);
                    editSubContractActivity.refreshPreviewMode();
                });
            }
        });

        // The label is chosen from the first set id: change order, then work order, then estimate,
        // then budget item number. An id counts as set when it is neither "" nor "0". Both the
        // change-order and work-order cases show the company order id. In both branches the label
        // view is then hidden.
        if (tableName.equalsIgnoreCase("ChnageOrder") || tableName.equalsIgnoreCase("WorkOrder")) {
            if (!data.get(position).getChange_order_id().equalsIgnoreCase("") && !data.get(position).getChange_order_id().equalsIgnoreCase("0")) {
                holder.txtname.setText("#" + data.get(position).getCompany_order_id());
            } else if (!data.get(position).getWork_order_id().equalsIgnoreCase("") && !data.get(position).getWork_order_id().equalsIgnoreCase("0")) {
                holder.txtname.setText("#" + data.get(position).getCompany_order_id());
            } else if (!data.get(position).getEstimate_id().equalsIgnoreCase("") && !data.get(position).getEstimate_id().equalsIgnoreCase("0")) {
                holder.txtname.setText("#" + data.get(position).getCompany_estimate_id());
            } else {
                holder.txtname.setText("#" + data.get(position).getBudget_item_no());
            }
            holder.txtname.setVisibility(View.GONE);
        } else {
            if (!data.get(position).getChange_order_id().equalsIgnoreCase("") && !data.get(position).getChange_order_id().equalsIgnoreCase("0")) {
                holder.txtname.setText("CO " + data.get(position).getCompany_order_id());
            } else if (!data.get(position).getWork_order_id().equalsIgnoreCase("") && !data.get(position).getWork_order_id().equalsIgnoreCase("0")) {
                holder.txtname.setText("WO " + data.get(position).getCompany_order_id());
            } else if (!data.get(position).getEstimate_id().equalsIgnoreCase("") && !data.get(position).getEstimate_id().equalsIgnoreCase("0")) {
                holder.txtname.setText("Est " + data.get(position).getCompany_estimate_id());
            } else {
                holder.txtname.setText("Item " + data.get(position).getBudget_item_no());
            }
            holder.txtname.setVisibility(View.GONE);
        }

        // The quantity is shown as the raw string, without parsing or formatting.
        holder.textPhone.setText(data.get(position).getQuantity());

        double total = 0;

        try {
            // A total that cannot be parsed leaves total at 0.
            total = Double.parseDouble(data.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String total_fo = "0.00";
        try {
            // For example, "250000" becomes 2500.0 before rounding. If rounding fails, the text
            // stays "0.00".
            total_fo = BaseActivity.getRoundedValue(total / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.texttotal.setText(CustomNumberFormat.formatValue(total_fo));

        double unit_cost_data = 0;
        try {
            // A unit cost that cannot be parsed leaves unit_cost_data at 0.
            unit_cost_data = Double.parseDouble(data.get(position).getUnit_cost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String unit_cost = "0.00";
        try {
            unit_cost = BaseActivity.getRoundedValue(unit_cost_data / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-zero cost with a unit shows the currency sign, the cost and "/unit"; e.g. "1250"
        // with "ft" gives 12.50 formatted followed by "/ft". An empty unit shows the sign and the
        // cost even when it is "0.00". A zero cost with a unit leaves whatever text the row
        // already had, which on a recycled row comes from an earlier item.
        if (!unit_cost.equalsIgnoreCase("0.00") && !data.get(position).getUnit().equalsIgnoreCase("")) {
            holder.textcost.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(unit_cost) + "/" + data.get(position).getUnit());
        } else if (data.get(position).getUnit().equalsIgnoreCase("")) {
            holder.textcost.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(unit_cost));
        }
        holder.txtTitle.setText(data.get(position).getSubject());
        // The cost text is set above, but this view is always hidden.
        holder.textcost.setVisibility(View.GONE);

        // Taps go to whichever host is set, together with the bind-time position and tableName.
        holder.layoutMain.setOnClickListener(v -> {
            if (editSubContractActivity != null)
                editSubContractActivity.editContactItem(data.get(position), position, tableName);
            else
                subContractsPreviewActivity.editContactItem(data.get(position), position, tableName);
        });
        return convertView;
    }

    /**
     * Caches the row's views in its tag so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView txtname, textPhone, texttotal, textcost, txtTitle;
        LinearLayout layoutMain;
    }
}
