/*
 * Shows a short contact card for one directory record, fetched by the id passed in the launching
 * intent. onCreate binds the views, wires the tap handlers, then starts get_directory_detail. Its
 * callback stores the record in employeeData, and setData fills the rows, hiding any row whose
 * value is empty. The click handlers and clickForEdit all read that shared record. The
 * full-details link opens a preview screen chosen by the record's type, and the popup closes when
 * that screen returns, passing RESULT_OK upward only for result code 79.
 */
package com.torvenor.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.OnSingleClickListener;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.directory.ContractorPreviewActivity;
import com.torvenor.directory.LeadPreviewActivity;
import com.torvenor.directory.MiscPreviewActivity;
import com.torvenor.directory.customer.CustomerPreviewActivity;
import com.torvenor.directory.employee.EmployeePreviewActivity;
import com.torvenor.directory.vendor.VendorPreviewActivity;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which supplies application, context, isBaseOpen and the progress,
 * emptiness and text helpers used below.
 */
public class DirectaryShortDetailPopup extends BaseActivity {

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
    User loginUserData;
    private APIService mAPIService;
    /**
     * Intent extras read in onCreate; id names the directory record requested from the server.
     */
    String id, moduleId;
    /**
     * When true, setData hides the full-details link, so the card stays read-only.
     */
    boolean isEdit = false;
    /**
     * Record returned by get_directory_detail; it is null until that call succeeds, and the click
     * handlers and clickForEdit read it.
     */
    Employee employeeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custumer_short_detail);
        // Must follow setContentView, because the binding looks each view up in the window's decor
        // view and fails on any id it cannot find.
        ButterKnife.bind(this);
        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();
        id = getIntent().getStringExtra("id");
        moduleId = getIntent().getStringExtra("moduleId");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        findViews();
        // Starts the fetch only after the views are bound, since setData writes to them from the
        // callback.
        get_directory_detail(id);
    }

    private void findViews() {
        tv_email.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(DirectaryShortDetailPopup.this, employeeData.getEmail());
            }
        });
        // Hides the mail icon when checkIdIsEmpty reports the send_email module's can_write value
        // as empty; the underlined address text stays tappable through redirectToMail.
        if (checkIdIsEmpty(getMenuModule("send_email").getCan_write())) {
            iv_email.setVisibility(View.GONE);
        }
        iv_email.setOnClickListener(v -> {
            mailTo(employeeData);
        });
        iv_phone.setOnClickListener(v -> {
            // The icon stays disabled until onResume or onActivityResult re-enables it, so
            // repeated taps cannot launch the dialer twice before the user comes back.
            iv_phone.setEnabled(false);
            ContractorApplication.redirectToPhone(DirectaryShortDetailPopup.this, v, employeeData.getPhone());
        });
        iv_cell.setOnClickListener(v -> {
            iv_cell.setEnabled(false);
            ContractorApplication.redirectToCell(DirectaryShortDetailPopup.this, v, employeeData.getCell());
        });
        iv_address.setOnClickListener(v -> {
            ContractorApplication.redirectToMap(DirectaryShortDetailPopup.this, getText(tv_address));
        });
        cancel.setOnClickListener(v -> {
            finish();
        });
        tv_view_full_details.setOnClickListener(v -> {
            // The flag is set before navigating, so further taps open nothing while it stays set.
            if (!isBaseOpen) {
                isBaseOpen = true;
                clickForEdit(employeeData);
            }
        });
    }

    public void get_directory_detail(String directory_id) {
        startprogressdialog();
        // Sends the requested record id along with the logged-in user's company and user ids.
        Call<EmployeeDetails> call = mAPIService.get_customer_detail("get_directory_detail", directory_id, loginUserData.getCompany_id(), loginUserData.getUser_id());
        call.enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The body signals success with the string "1"; any other value shows the
                    // server's message and closes the popup.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        employeeData = response.body().getData();
                        setData(employeeData);
                    } else {
                        ContractorApplication.showToast(DirectaryShortDetailPopup.this, response.body().getMessage(), true);
                        finish();
                    }
                } else {
                    // An HTTP error or an empty body also closes the popup, so it is never left
                    // open without data.
                    ContractorApplication.showToast(DirectaryShortDetailPopup.this, response.message(), true);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(DirectaryShortDetailPopup.this, t);
                finish();
            }
        });
    }

    public void setData(Employee employeeData) {
        if (isEdit) {
            tv_view_full_details.setVisibility(View.GONE);
        } else {
            tv_view_full_details.setVisibility(View.VISIBLE);
        }
        tv_company_name.setText(employeeData.getCompany_name());
        // Joining and trimming drops the stray space when one name part is blank, e.g. "Ann" and
        // "" give "Ann " and then "Ann".
        String fullname = employeeData.getFirst_name() + " " + employeeData.getLast_name();
        tv_name.setText(fullname.trim());
        tv_phone.setText(employeeData.getPhone());
        tv_cell.setText(employeeData.getCell());
        tv_address.setText(getAddress(employeeData));

        checkTextViewEmpty(tv_company_name);
        checkTextViewEmpty(tv_name);

        // Each row is hidden when checkIsEmpty reports the text just set as empty, and shown
        // otherwise.
        if (checkIsEmpty(tv_phone)) {
            ll_phone.setVisibility(View.GONE);
        } else {
            ll_phone.setVisibility(View.VISIBLE);
        }

        if (checkIsEmpty(tv_cell)) {
            ll_cell.setVisibility(View.GONE);
        } else {
            ll_cell.setVisibility(View.VISIBLE);
        }

        // Checks the raw email rather than tv_email, because the view is about to receive styled
        // HTML text.
        if (checkIsEmpty(employeeData.getEmail())) {
            ll_email.setVisibility(View.GONE);
        } else {
            // Underlines the address and colours it with the colorPrimary string resource.
            tv_email.setText(Html.fromHtml("<u><font color='" + context.getString(R.string.colorPrimary) + "'>" + employeeData.getEmail() + "</font></u>"));
            ll_email.setVisibility(View.VISIBLE);
        }
        if (checkIsEmpty(tv_address)) {
            ll_address.setVisibility(View.GONE);
        } else {
            ll_address.setVisibility(View.VISIBLE);
        }
    }

    public void clickForEdit(Employee data) {
        if (data == null) {
            return;
        }

        // Hands the record to the next screen through the application object; the intents carry
        // only the isDetail flag for types "2" and "204".
        application.setModelType(data);
        // Matches the type string case-insensitively: "2" opens the employee, "3" the customer,
        // "4" the contractor, "22" the vendor, "23" the misc, and "204" the lead preview; any
        // other type opens nothing.
        if (data.getType().equalsIgnoreCase("2")) {
            try {
                Intent intent = new Intent(DirectaryShortDetailPopup.this, EmployeePreviewActivity.class);
                intent.putExtra("isDetail", false);
                startActivityForResult(intent, 71);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.getType().equalsIgnoreCase("3")) {
            try {
                Intent intent = new Intent(DirectaryShortDetailPopup.this, CustomerPreviewActivity.class);
                startActivityForResult(intent, 71);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data.getType().equalsIgnoreCase("4")) {
            Intent intent = new Intent(DirectaryShortDetailPopup.this, ContractorPreviewActivity.class);
            startActivityForResult(intent, 71);
        } else if (data.getType().equalsIgnoreCase("22")) {
            Intent intent = new Intent(DirectaryShortDetailPopup.this, VendorPreviewActivity.class);
            startActivityForResult(intent, 71);
        } else if (data.getType().equalsIgnoreCase("23")) {
            Intent intent = new Intent(DirectaryShortDetailPopup.this, MiscPreviewActivity.class);
            startActivityForResult(intent, 71);
        } else if (data.getType().equalsIgnoreCase("204")) {
            application.setModelType(data);
            Intent intent = new Intent(DirectaryShortDetailPopup.this, LeadPreviewActivity.class);
            intent.putExtra("isDetail", false);
            startActivityForResult(intent, 71);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the call icons that were disabled on tap, whichever screen has returned.
        iv_phone.setEnabled(true);
        iv_cell.setEnabled(true);
        if (requestCode == 71) {
            // Only result 79 from a preview screen is passed upward as RESULT_OK; with any result
            // for request 71, the popup closes.
            if (resultCode == 79) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the dialer resumes the activity without a result, so the call icons are
        // re-enabled here as well.
        iv_phone.setEnabled(true);
        iv_cell.setEnabled(true);
    }
}
