/*
 * Binds a layout whose single required child is an EditAdditionContactView, with the layout's
 * LinearLayout root returned by getRoot. inflate builds the tree from the layout resource and
 * delegates to bind. bind either returns a holder with the custom view set or throws, naming the
 * missing ID.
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
import com.torvenor.ui.views.EditAdditionContactView;

public final class EditAdditionContactLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditAdditionContactView editAdditionContactView;

  private EditAdditionContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditAdditionContactView editAdditionContactView) {
    this.rootView = rootView;
    this.editAdditionContactView = editAdditionContactView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAdditionContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAdditionContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params. The addView
    // below performs the attach only when it is requested.
    View root = inflater.inflate(R.layout.edit_addition_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAdditionContactLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.editAdditionContactView;
      // The search covers the root's descendants, so the custom view may sit at any depth below
      // the root.
      EditAdditionContactView editAdditionContactView = ViewBindings.findChildViewById(rootView, id);
      if (editAdditionContactView == null) {
        break missingId;
      }

      return new EditAdditionContactLayoutBinding((LinearLayout) rootView, editAdditionContactView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With only one lookup, id here can only be R.id.editAdditionContactView, which
    // getResourceName turns into its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
