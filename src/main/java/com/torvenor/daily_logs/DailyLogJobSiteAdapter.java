/*
 * Shows a list of DailylogDeliveredItem rows, each with a company name, a head count, a per-person
 * time on site, a computed total time and work notes. The owner swaps the whole list with
 * doRefresh, appends with addItems, drops a row with removeItem and reads the list back through
 * getList. Each bound ViewHolder stores the item's original values as view tags, and its text
 * watchers set the activity's saveChanges flag once a field's text differs from its tag. Editing
 * the count or the time recomputes the total. The delete icon opens a confirmation dialog and then
 * passes the row position to OnDailyLogSiteClickListener.
 */
package com.torvenor.daily_logs;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.common.DialogHandler;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.custom_widget.LinearMultiLineEditTextView;
import com.torvenor.model.DailylogDeliveredItem;

import java.util.ArrayList;
import java.util.Locale;

public class DailyLogJobSiteAdapter extends RecyclerView.Adapter<DailyLogJobSiteAdapter.ViewHolder> {
    /**
     * The activity whose public saveChanges field the row watchers set, and which hosts the delete
     * dialog.
     */
    private final EditDailyLogActivity mContext;
    private final OnDailyLogSiteClickListener onDailyLogSiteClickListener;

    /**
     * The list is held by reference, not copied, so the caller of doRefresh and this adapter share
     * one object that addItems and removeItem change in place.
     */
    private ArrayList<DailylogDeliveredItem> subOnJobSiteSortedArray = new ArrayList<>();

    public DailyLogJobSiteAdapter(EditDailyLogActivity activity, OnDailyLogSiteClickListener onDailyLogSiteClick) {
        mContext = activity;
        onDailyLogSiteClickListener = onDailyLogSiteClick;
    }


    public void doRefresh(ArrayList<DailylogDeliveredItem> subJobSiteSortedArray) {
        subOnJobSiteSortedArray = subJobSiteSortedArray;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_dailylog_subs_on_site, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(subOnJobSiteSortedArray.get(position));
    }

    @Override
    public int getItemCount() {
        return subOnJobSiteSortedArray.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deleteItem)
        AppCompatImageView deleteItem;
        @BindView(R.id.tv_emp_name)
        public CustomTextView tv_emp_name;


        @BindView(R.id.let_emp_id)
        public LinearEditTextView let_emp_id;

        @BindView(R.id.let_hour_on_site)
        public LinearMaskEditTextView let_hour_on_site;

        @BindView(R.id.let_total_hour)
        public LinearEditTextView let_total_hour;
        @BindView(R.id.let_work_notes)
        public LinearMultiLineEditTextView let_work_notes;

