/*
 * Loads the PDF templates available for one module and either opens a template right away or lets
 * the user pick one from two lists. onCreate reads the caller's extras into fields and, once
 * storage permission is granted, requests the templates from the server. The response decides the
 * path. A lone template is opened directly and the activity closes. Otherwise the picker layout is
 * inflated and both lists are filled, and any template flagged as default is opened at once.
 * onClick builds the viewer intent from the stored fields, so the fields must be filled before any
 * template is chosen.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.CustumePDFTempleteResponce;
import com.torvenor.model.TemplateModel;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.adapter.DefaultTemplatePDFAdapter;
import com.torvenor.ui.base.BaseActivity;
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

/**
 * Implements the adapter's click callback, so a tap on a row in either list arrives at onClick
 * here.
 */
public class SelectPDFTemplate extends BaseActivity implements DefaultTemplatePDFAdapter.OnClickTemplate {

    private TextView textTitle, cancel;
    private LinearLayout layoutCust;
    private ListView lstCustm;
    DefaultTemplatePDFAdapter estimateCusPDFAdapter;
    DefaultTemplatePDFAdapter estimateDefPDFAdapter;
    private LinearLayout layoutOrg;
    private ListView lstOrg;

    /**
     * These keep their initial values when the activity has no extras; Bundle.getString returns
     * null for a missing key, so a present bundle can still leave them null.
     */
    String id = "";
    String whichScreen = "";
    String subject = "";
    String supplier_email = "";
    String module_id = "";
    boolean isLeadVisible = false;
    boolean isProjectVisible = false;
    String project_id = "";

