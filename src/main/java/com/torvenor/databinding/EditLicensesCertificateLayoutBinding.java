/*
 * Gives named access to the views of edit_licenses_certificate_layout: a CardView, an
 * AppCompatImageView and a RecyclerView below a LinearLayout root. Both inflate overloads create
 * the tree and hand its root to bind. bind resolves each child by ID in turn and returns a holder
 * only when all are present. Otherwise it throws a NullPointerException whose message carries the
 * missing view's resource name.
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

public final class EditLicensesCertificateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvLicensesData;

  @NonNull
  public final AppCompatImageView ivAddLicenses;

  /**
   * Refers to the root itself, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout llLicenses;

  @NonNull
  public final RecyclerView rvLicenses;

  private EditLicensesCertificateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvLicensesData, @NonNull AppCompatImageView ivAddLicenses,
      @NonNull LinearLayout llLicenses, @NonNull RecyclerView rvLicenses) {
    this.rootView = rootView;
    this.cvLicensesData = cvLicensesData;
    this.ivAddLicenses = ivAddLicenses;
    this.llLicenses = llLicenses;
    this.rvLicenses = rvLicenses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLicensesCertificateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLicensesCertificateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_licenses_certificate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLicensesCertificateLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    // The labeled block gives failures a single exit. Every break lands at the error code below
    // with id set to the ID just searched, while a full pass returns from inside the block.
    missingId: {
      id = R.id.cv_licenses_data;
      CardView cvLicensesData = ViewBindings.findChildViewById(rootView, id);
      if (cvLicensesData == null) {
        break missingId;
      }

      id = R.id.iv_add_licenses;
      AppCompatImageView ivAddLicenses = ViewBindings.findChildViewById(rootView, id);
      if (ivAddLicenses == null) {
        break missingId;
      }

      // Taken from rootView without a search, which leaves id unchanged. Only the rv_licenses
      // check follows.
      LinearLayout llLicenses = (LinearLayout) rootView;

      id = R.id.rv_licenses;
      RecyclerView rvLicenses = ViewBindings.findChildViewById(rootView, id);
      if (rvLicenses == null) {
        break missingId;
      }

      return new EditLicensesCertificateLayoutBinding((LinearLayout) rootView, cvLicensesData,
          ivAddLicenses, llLicenses, rvLicenses);
    }
    // For example, if rv_licenses is absent, id equals R.id.rv_licenses and the message ends with
    // the resource name of rv_licenses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
