/*
 * Builds a navigation drawer with two lists of modules. One is a reorderable list of the user's
 * app modules; the other is a fixed list of settings, help, live chat and logout entries. The host
 * MainActivity is captured in onAttach and used for access checks, navigation and translation.
 * After onViewCreated binds the views, callers fill both lists with setUpDrawerMenu, highlight an
 * entry with setSelectedModule, and set labels through setGlobalProject and setVersionName.
 * Tapping Edit Menu turns on drag handles in the movable list, and tapping Done sends the new
 * order to the activity.
 */
package com.torvenor.dashboard.dashboard2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.ImageCaptureActivity;
import com.torvenor.common.BaseRvMoveAdapter;
import com.torvenor.common.ItemMoveCallback;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.CreateNewTaskActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.PermissionHelper;
import com.gun0912.tedpermission.PermissionListener;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.ZohoLiveChat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class FragmentMenuDrawer extends Fragment {

    @BindView(R.id.rv_movable_menu)
    RecyclerView rv_movable_menu;
    @BindView(R.id.rv_static_menu)
    RecyclerView rv_static_menu;
    @BindView(R.id.tv_edit_menu)
    CustomTextView tv_edit_menu;
    @BindView(R.id.tv_global_project)
    CustomTextView tv_global_project;
    @BindView(R.id.tv_user_name)
    CustomTextView tv_user_name;
    @BindView(R.id.tv_version_name)
    CustomTextView tv_version_name;

    /**
     * Both adapters are the same class. Only the movable one gets a drag helper and has its order
     * saved.
     */
    MenuAdaptor menuMovableAdaptor;
    MenuAdaptor menuStaticAdaptor;
    /**
     * This field and contractorApplication both hold the application object. This one is set in
     * onViewCreated and the other in onCreate.
     */
    ContractorApplication application;
    private ContractorApplication contractorApplication;
    /**
     * Holds the keys whose rows stay enabled. Only key membership is ever read; any module whose
     * key is missing is drawn greyed and unclickable.
     */
    private final LinkedHashMap<String, String> menuMap = new LinkedHashMap<>();
    @BindView(R.id.iv_drawer_camera)
    AppCompatImageView iv_drawer_camera;

    @BindView(R.id.iv_drawer_chat)
    AppCompatImageView iv_drawer_chat;

    @BindView(R.id.iv_drawer_mail)
    AppCompatImageView iv_drawer_mail;

    @BindView(R.id.iv_drawer_task)
    AppCompatImageView iv_drawer_task;

    @BindView(R.id.iv_logo)
    AppCompatImageView iv_logo;

    /**
     * This field belongs to the fragment, so both adapters read and write the same highlighted
     * key. It starts empty until setSelectedModule runs.
     */
    String selectedModule = "";
    /**
     * Set only when the host context is a MainActivity. It is the activity the rest of the
     * fragment calls into.
     */
    MainActivity activity = null;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on onAttach having already stored the host activity, which happens earlier in
        // the fragment lifecycle.
        contractorApplication = (ContractorApplication) activity.getApplicationContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_header_dashboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every step below reads the bound views.
        ButterKnife.bind(this, view);
        menuMovableAdaptor = new MenuAdaptor(true);
        menuStaticAdaptor = new MenuAdaptor(false);
        application = (ContractorApplication) getActivity().getApplicationContext();
        // The lists stay empty until setUpDrawerMenu runs. The key map therefore only needs to be
        // ready before rows are bound, not before the adapters are attached.
        initAdapter();
        createAvailableMenuMap();
        setListeners();
    }

    /**
     * Re-translates the edit button label only; the edit-mode tag is left as it is.
     */
    public void updateLanguage() {
        this.tv_edit_menu.setText(getConvertedString("Edit Menu"));
    }

    private void setListeners() {
        // The tag holds the edit mode: boxed 0 means normal and 1 means editing. The click handler
        // reads it back with equals on an Integer.
        tv_edit_menu.setTag(0);
        tv_edit_menu.setOnClickListener(v -> {
            if (tv_edit_menu.getTag().equals(0)) {
                tv_edit_menu.setTag(1);
                tv_edit_menu.setText(getConvertedString("Done"));
            } else {
                tv_edit_menu.setText(getConvertedString("Edit Menu"));
                tv_edit_menu.setTag(0);
                // The new order is saved only when leaving edit mode. Drags become persistent only
                // once Done is tapped.
                updateMenus();
            }
            // The static adapter never shows handles, so only the movable list is toggled.
            menuMovableAdaptor.setMove(tv_edit_menu.getTag().equals(1));
        });

        // In detail_project selection mode, the label always invites jumping to a project instead
        // of showing the chosen one.
        if (application.getLoginUser() != null && application.getLoginUser().getProject_selection().equalsIgnoreCase("detail_project")) {
            tv_global_project.setText(getConvertedString("Jump to a Project"));
        }
        tv_global_project.setOnClickListener(v -> {
            if (!activity.hasAccessRead("projects")) {
                ContractorApplication.showToast(activity, String.format(getResources().getString(R.string.msg_access), activity.getMenuModule("projects").getModule_name()), true);
            } else {
                activity.selectGlobalProject();
            }
        });

        iv_drawer_chat.setOnClickListener(v -> {
            activity.hideDrawer();
            activity.companyChat(false,"","");
            // Posts switchBack to the click thread's looper, so it runs one second after the chat
            // opens.
            new Handler().postDelayed(() -> activity.switchBack(), 1000);
        });
        iv_drawer_mail.setOnClickListener(v -> activity.drawerSendEmail());
        iv_drawer_camera.setOnClickListener(v -> {
            if (!activity.hasAccessWithEnable("files")) {
                ContractorApplication.showToast(activity, "You don't have access for Files & Photos Module", false);
            } else {
                // The capture screen opens only after the permissions are granted. On denial the
                // listener does nothing.
                PermissionHelper.getInstance().checkStorageWithCameraPermission(activity, null, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        activity.hideDrawer();
                        // Resets the shared static selection list so the capture screen starts
                        // with nothing selected.
                        ConstantData.imageSelectsArrayList = new ArrayList<>();
                        Intent intent = new Intent(activity, ImageCaptureActivity.class);
                        intent.putExtra("from", "isFromDashboard");
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {

                    }
                });
            }
        });
        iv_drawer_task.setOnClickListener(v -> {
            // Task creation is allowed if any one of the three modules is enabled and accessible.
            if (activity.hasAccessWithEnable("todos") || activity.hasAccessWithEnable("corporate_calendar") || activity.hasAccessWithEnable("leads")) {
                activity.hideDrawer();


                Intent intent = new Intent(activity, CreateNewTaskActivity.class);
                activity.startActivity(intent);
            } else {
                ContractorApplication.showToast(activity, "You Don't Have Access For This Feature.",false);
            }
        });

    }

    public void setGlobalProject(ProjectData project) {
        // A null project or an empty id shows the default-project prompt; otherwise the project's
        // name is shown.
        if (project == null || BaseActivity.checkIdIsEmpty(project.getId())) {
            tv_global_project.setText(getConvertedString("Select a Default Project"));
        } else {
            tv_global_project.setText(project.getProject_name());
        }
        // This override replaces whichever label the branches above set.
        if (application.getLoginUser().getProject_selection().equalsIgnoreCase("detail_project")) {
            tv_global_project.setText(getConvertedString("Jump to a Project"));
        }
    }

    private void updateMenus() {
        // Sends one object per row, with its module_id and its zero-based row index as a string.
        // For example, rows A, B, C give sort_order "0", "1" and "2" in their displayed order.
        ArrayList<JsonObject> menus = new ArrayList<>();
        for (int i = 0; i < menuMovableAdaptor.getItemCount(); i++) {
            JsonObject jo = new JsonObject();
            jo.addProperty("module_id", menuMovableAdaptor.getItem(i).getModule_id());
            jo.addProperty("sort_order", "" + i);
            menus.add(jo);
        }
        activity.updateDrawerMenus(menus);
    }

    public void setUpDrawerMenu() {
        boolean isBeta = MyBuildConfig.IS_BETA;
        try {
            // A Gson lookup of a missing header_logo key returns null, and getAsString then
            // throws. That exception falls into the catch, which shows the bundled logo.
            if (application.getLoginUserData() == null || application.getUserData().getCompany_settings() == null || application.getUserData().getCompany_settings().get("header_logo").getAsString().isEmpty()) {
                iv_logo.setImageResource(R.drawable.logo_small_menu);
            } else {
                // The bundled logo doubles as the placeholder and the error image, so a failed
                // download still shows a logo.
                Glide.with(activity).load(application.getUserData().getCompany_settings().get("header_logo").getAsString()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.logo_small_menu).error(R.drawable.logo_small_menu).into(iv_logo);
            }

        } catch (Exception e) {
            e.printStackTrace();
            iv_logo.setImageResource(R.drawable.logo_small_menu);
        }
        ArrayList<Modules> dataMovable = new ArrayList<>();
        ArrayList<Modules> dataStatic = new ArrayList<>();

        // Any of these lookups returns null when the module is absent. Each visibility test below
        // checks for null first.
        Modules userSetting = contractorApplication.getModuleMap().get("user_setting");
        Modules appSetting = contractorApplication.getModuleMap().get("app_setting");
        Modules databaseItem = contractorApplication.getModuleMap().get("database_items");
        Modules companySetting = contractorApplication.getModuleMap().get("company_setting");
        Modules suggestion = contractorApplication.getModuleMap().get("make_suggestion");
        Modules support = contractorApplication.getModuleMap().get("support");
        Modules submitBugs = contractorApplication.getModuleMap().get("submit_bug");
        Modules referUs = contractorApplication.getModuleMap().get("refer_us");


        // User settings need visible_app "1" and a non-empty can_read. Unlike the other three
        // settings entries, they skip the isModuleEnabled check.
        boolean showUser = userSetting != null && userSetting.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(userSetting.getCan_read());

        boolean showApp = appSetting != null && appSetting.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(appSetting.getCan_read()) && activity.isModuleEnabled(appSetting.getModule_key());

        boolean showCompany = companySetting != null && companySetting.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(companySetting.getCan_read()) && activity.isModuleEnabled(companySetting.getModule_key());

        boolean showDatabase = databaseItem != null && databaseItem.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(databaseItem.getCan_read()) && activity.isModuleEnabled(databaseItem.getModule_key());

        // The synthetic Settings header is added only if at least one sub-entry will show. The
        // sub-entries follow it in the order database, user, app, company.
        if (showUser || showApp || showCompany || showDatabase) {
            Modules settings = new Modules();
            settings.setModule_name("Settings");
            settings.setModule_key("settings");
            settings.setHeader("settings");
            dataStatic.add(settings);

            if (showDatabase) {
                dataStatic.add(databaseItem);
            }
            if (showUser) {
                dataStatic.add(userSetting);
            }
            if (showApp) {
                dataStatic.add(appSetting);
            }
            if (showCompany) {
                dataStatic.add(companySetting);
            }
        }
        if (suggestion != null && suggestion.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(suggestion.getCan_read()) && activity.isModuleEnabled(suggestion.getModule_key())) {
            dataStatic.add(suggestion);
        }
        if (support != null && support.getVisible_app().equals("1") && !BaseActivity.checkIdIsEmpty(support.getCan_read()) && activity.isModuleEnabled(support.getModule_key())) {
            dataStatic.add(support);
        }
        // Live chat is always listed and is given read and write access locally.
        Modules liveChat = new Modules();
        liveChat.setModule_name("Live Chat");
        liveChat.setModule_key("live_chat");
        liveChat.setHeader("livechat");
        liveChat.setCan_write("1");
        liveChat.setCan_read("1");
        dataStatic.add(liveChat);

        // Refer-us and submit-bug are shown without checking visible_app.
        if (referUs != null && !BaseActivity.checkIdIsEmpty(referUs.getCan_read())  && activity.isModuleEnabled(referUs.getModule_key())) {
            dataStatic.add(referUs);
        }
        if (submitBugs != null && !BaseActivity.checkIdIsEmpty(submitBugs.getCan_read())  && activity.isModuleEnabled(submitBugs.getModule_key())) {
            dataStatic.add(submitBugs);
        }

        // Logout is always the last static row.
        Modules logoutModule = new Modules();
        logoutModule.setModule_name("Logout");
        logoutModule.setModule_key("logout");
        logoutModule.setHeader("logout");
        logoutModule.setCan_write("1");
        logoutModule.setCan_read("1");
        dataStatic.add(logoutModule);



        try {
            // Walks the modules in their stored order. The keys excluded below are exactly those
            // already placed in the static list. An exception stops the walk, but rows collected
            // so far are still shown.
            for (int i = 0; i < contractorApplication.getModules().size(); i++) {
                Modules mm = contractorApplication.getModules().get(i);
                if (mm.getVisible_app().equalsIgnoreCase("1") && activity.isModuleEnabled(mm.getModule_key())) {

                    if (!mm.getModule_key().equalsIgnoreCase("user_setting") && !mm.getModule_key().equalsIgnoreCase("database_items") &&
                            !mm.getModule_key().equalsIgnoreCase("app_setting") && !mm.getModule_key().equalsIgnoreCase("company_setting") &&
                            !mm.getModule_key().equalsIgnoreCase("make_suggestion") && !mm.getModule_key().equalsIgnoreCase("support") &&
                            !mm.getModule_key().equalsIgnoreCase("refer_us") && !mm.getModule_key().equalsIgnoreCase("submit_bug")) {
                        // A time_cards module that passes the visibility test is stored in shared
                        // preferences. It is listed if it is readable itself, or if crew_card or
                        // crew_sheet is readable. For example, an empty time_cards can_read with a
                        // readable crew_sheet still lists time cards.
                        if (mm.getModule_key().equalsIgnoreCase("time_cards")) {

                            ((MainActivity) activity).sharedPreferenceHelper.putTimeCardModule(mm);
                            // Time cards are also listed when crew cards or crew sheets are readable
                            boolean can_add = false;
                            boolean can_add_crew_card = false;
                            boolean can_add_crew_sheet = false;
                            if (!BaseActivity.checkIdIsEmpty(mm.getCan_read())) {
                                can_add = true;
                            } else {
                                Modules crewCardModule = contractorApplication.getModuleMap().get("crew_card");
                                Modules crewSheetModule = contractorApplication.getModuleMap().get("crew_sheet");
                                if (crewCardModule != null && !BaseActivity.checkIdIsEmpty(crewCardModule.getCan_read())) {
                                    can_add_crew_card = true;
                                }
                                if (crewSheetModule != null && !BaseActivity.checkIdIsEmpty(crewSheetModule.getCan_read())) {
                                    can_add_crew_sheet = true;
                                }
                            }
                            if (can_add_crew_sheet || can_add_crew_card || can_add) {
                                dataMovable.add(mm);
                            }
                        } else if (!BaseActivity.checkIdIsEmpty(mm.getCan_read())) {
                            dataMovable.add(mm);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both lists are replaced wholesale, so earlier unsaved drags are lost.
        menuMovableAdaptor.doRefresh(dataMovable);
        menuStaticAdaptor.doRefresh(dataStatic);
        try {
            // Uses the display name unless it is empty; otherwise it uses first and last name
            // joined by a space.
            tv_user_name.setText(application.getLoginUser().getDisplay_name().isEmpty() ? (application.getLoginUser().getFirst_name() + " " + application.getLoginUser().getLast_name()) : application.getLoginUser().getDisplay_name());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        // The null-adapter guard stops a second call from attaching another adapter or a second
        // touch helper.
        if (rv_movable_menu.getAdapter() == null) {
            rv_movable_menu.setLayoutManager(new LinearLayoutManager(activity));
            rv_movable_menu.setAdapter(menuMovableAdaptor);
            // The callback reports moves to the adapter's onRowMoved. The helper is kept so that
            // handle touches can start drags by hand.
            ItemMoveCallback callback = new ItemMoveCallback(menuMovableAdaptor);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(rv_movable_menu);
            menuMovableAdaptor.setTouchHelper(itemTouchHelper);
        }
        if (rv_static_menu.getAdapter() == null) {
            rv_static_menu.setLayoutManager(new LinearLayoutManager(activity));
            rv_static_menu.setAdapter(menuStaticAdaptor);
        }
    }

    /**
     * Drives one of the two lists. It renders module rows, applies the shared highlight and
     * disabled state, and, for the movable instance, reorders its list on drag.
     */
    class MenuAdaptor extends BaseRvMoveAdapter<MenuAdaptor.ViewHolder> {
        ArrayList<Modules> data = new ArrayList<>();
        /**
         * isMovable is fixed per instance, and isMove is the current edit mode. Drag handles show
         * only when both are true.
         */
        boolean isMove;
        boolean isMovable;
        private ItemTouchHelper touchHelper;

        public MenuAdaptor(boolean isMovable) {
            this.isMovable = isMovable;
        }

        public void setMove(boolean move) {
            isMove = move;
            notifyDataSetChanged();
        }

        public void setSelectedModule(String module_key) {
            // Writes the fragment's shared field. Each adapter still refreshes its own rows, so
            // the fragment-level method calls both.
            selectedModule = module_key;
            notifyDataSetChanged();
        }

        public void doRefresh(ArrayList<Modules> data) {
            // Keeps the passed list itself; later drags reorder that same list.
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MenuAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuAdaptor.ViewHolder holder, int position) {
            holder.setDataToItem(data.get(position));
        }

        @Override
        public int getItemCount() {
            return this.data.size();
        }

        public Modules getItem(int position) {
            return this.data.get(position);
        }

        @Override
        protected boolean isItemSwipeEnabled() {
            return false;
        }

        @Override
        public void onRowMoved(int fromPosition, int toPosition) {
            // Moves the item through adjacent swaps so the rows in between shift by one. For
            // example, moving 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B].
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

        @Override
        protected void onDropItem() { }

        public void setTouchHelper(ItemTouchHelper itemTouchHelper) {
            this.touchHelper = itemTouchHelper;
        }

        private void startDragging(ViewHolder vh) {
            // The static adapter never gets a helper, so the null check makes a drag request there
            // do nothing.
            if (touchHelper != null) {
                touchHelper.startDrag(vh);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_menu)
            LinearLayout ll_menu;
            @BindView(R.id.tv_module_name)
            CustomTextView tv_module_name;
            @BindView(R.id.tv_module_name_selected)
            CustomTextView tv_module_name_selected;
            @BindView(R.id.iv_bug)
            AppCompatImageView iv_bug;
            @BindView(R.id.iv_drag)
            AppCompatImageView iv_drag;
            @BindView(R.id.bottomLine)
            View bottomLine;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // A touch down on the handle starts the drag at once. Returning true consumes
                // every event on the handle. Handles are hidden outside edit mode, so drags start
                // only while editing.
                iv_drag.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        startDragging(ViewHolder.this);
                    }
                    return true;
                });
                ll_menu.setOnClickListener(v -> {
                    // Clicks are ignored while the row has no adapter position, for example
                    // mid-update.
                    if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        Modules module = data.get(getBindingAdapterPosition());
                        // Logout and live chat are handled here; every other row is passed to the
                        // activity.
                        if (module.getModule_key().equalsIgnoreCase("logout")) {
                            activity.logoutDialog();
                        } else if (module.getModule_key().equalsIgnoreCase("live_chat")) {
                            ZohoLiveChat.Chat.open();
                            application.cleverTapEventTracking(null,"Live Chat Opened");
                        } else {
                            activity.menuClick(data.get(getBindingAdapterPosition()), false, null);
                        }
                    }
                });
            }

            public void setDataToItem(Modules module) {
                tv_module_name.setText(getConvertedString(module.getModule_name()));
                tv_module_name_selected.setText(getConvertedString(module.getModule_name()));

                // Each state is reset before its condition because holders are recycled. Without
                // the reset, a row would keep an earlier row's highlight, grey background, bug
                // icon or handle.
                tv_module_name.setVisibility(View.VISIBLE);
                tv_module_name_selected.setVisibility(View.GONE);
                if (selectedModule.equalsIgnoreCase(module.getModule_key())) {
                    tv_module_name.setVisibility(View.GONE);
                    tv_module_name_selected.setVisibility(View.VISIBLE);
                }

                ll_menu.setBackgroundColor(getResources().getColor(R.color.white));
                ll_menu.setEnabled(true);
                ll_menu.setClickable(true);
                // Any key missing from menuMap disables the row. For example, the synthetic
                // Settings header has the key "settings", which is not in the map, so it is drawn
                // greyed and ignores taps.
                if (isMenuDisabled(module.getModule_key())) {
                    ll_menu.setBackgroundColor(getResources().getColor(R.color.gray_light));
                    ll_menu.setEnabled(false);
                    ll_menu.setClickable(false);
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
                // Entries under the settings header are indented
                if ((!module.getHeader().equalsIgnoreCase("settings") && !module.getModule_key().equalsIgnoreCase("database_items") && !module.getHeader().equalsIgnoreCase("logout")) || module.getModule_key().equalsIgnoreCase("settings") || (!module.getHeader().equalsIgnoreCase("settings") && !module.getModule_key().equalsIgnoreCase("database_items"))) {

                } else {
                    tv_module_name.setText("   " + getConvertedString(module.getModule_name()));
                    tv_module_name_selected.setText("   " + getConvertedString(module.getModule_name()));
                }
                // Hides the divider under the last row only.
                if (getItemCount() - 1 == getBindingAdapterPosition()) {
                    bottomLine.setVisibility(View.GONE);
                }
            }
        }
    }

    private void createAvailableMenuMap() {
        // Each key maps to itself, and only containsKey is read. A repeated put, as for incidents,
        // just overwrites the same entry.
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

    private boolean isMenuDisabled(String module_key) {
        // A key absent from the map means the row is drawn disabled.
        return !menuMap.containsKey(module_key);
    }

    public void setVersionName(String versionName) {
        tv_version_name.setText(versionName);
    }

    public void setSelectedModule(String module_key) {
        // Before onViewCreated the adapters are null, so the key is neither stored nor
        // highlighted.
        if (menuMovableAdaptor != null) {
            menuMovableAdaptor.setSelectedModule(module_key);
        }
        if (menuStaticAdaptor != null) {
            menuStaticAdaptor.setSelectedModule(module_key);
        }
    }

    public String getConvertedString(String text) {
        // Without a language helper, the untranslated text is returned unchanged.
        if (activity.languageHelper != null) {
            return activity.languageHelper.getStringFromString(text);
        } else {
            return text;
        }
    }
}
