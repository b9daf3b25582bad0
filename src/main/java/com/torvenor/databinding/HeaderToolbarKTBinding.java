/*
 * Binds the header_toolbar_k_t layout, whose root is a RelativeLayout, to typed fields: three
 * action icons, four CustomTextViews for the timecard, title, cancel and save, and one
 * LinearLayout of action buttons. Callers inflate through either inflate overload or wrap an
 * existing view with bind. bind is the only route to the private constructor. It resolves the
 * eight children in a fixed order and throws on the first one it cannot find, so a returned
 * binding never holds a null view. topLayout is the root object itself, not a separate child.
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

public final class HeaderToolbarKTBinding implements ViewBinding {
  /**
   * Same instance as topLayout; getRoot hands it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivActionAction;

  @NonNull
  public final AppCompatImageView ivActionBlack;

  @NonNull
  public final AppCompatImageView ivActionEdit;

  @NonNull
  public final CustomTextView ktTimecard;

  @NonNull
  public final CustomTextView ktToolbarTitle;

  @NonNull
  public final CustomTextView ktTvCancel;

  @NonNull
  public final CustomTextView ktTvSave;

  @NonNull
  public final LinearLayout llActionButton;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Reachable only from bind, which checks every argument before the call.
   */
  private HeaderToolbarKTBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivActionAction, @NonNull AppCompatImageView ivActionBlack,
      @NonNull AppCompatImageView ivActionEdit, @NonNull CustomTextView ktTimecard,
      @NonNull CustomTextView ktToolbarTitle, @NonNull CustomTextView ktTvCancel,
      @NonNull CustomTextView ktTvSave, @NonNull LinearLayout llActionButton,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.ivActionAction = ivActionAction;
    this.ivActionBlack = ivActionBlack;
    this.ivActionEdit = ivActionEdit;
    this.ktTimecard = ktTimecard;
    this.ktToolbarTitle = ktToolbarTitle;
    this.ktTvCancel = ktTvCancel;
    this.ktTvSave = ktTvSave;
    this.llActionButton = llActionButton;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false, so the new view
   * stays detached.
   */
  @NonNull
  public static HeaderToolbarKTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderToolbarKTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately below. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.header_toolbar_k_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderToolbarKTBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the view being looked up, so breaking out of this block leaves it
    // naming the absent view. If kt_tv_save is missing, for example, the first six lookups succeed
    // and the message names kt_tv_save.
    missingId: {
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

      id = R.id.kt_timecard;
      CustomTextView ktTimecard = ViewBindings.findChildViewById(rootView, id);
      if (ktTimecard == null) {
        break missingId;
      }

      id = R.id.kt_toolbar_title;
      CustomTextView ktToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ktToolbarTitle == null) {
        break missingId;
      }

      id = R.id.kt_tv_cancel;
      CustomTextView ktTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (ktTvCancel == null) {
        break missingId;
      }

      id = R.id.kt_tv_save;
      CustomTextView ktTvSave = ViewBindings.findChildViewById(rootView, id);
      if (ktTvSave == null) {
        break missingId;
      }

      id = R.id.ll_action_button;
      LinearLayout llActionButton = ViewBindings.findChildViewById(rootView, id);
      if (llActionButton == null) {
        break missingId;
      }

      // The root itself serves as topLayout, so no lookup or null check is needed. The cast throws
      // ClassCastException if the root is some other type.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      return new HeaderToolbarKTBinding((RelativeLayout) rootView, ivActionAction, ivActionBlack,
          ivActionEdit, ktTimecard, ktToolbarTitle, ktTvCancel, ktTvSave, llActionButton,
          topLayout);
    }
    // Only a break reaches here. The resource name of the last ID tried becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
