/*
 * Binds fragment_sub_file_photo_folder, giving callers six typed child views, including a scroll
 * container, a RecyclerView, a folder list and a swipe-refresh layout. Both inflate overloads
 * funnel into bind, which looks up the six views in declaration order and stops at the first one
 * absent. Only when all are found does it call the private constructor, with the root cast to
 * LinearLayout. Fields are final, so a binding always reflects the one tree it was built from;
 * binding a new tree means calling bind again.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.FileFolderListView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class FragmentSubFilePhotoFolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root to that class before
   * constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView containerScrollView;

  /**
   * Found by R.id.employeeList inside the root; non-null in any constructed binding, since bind
   * throws first if the lookup fails.
   */
  @NonNull
  public final RecyclerView employeeList;

  @NonNull
  public final FileFolderListView folderListView;

  @NonNull
  public final LinearLayout llFileAttachment2;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomTextView txtDataNotFound2;

  /**
   * Argument order must match the call in bind, because several parameters share a type and a swap
   * would still compile.
   */
  private FragmentSubFilePhotoFolderBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView containerScrollView, @NonNull RecyclerView employeeList,
      @NonNull FileFolderListView folderListView, @NonNull LinearLayout llFileAttachment2,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull CustomTextView txtDataNotFound2) {
    this.rootView = rootView;
    this.containerScrollView = containerScrollView;
    this.employeeList = employeeList;
    this.folderListView = folderListView;
    this.llFileAttachment2 = llFileAttachment2;
    this.swipeRefresh = swipeRefresh;
    this.txtDataNotFound2 = txtDataNotFound2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubFilePhotoFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Two-step inflation: the tree is always created detached, and the parent only influences layout
   * params. When attachToParent is true, addView attaches it, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentSubFilePhotoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_file_photo_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubFilePhotoFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in the same order as the fields. Each assigns id first so that a break
    // leaves the failing ID behind for the message. For example, if containerScrollView and
    // employeeList exist but folder_list_view does not, the error names folder_list_view and none
    // of the later three are searched.
    missingId: {
      id = R.id.containerScrollView;
      NestedScrollView containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.employeeList;
      RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
      if (employeeList == null) {
        break missingId;
      }

      id = R.id.folder_list_view;
      FileFolderListView folderListView = ViewBindings.findChildViewById(rootView, id);
      if (folderListView == null) {
        break missingId;
      }

      id = R.id.ll_file_attachment2;
      LinearLayout llFileAttachment2 = ViewBindings.findChildViewById(rootView, id);
      if (llFileAttachment2 == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound2;
      CustomTextView txtDataNotFound2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound2 == null) {
        break missingId;
      }

      // All six views were found; the cast enforces that the layout root is a LinearLayout.
      return new FragmentSubFilePhotoFolderBinding((LinearLayout) rootView, containerScrollView,
          employeeList, folderListView, llFileAttachment2, swipeRefresh, txtDataNotFound2);
    }
    // Converts the failing numeric ID into its package:type/name form so the exception identifies
    // the view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
