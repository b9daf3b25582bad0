/*
 * Binds the db_short_cut_view layout, whose root is a LinearLayout, to a single ShortCutView child
 * field. Either inflate overload builds the view tree and passes it to bind. bind finds the child
 * by ID and fails at once if it is absent, so a returned binding always holds both views.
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
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.ShortCutView;

public final class DbShortCutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShortCutView shortcutView;

  private DbShortCutViewBinding(@NonNull LinearLayout rootView,
      @NonNull ShortCutView shortcutView) {
    this.rootView = rootView;
    this.shortcutView = shortcutView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DbShortCutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DbShortCutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it without adding the view. Attaching happens on the next line only when asked, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.db_short_cut_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DbShortCutViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup record its ID and jump straight to the single throw
    // below, skipping the return.
    missingId: {
      ShortCutView shortcutView = ViewBindings.findChildViewById(rootView, R.id.shortcutView);
      if (shortcutView == null) {
        id = R.id.shortcutView;
        break missingId;
      }
      return new DbShortCutViewBinding((LinearLayout) rootView, shortcutView);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
