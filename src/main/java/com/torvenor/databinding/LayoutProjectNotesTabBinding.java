/*
 * Gives typed access to the layout_project_notes_tab layout, whose LinearLayout root is itself
 * exposed as llNotesTab alongside a card view and a recycler view found inside it. The inflate
 * overloads inflate that layout and hand the root to bind, which checks the two child lookups in
 * order and throws a NullPointerException naming the first missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class LayoutProjectNotesTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvNotesTable;

  @NonNull
  public final LinearLayout llNotesTab;

  @NonNull
  public final RecyclerView rvNotesTableData;

  private LayoutProjectNotesTabBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvNotesTable, @NonNull LinearLayout llNotesTab,
      @NonNull RecyclerView rvNotesTableData) {
    this.rootView = rootView;
    this.cvNotesTable = cvNotesTable;
    this.llNotesTab = llNotesTab;
    this.rvNotesTableData = rvNotesTableData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectNotesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProjectNotesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_project_notes_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProjectNotesTabBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cvNotesTable;
      CardView cvNotesTable = ViewBindings.findChildViewById(rootView, id);
      if (cvNotesTable == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as llNotesTab, so rootView and llNotesTab refer to
      // the same view and need no null check; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llNotesTab = (LinearLayout) rootView;

      id = R.id.rv_notes_table_data;
      RecyclerView rvNotesTableData = ViewBindings.findChildViewById(rootView, id);
      if (rvNotesTableData == null) {
        break missingId;
      }

      return new LayoutProjectNotesTabBinding((LinearLayout) rootView, cvNotesTable, llNotesTab,
          rvNotesTableData);
    }
    // Example: if cvNotesTable is found but rv_notes_table_data is not, id still holds
    // R.id.rv_notes_table_data and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
