/*
 * Shows and edits an estimate's scope-of-work checklist and HTML description inside a tab hosted
 * by EditEstimateActivity. The estimate comes from the "data" argument, or from the application's
 * current model when that is an EstimateData, which takes precedence. With an estimate, updateView
 * fills the checklist, the description and the created-by line; without one, the company's default
 * scope-of-work items are fetched from the API. The host reads the edited values back through
 * getSOWDataMap, getChecklistListArray and isValidDetails, and can push new data through
 * setEstimateData or setScopeOfWork once the views exist.
 */
package com.torvenor.ui.activity.estimate.tab_fagments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.CheckList;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ScopOfWorkResponce;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.EditCheckListView;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoWsEstimateFragment extends BaseTabFragment {

    public CustomHTMLViewer ch_summary;
    CustomTextView tv_checklist_header, tv_created_by, tv_lock_msg;
    EditCheckListView editCheckListView;
    private EstimateData estimateData;
    /**
     * Set only when the host context is an EditEstimateActivity; used as the Context for
     * preferences and toasts.
     */
    private EditEstimateActivity editEstimateActivity;
    LanguageHelper languageHelper;

    /**
     * A null estimate leaves the arguments empty, so onCreate keeps estimateData null unless the
     * application model supplies one.
     */
    public static SoWsEstimateFragment newInstance(EstimateData workerbee) {
        SoWsEstimateFragment f = new SoWsEstimateFragment();
        Bundle args = new Bundle();
        if (workerbee != null) {
            args.putSerializable("data", workerbee);
        }
        f.setArguments(args);
        return f;
    }

    /**
     * Calls updateView directly, so it needs the views bound in onViewCreated first.
     */
    public void setEstimateData(EstimateData estimateData) {
        this.estimateData = estimateData;
        updateView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditEstimateActivity) {
            editEstimateActivity = (EditEstimateActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("data")) {// Activity For View or Edit data.
            estimateData = (EstimateData) getArguments().getSerializable("data");
        }
        // Runs after the argument check, so an EstimateData held by the application replaces any
        // estimate passed in the arguments.
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sow_estimate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_checklist_header = view.findViewById(R.id.tv_checklist_header);
        editCheckListView = view.findViewById(R.id.editCheckListView);
        tv_lock_msg = view.findViewById(R.id.tv_lock_msg);
        tv_created_by = view.findViewById(R.id.tv_created_by);
        ch_summary = view.findViewById(R.id.ch_summary);

        // Created before initViews because initViews and updateView both read languageHelper.
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
    }


    private void initViews() {

        tv_checklist_header.setText(languageHelper.getStringFromString("Scope of Work (Checked items show on PDF)"));
        editCheckListView.setPlaceHolderText("Add Scope of Work Item");
        // An existing estimate is shown as is; only a new estimate loads the company's default
        // scope-of-work list.
        if (estimateData != null) updateView();
        else {
            getScopeOfWork();
            String date = new CustomDateFormat(application.getDateFormat(), application).format(CustomCalendar.getInstance(application).getTime());
            String time = new CustomDateFormat("hh:mm a", application).format(CustomCalendar.getInstance(application).getTime());
        }
        // Posting to the main looper defers clearFocus until the current main-thread work,
        // including setting the HTML, has finished.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                ch_summary.clearFocus();
            }
        });
    }

    private void updateView() {
        editCheckListView.setCheckListArrayList(estimateData.getChecklist());
        ch_summary.setHTML(estimateData.getDescription());
        // The coversheet flag is written to preferences only when the estimate carries one, so an
        // earlier stored value otherwise stays.
        if (estimateData.getShow_coversheet_in_pdf() != null)
            new SharedPreferenceHelper(editEstimateActivity).putString("show_coversheet_in_pdf", estimateData.getShow_coversheet_in_pdf());
        tv_created_by.setText(languageHelper.getCreatedBy(estimateData.getDate_added(), estimateData.getTime_added(), estimateData.getEmployee()));
        // The lock message is always hidden whenever an estimate is shown.
        tv_lock_msg.setVisibility(View.GONE);
    }

    public void setScopeOfWork(ArrayList<CheckList> checkLists) {
        if (editCheckListView != null) {
            // Keeps estimateData's checklist in step with what the list view shows.
            estimateData.setChecklist(checkLists);
            editCheckListView.setCheckListArrayList(checkLists);
        }
    }

    private void getScopeOfWork() {
        // Guards against replacing an existing estimate's checklist with the company defaults.
        if (estimateData != null) return;
        startprogressdialog();
        Call<ScopOfWorkResponce> call = mAPIService.get_scop_of_work("get_company_scope_of_works", application.getCompany_id(),
                application.getUser_id());

        call.enqueue(new Callback<ScopOfWorkResponce>() {
            public void onResponse(Call<ScopOfWorkResponce> call, Response<ScopOfWorkResponce> response) {
                stopprogressdialog();
                // On a non-2xx response the list view is left untouched; initList is not called on
                // this path.
                if (!response.isSuccessful()) {
                    return;
                }
                // Only a body whose success field is "1" supplies the items; any other body falls
                // back to initList.
                if (response.body() != null && response.body().getSuccess()
                        .equalsIgnoreCase("1")) {
                    editCheckListView.setCheckListArrayList(response.body().getData());
                } else editCheckListView.initList();

            }

            public void onFailure(Call<ScopOfWorkResponce> call, Throwable t) {
                editCheckListView.initList();
                stopprogressdialog();
                ContractorApplication.showErrorToast(editEstimateActivity, t);
            }
        });
    }

    /**
     * Only the description is returned here; checklist rows come from getChecklistListArray.
     */
    public HashMap<String, Object> getSOWDataMap() {
        HashMap<String, Object> sowData = new HashMap<>();
        sowData.put("description", ch_summary.getHtml());
        return sowData;
    }

    /**
     * Builds one JsonObject per row whose trimmed task is non-empty. For example, rows with tasks
     * "Paint " and "  " give a single object whose task and task_name are both "Paint".
     */
    public ArrayList<JsonObject> getChecklistListArray() {
        ArrayList<JsonObject> checklistArrArray = new ArrayList<>();
        JsonObject coverModal;

        for (int i = 0; i < editCheckListView.getCheckListArrayList().size(); i++) {
            CheckList mCheckList = editCheckListView.getCheckListArrayList().get(i);
            coverModal = new JsonObject();
            if (!mCheckList.getTask().trim().equalsIgnoreCase("")) {
                // Concatenating with "" stores item_id as a JSON string whatever type getItem_id
                // returns.
                coverModal.addProperty("item_id", "" + mCheckList.getItem_id());
                coverModal.addProperty("status", mCheckList.getStatus());
                coverModal.addProperty("task", mCheckList.getTask().trim());
                coverModal.addProperty("task_name", mCheckList.getTask().trim());
                coverModal.addProperty("reference_item_id", mCheckList.getReference_item_id());
                checklistArrArray.add(coverModal);
            }
        }
        return checklistArrArray;
    }

    /**
     * Returns false and shows a toast for the first checked row (status "1") with a blank task;
     * unchecked blank rows pass. If the scan throws, the exception is printed and true is
     * returned.
     */
    public boolean isValidDetails() {
        try {
            if (editCheckListView != null) {
                for (int j = 0; j < editCheckListView.getCheckListArrayList().size(); j++) {
                    CheckList mCheckList = editCheckListView.getCheckListArrayList().get(j);
                    if (mCheckList.getStatus().equalsIgnoreCase("1") && mCheckList.getTask().trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(editEstimateActivity, "Enter a checklist value to save", false);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public EditCheckListView getEditCheckListView() {
        return editCheckListView;
    }

    private void setListeners() {}
}
