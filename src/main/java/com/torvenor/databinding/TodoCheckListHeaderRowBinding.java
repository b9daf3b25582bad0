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
import com.torvenor.ui.views.custom_widget.CustomEditText;

public final class TodoCheckListHeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deleteItem;

  @NonNull
  public final CustomEditText editSectionTitle;

  /**
   * Same object as rootView; bind takes it from the root, not by an id lookup, so no missing-view
   * check applies to it.
   */
  @NonNull
  public final LinearLayout mainlayout;

  private TodoCheckListHeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deleteItem, @NonNull CustomEditText editSectionTitle,
      @NonNull LinearLayout mainlayout) {
    this.rootView = rootView;
    this.deleteItem = deleteItem;
    this.editSectionTitle = editSectionTitle;
    this.mainlayout = mainlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoCheckListHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoCheckListHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; attaching happens only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.todo_check_list_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoCheckListHeaderRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.deleteItem;
      AppCompatImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.editSectionTitle;
      CustomEditText editSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSectionTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so this cast is the last check; a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout mainlayout = (LinearLayout) rootView;

      return new TodoCheckListHeaderRowBinding((LinearLayout) rootView, deleteItem, editSectionTitle,
          mainlayout);
    }
    // id can only hold R.id.deleteItem or R.id.editSectionTitle here, since mainlayout involves no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
