/*
 * Binds the activity_edit_estimate2 layout to typed references. inflate builds the view tree from
 * the layout resource and hands its root to bind, which finds a header toolbar include, a tab
 * layout include and a CustomViewPager by id. The two includes are wrapped in their own binding
 * objects, so their inner views are reached through incEditHeaderToolbar and incEditTablayout. The
 * constructor is private and only bind calls it, after every lookup has returned non-null, so a
 * returned instance holds all three references; a missing view ends in a NullPointerException that
 * names it.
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

public final class ActivityEditEstimate2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditHeaderToolbarBinding incEditHeaderToolbar;

  @NonNull
  public final EditTablayoutBinding incEditTablayout;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityEditEstimate2Binding(@NonNull LinearLayout rootView,
      @NonNull EditHeaderToolbarBinding incEditHeaderToolbar,
      @NonNull EditTablayoutBinding incEditTablayout, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.incEditHeaderToolbar = incEditHeaderToolbar;
    this.incEditTablayout = incEditTablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditEstimate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditEstimate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so parent only supplies
    // layout params for the root. Adding the root afterwards means bind receives the layout's own
    // root rather than parent. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_edit_estimate2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditEstimate2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order and the first missing view decides the message: if both
      // includes are absent, it names inc_editHeaderToolbar and the later lookups never run.
      View incEditHeaderToolbar = ViewBindings.findChildViewById(rootView, R.id.inc_editHeaderToolbar);
      if (incEditHeaderToolbar == null) {
        id = R.id.inc_editHeaderToolbar;
        break missingId;
      }
      EditHeaderToolbarBinding binding_incEditHeaderToolbar = EditHeaderToolbarBinding.bind(incEditHeaderToolbar);

      View incEditTablayout = ViewBindings.findChildViewById(rootView, R.id.inc_editTablayout);
      if (incEditTablayout == null) {
        id = R.id.inc_editTablayout;
        break missingId;
      }
      EditTablayoutBinding binding_incEditTablayout = EditTablayoutBinding.bind(incEditTablayout);

      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new ActivityEditEstimate2Binding((LinearLayout) rootView, binding_incEditHeaderToolbar,
          binding_incEditTablayout, viewPager);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // com.torvenor:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
