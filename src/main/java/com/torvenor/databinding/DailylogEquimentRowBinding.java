/*
 * Binds the views of the dailylog_equiment_row layout to typed final fields. inflate creates the
 * tree and hands its root to bind. bind looks up twelve required children in a fixed order and
 * throws naming the first one missing. The thirteenth field, mainlayout, is not looked up: it is
 * the root LinearLayout itself. So after a successful bind, mainlayout and getRoot return the same
 * object.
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

/**
 * Immutable once built: the private constructor is called only from bind, after every child lookup
 * has returned non-null.
 */
public final class DailylogEquimentRowBinding implements ViewBinding {
  /**
   * The layout root; the same object is also exposed publicly as mainlayout.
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
  public final CustomLanguageCheckBox checkboxReturned;

  @NonNull
  public final CustomLanguageCheckBox checkboxUntilReturned;

  @NonNull
  public final AppCompatImageView deleteItem;

  @NonNull
  public final LinearEditTextView editTime;

  @NonNull
  public final CustomEditText editUnit;

  @NonNull
  public final LinearEditTextView editUnitPrice;

  @NonNull
  public final FrameLayout layoutQuntity;

  @NonNull
  public final LinearMultiLineEditTextView letNotes;

  /**
   * Holds the root LinearLayout rather than a child, so changes made through it act on the whole
   * row, exactly as through getRoot.
   */
  @NonNull
  public final LinearLayout mainlayout;

  /**
   * Only stores its arguments and relies on bind for the null checks; rootView and mainlayout
   * arrive as the same reference.
   */
  private DailylogEquimentRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearEditTextView EditDeliveredBy, @NonNull LinearEditTextView EditItemName,
      @NonNull CardView cardUsedMaterialItem, @NonNull CustomLanguageCheckBox checkboxAddEquitment,
      @NonNull CustomLanguageCheckBox checkboxReturned,
      @NonNull CustomLanguageCheckBox checkboxUntilReturned, @NonNull AppCompatImageView deleteItem,
      @NonNull LinearEditTextView editTime, @NonNull CustomEditText editUnit,
      @NonNull LinearEditTextView editUnitPrice, @NonNull FrameLayout layoutQuntity,
      @NonNull LinearMultiLineEditTextView letNotes, @NonNull LinearLayout mainlayout) {
    this.rootView = rootView;
    this.EditDeliveredBy = EditDeliveredBy;
    this.EditItemName = EditItemName;
    this.cardUsedMaterialItem = cardUsedMaterialItem;
    this.checkboxAddEquitment = checkboxAddEquitment;
    this.checkboxReturned = checkboxReturned;
    this.checkboxUntilReturned = checkboxUntilReturned;
    this.deleteItem = deleteItem;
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

  @NonNull
  public static DailylogEquimentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailylogEquimentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row's own root; when attachToParent is true it is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dailylog_equiment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since it is cast twice before construction, and a different
   * root class throws ClassCastException.
   */
  @NonNull
  public static DailylogEquimentRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing;
      // EditDeliveredBy is checked first.
      id = R.id.EditDeliveredBy;
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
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

      id = R.id.checkboxReturned;
      CustomLanguageCheckBox checkboxReturned = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReturned == null) {
        break missingId;
      }

      id = R.id.checkboxUntilReturned;
      CustomLanguageCheckBox checkboxUntilReturned = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUntilReturned == null) {
        break missingId;
      }

      id = R.id.deleteItem;
      AppCompatImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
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

      // findChildViewById searches only below the root and would not match the root's own id, so
      // the root is used directly for this field and needs no null check.
      LinearLayout mainlayout = (LinearLayout) rootView;

      // Reached only when all twelve lookups succeeded. The root is passed twice, as rootView and
      // as mainlayout.
      return new DailylogEquimentRowBinding((LinearLayout) rootView, EditDeliveredBy, EditItemName,
          cardUsedMaterialItem, checkboxAddEquitment, checkboxReturned, checkboxUntilReturned,
          deleteItem, editTime, editUnit, editUnitPrice, layoutQuntity, letNotes, mainlayout);
    }
    // id is left at the lookup that failed; getResourceName gives its package:type/name form for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
