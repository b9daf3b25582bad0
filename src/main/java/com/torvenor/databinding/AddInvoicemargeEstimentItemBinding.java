/*
 * Gathers the views of the add_invoicemarge_estiment_item layout into typed, final fields so
 * callers can reach them without repeated lookups. An instance comes from inflate, which inflates
 * the layout and hands its root to bind, or from bind directly with a root that is already
 * inflated. bind looks up each required child by resource ID in a fixed order and stops at the
 * first one not found, throwing with that ID's resource name. Only when every lookup succeeds does
 * it call the private constructor, which just stores the references. getRoot then returns the root
 * that bind cast to RelativeLayout.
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

public final class AddInvoicemargeEstimentItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; it is kept private and exposed only through
   * getRoot.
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
  public final LanguageTextView coSubject;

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
  public final LanguageTextView tvBilledLabel;

  @NonNull
  public final LanguageTextView tvBilledLabel1;

  @NonNull
  public final LanguageTextView txtLblChangeOrderItems;

  @NonNull
  public final LanguageTextView txtLblEstimateItems;

  @NonNull
  public final LanguageTextView txtLblWorkOrderItems;

  @NonNull
  public final LanguageTextView txtOrignalHeader;

  @NonNull
  public final ListView workOrderList;

  private AddInvoicemargeEstimentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull ListView chnageOrderList, @NonNull LanguageTextView coSubject,
      @NonNull ListView contactList, @NonNull LinearLayout layoutChnageorder,
      @NonNull LinearLayout layoutCoAndWo, @NonNull LinearLayout llEstimateItems,
      @NonNull RecyclerView rvSovEstimateItems, @NonNull NestedScrollView scrollview,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull LanguageTextView tvBilledLabel, @NonNull LanguageTextView tvBilledLabel1,
      @NonNull LanguageTextView txtLblChangeOrderItems,
      @NonNull LanguageTextView txtLblEstimateItems,
      @NonNull LanguageTextView txtLblWorkOrderItems, @NonNull LanguageTextView txtOrignalHeader,
      @NonNull ListView workOrderList) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.chnageOrderList = chnageOrderList;
    this.coSubject = coSubject;
    this.contactList = contactList;
    this.layoutChnageorder = layoutChnageorder;
    this.layoutCoAndWo = layoutCoAndWo;
    this.llEstimateItems = llEstimateItems;
    this.rvSovEstimateItems = rvSovEstimateItems;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvBilledLabel = tvBilledLabel;
    this.tvBilledLabel1 = tvBilledLabel1;
    this.txtLblChangeOrderItems = txtLblChangeOrderItems;
    this.txtLblEstimateItems = txtLblEstimateItems;
    this.txtLblWorkOrderItems = txtLblWorkOrderItems;
    this.txtOrignalHeader = txtOrignalHeader;
    this.workOrderList = workOrderList;
  }

  /**
   * Implements ViewBinding by returning the root cast in bind, so callers can pass it to
   * setContentView or return it from an adapter or fragment.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the layout's root element have no parent to
   * build layout params from and are not applied.
   */
  @NonNull
  public static AddInvoicemargeEstimentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddInvoicemargeEstimentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root itself
    // and not the parent. The parent, when given, only supplies layout params; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.add_invoicemarge_estiment_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static AddInvoicemargeEstimentItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block: any break skips the return at its end and falls through to the throw below,
    // giving one shared error path for all lookups.
    missingId: {
      id = R.id.SaveBtn;
      // Each lookup searches below rootView by ID. The first ID that comes back null ends the
      // search; for example, if SaveBtn is found but cancel is not, id is R.id.cancel when the
      // block is left, and the later views are never looked up.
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
      ListView chnageOrderList = ViewBindings.findChildViewById(rootView, id);
      if (chnageOrderList == null) {
        break missingId;
      }

      id = R.id.co_subject;
      LanguageTextView coSubject = ViewBindings.findChildViewById(rootView, id);
      if (coSubject == null) {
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

      id = R.id.tv_billed_label;
      LanguageTextView tvBilledLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledLabel == null) {
        break missingId;
      }

      id = R.id.tv_billed_label1;
      LanguageTextView tvBilledLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBilledLabel1 == null) {
        break missingId;
      }

      id = R.id.txtLblChangeOrderItems;
      LanguageTextView txtLblChangeOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (txtLblChangeOrderItems == null) {
        break missingId;
      }

      id = R.id.txtLblEstimateItems;
      LanguageTextView txtLblEstimateItems = ViewBindings.findChildViewById(rootView, id);
      if (txtLblEstimateItems == null) {
        break missingId;
      }

      id = R.id.txtLblWorkOrderItems;
      LanguageTextView txtLblWorkOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (txtLblWorkOrderItems == null) {
        break missingId;
      }

      id = R.id.txtOrignalHeader;
      LanguageTextView txtOrignalHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtOrignalHeader == null) {
        break missingId;
      }

      id = R.id.workOrderList;
      ListView workOrderList = ViewBindings.findChildViewById(rootView, id);
      if (workOrderList == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass, so a root that is not a RelativeLayout fails
      // here with a ClassCastException, not with the missing-view message.
      return new AddInvoicemargeEstimentItemBinding((RelativeLayout) rootView, SaveBtn, cancel,
          chnageOrderList, coSubject, contactList, layoutChnageorder, layoutCoAndWo,
          llEstimateItems, rvSovEstimateItems, scrollview, textTitle, topLayout, tvBilledLabel,
          tvBilledLabel1, txtLblChangeOrderItems, txtLblEstimateItems, txtLblWorkOrderItems,
          txtOrignalHeader, workOrderList);
    }
    // Turns the numeric ID into its resource name (package:type/entry), so the message says which
    // layout entry is absent, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers of inflate and bind need no try/catch,
    // but a layout lacking any required view fails right away at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
