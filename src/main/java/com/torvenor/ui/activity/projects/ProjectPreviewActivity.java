/*
 * Shows one project across a set of tabs (summary, details, contacts, financial, notes, files,
 * SOV, chat, custom fields, procurement and a folder view), and lets users with write access
 * switch into an edit mode and save. The project comes either from the application's current model
 * or from an "id" intent extra, and in both cases getDetails fetches it again. setData then fans
 * the response out to one setter per tab, while openTab only decides which container is visible.
 * Edit and preview share the same views: setToEditMode and setToPreviewMode flip isEditModeProject
 * and reopen the current tab, and Save runs validation, any pending image upload, updateProject
 * and then the custom-field save before the screen returns to preview. Child screens report back
 * through onActivityResult by request code, and both those results and EventBus delete events can
 * start a fresh getDetails.
 */
package com.torvenor.ui.activity.projects;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.binaryfork.spanny.Spanny;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.activity.WebViewActivity;
import com.torvenor.ui.adapter.ChatAdapter;
import com.torvenor.ui.adapter.ContactAdapterEmployee;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.attachment.FileAdaptor;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.activity.FileUploadHelperActivity;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.ResultCodes;
import com.torvenor.utility.common.TaskExecutor;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.popups.dialog_activity.AddProjectEstimate;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.popups.dialog_activity.DirectaryShortDetailPopup;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.adapter.ContactAdapterProject1;
import com.torvenor.ui.activity.directory.ContractorPreviewActivity;
import com.torvenor.ui.activity.directory.MiscPreviewActivity;
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity;
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity;
import com.torvenor.ui.activity.files_photos.FilesPhotosPreviewActivity;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.activity.imageeditor.EditImageActivity;
import com.torvenor.ui.activity.inspection.EditInspectionActivity;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ChatMsgDetail;
import com.torvenor.model.ChatMsgReponce;
import com.torvenor.model.ContactData;
import com.torvenor.model.Contacts;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.FileAndPhotosAWSResponce;
import com.torvenor.model.FileAndPhotosUpdateResponce;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.FolderModel;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectAddResponce;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.ResponseDataChat;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.ui.activity.notes.EditNoteActivity;
import com.torvenor.ui.activity.notification.NotificationKTActivity;
import com.torvenor.ui.activity.projects.financial.FinancialTableAdapter;
import com.torvenor.ui.activity.projects.financial.FinancialTableData;
import com.torvenor.ui.activity.projects.notes.NotesTableAdapter;
import com.torvenor.ui.activity.projects.notes.NotesTableData;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectEditContactsLayout;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectEditDetailsLayout;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ProjectProcurementTabLayout;
import com.torvenor.ui.activity.punchlist.EditPunchListActivity;
import com.torvenor.ui.activity.todos.EditToDosActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.ConstantsKey;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gun0912.tedpermission.PermissionListener;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the click callbacks of the action bottom sheet (onClick) and of both SOV item
 * adapters (onItemClick and onItemDeleteClick). A single implementation of each SOV callback
 * serves items from all four SOV lists, and it tells them apart by which id the item carries.
 */
