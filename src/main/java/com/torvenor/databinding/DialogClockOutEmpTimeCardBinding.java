/*
 * Gives typed access to the views of the dialog_clock_out_emp_time_card layout, whose root is a
 * CardView. Either inflate overload loads that layout and passes the root to bind. bind finds
 * twenty-five required children one after another and stops at the first absent one, throwing with
 * its resource name. Otherwise it hands all of them to the private constructor, so every public
 * field of a returned instance is non-null and fixed. The required-injury marker comes back as a
 * nested LayoutStarBinding. The other fields are direct view references, and several have type and
 * name prefixes that differ.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Built only through bind. A caller holding an instance can rely on every field naming a view that
 * existed under the CardView root when bind ran.
 */
public final class DialogClockOutEmpTimeCardBinding implements ViewBinding {
  /**
   * The CardView passed to bind and returned by getRoot. Every other field refers to a view inside
   * it, so both must come from the same inflation.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout ClockView;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomFieldLayout customFieldsViewClockedOut;

  @NonNull
  public final AppCompatImageView imgToolTip1;

  /**
   * Despite the ll prefix this is a LanguageTextView, not a layout, and the same holds for
   * llClockOut, llTaxDailyLog and llTitle. Adding child views to them will not compile.
   */
  @NonNull
  public final LanguageTextView llClockIn;

  @NonNull
  public final LanguageTextView llClockOut;

  @NonNull
  public final LinearLayoutCompat llClockedOut;

  @NonNull
  public final LinearLayout llCreateDailyLog;

  @NonNull
  public final LinearLayout llInjury;

  @NonNull
  public final LinearLayout llNotifyCustome;

  @NonNull
  public final LinearLayout llServiceTicket;

  @NonNull
  public final LanguageTextView llTaxDailyLog;

  @NonNull
  public final LanguageTextView llTitle;

  @NonNull
  public final LinearLayout llVerifyTime;

  @NonNull
  public final ItemMultiLineEditTextView mleInjury;

  @NonNull
  public final ItemMultiLineEditTextView mleTaskNote;

  @NonNull
  public final LanguageEditText mleVerifyText;

  /**
   * A nested binding over the included star layout, not a view. Its inner views are reached
   * through it.
   */
  @NonNull
  public final LayoutStarBinding requiredStarInjury;

  @NonNull
  public final YesNoToggleButton toggleDailyLog;

  @NonNull
  public final YesNoToggleButton toggleInjury;

  @NonNull
  public final YesNoToggleButton toggleNotifyCustomer;

  @NonNull
  public final YesNoToggleButton toggleServiceTicket;

  @NonNull
  public final LanguageTextView tvBack;

  /**
   * Despite the tv prefix this field is an AppCompatImageView, so text setters are not available
   * on it. The separate cancel field is the LanguageTextView.
   */
  @NonNull
  public final AppCompatImageView tvCancel;

  @NonNull
  public final LanguageTextView tvClockout;

  @NonNull
  public final LanguageTextView tvSend;

