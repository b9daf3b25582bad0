package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;

public final class TodoMainRowPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView checkList;

  @NonNull
  public final AppCompatImageView deleteItem;

  @NonNull
  public final CustomEditText editSectionTitle;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final LinearLayout projectiIdLayout;

  private TodoMainRowPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView checkList, @NonNull AppCompatImageView deleteItem,
      @NonNull CustomEditText editSectionTitle, @NonNull LinearLayout mainlayout,
      @NonNull LinearLayout projectiIdLayout) {
    this.rootView = rootView;
    this.checkList = checkList;
    this.deleteItem = deleteItem;
    this.editSectionTitle = editSectionTitle;
    this.mainlayout = mainlayout;
    this.projectiIdLayout = projectiIdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoMainRowPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoMainRowPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.todo_main_row_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoMainRowPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkList;
      // Lookups run in field order, so only the first absent view is reported. For example, if
      // deleteItem and projectiIdLayout are both missing, only deleteItem is named.
      RecyclerView checkList = ViewBindings.findChildViewById(rootView, id);
      if (checkList == null) {
        break missingId;
      }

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

      // The root is reused as mainlayout. This cast runs before the projectiIdLayout check, so a
      // root that is not a LinearLayout fails here first.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.projectiIdLayout;
      LinearLayout projectiIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectiIdLayout == null) {
        break missingId;
      }

      return new TodoMainRowPreviewBinding((LinearLayout) rootView, checkList, deleteItem,
          editSectionTitle, mainlayout, projectiIdLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name, such as one ending in id/checkList, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
