/*
 * Shows a project's sub-folders as a vertical list. The caller sets the project and module ids and
 * then calls getData, which posts a folder-name request. When the reply's success field is "1",
 * Gson turns the reply into a response object and its sub-folder list goes to a new FolderAdapter.
 * A static field points at the most recently created or attached instance so other code can reach
 * it. Each row shows either a module label or the folder's own name, depending on whether its
 * folder id counts as empty.
 */
package com.torvenor.projects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.torvenor.model.FolderModel;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class NewProjectSubFolderListView extends BaseLinearLayout {
    /**
     * Set in initView and again on attach; cleared on detach only while it still refers to the
     * detaching view.
     */
    public static NewProjectSubFolderListView projectFolderListView;
    RecyclerView rv_file_folder;
    /**
     * These start as empty strings, so getData puts empty values rather than null into the request
     * map when setProjectId or setModuleId was never called.
     */
    String projectId = "", moduleId = "", folderId = "";
    int folderPosition = -1;

    public NewProjectSubFolderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewProjectSubFolderListView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflates the layout with this view as its parent, so rv_file_folder can be found inside
        // it on the next line.
        inflate(getContext(), R.layout.new_project_sub_folder_view, this);
        rv_file_folder = findViewById(R.id.rv_file_folder);
        projectFolderListView = this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on attach, because an earlier detach of this same view may have cleared
        // the static reference.
        projectFolderListView = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears only if the reference still points here; a newer instance may already have
        // replaced it, and that one must stay reachable.
        if (projectFolderListView == this) {
            projectFolderListView = null;
        }
        super.onDetachedFromWindow();
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setFolderPosition(int folderPosition) {
        this.folderPosition = folderPosition;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs when the view is inflated from XML, which is where mAPIService gets
        // set.
        mAPIService = ConstantData.getAPIService();
    }

    /**
     * Builds the parameters from the current ids plus the application's user and company ids, then
     * runs the request; the result arrives later in the listener, not as a return value, and only
     * a success reply changes the list.
     */
    public void getData() {
        HashMap<String, String> mapFile = new HashMap<>();
        mapFile.put("op", "get_files_photo_foldername");
        mapFile.put("project_id", projectId);
        mapFile.put("module_id", moduleId);
        mapFile.put("type", "2");
        mapFile.put("user_id", application.getUser_id());
        mapFile.put("company_id", application.getCompany_id());
        mapFile.put("from", "Android");
        PostRequest postRequestFileAndPhoto = new PostRequest(getContext(), mapFile, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only a success field equal to the string "1" counts as success; any other
                    // value, or a missing field, shows the reply's message field as a toast
                    // instead.
                    if (obj.has("success") && obj.getString("success").equals("1")) {
                        Gson gson = new Gson();
                        FileFolderResponse fileFolderResponse = gson.fromJson(response, FileFolderResponse.class);
                        filePhotoAdapter(fileFolderResponse.getSub_folders());
                    } else {
                        ContractorApplication.showToast(getContext(), obj.getString("message"), true);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        });

        postRequestFileAndPhoto.execute();


    }

    /**
     * A null list leaves the recycler untouched; otherwise each call installs a fresh layout
     * manager and adapter, replacing any earlier ones.
     */
    private void filePhotoAdapter(ArrayList<FolderModel> fileFolderModels) {
        if (fileFolderModels != null) {
            NewProjectSubFolderListView.FolderAdapter adapter;
            adapter = new NewProjectSubFolderListView.FolderAdapter(fileFolderModels);
            rv_file_folder.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_file_folder.setAdapter(adapter);
        }
    }


    /**
     * Keeps the list it is given as its backing data, so rows read folderModels directly by
     * position and the item count is its size; filePhotoAdapter only constructs it with a non-null
     * list.
     */
    public static class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
        ArrayList<FolderModel> folderModels = new ArrayList<>();

        public FolderAdapter(ArrayList<FolderModel> folderModels) {
            this.folderModels = folderModels;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.project_folder_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setDataToItem(folderModels.get(position));
        }

        @Override
        public int getItemCount() {
            return folderModels.size();
        }

        static public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_folder)
            AppCompatImageView iv_folder;
            @BindView(R.id.tv_folder_name)
            CustomTextView tv_folder_name;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the two annotated fields through the matching binding class, which assigns
                // them directly, so they must stay visible to that class.
                ButterKnife.bind(this, itemView);
            }

            void setDataToItem(FolderModel folder) {
                // When checkIdIsEmpty accepts the folder id, the row names a module: two module
                // names, compared ignoring case, get readable labels, and any other module name is
                // shown as is. Example: "MISC_FILES_&_PHOTOS" shows as "Misc Files & Photos".
                // Otherwise the folder's own name is shown.
                if (BaseActivity.checkIdIsEmpty(folder.getFolder_id())) {

                    if (folder.getModule_name().equalsIgnoreCase("misc_files_&_photos")) {
                        tv_folder_name.setText("Misc Files & Photos");
                    } else if (folder.getModule_name().equalsIgnoreCase("Unassigned_Files")) {
                        tv_folder_name.setText("Unassigned Files");
                    } else
                        tv_folder_name.setText(folder.getModule_name());
                } else {
                    tv_folder_name.setText(folder.getFolder_name());
                }
            }


        }

    }


}
