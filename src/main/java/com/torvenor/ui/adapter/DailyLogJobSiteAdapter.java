/*
 * Shows one editable row per delivered daily-log item in a RecyclerView, with fields for a count
 * (let_emp_id), time on site, total hours and notes, and reports edits to the owning
 * EditDailyLogActivity. Each bind stores the item's loaded values as view tags. Text watchers
 * compare the current text with those tags and set the activity's saveChanges flag when they
 * differ. Changing the count or time recomputes the total as time multiplied by count. The time
 * field is checked as HH:MM and out-of-range parts are clamped through a dialog. A confirmed
 * delete passes the row position to the listener, and removeItem accepts that position.
 */
package com.torvenor.ui.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMultiLineEditTextView;

import java.util.ArrayList;
import java.util.Locale;

public class DailyLogJobSiteAdapter extends RecyclerView.Adapter<DailyLogJobSiteAdapter.ViewHolder> {
    /**
     * The owning activity serves as the context for dialogs and the keyboard helper. It also holds
     * the shared saveChanges flag that the watchers of every row set, and no code here sets it
     * back to false.
     */
    private final EditDailyLogActivity mContext;
    private final OnDailyLogSiteClickListener onDailyLogSiteClickListener;
    /**
     * doRefresh stores the caller's list itself rather than a copy, so later changes made through
     * either reference affect the same rows.
     */
    private ArrayList<DailylogDeliveredItem> subOnJobSiteSortedArray = new ArrayList<>();

    public DailyLogJobSiteAdapter(EditDailyLogActivity mContext,
                                   OnDailyLogSiteClickListener onDailyLogSiteClickListener) {
        this.mContext = mContext;
        this.onDailyLogSiteClickListener = onDailyLogSiteClickListener;
    }

    /**
     * Replaces the whole list and redraws every row, unlike addItems and removeItem, which notify
     * only the affected range.
     */
    public void doRefresh(ArrayList<DailylogDeliveredItem> list) {
        this.subOnJobSiteSortedArray = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rvitem_dailylog_subs_on_site, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(subOnJobSiteSortedArray.get(position));
    }

    @Override
    public int getItemCount() {
        return subOnJobSiteSortedArray.size();
    }

    /**
     * -1 is RecyclerView's NO_POSITION, which getAdapterPosition returns for a row that is no
     * longer bound, so the delete callback's position can be passed straight in.
     */
    public void removeItem(int deletePosition) {
        if (deletePosition != -1) {
            subOnJobSiteSortedArray.remove(deletePosition);
            notifyItemRemoved(deletePosition);
        }
    }

    /**
     * The old size is read before appending because it is the first new index. With 3 rows and 2
     * items added, positions 3 and 4 are reported as inserted.
     */
    public void addItems(ArrayList<DailylogDeliveredItem> addingData) {
        final int oldDataPoint = subOnJobSiteSortedArray.size();
        subOnJobSiteSortedArray.addAll(addingData);
        notifyItemRangeInserted(oldDataPoint, addingData.size());
    }

    /**
     * Returns a new empty list only when the field is null. Otherwise it returns the adapter's own
     * list, so edits to the result change the rows shown.
     */
    public ArrayList<DailylogDeliveredItem> getList() {
        return subOnJobSiteSortedArray == null ? new ArrayList<>() : subOnJobSiteSortedArray;
    }

