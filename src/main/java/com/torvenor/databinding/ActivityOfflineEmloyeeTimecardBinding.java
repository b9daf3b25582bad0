/*
 * Turns an inflated activity_offline_emloyee_timecard layout into one object that holds a typed
 * reference to each required child view, so callers use fields instead of repeated lookups.
 * Callers go through inflate, which inflates the layout, attaches it if asked and hands the root
 * to bind. bind resolves every id in a fixed order and either returns a complete instance or
 * throws, naming the first id it could not find. The included tab layout is held as its own
 * TablayoutBinding rather than as a View. All fields are final and set once by the private
 * constructor, so an instance never changes after bind returns.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityOfflineEmloyeeTimecardBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the view it is given to ConstraintLayout, so a
     * layout whose root is another view class fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrowCostCode;

    @NonNull
    public final AppCompatImageView arrowProject;

    @NonNull
    public final AppCompatImageView arrowST;

    @NonNull
    public final AppCompatImageView arrowTags;

    @NonNull
    public final TextView costCodeRequired;

    @NonNull
    public final LinearLayout customFields;

    /**
     * The three CustomFieldLayout fields are looked up by three distinct ids, so the layout must
     * contain all three.
     */
    @NonNull
    public final CustomFieldLayout customFieldsView;

    @NonNull
    public final CustomFieldLayout customFieldsViewClockedIn;

    @NonNull
    public final CustomFieldLayout customFieldsViewClockedOut;

    @NonNull
    public final FrameLayout flCostCode;

    /**
     * Declared as LinearLayout while the other fl fields are FrameLayout. Each field's type must
     * match the view class in the layout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout flNew;

    @NonNull
    public final FrameLayout flProject;

    @NonNull
    public final FrameLayout flServiceTicket;

    @NonNull
    public final FrameLayout flTags;

    @NonNull
    public final AppCompatImageView imgToolTip1;

    @NonNull
    public final AppCompatImageView imgToolTip2;

    /**
     * A nested binding for the included tab layout, not a View; the views inside that include are
     * resolved by TablayoutBinding.bind, not by this class.
     */
    @NonNull
    public final TablayoutBinding inTab;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayoutCompat llClockedIn;

    @NonNull
    public final LinearLayoutCompat llClockedOut;

    @NonNull
    public final LinearLayoutCompat llCommon;

    @NonNull
    public final LinearLayout llCustomFields;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final LinearLayout llOTView;

    @NonNull
    public final LinearLayout llPause;

    @NonNull
    public final LinearLayout llPauseStop;

    @NonNull
    public final LinearLayout llResume;

    @NonNull
    public final LinearLayoutCompat llSaveBtn;

    @NonNull
    public final LinearLayout llServiceTicket;

    @NonNull
    public final LinearLayout llStart;

    @NonNull
    public final LinearLayout llStop;

    @NonNull
    public final LinearLayout llTags;

    @NonNull
    public final FrameLayout llTimer;

    @NonNull
    public final FrameLayout llTop;

    @NonNull
    public final NestedScrollView nsDetails;

    @NonNull
    public final LanguageTextView saveBtn;

    @NonNull
    public final AppCompatTextView tvCostCode;

    @NonNull
    public final CustomTextView tvCreatedByCustom;

    @NonNull
    public final AppCompatTextView tvEmployee;

    @NonNull
    public final LanguageTextView tvNoAccessMsg;

    @NonNull
    public final CustomTextView tvNoCutomField;

    @NonNull
    public final AppCompatTextView tvProject;

    @NonNull
    public final AppCompatTextView tvServiceTicket;

    @NonNull
    public final AppCompatTextView tvTags;

    @NonNull
    public final AppCompatTextView tvTimer;

    @NonNull
    public final AppCompatTextView txtToolbar;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is ever
     * null. Many parameters share a type, so swapping two AppCompatTextView or LinearLayout
     * arguments would still compile but bind the wrong views. The argument order in bind must
     * match this list exactly.
     */
    private ActivityOfflineEmloyeeTimecardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView arrowCostCode, @NonNull AppCompatImageView arrowProject,
            @NonNull AppCompatImageView arrowST, @NonNull AppCompatImageView arrowTags,
            @NonNull TextView costCodeRequired, @NonNull LinearLayout customFields,
            @NonNull CustomFieldLayout customFieldsView,
            @NonNull CustomFieldLayout customFieldsViewClockedIn,
            @NonNull CustomFieldLayout customFieldsViewClockedOut, @NonNull FrameLayout flCostCode,
            @NonNull LinearLayout flNew, @NonNull FrameLayout flProject,
            @NonNull FrameLayout flServiceTicket, @NonNull FrameLayout flTags,
            @NonNull AppCompatImageView imgToolTip1, @NonNull AppCompatImageView imgToolTip2,
            @NonNull TablayoutBinding inTab, @NonNull ImageView ivBack,
            @NonNull LinearLayoutCompat llClockedIn, @NonNull LinearLayoutCompat llClockedOut,
            @NonNull LinearLayoutCompat llCommon, @NonNull LinearLayout llCustomFields,
            @NonNull LinearLayout llNoData, @NonNull LinearLayout llOTView,
            @NonNull LinearLayout llPause, @NonNull LinearLayout llPauseStop,
            @NonNull LinearLayout llResume, @NonNull LinearLayoutCompat llSaveBtn,
            @NonNull LinearLayout llServiceTicket, @NonNull LinearLayout llStart,
            @NonNull LinearLayout llStop, @NonNull LinearLayout llTags,
            @NonNull FrameLayout llTimer, @NonNull FrameLayout llTop,
            @NonNull NestedScrollView nsDetails, @NonNull LanguageTextView saveBtn,
            @NonNull AppCompatTextView tvCostCode, @NonNull CustomTextView tvCreatedByCustom,
            @NonNull AppCompatTextView tvEmployee, @NonNull LanguageTextView tvNoAccessMsg,
            @NonNull CustomTextView tvNoCutomField, @NonNull AppCompatTextView tvProject,
            @NonNull AppCompatTextView tvServiceTicket, @NonNull AppCompatTextView tvTags,
            @NonNull AppCompatTextView tvTimer, @NonNull AppCompatTextView txtToolbar) {
        this.rootView = rootView;
        this.arrowCostCode = arrowCostCode;
        this.arrowProject = arrowProject;
        this.arrowST = arrowST;
        this.arrowTags = arrowTags;
        this.costCodeRequired = costCodeRequired;
        this.customFields = customFields;
        this.customFieldsView = customFieldsView;
        this.customFieldsViewClockedIn = customFieldsViewClockedIn;
        this.customFieldsViewClockedOut = customFieldsViewClockedOut;
        this.flCostCode = flCostCode;
        this.flNew = flNew;
        this.flProject = flProject;
        this.flServiceTicket = flServiceTicket;
        this.flTags = flTags;
        this.imgToolTip1 = imgToolTip1;
        this.imgToolTip2 = imgToolTip2;
        this.inTab = inTab;
        this.ivBack = ivBack;
        this.llClockedIn = llClockedIn;
        this.llClockedOut = llClockedOut;
        this.llCommon = llCommon;
        this.llCustomFields = llCustomFields;
        this.llNoData = llNoData;
        this.llOTView = llOTView;
        this.llPause = llPause;
        this.llPauseStop = llPauseStop;
        this.llResume = llResume;
        this.llSaveBtn = llSaveBtn;
        this.llServiceTicket = llServiceTicket;
        this.llStart = llStart;
        this.llStop = llStop;
        this.llTags = llTags;
        this.llTimer = llTimer;
        this.llTop = llTop;
        this.nsDetails = nsDetails;
        this.saveBtn = saveBtn;
        this.tvCostCode = tvCostCode;
        this.tvCreatedByCustom = tvCreatedByCustom;
        this.tvEmployee = tvEmployee;
        this.tvNoAccessMsg = tvNoAccessMsg;
        this.tvNoCutomField = tvNoCutomField;
        this.tvProject = tvProject;
        this.tvServiceTicket = tvServiceTicket;
        this.tvTags = tvTags;
        this.tvTimer = tvTimer;
        this.txtToolbar = txtToolbar;
    }

    /**
     * Implements ViewBinding; the narrowed return type lets callers use the root as a
     * ConstraintLayout without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityOfflineEmloyeeTimecardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated without a parent, so LayoutInflater ignores the
        // root element's layout_ attributes and the caller must attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineEmloyeeTimecardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater returns the parent
        // rather than the new root when it attaches. Adding the view by hand keeps root pointing
        // at the layout root that bind needs, and passing parent still lets it generate the root's
        // layout params.
        View root = inflater.inflate(R.layout.activity_offline_emloyee_timecard, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException; the Nullable annotation only holds when the flag is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineEmloyeeTimecardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block sends every missing view to the throw below. Each failed lookup
        // breaks out and skips the return, while id still holds the identifier that was being
        // resolved.
        missingId: {
            id = R.id.arrowCostCode;
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself. The generic result is cast to the declared type on assignment, so a view
            // with the right id but an unrelated class throws ClassCastException here and never
            // reaches the missing-id message.
            AppCompatImageView arrowCostCode = ViewBindings.findChildViewById(rootView, id);
            if (arrowCostCode == null) {
                break missingId;
            }

            id = R.id.arrowProject;
            AppCompatImageView arrowProject = ViewBindings.findChildViewById(rootView, id);
            if (arrowProject == null) {
                break missingId;
            }

            id = R.id.arrowST;
            AppCompatImageView arrowST = ViewBindings.findChildViewById(rootView, id);
            if (arrowST == null) {
                break missingId;
            }

            id = R.id.arrowTags;
            AppCompatImageView arrowTags = ViewBindings.findChildViewById(rootView, id);
            if (arrowTags == null) {
                break missingId;
            }

            // Snake-case layout ids such as cost_code_required map to camel-case fields. The id
            // named here is the one the layout must declare.
            id = R.id.cost_code_required;
            TextView costCodeRequired = ViewBindings.findChildViewById(rootView, id);
            if (costCodeRequired == null) {
                break missingId;
            }

            id = R.id.customFields;
            LinearLayout customFields = ViewBindings.findChildViewById(rootView, id);
            if (customFields == null) {
                break missingId;
            }

            id = R.id.customFieldsView;
            CustomFieldLayout customFieldsView = ViewBindings.findChildViewById(rootView, id);
            if (customFieldsView == null) {
                break missingId;
            }

            id = R.id.customFieldsViewClockedIn;
            CustomFieldLayout customFieldsViewClockedIn = ViewBindings.findChildViewById(rootView, id);
            if (customFieldsViewClockedIn == null) {
                break missingId;
            }

            id = R.id.customFieldsViewClockedOut;
            CustomFieldLayout customFieldsViewClockedOut = ViewBindings.findChildViewById(rootView, id);
            if (customFieldsViewClockedOut == null) {
                break missingId;
            }

            id = R.id.flCostCode;
            FrameLayout flCostCode = ViewBindings.findChildViewById(rootView, id);
            if (flCostCode == null) {
                break missingId;
            }

            id = R.id.flNew;
            LinearLayout flNew = ViewBindings.findChildViewById(rootView, id);
            if (flNew == null) {
                break missingId;
            }

            id = R.id.flProject;
            FrameLayout flProject = ViewBindings.findChildViewById(rootView, id);
            if (flProject == null) {
                break missingId;
            }

            id = R.id.flServiceTicket;
            FrameLayout flServiceTicket = ViewBindings.findChildViewById(rootView, id);
            if (flServiceTicket == null) {
                break missingId;
            }

            id = R.id.flTags;
            FrameLayout flTags = ViewBindings.findChildViewById(rootView, id);
            if (flTags == null) {
                break missingId;
            }

            id = R.id.imgToolTip1;
            AppCompatImageView imgToolTip1 = ViewBindings.findChildViewById(rootView, id);
            if (imgToolTip1 == null) {
                break missingId;
            }

            id = R.id.imgToolTip2;
            AppCompatImageView imgToolTip2 = ViewBindings.findChildViewById(rootView, id);
            if (imgToolTip2 == null) {
                break missingId;
            }

            // The include's root is looked up as a plain View, because only the nested binding
            // needs its type.
            id = R.id.in_tab;
            View inTab = ViewBindings.findChildViewById(rootView, id);
            if (inTab == null) {
                break missingId;
            }
            // Built before the remaining lookups, so the nested bind runs even when a later view
            // turns out to be missing and this method throws anyway.
            TablayoutBinding binding_inTab = TablayoutBinding.bind(inTab);

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llClockedIn;
            LinearLayoutCompat llClockedIn = ViewBindings.findChildViewById(rootView, id);
            if (llClockedIn == null) {
                break missingId;
            }

            id = R.id.llClockedOut;
            LinearLayoutCompat llClockedOut = ViewBindings.findChildViewById(rootView, id);
            if (llClockedOut == null) {
                break missingId;
            }

            id = R.id.llCommon;
            LinearLayoutCompat llCommon = ViewBindings.findChildViewById(rootView, id);
            if (llCommon == null) {
                break missingId;
            }

            // Lookups run in the fixed order shown, so when several views are missing the message
            // names only the first. For example, if both ll_custom_fields and ns_details are
            // absent, id stops at R.id.ll_custom_fields and the message names that one.
            id = R.id.ll_custom_fields;
            LinearLayout llCustomFields = ViewBindings.findChildViewById(rootView, id);
            if (llCustomFields == null) {
                break missingId;
            }

            id = R.id.ll_no_data;
            LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.llOTView;
            LinearLayout llOTView = ViewBindings.findChildViewById(rootView, id);
            if (llOTView == null) {
                break missingId;
            }

            // The pause, resume, start and stop containers are all required here. A view whose
            // visibility is gone still exists in the hierarchy and is still found, so hiding one
            // at run time does not affect bind.
            id = R.id.llPause;
            LinearLayout llPause = ViewBindings.findChildViewById(rootView, id);
            if (llPause == null) {
                break missingId;
            }

            id = R.id.llPauseStop;
            LinearLayout llPauseStop = ViewBindings.findChildViewById(rootView, id);
            if (llPauseStop == null) {
                break missingId;
            }

            id = R.id.llResume;
            LinearLayout llResume = ViewBindings.findChildViewById(rootView, id);
            if (llResume == null) {
                break missingId;
            }

            id = R.id.llSaveBtn;
            LinearLayoutCompat llSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (llSaveBtn == null) {
                break missingId;
            }

            id = R.id.llServiceTicket;
            LinearLayout llServiceTicket = ViewBindings.findChildViewById(rootView, id);
            if (llServiceTicket == null) {
                break missingId;
            }

            id = R.id.llStart;
            LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
            if (llStart == null) {
                break missingId;
            }

            id = R.id.llStop;
            LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
            if (llStop == null) {
                break missingId;
            }

            id = R.id.llTags;
            LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
            if (llTags == null) {
                break missingId;
            }

            id = R.id.llTimer;
            FrameLayout llTimer = ViewBindings.findChildViewById(rootView, id);
            if (llTimer == null) {
                break missingId;
            }

            id = R.id.llTop;
            FrameLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            // The scroll container is itself required. Views nested inside it are still found by
            // the same descendant search, so how deep a view sits does not matter.
            id = R.id.ns_details;
            NestedScrollView nsDetails = ViewBindings.findChildViewById(rootView, id);
            if (nsDetails == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            LanguageTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.tvCostCode;
            AppCompatTextView tvCostCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCostCode == null) {
                break missingId;
            }

            id = R.id.tv_created_by_custom;
            CustomTextView tvCreatedByCustom = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatedByCustom == null) {
                break missingId;
            }

            id = R.id.tvEmployee;
            AppCompatTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
            if (tvEmployee == null) {
                break missingId;
            }

            id = R.id.tv_no_access_msg;
            LanguageTextView tvNoAccessMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAccessMsg == null) {
                break missingId;
            }

            // The field name follows this id exactly; renaming the id in the layout means renaming
            // the field and this reference together.
            id = R.id.tv_no_cutom_field;
            CustomTextView tvNoCutomField = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCutomField == null) {
                break missingId;
            }

            id = R.id.tvProject;
            AppCompatTextView tvProject = ViewBindings.findChildViewById(rootView, id);
            if (tvProject == null) {
                break missingId;
            }

            id = R.id.tvServiceTicket;
            AppCompatTextView tvServiceTicket = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTicket == null) {
                break missingId;
            }

            id = R.id.tvTags;
            AppCompatTextView tvTags = ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // This is the last lookup. Passing its check means every local is non-null, which is
            // what the constructor's NonNull parameters rely on.
            id = R.id.txt_toolbar;
            AppCompatTextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
            if (txtToolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Binding a view whose root is
            // another class throws ClassCastException here, even if every id was found.
            return new ActivityOfflineEmloyeeTimecardBinding((ConstraintLayout) rootView,
                    arrowCostCode, arrowProject, arrowST, arrowTags, costCodeRequired,
                    customFields, customFieldsView, customFieldsViewClockedIn,
                    customFieldsViewClockedOut, flCostCode, flNew, flProject, flServiceTicket,
                    flTags, imgToolTip1, imgToolTip2, binding_inTab, ivBack, llClockedIn,
                    llClockedOut, llCommon, llCustomFields, llNoData, llOTView, llPause,
                    llPauseStop, llResume, llSaveBtn, llServiceTicket, llStart, llStop, llTags,
                    llTimer, llTop, nsDetails, saveBtn, tvCostCode, tvCreatedByCustom,
                    tvEmployee, tvNoAccessMsg, tvNoCutomField, tvProject, tvServiceTicket,
                    tvTags, tvTimer, txtToolbar);
        }
        // Reached only through a break, so id names the missing view. getResourceName gives it in
        // package:type/entry form, so a missing flNew yields a message ending in ":id/flNew" after
        // the package name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
