/*
 * Creates and holds the views of a company profile settings layout: two toggle switches, a time
 * field, an included toolbar, seven LinearEditTextView rows and a scroll container. inflate builds
 * the tree without attaching it, adds it to a parent only when asked, and passes the root to bind.
 * bind looks up every child by id, in a fixed order, and wraps the toolbar in its own
 * HeaderToolbarBinding. Every public field is therefore a found, non-null view fixed at
 * construction, and a missing view ends the lookup with a NullPointerException naming it.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * A view binding class for the layout file {@code R.layout.activity_company_profile}. This class
 * implements the {@link androidx.viewbinding.ViewBinding} interface and it can be used to get easy
 * access to the views of the given layout.
 */
@SuppressWarnings("PMD")
public final class ActivityCompanyProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomToggleSwitch ctRetainImage;

    @NonNull
    public final CustomToggleSwitch ctSavePDFCopy;

    @NonNull
    public final CustomEditText etTime;

    @NonNull
    public final HeaderToolbarBinding inToolbar;

    @NonNull
    public final LinearEditTextView letDate;

    @NonNull
    public final LinearEditTextView letDateFormat;

    @NonNull
    public final LinearEditTextView letImageQuality;

    @NonNull
    public final LinearEditTextView letMeasurement;

    @NonNull
    public final LinearEditTextView letNotesSort;

    @NonNull
    public final LinearEditTextView letPhoneFormat;

    @NonNull
    public final LinearEditTextView letWeekDay;

    @NonNull
    public final NestedScrollView nsDaufalt;

    /**
     * Reachable only through bind, so every argument has already been checked for null.
     */
    private ActivityCompanyProfileBinding(@NonNull LinearLayout rootView,
            @NonNull CustomToggleSwitch ctRetainImage, @NonNull CustomToggleSwitch ctSavePDFCopy,
            @NonNull CustomEditText etTime, @NonNull HeaderToolbarBinding inToolbar,
            @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letDateFormat,
            @NonNull LinearEditTextView letImageQuality, @NonNull LinearEditTextView letMeasurement,
            @NonNull LinearEditTextView letNotesSort, @NonNull LinearEditTextView letPhoneFormat,
            @NonNull LinearEditTextView letWeekDay, @NonNull NestedScrollView nsDaufalt) {
        this.rootView = rootView;
        this.ctRetainImage = ctRetainImage;
        this.ctSavePDFCopy = ctSavePDFCopy;
        this.etTime = etTime;
        this.inToolbar = inToolbar;
        this.letDate = letDate;
        this.letDateFormat = letDateFormat;
        this.letImageQuality = letImageQuality;
        this.letMeasurement = letMeasurement;
        this.letNotesSort = letNotesSort;
        this.letPhoneFormat = letPhoneFormat;
        this.letWeekDay = letWeekDay;
        this.nsDaufalt = nsDaufalt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout parameters; the view is added manually
        // afterwards, so bind works on this layout's root. A null parent combined with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_company_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompanyProfileBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run in field order, and the first null leaves id pointing at that view; the
        // views after it are never searched.
        missingId: {
            id = R.id.ctRetainImage;
            CustomToggleSwitch ctRetainImage = ViewBindings.findChildViewById(rootView, id);
            if (ctRetainImage == null) {
                break missingId;
            }

            id = R.id.ctSavePDFCopy;
            CustomToggleSwitch ctSavePDFCopy = ViewBindings.findChildViewById(rootView, id);
            if (ctSavePDFCopy == null) {
                break missingId;
            }

            // Several lookups use snake_case ids, et_time, in_toolbar and let_date, while the
            // fields use camelCase, so renaming an id in the layout means changing the matching
            // line here.
            id = R.id.et_time;
            CustomEditText etTime = ViewBindings.findChildViewById(rootView, id);
            if (etTime == null) {
                break missingId;
            }

            id = R.id.in_toolbar;
            View inToolbar = ViewBindings.findChildViewById(rootView, id);
            if (inToolbar == null) {
                break missingId;
            }
            // The toolbar is found as a plain View and then bound on its own;
            // HeaderToolbarBinding.bind can itself throw when a view inside the toolbar is
            // missing.
            HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

            id = R.id.let_date;
            LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, id);
            if (letDate == null) {
                break missingId;
            }

            id = R.id.letDateFormat;
            LinearEditTextView letDateFormat = ViewBindings.findChildViewById(rootView, id);
            if (letDateFormat == null) {
                break missingId;
            }

            id = R.id.letImageQuality;
            LinearEditTextView letImageQuality = ViewBindings.findChildViewById(rootView, id);
            if (letImageQuality == null) {
                break missingId;
            }

            id = R.id.letMeasurement;
            LinearEditTextView letMeasurement = ViewBindings.findChildViewById(rootView, id);
            if (letMeasurement == null) {
                break missingId;
            }

            id = R.id.letNotesSort;
            LinearEditTextView letNotesSort = ViewBindings.findChildViewById(rootView, id);
            if (letNotesSort == null) {
                break missingId;
            }

            id = R.id.letPhoneFormat;
            LinearEditTextView letPhoneFormat = ViewBindings.findChildViewById(rootView, id);
            if (letPhoneFormat == null) {
                break missingId;
            }

            id = R.id.letWeekDay;
            LinearEditTextView letWeekDay = ViewBindings.findChildViewById(rootView, id);
            if (letWeekDay == null) {
                break missingId;
            }

            // Runs last, so a missing nsDaufalt is reported only when every earlier view was
            // found.
            id = R.id.nsDaufalt;
            NestedScrollView nsDaufalt = ViewBindings.findChildViewById(rootView, id);
            if (nsDaufalt == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a layout whose root is another type throws
            // ClassCastException here rather than at lookup.
            return new ActivityCompanyProfileBinding((LinearLayout) rootView, ctRetainImage,
                    ctSavePDFCopy, etTime, binding_inToolbar, letDate, letDateFormat,
                    letImageQuality, letMeasurement, letNotesSort, letPhoneFormat, letWeekDay,
                    nsDaufalt);
        }
        // Resolves the stored id to its "package:id/name" form, such as com.torvenor:id/nsDaufalt,
        // and throws it as a NullPointerException instead of returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
