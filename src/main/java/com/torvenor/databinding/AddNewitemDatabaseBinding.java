/*
 * Binds the add_newitem_database layout, rooted at a RelativeLayout, to typed fields for its
 * eighteen child views, several of which use the app's own widget classes. inflate builds the tree
 * and passes it to bind. bind looks up each ID in order and leaves a labelled block at the first
 * absent view to throw an exception naming it. When all lookups succeed, the private constructor
 * stores every reference in a final field. The binding holds no other state, and each bind call
 * repeats every lookup.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class AddNewitemDatabaseBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as a RelativeLayout because bind casts the bound root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox checkBox;

  /**
   * Fields typed ItemMultiLineEditTextView, LinearEditTextView and LanguageEditText differ only by
   * class, so the layout element for each ID must be that class or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ItemMultiLineEditTextView editInternalNote;

  @NonNull
  public final LinearEditTextView editMarkup;

  @NonNull
  public final LanguageEditText editMarkupMu;

  @NonNull
  public final ItemMultiLineEditTextView editNote;

  @NonNull
  public final LanguageEditText editUnit;

  @NonNull
  public final LinearEditTextView editUnitCost;

  @NonNull
  public final LinearEditTextView letCostCode;

  @NonNull
  public final LinearEditTextView letDefaultOperator;

  @NonNull
  public final LinearEditTextView letItemName;

  @NonNull
  public final FrameLayout llCostUnit;

  @NonNull
  public final FrameLayout llMarkUp;

  @NonNull
  public final LanguageTextView saveAddNewBtn;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private; bind must pass arguments in exactly this order. Five parameters share
   * LinearEditTextView and four share LanguageTextView, so swapping two of the same type would
   * compile and bind the wrong views.
   */
  private AddNewitemDatabaseBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull CustomLanguageCheckBox checkBox, @NonNull ItemMultiLineEditTextView editInternalNote,
      @NonNull LinearEditTextView editMarkup, @NonNull LanguageEditText editMarkupMu,
      @NonNull ItemMultiLineEditTextView editNote, @NonNull LanguageEditText editUnit,
      @NonNull LinearEditTextView editUnitCost, @NonNull LinearEditTextView letCostCode,
      @NonNull LinearEditTextView letDefaultOperator, @NonNull LinearEditTextView letItemName,
      @NonNull FrameLayout llCostUnit, @NonNull FrameLayout llMarkUp,
      @NonNull LanguageTextView saveAddNewBtn, @NonNull NestedScrollView scrollview,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.checkBox = checkBox;
    this.editInternalNote = editInternalNote;
    this.editMarkup = editMarkup;
    this.editMarkupMu = editMarkupMu;
    this.editNote = editNote;
    this.editUnit = editUnit;
    this.editUnitCost = editUnitCost;
    this.letCostCode = letCostCode;
    this.letDefaultOperator = letDefaultOperator;
    this.letItemName = letItemName;
    this.llCostUnit = llCostUnit;
    this.llMarkUp = llMarkUp;
    this.saveAddNewBtn = saveAddNewBtn;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewitemDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewitemDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects; parent, when
    // given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.add_newitem_database, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly;
    // the root is attached before bind, so it remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewitemDatabaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it naming the view that failed. Checks run in
    // listed order, so only the first absent view is reported: with letCostCode and topLayout both
    // missing, letCostCode is named.
    missingId: {
      id = R.id.SaveBtn;
      // findChildViewById returns null when no descendant of rootView has the ID; a view of the
      // wrong class with this ID throws ClassCastException at the assignment instead.
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CustomLanguageCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editInternalNote;
      ItemMultiLineEditTextView editInternalNote = ViewBindings.findChildViewById(rootView, id);
      if (editInternalNote == null) {
        break missingId;
      }

      id = R.id.editMarkup;
      LinearEditTextView editMarkup = ViewBindings.findChildViewById(rootView, id);
      if (editMarkup == null) {
        break missingId;
      }

      id = R.id.editMarkupMu;
      LanguageEditText editMarkupMu = ViewBindings.findChildViewById(rootView, id);
      if (editMarkupMu == null) {
        break missingId;
      }

      id = R.id.editNote;
      ItemMultiLineEditTextView editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editUnit;
      LanguageEditText editUnit = ViewBindings.findChildViewById(rootView, id);
      if (editUnit == null) {
        break missingId;
      }

      id = R.id.editUnitCost;
      LinearEditTextView editUnitCost = ViewBindings.findChildViewById(rootView, id);
      if (editUnitCost == null) {
        break missingId;
      }

      id = R.id.letCostCode;
      LinearEditTextView letCostCode = ViewBindings.findChildViewById(rootView, id);
      if (letCostCode == null) {
        break missingId;
      }

      id = R.id.letDefaultOperator;
      LinearEditTextView letDefaultOperator = ViewBindings.findChildViewById(rootView, id);
      if (letDefaultOperator == null) {
        break missingId;
      }

      id = R.id.letItemName;
      LinearEditTextView letItemName = ViewBindings.findChildViewById(rootView, id);
      if (letItemName == null) {
        break missingId;
      }

      id = R.id.llCostUnit;
      // Looked up as FrameLayout, so changing either container's class in the layout requires
      // changing this type and its field to match.
      FrameLayout llCostUnit = ViewBindings.findChildViewById(rootView, id);
      if (llCostUnit == null) {
        break missingId;
      }

      id = R.id.llMarkUp;
      FrameLayout llMarkUp = ViewBindings.findChildViewById(rootView, id);
      if (llMarkUp == null) {
        break missingId;
      }

      id = R.id.saveAddNewBtn;
      LanguageTextView saveAddNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAddNewBtn == null) {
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

      // Reached only after all eighteen lookups succeeded; the cast requires the inflated root to
      // be a RelativeLayout.
      return new AddNewitemDatabaseBinding((RelativeLayout) rootView, SaveBtn, cancel, checkBox,
          editInternalNote, editMarkup, editMarkupMu, editNote, editUnit, editUnitCost, letCostCode,
          letDefaultOperator, letItemName, llCostUnit, llMarkUp, saveAddNewBtn, scrollview,
          textTitle, topLayout);
    }
    // getResourceName turns the numeric ID into a readable name, such as
    // "com.torvenor:id/letItemName", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resolved name, and the exception propagates out
    // of both inflate overloads with no binding returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
