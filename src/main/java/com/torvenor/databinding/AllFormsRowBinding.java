/*
 * Binds the all_forms_row layout, a LinearLayout root with a clickable LinearLayout and four
 * CustomTextViews, to public final fields. Inflating always ends in bind. bind fetches the five
 * children in turn and only builds the binding once all are present. Otherwise it throws a
 * NullPointerException carrying the name of the first missing ID.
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

public final class AllFormsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CustomTextView projectName;

  @NonNull
  public final CustomTextView subjectName;

  @NonNull
  public final CustomTextView textPreparedBy;

  @NonNull
  public final CustomTextView textdate;

  /**
   * The constructor is private, so a binding can only come from bind, and every field refers to a
   * view that was found.
   */
  private AllFormsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickArea,
      @NonNull CustomTextView projectName, @NonNull CustomTextView subjectName,
      @NonNull CustomTextView textPreparedBy, @NonNull CustomTextView textdate) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textdate = textdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllFormsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllFormsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs the layout params here. Attaching is done below, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.all_forms_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllFormsRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks out of this block to the error code after it, so the return inside is
    // reached only when all five lookups succeed.
    missingId: {
      // Because id is updated before each lookup, it always names the child being searched for
      // when a break happens.
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.projectName;
      CustomTextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.subjectName;
      CustomTextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.textPreparedBy;
      CustomTextView textPreparedBy = ViewBindings.findChildViewById(rootView, id);
      if (textPreparedBy == null) {
        break missingId;
      }

      id = R.id.textdate;
      CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout with another root type fails here with
      // ClassCastException.
      return new AllFormsRowBinding((LinearLayout) rootView, clickArea, projectName, subjectName,
          textPreparedBy, textdate);
    }
    // getResourceName turns the failing ID into its full resource name, for example one ending in
    // id/textdate if only the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
