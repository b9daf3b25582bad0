/*
 * Shows a calendar event in a pop-up dialog made of up to ten header and value rows, and lets the
 * user open the full record behind it. The dialog is built in onCreate, which binds views in
 * findViews and then has initViews choose the labels and values from the prefix of the event id.
 * Unless a branch hides it, the full-detail button starts the matching preview activity, hands the
 * record id to the application object, and in two cases switches the host activity's content.
 * getEventDetails can fetch a fresh copy of the event from the server and send it back through
 * initViews.
 */
package com.torvenor.ui.popups;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.activity.bills.BillPreviewActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.activity.correspondence.ComplianceNoticePreviewActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.ContractorPreviewActivity;
import com.torvenor.ui.activity.directory.LeadPreviewActivity;
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity;
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.fragment.Calendarfragment;
import com.torvenor.ui.fragment.ScheduleFragment;
import com.torvenor.ui.activity.inspection.InspectionPreviewActivity;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.model.BillsData;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.CalenderEventResponce;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.Employee;
import com.torvenor.model.EstimateData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.Modules;
import com.torvenor.model.PermitData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.PunchListData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.ToDoData;
import com.torvenor.model.WorkOrderData;
import com.torvenor.ui.activity.opportunity.OpportunityPreviewActivity;
import com.torvenor.ui.activity.permit.PermitPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.punchlist.PunchlistPreviewActivity;
import com.torvenor.ui.activity.purchase_order.PurchaseOrderPreviewActivity;
import com.torvenor.ui.activity.safety_meetings.SafetyMeetingPreviewActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;
import com.torvenor.ui.activity.submittals.SubmittalPreviewActivity;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.ui.activity.work_order.WorkOrderPreviewActivity;
import com.github.thunder413.datetimeutils.DateTimeUnits;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Dialog bound to one CalenderEvent and to the AppCompatActivity that created it. Navigation goes
 * through that activity and the shared ContractorApplication, so the dialog needs no result
 * callback of its own.
 */
public class ViewEventDialog extends Dialog {

    /**
     * Event given at construction. onCreate renders it, but the click handlers set up in initViews
     * capture that method's parameter instead, so they follow whichever event was rendered last.
     */
    CalenderEvent calenderEvent;
    ContractorApplication application;
    AppCompatActivity activity;
    /**
     * Optional calendar screen that owns the dialog. It may be null, and it is only used to hide
     * its bottom sheet before the task and crew branches navigate away.
     */
    Calendarfragment calendarfragment;
    /**
     * Built with this class so each header label goes through getStringFromString, which localises
     * the English text written in the branches.
     */
    LanguageHelper languageHelper;
    ProgressBar progressBar;
    LinearLayout ll_desc_section;
    /**
     * Views for the title, the description block and rows 1 to 6. txtHeaderN holds the label of
     * row N and txtN its value, and the fields are filled in findViews.
     */
    TextView tv_desc_section_header,tv_desc_section,textTitle, txtHeader1, txt1, txtHeader2, txt2, txtHeader3, txt3, txtHeader4, txtHeader5, txtHeader6, txt6, txt5, txt4;
    /**
     * Full-detail button whose tap handler chooses a preview screen from the event id. The
     * vehicle, equipment and registration branches hide it.
     */
    LinearLayout txtviewfullDetail;
    /**
     * mapBtnSales is bound to the iv_map_icon view. Whether the map, phone and email icons are
     * visible is set per branch, and their taps act on the location, txt6 and txt7.
     */
    ImageView cancel,mapBtnSales,iv_phone_icon,iv_email_icon;
    /**
     * Containers for rows 1 to 10. initViews hides layout4 for tasks and crews and toggles layouts
     * 5 to 7 from their values, while the rest keep the visibility set in the layout file.
     */
    LinearLayout layout1,layout2,layout3,layout4,layout5,layout6,layout7,layout8,layout9,layout10;
    /**
     * Header and value views for rows 7 to 10. Only the sales-activity branches fill them.
     */
    TextView txtHeader7,txtHeader8,txtHeader9,txtHeader10,txt7,txt8,txt9,txt10;
    /**
     * The context must be an AppCompatActivity whose application object is a
     * ContractorApplication, because both are cast without a check. Views can only be found after
     * onCreate has set the content view.
     */
    public ViewEventDialog(Context context, Calendarfragment calendarfragment, CalenderEvent calenderEvent) {
        super(context);
        this.calenderEvent = calenderEvent;
        this.calendarfragment = calendarfragment;
        // Kept as AppCompatActivity so its support fragment manager can be used for the task
        // branch and it can start the preview activities.
        activity = (AppCompatActivity) context;
        // The application object carries the shared selected model (setModelType) and the module
        // lookups used to pick routes.
        application = (ContractorApplication) context.getApplicationContext();
        // Created here rather than in onCreate because the constructor already has the context.
        languageHelper = new LanguageHelper(context, getClass());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and touches outside do not close the dialog. It closes only through the
        // cancel icon or the navigation branches that call dismiss.
        setCancelable(false);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the drawn layout show, without the default
        // dialog frame behind it. requireNonNull fails fast here if the dialog has no window.
        Objects.requireNonNull(this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.calender_event_view_dailog);

        // Width is set to fill the screen after the content view is in place. Height wraps, so the
        // dialog grows with the rows that stay visible.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // findViews must run first, because initViews writes to every bound field and would throw
        // on a null view.
        findViews();
        initViews(calenderEvent);
        // Takes the part of the id before the first underscore and trims it, so an id such as
        // "abc_12" gives "abc". Ids without an underscore skip this step.
        if ((calenderEvent.getId().contains("_"))) {
           String id = calenderEvent.getId().split("_")[0].trim();
        }

    }

