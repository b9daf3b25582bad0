/*
 * Binds the item_header_layout layout: a LinearLayout root holding a CustomLanguageCheckBox, a
 * LanguageTextView called lableOrignalScope and a CustomTextView header. The inflate overloads
 * inflate the layout and then call bind, which can also wrap a view inflated elsewhere. bind finds
 * the check box, lableOrignalScope and txtHeader in that order and builds the binding only when
 * all three are present. Otherwise it throws a NullPointerException that names the first ID not
 * found.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ItemHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbSelectAll;

  @NonNull
  public final LanguageTextView lableOrignalScope;

  @NonNull
  public final CustomTextView txtHeader;

  private ItemHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbSelectAll, @NonNull LanguageTextView lableOrignalScope,
      @NonNull CustomTextView txtHeader) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.lableOrignalScope = lableOrignalScope;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no parent layout params until the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attaching is done by the addView branch, so the
    // inflater is always told false.
    View root = inflater.inflate(R.layout.item_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the first missing ID.
    int id;
    missingId: {
      // The check box is looked up first; if it and txtHeader are both absent, only
      // R.id.cb_select_all appears in the error.
      id = R.id.cb_select_all;
      CustomLanguageCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.lableOrignalScope;
      LanguageTextView lableOrignalScope = ViewBindings.findChildViewById(rootView, id);
      if (lableOrignalScope == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      CustomTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without an ID check; another root type throws
      // ClassCastException here.
      return new ItemHeaderLayoutBinding((LinearLayout) rootView, cbSelectAll, lableOrignalScope,
          txtHeader);
    }
    // When lableOrignalScope is absent, id is R.id.lableOrignalScope, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
