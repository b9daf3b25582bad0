/*
 * Binds the image_edit_dailog layout, a LinearLayout root, to typed fields for its title, close
 * icon, note and type inputs, tag view, add-tag label and ok and cancel labels. The inflate
 * overloads build the view tree and hand it to bind. bind looks up all ten children by ID in a
 * fixed order and is the only caller of the private constructor. topLayout is a RelativeLayout
 * found inside the root, so unlike the root it must pass a lookup and a null check. A returned
 * binding has every field set; otherwise bind throws on the first missing view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.cunoraz.tagview.TagView;

public final class ImageEditDailogBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot. It is a different object from topLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView addTag;

  @NonNull
  public final CustomTextView btncancel;

  @NonNull
  public final CustomTextView btnok;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final CustomEditText editNote;

  /**
   * A plain AutoCompleteTextView, unlike the custom text widgets around it.
   */
  @NonNull
  public final AutoCompleteTextView editType;

  @NonNull
  public final TagView tagGroup;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Despite its name, this field is a LinearLayout, found by the ID textview.
   */
  @NonNull
  public final LinearLayout textview;

  /**
   * A child RelativeLayout found by ID, not the root.
   */
  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private ImageEditDailogBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView addTag,
      @NonNull CustomTextView btncancel, @NonNull CustomTextView btnok,
      @NonNull AppCompatImageView closeButton, @NonNull CustomEditText editNote,
      @NonNull AutoCompleteTextView editType, @NonNull TagView tagGroup,
      @NonNull CustomTextView textTitle, @NonNull LinearLayout textview,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.addTag = addTag;
    this.btncancel = btncancel;
    this.btnok = btnok;
    this.closeButton = closeButton;
    this.editNote = editNote;
    this.editType = editType;
    this.tagGroup = tagGroup;
    this.textTitle = textTitle;
    this.textview = textview;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the result is detached and has no container layout
   * params.
   */
  @NonNull
  public static ImageEditDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent is used only for layout params, and the view is
    // added below on request. Passing true with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.image_edit_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditDailogBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the target ID, so a break carries the missing ID out of the
    // block. For example, if the first six views are found but tag_group is not, the message names
    // tag_group and the last three lookups never run.
    missingId: {
      id = R.id.addTag;
      CustomTextView addTag = ViewBindings.findChildViewById(rootView, id);
      if (addTag == null) {
        break missingId;
      }

      id = R.id.btncancel;
      CustomTextView btncancel = ViewBindings.findChildViewById(rootView, id);
      if (btncancel == null) {
        break missingId;
      }

      id = R.id.btnok;
      CustomTextView btnok = ViewBindings.findChildViewById(rootView, id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.editNote;
      CustomEditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editType;
      AutoCompleteTextView editType = ViewBindings.findChildViewById(rootView, id);
      if (editType == null) {
        break missingId;
      }

      id = R.id.tag_group;
      TagView tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textview;
      LinearLayout textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // Searched for like the other children because topLayout sits inside the root rather than
      // being the root.
      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ImageEditDailogBinding((LinearLayout) rootView, addTag, btncancel, btnok,
          closeButton, editNote, editType, tagGroup, textTitle, textview, topLayout);
    }
    // Only a break leads here. The resource name of the last ID tried becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
