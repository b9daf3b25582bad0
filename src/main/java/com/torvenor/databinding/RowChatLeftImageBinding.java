/*
 * Binds the row_chat_left_image layout. inflate builds the LinearLayout tree, and bind resolves an
 * AppCompatImageView, a nested LinearLayout and three CustomTextViews by id in a fixed order,
 * stopping at the first one that is absent. Only a fully resolved set reaches the private
 * constructor, so every public field is non-null on any instance.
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

public final class RowChatLeftImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeftImage;

  @NonNull
  public final LinearLayout layoutmain;

  @NonNull
  public final CustomTextView tvLeft;

  @NonNull
  public final CustomTextView tvLeftTimeImage;

  @NonNull
  public final CustomTextView tvLeftUserName;

  private RowChatLeftImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLeftImage, @NonNull LinearLayout layoutmain,
      @NonNull CustomTextView tvLeft, @NonNull CustomTextView tvLeftTimeImage,
      @NonNull CustomTextView tvLeftUserName) {
    this.rootView = rootView;
    this.ivLeftImage = ivLeftImage;
    this.layoutmain = layoutmain;
    this.tvLeft = tvLeft;
    this.tvLeftTimeImage = tvLeftTimeImage;
    this.tvLeftUserName = tvLeftUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatLeftImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent afterwards, so
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_chat_left_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatLeftImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break leaves id set to the lookup that failed. For example, a layout with iv_left_image
    // and layoutmain but no tvLeft throws an error naming tvLeft, and the two later ids are not
    // searched.
    missingId: {
      id = R.id.iv_left_image;
      AppCompatImageView ivLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftImage == null) {
        break missingId;
      }

      id = R.id.layoutmain;
      LinearLayout layoutmain = ViewBindings.findChildViewById(rootView, id);
      if (layoutmain == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      CustomTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_time_image;
      CustomTextView tvLeftTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimeImage == null) {
        break missingId;
      }

      id = R.id.tvLeftUserName;
      CustomTextView tvLeftUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUserName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new RowChatLeftImageBinding((LinearLayout) rootView, ivLeftImage, layoutmain, tvLeft,
          tvLeftTimeImage, tvLeftUserName);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
