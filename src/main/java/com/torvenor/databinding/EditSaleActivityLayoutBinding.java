/*
 * Holds typed references to the views of the edit-sale-activity layout: a card, an add icon, a
 * RecyclerView and two labels. Callers either inflate, which creates the layout and binds it, or
 * call bind on a view tree they already hold. Both paths end in the private constructor, which
 * stores each view in a final field. The root must be a LinearLayout, since it also serves as
 * llSaleActivity.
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
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class EditSaleActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSaleActivity;

  @NonNull
  public final AppCompatImageView ivAddNewAct;

  @NonNull
  public final LinearLayout llSaleActivity;

  @NonNull
  public final RecyclerView rvSalesAvt;

  @NonNull
  public final LanguageTextView tvActivitySectionHeader;

  @NonNull
  public final LanguageTextView tvActivityTitleLabel;

  private EditSaleActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvSaleActivity, @NonNull AppCompatImageView ivAddNewAct,
      @NonNull LinearLayout llSaleActivity, @NonNull RecyclerView rvSalesAvt,
      @NonNull LanguageTextView tvActivitySectionHeader,
      @NonNull LanguageTextView tvActivityTitleLabel) {
    this.rootView = rootView;
    this.cvSaleActivity = cvSaleActivity;
    this.ivAddNewAct = ivAddNewAct;
    this.llSaleActivity = llSaleActivity;
    this.rvSalesAvt = rvSalesAvt;
    this.tvActivitySectionHeader = tvActivitySectionHeader;
    this.tvActivityTitleLabel = tvActivityTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSaleActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSaleActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params and the returned
    // view is the layout's own root; attaching is left to addView below, and attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.edit_sale_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSaleActivityLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves id naming the view that was not found;
      // if rv_sales_avt is absent, the message reports that id.
      id = R.id.cv_sale_activity;
      CardView cvSaleActivity = ViewBindings.findChildViewById(rootView, id);
      if (cvSaleActivity == null) {
        break missingId;
      }

      id = R.id.iv_add_new_act;
      AppCompatImageView ivAddNewAct = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewAct == null) {
        break missingId;
      }

      // Not looked up, and id is not updated: this field is the root itself, so a root that is not
      // a LinearLayout throws ClassCastException here instead of the missing-view error.
      LinearLayout llSaleActivity = (LinearLayout) rootView;

      id = R.id.rv_sales_avt;
      RecyclerView rvSalesAvt = ViewBindings.findChildViewById(rootView, id);
      if (rvSalesAvt == null) {
        break missingId;
      }

      id = R.id.tv_activity_section_header;
      LanguageTextView tvActivitySectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySectionHeader == null) {
        break missingId;
      }

      id = R.id.tvActivityTitleLabel;
      LanguageTextView tvActivityTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitleLabel == null) {
        break missingId;
      }

      return new EditSaleActivityLayoutBinding((LinearLayout) rootView, cvSaleActivity,
          ivAddNewAct, llSaleActivity, rvSalesAvt, tvActivitySectionHeader, tvActivityTitleLabel);
    }
    // Reached only by a break; getResourceName gives the stored id's package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
