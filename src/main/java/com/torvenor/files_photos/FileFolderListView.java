/*
 * Shows the folders and files of the files-and-photos screen in a RecyclerView, loaded by one of
 * three POST requests that refreshView picks from nextRequestId: "1" or empty for the top list,
 * "2" for a module's folders, anything else for a folder's subfolders plus files. Each loader
 * first looks in the host fragment's shared folderCacheMap and only posts when its key is absent;
 * a successful response is cached only while no search text is set. Results go through
 * filePhotoAdapter, which builds the single FolderAdapter once and later refreshes it, and
 * switches between the list and the empty-state text. The ids, search text and listener are plain
 * fields read at request time, so their setters must run before a loader is called.
 */
package com.torvenor.files_photos;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.ObjectKey;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.custom_widget.BaseLinearLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.fragment.FileAndPhotosFragment;
import com.torvenor.model.FileFolderResponse;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.FolderModel;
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
 * mAPIService, application and the start/stop progress dialog methods are inherited, not declared
 * here.
 */
public class FileFolderListView extends BaseLinearLayout {

    /**
     * Set in initView to the most recently created instance. Cleared when that instance is
     * detached, and set again on attach when empty.
     */
    public static FileFolderListView projectFolderListView;
    RecyclerView rv_file_folder;
    /**
     * Cache key for the top-level list; the other loaders key by folder id or by project and
     * module id instead.
     */
    String PROJECT_LIST = "ProjectList";
    String projectId = "";
    String moduleId = "";
    /**
     * Picks the loader in refreshView, is sent as the request's "type", and is copied into the
     * adapter when it is first built to choose which count field folder rows show.
     */
    String nextRequestId = "1";
    String folderId = "";
    /**
     * While non-empty, loaded lists are shown through the adapter's filter and are not written to
     * the cache.
     */
    String search = "";
    FileAndPhotosFragment fileAndPhotosFragment;
    FileFolderClickListener fileFolderClickListener;
    CustomTextView txtDataNotFound;
    /**
     * Static, so every instance shares the value last read in onFinishInflate; FileViewHolder
     * compares a file's module id against it to decide the delete icon.
     */
    static String staticModuleId = "";
    FolderAdapter folderAdapter;
    public FileFolderListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public FileFolderListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.project_folder_view, this);
        rv_file_folder = findViewById(R.id.rv_file_folder);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        projectFolderListView = this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (projectFolderListView == null) projectFolderListView = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the instance that holds the static reference clears it, so detaching an older view
        // leaves a newer one registered.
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
     * Rebinds all rows from the lists the adapter already holds, with no request; does nothing
     * before a first load has created the adapter.
     */
    public void refreshAdaptorOnly(){
        if(folderAdapter!=null) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty text does not filter: it goes through refreshView, which clears the whole cache and
     * fetches again. Non-empty text filters only what the adapter already holds; before the
     * adapter exists it is just stored, and filePhotoAdapter applies it on the first load.
     */
    public void search(String newText) {
        search = newText;
        if (search.isEmpty()) {
            refreshView();
        } else {
            if(folderAdapter!=null)
                folderAdapter.getFilter().filter(newText);


        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAPIService = ConstantData.getAPIService();
        // The cast fails with a ClassCastException when the context is not a MainActivity or the
        // flContent fragment is of another type; it is caught, and the null check below then falls
        // back to ConstantData.fileAndphotosFragment.
        try {
            fileAndPhotosFragment = (FileAndPhotosFragment) ((MainActivity) getContext()).getSupportFragmentManager().findFragmentById(R.id.flContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileAndPhotosFragment == null) {
            fileAndPhotosFragment = ConstantData.fileAndphotosFragment;
        }
        // Outside a MainActivity the shared staticModuleId keeps whatever an earlier instance
        // stored.
        if (getContext() instanceof MainActivity)
            staticModuleId = ((MainActivity) getContext()).getTypeId("filesphoto_static_client_submitted_folder");

    }


    /**
     * Serves the PROJECT_LIST cache entry when present and returns; a cached list that throws
     * while being shown falls through to a fresh request.
     */
    public void getMainModuleData() {
        if (fileAndPhotosFragment != null) {
            if (fileAndPhotosFragment.folderCacheMap.containsKey(PROJECT_LIST))
                try {
                    filePhotoAdapter(fileAndPhotosFragment.folderCacheMap.get(PROJECT_LIST));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_files_photo_foldername");
        params.put("type", "1");
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("from", "Android");

        // Without a fragment or its filterData no request is sent and the method does nothing at
        // all.
        if(fileAndPhotosFragment!=null&&fileAndPhotosFragment.filterData!=null) {
            // An inline search spinner is used while the search box has focus, otherwise the
            // progress dialog; both callbacks hide both, so either path is closed.
            if (fileAndPhotosFragment != null && fileAndPhotosFragment.editSearch != null && fileAndPhotosFragment.editSearch.hasFocus()) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(VISIBLE);
            } else
                startprogressdialog();
            new PostRequest(getContext(), params, null, fileAndPhotosFragment.filterData, false, new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String result) {
                    fileAndPhotosFragment.SearchProgerss.setVisibility(GONE);
                    stopprogressdialog();
                    try {
                        JSONObject object = new JSONObject(result);
                        // The server marks success with the string "1"; any other value, or no
                        // "success" key, shows the server's message instead.
                        if (object.has("success") && object.getString("success").equals("1")) {
                            ArrayList<FolderModel> openModelList = new ArrayList<>();
                            ArrayList<FileFolderType> fileFolderTypes;
                            if (object.has("data")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<FolderModel>>() {
                                }.getType();

                                openModelList = gson.fromJson(object.getJSONArray("data").toString(), listType);
                                fileFolderTypes = new ArrayList<>(openModelList);
                                filePhotoAdapter(fileFolderTypes);
                            } else {
                                fileFolderTypes = new ArrayList<>(openModelList);
                                filePhotoAdapter(fileFolderTypes);
                            }
                            // The fragment's fileFolderFragment.fileUpdate flag is reset together
                            // with the cache write, so it is only cleared when no search is
                            // active.
                            if (fileAndPhotosFragment != null && search.isEmpty()) {
                                fileAndPhotosFragment.folderCacheMap.put(PROJECT_LIST, fileFolderTypes);
                                fileAndPhotosFragment.fileFolderFragment.fileUpdate=false;
                            }
                            if (fileFolderClickListener != null)
                                fileFolderClickListener.onFileRefreshed();
                            // With a non-empty filter list, the filter is saved locally and the
                            // drawer is updated from its first entry after each successful load.
                            if(fileAndPhotosFragment!=null&&!fileAndPhotosFragment.filterData.isEmpty()) {
                                fileAndPhotosFragment.saveFilterLocal();
                                fileAndPhotosFragment.updateFilterDrawer(fileAndPhotosFragment.filterData.get(0));


                            }
                        } else {
                            ContractorApplication.showToast(getContext(), object.getString("message"), true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    fileAndPhotosFragment.SearchProgerss.setVisibility(GONE);
                    stopprogressdialog();
                }
            }).execute();
        }
    }


    /**
     * Shows a cached list for the current ids if one exists and never sends a request. Key
     * example: with no folder id, project "12" and module "5" give "12_5"; with folder id "40" the
     * key is "40".
     */
    public void setDataCache() {
        String id = "";
        if (BaseActivity.checkIdIsEmpty(folderId)) {
            id = projectId + "_" + moduleId;
        } else {
            id = folderId;
        }
        if (fileAndPhotosFragment != null) {
            if (fileAndPhotosFragment.folderCacheMap.containsKey(id))
                try {
                    filePhotoAdapter(fileAndPhotosFragment.folderCacheMap.get(id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Loads the folders of a module. Uses the same cache key as setDataCache, returns on a hit,
     * and on a miss posts project, module and folder ids with nextRequestId as the type; "data" is
     * read as a list of FolderModel.
     */
    public void getSubMainFolderData() {
        String id = "";
        if (BaseActivity.checkIdIsEmpty(folderId)) {
            id = projectId + "_" + moduleId;
        } else {
            id = folderId;
        }

        if (fileAndPhotosFragment != null) {
            if (fileAndPhotosFragment.folderCacheMap.containsKey(id))
                try {
                    filePhotoAdapter(fileAndPhotosFragment.folderCacheMap.get(id));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        if (fileAndPhotosFragment.editSearch.hasFocus()) {
            fileAndPhotosFragment.SearchProgerss.setVisibility(VISIBLE);
        } else
            startprogressdialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_files_photo_foldername");
        params.put("project_id", projectId);
        params.put("module_id", moduleId);
        params.put("folder_id", folderId);
        params.put("type", nextRequestId);
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("from", "Android");
        // The key is fixed before the request, so the response is cached under the ids current at
        // call time even if the setters change them before it arrives.
        final String finalId = id;
        new PostRequest(getContext(), params, null, fileAndPhotosFragment.filterData, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(GONE);
                stopprogressdialog();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("success") && object.getString("success").equals("1")) {
                        ArrayList<FolderModel> openModelList = new ArrayList<>();
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<FolderModel>>() {
                        }.getType();

                        // Without "data" the list stays empty, and an empty list is cached like
                        // any other result.
                        if (object.has("data"))
                            openModelList = gson.fromJson(object.getJSONArray("data").toString(), listType);
                        ArrayList<FileFolderType> fileFolderTypes = new ArrayList<>(openModelList);
                        filePhotoAdapter(fileFolderTypes);
                        if (fileAndPhotosFragment != null && search.isEmpty())
                            fileAndPhotosFragment.folderCacheMap.put(finalId, fileFolderTypes);

                        if (fileFolderClickListener != null)
                            fileFolderClickListener.onFileRefreshed();
                    } else {
                        ContractorApplication.showToast(getContext(), object.getString("message"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(GONE);
                stopprogressdialog();

            }
        }).execute();


    }

    /**
     * Loads a folder's contents. Same cache key and hit rule as above, but the whole reply is read
     * as a FileFolderResponse, which carries subfolders and files separately.
     */
    public void getSubFolderData() {
        String id = "";
        if (BaseActivity.checkIdIsEmpty(folderId)) {
            id = projectId + "_" + moduleId;
        } else {
            id = folderId;
        }
        if (fileAndPhotosFragment != null) {
            if (fileAndPhotosFragment.folderCacheMap.containsKey(id))
                try {
                    filePhotoAdapter(fileAndPhotosFragment.folderCacheMap.get(id));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        // Unlike getSubMainFolderData, the spinner choice here is skipped when there is no
        // fragment.
        if (fileAndPhotosFragment != null) {
            if (fileAndPhotosFragment.editSearch.hasFocus())
                fileAndPhotosFragment.SearchProgerss.setVisibility(VISIBLE);
            else
                startprogressdialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_files_photo_foldername");
        params.put("project_id", projectId);
        params.put("module_id", moduleId);
        params.put("folder_id", folderId);
        params.put("type", nextRequestId);
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("from", "Android");
        final String finalId = id;
        new PostRequest(getContext(), params, null, fileAndPhotosFragment.filterData, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(GONE);
                stopprogressdialog();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("success") && object.getString("success").equals("1")) {

                        Gson gson = new Gson();

                        FileFolderResponse fileFolderResponse = gson.fromJson(result, FileFolderResponse.class);
                        ArrayList<FileFolderType> fileFolderTypes = new ArrayList<>();
                        // Subfolders are added before files, so folders always list first in this
                        // view.
                        fileFolderTypes.addAll(fileFolderResponse.getSub_folders());
                        fileFolderTypes.addAll(fileFolderResponse.getData());

                        filePhotoAdapter(fileFolderTypes);

                        if (fileAndPhotosFragment != null && search.isEmpty()) {
                            fileAndPhotosFragment.folderCacheMap.put(finalId, fileFolderTypes);
                        }
                        if (fileFolderClickListener != null)
                            fileFolderClickListener.onFileRefreshed();
                    } else {
                        ContractorApplication.showToast(getContext(), object.getString("message"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                fileAndPhotosFragment.SearchProgerss.setVisibility(GONE);
                stopprogressdialog();

            }
        }).execute();


    }

    /**
     * Null data is ignored entirely, leaving the list and the empty-state text as they were. The
     * adapter is created once; later calls only swap its lists. With a search active the data is
     * stored without notifying and then filtered, and publishResults redraws and sets the empty
     * state from the filtered size.
     */
    private void filePhotoAdapter(ArrayList<FileFolderType> data) {

        if (data != null) {

            if(folderAdapter==null){
                // The layout manager and adapter are attached only here, on first creation.
                if(search.isEmpty()){
                    folderAdapter = new FolderAdapter(this, fileFolderClickListener, data);
                }else{
                    folderAdapter=new FolderAdapter(this, fileFolderClickListener);
                    folderAdapter.setDataOnly(data);
                    folderAdapter.getFilter().filter(search);
                }
                // The adapter gets nextRequestId only at creation; later changes to this view's
                // value do not reach it.
                folderAdapter.setNextRequestId(nextRequestId);
                rv_file_folder.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_file_folder.setAdapter(folderAdapter);
            }else{
                if(search.isEmpty())
                    folderAdapter.doRefresh(data);
                else {
                    folderAdapter.setDataOnly(data);
                    folderAdapter.getFilter().filter(search);
                }
            }
            // This check uses the unfiltered size; with a search active the filter's
            // publishResults runs afterwards and sets the visibility again from the matches.
            if (data.isEmpty()) {
                txtDataNotFound.setVisibility(VISIBLE);
                rv_file_folder.setVisibility(GONE);
            } else {
                txtDataNotFound.setVisibility(GONE);
                rv_file_folder.setVisibility(VISIBLE);

            }
        }
    }
    /**
     * Removes the entry from the list the adapter currently shows. Without a filter that list is
     * the same object as the full data, so both shrink; after a non-empty filter it is a separate
     * list and the full data keeps the entry.
     */
    public void removeItem(FileFolderType folderModel){
        if(folderAdapter!=null){
            folderAdapter.removeItem(folderModel);
            if(folderAdapter.getItemCount()==0){
                txtDataNotFound.setVisibility(VISIBLE);
                rv_file_folder.setVisibility(GONE);
            }else {
                txtDataNotFound.setVisibility(GONE);
                rv_file_folder.setVisibility(VISIBLE);
            }
        }
    }
    /**
     * Shows a list supplied by the caller without any request and without caching it.
     */
    public void setData(ArrayList<FileFolderType> data){
        filePhotoAdapter(data);
    }
    /**
     * Clears every entry in the shared cache, not just this view's key, then reloads. Example:
     * nextRequestId "3" is neither empty, "1" nor "2", so getSubFolderData runs. With no fragment
     * nothing happens.
     */
    public void refreshView() {
        if (fileAndPhotosFragment != null) {
            fileAndPhotosFragment.folderCacheMap.clear();
            if (nextRequestId.isEmpty() || nextRequestId.equals("1")) {
                getMainModuleData();
            } else if (nextRequestId.equals("2"))
                getSubMainFolderData();
            else getSubFolderData();
        }
    }

    /**
     * onClickDeleteOnFolder is called from the delete icon of both folder and file rows, so it
     * receives either kind. onClickOnFile gets only the file entries of the shown list and the
     * clicked file's index among them.
     */
    public interface FileFolderClickListener {
        void onFileRefreshed();

        void onClickOnFolder(FolderModel folderModel);

        void onClickOnFile(ArrayList<FileModel> fileModels, int position);

        void onClickOnImage(FileModel fileModel, int position);
        void onClickDeleteOnFolder(FileFolderType fileFolderType);


    }

    /**
     * data holds the full list and filtedModels the list on screen; counts, view types and click
     * positions all refer to filtedModels. The two-argument constructor leaves both null, so
     * setDataOnly or doRefresh must run before RecyclerView asks for a count.
     */
    public class FolderAdapter extends RecyclerView.Adapter<ViewHolder> implements Filterable {
        FileFolderClickListener fileFolderClickListener;
        ArrayList<FileFolderType> data;
        ArrayList<FileFolderType> filtedModels;
        FileFolderListView fileFolderListView;
        String nextRequestId = "";
        public FolderAdapter(FileFolderListView fileFolderListView, FileFolderClickListener fileFolderClickListener) {
            this.fileFolderListView = fileFolderListView;
            this.fileFolderClickListener = fileFolderClickListener;
        }

        public FolderAdapter(FileFolderListView fileFolderListView, FileFolderClickListener fileFolderClickListener, ArrayList<FileFolderType> data) {
            this.fileFolderListView = fileFolderListView;
            this.fileFolderClickListener = fileFolderClickListener;
            this.data = data;
            // Both fields point to the same list until a non-empty filter replaces filtedModels
            // with a new one.
            this.filtedModels = data;
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on every call. performFiltering runs off the UI thread and
            // reads data at that moment.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    String pattern = constraint.toString().toLowerCase();
                    ArrayList<FileFolderType> result;
                    // An empty pattern returns data itself rather than a copy, so the shown list
                    // and the full list become the same object again.
                    if (pattern.isEmpty()) {
                        result = data;
                    } else {
                        ArrayList<FileFolderType> list = new ArrayList<>();

                        for (int i = 0; i < data.size(); i++) {
                            FileFolderType fileFolderType = data.get(i);
                            // Case-insensitive substring match: folders on the name from
                            // ModuleSubFileFolderFragment.getFolderName, files on file_name.
                            // Entries of any other type are dropped. Example: "Plan" becomes
                            // "plan" and matches "Site Plans.pdf".
                            if (fileFolderType instanceof FolderModel) {
                                FolderModel openModel = (FolderModel) fileFolderType;
                                String name = ModuleSubFileFolderFragment.getFolderName(openModel);
                                if (name.toLowerCase().contains(pattern.toLowerCase())) {
                                    list.add(fileFolderType);
                                }
                            } else if (fileFolderType instanceof FileModel) {
                                FileModel fileModel = (FileModel) fileFolderType;
                                if (fileModel.getFile_name().toLowerCase().contains(pattern.toLowerCase())) {
                                    list.add(fileFolderType);
                                }
                            }
                        }
                        result = list;
                    }
                    FilterResults filterResults = new FilterResults();

                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The list swap and notifyDataSetChanged are posted together to the
                    // RecyclerView's queue, so the shown list and the redraw change in the same
                    // UI-thread pass.
                    fileFolderListView.rv_file_folder.post(() -> {
                        filtedModels = (ArrayList<FileFolderType>) results.values;
                        // The empty-state text follows the filtered size, so a search with no
                        // matches shows the not-found text even when data is not empty.
                        if (filtedModels.isEmpty()) {
                            fileFolderListView.txtDataNotFound.setVisibility(VISIBLE);
                            fileFolderListView.rv_file_folder.setVisibility(GONE);
                        } else {
                            fileFolderListView.txtDataNotFound.setVisibility(GONE);
                            fileFolderListView.rv_file_folder.setVisibility(VISIBLE);
                        }
                        try {
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                }
            };
        }
        /**
         * Replaces both lists with one object and redraws at once; used when no search is active.
         */
        public void doRefresh(ArrayList<FileFolderType> data){
            this.filtedModels = data;
            this.data = data;
            notifyDataSetChanged();
        }

        /**
         * Does not notify; callers follow it with a filter run whose publishResults redraws.
         */
        public void setDataOnly(ArrayList<FileFolderType> data) {
            this.filtedModels = data;
            this.data = data;
        }
        public void removeItem(FileFolderType folderModel){
            this.filtedModels.remove(folderModel);
            notifyDataSetChanged();
        }

        public void setNextRequestId(String nextRequestId) {
            this.nextRequestId = nextRequestId;
        }

        /**
         * 0 means a file row, 1 means anything else; onCreateViewHolder inflates the file row
         * layout only for 0.
         */
        @Override
        public int getItemViewType(int position) {
            if (filtedModels.get(position) instanceof FileModel)
                return 0;
            else return 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new FolderAdapter.FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_photo_project_list_row, parent, false));
            } else {
                return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_folder_item, parent, false));
            }
        }

        /**
         * Click listeners capture the bind-time position and read filtedModels at that position
         * when tapped. A row is filled only when holder and item types agree; otherwise it is left
         * as it was bound before.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                if (holder instanceof FileViewHolder&&filtedModels.get(position) instanceof FileModel) {
                    ((FileViewHolder) holder).setDataToItem((FileModel) filtedModels.get(position));
                    ((FileViewHolder) holder).itemView.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            // Files are collected in display order and the tapped one is found
                            // among them. Example: shown [folderA, file1, folderB, file2], tapping
                            // position 3 passes [file1, file2] with index 1.
                            FileModel fileModel = (FileModel) filtedModels.get(position);
                            ArrayList<FileModel> fileModels = new ArrayList<>();
                            for (int i = 0; i < filtedModels.size(); i++) {
                                FileFolderType fileFolderType = filtedModels.get(i);
                                if (fileFolderType instanceof FileModel) {
                                    fileModels.add((FileModel) fileFolderType);
                                }
                            }
                            int index = fileModels.indexOf(fileModel);
                            fileFolderClickListener.onClickOnFile(fileModels, index);
                        }
                    });
                    ((FileViewHolder) holder).image.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            FileModel fileModel = (FileModel) filtedModels.get(position);
                            ArrayList<FileModel> fileModels = new ArrayList<>();
                            for (int i = 0; i < filtedModels.size(); i++) {
                                if (filtedModels.get(i) instanceof FileModel) {
                                    fileModels.add((FileModel) filtedModels.get(i));
                                }
                            }
                            int index = fileModels.indexOf(fileModel);

                            fileFolderClickListener.onClickOnImage(fileModel, index);
                        }
                    });
                    ((FileViewHolder) holder).iv_delete.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {

                            // Files use the same delete callback as folders.
                            fileFolderClickListener.onClickDeleteOnFolder(filtedModels.get(position));
                        }
                    });
                } else if (holder instanceof FolderViewHolder&&filtedModels.get(position) instanceof FolderModel) {
                    ((FolderViewHolder) holder).setDataToItem((FolderModel) filtedModels.get(position));
                    ((FolderViewHolder) holder).itemView.setOnClickListener(v -> {
                        if (fileFolderClickListener != null)
                            fileFolderClickListener.onClickOnFolder((FolderModel) filtedModels.get(position));
                    });
                    ((FolderViewHolder) holder).iv_delete.setOnClickListener(v -> {
                        if (fileFolderClickListener != null)
                            fileFolderClickListener.onClickDeleteOnFolder(filtedModels.get(position));
                    });

                    // Stays 0 when the count is empty or not a number, which hides the count text.
                    int itemCount = 0;
                    // An empty type or "2" uses total_file_count; any other type, including "1",
                    // uses total_subfolder_file_count.
                    if (!nextRequestId.isEmpty() && !nextRequestId.equals("2")) {

                        FolderModel folderModel = (FolderModel) filtedModels.get(position);
                        if (!BaseActivity.checkIdIsEmpty(folderModel.getTotal_subfolder_file_count()))
                            try {
                                itemCount = Integer.parseInt(folderModel.getTotal_subfolder_file_count());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    } else {
                        FolderModel folderModel = (FolderModel) filtedModels.get(position);
                        if (!BaseActivity.checkIdIsEmpty(folderModel.getTotal_file_count()))
                            try {
                                itemCount = Integer.parseInt(folderModel.getTotal_file_count());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                    // The plural resource receives the count both to choose the form and as its
                    // format argument, e.g. 3 yields the "3 items" style text.
                    if (itemCount > 0) {
                        ((FolderViewHolder) holder).tv_item.setVisibility(VISIBLE);
                        ((FolderViewHolder) holder).tv_item.setText(((FolderViewHolder) holder).itemView.getContext().getResources().getQuantityString(R.plurals.itemCount, itemCount, itemCount));

                    } else
                        ((FolderViewHolder) holder).tv_item.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Counts the shown list, so with a search active only the matches are counted.
            return filtedModels.size();
        }

        public class FolderViewHolder extends ViewHolder {
            @BindView(R.id.tv_folder_name)
            CustomTextView tv_folder_name;
            @BindView(R.id.tv_item)
            CustomTextView tv_item;
            @BindView(R.id.iv_delete)
            AppCompatImageView iv_delete;

            public FolderViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Label order: the folder name when a folder id exists; otherwise fixed labels for the
             * two special module names (case-insensitive), then the project name when there is no
             * module id, else the module name.
             */
            void setDataToItem(FolderModel folderModel) {
                if (!BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
                    tv_folder_name.setText(folderModel.getFolder_name());
                } else if (folderModel.getModule_name().equalsIgnoreCase("misc_files_&_photos"))
                    tv_folder_name.setText("Misc Files & Photos");
                else if (folderModel.getModule_name().equalsIgnoreCase("Unassigned_Files"))
                    tv_folder_name.setText("Unassigned Files");
                else if (BaseActivity.checkIdIsEmpty(folderModel.getModule_id()))
                    tv_folder_name.setText(folderModel.getProject_name());
                else
                    tv_folder_name.setText(folderModel.getModule_name());

                try {
                    // The delete icon shows only with a non-empty can_write on the fragment's
                    // menuModule and a real folder id. Any exception is logged and leaves the
                    // icon's visibility unchanged.
                    if (fileAndPhotosFragment != null && !BaseActivity.checkIdIsEmpty(fileAndPhotosFragment.menuModule.getCan_write())) {

                        if (!BaseActivity.checkIdIsEmpty(folderModel.getFolder_id()))
                            iv_delete.setVisibility(VISIBLE);
                        else iv_delete.setVisibility(GONE);
                    } else
                        iv_delete.setVisibility(GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public class FileViewHolder extends ViewHolder {
            @BindView(R.id.iv_delete)
            AppCompatImageView iv_delete;
            @BindView(R.id.image)
            RoundedImageView image;
            @BindView(R.id.txtdate)
            CustomTextView txtdate;
            @BindView(R.id.txtname)
            CustomTextView txtname;

            public FileViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void setDataToItem(FileModel fileModel) {
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
                // Images get a gray placeholder and then a thumbnail load keyed with date_modified
                // as a Glide ObjectKey; other files get a type icon picked from the file path.
                if (ConstantData.isImage(ConstantData.getExtension(fileModel.getFile_path()))) {
                    try {
                        image.setImageDrawable(colorDrawable);
                        GlideHelper.getInstance().load(itemView.getContext(), GlideHelper.Type.image_thumb, fileModel.getFile_path(), image, new ObjectKey(fileModel.getDate_modified()), null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    int id = ConstantData.fileTypeImage(fileModel.getFile_path());
                    image.setImageResource(id);
                }
                txtdate.setText(fileModel.getDate_added());
                // When tag names exist, the date line becomes the date added followed by " Tags: "
                // and the names.
                if (!BaseActivity.checkIsEmpty(fileModel.getTag_names())) {
                    txtdate.setText(fileModel.getDate_added() + " Tags: " + fileModel.getTag_names());
                }
                txtname.setText(fileModel.getFile_name());
                try {
                    // Without write access the delete icon is always hidden.
                    if (fileAndPhotosFragment != null && !BaseActivity.checkIdIsEmpty(fileAndPhotosFragment.menuModule.getCan_write())) {

                        // With write access the icon is hidden for a file that has a primary id
                        // unless its module id equals staticModuleId. Example: staticModuleId "9",
                        // primary id "77", module "9" shows it; module "4" hides it. A file
                        // without a primary id always shows it.
                        if (!BaseActivity.checkIdIsEmpty(fileModel.getPrimary_id()) && (staticModuleId == null || !fileModel.getModule_id().equals(staticModuleId)))
                            iv_delete.setVisibility(View.GONE);
                        else iv_delete.setVisibility(VISIBLE);

                    } else
                        iv_delete.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
