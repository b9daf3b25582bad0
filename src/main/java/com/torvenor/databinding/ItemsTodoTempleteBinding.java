/*
 * Turns the items_todo_templete layout into one object whose fields hold its root LinearLayout, a
 * CustomLanguageCheckBox, an inner LinearLayout and a text view. inflate builds the view tree and
 * passes its root to bind, which finds checkbox, mainlayout and textName in that order. It throws
 * on the first one missing, so a returned binding never holds an empty field. The root is stored
 * twice, as rootView and as rowTabHomePlansSwipeLayout.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ItemsTodoTempleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  /**
   * A child found by id, not the root. It is a separate view from rootView and
   * rowTabHomePlansSwipeLayout.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final LinearLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textName;

  /**
   * Private, so only bind can create instances, and only after every lookup has succeeded.
   */
  private ItemsTodoTempleteBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull LinearLayout mainlayout,
      @NonNull LinearLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.mainlayout = mainlayout;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsTodoTempleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsTodoTempleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The code below adds the view
    // itself, so it is never attached twice.
    View root = inflater.inflate(R.layout.items_todo_templete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsTodoTempleteBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break reports that id.
      id = R.id.checkbox;
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      // This is the root, cast without any search, so it needs no null check. A non-LinearLayout
      // root throws ClassCastException here.
      LinearLayout rowTabHomePlansSwipeLayout = (LinearLayout) rootView;

      id = R.id.textName;
      CustomTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ItemsTodoTempleteBinding((LinearLayout) rootView, checkbox, mainlayout,
          rowTabHomePlansSwipeLayout, textName);
    }
    // Reached only through a break, at which point id holds the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
