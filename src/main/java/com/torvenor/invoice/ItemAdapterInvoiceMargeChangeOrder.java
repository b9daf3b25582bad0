/*
 * Binds each change-order item of an invoice to a swipeable list row showing its "CO" number,
 * subject and a total, for either the invoice preview screen or the invoice editor's items tab.
 * The constructor used decides the mode: the context constructor sets invoicePreviewActivity and
 * leaves itemsInvoiceFragment null, and the fragment constructor does the reverse. getView checks
 * which of the two is set to route row taps and deletes. billingOption and group_co_count are
 * captured at construction and pick how each total is computed, and billingOption is also
 * overwritten for every row bound. refresAdapter swaps in a copy of a new list and the swipe flag,
 * then asks the list to redraw.
 */
package com.torvenor.invoice;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.model.InvoiceItemData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ItemAdapterInvoiceMargeChangeOrder extends BaseAdapter {
    private final Context mContext;
    ArrayList<InvoiceItemData> data;
    ItemsInvoiceFragment itemsInvoiceFragment;
    private InvoicePreviewActivity invoicePreviewActivity;
    /**
     * Lets rows be swiped open to reveal delete, but only in editor mode; preview mode ignores it.
     */
    private boolean isEnable = true;
    /**
     * Shared across rows: getView overwrites it for each row it binds, so after binding it holds
     * the last bound row's option.
     */
    private String billingOption = "";
    /**
     * Read from the host activity at construction; when checkIdIsEmpty reports it empty and
     * billing is "unit", rows show a per-unit amount.
     */
    private String group_co_count = "";

    public ItemAdapterInvoiceMargeChangeOrder(Context mContext, ArrayList<InvoiceItemData> data) {
        this.mContext = mContext;
        this.data = data;
        // Throws ClassCastException unless the context is an InvoicePreviewActivity; a non-null
        // value here puts the whole adapter in preview mode.
        invoicePreviewActivity = (InvoicePreviewActivity) mContext;
        billingOption = invoicePreviewActivity.invoiceData.getBilling_option();
        group_co_count = invoicePreviewActivity.group_co_count;
    }

    public ItemAdapterInvoiceMargeChangeOrder(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> data) {
        this.mContext = itemsInvoiceFragment.editInvoiceActivity;
        this.data = data;
        this.itemsInvoiceFragment = itemsInvoiceFragment;
        // Without invoice data both fields keep their empty defaults, though getView still sets
        // billingOption per row from the item or the editor's invoice.
        if (itemsInvoiceFragment.invoiceData != null) {
            billingOption = this.itemsInvoiceFragment.invoiceData.getBilling_option();
            group_co_count = this.itemsInvoiceFragment.editInvoiceActivity.group_co_count;
        }
    }

    public void refresAdapter(ArrayList<InvoiceItemData> data, boolean isEnable) {
        // Copies the list, so later changes to the caller's list don't alter what the adapter
        // shows until the next refresh.
        this.data = new ArrayList<>(data);
        this.isEnable = isEnable;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates and caches the views only for a new row; a recycled row reuses the ViewHolder
        // stored in its tag.
        if (convertView == null) {
            row = inflater.inflate(R.layout.items_row_invoce_chnage_order, null);
            holder = new ViewHolder();

            holder.txtname = row.findViewById(R.id.textFLname);
            holder.texttotal = row.findViewById(R.id.texttotal);
            holder.textcost = row.findViewById(R.id.textcost);
            holder.ll_item = row.findViewById(R.id.ll_item);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // A row's own billing option wins, otherwise the host activity's invoice supplies it; if
        // the context is neither activity type, the previous row's value stays.
        if (!BaseActivity.checkIsEmpty(data.get(position).getBilling_option())) {
            billingOption = data.get(position).getBilling_option();
        } else {
            if (mContext instanceof InvoicePreviewActivity) {
                billingOption = ((InvoicePreviewActivity) mContext).invoiceData.getBilling_option();
            } else if (mContext instanceof EditInvoiceActivity) {
                billingOption = ((EditInvoiceActivity) mContext).invoiceData.getBilling_option();
            }
        }
        SwipeLayout rowTabHomePlansSwipeLayout = row.findViewById(R.id.row_tab_home_plans_swipe_layout);
        rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true);
        rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        rowTabHomePlansSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view"));
        TextView delete = row.findViewById(R.id.delete);

        // Swiping, and with it deleting, is possible only in the editor; the preview screen always
        // disables it.
        if (invoicePreviewActivity == null) {
            rowTabHomePlansSwipeLayout.setSwipeEnabled(isEnable);
        } else {
            rowTabHomePlansSwipeLayout.setSwipeEnabled(false);
        }
        // The lambda captures this bind's position, and only the editor fragment acts when the
        // delete is confirmed.
        delete.setOnClickListener(v -> {
            rowTabHomePlansSwipeLayout.open(false);
            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                    if (itemsInvoiceFragment != null) {
                        itemsInvoiceFragment.deleteCOItem(position);
                    }

                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {

                }
            });
        });

        try {
            holder.txtname.setText("CO " + data.get(position).getCompany_order_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        long t_long = 0;
        double t = 0;
        double dbTotalPaidBill = 0;
        // Unit billing without grouped change orders: show the billed amount per unit of quantity
        if (BaseActivity.checkIdIsEmpty(group_co_count) && billingOption.equalsIgnoreCase("unit")) {
            try {
                // Keeps only the digits before the last dot, so "12345.67" parses as 12345; an
                // unparsable value leaves t_long at 0.
                if (data.get(position).getOriginal_item_total().contains(".")) {

                    t_long = Long.parseLong(data.get(position).getOriginal_item_total().substring(0, data.get(position).getOriginal_item_total().lastIndexOf(".")));

                } else {

                    t_long = Long.parseLong(data.get(position).getOriginal_item_total());
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Quantity and total_paid_bill each fall back to 0 when they don't parse.
            double dbQuantity = 0;
            try {
                dbQuantity = Double.parseDouble(data.get(position).getQuantity());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            try {
                dbTotalPaidBill = Double.parseDouble(data.get(position).getTotal_paid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // With total 12345 and total_paid_bill 50: 123.45 * 50 = 6172.5. The first division
            // runs in double precision.
            double total_paid_bill = (((double) t_long / 100) - (double) t) * dbTotalPaidBill;

            // t is still 0 here, so subtracting it changes nothing; continuing the example, 6172.5
            // over a quantity of 5 gives 1234.5, and a product of 0 or less leaves t at 0.
            if (total_paid_bill > 0) {

                t = (total_paid_bill / dbQuantity) - (double) t;
            }

            // Falls back to "0.00" when rounding throws.
            String convertedFormatValue = "0.00";
            try {
                convertedFormatValue = BaseActivity.getRoundedValue(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.texttotal.setText(CustomNumberFormat.formatValue(convertedFormatValue));
        } else {

            // For other billing options or grouped change orders, the row shows the item's stored
            // total, or the original total times paid_bill when no total is stored.
            try {
                if (data.get(position).getOriginal_item_total().contains(".")) {

                    t_long = Long.parseLong(data.get(position).getOriginal_item_total().substring(0, data.get(position).getOriginal_item_total().lastIndexOf(".")));

                } else {

                    t_long = Long.parseLong(data.get(position).getOriginal_item_total());
                }


            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            double paid_bill = 0;
            try {
                paid_bill = Double.parseDouble(data.get(position).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            t = ((double) t_long / 100) - (double) t;

            // A stored total of "250000" shows 2500.0; with none, an original of 12345 and
            // paid_bill 50 give 123.45 * 50 = 6172.5, which becomes 61.725 after the division by
            // 100. Any failure shows 0.
            try {
                t = !BaseActivity.checkIdIsEmpty(data.get(position).getTotal())
                        ? Double.parseDouble(data.get(position).getTotal()) : (t * paid_bill);
                t = t / 100;

            } catch (Exception e) {
                e.printStackTrace();
                t = 0;
            }

            String convertedFormatValue = "0.00";
            try {
                convertedFormatValue = BaseActivity.getRoundedValue(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.texttotal.setText(CustomNumberFormat.formatValue(convertedFormatValue));
        }


        holder.textcost.setText(data.get(position).getSubject());
        // Tapping the row opens the change order for editing in whichever host created the
        // adapter.
        holder.ll_item.setOnClickListener(v -> {
            if (itemsInvoiceFragment != null) {
                itemsInvoiceFragment.editCO(data.get(position), position);
            } else {
                invoicePreviewActivity.editCO(data.get(position), position);
            }
        });

        return row;
    }

    /**
     * Holds a row's views so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView txtname, texttotal, textcost;
        TextView textPhone;
        LinearLayout ll_item;
    }
}
