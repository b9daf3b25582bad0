/*
 * Shows correspondence records (schedule notices, compliance notices and RFIs) in a paged,
 * searchable list split into three status tabs, and opens a preview or an editor for each. Data
 * flows from a filter object kept in the list filterData (stored in the application cache under
 * FILTER or fetched from the server), through getEmployeList, which sends it with the search text,
 * a page index and a page size of 25, into recordList and the adapter. When isSaveData is true,
 * each tab's loaded rows and the filter are cached on the application object, and setData serves a
 * tab from that cache before falling back to the server. Launching with a "status_key" argument
 * turns caching off and loads with a dashboard-supplied type filter instead. The tab selection,
 * the page index and the isPagination flag are shared state that every load path reads and
 * rewrites.
 */
package com.torvenor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.ConrrespondanceAdapter;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.correspondence.ComplianceNoticePreviewActivity;
import com.torvenor.correspondence.EditCorrespondenceActivity;
import com.torvenor.correspondence.RIFPreviewActivity;
import com.torvenor.correspondence.ScheduleNoticePreviewActivity;
import com.torvenor.custom_widget.LanguageEditText;
import com.torvenor.custom_widget.TextViewButton;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.filters.RFINoticesFilterDialogActivity;
import com.torvenor.model.CorrespondanceResponse;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleAutoResponce;
import com.torvenor.model.Modules;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CorrespondanceFragment extends AbBaseFragment implements View.OnClickListener {

  /**
   * Host activity, set in onAttach; most methods dereference it, so they assume onAttach has run.
   */
  MainActivity activity;

  LinearLayoutManager mLayoutManager;

  RecyclerView recyclerView;

  /**
   * Holds at most one filter JSON object in every path shown; callers read element 0, and
   * handleStatusTabFilter adds the tab_status key to it before each request.
   */
  public ArrayList<JSONObject> filterData = new ArrayList<>();

  ImageView filterBtn;

  ImageView cancelBtn;

  CustomSwipeRefreshLayout refreshEmployee;

  /**
   * Application-cache key for the saved filter; the three keys below name the per-tab row caches.
   */
  public static final String FILTER = "correspondences" + "_Filter";

  public static final String STATUS_OPEN = "correspondences" + "_open";

  public static final String STATUS_ALL = "correspondences" + "_all";

  public static final String STATUS_CLOSED = "correspondences" + "_closed";


  //for pagination
  int pastVisiblesItems,
      totalItemCount,
      visibleItemCount;

  /**
   * Badge showing how many filter criteria are active, computed in updateBubble.
   */
  TextView tv_bubble;

  View view;

  TextView txtDataNotFound;
  public LanguageEditText editSearch;

  LanguageHelper languageHelper;

  public ArcMenu arcMenuAndroid;

  ConrrespondanceAdapter adapter;

  /**
   * Page index sent to the server; setPageIndex derives it from the number of rows already held.
   */
  int index = 0;

  /**
   * Main-thread handler that debounces search requests posted by searchResult.
   */
  Handler searchCall = new Handler(Looper.getMainLooper());

  private ArrayList<ModelType> recordList = new ArrayList<>();

  private APIService mAPIService;

  ProgressBar SearchProgerss;

  /**
   * Allows the scroll listener to request the next page; false while a request is in flight and
   * after a short or failed page.
   */
  private boolean isPagination = true;

  private TextViewButton tv_btn_open,
      tv_btn_closed,
      tv_btn_all;

  /**
   * When true, loaded rows and the filter are cached per tab; false in dashboard mode and set
   * again from the search box in the text watcher.
   */
  private boolean isSaveData = true;

  /**
   * Last list request, kept so filter() can cancel it.
   */
  private Call<CorrespondanceResponse> currentCall;
  ImageView videoplayBtn;
  Modules menuModule;

  /**
   * Lets the activity rebuild this module when both references exist; otherwise drops the stored
   * filter and reloads from page 0.
   */
  @Override void onGlobalProjectChanged() {
    if (activity != null && menuModule != null) {
      activity.menuClick(menuModule, false, null);
    } else {
      removeFilter();
      refreshView();
    }
  }

  /**
   * Falls back to the static MainActivity.finalContex when the attaching context is not a
   * MainActivity, so activity is still set.
   */
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof MainActivity) {
      activity = (MainActivity) context;
    } else {
      activity = (MainActivity) MainActivity.finalContex;
    }
  }

  /**
   * A "status_key" argument switches to dashboard mode: caching is off and the default filter
   * takes the type and type_names from the argument JSON. Any parse failure leaves a plain default
   * filter instead.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mAPIService = ConstantData.getAPIService();
    if (getArguments() != null && getArguments().containsKey("status_key")) {
      isSaveData = false;
      String jsonData = getArguments().getString("status_key");
      try {
        JSONObject dashfilterData = getDefaultFilter(true);
        if (jsonData != null) {
          JSONObject dashboardFilter = new JSONObject(jsonData);
          if (dashboardFilter.has("type")) {
            dashfilterData.put("type", dashboardFilter.get("type"));
          }if (dashboardFilter.has("type_names")) {
            dashfilterData.put("type_names", dashboardFilter.get("type_names"));
          }
        }
        filterData = new ArrayList<>();
        filterData.add(dashfilterData);
      } catch (Exception e) {
        e.printStackTrace();
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
      }

    }
  }

  /**
   * Inflates without a parent, so no container layout parameters apply to the root view.
   */
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.correspondance_fragment, null);
    return view;
  }

  /**
   * Order matters: views are bound before listeners and the adapter use them, the open tab is
   * selected before any load reads the tab state, and menuModule is set before getFilter or
   * callFromDashBoard use it.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    languageHelper = new LanguageHelper(requireActivity(), getClass());
    setContent();
    setAllListener();
    initAdapter();
    editSearch.clearFocus();

    tv_btn_open.select();
    menuModule = activity.getModule("correspondences");

    editSearch.setHintValue("Search for " + menuModule.getModule_name());

    // The create menu appears only when the module's can_write flag is "1".
    if (menuModule.getCan_write().equalsIgnoreCase("1")) {
      arcMenuAndroid.setVisibility(View.VISIBLE);
    } else {
      arcMenuAndroid.setVisibility(View.GONE);
    }

    // A stored filter is dropped when none of the comma-separated ids in its project string equals
    // the selected project's id.
    if (activity.selectedProject != null &&
        application.hasFilterData(FILTER)) {
      // For example, a stored project of "12, 15" is kept when the selected project id is "15" and
      // removed when it is "20".
      JSONObject filterObject = application.getFilterData(FILTER);
      if (filterObject.has("project")) {
        try {
          if (!Arrays.asList(filterObject.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
            removeFilter();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    // In cache mode the default filter is only a placeholder until getFilter replaces it with the
    // cached or server filter; dashboard mode keeps the filter built in onCreate.
    if (isSaveData) {
      filterData = new ArrayList<>();
      filterData.add(getDefaultFilter(true));
      getFilter(false);
    } else {
      callFromDashBoard();
    }

    // Custom fields are initialised only when no filter is cached.
    if (!application.hasFilterData(FILTER)) {
      ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
    }
  }

  /**
   * Wires the tabs, the create menu, the search box and its keyboard action.
   */
  private void setAllListener() {
    tv_btn_open.setOnClickListener(this);
    tv_btn_closed.setOnClickListener(this);
    tv_btn_all.setOnClickListener(this);
    // Both opening and closing the arc menu show the same create dialog.
    arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
      @Override
      public void onMenuOpened() {
        buttons_Dialog(activity);
      }

      @Override
      public void onMenuClosed() {
        buttons_Dialog(activity);
      }
    });

    editSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tag 1 marks a programmatic change from resetFilter, so no search is fired; tag 0 or no
        // tag means user typing. The tag is reset to 0 when a request finishes.
        if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
          editSearch.setTag(0);
          isSaveData = BaseActivity.checkIsEmpty(editSearch);
          searchResult();
        }


        // The clear button is visible only when the trimmed text is not empty.
        if (!(editSearch.getText().toString().trim()).equalsIgnoreCase("")) {
          cancelBtn.setVisibility(View.VISIBLE);
        } else {
          cancelBtn.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // The keyboard search key only hides the keyboard; the search itself runs through the
    // debounce.
    editSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        hideSoftKeyboard(activity);
        return true;
      }
      return false;
    });
  }

  /**
   * Each keystroke removes the pending search and posts a new one 1000 ms later. For example,
   * typing "abc" quickly sends a single request one second after "c".
   */
  public void searchResult() {
    searchCall.removeCallbacks(serachApiCall);
    searchCall.postDelayed(serachApiCall, 1000);
  }

  Runnable serachApiCall = this::search;

  /**
   * Clears the held rows and every tab cache so the search result starts from page 0. setPageIndex
   * yields 0 because recordList is empty.
   */
  private void search() {
    recordList = new ArrayList<>();
    removeAllSaveData();
    setPageIndex();
    getEmployeList();
  }

  private long lastClickTime = 0;

  /**
   * Opens the preview for the record's type: "122" schedule notice, "123" compliance notice, "124"
   * RFI. Any other type opens nothing. The record is stored on the application object first.
   */
  public void clickForEdit(CorrespondenceData correspondenceData, int position) {
    // mis-clicking prevention, using threshold of 1500 ms
    if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();

    application.cleverTapEventTracking(menuModule, "View");
    application.setModelType(correspondenceData);

    if (correspondenceData.getType().equalsIgnoreCase("122")) {
      Intent i = new Intent(activity, ScheduleNoticePreviewActivity.class);
      startActivity(i);
    } else if (correspondenceData.getType().equalsIgnoreCase("123")) {
      Intent i = new Intent(activity, ComplianceNoticePreviewActivity.class);
      startActivity(i);
    } else if (correspondenceData.getType().equalsIgnoreCase("124")) {
      Intent i = new Intent(activity, RIFPreviewActivity.class);
      startActivity(i);
    }
  }

  /**
   * Loads one page of 25 rows for the selected tab using the current filter and search text.
   * isPagination is cleared at the start so scrolling cannot send a duplicate request while this
   * one is pending.
   */
  public void getEmployeList() {
    if (editSearch.hasFocus()) {
      SearchProgerss.setVisibility(View.VISIBLE);
    } else {
      startprogressdialog();
    }
    isPagination = false;
    handleStatusTabFilter();
    currentCall = mAPIService.get_correspondence("get_correspondence",
        application.getCompany_id(),
        application.getUser_id(),
        index,
        Objects.requireNonNull(editSearch.getText())
            .toString()
            .trim(),
        filterData, 25);

    currentCall.enqueue(new Callback<CorrespondanceResponse>() {
      @Override
      public void onResponse(@NonNull Call<CorrespondanceResponse> call,
                             @NonNull Response<CorrespondanceResponse> response) {
        editSearch.setTag(0);
        stopprogressdialog();
        SearchProgerss.setVisibility(View.GONE);
        refreshEmployee.refreshComplete();
        if (response.isSuccessful() && response.body() != null) {
          if (response.body()
              .getSuccess()
              .equalsIgnoreCase("1")) {

            try {
              // Stores the server's custom-numbering flags globally. A flag of "2" triggers a
              // fetch of the next auto number for that correspondence type. A null flag throws and
              // is caught here without stopping the list update.
              ConstantData.OWNScheduleNotice = response.body().getIs_custom_schedule_notice();
              ConstantData.OWNRFI = response.body().getIs_custom_rfi();
              ConstantData.OWNComplianceNotice = response.body().getIs_custom_compliance_notice();
              if (response.body().getIs_custom_schedule_notice().equalsIgnoreCase("2")) {
                getModuleAutoNumberScheduleNotice();
              }
              if (response.body().getIs_custom_rfi().equalsIgnoreCase("2")) {
                getModuleAutoNumberRFN();
              }
              if (response.body().getIs_custom_compliance_notice().equalsIgnoreCase("2")) {
                getModuleAutoNumberComplenNotice();
              }
            } catch (Exception ex) {
              ex.printStackTrace();
            }

            // After a successful load, the filter is cached and the badge is refreshed from it.
            if (!filterData.isEmpty()) {
              saveFilterLocal();
              updateFilterDrawer(filterData.get(0));
            }

            // Page 0 replaces the list. Later pages are appended to the cached rows of the current
            // tab, so appending relies on saveListLocal having cached the earlier pages.
            if (index == 0) {
              recordList = new ArrayList<>();
              recordList.addAll(response.body()
                  .getData());
            } else {
              ArrayList<ModelType> myArray = getCurrentTabList();
              if (myArray == null) {
                myArray = new ArrayList<>();
              }
              myArray.addAll(response.body()
                  .getData());
              recordList = myArray;
            }
            saveListLocal();
            // An empty result goes straight to updateRecord. Calling setData here would see an
            // empty cache in cache mode and request again in a loop.
            if (recordList.isEmpty()) {
              updateRecord();
            } else {
              setData();
            }
            // A page of fewer than 25 rows is taken as the last page and stops further scroll
            // loading.
            isPagination = (response.body()
                .getData()
                .size() >= 25);
          } else {
            isPagination = false;
          }

        }
      }

      @Override
      public void onFailure(Call<CorrespondanceResponse> call, Throwable t) {
        // A cancelled call returns without touching the UI; filter() cancels calls only when it is
        // starting a new load.
        if (call.isCanceled()) {
          return;
        }
        editSearch.setTag(0);
        refreshEmployee.refreshComplete();
        SearchProgerss.setVisibility(View.GONE);
        stopprogressdialog();
        isPagination = false;
        ContractorApplication.showErrorToast(getActivity(), t);
      }
    });
  }

  /**
   * Fetches the next compliance notice number and keeps it in
   * ConstantData.OWNComplianceNoticeNumber. When need_to_increment is "1", the stored
   * last_primary_id gets += 1 applied. A server message is shown only for an unsuccessful reply.
   */
  private void getModuleAutoNumberComplenNotice() {
    startprogressdialog();
    HashMap<String, String> params = new HashMap<>();
    params.put("op", "get_module_auto_number");
    params.put("module_sub_type", "compliance_notice");
    params.put("module_id", menuModule.getModule_id());
    params.put("company_id", application.getLoginUser().getCompany_id());
    params.put("user_id", application.getLoginUser().getUser_id());
    mAPIService.module_auto_number(params).enqueue(new Callback<ModuleAutoResponce>() {
      @Override
      public void onResponse(@NonNull Call<ModuleAutoResponce> call, @NonNull Response<ModuleAutoResponce> response) {
        stopprogressdialog();

        if (response.isSuccessful() && response.body() != null) {
          if (response.body().getSuccess().equalsIgnoreCase("1")) {
            if (response.body().getNeed_to_increment().equalsIgnoreCase("1")) {
              ConstantData.OWNComplianceNoticeNumber = response.body().getLast_primary_id();
              ConstantData.OWNComplianceNoticeNumber += 1;
            } else {
              ConstantData.OWNComplianceNoticeNumber = response.body().getLast_primary_id();
            }
          } else {
            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
          }
        }
      }

      @Override
      public void onFailure(Call<ModuleAutoResponce> call, Throwable t) {
        stopprogressdialog();
      }
    });
  }

  /**
   * Same flow as the compliance notice fetch, with module_sub_type "rfi" and the result stored in
   * ConstantData.OWNRFINumber.
   */
  private void getModuleAutoNumberRFN() {
    startprogressdialog();
    HashMap<String, String> params = new HashMap<>();
    params.put("op", "get_module_auto_number");
    params.put("module_sub_type", "rfi");
    params.put("module_id", menuModule.getModule_id());
    params.put("company_id", application.getLoginUser().getCompany_id());
    params.put("user_id", application.getLoginUser().getUser_id());
    mAPIService.module_auto_number(params).enqueue(new Callback<ModuleAutoResponce>() {
      @Override
      public void onResponse(@NonNull Call<ModuleAutoResponce> call, @NonNull Response<ModuleAutoResponce> response) {
        stopprogressdialog();

        if (response.isSuccessful() && response.body() != null) {
          if (response.body().getSuccess().equalsIgnoreCase("1")) {
            if (response.body().getNeed_to_increment().equalsIgnoreCase("1")) {
              ConstantData.OWNRFINumber = response.body().getLast_primary_id();
              ConstantData.OWNRFINumber += 1;
            } else {
              ConstantData.OWNRFINumber = response.body().getLast_primary_id();
            }
          } else {
            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
          }
        }
      }

      @Override
      public void onFailure(Call<ModuleAutoResponce> call, Throwable t) {
        stopprogressdialog();
      }
    });
  }

  /**
   * Same flow with module_sub_type "schedule_notice", storing the result in
   * ConstantData.OWNScheduleNoticeNumber.
   */
  private void getModuleAutoNumberScheduleNotice() {
    startprogressdialog();
    HashMap<String, String> params = new HashMap<>();
    params.put("op", "get_module_auto_number");
    params.put("module_sub_type", "schedule_notice");
    params.put("module_id", menuModule.getModule_id());
    params.put("company_id", application.getLoginUser().getCompany_id());
    params.put("user_id", application.getLoginUser().getUser_id());
    mAPIService.module_auto_number(params).enqueue(new Callback<ModuleAutoResponce>() {
      @Override
      public void onResponse(@NonNull Call<ModuleAutoResponce> call, @NonNull Response<ModuleAutoResponce> response) {
        stopprogressdialog();

        if (response.isSuccessful() && response.body() != null) {
          if (response.body().getSuccess().equalsIgnoreCase("1")) {
            if (response.body().getNeed_to_increment().equalsIgnoreCase("1")) {
              ConstantData.OWNScheduleNoticeNumber = response.body().getLast_primary_id();
              ConstantData.OWNScheduleNoticeNumber += 1;
            } else {
              ConstantData.OWNScheduleNoticeNumber = response.body().getLast_primary_id();
            }
          } else {
            ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
          }
        }
      }

      @Override
      public void onFailure(Call<ModuleAutoResponce> call, Throwable t) {
        stopprogressdialog();
      }
    });
  }

  /**
   * Binds the views and sets up the pull-to-refresh, video, clear, filter and scroll handlers.
   */
  private void setContent() {
    tv_bubble = view.findViewById(R.id.tv_bubble);
    txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
    editSearch = view.findViewById(R.id.editSearch);
    arcMenuAndroid = view.findViewById(R.id.arcmenu_android_example_layout);

    // The arc menu radius is 190 dp converted to pixels for this device, and its animation time is
    // set to 0.
    float dp = ConstantData.convertDpToPixel(190, activity);
    arcMenuAndroid.setRadius(dp);
    tv_btn_open = view.findViewById(R.id.tv_btn_open);
    tv_btn_closed = view.findViewById(R.id.tv_btn_closed);
    tv_btn_all = view.findViewById(R.id.tv_btn_all);

    SearchProgerss = view.findViewById(R.id.SearchProgerss);
    cancelBtn = view.findViewById(R.id.cancelBtn);
    arcMenuAndroid.setAnimationTime(0);

    recyclerView = view.findViewById(R.id.employeeList);
    filterBtn = view.findViewById(R.id.filterBtn);
    refreshEmployee = view.findViewById(R.id.refreshEmployee);
    refreshEmployee.setRefreshMode(2);
    refreshEmployee.enableTopProgressBar(false);
    refreshEmployee.setKeepTopRefreshingHead(false);
    refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
    videoplayBtn = view.findViewById(R.id.videoplayBtn);
    videoplayBtn.setOnClickListener((View view1) -> {
      removeSearchFocus();
      ContractorApplication.openVimeoURL(view1.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
    });

    // Clearing the text triggers the text watcher and so a debounced reload. Focus and the
    // keyboard are restored on a later frame.
    cancelBtn.setOnClickListener(view1 -> {
      editSearch.setText("");
      editSearch.post(() -> {
        editSearch.requestFocus();
        showKeyboard(editSearch);
      });
    });

    // Opens the filter screen with request code 909, handled in onActivityResult. With an empty
    // filterData, get(0) throws, which is caught, and the screen opens without a filter extra.
    filterBtn.setOnClickListener(view1 -> {
      BaseActivity.hideSoftKeyboardRunnable(activity);
      application.cleverTapEventTracking(menuModule, "Filter Clicked");
      Intent intent = new Intent(activity, RFINoticesFilterDialogActivity.class);
      intent.putExtra("title", menuModule.getModule_name());
      try {
        intent.putExtra("filter", filterData.get(0)
            .toString());
      } catch (Exception e) {
        e.printStackTrace();
      }
      startActivityForResult(intent, 909);
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Only downward scrolls load more. A page is requested once the last visible position
        // reaches the item count, e.g. 20 visible from position 5 with 25 items.
        if (dy > 0) {
          removeSearchFocus();
          visibleItemCount = mLayoutManager.getChildCount();
          totalItemCount = mLayoutManager.getItemCount();
          pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
          if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
            if (isPagination) {
              getEmployeList();
            }
          }
        }
      }
    });
  }

  /**
   * Builds a full-width dialog with three create actions. Each one opens
   * EditCorrespondenceActivity for one type with request code 71 and clears the application's
   * model type first, so the editor gets no existing record.
   */
  public void buttons_Dialog(Context context) {
    try {
      final Dialog dialog = new Dialog(context);
      dialog.setCancelable(true);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(R.layout.dialog_correspondance_view_only);
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (wm != null) {
        int width = wm.getDefaultDisplay()
            .getWidth();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow()
            .getAttributes());
        params.width = width;
        dialog.getWindow()
            .setAttributes(params);
      }

      TextView favoriteButton = dialog.findViewById(R.id.favoriteButton);
      TextView templatesButton = dialog.findViewById(R.id.templatesButton);
      TextView allFormsButton = dialog.findViewById(R.id.allFormsButton);

      favoriteButton.setOnClickListener(view -> {
        dialog.dismiss();
        // isBaseOpen is set before launching, so further taps do nothing here while it stays true.
        if (!isBaseOpen) {
          isBaseOpen = true;
          application.setModelType(null);
          Intent intent = new Intent(activity, EditCorrespondenceActivity.class);
          intent.putExtra("CorrType", EditCorrespondenceActivity.Type.schedule_notice.toString());
          startActivityForResult(intent, 71);
        }
      });

      templatesButton.setOnClickListener(view -> {
        dialog.dismiss();
        if (!isBaseOpen) {
          isBaseOpen = true;
          application.setModelType(null);
          Intent intent = new Intent(activity, EditCorrespondenceActivity.class);
          intent.putExtra("CorrType", EditCorrespondenceActivity.Type.compliance_notice.toString());
          startActivityForResult(intent, 71);
        }
      });

      allFormsButton.setOnClickListener(view -> {
        dialog.dismiss();
        if (!isBaseOpen) {
          isBaseOpen = true;
          application.setModelType(null);
          Intent intent = new Intent(activity, EditCorrespondenceActivity.class);
          intent.putExtra("CorrType", EditCorrespondenceActivity.Type.RFI.toString());
          startActivityForResult(intent, 71);
        }
      });

      dialog.show();

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Clears rows and tab caches and resets to page 0, then reloads the filter from cache or server.
   */
  public void refreshView() {
    recordList = new ArrayList<>();
    index = 0;
    removeAllSaveData();
    getFilter(true);
  }

  /**
   * A cached filter is used directly. Otherwise the module filter is fetched from the server, and
   * a parse failure, an unsuccessful reply, missing data or an error all fall back to
   * getDefaultFilter(true). Every branch ends in setData.
   */
  private void getFilter(boolean isFromRefresh) {
    if (application.hasFilterData(FILTER)) {
      filterData = new ArrayList<>();
      filterData.add(application.getFilterData(FILTER));
      updateFilterDrawer(filterData.get(0));
      setData();
    } else {
      if (editSearch.hasFocus()) {
        SearchProgerss.setVisibility(View.VISIBLE);
      } else {
        startprogressdialog();
      }

      CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
        @Override
        public void onSuccess(String response) {
          FilterResponse filterResponse;
          try {
            filterResponse = new Gson().fromJson(response, FilterResponse.class);
          } catch (Exception e) {
            e.printStackTrace();
            filterResponse = null;
          }
          if (filterResponse != null) {
            if (filterResponse.getSuccess().equalsIgnoreCase("1")) {
              if (filterResponse.getData() != null) {
                filterData = new ArrayList<>();
                filterData.add(filterResponse.getData()
                    .getFilter(activity));
              } else {
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
              }
            } else {
              filterData = new ArrayList<>();
              filterData.add(getDefaultFilter(true));
            }
          } else {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
          }
          updateBubble(filterData.get(0));
          removeAllSaveData();
          setData();
        }

        @Override
        public void onError(String msg) {
          filterData=new ArrayList<>();
          filterData.add(getDefaultFilter(true));
          updateBubble(filterData.get(0));
          removeAllSaveData();
          setData();
        }
      });
    }
  }

  /**
   * Keeps an existing adapter but always attaches a new layout manager, which the scroll listener
   * reads.
   */
  private void initAdapter() {
    if (adapter == null) {
      adapter = new ConrrespondanceAdapter(this);
    }
    mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Serves the selected tab from cache when it has rows. With no cached rows, cache mode fetches
   * from the server, while dashboard mode only shows the current (empty) list.
   */
  private void setData() {
    ArrayList<ModelType> savedList = getCurrentTabList();
    if (savedList == null || savedList.isEmpty()) {
      if (!isSaveData) {
        recyclerView.scrollTo(0, 0);
        updateRecord();
        setPageIndex();
      } else {
        setPageIndex();
        getEmployeList();
      }
    } else {
      recordList = new ArrayList<>();
      recordList.addAll(savedList);
      recyclerView.scrollTo(0, 0);
      updateRecord();
      setPageIndex();
    }
  }

  /**
   * Worked values: 0 rows gives 0; 10 rows gives 0 and stops paging; 25 gives 1; 60 gives 60 / 25
   * = 2 by integer division.
   */
  private void setPageIndex() {
    if (recordList.isEmpty()) {
      index = 0;
    } else {
      if (recordList.size() < 25) {
        index = 0;
        isPagination = false;
      } else if (recordList.size() == 25) {
        index = 1;
      } else {
        index = recordList.size() / 25;
      }
    }
  }

  private void removeFilter() {
    application.removeFilter(FILTER);
  }

  private void removeSaveList(String key) {
    application.removeDataList(key);
  }

  /**
   * Removes all three tab caches so no tab can show rows from an older filter or search.
   */
  private void removeAllSaveData() {
    removeSaveList(STATUS_OPEN);
    removeSaveList(STATUS_CLOSED);
    removeSaveList(STATUS_ALL);
  }

  /**
   * Pushes recordList to the adapter and shows either the list or the "not found" text. It also
   * ends any refresh spinner and progress dialog.
   */
  private void updateRecord() {
    if (adapter != null) {
      adapter.doRefresh(recordList);
    }

    if (!recordList.isEmpty()) {
      recyclerView.setVisibility(View.VISIBLE);
      txtDataNotFound.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.GONE);
      txtDataNotFound.setVisibility(View.VISIBLE);
    }
    try {
      refreshEmployee.refreshComplete();
      stopprogressdialog();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Replaces tab_status in the first filter object with a value chosen by which tab is selected.
   * It runs before each request so the server filters by tab.
   */
  private void handleStatusTabFilter() {
    try {
      if (!filterData.isEmpty()) {
        filterData.get(0)
            .remove("tab_status");
        if (tv_btn_open.isSelected()) {
          filterData.get(0)
              .put("tab_status", "draft");
        } else if (tv_btn_closed.isSelected()) {
          filterData.get(0)
              .put("tab_status", "open");
        } else {
          filterData.get(0)
              .put("tab_status", "closed");
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the filter used when nothing else applies. The project comes from the selected project
   * only when projectFilter is true and a project is selected; all other criteria are empty and
   * status is "0".
   */
  public JSONObject getDefaultFilter(boolean projectFilter) {
    JSONObject defaultFilter = new JSONObject();
    try {
      if (projectFilter && activity.selectedProject != null) {
        defaultFilter.put("project", activity.selectedProject.getId());
        defaultFilter.put("project_names", activity.selectedProject.getProject_name());
      } else {
        defaultFilter.put("project", "");
        defaultFilter.put("project_names", "");
      }
      defaultFilter.put("type", "");
      defaultFilter.put("type_names", "");
      defaultFilter.put("status", "0");
      defaultFilter.put("rfi_status", "");
      defaultFilter.put("rfi_status_names", "");
    } catch (Exception e) {
      e.printStackTrace();

    }

    return defaultFilter;
  }

  /**
   * Returns the selected tab's cached rows, or a new empty list when that tab has no cache.
   */
  private ArrayList<ModelType> getCurrentTabList() {
    if (tv_btn_open.isSelected() && application.hasDataList(STATUS_OPEN)) {
      return application.getArrayListCache(STATUS_OPEN);
    } else if (tv_btn_closed.isSelected() && application.hasDataList(STATUS_CLOSED)) {
      return application.getArrayListCache(STATUS_CLOSED);
    } else if (tv_btn_all.isSelected() && application.hasDataList(STATUS_ALL)) {
      return application.getArrayListCache(STATUS_ALL);
    }
    return new ArrayList<>();
  }

  /**
   * Caches rows only in cache mode, under the selected tab's key.
   */
  private void saveListLocal() {
    if (isSaveData) {
      if (tv_btn_open.isSelected()) {
        application.saveArrayListCache(STATUS_OPEN, recordList);
      } else if (tv_btn_closed.isSelected()) {
        application.saveArrayListCache(STATUS_CLOSED, recordList);
      } else if (tv_btn_all.isSelected()) {
        application.saveArrayListCache(STATUS_ALL, recordList);
      }
    }
  }

  public void updateFilterDrawer(JSONObject jsonObjectFilter) {
    updateBubble(jsonObjectFilter);
  }

  /**
   * Counts active criteria. Worked example: project "15", type "124" with a non-empty rfi_status,
   * and status "0" gives 3. rfi_status counts only when type is "124", and status counts only when
   * it is not "0". A count of 0 hides the badge.
   */
  public void updateBubble(JSONObject jsonObjectFilter) {
    try {
      int filterCount = 0;
      if (jsonObjectFilter.has("project")
          && !BaseActivity.checkIdIsEmpty(jsonObjectFilter.getString("project"))) {
        filterCount++;
      }
      if (jsonObjectFilter.has("type") && !jsonObjectFilter.getString("type")
          .isEmpty()) {
        filterCount++;
        if (jsonObjectFilter.getString("type")
            .equalsIgnoreCase("124")) {
          if (jsonObjectFilter.has("rfi_status") && !jsonObjectFilter.getString("rfi_status")
              .isEmpty()) {
            filterCount++;
          }
        }
      }

      if (jsonObjectFilter.has("status") && !jsonObjectFilter.getString("status")
          .equalsIgnoreCase("0")) {
        filterCount = filterCount + 1;
      }

      tv_bubble.setVisibility(filterCount <= 0 ? View.GONE : View.VISIBLE);
      tv_bubble.setText(String.valueOf(filterCount));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Cache mode drops the cached filter so getFilter fetches it again from the server. Dashboard
   * mode reloads page 0 with the current filter.
   */
  private void swipeRefreshView() {
    if (isSaveData) {
      recordList = new ArrayList<>();
      index = 0;
      application.removeFilter(FILTER);
      getFilter(true);
    } else {
      callFromDashBoard();
    }
  }

  /**
   * Starts a load under the current filter: the pending request is cancelled, the rows and tab
   * caches are cleared, and setData fetches because the caches are now empty.
   */
  public void filter() {
    if (currentCall != null) {
      // A pending call is cancelled so its response cannot overwrite the new list.
      if (!currentCall.isCanceled()) {
        currentCall.cancel();
      }
    }

    recordList = new ArrayList<>();
    removeAllSaveData();
    setData();
  }

  /**
   * Focus is cleared on a later frame, then the keyboard is hidden.
   */
  public void removeSearchFocus() {
    if (editSearch.hasFocus()) {
      editSearch.post(() -> {
        editSearch.clearFocus();
        hideSoftKeyboard(activity);
      });
    }
  }

  private void saveFilterLocal() {
    if (isSaveData) {
      if (!filterData.isEmpty()) {
        application.saveFilterCache(FILTER, filterData.get(0));
      }
    }
  }

  private void setDefaultFilter() {
    filterData = new ArrayList<>();
    filterData.add(getDefaultFilter(true));
  }

  private void callFromDashBoard() {
    recordList = new ArrayList<>();
    index = 0;
    removeAllSaveData();
    getEmployeList();
  }

  /**
   * Order matters: tag 1 is set before clearing the text so the watcher sends no second search,
   * and isSaveData is restored before filter() so the reload is cached. The activity is told about
   * a default filter built without a project.
   */
  public void resetFilter() {
    setDefaultFilter();
    editSearch.setTag(1);
    editSearch.setText("");
    isSaveData = true;
    filter();
    removeSearchFocus();
    activity.updateFilter(menuModule, getDefaultFilter(false));
  }

  @Override
  public void onClick(View v) {
    selectTab(v.getId());
  }

  /**
   * Hides the list until new rows arrive; updateRecord shows it again. Reselecting the current tab
   * still reloads it.
   */
  private void selectTab(int id) {
    recyclerView.setVisibility(View.INVISIBLE);
    switch (id) {
      case R.id.tv_btn_open:
        if (!tv_btn_open.isSelected()) {
          tv_btn_open.select();
          tv_btn_closed.unSelect();
          tv_btn_all.unSelect();
        }
        break;
      case R.id.tv_btn_all:
        if (!tv_btn_all.isSelected()) {
          tv_btn_all.select();
          tv_btn_open.unSelect();
          tv_btn_closed.unSelect();
        }
        break;
      case R.id.tv_btn_closed:
        if (!tv_btn_closed.isSelected()) {
          tv_btn_closed.select();
          tv_btn_open.unSelect();
          tv_btn_all.unSelect();
        }
        break;
    }
    recordList = new ArrayList<>();

    if (isSaveData) {
      setData();
    } else {
      setPageIndex();
      getEmployeList();
    }
  }

  /**
   * Request 909 with RESULT_OK and data replaces the filter with the returned JSON, tells the
   * activity, turns caching back on and reloads. RESULT_FIRST_USER resets to the default filter.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 909:
        if (resultCode == Activity.RESULT_OK) {
          if (data != null) {
            String dataFilter = data.getStringExtra("filter");
            try {
              filterData.clear();
              filterData.add(new JSONObject(dataFilter));
              activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
              e.printStackTrace();
            }
            isSaveData = true;
            filter();
          }
        } else if (resultCode == Activity.RESULT_FIRST_USER) {
          resetFilter();
        }
        break;
    }

  }

  /**
   * Both the refresh and the delete events reload the list the same way as a pull-to-refresh.
   */
  @Subscribe
  public void eventHandler(DefaultEvent event) {
    if (event.getType()
        .equalsIgnoreCase("refreshCorrespondance")) {
      swipeRefreshView();
    }else if (event.getType()
        .equalsIgnoreCase("deleteCorrespondance")) {
      swipeRefreshView();
    }
  }

  /**
   * Registration is checked because onStart can run many times; it is removed only in onDestroy,
   * so events are received while the fragment is stopped.
   */
  @Override
  public void onStart() {
    super.onStart();
    if (!EventBus.getDefault()
        .isRegistered(this)) {
      EventBus.getDefault()
          .register(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault()
        .unregister(this);
  }
}
