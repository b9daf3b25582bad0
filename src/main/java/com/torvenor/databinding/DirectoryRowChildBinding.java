/*
 * Holds typed references to the views of the directory_row_child layout: an included divider, an
 * image, a text view and a CustomLanguageCheckBox under a LinearLayout root. inflate builds the
 * tree and calls bind, which finds each child by id. For the included layout, bind wraps the found
 * view in a DividerBinding, so the nested view is reached through inDivider.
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

public final class DirectoryRowChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding rather than a View; its getRoot and its divider field both return the
   * view found under in_divider.
   */
  @NonNull
  public final DividerBinding inDivider;

  @NonNull
  public final AppCompatImageView ivFav;

  @NonNull
  public final CustomTextView txtcompanyName;

  @NonNull
  public final CustomLanguageCheckBox txtname;

  private DirectoryRowChildBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding inDivider, @NonNull AppCompatImageView ivFav,
      @NonNull CustomTextView txtcompanyName, @NonNull CustomLanguageCheckBox txtname) {
    this.rootView = rootView;
    this.inDivider = inDivider;
    this.ivFav = ivFav;
    this.txtcompanyName = txtcompanyName;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryRowChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoryRowChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the row directly; if attaching is requested, it goes through
    // addView, so bind still receives the row root and not the parent.
    View root = inflater.inflate(R.layout.directory_row_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoryRowChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.in_divider;
      // DividerBinding.bind is reached only after this null check, so its own null test never
      // fires from here.
      View inDivider = ViewBindings.findChildViewById(rootView, id);
      if (inDivider == null) {
        break missingId;
      }
      DividerBinding binding_inDivider = DividerBinding.bind(inDivider);

      id = R.id.iv_fav;
      AppCompatImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.txtcompanyName;
      CustomTextView txtcompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtcompanyName == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomLanguageCheckBox txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      return new DirectoryRowChildBinding((LinearLayout) rootView, binding_inDivider, ivFav,
          txtcompanyName, txtname);
    }
    // Only one id is reported: the first of the four, in lookup order, that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
