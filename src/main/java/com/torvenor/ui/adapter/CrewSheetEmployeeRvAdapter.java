/*
 * Shows the crew sheet entries (Items) of CrewSheetActivity as editable rows. In each row the user
 * picks an employee, either clock-in/out times or a manual total, a project, a cost code, tags and
 * an injury answer. The employee, project, cost code and tag pickers are started through the
 * activity with startActivityForResult, and the clicked row is remembered in selectedPosition. The
 * activity must pass their results to onActivityResult, which writes the choice into that entry
 * and rebinds the row. Row edits write straight into the shared items list. The adapter sets the
 * activity's isChanges on edits and sets isBaseOpen before opening a picker, skipping further
 * picker clicks while it is set.
 */
package com.torvenor.ui.adapter;

import static com.torvenor.obj.SettingsManagerKt.userSettings;
import static com.torvenor.ui.base.BaseActivity.checkIdIsEmpty;
import static com.torvenor.ui.base.BaseActivity.checkIsEmpty;
import static com.torvenor.ui.base.BaseActivity.getText;
import static com.torvenor.ui.base.BaseActivity.hideSoftKeyboard;
import static com.torvenor.ui.base.BaseActivity.hideSoftKeyboardRunnable;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.Employee;
import com.torvenor.model.Items;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.projects.PreparedByDialog;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;
import com.torvenor.ui.activity.time_card.CrewSheetActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog;
import com.torvenor.ui.popups.dialog_activity.ProjectDetailPopup;
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * RecyclerView adapter with one row layout per entry. All row listeners are attached once, in the
 * ViewHolder constructor.
 */
public class CrewSheetEmployeeRvAdapter extends RecyclerView.Adapter<CrewSheetEmployeeRvAdapter.ViewHolder> {

    /**
     * Host activity. The adapter reads and writes its public fields (tvCopy, isBaseOpen,
     * isChanges, selectedProject, timeCardData, application) and launches every dialog through it.
     */
    private final CrewSheetActivity crewSheetActivity;

    /**
     * Backing list of entries. doRefresh replaces it by reference, so the caller's list and this
     * one are the same object and row edits change it directly.
     */
    private ArrayList<Items> items = new ArrayList<>();

    /**
     * Adapter position of the row that launched an employee, project, cost code or tag picker. -1
     * means none, and onActivityResult ignores results while it is -1. The clock pickers do not
     * use it.
     */
    private int selectedPosition = -1;

    /**
     * Cost codes used only to check an employee's default cost code in onActivityResult. The check
     * uses contains, so it relies on how CodeCostData defines equals.
     */
    private List<CodeCostData> codeCostDataList = new ArrayList<>();

    public CrewSheetEmployeeRvAdapter(CrewSheetActivity crewSheetActivity) {
        this.crewSheetActivity = crewSheetActivity;
    }

    /**
     * Replaces the list and hides the copy option when entries exist.
     *
     * @param itemsList New crew sheet entries
     */
    public void doRefresh(ArrayList<Items> itemsList) {
        // Keeps the given list itself, not a copy, so later row edits are visible to whoever
        // passed it in.
        this.items = itemsList;
        // The whole list may differ, so every row is rebound.
        notifyDataSetChanged();
        // The copy option is only hidden here. Only removeEmp shows it again, once the list is
        // empty and the activity has no timeCardData.
        if (!this.items.isEmpty()) {
            crewSheetActivity.tvCopy.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one entry and rebinds all rows. A full rebind also lets the older rows show their
     * delete icon, which appears only when more than one entry exists.
     */
    public void addNewItem(Items item){
        items.add(item);
        notifyDataSetChanged();
        // The list cannot be empty right after an add, so the copy option is always hidden on this
        // path.
        if (!this.items.isEmpty()) {
            crewSheetActivity.tvCopy.setVisibility(View.GONE);
        }
    }

    /**
     * Stored by reference. When it is null, onActivityResult leaves an entry's cost code as it is
     * after an employee is picked.
     */
    public void setCodeCostDataList(List<CodeCostData> codeCostDataList) {
        this.codeCostDataList = codeCostDataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_crew_sheet_employee, parent, false));
    }

