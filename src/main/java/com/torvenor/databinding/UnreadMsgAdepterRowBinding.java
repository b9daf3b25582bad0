/*
 * Binds the unread_msg_adepter_row layout: a LinearLayout root with two CustomTextView children.
 * bind finds them by id, textunreadCount before txtname. Both inflate methods go through bind, so
 * a layout lacking either child fails with a NullPointerException that names it.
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

public final class UnreadMsgAdepterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView textunreadCount;

  @NonNull
  public final CustomTextView txtname;

  private UnreadMsgAdepterRowBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView textunreadCount, @NonNull CustomTextView txtname) {
    this.rootView = rootView;
    this.textunreadCount = textunreadCount;
    this.txtname = txtname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnreadMsgAdepterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the returned root is left detached, and parent is used only for
   * layout params; true with a null parent fails at addView.
   */
  @NonNull
  public static UnreadMsgAdepterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unread_msg_adepter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If textunreadCount is found but txtname is not, id holds R.id.txtname when the labeled block
   * is left, and the message names txtname.
   */
  @NonNull
  public static UnreadMsgAdepterRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.textunreadCount;
      CustomTextView textunreadCount = ViewBindings.findChildViewById(rootView, id);
      if (textunreadCount == null) {
        break missingId;
      }

      id = R.id.txtname;
      CustomTextView txtname = ViewBindings.findChildViewById(rootView, id);
      if (txtname == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once both children exist; a different root type
      // throws ClassCastException here.
      return new UnreadMsgAdepterRowBinding((LinearLayout) rootView, textunreadCount, txtname);
    }
    // The resource name of the id saved at the failing lookup goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