    /**
     * Both lists are replaced outright by the server response; until then they are empty, and
     * setPDF only runs after they are assigned.
     */
    private ArrayList<TemplateModel> defaultTemplates = new ArrayList<>();
    private ArrayList<TemplateModel> custTemplates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                whichScreen = bundle.getString("screen");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                id = bundle.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                subject = bundle.getString("subject");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                supplier_email = bundle.getString("supplier_email");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isLeadVisible = bundle.getBoolean("isLead");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isProjectVisible = bundle.getBoolean("isProjectVisible");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                project_id = bundle.getString("project_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A project id that is null, empty or "0" means there is no project, so the project
            // section is hidden and the id is normalized to "" before it is forwarded in onClick.
            if (project_id == null || project_id.isEmpty() || project_id.equalsIgnoreCase("0")) {
                isProjectVisible = false;
                project_id = "";
            }

            try {
                module_id = bundle.getString("module_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fetch starts only after storage permission is granted; on denial the activity
        // finishes before any layout has been set.
        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        permissionHelper.checkStoragePermission(SelectPDFTemplate.this, null, new PermissionListener() {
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
     * Needs findViews to have run first, because it touches the list views. Each section is shown
     * only when its list has at least one item, and the height is set after the adapter so the
     * rows exist to be measured.
     */
    public void setPDF() {

        if (defaultTemplates != null && defaultTemplates.size() > 0) {
            layoutOrg.setVisibility(View.VISIBLE);
            estimateDefPDFAdapter = new DefaultTemplatePDFAdapter(SelectPDFTemplate.this, defaultTemplates, this);
            lstOrg.setAdapter(estimateDefPDFAdapter);

            setListViewHeightBasedOnChildren(lstOrg);
        } else {
            layoutOrg.setVisibility(View.GONE);
        }

        if (custTemplates != null && custTemplates.size() > 0) {
            layoutCust.setVisibility(View.VISIBLE);
            estimateCusPDFAdapter = new DefaultTemplatePDFAdapter(SelectPDFTemplate.this, custTemplates, this);
            lstCustm.setAdapter(estimateCusPDFAdapter);

            setListViewHeightBasedOnChildren(lstCustm);
        } else {
            layoutCust.setVisibility(View.GONE);
        }

    }

    /**
     * Valid only after setContentView(R.layout.estimate_pdf_view). Before that, every lookup here
     * would return null.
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

    public void getCustumPDFTemplete() {
        HashMap<String, String> params = new HashMap<>();
        params.put("module_id", module_id);
        // The server returns templates with status "1" for this module, user and company; "op"
        // selects the server operation.
        params.put("status", "1");
        params.put("op", "get_master_pdf_template");
        params.put("user_id", application.getUser_id());
        params.put("company_id", application.getCompany_id());
        params.put("curr_time", ConstantData.GetCurruntTDateAndTime());

        // The loader is hidden first thing in both callbacks, so it never stays up whichever way
        // the call ends.
        showLoading();
        mAPIService.get_custum_tmp(params).enqueue(new Callback<CustumePDFTempleteResponce>() {
            @Override
            public void onResponse(Call<CustumePDFTempleteResponce> call, Response<CustumePDFTempleteResponce> response) {
                hideLoading();
                // An unsuccessful response or empty body hides the loader and closes the
                // activity.
                if (response.isSuccessful() && response.body() != null) {
                    // A success flag other than "1" shows the server message and closes the
                    // activity.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        defaultTemplates = response.body().getDefault_tpl();
                        custTemplates = response.body().getCustomize_tpl();
                        // If either list is null, the message is shown and the activity closes,
                        // even when the success flag is "1".
                        if (defaultTemplates != null && custTemplates != null) {
                            // Shortcut for a lone template. With 1 default and 0 custom templates,
                            // that one opens the viewer and the picker finishes without ever
                            // showing a layout.
                            if (defaultTemplates.size() == 1 && custTemplates.isEmpty()) {
                                onClick(defaultTemplates.get(0));
                                finish();
                            } else if (custTemplates.size() == 1 && defaultTemplates.isEmpty()) {
                                onClick(custTemplates.get(0));
                                finish();
                            } else {
                                // Each list keeps its last template whose default_tpl is
                                // non-empty. For defaults [A empty, B flagged, C flagged], C wins.
                                // Custom templates are searched only when no default one is
                                // flagged.
                                TemplateModel defaultTemplate = null;
                                for (int i = 0; i < defaultTemplates.size(); i++) {
                                    if (!BaseActivity.checkIdIsEmpty(defaultTemplates.get(i).getDefault_tpl())) {
                                        defaultTemplate = defaultTemplates.get(i);
                                    }
                                }
                                if (defaultTemplate == null) {
                                    for (int i = 0; i < custTemplates.size(); i++) {
                                        if (!BaseActivity.checkIdIsEmpty(custTemplates.get(i).getDefault_tpl())) {
                                            defaultTemplate = custTemplates.get(i);
                                        }
                                    }
                                }
                                // The layout is inflated only on this path, which is why findViews
                                // and setPDF are called here and not in onCreate.
                                setContentView(R.layout.estimate_pdf_view);
                                findViews();
                                setPDF();

                                // The flagged template opens the viewer immediately, but this
                                // activity is not finished, so the lists remain underneath for a
                                // different choice.
                                if (defaultTemplate != null) {
                                    onClick(defaultTemplate);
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
            }

            @Override
            public void onFailure(Call<CustumePDFTempleteResponce> call, Throwable t) {
                hideLoading();
                // On a network failure the error is shown and the activity closes.
                ConstantData.ErrorMessage(SelectPDFTemplate.this, t);
                finish();

            }
        });
    }

    @Override
    public void onClick(TemplateModel templateModel) {
        Intent intent = new Intent(SelectPDFTemplate.this, PDFViewActivty.class);
        // The caller's extras are copied first and then overwritten by the stored fields. This
        // forwards the normalized project id and flags rather than the raw values.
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
        // Only a template whose pdf_value is "pricing_request_pdf" adds the pricingRequest flag.
        if (templateModel.getPdf_value().equalsIgnoreCase("pricing_request_pdf")) {
            intent.putExtra("pricingRequest", true);
        }
        // The handler receives the prepared intent, the template and the caller's intent; this
        // method does not start the activity itself.
        PDFTemplateClickHandler.startPDFActivity(this, intent,
                whichScreen, templateModel, getIntent());

    }
}
