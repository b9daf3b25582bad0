/*
 * Holds typed references to the views of the header_toolbar layout: the save and cancel labels,
 * three action icons, two LinearLayouts, the title and the counter text. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor. bind either finds every
 * child by ID and returns a fully populated instance, or it throws, so every public field is
 * non-null once an instance exists. The root must be a ConstraintLayout, and topLayout refers to
 * that same root object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class HeaderToolbarBinding implements ViewBinding {
  /**
   * Same object as topLayout, because bind passes the cast root for both parameters; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView ivActionAction;

  @NonNull
  public final AppCompatImageView ivActionBlack;

  @NonNull
  public final AppCompatImageView ivActionEdit;

  @NonNull
  public final LinearLayout llActionButton;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final CustomTextView tvTimeCardCounter;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private HeaderToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LanguageTextView cancel, @NonNull AppCompatImageView ivActionAction,
      @NonNull AppCompatImageView ivActionBlack, @NonNull AppCompatImageView ivActionEdit,
      @NonNull LinearLayout llActionButton, @NonNull LinearLayout llOption,
      @NonNull CustomTextView textTitle, @NonNull ConstraintLayout topLayout,
      @NonNull CustomTextView tvTimeCardCounter) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.ivActionAction = ivActionAction;
    this.ivActionBlack = ivActionBlack;
    this.ivActionEdit = ivActionEdit;
    this.llActionButton = llActionButton;
    this.llOption = llOption;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvTimeCardCounter = tvTimeCardCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params and the
    // view is added by hand below. If attachToParent is true and parent is null, the addView call
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.header_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the missing
    // view's ID. For example, if SaveBtn, cancel, iv_action_action and iv_action_black are found
    // but iv_action_edit is not, the exception names iv_action_edit. Lookups stop at the first
    // missing view.
    missingId: {
      id = R.id.SaveBtn;
      // findChildViewById searches the children of the root, not the root itself, and returns null
      // when nothing matches.
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_action_action;
      AppCompatImageView ivActionAction = ViewBindings.findChildViewById(rootView, id);
      if (ivActionAction == null) {
        break missingId;
      }

      id = R.id.iv_action_black;
      AppCompatImageView ivActionBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBlack == null) {
        break missingId;
      }

      id = R.id.iv_action_edit;
      AppCompatImageView ivActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivActionEdit == null) {
        break missingId;
      }

      id = R.id.ll_action_button;
      LinearLayout llActionButton = ViewBindings.findChildViewById(rootView, id);
      if (llActionButton == null) {
        break missingId;
      }

      id = R.id.ll_option;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // topLayout is the root itself, so it needs no lookup and no null check. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      id = R.id.tvTimeCardCounter;
      CustomTextView tvTimeCardCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardCounter == null) {
        break missingId;
      }

      return new HeaderToolbarBinding((ConstraintLayout) rootView, SaveBtn, cancel, ivActionAction,
          ivActionBlack, ivActionEdit, llActionButton, llOption, textTitle, topLayout,
          tvTimeCardCounter);
    }
    // Reached only through a break. getResourceName turns the last ID tried into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
