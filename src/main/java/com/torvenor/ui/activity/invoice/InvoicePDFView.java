/*
 * Lets the user choose an invoice PDF layout, or opens one directly, and hands the result to
 * PDFViewActivty. onCreate reads the launch extras, asks for storage permission, then either
 * reuses the static template lists or fetches them with getCustumPDFTemplete. Both routes end in
 * handleView. handleView opens the only template, or shows both lists and opens the template
 * flagged by default_tpl. editContactDef and editContactCus turn a TemplateModel into a query
 * string and start the viewer with the original extras plus their own.
 */
package com.torvenor.ui.activity.invoice;

import android.net.Uri;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.model.CustumePDFTempleteResponce;
import com.torvenor.model.TemplateModel;
import com.torvenor.model.User;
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

public class InvoicePDFView extends BaseActivity {

    /**
     * Static reference to the live instance; onDestroy clears it only while it still points to
     * that instance.
     */
    public static  Context finalContex;
    User loginUserData;
    String id = "";
    InvoiceDefPDFAdapter estimateDefPDFAdapter;
    InvoiceCusPDFAdapter estimateCusPDFAdapter;
    /**
     * Static, so these lists outlive one instance. getCustumPDFTemplete fills them, and onCreate
     * reads them to skip the request when both already hold items.
     */
    public static ArrayList<TemplateModel> invoicedefultPdfArryList, invoicecustumPdfArryList;

    private TextView textTitle, cancel, SaveBtn;
    private LinearLayout layoutCust;
    private ListView lstCustm;
    private LinearLayout layoutOrg;
    private ListView lstOrg;

    String whichScreen = "";
    String subject = "";
    String supplier_email = "";
    boolean isLeadVisible = false, isProjectVisible = false;
    String project_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra is read in its own try so one failure does not stop the rest.
        // Bundle.getString returns null for an absent key, so a missing "estimate_id" replaces the
        // "" default with null. getBoolean gives false.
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
        // Set before the permission request so the static reference is ready before any template
        // work starts.
        finalContex = this;
        // A null module here makes getCustumPDFTemplete finish the activity instead of sending a
        // request.
        menuModule = application.getModule("invoice_merge");

