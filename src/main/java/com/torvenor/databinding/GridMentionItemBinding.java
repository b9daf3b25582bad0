/*
 * Gives typed access to the five required child views of the grid_mention_item layout, whose root
 * is a CardView rather than a LinearLayout. inflate builds the tree from the layout resource and
 * passes its root to bind. bind finds mainlayout, person_image, person_name, progressBar and
 * rl_profile_pic in that order. It constructs the binding only when all five exist, and otherwise
 * throws a NullPointerException naming the first missing ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class GridMentionItemBinding implements ViewBinding {
  /**
   * CardView root returned by getRoot; bind casts the given view to this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CircleImageView personImage;

  @NonNull
  public final CustomTextView personName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * Only bind calls this, after all its null checks pass.
   */
  private GridMentionItemBinding(@NonNull CardView rootView, @NonNull LinearLayout mainlayout,
      @NonNull CircleImageView personImage, @NonNull CustomTextView personName,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProfilePic) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.personImage = personImage;
    this.personName = personName;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridMentionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the card is built standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridMentionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument prevents the inflater from attaching, so the view is added at most once,
    // below.
    View root = inflater.inflate(R.layout.grid_mention_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridMentionItemBinding bind(@NonNull View rootView) {
    // Outside the labeled block so the failing ID stays readable after a break.
    int id;
    // Breaks on the first missing view. For example, if progressBar is absent, id is
    // R.id.progressBar and rl_profile_pic is never looked up.
    missingId: {
      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.person_image;
      CircleImageView personImage = ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.person_name;
      CustomTextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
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

      // The cast throws ClassCastException unless the root is a CardView.
      return new GridMentionItemBinding((CardView) rootView, mainlayout, personImage, personName,
          progressBar, rlProfilePic);
    }
    // Turns the numeric ID into its resource name so the exception points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
