/*
 * Supplies a RecyclerView with the time card rows of a TimeCardFragment. doRefresh stores the list
 * in items, which is shown, and in tempItems, the unfiltered source that search filters by
 * employee or project name using the fragment's search box. When nothing would be shown, a single
 * new TimeCardData is added as a placeholder. Rows whose timecard id checkIdIsEmpty reports as
 * empty are drawn as a "No Timecard Available" message and ignore clicks. Other rows show a status
 * or hours label, a name line, a project line, and badges driven by flag fields.
 */
package com.torvenor.ui.adapter;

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
import com.torvenor.ui.fragment.TimeCardFragment;
import com.torvenor.model.ModelType;
import com.torvenor.model.TimeCardData;

import java.util.ArrayList;
import java.util.List;

public final class TimeCardCalenderAdapter   extends RecyclerView.Adapter<TimeCardCalenderAdapter.ViewHolder> {
/**
 * Rows currently shown. It is null until doRefresh runs, so doRefresh must be called before the
 * list asks for a count.
 */
private List<ModelType> items ;
    /**
     * Unfiltered rows that search reads from. In the non-empty case this is the same list object
     * passed to doRefresh, not a copy.
     */
    private List<ModelType> tempItems;
    private ItemClickListener mClickListener;
    private final TimeCardFragment timeCardFragment;
    LanguageHelper languageHelper;

    public TimeCardCalenderAdapter(TimeCardFragment masterDashboard ) {
        this.timeCardFragment = masterDashboard;
        this.languageHelper =  new LanguageHelper(masterDashboard.activity, getClass());
    }

    /**
     * Both fields point at the caller's list; search later gives items a new list, so tempItems
     * keeps the full set.
     */
    public void doRefresh(ArrayList<ModelType> items1) {
        this.items = items1;
        this.tempItems = items1;

        // For null or empty input, tempItems becomes an empty list and items holds one
        // placeholder, so getItemCount returns 1 and later searches also fall back to the
        // placeholder.
        if (items == null || items.isEmpty()) {
            this.items = new ArrayList<>();
            this.tempItems = new ArrayList<>();
            this.items.add(new TimeCardData());
        }

        notifyDataSetChanged();
    }

