/*
 * Binds the payment_fragment layout, whose root is a RelativeLayout, to twenty typed child-view
 * fields. inflate creates the tree and passes its root to bind. bind looks up each child by ID in
 * a fixed order and builds an instance through the private constructor only when all twenty are
 * found. Otherwise it throws a NullPointerException carrying the name of the first ID that was
 * missing. The fields are final and set once, so a binding always refers to the one tree it was
 * built from.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextViewButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class PaymentFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final FloatingActionButton fabNew;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RelativeLayout mainview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final TextViewButton tvBtnAll;

  @NonNull
  public final TextViewButton tvBtnReceived;

  @NonNull
  public final TextViewButton tvBtnReview;

  @NonNull
  public final TextViewButton tvBtnVerified;

  @NonNull
  public final CustomTextView tvBubble;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  @NonNull
  public final LinearLayout viewProgress;

  private PaymentFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull FloatingActionButton fabNew,
      @NonNull AppCompatImageView filterBtn, @NonNull FrameLayout flFilter,
      @NonNull LinearLayout llFilter, @NonNull RelativeLayout mainview,
      @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshEmployee,
      @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout searchlay,
      @NonNull TextViewButton tvBtnAll, @NonNull TextViewButton tvBtnReceived,
      @NonNull TextViewButton tvBtnReview, @NonNull TextViewButton tvBtnVerified,
      @NonNull CustomTextView tvBubble, @NonNull LanguageTextView txtDataNotFound,
      @NonNull AppCompatImageView videoplayBtn, @NonNull LinearLayout viewProgress) {
    // The constructor does no null checks. It is private and reached only from bind, which has
    // already confirmed that all twenty views exist.
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.fabNew = fabNew;
    this.filterBtn = filterBtn;
    this.flFilter = flFilter;
    this.llFilter = llFilter;
    this.mainview = mainview;
    this.recyclerView = recyclerView;
    this.refreshEmployee = refreshEmployee;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.tvBtnAll = tvBtnAll;
    this.tvBtnReceived = tvBtnReceived;
    this.tvBtnReview = tvBtnReview;
    this.tvBtnVerified = tvBtnVerified;
    this.tvBubble = tvBubble;
    this.txtDataNotFound = txtDataNotFound;
    this.videoplayBtn = videoplayBtn;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its XML layout attributes yield no LayoutParams
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. Attaching is done separately, so bind
    // always receives the inflated root; inflating with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.payment_fragment, parent, false);
    if (attachToParent) {
      // Callers passing true for attachToParent must pass a non-null parent, because addView is
      // called on it unconditionally.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is then reported in the exception.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null on this first lookup. The
      // exception then names SearchProgerss even though the real problem is the root's type.
      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.fab_new;
      FloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
      if (fabNew == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      AppCompatImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      // Lookups skip rootView itself, so mainview must be a RelativeLayout nested inside the root.
      // An ID placed only on the root would not be found here.
      id = R.id.mainview;
      RelativeLayout mainview = ViewBindings.findChildViewById(rootView, id);
      if (mainview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshEmployee;
      CustomSwipeRefreshLayout refreshEmployee = ViewBindings.findChildViewById(rootView, id);
      if (refreshEmployee == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.searchlay;
      RelativeLayout searchlay = ViewBindings.findChildViewById(rootView, id);
      if (searchlay == null) {
        break missingId;
      }

      // The four TextViewButton lookups share one type. Pairing a local with the wrong R.id would
      // still compile and bind the wrong button, so each ID must stay matched to its local.
      id = R.id.tv_btn_all;
      TextViewButton tvBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAll == null) {
        break missingId;
      }

      id = R.id.tv_btn_received;
      TextViewButton tvBtnReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReceived == null) {
        break missingId;
      }

      id = R.id.tv_btn_review;
      TextViewButton tvBtnReview = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReview == null) {
        break missingId;
      }

      id = R.id.tv_btn_verified;
      TextViewButton tvBtnVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnVerified == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      CustomTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.videoplayBtn;
      AppCompatImageView videoplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoplayBtn == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. With four AppCompatImageView and
      // four TextViewButton parameters, swapping two of the same type would compile and silently
      // cross the fields. The cast requires the layout root to be a RelativeLayout.
      return new PaymentFragmentBinding((RelativeLayout) rootView, SearchProgerss, cancelBtn,
          editSearch, fabNew, filterBtn, flFilter, llFilter, mainview, recyclerView, refreshEmployee,
          searchicon, searchlay, tvBtnAll, tvBtnReceived, tvBtnReview, tvBtnVerified, tvBubble,
          txtDataNotFound, videoplayBtn, viewProgress);
    }
    // If tv_btn_review is the first absent view, id equals R.id.tv_btn_review when the block
    // breaks, and the message ends in id/tv_btn_review. tv_btn_verified through viewProgress were
    // never looked up, so another missing view among them is reported only after this one is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
