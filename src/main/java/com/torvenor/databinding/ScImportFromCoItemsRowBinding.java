/*
 * Binds the sc_import_from_co_items_row layout into typed fields: a SwipeLayout root holding a
 * CustomLanguageCheckBox and four CustomTextViews. bind looks the children up in order and builds
 * the binding only when all are found; otherwise it throws, naming the first missing id. The root
 * is exposed twice, through getRoot() and through rowTabHomePlansSwipeLayout, and both refer to
 * the same SwipeLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class ScImportFromCoItemsRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final CustomTextView delete;

  /**
   * Not a child view: bind assigns it the root itself, so it is the same object getRoot() returns.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView texttotal;

  private ScImportFromCoItemsRowBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox checkbox, @NonNull CustomTextView delete,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull CustomTextView textFLname,
      @NonNull CustomTextView textPhone, @NonNull CustomTextView texttotal) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.delete = delete;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScImportFromCoItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScImportFromCoItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated SwipeLayout rather than parent, so bind receives the row's root;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.sc_import_from_co_items_row, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScImportFromCoItemsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run checkbox, delete, textFLname, textPhone, texttotal; the first one that returns
      // null decides the error message.
      id = R.id.checkbox;
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // No lookup is made for this field, so id is left unchanged and this step cannot break out;
      // it fails only through the cast, if the root is not a SwipeLayout.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      return new ScImportFromCoItemsRowBinding((SwipeLayout) rootView, checkbox, delete,
          rowTabHomePlansSwipeLayout, textFLname, textPhone, texttotal);
    }
    // Reached only through a break; id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