    public interface OnDailyLogSiteClickListener {
        /**
         * The delete row passes a newly constructed DailylogDeliveredItem, not the bound item,
         * together with the adapter position read when Ok is pressed.
         */
        void onDailyLogSiteDeleteClick(DailylogDeliveredItem itemDetail, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView tv_emp_name;

        public LinearEditTextView let_emp_id;

        public LinearMaskEditTextView let_hour_on_site;

        public LinearEditTextView let_total_hour;

        public LinearMultiLineEditTextView let_work_notes;

        AppCompatImageView deleteItem;

        /**
         * Ensures the count and time watchers are attached only once per holder. Holders are
         * recycled, so without this flag every rebind would add another watcher and updateTotal
         * would run once for each.
         */
        private boolean watchersAdded;

        public ViewHolder(View itemView) {
            super(itemView);

            deleteItem = itemView.findViewById(R.id.deleteItem);

            tv_emp_name = itemView.findViewById(R.id.tv_emp_name);
            let_emp_id = itemView.findViewById(R.id.let_emp_id);
            let_hour_on_site = itemView.findViewById(R.id.let_hour_on_site);
            let_total_hour = itemView.findViewById(R.id.let_total_hour);
            let_work_notes = itemView.findViewById(R.id.let_work_notes);

            // Attached once in the constructor. It reads the tag each time it runs, so it always
            // compares against whichever item is currently bound.
            let_total_hour.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Like the other fields, matching the loaded value again leaves
                        // saveChanges as it is, so a rebound row keeps earlier edits flagged.
                        if (let_total_hour.getTag() != null) {
                            // A tag that is not a String throws ClassCastException here, and the
                            // catch only logs it. Because the comparison ignores case, a change
                            // that only alters letter case is not flagged.
                            if (!((String) let_total_hour.getTag()).equalsIgnoreCase(let_total_hour.getText())) {
                                mContext.saveChanges = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Follows the same tag rule as the total field. The notes text does not feed into any
            // calculation.
            let_work_notes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        if (let_work_notes.getTag() != null &&
                                !((String) let_work_notes.getTag()).equalsIgnoreCase(let_work_notes.getText())) {
                            mContext.saveChanges = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * The tags are set before the texts. Any watcher fired by the setText calls below then
         * compares the new text with this item's own values and does not flag a change.
         */
        void setDataToItem(DailylogDeliveredItem item) {
            let_emp_id.setTag(item.getEmp_on_site());
            let_hour_on_site.setTag(item.getTime_on_site());
            let_total_hour.setTag(item.getTotal_hours_on_site());
            let_work_notes.setTag(item.getNotes());

            let_hour_on_site.setMask("99:99");

            tv_emp_name.setText(item.getDirectory_company_name());
            let_emp_id.setText(item.getEmp_on_site());
            let_hour_on_site.setText(item.getTime_on_site());
            let_total_hour.setText(item.getTotal_hours_on_site());
            let_work_notes.setText(item.getNotes());

            // On the first bind these watchers are attached after the texts are set, so they do
            // not run for the initial values. On later binds, setting the count and time above
            // runs updateTotal before let_total_hour receives the item's stored total.
            if (!watchersAdded) {
            watchersAdded = true;
            let_emp_id.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The total is recalculated before the change check, so it follows every
                    // keystroke, including while the row is being bound.
                    updateTotal();
                    try {
                        if (let_emp_id.getTag() != null && !((String) let_emp_id.getTag()).equalsIgnoreCase(let_emp_id.getText())) {
                            mContext.saveChanges = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The watcher is attached to the inner text view returned by getTextView rather than
            // to the widget itself.
            let_hour_on_site.getTextView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    updateTotal();
                    try {
                        if (let_hour_on_site.getTag() != null &&
                                !((String) let_hour_on_site.getTag()).equalsIgnoreCase(let_hour_on_site.getText())) {
                            mContext.saveChanges = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String input = let_hour_on_site.getText();

                    try {
                        // Both sides must have exactly two digits, so partial input such as "1:3"
                        // or "12:" skips this check until it is complete or focus leaves the
                        // field.
                        if (input.matches("^\\d{2}:\\d{2}$")) { // Ensures it's a valid HH:MM format
                            String[] parts = input.split(":");
                            int hour = Integer.parseInt(parts[0]);
                            int minute = Integer.parseInt(parts[1]);

                            // For example, "25:30" or "12:75" opens the clamping dialog instead of
                            // reformatting the text.
                            if (hour > 23 || minute > 59) {
                                showTimeAdjustmentDialog(hour, minute);
                            } else {
                                BaseActivity.hideSoftKeyboardRunnable(mContext);
                                // Proper formatting with two digits
                                String formattedHour = String.format(Locale.getDefault(), "%02d", hour);
                                String formattedMinute = String.format(Locale.getDefault(), "%02d", minute);
                                // Setting the text inside afterTextChanged runs this watcher
                                // again. This equality check ends that loop, because the second
                                // pass finds the text already in its formatted form.
                                if (!input.equals(formattedHour + ":" + formattedMinute)) {
                                    let_hour_on_site.setText(formattedHour + ":" + formattedMinute);
                                    let_hour_on_site.getTextView().setSelection(let_hour_on_site.getText().length());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            }

            // Normalizes the time when focus leaves. "7:5" becomes "07:05", "7:" becomes "07:00",
            // and "7" becomes "07:00". If the hour part before the colon cannot be parsed, it
            // falls back to 0.
            let_hour_on_site.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (let_hour_on_site.getText().contains(":")) {
                            String time = let_hour_on_site.getText();
                            String[] split = time.split(":");
                            int hour = 0;
                            int min = 0;
                            try {
                                hour = Integer.parseInt(split[0].trim());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (split.length > 1 && split[1] != null && !split[1].trim().isEmpty()) {
                                    min = Integer.parseInt(split[1].trim());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Locale.US fixes the digits used, so the output keeps the HH:MM form
                            // that the watcher's pattern expects.
                            let_hour_on_site.setText(String.format(Locale.US, "%02d:%02d", hour, min));
                        } else {
                            if (!let_hour_on_site.isEmpty()) {
                                int hour = Integer.parseInt(let_hour_on_site.getText());
                                let_hour_on_site.setText(String.format(Locale.US, "%02d:%02d", hour, 0));
                            }
                        }
                    }
                }
            });

            // The delete callback fires only after the user confirms in the dialog. Cancelling
            // leaves the row untouched.
            deleteItem.setOnClickListener(view -> {
                DialogHandler.showDeleteItemDialog(mContext, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialogInterface, int which) {
                        if (onDailyLogSiteClickListener != null) {
                            onDailyLogSiteClickListener.onDailyLogSiteDeleteClick(new DailylogDeliveredItem(), getAdapterPosition());
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialogInterface, int which) {

                    }
                });
            });
        }

        /**
         * The message depends on which limit was exceeded. The dialog cannot be cancelled, so it
         * closes only through Ok, which clamps each part to its maximum: "25:70" becomes "23:59"
         * and "25:30" becomes "23:30". That setText runs the time watcher again, and the value now
         * passes the range check.
         */
        private void showTimeAdjustmentDialog(int hour, int minute) {
            BaseActivity.hideSoftKeyboardRunnable(mContext);
            AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext(), R.style.MyAlertDialogStyle);
            builder.setTitle(itemView.getContext().getResources().getString(R.string.cf_app_name));
            if (hour > 23 && minute > 59) {
                builder.setMessage("Hour Can't be > 23 and Minutes Can't be > 59.");
            } else if (hour > 23) {
                builder.setMessage("Hour Can't be > 23.");
            } else if (minute > 59) {
                builder.setMessage("Minutes Can't be > 59.");
            }

            builder.setCancelable(false);
            builder.setPositiveButton("Ok", (dialog, which) -> {
                int adjustedHour = (hour > 23) ? 23 : hour;
                int adjustedMinute = (minute > 59) ? 59 : minute;

                // Proper formatting with two digits
                String formattedHour = String.format(Locale.getDefault(), "%02d", adjustedHour);
                String formattedMinute = String.format(Locale.getDefault(), "%02d", adjustedMinute);
                let_hour_on_site.setText(formattedHour + ":" + formattedMinute);
                let_hour_on_site.getTextView().setSelection(let_hour_on_site.getText().length());

            });
            builder.show();

        }

        /**
         * Multiplies the time on site by the count and writes the result as HH:MM. For example,
         * "02:30" with a count of "3" gives 150 × 3 = 450 minutes, shown as "07:30". "5" with a
         * count of "2" gives 600 minutes, shown as "10:00". If either field is empty, the total is
         * cleared. If the count is not an integer, the exception is logged and the total keeps its
         * previous text.
         */
        private void updateTotal() {
            if (!let_hour_on_site.getText().equalsIgnoreCase("")
                    && !let_emp_id.getText().equalsIgnoreCase("")) {
                try {
                    final int empId = Integer.parseInt(let_emp_id.getText());
                    final int totalHours;
                    final int totalMinutes;
                    if (let_hour_on_site.getText().contains(":")) {
                        String time = let_hour_on_site.getText();
                        String[] split = time.split(":");
                        int hour = 0;
                        int min = 0;
                        try {
                            hour = Integer.parseInt(split[0].trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (split.length > 1 && split[1] != null && !split[1].trim().isEmpty()) {
                                min = Integer.parseInt(split[1].trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The double factor makes the product floating-point, so a large count
                        // cannot overflow int multiplication.
                        double total = (((hour * 60)) + min) * (double) empId;
                        totalHours = (int) (total / 60);
                        // The remainder keeps the leftover minutes. 450 minutes gives 7 hours and
                        // 30 minutes.
                        totalMinutes = (int) (total % 60);
                    } else {
                        int hour = Integer.parseInt(let_hour_on_site.getText());
                        double total = (hour * 60) * (double) empId;
                        totalHours = (int) (total / 60);
                        totalMinutes = 0;
                    }
                    // Hours are not capped, so 6000 minutes prints as "100:00", which has more
                    // than two hour digits.
                    let_total_hour.setText(String.format("%02d:%02d", totalHours, totalMinutes));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                let_total_hour.setText("");
            }
        }
    }
}
