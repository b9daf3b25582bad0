/*
 * Ties the add_punchlist_item layout to eight typed view fields and its LinearLayout root. inflate
 * builds the tree, adds it to a parent only on request, and always passes the root to bind. bind
 * checks the ids one at a time in a fixed order and builds the binding only if every view exists;
 * otherwise it throws for the first absent one. The resulting object just holds these references
 * and the root, which stay unchanged after construction.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class AddPunchlistItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView ivAssignedContractor;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final RecyclerView rvAssignedContractor;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so each instance comes from bind with all eight views already found and non-null.
   */
  private AddPunchlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull AppCompatImageView ivAssignedContractor, @NonNull LinearEditTextView letAssignedTo,
      @NonNull RecyclerView rvAssignedContractor, @NonNull NestedScrollView scrollview,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.ivAssignedContractor = ivAssignedContractor;
    this.letAssignedTo = letAssignedTo;
    this.rvAssignedContractor = rvAssignedContractor;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout each time; the ViewBinding interface declares View, and this
    // override narrows the type so callers need no cast.
    return rootView;
  }

  @NonNull
  public static AddPunchlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPunchlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; inflate always gets false, so it returns the layout root,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.add_punchlist_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPunchlistItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this order, so the reported id depends on it: if scrollview and textTitle
      // are both absent, scrollview is named because it is checked first.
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

      id = R.id.iv_assigned_contractor;
      // findChildViewById is generic, so its result type comes from this variable; a view with
      // this id that is not an AppCompatImageView makes the assignment throw ClassCastException.
      AppCompatImageView ivAssignedContractor = ViewBindings.findChildViewById(rootView, id);
      if (ivAssignedContractor == null) {
        break missingId;
      }

      id = R.id.let_assigned_to;
      LinearEditTextView letAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.rv_assigned_contractor;
      RecyclerView rvAssignedContractor = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignedContractor == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new AddPunchlistItemBinding((LinearLayout) rootView, SaveBtn, cancel,
          ivAssignedContractor, letAssignedTo, rvAssignedContractor, scrollview, textTitle,
          topLayout);
    }
    // The message carries the full resource name, such as "com.torvenor:id/topLayout",
    // rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
