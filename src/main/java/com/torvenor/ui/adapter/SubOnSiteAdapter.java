/*
 * Shows one row per entry of the given list, with the company name, people on site, time on site,
 * total hours and notes. Total hours are shown as given, except that a one-digit hour before the
 * colon is padded to two digits. The last row hides its divider, and a final pass runs the
 * inherited empty-text check on all but the name view.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;

import java.util.ArrayList;

public class SubOnSiteAdapter extends RecyclerView.Adapter<SubOnSiteAdapter.ViewHolder> {
    private final DailyLogsPreviewActivity dailyLogsPreviewActivity;
    private final ArrayList<DailylogDeliveredItem> subOnJobSiteSortedArray;

    public SubOnSiteAdapter(DailyLogsPreviewActivity dailyLogsPreviewActivity, ArrayList<DailylogDeliveredItem> subOnJobSiteSortedArray) {
        this.dailyLogsPreviewActivity = dailyLogsPreviewActivity;
        this.subOnJobSiteSortedArray = subOnJobSiteSortedArray;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_on_site, parent, false));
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
        @BindView(R.id.tv_emp_name)
        CustomTextView tv_emp_name;
        @BindView(R.id.tv_emp_id)
        CustomTextView tv_emp_id;
        @BindView(R.id.tv_hours_on_side)
        CustomTextView tv_hours_on_side;
        @BindView(R.id.tv_total_hours)
        CustomTextView tv_total_hours;
        @BindView(R.id.tv_work_notes)
        CustomTextView tv_work_notes;
        @BindView(R.id.view)
        View view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setDataToItem(DailylogDeliveredItem data) {
            tv_emp_name.setText(data.getDirectory_company_name());
            tv_emp_id.setText(data.getEmp_on_site());
            tv_total_hours.setText(data.getTotal_hours_on_site());
            // Padding example: "7:30" becomes "07:30", while "12:15" keeps the text set above;
            // "7:30:00" also becomes "07:30" because only the first two parts are used.
            if (!BaseActivity.checkIsEmpty(data.getTotal_hours_on_site())) {
                try {
                    String hour = data.getTotal_hours_on_site().split(":")[0];
                    String min = data.getTotal_hours_on_site().split(":")[1];
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                        tv_total_hours.setText(hour + ":" + min);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When checkIdIsEmpty holds, the view is cleared so a reused row shows no old value.
            if (BaseActivity.checkIdIsEmpty(data.getTime_on_site())) {
                tv_hours_on_side.setText("");
            } else {
                tv_hours_on_side.setText(data.getTime_on_site());
            }
            tv_work_notes.setText(data.getNotes());
            // The position is compared with the last index so only the bottom row drops its
            // divider; the other branch restores the divider on reused holders.
            if (getAdapterPosition() == subOnJobSiteSortedArray.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            // These run after all the text is set; the company name view is not checked.
            BaseActivity.checkTextViewEmpty(tv_emp_id);
            BaseActivity.checkTextViewEmpty(tv_hours_on_side);
            BaseActivity.checkTextViewEmpty(tv_total_hours);
            BaseActivity.checkTextViewEmpty(tv_work_notes);
        }
    }
}
