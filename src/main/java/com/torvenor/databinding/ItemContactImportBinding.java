/*
 * Gives typed access to the item_contact_import layout under its LinearLayout root: a check box, a
 * FilterOptionView and a name text view. inflate builds the tree and passes its root to bind. bind
 * resolves cbCheck, tfType and tvName in that order and returns the binding, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ItemContactImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final FilterOptionView tfType;

  @NonNull
  public final LanguageTextView tvName;

  private ItemContactImportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbCheck, @NonNull FilterOptionView tfType,
      @NonNull LanguageTextView tvName) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tfType = tfType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root rather than parent, whose layout params still
    // apply. attachToParent true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_contact_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactImportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.cbCheck;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.tfType;
      FilterOptionView tfType = ViewBindings.findChildViewById(rootView, id);
      if (tfType == null) {
        break missingId;
      }

      id = R.id.tvName;
      LanguageTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout or this cast throws a ClassCastException.
      return new ItemContactImportBinding((LinearLayout) rootView, cbCheck, tfType, tvName);
    }
    // Only the first missing id is reported: with cbCheck found and tfType missing, the message
    // names tfType and tvName is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
