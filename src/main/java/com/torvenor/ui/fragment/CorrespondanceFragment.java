/*
 * Shows correspondence records in a paged list with four status tabs, a debounced search box, a
 * filter screen, pull-to-refresh and a dialog for creating new records. A single JSONObject at
 * filterData index 0 holds the active filter. It comes from the application's filter cache, the
 * server's saved module filters or getDefaultFilter. getEmployeList sends it, together with the
 * tab status, search text and page index, to ask for 25 rows at a time. When isSaveData is true,
 * each tab's loaded rows and the filter are cached in the application, so setData can redraw a tab
 * without a request.
 */
package com.torvenor.ui.fragment;

import android.annotation.SuppressLint;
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
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.CorrespondanceResponse;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.FilterResponse;
import com.torvenor.model.ModelType;
import com.torvenor.model.ModuleAutoResponce;
import com.torvenor.model.Modules;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.correspondence.ComplianceNoticePreviewActivity;
import com.torvenor.ui.activity.correspondence.EditCorrespondenceActivity;
import com.torvenor.ui.activity.correspondence.RIFPreviewActivity;
import com.torvenor.ui.activity.correspondence.ScheduleNoticePreviewActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.filters.RFINoticesFilterDialogActivity;
import com.torvenor.ui.adapter.ConrrespondanceAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.TextViewButton;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CorrespondanceFragment extends AbBaseFragment implements View.OnClickListener
{
    /**
     * Cache keys for the rows loaded under each tab. saveListLocal writes them, getCurrentTabList
     * reads them and removeAllSaveData clears all four together.
     */
    public static final String STATUS_OPEN = "correspondences_open";
    public static final String STATUS_CLOSED = "correspondences_closed";
    public static final String STATUS_NEWALL = "correspondences";
    public static final String STATUS_ALL = "correspondences_all";
    /**
     * Key under which the active filter JSON is cached in the application. It survives this
     * fragment being recreated until removeFilter or swipeRefreshView drops it.
     */
    public static final String FILTER = "correspondences_Filter";
    /**
     * Host activity, taken in onAttach. It supplies the selected project, the module lookup and
     * filter updates for almost every method here.
     */
    MainActivity activity;
    View view;
    CustomSwipeRefreshLayout refreshEmployee;
    ImageView filterBtn, videoplayBtn;
    ProgressBar SearchProgerss;
    ImageView cancelBtn;
    TextView txtDataNotFound, tv_bubble;
    RecyclerView recyclerView;
    ConrrespondanceAdapter adapter;
    public FloatingActionButton arcMenuAndroid;
    private TextViewButton tv_btn_open, tv_btn_closed, tv_btn_all, tv_btn_newall;
    Modules menuModule;
    /**
     * Only index 0 is ever read or written. It is both the request parameter for the list call and
     * the source for the filter bubble count.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    public LanguageEditText editSearch;
    /**
     * Page number sent with the list request. setPageIndex derives it from how many rows are
     * loaded.
     */
    int index = 0;
    LanguageHelper languageHelper;
    /**
     * Main-looper handler used only to debounce search input through serachApiCall.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * Gate for scroll-triggered loading. getEmployeList clears it while a request is in flight, so
     * repeated scroll events at the list end cannot send duplicate page requests.
     */
    private boolean isPagination = true;
    /**
     * True when rows and filter go through the application caches. It is false after a launch with
     * a status_key argument and is recomputed from the search box on each typed change.
     */
    private boolean isSaveData = true;
    private APIService mAPIService;
    Runnable serachApiCall = this::search;
    /**
     * Time of the last accepted tap in clickForEdit, used to drop taps less than 1500 ms apart.
     */
    private long lastClickTime = 0;

    public CorrespondanceFragment()
    {

    }

    /**
     * The fallback to MainActivity.finalContex keeps activity set when the fragment is attached to
     * some other context. The cast still assumes that object is a MainActivity.
     */
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        if (context instanceof MainActivity)
        {
            activity = (MainActivity) context;
        } else
        {
            activity = (MainActivity) MainActivity.finalContex;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated so the service already exists when any later
        // lifecycle step fires a request.
        mAPIService = ConstantData.getAPIService(getActivity());
        if (getArguments() != null)
        {
            // A status_key argument means the screen was opened with a preset filter. Caching is
            // turned off, and onViewCreated then calls callFromDashBoard instead of loading saved
            // filters.
            if (getArguments().containsKey("status_key"))
            {
                isSaveData = false;
                String statusKey = getArguments().getString("status_key");
                try
                {
                    // activity is already set by onAttach, so the default filter can include the
                    // selected project. For example, a key of {"type":"124"} gives the default
                    // filter with type set to "124".
                    JSONObject defaultFilter = getDefaultFilter(true);
                    if (statusKey != null)
                    {
                        JSONObject keyObject = new JSONObject(statusKey);
                        if (keyObject.has("type"))
                        {
                            defaultFilter.put("type", keyObject.get("type"));
                        }
                        if (keyObject.has("type_names"))
                        {
                            defaultFilter.put("type_names", keyObject.get("type_names"));
                        }
                    }
                    filterData = new ArrayList<>();
                    filterData.add(defaultFilter);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                }
            }
        }
    }

    @Override
     void onGlobalProjectChanged()
    {
        // With the module known, the project is cleared in the current filter and saved to the
        // server. The callback then asks the activity to reopen this module, which rebuilds the
        // screen.
        if (activity != null && menuModule != null)
        {
            try
            {
                filterData.get(0).put("project", "");
                filterData.get(0).put("project_names", "");
                CommonApisCalls.updateModuleFilters(activity, menuModule, filterData.get(0), s -> activity.menuClick(menuModule, false, null));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else
        {
            // Without a module, the cached filter is dropped so refreshView's getFilter has to
            // fetch filters again.
            removeFilter();
            refreshView();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.correspondance_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        languageHelper = new LanguageHelper(requireActivity(), getClass());
        // setContent must run first because setAllListener and initAdapter use the views it binds.
        setContent();
        setAllListener();
        initAdapter();
        editSearch.clearFocus();
        // The first tab starts selected, so the first request and cache use STATUS_OPEN and
        // tab_status "draft".
        tv_btn_open.select();
        menuModule = activity.getModule("correspondences");
        editSearch.setHintValue("Search for " + menuModule.getPlural_name());
        // Only a can_write value of "1" shows the add button that opens buttons_Dialog.
        if (menuModule.getCan_write().equalsIgnoreCase("1"))
        {
            arcMenuAndroid.setVisibility(View.VISIBLE);
        } else
        {
            arcMenuAndroid.setVisibility(View.GONE);
        }
        if (activity.selectedProject != null)
        {
            if (application.hasFilterData(FILTER))
            {
                JSONObject filterCache = application.getFilterData(FILTER);
                if (filterCache.has("project"))
                {
                    try
                    {
                        // A cached filter whose project string does not contain the selected
                        // project id is discarded. The screen then cannot start with another
                        // project's filter.
                        if (!filterCache.getString("project").contains(activity.selectedProject.getId()))
                        {
                            removeFilter();
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        // On the caching path, filterData starts as the default. With a project selected, the
        // cached filter is always removed, so getFilter asks the server.
        if (isSaveData)
        {
            filterData = new ArrayList<>();
            filterData.add(getDefaultFilter(true));
            if (activity.selectedProject != null)
            {
                removeFilter();
            }
            getFilter(false);
        } else
        {
            // On the preset-filter path, the filter built in onCreate is used directly and page 0
            // is requested, skipping filter caches.
            callFromDashBoard();
        }
        // Runs when no filter is cached at this point, which includes right after the removal
        // above.
        if (!application.hasFilterData(FILTER))
        {
            ApiCallHandler.getInstance().initCallForCustomFields(activity, true, null);
        }
    }

    private void setAllListener()
    {
        tv_btn_open.setOnClickListener(this);
        tv_btn_closed.setOnClickListener(this);
        tv_btn_all.setOnClickListener(this);
        tv_btn_newall.setOnClickListener(this);
        arcMenuAndroid.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                buttons_Dialog(activity);
            }
        });
        // The tag is a flag on the search box: 1 means the text was cleared by resetFilter and
        // should not start a search. The list callbacks set it back to 0.
        editSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1))
                {
                    editSearch.setTag(0);
                    // Typing changes the caching mode, so a search result is never written into,
                    // or read from, the per-tab caches while text is present.
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }

                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase(""))
                {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else
                {
                    cancelBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
        // The keyboard search key only hides the keyboard. The search itself is already queued by
        // the text watcher's debounce.
        editSearch.setOnEditorActionListener((v, actionId, event) ->
        {
            if (actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                hideSoftKeyboard(activity);
                return true;
            }
            return false;
        });
    }

    /**
     * Each keystroke cancels the pending run and restarts a 1000 ms timer. Typing "abc" quickly
     * therefore sends one request, 1 second after the last key.
     */
    public void searchResult()
    {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    /**
     * Clears rows and every tab cache, so setPageIndex sees an empty list and sets index 0 before
     * the fresh request.
     */
    private void search()
    {
        recordList = new ArrayList<>();
        removeAllSaveData();
        setPageIndex();
        getEmployeList();
    }

    /**
     * Stores the record in the application for the preview screen, then opens one preview activity
     * chosen by the record's type string. A type other than the three listed opens nothing after
     * the tracking call.
     */
    public void clickForEdit(CorrespondenceData correspondenceData, int pos)
    {
        // Taps within 1500 ms of the last accepted one are ignored, so a double tap cannot start
        // two previews.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500)
        {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        application.cleverTapEventTracking(menuModule, "View");
        application.setModelType(correspondenceData);
        if (correspondenceData.getType().equalsIgnoreCase("122"))
        {
            startActivity(new Intent(activity, ScheduleNoticePreviewActivity.class));
        } else if (correspondenceData.getType().equalsIgnoreCase("123"))
        {
            startActivity(new Intent(activity, ComplianceNoticePreviewActivity.class));
        } else if (correspondenceData.getType().equalsIgnoreCase("124"))
        {
            startActivity(new Intent(activity, RIFPreviewActivity.class));
        }
    }

    /**
     * Latest list request, kept so filter() can cancel it.
     */
    private Call<CorrespondanceResponse> currentCall;

    public void getEmployeList()
    {
        // Uses the inline progress bar while the user is typing, and the blocking dialog
        // otherwise.
        if (editSearch.hasFocus())
        {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else
        {
            startprogressdialog();
        }
        // Paging is off until the reply decides whether more pages exist. Failure or an
        // unsuccessful reply leaves it off.
        isPagination = false;
        // Writes the current tab's status into the filter before it is sent.
        handleStatusTabFilter();
        // Sends the page number in index, the trimmed search text, the whole filterData list and a
        // page size of 25.
        currentCall = mAPIService.get_correspondence("get_correspondence",
                application.getCompany_id(), application.getUser_id(), index, Objects.requireNonNull(editSearch.getText()).toString().trim(),
                filterData, 25);
        currentCall.enqueue(new Callback<CorrespondanceResponse>()
        {
            @Override
            public void onResponse(Call<CorrespondanceResponse> call, Response<CorrespondanceResponse> response)
            {
                editSearch.setTag(0);
                stopprogressdialog();
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null)
                {
                    if (response.body().getSuccess().equalsIgnoreCase("1"))
                    {
                        try
                        {
                            // The custom-numbering flags are stored in shared static fields. A
                            // flag of "2" for a sub type also starts a separate request for that
                            // sub type's next number.
                            ConstantData.OWNScheduleNotice = response.body().getIs_custom_schedule_notice();
                            ConstantData.OWNRFI = response.body().getIs_custom_rfi();
                            ConstantData.OWNComplianceNotice = response.body().getIs_custom_compliance_notice();
                            if (response.body().getIs_custom_schedule_notice().equalsIgnoreCase("2"))
                            {
                                getModuleAutoNumberScheduleNotice();
                            }
                            if (response.body().getIs_custom_rfi().equalsIgnoreCase("2"))
                            {
                                getModuleAutoNumberRFN();
                            }
                            if (response.body().getIs_custom_compliance_notice().equalsIgnoreCase("2"))
                            {
                                getModuleAutoNumberComplenNotice();
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // A successful reply confirms the filter, so it is cached (when caching is
                        // on) and the bubble count is refreshed.
                        if (!filterData.isEmpty())
                        {
                            saveFilterLocal();
                            updateFilterDrawer(filterData.get(0));
                        }
                        // Page 0 replaces the list. Later pages are appended to the list cached
                        // for the current tab (to the current list when nothing is cached), and
                        // setData then recomputes index from the new size.
                        if (index == 0)
                        {
                            recordList = new ArrayList<>();
                            recordList.addAll(response.body().getData());
                        } else
                        {
                            // With caching on, the cached list for the tab is appended to in
                            // place, so the cache itself grows before saveListLocal stores it
                            // again.
                            ArrayList<ModelType> currentList = isSaveData ? getCurrentTabList() : recordList;
                            if (currentList == null)
                            {
                                currentList = new ArrayList<>();
                            }
                            currentList.addAll(response.body().getData());
                            recordList = currentList;
                        }
                        saveListLocal();
                        // An empty result only refreshes the adapter and shows the "not found"
                        // text. setData would otherwise try to reload when no cache exists.
                        if (recordList.isEmpty())
                        {
                            updateRecord();
                        } else
                        {
                            setData();
                        }
                        // Set after setData, so it overrides setPageIndex. A page of 25 rows keeps
                        // paging on, and a page of 10 rows turns it off.
                        isPagination = response.body().getData().size() >= 25;
                    } else
                    {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<CorrespondanceResponse> call, Throwable t)
            {
                // A call cancelled by filter() returns here without touching spinners or the tag,
                // leaving them to the newer request.
                if (call.isCanceled())
                {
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
     * Fetches the last compliance notice number into ConstantData.OWNComplianceNoticeNumber. A
     * last_primary_id of 41 with need_to_increment "1" stores 42; otherwise it stores 41. The RFI
     * and schedule notice methods below work the same way with their own sub type and counter.
     */
    private void getModuleAutoNumberComplenNotice()
    {
        startprogressdialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_module_auto_number");
        params.put("module_sub_type", "compliance_notice");
        params.put("module_id", menuModule.getModule_id());
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());
        mAPIService.module_auto_number(params).enqueue(new Callback<ModuleAutoResponce>()
        {
            @Override
            public void onResponse(Call<ModuleAutoResponce> call, Response<ModuleAutoResponce> response)
            {

                // Each of these calls starts and stops the shared progress dialog on its own,
                // alongside any list request.
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null)
                {
                    if (response.body().getSuccess().equalsIgnoreCase("1"))
                    {
                        if (response.body().getNeed_to_increment().equalsIgnoreCase("1"))
                        {
                            ConstantData.OWNComplianceNoticeNumber = response.body().getLast_primary_id();
                            ConstantData.OWNComplianceNoticeNumber++;
                        } else
                        {
                            ConstantData.OWNComplianceNoticeNumber = response.body().getLast_primary_id();
                        }
                    } else
                    {
                        // A reply with a success value other than "1" shows its message and leaves
                        // the stored number unchanged.
                        ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModuleAutoResponce> call, Throwable t)
            {
                stopprogressdialog();
            }
        });
    }

    private void getModuleAutoNumberRFN()
    {
        startprogressdialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_module_auto_number");
        params.put("module_sub_type", "rfi");
        params.put("module_id", menuModule.getModule_id());
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());
        mAPIService.module_auto_number(params).enqueue(new Callback<ModuleAutoResponce>()
        {
            @Override
            public void onResponse(Call<ModuleAutoResponce> call, Response<ModuleAutoResponce> response)
            {

                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null)
                {
                    if (response.body().getSuccess().equalsIgnoreCase("1"))
                    {
                        if (response.body().getNeed_to_increment().equalsIgnoreCase("1"))
                        {
                            ConstantData.OWNRFINumber = response.body().getLast_primary_id();
                            ConstantData.OWNRFINumber++;
                        } else
                        {
                            ConstantData.OWNRFINumber = response.body().getLast_primary_id();
                        }
                    } else
                    {
                        ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModuleAutoResponce> call, Throwable t)
            {
                stopprogressdialog();
            }
        });
    }

    private void getModuleAutoNumberScheduleNotice()
    {
        startprogressdialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_module_auto_number");
        params.put("module_sub_type", "schedule_notice");
        params.put("module_id", menuModule.getModule_id());
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());
        mAPIService.module_auto_number(params).enqueue(new Callback<ModuleAutoResponce>()
        {
            @Override
            public void onResponse(Call<ModuleAutoResponce> call, Response<ModuleAutoResponce> response)
            {

                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null)
                {
                    if (response.body().getSuccess().equalsIgnoreCase("1"))
                    {
                        if (response.body().getNeed_to_increment().equalsIgnoreCase("1"))
                        {
                            ConstantData.OWNScheduleNoticeNumber = response.body().getLast_primary_id();
                            ConstantData.OWNScheduleNoticeNumber++;
                        } else
                        {
                            ConstantData.OWNScheduleNoticeNumber = response.body().getLast_primary_id();
                        }
                    } else
                    {
                        ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModuleAutoResponce> call, Throwable t)
            {
                stopprogressdialog();
            }
        });
    }

    private void setContent()
    {
        tv_bubble = view.findViewById(R.id.tv_bubble);
        txtDataNotFound = view.findViewById(R.id.txtDataNotFound);
        editSearch = view.findViewById(R.id.editSearch);
        arcMenuAndroid = view.findViewById(R.id.btn_arc_add_correspondance);

        ConstantData.convertDpToPixel(190, activity);

        tv_btn_open = view.findViewById(R.id.tv_btn_open);
        tv_btn_closed = view.findViewById(R.id.tv_btn_closed);
        tv_btn_all = view.findViewById(R.id.tv_btn_all);
        tv_btn_newall = view.findViewById(R.id.tv_btn_newall);
        SearchProgerss = view.findViewById(R.id.SearchProgerss);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        recyclerView = view.findViewById(R.id.employeeList);
        filterBtn = view.findViewById(R.id.filterBtn);
        refreshEmployee = view.findViewById(R.id.refreshEmployee);
        // The refresh layout is set so that a pull calls swipeRefreshView.
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        videoplayBtn = view.findViewById(R.id.videoplayBtn);
        videoplayBtn.setOnClickListener(v ->
        {
            removeSearchFocus();
            ContractorApplication.openVimeoURL(v.getContext(), menuModule.getVimeo_url(), menuModule.getVideo_link());
        });
        // Clearing the text goes through the text watcher and so queues a debounced search. Focus
        // and keyboard are posted so they happen after that change is handled.
        cancelBtn.setOnClickListener(v ->
        {
            editSearch.setText("");
            editSearch.post(() ->
            {
                editSearch.requestFocus();
                showKeyboard(editSearch);
            });
        });
        // The filter screen gets the current filter JSON and answers with request code 909,
        // handled in onActivityResult.
        filterBtn.setOnClickListener(v ->
        {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            Intent intent = new Intent(activity, RFINoticesFilterDialogActivity.class);
            intent.putExtra("title", menuModule.getPlural_name());
            try
            {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                // Only downward scrolls are checked. Once the last visible row reaches the item
                // count, the next page is requested. With 25 rows, first visible 18 and 7 visible,
                // 18 + 7 = 25 triggers the request.
                if (dy > 0)
                {
                    removeSearchFocus();
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount)
                    {
                        if (isPagination)
                        {
                            getEmployeList();
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a full-width dialog with three choices. Each opens EditCorrespondenceActivity with a
     * different CorrType and request code 71.
     */
    public void buttons_Dialog(final Context context)
    {
        try
        {
            final Dialog dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_correspondance_view_only);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null)
            {
                // The window width is set to the display width so the transparent-background
                // dialog spans the screen.
                int width = wm.getDefaultDisplay().getWidth();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = width;
                dialog.getWindow().setAttributes(layoutParams);
            }

            TextView favoriteButton = dialog.findViewById(R.id.favoriteButton);


            TextView templatesButton = dialog.findViewById(R.id.templatesButton);

            TextView allFormsButton = dialog.findViewById(R.id.allFormsButton);


            favoriteButton.setOnClickListener(v ->
            {
                dialog.dismiss();
                // isBaseOpen lets only the first tap open the editor. The shared selected record
                // is cleared so the editor has no record set.
                if (!isBaseOpen)
                {
                    isBaseOpen = true;
                    application.setModelType(null);
                    Intent intent = new Intent(activity, EditCorrespondenceActivity.class);
                    intent.putExtra("CorrType", EditCorrespondenceActivity.Type.schedule_notice.toString());
                    startActivityForResult(intent, 71);
                }
            });

            templatesButton.setOnClickListener(v ->
            {
                dialog.dismiss();
                if (!isBaseOpen)
                {
                    isBaseOpen = true;
                    application.setModelType(null);
                    Intent intent = new Intent(activity, EditCorrespondenceActivity.class);
                    intent.putExtra("CorrType", EditCorrespondenceActivity.Type.compliance_notice.toString());
                    startActivityForResult(intent, 71);
                }
            });

            allFormsButton.setOnClickListener(v ->
            {
                dialog.dismiss();
                if (!isBaseOpen)
                {
                    isBaseOpen = true;
                    application.setModelType(null);
                    Intent intent = new Intent(activity, EditCorrespondenceActivity.class);
                    intent.putExtra("CorrType", EditCorrespondenceActivity.Type.RFI.toString());
                    startActivityForResult(intent, 71);
                }
            });
            dialog.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Resets rows, page and every tab cache, then reloads the filter and, through setData, the
     * list.
     */
    public void refreshView()
    {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getFilter(true);
    }

    private void getFilter(boolean isRefreshable)
    {
        // A cached filter is used as is, and setData either shows the cached tab rows or requests
        // them.
        if (application.hasFilterData(FILTER))
        {
            filterData = new ArrayList<>();
            filterData.add((application.getFilterData(FILTER)));
            updateFilterDrawer(filterData.get(0));
            setData();
        } else
        {
            if (editSearch.hasFocus())
            {
                SearchProgerss.setVisibility(View.VISIBLE);
            } else
            {
                startprogressdialog();
            }
            CommonApisCalls.getModuleFilters(activity, menuModule, new CommonApisCalls.DefaultErrorResponseListener()
            {
                @Override
                public void onSuccess(String response)
                {
                    // A parse failure, an unsuccessful reply or missing data all fall back to the
                    // default filter, so index 0 is always filled before the list loads.
                    FilterResponse filterResponse = null;
                    try
                    {
                        filterResponse = new Gson().fromJson(response, FilterResponse.class);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (filterResponse != null)
                    {
                        if (filterResponse.getSuccess().equalsIgnoreCase("1"))
                        {
                            if (filterResponse.getData() != null)
                            {
                                filterData = new ArrayList<>();
                                filterData.add(filterResponse.getData().getFilter(activity));
                            } else
                            {
                                filterData = new ArrayList<>();
                                filterData.add(getDefaultFilter(true));
                            }
                        } else
                        {
                            filterData = new ArrayList<>();
                            filterData.add(getDefaultFilter(true));
                        }
                    } else
                    {
                        filterData = new ArrayList<>();
                        filterData.add(getDefaultFilter(true));
                    }
                    updateBubble(filterData.get(0));
                    // The filter may have changed, so every tab cache is cleared before setData
                    // requests page 0.
                    removeAllSaveData();
                    setData();
                }

                @Override
                public void onError(String response)
                {
                    filterData = new ArrayList<>();
                    filterData.add(getDefaultFilter(true));
                    updateBubble(filterData.get(0));
                    removeAllSaveData();
                    setData();
                }
            });
        }
    }

    private LinearLayoutManager mLayoutManager;

    int pastVisiblesItems, visibleItemCount, totalItemCount;

    private void initAdapter()
    {
        // The adapter is kept across view recreation, while the layout manager is rebuilt for the
        // new RecyclerView.
        if (adapter == null)
        {
            adapter = new ConrrespondanceAdapter(this);
        }
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the selected tab's cached rows if any exist. Otherwise, with caching on, it requests
     * the page implied by recordList. With caching off, it only redraws recordList as it stands.
     */
    private void setData()
    {
        ArrayList<ModelType> currentList = getCurrentTabList();
        if (currentList != null && !currentList.isEmpty())
        {
            // Copies the cache into a new list, so later clearing of recordList does not empty the
            // cached list.
            recordList = new ArrayList<>();
            recordList.addAll(currentList);
            recyclerView.scrollToPosition(0);
            updateRecord();
            setPageIndex();
        } else
        {
            if (!isSaveData)
            {
                recyclerView.scrollToPosition(0);
                updateRecord();
                setPageIndex();
            } else
            {
                setPageIndex();
                getEmployeList();
            }
        }
    }

    /**
     * Converts the loaded list length into the next page number for a page size of 25. An empty
     * list or a short list restarts at page 0, and a short list also turns paging off, while a
     * list of full pages turns it back on. A full first page gives 1, and longer lists give
     * size / 25. For example, 60 loaded rows give 60 / 25 = 2.
     */
    private void setPageIndex()
    {
        if (recordList.isEmpty())
        {
            index = 0;
        } else if (recordList.size() < 25)
        {
            index = 0;
            isPagination = false;
        } else if (recordList.size() == 25)
        {
            index = 1;
            isPagination = true;
        } else
        {
            index = recordList.size() / 25;
            // For example, 50 rows give 50 % 25 = 0, so paging stays on, while 60 rows leave 10
            // over and turn it off.
            isPagination = recordList.size() % 25 == 0;
        }
    }

    private void removeFilter()
    {
        application.removeFilter(FILTER);
    }

    private void removeSaveList(String key)
    {
        application.removeDataList(key);
    }

    /**
     * Clears all four tab caches together, so any tab will be reloaded from the server after a
     * filter, search or refresh change.
     */
    private void removeAllSaveData()
    {
        removeSaveList(STATUS_OPEN);
        removeSaveList(STATUS_CLOSED);
        removeSaveList(STATUS_ALL);
        removeSaveList(STATUS_NEWALL);
    }

    /**
     * Also stops the refresh animation and the progress dialog, which is why callers need no
     * separate stop step.
     */
    private void updateRecord()
    {
        if (adapter != null)
        {
            adapter.doRefresh(recordList);
        }
        if (!recordList.isEmpty())
        {
            recyclerView.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);
        } else
        {
            recyclerView.setVisibility(View.GONE);
            txtDataNotFound.setVisibility(View.VISIBLE);
        }
        try
        {
            refreshEmployee.refreshComplete();
            stopprogressdialog();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The key is removed first, then set from the selected tab: Open sends "draft", Closed sends
     * "open", the newall tab sends an empty value, and any other state (the All tab) sends
     * "closed".
     */
    private void handleStatusTabFilter()
    {
        try
        {
            if (!filterData.isEmpty())
            {
                filterData.get(0).remove("tab_status");
                if (tv_btn_open.isSelected())
                {
                    filterData.get(0).put("tab_status", "draft");
                } else if (tv_btn_closed.isSelected())
                {
                    filterData.get(0).put("tab_status", "open");
                } else if (tv_btn_newall.isSelected())
                {
                    filterData.get(0).put("tab_status", "");
                } else
                {
                    filterData.get(0).put("tab_status", "closed");
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With isCallApi true and a selected project, the filter is limited to that project. Otherwise
     * project fields are empty. A status of "0" is not counted by updateBubble as an active
     * filter.
     */
    public JSONObject getDefaultFilter(boolean isCallApi)
    {
        JSONObject object = new JSONObject();
        try
        {
            if (!isCallApi || activity.selectedProject == null)
            {
                object.put("project", "");
                object.put("project_names", "");
            } else
            {
                object.put("project", activity.selectedProject.getId());
                object.put("project_names", activity.selectedProject.getProject_name());
            }
            object.put("type", "");
            object.put("type_names", "");
            object.put("status", "0");
            object.put("rfi_status", "");
            object.put("rfi_status_names", "");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Returns the cached list object itself for the selected tab, or a fresh empty list when that
     * tab has nothing cached.
     */
    private ArrayList<ModelType> getCurrentTabList()
    {
        ArrayList<ModelType> list = new ArrayList<>();
        if (tv_btn_open.isSelected() && application.hasDataList(STATUS_OPEN))
        {
            return application.getArrayListCache(STATUS_OPEN);
        } else if (tv_btn_closed.isSelected() && application.hasDataList(STATUS_CLOSED))
        {
            return application.getArrayListCache(STATUS_CLOSED);
        } else if (tv_btn_all.isSelected() && application.hasDataList(STATUS_ALL))
        {
            return application.getArrayListCache(STATUS_ALL);
        } else if (tv_btn_newall.isSelected() && application.hasDataList(STATUS_NEWALL))
        {
            return application.getArrayListCache(STATUS_NEWALL);
        }
        return list;
    }

    /**
     * Runs only when caching is on, so search and preset-filter results never overwrite a tab's
     * cached rows.
     */
    private void saveListLocal()
    {
        if (isSaveData)
        {
            if (tv_btn_open.isSelected())
            {
                application.saveArrayListCache(STATUS_OPEN, recordList);
            } else if (tv_btn_closed.isSelected())
            {
                application.saveArrayListCache(STATUS_CLOSED, recordList);
            } else if (tv_btn_all.isSelected())
            {
                application.saveArrayListCache(STATUS_ALL, recordList);
            } else if (tv_btn_newall.isSelected())
            {
                application.saveArrayListCache(STATUS_NEWALL, recordList);
            }
        }
    }

    public void updateFilterDrawer(JSONObject filterData)
    {
        updateBubble(filterData);
    }

    /**
     * Counts the active filter fields for the badge. For example, project "5", type "124",
     * rfi_status "2" and status "0" give 3. rfi_status counts only when type is "124", and the
     * badge is hidden at 0.
     */
    public void updateBubble(JSONObject filterData)
    {
        int filterCount = 0;
        try
        {
            if (filterData.has("project") && !BaseActivity.checkIdIsEmpty(filterData.getString("project")))
            {
                filterCount++;
            }
            if (filterData.has("type") && !filterData.getString("type").isEmpty())
            {
                filterCount++;
                if (filterData.getString("type").equalsIgnoreCase("124"))
                {
                    if (filterData.has("rfi_status") && !filterData.getString("rfi_status").isEmpty())
                    {
                        filterCount++;
                    }
                }
            }
            if (filterData.has("status") && !filterData.getString("status").equalsIgnoreCase("0"))
            {
                filterCount++;
            }
            tv_bubble.setVisibility(filterCount <= 0 ? View.GONE : View.VISIBLE);
            tv_bubble.setText(String.valueOf(filterCount));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With caching on, the cached filter is dropped so both filter and list come fresh from the
     * server. Otherwise page 0 is reloaded with the current filter.
     */
    private void swipeRefreshView()
    {
        if (isSaveData)
        {
            recordList = new ArrayList<>();
            index = 0;
            application.removeFilter(FILTER);
            getFilter(true);
        } else
        {
            callFromDashBoard();
        }
    }

    public void filter()
    {
        // A request still in flight is cancelled so its reply cannot overwrite the new list.
        if (currentCall != null && !currentCall.isCanceled())
        {
            currentCall.cancel();
        }
        // Clearing rows and caches makes setData fall through to a page-0 request when caching is
        // on. Callers here set isSaveData to true first.
        recordList = new ArrayList<>();
        removeAllSaveData();
        setData();
    }

    /**
     * Posted so the focus change and keyboard hiding happen after the current scroll or click
     * event finishes.
     */
    public void removeSearchFocus()
    {
        if (editSearch.hasFocus())
        {
            editSearch.post(() ->
            {
                editSearch.clearFocus();
                hideSoftKeyboard(activity);
            });
        }
    }

    private void saveFilterLocal()
    {
        if (isSaveData && !filterData.isEmpty())
        {
            application.saveFilterCache(FILTER, filterData.get(0));
        }
    }

    private void setDefaultFilter()
    {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter(true));
    }

    /**
     * Reloads page 0 with the current filterData, bypassing both filter and row caches.
     */
    private void callFromDashBoard()
    {
        recordList = new ArrayList<>();
        index = 0;
        removeAllSaveData();
        getEmployeList();
    }

    /**
     * Tag 1 makes the text watcher skip the clear, so the only request is the one from filter().
     * The activity receives a default filter without a project, while filterData keeps the
     * selected project.
     */
    public void resetFilter()
    {
        setDefaultFilter();
        editSearch.setTag(1);
        editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
        activity.updateFilter(menuModule, getDefaultFilter(false));
    }

    @Override
    public void onClick(View view)
    {
        selectTab(view.getId());
    }

    @SuppressLint("NonConstantResourceId")
    private void selectTab(int id)
    {
        // The list stays hidden until updateRecord shows it again after the new tab's data
        // arrives.
        recyclerView.setVisibility(View.INVISIBLE);
        switch (id)
        {
            case R.id.tv_btn_all:
                if (!tv_btn_all.isSelected())
                {
                    tv_btn_all.select();
                    tv_btn_open.unSelect();
                    tv_btn_closed.unSelect();
                    tv_btn_newall.unSelect();
                }
                break;

            case R.id.tv_btn_closed:
                if (!tv_btn_closed.isSelected())
                {
                    tv_btn_closed.select();
                    tv_btn_open.unSelect();
                    tv_btn_all.unSelect();
                    tv_btn_newall.unSelect();
                }
                break;

            case R.id.tv_btn_newall:
                if (!tv_btn_newall.isSelected())
                {
                    tv_btn_newall.select();
                    tv_btn_open.unSelect();
                    tv_btn_closed.unSelect();
                    tv_btn_all.unSelect();
                }
                break;

            case R.id.tv_btn_open:
                if (!tv_btn_open.isSelected())
                {
                    tv_btn_open.select();
                    tv_btn_closed.unSelect();
                    tv_btn_all.unSelect();
                    tv_btn_newall.unSelect();
                }
                break;
        }
        // Rows are always cleared, even when the tapped tab was already selected. Cached rows are
        // then shown, or page 0 is requested when caching is off.
        recordList = new ArrayList<>();
        if (isSaveData)
        {
            setData();
        } else
        {
            setPageIndex();
            getEmployeList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 is the filter screen's request code. RESULT_OK carries the new filter JSON, and
        // result code 1 asks for a full reset.
        if (requestCode == 909)
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                String filter = data.getStringExtra("filter");
                try
                {
                    filterData.clear();
                    filterData.add(new JSONObject(filter));
                    activity.updateFilter(menuModule, filterData.get(0));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Caching is turned back on because a chosen filter applies to the tabbed, cached
                // view again.
                isSaveData = true;
                filter();
            } else if (resultCode == 1)
            {
                resetFilter();
            }
        }
    }

    /**
     * Receives bus events. An added record clears the search text, which queues a debounced
     * search. A refresh or delete event reloads as a pull to refresh would.
     */
    @Subscribe
    public void eventHandler(DefaultEvent event)
    {
        if (event.getType().equalsIgnoreCase("ADDEDcorrespondences"))
        {
            editSearch.setText("");
        } else if (event.getType().equalsIgnoreCase("refreshCorrespondance") || event.getType().equalsIgnoreCase("deleteCorrespondance"))
        {
            swipeRefreshView();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The check stops a second registration when the fragment is started again without being
        // destroyed.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels any queued search so it cannot run against views of a destroyed fragment.
        searchCall.removeCallbacks(serachApiCall);
        EventBus.getDefault().unregister(this);
    }
}
