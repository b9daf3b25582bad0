/*
 * Shows item variations in a list, one name per row, and reports a tapped variation to the host
 * dialog. The context must be an ItemVariationListDialog: the constructor casts it at once, and
 * taps call its onVariationClick. The adapter also has a helper that turns a percent string into a
 * rounded fraction string.
 */
package com.torvenor.ui.activity.estimate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.VariationItem;

import java.util.ArrayList;

public class ItemVariationAdapter extends BaseAdapter {
    ArrayList<VariationItem> data;
    ItemVariationListDialog activity;

    private final Context mContext;

    public ItemVariationAdapter(Context context, ArrayList<VariationItem> variationList) {
        mContext = context;
        data = variationList;
        // Any other kind of context fails here with ClassCastException, when the adapter is
        // created rather than when a row is tapped.
        activity = (ItemVariationListDialog) mContext;

    }

    public void refresAdapter(ArrayList<VariationItem> illist) {
        // Keeps the given list reference instead of copying it, so later changes to that list
        // appear on the next redraw.
        this.data = illist;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.items_variation_row, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VariationItem item = data.get(position);
        holder.variationName.setText(item.getName());

        // Reattached on every bind, so a reused row reports the variation at its current position.
        holder.variationName.setOnClickListener(view -> {
            activity.onVariationClick(data.get(position));
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.variationName)
        CustomTextView variationName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Parses the input, divides it by 100, and rounds the result with
     * BaseActivity.getRoundedValue; for example, "25" becomes 0.25 before rounding. Null or
     * unparseable input counts as 0, and if rounding throws, "0.00" is returned.
     */
    public String getBigDecimalValue(String price_per) {
        double mrg;
        try {
            mrg = Double.parseDouble(price_per);
        } catch (Exception e) {
            e.printStackTrace();
            mrg = 0;
        }

        mrg = mrg / 100;
        String st = "0.00";
        try {
            st = BaseActivity.getRoundedValue(mrg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return st;
    }
}