        PermissionHelper.getInstance().checkStoragePermission(InvoicePDFView.this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The cache is reused only when both lists hold items. A cached default list of
                // three with an empty custom list still triggers a new request.
                if (invoicedefultPdfArryList != null && !invoicedefultPdfArryList.isEmpty() && invoicecustumPdfArryList != null && !invoicecustumPdfArryList.isEmpty()) {
                    handleView();
                } else {
                    getCustumPDFTemplete();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // Without storage permission the screen closes and shows nothing.
                finish();
            }
        });
    }

    /**
     * Each section is shown only when its list holds items, and is hidden when the list is null or
     * empty. It needs findViews to have run first, because the layouts and lists must exist.
     */
    public void setPDF() {
        if (invoicedefultPdfArryList != null && invoicedefultPdfArryList.size() != 0) {
            layoutOrg.setVisibility(View.VISIBLE);
            estimateDefPDFAdapter = new InvoiceDefPDFAdapter(this, invoicedefultPdfArryList);
            lstOrg.setAdapter(estimateDefPDFAdapter);
            setListViewHeightBasedOnChildren(lstOrg);
        } else {
            layoutOrg.setVisibility(View.GONE);
        }
        if (invoicecustumPdfArryList != null && invoicecustumPdfArryList.size() != 0) {
            layoutCust.setVisibility(View.VISIBLE);
            estimateCusPDFAdapter = new InvoiceCusPDFAdapter(this, invoicecustumPdfArryList);
            lstCustm.setAdapter(estimateCusPDFAdapter);
            setListViewHeightBasedOnChildren(lstCustm);
        } else {
            layoutCust.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView; handleView calls it right after inflating estimate_pdf_view.
     * Cancel behaves like the back key.
     */
    private void findViews() {
        textTitle = findViewById(R.id.textTitle);
        cancel = findViewById(R.id.cancel);
        SaveBtn = findViewById(R.id.SaveBtn);

        layoutCust = findViewById(R.id.layoutCust);
        lstCustm = findViewById(R.id.lstCustm);
        layoutOrg = findViewById(R.id.layoutOrg);
        lstOrg = findViewById(R.id.lstOrg);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Builds the viewer query for a custom template, taking t_id from getCompany_template_id. Each
     * getPdf_value picks its op and its payment_history, show_description and show_item_detail
     * flags. Any value not listed takes the last branch.
     */
    public void editContactCus(TemplateModel tModel) {
        String master_tpl = tModel.getMaster_tpl();
        String t_id = tModel.getCompany_template_id();

        TimeZone tz = TimeZone.getDefault();
        // The suffix holds the zone's short name without daylight time, URI-encoded, plus its ID.
        // For America/New_York this gives tz=EST&tzid=America/New_York.
        String timeZone = "&version=web&tz=" + Uri.encode(tz.getDisplayName(false, TimeZone.SHORT)) + "&tzid=" + tz.getID() + "&from=panel";
        String URL = "";
        String screenTitle = "Submit to Client";
        if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_description")) {
            URL =  "op=pdf_invoice&invoice_id=" + id + "&payment_history=0&show_description=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=0&show_description=0&show_item_detail=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_with_payment_history_description")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=1&show_description=1&show_item_detail=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_with_payment_history")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=1&show_description=0&show_item_detail=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_lump_sum")) {
            // The lump-sum view uses its own op and sends none of the description, item or
            // payment-history flags.
            URL = "op=pdf_invoice_lump_sum_total&invoice_id=" + id + "&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_lump_sum_detail")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=0&show_description=1&show_item_detail=0&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_AIA-Style") || tModel.getPdf_value().equalsIgnoreCase("excel_AIA-Style")) {
            URL = "op=invoice_AIA_style&invoice_id=" + id + "&payment_history=0&show_description=0&show_item_detail=0&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else {
            // Fallback: show_description comes from the template's own getShow_desc, with items
            // hidden and no payment history.
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=0&show_description=" + tModel.getShow_desc() + "&show_item_detail=0&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        }
        Intent mIntent = new Intent(this, PDFViewActivty.class);
        // All incoming extras are copied first. The puts that follow replace any copied values
        // with the same key, such as "screen" or "subject".
        mIntent.putExtras(getIntent());
        mIntent.putExtra("screen", whichScreen);
        mIntent.putExtra("isDirectCall", true);
        mIntent.putExtra("subject", subject);
        mIntent.putExtra("t_id", t_id);
        mIntent.putExtra("isProjectVisible", isProjectVisible);
        mIntent.putExtra("project_id", project_id);
        mIntent.putExtra("isLead", isLeadVisible);
        mIntent.putExtra("URL", URL);
        mIntent.putExtra("screenTitle", screenTitle);
        // Placed after the common extras, so these values replace "screen" and "isDirectCall" for
        // the Excel variant.
        if (tModel.getPdf_value().equalsIgnoreCase("excel_AIA-Style")) {
            mIntent.putExtra("screen", "invoiceExal");
            mIntent.putExtra("api", "invoice_AIA");
            mIntent.putExtra("invoicePayment", false);
            mIntent.putExtra("isDirectCall", false);
        }
        startActivity(mIntent);
    }

    /**
     * Same URL scheme as editContactCus, but for built-in templates. t_id comes from
     * getTemplate_id, and the two "basic" values are added. The intent also carries "id" and, for
     * Excel AIA, a separate download query.
     */
    public void editContactDef(TemplateModel tModel) {
        String master_tpl = tModel.getMaster_tpl();
        String t_id = tModel.getTemplate_id();

        TimeZone tz = TimeZone.getDefault();
        String timeZone = "&version=web&tz=" + Uri.encode(tz.getDisplayName(false, TimeZone.SHORT)) + "&tzid=" + tz.getID() + "&from=panel";
        String URL = "";
        String screenTitle = "Submit to Client";
        if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_description")) {
            URL =  "op=pdf_invoice&invoice_id=" + id + "&payment_history=0&show_description=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=0&show_description=0&show_item_detail=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_with_payment_history_description")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=1&show_description=1&show_item_detail=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_with_payment_history")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=1&show_description=0&show_item_detail=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_lump_sum")) {
            URL ="op=pdf_invoice_lump_sum_total&invoice_id=" + id + "&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_lump_sum_detail")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=0&show_description=1&show_item_detail=0&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_description_basic")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=0&show_description=1&show_item_detail=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_invoice_basic")) {
            URL = "op=pdf_invoice&invoice_id=" + id + "&payment_history=0&show_description=0&show_item_detail=1&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        } else if (tModel.getPdf_value().equalsIgnoreCase("pdf_AIA-Style") || tModel.getPdf_value().equalsIgnoreCase("excel_AIA-Style")) {
            URL = "op=invoice_AIA_style&invoice_id=" + id + "&payment_history=0&show_description=0&show_item_detail=0&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone;
        }
        Intent mIntent = new Intent(this, PDFViewActivty.class);
        mIntent.putExtras(getIntent());
        mIntent.putExtra("screen", whichScreen);
        mIntent.putExtra("isDirectCall", true);
        mIntent.putExtra("subject", subject);
        mIntent.putExtra("t_id", t_id);
        mIntent.putExtra("isProjectVisible", isProjectVisible);
        mIntent.putExtra("project_id", project_id);
        mIntent.putExtra("isLead", isLeadVisible);
        mIntent.putExtra("id", id);
        mIntent.putExtra("URL", URL);
        if (tModel.getPdf_value().equalsIgnoreCase("excel_AIA-Style")) {
            mIntent.putExtra("screen", "invoiceExal");
            mIntent.putExtra("api", "invoice_AIA");
            mIntent.putExtra("invoicePayment", false);
            mIntent.putExtra("isDirectCall", false);
            // The download query uses op=invoice_AIA, while the preview URL above uses
            // op=invoice_AIA_style.
            mIntent.putExtra("downloadURL", "op=invoice_AIA&invoice_id=" + id + "&master_tpl=" + master_tpl + "&t_id=" + t_id + timeZone);
            mIntent.putExtra("selectedSpiner", "invoice_AIA");
        }
        mIntent.putExtra("screenTitle", screenTitle);
        startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have stored itself in the static field; the check keeps
        // this instance's teardown from clearing that newer reference.
        if (finalContex == this) {
            finalContex = null;
        }
        super.onDestroy();
    }

    /**
     * Requests the active master PDF templates (status "1") for this module, user and company. The
     * loading indicator is shown before enqueue and hidden in both callbacks.
     */
    public void getCustumPDFTemplete() {
        if (menuModule == null) {
            finish();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("module_id", menuModule.getModule_id());
        map.put("status", "1");
        map.put("op", "get_master_pdf_template");
        map.put("user_id", application.getUser_id());
        map.put("company_id", application.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());
        showLoading();
        Call<CustumePDFTempleteResponce> responceCall = mAPIService.get_custum_tmp(map);
        responceCall.enqueue(new Callback<CustumePDFTempleteResponce>() {
            @Override
            public void onResponse(Call<CustumePDFTempleteResponce> call, Response<CustumePDFTempleteResponce> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    // A success value of "1" replaces both static lists and moves on to
                    // handleView. Any other value shows the server message and closes the screen.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        invoicedefultPdfArryList = response.body().getDefault_tpl();
                        invoicecustumPdfArryList = response.body().getCustomize_tpl();
                        handleView();
                    } else {
                        ContractorApplication.showToast(InvoicePDFView.this, response.body().getMessage(), true);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<CustumePDFTempleteResponce> call, Throwable t) {
                hideLoading();
                // On a network failure only an error message is shown, and the activity stays
                // open.
                ConstantData.ErrorMessage(InvoicePDFView.this, t);
            }
        });

    }

    /**
     * Does nothing unless both lists are non-null. When exactly one template exists in total, it
     * opens that template and finishes, so the layout is never inflated.
     */
    public void handleView() {

        if ((invoicedefultPdfArryList != null) && (invoicecustumPdfArryList != null)) {
            // For example, one default template and no custom ones: editContactDef runs, then
            // finish() removes this screen from the back stack.
            if (invoicedefultPdfArryList.size() == 1 && invoicecustumPdfArryList.isEmpty()) {
                editContactDef(invoicedefultPdfArryList.get(0));
                finish();
            } else if (invoicecustumPdfArryList.size() == 1 && invoicedefultPdfArryList.isEmpty()) {
                editContactCus(invoicecustumPdfArryList.get(0));
                finish();
            } else {
                // The scan keeps the last default template with a non-empty default_tpl. The
                // custom list is scanned only when no default template is flagged, so built-in
                // templates win.
                TemplateModel mModel = null;
                for (int i = 0; i < invoicedefultPdfArryList.size(); i++) {
                    if (!checkIdIsEmpty(invoicedefultPdfArryList.get(i).getDefault_tpl())) {
                        mModel = invoicedefultPdfArryList.get(i);
                    }
                }
                // Records the source before the custom scan can fill mModel, so the template opens
                // through the method for its own list.
                boolean fromDefault = mModel != null;
                if (mModel == null) {
                    for (int i = 0; i < invoicecustumPdfArryList.size(); i++) {
                        if (!checkIdIsEmpty(invoicecustumPdfArryList.get(i).getDefault_tpl())) {
                            mModel = invoicecustumPdfArryList.get(i);
                        }
                    }
                }
                // The layout is inflated only here. With both lists empty it shows both sections
                // hidden.
                setContentView(R.layout.estimate_pdf_view);
                findViews();
                setPDF();
                // The marked template opens through the method matching the list it came from.
                if (mModel != null) {
                    if (fromDefault) {
                        editContactDef(mModel);
                    } else {
                        editContactCus(mModel);
                    }
                }
            }
        }
    }
}
