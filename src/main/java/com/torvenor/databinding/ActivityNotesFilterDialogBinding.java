/*
 * Binds the views of the activity_notes_filter_dialog layout: a close icon, a title, a project row
 * and an included button row, the last held as a nested NewFilterBtnBinding. Both inflate methods
 * end in bind, which checks five ids in a fixed order and throws naming the first one absent, so a
 * returned instance has each looked-up view set.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityNotesFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; its own fields reach the buttons inside the included
   * layout.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as LinearLayout in this layout; bind assigns whatever view carries this id, so a view of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout tfProject;

  @NonNull
  public final LanguageTextView tvProject;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private so only bind can build an instance, after all lookups have succeeded.
   */
  private ActivityNotesFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout tfProject, @NonNull LanguageTextView tvProject,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.ivClose = ivClose;
    this.tfProject = tfProject;
    this.tvProject = tvProject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notes_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesFilterDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported below.
    int id;
    // The first null lookup breaks out with id still set to that view, so at most one missing id
    // is reported per call.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // The nested bind resolves views inside the include and reports its own missing ones.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfProject;
      LinearLayout tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tvProject;
      LanguageTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityNotesFilterDialogBinding((LinearLayout) rootView, binding_inBtn, ivClose,
          tfProject, tvProject, tvTitle);
    }
    // The resource name makes the exception message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
