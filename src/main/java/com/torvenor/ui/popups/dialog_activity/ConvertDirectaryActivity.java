/*
 * Asks the user to confirm converting one directory record to another type, and sends the
 * conversion request when confirmed. onCreate reads directory_id, source_type and target_type from
 * the extras, and source_type picks both the prompt text and which request the Yes button sends.
 * "204" calls ConvertCustumer to turn a lead into a customer, and any other value calls
 * recordDelete with the source and target types. Either request, when it succeeds with "1", shows
 * the server message, sets result code 10 and finishes. Any other outcome leaves the dialog open.
 * Cancel hides the keyboard and finishes without setting a result.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.model.DeleteRecordResponseData;
import com.torvenor.model.LeadDetailResponse;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConvertDirectaryActivity extends BaseActivity {

    /**
     * Holds this activity so the failure callbacks can pass it to ConstantData.ErrorMessage.
     */
    public Context finalContax;
    LanguageHelper languageHelper;
    /**
     * Each keeps its empty default when reading the extras throws, such as when the intent carries
     * no extras at all.
     */
    String target_type = "", directory_id = "", source_type = "";
    TextView Cancelbutton, okbutton, message_title_is, txttextmsg;
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convert_directary_popup);
        languageHelper = new LanguageHelper(this, this.getClass());
        ConstantData.getData(ConvertDirectaryActivity.this);
        mAPIService = ConstantData.getAPIService();
        finalContax = ConvertDirectaryActivity.this;
        Bundle extras = getIntent().getExtras();
        try {

            directory_id = extras.getString("directory_id");

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            source_type = extras.getString("source_type");


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            target_type = extras.getString("target_type");

        } catch (Exception e) {
            e.printStackTrace();
        }


        txttextmsg = findViewById(R.id.txttextmsg);
        message_title_is = findViewById(R.id.message_title_is);

        okbutton = findViewById(R.id.okbutton);
        Cancelbutton = findViewById(R.id.Cancelbutton);
        // Going by the prompt texts, "22" is a vendor source, "4" a contractor source and "204" a
        // lead. Any other source_type falls to the last branch, including an empty one.
        if (source_type.equalsIgnoreCase("22")) {
            message_title_is.setText("Are you sure you want to convert this Vendor to Contractor?");
            txttextmsg.setText(languageHelper.getStringFromString("If you click 'Yes', this record will no longer be in the Vendors section as it will be moved to the Contractors section of the Directory."));
        } else if (source_type.equalsIgnoreCase("4")) {
            message_title_is.setText("Are you sure you want to convert this Contractor to Vendor?");
            txttextmsg.setText(languageHelper.getStringFromString("If you click 'Yes', this record will no longer be in the Contractors section as it will be moved to the Vendors section of the Directory."));
        } else if (source_type.equalsIgnoreCase("204")) {
            message_title_is.setText("Are you sure you want to convert this Lead to Customer?");
            txttextmsg.setText(languageHelper.getStringFromString("If you click 'Yes', this record will no longer be in the Leads section as it will be moved to the Customers section of the Directory."));
        } else {
            message_title_is.setText("Are you sure you want to convert this Lead to Vendor?");
            txttextmsg.setText(languageHelper.getStringFromString("If you click 'Yes', this record will no longer be in the Contractor section as it will be moved to the Vendor section of the Directory."));
        }

        Cancelbutton.setOnClickListener(view -> {
            hideSoftKeyboard();
            finish();
        });
        // The same "204" test as above chooses the request, so the prompt shown always matches the
        // call made.
        okbutton.setOnClickListener(view -> {

            if (source_type.equalsIgnoreCase("204")) {
                ConvertCustumer();
            } else {
                recordDelete();
            }

        });
    }

    /**
     * Sends op convert_lead_to_customer with the directory id and the login user's user and
     * company ids. It goes through add_leads with an empty list as the second argument.
     * target_type is not sent.
     */
    public void ConvertCustumer() {

        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "convert_lead_to_customer");
        hashMap.put("directory_id", directory_id);
        hashMap.put("user_id", loginUserData.getUser_id());
        hashMap.put("company_id", loginUserData.getCompany_id());

        mAPIService.add_leads(hashMap, new ArrayList<>()).enqueue(new Callback<LeadDetailResponse>() {
            @Override
            public void onResponse(Call<LeadDetailResponse> call, Response<LeadDetailResponse> response) {

                stopprogressdialog();
                // Only success "1" sets result 10 and closes the dialog. Any other outcome shows
                // the server's message and leaves it open after the progress dialog stops.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Prefixing "" turns a null message into the text "null" instead of
                        // passing null to the toast.
                        ContractorApplication.showToast(ConvertDirectaryActivity.this, "" + response.body().getMessage(), true);
                        setResult(10);
                        finish();

                    } else {
                        ContractorApplication.showToast(ConvertDirectaryActivity.this, "" + response.body().getMessage(), true);
                    }
                } else {
                    // Covers non-2xx responses and empty bodies, showing the HTTP status message
                    // that Retrofit reports.
                    ContractorApplication.showToast(ConvertDirectaryActivity.this, "" + response.message(), true);
                }


            }

            @Override
            public void onFailure(Call<LeadDetailResponse> call, Throwable t) {

                stopprogressdialog();
                // A network or conversion failure leaves the dialog open, so the user can press
                // Yes again.
                ConstantData.ErrorMessage(finalContax, t);


            }
        });


    }


    /**
     * Acts only when a view has focus, since the focused view's window token is needed. Every step
     * sits inside a try that catches Exception, so the method never throws.
     */
    public void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends op convert_vendor_contractor_directory with the directory id and both types through
     * the delete_record call. The company and user ids come from the application object, not
     * loginUserData.
     */
    public void recordDelete() {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("op", "convert_vendor_contractor_directory");
        hashMap.put("directory_id", directory_id);
        hashMap.put("target_type", target_type);
        hashMap.put("source_type", source_type);
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("user_id", application.getUser_id());


        mAPIService.delete_record(hashMap).enqueue(new Callback<DeleteRecordResponseData>() {
            @Override
            public void onResponse(Call<DeleteRecordResponseData> call, Response<DeleteRecordResponseData> response) {

                stopprogressdialog();
                // As in ConvertCustumer(), a failed request leaves the dialog open and shows the
                // server's message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(ConvertDirectaryActivity.this, "" + response.body().getMessage(), true);
                        setResult(10);
                        finish();
                    } else {
                        ContractorApplication.showToast(ConvertDirectaryActivity.this, "" + response.body().getMessage(), true);
                    }
                } else {
                    ContractorApplication.showToast(ConvertDirectaryActivity.this, "" + response.message(), true);
                }

            }

            @Override
            public void onFailure(Call<DeleteRecordResponseData> call, Throwable t) {

                stopprogressdialog();
                ConstantData.ErrorMessage(finalContax, t);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause the keyboard is hidden through the base class's hideSoftKeyboardRunnable rather
        // than the local hideSoftKeyboard.
        hideSoftKeyboardRunnable(this);
    }
}
