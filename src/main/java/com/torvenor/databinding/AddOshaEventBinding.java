/*
 * Turns the add_osha_event layout into typed references, so callers can reach its header, input
 * fields, labels and edit and preview containers without looking views up by id. Callers get an
 * instance from inflate, which builds the view tree and passes its root to bind, or by calling
 * bind on a tree they inflated themselves. bind looks up each required child under the root in a
 * fixed order and throws on the first one that is absent. As a result, an instance only exists
 * when every child reference is non-null. The included header is wrapped in its own binding, and
 * the root itself must be a LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Holds the views that bind found; every field is final and set once in the private constructor,
 * so these references never change after an instance exists.
 */
public final class AddOshaEventBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is typed as LinearLayout because bind casts the
     * root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A binding object for the included header rather than a raw View, so the header's own
     * children are reached through it.
     */
    @NonNull
    public final HeaderItemPreviewBinding incHeaderItemPreview;

    @NonNull
    public final LinearEditTextView letClassification;

    @NonNull
    public final LinearEditTextView letDayAway;

    @NonNull
    public final LinearEditTextView letEmployee;

    @NonNull
    public final LinearEditTextView letEventOccured;

    @NonNull
    public final LinearEditTextView letInjuryType;

    @NonNull
    public final LinearEditTextView letJobTransfer;

    @NonNull
    public final LinearEditTextView letTitle;

    @NonNull
    public final LinearLayout llDetails;

    /**
     * llIsEdit and llIsPreview are both required and both bound; nothing here decides which one is
     * visible, so the caller must set that.
     */
    @NonNull
    public final LinearLayout llIsEdit;

    @NonNull
    public final LinearLayout llIsPreview;

    @NonNull
    public final CustomTextView tvClassification;

    @NonNull
    public final CustomTextView tvDaysAway;

    @NonNull
    public final CustomTextView tvDaysOnJob;

    @NonNull
    public final CustomTextView tvEmployee;

    @NonNull
    public final CustomTextView tvEventOccurred;

    @NonNull
    public final CustomTextView tvInjuryOrIllness;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so the only way to get an instance is bind, which passes a view it has already
     * found and null-checked for every parameter.
     */
    private AddOshaEventBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderItemPreviewBinding incHeaderItemPreview,
            @NonNull LinearEditTextView letClassification, @NonNull LinearEditTextView letDayAway,
            @NonNull LinearEditTextView letEmployee, @NonNull LinearEditTextView letEventOccured,
            @NonNull LinearEditTextView letInjuryType, @NonNull LinearEditTextView letJobTransfer,
            @NonNull LinearEditTextView letTitle, @NonNull LinearLayout llDetails,
            @NonNull LinearLayout llIsEdit, @NonNull LinearLayout llIsPreview,
            @NonNull CustomTextView tvClassification, @NonNull CustomTextView tvDaysAway,
            @NonNull CustomTextView tvDaysOnJob, @NonNull CustomTextView tvEmployee,
            @NonNull CustomTextView tvEventOccurred, @NonNull CustomTextView tvInjuryOrIllness,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.incHeaderItemPreview = incHeaderItemPreview;
        this.letClassification = letClassification;
        this.letDayAway = letDayAway;
        this.letEmployee = letEmployee;
        this.letEventOccured = letEventOccured;
        this.letInjuryType = letInjuryType;
        this.letJobTransfer = letJobTransfer;
        this.letTitle = letTitle;
        this.llDetails = llDetails;
        this.llIsEdit = llIsEdit;
        this.llIsPreview = llIsPreview;
        this.tvClassification = tvClassification;
        this.tvDaysAway = tvDaysAway;
        this.tvDaysOnJob = tvDaysOnJob;
        this.tvEmployee = tvEmployee;
        this.tvEventOccurred = tvEventOccurred;
        this.tvInjuryOrIllness = tvInjuryOrIllness;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same LinearLayout that was given to bind; this is the view to attach to a window
     * or parent to show the bound children.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a container and is not
     * attached; the caller attaches it itself.
     */
    @NonNull
    public static AddOshaEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static AddOshaEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root rather than parent,
        // which is the view bind needs, while a non-null parent still lets it build matching
        // layout params.
        View root = inflater.inflate(R.layout.add_osha_event, parent, false);
        // Attaching is done by hand after inflation, so the returned binding still wraps the
        // layout root and not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws NullPointerException if the inflated tree lacks any required id.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout containing all the required ids; a root
     * of another type passes every lookup and then fails the cast below with ClassCastException.
     */
    @NonNull
    public static AddOshaEventBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id most recently looked up, so when a lookup fails and control
        // breaks out of the block, the exception names exactly that view.
        missingId: {
            View incHeaderItemPreview;
            id = R.id.inc_header_item_preview;
            // findChildViewById searches the descendants of rootView, so a view with this id
            // anywhere below the root matches.
            incHeaderItemPreview = ViewBindings.findChildViewById(rootView, id);
            if (incHeaderItemPreview == null) {
                break missingId;
            }
            // Wraps the included view in its own binding type, so the field exposes the header's
            // children directly instead of a plain View.
            HeaderItemPreviewBinding binding_incHeaderItemPreview = HeaderItemPreviewBinding.bind(incHeaderItemPreview);

            id = R.id.let_classification;
            LinearEditTextView letClassification = ViewBindings.findChildViewById(rootView, id);
            if (letClassification == null) {
                break missingId;
            }

            // The lookups run in a fixed order; if let_classification is present but let_day_away
            // is absent, id is left at R.id.let_day_away and that is the name reported.
            id = R.id.let_day_away;
            LinearEditTextView letDayAway = ViewBindings.findChildViewById(rootView, id);
            if (letDayAway == null) {
                break missingId;
            }

            id = R.id.let_employee;
            LinearEditTextView letEmployee = ViewBindings.findChildViewById(rootView, id);
            if (letEmployee == null) {
                break missingId;
            }

            id = R.id.let_event_occured;
            LinearEditTextView letEventOccured = ViewBindings.findChildViewById(rootView, id);
            if (letEventOccured == null) {
                break missingId;
            }

            id = R.id.let_injury_type;
            LinearEditTextView letInjuryType = ViewBindings.findChildViewById(rootView, id);
            if (letInjuryType == null) {
                break missingId;
            }

            id = R.id.let_job_transfer;
            LinearEditTextView letJobTransfer = ViewBindings.findChildViewById(rootView, id);
            if (letJobTransfer == null) {
                break missingId;
            }

            id = R.id.let_title;
            LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
            if (letTitle == null) {
                break missingId;
            }

            id = R.id.ll_details;
            LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
            if (llDetails == null) {
                break missingId;
            }

            id = R.id.ll_isEdit;
            LinearLayout llIsEdit = ViewBindings.findChildViewById(rootView, id);
            if (llIsEdit == null) {
                break missingId;
            }

            id = R.id.ll_isPreview;
            LinearLayout llIsPreview = ViewBindings.findChildViewById(rootView, id);
            if (llIsPreview == null) {
                break missingId;
            }

            id = R.id.tv_classification;
            CustomTextView tvClassification = ViewBindings.findChildViewById(rootView, id);
            if (tvClassification == null) {
                break missingId;
            }

            id = R.id.tv_days_away;
            CustomTextView tvDaysAway = ViewBindings.findChildViewById(rootView, id);
            if (tvDaysAway == null) {
                break missingId;
            }

            id = R.id.tv_days_on_job;
            CustomTextView tvDaysOnJob = ViewBindings.findChildViewById(rootView, id);
            if (tvDaysOnJob == null) {
                break missingId;
            }

            id = R.id.tv_employee;
            CustomTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
            if (tvEmployee == null) {
                break missingId;
            }

            id = R.id.tv_event_occurred;
            CustomTextView tvEventOccurred = ViewBindings.findChildViewById(rootView, id);
            if (tvEventOccurred == null) {
                break missingId;
            }

            id = R.id.tv_injury_or_illness;
            CustomTextView tvInjuryOrIllness = ViewBindings.findChildViewById(rootView, id);
            if (tvInjuryOrIllness == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups have succeeded; the cast requires the root to
            // be a LinearLayout.
            return new AddOshaEventBinding((LinearLayout) rootView, binding_incHeaderItemPreview,
                    letClassification, letDayAway, letEmployee, letEventOccured, letInjuryType,
                    letJobTransfer, letTitle, llDetails, llIsEdit, llIsPreview, tvClassification,
                    tvDaysAway, tvDaysOnJob, tvEmployee, tvEventOccurred, tvInjuryOrIllness,
                    tvTitle);
        }
        // getResourceName turns the int id into a readable package:id/entry name, for example one
        // ending in id/let_day_away when that view was the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails immediately here instead of leaving a null field for later code to run into.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
