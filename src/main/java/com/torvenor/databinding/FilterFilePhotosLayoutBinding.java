/*
 * Gives typed access to the views of the filter_file_photos layout, so callers never look them up
 * by id themselves. Both inflate methods end in bind, and bind can also be called on a root that
 * was inflated elsewhere. bind finds each required child in a fixed order and wraps the inBtn
 * include in its own BtnApplyResetBinding before building the instance. A missing child stops it
 * with an exception that names that id, so an instance always has every field set.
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
import com.torvenor.ui.views.TextInputFieldView;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;

/**
 * The constructor is private, so instances come only from bind, after every lookup has succeeded.
 */
public final class FilterFilePhotosLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbAllFile;

  /**
   * A nested binding over the included apply/reset view, not the raw view found under id inBtn.
   */
  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfCustomer;

  @NonNull
  public final TextInputFieldView tfExtension;

  @NonNull
  public final TextInputFieldView tfProject;

  @NonNull
  public final TextInputFieldView tfTags;

  private FilterFilePhotosLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbAllFile, @NonNull BtnApplyResetBinding inBtn,
      @NonNull TextInputFieldView tfCustomer, @NonNull TextInputFieldView tfExtension,
      @NonNull TextInputFieldView tfProject, @NonNull TextInputFieldView tfTags) {
    this.rootView = rootView;
    this.cbAllFile = cbAllFile;
    this.inBtn = inBtn;
    this.tfCustomer = tfCustomer;
    this.tfExtension = tfExtension;
    this.tfProject = tfProject;
    this.tfTags = tfTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FilterFilePhotosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFilePhotosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that suit it, while false stops the
    // inflater from attaching the view; attaching happens below, and only when asked for.
    View root = inflater.inflate(R.layout.filter_file_photos_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFilePhotosLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first null, so if both cb_all_file and tfTags were absent, only
    // cb_all_file would be reported.
    missingId: {
      id = R.id.cb_all_file;
      CustomLanguageCheckBox cbAllFile = ViewBindings.findChildViewById(rootView, id);
      if (cbAllFile == null) {
        break missingId;
      }

      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining ids are
      // checked.
      BtnApplyResetBinding binding_inBtn = BtnApplyResetBinding.bind(inBtn);

      id = R.id.tfCustomer;
      TextInputFieldView tfCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tfCustomer == null) {
        break missingId;
      }

      id = R.id.tfExtension;
      TextInputFieldView tfExtension = ViewBindings.findChildViewById(rootView, id);
      if (tfExtension == null) {
        break missingId;
      }

      id = R.id.tfProject;
      TextInputFieldView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfTags;
      TextInputFieldView tfTags = ViewBindings.findChildViewById(rootView, id);
      if (tfTags == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast after all the
      // children were found.
      return new FilterFilePhotosLayoutBinding((LinearLayout) rootView, cbAllFile, binding_inBtn,
          tfCustomer, tfExtension, tfProject, tfTags);
    }
    // Reached only through a break, while id still holds the failing id; getResourceName gives the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
