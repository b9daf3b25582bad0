/*
 * Binds the dialog_auto_schedule layout, whose root is a CardView, to one final field per required
 * view, including a nested LayoutStarBinding for the layoutStar view. inflate inflates the layout
 * without attaching it, optionally adds it to the parent, and hands it to bind. bind looks up
 * fourteen IDs in a fixed order and returns only when none is missing. Nothing is mutable after
 * construction, so a binding stays tied to the one view tree it was built from.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DialogAutoScheduleBinding implements ViewBinding {
    /**
     * Root of the layout, held privately and returned by getRoot. The cast in bind guarantees it
     * is a CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CustomLanguageCheckBox cbDoNotShow;

    @NonNull
    public final AppCompatImageView ivDate;

    @NonNull
    public final AppCompatImageView ivEndTime;

    @NonNull
    public final AppCompatImageView ivTime;

    /**
     * The included layoutStar view, wrapped in its own binding instead of being stored as a plain
     * View.
     */
    @NonNull
    public final LayoutStarBinding layoutStar;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final CustomLanguageRadioButton rbNo;

    @NonNull
    public final CustomLanguageRadioButton rbYes;

    /**
     * rgYesNo, rbYes and rbNo are each found separately from the root. The binding does not rely
     * on how they are nested in the layout.
     */
    @NonNull
    public final RadioGroup rgYesNo;

    @NonNull
    public final CustomTextView tvCancel;

    @NonNull
    public final CustomTextView tvDate;

    @NonNull
    public final CustomTextView tvEndTime;

    @NonNull
    public final CustomTextView tvProceed;

    @NonNull
    public final CustomTextView tvTime;

    /**
     * The constructor is private; bind is the only caller, and it passes only views it has found
     * non-null.
     */
    private DialogAutoScheduleBinding(@NonNull CardView rootView,
            @NonNull CustomLanguageCheckBox cbDoNotShow, @NonNull AppCompatImageView ivDate,
            @NonNull AppCompatImageView ivEndTime, @NonNull AppCompatImageView ivTime,
            @NonNull LayoutStarBinding layoutStar, @NonNull LinearLayout llDate,
            @NonNull CustomLanguageRadioButton rbNo, @NonNull CustomLanguageRadioButton rbYes,
            @NonNull RadioGroup rgYesNo, @NonNull CustomTextView tvCancel,
            @NonNull CustomTextView tvDate, @NonNull CustomTextView tvEndTime,
            @NonNull CustomTextView tvProceed, @NonNull CustomTextView tvTime) {
        this.rootView = rootView;
        this.cbDoNotShow = cbDoNotShow;
        this.ivDate = ivDate;
        this.ivEndTime = ivEndTime;
        this.ivTime = ivTime;
        this.layoutStar = layoutStar;
        this.llDate = llDate;
        this.rbNo = rbNo;
        this.rbYes = rbYes;
        this.rgYesNo = rgYesNo;
        this.tvCancel = tvCancel;
        this.tvDate = tvDate;
        this.tvEndTime = tvEndTime;
        this.tvProceed = tvProceed;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAutoScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching, so the root's
        // layout_ attributes are not applied until the caller adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAutoScheduleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Passing the parent still lets the inflater build
        // matching layout params, and the manual addView below keeps the inflated root as the view
        // that is bound.
        View root = inflater.inflate(R.layout.dialog_auto_schedule, parent, false);
        // When attachToParent is true, parent must be non-null, because it is dereferenced
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAutoScheduleBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // findChildViewById searches the whole subtree of each child of rootView, so views nested
        // inside llDate or the RadioGroup are still found from the root. A rootView that is not a
        // ViewGroup yields null on the first lookup, so cb_do_not_show is the ID reported.
        missingId: {
            id = R.id.cb_do_not_show;
            CustomLanguageCheckBox cbDoNotShow = ViewBindings.findChildViewById(rootView, id);
            if (cbDoNotShow == null) {
                break missingId;
            }

            id = R.id.iv_date;
            AppCompatImageView ivDate = ViewBindings.findChildViewById(rootView, id);
            if (ivDate == null) {
                break missingId;
            }

            id = R.id.iv_end_time;
            AppCompatImageView ivEndTime = ViewBindings.findChildViewById(rootView, id);
            if (ivEndTime == null) {
                break missingId;
            }

            id = R.id.iv_time;
            AppCompatImageView ivTime = ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            id = R.id.layoutStar;
            View layoutStar = ViewBindings.findChildViewById(rootView, id);
            if (layoutStar == null) {
                break missingId;
            }
            // Bound immediately after the layoutStar view is found, before the remaining lookups,
            // so it is built even if a later ID then fails.
            LayoutStarBinding binding_layoutStar = LayoutStarBinding.bind(layoutStar);

            // The order of these checks decides which ID is reported. If both tv_date and tv_time
            // are absent, the message names tv_date, because it is checked first.
            id = R.id.ll_date;
            LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
            if (llDate == null) {
                break missingId;
            }

            id = R.id.rb_no;
            CustomLanguageRadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
            if (rbNo == null) {
                break missingId;
            }

            id = R.id.rb_yes;
            CustomLanguageRadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
            if (rbYes == null) {
                break missingId;
            }

            id = R.id.rg_yes_no;
            RadioGroup rgYesNo = ViewBindings.findChildViewById(rootView, id);
            if (rgYesNo == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_date;
            CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_proceed;
            CustomTextView tvProceed = ViewBindings.findChildViewById(rootView, id);
            if (tvProceed == null) {
                break missingId;
            }

            id = R.id.tv_time;
            CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The CardView cast then throws
            // ClassCastException if the layout root is of another type.
            return new DialogAutoScheduleBinding((CardView) rootView, cbDoNotShow, ivDate, ivEndTime,
                    ivTime, binding_layoutStar, llDate, rbNo, rbYes, rgYesNo, tvCancel, tvDate,
                    tvEndTime, tvProceed, tvTime);
        }
        // getResourceName turns the failed ID into package:type/entry form, for example
        // "com.torvenor:id/tv_time". An ID unknown to these resources would throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
