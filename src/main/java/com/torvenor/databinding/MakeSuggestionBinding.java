/*
 * Binds the suggestion screen layout. A LinearLayout root holds a save CustomTextView, an
 * AppCompatImageView, a title, a counter text and an AdvancedWebView. bind looks each one up in
 * order and either returns a binding holding all five or throws a NullPointerException naming the
 * first id not found. Callers therefore never see a partly filled binding.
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

import im.delight.android.webview.AdvancedWebView;

public final class MakeSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final AppCompatImageView ivActionBlack;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView tvTimeCardCounter;

  @NonNull
  public final AdvancedWebView webview;

  private MakeSuggestionBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull AppCompatImageView ivActionBlack, @NonNull CustomTextView textTitle,
      @NonNull CustomTextView tvTimeCardCounter, @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.ivActionBlack = ivActionBlack;
    this.textTitle = textTitle;
    this.tvTimeCardCounter = tvTimeCardCounter;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; adding the root to it happens next, and only
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.make_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      // This id is snake_case, iv_action_black, while the field is ivActionBlack; the other ids in
      // this layout are written exactly as their field names.
      id = R.id.iv_action_black;
      AppCompatImageView ivActionBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBlack == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeCardCounter;
      CustomTextView tvTimeCardCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardCounter == null) {
        break missingId;
      }

      id = R.id.webview;
      // findChildViewById is generic, so its result is cast to AdvancedWebView on assignment. A
      // view with this id of another class throws ClassCastException here instead of breaking out.
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the five children have all been checked non-null
      // before this point.
      return new MakeSuggestionBinding((LinearLayout) rootView, SaveBtn, ivActionBlack, textTitle,
          tvTimeCardCounter, webview);
    }
    // id still holds the id of the failing lookup, for example R.id.webview when only the web view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
