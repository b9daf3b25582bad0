/*
 * Edits an existing to-do or creates a new one, using a Details page and, when the user may write
 * custom fields, a Custom page, each shown in a view pager driven by bottom tabs. The to-do is an
 * edited copy of the application's current model, and it stays null when no to-do model is
 * present, which is how the code tells create from update. Save validates both fragments, uploads
 * any pending images, sends the details call, then saves custom fields against the returned ids
 * before handing off. Back navigation asks to save when an edited record has unsaved changes.
 */
package com.torvenor.todos;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.PagerAdapter;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.CustomViewPager;
import com.torvenor.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.model.CustomField;
import com.torvenor.model.Modules;
import com.torvenor.model.ToDataUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the to-do edit flow; its bound views and both fragments must exist before initViews,
 * initViewPager and the save path run.
 */
public class EditToDosActivity extends TimerBaseActivity {

    @BindView(R.id.SaveBtn)
    public CustomTextView SaveBtn;
    @BindView(R.id.cancel) CustomTextView cancel;
    @BindView(R.id.textTitle) CustomTextView textTitle;
    @BindView(R.id.bottom_tabs) CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.view_pager) CustomViewPager view_pager;
    /**
     * Null means a new to-do is being created; after a successful save it holds the server's
     * returned record.
     */
    ToDoData toDoData;
    public boolean isChangeChecklist = false;
    PagerAdapter pagerAdapter;
    LanguageHelper languageHelper;
    DetailsToDosFragment detailsToDosFragment;
    CustomFieldsFragment customFieldsFragment;
    public Modules menuModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_estimate);
        ButterKnife.bind(this);

        languageHelper = new LanguageHelper(this, getClass());

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_todo));
        // Must be set before initFragTab, which passes it to the custom fields fragment.
        menuModule =  application.getModule("todos");

        initFragTab();
        initViews();
        initViewPager();
        setListeners();
        // Custom field data can load asynchronously; when it does, refreshCustomFields redraws the
        // custom form.
        ApiCallHandler.getInstance().initCallForCustomFields(this, true, this::refreshCustomFields);
        try {
            if (getIntent().hasExtra("Tab")) {
                // An optional "Tab" extra picks the starting tab; an index with no tab makes
                // requireNonNull throw, which is caught, so the default tab stays.
                Objects.requireNonNull(bottom_tabs.getTabAt(getIntent().getIntExtra("Tab", 0))).select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {

        if (application.getModelType() instanceof ToDoData) {
            // work on a copy so unsaved edits don't touch the shared model
            toDoData = (ToDoData) application.getModelType();
            toDoData = new Gson().fromJson(new Gson().toJson(toDoData), ToDoData.class);
        }

        // With no model, this is a new record, so module settings and client-access visibility are
        // fetched now; an edited record skips both requests.
        if(toDoData == null){
            if (application.isWriteCustomFields()) {
                getModuleSetting();
                getProjectClientAccessSetting(false);
            }else {
                getProjectClientAccessSetting(true);
            }
        }

        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        if (application.isWriteCustomFields()) {
            // While the soft keyboard is open the bottom tabs are hidden so they don't take screen
            // space, and they come back when it closes.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                if (isOpen) {
                    bottom_tabs.setVisibility(View.GONE);
                } else {
                    showBottomView(bottom_tabs);
                }
            });

            bottom_tabs.setVisibility(View.VISIBLE);
            // The Custom tab exists only when the pager also gets the custom fields fragment, so
            // tab positions match pager pages.
            bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
        }else {
            bottom_tabs.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether the details fragment shows its share-with-client checkbox. It only acts for
     * a new record, and it shows the box only when the response's data object has both is_access
     * and show_client_access equal to "1". A missing project or an unparsable response hides and
     * unchecks it. Any other exception is printed and ignored.
     */
    public void getProjectClientAccessSetting(boolean currentClinetAccess){
        try {
            if (toDoData == null) {
                if(detailsToDosFragment.selectedProject!=null) {
                    CommonApisCalls.getProjectClientAccessSetting(this, currentClinetAccess, menuModule.getModule_key(), detailsToDosFragment.selectedProject.getId(), response -> {
                        try {
                            JSONObject projectClientAccess = new JSONObject(response).getJSONObject("data");
                            if (projectClientAccess.getString("is_access").equals("1") && projectClientAccess.getString("show_client_access").equals("1")) {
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
                }else{
                    detailsToDosFragment.checkShareWithClient.setChecked(false);
                    detailsToDosFragment.checkShareWithClient.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFragTab() {
        detailsToDosFragment = new DetailsToDosFragment();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
    }

    private void initViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(detailsToDosFragment, "Details");
        if (application.isWriteCustomFields()) {
            pagerAdapter.addFragment(customFieldsFragment, "Custom");
        }
        // An offscreen limit equal to the page count keeps every fragment in the pager, so both
        // pages keep their views while the other tab is shown.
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
                // Tab selection drives the pager directly, without the scroll animation; pager
                // swipes do not update the tabs here.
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
            // The keyboard is hidden before validation so any error toast or tab change is
            // visible.
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                saveData();
            }
        });

        cancel.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Checks details first, then custom fields. On a custom field failure it switches to the
     * Custom tab and shows a toast. Either failure leaves the save button enabled and clickable so
     * the user can correct and retry.
     */
    public boolean isValidData() {
        if (!detailsToDosFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        }
        if (customFieldsFragment!=null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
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
     * Loads the module's custom field form. The field list arrives as a JSON string under
     * custom_field_form_json_decode and is parsed into CustomField objects. If that string fails
     * to parse, an empty form is built instead. If the key is absent, the form is left untouched.
     */
    private void getModuleSetting() {
        if (!application.isWriteCustomFields()) {
            return;
        }
        CommonApisCalls.getModuleSetting(this, menuModule.getModule_key(), menuModule.getModule_id(), response -> {
            try {
                JSONObject object = new JSONObject(response);
                if (object.has("custom_field_form_json_decode")) {
                    try {
                        String jsonArray = object.getString("custom_field_form_json_decode");
                        Type type = new TypeToken<ArrayList<CustomField>>() {
                        }.getType();
                        ArrayList<CustomField> fieldsModels = new Gson().fromJson(jsonArray, type);
                        setCustomFields(fieldsModels);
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

    public void setCustomFields(ArrayList<CustomField> arrayList) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(arrayList);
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
            // Only an edited record can prompt; for a new record, back exits at once. Any
            // exception while checking, such as a null custom fields view, falls through to exit
            // without the dialog.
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
                // Saving from the dialog goes through the button's listener, so validation and the
                // save path run as on a normal tap.
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackPressedWithExit();
            }
        });
    }


    /**
     * When launched from a preview, it returns the selected tab's tag. The result is RESULT_OK if
     * the attachment or notes views made API calls, since the preview then has changes to reload;
     * otherwise it is RESULT_CANCELED. If that check throws, the result defaults to RESULT_OK.
     */
    private void onBackPressedWithExit() {
        Intent returnIntent = new Intent();
        if (getIntent().hasExtra("IsFromPreview")) {
            try {
                returnIntent.putExtra("Tab", (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (detailsToDosFragment.editAttachmentView.isApiCall() || detailsToDosFragment.editCommonNotes.isApiCall()) {
                    setResult(RESULT_OK, returnIntent);
                } else {
                    setResult(RESULT_CANCELED, returnIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_OK, returnIntent);
            }
        }
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The visible page's fragment always gets the result; the line below also gives it to the
        // details fragment when another page is visible. Details at page 0 therefore receives it
        // exactly once either way.
        pagerAdapter.getItem(view_pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        try {
            if (view_pager.getCurrentItem() != 0) {
                detailsToDosFragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveData() {
        // Disabling the button blocks double taps while the request is in flight; every response
        // path of saveRecord turns it back on.
        SaveBtn.setEnabled(false);
        SaveBtn.setClickable(false);

        // Pending images are uploaded first, and the record is saved only from the upload
        // callback, so the record is saved after the upload completes.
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
        detailsToDosFragment.getSaveDataCall().enqueue(new Callback<ToDataUpdateResponce>() {
            @Override
            public void onResponse(Call<ToDataUpdateResponce> call, Response<ToDataUpdateResponce> response) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // An HTTP failure or a null body only re-enables the button and shows no
                    // message; a body whose success is not "1" shows the server message.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (toDoData == null) {
                            application.cleverTapEventTracking(menuModule, "Added");
                        } else {
                            application.cleverTapEventTracking(menuModule, "Updated");
                        }
                        toDoData = response.body().getData();
                        try {
                            EventBus.getDefault().post(new DefaultEvent("refreshTodos",""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Custom fields are saved against the custom field and to-do ids returned
                        // by the details save. The success toast and the hand-off wait for that
                        // call. A null custom field response keeps the values from the details
                        // response.
                        CommonApisCalls.saveCustomField(EditToDosActivity.this, customFieldsFragment.getCustomFieldsView(), toDoData.getCustom_field_id(), toDoData.getTodo_id(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), customFieldResponse -> {
                            ContractorApplication.showToast(EditToDosActivity.this, response.body().getMessage(), true);
                            if (customFieldResponse != null) {
                                toDoData.setCustom_field_form_json_decode(customFieldResponse.getCustom_field_form_json_decode());
                                toDoData.setForm_array(customFieldResponse.getForm_array());
                                toDoData.setCustom_field_id(customFieldResponse.getCustom_field_id());
                            }
                            openPreview();
                        });
                    } else {
                        ContractorApplication.showToast(EditToDosActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ToDataUpdateResponce> call, Throwable t) {
                SaveBtn.setEnabled(true);
                SaveBtn.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(EditToDosActivity.this, t);
            }
        });
    }

    private void openPreview() {
        application.setModelType(toDoData);
        Intent intent;
        if (getIntent().hasExtra("IsFromPreview")) {
            EventBus.getDefault().post(new DefaultEvent("todosUPDATED", toDoData));
            intent = new Intent();
            intent.putExtra("IsSaveData", true);
            String selectedTab = null;
            try {
                selectedTab = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("Tab", selectedTab);
            setResult(RESULT_OK, intent);
        } else {
            EventBus.getDefault().post(new DefaultEvent("todosADDED",toDoData));
            intent = new Intent(this, TodoPreviewActivity.class);
            String selectedTab = null;
            try {
                selectedTab = (String) Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("Tab", selectedTab);
            intent.putExtra("isDetail", false);
            startActivity(intent);

            // The project_id extra is read only when fromProject is present. A matching project,
            // compared ignoring case, returns RESULT_OK, and every other case returns result code
            // 71.
            if (getIntent().hasExtra("fromProject") && getIntent().getStringExtra("project_id").equalsIgnoreCase(toDoData.getProject_id())) {
                setResult(RESULT_OK);
            } else {
                setResult(71);
            }

        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }

}
