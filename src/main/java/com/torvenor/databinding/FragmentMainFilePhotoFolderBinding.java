/*
 * View binding for the fragment_main_file_photo_folder layout. It holds a LinearLayout root with a
 * FrameLayout container and a CustomTextView. inflate inflates detached and then calls bind. bind
 * throws a NullPointerException naming the first of the two ids it cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class FragmentMainFilePhotoFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainerFile2;

  @NonNull
  public final CustomTextView tvFiles;

  private FragmentMainFilePhotoFolderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainerFile2, @NonNull CustomTextView tvFiles) {
    this.rootView = rootView;
    this.flContainerFile2 = flContainerFile2;
    this.tvFiles = tvFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFilePhotoFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFilePhotoFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's own root is returned; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_main_file_photo_folder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFilePhotoFolderBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and reports the id held in id at that moment.
    missingId: {
      id = R.id.fl_container_file2;
      FrameLayout flContainerFile2 = ViewBindings.findChildViewById(rootView, id);
      if (flContainerFile2 == null) {
        break missingId;
      }

      id = R.id.tv_files;
      CustomTextView tvFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFiles == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new FragmentMainFilePhotoFolderBinding((LinearLayout) rootView, flContainerFile2,
          tvFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
