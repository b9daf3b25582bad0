/*
 * Binds the select_import_row layout to typed references: a LinearLayout root holding an
 * AppCompatImageView, two CustomTextView children and a CustomLanguageCheckBox. inflate builds the
 * tree from that layout and hands it to bind, or bind can take a tree that already exists. bind
 * returns an instance only after all four ids are found, so none of its fields is null. The first
 * id it fails to find is reported in a NullPointerException.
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

public final class SelectImportRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFav;

  @NonNull
  public final CustomTextView txtPrice;

  @NonNull
  public final CustomTextView txtcompanyName;

  /**
   * Despite the txt prefix, this field holds a CustomLanguageCheckBox, looked up by the id
   * txtname.
   */
  @NonNull
  public final CustomLanguageCheckBox txtname;

  private SelectImportRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivFav,
      @NonNull CustomTextView txtPrice, @NonNull CustomTextView txtcompanyName,
      @NonNull CustomLanguageCheckBox txtname) {
    this.rootView = rootView;
    this.ivFav = ivFav;
    this.txtPrice = txtPrice;
    this.txtcompanyName = txtcompanyName;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImportRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the row's own LinearLayout, which bind expects.
    // A true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.select_import_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImportRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // A break jumps past the return to the throw below, with id holding the lookup that failed.
    missingId: {
      // The id is iv_fav, while the field is ivFav. If only txtPrice is missing, the lookup for
      // iv_fav succeeds first and the break then leaves id at R.id.txtPrice.
      id = R.id.iv_fav;
      AppCompatImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      CustomTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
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

      // The cast needs a LinearLayout root and is reached only after all four lookups succeed.
      return new SelectImportRowBinding((LinearLayout) rootView, ivFav, txtPrice, txtcompanyName,
          txtname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
