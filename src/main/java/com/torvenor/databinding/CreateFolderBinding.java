/*
 * Wraps the create_folder layout, a LinearLayout root with four child views: two CustomTextViews,
 * a CustomEditText and a LanguageTextView title. Callers either inflate the layout through inflate
 * or pass an existing root to bind. bind finds each child by ID in the order Cancelbutton,
 * editFolder, okbutton, txtTitle. The first ID not found ends the lookups and is reported by name
 * in a NullPointerException. The private constructor is reached only after all four are found.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class CreateFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches the layout ID R.id.Cancelbutton that bind looks up, capital letter
   * included.
   */
  @NonNull
  public final CustomTextView Cancelbutton;

  @NonNull
  public final CustomEditText editFolder;

  @NonNull
  public final CustomTextView okbutton;

  @NonNull
  public final LanguageTextView txtTitle;

  private CreateFolderBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView Cancelbutton,
      @NonNull CustomEditText editFolder, @NonNull CustomTextView okbutton,
      @NonNull LanguageTextView txtTitle) {
    this.rootView = rootView;
    this.Cancelbutton = Cancelbutton;
    this.editFolder = editFolder;
    this.okbutton = okbutton;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not parent; the optional
    // addView below attaches it.
    View root = inflater.inflate(R.layout.create_folder, parent, false);
    // Requires a non-null parent in this branch; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks to the code after this block, leaving id set to the ID that failed.
    missingId: {
      id = R.id.Cancelbutton;
      CustomTextView Cancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (Cancelbutton == null) {
        break missingId;
      }

      id = R.id.editFolder;
      CustomEditText editFolder = ViewBindings.findChildViewById(rootView, id);
      if (editFolder == null) {
        break missingId;
      }

      id = R.id.okbutton;
      CustomTextView okbutton = ViewBindings.findChildViewById(rootView, id);
      if (okbutton == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      LanguageTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CreateFolderBinding((LinearLayout) rootView, Cancelbutton, editFolder, okbutton,
          txtTitle);
    }
    // The message holds the full resource name, such as p:id/editFolder for package p, so the
    // missing view can be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
