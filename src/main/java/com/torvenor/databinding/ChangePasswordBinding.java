/*
 * Holds typed references to the views of the change_password layout: three LinearEditTextView
 * inputs, three LanguageTextView and two CustomTextView labels, and a LinearLayout container.
 * inflate builds the tree from that layout and passes its root to bind. bind finds each of the
 * nine children beneath the root and builds the binding through the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first missing ID, so a returned
 * binding has every field set. The root is cast to LinearLayout.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ChangePasswordBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out only by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final LinearEditTextView letConPassword;

  @NonNull
  public final LinearEditTextView letNewPassword;

  @NonNull
  public final LinearEditTextView letOldPassword;

  @NonNull
  public final LanguageTextView saveBtn;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final CustomTextView tvPasswordStrength;

  /**
   * Private, so instances come only from bind after every child lookup has succeeded.
   */
  private ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView cancel,
      @NonNull LinearEditTextView letConPassword, @NonNull LinearEditTextView letNewPassword,
      @NonNull LinearEditTextView letOldPassword, @NonNull LanguageTextView saveBtn,
      @NonNull LanguageTextView textTitle, @NonNull CustomTextView timeCard,
      @NonNull LinearLayout topLayout, @NonNull CustomTextView tvPasswordStrength) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.letConPassword = letConPassword;
    this.letNewPassword = letNewPassword;
    this.letOldPassword = letOldPassword;
    this.saveBtn = saveBtn;
    this.textTitle = textTitle;
    this.timeCard = timeCard;
    this.topLayout = topLayout;
    this.tvPasswordStrength = tvPasswordStrength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied; the caller must add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent, which bind
    // needs. The parent, when given, still supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    // Attaching here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // If let_new_password is absent, id is R.id.let_new_password at the break. let_old_password
    // and every later ID are then never looked up, and the exception names only that first gap.
    missingId: {
      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.let_con_password;
      // The view's type comes from this assignment, so a view with this ID of another class throws
      // ClassCastException instead of being reported as missing.
      LinearEditTextView letConPassword = ViewBindings.findChildViewById(rootView, id);
      if (letConPassword == null) {
        break missingId;
      }

      id = R.id.let_new_password;
      LinearEditTextView letNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (letNewPassword == null) {
        break missingId;
      }

      id = R.id.let_old_password;
      LinearEditTextView letOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (letOldPassword == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      LanguageTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timeCard;
      CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvPasswordStrength;
      CustomTextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrength == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ChangePasswordBinding((LinearLayout) rootView, cancel, letConPassword,
          letNewPassword, letOldPassword, saveBtn, textTitle, timeCard, topLayout,
          tvPasswordStrength);
    }
    // Turns the failing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