    /**
     * Partial bind. removeEmp sends payload 1 to every remaining row, and such a row only
     * refreshes its delete icon instead of being fully rebound. With no payload, the base call
     * falls through to the two-argument onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // For example, once a delete leaves one entry, that row's delete icon is hidden, so
            // the last entry cannot be removed from the list.
            holder.deleteItem.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A full bind copies every field of the entry into the row's views.
        holder.setDataToItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return items == null ? 0 : items.size();
    }

    public ArrayList<Items> getItems() {
        // Returns the live list, with every edit made through the rows, rather than a copy. A
        // fresh empty list is returned only when the field is null.
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * Holds one row's views. Its listeners look up the entry by the row's adapter position at the
     * moment of the event, not by the item that was bound, so they still reach the right entry
     * after rows above are removed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView iv_arrow_in, iv_arrow_out;
        AppCompatImageView deleteItem;
        LinearEditTextView let_employee, let_project;
        LinearEditTextView let_cost_code;
        LinearEditTextView let_tags;
        public LinearMaskEditTextView let_total_hour;
        public LinearEditTextView let_clock_in;
        public CustomEditText et_clock_out;
        public LinearMultiLineEditTextView let_notes;

        LinearLayout ll_injury;

        CustomTextView tv_yes, tv_no, tv_label_injured;


        ViewHolder(View view) {
            super(view);
            deleteItem = view.findViewById(R.id.deleteItem);
            let_employee = view.findViewById(R.id.let_employee);
            let_clock_in = view.findViewById(R.id.let_clock_in);
            et_clock_out = view.findViewById(R.id.et_clock_out);
            let_total_hour = view.findViewById(R.id.let_total_hour);
            let_project = view.findViewById(R.id.let_project);
            let_cost_code = view.findViewById(R.id.let_cost_code);
            let_tags = view.findViewById(R.id.let_tags);
            let_notes = view.findViewById(R.id.let_notes);
            iv_arrow_in = view.findViewById(R.id.iv_arrow_in);
            iv_arrow_out = view.findViewById(R.id.iv_arrow_out);

            ll_injury = view.findViewById(R.id.ll_injury);
            tv_yes = view.findViewById(R.id.tv_yes);
            tv_no = view.findViewById(R.id.tv_no);
            tv_label_injured = view.findViewById(R.id.tv_label_injured);

            // Marks the cost code field as required when the user setting equals "1", ignoring
            // case. It is read once, when the holder is created.
            if (userSettings(crewSheetActivity).getRequire_timecard_cost_code().equalsIgnoreCase("1"))
                let_cost_code.setMandatory(true);

            // Restricts manual total input to a two-digit hours and two-digit minutes pattern.
            let_total_hour.setMask("99:99");

            // Delete asks for confirmation first. The position is read when Yes is pressed, not
            // when the icon was tapped.
            deleteItem.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(crewSheetActivity);
                hideSoftKeyboard(crewSheetActivity);
                final AlertDialog.Builder builder = new AlertDialog.Builder(crewSheetActivity, R.style.MyAlertDialogStyle);
                builder.setTitle("Delete?");
                builder.setMessage("Are you sure you want to remove this entry?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                    crewSheetActivity.isChanges = true;
                    // The position can be -1 if the row is already leaving the list, and removeEmp
                    // ignores -1.
                    removeEmp(getAdapterPosition());
                });
                builder.show();
            });

            // Opens the employee picker unless another picker is already open.
            let_employee.setOnClickListener(v -> {
                if (!crewSheetActivity.isBaseOpen) {
                    crewSheetActivity.isBaseOpen = true;
                    hideSoftKeyboardRunnable(crewSheetActivity);
                    // Remembers the row so onActivityResult knows which entry the chosen employee
                    // belongs to.
                    selectedPosition = getAdapterPosition();
                    Intent intent = new Intent(crewSheetActivity, PreparedByDialog.class);
                    intent.putExtra("screen", "crew_sheet");
                    // Passes the entry's current user id, when it has one, so the picker receives
                    // the employee already chosen.
                    if (!items.isEmpty() && items != null && !items.get(selectedPosition).getUser_id().isEmpty()) {
                        intent.putExtra("id", items.get(selectedPosition).getUser_id());
                    }
                    // The choice comes back through onActivityResult under CREW_SHEET_EMP with
                    // result code 10.
                    crewSheetActivity.startActivityForResult(intent, RequestCodes.CREW_SHEET_EMP);
                }
            });

            // The "in" tag tells openInOutTimeTimePicker to fill the clock-in field and the
            // entry's clock-in time.
            let_clock_in.setOnClickListener(v -> {
                let_clock_in.getEditText().setTag("in");
                selectInOutTime(let_clock_in.getEditText(), this);
            });

            // Clock-out can only be picked after clock-in is set. Otherwise a toast is shown and
            // no picker opens.
            et_clock_out.setOnClickListener(v -> {
                if (!BaseActivity.checkIsEmpty(let_clock_in)) {
                    et_clock_out.setTag("out");
                    selectInOutTime(et_clock_out, this);
                } else {
                    ContractorApplication.showToast(crewSheetActivity, "Please select Clock-In time first", false);
                }
            });

            // Touching the total while either clock time is set offers to clear those times. The
            // check runs 100 ms later on the main looper. Returning false does not consume the
            // touch, so the field still receives it.
            let_total_hour.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // The dialog only appears if at least one of the two times is non-empty.
                        // With both empty, the user simply types a manual total.
                        if (!Objects.requireNonNull(let_clock_in.getText()).isEmpty() || !Objects.requireNonNull(et_clock_out.getText()).toString().isEmpty()) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(crewSheetActivity, R.style.MyAlertDialogStyle);
                            builder.setTitle("Crew Sheet");
                            builder.setMessage("If you manually want to enter Total hours then your selected In and Out time will be cleared.");
                            builder.setCancelable(false);
                            // Cancel keeps the times and drops focus from the total, hiding the
                            // keyboard so no manual total is typed next to them.
                            builder.setNegativeButton("Cancel", (dialog, id) -> let_total_hour.getTextView().post(() -> {
                                let_total_hour.getTextView().clearFocus();
                                hideSoftKeyboard(crewSheetActivity);
                            }));

                            // Ok clears both times and the total in the row and in the entry, then
                            // gives the total field focus for typing.
                            builder.setPositiveButton("Ok", (dialog, id) -> {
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

            // Keeps the entry's hours and the injury section in step with the total field, whether
            // it was typed or filled by the time picker.
            let_total_hour.getTextView().addTextChangedListener(new TextWatcher() {
                @SuppressLint("SetTextI18n")
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void afterTextChanged(Editable s) {
                    // The text counts as a manual total only when both clock times are empty, and
                    // only then is it written to hours_worked. Otherwise the picker computed it
                    // and already stored it, so only the injury visibility is adjusted.
                    if (checkIsEmpty(let_clock_in) && checkIsEmpty(et_clock_out)) {
                        String msg = getText(let_total_hour.getTextView());
                        try {
                            // Minutes of 60 or more are reset. For example "08:75" gives min "75",
                            // so 75 >= 60, the text becomes "08:00" and an alert is shown. That
                            // setText runs this watcher again with "08:00", which passes.
                            if (msg.contains(":")) {
                                int pos = msg.indexOf(":");
                                String min = "";
                                try {
                                    min = msg.substring(1 + pos);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                if (!min.trim().equalsIgnoreCase("")) {
                                    int minInt = 0;
                                    try {
                                        // Minutes that do not parse leave minInt at 0, so no
                                        // correction is made.
                                        minInt = Integer.parseInt(min.trim());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (minInt >= 60) {
                                        String textCorrectedH0 = "";
                                        try {
                                            textCorrectedH0 = msg.substring(0, pos);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        textCorrectedH0 = textCorrectedH0 + ":00";

                                        let_total_hour.setText(textCorrectedH0);
                                        AlertDialog.Builder builder = new AlertDialog.Builder(crewSheetActivity, R.style.MyAlertDialogStyle);
                                        builder.setTitle(crewSheetActivity.getResources().getString(R.string.cf_app_name));
                                        builder.setMessage("Minutes Can't be > 59.");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", (dialog, which) -> let_total_hour.getTextView().setSelection(let_total_hour.getTextView().length()));
                                        builder.show();
                                    }
                                }
                                // Stores exactly what is displayed, including any corrected
                                // minutes.
                                items.get(getAdapterPosition()).setHours_worked(getText(let_total_hour.getTextView()));
                                // A total of "00:00" hides the injury section and notes and clears
                                // the answer through setSelection(""). A non-null ll_injury tag
                                // means setDataToItem turned injury off by setting, so the section
                                // is not shown again.
                                if (getText(let_total_hour.getTextView()).equals("00:00")) {
                                    ll_injury.setVisibility(View.GONE);
                                    let_notes.setVisibility(View.GONE);
                                    setSelection("");
                                } else {
                                    if (ll_injury.getTag() == null)
                                        ll_injury.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Text without a colon is not kept as hours. The entry's hours are
                                // cleared, the injury section is hidden and its answer is reset.
                                items.get(getAdapterPosition()).setHours_worked("");
                                ll_injury.setVisibility(View.GONE);
                                let_notes.setVisibility(View.GONE);
                                setSelection("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Times are set, so the total was computed. Only the injury section and
                        // notes visibility follow the value, and "00:00" hides both.
                        if (getText(let_total_hour.getTextView()).equals("00:00")) {
                            ll_injury.setVisibility(View.GONE);
                            let_notes.setVisibility(View.GONE);
                        } else {
                            if (ll_injury.getTag() == null)
                                ll_injury.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // Opens the project picker, remembering the row for onActivityResult under
            // CREW_SHEET_PROJECT.
            let_project.setOnClickListener(v -> {
                if (!crewSheetActivity.isBaseOpen) {
                    crewSheetActivity.isBaseOpen = true;
                    hideSoftKeyboardRunnable(crewSheetActivity);
                    selectedPosition = getAdapterPosition();

                    Intent intent = new Intent(crewSheetActivity, ProjectSelectionDialog.class);
                    intent.putExtra("whichScreen", "timeCardCrewSheet");
                    // Sends the current project name. The activity's selectedProject id is added
                    // only when the field has text and a project is selected.
                    intent.putExtra("project_key", let_project.getText());
                    if (!let_project.getText().isEmpty()) {
                        if (crewSheetActivity.selectedProject != null) {
                            intent.putExtra("project_id", crewSheetActivity.selectedProject.getId());
                        }
                    }

                    try {
                        // Passes the time card project module flag. If reading it throws, the
                        // extra is left out and the picker still opens.
                        intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTime_cards());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    crewSheetActivity.startActivityForResult(intent, RequestCodes.CREW_SHEET_PROJECT);
                }
            });

            // Opens the cost code picker, remembering the row for onActivityResult under
            // CREW_SHEET_COST_CODE.
            let_cost_code.setOnClickListener(v -> {
                hideSoftKeyboardRunnable(crewSheetActivity);
                if (!crewSheetActivity.isBaseOpen) {
                    crewSheetActivity.isBaseOpen = true;
                    selectedPosition = getAdapterPosition();
                    // "0" is sent as the checked cost code when the entry has none.
                    String selected_cost_code = "0";
                    Intent intent = new Intent(crewSheetActivity, CostCodeDialog.class);

                    try {
                        // Starts from the activity's selected project id, or "" when there is
                        // none.
                        if (crewSheetActivity.selectedProject != null) {
                            intent.putExtra("project_id", crewSheetActivity.selectedProject.getId());
                        } else {
                            intent.putExtra("project_id", "");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {
                        // The entry's own project id, when set, replaces the activity's, so codes
                        // are offered for this row's project.
                        if (!checkIdIsEmpty(items.get(getAdapterPosition()).getProject_id())) {
                            intent.putExtra("project_id", items.get(getAdapterPosition()).getProject_id());
                        }
                        if (!checkIdIsEmpty(items.get(getAdapterPosition()).getCost_code_id())) {
                            selected_cost_code = items.get(getAdapterPosition()).getCost_code_id();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    intent.putExtra("cost_code_id_checked", selected_cost_code);
                    intent.putExtra("whichScreen", "CrewSheet");
                    crewSheetActivity.startActivityForResult(intent, RequestCodes.CREW_SHEET_COST_CODE);
                }
            });

            // Opens the tag picker. The entry's comma-separated emp_tags are split and trimmed
            // into the keys of a LinkedHashMap placed in the application's intent map. The picker
            // works on that map, and onActivityResult reads it back under the same key. For
            // example "4, 9" gives the keys "4" and "9".
            let_tags.setOnClickListener(v -> {
                hideSoftKeyboardRunnable(crewSheetActivity);
                if (!crewSheetActivity.isBaseOpen) {
                    crewSheetActivity.isBaseOpen = true;
                    selectedPosition = getAdapterPosition();
                    LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
                    String[] tags = items.get(getAdapterPosition()).getEmp_tags().contains(",") ? items.get(getAdapterPosition()).getEmp_tags().split(",") : new String[]{items.get(getAdapterPosition()).getEmp_tags()};
                    for (String tag : tags) {
                        // Each value is an empty TagCategoryData, so only the keys carry the
                        // current selection.
                        tagCategoryHashMap.put(tag.trim(), new TagCategoryData());
                    }
                    crewSheetActivity.application.getIntentMap().put("tagCategoryHashMap", tagCategoryHashMap);
                    Intent intent = new Intent(crewSheetActivity, TagCategorySelectDialog.class);
                    intent.putExtra("screen", "timecard");
                    crewSheetActivity.startActivityForResult(intent, RequestCodes.CREW_SHEET_TAGS);
                }
            });

            // When the total loses focus, the text is padded to HH:mm. Examples: "8:5" gives
            // "08:50", because a one-digit minute gets a trailing zero. "7" gives "07:00", ":30"
            // gives "00:30", and "12:" gives "12:00", because split drops the trailing empty part.
            // Setting the text runs the total watcher again.
            let_total_hour.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    try {
                        String text = let_total_hour.getText();
                        if (text.isEmpty())
                            return;

                        if (text.contains(":")) {
                            String[] values = text.split(":");
                            // split returns no parts only when the text is all colons, for example
                            // ":", and then the field is cleared.
                            if (values.length == 0) {
                                text = "";
                            } else {
                                // Both branches take the first part as the hour.
                                String hour = values.length == 1 ? values[0].trim() : values[0].trim();
                                String min = values.length == 1 ? "00" : values[1].trim();
                                hour = hour.isEmpty() ? "00" : hour.length() == 1 ? "0" + hour : hour;
                                min = min.isEmpty() ? "00" : min.length() == 1 ? min + "0" : min;
                                text = hour + ":" + min;
                            }
                        } else {
                            if (!BaseActivity.checkIsEmpty(text)) {
                                text = text.length() == 1 ? "0" + text + ":00" : text + ":00";
                            }
                        }
                        let_total_hour.setText(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Copies every change in the notes into the entry's injury note, by binding position.
            // setDataToItem's setText also fires this, writing the same note back.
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

            // Yes and No store "1" or "0" through setSelection.
            tv_yes.setOnClickListener(v -> {
                hideSoftKeyboardRunnable(crewSheetActivity);
                setSelection("1");
            });
            tv_no.setOnClickListener(v -> {
                hideSoftKeyboardRunnable(crewSheetActivity);
                setSelection("0");
            });
            // The arrow icons behave like taps on the clock-in and clock-out fields.
            iv_arrow_in.setOnClickListener(v -> let_clock_in.performClick());
            iv_arrow_out.setOnClickListener(v -> et_clock_out.performClick());
        }

        /**
         * Shows the eye icon for viewing project details only when the user can read projects and
         * project_id is non-empty and all digits; the icon then opens ProjectDetailPopup for that
         * id. For example "125" shows it while "" or "12a" does not. The icon is hidden first so a
         * recycled row does not keep the previous project's eye.
         */
        @SuppressLint("SetTextI18n")
        public void getFullProjectDetails(String project_id) {
            let_project.setEyeVisible(false);
            if (!crewSheetActivity.hasAccessReadWithEnable("projects")) {
                return;
            }
            if (project_id.isEmpty() || !project_id.matches("\\d+")) {
                return;
            }
            let_project.setEyeVisible(true);
            let_project.setOnEyeClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Intent myIntent = new Intent(crewSheetActivity.context, ProjectDetailPopup.class);
                    myIntent.putExtra("project_id", project_id);
                    crewSheetActivity.startActivity(myIntent);
                }
            });
        }

        /**
         * Stores the injury answer for this entry and updates the Yes/No buttons.
         *
         * @param selection "1" for yes, "0" for no, anything else for no answer.
         */
        void setSelection(String selection) {
            // The answer goes into the entry before the buttons are restyled, so the stored value
            // and the display agree. Only "1" shows the notes.
            items.get(getBindingAdapterPosition()).setAny_injury(selection);
            if (selection.equals("1")) {/* Yes */
                let_notes.setVisibility(View.VISIBLE);
                tv_yes.setTextColor(crewSheetActivity.getResources().getColor(R.color.white));
                tv_yes.setBackgroundResource(R.drawable.blue_select_rect);
                tv_no.setTextColor(crewSheetActivity.getResources().getColor(R.color.black));
                tv_no.setBackgroundResource(R.drawable.gray_unselect_rect);
            } else if (selection.equals("0")) {/* No*/
                let_notes.setVisibility(View.GONE);
                tv_yes.setTextColor(crewSheetActivity.getResources().getColor(R.color.black));
                tv_yes.setBackgroundResource(R.drawable.blue_select_rect1);
                tv_no.setTextColor(crewSheetActivity.getResources().getColor(R.color.white));
                tv_no.setBackgroundResource(R.drawable.gray_unselect_rect1);
            } else {
                let_notes.setVisibility(View.GONE);
                tv_yes.setTextColor(crewSheetActivity.getResources().getColor(R.color.black));
                tv_no.setTextColor(crewSheetActivity.getResources().getColor(R.color.black));
                tv_no.setBackgroundResource(R.drawable.gray_unselect_rect);
                tv_yes.setBackgroundResource(R.drawable.blue_select_rect1);
            }
        }

        /**
         * Copies one entry into the row. Each text field's tag is also set to the loaded value.
         */
        @SuppressLint("SetTextI18n")
        public void setDataToItem(Items item) {
            let_employee.setText((item.getCrew_emp()));
            let_clock_in.setText(item.getClock_in_time());
            let_clock_in.setTag(item.getClock_in_time());

            et_clock_out.setText(item.getClock_out_time());
            et_clock_out.setTag(item.getClock_out_time());

            let_notes.setText(item.getInjury_note());
            let_notes.setTag(item.getInjury_note());

            // Choosing the total: with both times empty, the stored manual hours are shown with
            // any "Hrs" suffix removed, for example "07:30 Hrs" as "07:30", and "00:00" as blank.
            // With only one time set, the total is blank. With both set, the stored hours are
            // shown.
            if (BaseActivity.checkIsEmpty(item.getClock_in_time()) && BaseActivity.checkIsEmpty(item.getClock_out_time())) {
                String msg = item.getHours_worked().replace("Hrs", "").trim();
                if (msg.equalsIgnoreCase("00:00")) {
                    let_total_hour.setText("");
                    let_total_hour.setTag("");
                } else {
                    let_total_hour.setText(msg);
                    let_total_hour.setTag(msg);
                }
            } else {
                if ((BaseActivity.checkIsEmpty(item.getClock_in_time()) || BaseActivity.checkIsEmpty(item.getClock_out_time()))) {
                    let_total_hour.setText("");
                    let_total_hour.setTag("");
                } else {
                    String msg = item.getHours_worked().replace("Hrs", "").trim();
                    let_total_hour.setText(msg);
                    let_total_hour.setTag(msg);
                }
            }

            let_project.setText(item.getProject_name());
            getFullProjectDetails(item.getProject_id());

            // An entry without a cost code is given the name "Unassigned" and an empty CSI code,
            // written into the entry itself.
            if (BaseActivity.checkIdIsEmpty(item.getCost_code_id())) {
                item.setCost_code_name("Unassigned");
                item.setCost_code_csi_code("");
            }

            // The CSI code is added in brackets after the name only when it is present.
            if (BaseActivity.checkIdIsEmpty(item.getCost_code_csi_code())) {
                let_cost_code.setText(item.getCost_code_name());
            } else {
                let_cost_code.setText(item.getCost_code_name() + " (" + item.getCost_code_csi_code() + ")");
            }

            if (!BaseActivity.checkIsEmpty(item.getTag_names())) {
                let_tags.setText(item.getTag_names());
            } else {
                let_tags.setText("");
            }
            // The delete icon is shown only while more than one entry exists.
            deleteItem.setVisibility(getItemCount() > 1 ? View.VISIBLE : View.GONE);
            let_tags.setVisibility(crewSheetActivity.isTagVisible() ? View.VISIBLE : View.GONE);
            // Notes start hidden and are shown again below only when the stored answer is "1".
            let_notes.setVisibility(View.GONE);

            setSelection(item.getAny_injury());
            if (item.getAny_injury().equalsIgnoreCase("1")) {
                let_notes.setVisibility(View.VISIBLE);
            } else if (item.getAny_injury().isEmpty()) {
                let_notes.setVisibility(View.GONE);
            }

            // When the injury answer is required by setting, a red asterisk is drawn over the
            // first character of the label.
            if (userSettings(crewSheetActivity).getRequire_crew_sheet_injury().equals("1")) {
                Spannable spannable = new SpannableString("* Injured?");
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_label_injured.setText(spannable);
            } else {
                tv_label_injured.setText("Injured?");
            }

            // When settings do not show the injury question, the section is hidden and tagged 1.
            // The tag stops the total watcher from showing it again, and the entry's answer and
            // note are cleared.
            if (!userSettings(crewSheetActivity).getShow_crew_sheet_injury().equalsIgnoreCase("1")) {
                ll_injury.setVisibility(View.GONE);
                ll_injury.setTag(1);
                items.get(getAdapterPosition()).setAny_injury("");
                items.get(getAdapterPosition()).setInjury_note("");
            }
        }
    }

    /**
     * The request codes here must match those used when the dialogs were started. Selections are
     * accepted with result 10, and tags with 11.
     */
    public void onActivityResult(int requestPopupDialog, int responseCode, Intent data) {
        // Employee result: the entry gets the display name and user id. If the employee's default
        // cost code is enabled and codeCostDataList contains it, that code is copied into the
        // entry; otherwise the entry's cost code is cleared. A null list leaves the cost code
        // unchanged.
        if (requestPopupDialog == RequestCodes.CREW_SHEET_EMP) {
            if (selectedPosition != -1 && responseCode == 10) {
                if (data != null && data.hasExtra("data")) {
                    Employee employee = (Employee) data.getSerializableExtra("data");
                    crewSheetActivity.isChanges = true;
                    if (employee != null) {
                        items.get(selectedPosition).setCrew_emp(employee.getDisplay_name());
                        items.get(selectedPosition).setUser_id(employee.getUser_id());
                        if (!checkIdIsEmpty(employee.getEnable_default_cost_code())) {
                            CodeCostData data1 = new CodeCostData();
                            data1.setCode_id(employee.getCost_code_id());
                            data1.setCsi_code(employee.getCost_code_csi_code());
                            data1.setCsi_name(employee.getCost_code_name());
                            if (codeCostDataList != null) {
                                if (codeCostDataList.contains(data1)) {
                                    items.get(selectedPosition).setCost_code_id(employee.getCost_code_id());
                                    items.get(selectedPosition).setCost_code_csi_code(employee.getCost_code_csi_code());
                                    items.get(selectedPosition).setCost_code_name(employee.getCost_code_name());
                                } else {
                                    items.get(selectedPosition).setCost_code_id("");
                                    items.get(selectedPosition).setCost_code_csi_code("");
                                    items.get(selectedPosition).setCost_code_name("");
                                }
                            }
                        }
                        // Rebinds only the edited row.
                        notifyItemChanged(selectedPosition);
                    }
                }
            }
        } else if (requestPopupDialog == RequestCodes.CREW_SHEET_PROJECT) {
            // Project result: an id that checkIdIsEmpty treats as empty clears both the project id
            // and name instead of storing them.
            if (selectedPosition != -1 && responseCode == 10) {
                if (data != null && data.hasExtra("data")) {
                    ProjectData project = (ProjectData) data.getSerializableExtra("data");
                    crewSheetActivity.isChanges = true;
                    if (project != null) {
                        items.get(selectedPosition).setProject_id(project.getId());
                        items.get(selectedPosition).setProject_name(project.getProject_name());
                        if (checkIdIsEmpty(project.getId())) {
                            items.get(selectedPosition).setProject_id("");
                            items.get(selectedPosition).setProject_name("");
                        }
                        notifyItemChanged(selectedPosition);
                    }
                }
            }
        } else if (requestPopupDialog == RequestCodes.CREW_SHEET_COST_CODE) {
            if (selectedPosition != -1 && responseCode == 10) {
                if (data != null && data.hasExtra("data")) {
                    CodeCostData codeCostData = (CodeCostData) data.getSerializableExtra("data");
                    crewSheetActivity.isChanges = true;
                    if (codeCostData != null) {
                        // An empty code id from the picker is stored as "0", the same value the
                        // cost code click sends for "none".
                        if (checkIsEmpty(codeCostData.getCode_id())) {
                            codeCostData.setCode_id("0");
                        }
                        items.get(selectedPosition).setCost_code_id(codeCostData.getCode_id());
                        items.get(selectedPosition).setCost_code_name(codeCostData.getCsi_name());
                        items.get(selectedPosition).setCost_code_csi_code(codeCostData.getCsi_code());
                        notifyItemChanged(selectedPosition);
                    }
                }
            }
        } else if (requestPopupDialog == RequestCodes.CREW_SHEET_TAGS) {
            // Tag result uses code 11. The map is read from the intent map and removed from it.
            // Its entries are sorted by name, and the names and tag ids are joined with commas in
            // that order. For example, names "Rain" and "Delay" with ids "9" and "4" give
            // "Delay,Rain" and "4,9". An empty map clears both fields.
            if (selectedPosition != -1 && responseCode == 11) {
                crewSheetActivity.isChanges = true;
                LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = (LinkedHashMap<String, TagCategoryData>) crewSheetActivity.application.getIntentMap().get("tagCategoryHashMap");
                crewSheetActivity.application.getIntentMap().remove("tagCategoryHashMap");
                if (!tagCategoryHashMap.isEmpty()) {
                    List<TagCategoryData> list = new ArrayList<>();
                    for (String key : tagCategoryHashMap.keySet()) {
                        list.add(tagCategoryHashMap.get(key));
                    }
                    Collections.sort(list, (v1, v2) -> v1.getName().compareTo(v2.getName()));
                    StringBuilder names = new StringBuilder();
                    StringBuilder tags = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        TagCategoryData data1 = list.get(i);
                        // The first element starts both builders; later ones are appended after a
                        // comma.
                        if (names.toString().equalsIgnoreCase("")) {
                            names = new StringBuilder(data1.getName().trim());
                            tags = new StringBuilder(data1.getTag_id().trim());
                        } else {
                            names.append(",").append(data1.getName().trim());
                            tags.append(",").append(data1.getTag_id().trim());
                        }
                    }
                    items.get(selectedPosition).setEmp_tags(tags.toString().trim());
                    items.get(selectedPosition).setTag_names(names.toString().trim());
                } else {
                    items.get(selectedPosition).setEmp_tags("");
                    items.get(selectedPosition).setTag_names("");
                }
                notifyItemChanged(selectedPosition);
            }
        }
        // Reset after every result, whatever the request code, so a stale row is never reused.
        selectedPosition = -1;
    }

    /**
     * Before a clock picker opens: if a manual total is shown and at least one time is empty, the
     * user must confirm erasing the total. Otherwise the picker opens directly. In both cases the
     * picker opens in a post after the total has lost focus.
     */
    private void selectInOutTime(final CustomEditText editText, ViewHolder holder) {
        hideSoftKeyboard(crewSheetActivity);
        holder.let_total_hour.getTextView().post(() -> holder.let_total_hour.getTextView().clearFocus());
        // Requires a non-empty total and at least one empty clock field; when both times are set,
        // the total was computed and is simply replaced.
        if ((Objects.requireNonNull(holder.let_clock_in.getText()).equalsIgnoreCase("") || Objects.requireNonNull(holder.et_clock_out.getText()).toString().equalsIgnoreCase("")) && !holder.let_total_hour.getTextView().getText().toString().equalsIgnoreCase("")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(crewSheetActivity, R.style.MyAlertDialogStyle);
            builder.setTitle("Crew Sheet");
            builder.setMessage("Setting the Clock-In/Out time will erase the manually entered Total Time value.");
            builder.setCancelable(false);
            builder.setNegativeButton("Cancel", null);
            builder.setPositiveButton("Ok", (dialog, id) -> {
                holder.let_total_hour.getTextView().setText("");
                items.get(holder.getAdapterPosition()).setHours_worked("");
                holder.let_total_hour.getTextView().post(() -> {
                    holder.let_total_hour.getTextView().clearFocus();
                    openInOutTimeTimePicker(editText, holder);
                });
            });
            builder.show();
        } else {
            holder.let_total_hour.getTextView().post(() -> {
                holder.let_total_hour.getTextView().clearFocus();
                openInOutTimeTimePicker(editText, holder);
            });
        }
    }

    /**
     * Starts the picker at the field's current time, parsed with ConstantData.getTimeToDate, or at
     * the current time when the field is empty. The last argument asks for a 12-hour picker.
     */
    private void openInOutTimeTimePicker(CustomEditText editText, final ViewHolder holder) {
        Calendar mcurrentTime = CustomCalendar.getInstance();
        if (!Objects.requireNonNull(editText.getText()).toString().equalsIgnoreCase("")) {
            mcurrentTime.setTime(ConstantData.getTimeToDate(editText.getText().toString()));
        }
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        CustomTimePickerDialog mTimePicker;
        mTimePicker = new CustomTimePickerDialog(crewSheetActivity, (timePicker, selectedHour, selectedMinute) -> {
            // Converts the picked 24-hour value to 12-hour text. Examples: 0 becomes "12 AM", 9
            // becomes "09 AM", 12 becomes "12 PM" and 15 becomes "03 PM".
            String ampm = "PM";
            if (selectedHour > 12) {
                selectedHour -= 12;
            } else if (selectedHour == 0) {
                selectedHour += 12;
                ampm = "AM";
            } else if (selectedHour == 12) ampm = "PM";
            else ampm = "AM";

            // Minutes and hours are zero-padded, giving for example "03:05 PM".
            String min = selectedMinute < 10 ? "0" + selectedMinute : selectedMinute + "";
            String hrs = selectedHour + "";
            if (selectedHour < 10) {
                hrs = "0" + selectedHour;
            }
            // The tag set by the clock-in or clock-out click decides which field and entry time
            // receive the value.
            if (editText.getTag().equals("in")) {
                holder.let_clock_in.setText(hrs + ":" + min + " " + ampm);
                items.get(holder.getAdapterPosition()).setClock_in_time(hrs + ":" + min + " " + ampm);
            } else {
                items.get(holder.getAdapterPosition()).setClock_out_time(hrs + ":" + min + " " + ampm);
                editText.setText(hrs + ":" + min + " " + ampm);
            }
            crewSheetActivity.isChanges = true;

            // Once both times exist, their difference becomes the total and hours_worked. Setting
            // the text runs the total watcher, which with times present only adjusts the injury
            // visibility.
            if(!checkIsEmpty(holder.let_clock_in) && !checkIsEmpty(holder.et_clock_out) ) {
                String enterTime = getText(holder.let_clock_in);
                String exitTime = getText(holder.et_clock_out);
                String diff = getDate(enterTime, exitTime);
                holder.let_total_hour.getTextView().setText(diff);
                items.get(holder.getAdapterPosition()).setHours_worked(holder.let_total_hour.getTextView().getText().toString());
            }


        }, hour, minute, false);
        // Cancelling and dismissing both clear isBaseOpen.
        mTimePicker.setOnCancelListener(dialog -> crewSheetActivity.isBaseOpen = false);
        mTimePicker.setOnDismissListener(dialog -> crewSheetActivity.isBaseOpen = false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Ignores -1. The removal is posted to the main looper and runs after the current callback,
     * using the position captured before.
     */
    private void removeEmp(int position) {
        if (position != -1) {
            new Handler(Looper.getMainLooper()).post(() -> {
                items.remove(position);
                notifyItemRemoved(position);
                // Payload 1 makes every remaining row take the partial bind, which only refreshes
                // its delete icon.
                notifyItemRangeChanged(0, items.size(), 1);
                // The copy option is only toggled when the activity has no timeCardData: hidden
                // while entries remain, shown once the list is empty.
                if (crewSheetActivity.timeCardData == null) {
                    if (!items.isEmpty()) {
                        crewSheetActivity.tvCopy.setVisibility(View.GONE);
                    } else {
                        crewSheetActivity.tvCopy.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Returns the time between clock-in and clock-out as "HH:mm", wrapping past midnight.
     */
    private String getDate(String enterTime, String exitTime) {
        // Both times are parsed as "hh:mm a". A time that fails to parse counts as 0 ms.
        SimpleDateFormat sdf = new CustomDateFormat("hh:mm a");
        long enterMillis = 0;
        try {
            enterMillis = sdf.parse(enterTime).getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        long exitMillis = 0;
        try {
            exitMillis = sdf.parse(exitTime).getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A negative difference means clock-out is past midnight, so one day is added. For
        // example, 10:00 PM to 02:00 AM gives -20 h, and adding 24 h gives "04:00".
        long diff = exitMillis - enterMillis;
        String result;
        if (diff >= 0) {
            result = formatTimespan(diff);
        } else {
            diff = 86400000 + diff;
            result = formatTimespan(diff);
        }
        // A result of "00:00" parses to 0, so diff is set to 0 and the fallback below runs.
        try {
            double tot = 0;
            if (result.contains(":")) {
                tot = Double.parseDouble(result.replace(":", ""));
            } else {
                tot = Double.parseDouble(result);
            }
            if (tot <= 0) {
                diff = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Fallback for a zero difference: the hour and minute digits are read straight from the
        // text and set on a calendar, ignoring AM/PM. Equal times such as "08:00 AM" and "08:00
        // AM" still give "00:00". If this parsing throws, the earlier result is kept.
        if (diff <= 0 && !enterTime.isEmpty() && !exitTime.isEmpty()) {
            try {
                String[] enterTimeSplit = enterTime.split(":");
                Calendar enterCal = CustomCalendar.getInstance();
                // The hour digits are used as the 24-hour hour of day.
                enterCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(enterTimeSplit[0]));
                try {
                    enterCal.set(Calendar.MINUTE, Integer.parseInt(enterTimeSplit[1].replace("AM", "").replace("PM", "").trim()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    enterCal.set(Calendar.MINUTE, 0);
                }
                enterCal.set(Calendar.SECOND, 0);
                long enterTS = enterCal.getTimeInMillis();

                String[] exitTimeSplit = exitTime.split(":");
                Calendar exitCal = CustomCalendar.getInstance();
                exitCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(exitTimeSplit[0]));
                try {
                    exitCal.set(Calendar.MINUTE, Integer.parseInt(exitTimeSplit[1].replace("AM", "").replace("PM", "").trim()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    exitCal.set(Calendar.MINUTE, 0);
                }
                exitCal.set(Calendar.SECOND, 0);
                long exitTS = exitCal.getTimeInMillis();

                diff = exitTS - enterTS;
                if (diff >= 0) {
                    result = formatTimespan(diff);
                } else {
                    diff = 86400000 + diff;
                    result = formatTimespan(diff);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Turns milliseconds into "HH:mm", dropping seconds. For example 16,200,000 ms is 16,200 s,
     * which gives 4 hours and 270 minutes; 270 % 60 = 30, so the result is "04:30". Locale.US
     * keeps ASCII digits.
     */
    private String formatTimespan(long timespan) {
        long totalSecs = timespan / 1000;
        long hours = (totalSecs / 60) / 60;
        long minutes = (totalSecs / 60);
        if (minutes >= 60) {
            minutes = minutes % 60;
        }
        String time = String.format(Locale.US, "%02d:%02d", hours, minutes);
        return time;
    }

}
