/*
 * Gives typed access to the thirteen named views of the add_estiment_import_estiment layout and
 * its top LinearLayout. Callers obtain an instance from inflate, which builds the tree from that
 * layout, or from bind, which takes an existing tree. Both paths go through bind, which looks up
 * each required child by id in declaration order and throws NullPointerException naming the first
 * one it cannot find. Only a complete set of views reaches the private constructor, so a built
 * instance never holds a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddEstimentImportEstimentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the twelve below it hold the children bind found by id; each is non-null once
   * the object exists.
   */
  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox checkAll;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final RelativeLayout relaEquipment;

  /**
   * Filled from R.id.rv_section_estimate_items; this id and R.id.tv_est_lable are the two whose
   * spelling differs from their field names.
   */
  @NonNull
  public final RecyclerView rvSectionEstimateItems;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Typed CustomTextView here, while AddEmailBinding types its own textTitle as LanguageTextView;
   * each binding's field type comes from its own lookup in bind.
   */
  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final LanguageTextView titleEstimate;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LanguageTextView tvEstLable;

  @NonNull
  public final CustomEditText txtEstimate;

  /**
   * Called only from bind, once all thirteen views are in hand; arguments must keep the order used
   * in that call.
   */
  private AddEstimentImportEstimentBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull CustomLanguageCheckBox checkAll, @NonNull AppCompatImageView imageView1,
      @NonNull RelativeLayout relaEquipment, @NonNull RecyclerView rvSectionEstimateItems,
      @NonNull NestedScrollView scrollview, @NonNull CustomTextView textTitle,
      @NonNull CustomTextView timeCard, @NonNull LanguageTextView titleEstimate,
      @NonNull RelativeLayout topLayout, @NonNull LanguageTextView tvEstLable,
      @NonNull CustomEditText txtEstimate) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.checkAll = checkAll;
    this.imageView1 = imageView1;
    this.relaEquipment = relaEquipment;
    this.rvSectionEstimateItems = rvSectionEstimateItems;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.timeCard = timeCard;
    this.titleEstimate = titleEstimate;
    this.topLayout = topLayout;
    this.tvEstLable = tvEstLable;
    this.txtEstimate = txtEstimate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEstimentImportEstimentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEstimentImportEstimentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, leaving attachment to addView below; if attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_estiment_import_estiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEstimentImportEstimentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the first missing view;
    // if rvSectionEstimateItems is absent, the five lookups above it succeed, id holds
    // R.id.rv_section_estimate_items, and the message carries that name.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CustomLanguageCheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.imageView1;
      // The local's type fixes what findChildViewById returns, so a view under this id that is not
      // an AppCompatImageView throws ClassCastException rather than being treated as missing.
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.relaEquipment;
      RelativeLayout relaEquipment = ViewBindings.findChildViewById(rootView, id);
      if (relaEquipment == null) {
        break missingId;
      }

      id = R.id.rv_section_estimate_items;
      RecyclerView rvSectionEstimateItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSectionEstimateItems == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timeCard;
      CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.titleEstimate;
      LanguageTextView titleEstimate = ViewBindings.findChildViewById(rootView, id);
      if (titleEstimate == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_est_lable;
      LanguageTextView tvEstLable = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLable == null) {
        break missingId;
      }

      id = R.id.txtEstimate;
      CustomEditText txtEstimate = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimate == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires a LinearLayout root.
      return new AddEstimentImportEstimentBinding((LinearLayout) rootView, SaveBtn, cancel, checkAll,
          imageView1, relaEquipment, rvSectionEstimateItems, scrollview, textTitle, timeCard,
          titleEstimate, topLayout, tvEstLable, txtEstimate);
    }
    // Converts the numeric id held at the break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
