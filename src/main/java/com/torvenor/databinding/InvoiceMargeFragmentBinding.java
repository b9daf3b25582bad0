/*
 * Binds the views of layout invoice_marge_fragment to typed public fields so callers can reach
 * them directly. Both inflate overloads inflate that layout and pass its root to bind. bind
 * resolves nineteen views by id under that root and hands them, with the root, to the private
 * constructor. The resulting object holds only final references, so it stays tied to the one view
 * tree it was built from, and getRoot returns that tree's RelativeLayout. If any id is absent,
 * bind throws instead of returning a partly filled binding.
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

/**
 * Implements ViewBinding and narrows its getRoot return type to RelativeLayout. No field is ever
 * reassigned, so each new view tree needs its own inflate or bind call.
 */
public final class InvoiceMargeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name mirrors its layout id. Ids with underscores become camel case (fab_new to
   * fabNew, tv_btn_all to tvBtnAll), while ids already in camel case, such as SearchProgerss, keep
   * their exact spelling and capital.
   */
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
  public final TextViewButton tvBtnPaid;

  @NonNull
  public final TextViewButton tvBtnUnpaid;

  @NonNull
  public final CustomTextView tvBubble;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the constructor itself only stores them.
   */
  private InvoiceMargeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull FloatingActionButton fabNew,
      @NonNull AppCompatImageView filterBtn, @NonNull FrameLayout flFilter,
      @NonNull LinearLayout llFilter, @NonNull RelativeLayout mainview,
      @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshEmployee,
      @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout searchlay,
      @NonNull TextViewButton tvBtnAll, @NonNull TextViewButton tvBtnPaid,
      @NonNull TextViewButton tvBtnUnpaid, @NonNull CustomTextView tvBubble,
      @NonNull LanguageTextView txtDataNotFound, @NonNull AppCompatImageView videoplayBtn,
      @NonNull LinearLayout viewProgress) {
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
    this.tvBtnPaid = tvBtnPaid;
    this.tvBtnUnpaid = tvBtnUnpaid;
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

  /**
   * Passes a null parent, so the root's layout params are not generated from any container, and
   * the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static InvoiceMargeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceMargeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below. That way the
    // inflater returns the layout's own root rather than the parent, which is the view bind needs.
    // Supplying parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.invoice_marge_fragment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it is the root of invoice_marge_fragment;
   * ViewBindings.findChildViewById searches that root's descendants for each id.
   */
  @NonNull
  public static InvoiceMargeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The fixed order of lookups decides which id is reported. If, say, both editSearch and
      // recyclerView are absent, the message names editSearch, because the block exits at the
      // first null and never checks the rest.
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

      id = R.id.tv_btn_all;
      TextViewButton tvBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAll == null) {
        break missingId;
      }

      id = R.id.tv_btn_paid;
      TextViewButton tvBtnPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPaid == null) {
        break missingId;
      }

      id = R.id.tv_btn_unpaid;
      TextViewButton tvBtnUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUnpaid == null) {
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

      // This cast runs only after every lookup has succeeded; a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new InvoiceMargeFragmentBinding((RelativeLayout) rootView, SearchProgerss, cancelBtn,
          editSearch, fabNew, filterBtn, flFilter, llFilter, mainview, recyclerView,
          refreshEmployee, searchicon, searchlay, tvBtnAll, tvBtnPaid, tvBtnUnpaid, tvBubble,
          txtDataNotFound, videoplayBtn, viewProgress);
    }
    // Turns the int id left over from the failed lookup back into its package:type/name resource
    // name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this here, so a layout that lacks any required view fails at bind time
    // rather than on later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
