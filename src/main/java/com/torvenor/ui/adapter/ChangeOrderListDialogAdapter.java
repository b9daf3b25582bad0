/*
 * Feeds a list of change orders to a list view inside a selection dialog. Each row shows one label
 * whose pattern depends on the screen code given at construction. The label is also stored back on
 * the item. Tapping a row passes that item to the hosting ChangeOrderListDialog, so the Context
 * must be that dialog activity.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.ChangeOrderListDialog;
import com.torvenor.model.ChangeOrderData;

import java.util.ArrayList;

public class ChangeOrderListDialogAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Current rows; refresAdapter replaces the list as a whole, and getData returns it as is.
     */
    ArrayList<ChangeOrderData> data;
    /**
     * Screen code that chooses the label format in getView; it is compared ignoring case.
     */
    String screen;

    public ChangeOrderListDialogAdapter(Context context, ArrayList<ChangeOrderData> data, String screen) {
        this.mContext = context;
        this.data = data;
        this.screen = screen;
    }

    /**
     * Swaps in the new list reference rather than copying it, then redraws the rows.
     */
    public void refresAdapter(ArrayList<ChangeOrderData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public ArrayList<ChangeOrderData> getData() {
        return data;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The label view is looked up and cached only for newly inflated rows; recycled rows reuse
        // the holder stored in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cost_code_row, null);
            holder = new ViewHolder();
            holder.txtname = convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChangeOrderData changeOrderData = data.get(position);
        // An empty change-order id shows only the project name, whatever the screen code.
        if (changeOrderData.getChange_order_id().equalsIgnoreCase("")) {
            holder.txtname.setText(changeOrderData.getProject_name());
        } else {
            // For example, screen "CorTemplate" with id 12 and subject "Roof" gives "COR #12 -
            // Roof". "CoTOCor" uses a colon instead of a dash, and any other code falls back to
            // the CO form with the project name.
            if (screen.equalsIgnoreCase("CoTemplate")) {
                try {
                    holder.txtname.setText("CO #" + changeOrderData.getCompany_order_id() + " - " + changeOrderData.getSubject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (screen.equalsIgnoreCase("CorTemplate")) {
                try {
                    holder.txtname.setText("COR #" + changeOrderData.getCompany_order_id() + " - " + changeOrderData.getSubject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (screen.equalsIgnoreCase("CoTOCor")) {
                try {
                    holder.txtname.setText("COR #" + changeOrderData.getCompany_order_id() + ": " + changeOrderData.getSubject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (screen.equalsIgnoreCase("rifNotice")) {
                try {
                    holder.txtname.setText("#" + changeOrderData.getCompany_order_id() + " - " + changeOrderData.getProject_name() + " - " + changeOrderData.getSubject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    holder.txtname.setText("CO #" + changeOrderData.getCompany_order_id() + " - " + changeOrderData.getProject_name() + " - " + changeOrderData.getSubject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // Copies the shown label onto the item, so the item passed on click carries the same text.
        data.get(position).setExtraData(BaseActivity.getText(holder.txtname));
        // The listener reads data.get(position) at tap time, so after refresAdapter it picks from
        // the new list.
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChangeOrderListDialog) mContext).clickData(data.get(position));
            }
        });

        return convertView;
    }


    /**
     * Holds the row's label view so that findViewById runs only once for each inflated row.
     */
    static class ViewHolder {
        TextView txtname;
    }
}
