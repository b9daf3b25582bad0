/*
 * Gives typed access to the four views inside the permit_ins_list_row layout, whose root is a
 * LinearLayout. The inflate overloads create that tree and pass it to bind. bind looks up
 * checkBox, divider, mainlayout and txtType in that order and builds the binding only if all four
 * exist; otherwise it throws with the name of the first missing id.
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

public final class PermitInsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtType;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private PermitInsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkBox, @NonNull View divider,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtType) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.mainlayout = mainlayout;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermitInsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermitInsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params without attaching
    // it. Attaching is done separately below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.permit_ins_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermitInsListRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.checkBox;
      CustomLanguageCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.txtType;
      CustomTextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root of another type throws
      // ClassCastException here.
      return new PermitInsListRowBinding((LinearLayout) rootView, checkBox, divider, mainlayout,
          txtType);
    }
    // id still holds the value set just before the failing lookup, so the message names that view;
    // for example, it names divider if checkBox was found but divider was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
