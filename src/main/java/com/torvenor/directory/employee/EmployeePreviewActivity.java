/*
 * Shows one employee record as a tabbed preview (Details, Notes, Access, History, Custom) and
 * sends the user on to editing, archiving, deleting, sharing and related module lists. The record
 * comes from application.getModelType(). initViews draws it at once and may also call getDetails,
 * whose response replaces the record and calls setData again. setData fills every panel, and
 * setCustomValue rebuilds the bottom tab bar from scratch, based on which sections have content
 * and whether the user can write. Child screens are opened with startActivityForResult, and
 * onActivityResult reloads notes, activities, certificates or the whole record by request code.
 * Role data is cached in static ConstantData lists and fetched only when that cache is null.
 */
package com.torvenor.directory.employee;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.ApiCallHandler;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.DialogHandler;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.AddCertificate;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.dialog_activity.Emp_Add_activity;
import com.torvenor.model.AccessModuleModel;
import com.torvenor.directory.ActivityAdapterEmployee;
import com.torvenor.directory.EmployeeCertificateAdapter;
import com.torvenor.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.AccessModules;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeCertificateData;
import com.torvenor.model.EmployeeCertificateResponse;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.LeadSalesActivityResponse;
import com.torvenor.model.LeadsActivity;
import com.torvenor.model.Modules;
import com.torvenor.model.RoleModel;
import com.torvenor.model.User;
import com.torvenor.notification.NotificationKTActivity;
import com.torvenor.service.APIService;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.GlideHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the bottom action sheet's item listener, so selections from the sheet opened by the
 * toolbar action button arrive in onClick(ActionView).
 */
