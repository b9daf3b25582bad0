/*
 * Binds the multi_line_edit_textview layout, rooted at a LinearLayout, to four typed child views:
 * a LanguageEditText, two LinearLayouts and a CustomTextView. The inflate overloads read the
 * layout and pass its root to bind, which looks up the children in the order et_notes, ll_header,
 * ll_read_full_note, tv_header. The first missing ID stops the lookups and is reported by resource
 * name in a NullPointerException, so a returned binding has no null fields.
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
import com.torvenor.ui.views.custom_widget.LanguageEditText;

public final class MultiLineEditTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageEditText etNotes;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llReadFullNote;

  @NonNull
  public final CustomTextView tvHeader;

  private MultiLineEditTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageEditText etNotes, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llReadFullNote, @NonNull CustomTextView tvHeader) {
    this.rootView = rootView;
    this.etNotes = etNotes;
    this.llHeader = llHeader;
    this.llReadFullNote = llReadFullNote;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiLineEditTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiLineEditTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs. When
    // attachToParent is true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.multi_line_edit_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiLineEditTextviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found,
    // and the code after the block turns that ID into the message.
    missingId: {
      id = R.id.et_notes;
      LanguageEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_read_full_note;
      LinearLayout llReadFullNote = ViewBindings.findChildViewById(rootView, id);
      if (llReadFullNote == null) {
        break missingId;
      }

      id = R.id.tv_header;
      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new MultiLineEditTextviewBinding((LinearLayout) rootView, etNotes, llHeader,
          llReadFullNote, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
