/*
 * Binds the add_new_item_database_old layout, whose root is a RelativeLayout, to typed fields for
 * its buttons, edit fields, status spinner, check box and containers. inflate builds the tree and
 * bind resolves each of 23 child IDs in a fixed order. The first ID that cannot be found ends the
 * search and raises an exception naming it. Only when every lookup succeeds does bind call the
 * private constructor, which stores the references in final fields. Nothing is cached between
 * instances, so each call to bind repeats all 23 lookups.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddNewItemDatabaseOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The capitalized name matches the view ID R.id.SaveBtn used in bind; saveAddNewBtn below is a
   * separate view with its own ID.
   */
  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox checkBox;

  @NonNull
  public final CustomEditText editInternalNote;

  @NonNull
  public final CustomEditText editItemName;

  @NonNull
  public final CustomEditText editMarkup;

  @NonNull
  public final CustomEditText editMarkupMu;

  @NonNull
  public final CustomEditText editNote;

  @NonNull
  public final CustomEditText editUnit;

  @NonNull
  public final CustomEditText editUnitCost;

  @NonNull
  public final AppCompatImageView imageView22;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final RelativeLayout relaCostCode;

  @NonNull
  public final RelativeLayout relativeProjectId1;

  @NonNull
  public final LanguageTextView saveAddNewBtn;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Each field's declared type must match the class of the view with that ID in the layout,
   * because bind assigns each lookup result directly to this type.
   */
  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomEditText txtCostCode;

  @NonNull
  public final CustomEditText txtStatus;

  /**
   * Private; the argument order must match the call at the end of bind. Nine parameters share the
   * type CustomEditText and four share LanguageTextView, so a swapped pair would still compile and
   * silently bind the wrong views.
   */
  private AddNewItemDatabaseOldBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LinearLayout addressLayout,
      @NonNull LanguageTextView cancel, @NonNull CustomLanguageCheckBox checkBox,
      @NonNull CustomEditText editInternalNote, @NonNull CustomEditText editItemName,
      @NonNull CustomEditText editMarkup, @NonNull CustomEditText editMarkupMu,
      @NonNull CustomEditText editNote, @NonNull CustomEditText editUnit,
      @NonNull CustomEditText editUnitCost, @NonNull AppCompatImageView imageView22,
      @NonNull AppCompatImageView imageView4, @NonNull RelativeLayout relaCostCode,
      @NonNull RelativeLayout relativeProjectId1, @NonNull LanguageTextView saveAddNewBtn,
      @NonNull NestedScrollView scrollview, @NonNull Spinner spinnerStatus,
      @NonNull RelativeLayout statusLayout, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomEditText txtCostCode,
      @NonNull CustomEditText txtStatus) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.addressLayout = addressLayout;
    this.cancel = cancel;
    this.checkBox = checkBox;
    this.editInternalNote = editInternalNote;
    this.editItemName = editItemName;
    this.editMarkup = editMarkup;
    this.editMarkupMu = editMarkupMu;
    this.editNote = editNote;
    this.editUnit = editUnit;
    this.editUnitCost = editUnitCost;
    this.imageView22 = imageView22;
    this.imageView4 = imageView4;
    this.relaCostCode = relaCostCode;
    this.relativeProjectId1 = relativeProjectId1;
    this.saveAddNewBtn = saveAddNewBtn;
    this.scrollview = scrollview;
    this.spinnerStatus = spinnerStatus;
    this.statusLayout = statusLayout;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtCostCode = txtCostCode;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewItemDatabaseOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach; the caller is responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewItemDatabaseOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.add_new_item_database_old, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check; the view is attached before bind, so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewItemDatabaseOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it holds the ID that failed. With 23
    // checks in sequence, the reported ID is the earliest missing one in this order: if both
    // imageView22 and txtStatus are absent, imageView22 is named and txtStatus is never checked.
    missingId: {
      id = R.id.SaveBtn;
      // findChildViewById returns null when no descendant of rootView has the ID; a view that
      // exists but is of another class fails with ClassCastException at this assignment instead.
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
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
      CustomEditText editInternalNote = ViewBindings.findChildViewById(rootView, id);
      if (editInternalNote == null) {
        break missingId;
      }

      id = R.id.editItemName;
      CustomEditText editItemName = ViewBindings.findChildViewById(rootView, id);
      if (editItemName == null) {
        break missingId;
      }

      id = R.id.editMarkup;
      CustomEditText editMarkup = ViewBindings.findChildViewById(rootView, id);
      if (editMarkup == null) {
        break missingId;
      }

      id = R.id.editMarkupMu;
      CustomEditText editMarkupMu = ViewBindings.findChildViewById(rootView, id);
      if (editMarkupMu == null) {
        break missingId;
      }

      id = R.id.editNote;
      CustomEditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editUnit;
      CustomEditText editUnit = ViewBindings.findChildViewById(rootView, id);
      if (editUnit == null) {
        break missingId;
      }

      id = R.id.editUnitCost;
      CustomEditText editUnitCost = ViewBindings.findChildViewById(rootView, id);
      if (editUnitCost == null) {
        break missingId;
      }

      id = R.id.imageView22;
      AppCompatImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.relaCostCode;
      RelativeLayout relaCostCode = ViewBindings.findChildViewById(rootView, id);
      if (relaCostCode == null) {
        break missingId;
      }

      id = R.id.relativeProjectId1;
      RelativeLayout relativeProjectId1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeProjectId1 == null) {
        break missingId;
      }

      id = R.id.saveAddNewBtn;
      LanguageTextView saveAddNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAddNewBtn == null) {
        break missingId;
      }

      // Every lookup starts from rootView and searches all of its descendants, so a view nested
      // inside another container, such as a scroll view, is found the same way as a direct child.
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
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

      id = R.id.txtCostCode;
      CustomEditText txtCostCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCostCode == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomEditText txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Runs only after all 23 lookups succeeded; the cast requires the inflated root to be a
      // RelativeLayout, else ClassCastException.
      return new AddNewItemDatabaseOldBinding((RelativeLayout) rootView, SaveBtn, addressLayout,
          cancel, checkBox, editInternalNote, editItemName, editMarkup, editMarkupMu, editNote,
          editUnit, editUnitCost, imageView22, imageView4, relaCostCode, relativeProjectId1,
          saveAddNewBtn, scrollview, spinnerStatus, statusLayout, textTitle, topLayout, txtCostCode,
          txtStatus);
    }
    // Resolves the failing ID to its package:type/name form for the message; an ID with no
    // resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resolved name, and the exception leaves
    // bind and both inflate overloads with no binding returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
