/*
 * Binds the permit_list_row layout, a LinearLayout root holding four views, to final fields.
 * inflate builds the tree and forwards it to bind, which resolves clickArea, expDate, permitType
 * and projectName in that order. The first one absent stops the search and is named in the thrown
 * exception.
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

public final class PermitListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are read directly by callers; each is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CustomTextView expDate;

  @NonNull
  public final CustomTextView permitType;

  @NonNull
  public final CustomTextView projectName;

  private PermitListRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull CustomTextView expDate, @NonNull CustomTextView permitType,
      @NonNull CustomTextView projectName) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.expDate = expDate;
    this.permitType = permitType;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static PermitListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermitListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added below instead, which
    // throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.permit_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermitListRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.expDate;
      CustomTextView expDate = ViewBindings.findChildViewById(rootView, id);
      if (expDate == null) {
        break missingId;
      }

      id = R.id.permitType;
      CustomTextView permitType = ViewBindings.findChildViewById(rootView, id);
      if (permitType == null) {
        break missingId;
      }

      id = R.id.projectName;
      CustomTextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      // Only reached when all four lookups returned views.
      return new PermitListRowBinding((LinearLayout) rootView, clickArea, expDate, permitType,
          projectName);
    }
    // getResourceName gives a package:id/entry name; for example, it names expDate when clickArea
    // was found and expDate was not. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
