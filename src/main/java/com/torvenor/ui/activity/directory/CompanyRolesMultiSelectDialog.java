/*
 * Shows a view-only, searchable list of access modules, sorted by module name. On create it copies
 * the module list cached in ConstantData if there is one; otherwise getRoles posts a get_role
 * request whose success handler fills both the module cache and the role cache in ConstantData and
 * then shows the modules. setData sorts the working list and passes it to employeeAdapter, which
 * either binds a new ModuleAccessAdapter or shows the not-found text. The search box filters that
 * same working list by display name. The Done button and select-all checkbox are hidden, so Close
 * is the screen's own way out.
 */
package com.torvenor.ui.activity.directory;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.AccessModules;
import com.torvenor.model.RoleModel;
import com.torvenor.utility.ConstantData;
import com.torvenor.model.AccessModuleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class CompanyRolesMultiSelectDialog extends BaseActivity {


    public TextView okbutton;
    public TextView cancelbutton;
    public TextView textTitle;
    /**
     * Working list for this screen. Search builds filtered copies and never changes it, and
     * loading replaces it with a new list instead of changing it in place.
     */
    ArrayList<AccessModuleModel> accessModules = new ArrayList<>();

    ProgressBar SearchProgerss;
    ListView listView;

    CheckBox cb_select_all;
    CustomEditText editSearch;
    ImageView cancelBtn;
    ModuleAccessAdapter moduleAccessAdapter;
    LanguageHelper languageHelper;

    RelativeLayout relativeLayout;
    private TextView txtDataNotFound;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.customer_dialog);
        languageHelper = new LanguageHelper(this, getClass());
        initView();
        // A null cache means the modules were never loaded, so a request is made. A cached list
        // that is empty still counts as loaded and shows the not-found text without a request.
        if (ConstantData.rolesAccessModulesArrayList != null) {
            // Copying into a fresh list means the sort in setData reorders only this screen's
            // list, never the shared cache.
            accessModules = new ArrayList<>();
            accessModules.addAll(ConstantData.rolesAccessModulesArrayList);
            setData();

        } else {
            getRoles();
        }

    }

    public void setData() {

        // Sorts by module_name with case-sensitive String.compareTo, so "Zeta" comes before
        // "alpha". A null module name would throw here.
        Collections.sort(accessModules, (o1, o2) -> o1.getModule_name().compareTo(o2.getModule_name()));

        employeeAdapter(accessModules);
    }

    /**
     * Must run before setData or getRoles, because employeeAdapter uses listView and
     * txtDataNotFound, which are looked up here.
     */
    public void initView() {

        SearchProgerss = findViewById(R.id.SearchProgerss);

        okbutton = findViewById(R.id.SaveBtn);

        cancelbutton = findViewById(R.id.cancel);

        textTitle = findViewById(R.id.textTitle);

        cancelBtn = findViewById(R.id.cancelBtn);

        listView = findViewById(R.id.contactList);

        cb_select_all = findViewById(R.id.cb_select_all);

        relativeLayout = findViewById(R.id.relativeLayout);

        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        txtDataNotFound.setVisibility(View.GONE);

        listView.setVisibility(View.VISIBLE);

        // With select-all and Done hidden, the Close button is the only control here that
        // dismisses the screen.
        cb_select_all.setVisibility(View.GONE);
        okbutton.setVisibility(View.GONE);
        textTitle.setText(languageHelper.getStringFromString("Module Access"));
        cancelbutton.setText(languageHelper.getStringFromString("Close"));
        okbutton.setText(languageHelper.getStringFromString("Done"));

        relativeLayout.setVisibility(View.VISIBLE);
        editSearch = findViewById(R.id.editSearch);


        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        cancelbutton.setOnClickListener(view -> {
            hideSoftKeyboard(this);
            finish();
        });
        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // The text is trimmed, so whitespace-only input counts as empty and restores the
                // full list.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    // Each keystroke builds a brand-new adapter from the filtered results rather
                    // than updating the existing one.
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.GONE);
                    employeeAdapter(accessModules);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Setting empty text fires onTextChanged, which hides this button and restores the
                // full list.
                editSearch.setText("");
            }
        });


    }


    /**
     * A null or empty list shows the not-found text and hides the list; anything else gets a new
     * adapter. It always ends with stopprogressdialog, which also closes the spinner started by
     * getRoles.
     */
    public void employeeAdapter(ArrayList<AccessModuleModel> arrayList) {

        if (arrayList != null && !arrayList.isEmpty()) {
            txtDataNotFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            moduleAccessAdapter = new ModuleAccessAdapter(this, arrayList);
            listView.setAdapter(moduleAccessAdapter);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        stopprogressdialog();
    }


    public void searchResult(String query) {
        // Matching is a case-insensitive substring test on display_name, so "acc" matches "Access
        // Control". The order stays the module_name order set by setData.
        query = query.toLowerCase();
        ArrayList<AccessModuleModel> listModel = new ArrayList<>();

        if (accessModules != null) {
            for (int i = 0; i < accessModules.size(); i++) {
                AccessModuleModel model = accessModules.get(i);
                if (model.getDisplay_name().toLowerCase().contains(query))
                    listModel.add(model);
            }
        }

        // No matches gives an empty list, which employeeAdapter turns into the not-found message.
        employeeAdapter(listModel);
    }


    /**
     * With no logged-in user it returns before any request, which leaves the list blank and the
     * not-found text hidden.
     */
    public void getRoles() {
        if (application.getLoginUser() == null) {
            return;
        }
        startprogressdialog();
        Map<String, String> map = new HashMap<>();
        map.put("op", "get_role");
        map.put("status", "0");
        map.put("user_id", application.getLoginUser().getUser_id());
        map.put("company_id", application.getLoginUser().getCompany_id());
        // onSuccess parses the reply and fills both shared caches; onFailure only stops the
        // spinner.
        new PostRequest(this, map, false, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String response) {
                stopprogressdialog();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The flag is compared as the string "1". Any other value skips parsing and
                    // leaves the caches as they were, so the next open requests again.
                    if (jsonObject.getString("success").equals("1")) {
                        // The cache is set to a new, non-null list before parsing. If an exception
                        // occurs partway through, the partly filled list remains, and later opens
                        // use it without a new request.
                        ConstantData.rolesAccessModulesArrayList = new ArrayList<>();
                        JSONArray jsonModualsArray = jsonObject.getJSONArray("modules");

                        for (int i = 0; i < jsonModualsArray.length(); i++) {
                            JSONObject jsonObject1 = jsonModualsArray.getJSONObject(i);
                            AccessModuleModel model = new AccessModuleModel();
                            model.setModule_id(jsonObject1.getString("module_id"));
                            model.setModule_name(jsonObject1.getString("module_name"));
                            model.setDisplay_name(jsonObject1.getString("display_name"));
                            ConstantData.rolesAccessModulesArrayList.add(model);
                        }

                        // The role cache is rebuilt from the same reply, although this screen
                        // reads only the module list.
                        ConstantData.rolesArrayList = new ArrayList<>();
                        JSONArray jsonObject_data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonObject_data.length(); i++) {
                            JSONObject jsonObjectvalue = jsonObject_data.getJSONObject(i);
                            RoleModel roleModel = new RoleModel();
                            roleModel.setRole_id(jsonObjectvalue.getString("role_id"));
                            roleModel.setRole_name(jsonObjectvalue.getString("role_name"));
                            roleModel.setRole_note(jsonObjectvalue.getString("role_note"));
                            roleModel.setAdmin_id(jsonObjectvalue.getString("admin_id"));
                            roleModel.setUser_id(jsonObjectvalue.getString("user_id"));
                            roleModel.setCompany_id(jsonObjectvalue.getString("company_id"));
                            roleModel.setDate_added(jsonObjectvalue.getString("date_added"));
                            roleModel.setDate_modified(jsonObjectvalue.getString("date_modified"));
                            roleModel.set_deleted(jsonObjectvalue.getString("is_deleted"));
                            roleModel.setRole_parent_id(jsonObjectvalue.getString("role_parent_id"));
                            roleModel.setDemo_parent_role_id(jsonObjectvalue.getString("demo_parent_role_id"));
                            roleModel.setDemo_data(jsonObjectvalue.getString("demo_data"));
                            roleModel.setPrimary_role_access(jsonObjectvalue.getString("primary_role_access"));
                            roleModel.setAllow_delete_items(jsonObjectvalue.getString("allow_delete_items"));
                            roleModel.setStatus(jsonObjectvalue.getString("status"));
                            roleModel.setAssigned_role(jsonObjectvalue.getString("assigned_role"));
                            // getJSONObject throws if access_modules is missing or is not a JSON
                            // object. The catch below then ends parsing for all remaining roles,
                            // and the screen update at the end is skipped.
                            JSONObject data_access_modules = jsonObjectvalue.getJSONObject("access_modules");
                            // A LinkedHashMap keeps entries in the order the JSON iterator returns
                            // the keys.
                            LinkedHashMap<String, AccessModules> access_modules = new LinkedHashMap<>();
                            Iterator<String> iterator = data_access_modules.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                JSONObject values = data_access_modules.getJSONObject(key);
                                AccessModules modules = new AccessModules();
                                modules.setAccess_id(values.getString("access_id"));
                                modules.setRole_id(values.getString("role_id"));
                                modules.setCan_write(values.getString("can_write"));
                                modules.setCan_read(values.getString("can_read"));
                                modules.setAccess_to_all_data(values.getString("access_to_all_data"));
                                modules.setAllow_modify_timecard(values.getString("allow_modify_timecard"));
                                modules.setAllow_view_all_activities(values.getString("allow_view_all_activities"));
                                modules.setPrompt_generate_daily_log(values.getString("prompt_generate_daily_log"));
                                modules.setModule_id(values.getString("module_id"));
                                modules.setModule_name(values.getString("module_name"));
                                // For per-role entries the display name is copied from
                                // module_name, not from the display_name field in the modules
                                // array.
                                modules.setDisplay_name(modules.getModule_name());
                                access_modules.put(key, modules);
                            }
                            roleModel.setAccess_modules(access_modules);
                            ConstantData.rolesArrayList.add(roleModel);
                        }
                        // Copies the cache again so that sorting never reorders the shared list.
                        accessModules = new ArrayList<>(ConstantData.rolesAccessModulesArrayList);
                        setData();
                    }
                } catch (Exception e) {
                    // Parse errors are only printed. The spinner was already stopped at the top of
                    // onSuccess, so the screen just stays without a list.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                stopprogressdialog();
            }
        }).execute();
    }

    /**
     * Scans the cached modules linearly and compares each module_id with the argument. It returns
     * the first match's display name, or an empty string if none matches. The cache must be
     * non-null.
     */
    private String getModuleDisplayName(String moduleName) {

        for (int i = 0; i < ConstantData.rolesAccessModulesArrayList.size(); i++) {
            if (ConstantData.rolesAccessModulesArrayList.get(i).getModule_id().equals(moduleName)) {
                return ConstantData.rolesAccessModulesArrayList.get(i).getDisplay_name();
            }
        }
        return "";
    }

}
