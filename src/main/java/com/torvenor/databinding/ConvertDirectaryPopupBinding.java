/*
 * Holds typed references to the views of the convert_directary_popup layout, whose root is a
 * LinearLayout: a title area, a message text and two text buttons. The inflate overloads build the
 * view tree and pass it to bind, which looks up the five children by id in order. bind either
 * returns an instance with every field set or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ConvertDirectaryPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView Cancelbutton;

  @NonNull
  public final LanguageTextView messageTitleIs;

  @NonNull
  public final LanguageTextView okbutton;

  @NonNull
  public final RelativeLayout titlTroll;

  @NonNull
  public final LanguageTextView txttextmsg;

  private ConvertDirectaryPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView Cancelbutton, @NonNull LanguageTextView messageTitleIs,
      @NonNull LanguageTextView okbutton, @NonNull RelativeLayout titlTroll,
      @NonNull LanguageTextView txttextmsg) {
    this.rootView = rootView;
    this.Cancelbutton = Cancelbutton;
    this.messageTitleIs = messageTitleIs;
    this.okbutton = okbutton;
    this.titlTroll = titlTroll;
    this.txttextmsg = txttextmsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertDirectaryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the popup root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertDirectaryPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so a non-null parent can shape the layout params without the view being
    // added. Attaching is done only on request below, where a null parent would throw.
    View root = inflater.inflate(R.layout.convert_directary_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertDirectaryPopupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the failure path reads it after a break.
    int id;
    missingId: {
      id = R.id.Cancelbutton;
      // findChildViewById returns null when nothing below rootView carries this id. A view of a
      // different class throws ClassCastException on assignment.
      LanguageTextView Cancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (Cancelbutton == null) {
        break missingId;
      }

      id = R.id.message_title_is;
      LanguageTextView messageTitleIs = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleIs == null) {
        break missingId;
      }

      id = R.id.okbutton;
      LanguageTextView okbutton = ViewBindings.findChildViewById(rootView, id);
      if (okbutton == null) {
        break missingId;
      }

      id = R.id.titlTroll;
      RelativeLayout titlTroll = ViewBindings.findChildViewById(rootView, id);
      if (titlTroll == null) {
        break missingId;
      }

      id = R.id.txttextmsg;
      LanguageTextView txttextmsg = ViewBindings.findChildViewById(rootView, id);
      if (txttextmsg == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a LinearLayout.
      return new ConvertDirectaryPopupBinding((LinearLayout) rootView, Cancelbutton, messageTitleIs,
          okbutton, titlTroll, txttextmsg);
    }
    // Example: if Cancelbutton, message_title_is and okbutton are found but titlTroll is missing,
    // id is R.id.titlTroll and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
