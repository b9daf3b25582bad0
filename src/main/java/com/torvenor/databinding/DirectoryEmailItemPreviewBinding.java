/*
 * Inflates or wraps the directory_email_item_preview layout and exposes its required child views
 * as final fields, with the included header kept as its own nested binding. Both inflate overloads
 * end in bind, and callers can also call bind directly on an existing view. bind looks up every
 * child and then builds the instance through the private constructor, or it throws with the name
 * of the first missing ID.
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
import com.torvenor.ui.views.CustomPreviewHTMLViewerDisable;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DirectoryEmailItemPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomPreviewHTMLViewerDisable chSignature;

  /**
   * Holds the nested binding built from the in_toolbar view, not the raw view, which is not stored
   * anywhere.
   */
  @NonNull
  public final HeaderItemPreviewBinding inToolbar;

  @NonNull
  public final CustomTextView tvItemName;

  @NonNull
  public final CustomTextView tvItemType;

  private DirectoryEmailItemPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomPreviewHTMLViewerDisable chSignature,
      @NonNull HeaderItemPreviewBinding inToolbar, @NonNull CustomTextView tvItemName,
      @NonNull CustomTextView tvItemType) {
    this.rootView = rootView;
    this.chSignature = chSignature;
    this.inToolbar = inToolbar;
    this.tvItemName = tvItemName;
    this.tvItemType = tvItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryEmailItemPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoryEmailItemPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root; a given
    // parent only supplies layout params, and attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.directory_email_item_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoryEmailItemPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chSignature;
      CustomPreviewHTMLViewerDisable chSignature = ViewBindings.findChildViewById(rootView, id);
      if (chSignature == null) {
        break missingId;
      }

      id = R.id.in_toolbar;
      View inToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inToolbar == null) {
        break missingId;
      }
      // The nested binding is built only after the in_toolbar lookup succeeds, and before the
      // remaining two lookups run.
      HeaderItemPreviewBinding binding_inToolbar = HeaderItemPreviewBinding.bind(inToolbar);

      id = R.id.tv_item_name;
      CustomTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_type;
      CustomTextView tvItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemType == null) {
        break missingId;
      }

      // Reached only when all four lookups found views; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DirectoryEmailItemPreviewBinding((LinearLayout) rootView, chSignature,
          binding_inToolbar, tvItemName, tvItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
