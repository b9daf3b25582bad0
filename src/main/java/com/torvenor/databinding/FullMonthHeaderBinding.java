/*
 * Binds the full_month_header layout, whose LinearLayout root must contain eight CustomTextView
 * labels: d0_label through d6_label, plus wk_label. Besides its own inflate methods, it is bound
 * from FullMonthByWeekBinding. That binding passes the view it found under day_names straight to
 * bind, so that view is the root here and must itself be a LinearLayout. Lookups run in a fixed
 * order and stop at the first absent ID, so a returned binding has all eight fields non-null.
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

@SuppressWarnings("all")
public final class FullMonthHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; when bound through FullMonthByWeekBinding, it is the view that binding
   * found under day_names.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView d0Label;

  @NonNull
  public final CustomTextView d1Label;

  @NonNull
  public final CustomTextView d2Label;

  @NonNull
  public final CustomTextView d3Label;

  @NonNull
  public final CustomTextView d4Label;

  @NonNull
  public final CustomTextView d5Label;

  @NonNull
  public final CustomTextView d6Label;

  @NonNull
  public final CustomTextView wkLabel;

  /**
   * Parameters arrive in the same order bind resolves them: d0Label through d6Label, then wkLabel.
   */
  private FullMonthHeaderBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView d0Label,
      @NonNull CustomTextView d1Label, @NonNull CustomTextView d2Label,
      @NonNull CustomTextView d3Label, @NonNull CustomTextView d4Label,
      @NonNull CustomTextView d5Label, @NonNull CustomTextView d6Label,
      @NonNull CustomTextView wkLabel) {
    this.rootView = rootView;
    this.d0Label = d0Label;
    this.d1Label = d1Label;
    this.d2Label = d2Label;
    this.d3Label = d3Label;
    this.d4Label = d4Label;
    this.d5Label = d5Label;
    this.d6Label = d6Label;
    this.wkLabel = wkLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is inflated unattached, with the
   * parent used only for layout params, then added by addView before bind runs.
   */
  @NonNull
  public static FullMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for each label among rootView's descendants. For example, if d3_label and wk_label are
   * both absent, d0 through d2 are found, the block exits with id set to R.id.d3_label, and the
   * exception names d3_label only.
   */
  @NonNull
  public static FullMonthHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.d0_label;
      CustomTextView d0Label = ViewBindings.findChildViewById(rootView, id);
      if (d0Label == null) {
        break missingId;
      }

      id = R.id.d1_label;
      CustomTextView d1Label = ViewBindings.findChildViewById(rootView, id);
      if (d1Label == null) {
        break missingId;
      }

      id = R.id.d2_label;
      CustomTextView d2Label = ViewBindings.findChildViewById(rootView, id);
      if (d2Label == null) {
        break missingId;
      }

      id = R.id.d3_label;
      CustomTextView d3Label = ViewBindings.findChildViewById(rootView, id);
      if (d3Label == null) {
        break missingId;
      }

      id = R.id.d4_label;
      CustomTextView d4Label = ViewBindings.findChildViewById(rootView, id);
      if (d4Label == null) {
        break missingId;
      }

      id = R.id.d5_label;
      CustomTextView d5Label = ViewBindings.findChildViewById(rootView, id);
      if (d5Label == null) {
        break missingId;
      }

      id = R.id.d6_label;
      CustomTextView d6Label = ViewBindings.findChildViewById(rootView, id);
      if (d6Label == null) {
        break missingId;
      }

      id = R.id.wk_label;
      CustomTextView wkLabel = ViewBindings.findChildViewById(rootView, id);
      if (wkLabel == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout fails here with ClassCastException, after all eight
      // lookups have succeeded.
      return new FullMonthHeaderBinding((LinearLayout) rootView, d0Label, d1Label, d2Label, d3Label,
          d4Label, d5Label, d6Label, wkLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
