/*
 * Binds the row_chat_right_text layout. bind resolves a CircleImageView, a nested LinearLayout and
 * three CustomTextViews beneath the LinearLayout root, and the private constructor stores them.
 * Binding is all-or-nothing, so an instance always has every field set. The first absent view
 * stops binding with a NullPointerException whose message names that view's resource.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.CircleImageView;

public final class RowChatRightTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgRytProfile;

  @NonNull
  public final LinearLayout layoutmain;

  @NonNull
  public final CustomTextView tvLeftUserName;

  @NonNull
  public final CustomTextView tvRight;

  @NonNull
  public final CustomTextView tvRyttym;

  private RowChatRightTextBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgRytProfile, @NonNull LinearLayout layoutmain,
      @NonNull CustomTextView tvLeftUserName, @NonNull CustomTextView tvRight,
      @NonNull CustomTextView tvRyttym) {
    this.rootView = rootView;
    this.imgRytProfile = imgRytProfile;
    this.layoutmain = layoutmain;
    this.tvLeftUserName = tvLeftUserName;
    this.tvRight = tvRight;
    this.tvRyttym = tvRyttym;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, the root is added to parent in the
    // next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_chat_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatRightTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in declaration order and break out on the first miss. For example, if only
    // tvRyttym is missing, the four earlier lookups succeed and id is R.id.tvRyttym when the error
    // path runs.
    missingId: {
      id = R.id.imgRytProfile;
      CircleImageView imgRytProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgRytProfile == null) {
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

      id = R.id.tvRyttym;
      CustomTextView tvRyttym = ViewBindings.findChildViewById(rootView, id);
      if (tvRyttym == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowChatRightTextBinding((LinearLayout) rootView, imgRytProfile, layoutmain,
          tvLeftUserName, tvRight, tvRyttym);
    }
    // Maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
