/*
 * Collects a new project's data across tabbed fragments and sends it to the server in one
 * add_project request. onCreate binds the views, reads the module, builds the fragments and then
 * the pager, in that order: initFragTab needs menuModule from initViews, and initViewPager adds
 * the fragments initFragTab created. Saving validates the details and custom-field tabs and may
 * first ask about the schedule for a completed project. It then uploads pending images and merges
 * the detail and contact tabs' maps with fixed values and file data. On success it saves the
 * custom fields, posts events, hands the project to the application and opens the preview screen.
 */
package com.torvenor.ui.activity.projects;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment;
import com.torvenor.model.ContactData;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ContactsProjectFragment;
import com.torvenor.ui.activity.projects.tab_edit_fragment.DetailProjectFragment;
import com.torvenor.ui.activity.projects.tab_edit_fragment.FilesProjectFragment;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddProjectActivity extends TimerBaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.topLayout)
    AppBarLayout topLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.bottom_tabs)
    public CustomLanguageTabLayout bottomTabs;

    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;

    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;

    /**
     * Holds the tab fragments in the order they were added; that order is also the tab order.
     */
    PagerAdapter pagerAdapter;
    ContactsProjectFragment contactsProjectFragment;
    DetailProjectFragment detailProjectFragment;
    /**
     * Stays null unless the user has read access to project_file_tab, so uses of it must allow for
     * null.
     */
    FilesProjectFragment filesProjectFragment;
    /**
     * Always created in initFragTab, but it appears as a tab only when the application allows
     * writing custom fields.
     */
    CustomFieldsFragment customFieldsFragment;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_project_activity);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        initFragTab();
        initViewPager();
        // Requests the custom field setup; the passed method reference refreshes the custom fields
        // tab when the handler calls it back.
        ApiCallHandler.getInstance().initCallForCustomFields(this,true,this::refreshCustomFields);
        // Tells the details tab whether the keyboard is open, and toggles the bottom bar to match.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {

            if (detailProjectFragment != null) {
                detailProjectFragment.setKeyOpenClose(isOpen);
            }

            // Hide the bottom bar while the keyboard is shown
            if (isOpen) {
                ll_bottom_view.setVisibility(View.GONE);
            } else {
                // Shows the bar again only after a 20 ms delay on the main thread, not at the
                // moment the keyboard closes.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    ll_bottom_view.setVisibility(View.VISIBLE);
                }, 20);
            }

        });
    }

    private void initViews() {
        // menuModule must be set here, before initFragTab passes it to the custom fields tab;
        // addProject and openPreview use it later.
        menuModule = application.getModule("projects");
        textTitle.setText(languageHelper.getStringFromString("New Project"));
    }

    private void setListeners() {

        // Switches the details tab between all fields and the common subset; showCommon calls
        // handleViewHideShow before showCommonFields.
        tv_field_swicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                detailProjectFragment.showAllFields();
            }

            @Override
            public void showCommon() {
                detailProjectFragment.handleViewHideShow();
                detailProjectFragment.showCommonFields();
            }
        });

        cancel.setOnClickListener(view -> onBackPressed());
        // Example: with valid data, a status of "Completed" (any case) and the view-in-schedule
        // box checked, a dialog opens first; with status "Open", or the box unchecked, the project
        // saves at once.
        SaveBtn.setOnClickListener(view -> {
            if (isValid()) {
                if (detailProjectFragment.currentProjectStatus().equalsIgnoreCase("completed"))
                {
                    if (detailProjectFragment.isCheckedViewInSchedule()){
                        showDialogForViewInSchedule();
                    }
                    else {
                        save();
                    }
                }
                else {
                    save();
                }
            }
        });
    }

    private void save()
    {
        // Blocks a second submission while the request runs; both API callbacks turn the button
        // back on.
        SaveBtn.setClickable(false);
        SaveBtn.setEnabled(false);
        saveData();
    }
    private void showDialogForViewInSchedule()
    {

        // Either answer saves the project; only the positive answer unchecks view-in-schedule
        // first.
        DialogHandler.showDialogAppTitle(this,
                "Project",
                "Would you like to hide this Project Schedule? (recommended)",
                true,
                new DialogHandler.DialogClickListener()
                {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which)
                {
                    detailProjectFragment.uncheckViewInSchedule();
                    save();
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which)
                {
                    save();
                }
            });
    }

    private void saveData() {
        // When images are waiting to upload, the project is added only from the upload callback,
        // so the uploaded list is complete when addProject reads it.
        if (filesProjectFragment != null && filesProjectFragment.getEditAttachmentView().isImageUpload()) {
            filesProjectFragment.getEditAttachmentView().uploadImages(() -> {
                addProject();
            });
        } else {
            addProject();
        }
    }

    private void initFragTab() {
        detailProjectFragment = DetailProjectFragment.newInstance();
        contactsProjectFragment = ContactsProjectFragment.newInstance();
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule);
        // initViewPager repeats this same check, so the Files tab is added only when this fragment
        // exists.
        if (hasAccessRead("project_file_tab"))
            filesProjectFragment = FilesProjectFragment.newInstance();
    }


    private void initViewPager() {
        bottomTabs.setVisibility(View.VISIBLE);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        // Details is always index 0, which onPageSelected relies on; Files and Custom are added
        // only when allowed, so the Custom tab's position varies.
        pagerAdapter.addFragment(detailProjectFragment, "Details");
        pagerAdapter.addFragment(contactsProjectFragment, "Contacts");
        if (hasAccessRead("project_file_tab"))
            pagerAdapter.addFragment(filesProjectFragment, "Files");
        if (application.isWriteCustomFields())
            pagerAdapter.addFragment(customFieldsFragment, "Custom");

        viewPager.setAdapter(pagerAdapter);
        bottomTabs.setupWithViewPager(viewPager);
        // Keeping every page offscreen-alive means each tab's entered data still exists when Save
        // collects it.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // The field switcher only applies to the details tab
                if (i == 0) {
                    tv_field_swicher.setVisibility(View.VISIBLE);
                } else {
                    tv_field_swicher.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * Passes a contact list and customer name on to the contacts tab.
     */
    public void setCusData(ArrayList<ContactData> list, String CusName) {
        contactsProjectFragment.setAdapter(list, CusName);
    }

    /**
     * Reads the customer from the details tab.
     */
    public Employee getSelectedCustomer() {
        return detailProjectFragment.getSelectedCustomer();
    }

    public void setSalesRep(Employee employee) {
        contactsProjectFragment.setSalesRep(employee);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachments view gets every result when the files tab exists. The fragment on the
        // current page gets it as well, so on the Files page both receive it.
        if (filesProjectFragment != null && filesProjectFragment.getEditAttachmentView()!=null) {
            filesProjectFragment.getEditAttachmentView().onActivityResult(requestCode, resultCode, data);
        }

        pagerAdapter.getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    private boolean isValid() {
        // The details tab is checked first; custom fields are checked only when the details are
        // valid.
        if (!detailProjectFragment.isValidData()) {
            SaveBtn.setClickable(true);
            SaveBtn.setEnabled(true);
            return false;
        } else if (customFieldsFragment != null && customFieldsFragment.getCustomFieldsView(this) != null && !customFieldsFragment.getCustomFieldsView(this).isValidData()) {
            try {
                // Selects the Custom tab so the missing fields are visible. If no tab is titled
                // "custom", the exception is caught and logged, and the toast still shows.
                Objects.requireNonNull(bottomTabs.getTabAt(getTabIndex(bottomTabs, "custom"))).select();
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

    public void setCustomFields(ArrayList<CustomField> customFieldArrayList) {
        if (customFieldsFragment != null) {
            customFieldsFragment.createView(customFieldArrayList);
        }
    }

    public void refreshCustomFields() {
        if (customFieldsFragment != null) {
            customFieldsFragment.refreshFields();
        }
    }

    private void addProject() {

        startprogressdialog();

        // If the login data or its ids are missing, the catch only logs, and the request goes out
        // with empty ids.
        String USER_ID = "";
        String COMPANY_ID = "";
        try {
            USER_ID = loginUserData.getUser_id().trim();
        } catch (Exception e) { 
            e.printStackTrace();
        }
        try {
                COMPANY_ID = loginUserData.getCompany_id().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("op", "add_project");
        hashMap.put("user_id", USER_ID);
        hashMap.put("company_id", COMPANY_ID);
        // DETAIL TAB PARAMS
        hashMap.putAll(detailProjectFragment.getDetailsData());
        // CONTACT TAB PARAMS
        hashMap.putAll(contactsProjectFragment.getContactData());
        hashMap.put("allow_overbilling", "0");
        try {
            // Without a files tab this throws, so attach_image is left out of the request.
            hashMap.put("attach_image", filesProjectFragment.getEditAttachmentView().getGalleryAttachImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            hashMap.put("billing_option", "percentage");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList filesArrayList;
        if (filesProjectFragment != null && filesProjectFragment.getEditAttachmentView() != null) {
            // Sends the uploaded images in the form built by ConstantData, or an empty list when
            // there is no files tab.
            filesArrayList = ConstantData.getImageJsonObject(filesProjectFragment.getEditAttachmentView().getUploadedImageList());
        } else {
            filesArrayList = new ArrayList<>();
        }

        mAPIService.add_project(hashMap, filesArrayList).enqueue(new Callback<ProjectAddResponce>() {
            @Override
            public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                stopprogressdialog();

                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                // A non-success HTTP response or an empty body only stops the dialog and
                // re-enables Save; nothing is shown to the user.
                if (response.isSuccessful() && response.body() != null) {
                    // The server reports the outcome in the body: "1" opens the preview, and any
                    // other value shows the server's message.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        application.cleverTapEventTracking(menuModule, "Added");
                        openPreview(response.body().getData(), response.body().getMessage());
                    } else {
                        ContractorApplication.showToast(AddProjectActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(AddProjectActivity.this, t);
            }
        });

    }

    private void openPreview(ProjectData projectData, String message) {
        try {
            // Tells any subscribers to reload the project list; an exception from posting is only
            // logged.
            EventBus.getDefault().post(new DefaultEvent("refreshProjects", ""));
        } catch (Exception e)
        {
            e.printStackTrace();
        }

         // Saves the custom fields against the new project's id and custom field id. The callback
         // shows the server's success message and copies any returned custom field data into
         // projectData. It then posts projectsADDED, stores the project on the application, opens
         // the preview and finishes this screen. This relies on customFieldsFragment, which
         // initFragTab always creates.
         CommonApisCalls.saveCustomField(this, customFieldsFragment.getCustomFieldsView(this), projectData.getCustom_field_id(), projectData.getId(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), customFieldAddResponse -> {
                        ContractorApplication.showToast(this, message, true);
                        if (customFieldAddResponse != null) {
                            projectData.setCustom_field_form_json_decode(customFieldAddResponse.getCustom_field_form_json_decode());
                            projectData.setForm_array(customFieldAddResponse.getForm_array());
                            projectData.setCustom_field_id(customFieldAddResponse.getCustom_field_id());
                        }
                    EventBus.getDefault().post(new DefaultEvent("projectsADDED",projectData));
                    application.setModelType(projectData);
                            startActivity(new Intent(this, ProjectPreviewActivity.class));
             finish();

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
