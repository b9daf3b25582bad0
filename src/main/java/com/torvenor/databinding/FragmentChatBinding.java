/*
 * Gives typed access to the fragment_chat layout: a FrameLayout root containing two image views, a
 * LanguageEditText, a CustomSwipeRefreshLayout, a RecyclerView, a ProgressBar, a LanguageTextView
 * and a LinearLayout. Callers go through inflate, which delegates to bind, or call bind directly
 * on a view they already inflated. bind resolves all eight children by id in a fixed order and
 * throws on the first one missing. Only then does it cast the root and build the binding, so every
 * public field of a returned object is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * The same view handed to bind, stored after its cast to FrameLayout and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final RecyclerView rvThreadChatList;

  @NonNull
  public final ProgressBar searchProgerss;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final LinearLayout viewProgress;

  private FragmentChatBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull CustomSwipeRefreshLayout refreshEmployee,
      @NonNull RecyclerView rvThreadChatList, @NonNull ProgressBar searchProgerss,
      @NonNull AppCompatImageView searchicon, @NonNull LanguageTextView txtDataNotFound,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.refreshEmployee = refreshEmployee;
    this.rvThreadChatList = rvThreadChatList;
    this.searchProgerss = searchProgerss;
    this.searchicon = searchicon;
    this.txtDataNotFound = txtDataNotFound;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params. The addView
    // below attaches when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.refreshEmployee;
      CustomSwipeRefreshLayout refreshEmployee = ViewBindings.findChildViewById(rootView, id);
      // The swipe layout is found like any other child. If it is missing, cancelBtn and editSearch
      // were found, but the five later ids are never searched.
      if (refreshEmployee == null) {
        break missingId;
      }

      id = R.id.rv_thread_chat_list;
      RecyclerView rvThreadChatList = ViewBindings.findChildViewById(rootView, id);
      if (rvThreadChatList == null) {
        break missingId;
      }

      id = R.id.searchProgerss;
      ProgressBar searchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (searchProgerss == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      // This is the last of eight checks; reaching the constructor means every lookup returned a
      // view.
      if (viewProgress == null) {
        break missingId;
      }

      return new FragmentChatBinding((FrameLayout) rootView, cancelBtn, editSearch, refreshEmployee,
          rvThreadChatList, searchProgerss, searchicon, txtDataNotFound, viewProgress);
    }
    // Reached only through a break. getResourceName maps the failing id, for example
    // R.id.refreshEmployee after the break above, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
