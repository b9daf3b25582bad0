/*
 * Binds a menu row layout. A LinearLayout root is exposed both through getRoot and as mainlayout.
 * The layout also has two AppCompatImageView icons, a CustomTextView name, a RelativeLayout and
 * two LinearLayout lines. bind resolves six child ids in a fixed order and throws a
 * NullPointerException naming the first absent one. Only when all six are found does the private
 * constructor store them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class MenuRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgEdit;

  @NonNull
  public final AppCompatImageView ivBug;

  /**
   * Refers to the root itself, not a child, so it is never null and is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtname;

  @NonNull
  public final LinearLayout viewLine;

  @NonNull
  public final RelativeLayout viewLinear;

  @NonNull
  public final LinearLayout viewUpLine;

  private MenuRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgEdit,
      @NonNull AppCompatImageView ivBug, @NonNull LinearLayout mainlayout,
      @NonNull CustomTextView txtname, @NonNull LinearLayout viewLine,
      @NonNull RelativeLayout viewLinear, @NonNull LinearLayout viewUpLine) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.ivBug = ivBug;
    this.mainlayout = mainlayout;
    this.txtname = txtname;
    this.viewLine = viewLine;
    this.viewLinear = viewLinear;
    this.viewUpLine = viewUpLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for layout parameters only; when attachToParent is true the root is
    // then appended, and a null parent fails at addView.
    View root = inflater.inflate(R.layout.menu_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgEdit;
      AppCompatImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.iv_bug;
      AppCompatImageView ivBug = ViewBindings.findChildViewById(rootView, id);
      if (ivBug == null) {
        break missingId;
      }

      // Cast instead of looked up, since the root is not among its own descendants. A
      // non-LinearLayout root throws ClassCastException here, before txtname is checked.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      id = R.id.viewLine;
      LinearLayout viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The view with this id must be a RelativeLayout, or the generic lookup's cast on assignment
      // throws ClassCastException.
      id = R.id.viewLinear;
      RelativeLayout viewLinear = ViewBindings.findChildViewById(rootView, id);
      if (viewLinear == null) {
        break missingId;
      }

      id = R.id.viewUpLine;
      LinearLayout viewUpLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUpLine == null) {
        break missingId;
      }

      return new MenuRowBinding((LinearLayout) rootView, imgEdit, ivBug, mainlayout, txtname,
          viewLine, viewLinear, viewUpLine);
    }
    // If imgEdit and viewUpLine are both absent, the message names imgEdit, since its check runs
    // first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
