/*
 * Turns the layout_com_profile_preview layout into one object whose fields hold its root
 * LinearLayout and twelve required children. These are two toggle switches, an edit text, six
 * LinearEditTextViews, a NestedScrollView, a text view and one included layout. The inflate
 * overloads build the tree and hand its root to bind. bind looks up each child in order and throws
 * on the first one missing. For tv_no_access1 it does more than a plain lookup: it binds the found
 * view again through TextviewNoAccessMessageBinding.bind, and the field keeps that nested binding
 * rather than the raw view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class LayoutComProfilePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two toggle switches are found the same way as every other child, and bind throws if either
   * is absent.
   */
  @NonNull
  public final CustomToggleSwitch ctRetainImage;

  @NonNull
  public final CustomToggleSwitch ctSavePDFCopy;

  @NonNull
  public final CustomEditText etTime;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letImageQuality;

  @NonNull
  public final LinearEditTextView letMeasurement;

  @NonNull
  public final LinearEditTextView letNotesSort;

  @NonNull
  public final LinearEditTextView letPhoneFormat;

  @NonNull
  public final LinearEditTextView letWeekDay;

  @NonNull
  public final NestedScrollView nsDaufalt;

  @NonNull
  public final CustomTextView tvDateFormat;

  /**
   * A nested binding rather than a view. It is built from the view with id tv_no_access1.
   */
  @NonNull
  public final TextviewNoAccessMessageBinding tvNoAccess1;

  /**
   * Private, so instances come only from bind, after all lookups, including the nested bind, have
   * succeeded.
   */
  private LayoutComProfilePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToggleSwitch ctRetainImage, @NonNull CustomToggleSwitch ctSavePDFCopy,
      @NonNull CustomEditText etTime, @NonNull LinearEditTextView letDate,
      @NonNull LinearEditTextView letImageQuality, @NonNull LinearEditTextView letMeasurement,
      @NonNull LinearEditTextView letNotesSort, @NonNull LinearEditTextView letPhoneFormat,
      @NonNull LinearEditTextView letWeekDay, @NonNull NestedScrollView nsDaufalt,
      @NonNull CustomTextView tvDateFormat, @NonNull TextviewNoAccessMessageBinding tvNoAccess1) {
    this.rootView = rootView;
    this.ctRetainImage = ctRetainImage;
    this.ctSavePDFCopy = ctSavePDFCopy;
    this.etTime = etTime;
    this.letDate = letDate;
    this.letImageQuality = letImageQuality;
    this.letMeasurement = letMeasurement;
    this.letNotesSort = letNotesSort;
    this.letPhoneFormat = letPhoneFormat;
    this.letWeekDay = letWeekDay;
    this.nsDaufalt = nsDaufalt;
    this.tvDateFormat = tvDateFormat;
    this.tvNoAccess1 = tvNoAccess1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComProfilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComProfilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only in the step below, and only when it is
    // requested.
    View root = inflater.inflate(R.layout.layout_com_profile_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComProfilePreviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Each lookup first stores its id, so a failed check leaves that id ready for the error
      // message.
      id = R.id.ctRetainImage;
      CustomToggleSwitch ctRetainImage = ViewBindings.findChildViewById(rootView, id);
      if (ctRetainImage == null) {
        break missingId;
      }

      id = R.id.ctSavePDFCopy;
      CustomToggleSwitch ctSavePDFCopy = ViewBindings.findChildViewById(rootView, id);
      if (ctSavePDFCopy == null) {
        break missingId;
      }

      id = R.id.et_time;
      CustomEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.letImageQuality;
      LinearEditTextView letImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (letImageQuality == null) {
        break missingId;
      }

      id = R.id.letMeasurement;
      LinearEditTextView letMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (letMeasurement == null) {
        break missingId;
      }

      id = R.id.letNotesSort;
      LinearEditTextView letNotesSort = ViewBindings.findChildViewById(rootView, id);
      if (letNotesSort == null) {
        break missingId;
      }

      id = R.id.letPhoneFormat;
      LinearEditTextView letPhoneFormat = ViewBindings.findChildViewById(rootView, id);
      if (letPhoneFormat == null) {
        break missingId;
      }

      id = R.id.letWeekDay;
      LinearEditTextView letWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (letWeekDay == null) {
        break missingId;
      }

      // The scroll container is a required child like the others, even though it is not the root.
      id = R.id.nsDaufalt;
      NestedScrollView nsDaufalt = ViewBindings.findChildViewById(rootView, id);
      if (nsDaufalt == null) {
        break missingId;
      }

      id = R.id.tvDateFormat;
      CustomTextView tvDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFormat == null) {
        break missingId;
      }

      id = R.id.tv_no_access1;
      // Typed as a plain View because only the nested binding below needs its exact type.
      View tvNoAccess1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccess1 == null) {
        break missingId;
      }
      // Binding the included view through its own binding class lets its children be reached
      // through typed fields. Any failure inside that nested bind propagates out of this method.
      TextviewNoAccessMessageBinding binding_tvNoAccess1 = TextviewNoAccessMessageBinding.bind(tvNoAccess1);

      // The nested binding is passed to the constructor rather than the raw tvNoAccess1 view.
      return new LayoutComProfilePreviewBinding((LinearLayout) rootView, ctRetainImage,
          ctSavePDFCopy, etTime, letDate, letImageQuality, letMeasurement, letNotesSort,
          letPhoneFormat, letWeekDay, nsDaufalt, tvDateFormat, binding_tvNoAccess1);
    }
    // Reached only by a break, so id holds the first child that was not found, in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
