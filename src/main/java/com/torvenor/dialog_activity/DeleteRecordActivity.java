/*
 * Confirmation screen for deleting one record. It reads a record key and a module key from the
 * launching intent, shows the confirm controls only after the user types the required word, then
 * sends a delete request and closes with result code 10 on success. For module "projects" the
 * required phrase is "delete project", and a warning text and checkbox appear; the checkbox state
 * is sent as remove_associated_data. For "project_permits" a separate permit operation is sent,
 * and every other module requires the word "delete". Both request paths start the progress dialog
 * before the call and stop it on response or failure.
 */
package com.torvenor.dialog_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.model.DeleteRecordResponseData;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteRecordActivity extends BaseActivity {
    /**
     * Both keys default to empty. They keep that value when the intent has no extras, because the
     * call on the null bundle throws and is caught below.
     */
    String key = "";
    String modualkey = "";
    /**
     * Static reference to the most recently created instance. It is cleared when that instance is
     * destroyed.
     */
    public static Context finalContax;
    /**
     * afterTextChanged switches these two layouts so that one is visible and the other is gone.
     */
    LinearLayout layoutCancelOk, layoutCancel;
    TextView Cancelbutton, Cancelbutton2, okbutton, txttextmsg;
    private APIService mAPIService;
    CustomEditText editTypeText;
    CustomLanguageCheckBox cbDelete;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_popup);
        mAPIService = ConstantData.getAPIService();
        finalContax = this;

        Bundle bundle = getIntent().getExtras();

        try {
            key = bundle.getString("key");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            modualkey = bundle.getString("modualkey");
        } catch (Exception e) {
            e.printStackTrace();
        }

        editTypeText = findViewById(R.id.editTypeText);
        layoutCancel = findViewById(R.id.layoutCancel);
        layoutCancelOk = findViewById(R.id.layoutCancelOk);
        txttextmsg = findViewById(R.id.txttextmsg);

        okbutton = findViewById(R.id.okbutton);
        Cancelbutton = findViewById(R.id.Cancelbutton);
        Cancelbutton2 = findViewById(R.id.Cancelbutton2);

        cbDelete = findViewById(R.id.cbDelete);
        // The checkbox starts hidden and is shown only for the projects module.
        cbDelete.setVisibility(View.GONE);

        if (modualkey.equalsIgnoreCase("projects")) {
            txttextmsg.setText("WARNING: Deleting the Project will delete ALL associated items such as Daily Logs, Expenses, or anything else tied to this Project. If you are not 100% OK with that, do not click OK. Clicking OK will delete all items and you will not be able to recover it for any reason at any time - even if you pay us. If you want to retain your data but prefer to not see it, change the Status from Active to Archived. It will be hidden but you can still access it in the future. Are you sure you want to Delete this Project and its Associated data?\n" +
                    "\n" +
                    "Type the word DELETE PROJECT below to confirm deletion.");
            cbDelete.setVisibility(View.VISIBLE);
        }
        // Tapping the checkbox also dismisses the soft keyboard, using the base activity's helper.
        cbDelete.setOnClickListener(v -> hideSoftKeyboardRunnable(this));

        editTypeText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole field text is compared ignoring case after every edit. For example,
                // "Delete Project" matches and shows the confirm layout, but deleting one
                // character switches it back.
                if (modualkey.equalsIgnoreCase("projects")) {
                    if (editTypeText.getText().toString().equalsIgnoreCase("delete project")) {
                        layoutCancelOk.setVisibility(View.VISIBLE);
                        layoutCancel.setVisibility(View.GONE);
                    } else {
                        layoutCancelOk.setVisibility(View.GONE);
                        layoutCancel.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (editTypeText.getText().toString().equalsIgnoreCase("delete")) {
                        layoutCancelOk.setVisibility(View.VISIBLE);
                        layoutCancel.setVisibility(View.GONE);
                    } else {
                        layoutCancelOk.setVisibility(View.GONE);
                        layoutCancel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        Cancelbutton.setOnClickListener(v -> {
            hideSoftKeyboard();
            finish();
        });
        Cancelbutton2.setOnClickListener(v -> {
            hideSoftKeyboard();
            finish();
        });

        // Permits are deleted through their own operation with a permit_id parameter. All other
        // modules use the generic module-record request.
        okbutton.setOnClickListener(v -> {
            if (modualkey.equalsIgnoreCase("project_permits")) {
                recordDeletePermit(key);
            } else {
                recordDelete(key, modualkey);
            }
        });
    }

    /**
     * Works only while some view has focus, because the window token is taken from the focused
     * view. Each step is wrapped so that a failure is only logged.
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
     * Builds the generic delete request from the record key, the module key, and the company and
     * user ids held by the application object.
     */
    public void recordDelete(String key, String modualkey) {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "delete_module_record");
        hashMap.put("primary_key", key);
        hashMap.put("module_key", modualkey);
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("user_id", application.getUser_id());
        if (modualkey.equalsIgnoreCase("projects")) {
            // Sent only for projects: "1" when the checkbox is ticked, otherwise "0".
            hashMap.put("remove_associated_data", cbDelete.isChecked() ? "1" : "0");
        }

        mAPIService.delete_record(hashMap).enqueue(new Callback<DeleteRecordResponseData>() {
            @Override
            public void onResponse(Call<DeleteRecordResponseData> call, Response<DeleteRecordResponseData> response) {
                stopprogressdialog();
                // Only a body whose success value is "1" closes the screen. Any other response
                // just stops the progress dialog, leaving the screen open so OK can be tapped
                // again.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(DeleteRecordActivity.this, "" + response.body().getMessage(), true);
                        try {
                            // The tracking call is wrapped so that an error there cannot stop the
                            // result from being set and the screen from closing.
                            application.cleverTapEventTracking(application.getModule(modualkey), "Deleted");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Result code 10 is what tells the launching screen that the deletion
                        // succeeded.
                        setResult(10);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteRecordResponseData> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(DeleteRecordActivity.this, t);
            }
        });
    }

    /**
     * Same flow as recordDelete, but it sends the permit operation and records no tracking event.
     */
    public void recordDeletePermit(String key) {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "delete_project_permit");
        hashMap.put("permit_id", key);
        hashMap.put("company_id", application.getCompany_id());
        hashMap.put("user_id", application.getUser_id());

        mAPIService.delete_record(hashMap).enqueue(new Callback<DeleteRecordResponseData>() {
            @Override
            public void onResponse(Call<DeleteRecordResponseData> call, Response<DeleteRecordResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(DeleteRecordActivity.this, "" + response.body().getMessage(), true);
                        setResult(10);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteRecordResponseData> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(DeleteRecordActivity.this, t);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing or covering the screen also dismisses any keyboard left open from the text
        // field.
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still points to this instance, so destroying an
        // older instance leaves a newer instance's reference in place.
        if (finalContax == this) {
            finalContax = null;
        }
        super.onDestroy();
    }
}
