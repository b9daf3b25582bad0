/*
 * Binds the project_folder_view layout: a root LinearLayout exposed as llFileAttachment, a
 * RecyclerView for the file and folder list, and the txtDataNotFound LanguageTextView. inflate
 * builds the layout detached, adds it to the parent only on request, and passes the root to bind.
 * bind requires both children and throws naming the first one missing. llFileAttachment and
 * getRoot() return the same object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ProjectFolderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFileAttachment;

  @NonNull
  public final RecyclerView rvFileFolder;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  private ProjectFolderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFileAttachment, @NonNull RecyclerView rvFileFolder,
      @NonNull LanguageTextView txtDataNotFound) {
    this.rootView = rootView;
    this.llFileAttachment = llFileAttachment;
    this.rvFileFolder = rvFileFolder;
    this.txtDataNotFound = txtDataNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectFolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectFolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, so bind casts the right
    // view. A true attachToParent requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.project_folder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectFolderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById does not match the root itself, so llFileAttachment is taken by casting
      // the root. A root that is not a LinearLayout throws ClassCastException before any child is
      // searched.
      LinearLayout llFileAttachment = (LinearLayout) rootView;

      // id is first assigned here, before any break can happen, so the error path always has a
      // defined id.
      id = R.id.rv_file_folder;
      RecyclerView rvFileFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFileFolder == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      // Reached only when both children were found. The root is passed twice, once for rootView
      // and once for llFileAttachment.
      return new ProjectFolderViewBinding((LinearLayout) rootView, llFileAttachment, rvFileFolder,
          txtDataNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
