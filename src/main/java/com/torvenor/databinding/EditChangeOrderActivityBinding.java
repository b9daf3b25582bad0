/*
 * Keeps typed references to the views of the edit_change_order_activity layout, so callers reach
 * them through fields instead of their own ID lookups. Both inflate overloads inflate that layout
 * and hand its root to bind. bind looks up 39 views by ID in a fixed order and, once all are
 * found, passes them with the root to the private constructor. Every field is final and set only
 * there, so a binding never changes after creation. A missing view stops bind at the first gap
 * with a NullPointerException naming that ID, and a root that is not a LinearLayout fails the cast
 * before construction.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot;
 * the view fields are reachable only through this concrete type.
 */
public final class EditChangeOrderActivityBinding implements ViewBinding {
    /**
     * Unlike the view fields, this one is private and exposed only through getRoot; it is the same
     * object bind received, so it is the view whose tree every other field was found in.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field, the two check boxes are non-null whenever a binding exists, because
     * bind returns only after each lookup has found a view, so callers need no null checks.
     */
    @NonNull
    public final CustomLanguageCheckBox cbCountConAmount;

    @NonNull
    public final CustomLanguageCheckBox cbSaveAsTemplate;

    /**
     * This field is typed as CardView because the lookup assigns to that type; if the view with
     * this ID is of another class, bind fails with a ClassCastException rather than returning.
     */
    @NonNull
    public final CardView cvWoItem;

    @NonNull
    public final LinearLayout layoutHeader;

    /**
     * The fifteen LinearEditTextView fields from letAmount to letTimeDelay share one type, so the
     * compiler cannot catch two of them being swapped in the constructor call in bind; their order
     * there must follow the parameter list.
     */
    @NonNull
    public final LinearEditTextView letAmount;

    @NonNull
    public final LinearEditTextView letApprovedBy;

    @NonNull
    public final LinearEditTextView letBilledTo;

    @NonNull
    public final LinearEditTextView letBillingStatus;

    @NonNull
    public final LinearEditTextView letChangeOrderHash;

    @NonNull
    public final LinearEditTextView letCustomer;

    @NonNull
    public final LinearEditTextView letCustomerCoHash;

    @NonNull
    public final LinearEditTextView letDate;

    @NonNull
    public final LinearEditTextView letDaysDelayed;

    @NonNull
    public final LinearEditTextView letOriginalEstimate;

    @NonNull
    public final LinearEditTextView letProject;

    @NonNull
    public final LinearEditTextView letRequestedBy;

    @NonNull
    public final LinearEditTextView letSubject;

    @NonNull
    public final LinearEditTextView letTaxRate;

    @NonNull
    public final LinearEditTextView letTimeDelay;

    /**
     * These seven, together with layoutHeader, are held as plain LinearLayouts; the binding
     * attaches no listeners or state to them, so click handling and visibility changes are left to
     * the code that owns the binding.
     */
    @NonNull
    public final LinearLayout llAddItem;

    @NonNull
    public final LinearLayout llBottomView;

    @NonNull
    public final LinearLayout llCustomTab;

    @NonNull
    public final LinearLayout llDetailTab;

    @NonNull
    public final LinearLayout llFileTab;

    @NonNull
    public final LinearLayout llItemTab;

    @NonNull
    public final LinearLayout llOnlineApproval;

    /**
     * This is one of nine CustomTextView fields; texttotal and tvTotal further down are separate
     * views bound from different IDs, so writing to one does not change the other.
     */
    @NonNull
    public final CustomTextView mainSubTotal;

    @NonNull
    public final MultiLineEditTextView mleDesc;

    /**
     * The root must be a LinearLayout for the cast in bind to succeed, so a successful bind means
     * this NestedScrollView is a descendant of the root rather than the root itself.
     */
    @NonNull
    public final NestedScrollView nsScrollView;

    /**
     * bind sets neither an adapter nor a layout manager on rvEstimateSection or rvItems; they keep
     * whatever state the layout gives them, and the caller must configure them before they show
     * items.
     */
    @NonNull
    public final RecyclerView rvEstimateSection;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final CustomTextView textFLname;

    @NonNull
    public final CustomTextView textPhone;

    @NonNull
    public final CustomTextView texttotal;

    @NonNull
    public final CustomTextView tvAccept;

