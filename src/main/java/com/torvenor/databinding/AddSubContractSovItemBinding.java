/*
 * Ties the add_sub_contract_sov_item layout, which has a RelativeLayout root, to thirteen typed
 * view fields. Both inflate overloads build the tree and end in bind, which a caller can also use
 * directly on an existing tree. bind resolves the ids one by one in a fixed order. The first one
 * not found ends the search with a NullPointerException that names it, and a binding is built only
 * when all thirteen exist. getRoot and the cast in bind both use RelativeLayout to match that
 * root.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddSubContractSovItemBinding implements ViewBinding {
  /**
   * The tree's root, typed RelativeLayout to match the layout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final ListView chnageOrderList;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final LinearLayout layoutChnageorder;

  @NonNull
  public final LinearLayout layoutCoAndWo;

  @NonNull
  public final LinearLayout llEstimateItems;

  @NonNull
  public final RecyclerView rvSovEstimateItems;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LanguageTextView txtOrignalHeader;

  @NonNull
  public final ListView workOrderList;

  /**
   * Private; bind calls it only once all thirteen views are found, so every field is set and
   * non-null.
   */
  private AddSubContractSovItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull ListView chnageOrderList, @NonNull ListView contactList,
      @NonNull LinearLayout layoutChnageorder, @NonNull LinearLayout layoutCoAndWo,
      @NonNull LinearLayout llEstimateItems, @NonNull RecyclerView rvSovEstimateItems,
      @NonNull NestedScrollView scrollview, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull LanguageTextView txtOrignalHeader,
      @NonNull ListView workOrderList) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.chnageOrderList = chnageOrderList;
    this.contactList = contactList;
    this.layoutChnageorder = layoutChnageorder;
    this.layoutCoAndWo = layoutCoAndWo;
    this.llEstimateItems = llEstimateItems;
    this.rvSovEstimateItems = rvSovEstimateItems;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtOrignalHeader = txtOrignalHeader;
    this.workOrderList = workOrderList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout rather than View, narrowing the ViewBinding return type, so callers
    // get the layout root without casting.
    return rootView;
  }

  @NonNull
  public static AddSubContractSovItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubContractSovItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept at false so inflate returns the layout root, the view bind needs; with true it would
    // return parent instead.
    View root = inflater.inflate(R.layout.add_sub_contract_sov_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubContractSovItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The thirteen checks run in this order, so if chnageOrderList and workOrderList are both
      // missing, chnageOrderList is the one reported.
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

      id = R.id.chnageOrderList;
      // The ListView type comes from the variable; a view with this id of another class makes the
      // assignment throw ClassCastException.
      ListView chnageOrderList = ViewBindings.findChildViewById(rootView, id);
      if (chnageOrderList == null) {
        break missingId;
      }

      id = R.id.contactList;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.layoutChnageorder;
      LinearLayout layoutChnageorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutChnageorder == null) {
        break missingId;
      }

      id = R.id.layoutCoAndWo;
      LinearLayout layoutCoAndWo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoAndWo == null) {
        break missingId;
      }

      id = R.id.ll_estimate_items;
      LinearLayout llEstimateItems = ViewBindings.findChildViewById(rootView, id);
      if (llEstimateItems == null) {
        break missingId;
      }

      id = R.id.rv_sov_estimate_items;
      RecyclerView rvSovEstimateItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSovEstimateItems == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtOrignalHeader;
      LanguageTextView txtOrignalHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtOrignalHeader == null) {
        break missingId;
      }

      // The last lookup; once it passes, all thirteen locals are non-null for the constructor.
      id = R.id.workOrderList;
      ListView workOrderList = ViewBindings.findChildViewById(rootView, id);
      if (workOrderList == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException
      // before the binding is built.
      return new AddSubContractSovItemBinding((RelativeLayout) rootView, SaveBtn, cancel,
          chnageOrderList, contactList, layoutChnageorder, layoutCoAndWo, llEstimateItems,
          rvSovEstimateItems, scrollview, textTitle, topLayout, txtOrignalHeader, workOrderList);
    }
    // The message names only the first missing view. For example, if workOrderList is absent, it
    // ends in "com.torvenor:id/workOrderList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
