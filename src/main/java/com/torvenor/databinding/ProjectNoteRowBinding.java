/*
 * Gives typed access to the project_note_row layout: a LinearLayout root, the ll_item container
 * and four text views for creation date, status, title and date. inflate builds the view tree and
 * always ends in bind; bind can also wrap a view inflated elsewhere. Children are found in a fixed
 * order and the first one missing stops construction with an exception, so a returned binding has
 * every field set. The root is stored twice, once as rootView and once as mainlayout.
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

public final class ProjectNoteRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView txtCreateDate;

  @NonNull
  public final CustomTextView txtStatus;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView txtdate;

  private ProjectNoteRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView txtCreateDate,
      @NonNull CustomTextView txtStatus, @NonNull CustomTextView txtTitle,
      @NonNull CustomTextView txtdate) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.mainlayout = mainlayout;
    this.txtCreateDate = txtCreateDate;
    this.txtStatus = txtStatus;
    this.txtTitle = txtTitle;
    this.txtdate = txtdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectNoteRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectNoteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; addView below does the attaching and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.project_note_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectNoteRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // Not a lookup: the root itself becomes mainlayout, so it cannot be missing, but a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.txtCreateDate;
      CustomTextView txtCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateDate == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      CustomTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtdate;
      // txtdate and txtCreateDate are separate ids; both must be present, and a missing txtdate is
      // only reached after the three earlier lookups succeed.
      CustomTextView txtdate = ViewBindings.findChildViewById(rootView, id);
      if (txtdate == null) {
        break missingId;
      }

      return new ProjectNoteRowBinding((LinearLayout) rootView, llItem, mainlayout, txtCreateDate,
          txtStatus, txtTitle, txtdate);
    }
    // id holds the lookup that failed, so e.g. a layout without txtTitle reports that name even if
    // txtdate is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
