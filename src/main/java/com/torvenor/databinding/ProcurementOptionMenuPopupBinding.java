/*
 * Wraps the inflated procurement_option_menu_popup, a CardView holding a cancel label, three radio
 * buttons and a generate label. inflate forwards the inflated root to bind. bind requires all five
 * children and names the first missing one in its exception.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProcurementOptionMenuPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView cancel;

  /**
   * One of three CustomLanguageRadioButton fields; each comes from its own id lookup in bind.
   */
  @NonNull
  public final CustomLanguageRadioButton rbHold;

  @NonNull
  public final CustomLanguageRadioButton rbPo;

  @NonNull
  public final CustomLanguageRadioButton rbSc;

  @NonNull
  public final CustomTextView tvGenerate;

  private ProcurementOptionMenuPopupBinding(@NonNull CardView rootView,
      @NonNull CustomTextView cancel, @NonNull CustomLanguageRadioButton rbHold,
      @NonNull CustomLanguageRadioButton rbPo, @NonNull CustomLanguageRadioButton rbSc,
      @NonNull CustomTextView tvGenerate) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rbHold = rbHold;
    this.rbPo = rbPo;
    this.rbSc = rbSc;
    this.tvGenerate = tvGenerate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcurementOptionMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the view with addView after inflation when attachToParent is true, so that flag needs a
   * non-null parent.
   */
  @NonNull
  public static ProcurementOptionMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.procurement_option_menu_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcurementOptionMenuPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order: cancel, rb_hold, rb_po, rb_sc, tv_generate. With rb_po and
      // tv_generate both absent, the exception names rb_po.
      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.rb_hold;
      CustomLanguageRadioButton rbHold = ViewBindings.findChildViewById(rootView, id);
      if (rbHold == null) {
        break missingId;
      }

      id = R.id.rb_po;
      CustomLanguageRadioButton rbPo = ViewBindings.findChildViewById(rootView, id);
      if (rbPo == null) {
        break missingId;
      }

      id = R.id.rb_sc;
      CustomLanguageRadioButton rbSc = ViewBindings.findChildViewById(rootView, id);
      if (rbSc == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      CustomTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      // The root is cast to CardView only after all five children are found; a root of another
      // type throws ClassCastException instead of the missing-view message.
      return new ProcurementOptionMenuPopupBinding((CardView) rootView, cancel, rbHold, rbPo, rbSc,
          tvGenerate);
    }
    // Reached only through break, so id is the id of the first lookup that returned null, in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
