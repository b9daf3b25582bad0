/*
 * Binds a table row for the my day view: a LinearLayout root holding a module image and two text
 * views. bind looks up the image and both texts by id, and reuses the root itself as llMyDay, so
 * llMyDay and getRoot return the same object. A missing child stops binding with a
 * NullPointerException naming its resource. A binding is only returned once all three children are
 * found.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class TableItemMyDayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivModule;

  @NonNull
  public final LinearLayout llMyDay;

  @NonNull
  public final CustomTextView textView;

  @NonNull
  public final CustomTextView textView2;

  private TableItemMyDayViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivModule, @NonNull LinearLayout llMyDay,
      @NonNull CustomTextView textView, @NonNull CustomTextView textView2) {
    this.rootView = rootView;
    this.ivModule = ivModule;
    this.llMyDay = llMyDay;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableItemMyDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableItemMyDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the LinearLayout root itself. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.table_item_my_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableItemMyDayViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so the exception below names the first absent view,
    // checked in the order ivModule, textView, textView2.
    missingId: {
      id = R.id.ivModule;
      AppCompatImageView ivModule = ViewBindings.findChildViewById(rootView, id);
      if (ivModule == null) {
        break missingId;
      }

      // llMyDay needs no lookup because it is the root. id is left unchanged because this step
      // cannot miss; a root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout llMyDay = (LinearLayout) rootView;

      id = R.id.textView;
      CustomTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      CustomTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new TableItemMyDayViewBinding((LinearLayout) rootView, ivModule, llMyDay, textView,
          textView2);
    }
    // Reached only by a break. id still holds the failed lookup, whose resource name is put in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