    /**
     * Binds every view field from calender_event_view_dailog. Each id must exist in that layout,
     * or the field stays null and the first write to it in initViews throws.
     */
    private void findViews() {
        progressBar = findViewById(R.id.progressBar);
        ll_desc_section = findViewById(R.id.ll_desc_section);
        tv_desc_section_header = findViewById(R.id.tv_desc_section_header);
        tv_desc_section = findViewById(R.id.tv_desc_section);
        textTitle= findViewById(R.id.textTitle);

        txtHeader1 = findViewById(R.id.txtHeader1);
        txt1 = findViewById(R.id.txt1);
        txtHeader2 = findViewById(R.id.txtHeader2);
        txt2 = findViewById(R.id.txt2);
        txtHeader3 = findViewById(R.id.txtHeader3);
        txt3 = findViewById(R.id.txt3);
        txtHeader4 = findViewById(R.id.txtHeader4);
        txtHeader5 = findViewById(R.id.txtHeader5);
        txtHeader6 = findViewById(R.id.txtHeader6);
        txt6 = findViewById(R.id.txt6);
        txt5 = findViewById(R.id.txt5);
        txt4 = findViewById(R.id.txt4);
        txtviewfullDetail = findViewById(R.id.txtviewfullDetail);
        cancel = findViewById(R.id.cancel);
        // The map icon field uses a different name from its view id, iv_map_icon.
        mapBtnSales = findViewById(R.id.iv_map_icon);
        iv_email_icon = findViewById(R.id.iv_email_icon);
        iv_phone_icon = findViewById(R.id.iv_phone_icon);
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        layout4 = findViewById(R.id.layout4);
        layout5 = findViewById(R.id.layout5);
        layout6 = findViewById(R.id.layout6);

        txtHeader7 = findViewById(R.id.txtHeader7);
        txtHeader8 = findViewById(R.id.txtHeader8);
        txtHeader9 = findViewById(R.id.txtHeader9);
        txtHeader10 = findViewById(R.id.txtHeader10);
        txt7 = findViewById(R.id.txt7);
        txt8 = findViewById(R.id.txt8);
        txt9 = findViewById(R.id.txt9);
        txt10 = findViewById(R.id.txt10);
        layout7 = findViewById(R.id.layout7);
        layout8 = findViewById(R.id.layout8);
        layout9 = findViewById(R.id.layout9);
        layout10 = findViewById(R.id.layout10);
    }

