/*
 * Holds typed references to the views of the import_select_dailog layout so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds seven required children by id and throws a NullPointerException naming the
 * first one absent. Every field is final and set once by the private constructor, so a binding
 * always reflects the single tree it was built from.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ImportSelectDailogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts the view it is
   * given to LinearLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView txtEquipment;

  @NonNull
  public final LanguageTextView txtGroups;

  @NonNull
  public final LanguageTextView txtLabor;

  @NonNull
  public final LanguageTextView txtMaterials;

  @NonNull
  public final LanguageTextView txtotherItems;

  @NonNull
  public final LanguageTextView txtsubContractor;

  @NonNull
  public final View viewGroup;

  private ImportSelectDailogBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView txtEquipment, @NonNull LanguageTextView txtGroups,
      @NonNull LanguageTextView txtLabor, @NonNull LanguageTextView txtMaterials,
      @NonNull LanguageTextView txtotherItems, @NonNull LanguageTextView txtsubContractor,
      @NonNull View viewGroup) {
    this.rootView = rootView;
    this.txtEquipment = txtEquipment;
    this.txtGroups = txtGroups;
    this.txtLabor = txtLabor;
    this.txtMaterials = txtMaterials;
    this.txtotherItems = txtotherItems;
    this.txtsubContractor = txtsubContractor;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater builds no layout params for the root and nothing is
   * attached; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ImportSelectDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportSelectDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards, while passing
    // parent still lets the inflater build fitting layout params. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.import_select_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportSelectDailogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the id that
    // failed. The checks run in a fixed order, so if both txtEquipment and txtGroups are absent,
    // only txtEquipment is reported.
    missingId: {
      id = R.id.txtEquipment;
      LanguageTextView txtEquipment = ViewBindings.findChildViewById(rootView, id);
      if (txtEquipment == null) {
        break missingId;
      }

      id = R.id.txtGroups;
      LanguageTextView txtGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtGroups == null) {
        break missingId;
      }

      id = R.id.txtLabor;
      LanguageTextView txtLabor = ViewBindings.findChildViewById(rootView, id);
      if (txtLabor == null) {
        break missingId;
      }

      id = R.id.txtMaterials;
      LanguageTextView txtMaterials = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterials == null) {
        break missingId;
      }

      id = R.id.txtotherItems;
      LanguageTextView txtotherItems = ViewBindings.findChildViewById(rootView, id);
      if (txtotherItems == null) {
        break missingId;
      }

      id = R.id.txtsubContractor;
      LanguageTextView txtsubContractor = ViewBindings.findChildViewById(rootView, id);
      if (txtsubContractor == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      View viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      return new ImportSelectDailogBinding((LinearLayout) rootView, txtEquipment, txtGroups,
          txtLabor, txtMaterials, txtotherItems, txtsubContractor, viewGroup);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
