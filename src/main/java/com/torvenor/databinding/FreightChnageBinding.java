/*
 * Inflates the freight_chnage layout and binds its LinearLayout root to four required child views:
 * three LanguageTextView fields and one CustomEditText. Either inflate method builds the tree and
 * passes it to bind. bind looks up the four IDs in declaration order and throws
 * NullPointerException naming the first absent one, so a returned binding always has every field
 * set.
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

@SuppressWarnings("all")
public final class FreightChnageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView Cancelbutton;

  @NonNull
  public final CustomEditText editDiscountAmt;

  @NonNull
  public final LanguageTextView messageTitleIs;

  @NonNull
  public final LanguageTextView okbutton;

  /**
   * Only bind calls this, after confirming all four views exist.
   */
  private FreightChnageBinding(@NonNull LinearLayout rootView,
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
  public static FreightChnageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is inflated with attachment
   * switched off and then added with parent.addView.
   */
  @NonNull
  public static FreightChnageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.freight_chnage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is Cancelbutton, editDiscountAmt, message_title_is, okbutton. If both
   * editDiscountAmt and okbutton are missing, the exception names only editDiscountAmt, because
   * the block exits at the first failure.
   */
  @NonNull
  public static FreightChnageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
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

      // The LinearLayout cast throws ClassCastException if rootView is another view type, even
      // when all four children were found.
      return new FreightChnageBinding((LinearLayout) rootView, Cancelbutton, editDiscountAmt,
          messageTitleIs, okbutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
