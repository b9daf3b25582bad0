/*
 * Shows calendar events as rows inside the schedule fragment. Each row shows the WBS, the duration
 * in days and the title with a progress percentage, all in the event's colour or in black. Events
 * with an empty id are drawn as title-only rows: the time layout is hidden, the title is centred
 * and taps on the click area do nothing. Taps on the click area of any other event hand that event
 * to the fragment's EditEvent.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.fragment.ScheduleFragment;
import com.torvenor.model.CalenderEvent;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleCalenderAdapter extends RecyclerView.Adapter<ScheduleCalenderAdapter.ViewHolder> {
    private final List<CalenderEvent> items;
    ScheduleFragment scheduleFragment;
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();

    public ScheduleCalenderAdapter(ScheduleFragment scheduleFragment, ArrayList<CalenderEvent> items) {
        this.items = items;
        this.scheduleFragment = scheduleFragment;
        // requireActivity throws IllegalStateException if the fragment is not attached, so the
        // adapter can only be built while it is attached.
        languageHelper= new LanguageHelper(scheduleFragment.requireActivity(), getClass());
    }

    LanguageHelper languageHelper;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.schedule_row_hader, parent, false);

        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final CalenderEvent calenderEvent = items.get(position);
        // The view named txtstartdate shows the WBS label, and txtEnddate shows the duration.
        holder.txtstartdate.setText("WBS: "+ calenderEvent.getWbs());
        // "0" and "1" are matched as exact strings, so "1" shows "1 Day" and "3" shows "3 Days".
        if(calenderEvent.getDuration().equalsIgnoreCase("0") || calenderEvent.getDuration().equalsIgnoreCase("1")){
            holder.txtEnddate.setText(calenderEvent.getDuration()+" Day");
        }else{
            holder.txtEnddate.setText(calenderEvent.getDuration()+" Days");
        }

        // Both values stay 0 if progress does not parse, and the title then shows "(0%)".
        double dataComeNumber = 0;
        double progress = 0;
        try{
            dataComeNumber= Double.parseDouble(calenderEvent.getProgress());
            progress = Double.parseDouble(calenderEvent.getProgress());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Progress of 0.25 is read as a fraction and shown as 25% after scaling and rounding.
        // Progress of 40 is already a percentage and is only rounded.
        if (dataComeNumber == 0) {
            holder.txtEventName.setText(calenderEvent.getTitle() + " (0%)");
        } else if (dataComeNumber > 0 && dataComeNumber <= 1) {
            holder.txtEventName.setText(calenderEvent.getTitle() + " (" + (int)BaseActivity.getRoundedValueDouble(dataComeNumber * 100) + "%)");
        } else {
            holder.txtEventName.setText(calenderEvent.getTitle() + " (" + (int)BaseActivity.getRoundedValueDouble(dataComeNumber) + "%)");
        }
        // A non-empty colour string is handed to Color.parseColor, which throws
        // IllegalArgumentException for text it cannot read. An empty string falls back to black.
        if(!calenderEvent.getEmpColor().equalsIgnoreCase("")){
            holder.txtstartdate.setTextColor(Color.parseColor(calenderEvent.getEmpColor()));
            holder.txtEnddate.setTextColor(Color.parseColor(calenderEvent.getEmpColor()));
            holder.txtEventName.setTextColor(Color.parseColor(calenderEvent.getEmpColor()));
        }else{
            holder.txtstartdate.setTextColor(Color.parseColor("#000000"));
            holder.txtEnddate.setTextColor(Color.parseColor("#000000"));
            holder.txtEventName.setTextColor(Color.parseColor("#000000"));
        }


        // An empty id marks a title-only row, which hides the time layout and centres the title.
        if(calenderEvent.getId().equals("")){
            holder.layoutStartEndTime.setVisibility(View.GONE);
            holder.txtEventName.setGravity(Gravity.CENTER);
        }else{
            holder.layoutStartEndTime.setVisibility(View.VISIBLE);
            holder.txtEventName.setGravity(Gravity.CENTER_VERTICAL);
        }

        holder.clickArea.setOnClickListener(view -> {
            // The same empty-id check makes taps on title-only rows do nothing.
            if(!calenderEvent.getId().equals("")) {
                    scheduleFragment.EditEvent(calenderEvent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Set through setClickListener, and used only by the whole-item tap in ViewHolder.onClick.
     */
    private ScheduleCalenderAdapter.ItemClickListener mClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtstartdate,txtEnddate, txtEventName,delete;
        View clickArea;
        LinearLayout layoutStartEndTime;
        private ViewHolder(@NonNull View view) {
            super(view);
            txtstartdate= view.findViewById(R.id.txtstartdate);
            txtEnddate=  view.findViewById(R.id.txtEnddate);
            txtEventName = view.findViewById(R.id.txtEventName);
            delete = view.findViewById(R.id.delete);
            clickArea = view.findViewById(R.id.clickArea);
            layoutStartEndTime = view.findViewById(R.id.layoutStartEndTime);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Skipped while no listener is set. Otherwise the holder's current adapter position is
            // reported, which can be -1 once the holder is unbound.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    public void setClickListener(ScheduleCalenderAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
