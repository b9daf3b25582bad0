/*
 * Binds the item_edit_notes_section_layout layout: a LinearLayout root holding a CustomEditText
 * for notes and a LanguageTextView header. inflate builds the view tree and hands the root to
 * bind; bind can also wrap a view inflated elsewhere. bind looks up both children, checking the
 * notes field first, and builds the binding only when both are found. Otherwise it throws a
 * NullPointerException that names the missing view.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ItemEditNotesSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etSectionNotes;

  @NonNull
  public final LanguageTextView tvSectionHeader;

  private ItemEditNotesSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etSectionNotes, @NonNull LanguageTextView tvSectionHeader) {
    this.rootView = rootView;
    this.etSectionNotes = etSectionNotes;
    this.tvSectionHeader = tvSectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditNotesSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditNotesSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view joins the parent through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_notes_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditNotesSectionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the first missing ID.
    int id;
    missingId: {
      // The notes field is checked before the header, so if both are absent the error names
      // R.id.et_section_notes.
      id = R.id.et_section_notes;
      CustomEditText etSectionNotes = ViewBindings.findChildViewById(rootView, id);
      if (etSectionNotes == null) {
        break missingId;
      }

      id = R.id.tv_section_header;
      LanguageTextView tvSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHeader == null) {
        break missingId;
      }

      // Unlike the children, the root gets no ID check; it is cast directly, and a root of another
      // type throws ClassCastException.
      return new ItemEditNotesSectionLayoutBinding((LinearLayout) rootView, etSectionNotes,
          tvSectionHeader);
    }
    // The numeric ID is turned into its resource name so the message shows a readable name instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
