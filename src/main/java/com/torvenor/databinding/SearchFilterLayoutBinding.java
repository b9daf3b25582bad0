/*
 * Wraps the search_filter_layout views in typed, final, non-null references. Each inflate overload
 * inflates the layout and hands the root to bind. bind resolves nine children by id in a fixed
 * order and fails on the first absent one with a NullPointerException that names it. mainview is
 * not looked up: bind takes it from the root itself, so it and getRoot refer to the same
 * LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class SearchFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final AppCompatImageView icSearchCancel;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatImageView ivVideo;

  /**
   * This is the same object as rootView, because bind assigns it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final LinearLayout mainview;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final CustomTextView tvBubble;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so bind is the only caller. Every argument is already non-null when it arrives, and
   * mainview arrives as the root a second time.
   */
  private SearchFilterLayoutBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText etSearch,
      @NonNull FrameLayout flFilter, @NonNull AppCompatImageView icSearchCancel,
      @NonNull AppCompatImageView ivFilter, @NonNull AppCompatImageView ivVideo,
      @NonNull LinearLayout mainview, @NonNull ProgressBar pbSearch,
      @NonNull AppCompatImageView searchicon, @NonNull CustomTextView tvBubble,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flFilter = flFilter;
    this.icSearchCancel = icSearchCancel;
    this.ivFilter = ivFilter;
    this.ivVideo = ivVideo;
    this.mainview = mainview;
    this.pbSearch = pbSearch;
    this.searchicon = searchicon;
    this.tvBubble = tvBubble;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The layout's root layout_ attributes
    // therefore have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root, not the parent. The parent, when
    // given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.search_filter_layout, parent, false);
    // A true attachToParent with a null parent calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind. If a child is missing, the exception comes after the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static SearchFilterLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The id variable tracks the current lookup, so a break here leaves the id of the missing
    // child for the error text.
    missingId: {
      // Lookups run in a fixed order. If et_search and fl_filter are present but ic_search_cancel
      // is not, only ic_search_cancel is named.
      id = R.id.et_search;
      CustomEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.ic_search_cancel;
      AppCompatImageView icSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (icSearchCancel == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_video;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root itself is mainview, so it is taken by cast instead of searched for and has no
      // missing-id check. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout mainview = (LinearLayout) rootView;

      id = R.id.pb_search;
      ProgressBar pbSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      CustomTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The same root is passed both as rootView and
      // as mainview.
      return new SearchFilterLayoutBinding((LinearLayout) rootView, etSearch, flFilter,
          icSearchCancel, ivFilter, ivVideo, mainview, pbSearch, searchicon, tvBubble,
          viewProgress);
    }
    // getResourceName converts the failing integer id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
