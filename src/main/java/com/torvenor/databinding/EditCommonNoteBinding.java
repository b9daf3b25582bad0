/*
 * Binds the notes edit layout: a LinearLayout root holding a card, an add-note image, a header
 * LinearLayout, a RecyclerView of notes and a LanguageTextView. inflate builds the tree from
 * edit_common_note and calls bind. bind resolves the five children in a fixed order and stops at
 * the first one not found. Because bind throws rather than returning partial results, every field
 * of a returned instance is non-null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class EditCommonNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvNotes;

  @NonNull
  public final AppCompatImageView ivAddNote;

  /**
   * A LinearLayout child distinct from the root, found under ll_header.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final LanguageTextView tvHeader;

  private EditCommonNoteBinding(@NonNull LinearLayout rootView, @NonNull CardView cvNotes,
      @NonNull AppCompatImageView ivAddNote, @NonNull LinearLayout llHeader,
      @NonNull RecyclerView rvNotes, @NonNull LanguageTextView tvHeader) {
    this.rootView = rootView;
    this.cvNotes = cvNotes;
    this.ivAddNote = ivAddNote;
    this.llHeader = llHeader;
    this.rvNotes = rvNotes;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCommonNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCommonNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params. Attaching is done by the addView below,
    // and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.edit_common_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCommonNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checks run cv_notes, iv_add_note, ll_header, rv_notes, then tv_header. For example, if
      // rv_notes is absent, the first three succeed, tv_header is never searched, and the message
      // names rv_notes.
      id = R.id.cv_notes;
      CardView cvNotes = ViewBindings.findChildViewById(rootView, id);
      if (cvNotes == null) {
        break missingId;
      }

      id = R.id.iv_add_note;
      AppCompatImageView ivAddNote = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNote == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rv_notes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.tv_header;
      LanguageTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; llHeader is a separate child, not the root.
      return new EditCommonNoteBinding((LinearLayout) rootView, cvNotes, ivAddNote, llHeader,
          rvNotes, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
