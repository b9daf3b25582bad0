/*
 * Shows invoice items grouped by section so the user can tick which ones to add. Each RecyclerView
 * row is one section key: the text after "____" is the heading, and a nested ListView renders that
 * section's items through SOVSectionItemAdaptor. Tick state is not held here but in the host
 * activity's estimentOrderSectionItemSelected map, keyed by item id. Ticking copies an entry from
 * tempEstimentOrderSectionItemSelected or prepares the item's billing fields and stores it, and
 * unticking removes it. No rows appear until doRefresh supplies the map.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.obj.SettingsManager;
import com.torvenor.ui.activity.invoice.AddInvoiceEstimentItem;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class SOVEstimateItemSelectionAdapter extends RecyclerView.Adapter<SOVEstimateItemSelectionAdapter.ViewHolder> {
    /**
     * Row order follows this map's insertion order, because keys is rebuilt from its key set.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> data = new LinkedHashMap<>();
    /**
     * Positional index into data, which getItemCount and onBindViewHolder read; it must be rebuilt
     * whenever data is replaced or changed.
     */
    ArrayList<String> keys = new ArrayList<>();
    OnItemClickListener onItemClickListener;
    private final Context mContext;


    public SOVEstimateItemSelectionAdapter(Context mContext,SOVEstimateItemSelectionAdapter.OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * billedUnit is the "(%)" or "(#)" suffix of the billed columns; the host shows it in its own
     * column labels.
     */
    public SOVEstimateItemSelectionAdapter(Context mContext, String billedUnit, SOVEstimateItemSelectionAdapter.OnItemClickListener onItemClickListener) {
        this(mContext, onItemClickListener);
    }

    /**
     * Keeps the caller's map reference rather than a copy, so later edits to that map show up on
     * the next bind.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<InvoiceItemData>> data) {
        this.data = data;
        keys.clear();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    public void setSwipeEnable(boolean isEnable) {

        notifyDataSetChanged();
    }

    /**
     * Rebuilds keys in the same way as the single-argument doRefresh.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<InvoiceItemData>> data, boolean lockSelection) {
        this.data = data;
        keys.clear();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the RecyclerView's layout params
        // for the row.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invoice_sov_estiment_seation_header, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind creates a new nested adapter for the section, so no item state carries over
        // between recycled rows.
        holder.setDataToItem(keys.get(position));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }


    /**
     * Renders the rows of one section. Its context must be an AddInvoiceEstimentItem, because the
     * constructor casts to it and throws ClassCastException otherwise; the cast activity's maps
     * hold the selection.
     */
    private static class SOVSectionItemAdaptor extends BaseAdapter {
        private final Context mContext;
        ArrayList<InvoiceItemData> data;
        AddInvoiceEstimentItem activity;

        public SOVSectionItemAdaptor(Context mContext, ArrayList<InvoiceItemData> data) {
            this.mContext = mContext;
            this.data = data;
            activity = (AddInvoiceEstimentItem) mContext;
        }

        public void refresAdapter(ArrayList<InvoiceItemData> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a row through the holder stored in its tag. It then derives enabled and checked
         * state from the host activity's maps on every call, because recycled rows keep the
         * previous item's state.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {

                convertView = vi.inflate(R.layout.subcontracter_items_row_new, null);

                holder = new ViewHolder();

                holder.txtname = (TextView) convertView.findViewById(R.id.textFLname);
                holder.textPhone = (TextView) convertView.findViewById(R.id.textPhone);
                holder.texttotal = (TextView) convertView.findViewById(R.id.texttotal);
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);


            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
            swipeLayout.setDrawingCacheEnabled(true);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
            // Swiping is turned off for every row in this list.
            swipeLayout.setSwipeEnabled(false);
            // Both values stay 0 when the text is null or not numeric, and the checks below then
            // treat the item as not yet billed.
            double paid_bill_status = 0;
            double quantity = 0;

            try {
                paid_bill_status = Double.parseDouble(data.get(position).getTotal_billed());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                quantity = Double.parseDouble(data.get(position).getQuantity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With unit progressing on and a unit-billed item, the row is enabled while billed is
            // below quantity, when quantity is 0, or when the item is already selected. For
            // example, quantity 10 with 10 billed is disabled, and with 4 billed it is enabled.
            if (SettingsManager.INSTANCE.isUnitProgressing() && data.get(position).getBilling_option().equalsIgnoreCase("unit")) {
                if (paid_bill_status < quantity || quantity == 0 || activity.estimentOrderSectionItemSelected.containsKey(data.get(position).getItem_id())) {
                    holder.checkbox.setEnabled(true);
                    holder.txtname.setEnabled(true);
                    holder.textPhone.setEnabled(true);
                    holder.texttotal.setEnabled(true);
                } else {
                    holder.checkbox.setEnabled(false);
                    holder.txtname.setEnabled(false);
                    holder.textPhone.setEnabled(false);
                    holder.texttotal.setEnabled(false);
                }

            } else {
                // Any other item is enabled while its billed value is below 100; selected items
                // stay enabled in both branches so they can still be unticked.
                if (paid_bill_status < 100 || activity.estimentOrderSectionItemSelected.containsKey(data.get(position).getItem_id())) {
                    holder.checkbox.setEnabled(true);
                    holder.txtname.setEnabled(true);
                    holder.textPhone.setEnabled(true);
                    holder.texttotal.setEnabled(true);
                } else {
                    holder.checkbox.setEnabled(false);
                    holder.txtname.setEnabled(false);
                    holder.textPhone.setEnabled(false);
                    holder.texttotal.setEnabled(false);
                }
            }

            if (activity.estimentOrderSectionItemSelected.containsKey(data.get(position).getItem_id())) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }
            // The listener is replaced on each bind and captures this position. isChecked already
            // reflects the new state when it runs.
            holder.checkbox.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(activity);
                if (holder.checkbox.isChecked()) {
                    // An entry kept in the temp map is put back as is instead of rebuilding the
                    // item's fields.
                    if (activity.tempEstimentOrderSectionItemSelected.containsKey(data.get(position).getItem_id())) {
                        activity.estimentOrderSectionItemSelected.put(data.get(position).getItem_id(), activity.tempEstimentOrderSectionItemSelected.get(data.get(position).getItem_id()));
                    } else {
                        InvoiceItemData invoiceItemData = data.get(position);
                        // Stays 0.0 when the item is null or its billed text fails to parse.
                        double total_bill = 0.0;
                        try {
                            if (invoiceItemData != null)
                                total_bill = Double.parseDouble(invoiceItemData.getTotal_billed());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The total falls back to original_item_total when that is non-empty, and
                        // both fields then hold the same value.
                        String itemTotal = invoiceItemData.getTotal();
                        if (!BaseActivity.checkIsEmpty(invoiceItemData.getOriginal_item_total())) {
                            itemTotal = invoiceItemData.getOriginal_item_total();
                        }
                        invoiceItemData.setTotal(itemTotal);
                        invoiceItemData.setOriginal_item_total(itemTotal);

                        invoiceItemData.setTotal_bill(String.valueOf(total_bill));
                        // paid_bill is the remainder to 100. For example, total_billed "30" gives
                        // "70.0", because String.valueOf formats a double.
                        invoiceItemData.setPaid_bill_copy(String.valueOf(100 - total_bill));
                        invoiceItemData.setPaid_bill(String.valueOf(100 - total_bill));
                        invoiceItemData.setProject_budget_item_id(invoiceItemData.getItem_id());
                        invoiceItemData.setPaid_unit(invoiceItemData.getQuantity());
                        // The object stored is the same instance held in data, so the fields set
                        // above are visible through both.
                        activity.estimentOrderSectionItemSelected.put(data.get(position).getItem_id(), invoiceItemData);
                    }
                } else {
                    activity.estimentOrderSectionItemSelected.remove(data.get(position).getItem_id());
                }
                // All rows are rebound so their enabled and checked states match the updated map.
                notifyDataSetChanged();
            });
            holder.txtname.setText(data.get(position).getSubject());
            // If the variation name is not empty, it is added in parentheses, for example "Door
            // (Oak)".
            if (!BaseActivity.checkIdIsEmpty(data.get(position).getVariation_name())) {
                holder.txtname.setText(data.get(position).getSubject() + " (" + data.get(position).getVariation_name() + ")");
            }

            holder.textPhone.setText(data.get(position).getQuantity());

            double total = 0.0;

            try {
                total = Double.parseDouble(data.get(position).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String itemTotal = "0.00";
            try {
                // The parsed total is divided by 100 before rounding, so "12345" becomes 123.45.
                itemTotal= BaseActivity.getRoundedValue((total / 100.0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(itemTotal));
            // Tapping any text goes through performClick, which toggles the box and runs the
            // listener above.
            holder.texttotal.setOnClickListener(v -> holder.checkbox.performClick());
            holder.txtname.setOnClickListener(v -> holder.checkbox.performClick());
            holder.textPhone.setOnClickListener(v -> holder.checkbox.performClick());

            return convertView;
        }

        static class ViewHolder {
            CheckBox checkbox;
            TextView txtname;
            TextView textPhone;
            TextView texttotal;


        }
    }

    /**
     * Non-static so that setDataToItem can read the adapter's data map and context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSeationName)
        CustomTextView txtSeationName;
        @BindView(R.id.ll_header)
        LinearLayout ll_header;
        @BindView(R.id.ll_section)
        LinearLayout ll_section;
        @BindView(R.id.rv_sov_estimate_items)
        ListView rv_sov_estimate_items;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setDataToItem(String key) {
            try {
                // A key such as "12____Framing" shows "Framing". A key without the separator
                // throws ArrayIndexOutOfBoundsException, which is caught and hides the heading
                // block.
                txtSeationName.setText(key.split("____")[1]);
                ll_section.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                ll_section.setVisibility(View.GONE);
            }
            rv_sov_estimate_items.setPadding(0, 10, 0, 0);
            ll_header.setVisibility(View.GONE);
            // data.get(key) comes from the current map, so the key must come from the same map
            // that keys was built from.
            SOVEstimateItemSelectionAdapter.SOVSectionItemAdaptor adapter = new SOVSectionItemAdaptor(mContext, data.get(key));
            rv_sov_estimate_items.setAdapter(adapter);
            // Runs after setAdapter so it works from this section's new adapter.
            BaseActivity.setListViewHeightBasedOnChildren(rv_sov_estimate_items);

        }


    }

    public interface OnItemClickListener {
        void onItemClick(InvoiceItemData item, int position);
    }

    /**
     * A missing section key or an out-of-range position throws, the exception is caught, and the
     * list is still rebuilt and rebound through doRefresh.
     */
    public void removeItem(String sectionKey, int selectedPosition) {
        try {
            data.get(sectionKey).remove(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        doRefresh(data);
    }

    /**
     * Flattens all sections into a new list in key order. A null section makes requireNonNull
     * throw, and the items gathered before it are returned.
     */
    public ArrayList<InvoiceItemData> getData() {
        ArrayList<InvoiceItemData> tempData = new ArrayList<>();
        try {
            for (String key : data.keySet()) {
                tempData.addAll(Objects.requireNonNull(data.get(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempData;
    }
}
