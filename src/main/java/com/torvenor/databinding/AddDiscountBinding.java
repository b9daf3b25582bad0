/*
 * Gives typed access to the views of the add_discount layout. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated view to bind. Both paths
 * end in bind, which looks up six required children by id and only then constructs the object. A
 * built instance keeps fixed references, and getRoot returns the top LinearLayout.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddDiscountBinding implements ViewBinding {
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
  public final LanguageTextView tvDiscountAmount;

  @NonNull
  public final LanguageTextView txtNote;

  /**
   * Private, so bind is the only caller and every instance has all six views present.
   */
  private AddDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView Cancelbutton, @NonNull CustomEditText editDiscountAmt,
      @NonNull LanguageTextView messageTitleIs, @NonNull LanguageTextView okbutton,
      @NonNull LanguageTextView tvDiscountAmount, @NonNull LanguageTextView txtNote) {
    this.rootView = rootView;
    this.Cancelbutton = Cancelbutton;
    this.editDiscountAmt = editDiscountAmt;
    this.messageTitleIs = messageTitleIs;
    this.okbutton = okbutton;
    this.tvDiscountAmount = tvDiscountAmount;
    this.txtNote = txtNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and addView below does the attaching; with attachToParent true a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.add_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDiscountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the first
    // missing view in this order; if okbutton is absent, the three lookups above it succeed, id is
    // R.id.okbutton, and the exception message carries that id's full resource name.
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

      id = R.id.tvDiscountAmount;
      LanguageTextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.txtNote;
      LanguageTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      return new AddDiscountBinding((LinearLayout) rootView, Cancelbutton, editDiscountAmt,
          messageTitleIs, okbutton, tvDiscountAmount, txtNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
