/*
 * Wraps an inflated punch-list edit layout whose root is a LinearLayout and exposes its card,
 * add-icon image and list view as final fields. The inflate methods build the view tree and hand
 * it to bind. bind looks up each required child by ID and fails fast if any is absent, so a
 * returned instance holds all three views.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class EditAddPunchlistItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPunchlistData;

  @NonNull
  public final AppCompatImageView ivAddPunchlist;

  @NonNull
  public final ListView lvPunchlist;

  private EditAddPunchlistItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvPunchlistData, @NonNull AppCompatImageView ivAddPunchlist,
      @NonNull ListView lvPunchlist) {
    this.rootView = rootView;
    this.cvPunchlistData = cvPunchlistData;
    this.ivAddPunchlist = ivAddPunchlist;
    this.lvPunchlist = lvPunchlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddPunchlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddPunchlistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params.
    // Attaching is done by the addView below, and a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.edit_add_punchlist_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddPunchlistItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that was not
      // found. For example, if the card and image are found but lv_punchlist is not, id still
      // holds R.id.lv_punchlist and the message carries that resource name.
      id = R.id.cv_punchlist_data;
      CardView cvPunchlistData = ViewBindings.findChildViewById(rootView, id);
      if (cvPunchlistData == null) {
        break missingId;
      }

      id = R.id.iv_add_punchlist;
      AppCompatImageView ivAddPunchlist = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPunchlist == null) {
        break missingId;
      }

      id = R.id.lv_punchlist;
      ListView lvPunchlist = ViewBindings.findChildViewById(rootView, id);
      if (lvPunchlist == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root raises
      // ClassCastException here instead of returning.
      return new EditAddPunchlistItemLayoutBinding((LinearLayout) rootView, cvPunchlistData,
          ivAddPunchlist, lvPunchlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
