/*
 * Binds the description_section_layout layout to a header label and a body text view. The root
 * LinearLayout is also exposed as llDescSection. inflate builds the tree and calls bind. bind
 * casts the root first and then finds the two children by ID. If either child is absent, bind
 * throws with its resource name.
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

public final class DescriptionSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same view as the root returned by getRoot, because bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout llDescSection;

  @NonNull
  public final CustomTextView tvDescSection;

  @NonNull
  public final LanguageTextView tvDescSectionHeader;

  private DescriptionSectionLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DescriptionSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without being attached here. When attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.description_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionSectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException before either child is checked. The root is used directly because the
      // child search only covers descendants and never the root itself.
      LinearLayout llDescSection = (LinearLayout) rootView;

      // The body text is looked up before the header. If both are missing, only tv_desc_section is
      // reported.
      CustomTextView tvDescSection = ViewBindings.findChildViewById(rootView, R.id.tv_desc_section);
      if (tvDescSection == null) {
        id = R.id.tv_desc_section;
        break missingId;
      }
      LanguageTextView tvDescSectionHeader = ViewBindings.findChildViewById(rootView, R.id.tv_desc_section_header);
      if (tvDescSectionHeader == null) {
        id = R.id.tv_desc_section_header;
        break missingId;
      }
      return new DescriptionSectionLayoutBinding((LinearLayout) rootView, llDescSection,
          tvDescSection, tvDescSectionHeader);
    }
    // The numeric ID is converted to its full resource name, so the exception message identifies
    // the absent view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