        /**
         * True only while setDataToItem writes the item's values, so the count and time watchers
         * skip the total recalculation and the change check for that programmatic text.
         */
        private boolean binding;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // These two watchers are added once per holder, not per bind, and do not look at the
            // binding flag; they stay quiet on bind only because the tag is set to the same text
            // just before.
            let_total_hour.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // The tag is null until the first bind. equalsIgnoreCase means a change of
                        // letter case alone does not mark the log as changed.
                        if (let_total_hour.getTag() != null && !((String) let_total_hour.getTag()).equalsIgnoreCase(let_total_hour.getText())) {
                            mContext.saveChanges = true;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });

            let_work_notes.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        if (let_work_notes.getTag() != null && !((String) let_work_notes.getTag()).equalsIgnoreCase(let_work_notes.getText())) {
                            mContext.saveChanges = true;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });


        }


        /**
         * Fills the row from one item and then registers the count, time, focus and delete
         * listeners, which read this holder's fields at event time.
         */
        void setDataToItem(DailylogDeliveredItem object) {
            // Tags are set before any setText so that watchers firing during the writes below
            // compare against this item's values rather than the previous row's.
            let_emp_id.setTag(object.getEmp_on_site());
            let_hour_on_site.setTag(object.getTime_on_site());
            let_total_hour.setTag(object.getTotal_hours_on_site());
            let_work_notes.setTag(object.getNotes());
            // Applies the "99:99" mask to the time field before its value is written.
            let_hour_on_site.setMask("99:99");
            tv_emp_name.setText(object.getDirectory_company_name());
            binding = true;
            let_emp_id.setText(object.getEmp_on_site());
            let_hour_on_site.setText(object.getTime_on_site());
            let_total_hour.setText(object.getTotal_hours_on_site());
            let_work_notes.setText(object.getNotes());
            binding = false;

            let_emp_id.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Returns before updateTotal, so binding never overwrites the stored total
                    // with a recomputed one.
                    if (binding) {
                        return;
                    }
                    updateTotal();
                    try {
                        if (let_emp_id.getTag() != null && !((String) let_emp_id.getTag()).equalsIgnoreCase(let_emp_id.getText())) {
                            mContext.saveChanges = true;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });

            let_hour_on_site.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (binding) {
                        return;
                    }
                    updateTotal();
                    try {
                        if (let_hour_on_site.getTag() != null && !((String) let_hour_on_site.getTag()).equalsIgnoreCase(let_hour_on_site.getText())) {
                            mContext.saveChanges = true;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });
            // When the time field loses focus, its text is rewritten into two-digit hh:mm form.
            let_hour_on_site.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {
                        if (let_hour_on_site.getText().contains(":")) {
                            // For example "7:5" splits into "7" and "5" and becomes "07:05"; a
                            // part that fails to parse stays 0.
                            String[] actualTime = let_hour_on_site.getText().split(":");
                            int a = 0;
                            int b = 0;

                            try {
                                a = Integer.parseInt(actualTime[0].trim());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }


                            try {
                                // split drops a trailing empty part, so "12:" gives one element
                                // and the minutes stay 0, making "12:00".
                                if (actualTime.length > 1 && actualTime[1] != null && !actualTime[1].trim().isEmpty()) {
                                    b = Integer.parseInt(actualTime[1].trim());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            // Locale.US keeps the digits ASCII whatever the device locale is.
                            let_hour_on_site.setText(String.format(Locale.US, "%02d:%02d", a, b));
                        } else {
                            // A plain number is read as whole hours: "8" becomes "08:00".
                            if (!let_hour_on_site.isEmpty()) {
                                int a = Integer.parseInt(let_hour_on_site.getText());
                                let_hour_on_site.setText(String.format(Locale.US, "%02d:%02d", a, 0));
                            }
                        }
                    }
                }
            });

            deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            if (onDailyLogSiteClickListener != null) {
                                // getAdapterPosition can be -1 (RecyclerView.NO_POSITION) while
                                // the row is being removed, which removeItem ignores.
                                onDailyLogSiteClickListener.onDailyLogSiteDeleteClick(new DailylogDeliveredItem(), getAdapterPosition());
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            });
        }

        // Total time on site = time per employee multiplied by the number of employees
        private void updateTotal() {
            // If either the time or the count is empty, the total is cleared instead of computed.
            if (!let_hour_on_site.getText().equalsIgnoreCase("") && !let_emp_id.getText().equalsIgnoreCase("")) {
                try {
                    int totalPerson = Integer.parseInt(let_emp_id.getText());

                    int a = 0;
                    int b = 0;
                    if (let_hour_on_site.getText().contains(":")) {

                        String[] actualTime = let_hour_on_site.getText().split(":");


                        try {
                            a = Integer.parseInt(actualTime[0].trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }


                        try {
                            if (actualTime.length > 1 && actualTime[1] != null && !actualTime[1].trim().isEmpty()) {
                                b = Integer.parseInt(actualTime[1].trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // For example "02:30" with 3 people gives (2 * 60 + 30) * 3 = 450 minutes,
                        // then 7 hours and 30 minutes, shown as "07:30".
                        double totalMinutes = (double) (a * 60 + b) * totalPerson;
                        a = (int) (totalMinutes / 60.0);
                        b = (int) (totalMinutes % 60.0);
                    } else {

                        // Without a colon the value is hours: "4" with 3 people gives 4 * 60 * 3 /
                        // 60 = 12, so the total shows "12:00" with b still 0.
                        a = (int) ((double) (Integer.parseInt(let_hour_on_site.getText()) * 60) * totalPerson / 60.0);
                    }


                    // %02d sets only a minimum width, so a total of 100 hours or more prints with
                    // three or more digits.
                    let_total_hour.setText(String.format("%02d:%02d", a, b));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                let_total_hour.setText("");
            }
        }
    }

    /**
     * -1 is skipped, which matches the position a holder reports when it is no longer bound to a
     * row.
     */
    public void removeItem(int posToDelete) {
        if (posToDelete != -1) {
            subOnJobSiteSortedArray.remove(posToDelete);

            notifyItemRemoved(posToDelete);
        }
    }

    /**
     * The new rows start at the old size, so for 3 existing items and 2 added the adapter reports
     * an insert at positions 3 and 4.
     */
    public void addItems(ArrayList<DailylogDeliveredItem> selectedContacts) {
        int position = this.subOnJobSiteSortedArray.size();
        this.subOnJobSiteSortedArray.addAll(selectedContacts);
        notifyItemRangeInserted(position, selectedContacts.size());
    }

    /**
     * Hands back the adapter's own list, so changes the caller makes to it also change what the
     * adapter shows.
     */
    public ArrayList<DailylogDeliveredItem> getList() {
        return subOnJobSiteSortedArray == null ? new ArrayList<>() : subOnJobSiteSortedArray;
    }

    /**
     * Implemented by the owner, which receives the row position after the user confirms the delete
     * dialog.
     */
    public interface OnDailyLogSiteClickListener {
        void onDailyLogSiteDeleteClick(DailylogDeliveredItem deliveredItem, int position);
    }
}
