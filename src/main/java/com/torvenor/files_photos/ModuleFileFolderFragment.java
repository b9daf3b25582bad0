/*
 * Hosts a files-and-folders tab. It places a root ModuleSubFileFolderFragment, tagged
 * "MainFolder", in rl_container2 and sends add-attachment, create-folder, switch-view, refresh and
 * back actions to whichever sub-fragment currently sits in that container. It shares state with a
 * FileAndPhotosFragment found in flContent or, failing that, taken from ConstantData: its
 * folderMap breadcrumb list, its subFileFolderFragments map, its viewBlur overlay and its
 * menuModule write permission. Results from the launched screens arrive through onActivityResult
 * under request codes 50 and 71 and end in refreshData, which sets fileUpdate so that the next
 * back step also refreshes the parent folder.
 */
package com.torvenor.files_photos;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.torvenor.activity.BaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.fragment.BaseFragment;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.fragment.FileAndPhotosFragment;
import com.torvenor.fragment.ProjectFolderDialog;
import com.torvenor.model.FileAndPhotosNewCreateFolderResponce;
import com.torvenor.model.FolderModel;
import com.torvenor.projects.SubFileFolderFragment;
import com.torvenor.utility.ConstantData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModuleFileFolderFragment extends BaseTabFragment {

    /**
     * Bundle key under which newInstance stores the caller's folder string.
     */
    private static final String ARG_FILTER_DATA = "FilterData";
    private static final String ARG_MODULE_NAME = "ModuleName";
    private static final String ARG_MODULE_ID = "ModuleId";
    private static final String ARG_PROJECT_ID = "ProjectId";
    private static final String ARG_NEXT_REQUEST_TIME = "NextRequestTime";
    ArcMenu ar_new;
    FrameLayout fl_add;
    LinearLayout layout1, layout2, ll_header;
    FloatingActionButton fab_new;
    CustomTextView tv_files, text1, text2;
    AppCompatImageView iv_sw_file_folder;
    Button button1, button2;
    View viewBlur, viewBlur2;
    FileAndPhotosFragment fileAndPhotosFragment;
    AppCompatImageView imgToolTip;
    /**
     * Set by refreshData after files change. isBack reads it to decide whether the parent folder's
     * fragment must reload after the current one is popped.
     */
    public boolean fileUpdate = false;

    /**
     * Puts the given string into the arguments bundle under the filter-data key and returns the
     * new fragment.
     */
    public static ModuleFileFolderFragment newInstance(String folderModelSTR) {

        ModuleFileFolderFragment fragment = new ModuleFileFolderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILTER_DATA, folderModelSTR);
        fragment.setArguments(args);
        return fragment;
    }

    public ModuleFileFolderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_main_file_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layout1 = view.findViewById(R.id.layout1);
        layout2 = view.findViewById(R.id.layout2);
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        ll_header = view.findViewById(R.id.ll_header);
        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);
        tv_files = view.findViewById(R.id.tv_files);
        viewBlur = view.findViewById(R.id.viewBlur);
        viewBlur2 = view.findViewById(R.id.viewBlur2);
        iv_sw_file_folder = view.findViewById(R.id.iv_sw_file_folder);
        // A transparent highlight keeps tapped clickable spans in the path text from flashing a
        // highlight background.
        tv_files.setHighlightColor(Color.TRANSPARENT);

        ar_new = view.findViewById(R.id.ar_new);
        fl_add = view.findViewById(R.id.fl_add);
        fab_new = view.findViewById(R.id.fab_new);
        imgToolTip = view.findViewById(R.id.imgToolTip);


        // The header, the arc menu and the new-attachment frame start hidden. setTextPath later
        // decides between ar_new and fl_add based on write permission.
        ll_header.setVisibility(View.GONE);
        ar_new.setVisibility(View.GONE);
        View flNewAttachment = view.findViewById(R.id.flNewAttachment);
        flNewAttachment.setVisibility(View.GONE);

        try {

            // Whatever fragment sits in flContent is cast to the parent type. If it is of another
            // type, the ClassCastException is caught, the field stays null and the ConstantData
            // fallback below applies. setTextPath(null) resets the parent's path display to the
            // root state.
            BaseFragment fragment = (BaseFragment) this.requireActivity().getSupportFragmentManager().findFragmentById(R.id.flContent);
            fileAndPhotosFragment = (FileAndPhotosFragment) fragment;
            if (fileAndPhotosFragment != null) {
                fileAndPhotosFragment.setTextPath(null);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (fileAndPhotosFragment == null) {
            fileAndPhotosFragment = ConstantData.fileAndphotosFragment;


        }

        // The root folder has empty project and module ids, folder id "0" and next request type
        // "1".
        FolderModel folderModel = new FolderModel();
        folderModel.setProject_id("");
        folderModel.setModule_id("");
        folderModel.setNext_request_type("1");
        folderModel.setFolder_id("0");

        // If there is no parent fragment or the fragment is detached, no root folder is placed and
        // no listeners are set, so every button stays inert.
        if (fileAndPhotosFragment != null) {
            if (getActivity() != null) {
                // Clears the breadcrumb list so that back navigation starts again from the root.
                fileAndPhotosFragment.folderMap = new ArrayList<>();
                FragmentTransaction fragment = getActivity().getSupportFragmentManager().beginTransaction();
                ModuleSubFileFolderFragment subFileFolderFragment = ModuleSubFileFolderFragment.newInstance(folderModel);
                fragment.replace(R.id.rl_container2, subFileFolderFragment, "MainFolder");
                // commitAllowingStateLoss avoids an exception when state is already saved. The
                // root is not added to the back stack, so isBack's back-stack count covers only
                // the deeper folders.
                fragment.commitAllowingStateLoss();
                setListeners();
                // Registers the root under "MainFolder". isBack looks up this key to refresh the
                // root once folderMap becomes empty.
                fileAndPhotosFragment.subFileFolderFragments.put("MainFolder", subFileFolderFragment);
            }
        }
    }


    /**
     * Wires every click and menu handler. It needs the views found in onViewCreated and a non-null
     * fileAndPhotosFragment, which the tooltip and the arc-menu listener dereference.
     */
    private void setListeners() {
        fab_new.setOnClickListener(view -> {

            // Request code 50 is matched in onActivityResult, which reads "project_ids" from the
            // result.
            Intent lmain = new Intent(requireActivity(), ProjectFolderDialog.class);
            startActivityForResult(lmain, 50);

        });

        imgToolTip.setOnClickListener(view1 -> {
            try {
                // Caps the tooltip width at 70% of the screen, for example 1080 px gives 756 px.
                // Any failure, such as a missing parent activity, is caught and no tooltip shows.
                float maxwidth = (float) (fileAndPhotosFragment.activity.getScreenWidth() * 0.7);

                TextView textView = (TextView) LayoutInflater.from(requireContext()).inflate(R.layout.tooltip_textview, null);

                new SimpleTooltip.Builder(requireContext())
                        .contentView(textView)
                        .anchorView(view1)
                        .text(fileAndPhotosFragment.languageHelper.getStringFromString("Creates a folder for associating to an existing project."))
                        .gravity(Gravity.START)
                        .animated(true)
                        .arrowColor(requireContext().getResources().getColor(R.color.labelcolor))
                        .textColor(Color.WHITE)
                        .maxWidth(maxwidth)
                        .transparentOverlay(true)
                        .build()
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // A radius of 190 dp is converted to pixels for the arc layout. An animation time of 0
        // makes the menu items appear instantly.
        float fabSize = ConstantData.convertDpToPixel(190, requireActivity());
        ar_new.setRadius(fabSize);
        ar_new.setAnimationTime(0);
        ar_new.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                // Opening shows both the parent's overlay and viewBlur2 and rotates the menu's
                // last child by 135°. isBack treats a visible viewBlur2 as meaning the menu is
                // open.
                fileAndPhotosFragment.viewBlur.setVisibility(View.VISIBLE);
                viewBlur2.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(ar_new.getChildAt(ar_new.getChildCount() - 1), "rotation", 0, 135).start();
            }

            @Override
            public void onMenuClosed() {
                fileAndPhotosFragment.viewBlur.setVisibility(View.GONE);
                viewBlur2.setVisibility(View.GONE);
                ObjectAnimator.ofFloat(ar_new.getChildAt(ar_new.getChildCount() - 1), "rotation", 135, 0).start();
            }
        });


        // Tapping either overlay closes the menu, but only if it is open, so a stray tap never
        // opens it.
        viewBlur.setOnClickListener(v -> {
            if (ar_new.isMenuOpened()) {
                ar_new.toggleMenu();
            }
        });

        viewBlur2.setOnClickListener(v -> {
            if (ar_new.isMenuOpened()) {
                ar_new.toggleMenu();
            }
        });

        // The labels and buttons forward their clicks to the layouts, so all three targets for
        // each action share one handler.
        layout1.setOnClickListener(this::onAddAttachmentClick);
        layout2.setOnClickListener(this::onCreateFolderClick);
        text1.setOnClickListener(v -> layout1.performClick());
        text2.setOnClickListener(v -> layout2.performClick());
        button1.setOnClickListener(v -> layout1.performClick());
        button2.setOnClickListener(v -> layout2.performClick());

    }


    /**
     * Reads the folder model of the fragment currently in rl_container2 and launches the
     * attachment editor with request code 71. If the container is empty or holds another type, the
     * exception is caught and nothing launches.
     */
    public void onAddAttachmentClick(View view) {
        try {

            BaseFragment fragment = (BaseFragment) this.requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            ModuleSubFileFolderFragment subFileFolderFragment = (ModuleSubFileFolderFragment) fragment;
            FolderModel folderModel = subFileFolderFragment.folderModel;
            Intent intent = new Intent(activity, EditFilesPhotosActivity.class);
            intent.putExtra("module_id", folderModel.getModule_id());
            intent.putExtra("module_key", folderModel.getModule_key());
            String folderName = ModuleSubFileFolderFragment.getFolderName(folderModel);
            intent.putExtra("module_tag", folderName);
            // A module_name extra of "" is added only when the parent folder id is empty.
            // Otherwise no module_name extra is sent at all.
            if (folderModel.getParent_id_folder().isEmpty()) {
                intent.putExtra("module_name", "");
            }

            intent.putExtra("id", folderModel.getProject_id());
            intent.putExtra("project_name", folderModel.getProject_name());
            intent.putExtra("folder_id", folderModel.getFolder_id());
            intent.putExtra("from", "project2");
            startActivityForResult(intent, 71);

            // The menu is closed after the launch, so its overlays do not remain when the user
            // returns.
            if (ar_new.isMenuOpened()) {
                ar_new.toggleMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The inherited isBaseOpen flag blocks a second dialog on repeated taps. The cancel and
     * dismiss listeners below clear it again.
     */
    public void onCreateFolderClick(View v) {
        if (isBaseOpen) {
            return;
        }
        isBaseOpen = true;
        if (ar_new.isMenuOpened()) {
            ar_new.toggleMenu();
        }

        Dialog folder_alert = new Dialog(activity);
        // Because the dialog is not cancelable, back and outside taps leave it open. Only Cancel
        // or a successful create closes it.
        folder_alert.setCancelable(false);
        folder_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(folder_alert.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        folder_alert.setContentView(R.layout.create_folder);
        // Clearing these flags lets the dialog window take focus, so the soft keyboard can appear
        // for the name field.
        folder_alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        folder_alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        CustomEditText editFolder = folder_alert.findViewById(R.id.editFolder);
        TextView okbutton = folder_alert.findViewById(R.id.okbutton);
        TextView Cancelbutton = folder_alert.findViewById(R.id.Cancelbutton);

        folder_alert.setOnCancelListener(dialog -> isBaseOpen = false);

        folder_alert.setOnDismissListener(dialog -> isBaseOpen = false);

        Cancelbutton.setOnClickListener(v1 -> folder_alert.cancel());

        okbutton.setOnClickListener(v12 -> {
            // A name that is blank after trimming is rejected with a toast and the dialog stays
            // open.
            if (editFolder.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(getActivity(), "Please Enter Folder Name", false);
            } else {
                String folderName = BaseActivity.getText(editFolder);
                try {
                    BaseFragment fragment = (BaseFragment) this.requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
                    ModuleSubFileFolderFragment subFileFolderFragment2 = (ModuleSubFileFolderFragment) fragment;
                    FolderModel folderModel = subFileFolderFragment2.folderModel;
                    // The new folder is created inside whichever folder rl_container2 is currently
                    // showing.
                    addFolderAPI(folderName, folderModel, folder_alert, subFileFolderFragment2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        folder_alert.show();


        editFolder.requestFocus();
        // Posting defers showing the keyboard until after the dialog has been laid out and the
        // field is attached.
        editFolder.post(() -> {
            BaseFragment.showKeyboard(activity, editFolder);

        });
    }

    /**
     * Shows progress, then posts "add_project_folder". The module id sent is the folder's
     * module_id when parent_id_module counts as empty per checkIsEmpty, and parent_id_module
     * otherwise. Only a success value of "1" closes the dialog and reloads the given sub-fragment.
     */
    public void addFolderAPI(String folderName, FolderModel folderModel, Dialog alertDialog, ModuleSubFileFolderFragment subFileFolderFragment) {
        startprogressdialog();
        Call<FileAndPhotosNewCreateFolderResponce> addFolderAPI2 = mAPIService.add_folder("add_project_folder", folderModel.getProject_id(), folderName, BaseActivity.checkIsEmpty(folderModel.getParent_id_module()) ? folderModel.getModule_id() : folderModel.getParent_id_module(), folderModel.getFolder_id(), application.getCompany_id(), application.getLoginUser().getUser_id());
        addFolderAPI2.enqueue(new Callback<FileAndPhotosNewCreateFolderResponce>() {
            @Override
            public void onResponse(Call<FileAndPhotosNewCreateFolderResponce> call, Response<FileAndPhotosNewCreateFolderResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The server's message is toasted for every body, including a failure, in
                        // which case the dialog stays open so the user can retry.
                        ContractorApplication.showToast(activity, response.body().getMessage(), true);


                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            stopprogressdialog();
                            alertDialog.dismiss();
                            try {
                                subFileFolderFragment.refreshView();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<FileAndPhotosNewCreateFolderResponce> call, Throwable t) {
                // On a network failure the progress indicator stops and the error is shown. The
                // dialog stays open.
                stopprogressdialog();
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * Passes the toggle between the files view and the folders view on to the current
     * sub-fragment.
     */
    public void switchView() {
        try {
            BaseFragment fragment = (BaseFragment) this.requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            ModuleSubFileFolderFragment subFileFolderFragment = (ModuleSubFileFolderFragment) fragment;
            subFileFolderFragment.switchView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the current sub-fragment to reload both of its views.
     */
    public void refreshView() {
        try {
            BaseFragment fragment = (BaseFragment) this.requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            ModuleSubFileFolderFragment subFileFolderFragment = (ModuleSubFileFolderFragment) fragment;
            subFileFolderFragment.refreshBothView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when it has used up the back press. It first closes an open arc menu. If the
     * back stack is non-empty, it then either leaves the files view or trims the breadcrumbs,
     * rebuilds the path and pops one folder. Otherwise it returns false.
     */
    public boolean isBack() {

        if (viewBlur2.getVisibility() == View.VISIBLE) {
            if (ar_new.isMenuOpened()) {
                ar_new.toggleMenu();
            }
            return true;
        }
        try {
            FragmentManager fragmentManager = this.requireActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {

                try {
                    ModuleSubFileFolderFragment subFileFolderFragment = (ModuleSubFileFolderFragment) fragmentManager.findFragmentById(R.id.rl_container2);
                    if (subFileFolderFragment != null) {
                        // While the files view is showing, back only switches to the folders view
                        // and does not leave the folder.
                        if (subFileFolderFragment.isFilesView()) {
                            switchView();
                            return true;
                        }
                        FolderModel folderModel = subFileFolderFragment.folderModel;
                        // With folderMap [A,B,C] and the current folder C, the index is 2, so the
                        // list keeps [A,B] and B's fragment is refreshed. The sublist is copied
                        // because subList returns a view. If C is missing, indexOf gives -1 and
                        // subList throws; the catch skips the trim, but the pop below still runs.
                        int index = fileAndPhotosFragment.folderMap.indexOf(folderModel);
                        List<FolderModel> folderModels = fileAndPhotosFragment.folderMap.subList(0, index);
                        fileAndPhotosFragment.folderMap = new ArrayList<>(folderModels);

                        if (fileUpdate) {
                            if (!fileAndPhotosFragment.folderMap.isEmpty()) {
                                fileAndPhotosFragment.subFileFolderFragments.get(SubFileFolderFragment.getTagFromModel(folderModels.get(index - 1))).refreshView();
                            } else {
                                // When no breadcrumbs remain, the parent is the root registered as
                                // "MainFolder".
                                fileAndPhotosFragment.subFileFolderFragments.get("MainFolder").refreshView();

                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Rebuilds the clickable breadcrumb path from the trimmed folderMap before the
                    // pop.
                    ModuleSubFileFolderFragment.prepareClickableSpannableString(fileAndPhotosFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                fragmentManager.popBackStack();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the caller handle the back press itself.
        return false;
    }

    /**
     * A non-null path makes the path text visible and its spans clickable, shows the arc menu only
     * with write permission and hides fl_add. A null path hides the text and the arc menu and
     * shows fl_add only with write permission. Write permission counts as absent when can_write is
     * empty per checkIdIsEmpty.
     */
    public void setTextPath(Spanny spanny) {
        if (spanny != null) {
            tv_files.setMovementMethod(LinkMovementMethod.getInstance());
            tv_files.setVisibility(View.VISIBLE);
            tv_files.setText(spanny);
            if (BaseActivity.checkIdIsEmpty(fileAndPhotosFragment.menuModule.getCan_write())) {
                ar_new.setVisibility(View.GONE);
            } else {
                ar_new.setVisibility(View.VISIBLE);
            }
            fl_add.setVisibility(View.GONE);
        } else {
            tv_files.setVisibility(View.GONE);
            tv_files.setText("Files");
            ar_new.setVisibility(View.GONE);
            if (BaseActivity.checkIdIsEmpty(fileAndPhotosFragment.menuModule.getCan_write())) {
                fl_add.setVisibility(View.GONE);
            } else {
                fl_add.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 71 comes from the attachment editor and code 50 from the folder-access dialog.
        // Other codes and cancelled results are ignored.
        if (requestCode == 71 && resultCode == Activity.RESULT_OK) {
            refreshData();

        } else if (requestCode == 50 && resultCode == Activity.RESULT_OK && data != null) {
            String project_ids = data.getStringExtra("project_ids");
            // With non-empty project_ids, posts the access update and reloads only on success. A
            // failure leaves the view unchanged.
            if (!checkIdIsEmpty(project_ids)) {
                Map<String, String> multipartTypedOutput = new HashMap<>();
                multipartTypedOutput.put("op", "update_project_file_folder_access");
                multipartTypedOutput.put("project_ids", project_ids);
                new PostRequest(requireActivity(), multipartTypedOutput, true, new PostRequest.RequestResponseErrorListener() {
                    @Override
                    public void onSuccess(String response) {
                        refreshData();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                }).execute();
            }
        }
    }

    /**
     * Reloads the current folder's folders and files, then sets fileUpdate. If the lookup or a
     * refresh throws, the flag stays unchanged.
     */
    public void refreshData() {
        try {
            BaseFragment fragment3 = (BaseFragment) this.requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            ModuleSubFileFolderFragment subFileFolderFragment = (ModuleSubFileFolderFragment) fragment3;
            subFileFolderFragment.refreshView();
            subFileFolderFragment.refreshFilesView();
            fileUpdate = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the arc menu regardless of write permission, then redraws the sub-fragment's adapter
     * without reloading its data.
     */
    public void handleEditMode() {
        ar_new.setVisibility(View.VISIBLE);
        try {
            BaseFragment fragment3 = (BaseFragment) this.requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            ModuleSubFileFolderFragment subFileFolderFragment = (ModuleSubFileFolderFragment) fragment3;
            subFileFolderFragment.refreshAdaptorOnly();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same adapter-only redraw as handleEditMode, but leaves the arc menu's visibility untouched.
     */
    public void notifyOnly() {
        try {
            BaseFragment fragment3 = (BaseFragment) this.requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            ModuleSubFileFolderFragment subFileFolderFragment = (ModuleSubFileFolderFragment) fragment3;
            subFileFolderFragment.refreshAdaptorOnly();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeAllFragment() {
    }
}
