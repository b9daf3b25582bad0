/*
 * Lets the user pick a standard or customised PDF template for one estimate, then passes the
 * chosen template to PDFViewActivty as a query string plus extras. Once storage permission is
 * granted, onCreate either reuses the static template lists or fetches them through
 * getCustumPDFTemplete, and both paths end in handleView. handleView opens the only template
 * directly when exactly one exists. Otherwise it inflates the chooser, wires it through findViews
 * and setPDF, and auto-opens any template flagged as default. editContactDef and editContactCus
 * build the same request string; they differ in which template id they read and a few forwarded
 * extras.
 */
package com.torvenor.ui.activity.estimate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.CustumePDFTempleteResponce;
import com.torvenor.model.TemplateModel;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.adapter.EstimateCusPDFAdapter;
import com.torvenor.ui.adapter.EstimateDefPDFAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.PermissionHelper;
import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most screen state is held in instance fields read from the launching intent. The two template
 * lists are static, so they outlive this activity and every instance shares them.
 */
public class EstimatePDFView extends BaseActivity {

    /**
     * Set in onCreate to the most recently created instance of this screen.
     */
    public static Context finalContex;
    /**
     * Filled only by a successful template fetch. onCreate skips the network call only when both
     * lists are non-null and non-empty, so an empty list on either side causes a refetch on the
     * next launch.
     */
    public static ArrayList<TemplateModel> estimentcustumPdfArryList, estimentdefultPdfArryList;
    private TextView textTitle, SaveBtn;
    private TextView cancel;
    private LinearLayout layoutCust, layoutOrg;
    private CheckBox cb_cover_sheet;
    private ListView lstCustm, lstOrg;
    EstimateDefPDFAdapter estimateDefPDFAdapter;
    EstimateCusPDFAdapter estimateCusPDFAdapter;
    /**
     * The empty-string defaults hold only when no bundle arrives. Otherwise Bundle.getString
     * replaces them and returns null for any key that is absent.
     */
    String id = "", whichScreen = "", Estimate_lead = "",subject = "",supplier_email="";
    boolean isLeadVisible = false, isProjectVisible = false;
    String project_id = "";
    private SharedPreferenceHelper sharedPreferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each extra is read in its own try block, so a failure on one read does not skip the
        // rest. Missing boolean keys read as false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                whichScreen = bundle.getString("screen");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                id = bundle.getString("estimate_id");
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

