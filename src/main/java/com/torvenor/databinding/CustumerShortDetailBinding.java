/*
 * Wraps the customer short-detail layout, holding a typed reference to each required child view so
 * callers never look views up by id. Either inflate method builds the layout and hands its root to
 * bind, which looks up every child by id in a fixed order and passes them all to the private
 * constructor. If any lookup fails, bind throws an exception naming the resource of the first
 * missing view. Instances are only created once all views were found, so every public field is
 * non-null for the life of the object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class CustumerShortDetailBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LanguageTextView cancel;

    @NonNull
    public final AppCompatImageView ivAddress;

    @NonNull
    public final AppCompatImageView ivCell;

    @NonNull
    public final AppCompatImageView ivEmail;

    @NonNull
    public final AppCompatImageView ivPhone;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llCell;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LanguageTextView textTitle;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final CustomTextView tvAddress;

    @NonNull
    public final CustomTextView tvCell;

    @NonNull
    public final CustomTextView tvCompanyName;

    @NonNull
    public final CustomTextView tvEmail;

    @NonNull
    public final CustomTextView tvName;

    @NonNull
    public final CustomTextView tvPhone;

    @NonNull
    public final LinearLayout tvViewFullDetails;

    /**
     * Private so that bind is the only way to build an instance, and it calls this only after
     * every lookup has succeeded.
     */
    private CustumerShortDetailBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView cancel,
            @NonNull AppCompatImageView ivAddress, @NonNull AppCompatImageView ivCell,
            @NonNull AppCompatImageView ivEmail, @NonNull AppCompatImageView ivPhone,
            @NonNull LinearLayout llAddress, @NonNull LinearLayout llCell, @NonNull LinearLayout llEmail,
            @NonNull LinearLayout llPhone, @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
            @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvCell,
            @NonNull CustomTextView tvCompanyName, @NonNull CustomTextView tvEmail,
            @NonNull CustomTextView tvName, @NonNull CustomTextView tvPhone,
            @NonNull LinearLayout tvViewFullDetails) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ivAddress = ivAddress;
        this.ivCell = ivCell;
        this.ivEmail = ivEmail;
        this.ivPhone = ivPhone;
        this.llAddress = llAddress;
        this.llCell = llCell;
        this.llEmail = llEmail;
        this.llPhone = llPhone;
        this.textTitle = textTitle;
        this.topLayout = topLayout;
        this.tvAddress = tvAddress;
        this.tvCell = tvCell;
        this.tvCompanyName = tvCompanyName;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvViewFullDetails = tvViewFullDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind received, not a copy, so adding it to a hierarchy
        // attaches all the fields below it too.
        return rootView;
    }

    @NonNull
    public static CustumerShortDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no parent to resolve against, so the
        // caller must supply layout params when adding it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustumerShortDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it; attaching is
        // done by hand below so that inflate returns the new root rather than the parent.
        View root = inflater.inflate(R.layout.custumer_short_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustumerShortDetailBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is missing.
        int id;
        // Each lookup assigns id before searching, so after a break the variable holds the id of
        // the view that was not found; views after it are never searched.
        missingId: {
            id = R.id.cancel;
            // findChildViewById searches the children of rootView and returns null if no view has
            // this id, which is what triggers the break.
            LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.iv_address;
            AppCompatImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivAddress == null) {
                break missingId;
            }

            id = R.id.iv_cell;
            AppCompatImageView ivCell = ViewBindings.findChildViewById(rootView, id);
            if (ivCell == null) {
                break missingId;
            }

            id = R.id.iv_email;
            AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
            if (ivEmail == null) {
                break missingId;
            }

            id = R.id.iv_phone;
            AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }

            id = R.id.ll_address;
            LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.ll_cell;
            LinearLayout llCell = ViewBindings.findChildViewById(rootView, id);
            if (llCell == null) {
                break missingId;
            }

            id = R.id.ll_email;
            LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.textTitle;
            LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_address;
            CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_cell;
            CustomTextView tvCell = ViewBindings.findChildViewById(rootView, id);
            if (tvCell == null) {
                break missingId;
            }

            id = R.id.tv_company_name;
            CustomTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tv_email;
            CustomTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_name;
            CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_view_full_details;
            LinearLayout tvViewFullDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvViewFullDetails == null) {
                break missingId;
            }

            // All nineteen views were found here; the cast fails with ClassCastException if
            // rootView is not a LinearLayout.
            return new CustumerShortDetailBinding((LinearLayout) rootView, cancel, ivAddress, ivCell, ivEmail,
                    ivPhone, llAddress, llCell, llEmail, llPhone, textTitle, topLayout, tvAddress, tvCell,
                    tvCompanyName, tvEmail, tvName, tvPhone, tvViewFullDetails);
        }
        // Converts the numeric id into its full resource name, for example a missing tv_email
        // gives a name ending in id/tv_email, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is raised deliberately, not from dereferencing null, and only reports the
        // first missing view even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
