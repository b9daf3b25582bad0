/*
 * Shows crew sheet employee rows as a preview list in a RecyclerView. doRefresh swaps in a list
 * and rebinds all rows; each bind hands one Items to ViewHolder.setDataToItem, which formats clock
 * times, hours, project, cost code, sorted tags and injury answer into text views, asking
 * CrewSheetActivity whether tags show.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.Items;
import com.torvenor.ui.activity.time_card.CrewSheetActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.torvenor.ui.base.BaseActivity.checkIdIsEmpty;
import static com.torvenor.ui.base.BaseActivity.checkIsEmpty;
import static com.torvenor.ui.base.BaseActivity.checkTextViewEmpty;

public class CrewSheetEmployeeRvPreviewAdapter extends RecyclerView.Adapter<CrewSheetEmployeeRvPreviewAdapter.ViewHolder> {

    /**
     * Starts empty so the count is zero before the first doRefresh; may later be null.
     */
    private ArrayList<Items> items = new ArrayList<>();
    private final CrewSheetActivity crewSheetActivity;

    public CrewSheetEmployeeRvPreviewAdapter(CrewSheetActivity crewSheetActivity) {
        this.crewSheetActivity = crewSheetActivity;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void doRefresh(ArrayList<Items> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_previw_item_crew_sheet_employee, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setDataToItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public ArrayList<Items> getItems() {
        // For null, returns a new empty list that is not stored, so additions to it are lost.
        return items == null ? new ArrayList<>() : items;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_emp)
        CustomTextView tv_emp;
        @BindView(R.id.tv_clock_in)
        CustomTextView tv_clock_in;
        @BindView(R.id.tv_clock_out)
        CustomTextView tv_clock_out;
        @BindView(R.id.tv_total_hours)
        CustomTextView tv_total_hours;
        @BindView(R.id.tv_project)
        CustomTextView tv_project;
        @BindView(R.id.tv_cost_code)
        CustomTextView tv_cost_code;
        @BindView(R.id.tv_tags)
        CustomTextView tv_tags;
        @BindView(R.id.tv_any_visitors_yes_no)
        CustomTextView tv_any_visitors_yes_no;
        @BindView(R.id.view)
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewBinding class, whose ids must
            // match these annotations.
            ButterKnife.bind(this, itemView);
        }


        public void setDataToItem(Items items) {

            tv_emp.setText(items.getCrew_emp());
            tv_clock_in.setText(items.getClock_in_time());
            // With a clock-out, the clock-in view shows the range, e.g. "08:00 - 16:30".
            if (!checkIsEmpty(items.getClock_out_time())) {
                tv_clock_in.setText(items.getClock_in_time() + " - " + items.getClock_out_time());
            }
            // Hours show only when both clock values are empty or both set; with just one, the
            // total stays blank.
            if (checkIsEmpty(items.getClock_in_time()) && checkIsEmpty(items.getClock_out_time())) {
                // "08:30 Hrs" becomes "08:30"; a zero total "00:00" is left blank.
                String hours = items.getHours_worked().replace("Hrs", "").trim();
                if (hours.equalsIgnoreCase("00:00")) {
                    tv_total_hours.setText("");
                } else {
                    tv_total_hours.setText(hours);
                }
            } else if (!checkIsEmpty(items.getClock_in_time()) && !checkIsEmpty(items.getClock_out_time())) {
                String hours = items.getHours_worked().replace("Hrs", "").trim();
                if (hours.equalsIgnoreCase("00:00")) {
                    tv_total_hours.setText("");
                } else {
                    tv_total_hours.setText(hours);
                }

            } else {
                tv_total_hours.setText("");
            }
            tv_project.setText(items.getProject_name());
            // Blank when checkIdIsEmpty reports no id, the name alone without a CSI code,
            // otherwise e.g. "Framing (A1)".
            if (checkIdIsEmpty(items.getCost_code_id())) {
                tv_cost_code.setText("");
            } else if (checkIdIsEmpty(items.getCost_code_csi_code())) {
                tv_cost_code.setText(items.getCost_code_name());
            } else {
                tv_cost_code.setText(items.getCost_code_name() + " (" + items.getCost_code_csi_code() + ")");
            }
            // Tags are split on commas without trimming, sorted case-sensitively and joined with
            // ", ": "b,A,c" becomes "A, b, c", and a space before a tag sorts it ahead of letters.
            if (!checkIsEmpty(items.getTag_names())) {
                String[] array;
                if (items.getTag_names().contains(",")) {
                    array = items.getTag_names().split(",");
                } else {
                    array = new String[]{items.getTag_names()};
                }

                List<String> list = Arrays.asList(array);
                StringBuilder tag = new StringBuilder();
                Collections.sort(list, String::compareTo);
                for (int i = 0; i < list.size(); i++) {

                    // An empty builder is replaced, not appended to, so empty entries, which sort
                    // first, vanish: ",a" yields "a".
                    if (tag.toString().equalsIgnoreCase("")) {
                        tag = new StringBuilder(list.get(i));
                    } else {
                        tag.append(", ").append(list.get(i));
                    }
                }
                tv_tags.setText(tag.toString());
            } else {
                tv_tags.setText("");
            }
            // Overrides the tag formatting above whenever the activity hides tags.
            if(!crewSheetActivity.isTagVisible()){
                tv_tags.setText("");
            }

            // Checked first so an empty value gives blank; a value checkIdIsEmpty reports as empty
            // gives No, "1" gives Yes plus any note, and any other value sets no text here.
            if (items.getAny_injury().equals("")) {
                tv_any_visitors_yes_no.setText("");
            } else if (checkIdIsEmpty(items.getAny_injury())) {
                tv_any_visitors_yes_no.setText("No");
            } else if (items.getAny_injury().equalsIgnoreCase("1")) {
                tv_any_visitors_yes_no.setText("Yes");
                if (!checkIsEmpty(items.getInjury_note())) {
                    tv_any_visitors_yes_no.setText("Yes - " + items.getInjury_note());
                }
            }

            // These run after every setText, so each sees the final text; tv_emp is skipped.
            checkTextViewEmpty(tv_clock_in);
            checkTextViewEmpty(tv_clock_out);
            checkTextViewEmpty(tv_total_hours);
            checkTextViewEmpty(tv_project);
            checkTextViewEmpty(tv_cost_code);
            checkTextViewEmpty(tv_tags);
            checkTextViewEmpty(tv_any_visitors_yes_no);

            // Hide the divider below the last row only
            if (getAdapterPosition() == getItemCount() - 1) {
                // doRefresh's notifyDataSetChanged rebinds all rows, so a former last row regains
                // its divider.
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }

        }
    }

}
