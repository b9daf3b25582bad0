/*
 * Binds a dialog layout with a LinearLayout root holding three LanguageTextViews and one
 * CustomEditText, ids Cancelbutton, message_title_is, okbutton and editDiscountAmt. Inflating
 * builds the layout and calls bind, which finds the four children in a fixed order. A binding is
 * returned only if all are present; otherwise a NullPointerException names the first one missing.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class TaxTotalDailogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView Cancelbutton;

  /**
   * Of the four children, only this one is a CustomEditText; the other three are
   * LanguageTextViews.
   */
  @NonNull
  public final CustomEditText editDiscountAmt;

  @NonNull
  public final LanguageTextView messageTitleIs;

  @NonNull
  public final LanguageTextView okbutton;

  private TaxTotalDailogBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView Cancelbutton, @NonNull CustomEditText editDiscountAmt,
      @NonNull LanguageTextView messageTitleIs, @NonNull LanguageTextView okbutton) {
    this.rootView = rootView;
    this.Cancelbutton = Cancelbutton;
    this.editDiscountAmt = editDiscountAmt;
    this.messageTitleIs = messageTitleIs;
    this.okbutton = okbutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxTotalDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxTotalDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the dialog root. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.tax_total_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxTotalDailogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run Cancelbutton, editDiscountAmt, message_title_is, okbutton. With both
    // editDiscountAmt and okbutton absent, only editDiscountAmt is reported, because id is
    // overwritten before each search and the block is left at the first miss.
    missingId: {
      id = R.id.Cancelbutton;
      LanguageTextView Cancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (Cancelbutton == null) {
        break missingId;
      }

      id = R.id.editDiscountAmt;
      CustomEditText editDiscountAmt = ViewBindings.findChildViewById(rootView, id);
      if (editDiscountAmt == null) {
        break missingId;
      }

      id = R.id.message_title_is;
      LanguageTextView messageTitleIs = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleIs == null) {
        break missingId;
      }

      id = R.id.okbutton;
      LanguageTextView okbutton = ViewBindings.findChildViewById(rootView, id);
      if (okbutton == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as
      // ClassCastException after the lookups succeed.
      return new TaxTotalDailogBinding((LinearLayout) rootView, Cancelbutton, editDiscountAmt,
          messageTitleIs, okbutton);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
