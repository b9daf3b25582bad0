/*
 * Binds the views of the activity_emp_row layout, whose root is a SwipeLayout, into typed final
 * fields. The inflate overloads create the view tree and pass its root to bind. bind looks up each
 * required child by id and either builds the binding or throws with the name of the first id it
 * could not find.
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
import com.daimajia.swipe.SwipeLayout;

public final class ActivityEmpRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by an id lookup.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textDatetime;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView textstatus;

  private ActivityEmpRowBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
      @NonNull LinearLayout llMain, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textDatetime, @NonNull CustomTextView textTitle,
      @NonNull CustomTextView textstatus) {
    this.rootView = rootView;
    this.delete = delete;
    this.llMain = llMain;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textDatetime = textDatetime;
    this.textTitle = textTitle;
    this.textstatus = textstatus;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmpRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmpRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent.
    // The root is then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_emp_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmpRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out past the constructor call to the throw below, and id still
    // holds the id that failed. For example, if delete is found but llMain is not, id is
    // R.id.llMain and the message ends with that id's resource name.
    missingId: {
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // A root that is not a SwipeLayout fails here with a ClassCastException, not with the
      // missing-id error.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textDatetime;
      CustomTextView textDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textDatetime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textstatus;
      CustomTextView textstatus = ViewBindings.findChildViewById(rootView, id);
      if (textstatus == null) {
        break missingId;
      }

      return new ActivityEmpRowBinding((SwipeLayout) rootView, delete, llMain,
          rowTabHomePlansSwipeLayout, textDatetime, textTitle, textstatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
