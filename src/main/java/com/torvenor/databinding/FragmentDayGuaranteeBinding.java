/*
 * Gives typed access to five views under a ConstraintLayout root: two LanguageTextViews, a
 * CardView, a ShapeableImageView and a WebView. An instance comes either from inflate, which
 * inflates R.layout.fragment_day_guarantee and passes the result to bind, or from bind directly
 * with a view that is already inflated. bind checks each id in turn and builds the binding only
 * when all five views are present.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentDayGuaranteeBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LanguageTextView btnActivate;

  @NonNull
  public final CardView cvActivate;

  @NonNull
  public final ShapeableImageView sivHeaderIcon;

  @NonNull
  public final LanguageTextView txtHeaderTitle;

  /**
   * Only a reference is held here; the binding loads no content into the WebView.
   */
  @NonNull
  public final WebView wvDayGuarantee;

  private FragmentDayGuaranteeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanguageTextView btnActivate, @NonNull CardView cvActivate,
      @NonNull ShapeableImageView sivHeaderIcon, @NonNull LanguageTextView txtHeaderTitle,
      @NonNull WebView wvDayGuarantee) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.cvActivate = cvActivate;
    this.sivHeaderIcon = sivHeaderIcon;
    this.txtHeaderTitle = txtHeaderTitle;
    this.wvDayGuarantee = wvDayGuarantee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view returned is the layout's own
    // ConstraintLayout, which is added to the parent below when asked.
    View root = inflater.inflate(R.layout.fragment_day_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayGuaranteeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_activate, cvActivate, siv_header_icon, txt_header_title, wv_day_guarantee.
    // If the first two exist and siv_header_icon does not, id stays at R.id.siv_header_icon and
    // the exception names it.
    missingId: {
      id = R.id.btn_activate;
      LanguageTextView btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.cvActivate;
      CardView cvActivate = ViewBindings.findChildViewById(rootView, id);
      if (cvActivate == null) {
        break missingId;
      }

      id = R.id.siv_header_icon;
      ShapeableImageView sivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.txt_header_title;
      LanguageTextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      id = R.id.wv_day_guarantee;
      WebView wvDayGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (wvDayGuarantee == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other type fails
      // here with a ClassCastException, even after all lookups pass.
      return new FragmentDayGuaranteeBinding((ConstraintLayout) rootView, btnActivate, cvActivate,
          sivHeaderIcon, txtHeaderTitle, wvDayGuarantee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's NonNull contract, so a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
