/*
 * Hosts the root level of a folder browser inside a parent FileAndPhotosFragment. When the view is
 * created it places a ModuleSubFileFolderFragment for folder id "0" in rl_container2 under the tag
 * "MainFolder" and registers it in the parent's subFileFolderFragments map. Most public methods
 * look up whichever fragment currently sits in rl_container2 and hand refresh, view-switch and
 * adaptor work to it. A floating button opens a two-item menu (add attachment, create folder) that
 * fades and rotates in over two blur overlays. Back handling trims the parent's folderMap
 * breadcrumb list and pops the back stack, and the fileUpdate flag decides whether the folder
 * revealed by a back step reloads.
 */
package com.torvenor.ui.activity.files_photos;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.binaryfork.spanny.Spanny;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.FileAndPhotosNewCreateFolderResponce;
import com.torvenor.model.FolderModel;
import com.torvenor.ui.activity.projects.SubFileFolderFragment;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.fragment.FileAndPhotosFragment;
import com.torvenor.ui.fragment.ProjectFolderDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.ConstantData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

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

/**
 * The parent's folderMap and subFileFolderFragments are shared with the child folder fragments, so
 * both sides must keep them in step.
 */
public class ModuleFileFolderFragment extends BaseTabFragment {
    /**
     * Bundle key under which newInstance stores the filter JSON string.
     */
    private static final String ARG_FILTER_DATA = "FilterData";
    private static final String ARG_MODULE_ID = "ModuleId";
    private static final String ARG_PROJECT_ID = "ProjectId";
    private static final String ARG_MODULE_NAME = "ModuleName";
    private static final String ARG_NEXT_REQUEST_TIME = "NextRequestTime";
    /**
     * Set to true by refreshData and, on the parent's fileFolderFragment, by a successful folder
     * creation; isBack reads it to decide whether the folder revealed by a back step reloads its
     * contents.
     */
    public boolean fileUpdate = false;
    FileAndPhotosFragment fileAndPhotosFragment;
    FrameLayout fl_add;
    FloatingActionButton fab_new;
    AppCompatImageView imgToolTip;
    CustomTextView tv_files;
    FloatingActionButton ar_new;
    TextView button1;
    LanguageTextView text1;
    TextView button2;
    LanguageTextView text2;
    LinearLayout ll_header;
    View viewBlur;
    View viewBlur2;
    AppCompatImageView iv_sw_file_folder;
    LinearLayoutCompat layout1;
    LinearLayoutCompat layout2;
    /**
     * Guards toggleMenuVisibility so a second tap during the 300 ms animation is ignored.
     */
    private boolean isAnimating = false;
    /**
     * Holds layout1 then layout2; toggleMenuVisibility reads the alpha of element 0 to decide
     * whether the menu is currently shown.
     */
    private List<View> menuItems = new ArrayList<>();
    /**
     * Updated only when the 300 ms delay in toggleMenuVisibility ends, so during an animation it
     * still holds the previous state.
     */
    public boolean isMenuOpen = false;

    public ModuleFileFolderFragment() {
    }

