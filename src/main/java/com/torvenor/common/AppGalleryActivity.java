/*
 * Shows a paged, searchable two-column grid of stored files and photos and returns the items the
 * user picks to the calling screen. Items passed in under "data" seed imageSelectedHashMap, and
 * their reference ids are removed from every fetched page. Search text, the project checkbox and
 * the filter screen all end in the same sequence: clear recordList, zero fileSize, recompute the
 * page index with setPageIndex, then call getEmployeList. The response handler appends to
 * recordList and pushes it to the adapter through updateRecord. Paginate asks for more pages
 * through the callbacks, which read loadingInProgress and isPagination.
 */
package com.torvenor.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LanguageTextView;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.filters.AppGalleryFilterDialogActivity;
import com.torvenor.model.FileAndPhotosResponce;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ModelType;
import com.torvenor.utility.ConstantData;
import com.paginate.Paginate;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppGalleryActivity extends BaseActivity {


    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    LanguageTextView SaveBtn;

    @BindView(R.id.editSearch)
    CustomEditText editSearch;
    @BindView(R.id.SearchProgerss)
    ProgressBar SearchProgerss;
    @BindView(R.id.cancelBtn)
    AppCompatImageView cancelBtn;
    @BindView(R.id.filterBtn)
    AppCompatImageView filterBtn;
    @BindView(R.id.tv_bubble)
    CustomTextView tv_bubble;

    @BindView(R.id.cb_project_file)
    CustomLanguageCheckBox cb_project_file;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txtDataNotFound)
    CustomTextView txtDataNotFound;
    @BindView(R.id.refreshEmployee)
    CustomSwipeRefreshLayout refreshEmployee;
    private final boolean isVisibleThamView = true;
    /**
     * Keyed by item id and holding either ImageSelect items passed in or FilesAndPhotosData items;
     * Done turns every value into an ImageSelect for the result.
     */
    public HashMap<String, ModelType> imageSelectedHashMap = new HashMap<>();
    /**
     * Holds a single JSON filter object at index 0, which the checkbox, the bubble, the filter
     * screen and each request all read.
     */
    public ArrayList<JSONObject> filterData = new ArrayList<>();

    ArrayList<ImageSelect> imageSelects = new ArrayList<>();
    /**
     * Reference image ids of the items passed in; fetched items whose image id is in this list are
     * left out of the grid.
     */
    ArrayList<String> imageUploadedIds = new ArrayList<>();
    String projectId;
    LinearLayoutManager mLayoutManager;
    private AppGalleryPhotosGridAdapter adapterGrid;
    int index = 0;
    /**
     * Running count of items received across all pages, counted before the exclusion above;
     * setPageIndex derives the next page from it.
     */
    int fileSize = 0;
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Debounced search target; searchResult reposts it so that only the last keystroke within one
     * second triggers a request.
     */
    private final Runnable serachApiCall = () -> search();
    private ArrayList<ModelType> recordList = new ArrayList<>();
    /**
     * True only while the last page came back full, with 40 items; Paginate treats false as all
     * items loaded.
     */
    private boolean isPagination = true;
    private boolean isSaveData = true;
    /**
     * Starts true so Paginate does not ask for a page before the first request returns.
     */
    private boolean loadingInProgress = true;
    private GridLayoutManager gridLayoutManager;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_gallery);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
    }

    private void initViews() {
        projectId = getIntent().getStringExtra("project_id");

        textTitle.setText(languageHelper.getStringFromString("App Gallery"));

        // With the "estimate" extra present, the checkbox text is replaced by the
        // Project/Opportunity wording.
        if (getIntent().hasExtra("estimate")) {
            cb_project_file.setText(languageHelper.getStringFromString("Only show files for this Project/Opportunity"));
        }

        imageSelects = (ArrayList<ImageSelect>) getIntent().getSerializableExtra("data");
        if (imageSelects == null) {
            imageSelects = new ArrayList<>();
        }

        // Seeds the selection map and the exclusion list from the items passed in, so reopening
        // the screen keeps earlier picks and hides items that are already attached.
        for (int i = 0; i < imageSelects.size(); i++)
        {
            if (!checkIdIsEmpty(imageSelects.get(i).getRefrence_img_id()))
            {
                imageUploadedIds.add(imageSelects.get(i).getRefrence_img_id());
            }
            imageSelectedHashMap.put(imageSelects.get(i).getId(), imageSelects.get(i));
        }

        // A project id is kept only if it is all digits: "123" leaves the checkbox checked and
        // visible, while "abc" clears the id and hides the checkbox. Without an id the checkbox is
        // hidden but left checked, and the empty id makes the default filter's project empty
        // anyway.
        if (projectId != null && !checkIdIsEmpty(projectId)) {
            cb_project_file.setChecked(true);
            if (!projectId.matches("\\d+")) {
                getIntent().removeExtra("project_id");
                cb_project_file.setChecked(false);
                cb_project_file.setVisibility(View.GONE);
                projectId = "";
            }
        } else {
            projectId = "";
            cb_project_file.setChecked(true);
            cb_project_file.setVisibility(View.GONE);
        }


        editSearch.clearFocus();
        updateSelected();
        setAdapter();
        removeSearchFocus();
        // Must run after the checkbox state is settled, because getDefaultFilter reads isChecked
        // to decide whether to put the project id into the filter.
        setDefaultFilter();
        setListeners();
        // Resets paging to the first page before the initial request.
        recordList = new ArrayList<>();
        fileSize = 0;
        setPageIndex();

        getEmployeList();


        // Only pull-to-refresh is wired here; a refresh reloads from page 0 through
        // swipeRefreshView.
        refreshEmployee.setRefreshMode(2);
        refreshEmployee.enableTopProgressBar(false);
        refreshEmployee.setKeepTopRefreshingHead(false);
        refreshEmployee.setOnRefreshListener(() -> swipeRefreshView());


        editSearch.setHint(languageHelper.getStringFromString("Search for " + getMenuModule("files").getModule_name()));
    }


    private void setListeners() {
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
        SaveBtn.setOnClickListener(view -> {
            // Done is refused when the grid holds data but no FilesAndPhotosData row is checked.
            // Items passed in from the caller do not count here, only checked rows of the current
            // grid.
            if (adapterGrid.getData() != null) {
                boolean hasselected = false;
                for (int i = 0; i < adapterGrid.getData().size(); i++) {
                    if (adapterGrid.getData().get(i) instanceof FilesAndPhotosData) {
                        FilesAndPhotosData filesAndPhotosData = (FilesAndPhotosData) adapterGrid.getData().get(i);
                        if (filesAndPhotosData.isCheck()) {
                            hasselected = true;
                            break;
                        }
                    }
                }
                if (!hasselected) {
                    ContractorApplication.showToast(this, "You haven't selected any image.", false);
                    return;
                }
            }
            // Disabled so a second tap cannot post a second result before finish takes effect.
            SaveBtn.setEnabled(false);

            ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();

            // Entries passed in are returned unchanged; entries picked here are converted into
            // uploaded, gallery-sourced ImageSelect items. An item whose extension is not an image
            // type is marked as a file.
            for (String inputKey : imageSelectedHashMap.keySet()) {
                if (imageSelectedHashMap.get(inputKey) instanceof ImageSelect) {
                    imageSelectArrayList.add((ImageSelect) imageSelectedHashMap.get(inputKey));
                } else {
                    FilesAndPhotosData filesAndPhotosData = (FilesAndPhotosData) imageSelectedHashMap.get(inputKey);
                    if (filesAndPhotosData != null) {
                        String extension = ConstantData.getExtension(filesAndPhotosData.getFile_path());
                        boolean isFile = !ConstantData.isImage(extension);
                        ImageSelect imageSelect = new ImageSelect();
                        imageSelect.setDeleted(false);
                        imageSelect.setFiles(isFile);
                        imageSelect.setUrl(filesAndPhotosData.getFile_path());
                        imageSelect.setNotes(filesAndPhotosData.getNotes());
                        imageSelect.setUploaded(true);
                        imageSelect.setAppGallery(true);
                        imageSelect.setImageName(filesAndPhotosData.getFile_name());
                        imageSelect.setPath(filesAndPhotosData.getFile_path());
                        imageSelect.setId(filesAndPhotosData.getImage_id());
                        imageSelect.setExtention(extension);
                        imageSelect.setFile_tags(filesAndPhotosData.getTag_names());
                        imageSelectArrayList.add(imageSelect);
                    }
                }
            }
            Intent resultData = new Intent();
            resultData.putExtra("data", imageSelectArrayList);
            setResult(Activity.RESULT_OK, resultData);
            finish();

        });

        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
        });

        filterBtn.setOnClickListener(view -> {
            removeSearchFocus();
            Intent intent = new Intent(AppGalleryActivity.this, AppGalleryFilterDialogActivity.class);
            // Forwards all of this screen's extras, then overrides the title, project and checkbox
            // values so the filter screen starts from the current state.
            intent.putExtras(getIntent());
            intent.putExtra("title", "App Gallery");
            intent.putExtra("project_id", projectId);
            intent.putExtra("cb_project_file", cb_project_file.isChecked());
            // Sending the current filter is skipped, with the stack trace printed, if filterData
            // has no element at index 0.
            try {
                intent.putExtra("filter", filterData.get(0).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result comes back to onActivityResult under this same request code.
            startActivityForResult(intent, 909);

        });

        cb_project_file.setOnClickListener(view -> {
            try {
                hideSoftKeyboardRunnable(this);
                // Checked puts the current project id into the filter; unchecked clears it. Both
                // clear project_names, and both reload from page 0 through filter().
                if (cb_project_file.isChecked()) {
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

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll drops focus from the search box and hides the keyboard.
                if (dy > 0) {
                    removeSearchFocus();
                }
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a text change made by resetFilter, which reloads by itself; any
                // other change resets the tag to 0 and schedules the debounced search.
                if (editSearch.getTag() == null || !editSearch.getTag().equals(1)) {
                    editSearch.setTag(0);
                    isSaveData = BaseActivity.checkIsEmpty(editSearch);
                    searchResult();
                }
                // The clear button appears only when the trimmed text is non-empty.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    cancelBtn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Pull-to-refresh restarts from page 0 and drops the rows already loaded.
     */
    private void swipeRefreshView() {
        recordList = new ArrayList<>();
        fileSize = 0;
        setPageIndex();
        getEmployeList();
    }

    private void setAdapter() {
        if (adapterGrid == null) {
            adapterGrid = new AppGalleryPhotosGridAdapter(this,  this);
            // Only the grid manager is attached to the RecyclerView; this linear manager is
            // created but left unattached.
            mLayoutManager = new LinearLayoutManager(AppGalleryActivity.this, LinearLayoutManager.VERTICAL, false);
            gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapterGrid);
            // Paginate asks for the next page when the user scrolls within 4 items of the end. The
            // loading row spans both grid columns, which makes it full width.
            Paginate.Builder paginateBuilder = Paginate.with(recyclerView, callbacks);
            paginateBuilder
                    .setLoadingTriggerThreshold(4)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                    .setLoadingListItemSpanSizeLookup(() -> 2)
                    .build();
        }
    }

    public void updateSelected() {
        SaveBtn.setTextValue("Done");
    }

    Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // Recomputes the page from the items received so far before requesting it.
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

    private Call<FileAndPhotosResponce> currentCall;

    public void getEmployeList() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        }
        // Set false for the duration of the request so Paginate reports all loaded and does not
        // start a second load; the response restores it.
        isPagination = false;
        loadingInProgress = true;
        // Cancels any request still in flight so that only the latest search or filter fills
        // recordList; the cancelled call's onFailure returns early.
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        // Sends the search text, the filter list, the page index and a page size of 40.
        currentCall = mAPIService.get_aws_files("get_aws_files", application.getCompany_id(), application.getUser_id(), Objects.requireNonNull(editSearch.getText()).toString(), filterData, index, 40, "0");
        currentCall.enqueue(new Callback<FileAndPhotosResponce>() {
            @Override
            public void onResponse(@NotNull Call<FileAndPhotosResponce> call, @NotNull Response<FileAndPhotosResponce> response) {
                // Resets the tag so later typing triggers searches again.
                editSearch.setTag(0);
                stopprogressdialog();
                loadingInProgress = false;
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        fileSize = fileSize + response.body().getData().size();
                        // A full page of 40 means more may follow; for example, 12 items ends
                        // pagination.
                        isPagination = response.body().getData().size() >= 40;
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (!imageUploadedIds.contains(response.body().getData().get(i).getImage_id()))
                            {
                                recordList.add(response.body().getData().get(i));
                            }
                        }
                        // filterData.get(0) is read here, so the list must hold a filter object
                        // whenever a response arrives.
                        updateBubble(filterData.get(0));
                        updateRecord();
                    } else {
                        isPagination = false;
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<FileAndPhotosResponce> call, @NotNull Throwable t) {
                // A call cancelled by a newer request leaves state alone; the newer request's
                // callbacks handle it.
                if (call.isCanceled()) {
                    return;
                }
                editSearch.setTag(0);
                SearchProgerss.setVisibility(View.GONE);
                refreshEmployee.refreshComplete();
                stopprogressdialog();
                isPagination = false;
                loadingInProgress = false;
                ContractorApplication.showErrorToast(AppGalleryActivity.this, t);
                // On a failed request the grid is hidden, but the empty-state text is not shown.
                recyclerView.setVisibility(View.INVISIBLE);
            }
        });

    }


    /**
     * Maps items received so far to a zero-based page index with 40 per page. For example, 0 gives
     * 0 and 40 gives 1. A count of 80 gives 80 / 40 = 2. A count of 25 gives 0 and turns
     * pagination off, since a short first page means nothing more.
     */
    private void setPageIndex() {
        if (fileSize == 0) {
            index = 0;
        } else if (fileSize < 40) {
            index = 0;
            isPagination = false;
        } else if (fileSize == 40) {
            index = 1;
        } else {
            index = (fileSize / 40);
        }
    }

    /**
     * Hands the whole recordList to the adapter, then shows either the grid or the not-found text
     * depending on whether any rows survived the exclusion.
     */
    private void updateRecord() {
        if (adapterGrid != null) {
            adapterGrid.doRefresh(recordList);
        }
        if (!recordList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            txtDataNotFound.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            txtDataNotFound.setVisibility(View.VISIBLE);
        }
        try {

            stopprogressdialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateSelected();
    }

    /**
     * Removing before posting restarts the one-second delay on each keystroke, so typing "abc"
     * quickly sends a single request.
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }


    private void search() {
        recordList = new ArrayList<>();
        fileSize = 0;
        setPageIndex();
        getEmployeList();
    }

    /**
     * Counts active filters for the badge, one for a project and one for a customer, and hides the
     * badge at zero. If project is set but project_names is absent, getString throws and the catch
     * leaves the badge unchanged.
     */
    public void updateBubble(JSONObject jsonObject) {
        try {
            int totalfilter=0;
            if (jsonObject.has("project") && !checkIdIsEmpty(jsonObject.getString("project")) && !checkIdIsEmpty(jsonObject.getString("project_names")))
            {
                totalfilter+=1;
            }
            if (jsonObject.has("customer") && !jsonObject.getString("customer").isEmpty())
            {
                totalfilter += 1;
            }

            tv_bubble.setVisibility(totalfilter > 0 ? View.VISIBLE : View.GONE);
            tv_bubble.setText(String.valueOf(totalfilter));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the blocking progress dialog and reloads from page 0; the response handlers stop the
     * dialog.
     */
    public void filter() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
        startprogressdialog();
        recordList = new ArrayList<>();
        fileSize = 0;
        setPageIndex();
        getEmployeList();
    }


    public void removeSearchFocus() {
        if (editSearch.hasFocus()) {
            // Clearing is posted to the view's queue, so it runs after the current touch or scroll
            // event finishes.
            editSearch.post(() -> {
                editSearch.clearFocus();
                hideSoftKeyboard(this);
            });
        }
    }


    private void setDefaultFilter() {
        filterData = new ArrayList<>();
        filterData.add(getDefaultFilter());
    }


    /**
     * The project id goes in only when the checkbox is checked and the id is non-empty; customer
     * and extension always start empty.
     */
    public JSONObject getDefaultFilter() {
        JSONObject defaultFilter = new JSONObject();
        try {
            if (cb_project_file.isChecked() && projectId != null && !checkIdIsEmpty(projectId)) {
                defaultFilter.put("project", projectId);
            } else {
                defaultFilter.put("project", "");
            }
            defaultFilter.put("customer", "");
            defaultFilter.put("extension", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultFilter;
    }

    public void resetFilter() {
        setDefaultFilter();
        // Tag 1 makes the TextWatcher skip the debounced search for this setText, because filter()
        // below already reloads.
        editSearch.setTag(1);
        editSearch.setText("");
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
        if (requestCode == 909) {
            // OK replaces the filter with the returned JSON and takes the project id and checkbox
            // state from the result. If the JSON fails to parse, the list is left empty after
            // clear().
            if (resultCode == Activity.RESULT_OK && data != null) {
                String filter = data.getStringExtra("filter");
                projectId = data.getStringExtra("projectId");
                cb_project_file.setChecked(data.getBooleanExtra("cb_project_file", false));
                try {
                    filterData.clear();
                    filterData.add(new JSONObject(filter));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSaveData = true;
                filter();
            } else if (resultCode == 1)
            {
                resetFilter();
            }
        }
    }
    private long lastClickTime = 0;

    /**
     * Taps within 1500 ms of the previous accepted tap are ignored, which keeps a double tap from
     * opening two viewers.
     */
    public void openImage(FilesAndPhotosData model) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        String extension = ConstantData.getExtension(model.getFile_path());
        boolean isFile = !ConstantData.isImage(extension);
        ArrayList<ImageSelect> imageSelectArrayList = new ArrayList<>();
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setFiles(isFile);
        imageSelect.setUrl(model.getFile_path());
        imageSelect.setNew(false);
        imageSelect.setUploaded(true);
        imageSelect.setPath(model.getFile_path());
        imageSelect.setImageName(model.getFile_name());
        imageSelect.setImageData(null);
        imageSelectArrayList.add(imageSelect);
        // The single-item list is stored in the shared static field before either viewer is
        // started.
        ConstantData.imageSelectArrayListZoom = imageSelectArrayList;
        // PDFs go to an external viewer through ACTION_VIEW; if starting it throws, for example
        // when no app handles PDFs, the in-app zoom screen opens instead. Every other file type
        // goes straight to the zoom screen.
        if (isFile && extension.equalsIgnoreCase("pdf"))
        {
            try
            {
                Uri path = Uri.parse(model.getFile_path());
                String type = "application/pdf";

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(path, type);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception e)
            {
                e.printStackTrace();
                Intent intent = new Intent(this, ZoomFilesPhotoActivty.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, ZoomFilesPhotoActivty.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
