/*
 * Wraps the point_view layout: a LinearLayout root that holds a language check box, two nested
 * LinearLayouts and a text view, each exposed as a public final field. inflate creates the view
 * tree and passes it to bind. bind resolves the four children in a fixed order and builds the
 * instance, or throws with the resource name of the first child it cannot find.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class PointViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbTask;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final CustomTextView tvTask;

  /**
   * Only bind calls this constructor, and only after all four lookups have returned non-null
   * views.
   */
  private PointViewBinding(@NonNull LinearLayout rootView, @NonNull CustomLanguageCheckBox cbTask,
      @NonNull LinearLayout llPoint, @NonNull LinearLayout llTask, @NonNull CustomTextView tvTask) {
    this.rootView = rootView;
    this.cbTask = cbTask;
    this.llPoint = llPoint;
    this.llTask = llTask;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root itself. When attachToParent is true, the
    // root is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order cb_task, ll_point, ll_task, tv_task. If both ll_point and tv_task
    // are absent, only ll_point is reported, because the block is left at the first null.
    missingId: {
      id = R.id.cb_task;
      CustomLanguageCheckBox cbTask = ViewBindings.findChildViewById(rootView, id);
      if (cbTask == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.tv_task;
      CustomTextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed to bind is not a LinearLayout.
      return new PointViewBinding((LinearLayout) rootView, cbTask, llPoint, llTask, tvTask);
    }
    // getResourceName turns the id left by the failed lookup into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