  /**
   * Private, so only bind can supply the arguments, and only after all of them passed the null
   * checks. The parameter order must match bind's call. Many adjacent parameters share a type,
   * such as the four YesNoToggleButton toggles, so a swap would compile and silently mismatch
   * views.
   */
  private DialogClockOutEmpTimeCardBinding(@NonNull CardView rootView,
      @NonNull LinearLayout ClockView, @NonNull LanguageTextView cancel,
      @NonNull CustomFieldLayout customFieldsViewClockedOut,
      @NonNull AppCompatImageView imgToolTip1, @NonNull LanguageTextView llClockIn,
      @NonNull LanguageTextView llClockOut, @NonNull LinearLayoutCompat llClockedOut,
      @NonNull LinearLayout llCreateDailyLog, @NonNull LinearLayout llInjury,
      @NonNull LinearLayout llNotifyCustome, @NonNull LinearLayout llServiceTicket,
      @NonNull LanguageTextView llTaxDailyLog, @NonNull LanguageTextView llTitle,
      @NonNull LinearLayout llVerifyTime, @NonNull ItemMultiLineEditTextView mleInjury,
      @NonNull ItemMultiLineEditTextView mleTaskNote, @NonNull LanguageEditText mleVerifyText,
      @NonNull LayoutStarBinding requiredStarInjury, @NonNull YesNoToggleButton toggleDailyLog,
      @NonNull YesNoToggleButton toggleInjury, @NonNull YesNoToggleButton toggleNotifyCustomer,
      @NonNull YesNoToggleButton toggleServiceTicket, @NonNull LanguageTextView tvBack,
      @NonNull AppCompatImageView tvCancel, @NonNull LanguageTextView tvClockout,
      @NonNull LanguageTextView tvSend) {
    this.rootView = rootView;
    this.ClockView = ClockView;
    this.cancel = cancel;
    this.customFieldsViewClockedOut = customFieldsViewClockedOut;
    this.imgToolTip1 = imgToolTip1;
    this.llClockIn = llClockIn;
    this.llClockOut = llClockOut;
    this.llClockedOut = llClockedOut;
    this.llCreateDailyLog = llCreateDailyLog;
    this.llInjury = llInjury;
    this.llNotifyCustome = llNotifyCustome;
    this.llServiceTicket = llServiceTicket;
    this.llTaxDailyLog = llTaxDailyLog;
    this.llTitle = llTitle;
    this.llVerifyTime = llVerifyTime;
    this.mleInjury = mleInjury;
    this.mleTaskNote = mleTaskNote;
    this.mleVerifyText = mleVerifyText;
    this.requiredStarInjury = requiredStarInjury;
    this.toggleDailyLog = toggleDailyLog;
    this.toggleInjury = toggleInjury;
    this.toggleNotifyCustomer = toggleNotifyCustomer;
    this.toggleServiceTicket = toggleServiceTicket;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvClockout = tvClockout;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockOutEmpTimeCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false. This skips addView, which would
    // otherwise throw on the null parent, and gives the root no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockOutEmpTimeCardBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own CardView root. With
    // true it would return the parent, and the cast in bind would fail. Any non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_clock_out_emp_time_card, parent, false);
    // Attaching requires a non-null parent. With null and true, addView throws a
    // NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well. Lookups go through findChildViewById, which
   * searches the root's descendants rather than the root itself.
   */
  @NonNull
  public static DialogClockOutEmpTimeCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    // Control leaves this block either through the return below or through a break. A break lands
    // on the throw with id set to whichever lookup failed. Lookups run in the written order, so
    // when both mle_injury and tv_send are absent, the report names mle_injury, and tv_send is
    // never looked up.
    missingId: {
      id = R.id.Clock_view;
      LinearLayout ClockView = ViewBindings.findChildViewById(rootView, id);
      if (ClockView == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.customFieldsViewClockedOut;
      CustomFieldLayout customFieldsViewClockedOut = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsViewClockedOut == null) {
        break missingId;
      }

      id = R.id.imgToolTip1;
      AppCompatImageView imgToolTip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTip1 == null) {
        break missingId;
      }

      id = R.id.ll_ClockIn;
      LanguageTextView llClockIn = ViewBindings.findChildViewById(rootView, id);
      if (llClockIn == null) {
        break missingId;
      }

      id = R.id.ll_ClockOut;
      LanguageTextView llClockOut = ViewBindings.findChildViewById(rootView, id);
      if (llClockOut == null) {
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

      id = R.id.ll_tax_daily_log;
      LanguageTextView llTaxDailyLog = ViewBindings.findChildViewById(rootView, id);
      if (llTaxDailyLog == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LanguageTextView llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_verify_time;
      LinearLayout llVerifyTime = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyTime == null) {
        break missingId;
      }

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
      LanguageEditText mleVerifyText = ViewBindings.findChildViewById(rootView, id);
      if (mleVerifyText == null) {
        break missingId;
      }

      id = R.id.required_star_injury;
      // Fetched as a plain View because only the wrapper binding is kept. LayoutStarBinding.bind
      // is called after the null check, so it never sees null.
      View requiredStarInjury = ViewBindings.findChildViewById(rootView, id);
      if (requiredStarInjury == null) {
        break missingId;
      }
      LayoutStarBinding binding_requiredStarInjury = LayoutStarBinding.bind(requiredStarInjury);

      id = R.id.toggle_daily_log;
      YesNoToggleButton toggleDailyLog = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_back;
      LanguageTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_Clockout;
      LanguageTextView tvClockout = ViewBindings.findChildViewById(rootView, id);
      if (tvClockout == null) {
        break missingId;
      }

      id = R.id.tv_send;
      LanguageTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root must be a CardView. Any other type makes this cast throw a ClassCastException
      // even though all children were found.
      return new DialogClockOutEmpTimeCardBinding((CardView) rootView, ClockView, cancel,
          customFieldsViewClockedOut, imgToolTip1, llClockIn, llClockOut, llClockedOut,
          llCreateDailyLog, llInjury, llNotifyCustome, llServiceTicket, llTaxDailyLog, llTitle,
          llVerifyTime, mleInjury, mleTaskNote, mleVerifyText, binding_requiredStarInjury,
          toggleDailyLog, toggleInjury, toggleNotifyCustomer, toggleServiceTicket, tvBack, tvCancel,
          tvClockout, tvSend);
    }
    // Converts the failing numeric id into its package:type/entry name. For example, a missing
    // toggle_injury produces a message ending in id/toggle_injury, which points at the layout
    // entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
