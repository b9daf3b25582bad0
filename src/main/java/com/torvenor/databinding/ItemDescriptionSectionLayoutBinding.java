/*
 * Binds the item_description_section_layout layout: a LinearLayout root that also serves as
 * llDescSection, a CustomTextView for the section text and a LanguageTextView for its header. The
 * inflate overloads inflate the layout and pass the root to bind, and bind can also be called on a
 * view that is already inflated. The constructor is private and reached only after every child is
 * found, so each public field is non-null. A missing child ends bind with a NullPointerException
 * carrying that view's resource name.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ItemDescriptionSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDescSection;

  @NonNull
  public final CustomTextView tvDescSection;

  @NonNull
  public final LanguageTextView tvDescSectionHeader;

  private ItemDescriptionSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDescSection, @NonNull CustomTextView tvDescSection,
      @NonNull LanguageTextView tvDescSectionHeader) {
    this.rootView = rootView;
    this.llDescSection = llDescSection;
    this.tvDescSection = tvDescSection;
    this.tvDescSectionHeader = tvDescSectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDescriptionSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDescriptionSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.item_description_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDescriptionSectionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the first missing ID.
    int id;
    missingId: {
      // llDescSection needs no lookup because it is the root view; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llDescSection = (LinearLayout) rootView;

      id = R.id.tv_desc_section;
      CustomTextView tvDescSection = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSection == null) {
        break missingId;
      }

      id = R.id.tv_desc_section_header;
      // findChildViewById is generic, so the type comes from this declaration; a view with this ID
      // of another class fails with ClassCastException, not with the missing-ID error.
      LanguageTextView tvDescSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSectionHeader == null) {
        break missingId;
      }

      return new ItemDescriptionSectionLayoutBinding((LinearLayout) rootView, llDescSection,
          tvDescSection, tvDescSectionHeader);
    }
    // Only the first missing ID is reported; when both children are absent, the message names
    // R.id.tv_desc_section, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
