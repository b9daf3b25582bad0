/*
 * Binds the new_project_sub_folder_view layout, a LinearLayout root with one RecyclerView,
 * rvFileFolder. inflate reads the layout and passes the root to bind. bind looks up rv_file_folder
 * and either returns a binding holding it or throws a NullPointerException carrying that ID's
 * resource name.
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

public final class NewProjectSubFolderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFileFolder;

  private NewProjectSubFolderViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFileFolder) {
    this.rootView = rootView;
    this.rvFileFolder = rvFileFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewProjectSubFolderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewProjectSubFolderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind. With attachToParent true, the root is
    // added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.new_project_sub_folder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewProjectSubFolderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_file_folder;
      RecyclerView rvFileFolder = ViewBindings.findChildViewById(rootView, id);
      if (rvFileFolder == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new NewProjectSubFolderViewBinding((LinearLayout) rootView, rvFileFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
