/*
 * Wraps the inflated procurement_seation_header layout, whose root is a SwipeLayout with a delete
 * label, an edit icon, three LinearLayouts and seven CustomTextViews. inflate hands the inflated
 * root to bind. bind performs twelve id lookups in a fixed order and throws on the first null. The
 * root is also stored as rowTabHomePlansSwipeLayout, so that field and rootView refer to one view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ProcurementSeationHeaderBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final AppCompatImageView imgEditOption;

  @NonNull
  public final LinearLayout layoutTableHeader;

  @NonNull
  public final LinearLayout llItemHeader;

  /**
   * The same view as rootView, taken from the cast root in bind rather than from a lookup.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  /**
   * Each of the seven CustomTextView fields below has its own id; texttotal and txtTotal use
   * different ids and both must exist.
   */
  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView texttotal;

  @NonNull
  public final CustomTextView tvItemHash;

  @NonNull
  public final CustomTextView txtLinkId;

  @NonNull
  public final CustomTextView txtSeationName;

  @NonNull
  public final CustomTextView txtTotal;

  private ProcurementSeationHeaderBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout clickArea, @NonNull LanguageTextView delete,
      @NonNull AppCompatImageView imgEditOption, @NonNull LinearLayout layoutTableHeader,
      @NonNull LinearLayout llItemHeader, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textFLname, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView texttotal, @NonNull CustomTextView tvItemHash,
      @NonNull CustomTextView txtLinkId, @NonNull CustomTextView txtSeationName,
      @NonNull CustomTextView txtTotal) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.delete = delete;
    this.imgEditOption = imgEditOption;
    this.layoutTableHeader = layoutTableHeader;
    this.llItemHeader = llItemHeader;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
    this.tvItemHash = tvItemHash;
    this.txtLinkId = txtLinkId;
    this.txtSeationName = txtSeationName;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcurementSeationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout parameters to the inflater; attachment happens through
   * addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ProcurementSeationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.procurement_seation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcurementSeationHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The twelve lookups run in field order: clickArea, delete, imgEditOption,
      // layoutTableHeader, ll_item_header, then the seven text views ending with txtTotal. If
      // imgEditOption and textPhone are both missing, the exception names imgEditOption.
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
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

      id = R.id.layoutTableHeader;
      LinearLayout layoutTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableHeader == null) {
        break missingId;
      }

      id = R.id.ll_item_header;
      LinearLayout llItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (llItemHeader == null) {
        break missingId;
      }

      // This cast does not update id, so a root that is not a SwipeLayout throws
      // ClassCastException even when views checked later are also missing.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      // A different id from txtTotal, checked further down; missing either one stops the bind.
      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      id = R.id.tv_item_hash;
      CustomTextView tvItemHash = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHash == null) {
        break missingId;
      }

      id = R.id.txtLinkId;
      CustomTextView txtLinkId = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkId == null) {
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

      // Arguments follow the constructor's parameter order; several share the CustomTextView type,
      // so a swap here would still compile and would bind the wrong view to a field.
      return new ProcurementSeationHeaderBinding((SwipeLayout) rootView, clickArea, delete,
          imgEditOption, layoutTableHeader, llItemHeader, rowTabHomePlansSwipeLayout, textFLname,
          textPhone, texttotal, tvItemHash, txtLinkId, txtSeationName, txtTotal);
    }
    // id holds the last id assigned before the break, which is the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
