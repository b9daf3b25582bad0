/*
 * Gives typed access to the notes_section_layout view tree through three fields, mirroring
 * NotesSectionLayout2Binding with the unsuffixed ids. The root LinearLayout itself serves as
 * llNotesSection, so only the header and notes children are searched. Both inflate overloads
 * create the layout and hand its root to bind. bind builds the binding only when both children are
 * found, and otherwise throws a NullPointerException naming the first missing id.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class NotesSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotesSection;

  @NonNull
  public final LanguageTextView tvSectionHeader;

  @NonNull
  public final CustomTextView tvSectionNotes;

  /**
   * Private, so bind is the only way to get an instance. rootView and llNotesSection receive the
   * same object.
   */
  private NotesSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotesSection, @NonNull LanguageTextView tvSectionHeader,
      @NonNull CustomTextView tvSectionNotes) {
    this.rootView = rootView;
    this.llNotesSection = llNotesSection;
    this.tvSectionHeader = tvSectionHeader;
    this.tvSectionNotes = tvSectionNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the parent only supplies LayoutParams and bind
    // receives the layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.notes_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesSectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is reused as llNotesSection without a lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before any id is recorded.
      LinearLayout llNotesSection = (LinearLayout) rootView;

      // id is set before each search, so a break leaves it on the failed view. For example, if
      // only tv_section_notes is missing, the header is found and id holds R.id.tv_section_notes.
      id = R.id.tv_section_header;
      LanguageTextView tvSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_section_notes;
      CustomTextView tvSectionNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionNotes == null) {
        break missingId;
      }

      return new NotesSectionLayoutBinding((LinearLayout) rootView, llNotesSection,
          tvSectionHeader, tvSectionNotes);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
