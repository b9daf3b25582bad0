/*
 * Gives typed access to the views of fragment_sub_file_folder: an attachment editor, a container,
 * a folder list, a swipe-refresh layout and a not-found text. inflate creates the tree under an
 * optional parent and passes it to bind, which finds each required view by ID in a fixed order. If
 * any is absent, bind throws naming that ID, so no partial binding is ever returned. Every field
 * is final and set once in the private constructor, and getRoot hands back the LinearLayout the
 * layout must have as its root.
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
import com.torvenor.ui.activity.projects.ProjectFolderListView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class FragmentSubFileFolderBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it with its
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditAttachmentView editAttachmentView;

  @NonNull
  public final LinearLayout llFileAttachment2;

  @NonNull
  public final ProjectFolderListView projectFolderListView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomTextView txtDataNotFound2;

  /**
   * Private so that the static bind, after checking every view, is the only path that creates an
   * instance.
   */
  private FragmentSubFileFolderBinding(@NonNull LinearLayout rootView,
      @NonNull EditAttachmentView editAttachmentView, @NonNull LinearLayout llFileAttachment2,
      @NonNull ProjectFolderListView projectFolderListView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull CustomTextView txtDataNotFound2) {
    this.rootView = rootView;
    this.editAttachmentView = editAttachmentView;
    this.llFileAttachment2 = llFileAttachment2;
    this.projectFolderListView = projectFolderListView;
    this.swipeRefresh = swipeRefresh;
    this.txtDataNotFound2 = txtDataNotFound2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubFileFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, but attaching
    // waits for the addView below. Calling with attachToParent true and a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_sub_file_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubFileFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, skipping the
    // constructor. Because id is reassigned just before each search, it always holds the ID that
    // failed. If editAttachmentView and ll_file_attachment2 resolve but project_folder_list_view
    // does not, the thrown message names project_folder_list_view.
    missingId: {
      id = R.id.editAttachmentView;
      EditAttachmentView editAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (editAttachmentView == null) {
        break missingId;
      }

      id = R.id.ll_file_attachment2;
      LinearLayout llFileAttachment2 = ViewBindings.findChildViewById(rootView, id);
      if (llFileAttachment2 == null) {
        break missingId;
      }

      id = R.id.project_folder_list_view;
      ProjectFolderListView projectFolderListView = ViewBindings.findChildViewById(rootView, id);
      if (projectFolderListView == null) {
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

      // Reached only when all five lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentSubFileFolderBinding((LinearLayout) rootView, editAttachmentView,
          llFileAttachment2, projectFolderListView, swipeRefresh, txtDataNotFound2);
    }
    // getResourceName turns the numeric ID into its readable resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
