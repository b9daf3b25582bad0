/*
 * Binds the calender_adepter_row layout, a LinearLayout holding one CustomLanguageCheckBox.
 * inflate creates the tree and calls bind, which finds the check box among the root's descendants
 * and either returns a binding holding both views or throws with the missing id's resource name.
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

public final class CalenderAdepterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox txtCheckBox;

  private CalenderAdepterRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox txtCheckBox) {
    this.rootView = rootView;
    this.txtCheckBox = txtCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalenderAdepterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalenderAdepterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calender_adepter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalenderAdepterRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the error path can only ever report txtCheckBox.
      id = R.id.txtCheckBox;
      CustomLanguageCheckBox txtCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckBox == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new CalenderAdepterRowBinding((LinearLayout) rootView, txtCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
