/*
 * Shows a purchase order's bill history and payment summary as one tab of the purchase-order
 * editing activity. onCreate takes a private copy of the current PurchaseOrderData, onViewCreated
 * binds the views and fills the list from that copy, and setHandlePayment derives paid and due
 * amounts from the activity's total string and the bills' payment amounts. The host activity
 * reference captured in onAttach supplies the adapter's context and the total.
 */
package com.torvenor.ui.activity.purchase_order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.BillsData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.ui.adapter.BillHistoryAdaptor;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BillHistoryFragment extends BaseTabFragment {
    @BindView(R.id.tv_bill_amount)
    CustomTextView tv_bill_amount;
    @BindView(R.id.tv_amount)
    CustomTextView tv_amount;
    @BindView(R.id.tv_total_payment)
    CustomTextView tv_total_payment;
    @BindView(R.id.tv_due_payment)
    CustomTextView tv_due_payment;
    @BindView(R.id.tv_created_by_history)
    CustomTextView tv_created_by_history;
    @BindView(R.id.rv_bill_data)
    RecyclerView rv_bill_data;
    @BindView(R.id.ns_bill_history)
    NestedScrollView ns_bill_history;
    LanguageHelper languageHelper;
    PurchaseOrderData purchaseOrderData;
    private EditPurchaseOrderActivity editPurchaseOrderActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an EditPurchaseOrderActivity host is kept; setBillHistory relies on this reference
        // for both the adapter context and getTotal().
        if (context instanceof EditPurchaseOrderActivity) {
            editPurchaseOrderActivity = (EditPurchaseOrderActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the shared model is anything other than PurchaseOrderData, purchaseOrderData stays
        // null and the view is left without bill data.
        if (application.getModelType() instanceof PurchaseOrderData) {
            // Work on a deep copy so edits here don't touch the shared model
            PurchaseOrderData purchaseOrderData_CP = (PurchaseOrderData) application.getModelType();
            purchaseOrderData = new Gson().fromJson(new Gson().toJson(purchaseOrderData_CP), PurchaseOrderData.class);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_po_bill_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before any view field is touched below; languageHelper is also
        // created before setBillHistory because that method reads it.
        ButterKnife.bind(this, view);
        ns_bill_history.setVisibility(View.VISIBLE);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        if (purchaseOrderData != null) {
            setBillHistory(purchaseOrderData.getBill_history());
        }
    }

    public void setBillHistory(ArrayList<BillsData> bill_history) {
        BillHistoryAdaptor billHistoryAdaptor = new BillHistoryAdaptor(editPurchaseOrderActivity, bill_history);

        rv_bill_data.setLayoutManager(new LinearLayoutManager(editPurchaseOrderActivity));
        // Nested scrolling is turned off so the list scrolls with the enclosing NestedScrollView
        // instead of separately.
        rv_bill_data.setNestedScrollingEnabled(false);
        rv_bill_data.setAdapter(billHistoryAdaptor);
        tv_created_by_history.setText(languageHelper.getCreatedBy(purchaseOrderData.getDate_added(),
                purchaseOrderData.getTime_added(), purchaseOrderData.getEmp_username()));
        // The payment figures are recomputed from the activity's current total each time the list
        // is set.
        setHandlePayment(editPurchaseOrderActivity.getTotal());
    }

    public void setHandlePayment(String stotal) {
        // An empty total skips every update, leaving the labels as they were; the total must parse
        // as a number once commas are stripped, or NumberFormatException leaves this method.
        if (purchaseOrderData != null && !stotal.isEmpty()) {
            stotal = stotal.replaceAll(",", "");
            double total = Double.parseDouble(stotal);
            double total_payment = 0d;
            for (int i = 0; i < purchaseOrderData.getBill_history().size(); i++) {
                // A bill whose payment_amount does not parse is logged and skipped, so it counts
                // as zero in the sum.
                try {
                    total_payment += Double.parseDouble(purchaseOrderData.getBill_history().get(i).getPayment_amount());
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Payment amounts are stored in cents
            total_payment = total_payment / 100.0;
            // Example: total "1,250.00" becomes 1250.0; payments "5000" and "2500" sum to 7500,
            // giving 75.0 paid and 1175.0 due.
            tv_bill_amount.setText(currentCurrencySign + CustomNumberFormat.formatValue(stotal));
            // A zero sum is shown as the literal 0.00 rather than passed through rounding and
            // formatting; tv_amount below repeats the paid sum without that special case.
            if (total_payment != 0) {
                tv_total_payment.setText(currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total_payment)));
            } else {
                tv_total_payment.setText(currentCurrencySign + "0.00");
            }
            tv_amount.setText(currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total_payment)));
            tv_due_payment.setText(currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total - total_payment)));
        }
    }
}
