/*
 * Gives typed access to the views of the dialog_clock_out_modify_emp_time_card layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up six child views by id in
 * a fixed order and builds the binding only when all of them are found. The first absent id stops
 * the lookups and is named in a NullPointerException, so a built instance never holds a null view.
 * rootLayout is not looked up: it is the root itself, so it and getRoot are the same object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class DialogClockOutModifyEmpTimeCardBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to LinearLayout; rootLayout refers to this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView cancel;

    @NonNull
    public final RecyclerView listViewModifiedTimecardHistory;

    @NonNull
    public final LinearLayout llVerifyTime;

    @NonNull
    public final ItemMultiLineEditTextView mleVerifyText;

    /**
     * Filled in bind from the cast root view rather than by an id lookup.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LanguageTextView tvContinue;

    @NonNull
    public final LanguageTextView tvModify;

    /**
     * Private, so bind is the only caller, and each argument has already passed its null check
     * there.
     */
    private DialogClockOutModifyEmpTimeCardBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView cancel, @NonNull RecyclerView listViewModifiedTimecardHistory,
            @NonNull LinearLayout llVerifyTime, @NonNull ItemMultiLineEditTextView mleVerifyText,
            @NonNull LinearLayout rootLayout, @NonNull LanguageTextView tvContinue,
            @NonNull LanguageTextView tvModify) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.listViewModifiedTimecardHistory = listViewModifiedTimecardHistory;
        this.llVerifyTime = llVerifyTime;
        this.mleVerifyText = mleVerifyText;
        this.rootLayout = rootLayout;
        this.tvContinue = tvContinue;
        this.tvModify = tvModify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogClockOutModifyEmpTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static DialogClockOutModifyEmpTimeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // the view bind must receive. A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_clock_out_modify_emp_time_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout throws ClassCastException at the rootLayout cast, before
     * tv_continue and tv_modify are checked.
     */
    @NonNull
    public static DialogClockOutModifyEmpTimeCardBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // id is set before each search, so the report names the first missing view in this
            // order. For example, if cancel is found and listViewModifiedTimecardHistory is
            // absent, id ends as R.id.listViewModifiedTimecardHistory.
            id = R.id.cancel;
            AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.listViewModifiedTimecardHistory;
            RecyclerView listViewModifiedTimecardHistory = ViewBindings.findChildViewById(rootView, id);
            if (listViewModifiedTimecardHistory == null) {
                break missingId;
            }

            id = R.id.ll_verify_time;
            LinearLayout llVerifyTime = ViewBindings.findChildViewById(rootView, id);
            if (llVerifyTime == null) {
                break missingId;
            }

            id = R.id.mle_verify_text;
            ItemMultiLineEditTextView mleVerifyText = ViewBindings.findChildViewById(rootView, id);
            if (mleVerifyText == null) {
                break missingId;
            }

            // No id is assigned here, so a failed cast throws directly and never reaches the
            // missing-id report.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.tv_continue;
            LanguageTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_modify;
            LanguageTextView tvModify = ViewBindings.findChildViewById(rootView, id);
            if (tvModify == null) {
                break missingId;
            }

            return new DialogClockOutModifyEmpTimeCardBinding((LinearLayout) rootView, cancel,
                    listViewModifiedTimecardHistory, llVerifyTime, mleVerifyText, rootLayout, tvContinue, tvModify);
        }
        // Gives the full package:type/name form of the last id tried. The message names the layout
        // id, such as ll_verify_time, not the field name llVerifyTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
