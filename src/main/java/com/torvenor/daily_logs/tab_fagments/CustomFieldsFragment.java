/*
 * Shows the custom fields of whichever record the application currently holds as its model, along
 * with a "Created ... by ..." line and a message for when there are no custom fields. onCreate
 * copies the application's model into the typed field that matches its class and reads an optional
 * Modules from the arguments. onViewCreated binds the views and calls initViews, which picks the
 * first non-null record field, builds the creation line and hands that record's field list to the
 * bound CustomFieldLayout. Other classes reach that layout through the two getters, createView and
 * refreshFields, and activity results are passed on to it while the views are bound.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.fragment.BaseTabFragment;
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
import com.torvenor.submittals.EditSubmittalsActivity;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Relies on the inherited application and mAPIService fields; onCreate reads application before
 * initViews reassigns both.
 */
public class CustomFieldsFragment extends BaseTabFragment {

    /**
     * Set in onAttach only when the context is an Activity; onCreate hands it to LanguageHelper,
     * so it stays null if the fragment is attached to some other kind of context.
     */
    Activity activity;
    LanguageHelper languageHelper;
    /**
     * Filled by CustomFieldsFragment_ViewBinding when ButterKnife.bind runs in onViewCreated.
     * These fields are null before that and after unbind, which is why refreshFields and
     * onActivityResult check customFieldsView for null.
     */
    @BindView(R.id.tv_created_by_custom)
    CustomTextView tvCreatedBy;

