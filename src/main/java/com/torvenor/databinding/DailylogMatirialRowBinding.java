/*
 * Holds typed references to the views of the dailylog_matirial_row layout, so callers reach each
 * input directly instead of searching by id. Instances come from one path: either inflate overload
 * loads the layout and hands its root to bind. bind resolves thirteen child views by id and, if
 * one is absent, throws a NullPointerException naming it. The private constructor only stores what
 * bind found, so every public field is non-null for the life of an instance.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMultiLineEditTextView;

public final class DailylogMatirialRowBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; bind passes this same object to mainlayout as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearEditTextView EditDeliveredBy;

  @NonNull
  public final LinearEditTextView EditItemName;

  @NonNull
  public final CardView cardUsedMaterialItem;

  @NonNull
  public final CustomLanguageCheckBox checkboxAddEquitment;

  @NonNull
  public final AppCompatImageView deleteItem;

  @NonNull
  public final LinearEditTextView editBack;

  @NonNull
  public final LinearEditTextView editQtyUsed;

  @NonNull
  public final LinearEditTextView editQuantity;

  @NonNull
  public final LinearEditTextView editTime;

  @NonNull
  public final CustomEditText editUnit;

  @NonNull
  public final LinearEditTextView editUnitPrice;

  @NonNull
  public final FrameLayout layoutQuntity;

  /**
   * Bound from the layout id let_notes; it is the only field of the multi-line text type in this
   * row.
   */
  @NonNull
  public final LinearMultiLineEditTextView letNotes;

  /**
   * Not looked up by id: bind fills it with the root itself, so it refers to the same LinearLayout
   * as rootView.
   */
  @NonNull
  public final LinearLayout mainlayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument; it stores
   * the references and does no checks of its own.
   */
  private DailylogMatirialRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearEditTextView EditDeliveredBy, @NonNull LinearEditTextView EditItemName,
      @NonNull CardView cardUsedMaterialItem, @NonNull CustomLanguageCheckBox checkboxAddEquitment,
      @NonNull AppCompatImageView deleteItem, @NonNull LinearEditTextView editBack,
      @NonNull LinearEditTextView editQtyUsed, @NonNull LinearEditTextView editQuantity,
      @NonNull LinearEditTextView editTime, @NonNull CustomEditText editUnit,
      @NonNull LinearEditTextView editUnitPrice, @NonNull FrameLayout layoutQuntity,
      @NonNull LinearMultiLineEditTextView letNotes, @NonNull LinearLayout mainlayout) {
    this.rootView = rootView;
    this.EditDeliveredBy = EditDeliveredBy;
    this.EditItemName = EditItemName;
    this.cardUsedMaterialItem = cardUsedMaterialItem;
    this.checkboxAddEquitment = checkboxAddEquitment;
    this.deleteItem = deleteItem;
    this.editBack = editBack;
    this.editQtyUsed = editQtyUsed;
    this.editQuantity = editQuantity;
    this.editTime = editTime;
    this.editUnit = editUnit;
    this.editUnitPrice = editUnitPrice;
    this.layoutQuntity = layoutQuntity;
    this.letNotes = letNotes;
    this.mainlayout = mainlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params cannot be resolved against a container, and the
   * caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static DailylogMatirialRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailylogMatirialRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params that suit parent
    // while keeping the view detached, so the attachment below happens exactly once.
    View root = inflater.inflate(R.layout.dailylog_matirial_row, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the exception is thrown with the row
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DailylogMatirialRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup stores its id before searching, so after a break id still names the view that
    // failed; a full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.EditDeliveredBy;
      LinearEditTextView EditDeliveredBy = ViewBindings.findChildViewById(rootView, id);
      if (EditDeliveredBy == null) {
        break missingId;
      }

      id = R.id.EditItemName;
      LinearEditTextView EditItemName = ViewBindings.findChildViewById(rootView, id);
      if (EditItemName == null) {
        break missingId;
      }

      id = R.id.card_used_material_item;
      CardView cardUsedMaterialItem = ViewBindings.findChildViewById(rootView, id);
      if (cardUsedMaterialItem == null) {
        break missingId;
      }

      id = R.id.checkboxAddEquitment;
      CustomLanguageCheckBox checkboxAddEquitment = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddEquitment == null) {
        break missingId;
      }

      id = R.id.deleteItem;
      AppCompatImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.editBack;
      LinearEditTextView editBack = ViewBindings.findChildViewById(rootView, id);
      if (editBack == null) {
        break missingId;
      }

      id = R.id.editQtyUsed;
      LinearEditTextView editQtyUsed = ViewBindings.findChildViewById(rootView, id);
      if (editQtyUsed == null) {
        break missingId;
      }

      id = R.id.editQuantity;
      LinearEditTextView editQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editQuantity == null) {
        break missingId;
      }

      id = R.id.editTime;
      LinearEditTextView editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.editUnit;
      CustomEditText editUnit = ViewBindings.findChildViewById(rootView, id);
      if (editUnit == null) {
        break missingId;
      }

      id = R.id.editUnitPrice;
      LinearEditTextView editUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (editUnitPrice == null) {
        break missingId;
      }

      id = R.id.layoutQuntity;
      FrameLayout layoutQuntity = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuntity == null) {
        break missingId;
      }

      id = R.id.let_notes;
      LinearMultiLineEditTextView letNotes = ViewBindings.findChildViewById(rootView, id);
      if (letNotes == null) {
        break missingId;
      }

      // The root comes from a cast rather than a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, after all thirteen lookups succeed, instead of the
      // NullPointerException below.
      LinearLayout mainlayout = (LinearLayout) rootView;

      return new DailylogMatirialRowBinding((LinearLayout) rootView, EditDeliveredBy, EditItemName,
          cardUsedMaterialItem, checkboxAddEquitment, deleteItem, editBack, editQtyUsed,
          editQuantity, editTime, editUnit, editUnitPrice, layoutQuntity, letNotes, mainlayout);
    }
    // Example: if every view before editTime exists but editTime does not, id is left at
    // R.id.editTime and getResourceName yields the full name ending in id/editTime for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
