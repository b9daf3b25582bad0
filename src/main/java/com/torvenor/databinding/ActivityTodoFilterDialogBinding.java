/*
 * Wraps the to-do filter dialog layout: a due-date checkbox, the button include, the close icon,
 * the directory and project filter rows, and a title. inflate creates the view tree and calls
 * bind. bind finds each child by id starting with the checkbox, wraps the button include in
 * NewFilterBtnBinding, and calls the private constructor once all six are found. A missing id
 * stops the lookups and throws a NullPointerException naming it.
 */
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
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ActivityTodoFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id cb_due_date. If that id is renamed in the layout, bind fails at its first
   * lookup.
   */
  @NonNull
  public final CustomLanguageCheckBox cbDueDate;

  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityTodoFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbDueDate, @NonNull NewFilterBtnBinding inBtn,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfDirectory,
      @NonNull FilterOptionView tfProject, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.cbDueDate = cbDueDate;
    this.inBtn = inBtn;
    this.ivClose = ivClose;
    this.tfDirectory = tfDirectory;
    this.tfProject = tfProject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created unattached, with no parent to
    // resolve the root's layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_todo_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoFilterDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Because cb_due_date is searched first, a layout missing both it and a later view reports
    // cb_due_date. The checkbox must be found before any other child is looked up.
    missingId: {
      id = R.id.cb_due_date;
      CustomLanguageCheckBox cbDueDate = ViewBindings.findChildViewById(rootView, id);
      if (cbDueDate == null) {
        break missingId;
      }

      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      FilterOptionView tfDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast requires a LinearLayout at the
      // top of the layout.
      return new ActivityTodoFilterDialogBinding((LinearLayout) rootView, cbDueDate, binding_inBtn,
          ivClose, tfDirectory, tfProject, tvTitle);
    }
    // getResourceName gives the id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