            try {
                Estimate_lead = bundle.getString("Estimate_lead");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Assigned before the permission check, so the static reference is set even if permission
        // is later denied and the screen finishes.
        finalContex = this;
        sharedPreferenceHelper = new SharedPreferenceHelper(this);
        menuModule = application.getModule("estimates");
        // Nothing is loaded or inflated until storage permission is granted. A denial closes the
        // screen straight away.
        PermissionHelper.getInstance().checkStoragePermission(this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Reuse the cached template lists when both are already loaded
                if (estimentdefultPdfArryList != null && !estimentdefultPdfArryList.isEmpty() && estimentcustumPdfArryList != null && !estimentcustumPdfArryList.isEmpty()) {
                    handleView();
                } else {
                    getCustumPDFTemplete();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                finish();
            }
        });

    }


    /**
     * Binds each non-empty list to its own section and hides the section otherwise. It must run
     * after findViews because it uses the views directly.
     */
    public void setPDF() {
        if (estimentdefultPdfArryList != null && estimentdefultPdfArryList.size() > 0) {
            layoutOrg.setVisibility(View.VISIBLE);
            estimateDefPDFAdapter = new EstimateDefPDFAdapter(this, estimentdefultPdfArryList);
            lstOrg.setAdapter(estimateDefPDFAdapter);
            setListViewHeightBasedOnChildren(lstOrg);
        } else {
            layoutOrg.setVisibility(View.GONE);
        }

        if (estimentcustumPdfArryList != null && estimentcustumPdfArryList.size() > 0) {
            layoutCust.setVisibility(View.VISIBLE);
            estimateCusPDFAdapter = new EstimateCusPDFAdapter(this, estimentcustumPdfArryList);
            lstCustm.setAdapter(estimateCusPDFAdapter);
            setListViewHeightBasedOnChildren(lstCustm);
        } else {
            layoutCust.setVisibility(View.GONE);
        }
        // The preference is stored as a string flag. Only "1", in any case, checks the box; a
        // missing key falls back to "0" and leaves it unchecked.
        if (sharedPreferenceHelper.getString("show_coversheet_in_pdf", "0").equalsIgnoreCase("1")) {
            cb_cover_sheet.setChecked(true);
        } else {
            cb_cover_sheet.setChecked(false);
        }

        // handleView still reaches setPDF when both lists are empty, so in that case the checkbox
        // is hidden because there is no template to apply it to.
        if ((estimentdefultPdfArryList == null || estimentdefultPdfArryList.isEmpty()) && (estimentcustumPdfArryList == null || estimentcustumPdfArryList.isEmpty()))
            cb_cover_sheet.setVisibility(View.GONE);
        else
            cb_cover_sheet.setVisibility(View.VISIBLE);


    }


    /**
     * Called only from handleView after setContentView. The lookups depend on that layout being in
     * place.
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
                // Cancel goes through the normal back handling, so it behaves the same as the
                // system back action.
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
     * Builds the request for a customised template, whose id comes from getCompany_template_id
     * rather than getTemplate_id. It then starts PDFViewActivty without finishing this screen.
     */
    public void editContactCus(TemplateModel tId) {
        String pdfName = "";
        String perameters = "";
        String kase = "", master_tpl = tId.getMaster_tpl();
        String t_id = tId.getCompany_template_id();

        TimeZone tz = TimeZone.getDefault();
        String dtz = tz.getDisplayName(false, TimeZone.SHORT);
        // The zone is sent two ways: its short standard-time name, URL-encoded because it can
        // contain characters such as '+' or ':', and its raw id as tzid.
        perameters = "&version=web&tz=" + Uri.encode(dtz) + "&tzid=" + tz.getID() + "&from=panel&from_request=android";

        // Each pdf_value picks the op sent to the server, and every branch appends the same
        // estimate, template and timezone parameters. Example: view_internal_pdf with estimate id
        // 42, t_id 7 and master_tpl 1 gives
        // op=pdf_estimate_internal&estimate_id=42&t_id=7&master_tpl=1 followed by the timezone
        // parameters.
        if (tId.getPdf_value().equalsIgnoreCase("view_customer_item_desc_pdf")) {
            kase = "pdf_estimate_customer_item_description";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_customer_pdf")) {
            kase = "pdf_estimate_customer";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_description_pdf")) {
            kase = "pdf_estimate_customer_lump_sum_description";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_pdf")) {
            kase = "pdf_estimate_customer_lump_sum";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_total_pdf")) {
            kase = "pdf_estimate_lump_sum_total";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_internal_pdf")) {
            kase = "pdf_estimate_internal";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_w_o_qty_pricing")) {
            kase = "pdf_estimate_customer_w_o_qty_pricing";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_w_o_qty_unit_pricing")) {
            kase = "pdf_estimate_customer_w_o_qty_unit_pricing";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_field_sheet")) {
            kase = "pdf_estimate_field_sheet";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        }

        // When handleView opens a single template directly, the chooser is never inflated and the
        // checkbox is still null. In that path show_cover_sheet is sent as 0.
        String url = pdfName + "&show_cover_sheet=" + ((cb_cover_sheet != null && cb_cover_sheet.isChecked()) ? "1" : "0");

        Intent intent1 = new Intent(this, PDFViewActivty.class);
        // All extras of the launching intent are copied first. The explicit puts below then
        // override any duplicate keys, and isStatusLost stays readable from intent1.
        intent1.putExtras(getIntent());
        intent1.putExtra("screen", whichScreen);
        intent1.putExtra("isDirectCall", true);
        intent1.putExtra("subject", subject);
        intent1.putExtra("id", id);
        intent1.putExtra("isProjectVisible", isProjectVisible);
        intent1.putExtra("t_id", t_id);
        intent1.putExtra("project_id", project_id);
        intent1.putExtra("op", kase);
        intent1.putExtra("isLead", isLeadVisible);
        intent1.putExtra("selectedSpiner", "estimate");
        // isStatusLost is read as a string here, matching the string comparisons below.
        if (getIntent().hasExtra("isStatusLost")) {
            intent1.putExtra("isStatusLost", getIntent().getStringExtra("isStatusLost"));
        }
        intent1.putExtra("supplier_email", supplier_email);
        // Closed estimates open the PDF in view-only mode
        if (getIntent().hasExtra("isStatusLost") && (intent1.getStringExtra("isStatusLost").equals("estimate_lost") ||
                intent1.getStringExtra("isStatusLost").equals("estimate_approved") ||
                intent1.getStringExtra("isStatusLost").equals("estimate_completed") ||
                intent1.getStringExtra("isStatusLost").equals("estimate_template"))) {
            // Example: an isStatusLost of estimate_template ends the URL with &ViewPDFOnly=1. Any
            // other value, or no such extra at all, ends it with &ViewPDFOnly=0.
            intent1.putExtra("URL", url + "&ViewPDFOnly=1");
        } else {
            intent1.putExtra("URL", url + "&ViewPDFOnly=0");
        }

        // This screen stays on the back stack unless the caller finishes it, as handleView does in
        // the single-template case.
        startActivity(intent1);


    }

    /**
     * Builds the same request as editContactCus for a standard template, using getTemplate_id as
     * t_id. It also forwards Estimate_lead and does not set selectedSpiner.
     */
    public void editContactDef(TemplateModel tId) {
        String pdfName = "";
        String kase = "", master_tpl = tId.getMaster_tpl();
        String t_id = tId.getTemplate_id();

        TimeZone tz = TimeZone.getDefault();
        String dtz = tz.getDisplayName(false, TimeZone.SHORT);
        String perameters = "&version=web&tz=" + Uri.encode(dtz) + "&tzid=" + tz.getID() + "&from=panel&from_request=android";

        if (tId.getPdf_value().equalsIgnoreCase("view_customer_item_desc_pdf")) {
            kase = "pdf_estimate_customer_item_description";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_customer_pdf")) {
            kase = "pdf_estimate_customer";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_description_pdf")) {
            kase = "pdf_estimate_customer_lump_sum_description";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_pdf")) {
            kase = "pdf_estimate_customer_lump_sum";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_customer_lump_sum_total_pdf")) {
            kase = "pdf_estimate_lump_sum_total";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_internal_pdf")) {
            kase = "pdf_estimate_internal";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_w_o_qty_pricing")) {
            kase = "pdf_estimate_customer_w_o_qty_pricing";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_w_o_qty_unit_pricing")) {
            kase = "pdf_estimate_customer_w_o_qty_unit_pricing";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        } else if (tId.getPdf_value().equalsIgnoreCase("view_field_sheet")) {
            kase = "pdf_estimate_field_sheet";
            pdfName = "op=" + kase + "&estimate_id=" + id + "&t_id=" + t_id + "&master_tpl=" + master_tpl + perameters;
        }

        // As in editContactCus, a chooser that was never inflated sends show_cover_sheet=0.
        String url = pdfName + "&show_cover_sheet=" + ((cb_cover_sheet != null && cb_cover_sheet.isChecked()) ? "1" : "0");


        Intent intent1 = new Intent(this, PDFViewActivty.class);
        intent1.putExtras(getIntent());
        intent1.putExtra("screen", whichScreen);
        intent1.putExtra("isDirectCall", true);
        intent1.putExtra("subject", subject);
        intent1.putExtra("id", id);
        intent1.putExtra("op", kase);
        intent1.putExtra("t_id", t_id);
        intent1.putExtra("isProjectVisible", isProjectVisible);
        intent1.putExtra("project_id", project_id);
        intent1.putExtra("supplier_email", supplier_email);
        intent1.putExtra("isLead", isLeadVisible);
        intent1.putExtra("Estimate_lead", Estimate_lead);

        // isStatusLost is not put explicitly in this method. It reaches intent1 only through the
        // putExtras copy of the launching intent.
        if (getIntent().hasExtra("isStatusLost") && (intent1.getStringExtra("isStatusLost").equals("estimate_lost") ||
                intent1.getStringExtra("isStatusLost").equals("estimate_approved") ||
                intent1.getStringExtra("isStatusLost").equals("estimate_completed") ||
                intent1.getStringExtra("isStatusLost").equals("estimate_template"))) {
            intent1.putExtra("URL", url + "&ViewPDFOnly=1");
        } else {
            intent1.putExtra("URL", url + "&ViewPDFOnly=0");
        }

        // Unlike the single-template path in handleView, nothing here finishes this activity.
        startActivity(intent1);
    }


    /**
     * Fetches both template lists for the estimates module in one call. On success the standard
     * and custom lists are therefore always replaced together.
     */
    public void getCustumPDFTemplete() {
        if(menuModule==null){
            menuModule = application.getModule("estimates");
        }
        // Without a module the request cannot be built, so the method returns before showing the
        // loader and gives no message.
        if (menuModule == null) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("module_id", menuModule.getModule_id());
        map.put("status", "1");
        map.put("op", "get_master_pdf_template");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        // The current device time is sent with the request alongside the user and company ids.
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        // The loader shown here is hidden in both callbacks.
        showLoading();
        mAPIService.get_custum_tmp(map).enqueue(new Callback<CustumePDFTempleteResponce>() {
            @Override
            public void onResponse(Call<CustumePDFTempleteResponce> call, Response<CustumePDFTempleteResponce> response) {
                hideLoading();
                // An unsuccessful HTTP status or a null body only hides the loader. No layout is
                // inflated, so the screen stays without the chooser.
                if (response.isSuccessful() && response.body() != null) {
                    // Success is a string flag in the body. Anything other than "1" shows the
                    // server message and closes the screen.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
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
                // Transport failures hide the loader and report the error, but leave the screen
                // open with no lists loaded.
                ConstantData.ErrorMessage(EstimatePDFView.this, t);
            }
        });
    }


    /**
     * Decides between opening one template straight away and showing the chooser. It returns with
     * nothing shown while either list is still null.
     */
    public void handleView() {
        if (estimentdefultPdfArryList == null || estimentcustumPdfArryList == null) return;

        // A single available template opens directly without showing the chooser
        if (estimentdefultPdfArryList.size() == 1 && estimentcustumPdfArryList.isEmpty()) {
            // finish() runs after startActivity, so pressing back in the PDF screen skips this
            // chooser. Example: one standard and zero custom templates opens directly, but one of
            // each falls through to the chooser.
            editContactDef(estimentdefultPdfArryList.get(0));
            finish();
            return;
        } else if (estimentcustumPdfArryList.size() == 1 && estimentdefultPdfArryList.isEmpty()) {
            editContactCus(estimentcustumPdfArryList.get(0));
            finish();
            return;
        }
        // Last template flagged as default, looking at the standard list first
        TemplateModel tId = null;
        // The loop has no break, so the last flagged entry wins, and the custom list is searched
        // only when no standard entry is flagged. An entry counts as flagged when checkIdIsEmpty
        // is false for its default_tpl. Example: standard [A, B flagged, C flagged] selects C.
        for (int pos = 0; pos < estimentdefultPdfArryList.size(); pos++) {
            if (!checkIdIsEmpty(estimentdefultPdfArryList.get(pos).getDefault_tpl())) {
                tId = estimentdefultPdfArryList.get(pos);
            }
        }
        if (tId == null) {
            for (int pos = 0; pos < estimentcustumPdfArryList.size(); pos++) {
                if (!checkIdIsEmpty(estimentcustumPdfArryList.get(pos).getDefault_tpl())) {
                    tId = estimentcustumPdfArryList.get(pos);
                }
            }
        }
        // The layout is inflated only here. findViews and setPDF depend on it and must follow in
        // this order.
        setContentView(R.layout.estimate_pdf_view);
        findViews();
        setPDF();
        // A flagged default opens on top of the chooser, which stays underneath, so backing out of
        // the PDF returns to the template list.
        if (tId != null) {
            // Opened through the opener of the list the template came from.
            if (estimentdefultPdfArryList.contains(tId)) {
                editContactDef(tId);
            } else {
                editContactCus(tId);
            }
        }
    }
}
