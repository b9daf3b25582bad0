/*
 * Holds typed references to the activity_add_edit_note layout, whose top view is a LinearLayout.
 * It covers a title field and its container, a multi-line notes view, two text views, and nested
 * bindings for the included attachment area and header. bind looks up each id in a fixed order,
 * handing the two included views to their own binding classes as it goes. It either returns an
 * instance holding everything or throws, naming the first missing id. The inflate overloads only
 * build the tree and delegate to bind.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityAddEditNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etTitle;

  /**
   * A binding object rather than a view; the attachment area's own views are reached through it.
   */
  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttachmentViewLayout;

  @NonNull
  public final HeaderItemPreviewBinding incHeaderItemPreview;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ItemMultiLineEditTextView mleNotes;

  @NonNull
  public final LanguageTextView tvAddTitle;

  @NonNull
  public final LanguageTextView tvClear;

  private ActivityAddEditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etTitle,
      @NonNull EditAttachmentViewLayoutBinding incEditAttachmentViewLayout,
      @NonNull HeaderItemPreviewBinding incHeaderItemPreview, @NonNull LinearLayout llTitle,
      @NonNull ItemMultiLineEditTextView mleNotes, @NonNull LanguageTextView tvAddTitle,
      @NonNull LanguageTextView tvClear) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.incEditAttachmentViewLayout = incEditAttachmentViewLayout;
    this.incHeaderItemPreview = incHeaderItemPreview;
    this.llTitle = llTitle;
    this.mleNotes = mleNotes;
    this.tvAddTitle = tvAddTitle;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_edit_note, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_title;
      CustomEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.inc_edit_attachment_view_layout;
      View incEditAttachmentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (incEditAttachmentViewLayout == null) {
        break missingId;
      }
      // Built before the header lookup, so a failure among the attachment layout's own views
      // surfaces before the header or later views are checked; nothing thrown here is caught.
      EditAttachmentViewLayoutBinding binding_incEditAttachmentViewLayout = EditAttachmentViewLayoutBinding.bind(incEditAttachmentViewLayout);

      // Example: with et_title and the attachment include present but the header missing, id holds
      // R.id.inc_headerItemPreview at the break, and no header binding is created.
      id = R.id.inc_headerItemPreview;
      View incHeaderItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (incHeaderItemPreview == null) {
        break missingId;
      }
      HeaderItemPreviewBinding binding_incHeaderItemPreview = HeaderItemPreviewBinding.bind(incHeaderItemPreview);

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      ItemMultiLineEditTextView mleNotes = ViewBindings.findChildViewById(rootView, id);
      if (mleNotes == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      LanguageTextView tvAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      LanguageTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // tvAddTitle and tvClear share a type, so a swap would still compile; the argument order
      // must match the constructor.
      return new ActivityAddEditNoteBinding((LinearLayout) rootView, etTitle,
          binding_incEditAttachmentViewLayout, binding_incHeaderItemPreview, llTitle, mleNotes,
          tvAddTitle, tvClear);
    }
    // Turns the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
