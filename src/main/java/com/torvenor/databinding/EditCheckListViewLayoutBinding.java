/*
 * Binds the layout that pairs an EditCheckListView with a CustomTextView header under a
 * LinearLayout root. Callers reach bind either directly or through inflate. bind checks the
 * checklist view first and the header second, so the error names the first missing one. The
 * returned holder's fields are final, and all three references are non-null.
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
import com.torvenor.ui.views.EditCheckListView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class EditCheckListViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditCheckListView editCheckListView;

  /**
   * Header text view found under tv_checklist_header.
   */
  @NonNull
  public final CustomTextView tvChecklistHeader;

  private EditCheckListViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditCheckListView editCheckListView, @NonNull CustomTextView tvChecklistHeader) {
    this.rootView = rootView;
    this.editCheckListView = editCheckListView;
    this.tvChecklistHeader = tvChecklistHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCheckListViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCheckListViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; passing attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.edit_check_list_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCheckListViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.editCheckListView;
      EditCheckListView editCheckListView = ViewBindings.findChildViewById(rootView, id);
      if (editCheckListView == null) {
        break missingId;
      }

      // Reusing id keeps it pointing at the current lookup. For example, a layout lacking only the
      // header reports tv_checklist_header, while one lacking both reports editCheckListView.
      id = R.id.tv_checklist_header;
      CustomTextView tvChecklistHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvChecklistHeader == null) {
        break missingId;
      }

      // Reached only when both children resolved.
      return new EditCheckListViewLayoutBinding((LinearLayout) rootView, editCheckListView,
          tvChecklistHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
