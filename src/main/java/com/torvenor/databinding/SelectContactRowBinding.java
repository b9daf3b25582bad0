/*
 * Binds the select_contact_row layout: a LinearLayout root with txtcompanyName and the checkbox
 * txtname. inflate hands the inflated root to bind, which finds both children in that order and
 * throws a NullPointerException naming the first absent one.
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

public final class SelectContactRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtcompanyName;

  /**
   * Held as a CustomLanguageCheckBox, so the view under this id must be of that class for the
   * lookup's assignment to work.
   */
  @NonNull
  public final CustomLanguageCheckBox txtname;

  private SelectContactRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView txtcompanyName, @NonNull CustomLanguageCheckBox txtname) {
    this.rootView = rootView;
    this.txtcompanyName = txtcompanyName;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectContactRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.select_contact_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectContactRowBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup. If txtcompanyName is missing, the break carries its id and
      // txtname is never searched.
      id = R.id.txtcompanyName;
      CustomTextView txtcompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtcompanyName == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomLanguageCheckBox txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // Reached only when both children exist. The root must be a LinearLayout or this cast
      // throws.
      return new SelectContactRowBinding((LinearLayout) rootView, txtcompanyName, txtname);
    }
    // Turns the failing integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
