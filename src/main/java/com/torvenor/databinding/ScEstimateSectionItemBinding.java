/*
 * Binds the sc_estimate_section_item layout into typed fields: a LinearLayout root holding a
 * delete image, a RecyclerView and two CustomTextViews. inflate creates the view tree and hands
 * its root to bind. bind resolves the four child ids in order and returns a binding only when all
 * are found; otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ScEstimateSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView deleteItem;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final CustomTextView tvSectionName;

  @NonNull
  public final CustomTextView tvSubTotal;

  private ScEstimateSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView deleteItem, @NonNull RecyclerView itemList,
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
  public static ScEstimateSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScEstimateSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument false makes inflate return the inflated root itself, which is what bind
    // must receive; parent is used only for layout params here.
    View root = inflater.inflate(R.layout.sc_estimate_section_item, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScEstimateSectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run deleteItem, itemList, tv_section_name, tv_sub_total; if two are absent, only
      // the earlier one is reported, e.g. deleteItem over itemList.
      id = R.id.deleteItem;
      AppCompatImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-id error.
      return new ScEstimateSectionItemBinding((LinearLayout) rootView, deleteItem, itemList,
          tvSectionName, tvSubTotal);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
