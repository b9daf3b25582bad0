/*
 * Holds typed references to the views of dm_notes_table_view: an arrow image, a data LinearLayout,
 * a RecyclerView, two LanguageTextViews and a CustomTextView, under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which looks up the six children by id in a fixed order.
 * bind then either constructs the holder or throws an exception naming the first id not found. The
 * holder only exposes views and sets no adapter, text or visibility.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class DmNotesTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llData;

  /**
   * The RecyclerView is returned as found; this class attaches no adapter or layout manager, so
   * callers set them before it can show rows.
   */
  @NonNull
  public final RecyclerView rvTableData;

  @NonNull
  public final LanguageTextView tvDocuments;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final LanguageTextView txtNoData;

  private DmNotesTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout llData,
      @NonNull RecyclerView rvTableData, @NonNull LanguageTextView tvDocuments,
      @NonNull CustomTextView tvTotal, @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llData = llData;
    this.rvTableData = rvTableData;
    this.tvDocuments = tvDocuments;
    this.tvTotal = tvTotal;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmNotesTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmNotesTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dm_notes_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmNotesTableViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ivArrow, llData, rvTableData, tvDocuments, tvTotal, txtNoData. If
    // rv_table_data and txtNoData are both absent, id holds R.id.rv_table_data when the break
    // happens, so only that name is reported.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.rv_table_data;
      // The typed assignment also requires the view to be a RecyclerView; a different class under
      // this id throws ClassCastException instead of reaching the missing-id path.
      RecyclerView rvTableData = ViewBindings.findChildViewById(rootView, id);
      if (rvTableData == null) {
        break missingId;
      }

      id = R.id.tv_documents;
      LanguageTextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      return new DmNotesTableViewBinding((LinearLayout) rootView, ivArrow, llData, rvTableData,
          tvDocuments, tvTotal, txtNoData);
    }
    // This line is reached only through a break; the view's Resources turn the id into a readable
    // resource name, so the message does not show the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
