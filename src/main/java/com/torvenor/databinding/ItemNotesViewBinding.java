/*
 * Binds the item_notes_view layout, whose root is a SwipeLayout from the daimajia swipe library.
 * The layout holds an EditAttachmentNoteView, image views, three LinearLayout containers and
 * several text views. inflate builds the tree and calls bind. bind looks up twelve children in a
 * fixed order and also exposes the root under a second field. The binding is returned only when
 * every child is present; otherwise bind throws with the name of the first missing id.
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
import com.torvenor.ui.views.attachment.EditAttachmentNoteView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ItemNotesViewBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * A custom EditAttachmentNoteView found under editAttachmentView; the binding holds only the
   * reference and adds no behaviour.
   */
  @NonNull
  public final EditAttachmentNoteView editAttachmentView;

  @NonNull
  public final AppCompatImageView ivEditImage;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llPinAttachment;

  @NonNull
  public final AppCompatImageView pinArrow;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root, not by a child
   * lookup.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView tvAddBy;

  @NonNull
  public final CustomTextView tvAttachmentCont;

  @NonNull
  public final LanguageTextView tvDelete;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private constructor; every argument comes from bind, which has already checked each child
   * reference for null.
   */
  private ItemNotesViewBinding(@NonNull SwipeLayout rootView,
      @NonNull EditAttachmentNoteView editAttachmentView, @NonNull AppCompatImageView ivEditImage,
      @NonNull LinearLayout llAttachment, @NonNull LinearLayout llNote,
      @NonNull LinearLayout llPinAttachment, @NonNull AppCompatImageView pinArrow,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView tvAddBy,
      @NonNull CustomTextView tvAttachmentCont, @NonNull LanguageTextView tvDelete,
      @NonNull CustomTextView tvDescription, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.editAttachmentView = editAttachmentView;
    this.ivEditImage = ivEditImage;
    this.llAttachment = llAttachment;
    this.llNote = llNote;
    this.llPinAttachment = llPinAttachment;
    this.pinArrow = pinArrow;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.tvAddBy = tvAddBy;
    this.tvAttachmentCont = tvAttachmentCont;
    this.tvDelete = tvDelete;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns SwipeLayout rather than View, so callers can use swipe-specific methods without a
   * cast.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added to parent below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotesViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The assignment casts to EditAttachmentNoteView, so a different view class under this id
      // throws ClassCastException instead of reaching the null check.
      EditAttachmentNoteView editAttachmentView = ViewBindings.findChildViewById(rootView, R.id.editAttachmentView);
      if (editAttachmentView == null) {
        id = R.id.editAttachmentView;
        break missingId;
      }

      AppCompatImageView ivEditImage = ViewBindings.findChildViewById(rootView, R.id.iv_edit_image);
      if (ivEditImage == null) {
        id = R.id.iv_edit_image;
        break missingId;
      }

      LinearLayout llAttachment = ViewBindings.findChildViewById(rootView, R.id.llAttachment);
      if (llAttachment == null) {
        id = R.id.llAttachment;
        break missingId;
      }

      LinearLayout llNote = ViewBindings.findChildViewById(rootView, R.id.ll_note);
      if (llNote == null) {
        id = R.id.ll_note;
        break missingId;
      }

      LinearLayout llPinAttachment = ViewBindings.findChildViewById(rootView, R.id.llPinAttachment);
      if (llPinAttachment == null) {
        id = R.id.llPinAttachment;
        break missingId;
      }

      // Lookups before the root alias keep their order. If pinArrow and tv_title are both missing,
      // the exception names pinArrow.
      AppCompatImageView pinArrow = ViewBindings.findChildViewById(rootView, R.id.pinArrow);
      if (pinArrow == null) {
        id = R.id.pinArrow;
        break missingId;
      }

      // The root is not among the children that are searched, so it is taken by a cast. A root
      // that is not a SwipeLayout fails here with ClassCastException.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      CustomTextView tvAddBy = ViewBindings.findChildViewById(rootView, R.id.tv_add_by);
      if (tvAddBy == null) {
        id = R.id.tv_add_by;
        break missingId;
      }

      CustomTextView tvAttachmentCont = ViewBindings.findChildViewById(rootView, R.id.tvAttachmentCont);
      if (tvAttachmentCont == null) {
        id = R.id.tvAttachmentCont;
        break missingId;
      }

      // tv_delete is the only LanguageTextView among the text children; the others are
      // CustomTextView, and each cast must match its layout widget.
      LanguageTextView tvDelete = ViewBindings.findChildViewById(rootView, R.id.tv_delete);
      if (tvDelete == null) {
        id = R.id.tv_delete;
        break missingId;
      }

      CustomTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        id = R.id.tv_description;
        break missingId;
      }

      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Reached only once all twelve child lookups have succeeded. The root is passed twice: as
      // rootView and as rowTabHomePlansSwipeLayout.
      return new ItemNotesViewBinding((SwipeLayout) rootView, editAttachmentView, ivEditImage,
          llAttachment, llNote, llPinAttachment, pinArrow, rowTabHomePlansSwipeLayout, tvAddBy,
          tvAttachmentCont, tvDelete, tvDescription, tvTitle);
    }
    // Maps the id saved at the break to its resource name so the exception identifies the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
