/*
 * Binds item_total_hours, a LinearLayout root that contains a nested LinearLayout and five
 * LanguageTextView fields. Callers get an instance only through inflate or bind. bind resolves
 * ll_data and then each text view, returning a fully populated holder or throwing a
 * NullPointerException that names the first ID it could not find.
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

public final class ItemTotalHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout nested under the root; findChildViewById never matches the root
   * itself, so this cannot be the same object as rootView.
   */
  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LanguageTextView tvEmployee;

  /**
   * Bound like every other field, so the layout must contain tv_no_data even when it is not shown.
   */
  @NonNull
  public final LanguageTextView tvNoData;

  @NonNull
  public final LanguageTextView tvOT;

  @NonNull
  public final LanguageTextView tvRegular;

  @NonNull
  public final LanguageTextView tvTotal;

  private ItemTotalHoursBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llData,
      @NonNull LanguageTextView tvEmployee, @NonNull LanguageTextView tvNoData,
      @NonNull LanguageTextView tvOT, @NonNull LanguageTextView tvRegular,
      @NonNull LanguageTextView tvTotal) {
    this.rootView = rootView;
    this.llData = llData;
    this.tvEmployee = tvEmployee;
    this.tvNoData = tvNoData;
    this.tvOT = tvOT;
    this.tvRegular = tvRegular;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's root; attaching, when
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_total_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalHoursBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in order. Each reassigns id before searching, so on a break id names exactly the
    // view that was absent; for example, a missing tvOT stops the search before tvRegular and
    // tvTotal.
    missingId: {
      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      LanguageTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      LanguageTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvOT;
      LanguageTextView tvOT = ViewBindings.findChildViewById(rootView, id);
      if (tvOT == null) {
        break missingId;
      }

      id = R.id.tvRegular;
      LanguageTextView tvRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvRegular == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      LanguageTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only with every child found; the cast requires the root to be a LinearLayout.
      return new ItemTotalHoursBinding((LinearLayout) rootView, llData, tvEmployee, tvNoData, tvOT,
          tvRegular, tvTotal);
    }
    // getResourceName supplies the readable form of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
