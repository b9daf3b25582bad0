/*
 * Builds the invoice list rows for time-card items, each showing an employee name and a total
 * formatted for display. The constructor chosen sets the mode. With a preview activity, swiping is
 * off and row taps go to that activity. With an items fragment, swiping follows the flag last
 * given to refresAdapter, and deletes and edits go back to the fragment. Each getView call rebinds
 * listeners to the current position, so a recycled row acts on the item it now shows.
 */
package com.torvenor.invoice;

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
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.model.InvoiceItemData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ItemAdapterInvoiceMargeTimeCard extends BaseAdapter {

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
    ItemAdapterInvoiceMargeTimeCard(Context context, ArrayList<InvoiceItemData> objects) {
        mContext = context;
        data = objects;
        invoicePreviewActivity = (InvoicePreviewActivity) context;
    }

    /**
     * The fragment's editInvoiceActivity serves for inflation and dialogs, and the preview
     * activity stays null, which selects fragment mode.
     */
    public ItemAdapterInvoiceMargeTimeCard(ItemsInvoiceFragment itemsInvoiceFragment, ArrayList<InvoiceItemData> objects) {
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
                .getSystemService("layout_inflater");

        // Only a new row is inflated and has its child views looked up; a recycled row reuses the
        // holder kept in its tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.items_row_invoce_marge_timecard, null);
            viewHolder = new ViewHolder();
            viewHolder.txtname = (CustomLanguageCheckBox) convertView.findViewById(R.id.textFLname);
            viewHolder.texttotal = (TextView) convertView.findViewById(R.id.texttotal);
            viewHolder.textcost = (TextView) convertView.findViewById(R.id.textcost);
            viewHolder.ll_items=(LinearLayout) convertView.findViewById(R.id.ll_items);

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

        // Delete first asks for confirmation. Only a positive answer in fragment mode removes the
        // item at this row's position, and a negative answer leaves the list as it is.
        delete.setOnClickListener(view -> {
            swipeView.open(false);
            DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {

                    if (itemsInvoiceFragment != null) {
                        itemsInvoiceFragment.deleteTimeCardItem(i);
                    }

                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });

        });



        viewHolder.txtname.setEnabled(invoicePreviewActivity == null);
        viewHolder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.hideSoftKeyboardRunnable(invoicePreviewActivity);
            }
        });
        try {
            viewHolder.textcost.setText(data.get(i).getTc_employee_name());
        }catch (Exception e){
            e.printStackTrace();
        }
        // A total that fails to parse leaves this at zero rather than breaking the row.
        double total=0 ;
        try {
            total=Double.parseDouble(data.get(i).getTotal());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The stored total is in hundredths: "12345" gives 123.45, which is then rounded and
            // formatted. If rounding throws, "0.00" is shown instead.
            double per=total/100;
            String totalString="0.00";
            try {
                totalString = BaseActivity.getRoundedValue(per);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.texttotal.setText(CustomNumberFormat.formatValue(totalString)
            );
        }catch (Exception e){
            e.printStackTrace();
        }

        // Opens the editor for the tapped item with its position, in the fragment when there is
        // one and otherwise in the preview activity.
        viewHolder.ll_items.setOnClickListener(view -> {
            if(itemsInvoiceFragment!=null){
                itemsInvoiceFragment.editTimeCard(data.get(i),i);
            }
            else {
                invoicePreviewActivity.editTimeCard(data.get(i),i);
            }
        });
        return convertView;
    }



    public static class ViewHolder {
        CustomLanguageCheckBox txtname;
        TextView texttotal;
        TextView textcost;
        LinearLayout ll_items;

    }

}
