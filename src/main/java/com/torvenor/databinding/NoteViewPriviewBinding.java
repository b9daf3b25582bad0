/*
 * Gives typed access to the views of the note_view_priview layout through final fields, so callers
 * need no repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind also works on a view tree inflated elsewhere. It looks up the five required child views by
 * id and hands them, with the root, to the private constructor. Because of this, an instance
 * exists only when every view was found. The first missing id stops the lookups and raises a
 * NullPointerException naming that id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class NoteViewPriviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomEditText txtMsg;

  @NonNull
  public final CustomTextView txttitle;

  /**
   * Private, so bind is the only way to get an instance, and by then each argument has already
   * been checked for null.
   */
  private NoteViewPriviewBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull CustomTextView cancel, @NonNull RelativeLayout topLayout,
      @NonNull CustomEditText txtMsg, @NonNull CustomTextView txttitle) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.topLayout = topLayout;
    this.txtMsg = txtMsg;
    this.txttitle = txttitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteViewPriviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's
    // layout_* attributes are dropped until the view is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteViewPriviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching. This way the parent only supplies
    // LayoutParams for the root, and the returned view is the layout's own root rather than the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.note_view_priview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteViewPriviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id on the view that was
    // missing. For example, if SaveBtn is found but cancel is absent, id holds R.id.cancel, and
    // txtMsg and txttitle are never searched.
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      CustomEditText txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txttitle;
      CustomTextView txttitle = ViewBindings.findChildViewById(rootView, id);
      if (txttitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new NoteViewPriviewBinding((RelativeLayout) rootView, SaveBtn, cancel, topLayout,
          txtMsg, txttitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in a readable entry such as id/cancel rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
