/*
 * Confirmation dialog for deleting one server record. It reads the record key, module key and type
 * from the launching intent's extras, shows a warning for that module, and reveals the OK row only
 * once the user types the confirmation phrase. OK sends a delete request through the shared API
 * service; permits use a separate operation and field names. On a success flag of "1" the screen
 * sets result code 10 and closes, and ordinary records also post an event on the default EventBus.
 * A network failure shows an error toast and leaves the dialog open.
 */
package com.torvenor.ui.popups.dialog_activity;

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
import com.torvenor.model.DeleteRecordResponseData;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteRecordActivity extends BaseActivity {
    TextView txttextmsg, okbutton, Cancelbutton, Cancelbutton2;
    CustomEditText editTypeText;
    /**
     * key is the primary key of the record to delete. modualkey selects the warning text, the
     * confirmation phrase, the request operation and the event name.
     */
    String key = "", modualkey = "";
    /**
     * Only the value "2" under directories changes anything: it shows the timecard checkbox and
     * sends that checkbox's state.
     */
    String type = " ";

    /**
     * layoutCancel is the cancel-only row shown while the phrase does not match, and
     * layoutCancelOk is the row holding OK. Each edit makes exactly one of them visible.
     */
    LinearLayout layoutCancel, layoutCancelOk;
    private APIService mAPIService;
    /**
     * This holds the most recently created instance. It is cleared when that instance is
     * destroyed.
     */
    public static Context finalContax;
    /**
     * Optional checkbox for removing associated data. It is shown only for projects and for type
     * "2" directories.
     */
    CustomLanguageCheckBox cbDelete;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_popup);
        mAPIService = ConstantData.getAPIService(this);
        finalContax = this;

        // Each extra is read in its own try, so one failed read does not skip the others. If there
        // are no extras at all, every call throws and all three fields keep their initial values.
        final Bundle bundle = getIntent().getExtras();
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

        try {
            type = bundle.getString("type");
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
        // Hidden first so that every module other than the two handled below keeps it hidden.
        cbDelete.setVisibility(View.GONE);

        // Projects require the two-word phrase and get the long warning. Directories get their own
        // warning and checkbox only when type is "2"; otherwise the message view keeps the text
        // the layout gives it.
        if (modualkey.equalsIgnoreCase("projects")) {
            txttextmsg.setText("WARNING: Deleting the Project will delete ALL associated items such as Daily Logs, Expenses, or anything else tied to this Project. If you are not 100% OK with that, do not click OK. Clicking OK will delete all items and you will not be able to recover it for any reason at any time - even if you pay us. If you want to retain your data but prefer to not see it, change the Status from Active to Archived. It will be hidden but you can still access it in the future. Are you sure you want to Delete this Project and its Associated data?\n" +
                    "\n" +
                    "Type the word DELETE PROJECT below to confirm deletion.");

            cbDelete.setText("Delete all project related data?");
            cbDelete.setVisibility(View.VISIBLE);
        } else if (modualkey != null && modualkey.equalsIgnoreCase("directories")) {
            if (type != null && type.equals("2")) {
                txttextmsg.setText("If you want to retain your data but prefer to not see it, change the Status from Active to Archived. It will be hidden but you can still access it in the future.. If you are 100% certain you want to delete it, click Yes... but you will not be able to get it back - not even in an emergency or even if you offer to pay money. Are you sure??? \n" +
                        "\n" + "Type the word DELETE  below to confirm deletion.");

                cbDelete.setText("Delete associated Timecard data?");
                cbDelete.setVisibility(View.VISIBLE);
            }

        }
        // Tapping the checkbox hides the soft keyboard through the BaseActivity helper.
        cbDelete.setOnClickListener(v -> hideSoftKeyboardRunnable(this));


        editTypeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The OK buttons only appear once the confirmation phrase has been typed
                if (modualkey.equalsIgnoreCase("projects")) {
                    // The match is exact but ignores case. "Delete Project" passes, while "delete
                    // project " with a trailing space, or just "delete", does not.
                    if (editTypeText.getText().toString().equalsIgnoreCase("delete project")) {
                        layoutCancelOk.setVisibility(View.VISIBLE);
                        layoutCancel.setVisibility(View.GONE);

                    } else {
                        layoutCancelOk.setVisibility(View.GONE);
                        layoutCancel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Every module other than projects, project_permits included, uses the single
                    // word "delete".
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

        // Both cancel buttons, one in each row, hide the keyboard and close the screen without
        // setting a result.
        Cancelbutton.setOnClickListener(view -> {
            hideSoftKeyboard();
            finish();
        });

        Cancelbutton2.setOnClickListener(view -> {
            hideSoftKeyboard();
            finish();
        });

        // project_permits goes to its own request because its server operation and key field
        // differ. All other modules share delete_module_record.
        okbutton.setOnClickListener(view -> {
            if (modualkey.equalsIgnoreCase("project_permits")) {
                recordDeletePermit(key);
            } else {
                recordDelete(key, modualkey);
            }
        });

    }

    /**
     * Hides the keyboard for whichever view has focus. It does nothing when no view is focused,
     * and any exception is printed rather than thrown.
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
     * Builds the form map for the generic delete operation, adding the company and user ids from
     * the application object. A progress dialog stays up until the call completes either way.
     */
    public void recordDelete(String key, String modualkey) {
        startprogressdialog();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("op", "delete_module_record");
        data.put("primary_key", key);
        data.put("module_key", modualkey);
        data.put("company_id", application.getCompany_id());
        data.put("user_id", application.getUser_id());
        // The checkbox state is sent wherever it is shown: for projects, and for directories of
        // type "2". Other modules send no remove_associated_data field.
        if (modualkey.equalsIgnoreCase("projects") || (modualkey.equalsIgnoreCase("directories") && "2".equals(type))) {
            data.put("remove_associated_data", cbDelete.isChecked() ? "1" : "0");
        }

        // Retrofit runs the call off the main thread and, on Android, delivers these callbacks on
        // the main thread, so the UI calls inside them are allowed.
        mAPIService.delete_record(data).enqueue(new Callback<DeleteRecordResponseData>() {
            @Override
            public void onResponse(Call<DeleteRecordResponseData> call, Response<DeleteRecordResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only a body whose success field is "1" (any case) closes the dialog. An
                        // HTTP error, a null body or any other flag just stops the progress dialog
                        // and leaves the screen open with no message.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The event name is "DELETED" plus the module key, and its payload is
                            // the record key. For example, modualkey "projects" with key "42"
                            // posts ("DELETEDprojects", "42").
                            EventBus.getDefault().post(new DefaultEvent("DELETED" + modualkey, key));
                            // Result code 10 is set only after a confirmed delete, so the
                            // launching screen can tell success apart from a cancel.
                            setResult(10);
                            finish();
                        }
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
     * Permit variant: sends delete_project_permit with the key as permit_id, and no module key or
     * checkbox state.
     */
    public void recordDeletePermit(String key) {
        startprogressdialog();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("op", "delete_project_permit");
        data.put("permit_id", key);
        data.put("company_id", application.getCompany_id());
        data.put("user_id", application.getUser_id());

        mAPIService.delete_record(data).enqueue(new Callback<DeleteRecordResponseData>() {
            @Override
            public void onResponse(Call<DeleteRecordResponseData> call, Response<DeleteRecordResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Unlike recordDelete, a success here posts no EventBus event, so the
                        // caller learns of it only from result code 10.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            setResult(10);
                            finish();
                        }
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
        // Hides the keyboard whenever the dialog leaves the foreground, which includes when it
        // finishes.
        hideSoftKeyboardRunnable(this);
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still points to this instance, so a newer dialog
        // created before this one is destroyed keeps its reference.
        if (finalContax == this) {
            finalContax = null;
        }
        super.onDestroy();
    }
}
