/*
 * Binds the views of the import_from_co layout, whose root is a LinearLayout, to eleven typed
 * final fields. The inflate overloads build the view tree and pass it to bind. bind looks up each
 * required ID in a fixed order and either returns a new instance or, at the first ID no descendant
 * carries, throws a NullPointerException naming that ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ImportFromCoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox cbDeleleItem;

  /**
   * This is a plain AppCompatCheckBox, while cbDeleleItem above is a CustomLanguageCheckBox. If
   * the layout uses a different widget class under either ID, bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final ListView chnageOrderList;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView txtChangeOrder;

  @NonNull
  public final LanguageTextView txtCoItem;

  @NonNull
  public final LanguageTextView txtHeader;

  /**
   * The argument order in bind must match these parameters. There are five LanguageTextView
   * parameters, so swapping any two of them would compile without error.
   */
  private ImportFromCoBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LanguageTextView cancel, @NonNull CustomLanguageCheckBox cbDeleleItem,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull ListView chnageOrderList,
      @NonNull AppCompatImageView imageView1, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView txtChangeOrder,
      @NonNull LanguageTextView txtCoItem, @NonNull LanguageTextView txtHeader) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.cbDeleleItem = cbDeleleItem;
    this.cbSelectAll = cbSelectAll;
    this.chnageOrderList = chnageOrderList;
    this.imageView1 = imageView1;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtChangeOrder = txtChangeOrder;
    this.txtCoItem = txtCoItem;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportFromCoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportFromCoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, so bind always
    // receives the layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.import_from_co, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportFromCoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it searched for, so
    // control skips the constructor and reaches the throw.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The underscore ID cb_delele_item maps to the camel-case field cbDeleleItem; the layout
      // must declare the ID form.
      id = R.id.cb_delele_item;
      CustomLanguageCheckBox cbDeleleItem = ViewBindings.findChildViewById(rootView, id);
      if (cbDeleleItem == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.chnageOrderList;
      ListView chnageOrderList = ViewBindings.findChildViewById(rootView, id);
      if (chnageOrderList == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.txtChangeOrder;
      CustomTextView txtChangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeOrder == null) {
        break missingId;
      }

      id = R.id.txt_co_item;
      LanguageTextView txtCoItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCoItem == null) {
        break missingId;
      }

      id = R.id.txt_header;
      LanguageTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws a ClassCastException here, after
      // all eleven child views were found.
      return new ImportFromCoBinding((LinearLayout) rootView, SaveBtn, cancel, cbDeleleItem,
          cbSelectAll, chnageOrderList, imageView1, textTitle, topLayout, txtChangeOrder, txtCoItem,
          txtHeader);
    }
    // Resolves the failing int ID into its package:id/entry name so the message points at the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
