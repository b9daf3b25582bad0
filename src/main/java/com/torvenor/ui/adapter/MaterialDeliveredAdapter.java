/*
 * Feeds a list of delivered materials to a RecyclerView, one row per item in list order. Each row
 * shows the item's name, who delivered it, the time, the quantities and the notes, and the last
 * row hides its divider. A unit price line appears only for items whose reference item id is
 * neither "0" nor empty and whose unit cost parses as a number. The list reference is kept as
 * given, so the count and the rows follow whatever that list holds when the view asks.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class MaterialDeliveredAdapter extends RecyclerView.Adapter<MaterialDeliveredAdapter.ViewHolder> {

    private final DailyLogsPreviewActivity dailyLogsPreviewActivity;
    private final ArrayList<DailylogDeliveredItem> subOnJobSiteSortedArray;

    public MaterialDeliveredAdapter(DailyLogsPreviewActivity dailyLogsPreviewActivity, ArrayList<DailylogDeliveredItem> subOnJobSiteSortedArray) {
        this.dailyLogsPreviewActivity = dailyLogsPreviewActivity;

        this.subOnJobSiteSortedArray = subOnJobSiteSortedArray;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_delivered, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(subOnJobSiteSortedArray.get(position));
    }

    @Override
    public int getItemCount() {
        return subOnJobSiteSortedArray.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_delivered_item_name)
        CustomTextView tv_delivered_item_name;
        @BindView(R.id.tv_delivered_by)
        CustomTextView tv_delivered_by;
        @BindView(R.id.tv_time)
        CustomTextView tv_time;
        @BindView(R.id.tv_qty)
        CustomTextView tv_qty;
        @BindView(R.id.tv_back_ordered)
        CustomTextView tv_back_ordered;
        @BindView(R.id.tv_used)
        CustomTextView tv_used;
        @BindView(R.id.tv_unit_price)
        CustomTextView tv_unit_price;
        @BindView(R.id.tv_unit)
        CustomTextView tv_unit;
        @BindView(R.id.ll_unit_price)
        LinearLayout ll_unit_price;
        @BindView(R.id.tv_notes)
        CustomTextView tv_notes;
        @BindView(R.id.view)
        View view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        void setDataToItem(DailylogDeliveredItem data) {
            tv_delivered_item_name.setText(data.getItem_name());
            tv_delivered_by.setText(data.getDelivered_by());
            tv_time.setText(data.getDelivery_time());
            tv_qty.setText(data.getQuantity());
            tv_back_ordered.setText(data.getQuantity_backorderd());
            tv_used.setText(data.getQty_used());
            tv_notes.setText(data.getNotes());
            // The position is compared with the last index so the bottom row drops its divider;
            // both branches set visibility because holders are reused for other rows.
            if (getBindingAdapterPosition() == subOnJobSiteSortedArray.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

            // A reference id of "0" or an empty one clears and hides the price line; only other
            // ids go on to parse a cost.
            if (data.getReference_item_id().equals("0")) {
                tv_unit_price.setText("");
                tv_unit.setText("");
                ll_unit_price.setVisibility(View.GONE);
            } else {
                if (data.getReference_item_id().equals("")) {
                    tv_unit_price.setText("");
                    tv_unit.setText("");
                    ll_unit_price.setVisibility(View.GONE);
                } else {
                    String unit_cost = "";
                    try {
                        // The unit cost is read as hundredths: "1234" becomes 12.34, "123.4" gives
                        // 1.234, which CEILING raises to 1.24, and "1250" gives 12.50, which is
                        // stripped to 12.5. Dividing by 100 needs no rounding context because any
                        // decimal divided by 100 terminates.
                        unit_cost = BaseActivity.getRoundedValue(
                                new BigDecimal(data.getUnit_cost())
                                        .divide(new BigDecimal(100))
                                        .setScale(2, RoundingMode.CEILING).stripTrailingZeros().doubleValue());
                    } catch (Exception e) {
                        // A null or non-numeric cost lands here and leaves unit_cost empty, which
                        // hides the price line below.
                        e.printStackTrace();
                    }
                    if (unit_cost.isEmpty()) {
                        ll_unit_price.setVisibility(View.GONE);
                    } else {
                        // The currency sign goes before the formatted cost, and a unit, when
                        // present, follows a slash in its own view.
                        ll_unit_price.setVisibility(View.VISIBLE);
                        tv_unit_price.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(unit_cost));
                        if (BaseActivity.checkIdIsEmpty(data.getUnit())) {
                            tv_unit.setText("");
                        } else {
                            tv_unit.setText("/" + data.getUnit());
                        }
                    }
                }
            }
            // These checks run last so each one sees the final text of its view; the item name and
            // price views are not checked.
            BaseActivity.checkTextViewEmpty(tv_delivered_by);
            BaseActivity.checkTextViewEmpty(tv_time);
            BaseActivity.checkTextViewEmpty(tv_qty);
            BaseActivity.checkTextViewEmpty(tv_back_ordered);
            BaseActivity.checkTextViewEmpty(tv_used);
            BaseActivity.checkTextViewEmpty(tv_notes);
        }
    }
}
