/*
 * Binds the children of the new_update_dailog layout, three LanguageTextView labels, a
 * RelativeLayout and a CustomTextView message view, to final fields under a FrameLayout root.
 * inflate builds the tree and passes its root to bind. bind finds each child by id in a fixed
 * order and throws naming the first one that is missing. The private constructor only stores what
 * bind found.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Every field is non-null in any instance, because bind is the only caller of the private
 * constructor.
 */
public final class NewUpdateDailogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LanguageTextView rateAppBtn;

  @NonNull
  public final LanguageTextView remindMeBtn;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView txtMsg;

  private NewUpdateDailogBinding(@NonNull FrameLayout rootView,
      @NonNull LanguageTextView rateAppBtn, @NonNull LanguageTextView remindMeBtn,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView txtMsg) {
    this.rootView = rootView;
    this.rateAppBtn = rateAppBtn;
    this.remindMeBtn = remindMeBtn;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUpdateDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until the caller adds the
    // root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUpdateDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the result is the layout root rather than parent, while a non-null
    // parent still provides its layout params.
    View root = inflater.inflate(R.layout.new_update_dailog, parent, false);
    if (attachToParent) {
      // This line fails when attachToParent is true and parent is null, so that flag needs a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUpdateDailogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup that returns null decides the id in the message; if both remindMeBtn and
      // txtMsg were absent, only remindMeBtn is reported.
      id = R.id.rateAppBtn;
      LanguageTextView rateAppBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateAppBtn == null) {
        break missingId;
      }

      id = R.id.remindMeBtn;
      LanguageTextView remindMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (remindMeBtn == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      CustomTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      return new NewUpdateDailogBinding((FrameLayout) rootView, rateAppBtn, remindMeBtn, textTitle,
          topLayout, txtMsg);
    }
    // Resolved only on failure, this turns the int id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
