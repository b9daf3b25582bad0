/*
 * Ties the views of the estimate_first_item_header layout to typed, non-null fields, so callers
 * can reach them without doing their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind resolves the twenty-five child views by id in a fixed order and
 * then calls the private constructor with them. bind can also be called on a tree that was
 * inflated elsewhere. The root must be a SwipeLayout, and it is exposed both through getRoot and
 * through rowTabHomePlansSwipeLayout. Once built, the instance only holds references and never
 * looks anything up again.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class EstimateFirstItemHeaderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as
   * rowTabHomePlansSwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox chSelectAllSection;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CardView cvSectionView;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final AppCompatImageView imgEditOption;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout layoutTableHeader;

  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llItemMassDelete;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final CustomLanguageRadioButton rbHide;

  @NonNull
  public final CustomLanguageRadioButton rbShow;

  @NonNull
  public final RadioGroup rgMarkup;

  /**
   * Set in bind by casting the root rather than by an id lookup, so it always refers to the same
   * SwipeLayout that getRoot returns.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final LanguageTextView textFLname;

  @NonNull
  public final LanguageTextView textPhone;

  @NonNull
  public final LanguageTextView texttotal;

  @NonNull
  public final CustomTextView tvAddEstimateItem;

  @NonNull
  public final LanguageTextView tvDeleteItem;

  @NonNull
  public final LanguageTextView tvDeleteItemCancel;

  @NonNull
  public final LanguageTextView tvLockMsg;

  @NonNull
  public final LanguageTextView tvNoAccessMsg;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView txtSeationName;

  @NonNull
  public final CustomTextView txtTotal;

  @NonNull
  public final CustomTextView txtTotalMU;

  /**
   * Private so that instances come only from bind, which null-checks every view before calling it;
   * because of that, every field here really is non-null.
   */
  private EstimateFirstItemHeaderBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox chSelectAllSection, @NonNull LinearLayout clickArea,
      @NonNull CardView cvSectionView, @NonNull LanguageTextView delete,
      @NonNull AppCompatImageView imgEditOption, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearLayout layoutTableHeader, @NonNull LinearLayout llAddItem,
      @NonNull LinearLayout llItemMassDelete, @NonNull LinearLayout llItems,
      @NonNull CustomLanguageRadioButton rbHide, @NonNull CustomLanguageRadioButton rbShow,
      @NonNull RadioGroup rgMarkup, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull LanguageTextView textFLname, @NonNull LanguageTextView textPhone,
      @NonNull LanguageTextView texttotal, @NonNull CustomTextView tvAddEstimateItem,
      @NonNull LanguageTextView tvDeleteItem, @NonNull LanguageTextView tvDeleteItemCancel,
      @NonNull LanguageTextView tvLockMsg, @NonNull LanguageTextView tvNoAccessMsg,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView txtSeationName,
      @NonNull CustomTextView txtTotal, @NonNull CustomTextView txtTotalMU) {
    this.rootView = rootView;
    this.chSelectAllSection = chSelectAllSection;
    this.clickArea = clickArea;
    this.cvSectionView = cvSectionView;
    this.delete = delete;
    this.imgEditOption = imgEditOption;
    this.ivArrow = ivArrow;
    this.layoutTableHeader = layoutTableHeader;
    this.llAddItem = llAddItem;
    this.llItemMassDelete = llItemMassDelete;
    this.llItems = llItems;
    this.rbHide = rbHide;
    this.rbShow = rbShow;
    this.rgMarkup = rgMarkup;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
    this.tvAddEstimateItem = tvAddEstimateItem;
    this.tvDeleteItem = tvDeleteItem;
    this.tvDeleteItemCancel = tvDeleteItemCancel;
    this.tvLockMsg = tvLockMsg;
    this.tvNoAccessMsg = tvNoAccessMsg;
    this.tvTotal = tvTotal;
    this.txtSeationName = txtSeationName;
    this.txtTotal = txtTotal;
    this.txtTotalMU = txtTotalMU;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    // Returns the SwipeLayout that bind received, so the caller gets the whole bound tree from
    // here.
    return rootView;
  }

  @NonNull
  public static EstimateFirstItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree stays detached. With no parent, the inflater
    // has nothing to build layout params from, and the root's layout_ attributes are not applied
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimateFirstItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the parent only supplies layout params. If inflate
    // attached the view itself, it would return the parent, while bind needs this layout's own
    // root; attaching is therefore done by hand below.
    View root = inflater.inflate(R.layout.estimate_first_item_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the ids below, whether it was inflated here or
   * elsewhere; it does not check which layout resource the tree came from.
   */
  @NonNull
  public static EstimateFirstItemHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is declared before the labeled block so that, after a break, it still holds the id of the
    // view that was not found; the throw below turns that id into a name.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both ll_items
      // and tv_total are absent, the exception names ll_items, because it is checked earlier.
      id = R.id.ch_select_all_section;
      CustomLanguageCheckBox chSelectAllSection = ViewBindings.findChildViewById(rootView, id);
      if (chSelectAllSection == null) {
        break missingId;
      }

      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.cv_section_view;
      CardView cvSectionView = ViewBindings.findChildViewById(rootView, id);
      if (cvSectionView == null) {
        break missingId;
      }

      id = R.id.delete;
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.imgEditOption;
      AppCompatImageView imgEditOption = ViewBindings.findChildViewById(rootView, id);
      if (imgEditOption == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layoutTableHeader;
      LinearLayout layoutTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableHeader == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = ViewBindings.findChildViewById(rootView, id);
      if (llAddItem == null) {
        break missingId;
      }

      id = R.id.ll_item_mass_delete;
      LinearLayout llItemMassDelete = ViewBindings.findChildViewById(rootView, id);
      if (llItemMassDelete == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.rb_hide;
      CustomLanguageRadioButton rbHide = ViewBindings.findChildViewById(rootView, id);
      if (rbHide == null) {
        break missingId;
      }

      id = R.id.rb_show;
      CustomLanguageRadioButton rbShow = ViewBindings.findChildViewById(rootView, id);
      if (rbShow == null) {
        break missingId;
      }

      id = R.id.rg_markup;
      RadioGroup rgMarkup = ViewBindings.findChildViewById(rootView, id);
      if (rgMarkup == null) {
        break missingId;
      }

      // The root is taken by a cast, not by an id. A root that is not a SwipeLayout fails here
      // with ClassCastException, before textFLname and the later ids are checked, so the
      // missing-id message is never built in that case.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      LanguageTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textPhone;
      LanguageTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.texttotal;
      LanguageTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      id = R.id.tv_add_estimate_item;
      CustomTextView tvAddEstimateItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEstimateItem == null) {
        break missingId;
      }

      id = R.id.tv_delete_item;
      LanguageTextView tvDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteItem == null) {
        break missingId;
      }

      id = R.id.tv_delete_item_cancel;
      LanguageTextView tvDeleteItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteItemCancel == null) {
        break missingId;
      }

      id = R.id.tv_lock_msg;
      LanguageTextView tvLockMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLockMsg == null) {
        break missingId;
      }

      id = R.id.tv_no_access_msg;
      LanguageTextView tvNoAccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessMsg == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.txtSeationName;
      CustomTextView txtSeationName = ViewBindings.findChildViewById(rootView, id);
      if (txtSeationName == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      CustomTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalMU;
      CustomTextView txtTotalMU = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalMU == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups have succeeded. The root is cast again for the
      // private root field, so rootView and rowTabHomePlansSwipeLayout end up as the same object.
      return new EstimateFirstItemHeaderBinding((SwipeLayout) rootView, chSelectAllSection,
          clickArea, cvSectionView, delete, imgEditOption, ivArrow, layoutTableHeader, llAddItem,
          llItemMassDelete, llItems, rbHide, rbShow, rgMarkup, rowTabHomePlansSwipeLayout,
          textFLname, textPhone, texttotal, tvAddEstimateItem, tvDeleteItem, tvDeleteItemCancel,
          tvLockMsg, tvNoAccessMsg, tvTotal, txtSeationName, txtTotal, txtTotalMU);
    }
    // Only reached through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding; a layout that lacks any required view ends here
    // instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
