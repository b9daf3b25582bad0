/*
 * Holds typed references to the seven child views of the add_co_subcontracter_item layout, whose
 * root is a RelativeLayout. Both inflate overloads funnel into bind, which resolves each child in
 * field order, stops at the first one absent and throws, and otherwise passes all of them to the
 * private constructor. A returned instance therefore never has a null field, and getRoot gives
 * back the same view that bind received.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddCoSubcontracterItemBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final ListView chnageOrderList;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  private AddCoSubcontracterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull ListView chnageOrderList,
      @NonNull NestedScrollView scrollview, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.cbSelectAll = cbSelectAll;
    this.chnageOrderList = chnageOrderList;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCoSubcontracterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; the root joins it through addView
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static AddCoSubcontracterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_co_subcontracter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCoSubcontracterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from SaveBtn to topLayout; if, say, cb_select_all is absent, id holds
    // R.id.cb_select_all at the break and chnageOrderList onward are never searched.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The resource id is cb_select_all while the field is cbSelectAll; a rename in the layout
      // must be matched here, or the lookup returns null and bind throws.
      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.chnageOrderList;
      ListView chnageOrderList = ViewBindings.findChildViewById(rootView, id);
      if (chnageOrderList == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException even though every child was found.
      return new AddCoSubcontracterItemBinding((RelativeLayout) rootView, SaveBtn, cancel,
          cbSelectAll, chnageOrderList, scrollview, textTitle, topLayout);
    }
    // This is reached only through a break, so id still holds the lookup that returned null,
    // giving for example "com.torvenor:id/chnageOrderList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
