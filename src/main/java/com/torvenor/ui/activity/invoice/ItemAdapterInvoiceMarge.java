/*
 * List adapter for the line items of an invoice, working in one of two modes chosen by the
 * constructor. When built from a Context, which must be an InvoicePreviewActivity, it is
 * read-only: swiping is off and row taps go back to that activity. When built from an
 * ItemsInvoiceFragment, rows can be swiped to delete and tapped to edit, and each action goes to
 * the fragment, in section form when isFromSection is set. Amounts are stored in hundredths and
 * shown divided by 100.
 */
package com.torvenor.ui.activity.invoice;

import android.annotation.SuppressLint;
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
import com.torvenor.ui.activity.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.model.InvoiceItemData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;

public class ItemAdapterInvoiceMarge extends BaseAdapter {

    private final Context mContext;
    /**
     * Shared with the caller only until reArrangeList or refresAdapter replaces it with a new
     * list. The preview constructor keeps the caller's list as it is.
     */
    ArrayList<InvoiceItemData> data;
    private boolean isEnable = true;
    private ItemsInvoiceFragment itemsInvoiceFragment;
    /**
     * Non-null only in preview mode, and getView checks it to pick the read-only behaviour.
     */
    private InvoicePreviewActivity invoicePreviewActivity;
    private boolean isFromSection = false;

    public ItemAdapterInvoiceMarge(Context mContext, ArrayList<InvoiceItemData> addItemData) {
        this.mContext = mContext;
        this.data = addItemData;
        // Throws ClassCastException unless the context is an InvoicePreviewActivity. This path
        // skips reArrangeList, so items keep the caller's order.
        invoicePreviewActivity = ((InvoicePreviewActivity) mContext);
    }

    public ItemAdapterInvoiceMarge(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> addItemData) {
        this.mContext = itemsInvoiceFragment.editInvoiceActivity;
        this.data = addItemData;
        reArrangeList();
        this.itemsInvoiceFragment = itemsInvoiceFragment;
    }

    public ItemAdapterInvoiceMarge(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> addItemData, boolean isFromSection) {
        this.mContext = itemsInvoiceFragment.editInvoiceActivity;
        this.data = addItemData;
        reArrangeList();
        this.itemsInvoiceFragment = itemsInvoiceFragment;
        this.isFromSection = isFromSection;
    }

    /**
     * Copies the list before reordering, so the caller can keep changing its own list.
     * notifyDataSetChanged then redraws each row with the new enable flag.
     */
    public void refresAdapter(ArrayList<InvoiceItemData> addItemData, boolean isEnable) {
        this.data = new ArrayList<>(addItemData);
        this.isEnable = isEnable;
        reArrangeList();
        notifyDataSetChanged();
    }