    /**
     * Receives the field list from every updateView overload and from createView.
     */
    @BindView(R.id.customFieldsView)
    public CustomFieldLayout customFieldsView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_no_cutom_field)
    CustomTextView tv_no_cutom_field;


    /**
     * Filled in onCreate by instanceof checks on the application's model. initViews uses the first
     * non-null one in this declared order, so if a model matched more than one type, the earlier
     * field wins.
     */
    private DailyLogsData dailyLogsData;
    private EstimateData estimateData;
    private InvoiceData invoiceData;
    private ToDoData toDoData;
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
    /**
     * Read from the "data" argument; while it is null, initViews hides the no-custom-field
     * message.
     */
    private Modules modules;


    /**
     * Stores the module as a Serializable under the "data" key, so onCreate can read it back,
     * including after the system recreates the fragment from its saved arguments.
     */
    public static CustomFieldsFragment newInstance(Modules modules) {

        Bundle args = new Bundle();
        args.putSerializable("data", modules);
        CustomFieldsFragment fragment = new CustomFieldsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on onAttach having run first, which the fragment lifecycle ensures, so activity
        // is already set here when the context was an Activity.
        languageHelper = new LanguageHelper(activity, this.getClass());
        // Each check is independent and calls getModelType again. A model whose class matches none
        // of these types leaves every record field null, and initViews then takes its final else
        // branch with an empty creation line.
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

        // Arguments are absent when the fragment is built with the plain constructor instead of
        // newInstance; modules then stays null.
        if (getArguments() != null && getArguments().containsKey("data")) {
            modules = (Modules) getArguments().get("data");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_fields_daily_log, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initViews, because initViews and the updateView overloads write
        // straight into the bound views.
        ButterKnife.bind(this, view);

        initViews();
    }


    private void initViews() {
        // requireActivity throws IllegalStateException if the fragment is not attached at this
        // point.
        application = (ContractorApplication) requireActivity().getApplicationContext();
        mAPIService = ConstantData.getAPIService();
        // If "Created" and "by" come back unchanged, a daily log yields "Created: " plus the space
        // appended next, then date_added, a space, time_added, " by " and the employee name,
        // leaving two spaces after the colon.
        StringBuilder builder = new StringBuilder(languageHelper.getStringFromString("Created") + ": ");
        String language_by = languageHelper.getStringFromString("by");
        builder.append(" ");

        if (dailyLogsData != null) {
            updateView(dailyLogsData);
            builder.append(dailyLogsData.getDate_added()).append(" ").append(dailyLogsData.getTime_added()).append(" ").append(language_by).append(" ").append(dailyLogsData.getEmployee());
        } else if (estimateData != null) {
            updateView(estimateData);
            builder.append(estimateData.getDate_added()).append(" ").append(estimateData.getTime_added()).append(" ").append(language_by).append(" ").append(estimateData.getEmployee());
        } else if (invoiceData != null) {
            updateView(invoiceData);
            builder.append(invoiceData.getDate_added()).append(" ").append(invoiceData.getTime_added()).append(" ").append(language_by).append(" ").append(invoiceData.getEmployee());
        } else if (toDoData != null) {
            updateView(toDoData);
            builder.append(toDoData.getDate_added()).append(" ").append(toDoData.getTime_added()).append(" ").append(language_by).append(" ").append(toDoData.getFullname());
        } else if (purchaseOrderData != null) {
            updateView(purchaseOrderData);
            builder.append(purchaseOrderData.getDate_added()).append(" ").append(purchaseOrderData.getTime_added()).append(" ").append(language_by).append(" ").append(purchaseOrderData.getEmp_username());
        } else if (billsData != null) {
            updateView(billsData);
            builder.append(billsData.getDate_added()).append(" ").append(billsData.getTime_added()).append(" ").append(language_by).append(" ").append(billsData.getEmp_username());
        } else if (punchListData != null) {
            updateView(punchListData);
            builder.append(punchListData.getDate_added()).append(" ").append(punchListData.getTime_added()).append(" ").append(language_by).append(" ").append(punchListData.getEmployee());
        } else if (expenseData != null) {
            updateView(expenseData);
            builder.append(expenseData.getDate_added()).append(" ").append(expenseData.getTime_added()).append(" ").append(language_by).append(" ").append(expenseData.getEmployee());
        } else if (paymentData != null) {
            updateView(paymentData);
            builder.append(paymentData.getDate_added()).append(" ").append(paymentData.getTime_added()).append(" ").append(language_by).append(" ").append(paymentData.getEmployee());
        } else if (incidentsData != null) {
            updateView(incidentsData);
            builder.append(incidentsData.getDate_added()).append(" ").append(incidentsData.getTime_added()).append(" ").append(language_by).append(" ").append(incidentsData.getFullname());
        } else if (writesUpsData != null) {
            updateView(writesUpsData);
            builder.append(writesUpsData.getDate_added()).append(" ").append(writesUpsData.getTime_added()).append(" ").append(language_by).append(" ").append(writesUpsData.getUser_fullname());
        } else if (saftyMeetingData != null) {
            updateView(saftyMeetingData);
            builder.append(saftyMeetingData.getDate_added()).append(" ").append(saftyMeetingData.getTime_added()).append(" ").append(language_by).append(" ").append(saftyMeetingData.getAdded_by());
        } else if (inspectionData != null) {
            updateView(inspectionData);
            // When the activity's intent carries isCopy set to true, the builder is replaced by an
            // empty one, so tvCreatedBy shows nothing for a copied inspection while its custom
            // fields are still shown.
            if (requireActivity().getIntent().getBooleanExtra("isCopy", false)) {
                builder = new StringBuilder();
            } else {
                builder.append(inspectionData.getDate_added()).append(" ").append(inspectionData.getTime_added()).append(" ").append(language_by).append(" ").append(inspectionData.getGenerated_by());
            }
        } else if (equipmentData != null) {
            updateView(equipmentData);
            builder.append(equipmentData.getDate_added()).append(" ").append(equipmentData.getTime_added()).append(" ").append(language_by).append(" ").append(equipmentData.getFullname());
        } else if (vehicleLogsData != null) {
            updateView(vehicleLogsData);
            builder.append(vehicleLogsData.getDate_added()).append(" ").append(vehicleLogsData.getTime_added()).append(" ").append(language_by).append(" ").append(vehicleLogsData.getAdded_by_username());
        } else if (submittalDetail != null) {
            updateView(submittalDetail);
            // Here the copy check reads the isCopy field of EditSubmittalsActivity rather than an
            // intent extra; an empty builder again clears the creation line.
            if (getActivity() instanceof EditSubmittalsActivity) {
                if (((EditSubmittalsActivity) getActivity()).isCopy) {
                    builder = new StringBuilder();
                } else {
                    builder.append(submittalDetail.getDate_added()).append(" ").append(submittalDetail.getTime_added()).append(" ").append(language_by).append(" ").append(submittalDetail.getAdded_by());
                }
            }
        } else if (correspondenceData != null) {
            updateView(correspondenceData);
            builder.append(correspondenceData.getDate_added()).append(" ").append(correspondenceData.getTime_added()).append(" ").append(language_by).append(" ").append(correspondenceData.getEmployee());
        } else {
            // No record field is set, so the creation line is left empty.
            builder = new StringBuilder();
            new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
        }

        tvCreatedBy.setText(builder.toString());
        if (modules != null) {
            // The module name fills both placeholders of formatter_text_for_no_custom_field, and
            // the formatted text is then passed through languageHelper before it is shown.
            String text_for_no_custom_field = String.format(getString(R.string.formatter_text_for_no_custom_field), modules.getModule_name(), modules.getModule_name());
            tv_no_cutom_field.setText(languageHelper.getStringFromString(text_for_no_custom_field));
        } else {
            tv_no_cutom_field.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a new, unattached CustomFieldLayout while the bound view is null, that is, before
     * onViewCreated or after unbind. That instance is not stored, so each such call creates
     * another one, and nothing done to it reaches the fragment's views.
     */
    public CustomFieldLayout getCustomFieldsView(Context context) {
        return customFieldsView == null ? new CustomFieldLayout(context) : customFieldsView;
    }

    /**
     * Returns null under the same conditions.
     */
    public CustomFieldLayout getCustomFieldsView() {
        return customFieldsView;
    }

    /**
     * Each updateView overload takes the same two steps. setCustomFields chooses between the
     * no-data panel and the layout by whether the list is empty, then createCustomFields builds
     * the fields from that list plus the record's form array. createCustomFields also runs for an
     * empty list, on the hidden layout.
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

    private void updateView(SubmittalDetail submittalDetail) {
        setCustomFields(submittalDetail.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(submittalDetail.getCustom_field_form_json_decode(), submittalDetail.getForm_array(), true);
    }


    private void updateView(CorrespondenceData correspondenceData) {
        setCustomFields(correspondenceData.getCustom_field_form_json_decode());
        customFieldsView.createCustomFields(correspondenceData.getCustom_field_form_json_decode(), correspondenceData.getForm_array(), true);
    }


    /**
     * The list must not be null, since isEmpty is called on it directly. The no-data panel and the
     * field layout always receive opposite visibilities, so exactly one of them shows.
     */
    public void setCustomFields(ArrayList<CustomField> custom_field_form_json_decode) {
        if (custom_field_form_json_decode.isEmpty()) {
            ll_no_data.setVisibility(View.VISIBLE);
            customFieldsView.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            customFieldsView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Unlike the updateView overloads, this passes null instead of a form array. It needs bound
     * views, because customFieldsView is used without a null check.
     */
    public void createView(ArrayList<CustomField> custom_field_form_json_decode) {
        setCustomFields(custom_field_form_json_decode);
        customFieldsView.createCustomFields(custom_field_form_json_decode, null, true);
    }


    /**
     * Does nothing while the views are unbound. Any exception from refreshData is caught and only
     * printed, so the caller is never told that a refresh failed.
     */
    public void refreshFields() {
        try {
            if (customFieldsView != null)
                customFieldsView.refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes every result on regardless of request code, leaving the layout to decide which ones
     * it handles; results that arrive while the views are unbound are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customFieldsView != null)
            customFieldsView.onActivityResult(requestCode, resultCode, data);
    }
}
