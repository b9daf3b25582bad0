/*
 * Gives typed access to the notes_section_layout2 view tree through three fields. The root
 * LinearLayout itself fills llNotesSection2, so only the header and notes views are looked up by
 * id. Both inflate overloads build the layout and pass its root to bind. bind succeeds only when
 * both children exist, and otherwise throws a NullPointerException naming the first missing id.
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

public final class NotesSectionLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotesSection2;

  @NonNull
  public final LanguageTextView tvSectionHeader2;

  @NonNull
  public final CustomTextView tvSectionNotes2;

  /**
   * Private, so bind is the only way to get an instance. rootView and llNotesSection2 receive the
   * same object.
   */
  private NotesSectionLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotesSection2, @NonNull LanguageTextView tvSectionHeader2,
      @NonNull CustomTextView tvSectionNotes2) {
    this.rootView = rootView;
    this.llNotesSection2 = llNotesSection2;
    this.tvSectionHeader2 = tvSectionHeader2;
    this.tvSectionNotes2 = tvSectionNotes2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesSectionLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesSectionLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the parent only supplies LayoutParams and bind gets
    // the layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.notes_section_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesSectionLayout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself becomes llNotesSection2 without any lookup. A root that is not a
      // LinearLayout throws ClassCastException here, before id is ever set.
      LinearLayout llNotesSection2 = (LinearLayout) rootView;

      // id is set before each search, so a break leaves it on the failed view. For example, if the
      // header is missing, id holds R.id.tv_section_header2 and the notes lookup is skipped.
      id = R.id.tv_section_header2;
      LanguageTextView tvSectionHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_section_notes2;
      CustomTextView tvSectionNotes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionNotes2 == null) {
        break missingId;
      }

      return new NotesSectionLayout2Binding((LinearLayout) rootView, llNotesSection2,
          tvSectionHeader2, tvSectionNotes2);
    }
    // getResourceName turns the stored id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
