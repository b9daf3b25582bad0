/*
 * Binds the enable-modules layout, whose root is a ConstraintLayout, to a card field and a list
 * field. bind looks up both children in a fixed order and stops at the first one missing, so the
 * exception names only that first absent ID. inflate just loads the layout and defers to bind.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class FragmentEnableModulesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cvActivate;

  public final RecyclerView rvEnableList;

  private FragmentEnableModulesBinding(ConstraintLayout rootView, CardView cvActivate,
      RecyclerView rvEnableList) {
    this.rootView = rootView;
    this.cvActivate = cvActivate;
    this.rvEnableList = rvEnableList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEnableModulesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEnableModulesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent here supplies only layout parameters. Adding the view to it happens after
    // inflation and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enable_modules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEnableModulesBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break carries that ID to the error below. If
      // cvActivate is absent, rv_enable_list is never searched.
      id = R.id.cvActivate;
      CardView cvActivate = ViewBindings.findChildViewById(rootView, id);
      if (cvActivate == null) {
        break missingId;
      }

      id = R.id.rv_enable_list;
      RecyclerView rvEnableList = ViewBindings.findChildViewById(rootView, id);
      if (rvEnableList == null) {
        break missingId;
      }

      return new FragmentEnableModulesBinding((ConstraintLayout) rootView, cvActivate,
          rvEnableList);
    }
    // getResourceName turns the numeric ID into the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
