/*
 * Binds the add_wo_estimate_item layout, which has eight required children (buttons, a select-all
 * checkbox, a ListView, a scroll view and title views), to public final fields. Both inflate
 * methods end in bind. bind looks up the children one by one and returns a binding only when all
 * eight were found. Otherwise it throws a NullPointerException that names the first missing ID.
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

public final class AddWoEstimateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final LanguageTextView lableOrignalScope;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * The constructor is private and only stores what bind has already checked. Each field keeps the
   * view found for its ID for the life of the binding.
   */
  private AddWoEstimateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull ListView contactList,
      @NonNull LanguageTextView lableOrignalScope, @NonNull NestedScrollView scrollview,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.cbSelectAll = cbSelectAll;
    this.contactList = contactList;
    this.lableOrignalScope = lableOrignalScope;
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
  public static AddWoEstimateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut behaves the same as calling the three-argument form with a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWoEstimateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it. With
    // false, the caller has to add the returned root to a container itself.
    View root = inflater.inflate(R.layout.add_wo_estimate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWoEstimateItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code below it. Only a full
    // run reaches the return inside the block.
    missingId: {
      // The lookups run in constructor order. If both cancel and textTitle were absent, the error
      // would name cancel, because it is checked first.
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

      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.contactList;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.lableOrignalScope;
      LanguageTextView lableOrignalScope = ViewBindings.findChildViewById(rootView, id);
      if (lableOrignalScope == null) {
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

      // The cast throws ClassCastException if the root of the inflated layout is not a
      // RelativeLayout.
      return new AddWoEstimateItemBinding((RelativeLayout) rootView, SaveBtn, cancel, cbSelectAll,
          contactList, lableOrignalScope, scrollview, textTitle, topLayout);
    }
    // id still holds the ID that failed, so getResourceName gives the message a readable name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
