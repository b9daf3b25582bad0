package com.torvenor.ui.activity.todos;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.model.CustomField;
import com.torvenor.model.Modules;
import com.torvenor.model.ToDataUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditToDosActivity extends TimerBaseActivity {

    CustomTextView cancel;
    CustomTextView textTitle;
    public Modules menuModule;
    CustomLanguageTabLayout bottom_tabs;
    public DetailsToDosFragment detailsToDosFragment;
    CustomFieldsFragment customFieldsFragment;
    LanguageHelper languageHelper;
    CustomViewPager view_pager;
    PagerAdapter pagerAdapter;
    public ToDoData toDoData;
    public CustomTextView SaveBtn;
    public boolean isChangeChecklist=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);

        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        bottom_tabs = findViewById(R.id.bottom_tabs);
        view_pager = findViewById(R.id.view_pager);
        SaveBtn = findViewById(R.id.SaveBtn);
        languageHelper = new LanguageHelper(this, getClass());
        menuModule = application.getModule("todos");
        textTitle.setText(menuModule.getModule_name());
        initFragTab();
        initViews();
        initViewPager();
        setListeners();
        // refreshCustomFields is passed as the callback, so the Custom tab rebuilds its fields
        // when this call completes.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);

        try {
            // The "Tab" extra is a tab index; an index with no tab makes requireNonNull throw, and
            // that is only logged.
            if (getIntent().hasExtra("Tab")) {
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        if (application.getModelType() instanceof ToDoData) {
            ToDoData toDoData1 = (ToDoData) application.getModelType();
            // The Gson round trip gives an independent copy, so edits do not touch the
            // application's model object. openPreview replaces that model only after a save
            // succeeds.
            toDoData = new Gson().fromJson(new Gson().toJson(toDoData1), ToDoData.class);

        }
        // For a new record, the custom-field form is fetched only when custom fields are writable.
        // The client-access call gets false in that case and true otherwise.
        if (toDoData == null) {
            if (application.isWriteCustomFields()) {
                getModuleSetting();
                getProjectClientAccessSetting(false);
            }else{
                getProjectClientAccessSetting(true);
            }
        }
        // Details is always tab 0 and Custom is appended only under the same condition
        // initViewPager uses for pages, so tab positions match page indexes.
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"),true);
        if (application.isWriteCustomFields()){
            // The bottom tabs are hidden while the soft keyboard is open and shown again when it
            // closes.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                if (isOpen) {
                    bottom_tabs.setVisibility(View.GONE);
                }else{
                    showBottomView(bottom_tabs);
                }
            });
            bottom_tabs.setVisibility(View.VISIBLE);
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"),bottom_tabs.getTabCount());
        }else{
            bottom_tabs.setVisibility(View.GONE);
        }
    }

    /**
     * The share-with-client checkbox stays visible only when the response's is_access and
     * show_client_access are both "1". With no selected project, a different response, or a parse
     * error, it is unchecked and hidden. Any exception thrown by the outer block is only logged.
     */
    public void getProjectClientAccessSetting(boolean is) {
        try {
            if (detailsToDosFragment.selectedProject != null) {
                CommonApisCalls.getProjectClientAccessSetting(this, is, menuModule.getModule_key(), detailsToDosFragment.selectedProject.getId(), result -> {
                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                        if (jsonObject.getString("is_access").equals("1") && jsonObject.getString("show_client_access").equals("1")) {
                            detailsToDosFragment.checkShareWithClient.setVisibility(View.VISIBLE);
                        } else {
                            detailsToDosFragment.checkShareWithClient.setChecked(false);
                            detailsToDosFragment.checkShareWithClient.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        detailsToDosFragment.checkShareWithClient.setChecked(false);
                        detailsToDosFragment.checkShareWithClient.setVisibility(View.GONE);
                    }
                });
            } else {
                detailsToDosFragment.checkShareWithClient.setChecked(false);
                detailsToDosFragment.checkShareWithClient.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fragments must exist before initViews and initViewPager, which reference them.
     */
    private void initFragTab() {
        detailsToDosFragment = new DetailsToDosFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsToDosFragment, "Details");
        if (application.isWriteCustomFields()){
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // With the limit set to the page count, every fragment is kept alive, so validation and
        // save can read the Custom tab's views even when it is not visible.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        view_pager.setAdapter(pagerAdapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager follows the tab's position directly, relying on tabs and pages being
                // added in the same order.
                view_pager.setCurrentItem(bottom_tabs.getSelectedTabPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setListeners() {
        SaveBtn.setOnClickListener(v -> {
            hideSoftKeyboardRunnable(EditToDosActivity.this);
            if (isValidData()) {
                saveData();
            }else{
                // On failed validation, isBaseOpen and any pending ACTION are cleared, so a later
                // save does not run an earlier action.
                isBaseOpen = false;
                detailsToDosFragment.ACTION = "";
            }
        });
        cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Details are checked first; custom fields are checked only when their view exists. If a
     * custom field fails, the "custom" tab is selected and a toast is shown. The Save button is
     * re-enabled on every failure because the dialog path may reach here through performClick.
     */
    public boolean isValidData() {
        if (!detailsToDosFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                Objects.requireNonNull(bottom_tabs.getTabAt(getTabIndex(bottom_tabs, "custom"))).select();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContractorApplication.showToast(this, "Please Enter Required Data.", false);
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * If the response has "custom_field_form_json_decode", it is parsed as a JSON list of
     * CustomField and built into the Custom tab. A parse error builds an empty form, and a missing
     * key builds nothing.
     */
    private void getModuleSetting() {
        if (!application.isWriteCustomFields()){
            return;
        }
        CommonApisCalls.getModuleSetting(this, menuModule.getModule_key(), menuModule.getModule_id(), result -> {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("custom_field_form_json_decode")) {
                    try {
                        String predefine_text2 = jsonObject.getString("custom_field_form_json_decode");
                        ArrayList<CustomField> customFields1 = new Gson().fromJson(predefine_text2, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        setCustomFields(customFields1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setCustomFields(new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void setCustomFields(ArrayList<CustomField> customFields) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(customFields);
        }
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (toDoData != null && (detailsToDosFragment.isSaveChanges() || customFieldsFragment.getCustomFieldsView(this).isSaveChanges())) {
                changesDialog();
            } else {
                onBackPressedWithExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onBackPressedWithExit();
        }
    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                // Saving from the dialog runs the same validation and save path as tapping Save.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }

    /**
     * A result is set only when the screen was opened from the preview. That result carries the
     * selected tab's tag and is RESULT_OK when attachments or notes made an API call,
     * RESULT_CANCELED otherwise, and RESULT_OK if that check throws.
     */
    private void onBackPressedWithExit() {
        Intent i = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                i.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (detailsToDosFragment.editAttachmentView.isApiCall() || detailsToDosFragment.editCommonNotes.isApiCall()) {
                    setResult(RESULT_OK, i);
                } else {
                    setResult(RESULT_CANCELED, i);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_OK, i);
            }
        }
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the fragment of the current page, and also to the details fragment
        // when that is not the current page. The details fragment therefore receives every result
        // exactly once.
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        try {
            if (view_pager.getCurrentItem() != 0) {
                detailsToDosFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save stays disabled until saveRecord's callback re-enables it. Pending images are uploaded
     * first, and the record is sent only from the upload's completion callback.
     */
    private void saveData() {
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);
        if (detailsToDosFragment.editAttachmentView.isImageUpload()) {
            detailsToDosFragment.editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                saveRecord();
            });
        } else {
            startprogressdialog();
            saveRecord();
        }
    }

    private void saveRecord() {
        CustomFieldLayout customFieldsView = customFieldsFragment.getCustomFieldsView();
        // A new record sends empty custom-field and to-do ids.
        String custom_field_id = toDoData == null ? "" : toDoData.getCustom_field_id();
        String account_id = toDoData == null ? "" : toDoData.getTodo_id();
        Map<String, Object> customfields2 = CommonApisCalls.saveCustomField2(this, customFieldsView, custom_field_id, account_id, menuModule.getModule_id(), application.getUser_id(), application.getCompany_id());

        // Both callbacks re-enable Save and stop the progress dialog. Success requires an HTTP
        // success, a body, and getSuccess equal to "1".
        detailsToDosFragment.getSaveDataCall(customfields2).enqueue(new Callback<ToDataUpdateResponce>() {

            @Override
            public void onResponse(Call<ToDataUpdateResponce> call, Response<ToDataUpdateResponce> response) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // A new record logs an "Added" analytics event and posts "ADDEDtodos"; an
                        // edit posts "refreshTodos".
                        if (toDoData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                            EventBus.getDefault().post(new DefaultEvent("ADDEDtodos", ""));
                        } else {
                            EventBus.getDefault().post(new DefaultEvent("refreshTodos", ""));
                        }

                        toDoData = response.body().getData();
                        // An empty ACTION means a plain Save, which opens the preview. Any other
                        // ACTION means the save was started by an in-form action: the fragment is
                        // refreshed with the saved record, and for "addNote" attachments and notes
                        // are set up and the add-note action is triggered before ACTION is
                        // cleared.
                        if (detailsToDosFragment.ACTION.isEmpty()) {
                            openPreview();
                        } else {
                            detailsToDosFragment.updateData(toDoData);
                            if (detailsToDosFragment.ACTION.equalsIgnoreCase("addNote")) {
                                if (toDoData != null) {
                                    detailsToDosFragment.setAttachments();
                                }
                                detailsToDosFragment.setCommonNotes();
                                detailsToDosFragment.editCommonNotes.performAddClick();
                                detailsToDosFragment.ACTION = "";
                            }
                        }

                    } else {
                        // A server-side failure clears ACTION and shows the server's message.
                        detailsToDosFragment.ACTION = "";
                        ContractorApplication.showToast(EditToDosActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ToDataUpdateResponce> call, Throwable t) {
                detailsToDosFragment.ACTION = "";
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(EditToDosActivity.this, t);
            }

        });
    }

    private void openPreview() {
        application.setModelType(toDoData);
        String tab = null;
        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("todosUPDATED", toDoData));
            Intent i = new Intent();
            i.putExtra("IsSaveData", true);
            try {
                tab = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            i.putExtra("Tab", tab);
            setResult(RESULT_OK, i);
        } else {
            EventBus.getDefault().post(new DefaultEvent("todosADDED", toDoData));
            Intent i = new Intent(this, TodoPreviewActivity.class);
            try {
                tab = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            i.putExtra("Tab", tab);
            i.putExtra("isDetail", false);
            startActivity(i);
            // The result is RESULT_OK only when opened from a project whose project_id equals the
            // saved record's; otherwise it is 71. Both results carry project_id.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equals(toDoData.getProject_id())) {
                setResult(RESULT_OK, i.putExtra("project_id", toDoData.getProject_id()));
            } else {
                setResult(71, i.putExtra("project_id", toDoData.getProject_id()));
            }
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying open over the next screen.
        hideSoftKeyboardRunnable(this);
    }


}
