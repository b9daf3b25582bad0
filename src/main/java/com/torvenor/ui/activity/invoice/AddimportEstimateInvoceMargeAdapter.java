/*
 * Fills a ListView with selectable invoice items for the importing screen, each row showing
 * subject (with variation), quantity and a currency total. The selection lives in the host
 * activity's selectedItems map keyed by item id, so it survives row recycling and list
 * replacement. Ids found in the host's estimentSectionOrderSelected map are shown checked and
 * locked. Taps on any of the row's three texts are forwarded to the checkbox, whose click listener
 * keeps selectedItems in step.
 */
package com.torvenor.ui.activity.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.model.InvoiceItemData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddimportEstimateInvoceMargeAdapter extends BaseAdapter {

    /**
     * The host activity; its selectedItems and estimentSectionOrderSelected maps are read on each
     * bind, and selectedItems is changed directly by checkbox clicks.
     */
    private final AddInvoiceMargeImportEstiment mContext;
    ArrayList<InvoiceItemData> data;
    Context activity;

    public AddimportEstimateInvoceMargeAdapter(AddInvoiceMargeImportEstiment context, ArrayList<InvoiceItemData> data) {

        this.mContext = context;
        this.data = data;
        this.activity = context;

    }

    /**
     * Replaces the list reference and redraws; the host's selection maps are left untouched, so
     * checks carry over for ids still present.
     */
    public void refresAdapter(ArrayList<InvoiceItemData> arrayList) {
        this.data = arrayList;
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
        // Returns 0 for every row, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A row is inflated only when there is no recycled view; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.estiment_items_row, null);

            mViewHolder = new ViewHolder();
            mViewHolder.txtname = (TextView) convertView.findViewById(R.id.textFLname);
            mViewHolder.textPhone = (TextView) convertView.findViewById(R.id.textPhone);
            mViewHolder.texttotal = (TextView) convertView.findViewById(R.id.texttotal);
            mViewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Configured on every bind, but swiping is turned off below, so rows cannot be swiped
        // open.
        SwipeLayout simpleSwipeLayout = (SwipeLayout) convertView
                .findViewById(R.id.row_tab_home_plans_swipe_layout);
        simpleSwipeLayout.setDrawingCacheEnabled(true);
        simpleSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        simpleSwipeLayout.addDrag(SwipeLayout.DragEdge.Right,
                simpleSwipeLayout.findViewWithTag("right_side_view"));


        simpleSwipeLayout.setSwipeEnabled(false);
        final ViewHolder finalHolder = mViewHolder;
        // performClick toggles the box and runs its listener, so a text tap updates selectedItems
        // the same way a checkbox tap does.
        mViewHolder.txtname.setOnClickListener(v -> finalHolder.checkbox.performClick());
        mViewHolder.textPhone.setOnClickListener(v -> finalHolder.checkbox.performClick());
        mViewHolder.texttotal.setOnClickListener(v -> finalHolder.checkbox.performClick());
        // Rows are recycled, so the check state is restored from selectedItems and the box is
        // re-enabled before it is worked out for this position.
        mViewHolder.checkbox.setChecked(mContext.selectedItems.containsKey(data.get(position).getItem_id()));
        mViewHolder.checkbox.setEnabled(true);
        // Items in this map are forced checked and disabled even if they are not in selectedItems,
        // so the user cannot toggle them here.
        if (mContext.estimentSectionOrderSelected.containsKey(data.get(position).getItem_id())) {
            mViewHolder.checkbox.setChecked(true);
            mViewHolder.checkbox.setEnabled(false);
        }
        // Set anew on each bind so the captured position matches the row's current item; a
        // repeated id simply overwrites its earlier entry.
        mViewHolder.checkbox.setOnClickListener(v -> {
            if (finalHolder.checkbox.isChecked()) {
                mContext.selectedItems.put(data.get(position).getItem_id(), data.get(position));
            } else {
                mContext.selectedItems.remove(data.get(position).getItem_id());
            }
        });

        try {
            mViewHolder.txtname.setText(data.get(position).getSubject());
            // With a variation, e.g. subject "Door" and variation "Oak", the row reads "Door
            // (Oak)".
            if (!BaseActivity.checkIdIsEmpty(data.get(position).getVariation_name())) {
                mViewHolder.txtname.setText(data.get(position).getSubject() + " ("
                        + data.get(position).getVariation_name() + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewHolder.textPhone.setText(data.get(position).getQuantity());
        double tot = 0;
        // The total is divided by 100, so "12550" becomes 125.5 before rounding; an unparsable
        // total leaves 0 and the text "0.00".
        try {
            tot = Double.parseDouble(data.get(position).getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String total = "0.00";
        try {
            total = BaseActivity.getRoundedValue(tot / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewHolder.texttotal.setText("" + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total));


        return convertView;
    }


    static class ViewHolder {
        TextView txtname, textPhone, texttotal;
        CheckBox checkbox;
    }


}
