/*
 * Holds typed references to the views of the fragment_client layout so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree from R.layout.fragment_client and pass its
 * root to bind. bind finds eight child views by id and stops with a NullPointerException naming
 * the first one it cannot find; otherwise it passes the root and all eight views to the private
 * constructor. getRoot returns the root, which is the view the caller places on screen.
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

/**
 * Instances come only from bind, because the constructor is private, and each field is final and
 * set exactly once.
 */
public final class FragmentClientBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it, so the layout's top element must be a
   * FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  /**
   * Bound from R.id.rv_thread_chat_list, so renaming the field or the id means editing both the
   * layout and the lookup in bind.
   */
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

  private FragmentClientBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView cancelBtn,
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
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root rather than
    // the parent; a non-null parent here only supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_client, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so callers passing true must also pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the resource just tried. Lookups run in field order, so if both editSearch and
    // searchicon are absent the message names editSearch.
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
      if (viewProgress == null) {
        break missingId;
      }

      return new FragmentClientBinding((FrameLayout) rootView, cancelBtn, editSearch,
          refreshEmployee, rvThreadChatList, searchProgerss, searchicon, txtDataNotFound,
          viewProgress);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message says which
    // view is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
