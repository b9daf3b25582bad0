/*
 * Shows one tab listing the custom form fields of the record the application currently holds,
 * above a "Created: date time by name" caption. onCreate casts the shared model from
 * application.getModelType() into the field of the matching type and reads the Modules argument.
 * After onViewCreated binds the views, initViews walks those fields in a fixed order and uses the
 * first non-null one. It calls the matching updateView overload, which toggles the empty-state
 * panel and fills the CustomFieldLayout, and then builds the caption. Host screens reach the same
 * layout later through getCustomFieldsView, createView, refreshFields and the forwarded
 * onActivityResult.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.BillsData;
import com.torvenor.model.CorrespondenceData;
import com.torvenor.model.CustomField;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.Modules;
import com.torvenor.model.PaymentData;
import com.torvenor.model.PunchListData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.ToDoData;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.WritesUpsData;
import com.torvenor.ui.activity.submittals.EditSubmittalsActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;

import java.util.ArrayList;

public class CustomFieldsFragment extends BaseTabFragment {


    /**
     * Stays null until onViewCreated binds it, so every public method that touches it depends on
     * the view having been created.
     */
    public CustomFieldLayout customFieldsView;
    /**
     * Set only in onAttach and only when the host context is an Activity; onCreate passes it to
     * LanguageHelper, so otherwise the helper receives null.
     */
    Activity activity;
    CustomTextView tvCreatedBy;
    LinearLayout ll_no_data;
    /**
     * Each of these record fields is set in onCreate only when the shared model is an instance of
     * its type, and initViews picks the first non-null one in its if-else order.
     */
    private DailyLogsData dailyLogsData;
    private EstimateData estimateData;
    private InvoiceData invoiceData;
    private ToDoData toDoData;
    /**
     * Read from the "data" argument; when it is absent the no-custom-field message is hidden
     * instead of filled.
     */
    private Modules modules;
    private PurchaseOrderData purchaseOrderData;
    private BillsData billsData;
    private PunchListData punchListData;
    private ExpenseData expenseData;
    private PaymentData paymentData;
    private IncidentsData incidentsData;
    private WritesUpsData writesUpsData;
    private SaftyMeetingData saftyMeetingData;
    private InspectionData inspectionData;
    private EquipmentData equipmentData;
    private VehicleLogsData vehicleLogsData;
    private SubmittalDetail submittalDetail;
    private CorrespondenceData correspondenceData;
    CustomTextView tv_no_cutom_field;
    LanguageHelper languageHelper;

    /**
     * Stores the module under the "data" key that onCreate reads back, so the module survives
     * fragment recreation through the arguments bundle.
     */
    public static CustomFieldsFragment newInstance(Modules modules) {
        CustomFieldsFragment fragment = new CustomFieldsFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", modules);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is guarded so a non-Activity context leaves the field null rather than throwing
        // ClassCastException.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs activity from onAttach, which runs before onCreate in the fragment lifecycle.
        languageHelper = new LanguageHelper(activity, this.getClass());
        // Each check re-reads the inherited application's model and assigns it only to the field
        // whose type it matches, so the record type alone decides which updateView overload and
        // caption branch initViews uses later.
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        }
        if (application.getModelType() instanceof EstimateData) {
            estimateData = (EstimateData) application.getModelType();
        }
        if (application.getModelType() instanceof InvoiceData) {
            invoiceData = (InvoiceData) application.getModelType();
        }
        if (application.getModelType() instanceof ToDoData) {
            toDoData = (ToDoData) application.getModelType();
        }
        if (application.getModelType() instanceof PurchaseOrderData) {
            purchaseOrderData = (PurchaseOrderData) application.getModelType();
        }


        if (application.getModelType() instanceof BillsData) {
            billsData = (BillsData) application.getModelType();
        }
        if (application.getModelType() instanceof PunchListData) {
            punchListData = (PunchListData) application.getModelType();
        }

        if (application.getModelType() instanceof ExpenseData) {
            expenseData = (ExpenseData) application.getModelType();
        }

        if (application.getModelType() instanceof PaymentData) {
            paymentData = (PaymentData) application.getModelType();
        }

        if (application.getModelType() instanceof IncidentsData) {
            incidentsData = (IncidentsData) application.getModelType();
        }
        if (application.getModelType() instanceof WritesUpsData) {
            writesUpsData = (WritesUpsData) application.getModelType();
        }

        if (application.getModelType() instanceof SaftyMeetingData) {
            saftyMeetingData = (SaftyMeetingData) application.getModelType();
        }
        if (application.getModelType() instanceof InspectionData) {
            inspectionData = (InspectionData) application.getModelType();
        }
        if (application.getModelType() instanceof EquipmentData) {
            equipmentData = (EquipmentData) application.getModelType();
        }

        if (application.getModelType() instanceof VehicleLogsData) {
            vehicleLogsData = (VehicleLogsData) application.getModelType();
        }

        if (application.getModelType() instanceof SubmittalDetail) {
            submittalDetail = (SubmittalDetail) application.getModelType();
        }

        if (application.getModelType() instanceof CorrespondenceData) {
            correspondenceData = (CorrespondenceData) application.getModelType();
        }

        // containsKey guards against fragments built without newInstance, which leaves modules
        // null.
        if (getArguments() != null && getArguments().containsKey("data")) {
            modules = (Modules) getArguments().get("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_custom_fields_daily_log, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups must precede initViews, since updateView and setCustomFields dereference
        // customFieldsView and ll_no_data directly.
        customFieldsView = view.findViewById(R.id.customFieldsView);
        ll_no_data = view.findViewById(R.id.ll_no_data);
        tvCreatedBy = view.findViewById(R.id.tv_created_by_custom);
        tv_no_cutom_field = view.findViewById(R.id.tv_no_cutom_field);
        initViews();
    }


    private void initViews() {
        // Reassigns the inherited application from the host activity and sets the inherited API
        // service before the record is rendered.
        application = (ContractorApplication) requireActivity().getApplicationContext();
        mAPIService = ConstantData.getAPIService(getActivity());
        // Builds the caption prefix. For a daily log with date D, time T and employee E, the
        // result is "Created:  D T by E", with two spaces after the colon because a space is
        // appended again below.
        StringBuilder sb = new StringBuilder(languageHelper.getStringFromString("Created") + ": ");
        String by = languageHelper.getStringFromString("by");
        sb.append(" ");

        // Order matters: only the first non-null record is rendered, and each branch both fills
        // the fields and appends that record's date, time and creator.
        if (dailyLogsData != null) {
            updateView(dailyLogsData);
            sb.append(dailyLogsData.getDate_added()).append(" ").append(dailyLogsData.getTime_added()).append(" ").append(by).append(" ").append(dailyLogsData.getEmployee());
        } else if (estimateData != null) {
            updateView(estimateData);
            sb.append(estimateData.getDate_added()).append(" ").append(estimateData.getTime_added()).append(" ").append(by).append(" ").append(estimateData.getEmployee());
        } else if (invoiceData != null) {
            updateView(invoiceData);
            sb.append(invoiceData.getDate_added()).append(" ").append(invoiceData.getTime_added()).append(" ").append(by).append(" ").append(invoiceData.getEmployee());
        } else if (toDoData != null) {
            updateView(toDoData);
            // The creator name comes from a different getter per record type, such as getFullname
            // here and getEmp_username for purchase orders.
            sb.append(toDoData.getDate_added()).append(" ").append(toDoData.getTime_added()).append(" ").append(by).append(" ").append(toDoData.getFullname());
        } else if (purchaseOrderData != null) {
            updateView(purchaseOrderData);
            sb.append(purchaseOrderData.getDate_added()).append(" ").append(purchaseOrderData.getTime_added()).append(" ").append(by).append(" ").append(purchaseOrderData.getEmp_username());

        } else if (billsData != null) {
            updateView(billsData);
            sb.append(billsData.getDate_added()).append(" ").append(billsData.getTime_added()).append(" ").append(by).append(" ").append(billsData.getEmp_username());
        } else if (punchListData != null) {
            updateView(punchListData);
            sb.append(punchListData.getDate_added()).append(" ").append(punchListData.getTime_added()).append(" ").append(by).append(" ").append(punchListData.getEmployee());
        } else if (expenseData != null) {
            updateView(expenseData);
            sb.append(expenseData.getDate_added()).append(" ").append(expenseData.getTime_added()).append(" ").append(by).append(" ").append(expenseData.getEmployee());
        } else if (paymentData != null) {
            updateView(paymentData);
            sb.append(paymentData.getDate_added()).append(" ").append(paymentData.getTime_added()).append(" ").append(by).append(" ").append(paymentData.getEmployee());
        } else if (incidentsData != null) {
            updateView(incidentsData);
            sb.append(incidentsData.getDate_added()).append(" ").append(incidentsData.getTime_added()).append(" ").append(by).append(" ").append(incidentsData.getFullname());
        } else if (writesUpsData != null) {
            updateView(writesUpsData);
            sb.append(writesUpsData.getDate_added()).append(" ").append(writesUpsData.getTime_added()).append(" ").append(by).append(" ").append(writesUpsData.getUser_fullname());

        } else if (saftyMeetingData != null) {
            updateView(saftyMeetingData);
            sb.append(saftyMeetingData.getDate_added()).append(" ").append(saftyMeetingData.getTime_added()).append(" ").append(by).append(" ").append(saftyMeetingData.getAdded_by());
        } else if (inspectionData != null) {
            // When the host activity's intent carries isCopy=true, the caption is emptied and
            // updateView is skipped. The field layout and empty panel then keep whatever state the
            // inflated layout gives them.
            if (requireActivity().getIntent().getBooleanExtra("isCopy", false)) {
                sb = new StringBuilder();
            } else {
                updateView(inspectionData);
                sb.append(inspectionData.getDate_added()).append(" ").append(inspectionData.getTime_added()).append(" ").append(by).append(" ").append(inspectionData.getGenerated_by());
            }
        } else if (equipmentData != null) {
            updateView(equipmentData);
            sb.append(equipmentData.getDate_added()).append(" ").append(equipmentData.getTime_added()).append(" ").append(by).append(" ").append(equipmentData.getFullname());
        } else if (vehicleLogsData != null) {
            updateView(vehicleLogsData);
            sb.append(vehicleLogsData.getDate_added()).append(" ").append(vehicleLogsData.getTime_added()).append(" ").append(by).append(" ").append(vehicleLogsData.getAdded_by_username());
        } else if (submittalDetail != null) {
            // Unlike the inspection branch, fields are rendered even for a copy; only the caption
            // depends on the copy flag.
            updateView(submittalDetail);
            // If the host is not EditSubmittalsActivity, neither inner branch runs and the caption
            // stays at the bare "Created: " prefix.
            if (getActivity() instanceof EditSubmittalsActivity) {
                if (((EditSubmittalsActivity) getActivity()).isCopy) {
                    sb = new StringBuilder();
                } else {
                    sb.append(submittalDetail.getDate_added()).append(" ").append(submittalDetail.getTime_added()).append(" ").append(by).append(" ").append(submittalDetail.getAdded_by());
                }
            }
        } else if (correspondenceData != null) {
            updateView(correspondenceData);
            sb.append(correspondenceData.getDate_added()).append(" ").append(correspondenceData.getTime_added()).append(" ").append(by).append(" ").append(correspondenceData.getEmployee());
        } else {
            // With no recognised record, the caption is empty and no fields are created, so the
            // layout keeps its inflated state.
            sb = new StringBuilder();
            new CustomDateFormat(application.getDateFormat(), application)
                    .format(CustomCalendar.getInstance(application).getTime());
            new CustomDateFormat("hh:mm a", application)
                    .format(CustomCalendar.getInstance(application).getTime());
        }

        // Runs for every branch, so an emptied builder clears the caption rather than leaving
        // older text.
        tvCreatedBy.setText(sb.toString());
        if (modules != null) {
           // The module's plural name fills both placeholders of the formatter resource. The
           // formatted sentence is then passed through languageHelper for translation.
           String noDataAdd=String.format(getString(R.string.formatter_text_for_no_custom_field), modules.getPlural_name(), modules.getPlural_name());
            tv_no_cutom_field.setText(languageHelper.getStringFromString(noDataAdd));
        } else {
            // Without a module the message would have no plural name to show, so the text view is
            // hidden.
            tv_no_cutom_field.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the layout from the view if it was created, otherwise a new one.
     */
    public CustomFieldLayout getCustomFieldsView(Context context) {
        // The fallback layout is created fresh on each call and never stored, so callers before
        // onViewCreated get a different, unattached instance every time.
        return customFieldsView == null ? new CustomFieldLayout(context) : customFieldsView;
    }

    /**
     * Returns null if called before onViewCreated or on a fragment whose view was never created.
     */
    public CustomFieldLayout getCustomFieldsView() {
        return customFieldsView;
    }

    /**
     * Each updateView overload follows the same two steps in this order. It first switches between
     * the empty panel and the layout based on the decoded custom-field list. It then builds the
     * field widgets from that list plus the record's saved form array, always passing true.
     */
    private void updateView(DailyLogsData dailyLogsData) {
        setCustomFields(dailyLogsData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(dailyLogsData.getCustom_field_form_json_decode(), dailyLogsData.getForm_array(), true);
    }

    private void updateView(EstimateData estimateData) {
        setCustomFields(estimateData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(estimateData.getCustom_field_form_json_decode(), estimateData.getForm_array(), true);
    }

    private void updateView(InvoiceData invoiceData) {
        setCustomFields(invoiceData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(invoiceData.getCustom_field_form_json_decode(), invoiceData.getForm_array(), true);
    }

    private void updateView(PurchaseOrderData purchaseOrderData) {
        setCustomFields(purchaseOrderData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(purchaseOrderData.getCustom_field_form_json_decode(), purchaseOrderData.getForm_array(), true);
    }

    private void updateView(ToDoData toDoData) {
        setCustomFields(toDoData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(toDoData.getCustom_field_form_json_decode(), toDoData.getForm_array(), true);
    }

    private void updateView(BillsData billsData) {
        setCustomFields(billsData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(billsData.getCustom_field_form_json_decode(), billsData.getForm_array(), true);
    }

    private void updateView(PunchListData punchListData) {
        setCustomFields(punchListData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(punchListData.getCustom_field_form_json_decode(), punchListData.getForm_array(), true);
    }


    private void updateView(ExpenseData expenseData) {
        setCustomFields(expenseData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(expenseData.getCustom_field_form_json_decode(), expenseData.getForm_array(), true);
    }

    private void updateView(PaymentData paymentData) {
        setCustomFields(paymentData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(paymentData.getCustom_field_form_json_decode(), paymentData.getForm_array(), true);
    }

    private void updateView(IncidentsData incidentsData) {
        setCustomFields(incidentsData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(incidentsData.getCustom_field_form_json_decode(), incidentsData.getForm_array(), true);
    }

    private void updateView(WritesUpsData writesUpsData) {
        setCustomFields(writesUpsData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(writesUpsData.getCustom_field_form_json_decode(), writesUpsData.getForm_array(), true);
    }

    private void updateView(SaftyMeetingData saftyMeetingData) {
        setCustomFields(saftyMeetingData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(saftyMeetingData.getCustom_field_form_json_decode(), saftyMeetingData.getForm_array(), true);
    }

    /**
     * Reached only when the inspection is not being copied; see the isCopy check in initViews.
     */
    private void updateView(InspectionData inspectionData) {
        setCustomFields(inspectionData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(inspectionData.getCustom_field_form_json_decode(), inspectionData.getForm_array(), true);
    }

    private void updateView(EquipmentData equipmentData) {
        setCustomFields(equipmentData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(equipmentData.getCustom_field_form_json_decode(), equipmentData.getForm_array(), true);
    }

    private void updateView(VehicleLogsData vehicleLogsData) {
        setCustomFields(vehicleLogsData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(vehicleLogsData.getCustom_field_form_json_decode(), vehicleLogsData.getForm_array(), true);
    }

    /**
     * Called for submittals regardless of the copy flag, so copied submittals still show their
     * fields.
     */
    private void updateView(SubmittalDetail submittalDetail) {
        setCustomFields(submittalDetail.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(submittalDetail.getCustom_field_form_json_decode(), submittalDetail.getForm_array(), true);
    }

    private void updateView(CorrespondenceData correspondenceData) {
        setCustomFields(correspondenceData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(correspondenceData.getCustom_field_form_json_decode(), correspondenceData.getForm_array(), true);
    }

    /**
     * An empty list shows ll_no_data and hides the layout, and a non-empty list does the reverse.
     * The list must be non-null, since isEmpty is called on it directly, and both views must
     * already be bound.
     */
    public void setCustomFields(ArrayList<CustomField> customFields) {
        if (customFields.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets a host rebuild the tab from a field list it supplies; null is passed where the
     * updateView overloads pass the record's form array. Requires onViewCreated to have run, since
     * customFieldsView is used without a null check.
     */
    public void createView(ArrayList<CustomField> customFields) {
        setCustomFields(customFields);
        customFieldsView.createCustomFields(customFields, null, true);
    }

    /**
     * Safe to call before the view exists because of the null check. Any exception from
     * refreshData is printed and swallowed so the caller carries on.
     */
    public void refreshFields() {
        try {
            if (customFieldsView != null) {
                customFieldsView.refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results are passed on to the layout so widgets inside it that launched other activities
     * receive them. Results arriving before the view is bound are dropped by the null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customFieldsView!=null) {
            customFieldsView.onActivityResult(requestCode, resultCode, data);
        }

    }
}
