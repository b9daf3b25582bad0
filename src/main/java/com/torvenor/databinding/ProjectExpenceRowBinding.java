/*
 * Binds the project_expence_row layout to typed fields: the root LinearLayout, which is also
 * exposed as mainlayout, a nested ll_item LinearLayout and three CustomTextViews. inflate always
 * inflates the row detached, optionally adds it to the given parent, and then calls bind. bind
 * checks the children in a set order and throws on the first one it cannot find. The field set and
 * lookup order match ProjectDocumentsRowBinding; only the layout resource differs.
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

public final class ProjectExpenceRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtDate;

  @NonNull
  public final CustomTextView txtId;

  @NonNull
  public final CustomTextView txtSupplayer;

  private ProjectExpenceRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtDate,
      @NonNull CustomTextView txtId, @NonNull CustomTextView txtSupplayer) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.mainlayout = mainlayout;
    this.txtDate = txtDate;
    this.txtId = txtId;
    this.txtSupplayer = txtSupplayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectExpenceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectExpenceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row root itself, so bind always receives
    // the layout's top view. A true attachToParent then adds it manually and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.project_expence_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectExpenceRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each branch records the id before searching, so leaving the block early carries the missing
    // id to the error path below.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // findChildViewById does not match the root view, so the root is cast and reused as
      // mainlayout instead. The field and getRoot() therefore refer to the same LinearLayout.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtDate;
      CustomTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtId;
      CustomTextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtSupplayer;
      CustomTextView txtSupplayer = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplayer == null) {
        break missingId;
      }

      // Reached only when all four searched children were found. The second cast repeats the one
      // above for the rootView field.
      return new ProjectExpenceRowBinding((LinearLayout) rootView, llItem, mainlayout, txtDate,
          txtId, txtSupplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.torvenor:id/txtId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
