/*
 * View binding for the fragment_material_dailylog layout. It holds a LinearLayout root and seven
 * child views: two image views, two cards, a RecyclerView, a ListView and a MultiLineEditTextView.
 * inflate creates the layout without attaching it, optionally adds it to the parent, and passes it
 * to bind. bind looks up the children in a fixed order and returns a binding only when all seven
 * are present. Otherwise it throws a NullPointerException that names the resource of the first id
 * it could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public final class FragmentMaterialDailylogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView addMaterialEquipmentBtn;

  @NonNull
  public final AppCompatImageView addMaterialImportBtn;

  @NonNull
  public final CardView cardDeliveredMaterialItem;

  @NonNull
  public final CardView cardUsedMaterialItem;

  @NonNull
  public final RecyclerView matirialListview;

  @NonNull
  public final ListView matirialUsedListview;

  @NonNull
  public final MultiLineEditTextView mleMaterialNotes;

  /**
   * Private, so every instance comes from bind with all seven views non-null.
   */
  private FragmentMaterialDailylogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addMaterialEquipmentBtn,
      @NonNull AppCompatImageView addMaterialImportBtn,
      @NonNull CardView cardDeliveredMaterialItem, @NonNull CardView cardUsedMaterialItem,
      @NonNull RecyclerView matirialListview, @NonNull ListView matirialUsedListview,
      @NonNull MultiLineEditTextView mleMaterialNotes) {
    this.rootView = rootView;
    this.addMaterialEquipmentBtn = addMaterialEquipmentBtn;
    this.addMaterialImportBtn = addMaterialImportBtn;
    this.cardDeliveredMaterialItem = cardDeliveredMaterialItem;
    this.cardUsedMaterialItem = cardUsedMaterialItem;
    this.matirialListview = matirialListview;
    this.matirialUsedListview = matirialUsedListview;
    this.mleMaterialNotes = mleMaterialNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialDailylogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params have nothing to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialDailylogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_material_dailylog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialDailylogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still names the view that failed.
    int id;
    // A break anywhere in this block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.addMaterialEquipmentBtn;
      AppCompatImageView addMaterialEquipmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMaterialEquipmentBtn == null) {
        break missingId;
      }

      id = R.id.addMaterialImportBtn;
      AppCompatImageView addMaterialImportBtn = ViewBindings.findChildViewById(rootView, id);
      if (addMaterialImportBtn == null) {
        break missingId;
      }

      id = R.id.card_delivered_material_item;
      CardView cardDeliveredMaterialItem = ViewBindings.findChildViewById(rootView, id);
      if (cardDeliveredMaterialItem == null) {
        break missingId;
      }

      id = R.id.card_used_material_item;
      CardView cardUsedMaterialItem = ViewBindings.findChildViewById(rootView, id);
      if (cardUsedMaterialItem == null) {
        break missingId;
      }

      id = R.id.matirialListview;
      // The lookup result is assigned to the declared type, so a view of another type under this
      // id throws ClassCastException here rather than reaching the break.
      RecyclerView matirialListview = ViewBindings.findChildViewById(rootView, id);
      if (matirialListview == null) {
        break missingId;
      }

      id = R.id.matirialUsedListview;
      ListView matirialUsedListview = ViewBindings.findChildViewById(rootView, id);
      if (matirialUsedListview == null) {
        break missingId;
      }

      id = R.id.mle_material_notes;
      MultiLineEditTextView mleMaterialNotes = ViewBindings.findChildViewById(rootView, id);
      if (mleMaterialNotes == null) {
        break missingId;
      }

      // The root cast requires bind to receive this layout's LinearLayout root.
      return new FragmentMaterialDailylogBinding((LinearLayout) rootView, addMaterialEquipmentBtn,
          addMaterialImportBtn, cardDeliveredMaterialItem, cardUsedMaterialItem, matirialListview,
          matirialUsedListview, mleMaterialNotes);
    }
    // Example: if only mle_material_notes is absent, id is R.id.mle_material_notes here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
