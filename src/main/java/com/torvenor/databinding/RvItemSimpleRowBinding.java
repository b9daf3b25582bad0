/*
 * Binds the rv_item_simple_row layout, whose LinearLayout root holds one CustomTextView, txtname.
 * inflate loads the layout and calls bind, whose single lookup either succeeds or ends in
 * NullPointerException.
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

public final class RvItemSimpleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView txtname;

  private RvItemSimpleRowBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSimpleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSimpleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take layout parameters from it without
    // being added. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rv_item_simple_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSimpleRowBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // Reached only when txtname exists; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new RvItemSimpleRowBinding((LinearLayout) rootView, txtname);
    }
    // id can only hold txtname here, since that is the one lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