    /**
     * The filter JSON goes into the fragment arguments rather than a field, so it survives the
     * fragment being recreated by the framework.
     */
    public static ModuleFileFolderFragment newInstance(String filterJson) {
        ModuleFileFolderFragment fragment = new ModuleFileFolderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILTER_DATA, filterJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_file_folder, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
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
        tv_files.setHighlightColor(Color.TRANSPARENT);
        ar_new = view.findViewById(R.id.ar_new);
        fl_add = view.findViewById(R.id.fl_add);
        fab_new = view.findViewById(R.id.fab_new);
        imgToolTip = view.findViewById(R.id.imgToolTip);

        // Both start hidden; setTextPath later shows ar_new for a non-root path when the module is
        // writable.
        ll_header.setVisibility(View.GONE);
        ar_new.setVisibility(View.GONE);
        menuItems.add(layout1);
        menuItems.add(layout2);
        // Must run after menuItems is filled and after viewBlur2 and ar_new are looked up, because
        // it iterates the list and touches both views.
        initializeMenuState();  // Initialize the menu state

        // initializeMenuState only zeroes alpha; this also sets the items GONE so they take no
        // space or taps before the first open.
        hideMenuItems();

        view.findViewById(R.id.flNewAttachment).setVisibility(View.GONE);

        try {
            // If flContent holds no fragment, the cast yields null and the setTextPath call
            // throws; a different fragment type throws ClassCastException. Both are caught,
            // leaving the reference null or unset for the fallback below. The fallback instance
            // does not get setTextPath(null) called.
            fileAndPhotosFragment = (FileAndPhotosFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.flContent);
            fileAndPhotosFragment.setTextPath(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (fileAndPhotosFragment == null) {
            fileAndPhotosFragment = ConstantData.fileAndphotosFragment;
        }

        // Root folder model: empty project and module ids, next request type "1" and folder id
        // "0". The child fragment built from it is the bottom of the folder navigation.
        FolderModel folderModel = new FolderModel();
        folderModel.setProject_id("");
        folderModel.setModule_id("");
        folderModel.setNext_request_type("1");
        folderModel.setFolder_id("0");

        // Without a parent fragment or an attached activity, no child is placed and setListeners
        // is never called, so every button on this screen stays inert.
        if (fileAndPhotosFragment != null && getActivity() != null) {
            // Starts the breadcrumb list empty; isBack later trims it back toward this state.
            fileAndPhotosFragment.folderMap = new ArrayList<>();
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction2 = supportFragmentManager.beginTransaction();
            ModuleSubFileFolderFragment subFileFolderFragment = ModuleSubFileFolderFragment.newInstance((folderModel));
            fragmentTransaction2.replace(R.id.rl_container2, subFileFolderFragment, "MainFolder");
            // The replace is not added to the back stack, so a back press cannot remove the root
            // folder; commitAllowingStateLoss lets it go through even after the activity has saved
            // its state.
            fragmentTransaction2.commitAllowingStateLoss();
            setListeners();
            // Registered under the same "MainFolder" tag that isBack uses to refresh the root once
            // the breadcrumb list is empty.
            fileAndPhotosFragment.subFileFolderFragments.put("MainFolder", subFileFolderFragment);

        }
    }

    private void setListeners() {
        fab_new.setOnClickListener(v -> {
            // Request code 50 is matched in onActivityResult, which reads the "project_ids" extra
            // from the result.
            startActivityForResult(new Intent(requireActivity(), ProjectFolderDialog.class), 50);
        });

        imgToolTip.setOnClickListener(v -> {
            try {
                // Calculate available width for tooltip (70% of screen width)
                float maxWidth = (float) (fileAndPhotosFragment.activity.getScreenWidth() * 0.7);

                // Get custom TextView from layout
                TextView textView = (TextView) LayoutInflater.from(requireContext())
                        .inflate(R.layout.tooltip_textview, null);

                // Build and configure tooltip
                SimpleTooltip tooltip = new SimpleTooltip.Builder(requireContext())
                        .contentView(textView) // Set custom TextView here
                        .anchorView(v)
                        .text(fileAndPhotosFragment.languageHelper.getStringFromString("Creates a folder for associating to an existing project."))
                        .gravity(Gravity.START)
                        .animated(true)
                        .arrowColor(requireContext().getResources().getColor(R.color.labelcolor))
                        .textColor(Color.WHITE)
                        .maxWidth(maxWidth)
                        .transparentOverlay(true)
                        .build();

                // Show tooltip
                tooltip.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Opening toggles first, then also forces the overlays and both rows visible. Closing
        // hides both overlays before toggleMenuVisibility runs its own hide.
        ar_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isMenuOpen) {
                    toggleMenuVisibility();
                    fileAndPhotosFragment.viewBlur.setVisibility(View.VISIBLE);
                    viewBlur2.setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                } else {
                    fileAndPhotosFragment.viewBlur.setVisibility(View.GONE); // Close menu if open
                    viewBlur2.setVisibility(View.GONE); // Close menu if open
                    toggleMenuVisibility(); // Close menu if open
                }
            }
        });

        // Tapping either overlay closes an open menu; while the menu is closed these taps do
        // nothing.
        viewBlur.setOnClickListener(v -> {
            if (isMenuOpen) {
                toggleMenuVisibility(); // Close menu if open
            }
        });
        viewBlur2.setOnClickListener(v -> {
            if (isMenuOpen) {
                toggleMenuVisibility(); // Close menu if open
            }
        });
        // The rows carry the real handlers; the labels and buttons below forward through
        // performClick, so a tap anywhere on a row triggers the same action.
        layout1.setOnClickListener(this::onAddAttachmentClick);
        layout2.setOnClickListener(this::onCreateFolderClick);
        text1.setOnClickListener(v -> {
            layout1.performClick();
        });
        text2.setOnClickListener(v -> {
            layout2.performClick();
        });
        button1.setOnClickListener(v -> {
            layout1.performClick();
        });
        button2.setOnClickListener(v -> {
            layout2.performClick();
        });

    }

    /**
     * Reads the folderModel of the fragment shown in rl_container2 at tap time, so the attachment
     * goes to the folder the user is viewing. If the lookup, the cast or a getter throws, the
     * exception is caught before startActivityForResult runs, and no screen opens.
     */
    public void onAddAttachmentClick(View view) {
        try {
            ModuleSubFileFolderFragment fragment = (ModuleSubFileFolderFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            FolderModel model = fragment.folderModel;


            Intent intent = new Intent(activity, EditFilesPhotosActivity.class);
            intent.putExtra("module_id", model.getModule_id());
            intent.putExtra("module_key", model.getModule_key());
            intent.putExtra("module_name", model.getModule_name());
            intent.putExtra("module_tag", ModuleSubFileFolderFragment.getFolderTagName(model));
            // Later puts overwrite earlier ones, so the final "module_name" is the module name if
            // not empty, else the folder name, else "". Example: module name "" and folder name
            // "Invoices" send "Invoices". A null name throws here and is caught.
            if (!model.getModule_name().isEmpty()) {
                intent.putExtra("module_name", model.getModule_name());
            } else if (!model.getFolder_name().isEmpty()) {
                intent.putExtra("module_name", (model.getFolder_name()));
            } else {
                intent.putExtra("module_name", (""));
            }
            intent.putExtra("id", model.getProject_id());
            intent.putExtra("project_name", model.getProject_name());
            intent.putExtra("folder_id", model.getFolder_id());
            intent.putExtra("from", "add_project2");
            // Request code 71 is matched in onActivityResult, which calls refreshData when the
            // result is RESULT_OK.
            startActivityForResult(intent, 71);


            // Closes the menu only after the launch, so the overlays do not linger when the user
            // comes back.
            if (isMenuOpen) {
                toggleMenuVisibility(); // Close menu if open
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onCreateFolderClick(View view) {
        // isBaseOpen blocks a second dialog from stacking; the cancel and dismiss listeners below
        // reset it.
        if (isBaseOpen) {
            return;
        }
        isBaseOpen = true;
        if (isMenuOpen) {
            toggleMenuVisibility(); // Close menu if open
        }
        final Dialog alertDialog = new Dialog(activity);
        // Not cancelable, so a back press or an outside tap leaves it open; only the Cancel button
        // (cancel) or a successful creation (dismiss) closes it.
        alertDialog.setCancelable(false);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.create_folder);
        // Clearing these flags lets the edit field take focus and the soft keyboard appear inside
        // the dialog window.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        CustomEditText editFolder = alertDialog.findViewById(R.id.editFolder);
        TextView okButton = alertDialog.findViewById(R.id.okbutton);
        TextView CancelButton = alertDialog.findViewById(R.id.Cancelbutton);
        alertDialog.setOnCancelListener(dialog -> isBaseOpen = false);
        alertDialog.setOnDismissListener(dialog -> isBaseOpen = false);
        CancelButton.setOnClickListener(v -> alertDialog.cancel());
        okButton.setOnClickListener(v -> {
            // A name of only spaces counts as empty after the trim and triggers the toast instead
            // of a request.
            if (editFolder.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(getActivity(), "Please Enter Folder Name", false);
            } else {
                String folderName = BaseActivity.getText(editFolder);
                try {
                    // The target folder is looked up when OK is pressed, so the new folder goes
                    // into whatever folder rl_container2 shows at that moment.
                    ModuleSubFileFolderFragment fragment = (ModuleSubFileFolderFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
                    addFolderAPI(folderName, fragment.folderModel, alertDialog, fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
        editFolder.requestFocus();
        // Posting delays the keyboard request until the field is attached and laid out after show.
        editFolder.post(() -> BaseFragment.showKeyboard(activity, editFolder));
    }


    public void addFolderAPI(String folderName, FolderModel model, Dialog alertDialog, ModuleSubFileFolderFragment fragment) {

        startprogressdialog();
        // Sends the parent_id_module when BaseActivity.checkIsEmpty says it is not empty,
        // otherwise the module_id. Example: parent_id_module "" and module_id "12" send "12".
        // Along with the folder id, the call also passes application.getCompany_id() and
        // application.getUser_id().
        Call<FileAndPhotosNewCreateFolderResponce> call = mAPIService.add_folder("add_project_folder",
                model.getProject_id(), folderName,
                BaseActivity.checkIsEmpty(model.getParent_id_module()) ? model.getModule_id() : model.getParent_id_module(), model.getFolder_id(), application.getCompany_id(), application.getUser_id());
        call.enqueue(new Callback<FileAndPhotosNewCreateFolderResponce>() {
            @Override
            public void onResponse(Call<FileAndPhotosNewCreateFolderResponce> call,
                                   Response<FileAndPhotosNewCreateFolderResponce> response) {
                // The progress indicator stops on every response. The server message is toasted
                // before the success code is checked, so a refusal is shown too while the dialog
                // stays open for another try.
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(activity, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        stopprogressdialog();
                        alertDialog.dismiss();
                        try {
                            fragment.refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Sets the flag on the parent's fileFolderFragment, so that instance's
                        // back handling reloads the revealed folder.
                        fileAndPhotosFragment.fileFolderFragment.fileUpdate = true;
                    }
                } else {
                    // Reached for a non-2xx status or an empty body; the dialog stays open.
                    ContractorApplication.showToast(activity, "Unable to create folder", false);
                }
            }

            @Override
            public void onFailure(Call<FileAndPhotosNewCreateFolderResponce> call, Throwable t) {
                stopprogressdialog();
                // On a network failure the dialog stays open and isBaseOpen stays true until it is
                // closed.
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * Delegates to the child in rl_container2; isBack uses it to leave the files view before any
     * folder level is popped.
     */
    public void switchView() {
        try {
            ModuleSubFileFolderFragment fragment = (ModuleSubFileFolderFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            fragment.switchView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike refreshData, this calls refreshBothView and does not touch fileUpdate.
     */
    public void refreshView() {
        try {
            ModuleSubFileFolderFragment fragment = (ModuleSubFileFolderFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            fragment.refreshBothView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when it consumed the back press. The steps run in order: close the open menu,
     * then leave the files view, then trim the breadcrumb list and pop one folder level. It
     * returns false when the back stack is empty or the manager cannot be reached, so the caller
     * handles the press.
     */
    public boolean isBack() {
        // While the overlay is visible the press only closes the menu and goes no further.
        if (viewBlur2.getVisibility() == View.VISIBLE) {
            if (isMenuOpen) {
                toggleMenuVisibility(); // Close menu if open
            }
            return true;
        }
        FragmentManager fragmentManager;
        try {
            fragmentManager = requireActivity().getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                boolean restoreFailed = false;
                try {
                    ModuleSubFileFolderFragment fragment = (ModuleSubFileFolderFragment) fragmentManager.findFragmentById(R.id.rl_container2);
                    if (fragment != null) {
                        if (fragment.isFilesView()) {
                            switchView();
                            return true;
                        }

                        // indexOf depends on FolderModel equality. Example: folderMap [A, B, C]
                        // with C shown gives index 2, so the list becomes [A, B] and B is
                        // refreshed through get(index - 1). If C is absent, index -1 makes subList
                        // throw, which leads to the fallback below.
                        int index = fileAndPhotosFragment.folderMap.indexOf(fragment.folderModel);
                        List<FolderModel> folderModelList = fileAndPhotosFragment.folderMap.subList(0, index);
                        fileAndPhotosFragment.folderMap = new ArrayList<>(folderModelList);
                        if (fileUpdate) {
                            if (!fileAndPhotosFragment.folderMap.isEmpty()) {
                                fileAndPhotosFragment.subFileFolderFragments.get(SubFileFolderFragment.getTagFromModel(folderModelList.get(index - 1))).refreshView();
                            } else {
                                // Index 0 leaves the list empty, so the root registered under
                                // "MainFolder" is refreshed instead.
                                fileAndPhotosFragment.subFileFolderFragments.get("MainFolder").refreshView();
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        // Fallback path: pops synchronously so the revealed fragment can be found
                        // at once, refreshes it if fileUpdate is set, and returns without
                        // rebuilding the path text.
                        fragmentManager.popBackStackImmediate();
                        ModuleSubFileFolderFragment fragment = (ModuleSubFileFolderFragment) fragmentManager.findFragmentById(R.id.rl_container2);
                        if (fileUpdate && fragment != null) {
                            fragment.refreshView();
                        }
                        e.printStackTrace();
                        return true;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // If even the synchronous pop fails, the path text is not rebuilt, but the
                        // asynchronous pop below is still tried.
                        restoreFailed = true;
                    }
                }
                // The path text is rebuilt only when the folder stack was trimmed normally
                if (!restoreFailed) {
                    try {
                        ModuleSubFileFolderFragment.prepareClickableSpannableString(fileAndPhotosFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Asynchronous pop; the revealed folder fragment becomes current after the
                    // manager runs pending transactions.
                    fragmentManager.popBackStack();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setTextPath(Spanny spannablePath) {
        if (spannablePath != null) {
            // LinkMovementMethod is needed for clickable spans in the breadcrumb to receive taps;
            // the transparent highlight set in onViewCreated hides the tap flash.
            tv_files.setMovementMethod(LinkMovementMethod.getInstance());
            tv_files.setVisibility(View.VISIBLE);
            tv_files.setText(spannablePath);
            // Inside a folder, the menu button ar_new is shown only when
            // BaseActivity.checkIdIsEmpty reports can_write as not empty, and fl_add is always
            // hidden.
            if (BaseActivity.checkIdIsEmpty(fileAndPhotosFragment.menuModule.getCan_write())) {
                ar_new.setVisibility(View.GONE);
            } else {
                ar_new.setVisibility(View.VISIBLE);
            }
            fl_add.setVisibility(View.GONE);
        } else {
            // A null path means the root: the path label is hidden, ar_new is hidden, and fl_add
            // shows only for a writable module.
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
        if (requestCode == 71 && resultCode == Activity.RESULT_OK) {
            refreshData();
        }

        // Request 50 needs a non-null data intent; a non-empty "project_ids" value is posted with
        // op "update_project_file_folder_access".
        if (requestCode == 50 && resultCode == Activity.RESULT_OK && data != null) {
            String projectIds = data.getStringExtra("project_ids");
            if (!checkIdIsEmpty(projectIds)) {
                Map<String, String> map = new HashMap<>();
                map.put("op", "update_project_file_folder_access");
                map.put("project_ids", projectIds);
                new PostRequest(requireActivity(), map, true, new PostRequest.RequestResponseErrorListener() {
                    @Override
                    public void onSuccess(String output) {
                        // Reloads only after the server accepts the access update; the failure
                        // callback takes no action.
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
     * Reloads both the folder and files lists of the child in rl_container2. fileUpdate is set
     * only if both calls return without throwing.
     */
    public void refreshData() {
        try {
            ModuleSubFileFolderFragment fragment = (ModuleSubFileFolderFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            fragment.refreshView();
            fragment.refreshFilesView();
            fileUpdate = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideMenuItems() {
        // Sets both GONE and alpha 0, matching the closed state that toggleMenuVisibility reads
        // from the alpha.
        for (View view : menuItems) {
            view.setVisibility(View.GONE);
            view.setAlpha(0);
        }
    }

    // Toggle the visibility of the menu
    public void toggleMenuVisibility() {
        // State comes from the first item's alpha, not from isMenuOpen. Example: closed, alpha 0,
        // so isVisible is false and the target is 1; the overlays show, ar_new rotates to 135
        // degrees, and isMenuOpen becomes true after 300 ms.
        if (isAnimating) return; // Prevent interaction if animation is in progress
        isAnimating = true;

        boolean isVisible = menuItems.get(0).getAlpha() != 0;
        float targetAlpha = isVisible ? 0 : 1;

        // Handle blur visibility
        if (!isVisible) {
            fileAndPhotosFragment.viewBlur.setVisibility(View.VISIBLE);
            viewBlur2.setVisibility(View.VISIBLE);
        } else {
            viewBlur2.setVisibility(View.GONE);
            fileAndPhotosFragment.viewBlur.setVisibility(View.GONE);
        }

        // Animate FAB icon and menu items
        animateFabIcon(isVisible);
        for (View menuItem : menuItems) {
            animateFade(menuItem, targetAlpha);
        }

        // The 300 ms delay matches the animator durations, so the guard clears and isMenuOpen
        // flips when the animations end.
        ar_new.postDelayed(() -> {
            isAnimating = false;
            isMenuOpen = !isVisible;
        }, 300);
    }

    // Initialize the menu state
    private void initializeMenuState() {
        // Only alpha is reset here; hideMenuItems sets visibility separately.
        for (View view : menuItems) {
            view.setAlpha(0); // Initially hide all menu items
        }
        viewBlur2.setVisibility(View.GONE); // Initially hide blur
        ar_new.setRotation(0); // Reset FAB rotation
        isMenuOpen = false;
    }

    // Animate the fading of the given view to the specified alpha value
    private void animateFade(View menuItem, float alpha) {
        // The animator starts from the view's current alpha, so a toggle always moves the item
        // from its present value to 0 or 1.
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(menuItem, "alpha", alpha);
        fadeAnimator.setDuration(300);
        fadeAnimator.start();
        // Visibility changes at once when the animator starts, so a closing item becomes GONE at
        // the start of its fade-out.
        menuItem.setVisibility(alpha == 1 ? View.VISIBLE : View.GONE);
    }

    // Animate the FAB rotation
    private void animateFabIcon(boolean isVisible) {
        // Opening animates ar_new to 135 degrees; closing sets it back to 0 at once without
        // animation.
        if (!isVisible) {
            ObjectAnimator rotation = ObjectAnimator.ofFloat(ar_new, "rotation", 135f);
            rotation.setDuration(300);
            rotation.start();
        } else {
            ar_new.setRotation(0);
        }
    }

    public void removeAllFragment() {
    }


    public void handleEditMode() {
        // Shows ar_new without the can_write check that setTextPath applies, then refreshes only
        // the child's adaptor.
        ar_new.setVisibility(View.VISIBLE);
        try {
            ModuleSubFileFolderFragment fragment = (ModuleSubFileFolderFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            fragment.refreshAdaptorOnly();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same adaptor refresh as handleEditMode, but leaves the visibility of ar_new as it is.
     */
    public void notifyOnly() {
        try {
            ModuleSubFileFolderFragment fragment = (ModuleSubFileFolderFragment) requireActivity().getSupportFragmentManager().findFragmentById(R.id.rl_container2);
            fragment.refreshAdaptorOnly();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
