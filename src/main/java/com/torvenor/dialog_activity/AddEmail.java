/*
 * Screen that composes and sends an email about one record: it gathers recipients, a subject, a
 * message, a rich-text signature and, for files, a list of attachments, then posts them to the
 * server. onCreate reads the intent extras, then initView wires the views, and employeSelected
 * builds the recipient list. It must run after initView because it uses contactListview. Pressing
 * OK validates the input and may confirm recipients who have no address. It then reads the
 * editor's HTML asynchronously and passes it to sendMail, which builds the request parameters from
 * whichScreen and enqueues a Retrofit call. seletedHashMap is the recipient set that OK reads and
 * that typed addresses are added to.
 */
package com.torvenor.dialog_activity;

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
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.ImageSliderSendEmailAdapter;
import com.torvenor.change_order.ChangeOderPreviewActivity;
import com.torvenor.common.ItemDecorator;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomRichEditor;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.directory.DirectoryMultiSelectAdapter_email;
import com.torvenor.estimate.EstimatePreviewActivity;
import com.torvenor.invoice.InvoicePreviewActivity;
import com.torvenor.model.Employee;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseDataEmailPdf;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import net.zalroren.richtexteditor.listener.EditorLoadedListener;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEmail extends BaseActivity {
    RecyclerView contactListview;
    DirectoryMultiSelectAdapter_email adapter;
    /**
     * Recipients keyed by user id, kept in insertion order. Entries with an empty key are skipped
     * when sending. Typed addresses use the address itself as the key.
     */
    public LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap();
    TextView okbutton, cancelbutton;

    CustomEditText editEmail;
    TextView addEmail;
    CheckBox checkcc, checkFiles;
    boolean isUpdate = false;
    /**
     * Rows shown in the recipient list, seeded from the "data" extra. Typed addresses are appended
     * here as well as to seletedHashMap.
     */
    ArrayList<Employee> emailList = new ArrayList<>();
    RecyclerView recycleListView;
    CustomEditText editDescription, editSubject;
    CustomRichEditor editor;
    /**
     * All of these come from intent extras. Bundle.getString returns null for a missing key, so
     * any of them can be null after onCreate.
     */
    String whichScreen = "", api = "", subject = "", id = "", punch_id = "", assigned_to = "";
    ImageSliderSendEmailAdapter horizontalListAdapter;
    /**
     * Bundle.getInt gives 0 when the extra is absent. The value is sent only as item_counter_index
     * for the "punchlist" screen.
     */
    int index = 0;
    boolean invoicePayment = false;
    User loginUserData;
    MainActivity mainAvtivity;
    ArrayList<ImageSelect> imageSelectList = new ArrayList<>();
    String URL = "";
    /**
     * When true and URL is non-null, sendMail rebuilds its parameters from URL instead of from
     * whichScreen.
     */
    boolean isDirectCall = false;
    CustomTextView tv_share_link;
    String shareLink ="";

    private APIService mAPIService;
    NestedScrollView scrolview;
    /**
     * Mirrors the two checkboxes so onBackPressed can hand their states back to the caller.
     */
    boolean isSaveCopyPDF = false;
    boolean isCopyCC = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_email);

        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        mainAvtivity = (MainActivity) MainActivity.finalContex;
        // Adopts the selection that another screen left in the shared map. It then replaces the
        // shared map with a fresh one, so the next screen that uses it starts empty while this
        // activity keeps its own reference.
        if (ConstantData.seletedHashMap != null) {
            seletedHashMap = ConstantData.seletedHashMap;
        }
        ConstantData.seletedHashMap = new LinkedHashMap();
        loginUserData = application.getLoginUser();

        // Missing string extras read as null, and missing boolean and int extras read as false or
        // 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                whichScreen = bundle.getString("screen");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                shareLink = bundle.getString("shareLink");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                URL = bundle.getString("URL");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isDirectCall = bundle.getBoolean("isDirectCall", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                api = bundle.getString("api");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                subject = bundle.getString("subject");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                id = bundle.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                punch_id = bundle.getString("punch_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                assigned_to = bundle.getString("assigned_to");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                index = bundle.getInt("index");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                invoicePayment = bundle.getBoolean("invoicePayment");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // initView must run first: it finds contactListview, which employeSelected configures.
        initView();

        employeSelected();
    }

    public void employeSelected() {
        // A missing "data" extra yields null. Falling back to an empty list lets the adapter and
        // the add-address handler append to it.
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

    public void initView() {

        okbutton = findViewById(R.id.SaveBtn);
        cancelbutton = findViewById(R.id.cancel);
        contactListview = findViewById(R.id.contactListview);
        scrolview = findViewById(R.id.scrolview);
        tv_share_link = findViewById(R.id.tv_share_link);

        editDescription = findViewById(R.id.editDescription);
        editSubject = findViewById(R.id.editSubject);
        editor = findViewById(R.id.editor);
        // The progress dialog stays up until the editor reports it has loaded (see the listener
        // below).
        startprogressdialog();
        // Default signature built from the profile fields. Newlines become <br> because the editor
        // takes HTML, so "\n\nA B\nCo" becomes "<br><br>A B<br>Co".
        String signature = "\n\n" + loginUserData.getFirst_name() + " " + loginUserData.getLast_name() + "\n" + loginUserData.getCompany_name() + "\n" + loginUserData.getPhone() + "\n" + loginUserData.getEmail() + "\n\n\n\n";
        signature = signature.replace("\n", "<br>");
        // A non-blank custom signature replaces the built one and gets the same newline
        // conversion.
        if (loginUserData.getEmail_signature().trim().equalsIgnoreCase("")) {
            editor.setHtml(signature);
        } else {
            signature = loginUserData.getEmail_signature().replace("\n", "<br>");
            editor.setHtml(signature);
        }


        String invoice_msg = "";

        tv_share_link.setVisibility(View.GONE);
        // Only "invoice" and "estimate" preload a message from user settings. "shareLink" shows
        // the link text instead, and every other screen leaves the description empty.
        if (whichScreen != null) {
            if (whichScreen.equalsIgnoreCase("invoice")) {
                invoice_msg = application.getUserSetting().getInvoice_msg();
            } else if (whichScreen.equalsIgnoreCase("estimate")) {
                invoice_msg = application.getUserSetting().getEstimate_msg();
            } else if (whichScreen.equalsIgnoreCase("shareLink")) {
                tv_share_link.setVisibility(View.VISIBLE);
                 // shareLink is overwritten with this HTML sentence. sendMail later appends that
                 // same rewritten value to the mail body.
                 shareLink = "A link to a record within Contractor Foreman has been shared with you. <a href=\"" + shareLink + "\">View Details</a>.";
                tv_share_link.setText(Html.fromHtml(shareLink));
            }
        }

        editor.addEditorLoadedListener(new EditorLoadedListener() {
            @Override
            public void editorLoaded() {
                stopprogressdialog();
            }
        });
        editDescription.setText(invoice_msg);
        editEmail = findViewById(R.id.editEmail);
        checkcc = findViewById(R.id.checkcc);
        checkFiles = findViewById(R.id.checkFiles);

        addEmail = findViewById(R.id.addEmail);
        // Typed address handler: a blank field shows a toast, and an invalid address shows a
        // different toast. A valid address becomes an Employee whose first name and user id are
        // the trimmed text and whose email is lowercased. Adding the same address twice leaves one
        // map entry, because the key is the same, but two rows in emailList.
        addEmail.setOnClickListener(view -> {
            if (editEmail.getText().toString().trim().equalsIgnoreCase("")) {
                ContractorApplication.showToast(AddEmail.this, "Please Enter Email ID", false);
            } else if (ConstantData.isEmailValid(editEmail.getText().toString().trim())) {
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
            } else {
                ContractorApplication.showToast(AddEmail.this, "Please Enter Valid Email ID", false);
            }
        });
        recycleListView = findViewById(R.id.listview);
        recycleListView.setNestedScrollingEnabled(false);
        // The attachment list is shared through ConstantData. It is cleared only after a
        // successful send, so a cancelled screen leaves it in place for the next open.
        if (ConstantData.imageSelectArraySendEmail != null) {
            imageSelectList = ConstantData.imageSelectArraySendEmail;
        }
        horizontalListAdapter = new ImageSliderSendEmailAdapter(this, imageSelectList);
        recycleListView.addItemDecoration(new SimpleDividerItemDecoration(this));
        recycleListView.setLayoutManager(new LinearLayoutManager(this));
        recycleListView.setAdapter(horizontalListAdapter);
        recycleListView.setNestedScrollingEnabled(false);

        editSubject.setText(subject);


        // The attachment list is shown only on the files screen, which is also the only case where
        // sendMail reads it.
        if ("filephoto".equalsIgnoreCase(whichScreen)) {
            recycleListView.setVisibility(View.VISIBLE);
        } else {
            recycleListView.setVisibility(View.GONE);
        }

        // The checkbox states are restored from the extras and default to false when absent.
        // onBackPressed returns them so the caller can pass them in again.
        isSaveCopyPDF =  getIntent().getBooleanExtra("isSaveCopyPDF", false);
        isCopyCC =  getIntent().getBooleanExtra("isCopyCC", false);

        checkFiles.setChecked(isSaveCopyPDF);
        checkcc.setChecked(isCopyCC);

        // These listeners only keep the fields in sync for onBackPressed. sendMail reads
        // isChecked() directly.
        checkcc.setOnCheckedChangeListener((buttonView, isChecked) -> isCopyCC = isChecked);

        checkFiles.setOnCheckedChangeListener((buttonView, isChecked) -> isSaveCopyPDF = isChecked);

        checkFiles.setOnClickListener(view -> hideSoftKeyboardRunnable(AddEmail.this));

        checkcc.setOnClickListener(view -> hideSoftKeyboardRunnable(AddEmail.this));

        okbutton.setOnClickListener(view -> {

            hideSoftKeyboard(AddEmail.this);

            ArrayList<String> emails = new ArrayList<>();
            // display names of recipients that have no email address
            List<String> list = new ArrayList<>();

            // Collects every recipient's address, including empty ones, and separately the display
            // names of recipients with no address. For example, {u1: a@x, u2: ""} gives emails
            // ["a@x", ""] and list ["u2's name"].
            for (String key : seletedHashMap.keySet()) {
                if (!key.equalsIgnoreCase("")) {
                    Employee employeeList = seletedHashMap.get(key);
                    if (employeeList != null && employeeList.getEmail().equalsIgnoreCase("")) {
                        list.add(employeeList.getDisplay_name());
                    }
                    if (employeeList != null) {
                        emails.add(employeeList.getEmail());
                    }
                }
            }

            // Checks run in this order: no recipients first, then an empty subject. Neither case
            // disables the button.
            if (seletedHashMap.size() == 0) {
                AlartMsgWithTitle("Please add/select email to send.");
            } else if (checkIsEmpty(editSubject)) {
                AlartMsgWithTitle("Missing Email subject.");
            } else {

                // Disabled to block a second submit. The dialog buttons or the request callbacks
                // turn it back on.
                okbutton.setClickable(false);
                okbutton.setEnabled(false);
                if (list.size() > 0) {
                    // Drops the empty addresses, so the example above leaves ["a@x"].
                    emails.removeAll(Collections.singleton(""));

                    String myStr = TextUtils.join(", ", list);

                    AlertDialog.Builder builder = new AlertDialog.Builder(AddEmail.this, R.style.MyAlertDialogStyle);
                    builder.setTitle(getResources().getString(R.string.cf_app_name));

                    String message = "Recipient " + myStr + " does not have an email associated with their account. Go back to their Directory listing to add it or click OK to send the message anyway to the remaining recipients.";
                    // When every recipient lacks an address, the message drops the "click OK to
                    // send" offer. There is also no Cancel button, and OK only re-enables the
                    // button without sending.
                    if (emails.isEmpty()) {
                        message = "Recipient " + myStr + " does not have an email associated with their account. Go back to their Directory listing to add it.";
                    }

                    builder.setMessage(message);
                    builder.setPositiveButton("Ok", (dialog, which) -> {
                        okbutton.setClickable(true);
                        okbutton.setEnabled(true);
                        if (!emails.isEmpty()) {
                            startprogressdialog();
                            // The editor's HTML arrives asynchronously, so sendMail runs from the
                            // callback with the signature content.
                            editor.getCurrentHtmlAsync(html -> sendMail(emails, html));
                        }
                    });

                    if (!emails.isEmpty()) {
                        builder.setNegativeButton("Cancel", (dialog, which) -> {
                            okbutton.setClickable(true);
                            okbutton.setEnabled(true);
                        });
                    }

                    builder.show();
                } else {
                    // No recipient lacks an address here, so emails holds every selected address
                    // and no empty entries.
                    startprogressdialog();
                    editor.getCurrentHtmlAsync(html -> sendMail(emails, html));
                }
            }
        });
        cancelbutton.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Maps whichScreen, compared case-insensitively, to an "op" value and a record-id key that
     * carries id. If nothing matches, the screen name itself becomes "op" with estimate_id. A
     * direct call can replace those pairs. The shared fields are then added, and the call posts
     * the parameters along with the address list.
     */
    public void sendMail(ArrayList<String> emails, String html) {
        HashMap<String, String> parms = new HashMap<>();
        if (whichScreen.equalsIgnoreCase("estimate")) {
            parms.put("op", "pdf_estimate_customer");
            parms.put("estimate_id", id);
        } else if (whichScreen.equalsIgnoreCase("estimateLump")) {
            parms.put("op", "pdf_estimate_customer_lump_sum");
            parms.put("estimate_id", id);
        } else if (whichScreen.equalsIgnoreCase("estimate_int")) {
            parms.put("op", "pdf_estimate_internal");
            parms.put("estimate_id", id);
        } else if (whichScreen.equalsIgnoreCase("service_tickets")) {
            parms.put("op", "pdf_service_ticket");
            parms.put("service_ticket_id", id);
        } else if (whichScreen.equalsIgnoreCase("purcheseOrder")) {
            parms.put("op", "pdf_purchase_order");
            parms.put("purchase_order_id", id);
        } else if (whichScreen.equalsIgnoreCase("workorder")) {
            parms.put("op", "pdf_work_order_field");
            parms.put("work_order_id", id);
        } else if (whichScreen.equalsIgnoreCase("workorder_office")) {
            parms.put("op", "pdf_work_order_office");
            parms.put("work_order_id", id);
        } else if (whichScreen.equalsIgnoreCase("daily_log")) {
            parms.put("op", "pdf_daily_log");
            parms.put("log_id", id);
        } else if (whichScreen.equalsIgnoreCase("equipment_log")) {
            parms.put("op", "pdf_equipment_logs");
            parms.put("log_id", id);
        } else if (whichScreen.equalsIgnoreCase("vehical_log")) {
            parms.put("op", "pdf_vehicle_logs");
            parms.put("log_id", id);
        } else if (whichScreen.equalsIgnoreCase("changeorder")) {
            parms.put("op", "pdf_change_order");
            parms.put("change_order_id", id);
        } else if (whichScreen.equalsIgnoreCase("correspondance1")) {
            parms.put("op", "pdf_rfi_notice");
            parms.put("correspondence_id", id);
        } else if (whichScreen.equalsIgnoreCase("punchlist_all")) {
            parms.put("op", "pdf_punchlist");
            parms.put("punchlist_id", id);
        } else if (whichScreen.equalsIgnoreCase("correspondance2")) {
            parms.put("op", "pdf_schedule_notice");
            parms.put("correspondence_id", id);
        } else if (whichScreen.equalsIgnoreCase("correspondance3")) {
            parms.put("op", "pdf_compliance_notice");
            parms.put("correspondence_id", id);
        } else if (whichScreen.equalsIgnoreCase("invoice")) {
            // Invoices take their op from the "api" extra. payment_history is added only when
            // invoicePayment was passed as true.
            parms.put("op", api);
            parms.put("invoice_id", id);
            if (invoicePayment) {
                parms.put("payment_history", "1");
            }
        } else if (whichScreen.equalsIgnoreCase("safety_meeting")) {
            parms.put("op", "pdf_safety_meeting");
            parms.put("meeting_id", id);
        } else if (whichScreen.equalsIgnoreCase("todo")) {
            parms.put("op", "pdf_todo");
            parms.put("todo_id", id);
        } else if (whichScreen.equalsIgnoreCase("Submittals")) {

            parms.put("op", "pdf_submittal");
            parms.put("submittal_id", id);

        } else if (whichScreen.equalsIgnoreCase("time_card")) {
            parms.put("op", "pdf_time_card");
            parms.put("timecard_id", id);
        } else if (whichScreen.equalsIgnoreCase("payment")) {
            parms.put("op", "pdf_payment");
            parms.put("payment_id", id);
        }else if (whichScreen.equalsIgnoreCase("incident")) {
            parms.put("op", "pdf_incident");
            parms.put("incident_id", id);
        }
         else if (whichScreen.equalsIgnoreCase("SubContracts")) {
            parms.put("op", "pdf_sub_contract");
            parms.put("sub_contract_id", id);
        } else if (whichScreen.equalsIgnoreCase("employee_writeups")) {
            parms.put("op", "pdf_employee_writes");
            parms.put("writeup_id", id);
        } else if (whichScreen.equalsIgnoreCase("inspection")) {
            parms.put("op", "pdf_inspection");
            parms.put("inspection_id", id);
        } else if (whichScreen.equalsIgnoreCase("expense")) {
            parms.put("op", "pdf_expense");
            parms.put("expense_id", id);
        } else if (whichScreen.equalsIgnoreCase("bills")) {
            parms.put("op", "pdf_bill");
            parms.put("bill_id", id);
        } else if (whichScreen.equalsIgnoreCase("form_checklist")) {
            parms.put("op", "pdf_checklist");
            parms.put("checklist_id", id);
        } else if (whichScreen.equalsIgnoreCase("note")) {
            parms.put("op", "pdf_project_note");
            parms.put("note_id", id);
        } else if (whichScreen.equalsIgnoreCase("invoiceExal")) {
            parms.put("op", "invoice_AIA");
            parms.put("invoice_id", id);
        } else if (whichScreen.equalsIgnoreCase("Project_email")) {
            // The custom-email screens, this one and "sharelink", send no record id.
            parms.put("op", "send_custom_email");

        } else if (whichScreen.equalsIgnoreCase("punchlist")) {
            // A single punch-list item sends its own id, its parent list id, its assignee and the
            // index as a string, for example "3".
            parms.put("op", "pdf_punchlist_item");
            parms.put("item_id", id);
            parms.put("item_counter_index", "" + index);
            parms.put("punchlist_id", punch_id);
            parms.put("assigned_to", assigned_to);

        } else if (whichScreen.equalsIgnoreCase("filephoto")) {
            // Joins the current attachment ids with a trailing comma: ids 5 and 9 give "5,9,". If
            // an exception occurs, "files" is left unset.
            StringBuilder stringBuilder = new StringBuilder();
            parms.put("op", "pdf_files");
            try {
                imageSelectList = horizontalListAdapter.getItemsList();
                for (int i = 0; i < imageSelectList.size(); i++) {
                    stringBuilder.append(imageSelectList.get(i).getId());
                    stringBuilder.append(",");
                }
                parms.put("files", stringBuilder.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            application.cleverTapEventTracking(null, "Emailed Files");
        } else if (whichScreen.equalsIgnoreCase("sharelink")) {
            parms.put("op", "send_custom_email");
        } else {
            parms.put("op", whichScreen);
            parms.put("estimate_id", id);
        }

        try {

            // a direct call replaces all parameters with the key=value pairs of URL
            if (isDirectCall && URL != null) {
                // Replaces every screen-derived pair with the pairs in URL: "op=x&id=7" gives {op:
                // x, id: 7}. The -1 limit keeps empty values, so "a=" maps a to "". A piece
                // without "=" throws on index 1, and the catch below leaves only the pairs parsed
                // before it. Values are used as written and are not URL-decoded.
                parms = new HashMap<>();
                String[] urlValues = URL.split("&");
                for (int i = 0; i < urlValues.length; i++) {
                    String tempVlaues[] = urlValues[i].split("=", -1);
                    parms.put(tempVlaues[0], tempVlaues[1]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The "shareLink" extra is null when the caller did not pass it.
        if(shareLink == null){
            shareLink =  "";
        }

        String mailBody ="";

        // The body is the description, then the link block if there is one, then the editor HTML.
        // For example, "Hi" with no link and "<b>Sig</b>" gives "Hi<br><br><b>Sig</b>".
        if(shareLink.isEmpty()){
            mailBody = editDescription.getText().toString();
        }else {
            mailBody = editDescription.getText().toString()+ "<br><br>" + shareLink +"<br><br>";
        }

        mailBody = mailBody + "<br><br>" + html;

        // These are added after any direct-call rebuild, so they are always sent and override
        // same-named keys taken from URL.
        parms.put("action", "send");
        parms.put("company_id", loginUserData.getCompany_id());
        parms.put("custom_msg", mailBody);
        parms.put("user_id", loginUserData.getUser_id());
        parms.put("custom_subject", editSubject.getText().toString());
        if (checkcc.isChecked()) {
            parms.put("send_me_copy", "1");
        } else {
            parms.put("send_me_copy", "0");
        }
        if (checkFiles.isChecked()) {
            parms.put("save_file_to_folder", "1");
        } else {
            parms.put("save_file_to_folder", "0");
        }
        // Addresses travel as a separate argument from the form parameters.
        Call<ResponseDataEmailPdf> call = mAPIService.pdf_customer_estimate(parms, emails);
        call.enqueue(new Callback<ResponseDataEmailPdf>() {
            @Override
            public void onResponse(Call<ResponseDataEmailPdf> call, Response<ResponseDataEmailPdf> response) {
                // Runs on every response, so the button and dialog are reset whatever the status.
                // A non-2xx status does nothing more.
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
                stopprogressdialog();
                if (response.isSuccessful()) {
                    // Success "1" shows a toast, clears the shared attachments, returns RESULT_OK
                    // and finishes.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(AddEmail.this, "Email Sent Successfully", false);
                        ConstantData.imageSelectArraySendEmail = null;
                        setResult(RESULT_OK);
                        finish();
                        try {
                            // When the server reports "1" here, the estimate, invoice and
                            // change-order preview screens that are still referenced are reloaded.
                            // Refresh events are also posted for their lists. Any exception in
                            // this block is only logged, since the screen is already finishing.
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
                        // Any other success value shows the server's message in a toast.
                        ContractorApplication.showToast(AddEmail.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDataEmailPdf> call, Throwable t) {
                // Network or conversion failures reset the button and dialog and show the error.
                okbutton.setClickable(true);
                okbutton.setEnabled(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(AddEmail.this, t);
            }
        });
    }

    public void scrollAnimation() {
        // Posts the scroll to the main looper with a 500 ms delay, then scrolls the nested view to
        // its bottom.
        new Handler(Looper.getMainLooper()).postDelayed(() -> scrolview.fullScroll(View.FOCUS_DOWN), 500);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        Intent data = new Intent();
        data.putExtra("isSaveCopyPDF",isSaveCopyPDF);
        data.putExtra("isCopyCC",isCopyCC);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
