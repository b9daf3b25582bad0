/*
 * Holds direct references to the views of the fragment_group layout: a RelativeLayout root with an
 * arc menu, a search field with its icons and progress bar, a swipe-refresh container, a
 * RecyclerView, a not-found text and a progress container. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an existing view tree to
 * bind directly. bind looks up every child by id, and an instance is built only when all nine are
 * found, so every public field is non-null once a binding exists.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.sa90.materialarcmenu.ArcMenu;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Instances come only from bind because the constructor is private, and the fields are final, so a
 * binding keeps pointing at the same view objects for its whole lifetime.
 */
public final class FragmentGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArcMenu arcmenuAndroidExampleLayout;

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

  private FragmentGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ArcMenu arcmenuAndroidExampleLayout,
      @NonNull AppCompatImageView cancelBtn, @NonNull LanguageEditText editSearch,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull RecyclerView rvThreadChatList,
      @NonNull ProgressBar searchProgerss, @NonNull AppCompatImageView searchicon,
      @NonNull LanguageTextView txtDataNotFound, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.arcmenuAndroidExampleLayout = arcmenuAndroidExampleLayout;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment and attaches afterwards with addView, so the
    // returned root is the layout's own RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    // A true attachToParent with a null parent fails on the next line with a NullPointerException,
    // so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id naming the first view that was not found. For example, if the arc menu is found
    // but cancelBtn is not, the exception names R.id.cancelBtn and the later ids are never
    // searched.
    missingId: {
      id = R.id.arcmenu_android_example_layout;
      ArcMenu arcmenuAndroidExampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (arcmenuAndroidExampleLayout == null) {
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

      // The cast requires the bound tree's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGroupBinding((RelativeLayout) rootView, arcmenuAndroidExampleLayout,
          cancelBtn, editSearch, refreshEmployee, rvThreadChatList, searchProgerss, searchicon,
          txtDataNotFound, viewProgress);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