    /**
     * Fills the dialog for one event and sets up every click handler. The if/else chain tests id
     * prefixes in order, and the first match wins, so a longer prefix has to be tested before any
     * shorter one it starts with ("vhReg" before "vh", "policy" before "po",
     * "actEstimateSalesDate" before "act", "empAct" before "emp"). A branch writes only the rows
     * it uses, and the rest keep their earlier text. An id that matches no branch leaves the title
     * untouched and still gets the shared row visibility and handlers.
     */
    private void initViews(CalenderEvent calenderEvent) {
        // Vehicle and equipment registration. There is no preview screen for it, so the
        // full-detail button is hidden.
        if (calenderEvent.getId().startsWith("vhReg") || calenderEvent.getId().startsWith("equipReg")) {
            txtviewfullDetail.setVisibility(View.GONE);
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Name"));
            txtHeader2.setText(languageHelper.getStringFromString("Plate #"));
            txtHeader3.setText(languageHelper.getStringFromString("Expire Date"));


            // For registrations the plate number comes from getLocation, and the name from
            // getAssignee_name.
            txt1.setText(calenderEvent.getAssignee_name());
            txt2.setText(calenderEvent.getLocation());
            txt3.setText(calenderEvent.getStart_date_only());

        } else if (calenderEvent.getId().startsWith("vhInsp") || calenderEvent.getId().startsWith("equipInsp")) {
            txtviewfullDetail.setVisibility(View.GONE);
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Name"));
            txtHeader2.setText(languageHelper.getStringFromString("Expire Date"));

            txt1.setText(calenderEvent.getAssignee_name());
            txt2.setText(calenderEvent.getStart_date_only());

        }
        else if (calenderEvent.getId().startsWith("vhIns") || calenderEvent.getId().startsWith("equipIns")) {
            txtviewfullDetail.setVisibility(View.GONE);
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Name"));
            txtHeader2.setText(languageHelper.getStringFromString("Policy #"));
            txtHeader3.setText(languageHelper.getStringFromString("Expire Date"));
            txtHeader4.setText(languageHelper.getStringFromString("Carrier"));


            txt1.setText(calenderEvent.getAssignee_name());
            txt2.setText(calenderEvent.getLocation());
            txt3.setText(calenderEvent.getStart_date_only());
            txt4.setText(calenderEvent.getAssignee_title());

        }
        else if (calenderEvent.getId().startsWith("rfiAndNoticesRfiResponseNeededBy")) {

            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("To"));
            txtHeader3.setText(languageHelper.getStringFromString("RFI Due"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getAssignee_names());
            txt3.setText(calenderEvent.getStart_date_only());

        }else if (calenderEvent.getId().startsWith("prjBidDue")) {
            // Tag 1 on txtHeader1 marks the event as an opportunity. The "prj" case of the detail
            // handler reads this tag to choose OpportunityPreviewActivity over
            // ProjectPreviewActivity.
            txtHeader1.setTag(1);
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Title"));
            txtHeader2.setText(languageHelper.getStringFromString("Contact"));
            txtHeader3.setText(languageHelper.getStringFromString("Bid Due"));
            txtHeader4.setText(languageHelper.getStringFromString("Assigned To"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getAssignee_name());
            txt3.setText(calenderEvent.getStart_date_only());
            txt4.setText(calenderEvent.getAssignee_title());
        }else if (calenderEvent.getId().startsWith("prjEstSalesDate")) {
            txtHeader1.setTag(1);
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Title"));
            txtHeader2.setText(languageHelper.getStringFromString("Contact"));
            txtHeader3.setText(languageHelper.getStringFromString("Est Sales Date"));
            txtHeader4.setText(languageHelper.getStringFromString("Assigned To"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getAssignee_name());
            txt3.setText(calenderEvent.getStart_date_only());
            txt4.setText(calenderEvent.getAssignee_title());
        }else if (calenderEvent.getId().toLowerCase().startsWith("submittals")) {

            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Due Date"));


            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getStart_date_only());

        }else if (calenderEvent.getId().startsWith("prjWarrantyStartDate")) {

            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Customer"));
            txtHeader3.setText(languageHelper.getStringFromString("Warranty Start Date"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getAssignee_name());
            txt3.setText(calenderEvent.getStart_date_only());

        }
        else if (calenderEvent.getId().startsWith("policy")) {
            textTitle.setText(calenderEvent.getText());
            // sub_type picks the insurance or license labels. Any other sub_type fills only the
            // title, and a null sub_type would throw here.
            if (calenderEvent.getSub_type().equalsIgnoreCase("insurance")) {
                txtHeader1.setText(languageHelper.getStringFromString("Company Name"));
                txtHeader2.setText(languageHelper.getStringFromString("Policy Type"));
                txtHeader3.setText(languageHelper.getStringFromString("Policy"));
                txtHeader4.setText(languageHelper.getStringFromString("Expire Date"));


                txt1.setText(calenderEvent.getAssignee_name());
                txt2.setText(calenderEvent.getTitle());
                txt3.setText(calenderEvent.getAssignee_title());
                txt4.setText(calenderEvent.getStart_date_only());
            } else if (calenderEvent.getSub_type().equalsIgnoreCase("license")) {
                txtHeader1.setText(languageHelper.getStringFromString("Company Name"));
                txtHeader2.setText(languageHelper.getStringFromString("License Type"));
                txtHeader3.setText(languageHelper.getStringFromString("License"));
                txtHeader4.setText(languageHelper.getStringFromString("Expire Date"));

                txt1.setText(calenderEvent.getAssignee_name());
                txt2.setText(calenderEvent.getTitle());
                txt3.setText(calenderEvent.getAssignee_title());
                txt4.setText(calenderEvent.getStart_date_only());

            }

        } else if (calenderEvent.getId().toLowerCase().startsWith("po")) {
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Vendor"));
            txtHeader3.setText(languageHelper.getStringFromString("PO Est. Delivery Date"));


            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getDescription());
            txt3.setText(calenderEvent.getStart_date_only());
        } else if (calenderEvent.getId().startsWith("permitsPulledByDate")) {
            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Permit Pulled Deadline"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getStart_date_only());
        } else if (calenderEvent.getId().startsWith("permitsPulled")) {
            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Permit Pulled"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getStart_date_only());
        } else if (calenderEvent.getId().startsWith("permitsExpires")) {
            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Permit Expires"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getStart_date_only());

        } else if (calenderEvent.getId().startsWith("permitsApproved")) {

            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Permit Approved"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getStart_date_only());

        } else if (calenderEvent.getId().startsWith("Inv") || calenderEvent.getId().startsWith("inv")) {

            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Invoice #"));
            txtHeader3.setText(languageHelper.getStringFromString("Due Date"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getAssignee_name());
            txt3.setText(calenderEvent.getStart_date_only());
        } else if (calenderEvent.getId().startsWith("estExpires")) {

            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Customer"));
            txtHeader3.setText(languageHelper.getStringFromString("Expire Date"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getAssignee_name());
            txt3.setText(calenderEvent.getStart_date_only());

        } else if (calenderEvent.getId().startsWith("estBiddingDeadline")) {

            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Customer"));
            txtHeader3.setText(languageHelper.getStringFromString("Title"));
            txtHeader4.setText(languageHelper.getStringFromString("Bidding Deadline"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getAssignee_name());
            txt3.setText(calenderEvent.getDescription());
            txt4.setText(calenderEvent.getStart_date_only());
        } else if (calenderEvent.getId().startsWith("rfiAndNoticesComplianceNoticeResolutionDeadline")) {

            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Compliance Type"));
            txtHeader3.setText(languageHelper.getStringFromString("Compliance Deadline"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getDescription());
            txt3.setText(calenderEvent.getStart_date_only());

        } else if (calenderEvent.getId().startsWith("Bills")) {

            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Vendor"));
            txtHeader3.setText(languageHelper.getStringFromString("Due Date"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getDescription());
            txt3.setText(calenderEvent.getStart_date_only());

        } else if (calenderEvent.getId().startsWith("todo")) {
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Task Name"));
            txtHeader2.setText(languageHelper.getStringFromString("Project"));
            txtHeader3.setText(languageHelper.getStringFromString("Assigned To"));
            txtHeader4.setText(languageHelper.getStringFromString("Due Date"));

            txt1.setText(calenderEvent.getAssignee_title());
            txt2.setText(calenderEvent.getProject_name());
            txt3.setText(calenderEvent.getAssignee_name());
            txt4.setText(calenderEvent.getStart_date_only());


        } else if (calenderEvent.getId().startsWith("prj")) {
            // Tag 0 is set first, so a value left by an earlier call of initViews cannot make the
            // detail handler treat a plain project as an opportunity.
            txtHeader1.setTag(0);
            // The module key of the event's module decides the layout. If getModuleById returns a
            // module keyed "opportunities", the bid-due layout and tag 1 are used.
            if(application.getModuleById(calenderEvent.getModule_id()).
                    getModule_key().equalsIgnoreCase("opportunities")){
                txtHeader1.setTag(1);
                textTitle.setText(calenderEvent.getText());
                txtHeader1.setText(languageHelper.getStringFromString("Title"));
                txtHeader2.setText(languageHelper.getStringFromString("Contact"));
                txtHeader3.setText(languageHelper.getStringFromString("Bid Due"));
                txtHeader4.setText(languageHelper.getStringFromString("Assigned To"));

                txt1.setText(calenderEvent.getProject_name());
                txt2.setText(calenderEvent.getAssignee_name());
                txt3.setText(calenderEvent.getStart_date_only());
                txt4.setText(calenderEvent.getAssignee_title());
            }else {
                textTitle.setText(calenderEvent.getText());
                txtHeader1.setText(languageHelper.getStringFromString("Name"));
                txtHeader2.setText(languageHelper.getStringFromString("Customer"));

                txtHeader3.setText(languageHelper.getStringFromString("Start Date"));
                txtHeader4.setText(languageHelper.getStringFromString("End Date"));

                txt1.setText(calenderEvent.getProject_name());
                txt2.setText(calenderEvent.getAssignee_name());

                // The start date comes from getOrg_start_date_only, while other branches use
                // getStart_date_only.
                txt3.setText(calenderEvent.getOrg_start_date_only());
                txt4.setText(calenderEvent.getEnd_date_only());

                // An end at midnight of the following day is shown as the start day
                if (calenderEvent.getEnd_time_only().equalsIgnoreCase("12:00 AM")) {
                    // When the end time reads exactly "12:00 AM", the full start and end
                    // date-times are parsed so the number of days between them can be compared.
                    Date startDate = ConstantData.getDateTimeToDate(calenderEvent.getStart_date());
                    Date endDate = ConstantData.getDateTimeToDate(calenderEvent.getEnd_date());
                    // The difference is counted in whole days through DateTimeUtils. When it comes
                    // to 1, for example an entry running from one midnight to the next, the End
                    // Date row shows the start date, so a single-day project is not shown as
                    // ending on the following day.
                    int noOfDays = DateTimeUtils.getDateDiff(endDate, startDate, DateTimeUnits.DAYS);
                    if (noOfDays == 1) {
                        txt4.setText(calenderEvent.getStart_date_only().trim());
                    }
                }
            }
        } else if (calenderEvent.getId().startsWith("tck")) {
            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Date & Time"));
            txtHeader2.setText(languageHelper.getStringFromString("Title"));
            txtHeader3.setText(languageHelper.getStringFromString("Customer"));
            txtHeader4.setText(languageHelper.getStringFromString("Project"));
            txtHeader5.setText(languageHelper.getStringFromString("Service Tech"));


            // The date and time are joined with one space, so "Mar 4" and "9:00 AM" give "Mar 4
            // 9:00 AM". A missing part leaves an extra space in the text.
            txt1.setText(calenderEvent.getStart_date_only() + " " + calenderEvent.getStart_time_only());
            txt2.setText(calenderEvent.getLocation());
            txt3.setText(calenderEvent.getAssignee_title());
            txt4.setText(calenderEvent.getProject_name());
            txt5.setText(calenderEvent.getAssignee_name());
        } else if (calenderEvent.getId().startsWith("punch")) {
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Punchlist Name"));
            txtHeader2.setText(languageHelper.getStringFromString("Project"));
            txtHeader3.setText(languageHelper.getStringFromString("Area"));
            txtHeader4.setText(languageHelper.getStringFromString("Assigned To"));
            txtHeader5.setText(languageHelper.getStringFromString("Due Date"));


            txt1.setText(calenderEvent.getLocation());
            txt2.setText(calenderEvent.getProject_name());
            txt3.setText(calenderEvent.getAssignee_title());
            txt4.setText(calenderEvent.getAssignee_name());
            txt5.setText(calenderEvent.getStart_date_only());
            // The description block starts hidden and is shown only when checkIsEmpty says the
            // description has content. The same pattern is used for tasks, employee records and
            // crews.
            ll_desc_section.setVisibility(View.GONE);
            if(!BaseActivity.checkIsEmpty(calenderEvent.getDescription())){
                tv_desc_section.setText(calenderEvent.getDescription());
                ll_desc_section.setVisibility(View.VISIBLE);
            }
        } else if (calenderEvent.getId().startsWith("ins")) {
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Inspection Type"));
            txtHeader3.setText(languageHelper.getStringFromString("Assigned To"));
            txtHeader4.setText(languageHelper.getStringFromString("Agency"));


            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getLocation());
            txt3.setText(calenderEvent.getAssignee_name());
            txt4.setText(calenderEvent.getAssignee_title());
        }
        else if (calenderEvent.getId().startsWith("task")) {
            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Assigned To"));
            txtHeader3.setText(languageHelper.getStringFromString("Task Name"));

            txt1.setText(calenderEvent.getProject_name());
            txt2.setText(calenderEvent.getAssignee_name());
            txt3.setText(calenderEvent.getAssignee_title());
            layout4.setVisibility(View.GONE);
            ll_desc_section.setVisibility(View.GONE);
            if(!BaseActivity.checkIsEmpty(calenderEvent.getDescription())){
                tv_desc_section.setText(calenderEvent.getDescription());
                ll_desc_section.setVisibility(View.VISIBLE);
            }
        } else if (calenderEvent.getId().startsWith("actEstimateSalesDate")) {
            mapBtnSales.setVisibility(View.GONE);
            iv_phone_icon.setVisibility(View.VISIBLE);
            iv_email_icon.setVisibility(View.VISIBLE);

            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Customer"));
            txtHeader2.setText(languageHelper.getStringFromString("Title"));
            txtHeader3.setText(languageHelper.getStringFromString("Assigned To"));
            txtHeader4.setText(languageHelper.getStringFromString("Est. Sales Date"));
            txtHeader5.setText(languageHelper.getStringFromString("Lead Value"));
            txtHeader6.setText(languageHelper.getStringFromString("Phone"));
            txtHeader7.setText(languageHelper.getStringFromString("Email"));
            txtHeader8.setText(languageHelper.getStringFromString("Opportunity Name"));

            txt1.setText(calenderEvent.getAssignee_title());
            txt2.setText(calenderEvent.getEst_sales_title());
            txt3.setText(calenderEvent.getEst_sales_lead_assign_to());
            txt4.setText(calenderEvent.getEst_sales_date());
            // The lead value arrives as text and is divided by 100 for display, so "125000"
            // becomes 1250.0. If parsing fails, for example on null or non-numeric text, the
            // amount stays 0.0.
            double amount = 0.0;
            try {
                amount = Double.parseDouble(calenderEvent.getEst_sales_lead_value()) / 100;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A zero amount, whether parsed or left after a failure, leaves txt5 unwritten. The
            // row 5 check further down then decides whether that row is shown.
            if (amount != 0.0) {
                // The sign stored in BaseActivity.currentCurrencySign is put in front of the
                // amount after it is rounded and formatted, so the figure 1250.0 appears after the
                // sign.
                txt5.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(amount)));
            }
            txt6.setText(calenderEvent.getCust_contact());
            txt7.setText(calenderEvent.getCust_email());
            txt8.setText(calenderEvent.getEst_sales_opportunity_name());
        }
        else if (calenderEvent.getId().startsWith("act")) {
            mapBtnSales.setVisibility(View.VISIBLE);
            iv_phone_icon.setVisibility(View.VISIBLE);
            iv_email_icon.setVisibility(View.VISIBLE);
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Customer"));
            txtHeader2.setText(languageHelper.getStringFromString("Title"));
            txtHeader3.setText(languageHelper.getStringFromString("Assigned To"));
            txtHeader4.setText(languageHelper.getStringFromString("Date & Time"));
            txtHeader5.setText(languageHelper.getStringFromString("Location"));
            txtHeader6.setText(languageHelper.getStringFromString("Phone"));
            txtHeader7.setText(languageHelper.getStringFromString("Email"));
            txtHeader8.setText(languageHelper.getStringFromString("Status"));
            txtHeader9.setText(languageHelper.getStringFromString("Project"));

            txt1.setText(calenderEvent.getAssignee_title());
            // The activity type from getSub_type is shown as the title.
            txt2.setText(calenderEvent.getSub_type());
            txt3.setText(calenderEvent.getAssignee_name());
            txt4.setText(calenderEvent.getStart_date_only() + " " + calenderEvent.getStart_time_only());
            txt5.setText(calenderEvent.getLocation());
            txt6.setText(calenderEvent.getCust_contact());
            txt7.setText(calenderEvent.getCust_email());
            txt8.setText(calenderEvent.getCust_status());
            txt9.setText(calenderEvent.getProject_name());
        } else if (calenderEvent.getId().startsWith("empAct")) {
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Title"));
            txtHeader2.setText(languageHelper.getStringFromString("Assigned To"));
            txtHeader3.setText(languageHelper.getStringFromString("Start Date"));
            txtHeader4.setText(languageHelper.getStringFromString("End Date"));

            // Start and end are each shown as date and time joined by a space.
            String start_date = calenderEvent.getStart_date_only() + " " + calenderEvent.getStart_time_only();
            String end_date = calenderEvent.getEnd_date_only() + " " + calenderEvent.getEnd_time_only();

            txt1.setText(calenderEvent.getSub_type());
            txt2.setText(calenderEvent.getAssignee_title());
            txt3.setText(start_date);
            txt4.setText(end_date);
        } else if (calenderEvent.getId().startsWith("emp")) {
            textTitle.setText(calenderEvent.getText());
            txtHeader1.setText(languageHelper.getStringFromString("Subject"));
            txtHeader2.setText(languageHelper.getStringFromString("Employee Name"));
            txtHeader3.setText(languageHelper.getStringFromString("Date Received"));
            txtHeader4.setText(languageHelper.getStringFromString("Date Expired"));

            txt1.setText(calenderEvent.getTitle());
            txt2.setText(calenderEvent.getAssignee_name());
            txt3.setText(calenderEvent.getDate_added());
            txt4.setText(calenderEvent.getStart_date_only());
            ll_desc_section.setVisibility(View.GONE);
            // The description block is relabelled "Note" for this kind only. The header keeps that
            // text if initViews runs again on the same dialog.
            tv_desc_section_header.setText(languageHelper.getStringFromString("Note"));
            if(!BaseActivity.checkIsEmpty(calenderEvent.getDescription())){
                tv_desc_section.setText(calenderEvent.getDescription());
                ll_desc_section.setVisibility(View.VISIBLE);
            }
        } else if (calenderEvent.getId().startsWith("wo")) {
            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Service Date"));
            txtHeader2.setText(languageHelper.getStringFromString("End Date"));
            txtHeader3.setText(languageHelper.getStringFromString("Project"));
            txtHeader4.setText(languageHelper.getStringFromString("Subject"));
            txtHeader5.setText(languageHelper.getStringFromString("Status"));

            txt1.setText(calenderEvent.getStart_date_only());
            txt2.setText(calenderEvent.getEnd_date_only());
            txt3.setText(calenderEvent.getProject_name());
            txt4.setText(calenderEvent.getLocation());
            txt5.setText(calenderEvent.getAssignee_title());
        } else if (calenderEvent.getId().startsWith("meeting")) {
            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Date & Time"));
            txtHeader2.setText(languageHelper.getStringFromString("Topic"));
            txtHeader3.setText(languageHelper.getStringFromString("Leader"));

            txt1.setText(calenderEvent.getStart_date_only() + " " + calenderEvent.getStart_time_only());
            txt2.setText(calenderEvent.getAssignee_title());
            txt3.setText(calenderEvent.getAssignee_name());
        } else if (calenderEvent.getId().startsWith("vh")) {
            txtviewfullDetail.setVisibility(View.GONE);
            textTitle.setText(calenderEvent.getText());
            if (calenderEvent.getSub_type().equalsIgnoreCase("inspection")) {
                txtHeader1.setText(languageHelper.getStringFromString("Name"));
                txtHeader2.setText(languageHelper.getStringFromString("Exp. (Inspection)"));

                txt1.setText(calenderEvent.getAssignee_name());
                txt2.setText(calenderEvent.getStart_date_only());
            } else if (calenderEvent.getSub_type().equalsIgnoreCase("policy")) {
                txtHeader1.setText(languageHelper.getStringFromString("Name"));
                txtHeader2.setText(languageHelper.getStringFromString("Policy #"));
                txtHeader3.setText(languageHelper.getStringFromString("Policy Exp"));
                txtHeader4.setText(languageHelper.getStringFromString("Carrier"));

                txt1.setText(calenderEvent.getAssignee_name());
                txt2.setText(calenderEvent.getLocation());
                txt3.setText(calenderEvent.getStart_date_only());
                txt4.setText(calenderEvent.getAssignee_title());
            } else if (calenderEvent.getSub_type().equalsIgnoreCase("registration")) {
                txtHeader1.setText(languageHelper.getStringFromString("Name"));
                txtHeader2.setText(languageHelper.getStringFromString("Plate #"));
                txtHeader3.setText(languageHelper.getStringFromString("Expires"));

                txt1.setText(calenderEvent.getAssignee_name());
                txt2.setText(calenderEvent.getLocation());
                txt3.setText(calenderEvent.getStart_date_only());
            }


        } else if (calenderEvent.getId().startsWith("equip")) {
            txtviewfullDetail.setVisibility(View.GONE);

            textTitle.setText(calenderEvent.getText());

            if (calenderEvent.getSub_type().equalsIgnoreCase("inspection")) {
                txtHeader1.setText(languageHelper.getStringFromString("Name"));
                txtHeader2.setText(languageHelper.getStringFromString("Exp. (Inspection)"));

                txt1.setText(calenderEvent.getAssignee_name());
                txt2.setText(calenderEvent.getTitle());
            } else if (calenderEvent.getSub_type().equalsIgnoreCase("policy")) {
                txtHeader1.setText(languageHelper.getStringFromString("Name"));
                txtHeader2.setText(languageHelper.getStringFromString("Policy #"));
                txtHeader3.setText(languageHelper.getStringFromString("Policy Exp"));
                txtHeader4.setText(languageHelper.getStringFromString("Carrier"));

                txt1.setText(calenderEvent.getAssignee_name());
                txt2.setText(calenderEvent.getLocation());
                txt3.setText(calenderEvent.getStart_date_only());
                txt4.setText(calenderEvent.getAssignee_title());
            } else if (calenderEvent.getSub_type().equalsIgnoreCase("registration")) {
                txtHeader1.setText(languageHelper.getStringFromString("Name"));
                txtHeader2.setText(languageHelper.getStringFromString("Plate #"));
                txtHeader3.setText(languageHelper.getStringFromString("Expires"));

                txt1.setText(calenderEvent.getAssignee_name());
                txt2.setText(calenderEvent.getTitle());
                txt3.setText(calenderEvent.getStart_date_only());
            }

        } else if (calenderEvent.getId().contains("crew")) {
            textTitle.setText(calenderEvent.getText());

            txtHeader1.setText(languageHelper.getStringFromString("Project"));
            txtHeader2.setText(languageHelper.getStringFromString("Start Date"));
            txtHeader3.setText(languageHelper.getStringFromString("End Date"));
            // Row 4 is skipped and the location goes in row 5, so row 5 shows beside the map icon
            // and row 4 is hidden below.
            txtHeader5.setText(languageHelper.getStringFromString("Location"));

            mapBtnSales.setVisibility(View.VISIBLE);
            txt1.setText(calenderEvent.getProject_name());
            txt5.setText(calenderEvent.getLocation());


            txt2.setText(calenderEvent.getStart_date_only() + " " + calenderEvent.getStart_time_only());
            txt3.setText(calenderEvent.getEnd_date_only() + " " + calenderEvent.getEnd_time_only());
            ll_desc_section.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
            if(!BaseActivity.checkIsEmpty(calenderEvent.getDescription())){
                tv_desc_section.setText(calenderEvent.getDescription());
                ll_desc_section.setVisibility(View.VISIBLE);
            }
        }

       // Rows 5 to 7 are shown or hidden from BaseActivity.checkIsEmpty on their value views. This
       // runs after the branches so it sees the values they wrote.
       if(BaseActivity.checkIsEmpty(txt5)){
           layout5.setVisibility(View.GONE);
       }else {
           layout5.setVisibility(View.VISIBLE);
       }

        if(BaseActivity.checkIsEmpty(txt6)){
            layout6.setVisibility(View.GONE);
        }else {
            layout6.setVisibility(View.VISIBLE);
        }

        if(BaseActivity.checkIsEmpty(txt7)){
            layout7.setVisibility(View.GONE);
        }else {
            layout7.setVisibility(View.VISIBLE);
        }
        // The remaining value views go through BaseActivity.checkTextViewEmpty, and their rows
        // keep the visibility they already had.
        BaseActivity.checkTextViewEmpty(txt1);
        BaseActivity.checkTextViewEmpty(txt2);
        BaseActivity.checkTextViewEmpty(txt3);
        BaseActivity.checkTextViewEmpty(txt4);
        BaseActivity.checkTextViewEmpty(txt8);
        BaseActivity.checkTextViewEmpty(txt9);
        BaseActivity.checkTextViewEmpty(txt10);

        // Dials using whatever text row 6 holds when tapped, which is the customer contact in the
        // activity branches.
        iv_phone_icon.setOnClickListener(view -> {
            ContractorApplication.redirectToPhone(activity, view, BaseActivity.getText(txt6));
        });
        // Emails the address shown in row 7. It goes through the project's OnSingleClickListener
        // instead of a plain lambda.
        iv_email_icon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(activity, BaseActivity.getText(txt7));
            }
        });
        // Opens the event location in the maps app. An empty location shows a toast instead.
        mapBtnSales.setOnClickListener(view -> {
            if (!calenderEvent.getLocation().equals("")) {
                // The location is URL-encoded so spaces and commas survive as one query value. For
                // example "12 Oak St, Springfield" becomes a single encoded q parameter.
                String mapuri = "http://maps.google.co.in/maps?q=" + Uri.encode(calenderEvent.getLocation());
                try {
                    Intent myAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapuri));
                    // The intent is pinned to the maps app by component name, so no chooser
                    // appears. If that app is missing, ActivityNotFoundException leads to the
                    // fallbacks.
                    myAppIntent.setComponent(new ComponentName("com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity"));
                    activity.startActivity(myAppIntent);
                } catch (ActivityNotFoundException e) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps")));
                    } catch (ActivityNotFoundException g) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps")));
                    }
                    e.printStackTrace();
                }
            } else {
                ContractorApplication.showToast(activity, "No Location Available ", false);
            }
        });
        // Routes the full-detail tap by the same id prefixes as the display chain, again first
        // match wins. Most routes build an empty model holding only the primary id, store it with
        // application.setModelType, and then start the preview activity. Some also pass the id as
        // an "id" extra.
        txtviewfullDetail.setOnClickListener(view -> {

            // RFI deadlines open the compliance-notice preview, keyed by the correspondence id.
            if (calenderEvent.getId().startsWith("rfiAndNoticesRfiResponseNeededBy")) {
                CorrespondenceData correspondenceData=new CorrespondenceData();
                correspondenceData.setCorrespondence_id(calenderEvent.getPrimary_id());
                application.setModelType(correspondenceData);
                Intent intent = new Intent(activity, ComplianceNoticePreviewActivity.class);
                activity.startActivity(intent);
            }else if (calenderEvent.getId().toLowerCase().startsWith("submittals")) {
                SubmittalDetail submittalDetail=new SubmittalDetail();
                submittalDetail.setSubmittal_id(calenderEvent.getPrimary_id());
                application.setModelType(submittalDetail);
                Intent intent = new Intent(activity, SubmittalPreviewActivity.class);
                intent.putExtra("id",calenderEvent.getPrimary_id());
                activity.startActivity(intent);
            }else if (calenderEvent.getId().startsWith("policy")) {
                Employee employee=new Employee();
                employee.setUser_id(calenderEvent.getPrimary_id());
                application.setModelType(employee);
                if(calenderEvent.getModule_id().equalsIgnoreCase("25")){
                    Intent intent = new Intent(activity, VendorPreviewActivity.class);
                    activity.startActivity(intent);
                }else {
                    Intent intent = new Intent(activity, ContractorPreviewActivity.class);
                    activity.startActivity(intent);
                }
            }else if (calenderEvent.getId().toLowerCase().startsWith("po")) {
                PurchaseOrderData purchaseOrderData=new PurchaseOrderData();
                purchaseOrderData.setPurchase_order_id(calenderEvent.getPrimary_id());
                application.setModelType(purchaseOrderData);
                Intent intent = new Intent(activity, PurchaseOrderPreviewActivity.class);
                intent.putExtra("id",calenderEvent.getPrimary_id());
                activity.startActivity(intent);
            }else if (calenderEvent.getId().startsWith("permitsPulledByDate") || calenderEvent.getId().startsWith("permitsPulled")
                    || calenderEvent.getId().startsWith("permitsExpires") || calenderEvent.getId().startsWith("permitsApproved")) {
                PermitData permitData=new PermitData();
                permitData.setPermit_id(calenderEvent.getPrimary_id());
                application.setModelType(permitData);
                Intent intent=new Intent(activity, PermitPreviewActivity.class);
                intent.putExtra("id",calenderEvent.getPrimary_id());
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("Inv") || calenderEvent.getId().startsWith("inv")) {
                InvoiceData invoiceData=new InvoiceData();
                invoiceData.setInvoice_id(calenderEvent.getPrimary_id());
                application.setModelType(invoiceData);
                Intent intent=new Intent(activity, InvoicePreviewActivity.class);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("estBiddingDeadline") || calenderEvent.getId().startsWith("estExpires")) {
                EstimateData estimateData=new EstimateData();
                estimateData.setEstimate_id(calenderEvent.getPrimary_id());
                application.setModelType(estimateData);
                Intent intent=new Intent(activity, EstimatePreviewActivity.class);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("rfiAndNoticesComplianceNoticeResolutionDeadline")) {
                CorrespondenceData correspondenceData=new CorrespondenceData();
                correspondenceData.setCorrespondence_id(calenderEvent.getPrimary_id());
                application.setModelType(correspondenceData);
                Intent intent = new Intent(activity, ComplianceNoticePreviewActivity.class);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("Bills") || calenderEvent.getId().startsWith("bills")) {
                BillsData billsData=new BillsData();
                billsData.setBill_id(calenderEvent.getPrimary_id());
                application.setModelType(billsData);
                Intent intent=new Intent(activity, BillPreviewActivity.class);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("ins")) {
                InspectionData inspectionData=new InspectionData();
                inspectionData.setInspection_id(calenderEvent.getPrimary_id());
                application.setModelType(inspectionData);
                Intent intent = new Intent(activity, InspectionPreviewActivity.class);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("act")) {
                Employee employee=new Employee();
                employee.setUser_id(calenderEvent.getPrimary_id());
                application.setModelType(employee);
                if(calenderEvent.getModule_id().equalsIgnoreCase("3")){
                    Intent intent=new Intent(activity, CustomerPreviewActivity.class);
                    activity.startActivity(intent);
                }else {
                    Intent intent=new Intent(activity, LeadPreviewActivity.class);
                    activity.startActivity(intent);
                }
            } else if (calenderEvent.getId().startsWith("tck")) {
                ServiceTicketsData serviceTicketsData=new ServiceTicketsData();
                serviceTicketsData.setService_ticket_id(calenderEvent.getPrimary_id());
                application.setModelType(serviceTicketsData);
                Intent intent=new Intent(activity, ServiceTicketPreviewActivity.class);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("todo")) {
                ToDoData toDoData=new ToDoData();
                toDoData.setTodo_id(calenderEvent.getPrimary_id());
                application.setModelType(toDoData);
                Intent intent = new Intent(activity, TodoPreviewActivity.class);
                intent.putExtra("isDetail", true);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("prj")) {
                if(txtHeader1.getTag()!=null&&txtHeader1.getTag().equals(1)){
                    ProjectData projectData=new ProjectData();
                    projectData.setId(calenderEvent.getPrimary_id());
                    application.setModelType(projectData);
                    Intent intent=new Intent(activity, OpportunityPreviewActivity.class);
                    activity.startActivity(intent);
                }else {
                    // The shared model is cleared before the project preview starts, and the
                    // project id is passed only as the "id" extra.
                    application.setModelType(null);
                    Intent intent=new Intent(activity, ProjectPreviewActivity.class);
                    intent.putExtra("id",calenderEvent.getPrimary_id());
                    activity.startActivity(intent);
                }
            } else if (calenderEvent.getId()
                    .startsWith("task")) {
                if(calendarfragment!=null){
                    calendarfragment.hideBottomSheet();
                }
                this.dismiss();
                Fragment myFragment = null;
                try {
                    // ScheduleFragment is created by reflection. If that throws, the exception is
                    // printed, myFragment stays null and no transaction is made.
                    myFragment = (Fragment) ScheduleFragment.class.newInstance();
                    // The task id is handed over through the static ConstantData.TaskId, and the
                    // "from" argument tells the fragment it was opened from the calendar.
                    ConstantData.TaskId = calenderEvent.getPrimary_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (myFragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "calendar");
                    myFragment.setArguments(bundle);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Replaces the content of R.id.flContent, so the host activity's layout must
                    // contain that container.
                    ft.replace(R.id.flContent, myFragment);
                    // commitAllowingStateLoss lets the switch go ahead even after the activity has
                    // saved its state, where a plain commit would throw.
                    ft.commitAllowingStateLoss();
                }
                this.dismiss();
            } else if (calenderEvent.getId().startsWith("wo")) {
                WorkOrderData workOrderData=new WorkOrderData();
                workOrderData.setWork_order_id(calenderEvent.getPrimary_id());
                application.setModelType(workOrderData);
                Intent intent = new Intent(activity, WorkOrderPreviewActivity.class);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("punch")) {
                PunchListData punchListData=new PunchListData();
                punchListData.setPunchlist_id(calenderEvent.getPrimary_id());
                application.setModelType(punchListData);
                Intent intent = new Intent(activity, PunchlistPreviewActivity.class);
                intent.putExtra("isView", true);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("meeting")) {
                SaftyMeetingData saftyMeetingData=new SaftyMeetingData();
                saftyMeetingData.setMeeting_id(calenderEvent.getPrimary_id());
                application.setModelType(saftyMeetingData);
                Intent intent=new Intent(activity, SafetyMeetingPreviewActivity.class);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().startsWith("emp")) {
                Employee employee=new Employee();
                employee.setUser_id(calenderEvent.getPrimary_id());
                application.setModelType(employee);
                Intent intent = new Intent(activity, EmployeePreviewActivity.class);
                activity.startActivity(intent);
            } else if (calenderEvent.getId().contains("crew")) {
                try {
                    Modules modules = application.getModule("crew_schedule");
                    if (!BaseActivity.checkIsEmpty(modules.getModule_key())) {
                        if(calendarfragment!=null){
                            calendarfragment.hideBottomSheet();
                        }
                        // After the dialog is dismissed, MainActivity.finalContex is cast to
                        // MainActivity for menuClick. Any exception in this block, such as a null
                        // module or a failed cast, is caught and printed, so the tap opens
                        // nothing.
                        dismiss();
                        ((MainActivity) MainActivity.finalContex).menuClick(modules, false, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Because the dialog is not cancelable, this icon is the only way to close it without
        // navigating.
        cancel.setOnClickListener(view -> {
            dismiss();
        });
    }


    /**
     * Asks the server for one event's details with the operation "get_calendar_event_detail". The
     * first item of the reply is re-rendered through initViews, which also re-attaches every
     * handler to the new event.
     */
    private void getEventDetails(String event_id) {
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_calendar_event_detail");
        params.put("event_id", event_id);

        // The progress bar is shown before the request and hidden first in the callback, so it
        // hides on every response, including ones that fail to parse.
        progressBar.setVisibility(View.VISIBLE);
        // The false argument and the callback behaviour come from PostRequest. The callback gets
        // the raw response text.
        PostRequest postRequest = new PostRequest(activity, params, false, response -> {
            progressBar.setVisibility(View.GONE);
            try {
                Gson gson = new Gson();
                CalenderEventResponce calenderEventResponce = gson.fromJson(response, CalenderEventResponce.class);
                // The response is used only when success equals "1" (any case) and data holds at
                // least one event. Otherwise the dialog keeps its current content.
                if (calenderEventResponce.getSuccess().equalsIgnoreCase("1") && calenderEventResponce.getData() != null && !calenderEventResponce.getData().isEmpty()) {
                    initViews(calenderEventResponce.getData().get(0));
                }

            } catch (Exception ex) {
                // Malformed JSON or a missing success field ends up here and is only printed.
                ex.printStackTrace();
            }
        });
        postRequest.execute();
    }

}
