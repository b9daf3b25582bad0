/*
 * Shows a contact record held as an Employee model by the application in preview form. The record
 * can be called, mailed, mapped or texted, and its notes, attachments, additional contacts and
 * optional custom-field tab are shown. onCreate checks read access and binds the views. initViews
 * then takes the Employee from application.getModelType(), renders it with setData and, when the
 * intent asks for details, reloads it through getDetails, which renders again and refreshes the
 * custom fields. The toolbar opens the edit screen or an action sheet, and the results come back
 * through onActivityResult by request code (100, 210, 220, 3, 5555). The employee field is the
 * shared state read by the click handlers, the render helpers and the result handling, and
 * isDataUpdate decides whether onBackPressed returns result 71.
 */
package com.torvenor.directory;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditAdditionContactView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomRatingBar;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dialog_activity.AdditionalContactActivity;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the action sheet's listener through onClick(ActionView), and as the additional-contact
 * view's callback through onAddContactClick and onItemClick.
 */
public class MiscPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {
    @BindView(R.id.ns_scrollView)
    NestedScrollView ns_scrollView;
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.tv_company_name)
    CustomTextView tv_company_name;
    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_email)
    CustomTextView tv_email;
    @BindView(R.id.tv_hard_bounce)
    CustomTextView tv_hard_bounce;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.rl_profile_pic)
    RelativeLayout rl_profile_pic;
    @BindView(R.id.tv_ext)
    CustomTextView tv_ext;
    @BindView(R.id.tv_fax)
    CustomTextView tv_fax;
    @BindView(R.id.iv_email)
    AppCompatImageView iv_email;

    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.tv_cell)
    CustomTextView tv_cell;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tv_no_access_msg;
    @BindView(R.id.cb_favorite)
    CustomLanguageCheckBox cb_favorite;
    @BindView(R.id.simpleRatingBar)
    CustomRatingBar simpleRatingBar;
    @BindView(R.id.attachmentViewPreview)
    AttachmentViewPreview attachmentViewPreview;

    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    @BindView(R.id.ll_additional_contact)
    LinearLayout ll_additional_contact;

    @BindView(R.id.PhoneBtn)
    AppCompatImageView PhoneBtn;
    @BindView(R.id.cellBtn)
    AppCompatImageView cellBtn;
    @BindView(R.id.emailBtn)
    AppCompatImageView emailBtn;
    @BindView(R.id.mapBtn)
    AppCompatImageView mapBtn;
    @BindView(R.id.textBtn)
    AppCompatImageView textBtn;
    @BindView(R.id.editAdditionContactView)
    EditAdditionContactView editAdditionContactView;
    @BindView(R.id.tv_tags)
    CustomTextView tv_tags;
    @BindView(R.id.tv_section_header2)
    CustomTextView tv_section_header2;
    @BindView(R.id.tv_section_notes2)
    CustomTextView tv_section_notes2;
    @BindView(R.id.ll_notes_section2)
    LinearLayout ll_notes_section2;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    /**
     * Set in initViews from ConstantData and used only by getDetails.
     */
    private APIService mAPIService;
    /**
     * Permission source for the "misc_contacts" module; its can_read, can_write and
     * has_company_access values decide what is shown and what is editable.
     */
    Modules menuModule;
    /**
     * The record being shown; replaced after a detail reload or a saved edit, and changed in place
     * by archive, attachment and note updates.
     */
    Employee employee;
    User loginUserData;
    /**
     * Request code for the edit screen, matched in onActivityResult to choose between rendering
     * the returned model and reloading from the server.
     */
    private final int REQ_CODE_EDIT_ACTION = 100;
    @BindView(R.id.iv_action_black)
    AppCompatImageView iv_action_black;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView iv_action_edit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView iv_action_action;
    /**
     * Set after a saved edit or a delete, so that onBackPressed reports result 71 to the caller.
     */
    boolean isDataUpdate = false;
    String ACTION = "";
    LanguageHelper languageHelper;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;


    @BindView(R.id.bottom_tabs)
    CustomLanguageTabLayout bottom_tabs;
    @BindView(R.id.ll_custom_tab)
    LinearLayout ll_custom_tab;
    @BindView(R.id.ll_bottom_button)
    LinearLayout ll_bottom_button;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exits before setContentView when read access is empty; the return keeps the binding and
        // view setup below from running on a finishing activity.
        menuModule = application.getModule("misc_contacts");
        if (checkIdIsEmpty(menuModule.getCan_read())) {
            finish();
            return;
        }
        setContentView(R.layout.activity_misc_preview);
        // Must run before setToolbar, initViews and setListeners, because each of them touches the
        // bound views.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
        setListeners();
        try {
            // The "Tab" extra carries a tab name. If getTabIndex finds no tab for it, getTabAt
            // returns null, requireNonNull throws, and the catch leaves the current tab selected.
            if (getIntent().hasExtra("Tab")) {
                String tap = getIntent().getStringExtra("Tab");
                try {
                    TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tap));
                    Objects.requireNonNull(tab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the bottom tabs while the soft keyboard is open. On close they come back after 15
        // ms, but only if setData tagged them as visible (tag 1); a hidden tab bar (tag 0) stays
        // hidden.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                bottom_tabs.setVisibility(View.GONE);
            } else {
                if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                    Handler h = new Handler(Looper.getMainLooper());
                    h.postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the text shortcut each time the screen comes back to the foreground.
        textBtn.setEnabled(true);
    }

    private void setToolbar() {

        textTitle = findViewById(R.id.textTitle);

        iv_action_black = findViewById(R.id.iv_action_black);
        iv_action_edit = findViewById(R.id.iv_action_edit);
        iv_action_action = findViewById(R.id.iv_action_action);

        textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_misc_contact));

        // Opens the edit screen. isBaseOpen blocks a second launch from a quick double tap. The
        // model is handed over through the application, and the selected tab is passed as a
        // position: "Details" or any tag other than "Custom" gives 0, "Custom" gives 1.
        iv_action_edit.setOnClickListener(view -> {
            try {
                if (isBaseOpen) return;
                isBaseOpen = true;

                application.setModelType(employee);
                int position = 0;
                TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                if (tab != null) {
                    // A tab without a tag makes requireNonNull throw here; the outer catch logs
                    // it, and the edit screen is not opened.
                    if (!Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Details")) {
                        if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                            position = 1;
                        }
                    }
                }
                Intent intent = new Intent(MiscPreviewActivity.this, EditMiscContactActivity.class);
                intent.putExtra("IsFromPreview", true);
                intent.putExtra("Tab", position);
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Opens the action sheet built from getActionMenu; its choices arrive in
        // onClick(ActionView).
        iv_action_action.setOnClickListener(view -> {
            if (isBaseOpen) return;
            isBaseOpen = true;

            ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
            addPhotoBottomDialogFragment.show(getSupportFragmentManager(), MiscPreviewActivity.this.getClass().getName());
        });
        iv_action_black.setOnClickListener(view -> onBackPressed());
    }

    private void initViews() {

        // The application's shared model must be an Employee; anything else, including null,
        // closes the screen before any field is read.
        if (!(application.getModelType() instanceof Employee)) {
            finish();
            return;
        }
        employee = (Employee) application.getModelType();
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        tv_section_header2.setText(languageHelper.getStringFromId(R.string.txt_services_provided));
        // The details view starts visible, before any tab exists, so the screen is never blank.
        onDetailTabSelected();
        initTabViews();
        try {
            // Without write access, the no-access message is chosen by company access (short
            // message when it is present, long message when it is empty), the action buttons are
            // hidden and attachments become read-only.
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tv_no_access_msg.setText(application.getShort_message());
                } else {
                    tv_no_access_msg.setText(application.getLong_message());
                }

                ll_action_button = findViewById(R.id.ll_action_button);
                ll_action_button.setVisibility(View.GONE);
                tv_no_access_msg.setVisibility(View.VISIBLE);
                attachmentViewPreview.setReadOnlyView(employee.getAws_files());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the intent asks for details, a server reload starts here. setData still runs at
        // once on the cached model, so the screen is filled before the response replaces it.
        if (isDetail(getIntent())) {
            startprogressdialog();
            getDetails();
        }
        setData(employee);
    }

    /**
     * Only the Details tab is created here, selected; setCustomValue adds or removes the Custom
     * tab later. The listener switches views by comparing the tab's tag with "Details" or
     * "Custom".
     */
    private void initTabViews() {
        bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);
        bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (Objects.requireNonNull(tab.getTag()).equals("Details")) {
                    onDetailTabSelected();
                } else if (Objects.requireNonNull(tab.getTag()).equals("Custom")) {
                    onCustomTabClick();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Shows the details scroll view and hides the custom-field panel; onCustomTabClick does the
     * reverse, so only one of them is visible at a time.
     */
    void onDetailTabSelected() {
        ns_scrollView.setVisibility(View.VISIBLE);
        ll_custom_tab.setVisibility(View.GONE);
    }

    void onCustomTabClick() {
        ns_scrollView.setVisibility(View.GONE);
        ll_custom_tab.setVisibility(View.VISIBLE);
    }

    private void setListeners() {
        // The mail icon is hidden when the send_email module has no write access, though its
        // listener is still attached.
        if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            iv_email.setVisibility(View.GONE);
        }
        iv_email.setOnClickListener(view -> mailTo(employee));
        // Tapping the email text goes through the same single-click mail shortcut as the mail
        // button.
        tv_email.setOnClickListener(view -> emailBtn.performClick());
        // Opens the profile picture in the zoom viewer. A one-item ImageSelect list is built and
        // put in the static ConstantData.imageSelectArrayListZoom, replacing any earlier list,
        // before the viewer starts with isEdit false. An extension that ConstantData.isImage
        // rejects marks the item as a file.
        profilePic.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ImageSelect imageSelect = new ImageSelect();
                AWS_FileData filesitem = new AWS_FileData();

                String extension = ConstantData.getExtension(employee.getImage());
                boolean isFile = !ConstantData.isImage(extension);
                imageSelect.setDeleted(false);
                imageSelect.setFiles(isFile);
                imageSelect.setUrl(employee.getImage());
                imageSelect.setNew(false);
                imageSelect.setUploaded(true);
                imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                imageSelect.setImageData(filesitem);
                imageSelect.setExtention(extension);

                ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                ConstantData.imageSelectArrayListZoom.add(imageSelect);

                Intent intent = new Intent(MiscPreviewActivity.this, ZoomFilesPhotoActivty.class);
                intent.putExtra("isEdit", false);
                startActivity(intent);
            }
        });

        ll_bottom_button.setVisibility(View.VISIBLE);
        PhoneBtn.setOnClickListener(view -> ContractorApplication.redirectToPhone(this, view, employee.getPhone()));
        cellBtn.setOnClickListener(view -> ContractorApplication.redirectToCell(this, view, employee.getCell()));
        emailBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(MiscPreviewActivity.this, employee.getEmail());
            }
        });
        mapBtn.setOnClickListener(view -> ContractorApplication.redirectToMap(this, employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip()));
        // Texts the phone number, falling back to the cell number when the phone is an empty
        // string; for example, phone "" and a set cell send to the cell.
        textBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            final String number = employee.getPhone();
            final String cell = employee.getCell();
            ContractorApplication.redirectToMessage(this, view, number.isEmpty() ? cell : number);
        });
        cb_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboardRunnable(MiscPreviewActivity.this);
            }
        });
    }


    /**
     * Renders every field of itemData into the views, then updates notes, additional contacts,
     * rating, attachments, the created-by lines and custom fields. It is called on the first load,
     * after getDetails and after a saved edit, so each step overwrites what a previous call set.
     */
    private void setData(final Employee itemData) {
        // An image URL containing "user_avtar" is cleared to "", so a placeholder avatar is
        // treated as no picture.
        if (itemData.getImage().contains("user_avtar")) {
            itemData.setImage("");
        }
        // The picture row is shown only for a non-empty URL containing "https"; any other value
        // hides it.
        if (!itemData.getImage().equalsIgnoreCase("") && itemData.getImage().contains("https")) {
            rl_profile_pic.setVisibility(View.VISIBLE);
            GlideHelper.loadProfilePic(this, itemData.getImage(), progressBar, profilePic);
        } else {
            rl_profile_pic.setVisibility(View.GONE);
        }

        tv_company_name.setText(itemData.getCompany_name());
        tv_name.setText(itemData.getFirst_name() + " " + itemData.getLast_name());
        tv_phone.setText(itemData.getPhone());
        // The extension is appended only when both phone and extension are non-empty; for example,
        // phone "5551234" and ext "12" give "5551234 Ext. 12".
        if (!checkIsEmpty(itemData.getPhone()) && !checkIsEmpty(itemData.getPhone_ext())) {
            tv_phone.setText(itemData.getPhone() + " Ext. " + itemData.getPhone_ext());
        }
        tv_cell.setText(itemData.getCell());
        tv_title.setText(itemData.getTitle());
        tv_fax.setText(itemData.getFax());

        // The email row is hidden when there is no email. The bounce message is shown only when
        // the bounce status is exactly "1".
        if (!checkIsEmpty(itemData.getEmail())) {
            tv_email.setText(itemData.getEmail());
            tv_hard_bounce.setText(itemData.getBounce_message());
            ll_email.setVisibility(View.VISIBLE);
            if (itemData.getEmail_bounce_status().equals("1")) {
                tv_hard_bounce.setVisibility(View.VISIBLE);
            } else {
                tv_hard_bounce.setVisibility(View.GONE);
            }
        } else {
            ll_email.setVisibility(View.GONE);
        }
        tv_address.setText(getAddress(itemData));

        setCommonNotes();

        // The services-provided section is hidden when misc_service is empty.
        if (checkIsEmpty(itemData.getMisc_service())) {
            ll_notes_section2.setVisibility(View.GONE);
        } else {
            ll_notes_section2.setVisibility(View.VISIBLE);
            tv_section_notes2.setText(itemData.getMisc_service());
        }

        checkTextViewEmpty(tv_company_name);
        checkTextViewEmpty(tv_name);
        checkTextViewEmpty(tv_phone);
        checkTextViewEmpty(tv_ext);
        checkTextViewEmpty(tv_cell);
        checkTextViewEmpty(tv_title);
        checkTextViewEmpty(tv_fax);
        checkTextViewEmpty(tv_address);
        setAdditionContacts();

        // The rating must be empty or an integer string: empty stays 0, and "4" is parsed to 4 and
        // shown as 4.0 on the disabled bar.
        float rating = 0;
        cb_favorite.setChecked(itemData.getIs_favorite().equalsIgnoreCase("1"));
        // The favorite state is set but the box is disabled and hidden, so it cannot be toggled
        // here.
        cb_favorite.setEnabled(false);
        cb_favorite.setVisibility(View.GONE);
        if (!itemData.getRating().isEmpty()) {
            rating = Integer.parseInt(itemData.getRating());
        }
        simpleRatingBar.setRating(rating);
        simpleRatingBar.setEnabled(false);

        attachmentViewPreview.setMenuModule(menuModule);
        attachmentViewPreview.setPrimary_id(itemData.getUser_id());

        // With write access, attachments are editable and a null or empty list becomes a new empty
        // list; without it they are shown read-only.
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (itemData.getAws_files() != null && !itemData.getAws_files().isEmpty()) {
                attachmentViewPreview.setAttachments(itemData.getAws_files());
            } else {
                attachmentViewPreview.setAttachments(new ArrayList<>());
            }
        } else {
            attachmentViewPreview.setReadOnlyView(itemData.getAws_files());
        }
        tv_created_by.setText(languageHelper.getCreatedBy(itemData.getDate_added(), itemData.getTime_added(), itemData.getAdded_by_username()));
        tv_created_by_custom.setText(languageHelper.getCreatedBy(itemData.getDate_added(), itemData.getTime_added(), itemData.getAdded_by_username()));

        setCustomValue(itemData);

        // Records whether the tab bar is showing after setCustomValue (1 when visible, 0 when
        // not); the keyboard listener reads this tag to decide whether to bring the tabs back.
        bottom_tabs.setTag((bottom_tabs.getVisibility() == View.VISIBLE) ? 1 : 0);
    }

    /**
     * Does nothing without custom-field read access. Otherwise it shows the Custom tab only if at
     * least one defined field has a non-blank value in form_array; for example, a value of "  "
     * trims to empty and does not count.
     */
    private void setCustomValue(Employee itemData) {
        if (!application.isReadCustomFields()) {
            return;
        }
        int is_custom_field = 0;
        if (itemData.getForm_array() != null) {
            for (int i = 0; i < itemData.getCustom_field_form_json_decode().size(); i++) {
                if (itemData.getForm_array().has(itemData.getCustom_field_form_json_decode().get(i).getName())) {
                    try {
                        // A value that getAsString cannot read throws; the catch logs it and the
                        // field counts as empty.
                        if (!itemData.getForm_array().get(itemData.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim().isEmpty()) {
                            is_custom_field = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (is_custom_field == 1) {
                bottom_tabs.setVisibility(View.VISIBLE);
                customFieldsView.createCustomFields(itemData.getCustom_field_form_json_decode(), itemData.getForm_array(), false);
                customFieldsView.setVisibility(View.VISIBLE);

                // The Custom tab is appended at the end only when it is absent, so repeated
                // setData calls add no duplicate tab.
                if (!isTabAvailable(bottom_tabs, "Custom")) {
                    bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), bottom_tabs.getTabCount());
                }
            } else {
                // With no filled custom field or no form_array, the tab bar is hidden and any
                // earlier Custom tab is removed.
                bottom_tabs.setVisibility(View.GONE);
                removeTab(bottom_tabs, "Custom");
            }
        } else {
            bottom_tabs.setVisibility(View.GONE);
            removeTab(bottom_tabs, "Custom");
        }
    }

    /**
     * Called only after a successful getDetails, so tags come from the server record and not from
     * the cached one.
     */
    private void setTags() {
        tv_tags.setText(employee.getTags_name());
        checkTextViewEmpty(tv_tags);
    }

    /**
     * With write access, notes open in an editable preview tied to this record, its project and
     * the module; without it, they are shown as plain read-only notes.
     */
    private void setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            editCommonNotes.setNotesPreviewMode(employee.getNotes_data());

            editCommonNotes.setRecordId(employee.getUser_id());
            editCommonNotes.setProjectId(employee.getProject_id());
            editCommonNotes.setMenuModule(menuModule);
            editCommonNotes.setEnablePreviewMode(true);
        } else {
            editCommonNotes.setNotes(employee.getNotes_data(), false);
            editCommonNotes.setPreviewMode(true);
        }
    }


    /**
     * When can_write is not "1", the contact view is put in preview mode and the section is shown
     * only if the record has at least one contact. In every case the list is then bound and this
     * activity is set as the view's listener.
     */
    private void setAdditionContacts() {
        if (!menuModule.getCan_write().equalsIgnoreCase("1")) {
            editAdditionContactView.setPreview();

            if ((employee != null) && (employee.getContacts() != null) && (!employee.getContacts().isEmpty())) {
                ll_additional_contact.setVisibility(View.VISIBLE);
            } else {
                ll_additional_contact.setVisibility(View.GONE);
            }
        }
        setContactAdapter(employee.getContacts());
        editAdditionContactView.setListener(this);
    }

    public void setContactAdapter(ArrayList<ContactData> list) {
        editAdditionContactView.setData(list, true);
    }

    /**
     * Posts "get_additional_contacts" for this directory id and rebinds the contact list. Only a
     * response with success "1" and non-null data replaces the list; otherwise the current list
     * stays.
     */
    public void getContact() {
        HashMap<String, String> map_params = new HashMap<>();
        map_params.put("op", "get_additional_contacts");
        map_params.put("directory_id", employee.getUser_id());
        new PostRequest(MiscPreviewActivity.this, map_params, true, response -> {
            ContactResponce data = new Gson().fromJson(response, ContactResponce.class);
            if (data.getSuccess().equalsIgnoreCase("1")) {
                if (data.getData() != null) {
                    setContactAdapter(data.getData());
                }
            }
        }).execute();
    }

    /**
     * Reloads the record through Retrofit. An unsuccessful HTTP response or an empty body is
     * silently ignored. Success "1" replaces employee, renders it again with its tags, and then
     * reloads the custom-field definitions before reapplying custom values. Any other success
     * value shows the server message and closes the screen, and a network failure shows an error
     * but keeps it open.
     */
    public void getDetails() {
        startprogressdialog();
        mAPIService.get_directory_detail("get_directory_detail", employee.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body() == null) return;
                if (response.body().getSuccess().equalsIgnoreCase("1")) {
                    employee = response.body().getData();
                    setData(employee);
                    setTags();
                    ApiCallHandler.getInstance().initCallForCustomFields(MiscPreviewActivity.this, true, () -> {
                        setCustomValue(employee);
                    });
                } else {
                    ContractorApplication.showToast(MiscPreviewActivity.this, response.body().getMessage(), true);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(MiscPreviewActivity.this, t);
            }
        });
    }

    @Override
    public void onClick(ActionView actionView) {
        // An active record ("0") asks for confirmation before archiving with "1"; an archived
        // record is set back to active ("0") without a dialog.
        if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                DialogHandler.showArchiveItemDialog(MiscPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        ChangeActiveToAchive("1");
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            } else {
                ChangeActiveToAchive("0");
            }
        } else if (actionView.getId() == ActionView.ActionId.save_to_device.getId()) {
            saveToDevice(this, employee, null);
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // Delete goes through DeleteRecordActivity with request code 210; onActivityResult
            // closes this screen when it returns result 10.
            Intent intent = new Intent(this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "directories");
                intent.putExtra("key", employee.getUser_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, "directories", "manage_directory.php", employee.getUser_id());
        }
    }

    /**
     * Builds the action sheet items for the misc module. Delete is visible only when the logged-in
     * user is the main admin ("1"), and the archive item is relabeled from the record's current
     * is_deleted value.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> subMenuList = ActionView.getActionList(ActionView.ModuleClass.misc);

        for (int i = 0; i < subMenuList.size(); i++) {
            ActionView actionView = subMenuList.get(i);

            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            }
            list.add(actionView);
        }
        return list;
    }

    /**
     * Sends the new status to the server. When the callback runs, the local is_deleted flag is
     * flipped to match, and the shared directory list is asked to refresh; a failure there is
     * caught and logged.
     */
    public void ChangeActiveToAchive(String status) {
        CommonApisCalls.ChangeActiveToAchieve(MiscPreviewActivity.this, employee.getUser_id(), menuModule.getModule_key(), status, result -> {
            if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                employee.setIs_deleted("1");
            } else {
                employee.setIs_deleted("0");
            }
            try {
                ConstantData.directoryFragment.refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Each result goes first to the attachment view, so it can handle its own picker results and
     * uploads; a successful upload replaces the record's file list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, returnedIntent, new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> attachments) {
                if (employee != null) {
                    employee.setAws_files(attachments);
                }
            }

            @Override
            public void onFailed() {
            }
        });

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit that left an Employee in the application is rendered directly and
                // the tab named in the "Tab" extra is selected again; any other outcome, such as a
                // missing flag or a different model type, reloads from the server.
                if ((returnedIntent != null) && (returnedIntent.getBooleanExtra("IsSaveData", false))) {
                    if (application.getModelType() instanceof Employee) {
                        Employee employee = (Employee) application.getModelType();
                        if (employee != null) {
                            isDataUpdate = true;
                            this.employee = employee;
                            setData(employee);

                            if (returnedIntent.hasExtra("Tab")) {
                                String tap = returnedIntent.getStringExtra("Tab");
                                try {
                                    TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tap));
                                    Objects.requireNonNull(tab).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            getDetails();
                        }
                    } else {
                        getDetails();
                    }
                } else {
                    getDetails();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled edit only restores the tab named in the returned "Tab" extra; the record
            // is not re-rendered.
            if (returnedIntent != null && returnedIntent.hasExtra("Tab")) {
                String tap = returnedIntent.getStringExtra("Tab");
                try {
                    TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, tap));
                    Objects.requireNonNull(tab).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // Result 10 from the delete screen marks the data as changed, refreshes the directory list
        // and leaves this screen; request 220 is handled the same way.
        if (requestCode == 210) {
            if (resultCode == 10) {
                isDataUpdate = true;

                try {
                    ConstantData.directoryFragment.refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onBackPressed();
            }
        }
        if (requestCode == 220) {
            if (resultCode == 10) {
                isDataUpdate = true;
                try {
                    ConstantData.directoryFragment.refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onBackPressed();
            }
        }

        // The additional-contact screen returning result 3 triggers a reload of the contact list
        // from the server.
        if (requestCode == 3) {
            if (resultCode == 3) {
                getContact();
            }
        }

        if (requestCode == 5555) { // refresh notes
            if (resultCode == RESULT_OK) {
                // The updated notes list is used directly when returned; otherwise they are
                // fetched again, but only when the record has an id.
                if (returnedIntent != null && returnedIntent.hasExtra("data")) {
                    ArrayList item = (ArrayList) returnedIntent.getSerializableExtra("data");
                    if (item != null) {
                        employee.setNotes_data(item);
                        setCommonNotes();
                    }
                } else if (!checkIdIsEmpty(employee.getUser_id())) {
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * Fetches this record's notes for the module and refreshes the notes view with them.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), list -> {
            employee.setNotes_data(list);
            setCommonNotes();
        });
    }

    /**
     * Returns result 71 only when something changed here; otherwise no result is set and the
     * caller receives the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (isDataUpdate) {
            setResult(71);
        }
        finish();
    }

    /**
     * Opens a blank additional-contact form for this directory id; the result comes back under
     * request code 3.
     */
    @Override
    public void onAddContactClick() {
        if (employee != null) {
            Intent intent = new Intent(MiscPreviewActivity.this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", employee.getUser_id());
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Opens an existing contact for update, in preview mode when write access is empty. The
     * contact's own id is sent as directory_id, and isBaseOpen blocks a second launch.
     */
    @Override
    public void onItemClick(ContactData contactData, int position) {
        if (isBaseOpen) return;
        isBaseOpen = true;
        if (employee != null) {
            Intent intent = new Intent(MiscPreviewActivity.this, AdditionalContactActivity.class);
            intent.putExtra("directory_id", contactData.getContact_id());
            intent.putExtra("update", true);
            intent.putExtra("preview", checkIdIsEmpty(menuModule.getCan_write()));
            intent.putExtra("data", contactData);
            startActivityForResult(intent, 3);
        }
    }
    
     /**
      * Hides the soft keyboard whenever the screen leaves the foreground.
      */
     @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(MiscPreviewActivity.this);
    }
}
