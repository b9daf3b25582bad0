/*
 * Binds item_schedule_project_date, whose root is a LinearLayout, and exposes two
 * LinearEditTextView fields and one LanguageTextView. Both inflate overloads go through bind,
 * which resolves let_end_date, let_start_date and tv_project in that order and creates the holder
 * only when none of them is null.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ItemScheduleProjectDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearEditTextView letEndDate;

  @NonNull
  public final LinearEditTextView letStartDate;

  @NonNull
  public final LanguageTextView tvProject;

  private ItemScheduleProjectDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearEditTextView letEndDate, @NonNull LinearEditTextView letStartDate,
      @NonNull LanguageTextView tvProject) {
    this.rootView = rootView;
    this.letEndDate = letEndDate;
    this.letStartDate = letStartDate;
    this.tvProject = tvProject;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleProjectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached row; a list adapter would normally use the three-argument form with its
    // parent so layout params are resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleProjectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so inflate returns the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_schedule_project_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleProjectDateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view that was absent, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.let_end_date;
      LinearEditTextView letEndDate = ViewBindings.findChildViewById(rootView, id);
      if (letEndDate == null) {
        break missingId;
      }

      id = R.id.let_start_date;
      LinearEditTextView letStartDate = ViewBindings.findChildViewById(rootView, id);
      if (letStartDate == null) {
        break missingId;
      }

      id = R.id.tv_project;
      LanguageTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if bind is handed a root of another
      // type.
      return new ItemScheduleProjectDateBinding((LinearLayout) rootView, letEndDate, letStartDate,
          tvProject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
