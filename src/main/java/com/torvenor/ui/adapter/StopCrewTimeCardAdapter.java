/*
 * Binds each crew member of ActionCrewStopDialog to a row holding a name checkbox, a yes/no injury
 * pair and an injury description field. A row counts as selected exactly when the dialog's
 * employeeHashMap holds the employee's user id, and the checkbox changes that through
 * clickSelection. The yes/no buttons and the description watcher write into that map entry as well
 * as into the row item. Injury answers are the strings "1" (yes), "0" (no) or "" (unanswered), and
 * a gray button drawable marks the chosen answer. Yes, No and checkbox clicks all end by calling
 * the dialog's checkSelection.
 */
package com.torvenor.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.model.CrewEmployee;
import com.torvenor.model.Employee;
import com.torvenor.ui.activity.time_card.ActionCrewStopDialog;

import java.util.ArrayList;
import java.util.List;

public final class StopCrewTimeCardAdapter extends RecyclerView.Adapter<StopCrewTimeCardAdapter.ViewHolder> {
    /**
     * Rows in display order. The field is public, and loadMore replaces the whole reference, so a
     * caller holding the old list no longer sees what is shown.
     */
    public List<CrewEmployee> items;
    /**
     * The owning dialog: besides acting as the context, it supplies the user settings, the
     * selection map and the selection callbacks used by every row.
     */
    private final ActionCrewStopDialog mContext;

    public StopCrewTimeCardAdapter(ActionCrewStopDialog dailyTimeCard, ArrayList<CrewEmployee> items) {
        this.mContext = dailyTimeCard;
        this.items = items;
    }

