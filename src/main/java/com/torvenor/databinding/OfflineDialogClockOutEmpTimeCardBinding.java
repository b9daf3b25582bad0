/*
 * Binds the offline_dialog_clock_out_emp_time_card layout, rooted in a CardView, to nineteen typed
 * fields. These include yes/no toggles and row layouts for daily log, injury, customer
 * notification, service ticket and verification, three ItemMultiLineEditTextView fields, a
 * CustomFieldLayout, a tooltip image, and cancel and send texts. inflate builds the tree and
 * passes its root to bind, which checks each id in constructor order and builds the holder only
 * when all nineteen are found. The binding holds references only; it reads no toggle state and
 * adds no listeners.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.YesNoToggleDisableButton;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class OfflineDialogClockOutEmpTimeCardBinding implements ViewBinding {
    /**
     * Declared as CardView to match the cast in bind, so getRoot returns it with that type and
     * callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LanguageTextView cancel;

    @NonNull
    public final CustomFieldLayout customFieldsViewClockedOut;

    @NonNull
    public final AppCompatImageView imgToolTip1;

    @NonNull
    public final LinearLayoutCompat llClockedOut;

    @NonNull
    public final LinearLayout llCreateDailyLog;

    @NonNull
    public final LinearLayout llInjury;

    /**
     * Named llNotifyCustome after its id ll_notify_custome, while the toggle beside it uses
     * toggle_notify_customer, so a search by one spelling misses the other.
     */
    @NonNull
    public final LinearLayout llNotifyCustome;

    @NonNull
    public final LinearLayout llServiceTicket;

    @NonNull
    public final LinearLayout llVerifyTime;

    @NonNull
    public final ItemMultiLineEditTextView mleInjury;

    @NonNull
    public final ItemMultiLineEditTextView mleTaskNote;

    @NonNull
    public final ItemMultiLineEditTextView mleVerifyText;

    /**
     * Unlike the other four toggles, this one is a YesNoToggleDisableButton. The layout must
     * declare that class for toggle_daily_log, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final YesNoToggleDisableButton toggleDailyLog;

    @NonNull
    public final YesNoToggleButton toggleInjury;

    @NonNull
    public final YesNoToggleButton toggleNotifyCustomer;

    @NonNull
    public final YesNoToggleButton toggleServiceTicket;

    @NonNull
    public final YesNoToggleButton toggleVerify;

    @NonNull
    public final LanguageTextView tvOfflineDailyLog;

    @NonNull
    public final LanguageTextView tvSend;

    /**
     * Private and called only from bind, so every field is non-null as the annotations state.
     */
    private OfflineDialogClockOutEmpTimeCardBinding(@NonNull CardView rootView,
            @NonNull LanguageTextView cancel, @NonNull CustomFieldLayout customFieldsViewClockedOut,
            @NonNull AppCompatImageView imgToolTip1, @NonNull LinearLayoutCompat llClockedOut,
            @NonNull LinearLayout llCreateDailyLog, @NonNull LinearLayout llInjury,
            @NonNull LinearLayout llNotifyCustome, @NonNull LinearLayout llServiceTicket,
            @NonNull LinearLayout llVerifyTime, @NonNull ItemMultiLineEditTextView mleInjury,
            @NonNull ItemMultiLineEditTextView mleTaskNote,
            @NonNull ItemMultiLineEditTextView mleVerifyText,
            @NonNull YesNoToggleDisableButton toggleDailyLog,
            @NonNull YesNoToggleButton toggleInjury,
            @NonNull YesNoToggleButton toggleNotifyCustomer,
            @NonNull YesNoToggleButton toggleServiceTicket, @NonNull YesNoToggleButton toggleVerify,
            @NonNull LanguageTextView tvOfflineDailyLog, @NonNull LanguageTextView tvSend) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.customFieldsViewClockedOut = customFieldsViewClockedOut;
        this.imgToolTip1 = imgToolTip1;
        this.llClockedOut = llClockedOut;
        this.llCreateDailyLog = llCreateDailyLog;
        this.llInjury = llInjury;
        this.llNotifyCustome = llNotifyCustome;
        this.llServiceTicket = llServiceTicket;
        this.llVerifyTime = llVerifyTime;
        this.mleInjury = mleInjury;
        this.mleTaskNote = mleTaskNote;
        this.mleVerifyText = mleVerifyText;
        this.toggleDailyLog = toggleDailyLog;
        this.toggleInjury = toggleInjury;
        this.toggleNotifyCustomer = toggleNotifyCustomer;
        this.toggleServiceTicket = toggleServiceTicket;
        this.toggleVerify = toggleVerify;
        this.tvOfflineDailyLog = tvOfflineDailyLog;
        this.tvSend = tvSend;
    }

    /**
     * Returns the same CardView on every call; the binding holds no other view state.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineDialogClockOutEmpTimeCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no container layout
        // params from the inflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineDialogClockOutEmpTimeCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated view stays the CardView root because the inflater is never asked to attach.
        // With true it would return parent, and the cast in bind would fail.
        View root = inflater.inflate(R.layout.offline_dialog_clock_out_emp_time_card, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineDialogClockOutEmpTimeCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break reports the id just tried. The first absent view
        // in this order wins, even if later ones are also missing.
        missingId: {
            id = R.id.cancel;
            LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.customFieldsViewClockedOut;
            // A plain typed reference; bind neither fills nor configures the CustomFieldLayout.
            CustomFieldLayout customFieldsViewClockedOut = ViewBindings.findChildViewById(rootView, id);
            if (customFieldsViewClockedOut == null) {
                break missingId;
            }

            id = R.id.imgToolTip1;
            AppCompatImageView imgToolTip1 = ViewBindings.findChildViewById(rootView, id);
            if (imgToolTip1 == null) {
                break missingId;
            }

            id = R.id.llClockedOut;
            LinearLayoutCompat llClockedOut = ViewBindings.findChildViewById(rootView, id);
            if (llClockedOut == null) {
                break missingId;
            }

            id = R.id.ll_create_daily_log;
            LinearLayout llCreateDailyLog = ViewBindings.findChildViewById(rootView, id);
            if (llCreateDailyLog == null) {
                break missingId;
            }

            id = R.id.ll_injury;
            LinearLayout llInjury = ViewBindings.findChildViewById(rootView, id);
            if (llInjury == null) {
                break missingId;
            }

            id = R.id.ll_notify_custome;
            LinearLayout llNotifyCustome = ViewBindings.findChildViewById(rootView, id);
            if (llNotifyCustome == null) {
                break missingId;
            }

            id = R.id.ll_service_ticket;
            LinearLayout llServiceTicket = ViewBindings.findChildViewById(rootView, id);
            if (llServiceTicket == null) {
                break missingId;
            }

            id = R.id.ll_verify_time;
            LinearLayout llVerifyTime = ViewBindings.findChildViewById(rootView, id);
            if (llVerifyTime == null) {
                break missingId;
            }

            // mle_injury, mle_task_note and mle_verify_text share one type and are matched by id
            // alone. Swapping two of these ids in the layout would bind without any error.
            id = R.id.mle_injury;
            ItemMultiLineEditTextView mleInjury = ViewBindings.findChildViewById(rootView, id);
            if (mleInjury == null) {
                break missingId;
            }

            id = R.id.mle_task_note;
            ItemMultiLineEditTextView mleTaskNote = ViewBindings.findChildViewById(rootView, id);
            if (mleTaskNote == null) {
                break missingId;
            }

            id = R.id.mle_verify_text;
            ItemMultiLineEditTextView mleVerifyText = ViewBindings.findChildViewById(rootView, id);
            if (mleVerifyText == null) {
                break missingId;
            }

            id = R.id.toggle_daily_log;
            YesNoToggleDisableButton toggleDailyLog = ViewBindings.findChildViewById(rootView, id);
            if (toggleDailyLog == null) {
                break missingId;
            }

            id = R.id.toggle_injury;
            YesNoToggleButton toggleInjury = ViewBindings.findChildViewById(rootView, id);
            if (toggleInjury == null) {
                break missingId;
            }

            id = R.id.toggle_notify_customer;
            YesNoToggleButton toggleNotifyCustomer = ViewBindings.findChildViewById(rootView, id);
            if (toggleNotifyCustomer == null) {
                break missingId;
            }

            id = R.id.toggle_service_ticket;
            YesNoToggleButton toggleServiceTicket = ViewBindings.findChildViewById(rootView, id);
            if (toggleServiceTicket == null) {
                break missingId;
            }

            // Example: if only toggle_verify and tv_send were missing, this lookup breaks first
            // and the error names toggle_verify.
            id = R.id.toggle_verify;
            YesNoToggleButton toggleVerify = ViewBindings.findChildViewById(rootView, id);
            if (toggleVerify == null) {
                break missingId;
            }

            id = R.id.tv_offline_daily_log;
            LanguageTextView tvOfflineDailyLog = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineDailyLog == null) {
                break missingId;
            }

            id = R.id.tv_send;
            LanguageTextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // Many arguments share a type: four are YesNoToggleButton, three
            // ItemMultiLineEditTextView, five LinearLayout and three LanguageTextView. Reordering
            // them here would still compile while wiring fields to the wrong views.
            return new OfflineDialogClockOutEmpTimeCardBinding((CardView) rootView, cancel,
                    customFieldsViewClockedOut, imgToolTip1, llClockedOut, llCreateDailyLog,
                    llInjury, llNotifyCustome, llServiceTicket, llVerifyTime, mleInjury,
                    mleTaskNote, mleVerifyText, toggleDailyLog, toggleInjury, toggleNotifyCustomer,
                    toggleServiceTicket, toggleVerify, tvOfflineDailyLog, tvSend);
        }
        // Example: with ll_verify_time absent, the ninth lookup breaks and the message ends with
        // "com.torvenor:id/ll_verify_time".
        String missingId = rootView.getResources().getResourceName(id);
        // Apart from a ClassCastException from a typed assignment or the root cast, this throw is
        // the only exit from bind other than the return above. Callers therefore get either all
        // nineteen views or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
