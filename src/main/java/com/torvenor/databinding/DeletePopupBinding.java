/*
 * Binds the delete_popup layout, whose root is a LinearLayout, to nine child views. These are two
 * cancel labels, a check box, an edit field, two nested layouts, a title, an OK label and a
 * message text. inflate creates the tree and forwards it to bind. bind resolves each child by ID
 * in a set order, and any missing one aborts the whole binding. Once built, the binding keeps the
 * root and every child reference unchanged for its lifetime.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class DeletePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is resolved from the ID Cancelbutton, which is distinct from Cancelbutton2. The two are
   * separate views found by separate lookups.
   */
  @NonNull
  public final LanguageTextView Cancelbutton;

  @NonNull
  public final LanguageTextView Cancelbutton2;

  @NonNull
  public final CustomLanguageCheckBox cbDelete;

  @NonNull
  public final CustomEditText editTypeText;

  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutCancelOk;

  @NonNull
  public final LanguageTextView messageTitleIs;

  @NonNull
  public final LanguageTextView okbutton;

  @NonNull
  public final CustomTextView txttextmsg;

  /**
   * bind reaches this constructor only after all nine lookups return non-null, so every stored
   * reference is present.
   */
  private DeletePopupBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView Cancelbutton,
      @NonNull LanguageTextView Cancelbutton2, @NonNull CustomLanguageCheckBox cbDelete,
      @NonNull CustomEditText editTypeText, @NonNull LinearLayout layoutCancel,
      @NonNull LinearLayout layoutCancelOk, @NonNull LanguageTextView messageTitleIs,
      @NonNull LanguageTextView okbutton, @NonNull CustomTextView txttextmsg) {
    this.rootView = rootView;
    this.Cancelbutton = Cancelbutton;
    this.Cancelbutton2 = Cancelbutton2;
    this.cbDelete = cbDelete;
    this.editTypeText = editTypeText;
    this.layoutCancel = layoutCancel;
    this.layoutCancelOk = layoutCancelOk;
    this.messageTitleIs = messageTitleIs;
    this.okbutton = okbutton;
    this.txttextmsg = txttextmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeletePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeletePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout params. The real attach
    // follows on the next line and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.delete_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeletePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each check writes the missing ID into id and breaks out, so at most one view is ever
      // reported. For example, with both cbDelete and okbutton absent, the message names only
      // cbDelete, because it is checked third and okbutton eighth.
      LanguageTextView Cancelbutton = ViewBindings.findChildViewById(rootView, R.id.Cancelbutton);
      if (Cancelbutton == null) {
        id = R.id.Cancelbutton;
        break missingId;
      }
      LanguageTextView Cancelbutton2 = ViewBindings.findChildViewById(rootView, R.id.Cancelbutton2);
      if (Cancelbutton2 == null) {
        id = R.id.Cancelbutton2;
        break missingId;
      }
      CustomLanguageCheckBox cbDelete = ViewBindings.findChildViewById(rootView, R.id.cbDelete);
      if (cbDelete == null) {
        id = R.id.cbDelete;
        break missingId;
      }
      CustomEditText editTypeText = ViewBindings.findChildViewById(rootView, R.id.editTypeText);
      if (editTypeText == null) {
        id = R.id.editTypeText;
        break missingId;
      }
      LinearLayout layoutCancel = ViewBindings.findChildViewById(rootView, R.id.layoutCancel);
      if (layoutCancel == null) {
        id = R.id.layoutCancel;
        break missingId;
      }
      LinearLayout layoutCancelOk = ViewBindings.findChildViewById(rootView, R.id.layoutCancelOk);
      if (layoutCancelOk == null) {
        id = R.id.layoutCancelOk;
        break missingId;
      }
      // The XML ID message_title_is is mapped to the field messageTitleIs. A rename in the layout
      // must be mirrored here.
      LanguageTextView messageTitleIs = ViewBindings.findChildViewById(rootView, R.id.message_title_is);
      if (messageTitleIs == null) {
        id = R.id.message_title_is;
        break missingId;
      }
      LanguageTextView okbutton = ViewBindings.findChildViewById(rootView, R.id.okbutton);
      if (okbutton == null) {
        id = R.id.okbutton;
        break missingId;
      }
      CustomTextView txttextmsg = ViewBindings.findChildViewById(rootView, R.id.txttextmsg);
      if (txttextmsg == null) {
        id = R.id.txttextmsg;
        break missingId;
      }
      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException, not as a missing-ID error.
      return new DeletePopupBinding((LinearLayout) rootView, Cancelbutton, Cancelbutton2, cbDelete,
          editTypeText, layoutCancel, layoutCancelOk, messageTitleIs, okbutton, txttextmsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
