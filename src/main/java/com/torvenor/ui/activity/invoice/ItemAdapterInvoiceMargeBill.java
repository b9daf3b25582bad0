/*
 * List adapter for the bills attached to an invoice, with each row showing the bill number,
 * vendor, total and a tax checkbox. When built from a Context, which must be an
 * InvoicePreviewActivity, the list is read-only: swiping and the checkbox are disabled. When built
 * from an ItemsInvoiceFragment, a swiped row can be deleted after a confirmation dialog. Toggling
 * the checkbox, or tapping any of the row's texts, sends the new tax flag to the fragment and
 * marks the edit screen as changed. Rows keep the order they are given in.
 */
package com.torvenor.ui.activity.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.activity.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.model.InvoiceItemData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ItemAdapterInvoiceMargeBill extends BaseAdapter {

    private final Context mContext;
    ArrayList<InvoiceItemData> data;
    private boolean isEnable = true;
    ItemsInvoiceFragment itemsInvoiceFragment;
    /**
     * Non-null only in preview mode, which disables swiping and the tax checkbox.
     */
    private InvoicePreviewActivity invoicePreviewActivity;

    public ItemAdapterInvoiceMargeBill(Context mContext, ArrayList<InvoiceItemData> addItemData) {
        this.mContext = mContext;
        this.data = addItemData;
        // Throws ClassCastException unless the context is an InvoicePreviewActivity. The caller's
        // list is kept, not copied.
        invoicePreviewActivity = ((InvoicePreviewActivity) mContext);
    }

    public ItemAdapterInvoiceMargeBill(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> addItemData) {
        this.mContext = itemsInvoiceFragment.editInvoiceActivity;
        this.data = addItemData;
        this.itemsInvoiceFragment = itemsInvoiceFragment;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter until the
     * next refresh.
     */
    public void refresAdapter(ArrayList<InvoiceItemData> addItemData, boolean isEnable) {
        this.data = new ArrayList<>(addItemData);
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View vi;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.items_row_invoce_purchesh_order, null);
            holder = new ViewHolder();
            holder.checkBoxTax = vi.findViewById(R.id.checkBoxTax);
            holder.textSubJect = vi.findViewById(R.id.textSubJect);
            holder.textSuplier = vi.findViewById(R.id.textSuplier);
            holder.texttotal = vi.findViewById(R.id.texttotal);
            vi.setTag(holder);
        } else {
            vi = convertView;
            holder = (ViewHolder) vi.getTag();
        }

        SwipeLayout swipeLayout = vi.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));

        TextView delete = vi.findViewById(R.id.delete);

        if (invoicePreviewActivity == null) {
            swipeLayout.setSwipeEnabled(isEnable);
        } else {
            swipeLayout.setSwipeEnabled(false);
        }

        // Deletion waits for the dialog's positive button and passes only the position captured at
        // bind time. Nothing is deleted in preview mode, where there is no fragment.
        delete.setOnClickListener(v -> {
            swipeLayout.close(false);

            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {

                    if (itemsInvoiceFragment != null) {
                        itemsInvoiceFragment.deleteBillItem(position);
                    }
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });
        });

        try {
            holder.textSubJect.setText("Bill " + data.get(position).getCompany_order_id());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            holder.textSuplier.setText(data.get(position).getVendor_company_name());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        double total = 0;

        try {
            // Totals are in hundredths, so "250000" becomes 2500.0 before formatting. If the parse
            // fails, total stays 0.
            total = Double.parseDouble(data.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dueAmount = "0.00";
        try {
            dueAmount = BaseActivity.getRoundedValue(total / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.texttotal.setText(CustomNumberFormat.formatValue(dueAmount));

        holder.checkBoxTax.setVisibility(View.VISIBLE);

        try {
            // Calling equalsIgnoreCase on the literal means a null flag leaves the box unchecked
            // instead of throwing.
            holder.checkBoxTax.setChecked("1".equalsIgnoreCase(data.get(position).getApply_global_tax()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The checkbox is editable only when there is no preview activity.
        holder.checkBoxTax.setEnabled(invoicePreviewActivity == null);

        // The listener sees the state after the toggle, so a tap on an unchecked box sends "1".
        // saveChanges is set on every toggle, even one back to the original value.
        holder.checkBoxTax.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(invoicePreviewActivity);

            if (itemsInvoiceFragment != null) {
                if (holder.checkBoxTax.isChecked()) {
                    itemsInvoiceFragment.billApplyTax("1", position);
                } else {
                    itemsInvoiceFragment.billApplyTax("0", position);
                }
                itemsInvoiceFragment.editInvoiceActivity.saveChanges = true;
            }
        });

        // Taps on the texts act as taps on the checkbox, but only while it is enabled, so they do
        // nothing in preview mode. performClick toggles the box and then runs the listener above.
        holder.textSubJect.setOnClickListener(v -> {
            if (holder.checkBoxTax.isEnabled()) {
                holder.checkBoxTax.performClick();
            }
        });

        holder.textSuplier.setOnClickListener(v -> {
            if (holder.checkBoxTax.isEnabled()) {
                holder.checkBoxTax.performClick();
            }
        });

        holder.texttotal.setOnClickListener(v -> {
            if (holder.checkBoxTax.isEnabled()) {
                holder.checkBoxTax.performClick();
            }
        });
        return vi;
    }

    static class ViewHolder {
        private CheckBox checkBoxTax;
        private TextView textSubJect;
        private TextView textSuplier;
        private TextView texttotal;
    }
}
