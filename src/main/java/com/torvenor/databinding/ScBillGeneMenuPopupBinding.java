/*
 * Binds the views of the sc_bill_gene_menu_popup layout into one object with a field per view: a
 * CardView root holding three CustomLanguageRadioButtons and two CustomTextViews. Both inflate
 * overloads end in bind. bind looks up each child id in a fixed order and either builds the object
 * or throws, naming the first id it could not find. So a binding that is returned has every field
 * set, and callers read the public fields and place getRoot() where the popup should show.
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

public final class ScBillGeneMenuPopupBinding implements ViewBinding {
  /**
   * Held privately and handed out only by getRoot(); it is the same view bind received, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomLanguageRadioButton rbHold;

  @NonNull
  public final CustomLanguageRadioButton rbPo;

  @NonNull
  public final CustomLanguageRadioButton rbSc;

  @NonNull
  public final CustomTextView tvGenerate;

  private ScBillGeneMenuPopupBinding(@NonNull CardView rootView, @NonNull CustomTextView cancel,
      @NonNull CustomLanguageRadioButton rbHold, @NonNull CustomLanguageRadioButton rbPo,
      @NonNull CustomLanguageRadioButton rbSc, @NonNull CustomTextView tvGenerate) {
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
  public static ScBillGeneMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so it passes attachToParent false, which keeps the null
    // parent away from addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScBillGeneMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs, while parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.sc_bill_gene_menu_popup, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScBillGeneMenuPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break leaves the block it still holds the id
      // that was not found; with cancel present and rb_hold absent, the message names rb_hold.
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

      return new ScBillGeneMenuPopupBinding((CardView) rootView, cancel, rbHold, rbPo, rbSc,
          tvGenerate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
