/*
 * Binds a photo list row layout, rooted in a LinearLayout, to typed references to its checkbox,
 * thumbnail, name and date texts, and its edit, delete and zoom icons. Callers either go through
 * inflate, which hands the fresh root to bind, or pass an already inflated root straight to bind.
 * bind looks up the eight children in a fixed order and builds the binding only when all are
 * found; otherwise it throws, naming the first absent id. The fields never change after
 * construction, so one instance can be held per row and reused.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FilePhotoFragmentListRowBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AppCompatImageView imageDelete;

  @NonNull
  public final LinearLayout llFileItem;

  @NonNull
  public final CustomTextView txtdate;

  @NonNull
  public final CustomTextView txtname;

  @NonNull
  public final AppCompatImageView zoomImage;

  /**
   * Private so that bind is the only way to create an instance; bind calls it only after every
   * lookup succeeded, which is why every field can be non-null.
   */
  private FilePhotoFragmentListRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull AppCompatImageView editImage,
      @NonNull RoundedImageView image, @NonNull AppCompatImageView imageDelete,
      @NonNull LinearLayout llFileItem, @NonNull CustomTextView txtdate,
      @NonNull CustomTextView txtname, @NonNull AppCompatImageView zoomImage) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editImage = editImage;
    this.image = image;
    this.imageDelete = imageDelete;
    this.llFileItem = llFileItem;
    this.txtdate = txtdate;
    this.txtname = txtname;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePhotoFragmentListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePhotoFragmentListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row's own root rather than the
    // parent, which bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.file_photo_fragment_list_row, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePhotoFragmentListRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error path with id still holding the view that was not found.
    missingId: {
      id = R.id.checkbox;
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editImage;
      AppCompatImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      AppCompatImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.ll_file_item;
      LinearLayout llFileItem = ViewBindings.findChildViewById(rootView, id);
      if (llFileItem == null) {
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
        break missingId;
      }

      // Lookups run in this order, so if several views are absent only the first is named: with
      // both txtdate and zoomImage missing, the block exits at txtdate.
      id = R.id.zoomImage;
      AppCompatImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new FilePhotoFragmentListRowBinding((LinearLayout) rootView, checkbox, editImage,
          image, imageDelete, llFileItem, txtdate, txtname, zoomImage);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
