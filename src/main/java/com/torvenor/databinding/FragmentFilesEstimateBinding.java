/*
 * Binds the estimate files layout, whose root is a NestedScrollView, to a checkbox and a message
 * text view. bind checks showOnPDF first and tv_lock_msg second, and throws on the first one not
 * found. inflate only loads the layout and defers to bind.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class FragmentFilesEstimateBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final CustomLanguageCheckBox showOnPDF;

  public final CustomTextView tvLockMsg;

  private FragmentFilesEstimateBinding(NestedScrollView rootView,
      CustomLanguageCheckBox showOnPDF, CustomTextView tvLockMsg) {
    this.rootView = rootView;
    this.showOnPDF = showOnPDF;
    this.tvLockMsg = tvLockMsg;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentFilesEstimateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFilesEstimateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, supplies only layout parameters. Attaching is a separate addView, so
    // bind always receives the scroll view itself.
    View root = inflater.inflate(R.layout.fragment_files_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFilesEstimateBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.showOnPDF;
      CustomLanguageCheckBox showOnPDF = ViewBindings.findChildViewById(rootView, id);
      if (showOnPDF == null) {
        break missingId;
      }

      // This lookup runs only when showOnPDF was found. Otherwise id still names showOnPDF, and
      // the error reports that view instead.
      id = R.id.tv_lock_msg;
      CustomTextView tvLockMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockMsg == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView here, so a layout whose root has another type fails
      // with ClassCastException after both lookups succeed.
      return new FragmentFilesEstimateBinding((NestedScrollView) rootView, showOnPDF, tvLockMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
