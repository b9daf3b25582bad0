/*
 * Binds the row_chat_right_image layout. inflate creates the LinearLayout tree, then bind finds an
 * AppCompatImageView, a nested LinearLayout and three CustomTextViews, tvLeftUserName among them,
 * in the order the fields are declared. A binding is built only when all five exist, so callers
 * can use every field without null checks. Otherwise binding fails on the first missing id.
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

public final class RowChatRightImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRightImage;

  @NonNull
  public final LinearLayout layoutmain;

  @NonNull
  public final CustomTextView tvLeftUserName;

  @NonNull
  public final CustomTextView tvRight;

  @NonNull
  public final CustomTextView tvRightTimeImage;

  private RowChatRightImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRightImage, @NonNull LinearLayout layoutmain,
      @NonNull CustomTextView tvLeftUserName, @NonNull CustomTextView tvRight,
      @NonNull CustomTextView tvRightTimeImage) {
    this.rootView = rootView;
    this.ivRightImage = ivRightImage;
    this.layoutmain = layoutmain;
    this.tvLeftUserName = tvLeftUserName;
    this.tvRight = tvRight;
    this.tvRightTimeImage = tvRightTimeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatRightImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatRightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false here and the root is added manually below, so the parent shapes
    // layout params even when not attaching. attachToParent=true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_right_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatRightImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // id is reassigned before each lookup so that a break carries the failed id out. For example,
    // if iv_right_image, layoutmain, tvLeftUserName and tvRight resolve but tv_right_time_image
    // does not, the error names tv_right_time_image.
    missingId: {
      id = R.id.iv_right_image;
      AppCompatImageView ivRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImage == null) {
        break missingId;
      }

      id = R.id.layoutmain;
      LinearLayout layoutmain = ViewBindings.findChildViewById(rootView, id);
      if (layoutmain == null) {
        break missingId;
      }

      id = R.id.tvLeftUserName;
      CustomTextView tvLeftUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUserName == null) {
        break missingId;
      }

      id = R.id.tvRight;
      CustomTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_time_image;
      CustomTextView tvRightTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTimeImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new RowChatRightImageBinding((LinearLayout) rootView, ivRightImage, layoutmain,
          tvLeftUserName, tvRight, tvRightTimeImage);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
