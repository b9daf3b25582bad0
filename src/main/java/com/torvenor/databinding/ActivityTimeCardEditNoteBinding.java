/*
 * Gives typed access to the edit-note layout's text field and its cancel and save labels, which
 * bind finds by id and the private constructor stores in final fields. Both inflate overloads
 * inflate the layout and delegate to bind. bind either returns a binding with all three views set
 * or throws a NullPointerException naming the first id it could not find.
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
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityTimeCardEditNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageEditText editNote;

  @NonNull
  public final LanguageTextView tvCancel;

  @NonNull
  public final LanguageTextView tvSave;

  private ActivityTimeCardEditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageEditText editNote, @NonNull LanguageTextView tvCancel,
      @NonNull LanguageTextView tvSave) {
    this.rootView = rootView;
    this.editNote = editNote;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeCardEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeCardEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout detached and adds the root afterwards only if asked. A null parent with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.activity_time_card_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeCardEditNoteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order editNote, tv_cancel, tv_save. If tv_cancel is missing, id still
    // holds R.id.tv_cancel when control leaves the block, and tv_save is never searched.
    missingId: {
      id = R.id.editNote;
      LanguageEditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      LanguageTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      LanguageTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The LinearLayout cast means a view of another type passed to bind fails here even when all
      // three children exist.
      return new ActivityTimeCardEditNoteBinding((LinearLayout) rootView, editNote, tvCancel,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