    /**
     * Swaps in rowsData as the whole list; nothing is appended, and every row is rebound.
     */
    public void loadMore(ArrayList<CrewEmployee> rowsData) {
        items = rowsData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crew_action, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Applies one answer to every row by writing selectAction into both crewAction and isInjury.
     * For example, "1" makes each rebind take the crewAction "1" branch, so every checked row with
     * a map entry shows yes and its description; the rebind is what copies the value into the map
     * entries.
     */
    public void setAction (String selectAction){
        for (int i = 0; i < items.size(); i++){
            items.get(i).setCrewAction(selectAction);
            items.get(i).setIsInjury(selectAction);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Employee EmplyeeData = items.get(position).getEmployee();
        CrewEmployee crewEmplyeeData = items.get(position);

        // With the injury feature off, the row's answer is cleared so no old yes/no stays in the
        // item.
        if (mContext.application.getUserSetting().getShow_crew_card_injury().equalsIgnoreCase("1")) {
            holder.injuryLayout.setVisibility(View.VISIBLE);
        } else {
            holder.injuryLayout.setVisibility(View.GONE);
            crewEmplyeeData.setIsInjury("");
        }

        // Installed before setChecked below so that on a recycled holder the state change fires
        // this row's listener and not the previous row's. Checking reveals the injury block when
        // the feature is on, and the description only for a yes answer; unchecking hides both.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                BaseActivity.hideSoftKeyboardRunnable(mContext);
                if (isChecked) {
                    if (mContext.application.getUserSetting().getShow_crew_card_injury().equalsIgnoreCase("1")) {
                        holder.injuryLayout.setVisibility(View.VISIBLE);
                    }
                    if (crewEmplyeeData.getIsInjury().equalsIgnoreCase("1")){
                        holder.descriptionLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.injuryLayout.setVisibility(View.GONE);
                    holder.descriptionLayout.setVisibility(View.GONE);
                }
            }
        });

        // The checked state comes from the selection map, not the item, so it survives recycling
        // and scrolling.
        if (mContext.employeeHashMap.containsKey(EmplyeeData.getUser_id())) {
            holder.checkBox.setChecked(true);
            if (mContext.application.getUserSetting().getShow_crew_card_injury().equalsIgnoreCase("1")) {
                holder.injuryLayout.setVisibility(View.VISIBLE);
            } else {
                holder.injuryLayout.setVisibility(View.GONE);
            }
            // First pass at the buttons from the row's own answer; the crewAction branches further
            // down run later and can override it.
            if (crewEmplyeeData.getIsInjury().equalsIgnoreCase("0")) {
                holder.button_yes.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_right));
                holder.button_No.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_left_gray));
            } else if (crewEmplyeeData.getIsInjury().equalsIgnoreCase("1")) {
                holder.descriptionLayout.setVisibility(View.VISIBLE);
                // The description is read from the map entry, which the text watcher keeps
                // current.
                CrewEmployee crewEmployee = mContext.employeeHashMap.get(EmplyeeData.getUser_id());
                holder.editdesc.setText(crewEmployee.getInjuryDescription());
                holder.button_yes.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_right_gray));
                holder.button_No.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_left));
            } else {
                holder.button_yes.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_right));
                holder.button_No.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_left));
            }
        } else {
            holder.checkBox.setChecked(false);
            holder.injuryLayout.setVisibility(View.GONE);
        }
        // The star marks the injury question as required when that setting is "1".
        if (mContext.application.getUserSetting().getRequire_crew_card_injury().equalsIgnoreCase("1")) {
            holder.txt_star.setVisibility(View.VISIBLE);
        } else {
            holder.txt_star.setVisibility(View.GONE);
        }

        try {
            holder.checkBox.setText(EmplyeeData.getFirst_name() + " " + EmplyeeData.getLast_name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No stores "0" on both the row item and, when selected, its map entry so the two copies
        // agree, then hides the description and grays No.
        holder.button_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crewEmplyeeData.setIsInjury("0");
                if (mContext.employeeHashMap.containsKey(EmplyeeData.getUser_id())) {
                    CrewEmployee crewEmployee = mContext.employeeHashMap.get(EmplyeeData.getUser_id());
                    if (crewEmployee != null) {
                        crewEmployee.setIsInjury("0");
                    }
                    mContext.employeeHashMap.put(EmplyeeData.getUser_id(), crewEmployee);
                }
                holder.descriptionLayout.setVisibility(View.GONE);
                holder.button_yes.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_right));
                holder.button_No.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_left_gray));
                mContext.checkSelection();
            }
        });

        // Yes works like No with "1", and also reloads the saved description into the field.
        // Setting that text fires the watcher, which writes the same text back to the map entry.
        holder.button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crewEmplyeeData.setIsInjury("1");
                if (mContext.employeeHashMap.containsKey(EmplyeeData.getUser_id())) {
                    CrewEmployee crewEmployee = mContext.employeeHashMap.get(EmplyeeData.getUser_id());
                    if (crewEmployee != null) {
                        crewEmployee.setIsInjury("1");
                        holder.editdesc.setText(crewEmployee.getInjuryDescription());
                    }
                    mContext.employeeHashMap.put(EmplyeeData.getUser_id(), crewEmployee);
                }
                mContext.checkSelection();
                holder.descriptionLayout.setVisibility(View.VISIBLE);
                holder.button_yes.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_right_gray));
                holder.button_No.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_left));
            }
        });

        // By the time this runs the checkbox has already toggled, so isChecked() gives the new
        // state. The answer and crewAction are cleared so that a fresh selection starts unanswered
        // and no bulk action is reapplied on the next bind.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(mContext);
                crewEmplyeeData.setIsInjury("");
                crewEmplyeeData.setCrewAction("");
                mContext.clickSelection(crewEmplyeeData, holder.checkBox.isChecked());
                mContext.checkSelection();
            }
        });
        // A bulk action from setAction overrides the answer drawn above. "0" forces No, and for a
        // selected employee the map entry is set to "0" as well.
        if (crewEmplyeeData.getCrewAction().equalsIgnoreCase("0")) {
            holder.descriptionLayout.setVisibility(View.GONE);
            holder.button_yes.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_right));
            holder.button_No.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_left_gray));
            CrewEmployee crewEmployee = mContext.employeeHashMap.get(EmplyeeData.getUser_id());
            if (crewEmployee != null) {
                crewEmployee.setIsInjury("0");
                mContext.employeeHashMap.put(EmplyeeData.getUser_id(), crewEmployee);
            }

        } else if (crewEmplyeeData.getCrewAction().equalsIgnoreCase("1")) {
            // A bulk yes applies only to checked rows; unchecked rows just keep the description
            // hidden.
            if (holder.checkBox.isChecked()) {
                holder.descriptionLayout.setVisibility(View.VISIBLE);
                CrewEmployee crewEmployee = mContext.employeeHashMap.get(EmplyeeData.getUser_id());
                if (crewEmployee != null) {
                    crewEmployee.setIsInjury("1");
                    holder.editdesc.setText(crewEmployee.getInjuryDescription());
                    mContext.employeeHashMap.put(EmplyeeData.getUser_id(), crewEmployee);
                }
                holder.button_yes.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_right_gray));
                holder.button_No.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_left));
            } else {
                holder.descriptionLayout.setVisibility(View.GONE);
            }

        } else {
            holder.descriptionLayout.setVisibility(View.GONE);
            // Restore the stored injury answer of a selected employee
            CrewEmployee crewEmployee = mContext.employeeHashMap.get(EmplyeeData.getUser_id());
            // performClick replays the yes or no listener, so the row item, description
            // visibility, button look and checkSelection follow the same path as a real tap. A
            // stored answer that is neither "1" nor "0" shows both buttons ungrayed.
            if (crewEmployee != null){
                if (crewEmployee.getIsInjury().equalsIgnoreCase("1")){
                    holder.button_yes.performClick();
                }else if (crewEmployee.getIsInjury().equalsIgnoreCase("0")){
                    holder.button_No.performClick();
                }else {
                    holder.button_yes.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_right));
                    holder.button_No.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_button_left));
                }
            }
        }
        BaseActivity.setMultiNoteListener(holder.editdesc);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<CrewEmployee> getItems() {
        return items;
    }

    /**
     * Counts the rows whose user id is a key in the selection map. With 5 rows and 2 of their ids
     * in the map it returns 2; keys for employees not in items are not counted.
     */
    public int getSelectItemCount() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (mContext.employeeHashMap.containsKey(items.get(i).getEmployee().getUser_id())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Holds one row's views and a description watcher created once per holder.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout descriptionLayout, injuryLayout;
        CustomLanguageCheckBox checkBox;
        TextView button_No, button_yes, txt_star;
        CustomEditText editdesc;

        private ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkBox);
            button_No = view.findViewById(R.id.button_No);
            button_yes = view.findViewById(R.id.button_yes);
            descriptionLayout = view.findViewById(R.id.descriptionLayout);
            editdesc = view.findViewById(R.id.editdesc);
            injuryLayout = view.findViewById(R.id.injuryLayout);
            txt_star = view.findViewById(R.id.star);

            try {
                editdesc.removeTextChangedListener(textWatcher);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editdesc.addTextChangedListener(textWatcher);
        }
        /**
         * Each edit looks up the row through getBindingAdapterPosition at that moment, so a
         * recycled holder writes to whichever employee it currently shows. Text is saved only for
         * selected employees; typing in an unselected row's field is not stored.
         */
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mContext.employeeHashMap.containsKey(items.get(getBindingAdapterPosition()).getEmployee().getUser_id())) {
                    CrewEmployee crewEmployee = mContext.employeeHashMap.get(items.get(getBindingAdapterPosition()).getEmployee().getUser_id());
                    if (crewEmployee != null) {
                        crewEmployee.setInjuryDescription(s.toString());
                    }
                    mContext.employeeHashMap.put(items.get(getBindingAdapterPosition()).getEmployee().getUser_id(), crewEmployee);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }
}
