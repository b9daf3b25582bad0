/*
 * Binds the views of the project archive popup layout to final typed fields, so callers reach its
 * text views, edit field and containers without repeated lookups. Both inflate methods build the
 * view tree and then call bind; a caller that already holds an inflated root can call bind
 * directly. bind looks up eight child views by id in a fixed order. It builds the binding only
 * when all of them are present, and otherwise throws, naming the first id it could not find.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProjectArchivePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor, and bind never passes null for
   * any of them, so callers can use them without null checks.
   */
  @NonNull
  public final CustomTextView Cancelbutton;

  @NonNull
  public final CustomTextView Cancelbutton2;

  @NonNull
  public final CustomEditText editTypeText;

  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutCancelOk;

  @NonNull
  public final CustomTextView messageTitleIs;

  @NonNull
  public final CustomTextView okbutton;

  @NonNull
  public final CustomTextView txttextmsg;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ProjectArchivePopupBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView Cancelbutton, @NonNull CustomTextView Cancelbutton2,
      @NonNull CustomEditText editTypeText, @NonNull LinearLayout layoutCancel,
      @NonNull LinearLayout layoutCancelOk, @NonNull CustomTextView messageTitleIs,
      @NonNull CustomTextView okbutton, @NonNull CustomTextView txttextmsg) {
    this.rootView = rootView;
    this.Cancelbutton = Cancelbutton;
    this.Cancelbutton2 = Cancelbutton2;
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
  public static ProjectArchivePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached; the
    // caller has to add it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectArchivePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater.inflate returns the
    // parent instead of the inflated root, and bind needs the layout's own root. A non-null parent
    // still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.project_archive_popup, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectArchivePopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.Cancelbutton;
      CustomTextView Cancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (Cancelbutton == null) {
        break missingId;
      }

      id = R.id.Cancelbutton2;
      CustomTextView Cancelbutton2 = ViewBindings.findChildViewById(rootView, id);
      if (Cancelbutton2 == null) {
        break missingId;
      }

      id = R.id.editTypeText;
      CustomEditText editTypeText = ViewBindings.findChildViewById(rootView, id);
      if (editTypeText == null) {
        break missingId;
      }

      id = R.id.layoutCancel;
      LinearLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layoutCancelOk;
      LinearLayout layoutCancelOk = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelOk == null) {
        break missingId;
      }

      id = R.id.message_title_is;
      CustomTextView messageTitleIs = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleIs == null) {
        break missingId;
      }

      id = R.id.okbutton;
      CustomTextView okbutton = ViewBindings.findChildViewById(rootView, id);
      if (okbutton == null) {
        break missingId;
      }

      id = R.id.txttextmsg;
      CustomTextView txttextmsg = ViewBindings.findChildViewById(rootView, id);
      if (txttextmsg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new ProjectArchivePopupBinding((LinearLayout) rootView, Cancelbutton, Cancelbutton2,
          editTypeText, layoutCancel, layoutCancelOk, messageTitleIs, okbutton, txttextmsg);
    }
    // id still holds the last id tried, which is the first missing one; if okbutton is absent, the
    // message ends with a resource name of the form com.torvenor:id/okbutton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
