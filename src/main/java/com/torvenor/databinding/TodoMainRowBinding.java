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
import com.torvenor.ui.views.EditCheckListView;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;

public final class TodoMainRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as mainlayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditCheckListView checkList;

  @NonNull
  public final AppCompatImageView deleteItem;

  @NonNull
  public final CustomLanguageCheckBox editSectionTitle;

  @NonNull
  public final LinearLayout mainlayout;

  private TodoMainRowBinding(@NonNull LinearLayout rootView,
      @NonNull EditCheckListView checkList, @NonNull AppCompatImageView deleteItem,
      @NonNull CustomLanguageCheckBox editSectionTitle, @NonNull LinearLayout mainlayout) {
    this.rootView = rootView;
    this.checkList = checkList;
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
  public static TodoMainRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoMainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without adding it. Attaching happens separately below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.todo_main_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodoMainRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup. When a lookup returns null and the block is left, id still
      // names the missing view for the message built below.
      id = R.id.checkList;
      EditCheckListView checkList = ViewBindings.findChildViewById(rootView, id);
      if (checkList == null) {
        break missingId;
      }

      id = R.id.deleteItem;
      AppCompatImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.editSectionTitle;
      CustomLanguageCheckBox editSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (editSectionTitle == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the mainlayout. This cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout mainlayout = (LinearLayout) rootView;

      return new TodoMainRowBinding((LinearLayout) rootView, checkList, deleteItem,
          editSectionTitle, mainlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
