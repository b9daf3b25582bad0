/*
 * Wraps one inflated cancellation_request layout and holds typed references to thirty of its
 * descendant views, so callers need not look them up again. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds each required child by id in a fixed order and
 * passes all of them to the private constructor. The first child it cannot find stops the binding
 * with an exception naming that id, so an instance exists only when every lookup succeeded and the
 * root is a LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.YesNoToggleButton;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * getRoot is what satisfies the ViewBinding interface; everything else here is static construction
 * plus final fields set once.
 */
public final class CancellationRequestBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a view found under rootView by bind; none is null after construction,
   * because bind refuses to build the binding when any lookup returns null.
   */
  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final LinearEditTextView letEmail;

  @NonNull
  public final LinearEditTextView letName;

  @NonNull
  public final LinearEditTextView letReasonForCancelling;

  @NonNull
  public final MultiLineEditTextView mltWhichCompetitorDidYouDecideToGoWith;

  @NonNull
  public final ItemMultiLineEditTextView otherComments;

  @NonNull
  public final CustomLanguageRadioButton rbDidNotKnowAboutTheGuarantee;

  @NonNull
  public final CustomLanguageRadioButton rbDoNotRenew;

  @NonNull
  public final CustomLanguageRadioButton rbEndOfTerm;

  @NonNull
  public final CustomLanguageRadioButton rbImmediately;

  @NonNull
  public final CustomLanguageRadioButton rbNo;

  @NonNull
  public final CustomLanguageRadioButton rbNoMaybeNot;

  @NonNull
  public final CustomLanguageRadioButton rbYes1Month;

  @NonNull
  public final CustomLanguageRadioButton rbYes3Month;

  @NonNull
  public final CustomLanguageRadioButton rbYes6Month;

  @NonNull
  public final CustomLanguageRadioButton rbYes9Month;

  @NonNull
  public final CustomLanguageRadioButton rbYesMostLikely;

  @NonNull
  public final RadioGroup rgWhenToCancel;

  @NonNull
  public final RadioGroup rgWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee;

  @NonNull
  public final RadioGroup rgWouldYouLikeUsToFollowupLater;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final YesNoToggleButton toggleWouldAnExtendedTrialHelp;

  /**
   * Found by id like the other children; it is a descendant of the root and not the root itself,
   * which is rootView.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvDetails;

  @NonNull
  public final CustomTextView tvWhenToCancel;

  @NonNull
  public final LanguageTextView tvWouldYouHaveSignedUpIfWeDidNotOffer1a100DayGuarantee;

  @NonNull
  public final CustomTextView tvWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee;

  @NonNull
  public final CustomTextView tvWouldYouLikeUsToFollowupLater;

  @NonNull
  public final ItemMultiLineEditTextView whichFeatureIsMissing;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument against null. Argument order must match the call at the end of bind: many parameters
   * share a type, e.g. eleven CustomLanguageRadioButton values, so a swap would compile but bind
   * the wrong views.
   */
  private CancellationRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull LinearEditTextView letEmail, @NonNull LinearEditTextView letName,
      @NonNull LinearEditTextView letReasonForCancelling,
      @NonNull MultiLineEditTextView mltWhichCompetitorDidYouDecideToGoWith,
      @NonNull ItemMultiLineEditTextView otherComments,
      @NonNull CustomLanguageRadioButton rbDidNotKnowAboutTheGuarantee,
      @NonNull CustomLanguageRadioButton rbDoNotRenew,
      @NonNull CustomLanguageRadioButton rbEndOfTerm,
      @NonNull CustomLanguageRadioButton rbImmediately, @NonNull CustomLanguageRadioButton rbNo,
      @NonNull CustomLanguageRadioButton rbNoMaybeNot,
      @NonNull CustomLanguageRadioButton rbYes1Month,
      @NonNull CustomLanguageRadioButton rbYes3Month,
      @NonNull CustomLanguageRadioButton rbYes6Month,
      @NonNull CustomLanguageRadioButton rbYes9Month,
      @NonNull CustomLanguageRadioButton rbYesMostLikely, @NonNull RadioGroup rgWhenToCancel,
      @NonNull RadioGroup rgWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee,
      @NonNull RadioGroup rgWouldYouLikeUsToFollowupLater, @NonNull LanguageTextView textTitle,
      @NonNull YesNoToggleButton toggleWouldAnExtendedTrialHelp,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvDetails,
      @NonNull CustomTextView tvWhenToCancel,
      @NonNull LanguageTextView tvWouldYouHaveSignedUpIfWeDidNotOffer1a100DayGuarantee,
      @NonNull CustomTextView tvWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee,
      @NonNull CustomTextView tvWouldYouLikeUsToFollowupLater,
      @NonNull ItemMultiLineEditTextView whichFeatureIsMissing) {
    // Plain assignments with no checks, so the binding and the view tree share the same view
    // objects.
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.letEmail = letEmail;
    this.letName = letName;
    this.letReasonForCancelling = letReasonForCancelling;
    this.mltWhichCompetitorDidYouDecideToGoWith = mltWhichCompetitorDidYouDecideToGoWith;
    this.otherComments = otherComments;
    this.rbDidNotKnowAboutTheGuarantee = rbDidNotKnowAboutTheGuarantee;
    this.rbDoNotRenew = rbDoNotRenew;
    this.rbEndOfTerm = rbEndOfTerm;
    this.rbImmediately = rbImmediately;
    this.rbNo = rbNo;
    this.rbNoMaybeNot = rbNoMaybeNot;
    this.rbYes1Month = rbYes1Month;
    this.rbYes3Month = rbYes3Month;
    this.rbYes6Month = rbYes6Month;
    this.rbYes9Month = rbYes9Month;
    this.rbYesMostLikely = rbYesMostLikely;
    this.rgWhenToCancel = rgWhenToCancel;
    this.rgWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee = rgWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee;
    this.rgWouldYouLikeUsToFollowupLater = rgWouldYouLikeUsToFollowupLater;
    this.textTitle = textTitle;
    this.toggleWouldAnExtendedTrialHelp = toggleWouldAnExtendedTrialHelp;
    this.topLayout = topLayout;
    this.tvDetails = tvDetails;
    this.tvWhenToCancel = tvWhenToCancel;
    this.tvWouldYouHaveSignedUpIfWeDidNotOffer1a100DayGuarantee = tvWouldYouHaveSignedUpIfWeDidNotOffer1a100DayGuarantee;
    this.tvWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee = tvWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee;
    this.tvWouldYouLikeUsToFollowupLater = tvWouldYouLikeUsToFollowupLater;
    this.whichFeatureIsMissing = whichFeatureIsMissing;
  }

  /**
   * Returns the same LinearLayout that was given to bind, typed narrower than View so callers need
   * no cast.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to decide where to add the
   * root.
   */
  @NonNull
  public static CancellationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater, but attachToRoot is always false, so the parent can
   * supply layout params for the root while attaching happens only through addView. A true
   * attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static CancellationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cancellation_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and any attaching happen before bind, so when a required id is missing the
    // exception comes after the root is already added to parent.
    return bind(root);
  }

  /**
   * Works on a tree built any way, not only by inflate, as long as the root is a LinearLayout and
   * every required id exists below it. The first null result ends the search, so only one missing
   * id is reported even when several are absent.
   */
  @NonNull
  public static CancellationRequestBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error code after the
    // block; reaching the end of the block without a break means all thirty views were found.
    missingId: {
      // id is assigned before each lookup, never after, so on a break it holds the id that just
      // failed.
      id = R.id.SaveBtn;
      // findChildViewById returns null rather than throwing when no view has this id. If a view
      // with this id exists but is not a LanguageTextView, the assignment fails with
      // ClassCastException instead of reaching the null check.
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.let_email;
      LinearEditTextView letEmail = ViewBindings.findChildViewById(rootView, id);
      if (letEmail == null) {
        break missingId;
      }

      // Example: if SaveBtn, cancel and let_email are found but let_name is not, id equals
      // R.id.let_name when control leaves the block, and the message names let_name.
      id = R.id.let_name;
      LinearEditTextView letName = ViewBindings.findChildViewById(rootView, id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.let_reason_for_cancelling;
      LinearEditTextView letReasonForCancelling = ViewBindings.findChildViewById(rootView, id);
      if (letReasonForCancelling == null) {
        break missingId;
      }

      id = R.id.mlt_which_competitor_did_you_decide_to_go_with;
      MultiLineEditTextView mltWhichCompetitorDidYouDecideToGoWith = ViewBindings.findChildViewById(rootView, id);
      if (mltWhichCompetitorDidYouDecideToGoWith == null) {
        break missingId;
      }

      id = R.id.other_comments;
      ItemMultiLineEditTextView otherComments = ViewBindings.findChildViewById(rootView, id);
      if (otherComments == null) {
        break missingId;
      }

      id = R.id.rb_did_not_know_about_the_guarantee;
      CustomLanguageRadioButton rbDidNotKnowAboutTheGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (rbDidNotKnowAboutTheGuarantee == null) {
        break missingId;
      }

      id = R.id.rb_do_not_renew;
      CustomLanguageRadioButton rbDoNotRenew = ViewBindings.findChildViewById(rootView, id);
      if (rbDoNotRenew == null) {
        break missingId;
      }

      id = R.id.rb_end_of_term;
      CustomLanguageRadioButton rbEndOfTerm = ViewBindings.findChildViewById(rootView, id);
      if (rbEndOfTerm == null) {
        break missingId;
      }

      id = R.id.rb_immediately;
      CustomLanguageRadioButton rbImmediately = ViewBindings.findChildViewById(rootView, id);
      if (rbImmediately == null) {
        break missingId;
      }

      id = R.id.rb_no;
      CustomLanguageRadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_no_maybe_not;
      CustomLanguageRadioButton rbNoMaybeNot = ViewBindings.findChildViewById(rootView, id);
      if (rbNoMaybeNot == null) {
        break missingId;
      }

      id = R.id.rb_yes_1_month;
      CustomLanguageRadioButton rbYes1Month = ViewBindings.findChildViewById(rootView, id);
      if (rbYes1Month == null) {
        break missingId;
      }

      id = R.id.rb_yes_3_month;
      CustomLanguageRadioButton rbYes3Month = ViewBindings.findChildViewById(rootView, id);
      if (rbYes3Month == null) {
        break missingId;
      }

      id = R.id.rb_yes_6_month;
      CustomLanguageRadioButton rbYes6Month = ViewBindings.findChildViewById(rootView, id);
      if (rbYes6Month == null) {
        break missingId;
      }

      id = R.id.rb_yes_9_month;
      CustomLanguageRadioButton rbYes9Month = ViewBindings.findChildViewById(rootView, id);
      if (rbYes9Month == null) {
        break missingId;
      }

      id = R.id.rb_yes_most_likely;
      CustomLanguageRadioButton rbYesMostLikely = ViewBindings.findChildViewById(rootView, id);
      if (rbYesMostLikely == null) {
        break missingId;
      }

      // Radio groups are bound like any other view; bind does not check which buttons sit inside
      // which group.
      id = R.id.rg_when_to_cancel;
      RadioGroup rgWhenToCancel = ViewBindings.findChildViewById(rootView, id);
      if (rgWhenToCancel == null) {
        break missingId;
      }

      id = R.id.rg_would_you_have_signed_up_if_we_did_not_offer_a_100_day_guarantee;
      RadioGroup rgWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (rgWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee == null) {
        break missingId;
      }

      id = R.id.rg_would_you_like_us_to_followup_later;
      RadioGroup rgWouldYouLikeUsToFollowupLater = ViewBindings.findChildViewById(rootView, id);
      if (rgWouldYouLikeUsToFollowupLater == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toggle_would_an_extended_trial_help;
      YesNoToggleButton toggleWouldAnExtendedTrialHelp = ViewBindings.findChildViewById(rootView, id);
      if (toggleWouldAnExtendedTrialHelp == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_details;
      CustomTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_when_to_cancel;
      CustomTextView tvWhenToCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhenToCancel == null) {
        break missingId;
      }

      id = R.id.tv_would_you_have_signed_up_if_we_did_not_offer_1a_100_day_guarantee;
      LanguageTextView tvWouldYouHaveSignedUpIfWeDidNotOffer1a100DayGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (tvWouldYouHaveSignedUpIfWeDidNotOffer1a100DayGuarantee == null) {
        break missingId;
      }

      id = R.id.tv_would_you_have_signed_up_if_we_did_not_offer_a_100_day_guarantee;
      CustomTextView tvWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (tvWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee == null) {
        break missingId;
      }

      id = R.id.tv_would_you_like_us_to_followup_later;
      CustomTextView tvWouldYouLikeUsToFollowupLater = ViewBindings.findChildViewById(rootView, id);
      if (tvWouldYouLikeUsToFollowupLater == null) {
        break missingId;
      }

      id = R.id.which_feature_is_missing;
      ItemMultiLineEditTextView whichFeatureIsMissing = ViewBindings.findChildViewById(rootView, id);
      if (whichFeatureIsMissing == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView is the one check on the
      // root's type: a root of another class throws ClassCastException here, not the
      // NullPointerException below. Arguments follow the constructor's parameter order.
      return new CancellationRequestBinding((LinearLayout) rootView, SaveBtn, cancel, letEmail,
          letName, letReasonForCancelling, mltWhichCompetitorDidYouDecideToGoWith, otherComments,
          rbDidNotKnowAboutTheGuarantee, rbDoNotRenew, rbEndOfTerm, rbImmediately, rbNo,
          rbNoMaybeNot, rbYes1Month, rbYes3Month, rbYes6Month, rbYes9Month, rbYesMostLikely,
          rgWhenToCancel, rgWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee,
          rgWouldYouLikeUsToFollowupLater, textTitle, toggleWouldAnExtendedTrialHelp, topLayout,
          tvDetails, tvWhenToCancel, tvWouldYouHaveSignedUpIfWeDidNotOffer1a100DayGuarantee,
          tvWouldYouHaveSignedUpIfWeDidNotOfferA100DayGuarantee, tvWouldYouLikeUsToFollowupLater,
          whichFeatureIsMissing);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message, which is why id must still hold the failed value.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
