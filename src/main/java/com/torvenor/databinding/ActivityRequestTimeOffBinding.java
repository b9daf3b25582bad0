/*
 * Binds the activity_request_time_off layout. inflate builds the tree unattached and adds it to a
 * parent only when asked, then bind looks up the ten required children by id and passes them, with
 * the LinearLayout root, to the private constructor. Lookups run in field order, and the first one
 * that returns null aborts binding with a NullPointerException naming that id, so any returned
 * binding has every field set.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Created only through bind; all fields are final and refer to views under getRoot.
 */
public final class ActivityRequestTimeOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomEditText etTime;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letEndDate;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letType;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Four parameters are LinearEditTextView and three are CustomTextView, so a swapped argument in
   * bind would compile but bind the wrong view; keep this order in step with that call.
   */
  private ActivityRequestTimeOffBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull CustomTextView cancel,
      @NonNull CustomEditText etTime, @NonNull LinearEditTextView letDate,
      @NonNull LinearEditTextView letEndDate, @NonNull LinearEditTextView letTitle,
      @NonNull LinearEditTextView letType, @NonNull LinearLayout llIsEdit,
      @NonNull CustomTextView textTitle, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.etTime = etTime;
    this.letDate = letDate;
    this.letEndDate = letEndDate;
    this.letTitle = letTitle;
    this.letType = letType;
    this.llIsEdit = llIsEdit;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestTimeOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityRequestTimeOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root, which bind needs, while a given parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_request_time_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestTimeOffBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block past the return, and id still holds the failed id for
    // the message; with both let_date and topLayout absent, the error names let_date.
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

      id = R.id.et_time;
      CustomEditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_end_date;
      LinearEditTextView letEndDate = rootView.findViewById(id);
      if (letEndDate == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinearEditTextView letType = rootView.findViewById(id);
      if (letType == null) {
        break missingId;
      }

      id = R.id.ll_isEdit;
      LinearLayout llIsEdit = rootView.findViewById(id);
      if (llIsEdit == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown here instead of the missing-view error.
      return new ActivityRequestTimeOffBinding((LinearLayout) rootView, SaveBtn, cancel, etTime,
          letDate, letEndDate, letTitle, letType, llIsEdit, textTitle, topLayout);
    }
    // The int id is turned into its full resource name only on failure, so the exception names the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