    @NonNull
    public final CustomTextView tvIP;

    @NonNull
    public final CustomTextView tvProfit;

    @NonNull
    public final CustomTextView tvTaxDetail;

    @NonNull
    public final CustomTextView tvTotal;

    private EditChangeOrderActivityBinding(@NonNull LinearLayout rootView,
            @NonNull CustomLanguageCheckBox cbCountConAmount,
            @NonNull CustomLanguageCheckBox cbSaveAsTemplate, @NonNull CardView cvWoItem,
            @NonNull LinearLayout layoutHeader, @NonNull LinearEditTextView letAmount,
            @NonNull LinearEditTextView letApprovedBy, @NonNull LinearEditTextView letBilledTo,
            @NonNull LinearEditTextView letBillingStatus,
            @NonNull LinearEditTextView letChangeOrderHash,
            @NonNull LinearEditTextView letCustomer,
            @NonNull LinearEditTextView letCustomerCoHash, @NonNull LinearEditTextView letDate,
            @NonNull LinearEditTextView letDaysDelayed,
            @NonNull LinearEditTextView letOriginalEstimate,
            @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letRequestedBy,
            @NonNull LinearEditTextView letSubject, @NonNull LinearEditTextView letTaxRate,
            @NonNull LinearEditTextView letTimeDelay, @NonNull LinearLayout llAddItem,
            @NonNull LinearLayout llBottomView, @NonNull LinearLayout llCustomTab,
            @NonNull LinearLayout llDetailTab, @NonNull LinearLayout llFileTab,
            @NonNull LinearLayout llItemTab, @NonNull LinearLayout llOnlineApproval,
            @NonNull CustomTextView mainSubTotal, @NonNull MultiLineEditTextView mleDesc,
            @NonNull NestedScrollView nsScrollView, @NonNull RecyclerView rvEstimateSection,
            @NonNull RecyclerView rvItems, @NonNull CustomTextView textFLname,
            @NonNull CustomTextView textPhone, @NonNull CustomTextView texttotal,
            @NonNull CustomTextView tvAccept, @NonNull CustomTextView tvIP,
            @NonNull CustomTextView tvProfit, @NonNull CustomTextView tvTaxDetail,
            @NonNull CustomTextView tvTotal) {
        // Stores each argument into the field of the same name with no copying or validation;
        // rootView and the 39 view fields match the 40 parameters one to one.
        this.rootView = rootView;
        this.cbCountConAmount = cbCountConAmount;
        this.cbSaveAsTemplate = cbSaveAsTemplate;
        this.cvWoItem = cvWoItem;
        this.layoutHeader = layoutHeader;
        this.letAmount = letAmount;
        this.letApprovedBy = letApprovedBy;
        this.letBilledTo = letBilledTo;
        this.letBillingStatus = letBillingStatus;
        this.letChangeOrderHash = letChangeOrderHash;
        this.letCustomer = letCustomer;
        this.letCustomerCoHash = letCustomerCoHash;
        this.letDate = letDate;
        this.letDaysDelayed = letDaysDelayed;
        this.letOriginalEstimate = letOriginalEstimate;
        this.letProject = letProject;
        this.letRequestedBy = letRequestedBy;
        this.letSubject = letSubject;
        this.letTaxRate = letTaxRate;
        this.letTimeDelay = letTimeDelay;
        this.llAddItem = llAddItem;
        this.llBottomView = llBottomView;
        this.llCustomTab = llCustomTab;
        this.llDetailTab = llDetailTab;
        this.llFileTab = llFileTab;
        this.llItemTab = llItemTab;
        this.llOnlineApproval = llOnlineApproval;
        this.mainSubTotal = mainSubTotal;
        this.mleDesc = mleDesc;
        this.nsScrollView = nsScrollView;
        this.rvEstimateSection = rvEstimateSection;
        this.rvItems = rvItems;
        this.textFLname = textFLname;
        this.textPhone = textPhone;
        this.texttotal = texttotal;
        this.tvAccept = tvAccept;
        this.tvIP = tvIP;
        this.tvProfit = tvProfit;
        this.tvTaxDetail = tvTaxDetail;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the exact LinearLayout that bind was given; the return type narrows
        // ViewBinding's View, so callers can use LinearLayout methods without casting.
        return rootView;
    }

