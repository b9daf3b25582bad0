/*
 * Builds and runs the side navigation drawer hosted by MainActivity. The drawer has a header with
 * the company logo, the user and company names, a default-project picker, a version label and
 * shortcut icons, followed by two RecyclerView menus. setUpDrawerMenu turns the application's
 * module list and permission flags into two lists, both shown by the inner MenuAdaptor: a
 * reorderable list of feature modules and a fixed list of settings, help, chat and logout rows. An
 * Edit Menu toggle shows drag handles on the reorderable list, and when editing ends updateMenus
 * hands the new order to the host. Most actions are delegated to the host activity, which must be
 * attached as MainActivity before onCreate runs. The account switcher swaps the stored auth token,
 * refreshes it and logs in again through forceLogin.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.services.ForegroundTimeCardService;
import com.torvenor.databinding.NavHeaderDashboardBinding;
import com.torvenor.model.AccountModel;
import com.torvenor.model.AccountResponseModel;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.modules.changepassword.view.ChangePasswordActivity;
import com.torvenor.obj.LoginManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.adapter.BaseRvMoveAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.SwitchUserBottomDialogFragment;
import com.torvenor.ui.popups.dialog_activity.CreateNewTaskActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.ItemMoveCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//for Drawer
public class FragmentMenuDrawer extends Fragment {
    /**
     * Binding for the drawer header layout, set in onCreateView. The public setters that touch
     * views can only be called after the view exists.
     */
    NavHeaderDashboardBinding binding;
    /**
     * Keys of the module rows that may be clicked. isMenuDisabled only tests membership, so each
     * key maps to itself and the values are never read.
     */
    private final LinkedHashMap<String, String> menuMap = new LinkedHashMap<>();
    /**
     * Adapter for the feature modules the user can drag into a new order. It is the only adapter
     * given an ItemTouchHelper.
     */
    MenuAdaptor menuMovableAdaptor;
    /**
     * Host activity, kept only when the attached context is a MainActivity. Almost every listener
     * and setup method dereferences it.
     */
    private MainActivity activity = null;
    ContractorApplication application;
    /**
     * Adapter for the fixed rows (settings group, help, live chat, logout), which never show drag
     * handles.
     */
    MenuAdaptor menuStaticAdaptor;
    /**
     * Key of the highlighted module. It lives on the fragment, not on an adapter, so both adapters
     * read the same value when binding rows.
     */
    String selectedModule = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves activity null, and onCreate, which reads the application context
        // through it, depends on this assignment.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        }
    }

    private ContractorApplication contractorApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contractorApplication = (ContractorApplication) activity.getApplicationContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NavHeaderDashboardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters are created before initAdapter so the RecyclerViews get real instances.
        // true marks the list whose rows can be dragged.
        menuMovableAdaptor = new MenuAdaptor(true);
        menuStaticAdaptor = new MenuAdaptor(false);
        application = (ContractorApplication) getActivity().getApplicationContext();
        initAdapter();
        createAvailableMenuMap();
        setListeners();

    }

    /**
     * Only the Edit Menu label is re-translated here. Menu rows pick up translations when they are
     * next bound, because setDataToItem calls getConvertedString.
     */
    public void updateLanguage() {

        binding.tvEditMenu.setText(getConvertedString("Edit Menu"));

    }


    private void setListeners() {
        //move menu
        binding.tvEditMenu.setTag(0);
        binding.tvEditMenu.setOnClickListener(view -> {
            // Example: the first tap moves tag 0 to 1 and shows "Done". The second tap moves it
            // back to 0 and saves the order. The setMove call below then shows or hides the drag
            // handles to match the new tag.
            if (binding.tvEditMenu.getTag().equals(0)) {
                binding.tvEditMenu.setTag(1);
                binding.tvEditMenu.setText(getConvertedString("Done"));

            } else {
                binding.tvEditMenu.setText(getConvertedString("Edit Menu"));
                binding.tvEditMenu.setTag(0);
                // Only leaving edit mode sends the order, so a partly dragged list is never saved
                // while editing is still going on.
                updateMenus();
            }
            menuMovableAdaptor.setMove(binding.tvEditMenu.getTag().equals(1));
        });

        binding.tvGlobalProject.setOnClickListener(view -> {

            // Without read access the toast fills the msg_access format with the projects module's
            // plural name. This assumes the host can still resolve that module.
            if (activity.hasAccessRead("projects")) {
                activity.selectGlobalProject(binding.tvGlobalProject);
            } else {
                String message = String.format(getResources().getString(R.string.msg_access), activity.getMenuModule("projects").getPlural_name());
                ContractorApplication.showToast(activity, message, true);
            }
        });

        binding.ivDrawerChat.setOnClickListener(v -> {
            activity.hideDrawer();
            activity.companyChat(false, "", "");
            // Handler() without arguments binds to the looper of the thread running the click, the
            // main thread, so switchBack runs there one second after the chat is opened.
            new Handler().postDelayed(() -> {
                activity.switchBack();
            }, 1000);
        });
        binding.ivDrawerMail.setOnClickListener(v -> activity.drawerSendEmail());
        binding.ivDrawerCamera.setOnClickListener(v -> {

            // The camera needs the files module enabled, then storage and camera permissions. A
            // denied permission does nothing and leaves the drawer open.
            if (activity.hasAccessWithEnable("files")) {
                PermissionHelper.getInstance().checkStorageWithCameraPermission(activity, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                        activity.hideDrawer();
                        // The shared selection list is replaced before the capture screen opens,
                        // so images picked on an earlier visit are not carried into this one.
                        ConstantData.imageSelectsArrayList = new ArrayList<>();
                        Intent intent = new Intent(activity, ImageCaptureActivity.class);
                        intent.putExtra("from", "isFromDashboard");
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            } else {

                ContractorApplication.showToast(activity, "You don't have access for Files & Photos Module", false);
            }

        });

        binding.ivDrawerTask.setOnClickListener(v ->
        {
            if (
                    !(activity.hasAccessWithEnable("todos") ||
                            activity.hasAccessWithEnable("corporate_calendar"))
                            &&
                            !activity.hasAccessWithEnable("leads")
            ) {
                ContractorApplication.showToast(activity, "You Don't Have Access For This Feature.", false);
            } else {
                activity.hideDrawer();
                Intent intent = new Intent(activity, CreateNewTaskActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Shows and saves the default project, or clears it. The saved JSON under project_data and the
     * name under project_text are what later reads of the default project rely on.
     */
    public void setGlobalProject(ProjectData projectData) {

        if (projectData == null || BaseActivity.checkIdIsEmpty(projectData.getId())) {
            binding.tvGlobalProject.setText(getConvertedString("Select a Default Project"));
            // The running flag is reloaded from preferences before it is used, so the static field
            // matches what was saved even if the service never set it in this process.
            ForegroundTimeCardService.isTimerRunning = activity.sharedPreferenceHelper.getBoolean("is_running", false);
            // A running timer keeps the saved project, so clearing the label does not remove the
            // project a running time card depends on.
            if (!ForegroundTimeCardService.isTimerRunning) {
                activity.sharedPreferenceHelper.remove("project_data");
                activity.sharedPreferenceHelper.remove("project_text");
            }
        } else {
            binding.tvGlobalProject.setText(projectData.getProject_name());
            activity.sharedPreferenceHelper.putString("project_data", new Gson().toJson(projectData));
            activity.sharedPreferenceHelper.putString("project_text", projectData.getProject_name());

        }

        // In detail_project mode the label always reads "Jump to a Project", overriding whatever
        // either branch above set.
        if (UserDataManagerKt.loginUser(this).getProject_selection().equalsIgnoreCase("detail_project")) {
            binding.tvGlobalProject.setText(getConvertedString("Jump to a Project"));
        }
    }

    /**
     * Converts the current row order of the movable list into one JSON object per module, each
     * with its module_id and a string sort_order.
     */
    private void updateMenus() {

        ArrayList<JsonObject> sequence = new ArrayList<>();
        for (int i = 0; i < menuMovableAdaptor.getItemCount(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("module_id", menuMovableAdaptor.getItem(i).getModule_id());
            // The position is sent as a string. Example: rows Notes, Files, Bills produce
            // sort_order "0", "1" and "2" for their module ids in that order.
            jsonObject.addProperty("sort_order", "" + i);
            sequence.add(jsonObject);
        }
        activity.updateDrawerMenus(sequence);
    }

    /**
     * Rebuilds both menu lists from the application's modules and the host's plan and enable
     * checks, then refreshes both adapters and the user name. Call it again whenever modules or
     * permissions change.
     */
    public void setUpDrawerMenu() {

        boolean IS_BETA = MyBuildConfig.IS_BETA;

        // Any exception while reading the company settings or starting the load falls back to the
        // bundled logo, as do an empty or missing logo path. Glide also uses that drawable as
        // placeholder and error image.
        try {
            if (application.getLoginUserData() != null && application.getUserData().getCompany_settings() != null && !application.getUserData().getCompany_settings().getHeader_logo().isEmpty()) {
                Glide.with(activity).load(application.getUserData().getCompany_settings().getHeader_logo())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.logo_small_menu)
                        .error(R.drawable.logo_small_menu).into(binding.ivLogo);
            } else {
                binding.ivLogo.setImageResource(R.drawable.logo_small_menu);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.ivLogo.setImageResource(R.drawable.logo_small_menu);
        }


        ArrayList<Modules> movableMenus = new ArrayList<>();
        ArrayList<Modules> staticMenus = new ArrayList<>();

        // Each flag says whether that settings page may be listed. If any flag is true, a Settings
        // heading row is added above the pages.
        boolean is_user_setting = false, is_app_setting = false, is_company_setting = false, is_databaseItems = false;
        Modules user_setting_module = contractorApplication.getModuleMap().get("user_setting");
        Modules app_setting_module = contractorApplication.getModuleMap().get("app_setting");
        Modules database_items_Module = contractorApplication.getModuleMap().get("database_items");
        Modules company_setting_module = contractorApplication.getModuleMap().get("company_setting");

        Modules make_suggestion_module = contractorApplication.getModuleMap().get("make_suggestion");
        Modules support_module = contractorApplication.getModuleMap().get("support");
        Modules submit_bug_module = contractorApplication.getModuleMap().get("submit_bug");
        Modules refer_us_module = contractorApplication.getModuleMap().get("refer_us");


        if (user_setting_module != null) {
            // User settings need only visibility and read permission. The other three settings
            // pages must also be enabled through isModuleEnabled.
            is_user_setting = user_setting_module.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(user_setting_module.getCan_read());
        }
        if (app_setting_module != null) {
            is_app_setting = app_setting_module.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(app_setting_module.getCan_read()) && activity.isModuleEnabled(app_setting_module.getModule_key());
        }
        if (company_setting_module != null) {
            is_company_setting = company_setting_module.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(company_setting_module.getCan_read()) && activity.isModuleEnabled(company_setting_module.getModule_key());
        }
        if (database_items_Module != null) {
            is_databaseItems = database_items_Module.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(database_items_Module.getCan_read()) && activity.isModuleEnabled(database_items_Module.getModule_key());
        }

        //for make settings module
        if (is_user_setting || is_app_setting || is_company_setting || is_databaseItems) {
            // The Settings row is built locally. Its key, "settings", is not in menuMap, so
            // isMenuDisabled makes it a gray, unclickable heading.
            Modules settings = new Modules();
            settings.setModule_name("Settings");
            settings.setPlural_name("Settings");
            settings.setModule_key("settings");
            settings.setHeader("settings");
            staticMenus.add(settings);
            // Rows under the heading appear in a fixed order: database items, user settings, app
            // settings, company settings.
            if (is_databaseItems) {
                staticMenus.add(database_items_Module);
            }
            if (is_user_setting) {
                staticMenus.add(user_setting_module);
            }
            if (is_app_setting) {
                staticMenus.add(app_setting_module);
            }
            if (is_company_setting) {
                staticMenus.add(company_setting_module);
            }
        }


        // Add rest of the modules.
        if (make_suggestion_module != null && make_suggestion_module.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty((make_suggestion_module.getCan_read())) && activity.isModuleEnabled(make_suggestion_module.getModule_key())) {
            staticMenus.add(make_suggestion_module);
        }
        if (support_module != null && support_module.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty((support_module.getCan_read())) && activity.isModuleEnabled(support_module.getModule_key())) {
            staticMenus.add(support_module);
        }


        // Live chat is not a server module. The row is built with full read and write flags and is
        // left out on the basic plan.
        Modules liveChatModule = new Modules();
        if (!activity.isBasicPlan()) {
            liveChatModule.setModule_name("Live Chat");
            liveChatModule.setModule_key("live_chat");
            liveChatModule.setPlural_name("Live Chat");
            liveChatModule.setHeader("livechat");
            liveChatModule.setCan_write("1");
            liveChatModule.setCan_read("1");
            staticMenus.add(liveChatModule);
        }

        // Unlike the suggestion and support rows, refer_us and submit_bug are not checked for
        // visible_app, only for read permission and whether they are enabled.
        if (refer_us_module != null && !BaseActivity.checkIdIsEmpty((refer_us_module.getCan_read())) && activity.isModuleEnabled(refer_us_module.getModule_key())) {
            staticMenus.add(refer_us_module);
        }

        if (submit_bug_module != null && !BaseActivity.checkIdIsEmpty((submit_bug_module.getCan_read())) && activity.isModuleEnabled(submit_bug_module.getModule_key())) {
            staticMenus.add(submit_bug_module);
        }

        // Logout is always added and always comes last, so the fixed list is never empty.
        Modules logoutModule = new Modules();
        logoutModule.setModule_name("Logout");
        logoutModule.setModule_key("logout");
        logoutModule.setPlural_name("Logout");
        logoutModule.setHeader("logout");
        logoutModule.setCan_write("1");
        logoutModule.setCan_read("1");
        staticMenus.add(logoutModule);

        try {
            // Collects the movable list from every visible, enabled module except the eight keys
            // already placed in the fixed list, keeping the application's order.
            for (int j = 0; j < contractorApplication.getModules().size(); j++) {
                Modules module = contractorApplication.getModules().get(j);
                if (module.getVisible_app().equalsIgnoreCase("1") && activity.isModuleEnabled(module.getModule_key()) && !(module.getModule_key().equalsIgnoreCase("user_setting") || module.getModule_key().equalsIgnoreCase("database_items") || module.getModule_key().equalsIgnoreCase("app_setting") || module.getModule_key().equalsIgnoreCase("company_setting") || module.getModule_key().equalsIgnoreCase("make_suggestion") || module.getModule_key().equalsIgnoreCase("support") || module.getModule_key().equalsIgnoreCase("refer_us") || module.getModule_key().equalsIgnoreCase("submit_bug"))) {

                    // Reports need write permission rather than read, and are hidden on the basic
                    // plan.
                    if (module.getModule_key().equalsIgnoreCase("reports")) {
                        //not visible for basic plan
                        if (!BaseActivity.checkIdIsEmpty(module.getCan_write()) && !activity.isBasicPlan()) {
                            movableMenus.add(module);
                        }
                    } else if (module.getModule_key().equalsIgnoreCase("time_cards")) {

                        // The time card module is stored in preferences before the visibility
                        // check, so it is saved even when the row ends up hidden.
                        activity.sharedPreferenceHelper.putTimeCardModule(module);
                        boolean visibleModule = false;
                        // Time cards are listed if the user can read them directly, or can read
                        // either crew_card or crew_sheet.
                        if (!BaseActivity.checkIdIsEmpty(module.getCan_read())) {
                            visibleModule = true;
                        } else {
                            Modules crewCard = contractorApplication.getModuleMap().get("crew_card");
                            Modules crewSheet = contractorApplication.getModuleMap().get("crew_sheet");

                            if (crewCard != null && !BaseActivity.checkIdIsEmpty(crewCard.getCan_read())) {
                                visibleModule = true;
                            }

                            if (crewSheet != null && !BaseActivity.checkIdIsEmpty(crewSheet.getCan_read())) {
                                visibleModule = true;
                            }

                        }

                        if (visibleModule) {
                            movableMenus.add(module);
                        }
                    } else {
                        if (!BaseActivity.checkIdIsEmpty(module.getCan_read())) {
                            movableMenus.add(module);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // doRefresh keeps these new lists as the adapters' data. Drag moves then reorder
        // movableMenus itself.
        menuMovableAdaptor.doRefresh(movableMenus);
        menuStaticAdaptor.doRefresh(staticMenus);

        try {

            binding.tvUserName.setText(UserDataManagerKt.loginUser(this).getFirst_name() + " " + UserDataManagerKt.loginUser(this).getLast_name());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The null-adapter checks make the setup run once per view hierarchy, even if this method is
     * called again.
     */
    private void initAdapter() {
        if (binding.rvMovableMenu.getAdapter() == null) {
            binding.rvMovableMenu.setLayoutManager(new LinearLayoutManager(activity));
            binding.rvMovableMenu.setAdapter(menuMovableAdaptor);
            // The touch helper is built around the movable adapter, and the adapter gets the
            // helper back so a row's drag handle can start a drag.
            ItemMoveCallback callback = new ItemMoveCallback(menuMovableAdaptor);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(binding.rvMovableMenu);
            menuMovableAdaptor.setTouchHelper(touchHelper);
        }

        if (binding.rvStaticMenu.getAdapter() == null) {
            binding.rvStaticMenu.setLayoutManager(new LinearLayoutManager(activity));
            binding.rvStaticMenu.setAdapter(menuStaticAdaptor);
        }
    }

    public void setVersionName(String version) {
        binding.tvVersionName.setText(version);
    }

    /**
     * The update button is only shown and wired when version is true. A false value leaves the
     * button as it is.
     */
    public void setVersioncheck(boolean version) {

        if (version) {
            binding.btnUpdate.setVisibility(View.VISIBLE);
            binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getActivity().getPackageName(); // get application package name

                    // The market URI opens the store app when an activity can handle it. Otherwise
                    // the store's web page is opened.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);    //intent for the Play Store app

                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }

                }
            });
        }
    }

    /**
     * Adapter shared by both drawer lists. The isMovable flag from the constructor decides whether
     * rows may ever show a drag handle, and isMove says whether edit mode is currently on.
     */
    class MenuAdaptor extends BaseRvMoveAdapter<MenuAdaptor.ViewHolder> {
        ArrayList<Modules> data = new ArrayList<>();

        public MenuAdaptor(boolean isMovable) {
            this.isMovable = isMovable;
        }

        boolean isMovable;

        boolean isMove;

        /**
         * Rebinds every row so the drag handles appear or disappear together.
         */
        public void setMove(boolean move) {
            this.isMove = move;
            notifyDataSetChanged();
        }


        /**
         * Writes the fragment-wide selectedModule, so calling this on one adapter changes the
         * value for both, but only this adapter is redrawn.
         */
        public void setSelectedModule(String moduleKey) {
            selectedModule = moduleKey;
            notifyDataSetChanged();
        }

        /**
         * Replaces the whole list and redraws it, dropping any order left from a previous drag.
         */
        public void doRefresh(ArrayList<Modules> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setDataToItem(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public Modules getItem(int position) {
            return data.get(position);
        }

        @Override
        protected boolean isItemSwipeEnabled() {
            return false;
        }

        @Override
        protected void onDropItem() {

        }

        /**
         * Moves the item one place at a time so the items between shift by one. Example: moving
         * from 1 to 3 swaps (1,2) then (2,3), so the item ends at 3 and the old items 2 and 3 move
         * to 1 and 2.
         */
        @Override
        public void onRowMoved(int fromPosition, int toPosition) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(data, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }

        private ItemTouchHelper touchHelper;


        public void setTouchHelper(ItemTouchHelper touchHelper) {
            this.touchHelper = touchHelper;
        }

        /**
         * Only the movable adapter has a touch helper, so on the fixed list this does nothing.
         */
        private void startDragging(ViewHolder holder) {
            if (touchHelper != null) {
                touchHelper.startDrag(holder);  // Start dragging the item when needed
            }
        }


        class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_menu;
            CustomTextView tv_module_name, tv_module_name_selected;
            AppCompatImageView iv_bug, iv_drag;
            View bottomLine;

            public ViewHolder(View itemView) {
                super(itemView);
                ll_menu = itemView.findViewById(R.id.ll_menu);
                tv_module_name = itemView.findViewById(R.id.tv_module_name);
                tv_module_name_selected = itemView.findViewById(R.id.tv_module_name_selected);
                iv_bug = itemView.findViewById(R.id.iv_bug);
                iv_drag = itemView.findViewById(R.id.iv_drag);
                bottomLine = itemView.findViewById(R.id.bottomLine);

                // A drag starts as soon as the handle is pressed, without waiting for a long
                // press. Returning true takes every touch on the handle, so it never reaches the
                // row's click listener.
                iv_drag.setOnTouchListener((v, e) -> {
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        startDragging(this);
                    }
                    return true;
                });

                ll_menu.setOnClickListener(view -> {
                    // NO_POSITION appears while the row is being removed or rebound, and indexing
                    // the list then would pick the wrong module or fail.
                    if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        Modules model = MenuAdaptor.this.data.get(getBindingAdapterPosition());
                        // Logout and live chat are handled here. Every other row goes to the
                        // host's menuClick.
                        if (model.getModule_key().equalsIgnoreCase("logout")) {
                            activity.logoutDialog();
                        } else if (model.getModule_key().equalsIgnoreCase("live_chat")) {
                            ZohoSalesIQ.Chat.open();
                            application.cleverTapEventTracking(null, "Live Chat Opened");
                        } else {
                            activity.menuClick(MenuAdaptor.this.data.get(getBindingAdapterPosition()), false, null);

                        }
                    }
                });

            }

            /**
             * Sets every view on each bind because rows are recycled: name, highlight, disabled
             * look, bug icon, drag handle, indent and divider.
             */
            public void setDataToItem(Modules module) {

                tv_module_name.setText(getConvertedString(module.getPlural_name()));
                tv_module_name_selected.setText(getConvertedString(module.getPlural_name()));
                tv_module_name.setVisibility(View.VISIBLE);
                tv_module_name_selected.setVisibility(View.GONE);

                // Two text views exist so the selected row can swap to the highlighted one instead
                // of restyling a single view.
                if (selectedModule.equalsIgnoreCase(module.getModule_key())) {
                    tv_module_name.setVisibility(View.GONE);
                    tv_module_name_selected.setVisibility(View.VISIBLE);
                }
                ll_menu.setBackgroundColor(getResources().getColor(R.color.white));
                ll_menu.setEnabled(true);
                ll_menu.setClickable(true);
                // Keys not in menuMap get a gray, unclickable row. This covers the Settings
                // heading and any server module without an entry.
                if (isMenuDisabled(module.getModule_key())) {
                    ll_menu.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    ll_menu.setEnabled(false);
                    ll_menu.setClickable(false);
                    tv_module_name.setTextColor(ContextCompat.getColor(requireContext(), R.color.no_dark_black));
                } else {
                    tv_module_name.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));
                }

                iv_bug.setVisibility(View.GONE);
                if (module.getModule_key().equalsIgnoreCase("submit_bug")) {
                    iv_bug.setVisibility(View.VISIBLE);
                }

                iv_drag.setVisibility(View.GONE);
                if (isMovable && isMove) {
                    iv_drag.setVisibility(View.VISIBLE);
                }

                bottomLine.setVisibility(View.VISIBLE);
                // Pages under the Settings heading and database items are indented with three
                // spaces. The heading row itself, key "settings", keeps its plain text.
                if ((module.getHeader().equalsIgnoreCase("settings") || module.getModule_key().equalsIgnoreCase("database_items") || module.getHeader().equalsIgnoreCase("logout"))) {
                    if (!module.getModule_key().equalsIgnoreCase("settings")) {
                        if (module.getHeader().equalsIgnoreCase("settings") || module.getModule_key().equalsIgnoreCase("database_items")) {
                            tv_module_name.setText("   " + getConvertedString(module.getPlural_name()));
                            tv_module_name_selected.setText("   " + getConvertedString(module.getPlural_name()));
                        }
                    }
                }
                // The last row has no divider. The position comes from getBindingAdapterPosition
                // at bind time.
                if (getItemCount() - 1 == getBindingAdapterPosition()) {
                    bottomLine.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * A LinkedHashMap holds each key once, so putting a key twice leaves a single entry.
     */
    private void createAvailableMenuMap() {
        menuMap.put("crew_schedule", "crew_schedule");
        menuMap.put("project_permits", "project_permits");
        menuMap.put("directories", "directories");
        menuMap.put("purchase_orders", "purchase_orders");
        menuMap.put("invoice_merge", "invoice_merge");
        menuMap.put("projects", "projects");
        menuMap.put("support", "support");
        menuMap.put("notes", "notes");
        menuMap.put("vehicle_logs", "vehicle_logs");
        menuMap.put("incidents", "incidents");
        menuMap.put("equipment_logs", "equipment_logs");
        menuMap.put("employee_writeups", "employee_writeups");
        menuMap.put("todos", "todos");
        menuMap.put("opportunities", "opportunities");
        menuMap.put("time_cards", "time_cards");
        menuMap.put("submit_bug", "submit_bug");
        menuMap.put("sub_contracts", "sub_contracts");
        menuMap.put("inspections", "inspections");
        menuMap.put("expenses", "expenses");
        menuMap.put("estimates", "estimates");
        menuMap.put("payments", "payments");
        menuMap.put("user_setting", "user_setting");
        menuMap.put("make_suggestion", "make_suggestion");
        menuMap.put("company_setting", "company_setting");
        menuMap.put("app_setting", "app_setting");
        menuMap.put("change_orders", "change_orders");
        menuMap.put("forms_checklist", "forms_checklist");
        menuMap.put("safety_meetings", "safety_meetings");
        menuMap.put("files", "files");
        menuMap.put("punchlists", "punchlists");
        menuMap.put("daily_logs", "daily_logs");
        menuMap.put("correspondences", "correspondences");
        menuMap.put("reports", "reports");
        menuMap.put("service_tickets", "service_tickets");
        menuMap.put("work_orders", "work_orders");
        menuMap.put("corporate_calendar", "corporate_calendar");
        menuMap.put("gantt_chart", "gantt_chart");
        menuMap.put("bills", "bills");
        menuMap.put("submittals", "submittals");
        menuMap.put("leads", "leads");
        menuMap.put("refer_us", "refer_us");
        menuMap.put("incidents", "incidents");
        menuMap.put("database_items", "database_items");
        menuMap.put("logout", "logout");
        menuMap.put("live_chat", "live_chat");
    }

    /**
     * True when the key has no entry in menuMap. Rows with such keys are drawn disabled.
     */
    private boolean isMenuDisabled(String key) {
        if (!this.menuMap.containsKey(key)) {
            return true;
        }
        return false;
    }


    /**
     * Splits the associated accounts into the current one, which supplies the company name, and
     * the others, which can be switched to.
     */
    public void setUpMultipleAccount(AccountResponseModel accountResponseModel) {
        List<AccountModel> accounts = new ArrayList<>();
        if (accountResponseModel.getAssociate_emails() != null) {
            for (int i = 0; i < accountResponseModel.getAssociate_emails().size(); i++) {
                AccountModel account = accountResponseModel.getAssociate_emails().get(i);
                if (!account.getUser_id().equals(application.getUser_id())) {
                    accounts.add(account);
                } else {
                    binding.tvCompanyName.setText(account.getCompany_name());
                }
            }
        }

        // The switch control is shown only when there is at least one other account and
        // company_switch is "1".
        if (accounts.isEmpty() || !accountResponseModel.getCompany_switch().equals("1")) {
            binding.tvSwitchAccount.setVisibility(View.GONE);
        } else {
            binding.tvSwitchAccount.setVisibility(View.VISIBLE);

            // The sheet is created once here and reused on every tap. The chosen account arrives
            // in this callback.
            final SwitchUserBottomDialogFragment switchUserBottomSheet = new SwitchUserBottomDialogFragment(accounts, account -> {
                activity.hideDrawer();
                // The chosen account's token is stored before the refresh request. onError puts
                // the previous token back and stops the progress dialog.
                final String previousAuthToken = AppPreferences.INSTANCE.getStringPref2("auth_token");
                AppPreferences.INSTANCE.setStringPref("auth_token", account.getAuth_token());
                activity.startprogressdialog();
                ContractorApplication.Companion.requestRefreshToken(account.getAuth_token(), new CommonApisCalls.DefaultErrorResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d("TAG", "requestRefreshToken: " + response);
                        // The fragment may lose its host while the refresh request is running, so
                        // forceLogin is skipped in that case.
                        if (activity != null) {
                            forceLogin(activity);
                        }
                    }

                    @Override
                    public void onError(String response) {
                        Log.d("TAG", "requestRefreshToken onError: " + response);
                        AppPreferences.INSTANCE.setStringPref("auth_token", previousAuthToken);
                        activity.stopprogressdialog();
                    }
                });
            });

            binding.tvSwitchAccount.setOnClickListener(v -> switchUserBottomSheet.show(getChildFragmentManager(), "switchAccount"));
        }
    }


    /**
     * Logs in again with the token already stored. What happens next depends on the result's
     * success code.
     */
    public void forceLogin(MainActivity activity) {

        LoginManager.INSTANCE.login(false, activity, result -> {
            Log.d("TAG", "forceLogin: 1");
            if (result != null) {
                Log.d("TAG", "forceLogin: 2");

                if (result.getSuccess().equalsIgnoreCase("1")) {

                    Log.d("TAG", "forceLogin: 3");

                    // The event goes out before MainActivity restarts with CLEAR_TOP and
                    // SINGLE_TOP. The two extras tell the new or reused instance that the restart
                    // came from an account switch.
                    EventBus.getDefault().post(new DefaultEvent("isForceLogin", null));

                    try {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("isForceLogin", true);
                        intent.putExtra("isSwitchAccount", true);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.d("TAG", "printStackTrace: 4" + e.getMessage());
                        e.printStackTrace();
                    }

                } else if (result.getSuccess().equalsIgnoreCase("401")) {
                    Log.d("TAG", "printStackTrace: 401");
                    EventBus.getDefault().post(new DefaultEvent("forceLogout", null));
                } else if (result.is_password_change_needed().equalsIgnoreCase("1")) {
                    Log.d("TAG", "is_password_change_needed: 401");
                    Intent intent = new Intent(activity, ChangePasswordActivity.class);
                    intent.putExtra("last_login_offset", result.getLast_login_offset());
                    intent.putExtra("password_token", result.getPassword_token());
                    intent.putExtra("username", AppPreferences.INSTANCE.getStringPref2("username"));
                    intent.putExtra("is_from_login", 1);
                    intent.putExtra("company_id", application.getCompany_id());
                    intent.putExtra("user_id", application.getUser_id());
                    startActivity(intent);
                }
            }
            return null;
        });
    }

    /**
     * Returns the input unchanged when the host has no language helper, so labels still show their
     * English text.
     */
    public String getConvertedString(String stringToConvert) {
        if (activity.languageHelper != null) {
            return activity.languageHelper.getStringFromString(stringToConvert);
        } else {
            return stringToConvert;
        }
    }

    /**
     * The null checks let this be called before onViewCreated has created the adapters. Both are
     * refreshed so the highlight updates in both lists.
     */
    public void setSelectedModule(String moduleKey) {
        if (menuMovableAdaptor != null) {
            menuMovableAdaptor.setSelectedModule(moduleKey);
        }

        if (menuStaticAdaptor != null) {
            menuStaticAdaptor.setSelectedModule(moduleKey);
        }
    }


}
