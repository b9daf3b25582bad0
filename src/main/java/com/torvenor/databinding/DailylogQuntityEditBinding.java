/*
 * Gives typed access to the views of the dailylog_quntity_edit layout, a name and quantity form
 * with save and cancel, so callers skip repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each required child by id, throws if any is missing,
 * and otherwise stores them all in final fields. The root must be a LinearLayout; it is held both
 * as the root and as mainlayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class DailylogQuntityEditBinding implements ViewBinding {
  /**
   * Same object as mainlayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final LinearEditTextView letName;

  @NonNull
  public final LinearEditTextView letQuality;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvQuantity;

  private DailylogQuntityEditBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull CustomTextView cancel,
      @NonNull LinearEditTextView letName, @NonNull LinearEditTextView letQuality,
      @NonNull LinearLayout llIsEdit, @NonNull LinearLayout llIsPreview,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvQuantity) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.letName = letName;
    this.letQuality = letQuality;
    this.llIsEdit = llIsEdit;
    this.llIsPreview = llIsPreview;
    this.mainlayout = mainlayout;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailylogQuntityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the returned
    // root carries none from its XML until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailylogQuntityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater make layout params suited to parent while
    // leaving the attach to the step below. parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dailylog_quntity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailylogQuntityEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the lookup, so a break out of this block leaves id
    // naming the first view not found. The code after the block reports that id.
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = rootView.findViewById(id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.let_name;
      LinearEditTextView letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.let_quality;
      LinearEditTextView letQuality = rootView.findViewById(id);
      if (letQuality == null) {
        break missingId;
      }

      id = R.id.ll_isEdit;
      LinearLayout llIsEdit = rootView.findViewById(id);
      if (llIsEdit == null) {
        break missingId;
      }

      id = R.id.ll_isPreview;
      LinearLayout llIsPreview = rootView.findViewById(id);
      if (llIsPreview == null) {
        break missingId;
      }

      // The root itself serves as mainlayout, so there is no lookup. This cast, and the one in the
      // constructor call, throw ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.textTitle;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      CustomTextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no field of the binding is null.
      return new DailylogQuntityEditBinding((LinearLayout) rootView, SaveBtn, cancel, letName,
          letQuality, llIsEdit, llIsPreview, mainlayout, textTitle, topLayout, tvName, tvQuantity);
    }
    // getResourceName turns the int id into a readable package:id/entry name. For example, a
    // missing tv_quantity is reported as the app package followed by :id/tv_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
