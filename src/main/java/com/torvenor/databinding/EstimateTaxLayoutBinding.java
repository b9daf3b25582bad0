/*
 * Binds the estimate_tax_layout tree, whose root is a SwipeLayout, to thirty-two typed fields so
 * callers never search by id themselves. inflate builds the tree and passes its root to bind. bind
 * looks up thirty-one children by id one after another, takes the remaining field straight from
 * the root, and calls the private constructor only when every lookup found a view. A missing child
 * therefore stops binding with an exception that names it, and each field of a returned binding
 * refers to a view in that one tree.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.daimajia.swipe.SwipeLayout;

public final class EstimateTaxLayoutBinding implements ViewBinding {
  /**
   * Same object as rowTabHomePlansSwipeLayout; both are set from the root that bind received.
   */
  @NonNull
  private final SwipeLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a lookup that was checked for
   * null, so none of them is null on any instance.
   */
  @NonNull
  public final CardView cvSectionView;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final LinearEditTextView letAmount;

  @NonNull
  public final LinearEditTextView letTaxRate;

  @NonNull
  public final LinearLayout llCalcuView;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final LinearLayout llMarkupView;

  /**
   * Not a looked-up child: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final LanguageTextView textFLname111;

  @NonNull
  public final LanguageTextView textFLname124;

  @NonNull
  public final LanguageTextView textestimatecost;

  @NonNull
  public final LanguageTextView textgrandtotal;

  @NonNull
  public final LanguageTextView texthours;

  @NonNull
  public final LanguageTextView textmarkup;

  @NonNull
  public final LanguageTextView textprojit;

  @NonNull
  public final LanguageTextView textsubtotal;

  @NonNull
  public final LanguageTextView texttax;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvCreatedBy;

  @NonNull
  public final LanguageTextView tvLabelAmount;

  @NonNull
  public final CustomTextView tvProfitMu;

  @NonNull
  public final CustomTextView tvResTaxValue;

  @NonNull
  public final CustomTextView tvSubValue;

  @NonNull
  public final LanguageTextView tvTaxDetail;

  @NonNull
  public final CustomTextView tvTaxLabel;

  @NonNull
  public final CustomTextView tvTaxRate;

  @NonNull
  public final LanguageTextView tvTaxRatePerLable;

  @NonNull
  public final CustomTextView tvTaxResLabel;

  @NonNull
  public final CustomTextView tvTaxValue;

  @NonNull
  public final CustomTextView tvTotalValue;

  /**
   * Declared as plain View, so callers need a cast of their own to use any widget-specific
   * methods.
   */
  @NonNull
  public final View view;

  /**
   * Private and called only from bind, with parameters in the same order as the fields; they pass
   * straight into the fields with no checks of their own.
   */
  private EstimateTaxLayoutBinding(@NonNull SwipeLayout rootView, @NonNull CardView cvSectionView,
      @NonNull LanguageTextView delete, @NonNull LinearEditTextView letAmount,
      @NonNull LinearEditTextView letTaxRate, @NonNull LinearLayout llCalcuView,
      @NonNull LinearLayout llIsEdit, @NonNull LinearLayout llIsPreview,
      @NonNull LinearLayout llMarkupView, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull LanguageTextView textFLname111, @NonNull LanguageTextView textFLname124,
      @NonNull LanguageTextView textestimatecost, @NonNull LanguageTextView textgrandtotal,
      @NonNull LanguageTextView texthours, @NonNull LanguageTextView textmarkup,
      @NonNull LanguageTextView textprojit, @NonNull LanguageTextView textsubtotal,
      @NonNull LanguageTextView texttax, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvCreatedBy, @NonNull LanguageTextView tvLabelAmount,
      @NonNull CustomTextView tvProfitMu, @NonNull CustomTextView tvResTaxValue,
      @NonNull CustomTextView tvSubValue, @NonNull LanguageTextView tvTaxDetail,
      @NonNull CustomTextView tvTaxLabel, @NonNull CustomTextView tvTaxRate,
      @NonNull LanguageTextView tvTaxRatePerLable, @NonNull CustomTextView tvTaxResLabel,
      @NonNull CustomTextView tvTaxValue, @NonNull CustomTextView tvTotalValue,
      @NonNull View view) {
    this.rootView = rootView;
    this.cvSectionView = cvSectionView;
    this.delete = delete;
    this.letAmount = letAmount;
    this.letTaxRate = letTaxRate;
    this.llCalcuView = llCalcuView;
    this.llIsEdit = llIsEdit;
    this.llIsPreview = llIsPreview;
    this.llMarkupView = llMarkupView;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname111 = textFLname111;
    this.textFLname124 = textFLname124;
    this.textestimatecost = textestimatecost;
    this.textgrandtotal = textgrandtotal;
    this.texthours = texthours;
    this.textmarkup = textmarkup;
    this.textprojit = textprojit;
    this.textsubtotal = textsubtotal;
    this.texttax = texttax;
    this.tvAmount = tvAmount;
    this.tvCreatedBy = tvCreatedBy;
    this.tvLabelAmount = tvLabelAmount;
    this.tvProfitMu = tvProfitMu;
    this.tvResTaxValue = tvResTaxValue;
    this.tvSubValue = tvSubValue;
    this.tvTaxDetail = tvTaxDetail;
    this.tvTaxLabel = tvTaxLabel;
    this.tvTaxRate = tvTaxRate;
    this.tvTaxRatePerLable = tvTaxRatePerLable;
    this.tvTaxResLabel = tvTaxResLabel;
    this.tvTaxValue = tvTaxValue;
    this.tvTotalValue = tvTotalValue;
    this.view = view;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimateTaxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimateTaxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is inflated detached, using
    // parent only for layout params, then added by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.estimate_tax_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static EstimateTaxLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return. Because id is
    // assigned before every lookup, it then holds the id of the child that was not found. When
    // several are missing, the first one checked is reported; for example, if both delete and view
    // are absent, the message names delete.
    missingId: {
      id = R.id.cv_section_view;
      // findChildViewById returns the type of the variable it is assigned to, so a view with this
      // id of an incompatible class fails with ClassCastException at this assignment.
      CardView cvSectionView = ViewBindings.findChildViewById(rootView, id);
      if (cvSectionView == null) {
        break missingId;
      }

      id = R.id.delete;
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.let_amount;
      LinearEditTextView letAmount = ViewBindings.findChildViewById(rootView, id);
      if (letAmount == null) {
        break missingId;
      }

      id = R.id.let_tax_rate;
      LinearEditTextView letTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (letTaxRate == null) {
        break missingId;
      }

      id = R.id.ll_calcu_view;
      LinearLayout llCalcuView = ViewBindings.findChildViewById(rootView, id);
      if (llCalcuView == null) {
        break missingId;
      }

      id = R.id.ll_isEdit;
      LinearLayout llIsEdit = ViewBindings.findChildViewById(rootView, id);
      if (llIsEdit == null) {
        break missingId;
      }

      id = R.id.ll_isPreview;
      LinearLayout llIsPreview = ViewBindings.findChildViewById(rootView, id);
      if (llIsPreview == null) {
        break missingId;
      }

      id = R.id.llMarkupView;
      LinearLayout llMarkupView = ViewBindings.findChildViewById(rootView, id);
      if (llMarkupView == null) {
        break missingId;
      }

      // This field is the root itself, so no id is set and no null check is needed. A root that is
      // not a SwipeLayout throws ClassCastException here, before the remaining lookups run.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname111;
      LanguageTextView textFLname111 = ViewBindings.findChildViewById(rootView, id);
      if (textFLname111 == null) {
        break missingId;
      }

      id = R.id.textFLname124;
      LanguageTextView textFLname124 = ViewBindings.findChildViewById(rootView, id);
      if (textFLname124 == null) {
        break missingId;
      }

      id = R.id.textestimatecost;
      LanguageTextView textestimatecost = ViewBindings.findChildViewById(rootView, id);
      if (textestimatecost == null) {
        break missingId;
      }

      id = R.id.textgrandtotal;
      LanguageTextView textgrandtotal = ViewBindings.findChildViewById(rootView, id);
      if (textgrandtotal == null) {
        break missingId;
      }

      id = R.id.texthours;
      LanguageTextView texthours = ViewBindings.findChildViewById(rootView, id);
      if (texthours == null) {
        break missingId;
      }

      id = R.id.textmarkup;
      LanguageTextView textmarkup = ViewBindings.findChildViewById(rootView, id);
      if (textmarkup == null) {
        break missingId;
      }

      id = R.id.textprojit;
      LanguageTextView textprojit = ViewBindings.findChildViewById(rootView, id);
      if (textprojit == null) {
        break missingId;
      }

      id = R.id.textsubtotal;
      LanguageTextView textsubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textsubtotal == null) {
        break missingId;
      }

      id = R.id.texttax;
      LanguageTextView texttax = ViewBindings.findChildViewById(rootView, id);
      if (texttax == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_created_by;
      CustomTextView tvCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy == null) {
        break missingId;
      }

      id = R.id.tv_label_amount;
      LanguageTextView tvLabelAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tv_profit_mu;
      CustomTextView tvProfitMu = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitMu == null) {
        break missingId;
      }

      id = R.id.tv_res_tax_value;
      CustomTextView tvResTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvResTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_sub_value;
      CustomTextView tvSubValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubValue == null) {
        break missingId;
      }

      id = R.id.tv_tax_detail;
      LanguageTextView tvTaxDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxDetail == null) {
        break missingId;
      }

      id = R.id.tv_tax_label;
      CustomTextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate;
      CustomTextView tvTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxRate == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate_per_lable;
      LanguageTextView tvTaxRatePerLable = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxRatePerLable == null) {
        break missingId;
      }

      id = R.id.tv_tax_res_label;
      CustomTextView tvTaxResLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxResLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax_value;
      CustomTextView tvTaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxValue == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      CustomTextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups found a view. The root is passed twice, once as
      // the private root and once as rowTabHomePlansSwipeLayout.
      return new EstimateTaxLayoutBinding((SwipeLayout) rootView, cvSectionView, delete, letAmount,
          letTaxRate, llCalcuView, llIsEdit, llIsPreview, llMarkupView, rowTabHomePlansSwipeLayout,
          textFLname111, textFLname124, textestimatecost, textgrandtotal, texthours, textmarkup,
          textprojit, textsubtotal, texttax, tvAmount, tvCreatedBy, tvLabelAmount, tvProfitMu,
          tvResTaxValue, tvSubValue, tvTaxDetail, tvTaxLabel, tvTaxRate, tvTaxRatePerLable,
          tvTaxResLabel, tvTaxValue, tvTotalValue, view);
    }
    // Runs only after a break. getResourceName turns the stored numeric id into its resource name
    // for the message, such as a name ending in id/tv_tax_rate when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
