/*
 * Binds the subcontracter_row layout: a delete text view, a LinearLayout and five more text views,
 * all looked up by id under a SwipeLayout root. inflate creates the view tree and hands it to
 * bind. bind fails fast on the first absent child and otherwise builds the holder through the
 * private constructor. Fields are final and set once, so a binding always refers to the views it
 * was built from.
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
import com.daimajia.swipe.SwipeLayout;

public final class SubcontracterRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Same object as rootView; bind assigns it from the root, not from an id lookup.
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

  @NonNull
  public final CustomTextView txtTitle;

  private SubcontracterRowBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
      @NonNull LinearLayout layoutMain, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textFLname, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView textcost, @NonNull CustomTextView texttotal,
      @NonNull CustomTextView txtTitle) {
    this.rootView = rootView;
    this.delete = delete;
    this.layoutMain = layoutMain;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.textcost = textcost;
    this.texttotal = texttotal;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcontracterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes take effect only once the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcontracterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed false here and attaching is done by addView below, so bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.subcontracter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcontracterRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // The cast sits between the layoutMain and textFLname lookups, so a root that is not a
      // SwipeLayout fails with ClassCastException only after delete and layoutMain are found.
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

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new SubcontracterRowBinding((SwipeLayout) rootView, delete, layoutMain,
          rowTabHomePlansSwipeLayout, textFLname, textPhone, textcost, texttotal, txtTitle);
    }
    // Example: in a layout lacking txtTitle, six lookups pass and the block is left with id set to
    // R.id.txtTitle. The resulting NullPointerException message then names that id by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
