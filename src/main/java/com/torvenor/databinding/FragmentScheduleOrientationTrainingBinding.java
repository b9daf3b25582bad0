/*
 * Gives typed access to the single WebView of the fragment_schedule_orientation_training layout.
 * Both inflate overloads build the tree and pass its root to bind, which finds wv_training by id
 * and wraps it together with the FrameLayout root. bind throws with the resource name if the id is
 * absent.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class FragmentScheduleOrientationTrainingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView wvTraining;

  private FragmentScheduleOrientationTrainingBinding(@NonNull FrameLayout rootView,
      @NonNull WebView wvTraining) {
    this.rootView = rootView;
    this.wvTraining = wvTraining;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleOrientationTrainingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleOrientationTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the layout's own view. It is added to the parent
    // below only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_orientation_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleOrientationTrainingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, a missing wv_training is the only way to reach the throw.
      id = R.id.wv_training;
      WebView wvTraining = ViewBindings.findChildViewById(rootView, id);
      if (wvTraining == null) {
        break missingId;
      }

      return new FragmentScheduleOrientationTrainingBinding((FrameLayout) rootView, wvTraining);
    }
    // Turns the failed id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
