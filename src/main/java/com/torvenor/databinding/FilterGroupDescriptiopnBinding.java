/*
 * Maps the filter_group_descriptiopn layout onto typed fields: an HTML preview viewer, a checkbox,
 * an arrow image and a title text. Unlike the other filter bindings shown, it has no nested
 * apply/reset binding; all four fields are plain views found under the LinearLayout root. inflate
 * always ends in bind, and bind either returns a fully populated instance or throws, naming the
 * first id it could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Its only instances come from bind, so a caller never sees a partly filled object.
 */
public final class FilterGroupDescriptiopnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomPreviewHTMLViewer chDescription;

  @NonNull
  public final CustomLanguageCheckBox checkbox;

  @NonNull
  public final AppCompatImageView indicatArrow;

  @NonNull
  public final CustomTextView title;

  private FilterGroupDescriptiopnBinding(@NonNull LinearLayout rootView,
      @NonNull CustomPreviewHTMLViewer chDescription, @NonNull CustomLanguageCheckBox checkbox,
      @NonNull AppCompatImageView indicatArrow, @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.chDescription = chDescription;
    this.checkbox = checkbox;
    this.indicatArrow = indicatArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterGroupDescriptiopnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterGroupDescriptiopnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater is turned off so that the explicit addView below is the only
    // path that attaches the view.
    View root = inflater.inflate(R.layout.filter_group_descriptiopn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterGroupDescriptiopnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup searches below rootView, so a view with one of these ids placed on the root
    // itself would not be found.
    missingId: {
      id = R.id.ch_description;
      CustomPreviewHTMLViewer chDescription = ViewBindings.findChildViewById(rootView, id);
      if (chDescription == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CustomLanguageCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.indicat_arrow;
      AppCompatImageView indicatArrow = ViewBindings.findChildViewById(rootView, id);
      if (indicatArrow == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // By this point all four lookups returned non-null views; the root must also be a
      // LinearLayout for the cast to succeed.
      return new FilterGroupDescriptiopnBinding((LinearLayout) rootView, chDescription, checkbox,
          indicatArrow, title);
    }
    // Only the break statements lead here, and id still carries the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
