/*
 * A LinearLayout that lists a project's folders and files in a RecyclerView. The list comes either
 * from the hosting ProjectPreviewActivity's folderCacheMap or from a "get_files_photo_foldername"
 * POST request, and filePhotoAdapter then creates or refreshes a FolderAdapter and switches
 * between the list and the empty-state text. Callers set projectId, moduleId, folderId,
 * nextRequestId and the click listener, then call getMainModuleData or getSubFolderData;
 * refreshView empties the cache and picks one of the two by nextRequestId. FolderAdapter mixes
 * FileModel and FolderModel rows by view type and forwards row and delete taps to
 * FileFolderClickListener.
 */
package com.torvenor.projects;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.custom_widget.BaseLinearLayout;
import com.torvenor.custom_widget.CustomTextView;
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

public class ProjectFolderListView extends BaseLinearLayout {

    RecyclerView rv_file_folder;
    CustomTextView txtDataNotFound;
    /**
     * Holds the most recently initialised or attached instance, and is cleared when that instance
     * is detached. Each new view overwrites it.
     */
    public static ProjectFolderListView projectFolderListView;
    /**
     * Handed to the adapter only when the adapter is first built, so it must be set before the
     * first list is shown for row taps to reach it; filePhotoAdapter reads this field directly for
     * onFileRefreshed.
     */
    FolderAdapter.FileFolderClickListener fileFolderClickListener;
    /**
     * Used both as a request parameter and as the folderCacheMap key for the top-level list.
     */
    String projectId = "";

    String moduleId = "";
    /**
     * Sent as "type" by getSubFolderData, and compared with "2" in refreshView and in the
     * adapter's folder-count branch; the adapter receives it only once, when it is created.
     */
    String nextRequestId = "2";
    /**
     * When BaseActivity.checkIdIsEmpty treats this as empty, moduleId takes its place as the cache
     * key for sub-folder lists.
     */
    String folderId = "2";
    /**
     * Stays null until the first non-null list reaches filePhotoAdapter; after that only its list
     * is replaced.
     */
    FolderAdapter folderAdapter;

    public ProjectFolderListView(Context context) {
        super(context);
        initView();
    }

