/*
 * Shows a scrollable list of folders and files for a files-and-photos screen, loading each level
 * with a POST request and reusing lists already fetched. The owning fragment, found in
 * onFinishInflate, supplies filter data, the search box, the progress widgets and a shared
 * folderCacheMap keyed per level. Each loader checks that map first and sends a request only when
 * the key is absent. Results pass through filePhotoAdapter into the inner FolderAdapter, which
 * keeps a full list and a shown list and filters by name on the search text. Row taps and icons
 * are reported to a FileFolderClickListener, and refreshView clears the cache and reloads the
 * level chosen by nextRequestId.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.signature.ObjectKey;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.FileFolderResponse;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.FolderModel;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.files_photos.ModuleSubFileFolderFragment;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.FileAndPhotosFragment;
import com.torvenor.ui.views.custom_widget.BaseLinearLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * The setters for project, module, folder, request type and search must run before a loader,
 * because each loader reads those fields when it builds its cache key and request parameters.
 */
public class FileFolderListView extends BaseLinearLayout {

    /**
     * Key in the fragment's folderCacheMap for the top-level list loaded by getMainModuleData;
     * deeper levels use folder or project and module ids instead.
     */
    String PROJECT_LIST = "ProjectList";
    RecyclerView rv_file_folder;
    CustomTextView txtDataNotFound;
    FolderAdapter folderAdapter;

    /**
     * Owning fragment, looked up in onFinishInflate; it provides the shared cache, filter data,
     * search box and progress widgets that the loaders use.
     */
    FileAndPhotosFragment fileAndPhotosFragment;

    /**
     * Passed to the adapter only when the adapter is created, so setting a new listener later does
     * not reach an existing adapter.
     */
    FileFolderClickListener fileFolderClickListener;

    String projectId = "";
    String moduleId = "";
    /**
     * Request level: empty or 1 loads the top level, 2 the module level, and any other value a
     * folder with its sub folders and files; deeper loaders also send it as the type parameter.
     */
    String nextRequestId = "1";
    /**
     * Empty for module-level rows; the loaders and setDataCache fall back to the project and
     * module ids when it counts as empty by checkIdIsEmpty.
     */
    String folderId = "";
    /**
     * Static, so one value is shared by every instance; FileViewHolder compares file module ids
     * against it to decide the delete icon.
     */
    static String staticModuleId = "";
    /**
     * Current search text; while it is not empty, loaded lists are filtered after binding and are
     * not written into the cache.
     */
    String search = "";
    public static FileFolderListView projectFolderListView;

    public FileFolderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FileFolderListView(Context context) {
        super(context);
        initView();
    }


