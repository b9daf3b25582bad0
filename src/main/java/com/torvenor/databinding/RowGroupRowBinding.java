/*
 * Wraps the row_group_row layout so callers get its seven child views as typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind finds
 * each child by ID under the root and stops at the first absent one with a NullPointerException.
 * Otherwise it fills the final fields through the private constructor, and getRoot returns the
 * CardView at the top of the tree.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.CircleImageView;

public final class RowGroupRowBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, whose CardView return type narrows the plain
   * View that ViewBinding declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView civProfilePic;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  @NonNull
  public final CustomTextView tvThreadTitle;

  @NonNull
  public final CustomTextView txtmsg;

  private RowGroupRowBinding(@NonNull CardView rootView, @NonNull CircleImageView civProfilePic,
      @NonNull ImageView imgDelete, @NonNull LinearLayout mainlayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProfilePic,
      @NonNull CustomTextView tvThreadTitle, @NonNull CustomTextView txtmsg) {
    this.rootView = rootView;
    this.civProfilePic = civProfilePic;
    this.imgDelete = imgDelete;
    this.mainlayout = mainlayout;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.tvThreadTitle = tvThreadTitle;
    this.txtmsg = txtmsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from a container, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, and false keeps the call
    // returning the row root rather than the parent. Attaching is done by hand below, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_group_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order written and stop at the first miss, so later children are never
    // searched once one is absent.
    missingId: {
      id = R.id.civProfilePic;
      CircleImageView civProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (civProfilePic == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilePic == null) {
        break missingId;
      }

      id = R.id.tvThreadTitle;
      CustomTextView tvThreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadTitle == null) {
        break missingId;
      }

      id = R.id.txtmsg;
      CustomTextView txtmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtmsg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new RowGroupRowBinding((CardView) rootView, civProfilePic, imgDelete, mainlayout,
          progressBar, rlProfilePic, tvThreadTitle, txtmsg);
    }
    // If imgDelete is absent, for example, id still holds R.id.imgDelete and the message ends with
    // its full resource name, which has the form package:id/imgDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