    /**
     * Rebuilds items from tempItems using a case-insensitive substring match. For example, the
     * query "ann" keeps a row whose employee is "Joanna Smith", and an empty query restores every
     * row.
     */
    public void search() {
        items = new ArrayList<>();
        String query =  timeCardFragment.editSearch.getText().toString().trim().toLowerCase();
        if (query.isEmpty()) {
            items.addAll(tempItems);
        } else {
            TimeCardData tmp;
            for (int counter = 0; counter < tempItems.size(); counter++) {
                // Every element of tempItems is cast to TimeCardData, so the list must hold only
                // that type.
                tmp = ((TimeCardData) tempItems.get(counter));
                // Both getEmployee and getProject_name are dereferenced, so each must return
                // non-null for every row.
                if (tmp.getEmployee().trim().toLowerCase().contains(query)||tmp.getProject_name().trim().toLowerCase().contains(query)) {
                    items.add(tmp);
                }
            }
        }

        // With no matches, the placeholder row is shown so the list displays the empty message.
        if (items.isEmpty()) {
            items.add(new TimeCardData());
        }
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_card_calender_row, parent, false);
 

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Casts the row to TimeCardData. Binding follows each row's own data, so placeholder and
        // real rows can share the same holder type.
        holder.setDataToItem((TimeCardData)items.get(position) );
    }


    @Override
    public int getItemCount() {
        return items .size();
    }
       
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtstartdate,txtEnddate,txtEventName,txtEventName2,delete,tv_verified,tv_modify,tv_geo,tv_injury,tv_notes;
        View upline;
        LinearLayout layoutStartEndTime,ll_colors;

        private ViewHolder(View itemView) {
            super(itemView);
            txtstartdate = itemView.findViewById(R.id.txtstartdate);
            txtEnddate = itemView.findViewById(R.id.txtEnddate);
            txtEventName2 = itemView.findViewById(R.id.txtEventName2);
            txtEventName = itemView.findViewById(R.id.txtEventName);
            delete = itemView.findViewById(R.id.delete);
            layoutStartEndTime = itemView.findViewById(R.id.layoutStartEndTime);
            ll_colors=itemView.findViewById(R.id.ll_colors);
            upline=itemView.findViewById(R.id.upline);
            tv_verified=itemView.findViewById(R.id.tv_verified);
            tv_modify=itemView.findViewById(R.id.tv_modify);
            tv_geo=itemView.findViewById(R.id.tv_geo);
            tv_injury=itemView.findViewById(R.id.tv_injury);
            tv_notes=itemView.findViewById(R.id.tv_notes);
             // The whole row is the click target; onClick decides whether the click counts.
             itemView.setOnClickListener(this);
         }

        void setDataToItem(TimeCardData ev)
        {
            // Each branch sets visibility, gravity and layout both ways, because a recycled holder
            // may last have shown the other kind of row.
            if(BaseActivity.checkIdIsEmpty(ev.getTimecard_id())){
                layoutStartEndTime.setVisibility(View.GONE);
                upline.setVisibility(View.GONE);
                txtEventName2.setVisibility(View.GONE);
                ll_colors.setVisibility(View.GONE);
                txtEventName.setGravity(Gravity.CENTER);
                txtEventName.setText(languageHelper.getStringFromString("No Timecard Available"));
                // A fixed-height title row, 25 converted by GetDipsFromPixel, centred vertically
                // in its RelativeLayout parent.
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,BaseActivity.GetDipsFromPixel(timeCardFragment.activity,25));
                param.addRule(RelativeLayout.CENTER_VERTICAL);
                txtEventName2.setVisibility(View.GONE);
                txtEventName.setLayoutParams(param);
            }
            else   {
                layoutStartEndTime.setVisibility(View.VISIBLE);
                txtEventName2.setVisibility(View.VISIBLE);
                ll_colors.setVisibility(View.VISIBLE);
                upline.setVisibility(View.VISIBLE);
                txtEventName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // The end date is hidden on every real row; only txtstartdate shows a time or
                // status.
                txtEnddate.setVisibility(View.GONE);
                StringBuilder txtline1 = new StringBuilder();
                StringBuilder txtline2 = new StringBuilder();
                // The row type decides the label and the two text lines. The employee, crew_sheet
                // and crew types fill both lines, and any other type shows only the project name.
                switch (ev.getType()) {
            case "employee":

                // A stopped card shows its hours worked, and any other status shows the tc_status
                // text.
                if (ev.getTimecard_status().equalsIgnoreCase("stop"))
                    txtstartdate.setText(ev.getHours_worked());
                else
                    txtstartdate.setText(ev. getTc_status());
                txtline1.append(ev. getEmployee());

                txtline2.append(ev. getProject_name());
                break;
            case "crew_sheet":
                // Hours are shown only when has_completed is empty and has_started is not, meaning
                // the sheet is started but unfinished; otherwise the label "Crew Sheet" is shown.
                if ((BaseActivity.checkIdIsEmpty(ev.getHas_completed())) && !BaseActivity.checkIdIsEmpty(ev.getHas_started()))
                    txtstartdate.setText(ev.getHours_worked());

                else
                    txtstartdate.setText("Crew Sheet");

                txtline1.append(ev.getEmployee());
                try {
                    // Adds a crew size to the name when crew_employees lists more than one id, or
                    // one id that is not the card's own user id. For example, "12,15" gives " (2
                    // Emp)"; "12" with user id 12 gives nothing; "15" with user id 12 gives " (1
                    // Emp)". Any exception here is printed and the suffix is left off.
                    if (!ev.getCrew_employees().isEmpty()) {
                        String s[];
                        if (ev.getCrew_employees().contains(",")) {
                            s = ev.getCrew_employees().split(",");
                        } else s = new String[]{ev.getCrew_employees()};
                        if (s.length > 1 || !ev.getUser_id().equalsIgnoreCase(s[0].trim())) {
                            txtline1.append(" (");
                            txtline1.append(s.length);
                            txtline1.append(" Emp)");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                txtline2.append(ev.getProject_name());
                break;
            case "crew":
                // Same status rule as the employee case, except that a stopped card shows "Crew
                // Card" instead of hours.
                if (ev.getTimecard_status().equalsIgnoreCase("stop"))
                    txtstartdate.setText("Crew Card");
                else
                    txtstartdate.setText(ev. getTc_status());


                txtline1.append(ev.getEmployee());
                // Same crew-size suffix rule as the crew_sheet case.
                try {
                    if (!ev.getCrew_employees().isEmpty()) {
                        String s[];
                        if (ev.getCrew_employees().contains(",")) {
                            s = ev.getCrew_employees().split(",");
                        } else s = new String[]{ev.getCrew_employees()};
                        if (s.length > 1 || !ev.getUser_id().equalsIgnoreCase(s[0].trim())) {
                            txtline1.append(" (");
                            txtline1.append(s.length);
                            txtline1.append(" Emp)");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                txtline2.append(ev.getProject_name());

                break;
            default:
                txtline1.append(ev.getProject_name());
                txtEventName2.setVisibility(View.GONE);

                break;
        }

        txtEventName.setText(txtline1.toString());
        txtEventName2.setText(txtline2.toString());
        // txtwidth is true when the second line ended up with text. Only then are both lines
        // shown, with the title no longer centred; otherwise the title is centred alone.
        boolean txtwidth = !BaseActivity.checkIsEmpty(txtEventName2);

        if (txtwidth && !BaseActivity.checkIdIsEmpty(ev.getTimecard_id())) {
            txtEventName2.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.GetDipsFromPixel(timeCardFragment.activity, 25));

            param.removeRule(RelativeLayout.CENTER_VERTICAL);
            txtEventName.setLayoutParams(param);
        } else {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.GetDipsFromPixel(timeCardFragment.activity, 25));
            param.addRule(RelativeLayout.CENTER_VERTICAL);
            txtEventName2.setVisibility(View.GONE);

            txtEventName.setLayoutParams(param);
        }
                // All badges are hidden first so a recycled holder does not keep badges from its
                // previous row; each one is then shown only for a flag value of "1", compared
                // without case.
                tv_verified.setVisibility(View.GONE);
                tv_modify.setVisibility(View.GONE);
                tv_geo.setVisibility(View.GONE);
                tv_injury.setVisibility(View.GONE);
                tv_notes.setVisibility(View.GONE);

                // getIs_verified, getModify_history, getIs_without_geo and getAny_injuries must
                // return non-null, or binding throws.
                if(ev.getIs_verified().equalsIgnoreCase("1")){
                    tv_verified.setVisibility(View.VISIBLE);
                }
                if(ev.getModify_history().equalsIgnoreCase("1")){
                    tv_modify.setVisibility(View.VISIBLE);
                }
                if(ev.getIs_without_geo().equalsIgnoreCase("1")){
                    tv_geo.setVisibility(View.VISIBLE);
                }
                if(ev.getAny_injuries().equalsIgnoreCase("1")){
                    tv_injury.setVisibility(View.VISIBLE);
                }
                // The notes badge appears whenever checkIdIsEmpty reports the note count as
                // non-empty.
                if(!BaseActivity.checkIdIsEmpty(ev.getNote_count())){
                    tv_notes.setVisibility(View.VISIBLE);
                }
            }
         }

        @Override
        public void onClick(View view) {
            // NO_POSITION is skipped because a holder can be clicked after its row has been
            // removed and before layout catches up.
            if (mClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                TimeCardData item = ((TimeCardData) items.get(getAdapterPosition()));
                // Placeholder rows have no timecard id and are never passed to the listener.
                if (!BaseActivity.checkIdIsEmpty(item.getTimecard_id()))
                    mClickListener.onItemClick(((TimeCardData) items.get(getAdapterPosition())), getAdapterPosition());


            }
        }
    }
    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Only one listener is held; passing null turns row clicks off.
        this.mClickListener = itemClickListener;
    }

    // the caller implements this method to respond to click events
    public interface ItemClickListener {
        /**
         * Receives the tapped row's data and its current adapter position.
         */
        void onItemClick(TimeCardData item, int position);
    }
}
