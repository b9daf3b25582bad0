/*
 * Holds direct, typed references to the views of the activity_file_photo_timeline layout, so
 * callers do not need repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves each required child by id in a fixed order and builds the nested
 * toolbar binding from the included layout. It then hands everything to the private constructor.
 * If any lookup returns null, bind stops and throws with that id's resource name, so an instance
 * exists only when every field has been found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class ActivityFilePhotoTimelineBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. bind casts the passed view to
   * ConstraintLayout, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final LanguageTextView addEmail;

  @NonNull
  public final LanguageTextView btnCancelEmail;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final AppCompatImageView emailBtn;

  @NonNull
  public final AppCompatImageView imgListGrid;

  @NonNull
  public final AppCompatImageView imgListOrder;

  /**
   * A nested binding rather than a plain view, so the toolbar's own children are reached through
   * it.
   */
  @NonNull
  public final HeaderToolbarBinding inToolbar;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSendMail;

  @NonNull
  public final CustomSwipeRefreshLayout refreshListView;

  @NonNull
  public final RecyclerView rvTimeView;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final LanguageTextView txtDataNot;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each stored reference is
   * filled.
   */
  private ActivityFilePhotoTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull LanguageTextView addEmail,
      @NonNull LanguageTextView btnCancelEmail, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull AppCompatImageView emailBtn,
      @NonNull AppCompatImageView imgListGrid, @NonNull AppCompatImageView imgListOrder,
      @NonNull HeaderToolbarBinding inToolbar, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSendMail, @NonNull CustomSwipeRefreshLayout refreshListView,
      @NonNull RecyclerView rvTimeView, @NonNull AppCompatImageView searchicon,
      @NonNull LanguageTextView txtDataNot, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.addEmail = addEmail;
    this.btnCancelEmail = btnCancelEmail;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.emailBtn = emailBtn;
    this.imgListGrid = imgListGrid;
    this.imgListOrder = imgListOrder;
    this.inToolbar = inToolbar;
    this.llSearch = llSearch;
    this.llSendMail = llSendMail;
    this.refreshListView = refreshListView;
    this.rvTimeView = rvTimeView;
    this.searchicon = searchicon;
    this.txtDataNot = txtDataNot;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; placing it is up to the caller.
   */
  @NonNull
  public static ActivityFilePhotoTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePhotoTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout's own root, not the parent, for bind; attaching
    // is done by the addView below.
    View root = inflater.inflate(R.layout.activity_file_photo_timeline, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePhotoTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so after a break id still names the view that failed.
    // Because lookups run in this fixed order, only the first missing view in the order is
    // reported when several are absent.
    missingId: {
      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.addEmail;
      LanguageTextView addEmail = ViewBindings.findChildViewById(rootView, id);
      if (addEmail == null) {
        break missingId;
      }

      id = R.id.btnCancelEmail;
      LanguageTextView btnCancelEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEmail == null) {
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

      id = R.id.emailBtn;
      AppCompatImageView emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.imgListGrid;
      AppCompatImageView imgListGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgListGrid == null) {
        break missingId;
      }

      id = R.id.imgListOrder;
      AppCompatImageView imgListOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgListOrder == null) {
        break missingId;
      }

      id = R.id.in_toolbar;
      // The include is found by its include id and its binding is built from that subtree, so the
      // toolbar's children are searched only inside the included layout.
      View in_toolbar = ViewBindings.findChildViewById(rootView, id);
      if (in_toolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(in_toolbar);

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llSendMail;
      LinearLayout llSendMail = ViewBindings.findChildViewById(rootView, id);
      if (llSendMail == null) {
        break missingId;
      }

      id = R.id.refreshListView;
      CustomSwipeRefreshLayout refreshListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshListView == null) {
        break missingId;
      }

      id = R.id.rvTimeView;
      RecyclerView rvTimeView = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeView == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.txtDataNot;
      LanguageTextView txtDataNot = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNot == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new ActivityFilePhotoTimelineBinding((ConstraintLayout) rootView, SearchProgerss,
          addEmail, btnCancelEmail, cancelBtn, editSearch, emailBtn, imgListGrid, imgListOrder,
          binding_inToolbar, llSearch, llSendMail, refreshListView, rvTimeView, searchicon,
          txtDataNot, viewProgress);
    }
    // Example: if SearchProgerss and addEmail are found but btnCancelEmail is not, id still holds
    // R.id.btnCancelEmail. The message then ends with that resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
