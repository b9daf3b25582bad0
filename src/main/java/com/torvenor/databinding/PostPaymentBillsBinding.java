/*
 * Binds the post_payment_bills layout, a LinearLayout holding save and cancel labels, a title, a
 * top RelativeLayout, LinearEditTextView and CustomTextView fields for account, amount and payment
 * date, and the ll_isEdit and ll_isPreview containers. The two included sections are not stored as
 * plain views. bind finds each section's root view and wraps it in that section's own binding, so
 * its children are reached through itemDescriptionSectionLayout and itemEditNotesSectionLayout.
 * inflate only creates the tree, and all checking happens in bind. bind either returns an instance
 * with all fifteen fields set or throws.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class PostPaymentBillsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  /**
   * Nested binding for an included section, built by that section's own bind while this binding is
   * being created.
   */
  @NonNull
  public final ItemDescriptionSectionLayoutBinding itemDescriptionSectionLayout;

  @NonNull
  public final ItemEditNotesSectionLayoutBinding itemEditNotesSectionLayout;

  @NonNull
  public final LinearEditTextView letAccount;

  @NonNull
  public final LinearEditTextView letAmount;

  @NonNull
  public final LinearEditTextView letPaymentDate;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvAccount;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvPaymentDate;

  /**
   * The constructor is private. Several parameters share a type (three LinearEditTextViews, three
   * CustomTextViews, three LanguageTextViews), so the argument order in bind must match this
   * parameter order; a swap would still compile.
   */
  private PostPaymentBillsBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull ItemDescriptionSectionLayoutBinding itemDescriptionSectionLayout,
      @NonNull ItemEditNotesSectionLayoutBinding itemEditNotesSectionLayout,
      @NonNull LinearEditTextView letAccount, @NonNull LinearEditTextView letAmount,
      @NonNull LinearEditTextView letPaymentDate, @NonNull LinearLayout llIsEdit,
      @NonNull LinearLayout llIsPreview, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvAccount,
      @NonNull CustomTextView tvAmount, @NonNull CustomTextView tvPaymentDate) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.itemDescriptionSectionLayout = itemDescriptionSectionLayout;
    this.itemEditNotesSectionLayout = itemEditNotesSectionLayout;
    this.letAccount = letAccount;
    this.letAmount = letAmount;
    this.letPaymentDate = letPaymentDate;
    this.llIsEdit = llIsEdit;
    this.llIsPreview = llIsPreview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvAccount = tvAccount;
    this.tvAmount = tvAmount;
    this.tvPaymentDate = tvPaymentDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostPaymentBillsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostPaymentBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind expects.
    // Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.post_payment_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostPaymentBillsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Fourteen lookups run in a fixed order. The first null ends the block with id naming that
    // child.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.itemDescriptionSectionLayout;
      // Found as a plain View because only its presence is checked here; its typed children are
      // resolved by the nested bind below.
      View itemDescriptionSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionSectionLayout == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates straight out of this method, skipping
      // the handler after the block, so the lookups after it are never reached.
      ItemDescriptionSectionLayoutBinding binditemDescriptionSectionLayout = ItemDescriptionSectionLayoutBinding.bind(itemDescriptionSectionLayout);

      id = R.id.itemEditNotesSectionLayout;
      View itemEditNotesSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemEditNotesSectionLayout == null) {
        break missingId;
      }
      // As with the description section, this nested bind runs before the later lookups, so
      // anything it throws leaves the method before those lookups are checked.
      ItemEditNotesSectionLayoutBinding binditemEditNotesSectionLayout = ItemEditNotesSectionLayoutBinding.bind(itemEditNotesSectionLayout);

      id = R.id.let_account;
      LinearEditTextView letAccount = ViewBindings.findChildViewById(rootView, id);
      if (letAccount == null) {
        break missingId;
      }

      id = R.id.let_amount;
      LinearEditTextView letAmount = ViewBindings.findChildViewById(rootView, id);
      if (letAmount == null) {
        break missingId;
      }

      id = R.id.let_payment_date;
      LinearEditTextView letPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (letPaymentDate == null) {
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

      id = R.id.tv_account;
      CustomTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_date;
      CustomTextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type raises
      // ClassCastException after all fourteen lookups have succeeded.
      return new PostPaymentBillsBinding((LinearLayout) rootView, SaveBtn, cancel,
          binditemDescriptionSectionLayout, binditemEditNotesSectionLayout, letAccount, letAmount,
          letPaymentDate, llIsEdit, llIsPreview, textTitle, topLayout, tvAccount, tvAmount,
          tvPaymentDate);
    }
    // If let_account is present but let_amount is absent, the block is left at the let_amount
    // check with id set to R.id.let_amount, and the message names that id. Later children such as
    // tv_payment_date are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
