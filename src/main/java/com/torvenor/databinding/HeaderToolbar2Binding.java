/*
 * Binds header_toolbar2, a RelativeLayout root holding two LanguageTextView buttons, three action
 * images, an action button layout and two text views, to typed fields. The inflate overloads
 * create the tree and pass its root to bind. bind resolves eight children in a fixed order,
 * throwing a NullPointerException that names the first child absent, then takes topLayout from the
 * root itself, so topLayout and getRoot return the same object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class HeaderToolbar2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView timeCard;

  /**
   * Same object as getRoot(); bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout topLayout;

  private HeaderToolbar2Binding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull AppCompatImageView ivActionAction, @NonNull AppCompatImageView ivActionBlack,
      @NonNull AppCompatImageView ivActionEdit, @NonNull LinearLayout llActionButton,
      @NonNull CustomTextView textTitle, @NonNull CustomTextView timeCard,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.ivActionAction = ivActionAction;
    this.ivActionBlack = ivActionBlack;
    this.ivActionEdit = ivActionEdit;
    this.llActionButton = llActionButton;
    this.textTitle = textTitle;
    this.timeCard = timeCard;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only gives layout params; the view is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_toolbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderToolbar2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // id is set before each lookup, so the break leaves it on the first child not found. With
    // SaveBtn, cancel and iv_action_action present but iv_action_black absent, the message names
    // iv_action_black and the later four ids are not searched.
    missingId: {
      id = R.id.SaveBtn;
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

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timeCard;
      CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      // Assigned after every lookup has succeeded and without a search, so it cannot break out; a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      // The first and last arguments are the same root object, in the constructor's parameter
      // order.
      return new HeaderToolbar2Binding((RelativeLayout) rootView, SaveBtn, cancel, ivActionAction,
          ivActionBlack, ivActionEdit, llActionButton, textTitle, timeCard, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
