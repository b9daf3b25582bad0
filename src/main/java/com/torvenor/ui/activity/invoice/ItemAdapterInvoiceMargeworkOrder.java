/*
 * Builds the invoice list rows for work-order items, each showing "WO" plus the company order id,
 * the subject and an amount. The amount is the stored total in hundredths when one is present.
 * Otherwise it is the original item total in hundredths scaled by the paid percentage. The
 * constructor chosen sets the mode. A preview activity disables swiping and receives row taps,
 * while an items fragment lets swiping follow refresAdapter's flag and receives deletes and edits.
 */
package com.torvenor.ui.activity.invoice;

import android.annotation.SuppressLint;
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
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ItemAdapterInvoiceMargeworkOrder extends BaseAdapter {

    ArrayList<InvoiceItemData> data;
    private final Context mContext;
    /**
     * Set only by the context constructor; whether it is null decides which mode getView uses.
     */
    private InvoicePreviewActivity invoicePreviewActivity;
    /**
     * Swipe permission for fragment mode; starts true and is replaced on each refresAdapter call.
     */
    private boolean isEnable = true;
    ItemsInvoiceFragment itemsInvoiceFragment;



    /**
     * The context must be an InvoicePreviewActivity, because the cast below throws
     * ClassCastException for any other type.
     */
    public ItemAdapterInvoiceMargeworkOrder(Context context, ArrayList<InvoiceItemData> objects) {
        mContext = context;
        data = objects;
        invoicePreviewActivity = (InvoicePreviewActivity) context;
    }

    /**
     * The fragment's editInvoiceActivity serves for inflation and dialogs, and the preview
     * activity stays null, which selects fragment mode.
     */
    public ItemAdapterInvoiceMargeworkOrder(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> objects) {
        mContext = itemsInvoiceFragment.editInvoiceActivity;
        data = objects;
        this.itemsInvoiceFragment = itemsInvoiceFragment;
    }

    public void refresAdapter(ArrayList<InvoiceItemData> objects, boolean onLineUpload) {
        // Copies the list, so later changes to the caller's list do not reach the rows until the
        // next refresh.
        data = new ArrayList<InvoiceItemData>(objects);
        isEnable = onLineUpload;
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
    public View getView(final int i, View convertView, ViewGroup arg2) {

        final ViewHolder viewHolder;
        @SuppressLint("WrongConstant")
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a new row is inflated and has its child views looked up; a recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.items_row_invoce_marge_work_order, null);
            viewHolder = new ViewHolder();
            viewHolder.txtname = (TextView) convertView.findViewById(R.id.textFLname);
            viewHolder.texttotal = (TextView) convertView.findViewById(R.id.texttotal);
            viewHolder.textcost = (TextView) convertView.findViewById(R.id.textcost);
            viewHolder.ll_item= (LinearLayout) convertView.findViewById(R.id.ll_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The swipe layout is configured on every bind rather than cached, so a recycled row picks
        // up the current swipe setting.
        final SwipeLayout swipeView = (SwipeLayout) convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeView.setDrawingCacheEnabled(true);
        swipeView.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeView.addDrag(SwipeLayout.DragEdge.Right, swipeView.findViewWithTag("right_side_view"));
        TextView delete = (TextView) convertView.findViewById(R.id.delete);
        // In preview mode rows can never be swiped, so the delete action cannot be reached there.
        if (invoicePreviewActivity == null) {
            swipeView.setSwipeEnabled(isEnable);
        } else {
            swipeView.setSwipeEnabled(false);
        }

        // Closes the swipe panel, then asks for confirmation. Only a positive answer in fragment
        // mode removes the work order at this row's position.
        delete.setOnClickListener(view -> {
            swipeView.close(false);
            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {

                    if (itemsInvoiceFragment != null) {
                        itemsInvoiceFragment.deleteWOItem(i);
                    }

                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });

        });


        viewHolder.txtname.setVisibility(View.VISIBLE);
        viewHolder.txtname.setEnabled(invoicePreviewActivity == null);
        try {
            viewHolder.txtname.setText("WO " + data.get(i).getCompany_order_id());
        }catch (Exception e){
            e.printStackTrace();
        }


        // Each input stays at zero when its text is not numeric, so a bad value yields a zero
        // amount instead of an error.
        double originalTotal = 0, paidAmount = 0;

        try {
            originalTotal = Double.parseDouble(data.get(i).getOriginal_item_total());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            paidAmount = Double.parseDouble(data.get(i).getPaid_bill());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Worked example with no stored total: an original total of "20000" and a paid value of
        // "50" give per = 200, and total = 200 * 50 / 100 = 100. With a stored total of "5000",
        // total is 50 instead.
        double per = originalTotal / 100;
        double total=0 ;
        try {
            // Use the stored total when present, otherwise derive it from the paid percentage
            total=!BaseActivity.checkIdIsEmpty(data.get(i).getTotal())?Double.parseDouble(data.get(i).getTotal()) / 100:per *paidAmount/100;
        }catch (Exception e){
            e.printStackTrace();
        }
        // This is shown if rounding throws.
        String totalString="0.00";
        try {
            totalString = BaseActivity.getRoundedValue(total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.texttotal.setText(CustomNumberFormat.formatValue(totalString)
        );
        viewHolder.textcost.setText(data.get(i).getSubject());

        // Opens the editor for the tapped work order with its position, in the fragment when there
        // is one and otherwise in the preview activity.
        viewHolder.ll_item.setOnClickListener(view -> {
            if(itemsInvoiceFragment!=null){
                itemsInvoiceFragment.editWO(data.get(i),i);
            }
            else {
                invoicePreviewActivity.editWO(data.get(i),i);
            }
        });
        return convertView;
    }

    /**
     * Keeps a row's child views in its tag so rebinding skips repeated lookups.
     */
    static class ViewHolder {
        TextView txtname;
        TextView texttotal;
        LinearLayout ll_item;
        TextView textcost;

    }

}
