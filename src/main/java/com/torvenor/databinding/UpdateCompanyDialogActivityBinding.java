/*
 * Binds the update_company_dialog_activity layout: a LinearLayout root holding an included header,
 * three LinearEditTextView children and a LanguageTextView. bind looks up each child by id in
 * order. The included header is found as a plain View and wrapped by
 * HeaderItemPreviewBinding.bind, so its views are reached through a nested binding rather than
 * directly. A missing child stops the lookups and throws, naming that id.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class UpdateCompanyDialogActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built from the view found under
   * R.id.inc_headerItemPreview.
   */
  @NonNull
  public final HeaderItemPreviewBinding incHeaderItemPreview;

  @NonNull
  public final LinearEditTextView letCompanyType;

  @NonNull
  public final LinearEditTextView letPrimaryIndustry;

  @NonNull
  public final LinearEditTextView letPrimaryIndustryOther;

  @NonNull
  public final LanguageTextView tvSave;

  private UpdateCompanyDialogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderItemPreviewBinding incHeaderItemPreview,
      @NonNull LinearEditTextView letCompanyType,
      @NonNull LinearEditTextView letPrimaryIndustry,
      @NonNull LinearEditTextView letPrimaryIndustryOther, @NonNull LanguageTextView tvSave) {
    this.rootView = rootView;
    this.incHeaderItemPreview = incHeaderItemPreview;
    this.letCompanyType = letCompanyType;
    this.letPrimaryIndustry = letPrimaryIndustry;
    this.letPrimaryIndustryOther = letPrimaryIndustryOther;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateCompanyDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateCompanyDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the root is added to parent here when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.update_company_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is the header first, then letCompanyType, letPrimaryIndustry,
   * letPrimaryIndustryOther and tvSave. If only letPrimaryIndustry is absent, id is left at
   * R.id.letPrimaryIndustry and the message names it.
   */
  @NonNull
  public static UpdateCompanyDialogActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.inc_headerItemPreview;
      // Kept as a plain View because it is only passed on to the nested binding's bind.
      View incHeaderItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (incHeaderItemPreview == null) {
        break missingId;
      }
      // The nested binding is created right here, before the later ids are checked, so anything it
      // throws surfaces before a missing letCompanyType or later view could be reported.
      HeaderItemPreviewBinding binding_incHeaderItemPreview = HeaderItemPreviewBinding.bind(incHeaderItemPreview);

      id = R.id.letCompanyType;
      LinearEditTextView letCompanyType = ViewBindings.findChildViewById(rootView, id);
      if (letCompanyType == null) {
        break missingId;
      }

      id = R.id.letPrimaryIndustry;
      LinearEditTextView letPrimaryIndustry = ViewBindings.findChildViewById(rootView, id);
      if (letPrimaryIndustry == null) {
        break missingId;
      }

      id = R.id.letPrimaryIndustryOther;
      LinearEditTextView letPrimaryIndustryOther = ViewBindings.findChildViewById(rootView, id);
      if (letPrimaryIndustryOther == null) {
        break missingId;
      }

      id = R.id.tvSave;
      LanguageTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, goes into the constructor, and the root is
      // cast to LinearLayout.
      return new UpdateCompanyDialogActivityBinding((LinearLayout) rootView,
          binding_incHeaderItemPreview, letCompanyType, letPrimaryIndustry,
          letPrimaryIndustryOther, tvSave);
    }
    // Turns the id saved at the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
