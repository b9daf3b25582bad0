/*
 * Shows the crew schedule fragment's calendar events in a RecyclerView, one time_card_calender_row
 * per item. doRefresh replaces the list, and when the list is null or empty it inserts one
 * CalenderEvent with no id. The view holder draws that id-less event as a centred "No Scheduled
 * Shifts" placeholder. Every item is cast to CalenderEvent when bound and clicked, so the list
 * must hold only that type. Taps on real events are passed to the ItemClickListener set through
 * setClickListener.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.fragment.CrewScheduleFragment;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.ModelType;

import java.util.ArrayList;
import java.util.List;

public final class CrewScheduleCalenderAdapter extends RecyclerView.Adapter<CrewScheduleCalenderAdapter.ViewHolder> {
    /**
     * Supplies the activity for LanguageHelper and for BaseActivity.GetDipsFromPixel when rows are
     * sized.
     */
    private final CrewScheduleFragment crewScheduleFragment;
    /**
     * Stays null until the first doRefresh, and only doRefresh reassigns it.
     */
    private List<ModelType> items;
    private ItemClickListener mClickListener;
    LanguageHelper languageHelper;

    public CrewScheduleCalenderAdapter(CrewScheduleFragment crewScheduleFragment) {
        this.crewScheduleFragment = crewScheduleFragment;
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // adapter can only be built while it is.
        languageHelper = new LanguageHelper(crewScheduleFragment.requireActivity(), getClass());

    }

    /**
     * The given list is kept by reference. Example: an empty list is replaced by a new list
     * holding one id-less CalenderEvent, so getItemCount returns 1 and the caller's list is left
     * untouched.
     */
    public void doRefresh(ArrayList<ModelType> items1) {
        this.items = items1;
        if (items == null || items.isEmpty()) {
            items = new ArrayList<>();
            items.add(new CalenderEvent());
        }
        // Redraws every row, since no finer change is computed.
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.time_card_calender_row, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Throws ClassCastException if the list holds any ModelType other than CalenderEvent.
        holder.setDataToItem((CalenderEvent) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner (non-static) class, so onClick can read the adapter's items and mClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtstartdate, txtEnddate, txtEventName2, txtEventName, delete, tv_verified,
                tv_modify, tv_geo, tv_injury, tv_notes;
        LinearLayout layoutStartEndTime;
        View upline;
        LinearLayout ll_colors;

        private ViewHolder(View itemView) {
            super(itemView);
            txtstartdate = (TextView) itemView.findViewById(R.id.txtstartdate);
            txtEnddate = (TextView) itemView.findViewById(R.id.txtEnddate);
            txtEventName2 = (TextView) itemView.findViewById(R.id.txtEventName2);
            txtEventName = (TextView) itemView.findViewById(R.id.txtEventName);
            delete = (TextView) itemView.findViewById(R.id.delete);
            layoutStartEndTime = (LinearLayout) itemView.findViewById(R.id.layoutStartEndTime);
            ll_colors = (LinearLayout) itemView.findViewById(R.id.ll_colors);

            upline = itemView.findViewById(R.id.upline);
            tv_verified = (TextView) itemView.findViewById(R.id.tv_verified);
            tv_modify = (TextView) itemView.findViewById(R.id.tv_modify);
            tv_geo = (TextView) itemView.findViewById(R.id.tv_geo);
            tv_injury = (TextView) itemView.findViewById(R.id.tv_injury);
            tv_notes = (TextView) itemView.findViewById(R.id.tv_notes);

            // Makes the whole row the click target.
            itemView.setOnClickListener(this);

        }

        /**
         * Holders are recycled, so each branch sets visibility, gravity, layout params and text
         * colour again. This stops a row that showed the placeholder from keeping that look when
         * it is rebound to a real event, and the other way round.
         */
        void setDataToItem(CalenderEvent calenderEvent) {
            // An id that BaseActivity.checkIdIsEmpty reports as empty marks the placeholder item
            // added by doRefresh.
            if (BaseActivity.checkIdIsEmpty(calenderEvent.getId())) {

                layoutStartEndTime.setVisibility(View.GONE);
                upline.setVisibility(View.GONE);
                txtEventName2.setVisibility(View.GONE);
                ll_colors.setVisibility(View.GONE);
                txtEventName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                txtEventName.setText(languageHelper.getStringFromString("No Scheduled Shifts"));
                // The height is 25 passed through BaseActivity.GetDipsFromPixel with the
                // fragment's activity, and CENTER_VERTICAL centres the single message line in the
                // row.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.GetDipsFromPixel(crewScheduleFragment.activity, 25));
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                txtEventName2.setVisibility(View.GONE);
                txtEventName.setLayoutParams(params);
                txtstartdate.setTextColor(Color.parseColor("#000000"));
                txtEnddate.setTextColor(Color.parseColor("#000000"));
                txtEventName.setTextColor(Color.parseColor("#000000"));
            } else {
                layoutStartEndTime.setVisibility(View.VISIBLE);
                txtEventName2.setVisibility(View.VISIBLE);
                ll_colors.setVisibility(View.VISIBLE);
                upline.setVisibility(View.VISIBLE);
                txtEventName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                txtstartdate.setVisibility(View.VISIBLE);
                txtEnddate.setVisibility(View.VISIBLE);

                txtstartdate.setText(calenderEvent.getStart_time_only());
                txtEnddate.setText(calenderEvent.getEnd_time_only());
                // Example: initial "AB" and project "Roof" gives "AB: Roof". An empty initial
                // gives just "Roof".
                if (BaseActivity.checkIsEmpty(calenderEvent.getAssignee_initial())) {
                    txtEventName.setText(calenderEvent.getProject_name());
                } else {
                    txtEventName.setText(calenderEvent.getAssignee_initial() + ": " + calenderEvent.getProject_name());
                }

                // The second line is cleared before it is tested. Either branch gives txtEventName
                // fresh 25-high params, centred vertically in the first branch and without that
                // rule in the second.
                txtEventName2.setText("");
                if (BaseActivity.checkIsEmpty(txtEventName2) || BaseActivity.checkIdIsEmpty(calenderEvent.getId())) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.GetDipsFromPixel(crewScheduleFragment.activity, 25));
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    txtEventName.setLayoutParams(params);
                } else {
                    txtEventName2.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.GetDipsFromPixel(crewScheduleFragment.activity, 25));
                    params.removeRule(RelativeLayout.CENTER_VERTICAL);
                    txtEventName.setLayoutParams(params);
                }
                // The five status labels are hidden for every event row.
                tv_verified.setVisibility(View.GONE);
                tv_modify.setVisibility(View.GONE);
                tv_geo.setVisibility(View.GONE);
                tv_injury.setVisibility(View.GONE);
                tv_notes.setVisibility(View.GONE);
                // getEmpColor must be non-null and a string Color.parseColor accepts, such as
                // "#FF0000", or parseColor throws IllegalArgumentException. An empty colour falls
                // back to black.
                if (!calenderEvent.getEmpColor().equalsIgnoreCase("")) {
                    txtstartdate.setTextColor(Color.parseColor(calenderEvent.getEmpColor()));
                    txtEnddate.setTextColor(Color.parseColor(calenderEvent.getEmpColor()));
                    txtEventName.setTextColor(Color.parseColor(calenderEvent.getEmpColor()));
                } else {
                    txtstartdate.setTextColor(Color.parseColor("#000000"));
                    txtEnddate.setTextColor(Color.parseColor("#000000"));
                    txtEventName.setTextColor(Color.parseColor("#000000"));
                }
            }

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or laid out.
            // Skipping that case avoids indexing items with -1.
            if (mClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Placeholder rows have no id, so tapping "No Scheduled Shifts" does nothing.
                if (!BaseActivity.checkIdIsEmpty(((CalenderEvent) items.get(getAdapterPosition())).getId())) {
                    mClickListener.onItemClick((CalenderEvent) items.get(getAdapterPosition()), getAdapterPosition());
                }
            }
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener. Passing null stops click delivery.
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        /**
         * Receives the tapped event and its adapter position at the time of the tap.
         */
        void onItemClick(CalenderEvent datum, int positiojn);
    }
}
