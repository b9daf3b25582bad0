/*
 * Binds the views of the activity_no_internet layout to typed final fields, so callers reach each
 * view without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * required id under the root, wraps three included sub-layouts in their own bindings, and only
 * then calls the private constructor. If an id is absent, bind throws instead of returning a
 * partly filled object, so each looked-up view is non-null once an instance exists.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Activity No Internet Binding Layout
 */
public final class ActivityNoInternetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView astronautImage;

  @NonNull
  public final MaterialButton btnOfflineTimeCard;

  @NonNull
  public final AppCompatTextView btnRetry;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clTimeCards;

  @NonNull
  public final ConstraintLayout clTimeCardsDetail;

  /**
   * Holds a nested binding rather than a view, so callers reach the views inside the included
   * layout through its fields; the same applies to incNotes and incWeather below.
   */
  @NonNull
  public final DbHtmlTextViewBinding incAdminMsg;

  @NonNull
  public final DbCorNoteViewBinding incNotes;

  @NonNull
  public final DbWeatherViewBinding incWeather;

  @NonNull
  public final AppCompatImageView ivClockTimer;

  @NonNull
  public final AppCompatImageView ivDailLog;

  @NonNull
  public final AppCompatImageView ivDirectory;

  @NonNull
  public final AppCompatImageView ivRedirectTimecard;

  @NonNull
  public final AppCompatImageView ivTimecard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomTextView txtDailInfo;

  @NonNull
  public final TextView txtDailLog;

  @NonNull
  public final TextView txtDirectory;

  @NonNull
  public final CustomTextView txtLastSyncDateTime;

  @NonNull
  public final TextView txtProjectLabel;

  @NonNull
  public final TextView txtTimcard;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final AppCompatTextView txtToolbar;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it stores the
   * arguments without further checks.
   */
  private ActivityNoInternetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView astronautImage, @NonNull MaterialButton btnOfflineTimeCard,
      @NonNull AppCompatTextView btnRetry, @NonNull ConstraintLayout clMore,
      @NonNull ConstraintLayout clTimeCards, @NonNull ConstraintLayout clTimeCardsDetail,
      @NonNull DbHtmlTextViewBinding incAdminMsg, @NonNull DbCorNoteViewBinding incNotes,
      @NonNull DbWeatherViewBinding incWeather, @NonNull AppCompatImageView ivClockTimer,
      @NonNull AppCompatImageView ivDailLog, @NonNull AppCompatImageView ivDirectory,
      @NonNull AppCompatImageView ivRedirectTimecard, @NonNull AppCompatImageView ivTimecard,
      @NonNull TextView titleText, @NonNull CustomTextView txtDailInfo, @NonNull TextView txtDailLog,
      @NonNull TextView txtDirectory, @NonNull CustomTextView txtLastSyncDateTime,
      @NonNull TextView txtProjectLabel, @NonNull TextView txtTimcard, @NonNull AppCompatTextView txtTime,
      @NonNull AppCompatTextView txtToolbar) {
    this.rootView = rootView;
    this.astronautImage = astronautImage;
    this.btnOfflineTimeCard = btnOfflineTimeCard;
    this.btnRetry = btnRetry;
    this.clMore = clMore;
    this.clTimeCards = clTimeCards;
    this.clTimeCardsDetail = clTimeCardsDetail;
    this.incAdminMsg = incAdminMsg;
    this.incNotes = incNotes;
    this.incWeather = incWeather;
    this.ivClockTimer = ivClockTimer;
    this.ivDailLog = ivDailLog;
    this.ivDirectory = ivDirectory;
    this.ivRedirectTimecard = ivRedirectTimecard;
    this.ivTimecard = ivTimecard;
    this.titleText = titleText;
    this.txtDailInfo = txtDailInfo;
    this.txtDailLog = txtDailLog;
    this.txtDirectory = txtDirectory;
    this.txtLastSyncDateTime = txtLastSyncDateTime;
    this.txtProjectLabel = txtProjectLabel;
    this.txtTimcard = txtTimcard;
    this.txtTime = txtTime;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to a hierarchy or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach false so the inflater can build the root's layout
    // params from it, while attaching is done by hand below; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, but bind searches only under root, so the lookups give
      // the same result whether or not the view was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported below.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the id that failed;
    // lookups run in this fixed order and stop at the first miss, so if both cl_more and
    // iv_timecard were absent, only cl_more would be reported.
    missingId: {
      id = R.id.astronautImage;
      // The lookup's result is assigned to the declared type without a check, so a view of another
      // class carrying this id fails here with ClassCastException rather than being treated as
      // missing.
      AppCompatImageView astronautImage = ViewBindings.findChildViewById(rootView, id);
      if (astronautImage == null) {
        break missingId;
      }

      id = R.id.btnOfflineTimeCard;
      MaterialButton btnOfflineTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (btnOfflineTimeCard == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.cl_time_cards;
      ConstraintLayout clTimeCards = ViewBindings.findChildViewById(rootView, id);
      if (clTimeCards == null) {
        break missingId;
      }

      id = R.id.cl_time_cards_detail;
      ConstraintLayout clTimeCardsDetail = ViewBindings.findChildViewById(rootView, id);
      if (clTimeCardsDetail == null) {
        break missingId;
      }

      id = R.id.inc_admin_msg;
      // The include is found as a plain View first; the null check covers only the include's own
      // id, and the nested bind then resolves the views inside it and reports its own missing
      // ones.
      View incAdminMsg = ViewBindings.findChildViewById(rootView, id);
      if (incAdminMsg == null) {
        break missingId;
      }
      DbHtmlTextViewBinding binding_incAdminMsg = DbHtmlTextViewBinding.bind(incAdminMsg);

      id = R.id.inc_notes;
      View incNotes = ViewBindings.findChildViewById(rootView, id);
      if (incNotes == null) {
        break missingId;
      }
      DbCorNoteViewBinding binding_incNotes = DbCorNoteViewBinding.bind(incNotes);

      id = R.id.inc_weather;
      View incWeather = ViewBindings.findChildViewById(rootView, id);
      if (incWeather == null) {
        break missingId;
      }
      DbWeatherViewBinding binding_incWeather = DbWeatherViewBinding.bind(incWeather);

      id = R.id.iv_clock_timer;
      AppCompatImageView ivClockTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivClockTimer == null) {
        break missingId;
      }

      id = R.id.iv_dail_log;
      AppCompatImageView ivDailLog = ViewBindings.findChildViewById(rootView, id);
      if (ivDailLog == null) {
        break missingId;
      }

      id = R.id.iv_directory;
      AppCompatImageView ivDirectory = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectory == null) {
        break missingId;
      }

      id = R.id.iv_redirect_timecard;
      AppCompatImageView ivRedirectTimecard = ViewBindings.findChildViewById(rootView, id);
      if (ivRedirectTimecard == null) {
        break missingId;
      }

      id = R.id.iv_timecard;
      AppCompatImageView ivTimecard = ViewBindings.findChildViewById(rootView, id);
      if (ivTimecard == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_dail_info;
      CustomTextView txtDailInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtDailInfo == null) {
        break missingId;
      }

      id = R.id.txt_dail_log;
      TextView txtDailLog = ViewBindings.findChildViewById(rootView, id);
      if (txtDailLog == null) {
        break missingId;
      }

      id = R.id.txt_directory;
      TextView txtDirectory = ViewBindings.findChildViewById(rootView, id);
      if (txtDirectory == null) {
        break missingId;
      }

      id = R.id.txt_lastSyncDateTime;
      CustomTextView txtLastSyncDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLastSyncDateTime == null) {
        break missingId;
      }

      id = R.id.txt_project_label;
      TextView txtProjectLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtProjectLabel == null) {
        break missingId;
      }

      id = R.id.txt_timcard;
      TextView txtTimcard = ViewBindings.findChildViewById(rootView, id);
      if (txtTimcard == null) {
        break missingId;
      }

      id = R.id.txt_time;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_toolbar;
      AppCompatTextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; this is the only place an instance is built.
      return new ActivityNoInternetBinding((LinearLayout) rootView, astronautImage,
          btnOfflineTimeCard, btnRetry, clMore, clTimeCards, clTimeCardsDetail, binding_incAdminMsg,
          binding_incNotes, binding_incWeather, ivClockTimer, ivDailLog, ivDirectory,
          ivRedirectTimecard, ivTimecard, titleText, txtDailInfo, txtDailLog, txtDirectory,
          txtLastSyncDateTime, txtProjectLabel, txtTimcard, txtTime, txtToolbar);
    }
    // Turns the numeric id into its full resource name so the message is readable; getResourceName
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract: bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
