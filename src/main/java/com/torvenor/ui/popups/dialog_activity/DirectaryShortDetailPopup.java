/*
 * Shows a compact contact card for one directory record. onCreate reads the record id, an optional
 * contact id and an edit flag from the launching intent, wires the click handlers, then fetches
 * the record from the server. On a successful response, setData shows the record's own name,
 * phones, address and email, or those of the one contact whose id matches, and hides each row
 * whose text is empty. The action icons open mail, dialer or map, using shownContact when a
 * contact was matched and the fetched employeeData otherwise. "View full details" passes the
 * record to a preview screen chosen by its type, and this popup closes when that screen returns.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.directory.ContractorPreviewActivity;
import com.torvenor.ui.activity.directory.LeadPreviewActivity;
import com.torvenor.ui.activity.directory.MiscPreviewActivity;
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity;
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.OnSingleClickListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs as an activity, and every view field below is filled by ButterKnife.bind in onCreate, so
 * none of them can be used before that call.
 */
public class DirectaryShortDetailPopup extends BaseActivity
{
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.tv_company_name)
    CustomTextView tv_company_name;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.ll_cell)
    LinearLayout ll_cell;
    @BindView(R.id.tv_cell)
    CustomTextView tv_cell;
    @BindView(R.id.iv_cell)
    AppCompatImageView iv_cell;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.iv_phone)
    AppCompatImageView iv_phone;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.tv_email)
    CustomTextView tv_email;
    @BindView(R.id.iv_email)
    AppCompatImageView iv_email;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    CustomTextView tv_address;
    @BindView(R.id.iv_address)
    AppCompatImageView iv_address;
    @BindView(R.id.tv_view_full_details)
    LinearLayout tv_view_full_details;

    /**
     * Server interface used by get_directory_detail, taken from ConstantData in onCreate.
     */
    private APIService mAPIService;
    /**
     * id selects the record to fetch, and a non-empty contact_id makes setData show that one
     * contact instead of the record itself.
     */
    String moduleId,id,contact_id ="";
    /**
     * Set only after a successful fetch, and null while the request is pending or after it fails.
     */
    Employee employeeData;
    /**
     * Non-null only when setData found a contact whose id matches contact_id; the email, phone and
     * cell handlers then use it instead of employeeData.
     */
    ContactData shownContact;
    /**
     * Supplies the company and user ids sent with the fetch request.
     */
    User loginUserData;
    /**
     * When true, setData hides the link to the full preview.
     */
    boolean isEdit =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custumer_short_detail);
        // Views must be bound before findViews attaches listeners, otherwise the fields are still
        // null.
        ButterKnife.bind(this);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        id = getIntent().getStringExtra("id");
        contact_id = getIntent().getStringExtra("contact_id");
        moduleId = getIntent().getStringExtra("moduleId");
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        findViews();
        // The fetch starts last, after every handler is attached, so setData runs against fully
        // wired views.
        get_directory_detail(id);
    }

    private void findViews() {

        // Tapping the email text opens a mail composer for the matched contact's address, or for
        // the record's own address when no contact matched.
        tv_email.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(DirectaryShortDetailPopup.this, shownContact != null ? shownContact.getEmail() : employeeData.getEmail());
            }
        });
            // The email icon is hidden when checkIdIsEmpty reports the send_email module's write
            // value as empty, but the email text stays tappable either way.
            if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
                iv_email.setVisibility(View.GONE);
            }

        // Unlike the text path, the icon path with no matched contact goes through mailTo with the
        // whole record rather than its bare address.
        iv_email.setOnClickListener(v -> {
            if (shownContact != null)
                ContractorApplication.redirectToMail(this, shownContact.getEmail());
            else
                mailTo(employeeData);
        });
        iv_phone.setOnClickListener(view -> {
            // Disabled before dialing because a disabled view ignores clicks, so extra taps do
            // nothing until onResume or onActivityResult enables it again.
            iv_phone.setEnabled(false);
            ContractorApplication.redirectToPhone(this, view, shownContact != null ? shownContact.getPhone() : employeeData.getPhone());
        });

        iv_cell.setOnClickListener(view -> {
            // Same guard as the phone icon, and re-enabled by the same two methods.
            iv_cell.setEnabled(false);
            ContractorApplication.redirectToCell(this, view, shownContact != null ? shownContact.getCell() : employeeData.getCell());
        });
        // The map query is whatever the address row currently shows, so for a matched contact it
        // is the empty text that setData wrote.
        iv_address.setOnClickListener(v -> ContractorApplication.redirectToMap(this, getText(tv_address)));
        cancel.setOnClickListener(v-> finish());

        tv_view_full_details.setOnClickListener(v -> {
            // isBaseOpen is set before the preview opens, so a further tap while it stays true
            // opens nothing.
            if (!isBaseOpen){
                isBaseOpen =true;
                clickForEdit(employeeData);
            }
        });
    }

    /*Api call*/
    public void get_directory_detail(String id) {
        // The progress dialog is stopped first on every callback path, before any toast or finish.
        startprogressdialog();
        mAPIService.get_customer_detail("get_directory_detail", id, loginUserData.getCompany_id(),loginUserData.getUser_id()).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(@NonNull Call<EmployeeDetails> call, @NonNull Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Only a body whose success field equals "1", ignoring case, counts as
                    // success; any other value shows the server message and closes the popup.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employeeData  = response.body().getData();
                        setData(employeeData);
                    }else {
                        ContractorApplication.showToast(DirectaryShortDetailPopup.this,response.body().getMessage(),true);
                        finish();
                    }

                } else {
                    // An HTTP error or an empty body closes the popup after showing the HTTP
                    // status message.
                    ContractorApplication.showToast(DirectaryShortDetailPopup.this, response.message(), true);
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<EmployeeDetails> call, @NonNull Throwable t) {
                stopprogressdialog();
                // A network or parsing failure also closes the popup, so it never stays open
                // without data.
                ContractorApplication.showErrorToast(DirectaryShortDetailPopup.this,t);
                finish();
            }
        });
    }

    public void setData(Employee data){
        // Editing callers get the card without the link to the full preview.
        if (isEdit)
            tv_view_full_details.setVisibility(View.GONE);
        else
            tv_view_full_details.setVisibility(View.VISIBLE);


        tv_company_name.setText(data.getCompany_name());

        // With a contact id, the contacts list is searched in order and the first entry whose id
        // matches, ignoring case, fills the card. For contact_id "12" and contacts with ids "7"
        // and "12", the second entry is used and the loop stops. If no entry matches, the name,
        // phone and cell texts keep their layout values and shownContact stays null.
        if (!checkIdIsEmpty(contact_id)){
            ArrayList<ContactData> contactData = data.getContacts();
            for (int i = 0; i < contactData.size(); i++) {
                if (contactData.get(i).getContact_id().equalsIgnoreCase(contact_id)){
                    shownContact = contactData.get(i);
                    // An empty first or last name leaves a space at one end, which trim removes.
                    String name = contactData.get(i).getFirst_name()+" "+contactData.get(i).getLast_name();
                    tv_name.setText(name.trim());
                    tv_phone.setText(contactData.get(i).getPhone());
                    tv_cell.setText(contactData.get(i).getCell());
                    // No address is taken from a contact, so the row is cleared and later hidden.
                    tv_address.setText("");
                    /*setting email*/
                    if (checkIsEmpty(contactData.get(i).getEmail())) {
                        ll_email.setVisibility(View.GONE);
                    } else {
                        // The address is wrapped in underline and font tags coloured with the
                        // colorPrimary string resource, so it renders like a link.
                        tv_email.setText(Html.fromHtml("<u><font color='" + context.getString(R.string.colorPrimary) + "'>" + contactData.get(i).getEmail() + "</font></u>"));
                        ll_email.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }else {
            String name = data.getFirst_name()+" "+data.getLast_name();
            tv_name.setText(name.trim());
            tv_phone.setText(data.getPhone());
            tv_cell.setText(data.getCell());
            tv_address.setText(getAddress(data));
            /*setting email*/
            if (checkIsEmpty(data.getEmail())) {
                ll_email.setVisibility(View.GONE);
            } else {
                tv_email.setText(Html.fromHtml("<u><font color='" + context.getString(R.string.colorPrimary) + "'>" + data.getEmail() + "</font></u>"));
                ll_email.setVisibility(View.VISIBLE);
            }
        }
        // Row visibility depends on the texts now shown rather than on the data, so both branches
        // above share it; a row is hidden when checkIsEmpty reports its text empty.
        checkTextViewEmpty(tv_company_name);
        checkTextViewEmpty(tv_name);
        if (checkIsEmpty(tv_phone))
            ll_phone.setVisibility(View.GONE);
        else
            ll_phone.setVisibility(View.VISIBLE);
        if (checkIsEmpty(tv_cell))
            ll_cell.setVisibility(View.GONE);
        else
            ll_cell.setVisibility(View.VISIBLE);
        if (checkIsEmpty(tv_address))
            ll_address.setVisibility(View.GONE);
        else
            ll_address.setVisibility(View.VISIBLE);
    }

    public void clickForEdit(Employee model) {
        // Does nothing until a record has been fetched.
        if (model == null) {
            return;
        }
        // The record reaches the preview screens through setModelType on the application, not
        // through intent extras.
        application.setModelType(model);
        // The type string picks the preview screen, and a type that matches no branch starts
        // nothing. Every branch uses request code 71, which onActivityResult checks.
        if (model.getType().equalsIgnoreCase("2")) {
            try {
                Intent intent_employee = new Intent(this, EmployeePreviewActivity.class);
                intent_employee.putExtra("isDetail", false);
                startActivityForResult(intent_employee, 71);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (model.getType().equalsIgnoreCase("3")) {
            try {
                startActivityForResult(new Intent(this, CustomerPreviewActivity.class), 71);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (model.getType().equalsIgnoreCase("4")) {   // for Contractor
            startActivityForResult(new Intent(this, ContractorPreviewActivity.class), 71);
        } else if (model.getType().equalsIgnoreCase("22")) {
            startActivityForResult(new Intent(this, VendorPreviewActivity.class), 71);
        } else if (model.getType().equalsIgnoreCase("23")) {
            startActivityForResult(new Intent(this, MiscPreviewActivity.class), 71);
        }else if (model.getType().equalsIgnoreCase("204")) {
            application.setModelType(model);
            Intent i = new Intent(this, LeadPreviewActivity.class);
            i.putExtra("isDetail", false);
            startActivityForResult(i, 71);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the call icons whichever screen returned.
        iv_phone.setEnabled(true);
        iv_cell.setEnabled(true);
        // Any result for request 71 closes the popup. Only result code 79 is passed back to the
        // caller as RESULT_OK; otherwise the caller gets the default RESULT_CANCELED.
        if (requestCode== 71){
            if (resultCode == 79)
                setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen by any route re-enables the call icons that were disabled on
        // tap.
        iv_phone.setEnabled(true);
        iv_cell.setEnabled(true);
    }
}
