/*
 * Binds preview_addition_contact_layout, a LinearLayout root that contains an AdditionContactView,
 * and also exposes the root a second time as llAdditionalContact. bind is the only place that
 * builds instances. It requires the contact view to be present and otherwise throws a
 * NullPointerException naming its id.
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
import com.torvenor.ui.views.AdditionContactView;

public final class PreviewAdditionContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdditionContactView additionContactView;

  /**
   * Refers to the same object as the root, so changes made through either field act on one view.
   */
  @NonNull
  public final LinearLayout llAdditionalContact;

  private PreviewAdditionContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AdditionContactView additionContactView,
      @NonNull LinearLayout llAdditionalContact) {
    this.rootView = rootView;
    this.additionContactView = additionContactView;
    this.llAdditionalContact = llAdditionalContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewAdditionContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewAdditionContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent. Attaching happens
    // next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.preview_addition_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewAdditionContactLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.additionContactView;
      AdditionContactView additionContactView = ViewBindings.findChildViewById(rootView, id);
      if (additionContactView == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, because findChildViewById searches only
      // the root's descendants and so never returns the root.
      LinearLayout llAdditionalContact = (LinearLayout) rootView;

      return new PreviewAdditionContactLayoutBinding((LinearLayout) rootView, additionContactView,
          llAdditionalContact);
    }
    // This point is reachable only when additionContactView is absent, so the message always
    // carries the resource name of R.id.additionContactView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
