/*
 * Binds the add-inspection dialog layout, which has a LinearLayout root, a checkbox, five let
 * fields and two included sub-layouts. bind checks each id in field order; for the two includes,
 * it wraps the found view in that include's own binding class before going on, so the holder
 * exposes nested bindings rather than raw views. A missing id at any step throws a
 * NullPointerException naming it, and both nested bind calls run inside this sequence before
 * letAgency is looked up.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class DialogAddInspectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  /**
   * Holds a HeaderItemPreviewBinding built from the included view, not the view itself.
   */
  @NonNull
  public final HeaderItemPreviewBinding incEditHeaderItemPreview;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final LinearEditTextView letAgency;

  @NonNull
  public final LinearEditTextView letInspectedBy;

  @NonNull
  public final LinearEditTextView letItemHash;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letType;

  private DialogAddInspectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkShareWithClient,
      @NonNull HeaderItemPreviewBinding incEditHeaderItemPreview,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearEditTextView letAgency, @NonNull LinearEditTextView letInspectedBy,
      @NonNull LinearEditTextView letItemHash, @NonNull LinearEditTextView letStatus,
      @NonNull LinearEditTextView letType) {
    this.rootView = rootView;
    this.checkShareWithClient = checkShareWithClient;
    this.incEditHeaderItemPreview = incEditHeaderItemPreview;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.letAgency = letAgency;
    this.letInspectedBy = letInspectedBy;
    this.letItemHash = letItemHash;
    this.letStatus = letStatus;
    this.letType = letType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddInspectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkShareWithClient;
      CustomLanguageCheckBox checkShareWithClient = ViewBindings.findChildViewById(rootView, id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      // The include is first found as a plain View, because its binding class, not the view type,
      // carries the typed children.
      id = R.id.inc_editHeaderItemPreview;
      View incEditHeaderItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (incEditHeaderItemPreview == null) {
        break missingId;
      }
      // Called right after the null check, so the nested binding is built before the remaining ids
      // here are looked up; it does not change id.
      HeaderItemPreviewBinding binding_incEditHeaderItemPreview = HeaderItemPreviewBinding.bind(incEditHeaderItemPreview);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = ViewBindings.findChildViewById(rootView, id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      // The same pattern for the second include, stored as a TextviewNoAccessMessageBinding.
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      id = R.id.let_agency;
      LinearEditTextView letAgency = ViewBindings.findChildViewById(rootView, id);
      if (letAgency == null) {
        break missingId;
      }

      id = R.id.let_inspected_by;
      LinearEditTextView letInspectedBy = ViewBindings.findChildViewById(rootView, id);
      if (letInspectedBy == null) {
        break missingId;
      }

      // Example of the first-missing rule: if let_item_hash is absent, id holds R.id.let_item_hash
      // at the break, and the lookups of let_status and let_type are skipped.
      id = R.id.let_item_hash;
      LinearEditTextView letItemHash = ViewBindings.findChildViewById(rootView, id);
      if (letItemHash == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinearEditTextView letType = ViewBindings.findChildViewById(rootView, id);
      if (letType == null) {
        break missingId;
      }

      // Passes the two nested bindings, not the raw included views, in the constructor's
      // positional order; the cast needs a LinearLayout root.
      return new DialogAddInspectionBinding((LinearLayout) rootView, checkShareWithClient,
          binding_incEditHeaderItemPreview, binding_incTxtNoAccessMSG, letAgency, letInspectedBy,
          letItemHash, letStatus, letType);
    }
    // Only a break reaches here, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