public class ProjectPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, ProjectSOVItemAdapter.OnItemClickListener, ProjectSOVEstimateItemAdapter.OnItemClickListener {
    /**
     * Static, so it is shared by every instance of the screen. The attach button in chat resets
     * it, and request 800 in onActivityResult fills it from ConstantData.imageSelectsArrayList,
     * copies it into attachments and then sets it back to null.
     */
    public static ArrayList<ImageSelect> selectImageArrayList = new ArrayList<>();
    /**
     * Character pool that rndNumber draws from. rndNumber reads it by index with an upper bound of
     * 51, so shortening this string would make charAt go out of range.
     */
    private static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfsfeebbfdcz154?fghjklzxcvbnm";
    /**
     * isEditModeProject drives every edit/preview branch in openTab, the toolbar and
     * onActivityResult. isAPICall is set by deleteItems after an SOV removal, and while it is true
     * setToPreviewMode refetches the project instead of redrawing from projectData; getDetails
     * clears it. isSaveChanges is one of the flags onBackPressed checks before offering the
     * save-changes dialog, and setToPreviewMode resets it.
     */
    public boolean isEditModeProject = false, isAPICall = false, isSaveChanges = false;
    /**
     * Permission record for the "projects" module. When checkIdIsEmpty reports its can_write as
     * empty, the screen is read-only: initViews hides the action buttons, and the notes tab is
     * forced into preview mode.
     */
    public Modules menuModule;
    /**
     * The project being shown. A successful getDetails or updateProject replaces it, and most tab
     * setters and click handlers dereference it without a null check, so they rely on initViews
     * having set it.
     */
    public ProjectData projectData;
    LanguageHelper languageHelper;
    User loginUserData;
    private ChatAdapter mChatAdapter;
    private LinearLayoutManager mLayoutManager;
    FinancialTableAdapter financialTableAdapter;
    NotesTableAdapter notesTableAdapter;
    /**
     * Chat attachments chosen through request 800. isImageUpload scans this list for entries that
     * have not been uploaded yet.
     */
    public ArrayList<ImageSelect> attachments = new ArrayList<>();
    /**
     * Read-only list of files whose primary_id belongs to another record. setFilesTab fills it,
     * and its delete and markup actions are always hidden by getActionMenu.
     */
    @BindView(R.id.associated_attachmentView)
    AttachmentView associated_attachmentView;
    /**
     * Created lazily by openTab(file_folder). getDetails and updateProject set it back to null so
     * that the next visit builds a new fragment for the refreshed project.
     */
    FileFolderFragment fileFolderFragment;
    /**
     * Folder cache that getDetails replaces with a new map and updateProject clears after a save,
     * so folder listings are reloaded after either one.
     */
    public LinkedHashMap<String, ArrayList<FileFolderType>> folderCacheMap = new LinkedHashMap<>();
    public LinkedHashMap<String, ArrayList<FileFolderType>> fileCacheMap = new LinkedHashMap<>();
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    /**
     * The project's own files. It becomes editable only in edit mode, and save uploads any pending
     * images through it before updateProject sends the list of uploaded images.
     */
    @BindView(R.id.attachmentView)
    EditAttachmentView attachmentView;
    @BindView(R.id.iv_action_edit)
    AppCompatImageView ivActionEdit;
    @BindView(R.id.iv_action_action)
    AppCompatImageView ivActionAction;
    @BindView(R.id.iv_action_black)
    AppCompatImageView ivActionBlack;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.ll_action_button)
    LinearLayout llActionButton;
    @BindView(R.id.tv_customer)
    CustomTextView tvCustomer;
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;
    @BindView(R.id.tv_project_name)
    CustomTextView tvProjectName;
    @BindView(R.id.tv_project_id)
    CustomTextView tvProjectId;
    @BindView(R.id.tv_project_type)
    CustomTextView tvProjectType;
    @BindView(R.id.tv_project_status)
    CustomTextView tvProjectStatus;
    @BindView(R.id.tv_address)
    CustomTextView tvAddress;
    @BindView(R.id.tv_notice_to_proceed)
    CustomTextView tvNoticeToProceed;
    @BindView(R.id.tv_start_date)
    CustomTextView tvStartDate;
    @BindView(R.id.tv_end_date)
    CustomTextView tvEndDate;
    @BindView(R.id.tv_contract_amount)
    CustomTextView tvContractAmount;
    @BindView(R.id.tvBudget_amount)
    CustomTextView tvBudget_amount;
    @BindView(R.id.tv_held)
    CustomTextView tvHeld;
    @BindView(R.id.tv_retention)
    CustomTextView tvRetention;
    @BindView(R.id.tv_billed_to)
    CustomTextView tvBilledTo;
    @BindView(R.id.tv_contract)
    CustomTextView tv_contract;
    @BindView(R.id.tv_rfi)
    CustomTextView tv_rfi;
    @BindView(R.id.tv_tax_rate)
    CustomTextView tv_tax_rate;
    @BindView(R.id.tv_completion_date)
    CustomTextView tvCompletionDate;
    @BindView(R.id.tv_warranty_start_date)
    CustomTextView tvWarrantyStartDate;
    @BindView(R.id.tv_project_description)
    CustomTextView tvProjectDescription;
    @BindView(R.id.tv_site_manager)
    CustomTextView tvSiteManager;
    @BindView(R.id.tv_project_manager)
    CustomTextView tv_project_manager;
    @BindView(R.id.tv_safety_contact)
    CustomTextView tvSafetyContact;
    @BindView(R.id.customerListview)
    ListView customerListview;
    @BindView(R.id.internalListview)
    ListView internalListview;
    @BindView(R.id.ll_customer_contacts)
    LinearLayout llCustomerContacts;
    @BindView(R.id.ll_project_contacts)
    LinearLayout llProjectContacts;
    @BindView(R.id.txtEmailProject)
    CustomTextView txtEmailProject;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    @BindView(R.id.tv_sm_project_name)
    CustomTextView tv_sm_project_name;
    @BindView(R.id.tv_sm_customer)
    CustomTextView tv_sm_customer;
    @BindView(R.id.tv_sm_address)
    CustomTextView tv_sm_address;
    @BindView(R.id.tv_schedule)
    CustomTextView tv_schedule;
    @BindView(R.id.rv_schedules)
    RecyclerView rv_schedules;
    @BindView(R.id.tv_todos)
    CustomTextView tv_todos;
    @BindView(R.id.tv_punchlis)
    CustomTextView tv_punchlis;
    @BindView(R.id.tv_purchase_order)
    CustomTextView tv_purchase_order;
    @BindView(R.id.tv_invoices)
    CustomTextView tv_invoices;
    @BindView(R.id.tv_bills)
    CustomTextView tv_bills;

    @BindView(R.id.tv_compliance)
    CustomTextView tv_compliance;

    @BindView(R.id.internalContactNameValues)
    CustomTextView internalContactNameValues;

    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_summary_tab)
    LinearLayout ll_summary_tab;
    @BindView(R.id.ll_contacts)
    LinearLayout ll_contacts;
    @BindView(R.id.tv_no_access_msg)
    CustomTextView tvNoAccessMsg;
    @BindView(R.id.ll_project_detail_tab)
    LinearLayout llProjectDetailTab;
    @BindView(R.id.ll_project_contacts_tab)
    LinearLayout llProjectContactsTab;
    @BindView(R.id.ll_financial_tab)
    LinearLayout ll_financial_tab;
    @BindView(R.id.ll_notes_tab)
    LinearLayout ll_notes_tab;
    @BindView(R.id.rl_file_tab)
    LinearLayout rl_file_tab;
    @BindView(R.id.ll_project_sov_tab)
    LinearLayout llProjectSovTab;
    @BindView(R.id.ll_messages_tab)
    LinearLayout ll_messages_tab;
    @BindView(R.id.ll_dl_custom_tab)
    LinearLayout ll_dl_custom_tab;

    @BindView(R.id.ll_details_preview)
    LinearLayout ll_details_preview;
    @BindView(R.id.ll_details_edit)
    LinearLayout ll_details_edit;
    @BindView(R.id.ll_prj_contacts)
    LinearLayout ll_prj_contacts;
    @BindView(R.id.ll_prj_edit_contacts)
    LinearLayout ll_prj_edit_contacts;
    @BindView(R.id.ll_financial_edit)
    LinearLayout ll_financial_edit;
    @BindView(R.id.ll_financial_preview)
    LinearLayout ll_financial_preview;

    @BindView(R.id.ll_sm_address)
    LinearLayout ll_sm_address;
    @BindView(R.id.ll_project_description_section)
    LinearLayout llProjectDescriptionSection;
    @BindView(R.id.cvNotesTable)
    CardView cvNotesTable;
    @BindView(R.id.cvNoDataAttachments)
    CardView cvNoDataAttachments;
    @BindView(R.id.cv_associated_files)
    CardView cv_associated_files;
    @BindView(R.id.menu_view)
    RecyclerView menu_view;
    /**
     * Edit form for the details tab. It supplies isValidData, the completed-status and schedule
     * checks used by Save, and the map that updateProject merges in through getDetailsData.
     */
    @BindView(R.id.prj_edit_details)
    ProjectEditDetailsLayout projectEditDetailsLayout;
    /**
     * The procurement tab manages its own data. openTab calls setData and sets its mode each time
     * the tab opens, and updateProject calls clearData after a save.
     */
    @BindView(R.id.procurementTab)
    ProjectProcurementTabLayout procurementTab;

    /**
     * Edit form for contacts. Its getContactData map is merged into the update request after the
     * details map.
     */
    @BindView(R.id.prj_edit_contacts)
    ProjectEditContactsLayout prj_edit_contacts;

    /**
     * Rebuilt from scratch by setMenus whenever setData runs or procurement is enabled. The list
     * order is the grid order.
     */
    ArrayList<ProjectMenuModel> menuModels = new ArrayList<>();
    ProjectMenuAdapter projectMenuAdapter;

    /**
     * Only the "progressive_billing_option" types, kept in their original order. A position on
     * ts_billing_type is used as an index into this list, both when setFinancialTab selects the
     * saved option and when updateProject reads back the key.
     */
    ArrayList<Types> billingTypeList = new ArrayList<>();
    /**
     * SOV items split into four buckets by setContactAdapter. openTab(sov) builds an adapter from
     * these cached lists when one is missing.
     */
    ArrayList<ProjectEstimateItemsData> otherItems = new ArrayList<>(), estimateItems = new ArrayList<>(), coItems = new ArrayList<>(), woItems = new ArrayList<>();

    @BindView(R.id.rv_sov_other_items)
    RecyclerView rv_sov_other_items;
    @BindView(R.id.rv_sov_estimate_items)
    RecyclerView rv_sov_estimate_items;
    @BindView(R.id.rv_sov_co_items)
    RecyclerView rv_sov_co_items;
    @BindView(R.id.rv_sov_wo_items)
    RecyclerView rv_sov_wo_items;
    @BindView(R.id.txtSovTotel)
    CustomTextView txtSovTotel;
    @BindView(R.id.ll_sov)
    LinearLayout llSov;
    @BindView(R.id.cv_no_sov_items)
    CardView cv_no_sov_items;
    @BindView(R.id.videoplayBtnSOV)
    AppCompatImageView videoplayBtnSOV;

    @BindView(R.id.recycler_open_channel_chat)
    RecyclerView recycler_open_channel_chat;
    @BindView(R.id.txtNoMessages)
    CustomTextView txtNoMessages;
    @BindView(R.id.ll_messages)
    LinearLayout ll_messages;
    @BindView(R.id.edt_send_message)
    CustomEditText edt_send_message;
    @BindView(R.id.iv_send_message)
    AppCompatImageView iv_send_message;
    @BindView(R.id.iv_attach_file)
    AppCompatImageView iv_attach_file;
    @BindView(R.id.iv_map_icon)
    AppCompatImageView iv_map_icon;
    @BindView(R.id.iv_sm_map_icon)
    AppCompatImageView iv_sm_map_icon;
    @BindView(R.id.iv_eye_customer)
    AppCompatImageView ivEyeCustomer;
    @BindView(R.id.tvCOItem)
    CustomTextView tvCOItem;
    @BindView(R.id.tvEstimateItem)
    CustomTextView tvEstimateItem;
    @BindView(R.id.tvOtherItemLabel)
    CustomTextView tvOtherItemLabel;
    @BindView(R.id.tvWOItemLabel)
    CustomTextView tvWOItemLabel;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.tv_billing_type)
    CustomTextView tv_billing_type;
    @BindView(R.id.tv_over_billing)
    CustomTextView tv_over_billing;
    /**
     * Position 0 means overbilling is allowed. setFinancialTab and updateProject both depend on
     * this mapping.
     */
    @BindView(R.id.ts_allow_overbilling)
    public CustomToggleSwitch ts_allow_overbilling;
    /**
     * Toggle labels come from billingTypeList, so a position here is an index into that list.
     */
    @BindView(R.id.ts_billing_type)
    CustomToggleSwitch ts_billing_type;
    /**
     * Position 0 means the budget is based on the estimate and position 1 means it is based on the
     * SOV. updateProject converts the position back to "estimate" or "sov".
     */
    @BindView(R.id.ts_pull_budget)
    public CustomToggleSwitch ts_pull_budget;
    @BindView(R.id.ll_open_close_items)
    LinearLayout ll_open_close_items;
    @BindView(R.id.tv_gross_profit)
    CustomTextView tv_gross_profit;
    @BindView(R.id.tv_due_on_30_day)
    CustomTextView tv_due_on_30_day;
    @BindView(R.id.tv_past_due)
    CustomTextView tv_past_due;
    @BindView(R.id.tv_amount_billed)
    CustomTextView tv_amount_billed;
    @BindView(R.id.tv_outstanding_bal)
    CustomTextView tv_outstanding_bal;
    @BindView(R.id.tv_f_contract_amount)
    CustomTextView tv_f_contract_amount;
    @BindView(R.id.tv_bal_remaining)
    CustomTextView tv_bal_remaining;
    @BindView(R.id.tv_amount_paid)
    CustomTextView tv_amount_paid;
    @BindView(R.id.tv_original_retention)
    CustomTextView tv_original_retention;

    @BindView(R.id.tv_revise_amount)
    public CustomTextView tv_revise_amount;
    @BindView(R.id.tv_budget_amount)
    public CustomTextView tv_budget_amount;
    @BindView(R.id.layoutBillingType)
    LinearLayout layoutBillingType;
    @BindView(R.id.layoutOverBilling)
    LinearLayout layoutOverBilling;
    @BindView(R.id.layoutPullBudgeted)
    public LinearLayout layoutPullBudgeted;
    @BindView(R.id.tv_pull_budget_amount)
    CustomTextView tv_pull_budget_amount;
    @BindView(R.id.rv_financial_table_data)
    RecyclerView rv_financial_table_data;

    /**
     * Shared notes widget. setCommonNotes feeds it and picks one of three modes: preview with
     * editing enabled, edit, or pure preview.
     */
    @BindView(R.id.editCommonNotes)
    EditCommonNotes editCommonNotes;
    @BindView(R.id.rv_notes_table_data)
    RecyclerView rv_notes_table_data;
    /**
     * True when the server's file sort order is "file_name". It selects the A-to-Z icon over the
     * 1-to-9 icon, and updateSortMethodFileAndPhoto sends the opposite order to the server.
     */
    boolean isFileshorting;

    @BindView(R.id.iv_sw_file_folder)
    AppCompatImageView iv_sw_file_folder;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.ll_file_folder)
    LinearLayout ll_file_folder;

    /**
     * Backing list for mChatAdapter. Its size is used as the paging offset "start" in getUserMsg,
     * and the scroll listener compares it with the last visible position.
     */
    private final List<ChatMsgDetail> alchatModels = new ArrayList<>();

    /**
     * Custom field form. isValidData checks it, onBackPressed asks whether it has unsaved changes,
     * and CommonApisCalls.saveCustomField saves it after the project update succeeds.
     */
    @BindView(R.id.customFieldsView)
    CustomFieldLayout customFieldsView;
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tv_created_by_custom;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;
    @BindView(R.id.ll_attachments)
    LinearLayout ll_attachments;
    @BindView(R.id.ll_associated_attachments)
    LinearLayout ll_associated_attachments;
    @BindView(R.id.ns_data)
    NestedScrollView ns_data;

    /**
     * Permission records for the SOV tab and for procurement. The SOV one supplies the help video
     * link and the invoice-creation check; the procurement one gates the Procurement tab and its
     * enable action.
     */
    Modules menuModuleSOV, menuModuleProcurement;

    /**
     * Switches the details edit form between showing all fields and only the common ones. It is
     * shown only on the details tab in edit mode, and only while the keyboard is closed.
     */
    @BindView(R.id.tv_field_swicher)
    FieldChangeButton tv_field_swicher;

    public double totleWorkorder = 0;
    /**
     * contract_amount_checkbox is sent as add_wo_total_to_revised_contract_amount. setFinancialTab
     * writes the revised contract amount and the budget amount as plain decimal strings, and
     * calculateGrossProfile parses them back.
     */
    public String contract_amount_checkbox = "0", budgetWOAmonubt, revisedWOAmonubt;
    public String safetyModuleSetting = "";
    /**
     * Cleared together with folderCacheMap after a successful save.
     */
    public ArrayList<FolderModel> folderMap = new ArrayList<>();
    public LinkedHashMap<String, SubFileFolderFragment> subFileFolderFragments = new LinkedHashMap<>();


    /**
     * Formats the current moment as "yyyy-MM-dd HH:mm:ss" in UTC, not in the device zone. For
     * example, 10:00:00 on a device at UTC+2 becomes 08:00:00.
     */
    public static String localToUTC() {
        Date dateToday = new Date();
        SimpleDateFormat sdfAmerica = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        sdfAmerica.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdfAmerica.format(dateToday);
    }

    /**
     * Builds a 15-character string. Each character is picked with java.util.Random at an index
     * from 0 to 50 of ALLOWED_CHARACTERS, and every character is drawn on its own, so repeats are
     * possible.
     */
    private static String rndNumber() {
        Random rnd = new Random();
        StringBuilder sb = new StringBuilder(15);
        for (int i = 0; i < 15; i++)
            sb.append(ALLOWED_CHARACTERS.charAt(rnd.nextInt(51)));
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. ButterKnife.bind needs the inflated layout, setToolbar
        // needs languageHelper and the bound views, initViews calls openTab and may start
        // getDetails, and setListeners expects menuModule to be loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_preview);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        setToolbar();
        initViews();
        setListeners();
        // Hides the field switcher while the soft keyboard is open. It brings it back only when
        // the keyboard closes on the details tab in edit mode, because that is the only state in
        // which openTab shows it.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (projectEditDetailsLayout != null) {
                projectEditDetailsLayout.setKeyOpenClose(isOpen);
            }
            if (isOpen) {
                tv_field_swicher.setVisibility(View.GONE);
            } else {
                if (projectTab == ProjectTab.details && isEditModeProject) {
                    showBottomView(tv_field_swicher);
                }
            }
        });
    }


    /**
     * Flips the flag first, then rebuilds the toolbar to swap in Save and Cancel, then reopens the
     * current tab so that its edit container is shown. The focus clear is posted to run after the
     * current layout pass; getCurrentFocus returns null when nothing has focus, and the catch
     * absorbs that case.
     */
    public void setToEditMode() {
        isEditModeProject = true;
        setToolbar();
        openTab(projectTab);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Leaving edit mode drops unsaved edits. When nothing was changed on the server (no SOV
     * delete, and the attachment and notes views are not flagged as having called the API), the
     * screen redraws from the in-memory projectData and resets both edit forms from it. Otherwise
     * it fetches the project again, so the screen shows what the server now holds.
     */
    public void setToPreviewMode() {
        isEditModeProject = false;
        isSaveChanges = false;
        setToolbar();

        openTab(projectTab);
        tv_field_swicher.setDefaultText();
        if (!isAPICall && !attachmentView.isApiCall() && !editCommonNotes.isApiCall()) {
            setData(projectData, true);
            projectEditDetailsLayout.initData(projectData, menuModule);
            prj_edit_contacts.initData(projectData, menuModule);
        } else {
            startprogressdialog();
            getDetails();
        }
    }


    /**
     * Runs on create and on every mode change. Each run replaces the click listeners on the same
     * views and sets which buttons are visible: the action and back icons in preview mode, Save
     * and Cancel in edit mode.
     */
    private void setToolbar() {
        textTitle = findViewById(R.id.textTitle);
        textTitle.setText(languageHelper.getStringFromId(R.string.txt_project));
        ivActionEdit.setOnClickListener(view -> {
            setToEditMode();
            if (notesTableAdapter != null) {
                notesTableAdapter.notifyDataSetChanged();
            }
        });
        ivActionAction.setOnClickListener(view -> {
            // isBaseOpen stops a second tap from stacking another bottom sheet before the first
            // one is handled. onResume clears it again.
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
            }
        });
        ivActionBlack.setOnClickListener(view -> onBackPressed());

        cancel.setOnClickListener(view -> onBackPressed());
        // The same icon switches in both directions. It decides the direction from whether the
        // flat file list is visible right now.
        iv_sw_file_folder.setOnClickListener(view -> {
            if (rl_file_tab.getVisibility() == View.VISIBLE) {
                openTab(ProjectTab.file_folder);
            } else {
                openTab(ProjectTab.files);
            }
        });
        if (isEditModeProject) {
            llActionButton.setVisibility(View.GONE);
            ivActionBlack.setVisibility(View.GONE);
            SaveBtn.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);

        } else {
            SaveBtn.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            llActionButton.setVisibility(View.VISIBLE);
            ivActionBlack.setVisibility(View.VISIBLE);
        }

        // Saves only after validation passes. When the edited status is "completed" and the
        // project is still shown in the schedule, the user is first asked whether to hide it.
        SaveBtn.setOnClickListener(view -> {
            if (isValidData()) {
                if (projectEditDetailsLayout.currentProjectStatus().equalsIgnoreCase("completed") && projectEditDetailsLayout.isCheckedViewInSchedule()) {
                    showDialogForViewInSchedule();
                } else {
                    saveAllData();
                }
            }
        });
    }

    /**
     * Checks the details form first, then the custom fields. For invalid custom fields it switches
     * to the custom tab so the user can see the problem before the toast appears.
     */
    private boolean isValidData() {
        if (!projectEditDetailsLayout.isValidData()) {
            return false;
        }
        if (!customFieldsView.isValidData()) {
            openTab(ProjectTab.custom);
            ContractorApplication.showToast(this, "Please Enter Required Data", true);
            return false;
        }

        return true;
    }

    private void saveAllData() {
        save();
    }

    /**
     * The Save button stays disabled until updateProject gets a response, which blocks double
     * submits. Pending new images are uploaded first, and updateProject runs in the upload
     * callback so that the request can include their uploaded records. If starting the upload
     * throws, the update is sent without them.
     */
    private void save() {
        SaveBtn.setClickable(false);
        SaveBtn.setEnabled(false);
        try {
            if (attachmentView.isImageUpload()) {
                attachmentView.uploadImages(() -> updateProject());
            } else {
                updateProject();
            }
        } catch (Exception e) {
            e.printStackTrace();
            updateProject();
        }
    }

    /**
     * Both answers end in a save. Only the positive answer unchecks "view in schedule" first.
     */
    private void showDialogForViewInSchedule() {
        DialogHandler.showDialogAppTitle(context, "Project", "Would you like to hide this Project Schedule? (recommended)", true, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                projectEditDetailsLayout.uncheckViewInSchedule();
                saveAllData();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                saveAllData();
            }
        });
    }

    private void initViews() {
        // The caller hands the project over as the application's current model. Any other model
        // type is ignored, and the id from the intent is used further down instead.
        loginUserData = application.getLoginUser();
        if (application.getModelType() instanceof ProjectData) {
            projectData = (ProjectData) application.getModelType();

        }
        menuModule = application.getModule("projects");
        menuModuleSOV = application.getModule("project_budget_tab");
        menuModuleProcurement = application.getModule("procurement");
        mAPIService = ConstantData.getAPIService();

        try {
            // Read-only users (can_write empty): the action buttons are hidden and the edit icon
            // is tagged with 1, and openTab reads that tag so the edit icon stays hidden on every
            // tab. The message shown depends on company access: the short message when
            // has_company_access is not empty, the long one otherwise. A missing module record
            // throws, and the catch skips all of this.
            if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tvNoAccessMsg.setText(application.getShort_message());
                } else {
                    tvNoAccessMsg.setText(application.getLong_message());
                }

                llActionButton.setVisibility(View.GONE);
                ivActionEdit.setTag(1);


                tvNoAccessMsg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The menu is built before any project data exists, so Procurement is left out here.
        // setData calls setMenus again once the project has been fetched.
        setMenus();
        openTab(ProjectTab.summary);
        if (!hasReadAccessDirectory("customers")) {
            ivEyeCustomer.setVisibility(View.GONE);
        }

        // Without a model the screen loads by the "id" extra. An empty id closes the screen at
        // once; otherwise a stub ProjectData that carries only the id is enough for getDetails.
        if (projectData == null) {
            try {
                if (Objects.requireNonNull(getIntent().getStringExtra("id")).equalsIgnoreCase("")) {
                    finish();
                } else {
                    projectData = new ProjectData();
                    projectData.setId(getIntent().getStringExtra("id"));
                    startprogressdialog();
                    getDetails();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Even when a full model was passed in, the project is fetched again so the screen
            // shows current server data.
            startprogressdialog();
            getDetails();
            getModuleSetting(menuModule, "is_custom_project_id");
        }


    }

    /**
     * Builds the tab grid. Details through Chat (ids 0 to 6) are always present; Custom (7) needs
     * custom-field read access; Procurement (8) needs the project flag and procurement read
     * access; New (9) needs access to at least one of notes, inspections, to-dos, punch lists or
     * daily logs. With all ten entries the four-column grid has rows of 4, 4 and 2.
     */
    private void setMenus() {
        menuModels = new ArrayList<>();
        menuModels.add(new ProjectMenuModel(R.drawable.ic_detail, 0, languageHelper.getStringFromString("Details"), ProjectTab.details));
        menuModels.add(new ProjectMenuModel(R.drawable.ic_contact, 1, languageHelper.getStringFromString("Contacts"), ProjectTab.contact));
        menuModels.add(new ProjectMenuModel(R.drawable.ic_finance, 2, languageHelper.getStringFromString("Financial"), ProjectTab.financial));
        menuModels.add(new ProjectMenuModel(R.drawable.ic_prj_notes, 3, languageHelper.getStringFromString("Notes"), ProjectTab.notes));
        menuModels.add(new ProjectMenuModel(R.drawable.ic_prj_files, 4, languageHelper.getStringFromString("Files"), ProjectTab.files));
        menuModels.add(new ProjectMenuModel(R.drawable.ic_sov, 5, languageHelper.getStringFromString("SOV"), ProjectTab.sov));
        menuModels.add(new ProjectMenuModel(R.drawable.ic_group_chat, 6, languageHelper.getStringFromString("Chat"), ProjectTab.chat));
        if (application.isReadCustomFields()) {
            menuModels.add(new ProjectMenuModel(R.drawable.ic_custom, 7, languageHelper.getStringFromString("Custom"), ProjectTab.custom));
        }
        if (projectData != null && !checkIdIsEmpty(projectData.getEnable_procurement_tab()) && !BaseActivity.checkIdIsEmpty(menuModuleProcurement.getCan_read()))
            menuModels.add(new ProjectMenuModel(R.drawable.ic_prj_procurement, 8, languageHelper.getStringFromString("Procurement"), ProjectTab.procurement));

        if (hasAccessWithEnable("notes") || hasAccessWithEnable("inspections") || hasAccessWithEnable("todos") || hasAccessWithEnable("punchlists") || hasAccessWithEnable("daily_logs"))
            menuModels.add(new ProjectMenuModel(R.drawable.ic_prj_add, 9, languageHelper.getStringFromString("New"), ProjectTab.add));

        projectMenuAdapter = new ProjectMenuAdapter(this, projectData, menuModels);
        menu_view.setLayoutManager(new GridLayoutManager(this, 4));
        menu_view.setNestedScrollingEnabled(false);
        menu_view.setAdapter(projectMenuAdapter);

    }

    /**
     * Tab taps go through permission checks before openTab. Financial, Files and SOV need read
     * access to their module. Chat also needs a subscription value that is not empty and not "1",
     * and a group id other than "11". New opens the add sheet instead of a tab, and only in
     * preview mode.
     */
    public void onMenuclick(ProjectMenuModel projectMenuModel) {
        if (projectMenuModel.getProjectTab() == ProjectTab.financial) {
            if (hasAccessRead("project_finance_tab")) {
                openTab(ProjectTab.financial);
            } else {
                ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Financial"), true);
            }
        } else if (projectMenuModel.getProjectTab() == ProjectTab.files) {
            if (hasAccessRead("project_file_tab")) {
                openTab(ProjectTab.files);
            } else {
                ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Files"), true);
            }

        } else if (projectMenuModel.getProjectTab() == ProjectTab.sov) {
            if (hasAccessRead("project_budget_tab")) {
                openTab(ProjectTab.sov);
            } else {
                ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "SOV"), true);
            }
        } else if (projectMenuModel.getProjectTab() == ProjectTab.chat) {
            if (hasAccessRead("project_messaging") && (!checkIdIsEmpty(application.getLoginUser().getUser_subscription()) && !application.getLoginUser().getUser_subscription().equalsIgnoreCase("1")) && !application.getLoginUser().getGroup_id().equalsIgnoreCase("11")) {
                openTab(ProjectTab.chat);
            } else {
                ContractorApplication.showToast(this, String.format(getResources().getString(R.string.msg_access), "Project Chat"), true);
            }
        } else if (projectMenuModel.getProjectTab() == ProjectTab.add) {
            if (!isEditModeProject) {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getAddMenu(), this);
                    addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
                }
            } else {
                AlartMsgWithTitle("Project", "Please go to preview mode to add items");
            }
        } else {
            openTab(projectMenuModel.getProjectTab());
        }
    }

    /**
     * Records the tab, hides every tab container, and then shows only the one for this tab, so
     * each case only needs to turn its own views on. ns_data is hidden for tabs that show their
     * own container (chat, procurement, custom, folder). ProjectTab.add has no case here, because
     * onMenuclick handles it before calling this method.
     */
    private void openTab(ProjectTab projectTab) {
        this.projectTab = projectTab;
        ns_data.setVisibility(View.VISIBLE);
        // Tag 1 marks a read-only user (set in initViews). Every other user gets the edit icon
        // back here, and individual tabs may hide it again below.
        if (ivActionEdit.getTag() == null || !ivActionEdit.getTag().equals(1)) {
            ivActionEdit.setVisibility(View.VISIBLE);
        }
        tv_field_swicher.setVisibility(View.GONE);
        ll_summary_tab.setVisibility(View.GONE);
        ll_summary_tab.setVisibility(View.GONE);
        llProjectDetailTab.setVisibility(View.GONE);
        llProjectContactsTab.setVisibility(View.GONE);
        llProjectSovTab.setVisibility(View.GONE);
        ll_notes_tab.setVisibility(View.GONE);
        ll_financial_tab.setVisibility(View.GONE);
        rl_file_tab.setVisibility(View.GONE);
        ll_messages_tab.setVisibility(View.GONE);
        ll_dl_custom_tab.setVisibility(View.GONE);
        procurementTab.setVisibility(View.GONE);
        ll_file_folder.setVisibility(View.GONE);
        if (isEditModeProject) {
            cancel.setText("Back");
        } else {
            cancel.setText("Cancel");
        }
        // In edit mode the cancel button reads "Back". The summary case overrides that with the
        // translated "Cancel".
        switch (projectTab) {
            case summary:
                cancel.setText(languageHelper.getStringFromString("Cancel"));
                ll_summary_tab.setVisibility(View.VISIBLE);
                break;
            case details:
                if (projectEditDetailsLayout != null && isEditModeProject) {
                    projectEditDetailsLayout.updateMultiLineReadMore();
                }
                llProjectDetailTab.setVisibility(View.VISIBLE);

                tv_field_swicher.setVisibility(isEditModeProject ? View.VISIBLE : View.GONE);
                ll_details_edit.setVisibility(isEditModeProject ? View.VISIBLE : View.GONE);
                ll_details_preview.setVisibility(isEditModeProject ? View.GONE : View.VISIBLE);
                break;
            case contact:
                llProjectContactsTab.setVisibility(View.VISIBLE);
                ll_prj_edit_contacts.setVisibility(isEditModeProject ? View.VISIBLE : View.GONE);
                ll_prj_contacts.setVisibility(isEditModeProject ? View.GONE : View.VISIBLE);
                break;
            // Users without project_finance_tab write access see the preview even in edit mode,
            // and the edit icon is hidden.
            case financial:
                ll_financial_tab.setVisibility(View.VISIBLE);
                ll_financial_edit.setVisibility(isEditModeProject ? View.VISIBLE : View.GONE);
                ll_financial_preview.setVisibility(isEditModeProject ? View.GONE : View.VISIBLE);
                if (financialTableAdapter != null) {
                    financialTableAdapter.changeModeUpdate(View.GONE);
                }
                if (!hasAccess("project_finance_tab")) {
                    ivActionEdit.setVisibility(View.GONE);
                    ll_financial_edit.setVisibility(View.GONE);
                    ll_financial_preview.setVisibility(View.VISIBLE);
                }
                break;
            // The same three-way mode choice as setCommonNotes, repeated here because the mode may
            // have changed since the notes were loaded.
            case notes:
                ll_notes_tab.setVisibility(View.VISIBLE);
                if (!checkIdIsEmpty(menuModule.getCan_write())) {
                    if (!isEditModeProject) {
                        editCommonNotes.setEnablePreviewMode(true);
                    } else {
                        editCommonNotes.setEditMode(true);
                    }
                } else {
                    editCommonNotes.setPreviewMode(true);
                }
                break;
            // In edit mode, swipe is turned on for existing SOV adapters so that items can be
            // deleted. A missing adapter is first built from the cached bucket list.
            case sov:
                llProjectSovTab.setVisibility(View.VISIBLE);
                if (isEditModeProject) {
                    if (projectSOVOtherItemAdapter != null) {
                        projectSOVOtherItemAdapter.setSwipeEnable(true);
                    } else {
                        setOtherItems(otherItems);
                    }
                    if (projectSOVEstimateItemAdapter != null) {
                        projectSOVEstimateItemAdapter.setSwipeEnable(true);
                    } else {
                        setEstimateItems(estimateItems);
                    }
                    if (projectSOVCOItemAdapter != null) {
                        projectSOVCOItemAdapter.setSwipeEnable(true);
                    } else {
                        setCOItems(coItems);
                    }
                    if (projectSOVWOItemAdapter != null) {
                        projectSOVWOItemAdapter.setSwipeEnable(true);
                    } else {
                        setWOItems(woItems);
                    }
                }
                if (!hasAccess("project_budget_tab")) {
                    ivActionEdit.setVisibility(View.GONE);
                }
                break;
            case chat:
                if (alchatModels.isEmpty()) {

                }
                ns_data.setVisibility(View.GONE);
                ll_messages_tab.setVisibility(View.VISIBLE);
                break;
            case procurement:
                ns_data.setVisibility(View.GONE);
                procurementTab.setVisibility(View.VISIBLE);
                procurementTab.setData();
                if (isEditModeProject) {
                    procurementTab.setToEditMode();
                } else {
                    procurementTab.setToPreviewMode();
                }
                break;
            case custom:
                ns_data.setVisibility(View.GONE);
                ll_dl_custom_tab.setVisibility(View.VISIBLE);

                if (isEditModeProject) {
                    if (application.isWriteCustomFields()) {
                        customFieldsView.setEnable(true);
                    }
                }
                break;
            // Four states. Edit mode shows the editable list without the sort icon; preview with
            // files shows the sort icon; preview without files hides it. The no-access block then
            // overrides the first three: it disables editing, hides the add buttons, and hides the
            // whole section when there are no files.
            case files:
                rl_file_tab.setVisibility(View.VISIBLE);
                if (isEditModeProject) {
                    attachmentView.setEnabled(true);
                    attachmentView.setIsPreviewMode(false);
                    ll_attachments.setVisibility(View.VISIBLE);
                    cvNoDataAttachments.setVisibility(View.GONE);
                    attachmentView.getImgSortimg().setVisibility(View.GONE);
                    if (attachmentView.getCount() > 0) {
                        attachmentView.showAttachmentView();
                    } else {
                        attachmentView.hideAttachmentView();
                    }
                } else {
                    attachmentView.setEnabled(false);
                    attachmentView.setIsPreviewMode(true);
                    if (attachmentView.getCount() > 0) {
                        attachmentView.showAttachmentView();
                        ll_attachments.setVisibility(View.VISIBLE);
                        attachmentView.getImgSortimg().setVisibility(View.VISIBLE);
                    } else {
                        attachmentView.hideAttachmentView();
                        ll_attachments.setVisibility(View.VISIBLE);
                        attachmentView.getImgSortimg().setVisibility(View.GONE);
                    }
                }
                if (!hasAccess("project_file_tab")) {
                    ivActionEdit.setVisibility(View.GONE);
                    attachmentView.setEnabled(false);
                    attachmentView.getImgSortimg().setVisibility(View.VISIBLE);
                    if (attachmentView.getCount() > 0) {
                        attachmentView.showAttachmentView();
                        ll_attachments.setVisibility(View.VISIBLE);

                    } else {
                        attachmentView.hideAttachmentView();
                        ll_attachments.setVisibility(View.GONE);
                    }
                    attachmentView.hideButton(true);
                }
                break;
            case file_folder:
                ns_data.setVisibility(View.GONE);

                ll_file_folder.setVisibility(View.VISIBLE);

                // The folder fragment is created once per project load. commitAllowingStateLoss
                // lets the transaction run even after state has been saved, instead of throwing.
                // Later visits only ask the existing fragment to match the current mode.
                if (projectData != null) {
                    if (fileFolderFragment == null) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        fileFolderFragment = FileFolderFragment.newInstance("2", projectData.getProject_name(), "", projectData.getId());
                        ft.replace(R.id.fl_container, fileFolderFragment, "folderView");
                        ft.commitAllowingStateLoss();
                    } else {

                        fileFolderFragment.handleEditMode();
                    }
                }
                break;

        }
        // Each tab switch starts at the top, and the focus clear is posted so that it runs after
        // the new views are laid out.
        ns_data.fullScroll(View.FOCUS_UP);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Forwards the folder path label. It does nothing until the folder fragment exists.
     */
    public void setTextPath(Spanny spanny) {
        if (fileFolderFragment != null) {
            fileFolderFragment.setTextPath(spanny);
        }
    }


    /**
     * Redraws every tab from the given project. setMenus runs again because whether Procurement
     * appears depends on the project.
     */
    private void setData(ProjectData projectData, boolean isFromPreviewMode) {
        if (projectData == null) {
            return;
        }
        setMenus();
        setSummary(projectData);
        setDetailTab(projectData);
        setContactsTab(projectData);
        setFinancialTab(projectData);
        setNotesTab(projectData);
        setFilesTab(projectData);
        setSOVTab(projectData);
        setMessagesTab();
        setCustomFieldTab();
        tv_created_by_custom.setVisibility(View.GONE);
        procurementTab.setProjectId(this.projectData.getId());
        tvCreatedBy.setText(languageHelper.getCreatedBy(projectData.getDate_added(), projectData.getTime_added(), projectData.getAdded_by_name()));

        // After a fetch (isFromPreviewMode false), the first chat page is loaded and both edit
        // forms are reset to the new data. setToPreviewMode passes true because it resets the edit
        // forms itself.
        if (!isFromPreviewMode) {
            getUserMsg();
            projectEditDetailsLayout.initData(this.projectData, menuModule);
            prj_edit_contacts.initData(this.projectData, menuModule);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                getCurrentFocus().clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any child screen clears the guard that blocks a second bottom sheet or
        // child launch.
        isBaseOpen = false;
    }

    private void setListeners() {
        tv_field_swicher.setFieldToggleListeners(new FieldChangeButton.FieldToggleListeners() {
            @Override
            public void showAll() {
                projectEditDetailsLayout.showAllFields();
            }

            @Override
            public void showCommon() {
                projectEditDetailsLayout.handleViewHideShow();
                projectEditDetailsLayout.showCommonFields();
            }
        });

        // Both map icons open maps with the address text that is currently displayed, not with
        // fields read from projectData.
        iv_sm_map_icon.setOnClickListener(view -> {
            ContractorApplication.redirectToMap(ProjectPreviewActivity.this, getText(tv_sm_address));
        });

        iv_map_icon.setOnClickListener(view -> {
            ContractorApplication.redirectToMap(ProjectPreviewActivity.this, getText(tvAddress));
        });

        // Opens a short customer popup with request 888. onActivityResult closes this screen when
        // that popup returns RESULT_OK.
        ivEyeCustomer.setOnClickListener(view -> {
            if (projectData == null || projectData.getCustomer_id().equalsIgnoreCase("")) {
                return;
            }
            try {
                Intent i = new Intent(ProjectPreviewActivity.this, DirectaryShortDetailPopup.class);
                i.putExtra("id", projectData.getCustomer_id());
                i.putExtra("usertype", "3");
                i.putExtra("isEdit", isEditModeProject);
                startActivityForResult(i, 888);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        });

        try {
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                txtEmailProject.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pre-selects every internal contact as an email recipient, keyed by
        // SelectDirectory.getUserId, and hands the map to the picker through the static
        // ConstantData.seletedHashMap. If the tag is missing, the cast or the loop throws, the
        // catch absorbs it, and an empty map is passed.
        txtEmailProject.setOnClickListener(view -> {
            LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
            try {
                ArrayList<Employee> temp = (ArrayList<Employee>) llProjectContacts.getTag();
                for (int i = 0; i < temp.size(); i++) {
                    seletedHashMap.put(SelectDirectory.getUserId(temp.get(i)), temp.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ConstantData.seletedHashMap = seletedHashMap;
            Intent i = new Intent(ProjectPreviewActivity.this, SelectDirectory.class);
            i.putExtra("screen", "Project_email");
            i.putExtra("id", "");
            i.putExtra("subject", "Project Report");
            i.putExtra("isEdit", true);
            i.putExtra("ForEmail", true);
            startActivity(i);
        });
        videoplayBtnSOV.setOnClickListener(view -> ContractorApplication.openVimeoURL(view.getContext(), menuModuleSOV.getVimeo_url(), menuModuleSOV.getVideo_link()));

        // Asks for storage and camera permission first. Before the picker opens, the static
        // selection list and ConstantData.image_url_heder are reset so that nothing is left over
        // from an earlier pick.
        iv_attach_file.setOnClickListener(view -> PermissionHelper.getInstance().checkStorageWithCameraPermission(ProjectPreviewActivity.this, view, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {


                    FragmentManager fm = getSupportFragmentManager();
                    selectImageArrayList = new ArrayList<>();
                    ConstantData.image_url_heder = "";
                    ArrayList<ImageSelect> attachments = new ArrayList<>();
                    ArrayList<ImageSelect> uploadLatter = new ArrayList<>();
                    ArrayList<ImageSelect> galleryImagesSelect = new ArrayList<>();
                    ConstantsKey.getAttachments(ProjectPreviewActivity.this, attachments, galleryImagesSelect, uploadLatter, () -> {
                        AddPhotoBottomDialogFragment addPhotoBottomDialogFragment = new AddPhotoBottomDialogFragment(attachments, true, true, false, ProjectPreviewActivity.this, false);
                        addPhotoBottomDialogFragment.show(fm, addPhotoBottomDialogFragment.getTag());
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }));
        // Text that checkIsEmpty reports as empty is not sent. sendMsg clears the input after a
        // non-empty message.
        iv_send_message.setOnClickListener(view -> {
            if (!checkIsEmpty(edt_send_message)) {
                ChatMsgDetail chatMsgDetail = new ChatMsgDetail();
                chatMsgDetail.setMessage(Objects.requireNonNull(edt_send_message.getText()).toString());
                chatMsgDetail.setU_id(loginUserData.getUser_id());
                chatMsgDetail.setDate(localToUTC());
                chatMsgDetail.setName(loginUserData.getDisplay_name());
                chatMsgDetail.setChat_type("project");
                chatMsgDetail.setTipe("rooms");
                chatMsgDetail.setPlatform("android");
                chatMsgDetail.setUser_id(loginUserData.getUser_id());
                chatMsgDetail.setCompany_id(loginUserData.getCompany_id());
                chatMsgDetail.setSelektor("Public");
                chatMsgDetail.setImage("");
                chatMsgDetail.setProject_id(projectData.getId());
                chatMsgDetail.setData("send");
                chatMsgDetail.setKe("Public");
                sendMsg(edt_send_message.getText().toString(), "", "send");
            }
        });

    }

    /**
     * Fills the read-only details tab. Money fields go through getBigDecimalValues, so "1234567"
     * shows as the currency sign plus the formatted 12345.67, and zero, negative or unparseable
     * amounts show as blank. detailTabEmptyFiledGone then hides the rows that ended up blank.
     */
    public void setDetailTab(ProjectData projectData) {
        tvCustomer.setText(getCustomerNameAsFormat(projectData.getCustomer_name_only(), "", projectData.getCustomer_company()));

        tvProjectName.setText(projectData.getProject_name());

        tvProjectId.setText(projectData.getProject_id());
        tvProjectType.setText(projectData.getProject_type_name());
        tvProjectStatus.setText(projectData.getProject_status_name());

        tvAddress.setText(getProjectAddress(projectData));


        tvNoticeToProceed.setText(projectData.getNotice_to_proceed());
        tvStartDate.setText(projectData.getStart_date());
        tvEndDate.setText(projectData.getEnd_date());
        if (checkIdIsEmpty(removeZeroDecimal(projectData.getOriginal_retention()))) {
            tv_original_retention.setText("");
        } else {
            tv_original_retention.setText(removeZeroDecimal(projectData.getOriginal_retention()) + "%");
        }

        if (checkIdIsEmpty(removeZeroDecimal(projectData.getRetention()))) {
            tvRetention.setText("");
        } else {
            tvRetention.setText(removeZeroDecimal(projectData.getRetention()) + "%");
        }


        String amount = getBigDecimalValues(projectData.getOriginal_contract_amount());
        if (amount.isEmpty()) {
            tvContractAmount.setText(amount);
        } else {
            tvContractAmount.setText(currentCurrencySign + CustomNumberFormat.formatValue(amount));
        }

        String bud_amount = getBigDecimalValues(projectData.getBudget_amount());
        if (bud_amount.isEmpty()) {
            tvBudget_amount.setText(bud_amount);
        } else {
            tvBudget_amount.setText(currentCurrencySign + CustomNumberFormat.formatValue(bud_amount));
        }
        // When sov_items is not empty, the budget amount is blanked. It is also blanked when
        // project_budget_amount read access is missing.
        if (!checkIdIsEmpty(projectData.getSov_items())) {
            tvBudget_amount.setText("");
        }
        try {
            Modules menuModule = application.getModule("project_budget_amount");
            if (menuModule != null) {
                if (checkIdIsEmpty(menuModule.getCan_read())) {
                    tvBudget_amount.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String held_amount = getBigDecimalValues(projectData.getContract_amount_held());
        if (held_amount.isEmpty()) {
            tvHeld.setText(held_amount);
        } else {
            tvHeld.setText(currentCurrencySign + CustomNumberFormat.formatValue(held_amount));
        }
        // Without finance read access, retention and held amount are blanked, and
        // detailTabEmptyFiledGone then hides their rows.
        if (!hasAccessRead("project_finance_tab")) {
            tv_original_retention.setText("");
            tvRetention.setText("");
            tvHeld.setText("");
        }
        if (!hasAccessRead("project_contract_amount")) {
            tvContractAmount.setText("");
        }


        tvBilledTo.setText(getCustomerNameAsFormat(projectData.getBilled_to_name_only(), "", projectData.getBilled_to_company_name()));
        tv_contract.setText(projectData.getCustomer_contract());
        tv_tax_rate.setText("");
        // Trailing zeros are stripped only from decimals. "8.250" becomes "8.25" and "10.00"
        // becomes "10." and then "10", while "10" is left unchanged.
        if (!checkIdIsEmpty(projectData.getDefault_tax_rate_id())) {
            String tax = projectData.getDefault_tax_rate();
            if (tax.contains(".")) {
                tax = tax.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            tv_tax_rate.setText(projectData.getDefault_tax_name() + " (" + tax + "%)");
        }


        tvCompletionDate.setText(projectData.getCompletion_date());
        tvWarrantyStartDate.setText(projectData.getWarranty_start_date());
        tvProjectDescription.setText(projectData.getDescription());

        detailTabEmptyFiledGone();
    }

    /**
     * Hides each detail row whose text is empty, using checkTextViewEmpty for single fields and
     * explicit visibility for the customer, description and address blocks.
     */
    public void detailTabEmptyFiledGone() {
        checkTextViewEmpty(tv_sm_customer);

        if (checkIsEmpty(tvCustomer)) {
            llCustomer.setVisibility(View.GONE);
        } else {
            llCustomer.setVisibility(View.VISIBLE);
        }
        checkTextViewEmpty(tvProjectName);
        checkTextViewEmpty(tvProjectId);
        checkTextViewEmpty(tvProjectType);
        checkTextViewEmpty(tvProjectStatus);
        checkTextViewEmpty(tvNoticeToProceed);
        checkTextViewEmpty(tvStartDate);
        checkTextViewEmpty(tvEndDate);
        checkTextViewEmpty(tv_original_retention);
        checkTextViewEmpty(tvRetention);
        checkTextViewEmpty(tvContractAmount);
        checkTextViewEmpty(tvBudget_amount);
        checkTextViewEmpty(tvHeld);
        checkTextViewEmpty(tvBilledTo);
        checkTextViewEmpty(tv_contract);
        checkTextViewEmpty(tv_tax_rate);
        checkTextViewEmpty(tvCompletionDate);
        checkTextViewEmpty(tvWarrantyStartDate);

        if (checkIsEmpty(tvProjectDescription)) {
            llProjectDescriptionSection.setVisibility(View.GONE);
        } else {
            llProjectDescriptionSection.setVisibility(View.VISIBLE);
        }

        if (checkIsEmpty(tvAddress)) {
            ll_address.setVisibility(View.GONE);
        } else {
            ll_address.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds both contact lists. The site manager, project manager and safety contact block is
     * hidden only when all three are empty.
     */
    private void setContactsTab(ProjectData projectData) {


        tvSiteManager.setText(getCustomerNameAsFormat(projectData.getSite_manager_name_only(), "", projectData.getSite_manager_company_name()));
        tv_project_manager.setText(getCustomerNameAsFormat(projectData.getProject_manager_name_only(), "", projectData.getProject_manager_company_name()));
        tvSafetyContact.setText(getCustomerNameAsFormat(projectData.getSafety_contact_name_only(), "", projectData.getSafety_contact_company_name()));
        internalContactNameValues.setText(projectData.getCustomer_company());
        if (checkIsEmpty(tvSiteManager) && checkIsEmpty(tvSafetyContact) && checkIsEmpty(tv_project_manager)) {
            ll_contacts.setVisibility(View.GONE);
        } else {
            ll_contacts.setVisibility(View.VISIBLE);
        }
        ArrayList<ContactData> customerList = new ArrayList<>();
        ContactData contactData = new ContactData();
        contactData.setPhone(projectData.getCust_phone());
        contactData.setCell(projectData.getCust_cell());
        // Falls back to the full customer name when the name-only field is empty.
        contactData.setDisplay_name(projectData.getCustomer_name_only().isEmpty() ? projectData.getCustomer_name() : projectData.getCustomer_name_only());
        contactData.setEmail(projectData.getCust_email());
        contactData.setUser_id(projectData.getCustomer_id());
        customerList.add(contactData);
        if (customerList.size() != 0) {
            llCustomerContacts.setVisibility(View.VISIBLE);
        } else {
            llCustomerContacts.setVisibility(View.GONE);
        }

        ContactAdapterProject1 contactAdapterProject1 = new ContactAdapterProject1(this, customerList);
        customerListview.setAdapter(contactAdapterProject1);
        setListViewHeightBasedOnChildren(customerListview);


        // Converts each project contact into an Employee and notes whether the project manager is
        // already among them. The user_id chosen below is what gets compared with
        // project_manager_id.
        ArrayList<Employee> internalEmplyeeList = new ArrayList<>();
        boolean isProjectManagerAdd = false;
        for (int i = 0; i < projectData.getContacts().size(); i++) {
            Contacts employee = projectData.getContacts().get(i);

            Employee contactEmployee = new Employee();
            contactEmployee.setFirst_name(employee.getFirst_name());
            contactEmployee.setLast_name(employee.getLast_name());
            contactEmployee.setCompany_id(employee.getCompany_id());
            contactEmployee.setUser_id(employee.getDirectory_id());
            contactEmployee.setEmail(employee.getEmail());
            contactEmployee.setState(employee.getState());
            contactEmployee.setPhone(employee.getPhone());
            contactEmployee.setCell(employee.getCell());
            contactEmployee.setType(employee.getDir_type());
            contactEmployee.setDisplay_name(employee.getDisplay_name());
            contactEmployee.setCompany_name(employee.getCompany_name());
            String user_id;
            if (checkIdIsEmpty(contactEmployee.getContact_id())) {
                user_id = contactEmployee.getUser_id();
                contactEmployee.setContact_id("0");
            } else {
                user_id = contactEmployee.getContact_id();
                contactEmployee.setContact_id(employee.getContact_id());
            }

            if (user_id.equalsIgnoreCase(projectData.getProject_manager_id())) {
                isProjectManagerAdd = true;
            }
            internalEmplyeeList.add(contactEmployee);

        }
        // When the project manager is set but is not among the contacts, an entry is built for
        // them. Type "2" opens an employee profile and "4" opens a contractor profile in
        // clickForEmployeeEdit.
        if (!isProjectManagerAdd && !checkIdIsEmpty(projectData.getProject_manager_id())) {
            Employee employee = new Employee();
            employee.setUser_id(projectData.getProject_manager_id());
            employee.setTitle(projectData.getProject_manager_title());
            employee.setFirst_name(projectData.getProject_manager_name_only());
            employee.setDisplay_name(projectData.getProject_manager_name());
            employee.setPhone(projectData.getProject_manager_phone());
            employee.setCell(projectData.getProject_manager_cell());
            employee.setEmail(projectData.getProject_manager_email());
            employee.setType_name(projectData.getProject_manager_type_name());
            if (projectData.getProject_manager_type_name().equalsIgnoreCase("employee")) {
                employee.setType("2");
            } else {
                employee.setType("4");
            }

            internalEmplyeeList.add(employee);
        }
        if (!internalEmplyeeList.isEmpty()) {
            llProjectContacts.setVisibility(View.VISIBLE);
        } else {
            llProjectContacts.setVisibility(View.GONE);
        }
        // The list is stored on the view so that the email button can read the same recipients
        // later.
        llProjectContacts.setTag(internalEmplyeeList);
        ContactAdapterEmployee employeeListview = new ContactAdapterEmployee(this, internalEmplyeeList);
        internalListview.setAdapter(employeeListview);
        setListViewHeightBasedOnChildren(internalListview);
        contectTabEmptyFiledGone();
    }


    public void contectTabEmptyFiledGone() {
        checkTextViewEmpty(tvSiteManager);
        checkTextViewEmpty(tv_project_manager);
        checkTextViewEmpty(tvSafetyContact);
    }

    // Amounts arrive in cents; returns the rounded value, or "" when not positive
    public String getBigDecimalValues(String moneyValue) {
        String a = "";
        double leftamoumt = 0;
        try {
            // Null or unparseable input leaves the value at 0, so it ends up as "" just like zero.
            // For example, "250000" gives 2500.0 before rounding.
            leftamoumt = Double.parseDouble(moneyValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        leftamoumt = leftamoumt / 100;
        if (leftamoumt > 0) {
            try {
                a = getRoundedValue(leftamoumt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return a;
    }

    /**
     * Opens the matching directory preview for a contact, passing it as the application model.
     * Types "1" and "2" open employee, "3" customer, "4" contractor, "22" vendor and "23" misc.
     * Any other type opens nothing and releases the guard at once. Request 71 is handled in
     * onActivityResult: result 71 refetches and result 79 closes this screen.
     */
    public void clickForEmployeeEdit(Employee employee) {
        if (!isBaseOpen) {
            isBaseOpen = true;
            application.setModelType(employee);
            if (employee.getType().equalsIgnoreCase("2") || (employee.getType().equalsIgnoreCase("1"))) {
                startActivityForResult(new Intent(ProjectPreviewActivity.this, EmployeePreviewActivity.class), 71);
            } else if (employee.getType().equalsIgnoreCase("3")) {
                startActivityForResult(new Intent(ProjectPreviewActivity.this, CustomerPreviewActivity.class), 71);
            } else if (employee.getType().equalsIgnoreCase("4")) {
                startActivityForResult(new Intent(ProjectPreviewActivity.this, ContractorPreviewActivity.class), 71);
            } else if (employee.getType().equalsIgnoreCase("22")) {
                startActivityForResult(new Intent(ProjectPreviewActivity.this, VendorPreviewActivity.class), 71);
            } else if (employee.getType().equalsIgnoreCase("23")) {
                startActivityForResult(new Intent(ProjectPreviewActivity.this, MiscPreviewActivity.class), 71);
            } else {
                isBaseOpen = false;
            }
        }
    }


    /**
     * Fetches the full project for projectData's id. On success it resets the folder cache and
     * fragment, reads the file sort order, redraws everything through setData, clears the API-call
     * flags, and reloads the custom field definitions before redrawing the custom tab. Missing
     * read access, a server failure flag or a network error each close the screen. An unsuccessful
     * HTTP status or an empty body leads to no action.
     */
    public void getDetails() {

        try {
            Call<ProjectAddResponce> responseCall = mAPIService.get_project_detail("get_project_detail", loginUserData.getCompany_id(), projectData.getId(), loginUserData.getUser_id(), "project");
            responseCall.enqueue(new Callback<ProjectAddResponce>() {
                @Override
                public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (hasAccessRead("projects")) {
                                isAPICall = false;
                                folderCacheMap = new LinkedHashMap<>();
                                fileFolderFragment = null;
                                projectData = response.body().getData();
                                isFileshorting = response.body().getProject_file_sortorder().equalsIgnoreCase("file_name");
                                ProjectPreviewActivity.this.setData(projectData, false);
                                attachmentView.setApiCall(false);
                                editCommonNotes.setApiCall(false);
                                if (getIntent().hasExtra("from_chat") && hasAccessRead("project_messaging") && (!checkIdIsEmpty(application.getLoginUser().getUser_subscription()) && !application.getLoginUser().getUser_subscription().equalsIgnoreCase("1")) && !application.getLoginUser().getGroup_id().equalsIgnoreCase("11")) {
                                }

                                ApiCallHandler.getInstance().initCallForCustomFields(ProjectPreviewActivity.this, true, () -> {
                                    setCustomFieldTab();
                                });
                            } else {
                                stopprogressdialog();
                                ContractorApplication.showToast(ProjectPreviewActivity.this, String.format(ProjectPreviewActivity.this.getResources().getString(R.string.msg_access), menuModule.getModule_name()), true);
                                finish();
                            }
                        } else {
                            stopprogressdialog();
                            ContractorApplication.showToast(ProjectPreviewActivity.this, response.body().getMessage(), true);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(ProjectPreviewActivity.this, t);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the summary card. The name is bolded through Html.fromHtml and followed by "(#" and
     * the project id.
     */
    private void setSummary(ProjectData project) {

        String dataValue = "<b>" + project.getProject_name() + "</b>" + " (#" + project.getProject_id() + ")";
        tv_sm_project_name.setText(Html.fromHtml(dataValue));
        tv_sm_customer.setText(getCustomerNameAsFormat(project.getCustomer_name_only(), "", project.getCustomer_company()));
        tv_sm_address.setText(getProjectAddress(project));
        String progress = getValueString(project.getProgress());
        if (checkIsEmpty(progress)) {
            tv_schedule.setText("");
        } else {
            // Only an exact ".00" or ".0" ending is removed, so "45.00" and "45.0" both show
            // "45%", while "45.50" shows "45.50%".
            tv_schedule.setText(progress.replaceAll("\\.00$", "").replaceAll("\\.0$", "") + "%");
        }


        // Without schedules the progress text is also cleared, so checkTextViewEmpty below hides
        // it.
        if (project.getModules() != null && !project.getModules().getSchedules().isEmpty()) {
            RvScheduleAdapter rvScheduleAdapter = new RvScheduleAdapter(project.getModules().getSchedules());
            rv_schedules.setLayoutManager(new LinearLayoutManager(this));
            rv_schedules.setNestedScrollingEnabled(false);
            rv_schedules.setAdapter(rvScheduleAdapter);
            rv_schedules.setVisibility(View.VISIBLE);
        } else {
            tv_schedule.setText("");
            rv_schedules.setVisibility(View.GONE);
        }
        if (project.getModules() != null && project.getModules().getOpen_incomplete_item() != null) {
            tv_todos.setText(project.getModules().getOpen_incomplete_item().getOpnIncoToDo());
            tv_punchlis.setText(project.getModules().getOpen_incomplete_item().getOpnIncoPunchlist());
            tv_purchase_order.setText(project.getModules().getOpen_incomplete_item().getOpnIncoPurchaseOrder());
            tv_invoices.setText(project.getModules().getOpen_incomplete_item().getOpnIncoInvoice());
            tv_bills.setText(project.getModules().getOpen_incomplete_item().getOpnIncoBills());
            tv_rfi.setText(project.getModules().getOpen_incomplete_item().getOpnIncoRFI());
            tv_compliance.setText(project.getModules().getOpen_incomplete_item().getOpnIncoCompliance());
        }

        ll_sm_address.setVisibility(View.GONE);
        checkTextViewEmpty(tv_schedule);
    }

    /**
     * Fills the financial tab. Each amount is hidden when getValueLongStringToDoubleString returns
     * empty or when its own module read permission is missing. The revised contract and budget
     * strings are kept in revisedWOAmonubt and budgetWOAmonubt for calculateGrossProfile, and the
     * toggles are set from the project so updateProject can read them back.
     */
    private void setFinancialTab(ProjectData projectData) {
        // Billing type and overbilling are shown only when the user setting
        // unit_progressive_billing is "1". A missing setting hides them.
        if (application.getUserSetting() != null) {
            if (application.getUserSetting().getUnit_progressive_billing().equalsIgnoreCase("1")) {
                tv_billing_type.setVisibility(View.VISIBLE);
                tv_over_billing.setVisibility(View.VISIBLE);
                layoutBillingType.setVisibility(View.VISIBLE);
                layoutOverBilling.setVisibility(View.VISIBLE);

            } else {
                tv_billing_type.setVisibility(View.GONE);
                tv_over_billing.setVisibility(View.GONE);
                layoutBillingType.setVisibility(View.GONE);
                layoutOverBilling.setVisibility(View.GONE);

            }
        } else {
            tv_billing_type.setVisibility(View.GONE);
            tv_over_billing.setVisibility(View.GONE);
            layoutBillingType.setVisibility(View.GONE);
            layoutOverBilling.setVisibility(View.GONE);
        }

        String original_contract_amount = getValueLongStringToDoubleString(projectData.getOriginal_contract_amount());
        if (original_contract_amount.isEmpty()) {
            tv_f_contract_amount.setVisibility(View.GONE);
        } else {
            tv_f_contract_amount.setVisibility(View.VISIBLE);
            tv_f_contract_amount.setText(languageHelper.getStringFromString("Original Contract Amount") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(original_contract_amount));
        }
        String revised_contract_amount = getValueLongStringToDoubleString(projectData.getRevised_contract_amount());
        revisedWOAmonubt = revised_contract_amount;
        if (revised_contract_amount.isEmpty()) {
            tv_revise_amount.setVisibility(View.GONE);
        } else {
            tv_revise_amount.setVisibility(View.VISIBLE);
            tv_revise_amount.setText(languageHelper.getStringFromString("Revised Contract Amount (w/CO's)") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(revised_contract_amount));
        }
        try {
            Modules menuModule = application.getModule("project_contract_amount");
            if (menuModule != null) {
                if (checkIdIsEmpty(menuModule.getCan_read())) {
                    tv_revise_amount.setVisibility(View.GONE);
                    tv_f_contract_amount.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String billed_amount = getValueLongStringToDoubleString(projectData.getBilled_amount());
        if (billed_amount.isEmpty()) {
            tv_amount_billed.setVisibility(View.GONE);
        } else {
            tv_amount_billed.setVisibility(View.VISIBLE);
            tv_amount_billed.setText(languageHelper.getStringFromString("Amount Billed") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(billed_amount));
        }
        try {
            Modules menuModule = application.getModule("project_amount_paid");
            if (menuModule != null) {
                if (checkIdIsEmpty(menuModule.getCan_read())) {
                    tv_amount_billed.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String revised_budget_amount = getValueLongStringToDoubleString(projectData.getRevise_budget_amount());
        budgetWOAmonubt = revised_budget_amount;
        if (revised_budget_amount.isEmpty()) {
            tv_budget_amount.setVisibility(View.GONE);
        } else {
            tv_budget_amount.setVisibility(View.VISIBLE);
            tv_budget_amount.setText(languageHelper.getStringFromString("Budget Amount") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(revised_budget_amount));
        }


        String paid_amount = getValueLongStringToDoubleString(projectData.getPaid_amount());
        if (paid_amount.isEmpty()) {
            tv_amount_paid.setVisibility(View.GONE);
        } else {
            tv_amount_paid.setVisibility(View.VISIBLE);
            tv_amount_paid.setText(languageHelper.getStringFromString("Amount Paid") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(paid_amount));
        }


        // Balance remaining is revised contract minus billed; for example, 10000.00 minus 2500.00
        // gives 7500.00. An amount that fails to parse counts as 0, so a blank billed amount
        // leaves the full revised amount.
        double revised_contractamountdouble = 0, amount_billed_dabel = 0;
        try {
            revised_contractamountdouble = Double.parseDouble(revised_contract_amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            amount_billed_dabel = Double.parseDouble(billed_amount);

        } catch (Exception e) {
            e.printStackTrace();
        }

        double balanceRemaining = revised_contractamountdouble - amount_billed_dabel;
        String inputAmount = "";
        try {
            inputAmount = getRoundedValue(balanceRemaining);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inputAmount.isEmpty()) {
            tv_bal_remaining.setVisibility(View.GONE);
        } else {
            tv_bal_remaining.setVisibility(View.VISIBLE);
            tv_bal_remaining.setText(languageHelper.getStringFromString("Balance Remaining") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(inputAmount));
        }
        try {
            Modules menuModule = application.getModule("project_balance_remaining");
            if (menuModule != null) {
                if (checkIdIsEmpty(menuModule.getCan_read())) {
                    tv_bal_remaining.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String outstanding_invoice_total = getValueLongStringToDoubleString(projectData.getOutstanding_invoice_total());
        if (outstanding_invoice_total.isEmpty()) {
            tv_outstanding_bal.setVisibility(View.GONE);
        } else {
            tv_outstanding_bal.setVisibility(View.VISIBLE);
            tv_outstanding_bal.setText(languageHelper.getStringFromString("Outstanding Balance") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(outstanding_invoice_total));
        }

        String upcoming_due_invoice_total = getValueLongStringToDoubleString(projectData.getUpcoming_due_invoice_total());
        if (upcoming_due_invoice_total.isEmpty()) {
            tv_due_on_30_day.setVisibility(View.GONE);
        } else {
            tv_due_on_30_day.setVisibility(View.VISIBLE);
            tv_due_on_30_day.setText(languageHelper.getStringFromString("Due in 30 Days") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(upcoming_due_invoice_total));
        }


        String past_due_invoice_total = getValueLongStringToDoubleString(projectData.getPast_due_invoice_total());
        if (past_due_invoice_total.isEmpty()) {
            tv_past_due.setVisibility(View.GONE);
        } else {
            tv_past_due.setVisibility(View.VISIBLE);
            tv_past_due.setText(languageHelper.getStringFromString("Past Due") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(past_due_invoice_total));
        }


        // budgetAmontSys is "Estimate" only for budget_is "estimate" (in any letter case); every
        // other value is labelled "SOV".
        String budget_is = this.projectData.getBudget_is();
        String budgetAmontSys = budget_is.equalsIgnoreCase("estimate") ? "Estimate" : "SOV";

        ArrayList<Types> progressiveBillingOption = application.getUserData().getTypes();
        billingTypeList = new ArrayList<>();
        for (int i = 0; i < progressiveBillingOption.size(); i++) {
            Types types = progressiveBillingOption.get(i);
            if (types.getType().equalsIgnoreCase("progressive_billing_option")) {
                billingTypeList.add(types);
            }
        }
        if (!billingTypeList.isEmpty()) {
            try {
                ArrayList<String> billingList = new ArrayList<>();
                for (int i = 0; i < billingTypeList.size(); i++) {
                    Types types = billingTypeList.get(i);
                    billingList.add(types.getName());
                }
                ts_billing_type.setLabels(billingList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String defaultValue = "";
            if (this.projectData == null) {
                for (int i = 0; i < billingTypeList.size(); i++) {
                    Types types = billingTypeList.get(i);
                    if (types.getKey().equalsIgnoreCase("percentage")) {
                        defaultValue = types.getName();
                        ts_billing_type.setCheckedTogglePosition(i);
                        break;
                    }
                }
            } else {
                // Selects the toggle position whose key matches the saved billing_option. With no
                // match the position stays where it was, and the label falls back to "Percentage
                // (%)".
                if (!checkIdIsEmpty(this.projectData.getBilling_option())) {
                    for (int i = 0; i < billingTypeList.size(); i++) {
                        Types types = billingTypeList.get(i);
                        if (types.getKey().equalsIgnoreCase(this.projectData.getBilling_option())) {
                            defaultValue = types.getName();
                            ts_billing_type.setCheckedTogglePosition(i);
                            break;
                        }
                    }
                }
            }
            if (!defaultValue.isEmpty()) {
                tv_billing_type.setText(languageHelper.getStringFromString("Billing Type") + ": " + defaultValue);
            } else {
                tv_billing_type.setText(languageHelper.getStringFromString("Billing Type") + ": Percentage (%)");
            }
        } else {
            tv_billing_type.setVisibility(View.GONE);
        }
        if (this.projectData.getBudget_is().equalsIgnoreCase("estimate")) {
            ts_pull_budget.setCheckedTogglePosition(0);
        } else {
            ts_pull_budget.setCheckedTogglePosition(1);
        }
        if (this.projectData.getAllow_overbilling().equalsIgnoreCase("1")) {
            ts_allow_overbilling.setCheckedTogglePosition(0);

        } else {
            ts_allow_overbilling.setCheckedTogglePosition(1);
        }

        if (this.projectData.getAllow_overbilling().equalsIgnoreCase("1")) {
            tv_over_billing.setText(languageHelper.getStringFromString("Allow Overbilling") + ": Yes");

        } else {
            tv_over_billing.setText(languageHelper.getStringFromString("Allow Overbilling") + ": No");
        }
        tv_pull_budget_amount.setText(languageHelper.getStringFromString("Base Budget Amount On") + ": " + budgetAmontSys);


        // Finance writers can change the toggles. Billing type can change only while
        // checkIdIsEmpty reports the invoice item count as empty, and a disabled toggle is drawn
        // at 60% opacity.
        if (!hasAccess("project_finance_tab")) {
            ts_allow_overbilling.setEnabled(false);
            ts_billing_type.setEnabled(false);
            ts_pull_budget.setEnabled(false);
        } else {
            ts_allow_overbilling.setEnabled(true);
            ts_pull_budget.setEnabled(true);
            ts_billing_type.setEnabled(checkIdIsEmpty(this.projectData.getInvoice_item_count()));
        }

        ts_billing_type.setAlpha(ts_billing_type.isEnable() ? 1f : 0.6f);
        calculateGrossProfile();
        setFinancialTable(projectData);
    }

    /**
     * Gross profit is revised contract minus budget, and the percentage is that profit rounded,
     * times 100, divided by the revised amount, rounded HALF_UP to a whole number. For example,
     * 10000 and 7500 give 2500 (25%). A revised amount of 0 with a budget of 500 gives -500
     * divided by zero, which is negative infinity and is shown as "(-inf%)". Equal amounts, or any
     * parse failure, give 0 and "(0%)". An exception while formatting hides the line.
     */
    public void calculateGrossProfile() {
        tv_gross_profit.setVisibility(View.GONE);
        double est_gross_profit;
        try {
            est_gross_profit = Double.parseDouble(revisedWOAmonubt) - Double.parseDouble(budgetWOAmonubt);
        } catch (Exception e) {
            e.printStackTrace();
            est_gross_profit = 0;
        }
        try {
            if (est_gross_profit != 0) {
                double temp = getRoundedValueDouble(est_gross_profit);
                temp = (temp * 100) / Double.parseDouble(revisedWOAmonubt);
                if (temp != Double.NEGATIVE_INFINITY && temp != Double.POSITIVE_INFINITY) {
                    // Convert the double value to a BigDecimal and round off
                    BigDecimal roundedBigDecimal = new BigDecimal(temp).setScale(0, RoundingMode.HALF_UP);
                    tv_gross_profit.setText(languageHelper.getStringFromString("Est. Gross Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(est_gross_profit)) + " (" + roundedBigDecimal.toPlainString() + "%)");
                } else {
                    if (temp == Double.NEGATIVE_INFINITY) {
                        tv_gross_profit.setText(languageHelper.getStringFromString("Est. Gross Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(est_gross_profit)) + " (-inf%)");
                    } else {
                        tv_gross_profit.setText(languageHelper.getStringFromString("Est. Gross Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(est_gross_profit)) + " (inf%)");
                    }
                }
            } else {
                tv_gross_profit.setText(languageHelper.getStringFromString("Est. Gross Profit") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(getRoundedValue(est_gross_profit)) + " (0%)");
            }
            tv_gross_profit.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            tv_gross_profit.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one table per financial module the user can read. Tables with rows come first and
     * empty ones follow, each group keeping this order. The position value tells the adapter which
     * module a table is: 0 bills, 1 change orders, 2 estimates, 3 expenses, 4 invoices, 5
     * payments, 6 purchase orders, 7 sub-contracts, 8 work orders, 9 time cards. When modules is
     * null, the previous adapter stays in place.
     */
    private void setFinancialTable(ProjectData projectData) {
        if (projectData.getModules() != null) {
            ArrayList<FinancialTableData> dataWithData = new ArrayList<>();
            ArrayList<FinancialTableData> dataWithOutData = new ArrayList<>();
            if (hasAccessReadWithEnable("bills")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(0);
                tableData.setData(new ArrayList<>(projectData.getModules().getBills()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }
            if (hasAccessReadWithEnable("change_orders")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(1);
                tableData.setData(new ArrayList<>(projectData.getModules().getChange_orders()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }
            if (hasAccessReadWithEnable("estimates")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(2);
                tableData.setData(new ArrayList<>(projectData.getModules().getEstimates()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }
            if (hasAccessReadWithEnable("expenses")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(3);
                tableData.setData(new ArrayList<>(projectData.getModules().getExpenses()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }
            if (hasAccessReadWithEnable("invoice_merge")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(4);
                tableData.setData(new ArrayList<>(projectData.getModules().getInvoices()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }
            if (hasAccessReadWithEnable("payments")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(5);
                tableData.setData(new ArrayList<>(projectData.getModules().getPayments()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("purchase_orders")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(6);
                tableData.setData(new ArrayList<>(projectData.getModules().getPurchase_orders()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }
            if (hasAccessReadWithEnable("sub_contracts")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(7);
                tableData.setData(new ArrayList<>(projectData.getModules().getSub_contracts()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("time_cards")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(9);
                tableData.setData(new ArrayList<>(projectData.getModules().getTime_cards()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("work_orders")) {
                FinancialTableData tableData = new FinancialTableData();
                tableData.setPosition(8);
                tableData.setData(new ArrayList<>(projectData.getModules().getWork_orders()));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }
            dataWithData.addAll(dataWithOutData);
            financialTableAdapter = new FinancialTableAdapter(dataWithData);
            rv_financial_table_data.setLayoutManager(new LinearLayoutManager(this));
            rv_financial_table_data.setNestedScrollingEnabled(false);
            rv_financial_table_data.setAdapter(financialTableAdapter);
        }

    }

    /**
     * Same layout rule as the financial table: readable modules with rows first, then empty ones.
     * Each table also records write access, and position identifies the module (0 correspondences
     * through 10 document writer). The card is hidden when no notes module is readable.
     */
    private void setNotesTab(ProjectData projectData) {
        editCommonNotes.setHeader(languageHelper.getStringFromString("Project Notes"));
        setCommonNotes();
        if (projectData.getModules() != null) {
            ArrayList<NotesTableData> dataWithData = new ArrayList<>();
            ArrayList<NotesTableData> dataWithOutData = new ArrayList<>();

            if (hasAccessReadWithEnable("daily_logs")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(1);
                tableData.setData(new ArrayList<>(projectData.getModules().getDaily_logs()));
                tableData.setWriteAccess(hasAccessWithEnable("daily_logs"));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("document_writer")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(10);
                tableData.setData(new ArrayList<>(projectData.getModules().getDocument_writer()));
                tableData.setWriteAccess(hasAccessWithEnable("document_writer"));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("forms_checklist")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(2);
                tableData.setData(new ArrayList<>(projectData.getModules().getChecklists()));
                tableData.setWriteAccess(hasAccessWithEnable("forms_checklist"));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("inspections")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(3);
                tableData.setData(new ArrayList<>(projectData.getModules().getInspections()));
                tableData.setWriteAccess(hasAccessWithEnable("inspections"));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("notes")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(4);
                tableData.setData(new ArrayList<>(projectData.getModules().getNotes()));
                tableData.setWriteAccess(hasAccessWithEnable("notes"));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("project_permits")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(5);
                tableData.setData(new ArrayList<>(projectData.getModules().getPermits()));
                tableData.setWriteAccess(hasAccessWithEnable("project_permits"));

                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("punchlists")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(6);
                tableData.setData(new ArrayList<>(projectData.getModules().getPunchlists()));
                tableData.setWriteAccess(hasAccessWithEnable("punchlists"));

                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("correspondences")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(0);
                tableData.setData(new ArrayList<>(projectData.getModules().getCorrespondences()));
                tableData.setWriteAccess(hasAccessWithEnable("correspondences"));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("safety_meetings")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(7);
                tableData.setData(new ArrayList<>(projectData.getModules().getSafety_meeting()));
                tableData.setWriteAccess(hasAccessWithEnable("safety_meetings"));

                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("service_tickets")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(8);
                tableData.setData(new ArrayList<>(projectData.getModules().getService_ticket()));
                tableData.setWriteAccess(hasAccessWithEnable("service_tickets"));

                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }

            if (hasAccessReadWithEnable("todos")) {
                NotesTableData tableData = new NotesTableData();
                tableData.setPosition(9);
                tableData.setData(new ArrayList<>(projectData.getModules().getTodos()));
                tableData.setWriteAccess(hasAccessWithEnable("todos"));
                if (tableData.getData().isEmpty()) {
                    dataWithOutData.add(tableData);
                } else {
                    dataWithData.add(tableData);
                }
            }


            dataWithData.addAll(dataWithOutData);
            if (dataWithData.isEmpty()) {
                cvNotesTable.setVisibility(View.GONE);
            } else {
                cvNotesTable.setVisibility(View.VISIBLE);
            }
            notesTableAdapter = new NotesTableAdapter(dataWithData);

            rv_notes_table_data.setLayoutManager(new LinearLayoutManager(this));
            rv_notes_table_data.setNestedScrollingEnabled(false);
            rv_notes_table_data.setAdapter(notesTableAdapter);
        }
    }

    /**
     * Points the shared notes widget at this project, using the project id both as the project and
     * as the record, and loads the notes. Writers get preview with editing enabled, or edit mode;
     * read-only users get pure preview.
     */
    private void setCommonNotes() {
        editCommonNotes.setMenuModule(menuModule);
        editCommonNotes.setProjectId(projectData.getId());
        editCommonNotes.setRecordId(projectData.getId());
        editCommonNotes.setNew(false);
        editCommonNotes.setNotes(projectData.getNotes_data(), false);
        if (!checkIdIsEmpty(menuModule.getCan_write())) {
            if (!isEditModeProject) {
                editCommonNotes.setEnablePreviewMode(true);
            } else {
                editCommonNotes.setEditMode(true);
            }
        } else {
            editCommonNotes.setPreviewMode(true);
        }
    }

    /**
     * Opens the Forms & Checklist PDF report for the given record id.
     */
    public void openFormPdf(String id) {
        Intent i = new Intent(ProjectPreviewActivity.this, PDFViewActivty.class);
        i.putExtra("screen", "form_checklist");
        i.putExtra("id", id);
        i.putExtra("title", "Forms & Checklist Report");
        i.putExtra("subject", "");
        startActivity(i);
    }

    /**
     * Splits the project's files by primary_id. Files whose primary_id is the project id, or
     * empty, are the project's own files; everything else is associated from other records and
     * goes into the read-only second list. Both lists route actions through openFileAction, and
     * the flag marks which list a file came from.
     */
    private void setFilesTab(ProjectData projectData) {
        attachmentView.setMenuModule(menuModule);
        attachmentView.setIsPreviewMode(true);
        attachmentView.setShowLabel(true);
        ArrayList<AWS_FileData> attachmentList = new ArrayList<>();
        ArrayList<AWS_FileData> associatedList = new ArrayList<>();
        if (projectData.getAws_files() != null && !projectData.getAws_files().isEmpty()) {
            for (int i = 0; i < projectData.getAws_files().size(); i++) {
                AWS_FileData fileData = projectData.getAws_files().get(i);
                if (fileData.getPrimary_id().equalsIgnoreCase(projectData.getId()) || checkIdIsEmpty(fileData.getPrimary_id())) {
                    attachmentList.add(fileData);
                } else {
                    associatedList.add(fileData);
                }
            }
        }
        attachmentView.setEnabled(false);
        attachmentView.showAttachmentView();

        attachmentView.setAttachments(getAttachmentList(attachmentList));
        attachmentView.setOnFileActionListener(((select, position) -> openFileAction(select, position, false)));
        if (!hasAccess("project_file_tab")) {
            attachmentView.hideButton(true);
        }
        if (!associatedList.isEmpty()) {
            ll_associated_attachments.setVisibility(View.VISIBLE);
            associated_attachmentView.setMenuModule(menuModule);
            associated_attachmentView.setEnabled(false);
            associated_attachmentView.setIsPreviewMode(true);
            associated_attachmentView.setAttachments(getAttachmentList(associatedList));
            associated_attachmentView.setOnFileActionListener(((select, position) -> openFileAction(select, position, true)));
        } else {
            ll_associated_attachments.setVisibility(View.GONE);
        }

        if (isFileshorting) {
            attachmentView.getImgSortimg().setImageDrawable(getResources().getDrawable(R.drawable.ic_atoz));
        } else {
            attachmentView.getImgSortimg().setImageDrawable(getResources().getDrawable(R.drawable.ic_onetonine));
        }
        // Tapping the sort icon sends the opposite sort order to the server and reloads the
        // project.
        attachmentView.getImgSortimg().setOnClickListener(view -> {
            updateSortMethodFileAndPhoto();
        });

        // Both branches leave cvNoDataAttachments GONE, so the sort icon is made visible here.
        // openTab(files) may hide it again depending on the mode.
        if (associatedList.isEmpty()) {
            ll_associated_attachments.setVisibility(View.GONE);
            cvNoDataAttachments.setVisibility(View.GONE);
        } else {
            ll_associated_attachments.setVisibility(View.VISIBLE);
            ll_attachments.setVisibility(View.VISIBLE);
            cvNoDataAttachments.setVisibility(View.GONE);
        }
        if (cvNoDataAttachments.getVisibility() == View.VISIBLE) {
            attachmentView.getImgSortimg().setVisibility(View.GONE);
        } else {
            attachmentView.getImgSortimg().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches a file's client sharing: "1" becomes "0", and any other value becomes "1". Only
     * users with project write access can do this. The icon stays disabled while the request runs.
     * When the server reports success, the adapter's file entry and its imageData get the new
     * value and that row is redrawn.
     */
    public void shareWithClient(ImageView imgShare, ImageSelect file, FileAdaptor fileAdaptor, int currentPosition) {
        if (checkIdIsEmpty(menuModule.getCan_write())) {
            return;
        }
        imgShare.setClickable(false);
        imgShare.setEnabled(false);
        startprogressdialog();

        String is_file_shared = file.getIs_file_shared().equalsIgnoreCase("1") ? "0" : "1";
        CommonApisCalls.shareFileWithClient(this, file.getId(), is_file_shared, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                stopprogressdialog();
                imgShare.setClickable(true);
                imgShare.setEnabled(true);
                try {
                    MessageModel model = new Gson().fromJson(result, MessageModel.class);
                    if (model.getSuccess().equalsIgnoreCase("1")) {
                        try {
                            fileAdaptor.getFiles().get(currentPosition).setIs_file_shared(is_file_shared);
                            if (fileAdaptor.getFiles().get(currentPosition).getImageData() != null) {
                                fileAdaptor.getFiles().get(currentPosition).getImageData().setIs_file_shared(is_file_shared);
                            }
                            fileAdaptor.notifyChangedItem(currentPosition);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ContractorApplication.showToast(ProjectPreviewActivity.this, model.getMessage(), true);
                    fileAdaptor.getFiles().get(currentPosition).getFileModel().setIsFileShare(is_file_shared);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopprogressdialog();
                imgShare.setClickable(true);
                imgShare.setEnabled(true);
            }
        });
    }

    /**
     * Shows the per-file action sheet built by getActionMenu. Delete asks for confirmation and
     * then removes the file from whichever list it came from.
     */
    public void openFileAction(ImageSelect select, int position, boolean isAssociated) {
        ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(select, isAssociated), view -> {
            if (view.getId() == ActionView.ActionId.details.getId()) {
                clickForEdit(select, position, isAssociated);
            } else if (view.getId() == ActionView.ActionId.markup.getId()) {
                clickForEditMarkUp(select, position);
            } else if (view.getId() == ActionView.ActionId.download.getId()) {
                downloadFile(select);
            } else if (view.getId() == ActionView.ActionId.delete.getId()) {
                DialogHandler.showDeleteImageDialog(ProjectPreviewActivity.this, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        deleteImage(select, isAssociated);
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            }
        });
        addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
    }

    /**
     * Photos go to the image editor with request 102; the photo itself is passed through the
     * static ConstantData.imageSelectData. onActivityResult replaces the photo at the same
     * position on result 10 and adds the edited copy as a new file on result 11. Documents open
     * the web markup page instead.
     */
    public void clickForEditMarkUp(ImageSelect image, int position) {
        if (!image.isFiles()) {
            ConstantData.imageSelectData = image;
            Intent i = new Intent(this, EditImageActivity.class);
            i.putExtra("path", image.getPath());
            i.putExtra("position", position);
            i.putExtra("isEdit", true);
            i.putExtra("from", "ProjectPhoto");
            startActivityForResult(i, 102);
        } else {
            openAnnotationMarkup(image);
        }

    }

    /**
     * Opens the markup page for a stored document with request 222. A successful result reloads
     * the file list.
     */
    public void openAnnotationMarkup(ImageSelect image) {
        try {
            String urlDocument = ConstantsKey.getMarkupAnnotationURL(application, image.getPath(), image.getImageData().getImage_id());
            Intent i = new Intent(ProjectPreviewActivity.this, WebViewActivity.class);
            i.putExtra("doc", urlDocument);
            i.putExtra("title", "Markup");
            startActivityForResult(i, 222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the delete to the list that shows the file, so the right adapter and its upload state
     * are updated.
     */
    public void deleteImage(ImageSelect file, boolean isAssociated) {
        if (isAssociated) {
            associated_attachmentView.deleteImage(file);
        } else {
            attachmentView.deleteImage(file);
        }
    }

    /**
     * Opens file details with request 101. imageData is copied into a new FilesAndPhotosData
     * through a Gson round trip, so setting the project id and name does not change the adapter's
     * object. In edit mode the latest details are fetched first and sent instead; if that request
     * fails, nothing opens.
     */
    private void clickForEdit(ImageSelect imageSelect, int position, boolean isAssociated) {

        try {
            if (imageSelect != null) {
                if (imageSelect.getImageData() != null) {
                    FilesAndPhotosData filesAndPhotosData = new Gson().fromJson(new Gson().toJson(imageSelect.getImageData()), FilesAndPhotosData.class);
                    filesAndPhotosData.setProject_id(projectData.getId());
                    filesAndPhotosData.setProject_name(projectData.getProject_name());
                    Intent i = new Intent(this, FilesPhotosPreviewActivity.class);
                    i.putExtra("isEdit", isEditModeProject);
                    i.putExtra("position", position);
                    i.putExtra("isAssociated", isAssociated);
                    i.putExtra("from", "project");
                    if (isEditModeProject) {
                        Map<String, String> mapValue = new HashMap<>();
                        mapValue.put("op", "get_file_details");
                        mapValue.put("image_id", imageSelect.getImageData().getImage_id());
                        PostRequest postRequest = new PostRequest(this, mapValue, true, new PostRequest.RequestResponseErrorListener() {
                            @Override
                            public void onSuccess(String result) {
                                FileAndPhotosUpdateResponce updateResponce = new Gson().fromJson(result, FileAndPhotosUpdateResponce.class);

                                i.putExtra("data", updateResponce.getData());
                                startActivityForResult(i, 101);
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable error) {

                            }
                        });
                        postRequest.execute();
                    } else {
                        i.putExtra("data", filesAndPhotosData);
                        startActivityForResult(i, 101);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for storage and camera permission before downloading.
     */
    public void downloadFile(ImageSelect file) {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                executeFileDownload(file);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * Files with server data are downloaded from their stored path under the name
     * "file_name.file_ext", for example "plan" and "pdf" become "plan.pdf". Local files without
     * server data are copied from the device instead.
     */
    private void executeFileDownload(ImageSelect file) {
        if (file.getImageData() != null) {
            String path = file.getImageData().getFile_name() + "." + file.getImageData().getFile_ext();
            ContractorApplication.startDownload(this, file.getImageData().getFile_path(), path);
        } else {
            downloadLocallyFinal(file);
        }
    }


    private void downloadLocallyFinal(ImageSelect file) {
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new TaskExecutor() {

            @Override
            public void onPreExecute() {
                startprogressdialog();
            }

            @Override
            public Object call() {
                Object result = null;
                Bitmap bitmap = ZoomFilesPhotoActivty.getBitmap("file:///" + file.getPath());
                if (bitmap != null) {
                    result = ConstantData.downloadImage(ProjectPreviewActivity.this, bitmap);
                } else {
                    bitmap = ZoomFilesPhotoActivty.getBitmap(file.getPath());
                    if (bitmap != null) {
                        result = ConstantData.downloadImage(ProjectPreviewActivity.this, bitmap);
                    }
                }
                return result;
            }

            @Override
            public void onPostExecute(Object result) {
                stopprogressdialog();
                if (result instanceof File) {
                    File downloadedFile = (File) result;
                    MediaScannerConnection.scanFile(ProjectPreviewActivity.this,
                            new String[]{downloadedFile.getAbsolutePath()},
                            null, (path, uri) -> {
                            });
                }
                if (result != null) {
                    ContractorApplication.showToast(ProjectPreviewActivity.this, "Successfully Downloaded", true);
                }
            }
        });

    }

    /**
     * Decides which file actions are visible. Details needs server data, and delete only applies
     * to the project's own files. Markup needs a listed extension: jpg, png and jpeg must match
     * exactly, while the others are substring checks, so "xlsx" matches "xls" and "docx" matches
     * "doc". A document also needs server data. Associated files and preview mode hide markup and
     * delete, and send_email is never shown.
     */
    private ArrayList<ActionView> getActionMenu(ImageSelect select, boolean isAssociated) {

        ArrayList<ActionView> actionList = new ArrayList<>();
        ArrayList<ActionView> dbList = ActionView.getActionList(ActionView.ModuleClass.file_context_menu);
        for (int i = 0; i < dbList.size(); i++) {
            ActionView actionView = dbList.get(i);
            if (actionView.getId() == ActionView.ActionId.details.getId()) {
                actionView.setVisible(select.getImageData() != null);
            }
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(select.getPrimary_id().equalsIgnoreCase(projectData.getId()) || checkIdIsEmpty(select.getPrimary_id()));
            }

            if (actionView.getId() == ActionView.ActionId.markup.getId()) {
                String extention = ConstantData.getExtension(select.getPath());
                if (extention.equals("jpg") || extention.equals("png") || extention.equals("jpeg") || extention.contains("pdf") || extention.contains("xls") || extention.contains("rtf") || extention.contains("xlx")
                        || extention.contains("doc") || extention.contains("docx")) {
                    if (select.isFiles()) {
                        if (select.getImageData() != null) {
                            actionView.setVisible(true);
                        } else {
                            actionView.setVisible(false);
                        }
                    } else {
                        actionView.setVisible(true);
                    }
                } else {
                    actionView.setVisible(false);
                }
                if (ImageSelect.isExcelEditFile(select.getPath())) {
                    actionView.setActionName("Edit");
                }
            }
            if (isAssociated || !isEditModeProject) {
                if (actionView.getId() == ActionView.ActionId.markup.getId()) {
                    actionView.setVisible(false);
                }
                if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                    actionView.setVisible(false);
                }
            }


            if (actionView.getId() == ActionView.ActionId.send_email.getId()) {
                actionView.setVisible(false);
            }

            actionList.add(actionView);
        }
        return actionList;
    }

    /**
     * Sends the opposite of the current order: "date_added" when sorting by name, "file_name"
     * otherwise. On success it swaps the icon, takes the order the server returned, and refetches
     * the whole project so the files come back in the new order.
     */
    public void updateSortMethodFileAndPhoto() {
        String sortMethodValue = isFileshorting ? "date_added" : "file_name";
        startprogressdialog();
        HashMap<String, String> mapValue = new HashMap<>();
        mapValue.put("op", "update_files_sort_order");
        mapValue.put("sort_order", sortMethodValue);
        mapValue.put("company_id", application.getLoginUser().getCompany_id());
        mapValue.put("module_key", menuModule.getModule_key());
        mapValue.put("user_id", application.getLoginUser().getUser_id());
        Call<ResponseData> responseDataCall = mAPIService.update_sort_method(mapValue);
        responseDataCall.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                if (response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (isFileshorting) {
                            attachmentView.getImgSortimg().setImageDrawable(getResources().getDrawable(R.drawable.ic_onetonine));
                        } else {
                            attachmentView.getImgSortimg().setImageDrawable(getResources().getDrawable(R.drawable.ic_atoz));
                        }
                        isFileshorting = response.body().getSort_option().equalsIgnoreCase("file_name");
                        getDetails();
                    } else {
                        stopprogressdialog();
                        ContractorApplication.showToast(ProjectPreviewActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(ProjectPreviewActivity.this, t);
            }
        });
    }

    /**
     * A project without modules throws inside the try. The empty list then shows the "no SOV
     * items" card.
     */
    private void setSOVTab(ProjectData projectData) {
        ArrayList<ProjectEstimateItemsData> estimateItemsData = new ArrayList<>();
        try {
            estimateItemsData = projectData.getModules().getBudget_items();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContactAdapter(estimateItemsData);
    }

    /**
     * Adds up the current totals of all four SOV adapters, where each total is in cents and
     * divided by 100. For example, 150000 and 25050 give 1500.00 plus 250.50, which is 1750.50.
     * All four adapters must already exist, which setContactAdapter and updateItemAfterRemove make
     * sure of by creating them first. With no items the header loses its total and the empty card
     * is shown.
     */
    void updateSOVTotal() {
        ArrayList<ProjectEstimateItemsData> updatedList = new ArrayList<>();
        updatedList.addAll(projectSOVOtherItemAdapter.getData());
        updatedList.addAll(projectSOVEstimateItemAdapter.getData());
        updatedList.addAll(projectSOVCOItemAdapter.getData());
        updatedList.addAll(projectSOVWOItemAdapter.getData());
        try {
            double total = 0;
            for (int i = 0; i < updatedList.size(); i++) {
                double tempQuontity = 0;
                try {
                    tempQuontity = Double.parseDouble(updatedList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tempQuontity = tempQuontity / 100;
                total += tempQuontity;
            }
            if (updatedList.size() != 0) {

                String totalAmount = "0.00";
                try {
                    totalAmount = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                txtSovTotel.setText(languageHelper.getStringFromString("Schedule of Values") + " (" + languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + CustomNumberFormat.formatValue(totalAmount) + ")");


            } else {
                txtSovTotel.setText(languageHelper.getStringFromString("Schedule of Values") + " (" + languageHelper.getStringFromString("Total") + ": " + currentCurrencySign + "0.00)");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!updatedList.isEmpty()) {
            llSov.setVisibility(View.VISIBLE);
            cv_no_sov_items.setVisibility(View.GONE);
        } else {
            llSov.setVisibility(View.GONE);
            cv_no_sov_items.setVisibility(View.VISIBLE);
            txtSovTotel.setText(languageHelper.getStringFromString("Schedule of Values"));
        }
    }

    /**
     * Estimate and change-order items use the section-grouped adapter; other items and work-order
     * items use the flat one.
     */
    ProjectSOVEstimateItemAdapter projectSOVEstimateItemAdapter;
    ProjectSOVItemAdapter projectSOVOtherItemAdapter, projectSOVWOItemAdapter;
    ProjectSOVEstimateItemAdapter projectSOVCOItemAdapter;

    @BindView(R.id.ll_sov_estimate_item)
    LinearLayout ll_sov_estimate_item;
    @BindView(R.id.ll_sov_co_item)
    LinearLayout ll_sov_co_item;
    @BindView(R.id.ll_sov_wo_item)
    LinearLayout ll_sov_wo_item;
    @BindView(R.id.ll_sov_other_item)
    LinearLayout ll_sov_other_item;

    /**
     * Sorts each budget item into one bucket by the first non-empty id, in the order estimate,
     * change order, work order. Items with none of these ids are "other". An item that carries
     * both an estimate id and a change-order id goes to estimates. Each bucket is then given a new
     * adapter and the grand total is recomputed.
     */
    public void setContactAdapter(ArrayList<ProjectEstimateItemsData> list) {
        otherItems = new ArrayList<>();
        estimateItems = new ArrayList<>();
        coItems = new ArrayList<>();
        woItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ProjectEstimateItemsData data = list.get(i);
            if (!checkIdIsEmpty(data.getEstimate_id())) {
                estimateItems.add(data);
            } else if (!checkIdIsEmpty(data.getChange_order_id())) {
                coItems.add(data);
            } else if (!checkIdIsEmpty(data.getWork_order_id())) {
                woItems.add(data);
            } else {
                otherItems.add(data);
            }
        }
        setOtherItems(otherItems);
        setEstimateItems(estimateItems);
        setCOItems(coItems);
        setWOItems(woItems);
        updateSOVTotal();
    }

    /**
     * Builds a new adapter on every call. The raw cents are added up first and divided by 100
     * once, so "1050" and "2000" give 30.50. An item that fails to parse is skipped.
     */
    private void setOtherItems(ArrayList<ProjectEstimateItemsData> list) {
        projectSOVOtherItemAdapter = new ProjectSOVItemAdapter(this, this);
        rv_sov_other_items.setLayoutManager(new LinearLayoutManager(this));
        rv_sov_other_items.setAdapter(projectSOVOtherItemAdapter);
        projectSOVOtherItemAdapter.doRefresh(list, isEditModeProject);
        ll_sov_other_item.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        double totel = 0;
        for (int i = 0; i < list.size(); i++) {
            try {
                double tempquontt = Double.parseDouble(list.get(i).getTotal());
                totel += tempquontt;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            totel = totel / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String totelAmount = "0.00";
        try {
            totelAmount = getRoundedValue(totel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvOtherItemLabel.setText(languageHelper.getStringFromString("Other Items") + " (" + currentCurrencySign + CustomNumberFormat.formatValue(totelAmount) + ")");
    }

    /**
     * Groups estimate items under the key section id + "____" + section name, for example
     * "12____Framing". Items without a section get their own key, item id + "___" + section name,
     * with three underscores. The LinkedHashMap keeps groups in first-seen order. deleteItems
     * rebuilds these same keys to find an item, so any change to the key format must be made in
     * both places.
     */
    private void setEstimateItems(ArrayList<ProjectEstimateItemsData> list) {
        ArrayList<String> sectionName = new ArrayList<>();
        LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> projectEstimateItemsDataLinkedHashMap = new LinkedHashMap<>();
        double totel = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!checkIdIsEmpty(list.get(i).getEst_item_section_id())) {
                String sectionIdName = list.get(i).getEst_item_section_id() + "____" + list.get(i).getSection_name();
                if (!projectEstimateItemsDataLinkedHashMap.containsKey(sectionIdName)) {
                    ArrayList<ProjectEstimateItemsData> projectEstimateItemsDataArrayList = new ArrayList<>();
                    projectEstimateItemsDataArrayList.add(list.get(i));
                    projectEstimateItemsDataLinkedHashMap.put(sectionIdName, projectEstimateItemsDataArrayList);
                    sectionName.add(sectionIdName);
                } else {
                    ArrayList<ProjectEstimateItemsData> projectEstimateItemsDataArrayList = projectEstimateItemsDataLinkedHashMap.get(sectionIdName);
                    Objects.requireNonNull(projectEstimateItemsDataArrayList).add(list.get(i));
                }
            } else {
                String coId = list.get(i).getItem_id() + "___" + list.get(i).getSection_name();
                if (!projectEstimateItemsDataLinkedHashMap.containsKey(coId)) {
                    ArrayList<ProjectEstimateItemsData> coIdPair = new ArrayList<>();
                    coIdPair.add(list.get(i));
                    projectEstimateItemsDataLinkedHashMap.put(coId, coIdPair);
                    sectionName.add(coId);
                } else {
                    ArrayList<ProjectEstimateItemsData> coIdPair = projectEstimateItemsDataLinkedHashMap.get(coId);
                    Objects.requireNonNull(coIdPair).add(list.get(i));
                }
            }
            double tempquontt = 0;
            try {
                tempquontt = Double.parseDouble(list.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            tempquontt = tempquontt / 100;
            totel += tempquontt;
        }


        String totelAmount = "0.00";
        try {
            totelAmount = getRoundedValue(totel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvEstimateItem.setText(languageHelper.getStringFromString("Estimate Items") + " (" + currentCurrencySign + CustomNumberFormat.formatValue(totelAmount) + ")");

        projectSOVEstimateItemAdapter = new ProjectSOVEstimateItemAdapter(this, this);
        rv_sov_estimate_items.setLayoutManager(new LinearLayoutManager(this));
        rv_sov_estimate_items.setAdapter(projectSOVEstimateItemAdapter);
        projectSOVEstimateItemAdapter.doRefresh(projectEstimateItemsDataLinkedHashMap, isEditModeProject);
        ll_sov_estimate_item.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Groups change-order items under change order id + "____ CO #" + company order id, or the
     * change order id again when the company id is empty. For example, "301" with "CO-7" gives
     * "301____ CO #CO-7", and "301" with an empty company id gives "301____ CO #301". deleteItems
     * must build the same key.
     */
    private void setCOItems(ArrayList<ProjectEstimateItemsData> list) {
        ArrayList<String> sectionName = new ArrayList<>();
        LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> projectEstimateItemsDataLinkedHashMap = new LinkedHashMap<>();
        double totel = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!checkIdIsEmpty(list.get(i).getChange_order_id())) {
                String coId = list.get(i).getChange_order_id() + "____ CO #" + (list.get(i).getCo_company_order_id().isEmpty() ? list.get(i).getChange_order_id() : list.get(i).getCo_company_order_id());
                if (!projectEstimateItemsDataLinkedHashMap.containsKey(coId)) {
                    ArrayList<ProjectEstimateItemsData> coIdPair = new ArrayList<>();
                    coIdPair.add(list.get(i));
                    projectEstimateItemsDataLinkedHashMap.put(coId, coIdPair);
                    sectionName.add(coId);
                } else {
                    ArrayList<ProjectEstimateItemsData> coIdPair = projectEstimateItemsDataLinkedHashMap.get(coId);
                    Objects.requireNonNull(coIdPair).add(list.get(i));
                }
            }
            double tempquontt = 0;
            try {
                tempquontt = Double.parseDouble(list.get(i).getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            tempquontt = tempquontt / 100;
            totel += tempquontt;
        }


        String totelAmount = "0.00";
        try {
            totelAmount = getRoundedValue(totel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvCOItem.setText(languageHelper.getStringFromString("Change Order Items") + " (" + currentCurrencySign + CustomNumberFormat.formatValue(totelAmount) + ")");

        projectSOVCOItemAdapter = new ProjectSOVEstimateItemAdapter(this, this);
        rv_sov_co_items.setLayoutManager(new LinearLayoutManager(this));
        rv_sov_co_items.setAdapter(projectSOVCOItemAdapter);
        projectSOVCOItemAdapter.doRefresh(projectEstimateItemsDataLinkedHashMap, isEditModeProject);
        ll_sov_co_item.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Same flat adapter and cents-to-units total as setOtherItems, applied to work-order items.
     */
    private void setWOItems(ArrayList<ProjectEstimateItemsData> list) {
        projectSOVWOItemAdapter = new ProjectSOVItemAdapter(this, this);
        rv_sov_wo_items.setLayoutManager(new LinearLayoutManager(this));
        rv_sov_wo_items.setAdapter(projectSOVWOItemAdapter);
        projectSOVWOItemAdapter.doRefresh(list, isEditModeProject);
        ll_sov_wo_item.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        double totel = 0;
        for (int i = 0; i < list.size(); i++) {
            try {
                double tempquontt = Double.parseDouble(list.get(i).getTotal());
                totel += tempquontt;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            totel = totel / 100;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String totelAmount = "0.00";
        try {
            totelAmount = getRoundedValue(totel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvWOItemLabel.setText(languageHelper.getStringFromString("Work Order Items") + " (" + currentCurrencySign + CustomNumberFormat.formatValue(totelAmount) + ")");
    }

    /**
     * Items that come from an estimate, change order or work order only open the read-only
     * preview. Only "other" items can be edited here.
     */
    @Override
    public void onItemClick(ProjectEstimateItemsData projectEstimateItemsData, int position) {
        if (!checkIdIsEmpty(projectEstimateItemsData.getEstimate_id())) {
            openItemPreview(projectEstimateItemsData);
        } else if (!checkIdIsEmpty(projectEstimateItemsData.getChange_order_id())) {
            openItemPreview(projectEstimateItemsData);
        } else if (!checkIdIsEmpty(projectEstimateItemsData.getWork_order_id())) {
            openItemPreview(projectEstimateItemsData);
        } else {
            editContact(projectEstimateItemsData, position);
        }
    }

    /**
     * Items with a positive bill_paid cannot be deleted; for example, "1200" shows the warning. A
     * missing or unparseable value counts as 0, and deletion goes on after the confirm dialog.
     */
    @Override
    public void onItemDeleteClick(ProjectEstimateItemsData projectEstimateItemsData, int position) {
        double bill_paid = 0;
        try {
            bill_paid = Double.parseDouble(projectEstimateItemsData.getBill_paid());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bill_paid > 0) {
            AlartMsgWithTitle(getString(R.string.cf_app_name), getString(R.string.txt_sov_item_del));
        } else {
            ItemDeleteHandler.deleteProjectSOVItem(this, projectEstimateItemsData, result -> deleteItems(projectEstimateItemsData, position));
        }
    }

    /**
     * In edit mode, an "other" item opens the SOV item editor with request 131, and the item
     * itself is passed through the static ConstantData.projectEstimateItemsData. The "preview"
     * extra is true only for budget writers editing an item that has no reference_item_id. In
     * preview mode the read-only preview opens instead.
     */
    public void editContact(ProjectEstimateItemsData projectEstimateItemsData, int position) {
        if (projectData == null) {
            return;
        }
        if (isEditModeProject) {
            if (!isBaseOpen) {
                isBaseOpen = true;
                ConstantData.projectEstimateItemsData = projectEstimateItemsData;
                Intent intent = new Intent(this, AddProjectEstimate.class);
                intent.putExtra("project_id", projectEstimateItemsData.getProject_id());
                intent.putExtra("item_id", projectEstimateItemsData.getItem_id());
                intent.putExtra("screen", true);
                intent.putExtra("update", true);
                intent.putExtra("position", position);
                if (hasAccess("project_budget_tab")) {
                    intent.putExtra("preview", checkIdIsEmpty(projectEstimateItemsData.getReference_item_id()));
                } else {
                    intent.putExtra("preview", false);
                }
                startActivityForResult(intent, 131);
            }
        } else {
            openItemPreview(projectEstimateItemsData);
        }
    }


    public void openItemPreview(ProjectEstimateItemsData projectEstimateItemsData) {
        if (projectEstimateItemsData != null) {
            Intent i = new Intent(this, ProjectSOVItemsPreviewDialogActivity.class);
            i.putExtra("data", projectEstimateItemsData);
            i.putExtra("Items", projectData.getContacts());
            startActivity(i);
        }
    }

    /**
     * Removes the item from the adapter that shows it, and sets isAPICall so that leaving edit
     * mode refetches from the server. Estimate and change-order items are found by rebuilding the
     * group key used in setEstimateItems and setCOItems; flat lists use the position alone.
     */
    public void deleteItems(ProjectEstimateItemsData projectEstimateItemsData, int position) {
        isAPICall = true;
        try {
            if (!checkIdIsEmpty(projectEstimateItemsData.getEstimate_id())) {
                if (!BaseActivity.checkIdIsEmpty(projectEstimateItemsData.getEst_item_section_id())) {
                    String sectionIdName = projectEstimateItemsData.getEst_item_section_id() + "____" + projectEstimateItemsData.getSection_name();
                    projectSOVEstimateItemAdapter.removeItem(sectionIdName, position);
                } else {
                    String coId = projectEstimateItemsData.getItem_id() + "___" + projectEstimateItemsData.getSection_name();
                    projectSOVEstimateItemAdapter.removeItem(coId, position);
                }
            } else if (!checkIdIsEmpty(projectEstimateItemsData.getChange_order_id())) {
                String coId = projectEstimateItemsData.getChange_order_id() + "____ CO #" + (projectEstimateItemsData.getCo_company_order_id().isEmpty() ? projectEstimateItemsData.getChange_order_id() : projectEstimateItemsData.getCo_company_order_id());
                projectSOVCOItemAdapter.removeItem(coId, position);
            } else if (!checkIdIsEmpty(projectEstimateItemsData.getWork_order_id())) {
                projectSOVWOItemAdapter.removeItem(position);
            } else {
                projectSOVOtherItemAdapter.removeItem(position);
            }
            updateItemAfterRemove();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds all four adapters from their current data, so group headers, section totals and the
     * grand total reflect the removal.
     */
    public void updateItemAfterRemove() {
        setOtherItems(projectSOVOtherItemAdapter.getData());
        setEstimateItems(projectSOVEstimateItemAdapter.getData());
        setCOItems(projectSOVCOItemAdapter.getData());
        setWOItems(projectSOVWOItemAdapter.getData());
        updateSOVTotal();
    }

    /**
     * The chat list uses a reversed layout, so index 0 sits at the bottom. Reaching the last index
     * therefore means the oldest loaded message is visible, and the next page is fetched. The send
     * key on the keyboard triggers the same path as the send button.
     */
    private void setMessagesTab() {
        mChatAdapter = new ChatAdapter(this, alchatModels, loginUserData.getUser_id());
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setReverseLayout(true);
        recycler_open_channel_chat.setLayoutManager(mLayoutManager);
        recycler_open_channel_chat.setAdapter(mChatAdapter);
        recycler_open_channel_chat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mLayoutManager.findLastVisibleItemPosition() == alchatModels.size() - 1 && isMoreMsgAvail) {
                    startprogressdialog();
                    getUserMsg();
                }
            }
        });
        edt_send_message.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEND) {
                iv_send_message.performClick();
                return true;
            }
            return false;
        });

    }

    /**
     * True while the last page came back full: 25 messages keep paging on, while 12 stop it. An
     * empty body also stops it.
     */
    private boolean isMoreMsgAvail = true;

    /**
     * Loads the next 25 messages, starting after the ones already loaded; with 50 loaded, "start"
     * is "50". New messages are added in front through addAllFirst, and the empty-state view
     * follows the adapter count.
     */
    public void getUserMsg() {
        HashMap<String, String> map = new HashMap<>();
        map.put("data", "message");
        map.put("ke", "all");
        map.put("tipe", "rooms");
        map.put("project_id", projectData.getId());
        try {
            map.put("module_key", menuModule.getModule_key());
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("limit", "25");
        map.put("start", alchatModels.size() + "");
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        Call<ChatMsgReponce> chatMsgReponceCall = mAPIService.get_msg_project(map);
        chatMsgReponceCall.enqueue(new Callback<ChatMsgReponce>() {
            @Override
            public void onResponse(Call<ChatMsgReponce> call, Response<ChatMsgReponce> response) {
                new Handler(Looper.getMainLooper()).post(() -> stopprogressdialog());
                if (response.body() != null) {
                    mChatAdapter.addAllFirst(response.body().getData());
                    isMoreMsgAvail = response.body().getData().size() >= 25;
                    if (mChatAdapter.getItemCount() > 0) {
                        ll_messages.setVisibility(View.VISIBLE);
                        txtNoMessages.setVisibility(View.GONE);
                    } else {
                        ll_messages.setVisibility(View.GONE);
                        txtNoMessages.setVisibility(View.VISIBLE);
                    }

                } else {
                    isMoreMsgAvail = false;
                }
            }

            @Override
            public void onFailure(Call<ChatMsgReponce> call, Throwable t) {
                new Handler(Looper.getMainLooper()).post(() -> stopprogressdialog());
                ContractorApplication.showErrorToast(ProjectPreviewActivity.this, t);
            }
        });

    }

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" string as UTC and formats it in the device zone. For example,
     * 12:00:00 UTC becomes 17:30:00 in a UTC+5:30 zone. A parse failure, or a null result, falls
     * back to the current time.
     */
    public String ServerTimeToLocal(String localTime) {
        SimpleDateFormat sdf = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date value = new Date();
        try {
            value = sdf.parse(localTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatter = new CustomDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormatter.setTimeZone(TimeZone.getDefault());
        if (value != null) {
            return dateFormatter.format(value);
        } else {
            return dateFormatter.format(new Date());
        }

    }


    public void getCall(String phone) {
        ContractorApplication.redirectToPhone(this, null, phone);
    }


    /**
     * Does nothing without custom-field read access. Otherwise the project's field definitions are
     * joined with the opportunity ones, the empty-state message is set, and the form is built with
     * the saved values; it is editable only in edit mode.
     */
    private void setCustomFieldTab() {
        if (!application.isReadCustomFields()) {
            return;
        }
        tv_no_cutom_field.setText(String.format(getString(R.string.formatter_text_for_no_custom_field), menuModule.getModule_name(), menuModule.getModule_name()));
        ArrayList<CustomField> customFields = new ArrayList<>(projectData.getCustom_field_form_json_decode());
        customFields.addAll(projectData.getCustom_field_form_json_decode_opportunities());
        setCustomFields(customFields);
        customFieldsView.createCustomFields(customFields, projectData.getForm_array(), isEditModeProject);
    }

    /**
     * Shows the no-data message instead of the form when there are no field definitions.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        if (customFields.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows each "add" action only when hasAccessWithEnable allows its module. Other entries keep
     * the visibility they already had.
     */
    private ArrayList<ActionView> getAddMenu() {
        ArrayList<ActionView> actionList = new ArrayList<>();
        ArrayList<ActionView> dbList = ActionView.getActionList(ActionView.ModuleClass.project_add);
        for (int i = 0; i < dbList.size(); i++) {
            ActionView actionView = dbList.get(i);
            if (actionView.getId() == ActionView.ActionId.add_note.getId()) {
                actionView.setVisible(hasAccessWithEnable("notes"));
            } else if (actionView.getId() == ActionView.ActionId.add_inspection.getId()) {
                actionView.setVisible(hasAccessWithEnable("inspections"));
            } else if (actionView.getId() == ActionView.ActionId.add_todos.getId()) {
                actionView.setVisible(hasAccessWithEnable("todos"));
            } else if (actionView.getId() == ActionView.ActionId.add_punchlist.getId()) {
                actionView.setVisible(hasAccessWithEnable("punchlists"));
            } else if (actionView.getId() == ActionView.ActionId.add_daily_log.getId()) {
                actionView.setVisible(hasAccessWithEnable("daily_logs"));
            }
            actionList.add(actionView);
        }
        return actionList;
    }

    /**
     * Builds the project action sheet. Delete is shown only to the main admin user. The archive
     * entry changes its label depending on is_deleted. Create/modify invoice needs SOV can_write
     * "1" and invoice_merge access. Enable procurement appears only while procurement is off,
     * approved estimates exist and procurement is readable.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> actionList = new ArrayList<>();
        ArrayList<ActionView> dbList = ActionView.getActionList(ActionView.ModuleClass.project);
        for (int i = 0; i < dbList.size(); i++) {
            ActionView actionView = dbList.get(i);
            if (actionView.getId() == ActionView.ActionId.delete.getId()) {
                actionView.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            } else if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
                if (projectData != null && projectData.getIs_deleted().equalsIgnoreCase("0")) {
                    actionView.setActionName("Archive This Item");
                } else {
                    actionView.setActionName("Change Status to Active");
                }
            } else if (actionView.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
                actionView.setVisible(menuModuleSOV.getCan_write().equalsIgnoreCase("1") && hasAccess("invoice_merge"));
            } else if (actionView.getId() == ActionView.ActionId.enable_procurement.getId()) {
                actionView.setVisible(projectData != null && checkIdIsEmpty(projectData.getEnable_procurement_tab()) && !checkIdIsEmpty(projectData.getApproved_estimates()) && !BaseActivity.checkIdIsEmpty(menuModuleProcurement.getCan_read()));
            }


            actionList.add(actionView);
        }
        return actionList;
    }

    /**
     * Handles a choice from either bottom sheet. Every add action clears the application model so
     * that the editor opens a new record, and uses request 71, whose result 71 refetches this
     * project.
     */
    @Override
    public void onClick(ActionView actionView) {
        if (projectData == null)
            return;
        // An active project ("0") needs the typed confirmation; an archived one is restored
        // straight away with status "0".
        if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (projectData != null) {
                if (projectData.getIs_deleted().equalsIgnoreCase("0")) {
                    showArchiveDialog();
                } else {
                    ChangeActiveToAchive("0");
                }
            }
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            // Request 210 is handled in onActivityResult: result 10 broadcasts the deletion and
            // closes this screen.
            Intent i1 = new Intent(ProjectPreviewActivity.this, DeleteRecordActivity.class);
            try {
                i1.putExtra("modualkey", "projects");
                i1.putExtra("key", projectData.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(i1, 210);


        } else if (actionView.getId() == ActionView.ActionId.create_modify_invoice.getId()) {
            application.setModelType(null);
            Intent i = new Intent(ProjectPreviewActivity.this, EditInvoiceActivity.class);
            i.putExtra("project_id", projectData.getId());
            i.putExtra("project_name", projectData.getProject_name());
            i.putExtra("customer_id", projectData.getCustomer_id());
            i.putExtra("customer_name", projectData.getCustomer_name());
            i.putExtra("customer_type", projectData.getCust_type());
            i.putExtra("projectScreen", true);
            startActivity(i);
        } else if (actionView.getId() == ActionView.ActionId.add_note.getId()) {
            Intent i = new Intent(ProjectPreviewActivity.this, EditNoteActivity.class);
            i.putExtra("id", projectData.getId());
            i.putExtra("project_name", projectData.getProject_name());
            i.putExtra("from", "project");
            application.setModelType(null);
            startActivityForResult(i, 71);
        } else if (actionView.getId() == ActionView.ActionId.add_inspection.getId()) {
            application.setModelType(null);
            Intent i = new Intent(ProjectPreviewActivity.this, EditInspectionActivity.class);
            i.putExtra("id", projectData.getId());
            i.putExtra("project_name", projectData.getProject_name());
            startActivityForResult(i, 71);
        } else if (actionView.getId() == ActionView.ActionId.add_todos.getId()) {
            application.setModelType(null);
            Intent i = new Intent(ProjectPreviewActivity.this, EditToDosActivity.class);
            i.putExtra("id", projectData.getId());
            i.putExtra("project_name", projectData.getProject_name());
            i.putExtra("isNew", true);
            i.putExtra("from", "projects");
            startActivityForResult(i, 71);
        } else if (actionView.getId() == ActionView.ActionId.add_punchlist.getId()) {
            application.setModelType(null);
            Intent i = new Intent(ProjectPreviewActivity.this, EditPunchListActivity.class);
            i.putExtra("id", projectData.getId());
            i.putExtra("project_name", projectData.getProject_name());
            i.putExtra("from", "projects");
            startActivityForResult(i, 71);
        } else if (actionView.getId() == ActionView.ActionId.add_daily_log.getId()) {
            application.setModelType(null);
            Intent i = new Intent(ProjectPreviewActivity.this, EditDailyLogActivity.class);
            i.putExtra("id", projectData.getId());
            i.putExtra("project_name", projectData.getProject_name());
            i.putExtra("from", "project");
            startActivityForResult(i, 71);
        } else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(this, menuModule.getModule_key(), menuModule.getWeb_page(), projectData.getId());
        } else if (actionView.getId() == ActionView.ActionId.enable_procurement.getId()) {
            // On success, with procurement still readable, the flag is set on the local project
            // and the menu is rebuilt so the Procurement tab appears. The server message is shown
            // either way.
            procurementTab.enableProcurement(new PostRequest.RequestResponseErrorListener() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getString("success").equalsIgnoreCase("1") && !BaseActivity.checkIdIsEmpty(menuModuleProcurement.getCan_read())) {
                            projectData.setEnable_procurement_tab("1");
                            setMenus();
                        }
                        ContractorApplication.showToast(ProjectPreviewActivity.this, jsonObject.getString("message"), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable error) {

                }
            });
        }
    }

    /**
     * Sends "1" to archive or "0" to restore. On success the local is_deleted value is flipped
     * rather than refetched, and list screens are told to refresh and to drop this project.
     */
    public void ChangeActiveToAchive(String status) {
        CommonApisCalls.ChangeActiveToAchieve(this, projectData.getId(), menuModule.getModule_key(), status, result -> {
            if (projectData.getIs_deleted().equalsIgnoreCase("0")) {
                projectData.setIs_deleted("1");
            } else {
                projectData.setIs_deleted("0");
            }
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshProjects", ""));
                EventBus.getDefault().post(new DefaultEvent("PROJECT_DELETE", projectData.getId()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Archive confirmation that cannot be dismissed from outside. -1 and -2 are MATCH_PARENT width
     * and WRAP_CONTENT height.
     */
    private void showArchiveDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.project_archive_popup);
        dialog.getWindow().setLayout(-1, -2);

        CustomTextView txttextmsg = dialog.findViewById(R.id.txttextmsg);
        CustomEditText editTypeText = dialog.findViewById(R.id.editTypeText);
        LinearLayout layoutCancelOk = dialog.findViewById(R.id.layoutCancelOk);
        LinearLayout layoutCancel = dialog.findViewById(R.id.layoutCancel);
        CustomTextView okbutton = dialog.findViewById(R.id.okbutton);
        CustomTextView Cancelbutton = dialog.findViewById(R.id.Cancelbutton);
        CustomTextView Cancelbutton2 = dialog.findViewById(R.id.Cancelbutton2);
        txttextmsg.setText(Html.fromHtml("<b>WARNING:</b> Archiving this item will prevent others from being able to see it and from being able to clock into the project.  If this project is no longer actively being accessed, archiving it is OK.  If you think you may need to access one of the records that are associated with this project within the next 6 months, we recommend keeping it Active. <br><br>Type the word ARCHIVE below to confirm archive."));

        editTypeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm button appears only while the text equals "archive" ignoring case:
                // "ARCHIVE" and "Archive" pass, while "archived" or "archive " with a trailing
                // space do not.
                if (Objects.requireNonNull(editTypeText.getText()).toString().equalsIgnoreCase("archive")) {
                    layoutCancelOk.setVisibility(View.VISIBLE);
                    layoutCancel.setVisibility(View.GONE);
                } else {
                    layoutCancelOk.setVisibility(View.GONE);
                    layoutCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        okbutton.setOnClickListener(view -> {
            dialog.dismiss();
            ChangeActiveToAchive("1");

        });
        Cancelbutton.setOnClickListener(view -> dialog.dismiss());
        Cancelbutton2.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    /**
     * Tab identifiers used by openTab and the menu models. "add" is handled by onMenuclick and
     * never opened as a tab.
     */
    public enum ProjectTab {
        summary, details, contact, financial, notes, files, sov, chat, procurement, custom, add, file_folder
    }

    /**
     * The tab last opened through openTab. The mode switches reopen it, and updateProject sets it
     * back to summary after a save.
     */
    ProjectTab projectTab = ProjectTab.summary;

    /**
     * Back steps up one level at a time. The folder view handles it first when it reports true;
     * any other tab returns to summary; summary in edit mode leaves edit mode, asking about
     * changes that were not saved; only summary in preview mode closes the screen.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        if (fileFolderFragment != null && fileFolderFragment.isBack()) {
            return;
        }
        if (projectTab != ProjectTab.summary) {
            openTab(ProjectTab.summary);
        } else {
            if (isEditModeProject) {
                if (isSaveChanges || projectEditDetailsLayout.isSaveChange()
                        || attachmentView.isImageUpload()
                        || attachmentView.isGalleryImageUpload()
                        || customFieldsView.isSaveChanges()) {
                    changesDialog();
                } else {
                    setToPreviewMode();
                }
            } else {
                super.onBackPressed();
            }
        }


    }

    /**
     * Marks this project's chat as read on the server. On any response it refreshes the project
     * list and the notification screen, if it is open, zeroes both unread counters on projectData
     * and redraws the menu.
     */
    public void readAllmsg() {
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "update_project_chat_msg_status");
        params.put("status", "project_chat");
        params.put("project_id", projectData.getId());
        params.put("user_id", application.getLoginUser().getUser_id());
        params.put("company_id", application.getLoginUser().getCompany_id());
        Call<ResponseDataChat> notificationCall = mAPIService.read_msg(params);
        notificationCall.enqueue(new Callback<ResponseDataChat>() {
            @Override
            public void onResponse(Call<ResponseDataChat> call, Response<ResponseDataChat> response) {
                try {
                    EventBus.getDefault().post(new DefaultEvent("refreshProjects", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (NotificationKTActivity.notificationKTActivity != null) {
                        NotificationKTActivity.notificationKTActivity.getAllNotifications();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                projectData.setUnread_msg_tbl1("0");
                projectData.setUnread_msg_tbl2("0");
                projectMenuAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<ResponseDataChat> call, Throwable t) {
                ContractorApplication.showErrorToast(ProjectPreviewActivity.this, t);
            }
        });
    }

    /**
     * Routes each child result by request code, and several branches can run for the same result.
     * Attachment results go to the attachment view in edit mode and to the direct upload path in
     * preview mode. The edit forms and custom fields always get the result, and notes get it only
     * in edit mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isEditModeProject) {
            attachmentView.onActivityResult(requestCode, resultCode, data);
        } else {
            if (requestCode != RESULT_OK) {
                onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
                    @Override
                    public void onSuccess(ArrayList<AWS_FileData> fileDataArrayList) {
                        getFiles();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        }
        projectEditDetailsLayout.onActivityResult(requestCode, resultCode, data);
        if (isEditModeProject) {
            editCommonNotes.onActivityResult(requestCode, resultCode, data);
        }
        prj_edit_contacts.onActivityResult(requestCode, resultCode, data);
        customFieldsView.onActivityResult(requestCode, resultCode, data);
        // A result from a project child screen with RESULT_OK refetches the project.
        if (requestCode == RequestCodes.BACK_PROJECT_CODE && resultCode == RESULT_OK) {
            startprogressdialog();
            getDetails();
        }
        if (requestCode == 222 && resultCode == RESULT_OK) {
            getFiles();
        }
        // The file details screen returns the updated file together with its list flag and
        // position. It is converted to AWS_FileData through a Gson round trip and replaces the
        // entry in the matching list; position -1 means nothing is replaced.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            try {
                FilesAndPhotosData filesAndPhotosData = (FilesAndPhotosData) data.getSerializableExtra("data");
                AWS_FileData fileData = new Gson().fromJson(new Gson().toJson(filesAndPhotosData), AWS_FileData.class);
                ImageSelect imageSelect = getImageSelect(fileData);
                boolean isAssociated = data.getBooleanExtra("isAssociated", false);
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    if (isAssociated) {
                        associated_attachmentView.updateFile(imageSelect, position);
                    } else {
                        attachmentView.updateFile(imageSelect, position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        if (requestCode == 102 && resultCode == 10 && data != null) {
            try {
                ImageSelect imageSelect = (ImageSelect) data.getSerializableExtra("data");
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    attachmentView.updateFile(imageSelect, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (requestCode == 102 && resultCode == 11 && data != null) {
            try {
                ImageSelect imageSelect = (ImageSelect) data.getSerializableExtra("data");
                data.getIntExtra("position", -1);
                if (imageSelect != null) {
                    attachmentView.addFile(imageSelect);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // 888 is DirectaryShortDetailPopup. RESULT_OK closes this screen, and the
        // notification screen too if it is open.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity.finish();
            }
            finish();
        }


        // Child editors and directory previews report back on 71 or 79. Result 79 closes this
        // screen and result 71 refetches.
        if (requestCode == 71 || requestCode == 79) {
            if (resultCode == 79) {
                finish();
            } else if (resultCode == 71) {
                startprogressdialog();
                getDetails();
            }
        }
        // The deletion was confirmed, so list screens and the dashboard refresh before this screen
        // closes.
        if (requestCode == 210 && resultCode == 10) {
            try {
                EventBus.getDefault().post(new DefaultEvent("refreshProjects", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ConstantData.dashBoardFragment2 != null) {
                ConstantData.dashBoardFragment2.refreshOnlyDashboard();
            }
            EventBus.getDefault().post(new DefaultEvent("PROJECT_DELETE", projectData.getId()));

            finish();
        }
        // Chat attachments picked in the media sheet come back through ConstantData, and the
        // static handoff is cleared at once. When any of them still has no URL, the upload helper
        // opens after 300 ms, with the list passed through the application's intent map.
        if (requestCode == 800 && resultCode == 700) {
            selectImageArrayList = ConstantData.imageSelectsArrayList;
            ConstantData.imageSelectsArrayList = null;
            if (selectImageArrayList != null) {
                attachments = selectImageArrayList;
                selectImageArrayList = null;
                if (isImageUpload()) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        application.getIntentMap().put("attachments", attachments);
                        Intent intent = new Intent(context, FileUploadHelperActivity.class);
                        intent.putExtra("moduleKey", menuModule.getModule_key());
                        startActivityForResult(intent, RequestCodes.PROEJCT_CHAT_FILE_UPLOAD);
                    }, 300);
                }

            }
        }
        // The upload helper has finished. The uploaded list is read back from the intent map,
        // passed to sendImage, and the local list is reset.
        if (requestCode == RequestCodes.PROEJCT_CHAT_FILE_UPLOAD && resultCode == RESULT_OK) {
            try {
                ArrayList<ImageSelect> imageSelectArrayList = (ArrayList<ImageSelect>) application.getIntentMap().get("attachments");
                if (imageSelectArrayList != null) {
                    sendImage(imageSelectArrayList);
                    attachments = new ArrayList<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Result of the SOV item editor. RESULT_OK replaces the "other" item at the returned
        // position; DELETED_SUCCESS removes it through deleteItems so that all totals are rebuilt.
        if (requestCode == 131) {
            if (resultCode == RESULT_OK && data != null && projectSOVOtherItemAdapter != null) {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    ProjectEstimateItemsData estimateItemsData = (ProjectEstimateItemsData) data.getSerializableExtra("data");
                    projectSOVOtherItemAdapter.updateItems(position, estimateItemsData);
                    updateSOVTotal();
                }
            } else if (resultCode == ResultCodes.DELETED_SUCCESS && data != null && projectSOVOtherItemAdapter != null) {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    deleteItems(projectSOVOtherItemAdapter.getItem(position), position);
                }

            }
        }
        // A new note came back. The returned list replaces the project's notes directly; without
        // one, the notes are fetched again when the project has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                ArrayList notesArrayList = (ArrayList) data.getSerializableExtra("data");
                if (notesArrayList != null) {
                    if (projectData != null) {
                        projectData.setNotes_data(notesArrayList);
                        setCommonNotes();
                    }
                }
            } else {
                if (!BaseActivity.checkIdIsEmpty(projectData.getId())) {
                    getCommonNotes();
                }
            }
        }
    }

    /**
     * Reloads only the project's notes and redraws the notes widget.
     */
    private void getCommonNotes() {
        CommonApisCalls.getNote(context, projectData.getId(), menuModule.getModule_key(), notesArrayList -> {
            projectData.setNotes_data(notesArrayList);
            setCommonNotes();
        });
    }


    public void sendImage(ArrayList<ImageSelect> attachments) {

    }

    /**
     * True as soon as any attachment has an empty URL, meaning it has not been uploaded yet. A
     * null list is replaced with an empty one and gives false.
     */
    public boolean isImageUpload() {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get(i).getUrl().isEmpty())
                return true;
        }
        return false;
    }

    /**
     * Posts a chat message or image message to the project room. The input is cleared only for
     * text messages. The response is only logged, and alchatModels is not changed here.
     */
    public void sendMsg(String message, String images, String data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("data", data);
        params.put("name", application.getLoginUser().getDisplay_name());
        params.put("ke", "Public");
        params.put("tipe", "rooms");
        params.put("date", "1");
        params.put("avatar", "");
        params.put("message", message);
        params.put("images", images);
        params.put("img_type", "img");
        params.put("project_id", projectData.getId());
        params.put("module_key", menuModule.getModule_key());
        params.put("user_id", application.getLoginUser().getUser_id());
        params.put("company_id", application.getLoginUser().getCompany_id());
        if (!message.isEmpty()) {
            edt_send_message.setText("");
        }
        Call<ResponseDataChat> listCall = mAPIService.send_msg_project(params);
        listCall.enqueue(new Callback<ResponseDataChat>() {
            @Override
            public void onResponse(Call<ResponseDataChat> call, Response<ResponseDataChat> response) {
                Log.d("TAG", "onResponse() called with: call = [" + call + "], response = [" + response + "]");

            }

            @Override
            public void onFailure(Call<ResponseDataChat> call, Throwable t) {
                ContractorApplication.showErrorToast(ProjectPreviewActivity.this, t);
            }
        });


    }

    /**
     * Passes contact results from a picker to the contacts edit form.
     */
    public void setCusData(ArrayList<ContactData> cusList, String type) {
        prj_edit_contacts.setAdapter(cusList, type);
    }

    /**
     * Gives other views the customer currently chosen in the details edit form.
     */
    public Employee getSelectedCustomer() {
        return projectEditDetailsLayout.selectedCustomer;
    }

    public void setSalesRep(Employee employee) {
        prj_edit_contacts.setSalesRep(employee);
    }

    /**
     * Opens the e-mail picker with this one file attached. The picker reads the file from
     * ConstantData.imageSelectArraySendEmail.
     */
    public void sendMailForSingleImage(ImageSelect imageSelect) {
        ConstantData.imageSelectArraySendEmail = new ArrayList<>();
        ConstantData.imageSelectArraySendEmail.add(imageSelect);
        Intent intent = new Intent(ProjectPreviewActivity.this, SelectDirectory.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("ForEmail", true);
        intent.putExtra("screen", "filephoto");
        intent.putExtra("id", "");
        intent.putExtra("subject", "Project Details");
        if (projectData != null) {
            intent.putExtra("project_id", projectData.getId());
            intent.putExtra("isProjectVisible", true);
        }
        startActivity(intent);
    }

    /**
     * "Save" goes through the normal Save click, with its validation and dialogs; "discard"
     * returns to preview without saving.
     */
    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                SaveBtn.performClick();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {
                onBackWithExit();
            }
        });
    }

    private void onBackWithExit() {
        setToPreviewMode();
    }

    /**
     * Builds the update request. The base keys come first, then the details map and then the
     * contacts map, so a later map overwrites an earlier key with the same name. The toggle
     * positions are then converted to "1"/"0", "estimate"/"sov" and the billing option key. With
     * an empty billingTypeList the index lookup throws and billing_option is left out.
     */
    private void updateProject() {
        startprogressdialog();
        String user_id = "", company_id = "", id = "";
        try {
            user_id = application.getUser_id().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            company_id = application.getCompany_id().trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            id = projectData.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("op", "update_project");
        map.put("id", id);
        map.put("user_id", user_id);
        map.put("company_id", company_id);
        map.putAll(projectEditDetailsLayout.getDetailsData());
        map.putAll(prj_edit_contacts.getContactData());
        map.put("add_wo_total_to_revised_contract_amount", contract_amount_checkbox);

        map.put("allow_overbilling", ts_allow_overbilling.getCheckedTogglePosition() == 0 ? "1" : "0");
        map.put("budget_is", ts_pull_budget.getCheckedTogglePosition() == 0 ? "estimate" : "sov");
        try {
            map.put("attach_image", attachmentView.getGalleryAttachImage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            map.put("billing_option", billingTypeList.get(ts_billing_type.getCheckedTogglePosition()).getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            map.put("billing_option", billingTypeList.get(ts_billing_type.getCheckedTogglePosition()).getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<JsonObject> imageJsonObject = ConstantData.getImageJsonObject(attachmentView.getUploadedImageList());
        Call<ProjectAddResponce> addProjectCall = mAPIService.update_project(map, imageJsonObject);
        addProjectCall.enqueue(new Callback<ProjectAddResponce>() {
            @Override
            public void onResponse(Call<ProjectAddResponce> call, Response<ProjectAddResponce> response) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                // On success the returned project replaces projectData, the tab is reset to
                // summary, and the folder caches and every fragment in the manager are dropped so
                // the folder view reloads. Custom fields are saved next, and only when that
                // finishes does the screen show the toast, merge the returned form data and return
                // to preview.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            application.cleverTapEventTracking(menuModule, "Updated");
                            ProjectPreviewActivity.this.projectData = response.body().getData();
                            projectTab = ProjectTab.summary;
                            folderCacheMap.clear();
                            folderMap.clear();
                            EventBus.getDefault().post(new DefaultEvent("refreshProjects", ""));
                            if (fileFolderFragment != null) {
                                try {
                                    fileFolderFragment = null;
                                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                                        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            CommonApisCalls.saveCustomField(ProjectPreviewActivity.this, customFieldsView, projectData.getCustom_field_id(), projectData.getId(), menuModule.getModule_id(), application.getUser_id(), application.getCompany_id(), (dataResponse) -> {
                                ContractorApplication.showToast(ProjectPreviewActivity.this, response.body().getMessage(), true);

                                if (dataResponse != null) {
                                    projectData.setForm_array(dataResponse.getForm_array());
                                    projectData.setCustom_field_id(dataResponse.getCustom_field_id());
                                }
                                setToPreviewMode();
                                stopprogressdialog();

                                procurementTab.clearData();
                            });
                        } else {
                            stopprogressdialog();
                            if (response.body() != null) {
                                ContractorApplication.showToast(ProjectPreviewActivity.this, response.body().getMessage(), true);
                            }
                        }
                    } else {
                        stopprogressdialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectAddResponce> call, Throwable t) {
                stopprogressdialog();
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                ContractorApplication.showErrorToast(ProjectPreviewActivity.this, t);
            }
        });
    }

    /**
     * Reloads only the project's file records and redraws the files tab. A failure is ignored.
     */
    public void getFiles() {
        Call<FileAndPhotosAWSResponce> call = mAPIService.get_record_aws_files("get_record_aws_files", application.getCompany_id(), application.getUser_id(), menuModule.getModule_key(), projectData.getId());
        call.enqueue(new Callback<FileAndPhotosAWSResponce>() {
            @Override
            public void onResponse(Call<FileAndPhotosAWSResponce> call, Response<FileAndPhotosAWSResponce> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        if (response.body().getData() != null) {
                            projectData.setAws_files(response.body().getData());
                            setFilesTab(projectData);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FileAndPhotosAWSResponce> call, Throwable t) {

            }
        });
    }

    /**
     * Handles attachment results in preview mode. Multi-pick, and requests 90, 91, 12345 and
     * OPEN_IMAGE_CROP, hand the result to the attachment view and then upload straight away.
     */
    public void onActivityResultAndUpload(int requestCode, int resultCode, Intent data, CommonApisCalls.AttachmentListener attachmentListener) {
        if (requestCode == RequestCodes.OPEN_MULTIPICK) {
            attachmentView.onActivityResult(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
                @Override
                public void onSuccess(ArrayList<AWS_FileData> fileData) {
                    uploadFiles(attachmentListener);
                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            if (requestCode == 90 || requestCode == 91 || requestCode == 12345 || requestCode == RequestCodes.OPEN_IMAGE_CROP) {
                attachmentView.onActivityResult(requestCode, resultCode, data, true, () -> uploadFiles(attachmentListener));
            }
        }
    }

    /**
     * Runs only when there is something pending. New images are uploaded first and then saved;
     * gallery-only picks are saved directly. With nothing pending, the listener is not called at
     * all.
     */
    private void uploadFiles(CommonApisCalls.AttachmentListener attachmentListener) {
        if (menuModule != null && (attachmentView.isImageUpload() || attachmentView.isGalleryImageUpload())) {
            if (attachmentView.isImageUpload()) {
                attachmentView.setMenuModule(menuModule);
                attachmentView.uploadImages(() -> saveAttachment(attachmentListener));
            } else {
                saveAttachment(attachmentListener);
            }
        }
    }

    /**
     * Saves the uploaded files to the project, using the project id both as the record and as the
     * project, and passes success or failure on to the caller's listener.
     */
    private void saveAttachment(CommonApisCalls.AttachmentListener attachmentListener) {
        if (projectData == null) {
            return;
        }
        ArrayList<JsonObject> arrayList = ConstantData.getImageJsonObject(attachmentView.getUploadedImageList());
        CommonApisCalls.AddFileFromPreview(this, projectData.getId(), projectData.getId(), menuModule.getModule_id(), menuModule.getModule_key(), arrayList, attachmentView.getGalleryAttachImage(), new CommonApisCalls.AttachmentListener() {
            @Override
            public void onSuccess(ArrayList<AWS_FileData> fileData) {
                if (attachmentListener != null) {
                    attachmentListener.onSuccess(fileData);
                }
            }

            @Override
            public void onFailed() {
                if (attachmentListener != null) {
                    attachmentListener.onFailed();
                }
            }
        });
    }

    public void updateFiles() {
    }

    /**
     * Replaces the project's file list with the given records.
     */
    public void setAttachments(ArrayList<AWS_FileData> aws_fileData) {
        attachmentView.setAttachments(BaseActivity.getAttachmentList(aws_fileData));
    }

    /**
     * A delete in any notes-tab module changes the tables and counts on this screen, so the
     * project is fetched again.
     */
    @Subscribe
    public void eventHandler(DefaultEvent defaultEvent) {
        if (defaultEvent.getType().equalsIgnoreCase("deletedailylogs") || defaultEvent.getType().equalsIgnoreCase("deleteSafetyMettings") || defaultEvent.getType().equalsIgnoreCase("deleteNotes") || defaultEvent.getType().equalsIgnoreCase("deletePermits") || defaultEvent.getType().equalsIgnoreCase("deletePunchLists") || defaultEvent.getType().equalsIgnoreCase("deleteCorrespondance") || defaultEvent.getType().equalsIgnoreCase("deleteServiceTickets") || defaultEvent.getType().equalsIgnoreCase("deleteTodos") || defaultEvent.getType().equalsIgnoreCase("deleteinspections")) {
            startprogressdialog();
            getDetails();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids registering twice when the screen is started again, which EventBus
        // would reject. The screen stays subscribed while stopped, until onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this);
    }
}
