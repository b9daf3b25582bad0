/*
 * Binds fragment_terms_estimate, whose root is a NestedScrollView, and exposes fourteen typed
 * views: four CustomHTMLViewer and four MultiLineEditTextView fields, three radio buttons with
 * their RadioGroup, a lock-message text and the scroll view itself. inflate builds the tree and
 * passes it to bind. bind runs twelve child lookups, takes scrollView straight from the root, and
 * throws on the first missing ID. The private constructor stores them in final fields, so a
 * returned binding never has a null field. getRoot and scrollView give the same object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class FragmentTermsEstimateBinding implements ViewBinding {
  /**
   * The same instance as the public scrollView field; bind passes the cast root for both.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomHTMLViewer chCustomTerms;

  @NonNull
  public final CustomHTMLViewer chDefaultTerms;

  @NonNull
  public final CustomHTMLViewer chExclusionsTerms;

  @NonNull
  public final CustomHTMLViewer chInclusionsTerms;

  @NonNull
  public final MultiLineEditTextView mleCustomTerms;

  @NonNull
  public final MultiLineEditTextView mleDefaultTerms;

  @NonNull
  public final MultiLineEditTextView mleExclusionsTerms;

  @NonNull
  public final MultiLineEditTextView mleInclusionsTerms;

  /**
   * rbBoth, rbCustom and rbDefault are looked up separately from rgSortMethod, so each must carry
   * its own ID in the layout even if it sits inside that group.
   */
  @NonNull
  public final CustomLanguageRadioButton rbBoth;

  @NonNull
  public final CustomLanguageRadioButton rbCustom;

  @NonNull
  public final CustomLanguageRadioButton rbDefault;

  @NonNull
  public final RadioGroup rgSortMethod;

  /**
   * Not found by a lookup: bind sets it from the root itself, so it is identical to the object
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomTextView tvLockMsg;

  /**
   * Fifteen parameters with repeated types, in the order bind passes them. Since same-typed views
   * are interchangeable to the compiler, a reorder here must be mirrored in bind.
   */
  private FragmentTermsEstimateBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomHTMLViewer chCustomTerms, @NonNull CustomHTMLViewer chDefaultTerms,
      @NonNull CustomHTMLViewer chExclusionsTerms, @NonNull CustomHTMLViewer chInclusionsTerms,
      @NonNull MultiLineEditTextView mleCustomTerms, @NonNull MultiLineEditTextView mleDefaultTerms,
      @NonNull MultiLineEditTextView mleExclusionsTerms,
      @NonNull MultiLineEditTextView mleInclusionsTerms, @NonNull CustomLanguageRadioButton rbBoth,
      @NonNull CustomLanguageRadioButton rbCustom, @NonNull CustomLanguageRadioButton rbDefault,
      @NonNull RadioGroup rgSortMethod, @NonNull NestedScrollView scrollView,
      @NonNull CustomTextView tvLockMsg) {
    this.rootView = rootView;
    this.chCustomTerms = chCustomTerms;
    this.chDefaultTerms = chDefaultTerms;
    this.chExclusionsTerms = chExclusionsTerms;
    this.chInclusionsTerms = chInclusionsTerms;
    this.mleCustomTerms = mleCustomTerms;
    this.mleDefaultTerms = mleDefaultTerms;
    this.mleExclusionsTerms = mleExclusionsTerms;
    this.mleInclusionsTerms = mleInclusionsTerms;
    this.rbBoth = rbBoth;
    this.rbCustom = rbCustom;
    this.rbDefault = rbDefault;
    this.rgSortMethod = rgSortMethod;
    this.scrollView = scrollView;
    this.tvLockMsg = tvLockMsg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false. addView below does the
    // attaching, and with attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsEstimateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is set before each one so a break leaves the failing ID
    // behind. For example, if all four viewers and mle_custom_terms are found but
    // mle_default_terms is not, the message names mle_default_terms and the last six lookups never
    // run.
    missingId: {
      id = R.id.ch_custom_terms;
      CustomHTMLViewer chCustomTerms = ViewBindings.findChildViewById(rootView, id);
      if (chCustomTerms == null) {
        break missingId;
      }

      id = R.id.ch_default_terms;
      CustomHTMLViewer chDefaultTerms = ViewBindings.findChildViewById(rootView, id);
      if (chDefaultTerms == null) {
        break missingId;
      }

      id = R.id.ch_exclusions_terms;
      CustomHTMLViewer chExclusionsTerms = ViewBindings.findChildViewById(rootView, id);
      if (chExclusionsTerms == null) {
        break missingId;
      }

      id = R.id.ch_inclusions_terms;
      CustomHTMLViewer chInclusionsTerms = ViewBindings.findChildViewById(rootView, id);
      if (chInclusionsTerms == null) {
        break missingId;
      }

      id = R.id.mle_custom_terms;
      MultiLineEditTextView mleCustomTerms = ViewBindings.findChildViewById(rootView, id);
      if (mleCustomTerms == null) {
        break missingId;
      }

      id = R.id.mle_default_terms;
      MultiLineEditTextView mleDefaultTerms = ViewBindings.findChildViewById(rootView, id);
      if (mleDefaultTerms == null) {
        break missingId;
      }

      id = R.id.mle_exclusions_terms;
      MultiLineEditTextView mleExclusionsTerms = ViewBindings.findChildViewById(rootView, id);
      if (mleExclusionsTerms == null) {
        break missingId;
      }

      id = R.id.mle_inclusions_terms;
      MultiLineEditTextView mleInclusionsTerms = ViewBindings.findChildViewById(rootView, id);
      if (mleInclusionsTerms == null) {
        break missingId;
      }

      id = R.id.rbBoth;
      CustomLanguageRadioButton rbBoth = ViewBindings.findChildViewById(rootView, id);
      if (rbBoth == null) {
        break missingId;
      }

      id = R.id.rbCustom;
      CustomLanguageRadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      CustomLanguageRadioButton rbDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rgSortMethod;
      RadioGroup rgSortMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgSortMethod == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by its own ID;
      // casting it is how scrollView is obtained. This cast also rejects a root that is not a
      // NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The only lookup after scrollView; its failure still produces the missing-ID message
      // because id is set here.
      id = R.id.tv_lock_msg;
      CustomTextView tvLockMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockMsg == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView and scrollView receive the same
      // object.
      return new FragmentTermsEstimateBinding((NestedScrollView) rootView, chCustomTerms,
          chDefaultTerms, chExclusionsTerms, chInclusionsTerms, mleCustomTerms, mleDefaultTerms,
          mleExclusionsTerms, mleInclusionsTerms, rbBoth, rbCustom, rbDefault, rgSortMethod,
          scrollView, tvLockMsg);
    }
    // Resolves the last assigned id to its resource name so the exception names the missing view,
    // not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
