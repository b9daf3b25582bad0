/*
 * Maps the equipment daily-log layout onto ten typed view fields, all required. inflate loads the
 * layout and passes its root to bind, which searches under that root for each ID in a fixed order
 * and builds the binding only when every one is found. The first missing view ends the search and
 * raises a NullPointerException naming that view's resource, so later views are never checked. The
 * root must be a LinearLayout, and the fields cannot change once the binding is built.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class FragmentEquipmentDailylogBinding implements ViewBinding {
  /**
   * Returned by getRoot, this is the very view passed to bind, not the result of a separate
   * lookup.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView addDeliveredEquipmentBtn;

  public final AppCompatImageView addEquipmentImportBtn;

  public final CardView cardDeliveredEquipment;

  public final CardView cardUserEqtItem;

  public final RecyclerView equipmentListview;

  public final ListView equipmentUsedListview;

  public final LinearLayout llEquipmentLogs;

  public final MultiLineEditTextView mleEquipmentNotes;

  public final RecyclerView rvEquipmentLogs;

  public final LanguageTextView tvLabel;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private FragmentEquipmentDailylogBinding(LinearLayout rootView,
      AppCompatImageView addDeliveredEquipmentBtn, AppCompatImageView addEquipmentImportBtn,
      CardView cardDeliveredEquipment, CardView cardUserEqtItem, RecyclerView equipmentListview,
      ListView equipmentUsedListview, LinearLayout llEquipmentLogs,
      MultiLineEditTextView mleEquipmentNotes, RecyclerView rvEquipmentLogs,
      LanguageTextView tvLabel) {
    this.rootView = rootView;
    this.addDeliveredEquipmentBtn = addDeliveredEquipmentBtn;
    this.addEquipmentImportBtn = addEquipmentImportBtn;
    this.cardDeliveredEquipment = cardDeliveredEquipment;
    this.cardUserEqtItem = cardUserEqtItem;
    this.equipmentListview = equipmentListview;
    this.equipmentUsedListview = equipmentUsedListview;
    this.llEquipmentLogs = llEquipmentLogs;
    this.mleEquipmentNotes = mleEquipmentNotes;
    this.rvEquipmentLogs = rvEquipmentLogs;
    this.tvLabel = tvLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and is not
   * attached to anything.
   */
  public static FragmentEquipmentDailylogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEquipmentDailylogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself for bind, rather
    // than the parent. The optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_equipment_dailylog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEquipmentDailylogBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order. For example, if card_user_eqt_item is absent, the two image
      // buttons and card_delivered_equipment have already been found, id holds card_user_eqt_item,
      // and the remaining six are skipped.
      id = R.id.addDeliveredEquipmentBtn;
      AppCompatImageView addDeliveredEquipmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDeliveredEquipmentBtn == null) {
        break missingId;
      }

      id = R.id.addEquipmentImportBtn;
      AppCompatImageView addEquipmentImportBtn = ViewBindings.findChildViewById(rootView, id);
      if (addEquipmentImportBtn == null) {
        break missingId;
      }

      id = R.id.card_delivered_equipment;
      CardView cardDeliveredEquipment = ViewBindings.findChildViewById(rootView, id);
      if (cardDeliveredEquipment == null) {
        break missingId;
      }

      id = R.id.card_user_eqt_item;
      CardView cardUserEqtItem = ViewBindings.findChildViewById(rootView, id);
      if (cardUserEqtItem == null) {
        break missingId;
      }

      id = R.id.equipmentListview;
      RecyclerView equipmentListview = ViewBindings.findChildViewById(rootView, id);
      if (equipmentListview == null) {
        break missingId;
      }

      id = R.id.equipmentUsedListview;
      // findChildViewById is generic and adopts the declared type of this assignment, so a view
      // whose real class is not a ListView would fail here with ClassCastException.
      ListView equipmentUsedListview = ViewBindings.findChildViewById(rootView, id);
      if (equipmentUsedListview == null) {
        break missingId;
      }

      id = R.id.ll_equipment_logs;
      LinearLayout llEquipmentLogs = ViewBindings.findChildViewById(rootView, id);
      if (llEquipmentLogs == null) {
        break missingId;
      }

      id = R.id.mle_equipment_notes;
      MultiLineEditTextView mleEquipmentNotes = ViewBindings.findChildViewById(rootView, id);
      if (mleEquipmentNotes == null) {
        break missingId;
      }

      id = R.id.rv_equipment_logs;
      RecyclerView rvEquipmentLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvEquipmentLogs == null) {
        break missingId;
      }

      id = R.id.tv_label;
      LanguageTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a wrong root type is reported
      // only when no view is missing.
      return new FragmentEquipmentDailylogBinding((LinearLayout) rootView, addDeliveredEquipmentBtn,
          addEquipmentImportBtn, cardDeliveredEquipment, cardUserEqtItem, equipmentListview,
          equipmentUsedListview, llEquipmentLogs, mleEquipmentNotes, rvEquipmentLogs, tvLabel);
    }
    // This line is reached only through break missingId, with id left at the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
