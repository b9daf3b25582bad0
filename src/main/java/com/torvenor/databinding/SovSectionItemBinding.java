/*
 * Binds the sov_section_item layout to typed final fields: a LinearLayout root holding a delete
 * image, a list view and two text views. The inflate overloads create the layout and pass its root
 * to bind. Bind looks up all four children by ID and builds the binding only if every one is
 * found; otherwise it throws, naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class SovSectionItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deleteItem;

  @NonNull
  public final ListView itemList;

  @NonNull
  public final CustomTextView tvSectionName;

  @NonNull
  public final CustomTextView tvSubTotal;

  private SovSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deleteItem, @NonNull ListView itemList,
      @NonNull CustomTextView tvSectionName, @NonNull CustomTextView tvSubTotal) {
    this.rootView = rootView;
    this.deleteItem = deleteItem;
    this.itemList = itemList;
    this.tvSectionName = tvSectionName;
    this.tvSubTotal = tvSubTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SovSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SovSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false uses the parent only for layout params. The explicit
    // addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sov_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SovSectionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups go in the order deleteItem, itemList, tv_section_name, tv_sub_total. After a break,
    // id still holds the one that failed.
    missingId: {
      id = R.id.deleteItem;
      AppCompatImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.itemList;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      CustomTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      CustomTextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new SovSectionItemBinding((LinearLayout) rootView, deleteItem, itemList, tvSectionName,
          tvSubTotal);
    }
    // getResourceName gives the full package:type/name form of the ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
