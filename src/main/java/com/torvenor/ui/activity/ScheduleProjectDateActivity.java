/*
 * Lets the user fill in missing start or end dates for a list of projects, then sends them to the
 * server in one request. onCreate binds the views and reads the project list from the
 * application's intent map. updateData keeps only the projects that lack a date, and it closes the
 * screen at once with RESULT_OK if none remain. Each row's holder is recorded in
 * viewHolderLinkedHashMap as it binds, and the date pickers write straight into that holder's
 * fields. Save checks that every recorded holder has both dates, and updateProject builds the JSON
 * payload from those holders and posts it, closing with RESULT_OK only when the server reports
 * success.
 */
package com.torvenor.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.model.MessageModel;
import com.torvenor.model.ProjectData;
import com.torvenor.utility.ConstantData;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleProjectDateActivity extends BaseActivity {

    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.rv_data)
    RecyclerView rv_data;

    /**
     * The full list handed over through the application's intent map, or empty if none was
     * supplied. Only the entries missing a date reach the adapter.
     */
    ArrayList<ProjectData> projects = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * Keyed by adapter position. updateData stores a null for every row, and onBindViewHolder
     * replaces it with the holder. A row that was never bound stays null and fails validation.
     * Each row keeps its own holder, so the dates typed into it stay with its project.
     */
    LinkedHashMap<Integer, Adaptor.ViewHolder> viewHolderLinkedHashMap = new LinkedHashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_project_date);
        // Binding must come before initViews and setListeners, because both dereference textTitle,
        // SaveBtn, cancel and rv_data.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
    }

    private void setListeners() {
        // Cancel goes through onBackPressed, which finishes without saving anything.
        cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        SaveBtn.setOnClickListener(v -> {
            // The save proceeds only when every row has both dates.
            if (isValidData()) {
                saveData();
            }
        });
    }

    private void saveData() {
        hideSoftKeyboardRunnable(this);
        // Disabling the button before the request stops a second tap from sending the request
        // again, and both callbacks enable it again.
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        updateProject();
    }

    private void initViews() {
        // The cast to ArrayList<ProjectData> is unchecked. With no "projects" entry the list stays
        // empty, and updateData then closes the screen.
        if (application.getIntentMap().get("projects") != null) {
            projects = (ArrayList<ProjectData>) application.getIntentMap().get("projects");
        }
        textTitle.setText(languageHelper.getStringFromString("Update Project Dates"));
        SaveBtn.setText(languageHelper.getStringFromString("Update"));
        SaveBtn.setVisibility(View.VISIBLE);
        cancel.setText(languageHelper.getStringFromString("Cancel"));

        updateData();
    }

    /**
     * Opens a picker for the row's start date, set to the date already in the field or to today.
     * When an end date is set it becomes the picker's maximum, so the start cannot fall after the
     * end.
     */
    private void showStartDate(Adaptor.ViewHolder holder) {
        final Calendar c = Calendar.getInstance();
        if (!checkIsEmpty(holder.let_start_date)) {
            long oldDate = ConstantData.getDateToMillis(application.getDateFormat(), holder.let_start_date.getText());
            c.setTimeInMillis(oldDate);
        }
        CustomDatePickerDialog datePickerDialog11 = new CustomDatePickerDialog(context, new CustomDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                final Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                isBaseOpen = false;
                holder.let_start_date.setText(ConstantData.getMillisToDate(application.getDateFormat(), c.getTimeInMillis()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog11.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog11.setOnCancelListener(dialog -> isBaseOpen = false);
        // Replaces the negative button with the localized cancel label. It cancels the dialog,
        // which also fires the cancel listener above.
        datePickerDialog11.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        // The end date is converted to millis for setMaxDate; for example, with an end of 20
        // March, no start later than 20 March can be picked.
        if (!checkIsEmpty(holder.let_end_date)) {
            long d = ConstantData.getDateToMillis(application.getDateFormat(), holder.let_end_date.getText());
            datePickerDialog11.getDatePicker().setMaxDate(d);
        }
        datePickerDialog11.show();
    }

    /**
     * Works like showStartDate but for the end field: the picker opens on the current end date or
     * today, and a set start date becomes its minimum.
     */
    private void showEndDate(Adaptor.ViewHolder holder) {
        final Calendar c = Calendar.getInstance();
        if (!checkIsEmpty(holder.let_end_date)) {
            long oldDate = ConstantData.getDateToMillis(application.getDateFormat(), holder.let_end_date.getText());
            c.setTimeInMillis(oldDate);
        }
        CustomDatePickerDialog datePickerDialog11 = new CustomDatePickerDialog(context, new CustomDatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                final Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth);
                isBaseOpen = false;
                holder.let_end_date.setText(ConstantData.getMillisToDate(application.getDateFormat(), c.getTimeInMillis()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog11.setOnDismissListener(dialog -> isBaseOpen = false);
        datePickerDialog11.setOnCancelListener(dialog -> isBaseOpen = false);
        datePickerDialog11.setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });

        // For example, with a start of 5 March, the picker greys out every day before 5 March, so
        // the end cannot precede the start.
        if (!checkIsEmpty(holder.let_start_date)) {
            long d = ConstantData.getDateToMillis(application.getDateFormat(), holder.let_start_date.getText());
            datePickerDialog11.getDatePicker().setMinDate(d);
        }
        datePickerDialog11.show();
    }

    /**
     * Keeps the projects missing a start or end date, in their original order, and reserves a null
     * slot for each at its new position. For example, A (both dates), B (no end) and C (no start)
     * yield finalData [B, C] with keys 0 and 1.
     */
    private void updateData() {
        ArrayList<ProjectData> finalData = new ArrayList<>();
        for (int i = 0; i < projects.size(); i++) {
            ProjectData projectData = projects.get(i);
            if (checkIsEmpty(projectData.getStart_date()) || checkIsEmpty(projectData.getEnd_date())) {
                finalData.add(projectData);
                // The key is the row's position in finalData, which is the same position
                // onBindViewHolder receives, so binding overwrites this slot.
                viewHolderLinkedHashMap.put(finalData.size() - 1, null);
            }
        }
        if (finalData.isEmpty()) {
            // With nothing left to schedule, the screen closes as if the save had succeeded.
            setResult(RESULT_OK);
            finish();
        } else {
            Adaptor adaptor = new Adaptor(finalData);
            rv_data.setLayoutManager(new LinearLayoutManager(this));
            // A cache as long as the list: a holder scrolled off is never rebound to another row.
            rv_data.setItemViewCacheSize(finalData.size());
            rv_data.setAdapter(adaptor);
        }
    }

    /**
     * Walks every reserved slot. A slot still null (a row never bound) or a holder with an empty
     * start or end field stops the save with a single toast. Dates the project already had count
     * as filled, because onBindViewHolder writes them into the field.
     */
    private boolean isValidData() {
        for (Integer key : viewHolderLinkedHashMap.keySet()) {
            Adaptor.ViewHolder holder = viewHolderLinkedHashMap.get(key);
            if (holder == null || holder.let_start_date.getText().isEmpty() || holder.let_end_date.getText().isEmpty()) {
                ContractorApplication.showToast(this, "Start/End date is required", false);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one request with each row's id, project name and both dates. The row's project is
     * taken from the holder's itemView tag, and each date is converted from the application's date
     * format by ConstantData.convvertDateTommddyyyy.
     */
    private void updateProject() {
        Map<String, Object> data = new HashMap<>();
        data.put("op", "update_project_start_end_date");
        data.put("company_id", application.getCompany_id());
        data.put("user_id", application.getUser_id());
        JSONArray projects = new JSONArray();
        ArrayList<ProjectData> finalData = new ArrayList<>();
        // Any exception is only printed, so the request still goes out with the rows added before
        // it.
        try {

            for (Integer key : viewHolderLinkedHashMap.keySet()) {
                Adaptor.ViewHolder holder = viewHolderLinkedHashMap.get(key);
                if (holder != null) {
                    if (holder.itemView.getTag() instanceof ProjectData) {
                        ProjectData projectData = (ProjectData) holder.itemView.getTag();
                        if (projectData != null) {
                            finalData.add(projectData);
                            JSONObject object = new JSONObject();
                            object.put("id", projectData.getId());
                            String start_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), holder.let_start_date.getText().trim());
                            String end_date = ConstantData.convvertDateTommddyyyy(application.getDateFormat(), holder.let_end_date.getText().trim());
                            object.put("project_name", projectData.getProject_name());
                            object.put("start_date", start_date);
                            object.put("end_date", end_date);
                            projects.put(object);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.put("projects", projects);
        // With no row to send, the screen closes without setting RESULT_OK.
        if (projects.length() == 0) {
            finish();
            return;
        }
        // The progress dialog stays up until one of the two callbacks stops it.
        startprogressdialog();

        ConstantData.getAPIService().update_project_start_end_date(data).enqueue(new Callback<MessageModel>() {
            @Override
            public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                // The button is enabled again on every response, so the user can retry when
                // success is not "1".
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                // The server's message is toasted whether the save succeeded or not, and only a
                // success value of "1" closes the screen with RESULT_OK.
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(context, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageModel> call, Throwable t) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                ConstantData.ErrorMessage(context, t);
            }
        });
    }

    /**
     * Back hides the keyboard and finishes without saving or asking.
     */
    @Override
    public void onBackPressed() {
        onBackWithExit();
    }

    /**
     * Offers to save changes. Choosing yes performs a click on SaveBtn, so validation and the
     * disabled-button guard still apply, and choosing no exits without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int id) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int id) {
                onBackWithExit();
            }
        });
    }

    private void onBackWithExit() {
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses, so it does not stay open after leaving.
        hideSoftKeyboardRunnable(this);
    }

    /**
     * Shows one row per project that lacks a date. Its projects field shadows the activity's field
     * and holds only the filtered rows.
     */
    class Adaptor extends RecyclerView.Adapter<Adaptor.ViewHolder> {
        ArrayList<ProjectData> projects = new ArrayList<>();

        public Adaptor(ArrayList<ProjectData> projects) {
            this.projects = projects;
        }

        @NonNull
        @Override
        public Adaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_project_date, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Adaptor.ViewHolder holder, int position) {
            ProjectData projectData = projects.get(position);
            holder.tv_project.setText(projectData.getProject_name());
            // A date the project already has is shown greyed, locked and not mandatory, while a
            // missing one is left editable and marked mandatory.
            if (!BaseActivity.checkIsEmpty(projectData.getStart_date())) {
                holder.let_start_date.setEnabled(false);
                holder.let_start_date.setClickable(false);
                holder.let_start_date.setGrayColor();
                holder.let_start_date.setMandatory(false);
                holder.let_start_date.setText(projectData.getStart_date());
            } else {
                holder.let_start_date.setEnabled(true);
                holder.let_start_date.setClickable(true);
                holder.let_start_date.removeGrayColor();
                holder.let_start_date.setMandatory(true);
            }
            if (!BaseActivity.checkIsEmpty(projectData.getEnd_date())) {
                holder.let_end_date.setEnabled(false);
                holder.let_end_date.setClickable(false);
                holder.let_end_date.setMandatory(false);
                holder.let_end_date.setGrayColor();
                holder.let_end_date.setText(projectData.getEnd_date());
            } else {
                holder.let_end_date.setMandatory(true);
                holder.let_end_date.setEnabled(true);
                holder.let_end_date.setClickable(true);
                holder.let_end_date.removeGrayColor();
            }
            // The tag lets updateProject recover the project from the holder alone.
            holder.itemView.setTag(projectData);
            // Fills the null slot reserved in updateData, and binding the same position again
            // overwrites it with the current holder.
            viewHolderLinkedHashMap.put(position, holder);
            // Both listeners capture this holder, so a picked date lands in this row only.
            holder.let_start_date.setOnClickListener(v -> showStartDate(holder));
            holder.let_end_date.setOnClickListener(v -> showEndDate(holder));
        }

        public boolean isValid() {
            return true;
        }

        @Override
        public int getItemCount() {
            return projects.size();
        }

        /**
         * Holds one row's project label and its two date fields, which are the fields isValidData
         * and updateProject read.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            LinearEditTextView let_start_date, let_end_date;
            CustomTextView tv_project;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_project = itemView.findViewById(R.id.tv_project);
                let_start_date = itemView.findViewById(R.id.let_start_date);
                let_end_date = itemView.findViewById(R.id.let_end_date);
            }
        }
    }
}
