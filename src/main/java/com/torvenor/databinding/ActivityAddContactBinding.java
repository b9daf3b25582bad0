/*
 * Holds typed references to the form fields of the activity_add_contact layout, whose top view is
 * a LinearLayout, plus a nested HeaderItemPreviewBinding for the included header. inflate builds
 * the tree and passes it to bind. bind first finds the header view and binds it through
 * HeaderItemPreviewBinding.bind, then looks up thirteen field views in a fixed order. It returns
 * an instance only when every one is found; otherwise it throws, naming the first missing id. The
 * private constructor keeps bind as the only source of instances.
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
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;

public final class ActivityAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a view; the header's own views are reached through it, not
   * through fields on this class.
   */
  @NonNull
  public final HeaderItemPreviewBinding incHeaderItemPreview;

  @NonNull
  public final LinearMaskEditTextView letCell;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letCompanyName;

  @NonNull
  public final LinearEmailEditTextView letEmail;

  @NonNull
  public final LinearEditTextView letFirstName;

  @NonNull
  public final LinearEditTextView letLastName;

  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letStage;

  @NonNull
  public final LinearEditTextView letState;

  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letZip;

  private ActivityAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderItemPreviewBinding incHeaderItemPreview,
      @NonNull LinearMaskEditTextView letCell, @NonNull LinearEditTextView letCity,
      @NonNull LinearEditTextView letCompanyName, @NonNull LinearEmailEditTextView letEmail,
      @NonNull LinearEditTextView letFirstName, @NonNull LinearEditTextView letLastName,
      @NonNull LinearMaskEditTextView letPhone, @NonNull LinearEditTextView letStage,
      @NonNull LinearEditTextView letState, @NonNull LinearAddressEditTextView letStreet,
      @NonNull LinearEditTextView letStreet2, @NonNull LinearEditTextView letTitle,
      @NonNull LinearEditTextView letZip) {
    this.rootView = rootView;
    this.incHeaderItemPreview = incHeaderItemPreview;
    this.letCell = letCell;
    this.letCity = letCity;
    this.letCompanyName = letCompanyName;
    this.letEmail = letEmail;
    this.letFirstName = letFirstName;
    this.letLastName = letLastName;
    this.letPhone = letPhone;
    this.letStage = letStage;
    this.letState = letState;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letTitle = letTitle;
    this.letZip = letZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true. The view is added
      // before bind runs, so it stays in parent even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Only the included view's presence is checked here; its inner views are left to
      // HeaderItemPreviewBinding.bind on the next step.
      id = R.id.inc_headerItemPreview;
      View incHeaderItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (incHeaderItemPreview == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws surfaces first, and
      // nothing here catches it.
      HeaderItemPreviewBinding binding_incHeaderItemPreview = HeaderItemPreviewBinding.bind(incHeaderItemPreview);

      // Example: if the header and let_cell exist but let_city does not, id holds R.id.let_city
      // when the block is left, and the message names let_city, not any later missing field.
      id = R.id.let_cell;
      LinearMaskEditTextView letCell = ViewBindings.findChildViewById(rootView, id);
      if (letCell == null) {
        break missingId;
      }

      id = R.id.let_city;
      LinearEditTextView letCity = ViewBindings.findChildViewById(rootView, id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_company_name;
      LinearEditTextView letCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (letCompanyName == null) {
        break missingId;
      }

      id = R.id.let_email;
      LinearEmailEditTextView letEmail = ViewBindings.findChildViewById(rootView, id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_first_name;
      LinearEditTextView letFirstName = ViewBindings.findChildViewById(rootView, id);
      if (letFirstName == null) {
        break missingId;
      }

      id = R.id.let_last_name;
      LinearEditTextView letLastName = ViewBindings.findChildViewById(rootView, id);
      if (letLastName == null) {
        break missingId;
      }

      id = R.id.let_phone;
      LinearMaskEditTextView letPhone = ViewBindings.findChildViewById(rootView, id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.let_stage;
      LinearEditTextView letStage = ViewBindings.findChildViewById(rootView, id);
      if (letStage == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = ViewBindings.findChildViewById(rootView, id);
      if (letState == null) {
        break missingId;
      }

      id = R.id.let_street;
      LinearAddressEditTextView letStreet = ViewBindings.findChildViewById(rootView, id);
      if (letStreet == null) {
        break missingId;
      }

      id = R.id.let_street2;
      LinearEditTextView letStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (letStreet2 == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = ViewBindings.findChildViewById(rootView, id);
      if (letZip == null) {
        break missingId;
      }

      // letCell and letPhone share one type, as do the nine LinearEditTextView fields, so a swap
      // among them would still compile. The argument order must match the constructor.
      return new ActivityAddContactBinding((LinearLayout) rootView, binding_incHeaderItemPreview,
          letCell, letCity, letCompanyName, letEmail, letFirstName, letLastName, letPhone,
          letStage, letState, letStreet, letStreet2, letTitle, letZip);
    }
    // getResourceName turns the numeric id into its package:id/entry name for the message; it
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
