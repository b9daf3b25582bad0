/*
 * Chooses which estimate PDF template to open and passes the choice to the PDF viewer screen. Once
 * storage permission is granted, it fetches the default and customized template lists from the
 * server, unless both static lists still hold entries from an earlier instance. handleView then
 * either opens a lone template directly and finishes, or inflates the picker, fills both lists and
 * may open a preselected template on top of it. Both opener methods build a query string from the
 * template's pdf value, the estimate id, the timezone and the cover-sheet checkbox. They send it,
 * together with the incoming extras, to the viewer.
 */
package com.torvenor.estimate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.PDFViewActivty;
import com.torvenor.model.CustumePDFTempleteResponce;
import com.torvenor.model.TemplateModel;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.SharedPreferenceHelper;
import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EstimatePDFView extends BaseActivity {

    /**
     * Static, so it keeps a reference to the most recently created instance of this screen until
     * another instance overwrites it.
     */
    public static Context finalContex;
    /**
     * Filled from intent extras in onCreate. Bundle.getString returns null for a missing key, so
     * these can become null instead of empty, and a null then appears as the text null in the
     * built URL.
     */
    String id = "", whichScreen = "", subject = "", supplier_email = "";
    boolean isLeadVisible = false, isProjectVisible = false;
    String project_id = "";
    private ListView lstOrg, lstCustm;
    private TextView textTitle, cancel, SaveBtn;
    EstimateCusPDFAdapter estimateCusPDFAdapter;
    EstimateDefPDFAdapter estimateDefPDFAdapter;
    private LinearLayout layoutOrg, layoutCust;
    private CheckBox cb_cover_sheet;
    /**
     * Static, so the lists outlive this instance. onCreate skips the network call when both still
     * hold at least one entry, and each successful fetch replaces both.
     */
    public static ArrayList<TemplateModel> estimentdefultPdfArryList;
    public static ArrayList<TemplateModel> estimentcustumPdfArryList;
    private SharedPreferenceHelper sharedPreferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read in its own try, so one failed read does not skip the rest; a missing
        // boolean key reads as false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                whichScreen = extras.getString("screen");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                id = extras.getString("estimate_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                subject = extras.getString("subject");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                supplier_email = extras.getString("supplier_email");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isLeadVisible = extras.getBoolean("isLead");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                isProjectVisible = extras.getBoolean("isProjectVisible");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                project_id = extras.getString("project_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finalContex = EstimatePDFView.this;
        sharedPreferenceHelper = new SharedPreferenceHelper(this);
        // Looked up again in getCustumPDFTemplete if it is still null there.
        menuModule = application.getModule("estimates");
        // No layout is set until permission resolves, because the layout is inflated only later in
        // handleView. Denial closes the screen.
        PermissionHelper.getInstance().checkStoragePermission(EstimatePDFView.this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Reuse needs both lists to be non-empty. If either one is null or empty, both are
                // fetched again.
                if (estimentdefultPdfArryList != null && !estimentdefultPdfArryList.isEmpty() && estimentcustumPdfArryList != null && !estimentcustumPdfArryList.isEmpty()) {
                    handleView();
                } else {
                    getCustumPDFTemplete();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedAllPermissions) {
                finish();
            }
        });
    }

    /**
     * Needs findViews to have run after setContentView, because it uses the bound list and layout
     * views. Each section is shown only when its list has entries. The cover-sheet box is checked
     * when the stored preference equals 1 (default 0), and it is hidden only when both lists are
     * empty.
     */
    public void setPDF() {
        if (estimentdefultPdfArryList != null && estimentdefultPdfArryList.size() > 0) {
            layoutOrg.setVisibility(View.VISIBLE);
            estimateDefPDFAdapter = new EstimateDefPDFAdapter(EstimatePDFView.this, estimentdefultPdfArryList);
            lstOrg.setAdapter(estimateDefPDFAdapter);
            setListViewHeightBasedOnChildren(lstOrg);
        } else {
            layoutOrg.setVisibility(View.GONE);
        }
        if (estimentcustumPdfArryList != null && estimentcustumPdfArryList.size() > 0) {
            layoutCust.setVisibility(View.VISIBLE);
            estimateCusPDFAdapter = new EstimateCusPDFAdapter(EstimatePDFView.this, estimentcustumPdfArryList);
            lstCustm.setAdapter(estimateCusPDFAdapter);
            setListViewHeightBasedOnChildren(lstCustm);
        } else {
            layoutCust.setVisibility(View.GONE);
        }
        cb_cover_sheet.setChecked(sharedPreferenceHelper.getString("show_coversheet_in_pdf", "0").equalsIgnoreCase("1"));
        if ((estimentdefultPdfArryList == null || estimentdefultPdfArryList.isEmpty()) && (estimentcustumPdfArryList == null || estimentcustumPdfArryList.isEmpty())) {
            cb_cover_sheet.setVisibility(View.GONE);
        } else {
            cb_cover_sheet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the picker views to fields; cancel acts like the back button.
     */
    private void findViews() {
        textTitle = findViewById(R.id.textTitle);
        cancel = findViewById(R.id.cancel);
        SaveBtn = findViewById(R.id.SaveBtn);
        layoutCust = findViewById(R.id.layoutCust);
        lstCustm = findViewById(R.id.lstCustm);
        layoutOrg = findViewById(R.id.layoutOrg);
        lstOrg = findViewById(R.id.lstOrg);
        cb_cover_sheet = findViewById(R.id.cb_cover_sheet);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cb_cover_sheet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });

    }

    /**
     * Opens a customized template. The pdf value selects the op name, and the URL is built from
     * op, estimate_id, t_id (the company template id), master_tpl and the timezone suffix. For
     * example, pdf value view_internal_pdf with id 42 and company template 7 gives
     * op=pdf_estimate_internal&estimate_id=42&t_id=7&master_tpl=..., then the suffix and
     * show_cover_sheet. An unmatched pdf value leaves op empty, and the URL then holds only the
     * cover-sheet flag.
     */
    public void editContactCus(TemplateModel templateModel) {
        String master_tpl = templateModel.getMaster_tpl();
        String company_template_id = templateModel.getCompany_template_id();
        TimeZone tz = TimeZone.getDefault();
        String URL = "", opvalue = "";
        // tz is the short standard-time display name (style 0 is TimeZone.SHORT and daylight is
        // false), and tzid is the zone ID; both are concatenated directly into the string.
        String afterstrURLValue = "&version=web&tz=" + tz.getDisplayName(false, 0) + "&tzid=" + tz.getID() + "&from=panel&from_request=android";
        if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_item_desc_pdf")) {
            URL = "op=pdf_estimate_customer_item_description&estimate_id=" + id + "&t_id=" + company_template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_item_description";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_pdf")) {
            URL = "op=pdf_estimate_customer&estimate_id=" + id + "&t_id=" + company_template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_description_pdf")) {
            URL = "op=pdf_estimate_customer_lump_sum_description&estimate_id=" + id + "&t_id=" + company_template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_lump_sum_description";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_pdf")) {
            URL = "op=pdf_estimate_customer_lump_sum&estimate_id=" + id + "&t_id=" + company_template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_lump_sum";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_total_pdf")) {
            URL = "op=pdf_estimate_lump_sum_total&estimate_id=" + id + "&t_id=" + company_template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_lump_sum_total";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_internal_pdf")) {
            URL = "op=pdf_estimate_internal&estimate_id=" + id + "&t_id=" + company_template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_internal";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_w_o_qty_pricing")) {
            URL = "op=pdf_estimate_customer_w_o_qty_pricing&estimate_id=" + id + "&t_id=" + company_template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_w_o_qty_pricing";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_w_o_qty_unit_pricing")) {
            URL = "op=pdf_estimate_customer_w_o_qty_unit_pricing&estimate_id=" + id + "&t_id=" + company_template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_w_o_qty_unit_pricing";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_field_sheet")) {
            URL = "op=pdf_estimate_field_sheet&estimate_id=" + id + "&t_id=" + company_template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_field_sheet";
        }
        // On the direct-open path, handleView never inflates the layout, so the checkbox is null
        // and the flag is 0.
        URL = URL + "&show_cover_sheet=" + ((cb_cover_sheet != null && cb_cover_sheet.isChecked()) ? "1" : "0");
        Intent intent = new Intent(EstimatePDFView.this, PDFViewActivty.class);
        // The incoming extras are copied first, so the explicit puts below replace any keys with
        // the same name, such as screen or subject.
        intent.putExtras(getIntent());
        intent.putExtra("screen", whichScreen);
        intent.putExtra("isDirectCall", true);
        intent.putExtra("subject", subject);
        intent.putExtra("id", id);
        intent.putExtra("isProjectVisible", isProjectVisible);
        intent.putExtra("t_id", company_template_id);
        intent.putExtra("project_id", project_id);
        intent.putExtra("op", opvalue);
        intent.putExtra("isLead", isLeadVisible);
        intent.putExtra("supplier_email", supplier_email);
        intent.putExtra("URL", URL);
        startActivity(intent);
    }

    /**
     * Same flow as editContactCus, but it uses the template's template_id instead of
     * company_template_id, both in the URL and in the t_id extra.
     */
    public void editContactDef(TemplateModel templateModel) {
        String master_tpl = templateModel.getMaster_tpl();
        String template_id = templateModel.getTemplate_id();
        TimeZone tz = TimeZone.getDefault();
        String URL = "", opvalue = "";
        String afterstrURLValue = "&version=web&tz=" + tz.getDisplayName(false, 0) + "&tzid=" + tz.getID() + "&from=panel&from_request=android";
        if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_item_desc_pdf")) {
            // The item-description case leaves t_id out of the URL, although the t_id extra is
            // still set below.
            URL = "op=pdf_estimate_customer_item_description&estimate_id=" + id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_item_description";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_pdf")) {
            URL = "op=pdf_estimate_customer&estimate_id=" + id + "&t_id=" + template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_description_pdf")) {
            URL = "op=pdf_estimate_customer_lump_sum_description&estimate_id=" + id + "&t_id=" + template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_lump_sum_description";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_pdf")) {
            URL = "op=pdf_estimate_customer_lump_sum&estimate_id=" + id + "&t_id=" + template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_lump_sum";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_total_pdf")) {
            URL = "op=pdf_estimate_lump_sum_total&estimate_id=" + id + "&t_id=" + template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_lump_sum_total";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_internal_pdf")) {
            URL = "op=pdf_estimate_internal&estimate_id=" + id + "&t_id=" + template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_internal";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_w_o_qty_pricing")) {
            URL = "op=pdf_estimate_customer_w_o_qty_pricing&estimate_id=" + id + "&t_id=" + template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_w_o_qty_pricing";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_w_o_qty_unit_pricing")) {
            URL = "op=pdf_estimate_customer_w_o_qty_unit_pricing&estimate_id=" + id + "&t_id=" + template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_customer_w_o_qty_unit_pricing";
        } else if (templateModel.getPdf_value().equalsIgnoreCase("view_field_sheet")) {
            URL = "op=pdf_estimate_field_sheet&estimate_id=" + id + "&t_id=" + template_id + "&master_tpl=" + master_tpl + afterstrURLValue;
            opvalue = "pdf_estimate_field_sheet";
        }
        // The view may not be inflated yet when a single default template is opened directly
        URL = URL + "&show_cover_sheet=" + ((cb_cover_sheet != null && cb_cover_sheet.isChecked()) ? "1" : "0");
        Intent intent = new Intent(EstimatePDFView.this, PDFViewActivty.class);
        intent.putExtras(getIntent());
        intent.putExtra("screen", whichScreen);
        intent.putExtra("isDirectCall", true);
        intent.putExtra("subject", subject);
        intent.putExtra("id", id);
        intent.putExtra("op", opvalue);
        intent.putExtra("t_id", template_id);
        intent.putExtra("isProjectVisible", isProjectVisible);
        intent.putExtra("project_id", project_id);
        intent.putExtra("supplier_email", supplier_email);
        intent.putExtra("isLead", isLeadVisible);
        intent.putExtra("URL", URL);
        startActivity(intent);
    }

    /**
     * If the estimates module cannot be found, the method returns before any request, with no
     * loader shown and no layout set.
     */
    public void getCustumPDFTemplete() {
        if (menuModule == null) menuModule = application.getModule("estimates");
        if (menuModule == null) {
            return;
        }
        // The request asks for op get_master_pdf_template with status 1, scoped to this module,
        // user and company, plus the current time.
        HashMap<String, String> map = new HashMap<>();
        map.put("module_id", menuModule.getModule_id());
        map.put("status", "1");
        map.put("op", "get_master_pdf_template");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        showLoading();
        Call<CustumePDFTempleteResponce> call = mAPIService.get_custum_tmp(map);
        call.enqueue(new Callback<CustumePDFTempleteResponce>() {
            @Override
            public void onResponse(Call<CustumePDFTempleteResponce> call, Response<CustumePDFTempleteResponce> response) {
                hideLoading();
                // An unsuccessful HTTP status or an empty body only hides the loader, and the
                // screen stays open without a layout.
                if (response.isSuccessful() && response.body() != null) {
                    // Any success value other than 1 (case ignored) shows the server message and
                    // closes the screen.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Overwrites the shared static lists, so later instances reuse these
                        // results without fetching.
                        estimentdefultPdfArryList = response.body().getDefault_tpl();
                        estimentcustumPdfArryList = response.body().getCustomize_tpl();
                        handleView();
                    } else {
                        ContractorApplication.showToast(EstimatePDFView.this, response.body().getMessage(), true);
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(Call<CustumePDFTempleteResponce> call, Throwable t) {
                hideLoading();
                // A network failure reports the error but leaves the screen open.
                ConstantData.ErrorMessage(EstimatePDFView.this, t);
            }
        });
    }

    /**
     * Does nothing unless both lists are non-null.
     */
    public void handleView() {
        if (estimentdefultPdfArryList != null && estimentcustumPdfArryList != null) {
            // A single available template is opened directly without showing the list
            if (estimentdefultPdfArryList.size() == 1 && estimentcustumPdfArryList.isEmpty()) {
                // Example: one default template and no custom ones opens that template and
                // finishes this screen, so back goes past the picker. No layout is inflated on
                // this path, so the cover-sheet flag is 0.
                editContactDef(estimentdefultPdfArryList.get(0));
                finish();
            } else if (estimentcustumPdfArryList.size() == 1 && estimentdefultPdfArryList.isEmpty()) {
                // The mirror case: a single custom template with an empty default list.
                editContactCus(estimentcustumPdfArryList.get(0));
                finish();
            } else {
                // Neither loop breaks, so the last template with a non-empty default_tpl wins.
                // Custom templates are searched only when no default template is marked.
                TemplateModel defaultSelectedTemplate = null;
                for (int i = 0; i < estimentdefultPdfArryList.size(); i++) {
                    if (!checkIdIsEmpty(estimentdefultPdfArryList.get(i).getDefault_tpl())) {
                        defaultSelectedTemplate = estimentdefultPdfArryList.get(i);
                    }
                }
                if (defaultSelectedTemplate == null) {
                    for (int i = 0; i < estimentcustumPdfArryList.size(); i++) {
                        if (!checkIdIsEmpty(estimentcustumPdfArryList.get(i).getDefault_tpl())) {
                            defaultSelectedTemplate = estimentcustumPdfArryList.get(i);
                        }
                    }
                }
                // Inflation has to come before findViews, and findViews before setPDF, which reads
                // the bound views.
                setContentView(R.layout.estimate_pdf_view);
                findViews();
                setPDF();
                if (defaultSelectedTemplate != null) {
                    // The preselected template opens on top of the list without finishing, so
                    // going back lands on the picker. It goes through the opener of the list it
                    // came from.
                    if (estimentdefultPdfArryList.contains(defaultSelectedTemplate)) {
                        editContactDef(defaultSelectedTemplate);
                    } else {
                        editContactCus(defaultSelectedTemplate);
                    }
                }
            }
        }
    }
}
