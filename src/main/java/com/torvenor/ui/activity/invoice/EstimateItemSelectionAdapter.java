/*
 * Shows grouped invoice items as a RecyclerView of section blocks, one for each key of a
 * LinkedHashMap from section key to item list. doRefresh installs the map and copies its keys into
 * a list, so adapter positions follow the map's insertion order. Each bound section gets a nested
 * ListView driven by a fresh AddimportEstimateInvoceMargeAdapter over that section's items.
 * removeItem and getData work on the same map, and getData flattens all sections in key order.
 */
package com.torvenor.ui.activity.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.InvoiceItemData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class EstimateItemSelectionAdapter extends RecyclerView.Adapter<EstimateItemSelectionAdapter.ViewHolder> {

    LinkedHashMap<String, ArrayList<InvoiceItemData>> data = new LinkedHashMap<>();
    OnItemClickListener onItemClickListener;
    private final Context mContext;
    /**
     * Position-to-key index; it has to be rebuilt whenever data changes, which doRefresh does.
     */
    ArrayList<String> keys = new ArrayList<>();

    public EstimateItemSelectionAdapter(Context mContext, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Works even when passed the adapter's own map, as removeItem does, since keys is cleared and
     * refilled from that same key set.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<InvoiceItemData>> estimateData) {
        this.data = estimateData;
        keys.clear();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_sov_estiment_seation_header, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setDataToItem(keys.get(position));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.txtSeationName)
        CustomTextView txtSeationName;
        @BindView(R.id.ll_section)
        LinearLayout ll_section;
        @BindView(R.id.ll_header)
        LinearLayout ll_header;
        @BindView(R.id.rv_sov_estimate_items)
        ListView rv_sov_estimate_items;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        /**
         * Takes a section key; the text after "____" is the heading, so "7____Framing" shows
         * "Framing".
         */
        void setDataToItem(String position) {
            try {
                txtSeationName.setText(position.split("____")[1]);
                ll_section.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                ll_section.setVisibility(View.GONE);
            }

            rv_sov_estimate_items.setPadding(0, 10, 0, 0);
            ll_header.setVisibility(View.GONE);
            // The context must be an AddInvoiceMargeImportEstiment or this cast throws; the nested
            // adapter reads that activity's selection maps.
            AddimportEstimateInvoceMargeAdapter adapter = new AddimportEstimateInvoceMargeAdapter((AddInvoiceMargeImportEstiment) mContext, data.get(position));
            rv_sov_estimate_items.setAdapter(adapter);
            BaseActivity.setListViewHeightBasedOnChildren(rv_sov_estimate_items);

        }
    }

    /**
     * Removes by index within one section; a missing key or a bad index is caught and logged, and
     * a section left empty stays as a block.
     */
    public void removeItem(String key, int position) {
        try {
            data.get(key).remove(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        doRefresh(data);
    }

    public ArrayList<InvoiceItemData> getData() {
        ArrayList<InvoiceItemData> items = new ArrayList<>();
        try {
            for (String key : data.keySet()) {
                items.addAll(data.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    public interface OnItemClickListener {
        public void onItemClick(InvoiceItemData data, int position);

    }
}
