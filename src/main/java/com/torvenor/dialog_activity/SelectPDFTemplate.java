/*
 * Fetches the PDF templates for a module and either opens one directly or lists them for the user
 * to choose. onCreate copies the launching extras into fields, checks storage permission, and only
 * on grant sends the template request. The response handler opens the single template when exactly
 * one exists, and finishes. Otherwise it inflates the layout, fills the organisation and
 * customised lists, and may preselect a template. Every path that opens a template ends in
 * onClick, which forwards the incoming extras plus these fields to PDFTemplateClickHandler.
 */
package com.torvenor.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.adapter.DefaultTemplatePDFAdapter;
import com.torvenor.model.CustumePDFTempleteResponce;
import com.torvenor.model.TemplateModel;
import com.torvenor.model.User;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PDFTemplateClickHandler;
import com.torvenor.utility.PermissionHelper;
import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPDFTemplate extends BaseActivity implements DefaultTemplatePDFAdapter.OnClickTemplate {

    /**
     * Filled from the launch extras. Bundle.getString gives null for a missing key, so these can
     * become null despite the empty defaults.
     */
    String id = "", whichScreen = "", subject = "", supplier_email = "", module_id = "";
    private TextView cancel;
    private LinearLayout layoutOrg, layoutCust;
    private ListView lstCustm, lstOrg;
    private TextView textTitle;
    DefaultTemplatePDFAdapter estimateDefPDFAdapter;
    DefaultTemplatePDFAdapter estimateCusPDFAdapter;

    User loginUserData;
    /**
     * isProjectVisible is forced back to false below whenever no usable project id arrives.
     */
    boolean isLeadVisible = false, isProjectVisible = false;;
    String project_id = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            // Each extra is read in its own try block, so a failure on one key leaves the keys
            // after it still read.
            try {
                whichScreen = data.getString("screen");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                id = data.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                subject = data.getString("subject");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                supplier_email = data.getString("supplier_email");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isLeadVisible = data.getBoolean("isLead");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isProjectVisible = data.getBoolean("isProjectVisible");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                project_id = data.getString("project_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null, empty and "0" all count as no project. For example, project_id "0" becomes ""
            // and hides the project option even if the caller passed isProjectVisible true.
            if (project_id == null || project_id.isEmpty() || project_id.equalsIgnoreCase("0")){
                isProjectVisible = false;
                project_id = "";
            }

            try {
                module_id = data.getString("module_id");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
            // The user must be loaded before the permission callback runs, because the request
            // needs its user and company ids.
            loginUserData = application.getLoginUser();
            // The request is sent only once permission is granted, and denial closes the screen.
            // No content view has been set at this point; one is inflated only later, in the
            // response handler.
            PermissionHelper.getInstance().checkStoragePermission(this, null , new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                getCustumPDFTemplete();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                finish();
            }
        });
    }

    /**
     * Start empty and are replaced by the lists from the response, which may be null.
     */
    private ArrayList<TemplateModel> defaultTemplates = new ArrayList<>();
    private ArrayList<TemplateModel> custTemplates = new ArrayList<>();

    /**
     * Each section is shown only when its list has at least one entry; an empty or null list hides
     * it. findViews must have run first, or the layout and list fields are null.
     */
    public void setPDF() {
        if (defaultTemplates != null && defaultTemplates.size() > 0) {
            layoutOrg.setVisibility(View.VISIBLE);
            estimateDefPDFAdapter = new DefaultTemplatePDFAdapter(this, defaultTemplates, this);

            lstOrg.setAdapter(estimateDefPDFAdapter);
            setListViewHeightBasedOnChildren(lstOrg);
        } else {
            layoutOrg.setVisibility(View.GONE);
        }
        if (custTemplates != null && custTemplates.size() > 0) {
            layoutCust.setVisibility(View.VISIBLE);

            estimateCusPDFAdapter = new DefaultTemplatePDFAdapter(this, custTemplates, this);
            lstCustm.setAdapter(estimateCusPDFAdapter);
            setListViewHeightBasedOnChildren(lstCustm);
        } else {
            layoutCust.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView(R.layout.estimate_pdf_view), because these ids exist only in
     * that layout. Cancel goes through onBackPressed rather than finish.
     */
    private void findViews() {
        textTitle = (TextView) findViewById(R.id.textTitle);
        cancel = (TextView) findViewById(R.id.cancel);

        layoutCust = (LinearLayout) findViewById(R.id.layoutCust);
        lstCustm = (ListView) findViewById(R.id.lstCustm);

        layoutOrg = (LinearLayout) findViewById(R.id.layoutOrg);
        lstOrg = (ListView) findViewById(R.id.lstOrg);
        cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Asks for master templates of module_id with status "1", scoped to the logged-in user and
     * company. showLoading is paired with hideLoading in both callbacks.
     */
    public void getCustumPDFTemplete() {
        HashMap<String, String> map = new HashMap<>();
        map.put("module_id", module_id);
        map.put("status", "1");
        map.put("op", "get_master_pdf_template");
        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        showLoading();
        mAPIService.get_custum_tmp(map).enqueue(new Callback<CustumePDFTempleteResponce>() {
            @Override
            public void onResponse(Call<CustumePDFTempleteResponce> call, Response<CustumePDFTempleteResponce> response) {
                hideLoading();
                // An unsuccessful response or an empty body hides the loader and closes the
                // screen.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The success flag is compared as the string "1". Any other value shows
                        // the server's message and closes the screen.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            defaultTemplates = response.body().getDefault_tpl();
                            custTemplates = response.body().getCustomize_tpl();
                            // Both lists must be present. If either is null, the message is shown
                            // and the screen closes.
                            if (defaultTemplates != null && custTemplates != null) {
                                // A lone template is opened without showing any list. For example,
                                // 1 default and 0 customised opens the default and finishes. 1
                                // default and 1 customised falls to the list branch.
                                if (defaultTemplates.size() == 1 && custTemplates.isEmpty()) {
                                    onClick(defaultTemplates.get(0));
                                    finish();
                                } else if (custTemplates.size() == 1 && defaultTemplates.isEmpty()) {
                                    onClick(custTemplates.get(0));
                                    finish();
                                } else {
                                    // Because the loop keeps overwriting, the last template for
                                    // which checkIdIsEmpty(getDefault_tpl()) is false wins. For
                                    // default [A, B] with only B marked, B is picked. The
                                    // customised list is searched only when no default template is
                                    // marked.
                                    TemplateModel CheckDefultTemplete = null;
                                    for (int i = 0; i < defaultTemplates.size(); i++) {
                                        if (!checkIdIsEmpty(defaultTemplates.get(i).getDefault_tpl())) {
                                            CheckDefultTemplete = defaultTemplates.get(i);
                                        }
                                    }
                                    if (CheckDefultTemplete == null) {
                                        for (int i = 0; i < custTemplates.size(); i++) {
                                            if (!checkIdIsEmpty(custTemplates.get(i).getDefault_tpl())) {
                                                CheckDefultTemplete = custTemplates.get(i);
                                            }
                                        }
                                    }
                                    // The order is fixed: inflate, then look up views, then fill
                                    // the lists, since setPDF uses the fields set by findViews.
                                    setContentView(R.layout.estimate_pdf_view);
                                    findViews();
                                    setPDF();
                                    // A marked template is opened at once, on top of the list just
                                    // shown.
                                    if (CheckDefultTemplete != null) {
                                        onClick(CheckDefultTemplete);
                                    }
                                }
                            } else {
                                ContractorApplication.showToast(SelectPDFTemplate.this, response.body().getMessage(), true);
                                finish();
                            }
                        } else {
                            ContractorApplication.showToast(SelectPDFTemplate.this, response.body().getMessage(), true);
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CustumePDFTempleteResponce> call, Throwable t) {
                hideLoading();
                ConstantData.ErrorMessage(SelectPDFTemplate.this, t);
            }
        });

    }

    @Override
    public void onClick(TemplateModel templateModel) {
        // The incoming extras are copied first, so the explicit puts below override any keys they
        // share with the launch intent.
        Intent intent = new Intent(SelectPDFTemplate.this, PDFViewActivty.class);
        intent.putExtras(getIntent());
        intent.putExtra("screen", whichScreen);
        intent.putExtra("isDirectCall", true);
        intent.putExtra("subject", subject);
        intent.putExtra("id", id);
        intent.putExtra("isProjectVisible", isProjectVisible);
        intent.putExtra("project_id", project_id);
        intent.putExtra("isLead", isLeadVisible);
        intent.putExtra("supplier_email", supplier_email);
        intent.putExtra("fromTamplate", true);
        // The pricingRequest flag is added only for a template whose pdf_value equals
        // "pricing_request_pdf", ignoring case.
        if (templateModel.getPdf_value().equalsIgnoreCase("pricing_request_pdf")) {
            intent.putExtra("pricingRequest", true);
        }
        // The original launch intent is passed alongside the built one, together with the screen
        // name and the chosen template.
        PDFTemplateClickHandler.startPDFActivity(this, intent, whichScreen, templateModel, getIntent());

    }

}
