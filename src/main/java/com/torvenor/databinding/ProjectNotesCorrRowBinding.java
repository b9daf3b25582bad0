/*
 * Binds the project_notes_corr_row layout: a LinearLayout root, the ll_item container and three
 * text views for date, id and txtSupplayer. inflate creates the tree and always hands it to bind,
 * which can also wrap a view inflated elsewhere. bind checks the children in a fixed order and
 * throws on the first missing one, so a constructed binding never holds null. mainlayout is not a
 * separate view but the root itself.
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

public final class ProjectNotesCorrRowBinding implements ViewBinding {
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

  private ProjectNotesCorrRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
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
  public static ProjectNotesCorrRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectNotesCorrRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView below attaches, so attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.project_notes_corr_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectNotesCorrRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The root doubles as mainlayout, so mainlayout and getRoot() are the same object; the cast
      // throws ClassCastException for a non-LinearLayout root.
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
      // A view with this id but another class fails with ClassCastException on assignment, since
      // findChildViewById returns the declared type.
      CustomTextView txtSupplayer = ViewBindings.findChildViewById(rootView, id);
      if (txtSupplayer == null) {
        break missingId;
      }

      return new ProjectNotesCorrRowBinding((LinearLayout) rootView, llItem, mainlayout, txtDate,
          txtId, txtSupplayer);
    }
    // Reports only the first absent child: with txtId and txtSupplayer both missing, the lookups
    // stop at txtId and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
