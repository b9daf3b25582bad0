/*
 * Lists one section's invoice items with two numeric columns, whose formulas depend on whether the
 * billing option is "unit". It works in two modes. Built from InvoicePreviewActivity, rows cannot
 * be swiped and a tap calls editEstiment. Built from ItemsInvoiceFragment, rows swipe to a delete
 * button and a tap opens section editing. The fragment callbacks receive a section key built as
 * section_id + "____" + section_name, plus the row position.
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
import com.torvenor.ui.activity.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class SectionSOVItemAdapter extends BaseAdapter {
    private final Context mContext;
    ArrayList<InvoiceItemData> data;
    private InvoicePreviewActivity invoicePreviewActivity;
    ItemsInvoiceFragment itemsInvoiceFragment;
    /**
     * Stays empty when the fragment has no invoiceData, which selects the non-unit formula.
     */
    private String billingOption = "";
    private boolean isEnable = true;

    public SectionSOVItemAdapter(Context mContext, ArrayList<InvoiceItemData> data) {
        this.mContext = mContext;
        this.data = data;
        // A non-null invoicePreviewActivity marks preview mode in getView. The cast throws if the
        // context is another type.
        invoicePreviewActivity = (InvoicePreviewActivity) mContext;
        billingOption = invoicePreviewActivity.invoiceData.getBilling_option();
    }
    public SectionSOVItemAdapter(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> data) {
        this.mContext = itemsInvoiceFragment.editInvoiceActivity;
        this.data = data;
        this.itemsInvoiceFragment = itemsInvoiceFragment;
        if (itemsInvoiceFragment.invoiceData!=null)
            billingOption = itemsInvoiceFragment.invoiceData.getBilling_option();
    }

    public SectionSOVItemAdapter(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> data, boolean isEnable) {
        this.mContext = itemsInvoiceFragment.editInvoiceActivity;
        this.data = data;
        this.isEnable = isEnable;
        this.itemsInvoiceFragment = itemsInvoiceFragment;
        if (itemsInvoiceFragment.invoiceData!=null)
            billingOption = itemsInvoiceFragment.invoiceData.getBilling_option();
    }

    /**
     * Refills the existing list in place rather than replacing the reference, so a list shared
     * with the caller changes too.
     */
    public void refresAdapter(ArrayList<InvoiceItemData> items, boolean isEnable) {
        data.clear();
        data.addAll(items);
        this.isEnable = isEnable;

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

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            convertView = vi.inflate(R.layout.items_row_estimate_invoice_marge, null);

            holder = new ViewHolder();

            holder.txtname =  convertView.findViewById(R.id.textFLname);
            holder.textPhone = convertView.findViewById(R.id.textPhone);
            holder.texttotal =  convertView.findViewById(R.id.texttotal);
            holder.ll_items =  convertView.findViewById(R.id.ll_items);
            convertView.setTag(holder);


        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        SwipeLayout swipeLayout =  convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        TextView tv_delete = convertView.findViewById(R.id.delete);
        // Only the fragment mode can swipe, and only when isEnable is true.
        if (invoicePreviewActivity == null) {
            swipeLayout.setSwipeEnabled(isEnable);
        } else {
            swipeLayout.setSwipeEnabled(false);
        }

        // Confirming calls the fragment's deleteSOVSection. In preview mode the dialog still
        // shows, but confirming does nothing.
        tv_delete.setOnClickListener(v -> {
            swipeLayout.close(false);
            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    if (itemsInvoiceFragment != null)
                        itemsInvoiceFragment.deleteSOVSection(data.get(position).getSection_id() + "____" + data.get(position).getSection_name(), position);
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {
                }
            });

        });

        holder.txtname.setText(data.get(position).getSubject());
        if (!BaseActivity.checkIdIsEmpty(data.get(position).getVariation_name())) {
            holder.txtname.setText(data.get(position).getSubject() + " (" + data.get(position).getVariation_name() + ")");
        }
        // Unit mode: original_item_total is cut at its last '.', so "2500.75" gives 2500, and a
        // value that fails to parse stays 0. The billed units are shown as a whole number.
        if (billingOption.equalsIgnoreCase("unit")) {
            long total = 0;
            try {
                if (data.get(position).getOriginal_item_total().contains(".")) {
                    total = Long.parseLong(data.get(position).getOriginal_item_total().substring(0, data.get(position).getOriginal_item_total().lastIndexOf(".")));
                } else {
                    total = Long.parseLong(data.get(position).getOriginal_item_total());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            double quantity = 0;
            try {
                quantity = Double.parseDouble(data.get(position).getQuantity());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            double billed_amount = 0;
            try {
                billed_amount = Double.parseDouble(data.get(position).getPaid_unit());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            holder.textPhone.setText((int) billed_amount + "");
            double totalBilled = (total / 100.0) - 0;
            // The amount is total/100 × paid_unit ÷ quantity, computed only when positive. For
            // example, total 2000, paid_unit 2 and quantity 4 give 20.0 × 2 ÷ 4 = 10.0.
            totalBilled = totalBilled * billed_amount;
            double total_bill_with_desc = 0;
            if (totalBilled > 0) {
                total_bill_with_desc = totalBilled / quantity;
                total_bill_with_desc = total_bill_with_desc - 0;
            }
            String itemTotal = "0.00";
            try {
                itemTotal= BaseActivity.getRoundedValue(total_bill_with_desc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.texttotal.setText(CustomNumberFormat.formatValue(itemTotal));
        } else {
            // Other modes: the same truncation of original_item_total applies, and the rounded
            // paid_bill is shown in the middle column.
            long total = 0;
            try {
                if(data.get(position).getOriginal_item_total().contains(".")){
                    total=Long.parseLong(data.get(position).getOriginal_item_total().substring(0,data.get(position).getOriginal_item_total().lastIndexOf(".")));
                }else {
                    total=Long.parseLong(data.get(position).getOriginal_item_total());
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

            holder.textPhone.setText(BaseActivity.getRoundedValue(paid_bill));
            double total_bill_with_desc = (total  / 100.0) - 0;
            total_bill_with_desc = total_bill_with_desc * paid_bill;
            // A non-empty total replaces the computed value, and the result is divided by 100 in
            // both cases. "4550" gives 45.5, while an empty total with 2000 and paid_bill 50 gives
            // 20.0 × 50 ÷ 100 = 10.0. Any exception resets it to 0.
            try {
                if(!BaseActivity.checkIdIsEmpty(data.get(position).getTotal()))
                    total_bill_with_desc=Double.parseDouble(data.get(position).getTotal());
                total_bill_with_desc=total_bill_with_desc/ 100.0;

            } catch (Exception e) {
                e.printStackTrace();
                total_bill_with_desc = 0;
            }
            String itemTotal = "0.00";
            try {
                itemTotal= BaseActivity.getRoundedValue(total_bill_with_desc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.texttotal.setText(CustomNumberFormat.formatValue(itemTotal));
        }
        // The fragment path rebuilds the section key for editEstimentSection; otherwise the
        // preview activity edits the item by position.
        holder.ll_items.setOnClickListener(v -> {
            if (itemsInvoiceFragment != null) {
                itemsInvoiceFragment.editEstimentSection(data.get(position).getSection_id() + "____" + data.get(position).getSection_name(), data.get(position), position);
            } else {
                invoicePreviewActivity.editEstiment(data.get(position), position);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        TextView txtname;
        TextView textPhone;
        TextView texttotal;
        LinearLayout ll_items;


    }
}
