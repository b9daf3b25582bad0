/*
 * Runs a compose-email screen that collects recipients, a subject, a description and an HTML body.
 * It then posts them to the backend, which emails a generated PDF or a shared link. onCreate
 * copies the launching intent's extras into fields, initView wires the views and buttons, and
 * employeSelected fills the recipient list from the "data" extra. Recipients picked on an earlier
 * screen arrive through the static ConstantData.seletedHashMap, which is taken over and reset
 * here. Pressing save gathers addresses from seletedHashMap, reads the editor's HTML
 * asynchronously, and hands both to sendMail. sendMail chooses the request's "op" and id key from
 * whichScreen and enqueues one Retrofit call.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.Employee;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseDataEmailPdf;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.change_order.ChangeOderPreviewActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.adapter.DirectoryMultiSelectAdapter_email;
import com.torvenor.ui.adapter.ImageSliderSendEmailAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomRichEditor;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.SimpleDividerItemDecoration;
import com.torvenor.utility.common.ItemDecorator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEmail extends BaseActivity {
    MainActivity mainAvtivity;
    CheckBox checkFiles;
    DirectoryMultiSelectAdapter_email adapter;
    RecyclerView contactListview;
    CustomRichEditor editor;
    CustomEditText editSubject, editEmail, editDescription;
    /**
     * Recipients that will be sent to, keyed by user id. Insertion order is kept, so addresses go
     * out in the order they were selected or typed. Typed addresses are put here as well as into
     * emailList.
     */
    public LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
    TextView addEmail;
    boolean isUpdate = false;
    /**
     * Rows shown in the recipient list. Typed addresses are appended here, and getEmailContains
     * scans only this list for duplicates.
     */
    ArrayList<Employee> emailList = new ArrayList<>();
    NestedScrollView scrolview;
    CheckBox checkcc;
    TextView cancelbutton, okbutton;
    /**
     * whichScreen picks the default message, the visible widgets and the request's "op". It is set
     * to "" when the extra is missing. The other strings can stay null if their extras were not
     * supplied.
     */
    String whichScreen = "", api = "", subject = "", id = "", punch_id = "", assigned_to = "";
    /**
     * Sent as item_counter_index for the "punchlist" screen. It is 0 when the extra is absent,
     * since getInt defaults to 0.
     */
    int index = 0;
    /**
     * When true on the "invoice" screen, adds payment_history=1 to the request.
     */
    boolean invoicePayment = false;
    ImageSliderSendEmailAdapter horizontalListAdapter;
    /**
     * Files attached on the "filephoto" screen. The list is taken from a static list filled before
     * launch, and that static list is cleared only after a successful send.
     */
    ArrayList<ImageSelect> imageSelectList = new ArrayList<>();
    RecyclerView recycleListView;
    CustomTextView tv_share_link;
    /**
     * Query string that replaces all request parameters when isDirectCall is true.
     */
    String URL = "";
    boolean isDirectCall = false;
    /**
     * Link from the extras. On the "shareLink" screen it is replaced by an HTML sentence with an
     * anchor, and whenever it is non-empty sendMail appends it to custom_msg.
     */
    String shareLink = "";
    boolean isSaveCopyPDF = false;
    /**
     * The initializer is overwritten in initView, where the extra defaults to false.
     */
    boolean isCopyCC = true;
    private APIService mAPIService;
    /**
     * Filled asynchronously by fetchCapToken. It stays "" until that callback succeeds and on
     * failure. It is sent as g-recaptcha-response for the Project_email and sharelink screens.
     */
    private String captcha_token= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_email);
        mAPIService = ConstantData.getAPIService(this);
        mainAvtivity = (MainActivity) MainActivity.finalContex;
        // Adopts the selection prepared by the previous screen, then gives the static slot a fresh
        // map. This screen keeps its own reference, so the next launch does not start with these
        // recipients.
        if (ConstantData.seletedHashMap != null) {
            seletedHashMap = ConstantData.seletedHashMap;
        }
        ConstantData.seletedHashMap = new LinkedHashMap<>();


        // Each extra is read in its own try block. A missing string extra comes back as null
        // rather than throwing, so several fields can be null after this block.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                whichScreen = extras.getString("screen");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                shareLink = extras.getString("shareLink");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                URL = extras.getString("URL");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isDirectCall = extras.getBoolean("isDirectCall", false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                api = extras.getString("api");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                subject = extras.getString("subject");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                id = extras.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                punch_id = extras.getString("punch_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                assigned_to = extras.getString("assigned_to");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                index = extras.getInt("index");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                invoicePayment = extras.getBoolean("invoicePayment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // whichScreen is compared with equalsIgnoreCase everywhere. Setting it to "" keeps those
        // calls from throwing, and the comparisons simply fail to match.
        if (whichScreen == null) {
            whichScreen = "";
        }
        // initView must run first because employeSelected attaches its adapter to contactListview,
        // which initView looks up. initView's add-email listener uses that adapter only when
        // clicked, after both have run.
        initView();
        employeSelected();
        
        // Fetch recaptcha token
        application.fetchCapToken(new ContractorApplication.RecaptchaCallback() {
            @Override
            public void onSuccess(String token) {
                captcha_token = token;
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }


    /**
     * Replaces emailList with the serialized "data" extra, or an empty list, and binds the
     * recipient RecyclerView to it. Nested scrolling is turned off so the list scrolls with the
     * surrounding NestedScrollView.
     */
    public void employeSelected() {

        emailList = (ArrayList<Employee>) getIntent().getSerializableExtra("data");
        if (emailList == null) {
            emailList = new ArrayList<>();

        }
        adapter = new DirectoryMultiSelectAdapter_email(this, emailList);
        contactListview.setLayoutManager(new LinearLayoutManager(this));
        contactListview.setNestedScrollingEnabled(false);
        contactListview.addItemDecoration(new ItemDecorator(this, false));
        contactListview.setAdapter(adapter);

    }

    /**
     * Looks up every view, fills the body with a signature and the description with a default
     * message, and registers the add, checkbox, send and cancel listeners. A progress dialog stays
     * up until the rich editor reports it has loaded.
     */
    public void initView() {
        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);

        contactListview = findViewById(R.id.contactListview);
        scrolview = findViewById(R.id.scrolview);
        tv_share_link = findViewById(R.id.tv_share_link);
        editDescription = findViewById(R.id.editDescription);
        editSubject = findViewById(R.id.editSubject);
        editor = findViewById(R.id.editor);

        checkFiles = findViewById(R.id.checkFiles);
        startprogressdialog();
        // Default signature is name, company, phone and email on separate lines, followed by
        // trailing blank lines. Newlines become <br> because the editor takes HTML. It is used
        // only when the user's saved email signature is blank.
        String sign = "\n\n" + UserDataManagerKt.loginUser(this).getFirst_name() + " " + UserDataManagerKt.loginUser(this).getLast_name() + "\n" + UserDataManagerKt.loginUser(this).getCompany_name() + "\n" + UserDataManagerKt.loginUser(this).getPhone() + "\n" + UserDataManagerKt.loginUser(this).getEmail() + "\n\n\n\n";
        sign = sign.replace("\n", "<br>");
        String msg = "";
        if (UserDataManagerKt.loginUser(this).getEmail_signature().trim().equalsIgnoreCase("")) {
            editor.setHtml(sign);
        } else {
            // A saved signature gets the same newline-to-<br> conversion.
            editor.setHtml(UserDataManagerKt.loginUser(this).getEmail_signature().replace("\n", "<br>"));
        }
        tv_share_link.setVisibility(View.GONE);
        checkFiles.setVisibility(View.VISIBLE);

        // Only invoice, invoiceExal and estimate screens prefill a message from user settings, and
        // msg stays "" for every other screen. The shareLink screen instead shows the link as
        // tappable HTML and hides the file checkbox.
        if (whichScreen != null) {
            if (whichScreen.equalsIgnoreCase("invoice") || this.whichScreen.equalsIgnoreCase("invoiceExal")) {
                msg = SettingsManagerKt.userSettings(this).getInvoice_msg();
            } else if (this.whichScreen.equalsIgnoreCase("estimate")) {
                msg = SettingsManagerKt.userSettings(this).getEstimate_msg();
            } else if (this.whichScreen.equalsIgnoreCase("shareLink")) {
                tv_share_link.setVisibility(View.VISIBLE);
                // The field is overwritten with this HTML sentence, so sendMail later appends the
                // sentence rather than the bare URL.
                shareLink = "A link to a record within Projectdesk has been shared with you. <a href=\""+shareLink+"\">View Details</a>.";
                checkFiles.setVisibility(View.GONE);
                tv_share_link.setText(Html.fromHtml(shareLink));
            }
        }

        // Closes the progress dialog opened above once the editor's content is ready.
        editor.addEditorLoadedListener(() -> stopprogressdialog());
        editDescription.setText(msg);

        editEmail = findViewById(R.id.editEmail);
        checkcc = findViewById(R.id.checkcc);
        addEmail = findViewById(R.id.addEmail);
        // The add button checks the typed address in order: empty gives a toast, invalid gives a
        // toast, already in emailList gives a toast and clears the field. Otherwise it creates a
        // contact Employee for the address and adds it to both the list and the selection, so it
        // will be sent.
        addEmail.setOnClickListener(v -> {
            if (editEmail.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(this, "Please Enter Email ID", false);
            } else {
                if (ConstantData.isEmailValid(editEmail.getText().toString().trim())) {

                    if (getEmailContains(editEmail.getText().toString().trim().toLowerCase())) {
                        ContractorApplication.showToast(this, "Email already exists", false);
                        editEmail.setText("");
                    } else {
                        Employee employee = new Employee();
                        employee.setFirst_name(editEmail.getText().toString().trim());
                        employee.setLast_name("");
                        employee.setEmailCotact(true);

                        employee.setEmail(editEmail.getText().toString().trim().toLowerCase());
                        employee.setUser_id(editEmail.getText().toString().trim());
                        emailList.add(employee);
                        seletedHashMap.put(employee.getUser_id(), employee);
                        editEmail.setText("");
                        adapter.refresAdapter(emailList);
                    }
                } else {
                    ContractorApplication.showToast(this, "Please Enter Valid Email ID", false);
                }
            }

        });
        recycleListView = findViewById(R.id.listview);
        recycleListView.setNestedScrollingEnabled(false);

        // Attachments come from a static list filled before launch. If none was set, the empty
        // field list is used.
        if (ConstantData.imageSelectArraySendEmail != null) {
            imageSelectList = ConstantData.imageSelectArraySendEmail;
        }

        horizontalListAdapter = new ImageSliderSendEmailAdapter(this, imageSelectList);
        recycleListView.addItemDecoration(new SimpleDividerItemDecoration(this));
        recycleListView.setLayoutManager(new LinearLayoutManager(this));
        recycleListView.setAdapter(horizontalListAdapter);
        recycleListView.setNestedScrollingEnabled(false);
        editSubject.setText(subject);
        // The attachment list is shown only on the "filephoto" screen.
        if (this.whichScreen.equalsIgnoreCase("filephoto")) {
            recycleListView.setVisibility(View.VISIBLE);
        } else {
            recycleListView.setVisibility(View.GONE);
        }
        // Both checkbox states come from the intent and default to false. onBackPressed returns
        // them under the same extra names.
        isSaveCopyPDF = getIntent().getBooleanExtra("isSaveCopyPDF", false);
        isCopyCC = getIntent().getBooleanExtra("isCopyCC", false);
        checkFiles.setChecked(isSaveCopyPDF);
        checkcc.setChecked(isCopyCC);

        // These listeners keep the fields in step with the checkboxes, so onBackPressed can return
        // current states.
        checkcc.setOnCheckedChangeListener((buttonView, isChecked) -> isCopyCC = isChecked);
        checkFiles.setOnCheckedChangeListener((buttonView, isChecked) -> isSaveCopyPDF = isChecked);

        checkFiles.setOnClickListener(v -> hideSoftKeyboardRunnable(this));
        checkcc.setOnClickListener(v -> hideSoftKeyboardRunnable(this));

        // The send button builds the address list from seletedHashMap, checks for recipients and a
        // subject, warns about recipients without an email, and then sends.
        okbutton.setOnClickListener(view1 -> {
            hideSoftKeyboard(this);
            ArrayList<String> listEmail = new ArrayList<>();
            List<String> listEmailnull = new ArrayList<>();
            // Keys equal to "" are skipped. A recipient with an empty email is listed by display
            // name for the warning, and its "" address still enters listEmail until it is removed
            // below.
            for (String key : seletedHashMap.keySet()) {
                if (!key.equalsIgnoreCase("")) {
                    Employee employee = seletedHashMap.get(key);
                    if (employee != null && employee.getEmail().equalsIgnoreCase("")) {
                        listEmailnull.add(employee.getDisplay_name());
                    }
                    if (employee != null) {
                        listEmail.add(employee.getEmail());
                    }
                }
            }

            // Checks in order: at least one selected recipient, then a non-blank subject. Each
            // failure shows an alert and sends nothing.
            if (seletedHashMap.size() == 0) {
                AlartMsgWithTitle("Please add/select email to send.");
            } else if (checkIsEmpty(editSubject)) {
                AlartMsgWithTitle("Missing Email subject.");
            } else {
                // Disabling the button blocks repeat sends. It is re-enabled by the dialog's close
                // handlers or by the network callback.
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                if (listEmailnull.size() > 0) {
                    // Drops every "" address so only real addresses can be sent.
                    listEmail.removeAll(Collections.singleton(""));
                    String commaSeparatedNull = TextUtils.join(", ", listEmailnull);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    alertDialogBuilder.setTitle(getResources().getString(R.string.cf_app_name));
                    // Wording follows the count. Two names give "Recipient(s) A, B do not have…",
                    // and one gives "Recipient A does not have…". The longer variant, offering to
                    // send anyway, appears only when someone with an address remains.
                    String msg1 = listEmailnull.size() > 1 ? "(s)" : "";
                    String mss = listEmailnull.size() > 1 ? "do" : "does";
                    alertDialogBuilder.setMessage(listEmail.isEmpty() ? "Recipient" + msg1 + " " + commaSeparatedNull + " " + mss + " not have an email associated with their account. Go back to their Directory listing to add it." : "Recipient" + msg1 + " " + commaSeparatedNull + " " + mss + " not have an email associated with their account. Go back to their Directory listing to add it or click OK to send the message anyway to the remaining recipients.");

                    alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            okbutton.setClickable(true);
                            okbutton.setEnabled(true);
                        }
                    });

                    alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            okbutton.setClickable(true);
                            okbutton.setEnabled(true);
                        }
                    });
                    // OK sends only if addresses remain. Otherwise it just closes the dialog.
                    alertDialogBuilder.setPositiveButton("Ok", (dialog, which) -> {
                        okbutton.setClickable(true);
                        okbutton.setEnabled(true);
                        if (!listEmail.isEmpty()) {
                            startprogressdialog();
                            // The editor returns its HTML asynchronously, and sendMail runs inside
                            // that callback with the body as msg.
                            editor.getCurrentHtmlAsync(html -> {
                                sendMail(listEmail, html);
                            });
                        }
                    });
                    // Cancel is offered only when there is someone to send to. When nobody
                    // remains, OK is the only choice.
                    if (!listEmail.isEmpty()) {
                        alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> {
                            okbutton.setClickable(true);
                            okbutton.setEnabled(true);
                        });
                    }
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    startprogressdialog();
                    editor.getCurrentHtmlAsync(html -> {
                        sendMail(listEmail, html);
                    });
                }

            }
        });
        cancelbutton.setOnClickListener(view12 -> onBackPressed());

        // Hides the save-file checkbox for filephoto, shareLink and Project_email. This runs last,
        // so it overrides the visibility set earlier.
        if (this.whichScreen.equalsIgnoreCase("filephoto") || this.whichScreen.equalsIgnoreCase("shareLink") || this.whichScreen.equalsIgnoreCase("Project_email")) {
            checkFiles.setVisibility(View.GONE);
        } else {
            checkFiles.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Linear, case-insensitive scan of emailList for an equal address. It returns true on the
     * first match and false for an empty list.
     */
    private boolean getEmailContains(String email) {
        boolean istrue = false;
        for (Employee employee : emailList) {
            if (employee.getEmail().equalsIgnoreCase(email)) {
                istrue = true;
                break;
            }
        }
        return istrue;
    }


    /**
     * Builds the form fields for the request: "op" and one id key chosen by whichScreen, then the
     * shared fields. It passes the recipient addresses separately, and a direct call rebuilds the
     * screen-specific part from URL.
     */
    public void sendMail(ArrayList<String> email, String msg) {

        HashMap<String, String> editHashMap = new HashMap<>();
        if (whichScreen.equalsIgnoreCase("estimate")) {
            editHashMap.put("op", "pdf_estimate_customer");
            editHashMap.put("estimate_id", id);
        } else if (whichScreen.equalsIgnoreCase("estimateLump")) {
            editHashMap.put("op", "pdf_estimate_customer_lump_sum");
            editHashMap.put("estimate_id", id);
        } else if (whichScreen.equalsIgnoreCase("estimate_int")) {
            editHashMap.put("op", "pdf_estimate_internal");
            editHashMap.put("estimate_id", id);
        } else if (whichScreen.equalsIgnoreCase("service_tickets")) {
            editHashMap.put("op", "pdf_service_ticket");
            editHashMap.put("service_ticket_id", id);
        } else if (whichScreen.equalsIgnoreCase("purcheseOrder")) {
            editHashMap.put("op", "pdf_purchase_order");
            editHashMap.put("purchase_order_id", id);
        } else if (whichScreen.equalsIgnoreCase("workorder")) {
            editHashMap.put("op", "pdf_work_order_field");
            editHashMap.put("work_order_id", id);
        } else if (whichScreen.equalsIgnoreCase("workorder_office")) {
            editHashMap.put("op", "pdf_work_order_office");
            editHashMap.put("work_order_id", id);
        } else if (whichScreen.equalsIgnoreCase("daily_log")) {
            editHashMap.put("op", "pdf_daily_log");
            editHashMap.put("log_id", id);
        } else if (whichScreen.equalsIgnoreCase("equipment_log")) {
            editHashMap.put("op", "pdf_equipment_logs");
            editHashMap.put("log_id", id);
        } else if (whichScreen.equalsIgnoreCase("vehical_log")) {
            editHashMap.put("op", "pdf_vehicle_logs");
            editHashMap.put("log_id", id);
        } else if (whichScreen.equalsIgnoreCase("changeorder")) {
            editHashMap.put("op", "pdf_change_order");
            editHashMap.put("change_order_id", id);
        } else if (whichScreen.equalsIgnoreCase("correspondance1")) {
            editHashMap.put("op", "pdf_rfi_notice");
            editHashMap.put("correspondence_id", id);
        } else if (whichScreen.equalsIgnoreCase("punchlist_all")) {
            editHashMap.put("op", "pdf_punchlist");
            editHashMap.put("punchlist_id", id);
        } else if (whichScreen.equalsIgnoreCase("correspondance2")) {
            editHashMap.put("op", "pdf_schedule_notice");
            editHashMap.put("correspondence_id", id);
        } else if (whichScreen.equalsIgnoreCase("correspondance3")) {
            editHashMap.put("op", "pdf_compliance_notice");
            editHashMap.put("correspondence_id", id);
        } else if (whichScreen.equalsIgnoreCase("invoice")) {
            // The invoice screen takes its op from the "api" extra instead of a fixed name.
            editHashMap.put("op", api);
            editHashMap.put("invoice_id", id);
            if (invoicePayment) {
                editHashMap.put("payment_history", "1");
            }
        } else if (whichScreen.equalsIgnoreCase("safety_meeting")) {
            editHashMap.put("op", "pdf_safety_meeting");
            editHashMap.put("meeting_id", id);
        } else if (whichScreen.equalsIgnoreCase("todo")) {
            editHashMap.put("op", "pdf_todo");
            editHashMap.put("todo_id", id);
        } else if (whichScreen.equalsIgnoreCase("Submittals")) {
            editHashMap.put("op", "pdf_submittal");
            editHashMap.put("submittal_id", id);
        } else if (whichScreen.equalsIgnoreCase("time_card")) {
            editHashMap.put("op", "pdf_time_card");
            editHashMap.put("timecard_id", id);

        } else if (whichScreen.equalsIgnoreCase("payment")) {
            editHashMap.put("op", "pdf_payment");
            editHashMap.put("payment_id", id);

        } else if (whichScreen.equalsIgnoreCase("incident")) {

            editHashMap.put("op", "pdf_incident");
            editHashMap.put("incident_id", id);
        } else if (whichScreen.equalsIgnoreCase("SubContracts")) {
            editHashMap.put("op", "pdf_sub_contract");
            editHashMap.put("sub_contract_id", id);

        } else if (whichScreen.equalsIgnoreCase("employee_writeups")) {

            editHashMap.put("op", "pdf_employee_writes");
            editHashMap.put("writeup_id", id);

        } else if (whichScreen.equalsIgnoreCase("inspection")) {

            editHashMap.put("op", "pdf_inspection");
            editHashMap.put("inspection_id", id);

        } else if (whichScreen.equalsIgnoreCase("expense")) {

            editHashMap.put("op", "pdf_expense");
            editHashMap.put("expense_id", id);

        } else if (whichScreen.equalsIgnoreCase("bills")) {

            editHashMap.put("op", "pdf_bill");
            editHashMap.put("bill_id", id);


        } else if (whichScreen.equalsIgnoreCase("form_checklist")) {


            editHashMap.put("op", "pdf_checklist");
            editHashMap.put("checklist_id", id);

        } else if (whichScreen.equalsIgnoreCase("note")) {

            editHashMap.put("op", "pdf_project_note");
            editHashMap.put("note_id", id);
        } else if (whichScreen.equalsIgnoreCase("invoiceExal")) {
            editHashMap.put("op", "invoice_AIA");
            editHashMap.put("invoice_id", id);
        } else if (whichScreen.equalsIgnoreCase("Project_email")) {
            editHashMap.put("op", "send_custom_email");
            editHashMap.put("send_custom_email", "1");
            // Sends the captcha token as it stands when the send happens.
            editHashMap.put("g-recaptcha-response", captcha_token);
        } else if (whichScreen.equalsIgnoreCase("punchlist")) {
            editHashMap.put("op", "pdf_punchlist_item");
            editHashMap.put("item_id", id);
            // The index goes out as text, so 3 becomes "3".
            editHashMap.put("item_counter_index", "" + index);
            editHashMap.put("punchlist_id", punch_id);
            editHashMap.put("assigned_to", assigned_to);
        } else if (whichScreen.equalsIgnoreCase("filephoto")) {
            // Joins the adapter's current file ids with commas: ids 4, 9 and 12 give "4,9,12". If
            // this throws, the exception is caught and the request still goes out without "files".
            StringBuilder ImageIds = new StringBuilder();
            editHashMap.put("op", "pdf_files");
            try {
                imageSelectList = horizontalListAdapter.getItemsList();
                for (int i = 0; i < imageSelectList.size(); i++) {
                    if (ImageIds.toString().equalsIgnoreCase("")) {
                        ImageIds = new StringBuilder(imageSelectList.get(i).getId());
                    } else {
                        ImageIds.append(",").append(imageSelectList.get(i).getId());
                    }
                }
                editHashMap.put("files", ImageIds.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Records an analytics event named "Emailed Files" for file sends.
            application.cleverTapEventTracking(null, "Emailed Files");
        } else if (whichScreen.equalsIgnoreCase("sharelink")) {
            editHashMap.put("op", "send_custom_email");
            editHashMap.put("send_custom_email", "1");
            editHashMap.put("g-recaptcha-response", captcha_token);
        } else {
            // An unlisted screen name is sent as the op itself, with the id under estimate_id.
            editHashMap.put("op", whichScreen);
            editHashMap.put("estimate_id", id);
        }

        // A direct call replaces all parameters with the key=value pairs of the given URL query
        try {
            // A direct call throws away every parameter chosen above and rebuilds the map from the
            // URL extra, read as a query string. For example, "op=pdf_x&estimate_id=7" gives {op:
            // pdf_x, estimate_id: 7}. Each pair is split on '=' and only the first two pieces are
            // kept, so "a=b=c" stores a → b, and "a=" or a pair with no '=' stores a → "".
            if (isDirectCall && URL != null) {
                editHashMap = new HashMap<>();
                String[] params = URL.split("&");
                for (String param : params) {
                    String[] keyValue = param.split("=", -1);
                    editHashMap.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared fields below are put after the direct-call rebuild, so they survive even when
        // the URL replaced everything else.
        if (shareLink == null) {
            shareLink = "";
        }
        // custom_msg is the description, then the link wrapped in <br><br> if one exists, then
        // <br><br> and the editor HTML. For example, "Hi" with no link and body "<p>S</p>" gives
        // "Hi<br><br><p>S</p>".
        String finalmsg = shareLink.isEmpty() ? Objects.requireNonNull(editDescription.getText()).toString() : (Objects.requireNonNull(editDescription.getText()).toString() + "<br><br>" + shareLink + "<br><br>");
        finalmsg += "<br><br>" + msg;
        editHashMap.put("action", "send");
        editHashMap.put("company_id", application.getCompany_id());
        editHashMap.put("custom_msg", finalmsg);
        editHashMap.put("user_id", application.getUser_id());
        editHashMap.put("custom_subject", editSubject.getText().toString());
        // The checkbox states are read directly here and sent as "1" or "0".
        if (checkcc.isChecked()) {
            editHashMap.put("send_me_copy", "1");
        } else {
            editHashMap.put("send_me_copy", "0");
        }
        if (checkFiles.isChecked()) {
            editHashMap.put("save_file_to_folder", "1");
        } else {
            editHashMap.put("save_file_to_folder", "0");
        }
        // The field map and the address list are passed as separate arguments to the same request.
        Call<ResponseDataEmailPdf> responseDataCall = mAPIService.pdf_customer_estimate(editHashMap, email);
        responseDataCall.enqueue(new Callback<ResponseDataEmailPdf>() {
            @Override
            public void onResponse(Call<ResponseDataEmailPdf> call, Response<ResponseDataEmailPdf> response) {
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful()) {

                    // A success value of "1" clears the static attachments, returns RESULT_OK and
                    // finishes the screen before the follow-up refresh.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.imageSelectArraySendEmail = null;
                        setResult(Activity.RESULT_OK);
                        finish();
                        try {
                            // When the server reports sent_by_customer as "1", any open estimate,
                            // invoice or change-order preview held in a static field reloads its
                            // details. Three refresh events are also posted. Exceptions here are
                            // caught and only printed, so a missing field cannot undo the finish.
                            if (response.body().getSent_by_customer().equalsIgnoreCase("1")) {
                                if (EstimatePreviewActivity.estimatePreviewActivity != null) {
                                    EstimatePreviewActivity.estimatePreviewActivity.getDetails();
                                }
                                if (InvoicePreviewActivity.invoicePreviewActivity != null) {
                                    InvoicePreviewActivity.invoicePreviewActivity.getDetails();
                                }
                                if (ChangeOderPreviewActivity.changeOderPreviewActivity != null) {
                                    ChangeOderPreviewActivity.changeOderPreviewActivity.getDetails();
                                }
                                EventBus.getDefault().post(new DefaultEvent("refreshInvoiceMarges", ""));
                                EventBus.getDefault().post(new DefaultEvent("refreshEstimates", ""));
                                EventBus.getDefault().post(new DefaultEvent("refreshChangeOrders", ""));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other success value shows the server's message. The screen stays
                        // open with the button re-enabled, so the user can retry.
                        ContractorApplication.showToast(AddEmail.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDataEmailPdf> call, Throwable t) {
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(AddEmail.this, t);
            }
        });

    }

    /**
     * Posts a scroll of the scroll view to its bottom 500 ms later on the main thread.
     */
    public void scrollAnimation() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> scrolview.fullScroll(View.FOCUS_DOWN), 500);
    }


    /**
     * Returns RESULT_CANCELED with the two checkbox states under the extra names initView reads.
     * Static attachments are not cleared on this path.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra("isSaveCopyPDF",isSaveCopyPDF);
        intent.putExtra("isCopyCC",isCopyCC);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
}
