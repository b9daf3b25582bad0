/*
 * Shows one level of a project's file and photo tree in a RecyclerView: either the top-level
 * module folders, or the sub-folders and files inside one folder. When the level has no entries,
 * an empty-state text replaces the list. getMainModuleData and getSubFolderData first look in the
 * hosting ProjectPreviewActivity's folderCacheMap and only post a get_files_photo_foldername
 * request on a miss. Both paths end in filePhotoAdapter, which creates or refreshes FolderAdapter
 * and toggles the empty state. Callers should set the ids and the click listener before the first
 * load, because the adapter takes the listener and nextRequestId only when it is created.
 * FolderAdapter mixes FileModel and FolderModel rows and hands taps back through
 * FileFolderClickListener.
 */
package com.torvenor.ui.activity.projects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.FileFolderResponse;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.FolderModel;
import com.torvenor.ui.base.BaseActivity;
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

public class ProjectFolderListView extends BaseLinearLayout {
    RecyclerView rv_file_folder;
    FolderAdapter folderAdapter;
    public static ProjectFolderListView projectFolderListView;

    CustomTextView txtDataNotFound;

    FolderAdapter.FileFolderClickListener fileFolderClickListener;

    public ProjectFolderListView(Context context) {
        super(context);
        initView();
    }

    public ProjectFolderListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Request parameters for the next load. nextRequestId selects the mode: empty or "2" means the
     * top-level module list, while any other value means a sub-folder listing and is sent as the
     * request's type. When checkIdIsEmpty reports folderId empty, moduleId is used as the cache
     * key instead.
     */
    String projectId = "", moduleId = "", nextRequestId = "2", folderId = "2";

    /**
     * Both constructors call this, so rv_file_folder and txtDataNotFound are bound before any
     * setter or load method can run; the layout is inflated into this view itself.
     */
    private void initView() {
        inflate(getContext(), R.layout.project_folder_view, this);
        rv_file_folder = findViewById(R.id.rv_file_folder);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);

        // This static field holds the most recently initialized or attached instance, and is
        // cleared when that instance is detached; each new view replaces it.
        projectFolderListView = this;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching makes this instance the static current one again, since detaching cleared
        // it.
        projectFolderListView = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The static reference is cleared only if it still points here, so detaching an older view
        // does not clear a newer one that replaced it.
        if (projectFolderListView == this) {
            projectFolderListView = null;
        }
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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

    public void setFileFolderClickListener(FolderAdapter.FileFolderClickListener fileFolderClickListener) {
        this.fileFolderClickListener = fileFolderClickListener;
    }

