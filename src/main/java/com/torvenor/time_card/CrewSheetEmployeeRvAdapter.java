/*
 * Backs a RecyclerView of crew sheet rows; each row is one employee's time entry with employee, in
 * and out times, total hours, project, cost code, tags and an injury answer with a note. Row edits
 * are written straight into the matching Items entry, which the host CrewSheetActivity reads back
 * through getItems, and edits set the activity's isChanges flag. The employee, project, cost code
 * and tag pickers are launched through the activity with request codes 7777, 8888, 9999 and 10101;
 * each records the row in selectedPosition and opens only while the activity's isBaseOpen flag is
 * false. The activity must forward those results to onActivityResult, which updates that row's
 * entry and resets the position. Total hours are either computed from the picked in and out times
 * by getDate or typed by hand, and each way asks to clear the other before it is used.
 */
package com.torvenor.time_card;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.custom_widget.LinearMultiLineEditTextView;
import com.torvenor.dialog_activity.CostCodeDialog;
import com.torvenor.dialog_activity.TagCategorySelectDialog;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.Items;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.projects.PreparedByDialog;
import com.torvenor.projects.ProjectSelectionDialog;
import com.torvenor.utility.ConstantData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CrewSheetEmployeeRvAdapter extends RecyclerView.Adapter<CrewSheetEmployeeRvAdapter.ViewHolder> {

    /**
     * The host activity. The adapter reads and writes its isChanges and isBaseOpen flags and its
     * settings, and starts pickers through it so that results come back to the activity.
     */
    private final CrewSheetActivity crewSheetActivity;
    /**
     * The backing list. doRefresh assigns the caller's list object itself, so later row edits
     * change that same list.
     */
    private ArrayList<Items> items = new ArrayList<>();
    /**
     * Index of the row that launched a picker, or -1. onActivityResult writes the result to this
     * index, then resets it.
     */
    private int selectedPosition = -1;

    CrewSheetEmployeeRvAdapter(CrewSheetActivity crewSheetActivity) {
        this.crewSheetActivity = crewSheetActivity;
    }

    /**
     * Swaps in a whole new list and redraws every row. With null, getItemCount returns 0, and
     * getItems returns a new empty list instead of the null.
     */
    public void doRefresh(ArrayList<Items> mItems) {
        this.items = mItems;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, not only the new one, because the delete icon shows only when there is
     * more than one row; adding a second row must reveal the icon on the first.
     */
    public void addNewItem(Items items) {
        this.items.add(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_crew_sheet_employee, parent, false));
    }

    /**
     * Handles a partial bind. Any non-empty payload (removeEmp sends 1) only refreshes the delete
     * icon's visibility. An empty payload goes through the superclass to the full bind below.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.deleteItem.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Full bind: setDataToItem pushes every stored value of the entry into the row's views.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Items item = items.get(position);
        holder.setDataToItem(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public ArrayList<Items> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * Stops the two ways of entering hours from mixing. If either time is still empty while Total
     * Hours holds a typed value, the user must confirm before that value is cleared, and Cancel
     * changes nothing. In every other case, and after Ok, the time picker opens from a posted
     * runnable after Total Hours has dropped focus.
     */
    private void selectInOutTime(CustomEditText v, ViewHolder holder) {
        BaseActivity.hideSoftKeyboard(crewSheetActivity);
        holder.let_total_hour.getTextView().post(() -> holder.let_total_hour.getTextView().clearFocus());
        // let_clock_in's getText is compared as a String, while et_clock_out's must go through
        // toString. requireNonNull throws if either returns null.
        if (Objects.requireNonNull(holder.let_clock_in.getText()).equalsIgnoreCase("") || Objects.requireNonNull(holder.et_clock_out.getText()).toString().equalsIgnoreCase("")) {
            if (!holder.let_total_hour.getTextView().getText().toString().equalsIgnoreCase("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(crewSheetActivity, R.style.MyAlertDialogStyle);
                builder.setTitle("Crew Sheet");
                builder.setMessage("Selecting an In and Out time will delete the manually entered Total Hours value.");
                builder.setCancelable(false);
                builder.setNegativeButton("Cancel", null);
                builder.setPositiveButton("Ok", (dialog, which) -> {
                    holder.let_total_hour.getTextView().setText("");
                    // The entry is looked up by the holder's adapter position at click time, so
                    // the cleared hours go to the entry the row shows at that moment.
                    items.get(holder.getAdapterPosition()).setHours_worked("");
                    holder.let_total_hour.getTextView().post(() -> {
                        holder.let_total_hour.getTextView().clearFocus();
                        openInOutTimeTimePicker(v, holder);
                    });
                });
                builder.show();
                return;
            }
        }
        holder.let_total_hour.getTextView().post(() -> {
            holder.let_total_hour.getTextView().clearFocus();
            openInOutTimeTimePicker(v, holder);
        });

    }

    /**
     * Opens a 12-hour TimePickerDialog that starts at the field's current time, or at the current
     * clock time when the field is empty. The choice is formatted, written to the field and the
     * entry, and Total Hours is recomputed by getDate once both times are set.
     */
    private void openInOutTimeTimePicker(CustomEditText v, ViewHolder holder) {
        Calendar mCurrentTime = Calendar.getInstance();
        if (!Objects.requireNonNull(v.getText()).toString().equalsIgnoreCase("")) {
            mCurrentTime.setTime(ConstantData.getTimeToDate(v.getText().toString()));
        }
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        // Converts the picker's 24-hour value to "h:mm AM/PM": hour 0 becomes 12 AM, 12 stays 12
        // PM, 13 to 23 become 1 to 11 PM. For example 14:05 gives "2:05 PM" and 0:30 gives "12:30
        // AM". Hours are not zero-padded; minutes are.
        TimePickerDialog mTimePicker = new TimePickerDialog(crewSheetActivity, (timePicker, selectedHour, selectedMinute) -> {
            String AM_PM = "AM";
            if (selectedHour > 12) {
                selectedHour -= 12;
                AM_PM = "PM";
            } else if (selectedHour == 0) {
                selectedHour += 12;
            } else if (selectedHour == 12) {
                AM_PM = "PM";
            }
            String Mint_;
            if (selectedMinute < 10) {
                Mint_ = "0" + selectedMinute;
            } else {
                Mint_ = "" + selectedMinute;
            }

            // The tag that the click listener set ("in" or "out") chooses which field and which
            // entry property get the value, so one picker serves both times.
            if (v.getTag().equals("in")) {
                holder.let_clock_in.setText(selectedHour + ":" + Mint_ + " " + AM_PM);
                items.get(holder.getAdapterPosition()).setClock_in_time(selectedHour + ":" + Mint_ + " " + AM_PM);
            } else {
                items.get(holder.getAdapterPosition()).setClock_out_time(selectedHour + ":" + Mint_ + " " + AM_PM);
                v.setText(selectedHour + ":" + Mint_ + " " + AM_PM);
            }
            crewSheetActivity.isChanges = true;
            // Recomputes only when both times are present. The result replaces the Total Hours
            // text and is saved to hours_worked.
            if (!BaseActivity.checkIsEmpty(holder.let_clock_in) && !BaseActivity.checkIsEmpty(holder.et_clock_out)) {
                String clock_in = BaseActivity.getText(holder.let_clock_in);
                String clock_out = BaseActivity.getText(holder.et_clock_out);
                holder.let_total_hour.getTextView().setText(getDate(clock_in, clock_out));
                items.get(holder.getAdapterPosition()).setHours_worked(holder.let_total_hour.getTextView().getText().toString());
            }
        }, hour, minute, false);
        // Both ending a dialog by cancel and dismissing it release the isBaseOpen flag.
        mTimePicker.setOnCancelListener(dialog -> crewSheetActivity.isBaseOpen = false);
        mTimePicker.setOnDismissListener(dialog -> crewSheetActivity.isBaseOpen = false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Takes picker results that the activity forwards. Codes 7777, 8888 and 9999 need result code
     * 10 and a serializable "data" extra. Code 10101 needs result code 11, and its chosen tags
     * come from the shared ConstantData.tagCategoryHashMap, not from the intent. Each accepted
     * result updates the entry at selectedPosition and redraws only that row.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 9999:
                if (selectedPosition != -1 && resultCode == 10 && data != null && data.hasExtra("data")) {
                    CodeCostData codeCostData = (CodeCostData) data.getSerializableExtra("data");
                    crewSheetActivity.isChanges = true;
                    if (codeCostData != null) {
                        // A cost code with an empty id is stored as "0", so setDataToItem's
                        // empty-id check can show it as "Unassigned".
                        if (BaseActivity.checkIsEmpty(codeCostData.getCode_id())) {
                            codeCostData.setCode_id("0");
                        }
                        items.get(selectedPosition).setCost_code_id(codeCostData.getCode_id());
                        items.get(selectedPosition).setCost_code_name(codeCostData.getCsi_name());
                        items.get(selectedPosition).setCost_code_csi_code(codeCostData.getCsi_code());
                        notifyItemChanged(selectedPosition);
                    }
                }
                break;
            case 8888:
                if (selectedPosition != -1 && resultCode == 10 && data != null && data.hasExtra("data")) {
                    ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                    crewSheetActivity.isChanges = true;
                    if (projectData != null) {
                        // The project id and name are copied first, then both are blanked together
                        // when the id counts as empty by checkIdIsEmpty.
                        items.get(selectedPosition).setProject_id(projectData.getId());
                        items.get(selectedPosition).setProject_name(projectData.getProject_name());
                        if (BaseActivity.checkIdIsEmpty(projectData.getId())) {
                            items.get(selectedPosition).setProject_id("");
                            items.get(selectedPosition).setProject_name("");
                        }
                        notifyItemChanged(selectedPosition);
                    }
                }
                break;
            case 7777:
                if (selectedPosition != -1 && resultCode == 10 && data != null && data.hasExtra("data")) {
                    Employee employee = (Employee) data.getSerializableExtra("data");
                    crewSheetActivity.isChanges = true;
                    if (employee != null) {
                        items.get(selectedPosition).setCrew_emp(employee.getDisplay_name());
                        items.get(selectedPosition).setUser_id(employee.getUser_id());
                        // The employee's own cost code replaces the entry's only when the
                        // employee's enable flag is not empty by checkIdIsEmpty. Otherwise the row
                        // keeps its current cost code.
                        if (!BaseActivity.checkIdIsEmpty(employee.getEnable_default_cost_code())) {
                            items.get(selectedPosition).setCost_code_id(employee.getCost_code_id());
                            items.get(selectedPosition).setCost_code_csi_code(employee.getCost_code_csi_code());
                            items.get(selectedPosition).setCost_code_name(employee.getCost_code_name());
                        }
                        notifyItemChanged(selectedPosition);
                    }
                }
                break;
            case 10101:
                if (selectedPosition != -1 && resultCode == 11) {
                    crewSheetActivity.isChanges = true;
                    // A non-empty map is turned into two parallel comma lists, and an empty map
                    // clears both tag fields. Example: tags named "Welder" (id 7) and "Carpenter"
                    // (id 3) sort to give tag_names "Carpenter,Welder" and emp_tags "3,7".
                    if (!ConstantData.tagCategoryHashMap.isEmpty()) {
                        ArrayList<TagCategoryData> selectedTagList = new ArrayList<>();
                        for (String s : ConstantData.tagCategoryHashMap.keySet()) {
                            selectedTagList.add(ConstantData.tagCategoryHashMap.get(s));
                        }
                        // Sorting by name makes the id list follow name order rather than the
                        // map's insertion order, so the two lists stay index-aligned.
                        Collections.sort(selectedTagList, (o1, o2) -> o1.getName().compareTo(o2.getName()));
                        StringBuilder builderTag = new StringBuilder();
                        StringBuilder builderTagname = new StringBuilder();
                        for (int i = 0; i < selectedTagList.size(); i++) {
                            TagCategoryData categoryData = selectedTagList.get(i);
                            // Names and ids are joined in step with a bare comma and no space. The
                            // "first element" test looks at whether the name builder is still
                            // empty.
                            if (builderTagname.toString().equalsIgnoreCase("")) {
                                builderTagname = new StringBuilder(categoryData.getName().trim());
                                builderTag = new StringBuilder(categoryData.getTag_id().trim());
                            } else {
                                builderTagname.append(",");
                                builderTagname.append(categoryData.getName().trim());
                                builderTag.append(",");
                                builderTag.append(categoryData.getTag_id().trim());
                            }
                        }
                        items.get(selectedPosition).setEmp_tags(builderTag.toString().trim());
                        items.get(selectedPosition).setTag_names(builderTagname.toString().trim());
                        // The shared map is replaced with an empty one once its contents have been
                        // copied into the entry.
                        ConstantData.tagCategoryHashMap = new LinkedHashMap<>();
                    } else {
                        items.get(selectedPosition).setEmp_tags("");
                        items.get(selectedPosition).setTag_names("");
                    }
                    notifyItemChanged(selectedPosition);
                }
                break;
            default:
                break;
        }
        // Reset after every request code, including unknown codes and rejected results, so a later
        // result cannot land on an old row.
        selectedPosition = -1;
    }

    /**
     * -1 means the row is no longer bound and is ignored. The removal itself runs in a runnable
     * posted to the main looper, so it happens after the dialog's click callback has returned.
     */
    private void removeEmp(int position) {
        if (position != -1) {
            new Handler(Looper.getMainLooper()).post(() -> {
                items.remove(position);
                notifyItemRemoved(position);
                // Payload 1 sends every remaining row through the partial bind, which only
                // refreshes the delete icon. For example, dropping from two rows to one hides the
                // last row's icon.
                notifyItemRangeChanged(0, items.size(), 1); //just for updating visibility of delete button
            });
        }
    }

    /**
     * Returns the span from time1 to time2 as "HH:mm". Both strings are parsed with the "hh:mm a"
     * pattern and subtracted, and an earlier end time is read as the next day. Example: "9:00 PM"
     * to "2:30 AM" gives -18.5 h, plus 24 h is 5.5 h, which returns "05:30". A string that fails
     * to parse leaves that time at 0 ms.
     */
    private String getDate(String time1, String time2) {
        SimpleDateFormat sdf = new CustomDateFormat("hh:mm a");
        long mills = 0;
        try {
            mills = sdf.parse(time1).getTime();
            System.out.println("Date in milli :: " + mills);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        long mills1 = 0;
        try {
            mills1 = sdf.parse(time2).getTime();
            System.out.println("Date in milli :: " + mills1);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        long Diff = mills1 - mills;
        String total_hrs;
        if (Diff >= 0) {
            total_hrs = formatTimespan(Diff);

        } else {
            // Moves the end time forward one day (86,400,000 ms) so that a span past midnight
            // comes out positive.
            mills1 = mills1 + (60 * 60 * 24 * 1000);
            Diff = mills1 - mills;
            total_hrs = formatTimespan(Diff);
        }
        try {
            // Drops the colon and reads the digits as a number, so only a zero result such as
            // "00:00" sends the calculation to the fallback below. For example "05:30" reads as
            // 530 and is kept.
            if (Double.parseDouble(total_hrs.contains(":") ? total_hrs.replace(":", "") : total_hrs) <= 0.0) {
                Diff = 0;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback for a zero span, including equal in and out times. It re-reads the hour before
        // the first colon and the minute digits after it with AM and PM stripped. These are set on
        // today's Calendar and subtracted again, with the same next-day rollover. Equal times
        // still return "00:00".
        if (Diff <= 0) {
            if (!time1.isEmpty() && !time2.isEmpty()) {

                try {
                    String[] startTimeArr = time1.split(":");
                    Calendar calendarstart = Calendar.getInstance();
                    calendarstart.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTimeArr[0]));


                    /*Handle 00:00PM or sometimes 00:00:00PM*/
                    try {
                        startTimeArr[1] = startTimeArr[1].replace("AM", "").replace("PM", "").trim();
                        calendarstart.set(Calendar.MINUTE, Integer.parseInt(startTimeArr[1]));
                    } catch (Exception e) {
                        e.printStackTrace();
                        calendarstart.set(Calendar.MINUTE, 0);
                    }
                    calendarstart.set(Calendar.SECOND, 0);
                    long timeinMileStart = calendarstart.getTimeInMillis();

                    String[] endTimeArr = time2.split(":");
                    Calendar calendarend = Calendar.getInstance();
                    calendarend.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTimeArr[0]));

                    /*Handle 00:00PM or sometimes 00:00:00PM*/
                    try {
                        endTimeArr[1] = endTimeArr[1].replace("AM", "").replace("PM", "").trim();
                        calendarend.set(Calendar.MINUTE, Integer.parseInt(endTimeArr[1]));
                    } catch (Exception e) {
                        e.printStackTrace();
                        calendarend.set(Calendar.MINUTE, 0);
                    }
                    calendarend.set(Calendar.SECOND, 0);

                    long timeinMileEnd = calendarend.getTimeInMillis();


                    Diff = timeinMileEnd - timeinMileStart;
                    if (Diff >= 0) {
                        total_hrs = formatTimespan(Diff);

                    } else {
                        mills = (timeinMileEnd + 60 * 60 * 24 * 1000) - timeinMileStart;
                        total_hrs = formatTimespan(mills);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return total_hrs;
    }

    /**
     * Turns milliseconds into zero-padded "HH:mm", dropping seconds. Hours are not wrapped at 24,
     * and minutes are the remainder of the total minutes. Example: 19,800,000 ms is 330 minutes,
     * which gives "05:30".
     */
    private String formatTimespan(long timespan) {
        long totalSeconds = timespan / 1000;
        long totalMinutes = totalSeconds / 60;
        long hours = totalMinutes / 60;
        long minutes = totalMinutes;
        if (totalMinutes >= 60) {
            minutes = totalMinutes % 60;
        }
        // Locale.US keeps the digits ASCII whatever the device locale is, so the colon-and-digits
        // checks elsewhere still hold.
        return String.format(Locale.US, "%02d:%02d", hours, minutes);
    }


    /**
     * Holds one row's views and wires all their listeners once, when the holder is created.
     * Listeners find their entry by adapter position when the event fires, because one holder is
     * rebound to different entries as the list scrolls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deleteItem)
        AppCompatImageView deleteItem;

        @BindView(R.id.let_employee)
        LinearEditTextView let_employee;

        @BindView(R.id.let_clock_in)
        LinearEditTextView let_clock_in;

        @BindView(R.id.et_clock_out)
        CustomEditText et_clock_out;

        @BindView(R.id.let_total_hour)
        LinearMaskEditTextView let_total_hour;

        @BindView(R.id.let_project)
        LinearEditTextView let_project;

        @BindView(R.id.let_cost_code)
        LinearEditTextView let_cost_code;

        @BindView(R.id.let_tags)
        LinearEditTextView let_tags;
        @BindView(R.id.let_notes)
        LinearMultiLineEditTextView let_notes;
        @BindView(R.id.iv_arrow_in)
        AppCompatImageView iv_arrow_in;
        @BindView(R.id.iv_arrow_out)
        AppCompatImageView iv_arrow_out;
        @BindView(R.id.ll_injury)
        LinearLayout ll_injury;
        @BindView(R.id.tv_yes)
        CustomTextView tv_yes;
        @BindView(R.id.tv_no)
        CustomTextView tv_no;
        @BindView(R.id.tv_label_injured)
        CustomTextView tv_label_injured;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The "99:99" mask matches the two-digit "HH:mm" strings that formatTimespan produces.
            let_total_hour.setMask("99:99");
            // Deleting needs a confirmation. Yes marks the sheet changed and removes the row at
            // its current adapter position.
            deleteItem.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(crewSheetActivity);
                BaseActivity.hideSoftKeyboard(crewSheetActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(crewSheetActivity, R.style.MyAlertDialogStyle);
                builder.setTitle("Delete?");
                builder.setMessage("Are you sure you want to remove this entry?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    crewSheetActivity.isChanges = true;
                    removeEmp(getAdapterPosition());
                });
                builder.show();
            });
            // Opens the employee picker unless another picker is already open. The result comes
            // back as request 7777.
            let_employee.setOnClickListener(v -> {
                if (!crewSheetActivity.isBaseOpen) {
                    crewSheetActivity.isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(crewSheetActivity);
                    selectedPosition = getAdapterPosition();
                    Intent intent = new Intent(crewSheetActivity, PreparedByDialog.class);
                    intent.putExtra("screen", "crew_sheet");
                    crewSheetActivity.startActivityForResult(intent, 7777);
                }
            });
            // Tags the inner edit text "in" so that the shared time picker writes the clock-in
            // value.
            let_clock_in.setOnClickListener(v -> {
                let_clock_in.getEditText().setTag("in");
                selectInOutTime(let_clock_in.getEditText(), this);
            });
            // Clock out can be picked only after clock in is set. Until then a toast asks for the
            // clock-in time first.
            et_clock_out.setOnClickListener(v -> {
                if (!BaseActivity.checkIsEmpty(let_clock_in)) {
                    et_clock_out.setTag("out");
                    selectInOutTime(et_clock_out, this);
                } else {
                    ContractorApplication.showToast(crewSheetActivity, "Please select clock in time first", false);
                }
            });
            // On touch-down, if either time is set, a dialog appears after 100 ms offering manual
            // entry. Ok clears both times and the hours in the views and the entry, then focuses
            // Total Hours. Cancel drops focus and hides the keyboard. Returning false lets the
            // touch reach the view as usual.
            let_total_hour.setOnTouchListener((v, ev) -> {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (Objects.requireNonNull(let_clock_in.getText()).isEmpty() && Objects.requireNonNull(et_clock_out.getText()).toString().isEmpty()) {
                            return;
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(crewSheetActivity, R.style.MyAlertDialogStyle);
                            builder.setTitle("Crew Sheet");
                            builder.setMessage("If you manually want to enter Total hours then your selected In and Out time will be cleared.");

                            builder.setCancelable(false);
                            builder.setNegativeButton("Cancel", (dialog, which) -> {
                                let_total_hour.getTextView().post(() -> {
                                    let_total_hour.getTextView().clearFocus();
                                    BaseActivity.hideSoftKeyboard(crewSheetActivity);
                                });
                            });
                            builder.setPositiveButton("Ok", (dialog, which) -> {
                                let_clock_in.setText("");
                                et_clock_out.setText("");
                                let_total_hour.getTextView().setText("");
                                items.get(getAdapterPosition()).setClock_out_time("");
                                items.get(getAdapterPosition()).setClock_in_time("");
                                items.get(getAdapterPosition()).setHours_worked("");
                                crewSheetActivity.isChanges = true;
                                let_total_hour.getTextView().post(() -> let_total_hour.getTextView().requestFocus());

                            });

                            builder.show();
                        }
                    }, 100);
                }
                return false;
            });

            // Reacts to every change of the Total Hours text. In manual mode (both times empty) it
            // checks the minutes and saves the text. In both modes it hides the injury section for
            // "00:00" and shows it otherwise, unless setDataToItem has tagged ll_injury to keep it
            // hidden.
            let_total_hour.getTextView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Reads the text through BaseActivity.getText, and only in manual mode does it
                // write back to the entry.
                @Override
                public void afterTextChanged(Editable s) {
                    if (BaseActivity.checkIsEmpty(let_clock_in) && BaseActivity.checkIsEmpty(et_clock_out)) {
                        String text = BaseActivity.getText(let_total_hour.getTextView());
                        try {
                            if (text.contains(":")) {
                                String subs = "";
                                int index = text.indexOf(":");
                                try {
                                    subs = text.substring(index + 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!subs.trim().equalsIgnoreCase("")) {

                                    int l = 0;
                                    try {
                                        l = Integer.parseInt(subs.trim());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Example: "07:75" has minutes of 75, so the text is reset to
                                    // "07:00" and an alert says minutes can't be over 59. Setting
                                    // the text runs this watcher again with "07:00", which passes.
                                    if (l >= 60) {
                                        try {
                                            subs = text.substring(0, index);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        subs = subs + ":" + "00";
                                        let_total_hour.setText(subs);


                                        AlertDialog.Builder builder = new AlertDialog.Builder(crewSheetActivity, R.style.MyAlertDialogStyle);
                                        builder.setTitle(crewSheetActivity.getResources().getString(R.string.cf_app_name));
                                        builder.setMessage("Minutes Can't be > 59.");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", (dialog, which) -> {
                                            let_total_hour.getTextView().setSelection(let_total_hour.getTextView().length());

                                        });
                                        builder.show();
                                    }
                                }

                                // Saved after the minute check, so a corrected value is what
                                // reaches hours_worked.
                                items.get(getAdapterPosition()).setHours_worked(BaseActivity.getText(let_total_hour.getTextView()));
                                if (BaseActivity.getText(let_total_hour.getTextView()).equals("00:00")) {
                                    ll_injury.setVisibility(View.GONE);
                                    let_notes.setVisibility(View.GONE);
                                } else {
                                    if (ll_injury.getTag() == null) {
                                        ll_injury.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                // Text without a colon, such as a cleared field, counts as no
                                // hours. The injury section and note are hidden.
                                items.get(getAdapterPosition()).setHours_worked("");
                                ll_injury.setVisibility(View.GONE);
                                let_notes.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (BaseActivity.getText(let_total_hour.getTextView()).equals("00:00")) {
                            ll_injury.setVisibility(View.GONE);
                            let_notes.setVisibility(View.GONE);
                        } else {
                            if (ll_injury.getTag() == null) {
                                ll_injury.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
            // Opens the project picker with the activity's time-card project setting. It is read
            // inside a try so that a failure while reading it still opens the picker, just without
            // that extra.
            let_project.setOnClickListener(v -> {
                if (!crewSheetActivity.isBaseOpen) {
                    crewSheetActivity.isBaseOpen = true;
                    BaseActivity.hideSoftKeyboardRunnable(crewSheetActivity);
                    selectedPosition = getAdapterPosition();
                    Intent intent = new Intent(crewSheetActivity, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "timeCardCrewSheet");
                    try {
                        intent.putExtra("CompletedProjectVisible", crewSheetActivity.projectsModules.getTime_cards());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    crewSheetActivity.startActivityForResult(intent, 8888);
                }
            });
            // Opens the cost code picker. The project id passed is the row's own project when it
            // has one by checkIdIsEmpty, else the activity's selected project, else "".
            let_cost_code.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(crewSheetActivity);
                if (!crewSheetActivity.isBaseOpen) {
                    crewSheetActivity.isBaseOpen = true;
                    selectedPosition = getAdapterPosition();
                    Intent intent = new Intent(crewSheetActivity, CostCodeDialog.class);
                    try {
                        if (crewSheetActivity.selectedProject != null) {
                            intent.putExtra("project_id", crewSheetActivity.selectedProject.getId());
                        } else {
                            intent.putExtra("project_id", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!BaseActivity.checkIdIsEmpty(items.get(getAdapterPosition()).getProject_id())) {
                            intent.putExtra("project_id", items.get(getAdapterPosition()).getProject_id());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("whichScreen", "CrewSheet");
                    crewSheetActivity.startActivityForResult(intent, 9999);
                }
            });

            // Opens the tag picker after filling the shared map with the row's current tag ids as
            // keys and empty TagCategoryData values. onActivityResult reads the map back for
            // request 10101. An empty emp_tags gives a single "" key.
            let_tags.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(crewSheetActivity);
                if (!crewSheetActivity.isBaseOpen) {
                    crewSheetActivity.isBaseOpen = true;
                    selectedPosition = getAdapterPosition();
                    ConstantData.tagCategoryHashMap = new LinkedHashMap<>();
                    String[] selectedTagsArray;
                    if (items.get(getAdapterPosition()).getEmp_tags().contains(",")) {
                        selectedTagsArray = items.get(getAdapterPosition()).getEmp_tags().split(",");
                    } else {
                        selectedTagsArray = new String[]{items.get(getAdapterPosition()).getEmp_tags()};
                    }
                    for (String tag : selectedTagsArray) {
                        ConstantData.tagCategoryHashMap.put(tag.trim(), new TagCategoryData());

                    }

                    Intent intent = new Intent(crewSheetActivity, TagCategorySelectDialog.class);
                    intent.putExtra("screen", "timecard");
                    crewSheetActivity.startActivityForResult(intent, 10101);

                }
            });
            // When focus leaves Total Hours, the text is normalized to "HH:MM". A one-digit hour
            // is padded on the left, a one-digit minute on the right, and a missing part becomes
            // "00". Examples: "7:3" becomes "07:30", "7:" becomes "07:00" and "12" becomes
            // "12:00".
            let_total_hour.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    try {
                        String position = let_total_hour.getText();
                        if (!position.isEmpty()) {
                            String text;
                            if (position.contains(":")) {
                                String[] split = position.split(":");
                                text = "";
                                if (split.length != 0) {
                                    String hour = "";
                                    String min = "";
                                    if (split.length == 1) {
                                        hour = split[0].trim();
                                        min = "00";
                                    } else {
                                        hour = split[0].trim();
                                        min = split[1].trim();
                                    }
                                    if (hour.isEmpty()) {
                                        hour = "00";

                                    } else {
                                        if (hour.length() == 1) {
                                            hour = "0" + hour;
                                        }
                                    }

                                    if (min.isEmpty()) {
                                        min = "00";
                                    } else {
                                        if (min.length() == 1) {
                                            min = min + "0";
                                        }
                                    }
                                    text = hour + ":" + min;
                                }
                            } else {
                                if (!BaseActivity.checkIsEmpty(position)) {
                                    if (position.length() == 1) {
                                        position = "0" + position;
                                    }
                                    text = position + ":00";
                                } else {
                                    text = position;
                                }
                            }
                            let_total_hour.setText(text);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Each edit of the injury note is stored right away in the entry at the holder's
            // binding position.
            let_notes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    items.get(getBindingAdapterPosition()).setInjury_note(let_notes.getText());
                }
            });
            // The Yes and No buttons store "1" or "0" as the injury answer through setSelection.
            tv_yes.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(crewSheetActivity);
                setSelection("1");
            });
            tv_no.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(crewSheetActivity);
                setSelection("0");
            });
            // The arrow icons forward their clicks, so they open the same time pickers as the
            // fields.
            iv_arrow_in.setOnClickListener(v -> let_clock_in.performClick());
            iv_arrow_out.setOnClickListener(v -> et_clock_out.performClick());
        }

        /**
         * Stores the injury answer and styles both buttons. "1" shows the note and highlights Yes.
         * "0" hides the note and highlights No. Any other value, such as "", hides the note and
         * shows neither button as selected.
         */
        void setSelection(String selection) {
            items.get(getAdapterPosition()).setAny_injury(selection);
            if (selection.equals("1")) {
                let_notes.setVisibility(View.VISIBLE);
                tv_yes.setTextColor(crewSheetActivity.getResources().getColor(R.color.white));
                tv_yes.setBackgroundResource(R.drawable.blue_select_rect);
                tv_no.setTextColor(crewSheetActivity.getResources().getColor(R.color.black));
                tv_no.setBackgroundResource(R.drawable.gray_unselect_rect);

            } else if (selection.equals("0")) {
                let_notes.setVisibility(View.GONE);
                tv_yes.setTextColor(crewSheetActivity.getResources().getColor(R.color.black));
                tv_yes.setBackgroundResource(R.drawable.blue_select_rect1);
                tv_no.setTextColor(crewSheetActivity.getResources().getColor(R.color.white));
                tv_no.setBackgroundResource(R.drawable.gray_unselect_rect1);
            } else {
                let_notes.setVisibility(View.GONE);
                tv_yes.setTextColor(crewSheetActivity.getResources().getColor(R.color.black));
                tv_no.setTextColor(crewSheetActivity.getResources().getColor(R.color.black));
                tv_yes.setBackgroundResource(R.drawable.blue_select_rect1);
                tv_no.setBackgroundResource(R.drawable.gray_unselect_rect);
            }
        }

        /**
         * Pushes an entry's values into the row's views. It also changes the entry itself: an
         * empty cost code id becomes "Unassigned" with no CSI code, and when the injury setting is
         * off, the injury answer and note are cleared.
         */
        public void setDataToItem(Items item) {
            let_employee.setText(item.getCrew_emp());
            let_clock_in.setText(item.getClock_in_time());
            let_clock_in.setTag(item.getClock_in_time());
            et_clock_out.setText(item.getClock_out_time());
            et_clock_out.setTag(item.getClock_out_time());
            let_notes.setText(item.getInjury_note());
            let_notes.setTag(item.getInjury_note());


            // Total Hours rules. With no times, the stored hours show with "Hrs" stripped, except
            // "00:00", which shows as empty. With both times, the stored hours show stripped. With
            // only one time, the field is empty.
            if (BaseActivity.checkIsEmpty(item.getClock_in_time()) && BaseActivity.checkIsEmpty(item.getClock_out_time())) {
                String mTotalHr = item.getHours_worked().replace("Hrs", "").trim();

                if (mTotalHr.equalsIgnoreCase("00:00")) {
                    let_total_hour.setText("");
                    let_total_hour.setTag("");
                } else {
                    let_total_hour.setText(mTotalHr);
                    let_total_hour.setTag(mTotalHr);
                }

            } else if (!BaseActivity.checkIsEmpty(item.getClock_in_time()) && !BaseActivity.checkIsEmpty(item.getClock_out_time())) {
                String mTotalHr = item.getHours_worked().replace("Hrs", "").trim();
                let_total_hour.setText(mTotalHr);
                let_total_hour.setTag(mTotalHr);
            } else {
                let_total_hour.setText("");
                let_total_hour.setTag("");
            }
            let_project.setText(item.getProject_name());
            if (BaseActivity.checkIdIsEmpty(item.getCost_code_id())) {
                item.setCost_code_name("Unassigned");
                item.setCost_code_csi_code("");
            }
            // The CSI code is added in parentheses, as "Name (code)", only when it is present.
            if (BaseActivity.checkIdIsEmpty(item.getCost_code_csi_code())) {

                let_cost_code.setText(item.getCost_code_name());
            } else {
                let_cost_code.setText(item.getCost_code_name() + " (" + item.getCost_code_csi_code() + ")");
            }
            // Tag names are sorted and shown joined with ", ", while the entry keeps its
            // comma-only stored form.
            if (!BaseActivity.checkIsEmpty(item.getTag_names())) {
                List<String> tagList;
                if (item.getTag_names().contains(",")) {
                    tagList = Arrays.asList(item.getTag_names().split(","));
                } else {
                    tagList = Arrays.asList(item.getTag_names());
                }
                StringBuilder textTags = new StringBuilder();
                Collections.sort(tagList, String::compareTo);
                for (int i = 0; i < tagList.size(); i++) {
                    if (textTags.toString().equalsIgnoreCase("")) {
                        textTags = new StringBuilder(tagList.get(i));
                    } else {
                        textTags.append(", ");
                        textTags.append(tagList.get(i));
                    }
                }
                let_tags.setText(textTags.toString());
            } else {
                let_tags.setText("");
            }

            // The delete icon shows only when there is more than one row, so the last remaining
            // row cannot be removed.
            deleteItem.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);

            let_tags.setVisibility(crewSheetActivity.isTagVisible() ? View.VISIBLE : View.GONE);

            let_notes.setVisibility(View.GONE);
            setSelection(item.getAny_injury());
            if (item.getAny_injury().equalsIgnoreCase("1")) {
                let_notes.setVisibility(View.VISIBLE);
            } else if (item.getAny_injury().isEmpty()) {
                let_notes.setVisibility(View.GONE);
            }
            // When the injury question is required (setting "1"), the label gets a red asterisk;
            // the span colors only the first character.
            if (crewSheetActivity.application.getUserSetting().getRequire_crew_sheet_injury().equals("1")) {
                Spannable idSpannable = new SpannableString("* Injured?");
                idSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_label_injured.setText(idSpannable);
            } else {
                tv_label_injured.setText("Injured?");
            }
            // The injury section stays hidden unless its show setting is "1". Tag 1 on ll_injury
            // tells the Total Hours watcher not to show it again, and the entry's injury answer
            // and note are cleared.
            if (!crewSheetActivity.application.getUserSetting().getShow_crew_sheet_injury().equalsIgnoreCase("1")) {
                ll_injury.setVisibility(View.GONE);
                ll_injury.setTag(1);
                items.get(getAdapterPosition()).setAny_injury("");
                items.get(getAdapterPosition()).setInjury_note("");
            }

        }
    }
}
