/*
 * Binds the txt_totel layout: a LinearLayout root and six child views found by id. Both inflate
 * methods build the view tree and then call bind. bind looks up the children in a fixed order and
 * either constructs the binding with all six or throws, naming the first one absent. The private
 * constructor only stores what bind found, so every public field is non-null once a binding
 * exists.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class TxtTotelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView Cancelbutton;

  @NonNull
  public final CustomEditText editDiscountAmt;

  @NonNull
  public final LanguageTextView messageTitleIs;

  @NonNull
  public final LanguageTextView okbutton;

  @NonNull
  public final RelativeLayout titlTroll;

  @NonNull
  public final CustomTextView txtNote;

  private TxtTotelBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView Cancelbutton,
      @NonNull CustomEditText editDiscountAmt, @NonNull LanguageTextView messageTitleIs,
      @NonNull LanguageTextView okbutton, @NonNull RelativeLayout titlTroll,
      @NonNull CustomTextView txtNote) {
    this.rootView = rootView;
    this.Cancelbutton = Cancelbutton;
    this.editDiscountAmt = editDiscountAmt;
    this.messageTitleIs = messageTitleIs;
    this.okbutton = okbutton;
    this.titlTroll = titlTroll;
    this.txtNote = txtNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxtTotelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but attach is always false. The root is added to parent here instead
   * when attachToParent is true, so true with a null parent fails.
   */
  @NonNull
  public static TxtTotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.txt_totel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, Cancelbutton first and txtNote last. If only okbutton is absent,
   * the first three lookups succeed, id is left at R.id.okbutton, and the message names okbutton
   * rather than any later view.
   */
  @NonNull
  public static TxtTotelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // A break from this labeled block skips the constructor call and lands on the throw, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.Cancelbutton;
      LanguageTextView Cancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (Cancelbutton == null) {
        break missingId;
      }

      id = R.id.editDiscountAmt;
      CustomEditText editDiscountAmt = ViewBindings.findChildViewById(rootView, id);
      if (editDiscountAmt == null) {
        break missingId;
      }

      // The id here is spelled message_title_is while the field is messageTitleIs; an error
      // message would show the id's spelling.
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

      id = R.id.txtNote;
      CustomTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children were found; any other root
      // type throws ClassCastException here.
      return new TxtTotelBinding((LinearLayout) rootView, Cancelbutton, editDiscountAmt,
          messageTitleIs, okbutton, titlTroll, txtNote);
    }
    // Converts the id saved at the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
