/*
 * Shows the employees passed in the intent as signature rows and lets the user capture a signature
 * per employee through SampleSignature. When the intent carries item_id, each new or cleared
 * signature is also posted to the server. Save or Cancel hands the whole list back through the
 * static ConstantData.seletedHashMap with result code 10 or 11. onCreate's order matters: intent
 * data first, then views and listeners, then initViews, which needs both.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.popups.dialog_activity.SampleSignature;
import com.torvenor.model.Employee;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class GroupSignatureActivity extends BaseActivity {

    private TextView txtDataNotFound;
    private TextView SaveBtn;
    private ListView listview;
    private TextView textTitle;
    private TextView cancel;
    GroupSignaterAdepter groupSignaterAdepter;
    private AppCompatImageView iv_action_black;
    /**
     * True puts the screen in signing mode with Save and Cancel; false shows only a back arrow.
     */
    public boolean isView = false;
    boolean isEdit = false;
    int position = 0;
    String id;

    ArrayList<Employee> employees = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_signature_activity);
        getIntentData();
        findViews();
        initViews();
    }

    private void initViews() {
        // context, menuModule, application and loginUserData are fields inherited from
        // BaseActivity; menuModule supplies module_id for updateSignature.
        context = GroupSignatureActivity.this;

        menuModule = application.getModule("safety_meetings");
        if (isView) {
            SaveBtn.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            iv_action_black.setVisibility(View.GONE);
        } else {
            SaveBtn.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            iv_action_black.setVisibility(View.VISIBLE);

            iv_action_black.setOnClickListener(view -> onBackPressed());
        }

        // An intent without "data" yields null, which becomes an empty list and shows the
        // not-found message.
        if (employees == null)
            employees = new ArrayList<>();

        // The sort key is the directory name, or "first last" when it is empty; e.g. first "A",
        // last "B" with no directory name sorts as "A B". String.compareTo is case-sensitive, so
        // uppercase sorts before lowercase.
        Collections.sort(employees, (o1, o2) -> (o1.getDirectory_name().isEmpty() ? o1.getFirst_name() + " " + o1.getLast_name() : o1.getDirectory_name()).compareTo(o2.getDirectory_name().isEmpty() ? o2.getFirst_name() + " " + o2.getLast_name() : o2.getDirectory_name()));

        // Move the logged-in user to the top of the list
        for (int i = 0; i < employees.size(); i++) {
            // Only the first match is moved, and it goes to the top after sorting; the rest keep
            // their sorted order.
            if (employees.get(i).getUser_id().equalsIgnoreCase(loginUserData.getUser_id())) {
                Employee employee = employees.remove(i);
                employees.add(0, employee);
                break;
            }
        }

        if (employees.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            // The adapter gets this same list, so setSignature calls here are what the rows
            // render.
            groupSignaterAdepter = new GroupSignaterAdepter(GroupSignatureActivity.this, employees, isView);
            listview.setAdapter(groupSignaterAdepter);
        }
    }

    private void getIntentData() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isView = getIntent().getBooleanExtra("isView", false);
        position = getIntent().getIntExtra("position", 0);
        id = getIntent().getStringExtra("id");
        employees = (ArrayList<Employee>) getIntent().getSerializableExtra("data");
    }

    private void findViews() {
        cancel = findViewById(R.id.cancel);
        textTitle = findViewById(R.id.textTitle);
        txtDataNotFound = findViewById(R.id.txtDataNotFound);
        SaveBtn = findViewById(R.id.SaveBtn);
        listview = findViewById(R.id.listview);
        iv_action_black = findViewById(R.id.iv_action_black);

        // Keys use the contact id, or the user id when the contact id is empty; LinkedHashMap
        // keeps list order, and a duplicate key replaces the earlier employee's value.
        SaveBtn.setOnClickListener(view -> {
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            for (int i = 0; i < employees.size(); i++) {
                String empID = checkIdIsEmpty(employees.get(i).getContact_id()) ? employees.get(i).getUser_id() : employees.get(i).getContact_id();
                ConstantData.seletedHashMap.put(empID, employees.get(i));
            }
            setResult(10);
            finish();
        });
        cancel.setOnClickListener(view -> {
            // If any update_signature response has arrived, the list is still returned, with code
            // 11, so the caller learns of server-side changes; otherwise the activity closes
            // without setting a result.
            if (isSignatureAdd) {
                ConstantData.seletedHashMap = new LinkedHashMap<>();
                for (int i = 0; i < employees.size(); i++) {
                    String empID = checkIdIsEmpty(employees.get(i).getContact_id()) ? employees.get(i).getUser_id() : employees.get(i).getContact_id();
                    ConstantData.seletedHashMap.put(empID, employees.get(i));
                }
                setResult(11);
                finish();
            } else {
                finish();
            }
        });
    }

    /**
     * Set in the PostRequest callback whenever a response arrives, whether or not it reports
     * success.
     */
    boolean isSignatureAdd = false;

    public void clearSign(Employee employee) {

        // The attendee id takes the form "user|contact", with "0" for an empty contact id; e.g.
        // user "12" with no contact gives "12|0". Without item_id nothing is posted.
        if (employee != null && getIntent().hasExtra("item_id")) {
            updateSignature(this, employee.getUser_id() + "|" + (checkIdIsEmpty(employee.getContact_id()) ? "0" : employee.getContact_id()), "", "1");
        }
    }

    /**
     * Remembers which row started the signature screen, so onActivityResult updates that row.
     */
    int signaterPosition;

    public void setSignaterDaulog(final View view, int position) {
        // isBaseOpen, an inherited flag, blocks a second launch while it is set; this class sets
        // it but does not clear it.
        if (!isBaseOpen) {
            isBaseOpen = true;
            signaterPosition = position;
            Intent intent = new Intent(this, SampleSignature.class);
            // All of this activity's extras, including item_id, are forwarded along with the
            // chosen employee.
            intent.putExtras(getIntent());
            intent.putExtra("from", "SafetyMeeting");
            intent.putExtra("data", employees.get(signaterPosition));
            startActivityForResult(intent, 800);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 800) {
            if (resultCode == 10) {
                if (data != null) {
                    // The new URL arrives through the static ConstantData.SingnatureUrl rather
                    // than the result intent, and it is reset to "" once used.
                    if (ConstantData.SingnatureUrl != null) {
                        // Computed before the overwrite: "0" if the employee had no signature
                        // before, "1" if one is being replaced.
                        String isSignatureExist = checkIdIsEmpty(employees.get(signaterPosition).getSignature()) ? "0" : "1";
                        employees.get(signaterPosition).setSignature(ConstantData.SingnatureUrl);
                        groupSignaterAdepter.notifyDataSetChanged();

                        try {
                            // The attendee id comes from the "Items" employee returned by the
                            // signature screen, not from the list entry.
                            Employee employee = (Employee) data.getSerializableExtra("Items");
                            if (employee != null && getIntent().hasExtra("item_id")) {
                                updateSignature(this, employee.getUser_id() + "|" + (checkIdIsEmpty(employee.getContact_id()) ? "0" : employee.getContact_id()), ConstantData.SingnatureUrl, isSignatureExist);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ConstantData.SingnatureUrl = "";
                    }
                }
            }
        }
    }

    public void updateSignature(Context mContext, String userID, String signatureData, String isSignatureExist) {
        try {
            // A static flag on the preview screen marks that its data changed.
            SafetyMeetingPreviewActivity.isUpdated = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "update_signature");
        params.put("attendee_id", userID);
        params.put("record_id", getIntent().getStringExtra("item_id"));
        params.put("module_id", menuModule.getModule_id());
        params.put("signature", signatureData);
        params.put("is_signature_exist", isSignatureExist);

        PostRequest postRequest = new PostRequest(mContext, params, true, response -> {
            try {
                isSignatureAdd = true;
                JSONObject jsonObject = new JSONObject(response);
                // A response whose "success" is not "1" shows the server's message; a parse
                // failure is only logged.
                if (!jsonObject.getString("success").equalsIgnoreCase("1")) {
                    ContractorApplication.showToast(this, jsonObject.getString("message"), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        postRequest.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity is paused.
        hideSoftKeyboardRunnable(this);
    }
}
