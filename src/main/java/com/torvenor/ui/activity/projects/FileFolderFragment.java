/*
 * Runs the files-and-folders tab of a project screen inside ProjectPreviewActivity. On view
 * creation it puts a root SubFileFolderFragment for folder id "0" into rl_container2 under the tag
 * "MainFolder" and resets the activity's folderMap, the list of folders opened below the root.
 * Most actions then look up whichever SubFileFolderFragment currently sits in rl_container2 and
 * work on its folderModel: adding files opens EditFilesPhotosActivity under request code 71, and
 * creating a folder shows a name dialog that calls add_folder. isBack lets the activity's back
 * press close the menu overlay, switch a files view back, or leave one folder level and refresh
 * its parent.
 */
package com.torvenor.ui.activity.projects;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.binaryfork.spanny.Spanny;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.files_photos.EditFilesPhotosActivity;
import com.torvenor.ui.activity.files_photos.ModuleSubFileFolderFragment;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.FileAndPhotosNewCreateFolderResponce;
import com.torvenor.model.FolderModel;
import com.torvenor.utility.ConstantData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileFolderFragment extends BaseTabFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_NEXT_REQUEST_TIME = "NextRequestTime";
    private static final String ARG_MODULE_NAME = "ModuleName";
    private static final String ARG_MODULE_ID = "ModuleId";
    private static final String ARG_PROJECT_ID = "ProjectId";
    /**
     * Set only when the host is a ProjectPreviewActivity; onViewCreated and most other methods
     * dereference it, so the fragment needs that host.
     */
    ProjectPreviewActivity projectPreviewActivity;
    ArcMenu ar_new;
    FloatingActionButton flNewAttachment;
    String nextRequestTime, moduleName, moduleId, projectId;
    View viewBlur;
    CustomTextView tv_files;
    AppCompatImageView iv_sw_file_folder;
    /**
     * Set once an attachment result comes back OK; isBack then reloads the parent folder level
     * when the user leaves a sub-folder.
     */
    public boolean fileUpdate;
    LinearLayout layout1, layout2;
    CustomTextView text1, text2;
    Button button1, button2;
    /**
     * Read by isBack; when true, leaving a sub-folder refreshes only the parent level's adapter
     * instead of reloading it.
     */
    public boolean refreshAdaptor;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ProjectPreviewActivity) {
            projectPreviewActivity = ((ProjectPreviewActivity) context);
        }
    }

    /**
     * The values travel in a Bundle so they survive the system recreating the fragment; onCreate
     * copies them back into fields.
     */
    public static FileFolderFragment newInstance(String nextRequestTime, String moduleName, String moduleId, String projectId) {
        FileFolderFragment fragment = new FileFolderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NEXT_REQUEST_TIME, nextRequestTime);
        args.putString(ARG_MODULE_NAME, moduleName);
        args.putString(ARG_MODULE_ID, moduleId);
        args.putString(ARG_PROJECT_ID, projectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the four fields stay null, and the root FolderModel below is built
        // from those nulls.
        if (getArguments() != null) {
            nextRequestTime = getArguments().getString(ARG_NEXT_REQUEST_TIME);
            moduleName = getArguments().getString(ARG_MODULE_NAME);
            moduleId = getArguments().getString(ARG_MODULE_ID);
            projectId = getArguments().getString(ARG_PROJECT_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_project_file_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layout1 = view.findViewById(R.id.layout1);
        layout2 = view.findViewById(R.id.layout2);

        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);

        tv_files = view.findViewById(R.id.tv_files);
        viewBlur = view.findViewById(R.id.viewBlur);
        iv_sw_file_folder = view.findViewById(R.id.iv_sw_file_folder);
        tv_files.setHighlightColor(Color.TRANSPARENT);

        ar_new = view.findViewById(R.id.ar_new);
        flNewAttachment = view.findViewById(R.id.flNewAttachment);
        FolderModel folderModel = new FolderModel();
        folderModel.setProject_id(projectId);
        folderModel.setModule_id(moduleId);
        folderModel.setNext_request_type(nextRequestTime);
        folderModel.setFolder_id("0");
        // Each view creation starts the navigation path empty, at the root level.
        projectPreviewActivity.folderMap = new ArrayList<>();
        // The root goes into the activity's fragment manager rather than a child manager, so every
        // later lookup of rl_container2 and the back-stack check in isBack use the activity's
        // manager too.
        FragmentManager manager = projectPreviewActivity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        SubFileFolderFragment subFileFolderFragment = SubFileFolderFragment.newInstance(folderModel);
        transaction.replace(R.id.rl_container2, subFileFolderFragment, "MainFolder");
        // Commits even after the activity state has been saved; such a transaction can be lost if
        // the activity is later restored from that state.
        transaction.commitAllowingStateLoss();
        setListeners();

        // Registered under the same tag, so isBack can find and refresh the root when folderMap
        // becomes empty.
        projectPreviewActivity.subFileFolderFragments.put("MainFolder", subFileFolderFragment);
        handleEditMode();
    }

    private void setListeners() {
        // A 190 dp radius is converted to pixels for the current screen density before being
        // applied to the arc menu.
        float radius = ConstantData.convertDpToPixel(190, projectPreviewActivity);
        ar_new.setRadius(radius);
        // Zero animation time makes the arc menu open and close at once.
        ar_new.setAnimationTime(0L);

        ar_new.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                viewBlur.setVisibility(View.VISIBLE);
                // The arc menu's last child is treated as its toggle button; it turns from 0 to
                // 135 degrees on open and back to 0 on close.
                View view = ar_new.getChildAt(ar_new.getChildCount() - 1);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 135f);
                objectAnimator.start();
            }

            @Override
            public void onMenuClosed() {
                viewBlur.setVisibility(View.GONE);
                View view = ar_new.getChildAt(ar_new.getChildCount() - 1);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 135f, 0f);
                objectAnimator.start();
            }
        });

        // Tapping the dimmed overlay closes the menu, which in turn hides the overlay through
        // onMenuClosed.
        viewBlur.setOnClickListener(v -> {
            if (ar_new.isMenuOpened()) {
                ar_new.toggleMenu();
            }
        });
        iv_sw_file_folder.setOnClickListener(v -> {
            // At root level the tap is forwarded to the activity's own switch icon; inside a
            // sub-folder the current SubFileFolderFragment switches its view here instead.
            if (projectPreviewActivity.folderMap == null || projectPreviewActivity.folderMap.isEmpty()) {
                projectPreviewActivity.iv_sw_file_folder.performClick();
            } else {
                try {
                    setSwitchIcon(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        flNewAttachment.setOnClickListener(this::onAddAttachmentClick);

        // layout1 leads to adding an attachment and layout2 to creating a folder; the texts and
        // buttons inside each row forward their taps through performClick, so each row keeps one
        // handler.
        layout1.setOnClickListener(this::onAddAttachmentClick);
        layout2.setOnClickListener(this::onCreateFolderClick);
        text1.setOnClickListener(view -> layout1.performClick());
        text2.setOnClickListener(view -> layout2.performClick());
        button1.setOnClickListener(view -> layout1.performClick());
        button2.setOnClickListener(view -> layout2.performClick());

    }

    /**
     * Reads the fragment in rl_container2, toggles its view first when switchIcon is true, then
     * picks the icon from the resulting state: project_folder_view while files are shown,
     * project_file_view otherwise. A missing fragment or one of another type throws and is only
     * logged.
     */
    public void setSwitchIcon(boolean switchIcon) {
        try {
            FragmentManager fragmentManager = projectPreviewActivity.getSupportFragmentManager();
            SubFileFolderFragment subFileFolderFragment = (SubFileFolderFragment) fragmentManager.findFragmentById(R.id.rl_container2);
            if (switchIcon) {
                subFileFolderFragment.switchView();
            }
            if (subFileFolderFragment.isFilesView()) {
                iv_sw_file_folder.setImageResource(R.drawable.project_folder_view);
            } else {
                iv_sw_file_folder.setImageResource(R.drawable.project_file_view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current folder's module and folder ids, the project id and name, and a tag built
     * from the folder model to the editor; the outcome comes back in onActivityResult under
     * request code 71.
     */
    public void onAddAttachmentClick(View view) {

        try {
            FragmentManager fm = projectPreviewActivity.getSupportFragmentManager();
            SubFileFolderFragment subFileFolderFragment = (SubFileFolderFragment) fm.findFragmentById(R.id.rl_container2);
            FolderModel folderModel = subFileFolderFragment.folderModel;
            Intent intent = new Intent(activity, EditFilesPhotosActivity.class);
            intent.putExtra("module_id", folderModel.getModule_id());
            intent.putExtra("module_key", folderModel.getModule_key());
            intent.putExtra("module_name", folderModel.getModule_name());
            intent.putExtra("id", projectPreviewActivity.projectData.getId());
            intent.putExtra("project_name", projectPreviewActivity.projectData.getProject_name());
            intent.putExtra("folder_id", folderModel.getFolder_id());
            intent.putExtra("module_tag", ModuleSubFileFolderFragment.getFolderName(folderModel));
            intent.putExtra("from", "project");
            startActivityForResult(intent, 71);
            // The arc menu is closed only after the editor has been launched.
            if (ar_new.isMenuOpened()) {
                ar_new.toggleMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //create folder
    public void onCreateFolderClick(View view) {
        // isBaseOpen stops quick repeated taps from opening a second dialog; the cancel and
        // dismiss listeners below both reset it.
        if (isBaseOpen) return;

        isBaseOpen = true;
        if (ar_new.isMenuOpened()) {
            ar_new.toggleMenu();
        }
        Dialog alertDialog = new Dialog(activity);
        // Back presses and outside taps do not close the dialog; only the cancel button or a
        // confirmed create does.
        alertDialog.setCancelable(false);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setContentView(R.layout.create_folder);

        CustomEditText editFolder = alertDialog.findViewById(R.id.editFolder);
        TextView okbutton = alertDialog.findViewById(R.id.okbutton);
        TextView cancelbutton = alertDialog.findViewById(R.id.Cancelbutton);

        alertDialog.setOnCancelListener(dialog -> isBaseOpen = false);

        alertDialog.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        cancelbutton.setOnClickListener(view1 -> {
            BaseActivity.hideSoftKeyboard(projectPreviewActivity, view1);
            alertDialog.cancel();
        });

        okbutton.setOnClickListener(v -> {
            // A name made only of spaces counts as empty, shows a toast and keeps the dialog open.
            if (editFolder.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(projectPreviewActivity, "Please Enter Folder Name", false);
            } else {
                String folder_name = BaseActivity.getText(editFolder);
                try {
                    FragmentManager fm = projectPreviewActivity.getSupportFragmentManager();
                    SubFileFolderFragment subFileFolderFragment = (SubFileFolderFragment) fm.findFragmentById(R.id.rl_container2);
                    // The dialog is handed to addFolderAPI so it is dismissed only once the server
                    // confirms the new folder.
                    addFolderAPI(folder_name, subFileFolderFragment.folderModel, alertDialog, subFileFolderFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        alertDialog.show();
        // Focus and keyboard are requested after show, posted to the main looper and then to the
        // edit view, so the dialog's window exists when the keyboard is asked for.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> {
            editFolder.requestFocus();
            editFolder.post(() -> BaseFragment.showKeyboard(projectPreviewActivity, editFolder));
        };
        mainHandler.post(myRunnable);

    }

    public void addFolderAPI(String folder_name, FolderModel folderModel, Dialog alertDialog, SubFileFolderFragment subFileFolderFragment) {
        startprogressdialog();
        String parent_id;
        // Uses the model's parent module id when it is filled in and falls back to the module id
        // otherwise; example: an empty parent_id_module with module id "12" sends "12".
        if (!BaseActivity.checkIsEmpty(folderModel.getParent_id_module())) {
            parent_id = folderModel.getParent_id_module();
        } else {
            parent_id = folderModel.getModule_id();
        }

        // Sends the project id, new name, chosen parent id and current folder id, with the company
        // id and the logged-in user's id.
        Call<FileAndPhotosNewCreateFolderResponce> projectCall = mAPIService.add_folder("add_project_folder", projectPreviewActivity.projectData.getId(), folder_name, parent_id, folderModel.getFolder_id(), application.getCompany_id(), application.getLoginUser().getUser_id());

        projectCall.enqueue(new Callback<FileAndPhotosNewCreateFolderResponce>() {
            @Override
            public void onResponse(@NonNull Call<FileAndPhotosNewCreateFolderResponce> call, @NonNull Response<FileAndPhotosNewCreateFolderResponce> response) {
                // The progress dialog is stopped for every response. If success is not "1",
                // an error toast is shown and the create dialog stays open.
                stopprogressdialog();
                // A non-2xx status or an empty body shows a generic toast; the dialog stays open,
                // so the name can be sent again.
                if (response.isSuccessful() && response.body() != null) {
                    // On success the dialog is dismissed, which also resets isBaseOpen through its
                    // dismiss listener, and the folder on screen reloads to show the new entry.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        stopprogressdialog();
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);
                        alertDialog.dismiss();
                        try {
                            subFileFolderFragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ContractorApplication.showToast(activity, response.body().getMessage(), false);
                    }
                } else {
                    ContractorApplication.showToast(activity, "Unable to create folder", false);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FileAndPhotosNewCreateFolderResponce> call, @NonNull Throwable t) {

                // A network failure stops the progress dialog and shows the error through
                // ConstantData.ErrorMessage; the create dialog stays open.
                stopprogressdialog();

                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * Returns true when it has handled the back press. An overlay still showing closes the menu
     * first. Otherwise, if the activity's back stack has entries, one folder level is unwound and
     * popped. With an empty back stack it returns false, so the caller handles back itself.
     */
    public boolean isBack() {
        if (viewBlur.getVisibility() == View.VISIBLE) {
            if (ar_new.isMenuOpened()) {
                ar_new.toggleMenu();
            }
            return true;
        } else {
            FragmentManager fragmentManager = projectPreviewActivity.getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                try {
                    FragmentManager fm = projectPreviewActivity.getSupportFragmentManager();
                    SubFileFolderFragment subFileFolderFragment = (SubFileFolderFragment) fm.findFragmentById(R.id.rl_container2);
                    if (subFileFolderFragment != null) {
                        // In the files view, back only switches to the folder view and keeps the
                        // current level on screen.
                        if (subFileFolderFragment.isFilesView()) {
                            setSwitchIcon(true);
                            return true;
                        } else {
                            // Cuts folderMap back to the folders before the current one. Example:
                            // with [A, B, C] and C on screen, indexOf gives 2, subList gives [A,
                            // B], and the parent to refresh is B at index 1.
                            int selectedIndex = projectPreviewActivity.folderMap.indexOf(subFileFolderFragment.folderModel);
                            List<FolderModel> subList = projectPreviewActivity.folderMap.subList(0, selectedIndex);
                            projectPreviewActivity.folderMap = new ArrayList<>(subList);
                            if (fileUpdate) {
                                // An empty trimmed path means the parent is the root, found under
                                // the "MainFolder" tag.
                                if (!projectPreviewActivity.folderMap.isEmpty()) {
                                    SubFileFolderFragment subFileFolderFragment1 = projectPreviewActivity.subFileFolderFragments.get(SubFileFolderFragment.getTagFromModel(subList.get(selectedIndex - 1)));
                                    subFileFolderFragment1.refreshView();
                                } else {
                                    projectPreviewActivity.subFileFolderFragments.get("MainFolder").refreshView();
                                }
                            }
                            // Refreshes only the parent's adapter, picked the same way as the full
                            // reload above.
                            if (refreshAdaptor) {
                                if (!projectPreviewActivity.folderMap.isEmpty()) {
                                    SubFileFolderFragment subFileFolderFragment1 = projectPreviewActivity.subFileFolderFragments.get(SubFileFolderFragment.getTagFromModel(subList.get(selectedIndex - 1)));
                                    subFileFolderFragment1.refreshAdaptorOnly();
                                } else {
                                    projectPreviewActivity.subFileFolderFragments.get("MainFolder").refreshAdaptorOnly();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Rebuilds the activity's clickable path text from the trimmed folderMap
                    // before the level is popped.
                    SubFileFolderFragment.prepareClickableSpannableString(projectPreviewActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // popBackStack is queued rather than run at once, so the fragment in rl_container2
                // changes after this method returns.
                fragmentManager.popBackStack();
                return true;
            }
        }


        return false;
    }

    /**
     * A non-null path gets link movement so its clickable spans respond to taps; null hides the
     * label. At root level the switch icon is reset to project_file_view whatever the path.
     */
    public void setTextPath(Spanny sb) {
        if (sb != null) {
            tv_files.setMovementMethod(LinkMovementMethod.getInstance());
            tv_files.setVisibility(View.VISIBLE);
            tv_files.setText(sb);
        } else {
            tv_files.setVisibility(View.GONE);
            tv_files.setText("Files");
        }
        if (projectPreviewActivity.folderMap == null || projectPreviewActivity.folderMap.isEmpty()) {
            iv_sw_file_folder.setImageResource(R.drawable.project_file_view);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 71 with RESULT_OK acts: the folder on screen reloads, the activity
        // fetches its files again, and fileUpdate tells isBack to reload the parent level when
        // leaving.
        if (requestCode == 71) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    FragmentManager fm = projectPreviewActivity.getSupportFragmentManager();
                    SubFileFolderFragment subFileFolderFragment = (SubFileFolderFragment) fm.findFragmentById(R.id.rl_container2);
                    subFileFolderFragment.refreshView();
                    projectPreviewActivity.getFiles();
                    fileUpdate = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void handleEditMode() {
        // Returns early if called before onViewCreated has looked up the views.
        if (ar_new == null) return;

        // The arc menu is hidden in both branches; only the single add button follows the
        // project's edit mode. The current folder's adapter is refreshed afterwards.
        if (projectPreviewActivity != null && projectPreviewActivity.isEditModeProject) {
            ar_new.setVisibility(View.GONE);
            flNewAttachment.setVisibility(View.VISIBLE);
        } else {
            ar_new.setVisibility(View.GONE);
            flNewAttachment.setVisibility(View.GONE);
        }

        try {
            FragmentManager fm = projectPreviewActivity.getSupportFragmentManager();
            SubFileFolderFragment subFileFolderFragment = (SubFileFolderFragment) fm.findFragmentById(R.id.rl_container2);
            subFileFolderFragment.refreshAdaptorOnly();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
