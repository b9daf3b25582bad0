/*
 * Binds invoice line items to swipeable list rows that show a name, a paid quantity and an amount.
 * Each constructor picks one host. The context constructor casts to InvoicePreviewActivity and
 * takes the billing option from its invoice data. The fragment constructor takes its context from
 * ItemsInvoiceFragment. Which host field is non-null decides whether swiping is allowed, whether
 * delete does anything, and where row taps go. In getView the billing option chooses the formula:
 * "unit" pro-rates the original total by paid units, and any other value uses the stored total or
 * cost times paid bill, divided by 100.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.model.InvoiceItemData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ItemAdapterEstimentInvoiceMarege extends BaseAdapter {

    private final Context mContext;
    /**
     * The context constructor stores the caller's list itself, while refresAdapter stores a copy.
     * The fragment constructor leaves this empty until refresAdapter is called, so the list shows
     * no rows until then.
     */
    ArrayList<InvoiceItemData> data = new ArrayList<>();
    /**
     * Stays empty when the fragment has no invoiceData, and an empty value sends every row to the
     * non-"unit" branch of getView.
     */
    private String billingOption = "";
    /**
     * Set only by the context constructor. While it is null, the adapter treats the fragment as
     * its host for swiping, deleting and tap routing.
     */
    private InvoicePreviewActivity invoicePreviewActivity;
    ItemsInvoiceFragment itemsInvoiceFragment;

    /**
     * Only read when the host is the fragment; the preview host always disables swiping.
     */
    private boolean isEnable = true;

    /**
     * Copies the incoming list, so later changes to the caller's list do not show until the next
     * refresh.
     */
    public void refresAdapter(ArrayList<InvoiceItemData> data, boolean isEnable) {
        this.data = new ArrayList<>(data);
        this.isEnable = isEnable;
        notifyDataSetChanged();
    }

    public ItemAdapterEstimentInvoiceMarege(Context context, ArrayList<InvoiceItemData> data) {
        this.mContext = context;
        this.data = data;
        // The context must be an InvoicePreviewActivity whose invoiceData is set, because the cast
        // and the getter call here are unchecked.
        invoicePreviewActivity = (InvoicePreviewActivity) mContext;
        billingOption = invoicePreviewActivity.invoiceData.getBilling_option();
    }

    /**
     * mContext comes from the fragment's editInvoiceActivity and is used for the inflater and for
     * the delete dialog.
     */
    public ItemAdapterEstimentInvoiceMarege(ItemsInvoiceFragment data) {
        this.mContext = data.editInvoiceActivity;
        itemsInvoiceFragment = data;
        if (data.invoiceData != null)
            billingOption = data.invoiceData.getBilling_option();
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row;
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            row = inflater.inflate(R.layout.items_row_estimate_invoice_marge, null);
            holder = new ViewHolder();
            holder.txtname = row.findViewById(R.id.textFLname);
            holder.textPhone = row.findViewById(R.id.textPhone);
            holder.texttotal = row.findViewById(R.id.texttotal);
            holder.ll_items = row.findViewById(R.id.ll_items);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // The swipe setup runs on every bind, recycled rows included, so the enabled state always
        // matches the current host and isEnable.
        final SwipeLayout swipeLayout = row.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        TextView btnDelete = (TextView) row.findViewById(R.id.delete);

        if (invoicePreviewActivity == null) {
            swipeLayout.setSwipeEnabled(isEnable);
        } else {
            swipeLayout.setSwipeEnabled(false);
        }

        // The listener captures the position at bind time, and that index is what gets passed to
        // deleteSOVItem.
        btnDelete.setOnClickListener(v -> {
            swipeLayout.close(false);
            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                    // Only the fragment host deletes; with the preview host, confirming the dialog
                    // has no effect.
                    if (itemsInvoiceFragment != null)
                        itemsInvoiceFragment.deleteSOVItem(position);
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {

                }
            });
        });
        holder.txtname.setText(data.get(position).getSubject());

        // When a variation name is present it is added in parentheses, e.g. "Tile" with "Blue"
        // shows "Tile (Blue)".
        if (!BaseActivity.checkIsEmpty(data.get(position).getVariation_name())) {
            holder.txtname.setText(data.get(position).getSubject() + " (" + data.get(position).getVariation_name() + ")");//variation name set
        }

        // The match ignores case, so "Unit" and "UNIT" also take this branch.
        if (billingOption.equalsIgnoreCase("unit")) {

            long budget_cost = 0;

            try {
                // Keeps only the text before the last ".", so "12345.67" parses as 12345. Text
                // that cannot be parsed leaves budget_cost at 0.
                budget_cost = data.get(position).getOriginal_item_total().contains(".") ? Long.parseLong(data.get(position).getOriginal_item_total().substring(0, data.get(position).getOriginal_item_total().lastIndexOf("."))) : Long.parseLong(data.get(position).getOriginal_item_total());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            double itemQty;
            try {
                // A quantity that cannot be parsed becomes 0, and the guard below then keeps the
                // total at 0.
                itemQty = Double.parseDouble(data.get(position).getQuantity());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                itemQty = 0;
            }


            double paidUnit;
            try {
                paidUnit = Double.parseDouble(data.get(position).getPaid_unit());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                paidUnit = 0;
            }

            // The cast drops the fraction, so a paid unit of 2.7 displays as "2".
            holder.textPhone.setText(String.valueOf((int) paidUnit));
            // Divides by 100: 12345 becomes 123.45.
            double costPrice = (budget_cost / 100d) - 0;

            double totalPrice = 0;
            // Pro-rates the original total by paid units over quantity: 123.45 × 2 / 4 = 61.725. A
            // zero or negative cost, paid unit or quantity leaves the total at 0.
            if (costPrice * paidUnit > 0 && itemQty > 0)
                totalPrice = ((costPrice * paidUnit) / itemQty) - 0;


            String result = "0.00";
            try {
                // If rounding fails, the text falls back to "0.00".
                result = BaseActivity.getRoundedValue(totalPrice);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.texttotal.setText(CustomNumberFormat.formatValue(result));

        } else {

            long budget_cost = 0;
            try {
                budget_cost = data.get(position).getOriginal_item_total().contains(".") ? Long.parseLong(data.get(position).getOriginal_item_total().substring(0, data.get(position).getOriginal_item_total().lastIndexOf("."))) : Long.parseLong(data.get(position).getOriginal_item_total());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            double paidBill;
            try {
                paidBill = Double.parseDouble(data.get(position).getPaid_bill());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                paidBill = 0;
            }

            double costPrice = (budget_cost / 100d) - 0;
            // For example, 123.45 × 3 = 370.35. This product is used only when the item has no
            // stored total.
            double finalPrice = (costPrice * paidBill);

            holder.textPhone.setText(BaseActivity.getRoundedValue(paidBill));

            double finalValue = 0;
            try {
                // A non-empty stored total takes priority over finalPrice, and whichever is chosen
                // is divided by 100. If parsing fails, finalValue stays at 0.
                finalValue = !BaseActivity.checkIdIsEmpty(data.get(position).getTotal()) ? Double.parseDouble(data.get(position).getTotal()) : finalPrice;
                finalValue = finalValue / 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String result = "0.00";
            try {
                result = BaseActivity.getRoundedValue(finalValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.texttotal.setText(CustomNumberFormat.formatValue(result));
        }

        // Taps go to the fragment when it is set, otherwise to the preview activity, together with
        // the item and the position captured at bind time.
        holder.ll_items.setOnClickListener(v -> {
            if (itemsInvoiceFragment != null)
                itemsInvoiceFragment.editEstiment(data.get(position), position);
            else
                invoicePreviewActivity.editEstiment(data.get(position), position);
        });

        return row;
    }

    /**
     * Caches the row's views in its tag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView txtname, textPhone, texttotal;
        LinearLayout ll_items;
    }
}
