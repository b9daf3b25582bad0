/*
 * Lists the items of a service ticket on either the edit screen or the preview screen, chosen by
 * the type of the context passed in. Items with an item number come first, sorted numerically,
 * followed by those without one, and each refresh repeats this ordering on a new list. Each row
 * shows the subject, quantity, item id and a total stored in hundredths. Tapping a row opens it
 * for editing on whichever screen owns the adapter, and swipe-to-delete works only on the edit
 * screen.
 */
package com.torvenor.ui.adapter;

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
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;

public class ServiceItemAdepter extends BaseAdapter {
    private final Context mContext;
    /**
     * After reArrangeList this is a new list, so reordering never touches the list the caller
     * passed in.
     */
    ArrayList<ServiceTicketItemData> data;
    ServiceTicketPreviewActivity serviceTicketPreviewActivity;
    EditServiceTicketActivity activity;

    public ServiceItemAdepter(Context context, ArrayList<ServiceTicketItemData> data) {
        this.mContext = context;
        this.data = data;
        reArrangeList();
        // Any context that is not an EditServiceTicketActivity is cast to
        // ServiceTicketPreviewActivity, so the adapter must be created from one of those two
        // screens.
        if (mContext instanceof EditServiceTicketActivity) {
            activity = (EditServiceTicketActivity) mContext;
        } else {
            serviceTicketPreviewActivity = (ServiceTicketPreviewActivity) mContext;
        }
    }

    public void doRefresh(ArrayList<ServiceTicketItemData> data) {
        this.data = data;
        reArrangeList();
        notifyDataSetChanged();
    }

    // Numbered items first, sorted by number, followed by items without a number
    public void reArrangeList() {
        ArrayList<ServiceTicketItemData> dataModelsNumber = new ArrayList<>();
        ArrayList<ServiceTicketItemData> dataModelsEmpty = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ServiceTicketItemData itemData = data.get(i);
            if (!BaseActivity.checkIsEmpty(itemData.getService_ticket_item_no()))
                dataModelsNumber.add(itemData);
            else
                dataModelsEmpty.add(itemData);
        }
        data = new ArrayList<>();
        // Compares as longs, so "9" sorts before "10", which plain string order would reverse. A
        // number that fails to parse makes the pair compare equal, and because Collections.sort is
        // stable, such items keep their relative input order.
        Collections.sort(dataModelsNumber, (o1, o2) -> {
            try {
                if (!BaseActivity.checkIsEmpty(o1.getService_ticket_item_no()) && !BaseActivity.checkIsEmpty(o2.getService_ticket_item_no())) {
                    return Long.compare(Long.parseLong(o1.getService_ticket_item_no()), Long.parseLong(o2.getService_ticket_item_no()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        });

        data.addAll(dataModelsNumber);
        data.addAll(dataModelsEmpty);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Uses the standard holder pattern: views are looked up once per inflated row and fetched
        // from the tag on reuse.
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.st_items_row, null);
            holder = new ViewHolder();

            holder.txtname = convertView.findViewById(R.id.textFLname);
            holder.textitemNo = convertView.findViewById(R.id.textitemNo);
            holder.textPhone = convertView.findViewById(R.id.textPhone);
            holder.texttotal = convertView.findViewById(R.id.texttotal);
            holder.mainlayout = convertView.findViewById(R.id.mainlayout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The swipe layout is configured on every bind, including recycled rows; swiping is
        // enabled only when an edit screen owns the adapter.
        final SwipeLayout swipeLayout = convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        TextView deleteTextView;
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        deleteTextView = convertView.findViewById(R.id.delete);
        swipeLayout.setSwipeEnabled(activity != null);


        deleteTextView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                swipeLayout.close(false);
                if (activity != null) {
                    // The position captured at bind time identifies the item. After the delete
                    // handler calls back, the edit screen removes that position and refreshes its
                    // preview.
                    ItemDeleteHandler.deleteServiceTicketItem(activity, data.get(position), s -> {
                        activity.isApiCall = true;
                        activity.deleteItem(position);
                        activity.refreshPreviewMode();
                    });
                }

            }
        });
        try {
            holder.txtname.setText("" + data.get(position).getSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.textPhone.setText("" + data.get(position).getQuantity());
        // The defaults keep the row readable: an unparsable total leaves d at 0, and a rounding
        // failure leaves "0.00". For example, a total of "12345" gives 123.45 before rounding and
        // formatting.
        double d = 0.0;
        String s = "0.00";
        try {
            d = Double.parseDouble(data.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            s = BaseActivity.getRoundedValue(d / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.texttotal.setText(CustomNumberFormat.formatValue(s));
        // Routes the tap to the edit screen when present, otherwise to the preview screen.
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.editItem(data.get(position), position);
                } else
                    serviceTicketPreviewActivity.editItem(data.get(position), position);
            }
        });

        // The item number column shows getItem_id, not the service ticket item number used for
        // sorting.
        holder.textitemNo.setText(data.get(position).getItem_id());
        return convertView;

    }

    static class ViewHolder {
        LinearLayout mainlayout;
        TextView txtname, textitemNo;
        TextView textPhone;
        TextView texttotal;
    }
}
