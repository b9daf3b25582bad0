/*
 * Binds the fragment_payment_invoice layout, rooted at a LinearLayout, to four typed views found
 * by id. Both inflate overloads build the hierarchy and delegate to bind. bind checks the views in
 * order and either builds the binding or throws naming the first id it could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class FragmentPaymentInvoiceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDetailTab;

    @NonNull
    public final ListView lstPayment;

    @NonNull
    public final CustomTextView totalAmout;

    @NonNull
    public final LanguageTextView tvLabelPayment;

    /**
     * Private, and bind is its only caller, so all four views have been checked non-null before it
     * runs.
     */
    private FragmentPaymentInvoiceBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDetailTab, @NonNull ListView lstPayment,
            @NonNull CustomTextView totalAmout, @NonNull LanguageTextView tvLabelPayment) {
        this.rootView = rootView;
        this.llDetailTab = llDetailTab;
        this.lstPayment = lstPayment;
        this.totalAmout = totalAmout;
        this.tvLabelPayment = tvLabelPayment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root LayoutParams suited to parent.
        // The attach below happens only when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_payment_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout, or the cast before construction throws ClassCastException.
     */
    @NonNull
    public static FragmentPaymentInvoiceBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its id.
        int id;
        missingId: {
            // If lstPayment is absent, the ll_detail_tab check passes and id becomes
            // R.id.lstPayment. The break then leaves the block with that value, and the exception
            // names it.
            id = R.id.ll_detail_tab;
            LinearLayout llDetailTab = ViewBindings.findChildViewById(rootView, id);
            if (llDetailTab == null) {
                break missingId;
            }

            id = R.id.lstPayment;
            ListView lstPayment = ViewBindings.findChildViewById(rootView, id);
            if (lstPayment == null) {
                break missingId;
            }

            id = R.id.totalAmout;
            CustomTextView totalAmout = ViewBindings.findChildViewById(rootView, id);
            if (totalAmout == null) {
                break missingId;
            }

            id = R.id.tv_label_payment;
            LanguageTextView tvLabelPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelPayment == null) {
                break missingId;
            }

            return new FragmentPaymentInvoiceBinding((LinearLayout) rootView, llDetailTab, lstPayment,
                    totalAmout, tvLabelPayment);
        }
        // Turns the failing id back into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
