/*
 * Binds a project photo row, rooted in a LinearLayout, to its thumbnail, delete icon and name and
 * date texts. inflate creates the row and passes its root to bind; bind resolves the four children
 * in order and either returns a binding holding all of them or throws, naming the first id it
 * could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FilePhotoProjectListRowBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; holds the view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final CustomTextView txtdate;

  @NonNull
  public final CustomTextView txtname;

  /**
   * Only bind calls this, after all four lookups returned non-null.
   */
  private FilePhotoProjectListRowBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView image, @NonNull AppCompatImageView ivDelete,
      @NonNull CustomTextView txtdate, @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.image = image;
    this.ivDelete = ivDelete;
    this.txtdate = txtdate;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePhotoProjectListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePhotoProjectListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root, not the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.file_photo_project_list_row, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePhotoProjectListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block early by break means a lookup failed; reaching the return means all four
    // views exist.
    missingId: {
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.txtdate;
      CustomTextView txtdate = ViewBindings.findChildViewById(rootView, id);
      if (txtdate == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        // If, say, iv_delete and txtname are both absent, the block already exited at iv_delete,
        // so only that id is reported.
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FilePhotoProjectListRowBinding((LinearLayout) rootView, image, ivDelete, txtdate,
          txtname);
    }
    // The id left by the last attempted lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