    /**
     * Both constructors call this, so the layout and the child view lookups exist before any
     * setter or loader runs.
     */
    private void initView() {
        inflate(getContext(), R.layout.project_folder_view, this);
        rv_file_folder = findViewById(R.id.rv_file_folder);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        // The static field holds the most recently initialised instance. It is cleared when that
        // instance is detached, and set again on attach when empty.
        projectFolderListView = this;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only fills an empty slot, so attaching an older instance does not replace a newer one.
        if (projectFolderListView == null) projectFolderListView = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the slot only when it points to this view, leaving an instance registered by a
        // later initView untouched.
        if (projectFolderListView == this) projectFolderListView = null;
        super.onDetachedFromWindow();
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setNextRequestId(String nextRequestId) {
        this.nextRequestId = nextRequestId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setFileFolderClickListener(FileFolderClickListener fileFolderClickListener) {
        this.fileFolderClickListener = fileFolderClickListener;
    }

    /**
     * Rebinds the current rows without fetching or filtering again; it does nothing before the
     * first list has created the adapter.
     */
    public void refreshAdaptorOnly() {
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty term discards the whole cache through refreshView and reloads the level from the
     * server, while any other term filters the list the adapter already holds. Before the adapter
     * exists a non-empty term is only stored, and filePhotoAdapter applies it when data arrives.
     */
    public void search(String editable) {
        this.search = editable;
        if (editable.isEmpty()) {
            refreshView();
        } else {
            if (folderAdapter != null) {
                folderAdapter.getFilter().filter(editable);
            }
        }
    }

    /**
     * The framework calls this when the view is inflated from XML, not when the one-argument
     * constructor is used directly. The cast throws when the context is not a MainActivity or the
     * flContent fragment has another type; the exception is printed and the fallback held in
     * ConstantData is used.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            fileAndPhotosFragment = (FileAndPhotosFragment) ((MainActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.flContent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (fileAndPhotosFragment == null) {
            fileAndPhotosFragment = ConstantData.fileAndphotosFragment;
        }
        // The type id of the static client submitted folder is fetched on each inflation and
        // stored in the shared static field.
        if (getContext() instanceof MainActivity) {
            staticModuleId = ((MainActivity) getContext()).getTypeId("filesphoto_static_client_submitted_folder");
        }

    }


    /**
     * Loads the top level. A cached PROJECT_LIST entry is shown and the method returns at once; if
     * showing it throws, control falls through to a fresh request. No request is sent when the
     * fragment or its filterData is null.
     */
    public void getMainModuleData() {

        if (fileAndPhotosFragment != null && fileAndPhotosFragment.folderCacheMap.containsKey(PROJECT_LIST)) {
            try {
                filePhotoAdapter(fileAndPhotosFragment.folderCacheMap.get(PROJECT_LIST));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Top-level request: type is fixed at 1 and no project, module or folder id is sent.
        final HashMap<String, String> parent_main = new HashMap<>();
        parent_main.put("op", "get_files_photo_foldername");
        parent_main.put("type", "1");
        parent_main.put("user_id", application.getUser_id());
        parent_main.put("company_id", application.getCompany_id());
        parent_main.put("from", "Android");
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.filterData != null) {
            // A focused search box gets the small inline spinner, otherwise the blocking progress
            // dialog is used; both are hidden again in onSuccess and onFailure.
            if (fileAndPhotosFragment.editSearch != null && fileAndPhotosFragment.editSearch.hasFocus()) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
            // The fragment's filterData goes along with the parameters; the listener's callbacks
            // then update this layout and the fragment's widgets.
            new PostRequest(getContext(), parent_main, null, fileAndPhotosFragment.filterData, false, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String response) {
                    // The spinner and dialog are hidden before parsing, so they clear even when
                    // parsing throws.
                    fileAndPhotosFragment.SearchProgerss.setVisibility(View.GONE);
                    stopprogressdialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a success field equal to the string 1 counts; any other value shows
                        // the server message as a toast and leaves the current list in place.
                        if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                            ArrayList fileAndPhotoDataList = new ArrayList<>();
                            if (jsonObject.has("data")) {
                                Gson gson = new Gson();
                                Type contestType = new TypeToken<ArrayList<FolderModel>>() {
                                }.getType();
                                fileAndPhotoDataList = gson.fromJson(jsonObject.getJSONArray("data").toString(), contestType);
                                fileAndPhotoDataList = new ArrayList<>(fileAndPhotoDataList);
                                filePhotoAdapter(fileAndPhotoDataList);
                            } else {
                                // A missing data field gives an empty list, which filePhotoAdapter
                                // shows as the not-found text.
                                fileAndPhotoDataList = new ArrayList<>();
                                filePhotoAdapter(fileAndPhotoDataList);
                            }
                            // The same list object handed to the adapter is cached, so later
                            // removeItem calls on an unfiltered adapter also change this cache
                            // entry. The fragment's fileFolderFragment.fileUpdate flag is cleared
                            // together with the cache write.
                            if (fileAndPhotosFragment != null && search.isEmpty()) {
                                fileAndPhotosFragment.folderCacheMap.put(PROJECT_LIST, fileAndPhotoDataList);
                                fileAndPhotosFragment.fileFolderFragment.fileUpdate = false;
                            }
                            if (fileFolderClickListener != null) {
                                fileFolderClickListener.onFileRefreshed();
                            }

                            // When filters exist they are saved locally and the drawer is updated
                            // from the first filter entry.
                            if (fileAndPhotosFragment != null && !fileAndPhotosFragment.filterData.isEmpty()) {
                                fileAndPhotosFragment.saveFilterLocal();
                                fileAndPhotosFragment.updateFilterDrawer(fileAndPhotosFragment.filterData.get(0));
                            }


                        } else {
                            ContractorApplication.showToast(getContext(), jsonObject.getString("message"), true);
                        }
                    } catch (Exception e) {
                        // Parse errors and exceptions thrown by the callbacks above are printed
                        // and not reported to the user.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    fileAndPhotosFragment.SearchProgerss.setVisibility(View.GONE);
                    // On a transport failure only the progress indicators are hidden; the current
                    // list stays.
                    stopprogressdialog();

                }

            }).execute();
        }

    }

    /**
     * Shows the cached list for the current level without a request, and leaves the view unchanged
     * when nothing is cached under the key. The key is folderId, or projectId and moduleId joined
     * by an underscore when folderId counts as empty; for example project 12 and module 5 give
     * 12_5.
     */
    public void setDataCache() {
        String id = folderId;
        if (BaseActivity.checkIdIsEmpty(folderId)) {
            id = projectId + "_" + moduleId;
        }
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.folderCacheMap.containsKey(id)) {
            try {
                filePhotoAdapter(fileAndPhotosFragment.folderCacheMap.get(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the module level, chosen by request id 2 in refreshView, using the same key rule as
     * setDataCache; a cached list is shown and the method returns. The request carries project,
     * module and folder ids with type set to nextRequestId, and the response data is read as
     * FolderModel entries only.
     */
    public void getSubMainFolderData() {

        String id;
        if (BaseActivity.checkIdIsEmpty(folderId)) {
            id = projectId + "_" + moduleId;
        } else {
            id = folderId;
        }
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.folderCacheMap.containsKey(id)) {
            try {
                filePhotoAdapter(fileAndPhotosFragment.folderCacheMap.get(id));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (fileAndPhotosFragment.editSearch.hasFocus()) {
            fileAndPhotosFragment.SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            startprogressdialog();
        }
        final HashMap<String, String> parent_main = new HashMap<>();
        parent_main.put("op", "get_files_photo_foldername");
        parent_main.put("project_id", projectId);
        parent_main.put("module_id", moduleId);
        parent_main.put("folder_id", folderId);
        parent_main.put("type", nextRequestId);
        parent_main.put("user_id", application.getUser_id());
        parent_main.put("company_id", application.getCompany_id());
        parent_main.put("from", "Android");
        new PostRequest(getContext(), parent_main, null, fileAndPhotosFragment.filterData, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        Gson gson = new Gson();
                        Type contestType = new TypeToken<ArrayList<FolderModel>>() {
                        }.getType();
                        ArrayList fileAndPhotoDataList = new ArrayList<>();
                        // Without a data field the empty list is kept and bound, which shows the
                        // not-found text.
                        if (jsonObject.has("data"))
                            fileAndPhotoDataList = gson.fromJson(jsonObject.getJSONArray("data").toString(), contestType);
                        fileAndPhotoDataList = new ArrayList<>(fileAndPhotoDataList);
                        filePhotoAdapter(fileAndPhotoDataList);
                        if (fileAndPhotosFragment != null && search.isEmpty()) {
                            // id is the key computed before the request, so the result is stored
                            // under the level that asked for it even if the setters change while
                            // the request runs.
                            fileAndPhotosFragment.folderCacheMap.put(id, fileAndPhotoDataList);
                        }
                        if (fileFolderClickListener != null) {
                            fileFolderClickListener.onFileRefreshed();
                        }
                    } else {
                        ContractorApplication.showToast(getContext(), jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();

            }

        }).execute();

    }


    /**
     * Loads a folder level that holds both sub folders and files. The cache lookup and request
     * parameters follow getSubMainFolderData; only the response parsing differs.
     */
    public void getSubFolderData() {

        String id;
        if (BaseActivity.checkIdIsEmpty(folderId)) {
            id = projectId + "_" + moduleId;
        } else {
            id = folderId;
        }
        if (fileAndPhotosFragment != null && fileAndPhotosFragment.folderCacheMap.containsKey(id)) {
            try {
                filePhotoAdapter(fileAndPhotosFragment.folderCacheMap.get(id));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fileAndPhotosFragment != null) {
            if (fileAndPhotosFragment.editSearch.hasFocus()) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
        }

        final HashMap<String, String> parent_main = new HashMap<>();
        parent_main.put("op", "get_files_photo_foldername");
        parent_main.put("project_id", projectId);
        parent_main.put("module_id", moduleId);
        parent_main.put("folder_id", folderId);
        parent_main.put("type", nextRequestId);
        parent_main.put("user_id", application.getUser_id());
        parent_main.put("company_id", application.getCompany_id());
        parent_main.put("from", "Android");
        new PostRequest(getContext(), parent_main, null, fileAndPhotosFragment.filterData, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {

                        // The whole response is mapped to FileFolderResponse, and sub folders are
                        // added before files so folders are listed first; for example 2 sub
                        // folders and 3 files put folders at positions 0 and 1 and files at 2 to
                        // 4.
                        FileFolderResponse fileAndPhotoModel = new Gson().fromJson(response, FileFolderResponse.class);
                        ArrayList<FileFolderType> fileFolderModels = new ArrayList<>();
                        fileFolderModels.addAll(fileAndPhotoModel.getSub_folders());
                        fileFolderModels.addAll(fileAndPhotoModel.getData());
                        filePhotoAdapter(fileFolderModels);
                        if (fileAndPhotosFragment != null && search.isEmpty()) {
                            fileAndPhotosFragment.folderCacheMap.put(id, fileFolderModels);
                        }
                        if (fileFolderClickListener != null) {
                            fileFolderClickListener.onFileRefreshed();
                        }


                    } else {
                        ContractorApplication.showToast(getContext(), jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
            }

        }).execute();


    }

    /**
     * Single entry point for binding a list; a null list leaves the view untouched. The first call
     * creates the adapter and layout manager, later calls swap the list in place. With a search
     * term, setDataOnly must run before the filter, because performFiltering reads the adapter's
     * data field.
     */
    private void filePhotoAdapter(ArrayList<FileFolderType> fileAndPhotoFolderDataList) {
        if (fileAndPhotoFolderDataList == null) {
            return;
        }
        if (folderAdapter == null) {
            if (search.isEmpty()) {
                folderAdapter = new FolderAdapter(this, fileFolderClickListener, fileAndPhotoFolderDataList);
            } else {
                folderAdapter = new FolderAdapter(this, fileFolderClickListener);
                folderAdapter.setDataOnly(fileAndPhotoFolderDataList);
                folderAdapter.getFilter().filter(search);
            }
            // The adapter keeps the request id given here at creation; later setNextRequestId
            // calls on this view do not reach an existing adapter.
            folderAdapter.setNextRequestId(nextRequestId);
            rv_file_folder.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_file_folder.setAdapter(folderAdapter);
        } else {
            if (search.isEmpty()) {
                folderAdapter.doRefresh(fileAndPhotoFolderDataList);
            } else {
                folderAdapter.setDataOnly(fileAndPhotoFolderDataList);
                folderAdapter.getFilter().filter(search);
            }
        }
        // Visibility is decided from the unfiltered list; with a search term active,
        // publishResults sets it again from the filtered result.
        if (fileAndPhotoFolderDataList.isEmpty()) {
            txtDataNotFound.setVisibility(VISIBLE);
            rv_file_folder.setVisibility(GONE);
        } else {
            txtDataNotFound.setVisibility(GONE);
            rv_file_folder.setVisibility(VISIBLE);
        }
    }

    /**
     * Removes the item from the shown list. With no search term the shown and full lists are one
     * object, so the item leaves both; while filtered it stays in the full list and comes back
     * when the filter is cleared. The not-found text follows the remaining count.
     */
    public void removeItem(FileFolderType fileFolderModel) {
        if (folderAdapter != null) {
            folderAdapter.removeItem(fileFolderModel);
            if (folderAdapter.getItemCount() == 0) {
                txtDataNotFound.setVisibility(VISIBLE);
                rv_file_folder.setVisibility(GONE);
            } else {
                txtDataNotFound.setVisibility(GONE);
                rv_file_folder.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Binds a list supplied by the caller through the same path as loaded data; it does not touch
     * the cache.
     */
    public void setData(ArrayList<FileFolderType> fileAndPhotoFolderDataList) {
        filePhotoAdapter(fileAndPhotoFolderDataList);
    }

    /**
     * data holds the full list and filtedModels the rows shown. The constructors, doRefresh and
     * setDataOnly point both at the same object, and only a non-empty filter term gives
     * filtedModels a list of its own.
     */
    public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        ArrayList<FileFolderType> data;
        ArrayList<FileFolderType> filtedModels;
        FileFolderClickListener fileFolderClickListener;
        FileFolderListView fileFolderListView;
        String nextRequestId = "";

        public FolderAdapter(FileFolderListView fileFolderListView, FileFolderClickListener fileFolderClickListener, ArrayList<FileFolderType> data) {
            this.fileFolderListView = fileFolderListView;
            this.fileFolderClickListener = fileFolderClickListener;
            filtedModels = data;
            this.data = data;
        }

        /**
         * Leaves both lists null, so setDataOnly or doRefresh must run before the adapter is
         * attached or filtered, since getItemCount and performFiltering read them.
         */
        public FolderAdapter(FileFolderListView fileFolderListView, FileFolderClickListener fileFolderClickListener) {
            this.fileFolderListView = fileFolderListView;
            this.fileFolderClickListener = fileFolderClickListener;
        }

        /**
         * A new Filter is returned on every call, so each search term starts its own filtering
         * pass.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString().toLowerCase();
                    // The result is only handed over here; publishResults swaps the shown list on
                    // the view's thread.
                    ArrayList<FileFolderType> result;
                    if (charString.isEmpty()) {
                        result = data;
                    } else {
                        // Folders match on the display name from
                        // ModuleSubFileFolderFragment.getFolderName and files on file_name, both
                        // lower-cased, by substring; for example the term rep matches a file named
                        // Site_Report.pdf. Items of any other type never match a non-empty term.
                        ArrayList<FileFolderType> filtered_list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            FileFolderType model = data.get(i);
                            if (model instanceof FolderModel) {
                                FolderModel fileFolderModel = (FolderModel) model;
                                String name = ModuleSubFileFolderFragment.getFolderName(fileFolderModel).toLowerCase();
                                if (name.contains(charString.toLowerCase()))
                                    filtered_list.add(model);
                            } else if (model instanceof FileModel) {
                                FileModel fileModel = (FileModel) model;
                                if (fileModel.getFile_name().toLowerCase().contains(charString.toLowerCase())) {
                                    filtered_list.add(model);
                                }
                            }
                        }
                        result = filtered_list;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Posting to the RecyclerView runs the swap as a later message on the view's
                    // thread rather than inside publishResults; the not-found text and list
                    // visibility follow the filtered size.
                    fileFolderListView.rv_file_folder.post(() -> {
                        filtedModels = (ArrayList<FileFolderType>) filterResults.values;
                        if (filtedModels.isEmpty()) {
                            fileFolderListView.txtDataNotFound.setVisibility(View.VISIBLE);
                            fileFolderListView.rv_file_folder.setVisibility(View.GONE);
                        } else {
                            fileFolderListView.txtDataNotFound.setVisibility(View.GONE);
                            fileFolderListView.rv_file_folder.setVisibility(View.VISIBLE);
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    });

                }
            };
        }

        /**
         * Replaces both lists with the given one and redraws; filePhotoAdapter calls it when no
         * search term is active.
         */
        public void doRefresh(ArrayList<FileFolderType> filtedModels) {
            this.filtedModels = filtedModels;
            this.data = filtedModels;
            notifyDataSetChanged();
        }

        /**
         * Same as doRefresh without the redraw; the caller runs the filter next, and its
         * publishResults redraws.
         */
        public void setDataOnly(ArrayList<FileFolderType> filtedModels) {
            this.filtedModels = filtedModels;
            this.data = filtedModels;
        }

        /**
         * notifyDataSetChanged rebinds every row, so the click listeners capture the shifted
         * positions after the removal.
         */
        public void removeItem(FileFolderType fileFolderModel) {
            filtedModels.remove(fileFolderModel);
            notifyDataSetChanged();
        }

        public void setNextRequestId(String nextRequestId) {
            this.nextRequestId = nextRequestId;
        }

        public class FolderViewHolder extends RecyclerView.ViewHolder {

            CustomTextView tv_folder_name;
            AppCompatImageView iv_delete;
            CustomTextView tv_item;

            public FolderViewHolder(View view) {
                super(view);
                tv_folder_name = view.findViewById(R.id.tv_folder_name);
                tv_item = view.findViewById(R.id.tv_item);
                iv_delete = view.findViewById(R.id.iv_delete);
            }

            /**
             * Title choice in order: a non-empty folder id shows the folder name; otherwise the
             * two special module names get fixed labels, then an empty module id shows the project
             * name, and any other row shows the module name.
             */
            void setDataToItem(FolderModel folder_name) {

                if (!BaseActivity.checkIdIsEmpty(folder_name.getFolder_id())) {
                    tv_folder_name.setText(folder_name.getFolder_name());
                } else if (folder_name.getModule_name().equalsIgnoreCase("misc_files_&_photos")) {
                    tv_folder_name.setText("Misc Files & Photos");
                } else if (folder_name.getModule_name().equalsIgnoreCase("Unassigned_Files")) {
                    tv_folder_name.setText("Unassigned Files");

                } else if (BaseActivity.checkIdIsEmpty(folder_name.getModule_id())) {
                    tv_folder_name.setText(folder_name.getProject_name());
                } else {
                    tv_folder_name.setText(folder_name.getModule_name());
                }

                try {
                    // The icon appears only when the fragment's menu module has a non-empty
                    // can_write value and the row is a folder with an id; module and project rows
                    // never get it.
                    if (fileAndPhotosFragment != null && !BaseActivity.checkIdIsEmpty(fileAndPhotosFragment.menuModule.getCan_write())) {
                        if (!BaseActivity.checkIdIsEmpty(folder_name.getFolder_id())) {
                            iv_delete.setVisibility(VISIBLE);
                            // Empty folders can be deleted, non-empty ones only edited
                            if (BaseActivity.checkIdIsEmpty(folder_name.getTotal_subfolder_count()) && BaseActivity.checkIdIsEmpty(folder_name.getTotal_subfolder_file_count())
                                    && BaseActivity.checkIdIsEmpty(folder_name.getTotal_file_count())) {
                                iv_delete.setImageResource(R.drawable.delete_view);
                            } else {
                                iv_delete.setImageResource(R.drawable.edit_icon);
                            }
                        } else {
                            iv_delete.setVisibility(GONE);
                        }
                    } else {
                        iv_delete.setVisibility(GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }


        public class FileViewHolder extends RecyclerView.ViewHolder {

            RoundedImageView image;
            CustomTextView txtdate;
            CustomTextView txtname;
            AppCompatImageView iv_delete;

            public FileViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.image);
                txtdate = view.findViewById(R.id.txtdate);
                txtname = view.findViewById(R.id.txtname);
                iv_delete = view.findViewById(R.id.iv_delete);
            }

            /**
             * Images first show a light gray placeholder, then Glide loads the thumbnail; the
             * ObjectKey built from date_modified is the cache signature, so a new modification
             * date loads a fresh thumbnail. Other extensions get a static icon from
             * ConstantData.fileTypeImage.
             */
            void setDataToItem(FileModel fileModel) {
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
                if (ConstantData.isImage(fileModel.getFile_ext())) {
                    try {
                        image.setImageDrawable(colorDrawable);
                        GlideHelper.getInstance().load(itemView.getContext(), GlideHelper.Type.image_thumb, fileModel.getThumb_file_path(),
                                image, new ObjectKey(fileModel.getDate_modified()), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    int imageId = ConstantData.fileTypeImage(fileModel.getFile_ext());
                    image.setImageResource(imageId);
                }


                txtdate.setText(fileModel.getDate_added());

                // Tags, when present, are appended to the date line, giving D Tags: T for date D
                // and tags T.
                if (!BaseActivity.checkIsEmpty(fileModel.getTag_names())) {
                    txtdate.setText(fileModel.getDate_added() + " Tags: " + fileModel.getTag_names());
                }

                txtname.setText(fileModel.getFile_name());
                try {
                    if (fileAndPhotosFragment != null && !BaseActivity.checkIdIsEmpty(fileAndPhotosFragment.menuModule.getCan_write())) {
                        // With write access, the delete icon is hidden for files that have a
                        // primary id unless they belong to the static client submitted module;
                        // files without a primary id, or in that module, show it.
                        if (!BaseActivity.checkIdIsEmpty(fileModel.getPrimary_id()) && !(staticModuleId != null && fileModel.getModule_id().equals(staticModuleId))) {
                            iv_delete.setVisibility(GONE);
                        } else {
                            iv_delete.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv_delete.setVisibility(GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

        /**
         * 0 marks a file row and 1 every other item; onCreateViewHolder maps these to the file and
         * folder layouts.
         */
        @Override
        public int getItemViewType(int position) {
            if (filtedModels.get(position) instanceof FileModel) {
                return 0;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new FileFolderListView.FolderAdapter.FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_photo_project_list_row, parent, false));
            } else {
                return new FileFolderListView.FolderAdapter.FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_folder_item, parent, false));
            }
        }

        /**
         * Binding needs the holder and the item to agree in type; a mismatch binds nothing. Click
         * listeners are set on each bind and read filtedModels at the position captured at that
         * bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                if (holder instanceof FileFolderListView.FolderAdapter.FileViewHolder && filtedModels.get(position) instanceof FileModel) {
                    ((FileViewHolder) holder).setDataToItem((FileModel) filtedModels.get(position));
                    ((FileViewHolder) holder).itemView.setOnClickListener(v -> {
                        try {
                            if (fileFolderClickListener != null) {
                                // Builds a list of only the file items and finds the tapped file
                                // in it with indexOf, which relies on FileModel.equals; for rows
                                // folder, folder, file A, file B, tapping position 3 gives files A
                                // and B and index 1.
                                FileModel fileModel = (FileModel) filtedModels.get(position);
                                ArrayList<FileModel> fileFolderModels = new ArrayList<>();
                                for (int i = 0; i < filtedModels.size(); i++) {
                                    FileFolderType fileFolderModel = filtedModels.get(i);
                                    if (fileFolderModel instanceof FileModel) {
                                        fileFolderModels.add((FileModel) fileFolderModel);
                                    }
                                }
                                int mainPos = fileFolderModels.indexOf(fileModel);
                                fileFolderClickListener.onClickOnFile(fileFolderModels, mainPos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    ((FileViewHolder) holder).image.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            try {
                                // Same file-only index as the row tap, but only the tapped model
                                // and that index go to the listener.
                                FileModel fileModel = (FileModel) filtedModels.get(position);
                                ArrayList<FileModel> fileFolderModels = new ArrayList<>();
                                for (FileFolderType fileFolderModel : filtedModels) {
                                    if (fileFolderModel instanceof FileModel) {
                                        fileFolderModels.add((FileModel) fileFolderModel);
                                    }
                                }
                                int mainPos = fileFolderModels.indexOf(fileModel);
                                fileFolderClickListener.onClickOnImage(fileModel, mainPos);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });


                    ((FileViewHolder) holder).iv_delete.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            try {
                                // Files report through the same onClickDeleteOnFolder callback as
                                // folders, passing the item as FileFolderType.
                                fileFolderClickListener.onClickDeleteOnFolder(filtedModels.get(position));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } else if (holder instanceof FileFolderListView.FolderAdapter.FolderViewHolder && filtedModels.get(position) instanceof FolderModel) {
                    ((FolderViewHolder) holder).setDataToItem((FolderModel) filtedModels.get(position));

                    ((FolderViewHolder) holder).itemView.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            try {
                                fileFolderClickListener.onClickOnFolder((FolderModel) filtedModels.get(position));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    ((FolderViewHolder) holder).iv_delete.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            try {
                                fileFolderClickListener.onClickDeleteOnFolder(filtedModels.get(position));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });


                    // Count source: an empty adapter request id or 2 uses total_file_count, any
                    // other id uses total_subfolder_file_count. An empty or unparsable value
                    // leaves the count at 0.
                    int counter = 0;
                    if (nextRequestId.isEmpty() || nextRequestId.equals("2")) {
                        FolderModel folderModel = (FolderModel) filtedModels.get(position);
                        if (!BaseActivity.checkIdIsEmpty(folderModel.getTotal_file_count())) {
                            try {
                                counter = Integer.parseInt(folderModel.getTotal_file_count());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                    } else {
                        FolderModel folderModel = (FolderModel) filtedModels.get(position);
                        if (!BaseActivity.checkIdIsEmpty(folderModel.getTotal_subfolder_file_count())) {
                            try {
                                counter = Integer.parseInt(folderModel.getTotal_subfolder_file_count());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    FolderModel folderModel = (FolderModel) filtedModels.get(position);
                    if (!BaseActivity.checkIdIsEmpty(folderModel.getModule_id()) || folderModel.getModule_id().equals("0")) {
                        // A negative parsed count hides the count line instead of showing it.
                        if (counter > -1) {
                            ((FolderViewHolder) holder).tv_item.setVisibility(View.VISIBLE);
                            // The plural resource picks its form from counter and inserts the same
                            // number, so 1 and 3 take the singular and plural forms of itemCount.
                            String items = ((FolderViewHolder) holder).itemView.getContext().getResources().getQuantityString(R.plurals.itemCount, counter, counter);
                            ((FolderViewHolder) holder).tv_item.setText(items);
                        } else {
                            ((FolderViewHolder) holder).tv_item.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        /**
         * Counts the shown rows, not the full list, so a filtered list reports only its matches.
         */
        @Override
        public int getItemCount() {
            return filtedModels.size();
        }

    }

    /**
     * Callbacks for user actions and loads. onClickOnFile receives only the file items with the
     * tapped file's index among them, onClickOnImage the tapped file with that same index,
     * onClickDeleteOnFolder serves both files and folders, and onFileRefreshed follows each
     * successful server load but not a cache hit.
     */
    public interface FileFolderClickListener {
        void onClickOnFolder(FolderModel folderModel);

        void onClickOnFile(ArrayList<FileModel> fileFolderModels, int adapterPosition);

        void onClickOnImage(FileModel fileFolderModel, int adapterPosition);

        void onClickDeleteOnFolder(FileFolderType fileFolderModel);

        void onFileRefreshed();

    }

    /**
     * Drops every cached level, not only this one, then reloads by request id: empty or 1 for the
     * top level, 2 for the module level, anything else for a folder. Without the fragment nothing
     * happens.
     */
    public void refreshView() {
        if (fileAndPhotosFragment != null) {
            fileAndPhotosFragment.folderCacheMap.clear();
            if (nextRequestId.isEmpty() || nextRequestId.equals("1")) {
                getMainModuleData();
            } else if (nextRequestId.equals("2")) {
                getSubMainFolderData();
            } else {
                getSubFolderData();
            }
        }
    }
}
