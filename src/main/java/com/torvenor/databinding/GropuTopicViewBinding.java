/*
 * Binds the gropu_topic_view layout, a LinearLayout root holding an HTML preview viewer, a close
 * image and a title text, to typed fields so callers skip findViewById. Both inflate overloads
 * build the view tree and pass its root to bind, which resolves the three children in a fixed
 * order before building the instance.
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
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class GropuTopicViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomPreviewHTMLViewer chMessage;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final CustomTextView txttitle;

  private GropuTopicViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomPreviewHTMLViewer chMessage, @NonNull AppCompatImageView closeButton,
      @NonNull CustomTextView txttitle) {
    this.rootView = rootView;
    this.chMessage = chMessage;
    this.closeButton = closeButton;
    this.txttitle = txttitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GropuTopicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GropuTopicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // it is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.gropu_topic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GropuTopicViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Each lookup sets id first, so a break leaves id on the first child not found; if ch_message
    // is found but closeButton is not, the message names closeButton and txttitle is never
    // searched.
    missingId: {
      id = R.id.ch_message;
      CustomPreviewHTMLViewer chMessage = ViewBindings.findChildViewById(rootView, id);
      if (chMessage == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.txttitle;
      CustomTextView txttitle = ViewBindings.findChildViewById(rootView, id);
      if (txttitle == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout, or it throws
      // ClassCastException.
      return new GropuTopicViewBinding((LinearLayout) rootView, chMessage, closeButton, txttitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
