/*
 * Lists the company's safety meetings in a paged, searchable, filterable list, and opens the
 * editors that create or preview meetings. A single JSON filter in filterData is posted with every
 * page request by getEmployeList. When isSaveData is true, the filter and the rows are cached in
 * the application under FILTER and LIST, and setData reads the cached rows before any network
 * call. When the fragment is opened with a "status_key" argument, it skips the cache and always
 * reloads from page 0. Filter changes arrive as EventBus events, and typing in the search box is
 * debounced through a main-looper Handler.
 */
package com.torvenor.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.SaftyMeetingAdapter;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.databinding.SaftyMeettingFragmentBinding;
import com.torvenor.ui.activity.filters.SMFilterDialogActivity;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.Modules;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.SaftyMeetingResponce;
import com.torvenor.ui.activity.safety_meetings.EditSafetyMeetingActivity;
import com.torvenor.ui.activity.safety_meetings.FutureSafetyMeetingActivity;
import com.torvenor.ui.activity.safety_meetings.SafetyMeetingPreviewActivity;
import com.torvenor.ui.activity.safety_meetings.ViewSafetyTopics;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SafetyMettingFragment extends AbBaseFragment {

    /**
     * Application cache key under which the loaded rows are saved in caching mode and read back by
     * getCurrentTabList.
     */
    private static final String LIST = "safety_meetings_List";
    /**
     * Application cache key for the active filter JSON; other classes read it because it is
     * public.
     */
    public static final String FILTER = "safety_meetings_Filter";

    SaftyMeettingFragmentBinding binding;
    LinearLayoutManager mLayoutManager;
    SaftyMeetingAdapter adapter;
    LanguageHelper languageHelper;
    MainActivity activity;
    private APIService mAPIService;
    /**
     * Layout-manager figures captured on each downward scroll to decide whether the last row is on
     * screen.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;

    Gson gson = new Gson();
    /**
     * Holds at most one JSON filter at position 0, and the code always replaces or clears it
     * before adding. The whole list is passed as the body of the list request.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();

    /**
     * Permission records looked up in onViewCreated; the group, individual and future ones control
     * the add button and the options in the creation dialog.
     */
    Modules menuModule, menuModuleGroup, menuModuleIndividual,menuModuleFuture;
    /**
     * Page size sent as "length". A response with fewer rows than this turns pagination off.
     */
    private final int PAGE_LENGTH = 25;
    View view;
    /**
     * Page number sent as "page". setPageIndex recomputes it from how many rows are held, and
     * refreshView, callFromDashBoard and swipeRefreshView reset it to 0.
     */
    int index = 0;
    /**
     * The in-flight list request, kept so filter() can cancel it before starting a new load.
     */
    private Call<ResponseBody> currentCall;

    public SafetyMettingFragment() {
    }


    /**
     * Runs on the main looper, so the debounced search can touch views directly.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks in searchResult can cancel a search that was
     * posted earlier.
     */
    private final Runnable serachApiCall = this::search;

    /**
     * Runs one second after the last keystroke. It drops the rows and the cached list;
     * setPageIndex then sees an empty list and sets index to 0, so the fetch starts from the first
     * page.
     */
    private void search() {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    @Override
    void onGlobalProjectChanged() {
        // MainActivity handles the project change through menuClick when both are known. Otherwise
        // the saved filter is dropped and the list reloads from page 0.
        if (activity != null && menuModule != null) {
            activity.menuClick(menuModule, false, null);
        } else {
            removeFilter();
            refreshView();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not a MainActivity, the static MainActivity.finalContex is cast instead.
        // Later code dereferences activity without a null check.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        } else {
            activity = (MainActivity) MainActivity.finalContex;
        }

    }

    /**
     * The rows currently shown. Each reload replaces it with a new list instead of clearing it in
     * place.
     */
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * isPagination is true only while more pages may exist and no request is running. isSaveData
     * chooses between caching mode and dashboard mode.
     */
    private boolean isPagination = true, isSaveData = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAPIService = ConstantData.getAPIService();
        // A "status_key" argument means dashboard mode. Rows and the filter are not cached, and
        // onViewCreated calls callFromDashBoard instead of getFilter.
        if (getArguments() != null && getArguments().containsKey("status_key")) {
            isSaveData = false;
            String map = getArguments().getString("status_key");
            try {
                // Starts from the default filter for the selected project, then copies over only
                // the employee fields from the argument JSON. Any other keys in the argument are
                // ignored.
                JSONObject jsonObject = getDefaultFilter(true);

                if (map != null) {
                    JSONObject jsonObjectData = new JSONObject(map);
                    if (jsonObjectData.has("employee")) {
                        jsonObject.put("employee", jsonObjectData.get("employee"));
                    }
                    if (jsonObjectData.has("employee_names")) {
                        jsonObject.put("employee_names", jsonObjectData.get("employee_names"));
                    }
                }

                // The filter list is rebuilt so it holds exactly this one object.
                filterData = new ArrayList<>();
                filterData.add(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
                filterData = new ArrayList<>();
                filterData.add(getDefaultFilter(true));
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SaftyMeettingFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity comes from onAttach, which runs before this, so it is already set here.
        languageHelper = new LanguageHelper(activity, SafetyMettingFragment.this.getClass());
        setContent();
        setAllListener();
        initAdapter();
        binding.editSearch.clearFocus();
        // The module records are read here. getModuleSetting, the search hint and the permission
        // checks below all dereference menuModule.
        menuModule = application.getModule("safety_meetings");
        menuModuleGroup = application.getModule("safety_meetings_group");
        menuModuleIndividual = application.getModule("safety_meetings_individual");
        menuModuleFuture = application.getModule("scheduled_future_meeting");
        binding.editSearch.setHintValue("Search for " + menuModule.getModule_name());
        binding.txtDataNotFound.setText(languageHelper.getStringFromString("No Data Available"));
        getModuleSetting();

        // The add button shows only when the safety_meetings module is writable,
        // has_student_permission is empty according to checkIdIsEmpty, and at least one of the
        // group or individual modules is writable.
        if (menuModule.getCan_write().equalsIgnoreCase("1") && BaseActivity.checkIdIsEmpty(menuModule.getHas_student_permission())) {
            if (menuModuleGroup.getCan_write().equalsIgnoreCase("1") || menuModuleIndividual.getCan_write().equalsIgnoreCase("1")) {
                binding.fabNew.setVisibility(View.VISIBLE);
            } else {
                binding.fabNew.setVisibility(View.GONE);

            }
        } else {
            binding.fabNew.setVisibility(View.GONE);
        }

        // Users with a non-empty has_student_permission do not get the topics entry point.
        if (!BaseActivity.checkIdIsEmpty(menuModule.getHas_student_permission())) {
            binding.textfilter.setVisibility(View.GONE);
        }

        // A saved filter whose comma-separated project ids do not include the globally selected
        // project's id is dropped, so the list does not show another project's meetings.
        if (activity.selectedProject != null) {
            if (application.hasFilterData(FILTER)) {
                JSONObject jsonOb = application.getFilterData(FILTER);
                try {
                    // The project value is split on commas with optional surrounding spaces, so
                    // "12, 7" becomes ["12","7"] and is compared with the selected project's id.
                    if (jsonOb.has("project") && !Arrays.asList(jsonOb.getString("project").split("\\s*,\\s*")).contains(activity.selectedProject.getId())) {
                        removeFilter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }
        // In caching mode, getFilter either reuses the saved filter or fetches one from the
        // server. In dashboard mode, the filter built in onCreate is used and the list is always
        // reloaded.
        if (isSaveData) {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            getFilter(false);
        } else {
            // Dashboard mode ignores any cached rows and loads page 0 straight away.
            callFromDashBoard();
        }

    }

    private void setAllListener() {
        binding.fabNew.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openSafetyMeeting(null, 0);
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks text changes made by the code, such as in resetFilter; those skip
                // the debounced search. Typed text sets the tag to 0 and switches to uncached mode
                // before scheduling the search.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = false;
                    searchResult();
                }
                // The clear button shows only when the trimmed text is non-empty; spaces alone
                // keep it hidden.
                if (!binding.editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key only hides the keyboard. The reload comes from the debounce
                    // that the text change already started.
                    hideSoftKeyboard(activity);
                    return true;
                }
                return false;
            }
        });
    }

    // Debounces typing so the list is only reloaded once the user pauses
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }


    /**
     * isBaseOpen stops a second tap from opening another screen or dialog. The dialog's cancel and
     * dismiss listeners set it back to false. A null record means "create new" and shows the
     * choice dialog; a record opens its preview.
     */
    private void openSafetyMeeting(SaftyMeetingData employeeListData, int positions) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // The selected record is handed over through the application before the next screen
            // starts; it is null when creating.
            application.setModelType(employeeListData);
            if (employeeListData == null) {
                buttons_Dialog(requireContext());
            } else {
                Intent intent = new Intent(activity, SafetyMeetingPreviewActivity.class);
                // A record whose group_safety_meeting id is empty according to checkIdIsEmpty is
                // previewed as an individual meeting.
                if (BaseActivity.checkIdIsEmpty(employeeListData.getGroup_safety_meeting())) {
                    intent.putExtra("isIndividual", true);
                    intent.putExtra("title", languageHelper.getStringFromString("Individual Safety Meeting"));
                } else {
                    intent.putExtra("title", languageHelper.getStringFromString("Group Safety Meeting"));
                }
                startActivityForResult(intent, 65);
            }
        }
    }

    /**
     * Adapter entry point for a tapped row. It logs a "View" tracking event for the module, then
     * opens the preview.
     */
    public void clickForEdit(SaftyMeetingData employeeListData, int positions) {
        try {
            application.cleverTapEventTracking(menuModule, "View");
            openSafetyMeeting(employeeListData, positions);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds the dialog offering up to three kinds of new meeting. An option is shown only when
     * its module is writable and the module_setting JSON saved on the add button's tag has that
     * kind set to "1".
     */
    public void buttons_Dialog(Context context) {
        try {
            final Dialog alert = new Dialog(requireActivity());
            alert.setCancelable(true);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(alert.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setContentView(R.layout.dialog_change_order);

            // Stretches the dialog to the full display width.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                int width = wm.getDefaultDisplay().getWidth();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(alert.getWindow().getAttributes());
                layoutParams.width = width;
                alert.getWindow().setAttributes(layoutParams);
            }

            // The settings come from getModuleSetting. If its request has not finished, or it
            // failed, the tag is null and every option is hidden.
            JSONObject module_setting = new JSONObject();
            try {
                module_setting = (JSONObject) binding.fabNew.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The tag can be cleared to null by getModuleSetting, so an empty object is used in
            // its place and the has() checks simply fail.
            if (module_setting == null) {
                module_setting = new JSONObject();
            }
            final TextView groupMeeting = (TextView) alert.findViewById(R.id.btnCOR);
            final TextView individualMeeting = (TextView) alert.findViewById(R.id.btnCO);
            final TextView futureMeeting = (TextView) alert.findViewById(R.id.btn3);

            final LinearLayout llOpt3 = (LinearLayout) alert.findViewById(R.id.llOpt3);
            llOpt3.setVisibility(View.VISIBLE);

            individualMeeting.setText(languageHelper.getStringFromString("Group Safety Meeting"));
            groupMeeting.setText(languageHelper.getStringFromString("Individual (Self) Safety Meeting"));
            futureMeeting.setText(languageHelper.getStringFromString("Schedule Future Meeting"));

            // The view in individualMeeting is labelled "Group Safety Meeting". Its visibility
            // depends on the group module and the group_safety_meeting setting.
            if (menuModuleGroup.getCan_write().equalsIgnoreCase("1")) {
                if (module_setting.has("group_safety_meeting") && module_setting.getString("group_safety_meeting").equals("1")) {
                    individualMeeting.setVisibility(View.VISIBLE);
                } else {
                    individualMeeting.setVisibility(View.GONE);
                }
            } else {
                individualMeeting.setVisibility(View.GONE);
            }

            // The view in groupMeeting is labelled as the individual option. Its visibility
            // depends on the individual module and the individual_safety_meeting setting.
            if (menuModuleIndividual.getCan_write().equalsIgnoreCase("1")) {
                if (module_setting.has("individual_safety_meeting") && module_setting.getString("individual_safety_meeting").equals("1")) {
                    groupMeeting.setVisibility(View.VISIBLE);
                } else {
                    groupMeeting.setVisibility(View.GONE);
                }
            } else {
                groupMeeting.setVisibility(View.GONE);
            }
            // The whole third row, llOpt3, is shown or hidden, not just its text. This overrides
            // the VISIBLE set above.
            if (menuModuleFuture.getCan_write().equalsIgnoreCase("1")) {
                if (module_setting.has("scheduled_safety_meeting") && module_setting.getString("scheduled_safety_meeting").equals("1")) {
                    llOpt3.setVisibility(View.VISIBLE);
                } else {
                    llOpt3.setVisibility(View.GONE);
                }
            } else {
                llOpt3.setVisibility(View.GONE);
            }

            // Each option reacts to touch events rather than clicks. It clears the handed-over
            // record so the editor opens empty, starts it with request code 65, and dismisses the
            // dialog. Returning false leaves the touch unconsumed.
            individualMeeting.setOnTouchListener((view11, motionEvent) -> {
                application.setModelType(null);
                Intent intent = new Intent(activity, EditSafetyMeetingActivity.class);
                intent.putExtra("title", languageHelper.getStringFromString("Group Safety Meeting"));
                startActivityForResult(intent, 65);
                alert.dismiss();
                return false;
            });

            groupMeeting.setOnTouchListener((view12, motionEvent) -> {
                application.setModelType(null);
                Intent intent = new Intent(activity, EditSafetyMeetingActivity.class);
                intent.putExtra("isIndividual", true);
                intent.putExtra("title", languageHelper.getStringFromString("Individual Safety Meeting"));
                startActivityForResult(intent, 65);

                alert.dismiss();
                return false;
            });

            futureMeeting.setOnTouchListener((view12, motionEvent) -> {
                application.setModelType(null);
                Intent intent = new Intent(activity, FutureSafetyMeetingActivity.class);
                intent.putExtra("isIndividual", true);
                intent.putExtra("title", languageHelper.getStringFromString("Schedule Future Meeting"));
                startActivityForResult(intent, 65);
                alert.dismiss();
                return false;
            });

            // Both listeners release isBaseOpen, so whichever way the dialog closes, the next tap
            // can open a screen again.
            alert.setOnCancelListener(dialog -> isBaseOpen = false);

            alert.setOnDismissListener(dialog -> isBaseOpen = false);


            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads the page given by index with the current search text and filterData. On success, it
     * caches the filter and rows (caching mode only), refreshes the filter badge, and shows the
     * rows.
     */
    public void getEmployeList() {


        // While the user is typing, a small inline spinner is shown instead of the full progress
        // dialog.
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }

        // Turned off before the request so that repeated scroll callbacks cannot start duplicate
        // requests. The response turns it back on.
        isPagination = false;
        Map<String, Object> map = new HashMap<>();
        map.put("op", "get_safety_meetings_list");
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());
        map.put("page", index);
        // The untrimmed text is sent, so a search of only spaces is still sent as a search.
        map.put("search", binding.editSearch.getText().toString());
        map.put("length", PAGE_LENGTH);

        // The request map and the filter list are sent together, and the call is kept in
        // currentCall so it can be cancelled.
        currentCall = mAPIService.getModuleList(map, filterData);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Resets the tag so later typing triggers searches again, including after
                // resetFilter set it to 1.
                binding.editSearch.setTag(0);
                stopprogressdialog();
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();



                // A non-successful HTTP response or an empty body leaves isPagination false, so
                // scrolling stops loading until a reload.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String responseString = response.body().string();
                        SaftyMeetingResponce dataResponce = new Gson().fromJson(responseString, SaftyMeetingResponce.class);

                        // Only a "success" of "1" updates the date format, the filter and the
                        // rows. Any other value ends pagination.
                        if (dataResponce.getSuccess().equalsIgnoreCase("1")) {
                            // The company's date format from the response is applied both in the
                            // application and in the stored login settings. A failure in the
                            // second step is only logged.
                            application.setDateFormat(ConstantData.getDateFormate(dataResponce.getCompany_date_format()));
                            try {
                                ContractorApplication.loginUserData.getData().getSettings().setDATE_FORMAT(dataResponce.getCompany_date_format());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stores the filter (caching mode only) and updates the count badge.
                            if (!filterData.isEmpty()) {
                                saveFilterLocal();
                                updateFilterDrawer(filterData.get(0));
                            }

                            // Page 0 replaces the list. In caching mode later pages are appended
                            // to the cached list, so the cache and the adapter stay in step;
                            // otherwise they are appended to the rows already held.
                            if (index == 0) {
                                recordList = new ArrayList<>();
                                recordList.addAll(dataResponce.getData());
                            } else {
                                // In dashboard mode, the cache was cleared, so the rows already
                                // held are extended instead.
                                ArrayList<ModelType> recordsData = isSaveData ? getCurrentTabList() : new ArrayList<>(recordList);
                                if (recordsData == null) recordsData = new ArrayList<>();

                                recordsData.addAll(dataResponce.getData());
                                recordList = recordsData;
                            }

                            // In caching mode, the merged rows are written back so that setData
                            // and later visits read the same list.
                            saveListLocal();
                            if (recordList.isEmpty()) {
                                updateRecord();
                            } else {
                                setData();
                            }
                            // A full page means more may follow. For example, 25 rows keeps
                            // loading on scroll, while 12 rows stops it.
                            isPagination = dataResponce.getData().size() >= PAGE_LENGTH;
                        } else {
                            isPagination = false;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // filter() cancels the previous request on purpose, so a cancelled call neither
                // resets the UI nor shows an error.
                if (call.isCanceled()) {
                    return;
                }
                binding.editSearch.setTag(0);
                binding.refreshEmployee.refreshComplete();
                binding.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                isPagination = false;
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });

    }


    private void setContent() {
        // The video button plays the module's help video from its Vimeo URL or video link.
        binding.videoplayBtn.setOnClickListener(view12 -> {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(view12.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });


        // Opens the topics screen, passing the module_setting JSON as a string. An empty object is
        // sent when the settings are not loaded.
        binding.textfilter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                removeSearchFocus();
                Intent intent = new Intent(activity, ViewSafetyTopics.class);
                JSONObject module_setting = new JSONObject();
                try {
                    module_setting = (JSONObject) binding.fabNew.getTag();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (module_setting == null) {
                    module_setting = new JSONObject();
                }
                // The receiving screen gets the settings as a JSON string rather than an object.
                intent.putExtra("module_setting", module_setting.toString());
                startActivity(intent);
            }
        });

        // Configures the pull-to-refresh container; a pull calls swipeRefreshView.
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(SafetyMettingFragment.this::swipeRefreshView);

        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editSearch.setText("");
            }
        });

        // Sends the current filter JSON to the filter screen. That screen reports back through the
        // "safety_meetingsfilter_apply" and "safety_meetingsfilter_reset" events handled in
        // eventHandler.
        binding.filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.hideSoftKeyboardRunnable(activity);
                Intent intent = new Intent(activity, SMFilterDialogActivity.class);
                intent.putExtra("title", menuModule.getModule_name());
                try {
                    // If filterData is empty, get(0) throws and the screen opens without a
                    // "filter" extra.
                    intent.putExtra("filter", filterData.get(0).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), mLayoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // Loads the next page only on downward scrolls.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Fires once the last row is on screen. For example, with 6 visible rows
                    // starting at position 19 out of 25, 6 + 19 ≥ 25.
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
     * Full reload from page 0 that drops the cached rows but keeps the filter. It runs on refresh
     * and delete events and when the global project changes.
     */
    public void refreshView() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }


    /**
     * A cached filter is reused at once. Otherwise one is fetched from the server, and any failure
     * falls back to the default filter. Either way the flow ends in setData, which shows cached
     * rows or loads them.
     */
    private void getFilter(boolean isPullToRefresh) {
        if (application.hasFilterData(FILTER)) {
            filterData = new ArrayList<>();
            filterData.add(application.getFilterData(FILTER));
            updateFilterDrawer(filterData.get(0));
            // With a cached filter, setData can show the cached rows without any request.
            setData();
        } else {
            if (binding.editSearch.hasFocus()) {
                binding.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            // Fetches the module's filter definition from the server while the progress indicator
            // is showing.
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String responseString) {
                    FilterResponse filterResponse = null;
                    try {
                        filterResponse = new Gson().fromJson(responseString, FilterResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A response that fails to parse, lacks data, or does not report success all
                    // lead to the default filter for the selected project.
                    if (filterResponse != null) {
                        if (filterResponse.getSuccess().equalsIgnoreCase("1") && filterResponse.getData() != null) {
                            filterData = new ArrayList<>();
                            filterData.add(filterResponse.getData().getFilter(activity));
                        } else {
                            filterData = new ArrayList<>();
                            filterData.add(getDefaultFilter(true));
                        }
                    } else {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }

                    // The cached list is cleared after a new filter is set. In caching mode,
                    // setData then finds no rows and calls getEmployeList.
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String message) {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        }
    }

    /**
     * The adapter is created only once and receives this fragment, so it can call clickForEdit.
     * The divider is added only if the list has none yet, which prevents stacked dividers when the
     * view is rebuilt.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new SaftyMeetingAdapter(this);
        }

        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), mLayoutManager.getOrientation());
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(dividerItemDecoration);
        }
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the cached rows if any exist. Otherwise, caching mode fetches from the network, while
     * dashboard mode shows whatever recordList holds, or the empty state.
     */
    private void setData() {
        ArrayList<ModelType> recordsData = getCurrentTabList();
        if (recordsData == null || recordsData.isEmpty()) {
            // Dashboard mode keeps no cache, so an empty cache here means the held rows are shown
            // as they are.
            if (!isSaveData) {
                binding.recyclerView.scrollTo(0, 0);
                updateRecord();
                setPageIndex();
            } else {
                setPageIndex();
                getEmployeList();
            }
        } else {
            // Copies the cached rows so that later reassignments of recordList do not replace the
            // cached list object.
            recordList = new ArrayList<>();
            recordList.addAll(recordsData);
            binding.recyclerView.scrollTo(0, 0);
            updateRecord();
            setPageIndex();
        }
    }

    /**
     * Derives the next page number from the rows held, so a list restored from the cache continues
     * where it stopped. For example: 0 rows gives 0; 10 rows gives 0 and ends pagination; 25 gives
     * 1; 60 gives 60 / 25 = 2.
     */
    private void setPageIndex() {
        if (recordList.isEmpty()) {
            index = 0;
        } else {
            // Fewer rows than a page means the last page was reached, so scrolling will not load
            // more.
            if (recordList.size() < PAGE_LENGTH) {
                index = 0;
                isPagination = false;
            } else {
                if (recordList.size() == PAGE_LENGTH) {
                    index = 1;
                } else {
                    // Integer division rounds down, so 60 rows also asks for page 2, the same as
                    // 50 rows.
                    int size = recordList.size() / PAGE_LENGTH;
                    index = size;
                }
            }
        }
    }


    /**
     * Removes only the saved filter; the cached rows stay.
     */
    private void removeFilter() {
        application.removeFilter(FILTER);
    }

    private void removeSaveList() {
        application.removeDataList(LIST);
    }

    /**
     * Clears the cached rows only; the saved filter is kept.
     */
    private void removeAllSaveData() {
        removeSaveList();
    }

    /**
     * Pushes recordList to the adapter and switches between the list and the "No Data Available"
     * text. It also ends any refresh animation and the progress dialog.
     */
    private void updateRecord() {
        if (adapter != null) {
            adapter.doRefresh(recordList);
        }
        if (!recordList.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }

        try {
            binding.refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the baseline filter: the selected project when one is set and isSelectedProject is
     * true, status "0", and empty employee and topic. With false, the project is blank, which
     * resetFilter sends to MainActivity.
     */
    public JSONObject getDefaultFilter(boolean isSelectedProject) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isSelectedProject && activity.selectedProject != null) {
                jsonObject.put("project", activity.selectedProject.getId());
                jsonObject.put("project_names", activity.selectedProject.getProject_name());
            } else {
                jsonObject.put("project", "");
                jsonObject.put("project_names", "");
            }
            // Status "0" is the value that updateBubble does not count, so the default filter
            // shows no badge.
            jsonObject.put("status", "0");
            jsonObject.put("employee", "");
            jsonObject.put("employee_names", "");
            jsonObject.put("topic", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Returns the rows saved under LIST, or null or an empty list when nothing is cached. setData
     * handles both.
     */
    private ArrayList<ModelType> getCurrentTabList() {
        return application.getArrayListCache(LIST);
    }


    public void updateFilterDrawer(JSONObject jsonObject) {
        updateBubble(jsonObject);
    }

    /**
     * The badge shows how many filter fields are active. For example, project "12", employee "",
     * topic "3" and status "0" gives a count of 2. At 0 the badge is hidden.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int count = 0;
            // The project counts unless BaseActivity.checkIdIsEmpty treats its value as empty.
            // Employee and topic count whenever they are non-empty strings.
            if (jsonObject.has("project") && !BaseActivity.checkIdIsEmpty(jsonObject.getString("project"))) {
                count++;
            }
            if (jsonObject.has("employee") && !jsonObject.getString("employee").isEmpty()) {
                count++;
            }
            if (jsonObject.has("topic") && !jsonObject.getString("topic").isEmpty()) {
                count++;
            }


            // Any status other than "0" counts as an active filter.
            if (jsonObject.has("status") && !jsonObject.getString("status").equalsIgnoreCase("0")) {
                count++;
            }

            binding.tvBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * In caching mode, a pull also drops the saved filter, so getFilter fetches a new one from the
     * server before reloading. Dashboard mode keeps its filter and reloads page 0.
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
     * Applies a new filter. It cancels any running request, clears the held and cached rows, and
     * calls setData. When isSaveData is true, that finds no rows, sets index to 0 and calls
     * getEmployeList.
     */
    public void filter() {

        // Cancelling the old request prevents a late response from merging rows that match the old
        // filter.
        if (currentCall != null && !currentCall.isCanceled())
            currentCall.cancel();
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Clearing focus is posted to the view, so it runs after the current click or scroll event is
     * done.
     */
    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    /**
     * Nothing is cached in dashboard mode, so a dashboard-filtered list never replaces the
     * module's normal cached list.
     */
    private void saveListLocal() {
        if (isSaveData) {
            application.saveArrayListCache(LIST, recordList);
        }
    }

    /**
     * Follows the same rule as saveListLocal, so only caching-mode filters are saved under FILTER.
     */
    private void saveFilterLocal() {
        if (isSaveData && !filterData.isEmpty()) {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Reloads from page 0 with the current filterData, without reading or writing the cache.
     */
    private void callFromDashBoard() {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Resets to the default filter and an empty search, then reloads.
     */
    public void resetFilter() {
        setDefaultFilter();
        // Setting tag 1 before clearing the text keeps onTextChanged from scheduling a debounced
        // search and from switching to uncached mode.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");

        // Switching to caching mode before filter() makes setData fetch from the network, because
        // the cache has just been cleared.
        isSaveData = true;
        filter();
        removeSearchFocus();

        // MainActivity receives the filter with a blank project, not the one used for the reload.
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }


    /**
     * Loads the module's settings and stores the module_setting JSON as the tag of the add button.
     * buttons_Dialog and the topics button read it from there.
     */
    private void getModuleSetting() {
        // The tag is cleared first, so until the response arrives those readers see null and fall
        // back to an empty object.
        binding.fabNew.setTag(null);
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_module_dashboard");
        params.put("module_id", menuModule.getModule_id());

        new PostRequest(activity, params, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    // A response without a module_setting object throws here, leaving the tag
                    // null.
                    JSONObject jsonObject = new JSONObject(responseString).getJSONObject("module_setting");
                    binding.fabNew.setTag(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        }).execute();


    }

    /**
     * Handles list events from other screens. Refresh and delete events reload page 0, an applied
     * filter replaces filterData and reloads, and a reset restores the defaults.
     */
    @Subscribe
    public void eventHandler(DefaultEvent eventData) {
        String type = eventData.getType();
        if (type.equalsIgnoreCase("refreshSafetyMettings") || type.equalsIgnoreCase("deleteSafetyMettings")) {
            refreshView();
        } else if (type.equalsIgnoreCase("safety_meetingsfilter_apply")) {
            // The event data is turned into a string and parsed as the new filter. If parsing
            // fails, filterData stays cleared, but the reload below still runs.
            String filter = String.valueOf(eventData.getData());
            try {
                filterData.clear();
                filterData.add(new JSONObject(filter));
                activity.updateFilter(menuModule, filterData.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An applied filter always returns the fragment to caching mode, even when it was
            // opened from the dashboard.
            isSaveData = true;
            filter();
        } else if (type.equalsIgnoreCase("safety_meetingsfilter_reset")) {
            resetFilter();
        }

    }

    /**
     * Registers with EventBus on start. Registration lasts until onDestroy, so events are still
     * handled while the fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times before onDestroy. The check avoids registering twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering here matches the registration in onStart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
