/*
 * Binds the item_multi_line_edit_textview layout: a LinearLayout root containing a
 * LanguageEditText, two LinearLayout containers and a CustomTextView header. inflate creates the
 * tree and delegates to bind. bind finds the four children in declaration order and builds the
 * binding. A missing child ends the search and raises a NullPointerException naming that child's
 * id.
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

public final class ItemMultiLineEditTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding keeps a reference to the edit field, not to its text, so reads through etNotes
   * always see the current contents.
   */
  @NonNull
  public final LanguageEditText etNotes;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llReadFullNote;

  @NonNull
  public final CustomTextView tvHeader;

  /**
   * Private; only bind constructs instances, after each child has been checked.
   */
  private ItemMultiLineEditTextviewBinding(@NonNull LinearLayout rootView,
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
  public static ItemMultiLineEditTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiLineEditTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; adding to it happens below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_multi_line_edit_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiLineEditTextviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if both et_notes and tv_header are missing,
      // only et_notes is reported.
      LanguageEditText etNotes = ViewBindings.findChildViewById(rootView, R.id.et_notes);
      if (etNotes == null) {
        id = R.id.et_notes;
        break missingId;
      }

      // Both containers are cast to LinearLayout on assignment; a different widget under either id
      // throws ClassCastException.
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, R.id.ll_header);
      if (llHeader == null) {
        id = R.id.ll_header;
        break missingId;
      }

      LinearLayout llReadFullNote = ViewBindings.findChildViewById(rootView, R.id.ll_read_full_note);
      if (llReadFullNote == null) {
        id = R.id.ll_read_full_note;
        break missingId;
      }

      CustomTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tv_header);
      if (tvHeader == null) {
        id = R.id.tv_header;
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMultiLineEditTextviewBinding((LinearLayout) rootView, etNotes, llHeader,
          llReadFullNote, tvHeader);
    }
    // getResourceName gives the readable entry name, such as the one for et_notes, for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
