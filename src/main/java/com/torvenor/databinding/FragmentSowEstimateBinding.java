/*
 * Wraps the fragment_sow_estimate layout so callers get its three required child views as typed
 * final fields instead of repeated lookups. Callers either inflate, which builds the view tree and
 * hands it to bind, or call bind on a tree they already hold. bind checks every view first and
 * throws before any binding exists, so a constructed binding has no null fields. getRoot returns
 * the NestedScrollView that the layout's root must be.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class FragmentSowEstimateBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind casts the passed root to this type, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomHTMLViewer chSummary;

  @NonNull
  public final MultiLineEditTextView mleSummary;

  @NonNull
  public final CustomTextView tvLockMsg;

  private FragmentSowEstimateBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomHTMLViewer chSummary, @NonNull MultiLineEditTextView mleSummary,
      @NonNull CustomTextView tvLockMsg) {
    this.rootView = rootView;
    this.chSummary = chSummary;
    this.mleSummary = mleSummary;
    this.tvLockMsg = tvLockMsg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSowEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSowEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while attach
    // stays false; attaching is left to the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sow_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSowEstimateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first view not found. For
    // example, if ch_summary is found but mle_summary is not, the exception message ends with a
    // name of the form package:id/mle_summary.
    missingId: {
      id = R.id.ch_summary;
      CustomHTMLViewer chSummary = ViewBindings.findChildViewById(rootView, id);
      if (chSummary == null) {
        break missingId;
      }

      id = R.id.mle_summary;
      MultiLineEditTextView mleSummary = ViewBindings.findChildViewById(rootView, id);
      if (mleSummary == null) {
        break missingId;
      }

      id = R.id.tv_lock_msg;
      CustomTextView tvLockMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockMsg == null) {
        break missingId;
      }

      return new FragmentSowEstimateBinding((NestedScrollView) rootView, chSummary, mleSummary,
          tvLockMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
