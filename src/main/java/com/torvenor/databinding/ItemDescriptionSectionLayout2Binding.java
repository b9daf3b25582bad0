/*
 * Holds typed references to the views of the item_description_section_layout2 layout: a
 * LinearLayout root, which also serves as llDescSection, and two CustomTextView children for a
 * section header and its text. Callers either use an inflate overload, which ends in bind, or call
 * bind on a view they already inflated. bind resolves every child before the private constructor
 * runs, so an instance exists only when all references are non-null; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class ItemDescriptionSectionLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDescSection;

  @NonNull
  public final CustomTextView tvDescSection;

  @NonNull
  public final CustomTextView tvDescSectionHeader;

  private ItemDescriptionSectionLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDescSection, @NonNull CustomTextView tvDescSection,
      @NonNull CustomTextView tvDescSectionHeader) {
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
  public static ItemDescriptionSectionLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDescriptionSectionLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // left to the addView below, so inflating and attaching follow a single path into bind.
    View root = inflater.inflate(R.layout.item_description_section_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDescriptionSectionLayout2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the first missing ID.
    int id;
    missingId: {
      // The root is itself llDescSection, so it is cast rather than looked up; a root that is not
      // a LinearLayout fails here with ClassCastException before any ID is checked.
      LinearLayout llDescSection = (LinearLayout) rootView;

      id = R.id.tv_desc_section;
      CustomTextView tvDescSection = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSection == null) {
        break missingId;
      }

      id = R.id.tv_desc_section_header;
      CustomTextView tvDescSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSectionHeader == null) {
        break missingId;
      }

      return new ItemDescriptionSectionLayout2Binding((LinearLayout) rootView, llDescSection,
          tvDescSection, tvDescSectionHeader);
    }
    // id still holds the ID of the check that failed; if only the header is absent, it is
    // R.id.tv_desc_section_header, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
