/*
 * Binds the edit_insurance_certificate_layout layout, whose root is a LinearLayout, to fields for
 * a card, an add icon and a RecyclerView. inflate creates the view tree and delegates to bind, and
 * bind can also be called on a root that is already inflated. Children are looked up in field
 * order. The first absent one stops the search and raises a NullPointerException carrying that
 * view's resource name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class EditInsuranceCertificateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvInsuranceData;

  @NonNull
  public final AppCompatImageView ivAddInsurance;

  /**
   * The same object as rootView: it is the layout's root, not a separate child.
   */
  @NonNull
  public final LinearLayout llInsurance;

  @NonNull
  public final RecyclerView rvInsurance;

  private EditInsuranceCertificateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvInsuranceData, @NonNull AppCompatImageView ivAddInsurance,
      @NonNull LinearLayout llInsurance, @NonNull RecyclerView rvInsurance) {
    this.rootView = rootView;
    this.cvInsuranceData = cvInsuranceData;
    this.ivAddInsurance = ivAddInsurance;
    this.llInsurance = llInsurance;
    this.rvInsurance = rvInsurance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInsuranceCertificateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInsuranceCertificateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters. Attachment happens below so that bind always
    // receives the inflated root itself; passing true here would return the parent instead.
    View root = inflater.inflate(R.layout.edit_insurance_certificate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInsuranceCertificateLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    // Each check sets id before its lookup, so breaking out leaves id pointing at the view that
    // was not found. The code after the block runs only on that path.
    missingId: {
      id = R.id.cv_insurance_data;
      CardView cvInsuranceData = ViewBindings.findChildViewById(rootView, id);
      if (cvInsuranceData == null) {
        break missingId;
      }

      id = R.id.iv_add_insurance;
      AppCompatImageView ivAddInsurance = ViewBindings.findChildViewById(rootView, id);
      if (ivAddInsurance == null) {
        break missingId;
      }

      // This is cast rather than searched for, because findChildViewById looks only below
      // rootView. A root of another type throws ClassCastException.
      LinearLayout llInsurance = (LinearLayout) rootView;

      id = R.id.rv_insurance;
      RecyclerView rvInsurance = ViewBindings.findChildViewById(rootView, id);
      if (rvInsurance == null) {
        break missingId;
      }

      return new EditInsuranceCertificateLayoutBinding((LinearLayout) rootView, cvInsuranceData,
          ivAddInsurance, llInsurance, rvInsurance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
