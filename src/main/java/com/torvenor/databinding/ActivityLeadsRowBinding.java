/*
 * Holds typed references to the views of the activity_leads_row layout, whose root is a
 * SwipeLayout. inflate builds the tree and hands it to bind, which finds five child views in order
 * and throws a NullPointerException naming the first absent id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

/**
 * Only bind creates instances, and in each one rootView and rowTabHomePlansSwipeLayout are the
 * same object.
 */
public final class ActivityLeadsRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textDatetime;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView textstatus;

  private ActivityLeadsRowBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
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
  public static ActivityLeadsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeadsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_leads_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeadsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.delete;
      CustomTextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      // Not a lookup: this field is the root itself, so it cannot be null and has no break check.
      // A root of another class throws ClassCastException.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textDatetime;
      CustomTextView textDatetime = rootView.findViewById(id);
      if (textDatetime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textstatus;
      CustomTextView textstatus = rootView.findViewById(id);
      if (textstatus == null) {
        break missingId;
      }

      // The root cast repeats the one above, so the same object fills two constructor arguments.
      return new ActivityLeadsRowBinding((SwipeLayout) rootView, delete, llMain,
          rowTabHomePlansSwipeLayout, textDatetime, textTitle, textstatus);
    }
    // id holds the lookup that broke out, so the message names the first of delete, llMain,
    // textDatetime, textTitle and textstatus that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
