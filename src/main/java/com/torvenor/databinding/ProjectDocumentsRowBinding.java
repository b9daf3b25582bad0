/*
 * Binds the project_documents_row layout to typed final fields: the root LinearLayout, a nested
 * LinearLayout and three CustomTextViews, so callers can reach them without searching the view
 * tree themselves. Both inflate overloads end in bind, which looks up each required child in a
 * fixed order and throws on the first one that is absent. The root is also exposed as mainlayout,
 * so mainlayout and getRoot() return the same object.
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

public final class ProjectDocumentsRowBinding implements ViewBinding {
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

  private ProjectDocumentsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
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
  public static ProjectDocumentsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to resolve against, so the
    // returned row has no layout params from a parent until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDocumentsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the row's own root rather than the
    // parent, which is what bind needs. Attaching is then done by hand. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.project_documents_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectDocumentsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it still names the view that was not found. Only
    // the first absent view in this order is reported.
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // mainlayout is taken from the root instead of being searched for, because findChildViewById
      // skips the root view itself. A root that is not a LinearLayout throws ClassCastException
      // here.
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

      return new ProjectDocumentsRowBinding((LinearLayout) rootView, llItem, mainlayout, txtDate,
          txtId, txtSupplayer);
    }
    // getResourceName turns the numeric id into package:type/name form, for example
    // com.torvenor:id/txtDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
