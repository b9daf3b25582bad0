/*
 * Connects the views of the add_credit layout to typed, non-null fields so that callers can reach
 * the cancel and OK buttons, the cost code, discount amount and description inputs, the title, the
 * note and other children without searching for them again. The inflate methods build the view
 * tree and then pass its root to bind. bind looks up each required child by ID, in a fixed order,
 * and either returns a binding holding all of them or fails on the first child it cannot find.
 * getRoot returns the view that was passed to bind.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddCreditBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout, so it is the top of the
   * inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView Cancelbutton;

  @NonNull
  public final RelativeLayout costcodeLayout;

  @NonNull
  public final CustomEditText editCostCode;

  @NonNull
  public final CustomEditText editDiscountAmt;

  @NonNull
  public final LanguageEditText editdesc;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final LanguageTextView messageTitleIs;

  @NonNull
  public final LanguageTextView okbutton;

  @NonNull
  public final RelativeLayout titlTroll;

  @NonNull
  public final LanguageTextView txtNote;

  @NonNull
  public final View view;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it calls the
   * constructor only after every lookup has found a view.
   */
  private AddCreditBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView Cancelbutton,
      @NonNull RelativeLayout costcodeLayout, @NonNull CustomEditText editCostCode,
      @NonNull CustomEditText editDiscountAmt, @NonNull LanguageEditText editdesc,
      @NonNull AppCompatImageView imageView1, @NonNull LanguageTextView messageTitleIs,
      @NonNull LanguageTextView okbutton, @NonNull RelativeLayout titlTroll,
      @NonNull LanguageTextView txtNote, @NonNull View view) {
    this.rootView = rootView;
    this.Cancelbutton = Cancelbutton;
    this.costcodeLayout = costcodeLayout;
    this.editCostCode = editCostCode;
    this.editDiscountAmt = editDiscountAmt;
    this.editdesc = editdesc;
    this.imageView1 = imageView1;
    this.messageTitleIs = messageTitleIs;
    this.okbutton = okbutton;
    this.titlTroll = titlTroll;
    this.txtNote = txtNote;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the view is added by hand below.
    // The parent still lets the inflater build suitable layout params for the root.
    View root = inflater.inflate(R.layout.add_credit, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCreditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null, the break
    // exits this block with id still naming the view that was not found.
    missingId: {
      id = R.id.Cancelbutton;
      LanguageTextView Cancelbutton = ViewBindings.findChildViewById(rootView, id);
      if (Cancelbutton == null) {
        break missingId;
      }

      id = R.id.costcodeLayout;
      RelativeLayout costcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (costcodeLayout == null) {
        break missingId;
      }

      id = R.id.editCostCode;
      CustomEditText editCostCode = ViewBindings.findChildViewById(rootView, id);
      if (editCostCode == null) {
        break missingId;
      }

      id = R.id.editDiscountAmt;
      CustomEditText editDiscountAmt = ViewBindings.findChildViewById(rootView, id);
      if (editDiscountAmt == null) {
        break missingId;
      }

      id = R.id.editdesc;
      LanguageEditText editdesc = ViewBindings.findChildViewById(rootView, id);
      if (editdesc == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.txtNote;
      LanguageTextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed. The cast requires the root
      // passed in to be a LinearLayout, and any other root type throws ClassCastException.
      return new AddCreditBinding((LinearLayout) rootView, Cancelbutton, costcodeLayout,
          editCostCode, editDiscountAmt, editdesc, imageView1, messageTitleIs, okbutton, titlTroll,
          txtNote, view);
    }
    // This line is reached only through a break, so id holds the first required view that was
    // missing. It is converted to its resource name to make the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
