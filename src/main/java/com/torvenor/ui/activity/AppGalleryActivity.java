/*
 * Shows a company's stored files and photos in a paged two-column grid, lets the user search,
 * filter and pick files, and returns the picks as ImageSelect objects through the activity result.
 * initViews reads the intent extras, seeds the selection and the default filter, and sends the
 * first request. Search, swipe refresh, the filter screen and the project checkbox all run the
 * same reset sequence: a new recordList, fileSize set to 0, setPageIndex, then getEmployeList.
 * Paginate's callbacks then load further 40-row pages into that shared list. The fields
 * recordList, fileSize, index, isPagination, loadingInProgress and currentCall carry the paging
 * state between these calls.
 */
package com.torvenor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.databinding.ActivityAppGalleryBinding;
import com.torvenor.model.FileAndPhotosResponce;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ModelType;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.filters.AppGalleryFilterDialogActivity;
import com.torvenor.ui.adapter.AppGalleryPhotosGridAdapter;
import com.torvenor.ui.adapter.CustomLoadingListItemCreator;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The grid adapter is built with this activity and reads imageSelectedHashMap and openImage, which
 * are public for that reason; the save button turns whatever that map holds into the result.
 */
public class AppGalleryActivity extends BaseActivity {
    ActivityAppGalleryBinding binding;
    private AppGalleryPhotosGridAdapter adapterGrid;
    LinearLayoutManager mLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private final boolean isVisibleThamView = true;
    /**
     * Selection keyed by id. Entries that come in through the intent are ImageSelect. The save
     * handler treats every other entry as FilesAndPhotosData.
     */
    public HashMap<String, ModelType> imageSelectedHashMap = new HashMap<>();
    /**
     * Holds a single JSON filter object at index 0. It is sent with every request, shown by
     * updateBubble, and exchanged with the filter screen.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();
    ArrayList<ImageSelect> imageSelects = new ArrayList<>();
    /**
     * Reference ids of the items that came in through the intent; server rows whose image id is in
     * this list are left out of recordList.
     */
    ArrayList<String> imageUploadedIds = new ArrayList<>();
    /**
     * Zero-based page number sent to the server, worked out from fileSize by setPageIndex.
     */
    int index = 0;
    /**
     * Count of rows received since the last reset. It includes rows dropped by imageUploadedIds,
     * so paging follows the server's rows, not the rows shown.
     */
    int fileSize = 0;
    /**
     * Runs on the main looper so the delayed search can touch views; removing serachApiCall from
     * it cancels a pending search.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    private ArrayList<ModelType> recordList = new ArrayList<>();
    private Call<FileAndPhotosResponce> currentCall;
    /**
     * True only while the last page came back full; Paginate reads it inverted as "all items
     * loaded".
     */
    private boolean isPagination = true;
    private boolean isSaveData = true;
    String projectId;
    /**
     * Starts true because setAdapter builds Paginate before the first request is sent, and this
     * keeps Paginate from calling onLoadMore before that request returns.
     */
    private boolean loadingInProgress = true;
    LanguageHelper languageHelper;

    Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // The next page number is worked out from how many rows have already arrived, and the
            // new rows are appended to recordList.
            setPageIndex();
            getEmployeList();
        }

        @Override
        public boolean isLoading() {
            return loadingInProgress;
        }

        @Override
        public boolean hasLoadedAllItems() {
            return !isPagination;
        }
    };
    /**
     * One shared Runnable instance, so that removeCallbacks can find and drop the search that is
     * still waiting.
     */
    private final Runnable serachApiCall = this::search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppGalleryBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        languageHelper = new LanguageHelper(AppGalleryActivity.this, getClass());
        initViews();
    }

    private void initViews() {
        projectId = getIntent().getStringExtra("project_id");
        binding.editHeaderToolBar.textTitle.setText(languageHelper.getStringFromString("App Gallery"));
        if (getIntent().hasExtra("estimate"))
            binding.cbProjectFile.setText(languageHelper.getStringFromString("Only show files for this Project/Opportunity"));
        // The intent extra is optional; without it the selection starts empty rather than null.
        imageSelects = (ArrayList<ImageSelect>) getIntent().getSerializableExtra("data");
        if (imageSelects == null)
            imageSelects = new ArrayList<>();
        // Items passed in are pre-selected by id, and those with a reference id are kept out of
        // the server results so they are not offered twice.
        for (int i = 0; i < imageSelects.size(); i++) {
            if (!checkIdIsEmpty(imageSelects.get(i).getRefrence_img_id()))
                imageUploadedIds.add(imageSelects.get(i).getRefrence_img_id());
            imageSelectedHashMap.put(imageSelects.get(i).getId(), imageSelects.get(i));
        }
        // Only a numeric project id keeps the checkbox: "123" leaves it checked and visible, while
        // "abc" removes the extra, unchecks and hides the box and clears projectId. With no
        // project the box stays checked but is never shown.
        if (projectId != null && !checkIdIsEmpty(projectId)) {
            binding.cbProjectFile.setChecked(true);
            if (!projectId.matches("\\d+")) {
                getIntent().removeExtra("project_id");
                binding.cbProjectFile.setChecked(false);
                binding.cbProjectFile.setVisibility(View.GONE);
                projectId = "";
            }
        } else {
            projectId = "";
            binding.cbProjectFile.setChecked(true);
            binding.cbProjectFile.setVisibility(View.GONE);
        }


        // Order matters here. setDefaultFilter reads the checkbox state settled above, and it must
        // run before getEmployeList, whose request and updateBubble read filterData.get(0).
        // setAdapter must run before the first response so that updateRecord has an adapter to
        // fill.
        binding.editSearch.clearFocus();
        updateSelected();
        setAdapter();
        removeSearchFocus();
        setDefaultFilter();
        setListeners();
        recordList = new ArrayList<>();
        fileSize = 0;
        setPageIndex();
        getEmployeList();
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        // The hint text is built from the plural name of the "files" menu module and passed
        // through the language helper.
        binding.editSearch.setHint(languageHelper.getStringFromString("Search for " + getMenuModule("files").getPlural_name()));


    }

    private void setListeners() {
        binding.editHeaderToolBar.cancel.setOnClickListener(v -> onBackPressed());
        // In preview mode nothing is returned unless at least one row in the adapter is checked;
        // outside preview mode the current selection map is returned as it is, even when it is
        // empty.
        binding.editHeaderToolBar.SaveBtn.setOnClickListener(v -> {
            if (getIntent().getBooleanExtra("isPreviewMode", false)) {
                if (adapterGrid.getData() != null) {
                    boolean isSelected = false;
                    for (int i = 0; i < adapterGrid.getData().size(); i++) {
                        if (adapterGrid.getData().get(i) instanceof FilesAndPhotosData) {
                            if (((FilesAndPhotosData) adapterGrid.getData().get(i)).isCheck()) {
                                isSelected = true;
                                break;
                            }
                        }
                    }
                    if (!isSelected) {
                        ContractorApplication.showToast(AppGalleryActivity.this, "You haven't selected any image.", false);
                        return;
                    }
                }
            }
            // Disabled before the result is built, so a second tap cannot finish the activity
            // twice.
            binding.editHeaderToolBar.SaveBtn.setEnabled(false);
            ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
            // HashMap iteration order is unspecified, so the returned list does not follow the
            // order in which items were picked.
            for (String key : imageSelectedHashMap.keySet()) {
                if (imageSelectedHashMap.get(key) instanceof ImageSelect)
                    imageSelectArrayList.add((ImageSelect) imageSelectedHashMap.get(key));
                else {
                    FilesAndPhotosData f = (FilesAndPhotosData) imageSelectedHashMap.get(key);
                    if (f != null) {
                        String fileExt = f.getFile_ext();
                        boolean isFiles = !ConstantData.isImage(fileExt);
                        ImageSelect imageSelect = new ImageSelect();
                        imageSelect.setDeleted(false);
                        imageSelect.setFiles(isFiles);
                        // The thumbnail is used as the display URL when there is one, otherwise
                        // the large file path; path always gets the large file.
                        if (f.getThumb_file_path().isEmpty())
                            imageSelect.setUrl(f.getLarge_file_path());
                        else
                            imageSelect.setUrl(f.getThumb_file_path());
                        imageSelect.setNotes(f.getNotes());
                        imageSelect.setUploaded(true);
                        imageSelect.setAppGallery(true);
                        imageSelect.setImageName(f.getFile_name());
                        imageSelect.setPath(f.getLarge_file_path());
                        imageSelect.setId(f.getImage_id());
                        imageSelect.setIs_file_shared(f.getIs_file_shared());
                        imageSelect.setExtention(fileExt);
                        imageSelect.setFile_tags(f.getTag_names());
                        imageSelectArrayList.add(imageSelect);
                    }
                }
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra("data", imageSelectArrayList);
            setResult(RESULT_OK, returnIntent);
            finish();

        });
        binding.cancelBtn.setOnClickListener(v1 -> binding.editSearch.setText(""));

        binding.filterBtn.setOnClickListener(v1 -> {
            removeSearchFocus();
            Intent intent = new Intent(AppGalleryActivity.this, AppGalleryFilterDialogActivity.class);
            // The filter screen gets all of this screen's extras plus the current project and
            // checkbox state. A missing filter object is caught, so the screen still opens.
            intent.putExtras(getIntent());
            intent.putExtra("title", "App Gallery");
            intent.putExtra("project_id", projectId);
            intent.putExtra("cb_project_file", binding.cbProjectFile.isChecked());
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 909);
        });


        // Checking the box limits the filter to projectId, and unchecking clears the project.
        // project_names is emptied in both cases, so updateBubble does not count this project.
        // filter() then reloads from page 0.
        binding.cbProjectFile.setOnClickListener(v -> {
            try {
                hideSoftKeyboardRunnable(this);
                if (binding.cbProjectFile.isChecked()) {
                    filterData.get(0).remove("project");
                    filterData.get(0).put("project", projectId);
                    filterData.get(0).put("project_names", "");
                } else {
                    filterData.get(0).put("project", "");
                    filterData.get(0).put("project_names", "");
                }

                filter();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolling (dy > 0) drops the search focus and keyboard.
                if (dy > 0)
                    removeSearchFocus();
            }
        });

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks text set by code: resetFilter sets it before clearing the text, so
                // this change does not schedule a second search. Every response, success or
                // failure, puts the tag back to 0.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    isSaveData = checkIsEmpty(binding.editSearch);
                    searchResult();
                }

                // The clear button is shown only while the trimmed text is not empty.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Pull to refresh drops the loaded rows and starts again from page 0 with the current search
     * and filter.
     */
    private void swipeRefreshView() {

        recordList = new ArrayList<>();
        fileSize = 0;
        setPageIndex();
        getEmployeList();

    }

    private void setAdapter() {
        // The adapter and Paginate are set up only once. Loading starts when the user scrolls
        // within 4 items of the end, and the loading row spans both grid columns so it fills a
        // whole row.
        if (adapterGrid == null) {
            adapterGrid = new AppGalleryPhotosGridAdapter(AppGalleryActivity.this, AppGalleryActivity.this);
            mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            gridLayoutManager = new GridLayoutManager(this, 2);

            binding.recyclerView.setLayoutManager(gridLayoutManager);
            binding.recyclerView.setAdapter(adapterGrid);

            Paginate.with(binding.recyclerView, callbacks)
                    .setLoadingTriggerThreshold(4)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                    .setLoadingListItemSpanSizeLookup(() -> 2)
                    .build();
        }
    }

    public void updateSelected() {
        binding.editHeaderToolBar.SaveBtn.setTextValue("Done");
    }

    public void getEmployeList() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.setVisibility(View.VISIBLE);
        }
        // Both flags are set before the request so that Paginate sees a load in progress and no
        // further pages, and will not fire onLoadMore again until the response arrives.
        isPagination = false;
        loadingInProgress = true;
        // A request still on its way belongs to the old search or filter: its rows must not join
        // this list.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        // The request sends the search text, the filter list, the page index and a page size of
        // 40.
        currentCall = mAPIService.get_aws_files("get_aws_files", application.getCompany_id(), application.getUser_id(), Objects.requireNonNull(binding.editSearch.getText()).toString(), filterData, index, 40, "0");
        currentCall.enqueue(new Callback<FileAndPhotosResponce>() {
            @Override
            public void onResponse(@NonNull Call<FileAndPhotosResponce> call, @NonNull Response<FileAndPhotosResponce> response) {
                binding.editSearch.setTag(0);
                stopprogressdialog();
                loadingInProgress = false;
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // A full page of 40 means more may follow; 25 rows, for example, end
                            // paging. The count adds every row, including the ones left out below.
                            fileSize = fileSize + response.body().getData().size();
                            isPagination = response.body().getData().size() >= 40;
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                if (!imageUploadedIds.contains(response.body().getData().get(i).getImage_id()))
                                    recordList.add(response.body().getData().get(i));
                            }
                            // The bubble is refreshed from the filter that was sent, and then the
                            // whole list is handed to the adapter.
                            updateBubble(filterData.get(0));

                            updateRecord();
                        } else {
                            // A reply whose success field is not "1" stops paging and leaves the
                            // grid as it is.
                            isPagination = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<FileAndPhotosResponce> call, @NonNull Throwable t) {
                // A request cancelled for a newer one leaves the screen to that one.
                if (call.isCanceled()) {
                    return;
                }
                binding.editSearch.setTag(0);
                binding.SearchProgerss.setVisibility(View.GONE);
                binding.refreshEmployee.refreshComplete();
                stopprogressdialog();
                isPagination = false;
                loadingInProgress = false;
                ContractorApplication.showErrorToast(AppGalleryActivity.this, t);
                // A failure hides the grid and stops paging until the next reset.
                binding.recyclerView.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void setPageIndex() {
        // Since fileSize grows by 40 for each full page, the index equals the number of full
        // pages: 0 gives 0, 25 gives 0 with paging off, 40 gives 1, 80 gives 2. A partial total
        // such as 95 gives 2, but by then isPagination is already false.
        if (fileSize == 0)
            index = 0;
        else if (fileSize < 40) {
            index = 0;
            isPagination = false;
        } else if (fileSize == 40) {
            index = 1;
        } else {
            index = fileSize / 40;
        }
    }

    private void updateRecord() {
        if (adapterGrid != null) {
            // The adapter always gets the whole list, not only the newest page, and either the
            // grid or the empty-state text is shown.
            adapterGrid.doRefresh(recordList);
        }
        if (!recordList.isEmpty()) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.txtDataNotFound.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.txtDataNotFound.setVisibility(View.VISIBLE);
        }
        try {
            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateSelected();
    }


    public void searchResult() {
        // Each text change restarts a 1-second wait, so typing "abc" quickly sends one request, 1
        // second after the last key.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void search() {
        // A new search throws away the loaded pages and asks for page 0 again.
        recordList = new ArrayList<>();
        fileSize = 0;
        setPageIndex();
        getEmployeList();
    }


    public void updateBubble(JSONObject data) {
        try {
            int count = 0;
            // Counts the active filters for the badge. A project counts only when both its id and
            // its names are filled, and a customer counts when it is filled; extension is never
            // counted. For example, {project:"12", project_names:"A", customer:""} gives 1.
            if (data.has("project") && (!BaseActivity.checkIdIsEmpty(data.getString("project"))) &&
                    (data.has("project_names") && !BaseActivity.checkIdIsEmpty(data.getString("project_names")))) {
                count = count + 1;
            }
            if (data.has("customer") && (!data.getString("customer").isEmpty())) {
                count = count + 1;
            }

            // A count of 0 hides the badge; the text is still set either way.
            if (count <= 0) {
                binding.tvBubble.setVisibility(View.GONE);
            } else {
                binding.tvBubble.setVisibility(View.VISIBLE);
            }
            binding.tvBubble.setText(String.valueOf(count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filter() {
        // Retrofit marks a call executed once it is enqueued, so one still on its way is cancelled
        // whether or not it was executed.
        if (currentCall != null && !currentCall.isCanceled())
            currentCall.cancel();
        // Unlike search and refresh, a filter change shows the blocking progress dialog;
        // stopprogressdialog in the response handlers removes it.
        startprogressdialog();
        recordList = new ArrayList<>();
        fileSize = 0;
        setPageIndex();
        getEmployeList();
    }

    public void removeSearchFocus() {
        if (binding.editSearch.hasFocus()) {
            // Posted so that the focus is cleared after the current touch or click has been
            // handled.
            binding.editSearch.post(() -> {
                binding.editSearch.clearFocus();
                hideSoftKeyboard(AppGalleryActivity.this);
            });
        }
    }

    private void setDefaultFilter() {
        // Replaces the list, so index 0 always holds exactly this default object.
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter());
    }

    public JSONObject getDefaultFilter() {
        JSONObject mainObject = new JSONObject();
        try {
            // The default filter limits results to the project only when the checkbox is checked
            // and a project id is kept; customer and extension start empty.
            if (binding.cbProjectFile.isChecked() && projectId != null && !checkIdIsEmpty(projectId))
                mainObject.put("project", projectId);
            else
                mainObject.put("project", "");

            mainObject.put("customer", "");
            mainObject.put("extension", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainObject;
    }

    // Clear filter and save data
    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 makes the TextWatcher skip the debounced search for the setText below, so filter()
        // makes the one reload.
        binding.editSearch.setTag(1);
        binding.editSearch.setText("");
        isSaveData = true;
        filter();
        removeSearchFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 is the filter screen. RESULT_OK applies the filter JSON and project id it returns,
        // and result code 1 asks for a full reset.
        if (requestCode == 909) {
            if (resultCode == RESULT_OK && data != null) {
                String filterfromSource = data.getStringExtra("filter");
                projectId = data.getStringExtra("projectId");
                binding.cbProjectFile.setChecked(data.getBooleanExtra("cb_project_file", false));
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filterfromSource));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String projectIdTemp;
                try {
                    // The returned filter must have a project key: getString throws otherwise, and
                    // the exception is rethrown unchecked.
                    projectIdTemp = filterData.get(0).getString("project");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                if (!projectIdTemp.isEmpty() && !projectId.equals(projectIdTemp)) {
                    binding.cbProjectFile.setChecked(data.getBooleanExtra("cb_project_file", false));
                }
                isSaveData = true;
                filter();
            } else if (resultCode == 1) {
                resetFilter();
            }
        }
    }

    /**
     * Time of the last accepted openImage call, read from the elapsedRealtime clock.
     */
    private long lastClickTime = 0L;

    public void openImage(FilesAndPhotosData filesAndPhotosData) {
        // Taps less than 1.5 s apart are ignored: a tap at 10.0 s opens a viewer, and one at 11.2
        // s does nothing.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        String fileExt = filesAndPhotosData.getFile_ext();
        boolean isFiles = !ConstantData.isImage(fileExt);
        ArrayList<ImageSelect> imageSelectArrayList1 = new ArrayList<>();

        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setFiles(isFiles);
        if (filesAndPhotosData.getThumb_file_path().isEmpty())
            imageSelect.setUrl(filesAndPhotosData.getLarge_file_path());
        else
            imageSelect.setUrl(filesAndPhotosData.getThumb_file_path());

        imageSelect.setNew(false);
        imageSelect.setUploaded(true);
        imageSelect.setPath(filesAndPhotosData.getLarge_file_path());
        imageSelect.setIs_file_shared(filesAndPhotosData.getIs_file_shared());
        imageSelect.setImageName(filesAndPhotosData.getFile_name());
        imageSelect.setImageData(null);
        imageSelectArrayList1.add(imageSelect);

        // The single item is stored in the shared static list before either viewer is started.
        ConstantData.imageSelectArrayListZoom = imageSelectArrayList1;
        // A PDF is handed to an external viewer. If starting it throws, for example when no
        // installed app handles the type, the zoom screen opens instead.
        if (isFiles && fileExt.equalsIgnoreCase("pdf")) {
            try {
                Uri uri = Uri.parse(filesAndPhotosData.getLarge_file_path());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                startActivity(new Intent(AppGalleryActivity.this, ZoomFilesPhotoActivty.class));
            }
        } else
            startActivity(new Intent(AppGalleryActivity.this, ZoomFilesPhotoActivty.class));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // A search still waiting for its 1-second delay is dropped so that it cannot call the
        // server or touch views after the activity is gone.
        searchCall.removeCallbacks(serachApiCall);
        super.onDestroy();
    }
}
