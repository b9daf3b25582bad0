/*
 * Holds typed references to the views of the copy_custumar_add_to_projecr_add_dailog layout: a
 * LinearLayout root with a title, a top area, six AppCompatCheckBox options and ok and cancel text
 * buttons. Callers get an instance either by inflating the layout through an inflate overload or
 * by passing an existing view to bind, which both routes share. bind looks up ten children in a
 * fixed order and stops at the first one missing. It then throws a NullPointerException carrying
 * that id's resource name instead of returning a partly filled binding. All fields are final and
 * non-null once construction succeeds.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class CopyCustumarAddToProjecrAddDailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView btncancel;

  @NonNull
  public final LanguageTextView btnok;

  /**
   * Each of the six checkbox fields is a separate view bound by its own id; the binding records no
   * relation between them.
   */
  @NonNull
  public final AppCompatCheckBox checkboxAddress;

  @NonNull
  public final AppCompatCheckBox checkboxEstSaledDate;

  @NonNull
  public final AppCompatCheckBox checkboxHoldEstimatedValue;

  @NonNull
  public final AppCompatCheckBox checkboxQualityScore;

  @NonNull
  public final AppCompatCheckBox checkboxReferralSource;

  @NonNull
  public final AppCompatCheckBox checkboxStage;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  private CopyCustumarAddToProjecrAddDailogBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView btncancel, @NonNull LanguageTextView btnok,
      @NonNull AppCompatCheckBox checkboxAddress, @NonNull AppCompatCheckBox checkboxEstSaledDate,
      @NonNull AppCompatCheckBox checkboxHoldEstimatedValue,
      @NonNull AppCompatCheckBox checkboxQualityScore,
      @NonNull AppCompatCheckBox checkboxReferralSource, @NonNull AppCompatCheckBox checkboxStage,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.btncancel = btncancel;
    this.btnok = btnok;
    this.checkboxAddress = checkboxAddress;
    this.checkboxEstSaledDate = checkboxEstSaledDate;
    this.checkboxHoldEstimatedValue = checkboxHoldEstimatedValue;
    this.checkboxQualityScore = checkboxQualityScore;
    this.checkboxReferralSource = checkboxReferralSource;
    this.checkboxStage = checkboxStage;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyCustumarAddToProjecrAddDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyCustumarAddToProjecrAddDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never adds the root to parent itself, but can still use a
    // non-null parent to build layout params. A null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.copy_custumar_add_to_projecr_add_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyCustumarAddToProjecrAddDailogBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block breaks it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.btncancel;
      // Returns null if no descendant of rootView has this id. A view of a different class under
      // the id throws ClassCastException when assigned.
      LanguageTextView btncancel = ViewBindings.findChildViewById(rootView, id);
      if (btncancel == null) {
        break missingId;
      }

      id = R.id.btnok;
      LanguageTextView btnok = ViewBindings.findChildViewById(rootView, id);
      if (btnok == null) {
        break missingId;
      }

      // The six checkbox lookups run one after another in this order, and only the first failure
      // is reported.
      id = R.id.checkboxAddress;
      AppCompatCheckBox checkboxAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddress == null) {
        break missingId;
      }

      id = R.id.checkboxEstSaledDate;
      AppCompatCheckBox checkboxEstSaledDate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEstSaledDate == null) {
        break missingId;
      }

      id = R.id.checkboxHoldEstimatedValue;
      AppCompatCheckBox checkboxHoldEstimatedValue = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHoldEstimatedValue == null) {
        break missingId;
      }

      id = R.id.checkboxQualityScore;
      AppCompatCheckBox checkboxQualityScore = ViewBindings.findChildViewById(rootView, id);
      if (checkboxQualityScore == null) {
        break missingId;
      }

      id = R.id.checkboxReferralSource;
      AppCompatCheckBox checkboxReferralSource = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReferralSource == null) {
        break missingId;
      }

      id = R.id.checkboxStage;
      AppCompatCheckBox checkboxStage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxStage == null) {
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

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CopyCustumarAddToProjecrAddDailogBinding((LinearLayout) rootView, btncancel, btnok,
          checkboxAddress, checkboxEstSaledDate, checkboxHoldEstimatedValue, checkboxQualityScore,
          checkboxReferralSource, checkboxStage, textTitle, topLayout);
    }
    // Example: with btncancel, btnok and checkboxAddress present but checkboxEstSaledDate missing,
    // the block breaks at the fourth check, id holds R.id.checkboxEstSaledDate, and
    // getResourceName supplies its full name for the message. Later ids such as checkboxStage are
    // not checked, so several missing views surface one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
