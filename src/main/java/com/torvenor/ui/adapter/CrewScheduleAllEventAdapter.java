/*
 * Backs the crew schedule RecyclerView with one row per CalenderEvent, showing start and end times
 * and a label coloured by the employee's colour. In sorted mode some items become section headers
 * and labels switch to the assignee's name. Items flagged as having no event become either a
 * centred placeholder or, in the last row, an empty-state view. Taps on the click area open the
 * fragment's editor for events with an id, while a tap elsewhere on the row goes to an optional
 * ItemClickListener.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.fragment.CrewScheduleFragment;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.ScheduleEventComparator;

import java.util.ArrayList;
import java.util.List;

public final class CrewScheduleAllEventAdapter extends RecyclerView.Adapter<CrewScheduleAllEventAdapter.ViewHolder> {
    private final CrewScheduleFragment crewScheduleFragment;
    /**
     * Fixed at construction; it switches binding to the header and assignee-name layout.
     */
    private final boolean isSorted;
    private List<CalenderEvent> items;
    private ItemClickListener mClickListener;
    /**
     * Created only if the fragment is attached when the adapter is built; the "No Scheduled
     * Shifts" paths call it, so they depend on that.
     */
    LanguageHelper languageHelper;

    public CrewScheduleAllEventAdapter(ArrayList<CalenderEvent> itemlist, CrewScheduleFragment crewScheduleFragment, boolean isSorted) {
        this.items = itemlist;
        this.crewScheduleFragment = crewScheduleFragment;
        this.isSorted = isSorted;
        if (crewScheduleFragment.isAdded()){
            languageHelper = new LanguageHelper(crewScheduleFragment.requireActivity(), this.getClass());
        }
    }

    /**
     * Keeps the given list reference and redraws all rows; the list must be non-null because
     * getItemCount reads its size.
     */
    public void doRefresh(ArrayList<CalenderEvent> list) {
        items = list;
        notifyDataSetChanged();
    }

    /**
     * A linear search that returns the first index whose id equals the comparator's id, ignoring
     * case, and whose start date contains the given date text. It returns -1 when the comparator
     * is null or no item matches. Example: id 12 with a date text found inside item 3's start date
     * returns 3.
     */
    public int getItemPosition(ScheduleEventComparator modelComparator, String date) {
        if (modelComparator != null) {
            for (int i = 0; i < items.size(); i++) {
                CalenderEvent chatMessage = items.get(i);
                if (chatMessage.getId().equalsIgnoreCase(modelComparator.getId()) && chatMessage.getStart_date().contains(date)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calender_row_hader, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalenderEvent model = items.get(position);
        // With no initials the label is just the project name; otherwise it is the initials, a
        // colon and the project name.
        if (BaseActivity.checkIsEmpty(model.getAssignee_initial())){
            holder.txtEventName.setText(model.getProject_name());
        }else{
            holder.txtEventName.setText(model.getAssignee_initial()+ ": "+  model.getProject_name());
        }
        // Every view's visibility is reset here because holders are recycled; without this, a
        // header or placeholder state from an earlier item would carry over.
        holder.txtEventTech.setVisibility(View.GONE);
        holder.ll_section_header.setVisibility(View.GONE);
        holder.ll_no_event.setVisibility(View.GONE);
        holder.clickArea.setVisibility(View.VISIBLE);
        holder.view_top_no_schedule.setVisibility(View.VISIBLE);

        // For a placeholder in the last position only ll_no_event remains, with the click area and
        // top divider hidden.
        if (model.isNoEvent()){
            holder.ll_no_event.setVisibility(View.VISIBLE);
            holder.clickArea.setVisibility(View.GONE);
            holder.view_top_no_schedule.setVisibility(View.GONE);
            // Only the last row shows the empty-state view; other empty rows show a centred label
            if (items.size()-1!=position){
                holder.ll_no_event.setVisibility(View.GONE);
                holder.clickArea.setVisibility(View.VISIBLE);
                holder.view_top_no_schedule.setVisibility(View.VISIBLE);
                holder.txtEventName.setText(languageHelper.getStringFromString("No Scheduled Shifts"));
                holder.layoutStartEndTime.setVisibility(View.GONE);
                holder.view_sparator.setVisibility(View.GONE);
                holder.txtEventName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }
        }else {
            // Real events restore left alignment and the time block, which a recycled placeholder
            // row may have hidden.
            holder.txtEventName.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
            holder.layoutStartEndTime.setVisibility(View.VISIBLE);
            holder.view_sparator.setVisibility(View.VISIBLE);
        }

        // A non-empty colour must be a string Color.parseColor accepts, such as #RRGGBB; anything
        // else throws IllegalArgumentException during binding.
        if (!model.getEmpColor().equalsIgnoreCase("")) {
            holder.txtstartdate.setTextColor(Color.parseColor(model.getEmpColor()));
            holder.txtEnddate.setTextColor(Color.parseColor(model.getEmpColor()));
            holder.txtEventName.setTextColor(Color.parseColor(model.getEmpColor()));
        } else {
            holder.txtstartdate.setTextColor(Color.BLACK);
            holder.txtEnddate.setTextColor(Color.BLACK);
            holder.txtEventName.setTextColor(Color.BLACK);
        }

        holder.txtstartdate.setVisibility(View.VISIBLE);
        holder.txtEnddate.setVisibility(View.VISIBLE);

        holder.txtstartdate.setText(model.getStart_time_only());
        holder.txtEnddate.setText(model.getEnd_time_only());

        holder.clickArea.setOnClickListener(v -> {
            // Items with an empty id are never opened for editing.
            if (!model.getId().equals("")) {
                crewScheduleFragment.editEvent(model);
            }
        });
        // Sorted mode overrides the label set above. Headers hide the click area and show the
        // project name in the section header unless checkIdIsEmpty rejects it, placeholders get
        // the translated text, and events show the assignee's name.
        if (isSorted){
            if (model.getIsHeader().equalsIgnoreCase("1")){
                holder.clickArea.setVisibility(View.GONE);
                if (!BaseActivity.checkIdIsEmpty(model.getProject_name())) {
                    holder.ll_section_header.setVisibility(View.VISIBLE);
                    holder.txtHeader.setText(model.getProject_name());
                }

            }else if (model.isNoEvent()){
                holder.txtEventName.setText(languageHelper.getStringFromString("No Scheduled Shifts"));
            } else {
                holder.txtEventName.setText(model.getAssignee_name());

            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Inner rather than static, so onClick can read the adapter's current mClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtstartdate;
        TextView txtEventTech;
        TextView txtEnddate;
        TextView txtEventName;
        TextView txtHeader;
        View view_sparator;
        TextView delete;
        View clickArea;
        View ll_section_header, ll_no_event;
        View  view_top_no_schedule;
        LinearLayout layoutStartEndTime;

        private ViewHolder(View itemView) {
            super(itemView);
            txtstartdate = itemView.findViewById(R.id.txtstartdate);
            txtEventTech = itemView.findViewById(R.id.txtEventTech);
            txtEnddate = itemView.findViewById(R.id.txtEnddate);
            txtEventName = itemView.findViewById(R.id.txtEventName);
            txtHeader =  itemView.findViewById(R.id.txtHeader);
            view_sparator = itemView.findViewById(R.id.view_sparator);
            delete =  itemView.findViewById(R.id.delete);
            clickArea =  itemView.findViewById(R.id.clickArea);
            ll_section_header =  itemView.findViewById(R.id.ll_section_header);
            ll_no_event =  itemView.findViewById(R.id.ll_no_event);
            view_top_no_schedule =  itemView.findViewById(R.id.view_top_no_schedule);
            layoutStartEndTime =  itemView.findViewById(R.id.layoutStartEndTime);
            // The whole row is a click target, but taps landing on clickArea go to that view's own
            // listener instead.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
            // updating; it is passed on unchanged.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }

    }

}
