/*
 * Wraps the add_new_group layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child by ID, stops at the first one absent and throws. Otherwise it passes all
 * eleven views to the private constructor. The object keeps only final references, so it reflects
 * the tree as it stood at bind time, and the included toolbar is held as its own nested binding
 * rather than a plain view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.CircleImageView;

public final class AddNewGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final HeaderItemPreviewBinding inToolbar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivProfilePlus;

  @NonNull
  public final LinearEditTextView letContact;

  @NonNull
  public final LinearEditTextView letName;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private AddNewGroupBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView delete,
      @NonNull FrameLayout flProfile, @NonNull HeaderItemPreviewBinding inToolbar,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivProfilePlus,
      @NonNull LinearEditTextView letContact, @NonNull LinearEditTextView letName,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlProfilePic) {
    this.rootView = rootView;
    this.delete = delete;
    this.flProfile = flProfile;
    this.inToolbar = inToolbar;
    this.ivClose = ivClose;
    this.ivProfilePlus = ivProfilePlus;
    this.letContact = letContact;
    this.letName = letName;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlProfilePic = rlProfilePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself, and layout_ attributes on the XML root are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent; when
    // parent is given it still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.add_new_group, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      // Adding happens before bind runs, so if bind then throws, the root is left attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id holding the view that
    // was absent. Checks run in the listed order and only the first absent view is reported: if
    // let_contact and let_name are both missing, the message names let_contact.
    missingId: {
      id = R.id.delete;
      // findChildViewById searches beneath rootView and returns null when nothing has the ID; a
      // view with this ID of another class fails with ClassCastException on this assignment
      // instead.
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.flProfile;
      FrameLayout flProfile = ViewBindings.findChildViewById(rootView, id);
      if (flProfile == null) {
        break missingId;
      }

      id = R.id.in_toolbar;
      View inToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inToolbar == null) {
        break missingId;
      }
      // Bound only after the null check above, so a missing in_toolbar yields the missing-view
      // message below rather than a failure inside the nested bind.
      HeaderItemPreviewBinding binding_inToolbar = HeaderItemPreviewBinding.bind(inToolbar);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_profile_plus;
      AppCompatImageView ivProfilePlus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePlus == null) {
        break missingId;
      }

      id = R.id.let_contact;
      LinearEditTextView letContact = ViewBindings.findChildViewById(rootView, id);
      if (letContact == null) {
        break missingId;
      }

      id = R.id.let_name;
      LinearEditTextView letName = ViewBindings.findChildViewById(rootView, id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.profilePic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilePic == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout root to be a
      // LinearLayout, else ClassCastException.
      return new AddNewGroupBinding((LinearLayout) rootView, delete, flProfile, binding_inToolbar,
          ivClose, ivProfilePlus, letContact, letName, profilePic, progressBar, recyclerView,
          rlProfilePic);
    }
    // Converts the numeric ID to its resource name, such as "com.torvenor:id/let_name",
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