    public ProjectFolderListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from both constructors, so the child views and the static reference are in place
     * before any setter or load method runs.
     */
    private void initView() {
        inflate(getContext(), R.layout.project_folder_view, this);

        rv_file_folder = findViewById(R.id.rv_file_folder);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        projectFolderListView = this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching a detached view makes it the static reference again.
        projectFolderListView = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only clears the static reference if it still points here, so detaching an older view
        // does not wipe out a newer one.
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
     * Rebinds the current rows without reloading; does nothing before the first list has been
     * shown.
     */
    public void refreshAdaptorOnly() {
        if (folderAdapter != null) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs for views inflated from XML, so a view built with the constructors
        // in code does not set mAPIService here.
        mAPIService = ConstantData.getAPIService();
    }

    /**
     * Loads the top-level list for projectId, preferring the activity cache and falling back to a
     * network request.
     */
    public void getMainModuleData() {
        if (getContext() instanceof ProjectPreviewActivity) {
            // On a cache hit the cached list is shown and the method returns without a request; an
            // exception while showing it falls through to the request below.
            if (((ProjectPreviewActivity) getContext()).folderCacheMap.containsKey(projectId)) {
                try {
                    ((ProjectPreviewActivity) getContext()).fileFolderFragment.refreshAdaptor = false;
                    filePhotoAdapter(((ProjectPreviewActivity) getContext()).folderCacheMap.get(projectId));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Unlike getSubFolderData, this request sends no folder_id and always sends type "2".
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_files_photo_foldername");
        map.put("project_id", projectId);
        map.put("module_id", moduleId);
        map.put("type", "2");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("from", "Android");
        new PostRequest(getContext(), map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Only the string "1" under "success" counts as success; any other reply shows
                    // the server's "message" as a toast.
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<FolderModel>>() {
                        }.getType();
                        // Only the "data" array is read here, and every entry becomes a
                        // FolderModel, so the top-level list holds folder rows only.
                        ArrayList<FolderModel> models = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                        ArrayList<FileFolderType> fileFolderTypes = new ArrayList<>(models);
                        filePhotoAdapter(fileFolderTypes);
                        // The shown list is cached under projectId and the fragment's fileUpdate
                        // and refreshAdaptor flags are cleared.
                        if (getContext() instanceof ProjectPreviewActivity) {
                            ((ProjectPreviewActivity) getContext()).folderCacheMap.put(projectId, fileFolderTypes);
                            ((ProjectPreviewActivity) getContext()).fileFolderFragment.fileUpdate = false;
                            ((ProjectPreviewActivity) getContext()).fileFolderFragment.refreshAdaptor = false;
                        }


                    } else {
                        ContractorApplication.showToast(getContext(), jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    // Parse errors and missing keys are only printed, and the view keeps what it
                    // showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {

            }
        }).execute();

    }

    /**
     * Shows the cached list for the current folder key without any request; on a cache miss
     * nothing changes.
     */
    public void setDataCache() {
        // With moduleId "12", a folderId that checkIdIsEmpty treats as empty gives the key "12";
        // otherwise folderId itself is the key.
        String folder_id = BaseActivity.checkIdIsEmpty(folderId) ? moduleId : folderId;

        if (getContext() instanceof ProjectPreviewActivity) {
            if (((ProjectPreviewActivity) getContext()).folderCacheMap.containsKey(folder_id)) {
                try {
                    filePhotoAdapter(((ProjectPreviewActivity) getContext()).folderCacheMap.get(folder_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Same cache key rule as setDataCache, but on a miss it requests the folder's contents,
     * sending nextRequestId as "type".
     */
    public void getSubFolderData() {
        String folder_id = BaseActivity.checkIdIsEmpty(folderId) ? moduleId : folderId;
        if (getContext() instanceof ProjectPreviewActivity) {
            if (((ProjectPreviewActivity) getContext()).folderCacheMap.containsKey(folder_id)) {
                try {
                    filePhotoAdapter(((ProjectPreviewActivity) getContext()).folderCacheMap.get(folder_id));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "get_files_photo_foldername");
        map.put("project_id", projectId);
        map.put("module_id", moduleId);
        // folderId is sent as given even when the cache key fell back to moduleId.
        map.put("folder_id", folderId);
        map.put("type", nextRequestId);
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("from", "Android");

        new PostRequest(getContext(), map, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.has("success") && jsonObject.getString("success").equals("1")) {
                        Gson gson = new Gson();
                        // Sub-folders are added before files, so folder rows come first; the
                        // adapter picks each row's layout from the element's class, not from its
                        // position.
                        FileFolderResponse rsp = gson.fromJson(responseString, FileFolderResponse.class);

                        ArrayList<FileFolderType> fileFolderTypes = new ArrayList<>();
                        fileFolderTypes.addAll(rsp.getSub_folders());
                        fileFolderTypes.addAll(rsp.getData());
                        filePhotoAdapter(fileFolderTypes);
                        // Cached under folder_id rather than projectId, so top-level and
                        // sub-folder lists share one map under different keys.
                        if (getContext() instanceof ProjectPreviewActivity) {
                            ((ProjectPreviewActivity) getContext()).folderCacheMap.put(folder_id, fileFolderTypes);
                        }


                    } else {
                        ContractorApplication.showToast(getContext(), jsonObject.getString("message"), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {

            }
        }).execute();

    }

    /**
     * A null list changes nothing, not even the empty-state text or onFileRefreshed. The first
     * non-null list builds the adapter with the current listener and nextRequestId and attaches a
     * vertical LinearLayoutManager; later lists only replace the adapter's list.
     */
    private void filePhotoAdapter(ArrayList<FileFolderType> fileFolderTypes) {
        if (fileFolderTypes != null) {
            if (folderAdapter == null) {
                folderAdapter = new FolderAdapter(fileFolderClickListener, fileFolderTypes);
                folderAdapter.setNextRequestId(nextRequestId);
                LinearLayoutManager llm = new LinearLayoutManager(getContext());
                rv_file_folder.setLayoutManager(llm);
                rv_file_folder.setAdapter(folderAdapter);
            } else {

                // The adapter keeps this exact ArrayList, the same object stored in
                // folderCacheMap, so later removeItem calls also shrink the cached list.
                folderAdapter.doRefresh(fileFolderTypes);
            }
            if (fileFolderTypes.isEmpty()) {
                txtDataNotFound.setVisibility(VISIBLE);
                rv_file_folder.setVisibility(GONE);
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
     * Removes by ArrayList.remove(Object), that is the first element equal to fileModel, then
     * shows the empty-state text if nothing is left.
     */
    public void removeItem(FileFolderType fileModel) {
        if (folderAdapter != null) {
            folderAdapter.removeItem(fileModel);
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
     * Only FileModel rows whose image id matches file_id, ignoring case, can be found; an unknown
     * id or a folder leaves the list and the visibility untouched.
     */
    public void removeItemById(String file_id) {
        if (folderAdapter != null) {
            FileFolderType fileModel = folderAdapter.getFileById(file_id);
            if (fileModel != null) {
                folderAdapter.removeItem(fileModel);
                if (folderAdapter.getItemCount() == 0) {
                    txtDataNotFound.setVisibility(VISIBLE);
                    rv_file_folder.setVisibility(GONE);
                } else {
                    txtDataNotFound.setVisibility(GONE);
                    rv_file_folder.setVisibility(VISIBLE);
                }
            }
        }
    }

    public void setData(ArrayList<FileFolderType> fileFolderTypes) {
        filePhotoAdapter(fileFolderTypes);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it change the rows and the cache;
     * before the first load it returns a new empty list.
     */
    public ArrayList<FileFolderType> getFolderFiles() {
        if (folderAdapter != null) {
            return folderAdapter.fileModuleModels;
        }
        return new ArrayList<>();
    }

    /**
     * Empties the whole cache, for every project and folder, then reloads from the network. The
     * cast means the view must sit in a ProjectPreviewActivity. For example, nextRequestId "3"
     * calls getSubFolderData, while "" or "2" calls getMainModuleData.
     */
    public void refreshView() {
        ((ProjectPreviewActivity) getContext()).folderCacheMap.clear();
        if (!nextRequestId.isEmpty() && !nextRequestId.equals("2")) {
            getSubFolderData();
        } else {
            getMainModuleData();
        }
    }

    /**
     * Shows one row per FileFolderType element, using a file row for FileModel elements and a
     * folder row for every other element.
     */
    public static class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        FileFolderClickListener fileFolderClickListener;

        /**
         * The list passed in, not a copy, so it is shared with the caller and the activity cache.
         */
        ArrayList<FileFolderType> fileModuleModels;
        /**
         * Left as "" unless setNextRequestId is called, which selects the top-level folder count
         * in onBindViewHolder.
         */
        String nextRequestId = "";

        public FolderAdapter(FileFolderClickListener fileFolderClickListener, ArrayList<FileFolderType> fileModuleModels) {
            this.fileFolderClickListener = fileFolderClickListener;
            this.fileModuleModels = fileModuleModels;
        }

        public void doRefresh(ArrayList<FileFolderType> fileFolderTypes) {
            this.fileModuleModels = fileFolderTypes;
            notifyDataSetChanged();
        }

        public void removeItem(FileFolderType fileModel) {
            fileModuleModels.remove(fileModel);
            notifyDataSetChanged();
        }

        public void setNextRequestId(String nextRequestId) {
            this.nextRequestId = nextRequestId;
        }

        /**
         * Returns 0 for FileModel elements and 1 for all others; onCreateViewHolder maps 0 to the
         * file row layout and any other value to the folder row.
         */
        @Override
        public int getItemViewType(int position) {
            if (fileModuleModels.get(position) instanceof FileModel) {
                return 0;
            }
            return 1;
        }

        /**
         * Linear scan that returns the first matching file, or null when none matches.
         */
        public FileFolderType getFileById(String file_id) {
            for (int i = 0; i < fileModuleModels.size(); i++) {
                if (fileModuleModels.get(i) instanceof FileModel) {
                    if (((FileModel) fileModuleModels.get(i)).getImage_id().equalsIgnoreCase(file_id)) {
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
            }
            return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_folder_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                // Both the holder type and the element type must agree, or the row is left
                // unbound; any exception during binding is printed and swallowed.
                if (holder instanceof FileViewHolder && fileModuleModels.get(position) instanceof FileModel) {

                    ((FileViewHolder) holder).setDataToItem(((FileModel) fileModuleModels.get(position)));
                    ((FileViewHolder) holder).itemView.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            // Passes only the file rows plus the tapped file's index among them:
                            // for [FolderA, FolderB, File1, File2], tapping File2 at position 3
                            // gives [File1, File2] and index 1, found with indexOf, so by equals.
                            FileModel imageModel = (FileModel) fileModuleModels.get(position);
                            ArrayList<FileModel> fileModels = new ArrayList<>();
                            for (int i = 0; i < fileModuleModels.size(); i++) {
                                if (fileModuleModels.get(i) instanceof FileModel) {
                                    fileModels.add((FileModel) fileModuleModels.get(i));
                                }
                            }
                            int position_main = fileModels.indexOf(imageModel);
                            fileFolderClickListener.onClickOnFile(fileModels, position_main);
                        }
                    });
                    ((FileViewHolder) holder).iv_delete.setOnClickListener(view -> {
                        if (fileFolderClickListener != null) {
                            // Files and folders share one delete callback, which receives the
                            // element itself.
                            fileFolderClickListener.onClickDeleteOnFolder(fileModuleModels.get(position));
                        }
                    });
                } else if (holder instanceof FolderViewHolder && fileModuleModels.get(position) instanceof FolderModel) {
                    ((FolderViewHolder) holder).setDataToItem(((FolderModel) fileModuleModels.get(position)));

                    ((FolderViewHolder) holder).itemView.setOnClickListener(v -> {
                        if (fileFolderClickListener != null) {
                            fileFolderClickListener.onClickOnFolder((FolderModel) fileModuleModels.get(position));
                        }
                    });
                    ((FolderViewHolder) holder).iv_delete.setOnClickListener(view -> {
                        if (fileFolderClickListener != null) {
                            fileFolderClickListener.onClickDeleteOnFolder(fileModuleModels.get(position));
                        }
                    });

                    // Sub-folder views show the nested file count, top-level views the direct count
                    int files_counts = 0;
                    // Same test as refreshView: values other than "" and "2" read the total
                    // sub-folder count, everything else reads the direct file count.
                    if (!nextRequestId.isEmpty() && !nextRequestId.equals("2")) {
                        FolderModel folderModel = (FolderModel) fileModuleModels.get(position);
                        if (!BaseActivity.checkIdIsEmpty(folderModel.getTotal_subfolder_file_count())) {
                            try {
                                // A value that is not an integer is printed and leaves the count
                                // at 0, which hides the label.
                                files_counts = Integer.parseInt(folderModel.getTotal_subfolder_file_count());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        FolderModel folderModel = (FolderModel) fileModuleModels.get(position);
                        if (!BaseActivity.checkIdIsEmpty(folderModel.getTotal_file_count())) {
                            try {
                                files_counts = Integer.parseInt(folderModel.getTotal_file_count());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // A count of 0 or less hides the label; otherwise the plural resource picks
                    // its wording from the count, e.g. 1 versus 5.
                    if (files_counts > 0) {
                        ((FolderViewHolder) holder).tv_item.setVisibility(VISIBLE);
                        String itemCount = ((FolderViewHolder) holder).itemView.getContext().getResources()
                                .getQuantityString(R.plurals.itemCount, files_counts, files_counts);
                        ((FolderViewHolder) holder).tv_item.setText(itemCount);
                    } else {
                        ((FolderViewHolder) holder).tv_item.setVisibility(GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return fileModuleModels.size();
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor, through the matching
         * _ViewBinding class, before setDataToItem can use them.
         */
        public static class FileViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            RoundedImageView image;

            @BindView(R.id.txtdate)
            CustomTextView txtdate;

            @BindView(R.id.txtname)
            CustomTextView txtname;

            @BindView(R.id.iv_delete)
            AppCompatImageView iv_delete;

            public FileViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void setDataToItem(FileModel fileModel) {
                // The gray placeholder replaces whatever a recycled row last showed until Glide
                // delivers the thumbnail.
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.gray_light));
                if (ConstantData.isImage(ConstantData.getExtension(fileModel.getFile_path()))) {
                    try {
                        image.setImageDrawable(colorDrawable);
                        GlideHelper.getInstance().load(itemView.getContext(), GlideHelper.Type.image_thumb, fileModel.getFile_path(), image, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Files that are not images get an icon chosen from their path instead of a
                    // thumbnail.
                    int img_res_id = ConstantData.fileTypeImage(fileModel.getFile_path());
                    image.setImageResource(img_res_id);
                }


                txtdate.setText(fileModel.getDate_added());
                // When tags exist the date line becomes the date, then " Tags: ", then the tag
                // names; otherwise it shows the date alone.
                if (!BaseActivity.checkIsEmpty(fileModel.getTag_names())) {
                    txtdate.setText(fileModel.getDate_added() + " Tags: " + fileModel.getTag_names());
                }
                txtname.setText(fileModel.getFile_name());
                try {
                    // Outside ProjectPreviewActivity the delete icon's visibility is left as it
                    // is.
                    if (itemView.getContext() instanceof ProjectPreviewActivity) {
                        if (((ProjectPreviewActivity) itemView.getContext()).isEditModeProject) {
                            // In edit mode the icon is shown only if the file's primary id is
                            // empty or equals the open project's id.
                            if (BaseActivity.checkIdIsEmpty(fileModel.getPrimary_id()) || fileModel.getPrimary_id().equals(((ProjectPreviewActivity) itemView.getContext()).projectData.getId())) {
                                iv_delete.setVisibility(VISIBLE);
                            } else {
                                iv_delete.setVisibility(GONE);
                            }
                        } else {
                            iv_delete.setVisibility(GONE);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Like FileViewHolder, its fields are bound in the constructor before setDataToItem runs.
         */
        public static class FolderViewHolder extends RecyclerView.ViewHolder {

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

            void setDataToItem(FolderModel fileModel) {
                // Rows with a folder id show the folder name; rows without one show the module
                // name, with two module keys matched case-insensitively to fixed labels.
                if (!BaseActivity.checkIdIsEmpty(fileModel.getFolder_id())) {
                    tv_folder_name.setText(fileModel.getFolder_name());
                } else {
                    if (fileModel.getModule_name().equalsIgnoreCase("misc_files_&_photos")) {
                        tv_folder_name.setText("Misc Files & Photos");
                    } else if (fileModel.getModule_name().equalsIgnoreCase("Unassigned_Files")) {
                        tv_folder_name.setText("Unassigned Files");
                    } else {
                        tv_folder_name.setText(fileModel.getModule_name());
                    }

                }
                try {
                    if (itemView.getContext() instanceof ProjectPreviewActivity) {
                        // Delete shows only when menuModule's can_write is non-empty, the project
                        // is in edit mode and the row has a folder id, so module rows without a
                        // folder id never show it.
                        if (!BaseActivity.checkIdIsEmpty(((ProjectPreviewActivity) itemView.getContext()).menuModule.getCan_write())) {
                            if (((ProjectPreviewActivity) itemView.getContext()).isEditModeProject) {
                                if (!BaseActivity.checkIdIsEmpty(fileModel.getFolder_id())) {
                                    iv_delete.setVisibility(VISIBLE);
                                } else {
                                    iv_delete.setVisibility(GONE);
                                }
                            } else {
                                iv_delete.setVisibility(GONE);
                            }
                        } else {
                            iv_delete.setVisibility(GONE);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


        /**
         * Callbacks from the rows and from filePhotoAdapter, which calls onFileRefreshed each time
         * a non-null list is shown.
         */
        public interface FileFolderClickListener {
            void onClickDeleteOnFolder(FileFolderType fileModel);

            void onClickOnFolder(FolderModel fileModel);

            void onClickOnFile(ArrayList<FileModel> fileFolderTypes, int position);

            void onFileRefreshed();
        }


    }

}
