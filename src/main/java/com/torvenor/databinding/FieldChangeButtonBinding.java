/*
 * Gives typed access to the field_change_button layout, whose root must be a LinearLayout holding
 * a FieldChangeButton with ID tv_field_swicher. Both inflate overloads end in bind, and bind can
 * also be called on a view inflated elsewhere. bind does the lookup, and the private constructor
 * only stores what bind found.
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
import com.torvenor.ui.views.custom_widget.FieldChangeButton;

public final class FieldChangeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FieldChangeButton tvFieldSwicher;

  private FieldChangeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull FieldChangeButton tvFieldSwicher) {
    this.rootView = rootView;
    this.tvFieldSwicher = tvFieldSwicher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldChangeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldChangeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because true would make inflate
    // return parent instead of the new root. Passing parent still gives the root layout params
    // from it.
    View root = inflater.inflate(R.layout.field_change_button, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldChangeButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_field_swicher;
      FieldChangeButton tvFieldSwicher = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldSwicher == null) {
        break missingId;
      }

      return new FieldChangeButtonBinding((LinearLayout) rootView, tvFieldSwicher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