    @NonNull
    public static EditChangeOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no LayoutParams for the root from its layout_
        // attributes, so the root comes back detached and sized only by whatever params its
        // eventual parent gives it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditChangeOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build LayoutParams for the root from it, but
        // attaching is always false here: with false, LayoutInflater returns the layout's own root
        // instead of the parent, and bind needs that root.
        View root = inflater.inflate(R.layout.edit_change_order_activity, parent, false);
        // Attaching happens only after inflation and uses those LayoutParams; for example,
        // inflate(inflater, container, true) adds the root as the last child of container and
        // still returns a binding for the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a tree that is already inflated; rootView must be a LinearLayout whose subtree,
     * itself included, holds a view of the declared class for each of the 39 IDs, otherwise bind
     * throws instead of returning a partial binding.
     */
    @NonNull
    public static EditChangeOrderActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // The labeled block holds every lookup; each break skips the remaining lookups and the
        // return and falls to the error code after the block, so that code runs only when some
        // view was not found.
        missingId: {
            id = R.id.cb_count_con_amount;
            // findViewById searches rootView and all its descendants and returns one match, so if
            // an ID occurs twice in the tree the binding holds only one of those views.
            CustomLanguageCheckBox cbCountConAmount = rootView.findViewById(id);
            if (cbCountConAmount == null) {
                break missingId;
            }

            id = R.id.cb_save_as_template;
            CustomLanguageCheckBox cbSaveAsTemplate = rootView.findViewById(id);
            if (cbSaveAsTemplate == null) {
                break missingId;
            }

            id = R.id.cv_wo_item;
            CardView cvWoItem = rootView.findViewById(id);
            if (cvWoItem == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            LinearLayout layoutHeader = rootView.findViewById(id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.let_amount;
            LinearEditTextView letAmount = rootView.findViewById(id);
            if (letAmount == null) {
                break missingId;
            }

            id = R.id.let_approved_by;
            LinearEditTextView letApprovedBy = rootView.findViewById(id);
            if (letApprovedBy == null) {
                break missingId;
            }

            id = R.id.let_billed_to;
            LinearEditTextView letBilledTo = rootView.findViewById(id);
            if (letBilledTo == null) {
                break missingId;
            }

            id = R.id.let_billing_status;
            LinearEditTextView letBillingStatus = rootView.findViewById(id);
            if (letBillingStatus == null) {
                break missingId;
            }

            id = R.id.let_change_order_hash;
            LinearEditTextView letChangeOrderHash = rootView.findViewById(id);
            if (letChangeOrderHash == null) {
                break missingId;
            }

            id = R.id.let_customer;
            LinearEditTextView letCustomer = rootView.findViewById(id);
            if (letCustomer == null) {
                break missingId;
            }

            id = R.id.let_customer_co_hash;
            LinearEditTextView letCustomerCoHash = rootView.findViewById(id);
            if (letCustomerCoHash == null) {
                break missingId;
            }

            id = R.id.let_date;
            LinearEditTextView letDate = rootView.findViewById(id);
            if (letDate == null) {
                break missingId;
            }

            id = R.id.let_days_delayed;
            LinearEditTextView letDaysDelayed = rootView.findViewById(id);
            if (letDaysDelayed == null) {
                break missingId;
            }

            id = R.id.let_original_estimate;
            LinearEditTextView letOriginalEstimate = rootView.findViewById(id);
            if (letOriginalEstimate == null) {
                break missingId;
            }

            id = R.id.let_project;
            LinearEditTextView letProject = rootView.findViewById(id);
            if (letProject == null) {
                break missingId;
            }

            id = R.id.let_requested_by;
            LinearEditTextView letRequestedBy = rootView.findViewById(id);
            if (letRequestedBy == null) {
                break missingId;
            }

            id = R.id.let_subject;
            LinearEditTextView letSubject = rootView.findViewById(id);
            if (letSubject == null) {
                break missingId;
            }

            id = R.id.let_tax_rate;
            LinearEditTextView letTaxRate = rootView.findViewById(id);
            if (letTaxRate == null) {
                break missingId;
            }

            id = R.id.let_time_delay;
            LinearEditTextView letTimeDelay = rootView.findViewById(id);
            if (letTimeDelay == null) {
                break missingId;
            }

            id = R.id.ll_add_item;
            LinearLayout llAddItem = rootView.findViewById(id);
            if (llAddItem == null) {
                break missingId;
            }

            id = R.id.ll_bottom_view;
            LinearLayout llBottomView = rootView.findViewById(id);
            if (llBottomView == null) {
                break missingId;
            }

            id = R.id.ll_custom_tab;
            LinearLayout llCustomTab = rootView.findViewById(id);
            if (llCustomTab == null) {
                break missingId;
            }

            id = R.id.ll_detail_tab;
            LinearLayout llDetailTab = rootView.findViewById(id);
            if (llDetailTab == null) {
                break missingId;
            }

            id = R.id.ll_file_tab;
            LinearLayout llFileTab = rootView.findViewById(id);
            if (llFileTab == null) {
                break missingId;
            }

            id = R.id.ll_item_tab;
            LinearLayout llItemTab = rootView.findViewById(id);
            if (llItemTab == null) {
                break missingId;
            }

            id = R.id.ll_online_approval;
            LinearLayout llOnlineApproval = rootView.findViewById(id);
            if (llOnlineApproval == null) {
                break missingId;
            }

            id = R.id.mainSubTotal;
            CustomTextView mainSubTotal = rootView.findViewById(id);
            if (mainSubTotal == null) {
                break missingId;
            }

            id = R.id.mle_desc;
            MultiLineEditTextView mleDesc = rootView.findViewById(id);
            if (mleDesc == null) {
                break missingId;
            }

            id = R.id.ns_scrollView;
            NestedScrollView nsScrollView = rootView.findViewById(id);
            if (nsScrollView == null) {
                break missingId;
            }

            id = R.id.rv_estimate_section;
            RecyclerView rvEstimateSection = rootView.findViewById(id);
            if (rvEstimateSection == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView rvItems = rootView.findViewById(id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.textFLname;
            CustomTextView textFLname = rootView.findViewById(id);
            if (textFLname == null) {
                break missingId;
            }

            id = R.id.textPhone;
            CustomTextView textPhone = rootView.findViewById(id);
            if (textPhone == null) {
                break missingId;
            }

            id = R.id.texttotal;
            CustomTextView texttotal = rootView.findViewById(id);
            if (texttotal == null) {
                break missingId;
            }

            id = R.id.tvAccept;
            CustomTextView tvAccept = rootView.findViewById(id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tvIP;
            CustomTextView tvIP = rootView.findViewById(id);
            if (tvIP == null) {
                break missingId;
            }

            id = R.id.tv_profit;
            CustomTextView tvProfit = rootView.findViewById(id);
            if (tvProfit == null) {
                break missingId;
            }

            id = R.id.tv_tax_detail;
            CustomTextView tvTaxDetail = rootView.findViewById(id);
            if (tvTaxDetail == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all 39 views were found,
            // and the cast of rootView is the only remaining way the call can fail.
            id = R.id.tv_total;
            CustomTextView tvTotal = rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; many neighbours share a type, so
            // moving one would still compile but would bind a field to the wrong view.
            return new EditChangeOrderActivityBinding((LinearLayout) rootView, cbCountConAmount,
                    cbSaveAsTemplate, cvWoItem, layoutHeader, letAmount, letApprovedBy, letBilledTo,
                    letBillingStatus, letChangeOrderHash, letCustomer, letCustomerCoHash, letDate,
                    letDaysDelayed, letOriginalEstimate, letProject, letRequestedBy, letSubject,
                    letTaxRate, letTimeDelay, llAddItem, llBottomView, llCustomTab, llDetailTab,
                    llFileTab, llItemTab, llOnlineApproval, mainSubTotal, mleDesc, nsScrollView,
                    rvEstimateSection, rvItems, textFLname, textPhone, texttotal, tvAccept, tvIP,
                    tvProfit, tvTaxDetail, tvTotal);
        }
        // Uses the ID left by the last lookup that ran. For example, if cb_count_con_amount is
        // found but cb_save_as_template is not, the block exits on the second check and the
        // message names cb_save_as_template, in the package:type/entry form that getResourceName
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null returned, matching the @NonNull
        // contract on bind, so callers of either inflate overload receive either a complete
        // binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
