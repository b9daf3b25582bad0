/*
 * View binding for the activity_otp_verification layout. It holds final references to the root
 * LinearLayout and to its required child views. The inflate overloads inflate the layout and
 * always pass the result to bind. bind looks up every child by id in a fixed order and builds the
 * binding only when all of them are found. Otherwise it throws with the resource name of the first
 * id it could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.otpview.OTPTextView;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, so the layout's root element must be a
   * LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivActionBlack;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final AppCompatImageView logoIcon;

  @NonNull
  public final OTPTextView otpView;

  @NonNull
  public final RadioButton rbFirst;

  @NonNull
  public final RadioButton rbSecond;

  @NonNull
  public final RadioButton rbThird;

  @NonNull
  public final RadioGroup rgTwoFect;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final LanguageTextView tvResend;

  @NonNull
  public final LanguageTextView tvSMSText;

  @NonNull
  public final LanguageTextView tvSpam;

  @NonNull
  public final LanguageTextView tvTwoFect;

  private ActivityOtpVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivActionBlack, @NonNull LinearLayout llVerify,
      @NonNull AppCompatImageView logoIcon, @NonNull OTPTextView otpView,
      @NonNull RadioButton rbFirst, @NonNull RadioButton rbSecond, @NonNull RadioButton rbThird,
      @NonNull RadioGroup rgTwoFect, @NonNull NestedScrollView scrollview,
      @NonNull CustomTextView textTitle, @NonNull ConstraintLayout topLayout,
      @NonNull LanguageTextView tvResend, @NonNull LanguageTextView tvSMSText,
      @NonNull LanguageTextView tvSpam, @NonNull LanguageTextView tvTwoFect) {
    this.rootView = rootView;
    this.ivActionBlack = ivActionBlack;
    this.llVerify = llVerify;
    this.logoIcon = logoIcon;
    this.otpView = otpView;
    this.rbFirst = rbFirst;
    this.rbSecond = rbSecond;
    this.rbThird = rbThird;
    this.rgTwoFect = rgTwoFect;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvResend = tvResend;
    this.tvSMSText = tvSMSText;
    this.tvSpam = tvSpam;
    this.tvTwoFect = tvTwoFect;
  }

  /**
   * The same view object that was passed to bind, not a copy; an activity would normally pass it
   * to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is done by hand below, so attachToParent true
    // requires a non-null parent or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the inflated root whether or not it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // A labeled block used as an early exit: the first null lookup breaks out, so later ids are
    // never checked and only one missing id is reported.
    missingId: {
      id = R.id.iv_action_black;
      AppCompatImageView ivActionBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBlack == null) {
        break missingId;
      }

      id = R.id.llVerify;
      LinearLayout llVerify = ViewBindings.findChildViewById(rootView, id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      AppCompatImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.otp_view;
      OTPTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.rbFirst;
      RadioButton rbFirst = ViewBindings.findChildViewById(rootView, id);
      if (rbFirst == null) {
        break missingId;
      }

      id = R.id.rbSecond;
      RadioButton rbSecond = ViewBindings.findChildViewById(rootView, id);
      if (rbSecond == null) {
        break missingId;
      }

      id = R.id.rbThird;
      RadioButton rbThird = ViewBindings.findChildViewById(rootView, id);
      if (rbThird == null) {
        break missingId;
      }

      id = R.id.rgTwoFect;
      RadioGroup rgTwoFect = ViewBindings.findChildViewById(rootView, id);
      if (rgTwoFect == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvResend;
      LanguageTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvSMSText;
      LanguageTextView tvSMSText = ViewBindings.findChildViewById(rootView, id);
      if (tvSMSText == null) {
        break missingId;
      }

      id = R.id.tvSpam;
      LanguageTextView tvSpam = ViewBindings.findChildViewById(rootView, id);
      if (tvSpam == null) {
        break missingId;
      }

      id = R.id.tvTwoFect;
      LanguageTextView tvTwoFect = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoFect == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivityOtpVerificationBinding((LinearLayout) rootView, ivActionBlack, llVerify,
          logoIcon, otpView, rbFirst, rbSecond, rbThird, rgTwoFect, scrollview, textTitle,
          topLayout, tvResend, tvSMSText, tvSpam, tvTwoFect);
    }
    // Reached only through a break. The full name, e.g. "com.torvenor:id/llVerify", shows
    // which layout entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers see a layout that lacks a
    // required id at bind time instead of when they first use the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
