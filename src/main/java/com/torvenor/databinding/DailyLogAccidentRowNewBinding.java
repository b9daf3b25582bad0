/*
 * Maps the daily_log_accident_row_new layout onto a binding with the same fields and lookup order
 * as DailyLogAccidentRowBinding. It exposes a LinearLayout root, also as mainlayout, plus
 * txtDescribtion, txtEmp and txtType. inflate turns the layout into a view tree and hands its root
 * to bind, which stops at the first missing child with a NullPointerException naming its id. The
 * two classes differ only in which layout resource inflate loads.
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

public final class DailyLogAccidentRowNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root, filled by a cast in bind.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtDescribtion;

  @NonNull
  public final CustomTextView txtEmp;

  @NonNull
  public final CustomTextView txtType;

  private DailyLogAccidentRowNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtDescribtion,
      @NonNull CustomTextView txtEmp, @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.txtDescribtion = txtDescribtion;
    this.txtEmp = txtEmp;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyLogAccidentRowNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyLogAccidentRowNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the inflated root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.daily_log_accident_row_new, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyLogAccidentRowNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked before the three lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view message.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtDescribtion;
      CustomTextView txtDescribtion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescribtion == null) {
        break missingId;
      }

      id = R.id.txtEmp;
      CustomTextView txtEmp = ViewBindings.findChildViewById(rootView, id);
      if (txtEmp == null) {
        break missingId;
      }

      // Last lookup; if it fails, id still holds R.id.txtType for the message.
      id = R.id.txtType;
      CustomTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      return new DailyLogAccidentRowNewBinding((LinearLayout) rootView, mainlayout, txtDescribtion,
          txtEmp, txtType);
    }
    // getResourceName gives the full name, for example "com.torvenor:id/txtType", so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
