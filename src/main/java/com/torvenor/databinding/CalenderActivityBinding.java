/*
 * Binds the calender_activity layout. inflate creates the view tree from the layout and passes its
 * root to bind, which resolves a back button, a RecyclerView, a ProgressBar and a title text view
 * under the LinearLayout root. The lookups run in a fixed order and stop at the first one that
 * fails, so a binding is only constructed when all four views are present.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CalenderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView calenderListView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView uppertitle;

  private CalenderActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RecyclerView calenderListView,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView uppertitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.calenderListView = calenderListView;
    this.progressBar = progressBar;
    this.uppertitle = uppertitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalenderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalenderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.calender_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalenderActivityBinding bind(@NonNull View rootView) {
    // id is reassigned before each search, so when a search fails it still holds that view's id
    // for the error message.
    int id;
    missingId: {
      // Search order is backButton, calenderListView, progressBar, uppertitle; if two are absent
      // only the earlier one is reported, e.g. missing progressBar and uppertitle yields a message
      // naming progressBar.
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.calenderListView;
      RecyclerView calenderListView = ViewBindings.findChildViewById(rootView, id);
      if (calenderListView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.uppertitle;
      CustomTextView uppertitle = ViewBindings.findChildViewById(rootView, id);
      if (uppertitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the cast needs the root to be a
      // LinearLayout.
      return new CalenderActivityBinding((LinearLayout) rootView, backButton, calenderListView,
          progressBar, uppertitle);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/progressBar,
    // and the failure is reported as a NullPointerException rather than a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
