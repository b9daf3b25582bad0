/*
 * Binds the item_enable_module layout: a ConstraintLayout root holding a CustomLanguageCheckBox, a
 * CardView, an AppCompatImageView and a LanguageTextView header. The inflate overloads inflate the
 * layout and pass its root to bind, which resolves the four children in a fixed order: check box,
 * card, image, header. Only when all four are found does bind call the private constructor, so
 * every field is non-null after construction. A missing child makes bind throw a
 * NullPointerException whose message holds the resource name of the first ID not found.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ItemEnableModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbEnable;

  @NonNull
  public final CardView cvUpdgrade;

  @NonNull
  public final AppCompatImageView ivPrime;

  @NonNull
  public final LanguageTextView txtHeader;

  private ItemEnableModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomLanguageCheckBox cbEnable, @NonNull CardView cvUpdgrade,
      @NonNull AppCompatImageView ivPrime, @NonNull LanguageTextView txtHeader) {
    this.rootView = rootView;
    this.cbEnable = cbEnable;
    this.cvUpdgrade = cvUpdgrade;
    this.ivPrime = ivPrime;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnableModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnableModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout params without
    // attaching; attaching happens only through the addView branch.
    View root = inflater.inflate(R.layout.item_enable_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnableModuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the first missing ID.
    int id;
    missingId: {
      // The lookup order sets which ID is reported; if the card and the image are both absent, the
      // error names R.id.cvUpdgrade, because it is checked first.
      id = R.id.cbEnable;
      CustomLanguageCheckBox cbEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbEnable == null) {
        break missingId;
      }

      id = R.id.cvUpdgrade;
      CardView cvUpdgrade = ViewBindings.findChildViewById(rootView, id);
      if (cvUpdgrade == null) {
        break missingId;
      }

      id = R.id.iv_prime;
      AppCompatImageView ivPrime = ViewBindings.findChildViewById(rootView, id);
      if (ivPrime == null) {
        break missingId;
      }

      id = R.id.txt_header;
      LanguageTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The root has no field of its own beyond rootView; it is cast to ConstraintLayout, so
      // another root type throws ClassCastException here.
      return new ItemEnableModuleBinding((ConstraintLayout) rootView, cbEnable, cvUpdgrade, ivPrime,
          txtHeader);
    }
    // Reached only through a break, when id holds the failed lookup's ID, e.g. R.id.iv_prime if
    // the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
