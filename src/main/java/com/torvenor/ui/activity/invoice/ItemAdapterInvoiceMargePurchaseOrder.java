/*
 * Purchase orders billed on an invoice, shown one row per InvoiceItemData with "PO" plus the order
 * id, the subject on the supplier line, the total and a tax checkbox. The Context constructor puts
 * the adapter in preview mode and the fragment constructor in edit mode; that choice drives
 * swiping, deleting and whether the checkbox works. In edit mode a confirmed swipe delete goes to
 * deletePOItem, and a tax toggle anywhere on the row goes to poApplyTax and marks the activity as
 * changed. refresAdapter swaps in a copy of the list and redraws.
 */
package com.torvenor.ui.activity.invoice;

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

public class ItemAdapterInvoiceMargePurchaseOrder extends BaseAdapter {
    private final Context mContext;
    ArrayList<InvoiceItemData> data;
    ItemsInvoiceFragment itemsInvoiceFragment;
    private InvoicePreviewActivity invoicePreviewActivity;
    /**
     * Only read in edit mode. It is true until refresAdapter passes another value.
     */
    private boolean isEnable = true;

    /**
     * Preview constructor: the context is cast to InvoicePreviewActivity, so it must be one. With
     * no fragment, the delete and tax handlers do nothing.
     */
    public ItemAdapterInvoiceMargePurchaseOrder(Context mContext, ArrayList<InvoiceItemData> data) {
        this.mContext = mContext;
        this.data = data;
        invoicePreviewActivity = (InvoicePreviewActivity) mContext;
    }

    /**
     * Edit constructor: the context and later the saveChanges flag come from the fragment's
     * editInvoiceActivity, which must already be set.
     */
    public ItemAdapterInvoiceMargePurchaseOrder(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> data) {
        this.mContext = itemsInvoiceFragment.editInvoiceActivity;
        this.data = data;
        this.itemsInvoiceFragment = itemsInvoiceFragment;
    }

    /**
     * Copies the list, so edits to the caller's list appear only after the next call.
     */
    public void refresAdapter(ArrayList<InvoiceItemData> data, boolean isEnable) {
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
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {

            view = inflater.inflate(R.layout.items_row_invoce_purchesh_order, null);

            holder = new ViewHolder();

            holder.checkBoxTax = view.findViewById(R.id.checkBoxTax);
            holder.textSubJect = view.findViewById(R.id.textSubJect);
            holder.textSuplier = view.findViewById(R.id.textSuplier);
            holder.texttotal = view.findViewById(R.id.texttotal);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SwipeLayout rowTabHomePlansSwipeLayout = view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true);
        rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        rowTabHomePlansSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view"));
        TextView delete = view.findViewById(R.id.delete);

        // Preview rows never swipe. In edit mode, isEnable false also keeps the delete action
        // hidden.
        if (invoicePreviewActivity == null) {
            rowTabHomePlansSwipeLayout.setSwipeEnabled(isEnable);
        } else {
            rowTabHomePlansSwipeLayout.setSwipeEnabled(false);
        }

        // position is captured at bind time, and the confirmed delete removes that index through
        // the fragment.
        delete.setOnClickListener(v -> {
            rowTabHomePlansSwipeLayout.close(false);
            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                    if (itemsInvoiceFragment != null) {
                        itemsInvoiceFragment.deletePOItem(position);
                    }

                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {

                }
            });
        });


        try {
            holder.textSubJect.setText("PO " + data.get(position).getCompany_order_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.textSuplier.setText(data.get(position).getSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Totals are in hundredths. For example, "250000" becomes 2500.0 and shows as 2500.00.
        // Unreadable text leaves 0, shown as 0.00.
        double s = 0;
        try {
            s = Double.parseDouble(data.get(position).getTotal());
            s = s / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String convertedFormatValue = "0.00";
        try {
            convertedFormatValue = BaseActivity.getRoundedValue(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.texttotal.setText(CustomNumberFormat.formatValue(convertedFormatValue));

        holder.checkBoxTax.setVisibility(View.VISIBLE);
        try {
            holder.checkBoxTax.setChecked("1".equalsIgnoreCase(data.get(position).getApply_global_tax()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The checkbox is enabled only in edit mode, and the row-text taps below check this before
        // toggling it.
        holder.checkBoxTax.setEnabled(invoicePreviewActivity == null);
        // The click listener runs after the checkbox has already toggled, so isChecked is the new
        // state: checked sends "1" for this row and unchecked sends "0".
        holder.checkBoxTax.setOnClickListener(v -> {
            if (itemsInvoiceFragment != null) {
                if (holder.checkBoxTax.isChecked()) {
                    itemsInvoiceFragment.poApplyTax("1", position);
                } else {
                    itemsInvoiceFragment.poApplyTax("0", position);
                }
                // Setting saveChanges marks the invoice as having unsaved edits.
                itemsInvoiceFragment.editInvoiceActivity.saveChanges = true;
            }
        });
        // performClick toggles the checkbox and fires its listener just like a direct tap, so the
        // subject, supplier and total all act as one large tax toggle.
        holder.textSubJect.setOnClickListener(v -> {
            if (holder.checkBoxTax.isEnabled())
                holder.checkBoxTax.performClick();
        });
        holder.textSuplier.setOnClickListener(v -> {
            if (holder.checkBoxTax.isEnabled())
                holder.checkBoxTax.performClick();
        });
        holder.texttotal.setOnClickListener(v -> {
            if (holder.checkBoxTax.isEnabled())
                holder.checkBoxTax.performClick();
        });
        return view;
    }

    static class ViewHolder {
        private TextView textSubJect, texttotal, textSuplier;
        private CheckBox checkBoxTax;
    }

}