public class EmployeePreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {
     @BindView(R.id.profilePic)
     CircleImageView profilePic;
     @BindView(R.id.progressBar)
     ProgressBar progressBar;
     @BindView(R.id.rl_profile_pic)
     RelativeLayout rl_profile_pic;
     @BindView(R.id.tv_name)
     CustomTextView tv_name;
     @BindView(R.id.tv_phone)
     CustomTextView tv_phone;
     @BindView(R.id.tv_ext)
     CustomTextView tv_ext;
     @BindView(R.id.tv_title)
     CustomTextView tv_title;
     @BindView(R.id.tv_address)
     CustomTextView tv_address;
     @BindView(R.id.tv_email)
     CustomTextView tv_email;
     @BindView(R.id.tv_cell)
     CustomTextView tv_cell;
     @BindView(R.id.tv_burden_rate)
     CustomTextView tv_burden_rate;
     @BindView(R.id.tv_burden_rate_label)
     CustomTextView tv_burden_rate_label;
     @BindView(R.id.tv_group_crew)
     CustomTextView tv_group_crew;
     @BindView(R.id.tv_wage)
     CustomTextView tv_wage;
     @BindView(R.id.tv_wage_label)
     CustomTextView tv_wage_label;
     @BindView(R.id.tv_bill_rate)
     CustomTextView tv_bill_rate;
     @BindView(R.id.tv_bill_rate_label)
     CustomTextView tv_bill_rate_label;
     @BindView(R.id.tv_release_date)
     CustomTextView tv_release_date;
     @BindView(R.id.tv_hire_date)
     CustomTextView tv_hire_date;
     @BindView(R.id.tv_emergency_contact)
     CustomTextView tv_emergency_contact;
     @BindView(R.id.tv_relationship)
     CustomTextView tv_relationship;
     @BindView(R.id.tv_emergency_phone)
     CustomTextView tv_emergency_phone;
     @BindView(R.id.tv_dl_id)
     CustomTextView tv_dl_id;
     @BindView(R.id.tv_ssn_id)
     CustomTextView tv_ssn_id;
     @BindView(R.id.tv_dob)
     CustomTextView tv_dob;
     @BindView(R.id.tv_employee_id)
     CustomTextView tv_employee_id;
     @BindView(R.id.tv_tags)
     CustomTextView tv_tags;
     @BindView(R.id.tv_created_by)
     CustomTextView tv_created_by;
     @BindView(R.id.tv_created_by_custom)
     CustomTextView tv_created_by_custom;
     @BindView(R.id.tv_created_by_history)
     CustomTextView tv_created_by_history;
     @BindView(R.id.cb_app_access)
     CheckBox cb_app_access;
     @BindView(R.id.cb_directly_time_card)
     CheckBox cb_directly_time_card;
     @BindView(R.id.cb_costCode)
     CheckBox cb_costCode;
     @BindView(R.id.tv_user_name)
     CustomTextView tv_user_name;
     @BindView(R.id.tv_password)
     CustomTextView tv_password;
     /**
      * The visible and hidden password flags differ only in their variation bits.
      * isPasswordVisible compares the whole input type with the visible value, so any other input
      * type counts as hidden.
      */
     final int INPUT_TYPE_VISIBLE_PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
     final int INPUT_TYPE_HIDDEN_PASSWORD = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
     @BindView(R.id.tv_role)
     CustomTextView tv_role;
     @BindView(R.id.tv_company_roles)
     CustomTextView tv_company_roles;
     @BindView(R.id.tv_incidents)
     CustomTextView tv_incidents;
     @BindView(R.id.tv_time_cards)
     CustomTextView tv_time_cards;
     @BindView(R.id.tv_safety_meetings)
     CustomTextView tv_safety_meetings;
     @BindView(R.id.tv_write_up_s)
     CustomTextView tv_write_up_s;
     @BindView(R.id.tv_project)
     CustomTextView tv_project;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.iv_email)
     AppCompatImageView iv_email;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.iv_eye_password)
     AppCompatImageView iv_eye_password;
     /**
      * The notes editor on the Notes panel. setCommonNotes decides between editable preview mode
      * and plain read-only mode from the module's write flag.
      */
     @BindView(R.id.editCommonNotes)
     EditCommonNotes editCommonNotes;
     ////Access elements
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.tv_assign_projects)
     CustomTextView tv_assign_projects;
     /**
      * Besides holding the tabs, this view's tag stores 1 or 0 to record whether the bar was
      * visible after the last setData. The keyboard listener reads that tag.
      */
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.bottom_tabs)
     CustomLanguageTabLayout bottom_tabs;
     ///Bottom menu item
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.PhoneBtn)
     AppCompatImageView PhoneBtn;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.mapBtn)
     AppCompatImageView mapBtn;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.textBtn)
     AppCompatImageView textBtn;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.emailBtn)
     AppCompatImageView emailBtn;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.cellBtn)
     AppCompatImageView cellBtn;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.tv_hard_bounce)
     CustomTextView tv_hard_bounce;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.tv_last_login)
     CustomTextView tv_last_login;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.lv_activities)
     ListView lv_activities;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.cv_activity_data)
     CardView cv_activity_data;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.cv_training_data)
     CardView cv_training_data;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.lv_training)
     ListView lv_training;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.tv_cost_code)
     CustomTextView tv_cost_code;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.imgToolTip)
     AppCompatImageView imgToolTip;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.imgToolTipCostCode)
     AppCompatImageView imgToolTipCostCode;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.iv_add_activity)
     AppCompatImageView iv_add_activity;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.iv_add_training)
     AppCompatImageView iv_add_training;
     /**
      * Shows the record's files. It is editable only for users with write access, and
      * onActivityResult passes every result to it first so uploads can complete.
      */
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.attachmentViewPreview)
     AttachmentViewPreview attachmentViewPreview;
     @SuppressLint("NonConstantResourceId")
     @BindView(R.id.customFieldsView)
     public CustomFieldLayout customFieldsView;
     /**
      * Filled by setCustomValue with one row group per related module, such as incidents, emails
      * or time cards.
      */
     @BindView(R.id.rv_history_table_data)
     RecyclerView rv_history_table_data;

     ///Action Bar binding tools
     private APIService mAPIService;
     @BindView(R.id.textTitle)
     CustomTextView textTitle;
     @BindView(R.id.iv_action_black)
     AppCompatImageView iv_action_black;
     @BindView(R.id.iv_action_action)
     AppCompatImageView iv_action_action;
     /**
      * The record on screen. initViews, getDetails and a saved edit each replace it. Most methods
      * read it without a null check, so they expect initViews to have set it.
      */
     Employee employee;
     User loginUserData;
     Modules menuModule;
     LanguageHelper languageHelper;
     /**
      * Request code for the edit screen. The other request codes are literals: 200 for activities,
      * 3 for certificates, 210 for delete and 5555 for notes.
      */
     private final int REQ_CODE_EDIT_ACTION = 100;
     /**
      * Set after a saved edit or a delete. onBackPressed then returns result code 71 so the
      * calling screen knows to refresh.
      */
     boolean isDataUpdate = false;

     ///Tab view
     @BindView(R.id.ll_details_tab)
     LinearLayout ll_details_tab;
     @BindView(R.id.ll_notes_tab)
     LinearLayout ll_notes_tab;
     @BindView(R.id.ll_custom_tab)
     LinearLayout ll_custom_tab;
     @BindView(R.id.ll_access_tab)
     LinearLayout ll_access_tab;
     /**
      * The History panel is a scroll view of its own. The tab handlers hide the shared
      * ns_scrollView when it is shown.
      */
     @BindView(R.id.ll_history_tab)
     NestedScrollView ll_history_tab;
     @BindView(R.id.ns_scrollView)
     NestedScrollView ns_scrollView;
     @BindView(R.id.ll_training)
     LinearLayout ll_training;
     @BindView(R.id.ll_email)
     LinearLayout ll_email;
     @BindView(R.id.ll_bottom_button)
     LinearLayout ll_bottom_button;
     ///Activity elements
     @BindView(R.id.tv_activty_header)
     CustomTextView tv_activty_header;
     @BindView(R.id.ll_sale_activity)
     LinearLayout ll_sale_activity;
     /**
      * Shown only when the user lacks write access to the employees module. It then carries the
      * short or long no-access message chosen in initViews.
      */
     @BindView(R.id.tv_no_access_msg)
     CustomTextView tv_no_access_msg;
     @BindView(R.id.iv_action_edit)
     AppCompatImageView iv_action_edit;

     /**
      * Order matters here. Read access is checked before any layout is inflated, ButterKnife must
      * bind before the toolbar and views are used, and languageHelper must exist before setToolbar
      * reads the title string.
      */
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          menuModule = application.getModule("employees");
          // If the employees module's read flag counts as empty, the screen closes before
          // setContentView, so no view work runs without read permission.
          if (checkIdIsEmpty(menuModule.getCan_read())) {
               finish();
               return;
          }
          setContentView(R.layout.activity_employee_preview);
          ButterKnife.bind(this);
          // Built before setToolbar, which uses it for the localized title.
          languageHelper = new LanguageHelper(this, getClass());
          setToolbar();
          initViews();
          setListeners();
          // The optional "Tab" extra holds a tab name, which getTabIndex turns into a position. If
          // no tab matches, getTabAt may return null and requireNonNull throws. The inner catch
          // swallows that, and the default Details tab stays selected.
          try {
               if (getIntent().hasExtra("Tab")) {
                    String select_tab = getIntent().getStringExtra("Tab");
                    try {
                         TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, select_tab));
                         Objects.requireNonNull(tab).select();
                    } catch (Exception e) {
                         e.printStackTrace();
                    }
               }
          } catch (Exception e) {
               e.printStackTrace();
          }
          // The tab bar is hidden while the soft keyboard is open. It is restored 15 ms after the
          // keyboard closes, and only when the tag saved by setData is 1. A bar hidden for having
          // a single tab therefore stays hidden.
          KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
               if (isOpen) {
                    bottom_tabs.setVisibility(View.GONE);
               } else {
                    if (bottom_tabs.getTag() != null && bottom_tabs.getTag().equals(1)) {
                         new Handler(Looper.getMainLooper()).postDelayed(() -> bottom_tabs.setVisibility(View.VISIBLE), 15);
                    }
               }
          });
     }

     /**
      * Wires the toolbar's edit, action-menu and back buttons. The inherited isBaseOpen flag is
      * set before a child screen opens, so a quick second tap does not open another.
      */
     private void setToolbar() {
          textTitle = findViewById(R.id.textTitle);
          iv_action_black = findViewById(R.id.iv_action_black);
          iv_action_edit = findViewById(R.id.iv_action_edit);
          iv_action_action = findViewById(R.id.iv_action_action);
          textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_employee));
          // Before opening the editor, the current record is stored as the application model type,
          // so the edit screen reads this same Employee. The original intent extras are passed
          // along, plus an integer index for the selected tab.
          iv_action_edit.setOnClickListener(view -> {
               try {
                    if (!isBaseOpen) {
                         isBaseOpen = true;
                         application.setModelType(employee);
                         Intent intent = new Intent(EmployeePreviewActivity.this, EditEmployeeActivity.class);
                         intent.putExtras(getIntent());
                         // Maps the selected tab's tag to an index: Notes gives 1, Access 2,
                         // History 3, Custom 4, and Details or anything else stays 0. For example,
                         // a tab tagged "Custom" fails the Notes and Access tests. Its tag is not
                         // "History", so the inner Custom test sets 4.
                         int tab_index = 0;
                         TabLayout.Tab tab = bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition());
                         if (tab != null) {
                              if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Notes")) {
                                   tab_index = 1;
                              } else if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Access")) {
                                   tab_index = 2;
                              } else if (!Objects.requireNonNull(Objects.requireNonNull(bottom_tabs.getTabAt(bottom_tabs.getSelectedTabPosition())).getTag()).equals("History")) {
                                   if (Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase("Custom")) {
                                        tab_index = 4;
                                   }
                              } else {
                                   tab_index = 3;
                              }
                         }
                         intent.putExtra("Tab", tab_index);
                         intent.putExtra("IsFromPreview", true);
                         startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
                    }
               } catch (Exception e) {
                    e.printStackTrace();
               }
          });
          // Builds the menu through getActionMenu each time, so the archive label and the delete
          // visibility follow the record's current state.
          iv_action_action.setOnClickListener(view -> {
               if (!isBaseOpen) {
                    isBaseOpen = true;
                    new ActionBottomDialogFragment(getActionMenu(), this).show(getSupportFragmentManager(), getClass().getName());
               }
          });
          iv_action_black.setOnClickListener(view -> onBackPressed());
     }

     /**
      * Closes the screen when the shared model is not an Employee. This check must come first,
      * because everything below casts and reads it.
      */
     private void initViews() {
          if (!(application.getModelType() instanceof Employee)) {
               finish();
               return;
          }
          employee = (Employee) application.getModelType();
          tv_activty_header.setText(languageHelper.getStringFromString("Time Off Requests"));
          loginUserData = application.getLoginUser();
          mAPIService = ConstantData.getAPIService();
          onDetailTabSelected();
          initTabViews();
          try {
               // Users without write access lose the action buttons and see a no-access message.
               // They get the short message when the company-access flag is non-empty and the long
               // one otherwise. Attachments switch to read-only.
               if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!BaseActivity.checkIdIsEmpty(menuModule.getHas_company_access())) {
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
          // When the intent asks for details, the record is fetched from the server, and setRoles
          // runs in the response. setData still runs right away with the cached record, so the
          // screen is filled while the request is pending and is redrawn when it returns.
          if (isDetail(getIntent())) {
               startprogressdialog();
               getDetails();
          } else {
               setRoles();
          }
          setData(employee);
     }

     /**
      * Shows the training certificates section. Writers always see it along with the add button.
      * Read-only users see it only when at least one certificate exists. The list card itself
      * appears only for a non-empty list and is then resized by setListViewHeightBasedOnChildren.
      */
     @SuppressLint("NotifyDataSetChanged")
     public void setContactAdapter() {
          if (!checkIdIsEmpty(menuModule.getCan_write())) {
               ll_training.setVisibility(View.VISIBLE);
               iv_add_training.setVisibility(View.VISIBLE);
          } else {
               iv_add_training.setVisibility(View.GONE);
               if (employee.getCertificates() != null && employee.getCertificates().size() != 0) {
                    ll_training.setVisibility(View.VISIBLE);
               } else {
                    ll_training.setVisibility(View.GONE);
               }
          }
          if (employee.getCertificates() != null && employee.getCertificates().size() != 0) {
               cv_training_data.setVisibility(View.VISIBLE);
               EmployeeCertificateAdapter adapter = new EmployeeCertificateAdapter(this, employee.getCertificates());
               lv_training.setAdapter(adapter);
               setListViewHeightBasedOnChildren(lv_training);
          } else {
               cv_training_data.setVisibility(View.GONE);
          }
     }

     /**
      * Writers get the editor in preview mode with the record id, project id and module set, so
      * notes can be added from here. Everyone else gets the notes with editing off and plain
      * preview mode.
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
      * Opens one certificate in update and preview mode. It is started without a request code, so
      * onActivityResult does not reload certificates after it.
      */
     public void editContact(EmployeeCertificateData employeeCertificateData) {
          if (employee != null) {
               Intent intent = new Intent(this, AddCertificate.class);
               intent.putExtra("directory_id", employeeCertificateData.getCertificate_id());
               intent.putExtra("update", true);
               intent.putExtra("preview", true);
               intent.putExtra("data", employeeCertificateData);
               startActivity(intent);
          }
     }

     /**
      * Hides the email icon when the send_email module's write flag counts as empty. The click
      * listener is still attached below.
      */
     private void setListeners() {
          if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
               iv_email.setVisibility(View.GONE);
          }
          iv_email.setOnClickListener(view -> mailTo(employee));
          // Tapping the email text behaves exactly like the bottom email button.
          tv_email.setOnClickListener(view -> emailBtn.performClick());
          //Add activity button click
          iv_add_activity.setOnClickListener(view -> {
               hideSoftKeyboardRunnable(this);
               if (employee != null && !isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(EmployeePreviewActivity.this, Emp_Add_activity.class);
                    intent.putExtra("directory_id", employee.getUser_id());
                    intent.putExtra("from", "emp");
                    startActivityForResult(intent, 200);
               }
          });
          // Request code 3. A result code of 3 triggers getTrainingCertificates. If there is no
          // record, isBaseOpen is cleared again so the button is not locked.
          iv_add_training.setOnClickListener(view -> {
               hideSoftKeyboardRunnable(this);
               if (!isBaseOpen) {
                    isBaseOpen = true;
                    if (employee != null) {
                         Intent intent = new Intent(EmployeePreviewActivity.this, AddCertificate.class);
                         intent.putExtra("directory_id", employee.getUser_id());
                         startActivityForResult(intent, 3);
                    } else {
                         isBaseOpen = false;
                    }
               }
          });
          // Builds a single ImageSelect for the current picture, marked as uploaded, not new and
          // not deleted. It counts as a file rather than an image when ConstantData.isImage
          // rejects its extension. The shared static zoom list is replaced with this one entry
          // before the viewer starts with isEdit false.
          profilePic.setOnClickListener(new OnSingleClickListener() {
               @Override
               public void onSingleClick(View view) {
                    ImageSelect imageSelect = new ImageSelect();
                    AWS_FileData data = new AWS_FileData();
                    String extention = ConstantData.getExtension(employee.getImage());
                    boolean isFile = !ConstantData.isImage(extention);
                    imageSelect.setDeleted(false);
                    imageSelect.setFiles(isFile);
                    imageSelect.setUrl(employee.getImage());
                    imageSelect.setNew(false);
                    imageSelect.setUploaded(true);
                    imageSelect.setImageName(FilenameUtils.getBaseName(employee.getImage()));
                    imageSelect.setImageData(data);
                    imageSelect.setExtention(extention);
                    ConstantData.imageSelectArrayListZoom = new ArrayList<>();
                    ConstantData.imageSelectArrayListZoom.add(imageSelect);
                    Intent intent = new Intent(EmployeePreviewActivity.this, ZoomFilesPhotoActivty.class);
                    intent.putExtra("isEdit", false);
                    startActivity(intent);
               }
          });
          // Phone and cell open the same redirect on tap and on long press. The long-press
          // handlers return false, leaving the event unconsumed.
          PhoneBtn.setOnClickListener(view -> {
               ContractorApplication.redirectToPhone(this, view, employee.getPhone());
          });
          cellBtn.setOnClickListener(view -> {
               ContractorApplication.redirectToCell(this, view, employee.getCell());
          });
          emailBtn.setOnClickListener(new OnSingleClickListener() {
               @Override
               public void onSingleClick(View view) {
                    ContractorApplication.redirectToMail(EmployeePreviewActivity.this, employee.getEmail());
               }
          });
          PhoneBtn.setOnLongClickListener(view -> {
               ContractorApplication.redirectToPhone(this, view, employee.getPhone());
               return false;
          });
          cellBtn.setOnLongClickListener(view -> {
               ContractorApplication.redirectToCell(this, view, employee.getCell());
               return false;
          });
          mapBtn.setOnClickListener(view -> {
               ContractorApplication.redirectToMap(this, employee.getAddress1(), employee.getAddress2(),
                       employee.getCity(), employee.getState(), employee.getZip());
          });
          // Messages the desk phone when it is non-empty and falls back to the cell number
          // otherwise. For example, an empty phone with cell C sends to C.
          textBtn.setOnClickListener(view -> {
               String phone = employee.getPhone();
               String cell = employee.getCell();
               ContractorApplication.redirectToMessage(this, view, phone.isEmpty() ? cell : phone);
          });
          // Each related-module link follows the same pattern. With read access and the module
          // enabled, it hands the employee and a filter JSON (id plus display name) to
          // MainActivity through its static finalContex, closes any open notification screen, sets
          // result code 79 and finishes. Without access, a toast fills msg_access with the module
          // label.
          tv_incidents.setOnClickListener(view -> {
               try {
                    if (hasAccessReadWithEnable("incidents")) {
                         MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                         JSONObject json_obj = new JSONObject();
                         json_obj.put("directory", employee.getUser_id());
                         json_obj.put("directory_names", employee.getDisplay_name());
                         mainActivity.additionalItemEmployees(employee, "incidents", json_obj);
                         if (NotificationKTActivity.notificationKTActivity != null) {
                              NotificationKTActivity.notificationKTActivity.finish();
                         }
                         setResult(79);
                         finish();
                    } else {
                         ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Incident"), true);
                    }
               } catch (Exception e) {
                    e.printStackTrace();
               }
          });
          tv_time_cards.setOnClickListener(view -> {
               try {
                    if (hasAccessReadWithEnable("time_cards")) {
                         MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                         JSONObject json_obj = new JSONObject();
                         json_obj.put("directory", employee.getUser_id());
                         json_obj.put("directory_names", employee.getDisplay_name());
                         mainActivity.additionalItemEmployees(employee, "time_cards", json_obj);
                         if (NotificationKTActivity.notificationKTActivity != null) {
                              NotificationKTActivity.notificationKTActivity.finish();
                         }
                         setResult(79);
                         finish();
                    } else {
                         ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Time Card"), true);
                    }
               } catch (Exception e) {
                    e.printStackTrace();
               }
          });
          // Safety meetings and write-ups put the id under the "employee" keys, while incidents
          // and time cards use "directory".
          tv_safety_meetings.setOnClickListener(view -> {
               try {
                    if (hasAccessReadWithEnable("safety_meetings")) {
                         MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                         JSONObject json_obj = new JSONObject();
                         json_obj.put("employee", employee.getUser_id());
                         json_obj.put("employee_names", employee.getDisplay_name());
                         mainActivity.additionalItemEmployees(employee, "safety_meetings", json_obj);
                         if (NotificationKTActivity.notificationKTActivity != null) {
                              NotificationKTActivity.notificationKTActivity.finish();
                         }
                         setResult(79);
                         finish();
                    } else {
                         ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Safety Meeting"), true);
                    }
               } catch (Exception e) {
                    e.printStackTrace();
               }
          });
          tv_write_up_s.setOnClickListener(view -> {
               try {
                    if (hasAccessReadWithEnable("employee_writeups")) {
                         MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                         JSONObject json_obj = new JSONObject();
                         json_obj.put("employee", employee.getUser_id());
                         json_obj.put("employee_names", employee.getDisplay_name());
                         mainActivity.additionalItemEmployees(employee, "employee_writeups", json_obj);
                         if (NotificationKTActivity.notificationKTActivity != null) {
                              NotificationKTActivity.notificationKTActivity.finish();
                         }
                         setResult(79);
                         finish();
                    } else {
                         ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Employee Write-Ups"), true);
                    }
               } catch (Exception e) {
                    e.printStackTrace();
               }
          });
          // Projects filter by "project_contacts" and go through additionalItemExternal rather
          // than additionalItemEmployees.
          tv_project.setOnClickListener(view -> {
               try {
                    if (hasAccessReadWithEnable("projects")) {
                         MainActivity mainActivity = (MainActivity) MainActivity.finalContex;
                         JSONObject json_obj = new JSONObject();
                         json_obj.put("project_contacts", employee.getUser_id());
                         json_obj.put("project_contacts_names", employee.getDisplay_name());
                         mainActivity.additionalItemExternal(employee, "projects", json_obj);
                         if (NotificationKTActivity.notificationKTActivity != null) {
                              NotificationKTActivity.notificationKTActivity.finish();
                         }
                         setResult(79);
                         finish();
                    } else {
                         ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Project"), true);
                    }
               } catch (Exception e) {
                    e.printStackTrace();
               }
          });
     }

     /**
      * Each tab's tag picks which panel is shown. A tab without a tag makes requireNonNull throw
      * inside the listener, and an unknown tag changes nothing.
      */
     private void initTabViews() {
          bottom_tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
               @Override
               public void onTabSelected(TabLayout.Tab tab) {
                    if (Objects.requireNonNull(tab.getTag()).equals("Details")) {
                         onDetailTabSelected();
                    } else if (Objects.requireNonNull(tab.getTag()).equals("Notes")) {
                         onNotesTabClick();
                    } else if (Objects.requireNonNull(tab.getTag()).equals("Access")) {
                         onAccessTabClick();
                    } else if (Objects.requireNonNull(tab.getTag()).equals("Custom")) {
                         onCustomTabClick();
                    } else if (Objects.requireNonNull(tab.getTag()).equals("History")) {
                         onHistoryTabClick();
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
      * Re-enables the text button and hides the keyboard each time the screen comes back to the
      * foreground.
      */
     @Override
     protected void onResume() {
          super.onResume();
          textBtn.setEnabled(true);
          hideSoftKeyboardRunnable(this);
     }

     /**
      * Redraws every panel from the given record. An image URL containing "user_avtar" is cleared,
      * so setDetailsTab treats it as having no picture and hides the picture area. setCustomValue
      * runs before the tab bar's tag is recorded, so the tag reflects the rebuilt bar.
      */
     private void setData(Employee employee) {
          if (employee.getImage().contains("user_avtar")) {
               employee.setImage("");
          }
          ll_bottom_button.setVisibility(View.VISIBLE);
          setDetailsTab(employee);
          setNotesTab(employee);
          setAccessTab(employee);
          setCustomValue(employee);
          tv_created_by.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
          tv_created_by_custom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
          tv_created_by_history.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
          // Tag 1 means the rebuilt bar is visible (more than one tab), and 0 means it is hidden.
          // The keyboard listener restores the bar only for 1.
          bottom_tabs.setTag(bottom_tabs.getVisibility() == View.VISIBLE ? 1 : 0);
          imgToolTip.setOnClickListener(v -> {
               // The tooltip is capped at 70% of the screen width. For example, a 1080 px wide
               // screen gives a maximum of 756 px.
               float maxWidth = (float) (getScreenWidth() * 0.7);
               TextView textView = (TextView) LayoutInflater.from(EmployeePreviewActivity.this).inflate(R.layout.tooltip_textview, null);
               new SimpleTooltip.Builder(EmployeePreviewActivity.this)
                       .contentView(textView)
                       .anchorView(v)
                       .text(languageHelper.getStringFromString(getString(R.string.tooltip_redirect_timecard)))
                       .gravity(Gravity.BOTTOM)
                       .animated(true)
                       .arrowColor(getResources().getColor(R.color.labelcolor))
                       .textColor(Color.WHITE)
                       .maxWidth(maxWidth)
                       .transparentOverlay(true)
                       .build()
                       .show();
          });
          imgToolTipCostCode.setOnClickListener(v -> {
               float maxWidth = (float) (getScreenWidth() * 0.7);
               TextView textView = (TextView) LayoutInflater.from(EmployeePreviewActivity.this).inflate(R.layout.tooltip_textview, null);
               new SimpleTooltip.Builder(EmployeePreviewActivity.this)
                       .contentView(textView)
                       .anchorView(v)
                       .text(languageHelper.getStringFromString(getString(R.string.tooltip_cost_code)))
                       .gravity(Gravity.BOTTOM)
                       .animated(true)
                       .arrowColor(getResources().getColor(R.color.labelcolor))
                       .textColor(Color.WHITE)
                       .maxWidth(maxWidth)
                       .transparentOverlay(true)
                       .build()
                       .show();
          });
     }

     /**
      * The profile picture area is shown only when the image string contains "https", and Glide
      * then loads it. Empty strings and other values hide the area.
      */
     private void setDetailsTab(Employee employee) {
          String bill_rate = "", roundedUpBillingRate, rounded_up_wage;
          double billingRate, wage, burden_rate;
          if (employee.getImage().equalsIgnoreCase("")) {
               rl_profile_pic.setVisibility(View.GONE);
          } else if (employee.getImage().contains("https")) {
               rl_profile_pic.setVisibility(View.VISIBLE);
               GlideHelper.loadProfilePic(this, employee.getImage(), progressBar, profilePic);
          } else {
               rl_profile_pic.setVisibility(View.GONE);
          }
          tv_name.setText(employee.getFirst_name() + " " + employee.getLast_name());
          tv_phone.setText(employee.getPhone());
          // The extension is appended only when both the phone and the extension are non-empty.
          // For example, phone P with extension 12 shows "P Ext. 12", and P with no extension
          // shows just P.
          if (!checkIsEmpty(employee.getPhone()) && !checkIsEmpty(employee.getPhone_ext())) {
               tv_phone.setText(employee.getPhone() + " Ext. " + employee.getPhone_ext());
          }
          tv_cell.setText(employee.getCell());
          tv_title.setText(employee.getTitle());
          // An empty email hides the whole email row. Otherwise the hard-bounce message is shown
          // only when email_bounce_status is exactly "1".
          if (checkIsEmpty(employee.getEmail())) {
               ll_email.setVisibility(View.GONE);
          } else {
               tv_email.setText(employee.getEmail());
               tv_hard_bounce.setText(employee.getBounce_message());
               ll_email.setVisibility(View.VISIBLE);
               if (employee.getEmail_bounce_status().equals("1")) {
                    tv_hard_bounce.setVisibility(View.VISIBLE);
               } else {
                    tv_hard_bounce.setVisibility(View.GONE);
               }
          }
          tv_address.setText(getAddress(employee));
          // Joins group names with ", " after trimming each one. For example, [" Crew A", "Crew B
          // "] becomes "Crew A, Crew B". A null or empty list leaves the text empty.
          String string = "";
          if (employee.getGroup_names() != null && !employee.getGroup_names().isEmpty()) {
               for (int i = 0; i < employee.getGroup_names().size(); i++) {
                    if (string.isEmpty()) {
                         string = employee.getGroup_names().get(i).trim();
                    } else {
                         string = string + ", " + employee.getGroup_names().get(i).trim();
                    }
               }
          }
          tv_group_crew.setText(string);
          // The burden rate is stored in hundredths. It is parsed, divided by 100 and rounded, so
          // "1250" becomes 12.5 before rounding. A value that does not parse counts as 0. The
          // field is blanked when the rounded text equals "0.00". rounded_up_wage is reused here
          // for the burden rate.
          try {
               burden_rate = Double.parseDouble(employee.getBurden_rate());
          } catch (Exception e) {
               burden_rate = 0;
               e.printStackTrace();
          }
          try {
               rounded_up_wage = getRoundedValue(burden_rate / 100);
          } catch (Exception e) {
               rounded_up_wage = "0";
               e.printStackTrace();
          }
          if (!rounded_up_wage.equalsIgnoreCase("0.00")) {
               tv_burden_rate.setText(CustomNumberFormat.formatValue(rounded_up_wage));
          } else {
               tv_burden_rate.setText("");
          }
          // The wage follows the same rule: divide by 100, round, and blank the field for "0.00".
          try {
               wage = Double.parseDouble(employee.getEmp_wage());
          } catch (Exception e) {
               wage = 0;
               e.printStackTrace();
          }
          try {
               rounded_up_wage = getRoundedValue(wage / 100);
          } catch (Exception e) {
               rounded_up_wage = "0";
               e.printStackTrace();
          }
          if (!rounded_up_wage.equalsIgnoreCase("0.00")) {
               tv_wage.setText(CustomNumberFormat.formatValue(rounded_up_wage));
          } else {
               tv_wage.setText("");
          }
          // The billing rate is shown only when it is strictly positive after dividing by 100.
          // Zero, negative or unparsable values leave bill_rate as the empty string. For example,
          // "-500" becomes -5 and shows nothing.
          try {
               billingRate = Double.parseDouble(employee.getBilling_rate());
          } catch (Exception e) {
               billingRate = 0.0;
               e.printStackTrace();
          }
          billingRate = billingRate / 100;
          try {
               if (billingRate > 0) {
                    roundedUpBillingRate = getRoundedValue(billingRate);
                    bill_rate = CustomNumberFormat.formatValue(roundedUpBillingRate);
               }
          } catch (Exception e) {
               e.printStackTrace();
          }
          tv_bill_rate.setText(bill_rate);
          // Runs after all three rates are formatted. Without read access to employee_wage, all
          // three are cleared before display.
          if (!hasAccessRead("employee_wage")) {
               tv_bill_rate.setText("");
               tv_wage.setText("");
               tv_burden_rate.setText("");
          }
          tv_release_date.setText(employee.getRelease_date());
          tv_hire_date.setText(employee.getHire_date());
          tv_employee_id.setText(employee.getEmployee_id());
          tv_dob.setText(employee.getUser_dob());
          tv_ssn_id.setText(employee.getSsn_id());
          tv_dl_id.setText(employee.getDriving_license());
          tv_emergency_contact.setText(employee.getEmergency_name());
          tv_relationship.setText(employee.getEmergency_relationship());
          tv_emergency_phone.setText(employee.getEmergency_phone());
          setTags();

          ////Check if any field is empty or not
          checkTextViewEmpty(tv_name);
          checkTextViewEmpty(tv_phone);
          checkTextViewEmpty(tv_ext);
          checkTextViewEmpty(tv_cell);
          checkTextViewEmpty(tv_title);
          checkTextViewEmpty(tv_wage);
          checkTextViewEmpty(tv_address);
          checkTextViewEmpty(tv_burden_rate);
          checkTextViewEmpty(tv_group_crew);
          checkTextViewEmpty(tv_bill_rate);
          checkTextViewEmpty(tv_release_date);
          checkTextViewEmpty(tv_hire_date);
          checkTextViewEmpty(tv_employee_id);
          checkTextViewEmpty(tv_dob);
          checkTextViewEmpty(tv_ssn_id);
          checkTextViewEmpty(tv_dl_id);
          checkTextViewEmpty(tv_emergency_contact);
          checkTextViewEmpty(tv_relationship);
          checkTextViewEmpty(tv_emergency_phone);
          // Writers get an editable attachment list, given an empty list when the record has no
          // files. Read-only users get the read-only view instead.
          attachmentViewPreview.setMenuModule(menuModule);
          attachmentViewPreview.setPrimary_id(employee.getUser_id());
          if (!checkIdIsEmpty(menuModule.getCan_write())) {
               if (employee.getAws_files() != null && !employee.getAws_files().isEmpty()) {
                    attachmentViewPreview.setAttachments(employee.getAws_files());
               } else {
                    attachmentViewPreview.setAttachments(new ArrayList<>());
               }
          } else {
               attachmentViewPreview.setReadOnlyView(employee.getAws_files());
          }
     }

     /**
      * Works in two passes. First it decides whether any custom field has a value and whether any
      * history section has content, building the history table along the way. Then it clears and
      * rebuilds the bottom tabs, giving each added tab an explicit index computed from the tabs
      * already present.
      */
     private void setCustomValue(Employee employee) {
          boolean isCustomField = false;
          boolean isHistoryField = false;

          // Custom fields count only when the application allows reading them and the record has
          // form values. A field counts when its name is in the values object and its string form
          // is not blank after trimming.
          if (application.isReadCustomFields() && employee.getForm_array() != null) {
               JsonObject object = employee.getForm_array();
               for (int i = 0; i < employee.getCustom_field_form_json_decode().size(); i++) {
                    if (object.has(employee.getCustom_field_form_json_decode().get(i).getName())) {
                         try {
                              // A value that getAsString cannot convert throws here. The exception
                              // is caught, so that field simply does not count.
                              if (!object.get(employee.getCustom_field_form_json_decode().get(i).getName()).
                                      getAsString().trim().isEmpty()) {
                                   isCustomField = true;
                              }
                         } catch (Exception e) {
                              e.printStackTrace();
                         }
                    }
               }
          }

          // Each related module becomes a row group carrying a fixed position number and a copy of
          // the module's list: incidents 0, write-ups 1, safety meetings 2, projects 3, time cards
          // 4, document writer 5, emails 6. The order in the list is the order of the code below,
          // not the position numbers.
          if (employee.getModules() != null) {
               ArrayList<EmployeeHistoryTableData> list = new ArrayList<>();
               if (hasAccessReadWithEnable("document_writer")) {
                    EmployeeHistoryTableData history = new EmployeeHistoryTableData();
                    history.setPosition(5);
                    history.setData(new ArrayList<>(employee.getModules().getDocument_writer()));
                    list.add(history);
                    if (!history.getData().isEmpty()) {
                         isHistoryField = true;
                    }
               }

               // Emails are added without any access check. Every other group except this one
               // depends on hasAccessReadWithEnable for its module.
               EmployeeHistoryTableData history = new EmployeeHistoryTableData();
               history.setPosition(6);
               history.setData(new ArrayList<>(employee.getModules().getEmails()));
               list.add(history);
               if (!history.getData().isEmpty()) {
                    isHistoryField = true;
               }

               if (hasAccessReadWithEnable("employee_writeups")) {
                    history = new EmployeeHistoryTableData();
                    history.setPosition(1);
                    history.setData(new ArrayList<>(employee.getModules().getEmployee_write()));
                    list.add(history);
                    if (!history.getData().isEmpty()) {
                         isHistoryField = true;
                    }
               }
               if (hasAccessReadWithEnable("incidents")) {
                    history = new EmployeeHistoryTableData();
                    history.setPosition(0);
                    history.setData(new ArrayList<>(employee.getModules().getIncidents()));
                    list.add(history);
                    // Incidents turn on the History tab even with no entries, as long as
                    // hasAccessWithEnable("incidents") holds.
                    if (!history.getData().isEmpty() || hasAccessWithEnable("incidents")) {
                         isHistoryField = true;
                    }
               }

               if (hasAccessReadWithEnable("projects")) {
                    history = new EmployeeHistoryTableData();
                    history.setPosition(3);
                    history.setData(new ArrayList<>(employee.getModules().getProjects_directory()));
                    list.add(history);
                    if (!history.getData().isEmpty()) {
                         isHistoryField = true;
                    }
               }
               if (hasAccessReadWithEnable("safety_meetings")) {
                    history = new EmployeeHistoryTableData();
                    history.setPosition(2);
                    history.setData(new ArrayList<>(employee.getModules().getSafety_meeting()));
                    list.add(history);
                    if (!history.getData().isEmpty()) {
                         isHistoryField = true;
                    }
               }
               if (hasAccessReadWithEnable("time_cards")) {
                    history = new EmployeeHistoryTableData();
                    history.setPosition(4);
                    history.setData(new ArrayList<>(employee.getModules().getTime_cards()));
                    list.add(history);
                    if (!history.getData().isEmpty()) {
                         isHistoryField = true;
                    }
               }

               // A new adapter is set on each call. Nested scrolling is turned off because the
               // list sits inside the History panel's own scroll view.
               EmployeeHistoryTableAdapter adapter = new EmployeeHistoryTableAdapter(list);
               rv_history_table_data.setLayoutManager(new LinearLayoutManager(this));
               rv_history_table_data.setNestedScrollingEnabled(false);
               rv_history_table_data.setAdapter(adapter);
          }

          // Tabs are removed and re-added on every call, so calling this again, for example after
          // custom fields load, cannot leave duplicate tabs.
          try {
               bottom_tabs.removeAllTabs();
          } catch (Exception e) {
               e.printStackTrace();
          }
          bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Details"), true);

          // For writers, Notes is always at 1. Access goes at 2 when app_access is "1". History
          // goes at 3 after Access, or at 2 without it. Custom goes after all of those. For
          // example, with access, history and custom all present, the order is Details 0, Notes 1,
          // Access 2, History 3, Custom 4.
          if(!checkIdIsEmpty(menuModule.getCan_write())) {
               bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Notes"), 1);
               if (employee.getApp_access().equals("1") || isCustomField || isHistoryField) {
                    if (employee.getApp_access().equals("1")) {
                         bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Access"), 2);
                    }

                    if (isHistoryField) {
                         if (isTabAvailable(bottom_tabs, "Access")) {
                              bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), 3);
                         } else {
                              bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), 2);
                         }
                    }

                    if (isCustomField) {
                         customFieldsView.setVisibility(View.VISIBLE);
                         customFieldsView.createCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array(), false);
                         // Starts at 2 to count Details and Notes, then adds one for each of
                         // Access and History that was added. With only History present, Custom
                         // lands at 3.
                         int tab_count = 2;

                         if (isTabAvailable(bottom_tabs, "Access")) {
                              tab_count++;
                         }

                         if (isTabAvailable(bottom_tabs, "History")) {
                              tab_count++;
                         }
                         bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), tab_count);
                    }
               }
          }else{
               if (!employee.getNotes_data().isEmpty()) {
                    bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Notes"), 1);
               }
               if (employee.getApp_access().equals("1") || isCustomField || isHistoryField) {
                    if (employee.getApp_access().equals("1")) {
                         if (isTabAvailable(bottom_tabs, "Notes")) {
                              bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Access"), 2);
                         }else{
                              bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Access"), 1);
                         }
                    }

                    if (isHistoryField) {
                         int tab_count = 1;
                         if(isTabAvailable(bottom_tabs, "Notes")){
                              tab_count = 2;
                         }
                         if (isTabAvailable(bottom_tabs, "Access")) {
                              tab_count++;
                         }
                         bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("History"), tab_count);
                    }

                    if (isCustomField) {
                         customFieldsView.setVisibility(View.VISIBLE);
                         customFieldsView.createCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array(), false);
                         int tab_count = 1;

                         if (isTabAvailable(bottom_tabs, "Notes")){
                              tab_count++;
                         }
                         if (isTabAvailable(bottom_tabs, "Access")) {
                              tab_count++;
                         }

                         if (isTabAvailable(bottom_tabs, "History")) {
                              tab_count++;
                         }
                         bottom_tabs.addTabLanguage(bottom_tabs.newTab().setText("Custom"), tab_count);
                    }
               }
          }

          // The bar is shown only when more than one tab exists. A record with only Details hides
          // it.
          if (bottom_tabs.getTabCount() > 1) {
               bottom_tabs.setVisibility(View.VISIBLE);
          } else {
               bottom_tabs.setVisibility(View.GONE);
          }
     }

     /**
      * The Notes panel holds three parts, each with its own visibility rules: activity entries,
      * common notes and training certificates.
      */
     private void setNotesTab(Employee employee) {
          setActivityAdapter();
          setCommonNotes();
          setContactAdapter();
     }

     /**
      * Applies the same rules as the certificates section to the activity list, whose header is
      * set to "Time Off Requests" in initViews. Writers always see the section and the add button.
      * Readers see it only when entries exist.
      */
     @SuppressLint("NotifyDataSetChanged")
     public void setActivityAdapter() {
          if (!checkIdIsEmpty(menuModule.getCan_write())) {
               ll_sale_activity.setVisibility(View.VISIBLE);
               iv_add_activity.setVisibility(View.VISIBLE);
          } else {
               iv_add_activity.setVisibility(View.GONE);
               if (employee.getActivity() != null && !employee.getActivity().isEmpty()) {
                    ll_sale_activity.setVisibility(View.VISIBLE);
               } else {
                    ll_sale_activity.setVisibility(View.GONE);
               }
          }
          if (employee.getActivity() != null && !employee.getActivity().isEmpty()) {
               cv_activity_data.setVisibility(View.VISIBLE);
               ActivityAdapterEmployee leadsSalesActivityAdapter = new ActivityAdapterEmployee(this, employee.getActivity());
               lv_activities.setAdapter(leadsSalesActivityAdapter);
               setListViewHeightBasedOnChildren(lv_activities);
          } else {
               cv_activity_data.setVisibility(View.GONE);
          }
     }

     /**
      * Opens an existing activity. Writers get it editable ("preview" false) and others read-only.
      * Request 200 with result 200 reloads the list.
      */
     public void editActivity(LeadsActivity leadsActivity) {
          Intent intent = new Intent(EmployeePreviewActivity.this, Emp_Add_activity.class);
          intent.putExtra("directory_id", employee.getUser_id());
          intent.putExtra("id", leadsActivity.getLeads_activity_id());
          intent.putExtra("update", true);
          if (!checkIdIsEmpty(menuModule.getCan_write())) {
               intent.putExtra("preview", false);
          } else {
               intent.putExtra("preview", true);
          }
          intent.putExtra("from", "emp");
          intent.putExtra("data", leadsActivity);
          startActivityForResult(intent, 200);
     }

     private void setTags() {
          tv_tags.setText(employee.getTags_name());
          checkTextViewEmpty(tv_tags);
     }

     /**
      * getDetails() method are used to get the information of Employee details from employee id.
      */
     public void getDetails() {
          startprogressdialog();
          Call<EmployeeDetails> call = mAPIService.get_directory_detail("get_directory_detail",
                  employee.getUser_id(), loginUserData.getUser_id(), loginUserData.getCompany_id());
          call.enqueue(new Callback<EmployeeDetails>() {
               @Override
               public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                         if (response.body().getSuccess().equalsIgnoreCase("1")) {
                              employee = response.body().getData();
                              setData(employee);
                              ApiCallHandler.getInstance().initCallForCustomFields(EmployeePreviewActivity.this, true, () -> setCustomValue(employee));
                              setRoles();
                         } else {
                              ContractorApplication.showToast(EmployeePreviewActivity.this, response.body().getMessage(), true);
                              finish();
                         }
                    }
               }

               @Override
               public void onFailure(@NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    ConstantData.ErrorMessage(EmployeePreviewActivity.this, t);
               }
          });
     }

     /**
      * Handles the action sheet. Archiving an active record (is_deleted "0") is refused for the
      * main contact (app access "1" with role_parent_id "1") and for the logged-in user, and
      * otherwise asks for confirmation. An archived record is reactivated at once, without a
      * dialog.
      */
     @SuppressLint("NonConstantResourceId")
     @Override
     public void onClick(ActionView actionView) {
          if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
               if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    if (employee.getApp_access().equalsIgnoreCase("1") && employee.getRole_parent_id().equalsIgnoreCase("1")) {
                         ContractorApplication.showToast(this, "Please contact support to change the main contact.", false);
                         return;
                    }
                    if (application.getUser_id().equalsIgnoreCase(employee.getUser_id())) {
                         ContractorApplication.showToast(this, "You are not allowed to archive yourself", false);
                         return;
                    }
                    DialogHandler.showArchiveItemDialog(this, new DialogHandler.DialogClickListener() {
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
               if (employee.getApp_access().equalsIgnoreCase("1") && employee.getRole_parent_id().equalsIgnoreCase("1")) {
                    ContractorApplication.showToast(this, "Please contact support to change the main contact.", false);
                    return;
               }
               Intent intent = new Intent(EmployeePreviewActivity.this, DeleteRecordActivity.class);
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
      * Copies the employee action list into a new list. Delete is visible only when the login user
      * is the main admin. The archive entry's label shows the opposite of the current state.
      */
     private ArrayList<ActionView> getActionMenu() {
          ArrayList<ActionView> actionViews = new ArrayList<>();
          ArrayList<ActionView> dataVisible = ActionView.getActionList(ActionView.ModuleClass.employee);
          for (int i = 0; i < dataVisible.size(); i++) {
               ActionView actionView = dataVisible.get(i);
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
               actionViews.add(actionView);
          }
          return actionViews;
     }

     /**
      * Toggles the local is_deleted flag based on its previous value rather than on status. The
      * two agree because onClick passes "1" only for active records and "0" only for archived
      * ones. Only archiving sends the "archive_user" Firebase event. Refreshing the static
      * directory fragment is best effort.
      */
     public void ChangeActiveToAchive(String status) {
          CommonApisCalls.ChangeActiveToAchieve(this, employee.getUser_id(), menuModule.getModule_key(), status, result -> {
               if (employee.getIs_deleted().equalsIgnoreCase("0")) {
                    employee.setIs_deleted("1");
                    application.pushFirebase(employee, "archive_user");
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
      * The attachment view sees every result first and stores any uploaded files on the record.
      * The request codes are then handled in turn. For the edit screen, note that it receives
      * "Tab" as an int index, but its result carries "Tab" as a tab-name string.
      */
     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
               @Override
               public void onSuccess(ArrayList<AWS_FileData> attachedFiles) {
                    if (employee != null) {
                         employee.setAws_files(attachedFiles);
                    }
               }

               @Override
               public void onFailed() {
               }
          });
          if (resultCode == Activity.RESULT_OK) {
               if (requestCode == REQ_CODE_EDIT_ACTION) {
                    // A saved edit that left an Employee in the shared model is adopted directly
                    // and redrawn. Any other OK result reloads the record from the server through
                    // getDetails.
                    if (data != null && data.getBooleanExtra("IsSaveData", false)
                            && application.getModelType() instanceof Employee) {
                         Employee employee_local = (Employee) application.getModelType();
                         if (employee_local != null) {
                              isDataUpdate = true;
                              employee = employee_local;
                              setData(employee_local);
                              setRoles();
                              ////Select tab
                              if (data.hasExtra("Tab")) {
                                   String selected_tab = data.getStringExtra("Tab");
                                   try {
                                        TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, selected_tab));
                                        Objects.requireNonNull(tab).select();
                                   } catch (Exception e) {
                                        e.printStackTrace();
                                   }
                                   // If the user returned to Access but app access is now "0",
                                   // there is no Access tab, so Details is selected. Likewise,
                                   // returning to Notes with no notes and a hidden activity
                                   // section falls back to Details.
                                   if (selected_tab.equalsIgnoreCase("access")) {
                                        if (employee_local.getApp_access().equals("0")) {
                                             try {
                                                  TabLayout.Tab tab = bottom_tabs.getTabAt(0);
                                                  Objects.requireNonNull(tab).select();
                                             } catch (Exception e) {
                                                  e.printStackTrace();
                                             }
                                        }
                                   } else if (selected_tab.equalsIgnoreCase("notes")) {
                                        if (editCommonNotes.getCommonNotesModels().isEmpty() && ll_sale_activity.getVisibility() == View.GONE) {
                                             try {
                                                  TabLayout.Tab tab = bottom_tabs.getTabAt(0);
                                                  Objects.requireNonNull(tab).select();
                                             } catch (Exception e) {
                                                  e.printStackTrace();
                                             }
                                        }
                                   }
                              }
                         } else {
                              getDetails();
                         }
                    } else {
                         getDetails();
                    }
               }
          } else if (resultCode == Activity.RESULT_CANCELED) {
               if (requestCode == REQ_CODE_EDIT_ACTION) {
                    if (data != null && data.hasExtra("Tab")) {
                         String selected_tab = data.getStringExtra("Tab");
                         try {
                              TabLayout.Tab tab = bottom_tabs.getTabAt(getTabIndex(bottom_tabs, selected_tab));
                              Objects.requireNonNull(tab).select();
                         } catch (Exception e) {
                              e.printStackTrace();
                         }
                    }
               }
          }
          // After a delete, the record is flagged as changed and the directory list refreshed,
          // then the screen closes through onBackPressed so the caller receives result 71.
          if (requestCode == 210 && resultCode == 10) {
               isDataUpdate = true;
               try {
                    ConstantData.directoryFragment.refreshView();
               } catch (Exception e) {
                    e.printStackTrace();
               }
               onBackPressed();
          }
          // A notes result that carries the list updates the record in place. Without it, notes
          // are fetched again, but only when the record id is non-empty.
          if (requestCode == 5555 && resultCode == Activity.RESULT_OK) {
               if (data != null && data.hasExtra("data")) {
                    ArrayList arrayList = (ArrayList) data.getSerializableExtra("data");
                    if (arrayList != null) {
                         employee.setNotes_data(arrayList);
                         setCommonNotes();
                    }
               } else {
                    if (!checkIdIsEmpty(employee.getUser_id())) {
                         getCommonNotes();
                    }
               }
          }
          if (requestCode == 3 && resultCode == 3) {
               getTrainingCertificates();
          }
          if (requestCode == 200 && resultCode == 200) {
               try {
                    getActivity();
               } catch (Exception e) {
                    e.printStackTrace();
               }
          }
     }

     /**
      * Replaces the record's notes with the server copy for this id and module, then redraws the
      * notes editor.
      */
     private void getCommonNotes() {
          CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), result -> {
               employee.setNotes_data(result);
               setCommonNotes();
          });
     }

     /**
      * Reloads only the activity entries and redraws that section. A null body only stops the
      * progress dialog, and a success flag other than "1" shows the server message.
      */
     public void getActivity() {
          startprogressdialog();
          try {
               mAPIService.get_lead_Activity("get_lead_activity", employee.getUser_id(), loginUserData.getUser_id(),
                       loginUserData.getCompany_id()).enqueue(new Callback<LeadSalesActivityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LeadSalesActivityResponse> call, @NonNull Response<LeadSalesActivityResponse> response) {
                         stopprogressdialog();
                         if (response.body() != null) {
                              if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                   employee.setActivity(response.body().getData());
                                   setActivityAdapter();
                              } else {
                                   ContractorApplication.showToast(EmployeePreviewActivity.this, response.body().getMessage(), true);
                              }
                         }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LeadSalesActivityResponse> call, @NonNull Throwable t) {
                         stopprogressdialog();
                         ConstantData.ErrorMessage(EmployeePreviewActivity.this, t);
                    }
               });
          } catch (Exception e) {
               e.printStackTrace();
          }
     }


     /**
      * Reloads only the training certificates and redraws that section, with the same error
      * handling as getActivity.
      */
     public void getTrainingCertificates() {
          startprogressdialog();
          try {
               mAPIService.get_employee_certificates("get_employee_certificates", employee.getUser_id(), loginUserData.getUser_id(),
                       loginUserData.getCompany_id()).enqueue(new Callback<EmployeeCertificateResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<EmployeeCertificateResponse> call, @NonNull Response<EmployeeCertificateResponse> response) {
                         stopprogressdialog();
                         if (response.isSuccessful() && response.body() != null) {
                              if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                   employee.setCertificates(response.body().getData());
                                   setContactAdapter();
                              } else {
                                   ContractorApplication.showToast(EmployeePreviewActivity.this, response.body().getMessage(), true);
                              }
                         }
                    }

                    @Override
                    public void onFailure(@NonNull Call<EmployeeCertificateResponse> call, @NonNull Throwable t) {
                         stopprogressdialog();
                         ConstantData.ErrorMessage(EmployeePreviewActivity.this, t);
                    }
               });
          } catch (Exception e) {
               e.printStackTrace();
          }
     }

     /**
      * Details, Notes and Access live inside ns_scrollView, so their handlers show it. The Custom
      * and History handlers hide it and show their own panels instead.
      */
     void onDetailTabSelected() {
          ns_scrollView.setVisibility(View.VISIBLE);
          ll_details_tab.setVisibility(View.VISIBLE);
          ll_notes_tab.setVisibility(View.GONE);
          ll_access_tab.setVisibility(View.GONE);
          ll_history_tab.setVisibility(View.GONE);
          ll_custom_tab.setVisibility(View.GONE);
     }

     void onNotesTabClick() {
          ns_scrollView.setVisibility(View.VISIBLE);
          ll_details_tab.setVisibility(View.GONE);
          ll_access_tab.setVisibility(View.GONE);
          ll_custom_tab.setVisibility(View.GONE);
          ll_history_tab.setVisibility(View.GONE);
          ll_notes_tab.setVisibility(View.VISIBLE);
     }

     void onAccessTabClick() {
          ns_scrollView.setVisibility(View.VISIBLE);
          ll_details_tab.setVisibility(View.GONE);
          ll_notes_tab.setVisibility(View.GONE);
          ll_custom_tab.setVisibility(View.GONE);
          ll_history_tab.setVisibility(View.GONE);
          ll_access_tab.setVisibility(View.VISIBLE);
     }

     void onCustomTabClick() {
          ns_scrollView.setVisibility(View.GONE);
          ll_details_tab.setVisibility(View.GONE);
          ll_notes_tab.setVisibility(View.GONE);
          ll_access_tab.setVisibility(View.GONE);
          ll_history_tab.setVisibility(View.GONE);
          ll_custom_tab.setVisibility(View.VISIBLE);
     }

     void onHistoryTabClick() {
          ns_scrollView.setVisibility(View.GONE);
          ll_details_tab.setVisibility(View.GONE);
          ll_notes_tab.setVisibility(View.GONE);
          ll_access_tab.setVisibility(View.GONE);
          ll_custom_tab.setVisibility(View.GONE);
          ll_history_tab.setVisibility(View.VISIBLE);
     }

     /**
      * Returns result code 71 only when data changed. Otherwise no result is set here, and the
      * related-module links set 79 themselves before finishing.
      */
     @Override
     public void onBackPressed() {
          if (isDataUpdate) {
               setResult(71);
          }
          finish();
     }

     /**
      * The checkboxes reflect flags equal to "1". The last-login text reads "date at time" when
      * both parts exist, the date alone when only it exists, and empty otherwise. For example, D
      * with T shows "D at T".
      */
     @SuppressLint("SetTextI18n")
     private void setAccessTab(Employee employee) {
          cb_app_access.setChecked(employee.getApp_access().equals("1"));
          cb_directly_time_card.setChecked(employee.getRedirect_to_timecard().equals("1"));
          cb_costCode.setChecked(employee.getEnable_default_cost_code().equals("1"));
          tv_user_name.setText(employee.getUsername());
          tv_password.setText(employee.getPassword());
          tv_role.setText(employee.getAccess_role());
          tv_assign_projects.setText(employee.getAssigned_project_names());
          tv_last_login.setText("");
          if (!checkIsEmpty(employee.getLast_logged_in())) {
               tv_last_login.setText(employee.getLast_logged_in());
               if (!checkIsEmpty(employee.getLast_logged_in_time())) {
                    tv_last_login.setText(employee.getLast_logged_in() + " at " + employee.getLast_logged_in_time());
               }
          }
          // Switches between the hidden and visible password input types. The typeface is saved
          // and restored around setInputType, because TextView changes it to monospace for
          // password input types.
          iv_eye_password.setOnClickListener(view -> {
               if (isPasswordVisible(tv_password)) {
                    iv_eye_password.setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
                    enableInputHiddenPassword(tv_password);
               } else {
                    iv_eye_password.setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
                    enableInputVisiblePassword(tv_password);
               }
          });
          checkTextViewEmpty(tv_user_name);
          checkTextViewEmpty(tv_password);
          checkTextViewEmpty(tv_role);
          checkTextViewEmpty(tv_company_roles);
          checkTextViewEmpty(tv_assign_projects);
          checkTextViewEmpty(tv_last_login);

          // The cost code is shown only when the default cost code is enabled, with the CSI code
          // in parentheses when present. For example, name "Labor" with code X shows "Labor (X)",
          // and with no code just "Labor".
          tv_cost_code.setText("");
          if (cb_costCode.isChecked()) {
               if (employee.getCost_code_csi_code().isEmpty()) {
                    tv_cost_code.setText(employee.getCost_code_name());
               } else {
                    tv_cost_code.setText(employee.getCost_code_name() + " (" + employee.getCost_code_csi_code() + ")");
               }
          }
          checkTextViewEmpty(tv_cost_code);
     }

     /**
      * Uses the static role cache when present. Otherwise getRoles fills it and then applies the
      * matching role itself.
      */
     private void setRoles() {
          if (ConstantData.rolesArrayList == null) {
               getRoles();
          } else {
               setCompanyAccessModule();
          }
     }

     /**
      * Uses the first role whose id matches the employee's role id, ignoring case. With no match,
      * the company-roles text keeps its previous value.
      */
     private void setCompanyAccessModule() {
          for (int i = 0; i < ConstantData.rolesArrayList.size(); i++) {
               if (ConstantData.rolesArrayList.get(i).getRole_id().equalsIgnoreCase(employee.getRole_id())) {
                    setCompanyRolesModule(ConstantData.rolesArrayList.get(i).getAccess_modules());
                    break;
               }
          }
     }

     /**
      * Sorts the role's modules, then lists their names one per line, separated by ",\n". For
      * example, "Projects" and "Time Cards" give "Projects,\nTime Cards". An empty map blanks the
      * field.
      */
     private void setCompanyRolesModule(HashMap<String, AccessModules> accessModules) {
          accessModules = sortHashMapByValues(accessModules);
          if (accessModules.size() != 0) {
               StringBuilder roles = new StringBuilder();
               for (String key : accessModules.keySet()) {
                    AccessModules accessModules1 = accessModules.get(key);
                    if (accessModules1 != null) {
                         if (roles.toString().equalsIgnoreCase("")) {
                              roles = new StringBuilder(accessModules1.getModule_name());
                         } else {
                              roles.append(",\n").append(accessModules1.getModule_name());
                         }
                    }
               }
               tv_company_roles.setText(roles.toString());
          } else {
               tv_company_roles.setText("");
          }
          checkTextViewEmpty(tv_company_roles);
     }

     private boolean isPasswordVisible(CustomTextView customTextView) {
          return customTextView.getInputType() == INPUT_TYPE_VISIBLE_PASSWORD;
     }

     private void enableInputVisiblePassword(CustomTextView customTextView) {
          Typeface typeface = customTextView.getTypeface();
          customTextView.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
          customTextView.setTypeface(typeface);
     }

     private void enableInputHiddenPassword(CustomTextView customTextView) {
          Typeface typeface = customTextView.getTypeface();
          customTextView.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
          customTextView.setTypeface(typeface);
     }

     /**
      * Returns without any request when nobody is logged in. On success "1", it rebuilds both
      * static caches. The module list must be filled first, because getModuleDisplayName reads it
      * while each role's modules are parsed.
      */
     public void getRoles() {
          if (application.getLoginUser() == null) {
               return;
          }
          startprogressdialog();
          Map<String, String> postParam = new HashMap<>();
          postParam.put("op", "get_role");
          postParam.put("status", "0");
          postParam.put("user_id", application.getLoginUser().getUser_id());
          postParam.put("company_id", application.getLoginUser().getCompany_id());
          new PostRequest(this, postParam, false, new PostRequest.RequestResponseErrorListener() {
               @Override
               public void onSuccess(String response) {
                    stopprogressdialog();
                    try {
                         JSONObject jsonObject = new JSONObject(response);
                         if (jsonObject.getString("success").equals("1")) {
                              ConstantData.rolesAccessModulesArrayList = new ArrayList<>();
                              JSONArray jsonArray = jsonObject.getJSONArray("modules");
                              for (int i = 0; i < jsonArray.length(); i++) {
                                   JSONObject object = jsonArray.getJSONObject(i);
                                   AccessModuleModel accessModuleModel = new AccessModuleModel();
                                   accessModuleModel.setModule_id(object.getString("module_id"));
                                   accessModuleModel.setModule_name(object.getString("module_name"));
                                   accessModuleModel.setDisplay_name(object.getString("display_name"));
                                   ConstantData.rolesAccessModulesArrayList.add(accessModuleModel);
                              }
                              ConstantData.rolesArrayList = new ArrayList<>();
                              JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                              for (int i = 0; i < jsonArray1.length(); i++) {
                                   JSONObject object = jsonArray1.getJSONObject(i);
                                   RoleModel roleModel = new RoleModel();
                                   roleModel.setRole_id(object.getString("role_id"));
                                   roleModel.setRole_name(object.getString("role_name"));
                                   roleModel.setRole_note(object.getString("role_note"));
                                   roleModel.setAdmin_id(object.getString("admin_id"));
                                   roleModel.setUser_id(object.getString("user_id"));
                                   roleModel.setCompany_id(object.getString("company_id"));
                                   roleModel.setDate_added(object.getString("date_added"));
                                   roleModel.setDate_modified(object.getString("date_modified"));
                                   roleModel.set_deleted(object.getString("is_deleted"));
                                   roleModel.setRole_parent_id(object.getString("role_parent_id"));
                                   roleModel.setDemo_parent_role_id(object.getString("demo_parent_role_id"));
                                   roleModel.setDemo_data(object.getString("demo_data"));
                                   roleModel.setPrimary_role_access(object.getString("primary_role_access"));
                                   roleModel.setAllow_delete_items(object.getString("allow_delete_items"));
                                   roleModel.setStatus(object.getString("status"));
                                   roleModel.setAssigned_role(object.getString("assigned_role"));
                                   // A LinkedHashMap keeps the access modules in the order their
                                   // keys are read from the JSON. If one entry fails to parse, the
                                   // role keeps only the modules read before it.
                                   LinkedHashMap<String, AccessModules> linkedHashMap = new LinkedHashMap<>();
                                   try {
                                        JSONObject jsonObjectModule = object.getJSONObject("access_modules");
                                        Iterator<String> keys = jsonObjectModule.keys();
                                        while (keys.hasNext()) {
                                             String key = keys.next();
                                             JSONObject jsonObject2 = jsonObjectModule.getJSONObject(key);
                                             AccessModules accessModules = new AccessModules();
                                             accessModules.setAccess_id(jsonObject2.getString("access_id"));
                                             accessModules.setRole_id(jsonObject2.getString("role_id"));
                                             accessModules.setCan_write(jsonObject2.getString("can_write"));
                                             accessModules.setCan_read(jsonObject2.getString("can_read"));
                                             accessModules.setAccess_to_all_data(jsonObject2.getString("access_to_all_data"));
                                             accessModules.setAllow_modify_timecard(jsonObject2.getString("allow_modify_timecard"));
                                             accessModules.setAllow_view_all_activities(jsonObject2.getString("allow_view_all_activities"));
                                             accessModules.setPrompt_generate_daily_log(jsonObject2.getString("prompt_generate_daily_log"));
                                             accessModules.setModule_id(jsonObject2.getString("module_id"));
                                             accessModules.setModule_name(jsonObject2.getString("module_name"));
                                             accessModules.setDisplay_name(getModuleDisplayName(accessModules.getModule_id()));
                                             linkedHashMap.put(key, accessModules);
                                        }
                                   } catch (Exception e) {
                                        e.printStackTrace();
                                   }
                                   roleModel.setAccess_modules(linkedHashMap);
                                   ConstantData.rolesArrayList.add(roleModel);
                              }
                              setCompanyAccessModule();
                         }
                    } catch (Exception e) {
                         e.printStackTrace();
                    }
               }

               @Override
               public void onFailure(Call<ResponseBody> callback, Throwable error) {
                    stopprogressdialog();
               }
          }).execute();
     }

     /**
      * Linear search of the cached module list. Returns the empty string when no module id
      * matches.
      */
     private String getModuleDisplayName(String module_id) {
          for (int i = 0; i < ConstantData.rolesAccessModulesArrayList.size(); i++) {
               if (ConstantData.rolesAccessModulesArrayList.get(i).getModule_id().equals(module_id)) {
                    return ConstantData.rolesAccessModulesArrayList.get(i).getDisplay_name();
               }
          }
          return "";
     }

     @Override
     protected void onPause() {
          super.onPause();
          hideSoftKeyboardRunnable(this);
     }


     /**
      * An "incidentsADDED" event, matched ignoring case, reloads the whole record, including the
      * history module lists.
      */
     @Subscribe
     public void eventHandler(DefaultEvent event) {
          if (event.getType().equalsIgnoreCase("incidentsADDED")) {
               getDetails();
          }
     }

     /**
      * Registers on every start but skips if already registered, because EventBus throws on a
      * second registration. The matching unregister is in onDestroy.
      */
     @Override
     public void onStart() {
          super.onStart();
          if (!EventBus.getDefault().isRegistered(this))
               EventBus.getDefault().register(this);
     }

     @Override
     public void onDestroy() {
          super.onDestroy();
          EventBus.getDefault().unregister(this);
     }
}
