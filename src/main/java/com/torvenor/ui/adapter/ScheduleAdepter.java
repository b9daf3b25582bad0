/*
 * Shows schedule entries as swipeable rows, each with a task name, duration, WBS and start date.
 * Project-type rows get a yellow background and a progress percentage after the name, and other
 * rows get a white background and the plain name. A row whose task name is the literal
 * "NOTASKAVELIBEL" shows only the no-event layout. When the strike flag is on, completed rows show
 * a strike overlay. The flag starts from the fragment's checkbox and is changed later through
 * setStrikeComplete, and tapping a row's click area passes its entry to the fragment's FullDetail.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.ScheduleFragment;
import com.torvenor.model.ScheduleResponce;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdepter extends RecyclerView.Adapter<ScheduleAdepter.ViewHolder> {
    /**
     * Keeps each row's open or closed swipe state keyed by schedule id, so recycled holders do not
     * carry over another row's state.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private List<ScheduleResponce> items = new ArrayList<>();
    private ItemClickListener mClickListener;
    private final Context mContext;
    ScheduleFragment calendarfragment;
    private boolean isStrikeComplete = false;

    public ScheduleAdepter(Context mContext, ArrayList<ScheduleResponce> items, ScheduleFragment calendarfragment) {
        this.mContext = mContext;
        this.items = items;
        this.calendarfragment = calendarfragment;
        // Reads the checkbox when the adapter is built, so the fragment's binding must already
        // exist at that point.
        isStrikeComplete = calendarfragment.getBinding().cbStrikeCompleteItem.isChecked();
    }

    /**
     * Replaces the list rather than appending to it, so the argument must contain every row,
     * including rows already shown.
     */
    public void loadMore(ArrayList<ScheduleResponce> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * Every row is rebound because the strike overlay depends on this flag for each row.
     */
    public void setStrikeComplete(boolean flag)
    {
        isStrikeComplete = flag;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final ScheduleResponce responce = items.get(position);
        final ScheduleResponce responce1 = items.get(position);

        if (responce1.getType().equalsIgnoreCase("project")) {
            holder.layoutmain.setBackgroundColor(mContext.getResources().getColor(R.color.bg_yellow));
        } else {
            holder.layoutmain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // Binding by schedule id restores that entry's saved swipe state onto whichever holder now
        // shows it.
        binderHelper.bind(holder.swipeLayout,responce1.getScheduleid());


        // This literal task name marks a placeholder row, so the normal and progress layouts are
        // hidden and only the no-event message shows.
        if (responce.getTask_name().equalsIgnoreCase("NOTASKAVELIBEL")) {
            holder.layoutNoEventFound.setVisibility(View.VISIBLE);
            holder.layoutSimple.setVisibility(View.GONE);
            holder.layoutprogress.setVisibility(View.GONE);

        } else {
            holder.layoutNoEventFound.setVisibility(View.GONE);
            holder.layoutSimple.setVisibility(View.VISIBLE);
            holder.layoutprogress.setVisibility(View.VISIBLE);
        }
        // Both values stay 0 when progress cannot be parsed, so such a row shows "(0%)" and never
        // gets the strike overlay.
        double dataComeNumber = 0;
        double progress = 0;
        try {
            dataComeNumber = Double.parseDouble(responce1.getProgress());
            progress = Double.parseDouble(responce1.getProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Drag is locked, so the user cannot swipe the row open to reveal the delete layout.
        holder.swipeLayout.setLockDrag(true);

        if (responce1.getType().equalsIgnoreCase("project")) {
            try {
                // Values in (0, 1] are read as fractions and scaled by 100, so 0.5 becomes 50
                // before rounding and 1 becomes 100. Larger values such as 75 are taken as already
                // being percentages.
                if (dataComeNumber == 0) {
                    holder.txtEventName.setText(responce.getTask_name() + " (0%)");
                } else if (dataComeNumber > 0 && dataComeNumber <= 1) {
                    holder.txtEventName.setText(responce.getTask_name() + " (" + (int) BaseActivity.getRoundedValueDouble(dataComeNumber * 100) + "%)");
                } else {
                    holder.txtEventName.setText(responce.getTask_name() + " (" + (int) BaseActivity.getRoundedValueDouble(dataComeNumber) + "%)");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.txtEventName.setText(responce.getTask_name());
        }

        holder.txtduretion.setText(responce.getDuration());
        holder.txtprogress.setText(responce.getWbs());

        // Exact string comparison, so "0" and "1" get "Day" while "2", or "1.0", gets "Days".
        if (responce.getDuration().equalsIgnoreCase("0") || responce.getDuration().equalsIgnoreCase("1")) {
            holder.txtDayLable.setText("Day");
        } else {
            holder.txtDayLable.setText("Days");
        }

        holder.txtstartdate.setText(responce.getStart_date_only());

        // Passes the entry captured at this bind, so the fragment receives the row currently shown
        // by the holder.
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarfragment.FullDetail(responce);
            }
        });



        // Checks the raw parsed value, not the percentage shown. Both 1 (a fraction meaning 100%)
        // and a percentage of 100 or more pass.
        if (isStrikeComplete && (progress == 1 || progress >= 100)) {
            holder.ll_strike.setVisibility(View.VISIBLE);
        } else {
            holder.ll_strike.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Counts the list passed in through the constructor or the latest loadMore call.
        return items.size();
    }


    /**
     * A tap on the whole item view reports the holder's current adapter position to the registered
     * listener, if one has been set.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtstartdate, txtprogress, txtEnddate, txtEventName, delete, txtDayLable, txtduretion;
        View clickArea;
        LinearLayout layoutStartEndTime, layoutSimple, lauoutlast, layoutMid, layoutNoEventFound, layoutprogress, layoutmain, ll_strike;
        private final SwipeRevealLayout swipeLayout;
        private final View deleteLayout;

        private ViewHolder(View view) {
            super(view);
            txtstartdate = view.findViewById(R.id.txtstartdate);
            txtprogress = view.findViewById(R.id.txtprogress);
            txtEnddate = view.findViewById(R.id.txtEnddate);
            txtEventName = view.findViewById(R.id.txtEventName);
            delete = view.findViewById(R.id.delete);
            txtDayLable = view.findViewById(R.id.txtDayLable);
            txtduretion = view.findViewById(R.id.txtduretion);
            clickArea = view.findViewById(R.id.clickArea);

            swipeLayout = view.findViewById(R.id.swipe_layout);
            layoutStartEndTime = view.findViewById(R.id.layoutStartEndTime);
            layoutSimple = view.findViewById(R.id.layoutSimple);
            lauoutlast = view.findViewById(R.id.lauoutlast);
            layoutMid = view.findViewById(R.id.layoutMid);
            layoutNoEventFound = view.findViewById(R.id.layoutNoEventFound);
            layoutprogress = view.findViewById(R.id.layoutprogress);
            layoutmain = view.findViewById(R.id.layoutmain);
            deleteLayout = view.findViewById(R.id.delete_layout);
            ll_strike = view.findViewById(R.id.ll_strike);
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
            // longer bound, so a listener must allow for that value.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }


    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