    /**
     * Moves items with a non-empty invoice_item_no ahead of those without one. For example, [A(no
     * 2), B(no ""), C(no 1)] is split into [A, C] and [B] before the numbered group is sorted.
     */
    public void reArrangeList() {
        ArrayList<InvoiceItemData> companyDetailDataList = new ArrayList<>();
        ArrayList<InvoiceItemData> companyDetailDataListUnsorted = new ArrayList<>();
        for (int index = 0; index < this.data.size(); index++) {
            InvoiceItemData companyDocuments = this.data.get(index);
            if (!BaseActivity.checkIsEmpty(companyDocuments.getInvoice_item_no())) {
                companyDetailDataList.add(companyDocuments);
            } else {
                companyDetailDataListUnsorted.add(companyDocuments);
            }
        }

        this.data = new ArrayList<>();

        // The comparator returns 0 when either number is empty or does not parse as a long, and 1
        // when both parse.
        Collections.sort(companyDetailDataList, (o1, o2) -> {
            try {
                if (BaseActivity.checkIsEmpty(o1.getInvoice_item_no()) || BaseActivity.checkIsEmpty(o2.getInvoice_item_no())) {
                    return 0;
                }
                Long.parseLong(o1.getInvoice_item_no());
                Long.parseLong(o2.getInvoice_item_no());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            return 1;
        });

        this.data.addAll(companyDetailDataList);
        this.data.addAll(companyDetailDataListUnsorted);
    }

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

    @SuppressLint({"ViewHolder", "SetTextI18n", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view;
        if (convertView == null) {
            // The row is inflated without a parent. The holder caches the text views so recycled
            // rows skip the lookups.
            view = inflater.inflate(R.layout.invo_items_row, null);
            holder = new ViewHolder();
            holder.txtname = view.findViewById(R.id.textFLname);
            holder.textPhone = view.findViewById(R.id.textPhone);
            holder.texttotal = view.findViewById(R.id.texttotal);
            holder.textcost = view.findViewById(R.id.textcost);
            holder.txtmu = view.findViewById(R.id.txtmu);
            holder.ll_items = view.findViewById(R.id.ll_items);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }


        // Swipe settings are reapplied on every bind, so a recycled row never keeps the setting of
        // the row it showed before.
        SwipeLayout swipeLayout = view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));

        TextView delete = view.findViewById(R.id.delete);

        if (invoicePreviewActivity == null) {
            swipeLayout.setSwipeEnabled(isEnable);
        } else {
            swipeLayout.setSwipeEnabled(false);
        }

        // position is captured at bind time. Deletion runs only in edit mode, after
        // ItemDeleteHandler calls back. A section row passes a "section_id____section_name" string
        // along with the position.
        delete.setOnClickListener(v -> {
            swipeLayout.close(false);

            if (itemsInvoiceFragment != null) {

                ItemDeleteHandler.deleteInvoiceItem(itemsInvoiceFragment.editInvoiceActivity, data.get(position), callbackValue -> {

                    if (isFromSection) {
                        String sectionData = data.get(position).getSection_id() + "____" + data.get(position).getSection_name();
                        itemsInvoiceFragment.deleteEstimateSection(sectionData, position);
                    } else {
                        itemsInvoiceFragment.deleteContact(data.get(position), position);
                    }
                });
            }
        });

        try {
            holder.txtname.setText("" + data.get(position).getSubject());

            // Appends the variation, as in "Door (Oak)", whenever checkIdIsEmpty does not report
            // it empty.
            if (!BaseActivity.checkIdIsEmpty(data.get(position).getVariation_name())) {
                holder.txtname.setText(data.get(position).getSubject() + " (" + data.get(position).getVariation_name() + ")");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        holder.textPhone.setText(data.get(position).getQuantity());


        double total = 0;

        try {
            // Progressive bill items show their progressive total and a "(Billed: X%)" suffix
            // after the name, while other items show the plain total. A null flag throws into the
            // catch, which leaves total at 0.
            if (data.get(position).getIs_progressive_bill_item().equals("1")) {
                total = Double.parseDouble(data.get(position).getProgressive_bill_total());
                holder.txtname.append(" (" + ("Billed: ") + BaseActivity.getRoundedValue(data.get(position).getProgressive_bill_percentage()) + "%" + ")");
            } else {
                total = Double.parseDouble(data.get(position).getTotal());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String dueAmount = "0.00";
        try {
            // A total of "12550" becomes 125.5 here, and getRoundedValue then formats it.
            dueAmount = BaseActivity.getRoundedValue(total / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.texttotal.setText(CustomNumberFormat.formatValue(dueAmount));

        double cost = 0;

        try {
            cost = Double.parseDouble(data.get(position).getUnit_cost());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String costValue = "0.00";
        try {
            costValue = BaseActivity.getRoundedValue(cost / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cost reads like "12.50/hr" when a unit is set, but this view and the markup view are
        // hidden just below in every row.
        if (!data.get(position).getUnit().equalsIgnoreCase("")) {
            holder.textcost.setText(CustomNumberFormat.formatValue(costValue)+"/" + data.get(position).getUnit());
        } else {
            holder.textcost.setText(CustomNumberFormat.formatValue(costValue));
        }
        holder.txtmu.setText(data.get(position).getMarkup());
        holder.textcost.setVisibility(View.GONE);
        holder.txtmu.setVisibility(View.GONE);


        // Each constructor sets either the fragment or the preview activity. Taps go to the
        // fragment in edit mode and to the preview activity otherwise.
        holder.ll_items.setOnClickListener(v -> {
            if (itemsInvoiceFragment != null) {
                if (isFromSection) {
                    String sectionData = data.get(position).getSection_id() + "____" + data.get(position).getSection_name();
                    itemsInvoiceFragment.editEstimateSectionItem(sectionData, data.get(position), position);
                } else {
                    itemsInvoiceFragment.editContact(data.get(position), position);
                }
            } else {
                invoicePreviewActivity.editContact(data.get(position), position);
            }
        });

        return view;
    }

    static class ViewHolder {

        TextView txtname;
        TextView texttotal;
        TextView textcost;
        TextView txtmu;
        TextView textPhone;
        LinearLayout ll_items;
    }


}
