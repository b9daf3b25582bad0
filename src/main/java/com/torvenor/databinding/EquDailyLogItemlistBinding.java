/*
 * Binds the equ_daily_log_itemlist layout, rooted in a RelativeLayout, to seventeen typed view
 * fields. The inflate overloads create the view tree and then delegate to bind. bind can also wrap
 * a tree that already exists. bind checks each required ID in turn and calls the private
 * constructor only when all of them resolve, so a returned instance never has an empty field. A
 * missing view ends the call with an exception that names its resource instead of producing a
 * partial binding.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextViewButton;

public final class EquDailyLogItemlistBinding implements ViewBinding {
  /**
   * The root is stored privately and returned by getRoot. It is the view given to bind, not one
   * found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final AppCompatImageView ivAddItem;

  /**
   * This field is named relativeLayout and is a view found by ID under the root; it is not the
   * root itself.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextViewButton tvBtnAll;

  @NonNull
  public final TextViewButton tvBtnCOItem;

  @NonNull
  public final TextViewButton tvBtnCostItem;

  @NonNull
  public final TextViewButton tvBtnEstimateItem;

  @NonNull
  public final CustomTextView tvSectionName;

  @NonNull
  public final CustomTextView txtNoData;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Reachable only through bind, which has already confirmed that all seventeen views exist; the
   * constructor copies references and nothing more.
   */
  private EquDailyLogItemlistBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull ProgressBar SearchProgerss,
      @NonNull LanguageTextView cancel, @NonNull AppCompatImageView cancelBtn,
      @NonNull ListView contactList, @NonNull LanguageEditText editSearch,
      @NonNull AppCompatImageView ivAddItem, @NonNull RelativeLayout relativeLayout,
      @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout topLayout,
      @NonNull TextViewButton tvBtnAll, @NonNull TextViewButton tvBtnCOItem,
      @NonNull TextViewButton tvBtnCostItem, @NonNull TextViewButton tvBtnEstimateItem,
      @NonNull CustomTextView tvSectionName, @NonNull CustomTextView txtNoData,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.contactList = contactList;
    this.editSearch = editSearch;
    this.ivAddItem = ivAddItem;
    this.relativeLayout = relativeLayout;
    this.searchicon = searchicon;
    this.topLayout = topLayout;
    this.tvBtnAll = tvBtnAll;
    this.tvBtnCOItem = tvBtnCOItem;
    this.tvBtnCostItem = tvBtnCostItem;
    this.tvBtnEstimateItem = tvBtnEstimateItem;
    this.tvSectionName = tvSectionName;
    this.txtNoData = txtNoData;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object bind received, so changes made through it affect the tree that the fields
    // point into.
    return rootView;
  }

  @NonNull
  public static EquDailyLogItemlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the tree is created detached, and the caller must attach
    // getRoot itself if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquDailyLogItemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and parent serves only to produce suitable layout parameters
    // for the root. The actual attach happens in the next step, so the lookups below behave the
    // same whether or not attaching was requested.
    View root = inflater.inflate(R.layout.equ_daily_log_itemlist, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; otherwise addView fails before bind
      // is reached.
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, but an attach that already happened above
    // is not undone.
    return bind(root);
  }

  @NonNull
  public static EquDailyLogItemlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first and then breaks out of this block on null, so the code after the
    // block always knows which ID failed. Tracing one case: SaveBtn, SearchProgerss and cancel
    // resolve, cancelBtn returns null, the break fires with id equal to R.id.cancelBtn, and
    // contactList and the later views are never looked up.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contactList;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.ivAddItem;
      AppCompatImageView ivAddItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAddItem == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The four TextViewButton lookups that start here are each required, just like the rest; a
      // layout that lacks any one of them makes bind throw.
      id = R.id.tvBtnAll;
      TextViewButton tvBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAll == null) {
        break missingId;
      }

      id = R.id.tvBtnCOItem;
      TextViewButton tvBtnCOItem = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCOItem == null) {
        break missingId;
      }

      id = R.id.tvBtnCostItem;
      TextViewButton tvBtnCostItem = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCostItem == null) {
        break missingId;
      }

      id = R.id.tvBtnEstimateItem;
      TextViewButton tvBtnEstimateItem = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnEstimateItem == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      CustomTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      CustomTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Only a complete set of views reaches this line. Casting the root to RelativeLayout throws
      // ClassCastException for any other root type.
      return new EquDailyLogItemlistBinding((RelativeLayout) rootView, SaveBtn, SearchProgerss,
          cancel, cancelBtn, contactList, editSearch, ivAddItem, relativeLayout, searchicon,
          topLayout, tvBtnAll, tvBtnCOItem, tvBtnCostItem, tvBtnEstimateItem, tvSectionName,
          txtNoData, viewProgress);
    }
    // Resolves the failing numeric id to its resource name, so the message points at a named view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported, because the block is left at the
    // first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