    /**
     * Rebinds every row over the same list. Binding reads isEditModeProject and write permission
     * from the activity each time, so this lets delete icons follow those flags without a reload.
     * Does nothing before the first load.
     */
    public void refreshAdaptorOnly() {
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Loads the top-level folders for projectId. A cache hit under projectId feeds the cached list
     * straight to the adapter and returns. If that cached path throws, the method falls through to
     * a network request instead.
     */
    public void getMainModuleData() {
        if (getContext() instanceof ProjectPreviewActivity && ((ProjectPreviewActivity) getContext()).folderCacheMap.containsKey(projectId)) {
            // Clearing the fragment's refreshAdaptor flag before showing cached data matches what
            // a successful network load does below.
            try {
                ((ProjectPreviewActivity) getContext()).fileFolderFragment.refreshAdaptor = false;
                filePhotoAdapter(((ProjectPreviewActivity) getContext()).folderCacheMap.get(projectId));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HashMap<String, String> mainData = new HashMap<>();
        mainData.put("op", "get_files_photo_foldername");
        mainData.put("project_id", projectId);
        mainData.put("module_id", moduleId);
        // Type "2" is always sent here, whatever nextRequestId holds; getSubFolderData sends
        // nextRequestId instead.
        mainData.put("type", "2");
        mainData.put("user_id", application.getUser_id());
        mainData.put("company_id", application.getCompany_id());
        mainData.put("from", "Android");

        new PostRequest(getContext(), mainData, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject mainObject = new JSONObject(result);
                    if (mainObject.has("success") && mainObject.getString("success").equals("1")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<FolderModel>>() {
                        }.getType();
                        // Only the data array is parsed, as FolderModel entries. The copy into an
                        // ArrayList of FileFolderType is needed because an ArrayList of
                        // FolderModel cannot be passed where the adapter's list type is expected.
                        ArrayList<FolderModel> folderModelArrayList = gson.fromJson(mainObject.getJSONArray("data").toString(), type);
                        ArrayList<FileFolderType> fileAndPhotoFolderDataList = new ArrayList<>(folderModelArrayList);
                        filePhotoAdapter(fileAndPhotoFolderDataList);
                        // The cached list is the same object the adapter now holds, so later
                        // removals through the adapter also change this cache entry. fileUpdate
                        // and refreshAdaptor are reset on the fragment once the cache is filled.
                        if (getContext() instanceof ProjectPreviewActivity) {
                            ((ProjectPreviewActivity) getContext()).folderCacheMap.put(projectId, fileAndPhotoFolderDataList);
                            ((ProjectPreviewActivity) getContext()).fileFolderFragment.fileUpdate = false;
                            ((ProjectPreviewActivity) getContext()).fileFolderFragment.refreshAdaptor = false;
                        }
                    } else {
                        // A success value other than "1", or a missing success key, shows the
                        // server's message as a toast. A missing message key throws JSONException,
                        // which is caught and only printed.
                        ContractorApplication.showToast(getContext(), mainObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {

            }
        }).execute();
    }

    /**
     * Shows cached entries for the current folder without any request. On a cache miss, or outside
     * ProjectPreviewActivity, the list is left as it is. For example, when checkIdIsEmpty reports
     * folderId empty and moduleId is "7", the key is "7"; with folderId "12" the key is "12".
     */
    public void setDataCache() {
        String id = BaseActivity.checkIdIsEmpty(folderId) ? moduleId : folderId;
        if (getContext() instanceof ProjectPreviewActivity && ((ProjectPreviewActivity) getContext()).folderCacheMap.containsKey(id)) {
            try {
                filePhotoAdapter(((ProjectPreviewActivity) getContext()).folderCacheMap.get(id));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one folder's contents, using the same cache key rule as setDataCache. The request
     * carries folder_id and uses nextRequestId as type, so both setters should have run; otherwise
     * their "2" defaults are sent.
     */
    public void getSubFolderData() {
        String id = BaseActivity.checkIdIsEmpty(folderId) ? moduleId : folderId;
        if (getContext() instanceof ProjectPreviewActivity && ((ProjectPreviewActivity) getContext()).folderCacheMap.containsKey(id)) {
            try {
                filePhotoAdapter(((ProjectPreviewActivity) getContext()).folderCacheMap.get(id));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> mainData = new HashMap<>();
        mainData.put("op", "get_files_photo_foldername");
        mainData.put("project_id", projectId);
        mainData.put("module_id", moduleId);
        mainData.put("folder_id", folderId);
        mainData.put("type", nextRequestId);
        mainData.put("user_id", application.getUser_id());
        mainData.put("company_id", application.getCompany_id());
        mainData.put("from", "Android");

        new PostRequest(getContext(), mainData, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject mainObject = new JSONObject(result);
                    if (mainObject.has("success") && mainObject.getString("success").equals("1")) {
                        Gson gson = new Gson();
                        // Unlike the top-level load, the whole response is parsed as
                        // FileFolderResponse, which carries sub_folders and data separately.
                        FileFolderResponse fileFolderResponse = gson.fromJson(result, FileFolderResponse.class);
                        ArrayList<FileFolderType> fileAndPhotoFolderDataList = new ArrayList<>();
                        // Sub-folders are added before files, so folder rows appear above file
                        // rows. The adapter picks each row's type from the item, not from its
                        // position.
                        fileAndPhotoFolderDataList.addAll(fileFolderResponse.getSub_folders());
                        fileAndPhotoFolderDataList.addAll(fileFolderResponse.getData());
                        filePhotoAdapter(fileAndPhotoFolderDataList);
                        // The list is cached under the same id the lookup used, so a later
                        // setDataCache or getSubFolderData for this folder skips the request.
                        if (getContext() instanceof ProjectPreviewActivity) {
                            ((ProjectPreviewActivity) getContext()).folderCacheMap.put(id, fileAndPhotoFolderDataList);
                        }
                    } else {
                        ContractorApplication.showToast(getContext(), mainObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {

            }
        }).execute();
    }

    /**
     * Renders a mixed list of FileFolderType items: FileModel items as file rows, and every other
     * item as a folder row. The list is held by reference, not copied, so it is shared with
     * whoever supplied it.
     */
    public static class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        FileFolderClickListener fileFolderClickListener;
        ArrayList<FileFolderType> fileModuleModels;
        /**
         * Chooses which folder count field a row shows. filePhotoAdapter sets it once, when the
         * adapter is created.
         */
        String nextRequestId = "";

        public FolderAdapter(FileFolderClickListener fileFolderClickListener, ArrayList<FileFolderType> fileModuleModels) {
            this.fileFolderClickListener = fileFolderClickListener;
            this.fileModuleModels = fileModuleModels;
        }

        /**
         * Replaces the list reference wholesale and rebinds every row; nextRequestId and the
         * listener are kept.
         */
        public void doRefresh(ArrayList<FileFolderType> fileAndPhotoFolderDataList) {
            fileModuleModels = fileAndPhotoFolderDataList;
            notifyDataSetChanged();
        }

        /**
         * Removes the first element equal to the argument, per equals, then rebinds every row. The
         * full rebind also refreshes the positions captured by the click lambdas in
         * onBindViewHolder.
         */
        public void removeItem(FileFolderType fileAndPhotoFolderData) {
            fileModuleModels.remove(fileAndPhotoFolderData);
            notifyDataSetChanged();
        }

        public void setNextRequestId(String nextRequestId) {
            this.nextRequestId = nextRequestId;
        }

        /**
         * Type 0 is a FileModel and 1 is anything else; onCreateViewHolder maps these to the file
         * and folder row layouts.
         */
        @Override
        public int getItemViewType(int position) {
            if (fileModuleModels.get(position) instanceof FileModel) {
                return 0;
            } else {
                return 1;
            }
        }

        /**
         * Searches only FileModel rows, comparing image_id case-insensitively, and returns the
         * first match or null. Folder rows can never match.
         */
        public FileFolderType getFileById(String imageId) {
            for (int i = 0; i < fileModuleModels.size(); i++) {
                if (fileModuleModels.get(i) instanceof FileModel) {
                    if (((FileModel) fileModuleModels.get(i)).getImage_id().equalsIgnoreCase(imageId)) {
                        return fileModuleModels.get(i);
                    }
                }
            }
            return null;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_photo_project_list_row, parent, false));
            } else {
                return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_folder_item, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // Both the holder class and the item class are checked, so a mismatch leaves the
                // row unbound rather than failing a cast. Any exception during binding is caught
                // and printed.
                if (holder instanceof FileViewHolder && fileModuleModels.get(position) instanceof FileModel) {
                    ((FileViewHolder) holder).setDataToItem((FileModel) fileModuleModels.get(position));
                    ((FileViewHolder) holder).itemView.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            // The lambda uses the position captured at bind time, which stays
                            // current because every list change here goes through a full rebind.
                            FileModel fileModel = (FileModel) fileModuleModels.get(position);
                            ArrayList<FileModel> fileAndPhotoDataLists = new ArrayList<>();
                            for (int i = 0; i < fileModuleModels.size(); i++) {
                                FileFolderType fileFolderType = fileModuleModels.get(i);
                                if (fileFolderType instanceof FileModel) {
                                    fileAndPhotoDataLists.add((FileModel) fileFolderType);
                                }
                            }
                            // The viewer receives only the file rows, with the index re-based into
                            // that list. For items [Folder A, Folder B, File X, File Y], tapping
                            // adapter position 3 builds [X, Y] and passes index 1.
                            int currentPos = fileAndPhotoDataLists.indexOf(fileModel);
                            fileFolderClickListener.onClickOnFile(fileAndPhotoDataLists, currentPos);
                        }
                    });
                    ((FileViewHolder) holder).iv_delete.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            // File and folder rows report delete through the same callback with
                            // the raw item, so the listener must tell the two apart by type.
                            fileFolderClickListener.onClickDeleteOnFolder(fileModuleModels.get(position));
                        }
                    });
                } else if (holder instanceof FolderViewHolder && fileModuleModels.get(position) instanceof FolderModel) {
                    ((FolderViewHolder) holder).setDataToItem((FolderModel) fileModuleModels.get(position));
                    ((FolderViewHolder) holder).itemView.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            fileFolderClickListener.onClickOnFolder((FolderModel) fileModuleModels.get(position));
                        }
                    });
                    ((FolderViewHolder) holder).iv_delete.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            fileFolderClickListener.onClickDeleteOnFolder(fileModuleModels.get(position));
                        }
                    });
                    // The count source follows nextRequestId: empty or "2" reads total_file_count,
                    // and any other value reads total_subfolder_file_count. An empty or unparsable
                    // value leaves size at 0.
                    int size = 0;
                    if (nextRequestId.isEmpty() || nextRequestId.equals("2")) {
                        FolderModel model = ((FolderModel) fileModuleModels.get(position));
                        if (!BaseActivity.checkIdIsEmpty(model.getTotal_file_count())) {
                            try {
                                size = Integer.parseInt(model.getTotal_file_count());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        FolderModel model = ((FolderModel) fileModuleModels.get(position));
                        if (!BaseActivity.checkIdIsEmpty(model.getTotal_subfolder_file_count())) {
                            try {
                                size = Integer.parseInt(model.getTotal_subfolder_file_count());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A count of 5 shows the itemCount plural chosen for 5, with 5 filled in. Zero
                    // or a negative count hides tv_item, so empty folders show no count.
                    if (size > 0) {
                        ((FolderViewHolder) holder).tv_item.setVisibility(View.VISIBLE);
                        ((FolderViewHolder) holder).tv_item.setText(((FolderViewHolder) holder).itemView.getContext().getResources().getQuantityString(R.plurals.itemCount, size, size));
                    } else {
                        ((FolderViewHolder) holder).tv_item.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Within this view the adapter only ever receives non-null lists, because
            // filePhotoAdapter checks for null before creating or refreshing it.
            return fileModuleModels.size();
        }

        public static class FileViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView image;
            CustomTextView txtdate, txtname;
            AppCompatImageView iv_delete;

            public FileViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                txtdate = itemView.findViewById(R.id.txtdate);
                txtname = itemView.findViewById(R.id.txtname);
                iv_delete = itemView.findViewById(R.id.iv_delete);
            }

            /**
             * Image extensions first get a light-gray placeholder, then Glide loads the thumbnail
             * path into it. Other extensions get a fixed icon from ConstantData.fileTypeImage and
             * no load.
             */
            void setDataToItem(FileModel fileModel) {
                ColorDrawable cd = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
                if (ConstantData.isImage(fileModel.getFile_ext())) {
                    try {
                        image.setImageDrawable(cd);
                        GlideHelper.getInstance().load(itemView.getContext(), GlideHelper.Type.image_thumb, fileModel.getThumb_file_path(), image, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    int id = ConstantData.fileTypeImage(fileModel.getFile_ext());
                    image.setImageResource(id);
                }

                txtdate.setText(fileModel.getDate_added());
                // The tag names are appended after the date, behind " Tags: ", only when
                // checkIsEmpty says tags are present; otherwise the date stands alone.
                if (!BaseActivity.checkIsEmpty(fileModel.getTag_names())) {
                    txtdate.setText(fileModel.getDate_added() + " Tags: " + fileModel.getTag_names());
                }
                txtname.setText(fileModel.getFile_name());

                try {
                    // Delete shows only in the activity's edit mode, and only for files whose
                    // primary_id is empty or equals the previewed project's id. Outside
                    // ProjectPreviewActivity the icon's visibility is not touched, so it keeps its
                    // layout or earlier state.
                    if (itemView.getContext() instanceof ProjectPreviewActivity) {
                        if (((ProjectPreviewActivity) itemView.getContext()).isEditModeProject && (BaseActivity.checkIdIsEmpty(fileModel.getPrimary_id()) || fileModel.getPrimary_id().equals(((ProjectPreviewActivity) itemView.getContext()).projectData.getId()))) {
                            iv_delete.setVisibility(View.VISIBLE);
                        } else {
                            iv_delete.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public static class FolderViewHolder extends RecyclerView.ViewHolder {
            CustomTextView tv_folder_name, tv_item;
            AppCompatImageView iv_delete;

            public FolderViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_folder_name = itemView.findViewById(R.id.tv_folder_name);
                tv_item = itemView.findViewById(R.id.tv_item);
                iv_delete = itemView.findViewById(R.id.iv_delete);
            }

            void setDataToItem(FolderModel folderModel) {
                // A row with a folder_id is a user folder and shows folder_name. Without one it is
                // a module row: the two module names matched case-insensitively get readable
                // labels, and any other module name is shown as is.
                if (!BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
                    tv_folder_name.setText(folderModel.getFolder_name());
                } else {
                    if (folderModel.getModule_name().equalsIgnoreCase("misc_files_&_photos")) {
                        tv_folder_name.setText("Misc Files & Photos");
                    } else if (folderModel.getModule_name().equalsIgnoreCase("Unassigned_Files")) {
                        tv_folder_name.setText("Unassigned Files");
                    } else {
                        tv_folder_name.setText(folderModel.getModule_name());
                    }
                }

                try {
                    if (itemView.getContext() instanceof ProjectPreviewActivity) {
                        // Delete needs a non-empty can_write on the activity's menuModule, edit
                        // mode, and a folder_id, so module rows never offer delete.
                        if (!BaseActivity.checkIdIsEmpty(((ProjectPreviewActivity) itemView.getContext()).menuModule.getCan_write()) && ((ProjectPreviewActivity) itemView.getContext()).isEditModeProject && !BaseActivity.checkIdIsEmpty(folderModel.getFolder_id())) {
                            iv_delete.setVisibility(View.VISIBLE);
                        } else {
                            iv_delete.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Every call site here checks the listener for null before calling it, so a view without a
         * listener still loads and shows rows.
         */
        public interface FileFolderClickListener {
            void onClickOnFile(ArrayList<FileModel> fileAndPhotoDataLists, int currentFilePos);

            void onClickOnFolder(FolderModel fileAndPhotoFolderData);

            void onClickDeleteOnFolder(FileFolderType fileAndPhotoFolderData);

            /**
             * Called at the end of each filePhotoAdapter run with a non-null list, whether the
             * data came from the cache, the network or setData; removals do not call it.
             */
            void onFileRefreshed();
        }

    }

    /**
     * Single sink for every load path, and a null list is ignored entirely. The first call builds
     * the adapter with the listener and nextRequestId current at that moment. Later calls only
     * swap the list, so changing those fields afterwards does not reach the adapter.
     */
    private void filePhotoAdapter(ArrayList<FileFolderType> fileAndPhotoFolderDataList) {
        if (fileAndPhotoFolderDataList != null) {
            if (folderAdapter == null) {
                folderAdapter = new FolderAdapter(fileFolderClickListener, fileAndPhotoFolderDataList);
                folderAdapter.setNextRequestId(nextRequestId);
                rv_file_folder.setLayoutManager(new LinearLayoutManager(getContext()));
                rv_file_folder.setAdapter(folderAdapter);
            } else {
                folderAdapter.doRefresh(fileAndPhotoFolderDataList);
            }
            // An empty list hides the RecyclerView and shows the not-found text in its place.
            if (fileAndPhotoFolderDataList.isEmpty()) {
                txtDataNotFound.setVisibility(VISIBLE);
                rv_file_folder.setVisibility(View.GONE);
            } else {
                txtDataNotFound.setVisibility(GONE);
                rv_file_folder.setVisibility(VISIBLE);
            }
            if (fileFolderClickListener != null) {
                fileFolderClickListener.onFileRefreshed();
            }
        }

    }

    /**
     * Removes through the adapter, then recomputes the empty state from the remaining count. Does
     * nothing before the first load.
     */
    public void removeItem(FileFolderType fileFolderType) {
        if (folderAdapter != null) {
            folderAdapter.removeItem(fileFolderType);
            if (folderAdapter.getItemCount() == 0) {
                txtDataNotFound.setVisibility(VISIBLE);
                rv_file_folder.setVisibility(View.GONE);
            } else {
                txtDataNotFound.setVisibility(GONE);
                rv_file_folder.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Only file rows can be removed this way, matched by image_id. An id with no match changes
     * nothing, including the empty-state views.
     */
    public void removeItemById(String id) {
        if (folderAdapter != null) {
            FileFolderType fileFolderType = folderAdapter.getFileById(id);
            if (fileFolderType != null) {
                folderAdapter.removeItem(fileFolderType);
                if (folderAdapter.getItemCount() == 0) {
                    txtDataNotFound.setVisibility(VISIBLE);
                    rv_file_folder.setVisibility(View.GONE);
                } else {
                    txtDataNotFound.setVisibility(GONE);
                    rv_file_folder.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Feeds an externally built list through the same path as a load, so null is ignored and
     * onFileRefreshed fires; the list is not put in the cache.
     */
    public void setData(ArrayList<FileFolderType> fileAndPhotoFolderDataList) {
        filePhotoAdapter(fileAndPhotoFolderDataList);
    }

    /**
     * Returns the adapter's live list, so changes to it show after the next rebind. Before the
     * first load, a fresh empty list is returned.
     */
    public ArrayList<FileFolderType> getFolderFiles() {
        if (folderAdapter != null) {
            return folderAdapter.fileModuleModels;
        }
        return new ArrayList<>();
    }

    /**
     * Requires the context to be a ProjectPreviewActivity, since the cast is unchecked. The entire
     * folderCacheMap is cleared, not just this folder's entry, so this load and later lookups for
     * other folders all miss the cache.
     */
    public void refreshView() {
        ((ProjectPreviewActivity) getContext()).folderCacheMap.clear();
        if (nextRequestId.isEmpty() || nextRequestId.equals("2")) {
            getMainModuleData();
        } else {
            getSubFolderData();
        }
    }

}
