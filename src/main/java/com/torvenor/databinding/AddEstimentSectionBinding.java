/*
 * Binds the add_estiment_section layout, whose root is a LinearLayout, to six direct views plus
 * two included sub-layouts, each wrapped in its own binding class. inflate builds the tree and
 * passes it to bind, which checks IDs in declaration order and reports the first missing one
 * through a NullPointerException carrying its resource name. bind builds the two nested bindings
 * from the container views it finds, before the constructor runs. Callers reach those sub-layouts'
 * views through headerItemPreview and itemDescriptionSectionLayout.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class AddEstimentSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkboxSection;

  @NonNull
  public final CustomEditText etDescription;

  /**
   * Holds a binding object rather than a View; bind builds it from the container found under
   * R.id.headerItemPreview.
   */
  @NonNull
  public final HeaderItemPreviewBinding headerItemPreview;

  @NonNull
  public final ItemDescriptionSectionLayoutBinding itemDescriptionSectionLayout;

  @NonNull
  public final LinearEditTextView letSectionName;

  @NonNull
  public final LinearLayout llEditMode;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final CustomTextView tvSectionName;

  /**
   * Private; bind calls it only after every lookup and both nested bindings have succeeded.
   */
  private AddEstimentSectionBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkboxSection, @NonNull CustomEditText etDescription,
      @NonNull HeaderItemPreviewBinding headerItemPreview,
      @NonNull ItemDescriptionSectionLayoutBinding itemDescriptionSectionLayout,
      @NonNull LinearEditTextView letSectionName, @NonNull LinearLayout llEditMode,
      @NonNull LinearLayout llIsPreview, @NonNull CustomTextView tvSectionName) {
    this.rootView = rootView;
    this.checkboxSection = checkboxSection;
    this.etDescription = etDescription;
    this.headerItemPreview = headerItemPreview;
    this.itemDescriptionSectionLayout = itemDescriptionSectionLayout;
    this.letSectionName = letSectionName;
    this.llEditMode = llEditMode;
    this.llIsPreview = llIsPreview;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEstimentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params; add getRoot() to a
    // container to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEstimentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the root gets the parent's layout params while attaching
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.add_estiment_section, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEstimentSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkboxSection;
      CustomLanguageCheckBox checkboxSection = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSection == null) {
        break missingId;
      }

      id = R.id.et_description;
      CustomEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.headerItemPreview;
      // Fetched as a plain View because it is the container of an included layout; the next step
      // converts it to a binding.
      View headerItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (headerItemPreview == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this nested bind throws surfaces ahead of a
      // missing-ID error for any later view.
      HeaderItemPreviewBinding binding_headerItemPreview = HeaderItemPreviewBinding.bind(headerItemPreview);

      id = R.id.itemDescriptionSectionLayout;
      View itemDescriptionSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionSectionLayout == null) {
        break missingId;
      }
      ItemDescriptionSectionLayoutBinding binding_itemDescriptionSectionLayout = ItemDescriptionSectionLayoutBinding.bind(itemDescriptionSectionLayout);

      id = R.id.let_section_name;
      LinearEditTextView letSectionName = ViewBindings.findChildViewById(rootView, id);
      if (letSectionName == null) {
        break missingId;
      }

      id = R.id.ll_editMode;
      LinearLayout llEditMode = ViewBindings.findChildViewById(rootView, id);
      if (llEditMode == null) {
        break missingId;
      }

      id = R.id.ll_isPreview;
      LinearLayout llIsPreview = ViewBindings.findChildViewById(rootView, id);
      if (llIsPreview == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      CustomTextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a LinearLayout; otherwise it throws
      // ClassCastException after all the lookups.
      return new AddEstimentSectionBinding((LinearLayout) rootView, checkboxSection, etDescription,
          binding_headerItemPreview, binding_itemDescriptionSectionLayout, letSectionName,
          llEditMode, llIsPreview, tvSectionName);
    }
    // id still holds the ID that failed, for example R.id.ll_editMode when that container is
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
