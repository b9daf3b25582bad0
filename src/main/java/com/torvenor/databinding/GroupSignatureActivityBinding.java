/*
 * Binds group_signature_activity, a LinearLayout root holding a header row, a list view, a
 * not-found text and several labels and buttons, to typed fields. The inflate overloads create the
 * tree and pass its root to bind. bind looks up all eight children in a fixed order, and the
 * instance exists only if every one is found; otherwise a NullPointerException names the first
 * child absent. getRoot returns the root for use as a screen's content view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class GroupSignatureActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final AppCompatImageView ivActionBlack;

  @NonNull
  public final ListView listview;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView txtDataNotFound;

  private GroupSignatureActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull CustomTextView cancel,
      @NonNull AppCompatImageView ivActionBlack, @NonNull ListView listview,
      @NonNull CustomTextView textTitle, @NonNull CustomTextView timeCard,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView txtDataNotFound) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.ivActionBlack = ivActionBlack;
    this.listview = listview;
    this.textTitle = textTitle;
    this.timeCard = timeCard;
    this.topLayout = topLayout;
    this.txtDataNotFound = txtDataNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSignatureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSignatureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params; a true
    // attachToParent adds it by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.group_signature_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSignatureActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Each lookup sets id before searching, so the break leaves id on the first child not found.
    // For example, with SaveBtn, cancel and iv_action_black present but listview absent, the
    // message names listview and the four later ids are never searched.
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_action_black;
      AppCompatImageView ivActionBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBlack == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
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

      id = R.id.topLayout;
      // Unlike the header bindings that reuse their root, topLayout here must be a child, so its
      // absence fails the bind.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      CustomTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout; all
      // other arguments are non-null by this point.
      return new GroupSignatureActivityBinding((LinearLayout) rootView, SaveBtn, cancel,
          ivActionBlack, listview, textTitle, timeCard, topLayout, txtDataNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
