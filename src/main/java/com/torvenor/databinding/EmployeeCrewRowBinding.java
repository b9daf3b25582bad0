/*
 * Binds the employee_crew_row layout: a LinearLayout root holding one required
 * CustomLanguageCheckBox. The inflate overloads create the root and pass it to bind. bind returns
 * the binding when the checkbox is found and otherwise throws, naming chkTitle.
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

public final class EmployeeCrewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox chkTitle;

  private EmployeeCrewRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox chkTitle) {
    this.rootView = rootView;
    this.chkTitle = chkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeCrewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout parameters, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeCrewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.employee_crew_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeCrewRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // id is assigned inside the argument, so it is already set when a null result breaks out to
      // the throw.
      CustomLanguageCheckBox chkTitle = ViewBindings.findChildViewById(rootView, id = R.id.chkTitle);
      if (chkTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EmployeeCrewRowBinding((LinearLayout) rootView, chkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
