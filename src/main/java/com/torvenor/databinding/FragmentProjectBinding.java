/*
 * Binds the fragment_project layout to eight typed view fields through a single id lookup pass.
 * The two inflate overloads create the tree and pass its root to bind, which resolves the ids in a
 * fixed order and constructs the binding only if every one is present. It throws naming the first
 * missing id otherwise. The ids and field types match the person binding exactly. bind never
 * checks which layout produced the view, so any FrameLayout-rooted tree containing all eight ids
 * is accepted.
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

public final class FragmentProjectBinding implements ViewBinding {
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

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentProjectBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView cancelBtn, @NonNull LanguageEditText editSearch,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull RecyclerView rvThreadChatList,
      @NonNull ProgressBar searchProgerss, @NonNull AppCompatImageView searchicon,
      @NonNull LanguageTextView txtDataNotFound, @NonNull LinearLayout viewProgress) {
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

  /**
   * Inflates without a parent, so no layout params are generated for the root at this point.
   */
  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. The parent only supplies layout
    // params, and the root is then added by hand, so the returned view is always the layout's
    // root. A null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below reports the id that actually failed, not
    // the last one in the list.
    int id;
    // A break from any null check skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.cancelBtn;
      // Returns null when no descendant has this id. A view of a different class under the id
      // fails with a ClassCastException at this assignment instead.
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

      // Only reached once all eight views are non-null. The root must be a FrameLayout or the cast
      // throws.
      return new FragmentProjectBinding((FrameLayout) rootView, cancelBtn, editSearch,
          refreshEmployee, rvThreadChatList, searchProgerss, searchicon, txtDataNotFound,
          viewProgress);
    }
    // getResourceName turns the failed id back into its package:type/entry name, so the message
    // identifies the view, for example com.torvenor:id/viewProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
