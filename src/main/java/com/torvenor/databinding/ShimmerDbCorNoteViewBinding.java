/*
 * Binds the shimmer_db_cor_note_view layout, which exposes no child views, so the binding only
 * carries its LinearLayout root. inflate creates the layout and passes the root to bind, which
 * rejects null and casts.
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

public final class ShimmerDbCorNoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerDbCorNoteViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerDbCorNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerDbCorNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout attributes resolve, and attaches separately, so bind
    // receives the layout root rather than parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.shimmer_db_cor_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerDbCorNoteViewBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, because casting null to LinearLayout would succeed and leave
    // getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerDbCorNoteViewBinding((LinearLayout) rootView);
  }
}
