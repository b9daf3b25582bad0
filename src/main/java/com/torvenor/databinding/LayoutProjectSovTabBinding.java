/*
 * Wraps a tab layout of cards, item lists and labels, holding direct references to its views so
 * callers skip repeated lookups. Both inflate overloads feed into bind, which resolves each
 * required child by id and passes the results to the private constructor. The only shared state is
 * the set of final view references, fixed once bind succeeds. Any absent child makes bind throw
 * instead of returning a partial object, so every public field is non-null after construction.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Implements the AndroidX ViewBinding contract, so getRoot hands the same LinearLayout to code
 * that handles any binding generically.
 */
public final class LayoutProjectSovTabBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout; bind casts the view it was given to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvNoSovItems;

  /**
   * Holds the same object as rootView, because bind assigns it from the root cast rather than from
   * an id lookup.
   */
  @NonNull
  public final LinearLayout llProjectSovTab;

  @NonNull
  public final LinearLayout llSov;

  @NonNull
  public final LinearLayout llSovCoItem;

  @NonNull
  public final LinearLayout llSovEstimateItem;

  @NonNull
  public final LinearLayout llSovOtherItem;

  @NonNull
  public final LinearLayout llSovWoItem;

  @NonNull
  public final RecyclerView rvSovCoItems;

  @NonNull
  public final RecyclerView rvSovEstimateItems;

  @NonNull
  public final RecyclerView rvSovOtherItems;

  @NonNull
  public final RecyclerView rvSovWoItems;

  @NonNull
  public final LanguageTextView tvCOItem;

  @NonNull
  public final LanguageTextView tvEstimateItem;

  @NonNull
  public final LanguageTextView tvOtherItemLabel;

  @NonNull
  public final LanguageTextView tvWOItemLabel;

  @NonNull
  public final LanguageTextView txtNoDataSOV;

  @NonNull
  public final LanguageTextView txtSovTotel;

  @NonNull
  public final AppCompatImageView videoplayBtnSOV;

  /**
   * Private so instances exist only through bind, which has already checked that none of the
   * arguments is null.
   */
  private LayoutProjectSovTabBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvNoSovItems, @NonNull LinearLayout llProjectSovTab,
      @NonNull LinearLayout llSov, @NonNull LinearLayout llSovCoItem,
      @NonNull LinearLayout llSovEstimateItem, @NonNull LinearLayout llSovOtherItem,
      @NonNull LinearLayout llSovWoItem, @NonNull RecyclerView rvSovCoItems,
      @NonNull RecyclerView rvSovEstimateItems, @NonNull RecyclerView rvSovOtherItems,
      @NonNull RecyclerView rvSovWoItems, @NonNull LanguageTextView tvCOItem,
      @NonNull LanguageTextView tvEstimateItem, @NonNull LanguageTextView tvOtherItemLabel,
      @NonNull LanguageTextView tvWOItemLabel, @NonNull LanguageTextView txtNoDataSOV,
      @NonNull LanguageTextView txtSovTotel, @NonNull AppCompatImageView videoplayBtnSOV) {
    this.rootView = rootView;
    this.cvNoSovItems = cvNoSovItems;
    this.llProjectSovTab = llProjectSovTab;
    this.llSov = llSov;
    this.llSovCoItem = llSovCoItem;
    this.llSovEstimateItem = llSovEstimateItem;
    this.llSovOtherItem = llSovOtherItem;
    this.llSovWoItem = llSovWoItem;
    this.rvSovCoItems = rvSovCoItems;
    this.rvSovEstimateItems = rvSovEstimateItems;
    this.rvSovOtherItems = rvSovOtherItems;
    this.rvSovWoItems = rvSovWoItems;
    this.tvCOItem = tvCOItem;
    this.tvEstimateItem = tvEstimateItem;
    this.tvOtherItemLabel = tvOtherItemLabel;
    this.tvWOItemLabel = tvWOItemLabel;
    this.txtNoDataSOV = txtNoDataSOV;
    this.txtSovTotel = txtSovTotel;
    this.videoplayBtnSOV = videoplayBtnSOV;
  }

  /**
   * Returns the stored root unchanged, so repeated calls give the same view instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root has no parent until the caller
   * adds it somewhere.
   */
  @NonNull
  public static LayoutProjectSovTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called directly on it.
   */
  @NonNull
  public static LayoutProjectSovTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches the view; attaching happens on the next
    // lines, and the returned root is then always the inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.layout_project_sov_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing child the view has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutProjectSovTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every lookup that fails uses break to leave this block, which skips the return and reaches
    // the exception code below with id still holding the last id tried. The first assignment of id
    // comes before any break, so id always has a value there.
    missingId: {
      id = R.id.cv_no_sov_items;
      CardView cvNoSovItems = rootView.findViewById(R.id.cv_no_sov_items);
      if (cvNoSovItems == null) {
        break missingId;
      }

      // Takes the root itself with no lookup; a root of any type other than LinearLayout fails
      // here with a ClassCastException, not the missing-view exception.
      LinearLayout llProjectSovTab = (LinearLayout) rootView;

      id = R.id.ll_sov;
      LinearLayout llSov = rootView.findViewById(R.id.ll_sov);
      if (llSov == null) {
        break missingId;
      }

      id = R.id.ll_sov_co_item;
      LinearLayout llSovCoItem = rootView.findViewById(R.id.ll_sov_co_item);
      if (llSovCoItem == null) {
        break missingId;
      }

      id = R.id.ll_sov_estimate_item;
      LinearLayout llSovEstimateItem = rootView.findViewById(R.id.ll_sov_estimate_item);
      if (llSovEstimateItem == null) {
        break missingId;
      }

      id = R.id.ll_sov_other_item;
      LinearLayout llSovOtherItem = rootView.findViewById(R.id.ll_sov_other_item);
      if (llSovOtherItem == null) {
        break missingId;
      }

      id = R.id.ll_sov_wo_item;
      LinearLayout llSovWoItem = rootView.findViewById(R.id.ll_sov_wo_item);
      if (llSovWoItem == null) {
        break missingId;
      }

      id = R.id.rv_sov_co_items;
      RecyclerView rvSovCoItems = rootView.findViewById(R.id.rv_sov_co_items);
      if (rvSovCoItems == null) {
        break missingId;
      }

      id = R.id.rv_sov_estimate_items;
      RecyclerView rvSovEstimateItems = rootView.findViewById(R.id.rv_sov_estimate_items);
      if (rvSovEstimateItems == null) {
        break missingId;
      }

      id = R.id.rv_sov_other_items;
      RecyclerView rvSovOtherItems = rootView.findViewById(R.id.rv_sov_other_items);
      if (rvSovOtherItems == null) {
        break missingId;
      }

      id = R.id.rv_sov_wo_items;
      RecyclerView rvSovWoItems = rootView.findViewById(R.id.rv_sov_wo_items);
      if (rvSovWoItems == null) {
        break missingId;
      }

      id = R.id.tvCOItem;
      LanguageTextView tvCOItem = rootView.findViewById(R.id.tvCOItem);
      if (tvCOItem == null) {
        break missingId;
      }

      id = R.id.tvEstimateItem;
      LanguageTextView tvEstimateItem = rootView.findViewById(R.id.tvEstimateItem);
      if (tvEstimateItem == null) {
        break missingId;
      }

      id = R.id.tvOtherItemLabel;
      LanguageTextView tvOtherItemLabel = rootView.findViewById(R.id.tvOtherItemLabel);
      if (tvOtherItemLabel == null) {
        break missingId;
      }

      id = R.id.tvWOItemLabel;
      LanguageTextView tvWOItemLabel = rootView.findViewById(R.id.tvWOItemLabel);
      if (tvWOItemLabel == null) {
        break missingId;
      }

      id = R.id.txtNoDataSOV;
      LanguageTextView txtNoDataSOV = rootView.findViewById(R.id.txtNoDataSOV);
      if (txtNoDataSOV == null) {
        break missingId;
      }

      id = R.id.txtSovTotel;
      LanguageTextView txtSovTotel = rootView.findViewById(R.id.txtSovTotel);
      if (txtSovTotel == null) {
        break missingId;
      }

      id = R.id.videoplayBtnSOV;
      AppCompatImageView videoplayBtnSOV = rootView.findViewById(R.id.videoplayBtnSOV);
      if (videoplayBtnSOV == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llProjectSovTab, so both fields
      // refer to the same view.
      return new LayoutProjectSovTabBinding((LinearLayout) rootView, cvNoSovItems, llProjectSovTab,
          llSov, llSovCoItem, llSovEstimateItem, llSovOtherItem, llSovWoItem, rvSovCoItems,
          rvSovEstimateItems, rvSovOtherItems, rvSovWoItems, tvCOItem, tvEstimateItem,
          tvOtherItemLabel, tvWOItemLabel, txtNoDataSOV, txtSovTotel, videoplayBtnSOV);
    }
    // Resolves the failing id to its full resource name in the form package:type/entry. For
    // example, if ll_sov is absent, id was set to R.id.ll_sov just before the break, so the name
    // ends in id/ll_sov.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException rather than returning null, which keeps the @NonNull promise of
    // bind and names the first view found missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
