/*
 * Shows and collects the scope-of-work part of an estimate: an HTML summary and a checklist. The
 * estimate comes from the fragment arguments and is replaced by the application's current model
 * when that is an EstimateData. With an estimate, the views are filled from it; without one, the
 * company's scope-of-work items are fetched from the server into the checklist. The host reads the
 * results back through getSOWDataMap, getChecklistListArray and isValidDetails. setEstimateData
 * writes straight into bound views, so it needs onViewCreated to have run first.
 */
package com.torvenor.estimate.tab_fagments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.common.EditCheckListView;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.estimate.EditEstimateActivity;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.CheckList;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ScopOfWorkResponce;
import com.torvenor.utility.SharedPreferenceHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoWsEstimateFragment extends BaseTabFragment {

  @BindView(R.id.ch_summary)
  public CustomHTMLViewer ch_summary;

  @BindView(R.id.tv_checklist_header)
  CustomTextView tv_checklist_header;

  @BindView(R.id.editCheckListView)
  EditCheckListView editCheckListView;

  @BindView(R.id.tv_lock_msg)
  CustomTextView tv_lock_msg;

  @BindView(R.id.tv_created_by)
  CustomTextView tv_created_by;
  /**
   * Built in onViewCreated; initViews and updateView use it for the translated header and the
   * created-by line.
   */
  LanguageHelper languageHelper;

  /**
   * Null marks a new estimate, which switches initViews from filling the views to fetching the
   * default scope items.
   */
  private EstimateData estimateData;
  /**
   * Set only when the host is an EditEstimateActivity; it serves as the context for preferences
   * and toasts.
   */
  private EditEstimateActivity editEstimateActivity;

  /**
   * The estimate is stored under "data" only when non-null, so onCreate's containsKey check tells
   * a new estimate apart from an existing one.
   */
  public static SoWsEstimateFragment newInstance(EstimateData estimateData) {
    SoWsEstimateFragment fragment = new SoWsEstimateFragment();
    Bundle args = new Bundle();
    if (estimateData != null) {
      args.putSerializable("data", estimateData);
    }
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Precondition: the views are bound and the argument is non-null, because updateView
   * dereferences both.
   */
  public void setEstimateData(EstimateData estimateData) {
    this.estimateData = estimateData;
    updateView();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof EditEstimateActivity) {
      this.editEstimateActivity = (EditEstimateActivity) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null && getArguments().containsKey("data")) {
      estimateData = (EstimateData) getArguments().getSerializable("data");
    }
    // Runs after the argument read, so an EstimateData held by the application wins over the one
    // passed in.
    if(application.getModelType() instanceof EstimateData) {
      estimateData = (EstimateData) application.getModelType();
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sow_estimate, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before initViews, which uses the bound fields, and the helper must exist
    // before updateView builds the created-by text.
    ButterKnife.bind(this, view);
    languageHelper = new LanguageHelper(requireContext(), getClass());

    initViews();
    setListeners();
  }

  private void initViews() {
    tv_checklist_header.setText(languageHelper.getStringFromString("Scope of Work"));

    editCheckListView.setPlaceHolderText("Add Scope of Work Item");
    if (estimateData != null) {
      updateView();
    } else {
      getScopeOfWork();
      new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
      new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
    }
    // Posting defers clearFocus until the current main-thread work, including this setup, has
    // finished.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        ch_summary.clearFocus();
      }
    });

  }

  private void updateView() {
    editCheckListView.setCheckListArrayList(estimateData.getChecklist());
    ch_summary.setHTML(estimateData.getDescription());
    // A missing flag leaves whatever value is already stored under that preference key.
    if (estimateData.getShow_coversheet_in_pdf() != null) {
      new SharedPreferenceHelper(editEstimateActivity).putString(
          "show_coversheet_in_pdf", estimateData.getShow_coversheet_in_pdf());
    }
    tv_created_by.setText(languageHelper.getCreatedBy(estimateData.getDate_added(),
        estimateData.getTime_added(), estimateData.getEmployee()));
    // The lock message is always hidden once estimate data is shown.
    tv_lock_msg.setVisibility(View.GONE);
  }

  private void getScopeOfWork() {
    // Defaults load only for a new estimate; an existing estimate keeps its own checklist.
    if (estimateData != null) return;
    startprogressdialog();
    mAPIService.get_scop_of_work("get_company_scope_of_works", application.getCompany_id(),
        application.getLoginUser().getUser_id()).enqueue(new Callback<ScopOfWorkResponce>() {
      @Override
      public void onResponse(@NonNull Call<ScopOfWorkResponce> call,
          @NonNull Response<ScopOfWorkResponce> response) {
        stopprogressdialog();
        // An unsuccessful HTTP response changes neither list nor placeholder rows; only a body
        // with success "1" supplies items, and anything else falls back to initList.
        if (response.isSuccessful()) {
          if (response.body() != null && response.body()
              .getSuccess()
              .equalsIgnoreCase("1")) {
            editCheckListView.setCheckListArrayList(response.body().getData());
          } else {
            editCheckListView.initList();
          }
        }
      }

      @Override
      public void onFailure(@NonNull Call<ScopOfWorkResponce> call, @NonNull Throwable t) {
        // The list is initialised so the user can still add items after a failed request.
        editCheckListView.initList();
        stopprogressdialog();
        ContractorApplication.showErrorToast(editEstimateActivity, t);
      }
    });
  }

  private void setListeners() {

  }

  /**
   * Only the summary goes into this map; the checklist is sent separately through
   * getChecklistListArray.
   */
  public HashMap<String, Object> getSOWDataMap() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("description", ch_summary.getHtml());
    return hashMap;
  }

  /**
   * Items whose trimmed task is blank are skipped, and the trimmed task is sent under both "task"
   * and "task_name". For example, tasks "  Paint " and " " give one object with task "Paint", and
   * its item_id is turned into a string by concatenation.
   */
  public ArrayList<JsonObject> getChecklistListArray() {
    ArrayList<JsonObject> checkListArray = new ArrayList<>();
    for (int i = 0; i < editCheckListView.getCheckListArrayList().size(); i++) {
      CheckList checkList = (CheckList) editCheckListView.getCheckListArrayList().get(i);
      JsonObject jsonObject = new JsonObject();
      if (!checkList.getTask().trim().equalsIgnoreCase("")) {
        jsonObject.addProperty("item_id", checkList.getItem_id() + "");
        jsonObject.addProperty("status", checkList.getStatus());
        jsonObject.addProperty("task", checkList.getTask().trim());
        jsonObject.addProperty("task_name", checkList.getTask().trim());
        jsonObject.addProperty("reference_item_id", checkList.getReference_item_id());
        checkListArray.add(jsonObject);
      }
    }
    return checkListArray;
  }

  /**
   * Returns false and shows a toast when an item with status "1" has a blank task. Any exception
   * thrown during the scan is printed, and the method then returns true.
   */
  public boolean isValidDetails() {
    try {
        if (editCheckListView != null) {
            for (int i = 0; i < editCheckListView.getCheckListArrayList().size(); i++) {
                CheckList checkList = (CheckList) editCheckListView.getCheckListArrayList().get(i);
                if (checkList.getStatus().equalsIgnoreCase("1") && checkList.getTask().trim().equalsIgnoreCase("")) {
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
}
