/*
 * Binds the item_invoice_timecard_header layout: a LinearLayout root that holds a
 * CustomLanguageCheckBox and four LanguageTextView columns. inflate creates the tree and delegates
 * to bind. bind resolves each child by id in a fixed order, stops at the first one absent and
 * throws with that id's resource name. The root is exposed both through getRoot and as llMain, so
 * both refer to the same object.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ItemInvoiceTimecardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkboxTimeCard;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LanguageTextView tvEmplayee;

  @NonNull
  public final LanguageTextView tvHours;

  @NonNull
  public final LanguageTextView tvInvoiced;

  @NonNull
  public final LanguageTextView txtRate;

  /**
   * Private, so instances come only from bind, after every child reference has been found
   * non-null.
   */
  private ItemInvoiceTimecardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkboxTimeCard, @NonNull LinearLayout llMain,
      @NonNull LanguageTextView tvEmplayee, @NonNull LanguageTextView tvHours,
      @NonNull LanguageTextView tvInvoiced, @NonNull LanguageTextView txtRate) {
    this.rootView = rootView;
    this.checkboxTimeCard = checkboxTimeCard;
    this.llMain = llMain;
    this.tvEmplayee = tvEmplayee;
    this.tvHours = tvHours;
    this.tvInvoiced = tvInvoiced;
    this.txtRate = txtRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceTimecardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceTimecardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_invoice_timecard_header, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceTimecardHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order. If several ids are missing, only the first one in this order
      // appears in the exception: checkboxTimeCard before tv_emplayee, then tv_hours, tv_Invoiced
      // and txtRate.
      CustomLanguageCheckBox checkboxTimeCard = ViewBindings.findChildViewById(rootView, R.id.checkboxTimeCard);
      if (checkboxTimeCard == null) {
        id = R.id.checkboxTimeCard;
        break missingId;
      }

      // llMain names the root, so it is taken by casting rootView rather than searched among its
      // children. The cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout llMain = (LinearLayout) rootView;

      LanguageTextView tvEmplayee = ViewBindings.findChildViewById(rootView, R.id.tv_emplayee);
      if (tvEmplayee == null) {
        id = R.id.tv_emplayee;
        break missingId;
      }

      LanguageTextView tvHours = ViewBindings.findChildViewById(rootView, R.id.tv_hours);
      if (tvHours == null) {
        id = R.id.tv_hours;
        break missingId;
      }

      LanguageTextView tvInvoiced = ViewBindings.findChildViewById(rootView, R.id.tv_Invoiced);
      if (tvInvoiced == null) {
        id = R.id.tv_Invoiced;
        break missingId;
      }

      LanguageTextView txtRate = ViewBindings.findChildViewById(rootView, R.id.txtRate);
      if (txtRate == null) {
        id = R.id.txtRate;
        break missingId;
      }

      return new ItemInvoiceTimecardHeaderBinding((LinearLayout) rootView, checkboxTimeCard,
          llMain, tvEmplayee, tvHours, tvInvoiced, txtRate);
    }
    // Resolves the id recorded at the break into its resource name, so the message names the
    // layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
