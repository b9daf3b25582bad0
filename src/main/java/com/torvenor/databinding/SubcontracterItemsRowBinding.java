/*
 * Holds typed references to the views of the subcontracter_items_row layout, whose root is a
 * SwipeLayout. Both inflate overloads pass the inflated root to bind. bind checks six required
 * children and uses the root itself for one field before building the instance.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class SubcontracterItemsRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final LanguageTextView delete;

  /**
   * The same object as rootView: bind assigns the cast root to this field, so both references
   * point at one SwipeLayout.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView textcost;

  @NonNull
  public final CustomTextView texttotal;

  /**
   * Called only once bind has found all six looked-up children, so every argument is non-null.
   */
  private SubcontracterItemsRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull LanguageTextView delete,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView textPhone, @NonNull CustomTextView textcost,
      @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.delete = delete;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.textcost = textcost;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcontracterItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcontracterItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the inflated SwipeLayout rather than the
    // parent; attaching happens by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subcontracter_items_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcontracterItemsRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      id = R.id.checkbox;
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.delete;
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Takes the root directly instead of looking it up, since the lookups here search only below
      // the root; a non-SwipeLayout root throws ClassCastException at this cast.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textcost;
      CustomTextView textcost = ViewBindings.findChildViewById(rootView, id);
      if (textcost == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      // Checking for the remaining views continues after the cast, so a missing textFLname still
      // leads to the exception below.
      return new SubcontracterItemsRowBinding((SwipeLayout) rootView, checkbox, delete,
          rowTabHomePlansSwipeLayout, textFLname, textPhone, textcost, texttotal);
    }
    // After a break id holds the missing view's id; e.g. with no texttotal the message ends in
    // id/texttotal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
