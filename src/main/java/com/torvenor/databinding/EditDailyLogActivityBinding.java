/*
 * Binds the edit_daily_log_activity layout, whose LinearLayout root holds a custom tab layout and
 * a custom view pager, to typed fields. inflate builds the view tree and hands its root to bind,
 * which looks up both ids in order and either returns the populated instance or throws naming the
 * missing one.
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
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.ui.views.custom_widget.NewCustomLanguageTabLayout;

public final class EditDailyLogActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewCustomLanguageTabLayout bottomTabs;

  @NonNull
  public final CustomViewPager viewPager;

  private EditDailyLogActivityBinding(@NonNull LinearLayout rootView,
      @NonNull NewCustomLanguageTabLayout bottomTabs, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.bottomTabs = bottomTabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDailyLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDailyLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here too, parent only supplies layout parameters; the root is added to it below only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.edit_daily_log_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDailyLogActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    missingId: {
      // If bottom_tabs is missing, the view pager is never looked up and the exception names
      // bottom_tabs.
      id = R.id.bottom_tabs;
      NewCustomLanguageTabLayout bottomTabs = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, matching getRoot's return
      // type.
      return new EditDailyLogActivityBinding((LinearLayout) rootView, bottomTabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
